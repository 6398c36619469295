/*
 * Presents the function numbers stored in a device's wheel slots as a list that the wheel scrolls
 * through, and triggers the selected function through the device library either after an
 * auto-trigger delay or on request. An outside caller passes device parameters in with setAll(),
 * which fills the list, saves the current left/right wheel pair and switches the wheel to the
 * 32/32 pair. scrollEntry() moves the selection, starts the LED blinking and arms the timer; the
 * timer, the Trigger button and a double click all end in triggerFunction(). Closing the window
 * puts the saved wheel pair back unless a slider dialog is showing. The flags mIsBlocked,
 * mAreWheelSettingsToStore and mIsSetAllCalled coordinate setAll() with triggerFunction() and the
 * close handler.
 */
package vallania;

import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;

/**
 * Acts as its own ActionListener so that mTriggerTimer, built with this as listener, lands in
 * actionPerformed().
 */
public class WheelFncLauncherDialog extends JDialog implements ActionListener {

    /**
     * Main application.
     */
	private ScGui mAppl;

    /**
     * Instance of class ScDevPars.
     */
	private ScDevPars mDevPars;

    /**
     * Instance of class ScDevPars.
     */
	private ScDevPars mDevParsCloned;

    /**
     * Device index.
     */
	private int mDevIdx;

    /**
     * First entry for user functions.
     */
	private int mUserFunctionStartIdx;

    /**
     * Trigger timer.
     */
	private Timer mTriggerTimer = new Timer(700, this);

    /**
     * Selected function index.
     */
	private int mSelectedIdx = 0;

    /**
     * List for auto-trigger delay.
     */
	private String[] mAutoTriggerList = { "300", "400", "500", "600", "700", "800", "900", "1000", "1100", "1200", "1300", "1400", "1500",
            ResourceBundle.getBundle("vallania/WflDlgBundle").getString("INFINITE") }; // NOI18N
    
    /**
     * Built from the array at field initialisation, so it already holds an element 0 for the
     * conversion methods when initComponents() installs it.
     */
    private DefaultComboBoxModel mAutoTriggerModel = new DefaultComboBoxModel(mAutoTriggerList);

    /**
     * 32x32 pixel Icon.
     */
    private Image mImg1;

    /**
     * 16x16 pixel Icon.
     */
    private Image mImg2;

    /**
     * Blocked flag.
     */
    private boolean mIsBlocked = false;

    /**
     * Left wheel function before dialog initialization.
     */
    private short mOldWheelLeft;

    /**
     * Right wheel function before dialog initialization.
     */
    private short mOldWheelRight;

    /**
     * WindowClosed() was called for the second time.
     */
    private boolean mIsClosedEventBlocked = false;

    /**
     * Wheel button LED is blinking.
     */
    private boolean mIsBlinking = false;

    /**
     * True if wheel settings are to be stored in mOldWheelLeft and mOldWheelRight; while false,
     * only a pair other than the dialog's own 32/32 is stored.
     */
    private boolean mAreWheelSettingsToStore = true;
    
    /**
     * mIsSetAllCalled flags that setAll() was called.
     */
    private boolean mIsSetAllCalled = false;
    
    /**
     * Return status indicating Cancel button has been pressed.
     */
    public static final int RET_CANCEL = 0;
    /**
     * Return status indicating OK button has been pressed.
     */
    public static final int RET_OK = 1;
    
    /**
     * Size of the dialog.
     */
    public static final Dimension mSize = new Dimension(300, 280);

    private JComboBox mAutoTriggerDelayComboBox;
    private JLabel mAutoTriggerDelayLabel;
    private JPanel mAutoTriggerDelayPanel;
    private JPanel mButtonPanel;
    private JCheckBox mCloseCheckBox;
    private JList mFuncList;
    private JScrollPane mFuncScrollPane;
    private JPanel mFunctionPanel;
    private JButton mHelpButton;
    private JButton mOkButton;
    private JCheckBox mScrollOverCheckBox;
    private JButton mTriggerButton;
    private JButton mVideoButton;
    
    /**
     * @return old left wheel function
     */
    public short getOldWheelLeft() {
        return mOldWheelLeft;
    }

    /**
     * @return old right wheel function
     */
    public short getOldWheelRight() {
        return mOldWheelRight;
    }
    
    /**
     * @return Get the value of mCloseCheckBox.
     */
    public boolean isWflAutoClosing() {
        // Reads the checkbox live rather than the saved parameter, so it reflects changes the user
        // made in this dialog.
        return mCloseCheckBox.isSelected();
    }


