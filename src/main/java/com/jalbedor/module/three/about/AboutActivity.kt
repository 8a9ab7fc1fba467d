/*
 * Shows the app's version name on the about screen and closes the screen when the title bar's left
 * button is tapped. The binding delegate supplies the views, which are filled once in onCreate.
 */
package com.jalbedor.module.three.about

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jalbedor.module.base.SMActivity
import com.jalbedor.module.three.databinding.ThreeActivityAboutBinding
import me.jessyan.autosize.internal.CancelAdapt

class AboutActivity:SMActivity(),CancelAdapt {
  private val binding by ActivityViewBinding(ThreeActivityAboutBinding::class.java, this)
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initView()
  }
  
  private fun initView() {
    binding.threeVersion.text = AppUtils.getAppVersionName()
    binding.aboutTitle.setLeftClickListener {
      finish()
    }
  }
}
