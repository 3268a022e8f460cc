/*
 * Shows the prompt that asks the user to turn on message protection, in a full-screen or normal
 * layout chosen by a fragment argument. On the enable button it checks notification listener
 * access. If access is granted, it has the host activity show and refresh the app list. If not, it
 * may notify the presenter, requests access, posts an event through the host and, in full-screen
 * mode, closes the host. Resume and pause report visibility to the presenter. The View methods
 * start or stop the guide animation and show a tip overlay.
 */
package antivirus.power.security.booster.applock.ui.safemessage;

import static com.google.common.base.Preconditions.checkNotNull;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.endpage.widget.NotifyLayout;
import antivirus.power.security.booster.applock.util.WindowParamsUtils;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import com.quick.android.notifylibrary.NotifyHelper;

import butterknife.BindView;
import butterknife.OnClick;

public class SafeMessagePermissionFragment extends BaseFragment implements SafeMessageContract.View {
  /**
   * Set in onCreate from the arguments; getLayoutResId reads it to pick the layout, so it must be
   * set before the layout is requested.
   */
  private boolean mIsFullScreen = false;
  private SafeMessageContract.Presenter mPresenter;
  @BindView(R.id.notify_permission_btn)
  Button mPermissionBtn;
  @BindView(R.id.notify_permission_notify_layout)
  NotifyLayout mNotifyLayout;
  @BindView(R.id.notify_permission_many_tv)
  TextView mManyTv;
  @BindView(R.id.notify_permission_many_content_tv)
  TextView mManyContentTv;
  @BindView(R.id.notify_permission_close_img)
  ImageView mCloseImg;

  public static SafeMessagePermissionFragment newInstance(boolean isFullScreen) {
    SafeMessagePermissionFragment fragment = new SafeMessagePermissionFragment();
    Bundle bundle = new Bundle();
    // This key must match the one read in onCreate.
    bundle.putBoolean("EXTRA_IS_FULLSCREEN",isFullScreen);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // Without arguments the fragment keeps the normal layout.
    if(bundle!=null){
      mIsFullScreen = bundle.getBoolean("EXTRA_IS_FULLSCREEN");
    }
  }

  @Override public void setPresenter(SafeMessageContract.Presenter presenter) {
    mPresenter = checkNotNull(presenter);
  }

  @Override protected int getLayoutResId() {
    if(mIsFullScreen){
      return R.layout.notify_permission_top_fragment;
    }
    return R.layout.notify_permission_fragment;
  }

  @Override protected void initViews(View root) {
    mNotifyLayout.showSingleImage(R.dimen.layout_dimens_32, R.dimen.layout_dimens_6);
    mPermissionBtn.setText(R.string.common_enable);
    mManyTv.setText(R.string.safe_message_security);
    mManyContentTv.setText(R.string.safe_message_password_view);
  }

  @Override public void onResume() {
    super.onResume();
    // This runs on every resume, and mPresenter must already be set through setPresenter, or the
    // call throws.
    mPresenter.onPageShown();
  }

  @Override public void onPause() {
    super.onPause();
    mPresenter.onPageHidden();
  }

  @OnClick({ R.id.notify_permission_btn })
  public void clickPermission() {
    // Both analytics events are recorded before any branch runs.
    AnalyticsTracker.umeng().trackEvent("message_security_open_click");
    AnalyticsTracker.appsFlyer().trackEvent("点击开启信息安全");
    // Both casts below assume the host is SafeMessageSettingActivity.
    if(NotifyHelper.isNotificationListenerEnabled(getContext())){//已开启系统权限
      ((SafeMessageSettingActivity)getActivity()).setAppPageVisible(true);
      ((SafeMessageSettingActivity)getActivity()).refreshAppList();
    }else {
      // The presenter is told only when overlay drawing is allowed, while the permission request
      // below runs either way.
      if(WindowParamsUtils.canDrawOverlays(getActivity())){//当有悬浮窗授权时
        mPresenter.onPermissionChecked();
      }
      NotifyHelper.requestNotifyPermission(getActivity(),33);
      ((SafeMessageSettingActivity)getActivity()).postSafeMessageEvent();
      // In full-screen mode the host is finished right after the request, and its finish() decides
      // whether the manager screen opens next.
      if(mIsFullScreen){
        clickClose();
      }
    }
  }

  @OnClick({ R.id.notify_permission_close_img })
  public void clickClose() {
    getActivity().finish();
  }

  @Override public void showPermissionGuide() {
   mNotifyLayout.startAnimation();
  }

  @Override
  public void hidePermissionGuide() {
    mNotifyLayout.stopAnimation();
  }

  @Override
  public void openNotificationSettings() {
    SafeMessageTipOverlay
        .getInstance(getContext())
        .showScrollEnableTip();
  }
}
