// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

/** The advanced settings of a device (the type of ScDevPars.mAs). */
public class ScAdvancedSettings implements Cloneable {

  public boolean mIsX = true;
  public boolean mIsY = true;
  public boolean mIsZ = true;
  public boolean mIsA = true;
  public boolean mIsB = true;
  public boolean mIsC = true;
  public boolean mIsXRev;
  public boolean mIsYRev;
  public boolean mIsZRev;
  public boolean mIsARev;
  public boolean mIsBRev;
  public boolean mIsCRev;
  public boolean mIsRemap;
  public int mXRemap = 0;
  public int mYRemap = 1;
  public int mZRemap = 2;
  public int mARemap = 3;
  public int mBRemap = 4;
  public int mCRemap = 5;
  public boolean mIsMouseMove;
  public boolean mIsMouseToRestore;
  public boolean mIsMouseAbs;
  public int mMouseDirX;
  public int mMouseDirY;
  public int mMouseDirZ;
  public int mMouseDirA;
  public int mMouseDirB;
  public int mMouseDirC;
  public boolean mIsRightHandMode;
  public int mMoveMode;
  public int mRotCenterMode;
  public int mSendDelay;
  public int mAverageNum;
  public int mLanguage = 1;
  public ScAxesSens mSens = new ScAxesSens();

  @Override
  public ScAdvancedSettings clone() {
    try {
      ScAdvancedSettings as = (ScAdvancedSettings) super.clone();
      as.mSens = mSens.clone();
      return as;
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
