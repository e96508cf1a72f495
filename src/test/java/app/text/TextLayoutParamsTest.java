/*
 * Checks that TextLayoutParams compares by value on paint text settings, direction, break strategy
 * and hyphenation frequency, prints those fields, and can be built from platform
 * PrecomputedText.Params.
 */
package app.text;

import static android.text.TextDirectionHeuristics.*;
import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.text.PrecomputedText;
import android.text.TextPaint;
import java.util.*;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextLayoutParamsTest {
    /**
     * Each sample starts from a paint with text size 20, LTR direction, break strategy 1 and
     * hyphenation frequency 2, so a variant differs in one setting.
     */
    static TextLayoutParams lp(Consumer<TextPaint> change) {
        TextPaint p = new TextPaint();
        p.setTextSize(20);
        change.accept(p);
        return new TextLayoutParams(p, LTR, 1, 2);
    }

    @Test
    public void comparesPrintsAndReadsPlatformParams() {
        TextLayoutParams base = lp(p -> {});
        TextPaint bp = base.paint;
        assertEquals(base, lp(p -> {}));
        assertEquals(base.hashCode(), lp(p -> {}).hashCode());
        List<TextLayoutParams> others = List.of(new TextLayoutParams(bp, RTL, 1, 2), new TextLayoutParams(bp, LTR, 0, 2),
                new TextLayoutParams(bp, LTR, 1, 0), lp(p -> p.setTextSize(30)), lp(p -> p.setTextScaleX(2)), lp(p -> p.setTextSkewX(-1)),
                lp(p -> p.setLetterSpacing(1)), lp(p -> p.setFontFeatureSettings("smcp")), lp(p -> p.setFlags(~p.getFlags())),
                lp(p -> p.setTextLocale(Locale.JAPAN)), lp(p -> p.setTypeface(Typeface.SERIF)));
        // Inequality is checked both ways round, so equals must be symmetric for every differing
        // field.
        for (TextLayoutParams o : others) assertTrue(!base.equals(o) && !o.equals(base));
        // Two different non-default typefaces must also differ from each other, not just from the
        // null default.
        assertNotEquals(lp(p -> p.setTypeface(Typeface.MONOSPACE)), others.get(10));
        assertEquals("{textSize=20.0, textScaleX=1.0, textSkewX=0.0, letterSpacing=0.0, elegantTextHeight=true, textLocale=" + bp.getTextLocales()
                + ", typeface=null, variationSettings=null, textDir=" + LTR + ", breakStrategy=1, hyphenationFrequency=2}", base.toString());
        // Params made by the platform builder with the same settings must equal the base built by
        // hand.
        assertEquals(base, new TextLayoutParams(new PrecomputedText.Params.Builder(bp).setTextDirection(LTR).setBreakStrategy(1).setHyphenationFrequency(2).build()));
    }
}
