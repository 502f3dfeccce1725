/** Stand-in server's start: boots CraftServer in the working directory and runs 20 ticks/s with console lines. */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;

/**
 * The run folder is the working directory. A reader thread queues stdin lines; the main thread runs queued lines
 * as they come and a tick every 50 ms. "stop" or the end of stdin stops the server. When stdin is not a
 * terminal, each line is echoed as "> line" before it runs.
 */
public final class Main {

    private static final String EOF = new String("<eof>");
    private static final long TICK_NANOS = TimeUnit.MILLISECONDS.toNanos(50);

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        long started = System.nanoTime();
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        CraftServer server = new CraftServer(new File(System.getProperty("user.dir")), out);
        server.loadPlugins();
        server.log(String.format("Done (%.3fs)! For help, type \"help\"", (System.nanoTime() - started) / 1e9));

        final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                    String line;
                    while ((line = in.readLine()) != null) {
                        lines.add(line);
                    }
                } catch (IOException ex) {
                    // treated as the end of input
                }
                lines.add(EOF);
            }
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();

        boolean echo = System.console() == null;
        long nextTick = System.nanoTime() + TICK_NANOS;
        while (server.isRunning()) {
            long wait = nextTick - System.nanoTime();
            String line = wait > 0 ? lines.poll(wait, TimeUnit.NANOSECONDS) : lines.poll();
            if (line == EOF) {
                break;
            }
            if (line != null) {
                if (echo) {
                    server.print("> " + line);
                }
                server.getConsole().execute(line);
                continue;
            }
            if (System.nanoTime() >= nextTick) {
                server.tick();
                nextTick += TICK_NANOS;
                if (System.nanoTime() - nextTick > TimeUnit.SECONDS.toNanos(1)) {
                    nextTick = System.nanoTime() + TICK_NANOS;
                }
            }
        }
        server.shutdown();
        out.flush();
        System.exit(0);
    }
}
