package vallania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static vallania.PanelFixture.await;
import static vallania.PanelFixture.showing;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The calculator as the device opens it in the running panel: arithmetic and decimal separator. */
public class CalculatorDialogTest extends DevicePanelTest {

  private CalculatorDialog mDlg;

  @Before
  public void open() throws Exception {
    event(131092); // the device's calculator event
    mDlg = await("the calculator", () -> showing(CalculatorDialog.class));
  }

  @After
  public void close() {
    if (mDlg.isShowing()) {
      event(131092);
    }
  }

  private Component find(String name) {
    return PanelFixture.find(mDlg.getContentPane(), Component.class, comp -> name.equals(comp.getName())).get(0);
  }

  /** Clicks the keys named by the characters of keys and returns the display. */
  private String press(String keys) throws Exception {
    for (char c : keys.toCharArray()) {
      PanelFixture.click((AbstractButton) find(String.valueOf(c)));
    }
    return ((JTextField) find("display")).getText();
  }

  @Test
  public void showsResultsWithCommaOrPoint() throws Exception {
    assertEquals("3,5", press("7/2="));
    PanelFixture.click((AbstractButton) find("point"));
    try {
      assertEquals("0.3", press("C0.1+0.2="));
    } finally {
      PanelFixture.click((AbstractButton) find("point")); // the panel's preference back to the comma
    }
  }

  @Test
  public void computesFromLeftToRightAndTheNextEventClosesIt() throws Exception {
    assertEquals("20", press("2+3*4="));
    assertEquals("17", press("-3="));  // an operator after a result goes on with it
    assertEquals("5", press("5="));    // a digit after a result starts anew
    event(131092);
    assertFalse(mDlg.isShowing());
  }

  @Test
  public void divisionByZeroShowsAnErrorAndStartsAnew() throws Exception {
    assertEquals(ResourceBundle.getBundle("vallania/KeysDlgBundle").getString("ERROR"), press("1/0="));
    assertEquals("2", press("1+1="));
  }
}
