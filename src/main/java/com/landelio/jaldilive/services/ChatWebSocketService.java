package com.landelio.jaldilive.services;

import android.content.Context;

import g.p.a.a.d;
import g.p.a.a.d0;

import h.a.a.b_2;
import h.a.a.g_2;
import h.a.a.i_2;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;

public class ChatWebSocketService {
    private String WEB_SOCKET_URL = "wss://rtm.chat-service.example/socketcluster/";
    /**
     * Static, so each new ChatWebSocketService replaces the socket and channel shared by all
     * instances.
     */
    public static i_2.b_2 myChannel;
    public static i_2 socket;
    private Context context;


    public ChatWebSocketService(Context context) {
        this.context = context;
        initSocket();

    }

    private void initSocket() {
        socket = new i_2(WEB_SOCKET_URL);
        socket.j = new b_2() {};

        g_2 retryPolicy = new g_2();
        retryPolicy.a = 3000;
        retryPolicy.d = 10;
        socket.h_3 = retryPolicy;

        // Creates the web socket with its headers and connects it on a background thread
        try {
            socket.i = socket.g_3.a(socket.f);
        } catch (IOException e) {
            socket.d_4.severe(e.toString());
        }
        // The extension and headers are set before the connect thread starts below, so they are
        // part of the opening handshake.
        socket.i.a("permessage-deflate; client_max_window_bits");
        for (Map.Entry<String, String> entry : socket.o.entrySet()) {
            socket.i.b(entry.getKey(), entry.getValue());
        }
        socket.i.c(socket.n);
        d0 webSocket = socket.i;
        new d(webSocket).start();
        // Logging is switched off only after the start, so a severe record from the catch above is
        // still emitted.
        socket.d_4.setLevel(Level.OFF);
    }
}
