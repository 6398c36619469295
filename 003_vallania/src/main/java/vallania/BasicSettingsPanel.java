/*
 * Shows and edits one device's basic settings in two Swing layouts that can be swapped with
 * toggleBasicSettingsPanelDesign. One layout has a sensitivity slider and five combo boxes; the
 * other has checkboxes, four sliders and a group of wheel radio buttons. setDevPars loads an
 * ScDevPars object into both layouts. Each later user change is sent through ScDllWrapper for
 * device mDevIdx and mirrored into that same ScDevPars object. The mIsToBlock flag stops the
 * slider, checkbox and combo handlers from writing while the code itself sets component values.
 * setApp and setDevIdx must run before setDevPars, because setDevPars calls mApp and the handlers
 * use mDevIdx and mDevPars.
 */
package vallania;

import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScOneBoolean;
import de.spacecontrol.sc.dllwrapper.ScOneInt;
import de.spacecontrol.sc.dllwrapper.ScThreeInts;
import de.spacecontrol.sc.dllwrapper.ScTwoInts;

import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Provides the components <code>ComboBoxPanel</code> and <code>OldDesignPanel</code>.
 * <code>ComboBoxPanel</code> contains components that require less space and 
 * <code>OldDesignPanel</code> contains checkboxes and sliders. You can toggle 
 * between both panels with {@link #toggleBasicSettingsPanelDesign()}.
 */

public class BasicSettingsPanel extends JPanel
{
    /**
     * The combo items are read from BscSetBundle in the default locale when the panel is built.
     * Index 0 and index 1 are the values the rotation-center handler turns into mRotCenterMode 1
     * and 0.
     */
    private String[] mRotCntrList = { ResourceBundle.getBundle(
            "vallania.BscSetBundle").getString("FOCAL_POINT"),
    ResourceBundle.getBundle("vallania.BscSetBundle").getString("ORIGIN") };

    /**
     * Index 1 is the entry mMoveModeComboBoxActionPerformed treats as isCam. getMoveModeIdx
     * returns it for interpreted move modes 2 and 3.
     */
    private String[] mMoveModeList = { ResourceBundle.getBundle(
            "vallania.BscSetBundle").getString("SCENE"),
    ResourceBundle.getBundle("vallania.BscSetBundle").getString("CAMERA") };

    /**
     * The entries must stay in the same order as WheelMode. getWheelControlIdx returns an enum
     * ordinal as the combo index, and mWheelComboBoxActionPerformed turns the index back into a
     * WheelMode with values()[index]. A string added here without a matching constant would shift
     * every mapping after it.
     */
    private String[] mWheelCtrlList = { ResourceBundle.getBundle(
            "vallania.BscSetBundle").getString("SENS_WFL"),
    ResourceBundle.getBundle("vallania.BscSetBundle").getString("WFL"),
    ResourceBundle.getBundle("vallania.BscSetBundle").getString(
            "WHEEL_GESTURES"),
    ResourceBundle.getBundle("vallania.BscSetBundle").getString("SENSITIVITY"),
    ResourceBundle.getBundle("vallania.BscSetBundle").getString("FUNCTION_KEYS"),
    ResourceBundle.getBundle("vallania.BscSetBundle").getString("LCD_BRIGHTNESS"),
    ResourceBundle.getBundle("vallania.BscSetBundle").getString("LED_BRIGHTNESS"),
    ResourceBundle.getBundle("vallania.BscSetBundle").getString("USERDEFINED"),
    // Name of inactive mode comes from the keys dialog bundle.
    ResourceBundle.getBundle("vallania.KeysDlgBundle").getString("--Inactive--") };
    
    /**
     * Ordinals 0 to 8 double as wheel combo indexes. For example, WHEEL_GESTURES has ordinal 2 and
     * so selects the third string. USERDEFINED is what getWheelControlIdx returns for any wheel
     * pair it does not list, and it has no pair of its own to write.
     */
    enum WheelMode { SENS_WFL, WFL, WHEEL_GESTURES, SENSITIVITY, 
        FUNCTION_KEYS, LCD_BRIGHTNESS, LED_BRIGHTNESS, USERDEFINED, INACTIVE }

    /**
     * get2dModeIdx picks index 0 when any of the A, B and C flags in mAs is set, and index 1 when
     * none are. The handler sends rotation on for index 0.
     */
    private String[] m2dModeList = { ResourceBundle.getBundle(
            "vallania.BscSetBundle").getString("OFF"),
    ResourceBundle.getBundle("vallania.BscSetBundle").getString("ON_(2D)") };

    /**
     * Index 1 stands for mBs.mIsDom being true, both in getDomModeIdx and in
     * mDomModeComboBoxActionPerformed.
     */
    private String[] mDomModeList = { ResourceBundle.getBundle(
            "vallania.BscSetBundle").getString("OFF"),
    ResourceBundle.getBundle("vallania.BscSetBundle").getString("ON_(DOM)") };

    /**
     * Each model is built from its array, so the combo box lists the strings in array order and
     * getSelectedIndex returns positions in that array.
     */
    private DefaultComboBoxModel mRotCntrModel = new DefaultComboBoxModel(mRotCntrList);

    private DefaultComboBoxModel mMoveModeModel = new DefaultComboBoxModel(mMoveModeList);

    private DefaultComboBoxModel mWheelCtrlModel = new DefaultComboBoxModel(mWheelCtrlList);

    private DefaultComboBoxModel m2dModeModel = new DefaultComboBoxModel(m2dModeList);

    private DefaultComboBoxModel mDomModeModel = new DefaultComboBoxModel(mDomModeList);

    /**
     * The move-mode helpers, slider dialog updates, grid visibility and wheel graphic flash all go
     * through this object. It must be set with setApp before setDevPars runs.
     */
    ScGui           mApp;
    /**
     * Passed unchanged to every ScDllWrapper call; it is not checked here.
     */
    int             mDevIdx;
    /**
     * The object given to setDevPars is stored by reference. Handlers change its fields in place
     * and pass it to scSetDevPars or mApp.moveSliderDlgSlider, so the caller's object sees every
     * change.
     */
    ScDevPars       mDevPars;
    /**
     * While true, the slider, checkbox and combo handlers return before touching the device. The
     * radio-button path through doWheelRadioButAction does not check this flag.
     */
    boolean         mIsToBlock;

    /**
     * Hides only the LED label and slider; the LED wheel radio button stays visible.
     * hideLcdSlider, by contrast, also hides its radio button.
     */
    public void hideLedSlider()
    {
    	mBrghtBlueLabel.setVisible(false);
    	mBrghtBlueSlider.setVisible(false);
    }
    
    /**
     * Hides the whole LCD row of the checkbox-and-slider layout, including its wheel radio button.
     * The LCD entry in the wheel combo box is not affected.
     */
    public void hideLcdSlider()
    {
    	mBrghtDsplLabel.setVisible(false);
    	mBrghtDsplSlider.setVisible(false);
    	mLcdRadioButton.setVisible(false);
    }
    
    /**
     * Hides only the label; the WFL radio button beside it stays visible. showHideWflRadioButton
     * toggles both.
     */
    public void hideWflLabel()
    {
    	mWflLabel.setVisible(false);
    }
    
    /**
     * Only the display changes. setSelected fires no ActionEvent, so mTraCheckBoxActionPerformed
     * does not run and neither the device nor mDevPars is updated. The same holds for the next two
     * setters.
     */
    public void setTraCheckbox(boolean sel)
    {
    	mTraCheckBox.setSelected(sel);
    }
    
    public void setRotCheckbox(boolean sel)
    {
    	mRotCheckBox.setSelected(sel);
    }
    
    public void setDomCheckbox(boolean sel)
    {
    	mDomCheckBox.setSelected(sel);
    }
    
    /**
     * A changed slider value fires a ChangeEvent. Unless mIsToBlock is true, the handler then
     * sends the value to the device, updates mDevPars and notifies mApp. Setting the slider to its
     * current value fires nothing. setThreshSlider behaves the same way.
     */
    public void setSensSlider(int value)
    {
    	mSensSlider.setValue(value);
    }
    
    public void setThreshSlider(int value)
    {
    	mThreshSlider.setValue(value);
    }
    
    
    
    /**
     * Must come before setDevPars, whose index helpers call mApp.interpretMoveMode.
     */
    public void setApp( ScGui a ) 
    { 
        mApp = a; 
    }
    
    
    /**
     * Only stores the index; the components are not reloaded. Call setDevPars afterwards to show
     * the new device's values.
     */
    public void setDevIdx( int i ) 
    { 
        mDevIdx = i; 
    }
    
    
    /** Creates new form BasicSettingsPanel */
    public BasicSettingsPanel() 
    {
        // Builds both layouts, then hides the dummy radio button, which exists only so that
        // setDevPars can clear the wheel button group.
        initComponents();
        mDummyRadioButton.setVisible(false);
        // Only the combo layout is visible at first; each toggleBasicSettingsPanelDesign call
        // swaps which panel is shown.
        mOldDesignPanel.setVisible(false);
        // No ScDevPars is loaded yet. The flag keeps the slider, checkbox and combo handlers away
        // from the still-null mDevPars until setDevPars clears it.
        mIsToBlock = true;
    }
    
    
    /**
     * Copies the given parameters into both layouts while blocked, then unblocks. From then on,
     * mDevPars is the object every handler edits and writes.
     */
    public void setDevPars( ScDevPars devPars )
    {
        // The indexes are computed before blocking starts and before mDevPars is replaced. They
        // depend only on the argument and on mApp.interpretMoveMode. A null argument fails here
        // and leaves the panel's state unchanged.
        final int rotCenter = getRotCenterIdx(devPars);
        final int moveMode = getMoveModeIdx(devPars);
        final int wheelCtrl = getWheelControlIdx(devPars);
        final int mode2D = get2dModeIdx(devPars);
        final int modeDom = getDomModeIdx(devPars);
        
        // Setting slider values and combo indexes below fires their listeners. With the flag on,
        // the listeners return early instead of sending each value back to the device.
        mIsToBlock = true; //start blocking
        mDevPars = devPars;
        // Both sensitivity sliders show mTraSens. mRotSens is not shown, although the slider
        // handlers write the same value into both fields.
        mSensSlider1.setValue(mDevPars.mBs.mTraSens); 		//new design
        mRotCenterComboBox.setSelectedIndex(rotCenter); 	//new design
        mMoveModeComboBox.setSelectedIndex(moveMode);	  	//new design      
        mWheelComboBox.setSelectedIndex(wheelCtrl); 		//new design
        m2dModeComboBox.setSelectedIndex(mode2D); 			//new design
        mDomModeComboBox.setSelectedIndex(modeDom); 		//new design
        
        // A checkbox shows as checked if any of its three axis flags is set. For example, mIsX
        // true with mIsY and mIsZ false shows checked; a later click then sets all three flags to
        // one value.
        mTraCheckBox.setSelected(devPars.mAs.mIsX || devPars.mAs.mIsY || devPars.mAs.mIsZ);
        mRotCheckBox.setSelected(devPars.mAs.mIsA || devPars.mAs.mIsB || devPars.mAs.mIsC);
        mDomCheckBox.setSelected(devPars.mBs.mIsDom);
        mSensSlider.setValue(devPars.mBs.mTraSens);
        mThreshSlider.setValue(devPars.mBs.mNullRadius);
        mBrghtBlueSlider.setValue(devPars.mBs.mBrightnessBlue);
        mBrghtDsplSlider.setValue(devPars.mBs.mBrightnessDspl);
    
        // Select the hidden dummy button to clear the wheel button group.
        mDummyRadioButton.setSelected(true);
        // A ButtonGroup member cannot be cleared with setSelected(false), so once the dummy is
        // selected each false call below does nothing. The tested pairs differ from one another,
        // so at most one test is true. Pairs not listed here, such as 28/32 or 0/0, leave no
        // visible button selected.
        boolean tst = (devPars.mKa.mWheelLeft == 14) && (devPars.mKa.mWheelRight == 13);
        mSensRadioButton.setSelected(tst);
        tst = (devPars.mKa.mWheelLeft == 16) && (devPars.mKa.mWheelRight == 15);
        mThreshRadioButton.setSelected(tst);
        tst = (devPars.mKa.mWheelLeft == 20) && (devPars.mKa.mWheelRight == 19);
        mLedRadioButton.setSelected(tst);
        tst = (devPars.mKa.mWheelLeft == 18) && (devPars.mKa.mWheelRight == 17);
        mLcdRadioButton.setSelected(tst);
        tst = (devPars.mKa.mWheelLeft == 32) && (devPars.mKa.mWheelRight == 32);
        mWflRadioButton.setSelected(tst);
        // The flag is cleared only on this normal path. If a setter above throws, the flag stays
        // true and the handlers keep ignoring input.
        mIsToBlock = false; // end blocking
    }

    /**
     * Returns the rotation center combo box index for the move mode of the
     * given parameters.
     * 
     * @param devPars - device parameters holding mAs.mMoveMode.
     * @return 1 if the interpreted move mode is 1 or 2, otherwise 0.
     */

    private int getRotCenterIdx(ScDevPars devPars) {
        int rotCenterIdx = 0;
        // Interpreted modes 0 and 3 give index 0; modes 1 and 2 give index 1. Combined with
        // getMoveModeIdx, the four modes map to (rotation center, move mode) pairs: 0→(0,0),
        // 1→(1,0), 2→(1,1), 3→(0,1). Any other value gives 0 in both.
        final int moveMode = getMoveModeId(devPars.mAs.mMoveMode);

        if (moveMode == 1 || moveMode == 2) {
            rotCenterIdx = 1;
        }

        return rotCenterIdx;
    }
    
    
    /**
     * Passes the raw mAs.mMoveMode value through mApp.interpretMoveMode and returns only its last
     * output. mApp must already be set.
     */
    private int getMoveModeId(int apiMoveMode) {
        
        //interpretMoveMode() produces int valued results and booleans.
        //Only the last output, 'moveModeOut', is used here.
        final ScOneInt moveModeOut = new ScOneInt();
        // One int holder and one boolean holder fill several output slots. Their contents are
        // overwritten and never read, so sharing them loses nothing this method uses.
        final ScOneInt dummyInt = new ScOneInt();
        final ScOneBoolean dummyBool = new ScOneBoolean();
        
        mApp.interpretMoveMode(apiMoveMode, dummyInt, dummyInt, dummyInt, dummyBool,
                dummyBool, moveModeOut);

       return moveModeOut.mVal;
    }
    

    /**
     * Returns the move mode combo box index for the move mode of the
     * given parameters.
     * 
     * @param devPars - device parameters holding mAs.mMoveMode.
     * @return 1 if the interpreted move mode is 2 or 3, otherwise 0.
     */

    private int getMoveModeIdx(ScDevPars devPars) {
        int moveModeIdx = 0;
        // Example: an interpreted move mode of 3 gives index 1 here but 0 from getRotCenterIdx.
        final int moveMode = getMoveModeId(devPars.mAs.mMoveMode);

        if (moveMode == 2 || moveMode == 3) {
            moveModeIdx = 1;
        }

        return moveModeIdx;
    }

    
    /**
     * Maps the pair mKa.mWheelLeft / mKa.mWheelRight to a WheelMode ordinal, which is also the
     * wheel combo index. The pairs are distinct, so the first match decides. Any pair not listed
     * falls through to USERDEFINED, ordinal 7; for example, 16/15, which the threshold radio
     * button writes.
     */
    private int getWheelControlIdx(ScDevPars devPars) {
     
        WheelMode wheelCtrlIdx;
        
        if ((devPars.mKa.mWheelLeft == 28) && (devPars.mKa.mWheelRight == 32)) {
            wheelCtrlIdx = WheelMode.SENS_WFL;
            }
        else if ((devPars.mKa.mWheelLeft == 32) && (devPars.mKa.mWheelRight == 32)) {
            wheelCtrlIdx = WheelMode.WFL;
        }
        else if ((devPars.mKa.mWheelLeft == 33) && (devPars.mKa.mWheelRight == 33)) {
            wheelCtrlIdx = WheelMode.WHEEL_GESTURES;
        }
        else if ((devPars.mKa.mWheelLeft == 14) && (devPars.mKa.mWheelRight == 13)) {
            wheelCtrlIdx = WheelMode.SENSITIVITY;
        }
        else if ((devPars.mKa.mWheelLeft == 34) && (devPars.mKa.mWheelRight == 34)) {
            wheelCtrlIdx = WheelMode.FUNCTION_KEYS;
        }
        else if ((devPars.mKa.mWheelLeft == 18) && (devPars.mKa.mWheelRight == 17)) {
            wheelCtrlIdx = WheelMode.LCD_BRIGHTNESS;
        }
        else if ((devPars.mKa.mWheelLeft == 20) && (devPars.mKa.mWheelRight == 19)) {
            wheelCtrlIdx = WheelMode.LED_BRIGHTNESS;
        }
        else if ((devPars.mKa.mWheelLeft == 0) && (devPars.mKa.mWheelRight == 0)) {
            wheelCtrlIdx = WheelMode.INACTIVE;
        }
        else {
            wheelCtrlIdx = WheelMode.USERDEFINED;
        }

        // Example: left 14 and right 13 give SENSITIVITY, ordinal 3, which selects the fourth
        // string in mWheelCtrlList.
        return wheelCtrlIdx.ordinal();
    }

    
	/**
	 * Returns 1 only when mIsA, mIsB and mIsC are all false; any one of them true gives 0. This is
	 * the inverse of mRotCheckBox, which setDevPars checks when any of them is set.
	 */
	private int get2dModeIdx(ScDevPars devPars) {
	   int index = 0;
	   
	   if ( ! ( devPars.mAs.mIsA || devPars.mAs.mIsB || devPars.mAs.mIsC ))
	       index = 1;
	   
	   return index;
	}

	/**
	 * Index 1 is the second entry of mDomModeList.
	 */
	private int getDomModeIdx(ScDevPars devPars) {
	    return devPars.mBs.mIsDom ? 1 : 0;
	}
	
	/**
	 * Syncs the settings of the combo box design and the checkbox and slider design.
	 */
    public void setAll( 
            boolean isT, boolean isR, boolean isDom,
            int sens, int thresh, int ledsCtl, int disCtl,
            boolean isToBlockSt
            )
    {
   	
    	// The caller decides whether the updates below reach the device. With isToBlockSt false,
    	// sliders whose value changes and the dom combo box fire their handlers and write to the
    	// device. The checkbox setSelected calls fire no ActionEvent, so they only change the
    	// display.
    	mIsToBlock = isToBlockSt;
    	
    	//new components
    	mSensSlider1.setValue(sens);
    	// Only the sensitivity and dom controls of the combo layout are synced. The
    	// rotation-center, move-mode, wheel and 2D boxes keep their current selection, even if isR
    	// differs from what the 2D box shows.
    	mDomModeComboBox.setSelectedIndex(isDom ? 1 : 0);
        
        //standard components
        mTraCheckBox.setSelected(isT);
        mRotCheckBox.setSelected(isR);
        mDomCheckBox.setSelected(isDom);
        // mSensSlider1 received the same value above, so both sensitivity sliders now show sens.
        mSensSlider.setValue(sens);
        mThreshSlider.setValue(thresh);
        mBrghtBlueSlider.setValue(ledsCtl);
        mBrghtDsplSlider.setValue(disCtl);
        
        // The flag ends false whatever it was before the call, so a caller that had blocking on
        // finds it cleared.
        mIsToBlock = false;
    }
        

    /**
     * Hide the wheel control combo box and the wheel control radio buttons.
     */
    public void hideWheelCtrls()
    {
    	//new components
    	mWheelControlLabel.setVisible(false);
    	// Hides the wheel controls of both layouts at once. mWflLabel is not hidden here;
    	// hideWflLabel does that.
    	mWheelComboBox.setVisible(false);
    	
    	//old components
    	mWheelLabel.setVisible(false); 
    	mSensRadioButton.setVisible(false);
    	mThreshRadioButton.setVisible(false);
    	mLedRadioButton.setVisible(false);
    	mLcdRadioButton.setVisible(false);
    	mWflRadioButton.setVisible(false);
    }
    
    /**
     * Toggles visibility of the WFL label and radio button.
     * @param show hide or show elements.
     */
    public void showHideWflRadioButton(boolean show)
    {
        mWflLabel.setVisible(show);
        mWflRadioButton.setVisible(show);
        // When hiding, doClick fires mSensRadioButton's action handler, which writes the 14/13
        // wheel pair through doWheelRadioButAction; mDevPars and mApp must therefore be set.
        // Showing does not change the selection.
        if(!show){
            mSensRadioButton.doClick();
            }
    }
        

    /**
     * Switch <code>BasicSettingsPanel</code> between:
     * <li> mNewDesignPanel: comboboxes
     * <li> mOldDesignPanel: checkboxes & sliders
     */
    public void toggleBasicSettingsPanelDesign()
    {
    	// The two panels are set to opposite visibility, so starting from the constructor state
    	// each call swaps them. Both layouts exist all the time, so their components keep their
    	// values across swaps.
    	boolean isVis = mNewDesignPanel.isVisible();
    	mNewDesignPanel.setVisible(!isVis);
    	mOldDesignPanel.setVisible(isVis);
    }
    
  
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Creates every component first, then lays them out with GridBagLayout. The combo layout
        // goes into mNewDesignPanel and the checkbox-and-slider layout into mOldDesignPanel, both
        // inside this panel.
        mWheelButtonGroup = new javax.swing.ButtonGroup();
        mNewDesignPanel = new javax.swing.JPanel();
        mComboBoxPanel = new javax.swing.JPanel();
        mSensitivityLabel = new javax.swing.JLabel();
        mSensSlider1 = new javax.swing.JSlider();
        mRotCenterLabel = new javax.swing.JLabel();
        mRotCenterComboBox = new javax.swing.JComboBox<>();
        mMoveModeLabel = new javax.swing.JLabel();
        mMoveModeComboBox = new javax.swing.JComboBox<>();
        mWheelControlLabel = new javax.swing.JLabel();
        mWheelComboBox = new javax.swing.JComboBox<>();
        m2dModeLabel = new javax.swing.JLabel();
        m2dModeComboBox = new javax.swing.JComboBox<>();
        mDomModeLabel = new javax.swing.JLabel();
        mDomModeComboBox = new javax.swing.JComboBox<>();
        mOldDesignPanel = new javax.swing.JPanel();
        mTraDataPanel = new javax.swing.JPanel();
        mTraCheckBox = new javax.swing.JCheckBox();
        mRotCheckBox = new javax.swing.JCheckBox();
        mDomCheckBox = new javax.swing.JCheckBox();
        mSeparator = new javax.swing.JSeparator();
        mSensPanel = new javax.swing.JPanel();
        mDummyRadioButton = new javax.swing.JRadioButton();
        mSensLabel = new javax.swing.JLabel();
        mSensSlider = new javax.swing.JSlider();
        mThreshLabel = new javax.swing.JLabel();
        mThreshSlider = new javax.swing.JSlider();
        mBrghtBlueLabel = new javax.swing.JLabel();
        mBrghtBlueSlider = new javax.swing.JSlider();
        mBrghtDsplLabel = new javax.swing.JLabel();
        mBrghtDsplSlider = new javax.swing.JSlider();
        mSensRadioButton = new javax.swing.JRadioButton();
        mThreshRadioButton = new javax.swing.JRadioButton();
        mLedRadioButton = new javax.swing.JRadioButton();
        mLcdRadioButton = new javax.swing.JRadioButton();
        mWflRadioButton = new javax.swing.JRadioButton();
        mWheelLabel = new javax.swing.JLabel();
        mWflLabel = new javax.swing.JLabel();

        ResourceBundle bundle = java.util.ResourceBundle.getBundle("vallania/BscSetBundle");
        setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("BASIC_SETTINGS"))); // NOI18N
        setLayout(new java.awt.GridBagLayout());

        mNewDesignPanel.setLayout(new java.awt.GridBagLayout());

        mComboBoxPanel.setLayout(new java.awt.GridBagLayout());

        // The mnemonic is the first character of a bundle string, so it follows the locale rather
        // than the label text.
        mSensitivityLabel.setDisplayedMnemonic(java.util.ResourceBundle.getBundle("vallania/BscSetBundle").getString("s").charAt(0));
        mSensitivityLabel.setLabelFor(mSensSlider1);
        mSensitivityLabel.setText(bundle.getString("SENSITIVITY:")); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        mComboBoxPanel.add(mSensitivityLabel, gridBagConstraints);

        // The range is 0 to 15, since JSlider's default minimum is 0, with snapping to steps of 1.
        // So sensitivity values sent to scSetSens stay within 0–15. The other three sliders use
        // the same range.
        mSensSlider1.setMajorTickSpacing(5);
        mSensSlider1.setMaximum(15);
        mSensSlider1.setMinorTickSpacing(1);
        mSensSlider1.setPaintTicks(true);
        mSensSlider1.setSnapToTicks(true);
        mSensSlider1.setToolTipText(bundle.getString("A HIGHER VALUE CAUSES MORE SPEED IN MOVEMENTS.")); // NOI18N
        // The starting value is set before the listener is added, so it fires no handler;
        // setDevPars later replaces it.
        mSensSlider1.setValue(9);
        mSensSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mSensSlider1StateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mComboBoxPanel.add(mSensSlider1, gridBagConstraints);

        mRotCenterLabel.setDisplayedMnemonic(java.util.ResourceBundle.getBundle("vallania/BscSetBundle").getString("r").charAt(0));
        mRotCenterLabel.setLabelFor(mRotCenterComboBox);
        mRotCenterLabel.setText(bundle.getString("ROTATION_CENTER:")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        mComboBoxPanel.add(mRotCenterLabel, gridBagConstraints);

        // Each combo box gets its model before its listener is added, so the model's initial
        // selection of index 0 fires no handler.
        mRotCenterComboBox.setModel(mRotCntrModel);
        mRotCenterComboBox.setToolTipText(bundle.getString("ROT_CENTER_TP")); // NOI18N
        mRotCenterComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRotCenterComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 6);
        mComboBoxPanel.add(mRotCenterComboBox, gridBagConstraints);

        mMoveModeLabel.setDisplayedMnemonic(java.util.ResourceBundle.getBundle("vallania/BscSetBundle").getString("o").charAt(0));
        mMoveModeLabel.setLabelFor(mMoveModeComboBox);
        mMoveModeLabel.setText(bundle.getString("MOVE_MODE:")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        mComboBoxPanel.add(mMoveModeLabel, gridBagConstraints);

        mMoveModeComboBox.setModel(mMoveModeModel);
        mMoveModeComboBox.setToolTipText(bundle.getString("MOVE_MODE_TP")); // NOI18N
        mMoveModeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mMoveModeComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 6);
        mComboBoxPanel.add(mMoveModeComboBox, gridBagConstraints);

        mWheelControlLabel.setDisplayedMnemonic(java.util.ResourceBundle.getBundle("vallania/BscSetBundle").getString("w").charAt(0));
        mWheelControlLabel.setLabelFor(mWheelComboBox);
        mWheelControlLabel.setText(bundle.getString("WHEEL_CONTROL:")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        mComboBoxPanel.add(mWheelControlLabel, gridBagConstraints);

        mWheelComboBox.setModel(mWheelCtrlModel);
        mWheelComboBox.setToolTipText(bundle.getString("WHEEL_TP")); // NOI18N
        mWheelComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mWheelComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 6);
        mComboBoxPanel.add(mWheelComboBox, gridBagConstraints);

        m2dModeLabel.setDisplayedMnemonic(java.util.ResourceBundle.getBundle("vallania/BscSetBundle").getString("2").charAt(0));
        m2dModeLabel.setLabelFor(m2dModeComboBox);
        m2dModeLabel.setText(bundle.getString("2D_MODE:")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        mComboBoxPanel.add(m2dModeLabel, gridBagConstraints);

        m2dModeComboBox.setModel(m2dModeModel);
        m2dModeComboBox.setToolTipText(bundle.getString("2D_MODE_TP")); // NOI18N
        m2dModeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m2dModeComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 6);
        mComboBoxPanel.add(m2dModeComboBox, gridBagConstraints);

        mDomModeLabel.setDisplayedMnemonic(java.util.ResourceBundle.getBundle("vallania/BscSetBundle").getString("t").charAt(0));
        mDomModeLabel.setLabelFor(mDomModeComboBox);
        mDomModeLabel.setText(bundle.getString("DOMINANT_MODE:")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 2);
        mComboBoxPanel.add(mDomModeLabel, gridBagConstraints);

        mDomModeComboBox.setModel(mDomModeModel);
        mDomModeComboBox.setToolTipText(bundle.getString("DOM_MODE_TP")); // NOI18N
        mDomModeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mDomModeComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 10, 6);
        mComboBoxPanel.add(mDomModeComboBox, gridBagConstraints);

        // mComboBoxPanel sits in row 1 of mNewDesignPanel; nothing else is added to that panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 5);
        mNewDesignPanel.add(mComboBoxPanel, gridBagConstraints);

        // With no gridx or gridy given, the constraints default to RELATIVE, which puts
        // mNewDesignPanel in the first cell. mOldDesignPanel is added below it in row 1, and
        // visibility decides which one is seen.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(mNewDesignPanel, gridBagConstraints);

        mOldDesignPanel.setLayout(new java.awt.GridBagLayout());

        mTraDataPanel.setLayout(new java.awt.GridBagLayout());

        mTraCheckBox.setText(bundle.getString("TRANSMIT TRANSLATION DATA:")); // NOI18N
        mTraCheckBox.setToolTipText(bundle.getString("IF CHECKED AT LEAST ONE OF THE TRANSLATIONAL COORDINATES IS TRANSMITTED.")); // NOI18N
        mTraCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mTraCheckBox.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        mTraCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        mTraCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mTraCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mTraCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        mTraDataPanel.add(mTraCheckBox, gridBagConstraints);

        mRotCheckBox.setText(bundle.getString("TRANSMIT ROTATION DATA (3D MODE):")); // NOI18N
        mRotCheckBox.setToolTipText(bundle.getString("IF CHECKED AT LEAST ONE OF THE ROTATIONAL COORDINATES IS TRANSMITTED.")); // NOI18N
        mRotCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mRotCheckBox.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        mRotCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        mRotCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mRotCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mRotCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        mTraDataPanel.add(mRotCheckBox, gridBagConstraints);

        mDomCheckBox.setText(bundle.getString("TRANSMIT BIGGEST COMPONENT ONLY (DOMINANT MODE):")); // NOI18N
        mDomCheckBox.setToolTipText(bundle.getString("IF CHECKED ONLY THE COORDINATE WITH THE BIGGEST VALUE IS TRANSMITTED.")); // NOI18N
        mDomCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mDomCheckBox.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        mDomCheckBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        mDomCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        mDomCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mDomCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        mTraDataPanel.add(mDomCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 14);
        mOldDesignPanel.add(mTraDataPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        mOldDesignPanel.add(mSeparator, gridBagConstraints);

        mSensPanel.setLayout(new java.awt.GridBagLayout());

        // The dummy joins the wheel group first and sits in row 0 beside the wheel label. It is
        // hidden after construction but still lets setDevPars deselect the visible buttons.
        mWheelButtonGroup.add(mDummyRadioButton);
        // Literal text rather than a bundle string; the constructor hides this button.
        mDummyRadioButton.setText("Dummy");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        mSensPanel.add(mDummyRadioButton, gridBagConstraints);

        mSensLabel.setLabelFor(mSensSlider);
        mSensLabel.setText(bundle.getString("SENSITIVITY:")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        mSensPanel.add(mSensLabel, gridBagConstraints);

        mSensSlider.setMajorTickSpacing(5);
        mSensSlider.setMaximum(15);
        mSensSlider.setMinorTickSpacing(1);
        mSensSlider.setPaintTicks(true);
        mSensSlider.setSnapToTicks(true);
        mSensSlider.setToolTipText(bundle.getString("A HIGHER VALUE CAUSES MORE SPEED IN MOVEMENTS.")); // NOI18N
        mSensSlider.setValue(9);
        mSensSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mSensSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mSensPanel.add(mSensSlider, gridBagConstraints);

        mThreshLabel.setLabelFor(mThreshSlider);
        mThreshLabel.setText(bundle.getString("THRESHOLD:")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        mSensPanel.add(mThreshLabel, gridBagConstraints);

        mThreshSlider.setMajorTickSpacing(5);
        mThreshSlider.setMaximum(15);
        mThreshSlider.setMinorTickSpacing(1);
        mThreshSlider.setPaintTicks(true);
        mThreshSlider.setSnapToTicks(true);
        mThreshSlider.setToolTipText(bundle.getString("IN CASE OF A HIGHER VALUE THE CAP HAS TO BE STRONGER ELONGATED TO TAKE EFFECT.")); // NOI18N
        mThreshSlider.setValue(7);
        mThreshSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mThreshSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mSensPanel.add(mThreshSlider, gridBagConstraints);

        mBrghtBlueLabel.setLabelFor(mBrghtBlueSlider);
        mBrghtBlueLabel.setText(bundle.getString("LED BRIGHTNESS:")); // NOI18N
        // The LED row is placed at gridy 4 and the LCD row at gridy 3. So LCD appears above LED
        // even though the LED components are added first. The radio buttons use the same rows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 3);
        mSensPanel.add(mBrghtBlueLabel, gridBagConstraints);

        mBrghtBlueSlider.setMajorTickSpacing(5);
        mBrghtBlueSlider.setMaximum(15);
        mBrghtBlueSlider.setMinorTickSpacing(1);
        mBrghtBlueSlider.setPaintTicks(true);
        mBrghtBlueSlider.setSnapToTicks(true);
        mBrghtBlueSlider.setToolTipText(bundle.getString("ADJUSTS THE BRIGHTNESS OF THE BACKGROUND LEDS.")); // NOI18N
        mBrghtBlueSlider.setValue(7);
        mBrghtBlueSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mBrghtBlueSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        mSensPanel.add(mBrghtBlueSlider, gridBagConstraints);

        mBrghtDsplLabel.setLabelFor(mBrghtDsplSlider);
        mBrghtDsplLabel.setText(bundle.getString("LCD BRIGHTNESS:")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        mSensPanel.add(mBrghtDsplLabel, gridBagConstraints);

        mBrghtDsplSlider.setMajorTickSpacing(5);
        mBrghtDsplSlider.setMaximum(15);
        mBrghtDsplSlider.setMinorTickSpacing(1);
        mBrghtDsplSlider.setPaintTicks(true);
        mBrghtDsplSlider.setSnapToTicks(true);
        mBrghtDsplSlider.setToolTipText(bundle.getString("ADJUSTS THE BRIGHTNESS OF THE LCD.")); // NOI18N
        mBrghtDsplSlider.setValue(7);
        mBrghtDsplSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                mBrghtDsplSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mSensPanel.add(mBrghtDsplSlider, gridBagConstraints);

        // All five wheel radio buttons join mWheelButtonGroup, so at most one is selected. Each
        // handler writes a fixed wheel pair through doWheelRadioButAction.
        mWheelButtonGroup.add(mSensRadioButton);
        mSensRadioButton.setToolTipText(bundle.getString("IF SELECTED THE WHEEL CONTROLS THE SENSITIVITY.")); // NOI18N
        mSensRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mSensRadioButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        mSensPanel.add(mSensRadioButton, gridBagConstraints);

        mWheelButtonGroup.add(mThreshRadioButton);
        mThreshRadioButton.setToolTipText(bundle.getString("IF SELECTED THE WHEEL CONTROLS THE THRESHOLD.")); // NOI18N
        mThreshRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mThreshRadioButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        mSensPanel.add(mThreshRadioButton, gridBagConstraints);

        mWheelButtonGroup.add(mLedRadioButton);
        mLedRadioButton.setToolTipText(bundle.getString("IF SELECTED THE WHEEL CONTROLS THE BRIGHTNESS OF THE LEDS.")); // NOI18N
        mLedRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mLedRadioButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        mSensPanel.add(mLedRadioButton, gridBagConstraints);

        mWheelButtonGroup.add(mLcdRadioButton);
        mLcdRadioButton.setToolTipText(bundle.getString("IF SELECTED THE WHEEL CONTROLS THE BRIGHTNESS OF THE LCD.")); // NOI18N
        mLcdRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mLcdRadioButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        mSensPanel.add(mLcdRadioButton, gridBagConstraints);

        mWheelButtonGroup.add(mWflRadioButton);
        mWflRadioButton.setToolTipText(bundle.getString("IF SELECTED THE WHEEL OPENS AND CONTROLS THE WHEEL FUNCTION LAUNCHER.")); // NOI18N
        mWflRadioButton.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        mWflRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mWflRadioButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        mSensPanel.add(mWflRadioButton, gridBagConstraints);

        mWheelLabel.setText(bundle.getString("WHEEL")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        mSensPanel.add(mWheelLabel, gridBagConstraints);

        mWflLabel.setText(bundle.getString("WHEEL FUNCTION LAUNCHER (WFL): ")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        mSensPanel.add(mWflLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        mOldDesignPanel.add(mSensPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(mOldDesignPanel, gridBagConstraints);

    }

        
    /**
     * Reads the slider, then stops if blocked. Otherwise it sends the value with scSetNullRad.
     */
    private void mThreshSliderStateChanged(javax.swing.event.ChangeEvent evt) 
    {
        final int threshold = mThreshSlider.getValue();
        ScOneInt oneInt = new ScOneInt();

        if (mIsToBlock) {
            return;
        }

        oneInt.mVal = threshold;
        try {
            ScDllWrapper.scSetNullRad(mDevIdx, oneInt);
            // The assignment comes after the device call inside the try, so an ScEx skips it and
            // mDevPars keeps the old radius.
            mDevPars.mBs.mNullRadius = threshold;	//use this to set via scSetDevPars(...)
        } catch (ScEx ex) {
            System.out.println("*** Exception while calling scSetNullRad(): " + ex);
            }

        // Runs whether or not the device call succeeded, passing the whole mDevPars to mApp.
        mApp.moveSliderDlgSlider(mDevPars);
    }

    
    /**
     * Translation and rotation sensitivity are sent and stored as one value. For example, a slider
     * at 12 sends 12 and 12 and sets both mTraSens and mRotSens to 12. Neither this handler nor
     * mSensSlider1StateChanged moves the other layout's slider.
     */
    private void mSensSliderStateChanged(javax.swing.event.ChangeEvent evt) 
    {
        int sens = mSensSlider.getValue();
        ScTwoInts twoInts = new ScTwoInts();

        if (mIsToBlock) {
            return;
        }

        twoInts.mVal1 = sens;
        twoInts.mVal2 = sens;

        try {
            ScDllWrapper.scSetSens(mDevIdx, twoInts);
            mDevPars.mBs.mTraSens = sens;
            mDevPars.mBs.mRotSens = sens;
        } catch (ScEx ex) {
            System.out.println("*** Exception while calling scSetSens(): " + ex);
            }

        mApp.moveSliderDlgSlider(mDevPars);
    }

    
    /**
     * Sends the box's state with scSetDom and copies it into mBs.mIsDom only if the call returns
     * normally. The dom combo box in the other layout is not updated here.
     */
    private void mDomCheckBoxActionPerformed(java.awt.event.ActionEvent evt) 
    {
        boolean isDom = mDomCheckBox.isSelected();
        ScOneBoolean dom = new ScOneBoolean();

        if (mIsToBlock) {
            return;
        }

        dom.mVal = isDom;
        try {
            ScDllWrapper.scSetDom(mDevIdx, dom);
            mDevPars.mBs.mIsDom = dom.mVal;
        } catch (ScEx ex) {
            System.out.println("*** Exception while calling scSetDom(): " + ex);
            }
    }

    
    /**
     * One flag switches all three rotation axes. scSetRot receives the box's state, and on success
     * mIsA, mIsB and mIsC are all set to it, replacing a mix such as only mIsA true.
     */
    private void mRotCheckBoxActionPerformed(java.awt.event.ActionEvent evt) 
    {
        boolean isRot = mRotCheckBox.isSelected();
        ScOneBoolean b = new ScOneBoolean();

        if (mIsToBlock) {
            return;
        }

        b.mVal = isRot;
        try {
            ScDllWrapper.scSetRot(mDevIdx, b);
            mDevPars.mAs.mIsA = mDevPars.mAs.mIsB = mDevPars.mAs.mIsC = b.mVal;
        } catch (ScEx ex) {
            System.out.println("*** Exception while calling scSetRot(): " + ex);
            }
    }

    
    /**
     * Follows the rotation handler's pattern for translation: scSetTra, then mIsX, mIsY and mIsZ
     * are all set to the box's state on success.
     */
    private void mTraCheckBoxActionPerformed(java.awt.event.ActionEvent evt) 
    {
        boolean isTra = mTraCheckBox.isSelected();
        ScOneBoolean b = new ScOneBoolean();

        if (mIsToBlock) {
            return;
        }

        b.mVal = isTra;
        try {
            ScDllWrapper.scSetTra(mDevIdx, b);
            mDevPars.mAs.mIsX = mDevPars.mAs.mIsY = mDevPars.mAs.mIsZ = b.mVal;
        } catch (ScEx ex) {
            System.out.println("*** Exception while calling scSetTra(): " + ex);
            }
    }

    
    /**
     * Three values go to scSetLeds: the first two fixed at 16, the third from the slider. Only the
     * third is stored, in mBs.mBrightnessBlue. For example, a slider at 5 sends 16, 16, 5 and
     * stores 5.
     */
    private void mBrghtBlueSliderStateChanged(javax.swing.event.ChangeEvent evt) 
    {
        final int xy = 16;
        final int z = mBrghtBlueSlider.getValue();
        ScThreeInts threeInts = new ScThreeInts();

        if (mIsToBlock) {
            return;
        }

        threeInts.mVal1 = xy;
        threeInts.mVal2 = xy;
        threeInts.mVal3 = z;
        try {
            ScDllWrapper.scSetLeds(mDevIdx, threeInts);
            mDevPars.mBs.mBrightnessBlue = z;
        } catch (ScEx ex) {
            System.out.println("*** Exception while calling scSetLeds(): " + ex);
            }

        mApp.moveSliderDlgSlider(mDevPars);
    }

    
    /**
     * Same pattern with one value: scSetLcd, then mBs.mBrightnessDspl on success, then
     * mApp.moveSliderDlgSlider either way.
     */
    private void mBrghtDsplSliderStateChanged(javax.swing.event.ChangeEvent evt) 
    {
        final int brightness = mBrghtDsplSlider.getValue();

        ScOneInt brightnessInt = new ScOneInt();

        if (mIsToBlock) {
            return;
        }

        brightnessInt.mVal = brightness;
        try {
            ScDllWrapper.scSetLcd(mDevIdx, brightnessInt);
            mDevPars.mBs.mBrightnessDspl = brightness;
        } catch (ScEx ex) {
            System.out.println("*** Exception while calling scSetLcd(): " + ex);
            }

        mApp.moveSliderDlgSlider(mDevPars);
    }


    /**
     * 14/13 is the pair that getWheelControlIdx maps to SENSITIVITY and that setDevPars uses to
     * select this button.
     */
    private void mSensRadioButtonActionPerformed(java.awt.event.ActionEvent evt) 
    {
        doWheelRadioButAction( (short) 14, (short) 13);
    }

    /**
     * Public and not gated by mIsToBlock. It stores the pair in mKa, asks mApp to flash the wheel
     * graphic for mDevIdx, then writes mDevPars. The pair is stored before the write, so it stays
     * in mDevPars even if the write fails. mDevPars and mApp must already be set.
     */
    public void doWheelRadioButAction( short WheelLeft, short WheelRight)
    {
        mDevPars.mKa.mWheelLeft = WheelLeft;
        mDevPars.mKa.mWheelRight = WheelRight;
        mApp.flashWheelGraphic(mDevIdx);
        writeDevPars();
    }

    /**
     * Passes the whole mDevPars object, not just the changed field. An ScEx is only printed to
     * standard output; the user sees nothing.
     */
    private void writeDevPars()
    {
        try {
            ScDllWrapper.scSetDevPars(mDevIdx, mDevPars);
            } 
        catch (ScEx ex) {
            System.out.println("*** Exception while calling scSetDevPars(): " + ex);
            }
    }

    
    /**
     * setDevPars selects this button for 16/15. getWheelControlIdx has no case for that pair, so
     * the wheel combo box shows USERDEFINED for it.
     */
    private void mThreshRadioButtonActionPerformed(java.awt.event.ActionEvent evt) 
    {
         doWheelRadioButAction( (short) 16, (short) 15);
    }

    
    /**
     * getWheelControlIdx maps 20/19 to LED_BRIGHTNESS, and the wheel combo box writes the same
     * pair for that entry.
     */
    private void mLedRadioButtonActionPerformed(java.awt.event.ActionEvent evt) 
    {
         doWheelRadioButAction( (short) 20, (short) 19);
    }

    
    /**
     * getWheelControlIdx maps 18/17 to LCD_BRIGHTNESS. Unlike the combo handler, this button
     * writes the pair without checking for a KometDeLuxePanel parent.
     */
    private void mLcdRadioButtonActionPerformed(java.awt.event.ActionEvent evt) 
    {
        doWheelRadioButAction( (short) 18, (short) 17);
    }

    
    /**
     * 32/32 is the pair getWheelControlIdx maps to WFL and setDevPars uses to select this button.
     */
    private void mWflRadioButtonActionPerformed(java.awt.event.ActionEvent evt) 
    {
        doWheelRadioButAction( (short) 32, (short) 32);
    }

    
    /**
     * Handler of the combo-layout sensitivity slider. Its effect matches mSensSliderStateChanged,
     * including writing one value to both translation and rotation sensitivity.
     */
    private void mSensSlider1StateChanged(javax.swing.event.ChangeEvent evt) {
        int sens = mSensSlider1.getValue();
        ScTwoInts twoInts = new ScTwoInts();
        
        if ( mIsToBlock )
            return;
            
        twoInts.mVal1 = sens;
        twoInts.mVal2 = sens;
    
        try 
        {
            ScDllWrapper.scSetSens( mDevIdx, twoInts );
            mDevPars.mBs.mTraSens = sens;
            mDevPars.mBs.mRotSens = sens;
        }
        catch( ScEx ex ) 
        {
            System.out.println( "*** Exception while calling scSetSens(): " + ex );
        }
    
        mApp.moveSliderDlgSlider( mDevPars );
    }

    /**
     * Changes the move mode rather than a single flag. mApp.calculateMoveMode derives a new
     * mAs.mMoveMode from the current one, with only the origin flag possibly set. The result is
     * stored together with mRotCenterMode, and all of mAs is sent with scSetAdvancedSettings. A
     * failure shows an error dialog, but mDevPars keeps the new values.
     */
    private void mRotCenterComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        int rotCntrPos = mRotCenterComboBox.getSelectedIndex();
        int moveMode = mDevPars.mAs.mMoveMode;
        boolean isOrigin = (rotCntrPos == 1);
        boolean isNone = false;

        int newMoveMode;

        if ( mIsToBlock )
            return;

        newMoveMode = mApp.calculateMoveMode( ScGui.MM_FROM_BS_ROT_CNT, moveMode, isNone, isNone, isOrigin, isNone );

        // Index 1 gives mRotCenterMode 0 and index 0 gives 1, the reverse of the combo index.
        if (isOrigin)
            mDevPars.mAs.mRotCenterMode = 0;
        else
            mDevPars.mAs.mRotCenterMode = 1;

        mDevPars.mAs.mMoveMode = newMoveMode;

        try 
        {
            ScDllWrapper.scSetAdvancedSettings( mDevIdx, mDevPars.mAs );
        }
        catch( ScEx ex ) 
        {
            JOptionPane.showMessageDialog(
                    this,
                    ResourceBundle.getBundle("vallania/AdvSetDlg").getString("SETTING PARAMETERS FAILED!"),
                    ResourceBundle.getBundle("vallania/AdvSetDlg").getString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Follows the rotation-center handler's flow, using MM_FROM_BS_MM and passing isCam in the
     * last position; mRotCenterMode is left unchanged.
     */
    private void mMoveModeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        // Set cam mode.

        int camMode = mMoveModeComboBox.getSelectedIndex();
        int moveMode = mDevPars.mAs.mMoveMode;
        boolean isCam = (camMode == 1);
        boolean isNone = false;

        int newCamMode;

        if ( mIsToBlock )
            return;

        // The grid is made visible when index 1 is chosen, before the move mode is computed or
        // sent. Choosing index 0 does not hide it, and a failed device call does not undo it.
        if (isCam)
            mApp.setGridVisible( true );

        newCamMode = mApp.calculateMoveMode( ScGui.MM_FROM_BS_MM, moveMode, isNone, isNone, isNone, isCam );

        mDevPars.mAs.mMoveMode = newCamMode;

        try 
        {
            ScDllWrapper.scSetAdvancedSettings( mDevIdx, mDevPars.mAs );
        }
        catch( ScEx ex ) 
        {
            JOptionPane.showMessageDialog(
                    this,
                    ResourceBundle.getBundle("vallania/AdvSetDlg").getString("SETTING PARAMETERS FAILED!"),
                    ResourceBundle.getBundle("vallania/AdvSetDlg").getString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            }
    }

    /**
     * Turns the selected index into a WheelMode and writes the matching pair through
     * doWheelRadioButAction. FUNCTION_KEYS and LCD_BRIGHTNESS are written only when the parent is
     * a KometDeLuxePanel, and USERDEFINED is refused.
     */
    private void mWheelComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
                    
        int wheelCtrlModePos = mWheelComboBox.getSelectedIndex();       
        // The parent is checked when the event arrives, so the same panel placed in another
        // container rejects those two modes.
        boolean isKometDeLuxePanel = (getParent() instanceof KometDeLuxePanel);
        // The lookup relies on mWheelCtrlList and WheelMode sharing one order. It runs before the
        // blocking check, so it also runs for events fired while blocked.
        WheelMode mode = WheelMode.values()[wheelCtrlModePos];
        
        if ( mIsToBlock )
            return;
        
        // An open slider dialog is closed before any mode is written, even when the choice is then
        // rejected.
        if (mApp.isSliderDialogShowing() ) {
            mApp.closeSliderDlg();
            }

        switch(mode) {
            case SENS_WFL:
                doWheelRadioButAction((short)28,(short)32);
                break;
            case WFL:
                doWheelRadioButAction((short)32,(short)32);
                break;
            case WHEEL_GESTURES:
                doWheelRadioButAction((short)33,(short)33);
                break;
            case SENSITIVITY:
                doWheelRadioButAction((short)14,(short)13);
                break;
            case FUNCTION_KEYS:
                // Otherwise showDeviceError resets the selection from mDevPars and this case
                // writes nothing.
                if (isKometDeLuxePanel){
                    doWheelRadioButAction((short)34, (short)34);
                }
                else showDeviceError();
                    
                break;
            case LCD_BRIGHTNESS:
                 if (isKometDeLuxePanel){
                     doWheelRadioButAction((short)18, (short)17);
                 }
                else showDeviceError();
                break;
            case LED_BRIGHTNESS:
                doWheelRadioButAction((short)20, (short)19);
                break;
            case INACTIVE:
                doWheelRadioButAction((short)0, (short)0);
                break;
            // Only USERDEFINED reaches here. The box is set back to the index derived from
            // mDevPars, which fires this handler again. For example, if mDevPars holds 14/13,
            // index 3 is selected and the SENSITIVITY case rewrites 14/13 and flashes the wheel
            // graphic.
            default:
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this,
                        ResourceBundle.getBundle("vallania.BscSetBundle").getString("USER_DEFINED_INFO"),
                        ResourceBundle.getBundle("vallania.BscSetBundle").getString("USER_DEFINED_INFO_TITLE"),
                        JOptionPane.INFORMATION_MESSAGE);
                // restore combo box to previous mode
                int modeIdx = getWheelControlIdx(mDevPars);
                mWheelComboBox.setSelectedIndex(modeIdx);
            } // end switch
    } // end action performed


    /** 
     * Beep and display brief error message if device does not support the functionality.
     */
    private void showDeviceError(){
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(this,
                ResourceBundle.getBundle("vallania.BscSetBundle").getString("DEVICE_ERROR"),
                ResourceBundle.getBundle("vallania.BscSetBundle").getString("DEVICE_ERROR_TITLE"),
                JOptionPane.ERROR_MESSAGE);
        // Uses the same restore as the USERDEFINED case: the box returns to the mode held in
        // mDevPars, and the handler fires again with that index.
        int modeIdx = getWheelControlIdx(mDevPars);
        mWheelComboBox.setSelectedIndex(modeIdx);
    }
    
    
    /**
     * Combo-layout counterpart of mRotCheckBoxActionPerformed, with the index inverted. The two
     * layouts do not update each other here.
     */
    private void m2dModeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        // 2D mode off (index 0) means rotation data is transmitted.
        boolean isRot = (m2dModeComboBox.getSelectedIndex() == 0);
        ScOneBoolean b = new ScOneBoolean();

        if (mIsToBlock) {
            return;
        }

        b.mVal = isRot;
        try {
            ScDllWrapper.scSetRot(mDevIdx, b);
            mDevPars.mAs.mIsA = mDevPars.mAs.mIsB = mDevPars.mAs.mIsC = b.mVal;
        } catch (ScEx ex) {
            System.out.println("*** Exception while calling scSetRot(): " + ex);
        }
    }

    /**
     * Combo-layout counterpart of mDomCheckBoxActionPerformed; index 1 turns dominant mode on.
     */
    private void mDomModeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        boolean isDom = (mDomModeComboBox.getSelectedIndex() == 1);
        ScOneBoolean dom = new ScOneBoolean();

        if (mIsToBlock) {
            return;
        }

        dom.mVal = isDom;

        try {
            ScDllWrapper.scSetDom(mDevIdx, dom);
            mDevPars.mBs.mIsDom = dom.mVal;
        } catch (ScEx ex) {
            System.out.println("*** Exception while calling scSetDom(): " + ex);
        }
    }

    

    
    private javax.swing.JComboBox m2dModeComboBox;
    private javax.swing.JLabel m2dModeLabel;
    private javax.swing.JLabel mBrghtBlueLabel;
    private javax.swing.JSlider mBrghtBlueSlider;
    private javax.swing.JLabel mBrghtDsplLabel;
    private javax.swing.JSlider mBrghtDsplSlider;
    private javax.swing.JPanel mComboBoxPanel;
    private javax.swing.JCheckBox mDomCheckBox;
    private javax.swing.JComboBox mDomModeComboBox;
    private javax.swing.JLabel mDomModeLabel;
    /**
     * Hidden member of mWheelButtonGroup. Selecting it is how setDevPars deselects the five
     * visible wheel buttons.
     */
    private javax.swing.JRadioButton mDummyRadioButton;
    private javax.swing.JRadioButton mLcdRadioButton;
    private javax.swing.JRadioButton mLedRadioButton;
    private javax.swing.JComboBox mMoveModeComboBox;
    private javax.swing.JLabel mMoveModeLabel;
    private javax.swing.JPanel mNewDesignPanel;
    private javax.swing.JPanel mOldDesignPanel;
    private javax.swing.JComboBox mRotCenterComboBox;
    private javax.swing.JLabel mRotCenterLabel;
    private javax.swing.JCheckBox mRotCheckBox;
    private javax.swing.JLabel mSensLabel;
    private javax.swing.JPanel mSensPanel;
    private javax.swing.JRadioButton mSensRadioButton;
    private javax.swing.JSlider mSensSlider;
    /**
     * Sensitivity slider of the combo layout. mSensSlider is its twin in the other layout, and
     * setDevPars sets both from mTraSens.
     */
    private javax.swing.JSlider mSensSlider1;
    private javax.swing.JLabel mSensitivityLabel;
    private javax.swing.JSeparator mSeparator;
    private javax.swing.JLabel mThreshLabel;
    private javax.swing.JRadioButton mThreshRadioButton;
    private javax.swing.JSlider mThreshSlider;
    private javax.swing.JCheckBox mTraCheckBox;
    private javax.swing.JPanel mTraDataPanel;
    private javax.swing.JLabel mWflLabel;
    private javax.swing.JRadioButton mWflRadioButton;
    /**
     * Holds the dummy and the five wheel radio buttons; ButtonGroup keeps at most one of them
     * selected.
     */
    private javax.swing.ButtonGroup mWheelButtonGroup;
    private javax.swing.JComboBox mWheelComboBox;
    private javax.swing.JLabel mWheelControlLabel;
    private javax.swing.JLabel mWheelLabel;
}
