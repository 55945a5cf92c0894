// Stand-in for the multiplayer extension's connector: a daemon thread reads flag + message and
// hands it to the handler registered for that flag; send writes flag + message.
package org.anddev.andengine.e.a.a.d;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class c {
    private final g connection;
    private final Map<Short, Class<? extends org.anddev.andengine.e.a.a.a.a.a_2>> messageClasses = new ConcurrentHashMap<>();
    private final Map<Short, org.anddev.andengine.e.a.a.b.a_2> handlers = new ConcurrentHashMap<>();
    private final AtomicBoolean started = new AtomicBoolean();
    private final AtomicBoolean terminated = new AtomicBoolean();

    public c(g connection) {
        this.connection = connection;
    }

    /** getConnection */
    public g d() {
        return connection;
    }

    /** Registers a message class and its handler under a flag. */
    public void a(short flag, Class<? extends org.anddev.andengine.e.a.a.a.a.a_2> messageClass,
            org.anddev.andengine.e.a.a.b.a_2 handler) {
        messageClasses.put(flag, messageClass);
        handlers.put(flag, handler);
    }

    /** Starts the reader thread (once). */
    public void start() {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        Thread reader = new Thread(this::readLoop, "connector-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** Writes flag + message; an IOException closes the connection (the reader then terminates). */
    public synchronized void send(org.anddev.andengine.e.a.a.a.a.a_2 message) {
        DataOutputStream out = connection.getDataOutputStream();
        try {
            out.writeShort(message.getFlag());
            message.write(out);
            out.flush();
        } catch (IOException e) {
            connection.b();
        }
    }

    protected abstract void onStarted();

    protected abstract void onTerminated();

    private void readLoop() {
        try {
            onStarted();
            DataInputStream in = connection.getDataInputStream();
            while (true) {
                short flag = in.readShort();
                Class<? extends org.anddev.andengine.e.a.a.a.a.a_2> messageClass = messageClasses.get(flag);
                if (messageClass == null) {
                    return;
                }
                org.anddev.andengine.e.a.a.a.a.a_2 message = messageClass.getConstructor().newInstance();
                message.read(in);
                handlers.get(flag).a(this, message);
            }
        } catch (IOException | ReflectiveOperationException e) {
            // the stream ended or failed, or the message class cannot be made: the connection ends
        } finally {
            if (terminated.compareAndSet(false, true)) {
                connection.b();
                onTerminated();
            }
        }
    }
}
