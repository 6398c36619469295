/*
 * Builds a Swing window holding a Java 3D view of a robot arm and drives the arm either from
 * keyboard keys or from a 3D input device. The constructor builds the scene and the view, then
 * connects to the device driver and starts a ReadingThread that calls repaintDemo for motion
 * samples and handleEvent for buttons. All arm movement goes through the shared Base object, whose
 * transform groups are part of the scene graph. If the connection fails, only the keys 1 to 6 and
 * their shifted characters move the arm.
 */
package galbevel;

import belvonia.Floor;

import com.sun.j3d.utils.behaviors.vp.OrbitBehavior;
import com.sun.j3d.utils.universe.SimpleUniverse;
import com.sun.j3d.utils.universe.ViewingPlatform;

import de.spacecontrol.sc.dllwrapper.ScDllWrapper;
import de.spacecontrol.sc.dllwrapper.ScEx;

import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.lang.management.ManagementFactory;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

public class RoboterApp extends javax.swing.JFrame {

    /**
     * Used as the back clip distance, the orbit scheduling radius, and (times 0.02, giving 20) the
     * radius of the light bounds.
     */
    private final int mBoundsRange = 1000;   
    private int        mSceneNo;
    private double     mHandSpan, mHandAngle;
    /**
     * Built during field initialization, before the constructor body runs, so the thread copies
     * the device index while mDevIdx still holds its default of 0.
     */
    private ReadingThread mReadingThread = new ReadingThread(this);
    private int        mDevIdx;
    private TransformGroup  mCubeTfGrp = new TransformGroup();
    private TransformGroup  mThumbTfGrp = new TransformGroup();
    private TransformGroup  mFingersTfGrp = new TransformGroup();
    private TransformGroup  mHandTfGrp = new TransformGroup();
    private TransformGroup  mForeArmTfGrp = new TransformGroup();
    private TransformGroup  mBaseTfGrp = new TransformGroup();
    /**
     * Base wraps mBaseTfGrp; its branch group is added to the scene, and its inc and dec methods
     * move the arm joints.
     */
    private Base  mBase = new Base(mBaseTfGrp);
    private ViewingPlatform mVp;
    private javax.swing.JPanel mGraphicPanel;

    public int getDevIdx() {
        return mDevIdx;
    }

    /**
     * Creates new form RoboterApp
     */
    public RoboterApp() {
        final GraphicsConfiguration config = SimpleUniverse.getPreferredConfiguration();
        final Canvas3D canvas3D = new Canvas3D(config);
        final SimpleUniverse universe = new SimpleUniverse(canvas3D);
        final OrbitBehavior orbit = new OrbitBehavior(canvas3D);
        final Image iconImage = getToolkit().getImage("src/pics/roboter.png");
        final boolean isMacOS = System.getProperty("os.name").contains("OS X");
        BranchGroup sceneGraph = null;
        boolean localOnly = false;
        String title;
        String runtimeName;
        String pid;

        do {
            mVp = universe.getViewingPlatform();
            setIconImage(iconImage);
            try {
                javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
            } catch (javax.swing.UnsupportedLookAndFeelException
                     | IllegalAccessException 
                     | InstantiationException 
                     | ClassNotFoundException ex) { // use default L&F
            }
            initComponents();
            // On macOS the class's simple name is used; elsewhere the frame title set in
            // initComponents, so that call must come first.
            title = isMacOS ? getClass().getSimpleName() : getTitle();
            // The Center constraint relies on the BorderLayout that initComponents installs on the
            // panel.
            mGraphicPanel.add("Center", canvas3D);
            universe.getViewer().getView().setBackClipDistance(mBoundsRange);

            // Scene 1 is fixed here, so the switch always takes the orbit case with the custom
            // view position.
            mSceneNo = 1;
            switch (mSceneNo) {
                case 0:
                    sceneGraph = createRoboterSceneGraph();
                    mVp.setNominalViewingTransform();
                    break;
                case 1:
                    sceneGraph = createRoboterSceneGraph();
                    setViewPos(mVp);
                    orbit.setSchedulingBounds(new BoundingSphere(new Point3d(), mBoundsRange));
                    orbit.setZoomFactor(5.0);
                    mVp.setViewPlatformBehavior(orbit);
                    break;
                default:
                    System.out.println("Unknown sceneNo: " + mSceneNo);
            }
            // Compiling before the branch is added to the universe, which makes it live.
            sceneGraph.compile();
            universe.addBranchGraph(sceneGraph);
            mGraphicPanel.requestFocus(); // set focus to capture key events
            try {
                // Establish a connection to Komet
                runtimeName = ManagementFactory.getRuntimeMXBean().getName();
                pid = runtimeName.substring(0, runtimeName.indexOf('@'));
                // Connects under the window title; the reading thread starts only if this
                // succeeds, since a thrown ScEx skips the start.
                ScDllWrapper.scConnect2(localOnly, title);
                mReadingThread.start();
            } catch (ScEx ex) {
                System.out.println(ex);
                javax.swing.JOptionPane.showMessageDialog(mGraphicPanel,
                        "No connection to Komet driver!\n"
                        + "Move the roboter with keys 1-6 and shift.",
                        "Connection Error", javax.swing.JOptionPane.ERROR_MESSAGE);
            }
        } while (false);                          
        // Moves the arm from the start pose that Base creates into the pose shown at launch.
        mBase.incUpperArmAngle(Math.PI / 2);
        mBase.incForeArmAngle(Math.PI);
        mBase.incWristAngle(Math.PI / 2);
        mBase.incHandSpan(-1.0);
    }

