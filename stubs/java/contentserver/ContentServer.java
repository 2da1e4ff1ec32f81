// Stand-in for the maker's content server (sync, registration, push token, interests, feedback, observations, resources).
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A small content server on the JDK's HTTP server. URL layout (base = http://host:port):
 * <ul>
 * <li>POST base/ipConnect: synchReq, registerReq or pushRegReq, told apart by the root element;</li>
 * <li>GET base/interests?clid=ID&amp;name=0|1...: stores the client's interests;</li>
 * <li>POST base/feedback: form fields name, email, subject, message, client;</li>
 * <li>POST base/observation: multipart fields title, client, txt, ctx and an optional JPEG part file;</li>
 * <li>GET base/res/NAME: the file NAME of the data folder's res folder.</li>
 * </ul>
 * Contents are the files of the data folder's contents folder, each one content element with
 * commons:connectorId and commons:version; ${base} in them becomes the server's address as the
 * client reached it, ${isMember} becomes 1 or 0 for the requesting client. Everything received is
 * written under the state folder, never into the data folder.
 */
public final class ContentServer {

    public static final int DEFAULT_PORT = 18089;
    public static final String DEFAULT_DATA_DIR = "stubs/server-data";
    public static final String DEFAULT_STATE_DIR = "target/server-state";

    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
    private static final String NAMESPACES = " xmlns=\"http://www.vendor.example/RGC/ServerResponses\""
            + " xmlns:commons=\"http://www.vendor.example/RGC/Commons\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";
    private static final String XML_TYPE = "application/xml; charset=utf-8";
    private static final String TEXT_TYPE = "text/plain; charset=utf-8";

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final File stateDir;
    private final ClientStore clients;
    private final AtomicInteger received = new AtomicInteger();
    private volatile boolean verbose;

