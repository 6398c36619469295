package belvonia;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.QuadArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Point3f;

/**
 * The floor: the plane y = 0 over x and z in [-8, 8], half see-through so that what lies under
 * it shows. Both demos stand on it.
 */
public class Floor extends Shape3D {

  public Floor() {
    QuadArray quad = new QuadArray(4, QuadArray.COORDINATES);
    Appearance ap = new Appearance();

    // Counter-clockwise seen from above.
    quad.setCoordinate(0, new Point3f(-8, 0, 8));
    quad.setCoordinate(1, new Point3f(8, 0, 8));
    quad.setCoordinate(2, new Point3f(8, 0, -8));
    quad.setCoordinate(3, new Point3f(-8, 0, -8));

    ap.setColoringAttributes(new ColoringAttributes(0.4f, 0.45f, 0.55f,
            ColoringAttributes.SHADE_FLAT));
    ap.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.BLENDED, 0.6f));
    // Seen from below as well, when the view is orbited under the floor.
    ap.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL,
            PolygonAttributes.CULL_NONE, 0));
    setGeometry(quad);
    setAppearance(ap);
  }
}
