package belvonia;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.QuadArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

/**
 * A cube with one colour per face. The mirrored cube is the copy under the floor: CubeApp places
 * it with the transform M * T * M, which turns rather than reflects, so the copy itself is the
 * cube reflected in y, i.e. its top and bottom colours are swapped.
 */
public class ColoredCube {

  /**
   * Corners of the faces, counter-clockwise seen from outside: front, back, right, left, top and
   * bottom.
   */
  private static final int[][] FACES = {
    {-1, -1, 1, 1, -1, 1, 1, 1, 1, -1, 1, 1},
    {1, -1, -1, -1, -1, -1, -1, 1, -1, 1, 1, -1},
    {1, -1, 1, 1, -1, -1, 1, 1, -1, 1, 1, 1},
    {-1, -1, -1, -1, -1, 1, -1, 1, 1, -1, 1, -1},
    {-1, 1, 1, 1, 1, 1, 1, 1, -1, -1, 1, -1},
    {-1, -1, -1, 1, -1, -1, 1, -1, 1, -1, -1, 1}
  };

  private static final Color3f[] COLOURS = {
    new Color3f(1, 0, 0), new Color3f(0, 1, 0), new Color3f(0, 0, 1),
    new Color3f(1, 1, 0), new Color3f(1, 0, 1), new Color3f(0, 1, 1)
  };

  private BranchGroup mBrGrp = new BranchGroup();

  public ColoredCube(double halfSide, boolean mirrored) {
    QuadArray quads = new QuadArray(24, QuadArray.COORDINATES | QuadArray.COLOR_3);
    float s = (float) halfSide;

    for (int f = 0; f < 6; f++) {
      // Faces 4 and 5 are top and bottom.
      Color3f colour = COLOURS[mirrored && f >= 4 ? 9 - f : f];
      int[] c = FACES[f];
      for (int v = 0; v < 4; v++) {
        quads.setCoordinate(f * 4 + v,
                new Point3f(s * c[v * 3], s * c[v * 3 + 1], s * c[v * 3 + 2]));
        quads.setColor(f * 4 + v, colour);
      }
    }
    mBrGrp.addChild(new Shape3D(quads));
  }

  public BranchGroup getBrGrp() {
    return mBrGrp;
  }
}
