package vallania;

import com.sun.j3d.utils.behaviors.vp.OrbitBehavior;
import com.sun.j3d.utils.geometry.ColorCube;
import com.sun.j3d.utils.universe.SimpleUniverse;
import com.sun.j3d.utils.universe.ViewingPlatform;

import de.spacecontrol.sc.dllwrapper.ScOneBoolean;
import de.spacecontrol.sc.dllwrapper.ScOneInt;
import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/** 
 * Demo-Panel, welches im Gerätereiter zum anzeigen der Cube-Demo-Anwendung
 * verwendet wird.  
 *
 */

public class DemoDrawPanel extends javax.swing.JPanel 
{
     // ============================= PRIVATE =================================
    
    private ScGui mAppl;
    
    /** Canvas fuer Java3D */
    private Canvas3D mCanvas3D = null;

    private SimpleUniverse mSimpleU = null;
    
    /** 
     * Die Wurzel des Szene-Graphen.
     */
    private BranchGroup    mSceneBg = null;

    /** 
     * Transformationsgruppe fuer die gesamte Szene
     */
    private TransformGroup mSceneTfGrp = null;

    /**
     * Branch-Group nur fuer den Boden-Grid Graph-Abschnitt, um diesen zur
     * Laufzeit einfach ein- und ausblenden zu können.
     */
    private BranchGroup mFloorGridBg = null;

    /**
     * BranchGroup fuer den Fußboden-Grid-Graph.
     */
    private BranchGroup mFloorGrid2Bg = null;
    
    /** 
     * Transformationsgruppe fuer den Graph-Abschnitt, in dem der Würfel
     * dargestellt wird.
     */
    private TransformGroup mCubeTfGrp = null;
    
    private Transform3D mCubeTf = new Transform3D();
    
    /** Transformationsgruppe fuer die Kamera. */
    private TransformGroup mViewTfGrp = null;
    
    /** 
     * 3D-Transformation der Kamera, synchronisiert mit mViewTfGrp
     */
    private Transform3D mViewTf = new Transform3D();
        
    /** Inverse Kameratransformation. */
    private Transform3D mInvViewTf = new Transform3D();
         
    /** 
     * Universelle Temporäre 3D-Transformations, die immer erst wieder auf die
     * Identität gesetzt werden sollte.
     */
    private Transform3D mTf1 = new Transform3D();

    /** Universelle Temporäre 3D-Translation, zum Gebrauch in mehreren Methoden. */
    private Transform3D mTrnTf = new Transform3D();

    /** Universelle Temporäre 3D-Rotation, zum Gebrauch in mehreren Methoden. */
    private Transform3D mRotTf = new Transform3D();

    /** Transformation, welche als Ergebnis der Bewegungen entsteht und zwischen-
     * gespeichert wird. */
    private Transform3D mResTf = new Transform3D();

    /** Temporärer 3D-Vektor. */
    private Vector3d mTrnVec = new Vector3d();

    /** Temporärer 3D-Transformationsvektor.*/
    private Vector3d mVec = new Vector3d();

    /** Temporärer 3D-Transformationsvektor.*/
    private Vector3d mVecNeg = new Vector3d();

    /** Initialisierung gelungen. */
    private boolean mIsInitialized = false;

    /** Reichweite der Scheduling-Bounds und hintere Clip-Distanz. */
    private final int mBoundsRange = 1000;

    /** Position der Kamera */
    private Vector3d mEye = new Vector3d();
    
    /** Negative Position der Kamera */
    private Vector3d mEyeNeg = new Vector3d();

    /** Richtung oben */
    private Vector3d mUp = new Vector3d();

    /** Richtung vorn */
    private Vector3d mNormal = new Vector3d();

    /** Richtung seitlich: rechts */
    private Vector3d mSide = new Vector3d();

    /** Universelle temporäre Variable einer 3D-Vektor-Achse + einem Winkel. */
    private AxisAngle4d mVecAndAngle = new AxisAngle4d();

    /** Einer von vier Bewegungsmodi. */
    private int mMoveMode = 0;

    /** 
     * Universelle temporäre Variable zur Speicherung einer Position im Welt-
     * koordinatensystem.
     */
    private Vector3d mTranslation = new Vector3d();

    /**
     * Temporärer 3D-Punkt.
     */
    private Point3d mOriginPnt = new Point3d();

