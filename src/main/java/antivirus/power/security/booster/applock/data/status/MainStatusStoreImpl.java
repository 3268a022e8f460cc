/*
 * Persists the status integer in tray AppPreferences under KEY_MAIN_STATUS and keeps three
 * parallel resource tables: header background, score background and status text. The constructor
 * reads CPU times once through CpuUsageReader and opens the preferences. After that, getStatus and
 * setStatus work against those preferences, and setStatus also mirrors the value into a field.
 */
package antivirus.power.security.booster.applock.data.status;

import android.content.Context;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.optimize.AdBase;
import antivirus.power.security.booster.applock.device.cpu.CpuUsageReader;

import net.grandcentrix.tray.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class MainStatusStoreImpl implements MainStatusStore {
  /**
   * The three tables each have seven entries and are aligned by position, so adding or reordering
   * a status means editing all three together.
   */
  private static final int[] headerBackgrounds = new int[] {
      R.drawable.device_header_unknow_bg,    // 未扫描
      R.drawable.device_header_safe_bg,      // 未风险
      R.drawable.device_header_risk_bg,      // 中风险
      R.drawable.device_header_danger_bg,    // 高风险
      R.drawable.device_header_risk_bg,      // 可疑App(安全降为中风险)
      R.drawable.device_header_danger_bg,    // 手机加速(安全降为高风险)
      R.drawable.device_header_risk_bg,
  };

  private static final int[] scoreBackgrounds = new int[] {
      R.drawable.device_header_score_unknow_bg,    // 未扫描
      R.drawable.device_header_score_safe_bg,      // 未风险
      R.drawable.device_header_score_risk_bg,      // 中风险
      R.drawable.device_header_score_danger_bg,    // 高风险
      R.drawable.device_header_score_risk_bg,      // 可疑App(安全降为中风险)
      R.drawable.device_header_score_danger_bg,    // 手机加速(安全降为高风险)
      R.drawable.device_header_score_risk_bg,
  };

  private static final int[] statusTexts = new int[] {
      R.string.device_header_status_unknown,    // 未扫描
      R.string.main_status_safe,               // 安全
      R.string.main_status_risky,              // 中风险
      R.string.main_status_danger,             // 高风险
      R.string.main_fragment_btn_suspicious,   // 可疑App
      R.string.main_fragment_phone_boost,      // 手机加速
      R.string.main_fragment_btn_info_junk_found,

  };

  private Context context;
  private int status = 0;
  private int previousStatus = 0;
  private int pendingIndex = -1;
  private List<AdBase> items = new ArrayList<>();
  private ArrayList<CpuUsageReader.CpuTimes> devices;
  private AppPreferences prefs;

  public MainStatusStoreImpl(Context context) {
    this.context = context;
    // Runs a CPU-times read on every construction.
    this.devices = CpuUsageReader.readCpuTimes();
    prefs = new AppPreferences(this.context);
  }

  @Override public int getStatus() {
    // Reads only the stored value, not the status field. With nothing stored it returns 2, the
    // position that holds the risk drawables and the risky text in the tables above.
    return prefs.getInt("KEY_MAIN_STATUS", 2);
  }

  @Override public void setStatus(int status) {
    prefs.put("KEY_MAIN_STATUS", status);
    this.status = status;
  }
}
