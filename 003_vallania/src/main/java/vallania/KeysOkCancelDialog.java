package vallania;

import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScKeyAssignment;
import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Dialog in which the user assigns the device's functions to its 17 keys, to both wheel directions
 * and to the 28 slots of the wheel function launcher, and edits the user functions. Functions are
 * dragged from a tree into one-entry lists (ListTransferHandler); a function dragged from a list
 * back onto the tree leaves the list inactive. OK writes the assignment to the device, Cancel
 * reloads the device's configuration file.
 */
public class KeysOkCancelDialog extends JDialog {

    /**
     * Number of the first of the 40 user functions.
     */
    private static final int USER_FUNC_FIRST = 100;

    /**
     * Wheel slot numbers from here on index the list of supported-application entries.
     */
    private static final int SUPP_APPL_OFFSET = 140;

    /**
     * Number of keys; key i is bit i of a key event.
     */
    private static final int KEY_NUM = 17;

    /**
     * Number of wheel function launcher slots.
     */
    private static final int SLOT_NUM = 28;

    /**
     * Background of the lists of marked keys.
     */
    private static final Color MARK_COLOR = Color.orange;

    /**
     * Shown names of the device's functions, indexed by function number. Filled by setAll(); the
     * static lookups getFuncNameIdx() and isFunctionUsable() work on it.
     */
    private static ArrayList<String> mFuncNames = new ArrayList<String>();

    /**
     * Entries of supported applications (wheel slot numbers >= 140).
     */
    private static ArrayList<MenuItem> mSuppApplItems = new ArrayList<MenuItem>();

    /**
     * Main application.
     */
    private ScGui mAppl;

    /**
     * Parameter set of the device panel; it receives the assignment on OK.
     */
    private ScDevPars mDevParsOrg;

    /**
     * Working copy that the dialog edits.
     */
    private ScDevPars mDevPars;

    /**
     * Device index.
     */
    private int mDevIdx = -1;

    /**
     * Configuration file the working copy belongs to; "" makes the next setAll() reload.
     */
    private String mOldCfgFile = "";

    /**
     * Bits of the keys marked by a key press on the device or by a click on their list.
     */
    private volatile int mMarkedKeys;

    /**
     * Drag and drop between the lists. A drop onto the list the drag started from is refused, since
     * ListTransferHandler would leave that list inactive after such a move.
     */
    private ListTransferHandler mListTransferHandler = new ListTransferHandler() {
        private JComponent mSource;

        @Override
        public Transferable createTransferable(JComponent comp) {
            mSource = comp;
            return super.createTransferable(comp);
        }

        @Override
        public void exportDone(JComponent comp, Transferable trans, int action) {
            mSource = null;
            super.exportDone(comp, trans, action);
        }

        @Override
        public boolean canImport(TransferSupport ts) {
            return ts.getComponent() != mSource && super.canImport(ts);
        }
    };
    private JList[] mKeyLists = new JList[KEY_NUM];
    private JLabel[] mKeyLabels = new JLabel[KEY_NUM];
    private JList mWheelLeftList;
    private JList mWheelRightList;
    private JList[] mSlotLists = new JList[SLOT_NUM];
    private JTree mFuncTree;
    private JPanel mKeysPanel;
    private JButton mEditButton;
    private JButton mCancelButton;
    private JButton mOkButton;

    /**
     * Creates the dialog.
     * @param parent main application
     * @param modality modality of the dialog
     */
    public KeysOkCancelDialog(ScGui parent, Dialog.ModalityType modality) {
        super(parent, modality);
        mAppl = parent;
        initComponents();
        setLocation(mAppl.calcDlgPos(getWidth(), getHeight()));
    }

    /**
     * Returns the number of the function with the given shown name, or -1 if the device has no
     * function of that name.
     * @param funcName shown function name
     * @return function number or -1
     */
    public static short getFuncNameIdx(String funcName) {
        if (funcName == null || funcName.isEmpty()) {
            return -1;
        }
        return (short) mFuncNames.indexOf(funcName);
    }

