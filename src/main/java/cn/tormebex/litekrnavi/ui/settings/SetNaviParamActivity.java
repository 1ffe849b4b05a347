/*
 * Shows the navigation and speech settings screen. On create it loads each saved setting into its
 * row label and initialises the shared speech instance. A row click either opens a separate picker
 * screen or, for direction and map type, shows a bottom popup. Replies from picker screens arrive
 * in onActivityResult under request code 6, with a result code that picks the row to update, and
 * are confirmed by speech. Popup choices write the new value to storage themselves, while replies
 * from picker screens only update labels, fields and speech here.
 */
package cn.tormebex.litekrnavi.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.model.UploadPageModel;
import cn.tormebex.litekrnavi.ui.glasses.BaseBluetoothTabActivity;
import cn.tormebex.litekrnavi.ui.glasses.bean.ServiceReceiverBean;
import cn.tormebex.litekrnavi.ui.glasses.utils.BLEUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.utils.TTSUtils;

/**
 * Overrides onBackClick and refreshUI from the Bluetooth tab base class; refreshUI is empty, so
 * state codes passed to it change nothing on this screen.
 */
public class SetNaviParamActivity extends BaseBluetoothTabActivity {

    @BindView(R.id.linear_layout_speaker)
    LinearLayout linearLayoutSpeaker;
    @BindView(R.id.tv_speaker)
    TextView tvSpeaker;
    @BindView(R.id.linear_layout_volume)
    LinearLayout linearLayoutVolume;
    @BindView(R.id.tv_volume_set)
    TextView tvVolumeSet;

    @BindView(R.id.linear_layout_speed)
    LinearLayout linearLayoutSpeed;
    @BindView(R.id.tv_speed_set)
    TextView tvSpeedSet;

    @BindView(R.id.linear_layout_pitch)
    LinearLayout linearLayoutPitch;
    @BindView(R.id.tv_pitch_set)
    TextView tvPitchSet;

