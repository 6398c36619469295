package belvonia;

import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Sphere;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

/**
 * A lamp standing on the floor: a thin grey post of the given height with a yellow bulb of the
 * given radius on top. The mirrored lamp is its copy under the floor, hanging down from the foot
 * point.
 */
public class Lamp {

  private BranchGroup mBrGrp = new BranchGroup();

  public Lamp(double x, double y, double z, double radius, double height, boolean mirrored) {
    // The post and the bulb are symmetric in y, so mirroring only flips their heights.
    double dir = mirrored ? -1 : 1;
    Cylinder post = new Cylinder((float) radius / 4, (float) height, colour(0.6f, 0.6f, 0.6f));
    Sphere bulb = new Sphere((float) radius, colour(1f, 1f, 0.6f));

    mBrGrp.addChild(place(post, x, y + dir * height / 2, z));
    mBrGrp.addChild(place(bulb, x, y + dir * height, z));
  }

  public BranchGroup getBrGrp() {
    return mBrGrp;
  }

  private static Appearance colour(float r, float g, float b) {
    Appearance ap = new Appearance();
    ap.setColoringAttributes(new ColoringAttributes(r, g, b, ColoringAttributes.SHADE_GOURAUD));
    return ap;
  }

  private static TransformGroup place(Node node, double x, double y, double z) {
    Transform3D tf = new Transform3D();
    TransformGroup tg;

    tf.setTranslation(new Vector3d(x, y, z));
    tg = new TransformGroup(tf);
    tg.addChild(node);
    return tg;
  }
}
