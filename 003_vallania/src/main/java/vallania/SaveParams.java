package vallania;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

/**
 * This structure holds all the parameters to save for ever
 */
public class SaveParams implements Cloneable, Serializable
{
	public boolean mIsDefBrowser;					// 'true' if the default browser is wanted	 
	public String mBrowserPath;						// The hopefully valid path of the browser
	public String mLanguage;						// The displayed language
	public String mPlaf;							// The currently set look and feel
	public int mWinXPos;							// The actual x position of our main dialog
	public int mWinYPos;							// The actual y position of our main dialog
	public int mWinWidth;							// The actual width of our main dialog
	public int mWinHeight;							// The actual height of our main dialog
	public int mTriggerDelay;						// That is the actual trigger delay in milliseconds
	public boolean mIsWflAutoClosing;				// 'true' if we are allowed globally to close any slider dialog automatically, 'false' otherwise
	public boolean mIsStartDaemon;					// 'true' if we shall start Sc32Lx.dll in daemon mode, 'false' if as normal dll
	public boolean mIsConfirmClosing;				// 'true' if we want to have a confirmation asked before closing ScGui
	public boolean mIsSizeToReadjust;				// 'true' if the size of our main dialog has to be readjusted during our next adjustment step
	public boolean mIsCapDataAsGraphic;				// 'true' if the box and demo are to be enabled and the captions if the values are given as graphic
	public boolean mIsCapDataAsDigits;				// 'true' if the box and demo are to be enabled and the captions if the values are given as digits
	public boolean mAreTooltips;					// 'true' if tooltips are enabled
	public boolean mIsTipOfTheDay;					// 'true' if the tip of the day is to be started if started again
	public boolean mIsCubeDemo;						// 'true' if a cube demo shall be started
	public boolean mIsCrashed;						// 'true' if our program has crashed previously (set if something is wrong with the saved params)
	public boolean mIsFirstStart;					// 'true' if that is the first program start on this machine
	public boolean mIsGridToShow;					// 'true' if the grid is to show
	public boolean mIsWflScrollOver;				// 'true' if mouse wheel wheel events are to be send to the wheel entry field even if not in wheel mode
	/**
	 * This field is static, so serialization skips it and it is not part of the saved state.
	 */
	public static final transient int INFINITE = 1600;	// The default trigger delay in milliseconds
	public boolean mIsCalculator;					// 'true' if the Wfl dialog is used as a calculator
	public boolean mIsPoint;						// 'true' if the Wfl dialog is used as calculator with a dot instead of a decimal coma is used 
	public boolean mIsCalcAutoClosing;				// 'true' if the calculator mode should be exited if any trigger event arrives
	public boolean mIsCalcSendingCr;				// 'true' if after each calculation result a '\r' is to be sent
	/**
	 * Objects saved with a different serialVersionUID cannot be read back, so any change to this
	 * value makes older saved files unreadable.
	 */
	static final long serialVersionUID = 201;		// The actual version of the serializable object
/**
 * 
 * This constructor initializes its elements to their default values.
 */
	public SaveParams()
	{
		String os = System.getProperty("os.name");
		if (os.startsWith("Mac"))
		{
		}
		mIsDefBrowser = true;
		mBrowserPath = "default";
		mLanguage = "";
		// This default depends on the platform the program runs on, so saved values can differ
		// from one machine to another.
		mPlaf = UIManager.getSystemLookAndFeelClassName();
		mWinXPos = 30;
		mWinYPos = 30;
		mWinWidth = 744;
		mWinHeight = 530;
		// The default trigger delay is 1600 ms, the value of INFINITE.
		mTriggerDelay = INFINITE;	// Milliseconds
		mIsWflAutoClosing = false;
		mIsStartDaemon = true;
		mIsConfirmClosing = false;
		mIsSizeToReadjust = true;
		mIsCapDataAsGraphic = true;
		mIsCapDataAsDigits = false;
		mAreTooltips = true;
		mIsTipOfTheDay = true;
		mIsCubeDemo = true;
		mIsCrashed = false;
		mIsFirstStart = true;
		mIsGridToShow = false;
		mIsCalculator = false;
		mIsPoint = false;
		mIsCalcAutoClosing = false;
		mIsCalcSendingCr = false;
	}

	/** 
	 * Prints out our elements to the system output device. Used during debugging only.
	 * 
	 */
	public void printMembers()
	{
		// getDeclaredFields() also returns the static fields INFINITE and serialVersionUID, so
		// these are printed as well.
		Field[] fields = this.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++)
		{
			try
			{
				System.out.println(fields[i].getName() + "=" + fields[i].get(this));
			}
			catch (IllegalArgumentException ex)
			{
				Logger.getLogger(SaveParams.class.getName()).log(Level.SEVERE, null, ex);
			}
			catch (IllegalAccessException ex)
			{
				Logger.getLogger(SaveParams.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

	/** 
	 * Returns 'true' if the whole contents of the objects 'this' and 'obj' are equal, 'false'
	 * in all other cases.
	 * 
	 * @param obj The other class object to be compared
	 * @return 'true' if obj equals this, 'false' otherwise
	 */
	public boolean equals(
		SaveParams obj
	)
	{
		Field[] fields = this.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++)
		{
			try
			{
				// Fields are compared through their boxed values. A null field in this object,
				// such as mBrowserPath, makes the call fail with a NullPointerException. A field
				// that throws on access is logged and skipped, so it counts as equal.
				if (!fields[i].get(this).equals(fields[i].get(obj))) return false;
			}
			catch (IllegalArgumentException ex)
			{
				Logger.getLogger(SaveParams.class.getName()).log(Level.SEVERE, null, ex);
			}
			catch (IllegalAccessException ex)
			{
				Logger.getLogger(SaveParams.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return true;
	}

	/** 
	 * Returns a shallow copy (containing the references of the fields) of this SaveParams object 
	 * 
	 * @return a shallow copy of this SaveParams object
	 */
	@Override
	public Object clone()
	{
		SaveParams sp = null;
		try
		{
			// Strings are immutable and all other fields are primitives, so the shallow copy can
			// be changed without affecting the original.
			sp = (SaveParams)super.clone();
		}	
		catch (CloneNotSupportedException ex)
		{
			System.out.println(ex.toString());
		}
		return sp;
	}
}
