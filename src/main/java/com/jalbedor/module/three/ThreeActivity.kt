/*
 * Shows a menu screen whose title's left button closes it. The feedback row opens
 * SuggestionActivity with two extras: the feedback callback class name and the KF number.
 */
package com.jalbedor.module.three

import android.content.Intent
import android.os.Bundle
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jalbedor.module.base.SMActivity
import com.jalbedor.module.base.sm.ADConstant
import com.jalbedor.module.three.callBack.SuggestionCallBack
import com.jalbedor.module.three.databinding.ThreeActivityMainBinding
import com.branolio.login.SuggestionActivity

class ThreeActivity : SMActivity() {

    private val binding by ActivityViewBinding(ThreeActivityMainBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.apply {
            threeTitle.setLeftClickListener { finish() }

            mainFeedback.setOnClickListener {
                val intent = Intent(this@ThreeActivity, SuggestionActivity::class.java)
                // Sent as a fully qualified class name string under "clzName", so the receiving
                // screen gets a name rather than an object.
                intent.putExtra("clzName", SuggestionCallBack::class.java.name)
                // Passed under "kfNumber" together with the callback name, so SuggestionActivity
                // gets both from this one intent.
                intent.putExtra("kfNumber", ADConstant.KF_NUMBER)
                startActivity(intent)
            }

            mainAbout.setOnClickListener {
            }

            mainService.setOnClickListener {
            }
        }
    }
}
