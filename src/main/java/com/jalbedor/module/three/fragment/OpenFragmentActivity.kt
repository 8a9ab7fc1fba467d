/*
 * Hosts a single fragment whose class arrives as a serializable extra named "class". The optional
 * "title" extra fills the title bar, and without it the bar is hidden.
 */
package com.jalbedor.module.three.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jalbedor.module.base.SMActivity
import com.jalbedor.module.three.databinding.ThreeActivityFragemtBinding

class OpenFragmentActivity : SMActivity() {
    private val binding by ActivityViewBinding(ThreeActivityFragemtBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("title")) {
            binding.title.centerText.text = intent.getStringExtra("title")
        } else {
            binding.title.visibility = View.GONE
        }
        binding.title.setLeftClickListener { finish() }
        val clazz = intent.getSerializableExtra("class") as Class<out Fragment>?
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is created reflectively through its no-argument constructor; without a
        // "class" extra the container stays empty.
        val fragment = clazz?.newInstance()
        if (fragment != null) {
            transaction.add(binding.fragmet.id, fragment)
        }
        // commitNow applies the add synchronously, so the fragment is attached before onCreate
        // returns.
        transaction.commitNow()
    }
}