    /**
     * start mTriggerTimer
     */
    public void startTimer() {
        // Starts the timer with whatever initial delay is currently set, without starting the LED
        // blinking or changing the selection.
        mTriggerTimer.start();
    }

    /**
     * to set mIsBlocked
     * @param b
     */
    public void setIsBlocked(boolean b) {
        // Lets callers mark the next setAll() as one to skip, the same way this dialog does before
        // changing the wheel pair itself.
        mIsBlocked = b;
    }

    /**
     * Creates new form WheelFncLauncherDialog.
     * @param parent
     * @param modal
     * @param appl  Main application.
     */
    public WheelFncLauncherDialog(Frame parent, boolean modal, ScGui appl) {
        // Builds the components first so the checkboxes and combo box exist before they are filled
        // from the saved parameters below.
        super(parent, modal);
        ArrayList<Image> iconList = new ArrayList<Image>();

        initComponents();
        // Must be assigned before the combo box selection below, because setSelectedIndex fires
        // the combo's action listener, which writes into mAppl's save parameters.
        mAppl = appl;
        // Icon paths are resolved against the working directory, so the icons only load when the
        // program runs from the folder holding src/pics.
        mImg1 = getToolkit().getImage(System.getProperty("user.dir") + "/src/pics/sc32.png");
        mImg2 = getToolkit().getImage(System.getProperty("user.dir") + "/src/pics/sc16.png");
        iconList.add(mImg1);
        iconList.add(mImg2);
        setIconImages(iconList);
        mScrollOverCheckBox.setSelected(mAppl.getSaveParams().mIsWflScrollOver);
        setLocation(mAppl.calcDlgPos(getWidth(), getHeight()));
        // Example: a saved delay of 700 gives 7 - 3 = 4, the index of "700"; selecting it also
        // sets the timer's initial delay through the combo's listener.
        int idx = triggerDelayToTriggerDelayIdx(mAppl.getSaveParams().mTriggerDelay);
        mAutoTriggerDelayComboBox.setSelectedIndex(idx);
    }

    /**
     * Reacts on an action event.
     * @param e action event
     */
    public void actionPerformed(ActionEvent e) {
        Object source;

        // Only the trigger timer is routed here; other action sources are ignored.
        if (e.getSource() instanceof Timer) {
            source = e.getSource();
            if (source.equals(mTriggerTimer)) {
                triggerFunction();
            }
        }
    }

