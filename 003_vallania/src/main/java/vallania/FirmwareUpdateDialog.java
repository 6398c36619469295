package vallania;

import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScTwoInts;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * SpaceController firmware updater dialog.
 */
public class FirmwareUpdateDialog extends JDialog {

    /**
     * Return values for RET_CANCEL.
     */
    public final static int RET_CANCEL = 0;

    /**
     * Return values for RET_OK.
     */
    public final static int RET_OK = 1;

    // Set in the constructor.
    private ScGui mAppl;

    /**
     * List of firmware files extracted for flashing.
     */
    private McuFileList mMcuFileList;

    /**
     * Mainboard firmware version in the device.
     */
    private int mMainDevVersion = 0;

    /**
     * Display firmware version in the device.
     */
    private int mDispDevVersion = 0;

    /**
     * Sensor firmware version in the device.
     */
    private int mSensDevVersion = 0;

    /**
     * RAM firmware version in the device.
     */
    private int mRamDevVersion = 0;

    /**
     * Image version in the device.
     */
    private int mImgDevVersion = 0;

    /**
     * Mainboard firmware version from the firmware file.
     */
    private int mMainFileVersion = 0;

    /**
     * Display firmware version from the firmware file.
     */
    private int mDispFileVersion = 0;

    /**
     * Sensor firmware version from the firmware file.
     */
    private int mSensFileVersion = 0;

    /**
     * RAM firmware version from the firmware file.
     */
    private int mRamFileVersion = 0;

    /**
     * Image version from the firmware file.
     */
    private int mImgFileVersion = 0;

    private static final String mDisplayFile = "KDM.hex";

    private static final String mSensorFile = "KSM.hex";

    private static final String mMainboardFile = "KMM.hex";

    /**
     * This is the Gen-mode mainboard file inside the archive. It is listed under mMainboardFile
     * after extraction.
     */
    private static final String mGenMainboardFile = "KMG.hex";

    private static final String mRamFile = "RAM.krb";

    /**
     * This is the Black Edition RAM file inside the archive, written to disk as mRamFile.
     */
    private static final String mRamBFile = "RAM_B.krb";

    private static final String mImageFile = "IMG.bmp";

    /**
     * All firmware files are extracted into and flashed from this folder in the user's home
     * directory.
     */
    private static final String mFmwFileFolder = System.getProperty("user.home") + File.separatorChar
            + "SpaceController";

    private JPanel mButtonPanel;

    private JButton mCloseButton;

    private JLabel mDisplayLabel;

    private JProgressBar mDisplayProgressBar;

    private JLabel mFileLabel;

    private JPanel mFilePanel;

    private JTextField mFileTextField;

    private JButton mHelpButton;

    private JLabel mImageLabel;

    private JProgressBar mImageProgressBar;

    private JLabel mMainboardLabel;

    private JProgressBar mMainboardProgressBar;

    private JPanel mProgressPanel;

    private JLabel mRamLabel;

    private JProgressBar mRamProgressBar;

    private JButton mSelectButton;

    private JLabel mSensorLabel;

    private JProgressBar mSensorProgressBar;

    private JButton mStartButton;

    /**
     * Shows firmware video.
     */
    private JButton mVideoButton;

    /**
     * Return status of the dialog - one of RET_CANCEL or RET_OK.
     */
    private int returnStatus = RET_CANCEL;

    /**
     * Creates new firmware update dialog.
     *
     * @param parent    Parent is this dialog's parent.
     * @param modality  Modality of this dialog.
     */
    public FirmwareUpdateDialog(java.awt.Frame parent, java.awt.Dialog.ModalityType modality) {
        // initComponents ends with pack(), so getWidth and getHeight are valid for the position
        // calculation.
        super(parent, modality);
        initComponents();
        // The parent must be an ScGui, otherwise this cast throws ClassCastException.
        mAppl = (ScGui) parent;

        // Position this dialog relative to the application window.
        setLocation(mAppl.calcDlgPos(getWidth(), getHeight()));
    }

