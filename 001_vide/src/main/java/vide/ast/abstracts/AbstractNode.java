package vide.ast.abstracts;

import org.eclipse.uml2.uml.Element;

import vide.additional.ast.AsStringOptions;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.statements.comments.CommentVCS;
import vide.ast.types.TypeVCS;
import vide.ast.veb.MacroDeclaration;
import vide.converters.ASTToVideCode;
import vide.interfaces.IVisitable;
import vide.interfaces.IVisitor;
import vide.typechecker.ContextCheckResult;
import vide.typechecker.TypeCheckResult;
import vide.visitors.VisitorException;

/**
 * Node in an abstract syntax tree (AST)
 * provides an implementation of IVisitable.accept() and a clone() method
 * throwing CloneNotSupportedException unless overridden
 */
public abstract class AbstractNode implements IVisitable, Cloneable {
  /** 
   * line number of AST node in VIDE source code
   * <br>
   * The value -1 is used for AST nodes that
   * do not exist in the VIDE source code, as
   * e.g. self variables in VIDE expressions.
   */
  public int line; 
  /** column number of AST node in VIDE source code */
  public int column; 
  public TypeCheckResult typeCheckResult;
  public CommentVCS comment;
  public ContextCheckResult contextCheckResult;
  /** the parent node in the AST (may be null for root nodes)*/
  public AbstractNode parent;
  
  /**
   * Only stored here; no method of this class reads it.
   */
  public boolean ignoreMacroDeclOnClone;
  
  public Element umlElement;


  /**
   * accept a visitor caluculating a value depending on
   * another value and an additional value;
   * the call is forwarded to the visitor's visit method
   * with the actual type of 'this'
   */
  @Override
  public Object accept(IVisitor visitor, Object parent, Object context) throws VisitorException{
    // Dispatch goes through the visitor's overload for the static type AbstractNode, so subclasses
    // that need type-specific visits must override accept themselves.
    return visitor.visit(this, parent, context);
  }
  
  /**
   * accept a visitor caluculating a value depending on
   * another value; this call is forwarded to 
   * the visitor's visit method passing null as
   * additional parameter
   */
  @Override
  public Object accept(IVisitor visitor, Object parent) throws VisitorException {
    return visitor.visit(this, parent, null);
  }
  
  /**
   * Update the parent pointer of a child node.
   * @param childNode
   * @param recursive if true, traverse update to subtrees  
   */
  public void updateChildPointers(AbstractNode childNode, boolean recursive) {
    // A null child is skipped, so optional attributes can be passed without a check.
    if (childNode != null) {
      childNode.parent = this;
      if (recursive) {
        // Recursion goes through the child's own override, so each subclass decides which fields
        // are its children.
        childNode.updateChildPointers(true);
      } 
    } 
  }
  
  /**
   * Set the parent pointers of the child nodes of this node (not recursive).
   */
  public void updateChildPointers() {
    // Only direct children get their parent set; grandchildren keep whatever parent they had.
    updateChildPointers(false);
  }
  
  /**
   * Set the parent pointers of the child nodes of this node 
   * and of the nodes in subtrees.
   * @param recursive if true, traverse update to subtrees  
   */
  public abstract void updateChildPointers(boolean recursive);
  
  /**
   * Notify this node's parent node (recursively),
   * that this node has changed.
   * The root node has the sender as parameter.
   * This method may be implemented by subclasses 
   * to do some additional stuff when notified.
   * @param sender
   */
  public void hasChanged(AbstractNode sender) {
    // Walks up to the root; every ancestor's override of this method sees the same original
    // sender, not its direct child.
    if (parent != null) {
      parent.hasChanged(sender);
    }
  }
  
  /**
   * Generate an implementation-specific string representation.
   * This is the toString method which should be overriden by
   * subclasses for implementing the string representation of
   * the subclass node without children.
   * @param baseIndent base indentation: i.e. spaces at the line beginning
   */
  public abstract String asStringImpl(String baseIndent, AsStringOptions options);

  /**
   * Two spaces per nesting level, e.g. a child of a node at indent "  " is printed at "      " via
   * attrAsString.
   */
  protected static String indentChar = "  ";
  protected static String inhChar = ":";
  
  /**
   * Generate a string representation of this element.
   * @param baseIndent indentation of the created string representation:
   *  basically added as a prefix to each line
   * @param options options for generating string representation
   * baseIndent must not be null
   */
  public String asString(String baseIndent, AsStringOptions options) {
    // Order of sections is fixed: node text, type check result, context check result, macro data,
    // rdbWrapperType, UML element.
    String result = asStringImpl(baseIndent, options);
    if (options.showTypeCheckResult && typeCheckResult != null) {
      result += "\n" + baseIndent + "type check result:\n" + 
        typeCheckResult.asString(baseIndent + indentChar, options);
    }
    if (contextCheckResult != null) {
        result += "\n" + baseIndent + "context check result:\n" + 
          contextCheckResult.asString(baseIndent + indentChar);
      }
    // Macro data and rdbWrapperType are printed whatever the options say; only the UML element is
    // gated by showUmlElement.
    if (this instanceof OclExpressionCS) {
      OclExpressionCS exp = (OclExpressionCS)this;
      if (exp.macroData != null) {
        result += "\n" + baseIndent + "macroName: " + exp.macroData.macroName;
        result += "\n" + baseIndent + "diagramURL: " + exp.macroData.diagramURL;
      }
    }
    if (this instanceof TypeVCS) {
      result += "\n" + baseIndent + "rdbWrapperType: " + (
        (TypeVCS)this).rdbWrapperType;
    }
    if (options.showUmlElement && umlElement != null) {
      result += "\n" + baseIndent + "umlElement: " + umlElement.toString();
    }
    return result;
  }

