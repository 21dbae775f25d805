/*
 * A custom keyboard view that changes how long presses work and adds a second, smaller label to
 * many keys. When a key is long-pressed, onLongPress reads the key's first code and looks it up in
 * a fixed table of code pairs. On a match it sends the paired code to the keyboard's action
 * listener; otherwise it falls back to the base view's long-press handling. onDraw lets the base
 * class draw the keyboard, then draws a small white glyph on each key whose label is in its own
 * table of label and glyph strings. The two tables are separate, so adding a key means editing
 * both methods.
 */
package com.garnelio.zawgyimyanmarkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * Both constructors pass straight through to KeyboardView, so any key-sizing or style attributes
 * come from the layout XML or the given style. The class keeps no fields of its own, and every
 * redraw and long press reads the current keyboard afresh.
 */
public class flimyanmar extends KeyboardView {

    /**
     * Special key codes, all negative so they cannot collide with the positive character codes the
     * keyboard sends. They are package-private and static so the input service and layout code can
     * compare incoming codes against them. In the shown code only KEYCODE_OPTIONS is sent, from
     * onLongPress.
     */
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_EMOJI = -300;
    static final int KEYCODE_ENGLISH = -15;
    static final int KEYCODE_ENGLISH_BACK = -12;
    static final int KEYCODE_ENGLISH_SHIFT = -11;
    static final int KEYCODE_URDU = -14;
    static final int KEYCODE_THEMES = -17;
    static final int KEYCODE_SETTING = -16;
    static final int KEYCODE_CHANGE = -100;




    /**
     * Code for the symbols key. Like the other special codes it is negative.
     */
    static final int KEYCODE_ENGLISH_SYMBOLS=-200;

