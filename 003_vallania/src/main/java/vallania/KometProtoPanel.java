package vallania;

import de.spacecontrol.sc.dllwrapper.ScDevInfo;
import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ResourceBundle;

/**
 * Implements the GUI for the KOMET PROTO.
 * Handles user interaction and updates the GUI elements accordingly.
 */
public class KometProtoPanel extends javax.swing.JPanel implements DevPanelIfc {

  private ScDevInfo       mDevInfo;         /** information of connected device            */
  private ScDevPars       mDevPars;         /** parameters of connected device             */
  private ScDevPars       mDevParsOrg;      /** Initial device parameters of connected device */
  private File            mCurrentDirectory;/** default path for config files               */
  private StdButtonsPanel mStdButtonsPanel;
  private ScGui           mApp;             /** pointer to SCGUI */


  /**
   * Constructs a KometProtoPanel object.
   * @param app: pointer to ScGui (application)
   * @param devInfo: device info of connected device
   * @param devPars: device parameters of connected device
   * @throws ScEx
   */
  public KometProtoPanel(ScGui       app,   // pointer to SCGUI
                              ScDevInfo   devInfo,
                              ScDevPars   devPars) throws ScEx {
      initComponents();
      mApp   = app;
      // The device info and parameters are cloned so that edits in this panel do not reach the
      // caller's objects until they are confirmed.
      mDevInfo = devInfo.clone();
      mDevPars = devPars.clone();

      // The grid flag is read before setDevPars() and the widget setup so the checkbox can be set
      // from the saved state at the end.
      boolean isGridToShow = mApp.getSaveParams().mIsGridToShow;

      mCurrentDirectory = new File(mApp.getCfgFileDir(mDevInfo.mId));

      // show data in panel:
      mDescrTextField.setText(devInfo.mDescrptn);
      mSerNoTextField.setText(devInfo.mSerialNo);
      // KOMET PROTO has no LEDs, LCD, wheel function labels or wheel, so these controls are hidden
      // before the panel is shown.
      mBasicSettingsPanel.hideLedSlider();
      mBasicSettingsPanel.hideLcdSlider();
      mBasicSettingsPanel.hideWflLabel();
      mBasicSettingsPanel.hideWheelCtrls();

      mBasicSettingsPanel.setApp(mApp);
      // The basic settings panel gets the same mDevPars object as this panel, so its edits change
      // these parameters directly.
      mBasicSettingsPanel.setDevPars(mDevPars);
      mBasicSettingsPanel.setDevIdx(mDevInfo.mId);

      mDiveButtonsPanel.setApp(mApp);
      mDiveButtonsPanel.hideKeysButton(); //  hide "Keys" button

      // create and install "Std" buttons panel:
      mStdButtonsPanel.setDevPanel(this);
      // Uses the id from the caller's devInfo, which equals mDevInfo.mId because mDevInfo is a
      // clone of it.
      mStdButtonsPanel.setDevIdx(devInfo.mId);

      // Snapshot taken after all setup, before any user edit; confirmDevPars() compares against
      // it, so it must stay a separate clone.
      mDevParsOrg = mDevPars.clone(); 

      // add mnemonics
      mDevTabbedPane.setMnemonicAt(0, KeyEvent.VK_E);
      mDevTabbedPane.setMnemonicAt(1, KeyEvent.VK_M);
      
      // tool tips
      ResourceBundle bundle = ResourceBundle.getBundle("vallania/ScGuiBundle");
      mDevTabbedPane.setToolTipTextAt(0, bundle.getString("DISPLAYS THE CONNECTED DEVICE."));
      mDevTabbedPane.setToolTipTextAt(1, bundle.getString("DISPLAYS THE CUBE DEMO. PRESS 'G' TO HIDE OR SHOW THE GRID."));

      // Shows the settings file name and hands the parameters to the basic settings panel once
      // more.
      setDevPars(mDevPars);

      // Only sets the checkbox; the demo grid itself is set through setGridVisible() when the
      // checkbox is used.
      mShowGridCheckBox.setSelected(isGridToShow);
  }


	/**
	 * Gives access to the owning application.
	 */
	public ScGui getAppl() {
	  return mApp;
	}


  /**
   * Retrieves connected device parameters.
   * @return the device parameters of the connected device
   */
  @Override
  public ScDevPars getDevPars() {
      // Returns the live working parameters, not a copy, so callers see and change the panel's
      // state.
      return mDevPars;
  }


