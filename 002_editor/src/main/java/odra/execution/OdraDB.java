/*
 * Keeps one client session to an ODRA database server and runs editor syntax trees against it.
 * executeCode starts a recursive walk in executeNode: code blocks pass their statements on in
 * order, CLI commands go to executeCLICommand, and every other node goes to executeQuery, which
 * turns it into server code through a lazily created OdraCodeGen. The connection and the dotted
 * currentModule path are shared by all requests, and most requests send currentModule as their
 * context parameter. Result and error texts are posted to the editor through sendMessage and also
 * joined into one newline-separated string. Connection and syntax changes are broadcast as
 * property-change events.
 */
package odra.execution;

import editor.dialogs.ModuleExistsDialog;
import editor.plugin.TextualEditorActivator;
import editor.small.Events;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import odra.exceptions.rd.RDNetworkException;
import odra.network.encoders.results.QueryResultDecoder;
import odra.network.transport.DBConnection;
import odra.network.transport.DBReply;
import odra.network.transport.DBRequest;
import odra.sbql.results.runtime.BagResult;
import odra.sbql.results.runtime.RawResultPrinter;
import odra.sbql.results.runtime.Result;
import odra.sbql.results.runtime.SingleResult;
import odra.sbql.results.runtime.StringResult;
import odra.sbql.results.runtime.StructResult;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;

import tools.LogWriter;

import vide.ast.abstracts.AbstractNode;
import vide.ast.editor.statements.CLICommands.AbstractAddModuleCmd;
import vide.ast.editor.statements.CLICommands.AddEndPointCmd;
import vide.ast.editor.statements.CLICommands.AddModuleCmd;
import vide.ast.editor.statements.CLICommands.AddWrapperModuleCmd;
import vide.ast.editor.statements.CLICommands.CLICommand;
import vide.ast.editor.statements.CLICommands.ChangeModuleCmd;
import vide.ast.editor.statements.CLICommands.CreateCmd;
import vide.ast.editor.statements.CLICommands.ListCmd;
import vide.ast.editor.statements.CLICommands.PromoteToProxyCmd;
import vide.ast.editor.statements.CLICommands.RemoveModuleCmd;
import vide.ast.editor.statements.VideEditorCode;
import vide.ast.editor.statements.VideEditorStatement;
import vide.ast.statements.CodeBlockVCS;
import vide.ast.statements.StatementVCS;
import vide.ast.statements.comments.CommentVCS;
import vide.converters.ASTToVideCode;

public class OdraDB {
	
	/**
	 * Used only by QueryTypeToOpCode, which maps SBQL to request code 9 and OCL to 90.
	 */
	public enum QueryType {SBQL, OCL} 
	
	protected static final String defaultUser = "admin";
	protected static final String defaultPassword = "admin";
	protected static final String defaultHost = "localHost";
	
	protected static final int defaultPort = 1521;
	
	/**
	 * The %1$s placeholder takes the module name, e.g. "Module 'm' already exists. Operation
	 * aborted."
	 */
	protected static final String MODULE_ALREADY_EXISTS = "Module '%1$s' already exists. Operation aborted.";
	/**
	 * moduleExists accepts a listed name either bare or followed by this suffix, so "m" also
	 * matches a listing entry "m*".
	 */
	protected static final String INV_MARKER = "*";
	
	protected String host = defaultHost;
	protected int port = defaultPort;
	protected DBConnection connection;
	/**
	 * Set to the user name on connect and to "" on disconnect, and changed only after the server
	 * accepts a module change; executeRemoveModule also uses it as a path prefix.
	 */
	protected String currentModule;	
	protected boolean oclSyntax = true;
	/**
	 * Null means the user is asked on every clash; it becomes true or false only when the dialog's
	 * "Don't ask again" toggle is ticked.
	 */
	protected Boolean overwriteModules = null;
	/**
	 * Lets connectionLost fire a single disconnected event when a dropped connection is first
	 * noticed.
	 */
	protected boolean previouslyConnected;
	
