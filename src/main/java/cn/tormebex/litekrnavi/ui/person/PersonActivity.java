/*
 * Shows the user's profile page: a menu list, level and coin figures, nickname and app version,
 * and routes taps to other screens. onCreate binds views, builds a LevelModel with this activity
 * as its callback target, fills the list and reports the page visit. Every onResume then switches
 * between the logged-in and logged-out panels and asks LevelModel for the user's data; the success
 * callback fills the level, coin and nickname views, and the failure callback fills them from
 * values an earlier success cached in SpUtils. For two menu rows with no stored user, login opens
 * with a request code, and onActivityResult turns the returned code into the intended screen.
 * Nickname edits go from a dialog to LevelModel to the upload callbacks, with the pending name
 * kept in newNickname.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.MyPersonItemAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.AnswerListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.FriendTelListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PersonalInfoBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.QuestionListBean;
import cn.tormebex.litekrnavi.model.LevelModel;
import cn.tormebex.litekrnavi.model.UploadPageModel;
import cn.tormebex.litekrnavi.navi.baidu.BaiduMapActivity;
import cn.tormebex.litekrnavi.navi.map.MapActivity;
import cn.tormebex.litekrnavi.navi.route.bean.UploadNaviRecordBean;
import cn.tormebex.litekrnavi.ui.glasses.GlassSetMainActivity;
import cn.tormebex.litekrnavi.ui.glasses.constans.Constants;
import cn.tormebex.litekrnavi.ui.login.LoginActivity;
import cn.tormebex.litekrnavi.ui.person.act.LimitTimeActivity;
import cn.tormebex.litekrnavi.ui.person.level.LevelTabActivity;
import cn.tormebex.litekrnavi.ui.person.order.OrderQueryListActivity;
import cn.tormebex.litekrnavi.ui.person.version.VersionTabActivity;
import cn.tormebex.litekrnavi.ui.settings.SetNaviParamActivity;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.UpdateNicknameDialog;

/**
 * Acts as the click handler for the adapter's rows and as the receiver of every LevelModel result;
 * only the nickname-upload and user-data callbacks do any work here.
 */
