/*
 * Builds a scene-graph node that draws a string as extruded 3D text in dark grey, scaled by one
 * uniform factor and moved to the given x, y, z position by the node's own transform.
 */
package vallania;

import java.awt.Font;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.Font3D;
import javax.media.j3d.FontExtrusion;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

class DarkGreyText extends TransformGroup {

    public DarkGreyText(String str, double scaleFactor, double x, double y, double z) {			
	Font3D f3d = new Font3D(new Font("Helvetica", Font.PLAIN, 10), 
				new FontExtrusion());
	Appearance ap = new Appearance();
	Transform3D t = new Transform3D();
	Transform3D yAxis = new Transform3D();
	Vector3d vec = new Vector3d();
	ColoringAttributes greyAttrib = new ColoringAttributes();
	Text3D ourText = new Text3D(f3d);
	Shape3D textShape = new Shape3D(ourText);
		
	// Equal red, green and blue values of 0.3 give the dark grey.
	greyAttrib.setColor(0.3f, 0.3f, 0.3f);
	ap.setColoringAttributes(greyAttrib);
	ourText.setString(str);

	// Multiplying by an identity leaves t as identity, so only the scale and translation set next
	// shape the text.
	yAxis.setIdentity();
	t.mul(yAxis);
	t.setScale(scaleFactor);
	vec.set(x, y, z);
	t.setTranslation(vec);

	textShape.setAppearance(ap);
	setTransform(t);
	addChild(textShape);
    }
}
