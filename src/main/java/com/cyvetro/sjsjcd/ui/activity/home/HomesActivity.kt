/*
 * Runs the home screen: entry buttons that log an analytics event and open a file, tool or chat
 * screen, and a slide-in user panel with avatar, name, membership line and a settings menu.
 * initData requests membership strings and user detail, and onResume requests user detail again
 * along with the channel flag. A successful user-detail reply fills the header views, saves the
 * serialized bean to SaveUtil, sets imgStr for the chat avatar provider and rebuilds the menu
 * through initList. The channel reply sets SaveUtil.examine, which decides whether the banner
 * click does anything. Menu rows depend on build flavor and on whether SaveUtil.token is set, and
 * row clicks are matched by label text, so initList and the click handler must use the same
 * strings.
 */
package com.cyvetro.sjsjcd.ui.activity.home

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.cyvetro.sjsjcd.R
import com.cyvetro.sjsjcd.base.BaseActivity
import com.cyvetro.sjsjcd.base.BaseApplication
import com.cyvetro.sjsjcd.bean.PublicBean
import com.cyvetro.sjsjcd.bean.UserDetailBean
import com.cyvetro.sjsjcd.chat.MyChatActivity
import com.cyvetro.sjsjcd.constant.ApiConfig
import com.cyvetro.sjsjcd.ui.activity.FeedbackActivity
import com.cyvetro.sjsjcd.ui.activity.VipActivity
import com.cyvetro.sjsjcd.ui.activity.agreement.ClauseActivity
import com.cyvetro.sjsjcd.ui.activity.agreement.PrivateActivity
import com.cyvetro.sjsjcd.ui.activity.file.DocumentActivity
import com.cyvetro.sjsjcd.ui.activity.file.PhotoActivity
import com.cyvetro.sjsjcd.ui.activity.file.SoundActivity
import com.cyvetro.sjsjcd.ui.activity.file.VideoActivity
import com.cyvetro.sjsjcd.ui.activity.login.LoginActivity
import com.cyvetro.sjsjcd.ui.adapter.MineAdapter
import com.cyvetro.sjsjcd.utils.APKVersionCodeUtils
import com.cyvetro.sjsjcd.utils.AppGlobals
import com.cyvetro.sjsjcd.utils.DateUtil
import com.cyvetro.sjsjcd.utils.Logger
import com.cyvetro.sjsjcd.utils.OkHttpUtils
import com.cyvetro.sjsjcd.utils.SaveUtil
import com.cyvetro.sjsjcd.utils.click
import com.cyvetro.sjsjcd.utils.isNotNull
import com.google.gson.Gson
import com.hyphenate.chat.ChatClient
import com.hyphenate.chat.Message
import com.hyphenate.helpdesk.easeui.UIProvider
import com.hyphenate.helpdesk.easeui.util.IntentBuilder
import com.hyphenate.helpdesk.model.AgentInfo
import com.hyphenate.helpdesk.model.MessageHelper
import com.mumu.dialog.MMAlertDialog
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_homes.*
import org.json.JSONObject

class HomesActivity : BaseActivity() {


    /**
     * Avatar URL of the logged-in user, set from the user-detail reply; the chat profile provider
     * loads it for messages the user sends, so it stays empty until a detail request succeeds.
     */
    var imgStr = ""
    /**
     * Filled by requestMember with each string in the reply's "data" array; it is cleared first so
     * repeated requests do not append duplicates.
     */
    var textList = arrayListOf<String>()

    /**
     * Shows mList in rvMine; initList passes it the rebuilt list each time.
     */
    private var mAdapter = MineAdapter()
    /**
     * Copied from the id in a successful user-detail reply.
     */
    private var userId = 0

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun start() {}

    /**
     * The user detail is fetched here and again in onResume, so the header and menu are filled on
     * both paths.
     */
    override fun initData() {
        requestMember()
        requestUserDetail()
    }

    /**
     * Runs on every return to the screen, so a login or logout done elsewhere refreshes header and
     * menu, and the banner flag is fetched again.
     */
    override fun onResume() {
        super.onResume()
        requestUserDetail()
        requestChannel()
    }

    override fun layoutId(): Int = R.layout.activity_homes

