// Stand-in for Conscrypt's IoUtils (not served): closes a stream, ignoring errors.
package org.conscrypt.io;

import java.io.Closeable;

public final class IoUtils {
  private IoUtils() {
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (RuntimeException rethrown) {
        throw rethrown;
      } catch (Exception ignored) {
        // closing quietly
      }
    }
  }
}
