// Stand-in for the app's servers (not the app's code): starts the HTTPS API, web hosts and live socket in-process or alone.
package com.veldatia.standin;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers: the HTTPS API behind GoldApi, FoodApi and OneApi, the web,
 * share and image hosts, the upload host of the uploader stand-in, and the live socket behind
 * WebSocketClient ({@code wss://.../channels/{channel_id}/sub}). One program on 127.0.0.1 at free
 * ports, with its state in memory seeded from standin-data.json.
 *
 * <p>The app is pointed at it with JVM properties only: {@code https.proxyHost}/{@code https.proxyPort}
 * (and {@code http.*} for the plain image hosts) name the stand-in's CONNECT tunnel, and
 * {@code javax.net.ssl.trustStore} the trust store the build makes with keytool
 * (build/standin-tls.sh) for every host name the code names.
 *
 * <p>Start it in-process with {@link #start()} (it sets those properties), or alone with
 * {@link #main}. SMS codes are issued like a test gateway's: random, printed, and readable with
 * {@link #codeFor}.
 */
public class StandIn {

    public static final String DEFAULT_DATA = "stubs/com/veldatia/standin/standin-data.json";
    public static final String DEFAULT_KEYSTORE = "target/standin-keystore.p12";
    public static final String DEFAULT_TRUSTSTORE = "target/standin-truststore.p12";
    public static final String STORE_PASSWORD = "changeit";

    private final Store store;
    private final Router router = new Router();
    private final HttpServer server;
    private final ConsumerApi consumerApi;

    private StandIn(File dataFile, File keyStore) throws IOException {
        store = new Store(dataFile);
        new AccountApi(store).routes(router);
        consumerApi = new ConsumerApi(store);
        consumerApi.routes(router);
        new ProductApi(store).routes(router);
        new ServiceApi(store).routes(router);
        new ToolsApi(store).routes(router);
        new FilesApi(store).routes(router);
        server = new HttpServer(router, sslContext(keyStore), new HttpServer.ChannelListener() {
            @Override
            public boolean knows(String channelId) {
                synchronized (router) {
                    return store.adviserByChannel(channelId) != null;
                }
            }

            @Override
            public void onSubscribe(String channelId, HttpServer.WebSocket socket) {
                synchronized (router) {
                    List<HttpServer.WebSocket> sockets = store.channels.get(channelId);
                    if (sockets == null) {
                        sockets = new ArrayList<>();
                        store.channels.put(channelId, sockets);
                    }
                    sockets.add(socket);
                }
            }
        });
    }

    /**
     * Starts the stand-in with the data file and key store at their default places (relative to
     * the project folder; the system properties standin.data and standin.keystore override them)
     * and points this JVM at it.
     */
    public static StandIn start() {
        String base = System.getProperty("user.dir");
        File data = new File(System.getProperty("standin.data", new File(base, DEFAULT_DATA).getPath()));
        File keyStore = new File(System.getProperty("standin.keystore",
                new File(base, DEFAULT_KEYSTORE).getPath()));
        try {
            StandIn standIn = new StandIn(data, keyStore);
            standIn.setJvmProperties(new File(keyStore.getParentFile(), new File(DEFAULT_TRUSTSTORE).getName()));
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in: cannot start: " + e
                    + " (run it from the project folder; the build makes the key store: build/standin-tls.sh target)", e);
        }
    }

    private static SSLContext sslContext(File keyStoreFile) throws IOException {
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, STORE_PASSWORD.toCharArray());
            // the JDK's own TLS, whatever provider comes first (Robolectric installs Conscrypt)
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keyStore, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void setJvmProperties(File trustStore) {
        pointJvmHere();
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
    }

    /** Points this JVM's proxy properties at this stand-in, also after another stand-in took them. */
    public void pointJvmHere() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", Integer.toString(proxyPort()));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(proxyPort()));
    }

    /** Port of the HTTPS API, web hosts and socket (TLS). */
    public int tlsPort() {
        return server.tlsPort();
    }

    /** Port of the same routes without TLS (the plain image and web hosts). */
    public int plainPort() {
        return server.plainPort();
    }

    /** Port of the proxy: CONNECT tunnels to the TLS port, plain proxy requests to the plain port. */
    public int proxyPort() {
        return server.proxyPort();
    }

    /** Stops the server; the proxy properties are cleared if they still name it. */
    public void stop() {
        String port = Integer.toString(proxyPort());
        server.close();
        if (port.equals(System.getProperty("https.proxyPort"))) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** The SMS code last issued for this phone, or null (what a test gateway shows its owner). */
    public String codeFor(String cellphone) {
        synchronized (router) {
            Store.SmsCode code = store.smsCodes.get(cellphone);
            return code == null ? null : code.code;
        }
    }

    /** The socket channel id of the adviser with this phone, or null. */
    public String channelOf(String cellphone) {
        synchronized (router) {
            Store.Adviser adviser = store.adviserByPhone(cellphone);
            return adviser == null ? null : adviser.channelId;
        }
    }

    /** Sends a text frame to every socket subscribed to the channel; returns how many got it. */
    public int push(String channelId, String frame) {
        synchronized (router) {
            return store.push(channelId, frame);
        }
    }

    /**
     * Offers a hot patch: GET /api/v1/patch answers update true with a download URL of this
     * server that serves {@code data}. Null data takes the offer back (update false).
     */
    public void setPatch(String patchVersion, byte[] data) {
        synchronized (router) {
            FilesApi.setPatch(store, patchVersion, data);
        }
    }

    /** A customer of the adviser writes in a talk: stored and pushed on the adviser's channel. */
    public JsonObject customerSays(int talkId, String text) {
        synchronized (router) {
            return consumerApi.customerSays(talkId, text);
        }
    }

    /** The customer of a talk reads the adviser's messages: a read_message frame is pushed. */
    public void customerReads(int talkId) {
        synchronized (router) {
            consumerApi.customerReads(talkId);
        }
    }

    /** What a phone's camera reads from a QR code image this stand-in serves (by its URL), or null. */
    public String qrText(String imageUrl) {
        synchronized (router) {
            String name = imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
            return store.qrCodes.get(name.replaceFirst("\\.png$", ""));
        }
    }

    /** The share events the app reported so far, oldest first (user_id, product_id, product_type). */
    public List<JsonObject> events() {
        synchronized (router) {
            return new ArrayList<>(store.events);
        }
    }

    /** Starts alone; prints its ports, the JVM options for a client, and every SMS code issued. */
    public static void main(String[] args) throws InterruptedException {
        StandIn standIn = start();
        System.out.println("stand-in: HTTPS and socket on 127.0.0.1:" + standIn.tlsPort()
                + ", plain HTTP on 127.0.0.1:" + standIn.plainPort()
                + ", proxy (CONNECT tunnel) on 127.0.0.1:" + standIn.proxyPort());
        System.out.println("stand-in: point a JVM at it with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort="
                + standIn.proxyPort() + " -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + standIn.proxyPort()
                + " -Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore")
                + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD
                + " -Djavax.net.ssl.trustStoreType=PKCS12");
        System.out.println("stand-in: SMS codes are printed as they are issued; Ctrl-C stops it");
        Thread.currentThread().join();
    }
}
