package vallania;

import static org.junit.Assert.fail;

import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/** Starts the panel as ScGui.main() does and takes it down again without System.exit. */
class PanelFixture {

  static final File INI_DIR = new File(System.getProperty("user.home"), ScGui.INI_FILE_DIR);

  /** Writes panel.ini as the panel does on exit, so that it starts with these preferences. */
  static void writeIni(SaveParams params) throws Exception {
    INI_DIR.mkdirs();
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(INI_DIR, "panel.ini")))) {
      out.writeObject(params);
    }
  }

  /** Builds the panel on the event thread as main() does; fails if a message stops it half-way. */
  static ScGui start() throws Exception {
    AtomicReference<ScGui> gui = new AtomicReference<>();
    EventQueue.invokeLater(() -> {
      ScGui frame = new ScGui(new String[0]);
      frame.setVisible(true);
      gui.set(frame);
    });
    return await("the panel", gui::get);
  }

  /**
   * Starts the panel with preferences that show no tip of the day and waits for its device panel; the panel
   * counts its one device only once that panel is shown and filled.
   */
  static ScGui startWithDevicePanel() throws Exception {
    SaveParams prefs = new SaveParams();
    prefs.mIsTipOfTheDay = false;
    writeIni(prefs);
    ScGui gui = start();
    await("the device panel", () -> (gui.isSpcCtrlr() || gui.isGen()) && gui.getDevNum() == 1);
    return gui;
  }

  /** Ends the panel's threads, closes its windows and the connection; the caller stops the daemon. */
  static void stop() throws Exception {
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread instanceof ActionThread) {
        ((ActionThread) thread).stopp();
      } else if (thread instanceof ReadingThread) {
        ((ReadingThread) thread).stopp();
      } else {
        continue;
      }
      thread.join(5000);
    }
    EventQueue.invokeAndWait(() -> {
      for (Window window : Window.getWindows()) {
        if (window.isShowing() || window instanceof ScGui) { // with the frame go the dialogs it owns
          window.dispose();
        }
      }
    });
    try {
      ScDllWrapper.scDisconnect();
    } catch (ScEx e) {
      // not connected
    }
  }

  /** Polls until the condition yields true or a non-null value, at most ten seconds. */
  static <T> T await(String what, Callable<T> cond) throws Exception {
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
      T val = cond.call();
      if (val != null && !Boolean.FALSE.equals(val)) {
        return val;
      }
    }
    fail("timed out waiting for " + what);
    return null;
  }

  static <T extends Window> T showing(Class<T> type) {
    for (Window window : Window.getWindows()) {
      if (type.isInstance(window) && window.isShowing()) {
        return type.cast(window);
      }
    }
    return null;
  }

  /** The showing option pane dialog with the given title, or null. */
  static JOptionPane optionPane(String title) {
    for (Window window : Window.getWindows()) {
      if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
        List<JOptionPane> panes = find(window, JOptionPane.class, pane -> true);
        if (!panes.isEmpty()) {
          return panes.get(0);
        }
      }
    }
    return null;
  }

  /** Answers the option pane as the click on the given button would, on the event thread. */
  static void answer(JOptionPane pane, Object value) throws Exception {
    EventQueue.invokeAndWait(() -> pane.setValue(value));
  }

  static <T extends Component> List<T> find(Component comp, Class<T> type, Predicate<T> cond) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(comp) && cond.test(type.cast(comp))) {
      found.add(type.cast(comp));
    }
    Component[] children = (comp instanceof JMenu) ? ((JMenu) comp).getMenuComponents()
        : (comp instanceof Container) ? ((Container) comp).getComponents() : new Component[0];
    for (Component child : children) {
      found.addAll(find(child, type, cond));
    }
    return found;
  }

  /** Clicks the menu item with the given text later on the event thread (it may open a modal window). */
  static void clickMenu(ScGui gui, String text) {
    JMenuItem item = find(gui.getJMenuBar(), JMenuItem.class, it -> text.equals(it.getText())).get(0);
    EventQueue.invokeLater(item::doClick);
  }

  /**
   * Clicks the device panel's button with the given label later on the event thread (it opens a modal dialog);
   * the returned future is done when the button's action has ended, after the dialog.
   */
  static Future<?> clickPanelButton(ScGui gui, String key) {
    String text = ResourceBundle.getBundle("vallania/MainPanelBundle").getString(key);
    JButton button = find(gui, JButton.class, b -> text.equals(b.getText()) && b.isShowing()).get(0);
    FutureTask<Void> click = new FutureTask<>(button::doClick, null);
    EventQueue.invokeLater(click);
    return click;
  }

  /** Runs the call on the event thread, as a shown window wants, and returns its result. */
  static <T> T onEventThread(Callable<T> call) throws Exception {
    FutureTask<T> task = new FutureTask<>(call);
    EventQueue.invokeAndWait(task);
    return task.get();
  }

  static void click(AbstractButton button) throws Exception {
    EventQueue.invokeAndWait(button::doClick);
  }
}
