/*
 * Builds and drives the Swing panel for one connected controller. The panel has a device-type box
 * showing the serial number, firmware text and settings file name, a basic-settings panel, and a
 * tabbed area holding a device picture and a cube demo. The constructor clones the device info and
 * parameters and keeps an untouched copy, so confirmDevPars can hand both the original and the
 * edited parameters to the application. Characters of the serial number, together with a check
 * character, decide which picture file loads and which Edu and Not-for-Resale labels appear.
 * markKey lights device LEDs through ScDllWrapper, using a shared 33-byte buffer and a static
 * key-to-LED table. Most DevPanelIfc methods either return a field or pass the call on to a sub
 * panel.
 */
package vallania;

import de.spacecontrol.sc.dllwrapper.ScDevInfo;
import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class KometDeLuxePanel extends javax.swing.JPanel implements DevPanelIfc {

    /** key count */
    public static final int KEY_NUM = 17;

    //static structures
    /** logical key to LED number */
    private static int[][] mKeyLeds = new int[KEY_NUM][2];
    static {
        // Each row holds two LED indices into mLedsBuf for one logical key, and every index is at
        // most 32, so each fits the 33-byte buffer. Rows 15 and 16 name the same LED twice, so
        // those keys light only one LED.
        mKeyLeds[0][0] = 12; mKeyLeds[0][1] = 13;
        mKeyLeds[1][0] = 14; mKeyLeds[1][1] = 15;
        mKeyLeds[2][0] = 9;  mKeyLeds[2][1] = 10;
        mKeyLeds[3][0] = 6;  mKeyLeds[3][1] = 7;
        mKeyLeds[4][0] = 2;  mKeyLeds[4][1] = 3;
        mKeyLeds[5][0] = 0;  mKeyLeds[5][1] = 1;
        mKeyLeds[6][0] = 8;  mKeyLeds[6][1] = 11;
        mKeyLeds[7][0] = 11; mKeyLeds[7][1] = 5;
        mKeyLeds[8][0] = 5;  mKeyLeds[8][1] = 4;
        mKeyLeds[9][0] = 4;  mKeyLeds[9][1] = 27;
        mKeyLeds[10][0] = 25;  mKeyLeds[10][1] = 29;
        mKeyLeds[11][0] = 30;  mKeyLeds[11][1] = 31;
        mKeyLeds[12][0] = 24;  mKeyLeds[12][1] = 26;
        mKeyLeds[13][0] = 19;  mKeyLeds[13][1] = 23;
        mKeyLeds[14][0] = 16;  mKeyLeds[14][1] = 22;
        mKeyLeds[15][0] = 28;  mKeyLeds[15][1] = 28;
        mKeyLeds[16][0] = 32;  mKeyLeds[16][1] = 32;
    }

    //Variables declaration - do not modify//GEN-BEGIN:variables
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
    private PicDeLuxePanel mPicDeLuxePanel;
    private JPanel mPicPanel;
    private JSeparator mSeparator;
    private JLabel mSerNoLabel;
    private JTextField mSerNoTextField;
    private JCheckBox mShowGridCheckBox;
    private StdButtonsPanel mStdButtonsPanel;
    private JLabel mStdDataLabel;
    //End of variables declaration//GEN-END:variables

    //member variables
    private ScGui mApp;
    /**
     * A private clone of the device info passed to the constructor; mId from it is the device
     * index used for every ScDllWrapper and application call.
     */
    private ScDevInfo mDevInfo;
    private ScDevPars mDevPars;
    /**
     * A snapshot of mDevPars taken in the constructor before any editing; confirmDevPars sends it
     * along with the current mDevPars.
     */
    private ScDevPars mDevParsOrg;
    /**
     * Starts as the application's config-file directory for this device and can be replaced later
     * through setCurrentDirectory.
     */
    private File mCurrentDirectory;
    /**
     * Result of the serial-number check character test, fixed once in the constructor; loadPicture
     * and the Not-for-Resale label both depend on it.
     */
    private boolean mIsSerNoOk;
    /**
     * Shared LED brightness buffer, one byte per LED, refilled by fillLedsBuf on every markKey
     * call.
     */
    private byte[] mLedsBuf = new byte[33];

    //Begin overrides implementing DevPanelIfc
    /** determines the application */
    public ScGui getAppl () {
        return mApp;
    }
    /** determines the device parameters */
    public ScDevPars getDevPars () {
        return mDevPars;
    }
    /** determines the device info */
    public ScDevInfo getDevInfo () {
        return mDevInfo;
    }
    /** determines the device index */
    public int getDevIdx () {
        // Reads the id from the cloned info, so it does not change if the caller later edits its
        // own ScDevInfo.
        return mDevInfo.mId;
    }
    /** determines the basic settings panel */
    public BasicSettingsPanel getBasicSettingsPanel () {
        return mBasicSettingsPanel;
    }
    /** determines the current directory */
    public File getCurrentDirectory () {
        return mCurrentDirectory;
    }
    /** determines "serial number o.k." flag */
    public boolean getIsSerNoOk () {
        return mIsSerNoOk;
    }
    /** sets "trackball alive" checkbox */
    public void setTraCheckbox (boolean isChecked) {
        mBasicSettingsPanel.setTraCheckbox(isChecked);
    }
    /** sets "wheel alive" checkbox */
    public void setRotCheckbox (boolean isChecked) {
        mBasicSettingsPanel.setRotCheckbox(isChecked);
    }
    /** sets the current directory */
    public void setCurrentDirectory (File currentDirectory) {
        mCurrentDirectory = currentDirectory;
    }
    /** confirms the new device parameters */
    public void confirmDevPars () {
        // Passes the constructor-time snapshot and the current parameters, which lets the
        // application compare the old state with the new one.
        mApp.confirmDevPars(mDevInfo.mId, mDevParsOrg, mDevPars);
    }
    /** sets the complete error string */
    public void setErrStr (String errStr) {
        mPicDeLuxePanel.setErrStr(errStr);
    }
    /** determines the complete error string */
    public String getErrStr () {
        return mPicDeLuxePanel.getErrStr();
    }
    /** decrements the count of error display cycle length and returns the new value */
    public int decErrStrCnt () {
        return mPicDeLuxePanel.decErrStrCnt();
    }
    /** decrements the count of wheel movement display cycle length and returns the new value */
    public int decWheelCnt () {
        return mPicDeLuxePanel.decWheelCnt();
    }
    /** called if a user action on one of the wheel radio buttons occured */
    public void doWheelRadioButAction (short wheelButton, short wheelAction) {
        mBasicSettingsPanel.doWheelRadioButAction(wheelButton, wheelAction);
    }
    /** sets the "move mode" */
    public void setMoveMode (int moveMode) {
        mDemoDrawPanel.setMoveMode(moveMode);
    }
    /** goes back to original design or switches to alternative design of the basic settings panel */
    public void toggleBasicSettingsPanelDesign () {
        mBasicSettingsPanel.toggleBasicSettingsPanelDesign();
    }
    /** sets "preferred size" of mDevTabbedPanel */
    public void setDevTabbedPanePreferredSize (int width, int height) {
        // Replaces whatever size resetPreferredSizeOfTab last set.
        mDevTabbedPane.setPreferredSize(new Dimension(width, height));
    }
    //End of overrides implementing DevPanelIfc

    /** Creates new form KometDeLuxePanel */
    public KometDeLuxePanel (ScGui app, ScDevInfo devInfo, ScDevPars devPars) throws ScEx {
        // Must run first, because every statement below uses sub panels and fields that
        // initComponents creates.
        initComponents();
        mApp = app;
        // Info and parameters are cloned, so edits made through this panel do not reach the
        // caller's objects.
        mDevInfo = devInfo.clone();
        mDevPars = devPars.clone();
        boolean isGridToShow = mApp.getSaveParams().mIsGridToShow;
        mCurrentDirectory = new File(mApp.getCfgFileDir(mDevInfo.mId));
        mDescrTextField.setText(devInfo.mDescrptn);
        mSerNoTextField.setText(devInfo.mSerialNo);
        mBasicSettingsPanel.setApp(mApp);
        mBasicSettingsPanel.setDevIdx(mDevInfo.mId);
        mDiveButtonsPanel.setApp(mApp);
        mStdButtonsPanel.setDevPanel(this);
        mStdButtonsPanel.setDevIdx(devInfo.mId);
        // The original copy is taken after cloning and before setDevPars or any user action can
        // change mDevPars.
        mDevParsOrg = mDevPars.clone();
        // Must be computed before loadPicture, which reads mIsSerNoOk to choose between the master
        // and LCD picture names.
        mIsSerNoOk = isSerialNoOk(mDevInfo.mSerialNo);
        //set mnemonic characters for tabulators
        mDevTabbedPane.setMnemonicAt(0, KeyEvent.VK_E);
        mDevTabbedPane.setMnemonicAt(1, KeyEvent.VK_M);
        //set tab tool tips
        ResourceBundle bundle = ResourceBundle.getBundle("vallania/ScGuiBundle");
        mDevTabbedPane.setToolTipTextAt(0, bundle.getString("DISPLAYS THE CONNECTED DEVICE."));
        mDevTabbedPane.setToolTipTextAt(1, bundle.getString("DISPLAYS THE CUBE DEMO. PRESS 'G' TO HIDE OR SHOW THE GRID."));
        //load the device picture
        loadPicture();
        // Fills the file name field and the basic settings, and sets the demo move mode; it flips
        // the picture only if the right-hand flag differs from the picture panel's.
        setDevPars(mDevPars);
        //update grid checkbox
        mShowGridCheckBox.setSelected(isGridToShow);
        //display Edu / Not for Resale labels
        char ch = mDevInfo.mSerialNo.charAt(5);
        boolean isCapAsDigits = (ch == 'B' || ch == 'C' || ch == 'D');
        // ch is the sixth serial character, so the serial number needs at least six characters or
        // charAt(5) throws. For example, 'C' shows both Edu labels, while 'D' shows
        // Not-for-Resale, and so does any serial whose check character fails.
        boolean isEdu = (ch == 'E' || ch == 'C');
        boolean isNoResale = (ch == 'N' || ch == 'D' || !mIsSerNoOk);
        mEduLabel1.setVisible(isEdu);
        mEduLabel2.setVisible(isEdu);
        mNoResaleLabel.setVisible(isNoResale);
        // Hands over the caller's devPars rather than the clone held in mDevPars.
        mApp.setLang(mDevInfo.mId, devPars);
    }

    /** checks the check character at the end of the serial number (only for 'M' and 'D' devices) */
    private boolean isSerialNoOk (String serNo) {
        // The sum weights each character code except the last by its 1-based position. The check
        // letter is sum mod 26 added to 'A'. Example "ABP": 65*1 + 66*2 = 197, 197 % 26 = 15, 'A'
        // + 15 = 'P', so the string passes.
        int len = serNo.length();
        int sum = 0;
        for (int idx = 0; idx < len - 1; idx++)
            sum += (serNo.charAt(idx) * (idx + 1));
        char n = (char) (sum % 26 + 'A');
        char m = serNo.charAt(len - 1);
        // A mismatch fails only for serials starting with 'M' or 'D'; any other prefix passes
        // whatever its last character is. An empty string throws on charAt(len - 1).
        if (m != n)
            if ((serNo.charAt(0) == 'M') || (serNo.charAt(0) == 'D'))
                return false;
        return true;
    }

    private void loadPicture () {
        //compose the name of the picture to load
        boolean isMaster = mDevInfo.mSerialNo.charAt(0) == 'M' && mIsSerNoOk;
        boolean isLcd = mDevInfo.mSerialNo.charAt(0) == 'D' && mIsSerNoOk;
        boolean isCap = mDevInfo.mSerialNo.charAt(1) == 'C';
        boolean isTrackball = mDevInfo.mSerialNo.charAt(1) == 'B';
        boolean isCapAsDigits = (mDevInfo.mSerialNo.charAt(5) >= 'B') && (mDevInfo.mSerialNo.charAt(5) <= 'D');
        boolean isRhm = mDevPars.mAs.mIsRightHandMode;
        // The path is resolved against the working directory, so the png files must sit under
        // src/pics relative to where the program starts. Example: a valid "MC…" serial with
        // right-hand mode and 'B' at position 5 gives sc_master_cap_rhm_be.png.
        String absName = System.getProperty("user.dir") + "/src/pics/sc_";
        if (isMaster)
            absName += "master_";
        if (isLcd)
            absName += "lcd_";
        if (isCap)
            absName += "cap";
        if (isTrackball)
            absName += "ball";
        // Without any recognized prefix the name defaults to "cap". A master or LCD serial whose
        // second character is neither 'C' nor 'B' gets no device part, as in sc_master_.png.
        if (!isMaster && !isLcd && !isCap && !isTrackball)
            absName += "cap";
        if (isRhm)
            absName += "_rhm";
        if (isCapAsDigits)
            absName += "_be";
        absName += ".png";
        mPicDeLuxePanel.setIcon(absName);
    }

    /** Sets the given device parameters. */
    public void setDevPars (ScDevPars devPars) {
        //set file name label
        int sepInd = devPars.mFileName.lastIndexOf(File.separatorChar);
        // lastIndexOf returns -1 when there is no separator, so substring(0) keeps the whole name.
        // With '/' as separator, "cfg/a.cfg" becomes "a.cfg". The right-hand comparison uses the
        // argument's flag, but changeRhmSetting reads mDevPars.
        String fileName = devPars.mFileName.substring(sepInd + 1);
        //check whether right-hand changed
        boolean isRhmChanged = devPars.mAs.mIsRightHandMode != mPicDeLuxePanel.getIsRhm();
        //get current move mode
        int moveMode = devPars.mAs.mMoveMode;
        //set file name
        mFileNameTextField.setText(fileName);
        //set basic settings
        mBasicSettingsPanel.setDevPars(devPars);
        //adapt picture direction to right-hand mode
        if (isRhmChanged)
            changeRhmSetting();
        //set move mode in DemoDrawPanel
        mDemoDrawPanel.setMoveMode(moveMode);
    }

    /** called each time the right-hand/mode changed */
    public void changeRhmSetting () {
        // The picture file is reloaded from mDevPars before the picture panel gets the flag, so
        // the icon and the panel's orientation come from the same value.
        boolean isRhm = mDevPars.mAs.mIsRightHandMode;
        loadPicture();
        mPicDeLuxePanel.changeRhmSetting(isRhm);
    }

    /** Sets the device's standard parameters. */
    public void setDevParsToDefaults () {
        // The flag is recorded before the DLL call, which receives mDevPars, so a right-hand
        // change made there can be detected afterwards.
        boolean isRhm = mDevPars.mAs.mIsRightHandMode;
        //set the device parameters on the device
        try {
            ScDllWrapper.scSetDevParsToDefaults(mDevInfo.mId, mDevPars);
        } catch (ScEx e) {
            // A failure is only printed; the GUI is then refreshed from whatever mDevPars holds,
            // and the old config file is still reset.
            System.out.println("*** Exception while calling kmtSetDevParsToDefaults(): " + e);
        }
        //set the device parameters for this GUI
        mBasicSettingsPanel.setDevPars(mDevPars);
        //reset the old config file
        mApp.resetOldCfgFile();
        //adapt picture direction to right-hand mode
        if (isRhm != mDevPars.mAs.mIsRightHandMode)
            changeRhmSetting();
    }

    /** Repaints the device picture. */
    public void repaintPic (ScStdData data) {
        // Skips the update while the picture tab is hidden, so standard data arriving then is not
        // stored in the picture panel.
        if (mPicDeLuxePanel.isVisible()) {
            mPicDeLuxePanel.setStdData(data);
            mPicDeLuxePanel.repaint();
        }
    }

    /** set standard data text */
    public void setStdDataTxt (String txt) {
        mStdDataLabel.setText(txt);
    }

    /** Repaints the demo panel. */
    public void repaintDemo (ScStdData data) {
        // Demo frames are drawn only while the demo tab is visible.
        if (mDemoDrawPanel.isVisible()) {
            mDemoDrawPanel.repaintDemo(data);
        }
    }

    /** Intentionally does nothing; the sub panels are repainted individually. */
    public void repaint () {
    }

    /** shows the keys displayed by param */
    public void handleKeyEvent (int keys) {
        // keys is a bit mask of pressed logical keys, with bit i standing for key i.
        mPicDeLuxePanel.setPressedKeys(keys);
        mPicDeLuxePanel.repaint();
    }

    /** index >= 0 lights the LEDs of the key with the given index;
        index == -2 sets all LEDs to the blue brightness
    */
    public void markKey (int idx) {
        // The on-screen mask is 1 << idx for a real key (idx 3 gives 8) and 0 otherwise, which
        // clears the highlighted keys.
        this.handleKeyEvent( (idx >= 0)? (1 << idx) : 0 );
        try {
            // idx must be below KEY_NUM, or the mKeyLeds lookup in fillLedsBuf throws. Every other
            // LED is set to 0 brightness here.
            if (idx >= 0) {
                fillLedsBuf(idx, 0);
                ScDllWrapper.scSetLedsEx(mDevInfo.mId, mLedsBuf);
            }
            // -1 passed to fillLedsBuf lights no key pair. Negative values other than -2 only
            // clear the picture and send nothing to the device.
            if (idx == -2) {
                fillLedsBuf(-1, mDevPars.mBs.mBrightnessBlue);
                ScDllWrapper.scSetLedsEx(mDevInfo.mId, mLedsBuf);
            }
        } catch (ScEx e) {
            System.out.println("*** Exception while calling kmtSetLedsEx() or scSetLeds(): " + e);
        }
    }

    private void fillLedsBuf (int idx, int brightness) {
        // The default model is the case where none of the A, B and C flags in the parameters is
        // set.
        boolean isDefaultModel = !mDevPars.mAs.mIsA && !mDevPars.mAs.mIsB && !mDevPars.mAs.mIsC;
        // Every LED starts at the requested brightness, then fixed positions are overwritten.
        for (int i = 0; i < 33; i++)
            mLedsBuf[i] = (byte) brightness;
        // These five LEDs are always cleared, whatever brightness was requested.
        mLedsBuf[28] = mLedsBuf[20] = mLedsBuf[18] = mLedsBuf[21] = mLedsBuf[17] = 0;
        // The default model additionally clears 22 and 16 and writes 15 to 21 and 17, undoing the
        // clearing just above for those two.
        if (isDefaultModel) {
            mLedsBuf[22] = mLedsBuf[16] = 0;
            mLedsBuf[21] = mLedsBuf[17] = 15;
        }
        // The key's pair is written last, so it overrides the fixed values. Key 15 maps to LED 28,
        // which was just cleared and now gets 15; on the default model, key 14 restores LEDs 16
        // and 22.
        if (idx >= 0) {
            int ledA = mKeyLeds[idx][0];
            int ledB = mKeyLeds[idx][1];
            mLedsBuf[ledA] = 15;
            mLedsBuf[ledB] = 15;
        }
    }

    /** updates the look and feel of this component tree */
    public void updateComponentTreeUI () {
        // Needed after a look-and-feel switch so this panel and all its sub panels pick up the new
        // UI delegates.
        SwingUtilities.updateComponentTreeUI(this);
    }

    public void resetPreferredSizeOfTab () {
        // The tab area is 20 pixels taller when cap data is shown as digits, which leaves room for
        // the longer standard-data text.
        if (mApp.getSaveParams().mIsCapDataAsDigits)
            mDevTabbedPane.setPreferredSize(new Dimension(420, 440));
        else
            mDevTabbedPane.setPreferredSize(new Dimension(420, 420));
    }

    /** handles wheel movement **/
    public void moveWheel (int dir) {
        // Only records the direction in the picture panel; repainting happens on the next
        // repaintPic call.
        mPicDeLuxePanel.setWheelMoved(dir);
    }

    /** passes the given sight keys to the demo panel */
    public void handleSightKeys (int keys) {
        // Pressed keys are passed as received, with no change, to the demo panel.
        mDemoDrawPanel.handleSightKeys(keys);
    }

    /** sets appearance of the grid to grid/no grid appearance */
    public void setGridVisible (boolean isGridToShow) {
        // Keeps the demo drawing, the checkbox and the saved parameter in step. setSelected fires
        // no ActionEvent, so this does not loop back through the checkbox handler.
        mDemoDrawPanel.setGridVisible(isGridToShow);
        mShowGridCheckBox.setSelected(isGridToShow);
        mApp.getSaveParams().mIsGridToShow = isGridToShow;
    }

    /** shows the hidden gui elements of the ScGui ... GUI */
    public void showHideGuiElements () {
        //rhm checkbox
        mApp.showHideRhmCheckBox(true);
        //brightness panel
        mApp.showHideBrightnessPanel(true);
        //lcd slider
        mApp.showHideLcdSlider(true);
        //sc keys combobox
        mApp.showHideScKeysComboBox(true);
    }

    //GEN-BEGIN:initComponents
    private void initComponents() {
        // All components are created before any layout code, because later steps add them to each
        // other.
        mDevTypePanel = new JPanel();
        mNamePanel = new JPanel();
        mKometLabel = new JLabel();
        mEduLabel1 = new JLabel();
        mEduLabel2 = new JLabel();
        mNoResaleLabel = new JLabel();
        mSeparator = new JSeparator();
        mDataPanel = new JPanel();
        mSerNoLabel = new JLabel();
        mSerNoTextField = new JTextField();
        mDescrLabel = new JLabel();
        mDescrTextField = new JTextField();
        mFileNameLabel = new JLabel();
        mFileNameTextField = new JTextField();
        mBasicSettingsPanel = new BasicSettingsPanel();
        mStdButtonsPanel = new StdButtonsPanel();
        mDevTabbedPane = new JTabbedPane();
        mPicPanel = new JPanel();
        mPicDeLuxePanel = new PicDeLuxePanel();
        mStdDataLabel = new JLabel();
        mDemoPanel = new JPanel();
        mDemoDrawPanel = new DemoDrawPanel();
        mShowGridCheckBox = new JCheckBox();
        mDiveButtonsPanel = new DiveButtonsPanel();

        // The panel uses a grid: the device-type box above the basic settings in column 0, and the
        // tab area beside them taking extra space.
        setLayout(new GridBagLayout());

        //get locale-specific resource bundle
        ResourceBundle bundle = ResourceBundle.getBundle("vallania/MainPanelBundle");
        // Each visible string comes from MainPanelBundle except the Not-for-Resale text, which is
        // fixed in code.
        mDevTypePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("DEVICE_TYPE")));
        mDevTypePanel.setLayout(new GridBagLayout());

        mNamePanel.setLayout(new GridBagLayout());

        mKometLabel.setFont(new Font("Arial Rounded MT Bold", 0, 30));
        mKometLabel.setText(bundle.getString("SPACECONTROLLER"));
        mNamePanel.add(mKometLabel, new GridBagConstraints());

        mEduLabel1.setFont(new Font("Arial Rounded MT Bold", 0, 18));
        mEduLabel1.setForeground(new Color(0, 0, 255));
        mEduLabel1.setText(bundle.getString("EDU_LBL1"));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        mNamePanel.add(mEduLabel1, gridBagConstraints1);

        mEduLabel2.setFont(new Font("Arial Rounded MT Bold", 0, 18));
        mEduLabel2.setForeground(new Color(0, 0, 255));
        mEduLabel2.setText(bundle.getString("EDU_LBL2"));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        mNamePanel.add(mEduLabel2, gridBagConstraints2);

        mNoResaleLabel.setFont(new Font("Arial Rounded MT Bold", 0, 24));
        mNoResaleLabel.setForeground(new Color(255, 0, 0));
        mNoResaleLabel.setText("Not for Resale!");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        mNamePanel.add(mNoResaleLabel, gridBagConstraints3);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.weighty = 1.0;
        gridBagConstraints4.insets = new Insets(5, 5, 0, 5);
        mDevTypePanel.add(mNamePanel, gridBagConstraints4);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(0, 10, 0, 10);
        mDevTypePanel.add(mSeparator, gridBagConstraints5);

        mDataPanel.setLayout(new GridBagLayout());

        mSerNoLabel.setText(bundle.getString("SERIAL NUMBER:"));
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.anchor = GridBagConstraints.EAST;
        gridBagConstraints6.insets = new Insets(0, 0, 0, 3);
        mDataPanel.add(mSerNoLabel, gridBagConstraints6);

        mSerNoTextField.setEditable(false);
        // Placeholder text; the constructor overwrites the serial and description fields, and
        // setDevPars overwrites the file name field.
        mSerNoTextField.setText("abcdefghijk");
        mSerNoTextField.setBorder(null);
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        mDataPanel.add(mSerNoTextField, gridBagConstraints7);

        mDescrLabel.setText(bundle.getString("FIRMWARE VERSION:"));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.anchor = GridBagConstraints.EAST;
        gridBagConstraints8.insets = new Insets(0, 0, 0, 3);
        mDataPanel.add(mDescrLabel, gridBagConstraints8);

        mDescrTextField.setEditable(false);
        mDescrTextField.setText("abcdefghijk");
        mDescrTextField.setBorder(null);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        mDataPanel.add(mDescrTextField, gridBagConstraints9);

        mFileNameLabel.setText(bundle.getString("SETTINGS FILE:"));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.anchor = GridBagConstraints.EAST;
        gridBagConstraints10.insets = new Insets(0, 0, 0, 3);
        mDataPanel.add(mFileNameLabel, gridBagConstraints10);

        mFileNameTextField.setEditable(false);
        mFileNameTextField.setText("abcdefghijk");
        mFileNameTextField.setBorder(null);
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        mDataPanel.add(mFileNameTextField, gridBagConstraints11);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints12.weighty = 1.0;
        gridBagConstraints12.insets = new Insets(0, 0, 5, 0);
        mDevTypePanel.add(mDataPanel, gridBagConstraints12);

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.weighty = 0.5;
        gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
        add(mDevTypePanel, gridBagConstraints13);

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.weighty = 1.0;
        gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
        add(mBasicSettingsPanel, gridBagConstraints14);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.anchor = GridBagConstraints.EAST;
        gridBagConstraints15.insets = new Insets(5, 5, 5, 5);
        add(mStdButtonsPanel, gridBagConstraints15);

        // Every tab switch runs the handler, which initializes the demo lazily and moves focus.
        mDevTabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                mDevTabbedPaneStateChanged(evt);
            }
        });

        mPicPanel.setLayout(new GridBagLayout());

        mPicPanel.add(mPicDeLuxePanel, new GridBagConstraints());

        mStdDataLabel.setFont(new Font("Lucida Sans Typewriter", 0, 11));
        // Placeholder replaced through setStdDataTxt.
        mStdDataLabel.setText("xyzabc");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.anchor = GridBagConstraints.EAST;
        mPicPanel.add(mStdDataLabel, gridBagConstraints18);

        // Added first, so this tab is index 0; the constructor and the state-change handler depend
        // on that order.
        mDevTabbedPane.addTab(bundle.getString("DEVICE"), mPicPanel);

        // Fires each time the demo tab becomes visible, resetting the demo coordinates on every
        // visit.
        mDemoPanel.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                mDemoPanelComponentShown(evt);
            }
        });

        mDemoPanel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.fill = GridBagConstraints.BOTH;
        gridBagConstraints20.weightx = 1.0;
        gridBagConstraints20.weighty = 1.0;
        mDemoPanel.add(mDemoDrawPanel, gridBagConstraints20);

        // The mnemonic is the first character of the bundle entry "g", so that entry must not be
        // empty.
        mShowGridCheckBox.setMnemonic(ResourceBundle.getBundle("vallania/MainPanelBundle").getString("g").charAt(0));
        mShowGridCheckBox.setText(bundle.getString("SHOW GRID:"));
        mShowGridCheckBox.setToolTipText(bundle.getString("SHOW_GRID_TIP"));
        mShowGridCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
        mShowGridCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mShowGridCheckBoxActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.anchor = GridBagConstraints.EAST;
        mDemoPanel.add(mShowGridCheckBox, gridBagConstraints22);

        // Index 1, which mDevTabbedPaneStateChanged tests for before initializing the demo.
        mDevTabbedPane.addTab(bundle.getString("DEMO"), mDemoPanel);

        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        // Spans rows 0 and 1 with full weight, so it takes most of the extra space when the panel
        // grows.
        gridBagConstraints25.gridheight = 2;
        gridBagConstraints25.fill = GridBagConstraints.BOTH;
        gridBagConstraints25.weightx = 1.0;
        gridBagConstraints25.weighty = 1.0;
        gridBagConstraints25.insets = new Insets(5, 5, 5, 5);
        add(mDevTabbedPane, gridBagConstraints25);

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 2;
        gridBagConstraints26.anchor = GridBagConstraints.WEST;
        gridBagConstraints26.insets = new Insets(5, 5, 5, 5);
        add(mDiveButtonsPanel, gridBagConstraints26);

    }//GEN-END:initComponents

    private void mDemoPanelComponentShown(ComponentEvent evt) {//GEN-FIRST:event_mDemoPanelComponentShown
        // Restores the demo drawing to its start coordinates whenever the tab is shown again.
        mDemoDrawPanel.resetCoords();
    }//GEN-LAST:event_mDemoPanelComponentShown

    private void mDevTabbedPaneStateChanged(ChangeEvent evt) {//GEN-FIRST:event_mDevTabbedPaneStateChanged
        // init runs only the first time the Demo tab is chosen, and only if the demo is not yet
        // initialized. Focus goes to the demo panel on every tab change, even when switching back
        // to Device.
        if (mDevTabbedPane.getSelectedIndex() == 1 && !mDemoDrawPanel.isInitialized())
            mDemoDrawPanel.init(mApp);
        //give the focus to the demo draw panel
        mDemoDrawPanel.requestFocus();
    }//GEN-LAST:event_mDevTabbedPaneStateChanged

    private void mShowGridCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mShowGridCheckBoxActionPerformed
        // Routing through setGridVisible also stores the choice in the application's saved
        // parameters.
        setGridVisible(mShowGridCheckBox.isSelected());
    }//GEN-LAST:event_mShowGridCheckBoxActionPerformed

}// end of KometDeLuxePanel
