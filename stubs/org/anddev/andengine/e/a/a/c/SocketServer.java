// Stand-in for the multiplayer extension's socket server: accepts TCP clients on a daemon thread
// and gives each one a started client connector with the registered messages.
package org.anddev.andengine.e.a.a.c;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketServer {
    private final int port;
    private final org.anddev.andengine.e.a.a.c.a.f clientListener;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private final List<org.anddev.andengine.e.a.a.c.a.a_2> clients = new CopyOnWriteArrayList<>();
    private volatile ServerSocket serverSocket;
    private volatile boolean terminated;

    public SocketServer(int port, org.anddev.andengine.e.a.a.c.a.f clientListener) {
        this.port = port;
        this.clientListener = clientListener;
    }

    /** Registers a message for every client connector created later. */
    public void a(short flag, Class<? extends org.anddev.andengine.e.a.a.a.a.a_2> messageClass,
            org.anddev.andengine.e.a.a.b.a_2 handler) {
        registrations.add(new Registration(flag, messageClass, handler));
    }

    /** Binds the port now, then accepts clients on a daemon thread; a terminated server stays closed. */
    public synchronized void start() throws IOException {
        if (terminated) {
            return;
        }
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(port));
        serverSocket = socket;
        Thread acceptor = new Thread(() -> acceptLoop(socket), "socket-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public List<org.anddev.andengine.e.a.a.c.a.a_2> getClients() {
        return clients;
    }

    /** Closes the server socket and terminates every client (idempotent). */
    public synchronized void terminate() {
        if (terminated) {
            return;
        }
        terminated = true;
        ServerSocket socket = serverSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        for (org.anddev.andengine.e.a.a.c.a.a_2 client : clients) {
            client.d().b();
        }
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            Socket s;
            try {
                s = socket.accept();
            } catch (IOException e) {
                return;
            }
            try {
                org.anddev.andengine.e.a.a.c.a.a_2 client =
                        new org.anddev.andengine.e.a.a.c.a.a_2(new org.anddev.andengine.e.a.a.d.g(s), clientListener);
                for (Registration r : registrations) {
                    client.a(r.flag, r.messageClass, r.handler);
                }
                clients.add(client);
                if (terminated) {
                    client.d().b();
                }
                client.start();
            } catch (IOException e) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
    }

    private record Registration(short flag, Class<? extends org.anddev.andengine.e.a.a.a.a.a_2> messageClass,
            org.anddev.andengine.e.a.a.b.a_2 handler) {
    }
}
