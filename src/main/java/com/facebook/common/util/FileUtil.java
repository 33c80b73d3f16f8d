/*
 * Moves a finished download into the shared audio collection through MediaStore, formats byte
 * counts for display, and hashes strings to hex. insertToMediaStore creates a MediaStore row,
 * copies the file into it through a file descriptor and then deletes the original. publishFile is
 * the same call with the default folder. Any failure there yields null instead of an exception.
 */
package com.facebook.common.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.common.StringFog;

import app.download.MusicDownloadManager;
import app.main.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileUtil {

    /**
     * 使用 MediaStore 公开下载文件
     */
    public static Uri insertToMediaStore(File sourceFile, String displayName, String downdir) {
        try {
            // A null or empty folder falls back to the download manager's folder name.
            if (TextUtils.isEmpty(downdir)) {
                downdir = MusicDownloadManager.folderName;
            }
            ContentResolver contentResolver = MainApplication.getApp().getContentResolver();
            // MediaStore 的 Audio URI
            Uri audioCollection = MediaStore.Audio.Media.getContentUri(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // 构建 ContentValues
            ContentValues values = new ContentValues();
            values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), displayName);
            values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + downdir);

            // 插入记录
            Uri uri = contentResolver.insert(audioCollection, values);
            // A null row means the insert was refused, so it is retried with a name built from the
            // current time in milliseconds followed by displayName, under the same folder.
            if (uri==null){
                values.clear();
                values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + new Date().getTime() + StringFog.decrypt(new byte[]{}, new byte[]{})+ displayName);
                values.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + downdir);
                uri = contentResolver.insert(audioCollection, values);
            }
            // 写入文件内容
            try (Source source = Okio.buffer(Okio.source(sourceFile));
                 ParcelFileDescriptor pfd = MainApplication.getApp().getContentResolver().openFileDescriptor(uri, StringFog.decrypt(new byte[]{}, new byte[]{}));
                 BufferedSink sink = Okio.buffer(Okio.sink(new FileOutputStream(pfd.getFileDescriptor())))) {
                // The resources close in reverse order, so the sink is flushed before the
                // descriptor closes. The source file is deleted only if the copy got through
                // without throwing; otherwise it stays and null is returned.
                sink.writeAll(source);
            }
            // 删除旧文件
            sourceFile.delete();
            return uri;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 复制文件到 MediaStore 公开目录
     */
    public static Uri publishFile(File sourceFile, String displayName) {
        return insertToMediaStore(sourceFile, displayName, null);
    }


    /**
     * 转换文件大小
     */
    public static String formatFileSize(long fileS) {
        StringBuffer fileSizeString = new StringBuffer();
        NumberFormat df = new DecimalFormat(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Units step by 1024, and 1024*1024*1024 still fits in an int. Example: 1536 bytes fails
        // the first two tests, so it is divided by 1024 to 1.5 before df formats it and a unit is
        // appended.
        if (fileS >= 1024 * 1024 * 1024) {
            fileSizeString.append(df.format(((double) fileS) / (1024 * 1024 * 1024)));
            fileSizeString.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (fileS >= 1024 * 1024) {
            fileSizeString.append(df.format(((double) fileS) / (1024 * 1024)));
            fileSizeString.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (fileS >= 1024) {
            fileSizeString.append(df.format(((double) fileS) / 1024));
            fileSizeString.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (fileS < 1024) {
            // Zero and negative sizes get one fixed string, while 1 to 1023 print as a whole
            // number plus a unit.
            if (fileS <= 0) {
                fileSizeString.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else {
                fileSizeString.append((int) fileS);
                fileSizeString.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        return fileSizeString.toString();
    }

    /*
     * 计算字符串的摘要并转为十六进制
     */
    public static String digestHex(String str){
        byte[] data;
        try {
            // Any failure, including an unknown algorithm or charset name, returns an empty
            // string.
            MessageDigest messageDigest = MessageDigest.getInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            data = messageDigest.digest(str.getBytes(StringFog.decrypt(new byte[]{}, new byte[]{})));
        }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder md5Builder = new StringBuilder(data.length * 2);
        for (byte b : data){
            int val = b & 0xFF;
            // Values below 16 produce only one hex digit, so an extra string is placed in front of
            // them.
            if (val < 0x10)
                md5Builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            md5Builder.append(Integer.toHexString(val));
        }
        return md5Builder.toString();
    }
}
