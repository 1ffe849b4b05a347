/*
 * Paged list of the questions the user has asked. onResume and pull-to-refresh both call reset,
 * which empties the list and requests page 0. Load-more requests the page at page_index until an
 * empty page sets isLoadLast. downloadMyAskQuestionListSuccess appends each page and advances
 * page_index. Tapping a row opens LevelAnswerListActivity for that question. The ask button opens
 * LevelAskQuestionActivity, and coming back runs onResume again, so the list reloads from the
 * start.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.LevelQuestionItemAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.AnswerListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.FriendTelListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PersonalInfoBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.QuestionListBean;
import cn.tormebex.litekrnavi.model.LevelModel;
import cn.tormebex.litekrnavi.navi.route.bean.UploadNaviRecordBean;
import cn.tormebex.litekrnavi.widget.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class LevelMyQuestionListActivity extends BaseActivity implements LevelModel.LevelModelInterface {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_swipe)
    SwipeRefreshLoadLayout recyclerSwipe;

    private LevelQuestionItemAdapter adapter;
    private LevelModel levelModel;

    /**
     * The number of questions asked for in each request; it stays at 30.
     */
    private int page_size = 30;
    /**
     * The zero-based index of the next page to request. It goes up only after a non-empty page
     * arrives and goes back to 0 in reset.
     */
    private int page_index = 0;
    /**
     * Set once a page comes back empty. It blocks load-more until reset clears it.
     */
    private boolean isLoadLast = false;
    /**
     * The same list object the adapter displays; it is only cleared and appended in place.
     */
    private List<QuestionListBean.QuestionBaseBean> questionList = new ArrayList<>();

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, LevelMyQuestionListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_question_list);
        ButterKnife.bind(this);
        levelModel = new LevelModel(this, LevelMyQuestionListActivity.this);

        initView();
    }

    private void initView() {
        tvTitleName.setText("我的提问");
        tvRight.setVisibility(View.GONE);

        // A pull-to-refresh drops every loaded page and starts again from page 0 through reset.
        recyclerSwipe.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                reset();
            }
        });

        recyclerSwipe.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                // After the last page, load-more makes no request. Otherwise it asks for the page
                // at the current page_index.
                if (!isLoadLast)
                    levelModel.liteKrnaviDownloadMyAskQuestionList
                            (page_size, page_index);
            }
        });

        // initView only wires the view and sends no request; the first load comes from onResume.
        setRecyclerView(recyclerView, questionList);
    }

    private void setRecyclerView(RecyclerView recyclerView,
                                 final List<QuestionListBean.QuestionBaseBean> itemList) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LevelMyQuestionListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new LevelQuestionItemAdapter(LevelMyQuestionListActivity.this, itemList, new
                LevelQuestionItemAdapter.ContactItemAdapterFunc() {
                    @Override
                    public void itemClick(int i) {
                        // itemList is questionList, so position i picks the question in that row
                        // directly.
                        LevelAnswerListActivity.actionStart(LevelMyQuestionListActivity.this, itemList.get(i));
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    /**
     * onResume also runs right after onCreate, so this is where the first page is loaded. It runs
     * again on return from the ask screen, which picks up a newly asked question.
     */
    @Override
    public void onResume() {
        super.onResume();
        reset();
    }

    /**
     * The list is cleared and redrawn before the request, so old rows disappear even if the
     * request fails. page_index and isLoadLast are reset so that load-more works again from page
     * 0.
     */
    private void reset() {
        questionList.clear();
        adapter.notifyDataSetChanged();
        page_index = 0;
        isLoadLast = false;
        levelModel.liteKrnaviDownloadMyAskQuestionList(page_size, page_index);
    }


    @OnClick({R.id.tv_back, R.id.btn_ask_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_ask_question:
                LevelAskQuestionActivity.actionStart(this);
                break;
        }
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
        // The same callback serves refresh, the first load and load-more, because each one
        // requests the page at page_index.
        List<QuestionListBean.QuestionBaseBean> questions = questionBaseListBean.getQuestion_list();
        // Example: page 0 returns 30 items, so the list holds 30 and page_index becomes 1, and the
        // next load-more asks for (30, 1). A short page of, say, 12 still advances page_index.
        // Only an empty page sets isLoadLast.
        if (questions.size() > 0) {
            questionList.addAll(questions);
            adapter.notifyDataSetChanged();
            page_index++;
            // Both indicators are stopped in each branch because this response may have come from
            // either a pull-to-refresh or a load-more.
            recyclerSwipe.setRefreshing(false);
            recyclerSwipe.setLoadMore(false);
        } else {
            isLoadLast = true;
            recyclerSwipe.setRefreshing(false);
            recyclerSwipe.setLoadMore(false);
        }
    }

    @Override
    public void downloadMyAskQuestionListFailuer(String msg) {
        // page_index is left unchanged on failure, so the next load-more or refresh asks for the
        // same page again.
        recyclerSwipe.setRefreshing(false);
        recyclerSwipe.setLoadMore(false);
        // The model's failure message is shown as a short toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean uploadNaviRecordBean) {

    }

    @Override
    public void uploadNavigationRecordFailuer(String msg) {

    }
}
