/*
 * Extends the base injector for SettingsDialogFragment. After the base binding of the optional
 * close image, it binds the sound row and the tutorial text to onSoundChanged and
 * onTutorialClicked through ButterKnife's debouncing click listeners.
 */
package com.obvovik.game1234.fragments.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvovik.game1234.R;

public class SettingsDialogFragment$$ViewInjector<T extends SettingsDialogFragment> extends BaseDialogFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if soundLL is absent, unlike the optional
    // close lookup.
    view = finder.findRequiredView(source, R.id.soundLL, "method 'onSoundChanged'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSoundChanged();
        }
      });
    view = finder.findRequiredView(source, R.id.tutorialTV, "method 'onTutorialClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTutorialClicked();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

  }
}
