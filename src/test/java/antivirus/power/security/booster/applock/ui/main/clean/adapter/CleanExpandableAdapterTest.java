package antivirus.power.security.booster.applock.ui.main.clean.adapter;

import android.content.Context;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.cleansource.model.JunkType;
import antivirus.power.security.booster.applock.widget.clean.FloatTitleExpandableListView;
import antivirus.power.security.booster.applock.widget.cpu.checkbox.IndeterminateCheckBox;

import com.superx.android.cleanlibrary.model.BaseJunk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Select job: unchecking a junk or a whole group reports the size to the screen's total. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class CleanExpandableAdapterTest {

    private final long[] total = {300};

    @Test
    public void uncheckingChildThenGroupChangesSelectedTotal() {
        Context context = RuntimeEnvironment.getApplication();
        List<JunkType> junkTypes = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            JunkType junkType = new JunkType();
            junkType.setType(i);
            junkType.setJunks(new ArrayList<BaseJunk>());
            junkTypes.add(junkType);
        }
        JunkType cache = junkTypes.get(1);
        cache.getJunks().add(junk(100));
        cache.getJunks().add(junk(200));
        cache.setSize(300);
        cache.setSelected(true);

        FloatTitleExpandableListView listView = new FloatTitleExpandableListView(context);
        CleanExpandableAdapter adapter = new CleanExpandableAdapter(context, junkTypes, listView);
        adapter.setChildCheckedListener(new CleanExpandableAdapter.OnChildCheckedListener() {
            @Override
            public void onChildCheckChanged(long size, boolean isChecked) {
                total[0] += isChecked ? size : -size;
            }
        });
        adapter.setGroupCheckedListener(new CleanExpandableAdapter.OnGroupCheckedListener() {
            @Override
            public void onGroupCheckChanged(long size, boolean isChecked) {
                total[0] = isChecked ? size : 0;
            }
        });

        View child = adapter.getChildView(1, 0, false, null, listView);
        child.findViewById(R.id.clean_second_item_layout).performClick();
        assertEquals(200, total[0]);
        assertFalse(cache.getJunks().get(0).isChecked());

        View group = adapter.getGroupView(1, true, null, listView);
        IndeterminateCheckBox groupBox = (IndeterminateCheckBox) group.findViewById(R.id.clean_first_item_checkbox);
        assertNull(groupBox.getState());
        groupBox.performClick();
        groupBox.performClick();
        assertEquals(0, total[0]);
        assertFalse(cache.getJunks().get(1).isChecked());
    }

    private static BaseJunk junk(long size) {
        BaseJunk junk = new BaseJunk();
        junk.setAppName("app");
        junk.setSize(size);
        junk.setChecked(true);
        return junk;
    }
}
