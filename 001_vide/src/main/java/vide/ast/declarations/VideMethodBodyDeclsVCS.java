/*
 * Flat list of method body declarations forming one VIDE code element; like
 * VariableDeclarationListCS it is built by prepending one declaration to the contents of an
 * existing list.
 */
package vide.ast.declarations;

import java.util.ArrayList;
import java.util.Iterator;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.VideCodeVCS;

public class VideMethodBodyDeclsVCS extends VideCodeVCS {
  public ArrayList<VideMethodBodyDeclVCS> declarations = new ArrayList<VideMethodBodyDeclVCS>();
  
  public VideMethodBodyDeclsVCS(VideMethodBodyDeclVCS firstDecl, VideMethodBodyDeclsVCS nextDecl) {
    if (firstDecl != null) {
      declarations.add(firstDecl);
    }
    if (nextDecl != null) {
      // Copies the rest list's elements in order, e.g. first d1 and rest [d2] give [d1, d2]; the
      // element objects are shared and re-parented to this list below.
      Iterator<VideMethodBodyDeclVCS> i = nextDecl.declarations.iterator();
      while (i.hasNext()) {
        declarations.add(i.next());
      }
    }
    updateChildPointers();
  }

  public VideMethodBodyDeclsVCS() {
  }

  @Override
  public void updateChildPointers(boolean recursive) {
    for (VideMethodBodyDeclVCS declaration : declarations) {
      updateChildPointers(declaration, recursive);
    }
  }

  @Override
  public String asStringImpl(String baseIndent, AsStringOptions options) {
    String result = classAsString(baseIndent, options);
    result += attrNameAsString("declarations", baseIndent);
    for (VideMethodBodyDeclVCS decl : declarations) {
      result += attrValueAsString(decl, baseIndent + indentChar, options);
    }
    return result;
  }
  
  @Override
  public Object clone() throws CloneNotSupportedException {
    // Uses the empty constructor, so the cloned declarations get no parent pointers until
    // updateChildPointers is called; a null list stays null.
    VideMethodBodyDeclsVCS result = new VideMethodBodyDeclsVCS();
    if (declarations != null) {
      for (VideMethodBodyDeclVCS methodDecl : declarations) {
        result.declarations.add((VideMethodBodyDeclVCS)methodDecl.clone());
      }
    } else {
      result.declarations = null;
    }
    return result;
  }

}