	/**
	 * Built from the first context class of an executeCode run and reused for the rest of that
	 * run; executeCode unprepares and nulls it so the next run builds a fresh one.
	 */
	protected OdraCodeGen odraCodeGen;
	
	/**
	 * connectionLost runs first so listeners hear about a dropped link before the caller gets its
	 * answer.
	 */
	public Boolean connected()
	{
		connectionLost();
		if(connection != null && connection.isConnected())
			return true;
		return false;
	}
	
	public void setHost(String host) {
		this.host = host;
	}
	
	public void setPort(int port) {
		this.port = port;
	}
	
	/**
	 * Opens a new connection to host and port and sends request code 3 with the credentials. An
	 * IOException, including one rethrown from the inner block, becomes an RDNetworkException; any
	 * other failure is rewrapped as a plain Exception with the same message prefix.
	 */
	public void connect(String userName, String password) throws Exception
	{
		try{
			connection = new DBConnection(host, port);
			connection.connect();
			DBRequest req = new DBRequest((byte) 3, new String[]{userName, password});
			try {
				connection.sendRequest(req);
			} catch (Exception ex) {
				// a refused login must not leave the connection open (and reported as connected)
				connection.close();
				throw ex;
			}
			// The session starts in the module named after the user, so the no-argument connect
			// starts in "admin".
			currentModule = userName;
			
			fireConnectionEvent(true);
			// Set only after a successful connect, so connectionLost can later tell a drop from
			// never having connected.
			previouslyConnected = true;
		}catch (IOException ex){
			throw new RDNetworkException("Unable to establish a connection (" + ex.getMessage() + ")");
		}catch (Exception ex){
			throw new Exception("Unable to establish a connection (" + ex.getMessage() + ")");
		}
	}
	
	public void disconnect() throws IOException
	{
		connection.close();
		currentModule = "";
		fireConnectionEvent(false);
	}

	public void connect() throws Exception
	{
		connect(defaultUser, defaultPassword);
	}
	
	/**
	 * Resolves moduleName into a full dotted path. With current "admin.a": ".." gives "admin", "b"
	 * gives "admin.a.b", and an absolute "x.y" stays "x.y"; "." returns without any request. ".."
	 * from a path with no dot resolves to "".
	 */
	public void changeModule(String moduleName, Boolean absolutePath) throws Exception
	{
		checkConnection();
		if (moduleName.equals("."))
			return;
		String newMod = "";
		if(absolutePath == false)
		{
			if(moduleName.equals(".."))
			{
				int idx = currentModule.lastIndexOf('.');
				if(idx >= 0)
					newMod = currentModule.substring(0, idx);
			}else if(currentModule.length() == 0 || currentModule.equals("."))
			{
				newMod = moduleName;
			}
			else
			{
				newMod = currentModule + "." + moduleName;
			}
		}else
		{
			newMod = moduleName;
		}

		// If sendRequest throws, the assignment below is skipped and the session keeps its old
		// module.
		DBRequest req = new DBRequest((byte) 6, new String[]{newMod});
		connection.sendRequest(req);
		currentModule = newMod;
	}
	
	public String getCurrentModule()
	{
		return currentModule;
	}

