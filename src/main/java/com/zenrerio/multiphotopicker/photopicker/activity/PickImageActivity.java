/*
 * Lets the user pick images from the device's media folders and returns their file paths to the
 * caller. GetItemAlbum queries MediaStore in the background and builds one album entry per parent
 * folder. Tapping an album runs GetItemListAlbum to fill the photo grid from that folder's files.
 * Taps, or a drag selection confirmed with the ADD button, go through onClick(ImageModel), which
 * enforces limitImageMax by counting each GIF as its frame count, then appends the items to
 * listItemSelect and the horizontal strip. The done button checks limitImageMin and returns the
 * paths under KEY_DATA_RESULT, while mode 2 returns the first tapped image at once.
 */
package com.zenrerio.multiphotopicker.photopicker.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.picker.resources.AnimRes;
import app.resources.ArrayRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.picker.resources.MenuRes;
import app.resources.StringRes;

import com.zenrerio.multiphotopicker.photopicker.Constants;
import com.zenrerio.multiphotopicker.photopicker.adapter.AlbumListAdapter;
import com.zenrerio.multiphotopicker.photopicker.adapter.GridAdapter;
import com.zenrerio.multiphotopicker.photopicker.model.ImageModel;
import com.zenrerio.multiphotopicker.photopicker.utils.DragSelectTouchListener;
import com.zenrerio.multiphotopicker.photopicker.utils.GlideApp;
import com.zenrerio.multiphotopicker.photopicker.utils.ItemClickListener;
import com.zenrerio.multiphotopicker.photopicker.utils.AlbumClickListener;
import com.zenrerio.multiphotopicker.photopicker.utils.SelectItemAnimator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Activity to choose photo
 */

