package com.branolio.login.imagePicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Grid of the device's images and/or videos (newest first) set up by {@link ImagePicker}. A tap
 * selects or unselects; with a maximum of one the tapped item is returned at once, otherwise
 * "确定" returns the selection. The views are built in code, so the picker needs no layout.
 */
public class ImagePickerActivity extends Activity {
    private static final int REQUEST_PERMISSION = 1001;
    private static final int REQUEST_CAMERA = 1002;
    private static final int SPAN_COUNT = 4;

    private ImagePicker config;
    private final List<MediaFile> mediaFiles = new ArrayList<>();
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    // type of the first picked item while singleType is on, else null
    private Boolean selectedIsVideo;
    private TextView confirmView;
    private MediaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ImagePicker.getInstance();
        setContentView(buildContentView());
        if (hasReadPermission()) {
            loadMedia();
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(readPermissions(), REQUEST_PERMISSION);
        }
    }

    private View buildContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#373C3D"));
        int pad = dp(12);
        bar.setPadding(pad, 0, pad, 0);

        TextView back = barText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = barText(TextUtils.isEmpty(config.title) ? "选择图片" : config.title);
        title.setGravity(Gravity.CENTER);
        confirmView = barText("");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedPaths.isEmpty()) {
                    returnSelection();
                }
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        bar.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        updateConfirm();
        return root;
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    private void updateConfirm() {
        // with a maximum of one the tap itself confirms
        if (config.maxCount <= 1) {
            confirmView.setVisibility(View.GONE);
            return;
        }
        confirmView.setText(selectedPaths.isEmpty() ? "确定"
                : "确定(" + selectedPaths.size() + "/" + config.maxCount + ")");
        confirmView.setAlpha(selectedPaths.isEmpty() ? 0.5f : 1f);
    }

    private String[] readPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private boolean hasReadPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : readPermissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            loadMedia();
        } else {
            Toast.makeText(this, "读取相册权限获取失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void loadMedia() {
        final Context appContext = getApplicationContext();
        final boolean showImage = config.showImage;
        final boolean showVideo = config.showVideo;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MediaFile> found = new ArrayList<>();
                if (showImage) {
                    found.addAll(query(appContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false));
                }
                if (showVideo) {
                    found.addAll(query(appContext, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true));
                }
                Collections.sort(found, new Comparator<MediaFile>() {
                    @Override
                    public int compare(MediaFile a, MediaFile b) {
                        return Long.compare(b.dateAdded, a.dateAdded);
                    }
                });
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        mediaFiles.clear();
                        mediaFiles.addAll(found);
                        adapter.notifyDataSetChanged();
                        if (found.isEmpty() && !config.showCamera) {
                            Toast.makeText(ImagePickerActivity.this, "没有找到图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private static List<MediaFile> query(Context context, android.net.Uri uri, boolean isVideo) {
        List<MediaFile> result = new ArrayList<>();
        String[] projection = isVideo
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            if (cursor == null) {
                return result;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                MediaFile file = new MediaFile();
                file.path = path;
                file.dateAdded = cursor.getLong(1);
                file.isVideo = isVideo;
                file.duration = isVideo ? cursor.getLong(2) : 0;
                result.add(file);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void onItemClick(MediaFile file) {
        if (selectedPaths.contains(file.path)) {
            selectedPaths.remove(file.path);
            if (selectedPaths.isEmpty()) {
                selectedIsVideo = null;
            }
        } else {
            if (config.singleType && selectedIsVideo != null && selectedIsVideo != file.isVideo) {
                Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectedPaths.size() >= config.maxCount) {
                Toast.makeText(this, "最多只能选择" + config.maxCount + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedPaths.add(file.path);
            if (config.singleType) {
                selectedIsVideo = file.isVideo;
            }
            if (config.maxCount <= 1) {
                returnSelection();
                return;
            }
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void returnSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (android.content.ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        // without EXTRA_OUTPUT the camera hands back a small bitmap: keep it as a file
        Bitmap bitmap = data.getParcelableExtra("data");
        if (bitmap == null) {
            return;
        }
        File out = new File(getCacheDir(), "picker_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        selectedPaths.clear();
        selectedPaths.add(out.getAbsolutePath());
        returnSelection();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static class MediaFile {
        String path;
        long dateAdded;
        boolean isVideo;
        long duration;
    }

    /** A cell as tall as it is wide. */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private static class CellHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;
        final TextView label;

        CellHolder(View itemView, ImageView image, TextView check, TextView label) {
            super(itemView);
            this.image = image;
            this.check = check;
            this.label = label;
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<CellHolder> {

        private int offset() {
            return config.showCamera ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return mediaFiles.size() + offset();
        }

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            SquareLayout cell = new SquareLayout(context);
            int gap = dp(1);
            cell.setPadding(gap, gap, gap, gap);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.DKGRAY);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setShadowLayer(2, 0, 0, Color.BLACK);
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            labelParams.setMargins(0, 0, dp(4), dp(2));
            cell.addView(label, labelParams);

            TextView check = new TextView(context);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END);
            checkParams.setMargins(0, dp(4), dp(4), 0);
            cell.addView(check, checkParams);

            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CellHolder(cell, image, check, label);
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            if (position < offset()) {
                holder.image.setImageDrawable(null);
                holder.image.setAlpha(1f);
                holder.check.setVisibility(View.GONE);
                holder.label.setText("拍照");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return;
            }
            final MediaFile file = mediaFiles.get(position - offset());
            if (config.imageLoader != null) {
                config.imageLoader.loadImage(holder.image, file.path);
            }
            holder.label.setText(file.isVideo ? formatDuration(file.duration) : "");
            int index = selectedPaths.indexOf(file.path);
            holder.check.setVisibility(config.maxCount <= 1 ? View.GONE : View.VISIBLE);
            holder.check.setText(index >= 0 ? String.valueOf(index + 1) : "");
            holder.check.setBackgroundColor(index >= 0 ? Color.parseColor("#1AAD19") : Color.parseColor("#66000000"));
            holder.image.setAlpha(index >= 0 ? 0.6f : 1f);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(file);
                }
            });
        }
    }

    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
