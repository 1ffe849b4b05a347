/*
 * Lets the user edit their nickname and upload it. The field starts with the stored nickname. On
 * confirm, a non-empty entry is queued in pendingNicknames and sent through LevelModel, which
 * reports back through this activity's LevelModelInterface callbacks. A success reply stores the
 * oldest queued nickname locally, speaks a confirmation and clears the field; a failure reply
 * drops the oldest entry and speaks an error. Only the two nickname callbacks act; the other
 * interface callbacks have empty bodies.
 */
package cn.tormebex.litekrnavi.ui.person.level;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayDeque;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.AnswerListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.FriendTelListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PersonalInfoBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.QuestionListBean;
import cn.tormebex.litekrnavi.model.LevelModel;
import cn.tormebex.litekrnavi.navi.route.bean.UploadNaviRecordBean;
import cn.tormebex.litekrnavi.utils.SpUtils;

/**
 * 设置昵称界面
 */
public class LevelNicknameActivity extends BaseActivity implements LevelModel.LevelModelInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.et_nickname)
    EditText et_nickname;

    /**
     * Built in initView from this activity; its results come back through the LevelModelInterface
     * methods below.
     */
    private LevelModel levelModel;

    /**
     * Nicknames sent and still awaiting a reply, oldest first.
     */
    private final ArrayDeque<String> pendingNicknames = new ArrayDeque<>();

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, LevelNicknameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_nickname);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        levelModel = new LevelModel(this, this);

        tvTitleName.setText("设置昵称");
        tvRight.setVisibility(View.GONE);

        // Prefills the field with the locally stored nickname, so the user edits it rather than
        // retyping it.
        et_nickname.setText(SpUtils.getUserNickname());
        et_nickname.requestFocus();
    }


    @OnClick({R.id.tv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sure:
                String str_nickname = et_nickname.getText().toString();

                // TextUtils.isEmpty rejects only null and the empty string, so a nickname made of
                // spaces is still sent to the server.
                if(TextUtils.isEmpty(str_nickname)) {
                    ttsUtils.TTSSpeak("请输入昵称");
                } else {
                    // The nickname is queued before the request is sent, and replies are matched
                    // to sends purely by order, so the model must answer in request order. For
                    // example, sending "A" then "B" and getting success then failure stores "A"
                    // and drops "B".
                    pendingNicknames.add(str_nickname);
                    levelModel.liteKrnaviUploadUserNickname(str_nickname);
                }
                break;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void uploadUserNicknameSuccess() {
        ttsUtils.TTSSpeak("昵称修改成功");
        // Stores the string that was sent for this reply, then empties the field.
        SpUtils.putUserNickname(pendingNicknames.poll());
        // With the field cleared, a second confirm without new input gets the empty-input prompt
        // instead of resending.
        et_nickname.setText("");
    }

    @Override
    public void uploadUserNicknameFailuer(String errStr) {
        // Drops the oldest pending nickname so the next reply lines up with the next send; the
        // failure text errStr is not shown.
        pendingNicknames.poll();
        ttsUtils.TTSSpeak("昵称修改失败");
    }

    @Override
    public void uploadUserAskQuestionSuccess() {

    }

    @Override
    public void uploadUserAskQuestionFailuer(String errStr) {

    }

    @Override
    public void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean bean) {

    }

    @Override
    public void downloadAskQuestionListFailuer(String errStr) {

    }

    @Override
    public void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean bean) {

    }

    @Override
    public void downloadMyAskQuestionListFailuer(String errStr) {

    }

    @Override
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean bean) {

    }

    @Override
    public void downloadAnswerQuestionListFailuer(String errStr) {

    }

    @Override
    public void uploadUserAnswerQuestionSuccess() {

    }

    @Override
    public void uploadUserAnswerQuestionFailuer(String errStr) {

    }

    @Override
    public void uploadUserSexSuccess() {

    }

    @Override
    public void uploadUserSexFailuer(String errStr) {

    }

    @Override
    public void uploadUserAgeSuccess() {

    }

    @Override
    public void uploadUserAgeFailuer(String errStr) {

    }

    @Override
    public void uploadUserEduSuccess() {

    }

    @Override
    public void uploadUserEduFailuer(String errStr) {

    }

    @Override
    public void uploadUserSightSuccess() {

    }

    @Override
    public void uploadUserSightFailuer(String errStr) {

    }

    @Override
    public void uploadKrFriendNicknameSuccess() {

    }

    @Override
    public void uploadKrFriendNicknameFailuer(String errStr) {

    }

    @Override
    public void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean bean) {

    }

    @Override
    public void downloadUserDataFailuer(String errStr) {

    }

    @Override
    public void uploadUserFriendTelSuccess() {

    }

    @Override
    public void uploadUserFriendTelFailuer(String errStr) {

    }

    @Override
    public void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean bean) {

    }

    @Override
    public void downloadKrFriendListFailuer(String errStr) {

    }

    @Override
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean data) {

    }

    @Override
    public void uploadNavigationRecordFailuer(String errStr) {

    }

    @Override
    public void uploadShareSuccess() {

    }

    @Override
    public void uploadShareFailuer(String errStr) {
    }
}
