/*
 * Collects local file Uris for a list of share images on a background thread and hands them back
 * on the UI thread through ImagesCallback. Each image URL is first looked up in an in-memory map
 * and then in SpTools. A cached path is reused while its file exists. Otherwise Glide downloads
 * the image, and the file is copied into the app's external cache under a random name and recorded
 * in both stores. Entries that give no file are counted rather than reported one by one.
 */
package com.lorlania.starmate.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.bean.ShareImageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class ShareImageLoader {
    private static final String TAG = "ShareImageLoader";
    /**
     * Maps an image URL to the absolute path of its copied file; cachePath mirrors each entry into
     * SpTools and getCachePath reads this map first.
     */
    private static final Map<String, String> imageCache = new HashMap<>();

    /**
     * onLoadingStarted runs on the caller's thread before the worker starts, so it always comes
     * before complete.
     */
    public static void getShareImages(Activity activity,final List<ShareImageInfo> datas,final ImagesCallback callback){
        if(callback!=null)
            callback.onLoadingStarted();
        // The blocking Glide get() in getImageFromImageLoaderSync has to run off the UI thread, so
        // all lookup, download and copying happens on this new thread.
        Thread imageLoadThread = new Thread(){
            @Override
            public void run() {
                super.run();
                int errorCount = 0;
                ArrayList<Uri> uris = new ArrayList<>();
                // Each entry adds either one Uri or one error count, so when the loop ends
                // uris.size() plus errorCount equals datas.size(). For example, three entries
                // where the second has an empty URL and the others load give two Uris and an error
                // count of 1. Uris keep the input order of the entries that succeeded.
                for(int i = 0; i < datas.size(); i++){
                    ShareImageInfo imageinfo = datas.get(i);
                    if(TextUtils.isEmpty(imageinfo.imageurl)){
                        errorCount++;
                        continue;
                    }
                    final String imageUrl =  imageinfo.imageurl;
                    // This local shadows the field and holds the stored copy path, or null when
                    // neither the map nor SpTools has one.
                    String imageCache=getCachePath(imageUrl);
                    if(TextUtils.isEmpty(imageCache)){
                        File userScaleImageFile = getImageFromImageLoaderSync(imageUrl);
                        if(userScaleImageFile != null){
                            uris.add(Uri.fromFile(userScaleImageFile));
                        }else{
                            errorCount++;
                        }
                    }else{
                        File file = new File(imageCache);
                        // A stored path can outlive its file, because the external cache directory
                        // can be cleared, so a missing file is downloaded and copied again.
                        if(file.exists()){
                            uris.add(Uri.fromFile(file));
                        }else{
                            File fileo = getImageFromImageLoaderSync(imageUrl);
                            if(fileo != null){
                                uris.add(Uri.fromFile(fileo));
                            }else{
                                errorCount++;
                            }
                        }
                    }
                }

                // Results go through complete, which switches to the UI thread before calling
                // back.
                complete(uris,errorCount,callback);
            }
        };
        imageLoadThread.start();
    }


    /**
     * Blocks until Glide yields a file for the URL, then copies it to a new uniquely named file
     * under createCachePath and records URL to copy path in both stores. Returns null when Glide
     * fails, is interrupted or yields no existing file.
     */
    private static File getImageFromImageLoaderSync(String imageUrl) {
        try {
            File file= Glide.with(StarMateAppReally.getContext())
                    .asFile().load(imageUrl).submit().get();

            if(file != null && file.exists()){
                String cachePath = createCachePath();
                String fileName = createFileName();
                File userScaleImageFile = new File(cachePath,fileName);
                // The copy, not Glide's own file, is what gets returned and cached.
                copyFile(file.getAbsolutePath(),userScaleImageFile.getAbsolutePath());
                cachePath(imageUrl,userScaleImageFile.getAbsolutePath());
                return userScaleImageFile;
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Streams the source into the target in 2048-byte chunks, creating or truncating the target.
     * It returns without doing anything when the source is missing, and prints any exception
     * instead of throwing it.
     */
    public static void copyFile(String oldPath$Name, String newPath$Name) {
        try {
            File oldFile = new File(oldPath$Name);
            if (!oldFile.exists()) {
                return;
            }

            // try-with-resources closes both streams even when a read or write throws.
            try (FileInputStream fileInputStream = new FileInputStream(oldPath$Name); FileOutputStream fileOutputStream = new FileOutputStream(newPath$Name)) {
                byte[] buffer = new byte[2048];
                int byteread;
                while ((byteread = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteread);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the directory path under the app's external cache dir and creates it, with any
     * missing parents, on first use; the returned path ends with a slash.
     */
    private static String createCachePath() {
        File folder = StarMateAppReally.getApp().getExternalCacheDir();
        String path = folder + "/im_setting_switchbutton_bg/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    private static String createFileName() {
        // A random UUID keeps each copy's name distinct in practice, so copies for different URLs
        // do not overwrite one another.
        return String.format("share_temp_image_%s.png",UUID.randomUUID());
    }

    /**
     * Writes the mapping to the in-memory map and to SpTools, using the URL itself as the key.
     */
    private static void cachePath(String key,String path){
        imageCache.put(key,path);
        SpTools.setString(key,path);
    }

    /**
     * Checks memory first and falls back to SpTools without copying the result back into the map;
     * returns null, not an empty string, when neither has a path.
     */
    private static String getCachePath(String key){
       String path = imageCache.get(key);
        if(TextUtils.isEmpty(path)){
             path = SpTools.getString(key,"");
             if(TextUtils.isEmpty(path)){
                 return null;
             }
        }
        return path;
    }



    /**
     * The callback is invoked on the UI thread, so implementations may update views directly.
     */
    private static void complete(final ArrayList<Uri> Imageuris,final int errorcount,final ImagesCallback callback){
        StarMateAppReally.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.complete(Imageuris,errorcount);
                }
            }
        });
    }

    /**
     * onLoadingStarted fires on the thread that called getShareImages; complete fires on the UI
     * thread with the loaded Uris and the count of entries that produced none.
     */
    public interface ImagesCallback{
        void onLoadingStarted();
        void complete(ArrayList<Uri> Imageuris,int errorcount);
    }
}