	/**
	 * Threads the accumulated message through the walk. A failing query posts its error and
	 * rethrows, which stops the remaining statements of every enclosing block, whereas CLI command
	 * errors are caught inside executeCLICommand and the walk continues.
	 */
	public String executeNode(org.eclipse.uml2.uml.Class contextClass, AbstractNode node, String prevMsg) throws Exception {
		if (node instanceof VideEditorCode) {		
			for (VideEditorStatement statement : ((VideEditorCode) node).statements)
				prevMsg = executeNode(contextClass, statement, prevMsg);
			
		}else if (node instanceof CLICommand) {
			prevMsg = executeCLICommand((CLICommand) node, prevMsg);
		}else if (node instanceof CodeBlockVCS) {
			for (StatementVCS statement : ((CodeBlockVCS) node).statements)			
				prevMsg = executeNode(contextClass, statement, prevMsg);
			
		}else if (node instanceof CommentVCS) {
			// do nothing

		}else {
			// The old level is saved first so the finally block can restore it even when the query
			// fails.
			Level currLogLevel = LogWriter.getLogger().getLevel();
			LogWriter.getLogger().setLevel(Level.OFF); // logging is suppressed while the query runs
			try {
				System.out.println("Executing:\n" + ASTToVideCode.convert(node));

				String msg = executeQuery(contextClass, node);
				// appendNewLine adds a separator only to non-empty text, so "" then "r1" gives
				// "r1", and a second result "r2" gives "r1\nr2".
				prevMsg = appendNewLine(prevMsg) + msg;
				sendMessage(msg);

			}catch (Exception e) {
				String msg = "Error! " + e.getMessage();
				prevMsg = appendNewLine(prevMsg) + msg;
				sendMessage(msg);
				System.out.println(getStackTrace(e));
				throw e;
			}finally {
				LogWriter.getLogger().setLevel(currLogLevel);
			}
		}

		return prevMsg;
	}
	
	/**
	 * Starts the walk with an empty message; the finally block releases the generator even when a
	 * query throws.
	 */
	public String executeCode(org.eclipse.uml2.uml.Class contextClass, AbstractNode code) throws Exception {
		String result = null;
		try {
			result = executeNode(contextClass, code, "");
		} finally {
			if(odraCodeGen != null) {
		        	 odraCodeGen.unprepare();
		        	 odraCodeGen = null;
		        }
		}
		
		return result;
	}
	
	public boolean getOcl() {
		return oclSyntax;
	}
	
	/**
	 * Stores the flag and fires the change event, then posts "Syntax: OCL." or "Syntax: SBQL." to
	 * the editor.
	 */
	public void setOCL(boolean oclSyntax) {
		setOCLwithoutMessage(oclSyntax);
		TextualEditorActivator.getDefault().odraMessage(syntaxMsg(oclSyntax));
	}
	
	
	
	
/*************************************************************************************************************
 * ***********************************************************************************************************
 * 
 * Protected methods	
 * 
 *************************************************************************************************************
 ************************************************************************************************************/
	

