/*
 * Adds nothing to ItemClickListener; the constructor hands handler and owner straight to the
 * parent.
 */
package callbacks;

import listener.ItemClickListener;

/** ItemClickListener under the name the wallpaper screen uses: opens the tapped picture. */
public class InitialVerticalItemClick extends ItemClickListener {

    public InitialVerticalItemClick(int handler, Object owner) {
        super(handler, owner);
    }
}
