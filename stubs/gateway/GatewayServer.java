package gateway;

import com.meltavan.xfb.pay.util.XmlCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the payment gateway (https://gateway.example, http://olservice.example), which cannot be had: a small
 * server on this machine that speaks the app's protocol. Each request body is the encrypted <xml> of the request
 * fields (util.XmlCipher); the reply is the encrypted <xml> with flag, msg, the data fields and a <replyList> of
 * rows. Replies are computed by {@link Gateway} from what it holds in memory. Started by the start command and the
 * tests; the JVM's hosts file (stubs/hosts) points the app's host names at 127.0.0.1.
 */
public final class GatewayServer {

    private static GatewayServer running;

    public final Gateway gateway = new Gateway();
    private final List<HttpServer> servers = new ArrayList<>();

    /** Starts the stand-in once per JVM (http on 80, https on 443) and returns it. */
    public static synchronized GatewayServer start() {
        if (running == null) {
            GatewayServer server = new GatewayServer();
            try {
                server.listen(80, false);
                server.listen(443, true);
            } catch (Exception e) {
                server.stop();
                throw new IllegalStateException("gateway stand-in could not start", e);
            }
            running = server;
        }
        return running;
    }

    public static synchronized void reset() {
        if (running != null) {
            running.gateway.reset();
        }
    }

    void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
    }

    private void listen(int port, boolean https) throws Exception {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer server;
        if (https) {
            HttpsServer tls = HttpsServer.create(address, 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
            server = tls;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", this::handle);
        server.start();
        servers.add(server);
    }

    private void handle(HttpExchange exchange) {
        try {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            // A page's address and a browser's form post carry name=value fields instead of the app's <xml>.
            String text = new String(body, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean form = type != null && type.startsWith("application/x-www-form-urlencoded");
            Request request = parse(exchange.getRequestURI().getPath(), form ? "" : text);
            fields(request, exchange.getRequestURI().getRawQuery());
            fields(request, form ? text : null);
            Reply reply = gateway.answer(request);
            byte[] out = reply.body != null ? reply.body : XmlCipher.encrypt(reply.toXml()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    /** Decrypts and parses a request body: the root's children are fields, <replyList><item> children are rows. */
    static Request parse(String path, String body) throws Exception {
        Request request = new Request(path);
        String xml = XmlCipher.decrypt(body.trim());
        if (xml == null || xml.isEmpty()) {
            return request;
        }
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        for (Element child : children(root)) {
            if (child.getTagName().equalsIgnoreCase("replyList")) {
                for (Element item : children(child)) {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (Element field : children(item)) {
                        row.put(field.getTagName(), field.getTextContent());
                    }
                    request.items.add(row);
                }
            } else {
                request.fields.put(child.getTagName(), child.getTextContent());
            }
        }
        return request;
    }

    /** Adds the fields of a query or form body: name=value pairs, URL-encoded in UTF-8. */
    private static void fields(Request request, String pairs) {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        for (String pair : pairs.split("&")) {
            String[] nv = pair.split("=", 2);
            request.fields.put(URLDecoder.decode(nv[0], StandardCharsets.UTF_8),
                    nv.length > 1 ? URLDecoder.decode(nv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                list.add((Element) nodes.item(i));
            }
        }
        return list;
    }

    /**
     * The stand-in's self-signed key, stubs/gateway/gateway.p12 (made once with the JDK's keytool). The app checks
     * server certificates against the JVM's trust store, so runs and tests name the same file as javax.net.ssl.trustStore.
     */
    private static SSLContext selfSigned() throws Exception {
        char[] pass = "gateway".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/gateway/gateway.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** One request: its path, its fields and its rows. */
    public static final class Request {
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Map<String, String>> items = new ArrayList<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        /** The fields as the app signs them: sorted by name, empty values and sign/key left out. */
        SortedMap<String, String> signed() {
            return new TreeMap<>(fields);
        }
    }

    /** One reply: flag, msg, data fields and rows. */
    public static final class Reply {
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Map<String, String>> rows = new ArrayList<>();
        /** Rows sent as <items>, each with its own rows in <subList><threereplyList>. */
        final List<Map.Entry<Map<String, String>, List<Map<String, String>>>> items = new ArrayList<>();
        /** Bytes sent as they are instead of the XML (an image the app loads from a URL). */
        byte[] body;

        Reply(String flag, String msg) {
            fields.put("flag", flag);
            fields.put("msg", msg);
        }

        /** A plain UTF-8 HTML page (one the app opens in a web view) with this body. */
        static Reply html(String body) {
            return new Reply("00", "").body(("<html><head><meta charset=\"utf-8\"></head><body>" + body
                    + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }

        /** Text as it is put into a page's HTML. */
        static String escapeHtml(String s) {
            return escape(s).replace("\"", "&quot;");
        }

        /** The answer to a request from a merchant the gateway does not know (flag 17: the login has expired). */
        static Reply loggedOut() {
            return new Reply("17", "登录已失效，请重新登录");
        }

        public Reply put(String name, Object value) {
            fields.put(name, value == null ? "" : String.valueOf(value));
            return this;
        }

        public Reply body(byte[] bytes) {
            body = bytes;
            return this;
        }

        public Reply row(Map<String, String> row) {
            rows.add(row);
            return this;
        }

        public Reply items(Map<String, String> item, List<Map<String, String>> subRows) {
            items.add(Map.entry(item, subRows));
            return this;
        }

        String toXml() {
            StringBuilder sb = new StringBuilder("<xml>");
            append(sb, fields);
            if (!rows.isEmpty() || !items.isEmpty()) {
                sb.append("<replyList>");
                for (Map<String, String> row : rows) {
                    sb.append("<item>");
                    append(sb, row);
                    sb.append("</item>");
                }
                for (Map.Entry<Map<String, String>, List<Map<String, String>>> item : items) {
                    sb.append("<items>");
                    append(sb, item.getKey());
                    sb.append("<subList><threereplyList>");
                    for (Map<String, String> row : item.getValue()) {
                        sb.append("<item>");
                        append(sb, row);
                        sb.append("</item>");
                    }
                    sb.append("</threereplyList></subList></items>");
                }
                sb.append("</replyList>");
            }
            return sb.append("</xml>").toString();
        }

        private static void append(StringBuilder sb, Map<String, String> map) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                sb.append('<').append(e.getKey()).append('>').append(escape(e.getValue()))
                        .append("</").append(e.getKey()).append('>');
            }
        }

        private static String escape(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }
}
