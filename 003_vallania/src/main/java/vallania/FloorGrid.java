/*
 * Builds a fixed Java 3D shape made only of line segments. It draws a unit grid on the y=0 plane
 * running from -5 to 5 in x and z, arrowheads near 1.25 on each axis, and small letter strokes
 * labelling the axes. The constructor builds this geometry once and installs it.
 */
package vallania;

import javax.media.j3d.Geometry;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3f;

class FloorGrid
    extends Shape3D
{
    public FloorGrid()
    {
        mGeom = createGeometry();
        setGeometry(mGeom);
    }

    /**
     * Each consecutive pair of vertices in a LineArray forms one segment, and pos counts the
     * vertices written so far, so every setCoordinate pair must stay together or the following
     * segments pair up wrongly.
     */
    private Geometry createGeometry()
    {
        final int extents = 5;
        final float axisLength = 1.25f;
        final float axisMarkSize = 0.1f;
        // The capacity works out as 5*2+1=11 lines per direction, times 2 directions, times 2
        // vertices, giving 44 grid vertices; adding 50 for the marks makes 94, of which the code
        // below writes 72.
        LineArray grid = new LineArray((extents*2+1)*2*2+50, LineArray.COORDINATES);
        int pos = 0;
        // Lines parallel to z, one at each integer x from -5 to 5.
        for (int i=-extents; i<=extents; ++i)
        {
            grid.setCoordinate(pos++, new Point3f(i, 0, -extents));
            grid.setCoordinate(pos++, new Point3f(i, 0, extents));
        }
        // Lines parallel to x, one at each integer z.
        for (int i=-extents; i<=extents; ++i)
        {
            grid.setCoordinate(pos++, new Point3f(-extents, 0, i));
            grid.setCoordinate(pos++, new Point3f(extents, 0, i));
        }
        // Two strokes run from the x tip at 1.25 back to x=1.15, one 0.1 out to each side in z.
        grid.setCoordinate(pos++, new Point3f(axisLength, 0, 0));
        grid.setCoordinate(pos++, new Point3f(axisLength-axisMarkSize, 0, axisMarkSize));
        grid.setCoordinate(pos++, new Point3f(axisLength, 0, 0));
        grid.setCoordinate(pos++, new Point3f(axisLength-axisMarkSize, 0, -axisMarkSize));

        // Only the y axis gets a shaft from the origin to its tip; its arrowhead strokes lie in
        // the x-y plane.
        grid.setCoordinate(pos++, new Point3f(0, 0, 0));
        grid.setCoordinate(pos++, new Point3f(0, axisLength, 0));
        grid.setCoordinate(pos++, new Point3f(0, axisLength, 0));
        grid.setCoordinate(pos++, new Point3f(axisMarkSize, axisLength-axisMarkSize, 0));
        grid.setCoordinate(pos++, new Point3f(0, axisLength, 0));
        grid.setCoordinate(pos++, new Point3f(-axisMarkSize, axisLength-axisMarkSize, 0));

        grid.setCoordinate(pos++, new Point3f(0, 0, axisLength));
        grid.setCoordinate(pos++, new Point3f(-axisMarkSize, 0, axisLength-axisMarkSize));
        grid.setCoordinate(pos++, new Point3f(0, 0, axisLength));
        grid.setCoordinate(pos++, new Point3f(axisMarkSize, 0, axisLength-axisMarkSize));

        // 'x'
        grid.setCoordinate(pos++, new Point3f(axisLength-axisMarkSize, axisMarkSize*3.0f, 0f));
        grid.setCoordinate(pos++, new Point3f(axisLength+axisMarkSize*0.0f, axisMarkSize*2.0f, 0));

        // Two crossing diagonals spanning x 1.15 to 1.25 and y 0.2 to 0.3 form the x letter.
        grid.setCoordinate(pos++, new Point3f(axisLength-axisMarkSize*1.0f, axisMarkSize*2.0f, 0));
        grid.setCoordinate(pos++, new Point3f(axisLength+axisMarkSize*0.0f, axisMarkSize*3.0f, 0));


        // 'y'
        grid.setCoordinate(pos++, new Point3f(-axisMarkSize*3.0f, axisLength+axisMarkSize*0.0f, 0));
        grid.setCoordinate(pos++, new Point3f(-axisMarkSize*2.0f-axisMarkSize/2.0f, axisLength-axisMarkSize*1.0f, 0));

        // A long stroke from (-0.3, 1.05) to (-0.2, 1.25) meets the short one from (-0.3, 1.25) to
        // (-0.25, 1.15), forming the y letter.
        grid.setCoordinate(pos++, new Point3f(-axisMarkSize*3.0f, axisLength-axisMarkSize*2.0f, 0));
        grid.setCoordinate(pos++, new Point3f(-axisMarkSize*2.0f, axisLength+axisMarkSize*0.0f, 0));


        // 'z'
        grid.setCoordinate(pos++, new Point3f(-axisMarkSize*2.0f,     axisMarkSize*3.0f,      axisLength-axisMarkSize*1.0f));
        grid.setCoordinate(pos++, new Point3f(-axisMarkSize*2.0f+axisMarkSize,axisMarkSize*3.0f,axisLength-axisMarkSize*1.0f));

        // Together with the top bar above it, this diagonal and the following bottom bar form
        // three segments at z=1.15, with bars at y=0.3 and y=0.2 from x=-0.2 to -0.1.
        grid.setCoordinate(pos++, new Point3f(-axisMarkSize*2.0f+axisMarkSize,axisMarkSize*3.0f,axisLength-axisMarkSize*1.0f));
        grid.setCoordinate(pos++, new Point3f(-axisMarkSize*2.0f,      axisMarkSize*2.0f,       axisLength-axisMarkSize*1.0f));

        grid.setCoordinate(pos++, new Point3f(-axisMarkSize*2.0f,      axisMarkSize*2.0f,      axisLength-axisMarkSize*1.0f));
        grid.setCoordinate(pos++, new Point3f(-axisMarkSize*2.0f+axisMarkSize,axisMarkSize*2.0f,axisLength-axisMarkSize*1.0f));

        return grid;
    }

    private Geometry mGeom;
}
