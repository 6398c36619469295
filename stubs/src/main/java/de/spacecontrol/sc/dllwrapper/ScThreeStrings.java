// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

public class ScThreeStrings {

  public String mVal1;
  public String mVal2;
  public String mVal3;

  public ScThreeStrings(String val1, String val2, String val3) {
    mVal1 = val1;
    mVal2 = val2;
    mVal3 = val3;
  }
}
