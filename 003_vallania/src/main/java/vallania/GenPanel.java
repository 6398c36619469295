package vallania;

import de.spacecontrol.sc.dllwrapper.ScDevInfo;
import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * <p>The panel for the generic devices.</p>
 *
 */
public class GenPanel extends javax.swing.JPanel implements DevPanelIfc
{
    public static final int KEY_NUM = 17;
    private ScGui mApp;
    private ScDevInfo mDevInfo;
    private ScDevPars mDevPars;
    private ScDevPars mDevParsOrg;
    private File mCurrentDirectory;
    private boolean mIsSerNoOk;


    private byte[] mLedsBuf = new byte[33];
    private BasicSettingsPanel mBasicSettingsPanel;
    private JPanel mDataPanel;
    private DemoDrawPanel mDemoDrawPanel;
    private JPanel mDemoPanel;
    private JLabel mDescrLabel;
    private JTextField mDescrTextField;
    private JTabbedPane mDevTabbedPane;
    private JPanel mDevTypePanel;
    private DiveButtonsPanel mDiveButtonsPanel;
    private JLabel mEduLabel1;
    private JLabel mEduLabel2;
    private JLabel mFileNameLabel;
    private JTextField mFileNameTextField;
    private JLabel mKometLabel;
    private JPanel mNamePanel;
    private JLabel mNoResaleLabel;
    private PicGenPanel mPicGenPanel;
    private javax.swing.JPanel mPicPanel;
    private JSeparator mSeparator;
    private JLabel mSerNoLabel;
    private JTextField mSerNoTextField;
    private JCheckBox mShowGridCheckBox;
    private StdButtonsPanel mStdButtonsPanel;
    private JLabel mStdDataLabel;


    /**
     * Returns the mApp.
     */
    public ScGui getAppl()
    {
        return mApp;
    }


    /**
     * Returns the mDevPars.
     */
    public ScDevPars getDevPars()
    {
        return mDevPars;
    }


    /**
     * Returns the mDevInfo.
     */
    public ScDevInfo getDevInfo()
    {
        return mDevInfo;
    }


    /**
     * Returns the number of the device.
     */
    public int getDevIdx()
    {
        return mDevInfo.mId;
    }


    /**
     * Returns the mBasicSettingsPanel.
     */
    public BasicSettingsPanel getBasicSettingsPanel()
    {
        return mBasicSettingsPanel;
    }


    /**
     * Returns the mCurrentDirectory.
     */
    public File getCurrentDirectory()
    {
        return mCurrentDirectory;
    }


    /**
     * Gets the flag if the serial number is ok or not.
     * @return the mIsSerNoOk.
     */
    public boolean getIsSerNoOk()
    {
        return mIsSerNoOk;
    }


    /**
     * Sets the checkbox for translations.
     * @param selected true for translations, false else.
     */
    public void setTraCheckbox(boolean selected)
    {
        mBasicSettingsPanel.setTraCheckbox(selected);
    }


    /**
     * Sets the checkbox for rotations.
     * @param selected true for rotations, false else.
     */
    public void setRotCheckbox(boolean selected)
    {
        mBasicSettingsPanel.setRotCheckbox(selected);
    }


    /**
     * Sets the mCurrentDirectory.
     * @param currentDirectory The mCurrentDirectory to set.
     */
    public void setCurrentDirectory(File currentDirectory)
    {
        mCurrentDirectory = currentDirectory;
    }


    /**
     * Confirms the device parameters against the original ones.
     */
    public void confirmDevPars()
    {
        // The application receives the device id together with the snapshot taken in the
        // constructor and the current, possibly edited, parameters.
        mApp.confirmDevPars(mDevInfo.mId, mDevParsOrg, mDevPars);
    }


    /**
     * Sets the error string to show the message as a hint.
     * @param errStr The error string to set.
     */
    public void setErrStr(String errStr)
    {
        mPicGenPanel.setErrStr(errStr);
    }


    /**
     * Gets the error string.
     * @return The error string.
     */
    public String getErrStr()
    {
        return mPicGenPanel.getErrStr();
    }


    /**
     * Counts the error message counter down and returns it.
     * @return The error message counter.
     */
    public int decErrStrCnt()
    {
        return mPicGenPanel.decErrStrCnt();
    }


