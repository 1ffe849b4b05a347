/*
 * Lets the user choose the angle at which a road-departure notice is given. It shows readable
 * labels and, on a tap, saves the matching numeric value under "roadAngle". It then returns that
 * value with result code 7 in the extra "argument" and closes the screen. The back arrow and the
 * back action close the screen without a result.
 */
package cn.tormebex.litekrnavi.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.ListViewHeightAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;

public class SetRoadAngleTabActivity extends BaseActivity {


  private Context mContext;
  private ArrayList<String> list = new ArrayList<>();
  @BindView(R.id.tv_back)
  ImageView tvBack;
  @BindView(R.id.tv_title_name)
  TextView tvTitleName;
  @BindView(R.id.tv_right)
  ImageView tvRight;
  @BindView(R.id.rl_free_title_bar)
  RelativeLayout rlFreeTitleBar;
  @BindView(R.id.lv_road_angle)
  ListView lvRoadAngle;

  /**
   * Display labels for the list. Each one lines up by index with the value in `mAngleList`, so the
   * two arrays must stay the same length and in the same order.
   */
  private String[] mAngleStringList = {"不提示", "30度", "45度", "90度", "135度", "150度"};
  /**
   * Stored values that match the labels above by position. The first label maps to "180", and
   * position 3 maps to "90".
   */
  private String[] mAngleList = {"180", "30", "45", "90", "135", "150"};


  /**
   * The request code 6 is the same as on the other settings screens. The caller can tell the
   * replies apart by result code, which is 7 here.
   */
  public static void actionStart(Context context) {
    Intent intent = new Intent(context, SetRoadAngleTabActivity.class);
    ((Activity) context).startActivityForResult(intent, 6);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_road_angle_tab);
    ButterKnife.bind(this);
    mContext = this;

    tvRight.setVisibility(View.GONE);
    tvTitleName.setText(getString(R.string.setting_angle_departure_notice_title));
    // `setTextSize(float)` uses scaled pixels, so this sets 16 sp.
    tvTitleName.setTextSize(16);
    iniData();
  }

  @Override
  public void onBackClick() {
    finish();
  }

  private void iniData() {
    list.clear();
    // Only the labels go into the adapter. The numeric values are read from `mAngleList` when an
    // item is clicked.
    Collections.addAll(list, mAngleStringList);
    ListViewHeightAdapter listViewHeightAdapter = new ListViewHeightAdapter(mContext, list);
    lvRoadAngle.setAdapter(listViewHeightAdapter);
    lvRoadAngle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes `mAngleList`, not `list`. Tapping the second row saves and returns
        // "30".
        String s = mAngleList[position];
        setResult(7, new Intent().putExtra("argument", s));
        SpUtils.putString("roadAngle", s);
        finish();
      }
    });

  }

  /**
   * Finishes without `setResult`, so the caller sees `RESULT_CANCELED` and the stored angle stays
   * the same.
   */
  @OnClick(R.id.tv_back)
  public void onViewClicked() {
    finish();
  }
}
