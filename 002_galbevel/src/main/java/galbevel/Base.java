package galbevel;

import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Sphere;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Material;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

/**
 * The robot arm standing at the origin: a turntable base, upper arm, forearm, wrist and a hand
 * with two fingers. The base turns about y, the upper arm, forearm and wrist bend about z, so the
 * arm moves across the view; the hand turns about its own axis, and the span is the gap between
 * the fingers. At zero angles the upper arm lies along +x; the start pose (upper arm +pi/2,
 * forearm +pi, wrist +pi/2) stands the upper arm up, folds the forearm over to -x and points the
 * hand down.
 */
public class Base {

    private static final double BASE_HEIGHT = 0.3;
    private static final double UPPER_ARM_LENGTH = 2.0;
    private static final double FORE_ARM_LENGTH = 1.8;
    private static final double WRIST_RADIUS = 0.2;
    private static final double PALM_WIDTH = 1.4;
    private static final double PALM_HEIGHT = 0.2;
    private static final double FINGER_WIDTH = 0.1;
    private static final double FINGER_LENGTH = 0.6;
    /** The fingers stay on the palm: the span runs from closed to the palm's width less theirs. */
    private static final double SPAN_MAX = PALM_WIDTH - 2 * FINGER_WIDTH;
    private static final double ANGLE_STEP = 0.05;
    private static final double SPAN_STEP = 0.05;

    private double mBaseAngle;
    private double mUpperArmAngle;
    private double mForeArmAngle;
    private double mWristAngle;
    private double mHandAngle;
    private double mHandSpan = SPAN_MAX;

    private BranchGroup mBrGrp = new BranchGroup();
    private TransformGroup mBaseTfGrp;
    private TransformGroup mUpperArmTfGrp = new TransformGroup();
    private TransformGroup mForeArmTfGrp = new TransformGroup();
    private TransformGroup mWristTfGrp = new TransformGroup();
    private TransformGroup mHandTfGrp = new TransformGroup();
    private TransformGroup mThumbTfGrp = new TransformGroup();
    private TransformGroup mFingersTfGrp = new TransformGroup();
    private Transform3D mTf = new Transform3D();
    private Transform3D mRotTf = new Transform3D();

    public Base(TransformGroup baseTfGrp) {
        final Appearance grey = appearance(0.6f, 0.6f, 0.65f);
        final Appearance orange = appearance(0.9f, 0.5f, 0.1f);

        mBaseTfGrp = baseTfGrp;
        mBrGrp.addChild(mBaseTfGrp);
        // Each part hangs under the joint that moves it, with its length along the joint's y axis.
        mBaseTfGrp.addChild(part(new Cylinder(0.6f, (float) BASE_HEIGHT, grey), BASE_HEIGHT / 2));
        mBaseTfGrp.addChild(mUpperArmTfGrp);
        mUpperArmTfGrp.addChild(part(new Box(0.15f, (float) UPPER_ARM_LENGTH / 2, 0.15f, orange),
                UPPER_ARM_LENGTH / 2));
        mUpperArmTfGrp.addChild(mForeArmTfGrp);
        mForeArmTfGrp.addChild(part(new Box(0.12f, (float) FORE_ARM_LENGTH / 2, 0.12f, orange),
                FORE_ARM_LENGTH / 2));
        mForeArmTfGrp.addChild(mWristTfGrp);
        mWristTfGrp.addChild(new Sphere((float) WRIST_RADIUS, grey));
        mWristTfGrp.addChild(mHandTfGrp);
        mHandTfGrp.addChild(part(new Box((float) PALM_WIDTH / 2, (float) PALM_HEIGHT / 2, 0.15f,
                grey), WRIST_RADIUS + PALM_HEIGHT / 2));
        for (TransformGroup finger : new TransformGroup[] {mThumbTfGrp, mFingersTfGrp}) {
            mHandTfGrp.addChild(finger);
            finger.addChild(part(new Box((float) FINGER_WIDTH / 2, (float) FINGER_LENGTH / 2, 0.1f,
                    orange), FINGER_LENGTH / 2));
        }

        // The transforms change after the scene is compiled.
        for (TransformGroup tg : new TransformGroup[] {mBaseTfGrp, mUpperArmTfGrp, mForeArmTfGrp,
                mWristTfGrp, mHandTfGrp, mThumbTfGrp, mFingersTfGrp}) {
            tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        }
        update();
    }

