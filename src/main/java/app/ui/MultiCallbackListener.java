/*
 * One class serves several callback interfaces. The index given at construction matters only in
 * a(), where it picks which tracker method runs. invokeCallback passes each invocation to
 * SharedInstances.a, onReady passes each token to InMemoryTokenStorage.a, and onComplete only
 * writes a debug log.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import l0.l_2;
import l0.m_2;

import s1.x_2;

public final class MultiCallbackListener implements OnCompleteListener, INativeTokenGeneratorListener, IInvocationCallbackInvoker, l_2, x_2 {
    public final int index;

    public MultiCallbackListener(int index) {
        this.index = index;
    }

    @Override
    public void a(l0.k_2 tracker, m_2 result) {
        // Indexes 5, 6 and 7 pass the result on to three different tracker methods. Index 8 calls
        // a() without the result, and any other index calls c() and drops the result.
        switch (index) {
            case 5:
                tracker.e(result);
                break;
            case 6:
                tracker.f(result);
                break;
            case 7:
                tracker.d(result);
                break;
            case 8:
                tracker.a();
                break;
            default:
                tracker.c();
                break;
        }
    }

    @Override
    public void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override
    public void onComplete(Task task) {
        // The task is never inspected, so success and failure log the same line.
        Log.d("Normalactivity", "HAVE A NICE DAY \ud83d\ude0a");
    }

    @Override
    public void onReady(String token) {
        InMemoryTokenStorage.a(token);
    }
}
