package vallania;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

/**
 * This class is a file filter for cfg files only
 *
 */

class ScFileFilter extends FileFilter
{
	/**
	 * Static and shared by every instance. An empty string selects the text from the resource
	 * bundle.
	 */
	static String mDescription = "";
	static String mExtension = "";

	/** Returns a description the file extension.
	 * 
	 */
	@Override
	public String getDescription
	(
	)
	{
	   return mDescription.equals("")
		   		  ? ResourceBundle.getBundle("vallania/ScGuiBundle").getString("CONFIGURATION FILE (*.CFG)")
		   		  : mDescription;
	}

	/** Returns true if file 'f' is accepted
	 * 
	 */

	@Override
	public boolean accept
	(
			File f
	)
	{
		// An empty mExtension means the filter falls back to "cfg". A custom extension must be
		// lower case and at most three characters long.
		return mExtension.equals("")
						 ? isFileExtEqualTo(f, "cfg")
						 : isFileExtEqualTo(f, mExtension);
	}

	/** Returns 'true' if 'f' is a directory or its extension equals to ext and 'false' in all other cases
	 *
	 * @param f
	 * @param ext
	 * @return 'true' if the file is accepted
	 */

	public static boolean isFileExtEqualTo
	(
			File f,
			String ext
	)
	{
		boolean retVal = false;
		// Directories are always accepted, so the user can still move through folders in the file
		// chooser.
		if (f.isDirectory())
		{
			retVal = true;
		}
		else
		{
			String fileExt = getFileExt(f);
			if (fileExt != null)
			{
				if (fileExt.equals(ext))
				{
					retVal = true;
				}
			}
		}
		return retVal;
	}

	/**
	 * Get the lower case extension of a file, or null if there is none or it is longer than three characters.
	 */
	public static String getFileExt
	(
			File f
	)
	{
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');

		// A dot at position 0 or at the end of the name gives no extension.
		if (i > 0 &&  i < s.length() - 1)
		{
			ext = s.substring(i+1).toLowerCase();
		}
		// Extensions longer than three characters return null and so can never match.
		if (ext != null && ext.length() > 3) // xxx Depends on the extension length!
		{
			ext = null;
		}
		return ext;
	}
}