    /**
     * Temporärer 3D-Punkt.
     */
    private Point3d mTempPnt = new Point3d();

    /** 
     * Punkt im Raum, um den sich alles dreht.
     */
    private Vector3d mTarget = new Vector3d();

    /** 
     * Horizont eingerastet: die Drehung um Z wird unterdrückt und die
     * Drehung um Y erfolgt um die vertikale Achse.
     */
    private boolean mIsHorizonLocked = false;
    
    /** 
     * Schwebemodus: die Y-Komponente der Translation wird unterdrückt.
     */
    private boolean mIsToHover = false;

    /** Ursprung des Weltkoordinatensystems. */
    private final Vector3d mOrigin = new Vector3d( 0.0, 0.0, 0.0 );

    /** Weltkoordinatensystemachse X. */
    private final Vector3d mUx = new Vector3d( 1.0, 0.0, 0.0 );

    /** Weltkoordinatensystemachse Y. */
    private final Vector3d mUy = new Vector3d( 0.0, 1.0, 0.0 );

    /** Weltkoordinatensystemachse Z. */
    private final Vector3d mUz = new Vector3d( 0.0, 0.0, 1.0 );
                                 
    /**
     * True only after the scene graph is live, so every method that touches mViewTfGrp or
     * mFloorGridBg checks this first.
     */
    public boolean isInitialized ()
    {
        return mIsInitialized ;
    }

    /**
     * Besides the mode, this also refreshes mIsToHover and mIsHorizonLocked as a side effect of
     * interpretMoveMode.
     */
    public void setMoveMode( int _aMoveMode )
    {
        mMoveMode = interpretMoveMode( _aMoveMode );
    }
    
    /** 
     * Einbinden aller Demo-Szenen-Elemente 
     */
    public void init( ScGui _aAppl )
    {
        // Builds the Java3D view only when the cube demo is enabled in the saved parameters and no
        // "DemoOff" system property is set; otherwise the panel stays uninitialized and paint()
        // shows the hint text.
        SaveParams sp = _aAppl.getSaveParams();

        boolean isGridToShow = sp.mIsGridToShow;

        boolean isRdyToDemo = sp.mIsCubeDemo ;
        
        // using -DDemoOff=true from the commandline cancels the demo
        if( System.getProperty( "DemoOff" ) != null )
            isRdyToDemo = false;

        mCubeTfGrp = new TransformGroup();

        mAppl = _aAppl;

        sp.mIsCubeDemo = isRdyToDemo;
        // The crash flag is written to the ini file as true before any Java3D object is created
        // and is reset to false only after the scene is built; if building kills or hangs the
        // process, the next start finds it still true.
        sp.mIsCrashed = true; // True wird nur in der Init-Phase gesetzt und False im nachfolgenden Schritt

        mAppl.saveIniFile();

        // mAppl must be assigned first, because interpretMoveMode only asks the application when
        // mAppl is not null.
        mMoveMode = mAppl.getActMoveMode();
        mMoveMode = interpretMoveMode( mMoveMode );

        if( sp.mIsCubeDemo )
        {
            //=================================================================
            // Vorgänge für 3D
            //=================================================================
            
            GraphicsConfiguration config = SimpleUniverse.getPreferredConfiguration();
            // Without a preferred configuration nothing 3D is created and mIsInitialized stays
            // false.
            if( null != config )
            {
                mCanvas3D = new Canvas3D( config );
                mSimpleU = new SimpleUniverse( mCanvas3D );
                ViewingPlatform viewingPlatform = mSimpleU.getViewingPlatform();
                OrbitBehavior behavior = new OrbitBehavior( mCanvas3D );
                initComponents();
        
                requestFocus();
                // This replaces the GroupLayout set by initComponents() so the canvas added below
                // fills the whole panel.
                setLayout( new BorderLayout() );
                try 
                {
                    add( "Center", mCanvas3D );
                    // The back clip distance equals the behavior's scheduling radius, so geometry
                    // stays visible as far out as mouse orbiting is active.
                    mSimpleU.getViewer().getView().setBackClipDistance( mBoundsRange );
                    ViewingPlatform vp = mSimpleU.getViewingPlatform();
                    createSimpleCubeSceneGraph();
            
                    behavior.setSchedulingBounds( new BoundingSphere( new Point3d(), mBoundsRange ) );

                    behavior.setZoomFactor( 5.0 );

                    vp.setViewPlatformBehavior( behavior );

                    // All capabilities are set inside createSimpleCubeSceneGraph(), before compile
                    // and before the graph goes live; Java3D rejects capability changes on live or
                    // compiled nodes.
                    mSceneBg.compile();
                    mSimpleU.addBranchGraph( mSceneBg );

                    mViewTfGrp = viewingPlatform.getViewPlatformTransform();
                    resetCoords();
                    mIsInitialized = true;
                    // Has no effect unless the panel is already showing; the grid then stays
                    // attached, as it was built.
                    setGridVisible( isGridToShow );
                    // Reached only if no IllegalArgumentException was thrown; on that exception
                    // the saved crash flag stays true.
                    sp.mIsCrashed = false;  // hier wird alles gut gelaufen sein
                    mAppl.saveIniFile();
                }
                catch( IllegalArgumentException e ) 
                {
                    System.err.println( mAppl.getTime() + "|DemoDrawPanel.init()|Building cube demo scene failed!" );
                }
            }
            //=================================================================
        }
    }
    
