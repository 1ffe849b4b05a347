/*
 * Education-level picker. It shows every entry of LevelTabActivity.eduArr as a row and preselects
 * the one matching the user's stored qualification. actionStart passes a PersonalInfoBaseBean as
 * an extra. initView reads it back, builds an adapter over eduList, and fills the rows when the
 * bean exists. A row tap goes to selectEdu, which leaves exactly one row selected, speaks the
 * choice and uploads it through LevelModel. eduList is shared with the adapter, so every change to
 * it is followed by notifyDataSetChanged.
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

public class LevelEduActivity extends BaseActivity implements LevelModel.LevelModelInterface {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in setRecyclerView. addEduData and selectEdu both call it, so it must exist before
     * either runs.
     */
    private LevelSettingItemAdapter adapter;
    private LevelModel levelModel;

    private PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean;
    /**
     * This same list object is handed to the adapter and is only changed in place, never
     * reassigned, so the adapter always sees its contents.
     */
    private List<LevelBean> eduList = new ArrayList<>();

    /**
     * The bean is read back with getSerializableExtra under the same "personalInfoBaseBean" key,
     * so the key strings must match.
     */
    public static void actionStart(Activity activity,
                                   PersonalInfoBean.PersonalInfoBaseBean personalInfoBaseBean) {
        Intent intent = new Intent(activity, LevelEduActivity.class);
        intent.putExtra("personalInfoBaseBean", personalInfoBaseBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_level_age layout, which must contain the tv_title_name, tv_right,
        // recyclerView and tv_back ids that the binding requires.
        setContentView(R.layout.activity_level_age);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The model is created before the adapter exists, so it is ready before any row click can
        // reach selectEdu.
        levelModel = new LevelModel(this, LevelEduActivity.this);
        personalInfoBaseBean = (PersonalInfoBean.PersonalInfoBaseBean) getIntent().getSerializableExtra("personalInfoBaseBean");

        tvTitleName.setText("学历情况");
        tvRight.setVisibility(View.GONE);

        // The adapter is attached while the list is still empty. It must exist before addEduData,
        // whose notifyDataSetChanged call it receives.
        setRecyclerView(recyclerView, eduList);

        // Without the bean the list stays empty, so no row can be selected or uploaded.
        if (personalInfoBaseBean != null) {
            addEduData();
        }
    }

    private void setRecyclerView(RecyclerView recyclerView,
                                 final List<LevelBean> itemList) {
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LevelEduActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new LevelSettingItemAdapter(LevelEduActivity.this, itemList, new
                LevelSettingItemAdapter.ContactItemAdapterFunc() {
                    @Override
                    public void itemClick(int i) {
                        selectEdu(i);
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    private void addEduData() {
        eduList.clear();
        LevelBean itemBean;
        // Builds one row per eduArr entry, in array order, so adapter position i maps to
        // eduArr[i].
        for (int i = 0; i < LevelTabActivity.eduArr.length; i++) {
            itemBean = new LevelBean();
            // A row starts selected only if its text equals the stored qualification exactly. If
            // nothing matches, every row starts unselected.
            if (personalInfoBaseBean.getQualification().equals(LevelTabActivity.eduArr[i])) {
                itemBean.setSelect(true);
            } else {
                itemBean.setSelect(false);
            }
            itemBean.setContent(LevelTabActivity.eduArr[i]);
            eduList.add(itemBean);
        }
        // A single full refresh after the loop redraws all rows at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Example: with four rows and selectPosition 2, rows 0, 1 and 3 are set false and row 2 is set
     * true, so any earlier selection is cleared.
     */
    private void selectEdu(int selectPosition) {
        LevelBean itemBean;
        for (int i = 0; i < eduList.size(); i++) {
            itemBean = eduList.get(i);
            if (i == selectPosition) {
                itemBean.setSelect(true);
            } else {
                itemBean.setSelect(false);
            }
        }
        // The redraw happens before the speech and the upload, so the new selection shows at once.
        adapter.notifyDataSetChanged();
        // A second pass finds the selected row. After the first loop that is only the tapped one,
        // so each in-range tap gives one spoken message and one upload. An out-of-range position
        // selects nothing and sends nothing.
        for (int i = 0; i < eduList.size(); i++) {
            itemBean = eduList.get(i);
            if (itemBean.isSelect()) {
                ttsUtils.TTSSpeak("学历" + itemBean.getContent() + "已选中");
                // The uploaded value is the row's display text. The personalInfoBaseBean held here
                // is not updated to match.
                levelModel.liteKrnaviUploadUserQualification(itemBean.getContent());
            }
        }
    }


    /**
     * Only tv_back is bound here; rows are handled by the adapter's itemClick.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * This and the following empty callbacks mean that no upload result is shown on this screen.
     * The speech in selectEdu is the only feedback the user gets for a choice.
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

    @Override
    public void uploadUserAskQuestionSuccess() {

    }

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
