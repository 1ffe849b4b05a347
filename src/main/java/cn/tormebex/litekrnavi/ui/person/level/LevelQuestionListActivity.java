/*
 * Shows the paged list of questions in the Q&A centre. Each onResume calls reset, which empties
 * the list and requests page 0 through LevelModel; pull-to-refresh does the same. Load-more
 * requests the current page_index until a reply comes back empty. Successful replies append to
 * questionList, advance page_index and stop both indicators; failures stop them and show the
 * error. Tapping a row opens that question's answers, and the title-bar buttons open the user's
 * own questions or the ask screen.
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

/**
 * 问答中心界面
 */
public class LevelQuestionListActivity extends BaseActivity implements LevelModel.LevelModelInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_swipe)
    SwipeRefreshLoadLayout recyclerSwipe;

    /**
     * Created in setRecyclerView; reset and the download callbacks use it, so initView must run
     * before the first onResume.
     */
    private LevelQuestionItemAdapter adapter;
    /**
     * Passed to the adapter and changed in place, so it is cleared and appended to rather than
     * replaced.
     */
    private List<QuestionListBean.QuestionBaseBean> questionList = new ArrayList<>();

    private LevelModel levelModel;
    /**
     * Number of items requested per page; a page shorter than this does not by itself end paging.
     */
    private int page_size = 30;
    /**
     * Index of the next page to request: 0 after reset, then one higher for each non-empty reply.
     */
    private int page_index = 0;

    /**
     * Set once an empty page arrives and cleared only by reset; while it is set, load-more does
     * nothing.
     */
    private boolean isLoadLast = false;

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, LevelQuestionListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_question_list);
        ButterKnife.bind(this);

        levelModel = new LevelModel(this, this);

        initView();
    }

    /**
     * Shared by onResume and pull-to-refresh. The adapter is notified right after clearing, so the
     * list empties on screen before the first page arrives.
     */
    private void reset() {
        questionList.clear();
        adapter.notifyDataSetChanged();
        page_index = 0;

        isLoadLast = false;

        levelModel.liteKrnaviDownloadAskQuestionList(page_size, page_index);
    }

    private void initView() {
        tvTitleName.setText("问答中心");
        tvRight.setVisibility(View.VISIBLE);
        // The content description gives the icon-only right button a spoken label for screen
        // readers.
        tvRight.setContentDescription("我的提问");
        tvRight.setImageResource(R.drawable.start_ask_icon);

        recyclerSwipe.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reset();
            }
        });

        recyclerSwipe.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Without this check, scrolling past the end would keep requesting the same empty
                // page. For example, after pages 0 and 1 return items, page_index is 2; an empty
                // page 2 sets isLoadLast, and later load-more calls send nothing.
                if(!isLoadLast) {
                    levelModel.liteKrnaviDownloadAskQuestionList(page_size, page_index);
                }
            }
        });

        setRecyclerView(recyclerView, questionList);
    }

    /**
     * Because reset runs here, returning from the answer, my-questions or ask screen reloads the
     * list from page 0.
     */
    @Override
    public void onResume() {
        super.onResume();

        reset();
    }

    private void setRecyclerView(RecyclerView recyclerView, List<QuestionListBean.QuestionBaseBean> itemList) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //初始化自定义的适配器
        adapter = new LevelQuestionItemAdapter(this, itemList, new LevelQuestionItemAdapter.ContactItemAdapterFunc() {
            // itemList is the same list as questionList, so position indexes the rows the adapter
            // shows.
            @Override
            public void itemClick(int position) {
                //打开该问题的回答列表
                LevelAnswerListActivity.actionStart(LevelQuestionListActivity.this, itemList.get(position));
            }
        });

        //为recyclerView设置适配器
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_back, R.id.tv_right, R.id.btn_ask_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                //我的提问
                LevelMyQuestionListActivity.actionStart(this);
                break;
            case R.id.btn_ask_question:
                //开始提问
                LevelAskQuestionActivity.actionStart(this);
                break;
        }
    }

    @Override
    public void onBackClick() {
        finish();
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
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean bean) {

    }

    @Override
    public void downloadAnswerQuestionListFailuer(String errStr) {

    }

    @Override
    public void uploadUserNicknameSuccess() {

    }

    @Override
    public void uploadUserNicknameFailuer(String errStr) {

    }

    @Override
    public void uploadUserAskQuestionSuccess() {

    }

    @Override
    public void uploadUserAskQuestionFailuer(String errStr) {
    }

    @Override
    public void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean bean) {
        // This local shadows the field; the field is reached as this.questionList.
        List<QuestionListBean.QuestionBaseBean> questionList = bean.getQuestion_list();

        // An empty page leaves page_index as it is and sets isLoadLast; both branches stop the
        // refresh and load-more indicators.
        if(questionList.size() > 0) {
            this.questionList.addAll(questionList);
            adapter.notifyDataSetChanged();

            page_index++;

            recyclerSwipe.setRefreshing(false);
            recyclerSwipe.setLoadMore(false);
        } else {
            isLoadLast = true; //已经加载到最后一条数据了
            recyclerSwipe.setRefreshing(false);
            recyclerSwipe.setLoadMore(false);
        }
    }

    @Override
    public void downloadAskQuestionListFailuer(String errStr) {
        // page_index is left unchanged, so the next load-more retries the same page.
        recyclerSwipe.setRefreshing(false);
        recyclerSwipe.setLoadMore(false);
        Toast.makeText(this, errStr, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean bean) {

    }

    @Override
    public void downloadMyAskQuestionListFailuer(String errStr) {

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
