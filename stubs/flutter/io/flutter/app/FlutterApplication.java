// Stand-in for Flutter's Android embedding, which no registry here serves: only what this app calls.
package io.flutter.app;

import android.app.Application;

/**
 * Empty, unlike Flutter's, whose onCreate starts Flutter's initialization.
 */
public class FlutterApplication extends Application {
}
