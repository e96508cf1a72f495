/*
 * Holds the four settings that decide how text is laid out: a text paint, a direction heuristic, a
 * break strategy and a hyphenation frequency. It can be built from separate values or copied out
 * of a platform PrecomputedText.Params. equals compares the paint's attributes one by one rather
 * than the paint objects, so two distinct paints with the same settings count as equal. hashCode
 * mixes a subset of those attributes, so equal objects always get equal hashes. toString prints
 * the values.
 */
package app.text;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    /**
     * Only the reference is stored, so later changes to this paint change what equals, hashCode
     * and toString report.
     */
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int hyphenationFrequency;
    public final int breakStrategy;

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The built platform params are not kept
            new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic).build();
        }
        this.paint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Reads each of the four values from the platform params, so an object built this way equals
     * one built from the same four values directly.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TextLayoutParams) {
            TextLayoutParams textLayoutParams = (TextLayoutParams) obj;
            // The two int settings are checked first because they are cheaper than the paint reads
            // below.
            if (this.breakStrategy != textLayoutParams.breakStrategy || this.hyphenationFrequency != textLayoutParams.hyphenationFrequency) {
                return false;
            }
            Paint paint = this.paint;
            // Floats are compared with !=, so sizes, scales, skews and spacing must match exactly;
            // TextUtils.equals treats two null font feature strings as equal.
            if (paint.getTextSize() != textLayoutParams.paint.getTextSize() || paint.getTextScaleX() != textLayoutParams.paint.getTextScaleX() || paint.getTextSkewX() != textLayoutParams.paint.getTextSkewX() || paint.getLetterSpacing() != textLayoutParams.paint.getLetterSpacing() || !TextUtils.equals(paint.getFontFeatureSettings(), textLayoutParams.paint.getFontFeatureSettings()) || paint.getFlags() != textLayoutParams.paint.getFlags() || paint.isElegantTextHeight() != textLayoutParams.paint.isElegantTextHeight()) {
                return false;
            }
            if (!paint.getTextLocales().equals(textLayoutParams.paint.getTextLocales())) {
                return false;
            }
            // A null typeface on only one side makes the objects unequal; if both are null the
            // check passes.
            if (paint.getTypeface() == null) {
                if (textLayoutParams.paint.getTypeface() != null) {
                    return false;
                }
            } else if (!paint.getTypeface().equals(textLayoutParams.paint.getTypeface())) {
                return false;
            }
            // The direction heuristics are compared by reference, not with equals.
            return this.textDirection == textLayoutParams.textDirection;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        TextPaint textPaint = this.paint;
        // Font feature settings are compared in equals but left out of the hash, which keeps the
        // contract: two params that differ only in feature settings share a hash but are unequal.
        return Objects.hash(textPaint.getTextSize(), textPaint.getTextScaleX(), textPaint.getTextSkewX(), textPaint.getLetterSpacing(), textPaint.getFlags(), textPaint.getTextLocales(), textPaint.getTypeface(), textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        TextPaint textPaint = this.paint;
        sb.append("textSize=" + textPaint.getTextSize());
        sb.append(", textScaleX=" + textPaint.getTextScaleX());
        sb.append(", textSkewX=" + textPaint.getTextSkewX());
        sb.append(", letterSpacing=" + textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        sb.append(", textLocale=" + textPaint.getTextLocales());
        sb.append(", typeface=" + textPaint.getTypeface());
        // Variation settings appear here but are not compared in equals or used in the hash.
        sb.append(", variationSettings=" + textPaint.getFontVariationSettings());
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
