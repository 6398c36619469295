package vallania;

import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

/**
 * Starts the driver process and keeps reading its output so the process does not block on a full
 * pipe.
 */
public class DaemonThread extends Thread
{
	// main application
	private ScGui	mApp ;
	// argument to pass to driver application
	private	String	mArg ;
	// flag to set when out pipe of driver is read 
	private	boolean mIsReading ;

	
	public DaemonThread(ScGui appl, String arg)
	{
		mApp = appl ;
		mArg = arg ;
	}

	
	@Override
	public void run()
	{
		char[]	cBuf = new char[256] ;
		int		nRead = 0 ;
		Process	proc = startDaemon() ;
		InputStreamReader	stdOutReader ;
		
		// return immediately if start of daemon failed
		if (proc == null)
		{
			return ;
		}

		// get the output stream from the daemon process ...
		stdOutReader = new InputStreamReader(proc.getInputStream()) ;
		// read from it until nothing more is returned
		do
		{
			try
			{
				nRead = stdOutReader.read(cBuf);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				nRead = -1 ;
			}
		}
		while (nRead > 0) ;
		// flag that reading of pipe is finished
		mIsReading = false ;
	}

	
	/** Method used to start the daemon application.
	 * 
	 * @return the started daemon process or <code>null</code> if the start failed.
	 */
	private Process startDaemon()
	{
		String	daemonName = "sc_daemon" ;
		String	userDir ;
		String	fileSeparator ;
		String	osName ;
		boolean	isWindows ;
    	Process	proc = null ;
		
		// get all data to find daemon program (exe or application)
		osName		  = System.getProperty("os.name");
		isWindows = osName.startsWith("Windows");
		daemonName    = (isWindows)?"sc_daemon.exe":"sc_daemon";
		fileSeparator = System.getProperty("file.separator");
		userDir       = System.getProperty("user.dir");

		// put together array for driver application ...
    	String[]  cmdArray = new String[2] ;
    	cmdArray[0] = userDir+fileSeparator+daemonName;
    	cmdArray[1] = mArg;
    	
    	// ... and run it
    	Runtime	runtime = Runtime.getRuntime() ;
  		
  		// The started flag is cleared first so it is true only after exec succeeded.
  		mApp.setIsDaemonStarted(false) ;
    	try
		{
    		if (isWindows)
		    {
    			proc = runtime.exec(cmdArray, null, null) ;
		    }
    		else
    		{
    			// the other systems get the same argument list, so a path with spaces stays whole
    			proc = runtime.exec(cmdArray, null, null) ;
    		}
		    
			mApp.setIsDaemonStarted(true) ;
		}
		catch (IOException ex)
		{
			Toolkit.getDefaultToolkit().beep(); 
		    // On failure the user is told which path was tried, and run then returns because proc
		    // stays null.
		    JOptionPane.showMessageDialog(mApp, "Starting driver\n"+cmdArray[0]+"\nfailed!", "Driver Error", JOptionPane.ERROR_MESSAGE);
		    mApp.setIsWaitingOnStart(false) ;
		}
    	
    	return proc ;
	}
}
