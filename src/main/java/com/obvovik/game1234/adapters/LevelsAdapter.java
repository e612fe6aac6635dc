/*
 * Lists the levels a player can pick, highest first, with each one's best time and whether it is
 * locked, current or open. Only levels up to two past the last seen one are kept, so the newest
 * rows appear locked. Tapping an open or current row pops the fragment back stack and opens a
 * GameV2Fragment at that zero-based level index, while locked rows have no click listener.
 */
package com.obvovik.game1234.adapters;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvovik.game1234.R;
import com.obvovik.game1234.activities.MainActivity;
import com.obvovik.game1234.fragments.GameV2Fragment;
import com.obvovik.game1234.models.Game;
import com.obvovik.game1234.models.Level;
import com.obvovik.game1234.utilities.GameUtilities;

import java.util.ArrayList;

public class LevelsAdapter extends RecyclerView.Adapter<LevelsAdapter.ViewHolder> {

    private ArrayList<Level> levels = Game.getInstance().levelModel.levels;
    /**
     * Filled once in the constructor, so a later change to lastSeenLevel adds no rows until a new
     * adapter is made.
     */
    private ArrayList<Level> selectedLevels = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView levelTextTV;
        protected LinearLayout rowLL;
        protected ImageView gotoIV;
        protected TextView timeTV;
        protected ImageView lockIV;

        public ViewHolder(View v) {
            super(v);
            levelTextTV = (TextView) v.findViewById(R.id.levelTextTV);
            rowLL = (LinearLayout) v.findViewById(R.id.rowLL);
            gotoIV = (ImageView) v.findViewById(R.id.gotoIV);
            timeTV = (TextView) v.findViewById(R.id.timeTV);
            lockIV = (ImageView) v.findViewById(R.id.lockIV);
        }
    }

    public LevelsAdapter() {
        // Keeps indices below lastSeenLevel+3: with lastSeenLevel 4 and 20 levels, indices 0 to 6
        // give 7 rows; a shorter list is kept whole.
        for(int i=0; i<levels.size(); i++){
            if(i<Game.getInstance().lastSeenLevel+3){
                selectedLevels.add(levels.get(i));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MainActivity.inflater.inflate(R.layout.row_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rows run backwards: with 7 rows, position 0 gives levelid 7 (index 6) and position 6
        // gives levelid 1 (index 0), so levelid is the 1-based level number.
        final int levelid = selectedLevels.size() - position;
        final Level level = selectedLevels.get(levelid - 1);

        holder.levelTextTV.setText(MainActivity.activity.getString(R.string.level) + " " + levelid);

        //set lock visibility
        holder.lockIV.setVisibility(View.GONE);

        // if level has time
        if(level.time==0){
            // A time of 0 counts as no recorded time and shows a placeholder instead of a
            // formatted time.
            holder.timeTV.setText(".*.*.");
        }
        else{
            holder.timeTV.setText(GameUtilities.getTimeText(level.time));
        }

        // Holders are reused, so every branch resets alpha, icons and the click listener; with
        // lastSeenLevel 4, indices 5 and 6 are locked, index 4 is current and lower ones are open.
        if ((levelid - 1)>Game.getInstance().lastSeenLevel){
            //lock
            lock(holder);
        }
        else if((levelid - 1)==Game.getInstance().lastSeenLevel){
            //current level
            currentLevel(holder, (levelid-1));
        }
        else{
            unlock(holder, (levelid-1));
        }
    }

    private void currentLevel(ViewHolder holder, final int gotolevel){
        // The current level stays dimmed like a locked row but shows the arrow and can be tapped.
        holder.rowLL.setAlpha(0.6f);
        holder.lockIV.setVisibility(View.GONE);
        holder.gotoIV.setVisibility(View.VISIBLE);
        holder.rowLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the back stack through the entry named by the empty string, inclusive,
                // before showing the game screen.
                MainActivity.activity.getSupportFragmentManager().popBackStack("", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                GameV2Fragment gameFragment = new GameV2Fragment();
                gameFragment.activeLevel=gotolevel;
                MainActivity.activity.setScreen(gameFragment);
            }
        });
    }

    private void lock(ViewHolder holder){
        // Clears any listener left from an earlier bind of this reused holder, so a locked row
        // cannot start a level.
        holder.rowLL.setOnClickListener(null);
        holder.rowLL.setAlpha(0.6f);
        holder.lockIV.setVisibility(View.VISIBLE);
        holder.gotoIV.setVisibility(View.INVISIBLE);
    }

    private void unlock(ViewHolder holder, final int gotolevel){
        holder.rowLL.setAlpha(1.0f);
        holder.lockIV.setVisibility(View.GONE);
        holder.gotoIV.setVisibility(View.VISIBLE);
        holder.rowLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.activity.getSupportFragmentManager().popBackStack("", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                GameV2Fragment gameFragment = new GameV2Fragment();
                gameFragment.activeLevel=gotolevel;
                MainActivity.activity.setScreen(gameFragment);
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedLevels.size();
    }
}
