/*
 * Holds one CollapsingToolbarLayout reference, fixed at construction and readable by anyone.
 */
package unnamed;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarHolder {
  public final CollapsingToolbarLayout toolbar;

  public CollapsingToolbarHolder(CollapsingToolbarLayout toolbar) {
    this.toolbar = toolbar;
  }
}
