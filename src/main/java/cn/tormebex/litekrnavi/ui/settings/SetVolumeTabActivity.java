/*
 * Shows the volume levels "0" to "9" as a list. Tapping a row returns that value to the caller
 * with result code 1 in the "argument" extra, saves it under "volume" through SpUtils, and closes
 * the screen. actionStart opens the screen for a result with request code 6. onCreate binds the
 * views before initData fills and wires the list.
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

/**
 *  调节音量页面
 */
public class SetVolumeTabActivity extends BaseActivity {

  @BindView(R.id.tv_back)
  ImageView tvBack;
  @BindView(R.id.tv_title_name)
  TextView tvTitleName;
  @BindView(R.id.tv_right)
  ImageView tvRight;
  @BindView(R.id.rl_free_title_bar)
  RelativeLayout rlFreeTitleBar;
  @BindView(R.id.lv_me_volume)
  ListView lvMeVolume;

  private Context mContext;
  private ArrayList<String> list = new ArrayList<String>();
  private String[] mVolumeList = {"0","1","2","3","4","5", "6", "7", "8", "9"};

  /**
   * The context is cast to Activity, so a non-Activity context throws ClassCastException; request
   * code 6 lets the caller's onActivityResult tell this screen's result apart.
   */
  public static void actionStart(Context context) {
    Intent starter = new Intent(context, SetVolumeTabActivity.class);
    ((Activity) context).startActivityForResult(starter, 6);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_volume_tab);
    // Must run before the lines below, because tvTitleName, tvRight and lvMeVolume are only
    // assigned by this binding.
    ButterKnife.bind(this);

    mContext = this;
    tvTitleName.setText(this.getString(R.string.setting_adjust_volume_title));
    tvRight.setVisibility(View.GONE);

    initData();

  }

  @Override
  public void onBackClick() {
    finish();
  }

  private void initData() {
    // Clearing first keeps the list at exactly ten entries if initData runs more than once.
    list.clear();
    for (String aMVolumeList : mVolumeList) {
      list.add(aMVolumeList);
    }
    ListViewHeightAdapter adapter = new ListViewHeightAdapter(mContext, list);
    lvMeVolume.setAdapter(adapter);

    lvMeVolume.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes list directly, so tapping the fourth row gives "3".
        String argument = list.get(position);

        // Result code 1 is not RESULT_OK (-1), so the caller must test for 1 to read the
        // "argument" extra.
        setResult(1, new Intent().putExtra("argument", argument));
        SpUtils.putString("volume", argument);
        finish();
      }
    });
  }

  @OnClick(R.id.tv_back)
  public void onViewClicked() {
    finish();
  }
}
