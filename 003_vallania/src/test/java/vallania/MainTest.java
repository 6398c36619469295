/*
 * Runs Main.main with a driver and without one, and checks what it prints. runMain captures the
 * output by swapping System.out for a buffer and restores it in finally. tearDown stops any driver
 * that a test started.
 */
package vallania;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class MainTest {

  @After
  public void tearDown() throws InterruptedException {
    TestDaemon.stop();
  }

  private String runMain() {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // The PrintStream flushes on each line, so all of main's output is in buf when it returns.
    System.setOut(new PrintStream(buf, true));
    try {
      Main.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    return buf.toString();
  }

  @Test
  public void printsTheDominantModeItSet() throws Exception {
    TestDaemon.start();
    assertTrue(runMain().contains("x: true"));
  }

  @Test
  public void reportsTheConnectErrorWithoutDriver() {
    String out = runMain();
    assertTrue(out, out.contains("Exception while calling scConnect()"));
    assertTrue(out, out.contains("scSetDom() failed"));
  }
}
