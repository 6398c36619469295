// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

public class ScThreeInts {

  public int mVal1;
  public int mVal2;
  public int mVal3;
}
