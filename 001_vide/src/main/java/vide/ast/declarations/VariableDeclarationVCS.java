/*
 * Variable declaration statement of VIDE code with name, type and optional initial value; it
 * mirrors VariableDeclarationCS but uses VIDE types and expressions.
 */
package vide.ast.declarations;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.VideStatementVCS;
import vide.ast.types.TypeVCS;

/**
 * Variable declaration statement in VIDE code
 */
public class VariableDeclarationVCS extends VideStatementVCS {
  public SimpleNameCS name;
  public TypeVCS type;
  public VideExpressionVCS initValue;

  /**
   * This constructor does not set the children's parent fields; they point to this node only after
   * updateChildPointers is called, which also holds for clones.
   */
  public VariableDeclarationVCS(SimpleNameCS name, TypeVCS type, VideExpressionVCS initValue) {
    this.name = name;
    this.type = type;
    this.initValue = initValue;
  }

  public VariableDeclarationVCS(SimpleNameCS name, TypeVCS type) {
    this(name, type, null);
  }

  @Override
  public void updateChildPointers(boolean recursive) {
    updateChildPointers(name, recursive);
    updateChildPointers(type, recursive);
    updateChildPointers(initValue, recursive);  
  }

  @Override
  public String asStringImpl(String baseIndent, AsStringOptions options) {
    String result = classAsString(baseIndent, options);
    result += attrAsString("name", name, baseIndent, options);
    result += attrAsString("type", type, baseIndent, options);
    // initValue is null when the two-argument constructor was used, giving a bare "initValue:"
    // label in the dump.
    result += attrAsString("initValue", initValue, baseIndent, options);
    return result;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return new VariableDeclarationVCS(
      (name == null) ? null : (SimpleNameCS)name.clone(),
      (type == null ? null : (TypeVCS)type.clone()),
      (initValue == null ? null : (VideExpressionVCS)initValue.clone())
    );
  }

}
