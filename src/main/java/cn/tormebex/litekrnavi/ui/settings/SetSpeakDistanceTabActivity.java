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

/**
 * 播报距离页面: offers the distances at which nearby points are announced.
 * The labels are the ones GetCustomPoiPointControl.getSpeakDistance turns into metres; the choice
 * is returned under "argument" and stored under "distance".
 */
public class SetSpeakDistanceTabActivity extends BaseActivity {

  @BindView(R.id.tv_back)
  ImageView tvBack;
  @BindView(R.id.tv_title_name)
  TextView tvTitleName;
  @BindView(R.id.tv_right)
  ImageView tvRight;
  @BindView(R.id.rl_free_title_bar)
  RelativeLayout rlFreeTitleBar;
  @BindView(R.id.lv_me_speak_distance)
  ListView lvMeSpeakDistance;

  private Context mContext;
  private ArrayList<String> list = new ArrayList<>();
  private String[] mList = {"10米", "20米", "30米", "40米", "50米", "100米", "200米", "关闭"};

  /**
   * The context must be an Activity, or the cast throws. The result comes back to that activity
   * with request code 6.
   */
  public static void actionStart(Context context) {
    Intent intent = new Intent(context, SetSpeakDistanceTabActivity.class);
    ((Activity) context).startActivityForResult(intent, 6);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_speak_distance_tab);
    ButterKnife.bind(this);
    mContext = this;
    tvRight.setVisibility(View.GONE);
    tvTitleName.setText(getString(R.string.setting_speak_distance_title));
    initData();
  }

  @Override
  public void onBackClick() {
    finish();
  }

  private void initData() {
    list.clear();
    Collections.addAll(list, mList);
    ListViewHeightAdapter adapter = new ListViewHeightAdapter(mContext, list);
    lvMeSpeakDistance.setAdapter(adapter);
    lvMeSpeakDistance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String s = list.get(position);
        // Result code 5 tells SetNaviParamActivity which setting answered.
        setResult(5, new Intent().putExtra("argument", s));
        SpUtils.putString("distance", s);
        finish();
      }
    });
  }

  @OnClick(R.id.tv_back)
  public void onViewClicked() {
    finish();
  }
}