    /**
     * Trigger selected function.
     */
    private void triggerFunction() {
        // Handles four cases by list position: a normal slot triggers its function, the
        // second-to-last entry (Close) only closes the dialog, the last entry (Pause) and slots
        // holding 0 only stop the timer.
        boolean isSecLastEntry, isLastEntry;
        short fncnum;
        boolean isAutoClosing, isSliderDlg, isSetAllFnc, isWheelFnc;
        
        isWheelFnc = false;
        // Both checks rely on fillFuncList() appending Close and Pause as the last two entries;
        // with 5 entries, index 3 is Close and index 4 is Pause.
        isLastEntry = (mSelectedIdx == (mFuncList.getModel().getSize() - 1));
        isSecLastEntry = (mSelectedIdx == (mFuncList.getModel().getSize() - 2));
        if (isSecLastEntry | isLastEntry) {
            fncnum = 0;
        }
        else {
            // Slot lookup is valid because list indexes below the two appended entries match wheel
            // slot indexes one to one.
            fncnum = mDevParsCloned.mKa.mWheelSlot[mSelectedIdx];
        }
        isSliderDlg = false;
        // Function numbers 72 to 74 take the set-all path below, which waits for setAll() before
        // and after the trigger.
        isSetAllFnc = (fncnum >= 72) & (fncnum <= 74);
        /* If AutoClose is checked. */
        isAutoClosing = mCloseCheckBox.isSelected();
        // Stopped before any other step so a repeating timer tick cannot re-enter while the
        // trigger and its waits are running.
        mTriggerTimer.stop();
        // Non-short-circuit | is used on booleans, but neither side has effects, so this is just
        // an OR.
        if ((fncnum > 0) | isSecLastEntry) {
            stopBlinking();
            // For these four numbers the application is told the trigger came from this dialog,
            // and after triggering the method waits for the slider dialog, which also stops
            // formWindowClosed from restoring the wheel pair.
            if (fncnum == 28 | fncnum == 29 | fncnum == 30 | fncnum == 31) {
                isSliderDlg = true;
                mAppl.setIsTriggeredByWfl();
            }
            // Numbers 21 to 27 replace the saved wheel pair and force a close; formWindowClosed
            // then applies that pair through doWheelRadioButAction if it differs from mDevPars.
            if (fncnum == 21) {
                mOldWheelLeft = 14;
                mOldWheelRight = 13;
                isWheelFnc = true;
            }
            if (fncnum == 22) {
                mOldWheelLeft = 16;
                mOldWheelRight = 15;
                isWheelFnc = true;
            }
            if (fncnum == 23) {
                mOldWheelLeft = 18;
                mOldWheelRight = 17;
                isWheelFnc = true;
            }
            if (fncnum == 24) {
                mOldWheelLeft = 20;
                mOldWheelRight = 19;
                isWheelFnc = true;
            }
            if (fncnum == 25) {
                mOldWheelLeft = 32;
                mOldWheelRight = 32;
                isWheelFnc = true;
            }
            if (fncnum == 26) {
                mOldWheelLeft = 33;
                mOldWheelRight = 33;
                isWheelFnc = true;
            }
            if (fncnum == 27) {
                mOldWheelLeft = 34;
                mOldWheelRight = 34;
                isWheelFnc = true;
            }
            try {
                // The Close entry skips the device call entirely and goes straight to the close
                // below.
                if (!isSecLastEntry) {
                    if (isSetAllFnc) {
                        // The sequence here restores the saved wheel settings, then waits until
                        // setAll() has run. mAreWheelSettingsToStore is false during both waits so
                        // that setAll() does not overwrite the saved values with the dialog's own
                        // 32/32 state; a pair that the function brings is still stored. The flag
                        // is set back to true once the trigger is over.
                        mIsSetAllCalled = false;
                        mAppl.doWheelRadioButAction(mOldWheelLeft, mOldWheelRight);
                        mAreWheelSettingsToStore = false;
                        waitForSetAllToBeCalled();
                        mIsSetAllCalled = false;
                    }
                    // Runs for every non-zero slot except Close; the set-all branches around it
                    // only add waits.
                    ScDllWrapper.scTriggerFunction(mDevIdx, fncnum);
                    // Waiting keeps the dialog from closing before the slider dialog reports it is
                    // showing, so formWindowClosed sees it and skips the restore.
                    if (isSliderDlg) {
                        waitForSliderDlgToShow();
                    }
                    if (isSetAllFnc) {
                        waitForSetAllToBeCalled();
                        mIsSetAllCalled = false;
                    }
                }
            } catch (ScEx ex) {
                // A failed or overlong call is only logged; execution still resets the store flag
                // and may still close the dialog.
                System.err.println(mAppl.getTime() + "|WheelFncLauncherDialog.triggerFunction|scTriggerFunction() failed or lasts too long!");
            }
            // Placed after the try so the flag is restored even when the trigger throws.
            mAreWheelSettingsToStore = true;
            // Closing is forced for Close and for the wheel-pair functions, otherwise only when
            // auto-close is checked.
            if (isAutoClosing | isSecLastEntry | isWheelFnc) {
                doClose(RET_OK);
            }
        }
    }

    /**
     * stops blinking and sets flag mIsBlinking to false
     */
    private void stopBlinking() {
        // The flag is cleared before the device call so it is false even if the command fails,
        // letting the next startBlinking() try again.
        try {
            mIsBlinking = false;
            ScDllWrapper.scExecCmd(mDevIdx, "30000");
        } catch (ScEx ex) {
            Logger.getLogger(StdButtonsPanel.class.getName()).log(Level.WARNING, null, ex);
        }
    }

