package belvonia;

import javax.media.j3d.QuadArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.swing.JPanel;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

/**
 * One wall of the space under the floor: a plate as wide as the floor's edge, hanging from that
 * edge down to the given depth, shaded from dark at the bottom to lighter at the floor. Its front
 * faces inward, so from outside the near walls are not drawn.
 */
public class FloorShade extends Shape3D {

  /**
   * @param side 0 back (z = -width/2), 1 right, 2 front, 3 left
   * @param width edge length of the floor
   * @param depth how far the wall reaches under the floor
   * @param panel the panel drawing the scene; the plain shaded wall needs nothing from it
   */
  public FloorShade(int side, double width, double depth, JPanel panel) {
    QuadArray quad = new QuadArray(4, QuadArray.COORDINATES | QuadArray.COLOR_3);
    Transform3D turn = new Transform3D();
    float h = (float) (width / 2);
    float d = (float) depth;
    // The back wall, counter-clockwise seen from inside; the others are it turned about y.
    Point3f[] corners = {
      new Point3f(-h, -d, -h), new Point3f(h, -d, -h), new Point3f(h, 0, -h), new Point3f(-h, 0, -h)
    };
    Color3f bottom = new Color3f(0.05f, 0.05f, 0.1f);
    Color3f top = new Color3f(0.3f, 0.3f, 0.4f);

    turn.rotY(-side * Math.PI / 2);
    for (int i = 0; i < 4; i++) {
      turn.transform(corners[i]);
      quad.setCoordinate(i, corners[i]);
      quad.setColor(i, i < 2 ? bottom : top);
    }
    setGeometry(quad);
  }
}