    /**
     * Builds a standalone branch with a colored cube whose transform may be written at runtime.
     */
    public BranchGroup createSimpleCubeSceneGraph() {
        BranchGroup sceneGraph = new BranchGroup();

        sceneGraph.addChild(mCubeTfGrp);
        mCubeTfGrp.addChild(new com.sun.j3d.utils.geometry.ColorCube(0.4));
        mCubeTfGrp.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        return sceneGraph;

    }

    /**
     * Sets the camera transform; also called when the device's fit button is pressed.
     */
    private void setViewPos(ViewingPlatform vp) {
        final TransformGroup view = vp.getViewPlatformTransform();
        final Transform3D viewXfrm = new Transform3D();
        final Transform3D XfrmTemp = new Transform3D();

        // rotY and then rotX each replace the whole rotation, so XfrmTemp ends as a -10 degree
        // turn about X. Multiplying it in twice, the second time with translation (0, 4, 10),
        // gives a -20 degree tilt and an offset rotated by -10 degrees.
        view.getTransform(XfrmTemp);
        XfrmTemp.rotY(Math.toRadians(0.0));
        XfrmTemp.rotX(Math.toRadians(-10.0));
        viewXfrm.mul(XfrmTemp);
        XfrmTemp.setTranslation(new Vector3d(0.0, 4.0, 10.0));
        viewXfrm.mul(XfrmTemp);
        view.setTransform(viewXfrm);
    }

    private BranchGroup createRoboterSceneGraph() {
        final BranchGroup sceneGraph = new BranchGroup();
        final AmbientLight ambientLight = new AmbientLight(new Color3f(1.0f, 1.0f, 1.0f));
        final DirectionalLight directedLightOne = new DirectionalLight(new Color3f(1.0f, 1.0f, 1.0f), new Vector3f(-1.0f, -0.7f, -0.5f));
        // The lights only act on objects within radius 20 of the origin (1000 times 0.02).
        final BoundingSphere bounds = new BoundingSphere(new Point3d(), mBoundsRange * 0.02);
        final Floor floor = new Floor();
        
        sceneGraph.addChild(directedLightOne);
        sceneGraph.addChild(ambientLight);
        sceneGraph.addChild(floor);
        sceneGraph.addChild(mBase.getBrGrp());
        directedLightOne.setInfluencingBounds(bounds);
        ambientLight.setInfluencingBounds(bounds);
        return sceneGraph;
    }

