// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

/** One sample of the device: motion values, or an event code in mEvent (-1 for none). */
public class ScStdData {

  public int mX;
  public int mY;
  public int mZ;
  public int mA;
  public int mB;
  public int mC;
  public int mEvent;
  public int mTvSec;
  public int mTvUsec;
}
