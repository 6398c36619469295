package vallania;

import de.spacecontrol.sc.dllwrapper.ScDevInfo;
import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScKeyAssignment;
import de.spacecontrol.sc.dllwrapper.ScOneBoolean;
import de.spacecontrol.sc.dllwrapper.ScOneInt;
import de.spacecontrol.sc.dllwrapper.ScOneString;
import de.spacecontrol.sc.dllwrapper.ScStdData;
import de.spacecontrol.sc.dllwrapper.ScThreeInts;
import de.spacecontrol.sc.dllwrapper.ScThreeStrings;
import de.spacecontrol.sc.dllwrapper.ScTwoStrings;
import de.spacecontrol.sc.dllwrapper.ScWrongUserEx;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.EventQueue;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.LineNumberReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

/**
 * Main window of the SpaceController panel. It holds one device panel per connected device, of which the
 * selected one is displayed, together with the menus, the status bar and the dialogs. An action thread checks
 * the connection to the daemon, a reading thread serves the displayed device panel and a daemon thread is used
 * for starting the driver.
 */
public class ScGui extends JFrame implements ActionListener
  // ==========================================================================
{
  private static final String VERSION = "2.8.3"; // version of the panel
  private static final String INI_FILE_NAME = "panel.ini"; // in current user's home directory
  public  static final String INI_FILE_DIR  = "SpaceController"; // in current user's home directory
  private static final String DAEMON_INI_FILE_NAME      = "daemon.ini"; // in current user's home directory
  private static final String SPC_CTRL_DLL_INI_FILE_NAME = "spc_ctrlr_dll.ini"; // for ipv4Addr in current user's home directory
  private static final int    MAX_DEVICES                = 8; // up to MAX_DEVICES device panels are permitted

  public static final int MM_FROM_AS          = 0; // move mode taken from advanced settings
  public static final int MM_FROM_BS_ROT_CNT  = 1; // move mode taken from basic settings rotation/translation checkboxes
  public static final int MM_FROM_BS_MM       = 2; // move mode taken from basic settings move mode

  private SaveParams             mSaveParams;        // parameter to save
  private SaveParams             mSaveParamsStart;   // saved parameter set at application start
  private ArrayList<DevPanelIfc> mDevPanelList;      // device panels list
  private GridBagConstraints     mGbc;               // used in display rebuild.

  // === threads member ========================
  private ActionThread           mActionThread;      // action thread checking driver and connection
  private ReadingThread          mReadingThread;     // reading thread of the displayed device panel
  private DaemonThread           mDaemonThread;      // thread starting the daemon

  // === dialog member =========================
  private DevPanelIfc            mActDevPanel;       // current selected device panel
  private AdvancedSettingsDialog mAdvSetDlg;         // dialog for advanced device settings
  private KeysOkCancelDialog     mKeysDlg;           // dialog for device specific key settings
  private FuncEditOkCancelDialog mFuncEditDlg;       // dialog for device specific key function settings
  private PreferencesDialog      mPrefsDlg;          // preferences dialog for application global settings for all devices
  private FirmwareUpdateDialog   mFmwUpdtDlg;        // firmware update dialog
  private AboutDialog            mAboutDlg;          // about dialog

  // === JFileChooser member ===================
  private JFileChooser           mFileChooser;       // for loading and saving settings
  private JFileChooser           mExeFileChooser;    // for selecting executable files

  // === JFileFilter ===========================
  private ScFileFilter           mScFileFilter = new ScFileFilter();       // filter for configuration files
  private ScExeFileFilter        mScExeFileFilter = new ScExeFileFilter(); // filter for executable files

  // === wheel function launcher member ========
  private WheelFncLauncherDialog mWheelFncLnchDlg;   // Wheel Function Launcher Dialog
  private CalculatorDialog       mCalculatorDlg;     // Calculator Dialog
  private SliderDialog           mSliderDlg;         // Slider Dialog
  private int                    mWheelAccelerator = 0;  // time threshold for accelerated wheel scrolling

  private String                 mFgAppl;            // current foreground application name
  private String                 mFgApplMode;        // current foreground application mode name
  private String                 mLinuxStartCmd;     // Linux user profile command line to start at user login
  private boolean                mIsConnected;       // if connected to the daemon
  private boolean                mIsWaitingOnStart;  // waiting for the daemon to start
  private boolean                mIsWaitingOnStop;   // waiting for the daemon to stop
  private boolean                mIsDaemonStarted;
  private int                    mDevNum;            // count of connected devices
  private int                    mDevIdx;            // index of current selected and visible device panel
  private int                    mCheckFailureNum = 0;   // count of successive failed connection checks
  private ArrayList<String>      mThinnerPlateSerNos = new ArrayList<>();  // list device serial numbers of boards based on Komet Thinner Plate
  private ArrayList<String>      mRadioModuleSerNos = new ArrayList<>();   // list device serial numbers of boards based on Komet Radio Module
  private ArrayList<String>      mS60ModuleSerNos = new ArrayList<>();     // list device serial numbers of boards based on S60 Module
  private Timer                  mTipOfTheDayTimer = new Timer(50, this);  // single shot timer for showing the Tip of the Day
  private long                   mOldWheelMovedTime = 0L;                  // last time of wheel moved for calculation of wheel steps
  private final String           mToggleDesignPswrd = "toggle";            // password for toggling the BasicSettings Panel design
  private String                 mMainWindowInput = "";                    // characters typed in the main window, compared with the password
  private boolean                mIsRestoringWheelSettings = false;
  private boolean                mIsRemote = false;                        // if the daemon address in spc_ctrlr_dll.ini is a remote one

  // === GUI components ========================
  private JMenuItem         mAboutMenuItem;
  private JLabel            mApplLabel;
  private JLabel            mApplStatusLabel;
  private JCheckBoxMenuItem mAutostartCheckBoxMenuItem;
  private JMenuItem         mCheckVersionMenuItem;
  private JCheckBoxMenuItem mDev00CheckBoxMenuItem;
  private JCheckBoxMenuItem mDev01CheckBoxMenuItem;
  private JCheckBoxMenuItem mDev02CheckBoxMenuItem;
  private JCheckBoxMenuItem mDev03CheckBoxMenuItem;
  private JCheckBoxMenuItem mDev04CheckBoxMenuItem;
  private JCheckBoxMenuItem mDev05CheckBoxMenuItem;
  private JCheckBoxMenuItem mDev06CheckBoxMenuItem;
  private JCheckBoxMenuItem mDev07CheckBoxMenuItem;
  private JPanel            mDevPanel;
  private JMenu             mDeviceMenu;
  private JLabel            mDevicesLabel;
  private JLabel            mDevicesStatusLabel;
  private JLabel            mDriverLabel;
  private JLabel            mDriverStatusLabel;
  private JMenuItem         mExitMenuItem;
  private JMenu             mFileMenu;
  private JMenu             mHelpMenu;
  private JMenuItem         mLoadMenuItem;
  private JLabel            mLogoLabel;
  private JMenuBar          mMenuBar;
  private JMenuItem         mPrefsMenuItem;
  private JProgressBar      mProgressBar;
  private JMenuItem         mQuickStartGuideMenuItem;
  private JMenuItem         mSaveAsMenuItem;
  private JMenuItem         mSaveMenuItem;
  private JSeparator        mSeparator1;
  private JSeparator        mSeparator2;
  private JSeparator        mSeparator3;
  private JLabel            mSpaceLabel1;
  private JLabel            mSpaceLabel2;
  private JMenuItem         mStartMenuItem;
  private JPanel            mStatusPanel;
  private JMenuItem         mStopMenuItem;
  private JMenuItem         mUpdFrmwMenuItem;
  private JMenuItem         mUserManualMenuItem;


  /** Getter for isConnected. */
  public boolean getIsConnected()
  { return mIsConnected; }


  /** Getter for devIdx. */
  public int getDevIdx()
  { return mDevIdx; }


  /** Getter for mSendDelay of current active Advanced Settings. */
  public int getActSendDelay()
  { return mActDevPanel.getDevPars().mAs.mSendDelay; }


  /** Getter for mMoveMode of current active Advanced Settings. */
  public int getActMoveMode()
  { return mActDevPanel.getDevPars().mAs.mMoveMode; }


  /** Getter for mDevInfo of current active devPanel. */
  public ScDevInfo getActDevInfo()
  { return (mActDevPanel == null) ? null : mActDevPanel.getDevInfo(); }


  /** Sets the blocking state of the Advanced Settings dialog. */
  public void setAdvSetDlgToBlock(boolean toBlock)
  { mAdvSetDlg.setIsToBlock(toBlock); }


  /** Sets mIsWaitingOnStart into value isWaitingOnStart. */
  public void setIsWaitingOnStart(boolean isWaitingOnStart)
  { mIsWaitingOnStart = isWaitingOnStart; }


  public void setIsDaemonStarted(boolean isDaemonStarted)
  { mIsDaemonStarted = isDaemonStarted; }


  /** Sets the translation checkbox of the active device panel. */
  public void setTraCheckBox(boolean traCheckbox)
  { mActDevPanel.setTraCheckbox(traCheckbox); }


  /** Sets the rotation checkbox of the active device panel. */
  public void setRotCheckBox(boolean rotCheckbox)
  { mActDevPanel.setRotCheckbox(rotCheckbox); }


  /** Sets the grid visibility of the active device panel. */
  public void setGridVisible(boolean visible)
  {
    mActDevPanel.setGridVisible(visible);
    mSaveParams.mIsGridToShow = visible;
  }


  /** Getter for isDaemonStarted */
  public boolean getIsDaemonStarted()
  { return mIsDaemonStarted; }

  /** Getter for mVersion. */
  public String getVersion()
  { return VERSION; }


  /** Getter for devNum. */
  public int getDevNum()
  { return mDevNum; }


  /** Getter for mFuncEditDlg. */
  public FuncEditOkCancelDialog getFuncEditDlg()
  { return mFuncEditDlg; }


  /** Getter for mSaveParams. */
  public SaveParams getSaveParams()
  { return mSaveParams; }


  /** Getter for mFgAppl. */
  public String getFgAppl()
  { return mFgAppl; }


  /** Getter for mFgApplMode. */
  public String getFgApplMode()
  { return mFgApplMode; }


  /** Returns if given serial number matches a Komet boards based on Komet Thinner Plate */
  public boolean isThinnerPlate(String serNo)
  { return isInList(mThinnerPlateSerNos, serNo); }


  /** Returns if given serial number matches a Komet boards based on Komet Radio Module */
  public boolean isRadioModule(String serNo)
  { return isInList(mRadioModuleSerNos, serNo); }


  /** Returns if given serial number matches a board based on the S60 module */
  public boolean isS60Module(String serNo)
  { return isInList(mS60ModuleSerNos, serNo); }

  /** Returns if given serial number matches a GEN board */
  public boolean isGen(String serNo)
  { return (serNo.charAt(0) == 'G'); }


  /** Returns if given serial number matches a Black Edition board */
  public boolean isBlackEdition(String serNo)
  { return (serNo.charAt(5) == 'B'); }


  /** Returns if active device panel matches a Black Edition board */
  public boolean isBlackEdition()
  { return (isBlackEdition(mActDevPanel.getDevInfo().mSerialNo)); }


  /** Calls the doWheelRadioButAction() function of active device panel. */
  public void doWheelRadioButAction(short left, short right)
  { mActDevPanel.doWheelRadioButAction(left, right); }


  /** Returns if auto trigger is on in the Wheel Function Launcher dialog. */
  public boolean isAutoTriggerOn()
  { return mWheelFncLnchDlg.isAutoTriggerOn(); }


  /** Requests SliderDlg to move its slider according to given devPars. */
  public void moveSliderDlgSlider(ScDevPars devPars)
  { mSliderDlg.moveSlider(devPars); }


  /** Reports if SliderDlg is currently visible. */
  public boolean isSliderDialogShowing()
  { return mSliderDlg.isShowing(); }


  /** Reports if Wfl-Dlg is currently visible. */
  public boolean isWflDialogShowing()
  { return mWheelFncLnchDlg.isShowing(); }


  /** Gets saved old left wheel function from the Wheel Function Launcher dialog. */
  public short getWflOldWheelLeft()
  { return mWheelFncLnchDlg.getOldWheelLeft(); }


  /** Gets saved old right wheel function from the Wheel Function Launcher dialog. */
  public short getWflOldWheelRight()
  { return mWheelFncLnchDlg.getOldWheelRight(); }


  /** Returns if the Wheel Function Launcher dialog is auto closing. */
  public boolean isWflAutoClosing()
  { return mWheelFncLnchDlg.isWflAutoClosing(); }


  /** Requests WflDlg to change its state into value of isBlocked. */
  public void setWflIsBlocked(boolean isBlocked)
  { mWheelFncLnchDlg.setIsBlocked(isBlocked); }


  /** Sets a flag at SliderDlg, that the current open was triggered by Wfl. */
  public void setIsTriggeredByWfl()
  { mSliderDlg.setIsTriggeredByWfl(); }


  /** Changes the RHM setting of the active device panel. */
  public void changeRhmSetting()
  { mActDevPanel.changeRhmSetting(); }


  /** Resets the old configuration file in the keys dialog. */
  public void resetOldCfgFile()
  { mKeysDlg.resetOldCfgFile(); }


  /** Shows/hides the Advanced Settings dialog Brightness Panel. */
  public void showHideBrightnessPanel(boolean isToShow)
  { mAdvSetDlg.showHideBrightnessPanel(isToShow); }


  /** Shows/hides the Advanced Settings dialog LCD Slider. */
  public void showHideLcdSlider(boolean isToShow)
  { mAdvSetDlg.showHideLcdSlider(isToShow); }


  /** Shows/hides the Advanced Settings dialog RHM checkbox. */
  public void showHideRhmCheckBox(boolean isToShow)
  { mAdvSetDlg.showHideRhmCheckBox(isToShow); }


  /** Shows/hides the keys combo box of the function edit dialog. */
  public void showHideScKeysComboBox(boolean isToShow)
  { mFuncEditDlg.showHideScKeysComboBox(isToShow); }


  /** Returns if the active device panel is a proto device panel */
  public boolean isProto()
  { return (mActDevPanel instanceof KometProtoPanel); }


  /** Returns if the active device panel is a SpaceController device panel */
  public boolean isSpcCtrlr()
  { return (mActDevPanel instanceof KometDeLuxePanel); }


  /** Returns if the active device panel is a GEN device panel */
  public boolean isGen()
  { return (mActDevPanel instanceof GenPanel); }


  /** Calls setVisible(false) of SliderDlg dialog. */
  public void closeSliderDlg()
  { mSliderDlg.setVisible(false); }


  /** Sets mIsRestoringWheelSettings into given value. */
  public void setIsRestoringWheelSettings(boolean _isRestoringWheelSettings)
  { mIsRestoringWheelSettings = _isRestoringWheelSettings;}


  /** Creates the main window; "autostart" or "nostart" as first argument only changes the autostart setting and exits. */
  public ScGui(String[] args)
  {
    ToolTipManager tooltipManager = ToolTipManager.sharedInstance(); // for enabling and disabling tooltips
    Image          imagex32;         // title bar icon
    Image          imagex16;         // title bar icon
    Image          imagex64;         // title bar icon
    String         osName;
    boolean        isWindows ;
    boolean        isMac ;

    osName = System.getProperty("os.name");
    isWindows = (osName != null && osName.startsWith("Windows"));
    isMac = (osName != null && osName.startsWith("Mac"));

    // use USERPROFILE as user home on Windows
    if (isWindows)
    { patchUserHomeProperty(); }

    // for Mac compute user.dir path from java.home path
    if (isMac)
    { patchUserDir(); }

    // autostart ?
    mLinuxStartCmd = "\"" + System.getProperty("user.dir") + "/sc_daemon\" -sm > /dev/null &";
    // "autostart" and "nostart" only change the login start and exit before any window or daemon
    // connection is created.
    if (args.length > 0 && args[0].equals("autostart"))
    {
      activateAutostart(mLinuxStartCmd);
      System.exit(0);
    }
    if (args.length > 0 && args[0].equals("nostart"))
    {
      deactivateAutostart(mLinuxStartCmd);
      System.exit(0);
    }

    // title bar icon image
    ArrayList<Image> lst = new ArrayList();
    imagex32 = getToolkit().getImage(System.getProperty("user.dir") + "/src/pics/sc32.png");
    imagex16 = getToolkit().getImage(System.getProperty("user.dir") + "/src/pics/sc16.png");
    imagex64 = getToolkit().getImage(System.getProperty("user.dir") + "/src/pics/sc64.png");
    lst.add(imagex64);
    lst.add(imagex32);
    lst.add(imagex16);
    setIconImages(lst);

    // loading saved parameter
    loadIniFile();

    // enabling and disabling tooltips
    tooltipManager.setEnabled(mSaveParams.mAreTooltips);

    // set application language as default language for all derived objects
    if (mSaveParams.mLanguage.equals("de"))
    { Locale.setDefault(Locale.GERMANY); }
    else if (mSaveParams.mLanguage.equals("en"))
    { Locale.setDefault(Locale.UK); }

    // Must run after loadIniFile and the locale change, so that the menus and labels are created
    // from the chosen language bundle.
    initComponents();

    mAutostartCheckBoxMenuItem.setSelected(checkOnUserLoginAutostart()); // evaluate if autostarting is active from the operating system

    // set start position of this window
    Dimension screenSize = this.getMultiMonitorScreenSize();
    // A saved position within 10 px of the right or bottom edge of the combined screen area falls
    // back to 10. This keeps the window reachable after a monitor has been removed.
    setLocation((mSaveParams.mWinXPos > (screenSize.width  - 10)) ? 10 : mSaveParams.mWinXPos,
                (mSaveParams.mWinYPos > (screenSize.height - 10)) ? 10 : mSaveParams.mWinYPos); // keep on the visible part of the screen
    setSize(mSaveParams.mWinWidth, mSaveParams.mWinHeight);
    // The dialogs are created after initComponents so that they have a fully built owner frame.
    // They must exist before setPlaf updates them.
    mAdvSetDlg           = new AdvancedSettingsDialog (this, Dialog.ModalityType.DOCUMENT_MODAL);
    mKeysDlg             = new KeysOkCancelDialog     (this, Dialog.ModalityType.DOCUMENT_MODAL);
    mFuncEditDlg         = new FuncEditOkCancelDialog (this, mKeysDlg, Dialog.ModalityType.DOCUMENT_MODAL);
    mPrefsDlg            = new PreferencesDialog      (this, Dialog.ModalityType.DOCUMENT_MODAL);
    mFmwUpdtDlg          = new FirmwareUpdateDialog   (this, Dialog.ModalityType.DOCUMENT_MODAL);
    mAboutDlg            = new AboutDialog            (this, Dialog.ModalityType.DOCUMENT_MODAL);
    mWheelFncLnchDlg     = new WheelFncLauncherDialog (null, false, this);
    mCalculatorDlg       = new CalculatorDialog       (null, false, this);
    mSliderDlg           = new SliderDialog           (null, false, this);
    mFileChooser         = new JFileChooser();
    mExeFileChooser      = new JFileChooser();
    mGbc                 = new GridBagConstraints();  // for displaying the actual device panel
    mDevPanelList        = new ArrayList<DevPanelIfc>(MAX_DEVICES);
    enDisableMenuItems(false);

    // Applies the look and feel once all dialogs and choosers exist, because setPlaf updates each
    // of them.
    setPlaf(mSaveParams.mPlaf);
    mIsRemote = checkOnRemoteDaemon();
    // Must run before the action thread starts so that the first poll finds the daemon already
    // started.
    checkAndStartDaemon();
    createListsOfSpecialDevices();
    String accelerator = readParamFromIni(DAEMON_INI_FILE_NAME, "PROGRAM", "wheelAccelerator");
    // The accelerator is a millisecond threshold used by calcWheelSteps. An empty value keeps the
    // default of 0, which disables acceleration.
    if (!accelerator.equals(""))
    { mWheelAccelerator = Integer.parseInt(accelerator); }

    // Fills all MAX_DEVICES slots with null so that panels can be addressed by device index.
    for (int devIdx = 0; devIdx < MAX_DEVICES; devIdx++)
    { mDevPanelList.add(null); }

    mActionThread          = new ActionThread  (this);
    mIsConnected           = false;
    mIsWaitingOnStart      = false;
    mIsWaitingOnStop       = false;
    clearDeviceMenu();

    mGbc.gridx      = 0;
    mGbc.gridy      = 0;
    mGbc.gridwidth  = 1;
    mGbc.gridheight = 1;
    mGbc.weightx    = 100;
    mGbc.weighty    = 100;
    mGbc.fill       = GridBagConstraints.BOTH ;

    mProgressBar.setVisible(false);
    mApplLabel.setVisible(false);
    mApplStatusLabel.setVisible(false);

    // Started last, so that polling only begins after all fields used by checkDriverAndConnection
    // are set.
    mActionThread.start();
    // Runs once, 50 ms after construction. This lets the window appear before the tip dialog is
    // shown.
    mTipOfTheDayTimer.setRepeats(false);
    mTipOfTheDayTimer.start();
  }// end of ScGui()


  /** Returns the summed width and the minimum height of all connected screens. */
  private Dimension getMultiMonitorScreenSize()
  {
    GraphicsEnvironment localGE = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[]    localGD = localGE.getScreenDevices();
    Dimension           returnDim;
    GraphicsDevice      gd;
    int                 maxWidth  = 0;
    int                 maxHeight = Integer.MAX_VALUE;

    // iterate over all connected monitors
    for (int i = 0; i < localGD.length; i++)
    {
      gd = localGD[i];
      if (gd.getType() == GraphicsDevice.TYPE_RASTER_SCREEN )
      {
        // sum of widths and minimum of heights
        DisplayMode displayMode = gd.getDisplayMode();
        int width  = displayMode.getWidth();
        int height = displayMode.getHeight();
        maxWidth += width;

        if (height < maxHeight)
        { maxHeight = height; }
      }
    }
    returnDim = new Dimension(maxWidth, maxHeight);
    return returnDim;
  }


  /** Sets the user home property to the value of the USERPROFILE environment variable. */
  private void patchUserHomeProperty()
  {
    String userHomePath = "";

    try
    {
      userHomePath = System.getenv("USERPROFILE");
      if (!userHomePath.equals(""))
      { System.setProperty("user.home", userHomePath); }
    }
    catch (SecurityException e)
    { System.out.println(getTime() + "|ScGui.ScGui(): USERPROFILE could not be read!"); }
  }


  /** On Mac, derives the user.dir path from the java.home path, unless Java is installed under /Library. */
  private void patchUserDir()
  {
    boolean isMac = System.getProperty("os.name").startsWith("Mac");

    String javaHome = System.getProperty("java.home");
    int lastSlash = javaHome.lastIndexOf('/');
    // A Java installed under /Library is not treated as bundled with the application, so user.dir
    // is kept as it is.
    if (isMac && !javaHome.startsWith("/Library"))
    {
      // Strips six further path elements from java.home, which together with the lastIndexOf call
      // before the loop removes seven trailing elements in all. The rest becomes user.dir.
      for(int slash = 1; slash < 7; slash++)
      { lastSlash = javaHome.lastIndexOf('/', lastSlash - 1); } // strip off the last path elements
      System.setProperty("user.dir", javaHome.substring(0, lastSlash));
    }
  }


  /** Returns if the daemon address given in spc_ctrlr_dll.ini is a remote one. */
  boolean checkOnRemoteDaemon()
  {
    String ipv4Addr = readParamFromIni(SPC_CTRL_DLL_INI_FILE_NAME, "PROGRAM", "ipv4Addr");

    // An empty ipv4Addr, caused by a missing file or key, counts as local. This means a missing
    // spc_ctrlr_dll.ini never disables the GUI.
    return !ipv4Addr.equals("localhost") && !ipv4Addr.equals("127.0.0.1") && !ipv4Addr.equals("");
  }


  /** Reads the [SPECIAL_DEVICES] section of daemon.ini into the lists of special serial numbers. */
  private void createListsOfSpecialDevices()
  // =========================================
  {
    FileReader     mFileReader     = null;
    BufferedReader mBufferedReader = null;
    String         fileName;
    String         line;
    ScOneString    mKey            = new ScOneString();
    ScOneString    mVal            = new ScOneString();

    fileName = System.getProperty("user.home") + File.separatorChar + INI_FILE_DIR + File.separatorChar + DAEMON_INI_FILE_NAME;

    // open file and search for [SPECIAL_DEVICES] line
    try
    {
      mFileReader = new FileReader(fileName);
      mBufferedReader = new BufferedReader(mFileReader);

      // Skips forward to the first line containing the section name. If no such line exists, the
      // next read returns null and the loop below ends at once.
      do
      { line = mBufferedReader.readLine(); } // find [SPECIAL_DEVICES] line
      while ((line != null) && !line.contains("SPECIAL_DEVICES"));

      do  // till next section start
      {
        line = mBufferedReader.readLine();  // 1st serial number line or next section start line
        // The section ends at the next line containing '['. A '[' anywhere in a serial number line
        // also ends the section.
        if (line == null || line.contains("["))
        { break; }
        splitLine(line, mKey, mVal);
        // A key whose value matches none of TP, BT or S60 is ignored. A key with several matching
        // lines is added more than once.
        if (mVal.mVal.equals("TP"))
        { mThinnerPlateSerNos.add(mKey.mVal); }
        if (mVal.mVal.equals("BT"))
        { mRadioModuleSerNos.add(mKey.mVal); }
        if (mVal.mVal.equals("S60"))
        { mS60ModuleSerNos.add(mKey.mVal); }
      }
      while (true);

      mBufferedReader.close();
      mFileReader.close();
    }

    catch (FileNotFoundException e)
    {
      JOptionPane.showMessageDialog(this, "'" + fileName + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("' NOT FOUND.")
                                          + "\n\n" + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("MAKE SURE THE DRIVER IS RUNNING."),
                                          ResourceBundle.getBundle("vallania/ScGuiBundle").getString("WARNING"),
                                          JOptionPane.WARNING_MESSAGE);
      Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, e);
    }
    catch (IOException e)
    {
      Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, e);
    }
  } // end of createListsOfSpecialDevices()


  /** Splits line into key and value. */
  private void splitLine(String line, ScOneString key, ScOneString val)
  {
    int comPos;
    int eqPos;                // position of '='
    String keyValStr, keyStr, valStr;

    // search for comment and split off
    comPos = line.indexOf('#'); // first comment
    if (comPos < 0)
    { keyValStr = line  ; }
    else
    { keyValStr  = line.substring(0, comPos); }

    // search for '=' and split into key and value
    eqPos = keyValStr.indexOf('=');
    // A line without '=' becomes a key with an empty value. For example, " G123 " gives key "G123"
    // and value "".
    if (eqPos < 0)
    {
      keyStr = keyValStr;
      valStr = "";
    }
    else
    {
      keyStr = keyValStr.substring(0, eqPos);
      valStr = keyValStr.substring(eqPos + 1);            /* till the end of the string */
    }

    // remove leading and trailing spaces
    key.mVal = keyStr.trim();
    val.mVal = valStr.trim();
  } // splitLine()


  /** Returns the value of the given parameter in the given section of the given ini file, or "" if not found. */
  private String readParamFromIni(String fileName, String section, String paramName)
  // =========================================
  {
    FileReader     mFileReader     = null;              // for reading ini-File
    BufferedReader mBufferedReader = null;
    String         value = "";
    String         path;
    String         line;
    ScOneString    mKey  = new ScOneString();           // response from splitSectionLine
    ScOneString    mVal  = new ScOneString();           // response from splitSectionLine

    path = System.getProperty("user.home") + File.separatorChar + INI_FILE_DIR + File.separatorChar + fileName;

    try
    {
      mFileReader = new FileReader(path);
      mBufferedReader = new BufferedReader(mFileReader);

      // The section is matched with contains(). Any line that includes the section name as text,
      // such as a key name, also counts as the section start.
      do
      { line = mBufferedReader.readLine(); } // find section line
      while ((line != null) && !line.contains(section));

      do  // till next section start
      {
        line = mBufferedReader.readLine();
        if (line == null || line.contains("["))
        { break; }
        splitSectionLine(line, mKey, mVal);
        if (mKey.mVal.equals(paramName))
        {
          value = mVal.mVal;
          break;
        }
      }
      while (true);

      mBufferedReader.close();
      mFileReader.close();
    }

    catch (FileNotFoundException e)
    {
      // Only a missing daemon.ini is reported. Other missing ini files simply yield "".
      if(fileName.equals(DAEMON_INI_FILE_NAME))
      {
        JOptionPane.showMessageDialog(this, "'" + path + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("' NOT FOUND.") + "\n\n" + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("MAKE SURE THE DRIVER IS RUNNING."),
                                            ResourceBundle.getBundle("vallania/ScGuiBundle").getString("WARNING"),
                                            JOptionPane.WARNING_MESSAGE);
        Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, e);
      }
    }
    catch (IOException e)
    { Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, e); }

    return value;
  } // end of readParamFromIni()


  /** Splits line into key and value */
  private void splitSectionLine(String line, ScOneString key, ScOneString val)
  {
    int comPos;
    int eqPos;                // position of '='
    String keyValStr, keyStr, valStr;

    // search for comment and split off
    comPos = line.indexOf('#'); // first comment
    if (comPos < 0)
    { keyValStr = line  ; }
    else
    { keyValStr  = line.substring(0, comPos); }

    // search for '=' and split into key and value
    eqPos = keyValStr.indexOf('=');
    if (eqPos < 0)
    {
      keyStr = keyValStr;
      valStr = "";
    }
    else
    {
      keyStr = keyValStr.substring(0, eqPos);
      valStr = keyValStr.substring(eqPos + 1);            /* till the end of the string */
    }

    // remove leading and trailing spaces
    key.mVal = keyStr.trim();
    val.mVal = valStr.trim();
  } // splitSectionLine()


  /** Enables or disables the menu items for loading and saving settings. */
  private void enDisableMenuItems(boolean enabled)
  {
    mLoadMenuItem.setEnabled(enabled);
    mSaveMenuItem.setEnabled(enabled);
    mSaveAsMenuItem.setEnabled(enabled);
  }


  /** Load ini-file into membervariable mSaveParams. */
  private void loadIniFile()
  // ============================
  {
    String fileName;
    FileInputStream      fileInputStream = null;

    fileName = System.getProperty("user.home") + File.separatorChar + INI_FILE_DIR + File.separatorChar + INI_FILE_NAME;

    try
    {
      fileInputStream = new FileInputStream(fileName);
      ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
      Object object = objectInputStream.readObject();
      objectInputStream.close();
      fileInputStream.close();
      mSaveParams = (SaveParams)object;
      // The start snapshot is taken only when the file was read. On every fallback to defaults,
      // mSaveParamsStart stays null.
      mSaveParamsStart = (SaveParams)mSaveParams.clone(); // backup of the parameters at start
    }

    catch (FileNotFoundException e)
    {
      // start with default parameters
      mSaveParams = new SaveParams();
    }

    catch (InvalidClassException e)
    {
      // start with default parameters
      mSaveParams = new SaveParams();
    }

    catch (IOException e)
    {
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showMessageDialog(this, e);
      mSaveParams = new SaveParams();
    }

    catch (ClassNotFoundException e)
    {
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showMessageDialog(this, e);
      mSaveParams = new SaveParams();
    }
  }


  @Override /** Handles the Tip of the Day timer. */
  public void actionPerformed(ActionEvent ev)
  // =========================================
  {
    if (ev.getSource() instanceof Timer)
    {
      if (((Timer) ev.getSource()).equals(mTipOfTheDayTimer))
      { showTipOfTheDay(); }
    }
  } // end of actionPerformed()


  /**  Shows the Tip of the Day in an Option Dialog. */
  private void showTipOfTheDay()
  // ============================
  {
    FileReader        tipFileReader_ = null;                        // fileReader for tips_<lang>.txt
    LineNumberReader  tipLineNumberReader_ = null;                  // line reader for tips_<lang>.txt
    String   tipOfTheDayString;
    String   language;
    String   tipFilePathEn;
    String   tipFilePath;
    File     tipFile;
    int      tipOfTheDayNo;                                            // current No of the day
    String   btnStrings[] = {ResourceBundle.getBundle("vallania/ScGuiBundle").getString("DEACTIVATE TIPS"), ResourceBundle.getBundle("vallania/ScGuiBundle").getString("NEXT TIP"), "OK"} ;
    String   osName = System.getProperty("os.name");
    boolean  isWindows  = (osName != null && osName.startsWith("Windows"));
    int      result;

    if (!mSaveParams.mIsTipOfTheDay)
    { return; }

    // on the 1st application start in Windows ask for autostart instead
    if (mSaveParams.mIsFirstStart && isWindows)
    { showAutoStartDlg(); }
    else
    {
      // compose path for "tips_<lang>.txt"
      language = Locale.getDefault().getLanguage();
      if (language.equals(""))
      { language = "en"; }
      String userDir = System.getProperty("user.dir"); // project directory
      tipFilePath = userDir + "/doc/tips_" + language + ".txt";
      tipFile = new File(tipFilePath);
      tipFileReader_ = null;
      tipLineNumberReader_ = null;
      if (!tipFile.exists()) // fall back to the English tips
      {
        tipFilePathEn = userDir + "/doc/tips_en.txt";
        tipFile = new File(tipFilePathEn);
      }

      // The stored tip number is read and the next number is written back at the same time. Line
      // numbers start at 1, so the loop stops on line tipOfTheDayNo.
      tipOfTheDayNo = updateTipOfTheDayNo(-1); // 1st line has index 1; reads and increments the stored number
      try
      {
        tipFileReader_ = new FileReader(tipFile);
        tipLineNumberReader_ = new LineNumberReader(tipFileReader_);
        do
        { tipOfTheDayString = tipLineNumberReader_.readLine(); }
        while (tipOfTheDayString != null && tipOfTheDayNo != tipLineNumberReader_.getLineNumber());// search till EOF or target line found

        tipLineNumberReader_.close();
        tipFileReader_.close();

        // Once the end of the file is passed, the counter is reset to 1 and the timer is
        // restarted, so that the first tip follows at once.
        if (tipOfTheDayString == null)  // EOF is reached
        {
          updateTipOfTheDayNo(1);  // -> start again with the first tip
          mTipOfTheDayTimer.start();
        }
        else
        {
          result = JOptionPane.showOptionDialog(this, tipOfTheDayString, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("TIP OF THE DAY"), 
                                                JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, btnStrings, btnStrings[2]);
          // Button 0 turns tips off permanently and button 1 shows the next tip. OK or closing the
          // dialog does nothing further.
          if (result == 0)
          {
            mSaveParams.mIsTipOfTheDay = false;
            saveIniFile();
          }
          if (result == 1)
          { mTipOfTheDayTimer.start(); } // show the next tip
        }
      }
      catch (FileNotFoundException f)
      { Logger.getLogger(KeysOkCancelDialog.class.getName()).log(Level.SEVERE, null, f); }
      catch (IOException e)
      { Logger.getLogger(KeysOkCancelDialog.class.getName()).log(Level.SEVERE, null, e); }
    }
  } // end of showTipOfTheDay();


  /** Asks if the driver should autostart after user login. */
  private void showAutoStartDlg()
  // =============================
  {
    int    result;
    String text;

    text = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("SHOULD THE DRIVER START AUTOMATICALLY WHEN THE USER LOGS IN?") + "\n\n" +
           ResourceBundle.getBundle("vallania/ScGuiBundle").getString("YOU CAN ENABLE AND DISABLE THIS FEATURE LATER ANY TIME")         + "\n" +
           ResourceBundle.getBundle("vallania/ScGuiBundle").getString("WITH THE APPROPRIATE ENTRY IN THE 'FILE' MENU.");
        Toolkit.getDefaultToolkit().beep();
        result = JOptionPane.showOptionDialog(this, text, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("AUTOSTARTING DRIVER?"),
                                              JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null); 
    // The handler toggles, so it is called only if the driver does not start automatically yet.
    if (result == 0 && !checkOnUserLoginAutostart())
    { mAutostartCheckBoxMenuItemActionPerformed(null); }
  } // end of showAutoStartDlg()


  /**
   * Reads first line of tip.txt containing index of the next displayed Tip and increments that index in the text file;
   * alternatively writes given index if it is not negative.
   */
  private int updateTipOfTheDayNo(int writtenVal)
  // =============================================
  {
    FileReader        tipFileReader_ = null;                        /* fileReader for tip.txt */
    LineNumberReader  tipLineNumberReader_ = null;                  /* line reader for tip.txt */
    int               val = 0;                                      /* value from 1st line of the Tip Of The Day file */
    String            path;
    String            os;                                         /* operating system name */
    File              tipNrFile;
    String            buf;

    path = System.getProperty("user.home") + File.separatorChar + INI_FILE_DIR + File.separatorChar + "tip.txt";
    tipNrFile = new File(path);
    tipFileReader_ = null;
    tipLineNumberReader_ = null;

    os = System.getProperty("os.name");
    boolean isLinux_ = (os != null && os.startsWith("Linux"));

    if (writtenVal >= 0)
    { writeTipOfTheDayNo(tipNrFile, writtenVal); } // write that new index for the next application start
    else
    {
      val = writtenVal;
      try
      {
        tipFileReader_ = new FileReader(tipNrFile);
        tipLineNumberReader_ = new LineNumberReader(tipFileReader_);
        buf = tipLineNumberReader_.readLine();
        val = Integer.parseInt(buf);             // current Tip of the day number
        // On Linux, stored number 1 becomes 2, so the first line of the tips file is never shown
        // there.
        if (val == 1 && isLinux_)  // the first tip is skipped on Linux
        { val++; }
        tipFileReader_.close();
        writeTipOfTheDayNo(tipNrFile, val + 1); // write that new index for the next application start
      }
      catch (FileNotFoundException e)
      { writeTipOfTheDayNo(tipNrFile, 2); }
      catch (IOException e)
      {
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(this, e);
      }
    }

    return val;
  } // end of updateTipOfTheDayNo()


  /** Writes given Tip Of The Day number to the given txt file. */
  private void writeTipOfTheDayNo(File file, int newVal)
  // ====================================================
  {
    String buf;
    FileWriter fileWriter;

    buf = String.valueOf(newVal);
    try
    {
      fileWriter = new FileWriter(file);
      fileWriter.write(buf);
      fileWriter.close();
    }
    catch (IOException e)
    { Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, e); }
  } // end of writeTipOfTheDayNo()


  /**
   * Checks if daemon is running; if not and starting is enabled, starts the daemon and waits for daemon.ini;
   * asks for retry if the daemon could not be started.
   */
  private void checkAndStartDaemon()
  // ================================
  {
    ScOneString   daemonNameStr_     = new ScOneString ();
    String        daemonName_;
    ScOneBoolean  isDaemonRunning_   = new ScOneBoolean();
    int           buttonIdx          = 0;
    String        fileName;
    java.io.File  iniFile;
    int           i                  = 0;

    fileName = System.getProperty("user.home") + File.separatorChar + INI_FILE_DIR + File.separatorChar + DAEMON_INI_FILE_NAME;
    iniFile = new File(fileName);
    daemonName_  = System.getProperty("os.name").contains("Windows") ? "sc_daemon.exe" : "sc_daemon"; // Appl Name
    daemonNameStr_.mVal = daemonName_;
    ScDllWrapper.scIsProcessRunning(daemonNameStr_, isDaemonRunning_);
    if (mSaveParams.mIsStartDaemon && !isDaemonRunning_.mVal  && !mIsRemote)
    {
      do  // daemon is not running, start it
      {
        startDaemon("");

        try
        {
          // Sleeps at least once, then polls every 100 ms for daemon.ini. The 50 polls add up to
          // about 5 s. The counter i is not reset between retries, so later retries wait only one
          // sleep.
          do
          { Thread.sleep(100); } // wait on creation of ini-file
          while (!(iniFile.exists()) && i++ < 50); // repeat until file exists or at most about 5 s
        }
        catch (InterruptedException ex)
        { Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, ex); }

        ScDllWrapper.scIsProcessRunning(daemonNameStr_, isDaemonRunning_);
        if (!isDaemonRunning_.mVal)
        {
          // ask for retry
          String text = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("DRIVER COULD NOT BE STARTED!") + "\n"
                      + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("MAKE SURE THE SPACECONTROLLER IS PLUGGED IN AND 'READY TO USE'.") + "\n"
                      + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("RETRY?");

          buttonIdx = JOptionPane.showOptionDialog(this, text, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("DRIVER ERROR"),
                                                   JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, null, null);
          // Button 1 ("No") exits the application. Closing the dialog returns -1, which also
          // leaves the retry loop with the daemon not running.
          if (buttonIdx == 1) // stop if cancelled
          { System.exit(-1); }
        }
      }
      while (!isDaemonRunning_.mVal && buttonIdx == 0);
    }
  } // end of checkAndStartDaemon()


  /** Sets the look and feel and updates all windows, dialogs, file choosers and device panels. */
  private void setPlaf(String plaf)
  // ===============================
  {
    int i;
    DevPanelIfc mCommonPanel;

    try
    {
      // An unknown look-and-feel class is only printed. The current look is kept and no dialog is
      // repacked.
      UIManager.setLookAndFeel(plaf) ;
      SwingUtilities.updateComponentTreeUI(this);
      // all dialogs and choosers
      SwingUtilities.updateComponentTreeUI(mFmwUpdtDlg);   mFmwUpdtDlg.pack();
      SwingUtilities.updateComponentTreeUI(mPrefsDlg);     mPrefsDlg.pack();

      SwingUtilities.updateComponentTreeUI(mAboutDlg);     mAboutDlg.pack();
      SwingUtilities.updateComponentTreeUI(mAdvSetDlg);    mAdvSetDlg.pack();
      SwingUtilities.updateComponentTreeUI(mKeysDlg);      mKeysDlg.pack();
      SwingUtilities.updateComponentTreeUI(mFuncEditDlg);  mFuncEditDlg.pack();
      SwingUtilities.updateComponentTreeUI(mWheelFncLnchDlg);  mWheelFncLnchDlg.pack();
      SwingUtilities.updateComponentTreeUI(mCalculatorDlg);  mCalculatorDlg.pack();
      SwingUtilities.updateComponentTreeUI(mSliderDlg);  mSliderDlg.pack();
      SwingUtilities.updateComponentTreeUI(mFileChooser);
      SwingUtilities.updateComponentTreeUI(mExeFileChooser);

      for (i = 0; i < mDevPanelList.size(); i++)
      {
        mCommonPanel = mDevPanelList.get(i);
        if (mCommonPanel != null)
        { mCommonPanel.updateComponentTreeUI(); }
      }
    }
    catch(UnsupportedLookAndFeelException e)
    { System.err.println(e.toString()); }
    catch(ClassNotFoundException e)
    { System.err.println(e.toString()); }
    catch(InstantiationException e)
    { System.err.println(e.toString()); }
    catch(IllegalAccessException e)
    { System.err.println(e.toString()); }
  }


  /** Connects to daemon sc_daemon; returns if function has succeeded. */
  public boolean connectToDaemon()
  // ==============================
  {
    try
    {
      // The title identifies this client to the daemon. ScWrongUserEx is caught before the general
      // ScEx, because it is the only case that gets its own message.
      ScDllWrapper.scConnect2(true, this.getTitle());
      return true;
    }
    catch (ScWrongUserEx wue)
    {
      JOptionPane.showMessageDialog(
              this, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("WRONG_USER"), ResourceBundle.getBundle("vallania/ScGuiBundle").getString("CONNECTION_ERROR"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    catch (ScEx e)
    { return false; }
  } // end of connectToDaemon()


  /**
   * Checks if the daemon is running and connected, updates the status bar and the start/stop menu items and
   * rebuilds the device list if the number of devices has changed.
   */
  public boolean checkDriverAndConnection()
  // =======================================
  {
    boolean          devNumChanged;
    String           daemonName_;
    ScOneString      daemonNameStr_     = new ScOneString();
    ScOneBoolean     isDaemonRunning_   = new ScOneBoolean();
    ScThreeInts      devCounts          = new ScThreeInts();

    // With a remote daemon, no local process check is possible. The GUI is disabled instead, and
    // true is returned so that the caller treats the connection as existing.
    if (mIsRemote)
    {
      disableGui();
      return true;
    }
    daemonName_  = System.getProperty("os.name").contains("Windows") ? "sc_daemon.exe" : "sc_daemon"; // Appl Name
    daemonNameStr_.mVal = daemonName_;
    ScDllWrapper.scIsProcessRunning(daemonNameStr_, isDaemonRunning_);
    // The connection is only polled when the daemon process is running. Otherwise the panel is
    // marked as disconnected without calling into the wrapper.
    if (isDaemonRunning_.mVal)
    { mIsConnected = checkConnection(devCounts); }
    else
    { mIsConnected = false; }

    if (mIsConnected)
    {
      mDriverStatusLabel.setText(ResourceBundle.getBundle("vallania/ScGuiBundle").getString("CONNECTED"));
      mDriverStatusLabel.setForeground(java.awt.Color.BLACK);
      mDevicesStatusLabel.setText(" " + Integer.toString(devCounts.mVal2));
      mProgressBar.setVisible(false);
      mProgressBar.setIndeterminate(false);
      mDevicesLabel.setVisible(true);
      mDevicesStatusLabel.setVisible(true);
      if (mIsWaitingOnStart)
      { mIsWaitingOnStart = false; }
      clearDeviceErrMsgs();
      clearWheelGraphic();
    }
    else
    {
      mDriverStatusLabel.setText(ResourceBundle.getBundle("vallania/ScGuiBundle").getString("TRY TO CONNECT ..."));
      mDriverStatusLabel.setForeground(Color.red);
      mDevicesStatusLabel.setText(" -");
      mDevicesLabel.setVisible(false);
      mDevicesStatusLabel.setVisible(false);
      mProgressBar.setVisible(true);
      mProgressBar.setIndeterminate(true);
      // While a start or stop is pending, the menu state is forced to the expected result. The
      // check then pauses 3 s so that the daemon has time to change state before the next poll.
      if (mIsWaitingOnStop || mIsWaitingOnStart)
      {
        if (mIsWaitingOnStop)
        { isDaemonRunning_.mVal = false; }  // daemon is being stopped
        if (mIsWaitingOnStart)
        { isDaemonRunning_.mVal = true; }  // daemon is being started
        try
        { Thread.sleep(3000); }
        catch (InterruptedException ex)
        { Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, ex); }
        mIsWaitingOnStart = false;
        mIsWaitingOnStop = false;
      }
    }
    // While stopping, the Start and Stop items keep the state set by the Stop command.
    if (!mIsWaitingOnStop)
    {
      mStartMenuItem.setEnabled(!isDaemonRunning_.mVal);
      mStopMenuItem.setEnabled(isDaemonRunning_.mVal);
    }

    // The device list is rebuilt only when the device count differs from the last poll. A
    // disconnected daemon rebuilds with 0, which clears the list.
    if (devCounts.mVal1 != mDevNum)
    {
      devNumChanged = devCounts.mVal1 > mDevNum;
      if (mIsConnected)
      {
        rebuildDeviceList(devCounts.mVal2, devNumChanged);
      }
      else
      {
        rebuildDeviceList(0, devNumChanged);
      }
      mDevNum = devCounts.mVal1;
      mApplLabel.setVisible(true);
      mApplStatusLabel.setVisible(true);
    }
    return mIsConnected;
  }// end of checkDriverAndConnection()


   /**
    * Called if a remote daemon is configured in spc_ctrlr_dll.ini. Stops the action thread, disables the menu
    * items and shows a warning, offering to open the manual.
    */
   private void disableGui()
   // ==========================
   {
     String iniPath     = System.getProperty("user.home") + File.separatorChar + INI_FILE_DIR + File.separatorChar + SPC_CTRL_DLL_INI_FILE_NAME;
     String helpButStr  = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("HELP");
     String buttonArr[] = {helpButStr, "OK"};
     String nl          = System.getProperty("line.separator");
     String message;

     // Stops the action thread first, so that the warning below is shown only once and not on
     // every poll.
     mActionThread.stopp();
     mLoadMenuItem.setEnabled(false);
     mSaveMenuItem.setEnabled(false);
     mSaveAsMenuItem.setEnabled(false);
     mStartMenuItem.setEnabled(false);
     mStopMenuItem.setEnabled(false);
     mAutostartCheckBoxMenuItem.setEnabled(false);
     mUpdFrmwMenuItem.setEnabled(false);
     mCheckVersionMenuItem.setEnabled(false);

     Toolkit.getDefaultToolkit().beep();
     message = "'" + iniPath + "'\n" + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("REMOTE_WARNING_LINE1") + nl
                                               + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("REMOTE_WARNING_LINE2") + nl
                                               + nl
                                               + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("REMOTE_WARNING_LINE3") + nl
                                               + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("REMOTE_WARNING_LINE4");
     if (JOptionPane.showOptionDialog(this, message,
                                      ResourceBundle.getBundle("vallania/ScGuiBundle").getString("REMOTE_WARNING_TITLE"),
                                      JOptionPane.DEFAULT_OPTION,
                                      JOptionPane.INFORMATION_MESSAGE,
                                      null,
                                      buttonArr,
                                      buttonArr[1]) == 0)
     {
       openManual("manual_", "#remote_control");
     }
   } // end of disableGui()


  /**
   * Gets device number and foreground application from the daemon. A single failure keeps the old device
   * number; after a second successive failure the daemon is disconnected.
   */
   private boolean checkConnection(ScThreeInts devCounts)
   // ====================================================
   {
     ScTwoStrings   fgStrings        = new ScTwoStrings();           // foreground application name and applications mode string

    try
    {
      ScDllWrapper.scGetDevNum(devCounts);
      mCheckFailureNum = 0;
      ScDllWrapper.scGetFgAppl(fgStrings);
      if (!fgStrings.mVal1.equals(this.getTitle()))
      { }
      mFgAppl = fgStrings.mVal1;
      if (fgStrings.mVal2.equals(""))
      {
        mFgApplMode = "";
        mApplStatusLabel.setText(" " + mFgAppl);
      }
      else
      {
        mFgApplMode = fgStrings.mVal2;
        mApplStatusLabel.setText(" " + mFgAppl + "/" + mFgApplMode);
      }
      mIsConnected = true;
    }
    catch (ScEx e)
    {
      // The first failed poll keeps the previous device count so that the display does not
      // flicker. Only a second successive failure disconnects and reports 0 devices. A successful
      // scGetDevNum resets the counter.
      mCheckFailureNum++;
      if (mCheckFailureNum <= 1) // no change, wait further
      {
        devCounts.mVal1 = mDevNum;
      }
      else                       // definitely daemon disconnect
      {
        try
        { ScDllWrapper.scDisconnect(); }
        catch (ScEx ex1)
        { ; } // ignore if it not works
        mIsConnected = false;
        devCounts.mVal1 = 0;
      }
    }
    return mIsConnected;
  } // end of checkConnection()


  /** Clears expired error messages of the device panels. */
  private void clearDeviceErrMsgs()
  // ===============================
  {
    DevPanelIfc panel;

    for (int i = 0; i < mDevPanelList.size(); i++)
    {
      panel = mDevPanelList.get(i);
      // Each poll counts the error display down. When the count reaches zero or below, the message
      // is cleared.
      if (panel != null && panel.decErrStrCnt() <= 0)
      { panel.setErrStr(""); }
    }
  } // end of clearDeviceErrMsgs()


  /** Resets the wheel graphics of the device panels whose wheel counter has expired. */
  private void clearWheelGraphic()
  // ==============================
  {
    DevPanelIfc mCommonPanel;

    for (int i = 0; i < mDevPanelList.size(); i++)
    {
      mCommonPanel = mDevPanelList.get(i);
      // The wheel graphics are reset to neutral once the wheel counter of that panel runs out.
      if (mCommonPanel != null && mCommonPanel.decWheelCnt() <= 0)
      { mCommonPanel.moveWheel(0); }
    }
  } // end of clearWheelGraphic()


  /** Rebuilds the device panels and the device menu and displays the according panel. */
  private boolean rebuildDeviceList(int devCount, boolean devNumChanged)
  // ====================================================================
  {
    String        serNoAct         = "";
    ScDevInfo     info             = new ScDevInfo();
    ScDevPars     pars             = new ScDevPars();
    Hashtable<String, String> serNumberListBegin    = new Hashtable<String, String>(); // device serial Nos before rebuilding
    Hashtable<String, String> serNumberListEnd      = new Hashtable<String, String>(); // device serial Nos after rebuilding
    JCheckBoxMenuItem menuItem;
    int           retriesLeft      = 3;

    if (mActDevPanel != null)
    { serNoAct = mActDevPanel.getDevInfo().mSerialNo; }

    // Collects the serial numbers before the panels are cleared. showNewDevicePanel compares them
    // with the list after rebuilding to find a newly added device.
    devNumChanged = makeDevList(serNumberListBegin);

    // remove all old and create all new displaying panels
    for (int i = 0; i < mDevPanelList.size(); i++)
    { mDevPanelList.set(i, null); }
    clearDeviceMenu();
    System.gc();

    // add entries to the device menu
    for (int i = 0; i < devCount; i++)
    {
      try
      {
        ScDllWrapper.scGetDevInfo(i, info);
        ScDllWrapper.scGetDevPars(i, pars);
        menuItem = (JCheckBoxMenuItem)mDeviceMenu.getItem(i);
        // Serial numbers listed in daemon.ini as TP, BT or S60 get the proto panel. Otherwise, a
        // leading 'G' selects the GEN panel and any other serial number selects the
        // SpaceController panel.
        if (!isThinnerPlate(info.mSerialNo) && !isRadioModule(info.mSerialNo) && !isS60Module(info.mSerialNo))
        {
          if (isGen(info.mSerialNo))
          {
            mDevPanelList.add(i, new GenPanel (this, info, pars));
            menuItem.setText("GEN (" + info.mSerialNo + ")");
          }
          else  // not proto, not GEN means SpaceController
          {
            mDevPanelList.add(i, new KometDeLuxePanel(this, info, pars));
            menuItem.setText("SpaceController (" + info.mSerialNo + ")");
          }
        }
        else
        {
          mDevPanelList.add(i, new KometProtoPanel(this, info, pars));
          menuItem.setText("Komet proto (" + info.mSerialNo + ")");
        }
        menuItem.setVisible(true);
      }
      catch (ScEx e) // retry the same device up to three times
      {
        System.out.println(getTime() + "|ScGui.rebuildDeviceList()| i: " + i + ", Exception ScEx caught while calling scGetDevInfo() or scGetDevPars(): " + e);
        // A failing device is retried at most three times across the whole rebuild, with a 200 ms
        // pause between tries. After that, the failing index is skipped.
        if (retriesLeft-- > 0)
        { i--; }
        try { Thread.sleep(200); } catch (InterruptedException ex) { }
      }
    }

    devNumChanged = makeDevList(serNumberListEnd);
    showNewDevicePanel(serNoAct, serNumberListBegin, serNumberListEnd);

    return devNumChanged;
  } // end of rebuildDeviceList()


  /**
   * Fills the serial numbers of all device panels into the given hash table; returns if any of them is a
   * valid serial number beginning with 'M' or 'D'.
   */
  private boolean makeDevList(Hashtable<String, String> serNumberList)
  // ==================================================================
  {
    String ser = "";
    boolean isSerialNoOk;
    char   serChar;               // 1st character of serial number
    boolean devNumChanged;
    DevPanelIfc mCommonPanel;

    devNumChanged = false;
    for (int i = 0; i < mDevPanelList.size(); i++)
    {
      mCommonPanel = mDevPanelList.get(i);
      if (mCommonPanel != null)
      {
        ser = mCommonPanel.getDevInfo().mSerialNo;
        isSerialNoOk = mCommonPanel.getIsSerNoOk();
        serNumberList.put(ser, ser);
        serChar = ser.charAt(0);
        // The result is true if at least one panel has a valid serial number starting with 'M' or
        // 'D'.
        devNumChanged = devNumChanged || (serChar == 'M' && isSerialNoOk) || (serChar == 'D' && isSerialNoOk);
      }
    }
    return devNumChanged;
  } // end of makeDevList()


  /** Clears menus of devices 00 to 07. */
  private void clearDeviceMenu()
  // ============================
  {
    JCheckBoxMenuItem menuItem;

    int devCount = mDeviceMenu.getItemCount();
    for (int i = 0; i < devCount; i++)
    {
      menuItem = (JCheckBoxMenuItem) mDeviceMenu.getItem(i);
      menuItem.setState(false);
      menuItem.setVisible(false);
    }
  } // end of clearDeviceMenu()


  /**
   * Selects the device panel to display after rebuilding: a newly found device, else the previously displayed
   * device, else the first existing device panel.
   */
  private void showNewDevicePanel(String serNoAct, Hashtable serNumberListBegin, Hashtable serNumberListEnd)
  // ========================================================================================================
  {
    String          serNo    = "";
    int             matchingIdx = -1;   // index of the panel to show in the menu
    DevPanelIfc     mCommonPanel;

    // If more serial numbers exist after the rebuild than before, the first new one found is
    // shown. Hashtable order decides which one is found first when several are new.
    if (serNumberListEnd.size() > serNumberListBegin.size())
    {
      Enumeration listEnum = serNumberListEnd.keys();
      while (listEnum.hasMoreElements() && serNo.equals(""))
      {
        String serNoLoop = (String) listEnum.nextElement();
        if (!serNumberListBegin.containsKey(serNoLoop))
        {
          serNo = serNoLoop;
        }
      }
    }
    else
    {
      if (serNumberListEnd.containsKey(serNoAct))
      { serNo = serNoAct; }
    }
    // If no new device was found and the previously shown device is gone, the first non-null panel
    // is shown. If no panel exists, the logo is shown.
    if (serNo.equals(""))
    {
      for (int i = 0; i < mDevPanelList.size(); i++)
      {
        if ((mCommonPanel = mDevPanelList.get(i)) != null)
        {
          matchingIdx = i;
          break;
        }
      }
    }
    else
    {
      for (int i = 0; i < mDevPanelList.size(); i++)
      {
        mCommonPanel = mDevPanelList.get(i);
        if (mCommonPanel != null && serNo.equals(mCommonPanel.getDevInfo().mSerialNo))
        {
          matchingIdx = i;
          break;
        }
      }
    }

    if (matchingIdx >= 0)
    {
      ((JCheckBoxMenuItem)mDeviceMenu.getItem(matchingIdx)).setSelected(true);

      // If the same device is found again, the panel is not replaced, so the reading thread keeps
      // running.
      if (serNo.equals(serNoAct)) // same device is already displayed
      {
      }
      else
      {
        removeActDevPanel();
        showDevicePanel(matchingIdx);
      }
    }
    else
    { removeActDevPanel(); }
  } // end of showNewDevicePanel()


  /** Returns if a panel should be shown, comparing the actual with the given serial number. */
  private boolean isThisPanelToShow(boolean serNoPreNotPost, boolean previouslyVisible, String serNoAct, String serNo)
  // =================================================================================================================
  {
    boolean seachIsSuccess = false;

    if (serNoPreNotPost)
    {
      if (!serNoAct.equals(serNo))
      { seachIsSuccess = true; }
    }
    else
    {
      if (previouslyVisible && serNoAct.equals(serNo))
      { seachIsSuccess = true; }
    }
    return seachIsSuccess;
  } // end of isThisPanelToShow()


  /** Dispatches an event received from the daemon for the given device. */
  public void handleEvent(int devIdx, int msgType, int timeS, int timeUSec)
  // ======================================================================
  {
    // Messages below 0x00020000 are key events and carry key bits. All messages at or above that
    // value are status or command codes from the daemon.
    if (msgType < 0x00020000)
    {
      handleKeyEvent(devIdx, msgType);
    }
    else
    {
      switch (msgType)
      {
        case 0x00020000
            -> getBasicSettings(devIdx);
        case 0x00020001
            -> getAdvancedSettings(devIdx);
        case 0x00020002
            -> handleDevParsChanged(devIdx);
        case 0x00020003
            -> signalDeviceErr(devIdx, "Unknown command byte detected!");
        case 0x00020004
            -> signalDeviceErr(devIdx, "Parameter out of range!");
        case 0x00020005
            -> signalDeviceErr(devIdx, "Parse error detected!");
        case 0x00020006
            -> signalDeviceErr(devIdx, "Internal device error detected!");
        case 0x00020007
            -> signalDeviceErr(devIdx, "Wrong transceiver ID detected!");
        case 0x00020008
            -> signalDeviceErr(devIdx, "Buffer overflow detected!");
        case 0x00020009
            -> handleSightKeys(devIdx, msgType);
        case 0x0002000A
            -> handleSightKeys(devIdx, msgType);
        case 0x0002000B
            -> handleSightKeys(devIdx, msgType);
        case 0x0002000C
            -> handleSightKeys(devIdx, msgType);
        case 0x0002000D
            -> handleDevWheelMoved(devIdx, msgType, timeS, timeUSec);
        case 0x0002000E
            -> handleDevWheelMoved(devIdx, msgType, timeS, timeUSec);
        case 0x0002000F
            -> handleSliderDialog(msgType);
        case 0x00020010
            -> handleSliderDialog(msgType);
        case 0x00020011
            -> handleSliderDialog(msgType);
        case 0x00020012
            -> handleSliderDialog(msgType);
        case 0x00020014
            -> handleCalcDialog();
        case 0x00020015
            -> handleWflDialog();
        default
          -> {    // ignore other events
          }
      }
    }
  }// end of handleEvent()


  /** Passes a key event to the active device panel and, if visible, to the keys dialog. */
  private void handleKeyEvent(int devIdx, int msgType)
  // =================================================
  {
    mActDevPanel.handleKeyEvent(msgType);
    if (mKeysDlg.isVisible())
    { mKeysDlg.handleKeyEvent(msgType); }
  } // end of handleKeyEvent()


  /** Returns the index of the lowest set key bit (0 ... 16), or -1. */
  private int getKeyIdx(int msgType)
  // ================================
  {
    // Scans bits 0 to 16 and returns the first set bit. For example, msgType 0x0C has bits 2 and 3
    // set and gives 2. A msgType with none of these bits set gives -1.
    int mask = 1;
    int keyIdx = -1;

    for (int i = 0; i < 17 && keyIdx < 0; i++)
    {
      if ((msgType & (mask << i)) != 0)
      { keyIdx = i; }
    }
    return keyIdx;
  } // end of getKeyIdx()


  /** Returns if keyIdx is mapped onto function of funcType. */
  private boolean checkKeyOnFuncType(int devIdx, int funcType, short keyIdx)
  // =======================================================================
  {
    ScKeyAssignment  ka = mDevPanelList.get(devIdx).getDevPars().mKa;
    boolean          isMapped = false;

    switch (funcType)
    {
      case   0 : if (ka.m1         == keyIdx) { isMapped = true; }; break;
      case   1 : if (ka.m2         == keyIdx) { isMapped = true; }; break;
      case   2 : if (ka.m3         == keyIdx) { isMapped = true; }; break;
      case   3 : if (ka.m4         == keyIdx) { isMapped = true; }; break;
      case   4 : if (ka.m5         == keyIdx) { isMapped = true; }; break;
      case   5 : if (ka.m6         == keyIdx) { isMapped = true; }; break;
      case   6 : if (ka.mCtrl    == keyIdx) { isMapped = true; }; break;
      case   7 : if (ka.mAlt     == keyIdx) { isMapped = true; }; break;
      case   8 : if (ka.mShift   == keyIdx) { isMapped = true; }; break;
      case   9 : if (ka.mEsc     == keyIdx) { isMapped = true; }; break;
      case  10 : if (ka.mFront   == keyIdx) { isMapped = true; }; break;
      case  11 : if (ka.mRight   == keyIdx) { isMapped = true; }; break;
      case  12 : if (ka.mTop     == keyIdx) { isMapped = true; }; break;
      case  13 : if (ka.mFit     == keyIdx) { isMapped = true; }; break;
      case  14 : if (ka.m2D3D      == keyIdx) { isMapped = true; }; break;
      case  15 : if (ka.mPanel   == keyIdx) { isMapped = true; }; break;
      case  16 : if (ka.mMenue   == keyIdx) { isMapped = true; }; break;
    }

    return isMapped;
  } // end of checkKeyOnFuncType()


  /** Reads the basic settings of the given device and updates the displayed elements. */
  private void getBasicSettings(int devIdx)
  // =======================================
  {
    DevPanelIfc mCommonPanel     = mDevPanelList.get(devIdx);
    ScDevPars   mDevPars         = mCommonPanel.getDevPars();
    BasicSettingsPanel bsPanel;

    try
    {
      ScDllWrapper.scGetBasicSettings(devIdx, mDevPars.mBs);
      // The settings are stored for every device, but only the shown device updates the visible
      // panel and dialogs.
      if (mActDevPanel.getDevIdx() == devIdx)
      {
        bsPanel = mActDevPanel.getBasicSettingsPanel();
        setBasicSettings(mDevPars, bsPanel);
        if (mAdvSetDlg.isVisible())
        { mAdvSetDlg.setAll(mDevPars, devIdx); }
        if (mSliderDlg.isShowing())
        { mSliderDlg.moveSlider(mDevPars); }
      }
    }
    catch (ScEx ex)
    { System.out.println("*** Exception while calling scGetBasicSettings(): " + ex);}
  } // end of getBasicSettings()


  /** Reads the advanced settings of the given device and updates the displayed elements. */
  private void getAdvancedSettings(int devIdx)
  // ==========================================
  {
    DevPanelIfc mCommonPanel     = mDevPanelList.get(devIdx);
    ScDevPars   mDevPars         = mCommonPanel.getDevPars();

    try
    {
      // The advanced settings are written into the ScDevPars object held by the panel. The active
      // panel is then told to redisplay that same object.
      ScDllWrapper.scGetAdvancedSettings(devIdx, mDevPars.mAs);
      if (mActDevPanel.getDevIdx() == devIdx)
      {
        mActDevPanel.setDevPars(mDevPars);
        if (mAdvSetDlg.isVisible())
        { mAdvSetDlg.setAll(mDevPars, devIdx); }
      }
    } // end of try
    catch (ScEx ex)
    { System.err.println(getTime() + "|ScGui.getAdvancedSettings: Exception " + ex); }
  } // end of getAdvancedSettings()


  /** Updates whole device data incl. open dialogs of the active device. */
  private void handleDevParsChanged(int devIdx)
  // ===========================================
  {
    ScDevPars      mDevPars;
    String         serialNo;

    this.getDevPars(devIdx);
    if (mActDevPanel.getDevIdx() == devIdx)
    {
      mDevPars         = mActDevPanel.getDevPars();
      serialNo  = mActDevPanel.getDevInfo().mSerialNo;

      if (mAdvSetDlg.isVisible())
      { mAdvSetDlg.setAll(mDevPars, devIdx); }
      if (mKeysDlg.isVisible())
      { mKeysDlg.setAll(mDevPars, devIdx, serialNo); }
      if (mWheelFncLnchDlg.isVisible())
      { mWheelFncLnchDlg.setAll(mDevPars, devIdx, serialNo, mSaveParams.mTriggerDelay); }
    }
  } // end of handleDevParsChanged()


  /** Passes a sight key event to the active device panel, if it belongs to it. */
  private void handleSightKeys(int devIdx, int sightKey)
  // ===================================================
  {
    if (mActDevPanel.getDevIdx() == devIdx)
    { mActDevPanel.handleSightKeys(sightKey); }
  } // end of handleSightKeys()


  /**
   * Moves the wheel graphics of the active device panel and opens or scrolls the Wheel Function Launcher
   * Dialog or moves the slider of the Slider Dialog.
   */
  private void handleDevWheelMoved(int devIdx, int msgType, int timeS, int timeUSec)
  // ================================================================================
  {
    int     delta;
    boolean isWflShowing;
    boolean isSliderShowing;

    // Event 0x0002000D is one wheel step in the positive direction; event 0x0002000E is one step
    // in the negative direction.
    delta = (msgType == 0x0002000D) ? 1 : -1;

    isWflShowing    = mWheelFncLnchDlg.isShowing();
    isSliderShowing = mSliderDlg.isShowing();
    if (mActDevPanel.getDevIdx() == devIdx)
    {
      // While the wheel settings are being restored, wheel events are dropped so that they do not
      // move the graphics or open dialogs.
      if (mIsRestoringWheelSettings)
      { return; } // reject reactions during restoring wheel settings
      mActDevPanel.moveWheel(delta);

      // a wheel direction assigned to function 0x20 opens the Wheel Function Launcher Dialog
      ScDevPars mDevPars      = mActDevPanel.getDevPars();
      boolean       isVisualBars = false;
      // A wheel direction assigned to function 0x20 is what opens the launcher. The left
      // assignment reacts to delta +1 and the right assignment to delta -1.
      if ((mDevPars.mKa.mWheelLeft == 0x20 && delta == 1) || (mDevPars.mKa.mWheelRight == 0x20 && delta == -1))
      { isVisualBars = true; }
      boolean needsToBeOpened = (!isWflShowing && !isSliderShowing && isVisualBars);
      if (needsToBeOpened)
      { showWheelFunctionLauncherDlg(); }
      // Scrolls only a launcher that was already showing. The event that opens the launcher is not
      // also used for scrolling, and nothing scrolls while the slider dialog is showing.
      if ((isWflShowing || needsToBeOpened) && !isSliderShowing && !needsToBeOpened)
      {
        int wheelSteps = calcWheelSteps(timeS, timeUSec);
        for (int i = 0; i < wheelSteps; i++)
        { mWheelFncLnchDlg.scrollEntry(delta); }
      }
      if (isSliderShowing)
      { mSliderDlg.moveSlider(null); }
    }
  } // end of handleDevWheelMoved()


  /** Returns number of wheel steps for given seconds and microseconds of the wheel moved event. */
  private int calcWheelSteps(int timeS, int timeUSec)
  // ===========================================
  {
    // Converts the event time to milliseconds. For example, timeS 12 and timeUSec 345678 give
    // (12000000 + 345678) / 1000 = 12345 ms.
    long  newTime   = ((long) timeS * 1000000 + timeUSec) / 1000;
    long  diffTime  = newTime - mOldWheelMovedTime;
    int   wheelSteps = 1;
    int   thres1    = mWheelAccelerator;
    int   thres2    = thres1 * 2 / 3;

    // Stores the time before the thresholds are compared, so each event is measured against the
    // one directly before it.
    mOldWheelMovedTime = newTime;
    // Gives the number of entries to scroll per wheel event. With mWheelAccelerator 300, thres2 is
    // 300 * 2 / 3 = 200. A gap of 250 ms gives 2 steps, a gap of 150 ms gives 3 steps, and a gap
    // of 300 ms or more gives 1 step. With an accelerator of 0, no gap is below either threshold,
    // so the result is always 1.
    if (diffTime < thres1)
    { wheelSteps = 2; }
    if (diffTime < thres2)
    { wheelSteps = 3; }
    return wheelSteps;
  } // end of calcWheelSteps()


  /**  Opens the Wheel Function Launcher Dialog for the active device. */
  public void showWheelFunctionLauncherDlg()
  // ========================================
  {
    int            devIdx;
    ScDevPars      mDevPars;
    String           serNo;

    mDevPars = mActDevPanel.getDevPars();
    devIdx = mActDevPanel.getDevIdx();
    serNo  = mActDevPanel.getDevInfo().mSerialNo;

    mWheelFncLnchDlg.setAlwaysOnTop(true);
    mWheelFncLnchDlg.setIsBlocked(false);
    mWheelFncLnchDlg.startBlinking(mDevIdx);
    mWheelFncLnchDlg.setAll(mDevPars, devIdx, serNo, mSaveParams.mTriggerDelay);
    mWheelFncLnchDlg.setVisible(true);
    // A trigger delay of exactly 1600 does not start the launcher timer; any other delay does.
    if (mSaveParams.mTriggerDelay != SaveParams.INFINITE)
    { mWheelFncLnchDlg.startTimer(); }
  } // end of showWheelFunctionLauncherDlg()


  /** Opens Calculator Dialog or closes it, if it is visible. */
  private void handleCalcDialog()
  // =============================
  {
    if (mCalculatorDlg.isShowing())
    { mCalculatorDlg.dispose(); }
    else
    { showCalcDlg(); }
  } // end of handleCalcDialog()


  /** Opens Calculator Dialog. */
  private void showCalcDlg()
  // ========================
  {
    int devIdx;

    devIdx = mActDevPanel.getDevIdx();
    mCalculatorDlg.setAll(devIdx);
    mCalculatorDlg.setAlwaysOnTop(true);
    mCalculatorDlg.setVisible(true);
  } // end of showCalcDlg()


  /** Opens Wfl-Dialog or closes it, if it is visible. */
  private void handleWflDialog()
  // =============================
  {
    if (mWheelFncLnchDlg.isShowing())
    { mWheelFncLnchDlg.dispose(); }
    else
    { showWheelFunctionLauncherDlg(); }
  } // end of handleWflDialog()


  /** Opens or closes SliderDialog depending on visible status. */
  private void handleSliderDialog(int msgType)
  // ==========================================
  {
    // visible ? restore wheel setting and close : open

    if (mSliderDlg.isShowing())
    {
      mSliderDlg.restoreWheelSettings();
      mSliderDlg.dispose();
    }
    else
    { showSliderDlg(msgType); }
  } // end of handleSliderDialog()


  /** Opens Slider Dialog. */
  private void showSliderDlg(int mode)
  // ==================================
  {
    int            devIdx;
    ScDevPars      mDevPars;
    String         serNo;

    mDevPars = mActDevPanel.getDevPars();
    devIdx = mActDevPanel.getDevIdx();
    serNo  = mActDevPanel.getDevInfo().mSerialNo;

    mSliderDlg.setAlwaysOnTop(true);
    mSliderDlg.setAll(mDevPars, devIdx, serNo, mSaveParams.mTriggerDelay, mode);
    mSliderDlg.setVisible(true);
  } // end of showSliderDlg()


  /** Reads the device parameters of the given device and updates the active device panel. */
  private void getDevPars(int devIdx)
  // ==================================
  {
    DevPanelIfc mCommonPanel = mDevPanelList.get(devIdx);
    ScDevPars   mDevPars     = mCommonPanel.getDevPars();
    try
    {
      ScDllWrapper.scGetDevPars(devIdx, mDevPars);
      if (mActDevPanel.getDevIdx() == devIdx)
      { mActDevPanel.setDevPars(mDevPars); }
    }
    catch (ScEx ex)
    { System.out.println("*** Exception while calling scGetDevPars(): " + ex);}
  } // end of getDevPars()


  /**  Shows an error message in the associated device panel. */
  private void signalDeviceErr(int devIdx, java.lang.String message)
  // ================================================================
  {
    DevPanelIfc  mCommonPanel = mDevPanelList.get(devIdx);

    mCommonPanel.setErrStr(message);
  } // end of signalDeviceErr()


  /**  Flashes the wheel graphics of the active device panel, if it belongs to the given device. */
  public void flashWheelGraphic(int devIdx)
  // =======================================
  {
    if (mActDevPanel.getDevIdx() == devIdx)
    { mActDevPanel.moveWheel(2); }
  } // end of flashWheelGraphic()


  /** Displays the given standard data as digits and/or graphic and updates the keys dialog colors. */
  public void repaintPic(ScStdData stdData)
  {
    if (mActDevPanel != null)
    {
      if (mSaveParams.mIsCapDataAsDigits)
      { mActDevPanel.setStdDataTxt(String.format("x=%06d y=%06d z=%06d a=%06d b=%06d c=%06d", stdData.mX, stdData.mY, stdData.mZ, stdData.mA, stdData.mB, stdData.mC)); }
      if (mSaveParams.mIsCapDataAsGraphic)
      { mActDevPanel.repaintPic(stdData); }
    }
    if (mKeysDlg.isVisible())
    { mKeysDlg.setListColors(stdData); }
  }


  /** Repaints the demo of the active device panel with the given standard data. */
  public void repaintDemo(ScStdData stdData)
  { mActDevPanel.repaintDemo(stdData); }


  /** Marks the given key in the active device panel. */
  public void markKey(int keyIdx)
  {
    if (mActDevPanel != null)
    { mActDevPanel.markKey(keyIdx); }
  }


  /** Makes mAdvSetDlg visible with the settings of the active device. */
  public void showAdvancedSettingsDlg()
  // ================================
  {
    mAdvSetDlg.setAll(mActDevPanel.getDevPars(), mActDevPanel.getDevIdx());
    mAdvSetDlg.setVisible(true);
  }


  /**  Makes mKeysDlg visible with the settings of the active device. */
  public void showKeysDlg()
  // =======================
  {
    ScDevPars      mDevPars;
    int            devIdx;
    String         serialNo;

    mDevPars  = mActDevPanel.getDevPars();
    devIdx    = mActDevPanel.getDevIdx();
    serialNo  = mActDevPanel.getDevInfo().mSerialNo;

    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    mKeysDlg.setAll(mDevPars, devIdx, serialNo);
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    mKeysDlg.setVisible(true);
    mActDevPanel.getBasicSettingsPanel().setDevPars(mDevPars);
  }


  /** Serializes the source object and reads it back; the read copy is discarded. */
  public static void copyMembers(Object fromObject, Object toObject) throws IOException, ClassNotFoundException
  // ============================================
  {
    Object object;
    ByteArrayInputStream  bais;
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    ObjectOutputStream    objectOutputStream    = new ObjectOutputStream(byteArrayOutputStream);

    objectOutputStream.writeObject(fromObject);
    objectOutputStream.flush();
    bais = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
    ObjectInputStream ois = new ObjectInputStream(bais);
    object = ois.readObject();
    ois.close();
    objectOutputStream.close();
  }


  /** Prints class, method and line number of all callers. */
  public static void printStackTrace()
  // =================================
  {
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();;
    StackTraceElement e;
    String className;
    String methodName;
    int    lineno;

    // Starts at index 2 to skip the getStackTrace frame and this method itself.
    for (int i = 2; i < stackTrace.length; i++)
    {
      e = stackTrace[i];
      className = e.getClassName();
      methodName = e.getMethodName();
      lineno = e.getLineNumber();
      System.out.println(className + "." + methodName + ":" + lineno);
    }
  }


  /** Returns the position of the upper left corner of a dialog of given width and height, if it is centered at ScGui. */
  public Point calcDlgPos(int dlgWidth, int dlgHeight)
  // ==================================================
  {
    int x;
    int y;
    int w;
    int h;
    Point p = new Point();

    w = this.getWidth();
    h = this.getHeight();
    // Centers the dialog on this window and clamps negative values to 0. For example, a window at
    // 100,100 of size 400x300 and a 600x200 dialog give x = 100 + 200 - 300 = 0 and y = 100 + 150
    // - 100 = 150.
    x = getX() + w / 2 - dlgWidth / 2;
    y = getY() + h / 2 - dlgHeight / 2;
    p.x = (x < 0) ? 0 : x;
    p.y = (y < 0) ? 0 : y;
    return p;
  }


  /** Saves the device parameters of the given device into its configuration file. */
  public void confirmDevPars(int devIdx, ScDevPars prsSavedDevPars, ScDevPars prsActDevPars)
  // =========================================================================================
  {
    ScOneString fileName = new ScOneString();
    String      dir;
    String      text;

    dir = getCfgFileDir(devIdx);
    prsActDevPars.clone();

    try
    {
      ScDllWrapper.scGetCfgFileName(devIdx, fileName);
      ScDllWrapper.scSaveDevPars(devIdx, fileName.mVal);
    }
    catch (ScEx ex)
    {
      Toolkit.getDefaultToolkit().beep();
      text = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("SAVING FILE") + "\n" + fileName.mVal + "\n" + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("FAILED!");
      JOptionPane.showMessageDialog(this, text,
                                    ResourceBundle.getBundle("vallania/ScGuiBundle").getString("SAVE ERROR"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  } // end of confirmDevPars()



  /** Returns the directory of the configuration file of the given device, or "" on error. */
  public String getCfgFileDir(int devIdx)
  // =====================================
  {
    String dir;
    String fileName;
    ScOneString fileNameStr = new ScOneString();
    int    pos;
    String separator;

    separator = System.getProperty("file.separator");
    try
    {
      ScDllWrapper.scGetCfgFileName(devIdx, fileNameStr);
      fileName = fileNameStr.mVal;
      // The directory is everything before the last separator. A file name with no separator makes
      // lastIndexOf return -1, and substring then throws instead of returning "".
      pos = fileName.lastIndexOf(separator); // searches for last path separator
      dir = fileName.substring(0, pos);
    }
    catch (ScEx ex)
    {
      dir = "";
      System.out.println("*** Exception while calling scGetCfgFileName(): " + ex);
    }

    return dir;
  } // end of getCfgFileDir()


  /**  Returns Daemon Version. */
  public String getDaemonVersion()
  // ==============================
  {
    ScTwoStrings prsStr = new ScTwoStrings();

    try
    {
      ScDllWrapper.scGetDmnVrsn(prsStr);
    }
    catch (ScEx ex)
    {
      prsStr.mVal1 = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("UNKNOWN");
      System.out.println("*** Exception while calling scGetDmnVrsn(): " + ex);
    }
    return prsStr.mVal1;
  }


  /** Returns the part of the current configuration file name following the serial number folder. */
  public String getPureConfigurationFileName()
  // ==========================================
  {
    String fileName;
    ScDevPars mDevPars;
    String serNo;

    mDevPars = mActDevPanel.getDevPars();
    fileName = mDevPars.mFileName;
    serNo  = mActDevPanel.getDevInfo().mSerialNo;
    // Skips the serial number folder and the separator after it. For example,
    // ".../D123/Blender.cfg" with serial "D123" gives "Blender.cfg".
    return fileName.substring(fileName.indexOf(serNo) + serNo.length() + 1);
  } // end of getPureConfigurationFileName()


  /**
   * Returns folder and name of the configuration file for the current foreground application (and mode),
   * based on the serial number folder of the active device.
   */
  public ScTwoStrings getConfigurationFileFolderAndName()
  // =====================================================
  {
    ScTwoStrings  configurationFileFolderAndName = new ScTwoStrings();
    ScDevPars mDevPars;
    String fileName;
    int    pos;
    String serNo;

    mDevPars = mActDevPanel.getDevPars();
    serNo    = mActDevPanel.getDevInfo().mSerialNo;
    fileName = mDevPars.mFileName;
    pos = fileName.indexOf(serNo);
    // The folder is accepted only if the serial number occurs after position 0. Otherwise, "Wrong
    // Path" is returned, and saveAs uses it to skip the path check.
    String folder = (pos > 0) ? fileName.substring(0, pos + serNo.length()) : "Wrong Path";
    // An application without a mode is stored as "<appl>.cfg" in the serial number folder. An
    // application with a mode is stored as "<appl>/<mode>.cfg".
    configurationFileFolderAndName.mVal1 = (mFgApplMode.equals("")) ? folder : folder + File.separator + mFgAppl;  // "<appl>.cfg" without mode, else "<appl>/<mode>.cfg"
    configurationFileFolderAndName.mVal2 = (mFgApplMode.equals("")) ? mFgAppl + ".cfg" : mFgApplMode + ".cfg";

    return configurationFileFolderAndName;
  } // end of getConfigurationFileFolderAndName()


  /** Returns if a given string s is a member of given list. */
  public boolean isInList(ArrayList<String> list, String s)
  // =======================================================
  {
    boolean isElement = false;
    int i;

    for (i = 0; i < list.size(); i++)
    {
      if (s.equals(list.get(i)))
      {
        isElement = true;
        break;
      }
    }

    return(isElement);
  }


  /** Reloads the device parameters of the active device from its configuration file. */
  public void resetDevPars()
  // =======================
  {
    String path;
    int    devIdx;
    ScDevPars mDevPars;

    devIdx   = mActDevPanel.getDevIdx();
    mDevPars = mActDevPanel.getDevPars();
    path     = mDevPars.mFileName;

    try
    {
      ScDllWrapper.scLoadDevPars(devIdx, path, mDevPars);
      mActDevPanel.setDevPars(mDevPars);
      this.resetOldCfgFile();
    }
    catch (ScEx ex)
    { System.out.println("*** Exception while calling scloadDevPars(): " + ex); }
  } // end of resetDevPars()


  /** Returns the current time as "hh:mm:ss.mmm" for debugging output. */
  public String getTime()
  // =====================
  {
    int hours, minutes, seconds, msec;
    GregorianCalendar aDate = new GregorianCalendar();

    // Calendar.HOUR counts from 0 to 11, so the morning and afternoon give the same hours.
    hours   = aDate.get(Calendar.HOUR);         // hour of the half day
    minutes = aDate.get(Calendar.MINUTE);
    seconds = aDate.get(Calendar.SECOND);
    msec    = aDate.get(Calendar.MILLISECOND);

    return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, msec);
  }


  /**
   * Splits move mode mode0 into its components: hundreds (fOnly), tens (fLess), the remaining base mode
   * (bmode and mode) and the translation and rotation flags derived from it.
   */
  public void interpretMoveMode(int mode0, ScOneInt bmode, ScOneInt fTra, ScOneInt fRot, ScOneBoolean fOnly, ScOneBoolean fLess, ScOneInt mode)
  // ==================================================================================================================
  {
    // Breaks a combined move mode into its parts. The hundreds digit sets fOnly, the tens digit
    // sets fLess, and the units digit is the base mode. For example, 112 gives fOnly = true, fLess
    // = true and base mode 2, so both fTra and fRot are 1.
    int moveMode = mode0;

    // move modes 4 and 14 are treated as if the hundreds were set
    if (moveMode == 4 || moveMode == 14)
    { moveMode += 100; }

    // The hundreds are stripped before the tens; 100 and 10 are removed in this fixed order. A
    // mode of 210 would therefore keep 110 after one subtraction and still set fLess, leaving a
    // base of 100.
    if (moveMode >= 100)
    {
      fOnly.mVal = true;
      moveMode -= 100;
    }
    else
    { fOnly.mVal = false; }
    if (moveMode >= 10)
    {
      fLess.mVal = true;
      moveMode -= 10;
    }
    else
    { fLess.mVal = false; }
    bmode.mVal = moveMode;
    mode.mVal  = moveMode;

    // set flags
    fTra.mVal = (moveMode != 0 && moveMode != 3) ? 1 : 0;
    fRot.mVal = (moveMode != 0 && moveMode != 1) ? 1 : 0;
  } // end of interpretMoveMode()


  /**
   * Calculates new Move Mode according to specified kind.
   * @param kind       0: take origMode and add fLess (10) and fOnly (100); 1: set translation according to fTra;
   *                   2: set rotation according to fRot
   * @param origMode   original move mode
   * @param fOnly      adds 100 for kind 0
   * @param fLess      adds 10 for kind 0
   * @param fTra       translation on or off for kind 1
   * @param fRot       rotation on or off for kind 2
   * @return calculated move mode
   */
  public int calculateMoveMode(int kind, int origMode, boolean fOnly, boolean fLess, boolean fTra, boolean fRot)
  // =====================================================================================================
  {
    ScOneInt  bmode = new ScOneInt();
    ScOneInt  fTraOut = new ScOneInt();
    ScOneInt  fRotOut = new ScOneInt();
    ScOneBoolean fOnlyOut = new ScOneBoolean(), fLessOut = new ScOneBoolean();
    ScOneInt  mMode = new ScOneInt();
    int       moveMode = -1;

    // Kind 0 adds the tens and hundreds to origMode as given. It does not strip any tens or
    // hundreds that origMode already contains.
    if (kind == MM_FROM_AS)
    {
      moveMode = origMode;
      if (fLess)
      { moveMode += 10; }
      if (fOnly)
      { moveMode += 100; }
    }
    else
    {
      // For kinds 1 and 2, only the base mode is changed. The tens and hundreds of origMode are
      // added back afterwards. For example, origMode 13 with kind 1 and fTra true gives base 3 ->
      // 2, so the result is 12.
      interpretMoveMode(origMode, bmode, fTraOut, fRotOut, fOnlyOut, fLessOut, mMode);
      moveMode = mMode.mVal;

      // base modes: 0 = none, 1 = translation only, 2 = both, 3 = rotation only
      if (kind == MM_FROM_BS_ROT_CNT)
      {
        // Turning translation on or off keeps the rotation part. If the translation part already
        // has the wanted state, the base mode is left unchanged.
        if (fTra)
        {
          if (mMode.mVal == 0)
            moveMode = 1;
          if (mMode.mVal == 3)
            moveMode = 2;
        }
        else
        {
          if (mMode.mVal == 1)
            moveMode = 0;
          if (mMode.mVal == 2)
            moveMode = 3;
        }
      }

      if (kind == MM_FROM_BS_MM)
      {
        // Turning rotation on or off keeps the translation part, in the same way as translation is
        // handled for kind 1.
        if (fRot)
        {
          if (mMode.mVal == 0)
            moveMode = 3;
          if (mMode.mVal == 1)
            moveMode = 2;
        }
        else
        {
          if (mMode.mVal == 3)
            moveMode = 0;
          if (mMode.mVal == 2)
            moveMode = 1;
        }
      }

      // add the tens and hundreds again
      if (fLessOut.mVal)
      { moveMode = moveMode + 10; }
      if (fOnlyOut.mVal)
      { moveMode = moveMode + 100; }
    }

    return moveMode;
  } // end of calculateMoveMode()


  /**  Creates the GUI components. */
  private void initComponents()
  {
    mStatusPanel = new JPanel();
    mDriverLabel = new JLabel();
    mDriverStatusLabel = new JLabel();
    mSpaceLabel1 = new JLabel();
    mProgressBar = new JProgressBar();
    mDevicesLabel = new JLabel();
    mDevicesStatusLabel = new JLabel();
    mSpaceLabel2 = new JLabel();
    mApplLabel = new JLabel();
    mApplStatusLabel = new JLabel();
    mDevPanel = new JPanel();
    mLogoLabel = new JLabel();
    mMenuBar = new JMenuBar();
    mFileMenu = new JMenu();
    mLoadMenuItem = new JMenuItem();
    mSaveMenuItem = new JMenuItem();
    mSaveAsMenuItem = new JMenuItem();
    mSeparator1 = new JSeparator();
    mStartMenuItem = new JMenuItem();
    mStopMenuItem = new JMenuItem();
    mAutostartCheckBoxMenuItem = new JCheckBoxMenuItem();
    mSeparator2 = new JSeparator();
    mPrefsMenuItem = new JMenuItem();
    mUpdFrmwMenuItem = new JMenuItem();
    mSeparator3 = new JSeparator();
    mExitMenuItem = new JMenuItem();
    mDeviceMenu = new JMenu();
    mDev00CheckBoxMenuItem = new JCheckBoxMenuItem();
    mDev01CheckBoxMenuItem = new JCheckBoxMenuItem();
    mDev02CheckBoxMenuItem = new JCheckBoxMenuItem();
    mDev03CheckBoxMenuItem = new JCheckBoxMenuItem();
    mDev04CheckBoxMenuItem = new JCheckBoxMenuItem();
    mDev05CheckBoxMenuItem = new JCheckBoxMenuItem();
    mDev06CheckBoxMenuItem = new JCheckBoxMenuItem();
    mDev07CheckBoxMenuItem = new JCheckBoxMenuItem();
    mHelpMenu = new JMenu();
    mQuickStartGuideMenuItem = new JMenuItem();
    mUserManualMenuItem = new JMenuItem();
    mCheckVersionMenuItem = new JMenuItem();
    mAboutMenuItem = new JMenuItem();

    // Closing the window is handled by formWindowClosing, so that the close can be confirmed and
    // the settings saved.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("SpaceControl Panel");
    setMinimumSize(new Dimension(326, 350));

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        formWindowClosing(evt);
      }
    });
    addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent evt) {
        formKeyTyped(evt);
      }
    });

    mStatusPanel.setLayout(new BoxLayout(mStatusPanel, BoxLayout.LINE_AXIS));

    ResourceBundle bundle = ResourceBundle.getBundle("vallania/ScGuiBundle"); // NOI18N
    mDriverLabel.setText(bundle.getString("DRIVER: ")); // NOI18N
    mStatusPanel.add(mDriverLabel);

    mDriverStatusLabel.setForeground(new Color(255, 0, 0));
    mDriverStatusLabel.setText(bundle.getString("NOT CONNECTED")); // NOI18N
    mStatusPanel.add(mDriverStatusLabel);

    mSpaceLabel1.setText("     ");
    mStatusPanel.add(mSpaceLabel1);

    mProgressBar.setBorderPainted(false);
    mProgressBar.setMaximumSize(new Dimension(100, 16));
    mStatusPanel.add(mProgressBar);

    mDevicesLabel.setText(bundle.getString("DEVICES FOUND: ")); // NOI18N
    mStatusPanel.add(mDevicesLabel);

    mDevicesStatusLabel.setText(" -");
    mStatusPanel.add(mDevicesStatusLabel);

    mSpaceLabel2.setText("     ");
    mStatusPanel.add(mSpaceLabel2);

    mApplLabel.setText(bundle.getString("ACTIVE APPLICATION: ")); // NOI18N
    mStatusPanel.add(mApplLabel);

    mApplStatusLabel.setText(" -");
    mStatusPanel.add(mApplStatusLabel);

    getContentPane().add(mStatusPanel, BorderLayout.SOUTH);

    mDevPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    mDevPanel.setLayout(new GridBagLayout());

    mLogoLabel.setHorizontalAlignment(SwingConstants.CENTER);
    mLogoLabel.setIcon(new ImageIcon(getClass().getResource("/pics/sc_logo.png"))); // NOI18N
    mDevPanel.add(mLogoLabel, new GridBagConstraints());

    getContentPane().add(mDevPanel, BorderLayout.CENTER);

    mMenuBar.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        mMenuBarMouseClicked(evt);
      }
    });

    mFileMenu.setMnemonic(bundle.getString("F").charAt(0));
    mFileMenu.setText(bundle.getString("FILE")); // NOI18N

    mLoadMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK));
    mLoadMenuItem.setText(bundle.getString("LOAD SETTINGS ...")); // NOI18N
    mLoadMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mLoadMenuItemActionPerformed(evt);
      }
    });
    mFileMenu.add(mLoadMenuItem);

    mSaveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
    mSaveMenuItem.setText(bundle.getString("SAVE SETTINGS")); // NOI18N
    mSaveMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mSaveMenuItemActionPerformed(evt);
      }
    });
    mFileMenu.add(mSaveMenuItem);

    mSaveAsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
    mSaveAsMenuItem.setText(bundle.getString("SAVE SETTINGS AS ...")); // NOI18N
    mSaveAsMenuItem.setToolTipText(bundle.getString("SAVE_AS")); // NOI18N
    mSaveAsMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mSaveAsMenuItemActionPerformed(evt);
      }
    });
    mFileMenu.add(mSaveAsMenuItem);
    mFileMenu.add(mSeparator1);

    mStartMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
    mStartMenuItem.setText(bundle.getString("START DRIVER")); // NOI18N
    mStartMenuItem.setMinimumSize(new Dimension(300, 150));
    mStartMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mStartMenuItemActionPerformed(evt);
      }
    });
    mFileMenu.add(mStartMenuItem);

    // Start and Stop share Ctrl+D. At most one of them is enabled at a time after the first poll,
    // so the shortcut acts on the enabled one.
    mStopMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
    mStopMenuItem.setText(bundle.getString("STOP DRIVER")); // NOI18N
    mStopMenuItem.setToolTipText(bundle.getString("STOP_DRIVER")); // NOI18N
    mStopMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mStopMenuItemActionPerformed(evt);
      }
    });
    mFileMenu.add(mStopMenuItem);

    mAutostartCheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.SHIFT_MASK));
    mAutostartCheckBoxMenuItem.setSelected(true);
    mAutostartCheckBoxMenuItem.setText(bundle.getString("AUTOSTART DRIVER WHEN USER LOGS IN")); // NOI18N
    mAutostartCheckBoxMenuItem.setToolTipText(bundle.getString("AUTOSTART")); // NOI18N
    mAutostartCheckBoxMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mAutostartCheckBoxMenuItemActionPerformed(evt);
      }
    });
    mFileMenu.add(mAutostartCheckBoxMenuItem);
    mFileMenu.add(mSeparator2);

    mPrefsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
    mPrefsMenuItem.setText(bundle.getString("PREFERENCES ...")); // NOI18N
    mPrefsMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mPrefsMenuItemActionPerformed(evt);
      }
    });
    mFileMenu.add(mPrefsMenuItem);

    mUpdFrmwMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK));
    mUpdFrmwMenuItem.setText(bundle.getString("UPDATE FIRMWARE ...")); // NOI18N
    mUpdFrmwMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mUpdFrmwMenuItemActionPerformed(evt);
      }
    });
    mFileMenu.add(mUpdFrmwMenuItem);
    mFileMenu.add(mSeparator3);

    mExitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
    mExitMenuItem.setText(bundle.getString("EXIT")); // NOI18N
    mExitMenuItem.setToolTipText(bundle.getString("EXIT_TT")); // NOI18N
    mExitMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mExitMenuItemActionPerformed(evt);
      }
    });
    mFileMenu.add(mExitMenuItem);

    mMenuBar.add(mFileMenu);

    mDeviceMenu.setMnemonic(bundle.getString("c").charAt(0));
    mDeviceMenu.setText(bundle.getString("DEVICE")); // NOI18N

    mDev00CheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1, InputEvent.CTRL_MASK));
    mDev00CheckBoxMenuItem.setText("CheckBox");
    mDev00CheckBoxMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mDev00CheckBoxMenuItemActionPerformed(evt);
      }
    });
    mDeviceMenu.add(mDev00CheckBoxMenuItem);

    mDev01CheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2, InputEvent.CTRL_MASK));
    mDev01CheckBoxMenuItem.setText("CheckBox");
    mDev01CheckBoxMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mDev01CheckBoxMenuItemActionPerformed(evt);
      }
    });
    mDeviceMenu.add(mDev01CheckBoxMenuItem);

    mDev02CheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_3, InputEvent.CTRL_MASK));
    mDev02CheckBoxMenuItem.setText("CheckBox");
    mDev02CheckBoxMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mDev02CheckBoxMenuItemActionPerformed(evt);
      }
    });
    mDeviceMenu.add(mDev02CheckBoxMenuItem);

    mDev03CheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_4, InputEvent.CTRL_MASK));
    mDev03CheckBoxMenuItem.setText("CheckBox");
    mDev03CheckBoxMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mDev03CheckBoxMenuItemActionPerformed(evt);
      }
    });
    mDeviceMenu.add(mDev03CheckBoxMenuItem);

    mDev04CheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_5, InputEvent.CTRL_MASK));
    mDev04CheckBoxMenuItem.setText("CheckBox");
    mDev04CheckBoxMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mDev04CheckBoxMenuItemActionPerformed(evt);
      }
    });
    mDeviceMenu.add(mDev04CheckBoxMenuItem);

    mDev05CheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_6, InputEvent.CTRL_MASK));
    mDev05CheckBoxMenuItem.setText("CheckBox");
    mDev05CheckBoxMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mDev05CheckBoxMenuItemActionPerformed(evt);
      }
    });
    mDeviceMenu.add(mDev05CheckBoxMenuItem);

    mDev06CheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_7, InputEvent.CTRL_MASK));
    mDev06CheckBoxMenuItem.setText("CheckBox");
    mDev06CheckBoxMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mDev06CheckBoxMenuItemActionPerformed(evt);
      }
    });
    mDeviceMenu.add(mDev06CheckBoxMenuItem);

    mDev07CheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_8, InputEvent.CTRL_MASK));
    mDev07CheckBoxMenuItem.setText("CheckBox");
    mDev07CheckBoxMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mDev07CheckBoxMenuItemActionPerformed(evt);
      }
    });
    mDeviceMenu.add(mDev07CheckBoxMenuItem);

    mMenuBar.add(mDeviceMenu);

    mHelpMenu.setMnemonic(bundle.getString("l").charAt(0));
    mHelpMenu.setText(bundle.getString("HELP")); // NOI18N

    mQuickStartGuideMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK));
    mQuickStartGuideMenuItem.setText(bundle.getString("QUICK START GUIDE")); // NOI18N
    mQuickStartGuideMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mQuickStartGuideMenuItemActionPerformed(evt);
      }
    });
    mHelpMenu.add(mQuickStartGuideMenuItem);

    mUserManualMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    mUserManualMenuItem.setText(bundle.getString("USER MANUAL")); // NOI18N
    mUserManualMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mUserManualMenuItemActionPerformed(evt);
      }
    });
    mHelpMenu.add(mUserManualMenuItem);

    mCheckVersionMenuItem.setText(bundle.getString("CHECK_VERSION")); // NOI18N
    mCheckVersionMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mCheckVersionMenuItemActionPerformed(evt);
      }
    });
    mHelpMenu.add(mCheckVersionMenuItem);

    mAboutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
    mAboutMenuItem.setText(bundle.getString("ABOUT")); // NOI18N
    mAboutMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mAboutMenuItemActionPerformed(evt);
      }
    });
    mHelpMenu.add(mAboutMenuItem);

    mMenuBar.add(mHelpMenu);

    setJMenuBar(mMenuBar);

    pack();
  }


  /** Stops the daemon and disconnects, if the user has selected this command via menu. */
  private void mStopMenuItemActionPerformed(ActionEvent evt)
  // ========================================================
  {
    try
    {
      ScDllWrapper.scStop();
      ScDllWrapper.scDisconnect();
      mIsWaitingOnStop = true;    // waiting for the daemon to stop
      mStopMenuItem.setEnabled(false);
    }
    catch (ScEx ex)
    {
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showMessageDialog(
              this, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("STOPPING DRIVER FAILED!"),
              ResourceBundle.getBundle("vallania/ScGuiBundle").getString("DRIVER ERROR"), JOptionPane.ERROR_MESSAGE);
    }
  } // end of mStopMenuItemActionPerformed()


  /** Starts the daemon, if the user has selected this command via menu. */
  private void mStartMenuItemActionPerformed(ActionEvent evt)
  // =========================================================
  {
    startDaemon("");
    mStartMenuItem.setEnabled(false);
  } // end of mStartMenuItemActionPerformed()


  /**  Starts the daemon in an own thread. */
  public void startDaemon(String startString)
  // =========================================
  {
    mDaemonThread = new DaemonThread(this, startString);
    mIsWaitingOnStart = true;       // waiting for the daemon to start
    mDaemonThread.start();
  } // end of startDaemon()


  /** Saves the settings of the active device under a selected name. */
  private void mSaveAsMenuItemActionPerformed(ActionEvent evt)
  // ==========================================================
  {
    saveAs(mDevIdx);
  } // end of mSaveAsMenuItemActionPerformed()


  /** Allows selecting location and name to store the settings. */
  private void saveAs(int devIdx)
  // =============================
  {
    String       path;
    File         selctedFile;
    ScTwoStrings configFileFolderAndName = new ScTwoStrings();
    int          result                  = 0;

    configFileFolderAndName = getConfigurationFileFolderAndName();
    selctedFile = new File(configFileFolderAndName.mVal1 + File.separator + configFileFolderAndName.mVal2);
    path = showFileChooser(ResourceBundle.getBundle("vallania/ScGuiBundle").getString("SAVE SETTINGS"), selctedFile, true);
    if (path.equals(""))
    { return; }

    selctedFile = new File(path);
    String ext = ScFileFilter.getFileExt(selctedFile);
    // A missing or different extension gets ".cfg" appended. For example, "x.txt" becomes
    // "x.txt.cfg".
    if (ext == null || !ext.equals("cfg"))
    { selctedFile = new File(selctedFile.getPath() + "." + "cfg"); }

    // Answering No (1) or closing (-1) on either question cancels the save. Only Yes (0)
    // continues.
    if (selctedFile.exists())
    { result = showFileExistsOptionDialog(selctedFile); }
    if (result != 0)
    { return; }

    path = selctedFile.getPath();
    String directory = selctedFile.getParent();
    String fileName  = selctedFile.getName();

    // Warns when the chosen file is not the one that would be loaded for the current foreground
    // application.
    if (!(directory.equals(configFileFolderAndName.mVal1) && fileName.equals(configFileFolderAndName.mVal2)) && !configFileFolderAndName.mVal1.contains("Wrong Path"))
    { result = showWrongNameOrPathOptionDialog(selctedFile, configFileFolderAndName.mVal1, configFileFolderAndName.mVal2); }
    if (result != 0)
    { return; }

    // only now start storing file on disk
    try
    {
      ScDllWrapper.scSaveDevPars(devIdx, path);
    }
    catch (ScEx ex)
    {
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("SAVING FILE") + "\n" +
                             selctedFile.getPath() + "\n" + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("FAILED!"),
                             ResourceBundle.getBundle("vallania/ScGuiBundle").getString("SAVE ERROR"), JOptionPane.ERROR_MESSAGE);
    }
  } // end of saveAs()


  /** Asks whether to store the file anyway although path or name differ from the expected ones. */
  public int showWrongNameOrPathOptionDialog(File filePathAndName, String directory, String fileName)
  // =================================================================================================
  {
     int     result = 0;
     String  message;

     message = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("ATTENTION") + "\n" + filePathAndName.getPath() + "\n\n" +
               ResourceBundle.getBundle("vallania/ScGuiBundle").getString("TO_LOAD") + " '" + mFgAppl + "'\n" + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("COMES_INTO") + "\n" +
               directory + File.separator + fileName + "\n\n" +
               ResourceBundle.getBundle("vallania/ScGuiBundle").getString("STORE_ANYWAY");
     Toolkit.getDefaultToolkit().beep();
     result = JOptionPane.showOptionDialog( this, message, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("SC_MESSAGE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);

    return result;
  } // end of showWrongNameOrPathOptionDialog()


  /** Creates file-exists option dialog asking to overwrite or not. */
  public int showFileExistsOptionDialog(File filePathAndName)
  // =========================================================
  {
     int     result = 0;
     String  message;

     message = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("FILE") + "\n" + filePathAndName.getPath() + "\n" +  ResourceBundle.getBundle("vallania/ScGuiBundle").getString("ALREADY EXISTS! OVERWRITE?");
     Toolkit.getDefaultToolkit().beep();
     result = JOptionPane.showOptionDialog( this, message, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("FILE EXISTS"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);

    return result;
  } // end of showFileExistsOptionDialog()


  /** Loads settings for the active device from a selected file. */
  private void mLoadMenuItemActionPerformed(ActionEvent evt)
  // ========================================================
  {
    load(mDevIdx);
  } // end of mLoadMenuItemActionPerformed()


  /** Performs loading command and its result. */
  private void load(int devIdx)
  // ===========================
  {
    ScDevPars mDevPars;
    String path;

    path = showFileChooser(ResourceBundle.getBundle("vallania/ScGuiBundle").getString("LOAD SETTINGS"), null, false);
    mDevPars = mActDevPanel.getDevPars();
    // The parameters object is fetched before the check, but a cancelled chooser returns before
    // anything is loaded or redisplayed.
    if (path.equals(""))
    { return; }
    try
    {
      ScDllWrapper.scLoadDevPars(devIdx, path, mDevPars);
    }
    catch (ScEx ex)
    {
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("LOADING FILE") + "\n" + path + "\n" +
                                    ResourceBundle.getBundle("vallania/ScGuiBundle").getString("FAILED!") + "\n" + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("REPLACED"),
                                    ResourceBundle.getBundle("vallania/ScGuiBundle").getString("LOAD ERROR"), JOptionPane.ERROR_MESSAGE);
    }
    // Runs even after a failed load, so that the panel shows whatever the wrapper left in
    // mDevPars.
    mActDevPanel.setDevPars(mDevPars);
  } // end of load()


  /** Opens the file chooser for settings files; returns the selected path or "". */
  public String showFileChooser(String title, File selctedFile, boolean saveNotOpenDialog)
  // ======================================================================================
  {
    int    result;
    File   selectedFile;
    String path = "";

    mFileChooser.resetChoosableFileFilters();
    mFileChooser.addChoosableFileFilter(mScFileFilter);
    mFileChooser.setFileFilter(mScFileFilter);
    mFileChooser.setDialogTitle(title);
    // Each device panel keeps its own last directory, which is restored when the chooser opens.
    mFileChooser.setCurrentDirectory(mActDevPanel.getCurrentDirectory());

    if (selctedFile != null)
    { mFileChooser.setSelectedFile(selctedFile); }
    if (saveNotOpenDialog)
    { result = mFileChooser.showSaveDialog(ScGui.this); }
    else
    { result = mFileChooser.showOpenDialog(ScGui.this); }
    if (result == JFileChooser.APPROVE_OPTION)
    {
      selectedFile = mFileChooser.getSelectedFile();
      mActDevPanel.setCurrentDirectory(mFileChooser.getCurrentDirectory());
      path = selectedFile.getPath();
    }
    return path;
  } // end of showFileChooser()


  /** Opens the file chooser for executable files; returns the selected path or "". */
  public String showExeFileChooser(String title, File selctedFile, boolean saveNotOpenDialog)
  // =========================================================================================
  {
    int    result;
    File   selectedFile;
    String path = "";

    mExeFileChooser.resetChoosableFileFilters();
    mExeFileChooser.addChoosableFileFilter(mScExeFileFilter);
    mExeFileChooser.setFileFilter(mScExeFileFilter);
    mExeFileChooser.setDialogTitle(title);

    if (selctedFile != null)
    { mExeFileChooser.setSelectedFile(selctedFile); }
    if (saveNotOpenDialog)
    { result = mExeFileChooser.showSaveDialog(ScGui.this); }
    else
    { result = mExeFileChooser.showOpenDialog(ScGui.this); }
    if (result == JFileChooser.APPROVE_OPTION)
    {
      selectedFile = mExeFileChooser.getSelectedFile();
      path = selectedFile.getPath();
    }
    return path;
  } // end of showExeFileChooser()


  /**
   * Sets elements of given Basic Settings Panel into values given by ScDevPars; if no panel is given, the panel
   * of the active device is used and the call is not cooperative.
   */
  public void setBasicSettings(ScDevPars mDevPars, BasicSettingsPanel bsPanel)
  // ==========================================================================
  {
    boolean         hasXYmemCcbs, hasABCmemCcbs;         // flags: any translation axis / any rotation axis enabled
    boolean         cooperative = true;

    // A checkbox counts as set if any one of its three axes is enabled.
    hasXYmemCcbs = mDevPars.mAs.mIsX || mDevPars.mAs.mIsY || mDevPars.mAs.mIsZ;
    hasABCmemCcbs = mDevPars.mAs.mIsA || mDevPars.mAs.mIsB || mDevPars.mAs.mIsC;

    // Without a given panel, the active panel is used and cooperative is passed as false.
    if (bsPanel == null)
    {
      bsPanel     = (mActDevPanel == null) ? null : mActDevPanel.getBasicSettingsPanel();
      cooperative = false;
    }
    if (bsPanel != null)
    {
      bsPanel.setAll(hasXYmemCcbs, hasABCmemCcbs,
                     mDevPars.mBs.mIsDom, mDevPars.mBs.mTraSens, mDevPars.mBs.mNullRadius, mDevPars.mBs.mBrightnessBlue, mDevPars.mBs.mBrightnessDspl, cooperative);
    }
  } // end of setBasicSettings()


  /** Displays the dialog with application global parameters and applies them on OK. */
  private void mPrefsMenuItemActionPerformed(ActionEvent evt)
  // =========================================================
  {
    String          defBrowser;

    String osName = System.getProperty("os.name");
    boolean isWindows = (osName != null && osName.startsWith("Windows"));

    String plaf = mSaveParams.mPlaf;

    if (isWindows)
    { defBrowser = "default"; }
    else
    { defBrowser = "firefox"; }
    mPrefsDlg.setDefBrowser(defBrowser);
    mPrefsDlg.setBrowser(mSaveParams.mBrowserPath);
    mPrefsDlg.setIsDefBrowser      (mSaveParams.mIsDefBrowser);
    mPrefsDlg.setBrowserPath       (mSaveParams.mBrowserPath);
    mPrefsDlg.setLanguage          (mSaveParams.mLanguage);
    mPrefsDlg.setPlaf              (mSaveParams.mPlaf);
    mPrefsDlg.setIsStartDaemon     (mSaveParams.mIsStartDaemon);
    mPrefsDlg.setIsConfirmClosing  (mSaveParams.mIsConfirmClosing);
    mPrefsDlg.setIsSizeToReadjust  (mSaveParams.mIsSizeToReadjust);
    mPrefsDlg.setIsCapDataAsGraphic  (mSaveParams.mIsCapDataAsGraphic);
    mPrefsDlg.setIsCapDataAsDigits   (mSaveParams.mIsCapDataAsDigits);
    mPrefsDlg.setAreTooltips       (mSaveParams.mAreTooltips);
    mPrefsDlg.setIsTipOfTheDay     (mSaveParams.mIsTipOfTheDay);
    mPrefsDlg.setIsCubeDemo        (mSaveParams.mIsCubeDemo);
    mPrefsDlg.setStates();
    mPrefsDlg.setVisible(true);  // modal dialog
    if (mPrefsDlg.getReturnStatus() == PreferencesDialog.RET_OK) // OK
    {
      mSaveParams.mIsDefBrowser    = mPrefsDlg.getIsDefBrowser();
      mSaveParams.mBrowserPath     = mPrefsDlg.getBrowserPath();
      mSaveParams.mLanguage        = mPrefsDlg.getLanguage();
      mSaveParams.mPlaf            = mPrefsDlg.getPlaf();
      mSaveParams.mIsStartDaemon   = mPrefsDlg.getIsStartDaemon();
      mSaveParams.mIsConfirmClosing  = mPrefsDlg.getIsConfirmClosing();
      mSaveParams.mIsSizeToReadjust  = mPrefsDlg.getIsSizeToReadjust();
      mSaveParams.mIsCapDataAsGraphic = mPrefsDlg.getIsCapDataAsGraphic();
      mSaveParams.mIsCapDataAsDigits = mPrefsDlg.getIsCapDataAsDigits();
      mSaveParams.mAreTooltips     = mPrefsDlg.getAreTooltips();
      mSaveParams.mIsTipOfTheDay   = mPrefsDlg.getIsTipOfTheDay();
      mSaveParams.mIsCubeDemo      = mPrefsDlg.getIsCubeDemo();
      // The look and feel is reapplied only when it changed, because setPlaf updates and repacks
      // every window.
      if (!plaf.equals(mSaveParams.mPlaf))
      { setPlaf(mSaveParams.mPlaf); }
      if (mActDevPanel != null)
      { setLang(mDevIdx, mActDevPanel.getDevPars()); }
      updateDisplay();
      if (mActDevPanel != null && mSaveParams.mIsSizeToReadjust)
      {
        mActDevPanel.resetPreferredSizeOfTab();
        // Under the Aqua look and feel, the tab area is given a fixed size of 421x460 before
        // packing.
        if (mSaveParams.mPlaf.equals("com.apple.laf.AquaLookAndFeel"))
        { mActDevPanel.setDevTabbedPanePreferredSize(421, 460); }
        pack();
      }
      ToolTipManager.sharedInstance().setEnabled(mSaveParams.mAreTooltips); // showing or hiding tooltips
    }
  } // end of mPrefsMenuItemActionPerformed()


  /**  Sets device language from the application language. */
  public void setLang(int devIdx, ScDevPars mDevPars)
  // =================================================
  {
    String mLanguage = mSaveParams.mLanguage;

    // The device language codes are en = 1, de = 2 and fr = 3. Any other language gives 0.
    if (mLanguage.equals("en"))
    { mDevPars.mAs.mLanguage = 1; }
    else if (mLanguage.equals("de"))
    { mDevPars.mAs.mLanguage = 2; }
    else if (mLanguage.equals("fr"))
    { mDevPars.mAs.mLanguage = 3; }
    else
    { mDevPars.mAs.mLanguage = 0; }
    try
    { ScDllWrapper.scSetAdvancedSettings(devIdx, mDevPars.mAs); }
    catch (ScEx ex)
    { Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, ex); }
  }


  /** Clears the data display of the active device panel according to the display preferences. */
  private void updateDisplay()
  // ==========================
  {
    // The picture and text are cleared with an empty data set when their display is switched off,
    // so that stale values do not remain.
    if (mActDevPanel != null && !mSaveParams.mIsCapDataAsGraphic)  // clear the picture during switching
    { mActDevPanel.repaintPic(new ScStdData()); }
    if (mSaveParams.mIsCapDataAsDigits)
    { repaintPic(new ScStdData()); } // clear the text during switching
    else
    {
      if (mActDevPanel != null)
      { mActDevPanel.setStdDataTxt(""); } // clear the text during switching
    }
  }


  /**  Called at clicking the close button of this window; exits the application, if confirmed. */
  private void formWindowClosing(WindowEvent evt)
  // ===============================
  {
    exitAppl(evt);
  } // end of formWindowClosing(WindowEvent evt)


  /**   Creates exiting-confirm Option Dialog. */
  private int askExitFcmWoSaving()
  // ==============================
  {
    int     result = 0;
    String  text;

    text = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("REALLY EXIT SPACECONTROLLER PANEL WITHOUT SAVING PREFERENCES?");
    Toolkit.getDefaultToolkit().beep();
    result = JOptionPane.showOptionDialog( this, text, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("EXITING KOMET CONTROL"),
                                           JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                           null, null, null);
    return result;
  } // end of askExitFcmWoSaving()


  /** Shows the about dialog. */
  private void mAboutMenuItemActionPerformed(ActionEvent evt)
  // =========================================================
  {
    mAboutDlg.setVisible(true);
  } // end of mAboutMenuItemActionPerformed()


  /** Displays the user manual. */
  private void mUserManualMenuItemActionPerformed(ActionEvent evt)
  // ==============================================================
  {
    openManual("manual_", "");
  } // end of mUserManualMenuItemActionPerformed()


  /** Opens browser with requested manual (prefix) and given anchor (with #). */
  public void openManual(String prefix, String anchor)
  // ===========================================
  {
    openBrowser(getHelpUrl(prefix, anchor));
  } // end of openManual()


  /**  Opens browser with given url or local address. */
  private void openBrowser(String url)
  // ==================================
  {
    String osName = System.getProperty("os.name");
    boolean isWindows   = (osName != null && osName.startsWith("Windows"));
    if (isWindows)
    { startBrowserInWindows(url); }
    else
    { startBrowserInLinuxAndOSX(url); }
  } // end of openBrowser()


  /** Returns the file URL of the German or English help page with given prefix and anchor. */
  private String getHelpUrl(String prefix, String anchor)
  // =================================================
  {
    String lang;
    String fileName;
    String path;

    String userDir = System.getProperty("user.dir");

    lang = Locale.getDefault().getLanguage();
    lang = (lang.equals("de")) ? "de" : "en";

    path = userDir + "/doc/" + prefix + lang + ".html";
    File helpFile = new File(path);
    if (!helpFile.exists()) // fall back to English
    { path = userDir + "/doc/" + prefix + "en.html"; }
    // The path is turned into a file URL and the anchor, which already includes '#', is appended.
    // On Windows, backslashes from user.dir remain in the URL.
    fileName = "file://" + path;

    return fileName + anchor;
  }


  /**  Opens browser in Windows. */
  private int startBrowserInWindows(String url)
  // ============================
  {
    String browserPath;

    try
    {
      if (mSaveParams.mIsDefBrowser)
      { browserPath = getDefBrowserPath(); }
      else
      { browserPath = mSaveParams.mBrowserPath; }

      // The URL is quoted as a single argument for the browser.
      String[] execStr = new String[] {browserPath, "\"" + url + "\""};
      Runtime.getRuntime().exec(execStr, null, null);
    }
    catch (Exception e)
    {
      String title = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("ERROR OPENING HELP PAGE");
      String message = "Exception:\n" + e;
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
      return -1;
    }
    return 0;
  } // end of startBrowserInWindows()


  /**  Returns the path of the default browser in Windows as reported by brpathreader.exe, or null. */
  private String getDefBrowserPath()
  // ================================
  {
    String userDir = System.getProperty("user.dir");
    String exePath = userDir + "\\" + "brpathreader.exe";
    String dlgTitle = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("CONTROL PANEL ERROR");
    String message = "'" + exePath + "'\n" + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("COULD NOT BE EXECUTED!");

    String[] execStr = new String[] {exePath};
    int res;
    String buf;
    String defaultPath = null;

    try
    {
      Process p = Runtime.getRuntime().exec(execStr, null, null);
      InputStreamReader isr = new InputStreamReader(p.getInputStream());
      BufferedReader procStdOutReader = new BufferedReader(isr);

      do
      {
        buf = procStdOutReader.readLine();
      }
      while (buf != null && (buf.equals("") || buf.charAt(0) != '"')); // the path line starts with "
      res = p.waitFor();
      if (res < 0)
      {
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(this, buf, dlgTitle, JOptionPane.ERROR_MESSAGE);
      }
      else
      {
        buf = buf.replaceAll("\"",""); // remove the quotes
        defaultPath = buf;
      }
    }
    catch (IOException e)
    {
      {
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(this, message, dlgTitle, JOptionPane.ERROR_MESSAGE);
      }
    }
    catch (InterruptedException e)
    {
      {
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(this, message, dlgTitle, JOptionPane.ERROR_MESSAGE);
      }
    }
    return defaultPath;
  } // end of getDefBrowserPath()


  /**  Opens browser in Linux or Mac. */
  private int startBrowserInLinuxAndOSX(String url)
  // ===========================================
  {
    String osName = System.getProperty("os.name");
    boolean isMac   = (osName != null && osName.startsWith("Mac"));
    String  browserPath = mSaveParams.mBrowserPath;
    // Checks whether the browser path ends in ".app", ignoring case.
    boolean is_app = browserPath.toLowerCase().endsWith(".app");
    try
    {
      if (mSaveParams.mIsDefBrowser)
      { Desktop.getDesktop().browse(new URI(url)); }
      else if (isMac && is_app)
      { new ProcessBuilder("open", "-a", browserPath, url).start(); }
      else
      { new ProcessBuilder(browserPath, url).start(); }
    }
    catch (java.lang.UnsupportedOperationException e)
    {
      String title = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("ERROR OPENING HELP PAGE");
      String message = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("DEFAULT BROWSER ERROR");
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
      return -1;
    }
    catch (IOException|URISyntaxException e)
    {
      String title = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("ERROR OPENING HELP PAGE");
      String message = "Exception:\n" + e;
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
      return -1;
    }
    return 0;
  } // end of startBrowserInLinuxAndOSX()


  /**
   * Opens browser with the given video page; on Windows the local page is used if it exists, otherwise
   * the web page.
   */
  public void openVideo(String videoName)
  // ===================================
  {
    final String webPath;
    String       filePath;
    String       fileName;
    String  osName;
    boolean isWindows;

    osName      = System.getProperty("os.name");
    isWindows   = (osName != null && osName.startsWith("Windows"));
    final String fileSeparator = System.getProperty("file.separator");
    // The local page is looked for under the application directory.
    String userDir = System.getProperty("user.dir");
    filePath = userDir + fileSeparator + "videos" + fileSeparator + videoName + ".html";
    webPath  = "http://files.vendor.example/videos/" + videoName + ".html";
    // Only Windows uses the local video page when one exists. The other systems always open the
    // web page.
    fileName = (new File(filePath).exists()) ? filePath : webPath;

    if (isWindows)
    { startBrowserInWindows(fileName); }
    else
    { startBrowserInLinuxAndOSX(webPath); }
  }// end of openVideo()



  /** Device selection menu item. */
  private void mDev07CheckBoxMenuItemActionPerformed(ActionEvent evt)
  // =================================================================
  {
    showDevicePanel(7);
  } // end of mDev07CheckBoxMenuItemActionPerformed()


  /** Device selection menu item. */
  private void mDev06CheckBoxMenuItemActionPerformed(ActionEvent evt)
  // =================================================================
  {
    showDevicePanel(6);
  } // end of mDev06CheckBoxMenuItemActionPerformed()


  /** Device selection menu item. */
  private void mDev05CheckBoxMenuItemActionPerformed(ActionEvent evt)
  // ================================================================
  {
    showDevicePanel(5);
  } // end of mDev05CheckBoxMenuItemActionPerformed()


  /** Device selection menu item. */
  private void mDev04CheckBoxMenuItemActionPerformed(ActionEvent evt)
  // ================================================================
  {
    showDevicePanel(4);
  } // end of mDev04CheckBoxMenuItemActionPerformed()


  /** Device selection menu item. */
  private void mDev03CheckBoxMenuItemActionPerformed(ActionEvent evt)
  // ================================================================
  {
    showDevicePanel(3);
  } // end of mDev03CheckBoxMenuItemActionPerformed()


  /** Device selection menu item. */
  private void mDev02CheckBoxMenuItemActionPerformed(ActionEvent evt)
  // ================================================================
  {
    showDevicePanel(2);
  } // end of mDev02CheckBoxMenuItemActionPerformed()


  /** Device selection menu item. */
  private void mDev01CheckBoxMenuItemActionPerformed(ActionEvent evt)
  // ================================================================
  {
    showDevicePanel(1);
  } // end of mDev01CheckBoxMenuItemActionPerformed()


  /** Device selection menu item. */
  private void mDev00CheckBoxMenuItemActionPerformed(ActionEvent evt)
  // ================================================================
  {
    showDevicePanel(0);
  } // end of mDev00CheckBoxMenuItemActionPerformed()


  /** Displays or removes a device panel according to the menu selection. */
  private void showDevicePanel(int devIdx)
  // ==============================================
  {
    ScDevPars       savedDevPars;
    ScDevPars       actDevPars;
    DevPanelIfc     mPanel = mActDevPanel;
    JCheckBoxMenuItem menuItem;

    menuItem = (JCheckBoxMenuItem) mDeviceMenu.getItem(devIdx);
    radioSelectMenuItem(devIdx);

    // The selection state has already been toggled by the click. Unchecking the current item
    // removes the panel instead of switching to another one.
    if (menuItem.isSelected())
    {
      if (mPanel != null)
      {
        savedDevPars = new ScDevPars();
        actDevPars = mActDevPanel.getDevPars();
        // Saves the parameters of the device that is being left before the active panel is
        // replaced.
        confirmDevPars(mPanel.getDevIdx(), savedDevPars, actDevPars);
      }
      mActDevPanel = mDevPanelList.get(devIdx);

      mDevIdx = devIdx;
      displayActDevPanel(mPanel, mActDevPanel);
      // A new reading thread is started for each displayed panel. displayActDevPanel stops the
      // thread of the previous panel, so only one thread reads at a time.
      mReadingThread = new ReadingThread(ScGui.this);
      mReadingThread.start();
      handleDevParsChanged(mDevIdx);
      updateDisplay();
    }
    else
    { removeActDevPanel(); }
  } // end of showDevicePanel()


  /** Deselects all device menu items except the given one. */
  private void radioSelectMenuItem(int selectedIdx)
  // ===============================================
  {
    int            devCount;
    JCheckBoxMenuItem menuItem;

    devCount = mDeviceMenu.getItemCount();
    menuItem = (JCheckBoxMenuItem)mDeviceMenu.getItem(selectedIdx);
    for (int i = 0; i < devCount; i++)
    {
      menuItem = (JCheckBoxMenuItem)mDeviceMenu.getItem(i);
      if (i != selectedIdx)
      { menuItem.setState(false); }
    }
  } // end of radioSelectMenuItem()


  /** Removes actual device panel from GUI and shows the logo. */
  private void removeActDevPanel()
  // ==============================
  {
    // The reading thread is null until a device has been shown for the first time.
    if (mReadingThread != null) // may not exist before the first selection of a device
    { mReadingThread.stopp(); }
    mDevPanel.removeAll();
    mDevPanel.add(mLogoLabel);
    mDevPanel.repaint();
    mActDevPanel = null;
    // An index of -1 marks that no device is shown. The Load and Save items are disabled to match.
    mDevIdx = -1;
    enDisableMenuItems(false);
  } // end of removeActDevPanel()


  /**  Replaces the previous device panel by the given actual one. */
  private void displayActDevPanel(DevPanelIfc mPanel, DevPanelIfc mActDevPanel)
  // ==========================================================================
  {
    GridBagLayout gbl;

    gbl   = (GridBagLayout)mDevPanel.getLayout();
    if (mPanel != null)
    {
      ((JPanel)mPanel).setVisible(false);
      // The old reading thread must be stopped before a new one is created. Otherwise, two threads
      // would serve panels at the same time.
      mReadingThread.stopp();
    }

    gbl.setConstraints((JPanel)mActDevPanel, mGbc);
    mDevPanel.removeAll();
    mDevPanel.add((JPanel)mActDevPanel);
    ((JPanel)mActDevPanel).setVisible(true);
    enDisableMenuItems(true);
    mActDevPanel.showHideGuiElements();
    if (mSaveParams.mIsSizeToReadjust)
    {
      mActDevPanel.resetPreferredSizeOfTab();
      if (mSaveParams.mPlaf.equals("com.apple.laf.AquaLookAndFeel"))
      { mActDevPanel.setDevTabbedPanePreferredSize(421, 460); }
      pack();
    }
    else
    { validate(); }
    repaint();
  } // end of displayActDevPanel()


  /** Exits application via menu. */
  private void mExitMenuItemActionPerformed(ActionEvent evt)
  // ====================================================
  {
    exitAppl(evt);
  } // end of mExitMenuItemActionPerformed()

  
  /** Exits application, after confirmation if configured. */
  private void exitAppl(AWTEvent evt)
  // ===============================
  {
    int answer = 0;

    if (mSaveParams.mIsConfirmClosing)
    { answer = askExitAppl(); }
    if (answer != 0)
    { return; }

    // The ini file is saved before the threads stop and the daemon disconnects, so that the window
    // position and settings are kept.
    saveIniFile();
    if (mReadingThread != null)
    { mReadingThread.stopp(); }
    if (mActionThread != null)
    { mActionThread.stopp(); }
    if( mIsConnected)
      {
        try
        {
          ScDllWrapper.scDisconnect();
          // Waits 500 ms after disconnecting so that the disconnect can finish before the process
          // exits.
          Thread.sleep(500);
        }
        catch (ScEx ex)
        { Logger.getLogger(ScGui.class.getName()).log( Level.INFO, null, ex); }
        catch (InterruptedException ex)
        { Logger.getLogger(ScGui.class.getName()).log( Level.INFO, null, ex); }
      }
    System.exit(0);
  } // end of exitAppl()

  
  /**   Creates exiting-confirm Option Dialog. */
  private int askExitAppl()
  // ======================
  {
    int     result = 0;
    String  text;

    text = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("REALLY EXIT APPLICATION?");
    Toolkit.getDefaultToolkit().beep();
    result = JOptionPane.showOptionDialog( this, text, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("EXITING APPLICATION"),
                                           JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                           null, null, null);
    return result;
  } // end of askExitAppl()


  /** (Over)writes ini-file from member variable mSaveParams. */
  public void saveIniFile()
  // =======================
  {
    String dirName;
    FileOutputStream file;
    ObjectOutputStream  os;
    String fileName;

    dirName = System.getProperty("user.home") + File.separatorChar + INI_FILE_DIR;
    fileName = dirName + "/" + INI_FILE_NAME;

    // The window geometry is taken at save time and reused as the start position on the next run.
    mSaveParams.mWinXPos = this.getX();
    mSaveParams.mWinYPos = this.getY();
    mSaveParams.mWinWidth = this.getWidth();
    mSaveParams.mWinHeight = this.getHeight();
    mSaveParams.mIsFirstStart = false;

    if (mSaveParams.mLanguage == null)
    { mSaveParams.mLanguage = ""; }

    try
    {
      File directory = new File(dirName);
      // Creates only the last directory level. If user.home itself is missing, opening the stream
      // fails and the error is shown.
      if (!directory.exists())
      { directory.mkdir(); }
      file = new FileOutputStream(fileName);
      os = new ObjectOutputStream(file);
      os.writeObject(mSaveParams);
      os.close();
    }
    catch (IOException e)
    {
      String title = ResourceBundle.getBundle("vallania/ScGuiBundle").getString("ERROR WRITING INITIALIZATION FILE");
      String message = "'" + fileName + "'\n" + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("COULD NOT BE WRITTEN!");
      Toolkit.getDefaultToolkit().beep();
      JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
    }
  } // end of saveIniFile()


  /** Toggles the autostart at user login and updates the check box menu item. */
  private void mAutostartCheckBoxMenuItemActionPerformed(ActionEvent evt)
  // ==============================================================================
  {
    // Toggles based on the real system state rather than the checkbox, then reads that state back.
    // The checkbox therefore always shows the actual result, even after a failure.
    if (checkOnUserLoginAutostart())
    { deactivateAutostart(mLinuxStartCmd); }
    else
    { activateAutostart(mLinuxStartCmd); }
    mAutostartCheckBoxMenuItem.setSelected(checkOnUserLoginAutostart());
  } // end of mAutostartCheckBoxMenuItemActionPerformed()


  /** Checks if the daemon is started at user login. */
  private boolean checkOnUserLoginAutostart()
  // =========================================
  {
    boolean isAutostart = false;
    boolean isWindows;
    boolean isLinux;
    boolean isMac;

    String osName = System.getProperty("os.name");
    isWindows = (osName != null && osName.startsWith("Windows"));
    isLinux   = (osName != null && osName.startsWith("Linux"));
    isMac     = (osName != null && osName.startsWith("Mac"));
    if (isWindows)
    { isAutostart = checkOnUserLoginAutostartWindows(); }
    else if (isLinux)
    { isAutostart = checkOnUserLoginAutostartLinux(mLinuxStartCmd, null); }
    else if (isMac)
    { isAutostart = checkOnUserLoginAutostartMac(); }
    else
    { JOptionPane.showMessageDialog(this, "Unknown OS '" + osName + "'!", "Never Happening Error", JOptionPane.ERROR_MESSAGE); }

    return isAutostart;
  } // end of checkOnUserLoginAutostart()


  /** Checks if the daemon is started at user login in Windows (registry Run key). */
  private boolean checkOnUserLoginAutostartWindows()
  // ================================================
  {
    boolean            isAutostart;
    String             runKey;
    String             valueName;
    ScTwoStrings        lineKey;
    ScOneString       outValue = new ScOneString();

    runKey   = "Software\\Microsoft\\Windows\\CurrentVersion\\Run";
    valueName     = "sc_daemon.exe";

    lineKey = new ScTwoStrings(runKey, valueName);
    try
    {
      // The entry counts as present if the value can be queried at all. Its content is not
      // compared with the path of the executable.
      ScDllWrapper.scQueryCurrentUserRegValue(lineKey, 256, outValue);
      isAutostart = true;
    }
    catch (ScEx ex)
    { isAutostart = false; }

    return isAutostart;
  } // end of checkOnUserLoginAutostartWindows()


  /**
   * Checks if the daemon is started at user login in Linux.
   * @param startCmd     start command of daemon in the user home ".profile" file
   * @param cmdList     if not null, receives all lines of the ".profile" file
   */
  private boolean checkOnUserLoginAutostartLinux(String startCmd, ArrayList<String> cmdList)
  // ====================================================================================
  {
    boolean                 isAutostarting = false;
    String                  line;
    String                  profilePathName = System.getProperty("user.home") + "/.profile";;
    FileReader              fReader         = null;

    try
    {
      System.out.println(getTime() + "|ScGui.checkOnUserLoginAutostartLinux(): profilePathName: " + profilePathName);
      File profileFile = new File(profilePathName);
      fReader = new FileReader(profileFile);
      BufferedReader fBufReader = new BufferedReader(fReader);
      while ((line = fBufReader.readLine()) != null)
      {
        if (cmdList != null)
        { cmdList.add(line); }
        if (line.contains(startCmd))
        { isAutostarting = true; }
      }
    }
    catch (FileNotFoundException ex)
    { System.out.println(getTime() + "|ScGui.checkOnUserLoginAutostartLinux(): file not found!"); }
    catch (IOException ex)
    { System.out.println(getTime() + "|ScGui.checkOnUserLoginAutostartLinux(): IOException!"); }
    finally
    {
      try
      {
        if (fReader != null)
        { fReader.close(); }
      }
      catch (IOException ex)
      { Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, ex); }
    }
    return isAutostarting;
  } // end of checkOnUserLoginAutostartLinux()


  // not implemented for Mac
  private boolean checkOnUserLoginAutostartMac()
  // ===========================================
  {
    return false;
  } // end of checkOnUserLoginAutostartMac()


  /** Deactivates the daemon start at user login. */
  private void deactivateAutostart(String startCmd)
  // ===============================================
  {
    boolean isWindows;
    boolean isLinux;
    boolean isMac;

    String osName = System.getProperty("os.name");
    isWindows = (osName != null && osName.startsWith("Windows"));
    isLinux   = (osName != null && osName.startsWith("Linux"));
    isMac     = (osName != null && osName.startsWith("Mac"));
    if (isWindows)
    { deactivateAutostartWindows(); }
    else if (isLinux)
    { deactivateAutostartLinux(startCmd); }
    else if (isMac)
    { deactivateAutostartMac(); }
    else
    { JOptionPane.showMessageDialog(this, "Unknown OS '" + osName + "'!", "Never Happening Error", JOptionPane.ERROR_MESSAGE); }
  } // end of deactivateAutostart()


  /** Deactivates the daemon start at user login in Windows. */
  private void deactivateAutostartWindows()
  // ======================================
  {
    String runKey;
    String exeName;
    ScTwoStrings lineKey;

    runKey   = "Software\\Microsoft\\Windows\\CurrentVersion\\Run";
    exeName     = "sc_daemon.exe";

    lineKey = new ScTwoStrings(runKey, exeName);
    try
    { ScDllWrapper.scDelCurrentUserRegValue(lineKey); }
    catch (ScEx ex)
    { Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, ex); }
  } // end of deactivateAutostartWindows()


  /**
   * Deactivates the daemon start at user login in Linux. Rewrites the ".profile" file without the line equal to
   * the start command and without the empty lines directly before and after it.
   * @param startCmd start command of daemon in lines of ".profile" file
   */
  private void deactivateAutostartLinux(String startCmd)
  // =============================================
  {
    String        userProfileFileName = System.getProperty("user.home") + "/.profile";
    ArrayList<String> cmdList          = new ArrayList<String>();
    boolean          isChanged         = false;
    boolean          isAutostarting    = false;
    FileWriter fWriter;
    String lineSep = System.getProperty( "line.separator" );;
    String line;
    int    cmdIdx                      = -1;
    int    emptyLineBeforeCmdIdx       = -1;
    int    emptyLineAfterCmdIdx        = -1;

    isAutostarting = checkOnUserLoginAutostartLinux(startCmd, cmdList); // cmdList contains all lines from ".profile" file
    isChanged      = isAutostarting;
    if (!isChanged) // no autostarting entry
    { return; }

    // Remembers the last empty line before the command and the first empty line after it. The line
    // before is dropped only if it directly precedes the command. For example, with lines "a", "",
    // cmd, "", "b", indexes 1, 2 and 3 are removed, leaving "a" and "b".
    for (int lineIdx = 0; lineIdx < cmdList.size(); lineIdx++)
    {
      line = cmdList.get(lineIdx);
      if (line.equals(""))
      {
        if (cmdIdx > -1)
        {
          emptyLineAfterCmdIdx = lineIdx;
          break;
        }
        else
        { emptyLineBeforeCmdIdx = lineIdx; }
      }
      else if (line.equals(startCmd))
      {
        cmdIdx = lineIdx;
        if (emptyLineBeforeCmdIdx != cmdIdx - 1)
        { emptyLineBeforeCmdIdx = -1; } // no empty line directly before the command
      }
    }

    try
    {
      fWriter = new FileWriter(userProfileFileName);
      for (int idx = 0; idx < cmdList.size(); idx++)
      {
        line = cmdList.get(idx);
        if (idx != emptyLineBeforeCmdIdx && idx != cmdIdx && idx != emptyLineAfterCmdIdx)
        {
          fWriter.write(line);
          fWriter.write(lineSep);
        }
      }
      fWriter.close();
    }
    catch (FileNotFoundException ex)
    { }
    catch (IOException ex)
    { }
  } // end of deactivateAutostartLinux()


  /** Deactivates the daemon start at user login in MacOSX; not implemented. */
  private void deactivateAutostartMac()
  // ===================================
  {
  } // end of deactivateAutostartMac()


  /** Activates the daemon start at user login. */
  private void activateAutostart(String startCmd)
  // =============================================
  {
    boolean isWindows;
    boolean isLinux;
    boolean isMac;

    String osName = System.getProperty("os.name");
    isWindows = (osName != null && osName.startsWith("Windows"));
    isLinux   = (osName != null && osName.startsWith("Linux"));
    isMac     = (osName != null && osName.startsWith("Mac"));
    if (isWindows)
    { activateAutostartWindows(); }
    else if (isLinux)
    { activateAutostartLinux(startCmd); }
    else if (isMac)
    { activateAutostartMac(); }
    else
    { JOptionPane.showMessageDialog(this, "Unknown OS '" + osName + "'!", "Never Happening Error", JOptionPane.ERROR_MESSAGE); }
  } // end of activateAutostart()


  /** Activates the daemon start at user login in Windows. */
  private void activateAutostartWindows()
  // =====================================
  {
    String runKey;
    String exeName;
    String exePath;
    ScThreeStrings scLineKey;

    runKey   = "Software\\Microsoft\\Windows\\CurrentVersion\\Run";
    exeName     = "sc_daemon.exe";
    exePath = System.getProperty("user.dir") + File.separator + exeName;

    scLineKey = new ScThreeStrings(runKey, exeName, exePath);
    try
    { ScDllWrapper.scSetCurrentUserRegValue(scLineKey); }
    catch (ScEx ex)
    { Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, ex); }
  } // end of activateAutostartWindows()


  /** Activates the daemon start at user login in Linux by appending the start command to ".profile". */
  private void activateAutostartLinux(String startCmd)
  // ===============================================
  {
    String  profilePathName  = System.getProperty("user.home") + "/.profile";
    FileWriter fWriter       = null;
    String lineSep = System.getProperty( "line.separator" );;

    try
    {
      // Opens in append mode so that the rest of ".profile" is kept. The leading separator puts
      // the command on a line of its own, even when the file does not end with a newline.
      fWriter = new FileWriter(profilePathName, true);
      fWriter.write(lineSep);
      fWriter.write(startCmd);
      fWriter.write(lineSep);
    }
    catch (FileNotFoundException ex)
    { }
    catch (IOException ex)
    { }
    finally
    {
      try
      {
        if (fWriter != null)
        { fWriter.close(); }
      }
      catch (IOException ex)
      { Logger.getLogger(ScGui.class.getName()).log(Level.SEVERE, null, ex); }
    }
  } // end of activateAutostartLinux()


  /** Shows that the daemon start at user login is not implemented for MacOSX. */
  private void activateAutostartMac()
  // =================================
  {
    JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("vallania/ScGuiBundle").getString("THIS FUNCTION IS AVAILABLE ONLY IN WINDOWS YET!"),
                                  ResourceBundle.getBundle("vallania/ScGuiBundle").getString("NOT IMPLEMENTED"), JOptionPane.ERROR_MESSAGE);
  } // end of activateAutostartMac()


  /** Store device parameters. */
  private void mSaveMenuItemActionPerformed(ActionEvent evt)
  // ========================================================
  {
    mActDevPanel.confirmDevPars();
  } // mSaveMenuItemActionPerformed()


  /** Opens the firmware update dialog, if exactly one device is connected. */
  private void mUpdFrmwMenuItemActionPerformed(ActionEvent evt)
  // ===========================================================
  {
    // A firmware update is allowed only with exactly one connected device, so that the target
    // device is unambiguous.
    if (mDevNum != 1)
    {
      Toolkit.getDefaultToolkit().beep();
      String textStr = mDevNum + ResourceBundle.getBundle("vallania/ScGuiBundle").getString(" DEVICES FOUND!") + "\n"
                     + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("EXACTLY ONE DEVICE MUST BE CONNECTED.") + "\n"
                     + ResourceBundle.getBundle("vallania/ScGuiBundle").getString("ABORTING ...");
      JOptionPane.showMessageDialog(this, textStr,
                                    ResourceBundle.getBundle("vallania/ScGuiBundle").getString("DEVICE ERROR"), JOptionPane.ERROR_MESSAGE);
      return;
    }
    mFmwUpdtDlg.setVisible(true);
  } // end of mUpdFrmwMenuItemActionPerformed()


  /** Display the Quick Start Guide. */
  private void mQuickStartGuideMenuItemActionPerformed(ActionEvent evt)
  // ===================================================================
  {
    openManual("qsg_", "");
  } // end of mQuickStartGuideMenuItemActionPerformed()


  /** Collects characters typed into the main window; typing "toggle" toggles the BasicSettingsPanel design. */
  private void formKeyTyped(KeyEvent evt)
  // =====================================
  {
    char c = evt.getKeyChar();

    // Keeps only a prefix of "toggle". Any character that breaks the prefix clears the buffer. For
    // example, "tog" followed by 'x' gives "". The substring call stays in range because the
    // buffer never holds more than six characters before this comparison.
    mMainWindowInput = mMainWindowInput + c; // append the typed character

    int len = mMainWindowInput.length();
    if (!mMainWindowInput.equals(mToggleDesignPswrd.substring(0, len)))
    { mMainWindowInput = ""; }
    if (mMainWindowInput.equals(mToggleDesignPswrd))
    {
      toggleBasicSettingsPanelDesign();
      // The buffer is cleared after a match so that typing "toggle" again toggles the design once
      // more.
      mMainWindowInput = ""; // start again after each complete "toggle"
    }
  } // end of formKeyTyped()


  /** Toggles the BasicSettingsPanel design of the active device panel. */
  private void toggleBasicSettingsPanelDesign()
  // ===========================================
  {
    if (mActDevPanel != null)
    { mActDevPanel.toggleBasicSettingsPanelDesign(); }
  } // end of toggleBasicSettingsPanelDesign()


  /** Requests the focus for the main window when the menu bar is clicked. */
  private void mMenuBarMouseClicked(MouseEvent evt)
  // ===========================================
  {
    this.requestFocus();
  }


  /** Compares the installed build number with the one on the server and offers a download of a newer version. */
  private void mCheckVersionMenuItemActionPerformed(ActionEvent evt)
  // ===============================================
  {
    URL    url          = null;
    String netPathname  = "https://files.vendor.example/driver_version.txt";
    String buildNo;
    String servBuildNo;
    String osName;
    boolean isWindows ;
    boolean isLinux ;
    boolean is64Bit ;
    final int       winBuildIdx   = 2;
    final int       winUrlIdx     = 3;
    final int       lnx32BuildIdx = 5;
    final int       lnx32UrlIdx   = 6;
    final int       lnx64BuildIdx = 8;
    final int       lnx64UrlIdx   = 9;
    final int       macBuildIdx = 11;
    final int       macUrlIdx   = 12;
    String          serverUrl;
    String          osArch;
    String          buttonArr[];
    int             cursorType;
    String          dnldStr;
    String          cancelStr;
    Cursor          cursorOld;
    String versionLines[] = new String[macUrlIdx + 1]; // lines of the version file
    java.util.ResourceBundle keysBundle;
    java.util.ResourceBundle scBundle;

    cursorType = this.getCursor().getType();
    cursorOld = new Cursor(cursorType);

    osName = System.getProperty("os.name");
    osArch = System.getProperty("os.arch");
    isWindows = (osName != null && osName.startsWith("Windows"));
    isLinux = (osName != null && osName.startsWith("Linux"));
    is64Bit   = (osArch.contains("64"));

    // get actual build number from file buildno.txt
    buildNo = getBuildNo();
    scBundle = ResourceBundle.getBundle("vallania/ScGuiBundle");
    dnldStr = scBundle.getString("DOWNLOAD");
    cancelStr = scBundle.getString("CANCEL");
    buttonArr = new String[]{dnldStr, cancelStr};
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    try
    {
      // get build number and url from driver_version.txt
      url = new URL(netPathname);
      BufferedReader in = new BufferedReader(
              new InputStreamReader(url.openStream()));
      // Reads a fixed 13 lines. The build number and URL for each system are at the fixed indexes
      // defined above. A shorter file leaves null entries.
      for(int idx = 0; idx < versionLines.length;idx++)
      { versionLines[idx] = in.readLine(); }
      in.close();

      // The cursor is restored before any dialog is shown, so that the wait cursor does not stay
      // during user input.
      this.setCursor(cursorOld);
      if (isWindows)
      {
        servBuildNo = versionLines[winBuildIdx];
        serverUrl   = versionLines[winUrlIdx];
      }
      else if (isLinux)
      {
        if (is64Bit)
        {
          servBuildNo = versionLines[lnx64BuildIdx];
          serverUrl   = versionLines[lnx64UrlIdx];
        }
        else
        {
          servBuildNo = versionLines[lnx32BuildIdx];
          serverUrl   = versionLines[lnx32UrlIdx];
        }
      }
      else
      {
        servBuildNo = versionLines[macBuildIdx];
        serverUrl   = versionLines[macUrlIdx];
      }

      // Versions are compared only for equality. Any difference, including an older server build,
      // offers a download.
      if (servBuildNo.equals(buildNo))
      {
        JOptionPane.showMessageDialog(
                this, scBundle.getString("YOUR_VERSION") + " '" + buildNo + "' " + scBundle.getString("IS_UP_TO_DATE"));
      }
      else if (JOptionPane.showOptionDialog(
                this,
                "'" + buildNo + "' " + scBundle.getString("VERSION_RUNNING") + ".\n" +
                "'" + servBuildNo + "' " + scBundle.getString("VERSION_ON_SERVER") + ".\n\n" +
                scBundle.getString("WANT_DOWNLOAD") + "\n" + "'" + serverUrl.substring(serverUrl.lastIndexOf('/') + 1) + "'\n\n",
                scBundle.getString("VERSION_CHECK"), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, buttonArr, null) == 0)
      {
        openBrowser(serverUrl);
      }
    }
    catch (Exception e)
    {
      keysBundle = ResourceBundle.getBundle("vallania/KeysDlgBundle");
      JOptionPane.showMessageDialog(this,
                                    keysBundle.getString("LOADING FILE") + "\n" + url.toString() + "\n" + keysBundle.getString("FAILED!"),
                                    keysBundle.getString("LOADING ERROR"),
                                    JOptionPane.ERROR_MESSAGE);
    }
    this.setCursor(cursorOld);
  } // end of mCheckVersionMenuItemActionPerformed()


  /** Returns the first line of buildno.txt in the user directory, or "unknown". */
  private String getBuildNo()
  // =========================
  {
    String userDir;
    String filePath;
    String buildNo;
    FileReader fr;
    BufferedReader buffReader;

    userDir = System.getProperty("user.dir");

    filePath = userDir + File.separator + "buildno.txt";
    File buildnoFile = new File(filePath);
    try
    {
      fr = new FileReader(buildnoFile);
      buffReader = new BufferedReader(fr);
      // Only the first line of buildno.txt is used. An empty file gives null.
      buildNo = buffReader.readLine();
      buffReader.close();
    }
    catch (Exception e)
    { buildNo = ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("UNKNOWN"); }

    return buildNo;
  }// end of getBuildNo()


  /** Creates and shows the main window. */
  public static void main(final String args[])
  // ==========================================
  {
    // The frame is built on the event dispatch thread, as Swing requires.
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        new ScGui(args).setVisible(true);
      }
    });
  }
}// end of ScGui
