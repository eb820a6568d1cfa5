/*
 * AST node naming a method by a path (package and class) and a simple name; both constructors link
 * the two children to this node, and clone copies them deeply.
 */
package vide.ast.declarations;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;
import vide.ast.names.PathNameCS;
import vide.ast.names.SimpleNameCS;

/**
 * defines a reference to the UML representation of the VIDE activity which is implemented in the Statement
 */
public class ActivityReferenceVCS extends AbstractNode {
  public PathNameCS path;
  public SimpleNameCS name;
  
  public ActivityReferenceVCS(PathNameCS path, SimpleNameCS name) {
    this.path = path;
    this.name = name;
    updateChildPointers(false);
  }

  public ActivityReferenceVCS(String packageName, String className, String methodName) {
    // Joins the parts with a dot, e.g. ("shop", "Cart", "add") gives path "shop.Cart" and name
    // "add".
    path = new PathNameCS(packageName + "." + className);
    name = new SimpleNameCS(methodName);
    updateChildPointers(false);
  }

  @Override
  public void updateChildPointers(boolean recursive) {
    updateChildPointers(path, recursive);
    updateChildPointers(name, recursive);
  }

  @Override
  public String asStringImpl(String baseIndent, AsStringOptions options) {
    String result = classAsString(baseIndent, options);
    result += attrAsString("path", path, baseIndent, options);
    result += attrAsString("name", name, baseIndent, options);
    return result;
  }
  
  @Override
  public Object clone() throws CloneNotSupportedException {
    // The constructor re-links the cloned children to the new node; line, column and check results
    // are not copied and keep their defaults.
    return new ActivityReferenceVCS(
        (path == null) ? null : (PathNameCS)path.clone(),
        (name == null) ? null : (SimpleNameCS)name.clone()
    );
  }

}
