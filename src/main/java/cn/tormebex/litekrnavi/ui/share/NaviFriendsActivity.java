/*
 * Lists the phone's contacts in pages of page_size. Each contact is marked as registered or not by
 * a server check, and the app-friend list is pinned above the first page. Startup runs in a fixed
 * order: initView asks LevelModel for the friend list, and its success or failure callback either
 * reads the contacts (first time) or calls reset. Each page slice goes to LocationShareModel, and
 * the rows are appended only when downloadAccountListWhetherRegisterSuccess answers, which also
 * advances page_index. A non-empty search box suspends paging and sends all matches in one
 * register check instead.
 */
package cn.tormebex.litekrnavi.ui.share;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.http.entity.beanCommon.ContactInfo;
import cn.tormebex.litekrnavi.http.entity.beanRespond.AnswerListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.FriendTelListBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.PersonalInfoBean;
import cn.tormebex.litekrnavi.http.entity.beanRespond.QuestionListBean;
import cn.tormebex.litekrnavi.model.LevelModel;
import cn.tormebex.litekrnavi.model.LocationShareModel;
import cn.tormebex.litekrnavi.navi.route.adapter.NaviFriendItemAdapter;
import cn.tormebex.litekrnavi.navi.route.bean.NaviFriendBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationMsgBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviLocationStatusBean;
import cn.tormebex.litekrnavi.navi.route.bean.NaviUpdateLocationBean;
import cn.tormebex.litekrnavi.navi.route.bean.UploadNaviRecordBean;
import cn.tormebex.litekrnavi.utils.MyUtils;
import cn.tormebex.litekrnavi.utils.SpUtils;
import cn.tormebex.litekrnavi.widget.AddFriendDialog;
import cn.tormebex.litekrnavi.widget.ExitNoticeDialog;
import cn.tormebex.litekrnavi.widget.SendShareLocationDialog;
import cn.tormebex.litekrnavi.widget.SwipeRefreshLoadLayout;
import cn.tormebex.progress.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the TextWatcher for the search box and as the callback target of both models, so most
 * interface methods below are required stubs left empty.
 */
