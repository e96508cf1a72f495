// Stand-in for the library's outlined ViewCompat calls; hands on to androidx.core's ViewCompat.
package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewCompatHelper {

    public static float getZ(View view) {
        return ViewCompat.getZ(view);
    }
}
