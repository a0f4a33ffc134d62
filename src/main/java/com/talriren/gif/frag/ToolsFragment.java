/*
 * Shows a panel of eight tool buttons and a banner ad. Tapping a button sends the matching
 * ToolType to a ToolSelectionViewModel scoped to the host activity, so the selection is kept
 * outside this fragment. The ad view is resumed and given a fresh request on each resume, paused
 * on pause and destroyed with the view.
 */
package com.talriren.gif.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.talriren.gif.camera.R;
import com.talriren.gif.model.view_model.ToolSelectionViewModel;
import com.talriren.gif.model2.ToolType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import timber.log.Timber;

import java.util.List;
import java.util.Objects;

public class ToolsFragment extends Fragment
        implements View.OnClickListener {

    /**
     * Binding order here does not matter, because onClick tells buttons apart by id.
     */
    @BindViews({R.id.adjust, R.id.speed, R.id.draw, R.id.frame, R.id.filter, R.id.text, R.id.arrange, R.id.sticker})
    List<LinearLayout> views;
    private ToolSelectionViewModel viewModel;
    private AdView adView;

    @Override
    public void onClick(View v) {
        // The arrange button maps to ToolType.EDIT, and any id not listed falls back to SPEED.
        switch (v.getId()) {
            case R.id.adjust:
                viewModel.select(ToolType.ADJUST);
                break;
            case R.id.arrange:
                viewModel.select(ToolType.EDIT);
                break;
            case R.id.draw:
                viewModel.select(ToolType.DRAW);
                break;
            case R.id.filter:
                viewModel.select(ToolType.FILTER);
                break;
            case R.id.frame:
                viewModel.select(ToolType.FRAME);
                break;
            case R.id.speed:
                viewModel.select(ToolType.SPEED);
                break;
            case R.id.sticker:
                viewModel.select(ToolType.STICKER);
                break;
            case R.id.text:
                viewModel.select(ToolType.TEXT);
                break;
            default:
                viewModel.select(ToolType.SPEED);
                break;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tools_fragment, container, false);
        ButterKnife.bind(this, v);
        // requireNonNull fails fast if the fragment is not attached. Fetching from the activity
        // returns the same view model instance to anything else asking for this class on that
        // activity, and it outlives this fragment's view.
        viewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(ToolSelectionViewModel.class);

        // Every bound button routes to the single onClick above.
        for (LinearLayout view : views) view.setOnClickListener(this);
        // Looked up directly instead of through Butter Knife, so onResume, onPause and
        // onDestroyView depend on this assignment having run.
        adView = v.findViewById(R.id.adView);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume called.");
        // The ad is resumed and then loaded with a new request, so each return to this fragment
        // requests another ad.
        adView.resume();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, in the reverse order of onResume.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed with the view, because onCreateView looks up a new ad view each time it runs.
        adView.destroy();
        super.onDestroyView();
    }
}
