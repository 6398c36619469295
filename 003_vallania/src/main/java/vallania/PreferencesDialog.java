/*
 * Preferences dialog for the control panel. The owner fills the check boxes, radio buttons and
 * browser path through the setters, shows the dialog, and after it closes reads the choices back
 * through the getters and getReturnStatus. The constructor builds the widgets in initComponents,
 * adds one radio button per installed look and feel, sizes the dialog with pack and positions it
 * through the owning ScGui. Language travels as the codes "de" and "en"; look and feel travels as
 * a class name that is translated to and from the display names on the buttons. The setters only
 * change widget state, so setStates must be called afterwards to enable or disable the browser
 * path controls and to show or hide the cube demo box.
 */
package vallania;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * Every getter reads the live widget rather than a stored copy, so the owner reads the user's
 * choices directly from the components once the dialog has closed.
 */
public class PreferencesDialog extends JDialog {
   
   /** A return status code - returned if Cancel button has been pressed */
   public static final int RET_CANCEL = 0;
   /** A return status code - returned if OK button has been pressed */
   public static final int RET_OK = 1;
   
   /**
    * Cast from the constructor's Frame argument, so any parent that is not an ScGui throws
    * ClassCastException. Used for positioning and for opening the manual and the video.
    */
   private ScGui mAppl; // the parent
   /**
    * Stored by setDefBrowser only; neither the check box nor the path field is changed by it.
    */
   private String mDefBrowser;
   /**
    * Set by setBrowser and overwritten whenever the user picks a file with the Select button. If
    * the user then edits the field by hand, it can differ from the text field.
    */
   private String mBrowser;
   
   /** Creates new form PreferencesDialog */
   public PreferencesDialog(java.awt.Frame parent, java.awt.Dialog.ModalityType mode) {
      // Owner and modality go straight to JDialog. With a modal type, the caller's later
      // setVisible(true) blocks until doClose hides the dialog.
      super(parent, mode);
      
      // Must run first: every widget field is null until here, and setPlafList, pack and
      // setDefaultButton below all use them.
      initComponents();
      
      // Assigned after the widgets exist but before positioning, because calcDlgPos below is the
      // first use of the owner.
      mAppl = (ScGui) parent;
      
      // fill the look-and-feel list
      setPlafList();
      
      // calculate the size of the dialog
      pack();
      
      // set position
      setLocation(mAppl.calcDlgPos(this.getWidth(), this.getHeight()));
      
      // make OK the default button
      this.getRootPane().setDefaultButton(mOkButton);
   }
   
   /**
    * @return Returns true if the system's default browser should be used.
    */
   public boolean getIsDefBrowser() {
      // Reads the box at call time, so after closing it reflects the user's last click, not the
      // value passed to setIsDefBrowser.
      return mDefBrowserCheckBox.isSelected();
   }
   
   /**
    * @return Returns the host browser path.
    */
   public String getBrowserPath() {
      // Returns whatever the field holds: typed by hand, picked through the Select button, or set
      // by setBrowserPath. It is returned even while the default browser box is checked and the
      // field is disabled.
      return mPathTextField.getText();
   }
   
   /**
    * @return Returns true if the driver should be started together with the panel.
    */
   public boolean getIsStartDaemon() {
      return mStartDaemonCheckBox.isSelected();
   }
   
   /**
    * @return Returns true if the closing should be confirmed by a message box.
    */
   public boolean getIsConfirmClosing() {
      return mConfirmClosingCheckBox.isSelected();
   }
   
   /**
    * @return Returns true if the main window's size should be readjusted on device change.
    */
   public boolean getIsSizeToReadjust() {
      return mSizeToReadjustCheckBox.isSelected();
   }
   
   /**
    * @return Returns true if the cap data are to be shown as graphic.
    */
   public boolean getIsCapDataAsGraphic() {
      return mShowCapGraphicCheckBox.isSelected();
   }
   
   /**
    * @return Returns true if the cap data are to be displayed as numbers
    *         in the status bar.
    */
   public boolean getIsCapDataAsDigits() {
      // Independent of the graphic flag; both, either or neither can be true.
      return mShowCapDigitCheckBox.isSelected();
   }
   
   /**
    * @return Returns true if the tool tips should be shown.
    */
   public boolean getAreTooltips() {
      return mShowTooltipsCheckBox.isSelected();
   }
   
   /**
    * @return Returns true if the tip of the day should be shown.
    */
   public boolean getIsTipOfTheDay() {
      return mShowTipOfTheDayCheckBox.isSelected();
   }
   
   /**
    * @return Returns true if the cube demo should be shown.
    */
   public boolean getIsCubeDemo() {
      // The box may be hidden by setStates, but a hidden box still keeps and reports its selected
      // state.
      return mShowCubeDemoCheckBox.isSelected();
   }
   
