/*
 * Opening the page resets the stored state to park-chosen and immediately asks the server about a
 * ticket. Until a success callback arrives, hasTicket stays false and the preview and search
 * buttons only speak a prompt. Two paths grant the ticket, the initial query's success and an
 * accepted code upload. Both go through setHasTicket, which updates the flag, the stored state and
 * the status text together. Failure callbacks never clear hasTicket: download failures only set
 * the status text, and upload failures only speak.
 */
package cn.tormebex.litekrnavi.ui.wisdom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.model.DefineAreaTicketModel;
import cn.tormebex.litekrnavi.utils.SpUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * One park's page, opened from the park list (or from login) with the park's region id. It makes
 * the park the current one, asks the server whether the user holds a ticket for it and takes a
 * ticket code. The park's audio tour and its in-park search open only with a ticket. The state is
 * kept in SpUtils "region_type": 1 = park chosen without a ticket, 2 = ticket held.
 */
public class WisdomParkActivity extends BaseActivity implements DefineAreaTicketModel.UserLevelModelInterface {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.tv_park_ticket_status)
    TextView tvParkTicketStatus;
    @BindView(R.id.et_ticket_code)
    EditText etTicketCode;

    /**
     * Comes from the intent, or 0 when the extra is missing; that 0 is still stored and queried.
     */
    private int regionId;
    private String regionName;
    /**
     * Set true only in setHasTicket and never reset in this class, so once granted it holds for
     * the life of this activity.
     */
    private boolean hasTicket;
    private DefineAreaTicketModel ticketModel;

    public static void actionStart(Context context, int region_id) {
        Intent intent = new Intent(context, WisdomParkActivity.class);
        intent.putExtra("region_id", region_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_park);
        ButterKnife.bind(this);
        tvRight.setVisibility(View.GONE);

        regionId = getIntent().getIntExtra("region_id", 0);
        // The list screen stored the name before opening this page.
        regionName = SpUtils.getString("region_name", "");
        tvTitleName.setText(regionName);
        // Stored before the ticket query, so this park is recorded as current even if the query
        // fails.
        SpUtils.putWisdomParkRegionId(regionId);
        // Written as 1 on every open, even for a park whose ticket was confirmed earlier; a
        // successful query then raises it back to 2.
        SpUtils.putInt("region_type", 1);

        ticketModel = new DefineAreaTicketModel(this, this);
        // The answer arrives later through the download callbacks below.
        ticketModel.downloadDefineAreaTicketExist(regionId);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.tv_back, R.id.tv_ticket_confirm, R.id.tv_park_preview, R.id.tv_park_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_ticket_confirm:
                // Trimmed, so a code of only spaces counts as empty and gets the spoken prompt
                // without a request.
                String code = etTicketCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ttsUtils.TTSSpeak("请输入券码");
                } else {
                    ticketModel.uploadTicketCodeExist(code, regionId);
                }
                break;
            case R.id.tv_park_preview:
                if (checkTicket()) {
                    WisdomParkPreviewActivity.actionStart(this, regionName);
                }
                break;
            case R.id.tv_park_search:
                if (checkTicket()) {
                    // The stored position is rebuilt as a LatLonPoint, latitude first, and sent
                    // with the stored address.
                    LatLng now = SpUtils.getNowLatLonPoint();
                    WisdomSearchParkRouteActivity.actionStart(this,
                            new LatLonPoint(now.latitude, now.longitude), SpUtils.getNowAddress());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Speaks the missing-ticket prompt itself, so callers only need to skip their action on false.
     */
    private boolean checkTicket() {
        if (!hasTicket) {
            ttsUtils.TTSSpeak("您尚未获得园区游览门票，请输入券码");
        }
        return hasTicket;
    }

    private void setHasTicket() {
        hasTicket = true;
        SpUtils.putInt("region_type", 2);
        tvParkTicketStatus.setText(R.string.wisdom_park_ticket_ok);
    }

    @Override
    public void downloadDefineAreaTicketExistSuccess() {
        setHasTicket();
    }

    @Override
    public void downloadDefineAreaTicketExistError() {
        // Error and Fail both leave hasTicket unchanged and show the no-ticket text; the message
        // passed to Fail is not shown.
        tvParkTicketStatus.setText(R.string.wisdom_park_ticket_none);
    }

    @Override
    public void downloadDefineAreaTicketExistFail(String msg) {
        tvParkTicketStatus.setText(R.string.wisdom_park_ticket_none);
    }

    @Override
    public void uploadTicketCodeExisttSuccess() {
        setHasTicket();
        ttsUtils.TTSSpeak("券码验证成功");
    }

    @Override
    public void uploadTicketCodeExistError() {
        // An upload error is spoken as a network problem, while Fail speaks the server's own
        // message.
        ttsUtils.TTSSpeak("请检查你的网络");
    }

    @Override
    public void uploadTicketCodeExistFail(String msg) {
        ttsUtils.TTSSpeak(msg);
    }
}
