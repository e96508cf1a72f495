// Stand-in for the library's outlined PrecomputedText.Params calls; hands on to the platform's PrecomputedText.Params.Builder.
package compat;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextLayoutBuilder {

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static PrecomputedText.Params buildParams(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
