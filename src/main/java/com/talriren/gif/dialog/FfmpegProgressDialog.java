/*
 * Builds the progress dialog entirely in code, with no layout resource: a vertical LinearLayout
 * holding the title, a row with the step icon and its text, a horizontal bar and a right-aligned
 * percentage. The constructor creates and ids every view, then calls setProgress(0) so the bar and
 * the label start at zero. Callers then drive it only through setTitleText, setDescription and
 * setProgress, which write straight to the views held in the final fields.
 */
package com.talriren.gif.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talriren.gif.ViewIds;

/**
 * Progress shown while ffmpeg works (export in the editor, frame extraction from a video): a
 * title, a step line with its icon, and a 0..100 bar with the percentage.
 */
public class FfmpegProgressDialog extends Dialog {

    private final TextView title;
    private final ImageView icon;
    private final TextView description;
    private final ProgressBar progressBar;
    private final TextView percent;

    public FfmpegProgressDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, truncated by the cast: at density 2.0 this is 32px, at 1.5 it is 24px;
        // the icon square uses twice this value and the step text's left padding uses half.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setId(ViewIds.tv_progress_title);
        title.setTextSize(18);
        layout.addView(title);
        LinearLayout step = new LinearLayout(context);
        step.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        icon.setId(ViewIds.iv_progress_icon);
        step.addView(icon, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        description = new TextView(context);
        description.setId(ViewIds.tv_progress_sub_title);
        description.setPadding(padding / 2, 0, 0, 0);
        step.addView(description);
        layout.addView(step);
        // The horizontal style attribute makes a determinate bar; the plain constructor would give
        // a spinner that shows no progress value.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        percent = new TextView(context);
        percent.setId(ViewIds.tv_progress_percent);
        percent.setGravity(Gravity.END);
        layout.addView(percent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        setProgress(0);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setDescription(String text, @DrawableRes int iconRes) {
        description.setText(text);
        icon.setImageResource(iconRes);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The label prints the value as given, so 150 shows "150%" while the bar stops at its max
        // of 100.
        percent.setText(progress + "%");
    }
}
