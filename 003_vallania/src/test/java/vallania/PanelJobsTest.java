/*
 * Checks the panel's everyday jobs on one panel that DevicePanelTest starts for the whole class.
 * Most tests change a value through a Swing control and read the device back with device(), or
 * they change the device through the driver and send the panel an event, then look at its
 * controls. The panel and the device keep their state from one test to the next, so tests pick
 * values relative to the current ones and restore the wheel or close dialogs they open. Modal
 * windows are opened with invokeLater and then found by polling.
 */
package vallania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vallania.PanelFixture.await;
import static vallania.PanelFixture.find;
import static vallania.PanelFixture.showing;

import de.spacecontrol.sc.dllwrapper.ScAdvancedSettings;
import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScOneString;
import de.spacecontrol.sc.dllwrapper.ScTwoInts;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.ListModel;

import org.junit.Test;

/** The panel's jobs against the daemon stand-in, which the panel starts itself. */
public class PanelJobsTest extends DevicePanelTest {

  private static final ResourceBundle GUI = ResourceBundle.getBundle("vallania/ScGuiBundle");

  private static KometDeLuxePanel panel() {
    // The single device panel; get(0) fails if the panel is not built.
    return find(sGui, KometDeLuxePanel.class, p -> true).get(0);
  }

  /** The sensitivity slider of the device panel's basic settings (the one shown). */
  private static JSlider sensSlider() {
    // Filtering on isShowing takes the slider on screen among those in the basic settings panel.
    return find(panel().getBasicSettingsPanel(), JSlider.class, JSlider::isShowing).get(0);
  }

  private static void setValue(JSlider slider, int value) throws Exception {
    // Callers read the device right after this returns, so they rely on the slider's listener
    // having sent the value within invokeAndWait.
    EventQueue.invokeAndWait(() -> slider.setValue(value));
  }

  /** Sets the device's sensitivity from the panel's slider and returns it. */
  private static int changeSensitivity() throws Exception {
    // Worked example: a sensitivity of 5 becomes 11, and any other becomes 5, so the new value
    // always differs from the old one and a change can be seen.
    int sens = device().mBs.mTraSens == 5 ? 11 : 5;
    setValue(sensSlider(), sens);
    return sens;
  }

  private static void assertWheel(int left, int right, ScDevPars pars) {
    // Both wheel values are compared as one string, so a failure shows left and right together.
    assertEquals(left + "," + right, pars.mKa.mWheelLeft + "," + pars.mKa.mWheelRight);
  }

  @Test
  public void panelStartsTheDriverAndShowsTheDevice() throws Exception {
    // The driver must be the one this test run started, not one found running.
    assertTrue(TestDaemon.isOwnRunning());
    assertTrue(sGui.getIsConnected());
    assertEquals(1, sGui.getDevNum());
    assertEquals("DC0001000O", sGui.getActDevInfo().mSerialNo);
    assertTrue(panel().isShowing());
  }

