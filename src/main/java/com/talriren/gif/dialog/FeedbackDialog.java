/*
 * Builder collects the session number, rating threshold, colour resource ids and listener, and
 * build() hands the whole Builder to the dialog, which reads its fields directly. show() applies
 * the session-count gate on every call. onCreate builds the content in code: a rating panel and a
 * hidden feedback panel inside one vertical root. The rating bar's listener either swaps to the
 * feedback panel or leaves for the store. Every button ends in dismiss().
 */
package com.talriren.gif.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talriren.gif.ViewIds;

/**
 * Rating dialog. show() counts the sessions in SharedPreferences and only opens the dialog on the
 * configured session. A rating at or above the threshold opens the app's store page; a lower one
 * asks for a text that goes to the submit listener.
 */
public class FeedbackDialog extends Dialog {

    public interface OnFeedbackSubmitListener {
        void onFeedbackSubmitted(String feedback);
    }

    /**
     * Preferences file that holds only the session counter.
     */
    private static final String PREFS = "FeedbackDialog";
    private static final String KEY_SESSION_COUNT = "session_count";

    private final Activity activity;
    private final Builder builder;

    private FeedbackDialog(Activity activity, Builder builder) {
        super(activity);
        this.activity = activity;
        this.builder = builder;
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Default 1, so with no setter the dialog opens on the first counted show().
         */
        private int sessionCount = 1;
        /**
         * Default 1 star. With step size 1, every positive rating is at least 1, so by default
         * every rating goes to the store.
         */
        private float threshold = 1;
        /**
         * These and the colours below stay 0 unless set, and are resolved only in onCreate through
         * color().
         */
        private int titleTextColor;
        private int positiveButtonTextColor;
        private int negativeButtonTextColor;
        private int ratingBarColor;
        private int ratingBarBackgroundColor;
        /**
         * Called only from Submit, with the trimmed text.
         */
        private OnFeedbackSubmitListener onFeedbackSubmitListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setSessionCount(int sessionCount) {
            this.sessionCount = sessionCount;
            return this;
        }

        public Builder setThreshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        /** Colours are resource ids. */
        public Builder setTitleTextColor(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

        public Builder setPositiveButtonTextColor(int colorRes) {
            this.positiveButtonTextColor = colorRes;
            return this;
        }

        public Builder setNegativeButtonTextColor(int colorRes) {
            this.negativeButtonTextColor = colorRes;
            return this;
        }

        public Builder setRatingBarColor(int colorRes) {
            this.ratingBarColor = colorRes;
            return this;
        }

        public Builder setRatingBarBackgroundColor(int colorRes) {
            this.ratingBarBackgroundColor = colorRes;
            return this;
        }

        public Builder setOnFeedbackSubmitListener(OnFeedbackSubmitListener listener) {
            this.onFeedbackSubmitListener = listener;
            return this;
        }

        public FeedbackDialog build() {
            // The Builder itself is kept, not copied, so setters called after build() still affect
            // this dialog.
            return new FeedbackDialog(activity, this);
        }
    }

    /**
     * Counts this session; the dialog opens only when the count equals the builder's session count.
     */
    @Override
    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The counter starts from 0. With session count 3, the first two calls store 1 and 2, the
        // third stores 3 and opens, and later calls store 4, 5 and so on without opening.
        int session = prefs.getInt(KEY_SESSION_COUNT, 0) + 1;
        // apply() writes in the background, but the in-memory value changes at once, so the next
        // show() sees it.
        prefs.edit().putInt(KEY_SESSION_COUNT, session).apply();
        if (session == builder.sessionCount) {
            super.show();
        }
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(activity, colorRes);
    }

