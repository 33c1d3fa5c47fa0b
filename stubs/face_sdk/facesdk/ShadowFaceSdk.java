// Stand-in for the native face_sdk library, which can't be had here: a Robolectric shadow of the two
// natives that the app calls. It finds no faces; it describes the whole image from its pixels.
package facesdk;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import javax.imageio.ImageIO;

import jalrovel.facencnn.FaceSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FaceSdk.class)
public class ShadowFaceSdk {
    private static final int GRID = 4;
    private static boolean initialized;

    /** 0 when modelPath is a folder holding at least one file, else -1. */
    @Implementation
    protected static int sessionInit(String modelPath, int humanThreshold) {
        File[] files = new File(modelPath).listFiles(File::isFile);
        if (files == null || files.length == 0) {
            return -1;
        }
        initialized = true;
        return 0;
    }

    /**
     * A Feature as JSON: the box is the whole image, the feature the mean grey level (0 to 1) of each
     * cell of a 4x4 grid, and the confidence the spread of those levels. The quality thresholds are
     * ignored. Null before a successful sessionInit or when the file can't be read as an image.
     */
    @Implementation
    protected static String getFaceWithHighQuality(String filePath, float threshold, float brightness,
                                                   float sharpness, float resolution, float glare,
                                                   float area, int leftRightAngle) {
        if (!initialized) {
            return null;
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new File(filePath));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        double[] feature = new double[GRID * GRID];
        int[] counts = new int[GRID * GRID];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                int cell = y * GRID / height * GRID + x * GRID / width;
                feature[cell] += (0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff)) / 255;
                counts[cell]++;
            }
        }
        for (int i = 0; i < feature.length; i++) {
            feature[i] = counts[i] == 0 ? 0 : feature[i] / counts[i];
        }
        double confidence = Arrays.stream(feature).max().getAsDouble() - Arrays.stream(feature).min().getAsDouble();
        return String.format(Locale.ROOT, "{\"confidence\":%s,\"box\":[0,0,%d,%d],\"feature\":%s}",
                confidence, width, height, Arrays.toString(feature));
    }
}
