/*
 * Polls the device driver in a loop on its own thread, passing button events to the app's
 * handleEvent and motion samples to repaintDemo. The loop runs until mIsReading is cleared by
 * stopReadingThread or stopp, and the app object is called from this thread, not the Swing event
 * thread.
 */
package galbevel;

import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScStdData;

public class ReadingThread extends Thread {

    private RoboterApp mApp;
    private int mDevIdx;
    /**
     * Volatile so that a stop request made from another thread is seen by the loop.
     */
    private volatile boolean mIsReading;
    
    public void setDevIdx(final int devIdx) {
        mDevIdx = devIdx;
    }

    public void stopReadingThread() {
        mIsReading = false;
    }

    public ReadingThread(RoboterApp app) {
        mApp = app;
        mDevIdx = mApp.getDevIdx();
    }

    public void run() {
        ScStdData scSD = new ScStdData();
        
        mIsReading = true;
        while(mIsReading) {
            try {
                ScDllWrapper.scFetchStdData(mDevIdx, scSD);
                // A non-negative mEvent marks a button event; otherwise the sample carries motion
                // values.
                if (scSD.mEvent > -1) {
                    mApp.handleEvent(mDevIdx, scSD.mEvent);
                }
                else {
                    mApp.repaintDemo(scSD);
                }
            } catch (ScEx ex) {
                // No sample, or the device is gone: wait a moment so that the loop does not use a
                // full CPU core.
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println("*** Reading thread stopped.");
    }
    
    public void stopp() {
        mIsReading = false;
    }
}
