/*
 * Shows the vision-status options from LevelTabActivity.sightArr as a one-choice list and marks
 * the option that matches the profile's vision_status. A tap moves the mark, speaks the choice
 * through ttsUtils and sends it through LevelModel. The caller passes the profile with actionStart
 * as a Serializable extra. onCreate binds the views, then initView reads that extra, builds the
 * adapter and only then fills sightList, because filling calls the adapter. The
 * LevelModelInterface callbacks have empty bodies here, so the list keeps the tapped mark whatever
 * the upload returns.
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

/**
 * 视力设置
 */

public class LevelSightActivity extends BaseActivity implements LevelModel.LevelModelInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Profile read from the launching Intent. It is null when the extra is absent, and then the
     * list stays empty.
     */
    private PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean;

    private LevelModel levelModel;
    private LevelSettingItemAdapter adapter;

    /**
     * Rows behind the list, one per sightArr entry. After selectSight with an index in range,
     * exactly one row is marked.
     */
    private List<LevelBean> sightList = new ArrayList<>();

    /**
     * The extra key must match the key read in initView, and the bean travels as a Serializable.
     */
    public static void actionStart(Activity context, PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean) {
        Intent intent = new Intent(context, LevelSightActivity.class);
        intent.putExtra("personalInfoBaseBean", personalInfoBaseBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_title_name, tv_right, recyclerView and tv_back, or binding
        // stops with an error.
        setContentView(R.layout.activity_level_age);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        levelModel = new LevelModel(this, this);

        personalInfoBaseBean = (PersonalInfoBean.PersonalInfoBaseBean) getIntent().getSerializableExtra("personalInfoBaseBean");

        tvTitleName.setText("视力情况");
        tvRight.setVisibility(View.GONE);

        // The adapter is created here, before addSightData, because addSightData calls
        // adapter.notifyDataSetChanged. sightList is handed over while still empty and is filled
        // later in place.
        setRecyclerView(recyclerView, sightList);

        if (personalInfoBaseBean != null) {
            addSightData();
        }
    }

    /**
     * 初始化列表
     */
    private void setRecyclerView(RecyclerView mRecyclerView, List<LevelBean> arrayList) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Row taps come back as a position and are handled by selectSight.
        adapter = new LevelSettingItemAdapter(this, arrayList, new LevelSettingItemAdapter.ContactItemAdapterFunc() {
            @Override
            public void itemClick(int clickIndex) {
                selectSight(clickIndex);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds the rows and marks the one whose text equals the profile's vision_status. With
     * three options and a status equal to the second, the rows come out unselected, selected,
     * unselected. A status that matches none leaves every row unselected.
     */
    private void addSightData() {
        // Clearing first stops a repeated call from appending a second set of rows.
        sightList.clear();
        for (int i = 0; i < LevelTabActivity.sightArr.length; i++) {
            LevelBean levelBean = new LevelBean();
            String sexStr = personalInfoBaseBean.getVision_status();
            if (sexStr.equals(LevelTabActivity.sightArr[i])) {
                levelBean.setSelect(true);
            } else {
                levelBean.setSelect(false);
            }
            levelBean.setContent(LevelTabActivity.sightArr[i]);
            sightList.add(levelBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks only the row at clickIndex, speaks its text and refreshes the list, then uploads the
     * content of each marked row. Tapping row 1 of three gives false, true, false and one upload
     * of row 1's text. An index outside the list unmarks every row and uploads nothing.
     */
    private void selectSight(int clickIndex) {
        for (int i = 0; i < sightList.size(); i++) {
            LevelBean levelBean = sightList.get(i);
            if (i == clickIndex) {
                levelBean.setSelect(true);
                ttsUtils.TTSSpeak("视力情况" + levelBean.getContent() + "已选中");
            } else {
                levelBean.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        // This second pass runs after the marks are set, so the upload sends the row just chosen.
        for (int i = 0; i < sightList.size(); i++) {
            LevelBean levelBean = sightList.get(i);
            if (levelBean.isSelect()) {
                levelModel.liteKrnaviUploadUserVisionStatus(levelBean.getContent());
            }
        }
    }

    /**
     * tv_back reaches this method through the binding class's debounced listener. The switch
     * handles only that id.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Has the same effect as a tap on tv_back.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void uploadUserNicknameSuccess() {}

    @Override
    public void uploadUserNicknameFailuer(String errorMsg) {}

    @Override
    public void uploadUserSexSuccess() {}

    @Override
    public void uploadUserSexFailuer(String errorMsg) {}

    @Override
    public void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean) {
    }

    /**
     * The result of the sight upload is not acted on, so the mark set in selectSight stays either
     * way.
     */
    @Override
    public void uploadUserSightSuccess() {

    }

    @Override
    public void uploadUserSightFailuer(String errorMsg) {

    }

    @Override
    public void uploadUserEduSuccess() {

    }

    @Override
    public void uploadUserEduFailuer(String errorMsg) {

    }

    @Override
    public void downloadUserDataFailuer(String errorMsg) {}

    @Override
    public void uploadKrFriendNicknameSuccess() {}

    @Override
    public void uploadKrFriendNicknameFailuer(String errorMsg) {}

    @Override
    public void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean friendTelBaseListBean) {}

    @Override
    public void downloadKrFriendListFailuer(String errorMsg) {}

    @Override
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean uploadNaviRecordBean) {

    }

    @Override
    public void uploadNavigationRecordFailuer(String errorMsg) {

    }

    @Override
    public void uploadShareSuccess() {

    }

    @Override
    public void uploadShareFailuer(String errorMsg) {

    }

    @Override
    public void uploadUserAgeSuccess() {

    }

    @Override
    public void uploadUserAgeFailuer(String errorMsg) {

    }

    @Override
    public void uploadUserFriendTelSuccess() {

    }

    @Override
    public void uploadUserFriendTelFailuer(String errorMsg) {

    }

    @Override
    public void uploadUserAskQuestionSuccess() {

    }

    @Override
    public void uploadUserAskQuestionFailuer(String errorMsg) {

    }

    @Override
    public void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean questionBaseListBean) {

    }

    @Override
    public void downloadAskQuestionListFailuer(String errorMsg) {

    }

    @Override
    public void uploadUserAnswerQuestionSuccess() {

    }

    @Override
    public void uploadUserAnswerQuestionFailuer(String errorMsg) {

    }

    @Override
    public void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean myQuestionBaseListBean) {

    }

    @Override
    public void downloadMyAskQuestionListFailuer(String errorMsg) {

    }

    @Override
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean answerBaseListBean) {

    }

    @Override
    public void downloadAnswerQuestionListFailuer(String errorMsg) {

    }
}
