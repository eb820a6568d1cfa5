// Stand-in for the ODRA relational wrapper's schema generator (outside code no registry serves): it is
// Torque's JDBC transform task, which reads the database's tables and columns over JDBC and writes them as a
// Torque schema XML file (database/table/column with name and type).
package odra.wrapper.generator;

import org.apache.torque.task.TorqueJDBCTransformTask;

public class SchemaGenerator extends TorqueJDBCTransformTask {
}
