/*
 * Presents the share screen: share and save buttons, a close area and a GIF quality spinner, and
 * it reports each choice to the host through OnShareListener. onAttach requires the context to
 * implement that interface, and onDetach drops it. Each button carries its action as a view tag.
 * Buttons whose tag matches an uninstalled social app are hidden, and every other tagged button
 * logs its tag and passes it to onShare. The spinner stores a one-based quality in AppSettings and
 * then signals onQualityChanged.
 */
package com.talriren.gif.frag;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talriren.gif.AppSettings;
import com.talriren.gif.camera.R;
import com.talriren.gif.share.AnalyticsHelper;
import com.talriren.gif.share.SocialAppsHelper;

import java.util.List;

public class ShareFragment extends Fragment implements View.OnClickListener {
    /**
     * Created with the fragment and used only to delay close; onDetach clears its queue.
     */
    private final Handler handler = new Handler();
    @BindViews({R.id.save_btn, R.id.save_video_btn, R.id.btn_share, R.id.btn_messenger, R.id.btn_whatsapp, R.id.btn_facebook, R.id.btn_twitter, R.id.btn_instagram, R.id.btn_mail})
    List<View> shareButtons;
    @BindView(R.id.quality_spinner)
    Spinner quality;

    OnShareListener listener;

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    private void hideUnavailableShareButtons() {
        // Outer loop over uninstalled apps, inner loop over buttons: a button whose tag equals an
        // app name, ignoring case, becomes GONE. Untagged buttons are never hidden.
        for (String uninstalledSocialApp : SocialAppsHelper.getUninstalledSocialApps(getContext())) {
            for (View shareButton : shareButtons) {
                if (shareButton.getTag() != null && shareButton.getTag().toString().equalsIgnoreCase(uninstalledSocialApp))
                    shareButton.setVisibility(View.GONE);
            }
        }
        // Every button gets this fragment as its listener, hidden ones included; onClick ignores
        // buttons without a tag.
        for (View shareButton : shareButtons)
            shareButton.setOnClickListener(this);

    }

    @OnClick(R.id.ll_close_touch)
    void close() {
        // Sends the fixed tag "close" through onShare after the ripple_delay integer resource, in
        // milliseconds, and reads listener only when the task runs.
        handler.postDelayed(() -> listener.onShare("close"),
                getContext().getResources().getInteger(R.integer.ripple_delay));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here surfaces a host without OnShareListener at attach time rather than at the
        // first click.
        if (context instanceof OnShareListener) {
            listener = (OnShareListener) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnShareListener");
        }
    }

    @Override
    public void onClick(View v) {
        // The tag string is both the analytics value and the action passed to onShare.
        if (v.getTag() != null) {
            AnalyticsHelper.logCustomEvent("share", v.getTag().toString());
            listener.onShare(v.getTag().toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.share_layout, container, false);
        ButterKnife.bind(this, v);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.quality_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quality.setAdapter(adapter);

        // The stored quality is one-based and spinner positions are zero-based, so stored quality
        // 3 selects position 2.
        quality.setSelection(AppSettings.getGifQuality(getActivity()) - 1);
        quality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The reverse mapping: position 0 stores quality 1, then the host is told to
                // react.
                AppSettings.setGifQuality(getContext(), position + 1);
                listener.onQualityChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        hideUnavailableShareButtons();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to a detached activity; a pending close goes
        // with it.
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnShareListener {

        void onShare(String tag);

        void onQualityChanged();
    }
}
