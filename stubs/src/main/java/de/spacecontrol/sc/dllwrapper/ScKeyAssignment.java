// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

/** Functions of the 17 keys, of both wheel directions and of the 28 wheel slots. */
public class ScKeyAssignment implements Cloneable {

  public short m1 = 100;
  public short m2 = 101;
  public short m3 = 102;
  public short m4 = 103;
  public short m5 = 104;
  public short m6 = 105;
  public short mCtrl = 35;
  public short mAlt = 36;
  public short mShift = 37;
  public short mEsc = 38;
  public short mFront = 1;
  public short mRight = 3;
  public short mTop = 5;
  public short mFit = 7;
  public short m2D3D = 9;
  public short mPanel = 10;
  public short mMenue = 11;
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