	protected String executeCLICommand(CLICommand node, String prevMsg) {		
		// Dispatches on the command's concrete type, posts the resulting message when there is
		// one, and appends it to prevMsg.
		System.out.println(node.asExp());
		
		String msg = null;

		// Every failure is caught here and turned into an "Error! ..." message, so a CLI command
		// never throws back to executeNode.
		try {
			if (node instanceof AbstractAddModuleCmd){
				AbstractAddModuleCmd cmd = (AbstractAddModuleCmd) node;
				
				// When the module already exists below the current path, the user decides: yes
				// removes the old module before re-adding, no aborts with MODULE_ALREADY_EXISTS.
				// When the current path only ends with the new name, createSubModule's dialog
				// decides instead.
				Boolean addModule = true;
				if (moduleExists(currentModule, cmd.moduleName)) {
					if (moduleCanBeOverwritten(cmd.moduleName)) {
						executeRemoveModule(cmd.moduleName);
					}else {
						addModule = false;
						msg = String.format(MODULE_ALREADY_EXISTS, cmd.moduleName);
					}
				}else if(currentModule.endsWith(cmd.moduleName)) {
					addModule = createSubModule(currentModule, cmd.moduleName);
					if(addModule == false) {
						msg = String.format(MODULE_ALREADY_EXISTS, cmd.moduleName);
					}
				}
				if (addModule) {
					// A plain module is sent as source text "module name {body}"; any other add
					// command is treated as a wrapper module.
					if(cmd instanceof AddModuleCmd) {
						AddModuleCmd amc = (AddModuleCmd) cmd;
						String moduleCmd = "module " + amc.moduleName + " {"
								+ amc.moduleBody + "}";

						msg = "Module created: " + executeAddModule(moduleCmd) + ".";
					}
					else {
						AddWrapperModuleCmd awmc = (AddWrapperModuleCmd) cmd;
						msg = "Module created: " + executeAddWrapperModule(awmc.moduleName, awmc.host, awmc.port) + ".";
					}
				}
			}else if (node instanceof ChangeModuleCmd){
				ChangeModuleCmd cmd = (ChangeModuleCmd) node;
				String modName = cmd.modulePath.moduleName;
				// A name is taken as absolute when it contains a dot and is not "..": "a.b" is
				// absolute, while "b" and ".." are relative.
				msg = "Current module: "
						+ executeChangeModule(modName, !modName.equals("..") && modName.indexOf(".") != -1) + ".";
			}else if (node instanceof RemoveModuleCmd){
				RemoveModuleCmd cmd = (RemoveModuleCmd) node;
				executeRemoveModule(cmd.moduleName);
				msg = "Module " + cmd.moduleName + " has been removed.";
			}else if (node instanceof ListCmd){
				executeList(currentModule);
				msg = "";
				List<String> aResult = executeList(currentModule);
				Iterator<String> i = aResult.iterator();
				while (i.hasNext()) {
					String mName = i.next();
					msg += ", " + mName;
				}

				// Each name was prefixed with ", ", so length 2 or more means at least one name,
				// and substring(2) drops the first separator: ", a, b" becomes "a, b".
				if (msg.length() >= 2)
					msg = "Sub-modules available in current module (" + currentModule + "): " + msg.substring(2) + ".";
				else
					msg = "No modules available in module " + currentModule + ".";
			}else if (node instanceof PromoteToProxyCmd){
				msg = executePromoteToProxyCmd((PromoteToProxyCmd) node);
			}else if (node instanceof AddEndPointCmd){
				msg = executeAddEndPoint((AddEndPointCmd) node);
			}else if (node instanceof CreateCmd){
				// TODO: get rid of the `create` keyword ?
				msg = executeOdraCode(node.asCode());
			}
			// TODO add other commands

			if (msg != null)
				sendMessage(msg);
		} catch (Exception e) {
			msg = "Error! " + e.getMessage();
			sendMessage(msg);
			System.out.println(getStackTrace(e));
		}

		return appendNewLine(prevMsg) + msg;
	}
	
	/**
	 * Needs a live connection, and on the first query of a run a non-null context class, otherwise
	 * InvalidContextException. The generated code is sent with the current module and the flags
	 * "on" and "off", and the decoded reply is printed as text.
	 */
	protected String executeQuery(org.eclipse.uml2.uml.Class contextClass, AbstractNode query) throws Exception
	{
		checkConnection();
		if(odraCodeGen == null) {
			if(contextClass == null) throw new InvalidContextException("Invalid context");
			
			odraCodeGen = new OdraCodeGen(contextClass);
		}
		
		// The path is absolute, so each query moves the session into "admin." plus the package
		// name, and the session stays there afterwards.
		executeChangeModule("admin."+ odraCodeGen.packageName, true);
		
		String cmd = odraCodeGen.generateOdraCode(query);
		
		DBRequest req = new DBRequest((byte) 9, new String[]{cmd, currentModule, "on", "off"});  
		DBReply rep = connection.sendRequest(req);
		byte[] rawres = rep.getRawResult();
		QueryResultDecoder decoder = new QueryResultDecoder();		
		
		Result res = decoder.decodeResult(rawres);
		return new RawResultPrinter().print(res);
	}
	
	/**
	 * Sends the module source with the current module as its parent. The reply must be a bag whose
	 * first element is a string, and that string is returned for the "Module created" message.
	 */
	protected String executeAddModule(String moduleCmd) throws Exception {
		checkConnection();
		
		DBRequest req = new DBRequest((byte) 7, new String[]{ moduleCmd, currentModule });
		DBReply rep = connection.sendRequest(req);
		
		byte[] rawres = rep.getRawResult();
		QueryResultDecoder decoder = new QueryResultDecoder();		
		BagResult bag = (BagResult) decoder.decodeResult(rawres);
		
		StringResult res = (StringResult) bag.elementAt(0);
		return res.value;
	}
	
