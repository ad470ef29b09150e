/*
 * Draws a round joystick pad and turns the finger's offset from the view centre into one of eight
 * or four directions for OnShakeListener. onTouchEvent stores the finger point in mX/mY for onDraw
 * and sends each point through move and directionOf. mLast holds the last reported direction, so
 * the state-change mode can drop repeats.
 */
package com.mivilia.home.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 云台摇杆: 按下 onStart, 拖动时报告方向 (状态变化模式下只在方向变了时报告), 松手 onShakeListener
 * 再 onFinish.
 */
public class RockerView extends View {

    public enum CallBackMode {
        /** 每次移动都报告方向 */
        CALL_BACK_MODE_MOVE,
        /** 方向改变时才报告 */
        CALL_BACK_MODE_STATE_CHANGE
    }

    /**
     * DIRECTION_4_ROTATE_0 splits the circle into four sectors centred on right, down, left and
     * up. DIRECTION_8 adds the diagonals.
     */
    public enum DirectionMode {
        DIRECTION_4_ROTATE_0,
        DIRECTION_8
    }

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();

        /** 松手 */
        void onShakeListener();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode mCallBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private DirectionMode mDirectionMode = DirectionMode.DIRECTION_8;
    private OnShakeListener mListener;
    /**
     * Reset to centre on each touch-down and on release, so the first direction of a new gesture
     * is reported even in state-change mode.
     */
    private Direction mLast = Direction.DIRECTION_CENTER;
    /**
     * -1 means no finger is down, and onDraw then draws the knob at the centre.
     */
    private float mX = -1, mY = -1;

    public RockerView(Context context) {
        super(context);
    }

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode mode) {
        mCallBackMode = mode;
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        mDirectionMode = mode;
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pad fills the shorter side; the knob is a third of its radius.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        mPaint.setColor(0x66ffffff);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(0xcc5c9ef8);
        canvas.drawCircle(mX < 0 ? cx : mX, mY < 0 ? cy : mY, r / 3, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLast = Direction.DIRECTION_CENTER;
                if (mListener != null)
                    mListener.onStart();
                move(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                move(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the point sends the knob back to the middle on the next draw.
                mX = mY = -1;
                mLast = Direction.DIRECTION_CENTER;
                invalidate();
                if (mListener != null) {
                    mListener.onShakeListener();
                    mListener.onFinish();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(float x, float y) {
        mX = x;
        mY = y;
        invalidate();
        // Offsets are measured from the view centre, in screen coordinates where y grows downward.
        Direction direction = directionOf(x - getWidth() / 2f, y - getHeight() / 2f);
        // Inside the dead zone nothing is reported, and mLast keeps its value.
        if (direction == Direction.DIRECTION_CENTER)
            return;
        if (mCallBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction == mLast)
            return;
        mLast = direction;
        if (mListener != null)
            mListener.direction(direction);
    }

    /** 以中心为原点, 离中心不到半径五分之一算没动; 8 方向每 45°一格, 4 方向每 90°一格. */
    private Direction directionOf(float dx, float dy) {
        // min(w, h)/10 is a fifth of the pad radius: 20px on a 200x200 view.
        if (Math.hypot(dx, dy) < Math.min(getWidth(), getHeight()) / 10f)
            return Direction.DIRECTION_CENTER;
        // atan2 on screen coordinates gives 0 for right and 90 for down. Adding 360 and taking the
        // remainder turns -90 into 270, which is up.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360; // 0 右, 90 下
        if (mDirectionMode == DirectionMode.DIRECTION_4_ROTATE_0) {
            Direction[] four = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_DOWN, Direction.DIRECTION_LEFT, Direction.DIRECTION_UP};
            // Shifting by 45 centres each 90° sector on its axis. For 350°: (395 % 360) / 90 = 0,
            // RIGHT. For 100°: 145 / 90 = 1, DOWN.
            return four[(int) (((angle + 45) % 360) / 90)];
        }
        Direction[] eight = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_DOWN_RIGHT, Direction.DIRECTION_DOWN,
                Direction.DIRECTION_DOWN_LEFT, Direction.DIRECTION_LEFT, Direction.DIRECTION_UP_LEFT,
                Direction.DIRECTION_UP, Direction.DIRECTION_UP_RIGHT};
        // Shifting by 22.5 centres each 45° sector. For 30°: 52.5 / 45 = 1, DOWN_RIGHT. For 350°:
        // 12.5 / 45 = 0, RIGHT.
        return eight[(int) (((angle + 22.5) % 360) / 45)];
    }
}
