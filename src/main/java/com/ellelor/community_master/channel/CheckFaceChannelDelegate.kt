/*
 * Answers Flutter calls on a method channel by running a native face-quality extraction on the
 * string argument sent from Dart. registerChannel must run first to bind this object as handler.
 * Each checkFace call replies synchronously with the feature or with null on any exception, while
 * activity-result and permission events are always declined.
 */
package com.ellelor.community_master.channel

import android.content.Intent
import android.util.Log

import com.ellelor.community_master.MainActivity

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

import jalrovel.facencnn.FaceSdk

class CheckFaceChannelDelegate(var activity: MainActivity, var binaryMessenger: BinaryMessenger) :
    MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener, PluginRegistry.RequestPermissionsResultListener {
    val CHANNEL_NAME = "com.ellelor.community/checkFace"
    val METHOD_CHECK_FACE = "checkFace"
    val TAKE_FACE_REQUEST_CODE = 1000

    /**
     * Overwritten on every call, so it always refers to the most recent call's reply.
     */
    lateinit var methodResult: MethodChannel.Result
    lateinit var checkFaceChannel: MethodChannel

    fun registerChannel() {
        checkFaceChannel = MethodChannel(binaryMessenger, CHANNEL_NAME)
        checkFaceChannel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        methodResult = result
        if(call.method == METHOD_CHECK_FACE){

            try {

                Log.d("mjk",call.arguments as String)
                val faceFeature = FaceSdk.getFaceWithHighQuality(call.arguments as String,0.07f, 0.8f,-1f, 1.5f, 1.9f,0.5f ,-1)
                Log.d("mjk", faceFeature)
                methodResult.success(faceFeature)
            }catch (e:Exception){
                // Failures, including a non-string argument, reach Dart as a null success rather
                // than an error.
                methodResult.success(null)
            }

        }else {
            result.notImplemented()
        }

    }

    /**
     * Returning false tells the plugin registry this listener did not handle the event.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?): Boolean {
        return false
    }


}
