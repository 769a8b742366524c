package com.fenlarix.english.lib.push;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import f.g.a.c.f0;
import f.g.a.c.k0;

import q.d.a.d_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull @d_2 RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            // Logging failures are swallowed so push handling never crashes the service.
            k0.o("ACEPush", "onMessageReceived data=" + f0.v(remoteMessage.getData()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        // 当消息服务器挂了，或者客户端长时间未上线的时候，推送的消息可能会存储到一个队列里，重新上线的时候可以通过onDeletedMessages接口
        try {
            k0.o("ACEPush", "onDeletedMessages");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(@NonNull @d_2 String s) {
        super.onNewToken(s);
        try {
            // Token is only logged here; nothing registers it elsewhere from this class.
            k0.o("ACEPush", "onNewToken token=" + s);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
