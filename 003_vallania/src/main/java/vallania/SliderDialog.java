package vallania;

import de.spacecontrol.sc.dllwrapper.ScBasicSettings;
import de.spacecontrol.sc.dllwrapper.ScDevPars;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.Timer;

/**
 * This class is a dialog that calls the methods of its ScGui to read, to modify and to send the 
 * base settings to the controller
 * 
 */
public class SliderDialog extends javax.swing.JDialog implements ActionListener
{
	private ScGui		mAppl;			// The reference to the application, mostly used to call its methods
	private ScDevPars	mDevPars;
	private int			mDevIdx;		// The used device index
	/**
	 * Set while the code itself moves the slider, so that mSliderStateChanged() does not send that
	 * value back to the device.
	 */
	boolean				mIsToBlock;		// If 'true' calling noting is done after updating the value
	private int			mType;			// The slider type to set
	/**
	 * The timer is single-shot, set in the constructor, and restarted by moveSlider(). When it
	 * fires, the wheel settings are restored and the dialog is closed.
	 */
	private Timer		mCloseTimer = new Timer(700, this);	// Timer to close this little slider dialog is the user doesn't rotate one of the wheels very soon
	/**
	 * Icons are loaded relative to the working directory, not the classpath, so they appear only
	 * when the program is started from the project folder.
	 */
	private Image		mImg1 = getToolkit().getImage(System.getProperty("user.dir") + "/src/pics/sc32.png");
	private Image		mImg2 = getToolkit().getImage(System.getProperty("user.dir") + "/src/pics/sc16.png");
	private boolean		mIsTriggeredByWfl = false;	// 'true' if this dialog has been triggered by the wheels
	private boolean		mIsClosedEventBlocked = false;	// While this is set to 'true', the close event of this dialog is blocked
	private short		mOldWheelLeft;
	private short		mOldWheelRight;
	// The preferred size of this dialog, set during construction
	public static final Dimension	mSize = new Dimension(260, 60);

	/** 
	 * Triggered by first rotation of the wheel buttons
	 * 
	 */
	public void setIsTriggeredByWfl()
	{
		mIsTriggeredByWfl = true;
	}


	/**
	 * Creates new form SliderDialog. 
	 */
	public SliderDialog
	(
		java.awt.Frame parent,
		boolean modal,
		ScGui appl
	)
	{
		super(parent, modal);
		java.util.List<Image> appList = new ArrayList<Image>();
		initComponents();
		mAppl = appl;
		appList.add(mImg1);
		appList.add(mImg2);
		this.setIconImages(appList);
		this.setSize(mSize);
		this.setPreferredSize(mSize);
		// The size must be set before this call, because the position is computed from the width
		// and height of the dialog.
		this.setLocation(mAppl.calcDlgPos(this.getWidth(), this.getHeight()));
		mCloseTimer.setRepeats(false);
		mCloseTimer.stop();
	}

	/**
	 * A method triggered by our actions. It only processes the actions of the close timer.
	 * 
	 * @param ae
	 */
	@Override
	public void actionPerformed(
		ActionEvent ae
	)
	{
		if (ae.getSource() instanceof Timer)
		{
			Timer timer = (Timer)ae.getSource();
			// Only the close timer is handled here. Events from any other source are ignored.
			if (timer.equals(mCloseTimer))
			{
				mCloseTimer.stop();
				restoreWheelSettings();
				setVisible(false);
				dispose();
			}
		}
	}

	/** 
	 * Restores the radio button settings of the two wheels.
	 * 
	 */
	public void restoreWheelSettings()
	{
		boolean isWflDialogViible = mAppl.isWflDialogShowing();
		// This flag is set around the call so that the application can tell a restore apart from a
		// user radio-button action.
		mAppl.setIsRestoringWheelSettings(true);
		if (isWflDialogViible) mAppl.setWflIsBlocked(true);
		mAppl.doWheelRadioButAction(mOldWheelLeft, mOldWheelRight);
		mAppl.setIsRestoringWheelSettings(false);
	}


