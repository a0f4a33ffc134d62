/*
 * Hosts one child panel in R.id.frameLayout for the editor screen. The panel starts as a
 * ToolsFragment and changes to a tool's own fragment whenever ToolSelectionViewModel publishes a
 * selection. It returns to the ToolsFragment when AttributeHolderVM publishes a holder not yet
 * marked used. Every change goes through showFragment, which also shows the host EditorActivity's
 * preview only while the tools list is in the panel. EDIT opens ReArrangeActivity instead of
 * changing the panel.
 */
package com.talriren.gif.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talriren.gif.activity.EditorActivity;
import com.talriren.gif.activity.ReArrangeActivity;
import com.talriren.gif.camera.R;
import com.talriren.gif.model.AttributeHolder;
import com.talriren.gif.model.GifState;
import com.talriren.gif.model.view_model.AttributeHolderVM;
import com.talriren.gif.model.view_model.ToolSelectionViewModel;
import com.talriren.gif.model2.ToolType;

import java.util.Objects;

public class EditPanelFragment extends Fragment {

  private Fragment panelFragment;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A new ToolsFragment is made for each view and kept, so the attribute observer can return to
    // it later.
    panelFragment = new ToolsFragment();
    return inflater.inflate(R.layout.fragment_edit_panel, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Load the panel fragment for the first time, unless a restored panel already holds the frame.
    android.support.v4.app.FragmentTransaction transaction =
        getChildFragmentManager().beginTransaction();
    // After a configuration change the child manager restores its fragment into the frame, so this
    // check keeps a second panel from being stacked on top.
    if (getChildFragmentManager().findFragmentById(R.id.frameLayout) == null) {
      transaction.add(R.id.frameLayout, panelFragment);
    }
    transaction.commit();

    android.arch.lifecycle.ViewModelProviders.of(Objects.requireNonNull(getActivity()))
        .get(AttributeHolderVM.class)
        .getAttributes()
        .observe(getViewLifecycleOwner(), (AttributeHolder newHoldder) -> {
          // LiveData hands its latest value to every new observer. The used flag stops a holder
          // that was already handled from sending the panel back to the tools list again, for
          // example when the view is recreated.
          if (newHoldder.isNotUsed()) {
            showFragment(panelFragment);
            newHoldder.addUsedFlag();
          }
        });

    android.arch.lifecycle.ViewModelProviders.of(Objects.requireNonNull(getActivity()))
        .get(ToolSelectionViewModel.class)
        .getSelected()
        .observe(getViewLifecycleOwner(), (ToolType toolType) -> {
          // A null selection throws here. Four tools are built with the EditorActivity's GifState,
          // and the rest are built without arguments.
          switch (Objects.requireNonNull(toolType)) {
            case ADJUST:
              showFragment(AdjustFragment.Companion.newInstance(getGifState()));
              break;
            case SPEED:
              showFragment(SpeedFragment.Companion.newInstance(getGifState()));
              break;
            case FRAME:
              showFragment(FrameFragment.Companion.newInstance(getGifState()));
              break;
            case FILTER:
              showFragment(FilterFragment.Companion.newInstance(getGifState()));
              break;
            case TEXT:
              showFragment(TextEditorFragment.Companion.create());
              break;
            case STICKER:
              showFragment(StickerEditorFragment.Companion.newInstance());
              break;
            case CROP:
              showFragment(CropFragment.Companion.newInstance());
              break;
            case DRAW:
              showFragment(DrawFragment.Companion.newInstance());
              break;
            case EDIT:
              // EDIT leaves the current panel and preview as they are and opens a separate
              // activity.
              startActivity(new Intent(getActivity(), ReArrangeActivity.class));
              break;
            default:
              break;
          }
        });
  }

  private GifState getGifState() {
    // Casts the host to EditorActivity, so this fragment works only inside that activity.
    return ((EditorActivity) getActivity()).getGifState();
  }

  private void showFragment(Fragment subFragment) {
    ((EditorActivity) Objects.requireNonNull(getActivity()))
        .setPreviewVisible(subFragment instanceof ToolsFragment);

    android.support.v4.app.FragmentTransaction transaction =
        getChildFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
    // add is needed while the frame is still empty, and replace is used after that. slide_up
    // animates the incoming panel and slide_down the outgoing one.
    if (getChildFragmentManager().findFragmentById(R.id.frameLayout) == null) {
      transaction.add(R.id.frameLayout, subFragment);
    } else {
      transaction.replace(R.id.frameLayout, subFragment);
    }
    transaction.commit();
  }
}
