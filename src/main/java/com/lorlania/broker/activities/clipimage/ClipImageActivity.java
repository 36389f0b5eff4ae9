/*
 * Opens the camera or album picker as soon as the screen starts, decodes the returned picture down
 * to about 1600 pixels on its longer side and shows it. OK cuts that bitmap's centre square,
 * shrinks it to 800 if larger, writes a new cache JPEG and returns its path. mPickedUri is the
 * only state saved, so a recreated screen decodes the same picture again instead of asking anew.
 */
package com.lorlania.broker.activities.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.lorlania.starmate.databinding.ActivityClipimageBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a picture from the album (type 1) or the camera (type 2), shows it in the clip area and,
 * on OK, keeps its centre square as a JPEG; the file's path goes back as "tempImagePath".
 * It uses none of the app's base screen helpers, so it stands on AppCompatActivity alone.
 */
public class ClipImageActivity extends AppCompatActivity {

    /**
     * Only 2 means the camera; any other value opens the album, and a missing extra falls back to
     * the camera.
     */
    private static final String EXTRA_TYPE = "extra_type";
    private static final String KEY_PICKED_URI = "picked_uri";
    private static final int TYPE_CAMERA = 2;
    private static final int REQUEST_PICK = 1;
    private static final int MAX_SIDE = 800;

    /**
     * The result reaches the fragment under requestCode. Every path that finishes without
     * setResult leaves the default RESULT_CANCELED, so the caller sees a cancel.
     */
    public static void startActivity(Fragment fragment, int requestCode, int type) {
        Intent intent = new Intent(fragment.requireContext(), ClipImageActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        fragment.startActivityForResult(intent, requestCode);
    }

    private ImageView mImageView;
    private Bitmap mBitmap;
    private File mCaptureFile;
    private Uri mPickedUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityClipimageBinding binding = ActivityClipimageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mImageView = new ImageView(this);
        mImageView.setAdjustViewBounds(true);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.clipImageLayout.addView(mImageView);
        binding.cancleBtn.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        binding.okBtn.setOnClickListener(v -> clip());
        // Set before pick() and on every recreation, since the camera intent writes here and
        // onActivityResult falls back to this file when the result has no data.
        mCaptureFile = new File(getCacheDir(), "clip_capture.jpg");
        // When recreated before a picture was chosen, nothing is decoded here; the pending picker
        // result still arrives through onActivityResult.
        if (savedInstanceState == null) {
            pick(getIntent().getIntExtra(EXTRA_TYPE, TYPE_CAMERA));
        } else {
            mPickedUri = savedInstanceState.getParcelable(KEY_PICKED_URI);
            if (mPickedUri != null) {
                mBitmap = decode(mPickedUri);
                mImageView.setImageBitmap(mBitmap);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PICKED_URI, mPickedUri);
    }

    private void pick(int type) {
        Intent intent;
        if (type == TYPE_CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must match a FileProvider declared for this package; the write grant
            // lets the camera app fill the file.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCaptureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机或相册", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // Camera apps given EXTRA_OUTPUT often return no data, so then the picture is read from
        // the capture file.
        Uri uri = data != null && data.getData() != null ? data.getData() : Uri.fromFile(mCaptureFile);
        mBitmap = resultCode == Activity.RESULT_OK ? decode(uri) : null;
        if (mBitmap == null) {
            finish();
            return;
        }
        // Set only after a successful decode, so a URI that failed is never saved.
        mPickedUri = uri;
        mImageView.setImageBitmap(mBitmap);
    }

    /** Reads the picture scaled down by powers of two until neither side passes MAX_SIDE * 2. */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Example: a 4000×3000 photo tests 4000 and then 2000, both over 1600, and stops at
            // inSampleSize 4, decoding about 1000×750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE * 2) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** Keeps the centre square, at most MAX_SIDE wide, and returns its file. */
    private void clip() {
        if (mBitmap == null) {
            return;
        }
        int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        // Continuing the example, side is 750 and the crop starts at x 125, y 0; since it is not
        // over 800 it is saved as is, while a 1200×1600 bitmap crops 1200×1200 and scales to 800.
        Bitmap square = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2,
                (mBitmap.getHeight() - side) / 2, side, side);
        if (side > MAX_SIDE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
        }
        // A timestamped name gives each OK its own file, so paths returned earlier stay intact.
        File file = new File(getCacheDir(), "clip_avatar_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("tempImagePath", file.getAbsolutePath()));
        finish();
    }
}
