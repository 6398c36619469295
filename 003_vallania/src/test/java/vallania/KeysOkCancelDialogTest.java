/*
 * Opens the keys dialog through the device panel's button and checks how it shows key and wheel
 * assignments and how it changes them. open keeps the future that clickPanelButton returns. The
 * dialog is modal, so the button's action only ends after OK or Cancel, and click waits on that
 * future; the device is read only after the panel has finished its work. Drag and drop is done by
 * calling the lists' transfer handlers directly on the event thread, without mouse events. close
 * presses Cancel when a test leaves the dialog open, so the next test starts without it.
 */
package vallania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vallania.PanelFixture.await;
import static vallania.PanelFixture.showing;

import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.TransferHandler.TransferSupport;

import org.junit.After;
import org.junit.Test;

/** The keys dialog as the panel's Functions/Keys/WFL button opens it: drag and drop, OK and Cancel. */
public class KeysOkCancelDialogTest extends DevicePanelTest {

  private KeysOkCancelDialog mDlg;
  /**
   * The future of the panel button's action; open sets it and click waits on it.
   */
  private Future<?> mOpening;

  @After
  public void close() throws Exception {
    // mDlg is null when a test fails before open, and a dialog already closed by OK or Cancel
    // needs no second click.
    if (mDlg != null && mDlg.isShowing()) {
      click("cancel");
    }
  }

  private void open() throws Exception {
    mOpening = PanelFixture.clickPanelButton(sGui, "FUNCTIONS/KEYS/WFL ...");
    mDlg = await("the keys dialog", () -> showing(KeysOkCancelDialog.class));
  }

  private Component find(String name) {
    // Components are found by name; get(0) throws IndexOutOfBoundsException when no component has
    // that name.
    return PanelFixture.find(mDlg.getContentPane(), Component.class, comp -> name.equals(comp.getName())).get(0);
  }

  private JList list(String name) {
    return (JList) find(name);
  }

  /**
   * Clicks the dialog's OK or Cancel, which close the modal dialog, and waits for the panel's button action,
   * which goes on after it.
   */
  private void click(String name) throws Exception {
    PanelFixture.click((AbstractButton) find(name));
    // get throws TimeoutException if the button's action has not ended within ten seconds.
    mOpening.get(10, TimeUnit.SECONDS);
  }

  /** The name that the dialog shows for a function of the device. */
  private static String shown(ScDevPars pars, int func) {
    // mFuncList is indexed by function number. A name with an entry in KeysDlgBundle is shown
    // translated, any other name as it stands.
    String name = pars.mFuncList[func].mName;
    ResourceBundle names = ResourceBundle.getBundle("vallania/KeysDlgBundle");
    return names.containsKey(name) ? names.getString(name) : name;
  }

  private static boolean drop(JList target, Transferable data) throws Exception {
    // importData returns whether the list accepted the drop. It runs on the event thread because
    // the dialog is shown.
    return PanelFixture.onEventThread(() -> target.getTransferHandler().importData(new TransferSupport(target, data)));
  }

  /** Selects the list's entry and returns what a drag of it carries. */
  private static Transferable drag(JList source) throws Exception {
    return PanelFixture.onEventThread(() -> {
      // The drag is made from the list's first entry, selected here before createTransferable is
      // called.
      source.setSelectedIndex(0);
      return ((ListTransferHandler) source.getTransferHandler()).createTransferable(source);
    });
  }

  @Test
  public void showsTheDevicesAssignmentAndOkSendsADroppedFunction() throws Exception {
    ScDevPars pars = device();
    open();
    assertTrue(mDlg.getTitle().contains(" - DC0001000O - "));
    assertEquals(shown(pars, pars.mKa.mWheelLeft), list("wheel").getModel().getElementAt(0));
    assertEquals(shown(pars, pars.mKa.m1), list("key0").getModel().getElementAt(0));
    // A drop can carry just a function name as a plain string.
    assertTrue(drop(list("key0"), new StringSelection("User_Function_01")));
    click("ok");
    assertEquals(100, device().mKa.m1);
    assertEquals(100, PanelFixture.find(sGui, KometDeLuxePanel.class, p -> true).get(0).getDevPars().mKa.m1); // the panel's parameter set follows
  }

  @Test
  public void movedFunctionLeavesItsKeyInactive() throws Exception {
    open();
    JList source = list("key1");
    // Lists are numbered from zero and key fields from one: list key1 shows mKa.m2, as key0 shows
    // mKa.m1 above.
    short fnc = device().mKa.m2;
    Transferable data = drag(source);
    assertTrue(drop(list("wheel"), data));
    // exportDone with MOVE is how a real drag ends. Calling it is what clears the source key,
    // which the test then expects to read 0 on the device.
    EventQueue.invokeAndWait(() -> ((ListTransferHandler) source.getTransferHandler()).exportDone(source, data,
        TransferHandler.MOVE));
    click("ok");
    assertEquals(0, device().mKa.m2);
    assertEquals(fnc, device().mKa.mWheelLeft);
  }

