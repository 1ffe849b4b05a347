package cn.tormebex.litekrnavi.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.tormebex.litekrnavi.R;

/**
 * 选择发音人页面: offers the phone voices.
 * The chosen name is returned under "argument" and stored under "speaker"; TTSUtils uses the
 * female voice for "普通女声" and the male one for anything else.
 */
public class SetSpeakerChoseTabActivity extends SetSpeedTabActivity {

  /**
   * The context must be an Activity, or the cast throws. The result comes back to that activity
   * with request code 6.
   */
  public static void actionStart(Context context) {
    Intent intent = new Intent(context, SetSpeakerChoseTabActivity.class);
    ((Activity) context).startActivityForResult(intent, 6);
  }

  @Override
  protected int titleId() {
    return R.string.setting_speaker_chose_title;
  }

  @Override
  protected String[] choices() {
    return new String[]{"普通女声", "普通男声"};
  }

  @Override
  protected int resultCode() {
    return 6;
  }

  @Override
  protected String key() {
    return "speaker";
  }
}
