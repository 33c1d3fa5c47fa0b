/*
 * Robolectric tests of BitmapUtils built on a 4x2 white bitmap with a red top-left pixel, so each
 * transform is checked by its size and by where the red pixel lands. Tests that read drawn pixels
 * or encode images run in native graphics mode. The file tests write under /sdcard and expect a
 * faceAccessControl folder there.
 */
package jalrovel.facencnn.util

import android.graphics.Bitmap
import android.graphics.Color
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class BitmapUtilsTest {
    /** 4x2, white with a red top-left pixel. */
    private fun bitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        bitmap.setPixel(0, 0, Color.RED)
        return bitmap
    }

    /**
     * Bytes are compared as unsigned values, so 0x89 and 0xff match; a file shorter than the list
     * never matches.
     */
    private fun File.startsWith(vararg bytes: Int) =
        readBytes().take(bytes.size).map { it.toInt() and 0xff } == bytes.toList()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun transformsGiveTheSizesPixelsAndBoxesTheirCommentsState() {
        val scaled = BitmapUtils.scaleImage(bitmap(), 2f, 3f)
        assertEquals(listOf(8, 6), listOf(scaled.width, scaled.height))
        // Turning 90 degrees changes 4x2 into 2x4 and moves the red corner from (0,0) to (1,0),
        // the new top right.
        val rotated = BitmapUtils.rotationBitmap(bitmap(), 90)
        assertEquals(listOf(2, 4), listOf(rotated.width, rotated.height))
        assertEquals(Color.RED, rotated.getPixel(1, 0))
        // Mode 1 mirrors left to right, so the red pixel moves from x 0 to x 3, the last column.
        assertEquals(Color.RED, BitmapUtils.mirrorHorizontalBitmap(bitmap(), 1).getPixel(3, 0))
        val cut = BitmapUtils.cutOut(bitmap(), intArrayOf(0, 0, 2, 1))
        assertEquals(listOf(2, 1, Color.RED), listOf(cut.width, cut.height, cut.getPixel(0, 0)))
        val drawn = bitmap()
        assertSame(drawn, BitmapUtils.drawsRectangles(drawn, intArrayOf(1, 0, 2, 1)))
        assertEquals(Color.BLUE, drawn.getPixel(1, 0))
        // The expected box is 0,0,80,99: every edge stays inside the 100x100 bitmap, whose last
        // index is 99.
        val box = BitmapUtils.expandRect(intArrayOf(10, 20, 40, 60), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 2)
        assertArrayEquals(intArrayOf(0, 0, 80, 99), box)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun savingWritesAPngOrAJpeg() {
        val png = File.createTempFile("bitmap", ".png")
        assertTrue(BitmapUtils.saveBitmap(bitmap(), png))
        // 0x89 followed by P, N, G is the PNG signature, and 0xff 0xd8 below starts every JPEG.
        assertTrue(png.startsWith(0x89, 'P'.code, 'N'.code, 'G'.code))
        val path = BitmapUtils.saveBitmap("bitmap.jpg", bitmap())
        assertEquals("/sdcard/faceAccessControl/bitmap.jpg", path)
        assertTrue(File(path).startsWith(0xff, 0xd8))
        File(path).delete()
    }

    @Test
    fun nv21ConvertsToAMutableBitmapAndSavesTheNamedFile() {
        // NV21 holds width*height luma bytes plus half as many chroma bytes: 4*4*3/2 = 24.
        val nv21 = ByteArray(4 * 4 * 3 / 2)
        assertTrue(BitmapUtils.yuvToBitmap(nv21, 4, 4).isMutable)
        File("/sdcard").mkdirs()
        val file = BitmapUtils.saveYUVtoPicture(nv21, 4, 4, "nv21.jpg")
        assertEquals("/sdcard/faceAccessControl/nv21.jpg", file.path)
        assertTrue(file.delete())
    }

    @Test
    fun nullOrOutOfRangeInputsGiveNullFalseOrTheSameBitmap() {
        assertNull(BitmapUtils.scaleImage(null, 2f, 2f))
        assertNull(BitmapUtils.cutOut(null, intArrayOf(0, 0, 1, 1)))
        assertFalse(BitmapUtils.saveBitmap(null, File.createTempFile("bitmap", ".png")))
        val bitmap = bitmap()
        // Mode 0 is expected to return the very same bitmap, and a negative factor is expected to
        // give null.
        assertSame(bitmap, BitmapUtils.mirrorHorizontalBitmap(bitmap, 0))
        assertNull(BitmapUtils.expandRect(intArrayOf(0, 0, 1, 1), bitmap, -1))
    }
}
