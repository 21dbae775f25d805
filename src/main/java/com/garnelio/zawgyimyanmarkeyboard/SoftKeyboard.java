/*
 * Supplies the keyboard view and turns its key events into editor actions. onCreateInputView
 * inflates the layout as a flimyanmar, loads R.xml.myanmar into it and makes the service its
 * listener, so every key it reports reaches onKey; the other callbacks do nothing.
 */
package com.garnelio.zawgyimyanmarkeyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The input method: it shows flimyanmar with the Myanmar keyboard and types the keys it sends.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    @Override
    public View onCreateInputView() {
        // The cast fails if the layout's root view is not a flimyanmar.
        flimyanmar inputView = (flimyanmar) getLayoutInflater().inflate(R.layout.input, null);
        inputView.setKeyboard(new Keyboard(this, R.xml.myanmar));
        inputView.setOnKeyboardActionListener(this);
        return inputView;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            requestHideSelf(0);
        } else if (primaryCode == flimyanmar.KEYCODE_OPTIONS) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
        } else {
            // Each code becomes a single char, so codes above 0xFFFF lose their high bits; a
            // cursor position of 1 leaves the cursor after the typed text.
            getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