    private Button button(String text, int id, int colorRes) {
        Button button = new Button(activity);
        button.setId(id);
        button.setText(text);
        button.setTextColor(color(colorRes));
        // A transparent background leaves only the coloured text, like a flat text button.
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    private TextView title(String text, int id) {
        TextView title = new TextView(activity);
        title.setId(id);
        title.setText(text);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        // Every title uses the builder's title colour.
        title.setTextColor(color(builder.titleTextColor));
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which this method calls at its end.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in px: at density 3 this is 48.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        // Step 1: the rating.
        LinearLayout ratingPanel = new LinearLayout(activity);
        ratingPanel.setOrientation(LinearLayout.VERTICAL);
        ratingPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        ratingPanel.addView(title("How would you rate this app?", ViewIds.dialog_rating_title));
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setId(ViewIds.dialog_rating_rating_bar);
        ratingBar.setNumStars(5);
        // Step 1 keeps ratings to whole numbers from 0 to 5, so the threshold is compared with
        // whole stars.
        ratingBar.setStepSize(1);
        // Filled stars take ratingBarColor and empty ones ratingBarBackgroundColor.
        ratingBar.setProgressTintList(ColorStateList.valueOf(color(builder.ratingBarColor)));
        ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(color(builder.ratingBarBackgroundColor)));
        ratingPanel.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout ratingButtons = new LinearLayout(activity);
        ratingButtons.setId(ViewIds.dialog_rating_buttons);
        ratingButtons.setGravity(Gravity.END);
        Button notNow = button("Not now", ViewIds.dialog_rating_button_negative, builder.negativeButtonTextColor);
        // Closes without storing any rating. Because show() opens only on the one matching
        // session, the dialog does not come back.
        notNow.setOnClickListener(v -> dismiss());
        ratingButtons.addView(notNow);
        ratingPanel.addView(ratingButtons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(ratingPanel);

        // Step 2, for a rating below the threshold: the feedback text.
        LinearLayout feedbackPanel = new LinearLayout(activity);
        feedbackPanel.setOrientation(LinearLayout.VERTICAL);
        // Hidden until a low rating swaps the panels.
        feedbackPanel.setVisibility(View.GONE);
        feedbackPanel.addView(title("What can we do better?", ViewIds.dialog_rating_feedback_title));
        EditText feedback = new EditText(activity);
        feedback.setId(ViewIds.dialog_rating_feedback);
        feedback.setHint("Your feedback");
        feedback.setMinLines(3);
        // Text starts at the top-left of the three-line box.
        feedback.setGravity(Gravity.TOP | Gravity.START);
        feedbackPanel.addView(feedback, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout feedbackButtons = new LinearLayout(activity);
        feedbackButtons.setId(ViewIds.dialog_rating_feedback_buttons);
        feedbackButtons.setGravity(Gravity.END);
        Button cancel = button("Cancel", ViewIds.dialog_rating_button_feedback_cancel, builder.negativeButtonTextColor);
        cancel.setOnClickListener(v -> dismiss());
        Button submit = button("Submit", ViewIds.dialog_rating_button_feedback_submit, builder.positiveButtonTextColor);
        submit.setOnClickListener(v -> {
            // Trimmed, so text of only spaces counts as empty and shows the error instead of
            // submitting.
            String text = feedback.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                feedback.setError("Please write your feedback");
                return;
            }
            // The listener gets the trimmed text, and the dialog closes only after it returns.
            builder.onFeedbackSubmitListener.onFeedbackSubmitted(text);
            dismiss();
        });
        feedbackButtons.addView(cancel);
        feedbackButtons.addView(submit);
        feedbackPanel.addView(feedbackButtons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(feedbackPanel);

        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // A zero rating changes nothing, and both panels stay as they are.
            if (rating <= 0) {
                return;
            }
            // Example with threshold 4: 4 or 5 stars open the store and close the dialog, while 1
            // to 3 swap to the feedback panel.
            if (rating >= builder.threshold) {
                openStorePage();
                dismiss();
            } else {
                // Once the rating panel is gone, the rating cannot be changed in this dialog.
                ratingPanel.setVisibility(View.GONE);
                feedbackPanel.setVisibility(View.VISIBLE);
            }
        });

        setContentView(root);
    }

    private void openStorePage() {
        String packageName = activity.getPackageName();
        try {
            // The market scheme needs an installed store app. Without one, startActivity throws
            // ActivityNotFoundException and the store's web page is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
