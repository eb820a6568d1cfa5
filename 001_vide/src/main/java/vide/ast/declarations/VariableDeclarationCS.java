/*
 * Variable declaration used as an OCL expression node, holding a name, an optional type and an
 * optional initial value; the shorter constructors pass null for what they omit, and every
 * constructor links the children to this node.
 */
package vide.ast.declarations;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.types.TypeCS;

public class VariableDeclarationCS extends OclExpressionCS {
  public SimpleNameCS name;
  public TypeCS type;
  public OclExpressionCS initValue;

  public VariableDeclarationCS(SimpleNameCS name, TypeCS type, OclExpressionCS initValue) {
    this.name = name;
    this.type = type;
    this.initValue = initValue;
    updateChildPointers();
  }

  public VariableDeclarationCS(SimpleNameCS name, TypeCS type) {
    this(name, type, null);
  }

  public VariableDeclarationCS(SimpleNameCS name, OclExpressionCS initValue) {
    this(name, null, initValue);
  }

  public VariableDeclarationCS(SimpleNameCS name) {
    this(name, null, null);
  }

  /**
   * Null children are skipped by the inherited helper, so a declaration without type or initValue
   * needs no checks here.
   */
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
    // A null child still prints its attribute label, just with nothing below it, because
    // attrValueAsString returns an empty string for null.
    result += attrAsString("initValue", initValue, baseIndent, options);
    return result;
  }
  
  @Override
  public Object clone() throws CloneNotSupportedException {
    return new VariableDeclarationCS(
      (name == null) ? null : (SimpleNameCS)name.clone(),
      (type == null ? null : (TypeCS)type.clone()),
      (initValue == null ? null : (OclExpressionCS)initValue.clone())
    );
  }

}
