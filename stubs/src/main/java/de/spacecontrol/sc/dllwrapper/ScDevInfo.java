// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

public class ScDevInfo implements Cloneable {

  public int mId;
  public String mSerialNo;
  public String mDescrptn;

  @Override
  public ScDevInfo clone() {
    try {
      return (ScDevInfo) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