    private ContentServer(int port, File dataDir, File stateDir) throws IOException {
        this.dataDir = dataDir;
        this.stateDir = stateDir;
        this.clients = new ClientStore(stateDir, dataDir);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newFixedThreadPool(8, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
    }

    /** Starts on the port (0 picks a free one) with the state under target/server-state. */
    public static ContentServer start(int port, File dataDir) throws IOException {
        return start(port, dataDir, new File(DEFAULT_STATE_DIR));
    }

    public static ContentServer start(int port, File dataDir, File stateDir) throws IOException {
        if (!new File(dataDir, "contents").isDirectory()) {
            throw new IOException("no contents folder in " + dataDir);
        }
        ContentServer contentServer = new ContentServer(port, dataDir, stateDir);
        contentServer.server.start();
        return contentServer;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://localhost:" + getPort();
    }

    public File getStateDir() {
        return stateDir;
    }

    /** Arguments: [port [dataDir [stateDir]]]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File data = new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        File state = new File(args.length > 2 ? args[2] : DEFAULT_STATE_DIR);
        ContentServer contentServer = start(port, data, state);
        contentServer.verbose = true;
        System.out.println("Content server at " + contentServer.getBaseUrl() + "/ (data " + data + ", state " + state + ")");
    }

    // ---------------------------------------------------------------------------------------
    // dispatch

    private void dispatch(HttpExchange exchange) throws IOException {
        int status;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/ipConnect")) {
                status = method.equals("POST") ? ipConnect(exchange, body) : notAllowed(exchange);
            } else if (path.equals("/interests")) {
                status = method.equals("GET") ? interests(exchange) : notAllowed(exchange);
            } else if (path.equals("/feedback")) {
                status = method.equals("POST") ? feedback(exchange, body) : notAllowed(exchange);
            } else if (path.equals("/observation")) {
                status = method.equals("POST") ? observation(exchange, body) : notAllowed(exchange);
            } else if (path.startsWith("/res/")) {
                status = method.equals("GET") ? resource(exchange, path.substring("/res/".length())) : notAllowed(exchange);
            } else {
                status = send(exchange, 404, TEXT_TYPE, "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = send(exchange, 500, TEXT_TYPE, String.valueOf(e));
        } finally {
            exchange.close();
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
    }

    private int notAllowed(HttpExchange exchange) throws IOException {
        return send(exchange, 405, TEXT_TYPE, "method not allowed");
    }

    // ---------------------------------------------------------------------------------------
    // ipConnect

    private int ipConnect(HttpExchange exchange, byte[] body) throws Exception {
        Element root;
        try {
            root = parseXml(body).getDocumentElement();
        } catch (Exception e) {
            return send(exchange, 400, TEXT_TYPE, "not XML: " + e.getMessage());
        }
        String name = localName(root.getNodeName());
        if (name.equals("synchReq")) {
            return synch(exchange, root);
        } else if (name.equals("registerReq")) {
            return register(exchange, root);
        } else if (name.equals("pushRegReq")) {
            return pushRegistration(exchange, root);
        }
        return send(exchange, 400, TEXT_TYPE, "unknown request " + name);
    }

    private int synch(HttpExchange exchange, Element request) throws Exception {
        Map<String, Long> versions = new HashMap<String, Long>();
        int client;
        try {
            client = Integer.parseInt(attribute(request, "client").trim());
            NodeList children = request.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node node = children.item(i);
                if (node instanceof Element && localName(node.getNodeName()).equals("connector")) {
                    Element connector = (Element) node;
                    versions.put(attribute(connector, "connectorId"), Long.parseLong(attribute(connector, "version").trim()));
                }
            }
        } catch (RuntimeException e) {
            return send(exchange, 400, TEXT_TYPE, "bad synchReq: " + e);
        }
        String base = baseUrl(exchange);
        String member = clients.isMember(client) ? "1" : "0";
        String protVersion = attribute(request, "protVersion");

        StringBuilder response = new StringBuilder(XML_HEADER);
        response.append("<synchResp").append(NAMESPACES)
                .append(" commons:protVersion=\"").append(escape(protVersion != null ? protVersion : "2.4")).append('"');
        String lang = attribute(request, "lang");
        if (lang != null) {
            response.append(" lang=\"").append(escape(lang)).append('"');
        }
        response.append('>');
        File[] files = new File(dataDir, "contents").listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (!file.getName().endsWith(".xml")) {
                    continue;
                }
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                Element content = parseXml(text.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
                String id = attribute(content, "connectorId");
                long version = Long.parseLong(attribute(content, "version"));
                Long known = versions.get(id);
                if ("STATUS".equals(id) || (known != null && version > known)) {
                    response.append(stripDeclaration(text).replace("${base}", base).replace("${isMember}", member));
                }
            }
        }
        response.append("</synchResp>");
        return send(exchange, 200, XML_TYPE, response.toString());
    }

    private int register(HttpExchange exchange, Element request) throws Exception {
        int requested;
        try {
            requested = Integer.parseInt(attribute(request, "client").trim());
        } catch (RuntimeException e) {
            return send(exchange, 400, TEXT_TYPE, "bad registerReq: " + e);
        }
        Map<String, String> fields = new LinkedHashMap<String, String>();
        NamedNodeMap attributes = request.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attr = attributes.item(i);
            String name = attr.getNodeName();
            if (!name.equals("xmlns") && !name.startsWith("xmlns:") && !localName(name).equals("client")) {
                fields.put(localName(name), attr.getNodeValue());
            }
        }
        int id = clients.register(requested, fields);
        String status = ClientStore.status(clients.get(id));
        return send(exchange, 200, XML_TYPE, XML_HEADER + "<registerResp" + NAMESPACES + " client=\"" + id
                + "\" status=\"" + status + "\"/>");
    }

    private int pushRegistration(HttpExchange exchange, Element request) throws Exception {
        String token = attribute(request, "pushRegId");
        int client;
        try {
            client = Integer.parseInt(attribute(request, "client").trim());
        } catch (RuntimeException e) {
            return send(exchange, 400, TEXT_TYPE, "bad pushRegReq: " + e);
        }
        if (token == null || token.trim().isEmpty()) {
            return send(exchange, 400, TEXT_TYPE, "no pushRegId");
        }
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("pushRegId", token);
        if (!clients.update(client, fields, null)) {
            return send(exchange, 404, TEXT_TYPE, "unknown client " + client);
        }
        return send(exchange, 200, XML_TYPE, XML_HEADER + "<pushRegResp" + NAMESPACES + " client=\"" + client + "\"/>");
    }

    // ---------------------------------------------------------------------------------------
    // interests, feedback, observation

    private int interests(HttpExchange exchange) throws IOException {
        Map<String, String> query = FormData.parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        String clid = query.remove("clid");
        int client;
        try {
            client = Integer.parseInt(clid.trim());
        } catch (RuntimeException e) {
            return send(exchange, 400, TEXT_TYPE, "no clid");
        }
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> interest : query.entrySet()) {
            fields.put(ClientStore.INTEREST_PREFIX + interest.getKey(), interest.getValue());
        }
        if (!clients.update(client, fields, ClientStore.INTEREST_PREFIX)) {
            return send(exchange, 404, TEXT_TYPE, "unknown client " + client);
        }
        return send(exchange, 200, TEXT_TYPE, "OK");
    }

    private int feedback(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            return send(exchange, 415, TEXT_TYPE, "form expected");
        }
        Map<String, String> fields = FormData.parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1));
        for (String required : new String[] {"name", "email", "subject", "message", "client"}) {
            if (!fields.containsKey(required)) {
                return send(exchange, 400, TEXT_TYPE, "missing " + required);
            }
        }
        File dir = new File(stateDir, "feedback");
        store(new File(dir, stamp() + ".properties"), fields);
        return send(exchange, 200, TEXT_TYPE, "OK");
    }

    private int observation(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = FormData.headerParam(type, "boundary");
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || boundary == null) {
            return send(exchange, 415, TEXT_TYPE, "multipart/form-data expected");
        }
        List<FormData.Part> parts = FormData.parseMultipart(body, boundary);
        if (parts == null) {
            return send(exchange, 400, TEXT_TYPE, "bad multipart body");
        }
        Map<String, String> fields = new LinkedHashMap<String, String>();
        FormData.Part photo = null;
        for (FormData.Part part : parts) {
            if (part.filename != null) {
                photo = part;
            } else {
                fields.put(part.name, part.text());
            }
        }
        for (String required : new String[] {"title", "client", "txt", "ctx"}) {
            if (!fields.containsKey(required)) {
                return send(exchange, 400, TEXT_TYPE, "missing " + required);
            }
        }
        if (photo != null && !(photo.name.equals("file") && photo.data.length > 2
                && (photo.data[0] & 0xff) == 0xff && (photo.data[1] & 0xff) == 0xd8)) {
            return send(exchange, 400, TEXT_TYPE, "file must be a JPEG in part file");
        }
        File dir = new File(new File(stateDir, "observations"), stamp());
        if (photo != null) {
            fields.put("fileName", photo.filename);
            store(new File(dir, "photo.jpg"), photo.data);
        }
        store(new File(dir, "observation.properties"), fields);
        return send(exchange, 200, TEXT_TYPE, "OK");
    }

    // ---------------------------------------------------------------------------------------
    // resources

    private int resource(HttpExchange exchange, String name) throws IOException {
        File file = new File(new File(dataDir, "res"), name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
            return send(exchange, 404, TEXT_TYPE, "not found");
        }
        return send(exchange, 200, contentType(name), Files.readAllBytes(file.toPath()));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".geojson") || lower.endsWith(".json")) {
            return "application/geo+json";
        } else if (lower.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lower.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------------------------------
    // helpers

    /** The address the client used, e.g. http://localhost:18089, for the ${base} placeholder. */
    private String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null && !host.isEmpty() ? "http://" + host : getBaseUrl();
    }

    private static Document parseXml(byte[] xml) throws Exception {
        // not namespace aware, like the app's parser: prefixes stay part of the names
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    /** The attribute whose name, without its prefix, is localName; null if there is none. */
    private static String attribute(Element element, String localName) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attr = attributes.item(i);
            if (!attr.getNodeName().startsWith("xmlns") && localName(attr.getNodeName()).equals(localName)) {
                return attr.getNodeValue();
            }
        }
        return null;
    }

    private static String localName(String qName) {
        return qName.substring(qName.indexOf(':') + 1);
    }

    private static String stripDeclaration(String text) {
        String trimmed = text.trim();
        if (trimmed.startsWith("<?xml")) {
            trimmed = trimmed.substring(trimmed.indexOf("?>") + 2).trim();
        }
        return trimmed;
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private String stamp() {
        return new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.ROOT).format(new Date()) + "-" + received.incrementAndGet();
    }

    private static void store(File file, Map<String, String> fields) throws IOException {
        Properties p = new Properties();
        p.putAll(fields);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        p.store(out, null);
        store(file, out.toByteArray());
    }

    private static void store(File file, byte[] data) throws IOException {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int send(HttpExchange exchange, int status, String type, String body) throws IOException {
        return send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
        return status;
    }
}
