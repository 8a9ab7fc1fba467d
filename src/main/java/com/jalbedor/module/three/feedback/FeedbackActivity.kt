/*
 * A feedback screen built in initView, which onCreate calls once, with every listener sharing only
 * the view binding. The title bar's left button closes the screen, and its text action opens a QQ
 * chat. The contact field recolours the submit button as it is typed into. The submit button
 * checks content and network before sending content and contact through ApiUtils, whose callback
 * decides whether the screen closes.
 */
package com.jalbedor.module.three.feedback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jalbedor.module.base.SMActivity
import com.jalbedor.module.base.utils.NetWorkUtils
import com.jalbedor.module.base.utils.UtilsHelp
import com.jalbedor.module.three.R
import com.jalbedor.module.three.databinding.ThreeActivityFeedbackBinding
import com.jalbedor.module.three.utils.ApiUtils
import com.xuexiang.xui.widget.actionbar.TitleBar
import me.jessyan.autosize.internal.CancelAdapt

class FeedbackActivity : SMActivity(), CancelAdapt {
    private val binding by ActivityViewBinding(ThreeActivityFeedbackBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {

        binding.feedbackTitle.setLeftClickListener { finish() }
        //客服
        binding.feedbackTitle.addAction(object : TitleBar.TextAction("客服") {
            override fun performAction(view: View) {
                // The QQ package check comes first so that users without QQ get an explanatory
                // toast instead of a silent no-op.
                if (UtilsHelp.isAppInstalled(this@FeedbackActivity, "com.tencent.mobileqq")) {
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri
                            .parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")
                    )
                    // The intent starts only when UtilsHelp.isValidIntent accepts it; otherwise
                    // the tap does nothing and shows no message.
                    if (UtilsHelp.isValidIntent(this@FeedbackActivity, intent)) {
                        startActivity(intent)
                    }
                } else {
                    Toast.makeText(this@FeedbackActivity, "检查到您手机没有安装QQ客户端，请安装后使用该功能", Toast.LENGTH_LONG)
                        .show()
                }
            }
        })

        binding.etFeedbackContact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The button colour follows only the contact field, while the click handler checks
                // only the content field, so a blue button does not mean submission will pass, and
                // a gray one does not block it.
                if (s.toString() != null && s.isNotEmpty()) {
                    binding.btSubmit.setBackgroundResource(R.drawable.rect_bg_blue);
                } else {
                    binding.btSubmit.setBackgroundResource(R.drawable.rect_bg_gray);
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        binding.btSubmit.setOnClickListener {
            // Only a completely empty string is rejected, so content made only of spaces or
            // newlines is still sent.
            if (binding.etFeedbackContent.text.toString().isEmpty()) {
                ToastUtils.showShort("反馈内容不能为空！")
            } else {
                // With no network the request is never made and the user only gets a toast, so
                // nothing is queued for later.
                if (NetWorkUtils.isNetWorkAvailable(this)) {
                    val content = binding.etFeedbackContent.text.toString()
                    val contact = binding.etFeedbackContact.text.toString()
                    // The screen closes only on success; on a failure the user is told and stays
                    // on the form.
                    ApiUtils.feedBack(content, contact, object : ApiUtils.OnApiResult {
                        override fun onSuccess(obj: Any) {
                            ToastUtils.showShort("谢谢您的反馈！")
                            finish()
                        }

                        // The failure message from ApiUtils is not shown; the user always sees the
                        // same generic retry text.
                        override fun onFailure(msg: String?) {
                            ToastUtils.showShort("反馈失败，请稍后重试！")
                        }
                    })
                } else {
                    ToastUtils.showShort("无网络连接！")
                }
            }
        }
    }
}
