/*
 * Hooks the face-check method channel onto this activity's Flutter engine when the activity is
 * created.
 */
package com.ellelor.community_master

import android.os.Bundle

import com.ellelor.community_master.channel.CheckFaceChannelDelegate

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity (){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed after super.onCreate; the !! throws if no engine or messenger is available.
        val checkFaceChannelDelegate = CheckFaceChannelDelegate(this, flutterEngine?.dartExecutor?.binaryMessenger!!)
        checkFaceChannelDelegate.registerChannel()
    }
}
