/*
 * An ItemClickListener subclass with no members of its own; handler and owner pass unchanged to
 * the parent constructor.
 */
package callbacks;

import listener.ItemClickListener;

/** ItemClickListener under the name the wallpaper screen uses: opens the tapped picture. */
public class RefreshWallpaperItemClick extends ItemClickListener {

    public RefreshWallpaperItemClick(int handler, Object owner) {
        super(handler, owner);
    }
}
