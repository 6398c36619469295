package belvonia;

import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScStdData;

// Separate thread fetching the device data.

public class ReadingThread extends java.lang.Thread {

  private CubeApp mApp;
  private int mDevIdx;
  private volatile boolean mIsReading;

  public void setDevIdx(int devIdx) {
    this.mDevIdx = devIdx;
  }

  public void stopReadingThread() {
    mIsReading = false;
  }

  public ReadingThread(CubeApp app) {
    this.mApp = app;
    // The index is copied when the thread is constructed; CubeApp builds this thread in a field
    // initializer, so the value read here is the default 0.
    this.mDevIdx = app.getDevIdx();
  }

  @Override
  public void run() {
    ScStdData data = new ScStdData();
    mIsReading = true;

    while (mIsReading) {
      try {
        ScDllWrapper.scFetchStdData(mDevIdx, data);
        // A value of -1 or less means there is no button event, and the sample is treated as
        // motion.
        if (data.mEvent > -1) {
          // Both calls run on this thread, not on the Swing event thread.
          mApp.handleEvent(mDevIdx, data.mEvent);
        } else {
          mApp.repaintDemo(data);
        }
      } catch (ScEx ex) {
        // No sample, or the device is gone: wait a moment so that the loop does not use a full
        // CPU core.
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
