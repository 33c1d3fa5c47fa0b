/*
 * Declares the Java side of a JNI bridge. Every method is static and native, so session setup,
 * face and liveness inference, quality-filtered detection, version lookup and image resizing all
 * run in native code. Images arrive as raw byte arrays with their width and height, as an
 * android.graphics.Bitmap, or as a file path. Inference results come back as Strings, and resizing
 * results come back as new int or float arrays.
 */
package jalrovel.facencnn;

import android.graphics.Bitmap;

public class FaceSdk {

    public static native int sessionInit(String modelPath, int humanThreshold);

    public static native int sessionDestroy();

    public static native boolean getInitStatus();

    public static native String faceInference(byte[] data, int width, int height, float threshold);

    public static native String liveInference(byte[] data, int width, int height, float threshold);

    public static native String faceInferenceQuality(byte[] data, int imageWidth, int imageHeight, float threshold,
                                                     float brightness, float sharpness, float resolution, float glare,
                                                     int xmin, int ymin, int width, int height, int angleX, int angleY, int angleZ);

    public static native String liveInferenceQuality(byte[] data, int imageWidth, int imageHeight, float threshold,
                                                     float x1, float x2, float y1, float y2, int area, int leftRightAngle);

    public static native String faceInferenceByBitmap(Bitmap bitmap, float threshold);

    public static native String faceInferenceByPath(String filePath, float threshold);

    public static native String getVersion();

    /**
     * The source width and height are passed explicitly here, while polynomialInterpolation below
     * receives only the target size.
     */
    public static native int[] cubicResize(int[] imgData, int w, int h, int newWidth, int newHeight);

    public static native float[] polynomialInterpolation(float[] imgData, int newWidth, int newHeight);

    public static native String getFaceWithHighQuality(String filePath, float threshold, float brightness, float sharpness, float resolution, float glare, float area, int leftRightAngle);

}
