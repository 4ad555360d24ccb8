/* Stand-in for androidx.viewbinding, which no registry here serves: what a binding class offers. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
	View getRoot();
}
