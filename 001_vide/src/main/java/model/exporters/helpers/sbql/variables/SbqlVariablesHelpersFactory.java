/*
 * Sets up IndentingHelpersFactory with this package's qualified name, and the factory adds nothing
 * else.
 */
package model.exporters.helpers.sbql.variables;

import model.exporters.helpers.IndentingHelpersFactory;

public class SbqlVariablesHelpersFactory extends IndentingHelpersFactory {
    public SbqlVariablesHelpersFactory() {
        super("model.exporters.helpers.sbql.variables");
    }
}