   /**
    * Sets the start daemon flag.
    * @param bln If true the daemon gets started with the panel.
    */
   public void setIsStartDaemon(boolean bln) {
      // setSelected does not fire the box's action listeners, so nothing else in the dialog
      // reacts. The box already starts checked from initComponents.
      mStartDaemonCheckBox.setSelected(bln);
   }
   
   /**
    * Sets the is confirm closing flag.
    * @param bln If true the panel really closes only if confirmed.
    */
   public void setIsConfirmClosing(boolean bln) {
      mConfirmClosingCheckBox.setSelected(bln);
   }
   
   /**
    * Sets the size to readjust flag.
    * @param bln If true the panel gets readjusted when device changed.
    */
   public void setIsSizeToReadjust(boolean bln) {
      mSizeToReadjustCheckBox.setSelected(bln);
   }
   
   /**
    * Sets the cap data as graphic flag.
    * @param bln If true beside the digits the cap data are shown graphically.
    */
   public void setIsCapDataAsGraphic(boolean bln) {
      mShowCapGraphicCheckBox.setSelected(bln);
   }
   
   /**
    * Sets the cap data as digits in the status bar flag.
    * @param bln If true the cap data are shown as digits in the status bar.
    */
   public void setIsCapDataAsDigits(boolean bln) {
      // This box starts unchecked in initComponents, unlike most of its neighbours.
      mShowCapDigitCheckBox.setSelected(bln);
   }
   
   /**
    * Sets the tool tip flag.
    * @param bln If true the tool tips are shown.
    */
   public void setAreTooltips(boolean bln) {
      mShowTooltipsCheckBox.setSelected(bln);
   }
   
   /**
    * Sets the cube demo flag.
    * @param bln If true the cube demo tab is shown.
    */
   public void setIsCubeDemo(boolean bln) {
      // Whether setStates shows or hides the box depends on this flag, but the visibility changes
      // only when setStates runs again.
      mShowCubeDemoCheckBox.setSelected(bln);
   }
   
   /**
    * Sets the show tip of the day flag.
    * @param bln If true the "show tip" is shown when starting the panel.
    */
   public void setIsTipOfTheDay(boolean bln) {
      mShowTipOfTheDayCheckBox.setSelected(bln);
   }
   
   /**
    * Sets the system's default browser as string.
    * @param browser The default browser path as string.
    */
   public void setDefBrowser(String browser) {
      // Only stores the string; no widget changes.
      mDefBrowser = browser;
   }
   
   /**
    * Sets the browser as string.
    * @param browser The browser path as string.
    */
   public void setBrowser(String browser) {
      // Stores the string without touching the text field.
      mBrowser = browser;
   }
   
   /**
    * Sets the default browser flag.
    * @param bln If true the system's default browser will be used to show
    *            the manual, otherwise the self defined path.
    */
   public void setIsDefBrowser(boolean bln) {
      // setSelected does not fire the ActionListener that calls setStates. The path field and
      // Select button therefore keep their old enabled state until the caller invokes setStates.
      mDefBrowserCheckBox.setSelected(bln);
   }
   
   /**
    * Sets the browser path.
    * @param path The path to the browser working as HTML browser
    *             used to display the help manual.
    */
   public void setBrowserPath(String path) {
      // Replaces the bundle-supplied initial text that initComponents put into the field.
      mPathTextField.setText(path);
   }
   
   /**
    * Sets the enabled state of some channels depending from the state of
    * the default browser flag.
    */
   public void setStates() {
      
      // Read once so both controls get the same state. Example: box checked gives bln true, so the
      // Select button and path field are disabled; the path text is kept but cannot be edited.
      boolean bln = mDefBrowserCheckBox.isSelected();
      
      mSearchButton.setEnabled(!bln);
      // The cube demo box has no action listener, so checking or unchecking it does not re-run
      // this method. Its visibility only changes on the next call, for example when the default
      // browser box is clicked.
      mPathTextField.setEnabled(!bln);
      
      // the cube demo check box is only shown while it is unchecked
      mShowCubeDemoCheckBox.setVisible(!mShowCubeDemoCheckBox.isSelected());
      
      // recalculate the size of the dialog
      pack();
   }
   
