// Stand-in for a renamed dialog-library piece: what the alert dialog shows.
package alert;

import android.content.DialogInterface;

public final class DialogParams {
    public CharSequence title;
    public int iconId;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;
}
