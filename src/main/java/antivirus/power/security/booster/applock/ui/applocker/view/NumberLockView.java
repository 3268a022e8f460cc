/*
 * Draws a 4x3 PIN keypad and turns finished taps into digit, delete and back events for an
 * OnDrawFinishedListener. The layout is built lazily: the first onDraw loads the bitmaps for the
 * chosen mode and places the twelve cell centres from the view's size, and only then does
 * onTouchEvent accept input. A tap counts when the finger lifts over the same cell it went down
 * on. Digits collect in enteredDigits, and once four are held the list goes to onPasswordComplete
 * and is cleared.
 */
package antivirus.power.security.booster.applock.ui.applocker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Numeric keypad view for entering a PIN
 */


public class NumberLockView extends View {

    /**
     * Paint for the digits and the button bitmaps
     */
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Button matrix
     */
    private Cell[][] buttons = new Cell[4][3];
    private Bitmap pressedBitmap;
    private Bitmap normalBitmap;
    private Bitmap deleteBitmap;
    /**
     * False until the first onDraw has built the layout. While false, touches are refused and each
     * draw tries to build the layout again.
     */
    private boolean ready = false;
    /**
     * Cells released by a touch, kept so resetButtonStates can return them to the normal state.
     */
    private ArrayList<Cell> touchedButtons = new ArrayList<Cell>();
    /**
     * Digits entered so far, in order, each stored as row*3+col of its cell.
     */
    private ArrayList<Integer> enteredDigits = new ArrayList<Integer>();
    float touchX;
    float touchY;
    private float radius;
    /**
     * Cell under the finger as {row, col}: pressedPoint is set on ACTION_DOWN and currentPoint is
     * updated on every move. Either is null when no cell was hit.
     */
    private int[] currentPoint, pressedPoint;
    private OnDrawFinishedListener listener;
    /**
     * Read only when the layout is built, so it must be set before the first draw to take effect.
     */
    private boolean lockerMode;
    private Bitmap backBitmap;

    public NumberLockView(Context context) {
        super(context);
    }

    public NumberLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Handles presses on the keypad: digits, delete (bottom right) and back (bottom left).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false here means Android sends the view no further events of this gesture.
        if (!ready) {
            return false;
        }

        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Touch event started
                pressedPoint = getSelectedPoint();
                currentPoint = getSelectedPoint();

                // A press between cells leaves pressedPoint null, so the matching lift only runs
                // the completion check.
                if (pressedPoint != null) {
                    int row = pressedPoint[0];
                    int col = pressedPoint[1];

                    buttons[row][col].state = Cell.STATE_PRESSED;

                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                // Touch event ended
                if (pressedPoint != null) {
                    int row = pressedPoint[0];
                    int col = pressedPoint[1];

                    // Accepted only if the finger is still over the cell it went down on. Sliding
                    // off cancels the tap, but the cell is still queued for reset.
                    if (currentPoint != null && pointsEqual(currentPoint, pressedPoint)) {

                        // Delete removes the last digit and reports the new count: 3 digits become
                        // 2 and onNumberRemoved(2) is called. With no digits it does nothing.
                        if (row == 3 && col == 2) {
                            if (enteredDigits.size() > 0) {
                                enteredDigits.remove(enteredDigits.size() - 1);
                                if (listener != null) {
                                    listener.onNumberRemoved(enteredDigits.size());
                                }
                            }
                        } else if (row == 3 && col == 0) {
                            // This fires whether or not locker mode draws the back icon.
                            if (listener != null) {
                                listener.onBackClicked();
                            }
                        } else {
                            // Row 1 column 2 stores 5. The listener gets the zero-based position
                            // of the new digit.
                            enteredDigits.add(row * 3 + col);
                            if (listener != null) {
                                listener.onNumberAdded(enteredDigits.size() - 1);
                            }
                        }
                    }

                    touchedButtons.add(buttons[row][col]);
                    pressedPoint = null;
                }
                resetButtonStates();

                // The list passed to onPasswordComplete is the same one cleared on the next line,
                // so a listener that keeps it must copy it first.
                if (listener != null && enteredDigits != null && enteredDigits.size() >= 4) {
                    listener.onPasswordComplete(enteredDigits);
                    clearEnteredDigits();
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {

                currentPoint = getSelectedPoint();

                break;
            }
        }

        postInvalidate();

        // Don't pass event to any other handler
        return true;
    }

    /**
     * Returns coordinates of matrix, which is currently under event position
     */
    private int[] getSelectedPoint() {
        // Scans row by row and returns the first cell whose centre lies within radius of the
        // touch. With radius 40, a touch 30 px from cell (1,1)'s centre gives {1, 1}; a touch
        // outside every circle gives null.
        Cell eventPoint = new Cell(touchX, touchY);
        for (int i = 0; i < buttons.length; i++) {
            for (int k = 0; k < buttons[i].length; k++) {
                float distance = buttons[i][k].distanceTo(eventPoint);
                if (distance < radius) {
                    int[] point = new int[2];
                    point[0] = i;
                    point[1] = k;
                    return point;
                }
            }
        }
        return null;
    }