	/**
	 * Sets the device parameters, the device index, the auto close delay and the slider type and
	 * prepares the dialog accordingly.
	 *
	 * @param devPars 
	 * @param devIdx 
	 * @param text 
	 * @param autoCloseTriggerDelay 
	 * @param type 
	 */
	public void setAll
	(
		ScDevPars devPars,
		int devIdx,
		String text,
		int autoCloseTriggerDelay,
		int type
	)
	{
		boolean isWflDialogViible = mAppl.isWflDialogShowing();
		boolean autoClosing = mAppl.isWflAutoClosing();
		// With auto closing, the wheel settings saved earlier by the wheel dialog are the ones
		// restored, not the current device parameters.
		boolean needAutoClose = mIsTriggeredByWfl && autoClosing;
		boolean needWflBlock = (mIsTriggeredByWfl && !autoClosing) || isWflDialogViible;
		mDevPars = devPars;
		mDevIdx = devIdx;
		mType = type;
		// These values must be saved before the prepare step below, because that step switches the
		// wheel radio buttons.
		mOldWheelLeft = needAutoClose ? mAppl.getWflOldWheelLeft() : mDevPars.mKa.mWheelLeft;
		mOldWheelRight = needAutoClose ? mAppl.getWflOldWheelRight() : mDevPars.mKa.mWheelRight;
		mIsClosedEventBlocked = false;
		if (needWflBlock) mAppl.setWflIsBlocked(true);
		// Blocked while the prepare step sets the initial slider value, so that opening the dialog
		// sends nothing to the device.
		mIsToBlock = true;
		switch (mType)
		{
			// These four type codes must match the codes used in moveSlider() and
			// mSliderStateChanged().
			case 131087:
				prepareSensitivityHandling(devPars);
				break;
			case 131088:
				prepareThresholdHandling(devPars);
				break;
			case 131089:
				prepareLcdBrightnessHandling(devPars);
				break;
			case 131090:
				prepareLedBrightnessHandling(devPars);
				break;
			default:
				System.err.println(mAppl.getTime() + "|SliderDialog.setAll: Unknown type " + type + "!");
			}
		// Only the initial delay is set here. The timer starts only through moveSlider().
		if (mAppl.isAutoTriggerOn()) mCloseTimer.setInitialDelay(autoCloseTriggerDelay);
		mIsToBlock = false;
	}

	/** 
	 * Prepares the use for the sensitivity type.
	 * 
	 * @param devPars
	 */
	private void prepareSensitivityHandling
	(
		ScDevPars devPars
	)
	{
		this.setTitle(ResourceBundle.getBundle("vallania/SliderDlgBundle").getString("SPACECONTROLLER SENSITIVITY"));
		mSlider.setValue(devPars.mBs.mTraSens);
		// This type sets both wheels; the pair of values differs for each slider type.
		mAppl.doWheelRadioButAction((short) 14, (short) 13);
	}

	/** 
	 * Prepares the use for the threshold type.
	 * 
	 * @param devPars
	 */
	private void prepareThresholdHandling
	(
		ScDevPars devPars
	)
	{
		this.setTitle(ResourceBundle.getBundle("vallania/SliderDlgBundle").getString("SPACECONTROLLER THRESHOLD"));
		mSlider.setValue(devPars.mBs.mNullRadius);
		mAppl.doWheelRadioButAction((short) 16, (short) 15);
	}

	/** 
	 * Prepares the use for the LCD display brightness type.
	 * 
	 * @param devPars
	 */
	private void prepareLcdBrightnessHandling
	(
		ScDevPars devPars
	)
	{
		this.setTitle(ResourceBundle.getBundle("vallania/SliderDlgBundle").getString("SPACECONTROLLER LCD BRIGHTNESS"));
		mSlider.setValue(devPars.mBs.mBrightnessDspl);
		mAppl.doWheelRadioButAction((short) 18, (short) 17);
	}

	/** 
	 * Prepares the use for LED button brightness type.
	 * 
	 * @param devPars
	 */
	private void prepareLedBrightnessHandling
	(
		ScDevPars devPars
	)
	{
		this.setTitle(ResourceBundle.getBundle("vallania/SliderDlgBundle").getString("SPACECONTROLLER LED BRIGHTNESS"));
		mSlider.setValue(devPars.mBs.mBrightnessBlue);
		mAppl.doWheelRadioButAction((short) 20, (short) 19);
	}