    /**
     * A function can be assigned if the device has it in this version and it is not the inactive
     * function.
     * @param funcName shown function name
     * @return true if the function can be assigned
     */
    public static boolean isFunctionUsable(String funcName) {
        return getFuncNameIdx(funcName) > 0;
    }

    /**
     * Fills the list of supported-application entries, which wheel slot numbers >= 140 index. The
     * panel has no source for such entries (the driver wrapper offers no call for them and the
     * project ships no list), so the list is left empty and those slots show as unknown.
     * @param appl main application
     * @param parent window of the caller
     * @param isToReport whether the caller wants problems reported (none can occur)
     * @param tree list to fill
     */
    public static void fillSuppApplTree(ScGui appl, Window parent, boolean isToReport, ArrayList<MenuItem> tree) {
        tree.clear();
    }

    /**
     * Tells whether a function of the given shown name exists, so that user function names stay
     * unique.
     * @param name function name
     * @return true if the name is taken
     */
    public boolean isEntryInFunctionList(String name) {
        return getFuncNameIdx(name) >= 0;
    }

    /**
     * Makes the next setAll() reload the device's parameters even while the dialog is showing.
     */
    public void resetOldCfgFile() {
        mOldCfgFile = "";
    }

    /**
     * Passes the device's parameters to the dialog. While the dialog shows the same configuration
     * file of the same device, the user's pending changes are kept.
     * @param devPars parameter set of the device panel
     * @param devIdx device index
     * @param serialNo serial number of the device
     */
    public void setAll(ScDevPars devPars, int devIdx, String serialNo) {
        boolean isToReload = !isVisible() || devIdx != mDevIdx || !devPars.mFileName.equals(mOldCfgFile);

        mDevParsOrg = devPars;
        mDevIdx = devIdx;
        if (!isToReload) {
            return;
        }
        mDevPars = devPars.clone();
        mOldCfgFile = devPars.mFileName;
        setTitle(ResourceBundle.getBundle("vallania/KeysDlgBundle").getString("FUNCTIONS/KEYS/WFL") + " - " + serialNo
                + " - " + devPars.mFileName.substring(devPars.mFileName.lastIndexOf(System.getProperty("file.separator")) + 1));
        // Only the device panel of this class has the keys.
        mKeysPanel.setVisible(mAppl.isSpcCtrlr());
        for (int i = 0; i < KEY_NUM; i++) {
            mKeyLabels[i].setText(mAppl.getFuncEditDlg().getKeyName(i));
        }
        alignLabels(mKeyLabels);
        fillSuppApplTree(mAppl, this, true, mSuppApplItems);
        mFuncNames.clear();
        for (int i = 0; i < mDevPars.mFuncList.length; i++) {
            String name = mDevPars.mFuncList[i].mName;
            mFuncNames.add((i < USER_FUNC_FIRST) ? translate(name) : name);
        }
        fillFuncTree();
        short[] keys = getKeyFuncs(mDevPars.mKa);
        for (int i = 0; i < KEY_NUM; i++) {
            setListEntry(mKeyLists[i], getFuncName(keys[i]));
        }
        setListEntry(mWheelLeftList, getFuncName(mDevPars.mKa.mWheelLeft));
        setListEntry(mWheelRightList, getFuncName(mDevPars.mKa.mWheelRight));
        for (int i = 0; i < SLOT_NUM; i++) {
            setListEntry(mSlotLists[i], getFuncName(mDevPars.mKa.mWheelSlot[i]));
        }
        mMarkedKeys = 0;
        setKeyListColors();
        pack();
    }

    /**
     * Marks the keys pressed on the device: their lists are highlighted and the device lights the
     * first of them. The marks stay after the release until the cap moves (setListColors()).
     * @param keyBits bit mask of the pressed keys
     */
    public void handleKeyEvent(int keyBits) {
        final int bits = keyBits & ((1 << KEY_NUM) - 1);

        if (bits != 0) {
            SwingUtilities.invokeLater(() -> markKeys(bits));
        }
    }

