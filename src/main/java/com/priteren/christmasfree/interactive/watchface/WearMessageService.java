/*
 * Sends a fixed "Hello World" message on the "/wear_message" path to the first connected node,
 * once on create and again on every start command. initApi builds the client and starts a
 * background lookup that stores the first node's id in nodeId, and sendMessage does nothing until
 * that id is set. Each worker thread locks the shared client, blocks for up to 10 s to connect,
 * makes its one call and then disconnects.
 */
package com.priteren.christmasfree.interactive.watchface;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WearMessageService extends WearableListenerService {
    private GoogleApiClient client;
    /**
     * Written by the lookup thread and read on the main thread in sendMessage, hence volatile.
     */
    private volatile String nodeId;

    private static final String MESSAGE = "Hello Wear!";
    private static final String WEARABLE_DATA_PATH = "/wear_message";
    private static final long CONNECTION_TIME_OUT_MS = 10000;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before initApi, while nodeId is still null, so it returns without touching the
        // client, which does not exist yet.
        sendMessage();
        Log.e("Wear message service onCreate: ","ok");
        initApi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("DataMap", "onDestroy: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        sendMessage();

        return super.onStartCommand(intent, flags, startId);
    }

    private void initApi() {
        client = getGoogleApiClient(this);
        retrieveDeviceNode();
    }

    private GoogleApiClient getGoogleApiClient(Context context) {
        return new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .build();
    }

    /** Waits up to 10 s for the connection; without one, logs why and lets the client go. */
    private boolean connect(String tag) {
        // blockingConnect blocks the calling thread, which is why both callers run it on their own
        // threads.
        ConnectionResult connection = client.blockingConnect(CONNECTION_TIME_OUT_MS, TimeUnit.MILLISECONDS);
        if (!connection.isSuccess()) {
            Log.e(tag, "not connected: " + connection);
            client.disconnect();
        }
        return connection.isSuccess();
    }

    private void retrieveDeviceNode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (client) {

                    // With no connection there is no node to ask for.
                    if (!connect("node ")) {
                        return;
                    }

                    NodeApi.GetConnectedNodesResult result =
                            Wearable.NodeApi.getConnectedNodes(client).await();

                    List<Node> nodes = result.getNodes();
                    // With no connected node, nodeId keeps its previous value, null on the first
                    // lookup, and later sends are skipped.
                    if (nodes.size() > 0) {
                        // When several nodes are connected, only the first one in the list is
                        // used.
                        nodeId = nodes.get(0).getId();
                        Log.e("node ",nodeId);
                    }

                    client.disconnect();
                }
            }
        }).start();


    }


    private void sendMessage() {
        // nodeId is set only by the lookup thread, which starts after client is assigned, so a
        // non-null id means the client exists.
        if (nodeId != null) {
            // Each call starts a new thread that shares the single client; they take turns with
            // it, so one thread's disconnect never cuts off another's send.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (client) {
                        if (!connect("DataMap")) {
                            return;
                        }

                        Wearable.MessageApi.sendMessage(client, nodeId,
                                WEARABLE_DATA_PATH, "Hello World".getBytes())
                                .await();
                        Log.e("DataMap", "Message send" );

                        client.disconnect();
                    }
                }
            }).start();


        }
    }
}
