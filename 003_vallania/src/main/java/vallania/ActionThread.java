package vallania;

/**
 * Background loop that every half second checks the driver connection and reconnects when the
 * check fails.
 */
public class ActionThread extends Thread
{
	// application
	private ScGui	mApp ;

	private volatile boolean	mIsToRun = true ;
	private volatile boolean	mIsRunning = false ;
	
	
	public ActionThread(ScGui appl)
	{
		super() ;
		mApp = appl ;
	}
	
	
	/** Method to stop in a thread mode running, endless loop.
	 * 
	 */
	public void stopp()
	{
		int	nTries = 0 ;

		// stop the execution of the run method
		mIsToRun = false;
		// wait until either run responds or it is assumed that it stalls 
		while (mIsRunning && (nTries++ < 10))
		{
			try
			{
				Thread.sleep(100L) ;
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
	@Override
	public void run()
	{
		mIsRunning = true;
		
		while (mIsToRun)
		{
			// let the application try to check the connection state
			if (!mApp.checkDriverAndConnection())
			{
				mApp.connectToDaemon();
			}
			// sleep for 0.5 second
			try
			{
				Thread.sleep(500L);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		mIsRunning = false ;
	}
}