	/**
	 * The port is sent as a decimal string, and the reply is decoded as a single string that names
	 * the created module.
	 */
	protected String executeAddWrapperModule(String moduleName, String host, int port) throws Exception
	{
		checkConnection();
		
		String[] params = new String[]{ 
				moduleName, 
				host, 
				String.valueOf(port),
				"1", // TODO this is to fix later; service (endpoint) number                       
				currentModule
		};

		DBRequest req = new DBRequest((byte) 76, params);
		DBReply rpl = connection.sendRequest(req);
		
		byte[] rawres = rpl.getRawResult();
		QueryResultDecoder decoder = new QueryResultDecoder();
		StringResult res = (StringResult) decoder.decodeResult(rawres);
		
		return res.value;
	}
	
	/**
	 * Qualifies the name with the current module unless that is "": current "admin" and name "m"
	 * target "admin.m". The return value is always null.
	 */
	protected String executeRemoveModule(String moduleName) throws Exception
	{
		checkConnection();
		
		if(!"".equals(currentModule))
			moduleName = currentModule + "." + moduleName;
		
		DBRequest req = new DBRequest((byte) 8, 
				new String[]{ moduleName });
		connection.sendRequest(req);
		
		return null;
	}
	
	/**
	 * Returns the resolved path, so executeCLICommand can report where the session ended up.
	 */
	protected String executeChangeModule(String moduleName, Boolean absolutePath) throws Exception {
		changeModule(moduleName, absolutePath);
		return currentModule;
	}
	
	/**
	 * Decodes the reply as a bag of structs and keeps field 1 of each struct whose field 0 equals
	 * "M", in reply order; all other entries are skipped. moduleExists passes "" to check the
	 * first path segment.
	 */
	public List<String> executeList(String moduleName) throws Exception {
		checkConnection();
		
		DBRequest req = new DBRequest((byte) 5, new String[]{ moduleName });
		DBReply rpl = connection.sendRequest(req);

		byte[] rawres = rpl.getRawResult();
		QueryResultDecoder decoder = new QueryResultDecoder();
		BagResult bag = (BagResult) decoder.decodeResult(rawres);

		List<String> result = new ArrayList<String>();
		SingleResult[] results = bag.elementsToArray();
		for (int i=0; i<results.length; i++){
			StructResult stcres = (StructResult) results[i];
			StringResult strres = (StringResult) stcres.fieldAt(0);
			if (strres.value.equals("M")){
				result.add(((StringResult) stcres.fieldAt(1)).value);
			}
		}
		return result;
	}
	
	/**
	 * The five parameters are sent in a fixed order, and the reply is decoded as one string that
	 * becomes the user message.
	 */
	protected String executePromoteToProxyCmd(PromoteToProxyCmd node) throws Exception {
		checkConnection();
		
        DBRequest req = new DBRequest((byte) 117,
                new String[]{ 
                		node.proxyClassName.value, 
                		node.url.value,
                		node.getParamValue("port"), // TODO to fix later
                		node.getParamValue("service"), // TODO this is to fix later; endpoint number
                		currentModule });

		DBReply rpl = connection.sendRequest(req);
		
		byte[] rawres = rpl.getRawResult();
		QueryResultDecoder decoder = new QueryResultDecoder();

		StringResult result = (StringResult)decoder.decodeResult(rawres);

		return result.value;
	}
	
	/**
	 * The reply is not read; the success text is built locally, so a failure shows up only as an
	 * exception from sendRequest.
	 */
	protected String executeAddEndPoint(AddEndPointCmd node) throws Exception {
		checkConnection();
		
		DBRequest req = new DBRequest((byte) 24,
                new String[]{ 
	                node.endPointName.value,
	                node.wrapperClass.value,
	                node.getParamValue("STATE"), // TODO to fix later                     
	                node.getParamValue("path"),  // TODO to fix later                   
	                node.getParamValue("portType"),  // TODO this is to fix later                     
	                node.getParamValue("port"),
	                node.getParamValue("service"),
	                node.getParamValue("ns"),                           
	                currentModule                     
	        });

		connection.sendRequest(req);
		
		return "Endpoint " + node.endPointName.value + " installed.";
	}
	
