package odra.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import odra.server.DBServer;

import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import vide.converters.VideCodeToAST;
import editor.widgets.odraModuleTree.Module;

/** OdraDB against the stand-in server, started on a free port; messages and events are recorded instead of shown. */
public class OdraDBTest {

	static class RecordingOdraDB extends OdraDB {
		final List<String> messages = new ArrayList<String>();
		final List<Boolean> connectionEvents = new ArrayList<Boolean>();

		@Override
		protected void sendMessage(String msg) {
			messages.add(msg);
		}

		@Override
		protected void fireConnectionEvent(boolean connected) {
			connectionEvents.add(connected);
		}
	}

	private DBServer server;
	private RecordingOdraDB db;

	@Before
	public void setUp() throws Exception {
		server = new DBServer(0);
		server.start();
		db = new RecordingOdraDB();
		db.setHost("localhost");
		db.setPort(server.getPort());
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	private String execute(org.eclipse.uml2.uml.Class context, String code) throws Exception {
		return db.executeCode(context, VideCodeToAST.convert(code));
	}

	@Test
	public void connectLogsInAsTheUserAndDisconnectCloses() throws Exception {
		db.connect();
		assertTrue(db.connected());
		assertEquals("admin", db.getCurrentModule());
		db.disconnect();
		assertFalse(db.connected());
		assertEquals(Arrays.asList(true, false), db.connectionEvents.subList(0, 2));
	}

	@Test
	public void refusedLoginLeavesNoConnection() {
		try {
			db.connect("admin", "wrong");
			fail();
		} catch (Exception e) {
			assertEquals("Unable to establish a connection (Invalid user name or password.)", e.getMessage());
		}
		assertFalse(db.connected());
	}

	@Test
	public void requestsWhileDisconnectedFail() throws Exception {
		assertEquals("Error! Not connected!", execute(null, "ls;"));
		try {
			db.changeModule("admin", true);
			fail();
		} catch (Exception e) {
			assertEquals("Not connected!", e.getMessage());
		}
	}

	@Test
	public void cliCommandsAddListChangeAndRemoveModules() throws Exception {
		db.connect();
		String result = execute(null, "add module shop { class Item { name : string; } }\nls;\ncm shop;\ncm ..;\nrm shop;\nls;");
		assertEquals("Module created: admin.shop.\n"
				+ "Sub-modules available in current module (admin): shop*.\n"
				+ "Current module: admin.shop.\n"
				+ "Current module: admin.\n"
				+ "Module shop has been removed.\n"
				+ "No modules available in module admin.", result);
		assertEquals(Arrays.asList(result.split("\n")), db.messages);
	}

	@Test
	public void changeToMissingModuleReportsAndKeepsTheCurrentModule() throws Exception {
		db.connect();
		assertEquals("Error! Module 'admin.nope' does not exist.\nNo modules available in module admin.",
				execute(null, "cm nope;\nls;"));
		assertEquals("admin", db.getCurrentModule());
	}

	@Test
	public void webServiceCommandsAndCreateRunInTheCurrentModule() throws Exception {
		db.connect();
		String result = execute(null, "add module shop { class Item { } }\ncm shop;\n"
				+ "promote Item to proxy on 'http://localhost:8080/item' with (port = ItemPort, service = 'ItemService');\n"
				+ "add endpoint items on Item with (STATE = STARTED, path = 'items', portType = 'ItemPT', port = 'ItemPort', service = 'ItemService', ns = 'urn:items');\n"
				+ "promote Order to proxy on 'http://localhost:8080/order' with (port = OrderPort, service = 'OrderService');\n"
				+ "create Item();");
		assertEquals("Module created: admin.shop.\n"
				+ "Current module: admin.shop.\n"
				+ "Class Item promoted to proxy on http://localhost:8080/item.\n"
				+ "Endpoint items installed.\n"
				+ "Error! Class 'Order' not found in module 'admin.shop'.\n"
				+ "\"create Item();\"", result);
	}

	@Test
	public void statementIsCompiledToSbqlAndExecutedInTheContextPackageModule() throws Exception {
		db.connect();
		execute(null, "add module shop { class Item { } }");
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("M");
		org.eclipse.uml2.uml.Class item = model.createNestedPackage("shop").createOwnedClass("Item", false);

		String result = execute(item, "x: Integer = 1;");
		assertTrue(result, result.startsWith("\"") && result.contains("x := 1;"));
		assertEquals("admin.shop", db.getCurrentModule());
		assertTrue(item.getOwnedOperations().isEmpty());

		try {
			execute(null, "x: Integer = 1;");
			fail();
		} catch (InvalidContextException e) {
		}
	}

	@Test
	public void moduleTreeShowsUncompiledModulesUntilCompiled() throws Exception {
		db.connect();
		execute(null, "add module shop { }\ncm shop;\nadd module sales { }\ncm ..;");
		Module tree = new Module(db);
		assertFalse(tree.error);
		assertTrue(tree.locate("admin.shop.sales").isInvalid());
		assertEquals("admin", tree.locate(db.getCurrentModule()).getAbsoluteName());

		db.executeCompile("admin.shop");
		assertFalse(new Module(db).locate("admin.shop.sales").isInvalid());
	}

	@Test
	public void xmlLoadsIntoTheCurrentModuleAndMalformedXmlIsRefused() throws Exception {
		db.connect();
		execute(null, "add module shop { }");
		db.changeModule("admin.shop", true);
		db.executeLoad("<items><item name=\"pen\"/></items>");
		try {
			db.executeLoad("<items>");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("XML import failed"));
		}
	}
}
