/*
 * Keeps the fragments and titles of a tabbed pager in two parallel lists that addFragment grows
 * together, so position n gives the nth fragment and its title.
 */
package antivirus.power.security.booster.applock.main.bottom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();

  public TabPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  /**
   * Both lists must stay the same length: getCount uses fragments, and titles is read at the same
   * position.
   */
  public void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