    /**
     * @return Determines whether this dialog was cancelled. Return values: RET_CANCEL or RET_OK
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    /**
     * Initializes all necessary components for this dialog.
     */
    private void initComponents() {
        mFilePanel = new JPanel();
        mFileLabel = new JLabel();
        mFileTextField = new JTextField();
        mSelectButton = new JButton();
        mProgressPanel = new JPanel();
        mDisplayLabel = new JLabel();
        mSensorLabel = new JLabel();
        mMainboardLabel = new JLabel();
        mRamLabel = new JLabel();
        mImageLabel = new JLabel();
        mDisplayProgressBar = new JProgressBar();
        mSensorProgressBar = new JProgressBar();
        mMainboardProgressBar = new JProgressBar();
        mRamProgressBar = new JProgressBar();
        mImageProgressBar = new JProgressBar();
        mButtonPanel = new JPanel();
        mVideoButton = new JButton();
        mHelpButton = new JButton();
        mStartButton = new JButton();
        mCloseButton = new JButton();

        ResourceBundle fmwUpdDlgBundle = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle");   // NOI18N
        setTitle(fmwUpdDlgBundle.getString("FIRMWARE UPDATE"));     // NOI18N
        setMinimumSize(new Dimension(300, 200));

        addComponentListener(new ComponentAdapter() {

            @Override
            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        getContentPane().setLayout(new GridBagLayout());

        mFilePanel.setBorder(BorderFactory.createTitledBorder(fmwUpdDlgBundle.getString("FIRMWARE_FILE"))); // NOI18N
        mFilePanel.setLayout(new GridBagLayout());

        mFileLabel.setDisplayedMnemonic('n');
        mFileLabel.setLabelFor(mFileTextField);
        mFileLabel.setText("Name:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        mFilePanel.add(mFileLabel, gridBagConstraints);

        mFileTextField.setToolTipText(fmwUpdDlgBundle.getString("THE PATH TO THE FIRMWARE FILE USED FOR UPDATING THE DEVICE.")); // NOI18N
        mFileTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                mFileTextFieldKeyReleased(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 53;
        gridBagConstraints.weightx = 1.0;
        mFilePanel.add(mFileTextField, gridBagConstraints);

        mSelectButton.setMnemonic('s');
        mSelectButton.setText(fmwUpdDlgBundle.getString("SELECT ..."));     // NOI18N
        mSelectButton.setToolTipText(fmwUpdDlgBundle.getString("CHOOSES THE FIRMWARE FILE FOR UPDATING THE DEVICE.")); // NOI18N
        mSelectButton.setMargin(new Insets(2, 2, 2, 2));
        mSelectButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mSelectButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        mFilePanel.add(mSelectButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(mFilePanel, gridBagConstraints);

        mProgressPanel.setBorder(BorderFactory.createTitledBorder(fmwUpdDlgBundle.getString("PROGRESS")));   // NOI18N
        mProgressPanel.setLayout(new GridBagLayout());

        mDisplayLabel.setLabelFor(mDisplayProgressBar);
        mDisplayLabel.setText("Display:");
        mDisplayLabel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        mProgressPanel.add(mDisplayLabel, gridBagConstraints);

        mSensorLabel.setLabelFor(mSensorProgressBar);
        mSensorLabel.setText("Sensor:");
        mSensorLabel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        mProgressPanel.add(mSensorLabel, gridBagConstraints);

        mMainboardLabel.setLabelFor(mMainboardProgressBar);
        mMainboardLabel.setText(fmwUpdDlgBundle.getString("MAINBOARD:"));   // NOI18N
        mMainboardLabel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        mProgressPanel.add(mMainboardLabel, gridBagConstraints);

        mRamLabel.setLabelFor(mRamProgressBar);
        mRamLabel.setText(fmwUpdDlgBundle.getString("RAM:"));   // NOI18N
        mRamLabel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        mProgressPanel.add(mRamLabel, gridBagConstraints);

        mImageLabel.setLabelFor(mImageProgressBar);
        mImageLabel.setText(fmwUpdDlgBundle.getString("Image:"));   // NOI18N
        mImageLabel.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        mProgressPanel.add(mImageLabel, gridBagConstraints);

        mDisplayProgressBar.setToolTipText(fmwUpdDlgBundle.getString("PB_DISPLAY"));    // NOI18N
        mDisplayProgressBar.setStringPainted(true);
        mDisplayProgressBar.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                mDisplayProgressBarMouseClicked(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        mProgressPanel.add(mDisplayProgressBar, gridBagConstraints);

        mSensorProgressBar.setToolTipText(fmwUpdDlgBundle.getString("PB_SENSOR"));  // NOI18N
        mSensorProgressBar.setStringPainted(true);
        mSensorProgressBar.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                mSensorProgressBarMouseClicked(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        mProgressPanel.add(mSensorProgressBar, gridBagConstraints);

        mMainboardProgressBar.setToolTipText(fmwUpdDlgBundle.getString("PB_MAINBOARD"));    // NOI18N
        mMainboardProgressBar.setStringPainted(true);
        mMainboardProgressBar.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                mMainboardProgressBarMouseClicked(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        mProgressPanel.add(mMainboardProgressBar, gridBagConstraints);

        mRamProgressBar.setToolTipText(fmwUpdDlgBundle.getString("PB_RAM"));    // NOI18N
        mRamProgressBar.setStringPainted(true);
        mRamProgressBar.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                mRamProgressBarMouseClicked(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        mProgressPanel.add(mRamProgressBar, gridBagConstraints);

        mImageProgressBar.setToolTipText(fmwUpdDlgBundle.getString("PB_IMG"));    // NOI18N
        mImageProgressBar.setStringPainted(true);
        mImageProgressBar.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                mImageProgressBarMouseClicked(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        mProgressPanel.add(mImageProgressBar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(mProgressPanel, gridBagConstraints);

        mButtonPanel.setLayout(new GridLayout(1, 0, 6, 0));

        mVideoButton.setMnemonic('v');
        ResourceBundle scGuiBundle = ResourceBundle.getBundle("vallania/ScGuiBundle");   // NOI18N
        mVideoButton.setText(scGuiBundle.getString("VIDEO"));     // NOI18N
        mVideoButton.setToolTipText(scGuiBundle.getString("SCHOW_VIDEO"));     // NOI18N
        mVideoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mVideoButtonActionPerformed(evt);
            }
        });
        mButtonPanel.add(mVideoButton);

        mHelpButton.setMnemonic('h');
        mHelpButton.setText(fmwUpdDlgBundle.getString("HELP"));     // NOI18N
        mHelpButton.setToolTipText(fmwUpdDlgBundle.getString("OPENS THE HELP PAGE FOR THIS DIALOG."));   // NOI18N
        mHelpButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                mHelpButtonActionPerformed(evt);
            }
        });

        mButtonPanel.add(mHelpButton);

        mStartButton.setMnemonic('u');
        mStartButton.setText(fmwUpdDlgBundle.getString("START UPDATE"));    // NOI18N
        mStartButton.setToolTipText(fmwUpdDlgBundle.getString("STARTS THE FIRMWARE UPDATING PROCESS."));    // NOI18N
        mStartButton.setEnabled(false);
        mStartButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mStartButtonActionPerformed(evt);
            }
        });

        mButtonPanel.add(mStartButton);

        mCloseButton.setMnemonic('c');
        mCloseButton.setText(fmwUpdDlgBundle.getString("CLOSE"));   // NOI18N
        mCloseButton.setToolTipText(fmwUpdDlgBundle.getString("CLOSES THE DIALOG."));   // NOI18N
        mCloseButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mCloseButtonActionPerformed(evt);
            }
        });

