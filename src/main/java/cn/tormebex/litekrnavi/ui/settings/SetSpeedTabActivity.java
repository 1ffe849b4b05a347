/*
 * Shows a list of choices and, on a tap, returns the tapped label to the caller, saves it in
 * preferences and closes. onCreate binds the views, sets the title from titleId() and then builds
 * the list from choices(). The four protected hooks are the only things the subclasses change.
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

/**
 * 调节语速页面: offers the ten speech speeds "0" to "9".
 * The chosen value is returned under "argument" and stored under "speed", which TTSUtils reads
 * (times 10) as the speaking rate. The speaker and speak-distance pages are the same list with
 * their own title, choices, result code and key.
 */
public class SetSpeedTabActivity extends BaseActivity {

  @BindView(R.id.tv_back)
  ImageView tvBack;
  @BindView(R.id.tv_title_name)
  TextView tvTitleName;
  @BindView(R.id.tv_right)
  ImageView tvRight;
  @BindView(R.id.rl_free_title_bar)
  RelativeLayout rlFreeTitleBar;
  @BindView(R.id.lv_me_speed)
  ListView lvMeSpeed;

  private Context mContext;
  /**
   * The adapter and the click handler share this list, so a row position is the index of its label
   * in choices().
   */
  private ArrayList<String> list = new ArrayList<>();

  public static void actionStart(Context context) {
    // The cast throws ClassCastException unless the caller passes an Activity.
    Intent intent = new Intent(context, SetSpeedTabActivity.class);
    ((Activity) context).startActivityForResult(intent, 6);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_speed_tab);
    ButterKnife.bind(this);
    mContext = this;
    tvRight.setVisibility(View.GONE);
    tvTitleName.setText(getString(titleId()));
    initData();
  }

  @Override
  public void onBackClick() {
    finish();
  }

  private void initData() {
    list.clear();
    Collections.addAll(list, choices());
    ListViewHeightAdapter adapter = new ListViewHeightAdapter(mContext, list);
    lvMeSpeed.setAdapter(adapter);
    lvMeSpeed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, tapping the fourth row of the speed page returns and stores "3".
        String s = list.get(position);
        // The result code tells SetNaviParamActivity which setting answered.
        setResult(resultCode(), new Intent().putExtra("argument", s));
        // The label text itself is stored, such as "30米" on the speak-distance page, not a parsed
        // number.
        SpUtils.putString(key(), s);
        finish();
      }
    });
  }

  protected int titleId() {
    return R.string.setting_adjust_speed_title;
  }

  protected String[] choices() {
    return new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
  }

  protected int resultCode() {
    return 2;
  }

  protected String key() {
    return "speed";
  }

  /**
   * Neither this nor onBackClick calls setResult, so the caller gets RESULT_CANCELED with no
   * "argument" extra.
   */
  @OnClick(R.id.tv_back)
  public void onViewClicked() {
    finish();
  }
}
