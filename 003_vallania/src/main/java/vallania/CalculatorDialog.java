package vallania;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Small calculator that the device opens and closes (event 131092). Its four settings are kept in
 * SaveParams: decimal point or comma (mIsPoint), typing each result into the application in front
 * (mIsCalculator), sending Enter after a typed result (mIsCalcSendingCr) and closing after a result
 * (mIsCalcAutoClosing). The dialog never takes the focus, so the application in front keeps it.
 */
public class CalculatorDialog extends JDialog {

    /**
     * Main application.
     */
    private ScGui mAppl;

    /**
     * Settings of the panel.
     */
    private SaveParams mSaveParams;

    /**
     * Value computed so far, or null before the first operand.
     */
    private BigDecimal mAcc;

    /**
     * Pending operator ('+', '-', '*', '/') or 0.
     */
    private char mOp;

    /**
     * Number being typed, with '.' as decimal separator; empty if none.
     */
    private StringBuilder mEntry = new StringBuilder();

    /**
     * True while the display shows a result; a digit then starts a new calculation.
     */
    private boolean mIsResult;

    private JTextField mDisplay;
    private JButton mSepButton;
    private JCheckBox mPointCheckBox;
    private JCheckBox mSendCheckBox;
    private JCheckBox mCrCheckBox;
    private JCheckBox mCloseCheckBox;

    /**
     * Creates the dialog.
     * @param parent owner frame
     * @param modal whether the dialog is modal
     * @param appl main application
     */
    public CalculatorDialog(Frame parent, boolean modal, ScGui appl) {
        super(parent, modal);
        ArrayList<Image> iconList = new ArrayList<Image>();

        mAppl = appl;
        mSaveParams = mAppl.getSaveParams();
        initComponents();
        iconList.add(getToolkit().getImage(System.getProperty("user.dir") + "/src/pics/sc32.png"));
        iconList.add(getToolkit().getImage(System.getProperty("user.dir") + "/src/pics/sc16.png"));
        setIconImages(iconList);
        setFocusableWindowState(false);
        setLocation(mAppl.calcDlgPos(getWidth(), getHeight()));
    }

    /**
     * Clears the calculator and shows the saved settings.
     * @param devIdx index of the device that asked for the calculator; the calculator itself
     * needs nothing of the device
     */
    public void setAll(int devIdx) {
        mSaveParams = mAppl.getSaveParams();
        mPointCheckBox.setSelected(mSaveParams.mIsPoint);
        mSendCheckBox.setSelected(mSaveParams.mIsCalculator);
        mCrCheckBox.setSelected(mSaveParams.mIsCalcSendingCr);
        mCloseCheckBox.setSelected(mSaveParams.mIsCalcAutoClosing);
        mCrCheckBox.setEnabled(mSaveParams.mIsCalculator);
        mSepButton.setText(mSaveParams.mIsPoint ? "." : ",");
        clear();
    }

    private void clear() {
        mAcc = null;
        mOp = 0;
        mEntry.setLength(0);
        mIsResult = false;
        show("0");
    }

    /**
     * Shows a number, with the decimal separator of the settings.
     */
    private void show(String number) {
        mDisplay.setText(mSaveParams.mIsPoint ? number : number.replace('.', ','));
    }

    private static String format(BigDecimal value) {
        return value.round(MathContext.DECIMAL64).stripTrailingZeros().toPlainString();
    }

    /**
     * Adds a digit or the decimal separator ('.') to the number being typed.
     */
    private void addToEntry(char c) {
        if (mIsResult) {
            mAcc = null;
            mIsResult = false;
        }
        if (c == '.' && mEntry.indexOf(".") >= 0) {
            return;
        }
        if (mEntry.length() == 1 && mEntry.charAt(0) == '0' && c != '.') {
            mEntry.setLength(0);
        }
        if (c == '.' && mEntry.length() == 0) {
            mEntry.append('0');
        }
        mEntry.append(c);
        show(mEntry.toString());
    }

    /**
     * Applies the pending operator to the number being typed; false after a division by zero.
     */
    private boolean applyEntry() {
        if (mEntry.length() > 0) {
            BigDecimal value = new BigDecimal(mEntry.toString());
            try {
                switch (mOp) {
                    case '+' -> mAcc = mAcc.add(value);
                    case '-' -> mAcc = mAcc.subtract(value);
                    case '*' -> mAcc = mAcc.multiply(value);
                    case '/' -> mAcc = mAcc.divide(value, MathContext.DECIMAL64);
                    default -> mAcc = value;
                }
            } catch (ArithmeticException ex) {
                clear();
                mDisplay.setText(ResourceBundle.getBundle("vallania/KeysDlgBundle").getString("ERROR"));
                return false;
            }
            mEntry.setLength(0);
        }
        else if (mAcc == null) {
            mAcc = BigDecimal.ZERO;
        }
        return true;
    }

    private void setOperator(char op) {
        if (applyEntry()) {
            mOp = op;
            mIsResult = false;
            show(format(mAcc));
        }
    }

