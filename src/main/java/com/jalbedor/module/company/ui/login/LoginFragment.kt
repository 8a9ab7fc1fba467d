/*
 * Hosts login choices and reports the outcome to a listener held in the companion. Arguments from
 * newInit or setArgs pass through showInit, which decides which third-party buttons may show and
 * creates the Tencent client only when QQ stays enabled. login and userLogin open a login activity
 * under request code 10010. onActivityResult then reads the stored user info, sets the shared
 * token and hands the id and profile to mInfo, clearing mInfo after each delivery. A cellular
 * network callback is registered when the view is created and removed when it is destroyed, and QQ
 * outcomes arrive through the IUiListener methods.
 */
package com.jalbedor.module.company.ui.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.common.eventbus.Subscribe
import com.jalbedor.login.ui.UVerifyPhoneActivity
import com.branolio.login.UserLoginActivity
import com.jalbedor.login.ui.utils.AppUtilsDevices
import com.jalbedor.login.ui.utils.SharedPUtils
import com.jalbedor.module.base.SMFragment
import com.jalbedor.module.base.sm.ADConstant
import com.jalbedor.module.base.sm.UserConstant
import com.jalbedor.module.company.R
import com.jalbedor.module.company.utils.UserInfoUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.xuexiang.xui.widget.dialog.LoadingDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import pub.devrel.easypermissions.EasyPermissions

class LoginFragment: SMFragment(), IUiListener {

    /**
     * 是否显示微信登录
     */
    private var showWechat: Boolean = false

    /**
     * 是否显示QQ登录
     */
    private var showQq: Boolean = false

    /**
     * Always ends false, since showInit overwrites it whatever the arguments say.
     */
    private var showWeibo: Boolean = false