    /**
     * Clears the key marks as soon as a motion sample shows the cap moved.
     * @param stdData motion sample
     */
    public void setListColors(ScStdData stdData) {
        boolean isMoved = stdData.mX != 0 || stdData.mY != 0 || stdData.mZ != 0
                || stdData.mA != 0 || stdData.mB != 0 || stdData.mC != 0;

        if (mMarkedKeys != 0 && isMoved) {
            mMarkedKeys = 0;
            SwingUtilities.invokeLater(() -> markKeys(0));
        }
    }

    /**
     * Returns the bundle's text for a device function name, or the name itself.
     */
    private static String translate(String name) {
        if (name.length() > 2) {
            try {
                return ResourceBundle.getBundle("vallania/KeysDlgBundle").getString(name);
            } catch (MissingResourceException ex) {
            }
        }
        return name;
    }

    /**
     * Returns the shown name of a function number, "unknown" for one the device does not have.
     */
    private String getFuncName(int fncNum) {
        String name = "";

        if (fncNum >= 0 && fncNum < mFuncNames.size()) {
            name = mFuncNames.get(fncNum);
        }
        else if (fncNum >= SUPP_APPL_OFFSET && fncNum - SUPP_APPL_OFFSET < mSuppApplItems.size()) {
            name = mSuppApplItems.get(fncNum - SUPP_APPL_OFFSET).mName;
        }
        return name.isEmpty() ? translate("unknown") : name;
    }

    /**
     * Returns the number of the function shown in a list; an unknown name keeps the old number.
     */
    private short getListFunc(JList list, short oldFncNum) {
        String name = (String) list.getModel().getElementAt(0);
        short fncNum = getFuncNameIdx(name);

        if (name.equals(translate("--Inactive--"))) {
            fncNum = 0;
        }
        return (fncNum >= 0) ? fncNum : oldFncNum;
    }

    private static void setListEntry(JList list, String name) {
        ((DefaultListModel) list.getModel()).setElementAt(name, 0);
    }

    /**
     * Returns the functions of the 17 keys in key bit order.
     */
    private static short[] getKeyFuncs(ScKeyAssignment ka) {
        return new short[] { ka.m1, ka.m2, ka.m3, ka.m4, ka.m5, ka.m6, ka.mCtrl, ka.mAlt, ka.mShift, ka.mEsc,
                             ka.mFront, ka.mRight, ka.mTop, ka.mFit, ka.m2D3D, ka.mPanel, ka.mMenue };
    }

    /**
     * Sets the functions of the 17 keys from an array in key bit order.
     */
    private static void setKeyFuncs(ScKeyAssignment ka, short[] k) {
        ka.m1 = k[0];
        ka.m2 = k[1];
        ka.m3 = k[2];
        ka.m4 = k[3];
        ka.m5 = k[4];
        ka.m6 = k[5];
        ka.mCtrl = k[6];
        ka.mAlt = k[7];
        ka.mShift = k[8];
        ka.mEsc = k[9];
        ka.mFront = k[10];
        ka.mRight = k[11];
        ka.mTop = k[12];
        ka.mFit = k[13];
        ka.m2D3D = k[14];
        ka.mPanel = k[15];
        ka.mMenue = k[16];
    }

    /**
     * Marks the given keys (0 clears the marks) and lets the device light the first of them.
     */
    private void markKeys(int keyBits) {
        mMarkedKeys = keyBits;
        setKeyListColors();
        mAppl.markKey((keyBits == 0) ? -2 : Integer.numberOfTrailingZeros(keyBits));
    }

    private void setKeyListColors() {
        for (int i = 0; i < KEY_NUM; i++) {
            mKeyLists[i].setBackground(((mMarkedKeys >> i) & 1) != 0 ? MARK_COLOR : UIManager.getColor("List.background"));
        }
    }