    public BranchGroup getBrGrp() {
        return mBrGrp;
    }

    public synchronized void incBaseAngle(double angle) {
        mBaseAngle += angle;
        update();
    }

    public synchronized void incUpperArmAngle(double angle) {
        mUpperArmAngle += angle;
        update();
    }

    public synchronized void incForeArmAngle(double angle) {
        mForeArmAngle += angle;
        update();
    }

    public synchronized void incWristAngle(double angle) {
        mWristAngle += angle;
        update();
    }

    public synchronized void incHandAngle(double angle) {
        mHandAngle += angle;
        update();
    }

    public synchronized void incHandSpan(double span) {
        mHandSpan = Math.max(0, Math.min(SPAN_MAX, mHandSpan + span));
        update();
    }

    public void incBaseAngle() {
        incBaseAngle(ANGLE_STEP);
    }

    public void decBaseAngle() {
        incBaseAngle(-ANGLE_STEP);
    }

    public void incUpperArmAngle() {
        incUpperArmAngle(ANGLE_STEP);
    }

    public void decUpperArmAngle() {
        incUpperArmAngle(-ANGLE_STEP);
    }

    public void incForeArmAngle() {
        incForeArmAngle(ANGLE_STEP);
    }

    public void decForeArmAngle() {
        incForeArmAngle(-ANGLE_STEP);
    }

    public void incWristAngle() {
        incWristAngle(ANGLE_STEP);
    }

    public void decWristAngle() {
        incWristAngle(-ANGLE_STEP);
    }

    public void incHandAngle() {
        incHandAngle(ANGLE_STEP);
    }

    public void decHandAngle() {
        incHandAngle(-ANGLE_STEP);
    }

    public void incHandSpan() {
        incHandSpan(SPAN_STEP);
    }

    public void decHandSpan() {
        incHandSpan(-SPAN_STEP);
    }

    /** Writes every joint's transform from the angles and the span. */
    private void update() {
        mTf.rotY(mBaseAngle);
        mBaseTfGrp.setTransform(mTf);
        // The upper arm and forearm are offset by -pi/2, which gives the start pose described above
        // the class.
        setJoint(mUpperArmTfGrp, 0, BASE_HEIGHT, false, mUpperArmAngle - Math.PI / 2);
        setJoint(mForeArmTfGrp, 0, UPPER_ARM_LENGTH, false, mForeArmAngle - Math.PI / 2);
        setJoint(mWristTfGrp, 0, FORE_ARM_LENGTH, false, mWristAngle);
        setJoint(mHandTfGrp, 0, 0, true, mHandAngle);
        setJoint(mThumbTfGrp, -(mHandSpan + FINGER_WIDTH) / 2, WRIST_RADIUS + PALM_HEIGHT, true, 0);
        setJoint(mFingersTfGrp, (mHandSpan + FINGER_WIDTH) / 2, WRIST_RADIUS + PALM_HEIGHT, true, 0);
    }

    /** Moves the joint to (x, y, 0) of its parent and turns it about y (aboutY) or z. */
    private void setJoint(TransformGroup tg, double x, double y, boolean aboutY, double angle) {
        if (aboutY) {
            mRotTf.rotY(angle);
        } else {
            mRotTf.rotZ(angle);
        }
        mTf.setIdentity();
        mTf.setTranslation(new Vector3d(x, y, 0));
        mTf.mul(mRotTf);
        tg.setTransform(mTf);
    }

    private static Node part(Node shape, double y) {
        final Transform3D tf = new Transform3D();
        final TransformGroup tg;

        tf.setTranslation(new Vector3d(0, y, 0));
        tg = new TransformGroup(tf);
        tg.addChild(shape);
        return tg;
    }

    private static Appearance appearance(float r, float g, float b) {
        final Appearance ap = new Appearance();
        final Color3f colour = new Color3f(r, g, b);

        ap.setMaterial(new Material(colour, new Color3f(), colour, new Color3f(1, 1, 1), 32));
        return ap;
    }
}
