/*
 * Pairs an activity reference with the statement implementing it; the constructor links both
 * children, the dump lists them in that order, and clone copies both deeply.
 */
package vide.ast.declarations;

import vide.additional.ast.AsStringOptions;
import vide.ast.editor.statements.VideEditorStatement;
import vide.ast.statements.StatementVCS;

public class VideMethodBodyDeclVCS extends VideEditorStatement {
  public ActivityReferenceVCS activityReference;
  public StatementVCS statement;
  
  public VideMethodBodyDeclVCS(ActivityReferenceVCS activityReference, StatementVCS statement) {
    this.activityReference = activityReference;
    this.statement = statement;
    updateChildPointers();
  }

  @Override
  public void updateChildPointers(boolean recursive) {
    updateChildPointers(activityReference, recursive);
    updateChildPointers(statement, recursive);
  }
  
  @Override
  public String asStringImpl(String baseIndent, AsStringOptions options) {
    String result = classAsString(baseIndent, options);
    result += attrAsString("activityReference", activityReference, baseIndent, options);
    result += attrAsString("statement", statement, baseIndent, options);
    return result;
  }
  
  /**
   * Overrides the AbstractNode default so that in VIDE code this declaration is not followed by a
   * semicolon separator.
   */
  @Override
  public boolean appendSemicolon() {
    return false;
  }
  
  @Override
  public Object clone() throws CloneNotSupportedException {
    // Going through the constructor re-links the cloned children; only the two children are
    // carried over.
    return new VideMethodBodyDeclVCS(
      (activityReference == null) ? null : (ActivityReferenceVCS)activityReference.clone(),
      (statement == null) ? null : (StatementVCS)statement.clone()
    );
  }

}
