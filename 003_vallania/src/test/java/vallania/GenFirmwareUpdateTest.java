package vallania;

import static org.junit.Assume.assumeFalse;

import java.io.File;

import org.junit.After;
import org.junit.Test;

/**
 * Update firmware of a Gen device. It runs in a test run of its own (see the pom), in which the driver stand-in
 * reports a Gen device.
 */
public class GenFirmwareUpdateTest {

  @After
  public void tearDown() throws Exception {
    PanelFixture.stop();
    TestDaemon.stop();
  }

  @Test
  public void genMainboardFirmwareIsFlashed() throws Exception {
    assumeFalse("an sc_daemon not started by the tests runs", TestDaemon.isForeignRunning());
    new File(PanelFixture.INI_DIR, "KMM.hex").delete(); // the mainboard file as an earlier update left it
    // the Gen device has mainboard firmware 141
    FirmwareUpdateTest.flash(PanelFixture.startWithDevicePanel(), FirmwareUpdateTest.archive("KMG.hex", "142"),
        "Mainboard:");
  }
}
