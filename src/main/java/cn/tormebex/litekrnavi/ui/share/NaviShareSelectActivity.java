/*
 * Shows pending location-share invitations and lets the user accept one. On create it binds the
 * views, builds a LocationShareModel with itself as the callback, sets up the list over push_list
 * and asks the model for existing invitations. The success callback refills that same list and
 * refreshes the adapter. Tapping a row opens a confirmation dialog. Confirming stores a flag,
 * remembers the chosen invitation and asks the model to accept it with the current position. On
 * success the activity opens LocationShareActivity with that invitation and then closes. Most
 * other model callbacks do nothing here.
 */
package cn.tormebex.litekrnavi.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.model.LocationShareModel;
import cn.tormebex.litekrnavi.navi.route.adapter.NaviShareSelectItemAdapter;
import cn.tormebex.litekrnavi.navi.route.bean.NaviFriendBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationMsgBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationStatusBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviUpdateLocationBean;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.ExitShareLocationDialog;

import java.util.ArrayList;
import java.util.List;

public class NaviShareSelectActivity extends BaseActivity implements LocationShareModel.LocationShareModelInterface {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;

    @BindView(R.id.lv_share_list)
    RecyclerView recyclerView;

    private LocationShareModel locationShareModel;

    private NaviShareSelectItemAdapter adapter;

    /**
     * The adapter holds this same list, so it must be changed in place with clear and addAll,
     * never reassigned, or the adapter would keep showing the old contents.
     */
    private List<NaviLocationMsgBean> push_list = new ArrayList<>();

    /**
     * Set when the dialog is confirmed and read in receiveLocateShareSuccess; it stays null until
     * some invitation is confirmed.
     */
    private NaviLocationMsgBean selectedMsgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_share_select);
        ButterKnife.bind(this);
        // activity is the context that showNoticeDialog uses to build the dialog.
        activity = this;
        initView();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    private void initView() {
        locationShareModel = new LocationShareModel(this, this);

        tvTitleName.setText("位置共享邀请");
        tvRight.setVisibility(View.GONE);

        // The adapter must exist before the download request below, because the success callback
        // calls notifyDataSetChanged on it.
        setRecyclerView(recyclerView, push_list);

        locationShareModel.liteKrnaviDownloadLocateSharePushExist();
    }

    /**
     * The push_list parameter shadows the field but is the same list here, so the click handler's
     * push_list.get(position) reads the list that the download fills.
     */
    private void setRecyclerView(RecyclerView recyclerView, List<NaviLocationMsgBean> push_list) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NaviShareSelectItemAdapter(this, push_list,
                new NaviShareSelectItemAdapter.ContactItemAdapterFunc() {
                    @Override
                    public void itemClick(int position) {
                        NaviLocationMsgBean bean = push_list.get(position);
                        showNoticeDialog(bean);
                    }
                });

        recyclerView.setAdapter(adapter);
    }

    private void showNoticeDialog(final NaviLocationMsgBean msgBean) {
        final ExitShareLocationDialog dialog = new ExitShareLocationDialog(activity, R.style.dialog);
        // Back presses and outside taps do not close the dialog, so it ends only through its own
        // buttons.
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new ExitShareLocationDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();

                SpUtils.putInitiate_or_receiver(2);
                selectedMsgBean = msgBean;
                // Longitude is passed before latitude, and both are narrowed to float.
                locationShareModel.liteKrnaviReceiveLocateShare(msgBean.getLocate_share_id(),
                        (float) SpUtils.getNowLatLonPoint().longitude,
                        (float) SpUtils.getNowLatLonPoint().latitude);
            }

            @Override
            public void onDismiss() {

            }
        });

        dialog.show();
        dialog.setContent("是否进入" + msgBean.getInitiater() + "发起的位置共享");
    }


    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void uploadRegionCodeSuccess() {

    }

    @Override
    public void uploadRegionCodeFailure() {

    }

    @Override
    public void sendVerifyNewSuccess() {

    }

    @Override
    public void sendVerifyNewFail() {

    }

    @Override
    public void downloadAccountListWhetherRegisterSuccess(List<NaviFriendBean.NaviFriendBaseBean> baseBeanList) {

    }

    @Override
    public void downloadAccountListWhetherRegisterFailure() {

    }

    @Override
    public void initiateLocateShareSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean baseBean) {
    }

    @Override
    public void initiateLocateShareFailure(String msg) {
    }

    @Override
    public void receiveLocateShareSuccess() {
        Intent intent = new Intent(this, LocationShareActivity.class);
        // putExtra accepts the bean only because NaviLocationMsgBean is Serializable or
        // Parcelable.
        intent.putExtra("msgBean", selectedMsgBean);
        startActivity(intent);
        // Finishing removes this screen, so going back from the share screen skips the invitation
        // list.
        finish();
    }

    @Override
    public void receiveLocateShareFailure() {
        // On failure the message is only spoken. The list and selectedMsgBean stay unchanged, so
        // the user can pick an invitation again.
        ttsUtils.TTSSpeak("位置共享请求已取消");
    }

    @Override
    public void finishLocateShareSuccess() {

    }

    @Override
    public void finishLocateShareFailure() {

    }

    @Override
    public void requestLocateShareStatusSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean baseBean) {

    }

    @Override
    public void requestLocateShareStatusFailure() {

    }

    @Override
    public void updateLocateShareSuccess(NaviUpdateLocationBean.NaviUpdateLocationBaseBean baseBean) {

    }

    @Override
    public void updateLocateShareFailure() {

    }

    @Override
    public void downloadLocateSharePushExistSuccess(List<NaviLocationMsgBean> push_list) {
        // A null result leaves the current list as it is, while an empty list clears it.
        if (push_list != null) {
            this.push_list.clear();
            this.push_list.addAll(push_list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void downloadLocateSharePushExistFailure() {

    }
}
