/*
 * The UI thread appends each touch or key to a buffer under this object's lock, and the render
 * thread's get calls copy that buffer into a second list and clear it, so each event is delivered
 * exactly once. The list returned is reused: its contents are replaced on the next call.
 */
package nl.obleren.framework.impl;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;

import nl.obleren.framework.Input;

/**
 * Collects the view's touches and key presses on the UI thread and hands them to the render
 * thread once each, touches scaled to frame-buffer pixels.
 */
public class AndroidInput implements Input, OnTouchListener, OnKeyListener {
    final float scaleX, scaleY;
    final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    final List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();
    final List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

    public AndroidInput(View view, float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        // The view must be focusable in touch mode to receive key events at all.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int type;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            type = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            type = 2;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            type = 1;
            break;
        // Other actions, such as extra pointers going down or up, are consumed without becoming
        // events.
        default:
            return true;
        }
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.type = type;
        touchEvent.x = (int) (event.getX() * scaleX);
        // Scaling truncates rather than rounds: 801 times 0.625 is 500.625, stored as 500.
        touchEvent.y = (int) (event.getY() * scaleY);
        synchronized (this) {
            touchEventsBuffer.add(touchEvent);
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        // Only key-down events are queued; the up half of each press is dropped.
        if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            KeyEvent keyEvent = new KeyEvent();
            keyEvent.keyCode = keyCode;
            synchronized (this) {
                keyEventsBuffer.add(keyEvent);
            }
        }
        // Back and menu belong to the game: they return to its menu instead of leaving it.
        return keyCode == android.view.KeyEvent.KEYCODE_BACK || keyCode == android.view.KeyEvent.KEYCODE_MENU;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        touchEvents.clear();
        touchEvents.addAll(touchEventsBuffer);
        touchEventsBuffer.clear();
        return touchEvents;
    }

    @Override
    public synchronized List<KeyEvent> getKeyEvents() {
        keyEvents.clear();
        keyEvents.addAll(keyEventsBuffer);
        keyEventsBuffer.clear();
        return keyEvents;
    }
}
