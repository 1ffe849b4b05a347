/*
 * Lets the user pick their sex from a short list and uploads the choice. The starting value comes
 * from a PersonalInfoBaseBean passed in the launching Intent. The options are built from
 * LevelTabActivity.sexArr, and the current one is marked from the bean's sex code: 1 marks the
 * first option, 2 the second. A tap in the adapter selects that row alone and speaks a
 * confirmation. The tap then uploads code 1 or 2 through LevelModel. Every LevelModelInterface
 * callback here has an empty body, so the local selection stays as chosen whatever the upload
 * returns.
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

public class LevelSexActivity extends BaseActivity implements LevelModel.LevelModelInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built in initView with this activity, which implements LevelModelInterface.
     */
    private LevelModel levelModel;
    private PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean;
    private LevelSettingItemAdapter adapter;
    /**
     * Shared with the adapter. Index 0 maps to sex code 1 and index 1 to sex code 2, in both
     * addSexData and selectSex.
     */
    private List<LevelBean> sexList = new ArrayList<LevelBean>();

    /**
     * The bean is sent as a Serializable extra under the key "personalInfoBaseBean". initView
     * reads it back with the same key.
     */
    public static void actionStart(Activity context, PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean) {
        Intent intent = new Intent(context, LevelSexActivity.class);
        intent.putExtra("personalInfoBaseBean", personalInfoBaseBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_age);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        levelModel = new LevelModel(this, this);

        Intent intent = getIntent();
        // This is null when the extra is missing.
        personalInfoBaseBean = (PersonalInfoBean.PersonalInfoBaseBean) intent.getSerializableExtra("personalInfoBaseBean");
        tvTitleName.setText("性别");
        tvRight.setVisibility(View.GONE);
        // The adapter must exist before addSexData, which notifies it.
        setRecyclerView(recyclerView, sexList);

        // Without the bean no options are built, and the list stays empty.
        if (personalInfoBaseBean != null) {
            addSexData();
        }
    }

    private void setRecyclerView(RecyclerView recyclerView, List<LevelBean> list) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new LevelSettingItemAdapter(this, list, new LevelSettingItemAdapter.ContactItemAdapterFunc() {
            @Override
            public void itemClick(int position) {
                selectSex(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the list and rebuilds it, so calling it again does not duplicate rows. For example,
     * getSex()==2 marks sexList.get(1). Any other code leaves every row unselected, and codes 1
     * and 2 need sexArr to have at least that many entries.
     */
    private void addSexData() {
        sexList.clear();
        for (int i = 0; i < LevelTabActivity.sexArr.length; i++) {
            LevelBean bean = new LevelBean();
            bean.setSelect(false);
            bean.setContent(LevelTabActivity.sexArr[i]);
            sexList.add(bean);
        }
        if (personalInfoBaseBean.getSex() == 1) {
            sexList.get(0).setSelect(true);
        } else if (personalInfoBaseBean.getSex() == 2) {
            sexList.get(1).setSelect(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Makes the tapped row the only selected one and speaks "性别", the option text and "已选中"
     * through the inherited ttsUtils. The upload code is then read back from the list. Position 0
     * uploads 1 and position 1 uploads 2. A position of 2 or more selects that row but uploads
     * nothing. Tapping a row that is already selected uploads again.
     */
    private void selectSex(int position) {
        for (int i = 0; i < sexList.size(); i++) {
            LevelBean bean = sexList.get(i);
            if (i == position) {
                bean.setSelect(true);
                ttsUtils.TTSSpeak("性别" + bean.getContent() + "已选中");
            } else {
                bean.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();

        if (sexList.get(0).isSelect()) {
            levelModel.liteKrnaviUploadUserSex(1);
        } else if (sexList.get(1).isSelect()) {
            levelModel.liteKrnaviUploadUserSex(2);
        }
    }

    /**
     * Both back paths simply finish, and they do not wait for any pending upload.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * This and every callback below have empty bodies. Upload success or failure is not shown, and
     * the list keeps the local selection either way.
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
    public void uploadUserSightSuccess() {
    }

    @Override
    public void uploadUserSightFailuer(String msg) {
    }

    @Override
    public void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean list) {
    }

    @Override
    public void downloadAskQuestionListFailuer(String msg) {
    }

    @Override
    public void uploadUserAskQuestionSuccess() {
    }

    @Override
    public void uploadUserAskQuestionFailuer(String msg) {
    }

    @Override
    public void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean list) {
    }

    @Override
    public void downloadMyAskQuestionListFailuer(String msg) {
    }

    @Override
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean list) {
    }

    @Override
    public void downloadAnswerQuestionListFailuer(String msg) {
    }

    @Override
    public void uploadUserAnswerQuestionSuccess() {
    }

    @Override
    public void uploadUserAnswerQuestionFailuer(String msg) {
    }

    @Override
    public void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean info) {
    }

    @Override
    public void downloadUserDataFailuer(String msg) {
    }

    @Override
    public void uploadUserFriendTelSuccess() {
    }

    @Override
    public void uploadUserFriendTelFailuer(String msg) {
    }

    @Override
    public void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean list) {
    }

    @Override
    public void downloadKrFriendListFailuer(String msg) {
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
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean data) {
    }

    @Override
    public void uploadNavigationRecordFailuer(String msg) {
    }
}