    /**
     * ObtainType is static, so all instances share it, and every showInit overwrites it.
     */
    companion object{
        val ObtainTypeId = 0
        var ObtainType = ObtainTypeId

        val ObtainTypeUserInfo = 1


        /**
         * 当使用登录服务的时候的回调
         */
        val CALL_TYPE_SM = 1
        //微信
        val CALL_TYPE_WX = 2
        //QQ
        val CALL_TYPE_QQ = 3
        //微博
        val CALL_TYPE_WB = 4


        /**
         * tencentAppId需要开发者自行申请
         */
        var tencentAppId="";

        /**
         * Static, so one listener serves every instance; it is set to null after each delivered
         * result, so the caller must set it again before the next login.
         */
        var mInfo: InfoListener? = null

        /**
         * newInit never puts "type", so showInit resets ObtainType to ObtainTypeId.
         */
        fun newInit(wechat: Boolean = true, qq: Boolean = true, weibo: Boolean = true): LoginFragment {
            val fragment = LoginFragment()
            val bundle = Bundle()
            bundle.putBoolean("wechat", wechat)
            bundle.putBoolean("qq", qq)
            bundle.putBoolean("weibo", weibo)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * callId receives a CALL_TYPE_ value and a user id, with an empty id when login did not
     * succeed; callInfo receives nickname, sex and headimgurl when user info was found, otherwise
     * an empty Bundle.
     */
    interface InfoListener{
        fun callId(type: Int, id: String)

        fun callInfo(type: Int, bundle: Bundle)

    }
    /**
     * Set only by showLoading and closed by dismissLoading, which runs on view destruction and on
     * every Tencent callback.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * 用于获取qq qq空间等信息的类
     */
    private var mTencent: Tencent? = null


    /**
     * 根据参数设置各登录方式是否显示
     */
    fun setArgs(arguments: Bundle?) {
        // Re-runs showInit, so it also resets the shared ObtainType and may create a new Tencent
        // client.
        this.showInit(arguments)
        setViewShow()
    }

    private fun showInit(arguments: Bundle?){
        if (arguments != null) {
            this.showWechat = arguments.getBoolean("wechat", false)
            this.showQq = arguments.getBoolean("qq", false)
            this.showWeibo = arguments.getBoolean("weibo", false)
            ObtainType = arguments.getInt("type", ObtainTypeId)
        }else{
            this.showWechat = false
            this.showQq = false
            this.showWeibo = false
            ObtainType = ObtainTypeId
        }
        // A platform stays hidden without its app id, whatever the arguments asked; for example
        // wechat=true with an empty WE_CHAT_ID still leaves showWechat false.
        if(TextUtils.isEmpty(tencentAppId)){
            this.showQq = false
        }
        if(TextUtils.isEmpty(ADConstant.WE_CHAT_ID)){
            this.showWechat = false
        }
        this.showWeibo = false//先不使用微博登录

        // mTencent is created only here, so loginQQ does nothing while QQ is disabled.
        if(showQq){
            //注册qq身份
            this.mTencent = Tencent.createInstance(tencentAppId, Utils.getApp())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // the container.
        return inflater.inflate(R.layout.login_fragment_main, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the creation arguments each time the view is built; a later setArgs call
        // overrides them until the view is rebuilt.
        showInit(arguments)
        setViewShow()

        registerNetWork()
    }

    /**
     * 注册网络监听，进行网络操作判断和处理
     */
    private fun registerNetWork(){
        // Watches cellular networks that have internet; requestNetwork takes the place of
        // registerNetworkCallback when both permissions are held. onDestroyView removes the callback.
        activity?.let {
            val connectivityManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val builder = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val request = builder.build()
            if ((EasyPermissions.hasPermissions(it, Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.WRITE_SETTINGS)
                        && connectivityManager != null)) {
                connectivityManager.requestNetwork(request, netWorkCallBack)
            } else {
                connectivityManager?.registerNetworkCallback(request, netWorkCallBack)
            }
        }
    }

    /**
     * 网络监听
     */
    private val netWorkCallBack = ConnectivityManager.NetworkCallback()

    /**
     * 设置视图显示的内容
     */
    private fun setViewShow(){


    }

    /**
     * 使用qq登录，需要执行结果回复来数据
     */
    fun loginQQ(){
        activity?.let { activity ->
            //当你未登录使用QQ登录的时候
            if (mTencent != null && !mTencent!!.isSessionValid) {
                // A valid session skips the login call, so no Tencent callback follows in that
                // case.
                mTencent?.login(activity, "all", this)
            }
        }
    }

    /**
     * 使用用户验证
     */
    fun login(){
        activity?.let {
            val intent = Intent(it, UserLoginActivity::class.java)
            intent.putExtra("user_WxAppid", ADConstant.WE_CHAT_ID)
            // Request code 10010 is shared by every login path, so onActivityResult handles all of
            // them the same way.
            this.startActivityForResult(intent, 10010)
            // The flag is written as soon as the login screen opens, before any result is known.
            SPStaticUtils.put("is_dev_has_Login", true)
        }
    }

    /**
     * 注销用户信息
     */
    fun loginOut(){
        // Uses the top activity rather than this fragment's, and does nothing when there is none.
        ActivityUtils.getTopActivity()?.let {
            SharedPUtils.setUserSuccess(it, false)
            // Clears the whole ProjectDB preferences file, not just user keys.
            SPUtils.getInstance("ProjectDB").clear()
            // postValue delivers the empty token asynchronously, so observers see it on a later
            // main-thread pass.
            UserConstant.token.postValue("")
            SPStaticUtils.put("is_dev_has_Login", true)
        }
    }

    /**
     * 用户一键登录
     */
    fun userLogin(){
        activity?.let {
            // 判断是否打开数据网络
            val manager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Scans every current network; one with cellular transport is enough, even when
            // another network such as Wi-Fi is the default.
            val networks: Array<Network> = manager.allNetworks
            var isMobileEnable: Boolean = false
            for (network in networks) {
                val capabilities: NetworkCapabilities? = manager.getNetworkCapabilities(network)
                if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
                    isMobileEnable = true
                }
            }
            when {
                //当存在数据网络，并且APP对应的管理器对应运营商能够运作
                AppUtilsDevices.isMobileEnableReflex(it) && isMobileEnable -> {
                    //通过 运营商对应的验证码方式验证
                    val intent = Intent(it, UVerifyPhoneActivity::class.java)
                    // This branch needs both the reflective carrier check and a cellular network;
                    // for example, Wi-Fi only, or cellular with the carrier check false, goes to
                    // UserLoginActivity instead.
                    intent.putExtra("user_WxAppid", ADConstant.WE_CHAT_ID)
                    intent.putExtra("AuthSDKInfoStr", ADConstant.ONE_LOGIN)
                    this.startActivityForResult(intent, 10010)
                }
                //手机当前无数据，或者是无【联通、移动、电信】中任何一张电话卡
                else -> {
                    //使用用户输入手机验证码的方式验证
                    val intent = Intent(it, UserLoginActivity::class.java)
                    intent.putExtra("user_WxAppid", ADConstant.WE_CHAT_ID)
                    this.startActivityForResult(intent, 10010)
                }
            }
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
        }

    }

    /**
     * 显示网络加载
     */
    private fun showLoading(){
        // Closes any earlier dialog before the field is replaced, so no dialog is left showing
        // without a reference.
        dismissLoading()
        val loadingDialog = LoadingDialog(activity, "登录中...")
        loadingDialog.setCancelable(false)
        loadingDialog.show()
        this.loadingDialog = loadingDialog
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the Tencent client first, so its own request codes reach the
        // IUiListener methods.
        mTencent?.onActivityResult(requestCode, resultCode, data)

        when {
            // Any other request code, or a cancel on 10010, takes the else branch and reports a
            // logout to mInfo.
            requestCode == 10010 && resultCode == Activity.RESULT_OK -> {
                val info = Bundle()
                val mUserInfo = UserInfoUtils.userInfo()
                if (mUserInfo != null) {
                    info.putString("nickname", mUserInfo.nickname)
                    info.putString("sex", mUserInfo.sex)
                    info.putString("headimgurl", mUserInfo.headimgurl)
                    // The token is set synchronously here so that syncUserData, which reads it
                    // next, takes the stored path; with no user info, the token keeps its earlier
                    // value.
                    UserConstant.token.value = mUserInfo.userid
                    SPStaticUtils.put("is_dev_has_Login", true)
                    mInfo?.callId(CALL_TYPE_SM, mUserInfo.userid)
                }
                this.syncUserData(info)
            }
            else -> {
                mInfo?.callId(CALL_TYPE_SM, "")//退出登录
                mInfo?.callInfo(CALL_TYPE_SM, Bundle())
                mInfo = null
            }
        }
    }

    /**
     * 初始同步用户信息
     */
    private fun syncUserData(userInfo: Bundle){
        // An empty token means there is nothing to store, so the Bundle is delivered directly and
        // only callInfo fires.
        val userToken = UserConstant.token.value ?: ""
        if(TextUtils.isEmpty(UserConstant.token.value)){
            //数据不作存储处理
            mInfo?.callInfo(CALL_TYPE_SM, userInfo)
            mInfo = null
        }else{
            // overData only launches a coroutine and returns, so this block ends at once and the
            // callbacks run later on the main thread.
            runBlocking (context = Dispatchers.IO){
                overData(userToken, true, userInfo)
            }
        }
    }

    /**
     * 完成数据同步回调到mInfo相应接口
     * @param isUseLogin 是否通过登录服务
     * @param token 返回的用户id
     */
    fun overData(token: String, isUseLogin: Boolean, userInfo: Bundle){
        // The callbacks switch to the main thread, where mInfo is read and cleared; if mInfo was
        // replaced before the coroutine runs, the new listener receives this result.
        GlobalScope.launch(context = Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                if (isUseLogin) {
                    mInfo?.callId(CALL_TYPE_SM, token)
                }
                mInfo?.callInfo(CALL_TYPE_SM, userInfo)
                mInfo = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoading()
        // Pairs with registerNetWork in onViewCreated, so the system stops calling the callback
        // once the view is gone.
        unRegisterNetWork()
    }

    /**
     * 撤销网络监听
     */
    private fun unRegisterNetWork(){
        val connectivityManager = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.unregisterNetworkCallback(netWorkCallBack)
    }

    private fun dismissLoading(){
        // The null and isShowing checks let this run even when no dialog was ever created.
        if(loadingDialog!=null&&loadingDialog!!.isShowing){
            loadingDialog?.dismiss()
        }
    }

    /* QQ登录等回调接口，请参考集成SDK */
    override fun onComplete(p0: Any?) {
        // Each Tencent outcome only closes the loading dialog and logs; none of them reaches
        // mInfo.
        dismissLoading()
        LogUtils.w("onComplete", p0)
    }

    override fun onCancel() {
        dismissLoading()
        LogUtils.w("onCancel")
    }

    override fun onError(p0: UiError?) {
        dismissLoading()
        LogUtils.w("onError", p0)
    }

    /**
     * 监听用户登录
     */
    @Subscribe
    fun onEvent(msg: Any){

    }
}
