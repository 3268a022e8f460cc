/*
 * Fills the seven icon slots of the shared loading layout from a package list. Icons come from a
 * cached icon file when one exists and from the package manager otherwise. No animation runs here;
 * the size views, the memory percentage and the finished flag are only stored through their
 * setters.
 */
package antivirus.power.security.booster.applock.widget.memory;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class MemoryLoadingView extends PercentRelativeLayout {

  private View sizeLayout;

  private View sizeInfoLayout;

  private int memoryPercent;

  private TextView sizeText;

  private TextView unitText;
  private SimpleDraweeView boostIcon1, boostIcon2, boostIcon3, boostIcon4, boostIcon5, boostIcon6, boostIcon7;
  private boolean finished;
  /**
   * Resolves package names to possible cached icon file paths, which loadIcon tries first.
   */
  private IconCache pathResolver;
  private PackageManager packageManager;

  public MemoryLoadingView(Context context) {
    this(context, null);
  }

  public MemoryLoadingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The package manager and icon cache are set up here because loadIcon needs both whenever
   * setPkgsList runs.
   */
  public MemoryLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    packageManager = context.getPackageManager();
    pathResolver = new IconCache(context);
    // The icon slots are MemoryLoadingOreoView's, from its layout.
    View.inflate(context, R.layout.memory_loading_oreo, this);
    boostIcon1 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon1);
    boostIcon2 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon2);
    boostIcon3 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon3);
    boostIcon4 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon4);
    boostIcon5 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon5);
    boostIcon6 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon6);
    boostIcon7 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon7);
  }

  public void setSizeTxt(TextView sizeTxt) {
    sizeText = sizeTxt;
  }

  public void setUnitTxt(TextView unitTxt) {
    unitText = unitTxt;
  }

  public void setSizeInfoLayout(View sizeInfoLayout) {
    this.sizeInfoLayout = sizeInfoLayout;
  }

  public void setSizeLayout(View sizeLayout) {
    this.sizeLayout = sizeLayout;
  }

  public void setMemoryPercent(int memoryPercent) {
    this.memoryPercent = memoryPercent;
  }

  /**
   * Slots follow list order: the first name goes to slot 1 and the seventh to slot 7, and names
   * from the eighth on are ignored. A shorter list leaves later slots as they were, and an empty
   * list returns at once.
   */
  public void setPkgsList(List<String> list) {
    if (list.isEmpty()) {
      return;
    }
    for (int i = 0; i < list.size(); i++) {
      String pkg = list.get(i);
      switch (i) {
        case 0:
          loadIcon(boostIcon1, pkg);
          break;
        case 1:
          loadIcon(boostIcon2, pkg);
          break;
        case 2:
          loadIcon(boostIcon3, pkg);
          break;
        case 3:
          loadIcon(boostIcon4, pkg);
          break;
        case 4:
          loadIcon(boostIcon5, pkg);
          break;
        case 5:
          loadIcon(boostIcon6, pkg);
          break;
        case 6:
          loadIcon(boostIcon7, pkg);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Uses the cached file first, loaded by file URI. Otherwise, for a non-empty name, it uses the
   * package manager's icon or the helper's default. With no file and an empty name, the slot is
   * untouched.
   */
  private void loadIcon(ImageView imageView, String pkgName) {
    String path = pathResolver.getIconPath(pkgName);
    File iconFile = new File(path);
    if (iconFile.isFile() && iconFile.exists()) {
      imageView.setImageURI(Uri.fromFile(iconFile));
    } else if (!TextUtils.isEmpty(pkgName)) {
      imageView.setImageDrawable(
          PackageHelper.getApplicationIconOrDefault(packageManager, pkgName));
    }
  }

  /**
   * Only stores the flag; unlike the Oreo view, this class has no scan loop that consults it.
   */
  public void setFinish(boolean finished) {
    this.finished = finished;
  }

}