    /**
     * Asks the application to decode a raw move mode. The translation outputs are not used, so one
     * holder is passed three times. Without mAppl, the flags and the result keep the holders'
     * initial values.
     */
    int interpretMoveMode( int _aMoveMode )
    {
        // Die Translationswerte werden hier nicht ausgewertet
        ScOneInt    aT = new ScOneInt();
        ScOneBoolean    aIsHoverL = new ScOneBoolean(),
                        aIsRxZl = new ScOneBoolean();
        ScOneInt    aMoveMode = new ScOneInt();
        
        if( null != mAppl )
            mAppl.interpretMoveMode( _aMoveMode, aT, aT, aT, aIsHoverL, aIsRxZl, aMoveMode );
        
        mIsToHover = aIsHoverL.mVal;
        mIsHorizonLocked = aIsRxZl.mVal;
        
        return aMoveMode.mVal;
    }
    
    /**
     * Graph: mSceneBg -> mSceneTfGrp -> { mFloorGridBg -> mFloorGrid2Bg -> FloorGrid, mCubeTfGrp
     * -> cube of half-size 0.5, two text nodes }. mFloorGrid2Bg is a separate detachable group so
     * the grid can be removed and added back at runtime.
     */
    private void createSimpleCubeSceneGraph()
    {
        // Create the root of the branch graph
        mSceneBg = new BranchGroup();
        mSceneTfGrp = new TransformGroup();
        mFloorGridBg = new BranchGroup();
        mFloorGrid2Bg = new BranchGroup();
        mCubeTfGrp = new TransformGroup();
                
        mSceneBg.addChild( mSceneTfGrp );

        mSceneTfGrp.addChild( mFloorGridBg );
        mFloorGridBg.addChild( mFloorGrid2Bg );
        mFloorGrid2Bg.addChild( new FloorGrid() );

        mSceneTfGrp.addChild( mCubeTfGrp );
        mCubeTfGrp.addChild( new ColorCube( 0.5 ) );

        // Needed so mFloorGrid2Bg can be detached from the live graph in setGridVisible().
        mFloorGrid2Bg.setCapability( BranchGroup.ALLOW_DETACH );

        mCubeTfGrp.setCapability( TransformGroup.ALLOW_TRANSFORM_WRITE ); // to move it

        mFloorGridBg.setCapability( BranchGroup.ALLOW_CHILDREN_EXTEND );
        mFloorGridBg.setCapability( BranchGroup.ALLOW_CHILDREN_WRITE ); // to delete or append
        mFloorGridBg.setCapability( BranchGroup.ALLOW_CHILDREN_READ );  // to query contents
        mFloorGridBg.setCapability( BranchGroup.ALLOW_DETACH );         // to be able to remove
        
        // Die Texte sind rückwärts abgelegt und werden mit flip() umgedreht
        mSceneTfGrp.addChild( new DarkGreyText( flip( "leipsieB naJ .syhP-.lpiD :tnempoleveD erawtfoS" ), 0.0015, 0.03, 0.03, 0 ) );
        mSceneTfGrp.addChild( new DarkGreyText( flip( "retsuM avE .rD .syhP-.lpiD :ecnarussA ytilauQ" ), 0.0015, 66.5E-3, 0.01, 0 ) );
    }
    