    /*
     * Get new rotation values from SpaceControl and set Transform by this rotation values.
     */
    public void repaintDemo(de.spacecontrol.sc.dllwrapper.ScStdData scStdData) {
        // Each nonzero axis value turns into a joint step in radians; for example mB = 400 adds
        // 400 / 2000 = 0.2 to the base angle. The C and X axes are negated, so the wrist and the
        // hand turn against the axis sign.
        final int DIVISOR = 2000;
        if (scStdData.mB != 0) mBase.incBaseAngle((double) scStdData.mB / DIVISOR);
        if (scStdData.mA != 0) mBase.incUpperArmAngle((double) scStdData.mA / DIVISOR);
        if (scStdData.mC != 0) mBase.incWristAngle(-1*(double) scStdData.mC / DIVISOR);
        if (scStdData.mX != 0) mBase.incHandAngle(-1*(double) scStdData.mX / DIVISOR);
        if (scStdData.mY != 0) mBase.incHandSpan((double) scStdData.mY / DIVISOR);
        if (scStdData.mZ != 0) mBase.incForeArmAngle((double) scStdData.mZ / DIVISOR);
    }

    /**
     * Called from the reading thread. Only the event that the comment below names is handled; any
     * other value is just printed.
     */
    public void handleEvent(final int devIdx, final int event) {
        /*
         * supported event: 
         * - fit button: reset view to initial state
         */
        switch (event) {
            case 131084:
                handleFitEvent();
                break;
            default:
                System.out.println("*** Event '"+event+"' not supported.");
        }
    }

    private void handleFitEvent() {
        setViewPos(mVp);
    }

    private void initComponents() {
        mGraphicPanel = new javax.swing.JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("SC Roboter Demo");

        mGraphicPanel.setMinimumSize(new java.awt.Dimension(640, 480));
        mGraphicPanel.setPreferredSize(new java.awt.Dimension(640, 480));
        mGraphicPanel.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                mGraphicPanelFocusLost(evt);
            }
        });
        mGraphicPanel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                mGraphicPanelKeyPressed(evt);
            }
        });
        mGraphicPanel.setLayout(new java.awt.BorderLayout());

        getContentPane().add(mGraphicPanel, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Takes the focus back each time it is lost so that key presses keep arriving at the panel,
     * except on Linux.
     */
    private void mGraphicPanelFocusLost(java.awt.event.FocusEvent evt) {
        // No refocusing on Linux.
        if (System.getProperty("os.name").equals("Linux")) return;
        mGraphicPanel.requestFocus();
    }

    private void mGraphicPanelKeyPressed(java.awt.event.KeyEvent evt) {
        char    keyChar;
        
        keyChar = evt.getKeyChar();
        // Digits 1 to 6 step a joint forward; the characters that Shift plus the same digit gives
        // on a German layout (!, ", §, $, %, &) step it back.
        if (keyChar == '1')
            mBase.incBaseAngle();
        else if (keyChar == '!') {
            mBase.decBaseAngle();   // shift
        }
        else if (keyChar == '2')
            mBase.incUpperArmAngle();
        else if (keyChar == '"') {
            mBase.decUpperArmAngle();
        }
        else if (keyChar == '3')
            mBase.incForeArmAngle();
        else if (keyChar == '\u00a7') {
            mBase.decForeArmAngle();
        }
        else if (keyChar == '4')
            mBase.incWristAngle();
        else if (keyChar == '$') {
            mBase.decWristAngle();
        }
        else if (keyChar == '5')
            mBase.incHandAngle();
        else if (keyChar == '%') {
            mBase.decHandAngle();
        }
        else if (keyChar == '6')
            mBase.incHandSpan();
        else if (keyChar == '&') {
            mBase.decHandSpan();
        } 
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

      // The frame is built and shown on the Swing event thread.
      java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new RoboterApp().setVisible(true);
            }
        });
    }
}
