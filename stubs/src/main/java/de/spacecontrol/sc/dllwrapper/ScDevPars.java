// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

/** The complete parameter set of a device. */
public class ScDevPars implements Cloneable {

  public String mFileName = "";
  public ScAdvancedSettings mAs = new ScAdvancedSettings();
  public ScBasicSettings mBs = new ScBasicSettings();
  public ScKeyAssignment mKa = new ScKeyAssignment();
  public ScFunc[] mFuncList = new ScFunc[140];

  public ScDevPars() {
    for (int i = 0; i < mFuncList.length; i++) {
      mFuncList[i] = new ScFunc();
    }
  }

  @Override
  public ScDevPars clone() {
    try {
      ScDevPars dp = (ScDevPars) super.clone();
      dp.mAs = mAs.clone();
      dp.mBs = mBs.clone();
      dp.mKa = mKa.clone();
      dp.mFuncList = new ScFunc[mFuncList.length];
      for (int i = 0; i < mFuncList.length; i++) {
        dp.mFuncList[i] = mFuncList[i].clone();
      }
      return dp;
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