    @BindView(R.id.linear_layout_speak_distance)
    LinearLayout linearLayoutSpeakDistance;
    @BindView(R.id.speak_distance_set)
    TextView speakDistanceSet;
    @BindView(R.id.linear_layout_free_walk)
    LinearLayout linearLayoutFreeWalk;
    @BindView(R.id.linear_layout_direction)
    LinearLayout linearLayoutDirection;
    @BindView(R.id.linear_layout_rock)
    LinearLayout linearLayoutRock;
    @BindView(R.id.linear_layout_road_angle)
    LinearLayout linearLayoutRoadAngle;
    @BindView(R.id.tv_rock_set)
    TextView tvRockSet;
    @BindView(R.id.tv_free_walk_set)
    TextView tvFreeWalkSet;
    @BindView(R.id.tv_direction_set)
    TextView tvDirectionSet;
    @BindView(R.id.tv_map_set)
    TextView tvMapSet;

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_road_angle_set)
    TextView tvRoadAngleSet;

    /**
     * These initial values equal the fallbacks used in iniBdTTS, so when nothing is stored the
     * fields read the same before and after loading; mapType has no initial value and stays null
     * until iniBdTTS runs.
     */
    private String volume = "9";
    private String speed = "5";
    private String pitch = "5";
    private String speaker = "普通女声";
    private String glassAngle = "手机朝向";
    private String mapType;


    //bd语音播报

    private TTSUtils ttsUtils;
    /**
     * Null until iniBdTTS runs in onCreate; after that each holds its stored text or that key's
     * fallback.
     */
    private String distance;
    private String freeWalkSet;
    private String direction;
    private String rockSetType;
    private String roadAngle;
    /**
     * Set to this in onCreate and used as the Context for starting picker screens and for the
     * broadcast in onActivityResult.
     */
    private Activity mContext;
    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;

    /**
     * Launches this screen with a plain explicit Intent that carries no extras.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SetNaviParamActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_param_tab);
        // Must follow setContentView so the annotated views exist; every later line in onCreate
        // uses those bound views.
        ButterKnife.bind(this);
        mContext = this;
        // The right-hand title-bar icon has no use on this screen, so it is removed from layout
        // rather than just made invisible.
        tvRight.setVisibility(View.GONE);
        tvTitleName.setText(getString(R.string.setting_navigation));

        // Labels are filled from storage before the page-use record is uploaded, so a failure in
        // loading stops the upload as well.
        iniBdTTS();
        //页面使用次数+1
        UploadPageModel uploadPageModel = new UploadPageModel(this);
        uploadPageModel.liteKrnaviUploadAppPageUse(
                "导航设置页面");
    }


    /**
     * Reads every setting under its key with a fallback, copies each value to its label, then
     * initialises the shared speech instance with this activity, so later calls to TTSSpeak find
     * it ready.
     */
    private void iniBdTTS() {
        volume = SpUtils.getString("volume", "9");
        speed = SpUtils.getString("speed", "5");
        pitch = SpUtils.getString("pitch", "5");
        speaker = SpUtils.getString("speaker", "普通女声");
        distance = SpUtils.getString("distance", "关闭");
        roadAngle = SpUtils.getString("roadAngle", "180");
        glassAngle = SpUtils.getString("glassAngle", "手机朝向");
        freeWalkSet = SpUtils.getString("freeWalkSet", "全选");
        direction = SpUtils.getString("direction", "前后左右");
        mapType = SpUtils.getString("map_type", "高德地图");
        rockSetType = SpUtils.getString("rockSetType", "关闭");
        tvVolumeSet.setText(volume);
        tvSpeedSet.setText(speed);
        tvSpeaker.setText(speaker);
        tvPitchSet.setText(pitch);
        speakDistanceSet.setText(distance);
        // The value 180 stands for the no-prompt option and is shown as that text; any other value
        // gets a degree suffix, so a stored 30 shows as 30度.
        if (roadAngle.equals("180")) {
            tvRoadAngleSet.setText("不提示");
        } else {
            tvRoadAngleSet.setText(roadAngle + "度");
        }
        tvFreeWalkSet.setText(freeWalkSet);
        tvDirectionSet.setText(direction);
        tvRockSet.setText(rockSetType);
        tvMapSet.setText(mapType);
        TTSUtils.getInstance(SetNaviParamActivity.this).initTts(SetNaviParamActivity.this);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void refreshUI(int stateCode, String desc) {

    }

    /**
     * Starts another copy of this same activity on top of the current one.
     */
    private void skipToNaviSetting() {
        Intent intent = new Intent(this, SetNaviParamActivity.class);
        startActivity(intent);
    }


    /**
     * One handler serves every listed view; the switch below picks the action by view id, and any
     * id it does not match does nothing.
     */
    @OnClick({R.id.tv_back, R.id.linear_layout_volume, R.id.linear_layout_speed, R.id.linear_layout_speaker,
            R.id.linear_layout_speak_distance, R.id.linear_layout_road_angle, R.id.linear_layout_free_walk,
            R.id.linear_layout_direction, R.id.linear_layout_map, R.id.linear_layout_pitch, R.id.linear_layout_rock

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navi_setting:
                skipToNaviSetting();
                break;

            case R.id.tv_back:
                finish();
                break;
            // Each picker screen is started through its own actionStart with mContext;
            // onActivityResult here handles replies that use request code 6.
            case R.id.linear_layout_volume:
                SetVolumeTabActivity.actionStart(mContext);
                break;
            case R.id.linear_layout_speed:
                SetSpeedTabActivity.actionStart(mContext);
                break;
            case R.id.linear_layout_speaker:
                SetSpeakerChoseTabActivity.actionStart(mContext);
                break;
            case R.id.linear_layout_pitch:
                SetPitchTabActivity.actionStart(mContext);
                break;
            case R.id.linear_layout_speak_distance:
                SetSpeakDistanceTabActivity.actionStart(mContext);
                break;
            case R.id.linear_layout_road_angle:
                SetRoadAngleTabActivity.actionStart(mContext);
                break;
            case R.id.linear_layout_free_walk:
                SetFreeWalkTabActivity.actionStart(mContext);
                break;
            // Direction and map type are chosen in popups on this screen instead of separate
            // screens, so their values are saved in the popup click handlers.
            case R.id.linear_layout_direction:
                initPopWindowOfDirection(this);
                break;
            case R.id.linear_layout_rock:
                SetRockActivity.actionStart(mContext);
                break;
            case R.id.linear_layout_map:
                initPopWindowOfMapSelect(this);
                break;
            default:
                break;
        }
    }

    /**
     * 选择地图
     */
    private void initPopWindowOfMapSelect(Activity activity) {
        // Inflated with a null root, so the popup's own width and height, set below, decide its
        // size.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.navi_setting_map_type_dialog, null);
        // The view passed here is replaced by setContentView below; focusable true lets the popup
        // take key input, and a non-null background drawable is what lets outside touches close it
        // on older Android versions.
        final PopupWindow popupWindow = new PopupWindow(activity.findViewById(R.id.layut_param_setting),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);
        // initPopAnim dims the window and registers the dismiss listener that restores it, so
        // every close path below, cancel included, brings the screen back to full brightness.
        initPopAnim(popupWindow, contentView);
        // Anchored to the settings root layout at bottom centre with no offset.
        popupWindow.showAtLocation((View) activity.findViewById(R.id.layut_param_setting),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        final TextView tvGdMap = (TextView) contentView.findViewById(R.id.tv_gd_map);
        final TextView tvBdMap = (TextView) contentView.findViewById(R.id.tv_bd_map);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvGdMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice updates the field, the label and the stored value together,
                // announces the engine through playCurrentLocation with mode 1, then closes the
                // popup.
                mapType = "高德地图";
                tvMapSet.setText(mapType);
                playCurrentLocation(1, "地图引擎" + mapType);
                SpUtils.putString("map_type", mapType);
                popupWindow.dismiss();
            }
        });
        tvBdMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapType = "百度地图";
                tvMapSet.setText(mapType);
                playCurrentLocation(1, "地图引擎" + mapType);
                SpUtils.putString("map_type", mapType);
                popupWindow.dismiss();
            }
        });
        // Cancel only closes the popup; mapType, its label and storage keep their current values.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 选择方位播报方式
     */
    private void initPopWindowOfDirection(Activity activity) {
        // Built the same way as the map popup: one handler for each of the two options and one for
        // cancel.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.navi_setting_direction_dialog, null);
        final PopupWindow popupWindow = new PopupWindow(activity.findViewById(R.id.layut_param_setting),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);
        initPopAnim(popupWindow, contentView);
        popupWindow.showAtLocation((View) activity.findViewById(R.id.layut_param_setting),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView tvEastNorth = (TextView) contentView.findViewById(R.id.tv_east_north);
        TextView tvLeftBehind = (TextView) contentView.findViewById(R.id.tv_left_behind);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvEastNorth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored under the key direction, the same key iniBdTTS reads, so the choice is
                // shown again the next time this screen opens.
                direction = "东南西北";
                tvDirectionSet.setText(direction);
                playCurrentLocation(1, "方位播报" + direction);
                SpUtils.putString("direction", direction);
                popupWindow.dismiss();
            }
        });
        tvLeftBehind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                direction = "前后左右";
                tvDirectionSet.setText(direction);
                playCurrentLocation(1, "方位播报" + direction);
                SpUtils.putString("direction", direction);
                popupWindow.dismiss();
            }
        });
        // Cancel leaves direction, its label and storage unchanged.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 加入popwindow动画
     */
    private void initPopAnim(final PopupWindow popupWindow, View contentView) {
        // Sets the whole activity window's alpha to 0.4 while a popup is open, gives the popup
        // focus and its slide style, and installs a dismiss listener that resets alpha to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 当弹出Popupwindow时，背景变半透明
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] xy = new int[2];
        contentView.getLocationOnScreen(xy);
        popupWindow.showAtLocation(contentView, Gravity.LEFT | Gravity.BOTTOM, 0, -xy[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The window attributes are read again at dismiss time rather than reusing the
                // earlier copy, and only alpha is reset; the dim-behind flag stays set.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // 当Popupwindow消失时，恢复原态
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //声音设置等结果回调
        if (data != null && requestCode == 6) {
            String result;
            result = data.getStringExtra("argument");
            switch (resultCode) {
                // Volume, speed and pitch (codes 1, 2 and 3) each update their label and field,
                // then re-initialise the speech instance before speaking a fixed sample sentence,
                // in that order.
                case 1:
                    tvVolumeSet.setText(result);
                    volume = result;
                    TTSUtils.getInstance(SetNaviParamActivity.this).initTts(SetNaviParamActivity.this);
                    TTSUtils.getInstance(SetNaviParamActivity.this).
                            TTSSpeak(2, "视氪导航,让生活更美好");
                    break;
                case 2:
                    tvSpeedSet.setText(result);
                    speed = result;
                    TTSUtils.getInstance(SetNaviParamActivity.this).initTts(SetNaviParamActivity.this);
                    TTSUtils.getInstance(SetNaviParamActivity.this).
                            TTSSpeak(2, "视氪导航,让生活更美好");
                    break;

                case 3:
                    tvPitchSet.setText(result);
                    pitch = result;
                    TTSUtils.getInstance(SetNaviParamActivity.this).initTts(SetNaviParamActivity.this);
                    TTSUtils.getInstance(SetNaviParamActivity.this).
                            TTSSpeak(2, "视氪导航,让生活更美好");
                    break;
                // Code 6 is the speaker choice; the confirmation speaks the speaker prefix
                // followed by the chosen name instead of the sample sentence.
                case 6:
                    tvSpeaker.setText(result);
                    speaker = result;
                    TTSUtils.getInstance(SetNaviParamActivity.this).initTts(SetNaviParamActivity.this);
                    TTSUtils.getInstance(SetNaviParamActivity.this).
                            TTSSpeak(2, "发音人" + result);
                    break;
                // Code 5 updates only the distance label and announces it through
                // playCurrentLocation; the distance field keeps the value loaded in onCreate.
                case 5:
                    speakDistanceSet.setText(result);
                    playCurrentLocation(1, "播报距离" + result);
                    break;
                // Code 9 updates the shake setting's label, re-initialises speech and speaks the
                // shake prefix with the result; the rockSetType field is left as loaded.
                case 9:
                    tvRockSet.setText(result);
                    TTSUtils.getInstance(SetNaviParamActivity.this).initTts(SetNaviParamActivity.this);
                    TTSUtils.getInstance(SetNaviParamActivity.this).
                            TTSSpeak(2, "摇一摇" + result);
                    break;
                // Code 7 follows the same 180 rule as iniBdTTS for both the label and the speech;
                // for example a result of 45 shows 45度 and speaks the prompt text followed by 45度,
                // while 180 shows and speaks the no-prompt text. Either way a bean with code 24 is
                // then broadcast to the service.
                case 7:
                    if (result.equals("180")) {
                        tvRoadAngleSet.setText("不提示");
                    } else {
                        tvRoadAngleSet.setText(result + "度");
                    }
                    if (!TextUtils.equals(result, "180")) {
                        TTSUtils.getInstance(SetNaviParamActivity.this).
                                TTSSpeak(2, "道路夹角偏离提示" + result + "度");
                    } else {
                        TTSUtils.getInstance(SetNaviParamActivity.this).
                                TTSSpeak(2, "道路夹角偏离提示" + "不提示");
                    }
                    ServiceReceiverBean bean = new ServiceReceiverBean();
                    bean.setCode(24);
                    BLEUtils.sendBroadToService(mContext, bean);
                    break;
                // Code 8 sets the walking-mode label and announces the setting name from resources
                // followed by the result through playCurrentLocation with mode 1.
                case 8:
                    tvFreeWalkSet.setText(result);
                    data.getStringExtra("StringBuffer");
                    //语音播报提示
                    playCurrentLocation(1, getString(R.string.setting_walk_around_type) + result);
                    break;

                default:
                    break;
            }
        }
    }


}
