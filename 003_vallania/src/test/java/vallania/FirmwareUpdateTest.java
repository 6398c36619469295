package vallania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static vallania.PanelFixture.await;
import static vallania.PanelFixture.find;
import static vallania.PanelFixture.showing;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** Update firmware, on a panel of its own since the device drops off the bus and comes back. */
public class FirmwareUpdateTest {

  private static final ResourceBundle FMW = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle");

  @After
  public void tearDown() throws Exception {
    PanelFixture.stop();
    TestDaemon.stop();
  }

  /** A firmware archive with one firmware file (KSM.hex sensor, KMG.hex Gen mainboard) of the given 3-digit version. */
  static File archive(String entryName, String version) throws Exception {
    StringBuilder hex = new StringBuilder();
    for (byte b : ("VER0" + version).getBytes(StandardCharsets.US_ASCII)) {
      hex.append(String.format("%02X", b));
    }
    // the version's 14 hex characters start 33 bytes before the end: 19 bytes follow them
    String content = ":020000040000FA\n" + hex + "\n:00000001FF\n" + "0".repeat(5) + "\n";
    File fmw = new File("target/" + entryName + "-" + version + ".fmw").getAbsoluteFile();
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(fmw))) {
      zip.putNextEntry(new ZipEntry(entryName));
      zip.write(content.getBytes(StandardCharsets.US_ASCII));
    }
    return fmw;
  }

  /**
   * Updates the firmware from the archive through the panel's dialog; the firmware's progress bar is the one
   * labelled barLabel. Returns when the device has dropped off and come back, with the final message answered.
   */
  static void flash(ScGui gui, File fmw, String barLabel) throws Exception {
    new File(System.getenv("SC_STUB_DIR"), "fmw_state").delete();
    PanelFixture.clickMenu(gui, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("UPDATE FIRMWARE ..."));
    FirmwareUpdateDialog dlg = await("the update dialog", () -> showing(FirmwareUpdateDialog.class));
    // the dialog clears the path when it has been shown: type it after that
    await("the dialog's shown event", () -> PanelFixture.onEventThread(
        () -> Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent(ComponentEvent.COMPONENT_SHOWN) == null));
    JTextField path = find(dlg, JTextField.class, f -> true).get(0);
    EventQueue.invokeAndWait(() -> { // typed: the key release extracts the archive
      path.setText(fmw.getPath());
      KeyEvent typed = new KeyEvent(path, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_W, 'w');
      for (KeyListener listener : path.getKeyListeners()) {
        listener.keyReleased(typed);
      }
    });
    JButton start = find(dlg, JButton.class, b -> FMW.getString("START UPDATE").equals(b.getText())).get(0);
    assertTrue(start.isEnabled());
    JProgressBar bar = (JProgressBar) find(dlg, JLabel.class, l -> barLabel.equals(l.getText())).get(0).getLabelFor();

    EventQueue.invokeLater(start::doClick);
    await("the firmware flashed", () -> bar.getValue() == 100);
    await("the device to drop off", () -> gui.getDevNum() == 0);
    JOptionPane done = await("the final message", () -> PanelFixture.optionPane(FMW.getString("FIRMWARE UPDATE")));
    assertEquals(FMW.getString("FIRMWARE UPDATE SUCCESSFULLY COMPLETED."), done.getMessage());
    assertEquals(1, gui.getDevNum());
    PanelFixture.answer(done, JOptionPane.OK_OPTION);
  }

  @Test
  public void newerSensorFirmwareIsFlashedAndTheDeviceComesBack() throws Exception {
    assumeFalse("an sc_daemon not started by the tests runs", TestDaemon.isForeignRunning());
    File fmw = archive("KSM.hex", "142"); // the device has sensor firmware 141
    flash(PanelFixture.startWithDevicePanel(), fmw, "Sensor:");
  }

  @Test
  public void firmwareFileInAFolderWithSpacesReachesTheDriverWhole() throws Exception {
    assumeFalse("an sc_daemon not started by the tests runs", TestDaemon.isForeignRunning());
    File state = new File(System.getenv("SC_STUB_DIR"), "fmw_state");
    state.delete();
    ScGui gui = PanelFixture.startWithDevicePanel();
    // as the update starts the driver for a firmware file; for a missing one the driver reports its MCU's error
    gui.startDaemon("-c" + 10 + new File("target/no such folder/KSM.hex").getAbsolutePath());
    String answer = await("the driver's answer", () -> state.length() > 0 ? Files.readString(state.toPath()).trim() : null);
    assertEquals("-4 0", answer); // -4: the sensor's file, named whole
  }
}
