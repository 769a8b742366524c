/*
 * Receives Firebase Cloud Messaging callbacks and only logs them under the tag "ACEPush". These
 * callbacks cover incoming messages, the server dropping pending messages, and token refreshes.
 * Each override calls the superclass first, then wraps its logging in a try/catch. An exception,
 * for example from Gson serializing the payload, is printed and does not escape the callback.
 */
package com.fenlarix.english.lib.push;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import org.jetbrains.annotations.NotNull;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull @NotNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            // getData() is the data payload's key/value map, so notification title and body fields
            // are not part of this log line.
            LogUtils.e("ACEPush", "onMessageReceived data=" + GsonUtils.toJson(remoteMessage.getData()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        // 当消息服务器挂了，或者客户端长时间未上线的时候，推送的消息可能会存储到一个队列里，重新上线的时候可以通过onDeletedMessages接口
        try {
            LogUtils.e("ACEPush", "onDeletedMessages");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(@NonNull @NotNull String s) {
        super.onNewToken(s);
        try {
            LogUtils.e("ACEPush", "onNewToken token=" + s);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
