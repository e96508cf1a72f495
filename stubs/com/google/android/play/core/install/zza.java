// Stand-in for Play Core's install state: the install's status (11 downloaded) in field a.
package com.google.android.play.core.install;

public final class zza {
    public final int a;

    public zza(int a) {
        this.a = a;
    }
}
