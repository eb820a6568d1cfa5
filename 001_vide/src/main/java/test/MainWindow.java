/*
 * An SWT composite for working with the parser interactively: a row of ten buttons and check boxes
 * sits above a tab folder with code, syntax tree, generated code and macro tabs, with a
 * line:column label and a status label below. The code tab is loaded from fileName when the window
 * is built and written back when it is disposed. "Parse code" runs updateTree, which parses the
 * selected or full code, keeps the tree in the ast field and renders it with the shared
 * asStringOptions. If generateCode is set, it also resolves macros and converts the tree back to
 * code. Display check boxes redraw the stored tree through updateASTText without reparsing, and
 * showError sends each failure to the tab of the stage that threw it.
 */
package test;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;

import java_cup.runtime.Symbol;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

import tools.LogWriter;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;
import vide.converters.ASTToVideCode;
import vide.parser.OCLLexer;
import vide.parser.OCLParser;
import vide.visitors.MacroResolvingVisitor;

public class MainWindow extends Composite{

	/**
	 * One-based line and the caret column, both computed by updateColLine on each key press or
	 * mouse down in the code tab.
	 */
	protected int line, col;
	
	/**
	 * Flipped by their check boxes and only read the next time updateTree runs.
	 */
	protected boolean resolveMacros = false;
	protected boolean debugMode = false;
	
	protected TabFolder tabFolder;
	
	protected TabItem tabCode;
	protected Text txtCode;
	
	protected TabItem tabTree;
	protected Text txtTree;
	protected Label lblLineCol;
	protected Label lblStatus;
	
	protected TabItem tabTCPV;
	protected Text txtTCPV;
	/**
	 * Created in the constructor and released in the dispose override.
	 */
	protected Clipboard clipboard;
	
	protected TabItem tabMacros;
	protected Text txtMacros;
	/**
	 * Shared by the syntax tree tab and the expanded tree shown in the macros tab, so toggling an
	 * option changes both renderings.
	 */
	protected AsStringOptions asStringOptions = new AsStringOptions();
	/**
	 * Stays null until a parse succeeds and is set back to null after any failure, which makes
	 * updateASTText leave the tree text alone.
	 */
	protected AbstractNode ast = null;
	
	/**
	 * Resolved against the working directory. It is read once at construction and overwritten when
	 * the code text is disposed.
	 */
	protected static String fileName = "res/code/code.txt";
	
