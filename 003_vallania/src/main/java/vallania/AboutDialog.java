package vallania;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Dialog to show infos about the application.
 *
 */
public class AboutDialog extends JDialog
{
	// panels etc.
    private JPanel  mAboutPanel;
    private JLabel  mAddressLabel;
    private JLabel  mBuildLabel;
    private JPanel  mButtonPanel;
    private JLabel  mControlApplLabel;
    private JLabel  mCopyrightLabel;
    private JLabel  mDaemonVersLabel;
    private JLabel  mKometLabel;
    private JPanel  mLicensePanel;
    private JScrollPane mLicenseScrollPane;
    private JTextArea mLicenseTextArea;
    private JLabel  mLogoLabel;
    private JLabel  mMailLabel;
    private JButton mOkButton;
    private JLabel  mPanelVersLabel;
    private JSeparator mSeparator1;
    private JPanel  mSystemPanel;
    private JScrollPane mSystemScrollPane;
    private JTabbedPane mTabbedPane;
    private JTextArea mTextArea;
    private JPanel  mTitlePanel;
    private JPanel  mVersionsPanel;

    // fields to determine size of dialog
    private boolean mIsPacked = false;

	// main application
	ScGui mAppl;

    
    /** Return values of modal dialog. */
    public static final int RET_OK = 1;
    public static final int RET_CANCEL = 0;
    
    private int returnStatus = RET_CANCEL;

    
    /** Creates new form AboutDialog.
     * @param parent <code>Frame</code> parent component.
     * @param modalityType <code>ModalityType</code> type defining modality behaviour.
     */
    public AboutDialog(Frame parent, Dialog.ModalityType modalityType)
    {
    	// init super class
        super(parent, modalityType);
        
        // backup the application frame ...
        mAppl = (ScGui)parent;
        
        // ... and create dialog's components
        initComponents();

        // set the appropriate mnemonics
        mTabbedPane.setMnemonicAt(0, KeyEvent.VK_A);
        // Tab indices follow the order of addTab in initComponents: 0 application, 1 license, 2
        // system; reordering the tabs requires changing these indices too.
        mTabbedPane.setMnemonicAt(1, KeyEvent.VK_L);
        mTabbedPane.setMnemonicAt(2, KeyEvent.VK_S);

        // get the license text
        setLicenseText();

        // get the system description
        setSystemText() ;

        // put dialog into correct position 
        setLocation(mAppl.calcDlgPos(this.getWidth(), this.getHeight()));

        // set default button
        getRootPane().setDefaultButton(mOkButton);
    }
    

