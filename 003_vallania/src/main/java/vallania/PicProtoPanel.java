package vallania;

import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class implements a small panel containing a picture of a SpaceController Komet prototype
 * with up to six lines together with a small red text usually showing reading errors.
 * The length and the direction of the lines can be adjusted by ScGui by respective method settings, 
 * showing the inclination and the position of the SpaceController.
 * 
 */
public class PicProtoPanel extends JPanel
{
	/**
	 * Read by paint() on every repaint; the constructor gives it an initial instance, so paint()
	 * never sees null unless a caller passes null to setStdData().
	 */
	private ScStdData	mStdData;		// Holds the received standard data
	private int			mXcenter;		// Our x coordinate of the drawing center
	private int			mYcenter; 		// Our y coordinate of the drawing center
	private Color		mColorWhite;	// The color white
	private Color		mColorGray;		// The color gray
	private String		mErrStr = "";	// A string showing reading errors
	private int			mErrStrCnt;	// Counts the events left until mErrStr is cleared

	/**
	 *
	 * @param stdData 
	 */
	public void setStdData(
		ScStdData stdData
	)
	{
		mStdData = stdData;
	}

	/**
	 * Sets the error string, resets its display count and repaints the panel.
	 *
	 * @param errStr 
	 */
	public void setErrStr(
		String errStr
	)
	{
		mErrStr = errStr;
		// Two decrements of decErrStrCnt() are needed before the count reaches zero, so the
		// message stays up for at least two timer ticks.
		mErrStrCnt = 2;
		this.repaint();
	}

	/** 
	 * Returns the readable error string.
	 * 
	 * @return the readable error string.
	 */
	public String getErrStr()
	{
		return mErrStr;
	}

	/**
	 * This method is called by its timer to allow a sufficient view of the error string mErrStr. It 
	 * decrements the internal 'errStr count' and returns its new value;
	 * 
	 * @return the decremented error string count.
	 */
	public int decErrStrCnt()
	{
		return --mErrStrCnt;
	}

	/**
	 * Creates new form PicProtoPanel 
	 */
	public PicProtoPanel()
	{
		initComponents();
		mColorWhite = Color.WHITE;
		mColorGray = Color.GRAY;
		// The center is fixed in the 400 by 400 picture coordinates and does not follow the panel
		// size; bbRelY corrects only the vertical offset.
		mXcenter = 202;
		mYcenter = 200;
		mStdData = new ScStdData();
	}

	/**
	 * Paints the picture together with the lines showing the actual data.
	 * 
	 */
	@Override
	public void paint(
		Graphics g
	)
	{
		Graphics2D g2d = (Graphics2D)g;
		// Raw readings are divided by 14 with integer division, so any value between -13 and 13
		// gives 0 and draws no line. For example mX = 700 gives xDiv = 50, and the x line is 25
		// pixels long.
		final int div = 14;
		final int armLen = 60;
		int xDiv = mStdData.mX / div;
		int yDiv = mStdData.mY / div;
		int zDiv = mStdData.mZ / div;
		int aDiv = mStdData.mA / div;
		int bDiv = mStdData.mB / div;
		int cDiv = mStdData.mC / div;
		// Vertical correction for a panel shorter than the 400 pixel picture. A height of 360
		// gives (400 - 360) / 4 = 10, and every shape moves up 10 pixels.
		int bbRelY = ( 400 - getSize().height ) / 4;
		// The label with the picture is painted first, so the lines drawn after this call appear
		// on top of it.
		super.paint(g);
		g2d.setRenderingHint ( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		g2d.setStroke(new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
		// The gray axis guides appear only while at least one scaled value is nonzero, so a device
		// at rest shows the bare picture.
		if (xDiv != 0 || yDiv != 0 || zDiv != 0 || aDiv != 0 || bDiv != 0 || cDiv != 0)
		{
			g2d.setColor (mColorGray);
// Draw the x-axis
			g2d.drawLine (mXcenter + armLen, mYcenter - bbRelY, mXcenter + armLen + 20, mYcenter - bbRelY);
			g2d.drawLine (mXcenter + armLen + 30, mYcenter - bbRelY, mXcenter + armLen + 40, mYcenter - bbRelY);
			g2d.drawArc (mXcenter + armLen + 10, mYcenter - armLen / 2 - bbRelY, armLen / 4, armLen, -170, 340);	// x-rotation
// Draw the y-axis
			g2d.drawLine (mXcenter, mYcenter + armLen - bbRelY, mXcenter, mYcenter + armLen + 20 - bbRelY);
			g2d.drawLine (mXcenter, mYcenter + armLen + 30 - bbRelY, mXcenter, mYcenter + armLen + 40 - bbRelY);
			g2d.drawArc (mXcenter - armLen / 2, mYcenter + armLen + 10 - bbRelY, armLen, armLen / 4, 100, 340);	//  y-rotation
		}
		g2d.setColor (mColorWhite);
		if (xDiv != 0)
		{
			// Only half of xDiv is used, so the x line is half as long as the z line for the same
			// reading.
			g2d.drawLine (mXcenter, mYcenter - bbRelY, mXcenter + xDiv / 2, mYcenter - bbRelY);
		}
		if (yDiv != 0)
		{
			// The circle grows or shrinks around the fixed center by yDiv, starting from a
			// diameter of armLen, which is 60.
			g2d.drawOval
			(
				mXcenter - armLen / 2 - yDiv / 2,
				mYcenter - armLen / 2 - yDiv / 2 - bbRelY,
				armLen + yDiv,
				armLen + yDiv
			);
		}
		if (zDiv != 0)
		{
			g2d.drawLine (mXcenter, mYcenter - bbRelY, mXcenter, mYcenter + zDiv - bbRelY);
		}
		if (aDiv != 0)
		{
			g2d.drawArc (mXcenter + armLen + 10, mYcenter - armLen / 2 - bbRelY, armLen / 4, armLen, 0, -aDiv);
		}
		if (bDiv != 0)
		{
			g2d.drawArc (mXcenter - armLen, mYcenter - armLen - bbRelY, 2 * armLen, 2 * armLen, 90, bDiv * 2);
		}
		if (cDiv != 0)
		{
			g2d.drawArc (mXcenter - armLen / 2, mYcenter + armLen + 10 - bbRelY, armLen, armLen / 4, 270, -cDiv);
		}
		// The red text is aligned to the right edge of the panel and sits 10 pixels above the
		// bottom.
		if (!mErrStr.equals(""))
		{
			FontMetrics  fm = g2d.getFontMetrics();
			g2d.setColor(Color.RED);
			g2d.drawString (mErrStr, getWidth() - fm.stringWidth(mErrStr), getHeight() - 10);
		}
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
		mPicLabel = new JLabel();

		setLayout(new GridBagLayout());

		mPicLabel.setIcon(new ImageIcon(getClass().getResource("/pics/komet_proto.png"))); // NOI18N
		mPicLabel.setPreferredSize(new Dimension(400, 400));
		add(mPicLabel, new GridBagConstraints());
	}// </editor-fold>//GEN-END:initComponents


// Variables declaration - do not modify//GEN-BEGIN:variables
	private JLabel mPicLabel;
// End of variables declaration//GEN-END:variables

}
