/*
 * Robolectric tests of app startup and the checkFace channel, called through
 * invokeOnCheckFaceChannel and answered by the face SDK shadow. Startup must leave a
 * byte-identical copy of the model asset in filesDir and exactly one mjk log entry, with result 0.
 * A readable image must come back as JSON with a whole-image box. A missing file or a non-string
 * argument must give null, and any other method must get notImplemented.
 */
package com.ellelor.community_master

import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CheckFaceTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts its own activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun appStartCopiesTheModelsAndOpensTheSession() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val model = "models/placeholder.txt"
        assertArrayEquals(app.assets.open(model).readBytes(), File(app.filesDir, model).readBytes())
        assertEquals(listOf("初始化：结果0"), ShadowLog.getLogsForTag("mjk").map { it.msg })
    }

    @Test
    fun checkFaceAnswersTheFeatureOfEachImage() {
        for ((width, height, format) in listOf(Triple(40, 30, "png"), Triple(24, 48, "jpg"))) {
            val image = File(activity.filesDir, "face.$format")
            ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, image)
            val reply = JSONObject(invokeOnCheckFaceChannel(activity, "checkFace", image.path) as String)
            // The PNG case expects [0,0,40,30]: the shadow's box puts width, then height, after
            // the zero origin.
            assertEquals("[0,0,$width,$height]", reply.getJSONArray("box").toString())
        }
    }

    @Test
    fun checkFaceAnswersNullForAMissingImageOrANonStringArgument() {
        assertNull(invokeOnCheckFaceChannel(activity, "checkFace", File(activity.filesDir, "missing.png").path))
        assertNull(invokeOnCheckFaceChannel(activity, "checkFace", 42))
    }

    @Test
    fun anotherMethodIsNotImplemented() {
        assertEquals("notImplemented", invokeOnCheckFaceChannel(activity, "takeFace", null))
    }
}