    /**
     * Wait until slider dialog is showing or a timeout has happened.
     */
    private void waitForSliderDlgToShow() {
        int ctr;
        
        ctr = 0;
        /* Wait a while until the slider dialog is shown. */
        try {
            // Polls every 10 ms and gives up after 100 sleeps, about one second, without reporting
            // a timeout.
            while (!mAppl.isSliderDialogShowing()) {
                if (ctr++ < 100) {
                    Thread.sleep(10);
                }
                else {
                    break;
                }
            }
        } catch (InterruptedException ex) {
            Logger.getLogger(WheelFncLauncherDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Wait until setAll() has been called or a timeout has happened.
     */
    private void waitForSetAllToBeCalled() {
        int ctr;
        
        ctr = 0;
        try {
            // Returns as soon as setAll() sets mIsSetAllCalled; the sleeps block the calling
            // thread, so setAll() must run on another thread to end the wait early.
            while (!mIsSetAllCalled) {
                // After 200 sleeps of 10 ms, about two seconds, the wait logs, beeps and returns
                // as if setAll() had run.
                if (ctr++ < 200) {
                    Thread.sleep(10);
                }
                else {
                    System.err.println(mAppl.getTime() + "|WheelFncLauncerDialog.waitForSetAllToBeCalled(): missing call to setAll()!");
                    Toolkit.getDefaultToolkit().beep();
                    break;
                }
            }
        } catch (InterruptedException ex) {
            Logger.getLogger(WheelFncLauncherDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        mFunctionPanel = new JPanel();
        mAutoTriggerDelayPanel = new JPanel();
        mAutoTriggerDelayLabel = new JLabel();
        mAutoTriggerDelayComboBox = new JComboBox();
        mFuncScrollPane = new JScrollPane();
        mFuncList = new JList();
        mScrollOverCheckBox = new JCheckBox();
        mCloseCheckBox = new JCheckBox();
        mButtonPanel = new JPanel();
        mVideoButton = new JButton();
        mHelpButton = new JButton();
        mTriggerButton = new JButton();
        mOkButton = new JButton();

        // Disposing on close makes windowClosed fire, which is where the wheel restore happens.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        ResourceBundle bundle = ResourceBundle.getBundle("vallania/WflDlgBundle"); // NOI18N
        setTitle(bundle.getString("WFL")); // NOI18N
        setMinimumSize(new java.awt.Dimension(170, 300));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });
        getContentPane().setLayout(new GridBagLayout());

        mFunctionPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("FUNCTION"))); // NOI18N
        mFunctionPanel.setLayout(new GridBagLayout());

        mAutoTriggerDelayPanel.setLayout(new GridBagLayout());

        mAutoTriggerDelayLabel.setDisplayedMnemonic('a');
        mAutoTriggerDelayLabel.setLabelFor(mAutoTriggerDelayComboBox);
        mAutoTriggerDelayLabel.setText(bundle.getString("AUTOTRIGGER DELAY/MS:")); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        mAutoTriggerDelayPanel.add(mAutoTriggerDelayLabel, gridBagConstraints);

        mAutoTriggerDelayComboBox.setModel(mAutoTriggerModel);
        mAutoTriggerDelayComboBox.setToolTipText(bundle.getString("THE FUNCTION WILL BE TRIGGERED AUTOMATICALLY AFTER THIS TIME WHEN SELECTED WITH THE WHEEL.")); // NOI18N
        // Fired on every selection, including programmatic setSelectedIndex calls from the
        // constructor and setAll().
        mAutoTriggerDelayComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mAutoTriggerDelayComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        mAutoTriggerDelayPanel.add(mAutoTriggerDelayComboBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        mFunctionPanel.add(mAutoTriggerDelayPanel, gridBagConstraints);

        // Placeholder entries only; fillFuncList() replaces this model on each full setAll().
        mFuncList.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        mFuncList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        mFuncList.setToolTipText(bundle.getString("DOUBLE CLICK HERE TO TRIGGER THE UNDERLYING FUNCTION.")); // NOI18N
        // Only double clicks trigger; single clicks just change the selection.
        mFuncList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mFuncListMouseClicked(evt);
            }
        });
        // Listens on the list only, so Escape closes the dialog only while the list has focus.
        mFuncList.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                mFuncListKeyPressed(evt);
            }
        });
        mFuncScrollPane.setViewportView(mFuncList);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 193;
        gridBagConstraints.ipady = 98;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        mFunctionPanel.add(mFuncScrollPane, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 21;
        gridBagConstraints.ipady = 60;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(mFunctionPanel, gridBagConstraints);

        mScrollOverCheckBox.setText(bundle.getString("SCROLL_OVER")); // NOI18N
        mScrollOverCheckBox.setToolTipText(bundle.getString("CYCLIC_SROLLING_TP")); // NOI18N
        mScrollOverCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mScrollOverCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        getContentPane().add(mScrollOverCheckBox, gridBagConstraints);

        mCloseCheckBox.setMnemonic('o');
        mCloseCheckBox.setText(bundle.getString("CLOSE WHEN FUNCTION IS TRIGGERED")); // NOI18N
        mCloseCheckBox.setToolTipText(bundle.getString("IF CHECKED THE DIALOG WILL BE CLOSED AUTOMATICALLY WHEN THE FUNCTION IS TRIGGERED.")); // NOI18N
        mCloseCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mCloseCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        getContentPane().add(mCloseCheckBox, gridBagConstraints);

        mButtonPanel.setLayout(new GridLayout(1, 4, 5, 0));

        mVideoButton.setMnemonic('v');
        ResourceBundle guiBundle = ResourceBundle.getBundle("vallania/ScGuiBundle"); // NOI18N
        mVideoButton.setText(guiBundle.getString("VIDEO")); // NOI18N
        mVideoButton.setToolTipText(guiBundle.getString("SCHOW_VIDEO")); // NOI18N
        mVideoButton.setMargin(new java.awt.Insets(2, 7, 2, 7));
        mVideoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mVideoButtonActionPerformed(evt);
            }
        });
        mButtonPanel.add(mVideoButton);

        mHelpButton.setMnemonic('h');
        mHelpButton.setText(bundle.getString("HELP")); // NOI18N
        mHelpButton.setToolTipText(bundle.getString("OPENS THE HELP PAGE FOR THIS DIALOG.")); // NOI18N
        mHelpButton.setMargin(new java.awt.Insets(2, 7, 2, 7));
        mHelpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mHelpButtonActionPerformed(evt);
            }
        });
        mButtonPanel.add(mHelpButton);

        // Mnemonic is the first character of a localised string, so it follows the translation.
        mTriggerButton.setMnemonic(bundle.getString("T").charAt(0));
        mTriggerButton.setText(bundle.getString("TRIGGER")); // NOI18N
        mTriggerButton.setToolTipText(bundle.getString("TRIGGER_BUT_TP")); // NOI18N
        mTriggerButton.setMargin(new java.awt.Insets(2, 7, 2, 7));
        mTriggerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mTriggerButtonActionPerformed(evt);
            }
        });
        mButtonPanel.add(mTriggerButton);

        mOkButton.setMnemonic('c');
        mOkButton.setText(bundle.getString("CLOSE")); // NOI18N
        mOkButton.setToolTipText(bundle.getString("LEAVES THE DIALOG.")); // NOI18N
        mOkButton.setMargin(new java.awt.Insets(2, 7, 2, 7));
        mOkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mOkButtonActionPerformed(evt);
            }
        });
        mButtonPanel.add(mOkButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(mButtonPanel, gridBagConstraints);

        pack();
    }//GEN-END:initComponents

    /**
     * <pre>
     * Handle changes of auto-trigger time.</pre>
     * @param evt Event to be handled.
     */
    private void mAutoTriggerDelayComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mAutoTriggerDelayComboBoxActionPerformed
        int triggerDelay;

        // Changing the delay only affects the next start of the timer, because setInitialDelay
        // does not alter a running countdown.
        triggerDelay = triggerDelayIdxToTriggerDelay();
        mTriggerTimer.setInitialDelay(triggerDelay);
        // Selecting the infinite entry stores 1600 here, the value one step past the last number.
        mAppl.getSaveParams().mTriggerDelay = triggerDelay;
    }//GEN-LAST:event_mAutoTriggerDelayComboBoxActionPerformed

    /**
     * Show the help page.
     * @param evt event that caused this action
     */
    private void mHelpButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mHelpButtonActionPerformed
        mAppl.openManual("manual_", "#Wheel_Function_Launcher");
    }//GEN-LAST:event_mHelpButtonActionPerformed

    /**
     * <pre>
     * Applies and saves changes in the dialog.</pre>
     */
    private void applyChanges() {
        int triggerDelay;
        
        triggerDelay = triggerDelayIdxToTriggerDelay();
        mAppl.getSaveParams().mTriggerDelay = triggerDelay;
        mAppl.getSaveParams().mIsWflAutoClosing = mCloseCheckBox.isSelected();
    }

    /**
     * Convert triggerDelayComboBox index to triggerDelay saved in mSaveParams.
     * @return triggerDelay
     */
    private int triggerDelayIdxToTriggerDelay() {
        int triggerBase, triggerIdx;

        // Example: first entry "300" gives base 3; selected index 4 gives (3 + 4) * 100 = 700, and
        // index 13, the infinite entry, gives 1600.
        triggerBase = Integer.parseInt((String) mAutoTriggerDelayComboBox.getModel().getElementAt(0)) / 100;
        triggerIdx = mAutoTriggerDelayComboBox.getSelectedIndex();
        return (triggerBase + triggerIdx) * 100;
    }

    /**
     * Set device parameters.
     */
    private void setDevPars() {
        try {
            ScDllWrapper.scSetDevPars(mDevIdx, mDevPars);
        } catch (ScEx ex) {
            JOptionPane.showMessageDialog(this,  ResourceBundle.getBundle("vallania/WflDlgBundle").getString("*** SETTING PARAMETERS FAILED!"),  ResourceBundle.getBundle("vallania/WflDlgBundle").getString("ERROR"), JOptionPane.ERROR_MESSAGE); // NOI18N
        }
    }

    /**
     * Dialog should be closed.
     * @param evt event that caused this action
     */
    @SuppressWarnings("static-access")
	private void mOkButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mOkButtonActionPerformed
        doClose(RET_OK);
    }//GEN-LAST:event_mOkButtonActionPerformed

    /**
     * Triggers the selected function on a double click.
     * @param evt Event that called this action.
     */
    private void mFuncListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_mFuncListMouseClicked
        // Reads the selection again because the click may differ from the index scrollEntry() last
        // set.
        if (evt.getClickCount() > 1) {
            mSelectedIdx = mFuncList.getSelectedIndex();
            triggerFunction();
        }
    }//GEN-LAST:event_mFuncListMouseClicked

    /**
     * mCloseCheckBox was clicked.
     * @param evt Event that called this action.
     */
    private void mCloseCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mCloseCheckBoxActionPerformed
        // Saved immediately so the setting survives even when the dialog is closed without
        // applyChanges().
        mAppl.getSaveParams().mIsWflAutoClosing =  mCloseCheckBox.isSelected();
    }//GEN-LAST:event_mCloseCheckBoxActionPerformed

    /**
     * If the user closes the dialog.
     * @param evt Event that called this action.
     */
    private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        boolean isWheelChanged;
        // Read before any state changes; while a slider dialog shows, the wheel is left as it is.
        boolean isSliderDlg = mAppl.isSliderDialogShowing();
        
        // Compares the saved pair, which triggerFunction() may have replaced, against the pair in
        // mDevPars.
        isWheelChanged = (mOldWheelLeft != mDevPars.mKa.mWheelLeft) || (mOldWheelRight != mDevPars.mKa.mWheelRight);
        mTriggerTimer.stop();
        stopBlinking();
        // Non-short-circuit & on booleans; none of the operands has effects, so this is a plain
        // AND.
        if (!isSliderDlg & !mIsClosedEventBlocked & isWheelChanged) {
            // The restoring flag brackets only the doWheelRadioButAction call, so the application
            // can tell this change from a user change.
            mAppl.setIsRestoringWheelSettings(true);
            // Set before the wheel change so the setAll() that may follow it is skipped instead of
            // re-saving the pair and switching back to 32/32.
            mIsBlocked = true;
            mAppl.doWheelRadioButAction(mOldWheelLeft, mOldWheelRight);
            mAppl.setIsRestoringWheelSettings(false);
        }
        // Set even when no restore ran, so any further windowClosed for this session does nothing.
        mIsClosedEventBlocked = true;
    }//GEN-LAST:event_formWindowClosed

    /**
     * On activation.
     * @param evt Event that called this action.
     */
    private void formWindowActivated(WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
    }//GEN-LAST:event_formWindowActivated

    /**
     * Display video.
     * @param evt Event that called this action.
     */
    private void mVideoButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mVideoButtonActionPerformed
        mAppl.openVideo("WFL");
    }//GEN-LAST:event_mVideoButtonActionPerformed

    /**
     * User pressed the "Trigger"-button.
     * @param evt Event that called this action.
     */
    private void mTriggerButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mTriggerButtonActionPerformed
        // If nothing is selected this stores -1, which matches neither last entry and would be
        // used as a slot index.
        mSelectedIdx = mFuncList.getSelectedIndex();
        triggerFunction();
    }//GEN-LAST:event_mTriggerButtonActionPerformed

    /**
     * Save change of mScrollOverCheckBox.
     * @param evt Event that called this action.
     */
    private void mScrollOverCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mScrollOverCheckBoxActionPerformed
        mAppl.getSaveParams().mIsWflScrollOver = mScrollOverCheckBox.isSelected();
    }//GEN-LAST:event_mScrollOverCheckBoxActionPerformed

    /**
     * If ESC was hit the dialog will be closed.
     * @param evt Event that called this action.
     */
    private void mFuncListKeyPressed(KeyEvent evt) {//GEN-FIRST:event_mFuncListKeyPressed
        // Escape closes the same way as the Close button, with the wheel restore in
        // formWindowClosed.
        if (evt.getKeyCode() == evt.VK_ESCAPE) {
            doClose(RET_OK);
        }
    }//GEN-LAST:event_mFuncListKeyPressed


    /**
     * Closes the dialog.
     */
    private void doClose(int retStatus) {
        // The return status is accepted for symmetry with RET_OK/RET_CANCEL but not stored.
        setVisible(false);
        dispose();
    }

    /**
     * Pass all parameters to this modal dialog at once. 
     * @param devPars
     * @param devIdx
     * @param darkMode
     * @param triggerDelay
     */
    public void setAll(ScDevPars devPars, int devIdx, String darkMode, int triggerDelay) {
        int idx;
        
        // A blocked call consumes the block and changes nothing, not even mIsSetAllCalled, so a
        // waiting trigger keeps waiting.
        if (mIsBlocked) {
            mIsBlocked = false;
        }
        else {
            // Computed first from the argument; the combo selection using it comes after the timer
            // delay is set, and the combo listener then sets the same delay again.
            idx = triggerDelayToTriggerDelayIdx(triggerDelay);
            // Re-arms the close handler for this new session.
            mIsClosedEventBlocked = false;
            mIsBlinking = false;
            setTitle("Wheel Function Launcher");
            // A negative device index keeps the previous parameters and index, so the list is
            // rebuilt from the earlier clone.
            if (devIdx >= 0) {
                mDevPars = devPars;
                mDevParsCloned = mDevPars.clone();
                mDevIdx = devIdx;
            }
            // Example: with mAreWheelSettingsToStore false and an incoming 32/32 pair nothing is
            // saved, but an incoming 14/13 pair is saved.
            if (mAreWheelSettingsToStore || (devPars.mKa.mWheelLeft != 32) || (devPars.mKa.mWheelRight != 32)) {
                mOldWheelLeft = devPars.mKa.mWheelLeft;
                mOldWheelRight = devPars.mKa.mWheelRight;
            }
            // Tests mDevPars, which equals devPars unless devIdx was negative; mIsBlocked is set
            // before the switch so its own setAll() echo is ignored.
            if ((mDevPars.mKa.mWheelLeft != 32) || (mDevPars.mKa.mWheelRight != 32)) {
                mIsBlocked = true;
                mAppl.doWheelRadioButAction((short) 32, (short) 32);
            }
            mTriggerTimer.setInitialDelay(triggerDelay);
            mAutoTriggerDelayComboBox.setSelectedIndex(idx);
            mCloseCheckBox.setSelected(mAppl.getSaveParams().mIsWflAutoClosing);
            // Rebuilt each time because the slot contents may have changed in the new parameters.
            fillFuncList();
            // Keeps the previous position; if the new list is shorter, JList ignores an
            // out-of-range index and nothing is selected.
            mFuncList.setSelectedIndex(mSelectedIdx);
            // Enter in the dialog then presses Trigger.
            getRootPane().setDefaultButton(mTriggerButton);
            // Set last, after the list and controls are ready, so a waiting triggerFunction()
            // resumes only on a fully applied state.
            mIsSetAllCalled = true;
        }
    }
    
    /**
     * @param triggerDelay
     * @return mAutoTriggerDelayComboBox index of triggerDelay
     */
    private int triggerDelayToTriggerDelayIdx(int triggerDelay) {
        int delay, triggerBase;
        
        // Integer division drops any remainder: 750 maps like 700 to index 4, and values below the
        // first entry give negative indexes.
        delay = triggerDelay / 100;
        triggerBase = Integer.parseInt((String) mAutoTriggerDelayComboBox.getModel().getElementAt(0)) / 100;
        return delay - triggerBase;
    }
    
    /**
     * <pre>
     * Fill function list with the functions of the wheel slots, followed by
     * the close and pause entries.
     * </pre>
     */
    private void fillFuncList() {
        short fncnum;
        int i, idx;
        String wflStr, inactivStr, fncStr;
        
        DefaultListModel model = new DefaultListModel();
        inactivStr = ResourceBundle.getBundle("vallania/KeysDlgBundle").getString("--Inactive--"); // NOI18N
        ArrayList<MenuItem> tree = new ArrayList<MenuItem>();
        KeysOkCancelDialog.fillSuppApplTree(mAppl, this, false, tree);
        // Only the first 28 slots are read; each produces exactly one entry, keeping list and slot
        // indexes aligned.
        for (idx = 0; idx < 28; idx++) {
            fncnum = mDevParsCloned.mKa.mWheelSlot[idx];
            // Numbers below 140 index the device's own function table; others index the tree of
            // supplementary application items filled just above.
            if (fncnum < 140) {
                fncStr = mDevParsCloned.mFuncList[fncnum].mName;
                // Names of two characters or fewer are shown as stored; longer names are
                // translated if the bundle has them and kept as is otherwise.
                if (fncStr.length() > 2) {
                    try {
                        fncStr = ResourceBundle.getBundle("vallania/KeysDlgBundle").getString(fncStr);
                    } catch (MissingResourceException ex) {
                    }
                }
            }
            else {
                // Example: slot value 142 reads tree entry 2; if the tree has fewer entries, the
                // "unknown" text is shown.
                i = fncnum - 140;
                try {
                    fncStr = tree.get(i).mName;
                } catch (IndexOutOfBoundsException ex) {
                    fncStr = ResourceBundle.getBundle("vallania/KeysDlgBundle").getString("unknown"); // NOI18N
                }
            }
            model.addElement(fncStr);
        }
        // Scans from the end for the last entry that is not the inactive text; if every entry is
        // inactive the loop ends at -1.
        i = model.getSize() - 1;
        for (idx = i; idx >= 0; idx--) {
            wflStr = (String) model.get(idx);
            if (wflStr.equals(inactivStr) == false) {
                break;
            }
        }
        // DefaultListModel.removeRange removes both ends inclusive, so idx + 1 through i are the
        // trailing inactive entries; with all 28 inactive, everything is removed.
        if (idx < i) { /* Remove empty entries from the end of the list. */
            model.removeRange(idx + 1, i);
        }
        // These two entries must stay last and in this order, because triggerFunction() recognises
        // Close and Pause by position.
        model.addElement(ResourceBundle.getBundle("vallania/WflDlgBundle").getString("CLOSE")); // NOI18N
        model.addElement("Pause");
        mFuncList.removeAll();
        mFuncList.setModel(model);
    }

    /**
     * Checks whether auto-trigger is used or not.
     * @return false if auto-trigger has been set off.
     */
    public boolean isAutoTriggerOn() {
        boolean autoTriggerOn;
        int lastEntryIdx;

        // The last combo entry is the infinite delay, so selecting it disables the timer in
        // scrollEntry().
        lastEntryIdx = mAutoTriggerDelayComboBox.getItemCount();
        if (mAutoTriggerDelayComboBox.getSelectedIndex() == (lastEntryIdx - 1)) {
            autoTriggerOn = false;
        }
        else {
            autoTriggerOn = true;
        }
        return autoTriggerOn;
    }

    /**
     * Scroll to the next or previous entry in the list box and start timer.
     * @param upPar  Number of entries to move up.
     */
    public void scrollEntry(int upPar) {
        int size, newIdx;
        boolean scrollOver;
        
        // Positive upPar moves toward the top; with no selection the start index is -1.
        newIdx = mFuncList.getSelectedIndex() - upPar;
        size = mFuncList.getModel().getSize() - 1;
        scrollOver = mScrollOverCheckBox.isSelected();
        mTriggerTimer.stop();
        // Blinking starts on every scroll, even when auto-trigger is off.
        startBlinking(mDevIdx);
        // Example: 5 entries, index 0 and upPar 1 gives -1, which becomes 4 with scroll-over and 0
        // without.
        if (newIdx < 0) {
            if (scrollOver) {
                newIdx = size;
            } else {
                newIdx = 0;
            }
        }
        // Example: 5 entries, index 4 and upPar -1 gives 5, which becomes 0 with scroll-over and 4
        // without.
        if (newIdx > size) {
            if (scrollOver) {
                newIdx = 0;
            } else {
                newIdx = size;
            }
        }
        mSelectedIdx = newIdx;
        mFuncList.setSelectedIndex(mSelectedIdx);
        // A failure to scroll the entry into view is only logged, so the selection and timer steps
        // still run.
        try {
            mFuncList.ensureIndexIsVisible(mSelectedIdx);
        } catch (Exception e) {
            System.err.println(mAppl.getTime() + "|WheelFncLauncerDialog.scrollEntry|" + e);
        }
        repaint();
        // The timer always starts from a stop, so each wheel step gives the full delay before
        // triggering.
        if (isAutoTriggerOn()) {
            mTriggerTimer.start();
        }
    }

    /**
     * Starts blinking and sets flag mIsBlinking to true.
     * @param devIdx device index
     */
    public void startBlinking(int devIdx) {
        try {
            // The flag is set only after the command succeeds; if it throws, the next call sends
            // the command again.
            if (!mIsBlinking) {
                ScDllWrapper.scExecCmd(devIdx, "3-001");
            }
            mIsBlinking = true;
        } catch (ScEx ex) {
            Logger.getLogger(StdButtonsPanel.class.getName()).log(Level.WARNING, null, ex);
        }
    }
}