  /**
   * Retrieves connected device info.
   * @return the device info of the connected device
   */
  @Override
  public ScDevInfo getDevInfo() {
      return mDevInfo;
  }


  /**
   * Retrieves device index.
   * @return the integer representing device index
   */
  @Override
  public int getDevIdx() {
      return mDevInfo.mId;
  }


  /**
   * Retrieves the basic settings panel.
   * @return the basic settings panel
   */
  @Override
  public BasicSettingsPanel getBasicSettingsPanel() {
      return mBasicSettingsPanel;
  }


  /**
   * Retrieves the current directory.
   * @return a File object representing the current directory
   */
  public File getCurrentDirectory() {
      return mCurrentDirectory;
  }


  /**
   * Confirms if the connected device serial number is valid.
   * @return always true for KOMET PROTO device
   */
  public boolean getIsSerNoOk() {
      // The serial number is not checked for this device type.
      return true;
  }

  /**
   * Passes the translation checkbox state on to the basic settings panel.
   */
  public void setTraCheckbox(boolean isToSelect) {
    mBasicSettingsPanel.setTraCheckbox(isToSelect);
  }

  /**
   * Passes the rotation checkbox state on to the basic settings panel.
   */
  public void setRotCheckbox(boolean isToSelect) {
    mBasicSettingsPanel.setRotCheckbox(isToSelect);
  }

  /**
   * Sets the current directory variable.
   * @param dir a File instance with the directory to be set as current
   */
  @Override
  public void setCurrentDirectory(File dir) {
      mCurrentDirectory = dir;
  }


  @Override
  public void confirmDevPars() {
      // Sends the original and the edited parameters to the application, which decides what
      // changed.
      mApp.confirmDevPars(mDevInfo.mId, mDevParsOrg, mDevPars);
  }

  /**
   * The error text is kept by the picture panel, which draws it.
   */
  public void setErrStr(String errStr) {
    mPicProtoPanel.setErrStr(errStr);
  }


  /**
   * Retrieves the error string to be displayed.
   * @return the error string to be displayed
   */
  public String getErrStr() {
    return mPicProtoPanel.getErrStr();
  }


  /**
   * Decrements the error counter and returns the result.
   * @return the current value of error counter decremented by one
   */
  public int decErrStrCnt() {
    return mPicProtoPanel.decErrStrCnt();
  }


  @Override
  public int decWheelCnt() {
    // This device has no wheel, so there is never a wheel count to count down.
    return 0;
  }


  /**
   * Processes wheelMove event for current panel.
   * @param notches: value to change wheel position with, > 0 for up; < 0 for down.
   */
  @Override
  public void moveWheel(int notches) {  // doesn't do anything in KOMET PROTO panel
    return;
  }


  /**
   * Executes JRadioButtons actions for wheel behavior.
   * @param wheelLeft: function of the wheel turned left
   * @param wheelRight: function of the wheel turned right
   */
  @Override
  public void doWheelRadioButAction(short wheelLeft, short wheelRight) {  // doesn't do anything for KOMET PROTO
    return;
  }



  @Override
  public void changeRhmSetting() {
    // not needed for KOMET PROTO
  }

  @Override
  public void setMoveMode(int mode) {
    // The move mode only affects the demo drawing.
    mDemoDrawPanel.setMoveMode(mode);
  }


  /**
   * Toggles the visible status of some functionalities of basic settings panel.
   */
  @Override
  public void toggleBasicSettingsPanelDesign() {
    mBasicSettingsPanel.toggleBasicSettingsPanelDesign();
  }


  /**
   * Sets mDevTabbedPane's preferred size.
   * @param width     Preferred width of mDevTabbedPane
   * @param height    Preferred height of mDevTabbedPane
   */
  public void setDevTabbedPanePreferredSize(int width, int height){
    mDevTabbedPane.setPreferredSize(new java.awt.Dimension(width, height));
  }


  /**
   * Sets the device parameters with the ones passed as parameters.
   * @param devPars   New device parameters to be set for connected device
   */
  public void setDevPars (ScDevPars devPars) {
    // Keeps only the part after the last separator; with no separator lastIndexOf gives -1 and
    // substring(0) keeps the whole name, e.g. "a/b.cfg" becomes "b.cfg".
    int idx = devPars.mFileName.lastIndexOf(File.separatorChar);
    String fileName = devPars.mFileName.substring(idx+1);
    mFileNameTextField.setText(fileName);
    // The panel takes over the given object itself, not a copy.
    mDevPars = devPars;
    mBasicSettingsPanel.setDevPars(mDevPars);
  }


