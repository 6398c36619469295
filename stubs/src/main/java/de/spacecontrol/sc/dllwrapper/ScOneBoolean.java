// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

public class ScOneBoolean {

  public boolean mVal;
}
