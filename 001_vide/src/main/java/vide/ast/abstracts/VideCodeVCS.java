package vide.ast.abstracts;

import vide.ast.editor.statements.VideEditorStatement;

/**
 * Abstract superclass for AST classes representing a code element occurring in VIDE code 
 * syntax: <ul>
 * <li> videEditorStatement = open  MethodBodyDecls close  or equals  exp; </li>
 * <li> videEditorStatement = statement </li>
 * <li> videEditorStatement = exp; </li>
 * <li> MethodBodyDecls = MethodBodyDecl ; { MethodBodyDecl; } </li>
 * <li> MethodBodyDecl = ActivityReference { open  Statement  close } [ ~connections: Connections ]      </li>
 * </ul> 
 */
public abstract class VideCodeVCS extends VideEditorStatement {

}
