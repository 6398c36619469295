package belvonia;

import javax.media.j3d.QuadArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

/**
 * The bottom of the space under the floor: a dark plate, centred on the y axis at height y,
 * facing up.
 */
public class FloorBack extends Shape3D {

  public FloorBack(double width, double length, double y) {
    QuadArray quad = new QuadArray(4, QuadArray.COORDINATES | QuadArray.COLOR_3);
    float x = (float) (width / 2);
    float z = (float) (length / 2);
    float h = (float) y;

    // Counter-clockwise seen from above.
    quad.setCoordinate(0, new Point3f(-x, h, z));
    quad.setCoordinate(1, new Point3f(x, h, z));
    quad.setCoordinate(2, new Point3f(x, h, -z));
    quad.setCoordinate(3, new Point3f(-x, h, -z));
    for (int i = 0; i < 4; i++) {
      quad.setColor(i, new Color3f(0.05f, 0.05f, 0.1f));
    }
    setGeometry(quad);
  }
}
