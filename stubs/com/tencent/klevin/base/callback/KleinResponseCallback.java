// Stand-in for the Tencent Klevin (game ad) SDK (not served): result callback of init and
// ad preparation.
package com.tencent.klevin.base.callback;

public interface KleinResponseCallback {
    void onSuccess(int code);

    void onFail(int errorCode);

    void onEvent(int code);
}
