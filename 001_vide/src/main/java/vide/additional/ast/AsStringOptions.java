/*
 * Holds the public switches that AbstractNode.asString and classAsString read to decide which
 * extra details appear in an AST dump; callers set fields directly or through the all-flags
 * constructor.
 */
package vide.additional.ast;

/**
 * Options relevant for AST.asString()<br>
 * turnOffAll() returns 'this' to allow this in a constructor, e.g.:<br>
 * <pre>
 * {@code
 * public AstToString(...) {
 *   ...
 *   this.stringOptions = new AsStringOptions().turnOffAll()
 *   stringOptions.showLineColNo = true;
 *   stringOptions.showCode = true;
 * }
 * </pre>
 */
public class AsStringOptions {
  public boolean showLineColNo = false;
  public boolean showClassName = false;
  public boolean showParent = false;
  public boolean showTypeCheckResult = false;
  /**
   * The only flag on by default, so a fresh AsStringOptions differs from turnOffAll() in this
   * field alone.
   */
  public boolean showAddInfo = true;
  public boolean showCode = false;
  public boolean showUmlElement = false;
    
  public AsStringOptions(){
  }

  public AsStringOptions(
    boolean showLineColNo,
    boolean showClassName,
    boolean showParent,
    boolean showTypeCheckResult,
    boolean showAddInfo,
    boolean showCode,
    boolean showUmlElement
  ){
    this.showLineColNo = showLineColNo;
    this.showClassName = showClassName;
    this.showParent = showParent;
    this.showTypeCheckResult = showTypeCheckResult;
    this.showAddInfo = showAddInfo;
    this.showCode = showCode;
    this.showUmlElement = showUmlElement;
  }

  /**
   * Clears every flag and returns the same instance, so it can be chained as new
   * AsStringOptions().turnOffAll() before single flags are switched back on.
   */
  public AsStringOptions turnOffAll() {
    this.showLineColNo = false;
    this.showClassName = false;
    this.showParent = false;
    this.showTypeCheckResult = false;
    this.showAddInfo = false;
    this.showCode = false;
    this.showUmlElement = false;
    return this;
  }

}
