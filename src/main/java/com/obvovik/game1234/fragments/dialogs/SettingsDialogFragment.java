/*
 * Settings dialog with a sound toggle and a tutorial entry. The injector wires the sound row and
 * the tutorial text to onSoundChanged and onTutorialClicked. The sound icon's selected state
 * starts from Game's sound flag and flips on each click. The new state is then passed, with this
 * fragment, to an optional SoundChangedListener. Tutorial clicks pass the fragment to an optional
 * TutorialClickedListener.
 */
package com.obvovik.game1234.fragments.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvovik.game1234.R;
import com.obvovik.game1234.models.Game;

public class SettingsDialogFragment extends BaseDialogFragment {

    TextView tutorialTV;
    ImageView soundIV;

    TutorialClickedListener tutorialClickedListener;

    public interface TutorialClickedListener {
        void onTutorialClicked(DialogFragment dialogFragment);

    }

    public interface SoundChangedListener {
        void onSoundChanged(boolean selected, DialogFragment dialogFragment);
    }

    SoundChangedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_settings, container, false);
        ButterKnife.inject(this, v);
        prepareView(v);
        return v;
    }

    private void prepareView(View v) {
        soundIV = (ImageView) v.findViewById(R.id.soundIV);
        tutorialTV = (TextView) v.findViewById(R.id.tutorialTV);

        // Only the icon is set from Game here; the flag itself is never written in this class, so
        // storing a change is up to the listener.
        soundIV.setSelected(Game.getInstance().sound);
    }

    @OnClick(R.id.soundLL)
    public void onSoundChanged() {
        // The icon is toggled before notifying, so the listener gets the new state: an icon that
        // was selected reports false.
        soundIV.setSelected(!soundIV.isSelected());
        if (listener != null) {
            listener.onSoundChanged(soundIV.isSelected(), this);
        }
    }

    @OnClick(R.id.tutorialTV)
    public void onTutorialClicked() {
        if (tutorialClickedListener != null) {
            tutorialClickedListener.onTutorialClicked(this);
        }
    }

    public void setOnSoundChangedListener(SoundChangedListener listener) {
        this.listener = listener;
    }

    public void setOnTutorialClickedListener(TutorialClickedListener listener) {
        tutorialClickedListener = listener;
    }
}
