// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

/** A device function: its name and its key sequence of 3-character tokens. */
public class ScFunc implements Cloneable {

  public String mName = "";
  public String mFunc = "";

  @Override
  public ScFunc clone() {
    try {
      return (ScFunc) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
