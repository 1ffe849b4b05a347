/*
 * Shows the user's achievements as a three-row, non-clickable list. On create it sets up the title
 * bar, then asks UserLevelModel for the user's level data. The adapter is built only in
 * downloadUserLevelSuccess. Until then, and after a failure or error, the list stays empty. The
 * success callback formats step, discovered-place and favorite-place totals into the description
 * array, which lines up with the title array by index.
 */
package cn.tormebex.litekrnavi.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.LevelTabAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanRespond.liteKrnaviDownloadUserLevelModel;
import cn.tormebex.litekrnavi.model.UserLevelModel;
import cn.tormebex.litekrnavi.utils.LogUtils;

/**
 * 等级
 */
public class LevelTabActivity extends BaseActivity implements UserLevelModel.UserLevelModelInterface {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.level_tab_list)
    ListView levelListView;
    LevelTabAdapter levelTabAdapter;
    /**
     * Row labels; index i here pairs with description[i], so both arrays must keep the same order
     * and length.
     */
    String[] title = {"行走步数", "发现地点", "收藏地点"};
    /**
     * Zero placeholders, overwritten in place by downloadUserLevelSuccess before the adapter is
     * built.
     */
    String[] description = {"0千步", "0个", "0个"};
    private UserLevelModel userLevelModel;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LevelTabActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_tab);
        ButterKnife.bind(this);
        // Views are set up before the request starts so the callback always finds the list bound.
        initView();

        initModel();
    }

    private void initModel() {
        userLevelModel = new UserLevelModel(this, this);
        userLevelModel.downloadUserLevel();
    }

    private void initView() {
        tvTitleName.setText(getString(R.string.my_achievement));
        tvRight.setVisibility(View.GONE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LevelTabActivity.this.finish();
            }
        });

        // Fills userName from the local database; that field is not declared in this class.
        userName = DatabaseUtils.getInstance().readUserName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void downloadUserLevelSuccess(liteKrnaviDownloadUserLevelModel.DataBean dataBean) {
        // The 1000f divisor forces floating-point division, and %.1f rounds to one decimal. For
        // example, 12345 steps gives 12.345, shown as "12.3千步".
        description[0] = String.format("%.1f", dataBean.getStep_total() / 1000f) + "千步";
        description[1] = dataBean.getFind_locate_total() + "个";
        description[2] = dataBean.getCollect_locate_total() + "个";

        // A new adapter is created on each success, so a repeated callback replaces the list
        // contents rather than adding to them.
        levelTabAdapter = new LevelTabAdapter(this, title, description);
        levelListView.setAdapter(levelTabAdapter);
        // Disabling the list turns off row clicks and selection; the rows are display only.
        levelListView.setEnabled(false);
    }

    @Override
    public void downloadUserLevelFail(String failReason) {
        // A failure only logs its reason; the list stays empty.
        LogUtils.e("downloadUserLevelFail: ", failReason);
    }

    @Override
    public void downloadUserLevelError() {

    }
}