    /** Sets the text in the license text area into the components' text. */
    private void setLicenseText()
    {
        FileReader      fReader = null ;
        String          lText   = "" ;
        final String	licPath ;
        
        // get the current language setting
		String lang = Locale.getDefault().getLanguage();

		// insert current language into path
		licPath = System.getProperty("user.dir")+
		          "/doc/license_"+lang+".txt";
		
		// error message if text file could not be read
		final String lErrMsg = licPath +
		                       ResourceBundle.getBundle("vallania/AboutDlgBundle").
		                       getString(" COULD NOT BE READ!");

		// open the text file and place it's content into the text area
        try
        {
            StringBuffer sBuf = new StringBuffer() ;
            int          c ;

            // open file
            fReader = new FileReader(licPath) ;
            
            // read file into buffer
            while ((c = fReader.read()) != -1)
            {
                sBuf.append((char)(c)) ;
            }
            
            // put buffer's content into text
            lText = sBuf.toString() ;
        }
        catch (FileNotFoundException e)
        {
            lText = lErrMsg ;
        }
        catch (IOException e)
        {
            lText = lErrMsg ;
        }
        finally
        {
            // The reader is null only if opening failed, so close is attempted only on a reader
            // that was actually opened.
            if (fReader != null)
            {
                try
                {
                    fReader.close() ;
                }
                catch (IOException e) {}
            }
        }

        // put the text into the text area
        mLicenseTextArea.setText(lText) ;
    }
    
    
    /** Sets the system data into the components' text. */
    public void setSystemText() 
    {
    	// get all java properties
    	Properties  properties = System.getProperties();
        final Enumeration<?> propNames = properties.propertyNames();
        
        // strings to hold the current property name and it's value
        String  currPropToAdd ;
        String  propName ;
        
        // strings holding the information to display
        StringBuilder  enumProps = new StringBuilder("") ;
        StringBuilder  plainProps = new StringBuilder("") ;
        StringBuilder  memdata = new StringBuilder("") ;
        StringBuilder  envdata = new StringBuilder("");
        
        // unit to calculate memory usage in
        final long     unit = 1 ;
        
        // variables to get memory usage
        long    free = Runtime.getRuntime().freeMemory()/unit;
        long    total = Runtime.getRuntime().totalMemory()/unit;
        long    maxMem = Runtime.getRuntime().maxMemory()/unit;
        // Used memory is the allocated heap minus its free part, not relative to maxMemory.
        long    used = total-free ;
        
        // convert memory usage data into a string representation
        String	totalString = String.format("%,d", total);
        String	maxString = String.format("%,d", maxMem);
        String	usedString = String.format("%,d", used);

        // TreeSet is automatically sorting it's elements
        TreeSet<String> sortedProps = new TreeSet<String>() ;
        
        // get the character(s) used as line separator 
		String    lineSep = System.getProperty("line.separator") ;
		
		// put them in the TreeSet ...
        while (propNames.hasMoreElements())
        {
        	propName = (String)propNames.nextElement() ;
        	// This formatted result is discarded; the padding actually applied is computed further
        	// down.
        	String.format("%32s", propName);
        	
        	// test if current property name equals the line.separator
        	// system property ...
        	if (propName.equals("line.separator"))
        	{
        		// ... yes it is, so put in in a different form into the TreeSet
        		char	currChar ;
        		String  lineSepString = System.getProperty(propName) ;
        		currPropToAdd = propName + ": " ;
        		// extract the characters used to designate a new line
        		for (int	i = 0;  i < lineSepString.length(); i++)
        		{
        			currChar = lineSepString.charAt(i) ;
        			// and convert them into their ASCII representation
        			currPropToAdd += (int)currChar + " ";
        		}
        	}
        	else
        	{
        		// ... no it is not, just put it in the TreeSet
        		currPropToAdd = propName + ": " + System.getProperty(propName);
        	}
        	
        	// add property to TreeSet
        	sortedProps.add(currPropToAdd);
        } // while
        
        // create representation of TreeSet elements
        plainProps.append("------------------------------------------------------------").append(lineSep);
        plainProps.append(ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("JAVA_SYSTEM_PROPERTIES")).append(":").append(lineSep);
        plainProps.append("------------------------------------------------------------").append(lineSep);
        Iterator<?>	currIter = sortedProps.iterator();
        while (currIter.hasNext())
        {
        	// A leading space is added before the colon position is measured, so the padding
        	// accounts for it.
        	String	currProp = " " + (String)currIter.next() + "\n" ;
        	int		colonPos = currProp.indexOf(':');
        	String	padPrefix = "" ;
        	// Padding right-aligns the name so each colon lands in column 33, e.g. " user.dir:"
        	// has its colon at index 9 and gets 23 spaces; names longer than 31 characters get no
        	// padding and push the colon further right.
        	for (int i = 0; i < (32-colonPos); i++)
        	{
        		padPrefix += " ";
        	}
        	plainProps.append(padPrefix + currProp);
        }
        plainProps.append("------------------------------------------------------------").append(lineSep);
		
		// get environment variables
		plainProps.append(ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("ENVIRONMENT_VARIABLES")).append(":").append(lineSep);
		plainProps.append("------------------------------------------------------------").append(lineSep);
		Map<String, String> envMap = System.getenv();
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		// Copying into a TreeMap sorts variables by name; values are still read from the original
		// map with the same key.
		sortedMap.putAll(envMap);
		Iterator<String> it = sortedMap.keySet().iterator();
		String keyStr ;
		while (it.hasNext())
		{
			keyStr = it.next() ;
			// "%32s" right-aligns the variable name to the same colon column as the properties
			// above.
			plainProps.append(String.format("%32s: %s\n", keyStr, envMap.get(keyStr))) ;
		}
		plainProps.append("------------------------------------------------------------").append(lineSep);

		// create representation of memory usage
        memdata.append(ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("MEMORY_USAGE")).append(":").append(lineSep);
        memdata.append("------------------------------------------------------------").append(lineSep);
        memdata.append(String.format("%32s", ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("USED MEMORY"))).append(": ").append(usedString).append("\n");
        memdata.append(String.format("%32s", ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("TOTAL MEMORY"))).append(": ").append(totalString).append("\n");
        memdata.append(String.format("%32s", ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("MAX. MEMORY"))).append(": ").append(maxString).append("\n");
        
        // create the final, complete representation string
        String   currTextString = enumProps.toString() + plainProps.toString() + memdata.toString() + envdata.toString() ;
        
        currTextString += "------------------------------------------------------------" ;
        
        mTextArea.setText(currTextString) ;
        
        // avoid scrolling down
        mSystemScrollPane.getVerticalScrollBar().setValue(0);
    }


    
    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus()
    {
        return returnStatus;
    }


