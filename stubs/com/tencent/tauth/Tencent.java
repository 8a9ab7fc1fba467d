// Stand-in for the QQ open SDK (not served): there is never a session, and a sign-in fails at once
// through the listener it was given.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {
  private Tencent() {
  }

  public static synchronized Tencent createInstance(String appId, Context context) {
    return new Tencent();
  }

  public boolean isSessionValid() {
    return false;
  }

  /** Reports failure to the listener and returns -1. */
  public int login(Activity activity, String scope, IUiListener listener) {
    if (listener != null) {
      listener.onError(new UiError(-1, "QQ sign-in is not available", null));
    }
    return -1;
  }

  /** No QQ activity was started, so there is no result to handle. */
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }
}
