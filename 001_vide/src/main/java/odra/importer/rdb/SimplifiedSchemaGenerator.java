/*
 * Generates an XML schema file that describes a relational database. It reads the driver, URL,
 * user and password from a Torque connection configuration file, passes them to the inherited
 * schema generator, and then runs the generator.
 */
package odra.importer.rdb;

import odra.wrapper.config.TorqueConfig;
import odra.wrapper.generator.SchemaGenerator;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.tools.ant.Project;
import org.eclipse.emf.common.util.URI;

import tools.LogWriter;

public class SimplifiedSchemaGenerator extends SchemaGenerator {
	  public static final String DATABASE = "database";

	  public void generateXMLSchemaFile(URI outputSchemaFile, URI connectionConfig) {
		    TorqueConfig config;
		    try {
		      config = new TorqueConfig(connectionConfig.toFileString());
		      // The project, output file and connection settings must all be set before execute,
		      // which uses them to write the output file.
		      setProject(new Project());
		      setOutputFile(outputSchemaFile.toFileString());
		      setDbDriver(config.getProperty("torque.dsfactory.xxxxxx.connection.driver"));
		      setDbUrl(config.getProperty("torque.dsfactory.xxxxxx.connection.url"));
		      setDbUser(config.getProperty("torque.dsfactory.xxxxxx.connection.user"));
		      setDbPassword(config.getProperty("torque.dsfactory.xxxxxx.connection.password"));

		      execute();
		    } catch (ConfigurationException e) {
		      LogWriter.getLogger().severe(
		          "Wrong connection configuration in file: " + connectionConfig.toFileString());
		    }
		  }

}
