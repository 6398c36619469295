/*
 * Draws a live picture of six input axes over a background image, using a larger circle than the
 * deluxe panel and without key marks or a turned layout. Paint divides each ScStdData value by 14
 * and draws a line, circle or arc for each nonzero result, plus grey guides while any axis is
 * active. It also draws a dashed wheel ring and a right-aligned error text.
 */
package vallania;

import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
                    
public class PicGenPanel extends JPanel{
  
  private ScStdData mStdData;

  public void setStdData(ScStdData stdData){
    mStdData = stdData;
  }
  
  /**
   * Field initializers derive the guide positions from these start values once. The left dashes,
   * for example, span x 14..24 and 34..54, since 199 - 85 - 100 = 14.
   */
  private int mXcenter = 199, mYcenter = 189, mOvalSize = 85;
  
  private int
    mLeftOvalLine1X1 = mXcenter - mOvalSize - 100,
    mLeftOvalLine1Y1 = mYcenter,
    mLeftOvalLine1X2 = mXcenter - mOvalSize - 90,
    mLeftOvalLine1Y2 = mYcenter,
    mLeftOvalLine2X1 = mXcenter - mOvalSize - 80, 
    mLeftOvalLine2Y1 = mYcenter,
    mLeftOvalLine2X2 = mXcenter - mOvalSize - 60,
    mLeftOvalLine2Y2 = mYcenter,
    mLeftOvalTopLftX = mXcenter - mOvalSize - 85,
    mLeftOvalTopLftY = mYcenter - mOvalSize / 2, 
    
    mBottOvalLine1X1 = mXcenter,
    mBottOvalLine1Y1 = mYcenter + mOvalSize + 62,
    mBottOvalLine1X2 = mXcenter,
    mBottOvalLine1Y2 = mYcenter + mOvalSize + 80,
    mBottOvalLine2X1 = mXcenter, 
    mBottOvalLine2Y1 = mYcenter + mOvalSize + 90, 
    mBottOvalLine2X2 = mXcenter,
    mBottOvalLine2Y2 = mYcenter + mOvalSize + 102, 
    mBottOvalTopLftX = mXcenter - mOvalSize / 2,
    mBottOvalTopLftY = mYcenter + mOvalSize + 65;
    
  private String mErrStr = "";
  
  /**
   * The text shows from the next paint until it is replaced; an empty string hides it. The
   * countdown restarts at 10.
   */
  public void setErrStr(String errStr){
    mErrStr = errStr;
    mErrStrCnt = 10;
    repaint();
  }
  
  public String getErrStr(){
    return mErrStr;
  }
  
  public int decErrStrCnt(){
    return --mErrStrCnt;
  }
  
  /**
   * The counter is 5 after a wheel step and 1 after a flash, so the first call returns 4 or 0.
   */
  public int decWheelCnt(){
    return --mWheelCnt;
  }
  
  private int mErrStrCnt, mWheelCnt;  

  /**
   * -1 hides the wheel ring; any other value is the dash phase of the ring's stroke.
   */
  private int mWheelMoved = -1;

  // Creates new form PicGenPanel
  public PicGenPanel(){
    initComponents();
    mStdData = new ScStdData();
  }
 
  public void setWheelMoved(int w){
    // 0 hides the ring and 2 shows it with phase 0 for a countdown of 1. From hidden, w = 1 gives
    // 10000 and another 1 gives 10007.
    if (w == 0){
      mWheelMoved = -1;
    }
    else if (w == 2){
      mWheelMoved = 0;
      mWheelCnt = 1;
    }
    else{ // advance the dash phase
      // The first step after a hidden ring or a flash (phase 0) starts at 10000 so that negative
      // steps do not push the phase below zero soon.
      mWheelMoved = (mWheelMoved <= 0) ? 10000 : mWheelMoved + 7 * w;
      mWheelCnt = 5;
    }
    repaint();
  }
      
