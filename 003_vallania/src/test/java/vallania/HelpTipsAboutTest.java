/*
 * Drives the panel without a driver through the manual, the tip of the day and the About dialog.
 * Each test calls start, which writes panel.ini preferences and, if it is missing, a short
 * daemon.ini, and then builds the panel; tearDown disposes the panel after every test. The manual
 * tests set the panel's browser preference to a shell script that writes the address it receives
 * to a file, so the opened page can be read back. Option panes are found by their title and
 * answered from the test thread, so modal dialogs never block a test.
 */
package vallania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vallania.PanelFixture.await;
import static vallania.PanelFixture.find;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

/** Help, tip of the day and About; they need no driver, so the panel starts without one. */
public class HelpTipsAboutTest {

  private static final ResourceBundle GUI = ResourceBundle.getBundle("vallania/ScGuiBundle");
  private ScGui mGui;

  /**
   * The preferences have to be on disk before PanelFixture.start builds the panel. With
   * mIsStartDaemon false the panel starts no driver, and tips decides whether the tip of the day
   * appears when the panel opens.
   */
  private ScGui start(boolean tips) throws Exception {
    SaveParams prefs = new SaveParams();
    prefs.mIsStartDaemon = false;
    prefs.mIsTipOfTheDay = tips;
    PanelFixture.writeIni(prefs);
    File driverIni = new File(PanelFixture.INI_DIR, "daemon.ini");
    if (!driverIni.exists()) { // as the driver leaves it; without it the panel warns at start
      Files.writeString(driverIni.toPath(), "[PROGRAM]\nwheelAccelerator = 100\n[SPECIAL_DEVICES]\n");
    }
    mGui = PanelFixture.start();
    return mGui;
  }

  @After
  public void tearDown() throws Exception {
    PanelFixture.stop();
  }

  private static File target(String name) {
    return new File("target", name).getAbsoluteFile();
  }

  /** Makes the panel's preferred browser a script that records the address it is given. */
  private File recordingBrowser() throws Exception {
    File script = target("browser.sh");
    File record = target("browser-url.txt");
    // The script writes a .new file and then renames it, so the record file only exists once the
    // whole address is in it, and recorded cannot read half a line.
    Files.writeString(script.toPath(), "#!/bin/sh\nprintf '%s\\n' \"$1\" > " + record + ".new && mv "
        + record + ".new " + record + "\n");
    script.setExecutable(true);
    // Removing an old record makes recorded wait for this test's address and not return one left
    // from an earlier run.
    record.delete();
    // The preferences are changed on the running panel's SaveParams; the test expects the next
    // openManual to start mBrowserPath and not the default browser.
    mGui.getSaveParams().mIsDefBrowser = false;
    mGui.getSaveParams().mBrowserPath = script.getPath();
    return record;
  }

  private static String recorded(File record) throws Exception {
    // await only returns a non-null value, so the lambda returns null until the script has moved
    // the record into place. Deleting the record afterwards makes the next call wait for a new
    // address.
    String url = await("the browser", () -> record.exists() ? Files.readString(record.toPath()).trim() : null);
    record.delete();
    return url;
  }

  @Test
  public void manualOpensAtTheAnchorInThePreferredBrowser() throws Exception {
    start(false);
    File record = recordingBrowser();
    mGui.openManual("manual_", "#Preferences"); // as the Preferences dialog's Help button does
    String url = recorded(record);
    assertTrue(url, url.endsWith("manual_en.html#Preferences"));
    // The recorded address is a file URI. The page it names is read to check that the anchor's id
    // exists in the page itself, not only in the address.
    File page = new File(new URI(url).getPath());
    assertTrue(Files.readString(page.toPath()).contains("id=\"Preferences\""));

    // The default locale is restored in finally, so later tests in the same JVM keep their locale
    // even if the assertion fails.
    Locale locale = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY); // no German manual: the English one opens
    try {
      mGui.openManual("manual_", "#Preferences");
      assertEquals(url, recorded(record));
    } finally {
      Locale.setDefault(locale);
    }
  }

  @Test
  public void browserThatCannotBeStartedIsReported() throws Exception {
    start(false);
    mGui.getSaveParams().mIsDefBrowser = false;
    mGui.getSaveParams().mBrowserPath = ""; // none chosen yet
    // invokeLater is used and not invokeAndWait because the error is a modal dialog, and a call
    // that waits for it would block until the dialog is answered. The test thread finds the pane
    // by its title and answers it instead.
    java.awt.EventQueue.invokeLater(() -> mGui.openManual("manual_", "#Preferences"));
    JOptionPane error = await("the error", () -> PanelFixture.optionPane(GUI.getString("ERROR OPENING HELP PAGE")));
    PanelFixture.answer(error, JOptionPane.OK_OPTION);
  }

  @Test
  public void tipOfTheDayShowsTheCountedTipAndNextTipTheNextOne() throws Exception {
    // Worked example with a file of 10 lines: the counter is written as 9, and the panel shows
    // line index 8, then index 9, then wraps to index 1. After OK the counter file holds "3".
    List<String> tips = Files.readAllLines(new File("doc/tips_en.txt").toPath());
    File counter = new File(PanelFixture.INI_DIR, "tip.txt");
    // The counter is written before start, and start is what creates the folder through writeIni,
    // so the folder is created here first.
    PanelFixture.INI_DIR.mkdirs();
    Files.writeString(counter.toPath(), String.valueOf(tips.size() - 1));
    start(true);
    String title = GUI.getString("TIP OF THE DAY");
    JOptionPane tip = await("the tip", () -> PanelFixture.optionPane(title));
    assertEquals(tips.get(tips.size() - 2), tip.getMessage());
    PanelFixture.answer(tip, GUI.getString("NEXT TIP"));
    tip = await("the next tip", () -> PanelFixture.optionPane(title));
    assertEquals(tips.get(tips.size() - 1), tip.getMessage());
    PanelFixture.answer(tip, GUI.getString("NEXT TIP"));
    // after the last tip the tips start again, on Linux with the second (the first is for Windows)
    tip = await("the tip after the last", () -> PanelFixture.optionPane(title));
    assertEquals(tips.get(1), tip.getMessage());
    PanelFixture.answer(tip, "OK");
    assertEquals("3", Files.readString(counter.toPath()));
  }

  @Test
  public void aboutShowsTheLicenceAndTheBuildNumber() throws Exception {
    start(false);
    // clickMenu runs the click later on the event thread, so the dialog is polled for and not
    // expected at once.
    PanelFixture.clickMenu(mGui, GUI.getString("ABOUT"));
    AboutDialog about = await("the About dialog", () -> PanelFixture.showing(AboutDialog.class));
    String licence = Files.readString(new File("doc/license_en.txt").toPath());
    assertFalse(find(about, JTextArea.class, area -> licence.equals(area.getText())).isEmpty());
    // The expected label is the bundle's text, a space, the first line of buildno.txt and " (".
    // Only this prefix is compared, and it is awaited because the label may be filled after the
    // dialog is shown.
    String build = ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("BUILD ") + " "
        + Files.readAllLines(new File("buildno.txt").toPath()).get(0) + " (";
    await("the build number", () -> !find(about, JLabel.class,
        label -> label.getText() != null && label.getText().startsWith(build)).isEmpty());
  }
}
