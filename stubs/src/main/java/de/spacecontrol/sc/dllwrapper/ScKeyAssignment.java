// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

/** Functions of the 17 keys, of both wheel directions and of the 28 wheel slots. */
public class ScKeyAssignment implements Cloneable {

  public short m1 = 1;
  public short m2 = 2;
  public short m3 = 3;
  public short m4 = 4;
  public short m5 = 5;
  public short m6 = 6;
  public short mCtrl = 35;
  public short mAlt = 36;
  public short mShift = 37;
  public short mEsc = 38;
  public short mFront = 7;
  public short mRight = 8;
  public short mTop = 9;
  public short mFit = 10;
  public short m2D3D = 11;
  public short mPanel = 12;
  public short mMenue = 39;
  public short mWheelLeft = 14;
  public short mWheelRight = 13;
  public short[] mWheelSlot = new short[28];

  @Override
  public ScKeyAssignment clone() {
    try {
      ScKeyAssignment ka = (ScKeyAssignment) super.clone();
      ka.mWheelSlot = mWheelSlot.clone();
      return ka;
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
