package belvonia;

import java.util.Random;

import javax.media.j3d.Appearance;
import javax.media.j3d.PointArray;
import javax.media.j3d.PointAttributes;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3f;

/**
 * White points spread over a sphere of radius 0.9, just inside the sky sphere of the background.
 */
public class Stars extends Shape3D {

  public Stars() {
    final int count = 400;
    PointArray points = new PointArray(count, PointArray.COORDINATES);
    Appearance ap = new Appearance();
    // A fixed seed gives the same sky on every start.
    Random random = new Random(1);

    for (int i = 0; i < count; i++) {
      Point3f p = new Point3f((float) random.nextGaussian(), (float) random.nextGaussian(),
              (float) random.nextGaussian());
      p.scale(0.9f / (float) Math.sqrt(p.x * p.x + p.y * p.y + p.z * p.z));
      points.setCoordinate(i, p);
    }
    ap.setPointAttributes(new PointAttributes(2, false));
    setGeometry(points);
    setAppearance(ap);
  }
}