   /**
    * Fill the look-and-feel pannel with all installed LAFs (look and feels).
    */
   private void setPlafList  () {
      
      // One radio button is created per entry, in array order, so button i sits in grid row i.
      // setPlaf and getPlaf rely on the panel holding only these radio buttons.
      UIManager.LookAndFeelInfo[]   plafs= UIManager.getInstalledLookAndFeels();
      
       // install a grid bag layout
      GridBagLayout layout            = new GridBagLayout();
      // Replaces the GroupLayout installed in initComponents, so the sizes reserved there stop
      // applying. The constructor's pack afterwards sizes the panel from these buttons.
      mPlafPanel.setLayout(layout);
      GridBagConstraints constraints;
      
      // loop through all LAFs
      for (int i = 0; i < plafs.length; i++) {
         
         // install a radio button with the LAF's name as text
         JRadioButton rb= new JRadioButton(plafs[i].getName());                                                                    
         
         // create grid bag constraints
         constraints                  = new GridBagConstraints();
         // Column 0 with one row per look and feel. Weights of 1.0 on every row share extra height
         // equally, and WEST keeps each button left aligned.
         constraints.gridx            = 0;
         constraints.gridy            = i;
         constraints.fill             = GridBagConstraints.VERTICAL;
         constraints.anchor           = GridBagConstraints.WEST;
         constraints.weightx          = 1.0;
         constraints.weighty          = 1.0;
         // A fresh constraints object per button keeps the rows independent. setConstraints
         // registers it with the same layout that the add below places the button into.
         layout.setConstraints(rb, constraints);
         
         // add the component
         mPlafPanel.add(rb);
         
         // make everything a member of the radio button group
         mPlafbuttonGroup.add(rb);
         
         // tool tip text
         rb.setToolTipText(
            ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF SELECTED THE USER INTERFACE IS DISPLAYED IN THE '")
            + rb.getText() 
            + ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("' STYLE.")
         );
      }
   }
   
   /**
    * Maps a code to one of the three language buttons. "de" and "en" select their buttons; any
    * other code selects the default button. lang must not be null, since equals is called on it.
    * Example: "fr" selects the default button, and getLanguage then returns the empty string, so
    * the code passed in is not kept.
    */
   public void setLanguage(String lang) {
      
      if (lang.equals("de")) {
         mDeRadioButton.setSelected(true);
      }
      else {
         if (lang.equals("en")) {
            mEnRadioButton.setSelected(true);
         }
         else {
            mDefRadioButton.setSelected(true);
         }
      }
   }
   
   /**
    * Returns the empty string for both the default button and the state where no language button
    * is selected. initComponents selects none, so this is the result until setLanguage or the user
    * picks one.
    */
   public String getLanguage() {

      if (mDeRadioButton.isSelected()) {
         return "de";
      }
      if (mEnRadioButton.isSelected()) {
         return "en";
      }
      return "";
   }

   /**
    * Selects the correct look and feel button.
    * @param lafClassName The current persistent look and feel of the panel
    *            given as class name.
    */
   public void setPlaf            (final String lafClassName) {
      
      // Translates the class name to its display name first, because the buttons carry display
      // names as their text. A class name that is not installed yields the empty string from
      // getLafName.
      String         name;
      JRadioButton   rb;
         
      // get the look and feel's name
      name                 = getLafName(lafClassName);
         
      // set the corresponding radio button
      int nbcomps             = mPlafPanel.getComponentCount();
      // Stops at the first button whose text matches. Selecting it through the shared button group
      // clears whichever look and feel was selected before. If no text matches, the earlier
      // selection is left as it was.
      for (int i=0; i<nbcomps; i++) {
         // The cast holds because setPlafList, called by the constructor, is the only code that
         // adds components to this panel, and it adds radio buttons only.
         rb             = (JRadioButton) mPlafPanel.getComponent(i);
         if (rb.getText().equals(name)) {
            rb.setSelected(true);
            break;
         }
      }
   }
   
   /**
    * Determines the selected look and feel button and returns
    * the look and feel's class name.
    * @return The look and feel's class name.
    */
   public String getPlaf() {
      
      UIManager.getInstalledLookAndFeels();
      JRadioButton                  rb;
      
      // traverse all radio button in the laf list
      int nbcomps             = mPlafPanel.getComponentCount();
      // The button group allows at most one selected button, so the first hit is the only one. If
      // none is selected, for instance when setPlaf found no match, the empty string is returned.
      for (int i=0; i<nbcomps; i++) {
         rb             = (JRadioButton) mPlafPanel.getComponent(i);
         if (rb.isSelected()) {
            return getLafClassName(rb.getText());
         }
      }
      return "";
   }
   
   /**
    * Linear search by exact class name over the installed look and feels; returns the empty string
    * when no entry matches.
    */
   private String getLafName(final String lafClassName) {
      
      UIManager.LookAndFeelInfo[]   plafs= UIManager.getInstalledLookAndFeels();
      
      for (int i=0; i<plafs.length; i++) {
         if (lafClassName.equals(plafs[i].getClassName())) {
            return plafs[i].getName();
         }
      }
      return "";
   }
   
