// Stand-in content server's client store: one properties file per registered client (fields, push token, interests).
package contentserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Clients live in {@code <state>/clients/<id>.properties}. Ids start at 1 and grow by one. A
 * client is a member (commissar) when its record says {@code member=1} or when its e-mail
 * address is listed in the data folder's {@code members.txt}.
 */
class ClientStore {

    static final String INTEREST_PREFIX = "interest.";

    private final File dir;
    private final File membersFile;

    ClientStore(File stateDir, File dataDir) {
        this.dir = new File(stateDir, "clients");
        this.membersFile = new File(dataDir, "members.txt");
    }

    synchronized Properties get(int id) throws IOException {
        File file = fileFor(id);
        if (id <= 0 || !file.isFile()) {
            return null;
        }
        Properties p = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }

    /**
     * Stores the fields under the given id if that client is known, else under a new id.
     *
     * @return the id the fields are stored under
     */
    synchronized int register(int requestedId, Map<String, String> fields) throws IOException {
        Properties p = get(requestedId);
        int id = requestedId;
        String now = String.valueOf(System.currentTimeMillis());
        if (p == null) {
            id = nextId();
            p = new Properties();
            p.setProperty("registered", now);
        }
        for (Map.Entry<String, String> field : fields.entrySet()) {
            p.setProperty(field.getKey(), field.getValue());
        }
        p.setProperty("updated", now);
        save(id, p);
        return id;
    }

    /**
     * Sets the fields of a known client; keys starting with {@code clearPrefix} (if not null)
     * are removed first.
     *
     * @return false if the client is unknown
     */
    synchronized boolean update(int id, Map<String, String> fields, String clearPrefix) throws IOException {
        Properties p = get(id);
        if (p == null) {
            return false;
        }
        if (clearPrefix != null) {
            for (String key : new ArrayList<String>(p.stringPropertyNames())) {
                if (key.startsWith(clearPrefix)) {
                    p.remove(key);
                }
            }
        }
        for (Map.Entry<String, String> field : fields.entrySet()) {
            p.setProperty(field.getKey(), field.getValue());
        }
        p.setProperty("updated", String.valueOf(System.currentTimeMillis()));
        save(id, p);
        return true;
    }

    /** FULL with name and e-mail address, else BASIC. */
    static String status(Properties client) {
        return isSet(client, "firstName") && isSet(client, "lastName") && isSet(client, "eMail") ? "FULL" : "BASIC";
    }

    synchronized boolean isMember(int id) throws IOException {
        Properties client = get(id);
        if (client == null) {
            return false;
        }
        if ("1".equals(client.getProperty("member", "").trim())) {
            return true;
        }
        String mail = client.getProperty("eMail");
        return mail != null && members().contains(mail.trim().toLowerCase(Locale.ROOT));
    }

    private Set<String> members() throws IOException {
        Set<String> result = new HashSet<String>();
        if (membersFile.isFile()) {
            List<String> lines = Files.readAllLines(membersFile.toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    result.add(line.toLowerCase(Locale.ROOT));
                }
            }
        }
        return result;
    }

    private static boolean isSet(Properties p, String key) {
        String value = p.getProperty(key);
        return value != null && !value.trim().isEmpty();
    }

    private int nextId() {
        int max = 0;
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".properties")) {
                    try {
                        max = Math.max(max, Integer.parseInt(name.substring(0, name.length() - ".properties".length())));
                    } catch (NumberFormatException e) {
                        // not a client file
                    }
                }
            }
        }
        return max + 1;
    }

    private File fileFor(int id) {
        return new File(dir, id + ".properties");
    }

    private void save(int id, Properties p) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        OutputStream out = new FileOutputStream(fileFor(id));
        try {
            p.store(out, "client " + id);
        } finally {
            out.close();
        }
    }
}
