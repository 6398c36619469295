package vallania;

import static org.junit.Assume.assumeFalse;

import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Test classes that use the panel as it starts with the daemon stand-in and its device. */
public abstract class DevicePanelTest {

  static ScGui sGui;

  /** Starts the panel, which starts the daemon stand-in itself, and waits for its device panel. */
  @BeforeClass
  public static void startPanel() throws Exception {
    assumeFalse("an sc_daemon not started by the tests runs", TestDaemon.isForeignRunning());
    new File(PanelFixture.INI_DIR, "daemon.ini").delete(); // the panel waits for the daemon to write it
    sGui = PanelFixture.startWithDevicePanel();
  }

  /** The device's parameters as the driver holds them. */
  static ScDevPars device() throws Exception {
    ScDevPars pars = new ScDevPars();
    ScDllWrapper.scGetDevPars(0, pars);
    return pars;
  }

  static void event(int code) {
    sGui.handleEvent(0, code, 0, 0); // as the reading thread passes a device event
  }

  @AfterClass
  public static void stopPanel() throws Exception {
    PanelFixture.stop();
    TestDaemon.stop();
  }
}
