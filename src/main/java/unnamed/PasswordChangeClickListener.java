/*
 * One listener class serves two buttons of the password change screen, told apart by index: index
 * 0 steps back one page and any other index closes the activity.
 */
package unnamed;

import android.view.View;

import io.cynolin.android.app.presentation.account.passwordChange.PasswordChangeActivity;

public final class PasswordChangeClickListener
  implements View.OnClickListener
{
  public final int index;
  public final PasswordChangeActivity activity;

  public PasswordChangeClickListener(PasswordChangeActivity activity, int index)
  {
    this.index = index;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(final View view)
  {
    // Any nonzero index closes the screen, not just 1.
    if (this.index != 0) {
      this.activity.finish();
      return;
    }
    this.activity.goToPreviousPage();
  }
}
