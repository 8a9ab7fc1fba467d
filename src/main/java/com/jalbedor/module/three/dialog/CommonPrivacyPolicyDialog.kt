package com.jalbedor.module.three.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.jalbedor.module.three.R
import com.jalbedor.module.three.databinding.ThreeDialogCommonPrivacyBinding

/**
 * User agreement and privacy policy prompt shown before the app is first used. Agreeing is
 * remembered, so later calls to show go straight to the callback; disagreeing closes the activity.
 */
class CommonPrivacyPolicyDialog private constructor(
    private val activity: Activity,
    private val onAgree: () -> Unit
) : AppCompatDialog(activity, R.style.SmDialog) {

    private val binding = ThreeDialogCommonPrivacyBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Only the buttons close it: back and outside taps are ignored.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setLayout((activity.resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.threePrivacyContent.text = activity.getString(R.string.three_privacy_content, activity.applicationInfo.loadLabel(activity.packageManager))
        binding.threePrivacyAgree.setOnClickListener {
            prefs(activity).edit().putBoolean(KEY_AGREED, true).apply()
            dismiss()
            onAgree()
        }
        binding.threePrivacyDisagree.setOnClickListener {
            dismiss()
            activity.finish()
        }
    }

    companion object {
        private const val PREFS_NAME = "common_privacy_policy"
        private const val KEY_AGREED = "agreed"

        private fun prefs(activity: Activity) =
            activity.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /**
         * Calls [callback] at once when the user has already agreed; otherwise shows the dialog,
         * whose agree button calls it.
         */
        fun show(activity: Activity, callback: () -> Unit) {
            if (prefs(activity).getBoolean(KEY_AGREED, false)) {
                callback()
                return
            }
            if (activity.isFinishing) return
            CommonPrivacyPolicyDialog(activity, callback).show()
        }
    }
}
