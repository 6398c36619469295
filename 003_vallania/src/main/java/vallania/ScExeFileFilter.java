package vallania;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

/**
 * This class is a file filter for exe-files only
 * 
 */
class ScExeFileFilter extends FileFilter
{
	/**
	 * Static, so a change to this value applies to every instance of the filter. An empty string
	 * means the text is taken from the resource bundle.
	 */
	static String mDescription = "";
	static String mExtension = "";

	/** 
	 * Returns a description the file extension.
	 * 
	 */
	@Override
	public String getDescription()
	{
		return mDescription.equals("")
		   ? ResourceBundle.getBundle("vallania/ScGuiBundle").getString("EXE_FILE")
		   : mDescription;
	}

	/** 
	 * Returns true if file 'f' is accepted.
	 * 
	 */
	@Override
	public boolean accept(
		File f
	)
	{
		// An empty mExtension means the filter falls back to "exe". The extension given must be
		// lower case and at most three characters long, otherwise it never matches.
		return mExtension.equals("")
						 ? isFileExtEqualTo(f, "exe")
						 : isFileExtEqualTo(f, mExtension);
	}

	/** 
	 * Returns 'true' if 'file' is a directory or its extension equals to ext and 'false' in all
	 * other cases.
	 * 
	 * @param file
	 * @param ext
	 * @return 'true' if the file is accepted
	 */
	public static boolean isFileExtEqualTo(
		File file,
		String ext
	)
	{
		boolean retVal = false;
		if (file.isDirectory())
		{
			retVal = true;
		}
		else
		{
			String fileExt = getFileExt(file);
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
	public static String getFileExt(File f) 
	{
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');

		// A leading dot, as in ".profile", or a trailing dot gives no extension.
		if (i > 0 &&  i < s.length() - 1) 
		{
			ext = s.substring(i+1).toLowerCase();
		}
		// Extensions longer than three characters return null, so a file like "a.json" never
		// matches any extension.
		if (ext != null && ext.length() > 3) // xxx Depends on the extension length!
		{
			ext = null;
		}
		return ext;
	}
}
