/*
 * Connects to the device library, makes one scSetDom call for index 0 with a boolean holder preset
 * to true, prints the holder's value after that call, then disconnects. Each failure is only
 * printed, so the later steps still run.
 */
package vallania;

import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScOneBoolean;

public class Main {

  public static void main (String[] args) {

    try {
      ScDllWrapper.scConnect2(true, null);
    } catch (ScEx ex) {
      System.out.println("*** Exception while calling scConnect(): " + ex);
    }

    int domIdx = 0;
    ScOneBoolean x = new ScOneBoolean();
    // Runs exactly once, for i = 0.
    for (int i = 0; i < 1; i++) {
      try {
        x.mVal = true;
        ScDllWrapper.scSetDom(domIdx, x);
        System.out.println("x: " + x.mVal);
      } catch (ScEx ex) {
        System.out.println("scSetDom() failed: " + ex);
      }

    }

    try {
      ScDllWrapper.scDisconnect();
    } catch (ScEx ex) {
      System.out.println("*** Exception while calling scDisconnect(): " + ex);
    }


  }

}
