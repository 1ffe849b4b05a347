package cn.tormebex.litekrnavi.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.tormebex.litekrnavi.R;

/**
 * 播报距离页面: offers the distances at which nearby points are announced.
 * The labels are the ones GetCustomPoiPointControl.getSpeakDistance turns into metres; the choice
 * is returned under "argument" and stored under "distance".
 */
public class SetSpeakDistanceTabActivity extends SetSpeedTabActivity {

  /**
   * The context must be an Activity, or the cast throws. The result comes back to that activity
   * with request code 6.
   */
  public static void actionStart(Context context) {
    Intent intent = new Intent(context, SetSpeakDistanceTabActivity.class);
    ((Activity) context).startActivityForResult(intent, 6);
  }

  @Override
  protected int titleId() {
    return R.string.setting_speak_distance_title;
  }

  @Override
  protected String[] choices() {
    return new String[]{"10米", "20米", "30米", "40米", "50米", "100米", "200米", "关闭"};
  }

  @Override
  protected int resultCode() {
    return 5;
  }

  @Override
  protected String key() {
    return "distance";
  }
}