    /**
     * Returns the characters in reverse order, e.g. "abc" gives "cba"; an empty string gives an
     * empty string.
     */
    private String flip( String _aStr )
    {
        String ret = "";
        for( int i = _aStr.length() - 1; i >= 0; --i )
            ret += _aStr.charAt(i);
        return ret;
    }

    public void resetCoords()
    {
        if( mIsInitialized )
        {
            mViewTfGrp.getTransform( mViewTf );

            // Parameter für Kamera bei Aktivierung des Demo-Fensters
            mTf1.lookAt( new Point3d( 1.3442642000089755, 1.666878975294803, 3.2842172104588534 ), new Point3d( 0, 0, 0 ), mUy );
            // lookAt yields a world-to-eye matrix, while the view platform transform must map eye
            // to world, hence the inversion.
            mTf1.invert();
            mViewTfGrp.setTransform( mTf1 );        
            
            mTarget.set( 0, 0, 0 );
        }
    }
        
    @Override
    public void paint( Graphics _aGr )
    {
        // Text is drawn only while uninitialized; once the canvas exists it covers the panel.
        if( !mIsInitialized )
        {
            _aGr.drawString( "Cube Demo not available!", 100, 160 );
            _aGr.drawString( "Check your graphic card driver and settings.", 100, 180 );
            _aGr.drawString( "If two monitors are connected move the panel to ", 100, 200 );
            _aGr.drawString( "your primary monitor and try again.", 100, 220 );            
        }
    }
    
    
    /** 
     * Bewegt die Demo-Szene entsprechend den aktuellen Gerätedaten und dem
     * eingestellten Bewegungsmodus.
     */
    public void repaintDemo( ScStdData _aStdData )
    {
        // Scaling example: a rotation value of 400 turns by 0.1 rad per call, and a translation
        // value of 500 moves by 0.5 world units per call.
        double 
            aLongRange = 1.0e3 ,
            aRotRate = 4.0e3;

        // Device data arriving while the tab is hidden or the 3D setup failed is ignored.
        if( !isShowing() || !mIsInitialized )
            return;

        double
            aRx = _aStdData.mA / aRotRate ,
            aRy = _aStdData.mB / aRotRate ,
            aRz = _aStdData.mC / aRotRate ,
            aTx = _aStdData.mX / aLongRange ,
            aTy = _aStdData.mY / aLongRange ,
            aTz = _aStdData.mZ / aLongRange ;
        
        // The pivot follows the camera's view axis at its previous distance, so modes 0 and 3
        // rotate about a point straight ahead.
        mTarget = getTargetPoint( mTarget );

        // Modes 0 and 1 move the scene around the target or the origin, modes 2 and 3 move the
        // camera freely or around the target; any other value leaves the view unchanged.
        switch( mMoveMode )
        {
        case 0:     //move object
            moveObject( aTx, aTy, aTz, aRx, aRy, aRz, mTarget, mIsToHover, mIsHorizonLocked ); 
            break;

        case 1:     //move object
            moveObject( aTx, aTy, aTz, aRx, aRy, aRz, mOrigin, mIsToHover, mIsHorizonLocked ); 
            break;

        case 2:  //move eye
            moveCamStandard( aTx, aTy, aTz, aRx, aRy, aRz, mIsToHover, mIsHorizonLocked );
            break;

        case 3:  //move eye
            moveCamTarget( aTx, aTy, aTz, aRx, aRy, aRz, mTarget, mIsToHover, mIsHorizonLocked );
            break;            

        default: 
            break;
        }
    }

    /**
     * Recomputes the target as a point at eye - d * viewZ, where d is the old eye-to-target
     * distance. Example: eye (0,0,5) with the target at the origin gives d = 5 and a new target of
     * (0,0,0). The passed vector is changed in place and returned.
     */
    private Vector3d getTargetPoint( Vector3d _aTarget )
    {
        if( mViewTf == null )
            return _aTarget;
        
        double aDistancePoint;
        
        mViewTfGrp.getTransform( mViewTf );

        mTempPnt.set( _aTarget );
        mOriginPnt.set( mOrigin );
        
        mViewTf.transform( mOriginPnt );
        aDistancePoint = mOriginPnt.distance( mTempPnt );

        mNormal.set( mUz );
        mViewTf.transform( mNormal );
        _aTarget.set( mOriginPnt );
        
        mNormal.scale( -aDistancePoint );
        _aTarget.add( mNormal );

        return _aTarget;
    }
    
