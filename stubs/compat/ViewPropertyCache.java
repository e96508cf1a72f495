// Stand-in for ViewCompat's per-view map of property animators.
package compat;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public final class ViewPropertyCache {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> cache = new WeakHashMap<>();
}
