/*
 * Shows the level list as a vertical scrolling list with a back button. onCreateView runs
 * prepareView first, because setAdapter and setClickListeners both use the fields it fills in. The
 * list gets a LinearLayoutManager and a LevelsAdapter, and the back button leaves navigation to
 * the activity's popBackStack.
 */
package com.obvovik.game1234.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvovik.game1234.R;
import com.obvovik.game1234.activities.MainActivity;
import com.obvovik.game1234.adapters.LevelsAdapter;

public class LevelsFragment extends Fragment {
    RecyclerView recycler_view;
    LinearLayoutManager linearLayoutManager;
    ImageView backMenuIV;

    public LevelsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        View v = inflater.inflate(R.layout.fragment_levels, container, false);
        prepareView(v);
        setAdapter();
        setClickListeners();
        return v;
    }

    //MARK:- VIEW SETTERS
    private void setAdapter() {
        LevelsAdapter levelsAdapter = new LevelsAdapter();
        recycler_view.setAdapter(levelsAdapter);
    }

    private void setClickListeners() {
        backMenuIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.activity.popBackStack();
            }
        });
    }

    //MARK:- VIEW PREPARATION
    private void prepareView(View v) {
        recycler_view = (RecyclerView) v.findViewById(R.id.recycler_view);
        backMenuIV = (ImageView) v.findViewById(R.id.backMenuIV);
        // The layout manager takes the activity's static instance as its context rather than the
        // fragment's own context.
        linearLayoutManager = new LinearLayoutManager(MainActivity.activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recycler_view.setLayoutManager(linearLayoutManager);
    }
}