        mButtonPanel.add(mCloseButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(mButtonPanel, gridBagConstraints);

        pack();
    }

    /**
     * Closing the window reports RET_CANCEL, while the Close button reports RET_OK.
     */
    private void closeDialog(WindowEvent evt) {
        doClose(RET_CANCEL);
    }

    private void mHelpButtonActionPerformed(ActionEvent evt) {
        mAppl.openManual("manual_", "#update_firmware"); // NOI18N
    }

    private void mSelectButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Create a file chooser
        final JFileChooser fc = new JFileChooser();
        ScFileFilter filter = new ScFileFilter();
        // Device versions are refreshed before a new archive is chosen, so comparisons use the
        // current device.
        resetProgressBars();
        deleteFileList();

        // The filter reads these static fields, so they are set before the chooser opens and
        // cleared afterwards.
        ScFileFilter.mDescription = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("FIRMWARE FILE (*.FMW)");  // NOI18N
        ScFileFilter.mExtension = "fmw";    // NOI18N
        fc.addChoosableFileFilter(filter);
        fc.setFileFilter(filter);
        fc.setDialogTitle(ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("LOAD FIRMWARE FILE"));     // NOI18N
        if (fc.showOpenDialog(FirmwareUpdateDialog.this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String newFileStr = fc.getSelectedFile().getPath();
        mFileTextField.setText(newFileStr);
        // An empty path skips extraction.
        if (!newFileStr.equals("")) {
            unzipFiles(newFileStr);
        }

        // Delete temprary filter info.
        ScFileFilter.mDescription = "";
        ScFileFilter.mExtension = "";
    }

    /**
     * Set progress bars labels and visibility to initial values
     */
    private void resetProgressBars() {

        // get device versions from the device description
        String mDescrptn = mAppl.getActDevInfo().mDescrptn;
        try {
            // The description is read at fixed positions: characters 2–4 are mainboard, 6–8
            // display, 10–12 sensor, and 14 is RAM, all decimal. For example, "xx123x140x201x1"
            // gives 123, 140, 201 and 1.
            mDispDevVersion = Integer.valueOf(mDescrptn.substring(6, 9));
            mSensDevVersion = Integer.valueOf(mDescrptn.substring(10, 13));
            mMainDevVersion = Integer.valueOf(mDescrptn.substring(2, 5));
            mRamDevVersion = Integer.valueOf(mDescrptn.substring(14, 15));
            mImgDevVersion = 0;     // no distinct image version number exists
        } catch (NumberFormatException e) {
            mImgDevVersion = 0;
            mRamDevVersion = 0;
            mMainDevVersion = 0;
            mSensDevVersion = 0;
            mDispDevVersion = 0;
        }

        // Reset firmware file version info.
        mDispFileVersion = 0;
        mSensFileVersion = 0;
        mMainFileVersion = 0;
        mRamFileVersion = 0;
        mImgFileVersion = 0;

        // adjust display bar
        updateProgressBar(McuFileListEntry.DSPL_ID, 0);
        mDisplayProgressBar.setToolTipText(ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("PB_DISPLAY")); // NOI18N
        mDisplayProgressBar.setVisible(true);
        mDisplayLabel.setVisible(true);
        mDisplayLabel.setEnabled(false);

        // adjust sensor bar
        updateProgressBar(McuFileListEntry.SENS_ID, 0);
        mSensorProgressBar.setToolTipText(ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("PB_SENSOR"));   // NOI18N
        mSensorProgressBar.setVisible(true);
        mSensorLabel.setVisible(true);
        mSensorLabel.setEnabled(false);

        // adjust mainboard bar
        updateProgressBar(McuFileListEntry.MAIN_ID, 0);
        mMainboardProgressBar.setToolTipText(ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("PB_MAINBOARD"));  // NOI18N
        mMainboardProgressBar.setVisible(true);
        mMainboardLabel.setVisible(true);
        mMainboardLabel.setEnabled(false);

        // Adjust RAM bar
        updateProgressBar(McuFileListEntry.RAM_ID, 0);
        mRamProgressBar.setToolTipText(ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("PB_RAM"));  // NOI18N
        mRamProgressBar.setVisible(true);
        mRamLabel.setVisible(true);
        mRamLabel.setEnabled(false);

        // Adjust image bar
        updateProgressBar(McuFileListEntry.IMG_ID, 0);
        mImageProgressBar.setToolTipText(ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("PB_IMG"));  // NOI18N
        mImageProgressBar.setVisible(true);
        mImageLabel.setVisible(true);
        mImageLabel.setEnabled(false);

        // if genopt then hide labels and progressbars of removed devices
        if (mAppl.isGen()) {
            mDisplayLabel.setVisible(false);
            mDisplayProgressBar.setVisible(false);
            mRamLabel.setVisible(false);
            mRamProgressBar.setVisible(false);
            mImageLabel.setVisible(false);
            mImageProgressBar.setVisible(false);
        }

        // Resize dialog to fit the visible GUI elements.
        pack();
    }

    /**
     * Delete firmware files from SpaceController directory and reset the GUI.
     */
    private void deleteFileList() {
        if (mMcuFileList != null) {

            // Iterator of mMcuFileList
            Iterator<McuFileListEntry> mMcuFileLstIter = mMcuFileList.getList().iterator();

            // Loop through entries of mMcuFileList
            McuFileListEntry mMcuFileListEntry;
            while (mMcuFileLstIter.hasNext()) {

                // Next McuFileList entry
                mMcuFileListEntry = mMcuFileLstIter.next();

                // Delete firmware file
                File fmwFile = new File(mMcuFileListEntry.getFilePathName());
                fmwFile.delete();
            }
        }

        // Reset GUI labels and, progress bars
        resetProgressBars();
    }

    /**
     * Unzip firmware files from SC archieve
     *
     * @param fileName  Name of the <code>.fmw</code>file to scan.
     */
    private void unzipFiles(String fileName) {
        ArrayList<String> mFileList = new ArrayList<String>();
        ZipFile zipFile;
        ZipEntry entry;
        String entryName;

        // Files from the previous archive are removed first. This also resets all version fields
        // to 0 through resetProgressBars.
        deleteFileList();

        try {

            // open archieve
            zipFile = new ZipFile(fileName);

            // iterate files in archieve
            Enumeration<?> enu = zipFile.entries();
            while (enu.hasMoreElements()) {
                entry = (ZipEntry) enu.nextElement();
                entryName = entry.getName();

                // If am GenOpt then get the sensor and mainboard firmware files from archieve and save in SpaceControler user directory
                if (mAppl.isGen()) {
                    if (entryName.equals(mSensorFile)) {
                        unzipFile(zipFile, entry, mFileList, mSensorFile);
                    }
                    if (entryName.equals(mGenMainboardFile)) {
                        // The Gen mainboard file is listed under the KMM.hex name so that the id-1
                        // lookup below finds it.
                        unzipFile(zipFile, entry, mFileList, mMainboardFile);
                    }
                } else {
                    // Get the firmware files from archieve and save in SpaceController user directory
                    if (entryName.equals(mDisplayFile)) {
                        unzipFile(zipFile, entry, mFileList, mDisplayFile);
                    }
                    if (entryName.equals(mSensorFile)) {
                        unzipFile(zipFile, entry, mFileList, mSensorFile);
                    }
                    if (entryName.equals(mMainboardFile)) {
                        unzipFile(zipFile, entry, mFileList, mMainboardFile);
                    }
                    // Black Edition uses RAM_B.krb and other devices use RAM.krb. Both are listed
                    // as RAM.krb.
                    if (mAppl.isBlackEdition()) {
                        if (entryName.equals(mRamBFile)) {
                            unzipFile(zipFile, entry, mFileList, mRamFile);
                        }
                    } else {
                        if (entryName.equals(mRamFile)) {
                            unzipFile(zipFile, entry, mFileList, mRamFile);
                        }
                    }
                    if (entryName.equals(mImageFile)) {
                        unzipFile(zipFile, entry, mFileList, mImageFile);
                    }
                }

            }
            zipFile.close();
            enDisableStartButton();

        } catch (IOException e) {
            enDisableStartButton();
        }

        // A new list is built for each archive, and only files actually extracted end up in it.
        mMcuFileList = new McuFileList();
        addToListAndAdjustGui(mFileList, mDisplayFile, McuFileListEntry.DSPL_ID, mDisplayLabel, mDisplayProgressBar,
                mDispDevVersion, mDispFileVersion);
        addToListAndAdjustGui(mFileList, mSensorFile, McuFileListEntry.SENS_ID, mSensorLabel, mSensorProgressBar,
                mSensDevVersion, mSensFileVersion);
        addToListAndAdjustGui(mFileList, mMainboardFile, McuFileListEntry.MAIN_ID, mMainboardLabel,
                mMainboardProgressBar, mMainDevVersion, mMainFileVersion);
        // RAM and image pass device -2 and file -1. Since -1 > -2 they are always enabled for
        // flashing, and the tooltip shows the no-version text.
        addToListAndAdjustGui(mFileList, mRamFile, McuFileListEntry.RAM_ID, mRamLabel,
                mRamProgressBar, -2, -1);
        addToListAndAdjustGui(mFileList, mImageFile, McuFileListEntry.IMG_ID, mImageLabel,
                mImageProgressBar, -2, -1);
        enDisableStartButton();

        // Resize dialog to fit the visible GUI elements.
        pack();
    }

    /**
     * Unzip a firmware file from SC archieve into the SpaceController user directory.
     *
     * @param zipFile      Archieve file.
     * @param entry        Zip-file efntry.
     * @param fmwFileList  List of firmware files in the archive file.
     * @param unzipFile    Archive file to unzip.
     *
     * @throws IOException
     */
    private void unzipFile(ZipFile zipFile, ZipEntry entry, ArrayList<String> fmwFileList, String unzipFile) throws IOException {
        boolean isBlackEdition = mAppl.isBlackEdition();
        boolean isRamBlack = entry.getName().equals(mRamBFile);
        boolean isRamBFile = (isBlackEdition && isRamBlack);
        boolean isGenMainboardFile = entry.getName().equals(mGenMainboardFile);

        // Create file full pathname in SC directory
        String name;
        // A Black Edition RAM_B.krb entry is written as RAM.krb and a Gen KMG.hex entry as KMM.hex,
        // the names they are listed and flashed under. Every other entry keeps its archive name.
        if (isRamBFile || isGenMainboardFile) {

            // for black edition copy RAM_B.krb file to SC_Dir\RAM.krb file, for Gen KMG.hex to KMM.hex
            name = unzipFile;
        } else {

            // unzip all other firmware files to same name as they have in zip-file
            name = entry.getName();
        }

        // The target folder is ~/SpaceController. An existing file of the same name is
        // overwritten.
        String entryName = mFmwFileFolder + File.separatorChar + name;
        BufferedInputStream bis = null;
        BufferedOutputStream dest = null;
        FileOutputStream fos = null;
        final int BUFFER = 2048;

        bis = new BufferedInputStream(zipFile.getInputStream(entry));
        byte data[] = new byte[BUFFER];

        // write the current file to disk
        fos = new FileOutputStream(entryName);
        dest = new BufferedOutputStream(fos, BUFFER);
        int count;
        // Data is copied in 2048-byte chunks until the end of the entry.
        while ((count = bis.read(data, 0, BUFFER)) != -1) {
            dest.write(data, 0, count);
        }

        dest.flush();
        dest.close();
        bis.close();
        fos.close();

        // add unzipped file to mFileList
        fmwFileList.add(unzipFile);

        // get version number from unzipped file
        int version = Integer.parseInt(getVersion(entryName));

        // store to corresponding variable
        if (unzipFile.equals(mDisplayFile)) {
            mDispFileVersion = version;
        } else {
            if (unzipFile.equals(mSensorFile)) {
                mSensFileVersion = version;
            } else {
                if (unzipFile.equals(mMainboardFile) || unzipFile.equals(mGenMainboardFile)) {
                    mMainFileVersion = version;
                } else {
                    if (unzipFile.equals(mRamFile) || unzipFile.equals(mRamBFile)) {
                        mRamFileVersion = version;
                    } else {
                        if (unzipFile.equals(mImageFile)) {
                            mImgFileVersion = version;
                        } else {
                            // Any name not handled above only shows a message. The file stays
                            // extracted and listed.
                            JOptionPane.showMessageDialog(this, "Unknown firmware file name '"
                                    + unzipFile + "'!",
                                    "File not found", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }

            }
        }

    }

    /**
     * Get version string from 14 bytes near the end of the file.
     *
     * @param fileName  Name of firmware file to read version number from.
     *
     * @return Firmware file version string.
     */
    private String getVersion(String fileName) {
        byte[] inBuff = new byte[14];
        char[] ascBBuff = new char[2];
        String version = "unknown";

        // A bmp file does not contain version information
        // --> fix version to "000"
        if (fileName.contains(mImageFile)) {
            return "000";
        }

        // A RAM file is not read; its version is 1 for display firmware 141 and upper, else 0
        if (fileName.contains(mRamFile) || fileName.contains("RAM_B.bmp")) {
            // The RAM version comes from the display file version read so far, not from the RAM
            // file. If the display entry comes later in the archive, mDispFileVersion is still 0
            // here and "000" is returned.
            if (mDispFileVersion >= 141) {
                return "001";
            }
            return "000";
        }

        try {
            RandomAccessFile raf = new RandomAccessFile(fileName, "r");
            try {
                // The 14 version bytes start 33 bytes before the end of the file, so the file must
                // be at least 33 bytes long.
                raf.seek(raf.length() - 33);
                raf.read(inBuff);

                // convert pairs of hex digits to characters
                String versUTF8 = ""; // NOI18N
                // Each pair of ASCII hex digits becomes one character, so 14 bytes yield 7
                // characters. For example, the bytes '3','1' give 0x31, which is '1'.
                for (int bCnt = 0; bCnt < inBuff.length; bCnt += 2) {
                    ascBBuff[0] = (char) inBuff[bCnt];
                    ascBBuff[1] = (char) inBuff[bCnt + 1];
                    // A pair that is not valid hex throws NumberFormatException, which this method
                    // does not catch.
                    int UTF8bbuff = Integer.parseInt(new String(ascBBuff), 16);
                    versUTF8 = versUTF8 + Character.toString((char) UTF8bbuff);
                }
                version = versUTF8;
            } catch (IOException ex) {
                Logger.getLogger(FirmwareUpdateDialog.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                raf.close();
            } catch (IOException ex) {
                Logger.getLogger(FirmwareUpdateDialog.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(this, "File '" + fileName + "' not found!",
                    "File not found", JOptionPane.ERROR_MESSAGE);

            Logger.getLogger(FirmwareUpdateDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The seven decoded characters are cut to their last three, which the caller parses as a
        // decimal version. For example, decoded "XXXX142" gives "142".
        return version.substring(4);
    }

    /**
     * Enables or disables Start button.
     */
    private void enDisableStartButton() {
        // Start is enabled when at least one visible bar has its label enabled, that is, is marked
        // for flashing.
        boolean enableIt = false;

        if (mDisplayProgressBar.isVisible()) {
            if (mDisplayLabel.isEnabled()) {
                enableIt = true;
            }
        }
        if (mSensorProgressBar.isVisible()) {
            if (mSensorLabel.isEnabled()) {
                enableIt = true;
            }
        }
        if (mMainboardProgressBar.isVisible()) {
            if (mMainboardLabel.isEnabled()) {
                enableIt = true;
            }
        }
        if (mRamProgressBar.isVisible()) {
            if (mRamLabel.isEnabled()) {
                enableIt = true;
            }
        }
        if (mImageProgressBar.isVisible()) {
            if (mImageLabel.isEnabled()) {
                enableIt = true;
            }
        }

        if (enableIt) {
            mStartButton.setEnabled(true);
        } else {
            mStartButton.setEnabled(false);
        }
    }

    /**
     * Adds entry to mMcuFileList if one exists and adjust gui.
     *
     * @param mFileList     List of file names.
     * @param devName       Firmware file name for the device.
     * @param devId         Device Id for which this entry is.
     * @param inLabel       Label of the device.
     * @param inProgressBar Progress bar of the device.
     * @param devVersion    Version number of firmware in Device.
     * @param fileVersion   Version number of firmware in firmware file.
     */
    private void addToListAndAdjustGui(ArrayList<String> mFileList, String devName, int devId,
            JLabel inLabel, JProgressBar inProgressBar, int devVersion, int fileVersion) {

        // Names not extracted hide their bar, so they count neither for Start nor for flashing.
        if (mFileList.contains(devName)) {

            // update flash-file list from device id and firmware file path
            mMcuFileList.add(devId, mFmwFileFolder + File.separatorChar + devName);
            inLabel.setVisible(true);
            inProgressBar.setVisible(true);
            setToolTipText(inProgressBar, devVersion, fileVersion);
            // Only a strictly newer file is enabled. Equal or older versions are added but marked
            // as flashed, so updateFirmware skips them.
            if (fileVersion > devVersion) {
                inLabel.setEnabled(true);
            } else {
                // Mark this file not for flashing
                mMcuFileList.setIsFlashed(devId, true);
            }
        } else {
            inLabel.setVisible(false);
            inProgressBar.setVisible(false);
        }
    }

    /**
     * Set progress bar tool tip text
     *
     * @param inProgressBar  Progress bar to set tool tip text for.
     * @param devVersion     Version number of device firmware.
     * @param fileVersion    Version number of firmware in firmware file.
     */
    private void setToolTipText(JProgressBar inProgressBar, int devVersion, int fileVersion) {
        String verInDev = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("VER_IN_DEV");  // NOI18N
        String verInFile = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("VER_IN_FILE");  // NOI18N
        String updRec = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("UPDATE_RECOMMENDED");  // NOI18N
        String noUpdNec = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("NO_UPDATE_NEEDED");  // NOI18N
        // The update is recommended only when the device version is lower than the file version.
        String updateRec = (devVersion < fileVersion) ? updRec : noUpdNec;
        String NoVerInfo = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("NO_VER_INFO");
        String tooltipTxt = verInDev + devVersion + ". " + verInFile + fileVersion + updateRec;
        // -1 means the file carries no version, and the text always recommends the update.
        if (fileVersion == -1) {
            tooltipTxt = NoVerInfo + updRec;
        }
        inProgressBar.setToolTipText(tooltipTxt);
    }

    /**
     * Update button pressed.
     *
     * @param evt   Action event.
     */
    private void mStartButtonActionPerformed(ActionEvent evt) {
        String message;

        // Get file name from text field
        String fileName = mFileTextField.getText();

        // Flashing always polls device index 0, so any number of devices other than one aborts
        // before anything is started.
        if (mAppl.getDevNum() != 1) {
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(this, mAppl.getDevNum()
                    + ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString(" DEVICES FOUND!")    // NOI18N
                    + "\n" + ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("EXACTLY ONE DEVICE MUST BE CONNECTED.") + "\n"
                    + ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("ABORTING ..."),
                    ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("DEVICE ERROR"),       // NOI18N
                    JOptionPane.OK_OPTION);
            return;
        }

        // An empty path does nothing and leaves the Start button as it is.
        if (!fileName.equals("")) {
            // Start is disabled for the whole run. Only reloading an archive enables it again.
            mStartButton.setEnabled(false);

            try {
                updateFirmware();
            } catch (IOException e) {
                message = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("FILE") + "\n"   // NOI18N
                        + fileName + "\n"
                        + ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("NOT FOUND!");   // NOI18N
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, message,
                        ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("FILE ERROR"),     // NOI18N
                        JOptionPane.OK_OPTION);
            }
        }
    }

    /**
     * Update firmware files in devices.
     *
     * @throws IOException
     */
    private void updateFirmware() throws IOException {
        int type = this.getCursor().getType();
        // A copy of the current cursor type is kept so it can be restored after the wait cursor.
        Cursor oldCursor = new java.awt.Cursor(type);
        int mcuId = 0x00;
        boolean goOnFlashing = true;

        // return from function if there are no files to flash
        if (mMcuFileList == null) {
            // This returns without any message when no archive has been loaded yet.
            return;
        }

        // Display a sand glass while firmware update is running.
        setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));

        // Iterator of mMcuFileList
        Iterator<McuFileListEntry> mMcuFileLstIter = mMcuFileList.getList().iterator();

        // Loop through entries of mMcuFileList
        McuFileListEntry mMcuFileListEntry;
        while (mMcuFileLstIter.hasNext()) {

            mMcuFileListEntry = mMcuFileLstIter.next();

            // Entries marked as flashed are skipped. This covers files not newer than the device
            // and bars switched off by Ctrl+Alt+click.
            if (!mMcuFileListEntry.getIsFlashed()) {

                // updateMcuFirmware returns > 0, if firmware file was successfully downloaded into flash.
                mcuId = updateMcuFirmware(mMcuFileListEntry.getFilePathName());

                // Go on with the following files only if the current download was successful.
                if ((mcuId > 0)) {

                    // Set "isFlashed" of this McuFileListEntry.
                    mMcuFileList.getEntry(mcuId).setIsFlashed(true);

                    // After mainboard (1), display (2), sensor (4) or RAM (8) is flashed, the
                    // device is expected to drop off and reconnect. The image (16) is flashed
                    // without that wait.
                    if ((mcuId == McuFileListEntry.DSPL_ID) || (mcuId == McuFileListEntry.SENS_ID)
                            || (mcuId == McuFileListEntry.MAIN_ID) || (mcuId == McuFileListEntry.RAM_ID)) {
                        goOnFlashing = waitForDeviceReconnection();
                    }
                } else {

                    // If no success in downloading go out from flashing all other mcu's
                    break;
                }

                // If goOnFlashing is false (device was not disconnected or connected correctly) then break all flashing
                if (!goOnFlashing) {
                    // -10 forces the failure message below even though the last flash itself
                    // succeeded.
                    mcuId = -10;
                    break;
                }
            }
        }

        // Set cursor to old value.
        setCursor(oldCursor);

        // Update finished?
        if (mcuId > 0) {

            // Display message dialog that firmware update was successfully completed.
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("FIRMWARE UPDATE SUCCESSFULLY COMPLETED."),        // NOI18N
                    ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("FIRMWARE UPDATE"), JOptionPane.INFORMATION_MESSAGE);       // NOI18N
        } else {

            // Display message dialog that firmware update was not successful.
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("FIRMWARE UPDATE NOT SUCCESSFUL.")    // NOI18N
                    + "\n" + ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("DISCONNECT AND CONNECT THE DEVICE AND TRY AGAIN."), // NOI18N
                    ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("FIRMWARE UPDATE ERROR"), // NOI18N
                    JOptionPane.OK_OPTION);
        }
    }

    /**
     * Update mcu's with firmware files selected in 'Name'-TextField.
     *
     * @param mcuFile    <code>String</code> with firmware file name of MICRO CONTROLLER to update.
     *
     * @return mcuId, negative on error.
     */
    private int updateMcuFirmware(String mcuFile) {
        String mcuName;
        ScTwoInts oUpdtState = new ScTwoInts();
        int mcuId = 0x00;
        int updtPercent = 0; // update percent
        int timeOutCnt = 0;

        // start daemon
        if (!mcuFile.equals("")) {
            // The daemon argument is "-c10" followed directly by the file path, for example
            // "-c10/home/x/SpaceController/KSM.hex".
            mAppl.startDaemon("-c" + 10 + mcuFile);
        }

        // Wait while daemon is started.
        int tryCnt = 0;
        // This polls at most 3 times at 200 ms, about 0.6 s, for the daemon to report that it
        // started. If it has not, 0 is returned.
        while ((tryCnt < 3) && (!mAppl.getIsDaemonStarted())) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Logger.getLogger(FirmwareUpdateDialog.class.getName()).log(Level.SEVERE, null, e);
            }
            tryCnt++;
        }

        if (!mAppl.getIsDaemonStarted()) {
            return mcuId;
        }

        try {
            // Wait a while before polling the update state.
            Thread.sleep(4000);

            do {
                // Device index 0 is used. This only holds because the Start button handler
                // requires exactly one connected device.
                ScDllWrapper.scGetFmwUpdtState(0, oUpdtState);  // use 0 since only one device
                mcuId = oUpdtState.mVal1;
                updtPercent = oUpdtState.mVal2;

                // Update progress bar which inductes progress of firmware update.
                updateProgressBar(mcuId, updtPercent);

                // Error from daemon ?
                if ((mcuId < 0) || (updtPercent == 0) && (timeOutCnt++ > 7)) {

                    // Error occured updating MICRO CONTROLLER Firmware
                    switch (mcuId) {
                        case -1:
                            mcuName = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("MAINBOARD"); // NOI18N
                            break;
                        case -2:
                            mcuName = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("DISPLAY"); // NOI18N
                            break;
                        case -4:
                            mcuName = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("SENSOR"); // NOI18N
                            break;
                        case -8:
                            mcuName = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("DSPL_RAM"); // NOI18N
                            break;
                        case -16:
                            mcuName = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("IMAGE"); // NOI18N
                            break;
                        default:
                            mcuName = ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("UNKNOWN"); // NOI18N
                            break;
                    }
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(this,
                            ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("ERROR UPDATING") // NOI18N
                            + " " + mcuName
                            + ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString(" FIRMWARE."), // NOI18N
                            ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("FIRMWARE UPDATE ERROR"), // NOI18N
                            JOptionPane.OK_OPTION);
                    // The id is forced negative so the caller sees failure. A timeout with a
                    // positive id, such as 4, returns -4.
                    mcuId = (mcuId < 0) ? mcuId : -mcuId;
                    break;
                }

                // Sleep for a while if update goes on.
                Thread.sleep(1000);

            } while ((updtPercent < 100) && (mcuId > 0));

            // Update progress bars that inductes progress of firmware update and return mcu id.
            updateProgressBar(mcuId, updtPercent);

            // Negative mcu id on error, positive when updtPercent reached 100.
            return mcuId;

        } catch (ScEx ex) {
            Logger.getLogger(FirmwareUpdateDialog.class.getName()).log(Level.SEVERE, null, ex);
            // The id is negated to signal failure. If no id was read yet it stays 0, which the
            // caller also treats as failure.
            return -mcuId;
        } catch (InterruptedException e) {
            Logger.getLogger(FirmwareUpdateDialog.class.getName()).log(Level.SEVERE, null, e);
            return -mcuId;
        }

    }

    /**
     * Updates progress bar.
     *
     * @param mcuId          Device Id whose firmware is updated. Device Id's are:
     *                       1 : Mainboard,
     *                       2 : Display,
     *                       4 : Sensor,
     *                       8 : Display RAM,
     *                       16 : Image.
     * @param updtProgress   Actual update progress in percent.
     */
    private void updateProgressBar(int mcuId, int updtProgress) {

        // Repaint regions start at the upper left point of the progress bar.
        Rectangle mainDevBounds = mMainboardProgressBar.getBounds();
        Rectangle sensDevBounds = mSensorProgressBar.getBounds();
        Rectangle dispDevBounds = mDisplayProgressBar.getBounds();
        mRamProgressBar.getBounds();
        mImageProgressBar.getBounds();

        // paintImmediately takes coordinates relative to the bar itself, so the origin is moved to
        // 0,0 while the width and height are kept.
        sensDevBounds.x = 0;
        mainDevBounds.x = 0;
        dispDevBounds.x = 0;

        sensDevBounds.y = 0;
        mainDevBounds.y = 0;
        dispDevBounds.y = 0;

        // An id outside 1, 2, 4, 8 and 16, including 0 and negative error ids, only prints a
        // message and changes no bar.
        switch (mcuId) {
            case McuFileListEntry.MAIN_ID:
                mMainboardProgressBar.setValue(updtProgress);
                mMainboardProgressBar.paintImmediately(mainDevBounds);
                break;
            case McuFileListEntry.DSPL_ID:
                mDisplayProgressBar.setValue(updtProgress);
                mDisplayProgressBar.paintImmediately(dispDevBounds);
                break;
            case McuFileListEntry.SENS_ID:
                mSensorProgressBar.setValue(updtProgress);
                mSensorProgressBar.paintImmediately(sensDevBounds);
                break;
            case McuFileListEntry.RAM_ID:
                mRamProgressBar.setValue(updtProgress);
                mRamProgressBar.paintImmediately(sensDevBounds);
                break;
            case McuFileListEntry.IMG_ID:
                mImageProgressBar.setValue(updtProgress);
                mImageProgressBar.paintImmediately(sensDevBounds);
                break;
            default:
                System.out.println(ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("UNKNOWN MICRO CONTROLLER ID '") + mcuId + "'!");  // NOI18N
                break;
        }
    }

    /**
     * Waits up to 50 sec. until device is disconnected and up to 50 sec. till it is connected again.
     * @return false if the device was not reconnected.
     */
    private boolean waitForDeviceReconnection() {
        int timeOutCnt = 0;
        // 500 steps of 100 ms give 50 s for each phase, disconnect and then reconnect.
        int disconnTime = 500;     // Number of 100 ms steps to wait for device disconnection and reconnection.
        boolean goOnFlashing = true;

        try {

            // Is SC disconnected ?
            while ((mAppl.getDevNum() > 0) && (timeOutCnt++ < disconnTime)) {

                // Wait while device is being disconnected.
                Thread.sleep(100);
            }

            // Does SC still exist
            if (mAppl.getDevNum() != 0) {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("DEVICE COULD NOT BE DISCONNECTED! DISCONNECT AND RECONNECT IT BY HAND."),     // NOI18N
                        ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("DISCONNECT ERROR"), JOptionPane.OK_OPTION);
            }
            // Is SC connected again ?
            timeOutCnt = 0;
            while ((mAppl.getDevNum() <= 0) && (timeOutCnt++ < disconnTime)) {

                // Wait while device is being connected.
                Thread.sleep(100);
            }

            // Is SC reconnected ?
            if (mAppl.getDevNum() != 1) {
                goOnFlashing = false;
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("DEVICE COULD NOT BE CONNECTED! RETRY FIRMWARE UPDATE."),    // NOI18N
                        ResourceBundle.getBundle("vallania/FmwUpdDlgBundle").getString("CONNECT ERROR"), // NOI18N
                        JOptionPane.OK_OPTION);
            }

        } catch (InterruptedException e) {
            Logger.getLogger(FirmwareUpdateDialog.class.getName()).log(Level.SEVERE, null, e);
        }

        return goOnFlashing;
    }

