/*
 * Shows five fixed detection distances, from 1.0 to 1.8 metres, and returns the one the user taps
 * to the activity that started it. onCreate inflates the layout, binds the views and then calls
 * initView to fill the list and wire the clicks. A tap sets result code 6 carrying the 1-based
 * position, stores the tapped label through SpUtils and finishes. The back arrow and onBackClick
 * finish without setting a result.
 */
package cn.tormebex.litekrnavi.ui.glasses;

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

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.ListViewHeightAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.ArrayList;

/**
 * 介绍：检测距离设置
 */
public class GlassDistanceSetTabActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;
    @BindView(R.id.lv_me_distance)
    ListView lvMeDistance;

    /**
     * Backing list for the adapter; it is cleared and refilled from mDistanceList in initView, so
     * rows are never duplicated.
     */
    private ArrayList<String> list = new ArrayList<>();

    private String[] mDistanceList = {"1.0米", "1.2米", "1.4米", "1.6米", "1.8米"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    private void initView() {
        //隐藏右侧图标
        tvRight.setVisibility(View.GONE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitleName.setText("检测距离");
        list.clear();
        for (String listStr : mDistanceList) {
            list.add(listStr);
        }
        ListViewHeightAdapter adapter = new ListViewHeightAdapter(mContext, list);
        lvMeDistance.setAdapter(adapter);
        lvMeDistance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String temp = list.get(position);
                // Result code 6 with a 1-based position: tapping "1.4米" at position 2 sends
                // argument 3.
                setResult(6, new Intent().putExtra("argument", (position + 1)));
                // The stored value is the label text itself, such as "1.4米", not the position.
                SpUtils.putString("DistanceSetIndex", list.get(position));
                finish();
            }
        });
    }
}