   /**
    * Reverse of getLafName, matching by display name. If two installed look and feels share a
    * name, the first one in the installed list wins. In that case a round trip through setPlaf and
    * getPlaf can return a different class name than was passed in.
    */
   private String getLafClassName(final String name) {
      
      UIManager.LookAndFeelInfo[]   plafs= UIManager.getInstalledLookAndFeels();
      
      for (int i=0; i<plafs.length; i++) {
         if (name.equals(plafs[i].getName())) {
            return plafs[i].getClassName();
         }
      }
      return "";
   }
   
   /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
   public int getReturnStatus() {
      // Stays RET_CANCEL unless OK was pressed; the window close button and Cancel both read as
      // cancel. Meaningful once the dialog has been closed through doClose.
      return returnStatus;
   }
   
   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents() {
      // Both button groups are created first so the radio buttons can be added to them while being
      // configured below.
      mPlafbuttonGroup = new javax.swing.ButtonGroup();
      mLanguageButtonGroup = new javax.swing.ButtonGroup();
      mHelpBrowserPanel = new javax.swing.JPanel();
      mDefBrowserCheckBox = new javax.swing.JCheckBox();
      mSearchButton = new javax.swing.JButton();
      mPathLabel = new javax.swing.JLabel();
      mPathTextField = new javax.swing.JTextField();
      mLanguagePanel = new javax.swing.JPanel();
      mDefRadioButton = new javax.swing.JRadioButton();
      mEnRadioButton = new javax.swing.JRadioButton();
      mDeRadioButton = new javax.swing.JRadioButton();
      mFlagsPanel = new javax.swing.JPanel();
      mStartDaemonCheckBox = new javax.swing.JCheckBox();
      mConfirmClosingCheckBox = new javax.swing.JCheckBox();
      mSizeToReadjustCheckBox = new javax.swing.JCheckBox();
      mShowCapGraphicCheckBox = new javax.swing.JCheckBox();
      mShowCapDigitCheckBox = new javax.swing.JCheckBox();
      mShowTooltipsCheckBox = new javax.swing.JCheckBox();
      mShowTipOfTheDayCheckBox = new javax.swing.JCheckBox();
      mShowCubeDemoCheckBox = new javax.swing.JCheckBox();
      mPlafPanel = new javax.swing.JPanel();
      mButtonPanel = new javax.swing.JPanel();
      mVideoButton = new javax.swing.JButton();
      mHelpButton = new javax.swing.JButton();
      mCancelButton = new javax.swing.JButton();
      mOkButton = new javax.swing.JButton();

      // Every text, tooltip and most mnemonics are looked up in the bundle by key at build time. A
      // missing key makes ResourceBundle throw MissingResourceException, so the dialog would fail
      // to construct.
      setTitle(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("PREFERENCES"));
      // pack can still make the dialog larger, but the user cannot shrink it below 360 by 220
      // pixels.
      setMinimumSize(new java.awt.Dimension(360, 220));
      // Routes the title bar close button through closeDialog, so it behaves like Cancel: it sets
      // the status and disposes the dialog.
      addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosing(java.awt.event.WindowEvent evt) {
            closeDialog(evt);
         }
      });

      // Content pane grid: the browser panel spans row 0 across two columns, language sits at
      // column 0 row 1, and flags sit at column 1 across rows 1 and 2. The look-and-feel panel is
      // at column 0 row 2, and the button row spans row 3.
      getContentPane().setLayout(new java.awt.GridBagLayout());

      mHelpBrowserPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("HELP_BROWSER")));
      mHelpBrowserPanel.setPreferredSize(new java.awt.Dimension(300, 76));
      mHelpBrowserPanel.setLayout(new java.awt.GridBagLayout());

      // The mnemonic is the first character of a bundle value, so that entry must be non-empty or
      // charAt throws StringIndexOutOfBoundsException. The same holds for every bundle-based
      // mnemonic below.
      mDefBrowserCheckBox.setMnemonic(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("U").charAt(0));
      mDefBrowserCheckBox.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("USE DEFAULT BROWSER"));
      mDefBrowserCheckBox.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF CHECKED THE SYSTEM'S DEFAULT BROWSER IS USED."));
      mDefBrowserCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
      mDefBrowserCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
      // Clicking the box re-runs setStates, which enables or disables the path controls and
      // repacks the dialog.
      mDefBrowserCheckBox.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            mDefBrowserCheckBoxActionPerformed(evt);
         }
      });

      // No gridx or gridy is given, so the box lands in the first cell of the panel, spanning the
      // label and field columns.
      java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridwidth = 2;
      gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
      mHelpBrowserPanel.add(mDefBrowserCheckBox, gridBagConstraints1);

      mSearchButton.setMnemonic(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("S").charAt(0));
      mSearchButton.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("SELECT ..."));
      mSearchButton.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("CHOOSES YOUR FAVOURITE WEB HTML BROWSER."));
      mSearchButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
      mSearchButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            mSearchButtonActionPerformed(evt);
         }
      });

      // Column 2 of row 1, to the right of the path field, with a 5-pixel gap on its right edge.
      java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridx = 2;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints2.weighty = 0.5;
      gridBagConstraints2.insets = new java.awt.Insets(0, 0, 0, 5);
      mHelpBrowserPanel.add(mSearchButton, gridBagConstraints2);

      // This mnemonic is a fixed character rather than a bundle value, so it does not change with
      // the language. setLabelFor moves focus to the path field when it is used.
      mPathLabel.setDisplayedMnemonic('b');
      mPathLabel.setLabelFor(mPathTextField);
      mPathLabel.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("BROWSER PATH:"));
      java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 1;
      gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints3.insets = new java.awt.Insets(0, 3, 0, 3);
      mHelpBrowserPanel.add(mPathLabel, gridBagConstraints3);

      // Initial text comes from the bundle; setBrowserPath replaces it.
      mPathTextField.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("FIREFOX"));
      mPathTextField.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("THE PATH TO THE HTML BROWSER USED FOR SHOWING THE MANUAL."));
      java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.gridy = 1;
      // Horizontal fill with weightx 1.0 gives the field all extra width, while the label and
      // button keep their preferred widths.
      gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints4.weightx = 1.0;
      gridBagConstraints4.weighty = 0.5;
      gridBagConstraints4.insets = new java.awt.Insets(0, 0, 0, 4);
      mHelpBrowserPanel.add(mPathTextField, gridBagConstraints4);

      // Row 0 of the content pane, spanning both columns and filling in both directions.
      java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
      gridBagConstraints27.gridx = 0;
      gridBagConstraints27.gridy = 0;
      gridBagConstraints27.gridwidth = 2;
      gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints27.weightx = 1.0;
      gridBagConstraints27.weighty = 1.0;
      gridBagConstraints27.insets = new java.awt.Insets(3, 3, 3, 3);
      getContentPane().add(mHelpBrowserPanel, gridBagConstraints27);

      mLanguagePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("LANGUAGE")));
      mLanguagePanel.setPreferredSize(new java.awt.Dimension(180, 80));
      mLanguagePanel.setLayout(new java.awt.GridBagLayout());

      // All three language buttons join one group, so selecting one clears the others. None is
      // selected at construction.
      mLanguageButtonGroup.add(mDefRadioButton);
      mDefRadioButton.setMnemonic(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("f").charAt(0));
      mDefRadioButton.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("DEFAULT"));
      mDefRadioButton.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF SELECTED THE USER INTERFACE WILL BE SHOWN IN THE LANGUAGE YOUR DESKTOP IS IN."));
      java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
      gridBagConstraints21.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints21.weightx = 1.0;
      gridBagConstraints21.weighty = 1.0;
      mLanguagePanel.add(mDefRadioButton, gridBagConstraints21);

      mLanguageButtonGroup.add(mEnRadioButton);
      mEnRadioButton.setMnemonic('e');
      mEnRadioButton.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("ENGLISH"));
      mEnRadioButton.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF SELECTED THE USER INTERFACE WILL BE SHOWN IN ENGLISH."));
      java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
      gridBagConstraints22.gridx = 0;
      gridBagConstraints22.gridy = 1;
      gridBagConstraints22.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints22.weightx = 1.0;
      gridBagConstraints22.weighty = 1.0;
      mLanguagePanel.add(mEnRadioButton, gridBagConstraints22);

      mLanguageButtonGroup.add(mDeRadioButton);
      mDeRadioButton.setMnemonic(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("M").charAt(0));
      mDeRadioButton.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("GERMAN"));
      mDeRadioButton.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF SELECTED THE USER INTERFACE WILL BE SHOWN IN GERMAN."));
      java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
      gridBagConstraints23.gridx = 0;
      gridBagConstraints23.gridy = 2;
      gridBagConstraints23.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints23.weightx = 1.0;
      gridBagConstraints23.weighty = 1.0;
      mLanguagePanel.add(mDeRadioButton, gridBagConstraints23);

      // Column 0 of row 1, to the left of the flags panel.
      java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
      gridBagConstraints28.gridx = 0;
      gridBagConstraints28.gridy = 1;
      gridBagConstraints28.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints28.weightx = 1.0;
      gridBagConstraints28.weighty = 1.0;
      gridBagConstraints28.insets = new java.awt.Insets(3, 3, 3, 3);
      getContentPane().add(mLanguagePanel, gridBagConstraints28);

      mFlagsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("OTHERS")));
      mFlagsPanel.setLayout(new java.awt.GridBagLayout());

      mStartDaemonCheckBox.setMnemonic(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("D").charAt(0));
      // Starts checked; setIsStartDaemon overrides it. The other boxes below that call
      // setSelected(true) start checked the same way.
      mStartDaemonCheckBox.setSelected(true);
      mStartDaemonCheckBox.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("START DRIVER WITH PANEL"));
      mStartDaemonCheckBox.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF CHECKED THE DRIVER WILL BE STARTED AUTOMATICALLY TOGETHER WITH THE CONTROL PANEL."));
      mStartDaemonCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
      mStartDaemonCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
      java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 0;
      gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints5.weightx = 1.0;
      gridBagConstraints5.weighty = 1.0;
      gridBagConstraints5.insets = new java.awt.Insets(0, 2, 0, 0);
      mFlagsPanel.add(mStartDaemonCheckBox, gridBagConstraints5);

      mConfirmClosingCheckBox.setMnemonic('a');
      mConfirmClosingCheckBox.setSelected(true);
      mConfirmClosingCheckBox.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("ASK BEFORE EXIT"));
      mConfirmClosingCheckBox.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF CHECKED A MESSAGE BOX WILL APPEAR BEFORE CLOSING THE CONTROL PANEL."));
      mConfirmClosingCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
      mConfirmClosingCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
      java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 1;
      gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints6.weightx = 1.0;
      gridBagConstraints6.weighty = 1.0;
      gridBagConstraints6.insets = new java.awt.Insets(0, 2, 0, 0);
      mFlagsPanel.add(mConfirmClosingCheckBox, gridBagConstraints6);

      mSizeToReadjustCheckBox.setMnemonic('r');
      mSizeToReadjustCheckBox.setSelected(true);
      mSizeToReadjustCheckBox.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("READJUST DIALOG SIZE ON DEVICE CHANGE"));
      mSizeToReadjustCheckBox.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF CHECKED THE MAIN WINDOW'S SIZE IS READJUSTED TO ITS DEFAULT WHEN CHANGING THE DEVICE."));
      mSizeToReadjustCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
      mSizeToReadjustCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
      java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 2;
      gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints7.weightx = 1.0;
      gridBagConstraints7.weighty = 1.0;
      gridBagConstraints7.insets = new java.awt.Insets(0, 2, 0, 0);
      mFlagsPanel.add(mSizeToReadjustCheckBox, gridBagConstraints7);

      mShowCapGraphicCheckBox.setMnemonic('g');
      mShowCapGraphicCheckBox.setSelected(true);
      mShowCapGraphicCheckBox.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("SHOW CAP DATA AS GRAPHIC"));
      mShowCapGraphicCheckBox.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF CHECKED THE CAP'S DISPLACEMENT IS SHOWN AS WHITE BARS AND ARCS IN THE DEVICE PICTURE."));
      mShowCapGraphicCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
      mShowCapGraphicCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
      java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = 3;
      gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints8.weightx = 1.0;
      gridBagConstraints8.weighty = 1.0;
      gridBagConstraints8.insets = new java.awt.Insets(0, 2, 0, 0);
      mFlagsPanel.add(mShowCapGraphicCheckBox, gridBagConstraints8);

      // Not set selected here, so this box starts unchecked.
      mShowCapDigitCheckBox.setMnemonic(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("W").charAt(0));
      mShowCapDigitCheckBox.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("SHOW CAP DATA AS DIGITS"));
      mShowCapDigitCheckBox.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF CHECKED THE CAP'S DISPLACEMENT IS SHOWN NUMERICALLY IN THE STATUS BAR."));
      mShowCapDigitCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
      mShowCapDigitCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
      java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
      gridBagConstraints24.gridx = 0;
      gridBagConstraints24.gridy = 4;
      gridBagConstraints24.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints24.weightx = 1.0;
      gridBagConstraints24.weighty = 1.0;
      gridBagConstraints24.insets = new java.awt.Insets(0, 2, 0, 0);
      mFlagsPanel.add(mShowCapDigitCheckBox, gridBagConstraints24);

      mShowTooltipsCheckBox.setMnemonic(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("T").charAt(0));
      mShowTooltipsCheckBox.setSelected(true);
      mShowTooltipsCheckBox.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("SHOW TOOLTIPS"));
      mShowTooltipsCheckBox.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF CHECKED A LITTLE HELP TEXT IS SHOWN WHEN THE CURSOR RESTS OVER A COMPONENT (YOU ARE JUST LOOKING AT IT)."));
      mShowTooltipsCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
      mShowTooltipsCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
      java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
      gridBagConstraints9.gridx = 0;
      gridBagConstraints9.gridy = 5;
      gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints9.weightx = 1.0;
      gridBagConstraints9.weighty = 1.0;
      gridBagConstraints9.insets = new java.awt.Insets(0, 2, 0, 0);
      mFlagsPanel.add(mShowTooltipsCheckBox, gridBagConstraints9);

      mShowTipOfTheDayCheckBox.setMnemonic(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("P").charAt(0));
      mShowTipOfTheDayCheckBox.setSelected(true);
      mShowTipOfTheDayCheckBox.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("SHOW_TIP"));
      mShowTipOfTheDayCheckBox.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("IF CHECKED A LITTLE INFO TEXT IS SHOWN WHEN STARTING THE CONTROL PANEL."));
      mShowTipOfTheDayCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
      mShowTipOfTheDayCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
      java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
      gridBagConstraints10.gridx = 0;
      gridBagConstraints10.gridy = 6;
      gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints10.weightx = 1.0;
      gridBagConstraints10.weighty = 1.0;
      gridBagConstraints10.insets = new java.awt.Insets(0, 2, 0, 0);
      mFlagsPanel.add(mShowTipOfTheDayCheckBox, gridBagConstraints10);

      // Starts checked and has no mnemonic. Its tooltip text is fixed here rather than looked up
      // in the bundle.
      mShowCubeDemoCheckBox.setSelected(true);
      mShowCubeDemoCheckBox.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("SHOW CUBE DEMO"));
      mShowCubeDemoCheckBox.setToolTipText("If checked the built in cube demo is available in the \"Demo\" tab.");
      mShowCubeDemoCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
      mShowCubeDemoCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
      java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
      gridBagConstraints11.gridx = 0;
      gridBagConstraints11.gridy = 7;
      gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints11.weightx = 1.0;
      gridBagConstraints11.weighty = 1.0;
      gridBagConstraints11.insets = new java.awt.Insets(0, 2, 0, 0);
      mFlagsPanel.add(mShowCubeDemoCheckBox, gridBagConstraints11);

      // Column 1 spanning rows 1 and 2, so the eight flags stand beside both the language and
      // look-and-feel panels.
      java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
      gridBagConstraints12.gridx = 1;
      gridBagConstraints12.gridy = 1;
      gridBagConstraints12.gridheight = 2;
      gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints12.weightx = 1.0;
      gridBagConstraints12.weighty = 1.0;
      gridBagConstraints12.insets = new java.awt.Insets(3, 3, 3, 3);
      getContentPane().add(mFlagsPanel, gridBagConstraints12);

      mPlafPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("LOOK_AND_FEEL")));

      // A GroupLayout that only reserves 209 by 70 pixels for the still-empty panel. setPlafList
      // replaces it right after initComponents returns.
      org.jdesktop.layout.GroupLayout mPlafPanelLayout = new org.jdesktop.layout.GroupLayout(mPlafPanel);
      mPlafPanel.setLayout(mPlafPanelLayout);
      mPlafPanelLayout.setHorizontalGroup(
         mPlafPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
         .add(0, 209, Short.MAX_VALUE)
      );
      mPlafPanelLayout.setVerticalGroup(
         mPlafPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
         .add(0, 70, Short.MAX_VALUE)
      );
      // Column 0 of row 2, beneath the language panel.
      java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
      gridBagConstraints13.gridx = 0;
      gridBagConstraints13.gridy = 2;
      gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
      gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
      gridBagConstraints13.weightx = 1.0;
      gridBagConstraints13.weighty = 1.0;
      gridBagConstraints13.insets = new java.awt.Insets(3, 3, 3, 3);
      getContentPane().add(mPlafPanel, gridBagConstraints13);

      // One row with 6-pixel gaps. Because the row count is fixed at 1, GridLayout adds columns as
      // needed, so all four buttons get equal widths despite the 3 given here.
      mButtonPanel.setLayout(new java.awt.GridLayout(1, 3, 6, 0));

      mVideoButton.setMnemonic('v');
      // These two texts come from the main window's bundle rather than this dialog's.
      mVideoButton.setText(ResourceBundle.getBundle("vallania/ScGuiBundle").getString("VIDEO"));
      mVideoButton.setToolTipText(ResourceBundle.getBundle("vallania/ScGuiBundle").getString("SCHOW_VIDEO"));
      mVideoButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            mVideoButtonActionPerformed(evt);
         }
      });

      mButtonPanel.add(mVideoButton);

      mHelpButton.setMnemonic('h');
      mHelpButton.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("HELP"));
      mHelpButton.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("OPENS THE HELP PAGE FOR THIS DIALOG."));
      mHelpButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            mHelpButtonActionPerformed(evt);
         }
      });

      mButtonPanel.add(mHelpButton);

      mCancelButton.setMnemonic('c');
      mCancelButton.setText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("CANCEL"));
      mCancelButton.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("LEAVES THE DIALOG WITHOUT DOING THE CHANGES."));
      mCancelButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            mCancelButtonActionPerformed(evt);
         }
      });

      mButtonPanel.add(mCancelButton);

      mOkButton.setMnemonic('o');
      // The label is a literal and is not looked up in the bundle.
      mOkButton.setText("OK");
      mOkButton.setToolTipText(ResourceBundle.getBundle("vallania/PrfsDlgBundle").getString("LEAVES THE DIALOG APPLYING THE CHANGES."));
      mOkButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            mOkButtonActionPerformed(evt);
         }
      });

      mButtonPanel.add(mOkButton);

      // SOUTHEAST without fill keeps the button row at its preferred size, pushed to the bottom
      // right.
      java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
      gridBagConstraints38.gridx = 0;
      gridBagConstraints38.gridy = 3;
      gridBagConstraints38.gridwidth = 2;
      gridBagConstraints38.anchor = java.awt.GridBagConstraints.SOUTHEAST;
      gridBagConstraints38.insets = new java.awt.Insets(3, 0, 3, 3);
      getContentPane().add(mButtonPanel, gridBagConstraints38);

      // The constructor packs again after setPlafList, because the added look-and-feel buttons
      // change the preferred size.
      pack();
   }
   
   private void mHelpButtonActionPerformed(java.awt.event.ActionEvent evt) {
      // Passes a file prefix and an anchor to the owner, which opens the manual.
      mAppl.openManual("manual_", "#Preferences");
   }
   
   private void mSearchButtonActionPerformed(java.awt.event.ActionEvent evt) {

      // A new chooser on every click, so it starts in the chooser's default directory rather than
      // where the previous browser was picked.
      JFileChooser     fileChooser= new JFileChooser();
      
      // Cancelling the chooser leaves both the text field and mBrowser unchanged.
      if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
         // Both the field and mBrowser take the chosen file's path.
         String      path= fileChooser.getSelectedFile().getPath();
         mPathTextField.setText(path);
         mBrowser             = path; 
      }
   }
   
   private void mDefBrowserCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
      // Runs after the box has already toggled, so setStates reads the new state.
      setStates(); 
   }
   
   private void mOkButtonActionPerformed(java.awt.event.ActionEvent evt) {
      // OK is also the root pane's default button, so pressing Enter lands here.
      doClose(RET_OK); 
   }
   
   private void mCancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
      doClose(RET_CANCEL); 
   }
   
   /** Closes the dialog */
   private void closeDialog(java.awt.event.WindowEvent evt) {
      // Closing the window counts as cancel.
      doClose(RET_CANCEL); 
   }
   
   private void mVideoButtonActionPerformed(java.awt.event.ActionEvent evt) {
       // Passes a fixed key to the owner, which opens the video.
       mAppl.openVideo("PRD");
   }
   
   private void doClose(int retStatus) {
      // Stored before hiding: with a modal dialog, setVisible(false) releases the caller's blocked
      // setVisible(true), which then reads getReturnStatus.
      returnStatus = retStatus;
      setVisible(false);
      // dispose releases the window's native resources, while the widgets keep their selection and
      // text, so the getters still work afterwards.
      dispose();
   }
   
   /**
    * Widget fields created in initComponents; each getter and setter above works directly on one
    * of them.
    */
   private javax.swing.JPanel mButtonPanel;
   private javax.swing.JButton mCancelButton;
   private javax.swing.JCheckBox mConfirmClosingCheckBox;
   private javax.swing.JRadioButton mDeRadioButton;
   private javax.swing.JCheckBox mDefBrowserCheckBox;
   private javax.swing.JRadioButton mDefRadioButton;
   private javax.swing.JRadioButton mEnRadioButton;
   private javax.swing.JPanel mFlagsPanel;
   private javax.swing.JPanel mHelpBrowserPanel;
   private javax.swing.JButton mHelpButton;
   private javax.swing.ButtonGroup mLanguageButtonGroup;
   private javax.swing.JPanel mLanguagePanel;
   private javax.swing.JButton mOkButton;
   private javax.swing.JLabel mPathLabel;
   private javax.swing.JTextField mPathTextField;
   private javax.swing.JPanel mPlafPanel;
   private javax.swing.ButtonGroup mPlafbuttonGroup;
   private javax.swing.JButton mSearchButton;
   private javax.swing.JCheckBox mShowCapDigitCheckBox;
   private javax.swing.JCheckBox mShowCapGraphicCheckBox;
   private javax.swing.JCheckBox mShowCubeDemoCheckBox;
   private javax.swing.JCheckBox mShowTipOfTheDayCheckBox;
   private javax.swing.JCheckBox mShowTooltipsCheckBox;
   private javax.swing.JCheckBox mSizeToReadjustCheckBox;
   private javax.swing.JCheckBox mStartDaemonCheckBox;
   private javax.swing.JButton mVideoButton;
   
   /**
    * Starts as RET_CANCEL, so a dialog closed any way other than OK reports cancel.
    */
   private int returnStatus = RET_CANCEL;
   
}
