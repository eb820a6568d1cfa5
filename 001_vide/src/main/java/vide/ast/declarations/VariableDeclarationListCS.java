/*
 * Flat list of variable declarations built from a head-plus-rest grammar rule: each construction
 * prepends one declaration to the items of the previous list.
 */
package vide.ast.declarations;

import java.util.ArrayList;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;

public class VariableDeclarationListCS extends AbstractNode {
  public ArrayList<VariableDeclarationCS> declarations = new ArrayList<VariableDeclarationCS>();

  /**
   * E.g. firstDecl a with nextDecl holding [b, c] yields [a, b, c]; the same node objects are
   * shared, and updateChildPointers then makes this list their parent.
   */
  public VariableDeclarationListCS(VariableDeclarationCS firstDecl, VariableDeclarationListCS nextDecl) {
    if (firstDecl != null) {
      declarations.add(firstDecl);
    }
    if (nextDecl != null) {
      for (VariableDeclarationCS declaration : nextDecl.declarations) {
        declarations.add(declaration);
      }
    }
    updateChildPointers();
  }

  /**
   * Creates an empty list without touching parent pointers; clone uses it and fills declarations
   * itself.
   */
  public VariableDeclarationListCS() {
  }

  @Override
  public void updateChildPointers(boolean recursive) {
    for (VariableDeclarationCS declaration : declarations) {
      updateChildPointers(declaration, recursive);
    }  
  }

  @Override
  public String asStringImpl(String baseIndent, AsStringOptions options) {
    String result = classAsString(baseIndent, options);
    result += attrNameAsString("declarations", baseIndent);
    for (VariableDeclarationCS declaration : declarations) {
      // Items end up two indent steps below baseIndent, one step added here and one in
      // attrValueAsString.
      result += attrValueAsString(declaration, baseIndent + indentChar, options);
    }
    return result;
  }
  
  @Override
  public Object clone() throws CloneNotSupportedException {
    VariableDeclarationListCS result = new VariableDeclarationListCS();
    if (declarations != null) {
      for (VariableDeclarationCS varDecl : declarations) {
        result.declarations.add((VariableDeclarationCS)varDecl.clone());
      }
    } else {
      result.declarations = null;
    }
    return result;
  }

}
