package vallania;

import static org.junit.Assume.assumeFalse;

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
    SaveParams prefs = new SaveParams();
    prefs.mIsTipOfTheDay = false;
    PanelFixture.writeIni(prefs);
    sGui = PanelFixture.start();
    PanelFixture.await("the device panel", sGui::isSpcCtrlr);
  }

  @AfterClass
  public static void stopPanel() throws Exception {
    PanelFixture.stop();
    TestDaemon.stop();
  }
}
