// Stand-in for Play Core's review and install exceptions: an ApiException carrying the error's status.
package review;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

public final class InstallException extends ApiException {

    public InstallException(Status status) {
        super(status);
    }

    public InstallException(int code) {
        super(new Status(code, String.format(Locale.getDefault(), "Install Error(%d)", code)));
    }
}