    /**
     * Bewegt das Objekt im Demofenster um den Punkt _aPos. Entspricht also
     * einer Kamerabewegung in umgekehrter Richtung.
     */
    private void moveObject( double aTx, double aTy, double aTz, double aRx, double aRy, double aRz, Vector3d _aPos, boolean _aIsHover, boolean _aIsHorizonLocked )
    {
        mViewTfGrp.getTransform( mViewTf );
        mVecNeg.set( _aPos );
        mVecNeg.negate();
        
        mSide.set( mUx );
        mViewTf.transform( mSide );
        mUp.set( mUy );
        mViewTf.transform( mUp );
        mNormal.set( mUz );
        mViewTf.transform( mNormal );
                
        // Transformationen in umgekehrter Reihenfolge zusammensetzen
        mResTf.setIdentity();

        //----------------------------------------------------------------------------
        // 3. Verschiebung wieder um den Zentrumspunkt zurück verschieben
        mTrnTf.setIdentity();
        
        mTrnTf.setTranslation( _aPos );
        mResTf.mul( mTrnTf );

        // Zeroing x and z leaves a pure world-vertical axis for Ry, which keeps the horizon level.
        if( _aIsHorizonLocked )
        {
            // Ry nur um die vertikale Achse
            mUp.x = 0.0;
            mUp.z = 0.0;
            
            // RZ unterdrücken
            aRz = 0.0;
        }
        
        // 2. Rotationen performen
        // Rotation X
        mVecAndAngle.set( mSide, aRx );
        mRotTf.setIdentity();
        mRotTf.setRotation( mVecAndAngle );
        mResTf.mul( mRotTf );

        // Rotation Y
        mVecAndAngle.set( mUp, aRy );
        mRotTf.setIdentity();
        mRotTf.setRotation( mVecAndAngle );
        mResTf.mul( mRotTf );
            
        // Rotation Z
        mVecAndAngle.set( mNormal, aRz );
        mRotTf.setIdentity();
        mRotTf.setRotation( mVecAndAngle );
        mResTf.mul( mRotTf );

        //---------------------------------------------------------------------------
        // 1. Verschiebung auf Nullpunkt
        mTrnTf.setIdentity();
        mTrnTf.setTranslation( mVecNeg );
        mResTf.mul( mTrnTf );
        
        // Rohdaten zunächst in den Raum transformieren
        mTrnVec.set( aTx, aTy, aTz );
        // Transforming a Vector3d ignores the translation part, so only the camera's rotation
        // turns the device axes into world directions.
        mViewTf.transform( mTrnVec );
        
        // Translation TY locken
        if( _aIsHover )
            mTrnVec.y = 0.0;
        
        mTrnTf.setIdentity();
        mTrnTf.setTranslation( mTrnVec );

        mResTf.mul( mTrnTf );

        //---------------------------------------------------------------------------
        // Bewegung auf die inverse Kameratransformation anwenden
        mViewTf.invert();
        mViewTf.mul( mResTf );
        mViewTf.invert();
        //---------------------------------------------------------------------------

        // Als Veränderung in das transformGroup-Feld wegschreiben
        mViewTfGrp.setTransform( mViewTf );
    }
    
    
    /**
     * Bewegt den Kamerastandpunkt im Demofenster. Entspricht also einer
     * Objektbewegung in umgekehrter Richtung.
     */
    private void moveCamStandard( double aTx, double aTy, double aTz, double aRx, double aRy, double aRz, boolean _aIsHoverL, boolean _aIsHorizonLocked )
    {
        // viewTf: zunächst alte Kameradaten speichern
        mViewTfGrp.getTransform( mViewTf );
        // The inverse is needed only to express the world Y axis in camera coordinates for horizon
        // locking.
        mInvViewTf.invert( mViewTf );
        
        //--------------------------------------------------------------------------
        // Position der Kamera ist Grundlage der folgenden Daten
        mViewTf.get( mEye );
        mEyeNeg.set( mEye );
        mEyeNeg.negate();
        
        // The rotations below are post-multiplied, i.e. applied in the camera's own frame, so the
        // unit axes here already are the camera's side, up and view axes.
        mSide.set( mUx );
        mUp.set( mUy );
        mNormal.set( mUz );
        
        if( _aIsHorizonLocked )
        {
            // Welt-Y-Achse im Kamerasystem als Drehachse fuer Ry
            mVec.set( mUy );
            mInvViewTf.transform( mVec );  
            
            mUp.x = mVec.x;
            mUp.y = mVec.y;
            mUp.z = mVec.z;
            // RZ unterdrücken
            aRz = 0.0;  
        }

        // Rotation mViewTf: X
        mVecAndAngle.set( mSide, aRx );
        mTf1.setIdentity();
        mTf1.setRotation( mVecAndAngle );
        // Post-multiplying a pure rotation leaves the translation part of mViewTf unchanged; the
        // position is rewritten at the end.
        mViewTf.mul( mTf1 );
        
        // Rotation mViewTf: Y
        mVecAndAngle.set( mUp, aRy );
        mTf1.setIdentity();
        mTf1.setRotation( mVecAndAngle );
        mViewTf.mul( mTf1 );
        
        // Rotation mViewTf: Z
        mVecAndAngle.set( mNormal, aRz );
        mTf1.setIdentity();
        mTf1.setRotation( mVecAndAngle );
        mViewTf.mul( mTf1 );

        //-------------------------------------------------------------------------
        // Daten der Steuerung abrufen und effektive Änderung der Transform-Daten
        //    durchführen
        //-------------------------------------------------------------------------

        // Rohdaten als Bewegungsbefehle auf die momentan gewählte Drehung anwenden
        mTranslation.set( aTx, aTy, aTz );
        mViewTf.transform( mTranslation );
        
        // Translation TY locken
        if( _aIsHoverL )
            mTranslation.y = 0.0;
        
        // Verschiebung relativ zur bisherigen Kameraposition
        mTranslation.add( mEye );

        mViewTf.setTranslation( mTranslation );

        // Als Veränderung in das transformGroup-Feld wegschreiben
        mViewTfGrp.setTransform( mViewTf );
    }    

