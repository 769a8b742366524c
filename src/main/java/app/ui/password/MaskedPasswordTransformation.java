/*
 * Password transformation that shows every character of a field as U+2022 at once.
 * getTransformation wraps the source in MaskedText, which takes its length from the source and
 * answers every charAt with the mask.
 */
package app.ui.password;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskedPasswordTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, final View view) {
        return new MaskedText(source);
    }

    /**
     * Holds the source by reference, so length follows later edits to an editable source.
     */
    public class MaskedText implements CharSequence {
        public CharSequence text;

        public MaskedText(CharSequence source) {
            this.text = source;
        }

        @Override
        public int length() {
            return text.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Returns a masked slice of the source range, so copying a range yields only bullets.
            return new MaskedText(text.subSequence(start, end));
        }

        @Override
        public char charAt(int index) {
            // The index is neither used nor checked; any position returns the mask.
            return MaskedPasswordTransformation.DOT;
        }
    }

    private static final char DOT = 0x2022;

}
