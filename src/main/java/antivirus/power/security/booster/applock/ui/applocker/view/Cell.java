/*
 * Holds one touch target of the pattern grid: its centre in view pixels, a mutable drawing state,
 * and the Euclidean distance used for hit-testing.
 */
package antivirus.power.security.booster.applock.ui.applocker.view;

public class Cell {

    /**
     * Has no initializer, so its value is 0, which keeps it distinct from 1 and 2.
     */
    public static int STATE_NORMAL;

    public static int STATE_PRESSED = 1;

    public static int STATE_ERROR = 2;

    float x, y;

    int state = STATE_NORMAL;

    public Cell(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float distanceTo(Cell cell) {
        return (float) Math.sqrt((x - cell.x) * (x - cell.x) + (y - cell.y) * (y - cell.y));
    }
}
