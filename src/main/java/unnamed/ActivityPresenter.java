/*
 * A contract for presenting something on an Activity, with a listener passed in for that
 * presentation.
 */
package unnamed;

import android.app.Activity;

public interface ActivityPresenter {
  void show(Activity activity,
      PresentationListener presentationListener);
}
