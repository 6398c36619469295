package vallania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.TransferHandler;
import javax.swing.TransferHandler.TransferSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drag and drop, OK and Cancel of the keys dialog against the driver stand-in. */
public class KeysOkCancelDialogTest {

  private KeysOkCancelDialog mDlg;
  private ScDevPars mPars = new ScDevPars();

  @Before
  public void setUp() throws Exception {
    TestDaemon.start();
    ScDllWrapper.scConnect2(true, "keys test");
    ScDllWrapper.scGetDevPars(0, mPars);
    mDlg = new KeysOkCancelDialog(null, Dialog.ModalityType.DOCUMENT_MODAL);
    mDlg.setAll(mPars, 0, "DC0001000O");
  }

  @After
  public void tearDown() throws Exception {
    mDlg.dispose();
    ScDllWrapper.scDisconnect();
    TestDaemon.stop();
  }

  private static Component find(Container cont, String name) {
    return PanelFixture.find(cont, Component.class, comp -> name.equals(comp.getName())).get(0);
  }

  private JList list(String name) {
    return (JList) find(mDlg.getContentPane(), name);
  }

  private void click(String name) {
    ((AbstractButton) find(mDlg.getContentPane(), name)).doClick();
  }

  private ScDevPars devicePars() throws Exception {
    ScDevPars pars = new ScDevPars();
    ScDllWrapper.scGetDevPars(0, pars);
    return pars;
  }

  private static boolean drop(JList target, Transferable data) {
    return target.getTransferHandler().importData(new TransferSupport(target, data));
  }

  @Test
  public void droppedFunctionReachesTheDeviceOnOk() throws Exception {
    assertTrue(drop(list("key0"), new StringSelection("User_Function_01")));
    click("ok");
    assertEquals(100, devicePars().mKa.m1);
    assertEquals(100, mPars.mKa.m1); // the panel's parameter set follows
  }

  @Test
  public void movedFunctionLeavesItsKeyInactive() throws Exception {
    short fnc = mPars.mKa.m2;
    JList source = list("key1");
    source.setSelectedIndex(0);
    TransferHandler handler = source.getTransferHandler();
    Transferable data = ((ListTransferHandler) handler).createTransferable(source);
    assertTrue(drop(list("wheel"), data));
    ((ListTransferHandler) handler).exportDone(source, data, TransferHandler.MOVE);
    click("ok");
    assertEquals(0, devicePars().mKa.m2);
    assertEquals(fnc, devicePars().mKa.mWheelLeft);
  }

  @Test
  public void dropOntoTheSourceListIsRefused() {
    JList source = list("key2");
    source.setSelectedIndex(0);
    Transferable data = ((ListTransferHandler) source.getTransferHandler()).createTransferable(source);
    assertFalse(source.getTransferHandler().canImport(new TransferSupport(source, data)));
  }

  @Test
  public void cancelSendsNothingAndTheNextOpeningShowsTheDevice() throws Exception {
    short fnc = devicePars().mKa.m4;
    String shown = (String) list("key3").getModel().getElementAt(0);
    assertTrue(drop(list("key3"), new StringSelection("User_Function_02")));
    click("cancel");
    assertEquals(fnc, devicePars().mKa.m4);
    mDlg.setAll(mPars, 0, "DC0001000O");
    assertEquals(shown, list("key3").getModel().getElementAt(0));
  }

  @Test
  public void slotOfUnknownFunctionKeepsItsNumber() throws Exception {
    mPars.mKa.mWheelSlot[27] = 150; // beyond the (empty) supported-application list
    ScDllWrapper.scSetDevPars(0, mPars);
    mDlg.setAll(mPars, 0, "DC0001000O");
    click("ok");
    assertEquals(150, devicePars().mKa.mWheelSlot[27]);
  }

  @Test
  public void functionNamesFollowTheDevice() {
    String inactive = ResourceBundle.getBundle("vallania/KeysDlgBundle").getString("--Inactive--");
    assertEquals(139, KeysOkCancelDialog.getFuncNameIdx("User_Function_40"));
    assertEquals(-1, KeysOkCancelDialog.getFuncNameIdx(""));
    assertTrue(KeysOkCancelDialog.isFunctionUsable("User_Function_40"));
    assertFalse(KeysOkCancelDialog.isFunctionUsable(inactive));
    assertFalse(KeysOkCancelDialog.isFunctionUsable("No such function"));
    assertFalse(drop(list("key4"), new StringSelection(inactive)));
    assertTrue(mDlg.isEntryInFunctionList("User_Function_01"));
  }
}
