/*
 * Helpers for camera frames and face boxes. NV21 frames are turned into Bitmaps or JPEG files, and
 * bitmaps are scaled, rotated, mirrored, cropped, outlined and written to disk. Boxes are enlarged
 * and clamped to the image bounds. Files named only by a string are written under the fixed PATH
 * directory, and boxes in this class are x, y, width, height arrays. drawsRectangles draws into
 * the bitmap it is given and returns it.
 */
package jalrovel.facencnn.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getName();
    /**
     * The trailing slash lets callers build file paths by plain concatenation, as the returns in
     * saveBitmap and saveYUVtoPicture do.
     */
    private static final String PATH = "/sdcard/faceAccessControl/";


    /**
     * 缩放图片
     *
     * @param bitmap     原图
     * @param x          x轴缩放比例
     * @param y          y轴缩放比例
     * @return 缩放后的图片
     */
    public static Bitmap scaleImage(Bitmap bitmap, float x, float y) {
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(x, y);
        // Filtering is on, so pixels are smoothed; x = y = 0.5 turns a 640x480 bitmap into
        // 320x240.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * 保存图片
     *
     * @param bitmapName 图片名
     * @param bitmap     图片
     * @return 保存成功为图片路径
     */
    public static String saveBitmap(String bitmapName, Bitmap bitmap) {
        Log.e(TAG, "保存图片");
        // An existing file of the same name is deleted first, and any missing parent directories
        // are then created, so the write starts from an empty file.
        File path = new File(PATH, bitmapName);
        if (path.exists()) {
            path.delete();
        }
        if (!path.getParentFile().exists()) {
            path.getParentFile().mkdirs();
        }
        try (FileOutputStream bitmapStream = new FileOutputStream(path)) {
            // A null bitmap throws NullPointerException here, and it is not caught by the
            // IOException handlers below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bitmapStream);
            bitmapStream.flush();
            Log.i(TAG, "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // The returned path is built from PATH, not from the File, so name "a.jpg" gives
        // "/sdcard/faceAccessControl/a.jpg".
        return PATH + bitmapName;
    }


    public static File saveYUVtoPicture(byte[] data, int w, int h, String name) {
        File dir = new File(PATH);
        if (!dir.exists()) {
            // mkdir creates only the last directory level, unlike the mkdirs call in saveBitmap.
            dir.mkdir();
        }
        FileOutputStream pictureOutputStream = null;

        try {
            // data must hold an NV21 image of size w by h.
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, w, h, null);
            ByteArrayOutputStream baout = new ByteArrayOutputStream();
            // The frame goes through two lossy passes: it is encoded to JPEG at quality 80 here,
            // decoded back, and encoded again at quality 85 when it is written.
            yuvImage.compressToJpeg(new Rect(0, 0, w, h), 80, baout);
            Bitmap bmp = BitmapFactory.decodeByteArray(baout.toByteArray(), 0, baout.toByteArray().length);
            String pictureFile;
            if (StringUtils.isNotEmpty(name)) {
                // A given name is used exactly as passed, with no extension added.
                pictureFile = String.format("%s%s", PATH, name);
            } else {
                // Without a name, a 640x480 frame is written as "<currentTimeMillis>_640_480.jpg"
                // under PATH.
                pictureFile = String.format("%s%d_%s_%s.jpg", PATH, System.currentTimeMillis(), w, h);
            }

            pictureOutputStream = new FileOutputStream(pictureFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, pictureOutputStream);
            // On FileNotFoundException or IOException the exception is logged and null is returned
            // instead; the stream is closed in finally, and any error from closing is ignored.
            return new File(pictureFile);
        } catch (FileNotFoundException e) {
            Log.w(TAG, "save file due to file not found", e);
        } catch (IOException e) {
            Log.w(TAG, "save file error", e);
        } finally {
            if (pictureOutputStream != null) {
                try {
                    pictureOutputStream.close();
                } catch (Exception e) {
                }
            }

        }

        return null;
    }


    /**
     * Yuv图像，转换成Bitmap
     *
     * @param data   NV21数据
     * @param width  宽
     * @param height 高
     * @return 可修改的Bitmap
     */
    public static Bitmap yuvToBitmap(byte[] data, int width, int height) {
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baout = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, baout);
        BitmapFactory.Options bmpfact = new BitmapFactory.Options();
        // inMutable makes the decoded Bitmap writable, which a Canvas needs, for example in
        // drawsRectangles.
        bmpfact.inMutable = true;
        Bitmap bmp = BitmapFactory.decodeByteArray(baout.toByteArray(), 0, baout.size(), bmpfact);
        try {
            baout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 保存bitmap图片
     *
     * @param mBitmap Bitmap图像
     * @param file    保存图片文件
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Bitmap mBitmap, File file) {
        if (mBitmap == null) return false;

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            // PNG is lossless, so the quality value of 100 has no effect; if compression fails,
            // false is returned and the stream is still closed.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }


    /**
     * 旋转
     *
     * @param bitmap            原图
     * @param orientationDegree 旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotationBitmap(Bitmap bitmap, int orientationDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientationDegree);
        // Filtering is off; a 90-degree turn of a 640x480 bitmap gives 480x640.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }


    /**
     * 镜像
     * mirror为1时水平镜像,否则返回原图
     *
     * @param bitmap 原图
     * @param mirror 是否镜像
     * @return 处理后的图片
     */
    public static Bitmap mirrorHorizontalBitmap(Bitmap bitmap, int mirror) {
        if (mirror == 1) {//镜像
            Matrix matrix = new Matrix();
            // Scaling x by -1 flips the bitmap left to right; for any mirror value other than 1,
            // the same Bitmap instance is returned untouched.
            matrix.postScale(-1, 1);   //镜像水平翻转
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    /**
     * 截图
     *
     * @param bitmap 原图
     * @param box    x,y,width,height
     */
    public static Bitmap cutOut(Bitmap bitmap, int[] box) {
        if (bitmap == null) return null;
        // box holds x, y, width, height, and the region must lie inside the bitmap, or
        // createBitmap throws IllegalArgumentException.
        return Bitmap.createBitmap(bitmap, box[0], box[1], box[2], box[3]);
    }

    /**
     * 画框
     *
     * @param bitmap 原图
     * @param rect   x,y,width,height
     */
    public static Bitmap drawsRectangles(Bitmap bitmap, int[] rect) {
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint();
        p.setColor(Color.BLUE);//设置蓝色
        p.setStyle(Paint.Style.STROKE);//设置空心
        p.setStrokeWidth(1.0f); //设置画笔宽度
        // The width and height in rect are turned into the right and bottom edges that drawRect
        // expects; the bitmap must be mutable.
        canvas.drawRect(rect[0], rect[1], rect[2] + rect[0], rect[3] + rect[1], p);
        return bitmap;
    }


    /**
     * 增大box
     *
     * @param box    x,y,width,height
     * @param bitmap 原图,用于限制边界
     * @param scale  放大倍数
     */
    public static int[] expandRect(int[] box, Bitmap bitmap, int scale) {
        // A negative scale returns null, and a scale of 0 yields a box of width and height 0.
        if (scale < 0) return null;
        // Takes the box centre with integer division, so odd sizes round down.
        int x = box[0] + box[2] / 2;
        int y = box[1] + box[3] / 2;

        int width = box[2] * scale;
        int height = box[3] * scale;
        x = x - width / 2;
        y = y - height / 2;

        // Clamping x or y to 0 does not shrink the size, so a box cut off at the top or left is
        // shifted inward rather than trimmed.
        if (x <= 0) x = 0;
        if (y <= 0) y = 0;

        if (x >= bitmap.getWidth()) x = bitmap.getWidth() - 1;
        if (y >= bitmap.getHeight()) y = bitmap.getHeight() - 1;

        if (width <= 0) width = 0;
        if (height <= 0) height = 0;

        // Keeps the right and bottom edges at most one pixel inside the image: box {600, 0, 40,
        // 40} at scale 2 on 640x480 gives centre (620, 20) and size 80x80, then x = 580, y = -20
        // clamped to 0, width = 640 - 580 - 1 = 59, so the result is {580, 0, 59, 80}.
        if (x + width >= bitmap.getWidth()) width = bitmap.getWidth() - x - 1;
        if (y + height >= bitmap.getHeight()) height = bitmap.getHeight() - y - 1;
        return new int[]{x, y, width, height};
    }


}