  @Override
  public void paint(Graphics pg){
    Graphics2D g2D;
    BasicStroke stroke;
    int xUnits, yUnits, zUnits, aUnits, bUnits, cUnits;
    int s = 14;
    // A 320-pixel panel gives 20 and shifts the drawing up; a panel taller than 400 moves it down.
    int yOffs = (400 - this.getSize().height) / 4; // workaround
    
    // Truncation toward zero skips raw values from -13 to 13; 700 gives 50 pixels.
    xUnits = mStdData.mX / s;
    yUnits = mStdData.mY / s;
    zUnits = mStdData.mZ / s;
    aUnits = mStdData.mA / s;
    bUnits = mStdData.mB / s;
    cUnits = mStdData.mC / s;
    
    // Painting the children first puts the background label under the drawing.
    super.paint(pg);
    g2D = (Graphics2D) pg;
    g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    stroke = new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
    g2D.setStroke(stroke); 
    
    if ( (xUnits != 0) ||
         (yUnits != 0) ||
         (zUnits != 0) ||
         (aUnits != 0) ||
         (bUnits != 0) ||
         (cUnits != 0) ){ // at least one component
      
      g2D.setColor(java.awt.Color.GRAY);

      g2D.drawLine(
        mLeftOvalLine1X1,
        mLeftOvalLine1Y1 - yOffs,
        mLeftOvalLine1X2,
        mLeftOvalLine1Y2 - yOffs);

      g2D.drawLine(
        mLeftOvalLine2X1,
        mLeftOvalLine2Y1 - yOffs,
        mLeftOvalLine2X2,
        mLeftOvalLine2Y2 - yOffs);

      g2D.drawArc(mLeftOvalTopLftX, mLeftOvalTopLftY - yOffs,
       mOvalSize / 4, mOvalSize, 10, 340);
    
      g2D.drawLine(
        mBottOvalLine1X1,
        mBottOvalLine1Y1 - yOffs,
        mBottOvalLine1X2,
        mBottOvalLine1Y2 - yOffs);

      g2D.drawLine(
        mBottOvalLine2X1, 
        mBottOvalLine2Y1 - yOffs, 
        mBottOvalLine2X2,
        mBottOvalLine2Y2 - yOffs); 

      g2D.drawArc(mBottOvalTopLftX, mBottOvalTopLftY - yOffs,
        mOvalSize, mOvalSize / 4, 100, 340);
    }
    g2D.setColor(java.awt.Color.WHITE);

    if (xUnits != 0){
      g2D.drawLine(mXcenter, mYcenter - yOffs, mXcenter + xUnits, mYcenter - yOffs);
    } 
    if (yUnits != 0){
      // The circle stays centred as it grows by yUnits, and negative values shrink it.
      g2D.drawOval(mXcenter - mOvalSize / 2 - + yUnits / 2, mYcenter - mOvalSize / 2 - yUnits / 2 - yOffs,
            mOvalSize + yUnits, mOvalSize + yUnits);
    }
    if (zUnits != 0){
      g2D.drawLine(mXcenter, mYcenter - yOffs, mXcenter, mYcenter + zUnits - yOffs);
    }
    if (aUnits != 0){
      // Positive aUnits sweep that many degrees counterclockwise from 9 o'clock on the left guide
      // box.
      g2D.drawArc(mLeftOvalTopLftX, mLeftOvalTopLftY - yOffs,
        mOvalSize / 4, mOvalSize, 180, aUnits);
    }
    if (bUnits != 0){
      // With bUnits 45 the arc sweeps 90 degrees from 12 o'clock on a circle of diameter 170.
      g2D.drawArc(mXcenter - mOvalSize, mYcenter - mOvalSize - yOffs, 2 * mOvalSize, 2 * mOvalSize,
        90, bUnits * 2); // arcLen := 2 * bUnits
    }
    if (cUnits != 0){
      // The negated length makes positive cUnits sweep clockwise from 6 o'clock.
      g2D.drawArc(mBottOvalTopLftX, mBottOvalTopLftY - yOffs,
        mOvalSize, mOvalSize / 4, 270, -cUnits);
    }  
    // mouse wheel moved:
    if (mWheelMoved > -1){
      int wheelRad = 106;
      float [] dash = {40, 15};
      
      // Dashes 40 long with 15-pixel gaps repeat every 55 pixels; each wheel step moves the phase
      // by 7.
      stroke = new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 1, dash, mWheelMoved);
      g2D.setStroke(stroke);
      g2D.drawOval(mXcenter - wheelRad, mYcenter - wheelRad, wheelRad * 2, wheelRad * 2);
    }
    
    // status:
    if (!(mErrStr.equals(""))){
      FontMetrics fm = g2D.getFontMetrics();
      
      g2D.setColor(java.awt.Color.RED);
      // Right-aligns the text, with its baseline 10 pixels above the bottom.
      g2D.drawString(mErrStr, this.getWidth() - fm.stringWidth(mErrStr), this.getHeight() - 10); // bottom right
    }
  }
  
  private JLabel mPicLabel;
  
  public void setIcon(String iconPath){
    ImageIcon icon = new ImageIcon(iconPath);
    
    // A non-positive width means the image could not be loaded, so the current picture stays.
    if (icon.getImage().getWidth(this) > 0){ // exists
      mPicLabel.setIcon(icon);
    }
  }
  
  private void initComponents(){

    mPicLabel = new javax.swing.JLabel();

    setPreferredSize(new java.awt.Dimension(400, 400));
    setLayout(new java.awt.GridBagLayout());

    mPicLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pics/gen_cap.png")));
    add(mPicLabel, new java.awt.GridBagConstraints());
  }

}