	/**
	 * Opens the window in a shell of its own and runs the event loop until the shell is closed.
	 */
	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setLayout(new FillLayout());
		new MainWindow(shell, SWT.NONE);
		shell.pack();
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}
	
	public MainWindow(Composite parent, int style) {
		super(parent, style);
		clipboard = new Clipboard(getDisplay());
	
		// The ten controls created before the tab folder fill the first grid row exactly. The tab
		// folder spans all ten columns on its own row, and the two labels start the row after it.
		int colCount = 10;
		
		GridLayout gridLayout = new GridLayout(colCount, false);
		setLayout(gridLayout);
		
		// Overrides the option defaults before the check boxes below copy them into their initial
		// selection state.
		asStringOptions.showClassName = false;
		asStringOptions.showParent = false;
		asStringOptions.showAddInfo = false;
	    
		Button btnUpdate = new Button(this, SWT.NONE);
		btnUpdate.setText("Parse code");
		btnUpdate.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateTree();
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
				
			}
		});
		
		
		Button btnClose = new Button(this, SWT.NONE);
		btnClose.setText("Close");
		btnClose.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				getShell().close();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		final Button chbGenerateCode = new Button(this, SWT.CHECK);
		chbGenerateCode.setText("Generate txt code");
		// generateCode is declared further down, but field initializers run before the constructor
		// body, so this already reads true.
		chbGenerateCode.setSelection(generateCode);
		chbGenerateCode.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Only takes effect at the next parse, unlike the display options below, which
				// redraw straight away.
				generateCode = !generateCode;
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});
		
		Button btnResolveMacros = new Button(this, SWT.CHECK);
		btnResolveMacros.setText("Resolve macros");
		btnResolveMacros.setSelection(resolveMacros);
		btnResolveMacros.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				resolveMacros = !resolveMacros;
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		Button chbLog = new Button(this, SWT.CHECK);
		chbLog.setText("Debug");
		chbLog.setSelection(debugMode);
		
		chbLog.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				debugMode = !debugMode;	
				// Switches the shared logger between logging everything and logging nothing.
				LogWriter.getLogger().setLevel(debugMode? Level.ALL: Level.OFF);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});
		
		// Starts with logging off to match debugMode's initial false value.
		LogWriter.getLogger().setLevel(Level.OFF);
		
		final Button chbCodeForExecution = new Button(this, SWT.CHECK);
		chbCodeForExecution.setText("Code for execution");
		chbCodeForExecution.setSelection(codeForExecution);
		chbCodeForExecution.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				codeForExecution = !codeForExecution;	
				// Only the tree text is redrawn here. The generated code tab keeps its old text
				// until the code is parsed again.
				updateASTText();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});
		
		final Button chbShowLineColNo = new Button(this, SWT.CHECK);
		chbShowLineColNo.setText("Line and col. no.");
		chbShowLineColNo.setSelection(asStringOptions.showLineColNo);
		chbShowLineColNo.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				asStringOptions.showLineColNo = !asStringOptions.showLineColNo;	
				updateASTText();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});
		
		
		final Button chbShowClassName = new Button(this, SWT.CHECK);
		chbShowClassName.setText("Class name");
		chbShowClassName.setSelection(asStringOptions.showClassName);
		chbShowClassName.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				asStringOptions.showClassName = !asStringOptions.showClassName;	
				updateASTText();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});
		
		
		final Button chbShowParent = new Button(this, SWT.CHECK);
		chbShowParent.setText("Show parent");
		chbShowParent.setSelection(asStringOptions.showParent);
		chbShowParent.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				asStringOptions.showParent = !asStringOptions.showParent;	
				updateASTText();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});
		
		
		final Button chbShowTypeCheckResult = new Button(this, SWT.CHECK);
		chbShowTypeCheckResult.setText("Type check result");
		chbShowTypeCheckResult.setSelection(asStringOptions.showTypeCheckResult);
		chbShowTypeCheckResult.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				asStringOptions.showTypeCheckResult = !asStringOptions.showTypeCheckResult;
				updateASTText();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});
		
		tabFolder = new TabFolder(this, SWT.NONE);
		
		// The size hints give a 600 by 600 starting size, and the grab and fill settings let the
		// folder take up any extra space when the shell is resized.
		GridData gridData = new GridData(SWT.NONE);
		gridData.horizontalSpan = colCount;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;
		gridData.widthHint = 600;
		gridData.heightHint = 600;
		tabFolder.setLayoutData(gridData);
		
		tabCode = new TabItem(tabFolder, SWT.NONE);
		tabCode.setText("Code");
		
		txtCode = new Text(tabFolder, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		txtCode.setText(readFile(fileName));
		tabCode.setControl(txtCode);
		
		txtCode.addDisposeListener(new DisposeListener() {
			
			@Override
			public void widgetDisposed(DisposeEvent arg0) {
				// Saves the edited code back to the same file when the widget goes away, so edits
				// carry over to the next run.
				writeFile(fileName, txtCode.getText());
				
			}
		});
		
		txtCode.addKeyListener(new KeyListener(){
		
			@Override
			public void keyPressed(KeyEvent arg0) {
				updateColLine();
				// Each text tab adds Ctrl+A select-all through its own key listener.
				selectAll(txtCode, arg0);
			}

			@Override
			public void keyReleased(KeyEvent arg0) {
				
				
			}
		});
		
		txtCode.addMouseListener(new MouseListener(){
			
			@Override
			public void mouseDoubleClick(MouseEvent arg0) {
				
			}

			@Override
			public void mouseDown(MouseEvent arg0) {
				updateColLine();
				
			}

			@Override
			public void mouseUp(MouseEvent arg0) {
				
			}
		});
		
		tabTree = new TabItem(tabFolder, SWT.NONE);
		tabTree.setText("Syntax Tree");
		txtTree = new Text(tabFolder, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		
		txtTree.addKeyListener(new KeyListener(){
		
			@Override
			public void keyPressed(KeyEvent arg0) {
				selectAll(txtTree, arg0);
			}

			@Override
			public void keyReleased(KeyEvent arg0) {
				
				
			}
		});
		
		tabTree.setControl(txtTree);
		
		tabTCPV = new TabItem(tabFolder, SWT.NONE);
		tabTCPV.setText("Textual Code Printing Visitor");
		txtTCPV = new Text(tabFolder, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		
		txtTCPV.addKeyListener(new KeyListener(){
		
			@Override
			public void keyPressed(KeyEvent arg0) {
				selectAll(txtTCPV, arg0);
			}

			@Override
			public void keyReleased(KeyEvent arg0) {
				
				
			}
		});
		
		tabTCPV.setControl(txtTCPV);
		
		tabMacros = new TabItem(tabFolder, SWT.NONE);
		tabMacros.setText("Macros");
		txtMacros = new Text(tabFolder, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		
		txtMacros.addKeyListener(new KeyListener(){
		
			@Override
			public void keyPressed(KeyEvent arg0) {
				selectAll(txtMacros, arg0);
			}

			@Override
			public void keyReleased(KeyEvent arg0) {
				
				
			}
		});
		
		tabMacros.setControl(txtMacros);
		
		// These two labels land in the first two columns of the row below the tab folder.
		lblLineCol = new Label(this, SWT.NONE);
		lblStatus = new Label(this, SWT.NONE);
		lblStatus.addMouseListener(new MouseListener(){
			
			@Override
			public void mouseDoubleClick(MouseEvent arg0) {
			
				
			}

			@Override
			public void mouseDown(MouseEvent arg0) {
				

			}

			@Override
			public void mouseUp(MouseEvent arg0) {
				
				
			}
		});
		
		// Sizes the composite to its contents, including the 600 by 600 hint on the tab folder.
		pack();	
	}

	@Override
	public void dispose() {
		// The clipboard is a native resource this composite created, so it is released before the
		// widget tree is disposed.
		clipboard.dispose();
		super.dispose();
	}
	
	/**
	 * Names the tab that showError should write an exception into.
	 */
	enum ApplicationTab {
		SOURCE, AST, TEXTUAL_CODE, MACROS
	}
	
	/**
	 * If there is a selection, only the selected text is parsed; an empty selection falls back to
	 * the whole code tab.
	 */
	protected void updateTree() {
		String text = txtCode.getSelectionText();
		if (text.length() == 0) {
			text = txtCode.getText();
		}
		
		// getBytes() with no argument encodes with the platform default charset, and the lexer
		// reads those bytes.
		InputStream stream = new ByteArrayInputStream(text.getBytes());
	    
		OCLParser parser = new OCLParser(new OCLLexer(stream));
		// Follows the stage that is running. It starts as AST so that lexer and parser errors go
		// to the tree tab, and it moves to MACROS or TEXTUAL_CODE before those steps, so their
		// exceptions land in the matching tab.
		ApplicationTab tab = ApplicationTab.AST;		
	    try {
	    	Symbol symbol;
	    	// CUP's debug_parse runs the same parse as parse() but also prints a trace of the
	    	// parser's actions.
	    	if (debugMode) {
	    		symbol = parser.debug_parse();
	    	}
	    	else {
	    		symbol = parser.parse();
	    	}	    	
	    	symbol.toString();	    		    
	    	// The value carried by the start symbol is taken as the root of the syntax tree.
	    	ast = (AbstractNode)symbol.value;
	    	updateASTText();
	    	
	        // Clears an "(errors)" suffix that showError may have left on the tab title after an
	        // earlier failed parse.
	        tabTree.setText("Syntax Tree");
	        lblStatus.setText("Code is valid");	        
	        
	        if (generateCode) {
	        	String generatedCode;
	        	if (resolveMacros) {
	        		tab = ApplicationTab.MACROS;
	        		
	        		MacroResolvingVisitor mr = new MacroResolvingVisitor();        		
		        	AbstractNode expandedAst = mr.resolve(ast);
		        	
		        	StringBuffer s1 = new StringBuffer();
		        	
		        	s1.append("Macros:\n");
		        	// Macros and declarations are numbered from 1 in the listing, followed by the
		        	// expanded tree rendered with the current display options.
		        	for (int i = 0; i < mr.macros.size(); i++) {
		        		s1.append("\nMacro "+(i + 1)+"\n");
		        		s1.append(mr.macros.get(i).asString()+"\n");
		        	}
		        	
		        	s1.append("\nMacro declarations:\n");
		        	for (int i = 0; i < mr.macroDecls.size(); i++) {
		        		s1.append("\nMacro declaration "+(i + 1)+"\n");
		        		s1.append(mr.macroDecls.get(i).asString()+"\n");
		        	}
		        	
		        	txtMacros.setText(s1.toString() + "\n\n" + expandedAst.asString("", asStringOptions));
		        	// When macros are resolved, the code is generated from the expanded tree
		        	// instead of the parsed one.
		        	generatedCode = ASTToVideCode.convert(expandedAst, codeForExecution);
	        	}
	        	else {
	        		tab = ApplicationTab.TEXTUAL_CODE;
	        		generatedCode = ASTToVideCode.convert(ast, codeForExecution);
	        	}
	        	
	        	txtTCPV.setText(generatedCode);
	        }
	        else {
	        	txtTCPV.setText("\"Generate textual code\" option is disabled.");
	        }               	        
	    } catch (Exception e) {    	
	    	// The tree is cleared for a failure at any stage, so later option toggles do not
	    	// redraw a stale tree.
	    	ast = null;
	    	showError(e, tab);	
	    	// Only a failure in the parse stage overwrites the generated code tab, because
	    	// otherwise it would still show output from an earlier successful parse.
	    	if (tab == ApplicationTab.AST) {
	    		tabTCPV.setText("Textual Code Printing Visitor");
		    	txtTCPV.setText("AST Errors!");
	    	}
	    }
	}
	
	public  String readFile(String fileName){
		// Same line-by-line read as the one in CloneTest: lines are rejoined with "\n", and "" is
		// returned on an IOException.
		File file = new File(fileName);
		String fileString = "";
		try {
		      BufferedReader reader = new BufferedReader(new FileReader(file));
		      StringBuffer fileBuffer = new StringBuffer();
		      
		      String line;
		      while ((line = reader.readLine()) != null) {
		         fileBuffer.append(line+"\n");
		      }
		      reader.close();
		      fileString = fileBuffer.toString();
		      return fileString;
		 } catch (IOException e) {
			 e.printStackTrace();
		 }
		 return fileString;
	}
	
	protected void writeFile(String fileName, String dataString){
		// Overwrites the file. Errors are printed and not passed on, so the dispose listener never
		// sees a failed save.
		File file = new File(fileName);
		
		try {
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));
	        out.print(dataString);
	        out.flush();
	        out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	protected void updateColLine() {
		String text = txtCode.getText();
		int cp = txtCode.getCaretPosition();
		int lineNo = 0;
		int lastNR = 0;
		for (int i = 0; i < cp; i++) {
			if (text.charAt(i) == '\n') {
				lineNo++;
			}
			else if (text.charAt(i) == '\r') {
				lastNR = i;
			}
		}
		
		line = lineNo + 1;
		col = cp - lastNR;
		lblLineCol.setText(line+" : "+col);
		// The label is packed again because the width of the text changes as the numbers grow.
		lblLineCol.pack();
	}
	
	/**
	 * Prints the full stack trace into the tab picked by the stage; SOURCE matches no branch, so
	 * no tab is written. The status label shows the exception's message, or its toString() when
	 * the message is null.
	 */
	protected void showError(Exception e, ApplicationTab tab){
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);    	//Create the stack trace.
		e.printStackTrace(pw);
		pw.close();
		if (tab == ApplicationTab.AST) {
			txtTree.setText(sw.toString());
			tabTree.setText("Syntax Tree (errors)");	
		}
		else if (tab == ApplicationTab.TEXTUAL_CODE ) {
			txtTCPV.setText(sw.toString());
			tabTCPV.setText("Textual Code Printing Visitor (errors)");			
		}
		else if (tab == ApplicationTab.MACROS) {
			txtMacros.setText(sw.toString());
			tabMacros.setText("Macros (errors)");
		}		
		
		lblStatus.setText(e.getMessage() != null ? e.getMessage() : e.toString());
		lblStatus.pack();
	}
	
	/**
	 * Matches Ctrl held together with the 'a' key code and returns whether it matched. The
	 * listeners in this class ignore the return value.
	 */
	protected boolean selectAll(Text txtCtrl, KeyEvent e) {
		boolean ctrlDown = ((e.stateMask & SWT.CTRL) != 0);
		boolean ctrlA = (ctrlDown && (e.keyCode == 'a'));
		if (ctrlA) {
			txtCtrl.selectAll();
		}
		return ctrlA;
	}

	/**
	 * Instance initializers that run before the constructor body, which is why the check boxes
	 * that read them start out selected.
	 */
	protected boolean generateCode = true;
	protected boolean codeForExecution = true;

	/**
	 * Renders the stored tree again with the current options and does nothing while ast is null,
	 * such as before the first parse or after a failed one.
	 */
	protected void updateASTText() {
		if (ast != null) {
			txtTree.setText(ast.asString("", asStringOptions));
		}		
	}
}
