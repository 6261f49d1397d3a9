package com.landelio.jaldilive.services;

import android.content.Context;

import com.landelio.jaldilive.utils.AppConstants;

import io.github.sac.BasicListener;
import io.github.sac.ReconnectStrategy;
import io.github.sac.Socket;

public class ChatWebSocketService {
    private String WEB_SOCKET_URL = "wss://rtm.chat-service.example/socketcluster/";
    /**
     * Static, so each new ChatWebSocketService replaces the socket and channel shared by all
     * instances.
     */
    public static Socket.Channel myChannel;
    public static Socket socket;
    private Context context;


    public ChatWebSocketService(Context context) {
        this.context = context;
        initSocket();

    }

    private void initSocket() {
        socket = new Socket(AppConstants.LOCAL_BACKEND == null ? WEB_SOCKET_URL : "ws://"
                + AppConstants.LOCAL_BACKEND.host() + ":" + AppConstants.LOCAL_BACKEND.port() + "/socketcluster/");
        socket.setListener(new BasicListener() {});

        socket.setReconnection(new ReconnectStrategy().setDelay(3000).setMaxAttempts(10));

        // Connects on a background thread
        socket.connectAsync();
        // Logging is switched off only after the connect call, so a severe record for a bad URL is
        // still emitted.
        socket.disableLogging();
    }
}
