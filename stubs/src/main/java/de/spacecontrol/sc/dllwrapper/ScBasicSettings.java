// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

public class ScBasicSettings implements Cloneable {

  public boolean mIsDom;
  public int mTraSens = 8;
  public int mRotSens = 8;
  public int mNullRadius = 4;
  public int mBrightnessBlue = 8;
  public int mBrightnessDspl = 8;

  @Override
  public ScBasicSettings clone() {
    try {
      return (ScBasicSettings) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
