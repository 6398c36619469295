// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

public class ScTwoStrings {

  public String mVal1;
  public String mVal2;

  public ScTwoStrings() {
  }

  public ScTwoStrings(String val1, String val2) {
    mVal1 = val1;
    mVal2 = val2;
  }
}
