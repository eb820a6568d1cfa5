package vide.ast.statements;

/** 
 * generated AST model class
 */
public abstract class VideStatementVCS extends StatementVCS {

}