    /**
     * Counts the wheel message counter down and returns it.
     * @return The wheel message counter.
     */
    public int decWheelCnt()
    {
        return mPicGenPanel.decWheelCnt();
    }


    /**
     * Performs the respective action if the wheel radio button changed state.
     * @param wheel The wheel value.
     * @param button The button value.
     */
    public void doWheelRadioButAction(short wheel, short button)
    {
        mBasicSettingsPanel.doWheelRadioButAction(wheel, button);
    }


    /**
     * Nothing to change for the generic devices.
     */
    public void changeRhmSetting()
    {
    }


    /**
     * Sets the movement mode of the demo.
     * @param moveMode The movement mode.
     */
    public void setMoveMode(int moveMode)
    {
        mDemoDrawPanel.setMoveMode(moveMode);
    }


    /**
     * Toggles the design of the basic settings sub-panel.
     */
    public void toggleBasicSettingsPanelDesign()
    {
        mBasicSettingsPanel.toggleBasicSettingsPanelDesign();
    }


    /**
     * Sets the preferred size of the tabbed pane.
     * @param width The width.
     * @param height The height.
     */
    public void setDevTabbedPanePreferredSize(int width, int height)
    {
        mDevTabbedPane.setPreferredSize(new Dimension(width, height));
    }


    /**
     * Creates new form GenPanel.
     * @param app The main application.
     * @param devInfo Info about the device.
     * @param devPars The device properties.
     * @throws de.spacecontrol.sc.dllwrapper.ScEx in case of error.
     */
    public GenPanel(ScGui app, ScDevInfo devInfo, ScDevPars devPars) throws ScEx
    {
        // The generated components must exist before anything below. Every later step writes into
        // them, and they are null until this call.
        initComponents();
        mApp = app;
        // The panel works on its own clones. Edits made here do not reach the caller's objects
        // until confirmDevPars() hands them to the application.
        mDevInfo = devInfo.clone();
        mDevPars = devPars.clone();
        boolean isGridVisible = mApp.getSaveParams().mIsGridToShow;

        mCurrentDirectory = new File(mApp.getCfgFileDir(mDevInfo.mId));

        mDescrTextField.setText(devInfo.mDescrptn);
        mSerNoTextField.setText(devInfo.mSerialNo);

        // Adapt the GUI.
        mBasicSettingsPanel.hideLcdSlider();
        mBasicSettingsPanel.setApp(mApp);
        mBasicSettingsPanel.setDevIdx(mDevInfo.mId);
        mDiveButtonsPanel.setApp(mApp);
        mStdButtonsPanel.setDevPanel(this);
        mStdButtonsPanel.setDevIdx(devInfo.mId);

        // Keep the current values in mDevParsOrg to consult if the user wants to undo his changes.
        mDevParsOrg = mDevPars.clone();

        mIsSerNoOk = isSerialNoOk(mDevInfo.mSerialNo);

        // The tab indices follow the addTab order in initComponents: 0 is the device tab and 1 is
        // the demo tab. Reordering the tabs needs these indices changed too.
        mDevTabbedPane.setMnemonicAt(0, KeyEvent.VK_E);  // 'E', first the alt key must be pressed
        mDevTabbedPane.setMnemonicAt(1, KeyEvent.VK_M);  // 'M'
        mDevTabbedPane.setToolTipTextAt(0, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("DISPLAYS THE CONNECTED DEVICE."));
        mDevTabbedPane.setToolTipTextAt(1, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("DISPLAYS THE CUBE DEMO. PRESS 'G' TO HIDE OR SHOW THE GRID."));

        // The picture needs mDevInfo, so this call has to come after the clone above.
        loadPicture();

        setDevPars(mDevPars);


        // This only sets the checkbox, and setSelected fires no ActionListener. The demo panel's
        // own grid state is not touched here; it changes only through setGridVisible.
        mShowGridCheckBox.setSelected(isGridVisible);

        int nrmMode = 1;
        // The sixth character of the serial number selects the variant. A serial number shorter
        // than 6 characters throws StringIndexOutOfBoundsException here. This happens after the
        // panel is already partly set up.
        char serDev = mDevInfo.mSerialNo.charAt(5);
        boolean isMR = (serDev == 'B') || (serDev == 'C') || (serDev == 'D');
        if (isMR)
        {
            nrmMode = 0;
        }

        boolean showEdu     = (serDev == 'E') || (serDev == 'C');
        // The no-resale label is also shown for any serial number whose checksum failed, whatever
        // its sixth character.
        boolean hideResale  = (serDev == 'N') || (serDev == 'D');
               hideResale = hideResale || (!mIsSerNoOk);

        mEduLabel2.setVisible(showEdu);
        mEduLabel1.setVisible(showEdu);
        mNoResaleLabel.setVisible(hideResale);
    }


