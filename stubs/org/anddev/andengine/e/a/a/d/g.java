// Stand-in for the multiplayer extension's socket connection: data streams over a TCP socket.
package org.anddev.andengine.e.a.a.d;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class g {
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;

    public g(Socket socket) throws IOException {
        this.socket = socket;
        this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    public DataInputStream getDataInputStream() {
        return in;
    }

    public DataOutputStream getDataOutputStream() {
        return out;
    }

    /** terminate: closes the socket (idempotent, never throws). */
    public void b() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed or broken: nothing left to do
        }
    }
}
