/*
 * Extends the base injector for StoreDialogFragment. After the base close-image binding, it binds
 * the four rows itemOneLL to itemFourLL to onItemOneClicked through onItemFourClicked. Each row is
 * required, so a layout missing any of them fails during injection. Each row uses a debouncing
 * listener, which drops clicks that arrive before the previous one has been handled.
 */
package com.obvovik.game1234.fragments.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvovik.game1234.R;

public class StoreDialogFragment$$ViewInjector<T extends StoreDialogFragment> extends BaseDialogFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.itemOneLL, "method 'onItemOneClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemOneClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.itemTwoLL, "method 'onItemTwoClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemTwoClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.itemThreeLL, "method 'onItemThreeClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemThreeClicked();
        }
      });
    // The fourth row leads to onItemFourClicked, which buys remove_ads rather than a coin pack.
    view = finder.findRequiredView(source, R.id.itemFourLL, "method 'onItemFourClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemFourClicked();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

  }
}
