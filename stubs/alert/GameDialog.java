// Stand-in for a renamed dialog-library piece: appcompat's AlertDialog.
package alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class GameDialog extends AlertDialog {
    public GameDialog(Context context) {
        super(context);
    }
}