    /** This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
    	// creating panels, layout managers ...

    	mTabbedPane = new JTabbedPane();
        mAboutPanel = new JPanel();
        mTitlePanel = new JPanel();
        mKometLabel = new JLabel();
        mControlApplLabel = new JLabel();
        mVersionsPanel = new JPanel();
        mPanelVersLabel = new JLabel();
        mDaemonVersLabel = new JLabel();
        mBuildLabel = new JLabel();
        mCopyrightLabel = new JLabel();
        mSeparator1 = new JSeparator();
        mMailLabel = new JLabel();
        mAddressLabel = new JLabel();
        mLogoLabel = new JLabel();
        mLicensePanel = new JPanel();
        mLicenseScrollPane = new JScrollPane();
        mLicenseTextArea = new JTextArea();
        mSystemPanel = new JPanel();
        mSystemScrollPane = new JScrollPane();
        mTextArea = new JTextArea();
        mButtonPanel = new JPanel();
        mOkButton = new JButton();

        // Locale bundle for internationalization
        ResourceBundle bundle = ResourceBundle.getBundle("vallania/AboutDlgBundle");
        
        // some basic properties
        setTitle(bundle.getString("ABOUT"));
        // The minimum size keeps pack() and the user from shrinking the dialog below 500 x 490.
        setMinimumSize(new Dimension(500, 490));
        
        // add some listeners
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        getContentPane().setLayout(new GridBagLayout());

        // about panel
        String copyrightText = 
                bundle.getString("<HTML> <CENTER> COPYRIGHT \u00a9 2008 - 2011 BY SPACECONTROL</CENTER> </HTML>");

        mAboutPanel.setLayout(new GridBagLayout());

        // title panel containing short info about the application
        mTitlePanel.setBorder(BorderFactory.createEtchedBorder());
        mTitlePanel.setLayout(new GridBagLayout());

        // komet label
        mKometLabel.setFont(new Font("Tahoma", 1, 24)); // NOI18N
        mKometLabel.setText("SpaceControl");
        GridBagConstraints titleComponentConstraints = new GridBagConstraints();
        titleComponentConstraints.fill = GridBagConstraints.VERTICAL;
        titleComponentConstraints.weightx = 1.0;
        titleComponentConstraints.weighty = 1.0;
        titleComponentConstraints.insets = new Insets(5, 0, 0, 0);
        mTitlePanel.add(mKometLabel, titleComponentConstraints);

        mControlApplLabel.setFont(new Font("Tahoma", 1, 24)); // NOI18N
        mControlApplLabel.setText("Panel");
        titleComponentConstraints = new GridBagConstraints();
        titleComponentConstraints.gridx = 0;
        titleComponentConstraints.gridy = 1;
        titleComponentConstraints.weighty = 1.0;
        titleComponentConstraints.insets = new Insets(0, 10, 10, 10);
        mTitlePanel.add(mControlApplLabel, titleComponentConstraints);

        // versions of control panel, driver and build data panel
        mVersionsPanel.setLayout(new GridBagLayout());

        // version of control info
        mPanelVersLabel.setText(bundle.getString("CONTROL PANEL VERSION"));
        titleComponentConstraints = new GridBagConstraints();
        titleComponentConstraints.gridx = 0;
        titleComponentConstraints.gridy = 0;
        titleComponentConstraints.anchor = GridBagConstraints.LINE_END;
        titleComponentConstraints.weightx = 1.0;
        titleComponentConstraints.weighty = 1.0;
        mVersionsPanel.add(mPanelVersLabel, titleComponentConstraints);

        // version of driver info
        mDaemonVersLabel.setText(bundle.getString("DRIVER VERSION"));
        titleComponentConstraints = new GridBagConstraints();
        titleComponentConstraints.gridx = 0;
        titleComponentConstraints.gridy = 1;
        titleComponentConstraints.anchor = GridBagConstraints.LINE_END;
        titleComponentConstraints.weighty = 1.0;
        mVersionsPanel.add(mDaemonVersLabel, titleComponentConstraints);

        // build data info
        mBuildLabel.setText(bundle.getString("BUILD"));
        titleComponentConstraints = new GridBagConstraints();
        titleComponentConstraints.gridx = 0;
        titleComponentConstraints.gridy = 2;
        titleComponentConstraints.anchor = GridBagConstraints.LINE_END;
        titleComponentConstraints.weighty = 1.0;
        mVersionsPanel.add(mBuildLabel, titleComponentConstraints);

        // Grid row 2 of the title panel holds the nested versions panel; rows 4 and 5 are left
        // empty before the separator at row 6.
        titleComponentConstraints = new GridBagConstraints();
        titleComponentConstraints.gridx = 0;
        titleComponentConstraints.gridy = 2;
        titleComponentConstraints.fill = GridBagConstraints.VERTICAL;
        titleComponentConstraints.weighty = 1.0;
        mTitlePanel.add(mVersionsPanel, titleComponentConstraints);

        // copyright info
        mCopyrightLabel.setText(copyrightText);
        titleComponentConstraints = new GridBagConstraints();
        titleComponentConstraints.gridx = 0;
        titleComponentConstraints.gridy = 3;
        titleComponentConstraints.weighty = 1.0;
        titleComponentConstraints.insets = new Insets(0, 0, 6, 0);
        mTitlePanel.add(mCopyrightLabel, titleComponentConstraints);

        // services separator
        titleComponentConstraints = new GridBagConstraints();
        titleComponentConstraints.gridx = 0;
        titleComponentConstraints.gridy = 6;
        titleComponentConstraints.fill = GridBagConstraints.HORIZONTAL;
        mTitlePanel.add(mSeparator1, titleComponentConstraints);

        // address of vendor info
        mMailLabel.setText(bundle.getString("ADDRESS"));
        titleComponentConstraints = new GridBagConstraints();
        titleComponentConstraints.gridx = 0;
        titleComponentConstraints.gridy = 7;
        titleComponentConstraints.insets = new Insets(6, 0, 0, 0);
        mTitlePanel.add(mMailLabel, titleComponentConstraints);

        // vendors mail address info
        mAddressLabel.setText(bundle.getString("EMAIL"));
        titleComponentConstraints = new GridBagConstraints();
        titleComponentConstraints.gridx = 0;
        titleComponentConstraints.gridy = 8;
        titleComponentConstraints.insets = new Insets(0, 0, 6, 0);
        mTitlePanel.add(mAddressLabel, titleComponentConstraints);

        // put title panel into about panel
        GridBagConstraints aboutPanelComponentConstraints = new GridBagConstraints();
        aboutPanelComponentConstraints.gridx = 0;
        aboutPanelComponentConstraints.gridy = 0;
        aboutPanelComponentConstraints.fill = GridBagConstraints.BOTH;
        aboutPanelComponentConstraints.weightx = 1.0;
        aboutPanelComponentConstraints.weighty = 1.0;
        aboutPanelComponentConstraints.insets = new Insets(10, 10, 10, 10);
        mAboutPanel.add(mTitlePanel, aboutPanelComponentConstraints);

        // logo
        mLogoLabel.setIcon(new ImageIcon(getClass().getResource("/pics/logo_mini_gray.png")));
        aboutPanelComponentConstraints = new GridBagConstraints();
        aboutPanelComponentConstraints.gridx = 0;
        aboutPanelComponentConstraints.gridy = 1;
        aboutPanelComponentConstraints.insets = new Insets(10, 10, 10, 10);
        mAboutPanel.add(mLogoLabel, aboutPanelComponentConstraints);

        // add panel to tabbed pane
        mTabbedPane.addTab(bundle.getString("APPLICATION"), mAboutPanel);

        // text area to show choosen licence text
        mLicensePanel.setLayout(new GridBagLayout());

        mLicenseTextArea.setColumns(20);
        mLicenseTextArea.setEditable(false);
        mLicenseTextArea.setFont(new Font("Tahoma", 0, 11)); // NOI18N
        mLicenseTextArea.setLineWrap(true);
        mLicenseTextArea.setRows(5);
        mLicenseTextArea.setWrapStyleWord(true);
        mLicenseTextArea.setMargin(new Insets(3, 3, 3, 3));
        mLicenseScrollPane.setViewportView(mLicenseTextArea);

        GridBagConstraints licenseTabConstraints = new GridBagConstraints();
        licenseTabConstraints.fill = GridBagConstraints.BOTH;
        licenseTabConstraints.weightx = 1.0;
        licenseTabConstraints.weighty = 1.0;
        licenseTabConstraints.insets = new Insets(10, 10, 10, 10);
        mLicensePanel.add(mLicenseScrollPane, licenseTabConstraints);

        // add panel to tabbed pane
        mTabbedPane.addTab(bundle.getString("LICENSE"), mLicensePanel);

        // text area to provide some info about system properties, memory etc.
        mSystemPanel.setLayout(new GridBagLayout());

        // This background is replaced by the title panel's colour each time the dialog is shown.
        mTextArea.setBackground(UIManager.getDefaults().getColor("Button.background"));
        mTextArea.setColumns(20);
        mTextArea.setEditable(false);
        mTextArea.setFont(new Font("Monospaced", 0, 11)); // NOI18N
        mTextArea.setRows(5);
        mSystemScrollPane.setViewportView(mTextArea);

        GridBagConstraints systemTabConstraints = new GridBagConstraints();
        systemTabConstraints.fill = GridBagConstraints.BOTH;
        systemTabConstraints.weightx = 1.0;
        systemTabConstraints.weighty = 1.0;
        systemTabConstraints.insets = new Insets(10, 10, 10, 10);
        mSystemPanel.add(mSystemScrollPane, systemTabConstraints);

        // add panel to tabbed pane
        mTabbedPane.addTab(bundle.getString("SYSTEM"), mSystemPanel);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(mTabbedPane, gridBagConstraints);

        // ok button
        mOkButton.setMnemonic('o');
        mOkButton.setText("OK");
        mOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mOkButtonActionPerformed(evt);
            }
        });
        GroupLayout buttonPanelLayout = new GroupLayout(mButtonPanel);
        mButtonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
                buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mOkButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE));
        buttonPanelLayout.setVerticalGroup(
                buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mOkButton));

        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.gridx = 0;
        buttonConstraints.gridy = 1;
        buttonConstraints.anchor = GridBagConstraints.EAST;
        buttonConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(mButtonPanel, buttonConstraints);

        // pack the whole stuff together
        pack();
    }

    /**
     * Runs on every show so the text areas match the panel background and version dates are
     * current.
     */
    private void formComponentShown(ComponentEvent evt)
    {
    	// Colours are copied here rather than in initComponents so they follow the look and feel
    	// in effect when shown.
    	mLicenseTextArea.setBackground(mTitlePanel.getBackground());
        mTextArea.setBackground(mTitlePanel.getBackground());
    	setVersionNos();
    }


