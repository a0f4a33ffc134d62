/*
 * Binds ReArrangeActivity's ButterKnife views. The constructor looks up the grid and the close,
 * apply and bottom-bar views, gives each button a listener that calls back into the activity, and
 * reads the frame size resource. unbind detaches those listeners and clears every view reference,
 * and throws if it is called twice.
 */
package com.talriren.gif.activity;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talriren.gif.camera.R;
import com.talriren.gif.views.GridRecyclerView;

public class ReArrangeActivity_ViewBinding implements Unbinder {
    private ReArrangeActivity target;

    /**
     * Kept so unbind can remove the listeners it set.
     */
    private View cancelButton;
    private View acceptButton;
    private View bottomBarView;

    public ReArrangeActivity_ViewBinding(ReArrangeActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", GridRecyclerView.class);

        // The quoted method name is used in the error if the required view is missing.
        cancelButton = Utils.findRequiredView(source, R.id.btn_close, "method 'cancel'");
        cancelButton.setOnClickListener(new CancelClickListener(this, target));
        acceptButton = Utils.findRequiredView(source, R.id.btn_apply, "method 'accept'");
        acceptButton.setOnClickListener(new AcceptClickListener(this, target));
        bottomBarView = Utils.findRequiredView(source, R.id.bottom_bar, "method 'addFrames'");
        bottomBarView.setOnClickListener(new AddFramesClickListener(this, target));

        Context context = source.getContext();
        target.maxFrameSize = context.getResources().getInteger(R.integer.image_size);
    }

    @Override
    public void unbind() {
        ReArrangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;

        // Clearing the listeners stops clicks from reaching a closed activity through this
        // binding.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        acceptButton.setOnClickListener(null);
        acceptButton = null;
        bottomBarView.setOnClickListener(null);
        bottomBarView = null;
    }
}
