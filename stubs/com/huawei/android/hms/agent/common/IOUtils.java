// Stand-in for the HMS agent's IOUtils (not served): closes a stream, ignoring errors.
package com.huawei.android.hms.agent.common;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {
  private IOUtils() {
  }

  public static void close(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
        // closing quietly
      }
    }
  }
}
