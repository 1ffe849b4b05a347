/*
 * Screen where the user types a question and submits it through LevelModel, with spoken feedback
 * through the inherited ttsUtils. onCreate binds the views, creates the model with this activity
 * as its callback listener, and focuses the input. A tap on the confirm view checks the text and
 * starts the ask-question upload. The model reports back through the LevelModelInterface
 * callbacks. Only uploadUserAskQuestionSuccess does anything here: it speaks a confirmation and
 * clears the field.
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

public class LevelAskQuestionActivity extends BaseActivity implements LevelModel.LevelModelInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.et_question)
    EditText et_question;

    private LevelModel levelModel;

    /**
     * Starts the screen with no extras, using the caller's Activity as the Intent context.
     */
    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, LevelAskQuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_ask_question);
        // Must follow setContentView so the lookups find this layout's views; until it runs, every
        // @BindView field is null.
        ButterKnife.bind(this);
        // Passing this activity as the listener is what routes the model's results into the
        // interface methods below.
        levelModel = new LevelModel(this, LevelAskQuestionActivity.this);

        initView();
    }

    private void initView() {
        tvTitleName.setText("我要提问");
        tvRight.setVisibility(View.GONE);

        // Focuses the input on open so the user can start typing without tapping the field.
        et_question.requestFocus();
    }

    /**
     * The generated ViewBinding wires both ids to this method through a debouncing listener, so
     * very fast repeat taps are dropped.
     */
    @OnClick({R.id.tv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sure:
                String question = et_question.getText().toString();
                // TextUtils.isEmpty is true for an empty string. Text made only of spaces is not
                // empty, so it reaches the length check.
                if (TextUtils.isEmpty(question)) {
                    ttsUtils.TTSSpeak("请输入您的问题");
                } else if (question.length() < 5) {
                    ttsUtils.TTSSpeak("问题不可少于5个字");
                } else {
                    // The text is cleared only in uploadUserAskQuestionSuccess, so the question
                    // stays in the field until that callback runs.
                    levelModel.liteKrnaviUploadUserAskQuestion(question);
                }
                break;
        }
    }


    /**
     * Closes the screen, the same as the on-screen back view.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * This and the following empty callbacks serve other requests of the shared LevelModel
     * interface. This screen starts none of them, so they have no body.
     */
    @Override
    public void uploadUserNicknameSuccess() {

    }

    @Override
    public void uploadUserNicknameFailuer(String msg) {

    }

    @Override
    public void uploadUserSexSuccess() {

    }

    @Override
    public void uploadUserSexFailuer(String msg) {

    }

    @Override
    public void uploadUserAgeSuccess() {

    }

    @Override
    public void uploadUserAgeFailuer(String msg) {

    }

    @Override
    public void uploadUserEduSuccess() {

    }

    @Override
    public void uploadUserEduFailuer(String msg) {

    }

    @Override
    public void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean) {

    }

    @Override
    public void downloadUserDataFailuer(String msg) {

    }

    @Override
    public void uploadUserSightSuccess() {

    }

    @Override
    public void uploadUserSightFailuer(String msg) {

    }

    @Override
    public void uploadKrFriendNicknameSuccess() {

    }

    @Override
    public void uploadKrFriendNicknameFailuer(String msg) {

    }

    @Override
    public void uploadUserFriendTelSuccess() {

    }

    @Override
    public void uploadUserFriendTelFailuer(String msg) {

    }

    @Override
    public void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean friendTelBaseListBean) {

    }

    @Override
    public void downloadKrFriendListFailuer(String msg) {

    }

    @Override
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean answerBaseListBean) {

    }

    @Override
    public void downloadAnswerQuestionListFailuer(String msg) {

    }

    @Override
    public void uploadShareSuccess() {

    }

    @Override
    public void uploadShareFailuer(String msg) {

    }

    @Override
    public void uploadUserAnswerQuestionSuccess() {

    }

    @Override
    public void uploadUserAnswerQuestionFailuer(String msg) {

    }

    /**
     * Clearing the field after success lets the user type a new question instead of re-sending the
     * one just submitted.
     */
    @Override
    public void uploadUserAskQuestionSuccess() {
        ttsUtils.TTSSpeak("问题已提交");
        et_question.setText("");
    }

    /**
     * Nothing is spoken on failure, and the typed text is kept, so pressing confirm again
     * resubmits it.
     */
    @Override
    public void uploadUserAskQuestionFailuer(String msg) {

    }

    @Override
    public void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean questionBaseListBean) {

    }

    @Override
    public void downloadAskQuestionListFailuer(String msg) {

    }

    @Override
    public void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean questionBaseListBean) {

    }

    @Override
    public void downloadMyAskQuestionListFailuer(String msg) {

    }

    @Override
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean uploadNaviRecordBean) {

    }

    @Override
    public void uploadNavigationRecordFailuer(String msg) {

    }
}
