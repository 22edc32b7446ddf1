package oracle.help.wizard;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a main class in a child JVM on the test class path, so that its System.exit ends only the
 * child, and keeps its exit code and its output (standard output and error together).
 */
class CommandLine {
  final int exitCode;
  final String output;

  private CommandLine(int exitCode, String output) {
    this.exitCode = exitCode;
    this.output = output;
  }

  static CommandLine run(Class mainClass, String... args) throws Exception {
    List<String> command = new ArrayList<String>();
    // Runs the same runtime the tests run in.
    command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    command.add("-cp");
    command.add(System.getProperty("java.class.path"));
    command.add(mainClass.getName());
    command.addAll(Arrays.asList(args));
    // Merging standard error into standard output means one stream, read once, holds both.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    // Reading everything before waitFor keeps the child from blocking on a full pipe. The text is
    // decoded with the platform charset.
    String output = new String(process.getInputStream().readAllBytes());
    return new CommandLine(process.waitFor(), output);
  }
}
