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
 * 选择发音人页面: offers the phone voices.
 * The chosen name is returned under "argument" and stored under "speaker"; TTSUtils uses the
 * female voice for "普通女声" and the male one for anything else.
 */
public class SetSpeakerChoseTabActivity extends BaseActivity {

  @BindView(R.id.tv_back)
  ImageView tvBack;
  @BindView(R.id.tv_title_name)
  TextView tvTitleName;
  @BindView(R.id.tv_right)
  ImageView tvRight;
  @BindView(R.id.rl_free_title_bar)
  RelativeLayout rlFreeTitleBar;
  @BindView(R.id.lv_me_speaker)
  ListView lvMeSpeaker;

  private Context mContext;
  private ArrayList<String> list = new ArrayList<>();
  private String[] mList = {"普通女声", "普通男声"};

  /**
   * The context must be an Activity, or the cast throws. The result comes back to that activity
   * with request code 6.
   */
  public static void actionStart(Context context) {
    Intent intent = new Intent(context, SetSpeakerChoseTabActivity.class);
    ((Activity) context).startActivityForResult(intent, 6);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_speaker_chose_tab);
    ButterKnife.bind(this);
    mContext = this;
    tvRight.setVisibility(View.GONE);
    tvTitleName.setText(getString(R.string.setting_speaker_chose_title));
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
    lvMeSpeaker.setAdapter(adapter);
    lvMeSpeaker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String s = list.get(position);
        // Result code 6 tells SetNaviParamActivity which setting answered.
        setResult(6, new Intent().putExtra("argument", s));
        SpUtils.putString("speaker", s);
        finish();
      }
    });
  }

  @OnClick(R.id.tv_back)
  public void onViewClicked() {
    finish();
  }
}
