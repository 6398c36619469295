/*
 * Checks that the Stop driver menu entry ends the sc_daemon the test started and drops the device:
 * after starting a daemon and the panel, it clicks the entry, then waits until the daemon is gone,
 * the connection and device data are cleared and only Start driver is enabled; tearDown stops the
 * panel, then any daemon.
 */
package vallania;

import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeFalse;
import static vallania.PanelFixture.await;

import java.util.ResourceBundle;

import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;

/** Stop driver, with the panel started while the driver runs. */
public class StopDriverTest {

  private static final ResourceBundle GUI = ResourceBundle.getBundle("vallania/ScGuiBundle");

  @After
  public void tearDown() throws Exception {
    PanelFixture.stop();
    TestDaemon.stop();
  }

  private static JMenuItem item(ScGui gui, String key) {
    // Items are matched by the localized text the bundle gives for the key, so the lookup works in
    // any locale; the first match is taken.
    return PanelFixture.find(gui.getJMenuBar(), JMenuItem.class, it -> GUI.getString(key).equals(it.getText())).get(0);
  }

  @Test
  public void stopDriverEndsTheDriverAndTheConnection() throws Exception {
    // Stop driver ends every sc_daemon that it may end; only the tests' own may run.
    assumeFalse("an sc_daemon not started by the tests runs", TestDaemon.isForeignRunning());
    TestDaemon.start();
    ScGui gui = PanelFixture.startWithDevicePanel();
    PanelFixture.clickMenu(gui, GUI.getString("STOP DRIVER"));
    await("the driver to end", () -> !TestDaemon.isOwnRunning());
    await("the panel to lose the device", () -> !gui.getIsConnected() && gui.getDevNum() == 0
        && gui.getActDevInfo() == null);
    await("Start driver to be offered", () -> item(gui, "START DRIVER").isEnabled());
    assertFalse(item(gui, "STOP DRIVER").isEnabled());
  }
}