  public String asString(String baseIndent) {
    // Uses default options, so only showAddInfo is on.
    return asString(baseIndent, new AsStringOptions());
  }

  public String asString() {
    return asString("");
  }

  /**
   * Generate a string representation of the class of this element.
   * @param baseIndent indentation of the created string representation:
   *  basically added as a prefix to each line
   */
  public String classAsString(String baseIndent, AsStringOptions options) {
    String result = baseIndent + "<" + getClass().getSimpleName() + ">";
    // Line breaks in the generated code are replaced by spaces so the code stays on a single line.
    if (options.showCode) {
      result += "\n" + baseIndent + "code: " + asCode().replace("\n", " ");
    }

    if (options.showLineColNo) {
      // Appended after the code line when showCode is on, so line/col then trail the code rather
      // than the class name.
      result += " line = " + line + ", col = " + column;
    }
    if (options.showClassName || options.showParent) {
      result += " (";
      if (options.showClassName) {
        String className = toString();
        // Avoids printing "class: class ..." when toString already starts with "class ".
        if (className.startsWith("class ")) {
          className = className.replaceFirst("class ", "class: ");
        } else {
          result += "class: ";
        }
        result += className;
      }
      if (options.showParent) {
        // The comma appears only when both class name and parent are shown, giving "(class: X,
        // parent: Y)".
        if (options.showClassName) {
          result += ", ";
        }
        result += "parent: ";
        if (parent == null) {
          result += "null";
        } else {
          result += parent.toString();
        }
      }
      result += ")";
    }

    return result;
  }
  
  /**
   * @param baseIndent basic indentation = indentation of the parent node 
   * @see classAsString(String, AsStringOptions)
   */
  public String classAsString(String baseIndent) {
    return classAsString(baseIndent, new AsStringOptions());
  }
  
  /**
   * Generate a string representation of an attribute value
   * based on the string representation of the value.
   * The string representations of child elements normally
   * include a call to this method.
   * @param attrName
   * @param attrValue
   * @param baseIndent indentation of the new string (normally the indentation of the parent)
   */
  public String attrAsString(String attrName, String attrValue, 
    String baseIndent) {
      String result = attrNameAsString(attrName, baseIndent);
      result += " " + attrValue;
      return result;
  }

  public String attrAsString(String attrName, AbstractNode attr, 
    String baseIndent, AsStringOptions options) {
      String result = attrNameAsString(attrName, baseIndent);
      // The value gets one extra indent level here and another in attrValueAsString, so it sits
      // two levels below baseIndent.
      result += attrValueAsString(attr, baseIndent+indentChar, options);
      return result;
  }

  public String attrNameAsString(String attrName, String indent) {
    String result = "\n" + indent + attrName + ":";
    return result;
  }

  public String attrValueAsString(AbstractNode attr, String indent, AsStringOptions options) {
    String result = "";
    // A null attribute prints only its name with no value lines.
    if (attr != null) {
      result += "\n" + attr.asString(indent + indentChar, options);
    }
    return result;
  }

  /**
   * @return true if this AST element shall be separated by
   * a semicolon from following elements in VIDE source code
   * default implementation, returns true; 
   * to be overriden by inheriting classes, as e.g. VideMethodBodyDecl
   */
  public boolean appendSemicolon() {
    return true;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Subclasses override this with a deep copy; the base never returns.
    throw new CloneNotSupportedException("Clone method not implemented in " + getClass().getName());
  }
  
  public boolean isNotMacroDeclaration() {
    return !(this instanceof MacroDeclaration);
  }

  /**
   * @return VIDE code corresponding to this AST
   */
  public String asCode() {
    return ASTToVideCode.convert(this);
  }

  /**
   * @return VIDE code corresponding to this AST as expression without final semicolon
   */
  public String asExp() {
    String result = ASTToVideCode.convert(this);
    // Strips only one trailing semicolon; an empty result leaves lastIndexOf -1 equal to length -
    // 1, so substring is never reached.
    if (result.lastIndexOf(";") == result.length() - 1) {
      result = result.substring(0, result.length() - 1);
    }
    return result;
  }

  @Override
  public String toString() {
    // Keeps Object's class@hash form, which classAsString relies on for the class and parent
    // display.
    return super.toString();
  }

}
