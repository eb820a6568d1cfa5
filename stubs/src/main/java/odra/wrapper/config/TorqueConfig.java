// Stand-in for the ODRA relational wrapper's Torque connection settings (outside code no registry serves):
// reads a Torque connection properties file through commons-configuration.
package odra.wrapper.config;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * Torque connection properties (torque.database.default, torque.dsfactory.&lt;db&gt;.connection.*).
 * In a key, "xxxxxx" stands for the database named by torque.database.default.
 */
public class TorqueConfig {
	private static final String DATABASE_PLACEHOLDER = "xxxxxx";

	private final PropertiesConfiguration configuration;

	public TorqueConfig(String path) throws ConfigurationException {
		configuration = new PropertiesConfiguration(path);
	}

	public String getProperty(String key) {
		String database = configuration.getString("torque.database.default", DATABASE_PLACEHOLDER);
		return configuration.getString(key.replace(DATABASE_PLACEHOLDER, database));
	}
}
