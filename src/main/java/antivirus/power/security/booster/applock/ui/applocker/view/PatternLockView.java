/*
 * Draws a 4×3 grid of touch targets and records a pattern drawn across them. Rows 0–2 are the nine
 * pattern dots, and row 3 is a bottom row whose middle cell acts as a back button. The first
 * onDraw builds the layout and loads the bitmaps, which is when the view's size is known; touches
 * are ignored until then. setLockApp must therefore be called before that first draw. Touch events
 * fill selectedCells and selectedIds, hand the ids to the listener on release, and mark the cells
 * as errors if the pattern is rejected; onDraw renders the dots and the lines joining them.
 */
package antivirus.power.security.booster.applock.ui.applocker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    /**
     * Last touch position, used both for hit-testing and for the loose segment drawn from the last
     * selected cell to the finger.
     */
    private float touchX, touchY;
    /**
     * Grid position of the most recently added cell, kept as floats; the corner-jump rule in
     * ACTION_MOVE measures from it.
     */
    private float selectedRow, selectedColumn;
    private float columnSpacing, rowSpacing;

    private int viewWidth, viewHeight, offset;

    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG), linePaint = new Paint(), errorLinePaint = new Paint();

    private OnPatternListener listener;

    private Bitmap normalBitmap, pressedBitmap, errorBitmap, backBitmap, numberNormalBitmap;

    private float bitmapRadius, backRadius;

    /**
     * Rows 0–2 hold the pattern dots and row 3 the bottom row. Entries stay null until initCells
     * runs.
     */
    private Cell[][] cells = new Cell[4][3];

    private boolean initialized = false, drawing = false, lockApp;

    /**
     * Selected cells in drawing order; selectedIds is parallel to it and holds 3*row+column for
     * each cell, so ids run from 0 to 8.
     */
    private ArrayList<Cell> selectedCells = new ArrayList<>();

    private ArrayList<Integer> selectedIds = new ArrayList<>();

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Before the first draw the cells are null, so hit-testing cannot run; returning false
        // also declines the gesture.
        if (!initialized) return false;

        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Each new gesture starts from a clean state, which clears the error marks left by
                // a rejected attempt.
                reset();

                int[] touchDown = getSelectedPoint();
                if (touchDown != null) {

                    drawing = true;

                    int row = touchDown[0];
                    int column = touchDown[1];

                    selectedRow = row;
                    selectedColumn = column;

                    // Row 3 never joins the pattern, and only its middle cell calls
                    // onBackButtonClicked. drawing is already true here, so dragging off row 3 can
                    // still pick up dots.
                    if (row != 3) {
                        cells[row][column].state = Cell.STATE_PRESSED;
                        selectedCells.add(cells[row][column]);
                        // For example, row 2, column 1 gives id 7.
                        selectedIds.add(3 * row + column);
                    } else {

                        if (column == 1 && listener != null) {
                            listener.onBackButtonClicked();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {

                    int[] touchMove = getSelectedPoint();
                    if (touchMove != null) {

                        int row = touchMove[0];
                        int column = touchMove[1];

                        // The contains check stops a cell from being added twice, and row 3 cells
                        // are skipped during a drag.
                        if (!selectedCells.contains(cells[row][column]) && row != 3) {

                            // Jumping between two corners also selects the cell in between
                            if ((selectedRow != 1 && selectedColumn != 1)
                                    && (row != 1 && column != 1)
                                    && getCellAt(getColumnCenter(Math.abs((selectedRow - row) / 2)), getRowCenter(Math.abs((selectedColumn - column) / 2))) != null) {

                                // The midpoint is half of each non-zero index difference, or the
                                // shared index otherwise. For example, (0,0)→(2,2) gives (1,1),
                                // and (0,0)→(0,2) gives (0,1).
                                int _row = (selectedRow - row) != 0 ? (int) Math.abs((selectedRow - row) / 2) : (int) selectedRow;
                                int _column = (selectedColumn - column) != 0 ? (int) Math.abs((selectedColumn - column) / 2) : (int) selectedColumn;

                                cells[_row][_column].state = Cell.STATE_PRESSED;
                                selectedCells.add(cells[_row][_column]);
                                selectedIds.add(3 * _row + _column);
                            }

                            // The target is appended after any midpoint, so the ids follow the
                            // path the finger took.
                            cells[row][column].state = Cell.STATE_PRESSED;
                            selectedCells.add(cells[row][column]);
                            selectedIds.add(3 * row + column);

                            // The new cell becomes the anchor for the next corner-jump check.
                            selectedRow = row;
                            selectedColumn = column;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The cells are marked as errors if there is no listener, if the gesture never
                // started on a cell, or if the listener returns false. The listener receives the
                // view's own list, which the next ACTION_DOWN clears. On acceptance the cells stay
                // pressed until reset.
                if (listener == null || !drawing || !listener.onPatternComplete(selectedIds)) {
                    for (Cell c : selectedCells) {
                        c.state = Cell.STATE_ERROR;
                    }
                }
                selectedRow = 0;
                selectedColumn = 0;
                drawing = false;
                break;
        }
        // Redraws after every event. Returning true keeps move and up events coming to this view.
        postInvalidate();
        return true;
    }

    /**
     * Finds the cell under the current touch point.
     * @return the row and column of it, or null if none.
     */
    private int[] getSelectedPoint() {

        // Wraps the touch point in a Cell so distanceTo can be reused. The first cell within
        // bitmapRadius, in row-major order, wins, and all four rows are scanned.
        Cell temp = new Cell(touchX, touchY);

        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {

                if (cells[i][j].distanceTo(temp) < bitmapRadius) {
                    return new int[]{i, j};
                }
            }
        }
        return null;
    }

    /**
     * Same search as getSelectedPoint but for any point; here its result is only tested for null
     * in the corner-jump rule.
     */
    private int[] getCellAt(float x, float y) {

        Cell temp = new Cell(x, y);

        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {

                if (cells[i][j].distanceTo(temp) < bitmapRadius) {
                    return new int[]{i, j};
                }
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The layout is built lazily because getWidth and getHeight are only meaningful once the
        // view is laid out.
        if (!initialized) {
            initCells();
        }

        drawCells(canvas);

        // Joins the selected cells in order, then, while a drag is active, adds a segment from the
        // last cell to the finger.
        if (selectedCells.size() > 0) {
            Cell pointA = selectedCells.get(0);
            for (int i = 1; i < selectedCells.size(); i++) {
                Cell pointB = selectedCells.get(i);
                drawSegment(canvas, pointA, pointB);
                pointA = pointB;
            }
            if (drawing) {
                Cell temp = new Cell(touchX, touchY);
                drawSegment(canvas, pointA, temp);
            }
        }
    }

    /**
     * The colour comes from the start cell's state, so a segment that starts from a normal-state
     * cell is not drawn.
     */
    private void drawSegment(Canvas canvas, Cell cellA, Cell cellB) {

        if (cellA.state == Cell.STATE_PRESSED) {
            canvas.drawLine(cellA.x, cellA.y, cellB.x, cellB.y, linePaint);
        } else if (cellA.state == Cell.STATE_ERROR) {
            canvas.drawLine(cellA.x, cellA.y, cellB.x, cellB.y, errorLinePaint);
        }
    }

    private void drawCells(Canvas canvas) {

        // The back bitmap is centred on cells[3][1] only in lockApp mode. The loop below stops
        // before row 3, so the bottom row never gets dot bitmaps.
        if (lockApp) {
            canvas.drawBitmap(backBitmap, cells[3][1].x - backRadius, cells[3][1].y - backRadius, bitmapPaint);
        }

        for (int i = 0; i < cells.length - 1; i++) {
            for (int j = 0; j < cells[i].length; j++) {

                if (cells[i][j].state == Cell.STATE_NORMAL) {
                    canvas.drawBitmap(normalBitmap, cells[i][j].x - bitmapRadius, cells[i][j].y - bitmapRadius, bitmapPaint);
                } else if (cells[i][j].state == Cell.STATE_PRESSED) {
                    canvas.drawBitmap(pressedBitmap, cells[i][j].x - bitmapRadius, cells[i][j].y - bitmapRadius, bitmapPaint);
                } else if (cells[i][j].state == Cell.STATE_ERROR) {
                    canvas.drawBitmap(errorBitmap, cells[i][j].x - bitmapRadius, cells[i][j].y - bitmapRadius, bitmapPaint);
                }
            }
        }
    }

    private void initCells() {

        errorLinePaint.setColor(Color.RED);
        errorLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.applock_pattern_password_press_line));

        // Chooses the dark-on-light or the white bitmap set and line colour from lockApp.
        if (!lockApp) {
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_pattern_normal);
            pressedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_pattern_pressed);
            errorBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_pattern_error);
            linePaint.setColor(ContextCompat.getColor(getContext(),R.color.common_txt_color));
        } else {
            linePaint.setColor(ContextCompat.getColor(getContext(),R.color.common_white_color));
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_white_pattern_normal);
            pressedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_white_pattern_press);
            errorBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_white_pattern_error);
        }

        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.applock_pattern_password_press_line));

        // getHeight returns an int, so the halving truncates; for example, a 75 px bitmap gives a
        // radius of 37.
        bitmapRadius = normalBitmap.getHeight() / 2;

        viewWidth = getWidth();
        viewHeight = getHeight();
        int widthHeightOffset = Math.abs(viewWidth - viewHeight) / 2;

        // The outer columns sit one radius in from each edge. For example, with a width of 600 and
        // a radius of 50, the spacing is 250 and the centres are at x = 50, 300 and 550.
        columnSpacing = (viewWidth - bitmapRadius * 2) / 2;
        if (!lockApp) {
            // With a divisor of 2, row 2 lands at viewHeight - bitmapRadius, the same y as row 3.
            // Because the search is row-major, row 2 then wins every hit there. With a divisor of
            // 3 the four rows are evenly spaced: a height of 800 with a radius of 50 gives y ≈ 50,
            // 283, 517 and 750.
            rowSpacing = (viewHeight - bitmapRadius * 2) / 2;
        } else {
            rowSpacing = (viewHeight - bitmapRadius * 2) / 3;
            offset = widthHeightOffset;
            backBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_password_back);
            numberNormalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applock_number_password_normal);
            backRadius = backBitmap.getHeight() / 2;
        }

        cells[0][0] = new Cell(bitmapRadius, bitmapRadius);
        cells[0][1] = new Cell(columnSpacing + bitmapRadius, bitmapRadius);
        cells[0][2] = new Cell(viewWidth - bitmapRadius, bitmapRadius);

        cells[1][0] = new Cell(bitmapRadius, rowSpacing + bitmapRadius);
        cells[1][1] = new Cell(columnSpacing + bitmapRadius, rowSpacing + bitmapRadius);
        cells[1][2] = new Cell(viewWidth - bitmapRadius, rowSpacing + bitmapRadius);

        cells[2][0] = new Cell(bitmapRadius, rowSpacing * 2 + bitmapRadius);
        cells[2][1] = new Cell(columnSpacing + bitmapRadius, rowSpacing * 2 + bitmapRadius);
        cells[2][2] = new Cell(viewWidth - bitmapRadius, rowSpacing * 2 + bitmapRadius);

        cells[3][0] = new Cell(bitmapRadius, viewHeight - bitmapRadius);
        cells[3][1] = new Cell(columnSpacing + bitmapRadius, viewHeight - bitmapRadius);
        cells[3][2] = new Cell(viewWidth - bitmapRadius, viewHeight - bitmapRadius);

        // From here on, touches are processed and initCells is not called again.
        initialized = true;
    }

    /**
     * Maps a column index of 0, 1, or anything else to the matching x centre used in initCells.
     */
    private float getColumnCenter(float i) {
        return i == 0 ? bitmapRadius : i == 1 ? columnSpacing + bitmapRadius : viewWidth - bitmapRadius;
    }

    /**
     * Maps a row index to the y centre of rows 0–2. In lockApp mode, index 3 also equals row 3's
     * y.
     */
    private float getRowCenter(float i) {
        return rowSpacing * i + bitmapRadius;
    }

    /**
     * Can be called before layout; the null check skips cells that do not yet exist. Callers can
     * use it to clear the error display after a wrong pattern.
     */
    public void reset() {

        selectedIds.clear();
        selectedCells.clear();

        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {

                if (cells[i][j] != null) {
                    cells[i][j].state = Cell.STATE_NORMAL;
                }
            }
        }
        postInvalidate();
    }

    /**
     * Only affects layout and bitmaps if it is set before the first onDraw, because initCells runs
     * once.
     */
    public void setLockApp(boolean _lockApp) {
        this.lockApp = _lockApp;
    }

    public void setOnDrawFinishedListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * Returning true from onPatternComplete leaves the cells pressed, and returning false turns
     * them red. onBackButtonClicked fires on ACTION_DOWN over the bottom-middle cell.
     */
    public interface OnPatternListener {
        boolean onPatternComplete(List<Integer> pattern);

        void onBackButtonClicked();
    }
}