    /**
     * Handles close button pressed.
     *
     * @param evt   Action event.
     */
    private void mCloseButtonActionPerformed(ActionEvent evt) {

        // Do not flash a file, just close the dialog.
        doClose(RET_OK);
    }

    /**
     * Each time the dialog is shown, the path is cleared and the device versions are re-read from
     * the active device.
     */
    private void formComponentShown(ComponentEvent evt) {

        // Display no file name when displaying the firmware update dialog.
        mFileTextField.setText("");

        // Reset progress bars.
        resetProgressBars();
    }

    /**
     * Every key release re-extracts the archive, deleting the previously extracted files first.
     */
    private void mFileTextFieldKeyReleased(KeyEvent evt) {

        // Get file name
        String fileName = mFileTextField.getText();

        // print out filename for debugging
        System.out.println(fileName);

        // unzip SC file with new file name on key released
        unzipFiles(fileName);
    }

    private void mRamProgressBarMouseClicked(MouseEvent evt) {
        enDisableMcu(evt, McuFileListEntry.RAM_ID, mRamLabel);
    }

    /**
     * Enables or disables MCU to be flashed..
     *
     * @param evt     Mouse event.
     * @param mcuId   MCU Id.
     * @param inLabel Label of the MCU.
     */
    private void enDisableMcu(MouseEvent evt, int mcuId, JLabel inLabel) {
        // Toggling does nothing before an archive has been loaded.
        if (mMcuFileList == null) {
            return;
        }

        // Only Ctrl+Alt+click toggles whether this unit is flashed. Plain clicks are ignored.
        if ((evt.isControlDown()) && (evt.isAltDown())) {
            inLabel.setEnabled(!inLabel.isEnabled());
            boolean enabled = inLabel.isEnabled();

            // enable or disable firm ware update for this mcu
            mMcuFileList.setIsFlashed(mcuId, !enabled);

            enDisableStartButton();
        }
    }

    private void mDisplayProgressBarMouseClicked(MouseEvent evt) {
        enDisableMcu(evt, McuFileListEntry.DSPL_ID, mDisplayLabel);
    }

    private void mSensorProgressBarMouseClicked(MouseEvent evt) {
        enDisableMcu(evt, McuFileListEntry.SENS_ID, mSensorLabel);
    }

    private void mMainboardProgressBarMouseClicked(MouseEvent evt) {
        enDisableMcu(evt, McuFileListEntry.MAIN_ID, mMainboardLabel);
    }

    private void mImageProgressBarMouseClicked(MouseEvent evt) {
        enDisableMcu(evt, McuFileListEntry.IMG_ID, mImageLabel);
    }

    /**
     * Processes video button.
     *
     * @param evt
     */
    private void mVideoButtonActionPerformed(java.awt.event.ActionEvent evt) {
        mAppl.openVideo("FUD");
    }

    /**
     * Deletes the extracted firmware files and closes the dialog.
     *
     * @param retStatus   Return status value which will be returned to the ScGui parent.
     */
    private void doClose(int retStatus) {

        // delete extracted firmware files from SC
        deleteFileList();

        // Set return status and close dialog.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

}
