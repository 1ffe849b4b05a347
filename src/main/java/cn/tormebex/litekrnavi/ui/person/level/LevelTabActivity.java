/*
 * Shows the user's achievement screen: level, experience, coins, experience still needed for the
 * next level, and a list of profile, daily and feature tasks that are each styled as done or not
 * done. Each onResume asks the LevelModel to download user data. On success the views are filled,
 * the four numbers are cached in SpUtils, and the task buttons are restyled. On failure the
 * numbers are redrawn from that cache. Task buttons open the matching setting, question or login
 * screen with the last downloaded bean, and the friend-download button opens a share popup whose
 * successful shares are reported back through the model.
 */
package cn.tormebex.litekrnavi.ui.person.level;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ShareInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.AnswerListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.FriendTelListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PersonalInfoBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.QuestionListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadUserLevelModel;
import cn.tormebex.litekrnavi.model.LevelModel;
import cn.tormebex.litekrnavi.model.UploadPageModel;
import cn.tormebex.litekrnavi.model.UserLevelModel;
import cn.tormebex.litekrnavi.navi.route.bean.UploadNaviRecordBean;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * One instance serves as the listener for both model interfaces. Of their callbacks, only the
 * user-data download pair has a body here; every other callback is empty.
 */
public class LevelTabActivity extends BaseActivity implements UserLevelModel.UserLevelModelInterface, LevelModel.LevelModelInterface {

    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.layout_exp)
    LinearLayout layout_exp;
    @BindView(R.id.layout_coin)
    LinearLayout layout_coin;
    @BindView(R.id.text_exp_value)
    TextView text_exp_value;
    @BindView(R.id.text_coin_number)
    TextView text_coin_number;
    @BindView(R.id.text_level_info)
    TextView text_level_info;
    @BindView(R.id.layout_remain_exp)
    LinearLayout layout_remain_exp;

    @BindView(R.id.text_remain_exp_value)
    TextView text_remain_exp_value;

    @BindView(R.id.btn_setting_age)
    TextView btn_setting_age;
    @BindView(R.id.btn_share_app)
    TextView btn_share_app;
    @BindView(R.id.btn_answer_question)
    TextView btn_answer_question;
    @BindView(R.id.btn_ask_question)
    TextView btn_ask_question;
    @BindView(R.id.btn_using_navi)
    TextView btn_using_navi;
    @BindView(R.id.btn_setting_edu)
    TextView btn_setting_edu;
    @BindView(R.id.btn_setting_sight)
    TextView btn_setting_sight;

    @BindView(R.id.btn_nickname_setting)
    TextView btn_nickname_setting;

    @BindView(R.id.btn_binding_glasses)
    TextView btn_binding_glasses;
    @BindView(R.id.btn_use_glasses_func)
    TextView btn_use_glasses_func;
    @BindView(R.id.btn_setting_sex)
    TextView btn_setting_sex;

    @BindView(R.id.btn_everyday_walk)
    TextView btn_everyday_walk;

    @BindView(R.id.btn_navi_once)
    TextView btn_navi_once;
    @BindView(R.id.btn_share_location_once)
    TextView btn_share_location_once;

    @BindView(R.id.btn_everyday_use_glasses)
    TextView btn_everyday_use_glasses;
    @BindView(R.id.btn_friend_download_app)
    TextView btn_friend_download_app;
    @BindView(R.id.btn_binding_phone)
    TextView btn_binding_phone;
    @BindView(R.id.btn_everyday_visit)
    TextView btn_everyday_visit;

    /**
     * Created in onCreate through initModel. onResume always runs after onCreate, so the refresh
     * there never sees this as null.
     */
    private LevelModel levelModel;

    @BindView(R.id.ll_level_tab_activity)
    LinearLayout ll_level_tab_activity;
    /**
     * Holds the most recently built share popup. showSharePop uses it to refuse a second popup
     * while one is showing, and the share listeners use it to dismiss the popup.
     */
    private PopupWindow popupWindow;

    /**
     * Built once when the activity instance is constructed, embedding whatever original access
     * token SpUtils holds at that moment. A token stored later is not picked up until a new
     * instance is created.
     */
    private String shareUrl = "http://www.app-share.example/download/index.html?access_token_original=" + SpUtils.getAccessTokenOriginal() + "&mobile_type=Android";
    /**
     * Last bean from downloadUserDataSuccess. It stays null until a download succeeds, including
     * when only the failure path has run, and this value is what the age, sex, sight, education
     * and navigation screens receive.
     */
    private PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean;

    /**
     * 开启页面
     *
     * @param context
     */
    public static void actionStart(Context context) {
        // Plain launch with no extras; all data is fetched in onResume.
        Intent intent = new Intent(context, LevelTabActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it. initView then relies on those bound views.
        setContentView(R.layout.activity_level_tab);
        ButterKnife.bind(this);
        initView();
        initModel();
        // Records a visit to this page once per creation, labelled with the page name, rather than
        // once per resume.
        new UploadPageModel(this).liteKrnaviUploadAppPageUse("我的成就页面");
    }

    private void initModel() {
        levelModel = new LevelModel(this, this);

    }

    private void initView() {
        tvTitleName.setText(getString(R.string.my_achievement));
        // The right-hand title icon is hidden by default in the shared title bar. Here it becomes
        // the rules entry, with a spoken label for screen readers.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setContentDescription("规则说明");
        tvRight.setImageResource(R.drawable.rule_icon);
    }

    /**
     * 重启刷新当前等级
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-downloading on every resume means a task finished in a sub-screen shows as done when
        // the user comes back.
        levelModel.liteKrnaviDownloadUserData();
    }

    /**
     * Title and description used for every share built in setButtonListeners.
     */
    public static final String shareTitle = "@你，快来下载吧";
    public static final String shareContent = "下载畅行导航，出行无障碍。";
    /**
     * Public label lists: seven age bands, two sight levels, five education levels, five
     * navigation features and two sexes, in display order.
     */
    public static final String[] ageArr = {"10岁以下", "10~19岁", "20~29岁", "30~39岁",
            "40~49岁", "50~59岁", "60岁及以上"};
    public static final String[] sightArr = {"半盲", "全盲"};
    public static final String[] eduArr = {"初中及以下", "高中/中专", "大专", "本科", "硕士及以上"};
    public static final String[] naviFuncArr = {"随意走", "朝向", "收藏夹", "听游乐园", "模拟导航"};
    public static final String[] sexArr = {"男", "女"};

    /**
     * Every id listed here routes to onViewClicked.
     */
    @OnClick({R.id.tv_back, R.id.tv_right, R.id.btn_setting_age, R.id.btn_setting_sight,
            R.id.btn_setting_edu, R.id.btn_setting_sex,
            R.id.btn_using_navi, R.id.btn_binding_phone,
            R.id.btn_nickname_setting, R.id.btn_ask_question, R.id.btn_answer_question, R.id.btn_friend_download_app,
            2131230987, 2131230966, 2131230962})
    public void onViewClicked(View view) {
        // A clicked id that matches no case below does nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                LevelRuleActivity.actionStart(this);
                break;
            case R.id.btn_setting_age:
                // Passes the cached bean, which may be null if no download has succeeded yet.
                LevelAgeActivity.actionStart(this, personalInfoBaseBean);
                break;
            case R.id.btn_setting_sex:
                LevelSexActivity.actionStart(this, personalInfoBaseBean);
                break;
            case R.id.btn_setting_sight:
                LevelSightActivity.actionStart(this, personalInfoBaseBean);
                break;
            case R.id.btn_setting_edu:
                LevelEduActivity.actionStart(this, personalInfoBaseBean);
                break;
            case R.id.btn_using_navi:
                LevelNaviUsingActivity.actionStart(this, personalInfoBaseBean);
                break;
            case R.id.btn_answer_question:
                LevelQuestionListActivity.actionStart(this);
                break;
            case R.id.btn_ask_question:
                LevelAskQuestionActivity.actionStart(this);
                break;
            case R.id.btn_nickname_setting:
                LevelNicknameActivity.actionStart(this);
                break;
            case R.id.btn_friend_download_app:
                // The page root is the anchor, so its on-screen position decides where the popup
                // appears.
                showSharePop(ll_level_tab_activity);
                break;
            case R.id.btn_binding_phone:
                // Phone binding is handled by the login screen.
                LoginActivity.actionStart(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent submitDate) {
        // Only defers to the base class; results from launched screens are picked up by the
        // onResume refresh instead.
        super.onActivityResult(requestCode, resultCode, submitDate);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackClick() {
        // The title-bar back action closes the screen, the same as tv_back.
        finish();
    }

    /**
     * 更新你的经验宝典
     *
     * @param personalInfoBaseBean
     */
    @Override
    public void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean) {
        // Stored first so any click after this point hands the fresh bean to the sub-screens.
        this.personalInfoBaseBean = personalInfoBaseBean;
        // Concatenating with an empty string turns the int into text. Calling TextView.setText
        // with a bare int would treat it as a string resource id.
        text_exp_value.setText("" + personalInfoBaseBean.getExperience());
        text_coin_number.setText("" + personalInfoBaseBean.getGold());
        text_level_info.setText("Lv." + personalInfoBaseBean.getLevel());
        text_remain_exp_value.setText(personalInfoBaseBean.getNext_level() + "");

        // These four keys are the cache read by downloadUserDataFailuer, so the screen can still
        // show the last known numbers when offline.
        SpUtils.putInt("p_exp",personalInfoBaseBean.getExperience());
        SpUtils.putInt("p_next_level",personalInfoBaseBean.getNext_level());
        SpUtils.putInt("p_level",personalInfoBaseBean.getLevel());
        SpUtils.putInt("p_gold",personalInfoBaseBean.getGold());
        //更新TalkBack的语音提示信息
        text_level_info.setContentDescription(personalInfoBaseBean.getLevel() + "级");
        // For example, a next_level of 120 is read aloud as "距离您下次升级还需120经验值".
        layout_remain_exp.setContentDescription("距离您下次升级还需" + personalInfoBaseBean.getNext_level() + "经验值");
        layout_exp.setContentDescription(personalInfoBaseBean.getExperience() + "经验");
        layout_coin.setContentDescription(personalInfoBaseBean.getGold() + "K币");

        // Task buttons are restyled only on success. On failure they keep their layout defaults or
        // the styling from an earlier success.
        initRecommendTaskInfo(personalInfoBaseBean);
    }

    /**
     * 下载用户数据失败
     */
    @Override
    public void downloadUserDataFailuer(String errorMessage) {
        // Each value falls back to 0 when it was never cached. On a first launch with no network
        // the screen therefore shows "Lv.0", 0 experience and 0 coins.
        int p_level = SpUtils.getInt("p_level", 0);
        int p_gold = SpUtils.getInt("p_gold", 0);
        int p_next_level = SpUtils.getInt("p_next_level", 0);
        int p_exp = SpUtils.getInt("p_exp", 0);
        text_exp_value.setText("" + p_exp );
        text_coin_number.setText("" + p_gold);
        text_level_info.setText("Lv." + p_level);
        text_remain_exp_value.setText(p_next_level + "");
        //更新TalkBack的语音提示信息
        text_level_info.setContentDescription(p_level + "级");
        layout_remain_exp.setContentDescription("距离您下次升级还需" + p_next_level + "经验值");
        layout_exp.setContentDescription(p_exp + "经验");
        layout_coin.setContentDescription(p_gold + "K币");
    }

    /**
     * 按任务栏，显示推荐任务及任务完成状态
     *
     * @param personalInfoBaseBean
     */
    private void initRecommendTaskInfo(PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean) {
        //设置年龄
        if (!personalInfoBaseBean.isAge_setting()) {
            // Each task follows the same rule: a false flag gives the orange background and "去完成",
            // and a true flag gives the gray outline and "已完成".
            btn_setting_age.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_setting_age.setText("去完成");
        } else {
            btn_setting_age.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_setting_age.setText("已完成");
        }
        //设置性别
        if (!personalInfoBaseBean.isSex_setting()) {
            btn_setting_sex.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_setting_sex.setText("去完成");
        } else {
            btn_setting_sex.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_setting_sex.setText("已完成");
        }
        //设置视力
        if (!personalInfoBaseBean.isVision_setting()) {
            btn_setting_sight.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_setting_sight.setText("去完成");
        } else {
            btn_setting_sight.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_setting_sight.setText("已完成");
        }
        //设置学历
        if (!personalInfoBaseBean.isQualification_setting()) {
            btn_setting_edu.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_setting_edu.setText("去完成");
        } else {
            btn_setting_edu.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_setting_edu.setText("已完成");
        }
        //设置昵称
        if (!personalInfoBaseBean.isNickname_setting()) {
            btn_nickname_setting.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_nickname_setting.setText("去完成");
        } else {
            btn_nickname_setting.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_nickname_setting.setText("已完成");
        }
        //设置昵称
        if (!personalInfoBaseBean.isNickname_setting()) {
            btn_nickname_setting.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_nickname_setting.setText("去完成");
        } else {
            btn_nickname_setting.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_nickname_setting.setText("已完成");
        }
        //系统导航规划
        if (personalInfoBaseBean.isFreewalk_button() &&
                personalInfoBaseBean.isDirection_button() &&
                personalInfoBaseBean.isCollection_button() &&
                personalInfoBaseBean.isNavigation_simulation_button() &&
                personalInfoBaseBean.isWisdom_park_button()
        ) {
            // The navigation task counts as done only when all five feature flags are true; a
            // single false flag shows "未完成". Its label differs from the "去完成" wording of the
            // profile tasks.
            btn_using_navi.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_using_navi.setText("已完成");
        } else {
            btn_using_navi.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_using_navi.setText("未完成");
        }
        //日常走步
        if (!personalInfoBaseBean.isDaily_steps()) {
            // The daily walk, single navigation, location share and glasses binding tasks use
            // "未完成" for the not-done state.
            btn_everyday_walk.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_everyday_walk.setText("未完成");
        } else {
            btn_everyday_walk.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_everyday_walk.setText("已完成");
        }

        //系统导航一次
        if (!personalInfoBaseBean.isDaily_navigation()) {
            // Reflects the daily_navigation flag with the same orange and gray styling.
            btn_navi_once.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_navi_once.setText("未完成");
        } else {
            btn_navi_once.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_navi_once.setText("已完成");
        }

        //分享位置一次
        if (!personalInfoBaseBean.isDaily_locate_share()) {
            // Reflects the daily_locate_share flag.
            btn_share_location_once.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_share_location_once.setText("未完成");
        } else {
            btn_share_location_once.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_share_location_once.setText("已完成");
        }
        //问问题一次
        if (!personalInfoBaseBean.isDaily_ask()) {
            // Not done keeps "去完成", the same wording as the clickable profile tasks; this button
            // opens the ask-question screen.
            btn_ask_question.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_ask_question.setText("去完成");
        } else {
            btn_ask_question.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_ask_question.setText("已完成");
        }

        //答问题一次
        if (!personalInfoBaseBean.isDaily_answer()) {
            // Reflects daily_answer; this button opens the question list.
            btn_answer_question.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_answer_question.setText("去完成");
        } else {
            btn_answer_question.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_answer_question.setText("已完成");
        }

        // 分享APP一次
        if (!personalInfoBaseBean.isDaily_share()) {
            // The daily share flag is refreshed on the next resume after a successful share, which
            // is reported in umShareListener.onResult.
            btn_share_app.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_share_app.setText("去完成");
        } else {
            btn_share_app.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_share_app.setText("已完成");
        }

        //绑定眼镜
        if (!personalInfoBaseBean.isGlasses_binding()) {
            // Reflects glasses_binding with the "未完成" wording.
            btn_binding_glasses.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_binding_glasses.setText("未完成");
        } else {
            btn_binding_glasses.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_binding_glasses.setText("已完成");
        }
        //使用眼镜功能
        if (!personalInfoBaseBean.isDaily_glasses_use()) {
            // Reflects daily_glasses_use with the "去完成" wording.
            btn_everyday_use_glasses.setBackgroundResource(R.drawable.button_background_two_orange_bottom_16dp);
            btn_everyday_use_glasses.setText("去完成");
        } else {
            btn_everyday_use_glasses.setBackgroundResource(R.drawable.button_background_gray_line_16dp2);
            btn_everyday_use_glasses.setText("已完成");
        }
    }


    /**
     * 唤出分享框
     *
     * @param view
     */
    private void showSharePop(View view) {
        // Repeated taps while the popup is open return here, so only one popup is shown at a time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Inflated with no parent because the PopupWindow, not the page, hosts this view.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_share_app, null);
        // Spans the full screen width, with height sized to the share layout.
        popupWindow = new PopupWindow(layout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives the back key. Together with a non-null background,
        // touches outside it dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The y offset is the negation of the anchor's top on screen. For example, an anchor whose
        // top is 300 px down gives an offset of -300 from the bottom edge.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Listeners are attached after showing. They refer to the popupWindow field, which still
        // points at this popup until the next one is built.
        setButtonListeners(layout);
    }

    /**
     * 设置分享框点击监听事件
     *
     * @param layout
     */
    private void setButtonListeners(LinearLayout layout) {
        // Each of the four share entries first dismisses the popup, then builds a ShareInfo from
        // the same URL, title and description. Only the target platform differs.
        TextView cancelShare = (TextView) layout.findViewById(R.id.text_cancel_share);
        LinearLayout wxFriendShare = (LinearLayout) layout.findViewById(R.id.layout_circle_share);
        LinearLayout qZoneShare = (LinearLayout) layout.findViewById(R.id.layout_zone_share);
        LinearLayout wxShare = (LinearLayout) layout.findViewById(R.id.layout_wx_share);
        LinearLayout qqShare = (LinearLayout) layout.findViewById(R.id.layout_qq_share);
        cancelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The layout_circle_share entry shares to WEIXIN_CIRCLE.
        wxFriendShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ShareInfo shareInfo = new ShareInfo(shareUrl, shareTitle, shareContent);
                standardShare(SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo);
            }
        });
        // The layout_wx_share entry shares to WEIXIN.
        wxShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ShareInfo shareInfo = new ShareInfo(shareUrl, shareTitle, shareContent);
                standardShare(SHARE_MEDIA.WEIXIN, shareInfo);
            }
        });

        // The layout_qq_share entry shares to QQ.
        qqShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ShareInfo shareinfo = new ShareInfo(shareUrl, shareTitle, shareContent);
                standardShare(SHARE_MEDIA.QQ, shareinfo);
            }
        });
        // The layout_zone_share entry shares to QZONE.
        qZoneShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ShareInfo shareInfo = new ShareInfo(shareUrl, shareTitle, shareContent);
                standardShare(SHARE_MEDIA.QZONE, shareInfo);
            }
        });
    }

    /**
     * 友盟分享框
     *
     * @param share_media 进行分享的应用
     * @param shareInfo   分享内容
     */
    public void standardShare(SHARE_MEDIA share_media, ShareInfo shareInfo) {
        // Each share is a web link card: the app logo as thumbnail, plus the URL, title and
        // description from the given ShareInfo.
        UMImage thumb = new UMImage(this, R.drawable.app_logo_100);
        String url = shareInfo.getMessageUrl();
        UMWeb web = new UMWeb(url);
        web.setTitle(shareInfo.getMessageTitle());
        web.setDescription(shareInfo.getMessageDescription());
        web.setThumb(thumb);
        // The result of the share is delivered to umShareListener, which reports a success or
        // speaks the outcome.
        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(umShareListener).share();

    }

    /**
     * 分享结果监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a successful share is reported to the server. Its uploadShareSuccess and
            // uploadShareFailuer callbacks are empty here, so the updated daily-share state
            // appears on the next resume.
            levelModel.liteKrnaviUploadShare();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // When the message says the target app is not installed, that reason is spoken first.
            // "分享失败" is spoken afterwards in every error case, so this case produces two
            // announcements.
            if (t.getMessage().contains("没有安装应用")) {
                ttsUtils.TTSSpeak("没有安装应用");
            }
            ttsUtils.TTSSpeak("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share is only announced; nothing is reported to the server.
            ttsUtils.TTSSpeak("分享取消");
        }
    };

    /**
     * The friend-list, navigation-record, profile-upload and question callbacks below have no work
     * on this screen. They exist only to satisfy the listener interfaces.
     */
    @Override
    public void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean friendTelBaseListBean) {
    }

    @Override
    public void downloadKrFriendListFailuer(String errorMessage) {
    }

    @Override
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean uploadNaviRecordBean) {
    }

    @Override
    public void uploadNavigationRecordFailuer(String errorMessage) {
    }

    @Override
    public void uploadUserAgeSuccess() {

    }

    @Override
    public void uploadUserAgeFailuer(String errorMessage) {

    }

    @Override
    public void uploadUserSexSuccess() {

    }

    @Override
    public void uploadUserSexFailuer(String errorMessage) {

    }

    @Override
    public void uploadUserSightSuccess() {

    }

    @Override
    public void uploadUserSightFailuer(String errorMessage) {

    }

    @Override
    public void uploadUserEduSuccess() {

    }

    @Override
    public void uploadUserEduFailuer(String errorMessage) {

    }

    @Override
    public void uploadUserNicknameSuccess() {

    }

    @Override
    public void uploadUserNicknameFailuer(String errorMessage) {

    }

    @Override
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean answerBaseListBean) {

    }

    @Override
    public void downloadAnswerQuestionListFailuer(String errorMessage) {

    }

    @Override
    public void uploadUserAnswerQuestionSuccess() {

    }

    @Override
    public void uploadUserAnswerQuestionFailuer(String errorMessage) {

    }

    @Override
    public void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean questionBaseListBean) {

    }

    @Override
    public void downloadAskQuestionListFailuer(String errorMessage) {

    }

    @Override
    public void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean questionBaseListBean) {

    }

    @Override
    public void downloadMyAskQuestionListFailuer(String errorMessage) {

    }

    @Override
    public void uploadUserAskQuestionSuccess() {

    }

    @Override
    public void uploadUserAskQuestionFailuer(String errorMessage) {

    }

    @Override
    public void uploadKrFriendNicknameSuccess() {

    }

    @Override
    public void uploadKrFriendNicknameFailuer(String errorMessage) {

    }

    @Override
    public void uploadShareSuccess() {

    }

    @Override
    public void uploadShareFailuer(String errorMessage) {

    }

    @Override
    public void uploadUserFriendTelSuccess() {

    }

    @Override
    public void uploadUserFriendTelFailuer(String errorMessage) {

    }

    /**
     * The user-level download callbacks are also left empty. Level figures on this screen come
     * only from downloadUserDataSuccess or from the SpUtils cache.
     */
    @Override
    public void downloadUserLevelSuccess(liteKrnaviDownloadUserLevelModel.DataBean data) {

    }

    @Override
    public void downloadUserLevelFail(String errorMessage) {

    }

    @Override
    public void downloadUserLevelError() {

    }


}
