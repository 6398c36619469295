// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

/** Sensitivity of each axis, 0 to 15. */
public class ScAxesSens implements Cloneable {

  public int mXSens = 8;
  public int mYSens = 8;
  public int mZSens = 8;
  public int mASens = 8;
  public int mBSens = 8;
  public int mCSens = 8;

  @Override
  public ScAxesSens clone() {
    try {
      return (ScAxesSens) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
