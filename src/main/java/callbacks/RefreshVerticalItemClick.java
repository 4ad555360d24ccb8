/*
 * Same shape as its siblings: an ItemClickListener subclass whose constructor only forwards
 * handler and owner.
 */
package callbacks;

import listener.ItemClickListener;

/** ItemClickListener under the name the wallpaper screen uses: opens the tapped picture. */
public class RefreshVerticalItemClick extends ItemClickListener {

    public RefreshVerticalItemClick(int handler, Object owner) {
        super(handler, owner);
    }
}
