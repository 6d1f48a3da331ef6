/*
 * Launches the Java source server as a child JVM process and waits until its port accepts
 * connections. It caches the base URL in a static field, so every test in the JVM shares one
 * server. It also makes Retrofit's platform detection choose the Android callback thread.
 * runUntil() advances the Robolectric main looper while real time passes, so network callbacks and
 * timed app code both progress.
 */
package com.lorvemex.wijangsongkofm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs stubs/server/StationServer.java on 127.0.0.1, delivers Retrofit callbacks on
 * the main looper as on Android, and lets real time pass.
 */
public final class StationServerProcess {
    /**
     * Base URL once a server answers; later start() calls return it without launching another.
     */
    private static String base;

    /** Starts the server on a free port once per JVM; it stops with the JVM. Returns e.g. "http://127.0.0.1:40123". */
    public static String start() throws Exception {
        return start(0);
    }

    /** As start(), on the given port; a server that already answers there is used as it is. */
    public static synchronized String start(int port) throws Exception {
        // Retrofit picks its callback thread from java.vm.name once; on Android (Dalvik) it is the
        // main thread, as the app expects.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Loading the class while the property reads Dalvik makes Retrofit fix the Android
            // platform now. The finally block restores the property even if loading fails.
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        if (base != null) return base;
        if (port == 0) {
            // Binding port 0 asks the system for a free port, which is released again for the
            // server to take.
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        } else if (answers(port)) {
            return base = "http://127.0.0.1:" + port;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "stubs/server/StationServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Kills the server process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls up to 300 times at 100 ms intervals, about 30 seconds, for the server to accept a
        // connection.
        for (int i = 0; i < 300; i++) {
            if (answers(port)) return base = "http://127.0.0.1:" + port;
            Thread.sleep(100);
        }
        throw new IllegalStateException("station stand-in did not start");
    }

    private static boolean answers(int port) {
        // A successful TCP connect is all that counts as answering.
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception no) {
            return false;
        }
    }

    /** Advances the main looper clock in 50 ms steps, no faster than real time (the player plays
     * by that clock and the stand-in streams in real time), until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long maxMs) throws InterruptedException {
        for (long t = 0; t < maxMs; t += 50) {
            if (condition.getAsBoolean()) return true;
            // The looper clock and the wall clock each move 50 ms per step. A maxMs of 10000 gives
            // at most 200 steps, and the condition is checked once more after the last step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