  /**
   * Sets the device parameters to default.
   * Updates the basic settings panel accordingly.
   */
  public void setDevParsToDefaults() {
    // If the defaults call fails, only a message is printed and the current parameters are shown
    // again unchanged.
    try {
      ScDllWrapper.scSetDevParsToDefaults(mDevInfo.mId, mDevPars);
    } catch (ScEx ex) {
      System.out.println("*** Exception while calling scSetDevParsToDefaults(): " + ex);
    }
    // display on gui:
    mBasicSettingsPanel.setDevPars(mDevPars);
    // After a reset to defaults the parameters no longer come from the previously loaded file.
    mApp.resetOldCfgFile();
  }


  /**
   * Repaints the picture depending on the standard data.
   * @param stdData: standard data of last measurements
   */
  @Override
  public void repaintPic(ScStdData stdData) {
    // Skips the update while the picture tab is hidden, so no drawing is done for a panel the user
    // cannot see.
    if (mPicProtoPanel.isVisible()) {
      mPicProtoPanel.setStdData(stdData);
      mPicProtoPanel.repaint();
    }
  }


  /**
   * Displays standard data on the panel in a JLabel object.
   * @param stdData: stdData to be displayed
   */
  @Override
  public void setStdDataTxt(String stdData) {
    mStdDataLabel.setText(stdData);
  }




  @Override
  public void repaintDemo(ScStdData stdData) {
    // Same visibility check as repaintPic(), so the demo is only drawn while its tab is shown.
    if (mDemoDrawPanel.isVisible()) {
      mDemoDrawPanel.repaintDemo(stdData);
    }
  }


  @Override
  public void markKey(int key) { // empty implementation for KOMET PROTO
  }


  @Override
  public void handleKeyEvent(int key) { // empty implementation for KOMET PROTO
  }


 /**
  * Sets the look and feel for this panel.
  */
  @Override
  public void updateComponentTreeUI() {
    javax.swing.SwingUtilities.updateComponentTreeUI(this);
  }


  /**
   * Handles the change of the state of the device tabbed pane by obtaining the
   * selected tab's index.
   * @param evt: event object passed
   */
  private void mDevTabbedPaneStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mDevTabbedPaneStateChanged
    // The demo panel is set up only the first time the demo tab is selected, so the work is
    // delayed until needed.
    if (mDevTabbedPane.getSelectedIndex() == 1 && !mDemoDrawPanel.isInitialized()) {
      mDemoDrawPanel.init(mApp);
    }

