/*
 * Hosts the browser search overlay: a search bar with an input field, a clear button and an engine
 * icon, a prompt to enable notifications, and a banner whose pages show grids of hot words. Child
 * views are bound after inflation, and user actions leave through three optional listeners: enable
 * taps, touches on the backdrop for closing, and search submits or hot-word taps. Typing toggles
 * the clear button, and the keyboard's Done action submits the text along with whether it contains
 * a web URL. The overlay is shown or hidden either at once through expand or with a 200 ms bounds
 * transition plus a scale and slide of the bar. The shown flag changes only through setShow, not
 * through any of these methods.
 */
package antivirus.power.security.booster.applock.ui.browser.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.transition.ChangeBounds;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.data.hotword.HotWordGroups;
import antivirus.power.security.booster.applock.util.KeyboardUtils;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.widget.bgabanner.BGABanner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import java.util.List;

public class SearchLayout extends RelativeLayout implements TextWatcher, TextView.OnEditorActionListener {

  public SearchLayout(Context context) {
    super(context);
  }

  public SearchLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Child views exist only after inflation, so binding happens here. A SearchLayout built in code
   * with no XML inflation never reaches this method, and its view fields stay null.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initViews();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
  }

  /**
   * These fields are package-private so that SearchLayout_ViewBinding can assign them directly.
   */
  @BindView(R.id.browser_safe_search_touch_layout)
  FrameLayout mTouchLayout;
  @BindView(R.id.browser_safe_notification_enable_layout)
  LinearLayout mEnableLayout;
  @BindView(R.id.browser_safe_hot_word_banner)
  BGABanner mContentBanner;
  @BindView(R.id.browser_safe_search_etv)
  EditText mSearchEtv;
  @BindView(R.id.browser_safe_search_icon_img)
  ImageView mSearchIconImg;
  @BindView(R.id.browser_safe_search_bar_layout)
  LinearLayout mBarLayout;
  @BindView(R.id.browser_safe_search_clear_img)
  ImageView mClearImg;
  @BindView(R.id.browser_safe_search_content_layout)
  LinearLayout mSearchContentLayout;
  @BindView(R.id.browser_safe_hot_word_layout)
  LinearLayout mHotWordLayout;

  private boolean shown;
  /**
   * Every listener may be null, and each call site checks for null before calling it.
   */
  private OnEnableListener enableListener;
  private OnCloseListener closeListener;
  private OnSearchListener enterListener;

  private void initViews() {
    ButterKnife.bind(this);
    // Each banner page gets its own HotWordAdapter and a three-column grid, filled with that
    // page's list; for example, a page of 7 hot words lays out as rows of 3, 3 and 1.
    mContentBanner.setAdapter(new BGABanner.Adapter<LinearLayout, List<HotWord>>() {

      @Override
      public void fillBannerItem(final BGABanner banner, LinearLayout itemView, final List<HotWord> model, int position) {
        RecyclerView mRecyclerView = (RecyclerView) itemView.findViewById(R.id.browser_safe_banner_recycle);
        final HotWordAdapter adapter = new HotWordAdapter(getContext());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setItems(model);
        adapter.setOnItemClickListener(new HotWordAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(HotWord hotWord) {
            // enterListener is read at tap time, so a listener set after the banner is filled
            // still receives hot-word taps.
            if (enterListener != null) {
              enterListener.onHotWordClick(hotWord);
            }
          }
        });

      }
    });

    // onEditorAction reacts only to IME_ACTION_DONE, so changing this action means changing that
    // check too.
    mSearchEtv.setImeOptions(EditorInfo.IME_ACTION_DONE);
    mSearchEtv.setOnEditorActionListener(this);
    // The watcher keeps the clear button in step with the text, including text set through
    // setSearchText.
    mSearchEtv.addTextChangedListener(this);
  }

  public boolean isSearchShown() {
    return shown;
  }

  public void setShow(boolean shown) {
    this.shown = shown;
  }

  public void showKeyboard() {
    // The field is focused first so the keyboard opens for it.
    mSearchEtv.requestFocus();
    KeyboardUtils.showKeyboard(mSearchEtv);
  }

  public void hideKeyboard() {
    KeyboardUtils.hideKeyboard(mSearchEtv);
  }

  public void setData(HotWordGroups data) {
    // Autoplay is on only when there are at least two entries: with one entry the size is 1 and
    // the banner stays still. A null data argument throws here.
    mContentBanner.setAutoPlayAble(data.getHotWords().size() > 1);
    mContentBanner.setData(R.layout.browser_safe_banner_item, data.getHotWords(), null);
  }

  public void setSearchText(String title) {
    mSearchEtv.setText(title);
  }

  /**
   * Shows the overlay at once with no transition: full opacity, the bar at scale 1 with its y at 0
   * in the parent, then focus and the keyboard. This resets the 0.8 scale that animateOut leaves
   * on the bar.
   */
  public void expand() {
    setAlpha(1f);
    mBarLayout.setScaleX(1f);
    mBarLayout.setScaleY(1f);
    mBarLayout.setY(0f);
    setVisibility(View.VISIBLE);
    showKeyboard();
  }

  public void setShowContentLayout(boolean show) {
    mSearchContentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void setTouchLayoutBg(int color) {
    // color is a color resource id resolved through ContextCompat; passing a raw ARGB value
    // instead fails the resource lookup.
    mTouchLayout.setBackgroundColor(ContextCompat.getColor(getContext(), color));
  }

  public void setClearVisible(boolean visible) {
    mClearImg.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setSearchIcon(int resId) {
    mSearchIconImg.setImageResource(resId);
  }

  /**
   * The flag is inverted: true hides the prompt and false shows it.
   */
  public void setEnableLayoutVisible(boolean enabled) {
    mEnableLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
  }

  public void setHotWordVisibility(boolean visible) {
    mHotWordLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * The handler body is empty, but binding it makes the layout clickable, so taps on the prompt
   * area stop here.
   */
  @OnClick(R.id.browser_safe_notification_enable_layout)
  public void clickEnableLayout() {

  }

  /**
   * The handler body is empty, but binding it makes the bar clickable, so taps on it stop at the
   * bar.
   */
  @OnClick(R.id.browser_safe_search_bar_layout)
  public void clickSearchBar() {

  }

  @OnClick(R.id.browser_safe_notification_enable_tv)
  public void clickEnable() {
    // The prompt is hidden before the listener is told, using setEnableLayoutVisible's inverted
    // flag.
    setEnableLayoutVisible(true);
    if (enableListener != null) {
      enableListener.onEnable();
    }
  }

  /**
   * This handler runs for every touch event of a gesture, not only for taps, so one tap calls
   * onClose at least twice (down and up). Returning true consumes the whole gesture.
   */
  @OnTouch(R.id.browser_safe_search_touch_layout)
  public boolean touchClose() {
    if (closeListener != null) {
      closeListener.onClose();
    }
    return true;
  }

  @OnClick(R.id.browser_safe_search_clear_layout)
  public void clickClear() {
    // setText triggers onTextChanged, which already hides the clear button; the explicit call
    // below gives the same result.
    mSearchEtv.setText("");
    setClearVisible(false);
  }

  @OnClick(R.id.browser_safe_search_icon_layout)
  public void clickSearchIcon() {
    // The engine icon opens the search-engine setting.
    getContext().startActivity(new android.content.Intent(getContext(), antivirus.power.security.booster.applock.ui.browser.setting.BrowserSafeSettingActivity.class));
  }

  public void setOnEnableClickListener(OnEnableListener enableListener) {
    this.enableListener = enableListener;
  }

  public void setOnCloseClickListener(OnCloseListener closeListener) {
    this.closeListener = closeListener;
  }

  public void setOnEnterClickListener(OnSearchListener enterListener) {
    this.enterListener = enterListener;
  }

  /**
   * The bar grows from 0.8 to 1.0 and slides from margin to 0 over 200 ms. Margin is cut to int,
   * so 48.7 becomes 48 px. The keyboard is requested from onTransitionEnd.
   */
  public void animateIn(ViewGroup mRoot, final float margin) {
    TransitionSet transitionSet = new TransitionSet();
    transitionSet.addTransition(new ChangeBounds()).setDuration(200L).addListener(new Transition.TransitionListener() {
      @Override
      public void onTransitionCancel(Transition transition) {

      }

      @Override
      public void onTransitionEnd(Transition transition) {
        showKeyboard();
      }

      @Override
      public void onTransitionPause(Transition transition) {

      }

      @Override
      public void onTransitionResume(Transition transition) {

      }

      @Override
      public void onTransitionStart(Transition transition) {
        // The scale and slide animators start together with the ChangeBounds transition and run
        // for the same 200 ms.
        ViewAnimations.createScaleAnimatorSet(mBarLayout, 0.8f, 1.0f, 200L).start();
        ViewAnimations.createTranslationYAnimator(mBarLayout, (int) margin, 0, 200L).start();
      }
    });
    // beginDelayedTransition must come before the visibility change so that the change is captured
    // and animated on the next frame.
    TransitionManager.beginDelayedTransition(mRoot, transitionSet);
    setVisibility(View.VISIBLE);
  }

  /**
   * Reverses animateIn: the bar shrinks from 1.0 to 0.8 and slides down to margin, so a margin of
   * 120.9 ends 120 px lower. The keyboard is hidden only when the transition ends.
   */
  public void animateOut(ViewGroup mRoot, final float margin) {
    TransitionSet transitionSet = new TransitionSet();
    transitionSet.addTransition(new ChangeBounds()).setDuration(200L).addListener(new Transition.TransitionListener() {
      @Override
      public void onTransitionCancel(Transition transition) {

      }

      @Override
      public void onTransitionEnd(Transition transition) {
        hideKeyboard();
      }

      @Override
      public void onTransitionPause(Transition transition) {

      }

      @Override
      public void onTransitionResume(Transition transition) {

      }

      @Override
      public void onTransitionStart(Transition transition) {
        ViewAnimations.createScaleAnimatorSet(mBarLayout, 1.0f, 0.8f, 200L).start();
        ViewAnimations.createTranslationYAnimator(mBarLayout, 0, (int) margin, 200L).start();
      }
    });
    TransitionManager.beginDelayedTransition(mRoot, transitionSet);
    // GONE is set after beginDelayedTransition, so the removal is animated and not applied
    // instantly.
    setVisibility(View.GONE);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // A null text is ignored. Empty text hides the clear button, and any character such as "a"
    // shows it.
    if (s == null) {
      return;
    }
    setClearVisible(!TextUtils.isEmpty(s.toString()));
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only Done is handled, and other actions return false so default handling applies. Empty text
    // still consumes Done but submits nothing and leaves the keyboard open.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      if (!TextUtils.isEmpty(mSearchEtv.getText().toString())) {
        String query = mSearchEtv.getText().toString();
        // addLinks adds URL spans to the field's own text and returns whether any web URL matched:
        // "example.com" gives true, "weather today" gives false. The query string was read before
        // this call.
        boolean hasUrl = Linkify.addLinks(mSearchEtv.getText(), Linkify.WEB_URLS);
        if (enterListener != null) {
          enterListener.onSearchSubmit(hasUrl, query);
        }
        hideKeyboard();
      }
      return true;
    }
    return false;
  }

  public interface OnEnableListener {
    void onEnable();
  }

  public interface OnCloseListener {
    void onClose();
  }

  public interface OnSearchListener {
    /**
     * isHost receives the Linkify result from onEditorAction.
     */
    void onSearchSubmit(boolean isHost, String query);

    void onHotWordClick(HotWord hotWord);
  }
}
