// Stand-in for the Google spreadsheet and Docs feed servers, not the real service.
package gdatastub;

import com.britenex.share.mod.importer.CsvReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A small HTTPS server on localhost that answers the feed calls of SpreadsheetClient,
 * SpreadsheetImporter and DocsClient from a local folder: the system property "gdata.stub.dir", or
 * "gdata-stub" under java.io.tmpdir. Each CSV file in that folder is a spreadsheet with one
 * worksheet; each sub-folder is a Docs folder, and an upload stores the file in it under its title.
 * A request without "Authorization: Bearer ..." gets 401. The server's certificate is the default
 * key store's (javax.net.ssl.keyStore); the clients set gdata.stub.url to its address. By hand:
 * java -Djavax.net.ssl.keyStore=target/gdata-stub.p12 -Djavax.net.ssl.keyStorePassword=changeit
 * -cp target/classes gdatastub.GDataStub [port]
 */
public class GDataStub implements HttpHandler {
    static final String ATOM = "http://www.w3.org/2005/Atom";
    static final String GSX = "http://schemas.google.com/spreadsheets/2006/extended";
    static final String WORKSHEET = "od6";
    static final String FOLDERS = "/feeds/default/private/full";

    /** Starts the server on the given port of localhost (0: any free one). */
    public static HttpsServer start(int port) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", new GDataStub());
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("gdata.stub.url=https://localhost:" + server.getAddress().getPort() + " dir=" + rootDir());
    }

    static File rootDir() {
        return new File(System.getProperty("gdata.stub.dir",
                new File(System.getProperty("java.io.tmpdir"), "gdata-stub").getPath()));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
            reply(ex, 401, "");
            return;
        }
        String base = "https://" + ex.getRequestHeaders().getFirst("Host");
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        String[] seg = path.split("/");
        boolean get = ex.getRequestMethod().equals("GET");
        try {
            if (get && path.equals("/feeds/spreadsheets/private/full")) {
                reply(ex, 200, feed(spreadsheets(base)));
            } else if (get && path.matches("/feeds/worksheets/[^/]+/private/full")) {
                sheet(seg[3]);
                reply(ex, 200, feed(entry(base + path + "/" + WORKSHEET, "Sheet1", "")));
            } else if (get && path.matches("/feeds/list/[^/]+/[^/]+/private/full")) {
                if (!seg[4].equals(WORKSHEET)) throw new FileNotFoundException(seg[4]);
                reply(ex, 200, feed(rows(sheet(seg[3]))));
            } else if (get && path.equals(FOLDERS + "/-/folder")) {
                String title = query(ex.getRequestURI().getRawQuery(), "title");
                reply(ex, 200, feed(new File(rootDir(), title).isDirectory() ? folder(base, title) : ""));
            } else if (!get && path.equals(FOLDERS)) {
                String title = title(ex.getRequestBody().readAllBytes());
                new File(rootDir(), title).mkdirs();
                reply(ex, 201, "<?xml version='1.0' encoding='UTF-8'?>" + folder(base, title).replaceFirst("<entry>", "<entry xmlns='" + ATOM + "'>"));
            } else if (!get && path.startsWith(FOLDERS + "/folder:") && path.endsWith("/contents")) {
                File dir = new File(rootDir(), path.substring(FOLDERS.length() + 8, path.length() - 9));
                if (!dir.isDirectory()) throw new FileNotFoundException(dir.getName());
                upload(dir, ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
                reply(ex, 201, "");
            } else {
                reply(ex, 404, "");
            }
        } catch (FileNotFoundException e) {
            reply(ex, 404, "");
        } catch (Exception e) {
            reply(ex, 400, "");
        }
    }

    /** One entry per CSV file, its id ending in the key that names the file. */
    static String spreadsheets(String base) {
        File[] files = rootDir().listFiles();
        if (files == null) return "";
        Arrays.sort(files);
        StringBuilder entries = new StringBuilder();
        for (File f : files)
            if (f.isFile() && f.getName().endsWith(".csv"))
                entries.append(entry(base + "/feeds/spreadsheets/private/full/"
                        + Base64.getUrlEncoder().withoutPadding().encodeToString(f.getName().getBytes(StandardCharsets.UTF_8)),
                        f.getName().substring(0, f.getName().length() - 4), ""));
        return entries.toString();
    }

    /** The CSV file that a spreadsheet key names. */
    static File sheet(String key) throws FileNotFoundException {
        File f = new File(rootDir(), new String(Base64.getUrlDecoder().decode(key), StandardCharsets.UTF_8));
        if (!f.isFile()) throw new FileNotFoundException(key);
        return f;
    }

    /** The list feed: one entry per row below the header, a gsx element per named column. */
    static String rows(File sheet) throws IOException {
        CsvReader csv = new CsvReader(new InputStreamReader(new FileInputStream(sheet), StandardCharsets.UTF_8));
        String[] header = csv.readNext();
        StringBuilder entries = new StringBuilder();
        for (String[] row = csv.readNext(); row != null; row = csv.readNext()) {
            if (row.length == 1 && row[0].isEmpty()) continue;
            StringBuilder cells = new StringBuilder();
            for (int i = 0; i < header.length && i < row.length; i++) {
                String name = header[i].toLowerCase(Locale.ROOT).replaceAll("[\\s\\p{Punct}]", "");
                if (name.length() > 0) cells.append("<gsx:").append(name).append('>').append(esc(row[i])).append("</gsx:").append(name).append('>');
            }
            entries.append("<entry>").append(cells).append("</entry>");
        }
        return entries.toString();
    }

    /** A folder's entry; its content src is the folder's contents link, where uploads go. */
    static String folder(String base, String name) throws IOException {
        String link = base + FOLDERS + "/folder%3A" + URLEncoder.encode(name, "UTF-8");
        return entry(link, name, "<content type='application/atom+xml;type=feed' src='" + esc(link + "/contents") + "'/>");
    }

    /** Stores the file part of a multipart/related upload in dir, named by the Atom part's title. */
    static void upload(File dir, String contentType, byte[] body) throws Exception {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        m.find();
        String[] parts = ("\r\n" + new String(body, StandardCharsets.ISO_8859_1)).split(Pattern.quote("\r\n--" + m.group(1)));
        String atom = parts[1].substring(parts[1].indexOf("\r\n\r\n") + 4);
        String file = parts[2].substring(parts[2].indexOf("\r\n\r\n") + 4);
        Files.write(new File(dir, title(atom.getBytes(StandardCharsets.ISO_8859_1))).toPath(), file.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The title of an Atom entry. */
    static String title(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml))
                .getElementsByTagNameNS(ATOM, "title").item(0).getTextContent().trim();
    }

    static String query(String rawQuery, String name) throws IOException {
        for (String pair : rawQuery.split("&"))
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
        return "";
    }

    static String feed(String entries) {
        return "<?xml version='1.0' encoding='UTF-8'?><feed xmlns='" + ATOM + "' xmlns:gsx='" + GSX + "'>" + entries + "</feed>";
    }

    static String entry(String id, String title, String more) {
        return "<entry><id>" + esc(id) + "</id><title>" + esc(title) + "</title>" + more + "</entry>";
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;");
    }

    static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/atom+xml; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
        }
        ex.close();
    }
}