    /**
     * Each entry button follows one pattern: report to AppGlobals.setStatistics and send a
     * "home_click" event whose "name" key is the button label, then start the target; the "file"
     * extra carries a type key (video, img, allFile, sound) for the started screen.
     */
    override fun initView() {
        home_bt1.click {
            AppGlobals.setStatistics("video", "其他视频")
            val eventMap: MutableMap<String?, String?> = HashMap()
            eventMap["name"] = "所有视频"
            MobclickAgent.onEvent(this, "home_click", eventMap)
            val intent = Intent(this, VideoActivity::class.java)
            intent.putExtra("file", "video")
            startActivity(intent)
        }
        home_bt2.click {
            AppGlobals.setStatistics("file", "所有图片")
            val eventMap: MutableMap<String?, String?> = HashMap()
            eventMap["name"] = "所有图片"
            MobclickAgent.onEvent(this, "home_click", eventMap)
            val intent = Intent(this, PhotoActivity::class.java)
            intent.putExtra("file", "img")
            startActivity(intent)
        }
        home_bt3.click {
            AppGlobals.setStatistics("file", "所有文件")
            val eventMap: MutableMap<String?, String?> = HashMap()
            eventMap["name"] = "所有文件"
            MobclickAgent.onEvent(this, "home_click", eventMap)
            val intent = Intent(this, DocumentActivity::class.java)
            intent.putExtra("file", "allFile")
            startActivity(intent)
        }
        home_bt4.click {
            AppGlobals.setStatistics("engineer", "全部功能")
            val eventMap: MutableMap<String?, String?> = HashMap()
            eventMap["name"] = "全部功能"
            MobclickAgent.onEvent(this, "home_click", eventMap)
            val intent = Intent(this, WebActivity::class.java)
            startActivity(intent)
        }
        home_wx1.click {
            val eventMap: MutableMap<String?, String?> = HashMap()
            eventMap["name"] = "微信删除"
            MobclickAgent.onEvent(this, "home_click", eventMap)
            AppGlobals.setStatistics("engineer", "微信删除")
            val intent = Intent(this, EngineerH5Activity::class.java)
            startActivity(intent)
        }
        home_wx2.click {
            val eventMap: MutableMap<String?, String?> = HashMap()
            eventMap["name"] = "语音删除"
            MobclickAgent.onEvent(this, "home_click", eventMap)
            AppGlobals.setStatistics("engineer", "语音删除")
            val intent = Intent(this, SoundActivity::class.java)
            intent.putExtra("file", "sound")
            startActivity(intent)
        }
        // The banner only opens while SaveUtil.examine is true; requestChannel sets it from the
        // server, and before a reply arrives or after an error it keeps its prior value.
        home_top.click {
            if (SaveUtil.examine) {
                val eventMap: MutableMap<String?, String?> = HashMap()
                eventMap["name"] = "baner"
                MobclickAgent.onEvent(this, "home_click", eventMap)
                AppGlobals.setStatistics("engineer", "baner")
                val intent = Intent(this, BanerActivity::class.java)
                startActivity(intent)
            }
        }
        set_up.click {
            val eventMap: MutableMap<String?, String?> = HashMap()
            eventMap["name"] = "设置"
            MobclickAgent.onEvent(this, "home_click", eventMap)
            // The panel is made visible before sliding in; the 100 ms slide-out on item only
            // animates and does not reset visibility.
            userLin.visibility = View.VISIBLE
            YoYo.with(Techniques.SlideInLeft).duration(100).playOn(userLin)
        }
        item.click {
            YoYo.with(Techniques.SlideOutLeft).duration(100).playOn(userLin)
        }
        // Without a token the login screen opens. With one, the chat opens only when ChatClient
        // reports an earlier login; otherwise the click sends the analytics event and nothing
        // more.
        go_service.click {
            if (SaveUtil.token.isNotNull()) {
                val eventMap: MutableMap<String?, String?> = HashMap()
                eventMap["name"] = "客服"
                MobclickAgent.onEvent(this, "home_click", eventMap)

                if (ChatClient.getInstance().isLoggedInBefore()) {
                    //指定IM号接入 需要添加此方法
                    val provider = UIProvider.getInstance()
                    // Fills avatar and name for each chat row. Received messages show the agent
                    // nickname, falling back to the sender id, and an avatar taken from the
                    // official account image, then from the agent avatar. Sent messages show
                    // imgStr.
                    provider.setUserProfileProvider { context, message, imageView, textView ->
                        if (message?.direct() == Message.Direct.RECEIVE) {
                            var agent: AgentInfo? = MessageHelper.getAgentInfo(message)
                            val userInfo = message?.officialAccount
                            if (textView != null) {
                                textView.text = message?.from()

                                if (null != agent && !TextUtils.isEmpty(agent.nickname)) {
                                    textView.text = agent.nickname
                                }
                            }
                            if (imageView != null) {
                                imageView.setImageResource(R.drawable.hd_default_avatar)
                                if (userInfo != null && !TextUtils.isEmpty(userInfo.img)) {
                                    var fileName = userInfo.img
                                    if (!TextUtils.isEmpty(fileName)) {
                                        if (!fileName.startsWith("http")) {
                                            fileName = "http:" + fileName
                                        }

                                        Glide.with(context!!)
                                            .load(fileName)
                                            .apply(RequestOptions.placeholderOf(R.drawable.hd_default_avatar)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                                            .into(imageView)
                                    }
                                }

                                // This load targets the same imageView as the official-account
                                // load above, so when both exist the circle-cropped agent avatar
                                // is the image requested last.
                                if (null != agent && !TextUtils.isEmpty(agent.avatar)) {
                                    var fileName = agent.avatar
                                    if (!TextUtils.isEmpty(fileName)) {
                                        if (!fileName.startsWith("http")) {
                                            fileName = "http:" + fileName
                                        }
                                        Glide.with(context!!)
                                            .load(fileName)
                                            .apply(RequestOptions.placeholderOf(R.drawable.hd_default_avatar)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .circleCrop())
                                            .into(imageView)
                                    }
                                }
                            }
                        } else { //消息发送方
                            // Own messages show the user's avatar from the last detail reply; the
                            // default avatar is the placeholder while imgStr is empty or loading.
                            Glide.with(context!!)
                                .load(imgStr)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.hd_default_avatar)
                                .into(imageView!!)
                        }
                    }

                    // The service number and title are passed to the chat screen through the
                    // builder; MyChatActivity is the screen started.
                    val intent = IntentBuilder(this)
                        .setTargetClass(
                            MyChatActivity::class.java //或自定义的ChatActivity
                        )
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER") //启动聊天界面必传
                        .setTitleName("客服") //启动聊天界面必传
                        .setShowUserNick(true)
                        .build()
                    startActivity(intent)
                }
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        // The menu data is built before the adapter is attached to the list.
        initList()
        rvMine.layoutManager = LinearLayoutManager(this)
        rvMine.adapter = mAdapter
        // Tapping the user panel opens the profile screen when logged in, otherwise the login
        // screen.
        userLin.click {
            if (SaveUtil.token.isNotNull()) {
                startActivity(Intent(this, InformationActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        // Rows are matched by label, not position, because the rows shift with flavor and login
        // state. For example, on the huawei flavor while logged out, position 0 is "隐私协议". Labels
        // here must match those added in initList.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val eventMap: MutableMap<String?, String?> = HashMap()
            eventMap["name"] = mList[position].content
            MobclickAgent.onEvent(this, "user_click", eventMap)
            when (mList[position].content) {
                "专属权益" -> {
                    if (SaveUtil.token.isNotNull()) {
                        startActivity(Intent(this, VipActivity::class.java))
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                }
                "个性设置" -> {
                    if (SaveUtil.token.isNotNull()) {
                        startActivity(Intent(this, InformationActivity::class.java))
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                }
                "隐私协议" -> startActivity(Intent(this, PrivateActivity::class.java))
                "用户协议" -> startActivity(Intent(this, ClauseActivity::class.java))
                "意见反馈", "申诉退款" -> {
                    if (SaveUtil.token.isNotNull()) {
                        startActivity(Intent(this, FeedbackActivity::class.java))
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                }
                "退出登录" -> MMAlertDialog.showDialog(
                    this, "提示", "是否要退出当前账号？", "取消", "退出", false,
                    { dialog: DialogInterface, _: Int -> dialog.dismiss() },
                    { dialog: DialogInterface, _: Int ->
                        SaveUtil.token = null
                        ChatClient.getInstance().logout(false, null)
                        start()
                        val intent = Intent(this, LoginActivity::class.java)
                        startActivity(intent)
                        dialog.dismiss()
                    })
            }
        }
    }

    /**
     * Rows behind the adapter; the click listener indexes it by position, so it must match what
     * the adapter last received.
     */
    private val mList: MutableList<PublicBean> = ArrayList()

    /**
     * Rebuilds the menu from scratch. For example, a non-huawei logged-in build gets five rows:
     * 专属权益, 隐私协议, 用户协议, 个性设置, 退出登录. A huawei build while logged out gets only the two agreement
     * rows.
     */
    fun initList() {
        mList.clear()
        // The huawei flavor hides the membership time line and leaves out the benefits row.
        if (APKVersionCodeUtils.getFlavor() == "huawei") {
            tvTime.visibility = View.GONE
        } else {
            mList.add(PublicBean(R.drawable.img_mine_selete, "专属权益"))
        }

        mList.add(PublicBean(R.drawable.img_mine_private, "隐私协议"))
        mList.add(PublicBean(R.drawable.img_mine_register, "用户协议"))
        if (SaveUtil.token.isNotNull()) {
            mList.add(PublicBean(R.drawable.img_mine_account_set, "个性设置"))
            mList.add(PublicBean(R.drawable.img_mine_phone, "退出登录"))
        }

        mAdapter.setList(mList)
    }


    /**
     * With a token, the token is posted and the reply updates SaveUtil.userBean, the header views,
     * imgStr and userId, then the menu is rebuilt. Without one, the header shows the default
     * avatar and the login prompt, and the menu is rebuilt without account rows.
     */
    fun requestUserDetail() {
        val token = SaveUtil.token
        if (isNotNull(token)) {
            val jsonObject = JSONObject()
            jsonObject.put("token", SaveUtil.token)
            Logger.d("test", "用户详情 json:" + jsonObject)

            OkHttpUtils.getInstance().postJson(
                ApiConfig.requestUserDetail,
                jsonObject.toString(),
                object : OkHttpUtils.HttpCallBack {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "用户详情 data:" + data)
                        val userBean = Gson().fromJson(data.toString(), UserDetailBean::class.java)
                        // A reply without a data object leaves the views, the stored bean and the
                        // menu untouched.
                        if (userBean.data == null) return
                        SaveUtil.userBean = Gson().toJson(userBean)
                        imgStr = userBean.data.avatar

                        // Uses the application context, so the load is not tied to this activity's
                        // lifecycle.
                        Glide.with(BaseApplication.mContext).load(imgStr).into(head_view)
                        if (tvName != null) {
                            tvName.text = userBean.data.name
                        }

                        userId = userBean.data.id

                        // Type 7 shows a remaining-uses count. Otherwise a member_time means an
                        // expiry is shown, and with neither the upgrade prompt is shown.
                        if (userBean.data.member_type == 7) {
                            if (tvTime != null) {
                                tvTime.text = "还剩" + userBean.data.remain_num + "次使用次数"
                            }
                        } else if (userBean.data.member_time != null) {
                            //会员到期时间
                            if (tvTime != null) {
                                // member_time is in seconds. Multiplying by 1000L gives
                                // milliseconds as a Long, so large values do not wrap as Int
                                // would: "1700000000" becomes 1700000000000 before formatting.
                                tvTime.text = DateUtil.TimeYMDHM((userBean.data.member_time.toInt() * 1000L).toString())
                            }
                        } else {
                            if (tvTime != null) {
                                tvTime.text = "升级VIP，享受更多专属特权"
                            }
                        }
                        // Rebuilt after the reply so account rows appear once the user is logged
                        // in.
                        initList()
                    }

                    // Errors are only logged; the header keeps its previous values.
                    override fun onError(meg: String?) {
                        Logger.d("test", "用户详情 meg:" + meg)
                    }
                })
        } else {
            Glide.with(BaseApplication.mContext).load(R.drawable.img_headview_default).into(head_view)
            if (tvName != null) {
                tvName.text = "请先登录"
            }
            //会员到期时间
            if (tvTime != null) {
                tvTime.text = "升级VIP，享受更多专属特权"
            }
            initList()
        }
    }

    /**
     * Posts an empty JSON object "{}"; the reply fills textList.
     */
    fun requestMember() {
        OkHttpUtils.getInstance().postJson(
            ApiConfig.requestMember,
            JSONObject().toString(),
            object : OkHttpUtils.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "会员权益 data:" + data)
                    // A missing or non-array "data" returns early, so textList keeps its previous
                    // contents.
                    val list = data.optJSONArray("data") ?: return
                    textList.clear()
                    for (i in 0 until list.length()) {
                        textList.add(list.getString(i))
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "会员权益 meg:" + meg)
                }
            })
    }

    /**
     * Sends the build flavor as "channel"; the reply sets the flag that gates the banner.
     */
    fun requestChannel() {
        val jsonObject = JSONObject()
        jsonObject.put("channel", APKVersionCodeUtils.getFlavor())
        OkHttpUtils.getInstance().postJson(
            ApiConfig.requestChannel,
            jsonObject.toString(),
            object : OkHttpUtils.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "渠道 data:" + data)
                    // A missing data object or field yields false, which disables the banner
                    // click.
                    SaveUtil.examine = data.optJSONObject("data")?.optBoolean("examine") ?: false
                }

                // On error only a log line is written; SaveUtil.examine is left unchanged.
                override fun onError(meg: String?) {
                    Logger.d("test", "渠道 meg:" + meg)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


}
