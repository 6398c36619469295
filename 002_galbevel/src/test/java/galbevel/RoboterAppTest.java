/*
 * Starts one RoboterApp and records every joint of its arm, read by reflection from the private
 * fields of its Base. The tests press keys on the panel, send one sample, and send the event the
 * test expects to restore the view. They compare joints with the recorded start, with values from
 * before the step, or with the span limits. The span test puts the span back afterwards, so the
 * other tests see the same span whatever order JUnit runs them in.
 */
package galbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.vecmath.Vector3d;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the robot demo as it runs: keys, samples and the fit event, and reads the arm's joints.
 */
public class RoboterAppTest {

    /**
     * These are the exact private field names in Base; index 5 is the span, the rest are angles.
     */
    private static final String[] JOINTS = {"mBaseAngle", "mUpperArmAngle", "mForeArmAngle",
        "mWristAngle", "mHandAngle", "mHandSpan"};

    private static RoboterApp sApp;
    private static Object sBase;
    /**
     * Filled before any test runs, so the start-pose check does not depend on test order.
     */
    private static double[] sStart = new double[JOINTS.length];

    @BeforeClass
    public static void startApp() throws Exception {
        // Without a driver the constructor waits on the 'No connection' message; close it.
        Thread closer = new Thread(() -> {
            while (!Thread.interrupted()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        EventQueue.invokeLater(w::dispose);
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        closer.setDaemon(true);
        closer.start();
        EventQueue.invokeAndWait(() -> {
            sApp = new RoboterApp();
            sApp.setVisible(true);
        });
        closer.interrupt();
        sBase = get(sApp, "mBase");
        for (int i = 0; i < JOINTS.length; i++) {
            // Reads the joints after the constructor has run, so the values include the start pose
            // it sets.
            sStart[i] = joint(i);
        }
    }

    @Test
    public void theStartPoseIsReached() {
        double[] pose = {0, Math.PI / 2, Math.PI, Math.PI / 2, 0, 0.2};
        for (int i = 0; i < JOINTS.length; i++) {
            assertEquals(JOINTS[i], pose[i], sStart[i], 1e-9);
        }
    }

    @Test
    public void keysMoveEachJointBothWays() throws Exception {
        // Keys come in pairs: the character at 2i raises joint i and the one at 2i+1 lowers it.
        String keys = "1!2\"3\u00a74$5%6&";
        for (int i = 0; i < JOINTS.length; i++) {
            double before = joint(i);
            press(keys.charAt(2 * i), 1);
            // One press is expected to move the joint by 0.05, the step size in Base for both
            // angles and span.
            assertEquals(JOINTS[i], before + 0.05, joint(i), 1e-9);
            press(keys.charAt(2 * i + 1), 1);
            assertEquals(JOINTS[i], before, joint(i), 1e-9);
        }
    }

    @Test
    public void theSpanStaysWithinTheHand() throws Exception {
        double before = joint(5);
        // 40 presses of 0.05 would add 2.0, but the span is clamped at 1.2, the palm width 1.4
        // less two finger widths of 0.1.
        press('6', 40);
        assertEquals(1.2, joint(5), 1e-9);
        // 40 presses down would subtract 2.0, so the span stops at 0.
        press('&', 40);
        assertEquals(0, joint(5), 1e-9);
        ((Base) sBase).incHandSpan(before);
    }

    @Test
    public void samplesTurnTheirJointsAndFitResetsTheView() throws Exception {
        double[] before = new double[JOINTS.length];
        for (int i = 0; i < JOINTS.length; i++) {
            before[i] = joint(i);
        }
        ScStdData data = new ScStdData();
        data.mX = 400;
        data.mY = 400;
        data.mZ = 400;
        data.mA = 400;
        data.mB = 400;
        data.mC = 400;
        // Every sample value is 400, and each joint is expected to move by 0.2 with the signs
        // below.
        sApp.repaintDemo(data);
        // Base B, upper arm A, forearm Z, wrist -C, hand -X, span Y.
        double[] turn = {0.2, 0.2, 0.2, -0.2, -0.2, 0.2};
        for (int i = 0; i < JOINTS.length; i++) {
            assertEquals(JOINTS[i], before[i] + turn[i], joint(i), 1e-9);
        }

        TransformGroup view = ((com.sun.j3d.utils.universe.ViewingPlatform) get(sApp, "mVp"))
                .getViewPlatformTransform();
        Transform3D start = new Transform3D();
        Transform3D now = new Transform3D();
        // The view is compared with its own transform at this point, not with the one from
        // start-up.
        view.getTransform(start);
        now.setTranslation(new Vector3d(3, 2, 1));
        view.setTransform(now);
        sApp.handleEvent(0, 131084);
        view.getTransform(now);
        // Event 131084 is expected to undo the move to (3, 2, 1).
        assertTrue(now.toString(), start.epsilonEquals(now, 1e-9));
    }

    private static double joint(int i) {
        return (double) get(sBase, JOINTS[i]);
    }

    private static void press(char key, int times) throws Exception {
        EventQueue.invokeAndWait(() -> {
            JPanel panel = (JPanel) get(sApp, "mGraphicPanel");
            KeyEvent evt = new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED,
                    key);
            for (int n = 0; n < times; n++) {
                for (KeyListener l : panel.getKeyListeners()) {
                    // The same event object is reused for every press and every listener.
                    l.keyPressed(evt);
                }
            }
        });
    }

    private static Object get(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
