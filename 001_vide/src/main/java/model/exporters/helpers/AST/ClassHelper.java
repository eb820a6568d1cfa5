/*
 * Emits a UML class in one of two roles, switched by the shared classAsDataType flag. When the
 * flag is unset, the class becomes the code container: it is stored as the context class and each
 * operation is reemitted as one editor statement. When the flag is set, it becomes a type
 * reference. That reference is package-qualified when needed and marked for rdbWrapper packages,
 * and it is wrapped as a collection unless single-valued.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.uml2.uml.Operation;

import vide.ast.editor.statements.VideEditorCode;
import vide.ast.editor.statements.VideEditorStatement;
import vide.ast.names.PathNameCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.types.SimpleTypeCS;
import vide.ast.types.TypeCS;

public class ClassHelper extends DataTypeHelper
{
  @Override
  public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException
  {
    org.eclipse.uml2.uml.Class classElem = (org.eclipse.uml2.uml.Class) element;
    
    if (!context.classAsDataType.isFlagSet())
    {
      // Stored here so later type references can compare their package against this class's
      // package.
      context.contextClass = classElem;

      VideEditorCode result = new VideEditorCode();

      for (Operation operation : classElem.getOperations())
      {
        VideEditorStatement statement = (VideEditorStatement) reemit(operation);
        result.statements.add(statement);
      }

      processComments(result);
      return result;
    }

    String className = classElem.getName();
    PathNameCS path = null;

    // if Class defined in another, not imported package add path
    org.eclipse.uml2.uml.Package pckg = classElem.getPackage();
    org.eclipse.uml2.uml.Package ctxPckg = context.contextClass.getPackage();

    // Packages are compared by identity. For example, class Order in package shop, seen from a
    // package that neither is shop nor imports it, gets the path "shop.Order".
    if (pckg != ctxPckg && !ctxPckg.getImportedPackages().contains(pckg))
    {
      String pathAsString = new StringBuilder(String.valueOf(classElem.getPackage().getName())).append(".")
          .append(className).toString();

      path = new PathNameCS(pathAsString);
    }

    TypeCS type;

    if (path != null){
      type = new SimpleTypeCS(path); 
    }
    else{
      type = new SimpleTypeCS(new SimpleNameCS(className));
    }
    
    // Marks the type when the class's package has the rdbWrapper stereotype applied.
    if (pckg.getAppliedStereotype("videprofile::rdbWrapper") != null){
      type.rdbWrapperType = true;
    }
    
    if (!isSingleValued())
    {
      return createCollectionType(type);
    }

    return type;
  }
}
