/*
 * Builds a chat video message from a video path. MediaMetadataRetriever reads the duration and
 * first frame, and the frame is saved as a thumbnail. Any failure gives null.
 */
package com.im.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.yh.appbasic.logger.Logs;

public class MessageInfoUtils {
    /**
     * 根据视频地址构建视频消息，封面取自视频第一帧
     * @param uri 视频地址
     * @return 视频消息，失败时返回 null
     */
    public static TUIMessageBean buildVideoMessage(String uri) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(uri);
            //获取视频时长
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            //获取第一帧图像的bitmap对象
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
            // Without a decodable frame there is no thumbnail, so no message is built.
            if (null == bitmap) {
                Logs.logE("buildVideoMessage() bitmap is null");
                return null;
            }
            String thumbImage = FileUtil.saveBitmap("JCamera", bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Duration is the metadata string in milliseconds; a null or non-numeric value makes
            // parseLong throw, which the catch turns into a null result.
            return ChatMessageBuilder.buildVideoMessage(thumbImage, uri, width, height, Long.parseLong(duration));
        } catch (Exception e) {
            Logs.logE( "MediaMetadataRetriever exception " + e);
        } finally {
            // Release runs on every path, including the early null return, so the retriever's
            // resources are always freed.
            try {
                mediaMetadataRetriever.release();
            } catch (java.io.IOException e) {
                Logs.logE("MediaMetadataRetriever release " + e);
            }
        }
        return null;
    }
}
