// Stand-in for Play Core's update component, under the name mount uses: makes one InstallManager for its context.
package androidx.emoji2.text;

import android.content.Context;

import component.ManagerComponent;
import update.InstallManager;

public final class m_2 implements ManagerComponent {
    private final Context context;
    private InstallManager manager;

    // mount passes false; this stand-in has no other mode.
    public m_2(Context context, boolean flag) {
        this.context = context;
    }

    @Override
    public synchronized Object get() {
        if (manager == null) {
            manager = new InstallManager(context);
        }
        return manager;
    }
}
