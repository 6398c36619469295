package vallania;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Class to handle drag and drop event in the keys panel
 */
class ListTransferHandler extends TransferHandler {



    @Override
    public int getSourceActions(JComponent comp) {
        // The list allows both moving and copying its entry.
        return MOVE |  COPY;
    }


    /**
    * Creates a transferable object holding the selected value of the list.
    *
    * @param comp component connected to the selected item
    * @return Transferable object containing the selected string
    */
  @Override
  public Transferable createTransferable (JComponent comp) {
    JList list = (JList)comp;
    // With nothing selected getSelectedValue() returns null, so the selection holds a null string.
    String val = (String) list.getSelectedValue();
    return new StringSelection(val);
  }


  /**
   * Handles moving list element from scroll pane after target method has
   * completed execution.
   *
   * @param comp component object involved
   * @param trans transferable object to be processed
   * @param action action for transferable
   */
  @Override
  public void exportDone(JComponent comp, Transferable trans, int action) {
    JList list = (JList)comp;

    DefaultListModel listModel =
      (DefaultListModel) list.getModel();
    String inactiveStr = ResourceBundle.getBundle("vallania/KeysDlgBundle").getString("--Inactive--");


    if (action == MOVE) {
      // After a move the source's first entry becomes the "Inactive" text; a copy leaves the
      // source as it is.
      listModel.setElementAt(inactiveStr, 0); // display "Inactive" in source if function is moved away
    }
    list.clearSelection();    // clear selection when drag is stopped
  }


  /**
   * Returns <code>true</code> if the dragged string is a usable function,
   * has a valid function index and the target component is enabled.
   * Returns <code>false</code> otherwise.
   *
   * @param ts component to analyze
   * @return <code>true</code> if the data can be dropped
   */
  @Override
  public boolean canImport(TransferSupport ts) {
    boolean retVal = false;
    Component comp = ts.getComponent();
    Transferable trans = ts.getTransferable();
    String name = comp.getName();
    boolean isWheel;

    // A component named "wheel" is taken as the wheel list.
    isWheel = (name != null && name.equals("wheel")) ? true : false;  // identifies if target is wheel
    boolean isDataFlavorSupported = ts.isDataFlavorSupported(DataFlavor.stringFlavor) ? true : false;

    boolean isPreferenceAbleToDrop;
    try {
      String str = (String) trans.getTransferData(DataFlavor.stringFlavor);

      // "Inactive" function can not be put in target list
      isPreferenceAbleToDrop = KeysOkCancelDialog.isFunctionUsable(str);

      short idx = KeysOkCancelDialog.getFuncNameIdx(str);  // get identifier of function name

     // return value of canImport() calculated here:
     retVal = isDataFlavorSupported && isPreferenceAbleToDrop &&
              comp.isEnabled() && (idx >= 0);
    } catch (UnsupportedFlavorException ex) {
    } catch (IOException ex) {
    }
    // If reading the data fails the drop is refused, since retVal is still false.
    return retVal;
  }


  /**
   * Sets the dragged string as the first element of the target list.
   * Returns <code>true</code> if the data was imported.
   * Returns <code>false</code> otherwise.
   *
   * @param ts component about which to return information
   * @return <code>true</code> if the data was imported
   */
  @Override
  public boolean importData(TransferSupport ts) {
    // Runs the same checks as canImport() again, since the data could have changed since the drag
    // was checked.
    if (!canImport(ts)) {   // if not OK return false
      return false;
    }
    Transferable trans = ts.getTransferable();
    try {
      String str = (String) trans.getTransferData(DataFlavor.stringFlavor);
      JList list = (JList) ts.getComponent();
      DefaultListModel listModel = (DefaultListModel) list.getModel();
      // Replaces the first entry of the target list; the list must already hold one entry or
      // setElementAt() throws.
      listModel.setElementAt(str, 0);
      list.clearSelection(); // deselect source after data is transfered

      return true;
    } catch (UnsupportedFlavorException ex) {
    } catch (IOException ex) {
    }
    return false;
  }

}
