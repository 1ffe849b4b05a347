/*
 * Lets the user pick one of nine fixed height bands, from under 150 to 185 and above, and returns
 * the choice to the calling activity. onCreate inflates the layout, binds the views and stores
 * itself as the context, then initView fills the list and wires the taps. Choosing a row sets
 * result code 3 with the 1-based position, stores the band's label through SpUtils and finishes.
 * The back arrow and onBackClick finish with no result set.
 */
package cn.tormebex.litekrnavi.ui.glasses;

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

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.adapter.ListViewHeightAdapter;
import cn.tormebex.litekrnavi.base.BaseActivity;
import cn.tormebex.litekrnavi.utils.SpUtils;

import java.util.ArrayList;

public class GlassHeightSetTabActivity extends BaseActivity {
    /**
     * Assigned in onCreate before initView passes it to the adapter, and null until then.
     */
    private Context mContext;

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    ImageView tvRight;
    @BindView(R.id.rl_free_title_bar)
    RelativeLayout rlFreeTitleBar;
    @BindView(R.id.lv_me_height)
    ListView lvMeHeight;

    private ArrayList<String> list = new ArrayList<>();

    /**
     * Row order defines the returned position, so reordering or inserting bands shifts the numbers
     * callers receive.
     */
    private String[] mHeightList = {"150以下", "150-154", "155-159", "160-164", "165-169", "170-174", "175-179", "180-184", "185以上"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height);
        // Binding has to come after setContentView and before initView, which reads the bound
        // views.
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
        tvTitleName.setText("身高设置");
        list.clear();
        for (String listStr : mHeightList) {
            list.add(listStr);
        }
        final ListViewHeightAdapter adapter = new ListViewHeightAdapter(mContext, list);
        lvMeHeight.setAdapter(adapter);
        lvMeHeight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String temp = list.get(position);
                // Tapping "160-164" at position 3 returns argument 4 with result code 3.
                setResult(3, new Intent().putExtra("argument", (position + 1)));
                // The saved value is the label string, such as "160-164", rather than the index.
                SpUtils.putString("HeightSetIndex", list.get(position));
                finish();
            }
        });
    }
}
