/*
 * Provides the three menu lists as MenuItem lists.
 */
package antivirus.power.security.booster.applock.main.menu;

import java.util.List;

public interface MenuSource {
    List<MenuItem> getToolItems();
    List<MenuItem> getMoreItems();
    List<MenuItem> getSpacerItems();
}