    /**
     * Bewegt die Kamera im Demofenster um den Zielpunkt _aPos.
     */
    private void moveCamTarget( double aTx, double aTy, double aTz, double aRx, double aRy, double aRz, Vector3d _aPos, boolean _aIsHover, boolean _aIsHorizonLocked )
    {
        // Like moveObject but with all inputs negated and the result applied to the inverse view:
        // Res = T(move) * T(pos) * R * T(-pos), then view = (view^-1 * Res)^-1.
        mResTf.setIdentity();

        mViewTfGrp.getTransform( mViewTf );
        mInvViewTf.invert( mViewTf );
        
        mSide.set( mUx );
        mViewTf.transform( mSide );
        mUp.set( mUy );
        mViewTf.transform( mUp );
        mNormal.set( mUz );
        mViewTf.transform( mNormal );

        // Rohdaten zunächst in den Raum transformieren
        mTranslation.set( -aTx, -aTy, -aTz );
        mViewTf.transform( mTranslation );
        
        //Translation TY locken
        if( _aIsHover )
            mTranslation.y = 0.0;
        
        mTrnTf.setIdentity();
        mTrnTf.set( mTranslation );
        // Because mResTf is still the identity here, this sets it to the translation alone.
        mResTf.setTranslation( mTranslation );

        //---------------------------------------------------------------------------
        // Zurückschieben vom Ursprung der Drehungen
        mTrnTf.setIdentity();
        
        mTrnTf.setTranslation( _aPos );
        mResTf.mul( mTrnTf );

        if( _aIsHorizonLocked )
        {
            // Ry nur um die vertikale Achse
            mUp.x = 0.0;
            mUp.z = 0.0;
            
            // RZ unterdrücken
            aRz = 0.0;
        }

        // Rotationen performen
        // Rotation X
        mVecAndAngle.set( mSide, -aRx );
        mRotTf.setIdentity();
        mRotTf.setRotation( mVecAndAngle );
        mResTf.mul( mRotTf );

        // Rotation Y   
        mVecAndAngle.set( mUp, -aRy );
        mRotTf.setIdentity();
        mRotTf.setRotation( mVecAndAngle );
        mResTf.mul( mRotTf );
            
        // Rotation Z
        mVecAndAngle.set( mNormal, -aRz );
        mRotTf.setIdentity();
        mRotTf.setRotation( mVecAndAngle );
        mResTf.mul( mRotTf );

        //---------------------------------------------------------------------------
        // Schieben des Punktes auf den Ursprung der Drehungen
        mVecNeg.set( _aPos );
        mVecNeg.negate();
        mTrnTf.setIdentity();
        mTrnTf.setTranslation( mVecNeg );
        mResTf.mul( mTrnTf );
        
        //---------------------------------------------------------------------------
        // Bewegung auf die inverse Kameratransformation anwenden
        mInvViewTf.mul( mResTf );

        mViewTf.invert( mInvViewTf );

        // Als Veränderung in das transformGroup-Feld wegschreiben
        mViewTfGrp.setTransform( mViewTf );
    }
    
