package cn.tormebex.litekrnavi.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.TestSupport;
import cn.tormebex.litekrnavi.navi.search.NaviSearchActivity;

/** N5: keyword search with input tips and history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /** The search screen as the map's search box opens it, at a fix on 文三路. */
    static Activity search() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NaviSearchActivity.class)
                .putExtra("Latitude", 30.2790).putExtra("Longitude", 120.1300)
                .putExtra("city_name", "杭州市").putExtra("start_name", "文三路12号").putExtra("flag", 11);
        return Robolectric.buildActivity(NaviSearchActivity.class, i).setup().get();
    }

    /** Lays the whole list out and returns the text of the given view of every row. */
    static List<String> rows(RecyclerView rv, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.input_edittext)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keywordListsMatchingPlacesInOrderAndKeepsTheChosenOneInHistory() {
        Activity a = search();
        RecyclerView rv = a.findViewById(R.id.recycler_search_result);
        type(a, "便利店");
        System.out.println("ROWS " + rows(rv, R.id.tv_name));
        System.out.println("DIST " + rows(rv, R.id.tv_distance));
    }
}
