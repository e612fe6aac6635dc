/*
 * Shared base for the game's dialogs. It sets a titleless custom style, an entry animation, a
 * non-focusable window and a non-cancelable dialog. From onActivityCreated until onDetach it is
 * the activity's back-press listener. A close click, wired by the view injector, notifies an
 * optional CloseListener and then dismisses the dialog.
 */
package com.obvovik.game1234.fragments.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.WindowManager;

import butterknife.OnClick;
import butterknife.Optional;

import com.obvovik.game1234.R;
import com.obvovik.game1234.activities.MainActivity;

public class BaseDialogFragment extends DialogFragment implements
        MainActivity.OnBackPressedListener {

    CloseListener closeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // With cancelable off, back presses and outside touches do not dismiss the dialog.
        getDialog().setCancelable(false);
        // The activity holds a single listener field, so the last dialog to reach this point
        // replaces any earlier one; onDetach sets it back to null.
        MainActivity.activity.backPressedListener = this;
    }

    /**
     * Empty, so a back press delivered here takes no action.
     */
    @Override
    public void doBack() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        MainActivity.activity.backPressedListener = null;
    }

    @Optional
    @OnClick(R.id.closeIV)
    public void onCloseClicked() {
        Log.d("closeIV", "clicked");
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        if (closeListener != null) {
            closeListener.onCloseClicked();
        }

        dismiss();
    }

    public interface CloseListener {
        void onCloseClicked();
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

}
