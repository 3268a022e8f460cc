/*
 * A CircleView subclass that only passes its constructors through. It holds three preset colors,
 * each paired with a sweep gradient that starts at that color and ends at a second one.
 */
package antivirus.power.security.booster.applock.widget.main.zonex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import antivirus.power.security.booster.applock.widget.device.CircleView;

public class MainCircleView extends CircleView {

    private final int size = 400;

    private final int blueColor = Color.parseColor("#07bdff");
    private final int orangeColor = Color.parseColor("#e75800");
    private final int redColor = Color.parseColor("#ff0000");

    /**
     * Each gradient is centred at half of size, which is (200, 200) after integer division, in
     * pixel coordinates.
     */
    private final SweepGradient blueGradient = new SweepGradient(size / 2,size / 2,Color.parseColor("#07bdff"),Color.parseColor("#00ffdb"));
    private final SweepGradient orangeGradient = new SweepGradient(size / 2,size / 2,Color.parseColor("#e75800"),Color.parseColor("#ffdb11"));
    private final SweepGradient redGradient = new SweepGradient(size / 2,size / 2,Color.parseColor("#ff0000"),Color.parseColor("#ff009e"));

    public MainCircleView(Context context) {
        super(context);
    }

    public MainCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