	/**
	 * Moves the position of the slider to value as read out. The timer is rescinded and restarted.
	 * 
	 * @param devPars
	 */
	public void moveSlider
	(
		ScDevPars devPars
	)
	{
		// Updates are ignored while the dialog is hidden, so a closed dialog does not restart its
		// close timer.
		if (!isVisible()) return;
		mIsToBlock = true;
		if (devPars != null)
		{
			switch (mType)
			{
				case 131087:
					mSlider.setValue(devPars.mBs.mTraSens);
					break;
				case 131088:
					mSlider.setValue(devPars.mBs.mNullRadius);
					break;
				case 131089:
					mSlider.setValue(devPars.mBs.mBrightnessDspl);
					break;
				case 131090:
					mSlider.setValue(devPars.mBs.mBrightnessBlue);
					break;
				default:
					System.err.println("*** Unknown wheel type " + mType + " in method SliderDialog.moveSlider()!");
			}
		}
		if (mAppl.isAutoTriggerOn())
		{
			// Stopping and then starting the timer resets the full delay after each wheel
			// movement.
			mCloseTimer.stop();
			mCloseTimer.start();
		}
		mIsToBlock = false;
	}

	/** 
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */


	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents()
	{
		mSlider = new javax.swing.JSlider();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Slider Dialog");
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosed(java.awt.event.WindowEvent evt)
			{
				formWindowClosed(evt);
			}
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				formWindowClosing(evt);
			}
		});
		getContentPane().setLayout(new java.awt.GridBagLayout());

		// The range is 0 to 15 with snapping to whole steps, so every setting edited here must fit
		// in that range.
		mSlider.setMajorTickSpacing(5);
		mSlider.setMaximum(15);
		mSlider.setMinorTickSpacing(1);
		mSlider.setPaintTicks(true);
		mSlider.setSnapToTicks(true);
		// <editor-fold defaultstate="collapsed" desc="Resources (DO NOT MODIFY THESE LINES)">
		ResourceBundle bundle = ResourceBundle.getBundle("vallania/SliderDlgBundle");
		mSlider.setToolTipText(bundle.getString("THE SLIDER DOES THE SAME AS ITS AEQUIVALENT IN THE MAIN DIALOG."));
		// </editor-fold>
		mSlider.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged(javax.swing.event.ChangeEvent evt)
			{
				mSliderStateChanged(evt);
			}
		});
		java.awt.GridBagConstraints gridBagConstraints_11 = new java.awt.GridBagConstraints();
		gridBagConstraints_11.gridx = 0;
		gridBagConstraints_11.gridy = 0;
		gridBagConstraints_11.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints_11.ipadx = 164;
		gridBagConstraints_11.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints_11.weightx = 1.0;
		gridBagConstraints_11.weighty = 1.0;
		getContentPane().add(mSlider, gridBagConstraints_11);

		pack();
	}// </editor-fold>//GEN-END:initComponents

private void formWindowClosed(java.awt.event.WindowEvent evt)  {//GEN-FIRST:event_formWindowClosed
}//GEN-LAST:event_formWindowClosed

private void mSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_mSliderStateChanged
	int value = mSlider.getValue();
	ScBasicSettings bs = mDevPars.mBs;
	// The value is sent only for user changes. Changes made by setAll() or moveSlider() return
	// here.
	if (mIsToBlock) return;
	switch (mType)
	{
		case 131087:
			// One slider sets both rotation and translation sensitivity to the same value.
			bs.mRotSens = value;
			bs.mTraSens = value;
			break;
		case 131088:
			bs.mNullRadius = value;
			break;
		case 131089:
			bs.mBrightnessDspl = value;
			break;
		case 131090:
			bs.mBrightnessBlue = value;
			break;
		default:
		System.err.println("*** Unknown wheel type " + mType + " in method SliderDialog.moveSlider()!");
	}
	// The whole set of device parameters is sent after every change of the slider value.
	mAppl.setBasicSettings(mDevPars, null);
}//GEN-LAST:event_mSliderStateChanged

	private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
restoreWheelSettings();
	}//GEN-LAST:event_formWindowClosing

// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JSlider mSlider;
// End of variables declaration//GEN-END:variables
}
