package com.jalbedor.module.three.camera;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills PictureSelectActivity's @Autowired fields from its intent, as ARouter's annotation
 * processor would generate it (no processor runs in this build); ARouter.inject finds it by name.
 */
public class PictureSelectActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        PictureSelectActivity substitute = (PictureSelectActivity) target;
        substitute.maxSelect = substitute.getIntent().getIntExtra("maxSelect", substitute.maxSelect);
    }
}
