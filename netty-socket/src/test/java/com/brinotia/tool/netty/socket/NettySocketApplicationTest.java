/*
 * Starts the Spring context with the relay on a free port and drives it through raw TCP peers and
 * a real SocketClient. A peer that pings with a key starting with "server" gets a pong and then
 * receives the messages other peers send with a clientKey. Malformed messages and messages without
 * a key are not passed on. A message marked isServer goes to the client named by its clientKey.
 * The second test closes and reruns the relay to check that the client comes back, and that a
 * server peer which has disconnected is never picked.
 */
package com.brinotia.tool.netty.socket;

import com.brinotia.tool.netty.socket.config.NettySocketConfig;
import com.brinotia.tool.netty.socket.core.SocketClient;
import com.brinotia.tool.netty.socket.core.SocketServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

@SpringBootTest(classes = NettySocketApplication.class, properties = "tool.netty.socket.host=127.0.0.1")
class NettySocketApplicationTest {

    @DynamicPropertySource
    static void port(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 makes the OS choose a free port, and the socket is closed before the context
        // starts so the relay can bind that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            registry.add("tool.netty.socket.port", () -> port);
        }
    }

    @Autowired
    private NettySocketConfig config;

    @Autowired
    private SocketServer relay;

    /** A raw peer of the relay: one line of JSON a write. */
    private class Peer implements AutoCloseable {
        /**
         * This field initializer runs before the constructor body, so the connection to the
         * relay's bound port is open before the timeout is set.
         */
        private final Socket socket = new Socket("127.0.0.1", config.getPort());

        Peer() throws IOException {
            // With a 500 ms timeout, read gives null when nothing arrives, so a test can tell
            // silence apart from a message.
            socket.setSoTimeout(500);
        }

        void send(String message) throws Exception {
            socket.getOutputStream().write(message.getBytes(StandardCharsets.UTF_8));
            socket.getOutputStream().flush();
            // The pause gives the relay time to handle each message before the next write, so
            // consecutive sends are less likely to reach the far side as one read.
            Thread.sleep(200);
        }

        String read() throws IOException {
            byte[] buffer = new byte[1024];
            try {
                int read = socket.getInputStream().read(buffer);
                // A read of -1 means end of stream and becomes null; one read takes at most 1024
                // bytes, which is enough for these short messages.
                return read < 0 ? null : new String(buffer, 0, read, StandardCharsets.UTF_8);
            } catch (SocketTimeoutException e) {
                return null;
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    /**
     * Builds a fresh config that keeps the defaults apart from port and uniqueNo, and collects
     * every incoming message into the queue. The one-second sleep lets the connection and its
     * registration on connect reach the relay before the test goes on.
     */
    private SocketClient client(String uniqueNo, BlockingQueue<String> received) throws InterruptedException {
        NettySocketConfig clientConfig = new NettySocketConfig();
        clientConfig.setPort(config.getPort());
        clientConfig.setUniqueNo(uniqueNo);
        SocketClient client = new SocketClient(clientConfig, received::add);
        client.run();
        Thread.sleep(1000);
        return client;
    }

    /** The server peer answers the client once; the client registered when it connected, not by an idle heartbeat. */
    private String reply(Peer serverPeer, String clientKey, BlockingQueue<String> received) throws Exception {
        // The message poses as one from a server, with isServer true and the target clientKey, and
        // the client is expected to receive it unchanged.
        serverPeer.send("{\"clientKey\":\"" + clientKey + "\",\"isServer\":true,\"text\":\"pong\"}");
        return received.poll(2, TimeUnit.SECONDS);
    }

    @Test
    void relaysBetweenClientsAndServers() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        client("client-1", received);
        try (Peer serverPeer = new Peer(); Peer clientPeer = new Peer()) {
            // Pinging with the key "server-1" registers this peer as a server, and the relay
            // replies with the fixed pong JSON.
            serverPeer.send("{\"ping\":\"server-1\"}");
            assertEquals("{\"pong\":\"服务器回复心跳\"}", serverPeer.read());

            // Neither the invalid JSON nor the message without a clientKey reaches the server
            // peer, since the next read sees only the third message.
            clientPeer.send("not json");
            clientPeer.send("{\"text\":\"no key\"}");
            clientPeer.send("{\"clientKey\":\"peer-1\",\"text\":\"ping back\"}");
            assertEquals("{\"clientKey\":\"peer-1\",\"text\":\"ping back\"}", serverPeer.read());

            // The client gets the exact text even though it never sent a message itself, which
            // shows it registered as client-1 when it connected.
            assertEquals("{\"clientKey\":\"client-1\",\"isServer\":true,\"text\":\"pong\"}",
                    reply(serverPeer, "client-1", received));
        }
    }

    @Test
    void clientConnectsAgainAfterTheRelayRestartsAndLeftServersAreNotChosen() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        client("client-2", received);
        // Closing the relay drops the client's channel, and the sleeps leave time for the client
        // to connect again to the new server and register.
        relay.close();
        Thread.sleep(1500);
        relay.run();
        Thread.sleep(1500);
        try (Peer serverPeer = new Peer(); Peer clientPeer = new Peer()) {
            // leftPeer registers as server-2 and then disconnects, so later messages must never be
            // routed to it.
            try (Peer leftPeer = new Peer()) {
                leftPeer.send("{\"ping\":\"server-2\"}");
                leftPeer.send("{\"ping\":\"server-2\"}");
            }
            serverPeer.send("{\"ping\":\"server-3\"}");
            // The pong is read and thrown away so it does not mix with the forwarded messages read
            // later.
            serverPeer.read();
            assertNotNull(reply(serverPeer, "client-2", received));
            // All six consecutive messages reach server-3, whichever way the relay picks among
            // servers, so the departed server-2 is never chosen.
            for (int i = 0; i < 6; i++) {
                String message = "{\"clientKey\":\"peer-2\",\"text\":\"" + i + "\"}";
                clientPeer.send(message);
                assertEquals(message, serverPeer.read());
            }
        }
    }
}
