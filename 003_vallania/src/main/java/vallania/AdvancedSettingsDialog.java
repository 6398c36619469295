/*
 * Lets the user edit one device's advanced parameters live. Handlers write into the ScDevPars
 * object held in mDevPars and most of them send it to the device at once through ScDllWrapper, so
 * closing the dialog commits nothing further. setAll must supply the parameters and device index
 * before any handler that dereferences mDevPars runs. It copies every value into the widgets while
 * the mIsToBlock flag is set, because Swing fires action and change events when combos and sliders
 * are changed from code. While the flag is set, handlers and setDevPars send nothing. Threshold,
 * send delay and brightness sliders call their own wrapper functions instead of the shared
 * setDevPars path.
 */
package vallania;

import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScOneBoolean;
import de.spacecontrol.sc.dllwrapper.ScOneInt;
import de.spacecontrol.sc.dllwrapper.ScThreeInts;
import de.spacecontrol.sc.dllwrapper.ScTwoInts;

import java.awt.Dialog;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Dialog for the advanced settings of a device: switching axes on and off, sensitivities,
 * reversed axes, remapping of cap displacements, mouse pointer movement, move mode and
 * further cap data settings like threshold, averaging, send delay and brightness.
 */
public class AdvancedSettingsDialog extends javax.swing.JDialog {
    
    /**
     * Axis indices 0 to 5: x, y, z translation, then x, y, z rotation. They serve as the index
     * into the remaps array, as the switch labels that pick a combo box, and as the constructor's
     * initial remap selection, so axis n starts mapped to the nth entry of mRemapEntries.
     */
    private static final int X_AXIS = 0;
    private static final int Y_AXIS = 1;
    private static final int Z_AXIS = 2;
    private static final int A_AXIS = 3;
    private static final int B_AXIS = 4;
    private static final int C_AXIS = 5; 

    /** 
     * A return status code that means "Cancel was pressed".
     */
    public static final int RET_CANCEL = 0;

    /**
     * A return status code that means "OK was pressed".
     */
    public static final int RET_OK = 1;
    
    /**
     * Holds the caller's object from setAll by reference, so handlers change its mAs and mBs
     * fields in place and setDevPars sends mAs from it. It stays null until setAll runs, which is
     * why several handlers test it for null before writing.
     */
    private ScDevPars mDevPars;
    /**
     * Device index passed to every ScDllWrapper call; it is set together with mDevPars in setAll
     * and means nothing before that.
     */
    private int mDevIdx;
    /**
     * Guard against re-entry. JComboBox.setSelectedIndex fires action events and JSlider.setValue
     * fires change events even when called from code. While this is true, handlers return before
     * sending and setDevPars does nothing. Some methods set it and then clear it;
     * adjustMouseMappings and the relative branch of adjustMouseMappingsDisplay restore the
     * previous value instead. Activating the window clears it.
     */
    private boolean mIsToBlock;
    /**
     * Labels for the six remap targets. The position of each label is the target index stored in
     * mXRemap to mCRemap, so their order must stay in step with the axis constants.
     */
    private Vector<String> mRemapEntries;
    /**
     * Mouse movement labels: index 0 is no movement, 1 horizontal, 2 vertical. These indices are
     * stored unchanged in mMouseDirX to mMouseDirC and are the values that
     * adjustMouseMappingsDisplay searches for.
     */
    private Vector<String> mMouseMoveEntries;
    
    /**
     * Visibility of the further settings panel. mFurtherCheckBoxActionPerformed toggles this
     * instead of reading the check box, so it must start false to match the unchecked box and the
     * hidden panel.
     */
    private boolean mAreFurthersVisible = false;
    
    /**
     * Static, so it is already loaded when the instance initializer for mMoveModeList runs, which
     * happens before the constructor body.
     */
    private static final java.util.ResourceBundle mBundle 
        = java.util.ResourceBundle.getBundle("vallania/AdvSetDlg");

    /**
     * Describes move modes in string form.
     */
    private String[] mMoveModeList = {
        mBundle.getString("OBJECT_MODE_1"),
        mBundle.getString("OBJECT_MODE_2"),
        mBundle.getString("CAMERA_MODE_1"),
        mBundle.getString("CAMERA_MODE_2")
    };
    
    /**
     * Combo box model holding the move mode names.
     */
    private DefaultComboBoxModel mMoveModeModel 
            = new DefaultComboBoxModel<>(mMoveModeList);
    
    /**
     * The owning frame, cast to ScGui. It is used for placement, the title, help and video, grid
     * visibility, move mode encoding and decoding, and the main window's translation and rotation
     * check boxes.
     */
    private ScGui mAppl;

    /** Creates new form AdvancedSettingsDialog 
     * @param parent the main application frame
     * @param modality the modality type of the dialog */
    public AdvancedSettingsDialog(java.awt.Frame parent, Dialog.ModalityType modality) {
        // Passes the modality on to JDialog. The parent must be an ScGui, because it is cast right
        // after and most handlers use it.
        super(parent, modality);
        
        mAppl = (ScGui)parent;
        // Set before the widgets exist so that every event fired while the combos below are filled
        // and preselected returns at once. mDevPars is still null at this point, and the handlers
        // would otherwise dereference it.
        mIsToBlock = true;

        initComponents();
        
        // Replaces the one-item placeholder models from initComponents with all six remap targets
        // and preselects the identity mapping: x translation to x translation, and so on up to z
        // rotation. setAll later overwrites these selections with the device values.
        createRemapEntriesVector();
        fillComboBox(mRemapXTraComboBox, mRemapEntries);
        mRemapXTraComboBox.setSelectedIndex( X_AXIS );
        fillComboBox(mRemapYTraComboBox, mRemapEntries);
        mRemapYTraComboBox.setSelectedIndex( Y_AXIS );
        fillComboBox(mRemapZTraComboBox, mRemapEntries);
        mRemapZTraComboBox.setSelectedIndex( Z_AXIS );
        fillComboBox(mRemapXRotComboBox, mRemapEntries);
        mRemapXRotComboBox.setSelectedIndex( A_AXIS );
        fillComboBox(mRemapYRotComboBox, mRemapEntries);
        mRemapYRotComboBox.setSelectedIndex( B_AXIS );
        fillComboBox(mRemapZRotComboBox, mRemapEntries);
        mRemapZRotComboBox.setSelectedIndex( C_AXIS );
        
        // The six mouse combos get the three movement entries and start on index 0, no movement.
        createMouseMoveEntriesVector();
        fillComboBox(mTraXMouseComboBox, mMouseMoveEntries);
        mTraXMouseComboBox.setSelectedIndex(0);
        fillComboBox(mTraYMouseComboBox, mMouseMoveEntries);
        mTraYMouseComboBox.setSelectedIndex(0);
        fillComboBox(mTraZMouseComboBox, mMouseMoveEntries);
        mTraZMouseComboBox.setSelectedIndex(0);
        fillComboBox(mRotXMouseComboBox, mMouseMoveEntries);
        mRotXMouseComboBox.setSelectedIndex(0);
        fillComboBox(mRotYMouseComboBox, mMouseMoveEntries);
        mRotYMouseComboBox.setSelectedIndex(0);
        fillComboBox(mRotZMouseComboBox, mMouseMoveEntries);
        mRotZMouseComboBox.setSelectedIndex(0);

        // Comes after initComponents, whose pack call has fixed the width and height that
        // calcDlgPos needs to centre or place the dialog.
        setLocation( mAppl.calcDlgPos(this.getWidth(), this.getHeight()) );
        // Pressing Enter triggers the Close button, which goes through doClose with RET_OK.
        getRootPane().setDefaultButton( mOkButton );
        // Hides the further settings panel at start, in line with mAreFurthersVisible being false
        // and mFurtherCheckBox unchecked.
        mFurtherPanel.setVisible( mAreFurthersVisible );

        // Cleared here, but setAll sets it again for as long as it loads device values.
        mIsToBlock = false;
    }
    
    /**
     * Lets the application suppress this dialog's handlers while it changes widgets or parameters
     * from outside. The next window activation clears the flag again through formWindowActivated,
     * whatever was set here.
     */
    void setIsToBlock(boolean value){
        mIsToBlock = value;
    }
    
    private void createRemapEntriesVector(){
        // Builds a new list on each call. Entry order must equal X_AXIS to C_AXIS, because a
        // combo's selected index is stored as the remap target and compared by
        // getWhereRemapMappingIsInUse.
        mRemapEntries = new Vector<String>();
        mRemapEntries.add("x-Translation");
        mRemapEntries.add("y-Translation");
        mRemapEntries.add("z-Translation");
        mRemapEntries.add("x-Rotation");
        mRemapEntries.add("y-Rotation");
        mRemapEntries.add("z-Rotation");
    }
    
    private void createMouseMoveEntriesVector(){
        // Indices 1 and 2 are the directions that absolute mouse mode allows on only one axis at a
        // time. Index 0 is the reset value used by adjustMouseMappings.
        mMouseMoveEntries = new Vector<String>();
        mMouseMoveEntries.add( mBundle.getString("NO MOVEMENT") );
        mMouseMoveEntries.add( "Horizontal" );
        mMouseMoveEntries.add( mBundle.getString("VERTICAL") );
    }

    /**
     * Fills all entries from given vector into given combobox.
     * Note that all prior existing items will be deleted.
     */
    private void fillComboBox(JComboBox box, Vector<String> list){
        // removeAllItems and addItem fire action events on the combo, so callers must have
        // mIsToBlock set, as the constructor does. An empty list leaves the box empty, and any
        // later setSelectedIndex other than -1 on it would throw IllegalArgumentException.
        box.removeAllItems();
        for (int entry=0; entry<list.size(); entry++){
            box.addItem( list.get(entry) );
        }
    }
    
    /**
     * Loads one device's parameters into every widget. The flag is set first because each
     * setSelectedIndex on a combo and each setValue on a slider fires its handler; with the flag
     * set those handlers at most record values and never send. mDevPars and mDevIdx are stored
     * before any widget is touched, because the slider handlers write into mDevPars before they
     * test the flag. Remap indices must be within 0 to 5 and mouse indices within 0 to 2, or
     * setSelectedIndex throws.
     */
    void setAll( ScDevPars devPars, int devIdx ){

        mIsToBlock = true;
        mDevPars = devPars;
        mDevIdx = devIdx;
        
        // setSelected on a check box fires no action event, so the on/off and reverse values land
        // without any handler running.
        mXTraCheckBox.setSelected( devPars.mAs.mIsX );
        mYTraCheckBox.setSelected( devPars.mAs.mIsY );
        mZTraCheckBox.setSelected( devPars.mAs.mIsZ );
        mXRotCheckBox.setSelected( devPars.mAs.mIsA );
        mYRotCheckBox.setSelected( devPars.mAs.mIsB );
        mZRotCheckBox.setSelected( devPars.mAs.mIsC );
        
        mXTraRevCheckBox.setSelected( devPars.mAs.mIsXRev );
        mYTraRevCheckBox.setSelected( devPars.mAs.mIsYRev );
        mZTraRevCheckBox.setSelected( devPars.mAs.mIsZRev );
        mXRotRevCheckBox.setSelected( devPars.mAs.mIsARev );
        mYRotRevCheckBox.setSelected( devPars.mAs.mIsBRev );
        mZRotRevCheckBox.setSelected( devPars.mAs.mIsCRev );
        
        // Each setValue fires the slider's change handler, which stores the slider value back into
        // mDevPars and then returns because of the flag. JSlider clamps to its 0 to 15 range, so
        // an out-of-range value such as 20 ends up stored as 15.
        mXTraSlider.setValue( devPars.mAs.mSens.mXSens );
        mYTraSlider.setValue( devPars.mAs.mSens.mYSens );
        mZTraSlider.setValue( devPars.mAs.mSens.mZSens );
        mXRotSlider.setValue( devPars.mAs.mSens.mASens );
        mYRotSlider.setValue( devPars.mAs.mSens.mBSens );
        mZRotSlider.setValue( devPars.mAs.mSens.mCSens );
        
        // Each selection fires that combo's remap handler, which returns on the flag, so no swap
        // with another axis happens while the device values are loaded.
        mRemapXTraComboBox.setSelectedIndex( devPars.mAs.mXRemap );
        mRemapYTraComboBox.setSelectedIndex( devPars.mAs.mYRemap );
        mRemapZTraComboBox.setSelectedIndex( devPars.mAs.mZRemap );
        mRemapXRotComboBox.setSelectedIndex( devPars.mAs.mARemap );
        mRemapYRotComboBox.setSelectedIndex( devPars.mAs.mBRemap );
        mRemapZRotComboBox.setSelectedIndex( devPars.mAs.mCRemap );
        
        // These must be set before adjustMouseMappingsDisplay, which reads the absolute checkbox and,
        // in absolute mode, the combos.
        mMouseAbsCheckBox.setSelected( devPars.mAs.mIsMouseAbs );
        mTraXMouseComboBox.setSelectedIndex( devPars.mAs.mMouseDirX );
        mTraYMouseComboBox.setSelectedIndex( devPars.mAs.mMouseDirY );
        mTraZMouseComboBox.setSelectedIndex( devPars.mAs.mMouseDirZ );
        mRotXMouseComboBox.setSelectedIndex( devPars.mAs.mMouseDirA );
        mRotYMouseComboBox.setSelectedIndex( devPars.mAs.mMouseDirB );
        mRotZMouseComboBox.setSelectedIndex( devPars.mAs.mMouseDirC );
        // In absolute mode this may reset combos to no movement, on screen only. It passes false
        // for saving, so mDevPars keeps the device's directions even where the display differs.
        adjustMouseMappingsDisplay();
        
        // Decodes the packed move mode into the move mode combo and the hover and lock horizon
        // boxes. The flag keeps the combo's action handler from recomputing and sending.
        moveModeToMoveModeSettings( devPars.mAs.mMoveMode );
        
        // Threshold and brightness come from mBs, while averaging and send delay come from mAs.
        // The threshold and brightness handlers later write back to mBs through their own wrapper
        // calls.
        mThreshSlider.setValue( devPars.mBs.mNullRadius );
        mAveSlider.setValue( devPars.mAs.mAverageNum );
        mSendDelaySlider.setValue( devPars.mAs.mSendDelay );
        mBrghtDsplSlider.setValue( devPars.mBs.mBrightnessDspl );
        mBrghtBlueSlider.setValue( devPars.mBs.mBrightnessBlue );
        
        // The modifier boxes are set before the show/hide calls, but those calls read mDevPars,
        // not the boxes, so the panel visibility follows the parameters themselves.
        mRemapCheckBox.setSelected( devPars.mAs.mIsRemap );
        mMouseMoveCheckBox.setSelected( devPars.mAs.mIsMouseMove );
        mMouseRestoreCheckBox.setSelected( devPars.mAs.mIsMouseToRestore );
        mRhmCheckBox.setSelected( devPars.mAs.mIsRightHandMode );
        
        // Both show/hide calls end in pack, so the dialog resizes to the panels that are now
        // visible.
        showHideRemapWidgets();
        showHideMouseMoveWidgets();
        
        // The title is the bundle text, one extra space, and the configuration file name supplied
        // by the application.
        this.setTitle( mBundle.getString("ADVANCED SETTINGS - ") + " "
            + mAppl.getPureConfigurationFileName() );

        // Cleared only at the end, once every widget agrees with mDevPars.
        mIsToBlock = false;
    }
    
