/*
 * Hosts the boost popup: it loads one native ad slot into a list and polls until that ad is ready.
 * It then runs the boosting animation for 3000 ms, followed by the hide animation, and reports
 * progress through BoostWindowCallback. Control runs through handler message codes: 256 polls each
 * second, 512 aborts after 5000 ms without an ad, and 768 marks the hide animation as finished.
 * The close button, an ad click or any BrowserEventHub notification requests closing. Detaching
 * stops the animations, clears queued work and calls releaseAdapter.
 */
package antivirus.power.security.booster.applock.widget.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.ad.AdManagerImpl;
import antivirus.power.security.booster.applock.receiver.BrowserEventHub;
import antivirus.power.security.booster.applock.util.HandlerHolder;

import com.solvaria.ad.adapter.AdAdapter;
import com.solvaria.ad.adapter.AdCardAdapter;
import com.solvaria.ads.NativeAd;
import com.solvaria.config.ScreenState;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BoostWindowView extends PercentRelativeLayout
    implements View.OnClickListener, HandlerHolder.MessageCallback,
    AdAdapter.AdClickListener, Observer {

  private RecyclerView listView;
  private BoostWindowCallback callback;
  private BoostWindowBoostingView boostingView;

  private HandlerHolder.WeakReferenceHandler handler;

  private AnimatorListenerAdapter hideListener;

  private AdAdapter adapter;

  private boolean boostDone;

  public BoostWindowView(Context context) {
    this(context, null);
  }

  public BoostWindowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    View.inflate(context, R.layout.boost_window_view, this);
    listView = (RecyclerView) findViewById(R.id.boost_window_list);
    boostingView = (BoostWindowBoostingView) findViewById(R.id.boost_window_boosting_view);
    findViewById(R.id.boost_window_close_view).setOnClickListener(this);
    handler = new HandlerHolder.WeakReferenceHandler(this);
    // Created once and reused for each hide; it reports completion through the handler as message
    // 768, so boostDone changes on the same message path as the other events.
    hideListener = new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        handler.sendEmptyMessage(768);
      }
    };
    // One native slot from the auto-boost placement ids (key 69633).
    AdManagerImpl adManager = new AdManagerImpl(context);
    // The list holds exactly one entry, so ads.get(0) below is that slot and the layout manager is
    // sized for one item.
    List<ScreenState> ads = new ArrayList<>();
    ads.add(new ScreenState().setCount(0)
        .setModel(NativeAd.createNativeAd(context, adManager.getNativePlacementIds(69633))));
    adManager.bindNativeAds(ads);
    adapter = new AdCardAdapter(context);
    adapter.setListener(this);
    adapter.addAds(ads);
    listView.setLayoutManager(adapter.createLayoutManager(context, ads.size()));
    listView.setAdapter(adapter);
    // Loading begins at construction, before attachment, so the poll started in onAttachedToWindow
    // may find the ad already loaded.
    ads.get(0).getModel().loadAd();
  }

  /**
   * Starts the ad poll (256); if no ad has loaded within 5000 ms, 512 aborts.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    BrowserEventHub.getInstance(getContext()).addObserver(this);
    handler.sendEmptyMessage(256);
    handler.sendEmptyMessageDelayed(512, 5000);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Pairs with the addObserver in onAttachedToWindow; without it, the hub returned by
    // getInstance would keep calling update on a detached view.
    BrowserEventHub.getInstance(getContext()).deleteObserver(this);
    if (boostingView != null) {
      boostingView.cancelAnimations();
    }
    if (handler != null) {
      // A null token removes every pending message and posted runnable, including the poll, the
      // abort timer and the 3000 ms hide runnable from startBoost.
      handler.removeCallbacksAndMessages(null);
    }
    releaseAdapter();
  }

  public void releaseAdapter() {
    if (adapter != null) {
      adapter.renderAds();
    }
  }

  /**
   * Called once the poll sees a loaded ad. Example: an ad that is ready at 2.4 s is found by the
   * poll at 3 s; the hide starts at 6 s and ends at about 6.9 s, when message 768 arrives.
   */
  public void startBoost() {
    if (callback != null) {
      callback.onBoostStarted();
    }
    refreshList();
    boostingView.startBoosting();

    handler.postDelayed(new Runnable() {
      @Override public void run() {
        boostingView.startHide(hideListener);
      }
    }, 3000);
  }

  private void refreshList() {
    // When every ad is already loaded, the adapter is told to redraw before loadAds(true);
    // otherwise loadAds(false) is called. The list becomes visible in both cases.
    if (adapter.isAllLoaded()) {
      adapter.notifyDataSetChanged();
      adapter.loadAds(true);
    } else {
      adapter.loadAds(false);
    }
    listView.setVisibility(VISIBLE);
  }

  /**
   * An ad click is treated as a close request.
   */
  @Override public void onAdSelected(ScreenState ad) {
    notifyClose();
  }

  @Override public void onBtnViewAnimation(View view) {

  }

  /**
   * Any change notified by BrowserEventHub requests closing, whatever its data.
   */
  @Override public void update(Observable observable, Object data) {
    if (observable instanceof BrowserEventHub) {
      notifyClose();
    }
  }

  @Override public void onMessage(Message msg) {
    switch (msg.what) {
      case 768:
        boostDone = true;
        break;
      // Timeout path: clears all queued work, including any pending poll, so no boost can start
      // after the abort.
      case 512:
        handler.removeCallbacksAndMessages(null);
        if (callback != null) {
          callback.onBoostAborted();
        }
        releaseAdapter();
        break;
      case 256:
        // startBoost runs before the removals. Removing by message code drops any queued poll and
        // the abort timer but leaves the hide runnable it just posted.
        if (adapter.hasLoadedAd()) {
          startBoost();
          handler.removeMessages(256);
          handler.removeMessages(512);
        } else {
          // check again in a second until an ad is loaded
          handler.sendEmptyMessageDelayed(256, 1000);
        }
        break;
    }
  }

  public void setBoostWindowCallBack(BoostWindowCallback callBack) {
    this.callback = callBack;
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.boost_window_close_view) {
      notifyClose();
    }
  }

  private void notifyClose() {
    if (callback != null) {
      callback.onCloseRequested();
    }
  }

  /**
   * Set through setBoostWindowCallBack; every call site checks for null, so leaving it unset only
   * drops the notices.
   */
  public interface BoostWindowCallback {
    public void onCloseRequested();

    public void onBoostStarted();

    public void onBoostAborted();
  }

}
