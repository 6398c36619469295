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

  /** Stops the stand-in started here and any that the panel under test started (children of this JVM). */
  static void stop() throws InterruptedException {
    if (sProcess != null) {
      sProcess.destroy();
      sProcess.waitFor();
      sProcess = null;
    }
    ProcessHandle.current().descendants().filter(TestDaemon::isDaemon).forEach(proc -> {
      proc.destroy();
      proc.onExit().join();
    });
  }

  /** Whether a stand-in runs that this JVM did not start (the tests then leave it alone). */
  static boolean isForeignRunning() {
    return ProcessHandle.allProcesses().anyMatch(proc -> isDaemon(proc) && !isChild(proc));
  }

  /** Whether a stand-in runs that this JVM started. */
  static boolean isOwnRunning() {
    return ProcessHandle.current().descendants().anyMatch(TestDaemon::isDaemon);
  }

  private static boolean isChild(ProcessHandle proc) {
    return ProcessHandle.current().descendants().anyMatch(proc::equals);
  }

  /** Named as ScDllWrapper names it: by its program or by the script that the program runs. */
  private static boolean isDaemon(ProcessHandle proc) {
    String[] args = proc.info().arguments().orElse(new String[0]);
    return proc.info().command().map(cmd -> new File(cmd).getName().equals("sc_daemon")).orElse(false)
        || args.length > 0 && new File(args[0]).getName().equals("sc_daemon");
  }
}
