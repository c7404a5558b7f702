package split.install.provider;

import android.content.Context;

public final class InstallInfoProvider {

  // Builds a log prefix from the process ids; the result is not kept.
  static {
    int uid = android.os.Process.myUid();
    int pid = android.os.Process.myPid();
    // 39 is only the builder's starting capacity; longer ids make it grow.
    String prefix = String.valueOf(new StringBuilder(39).append("UID: [").append(uid).append("]  PID: [").append(pid)
        .append("] ").toString());
    if ("SplitInstallInfoProvider".length() != 0) {
      prefix.concat("SplitInstallInfoProvider");
    } else {
      new String(prefix);
    }
  }

  /**
   * Reads the package name but keeps nothing from the context.
   */
  public InstallInfoProvider(Context context) {
    context.getPackageName();
  }
}
