// Stand-in for the device driver wrapper, which cannot be had here: written from its callers alone.
package de.spacecontrol.sc.dllwrapper;

public class ScEx extends Exception {

  public ScEx(String msg) {
    super(msg);
  }
}
