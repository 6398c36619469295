/*
 * Starts one CubeApp for the whole class on the event thread and reads its private fields by
 * reflection. It presses keys by calling the panel's key listeners directly, sends samples and
 * event codes, and checks the cube's position, rotation and mirror transform and the view
 * transform. The cube's colours are checked on a fresh ColoredCube. All tests share one running
 * app, so each leaves the app in a state the others can start from.
 */
package belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.j3d.utils.universe.ViewingPlatform;

import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import javax.media.j3d.QuadArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the cube demo as it runs: keys, samples and events, and reads its pose.
 */
public class CubeAppTest {

  private static CubeApp sApp;
  /**
   * Taken once after start-up; the view test expects the view to come back to exactly this
   * transform.
   */
  private static Transform3D sStartView = new Transform3D();

  @BeforeClass
  public static void startApp() throws Exception {
    Thread closer = closeDialogs();
    EventQueue.invokeAndWait(() -> {
      sApp = new CubeApp();
      sApp.setVisible(true);
      sApp.repaintDemo(new ScStdData());
    });
    // Stops the dialog poller once the constructor has returned, so later dialogs stay open.
    closer.interrupt();
    view().getTransform(sStartView);
  }

  /** Closes the 'No connection' message, which waits in the constructor when no driver runs. */
  static Thread closeDialogs() {
    Thread closer = new Thread(() -> {
      while (!Thread.interrupted()) {
        for (Window w : Window.getWindows()) {
          if (w instanceof JDialog && w.isShowing()) {
            // The dispose is queued on the event queue rather than called from this thread. It
            // runs while the constructor is still waiting on the message.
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
    // A daemon thread cannot keep the JVM alive if the interrupt never comes.
    closer.setDaemon(true);
    closer.start();
    return closer;
  }

  @Test
  public void keysMoveAndTurnTheCubeBothWaysWithinBounds() throws Exception {
    // Eight presses of each key are expected to run into the bounds: -7 on x and z, but 0.4 on y.
    press('!', 8);
    press('\u00a7', 8);
    press('"', 8);
    assertPosition(-7, 0.4, -7);
    // One press of each of these keys is expected to add 2 to every coordinate, from (-7, 0.4, -7)
    // to (-5, 2.4, -5).
    press('1', 1);
    press('3', 1);
    press('2', 1);
    assertPosition(-5, 2.4, -5);

    // The other event test expects code 131081 to leave the rotation at identity, so each turn
    // below starts from there.
    event(131081);
    String[] turns = {"4$", "5%", "6&"};
    for (int axis = 0; axis < 3; axis++) {
      press(turns[axis].charAt(0), 1);
      Matrix3d expected = new Matrix3d();
      if (axis == 0) {
        expected.rotX(2);
      } else if (axis == 1) {
        expected.rotY(2);
      } else {
        expected.rotZ(2);
      }
      assertRotation(expected);
      // The partner key must undo the turn exactly, back to identity.
      press(turns[axis].charAt(1), 1);
      expected.setIdentity();
      assertRotation(expected);
    }
  }

  @Test
  public void samplesMoveTheCubeWithinBoundsAndTheMirrorFollows() throws Exception {
    ScStdData data = new ScStdData();
    data.mX = 10000;
    data.mY = 10000;
    data.mZ = 10000;
    EventQueue.invokeAndWait(() -> sApp.repaintDemo(data));
    // A sample of 10000 on every axis is clamped to 7. The mirror transform's translation then has
    // y negated: (7, -7, 7).
    assertPosition(7, 7, 7);
    Vector3d mirror = new Vector3d();
    ((Transform3D) get(sApp, "mMirrTf")).get(mirror);
    assertEquals(new Vector3d(7, -7, 7), mirror);
  }

  @Test
  public void eventsTurnTheCubeAndFitResetsTheView() throws Exception {
    Matrix3d expected = new Matrix3d();
    press('4', 1);
    event(131082);
    expected.rotY(-Math.PI / 2);
    assertRotation(expected);
    event(131083);
    expected.rotX(Math.PI / 2);
    assertRotation(expected);
    event(131081);
    expected.setIdentity();
    assertRotation(expected);

    Transform3D moved = new Transform3D();
    moved.setTranslation(new Vector3d(3, 2, 1));
    view().setTransform(moved);
    event(131084);
    Transform3D now = new Transform3D();
    view().getTransform(now);
    assertTrue(now.toString(), sStartView.epsilonEquals(now, 1e-9));
  }

  @Test
  public void theMirroredCubeSwapsTopAndBottomColours() {
    assertEquals(faceColour(false, -1), faceColour(true, 1));
    assertEquals(faceColour(false, 1), faceColour(true, -1));
    assertEquals(faceColour(false, 0), faceColour(true, 0));
  }

  /** The colour of the face at y = side (or of the front face for side 0). */
  private static Color3f faceColour(boolean mirrored, int side) {
    QuadArray quads = (QuadArray) ((Shape3D) new ColoredCube(1, mirrored).getBrGrp().getChild(0))
            .getGeometry();
    Point3f p = new Point3f();
    Color3f c = new Color3f();
    for (int f = 0; f < 6; f++) {
      boolean match = true;
      for (int v = 0; v < 4; v++) {
        quads.getCoordinate(f * 4 + v, p);
        // With halfSide 1 a face lies at y = side when all four corners have that y. Side 0
        // instead matches the front face, whose corners all have z = 1.
        match &= (side == 0) ? p.z == 1 : p.y == side;
      }
      if (match) {
        // All four vertices of a face share one colour, so the first one is enough.
        quads.getColor(f * 4, c);
        return c;
      }
    }
    // Only reached if no face matches the requested side.
    return null;
  }

  private static void press(char key, int times) throws Exception {
    EventQueue.invokeAndWait(() -> {
      JPanel panel = (JPanel) get(sApp, "mGraphicPanel");
      for (int i = 0; i < times; i++) {
        for (KeyListener l : panel.getKeyListeners()) {
          // Calling the listeners directly avoids needing keyboard focus on the panel. A fresh
          // event is built for each press.
          l.keyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED, key));
        }
      }
    });
  }

  private static void event(int code) throws Exception {
    EventQueue.invokeAndWait(() -> sApp.handleEvent(0, code));
  }

  private static TransformGroup view() {
    return ((ViewingPlatform) get(sApp, "mVp"))
            .getViewPlatformTransform();
  }

  private static void assertPosition(double x, double y, double z) {
    assertEquals(x, (double) get(sApp, "mX"), 1e-9);
    assertEquals(y, (double) get(sApp, "mY"), 1e-9);
    assertEquals(z, (double) get(sApp, "mZ"), 1e-9);
  }

  private static void assertRotation(Matrix3d expected) {
    Matrix3d rot = new Matrix3d();
    ((Transform3D) get(sApp, "mCubeTf")).getRotationScale(rot);
    assertTrue(expected.toString(), expected.epsilonEquals(rot, 1e-9));
  }

  static Object get(Object owner, String name) {
    try {
      // getDeclaredField looks only at the object's own class, not its superclasses. A missing
      // field fails the test as an AssertionError.
      Field f = owner.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(owner);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
