/*
 * Builds a small panel with two buttons side by side, an advanced-settings button and a
 * keys/functions button, whose mnemonics, labels and tooltips come from the
 * vallania/MainPanelBundle resource bundle. Clicks are forwarded to the ScGui set through setApp,
 * so setApp has to be called before either button can be clicked.
 */
package vallania;

public class DiveButtonsPanel extends javax.swing.JPanel
{

    /**
     * Application that both button handlers call into. It stays null until setApp runs.
     */
    private ScGui mApp;

    public void setApp ( ScGui _aApp )
    {
        mApp = _aApp;
    }

    /**
     * Hides only the keys button. The advanced button and its handler are left unchanged.
     */
    public void hideKeysButton ()
    {
        mKeysButton.setVisible( false );
    }

    /** Creates new form DiveButtonsPanel */
    public DiveButtonsPanel()
    {
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    //GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents () {
        mAdvancedButton = new javax.swing.JButton();
        mKeysButton = new javax.swing.JButton();
        // One row and two columns with a 5-pixel horizontal gap, so the buttons sit next to each
        // other in the order they are added.
        setLayout(new java.awt.GridLayout(1, 2, 5, 0));
        // The mnemonic is the first character of the bundle entry, so that entry must not be empty
        // or charAt(0) throws.
        mAdvancedButton.setMnemonic(java.util.ResourceBundle.getBundle("vallania/MainPanelBundle").getString("A").charAt(0));
        mAdvancedButton.setText(java.util.ResourceBundle.getBundle("vallania/MainPanelBundle").getString("ADVANCED SETTINGS ..."));
        mAdvancedButton.setToolTipText(java.util.ResourceBundle.getBundle("vallania/MainPanelBundle").getString("OPENS THE ADVANCED SETTINGS DIALOG."));
        mAdvancedButton.setMargin(new java.awt.Insets(2, 7, 2, 7));
        mAdvancedButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mAdvancedButtonActionPerformed(evt);
            }
        });

        add(mAdvancedButton);

        mKeysButton.setMnemonic(java.util.ResourceBundle.getBundle("vallania/MainPanelBundle").getString("U").charAt(0));
        mKeysButton.setText(java.util.ResourceBundle.getBundle("vallania/MainPanelBundle").getString("FUNCTIONS/KEYS/WFL ..."));
        mKeysButton.setToolTipText(java.util.ResourceBundle.getBundle("vallania/MainPanelBundle").getString("OPENS THE KEY TO FUNCTION ASSIGNMENT DIALOG."));
        mKeysButton.setMargin(new java.awt.Insets(2, 7, 2, 7));
        mKeysButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mKeysButtonActionPerformed(evt);
            }
        });

        add(mKeysButton);

    }// </editor-fold>
    //GEN-END:initComponents

    private void mKeysButtonActionPerformed ( java.awt.event.ActionEvent evt )//GEN-FIRST:event_mKeysButtonActionPerformed
    {//GEN-HEADEREND:event_mKeysButtonActionPerformed
        // Delegates directly to the application, with no local state involved.
        mApp.showKeysDlg();
    }//GEN-LAST:event_mKeysButtonActionPerformed

    private void mAdvancedButtonActionPerformed ( java.awt.event.ActionEvent evt )//GEN-FIRST:event_mAdvancedButtonActionPerformed
    {//GEN-HEADEREND:event_mAdvancedButtonActionPerformed
        // The blocking flag is set to true before the dialog is shown. The keys handler has no
        // such step.
        mApp.setAdvSetDlgToBlock( true );
        mApp.showAdvancedSettingsDlg();
    }//GEN-LAST:event_mAdvancedButtonActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton mAdvancedButton;
    private javax.swing.JButton mKeysButton;
    // End of variables declaration//GEN-END:variables
}