    /**
     * Checks if the serial number is ok or not.
     * Serial numbers starting with 'M' or 'D' carry a checksum letter as last character.
     * @param serNo The serial number.
     * @return True if the serial number is OK, false else.
     */
    private boolean isSerialNoOk(String serNo)
    {
        // A serial number with a leading 'M' or 'D' passes only if its last character equals the
        // checksum letter built below. Any other serial number always passes. An empty string
        // throws StringIndexOutOfBoundsException at charAt(0). A one-character string gives a sum
        // of 0 and so a checksum of 'A'. That means "M" or "D" alone fails, since the last
        // character is also the first.
        int serNoLen = serNo.length();
        int serNoSum = 0;

        // The sum weights each character by its 1-based position and leaves out the last
        // character, which holds the checksum. For example, with "MZ" only 'M' (77) counts, so the
        // sum is 77 * 1 = 77.
        for (int i = 0; i < (serNoLen - 1); i++)
        {
            serNoSum += (serNo.charAt(i) * (i + 1));
        }

        // The sum is mapped onto 'A'..'Z'. For example, 77 % 26 = 25 gives 'Z', so "MZ" passes and
        // "MA" fails.
        char calculatedCrc = (char) (serNoSum % 26 + 'A');
        boolean withCrc = ((serNo.charAt(0) == 'M') || (serNo.charAt(0) == 'D'));

        // The empty branch is the pass case, reached when there is no checksum or the checksum
        // matches. Control then falls through to return true.
        if (!withCrc ||
            (serNo.charAt(serNoLen - 1) == calculatedCrc))
        {
        }
        else         // wrong crc
        {
            return false;
        }

        return true;
    }


    /**
     * Loads the picture of the device depending on the second character of the serial number:
     * 'C' for a cap, 'B' for a ball.
     */
    private void loadPicture()
    {
        // Only the second character of the serial number matters. If it is neither 'C' nor 'B',
        // the name becomes "gen_.png".
        boolean isCap = (mDevInfo.mSerialNo.charAt(1) == 'C');
        boolean isBall = (mDevInfo.mSerialNo.charAt(1) == 'B');

        String picName = "";

        // The path is relative to the process working directory, not the class path. It resolves
        // only when the program is started from the project directory.
        picName = System.getProperty("user.dir") + "/src/pics/gen_";
        if (isCap)
        {
            picName = picName + "cap";
        }
        if (isBall)
        {
            picName = picName + "ball";
        }
        picName = picName + ".png";

        mPicGenPanel.setIcon(picName);
    }


    /**
     * Sets the device properties to the GUI elements.
     * @param devPars The device properties.
     */
    public void setDevPars(ScDevPars devPars)
    {
        // lastIndexOf returns -1 when there is no separator, so substring(0) keeps the whole name.
        // For example, "dir" + separator + "a.cfg" shows "a.cfg", and a plain "a.cfg" shows
        // "a.cfg" unchanged.
        int fileIdx = devPars.mFileName.lastIndexOf(File.separatorChar);
        String fileName = devPars.mFileName.substring(fileIdx + 1);
        int moveMode = devPars.mAs.mMoveMode;

        mFileNameTextField.setText(fileName);
        mBasicSettingsPanel.setDevPars(devPars);
        mDemoDrawPanel.setMoveMode(moveMode);
    }


    /**
     * Sets the device properties to the default values.
     */
    public void setDevParsToDefaults()
    {
        // If the library call fails, the exception is only printed. The steps below still run, so
        // the panel shows mDevPars as it was left and the old config file is still reset.
        try
        {
            ScDllWrapper.scSetDevParsToDefaults(mDevInfo.mId, mDevPars);
        }
        catch (ScEx ex)
        {
            System.out.println("*** Exception while calling kmtSetDevParsToDefaults(): " + ex);
        }

        // Only the basic settings are refreshed from the defaults. The file name field and the
        // demo move mode keep their previous values.
        mBasicSettingsPanel.setDevPars(mDevPars);

        mApp.resetOldCfgFile();
    }


