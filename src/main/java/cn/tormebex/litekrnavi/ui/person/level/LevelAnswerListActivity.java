/*
 * Shows one question together with its answers and lets the user post a new answer. actionStart
 * passes the question bean in the intent, and initView reads it back, binds the adapter to
 * answerList and asks LevelModel for the answers to that question's id.
 * downloadAnswerQuestionListSuccess rebuilds the question header and then either fills the list or
 * shows the no-answer text. A successful answer upload clears the input field and downloads the
 * list again. All other LevelModel callbacks are empty.
 */
package cn.tormebex.litekrnavi.ui.person.level;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.LevelAnswerAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.AnswerListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.FriendTelListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PersonalInfoBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.QuestionListBean;
import cn.tormebex.litekrnavi.model.LevelModel;
import cn.tormebex.litekrnavi.navi.route.bean.UploadNaviRecordBean;
import cn.tormebex.litekrnavi.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class LevelAnswerListActivity extends BaseActivity implements LevelModel.LevelModelInterface{

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.text_question)
    TextView text_question;
    @BindView(R.id.edit_answer)
    EditText edit_answer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_no_answer)
    TextView text_no_answer;

    /**
     * Shared with the adapter as its data, so new answers are copied into this same list instance.
     */
    private List<AnswerListBean.AnswerBaseBean> answerList = new ArrayList<>();
    private LevelModel levelModel;
    private QuestionListBean.QuestionBaseBean questionListBean;
    private LevelAnswerAdapter adapter;
    /**
     * Neither paging value changes anywhere in this class, so every request asks for page 0 with a
     * page size of 100.
     */
    private int page_size = 100;
    private int page_index = 0;

    public static void actionStart(Activity activity, QuestionListBean.QuestionBaseBean questionListBean) {
        Intent intent = new Intent(activity, LevelAnswerListActivity.class);
        intent.putExtra("questionBean",questionListBean);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_answer_list);
        ButterKnife.bind(this);
        // The model must exist before initView, because initView immediately sends the download
        // request.
        levelModel = new LevelModel(this,this);
        initView();
    }

    private void initView() {
        tvTitleName.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        // The key "questionBean" must match the one actionStart uses. The question id read from
        // this bean is used for every download and upload.
        questionListBean = (QuestionListBean.QuestionBaseBean) getIntent().getSerializableExtra("questionBean");

        // The adapter is created before the download starts, so the success callback always has an
        // adapter to notify.
        setRecyclerView(recyclerView,answerList);

        levelModel.liteKrnaviDownloadAnswerQuestionList(questionListBean.getQuestion_id(),page_size,page_index);
    }

    private void setRecyclerView(RecyclerView recyclerView, List<AnswerListBean.AnswerBaseBean> userList){
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turning off nested scrolling keeps this list from scrolling on its own inside an
        // enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new LevelAnswerAdapter(this, userList);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onBackClick() {
        finish();
    }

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
    public void uploadUserSightSuccess() {

    }

    @Override
    public void uploadUserSightFailuer(String msg) {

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
    public void uploadUserAskQuestionSuccess() {

    }

    @Override
    public void uploadUserAskQuestionFailuer(String msg) {

    }

    /**
     * After a posted answer, the screen speaks a confirmation, empties the input and reloads the
     * same page so the new answer appears.
     */
    @Override
    public void uploadUserAnswerQuestionSuccess() {
        ttsUtils.TTSSpeak("回答已提交");
        edit_answer.setText("");
        levelModel.liteKrnaviDownloadAnswerQuestionList(questionListBean.getQuestion_id(),page_size,page_index);
    }

    @Override
    public void uploadUserAnswerQuestionFailuer(String msg) {

    }

    @Override
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean uploadNaviRecordBean) {

    }

    @Override
    public void uploadNavigationRecordFailuer(String msg) {

    }

    @Override
    public void uploadUserFriendTelSuccess() {

    }

    @Override
    public void uploadUserFriendTelFailuer(String msg) {

    }

    @Override
    public void uploadKrFriendNicknameSuccess() {

    }

    @Override
    public void uploadKrFriendNicknameFailuer(String msg) {

    }

    @Override
    public void uploadShareSuccess() {

    }

    @Override
    public void uploadShareFailuer(String msg) {

    }

    @Override
    public void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean) {

    }

    @Override
    public void downloadUserDataFailuer(String msg) {

    }

    @Override
    public void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean friendTelBaseListBean) {

    }

    @Override
    public void downloadKrFriendListFailuer(String msg) {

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
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean answerBaseListBean) {
        // This local list shadows the field of the same name; the field is reached through
        // this.answerList.
        List<AnswerListBean.AnswerBaseBean> answerList = answerBaseListBean.getAnswer_list();

        // The question header is refreshed from every response, even one with no answers.
        getQuestionData(answerBaseListBean);
        if(answerList.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            text_no_answer.setVisibility(View.GONE);
            // Clearing and refilling the existing list keeps the adapter pointed at the same
            // instance.
            this.answerList.clear();
            this.answerList.addAll(answerList);
            adapter.notifyDataSetChanged();
        }else {
            recyclerView.setVisibility(View.GONE);
            text_no_answer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void downloadAnswerQuestionListFailuer(String msg) {

    }

    @OnClick({R.id.tv_back,  R.id.btn_send, R.id.text_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.btn_send:
                sendAnswer();
                break;

            // Cancel only empties the input; no request is sent.
            case R.id.text_cancel:
                edit_answer.setText("");
                break;
        }
    }

    /**
     * Builds the header as the asker's nickname plus "提问:", four spaces and the question text,
     * then colours only the prefix grey. For example, with the nickname "ab" the prefix "ab提问:"
     * has 5 characters, so the span covers characters 0 to 4.
     */
    private void getQuestionData(AnswerListBean.AnswerBaseListBean answerBaseListBean) {
        String question = answerBaseListBean.getQuestion_nickname() + "提问:";
        int start =0;
        int end = question.length();

        SpannableString spannableString = new SpannableString(question +"    " +answerBaseListBean.getQuestion_content());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the span is not
        // coloured.
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text_question.setText(spannableString);
    }

    /**
     * Empty input only triggers a spoken prompt. Any other text, including text made only of
     * spaces, is uploaded with the question id, and the result returns through
     * uploadUserAnswerQuestionSuccess.
     */
    private void sendAnswer() {
        String answer = edit_answer.getText().toString();
        if(TextUtils.isEmpty(answer)){
            ttsUtils.TTSSpeak("请输入您的回答");
        }else {
            levelModel.liteKrnaviUploadUserAnswerQuestion(questionListBean.getQuestion_id(),answer);
        }
    }
}