	/**
	 * Uses the same request shape as executeQuery, but sends the text unchanged in the current
	 * module, with no generator and no module switch.
	 */
	protected String executeOdraCode(String cmd) throws Exception
	{
		checkConnection();

	        DBRequest req = new DBRequest((byte) 9, new String[]{cmd, currentModule, "on", "off"});
		DBReply rep = connection.sendRequest(req);
		byte[] rawres = rep.getRawResult();
		QueryResultDecoder decoder = new QueryResultDecoder();		
		
		Result res = decoder.decodeResult(rawres);
		return new RawResultPrinter().print(res);
	}

	/**
	 * Sends the XML text for the current module together with the importer name. An empty reply
	 * means there is nothing to report; otherwise a non-null string result is posted.
	 */
	public void executeLoad(String xmlFileContents) throws Exception {
		checkConnection();

		DBRequest req = new DBRequest((byte) 13, new String[] 
			            {currentModule, xmlFileContents, "XMLImporter2", ""});		
		DBReply rep = connection.sendRequest(req);
		byte[] rawres = rep.getRawResult();

		if (rawres.length > 0) {
			QueryResultDecoder decoder = new QueryResultDecoder();
			StringResult result = (StringResult) decoder.decodeResult(rawres);

			if (result.value != null)
				sendMessage(result.value);
		}
	}

	/**
	 * Reply handling matches executeLoad: only a non-empty reply with a non-null string is posted.
	 */
	public void executeCompile(String moduleName) throws Exception {
		DBRequest req = new DBRequest((byte) 10, new String[] { moduleName });
		DBReply rep = connection.sendRequest(req);

		byte[] rawres = rep.getRawResult();

		if (rawres.length > 0) {
			QueryResultDecoder decoder = new QueryResultDecoder();
			StringResult result = (StringResult) decoder.decodeResult(rawres);

			if (result.value != null)
				sendMessage(result.value);
		}
	}

	
	/*************************************************************************************************************
	 * ***********************************************************************************************************
	 * 
	 * Utilities
	 * 
	 *************************************************************************************************************
	 ************************************************************************************************************/
	

	protected Boolean moduleExists(String parentModulePath, String moduleName) throws Exception {
		// Walks the path from its first segment and requires each next segment to appear in its
		// parent's listing, stopping at the first miss. For parent "admin.a" and name "m" it lists
		// "" for admin, "admin" for a and "admin.a" for m, one request per segment.
		boolean result = true;
		List<String> modules = new ArrayList<String>();
		if(!"".equals(parentModulePath))
			modules.addAll(Arrays.asList(parentModulePath.split("\\.")));
		
		modules.add(moduleName);
		
		int idx = 0;
		String parentModule = "";
		
		while (result && idx < modules.size()) {
			// Builds the parent path from earlier segments: at index 1 it is "admin", at index 2
			// "admin.a".
			if(idx > 0)
			{
				 String prevModule = modules.get(idx - 1);
				 if(idx == 1)
					 parentModule = prevModule;
				 else
					 parentModule += "." + prevModule;
			}
			String module = modules.get(idx);
			
			List<String> odraMods = executeList(parentModule);
			
			result = 
			odraMods.contains(module) ||
	        odraMods.contains(module + INV_MARKER);
			
			idx++;
		}
		
		return result;
	}
	