    /**
     * Rebuilds the function tree: device functions and user functions, without the inactive
     * function and without the numbers the device does not have.
     */
    private void fillFuncTree() {
        ResourceBundle res = ResourceBundle.getBundle("vallania/KeysDlgBundle"); // NOI18N
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(res.getString("FUNCTIONS"));
        DefaultMutableTreeNode devNode = new DefaultMutableTreeNode(res.getString("DEVICE FUNCTIONS"));
        DefaultMutableTreeNode userNode = new DefaultMutableTreeNode(res.getString("USER FUNCTIONS"));

        for (int i = 1; i < mFuncNames.size(); i++) {
            if (!mFuncNames.get(i).isEmpty()) {
                ((i < USER_FUNC_FIRST) ? devNode : userNode).add(new DefaultMutableTreeNode(mFuncNames.get(i)));
            }
        }
        root.add(devNode);
        root.add(userNode);
        mFuncTree.setModel(new DefaultTreeModel(root));
        for (int row = 0; row < mFuncTree.getRowCount(); row++) {
            mFuncTree.expandRow(row);
        }
        mEditButton.setEnabled(false);
    }

    /**
     * Returns the number of the user function selected in the tree, or -1.
     */
    private int getSelectedUserFunc() {
        TreePath path = mFuncTree.getSelectionPath();
        int fncNum = (path == null || path.getPathCount() != 3) ? -1 : getFuncNameIdx(path.getLastPathComponent().toString());

        return (fncNum >= USER_FUNC_FIRST) ? fncNum : -1;
    }

    /**
     * Edits the selected user function in the function editor; a new name replaces the old one in
     * the tree and in every list.
     */
    private void editUserFunction() {
        int fncNum = getSelectedUserFunc();

        if (fncNum < 0) {
            return;
        }
        String oldName = mFuncNames.get(fncNum);
        FuncEditOkCancelDialog dlg = mAppl.getFuncEditDlg();
        dlg.setFunc(mFuncNames, mDevPars.mFuncList[fncNum], fncNum - USER_FUNC_FIRST + 1);
        dlg.setVisible(true);
        if (dlg.getReturnStatus() == FuncEditOkCancelDialog.RET_OK) {
            String newName = mDevPars.mFuncList[fncNum].mName;
            // The editor makes the name unique only when its name field loses the focus, which a
            // quick click on its OK can outrun; a name shared with another function would make
            // that function's number be assigned instead.
            if (newName.isEmpty()) {
                newName = String.format("User_Function_%02d", fncNum - USER_FUNC_FIRST + 1);
            }
            while (getFuncNameIdx(newName) >= 0 && getFuncNameIdx(newName) != fncNum) {
                newName += "'";
            }
            mDevPars.mFuncList[fncNum].mName = newName;
            mFuncNames.set(fncNum, newName);
            ArrayList<JList> lists = new ArrayList<JList>(java.util.Arrays.asList(mKeyLists));
            lists.addAll(java.util.Arrays.asList(mSlotLists));
            lists.add(mWheelLeftList);
            lists.add(mWheelRightList);
            for (JList list : lists) {
                if (oldName.equals(list.getModel().getElementAt(0))) {
                    setListEntry(list, newName);
                }
            }
            fillFuncTree();
        }
    }