    /** Method to get the different versions and their date. */
    private void setVersionNos()
    {
        Date	appDate ;
        Date	daemonDate ;
        Date	buildDate ;
        String	buildString ;
        char[]	cBuf = new char[128];
        
		String	osName    = System.getProperty("os.name");
		// A missing os.name yields false for both checks, selecting the non-Windows, non-Mac file
		// names.
		boolean	isWindows = (osName != null) && osName.startsWith("Windows");
		boolean	isMacOs   = (osName != null) && osName.startsWith("Mac");
		String	userDir   = System.getProperty("user.dir") + File.separator;
		String	appFileName = isMacOs ?
		                    "SpaceControl Panel.app/Contents/Java/VALLANIA.jar" : "VALLANIA.jar";
		String	daemonFileName = userDir + ((isWindows) ? "sc_daemon.exe" : "sc_daemon");
		String	buildFileName = userDir + "buildno.txt";
		
    	// get the dates of control applications and driver application modification
    	File    appFile = new File(userDir+appFileName);
    	File    daemonFile = new File(daemonFileName);
    	File	buildFile = new File(buildFileName);
    	
    	long	appMod = appFile.lastModified();
    	long	daemonMod = daemonFile.lastModified();
    	// lastModified returns 0 for a missing file, so its date shows as the epoch instead of
    	// failing.
    	long	buildMod = buildFile.lastModified();
    	
    	// convert these dates into dates
    	appDate = new Date(appMod) ;
    	daemonDate = new Date(daemonMod) ;
    	buildDate = new Date(buildMod) ;
    	
        // panel version date
        mPanelVersLabel.setText(ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("CONTROL PANEL VERSION ")+" "+mAppl.getVersion()+" ("+appDate+")");
        // daemon version date
        mDaemonVersLabel.setText(ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("DRIVER VERSION ")+" "+mAppl.getDaemonVersion()+" ("+daemonDate+")");
        try (FileReader fReader = new FileReader(buildFile))
        {
        	// Only the first 128 characters of the build file are read; an empty file makes read
        	// return -1 and copyValueOf then throws.
        	int	nRead = fReader.read(cBuf);
        	buildString = String.copyValueOf(cBuf, 0, nRead) + " ("+buildDate+")" ;
        }
        catch (IOException | IndexOutOfBoundsException e)
        {
        	// Any read failure, including a missing or empty build file, shows the localized
        	// "unknown" text instead of a build number.
        	buildString = ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("UNKNOWN") ;
        }
        // build date
        mBuildLabel.setText(ResourceBundle.getBundle("vallania/AboutDlgBundle").getString("BUILD ")+" "+buildString);

        
        // Packs once after the first real labels are set so the dialog fits their width; later
        // shows keep the size already reached.
        if (!mIsPacked)
        {
        	pack() ;
        	mIsPacked = true;
        }
    }
    
    
    private void mOkButtonActionPerformed(ActionEvent evt)
    {
    	doClose(RET_OK);
    }


    /** Closes the dialog. */
    private void closeDialog(WindowEvent evt)
    {
    	doClose(RET_CANCEL);
    }

    
    /** Closes the dialog. */
    private void doClose(int retStatus)
    {
        returnStatus = retStatus;
        // Hiding before dispose returns control to the caller of a modal setVisible(true) with
        // returnStatus already set.
        setVisible(false);
        dispose();
    }


}
