package vallania;

import de.spacecontrol.sc.dllwrapper.ScDevInfo;
import de.spacecontrol.sc.dllwrapper.ScDevPars;
import de.spacecontrol.sc.dllwrapper.ScStdData;

import java.io.File;

/**
 * Interface mit denjenigen Methoden des DevPanel, die von der 
 * Hauptapplikation aus benötigt werden.
 * 
 */
public interface DevPanelIfc 
{
    public ScGui                getAppl ();
    public ScDevPars            getDevPars ();
    public ScDevInfo            getDevInfo ();
    public int                  getDevIdx ();
    public BasicSettingsPanel   getBasicSettingsPanel ();
    public File                 getCurrentDirectory ();
    public boolean              getIsSerNoOk ();

    public void setCurrentDirectory ( File _aDir );

    /**
     * Applies the panel's current device parameters.
     */
    public void confirmDevPars ();
    
    /**
     * Setzt die Default-Geraete-Parameter.
     */
    public void setDevParsToDefaults ();

    public void repaintPic ( ScStdData _aData );
    
    public void setStdDataTxt ( String _aStr );
    
    /**
     * Bewegt die Demo-Szene entsprechend den uebergebenen Geraetedaten.
     */
    public void repaintDemo ( ScStdData _aStdData );
    
    /**
     * Interpretiert die mitgegebenen Keys.
     */
    public void handleKeyEvent ( int _aKey );

    /**
     * Markiert den spezifizierten Knopf als Gedrueckt.
     * 
     * @param _aKey Der Knopf, der gedrueckt werden soll.
     */
    public void markKey ( int _aKey );
    public void updateComponentTreeUI ();
    public void resetPreferredSizeOfTab();
    public void setTraCheckbox ( boolean _aState );
    public void setRotCheckbox ( boolean _aState );
    public void setDevPars ( ScDevPars _aSds );
    public void changeRhmSetting ();
    public void setErrStr ( String _aErrStr );
    public String getErrStr ();
    public int decErrStrCnt ();
    public int decWheelCnt ();
    public void moveWheel ( int _aInt );
    /**
     * DemoDrawPanel, which takes the same key codes, ignores them while it is hidden or
     * uninitialized.
     */
    public void handleSightKeys( int _aKey );
    
    /**
     * Fuehrt die Aktion eines Wheel-Radio-Buttons aus.
     *     
     * @param _aKey Definiert das Wheel
     * @param _aState Zustand des Radio-Buttons
     */
    public void doWheelRadioButAction( short _aKey, short _aState );
    /**
     * Takes the raw mode value; DemoDrawPanel decodes it into a mode plus hover and horizon-lock
     * flags.
     */
    public void setMoveMode( int _aMoveMode );
    /**
     * In DemoDrawPanel this has no effect while the panel is not showing.
     */
    public void setGridVisible ( boolean _aIsVisible );
    
    public void toggleBasicSettingsPanelDesign();
    
    public void showHideGuiElements ();
    public void setDevTabbedPanePreferredSize( int _aWidth, int _aHeight );
}
