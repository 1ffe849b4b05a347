/*
 * Shows a list of age ranges taken from LevelTabActivity.ageArr, marks the user's current age, and
 * when an entry is tapped marks it, speaks it aloud and uploads it through LevelModel. The caller
 * passes the profile bean in the intent that actionStart builds, and initView reads it back.
 * initView then binds the adapter to ageList and fills that list only if the bean arrived. The
 * list is built once and only changed in place, so every update ends with notifyDataSetChanged on
 * the same adapter.
 */
package cn.tormebex.litekrnavi.ui.person.level;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.LevelSettingItemAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanCommon.LevelBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.AnswerListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.FriendTelListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PersonalInfoBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.QuestionListBean;
import cn.tormebex.litekrnavi.model.LevelModel;
import cn.tormebex.litekrnavi.navi.route.bean.UploadNaviRecordBean;

import java.util.ArrayList;
import java.util.List;

public class LevelAgeActivity extends BaseActivity implements LevelModel.LevelModelInterface{

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LevelModel levelModel;
    private LevelSettingItemAdapter adapter;
    private PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean;
    /**
     * Puts the profile bean under the key "personalInfoBaseBean", which initView reads back with
     * getSerializableExtra, so the two keys must match.
     */
    public static void actionStart(Activity activity, PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean) {
        Intent intent = new Intent(activity, LevelAgeActivity.class);
        intent.putExtra("personalInfoBaseBean",personalInfoBaseBean);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_age);
        // Binding has to follow setContentView so the annotated views exist, and it has to precede
        // initView, which uses tvTitleName, tvRight and recyclerView.
        ButterKnife.bind(this);
        initView();
    }
    /**
     * Owned by this activity and handed to the adapter as its data, so items are added and changed
     * here rather than swapped for a new list.
     */
    private List<LevelBean> ageList = new ArrayList<>();
    private void initView() {
        // Passes this activity as the callback receiver, so LevelModel reports request results
        // through the interface methods below.
        levelModel = new LevelModel(this,this);
        personalInfoBaseBean = (PersonalInfoBean.PersonalInfoBaseBean) getIntent().getSerializableExtra("personalInfoBaseBean");

        tvTitleName.setText("年龄");
        tvRight.setVisibility(View.GONE);

        // The adapter is created here, before addAgeData runs, because addAgeData ends by calling
        // adapter.notifyDataSetChanged.
        setRecyclerView(recyclerView,ageList);
        // Without a profile bean the list stays empty and no age can be chosen.
        if(personalInfoBaseBean != null){
            addAgeData();
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * All LevelModel callbacks in this activity are empty, including the age-upload result, so a
     * successful or failed upload changes nothing on screen.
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

    @Override
    public void uploadUserAnswerQuestionSuccess() {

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

    }

    @Override
    public void downloadAnswerQuestionListFailuer(String msg) {

    }

    private void setRecyclerView(RecyclerView recyclerView, List<LevelBean> itemList){
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The item-click callback passes the tapped row's position to selectAge.
        adapter = new LevelSettingItemAdapter(this, itemList, new LevelSettingItemAdapter.ContactItemAdapterFunc() {
            @Override
            public void itemClick(int position) {
                selectAge(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }
    /**
     * Clears ageList before rebuilding it, so a second call does not add duplicate rows.
     */
    private void addAgeData() {
        ageList.clear();
        for(int i =0;i<LevelTabActivity.ageArr.length;i++){
            LevelBean levelBean = new LevelBean();
            // Only entries whose text equals the stored age string exactly are marked. For
            // example, if the age equals ageArr[2], only row 2 starts selected.
            if(personalInfoBaseBean.getAge().equals(LevelTabActivity.ageArr[i])){
                levelBean.setSelect(true);
            }else {
                levelBean.setSelect(false);
            }
            levelBean.setContent(LevelTabActivity.ageArr[i]);
            ageList.add(levelBean);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The first loop leaves only the tapped row selected. It replaces "~" in the entry with "到"
     * before the text is spoken.
     */
    private void selectAge(int position) {
        for (int i = 0; i < ageList.size(); i++) {
            LevelBean levelBean = ageList.get(i);
            if (i == position) {
                String content = levelBean.getContent().replace("~","到");
                ttsUtils.TTSSpeak("年龄"+ content+"已选中");
                levelBean.setSelect(true);
            } else {
                levelBean.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        // The second loop uploads the content of each selected row. For any tapped position inside
        // the list that is exactly one upload per tap.
        for(int i =0;i<ageList.size();i++){
            LevelBean levelBean = ageList.get(i);
            if(levelBean.isSelect()){
                levelModel.liteKrnaviUploadUserAge(levelBean.getContent());
            }
        }
    }

    /**
     * Only the back view is wired here; it closes the screen the same way onBackClick does.
     */
    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
