package com.renvenix.ma.maapplicationfinalAmul;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Starts the stand-in server of stubs/server in its own JVM once for the test run (an HTTPS server
 * inside Robolectric's sandbox resets every handshake), and reads the OTPs it prints.
 */
public final class StubServerRule {

    public static final File LOG = new File(System.getProperty("stub.log", "target/stub-server.log"));
    private static Process process;

    private StubServerRule() {
    }

    public static synchronized void start() throws Exception {
        // A test class in another Robolectric sandbox sees its own copy of this class: the server
        // its first copy started still answers, and a second one would truncate the OTP log.
        if (process != null && process.isAlive() || listening()) {
            return;
        }
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        process = new ProcessBuilder("java", "-cp", classPath, "stubserver.StubServer", "443",
                "stubs/server/data.json", System.getProperty("stub.keystore", "target/stubs/server.p12"))
                .redirectErrorStream(true).redirectOutput(LOG).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", 443), 200);
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("stand-in server did not start: " + log());
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 200);
            return true;
        } catch (Exception notYet) {
            return false;
        }
    }

    /** The last OTP the server sent to this mobile number. */
    public static String lastOtp(String mobile) throws Exception {
        String otp = null;
        for (String line : Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("OTP " + mobile + " ")) {
                otp = line.substring(("OTP " + mobile + " ").length()).trim();
            }
        }
        return otp;
    }

    private static String log() throws Exception {
        List<String> lines = Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8);
        return String.join("\n", lines);
    }
}