  @Test
  public void demoTabShowsTheCubeDemo() throws Exception {
    JTabbedPane tabs = find(panel(), JTabbedPane.class, p -> true).get(0);
    // Tab 1 is the demo tab. The test switches back to tab 0 so that later tests find the basic
    // settings slider showing.
    EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(1));
    assertTrue(find(panel(), DemoDrawPanel.class, p -> true).get(0).isInitialized());
    EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(0));
  }

  @Test
  public void sensitivitySliderReachesTheDevice() throws Exception {
    int sens = changeSensitivity();
    assertEquals(sens, device().mBs.mTraSens);
    assertEquals(sens, device().mBs.mRotSens);
  }

  @Test
  public void saveWritesTheDriversConfigurationFile() throws Exception {
    int sens = changeSensitivity();
    ScOneString name = new ScOneString();
    ScDllWrapper.scGetCfgFileName(0, name);
    File cfg = new File(name.mVal);
    // The file is removed first, so what is read afterwards can only come from this save.
    cfg.delete();
    PanelFixture.clickMenu(sGui, GUI.getString("SAVE SETTINGS"));
    // The click was queued with invokeLater. An empty invokeAndWait returns only after the events
    // queued before it have run, so the save has finished by then.
    EventQueue.invokeAndWait(() -> { }); // after the click
    Properties saved = new Properties();
    try (FileReader reader = new FileReader(cfg)) {
      saved.load(reader);
    }
    assertEquals(String.valueOf(sens), saved.getProperty("mBs.mTraSens"));
  }

  private static JFileChooser chooser() throws Exception {
    return await("the file chooser", () -> {
      // showing returns null until a dialog is up, and find then gives the chooser inside it, or
      // null so the polling goes on.
      JDialog dlg = showing(JDialog.class);
      return (dlg == null) ? null : find(dlg, JFileChooser.class, c -> true).stream().findFirst().orElse(null);
    });
  }

  /** Chooses the file in the Load dialog and approves it. */
  private static void load(File file) throws Exception {
    PanelFixture.clickMenu(sGui, GUI.getString("LOAD SETTINGS ..."));
    JFileChooser chooser = chooser();
    // approveSelection acts as the chooser's approve button and closes it with the chosen file.
    EventQueue.invokeAndWait(() -> {
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    });
  }

  @Test
  public void loadRestoresTheSettingsOfAFile() throws Exception {
    File cfg = new File("target/load-test.cfg").getAbsoluteFile();
    // The current settings are saved to the file first, so the load has a known value to bring
    // back.
    ScDllWrapper.scSaveDevPars(0, cfg.getPath());
    int saved = device().mBs.mTraSens;
    changeSensitivity();
    load(cfg);
    // The load is awaited, not asserted at once, because it takes place after the chooser closes.
    await("the loaded sensitivity", () -> device().mBs.mTraSens == saved);
    await("the panel to show it", () -> sensSlider().getValue() == saved);
  }

  @Test
  public void loadOfABrokenFileReportsItAndKeepsTheSettings() throws Exception {
    File cfg = new File("target/broken.cfg").getAbsoluteFile();
    try (FileWriter writer = new FileWriter(cfg)) {
      // The value is not a number, which makes the file broken for the load.
      writer.write("mBs.mTraSens=fast\n");
    }
    int sens = changeSensitivity();
    load(cfg);
    JOptionPane error = await("the error", () -> PanelFixture.optionPane(GUI.getString("LOAD ERROR")));
    PanelFixture.answer(error, JOptionPane.OK_OPTION);
    assertEquals(sens, device().mBs.mTraSens);
    await("the panel to keep it", () -> sensSlider().getValue() == sens);
  }

  @Test
  public void parametersEventShowsTheDevicesNewParameters() throws Exception {
    ScTwoInts sens = new ScTwoInts();
    // Worked example: a sensitivity of 3 becomes 12 and any other becomes 3, so the device always
    // changes.
    sens.mVal1 = sens.mVal2 = device().mBs.mTraSens == 3 ? 12 : 3;
    ScDllWrapper.scSetSens(0, sens); // changed on the device, e.g. by its keys
    event(131074);
    // The panel's parameter set is expected to follow the event at once, while the slider is
    // polled for.
    assertEquals(sens.mVal1, panel().getDevPars().mBs.mTraSens);
    await("the slider to show it", () -> sensSlider().getValue() == sens.mVal1);
  }

  @Test
  public void sliderEventsOpenTheSliderDialogWhichSetsTheDeviceAndCloseIt() throws Exception {
    ScDevPars before = device();
    event(131088); // threshold
    SliderDialog dlg = await("the slider dialog", () -> showing(SliderDialog.class));
    assertWheel(16, 15, device()); // the wheel now moves the threshold
    JSlider slider = find(dlg, JSlider.class, s -> true).get(0);
    assertEquals(before.mBs.mNullRadius, slider.getValue());
    // Choosing 2 when the radius is 7 and 7 otherwise makes the change visible on the device.
    int radius = before.mBs.mNullRadius == 7 ? 2 : 7;
    setValue(slider, radius);
    assertEquals(radius, device().mBs.mNullRadius);
    // The same event closes the dialog again and gives the wheel back its functions.
    event(131088);
    assertFalse(dlg.isShowing());
    assertWheel(before.mKa.mWheelLeft, before.mKa.mWheelRight, device());
  }

  private static JList<?> launcherList() throws Exception {
    return find(await("the launcher", () -> showing(WheelFncLauncherDialog.class)), JList.class, l -> true).get(0);
  }

  @Test
  public void launcherEventOpensTheLauncherWithTheWheelSlotsAndClosesIt() throws Exception {
    ScDevPars before = device();
    event(131093);
    ListModel<?> entries = launcherList().getModel();
    // The launcher's first entry is the translated name of the function in wheel slot 0.
    String first = before.mFuncList[before.mKa.mWheelSlot[0]].mName;
    assertEquals(ResourceBundle.getBundle("vallania/KeysDlgBundle").getString(first), entries.getElementAt(0));
    assertEquals("Pause", entries.getElementAt(entries.getSize() - 1));
    assertWheel(32, 32, device()); // the wheel now scrolls the launcher
    // closeLauncher waits for the wheel to be restored, since that happens after the dialog
    // closes.
    closeLauncher(before);
    assertNull(showing(WheelFncLauncherDialog.class));
    assertWheel(before.mKa.mWheelLeft, before.mKa.mWheelRight, device());
  }

  /** Closes the launcher and waits for the wheel to get its function back, which follows the close. */
  private static void closeLauncher(ScDevPars before) throws Exception {
    event(131093);
    await("the wheel restored", () -> device().mKa.mWheelLeft == before.mKa.mWheelLeft);
  }

  @Test
  public void wheelScrollsTheLauncherOneEntryAfterAPauseAndFasterWhenTurnedQuickly() throws Exception {
    // A seconds value passed as the event's third argument; only the fourth argument changes
    // between the two steps.
    int sec = 1766050000; // 2025-12-18, a time as the device reports it
    ScDevPars before = device();
    event(131093);
    // The launcher is closed in finally so that, even after a failure, the wheel does not stay in
    // the launcher's mode for later tests.
    try {
      JList<?> list = launcherList();
      int start = list.getSelectedIndex();
      sGui.handleEvent(0, 131086, sec, 0); // one step down, the first for long
      assertEquals(start + 1, list.getSelectedIndex());
      // Worked example: 50000 µs is 50 ms, which is below two thirds of 100 ms (about 66 ms), so
      // the selection moves three entries this time, from start + 1 to start + 4.
      sGui.handleEvent(0, 131086, sec, 50000); // 50 ms later: below 2/3 of wheelAccelerator (100 ms)
      assertEquals(start + 4, list.getSelectedIndex());
    } finally {
      closeLauncher(before);
    }
  }

  @Test
  public void launcherTriggerOfAParametersFunctionKeepsTheWheelModeToRestore() throws Exception {
    ScDevPars before = device();
    event(131093);
    JList<?> list = launcherList();
    // The device reports each write of its parameters with a parameters event, which the stand-in leaves
    // out: here the launcher's 32/32 wheel.
    event(131074);
    int slot = 0;
    // Finds the wheel slot that holds function 72; the loop assumes the device has it in some
    // slot.
    while (before.mKa.mWheelSlot[slot] != 72) { // "Right-hand mode": the device reports its new parameters
      slot++;
    }
    // The launcher lists the slots in order (entry 0 shows slot 0, as the test above checks), so
    // the slot number is the list index. It is copied into a final variable for the lambda.
    int entry = slot;
    String trigger = ResourceBundle.getBundle("vallania/WflDlgBundle").getString("TRIGGER");
    JButton button = find(showing(WheelFncLauncherDialog.class), JButton.class, b -> trigger.equals(b.getText())).get(0);
    EventQueue.invokeAndWait(() -> list.setSelectedIndex(entry));
    // The trigger is clicked later and wrapped in a FutureTask, so the test can answer the events
    // that the trigger waits for and then wait for the click to end.
    FutureTask<Void> click = new FutureTask<>(button::doClick, null);
    EventQueue.invokeLater(click);
    await("the wheel mode restored for the function", () -> device().mKa.mWheelLeft == before.mKa.mWheelLeft);
    event(131074); // reported: the launcher then sets its 32/32 wheel again
    event(131074); // reported
    // The trigger's action must end before the launcher is closed, or the two would restore the
    // wheel in the wrong order.
    click.get(10, TimeUnit.SECONDS);
    closeLauncher(before);
    assertWheel(before.mKa.mWheelLeft, before.mKa.mWheelRight, device());
  }

  @Test
  public void threadsStoppedRightAfterTheirStartEnd() throws Exception {
    ActionThread action = new ActionThread(sGui);
    ReadingThread reading = new ReadingThread(sGui);
    // Each thread is stopped right after its start; join waits at most two seconds, and the
    // assertions then check that both have ended.
    action.start();
    action.stopp();
    reading.start();
    reading.stopp();
    action.join(2000);
    reading.join(2000);
    assertFalse(action.isAlive());
    assertFalse(reading.isAlive());
  }

  @Test
  public void saveAsProposesTheApplicationsFileAndWritesTheChosenOne() throws Exception {
    String serial = sGui.getActDevInfo().mSerialNo;
    File folder = new File(System.getenv("SC_STUB_DIR"), serial);
    // The Save As chooser is expected to propose the foreground application's file, named after
    // it, in a folder named after the device's serial number.
    String own = new File(folder, sGui.getFgAppl() + ".cfg").getPath();
    // the application's own configuration file again, whatever another test loaded
    ScDllWrapper.scSaveDevPars(0, own);
    ScDllWrapper.scLoadDevPars(0, own, new ScDevPars());
    // The event makes the panel take the parameters just loaded from that file.
    event(131074);
    File cfg = new File("target/save-as-test.cfg").getAbsoluteFile();
    cfg.delete();
    int sens = changeSensitivity();
    PanelFixture.clickMenu(sGui, GUI.getString("SAVE SETTINGS AS ..."));
    JFileChooser chooser = chooser();
    assertEquals(new File(folder, sGui.getFgAppl() + ".cfg"), chooser.getSelectedFile());
    EventQueue.invokeAndWait(() -> {
      chooser.setSelectedFile(cfg);
      chooser.approveSelection();
    });
    // A confirmation question follows the approval; yes lets the panel write the chosen file.
    JOptionPane question = await("the question", () -> PanelFixture.optionPane(GUI.getString("SC_MESSAGE")));
    PanelFixture.answer(question, JOptionPane.YES_OPTION);
    // the panel writes the file after the question, on the event thread
    await("the file", cfg::exists);
    // The file may exist before the event thread has finished writing it; an empty invokeAndWait
    // waits for that before the file is read.
    EventQueue.invokeAndWait(() -> { });
    Properties saved = new Properties();
    try (FileReader reader = new FileReader(cfg)) {
      saved.load(reader);
    }
    assertEquals(String.valueOf(sens), saved.getProperty("mBs.mTraSens"));
  }

  @Test
  public void advancedSettingsChangeReachesTheDevice() throws Exception {
    ScAdvancedSettings as = new ScAdvancedSettings();
    ScDllWrapper.scGetAdvancedSettings(0, as);
    boolean reversed = as.mIsXRev;
    PanelFixture.clickPanelButton(sGui, "ADVANCED SETTINGS ...");
    AdvancedSettingsDialog dlg = await("the advanced settings", () -> showing(AdvancedSettingsDialog.class));
    String tip = ResourceBundle.getBundle("vallania/AdvSetDlg").getString(
        "IF CHECKED CAP DISPLACEMENT IN POSITIVE X-DIRECTION CAUSES MOVEMENT IN NEGATIVE X-DIRECTION AND VICE VERSA.");
    JCheckBox box = find(dlg, JCheckBox.class, b -> tip.equals(b.getToolTipText())).get(0);
    // The check box starts out showing the device's current reversal setting.
    assertEquals(reversed, box.isSelected());
    try {
      PanelFixture.click(box);
      ScDllWrapper.scGetAdvancedSettings(0, as);
      // The click reaches the device at once, without OK.
      assertEquals(!reversed, as.mIsXRev);
    } finally {
      // Hiding the modal dialog in finally lets the panel button's action end even when an
      // assertion fails.
      EventQueue.invokeAndWait(() -> dlg.setVisible(false));
    }
  }
}
