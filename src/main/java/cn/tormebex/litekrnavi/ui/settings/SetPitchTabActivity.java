/*
 * Shows a list of pitch values from "0" to "9". Tapping one saves it under the preference key
 * "pitch", returns it to the calling activity with result code 3 in the extra "argument", and
 * closes the screen. The back arrow and the back action close the screen without setting a result.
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

public class SetPitchTabActivity extends BaseActivity {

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
  @BindView(R.id.lv_me_pitch)
  ListView lvMePitch;
  /**
   * These ten strings are copied into `list` unchanged, so a list position is also the pitch
   * value: position 4 gives "4".
   */
  private String[] mSpeedList = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

  /**
   * The cast assumes `context` is an `Activity`; any other `Context` throws a
   * `ClassCastException`. The request code is 6.
   */
  public static void actionStart(Context context) {
    Intent intent = new Intent(context, SetPitchTabActivity.class);
    ((Activity) context).startActivityForResult(intent, 6);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_pitch_tab);
    ButterKnife.bind(this);
    mContext = this;
    tvRight.setVisibility(View.GONE);
    tvTitleName.setText(getString(R.string.setting_adjust_tone_title));
    initData();

  }

  @Override
  public void onBackClick() {
    finish();
  }

  /**
   * Clearing first keeps the adapter's list at ten entries, even if this method runs more than
   * once.
   */
  private void initData() {
    list.clear();
    Collections.addAll(list, mSpeedList);
    ListViewHeightAdapter listViewHeightAdapter = new ListViewHeightAdapter(mContext, list);
    lvMePitch.setAdapter(listViewHeightAdapter);
    lvMePitch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String s = list.get(position);
        // This value is the result code passed to `setResult`, which tells the caller that the
        // reply carries a pitch.
        int result = 3;
        setResult(result, new Intent().putExtra("argument", s));
        // The value is both persisted and returned, so the caller can update its display from the
        // extra without reading preferences again.
        SpUtils.putString("pitch", s);
        finish();
      }
    });


  }

  /**
   * No `setResult` call happens here, so the caller receives Android's default `RESULT_CANCELED`.
   */
  @OnClick(R.id.tv_back)
  public void onViewClicked() {
    finish();
  }
}
