/*
 * Starts the app's activity under Robolectric, sends each image path named in the images system
 * property to the checkFace channel, and prints each path with its reply. The helper acts as the
 * Dart caller and reads the reply right after invokeMethod. That works because the messenger
 * answers before invokeMethod returns; the "no reply" start value shows when no answer came.
 */
package com.ellelor.community_master

import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Does the Dart side's part: invokes method on the app's checkFace channel and gives back the reply. */
fun invokeOnCheckFaceChannel(activity: MainActivity, method: String, arguments: Any?): Any? {
    var reply: Any? = "no reply"
    MethodChannel(activity.flutterEngine!!.dartExecutor.binaryMessenger, "com.ellelor.community/checkFace")
        .invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode" }
            override fun notImplemented() { reply = "notImplemented" }
        })
    return reply
}

/** The start: mvn -q test -Dtest=CheckFaceRun -Dimages=face1.png,face2.jpg */
@RunWith(RobolectricTestRunner::class)
class CheckFaceRun {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // An unset property leads to no calls, and empty entries, such as the middle of "a,,b",
        // are dropped.
        for (path in System.getProperty("images", "").split(',').filter { it.isNotBlank() }) {
            println("$path: ${invokeOnCheckFaceChannel(activity, "checkFace", path)}")
        }
    }
}