    /**
     * Constructor used when the view is inflated from XML with no explicit style.
     */
    public flimyanmar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor that also takes a default style attribute, passed on unchanged to KeyboardView.
     */
    public flimyanmar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }




    /**
     * Returning true tells KeyboardView the long press is handled, so it does not open the key's
     * popup keyboard. Returning the super result keeps the normal popup behaviour for every key
     * not listed. Only codes[0] is checked, so a key's extra codes never affect the mapping. The
     * first matching branch wins.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        // Long-pressing the cancel key sends KEYCODE_OPTIONS instead of a character, so the
        // listener can open an options screen. The branches below map one character code to
        // another.
        if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
            // The listener receives null as the keyCodes array, so its onKey must cope with a
            // missing array and rely only on the primary code.
            this.getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
            return true;
        } else if (popupKey.codes[0] == 4154) {
            this.getOnKeyboardActionListener().onKey(4221, null);
            return true;
        }else if (popupKey.codes[0] == 4141) {
            this.getOnKeyboardActionListener().onKey(4238, null);
            return true;
        }else if (popupKey.codes[0] == 4153) {
            this.getOnKeyboardActionListener().onKey(4237, null);
            return true;
        }else if (popupKey.codes[0] == 4143) {
            this.getOnKeyboardActionListener().onKey(4233, null);
            return true;
        }else if (popupKey.codes[0] == 4114) {
            this.getOnKeyboardActionListener().onKey(4213, null);
            return true;
        }else if (popupKey.codes[0] == 4124) {
            this.getOnKeyboardActionListener().onKey(4229, null);
            return true;
        }else if (popupKey.codes[0] == 4120) {
            this.getOnKeyboardActionListener().onKey(4219, null);
            return true;
        }else if (popupKey.codes[0] == 4106) {
            this.getOnKeyboardActionListener().onKey(4105, null);
            return true;
        }else if (popupKey.codes[0] == 4098) {
            this.getOnKeyboardActionListener().onKey(4194, null);
            return true;
        }else if (popupKey.codes[0] == 4239) {
            this.getOnKeyboardActionListener().onKey(4246, null);
            return true;
        }else if (popupKey.codes[0] == 4234) {
            this.getOnKeyboardActionListener().onKey(4131, null);
            return true;
        }else if (popupKey.codes[0] == 4133) {
            this.getOnKeyboardActionListener().onKey(4202, null);
            return true;
        }else if (popupKey.codes[0] == 4111) {
            this.getOnKeyboardActionListener().onKey(4208, null);
            return true;
        }else if (popupKey.codes[0] == 4135) {
            this.getOnKeyboardActionListener().onKey(4175, null);
            return true;
        }else if (popupKey.codes[0] == 4119) {
            this.getOnKeyboardActionListener().onKey(4218, null);
            return true;
        }else if (popupKey.codes[0] == 4157) {
            this.getOnKeyboardActionListener().onKey(4231, null);
            return true;
        }else if (popupKey.codes[0] == 4142) {
            this.getOnKeyboardActionListener().onKey(4236, null);
            return true;
        }else if (popupKey.codes[0] == 4196) {
            this.getOnKeyboardActionListener().onKey(4235, null);
            return true;
        }else if (popupKey.codes[0] == 4115) {
            this.getOnKeyboardActionListener().onKey(4214, null);
            return true;
        }else if (popupKey.codes[0] == 4103) {
            this.getOnKeyboardActionListener().onKey(4200, null);
            return true;
        }else if (popupKey.codes[0] == 4108) {
            this.getOnKeyboardActionListener().onKey(4205, null);
            return true;
        }else if (popupKey.codes[0] == 4223) {
            this.getOnKeyboardActionListener().onKey(4225, null);
            return true;
        }else if (popupKey.codes[0] == 4222) {
            this.getOnKeyboardActionListener().onKey(4226, null);
            return true;
        }
        else {
            return super.onLongPress(popupKey);
        }
    }
    /**
     * The hint glyphs are drawn after the base drawing, so they sit on top of the key backgrounds
     * and main labels. If super.onDraw ran after them, the keys would paint over the hints.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new Paint is made on each draw. Changes to size, color or alignment here affect only
        // these hint glyphs, not the base view's key labels.
        Paint paint = new Paint();
        // With centered alignment, the x value passed to drawText is the middle of the glyph, not
        // its left edge.
        paint.setTextAlign(Paint.Align.CENTER);

        // The vertical offset is read as whole pixels from the key's top edge. The text size is
        // read as a float, so both scale with screen density from the dimension resources.
        int alternateLabelY = getResources().getDimensionPixelSize(R.dimen.alternate_key_label_Y);
        float alternateLabelSize = getResources().getDimension(R.dimen.alternate_key_label_size);
        paint.setTextSize(alternateLabelSize);
        // The color is fixed to white, whatever key background or theme is in use.
        paint.setColor(Color.WHITE);

        // The keys are read from whichever keyboard is attached when the draw happens, so
        // switching layouts changes which hints appear on the next redraw.
        Keyboard keyboard = getKeyboard();
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Keys that show an icon instead of text have a null label. They are skipped, so they
            // never get a hint.
            if (key.label != null) {

                // The whole label is matched exactly as a string, so a key whose label has extra
                // characters gets no hint. Labels not listed in any case draw nothing.
                switch (key.label.toString()) {

                    // Every case uses the same position: the key's horizontal center plus 10
                    // pixels, at alternateLabelY below the key's top. For example, a key at x =
                    // 100 with width 80 gets its glyph centered at x = 150. The 10 is a raw pixel
                    // value, unlike the Y offset, so it does not scale with density.
                    case "\u103A":
                        canvas.drawText("\u107D", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u102D":
                        canvas.drawText("\u108E", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1039":
                        canvas.drawText("\u108D", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u102F":
                        canvas.drawText("\u1089", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1012":
                        canvas.drawText("\u1075", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u101C":
                        canvas.drawText("\u1085", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1018":
                        canvas.drawText("\u107B", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u100A":
                        canvas.drawText("\u1009", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1002":
                        canvas.drawText("\u1062", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u108F":
                        canvas.drawText("\u1096", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u108A":
                        canvas.drawText("\u1023", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1025":
                        canvas.drawText("\u106A", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u100F":
                        canvas.drawText("\u1070", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1017":
                        canvas.drawText("\u107A", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1021":
                        canvas.drawText("\u1024", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1027":
                        canvas.drawText("\u104F", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u103D":
                        canvas.drawText("\u1087", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u102E":
                        canvas.drawText("\u108C", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1064":
                        canvas.drawText("\u108B", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1013":
                        canvas.drawText("\u1076", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1007":
                        canvas.drawText("\u1068", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u100C":
                        canvas.drawText("\u106D", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u107F":
                        canvas.drawText("\u1081", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u107E":
                        canvas.drawText("\u1082", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1005":
                        canvas.drawText("\u1065", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u101E":
                        canvas.drawText("\u1086", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1010":
                        canvas.drawText("\u1071", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1014":
                        canvas.drawText("\u1077", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1019":
                        canvas.drawText("\u107C", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1015":
                        canvas.drawText("\u1078", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1000":
                        canvas.drawText("\u1060", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1004":
                        canvas.drawText("\u104D", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1016":
                        canvas.drawText("\u1079", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1011":
                        canvas.drawText("\u1073", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1006":
                        canvas.drawText("\u1066", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    case "\u1001":
                        canvas.drawText("\u1061", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;
                    // This is the last pair. Adding a hint for a new key means adding a case here
                    // with the same coordinates, and adding a matching branch in onLongPress if
                    // the long press should send that character.
                    case "\u101A":
                        canvas.drawText("\u100E", key.x + (key.width / 2) + 10, key.y + alternateLabelY, paint);
                        break;

                }
            }

        }
    }
}
