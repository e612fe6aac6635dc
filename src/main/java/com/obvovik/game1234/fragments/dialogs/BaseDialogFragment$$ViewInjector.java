/*
 * Binds the optional close image of a BaseDialogFragment layout to the fragment's onCloseClicked,
 * so a layout without that view still inflates; reset has nothing to release.
 */
package com.obvovik.game1234.fragments.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvovik.game1234.R;

public class BaseDialogFragment$$ViewInjector<T extends BaseDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null instead of failing when the layout has no closeIV.
    view = finder.findOptionalView(source, R.id.closeIV, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onCloseClicked();
          }
        });
    }
  }

  @Override public void reset(T target) {
  }
}
