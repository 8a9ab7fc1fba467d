package com.branolio.login.view;

import android.content.Context;

/**
 * The login module's name for the app's image picker loader; Glide takes the context from the
 * image view.
 */
public class GlideLoader extends com.syritec.recordtrancharacter.utils.GlideLoader {

    public GlideLoader(Context context) {
    }
}
