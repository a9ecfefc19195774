/*
 * A dialog paired with the dismiss listener to tell; nothing here wires them together.
 */
package fragment;

import android.content.DialogInterface;

/**
 * A dialog and the listener to tell of its dismissal.
 */
public class DismissDialog {
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface dialog;
}