    // Focus goes to the demo panel on every tab change so its key handling, such as 'G' for the
    // grid, works at once.
    mDemoDrawPanel.requestFocus(); // in case another tab was selected before
  }//GEN-LAST:event_mDevTabbedPaneStateChanged


  @Override
  public void resetPreferredSizeOfTab() {
    // Shows the data as digits needs 20 more pixels in height: 440 against 420.
    if (mApp.getSaveParams().mIsCapDataAsDigits) {
      mDevTabbedPane.setPreferredSize(new java.awt.Dimension(420, 440));
    } else {
      mDevTabbedPane.setPreferredSize(new java.awt.Dimension(420, 420));
    }

  }


  /**
   * Keeps the demo, the checkbox and the saved setting in step; all three must be changed
   * together.
   */
  @Override
  public void setGridVisible (boolean isShow) {
    mDemoDrawPanel.setGridVisible(isShow);
    mShowGridCheckBox.setSelected(isShow);
    mApp.getSaveParams().mIsGridToShow = isShow;
  }


  @Override
  public void handleSightKeys(int key) { // not used
  }


  @Override
  public void showHideGuiElements() {
    // This device has neither the RHM checkbox nor the brightness panel.
    mApp.showHideRhmCheckBox(false);
    mApp.showHideBrightnessPanel(false);
  }


  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  //GEN-BEGIN:initComponents
  private void initComponents() {
    mDevTypePanel = new javax.swing.JPanel();
    mNamePanel = new javax.swing.JPanel();
    mKometLabel = new javax.swing.JLabel();
    mTypeLabel = new javax.swing.JLabel();
    mSeparator = new javax.swing.JSeparator();
    mDataPanel = new javax.swing.JPanel();
    mDescrLabel = new javax.swing.JLabel();
    mDescrTextField = new javax.swing.JTextField();
    mSerNoLabel = new javax.swing.JLabel();
    mSerNoTextField = new javax.swing.JTextField();
    mFileNameLabel = new javax.swing.JLabel();
    mFileNameTextField = new javax.swing.JTextField();
    mBasicSettingsPanel = new BasicSettingsPanel();
    mStdButtonsPanel = new StdButtonsPanel();
    mDevTabbedPane = new javax.swing.JTabbedPane();
    mPicPanel = new javax.swing.JPanel();
    mPicProtoPanel = new PicProtoPanel();
    mStdDataLabel = new javax.swing.JLabel();
    mDemoPanel = new javax.swing.JPanel();
    mDemoDrawPanel = new DemoDrawPanel();
    mShowGridCheckBox = new javax.swing.JCheckBox();
    mDiveButtonsPanel = new DiveButtonsPanel();

    setLayout(new java.awt.GridBagLayout());

    mDevTypePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Device Type"));
    mDevTypePanel.setLayout(new java.awt.GridBagLayout());

    mNamePanel.setLayout(new javax.swing.BoxLayout(mNamePanel, javax.swing.BoxLayout.LINE_AXIS));

    mKometLabel.setFont(new java.awt.Font("Arial Rounded MT Bold", 0, 30)); // NOI18N
    mKometLabel.setText(ResourceBundle.getBundle("vallania/MainPanelBundle").getString("KOMET ")); // NOI18N
    mNamePanel.add(mKometLabel);

    mTypeLabel.setFont(new java.awt.Font("Arial Rounded MT Bold", 0, 30)); // NOI18N
    mTypeLabel.setText(ResourceBundle.getBundle("vallania/MainPanelBundle").getString("PROTO ")); // NOI18N
    mNamePanel.add(mTypeLabel);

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

    mDescrLabel.setText(ResourceBundle.getBundle("vallania/MainPanelBundle").getString("DESCRIPTION:")); // NOI18N
    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.gridx = 0;
    gridBagConstraints4.gridy = 0;
    gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints4.insets = new java.awt.Insets(0, 0, 0, 3);
    mDataPanel.add(mDescrLabel, gridBagConstraints4);

    mDescrTextField.setEditable(false);
    mDescrTextField.setText("abcdefghijk");
    mDescrTextField.setBorder(null);
    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 1;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
    mDataPanel.add(mDescrTextField, gridBagConstraints5);

    mSerNoLabel.setText(ResourceBundle.getBundle("vallania/MainPanelBundle").getString("SERIAL NO.:")); // NOI18N
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 1;
    gridBagConstraints6.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints6.insets = new java.awt.Insets(0, 0, 0, 3);
    mDataPanel.add(mSerNoLabel, gridBagConstraints6);

    mSerNoTextField.setEditable(false);
    mSerNoTextField.setText("abcdefghijk");
    mSerNoTextField.setBorder(null);
    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
    mDataPanel.add(mSerNoTextField, gridBagConstraints7);

    mFileNameLabel.setText(ResourceBundle.getBundle("vallania/MainPanelBundle").getString("SETTINGS FILE:")); // NOI18N
    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 2;
    gridBagConstraints12.insets = new java.awt.Insets(0, 0, 0, 3);
    mDataPanel.add(mFileNameLabel, gridBagConstraints12);

    mFileNameTextField.setEditable(false);
    mFileNameTextField.setText("abcdefghijk");
    mFileNameTextField.setBorder(null);
    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.gridx = 1;
    gridBagConstraints13.gridy = 2;
    gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
    mDataPanel.add(mFileNameTextField, gridBagConstraints13);

    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints3.weighty = 1.0;
    gridBagConstraints3.insets = new java.awt.Insets(0, 0, 5, 0);
    mDevTypePanel.add(mDataPanel, gridBagConstraints3);

    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints11.weighty = 0.5;
    gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
    add(mDevTypePanel, gridBagConstraints11);

    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints8.weighty = 1.0;
    gridBagConstraints8.insets = new java.awt.Insets(5, 5, 5, 5);
    add(mBasicSettingsPanel, gridBagConstraints8);

    java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
    gridBagConstraints15.gridx = 1;
    gridBagConstraints15.gridy = 2;
    gridBagConstraints15.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints15.insets = new java.awt.Insets(5, 5, 5, 5);
    add(mStdButtonsPanel, gridBagConstraints15);

    // The listener is added before the tabs, so adding the first tab already fires a change event.
    mDevTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        mDevTabbedPaneStateChanged(evt);
      }
    });

    mPicPanel.setLayout(new java.awt.GridBagLayout());
    mPicPanel.add(mPicProtoPanel, new java.awt.GridBagConstraints());

    mStdDataLabel.setFont(new java.awt.Font("Lucida Sans Typewriter", 0, 11)); // NOI18N
    mStdDataLabel.setText("XYZABC");
    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.gridx = 0;
    gridBagConstraints10.gridy = 1;
    gridBagConstraints10.anchor = java.awt.GridBagConstraints.EAST;
    mPicPanel.add(mStdDataLabel, gridBagConstraints10);

    mDevTabbedPane.addTab("Device", mPicPanel);

    // Coordinates of the demo are reset each time the demo panel is shown.
    mDemoPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentShown(java.awt.event.ComponentEvent evt) {
        mDemoPanelComponentShown(evt);
      }
    });
    mDemoPanel.setLayout(new java.awt.GridBagLayout());

    java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints14.weightx = 1.0;
    gridBagConstraints14.weighty = 1.0;
    mDemoPanel.add(mDemoDrawPanel, gridBagConstraints14);

    // The mnemonic is the first character of the translated string, so the bundle entry must not
    // be empty.
    mShowGridCheckBox.setMnemonic(ResourceBundle.getBundle("vallania/MainPanelBundle").getString("g").charAt(0));
    mShowGridCheckBox.setText(ResourceBundle.getBundle("vallania/MainPanelBundle").getString("SHOW GRID:"));
    mShowGridCheckBox.setToolTipText(ResourceBundle.getBundle("vallania/MainPanelBundle").getString("SHOW_GRID_TIP"));
    mShowGridCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
    mShowGridCheckBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mShowGridCheckBoxActionPerformed(evt);
      }
    });
    java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
    gridBagConstraints16.gridx = 0;
    gridBagConstraints16.gridy = 1;
    gridBagConstraints16.anchor = java.awt.GridBagConstraints.EAST;
    mDemoPanel.add(mShowGridCheckBox, gridBagConstraints16);

    mDevTabbedPane.addTab(ResourceBundle.getBundle("vallania/MainPanelBundle").getString("DEMO"), mDemoPanel);

    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.gridheight = 2;
    gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints9.weightx = 1.0;
    gridBagConstraints9.weighty = 1.0;
    gridBagConstraints9.insets = new java.awt.Insets(5, 5, 5, 5);
    add(mDevTabbedPane, gridBagConstraints9);

    java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 2;
    gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints17.insets = new java.awt.Insets(5, 5, 5, 5);
    add(mDiveButtonsPanel, gridBagConstraints17);

  }//GEN-END:initComponents


  private void mDemoPanelComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_mDemoPanelComponentShown
    mDemoDrawPanel.resetCoords();
  }//GEN-LAST:event_mDemoPanelComponentShown


  private void mShowGridCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mShowGridCheckBoxActionPerformed
    // Goes through setGridVisible() so the saved setting changes along with the demo.
    setGridVisible(mShowGridCheckBox.isSelected());
  }//GEN-LAST:event_mShowGridCheckBoxActionPerformed


  // Variables declaration - do not modify                     
    private DiveButtonsPanel mDiveButtonsPanel;
    private javax.swing.JLabel mDescrLabel;
    private javax.swing.JPanel mDevTypePanel;
    private javax.swing.JTabbedPane mDevTabbedPane;
    private javax.swing.JSeparator mSeparator;
    private javax.swing.JLabel mFileNameLabel;
    private javax.swing.JPanel mNamePanel;
    private javax.swing.JLabel mSerNoLabel;
    private javax.swing.JLabel mTypeLabel;
    private BasicSettingsPanel mBasicSettingsPanel;
    private javax.swing.JPanel mDataPanel;
    private javax.swing.JLabel mKometLabel;
    private javax.swing.JLabel mStdDataLabel;
    private javax.swing.JTextField mDescrTextField;
    private javax.swing.JTextField mSerNoTextField;
    private javax.swing.JTextField mFileNameTextField;
    private DemoDrawPanel mDemoDrawPanel;
    private javax.swing.JPanel mDemoPanel;
    private javax.swing.JPanel mPicPanel;  // panel for picture
    private PicProtoPanel mPicProtoPanel;
    private javax.swing.JCheckBox mShowGridCheckBox;
  // End of variables declaration//GEN-END:variables

}
