/*
 * Builds one LineArray of six vertices, two per axis, wraps it in a Shape3D and keeps it in a
 * branch group that getBrGrp returns for adding to a scene.
 */
package belvonia;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

/**
 * The x, y and z axes from the given point, two units long, in red, green and blue.
 */
public class Axes {

  private BranchGroup mBrGrp = new BranchGroup();

  public Axes(double x, double y, double z) {
    LineArray lines = new LineArray(6, LineArray.COORDINATES | LineArray.COLOR_3);
    Point3f origin = new Point3f((float) x, (float) y, (float) z);
    Color3f[] colours = {new Color3f(1, 0, 0), new Color3f(0, 1, 0), new Color3f(0, 0, 1)};

    for (int i = 0; i < 3; i++) {
      Point3f tip = new Point3f(origin);
      tip.x += (i == 0) ? 2 : 0;
      tip.y += (i == 1) ? 2 : 0;
      tip.z += (i == 2) ? 2 : 0;
      // Segment i uses vertices 2i and 2i+1, so the y axis (i = 1) takes vertices 2 and 3. Both
      // ends get the same colour, so the line has no colour gradient.
      lines.setCoordinate(i * 2, origin);
      lines.setCoordinate(i * 2 + 1, tip);
      lines.setColor(i * 2, colours[i]);
      lines.setColor(i * 2 + 1, colours[i]);
    }
    mBrGrp.addChild(new Shape3D(lines));
  }

  public BranchGroup getBrGrp() {
    return mBrGrp;
  }
}
