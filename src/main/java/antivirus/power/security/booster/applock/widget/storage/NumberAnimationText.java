/*
 * Shows a float as text by filling a string resource with the number and a unit.
 */
package antivirus.power.security.booster.applock.widget.storage;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

public class NumberAnimationText extends AppCompatTextView {
  private String unit;
  private int content;

  public float getNumber() {
    return number;
  }

  /**
   * Formats to one decimal in the English locale, so the separator is always a point. For example,
   * 3.14159 with unit "GB" becomes the argument "3.1 GB" for the content resource; setContent and
   * setUnit must be called first.
   */
  public void setNumber(float number) {
    this.number = number;
    String formatNumber = String.format(Locale.ENGLISH, "%.1f", number);
    setText(getContext().getString(content, formatNumber + " " + unit));
  }

  private float number;

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setContent(int content) {
    this.content = content;
  }

  public NumberAnimationText(Context context) {
    this(context, null);
  }

  public NumberAnimationText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NumberAnimationText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
