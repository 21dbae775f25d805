/*
 * Runs the service under Robolectric with its input view laid out below an EditText whose input
 * connection the service holds, so committed keys appear in the editor's text. The touch helper
 * sends a down and an up on a key's centre, optionally letting the long-press timeout pass in
 * between, and draw captures the text the view paints. The tests cover the key layout, taps, long
 * presses that type, open a popup or send the options code, and where key hints are drawn.
 */
package com.garnelio.zawgyimyanmarkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The keyboard's jobs, from the service: its input view is shown under an editor whose input
 * connection the service has, and is driven by real touches.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {

    /** Records the keys that reach the service and its requests to hide. */
    public static class RecordingKeyboard extends SoftKeyboard {
        /**
         * Each entry is the decimal code, with " null" added when keyCodes is null, or "hide " and
         * the flags; a tap on 0x103A records "4154".
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            calls.add(primaryCode + (keyCodes == null ? " null" : ""));
            // Recording before calling super keeps the calls in order, so the Cancel entry comes
            // before the "hide 0" it causes.
            super.onKey(primaryCode, keyCodes);
        }

        @Override
        public void requestHideSelf(int flags) {
            calls.add("hide " + flags);
            super.requestHideSelf(flags);
        }
    }

    private RecordingKeyboard service;
    private Activity host;
    private EditText editor;
    private flimyanmar view;

    @Before
    public void start() {
        service = Robolectric.setupService(RecordingKeyboard.class);
        host = Robolectric.setupActivity(Activity.class);
        editor = new EditText(host);
        // The view is taken from the service, so its listener is the recording service.
        view = (flimyanmar) service.onCreateInputView();
        LinearLayout screen = new LinearLayout(host);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(editor);
        screen.addView(view);
        host.setContentView(screen);
        EditorInfo info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
        // Runs the pending layout and posted messages, so the view has a size and its keys have
        // positions before any test touches or draws it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inputViewHoldsMyanmarKeyboardWithServiceListening() {
        List<Keyboard.Key> keys = view.getKeyboard().getKeys();
        assertEquals(38, keys.size());
        assertEquals(0x103A, keys.get(0).codes[0]);
        assertEquals(Keyboard.KEYCODE_CANCEL, keys.get(37).codes[0]);
        // A plain tap passes non-null keyCodes, so the entry has no " null" suffix.
        touch(view, 0x103A, false);
        assertEquals(List.of(String.valueOf(0x103A)), service.calls);
    }

    @Test
    public void tapTypesKeyCharacter() {
        touch(view, 0x1002, false);
        assertEquals("\u1002", editor.getText().toString());
    }

    @Test
    public void longPressOnListedKeyTypesAlternateWithoutPopup() {
        touch(view, 0x103A, true);
        touch(view, 0x1002, true);
        assertEquals("\u107D\u1062", editor.getText().toString());
        // handleBack returning false shows that no popup was left open.
        assertFalse(view.handleBack());
    }

    @Test
    public void cancelLongPressSendsOptionsAndTapHides() {
        // The long press on Cancel sends KEYCODE_OPTIONS with null keyCodes and types nothing.
        touch(view, Keyboard.KEYCODE_CANCEL, true);
        assertEquals(List.of(flimyanmar.KEYCODE_OPTIONS + " null"), service.calls);
        assertEquals("", editor.getText().toString());
        // A tap on Cancel, unlike the hold, reaches requestHideSelf(0).
        touch(view, Keyboard.KEYCODE_CANCEL, false);
        assertEquals(List.of(flimyanmar.KEYCODE_OPTIONS + " null", Keyboard.KEYCODE_CANCEL + "", "hide 0"),
                service.calls);
    }

    @Test
    public void longPressOnUnlistedKeyOpensPopupOfItsAlternate() {
        // 0x1000 has no listed alternate, so holding it opens a popup and types nothing.
        touch(view, 0x1000, true);
        assertEquals("", editor.getText().toString());
        PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // A tap on the popup's key commits 0x1060 and closes the popup.
        touch(popup.getContentView().findViewById(android.R.id.keyboardView), 0x1060, false);
        assertEquals("\u1060", editor.getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void longPressOnUnlistedKeyWithoutPopupKeepsBaseBehaviour() {
        // With popupResId 0 no popup is shown, so the lift types the base character.
        key(view, 0x1000).popupResId = 0;
        touch(view, 0x1000, true);
        assertFalse(view.handleBack());
        assertEquals("\u1000", editor.getText().toString());
    }

    @Test
    public void drawsHintOnEachHintedKeyOnly() {
        List<List<Object>> hints = draw();
        // 37 hinted keys; the Cancel key's label matches no case.
        assertEquals(37, hints.size());
        Keyboard.Key key = key(view, 0x103A);
        // With an odd width such as 45, the integer division gives 22, so x is key.x plus 32.
        List<Object> expected = List.of("\u107D", (float) (key.x + key.width / 2 + 10),
                (float) (key.y + service.getResources().getDimensionPixelSize(R.dimen.alternate_key_label_Y)),
                Color.WHITE, service.getResources().getDimension(R.dimen.alternate_key_label_size), Paint.Align.CENTER);
        assertEquals(List.of(expected), hints.stream().filter(hint -> hint.get(0).equals("\u107D")).toList());

        // With the label gone this key draws no hint, which leaves 36.
        key.label = null;
        hints = draw();
        assertEquals(36, hints.size());
        assertTrue(hints.stream().noneMatch(hint -> hint.get(0).equals("\u107D")));
    }

    /** Draws the view, returning each hint as text, x, y, colour, size and alignment. */
    private List<List<Object>> draw() {
        List<List<Object>> hints = new ArrayList<>();
        // The Canvas wraps a bitmap of the view's size, which must be laid out and nonzero; only
        // drawText calls made on this canvas are recorded.
        view.onDraw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                hints.add(List.of(text, x, y, paint.getColor(), paint.getTextSize(), paint.getTextAlign()));
            }
        });
        return hints;
    }

    private static Keyboard.Key key(KeyboardView target, int code) {
        // Matches only each key's first code and throws NoSuchElementException when no key has
        // that code.
        return target.getKeyboard().getKeys().stream().filter(key -> key.codes[0] == code).findFirst().get();
    }

    /** A touch on the key's centre; held, the looper runs past the long-press time before it lifts. */
    private static void touch(KeyboardView target, int code, boolean hold) {
        Keyboard.Key key = key(target, code);
        float x = key.x + key.width / 2f;
        float y = key.y + key.height / 2f;
        // Both events share this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            // Moving the paused looper's clock 100 ms past the long-press timeout lets the view's
            // long-press handling run before the up.
            shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        }
        target.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs the messages posted by the up event before the caller checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
