/*
 * Draws a live picture of six input axes over a background image. Each paint reads the six values
 * of the current ScStdData and divides them by 14. It then draws a line, circle or arc for each
 * nonzero value, plus grey guide marks while any axis is active. Pressed keys from a bitmask
 * appear as dots joined to the center, a dashed ring shows wheel steps, and an error text sits at
 * the bottom right. changeRhmSetting turns every stored coordinate a quarter turn in place, so
 * each call acts on the current layout rather than on the start layout.
 */
package vallania;

import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PicDeLuxePanel extends JPanel{
  
  /**
   * Source of the six axis values read by paint. The constructor creates one so paint has an
   * object before setStdData is called; setting it does not repaint.
   */
  private ScStdData mStdData;

  public void setStdData(ScStdData stdData){
    mStdData = stdData;
  }
  
  /**
   * Bit n stands for entry n of mKeyPosList. The start value -1 turns marking off, because paint
   * only marks keys when this is zero or more.
   */
  private int mPressedKeys = -1;
  
  /**
   * Stores the mask without repainting, so the marks change on the next paint.
   */
  public void setPressedKeys(int key){
    mPressedKeys = key;
  }
  
  /**
   * Field initializers derive the guide positions below from these start values once, at
   * construction. Changing the center later does not move the guides; only changeRhmSetting does.
   */
  private int mXcenter = 206, mYcenter = 141, mOvalSize = 52;
  
  /**
   * With the start values the left dashes span x 14..24 and 34..54 at y 141, for example 206 - 52
   * - 140 = 14. The left arc box starts at (29, 115).
   */
  private int
    mLeftOvalLine1X1 = mXcenter - mOvalSize - 140,
    mLeftOvalLine1Y1 = mYcenter,
    mLeftOvalLine1X2 = mXcenter - mOvalSize - 130,
    mLeftOvalLine1Y2 = mYcenter,
    mLeftOvalLine2X1 = mXcenter - mOvalSize - 120, 
    mLeftOvalLine2Y1 = mYcenter,
    mLeftOvalLine2X2 = mXcenter - mOvalSize - 100,
    mLeftOvalLine2Y2 = mYcenter,
    mLeftOvalTopLftX = mXcenter - mOvalSize - 125,
    mLeftOvalTopLftY = mYcenter - mOvalSize / 2, 
    
    mBottOvalLine1X1 = mXcenter,
    mBottOvalLine1Y1 = mYcenter + mOvalSize + 145,
    mBottOvalLine1X2 = mXcenter,
    mBottOvalLine1Y2 = mYcenter + mOvalSize + 165,
    mBottOvalLine2X1 = mXcenter, 
    mBottOvalLine2Y1 = mYcenter + mOvalSize + 175, 
    mBottOvalLine2X2 = mXcenter,
    mBottOvalLine2Y2 = mYcenter + mOvalSize + 185, 
    mBottOvalTopLftX = mXcenter - mOvalSize / 2,
    mBottOvalTopLftY = mYcenter + mOvalSize + 157;
 
  /**
   * Marker positions in bit order; changeRhmSetting moves them in place.
   */
  private ArrayList<Point> mKeyPosList;
        
  private String mErrStr = "";
  
  /**
   * The text shows from the next paint until it is replaced; an empty string hides it. The
   * countdown restarts at 10 but nothing here clears the text.
   */
  public void setErrStr(String errStr){
    mErrStr = errStr;
    mErrStrCnt = 10;
    repaint();
  }
  
  public String getErrStr(){
    return mErrStr;
  }
  
  public boolean getIsRhm(){
    return mIsRhm;
  }
  
  /**
   * Pre-decrements, so the first call after setErrStr returns 9.
   */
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
  
  private boolean mIsRhm = false;

  // Creates new form PicDeLuxePanel
  public PicDeLuxePanel(){
    initComponents();
    mStdData = new ScStdData();
    
    // Builds the markers for the unturned layout, which matches the start value mIsRhm = false.
    createKeyPosList();
  }

  private void createKeyPosList(){
    // i and j move each listed point 3 left and 3 up; markKeys uses each point as the top-left
    // corner of its dot.
    int i = 3;
    int j = 3;
    
    mKeyPosList = new ArrayList<Point>();
    // There are 17 entries, and the order must follow the bit order of mPressedKeys.
    mKeyPosList.add(new Point( 94 - i, 97 - j) );
    mKeyPosList.add(new Point( 112 - i, 67 - j) );
    mKeyPosList.add(new Point( 137 - i, 42 - j) );
    mKeyPosList.add(new Point(169 - i, 26 - j) );
    mKeyPosList.add(new Point(203 - i, 20 - j) );
    mKeyPosList.add(new Point(239 - i, 24 - j) );
    mKeyPosList.add(new Point(133 - i, 80 - j) );
    mKeyPosList.add(new Point(153 - i, 63 - j) );
    mKeyPosList.add(new Point(176 - i, 51 - j) );
    mKeyPosList.add(new Point(202 - i, 46 - j) );
    mKeyPosList.add(new Point(258 - i, 200 - j) );
    mKeyPosList.add(new Point(285 - i, 190 - j) );
    mKeyPosList.add(new Point(264 - i, 214 - j) );
    mKeyPosList.add(new Point(190 - i, 227 - j) );
    mKeyPosList.add(new Point(227 - i, 233 - j) );
    mKeyPosList.add(new Point(325 - i, 53 - j) );
    mKeyPosList.add(new Point(363 - i, 66 - j) );
   
  }  
 
  public void setWheelMoved(int w){
    // 0 hides the ring. 2 shows it with phase 0 for a countdown of 1. Any other value moves the
    // phase by 7 per unit and sets the countdown to 5.
    if (w == 0){
      mWheelMoved = -1;
    }
    else if (w == 2){
      mWheelMoved = 0;
      mWheelCnt = 1;
    }
    else{ // advance the dash phase
      // The first step after a hidden ring or a flash (phase 0) starts at 10000, so later negative
      // steps do not bring the phase below zero right away.
      mWheelMoved = (mWheelMoved <= 0) ? 10000 : mWheelMoved + 7 * w;
      mWheelCnt = 5;
    }
    repaint();
  }
      
  @Override
  public void paint(Graphics pg){
    Graphics2D g = (Graphics2D) pg;
    BasicStroke stroke;
    int xUnits, yUnits, zUnits, aUnits, bUnits, cUnits;
    int s = 14;
    // Shifts the drawing up by a quarter of the height missing from 400: a 320-pixel panel gives
    // 20. A taller panel gives a negative value and moves the drawing down.
    int yOffs = (400 - this.getSize().height) / 4; // workaround
    
    // Integer division truncates toward zero, so raw values from -13 to 13 give 0 and that axis is
    // skipped; 700 gives 50 pixels.
    xUnits = mStdData.mX / s;
    yUnits = mStdData.mY / s;
    zUnits = mStdData.mZ / s;
    aUnits = mStdData.mA / s;
    bUnits = mStdData.mB / s;
    cUnits = mStdData.mC / s;
    
    // Painting the children first puts the background label under the drawing.
    super.paint(pg);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    stroke = new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
    g.setStroke(stroke); 
    
    if ( (xUnits != 0) ||
         (yUnits != 0) ||
         (zUnits != 0) ||
         (aUnits != 0) ||
         (bUnits != 0) ||
         (cUnits != 0) ){ // at least one component
      
      g.setColor(java.awt.Color.GRAY);

      g.drawLine(
        mLeftOvalLine1X1,
        mLeftOvalLine1Y1 - yOffs,
        mLeftOvalLine1X2,
        mLeftOvalLine1Y2 - yOffs);

      g.drawLine(
        mLeftOvalLine2X1,
        mLeftOvalLine2Y1 - yOffs,
        mLeftOvalLine2X2,
        mLeftOvalLine2Y2 - yOffs);

      // In the turned layout the same guide arc has width and height swapped, and its box is
      // raised by a quarter of mOvalSize.
      if (mIsRhm){
        g.drawArc(mLeftOvalTopLftX, mLeftOvalTopLftY - mOvalSize / 4 - yOffs,
         mOvalSize, mOvalSize / 4, 100, 340);
      }
      else{
        g.drawArc(mLeftOvalTopLftX, mLeftOvalTopLftY - yOffs,
         mOvalSize / 4, mOvalSize, 10, 340);
      }
    
      g.drawLine(
        mBottOvalLine1X1,
        mBottOvalLine1Y1 - yOffs,
        mBottOvalLine1X2,
        mBottOvalLine1Y2 - yOffs);

      g.drawLine(
        mBottOvalLine2X1, 
        mBottOvalLine2Y1 - yOffs, 
        mBottOvalLine2X2,
        mBottOvalLine2Y2 - yOffs); 

      if (mIsRhm){
        g.drawArc(mBottOvalTopLftX, mBottOvalTopLftY - mOvalSize - yOffs,
          mOvalSize / 4, mOvalSize, 190, 340);
      }
      else{
        g.drawArc(mBottOvalTopLftX, mBottOvalTopLftY - yOffs,
          mOvalSize, mOvalSize / 4, 100, 340);
      }
    }
    g.setColor(java.awt.Color.WHITE);

    // The sign sets the direction: 50 draws 50 pixels right of the center, and -50 draws 50 pixels
    // left.
    if (xUnits != 0){
      g.drawLine(mXcenter, mYcenter - yOffs, mXcenter + xUnits, mYcenter - yOffs);
    } 
    if (yUnits != 0){
      // The box moves half the growth up and left while its size grows by yUnits, so the circle
      // stays centred and negative values shrink it.
      g.drawOval(mXcenter - mOvalSize / 2 - + yUnits / 2, mYcenter - mOvalSize / 2 - yUnits / 2 - yOffs,
            mOvalSize + yUnits, mOvalSize + yUnits);
    }
    if (zUnits != 0){
      g.drawLine(mXcenter, mYcenter - yOffs, mXcenter, mYcenter + zUnits - yOffs);
    }
    // Lengths are in degrees and positive ones sweep counterclockwise from the start angle. In the
    // turned layout this arc uses the turned bottom guide box with the sign flipped.
    if (aUnits != 0){
      if (mIsRhm){
        g.drawArc(mBottOvalTopLftX, mBottOvalTopLftY - mOvalSize - yOffs,
          mOvalSize / 4, mOvalSize, 0, - aUnits);
      }
      else{
        g.drawArc(mLeftOvalTopLftX, mLeftOvalTopLftY - yOffs,
          mOvalSize / 4, mOvalSize, 180, aUnits);
      }
    }
    if (bUnits != 0){
      // With bUnits 45 the arc sweeps 90 degrees counterclockwise from 12 o'clock on a circle of
      // diameter 104.
      g.drawArc(mXcenter - mOvalSize, mYcenter - mOvalSize - yOffs, 2 * mOvalSize, 2 * mOvalSize,
        90, bUnits * 2); // arcLen := 2 * bUnits
    }
    if (cUnits != 0){
      // Negating the length makes positive cUnits sweep clockwise from 6 o'clock. The turned
      // layout draws this arc on the left guide box instead.
      if (mIsRhm){
        g.drawArc(mLeftOvalTopLftX, mLeftOvalTopLftY - mOvalSize / 4 - yOffs,
          mOvalSize, mOvalSize / 4, 270, -cUnits);
      } else{
        g.drawArc(mBottOvalTopLftX, mBottOvalTopLftY - yOffs,
          mOvalSize, mOvalSize / 4, 270, -cUnits);
      }
    }  
    
    // Keys:
    if (mPressedKeys >= 0){
      // Drawn after the axis shapes, still white with the 3-pixel stroke, so key lines lie on top.
      markKeys(g, yOffs);
    }
    
    // mouse wheel moved:
    if (mWheelMoved > -1){
      int wheelRad = 62;
      float [] dash = {40, 15};
      
      // Dashes 40 long with 15-pixel gaps repeat every 55 pixels. Moving the phase by 7 per wheel
      // step shifts the dashes along the ring.
      stroke = new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 1, dash, mWheelMoved);
      g.setStroke(stroke);
      g.drawOval(mXcenter - wheelRad, mYcenter - wheelRad - yOffs, wheelRad * 2, wheelRad * 2);
    }
    
    // status:
    if (!(mErrStr.equals(""))){
      FontMetrics fm = g.getFontMetrics();
      
      g.setColor(java.awt.Color.RED);
      // Right-aligns the text against the panel edge, with its baseline 10 pixels above the
      // bottom.
      g.drawString(mErrStr, this.getWidth() - fm.stringWidth(mErrStr), this.getHeight() - 10); // bottom right
    }
  }
  
  /**
   * Steps the mask through 1, 2, 4 and so on, in step with mKeyPosList. For mPressedKeys = 5, keys
   * 0 and 2 get a filled 8-pixel dot and a line from the center.
   */
  private void markKeys(Graphics2D g, int yOffs){
    int bitMask = 1;
    int xLen = 8, yLen = 8; // length of x/y-range of the key
    int half = xLen / 2;
    
    g.setColor(java.awt.Color.WHITE);
    
    // pressed bit -> draw as white circle:
    for (int i = 0; i < KometDeLuxePanel.KEY_NUM; i++){ // 17 keys
      if ((mPressedKeys & bitMask) != 0){
        // key pressed: draw white circle and a line:
        Point p = mKeyPosList.get(i);
        g.fillOval(p.x, p.y - yOffs, xLen, yLen);
        // Adding half ends the line in the middle of the dot, which is drawn from its top-left
        // corner.
        g.drawLine(mXcenter, mYcenter - yOffs, p.x + half, p.y + half - yOffs); // draw line
      }
      bitMask <<= 1; // shift mask
    }
  }
  
  private JLabel mPicLabel;
  
  public void setIcon(String iconPath){
    ImageIcon icon = new ImageIcon(iconPath);
    
    // The width is not positive when the image could not be loaded, so a bad path keeps the
    // current picture.
    if (icon.getImage().getWidth(this) > 0){ // exists
      mPicLabel.setIcon(icon);
    }
  }
  
  /**
   * Turns each guide coordinate a quarter turn about (199, 199); true and false turn in opposite
   * directions. For true the center (206, 141) becomes (141, 192), and a following false brings it
   * back. Two calls with the same value turn the layout twice.
   */
  public void changeRhmSetting(boolean isRhm){
    
    boolean mirror = !isRhm;
    int x;
    
    mIsRhm = isRhm;
    
    // each y is computed from the x value before rotation
    x = mXcenter;
    mXcenter = rotateX(mXcenter, mYcenter, mirror);
    mYcenter = rotateY(x, mYcenter, mirror);
    
    x = mLeftOvalLine1X1;
    mLeftOvalLine1X1 = rotateX(mLeftOvalLine1X1, mLeftOvalLine1Y1, mirror);
    mLeftOvalLine1Y1 = rotateY(x, mLeftOvalLine1Y1, mirror); 
    x = mLeftOvalLine1X2;
    mLeftOvalLine1X2 = rotateX(mLeftOvalLine1Y2, mLeftOvalLine1Y2, mirror);
    mLeftOvalLine1Y2 = rotateY(x, mLeftOvalLine1Y2, mirror);
    x = mLeftOvalLine2X1;
    mLeftOvalLine2X1 = rotateX(mLeftOvalLine2X1, mLeftOvalLine2Y1, mirror); 
    mLeftOvalLine2Y1 = rotateY(x, mLeftOvalLine2Y1, mirror);
    x = mLeftOvalLine2X2;
    mLeftOvalLine2X2 = rotateX(mLeftOvalLine2Y2, mLeftOvalLine2Y2, mirror);
    mLeftOvalLine2Y2 = rotateY(x, mLeftOvalLine2Y2, mirror); 
    x = mLeftOvalTopLftX;
    mLeftOvalTopLftX = rotateX(mLeftOvalTopLftX, mLeftOvalTopLftY, mirror);
    mLeftOvalTopLftY = rotateY(x, mLeftOvalTopLftY, mirror);
    
    x = mBottOvalLine1X1;
    mBottOvalLine1X1 = rotateX(mBottOvalLine1X1, mBottOvalLine1Y1, mirror);
    mBottOvalLine1Y1 = rotateY(x, mBottOvalLine1Y1, mirror); 
    x = mBottOvalLine1X2;
    mBottOvalLine1X2 = rotateX(mBottOvalLine1Y2, mBottOvalLine1Y2, mirror);
    mBottOvalLine1Y2 = rotateY(x, mBottOvalLine1Y2, mirror); 
    x = mBottOvalLine2X1;
    mBottOvalLine2X1 = rotateX(mBottOvalLine2X1, mBottOvalLine2Y1, mirror); 
    mBottOvalLine2Y1 = rotateY(x, mBottOvalLine2Y1, mirror);
    x = mBottOvalLine2X2;
    mBottOvalLine2X2 = rotateX(mBottOvalLine2Y2, mBottOvalLine2Y2, mirror); 
    mBottOvalLine2Y2 = rotateY(x, mBottOvalLine2Y2, mirror);
    x = mBottOvalTopLftX;
    mBottOvalTopLftX = rotateX(mBottOvalTopLftX, mBottOvalTopLftY, mirror);
    mBottOvalTopLftY = rotateY(x, mBottOvalTopLftY, mirror);
    
    // Key markers turn about (196, 195) instead; rotate writes the result into each Point.
    for (Point p : mKeyPosList){
      rotate(p.x, p.y, mirror, p);    
    }
  }
 
  /**
   * Both results come from the x and y arguments, which were copied before p changes, so writing
   * p.x first does not alter the p.y result.
   */
  void rotate(int x, int y, boolean mirror, Point p){
    int l = 196, t = 195;  
    int s = mirror ? 1 : -1; // signum

    p.x = l - (y - t) * s;
    p.y = t + (x - l) * s;
  }
  
  /**
   * Only y feeds the new x, and rotateY uses only x, which is why changeRhmSetting keeps the old x
   * in a temporary.
   */
  int rotateX(int x, int y, boolean mirror){
    int h = 199, v = 199;
    
    return h - (y - v) * (mirror ? 1 : -1);
  }
  
  int rotateY(int x, int y, boolean mirror){
    int h = 199, v = 199;
    
    return v + (x - h) * (mirror ? 1 : -1);
  }
  
  private void initComponents(){

    mPicLabel = new javax.swing.JLabel();

    // A height of 400 is the size at which paint's yOffs is zero.
    setPreferredSize(new java.awt.Dimension(400, 400));
    setLayout(new java.awt.GridBagLayout());

    mPicLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pics/sc_lcd_cap.png")));
    add(mPicLabel, new java.awt.GridBagConstraints());
  }

}