public class PersonActivity extends BaseActivity implements MyPersonItemAdapter.MyOrderAdapterFunc, LevelModel.LevelModelInterface {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    /**
     * Exactly one of this panel and rl_not_login is visible, chosen in onResume by whether a user
     * name is stored.
     */
    @BindView(R.id.rl_has_login)
    LinearLayout rl_has_login;
    @BindView(R.id.rl_not_login)
    LinearLayout rl_not_login;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.layout_level)
    LinearLayout layout_level;
    @BindView(R.id.layout_gold)
    LinearLayout layout_gold;


    private Context mContext;
    private MyPersonItemAdapter adapter;
    /**
     * Row labels for the menu; the index into this array is the position itemClick receives, so
     * reordering it changes which screen each row opens (0 achievements, 1 navigation settings, 2
     * device settings, 3 about).
     */
    private String[] mList = new String[]{"我的成就", "导航设置", "设备设置", "关于"};

    private LevelModel levelModel;
    /**
     * Holds the name typed in the dialog until the upload succeeds, when uploadUserNicknameSuccess
     * saves and shows it.
     */
    private String newNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_tab);
        ButterKnife.bind(this);
        mContext = this;
        // The model reports back through this activity's LevelModelInterface methods, and it must
        // exist before onResume calls liteKrnaviDownloadUserData.
        levelModel = new LevelModel(this, this);
        initView();

        // Reports a visit to this page under the label for the mine page.
        new UploadPageModel(this).liteKrnaviUploadAppPageUse("我的页面");
    }

    private void initView() {
        tvTitleName.setText(R.string.mine_model);
        tvBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        adapter = new MyPersonItemAdapter(mContext, mList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The spoken description replaces each dot with the word for point, so version name 1.2.3
        // is read as V1点2点3 while the visible text stays V1.2.3.
        tvVersion.setContentDescription("V" + MyUtils.getAppVersionName().replace(".", "点"));
        tvVersion.setText("V" + MyUtils.getAppVersionName());

    }


    @Override
    public void itemClick(int position) {
        // Read once per tap; for the achievements row a non-empty nickname counts as being logged
        // in.
        final String userNickname = SpUtils.getUserNickname();
        switch (position) {
            case 0:

                if (!TextUtils.isEmpty(userNickname)) {
                    LevelTabActivity.actionStart(mContext);
                } else {
                    // With no nickname, login opens with the achievements code so that
                    // onActivityResult can open LevelTabActivity afterwards, and a voice prompt
                    // asks the user to log in or register.
                    skipToLogin(Constants.LOGIN_MY_ACHIEVE_CODE);
                    ttsUtils.TTSSpeak("请登录注册");
                }

                break;
            case 1:
                SetNaviParamActivity.actionStart(mContext);
                break;
            case 2:
                // The device row checks the stored user name instead of the nickname; null or
                // empty sends the user to login.
                String userName = SpUtils.getUserName();
                if (userName != null && userName.length() > 0) {
                    GlassSetMainActivity.actionStart(mContext);
                } else {
                    // Opens login with request code 1003; the follow-up happens in onActivityResult.
                    skipToLogin(Constants.LOGIN_MY_DEVICE_CODE);
                }
                break;
            case 3:
                VersionTabActivity.actionStart(mContext);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the superclass has handled the result, the result code, not the request code,
        // picks the screen to open: achievements, device settings, orders or the limited-time
        // offer. Any other code leaves this page as it is.
        super.onActivityResult(requestCode, resultCode, data);

        //1002代表跳转到我的成就
        if (resultCode == Constants.LOGIN_MY_ACHIEVE_CODE) {
            LevelTabActivity.actionStart(mContext);

            //1003代表跳转到设备设置
        } else if (resultCode == Constants.LOGIN_MY_DEVICE_CODE) {
            // Device settings opens for a result with request code 2; when it returns, this same
            // method matches its result code against the same constants.
            startActivityForResult(new Intent(mContext, GlassSetMainActivity.class), 2);

            //1004代表跳转到我的订单
        } else if (resultCode == Constants.LOGIN_MY_ORDER_CODE) {
            OrderQueryListActivity.actionStart(mContext);

            //限时特惠
        } else if (resultCode == Constants.LOGIN_LIMIT_TIME_CODE) {
            LimitTimeActivity.actionStart(this);

        }
    }

    /**
     * onActivityResult acts only when the returned result code equals one of the login constants.
     */
    private void skipToLogin(int requestCode) {
        LoginActivity.actionStart(this, requestCode);
    }

    /**
     * The generated PersonActivity_ViewBinding wires each listed view to call this method; it
     * passes the clicked view, and the switch uses its id.
     */
    @OnClick({R.id.tv_back, R.id.rl_not_login, R.id.rl_version, R.id.tv_userName, R.id.layout_level, R.id.layout_gold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:          //返回按钮
                {
                    backToMap();
                }
                break;

            case R.id.rl_not_login:    //未登录，点击登录
                // Returning here runs onResume, which switches to the logged-in panel once a user
                // name has been stored.
                LoginActivity.actionStart(mContext);
                break;

            case R.id.rl_version:       //查看版本更新
                VersionTabActivity.actionStart(mContext);
                break;

            case R.id.tv_userName:      //修改昵称
                updateNickname();
                break;

            case R.id.layout_level:     //等级
                skipToLevelInfo(layout_level);
                break;

            case R.id.layout_gold:      //K币
                skipToLevelInfo(layout_gold);
                break;
        }
    }

    /**
     * Opens the map screen that matches the stored map_type and uses MapActivity when the value is
     * missing or equals the default string. CLEAR_TOP removes any activities above an existing
     * instance of that map screen, and finish closes this page as well.
     */
    private void backToMap() {
        Intent intent;
        String map_type = SpUtils.getString("map_type", "高德地图");
        if (map_type.equals("高德地图")) {
            intent = new Intent(mContext, MapActivity.class);
        } else {
            intent = new Intent(mContext, BaiduMapActivity.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //修改昵称
    private void updateNickname() {
        // Not cancelable, so the back key and outside taps do not close it; an empty entry keeps
        // it open and a voice prompt asks for a nickname.
        final UpdateNicknameDialog dialog = new UpdateNicknameDialog(this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new UpdateNicknameDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String content) {
                if (TextUtils.isEmpty(content)) {
                    ttsUtils.TTSSpeak("请输入昵称");
                } else {
                    dialog.dismiss();
                    newNickname = content;
                    // The result arrives in uploadUserNicknameSuccess or
                    // uploadUserNicknameFailuer.
                    levelModel.liteKrnaviUploadUserNickname(content);
                }
            }
        });
        dialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Login state is checked again on every return to this page, so a login completed on
        // another screen shows without recreating the activity.
        if (!TextUtils.isEmpty(SpUtils.getUserName())) {
            rl_has_login.setVisibility(View.VISIBLE);
            rl_not_login.setVisibility(View.GONE);
        } else {
            rl_has_login.setVisibility(View.GONE);
            rl_not_login.setVisibility(View.VISIBLE);
        }

        //获取用户的个人数据
        levelModel.liteKrnaviDownloadUserData();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Shares backToMap with the toolbar back button.
     */
    @Override
    public void onBackClick() {
        backToMap();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 数据回调
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void uploadUserNicknameSuccess() {
        // Only on success is the new name written to preferences and shown, so after a failed
        // upload the old name stays on screen.
        ttsUtils.TTSSpeak("昵称修改成功");
        SpUtils.putUserNickname(newNickname);
        tvUserName.setText(newNickname);
    }

    @Override
    public void uploadUserNicknameFailuer(String error) {
        ttsUtils.TTSSpeak("昵称修改失败");
    }

    /**
     * This callback and the other question, profile, share, friend and record callbacks below have
     * empty bodies, so those LevelModel results change nothing on this page.
     */
    @Override
    public void uploadUserAskQuestionSuccess() {

    }

    @Override
    public void uploadUserAskQuestionFailuer(String error) {

    }

    @Override
    public void uploadUserAnswerQuestionSuccess() {

    }

    @Override
    public void uploadUserAnswerQuestionFailuer(String error) {

    }

    @Override
    public void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean beanList) {

    }

    @Override
    public void downloadAskQuestionListFailuer(String error) {

    }

    @Override
    public void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean beanList) {

    }

    @Override
    public void downloadMyAskQuestionListFailuer(String error) {

    }

    @Override
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean beanList) {

    }

    @Override
    public void downloadAnswerQuestionListFailuer(String error) {

    }

    @Override
    public void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean bean) {

        // With level 5 and gold 120 this shows Lv.5 and 120K币, and the tiles get the spoken
        // descriptions 5级 and 120K币.
        tv_level.setText("Lv." + bean.getLevel());
        tv_coin.setText(bean.getGold() + "K币");

        tvUserName.setText(bean.getNickname());
        tvUserName.setContentDescription(bean.getNickname() + "双击可修改昵称");
        // The nickname and both figures are cached in SpUtils so that downloadUserDataFailuer can
        // show them later; itemClick also reads the cached nickname as its login check for the
        // achievements row.
        SpUtils.putUserNickname(bean.getNickname());

        layout_level.setContentDescription(bean.getLevel() + "级");
        layout_gold.setContentDescription(bean.getGold() + "K币");

        SpUtils.putInt("p_level", bean.getLevel());
        SpUtils.putInt("p_gold", bean.getGold());
    }

    @Override
    public void downloadUserDataFailuer(String error) {
        // Falls back to the values cached by the last successful download; if none has succeeded,
        // both read 0, which shows Lv.0 and 0K币.
        int p_level = SpUtils.getInt("p_level", 0);
        int p_gold = SpUtils.getInt("p_gold", 0);
        String userNickname = SpUtils.getUserNickname();

        tv_level.setText("Lv." + p_level);
        tv_coin.setText(p_gold + "K币");

        tvUserName.setText(userNickname);
        tvUserName.setContentDescription(userNickname + "双击可修改昵称");

        layout_level.setContentDescription(p_level + "级");
        layout_gold.setContentDescription(p_gold + "K币");

    }

    @Override
    public void uploadUserAgeSuccess() {
    }

    @Override
    public void uploadUserAgeFailuer(String error) {
    }

    @Override
    public void uploadUserSexSuccess() {

    }

    @Override
    public void uploadUserSexFailuer(String error) {

    }

    @Override
    public void uploadUserSightSuccess() {

    }

    @Override
    public void uploadUserSightFailuer(String error) {

    }

    @Override
    public void uploadUserEduSuccess() {

    }

    @Override
    public void uploadUserEduFailuer(String error) {

    }

    @Override
    public void uploadShareSuccess() {

    }

    @Override
    public void uploadShareFailuer(String error) {

    }

    @Override
    public void uploadUserFriendTelSuccess() {

    }

    @Override
    public void uploadUserFriendTelFailuer(String error) {

    }

    @Override
    public void uploadKrFriendNicknameSuccess() {

    }

    @Override
    public void uploadKrFriendNicknameFailuer(String error) {

    }

    @Override
    public void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean beanList) {

    }

    @Override
    public void downloadKrFriendListFailuer(String error) {

    }

    @Override
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean bean) {

    }

    @Override
    public void uploadNavigationRecordFailuer(String error) {

    }


    /**
     * 等级成就跳转
     */
    public void skipToLevelInfo(View view) {
        // Opens the achievements screen whichever tile is passed in, so the level and coin tiles
        // lead to the same place.
        LevelTabActivity.actionStart(mContext);
    }


}
