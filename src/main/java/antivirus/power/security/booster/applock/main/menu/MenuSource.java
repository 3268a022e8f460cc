package antivirus.power.security.booster.applock.main.menu;

import antivirus.power.security.booster.applock.main.a.a.MenuItem2;

import java.util.List;

/**
 * Lists of menu entries. In DefaultMenuSource, view type 1 marks a spacer row.
 */
public interface MenuSource {
    List<MenuItem2> getToolItems();
    List<MenuItem2> getMoreItems();
    List<MenuItem2> getSpacerItems();
}
