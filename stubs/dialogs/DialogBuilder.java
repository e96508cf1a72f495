// Stand-in for a renamed dialog-library piece: builds the alert dialog from its params, handing on
// to appcompat's AlertDialog.
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import alert.DialogParams;
import alert.GameDialog;

public final class DialogBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();
    public Drawable background;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Copies only title, icon, message and the three buttons, whereas appcompat's
     * AlertDialog.Builder.create also applies cancelable and cancel and dismiss listeners.
     */
    public GameDialog create() {
        GameDialog dialog = new GameDialog(context);
        dialog.setTitle(params.title);
        dialog.setIcon(params.iconId);
        dialog.setMessage(params.message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralText, params.neutralListener);
        if (background != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        return dialog;
    }
}
