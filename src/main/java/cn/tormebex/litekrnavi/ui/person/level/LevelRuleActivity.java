/*
 * Shows the level rules screen: a list of 150 levels with the experience each one needs, plus
 * three explanation blocks. onCreate binds the views, and initView then shows a progress dialog
 * the user cannot cancel. initView also attaches an empty list to the adapter and posts a fill
 * that runs one second later. The fill builds the rows from expArr, refreshes the adapter and
 * dismisses the dialog. onDestroy removes that pending post and closes the dialog, so neither
 * outlives the activity.
 */
package cn.tormebex.litekrnavi.ui.person.level;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.LevelDataItemAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanRespond.LevelDataListBean;
import cn.tormebex.litekrnavi.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class LevelRuleActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.layout_exp1)
    LinearLayout layout_exp1;
    @BindView(R.id.layout_exp2)
    LinearLayout layout_exp2;
    @BindView(R.id.layout_exp3)
    LinearLayout layout_exp3;

    private LevelDataItemAdapter adapter;
    private ProgressDialog progressBar;
    /**
     * Created while the activity is being built on the main thread, so posted Runnables run on the
     * main thread. Used only for the delayed fill.
     */
    Handler handler = new Handler();
    /**
     * Passed to the adapter in setRecyclerView. addLevelData appends rows to it and then notifies
     * the adapter.
     */
    private List<LevelDataListBean> levelDataList = new ArrayList<LevelDataListBean>();
    /**
     * Holds 150 entries: index i is the experience shown for level i+1. The steps between entries
     * grow by 50 each time (200-25=175, 425-200=225, 700-425=275). addLevelData reads exactly 150
     * indices, so shortening this array would throw ArrayIndexOutOfBoundsException.
     */
    private int[] expArr = new int[]{25, 200, 425, 700, 1025, 1400, 1825, 2300, 2825, 3400, 4025,
            4700, 5425, 6200, 7025, 7900, 8825, 9800, 10825, 11900, 13025, 14200, 15425,
            16700, 18025, 19400, 20825, 22300, 23825, 25400, 27025, 28700, 30425, 32200,
            34025, 35900, 37825, 39800, 41825, 43900, 46025, 48200, 50425, 52700, 55025,
            57400, 59825, 62300, 64825, 67400, 70025, 72700, 75425, 78200, 81025, 83900,
            86825, 89800, 92825, 95900, 99025, 102200, 105425, 108700, 112025, 115400,
            118825, 122300, 125825, 129400, 133025, 136700, 140425, 144200, 148025,
            151900, 155825, 159800, 163825, 167900, 172025, 176200, 180425, 184700,
            189025, 193400, 197825, 202300, 206825, 211400, 216025, 220700, 225425,
            230200, 235025, 239900, 244825, 249800, 254825, 259900, 265025, 270200,
            275425, 280700, 286025, 291400, 296825, 302300, 307825, 313400, 319025,
            324700, 330425, 336200, 342025, 347900, 353825, 359800, 365825, 371900,
            378025, 384200, 390425, 396700, 403025, 409400, 415825, 422300, 428825, 435400,
            442025, 448700, 455425, 462200, 469025, 475900, 482825, 489800, 496825,
            503900, 511025, 518200, 525425, 532700, 540025, 547400, 554825, 562300,
            569825, 577400};

    /**
     * Starts the screen with no extras, because all its data is built locally.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LevelRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_rule);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        progressBar = new ProgressDialog(this);
        progressBar.setMessage("正在加载数据");
        // The user cannot cancel the dialog. It closes only in addLevelData or in onDestroy.
        progressBar.setCancelable(false);
        progressBar.show();

        tvTitleName.setText("规则说明");
        tvRight.setVisibility(View.GONE);
        // This must run before the posted fill, because it assigns the adapter field that
        // addLevelData notifies.
        setRecyclerView(recyclerView, levelDataList);

        // The list is filled one second later on the main thread while the dialog shows. The
        // Runnable holds this activity until it runs or is removed in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addLevelData();
            }
        }, 1000);

        // Sets the text a screen reader speaks for the three explanation blocks. Each text is a
        // label, then a comma, then its explanation.
        layout_exp1.setContentDescription("经验,经验等于初始经验值加任务经验值");
        layout_exp2.setContentDescription("初始经验值,用户的初始经验值为0");
        layout_exp3.setContentDescription("任务经验值,完成不同任务，所获得经验不同");
    }

    /**
     * Builds one row per level without clearing the list first. For example, i=0 gives "Lv.1" with
     * "25", and i=149 gives "Lv.150" with "577400". The posted Runnable is the only caller, so the
     * rows are added once.
     */
    private void addLevelData() {
        for (int i = 0; i < 150; i++) {
            LevelDataListBean data = new LevelDataListBean();
            data.setLevel("Lv." + (i+1));
            data.setExp(String.valueOf(expArr[i]));
            levelDataList.add(data);
        }
        // The adapter is refreshed once, after all 150 rows exist, and then the loading dialog is
        // closed.
        adapter.notifyDataSetChanged();
        progressBar.dismiss();
    }

    /**
     * Uses FullyLinearLayoutManager with nested scrolling turned off instead of a plain
     * LinearLayoutManager. This also creates the adapter over the shared list.
     */
    private void setRecyclerView(RecyclerView recyclerView, List<LevelDataListBean> list) {
        recyclerView.setHasFixedSize(true);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new LevelDataItemAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending post on this handler. Without it, the fill could run
        // after destroy and touch a finished activity and its dialog.
        handler.removeCallbacksAndMessages(null);
        // Dismissing the dialog here stops it from outliving its activity's window when the screen
        // closes before the fill runs.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Only tv_back is handled. The binding class registers this method as its click listener.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
