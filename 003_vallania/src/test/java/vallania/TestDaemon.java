package vallania;

import java.io.File;
import java.io.IOException;

/** Starts and stops the daemon stand-in (003_vallania/sc_daemon) for the tests. */
class TestDaemon {

  private static Process sProcess;

  static void start() throws IOException, InterruptedException {
    sProcess = new ProcessBuilder(new File("sc_daemon").getAbsolutePath())
        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    // The stand-in is found by its process; give it a moment to write daemon.ini.
    Thread.sleep(500);
  }

  static void stop() throws InterruptedException {
    if (sProcess != null) {
      sProcess.destroy();
      sProcess.waitFor();
      sProcess = null;
    }
  }
}