    /**
     * Draws the view: all buttons with their digits, the delete button
     * and, in locker mode, the back button.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready) {
            // The layout needs the view's real width and height, which are known by the time
            // onDraw runs.
            initBitmapsAndLayout();
        }
        drawButtons(canvas);
    }

    private void drawButtons(Canvas canvas) {
        // The delete and back icons are drawn first, so the cell bitmaps the loop draws at (3,2)
        // and (3,0) lie on top of them.
        canvas.drawBitmap(deleteBitmap,
                buttons[3][2].x - (deleteBitmap.getWidth() / 2),
                buttons[3][2].y - (deleteBitmap.getHeight() / 2),
                textPaint);
        if (lockerMode) {
            canvas.drawBitmap(backBitmap,
                    buttons[3][0].x - (backBitmap.getWidth() / 2),
                    buttons[3][0].y - (backBitmap.getHeight() / 2),
                    textPaint);
        }
        for (int i = 0; i < buttons.length; i++) {
            for (int k = 0; k < buttons[i].length; k++) {
                if (buttons[i][k].state == Cell.STATE_NORMAL) {
                    canvas.drawBitmap(normalBitmap,
                            buttons[i][k].x - radius,
                            buttons[i][k].y - radius,
                            textPaint);
                } else if (buttons[i][k].state == Cell.STATE_PRESSED) {
                    canvas.drawBitmap(pressedBitmap,
                            buttons[i][k].x - radius,
                            buttons[i][k].y - radius,
                            textPaint);
                }

                // Rows 0 to 2 show i*3+k+1, giving 1 to 9, and the last row labels only its middle
                // cell. The text starts radius/3 left of and radius/2 below the centre.
                if (i == 3) {
                    if (k == 1)
                        canvas.drawText(
                                "0",
                                buttons[i][k].x - radius / 3,
                                buttons[i][k].y + radius / 2,
                                textPaint);
                } else {
                    canvas.drawText("" + (i * 3 + k + 1),
                            buttons[i][k].x - radius / 3,
                            buttons[i][k].y + radius / 2,
                            textPaint);
                }
            }
        }
    }

    /**
     * In locker mode the normal and pressed resources are swapped, the pressed delete icon is
     * used, and the text turns white at the locker size.
     */
    private void initBitmapsAndLayout() {
        if (!lockerMode) {
            textPaint.setTextSize(getResources().getDimension(R.dimen.applock_number_password_textsize));
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_txt_color));

            normalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_normal);
            pressedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_press);
            deleteBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_normal_delete);
        } else {
            textPaint.setTextSize(getResources().getDimension(R.dimen.applock_number_password_locker_textsize));
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_white_color));

            normalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_press);
            pressedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_normal);
            deleteBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_press_delete);
        }
        backBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_password_back);

        // getHeight() returns an int, so the halving truncates before the float is stored; an 81
        // px bitmap gives radius 40.
        radius = normalBitmap.getHeight() / 2;

        int width = getWidth();
        int height = getHeight();


        // centerOfX is the spacing of column centres and centerOfY of row centres, so the outer
        // cells touch the view edges. For a 300x400 view with radius 40, columns sit at 40, 150
        // and 260 and rows at 40, about 146.7, about 253.3 and 360.
        float centerOfX = (width - (2 * radius)) / 2;
        float centerOfY = (height - (2 * radius)) / 3;

        buttons[0][0] = new Cell(radius, radius);
        buttons[0][1] = new Cell(radius + centerOfX, radius);
        buttons[0][2] = new Cell(width - radius, radius);

        buttons[1][0] = new Cell(radius, radius + centerOfY);
        buttons[1][1] = new Cell(radius + centerOfX, radius + centerOfY);
        buttons[1][2] = new Cell(width - radius, radius + centerOfY);


        buttons[2][0] = new Cell(radius, radius + (2 * centerOfY));
        buttons[2][1] = new Cell(radius + centerOfX, radius + (2 * centerOfY));
        buttons[2][2] = new Cell(width - radius, (2 * centerOfY) + radius);


        buttons[3][0] = new Cell(radius, height - radius);
        buttons[3][1] = new Cell(centerOfX + radius, height - radius);
        buttons[3][2] = new Cell(width - radius, height - radius);

        // Set last, so touches stay refused until every cell exists.
        ready = true;
    }

    public void resetButtonStates() {
        if (touchedButtons.size() != 0) {
            for (Cell touchedButton : touchedButtons) {
                touchedButton.state = Cell.STATE_NORMAL;
            }
        }
        postInvalidate();
    }

    public void clearEnteredDigits() {
        if (enteredDigits.size() != 0) {
            enteredDigits.clear();
        }
    }

    /**
     * Must be called before the first draw; later calls do not reload the bitmaps or the text
     * style.
     */
    public void setLockApp(boolean lockerMode) {
        this.lockerMode = lockerMode;
    }

    public void setOnDrawFinishedListener(OnDrawFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * Compares two coordinate pairs
     */
    private boolean pointsEqual(int[] coordinate1, int[] coordinate2) {
        // Used to check that a lift ends on the same cell that was pressed.
        if (coordinate1.length != coordinate2.length) {
            return false;
        } else {
            boolean equals = true;
            for (int i = 0; i < coordinate1.length; i++) {
                if (coordinate1[i] != coordinate2[i]) {
                    equals = false;
                    break;
                }
            }

            return equals;
        }
    }

    /**
     * For communication between View and its parent components
     */
    public interface OnDrawFinishedListener {

        /**
         * Receives the zero-based index of the digit just added.
         */
        void onNumberAdded(int number);

        /**
         * Receives the number of digits left after a delete.
         */
        void onNumberRemoved(int number);

        void onBackClicked();

        /**
         * Called on the lift that brings the count to four, with the live list that is cleared
         * right after.
         */
        boolean onPasswordComplete(List<Integer> enteredDigits);
    }


}