    /**
     * Repaints the picture if it is visible.
     * @param data The standard data.
     */
    public void repaintPic(ScStdData data)
    {
        // The visibility check skips the data update and repaint while this tab is hidden. The
        // picture then holds the last data it was given until it becomes visible again.
        if (mPicGenPanel.isVisible())
        {
            mPicGenPanel.setStdData(data);
            mPicGenPanel.repaint();
        }
    }


    /**
     * Sets the captions of the StdData and ExtData.
     * @param txt The text to show.
     */
    public void setStdDataTxt(String txt)
    {
        mStdDataLabel.setText(txt);
    }


    /**
     * Repaints the demo if it is visible.
     * @param data The standard data.
     */
    public void repaintDemo(ScStdData data)
    {
        // The same rule applies to the demo: hidden means no update. This also avoids drawing
        // before the demo panel has been initialized on first selection.
        if (mDemoDrawPanel.isVisible())
        {
            mDemoDrawPanel.repaintDemo(data);
        }
    }


    /**
     * No keys to mark for the generic devices.
     */
    public void markKey(int keyIdx)
    {
    }


    /**
     * Handles the pressed key; nothing to do for the generic devices.
     * @param keyIdx The index of the pressed key.
     */
    public void handleKeyEvent(int keyIdx)
    {
    }


    /**
     * Intentionally does nothing.
     */
    public void repaint()
    {
    }


    /**
     * Upadates the UI.
     */
    public void updateComponentTreeUI()
    {
        SwingUtilities.updateComponentTreeUI(this);
    }


    /**
     * Recalculates the size of the tab depending on whether the cap data is shown as digits.
     */
    public void resetPreferredSizeOfTab()
    {
        // Showing the cap data as digits needs 20 px more height: 440 instead of 420. The width
        // stays at 420.
        if (mApp.getSaveParams().mIsCapDataAsDigits)
        {
            mDevTabbedPane.setPreferredSize(new java.awt.Dimension(420, 440));
        }
        else
        {
            mDevTabbedPane.setPreferredSize(new java.awt.Dimension(420, 420));
        }
    }


    /**
     * Moves the wheel by a mouse wheel event.
     * @param wheelPos The new wheel position.
     */
    public void moveWheel(int wheelPos)
    {
        mPicGenPanel.setWheelMoved(wheelPos);
    }


    public void handleSightKeys(int keyCode)
    {
        mDemoDrawPanel.handleSightKeys(keyCode);
    }


    /**
     * Sets the visibility of the grid.
     * @param visible True to show the grid, false to clear it.
     */
    public void setGridVisible(boolean visible)
    {
        // This keeps three copies of the grid flag in step: the drawing, the checkbox, and the
        // saved parameters. The checkbox's setSelected fires no ActionListener, so calling this
        // from the checkbox handler does not loop.
        mDemoDrawPanel.setGridVisible(visible);
        mShowGridCheckBox.setSelected(visible);
        mApp.getSaveParams().mIsGridToShow = visible;
    }


