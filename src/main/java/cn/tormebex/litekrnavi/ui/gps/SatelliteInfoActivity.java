/*
 * Shows live satellite counts, a total and a split into the BD, GLONASS and GPS lists plus a
 * remainder, all read from the GpsAnalysis singleton. onCreate binds the views and starts a
 * background thread that sends message 1 to the handler about once a second. The handler rewrites
 * the count texts and the accessibility descriptions each time. onDestroy interrupts that thread
 * and removes queued messages before the base teardown.
 */
package cn.tormebex.litekrnavi.ui.gps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.model.UploadPageModel;

public class SatelliteInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.text_satellite_num)
    TextView text_satellite_num;
    @BindView(R.id.tv_bd_num)
    TextView tv_bd_num;
    @BindView(R.id.tv_other_num)
    TextView tv_other_num;
    @BindView(R.id.tv_gl_num)
    TextView tv_gl_num;
    @BindView(R.id.tv_gps_num)
    TextView tv_gps_num;
    //搜星数列表
    @BindView(R.id.rl_satellite_num)
    RelativeLayout rl_satellite_num;

    @BindView(R.id.layout_bd_number)
    LinearLayout layout_bd_number;

    @BindView(R.id.layout_gl_number)
    LinearLayout layout_gl_number;

    @BindView(R.id.layout_gps_number)
    LinearLayout layout_gps_number;

    @BindView(R.id.layout_other_number)
    LinearLayout layout_other_number;

    /**
     * Refresh thread started in initView; kept so onDestroy can interrupt it.
     */
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_satellite_info);
        // Binding must follow setContentView, and initView must follow binding because it writes
        // to the bound title and icon.
        ButterKnife.bind(this);
        activity = this;
        initView();
        new UploadPageModel(this).liteKrnaviUploadAppPageUse("搜星数量页面");
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Interrupting ends ThreadShow's loop either by breaking out of sleep or by failing its
        // isInterrupted check.
        if (thread != null) {
            thread.interrupt();
        }
        // Drops messages already queued so handleMessage does not run for them after teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        tvTitleName.setText("搜星数量");
        tvRight.setVisibility(View.GONE);
        // The first update arrives about 1 s after start, so until then the count views show
        // whatever the layout holds.
        thread = new Thread(new ThreadShow());
        thread.start();
    }

    /**
     * Returns the satellites outside the BD, GLONASS and GPS lists, floored at 0: a total of 12
     * with lists of 5, 3 and 2 gives 2, while a total of 8 with the same lists (sum 10) gives 0
     * rather than -2.
     */
    private int getOtherSitelliteNumber(){
        int allCount = GpsAnalysis.getInstance().getSatelliteList().size();
        int bdCount = GpsAnalysis.getInstance().getBDList().size();
        int glCount = GpsAnalysis.getInstance().getGLONASSList().size();
        int gpsCount = GpsAnalysis.getInstance().getGPSList().size();

        if(allCount == 0){
            return  0;
        }else{
            if (allCount <= (bdCount + glCount + gpsCount)) {
                return 0;
            } else {
                return allCount - (bdCount + glCount + gpsCount);
            }
        }

    }
    /**
     * 开启一个线程每隔1秒通知刷新搜星信息
     */
    class ThreadShow implements Runnable {

        /**
         * Sends what=1 every 1000 ms. An interruption ends the loop; any other exception is printed
         * and the loop continues.
         */
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    System.out.println("send...");
                } catch (InterruptedException e) {
                    // An interrupt during sleep clears the flag, so this break, not the while
                    // check, is what ends the loop.
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("thread error...");
                }
            }
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread creating the activity, which is why
     * handleMessage may touch views while ThreadShow does not.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Every size is fetched from GpsAnalysis again rather than cached, so a text and
                // its description can differ if a list changes between calls.
                rl_satellite_num.setContentDescription("搜星数" + GpsAnalysis.getInstance().getSatelliteList().size() + "颗");
                text_satellite_num.setText(GpsAnalysis.getInstance().getSatelliteList().size() + "");
                tv_bd_num.setText(GpsAnalysis.getInstance().getBDList().size() + "颗");
                tv_gl_num.setText(GpsAnalysis.getInstance().getGLONASSList().size() + "颗");
                tv_gps_num.setText(GpsAnalysis.getInstance().getGPSList().size() + "颗");
                int otherNumber = getOtherSitelliteNumber();
                tv_other_num.setText(otherNumber + "颗");

                layout_bd_number.setContentDescription("北斗" + GpsAnalysis.getInstance().getBDList().size() + "颗");
                layout_gl_number.setContentDescription("GLONASS" + GpsAnalysis.getInstance().getGLONASSList().size() + "颗");
                layout_gps_number.setContentDescription("GPS" + GpsAnalysis.getInstance().getGPSList().size() + "颗");
                // Recomputed, so it can differ from otherNumber above if the lists changed in
                // between.
                layout_other_number.setContentDescription("其他" +  getOtherSitelliteNumber() + "颗");
            }
        }
    };

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        // Only tv_back is handled; any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
    public void noClick(View view) {
    }
}