    /**
     * Shows the result; it is typed into the application in front and the dialog closes if the
     * settings say so.
     */
    private void calculate() {
        if (!applyEntry()) {
            return;
        }
        mOp = 0;
        mIsResult = true;
        show(format(mAcc));
        if (mSaveParams.mIsCalculator) {
            typeText(mDisplay.getText() + (mSaveParams.mIsCalcSendingCr ? "\r" : ""));
        }
        if (mSaveParams.mIsCalcAutoClosing) {
            setVisible(false);
            dispose();
        }
    }

    /**
     * Types a result (digits, '-', '.', ',', '\r') into the application that has the focus.
     */
    private void typeText(String text) {
        try {
            Robot robot = new Robot();
            for (char c : text.toCharArray()) {
                int kc = switch (c) {
                    case '-' -> KeyEvent.VK_MINUS;
                    case '.' -> KeyEvent.VK_PERIOD;
                    case ',' -> KeyEvent.VK_COMMA;
                    case '\r' -> KeyEvent.VK_ENTER;
                    default -> KeyEvent.VK_0 + (c - '0');
                };
                robot.keyPress(kc);
                robot.keyRelease(kc);
            }
        } catch (AWTException ex) {
            Logger.getLogger(CalculatorDialog.class.getName()).log(Level.WARNING, null, ex);
        }
    }

    /**
     * Handles the calculator's buttons; the action command is the key's character.
     */
    private void buttonActionPerformed(ActionEvent evt) {
        char c = evt.getActionCommand().charAt(0);

        if (Character.isDigit(c) || c == '.') {
            addToEntry(c);
        }
        else if (c == '=') {
            calculate();
        }
        else if (c == 'C') {
            clear();
        }
        else {
            setOperator(c);
        }
    }

    /**
     * Stores the settings of the check boxes.
     */
    private void checkBoxActionPerformed(ActionEvent evt) {
        mSaveParams.mIsPoint = mPointCheckBox.isSelected();
        mSaveParams.mIsCalculator = mSendCheckBox.isSelected();
        mSaveParams.mIsCalcSendingCr = mCrCheckBox.isSelected();
        mSaveParams.mIsCalcAutoClosing = mCloseCheckBox.isSelected();
        mCrCheckBox.setEnabled(mSaveParams.mIsCalculator);
        mSepButton.setText(mSaveParams.mIsPoint ? "." : ",");
        show(mIsResult || mEntry.length() == 0 ? (mAcc == null ? "0" : format(mAcc)) : mEntry.toString());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        ResourceBundle res = ResourceBundle.getBundle("vallania/KeysDlgBundle"); // NOI18N
        // text and action command of the keys, row by row
        String[][] keys = { { "7", "7" }, { "8", "8" }, { "9", "9" }, { "\u00f7", "/" },
                            { "4", "4" }, { "5", "5" }, { "6", "6" }, { "\u00d7", "*" },
                            { "1", "1" }, { "2", "2" }, { "3", "3" }, { "\u2212", "-" },
                            { "0", "0" }, { ",", "." }, { "C", "C" }, { "+", "+" } };

        setTitle(res.getString("CALCULATOR"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);
        getContentPane().setLayout(new BorderLayout(0, 5));

        mDisplay = new JTextField("0", 12);
        mDisplay.setName("display");
        mDisplay.setEditable(false);
        mDisplay.setHorizontalAlignment(SwingConstants.RIGHT);
        mDisplay.setFont(mDisplay.getFont().deriveFont(Font.BOLD, 18f));
        getContentPane().add(mDisplay, BorderLayout.NORTH);

        JPanel keyPanel = new JPanel(new BorderLayout(0, 3));
        JPanel gridPanel = new JPanel(new GridLayout(4, 4, 3, 3));
        for (String[] key : keys) {
            JButton button = new JButton(key[0]);
            button.setActionCommand(key[1]);
            button.setName(key[1]);
            button.addActionListener(evt -> buttonActionPerformed(evt));
            gridPanel.add(button);
            if (key[1].equals(".")) {
                mSepButton = button;
            }
        }
        keyPanel.add(gridPanel, BorderLayout.CENTER);
        JButton equalsButton = new JButton("=");
        equalsButton.setName("=");
        equalsButton.addActionListener(evt -> buttonActionPerformed(evt));
        keyPanel.add(equalsButton, BorderLayout.SOUTH);
        keyPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        getContentPane().add(keyPanel, BorderLayout.CENTER);

        JPanel optionPanel = new JPanel(new GridLayout(0, 1));
        mPointCheckBox = new JCheckBox(res.getString("DECIMAL POINT INSTEAD OF COMMA"));
        mSendCheckBox = new JCheckBox(res.getString("TYPE EACH RESULT INTO THE ACTIVE APPLICATION"));
        mCrCheckBox = new JCheckBox(res.getString("SEND ENTER AFTER EACH RESULT"));
        mCloseCheckBox = new JCheckBox(res.getString("CLOSE AFTER EACH RESULT"));
        mPointCheckBox.setName("point");
        for (JCheckBox checkBox : new JCheckBox[] { mPointCheckBox, mSendCheckBox, mCrCheckBox, mCloseCheckBox }) {
            checkBox.addActionListener(evt -> checkBoxActionPerformed(evt));
            optionPanel.add(checkBox);
        }
        optionPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        getContentPane().add(optionPanel, BorderLayout.SOUTH);

        pack();
    }
}