    /**
     * Public switches for widgets that depend on the device. They only change visibility, leave
     * mDevPars alone, and, unlike the modifier show/hide methods, do not call pack.
     */
    public void showHideBrightnessPanel( boolean value ){
        mBrightnessPanel.setVisible( value );
    }
    
    /**
     * Hides the LCD label and slider together, so the brightness panel keeps only the LED row.
     */
    public void showHideLcdSlider( boolean value ){
        mBrghtDsplLabel.setVisible( value );
        mBrghtDsplSlider.setVisible( value );
    }
    
    public void showHideRhmCheckBox( boolean value ){
        mRhmCheckBox.setVisible( value );
    }


    /**
     * Starts as RET_CANCEL and is changed only by doClose. Settings reach the device while the
     * user edits, so the status only tells how the dialog was left, not whether anything was
     * applied.
     */
    private int returnStatus = RET_CANCEL;
    public int getReturnStatus() {
        return returnStatus;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds the widget tree: mStdDataPanel with translation and rotation rows, modifiers and
        // move mode; mFurtherPanel with the cap data sliders and brightness; and a button row.
        // Each listener only forwards to a named handler method. The models and slider values set
        // here are placeholders that the constructor and setAll replace.
        java.awt.GridBagConstraints gridBagConstraints;

        mStdDataPanel = new javax.swing.JPanel();
        mMoveModePanel = new javax.swing.JPanel();
        mMoveModeComboBox = new javax.swing.JComboBox<>();
        mLockHorizonCheckBox = new javax.swing.JCheckBox();
        mHoverCheckBox = new javax.swing.JCheckBox();
        mCheckBoxPanel = new javax.swing.JPanel();
        mRemapCheckBox = new javax.swing.JCheckBox();
        mMouseMoveCheckBox = new javax.swing.JCheckBox();
        mMouseRestoreCheckBox = new javax.swing.JCheckBox();
        mMouseAbsCheckBox = new javax.swing.JCheckBox();
        mRhmCheckBox = new javax.swing.JCheckBox();
        mTraPanel = new javax.swing.JPanel();
        mTraPicLabel = new javax.swing.JLabel();
        mConnectTraCheckBox = new javax.swing.JCheckBox();
        mTraOnOffPanel = new javax.swing.JPanel();
        mTraLabel = new javax.swing.JLabel();
        mXTraLabel = new javax.swing.JLabel();
        mXTraCheckBox = new javax.swing.JCheckBox();
        mYTraLabel = new javax.swing.JLabel();
        mYTraCheckBox = new javax.swing.JCheckBox();
        mZTraLabel = new javax.swing.JLabel();
        mZTraCheckBox = new javax.swing.JCheckBox();
        mTraSensPanel = new javax.swing.JPanel();
        mTraSensLabel = new javax.swing.JLabel();
        mXTraSlider = new javax.swing.JSlider();
        mYTraSlider = new javax.swing.JSlider();
        mZTraSlider = new javax.swing.JSlider();
        mTraRevPanel = new javax.swing.JPanel();
        mTraRevLabel = new javax.swing.JLabel();
        mXTraRevCheckBox = new javax.swing.JCheckBox();
        mYTraRevCheckBox = new javax.swing.JCheckBox();
        mZTraRevCheckBox = new javax.swing.JCheckBox();
        mTraRemapPanel = new javax.swing.JPanel();
        mRemapTraLabel = new javax.swing.JLabel();
        mRemapXTraComboBox = new javax.swing.JComboBox<>();
        mRemapYTraComboBox = new javax.swing.JComboBox<>();
        mRemapZTraComboBox = new javax.swing.JComboBox<>();
        mTraMoveMousePanel = new javax.swing.JPanel();
        mMouseTraLabel = new javax.swing.JLabel();
        mTraXMouseComboBox = new javax.swing.JComboBox<>();
        mTraYMouseComboBox = new javax.swing.JComboBox<>();
        mTraZMouseComboBox = new javax.swing.JComboBox<>();
        mRotPanel = new javax.swing.JPanel();
        mRotPicLabel = new javax.swing.JLabel();
        mRotOnOffPanelPanel = new javax.swing.JPanel();
        mRotLabel = new javax.swing.JLabel();
        mXRotLabel = new javax.swing.JLabel();
        mXRotCheckBox = new javax.swing.JCheckBox();
        mYRotLabel = new javax.swing.JLabel();
        mYRotCheckBox = new javax.swing.JCheckBox();
        mZRotLabel = new javax.swing.JLabel();
        mZRotCheckBox = new javax.swing.JCheckBox();
        mRotSensPanel = new javax.swing.JPanel();
        mRotSensLabel = new javax.swing.JLabel();
        mXRotSlider = new javax.swing.JSlider();
        mYRotSlider = new javax.swing.JSlider();
        mZRotSlider = new javax.swing.JSlider();
        mRotRevPanel = new javax.swing.JPanel();
        mRotRevLabel = new javax.swing.JLabel();
        mXRotRevCheckBox = new javax.swing.JCheckBox();
        mYRotRevCheckBox = new javax.swing.JCheckBox();
        mZRotRevCheckBox = new javax.swing.JCheckBox();
        mRotRemapPanel = new javax.swing.JPanel();
        mRemapRotLabel = new javax.swing.JLabel();
        mRemapXRotComboBox = new javax.swing.JComboBox<>();
        mRemapYRotComboBox = new javax.swing.JComboBox<>();
        mRemapZRotComboBox = new javax.swing.JComboBox<>();
        mRotMoveMousePanel = new javax.swing.JPanel();
        mMouseRotLabel = new javax.swing.JLabel();
        mRotXMouseComboBox = new javax.swing.JComboBox<>();
        mRotYMouseComboBox = new javax.swing.JComboBox<>();
        mRotZMouseComboBox = new javax.swing.JComboBox<>();
        mConnectRotCheckBox = new javax.swing.JCheckBox();
        mConnectCheckBox = new javax.swing.JCheckBox();
        mFurtherPanel = new javax.swing.JPanel();
        mSliderPanel = new javax.swing.JPanel();
        mThresholdPanel = new javax.swing.JPanel();
        mThreshSlider = new javax.swing.JSlider();
        mAvePanel = new javax.swing.JPanel();
        mAveSlider = new javax.swing.JSlider();
        mSendDelayPanel = new javax.swing.JPanel();
        mOffLabel = new javax.swing.JLabel();
        mMinLabel = new javax.swing.JLabel();
        mSendDelaySlider = new javax.swing.JSlider();
        mBrightnessPanel = new javax.swing.JPanel();
        mBrghtDsplLabel = new javax.swing.JLabel();
        mBrghtDsplSlider = new javax.swing.JSlider();
        mBrghtBlueLabel = new javax.swing.JLabel();
        mBrghtBlueSlider = new javax.swing.JSlider();
        mButtonPanel = new javax.swing.JPanel();
        mVideoButton = new javax.swing.JButton();
        mHelpButton = new javax.swing.JButton();
        mOkButton = new javax.swing.JButton();
        mFurtherCheckBox = new javax.swing.JCheckBox();

        // The same bundle as mBundle, loaded again as a local. The layout code reads this one,
        // while the handlers use the static field.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("vallania/AdvSetDlg"); // NOI18N
        setTitle(bundle.getString("ADVANCED SETTINGS")); // NOI18N
        setMinimumSize(new java.awt.Dimension(450, 390));
        // Activation clears the block flag. Closing through the window frame goes to closeDialog,
        // which reports RET_CANCEL.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        // In the content pane, the standard panel spans columns 0 and 1 of row 0 and the further
        // panel sits in column 2. The further check box and the button row share row 1.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        mStdDataPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("CAP_MOVEMENT"))); // NOI18N
        mStdDataPanel.setLayout(new java.awt.GridBagLayout());

        mMoveModePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("MOVE MODE"))); // NOI18N
        mMoveModePanel.setLayout(new java.awt.GridBagLayout());

        // Uses the instance model built from mMoveModeList, so indices 0 to 3 follow the four
        // bundle entries in that order. moveModeSettingsToMoveMode branches on these indices.
        mMoveModeComboBox.setModel(mMoveModeModel);
        mMoveModeComboBox.setToolTipText(bundle.getString("SWITCH BETWEEN OBJECT OR CAMERA MODES HERE (WORKS ONLY IF SUPPORTED BY THE APPLICATION OR PLUG-IN)."));
        mMoveModeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mMoveModeComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 5);
        mMoveModePanel.add(mMoveModeComboBox, gridBagConstraints);

        // The mnemonic is the first character of a bundle entry, so a translated bundle can change
        // it. Most other mnemonics in this dialog are set the same way.
        mLockHorizonCheckBox.setMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("L").charAt(0));
        mLockHorizonCheckBox.setText(bundle.getString("LOCK HORIZON")); // NOI18N
        mLockHorizonCheckBox.setToolTipText(bundle.getString("IF CHECKED THE HORIZON CAN NOT BE TILTED.")); // NOI18N
        mLockHorizonCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mLockHorizonCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        mMoveModePanel.add(mLockHorizonCheckBox, gridBagConstraints);

        mHoverCheckBox.setMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("e").charAt(0));
        mHoverCheckBox.setText(bundle.getString("HOVER")); // NOI18N
        mHoverCheckBox.setToolTipText(bundle.getString("IF CHECKED THE DISTANCE BETWEEN CAMERA AND X-Z-PLANE DOES NOT CHANGE IN TRANSLATIONAL MOVEMENTS.")); // NOI18N
        mHoverCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mHoverCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        mMoveModePanel.add(mHoverCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        // The move mode panel sits in column 1 of row 2 of the standard panel, next to the
        // modifiers panel in column 0 of the same row.
        mStdDataPanel.add(mMoveModePanel, gridBagConstraints);

        mCheckBoxPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("MODIFIERS"))); // NOI18N
        mCheckBoxPanel.setLayout(new java.awt.GridBagLayout());

        mRemapCheckBox.setMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("R").charAt(0));
        mRemapCheckBox.setText(bundle.getString("ACTIVATE REMAPPING")); // NOI18N
        mRemapCheckBox.setToolTipText(bundle.getString("IF CHECKED REMAPPING OF CAP DISPLACEMENTS TO OTHER AXES OR ROTATIONS WILL BE PERFORMED.")); // NOI18N
        mRemapCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mRemapCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRemapCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        mCheckBoxPanel.add(mRemapCheckBox, gridBagConstraints);

        mMouseMoveCheckBox.setMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("M").charAt(0));
        mMouseMoveCheckBox.setText(bundle.getString("ACTIVATE MOUSE MOVEMENT")); // NOI18N
        mMouseMoveCheckBox.setToolTipText(bundle.getString("IF CHECKED THE MOUSE POINTER CAN BE MOVED USING THE CAP.")); // NOI18N
        mMouseMoveCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mMouseMoveCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mMouseMoveCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        mCheckBoxPanel.add(mMouseMoveCheckBox, gridBagConstraints);

        mMouseRestoreCheckBox.setMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("P").charAt(0));
        mMouseRestoreCheckBox.setText(bundle.getString("RESTORE MOUSE POSITION")); // NOI18N
        mMouseRestoreCheckBox.setToolTipText(bundle.getString("IF CHECKED THE MOUSE POINTER IS RESTORED TO ITS OLD POSITION WHEN THE CAP IS RELEASED.")); // NOI18N
        mMouseRestoreCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mMouseRestoreCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mMouseRestoreCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The restore and absolute boxes are indented 25 pixels under the mouse movement box.
        // showHideMouseMoveWidgets enables them only while mouse movement is on.
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        mCheckBoxPanel.add(mMouseRestoreCheckBox, gridBagConstraints);

        // A literal mnemonic, unlike most check boxes here, which take theirs from the bundle.
        mMouseAbsCheckBox.setMnemonic('a');
        mMouseAbsCheckBox.setText(bundle.getString("ABSOLUTE MOUSE COORDINATES")); // NOI18N
        mMouseAbsCheckBox.setToolTipText(bundle.getString("IF CHECKED THE MOUSE POINTER IS CENTERED ON THE SCREEN AND DISPLACED WITH THE CAP.")); // NOI18N
        mMouseAbsCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mMouseAbsCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mMouseAbsCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        mCheckBoxPanel.add(mMouseAbsCheckBox, gridBagConstraints);

        mRhmCheckBox.setMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("I").charAt(0));
        mRhmCheckBox.setText(bundle.getString("RIGHT_HAND_MODE")); // NOI18N
        mRhmCheckBox.setToolTipText(bundle.getString("ROTATES THE CAP'S ORIENTATION AROUND 90 DEGREES FOR ERGONOMIC USE WITH THE RIGHT HAND.")); // NOI18N
        mRhmCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mRhmCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRhmCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        mCheckBoxPanel.add(mRhmCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        mStdDataPanel.add(mCheckBoxPanel, gridBagConstraints);

        mTraPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Translation"));
        mTraPanel.setLayout(new java.awt.GridBagLayout());

        // The axis picture is loaded from the pics folder at the class path root. The rotation
        // panel loads its own picture the same way.
        mTraPicLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pics/tra_axes.png"))); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 30);
        mTraPanel.add(mTraPicLabel, gridBagConstraints);

        mConnectTraCheckBox.setMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("O").charAt(0));
        mConnectTraCheckBox.setText(bundle.getString("CONNECT SENSITIVITY SLIDERS")); // NOI18N
        mConnectTraCheckBox.setToolTipText(bundle.getString("IF CHECKED ALL TRANSLATION SENSITIVITY SLIDERS ARE MOVED SIMULTANEOUSLY.")); // NOI18N
        mConnectTraCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mConnectTraCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mConnectTraCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mConnectTraCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 2, 0);
        mTraPanel.add(mConnectTraCheckBox, gridBagConstraints);

        mTraOnOffPanel.setLayout(new java.awt.GridBagLayout());

        mTraLabel.setText(bundle.getString("ON/OFF")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        mTraOnOffPanel.add(mTraLabel, gridBagConstraints);

        // setLabelFor lets this label's mnemonic move focus to the x check box, which also carries
        // x as its own mnemonic.
        mXTraLabel.setDisplayedMnemonic('x');
        mXTraLabel.setLabelFor(mXTraCheckBox);
        mXTraLabel.setText("x:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        mTraOnOffPanel.add(mXTraLabel, gridBagConstraints);

        mXTraCheckBox.setMnemonic('x');
        mXTraCheckBox.setToolTipText(bundle.getString("IF CHECKED THE CAP'S DISPLACEMENT IN X-DIRECTION IS TRANSMITTED.")); // NOI18N
        mXTraCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mXTraCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        mXTraCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mXTraCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mXTraCheckBoxActionPerformed(evt);
            }
        });
        // In the on/off panel, y is in row 1, x in row 2 and z in row 3. The sensitivity, reverse,
        // remap and mouse panels use the same rows, so the widgets for one axis line up across the
        // translation panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mTraOnOffPanel.add(mXTraCheckBox, gridBagConstraints);

        mYTraLabel.setDisplayedMnemonic('y');
        mYTraLabel.setLabelFor(mYTraCheckBox);
        mYTraLabel.setText("y:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        mTraOnOffPanel.add(mYTraLabel, gridBagConstraints);

        mYTraCheckBox.setMnemonic('y');
        mYTraCheckBox.setToolTipText(bundle.getString("IF CHECKED THE CAP'S DISPLACEMENT IN Y-DIRECTION IS TRANSMITTED.")); // NOI18N
        mYTraCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mYTraCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        mYTraCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mYTraCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mYTraCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mTraOnOffPanel.add(mYTraCheckBox, gridBagConstraints);

        mZTraLabel.setDisplayedMnemonic('z');
        mZTraLabel.setLabelFor(mZTraCheckBox);
        mZTraLabel.setText("z:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        mTraOnOffPanel.add(mZTraLabel, gridBagConstraints);

        mZTraCheckBox.setMnemonic('z');
        mZTraCheckBox.setToolTipText(bundle.getString("IF CHECKED THE CAP'S DISPLACEMENT IN Z-DIRECTION IS TRANSMITTED.")); // NOI18N
        mZTraCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mZTraCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        mZTraCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mZTraCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mZTraCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mTraOnOffPanel.add(mZTraCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        mTraPanel.add(mTraOnOffPanel, gridBagConstraints);

        mTraSensPanel.setLayout(new java.awt.GridBagLayout());

        mTraSensLabel.setText(bundle.getString("SENSITIVITY")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        mTraSensPanel.add(mTraSensLabel, gridBagConstraints);

        // Sensitivity sliders run from the JSlider default minimum 0 to 15 and snap to ticks one
        // apart, so only whole values 0 to 15 reach the mSens fields.
        mXTraSlider.setMajorTickSpacing(5);
        mXTraSlider.setMaximum(15);
        mXTraSlider.setMinorTickSpacing(1);
        mXTraSlider.setPaintTicks(true);
        mXTraSlider.setSnapToTicks(true);
        mXTraSlider.setToolTipText(bundle.getString("A HIGHER VALUE CAUSES MORE SPEED IN X-DIRECTION.")); // NOI18N
        mXTraSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mXTraSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mTraSensPanel.add(mXTraSlider, gridBagConstraints);

        mYTraSlider.setMajorTickSpacing(5);
        mYTraSlider.setMaximum(15);
        mYTraSlider.setMinorTickSpacing(1);
        mYTraSlider.setPaintTicks(true);
        mYTraSlider.setSnapToTicks(true);
        mYTraSlider.setToolTipText(bundle.getString("A HIGHER VALUE CAUSES MORE SPEED IN Y-DIRECTION.")); // NOI18N
        mYTraSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mYTraSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mTraSensPanel.add(mYTraSlider, gridBagConstraints);

        mZTraSlider.setMajorTickSpacing(5);
        mZTraSlider.setMaximum(15);
        mZTraSlider.setMinorTickSpacing(1);
        mZTraSlider.setPaintTicks(true);
        mZTraSlider.setSnapToTicks(true);
        mZTraSlider.setToolTipText(bundle.getString("A HIGHER VALUE CAUSES MORE SPEED IN Z-DIRECTION.")); // NOI18N
        mZTraSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mZTraSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mTraSensPanel.add(mZTraSlider, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mTraPanel.add(mTraSensPanel, gridBagConstraints);

        mTraRevPanel.setLayout(new java.awt.GridBagLayout());

        mTraRevLabel.setText(bundle.getString("REVERSED")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        mTraRevPanel.add(mTraRevLabel, gridBagConstraints);

        mXTraRevCheckBox.setToolTipText(bundle.getString("IF CHECKED CAP DISPLACEMENT IN POSITIVE X-DIRECTION CAUSES MOVEMENT IN NEGATIVE X-DIRECTION AND VICE VERSA.")); // NOI18N
        mXTraRevCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mXTraRevCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mXTraRevCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mXTraRevCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mTraRevPanel.add(mXTraRevCheckBox, gridBagConstraints);

        mYTraRevCheckBox.setToolTipText(bundle.getString("IF CHECKED CAP DISPLACEMENT IN POSITIVE Y-DIRECTION CAUSES MOVEMENT IN NEGATIVE Y-DIRECTION AND VICE VERSA.")); // NOI18N
        mYTraRevCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mYTraRevCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mYTraRevCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mYTraRevCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mTraRevPanel.add(mYTraRevCheckBox, gridBagConstraints);

        mZTraRevCheckBox.setToolTipText(bundle.getString("IF CHECKED CAP DISPLACEMENT IN POSITIVE Z-DIRECTION CAUSES MOVEMENT IN NEGATIVE Z-DIRECTION AND VICE VERSA.")); // NOI18N
        mZTraRevCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mZTraRevCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mZTraRevCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mZTraRevCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mTraRevPanel.add(mZTraRevCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        mTraPanel.add(mTraRevPanel, gridBagConstraints);

        mTraRemapPanel.setLayout(new java.awt.GridBagLayout());

        mRemapTraLabel.setText(bundle.getString("REMAP TO")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        mTraRemapPanel.add(mRemapTraLabel, gridBagConstraints);

        // One-item placeholder model that the constructor's fillComboBox replaces with the six
        // remap targets. The y and z combos keep their empty default model until then.
        mRemapXTraComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "x-Translation" }));
        mRemapXTraComboBox.setToolTipText(bundle.getString("CAP DISPLACEMENT IN X-DIRECTION CAUSES MOVEMENT OR ROTATION AS STATED HERE.")); // NOI18N
        mRemapXTraComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRemapXTraComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mTraRemapPanel.add(mRemapXTraComboBox, gridBagConstraints);

        mRemapYTraComboBox.setToolTipText(bundle.getString("CAP DISPLACEMENT IN Y-DIRECTION CAUSES MOVEMENT OR ROTATION AS STATED HERE.")); // NOI18N
        mRemapYTraComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRemapYTraComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mTraRemapPanel.add(mRemapYTraComboBox, gridBagConstraints);

        mRemapZTraComboBox.setToolTipText(bundle.getString("CAP DISPLACEMENT IN Z-DIRECTION CAUSES MOVEMENT OR ROTATION AS STATED HERE.")); // NOI18N
        mRemapZTraComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRemapZTraComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mTraRemapPanel.add(mRemapZTraComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        mTraPanel.add(mTraRemapPanel, gridBagConstraints);

        mTraMoveMousePanel.setLayout(new java.awt.GridBagLayout());

        mMouseTraLabel.setText(bundle.getString("MOVE MOUSE")); // NOI18N
        mTraMoveMousePanel.add(mMouseTraLabel, new java.awt.GridBagConstraints());

        // Placeholder that the constructor replaces with the three mouse movement entries,
        // starting on no movement.
        mTraXMouseComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Horizontal" }));
        mTraXMouseComboBox.setToolTipText(bundle.getString("CAP DISPLACEMENT IN X-DIRECTION CAUSES MOUSE POINTER MOVEMENT AS STATED HERE.")); // NOI18N
        mTraXMouseComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mTraXMouseComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mTraMoveMousePanel.add(mTraXMouseComboBox, gridBagConstraints);

        mTraYMouseComboBox.setToolTipText(bundle.getString("CAP DISPLACEMENT IN Y-DIRECTION CAUSES MOUSE POINTER MOVEMENT AS STATED HERE.")); // NOI18N
        mTraYMouseComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mTraYMouseComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mTraMoveMousePanel.add(mTraYMouseComboBox, gridBagConstraints);

        mTraZMouseComboBox.setToolTipText(bundle.getString("CAP DISPLACEMENT IN Z-DIRECTION CAUSES MOUSE POINTER MOVEMENT AS STATED HERE.")); // NOI18N
        mTraZMouseComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mTraZMouseComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mTraMoveMousePanel.add(mTraZMouseComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        mTraPanel.add(mTraMoveMousePanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 4, 5);
        mStdDataPanel.add(mTraPanel, gridBagConstraints);

        mRotPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Rotation"));
        mRotPanel.setLayout(new java.awt.GridBagLayout());

        mRotPicLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pics/rot_axes.png"))); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 30);
        mRotPanel.add(mRotPicLabel, gridBagConstraints);

        mRotOnOffPanelPanel.setLayout(new java.awt.GridBagLayout());

        mRotLabel.setText(bundle.getString("ON/OFF")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        mRotOnOffPanelPanel.add(mRotLabel, gridBagConstraints);

        mXRotLabel.setText("x:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        mRotOnOffPanelPanel.add(mXRotLabel, gridBagConstraints);

        mXRotCheckBox.setToolTipText(bundle.getString("IF CHECKED THE CAP'S ROTATIONAL DISPLACEMENT ABOUT THE X-AXIS IS TRANSMITTED.")); // NOI18N
        mXRotCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mXRotCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        mXRotCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mXRotCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mXRotCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mRotOnOffPanelPanel.add(mXRotCheckBox, gridBagConstraints);

        mYRotLabel.setText("y:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        mRotOnOffPanelPanel.add(mYRotLabel, gridBagConstraints);

        mYRotCheckBox.setToolTipText(bundle.getString("IF CHECKED THE CAP'S ROTATIONAL DISPLACEMENT ABOUT THE Y-AXIS IS TRANSMITTED.")); // NOI18N
        mYRotCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mYRotCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        mYRotCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mYRotCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mYRotCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mRotOnOffPanelPanel.add(mYRotCheckBox, gridBagConstraints);

        mZRotLabel.setText("z:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        mRotOnOffPanelPanel.add(mZRotLabel, gridBagConstraints);

        mZRotCheckBox.setToolTipText(bundle.getString("IF CHECKED THE CAP'S ROTATIONAL DISPLACEMENT ABOUT THE Z-AXIS IS TRANSMITTED.")); // NOI18N
        mZRotCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mZRotCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        mZRotCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mZRotCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mZRotCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mRotOnOffPanelPanel.add(mZRotCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        mRotPanel.add(mRotOnOffPanelPanel, gridBagConstraints);

        mRotSensPanel.setLayout(new java.awt.GridBagLayout());

        mRotSensLabel.setText(bundle.getString("SENSITIVITY")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        mRotSensPanel.add(mRotSensLabel, gridBagConstraints);

        mXRotSlider.setMajorTickSpacing(5);
        mXRotSlider.setMaximum(15);
        mXRotSlider.setMinorTickSpacing(1);
        mXRotSlider.setPaintTicks(true);
        mXRotSlider.setSnapToTicks(true);
        mXRotSlider.setToolTipText(bundle.getString("A HIGHER VALUE CAUSES MORE SPEED IN ROTATION ABOUT THE X-AXIS.")); // NOI18N
        mXRotSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mXRotSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mRotSensPanel.add(mXRotSlider, gridBagConstraints);

        mYRotSlider.setMajorTickSpacing(5);
        mYRotSlider.setMaximum(15);
        mYRotSlider.setMinorTickSpacing(1);
        mYRotSlider.setPaintTicks(true);
        mYRotSlider.setSnapToTicks(true);
        mYRotSlider.setToolTipText(bundle.getString("A HIGHER VALUE CAUSES MORE SPEED IN ROTATION ABOUT THE Y-AXIS.")); // NOI18N
        mYRotSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mYRotSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mRotSensPanel.add(mYRotSlider, gridBagConstraints);

        mZRotSlider.setMajorTickSpacing(5);
        mZRotSlider.setMaximum(15);
        mZRotSlider.setMinorTickSpacing(1);
        mZRotSlider.setPaintTicks(true);
        mZRotSlider.setSnapToTicks(true);
        mZRotSlider.setToolTipText(bundle.getString("A HIGHER VALUE CAUSES MORE SPEED IN ROTATION ABOUT THE Z-AXIS.")); // NOI18N
        mZRotSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mZRotSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mRotSensPanel.add(mZRotSlider, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mRotPanel.add(mRotSensPanel, gridBagConstraints);

        mRotRevPanel.setLayout(new java.awt.GridBagLayout());

        mRotRevLabel.setText(bundle.getString("REVERSED")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        mRotRevPanel.add(mRotRevLabel, gridBagConstraints);

        mXRotRevCheckBox.setToolTipText(bundle.getString("IF CHECKED CLOCKWISE CAP DISPLACEMENT ABOUT THE X-AXIS CAUSES COUNTERCLOCKWISE MOVEMENT AND VICE VERSA.")); // NOI18N
        mXRotRevCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mXRotRevCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mXRotRevCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mXRotRevCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mRotRevPanel.add(mXRotRevCheckBox, gridBagConstraints);

        mYRotRevCheckBox.setToolTipText(bundle.getString("IF CHECKED CLOCKWISE CAP DISPLACEMENT ABOUT THE Y-AXIS CAUSES COUNTERCLOCKWISE MOVEMENT AND VICE VERSA.")); // NOI18N
        mYRotRevCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mYRotRevCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mYRotRevCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mYRotRevCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mRotRevPanel.add(mYRotRevCheckBox, gridBagConstraints);

        mZRotRevCheckBox.setToolTipText(bundle.getString("IF CHECKED CLOCKWISE CAP DISPLACEMENT ABOUT THE Z-AXIS CAUSES COUNTERCLOCKWISE MOVEMENT AND VICE VERSA.")); // NOI18N
        mZRotRevCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mZRotRevCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mZRotRevCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mZRotRevCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mRotRevPanel.add(mZRotRevCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        mRotPanel.add(mRotRevPanel, gridBagConstraints);

        mRotRemapPanel.setLayout(new java.awt.GridBagLayout());

        mRemapRotLabel.setText(bundle.getString("REMAP TO")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        mRotRemapPanel.add(mRemapRotLabel, gridBagConstraints);

        mRemapXRotComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "x-Translation" }));
        mRemapXRotComboBox.setToolTipText(bundle.getString("CAP ROTATION ABOUT THE X-AXIS CAUSES MOVEMENT OR ROTATION AS STATED HERE.")); // NOI18N
        mRemapXRotComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRemapXRotComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mRotRemapPanel.add(mRemapXRotComboBox, gridBagConstraints);

        mRemapYRotComboBox.setToolTipText(bundle.getString("CAP ROTATION ABOUT THE Y-AXIS CAUSES MOVEMENT OR ROTATION AS STATED HERE.")); // NOI18N
        mRemapYRotComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRemapYRotComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mRotRemapPanel.add(mRemapYRotComboBox, gridBagConstraints);

        mRemapZRotComboBox.setToolTipText(bundle.getString("CAP ROTATION ABOUT THE Z-AXIS CAUSES MOVEMENT OR ROTATION AS STATED HERE.")); // NOI18N
        mRemapZRotComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRemapZRotComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mRotRemapPanel.add(mRemapZRotComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        mRotPanel.add(mRotRemapPanel, gridBagConstraints);

        mRotMoveMousePanel.setLayout(new java.awt.GridBagLayout());

        mMouseRotLabel.setText(bundle.getString("MOVE MOUSE")); // NOI18N
        mRotMoveMousePanel.add(mMouseRotLabel, new java.awt.GridBagConstraints());

        mRotXMouseComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Horizontal" }));
        mRotXMouseComboBox.setToolTipText(bundle.getString("CAP ROTATION AROUND THE X-AXIS CAUSES MOUSE POINTER MOVEMENT AS STATED HERE.")); // NOI18N
        mRotXMouseComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRotXMouseComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mRotMoveMousePanel.add(mRotXMouseComboBox, gridBagConstraints);

        mRotYMouseComboBox.setToolTipText(bundle.getString("CAP ROTATION ABOUT THE Y-AXIS CAUSES MOUSE POINTER MOVEMENT AS STATED HERE.")); // NOI18N
        mRotYMouseComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRotYMouseComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mRotMoveMousePanel.add(mRotYMouseComboBox, gridBagConstraints);

        mRotZMouseComboBox.setToolTipText(bundle.getString("CAP ROTATION AROUND THE Z-AXIS CAUSES MOUSE POINTER MOVEMENT AS STATED HERE.")); // NOI18N
        mRotZMouseComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRotZMouseComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weighty = 1.0;
        mRotMoveMousePanel.add(mRotZMouseComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        mRotPanel.add(mRotMoveMousePanel, gridBagConstraints);

        // Rotation's own connect box. Its handler only clears connect-all when unchecked; the
        // rotation slider handlers read it.
        mConnectRotCheckBox.setMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("N").charAt(0));
        mConnectRotCheckBox.setText(bundle.getString("CONNECT SENSITIVITY SLIDERS")); // NOI18N
        mConnectRotCheckBox.setToolTipText(bundle.getString("IF CHECKED ALL ROTATION SENSITIVITY SLIDERS ARE MOVED SIMULTANEOUSLY.")); // NOI18N
        mConnectRotCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mConnectRotCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mConnectRotCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mConnectRotCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 2, 0);
        mRotPanel.add(mConnectRotCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 1, 5);
        mStdDataPanel.add(mRotPanel, gridBagConstraints);

        // The connect-all box sits under the rotation panel in row 3 of the standard panel. Its
        // handler only copies its state into the two group boxes and sends nothing.
        mConnectCheckBox.setMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("S").charAt(0));
        mConnectCheckBox.setText(bundle.getString("CONNECT ALL SENSITIVITY SLIDERS")); // NOI18N
        mConnectCheckBox.setToolTipText(bundle.getString("IF CHECKED ALL SENSITIVITY SLIDERS ARE MOVED SIMULTANEOUSLY.")); // NOI18N
        mConnectCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mConnectCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mConnectCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 14, 5, 0);
        mStdDataPanel.add(mConnectCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        // No gridx or gridy is set, so GridBagLayout puts the standard panel in the first free
        // cell, column 0 of row 0, spanning two columns. Its weightx of 2 gives it most of any
        // extra width.
        getContentPane().add(mStdDataPanel, gridBagConstraints);

        mFurtherPanel.setLayout(new java.awt.GridBagLayout());

        mSliderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("CAP_DATA"))); // NOI18N
        mSliderPanel.setLayout(new java.awt.GridBagLayout());

        mThresholdPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("THRESHOLD"))); // NOI18N
        mThresholdPanel.setMinimumSize(new java.awt.Dimension(80, 63));
        mThresholdPanel.setPreferredSize(new java.awt.Dimension(100, 227));
        mThresholdPanel.setLayout(new java.awt.GridBagLayout());

        mThreshSlider.setMajorTickSpacing(5);
        mThreshSlider.setMaximum(15);
        mThreshSlider.setMinorTickSpacing(1);
        // Threshold and averaging are vertical sliders from 0 to 15 with snapping and painted
        // labels. The initial value 7 is replaced by setAll.
        mThreshSlider.setOrientation(javax.swing.JSlider.VERTICAL);
        mThreshSlider.setPaintLabels(true);
        mThreshSlider.setPaintTicks(true);
        mThreshSlider.setSnapToTicks(true);
        // A second bundle supplies the threshold and brightness tooltips; the third, for the video
        // button, follows further down.
        java.util.ResourceBundle bundle1 = java.util.ResourceBundle.getBundle("vallania/BscSetBundle"); // NOI18N
        mThreshSlider.setToolTipText(bundle1.getString("IN CASE OF A HIGHER VALUE THE CAP HAS TO BE STRONGER ELONGATED TO TAKE EFFECT.")); // NOI18N
        mThreshSlider.setValue(7);
        mThreshSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mThreshSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mThresholdPanel.add(mThreshSlider, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        mSliderPanel.add(mThresholdPanel, gridBagConstraints);

        mAvePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("CAP_AVERAGING"))); // NOI18N
        mAvePanel.setMinimumSize(new java.awt.Dimension(80, 63));
        mAvePanel.setPreferredSize(new java.awt.Dimension(100, 227));
        mAvePanel.setLayout(new java.awt.GridBagLayout());

        mAveSlider.setMajorTickSpacing(5);
        mAveSlider.setMaximum(15);
        mAveSlider.setMinorTickSpacing(1);
        mAveSlider.setOrientation(javax.swing.JSlider.VERTICAL);
        mAveSlider.setPaintLabels(true);
        mAveSlider.setPaintTicks(true);
        mAveSlider.setSnapToTicks(true);
        mAveSlider.setToolTipText(bundle.getString("CHOOSE THE NUMBER OF CAP DATA HERE TO BE AVERAGED BEFORE DELIVERING THE END RESULT.")); // NOI18N
        // Initial averaging value 1, replaced by setAll. The minimum is the JSlider default 0.
        mAveSlider.setValue(1);
        mAveSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mAveSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        mAvePanel.add(mAveSlider, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        mSliderPanel.add(mAvePanel, gridBagConstraints);

        mSendDelayPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("SEND_DELAY"))); // NOI18N
        mSendDelayPanel.setMinimumSize(new java.awt.Dimension(100, 69));
        mSendDelayPanel.setPreferredSize(new java.awt.Dimension(100, 227));
        mSendDelayPanel.setLayout(new java.awt.GridBagLayout());

        mOffLabel.setText(bundle.getString("OFF")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        mSendDelayPanel.add(mOffLabel, gridBagConstraints);

        mMinLabel.setText("Min");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 14, 0);
        mSendDelayPanel.add(mMinLabel, gridBagConstraints);

        // The send delay slider runs from 0 to 405, with labels every 100 and no snapping, so any
        // integer in that range reaches the handler. The tooltip text describes settings above
        // 400.
        mSendDelaySlider.setMajorTickSpacing(100);
        mSendDelaySlider.setMaximum(405);
        mSendDelaySlider.setMinorTickSpacing(20);
        mSendDelaySlider.setOrientation(javax.swing.JSlider.VERTICAL);
        mSendDelaySlider.setPaintLabels(true);
        mSendDelaySlider.setPaintTicks(true);
        mSendDelaySlider.setToolTipText(bundle.getString("SENDING CAP DISPLACEMENT DATA WILL BE DELAYED AS STATED HERE. NO DATA IS SENT ANYMORE IF SET TO > 400.")); // NOI18N
        mSendDelaySlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mSendDelaySliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        mSendDelayPanel.add(mSendDelaySlider, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.3;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        mSliderPanel.add(mSendDelayPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 3.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        mFurtherPanel.add(mSliderPanel, gridBagConstraints);

        mBrightnessPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("BRIGHTNESS"))); // NOI18N
        mBrightnessPanel.setLayout(new java.awt.GridBagLayout());

        mBrghtDsplLabel.setLabelFor(mBrghtDsplSlider);
        mBrghtDsplLabel.setText("LCD:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        mBrightnessPanel.add(mBrghtDsplLabel, gridBagConstraints);

        mBrghtDsplSlider.setMajorTickSpacing(5);
        mBrghtDsplSlider.setMaximum(15);
        mBrghtDsplSlider.setMinorTickSpacing(1);
        mBrghtDsplSlider.setPaintLabels(true);
        mBrghtDsplSlider.setPaintTicks(true);
        mBrghtDsplSlider.setSnapToTicks(true);
        mBrghtDsplSlider.setToolTipText(bundle1.getString("ADJUSTS THE BRIGHTNESS OF THE LCD.")); // NOI18N
        // Initial value 7 is replaced by setAll. The LED slider below uses the same range and
        // default.
        mBrghtDsplSlider.setValue(7);
        mBrghtDsplSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mBrghtDsplSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mBrightnessPanel.add(mBrghtDsplSlider, gridBagConstraints);

        mBrghtBlueLabel.setDisplayedMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("d").charAt(0));
        mBrghtBlueLabel.setLabelFor(mBrghtBlueSlider);
        mBrghtBlueLabel.setText("LED:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        mBrightnessPanel.add(mBrghtBlueLabel, gridBagConstraints);

        mBrghtBlueSlider.setMajorTickSpacing(5);
        mBrghtBlueSlider.setMaximum(15);
        mBrghtBlueSlider.setMinorTickSpacing(1);
        mBrghtBlueSlider.setPaintLabels(true);
        mBrghtBlueSlider.setPaintTicks(true);
        mBrghtBlueSlider.setSnapToTicks(true);
        mBrghtBlueSlider.setToolTipText(bundle1.getString("ADJUSTS THE BRIGHTNESS OF THE BACKGROUND LEDS.")); // NOI18N
        mBrghtBlueSlider.setValue(7);
        mBrghtBlueSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mBrghtBlueSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mBrightnessPanel.add(mBrghtBlueSlider, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 5);
        mFurtherPanel.add(mBrightnessPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 4, 5);
        getContentPane().add(mFurtherPanel, gridBagConstraints);

        // GridLayout ignores the column argument when the row count is not zero, so the three
        // buttons added below get one row of three equal cells with 5-pixel gaps.
        mButtonPanel.setLayout(new java.awt.GridLayout(1, 2, 5, 0));

        mVideoButton.setMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("v").charAt(0));
        java.util.ResourceBundle bundle2 = java.util.ResourceBundle.getBundle("vallania/ScGuiBundle"); // NOI18N
        mVideoButton.setText(bundle2.getString("VIDEO")); // NOI18N
        mVideoButton.setToolTipText(bundle2.getString("SCHOW_VIDEO")); // NOI18N
        mVideoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mVideoButtonActionPerformed(evt);
            }
        });
        mButtonPanel.add(mVideoButton);

        mHelpButton.setMnemonic('h');
        mHelpButton.setText(bundle.getString("HELP")); // NOI18N
        mHelpButton.setToolTipText(bundle.getString("OPENS THE HELP PAGE FOR THIS DIALOG.")); // NOI18N
        mHelpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mHelpButtonActionPerformed(evt);
            }
        });
        mButtonPanel.add(mHelpButton);

        // The OK button is labelled Close through the bundle. It still reports RET_OK through
        // doClose.
        mOkButton.setMnemonic('c');
        mOkButton.setText(bundle.getString("CLOSE")); // NOI18N
        mOkButton.setToolTipText(bundle.getString("LEAVES THE DIALOG.")); // NOI18N
        mOkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mOkButtonActionPerformed(evt);
            }
        });
        mButtonPanel.add(mOkButton);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        // The button row spans columns 1 and 2 of row 1 and is anchored to the lower right corner.
        getContentPane().add(mButtonPanel, gridBagConstraints);

        mFurtherCheckBox.setMnemonic(java.util.ResourceBundle.getBundle("vallania/AdvSetDlg").getString("F").charAt(0));
        mFurtherCheckBox.setText(bundle.getString("SHOW FURTHER SETTINGS")); // NOI18N
        mFurtherCheckBox.setToolTipText(bundle.getString("IF CHECKED SELDOM USED OPTIONS CAN BE CONFIGURED.")); // NOI18N
        mFurtherCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mFurtherCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mFurtherCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        // The further settings check box takes column 0 of row 1, to the left of the buttons.
        getContentPane().add(mFurtherCheckBox, gridBagConstraints);

        // pack gives the dialog its size, which the constructor then needs to work out the
        // position.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Handles the z rotation remap combo. The axis's current target is still in mDevPars when
     * adjustRemapMappings runs, so it can hand that old target to whichever axis holds the new
     * one. Only then is the new target stored and the parameters sent. The other five remap
     * handlers follow the same three steps for their axes.
     */
    private void mRemapZRotComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mRemapZRotComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        int newValue = mRemapZRotComboBox.getSelectedIndex();
        // Reads mCRemap before overwriting it, so the old target handed over is the one this axis
        // had before the user's choice.
        adjustRemapMappings( C_AXIS, mDevPars.mAs.mCRemap, newValue );
        mDevPars.mAs.mCRemap = newValue;
        setDevPars();
    }//GEN-LAST:event_mRemapZRotComboBoxActionPerformed

    private void mRemapYRotComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mRemapYRotComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        int newValue = mRemapYRotComboBox.getSelectedIndex();
        adjustRemapMappings( B_AXIS, mDevPars.mAs.mBRemap, newValue );
        mDevPars.mAs.mBRemap = newValue;
        // setDevPars runs with the flag cleared by adjustRemapMappings, so both changed targets
        // reach the device in one send.
        setDevPars();
    }//GEN-LAST:event_mRemapYRotComboBoxActionPerformed

    private void mRemapXRotComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mRemapXRotComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        int newValue = mRemapXRotComboBox.getSelectedIndex();
        // A rotation axis may swap with a translation axis, since all six combos offer the same
        // six targets.
        adjustRemapMappings( A_AXIS, mDevPars.mAs.mARemap, newValue );
        mDevPars.mAs.mARemap = newValue;
        setDevPars();
    }//GEN-LAST:event_mRemapXRotComboBoxActionPerformed

    private void mRemapZTraComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mRemapZTraComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        int newValue = mRemapZTraComboBox.getSelectedIndex();
        // Example: with identity mapping, choosing x-Rotation (3) for z translation gives oldRemap
        // 2 and newRemap 3. The search finds index 3, so the x rotation combo and mARemap become
        // 2, and mZRemap becomes 3.
        adjustRemapMappings( Z_AXIS, mDevPars.mAs.mZRemap, newValue );
        mDevPars.mAs.mZRemap = newValue;
        setDevPars();
    }//GEN-LAST:event_mRemapZTraComboBoxActionPerformed

    private void mRemapYTraComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mRemapYTraComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        int newValue = mRemapYTraComboBox.getSelectedIndex();
        // The setSelectedIndex on the partner combo inside adjustRemapMappings fires that combo's
        // own handler, which returns on the flag, so the swap does not run twice.
        adjustRemapMappings( Y_AXIS, mDevPars.mAs.mYRemap, newValue );
        mDevPars.mAs.mYRemap = newValue;
        setDevPars();
    }//GEN-LAST:event_mRemapYTraComboBoxActionPerformed

    /**
     * Example: starting from identity, choosing y-Translation (1) here gives oldRemap 0 and
     * newRemap 1. adjustRemapMappings finds index 1 on the y axis and sets its combo and mYRemap
     * to 0, then this handler stores 1 in mXRemap, so x and y swap.
     */
    private void mRemapXTraComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mRemapXTraComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        int newValue = mRemapXTraComboBox.getSelectedIndex();
        // Storing newValue before this call would let the search find the x axis itself at index 0
        // and hand the old target straight back to it, undoing the selection.
        adjustRemapMappings( X_AXIS, mDevPars.mAs.mXRemap, newValue );
        mDevPars.mAs.mXRemap = newValue;
        setDevPars();
    }//GEN-LAST:event_mRemapXTraComboBoxActionPerformed
    
    
    /**
     * Gives the axis that already uses the new remap target the old target of the changed axis.
     */
    private void adjustRemapMappings(int axisOfUserAction, int oldRemap, int newRemap){
        
        // The flag keeps the setSelectedIndex below from running the partner's remap handler and
        // starting a second swap. A result of -1, when no axis holds newRemap, falls to default
        // and changes nothing. If newRemap equals oldRemap, the search finds the changed axis
        // itself and writes back the value it already has.
        final int remaps[] = new int[6];
        mIsToBlock = true;
        
        // Read all values from devpars into remaps...
        remaps[0]= mDevPars.mAs.mXRemap;
        remaps[1]= mDevPars.mAs.mYRemap;
        remaps[2]= mDevPars.mAs.mZRemap;
        remaps[3]= mDevPars.mAs.mARemap;
        remaps[4]= mDevPars.mAs.mBRemap;
        remaps[5]= mDevPars.mAs.mCRemap;
        
        int whereItIs = getWhereRemapMappingIsInUse(newRemap, remaps);

        switch( whereItIs ){
            case X_AXIS:
                mRemapXTraComboBox.setSelectedIndex(oldRemap);
                mDevPars.mAs.mXRemap = oldRemap;
                break;

            case Y_AXIS:
                mRemapYTraComboBox.setSelectedIndex(oldRemap);
                mDevPars.mAs.mYRemap = oldRemap;
                break;

            case Z_AXIS:
                mRemapZTraComboBox.setSelectedIndex(oldRemap);
                mDevPars.mAs.mZRemap = oldRemap;
                break;
                
            case A_AXIS:
                mRemapXRotComboBox.setSelectedIndex(oldRemap);
                mDevPars.mAs.mARemap = oldRemap;
                break;

            case B_AXIS:
                mRemapYRotComboBox.setSelectedIndex(oldRemap);
                mDevPars.mAs.mBRemap = oldRemap;
                break;

            case C_AXIS:
                mRemapZRotComboBox.setSelectedIndex(oldRemap);
                mDevPars.mAs.mCRemap = oldRemap;
                break;
                
            default:
                break;
        }

        // Cleared rather than restored. The remap handlers only get here when the flag was false,
        // so this returns it to the state it had.
        mIsToBlock = false;
    }
    
    
    /**
     * Linear search in axis order that returns the first axis index whose target equals remap, or
     * -1. Because the order is x, y, z and then rotation x, y, z, a target held twice is found on
     * the lower axis.
     */
    private int getWhereRemapMappingIsInUse(int remap, int[] remaps){
    
        // Search where it is already in use
        for( int ii=0; ii<6; ii++ ){
            if( remaps[ii] == remap )
                return ii;
        }
        
        return -1;
    }
    
    
    /**
     * The shared path for sending mAs. It passes the whole advanced block to
     * scSetAdvancedSettings, then tells the main window whether any translation axis (x, y, z) and
     * any rotation axis (a, b, c) is on. Example: if only mIsB is true, it reports false for
     * translation and true for rotation. While the flag is set it does nothing, so a batch of
     * programmatic changes ends in one send by the caller.
     */
    private void setDevPars(){

        if( mIsToBlock )
            return;

        try{
            // The main window check boxes are updated only after the wrapper call returns, so an
            // exception skips them as well.
            ScDllWrapper.scSetAdvancedSettings( mDevIdx, mDevPars.mAs );
            mAppl.setTraCheckBox( mDevPars.mAs.mIsX || mDevPars.mAs.mIsY
                || mDevPars.mAs.mIsZ );
            mAppl.setRotCheckBox( mDevPars.mAs.mIsA || mDevPars.mAs.mIsB
                || mDevPars.mAs.mIsC );
        }catch(ScEx ex){
            // On a wrapper failure the user sees an error box. mDevPars is not rolled back, and
            // the main window check boxes keep their previous state.
            javax.swing.JOptionPane.showMessageDialog(this, 
                mBundle.getString("SETTING PARAMETERS FAILED!"),
                mBundle.getString("ERROR"),
                javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * The six mouse combo handlers differ only in the combo and the axis constant they pass. The
     * guard here, repeated in setMouseMapping, keeps programmatic selections, such as resets made
     * by adjustMouseMappings, from being taken as user choices.
     */
    private void mRotZMouseComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mRotZMouseComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        setMouseMapping( mRotZMouseComboBox, C_AXIS );
    }//GEN-LAST:event_mRotZMouseComboBoxActionPerformed

    private void mRotYMouseComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mRotYMouseComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        setMouseMapping( mRotYMouseComboBox, B_AXIS );
    }//GEN-LAST:event_mRotYMouseComboBoxActionPerformed

    private void mRotXMouseComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mRotXMouseComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        setMouseMapping( mRotXMouseComboBox, A_AXIS );
    }//GEN-LAST:event_mRotXMouseComboBoxActionPerformed

    private void mTraZMouseComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mTraZMouseComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        setMouseMapping( mTraZMouseComboBox, Z_AXIS );
    }//GEN-LAST:event_mTraZMouseComboBoxActionPerformed

    private void mTraYMouseComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mTraYMouseComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        setMouseMapping( mTraYMouseComboBox, Y_AXIS );
    }//GEN-LAST:event_mTraYMouseComboBoxActionPerformed

    private void mTraXMouseComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mTraXMouseComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        // x translation maps to X_AXIS; the same index is what adjustMouseMappings compares
        // against to skip the combo the user just changed.
        setMouseMapping( mTraXMouseComboBox, X_AXIS );
    }//GEN-LAST:event_mTraXMouseComboBoxActionPerformed

    /**
     * Sets something like "horizontal" or "vertical" for a certain axis; in absolute mouse mode
     * other axes with the same movement are reset.
     * @param box the combo box holding the chosen mouse movement
     * @param axis the axis the combo box belongs to */
    private void setMouseMapping(JComboBox box, int axis){

        // Example in absolute mode: x is horizontal (1) and the user picks horizontal for z.
        // adjustMouseMappings resets x to no movement and saves all six directions. The int
        // overload then stores 1 in mMouseDirZ, already part of that snapshot, and sends again. In
        // relative mode there is no reset, so several axes may share a direction.
        if( mIsToBlock )
            return;

        // A combo index from 0 to 2, matching mMouseMoveEntries.
        int newIdx = box.getSelectedIndex();
        
        // With absolute mouse coordinates, other axes using the same movement are reset
        if( mMouseAbsCheckBox.isSelected() ){
            adjustMouseMappings( axis, newIdx, true );
        }
        
        setMouseMapping( newIdx, axis );
    }
    
    
    /**
     * Resets every combo except axis's that shows localIdx to index 0, no movement, so at most
     * that axis keeps this direction; for localIdx 0 nothing changes. The previous flag is saved
     * and restored because setAll calls this while already blocked. With letUserPrevail false only
     * the combos change; with true all six selections are copied into mDevPars and sent.
     */
    private void adjustMouseMappings(int axis, int localIdx, boolean letUserPrevail){
        
        boolean isToBlockOld = mIsToBlock;
        mIsToBlock = true;
        
        if( axis!=X_AXIS && mTraXMouseComboBox.getSelectedIndex() == localIdx )
            mTraXMouseComboBox.setSelectedIndex( 0 );
        if( axis!=Y_AXIS && mTraYMouseComboBox.getSelectedIndex() == localIdx )
            mTraYMouseComboBox.setSelectedIndex( 0 );
        if( axis!=Z_AXIS && mTraZMouseComboBox.getSelectedIndex() == localIdx )
            mTraZMouseComboBox.setSelectedIndex( 0 );
        if( axis!=A_AXIS && mRotXMouseComboBox.getSelectedIndex() == localIdx )
            mRotXMouseComboBox.setSelectedIndex( 0 );
        if( axis!=B_AXIS && mRotYMouseComboBox.getSelectedIndex() == localIdx )
            mRotYMouseComboBox.setSelectedIndex( 0 );
        if( axis!=C_AXIS && mRotZMouseComboBox.getSelectedIndex() == localIdx )
            mRotZMouseComboBox.setSelectedIndex( 0 );
        
        // Restored before saving, so the setDevPars inside saveMouseMappings is not suppressed
        // when the caller was unblocked.
        mIsToBlock = isToBlockOld;
        
        if( letUserPrevail )
            saveMouseMappings();
    }
    
    /**
     * Copies all six selections, not just the changed one, so resets made by adjustMouseMappings
     * reach the device in the same send.
     */
    private void saveMouseMappings(){
        
        mDevPars.mAs.mMouseDirX = mTraXMouseComboBox.getSelectedIndex();
        mDevPars.mAs.mMouseDirY = mTraYMouseComboBox.getSelectedIndex();
        mDevPars.mAs.mMouseDirZ = mTraZMouseComboBox.getSelectedIndex();
        mDevPars.mAs.mMouseDirA = mRotXMouseComboBox.getSelectedIndex();
        mDevPars.mAs.mMouseDirB = mRotYMouseComboBox.getSelectedIndex();
        mDevPars.mAs.mMouseDirC = mRotZMouseComboBox.getSelectedIndex();
        
        setDevPars();
    }
    
    
    /**
     * Stores one axis direction and sends. An axis outside 0 to 5 only prints a message;
     * setDevPars still runs and sends the parameters unchanged.
     */
    private void setMouseMapping(int mouseMovement, int axis){
        
        switch( axis ){
            case X_AXIS:
                mDevPars.mAs.mMouseDirX = mouseMovement;
                break;
            case Y_AXIS:
                mDevPars.mAs.mMouseDirY = mouseMovement;
                break;
            case Z_AXIS:
                mDevPars.mAs.mMouseDirZ = mouseMovement;
                break;
            case A_AXIS:
                mDevPars.mAs.mMouseDirA = mouseMovement;
                break;
            case B_AXIS:
                mDevPars.mAs.mMouseDirB = mouseMovement;
                break;
            case C_AXIS:
                mDevPars.mAs.mMouseDirC = mouseMovement;
                break;
            default:
                System.out.println("*** Wrong scAxis!");
        }
        
        setDevPars();
    }
    
    /**
     * Stores the absolute flag and sends. Conflict resolution does not run here, so directions
     * shared by several axes stay until a mouse combo changes or setAll runs again.
     */
    private void mMouseAbsCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mMouseAbsCheckBoxActionPerformed

        if( mDevPars != null )
            mDevPars.mAs.mIsMouseAbs = mMouseAbsCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mMouseAbsCheckBoxActionPerformed

    
    /**
     * Absolute mode keeps horizontal on the first axis that shows it and vertical on the first
     * that shows vertical, searching x, y, z and then rotation x, y, z, and resets the others on
     * screen only. Example: x and rotation x horizontal, y vertical gives firstHorz 0 and
     * firstVert 1, so rotation x drops to no movement. Relative mode restores the stored
     * directions, undoing such resets.
     */
    private void adjustMouseMappingsDisplay(){
        
        if( mMouseAbsCheckBox.isSelected() ){
            
            // 1: horizontal, 2: vertical
            int firstHorz = searchForFirstHorzVertAxis( 1 );
            int firstVert = searchForFirstHorzVertAxis( 2 );
            if( firstHorz >= 0 )
                adjustMouseMappings( firstHorz, 1, false );
            if( firstVert >= 0 )
                adjustMouseMappings( firstVert, 2, false );
            
        }else{
            // The previous flag is kept and restored because setAll calls this while blocked, and
            // the selections below must not run the mouse handlers.
            boolean isToBlockOld = mIsToBlock;
            mIsToBlock = true;
            
            mTraXMouseComboBox.setSelectedIndex( mDevPars.mAs.mMouseDirX );
            mTraYMouseComboBox.setSelectedIndex( mDevPars.mAs.mMouseDirY );
            mTraZMouseComboBox.setSelectedIndex( mDevPars.mAs.mMouseDirZ );
            mRotXMouseComboBox.setSelectedIndex( mDevPars.mAs.mMouseDirA );
            mRotYMouseComboBox.setSelectedIndex( mDevPars.mAs.mMouseDirB );
            mRotZMouseComboBox.setSelectedIndex( mDevPars.mAs.mMouseDirC );
            
            mIsToBlock = isToBlockOld;
        }
    }
    
    /**
     * Returns the axis constant of the first mouse combo showing localIdx, or -1 if none does. The
     * chain of else-if tests fixes the search order.
     */
    private int searchForFirstHorzVertAxis( int localIdx ){
        
        int wasFound = -1;
        
        if( mTraXMouseComboBox.getSelectedIndex() == localIdx )
            wasFound = X_AXIS;
        else if( mTraYMouseComboBox.getSelectedIndex() == localIdx )
            wasFound = Y_AXIS;
        else if( mTraZMouseComboBox.getSelectedIndex() == localIdx )
            wasFound = Z_AXIS;
        else if( mRotXMouseComboBox.getSelectedIndex() == localIdx )
            wasFound = A_AXIS;
        else if( mRotYMouseComboBox.getSelectedIndex() == localIdx )
            wasFound = B_AXIS;
        else if( mRotZMouseComboBox.getSelectedIndex() == localIdx )
            wasFound = C_AXIS;

        return wasFound;
    }

    /**
     * Stores the flag when parameters are loaded, updates the mouse widgets, then sends. The
     * show/hide step reads mDevPars, so it must come after the store.
     */
    private void mMouseMoveCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mMouseMoveCheckBoxActionPerformed
        
        boolean isSelected = mMouseMoveCheckBox.isSelected();
        
        if( mDevPars != null )
            mDevPars.mAs.mIsMouseMove = isSelected;
        
        showHideMouseMoveWidgets();
        setDevPars();
    }//GEN-LAST:event_mMouseMoveCheckBoxActionPerformed

    /**
     * With no parameters loaded, everything is shown. When mouse movement is off, the two
     * direction panels are hidden and the restore and absolute boxes are disabled rather than
     * hidden. pack then resizes the dialog.
     */
    private void showHideMouseMoveWidgets(){
        
        boolean shallShow;
        if( mDevPars == null )
            shallShow = true;
        else
            shallShow = mDevPars.mAs.mIsMouseMove;

        mTraMoveMousePanel.setVisible( shallShow );
        mRotMoveMousePanel.setVisible( shallShow );
        
        mMouseRestoreCheckBox.setEnabled( shallShow );
        mMouseAbsCheckBox.setEnabled( shallShow );
        
        this.pack();
    }
    
    /**
     * Unchecking only hides the remap combos. The stored targets in mDevPars stay as they are and
     * are sent together with mIsRemap false.
     */
    private void mRemapCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mRemapCheckBoxActionPerformed
        
        boolean isSelected = mRemapCheckBox.isSelected();
        
        if( mDevPars != null )
            mDevPars.mAs.mIsRemap = isSelected;
        
        showHideRemapWidgets();
        setDevPars();
    }//GEN-LAST:event_mRemapCheckBoxActionPerformed

    /**
     * Follows mDevPars.mAs.mIsRemap, or shows the panels when nothing is loaded. pack resizes the
     * dialog because the panels take space in both rows.
     */
    private void showHideRemapWidgets(){
        
        boolean shallShow;
        if( mDevPars == null )
            shallShow = true;
        else
            shallShow = mDevPars.mAs.mIsRemap;

        mTraRemapPanel.setVisible( shallShow );
        mRotRemapPanel.setVisible( shallShow );
        
        this.pack();
    }
    
    /**
     * Copies its state into both group boxes. setSelected fires no action event, so the group
     * handlers do not run. The slider handlers read the boxes only when a slider moves.
     */
    private void mConnectCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mConnectCheckBoxActionPerformed
        
        boolean isSelected = mConnectCheckBox.isSelected();
        mConnectTraCheckBox.setSelected( isSelected );
        mConnectRotCheckBox.setSelected( isSelected );
    }//GEN-LAST:event_mConnectCheckBoxActionPerformed

    /**
     * Unchecking a group box also unchecks connect-all, which would otherwise claim a link the
     * group no longer has. Checking a group box leaves connect-all alone, even when both groups
     * end up checked.
     */
    private void mConnectRotCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mConnectRotCheckBoxActionPerformed
        
        boolean isSelected = mConnectRotCheckBox.isSelected();
        
        if( !isSelected ){
            mConnectCheckBox.setSelected( isSelected );
        }
    }//GEN-LAST:event_mConnectRotCheckBoxActionPerformed

    /**
     * Same rule as the rotation box: unchecking translation clears connect-all, and checking it
     * changes nothing else.
     */
    private void mConnectTraCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mConnectTraCheckBoxActionPerformed
        
        boolean isSelected = mConnectTraCheckBox.isSelected();
        
        if( !isSelected ){
            mConnectCheckBox.setSelected( isSelected );
        }
    }//GEN-LAST:event_mConnectTraCheckBoxActionPerformed

    /**
     * The application resolves the manual from this prefix and jumps to the advanced settings
     * anchor.
     */
    private void mHelpButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mHelpButtonActionPerformed
        
        mAppl.openManual("manual_", "#Advanced_Settings");
    }//GEN-LAST:event_mHelpButtonActionPerformed

    /**
     * Any activation clears the flag, including one that follows setIsToBlock(true) from the
     * application, so blocking from outside lasts only until the window is next activated.
     */
    private void formWindowActivated(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
        
        mIsToBlock = false;
    }//GEN-LAST:event_formWindowActivated

    /**
     * The request is built before the flag test, but nothing is sent while blocked. Both fields
     * carry the slider value. This value lives in mAs, yet it goes through scSetSendDelay rather
     * than setDevPars.
     */
    private void mSendDelaySliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mSendDelaySliderStateChanged
        
        int value = mSendDelaySlider.getValue();
        ScTwoInts data = new ScTwoInts();
        
        if( mIsToBlock )
            return;

        data.mVal2 = value;
        data.mVal1 = value;
        try{
            ScDllWrapper.scSetSendDelay( mDevIdx, data );
            // mSendDelay is taken from data.mVal1 after the call and only when the call succeeds.
            // On failure the message is printed and mDevPars keeps the old delay while the slider
            // shows the new one.
            mDevPars.mAs.mSendDelay = data.mVal1;
        }catch(ScEx ex){
            System.out.println("*** Exception while calling scSetSendDelay(): " + ex);
        }
    }//GEN-LAST:event_mSendDelaySliderStateChanged

    /**
     * Records the value in mDevPars before the flag test, so slider moves made by setAllRot or
     * setAll still update the model while sending is suppressed. This needs mDevPars to be set.
     * Connect-all takes precedence over the rotation group. Example: with connect-all on, moving
     * to 9 sets all six sliders to 9 under the flag, each handler stores 9, and one setDevPars
     * follows.
     */
    private void mZRotSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mZRotSliderStateChanged
        
        mDevPars.mAs.mSens.mCSens = mZRotSlider.getValue();

        if( mIsToBlock )
            return;

        if( mConnectCheckBox.isSelected() )
            setAllTraRot( mDevPars.mAs.mSens.mCSens );
        else if( mConnectRotCheckBox.isSelected() )
            setAllRot( mDevPars.mAs.mSens.mCSens );
            
        setDevPars();
    }//GEN-LAST:event_mZRotSliderStateChanged

    /**
     * Reverse and on/off boxes store directly and leave the flag test to setDevPars.
     */
    private void mZRotRevCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mZRotRevCheckBoxActionPerformed
        
        mDevPars.mAs.mIsCRev = mZRotRevCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mZRotRevCheckBoxActionPerformed

    /**
     * Switching a rotation axis on or off also updates the main window's rotation check box
     * through setDevPars, which reports whether any of the three rotation axes is on.
     */
    private void mZRotCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mZRotCheckBoxActionPerformed
        
        mDevPars.mAs.mIsC = mZRotCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mZRotCheckBoxActionPerformed

    private void mYRotSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mYRotSliderStateChanged
        
        mDevPars.mAs.mSens.mBSens = mYRotSlider.getValue();

        if( mIsToBlock )
            return;

        // Spreads the value just stored in mBSens, so the linked sliders take exactly the value
        // this slider now shows.
        if( mConnectCheckBox.isSelected() )
            setAllTraRot( mDevPars.mAs.mSens.mBSens );
        else if( mConnectRotCheckBox.isSelected() )
            setAllRot( mDevPars.mAs.mSens.mBSens );
        
        setDevPars();
    }//GEN-LAST:event_mYRotSliderStateChanged

    private void mYRotRevCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mYRotRevCheckBoxActionPerformed
        
        mDevPars.mAs.mIsBRev = mYRotRevCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mYRotRevCheckBoxActionPerformed

    private void mYRotCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mYRotCheckBoxActionPerformed
        
        mDevPars.mAs.mIsB = mYRotCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mYRotCheckBoxActionPerformed

    private void mXRotSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mXRotSliderStateChanged
        
        mDevPars.mAs.mSens.mASens = mXRotSlider.getValue();

        if( mIsToBlock )
            return;

        // Only one branch runs. With connect-all checked, the rotation group box is not consulted,
        // because setAllTraRot already moves the rotation sliders.
        if( mConnectCheckBox.isSelected() )
            setAllTraRot( mDevPars.mAs.mSens.mASens );
        else if( mConnectRotCheckBox.isSelected() )
            setAllRot( mDevPars.mAs.mSens.mASens );
        
        setDevPars();
    }//GEN-LAST:event_mXRotSliderStateChanged

    
    /**
     * Each helper sets and clears the flag itself, so the flag is briefly false between the two
     * calls. No other event can run in that gap, because both calls follow each other on the event
     * thread.
     */
    private void setAllTraRot( int newValue ){
        
        setAllTra( newValue );
        setAllRot( newValue );
    }
    
    
    /**
     * Moves all three translation sliders under the flag. Each change handler stores the value in
     * its mSens field and returns, so the caller sends once. A slider already at newValue fires no
     * change event and keeps its earlier stored value.
     */
    private void setAllTra( int newValue ){
        
        mIsToBlock = true;
        mXTraSlider.setValue( newValue );
        mYTraSlider.setValue( newValue );
        mZTraSlider.setValue( newValue );
        // Cleared rather than restored. Callers are slider handlers, which only get here while the
        // flag was false.
        mIsToBlock = false;
    }
    
    
    /**
     * The rotation counterpart of setAllTra, writing mASens to mCSens through the rotation slider
     * handlers.
     */
    private void setAllRot( int newValue ){
        
        mIsToBlock = true;
        mXRotSlider.setValue( newValue );
        mYRotSlider.setValue( newValue );
        mZRotSlider.setValue( newValue );
        mIsToBlock = false;
    }
    
    private void mXRotRevCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mXRotRevCheckBoxActionPerformed
        
        mDevPars.mAs.mIsARev = mXRotRevCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mXRotRevCheckBoxActionPerformed

    private void mXRotCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mXRotCheckBoxActionPerformed
        
        mDevPars.mAs.mIsA = mXRotCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mXRotCheckBoxActionPerformed

    /**
     * Translation sliders mirror the rotation ones, but use the translation group box for the
     * partial link.
     */
    private void mZTraSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mZTraSliderStateChanged
        
        mDevPars.mAs.mSens.mZSens = mZTraSlider.getValue();

        if( mIsToBlock )
            return;

        if( mConnectCheckBox.isSelected() )
            setAllTraRot( mDevPars.mAs.mSens.mZSens );
        else if( mConnectTraCheckBox.isSelected() )
            setAllTra( mDevPars.mAs.mSens.mZSens );
            
        setDevPars();
    }//GEN-LAST:event_mZTraSliderStateChanged

    private void mZTraRevCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mZTraRevCheckBoxActionPerformed
        
        mDevPars.mAs.mIsZRev = mZTraRevCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mZTraRevCheckBoxActionPerformed

    /**
     * This on/off handler tests the flag itself before storing. The other on/off handlers store
     * without a test and rely on setDevPars to hold back the send.
     */
    private void mZTraCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mZTraCheckBoxActionPerformed
        
        if( mIsToBlock )
            return;

        mDevPars.mAs.mIsZ = mZTraCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mZTraCheckBoxActionPerformed

    private void mYTraSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mYTraSliderStateChanged
        
        mDevPars.mAs.mSens.mYSens = mYTraSlider.getValue();
        
        if( mIsToBlock )
            return;

        // With connect-all on, a translation change also moves the three rotation sliders to the
        // same value.
        if( mConnectCheckBox.isSelected() )
            setAllTraRot( mDevPars.mAs.mSens.mYSens );
        else if( mConnectTraCheckBox.isSelected() )
            setAllTra( mDevPars.mAs.mSens.mYSens );
            
        setDevPars();
    }//GEN-LAST:event_mYTraSliderStateChanged

    private void mYTraRevCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mYTraRevCheckBoxActionPerformed
        
        mDevPars.mAs.mIsYRev = mYTraRevCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mYTraRevCheckBoxActionPerformed

    private void mYTraCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mYTraCheckBoxActionPerformed
        
        mDevPars.mAs.mIsY = mYTraCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mYTraCheckBoxActionPerformed

    private void mXTraSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mXTraSliderStateChanged
        
        mDevPars.mAs.mSens.mXSens = mXTraSlider.getValue();

        if( mIsToBlock )
            return;

        if( mConnectCheckBox.isSelected() )
            setAllTraRot( mDevPars.mAs.mSens.mXSens );
        else if( mConnectTraCheckBox.isSelected() )
            setAllTra( mDevPars.mAs.mSens.mXSens );
        
        setDevPars();
    }//GEN-LAST:event_mXTraSliderStateChanged

    private void mXTraRevCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mXTraRevCheckBoxActionPerformed
        
        mDevPars.mAs.mIsXRev = mXTraRevCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mXTraRevCheckBoxActionPerformed

    private void mXTraCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mXTraCheckBoxActionPerformed
        
        mDevPars.mAs.mIsX = mXTraCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mXTraCheckBoxActionPerformed

    /**
     * The Close button path. The settings were already sent while editing, so RET_OK only records
     * how the dialog ended.
     */
    private void mOkButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mOkButtonActionPerformed
        doClose(RET_OK);
    }//GEN-LAST:event_mOkButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing through the window frame reports RET_CANCEL but does not undo settings already
        // sent.
        doClose(RET_CANCEL);
    }//GEN-LAST:event_closeDialog

    /**
     * The restore flag is stored only once parameters exist; setDevPars still sends it unless
     * blocked.
     */
    private void mMouseRestoreCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mMouseRestoreCheckBoxActionPerformed
        
        if( mDevPars != null )
            mDevPars.mAs.mIsMouseToRestore = mMouseRestoreCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mMouseRestoreCheckBoxActionPerformed

    /**
     * Stores the averaging count even while blocked, then sends the whole advanced block through
     * setDevPars; averaging has no wrapper call of its own.
     */
    private void mAveSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mAveSliderStateChanged
        
        mDevPars.mAs.mAverageNum = mAveSlider.getValue();

        if( mIsToBlock )
            return;

        setDevPars();
    }//GEN-LAST:event_mAveSliderStateChanged

    /**
     * Toggles the stored flag instead of reading the check box. Both stay in step because the
     * panel starts hidden with the box unchecked and this handler is the only other writer of the
     * flag.
     */
    private void mFurtherCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mFurtherCheckBoxActionPerformed
        
        mAreFurthersVisible = !mAreFurthersVisible;
        mFurtherPanel.setVisible( mAreFurthersVisible );
        this.pack();
    }//GEN-LAST:event_mFurtherCheckBoxActionPerformed

    /**
     * Any change of the combo by the user recomputes and sends the packed move mode.
     */
    private void mMoveModeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mMoveModeComboBoxActionPerformed
        
        if( mIsToBlock )
            return;

        moveModeSettingsToMoveMode();
    }//GEN-LAST:event_mMoveModeComboBoxActionPerformed
    
    /**
     * Encodes the combo index, hover and lock horizon into one move mode through the application,
     * with both remaining flags false. Example: index 3 shows the grid and sets mRotCenterMode to
     * 1; index 1 leaves the grid alone and sets 0; index 2 shows the grid and sets 0; index 0 sets
     * 1. The result goes to mMoveMode and is sent.
     */
    void moveModeSettingsToMoveMode(){
        
        boolean aux = false;
        int localIdx = mMoveModeComboBox.getSelectedIndex();
        boolean isHoverMode = mHoverCheckBox.isSelected();
        boolean isLockHorizon = mLockHorizonCheckBox.isSelected();
        
        int moveMode = mAppl.calculateMoveMode(
            ScGui.MM_FROM_AS, localIdx, isHoverMode, isLockHorizon, aux, aux );
        
        // Indices 2 and 3 only turn the grid on; nothing here turns it off.
        if( localIdx==2 || localIdx==3 )
            mAppl.setGridVisible(true);
        
        if( localIdx==1 || localIdx==2 )
            mDevPars.mAs.mRotCenterMode = 0;
        else
            mDevPars.mAs.mRotCenterMode = 1;

        mDevPars.mAs.mMoveMode = moveMode;

        setDevPars();
    }
    
    /**
     * The reverse of moveModeSettingsToMoveMode: interpretMoveMode fills the holder objects as out
     * parameters, with one aux holder passed for both unused slots. The decoded combo index must
     * be 0 to 3. setAll calls this while blocked, so the combo's action handler does not recompute
     * while the check boxes still show their old values.
     */
    void moveModeToMoveModeSettings(int moveMode){
        
        ScOneInt moveModeInt = new ScOneInt();
        ScOneInt gridModeInt = new ScOneInt();
        ScOneInt aux = new ScOneInt();
        ScOneBoolean isHoverBool = new ScOneBoolean();
        ScOneBoolean isLockHorizonBool = new ScOneBoolean();
        
        mAppl.interpretMoveMode(
            moveMode,
            moveModeInt, aux, aux,
            isHoverBool, isLockHorizonBool, gridModeInt);
        
        mMoveModeComboBox.setSelectedIndex( moveModeInt.mVal );
        mHoverCheckBox.setSelected( isHoverBool.mVal );
        mLockHorizonCheckBox.setSelected( isLockHorizonBool.mVal );
        
        // Grid mode 2 or 3 makes the grid visible; any other value leaves it as it is.
        if( gridModeInt.mVal == 2
                || gridModeInt.mVal == 3 )
            mAppl.setGridVisible(true);
    }
    

    /**
     * Tests the flag before storing, so setting the box from code while blocked leaves
     * mIsRightHandMode unchanged.
     */
    private void mRhmCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mRhmCheckBoxActionPerformed
        
        if( mIsToBlock )
            return;
        
        mDevPars.mAs.mIsRightHandMode = mRhmCheckBox.isSelected();
        setDevPars();
    }//GEN-LAST:event_mRhmCheckBoxActionPerformed

    /**
     * Lock horizon and hover have no field of their own here; they recompute the whole move mode
     * from the combo and both boxes.
     */
    private void mLockHorizonCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mLockHorizonCheckBoxActionPerformed
        
        if( mIsToBlock )
            return;
        
        moveModeSettingsToMoveMode();
    }//GEN-LAST:event_mLockHorizonCheckBoxActionPerformed

    private void mHoverCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mHoverCheckBoxActionPerformed
        
        if( mIsToBlock )
            return;
        
        moveModeSettingsToMoveMode();
    }//GEN-LAST:event_mHoverCheckBoxActionPerformed

    /**
     * Sends the null radius with scSetNullRad and writes mBs.mNullRadius only after success. While
     * blocked, nothing is sent and, unlike the sensitivity sliders, mDevPars is not touched.
     */
    private void mThreshSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mThreshSliderStateChanged
        
        int value = mThreshSlider.getValue();
        ScOneInt data = new ScOneInt();
        
        if( mIsToBlock )
            return;

        data.mVal = value;
        try{
            ScDllWrapper.scSetNullRad( mDevIdx, data );
            mDevPars.mBs.mNullRadius = value;
        }catch(ScEx ex){
            System.out.println("*** Exception while calling scSetNullRad(): " + ex);
        }
        // moveSliderDlgSlider receives mDevPars even when the wrapper call failed, so the
        // application refreshes from the stored values either way.
        mAppl.moveSliderDlgSlider(mDevPars);
    }//GEN-LAST:event_mThreshSliderStateChanged

    /**
     * Same pattern as the threshold slider, through scSetLcd for mBs.mBrightnessDspl, followed by
     * the same refresh call.
     */
    private void mBrghtDsplSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mBrghtDsplSliderStateChanged
        
        int value = mBrghtDsplSlider.getValue();
        ScOneInt data = new ScOneInt();
        
        if( mIsToBlock )
            return;

        data.mVal = value;
        try{
            ScDllWrapper.scSetLcd( mDevIdx, data );
            mDevPars.mBs.mBrightnessDspl = value;
        }catch(ScEx ex){
            System.out.println("*** Exception while calling scSetLcd(): " + ex);
        }
        mAppl.moveSliderDlgSlider(mDevPars);
    }//GEN-LAST:event_mBrghtDsplSliderStateChanged

    /**
     * Only the third field carries the slider value; the first two are fixed at 16 on every call.
     * mBs.mBrightnessBlue changes only after a successful scSetLeds.
     */
    private void mBrghtBlueSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mBrghtBlueSliderStateChanged
        
        int value = mBrghtBlueSlider.getValue();
        ScThreeInts data = new ScThreeInts();
        
        if( mIsToBlock )
            return;

        data.mVal1 = 16;
        data.mVal2 = 16;
        data.mVal3 = value;
        try{
            ScDllWrapper.scSetLeds( mDevIdx, data );
            mDevPars.mBs.mBrightnessBlue = value;
        }catch(ScEx ex){
            System.out.println("*** Exception while calling scSetLeds(): " + ex);
        }
        mAppl.moveSliderDlgSlider(mDevPars);
    }//GEN-LAST:event_mBrghtBlueSliderStateChanged

    /**
     * The application looks up and opens the video for the key it is given.
     */
    private void mVideoButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mVideoButtonActionPerformed
        
        mAppl.openVideo("ACD");
    }//GEN-LAST:event_mVideoButtonActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel mAvePanel;
    /**
     * These widget fields are assigned only in initComponents. The constructor calls it before any
     * listener can fire, so handlers never see them null.
     */
    private javax.swing.JSlider mAveSlider;
    private javax.swing.JLabel mBrghtBlueLabel;
    private javax.swing.JSlider mBrghtBlueSlider;
    private javax.swing.JLabel mBrghtDsplLabel;
    private javax.swing.JSlider mBrghtDsplSlider;
    private javax.swing.JPanel mBrightnessPanel;
    private javax.swing.JPanel mButtonPanel;
    private javax.swing.JPanel mCheckBoxPanel;
    private javax.swing.JCheckBox mConnectCheckBox;
    private javax.swing.JCheckBox mConnectRotCheckBox;
    private javax.swing.JCheckBox mConnectTraCheckBox;
    private javax.swing.JCheckBox mFurtherCheckBox;
    private javax.swing.JPanel mFurtherPanel;
    private javax.swing.JButton mHelpButton;
    private javax.swing.JCheckBox mHoverCheckBox;
    private javax.swing.JCheckBox mLockHorizonCheckBox;
    private javax.swing.JLabel mMinLabel;
    private javax.swing.JCheckBox mMouseAbsCheckBox;
    private javax.swing.JCheckBox mMouseMoveCheckBox;
    private javax.swing.JCheckBox mMouseRestoreCheckBox;
    private javax.swing.JLabel mMouseRotLabel;
    private javax.swing.JLabel mMouseTraLabel;
    private javax.swing.JComboBox<String> mMoveModeComboBox;
    private javax.swing.JPanel mMoveModePanel;
    private javax.swing.JLabel mOffLabel;
    private javax.swing.JButton mOkButton;
    private javax.swing.JCheckBox mRemapCheckBox;
    private javax.swing.JLabel mRemapRotLabel;
    private javax.swing.JLabel mRemapTraLabel;
    private javax.swing.JComboBox<String> mRemapXRotComboBox;
    private javax.swing.JComboBox<String> mRemapXTraComboBox;
    private javax.swing.JComboBox<String> mRemapYRotComboBox;
    private javax.swing.JComboBox<String> mRemapYTraComboBox;
    private javax.swing.JComboBox<String> mRemapZRotComboBox;
    private javax.swing.JComboBox<String> mRemapZTraComboBox;
    private javax.swing.JCheckBox mRhmCheckBox;
    private javax.swing.JLabel mRotLabel;
    private javax.swing.JPanel mRotMoveMousePanel;
    private javax.swing.JPanel mRotOnOffPanelPanel;
    private javax.swing.JPanel mRotPanel;
    private javax.swing.JLabel mRotPicLabel;
    private javax.swing.JPanel mRotRemapPanel;
    private javax.swing.JLabel mRotRevLabel;
    private javax.swing.JPanel mRotRevPanel;
    private javax.swing.JLabel mRotSensLabel;
    private javax.swing.JPanel mRotSensPanel;
    private javax.swing.JComboBox<String> mRotXMouseComboBox;
    private javax.swing.JComboBox<String> mRotYMouseComboBox;
    private javax.swing.JComboBox<String> mRotZMouseComboBox;
    private javax.swing.JPanel mSendDelayPanel;
    private javax.swing.JSlider mSendDelaySlider;
    private javax.swing.JPanel mSliderPanel;
    private javax.swing.JPanel mStdDataPanel;
    private javax.swing.JSlider mThreshSlider;
    private javax.swing.JPanel mThresholdPanel;
    private javax.swing.JLabel mTraLabel;
    private javax.swing.JPanel mTraMoveMousePanel;
    private javax.swing.JPanel mTraOnOffPanel;
    private javax.swing.JPanel mTraPanel;
    private javax.swing.JLabel mTraPicLabel;
    private javax.swing.JPanel mTraRemapPanel;
    private javax.swing.JLabel mTraRevLabel;
    private javax.swing.JPanel mTraRevPanel;
    private javax.swing.JLabel mTraSensLabel;
    private javax.swing.JPanel mTraSensPanel;
    private javax.swing.JComboBox<String> mTraXMouseComboBox;
    private javax.swing.JComboBox<String> mTraYMouseComboBox;
    private javax.swing.JComboBox<String> mTraZMouseComboBox;
    private javax.swing.JButton mVideoButton;
    private javax.swing.JCheckBox mXRotCheckBox;
    private javax.swing.JLabel mXRotLabel;
    private javax.swing.JCheckBox mXRotRevCheckBox;
    private javax.swing.JSlider mXRotSlider;
    private javax.swing.JCheckBox mXTraCheckBox;
    private javax.swing.JLabel mXTraLabel;
    private javax.swing.JCheckBox mXTraRevCheckBox;
    private javax.swing.JSlider mXTraSlider;
    private javax.swing.JCheckBox mYRotCheckBox;
    private javax.swing.JLabel mYRotLabel;
    private javax.swing.JCheckBox mYRotRevCheckBox;
    private javax.swing.JSlider mYRotSlider;
    private javax.swing.JCheckBox mYTraCheckBox;
    private javax.swing.JLabel mYTraLabel;
    private javax.swing.JCheckBox mYTraRevCheckBox;
    private javax.swing.JSlider mYTraSlider;
    private javax.swing.JCheckBox mZRotCheckBox;
    private javax.swing.JLabel mZRotLabel;
    private javax.swing.JCheckBox mZRotRevCheckBox;
    private javax.swing.JSlider mZRotSlider;
    private javax.swing.JCheckBox mZTraCheckBox;
    private javax.swing.JLabel mZTraLabel;
    private javax.swing.JCheckBox mZTraRevCheckBox;
    private javax.swing.JSlider mZTraSlider;
    // End of variables declaration//GEN-END:variables
    
    private void doClose(int retStatus) {
        // Records the status, hides the dialog, then disposes it. Callers read the value through
        // getReturnStatus. Nothing already sent to the device is undone here.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

}
