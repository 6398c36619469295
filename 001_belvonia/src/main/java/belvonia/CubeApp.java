package belvonia;

import com.sun.j3d.utils.behaviors.vp.OrbitBehavior;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.image.TextureLoader;
import com.sun.j3d.utils.universe.SimpleUniverse;
import com.sun.j3d.utils.universe.ViewingPlatform;

import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;
import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.TextureAttributes;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UnsupportedLookAndFeelException;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Color4f;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class CubeApp extends JFrame {

  /**
   * Used both as the back clip distance and as the radius of the behavior, background and
   * scheduling bounds, so every node stays active out to the same distance.
   */
  private final int mBoundsRange = 1000;

  // Scene number
  private int mSceneNo;
  
  private double mHandSpan;
  private double mHandAngle;

  // One single thread fetching and drawing data.
  private ReadingThread mReadingThread = new ReadingThread(this);
  private int mDevIdx;
  
  // Other stuff:
  private TransformGroup mCubeTfGrp = new TransformGroup();

  /**
   * Holds the copy of the cube mirrored on the xz plane; its transform is recomputed from mCubeTf
   * on every repaint.
   */
  private TransformGroup mMirrCubeTfGrp = new TransformGroup();
  
  /**
   * Accumulated pose of the cube: each repaint multiplies the new rotation onto the existing one,
   * so rotations build up over time rather than being absolute.
   */
  private Transform3D mCubeTf = new Transform3D();
  private Transform3D mCubeInvTf = new Transform3D();
  private Transform3D mTf = new Transform3D();
  private Transform3D mRotTf = new Transform3D();
  private Transform3D mMirrTf = new Transform3D();
  private Transform3D mMirrXzTf = new Transform3D();
  
  /**
   * Scratch objects reused on every repaint so that the per-sample path creates no new Java3D
   * objects.
   */
  private Vector3d mV = new Vector3d();
  private Matrix4d mMatrix4d = new Matrix4d();
  private Vector3d mXAxis = new Vector3d();
  private Vector3d mYAxis = new Vector3d();
  private Vector3d mZAxis = new Vector3d();
  
  private final Vector3d mUx = new Vector3d(1, 0, 0);
  private final Vector3d mUy = new Vector3d(0, 1, 0);
  private final Vector3d mUz = new Vector3d(0, 0, 1);
    
  private AxisAngle4d mXAxisAngle = new AxisAngle4d();
  private AxisAngle4d mYAxisAngle = new AxisAngle4d();
  private AxisAngle4d mZAxisAngle = new AxisAngle4d();
  
  /**
   * Accumulated cube position; clamped to x and z in [-7, 7] and y in [0.4, 7] after each update.
   */
  private double mX;
  private double mY;
  private double mZ;

  private ViewingPlatform mVp;
  private JPanel mGraphicPanel;
  
  public int getDevIdx()
  {
    return mDevIdx;
  }

  public CubeApp() {
    GraphicsConfiguration config = SimpleUniverse.getPreferredConfiguration();

    Canvas3D canvas = new Canvas3D(config);
    SimpleUniverse universe = new SimpleUniverse(canvas);
    BranchGroup sceneBranchGroup;
    OrbitBehavior orbit = new OrbitBehavior(canvas);
    Image frameIcon = getToolkit().getImage("src/pics/cube.png");
    boolean isApplication = false;
    String appName = null;
    
    String osName = System.getProperty("os.name");
    
    if (osName.contains("OS X"))
    {
      isApplication = true;
    }
    
    mVp = universe.getViewingPlatform();

    // Set frame icon (taskbar icon)
    setIconImage(frameIcon);

    // Set the look-and-feel (LNF) for the application
    try {
      javax.swing.UIManager.setLookAndFeel(
              javax.swing.UIManager.getSystemLookAndFeelClassName());
    } catch (UnsupportedLookAndFeelException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }

    initComponents();
    // CHECKSTYLE:OFF
    // Ensure the correct name for the SC_ClientServer Explorer
    appName = ( isApplication == true ? this.getClass().getSimpleName() : this.getTitle()); 
    // CHECKSTYLE:ON

    mGraphicPanel.add(BorderLayout.CENTER, canvas);

    // Set back clip distance to 1000.0
    universe.getViewer().getView().setBackClipDistance(mBoundsRange);
    // The view position is set after the scene is built and before the orbit behavior is attached.
    sceneBranchGroup = createCubeSceneGraph();
    // Move the ViewPlatform back a bit so the objects in the scene can be viewed.
    setViewPos(mVp);

    orbit.setSchedulingBounds(new BoundingSphere(new Point3d(0, 0, 0), mBoundsRange));
    orbit.setZoomFactor(5);
    mVp.setViewPlatformBehavior(orbit);
    // mMirrXzTf is used by repaintDemo as M * cube * M, so it must be set before the first
    // repaint.
    mMatrix4d.setIdentity();
    // Setting element m11 to -1 negates the y coordinate,
    // so mMirrXzTf mirrors on the xz plane.
    mMatrix4d.setM11(-1);
    mMirrXzTf.set(mMatrix4d);

    // This will improve performance beacause the scenegraph 
    // is compiled.
    sceneBranchGroup.compile();
    universe.addBranchGraph(sceneBranchGroup);
    // Focus the panel so it receives the key events.
    mGraphicPanel.requestFocus();
    
    try {
      String pid;
      int atsIdx;
      RuntimeMXBean rmx = ManagementFactory.getRuntimeMXBean();
      pid = rmx.getName();
      atsIdx = pid.indexOf('@');

      // If the runtime name contains no '@', indexOf returns -1 and substring throws an unchecked
      // exception that the ScEx handler below does not catch.
      pid = pid.substring(0, atsIdx);

      // If this throws ScEx the reading thread is never started, and the cube can only be moved
      // from the keyboard.
      ScDllWrapper.scConnect2(false, appName);
           
      // Start a new thread which fetches and draws data...
      mReadingThread.start();
    } catch (ScEx ex) {
      // Connection to "SpaceControl.exe" DLL failed.
      // --> Info messagebox should popup and the Cube should be moveable
      // using the keys (1,...6)
      JOptionPane.showMessageDialog(mGraphicPanel, "No connection to Komet driver!"
              + "\nMove the cube with keys 1-6 and shift.",
              "Connection Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  private void setViewPos(ViewingPlatform vp) {

    Transform3D rotY;
    Transform3D trY;
    TransformGroup tgY;

    tgY = vp.getViewPlatformTransform();
    rotY = new Transform3D();
    trY = new Transform3D();
    tgY.getTransform(trY);
    double angleY = 0;
    double angleX = -5;
    trY.rotY(Math.toRadians(angleY));
    // rotX replaces the whole rotation set by rotY just above, so with angleY nonzero only the x
    // tilt would remain.
    trY.rotX(Math.toRadians(angleX));

    // Apply the rotation before the translation.
    rotY.mul(trY);

    Vector3d translateVect3d = new Vector3d(0, 5, 18);
    
    trY.setTranslation(translateVect3d);
    // The result is the rotation multiplied by the rotation-plus-translation, so the -5 degree
    // tilt is applied twice.
    rotY.mul(trY);
    
    tgY.setTransform(rotY);

  }

  // Creates the Java3D scenegraph with geometry etc.
  // to be displayed and manipulated.
  private BranchGroup createCubeSceneGraph() {

    BranchGroup objBranchGroup = new BranchGroup();
    BranchGroup backgroundObjects = new BranchGroup();
    Floor floorObj;
    FloorShade shade1;
    FloorShade shade2;
    FloorShade shade3;
    FloorShade shade4;
    FloorBack floorBack;
    AmbientLight lightA;
    Lamp lamp1;
    Lamp lamp2;
    Lamp lamp3;
    Lamp lamp4;
    Background bg;
    ColoredCube cubePosZ;
    ColoredCube cubeNegZ;
    Axes axes;
    TextureLoader textLdr;
    Appearance ap;
    Sphere sun;

    // Creation of objects
    floorObj = new Floor();
    shade1 = new FloorShade(0, 16, 8, mGraphicPanel);
    shade2 = new FloorShade(1, 16, 8, mGraphicPanel);
    shade3 = new FloorShade(2, 16, 8, mGraphicPanel);
    shade4 = new FloorShade(3, 16, 8, mGraphicPanel);
    floorBack = new FloorBack(16, 16, -8);
    lightA = new AmbientLight();
    lamp1 = new Lamp(4.5, 0.0, 4.5, 0.25, 5.0, false);
    lamp2 = new Lamp(-4.5, 0.0, -4.5, 0.25, 5.0, false);
    lamp3 = new Lamp(-4.5, 0.0, -4.5, 0.25, 5.0, true);
    lamp4 = new Lamp(4.5, 0.0, 4.5, 0.25, 5.0, true);
    bg = new Background();
    // 0.4 is half the side length
    cubePosZ = new ColoredCube(0.4, false);
    cubeNegZ = new ColoredCube(0.4, true);
    axes = new Axes(-8, 0.2, -8);
    textLdr = new TextureLoader("src/pics/halebop.png", this);
    ap = new Appearance();
    sun = new Sphere(1F, 6, 50, ap);

    // Addition of child objects to the BranchGroup
    backgroundObjects.addChild(bg);
    backgroundObjects.addChild(floorObj);
    backgroundObjects.addChild(shade1);
    backgroundObjects.addChild(shade2);
    backgroundObjects.addChild(shade3);
    backgroundObjects.addChild(shade4);
    backgroundObjects.addChild(floorBack);
    backgroundObjects.addChild(lamp1.getBrGrp());
    backgroundObjects.addChild(lamp2.getBrGrp());
    backgroundObjects.addChild(lamp3.getBrGrp());
    backgroundObjects.addChild(lamp4.getBrGrp());
    backgroundObjects.addChild(axes.getBrGrp());
    backgroundObjects.addChild(mCubeTfGrp);
    backgroundObjects.addChild(mMirrCubeTfGrp);
    backgroundObjects.addChild(lightA);

    ap.setTexture(textLdr.getTexture());
    // Modulate the texture, with nicest perspective correction.
    ap.setTextureAttributes(new TextureAttributes(TextureAttributes.MODULATE,
            new Transform3D(), new Color4f(), TextureAttributes.NICEST));

    // Add stars
    objBranchGroup.addChild(new Stars());
    // Add the sun with the halebop texture
    objBranchGroup.addChild(sun);

    // Background geometry is drawn only while the view lies inside these bounds.
    bg.setApplicationBounds(new BoundingSphere(new Point3d(), mBoundsRange));
    bg.setGeometry(objBranchGroup);

    mCubeTfGrp.addChild(cubePosZ.getBrGrp());
    mMirrCubeTfGrp.addChild(cubeNegZ.getBrGrp());

    // Set capabilities needed to alter the TransformGroups.
    mCubeTfGrp.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
    mMirrCubeTfGrp.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);

    // Set light bounds.
    lightA.setInfluencingBounds(new BoundingSphere(new Point3d(0.0, 0.0, 0.0), 20.0));

    return backgroundObjects;
  }

  // Repaint the detected values
  // Method used to do the actual repaint (rotation/translation)
  public void repaintDemo(ScStdData data) {
    // Raw device values are divided by 500: a key press sends 1000, which gives a 2 unit move or a
    // 2 radian rotation.
    double scalingFactor = 500;

    // Samples that arrive before the frame is visible are dropped, so they are not added to the
    // position.
    if (isShowing() == false) {
      return;
    }

    // Scale the raw values
    double a = data.mA / scalingFactor;
    double b = data.mB / scalingFactor;
    double c = data.mC / scalingFactor;
    double x = data.mX / scalingFactor;
    double y = data.mY / scalingFactor;
    double z = data.mZ / scalingFactor;

    // Translate position relative to last position
    mX += x;
    mY += y;
    mZ += z;

    // Calculate rotation of Komet relative to cube
    // and take that for cube movement.
    calcScreenRotsRelativeToCube(a, b, c);

    // The rotation is built as X then Y then Z about the screen axes expressed in cube space;
    // appending it to mCubeTf turns the cube about fixed screen axes.
    mRotTf.setIdentity();

    // First rotate around x
    mTf.setIdentity();
    mTf.setRotation(mXAxisAngle);
    mRotTf.mul(mTf);

    // Second rotate around y
    mTf.setIdentity();
    mTf.setRotation(mYAxisAngle);
    mRotTf.mul(mTf);

    // Third rotate around z
    mTf.setIdentity();
    mTf.setRotation(mZAxisAngle);
    mRotTf.mul(mTf);

    // The rotation is multiplied in before the translation is set, so setTranslation below
    // replaces only the position part.
    mCubeTf.mul(mRotTf);

    // Keep the cube in bounds
    // Cap mX between -7 and 7
    if (mX > 7) {
      mX = 7;
    }
    if (mX < -7) {
      mX = -7;
    }

    // Cap mZ between -7 and 7
    if (mZ > 7) {
      mZ = 7;
    }
    if (mZ < -7) {
      mZ = -7;
    }

    // Cap mY between 0.4 and 7
    if (mY > 7) {
      mY = 7;
    }
    if (mY < 0.4) {
      mY = 0.4;
    }

    mV.set(mX, mY, mZ);

    // Translation and rotation:
    mCubeTf.setTranslation(mV);
    mCubeTfGrp.setTransform(mCubeTf);

    // Conjugating with the y flip mirrors both position and orientation. For example, a cube at y
    // = 2 gets its mirror at y = -2, under the floor.
    mMirrTf.set(mMirrXzTf);
    mMirrTf.mul(mCubeTf);
    mMirrTf.mul(mMirrXzTf);

    mMirrCubeTfGrp.setTransform(mMirrTf);

  }

  private void calcScreenRotsRelativeToCube(double a, double b, double c) {

    // Mapping the world unit axes through the inverse gives the screen axes in cube-local
    // coordinates, so a post-multiplied rotation turns about screen axes.
    mCubeInvTf.invert(mCubeTf);
    mCubeInvTf.transform(mUx, mXAxis);
    mXAxisAngle.set(mXAxis, a);
    mCubeInvTf.transform(mUy, mYAxis);
    mYAxisAngle.set(mYAxis, b);
    mCubeInvTf.transform(mUz, mZAxis);
    mZAxisAngle.set(mZAxis, c);

  }

  /**
   * Codes other than the four button events are logged and otherwise ignored; devIdx is not used.
   */
  public void handleEvent(int devIdx, int event) {
    switch (event) {
      case 131081: // front
        handleFrontEvent();
        break;
      case 131082: // right
        handleRightEvent();
        break;
      case 131083: // top
        handleTopEvent();
        break;
      case 131084: // fit
        handleFitEvent();
        break;
      default:
        System.out.println("*** Event '" + event + "' not supported.");
        break;
    }
  }

  private void handleFrontEvent() {
    ScStdData data = new ScStdData();
    rotateToFront();
    mCubeTfGrp.setTransform(mCubeTf);
    // An all-zero sample applies no change to the pose but re-clamps the position and refreshes
    // the mirrored cube.
    repaintDemo(data);
  }

  // Rotate to front but keep translation.
  private void rotateToFront() {
    // M times its own inverse gives the identity, which removes the rotation; the saved
    // translation is then restored.
    Transform3D inv = new Transform3D();
    Vector3d translation = new Vector3d();
    mCubeTf.get(translation);
    inv.invert(mCubeTf);
    mCubeTf.mul(inv);
    mCubeTf.setTranslation(translation);
  }

  private void handleRightEvent() {
    Transform3D rot = new Transform3D();
    // The rotation is applied after the reset, so the result is this absolute orientation and not
    // a turn relative to the previous pose.
    AxisAngle4d angle = new AxisAngle4d(0, 1, 0, -Math.PI / 2); // Y axis -90°
    ScStdData data = new ScStdData();

    rotateToFront();
    rot.setRotation(angle);
    mCubeTf.mul(rot);
    mCubeTfGrp.setTransform(mCubeTf);
    repaintDemo(data);
  }

  private void handleTopEvent() {
    Transform3D rot = new Transform3D();
    AxisAngle4d angle = new AxisAngle4d(1, 0, 0, Math.PI / 2); // X axis 90°
    ScStdData data = new ScStdData();

    rotateToFront();
    rot.setRotation(angle);
    mCubeTf.mul(rot);
    mCubeTfGrp.setTransform(mCubeTf);
    repaintDemo(data);
  }

  private void handleFitEvent() {
    setViewPos(mVp);
  }

  private void initComponents() {//GEN-BEGIN:initComponents
    mGraphicPanel = new JPanel();

    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    setTitle("SC Cube Demo");
    mGraphicPanel.setMinimumSize(new java.awt.Dimension(640, 480));
    mGraphicPanel.setPreferredSize(new java.awt.Dimension(640, 480));
    mGraphicPanel.addFocusListener(new java.awt.event.FocusAdapter() {
      @Override
      public void focusLost(java.awt.event.FocusEvent evt) {
        mGraphicPanelFocusLost(evt);
      }
    });
    mGraphicPanel.addKeyListener(new java.awt.event.KeyAdapter() {
      @Override
      public void keyPressed(java.awt.event.KeyEvent evt) {
        mGraphicPanelKeyPressed(evt);
      }
    });

    mGraphicPanel.setLayout(new java.awt.BorderLayout());

    getContentPane().add(mGraphicPanel, java.awt.BorderLayout.CENTER);

    pack();
  }//GEN-END:initComponents

  /**
   * On Linux the panel does not reclaim focus, so other components can keep it.
   */
  private void mGraphicPanelFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_mGraphicPanelFocusLost
    // Keep the focus on the panel so the key events arrive,
    // except on Linux.
    if (System.getProperty("os.name").equals("Linux")) {
      return;
    }

    // Make sure the focus stays in the main window:
    mGraphicPanel.requestFocus();
  }                                                      

  private void mGraphicPanelKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_mGraphicPanelKeyPressed
    char c;

    c = evt.getKeyChar();
    // Create object to transfer generated values to the repaint method
    ScStdData data = new ScStdData();
    // Unshifted keys 1 to 6 move in the positive direction and their shifted characters move in
    // the negative one; each press sends a sample of magnitude 1000.
    if (c == '1') {
      data.mX = 1000;
    } else if (c == '!') {
      data.mX = -1000;
    } else if (c == '2') {
      data.mY = 1000;
    } else if (c == '"') {
      data.mY = -1000;
    } else if (c == '3') {
      data.mZ = 1000;
    } else if (c == '\u00a7') {
      data.mZ = -1000;
    } else if (c == '4') {
      data.mA = 1000;
    } else if (c == '$') {
      data.mA = -1000;
    } else if (c == '5') {
      data.mB = 1000;
    } else if (c == '%') {
      data.mB = -1000;
    } else if (c == '6') {
      data.mC = 1000;
    } else if (c == '&') {
      data.mC = -1000;
    }
    repaintDemo(data);
  }                                                    

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        CubeApp s = new CubeApp();
        s.setVisible(true);
        // An initial zero sample applies the clamped start position, lifting the cube from y = 0
        // to 0.4, and draws the mirror.
        s.repaintDemo(new ScStdData());
      }
    });

  }

}
