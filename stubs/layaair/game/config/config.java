// Stand-in for the LayaAir engine's config: reads an ini file of key=value lines.
package layaair.game.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class config {

    private static final config sInstance = new config();

    private final Properties mProperties = new Properties();

    public boolean m_bCheckNetwork = false;

    public static config GetInstance() {
        return sInstance;
    }

    /** Replaces the values of an earlier read; blank lines, comments and [sections] are skipped. */
    public void init(InputStream is) {
        mProperties.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.startsWith(";") || line.startsWith("#") || line.startsWith("[") || eq < 0) {
                    continue;
                }
                mProperties.setProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String check = getProperty("CheckNetwork", "0");
        m_bCheckNetwork = "1".equals(check) || "true".equalsIgnoreCase(check);
    }

    public String getProperty(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue);
    }
}
