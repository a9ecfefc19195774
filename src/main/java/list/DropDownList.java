/*
 * A ListView subclass with only the Context constructor, so it cannot be inflated from layout XML.
 */
package list;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a drop-down, scrolled by a ListScrollHelper.
 */
public class DropDownList extends ListView {
    public DropDownList(Context context) {
        super(context);
    }
}