    /**
     * Writes the assignment to the device and into the panel's parameter set, then closes.
     */
    private void mOkButtonActionPerformed(ActionEvent evt) {
        ScDevPars pars = mDevParsOrg.clone();
        ScKeyAssignment ka = mDevPars.mKa;
        short[] keys = getKeyFuncs(ka);

        for (int i = 0; i < KEY_NUM; i++) {
            keys[i] = getListFunc(mKeyLists[i], keys[i]);
        }
        setKeyFuncs(ka, keys);
        ka.mWheelLeft = getListFunc(mWheelLeftList, ka.mWheelLeft);
        ka.mWheelRight = getListFunc(mWheelRightList, ka.mWheelRight);
        for (int i = 0; i < SLOT_NUM; i++) {
            ka.mWheelSlot[i] = getListFunc(mSlotLists[i], ka.mWheelSlot[i]);
        }
        pars.mKa = ka.clone();
        pars.mFuncList = mDevPars.clone().mFuncList;
        try {
            ScDllWrapper.scSetDevPars(mDevIdx, pars);
        } catch (ScEx ex) {
            ResourceBundle res = ResourceBundle.getBundle("vallania/KeysDlgBundle"); // NOI18N
            JOptionPane.showMessageDialog(this, res.getString("SETTING PARAMETERS FAILED!") + "\n" + ex,
                    res.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        mDevParsOrg.mKa = pars.mKa;
        mDevParsOrg.mFuncList = pars.mFuncList;
        doClose();
    }

    /**
     * Drops the changes: the device and the panel reload the configuration file.
     */
    private void mCancelButtonActionPerformed(ActionEvent evt) {
        mAppl.resetDevPars();
        doClose();
    }

    private void doClose() {
        markKeys(0);
        setVisible(false);
        dispose();
    }

    /**
     * Creates a one-entry list that takes functions by drag and drop.
     */
    private JList createFuncList(String name, String toolTip) {
        DefaultListModel model = new DefaultListModel();
        JList list = new JList(model);

        model.addElement("");
        list.setName(name);
        list.setVisibleRowCount(1);
        list.setPrototypeCellValue("LCD brightness slider");
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setDragEnabled(true);
        list.setDropMode(DropMode.ON);
        list.setTransferHandler(mListTransferHandler);
        list.setBorder(BorderFactory.createLineBorder(Color.gray));
        list.setToolTipText(toolTip);
        return list;
    }

    /**
     * Gives all labels the width of the widest, so that their lists line up.
     */
    private static void alignLabels(JLabel[] labels) {
        int width = 0;

        for (JLabel label : labels) {
            label.setPreferredSize(null);
            width = Math.max(width, label.getPreferredSize().width);
        }
        for (JLabel label : labels) {
            label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
        }
    }

    /**
     * Puts a label and its list side by side.
     */
    private static JPanel createEntryPanel(JLabel label, JList list) {
        JPanel panel = new JPanel(new BorderLayout(3, 0));

        label.setHorizontalAlignment(SwingConstants.RIGHT);
        label.setLabelFor(list);
        panel.add(label, BorderLayout.WEST);
        panel.add(list, BorderLayout.CENTER);
        return panel;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        ResourceBundle res = ResourceBundle.getBundle("vallania/KeysDlgBundle"); // NOI18N
        String listTip = res.getString("DRAG A FUNCTION FROM THE TREE ONTO THIS ENTRY. DRAG IT BACK TO REMOVE IT.");
        GridBagConstraints gbc;

        setTitle(res.getString("FUNCTIONS/KEYS/WFL"));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                mCancelButtonActionPerformed(null);
            }
        });
        getContentPane().setLayout(new GridBagLayout());