public class PickImageActivity extends AppCompatActivity implements View.OnClickListener, ItemClickListener<ImageModel>,
        AlbumClickListener<Integer> {

    /**
     * Request code a caller can pair with startActivityForResult; the activity itself never reads
     * it.
     */
    public static final int PICKER_REQUEST_CODE = 1001;

    /**
     * Extra keys read from the launching intent in onCreate; KEY_DATA_RESULT is the key of the
     * string list of chosen paths put in the result by done().
     */
    public static final String KEY_LIMIT_MAX_IMAGE = "KEY_LIMIT_MAX_IMAGE";
    public static final String KEY_LIMIT_MIN_IMAGE = "KEY_LIMIT_MIN_IMAGE";
    public static final String KEY_MODE = "KEY_MODE";
    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";

    /**
     * Only the value 2 is ever tested. It hides the bottom bar, picks the GIF title, skips the
     * long-press start of drag selection and the hint toast, and makes a single tap finish with
     * that image. The value is also passed to Constants.getImageFormat to choose the accepted file
     * suffixes. It stays 2 when the intent has no extras, but defaults to 3 when extras exist
     * without KEY_MODE.
     */
    private int mode = 2;

    private final String TAG = "PickImageActivity";

    AlbumListAdapter albumListAdapter;
    /**
     * One entry per media folder, holding the folder name, a cover image path and the folder path;
     * filled by GetItemAlbum and reordered by the album sort dialog.
     */
    ArrayList<ImageModel> dataAlbum = new ArrayList<>();

    GridAdapter gridAdapter;
    /**
     * Images of the folder currently open in the grid; cleared when back returns to the album
     * list.
     */
    ArrayList<ImageModel> dataListPhoto = new ArrayList<>();

    private RecyclerView gridRecycler;
    private RecyclerView albumListRecycler;
    private TextView tvNoPhotoFound;
    private LinearLayout layoutBottom;
    TextView txtTotalImage;
    private TextView btnDone;

    /**
     * Pixel sizes derived from the screen height in onCreate; pWHItemSelected sets the height of
     * the selection strip.
     */
    int pWHItemSelected;
    int pWHBtnDelete;

    /**
     * These defaults hold only when the intent carries no extras; with extras, a missing max falls
     * back to 200 instead.
     */
    int limitImageMax = 30;
    int limitImageMin = 2;
    private DragSelectTouchListener touchListener;
    private TextView tvCenter;

    /**
     * Chosen images in the order they were added. Each counts as one toward the limits, except a
     * GIF, which counts as its number of frames.
     */
    ArrayList<ImageModel> listItemSelect = new ArrayList<>();


    private ProgressBar progressBar;
    LinearLayout layoutListItemSelect;

    /**
     * Parent folders already turned into albums during the MediaStore scan, so each folder yields
     * only its first matching image as cover.
     */
    ArrayList<String> pathList = new ArrayList<>();

    HorizontalScrollView horizontalScrollView;
    private Handler handler = new Handler();
    private Handler mHandler;
    AlertDialog sortDialog;
    /**
     * Checked row of both sort dialogs: 0 name, 1 size, 2 date. The two dialogs share it, so the
     * last choice made in either one is pre-checked in the other.
     */
    private int position = 0;

    /**
     * Returns true only when p is in the list; an empty list gives false without a search. Lookup
     * uses String.equals through contains.
     */
    private boolean Check(String p, ArrayList<String> pathStringList) {
        boolean flag = false;
        if (!pathStringList.isEmpty()) {
            if (pathStringList.contains(p)) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.piclist_activity_album);
        touchListener = new DragSelectTouchListener();
        // Strip height is 25% of the screen height, then cut to 80% with integer division.
        // Example: 1920 px gives 480, then 480/100*80 = 320, and the delete size is 320/100*25 =
        // 75. Dividing by 100 first drops remainders, so 499 would also give 320.
        pWHItemSelected = (int) (getDisplayInfo(PickImageActivity.this).heightPixels / 100f * 25f);
        pWHItemSelected = pWHItemSelected / 100 * 80;
        pWHBtnDelete = pWHItemSelected / 100 * 25;
        txtTotalImage = (TextView) findViewById(IdRes.txtTotalImage);
        btnDone = (TextView) findViewById(IdRes.btnDone);
        btnDone.setOnClickListener(this);

        layoutListItemSelect = (LinearLayout) findViewById(IdRes.layoutListItemSelect);
        albumListRecycler = (RecyclerView) findViewById(IdRes.recycler_album_list);
        gridRecycler = (RecyclerView) findViewById(IdRes.recycler_grid_view);
        tvCenter = (TextView) findViewById(IdRes.center_text);
        horizontalScrollView = (HorizontalScrollView) findViewById(IdRes.horizontalScrollView);
        horizontalScrollView.getLayoutParams().height = pWHItemSelected;
        tvNoPhotoFound = (TextView) findViewById(IdRes.tvNoPhotoFound);
        progressBar = (ProgressBar) findViewById(IdRes.progressBar);
        layoutBottom = (LinearLayout) findViewById(IdRes.layoutBottom);

        // The home arrow is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            limitImageMax = bundle.getInt(KEY_LIMIT_MAX_IMAGE, 200);
            limitImageMin = bundle.getInt(KEY_LIMIT_MIN_IMAGE, 2);
            mode = bundle.getInt(KEY_MODE, 3);

            // A minimum above the maximum, or below 1, makes the activity finish.
            if (limitImageMin > limitImageMax) {
                finish();
            }
            if (limitImageMin < 1) {
                finish();
            }
            // Mode 2 returns on the first tap, so the selection bar is not shown.
            if (mode == 2){
                layoutBottom.setVisibility(View.GONE);
            }
        }
        setActionBarTitle();
        pd = new ProgressDialog(PickImageActivity.this);
        pd.setIndeterminate(true);
        pd.setMessage("Loading...");
        // Any message sent to this handler dismisses the shared progress dialog if it is showing.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        };

        try {
            Collections.sort(dataAlbum, new Comparator<ImageModel>() {
                @Override
                public int compare(ImageModel lhs, ImageModel rhs) {
                    return lhs.getName().compareToIgnoreCase(rhs.getName());
                }
            });
        } catch (Exception exp){
            exp.printStackTrace();
        }

        albumListRecycler.setLayoutManager(new LinearLayoutManager(PickImageActivity.this,LinearLayoutManager.VERTICAL, false));
        // Photo grid uses three columns; the album list is a vertical single column.
        gridRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        albumListAdapter = new AlbumListAdapter(this, dataAlbum);
        albumListAdapter.setListener(PickImageActivity.this);

        gridAdapter = new GridAdapter(PickImageActivity.this, dataListPhoto);
        gridAdapter.setListener(PickImageActivity.this);
        if (mode != 2) {
            // A long press marks the item and gives its adapter position to the drag listener as
            // the anchor. Returning false leaves the long click unconsumed.
            gridAdapter.setLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int positionList = gridRecycler.getChildAdapterPosition(view);
                    gridAdapter.setSelected(positionList, true);

                    touchListener.setStartSelectPosition(positionList);
                    return false;
                }
            });
        }
        // A plain tap only marks the grid item; the item is added to the selection later, through
        // the ADD button or the adapter's ItemClickListener callback.
        gridAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positionList = gridRecycler.getChildAdapterPosition(v);
                gridAdapter.setSelected(positionList, true);
            }
        });
        gridRecycler.addOnItemTouchListener(touchListener);
        // Drag selection only marks grid items. A selection switches the button to "ADD", and none
        // restores the done label.
        touchListener.setSelectListener(new DragSelectTouchListener.onSelectListener() {
            @Override
            public void onSelectChange(int start, int end, boolean isSelected) {
                gridAdapter.selectRangeChange(start, end, isSelected);
                //同时更新选中的图片显示信息
                if (gridAdapter.getSelectedSize() > 0){
                    tvCenter.setText(getString(StringRes.selected_count, gridAdapter.getSelectedSize()));
                    btnDone.setText("ADD");
                }else {
                    tvCenter.setText("");
                    btnDone.setText(getString(StringRes.text_button_done));
                }
            }
        });
        RecyclerView.ItemAnimator itemAnimator = new SelectItemAnimator();
        itemAnimator.setChangeDuration(300);
        gridRecycler.setItemAnimator(itemAnimator);

        gridAdapter.getItemCount();
        // Albums load only if storage read permission is already granted; otherwise the album list
        // stays empty and no request is made here.
        if (isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new GetItemAlbum().execute();
        }

        updateTxtTotalImage();
        // Two seconds after start, outside mode 2, a toast explains long-press drag selection.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mode != 2) {
                    Toast.makeText(PickImageActivity.this, "Long press and drag to select multiple images.",
                            Toast.LENGTH_LONG).show();
                }
            }
        }, 2000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.activity_pick_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The sort button opens the album sort dialog while the album list is visible, and the
        // photo sort dialog while the grid is showing.
        if (id == IdRes.btnSort) {
            if (albumListRecycler.getVisibility() != View.GONE){
                showDialogSortAlbum();
            }else {
                showDialogSortListAlbum();
            }
        }else if(id == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds one image to the selection and to the horizontal strip. The id is the list size before
     * adding, so the first item gets 0; deleting an item does not renumber the others. The delete
     * button removes both the view and the list entry, then refreshes the count.
     */
    void addItemSelect(final ImageModel item) {
        item.setId(listItemSelect.size());
        listItemSelect.add(item);
        updateTxtTotalImage();

        final View viewItemSelected = View.inflate(PickImageActivity.this, LayoutRes.piclist_item_selected, null);
        ImageView imageItem = viewItemSelected.findViewById(IdRes.imageItem);
        ImageView btnDelete = viewItemSelected.findViewById(IdRes.btnDelete);
        ImageView iv_is_gif = viewItemSelected.findViewById(IdRes.iv_is_gif);

        imageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loaded as a bitmap, so a GIF shows a still frame; the badge below marks it by its
        // suffix, and only lowercase .gif or uppercase .GIF match.
        GlideApp.with((Activity) PickImageActivity.this)
                .asBitmap()
                .load(item.getPathFile())
                .placeholder(DrawableRes.piclist_icon_default)
                .into(imageItem);
        if (item.getPathFile().endsWith(".gif") || item.getPathFile().endsWith(".GIF")){
            iv_is_gif.setVisibility(View.VISIBLE);
        }

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutListItemSelect.removeView(viewItemSelected);
                listItemSelect.remove(item);
                updateTxtTotalImage();
            }
        });
        layoutListItemSelect.addView(viewItemSelected);
        viewItemSelected.startAnimation(AnimationUtils.loadAnimation(PickImageActivity.this, AnimRes.abc_fade_in));


        // Scrolls the strip to its right end so the new thumbnail is visible.
        sendScroll();
    }

    /**
     * The new thread only posts to a Handler built on the calling main thread, so fullScroll runs
     * in a later main-thread message rather than inside addItemSelect.
     */
    private void sendScroll() {
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                });
            }
        }).start();
    }

    /**
     * Fills the metrics of the activity's default display; onCreate uses heightPixels.
     */
    public static DisplayMetrics getDisplayInfo(Activity context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Fills the text_images string with the current frame total and limitImageMax.
     */
    void updateTxtTotalImage() {
        int totalImage = calculateTotalImages();
        txtTotalImage.setText(String.format(getResources().getString(StringRes.text_images),
                totalImage, limitImageMax));
    }

    /**
     * Paths in selection order, one for each selected item.
     */
    ArrayList<String> getListString(ArrayList<ImageModel> listImageModel) {
        ArrayList<String> listString = new ArrayList<>();
        for (int i = 0; i < listImageModel.size(); i++) {
            listString.add(listImageModel.get(i).getPathFile());
        }
        return listString;
    }

    private ProgressDialog pd;
    /**
     * Sorts albums by their folder's last-modified time on a background thread, showing pd until
     * the sorted copy replaces dataAlbum on the main thread.
     */
    private void doinBackground() {
        AsyncTask<String, String, Void> progreso = new AsyncTask<String, String, Void>() {
            // Sorted off the main thread; onPostExecute puts it into dataAlbum, which the list reads.
            final ArrayList<ImageModel> sorted = new ArrayList<>(dataAlbum);

            @Override
            protected void onPreExecute() {
                Log.d(TAG, "doinBackground PreExecute called!!");
                pd.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(String... params) {
                // newest folders first
                Collections.sort(sorted, new Comparator<ImageModel>() {
                    @Override
                    public int compare(ImageModel t1, ImageModel t2) {
                        // Equal times return 0; Collections.sort is stable, so ties keep their
                        // previous order.
                        File folder1 = new File(t1.getPathFolder());
                        File folder2 = new File(t2.getPathFolder());
                        if (folder1.lastModified() > folder2.lastModified()) {
                            return -1;
                        } else if (folder1.lastModified() < folder2.lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                dataAlbum.clear();
                dataAlbum.addAll(sorted);
                refreshGridViewAlbum();
                pd.dismiss();
            }
        };
        progreso.execute();
    }

    /**
     * Counts the files directly inside dir whose names end with one of the mode's suffixes;
     * despite the name this is a count, not bytes. Example: 3 matching files and 1 other give 3.
     * Subfolders are skipped, and a null, missing or unlistable dir gives 0.
     */
    public long getFolderSize(File dir) {
        if (dir == null) {
            return 0;
        }
        if (!dir.exists()) {
            return 0;
        }
        long count = 0;
        File[] files = dir.listFiles();
        if (files != null && files.length > 0){
            for (File f : files) {
                if (f.isFile()) {
                    boolean isContains = false;
                    for (int i = 0; i < Constants.getImageFormat(mode).size(); i++) {
                        if (f.getName().endsWith((String) Constants.getImageFormat(mode).get(i))) {
                            isContains = true;
                            break;
                        }
                    }
                    if (isContains) {
                        count = count + 1;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Accepts anything that is not a regular file, including directories, so callers must test
     * isDirectory themselves. A regular file passes only if its name does not start with a dot,
     * its length is above zero and its name ends with a suffix for the current mode.
     */
    private boolean checkFile(File f) {
        boolean result = false;
        if (null == f) {
            return false;
        } else {
            if (!f.isFile()) {
                return true;
            } else {
                String fileName = f.getName();
                if (fileName.startsWith(".")) {
                    return false;
                }
                if (f.length() == 0) {
                    return false;
                }
                for (int i = 0; i < Constants.getImageFormat(mode).size(); i++) {
                    if (fileName.endsWith((String) Constants.getImageFormat(mode).get(i))) {
                        result = true;
                        break;
                    }
                }
                return result;
            }
        }
    }

    private boolean isPermissionGranted(String permissionString) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(this, permissionString) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Switches from the album list to the grid and loads that folder's images in the background;
     * the title becomes the folder's last path segment.
     */
    void showListAlbum(String pathfolder) {
        getSupportActionBar().setTitle(new File(pathfolder).getName());
        gridRecycler.setAdapter(gridAdapter);
        gridRecycler.setVisibility(View.VISIBLE);
        albumListRecycler.setVisibility(View.GONE);
        new GetItemListAlbum(pathfolder).execute();
    }

    /**
     * Returns the paths with RESULT_OK and closes. The extra is added after setResult, but to the
     * same Intent object.
     */
    private void done(ArrayList<String> paths) {
        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        resultIntent.putStringArrayListExtra(KEY_DATA_RESULT, paths);
        finish();
    }

    /**
     * In the grid, back returns to the album list and empties the photo list; only from the album
     * list does it close the activity.
     */
    @Override
    public void onBackPressed() {
        if (gridRecycler.getVisibility() == View.VISIBLE){
            dataListPhoto.clear();
            gridAdapter.notifyDataSetChanged();
            gridRecycler.setVisibility(View.GONE);
            albumListRecycler.setVisibility(View.VISIBLE);
            setActionBarTitle();
        }else {
            super.onBackPressed();
        }
    }

    private void setActionBarTitle(){
        if (mode == 2){
            getSupportActionBar().setTitle(StringRes.text_title_activity_gif);
        }else {
            getSupportActionBar().setTitle(StringRes.text_title_activity_album);
        }
    }

    /**
     * With no albums it shows the no-photo message instead of refreshing the list.
     */
    public void refreshGridViewAlbum() {
        if (dataAlbum.size() == 0) {
            tvNoPhotoFound.setVisibility(View.VISIBLE);
        } else {
            albumListAdapter.notifyDataSetChanged();
        }
    }

    public void refreshGridViewListAlbum() {
        gridAdapter.notifyDataSetChanged();
    }

    public void showDialogSortAlbum(){
        String[] listValue = getResources().getStringArray(ArrayRes.array_sort_value);
        AlertDialog.Builder builder = new AlertDialog.Builder(PickImageActivity.this);
        builder.setTitle(getResources().getString(StringRes.text_title_dialog_sort_by_album));
        Log.e("TAG","showDialogSortAlbum");
        // The album sort is by name, or by image-file count per folder with most first, both run
        // on the main thread; the date sort runs in doinBackground.
        builder.setSingleChoiceItems(listValue, position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        position = which;
                        Collections.sort(dataAlbum, new Comparator<ImageModel>() {
                            @Override
                            public int compare(ImageModel lhs, ImageModel rhs) {
                                return lhs.getName().compareToIgnoreCase(rhs.getName());
                            }
                        });
                        refreshGridViewAlbum();
                        Log.e("TAG","showDialogSortAlbum by NAME");
                        break;
                    case 2:
                        position = which;
                        doinBackground();
                        Log.e("TAG","showDialogSortAlbum by Date");
                        break;
                    case 1:
                        position = which;
                        Collections.sort(dataAlbum, new Comparator<ImageModel>() {
                            @Override
                            public int compare(ImageModel t1, ImageModel t2) {
                                File folder1 = new File(t1.getPathFolder());
                                File folder2 = new File(t2.getPathFolder());
                                // Each comparison lists both folders' files again through
                                // getFolderSize.
                                long length1 = getFolderSize(folder1);

                                long length2 = getFolderSize(folder2);
                                if (length1 > length2) {
                                    return -1;
                                } else if (length1 < length2) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        refreshGridViewAlbum();
                        Log.e("TAG","showDialogSortAlbum by Size");
                        break;
                }
                // sortDialog holds the dialog most recently created, which is the one showing.
                sortDialog.dismiss();
            }
        });
        sortDialog = builder.create();
        sortDialog.show();
    }

    public void showDialogSortListAlbum(){
        String[] listValue = getResources().getStringArray(ArrayRes.array_sort_value);
        AlertDialog.Builder builder = new AlertDialog.Builder(PickImageActivity.this);
        builder.setTitle(getResources().getString(StringRes.text_title_dialog_sort_by_photo));
        // Every choice ends in doinBackgroundPhoto with the chosen index, which sorts
        // dataListPhoto off the main thread.
        builder.setSingleChoiceItems(listValue, position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        position = which;
                        doinBackgroundPhoto(which);
                        position = which;
                        doinBackgroundPhoto(which);
                        position = which;
                        doinBackgroundPhoto(which);
                        break;
                    case 1:
                        position = which;
                        doinBackgroundPhoto(which);
                        position = which;
                        doinBackgroundPhoto(which);
                        break;
                    case 2:
                        position = which;
                        doinBackgroundPhoto(which);
                        break;
                }
                sortDialog.dismiss();
            }
        });
        sortDialog = builder.create();
        sortDialog.show();
    }

    /**
     * position selects the sort: 0 by name ignoring case, 1 by file size, largest first, 2 by
     * modification time, newest first. The shared dialog pd is shown before and dismissed
     * after.
     */
    private void doinBackgroundPhoto(final int position) {
        AsyncTask<String, String, Void> progreso = new AsyncTask<String, String, Void>() {
            // Sorted off the main thread; onPostExecute puts it into dataListPhoto, which the grid
            // reads.
            final ArrayList<ImageModel> sorted = new ArrayList<>(dataListPhoto);

            @Override
            protected void onPreExecute() {
                pd.show();
                Log.d(TAG, "doinBackgroundPhoto PreExecute called!!");
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(String... params) {
                Log.d("tag", "Postion" + position);
                switch (position) {
                    case 0:
                        try {
                            Collections.sort(sorted, new Comparator<ImageModel>() {
                                @Override
                                public int compare(ImageModel lhs, ImageModel rhs) {
                                    return lhs.getName().compareToIgnoreCase(rhs.getName());
                                }
                            });
                        } catch (Exception exp) {
                        }
                        break;
                    case 1:
                        Collections.sort(sorted, new Comparator<ImageModel>() {
                            @Override
                            public int compare(ImageModel lhs, ImageModel rhs) {
                                // Grid items store the image's own path as pathFolder (see
                                // GetItemListAlbum), so length() here is the file's size in bytes,
                                // largest first.
                                File folder1 = new File(lhs.getPathFolder());
                                File folder2 = new File(rhs.getPathFolder());
                                long length1 = folder1.length();

                                long length2 = folder2.length();
                                if (length1 > length2) {
                                    return -1;
                                } else if (length1 < length2) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        break;
                    case 2:
                        try {
                            Collections.sort(sorted, new Comparator<ImageModel>() {
                                @Override
                                public int compare(ImageModel lhs, ImageModel rhs) {
                                    // As above, pathFolder is the image file itself, so this
                                    // orders images by their own modification time, newest first.
                                    File folder1 = new File(lhs.getPathFolder());
                                    File folder2 = new File(rhs.getPathFolder());
                                    if (folder1.lastModified() > folder2.lastModified()) {
                                        return -1;
                                    } else if (folder1.lastModified() < folder2.lastModified()) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                        } catch (Exception exp) {
                        }
                        break;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                dataListPhoto.clear();
                dataListPhoto.addAll(sorted);
                refreshGridViewListAlbum();
                pd.dismiss();
            }
        };
        progreso.execute();
    }

    /**
     * Lists one folder's images into the grid. An instance holds the path it was created with and
     * should run once.
     */
    private class GetItemListAlbum extends AsyncTask<Void, Void, String> {

        String pathAlbum;
        // Filled off the main thread; onPostExecute moves it into dataListPhoto, which the grid reads.
        ArrayList<ImageModel> found = new ArrayList<>();

        GetItemListAlbum(String pathAlbum) {
            this.pathAlbum = pathAlbum;
        }

        @Override
        protected void onPreExecute() {
            Log.d(TAG, "GetItemListAlbum PreExecute called!!");
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Only direct children are read; subfolders are skipped through the isDirectory test,
            // since checkFile accepts them.
            File folder = new File(pathAlbum);
            if (folder.isDirectory()) {
                File[] files = folder.listFiles();
                for (final File f : files) {
                    if (!f.exists()) {
                        continue;
                    }
                    boolean chekImage = checkFile(f);
                    if (!f.isDirectory() && chekImage) {
                        // Name, file path and folder path are all set from the file itself, which
                        // the grid sorts later rely on.
                        found.add(new ImageModel(f.getName(), f.getAbsolutePath(), f.getAbsolutePath()));
                        publishProgress();
                    }
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String aPath) {
            progressBar.setVisibility(View.GONE);
            // New images are appended and the whole list is ordered newest first by each file's
            // modification time before the grid refreshes.
            dataListPhoto.addAll(found);
            try {
                Collections.sort(dataListPhoto, new Comparator<ImageModel>() {
                    @Override
                    public int compare(ImageModel t1, ImageModel t2) {
                        File folder1 = new File(t1.getPathFolder());
                        File folder2 = new File(t2.getPathFolder());
                        if (folder1.lastModified() > folder2.lastModified()) {
                            return -1;
                        } else if (folder1.lastModified() < folder2.lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            } catch (Exception e) {

            }
            timber.log.Timber.d("sample data : %s",dataListPhoto);
            gridAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Builds the album list from MediaStore: each row's DATA path is kept if the file exists and
     * passes checkFile, and only the first such file per parent folder becomes that album's entry.
     * Example: rows a/1.jpg, a/2.jpg and b/3.jpg give two albums, with covers 1.jpg and 3.jpg.
     */
    private class GetItemAlbum extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            Log.d(TAG, "GetItemAlbum PreExecute called!!");
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            Uri uri;
            Cursor cursor;
            int column_index_data;
            String PathOfImage;
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

            // No selection or sort order is given, so rows arrive in the provider's default order,
            // which sets both the album order and which file becomes each cover.
            cursor = getContentResolver().query(uri, projection, null,
                    null, null);

            if (cursor != null) {
                column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                while (cursor.moveToNext()) {
                    PathOfImage = cursor.getString(column_index_data);
                    File f = new File(PathOfImage);
                    if (!f.exists()) {
                        continue;
                    }
                    boolean chekImage = checkFile(f);
                    // get parent folder
                    boolean isCheck = Check(f.getParent(), pathList);
                    if (!isCheck && chekImage) {
                        pathList.add(f.getParent());
                        dataAlbum.add(new ImageModel(f.getParentFile().getName(), PathOfImage, f.getParent()));
                    }
                }
                cursor.close();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String aPath) {
            progressBar.setVisibility(View.GONE);
            // The adapter is attached only after the scan, so the list first shows whatever
            // dataAlbum holds then.
            albumListRecycler.setAdapter(albumListAdapter);
            if (dataAlbum.size() == 0) {
                tvNoPhotoFound.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Sums calculateFrames over the selection, so every selected GIF is read from disk again on
     * each call. Example: two JPEGs and a 10-frame GIF give 12.
     */
    private int calculateTotalImages() {
        int totalImage = 0;
        for (ImageModel ltPhoto : listItemSelect) {
            totalImage += calculateFrames(ltPhoto);
        }
        return totalImage;
    }

    /**
     * Non-GIF files count as 1. A GIF counts as its frame count, and one that cannot be opened
     * counts as 0.
     */
    private int calculateFrames(ImageModel img) {
        int frames = 1;
        if (img.getPathFile().endsWith(".gif") || img.getPathFile().endsWith(".GIF")) {
            try {
                frames = new GifDrawable(new File(img.getPathFile())).getNumberOfFrames();
            } catch (IOException e) {
                e.printStackTrace();
                frames = 0;
            }
        }
        return frames;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.btnDone) {
            // The button's text picks the action: the done label finishes, any other text (ADD
            // after a drag selection) moves the marked grid items into the selection.
            if (((TextView) view).getText().toString().equalsIgnoreCase(getString(StringRes.text_button_done))) {
                ArrayList<String> paths = (getListString(listItemSelect));
                int totalFrame = calculateTotalImages();
                // The minimum is compared with the frame total, not the item count; a single GIF
                // with enough frames satisfies it.
                if (totalFrame < limitImageMin) {
                    Toast.makeText(PickImageActivity.this, "Please select at lease " + limitImageMin
                            + " images", Toast.LENGTH_SHORT).show();
                    return;
                }
                done(paths);
            } else {
                List<ImageModel> list = gridAdapter.getList();
                for (ImageModel model : list) {
                    if (model.isSelected()) {
                        // Each marked item goes through the same limit checks as a tap, so items
                        // that would exceed the maximum are refused one by one with a toast.
                        onClick(model);
                    }
                }
                gridAdapter.unSelectAll();
                btnDone.setText(getString(StringRes.text_button_done));
                tvCenter.setText("");
            }
        }
    }

    @Override
    public void onAlbumClick(Integer item) {
        // item is an index into dataAlbum, so the list must not change between the tap and this
        // lookup.
        String pathAlbum = dataAlbum.get(item).getPathFolder();
        showListAlbum(pathAlbum);
    }

    @Override
    public void onClick(ImageModel item) {
        // Adds an item only while the current frame total is below the maximum, and then only if
        // its own frames still fit. Example: with a limit of 30 and 28 selected, a 5-frame GIF
        // gives 33 and is refused, but a JPEG gives 29 and is added. In mode 2 the item is added
        // and the activity finishes straight away.
        int totalFrame = calculateTotalImages();
        if (totalFrame < limitImageMax) {
            if (mode == 2){
                addItemSelect(item);
                done(getListString(listItemSelect));
            }else {
                int totalFrameItem = calculateFrames(item);
                if (totalFrame + totalFrameItem <= limitImageMax) {
                    addItemSelect(item);
                } else {
                     Toast.makeText(PickImageActivity.this, "Cannot add "+ totalFrameItem + " images, Limit has reached !!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(PickImageActivity.this, "Limit " + limitImageMax
                    + " images", Toast.LENGTH_SHORT).show();
        }

    }
}