    /**
     * Shows or hides some device dependent GUI elements in the HeaderPanel.
     */
    public void showHideGuiElements()
    {
        // For generic devices the RHM checkbox, the LCD slider and the keys combo box are hidden.
        // Only the brightness panel is shown.
        mApp.showHideRhmCheckBox(false);
        mApp.showHideBrightnessPanel(true);
        mApp.showHideLcdSlider(false);
        mApp.showHideScKeysComboBox(false);
    }


    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {

        mDevTypePanel = new javax.swing.JPanel();
        mNamePanel = new javax.swing.JPanel();
        mKometLabel = new javax.swing.JLabel();
        mNoResaleLabel = new javax.swing.JLabel();
        mEduLabel1 = new javax.swing.JLabel();
        mEduLabel2 = new javax.swing.JLabel();
        mSeparator = new javax.swing.JSeparator();
        mDataPanel = new javax.swing.JPanel();
        mSerNoLabel = new javax.swing.JLabel();
        mSerNoTextField = new javax.swing.JTextField();
        mDescrLabel = new javax.swing.JLabel();
        mDescrTextField = new javax.swing.JTextField();
        mFileNameLabel = new javax.swing.JLabel();
        mFileNameTextField = new javax.swing.JTextField();
        mBasicSettingsPanel = new BasicSettingsPanel();
        mStdButtonsPanel = new StdButtonsPanel();
        mDevTabbedPane = new javax.swing.JTabbedPane();
        mPicPanel = new javax.swing.JPanel();
        mPicGenPanel = new PicGenPanel();
        mStdDataLabel = new javax.swing.JLabel();
        mDemoPanel = new javax.swing.JPanel();
        mDemoDrawPanel = new DemoDrawPanel();
        mShowGridCheckBox = new javax.swing.JCheckBox();
        mDiveButtonsPanel = new DiveButtonsPanel();

        setLayout(new java.awt.GridBagLayout());

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("vallania/MainPanelBundle");
        mDevTypePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("DEVICE_TYPE")));
        mDevTypePanel.setLayout(new java.awt.GridBagLayout());

        mNamePanel.setLayout(new java.awt.GridBagLayout());

        mKometLabel.setFont(new java.awt.Font("Arial Rounded MT Bold", 0, 30));
        mKometLabel.setText(bundle.getString("GEN"));
        mNamePanel.add(mKometLabel, new java.awt.GridBagConstraints());

        mNoResaleLabel.setFont(new java.awt.Font("Arial Rounded MT Bold", 0, 24));
        mNoResaleLabel.setForeground(new java.awt.Color(255, 0, 0));
        mNoResaleLabel.setText("Not for Resale!");
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 3;
        mNamePanel.add(mNoResaleLabel, gridBagConstraints20);

        mEduLabel1.setFont(new java.awt.Font("Arial Rounded MT Bold", 0, 18));
        mEduLabel1.setForeground(new java.awt.Color(0, 0, 255));
        mEduLabel1.setText(bundle.getString("EDU_LBL1"));
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        mNamePanel.add(mEduLabel1, gridBagConstraints22);

        mEduLabel2.setFont(new java.awt.Font("Arial Rounded MT Bold", 0, 18));
        mEduLabel2.setForeground(new java.awt.Color(0, 0, 255));
        mEduLabel2.setText(bundle.getString("EDU_LBL2"));
        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 2;
        mNamePanel.add(mEduLabel2, gridBagConstraints23);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 5);
        mDevTypePanel.add(mNamePanel, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new java.awt.Insets(0, 10, 0, 10);
        mDevTypePanel.add(mSeparator, gridBagConstraints2);

        mDataPanel.setLayout(new java.awt.GridBagLayout());

        mSerNoLabel.setText(bundle.getString("SERIAL NUMBER:"));
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints3.insets = new java.awt.Insets(0, 0, 0, 3);
        mDataPanel.add(mSerNoLabel, gridBagConstraints3);

        mSerNoTextField.setEditable(false);
        mSerNoTextField.setText("abcdefghijk");
        mSerNoTextField.setBorder(null);
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        mDataPanel.add(mSerNoTextField, gridBagConstraints8);

        mDescrLabel.setText(bundle.getString("FIRMWARE VERSION:"));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints4.insets = new java.awt.Insets(0, 0, 0, 3);
        mDataPanel.add(mDescrLabel, gridBagConstraints4);

        mDescrTextField.setEditable(false);
        mDescrTextField.setText("abcdefghijk");
        mDescrTextField.setBorder(null);
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
        mDataPanel.add(mDescrTextField, gridBagConstraints9);

        mFileNameLabel.setText(bundle.getString("SETTINGS FILE:"));
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints10.insets = new java.awt.Insets(0, 0, 0, 3);
        mDataPanel.add(mFileNameLabel, gridBagConstraints10);

        mFileNameTextField.setEditable(false);
        mFileNameTextField.setText("abcdefghijk");
        mFileNameTextField.setBorder(null);
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
        mDataPanel.add(mFileNameTextField, gridBagConstraints11);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints5.weighty = 1.0;
        gridBagConstraints5.insets = new java.awt.Insets(0, 0, 5, 0);
        mDevTypePanel.add(mDataPanel, gridBagConstraints5);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.weighty = 0.5;
        gridBagConstraints6.insets = new java.awt.Insets(5, 5, 5, 5);
        add(mDevTypePanel, gridBagConstraints6);

        java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 1;
        gridBagConstraints48.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints48.weighty = 1.0;
        gridBagConstraints48.insets = new java.awt.Insets(5, 5, 5, 5);
        add(mBasicSettingsPanel, gridBagConstraints48);

        java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
        gridBagConstraints50.gridx = 1;
        gridBagConstraints50.gridy = 2;
        gridBagConstraints50.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints50.insets = new java.awt.Insets(5, 5, 5, 5);
        add(mStdButtonsPanel, gridBagConstraints50);

        mDevTabbedPane.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                mDevTabbedPaneStateChanged(evt);
            }
        });

        mPicPanel.setLayout(new java.awt.GridBagLayout());

        mPicPanel.add(mPicGenPanel, new java.awt.GridBagConstraints());

        mStdDataLabel.setFont(new java.awt.Font("Lucida Sans Typewriter", 0, 11));
        mStdDataLabel.setText("xyzabc");
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.EAST;
        mPicPanel.add(mStdDataLabel, gridBagConstraints19);

        mDevTabbedPane.addTab(bundle.getString("DEVICE"), mPicPanel);

        mDemoPanel.addComponentListener(new java.awt.event.ComponentAdapter()
        {
            public void componentShown(java.awt.event.ComponentEvent evt)
            {
                mDemoPanelComponentShown(evt);
            }
        });

        mDemoPanel.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints35.weightx = 1.0;
        gridBagConstraints35.weighty = 1.0;
        mDemoPanel.add(mDemoDrawPanel, gridBagConstraints35);

        // The mnemonic is the first character of the localized "g" entry. The entry must not be
        // empty, or charAt(0) throws while the form is built.
        mShowGridCheckBox.setMnemonic(java.util.ResourceBundle.getBundle("vallania/MainPanelBundle").getString("g").charAt(0));
        mShowGridCheckBox.setText(bundle.getString("SHOW GRID:"));
        mShowGridCheckBox.setToolTipText(bundle.getString("SHOW_GRID_TIP"));
        mShowGridCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        mShowGridCheckBox.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                mShowGridCheckBoxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.EAST;
        mDemoPanel.add(mShowGridCheckBox, gridBagConstraints7);

        mDevTabbedPane.addTab(bundle.getString("DEMO"), mDemoPanel);

        java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
        gridBagConstraints49.gridheight = 2;
        gridBagConstraints49.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints49.weightx = 1.0;
        gridBagConstraints49.weighty = 1.0;
        gridBagConstraints49.insets = new java.awt.Insets(5, 5, 5, 5);
        add(mDevTabbedPane, gridBagConstraints49);

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints13.insets = new java.awt.Insets(5, 5, 5, 5);
        add(mDiveButtonsPanel, gridBagConstraints13);

    }//GEN-END:initComponents


    private void mDemoPanelComponentShown(java.awt.event.ComponentEvent evt)//GEN-FIRST:event_mDemoPanelComponentShown
    {//GEN-HEADEREND:event_mDemoPanelComponentShown
        // The demo coordinates are reset each time the demo panel becomes visible. Returning to
        // the tab always starts from the initial view.
        mDemoDrawPanel.resetCoords();
    }//GEN-LAST:event_mDemoPanelComponentShown


    private void mDevTabbedPaneStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_mDevTabbedPaneStateChanged
    {//GEN-HEADEREND:event_mDevTabbedPaneStateChanged
        // The demo is initialized lazily the first time tab 1 is selected, and only once, as
        // isInitialized guards it.
        if (mDevTabbedPane.getSelectedIndex() == 1)
        {
            if (!mDemoDrawPanel.isInitialized())
            {
                mDemoDrawPanel.init(mApp);
            }
        }
        // Focus goes to the demo panel on every tab change, even when the device tab is selected.
        mDemoDrawPanel.requestFocus();
    }//GEN-LAST:event_mDevTabbedPaneStateChanged


    private void mShowGridCheckBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_mShowGridCheckBoxActionPerformed
    {//GEN-HEADEREND:event_mShowGridCheckBoxActionPerformed
        setGridVisible(mShowGridCheckBox.isSelected());
    }//GEN-LAST:event_mShowGridCheckBoxActionPerformed


}