public class NaviFriendsActivity extends BaseActivity implements TextWatcher, LocationShareModel.LocationShareModelInterface, LevelModel.LevelModelInterface {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.input_edittext)
    EditText inputEdittext;
    @BindView(R.id.lv_contacts_list)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_swipe)
    SwipeRefreshLoadLayout recyclerSwipe;
    /**
     * Built in setRecyclerView over naviFriendList, so it must exist before any model callback
     * calls notifyDataSetChanged.
     */
    private NaviFriendItemAdapter adapter;
    /**
     * Rows the adapter shows. It is cleared and refilled in place and never reassigned, because
     * the adapter holds this same list object.
     */
    private List<ContactInfo> naviFriendList = new ArrayList<>();
    /**
     * Search matches, cleared before each new query so results from earlier keystrokes do not pile
     * up.
     */
    private List<ContactInfo> contactInfoListSearch = new ArrayList<>();
    private LocationShareModel locationShareModel;
    private LevelModel levelModel;
    /**
     * Slice size used both for cutting pages and for counting them in getTotalPageCount.
     */
    private int page_size = 30;
    /**
     * One-based number of the next page to load. reset sets it back to 1, and only a non-empty
     * register response moves it forward.
     */
    private int page_index = 1;
    /**
     * Set from the contact count once the contacts are read. Until then it stays 1.
     */
    private int pageCount = 1;
    /**
     * Full contact list read from the phone, the source for both paging and search.
     */
    private List<ContactInfo> naviOriginalFriendList = new ArrayList<>();
    /**
     * Slice whose register check is in flight. The response is matched against whatever slice this
     * holds when the callback runs.
     */
    private List<ContactInfo> pageIndexList;
    /**
     * Friend list from the server, rebuilt on each download and shown at the top of page one.
     */
    private List<ContactInfo> downloadFriends = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_friends);
        ButterKnife.bind(this);
        activity = this;
        initView();

    }

    @Override
    public void onBackClick() {
        finish();
    }

    private void initView() {
        //初始化model
        locationShareModel = new LocationShareModel(this, this);
        // Both models are created before the friend-list download at the end of this method, since
        // its callbacks use them.
        levelModel = new LevelModel(this, this);
        //设置标题
        tvTitleName.setText("视氪好友");
        //设置添加按钮的图片
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setContentDescription("添加视氪好友");
        tvRight.setImageResource(R.drawable.add_friend_icon);
        //对搜索框添加监听
        inputEdittext.addTextChangedListener(this);
        //设置刷新视图
        recyclerSwipe.setOnRefreshListener(new SwipeRefreshLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重置所有状态
                reset();
            }
        });
        // Load-more pages through contacts only while the search box is empty. During a search it
        // just stops the spinners.
        recyclerSwipe.setLoadMoreListener(new SwipeRefreshLoadLayout.LoadMoreListener() {
            @Override
            public void loadMore() {
                if(!TextUtils.isEmpty(inputEdittext.getText().toString().trim())){
                    recyclerSwipe.setRefreshing(false);
                    recyclerSwipe.setLoadMore(false);
                    return;
                }
                // With 100 contacts pageCount is 4. After page 4 succeeds page_index becomes 5, so
                // a further pull only stops the spinners.
                if(page_index<=pageCount){
                    //上拉加载后在进行刷新
                    loadNaviFriendData(naviOriginalFriendList, page_index);
                }else{
                    recyclerSwipe.setRefreshing(false);
                    recyclerSwipe.setLoadMore(false);
                }
            }
        });

        //设置列表视图
        setRecyclerView(recyclerView, naviFriendList);
        //下载视氪好友列表
        levelModel.liteKrnaviDownloadKrFriendList();
    }

    /**
     * 重置所有状态
     */
    private void reset(){
        // A refresh during a search would mix paged rows into the results, so it is ignored apart
        // from stopping the spinners.
        if(!TextUtils.isEmpty(inputEdittext.getText().toString().trim())){
            recyclerSwipe.setRefreshing(false);
            recyclerSwipe.setLoadMore(false);
            return;
        }
        // Only the shown rows and the page counter are reset. The contacts are not re-read and
        // pageCount keeps its value.
        naviFriendList.clear();
        //下拉刷新之前必须清空数据
        page_index = 1;
        //根据从手机上获取的数据进行筛选
        loadNaviFriendData(naviOriginalFriendList, page_index);
    }

    /**
     * The parameter shadows the field but is the same list object, so the adapter and the click
     * handler see the same rows.
     */
    private void setRecyclerView(RecyclerView recyclerView, List<ContactInfo> naviFriendList) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NaviFriendItemAdapter(this, naviFriendList, new NaviFriendItemAdapter.ContactItemAdapterFunc() {

            @Override
            public void itemClick(int position) {
                //发送位置
                ContactInfo info = NaviFriendsActivity.this.naviFriendList.get(position);
                // isAdded holds the server's registered flag. A registered contact gets a
                // location-share offer unless the number is the signed-in user's own, and an
                // unregistered one gets a download invite.
                if (info.isAdded()) {
                    if (info.getTelephone().equals(SpUtils.getUserName())) {
                        initiateLocateShareFailureDialog("不能邀请自己位置共享");
                    } else {
                        shareLocationToFriend(info);
                    }
                } else {
                    //下载视氪并邀请
                    inviteFriendDownload(info);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 邀请朋友下载
     * @param contactInfo
     */
    private void inviteFriendDownload(ContactInfo contactInfo) {
        //是否要和好友发送验证信息
        SendShareLocationDialog dialog = new SendShareLocationDialog(NaviFriendsActivity.this, R.style.dialog);
        // Not cancelable, so the user must use the dialog's buttons to leave it.
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new SendShareLocationDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                //给好友发送验证短信
                locationShareModel.sendVerify(contactInfo.getTelephone(),2);
            }
        });
        dialog.show();
        dialog.setContent("您的好友暂未下载视氪导航，是否确定向好友"+contactInfo.getName()+"发送下载邀请");
    }

    /**
     * 分享位置给好友
     *
     * @param contactInfo
     */
    private void shareLocationToFriend(ContactInfo contactInfo) {
        // Confirming opens the share screen. Its result code is handled in onActivityResult.
        SendShareLocationDialog dialog = new SendShareLocationDialog(NaviFriendsActivity.this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new SendShareLocationDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                Intent intent = new Intent(NaviFriendsActivity.this, LocationShareActivity.class);
                intent.putExtra("friend_info", contactInfo);
                // The request code 100 passed below is not checked on return; only the result code
                // is.
                intent.putExtra("initiate_method", 1);
                startActivityForResult(intent, 100);
            }
        });
        dialog.show();
        dialog.setContent("是否确定给" + contactInfo.getName() + "发送位置共享");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 closes this screen too. Result 101 shows a failure notice, and for 101 the
        // result intent must carry a msg extra, since it is read without a null check.
        if (resultCode == 100) {
            finish();
        } else if(resultCode == 101){
            if(data.getStringExtra("msg").equals("do not invite yourself")){
                initiateLocateShareFailureDialog("不能邀请自己位置共享");
            }else{
                initiateLocateShareFailureDialog("该用户正在位置共享中，请稍后重试");
            }
        }
    }

    /**
     * One-button notice used for every share failure message on this screen.
     */
    private void initiateLocateShareFailureDialog(String msg) {
        ExitNoticeDialog dialog = new ExitNoticeDialog(NaviFriendsActivity.this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new ExitNoticeDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setContent(msg);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field instead of s; both hold the same text.
        String trim = inputEdittext.getText().toString().trim();
        //刷新列表
        if (!TextUtils.isEmpty(trim)) {
            // Matches are rebuilt from scratch on every edit.
            contactInfoListSearch.clear();
            //进行输入框变化更新
            doInputTipSearchQuery(trim);
            //根据搜索的条件进行联网处理
            naviFriendList.clear();
            // When there are matches, their register check runs through initSearchData, and the
            // rows appear in the response callback. With no matches the now empty list is shown at
            // once.
            if (contactInfoListSearch.size() > 0) {
                initSearchData(contactInfoListSearch);
            } else {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // Clearing the box returns to the paged list starting again at page one.
        reset();
    }

    /**
     * Sends every match in one request rather than by page. Because pageIndexList now holds the
     * matches, the response callback marks and appends exactly these.
     */
    private void initSearchData(List<ContactInfo> contactInfoList) {
        pageIndexList = new ArrayList<>();
        for (int i = 0; i < contactInfoList.size(); i++) {
            pageIndexList.add(contactInfoList.get(i));
        }
        uploadFriendList(pageIndexList);
    }

    /**
     * A contact matches when its name or number contains the query, or the query contains the name
     * or number. For example, the query "Anna Lee" matches a contact named "Anna". The else-if
     * chain adds a contact at most once per list. A number found in both lists is added twice
     * here, but the response callback keeps only its first copy.
     */
    private void doInputTipSearchQuery(String trim) {
        //从好友请求列表中找到符合搜索条件的
        for (ContactInfo contactInfo : downloadFriends) {
            String name = contactInfo.getName();
            String telephone = contactInfo.getTelephone();
            if (!TextUtils.isEmpty(name) && name.contains(trim)) {
                contactInfoListSearch.add(contactInfo);
            } else if (!TextUtils.isEmpty(name) && trim.contains(name)) {
                contactInfoListSearch.add(contactInfo);
            } else if (!TextUtils.isEmpty(telephone) && telephone.contains(trim)) {
                contactInfoListSearch.add(contactInfo);
            } else if (!TextUtils.isEmpty(telephone) && trim.contains(telephone)) {
                contactInfoListSearch.add(contactInfo);
            }
        }
        //从原来列表中找到符合搜索条件的
        for (ContactInfo contactInfo : naviOriginalFriendList) {
            String name = contactInfo.getName();
            String telephone = contactInfo.getTelephone();
            if (!TextUtils.isEmpty(name) && name.contains(trim)) {
                contactInfoListSearch.add(contactInfo);
            } else if (!TextUtils.isEmpty(name) && trim.contains(name)) {
                contactInfoListSearch.add(contactInfo);
            } else if (!TextUtils.isEmpty(telephone) && telephone.contains(trim)) {
                contactInfoListSearch.add(contactInfo);
            } else if (!TextUtils.isEmpty(telephone) && trim.contains(telephone)) {
                contactInfoListSearch.add(contactInfo);
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install, so the contacts are read directly.
     * Otherwise all three are requested with request code 1, which onRequestPermissionsResult
     * matches.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initPhotoData();
        } else if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS
                    , Manifest.permission.READ_CONTACTS}, 1);
        } else {
            initPhotoData();
        }
    }

    //初始化数据
    private void initPhotoData() {
        // getPhoneContacts runs synchronously between show and dismiss, so the dialog covers
        // exactly that read.
        CustomProgressDialog dialog = new CustomProgressDialog(this, "加载中");
        if (!dialog.isShow()) {
            dialog.show();
        }
        getPhoneContacts();
        if (dialog.isShow()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denied permission leads to a toast, the app's settings screen, and finishing this
        // activity. An empty grantResults array counts as granted because the loop never runs.
        if (requestCode == 1) {
            boolean isHasPermission = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isHasPermission = false;
                    break;
                }
            }
            if (isHasPermission) {
                initPhotoData();
            } else {
                MyUtils.toast("请手动开启通讯录权限");
                getAppDetailSettingIntent();
                finish();
            }
        }
    }

    /**
     * 1、获取手机通信录已添加为视氪好友的
     * 2、获取手机通讯录尚未添加为视氪好友的
     */
    private void getPhoneContacts() {
        // The phone data table has one row per number, so a contact with two numbers appears
        // twice. The query sorts by sort_key.
        List<ContactInfo> phoneContactList = new ArrayList<>();
        try {
            // 获得所有联系人信息的游标
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            ContentResolver resolver = NaviFriendsActivity.this.getContentResolver();
            Cursor cursor = resolver.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "sort_key", ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, "sort_key");
            // 循环遍历
            if (cursor.moveToNext()) {
                do {
                    // 获得联系人的姓名和号码
                    String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    ContactInfo contactInfo = new ContactInfo();
                    contactInfo.setAdded(false);
                    contactInfo.setName(contactName);
                    // Only spaces are stripped, so numbers compare equal to server accounts only
                    // when they differ by spaces alone.
                    contactInfo.setTelephone(phoneNumber == null ? null : phoneNumber.replace(" ", ""));
                    // Rows without a display name or number are left out.
                    if (contactName != null && phoneNumber != null) {
                        phoneContactList.add(contactInfo);
                    }
                } while (cursor.moveToNext());
            }
            // Any exception while reading, including a null cursor, is caught and printed, and
            // whatever rows were collected are still used.
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pageCount must be set before slicing, because loadNaviFriendData picks its branch from
        // it.
        getTotalPageCount(phoneContactList);
        //清除之前的数据
        naviFriendList.clear();
        naviOriginalFriendList.clear();
        naviOriginalFriendList.addAll(phoneContactList);
        // Uses the current page_index, which is 1 on the first read.
        loadNaviFriendData(naviOriginalFriendList,page_index);
    }

    /**
     * 加载分页数据
     * @param list
     */
    private void loadNaviFriendData(List<ContactInfo> list,int page_index) {
        //从手机获取的数据中取前page_size个数据
        pageIndexList = new ArrayList<>();
        //加载数据
        if (page_index < pageCount) {
            // Pages before the last take a full slice. With page_size 30, page 2 takes indices 30
            // to 59. The last page runs to the end of the list. Pages past pageCount load nothing,
            // so with 0 contacts (pageCount 0) page 1 shows only the app friends.
            for (int i = (page_index - 1) * page_size; i < page_index * page_size; i++) {
                // Only reached when page_index is below pageCount, so the full slice always lies
                // inside the list.
                pageIndexList.add(list.get(i));

            }
            // The register check is asynchronous. Rows are added in
            // downloadAccountListWhetherRegisterSuccess, not here.
            uploadFriendList(pageIndexList);
        } else if (page_index == pageCount) {
            //最多只能到list的大小
            for (int i = (page_index - 1) * page_size; i < list.size(); i++) {
                pageIndexList.add(list.get(i));
            }
            uploadFriendList(pageIndexList);
        } else if (page_index == 1) {
            // With no contacts there is no register request, so the friends are added and the
            // spinners stopped here directly.
            naviFriendList.addAll(downloadFriends);
            adapter.notifyDataSetChanged();
            recyclerSwipe.setRefreshing(false);
            recyclerSwipe.setLoadMore(false);
        }
    }

    /**
     * 上传好友列表进行是否注册的判断
     * @param pageIndexList
     */
    private void uploadFriendList(List<ContactInfo> pageIndexList) {
        // An empty slice sends nothing, so no response callback follows.
        if(pageIndexList!=null && pageIndexList.size()>0){
            String[] strings = new String[pageIndexList.size()];
            for(int i=0;i<pageIndexList.size();i++){
                strings[i] = pageIndexList.get(i).getTelephone();
            }
            // One request per slice, carrying the numbers in slice order.
            locationShareModel.liteKrnaviDownloadAccountListWhetherRegister(strings);
        }
    }

    @Override
    public void downloadAccountListWhetherRegisterSuccess(List<NaviFriendBean.NaviFriendBaseBean> respond) {
        // Friends are prepended only on page one of the unsearched list. The containsAll check
        // skips the add when those same friend objects are already shown, for example after
        // repeated page-one responses.
        if(page_index == 1 && TextUtils.isEmpty(inputEdittext.getText().toString().trim())
                && !naviFriendList.containsAll(downloadFriends)){
            //在第一页追加视氪好友
            naviFriendList.addAll(downloadFriends);
        }
        // On a null or empty response nothing is marked or appended and page_index stays, so the
        // next load-more asks for the same page again.
        if(respond!=null && respond.size()>0){
            for(int i = 0;i<respond.size();i++){
                filterData(respond.get(i));
            }
            for(int i=0;i<pageIndexList.size();i++){
                // Skips numbers already shown, so a contact who also appears in the pinned friend
                // list or earlier in this slice is listed once.
                if(!isHasSameItem(pageIndexList.get(i))){
                    naviFriendList.add(pageIndexList.get(i));
                }
            }
            page_index++;
        }
        adapter.notifyDataSetChanged();
        recyclerSwipe.setRefreshing(false);
        recyclerSwipe.setLoadMore(false);
    }

    /**
     * 判断是否有相同的联系人
     * @param contactInfo
     * @return
     */
    private boolean isHasSameItem(ContactInfo contactInfo) {
        // Linear scan by exact telephone string over every shown row.
        for(ContactInfo item:naviFriendList){
            if(item.getTelephone().equals(contactInfo.getTelephone())){
                return true;
            }
        }
        return false;
    }

    /**
     * 筛选数据
     * @param naviFriendBaseBean
     */
    private void filterData(NaviFriendBean.NaviFriendBaseBean naviFriendBaseBean) {
        for(int i=0;i<pageIndexList.size();i++){
            ContactInfo contactInfo = pageIndexList.get(i);
            // Exact string equality between the space-stripped contact number and the server
            // account.
            if(contactInfo.getTelephone().equals(naviFriendBaseBean.getAccount())){
                // pageIndexList holds the same objects as naviOriginalFriendList, so the flag
                // stays on the contact for later pages and searches.
                contactInfo.setAdded(naviFriendBaseBean.isIs_register());
            }
        }
    }

    /**
     * 获取一共有多少页
     * @param list
     */
    private void getTotalPageCount(List<ContactInfo> list) {
        // A null list leaves pageCount unchanged.
        if(list!=null){
            // Pages are counted in units of page_size, rounded up. For example, with page_size 30,
            // 100 contacts give 100/30 = 3 with remainder 10, so 4 pages. Exactly 90 contacts give 3 pages.
            int pageCount = list.size()/page_size;
            if(list.size()%page_size == 0){
                this.pageCount = pageCount;
            }else{
                this.pageCount = pageCount+1;

            }
        }
    }

    /**
     * 启动应用的设置
     */
    @Override
    protected void getAppDetailSettingIntent() {
        // Opens the system app-details screen for this package so the user can grant the contacts
        // permission by hand. NEW_TASK starts it in its own task.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
    /**
     * The location-share status callbacks are unused on this screen and left empty.
     */
    @Override
    public void requestLocateShareStatusSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean respond) {

    }

    @Override
    public void requestLocateShareStatusFailure() {

    }

    @Override
    public void initiateLocateShareSuccess(NaviLocationStatusBean.NaviLocationStatusBaseBean respond) {

    }

    @Override
    public void initiateLocateShareFailure(String msg) {

    }

    @Override
    public void uploadUserFriendTelSuccess() {
        // Re-downloading the friend list runs downloadKrFriendListSuccess again, which calls
        // reset, so page one is rebuilt with the new friend on top.
        ttsUtils.TTSSpeak("邀请成功");
        levelModel.liteKrnaviDownloadKrFriendList();
    }

    /**
     * The add dialog was dismissed before the upload, so a failure here shows nothing.
     */
    @Override
    public void uploadUserFriendTelFailuer(String msg) {

    }

    @Override
    public void downloadKrFriendListSuccess(FriendTelListBean.FriendTelBaseListBean respond) {
        // The friend list is rebuilt from scratch, and each server flag becomes the contact's
        // added state.
        List<FriendTelListBean.FriendTelBaseBean> kr_friend_list = respond.getKr_friend_list();
        downloadFriends.clear();
        for(FriendTelListBean.FriendTelBaseBean bean:kr_friend_list){
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setAdded(bean.isIs_register());
            contactInfo.setTelephone(bean.getFriend_tel());
            contactInfo.setName(bean.getFriend_name());
            downloadFriends.add(contactInfo);
        }
        // Contacts are read only while the stored list is empty. With a non-empty list the screen
        // reuses it and just reloads page one. A phone with no contacts is read again on every
        // friend-list download.
        if(naviOriginalFriendList.size() == 0){
            initPermission();
        }else{
            reset();
        }
    }

    @Override
    public void downloadKrFriendListFailuer(String msg) {
        // A failed download still shows the contacts, keeping whatever friend list was loaded
        // before, which is empty on the first run.
        if(naviOriginalFriendList.size() == 0){
            initPermission();
        }else{
            reset();
        }
    }

    @Override
    public void uploadShareSuccess() {

    }

    @Override
    public void uploadShareFailuer(String msg) {

    }

    @Override
    public void uploadNavigationRecordSuccess(UploadNaviRecordBean respond) {

    }

    @Override
    public void uploadNavigationRecordFailuer(String msg) {

    }

    @Override
    public void uploadUserSightSuccess() {

    }

    @Override
    public void uploadUserSightFailuer(String msg) {

    }

    /**
     * The profile, question and answer callbacks belong to the model interfaces and do nothing
     * here.
     */
    @Override
    public void uploadUserEduSuccess() {

    }

    @Override
    public void uploadUserEduFailuer(String msg) {

    }

    @Override
    public void uploadUserSexSuccess() {

    }

    @Override
    public void uploadUserSexFailuer(String msg) {

    }

    @Override
    public void uploadUserAgeSuccess() {

    }

    @Override
    public void uploadUserAgeFailuer(String msg) {

    }

    @Override
    public void uploadUserNicknameSuccess() {

    }

    @Override
    public void uploadUserNicknameFailuer(String msg) {

    }

    @Override
    public void uploadRegionCodeSuccess() {

    }

    @Override
    public void uploadRegionCodeFailure() {

    }

    @Override
    public void uploadUserAskQuestionSuccess() {

    }

    @Override
    public void uploadUserAskQuestionFailuer(String msg) {

    }

    @Override
    public void downloadAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean respond) {

    }

    @Override
    public void downloadAskQuestionListFailuer(String msg) {

    }

    @Override
    public void downloadMyAskQuestionListSuccess(QuestionListBean.QuestionBaseListBean respond) {

    }

    @Override
    public void downloadMyAskQuestionListFailuer(String msg) {

    }

    @Override
    public void uploadUserAnswerQuestionSuccess() {

    }

    @Override
    public void uploadUserAnswerQuestionFailuer(String msg) {

    }

    @Override
    public void downloadAnswerQuestionListSuccess(AnswerListBean.AnswerBaseListBean respond) {

    }

    @Override
    public void downloadAnswerQuestionListFailuer(String msg) {

    }

    @Override
    public void updateLocateShareSuccess(NaviUpdateLocationBean.NaviUpdateLocationBaseBean respond) {

    }

    @Override
    public void updateLocateShareFailure() {

    }

    @Override
    public void finishLocateShareSuccess() {

    }

    @Override
    public void finishLocateShareFailure() {

    }

    @Override
    public void downloadUserDataSuccess(PersonalInfoBean.PersonalInfoBaseBean respond) {

    }

    @Override
    public void downloadUserDataFailuer(String msg) {

    }

    @Override
    public void downloadLocateSharePushExistSuccess(List<NaviLocationMsgBean> respond) {

    }

    @Override
    public void downloadLocateSharePushExistFailure() {

    }

    @Override
    public void receiveLocateShareSuccess() {

    }

    @Override
    public void receiveLocateShareFailure() {

    }

    @Override
    public void uploadKrFriendNicknameSuccess() {

    }

    @Override
    public void uploadKrFriendNicknameFailuer(String msg) {

    }

    /**
     * Empty, so a failed register check leaves the rows and page_index as they were.
     */
    @Override
    public void downloadAccountListWhetherRegisterFailure() {

    }

    @Override
    public void sendVerifyNewFail() {

    }

    @Override
    public void sendVerifyNewSuccess() {

    }

    /**
     * ButterKnife wires both title-bar buttons here: back closes the screen and the right icon
     * opens the add-friend dialog.
     */
    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                addFriend();
                break;
        }
    }

    /**
     * 添加视氪好友
     */
    public void addFriend() {
        // The dialog stays open on an empty or invalid number and speaks a prompt.
        AddFriendDialog dialog = new AddFriendDialog(NaviFriendsActivity.this, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new AddFriendDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String phone) {
                if (TextUtils.isEmpty(phone)) {
                    ttsUtils.TTSSpeak("请输入好友手机号码");
                    return;
                }
                if (!MyUtils.validatePhoneNumber(phone)) {
                    ttsUtils.TTSSpeak("请输入正确的手机号码");
                    return;
                }
                // The dialog is dismissed only once the number is valid. The upload's success
                // callback then re-downloads the friend list.
                dialog.dismiss();
                //上传好友的手机号码
                levelModel.liteKrnaviUploadKrFriendTel(phone);
            }
        });
        dialog.show();
    }
}