    private void printVec( Vector3d _aV, String _aName )
    {
        System.out.println( _aName + ": " + _aV.x + ", " + _aV.y + ", " + _aV.z );
    }

    /**
     * The first three codes select fixed views at the current distance and the fourth refits the
     * distance; any other code is only logged.
     */
    public void handleSightKeys( int _aKey )
    {
        if( !isShowing() || !mIsInitialized )
            return;

        switch( _aKey )
        {
        case 131081:
        case 131082:
        case 131083:
            handleFrontRightTopEvent( _aKey );
            break;
            
        case 131084:
            handleFitEvent();
            break;
            
        default:
            System.err.println( "*** Event '" + _aKey + "' not supported." );
        }
    }

    /**
     * Keeps the camera's distance from the origin. Example: eye (3,0,4) gives distance 5 and the
     * first view then puts the camera at (0,0,5).
     */
    private void handleFrontRightTopEvent( int _aKey )
    {        
        // Kamera mit gleichem Abstand zum Ursprung auf Vorder-, Seiten- oder
        //   Draufsicht setzen
        Point3d aTarget = new Point3d();
        
        mViewTfGrp.getTransform( mViewTf );

        mViewTf.get( mEye );
        double aDist = mEye.length();

        switch( _aKey )
        {
        case 131081:
            aTarget.set( 0.0, 0.0, aDist );
            mUp.set( mUy );
            break;
            
        case 131082:
            aTarget.set( aDist, 0.0, 0.0 );
            mUp.set( mUy );
            break;
            
        case 131083:
            aTarget.set( 0.0, aDist, 0.0 );
            // For the top view the view direction is parallel to world Y, so Y cannot serve as the
            // up vector and -Z is used instead.
            mUp.set( 0.0, 0.0, -1.0 );
            break;
        
        default:
            System.err.println( "*** Event '" + _aKey + "' not supported." );
        }
        
        mOriginPnt.set( mOrigin );
        
        mTf1.lookAt( aTarget, mOriginPnt, mUp );
        mTf1.invert();
        // Als Veränderung in das transformGroup-Feld wegschreiben
        mViewTfGrp.setTransform( mTf1 );
    }
    
    /**
     * Keeps the orientation and places the camera 3 units along its own +Z axis from the origin;
     * since the camera looks down -Z, it then faces the origin.
     */
    private void handleFitEvent()
    {
        double aDist = 3.0;

        mViewTfGrp.getTransform( mViewTf );
        
        // Kamera im Abstand aDist entlang ihrer Blickachse auf den Ursprung setzen
        mNormal.set( mUz );
        mViewTf.transform( mNormal );
        mNormal.scale( aDist );
        mViewTf.setTranslation( mNormal );

        // Als Veränderung in das transformGroup-Feld wegschreiben
        mViewTfGrp.setTransform( mViewTf );
    }
    
    /**
     * Ein-/Ausblenden des Bodengitters.
     */
    public void setGridVisible ( boolean _aIsVisible )
    {
        if( !isShowing() || !isInitialized() )
            return;
        
        int childCnt = mFloorGridBg.numChildren();
        
        if( _aIsVisible )
        {
            if( childCnt == 0 )
            {
                mFloorGridBg.addChild( mFloorGrid2Bg );
            }
        }
        else
        {
            if( childCnt == 1 )
                mFloorGridBg.removeChild( mFloorGrid2Bg );
        }
    }
    
    /**
     * Sets only a 400x300 preferred size; init() then replaces this layout with a BorderLayout.
     */
    private void initComponents()
    {
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout( this );
        this.setLayout( layout );
        layout.setHorizontalGroup(
            layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
            .addGap( 0, 400, Short.MAX_VALUE )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
            .addGap( 0, 300, Short.MAX_VALUE )
        );
    }
    
}