  @Test
  public void dropOntoTheSourceListIsRefused() throws Exception {
    open();
    JList source = list("key2");
    Transferable data = drag(source);
    // A function dragged from a list cannot be dropped back onto that same list.
    assertFalse(source.getTransferHandler().canImport(new TransferSupport(source, data)));
  }

  @Test
  public void cancelSendsNothingAndTheNextOpeningShowsTheDevice() throws Exception {
    // The value is read before open, so the test can check that Cancel left it unchanged.
    short fnc = device().mKa.m4;
    open();
    String shown = (String) list("key3").getModel().getElementAt(0);
    assertTrue(drop(list("key3"), new StringSelection("User_Function_02")));
    click("cancel");
    assertEquals(fnc, device().mKa.m4);
    // The second opening must show the device's assignment and not the function dropped into the
    // cancelled dialog.
    open();
    assertEquals(shown, list("key3").getModel().getElementAt(0));
  }

  @Test
  public void slotOfUnknownFunctionKeepsItsNumber() throws Exception {
    ScDevPars pars = device();
    pars.mKa.mWheelSlot[27] = 150; // beyond the (empty) supported-application list
    ScDllWrapper.scSetDevPars(0, pars);
    // The event makes the panel read the changed parameters before the dialog opens with them.
    event(131074); // the device's parameters changed
    open();
    click("ok");
    // OK writes the slots back, and this slot must keep 150 even though the dialog has no function
    // for it.
    assertEquals(150, device().mKa.mWheelSlot[27]);
  }

  @Test
  public void functionNameAtItsLimitTakesNoPaste() throws Exception {
    open();
    JTree tree = PanelFixture.find(mDlg, JTree.class, t -> true).get(0);
    String edit = ResourceBundle.getBundle("vallania/KeysDlgBundle").getString("EDIT USER FUNCTION ...");
    AbstractButton button = PanelFixture.find(mDlg, AbstractButton.class, b -> edit.equals(b.getText())).get(0);
    EventQueue.invokeAndWait(() -> tree.setSelectionRow(tree.getRowCount() - 1)); // the last user function
    // invokeLater is used because the function editor is modal and doClick would not return until
    // it closes.
    EventQueue.invokeLater(button::doClick);
    FuncEditOkCancelDialog editor = await("the function editor", () -> showing(FuncEditOkCancelDialog.class));
    JTextField name = PanelFixture.find(editor, JTextField.class, f -> true).get(0);
    // A name of 31 characters, which this test treats as the limit, so that any paste would make
    // it too long.
    String full = "User_Function_with_31_character";
    EventQueue.invokeAndWait(() -> {
      name.setText(full);
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("_more"), null);
    });
    try {
      // Ctrl+V pressed again while Ctrl is still held from a paste before
      FutureTask<Void> press = new FutureTask<>(() -> name.dispatchEvent(new KeyEvent(name, KeyEvent.KEY_PRESSED,
          System.currentTimeMillis(), KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_V, KeyEvent.CHAR_UNDEFINED)), null);
      // The key press is dispatched later on the event thread because the error it causes is a
      // modal pane. The FutureTask lets the test wait for the dispatch to return once the pane is
      // answered.
      EventQueue.invokeLater(press);
      String error = ResourceBundle.getBundle("vallania/FncEdtDlgBundle").getString("EDIT ERROR");
      PanelFixture.answer(await("the error", () -> PanelFixture.optionPane(error)), JOptionPane.OK_OPTION);
      press.get(10, TimeUnit.SECONDS);
      // The name must be unchanged after the refused paste.
      assertEquals(full, PanelFixture.onEventThread(name::getText));
    } finally {
      // The editor is cancelled in finally, so a failure leaves no modal editor open for close to
      // run into.
      PanelFixture.click(PanelFixture.find(editor, AbstractButton.class, b -> "CancelButton".equals(b.getName())).get(0));
    }
  }

  @Test
  public void functionNamesFollowTheDevice() throws Exception {
    open();
    String inactive = ResourceBundle.getBundle("vallania/KeysDlgBundle").getString("--Inactive--");
    assertEquals(139, KeysOkCancelDialog.getFuncNameIdx("User_Function_40"));
    assertEquals(-1, KeysOkCancelDialog.getFuncNameIdx(""));
    // A user function's name can be used, while the inactive entry and unknown names cannot.
    assertTrue(KeysOkCancelDialog.isFunctionUsable("User_Function_40"));
    assertFalse(KeysOkCancelDialog.isFunctionUsable(inactive));
    assertFalse(KeysOkCancelDialog.isFunctionUsable("No such function"));
    // The inactive entry can't be dropped onto a key.
    assertFalse(drop(list("key4"), new StringSelection(inactive)));
    // isEntryInFunctionList is an instance method, so it needs the open dialog.
    assertTrue(mDlg.isEntryInFunctionList("User_Function_01"));
  }
}
