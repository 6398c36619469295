package vallania;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Arithmetic and decimal separator of the calculator. */
public class CalculatorDialogTest {

  private CalculatorDialog mDlg;

  @Before
  public void setUp() {
    mDlg = new CalculatorDialog(null, false, null);
    mDlg.setAll(0);
  }

  @After
  public void tearDown() {
    mDlg.dispose();
  }

  private static Component find(Container cont, String name) {
    return PanelFixture.find(cont, Component.class, comp -> name.equals(comp.getName())).get(0);
  }

  /** Clicks the keys named by the characters of keys and returns the display. */
  private String press(String keys) {
    for (char c : keys.toCharArray()) {
      ((AbstractButton) find(mDlg.getContentPane(), String.valueOf(c))).doClick();
    }
    return ((JTextField) find(mDlg.getContentPane(), "display")).getText();
  }

  @Test
  public void showsResultsWithCommaOrPoint() {
    assertEquals("3,5", press("7/2="));
    ((AbstractButton) find(mDlg.getContentPane(), "point")).doClick();
    assertEquals("0.3", press("C0.1+0.2="));
  }

  @Test
  public void computesFromLeftToRight() {
    assertEquals("20", press("2+3*4="));
    assertEquals("17", press("-3="));  // an operator after a result goes on with it
    assertEquals("5", press("5="));    // a digit after a result starts anew
  }

  @Test
  public void divisionByZeroShowsAnErrorAndStartsAnew() {
    assertEquals(ResourceBundle.getBundle("vallania/KeysDlgBundle").getString("ERROR"), press("1/0="));
    assertEquals("2", press("1+1="));
  }
}
