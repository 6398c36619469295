package vallania;

import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScStdData;

/**
 * This class reads out continuously, provided that the SpaceController is connected and the user 
 * does not block it. If no event is returned by ScDllWrapper.scFetchStdData(), the thread calls
 * ScGui.repaintPic() to repaint the SpaceController picture and ScGui.repaintDemo() to update the
 * demo program for the SpaceController.
 * 
 */
public class ReadingThread extends Thread
{
	private ScGui	mApp;
	private int		mDevIdx;
	private int		mSendDelay;
	/**
	 * Set only by run() itself, so stopp() can wait for the loop to end.
	 */
	private volatile boolean	mIsRunning;	// 'true' if the thread is between 'started' and  'stopping'
	private volatile boolean	mIsToRun = true;

	/**
	 * Sets the index of the actual device to be read.
	 * 
	 * @param devIdx
	 */
	public void setDevIdx
	(
		int devIdx
	)
	{
		mDevIdx = devIdx;
	}

	/**
	 * Initializes the thread with the device index and the send delay of the application.
	 * 
	 * @param app
	 */
	public ReadingThread(
		ScGui app
	)
	{
		// Lowered by one level so that continuous reading yields to the GUI threads.
		setPriority(this.getPriority() - 1);
		mApp = app;
		// The device index and send delay are copied once here. A later change of device must go
		// through setDevIdx().
		mDevIdx = mApp.getDevIdx();
		mSendDelay = mApp.getActSendDelay();
	}

	/**
	 * This method runs while 'mIsToRun' is true and 'mApp.isConnected' is true, sleeps for one
	 * millisecond per loop and - if no event is returned by ScDllWrapper.scFetchStdData() - calls
	 * ScGui.repaintPic() and ScGui.repaintDemo(); otherwise the event is passed to ScGui.handleEvent().
	 * 
	 */
	@Override
	public void run()
	{
		ScStdData stdData = new ScStdData();
		mIsRunning = true;
		// The loop also ends by itself as soon as the application reports that the device is
		// disconnected.
		while (mIsToRun && mApp.getIsConnected())
		{
			try
			{
				ScDllWrapper.scFetchStdData(mDevIdx, stdData);
				// A negative mEvent means the data holds plain motion values; zero or above is a
				// button or other event.
				if (stdData.mEvent > -1)
				{
					mApp.handleEvent(mDevIdx, stdData.mEvent, stdData.mTvSec, stdData.mTvUsec);
				}
				else
				{
					mApp.repaintPic(stdData);
					mApp.repaintDemo(stdData);
				}
			}
			catch (ScEx ex)
			{
			}
			try
			{
				// The 1 ms sleep keeps the loop from using a full CPU core.
				Thread.sleep(1);
			}
			catch (InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}
		mIsRunning = false;
	}

	/**
	 * Stops the thread after waiting for the stop message from the thread itself. However if after
	 * ten steps of each 100ms the thread does not react, this method terminates automatically.
	 * 
	 */
	public void stopp()
	{
		int loopCnt = 0;
		mIsToRun = false;
		// Waits at most about 10 × 100 ms = 1 s. After that it returns even if run() has not
		// finished yet.
		while (mIsRunning && loopCnt++ < 10)
		{
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}
	}
}
