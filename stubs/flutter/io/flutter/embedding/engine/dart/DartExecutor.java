// Stand-in for Flutter's Android embedding, which no registry here serves: only what this app calls.
// The messenger stands for the Dart side in-process: calls and replies travel as objects, with no codec.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result callback) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            callback.notImplemented();
        } else {
            // Replies arrive before send returns, whereas Flutter delivers them asynchronously.
            handler.onMethodCall(call, callback);
        }
    }
}
