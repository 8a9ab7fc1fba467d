package com.syritec.recordtrancharacter.base;

/**
 * Base of the translation screens: the same set-up as the login screens' BaseActivity (layout,
 * then views, data and listeners).
 */
public abstract class BaseActivity extends com.branolio.login.base.BaseActivity {
}
