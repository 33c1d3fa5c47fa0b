/*
 * At application start, loads the native face library, copies the bundled "models" assets onto the
 * device, and initialises the face SDK session with the models folder under filesDir.
 */
package com.ellelor.community_master

import android.util.Log

import io.flutter.app.FlutterApplication

import jalrovel.facencnn.FaceSdk
import jalrovel.facencnn.util.AssetsUtils

class MyApplication : FlutterApplication() {
    override fun onCreate() {
        super.onCreate()
        initSDK()
    }

    private fun initSDK() {
        System.loadLibrary("face_sdk")
        // Sets RxJava 2's default buffer size to 1 before any Rx classes read it.
        System.setProperty("rx2.buffer-size", "1")
        val modelPath: String = filesDir.absolutePath
        AssetsUtils.copyAssetsDir2Phone(this, "models")

        val result = FaceSdk.sessionInit("$modelPath/models", 1)
        Log.d("mjk","初始化：结果" + result)
    }

}