	protected Boolean moduleCanBeOverwritten(String moduleName) {
		// A stored choice skips the dialog entirely.
		if (overwriteModules != null) {
            return overwriteModules;
        }
        MessageDialogWithToggle dlg = MessageDialogWithToggle.openYesNoQuestion(
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                "Module already exists",
                "Module '" + moduleName + "' already exists.\nDo you want to overwrite module definition?",
                "Don't ask again", false, null, null);
        // Only a ticked toggle stores the answer.
        if (dlg.getToggleState())
            overwriteModules = (dlg.getReturnCode() == IDialogConstants.YES_ID);
        // The answer to the current question is returned whether or not the toggle was ticked; any
        // result other than YES counts as no.
        if (dlg.getReturnCode() == IDialogConstants.YES_ID)
            return true;
        else
            return false;    
	}

	protected Boolean createSubModule(String currentModule, String newModuleName) throws Exception {
		// Cancel returns false, and the caller aborts with MODULE_ALREADY_EXISTS. Otherwise,
		// unless the dialog asks for a new module, the existing module of that name one level up
		// is removed so the add replaces it, and true is returned in both cases.
		ModuleExistsDialog dlg = new ModuleExistsDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), currentModule, newModuleName);
		dlg.open();

		if (dlg.getReturnCode() == Window.CANCEL) {
			return false;
		}
		
		if (!dlg.createNewModule()) {
			// Moving up comes first because executeRemoveModule qualifies with currentModule: from
			// "admin.m", removing "m" then targets "admin.m".
			executeChangeModule("..", false);
			executeRemoveModule(newModuleName);
		}

		return true;
	}
	
	/**
	 * Null and "" are returned unchanged, with no newline added.
	 */
	protected String appendNewLine(String text) {
		if (text != null && text.length() > 0)
			text = text + "\n";
		return text;
	}
	
	/**
	 * Renders the full stack trace into a string for console output.
	 */
	protected String getStackTrace(Throwable t) {
		StringWriter stringWritter = new StringWriter();
		PrintWriter printWritter = new PrintWriter(stringWritter, true);
		t.printStackTrace(printWritter);
		printWritter.flush();
		stringWritter.flush();
		return stringWritter.toString();
	}
	
	/**
	 * The event's old value is the negation of the new one, so listeners see a change even when
	 * the flag was already set.
	 */
	protected void setOCLwithoutMessage(boolean oclSyntax) {
		this.oclSyntax = oclSyntax;
		TextualEditorActivator.getDefault().firePropertyChangeEvent(
				new PropertyChangeEvent(
						this,
						Events.SyntaxChanged,
						!oclSyntax, oclSyntax));
	}
	
	protected String syntaxMsg(boolean oclSyntax) {
		return oclSyntax ? "Syntax: OCL." : "Syntax: SBQL.";
	}
	
	/**
	 * The result stays -1 only for a null queryType; the assert reports that only when assertions
	 * are enabled, and otherwise -1 is returned.
	 */
	protected static final byte QueryTypeToOpCode(QueryType queryType) {
		byte result = -1;
		if (queryType == QueryType.SBQL)
			result = 9;
		else if (queryType == QueryType.OCL)
			result = 90;
		assert result != -1 : "Unresolved query type!";
		
		return result;
	}
	
	protected void sendMessage(String msg) {
		TextualEditorActivator.getDefault().odraMessage(msg);
	}
	
	/**
	 * Uses the same negated old value as setOCLwithoutMessage, so each call reads as a state
	 * change.
	 */
	protected void fireConnectionEvent(boolean connected) {
		TextualEditorActivator.getDefault().firePropertyChangeEvent(
				new PropertyChangeEvent(
						this,
						Events.DBConnChanged,
						!connected, connected));
	}
	
	/**
	 * Fires a disconnected event on every call while no connection object exists, but only once
	 * per drop of an existing connection, because the flag is cleared here.
	 */
	protected void connectionLost() {
		if(connection == null || 
				(connection.isConnected() == false && previouslyConnected == true)) {
			previouslyConnected = false;
			
			fireConnectionEvent(false);
		}
	}
	
	/**
	 * Acts as the precondition of most request methods and throws "Not connected!" before anything
	 * is sent.
	 */
	protected void checkConnection() throws Exception {
		if(connected() == false)
		{
			connectionLost();
			throw new Exception("Not connected!");
		}
	}
}