        // TcRenderer needs a text in every node, also in the root of the still empty tree.
        mFuncTree = new JTree(new DefaultMutableTreeNode(res.getString("FUNCTIONS")));
        mFuncTree.setRootVisible(false);
        mFuncTree.setShowsRootHandles(true);
        mFuncTree.setCellRenderer(new TcRenderer(mSuppApplItems));
        ToolTipManager.sharedInstance().registerComponent(mFuncTree);
        mFuncTree.setDragEnabled(true);
        mFuncTree.setDropMode(DropMode.ON);
        mFuncTree.setTransferHandler(new TreeTransferHandler());
        mFuncTree.addTreeSelectionListener(evt -> mEditButton.setEnabled(getSelectedUserFunc() >= 0));
        mFuncTree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() > 1) {
                    editUserFunction();
                }
            }
        });
        JScrollPane treeScrollPane = new JScrollPane(mFuncTree);
        treeScrollPane.setPreferredSize(new Dimension(250, 300));
        mEditButton = new JButton(res.getString("EDIT USER FUNCTION ..."));
        mEditButton.setToolTipText(res.getString("EDITS THE USER FUNCTION SELECTED IN THE TREE."));
        mEditButton.addActionListener(evt -> editUserFunction());
        JPanel funcPanel = new JPanel(new BorderLayout(0, 5));
        funcPanel.setBorder(BorderFactory.createTitledBorder(res.getString("FUNCTIONS")));
        funcPanel.add(treeScrollPane, BorderLayout.CENTER);
        funcPanel.add(mEditButton, BorderLayout.SOUTH);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 4;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(funcPanel, gbc);

        mKeysPanel = new JPanel(new GridLayout(0, 3, 5, 2));
        mKeysPanel.setBorder(BorderFactory.createTitledBorder(res.getString("KEYS")));
        for (int i = 0; i < KEY_NUM; i++) {
            final int keyBits = 1 << i;
            mKeyLabels[i] = new JLabel(String.valueOf(i + 1));
            mKeyLists[i] = createFuncList("key" + i, listTip);
            mKeyLists[i].addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent evt) {
                    markKeys(keyBits);
                }
            });
            mKeysPanel.add(createEntryPanel(mKeyLabels[i], mKeyLists[i]));
        }
        JPanel wheelPanel = new JPanel(new GridLayout(1, 2, 5, 2));
        wheelPanel.setBorder(BorderFactory.createTitledBorder(res.getString("WHEEL")));
        // Both wheel lists carry the name ListTransferHandler knows the wheel by.
        mWheelLeftList = createFuncList("wheel", listTip);
        mWheelRightList = createFuncList("wheel", listTip);
        wheelPanel.add(createEntryPanel(new JLabel(res.getString("WHEEL LEFT")), mWheelLeftList));
        wheelPanel.add(createEntryPanel(new JLabel(res.getString("WHEEL RIGHT")), mWheelRightList));
        JPanel slotPanel = new JPanel(new GridLayout(0, 4, 5, 2));
        slotPanel.setBorder(BorderFactory.createTitledBorder(res.getString("WHEEL FUNCTION LAUNCHER")));
        JLabel[] slotLabels = new JLabel[SLOT_NUM];
        for (int i = 0; i < SLOT_NUM; i++) {
            slotLabels[i] = new JLabel(String.valueOf(i + 1));
            mSlotLists[i] = createFuncList("slot" + i, listTip);
            slotPanel.add(createEntryPanel(slotLabels[i], mSlotLists[i]));
        }
        alignLabels(mKeyLabels);
        alignLabels(slotLabels);
        JPanel[] assignPanels = { mKeysPanel, wheelPanel, slotPanel };
        for (int i = 0; i < assignPanels.length; i++) {
            gbc = new GridBagConstraints();
            gbc.gridx = 1;
            gbc.gridy = i;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            gbc.insets = new Insets(5, 0, 0, 5);
            getContentPane().add(assignPanels[i], gbc);
        }

        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        mCancelButton = new JButton(res.getString("CANCEL"));
        mCancelButton.setName("cancel");
        mCancelButton.addActionListener(evt -> mCancelButtonActionPerformed(evt));
        buttonPanel.add(mCancelButton);
        mOkButton = new JButton(res.getString("OK"));
        mOkButton.setName("ok");
        mOkButton.setToolTipText(res.getString("WRITES THE ASSIGNMENT TO THE DEVICE."));
        mOkButton.addActionListener(evt -> mOkButtonActionPerformed(evt));
        buttonPanel.add(mOkButton);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(5, 0, 5, 5);
        getContentPane().add(buttonPanel, gbc);

        pack();
    }

    /**
     * Lets functions be dragged out of the tree, and takes back a function dragged out of a list,
     * which ListTransferHandler then shows as inactive.
     */
    private class TreeTransferHandler extends TransferHandler {

        /**
         * Set while a drag starts from the tree, so the tree does not take its own functions.
         */
        private boolean mIsExporting;

        @Override
        public int getSourceActions(JComponent comp) {
            return COPY;
        }

        @Override
        protected Transferable createTransferable(JComponent comp) {
            TreePath path = mFuncTree.getSelectionPath();

            if (path == null || path.getPathCount() != 3) {
                return null;
            }
            mIsExporting = true;
            return new StringSelection(path.getLastPathComponent().toString());
        }

        @Override
        protected void exportDone(JComponent comp, Transferable trans, int action) {
            mIsExporting = false;
        }

        @Override
        public boolean canImport(TransferSupport ts) {
            return !mIsExporting && ts.isDataFlavorSupported(DataFlavor.stringFlavor);
        }

        @Override
        public boolean importData(TransferSupport ts) {
            return canImport(ts);
        }
    }
}
