/*
 * Supplies fixed menu content as lists of MenuItem. Entries of view type 0 carry an icon, title,
 * position and enabled flag. Entries of view type 1 set nothing else and separate or close groups.
 * Positions count from 0 within each list and skip type-1 entries, so a list index can differ from
 * the position. In getToolItems, the item at index 5 has position 4. Each call builds new lists
 * and new items.
 */
package antivirus.power.security.booster.applock.main.menu;

import android.content.Context;

import antivirus.power.security.booster.applock.R;

import java.util.ArrayList;
import java.util.List;

public class DefaultMenuSource implements MenuSource {
    private Context context;

    public DefaultMenuSource(Context context) {
        this.context = com.google.common.base.Preconditions.checkNotNull(context);
    }

    @Override
    public List<MenuItem> getSpacerItems() {
        List<MenuItem> items = new ArrayList<>();
        // The spacer list holds one type-1 entry. Its icon, title and position stay 0, and enabled
        // stays false.
        items.add(new MenuItem().setViewType(1));
        return items;
    }

    @Override
    public List<MenuItem> getToolItems() {
        List<MenuItem> items = new ArrayList<>();
        // Each tool entry chains setters on one MenuItem, relying on every setter returning the
        // same instance.
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_tool_battery)
                .setTitleRes(R.string.battery_saver_title)
                .setPosition(0)
                .setViewType(0)
                .setEnabled(true));
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_tool_junk)
                .setTitleRes(R.string.scan_result_type_junk)
                .setPosition(1)
                .setViewType(0)
                .setEnabled(true));
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_tool_cpu)
                .setTitleRes(R.string.cpu_cool)
                .setPosition(2)
                .setViewType(0)
                .setEnabled(true));
        // The fourth tool entry is built with enabled false. It is the only tool entry built that
        // way, and it still occupies position 3.
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_tool_boost)
                .setTitleRes(R.string.nav_item_memoryboost)
                .setPosition(3)
                .setViewType(0)
                .setEnabled(false));
        // A type-1 entry between the first four tools and the next four. Numbering resumes at
        // position 4 after it, not 5.
        items.add(new MenuItem()
                .setViewType(1));
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_tool_wifi)
                .setTitleRes(R.string.item_wifi)
                .setPosition(4)
                .setViewType(0)
                .setEnabled(true));
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_tool_notify)
                .setTitleRes(R.string.item_notification)
                .setPosition(5)
                .setViewType(0)
                .setEnabled(true));
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_tool_lock)
                .setTitleRes(R.string.item_applock)
                .setPosition(6)
                .setViewType(0)
                .setEnabled(true));
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_tool_browser)
                .setTitleRes(R.string.browser_safe_sub_title)
                .setPosition(7)
                .setViewType(0)
                .setEnabled(true));
        // A trailing type-1 entry closes the tool list, giving nine entries for eight positions.
        items.add(new MenuItem()
                .setViewType(1));
        return items;
    }

    @Override
    public List<MenuItem> getMoreItems() {
        List<MenuItem> items = new ArrayList<>();
        // The more list restarts positions at 0, so a position only identifies an entry together
        // with the list it came from.
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_more_photo)
                .setTitleRes(R.string.private_photo_title)
                .setPosition(0)
                .setViewType(0)
                .setEnabled(true));
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_more_message)
                .setTitleRes(R.string.safe_message_security)
                .setPosition(1)
                .setViewType(0)
                .setEnabled(true));
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_more_update)
                .setTitleRes(R.string.nav_item_update)
                .setPosition(2)
                .setViewType(0)
                .setEnabled(true));
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_more_settings)
                .setTitleRes(R.string.nav_item_settings)
                .setPosition(3)
                .setViewType(0)
                .setEnabled(true));
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_more_feedback)
                .setTitleRes(R.string.nav_item_feedback)
                .setPosition(4)
                .setViewType(0)
                .setEnabled(true));
        // The last positioned more entry, position 5, is built with enabled false.
        items.add(new MenuItem()
                .setIconRes(R.mipmap.bottom_main_more_rate)
                .setTitleRes(R.string.nav_item_rate)
                .setPosition(5)
                .setViewType(0)
                .setEnabled(false));
        // A trailing type-1 entry ends this list too, giving seven entries for positions 0 through
        // 5.
        items.add(new MenuItem()
                .setViewType(1));
        return items;
    }
}
