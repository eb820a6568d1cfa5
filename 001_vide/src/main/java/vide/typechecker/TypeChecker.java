package vide.typechecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

import vide.ast.abstracts.AbstractNode;
import vide.ast.expressions.AttributeCallCS;
import vide.ast.expressions.AttributeOrVariableCS;
import vide.ast.expressions.BinaryExpressionCS;
import vide.ast.expressions.Operator;
import vide.ast.expressions.identifiers.CollectionTypeIdentifierCS;
import vide.ast.expressions.literals.BooleanLiteralExpCS;
import vide.ast.expressions.literals.DateLiteralExpCS;
import vide.ast.expressions.literals.IntegerLiteralExpCS;
import vide.ast.expressions.literals.RealLiteralExpCS;
import vide.ast.expressions.literals.StringLiteralExpCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.types.CollectionTypeCS;
import vide.ast.types.SimpleTypeCS;
import vide.typechecker.TypeCheckResult.TypeCheckStatus;
import vide.visitors.AbstractVisitor;
import vide.visitors.VisitorException;

public class TypeChecker extends AbstractVisitor
{
   private static final String dateTypeName    = "Date";
   private static final String realTypeName    = "Real";
   private static final String integerTypeName = "Integer";
   private static final String booleanTypeName = "Boolean";
   private static final String stringTypeName  = "String"; 
   
   /**
    * Package for resolving type names in type property calls.
    */
   private org.eclipse.uml2.uml.Package modelPackage;
   
   /**
    * Null when only the package is reachable.
    */
   private Operation method;

   /**
    * Empty constructor.
    */
   public  TypeChecker ()
   {
   }

   /**
    * Constructor where to set the name resolution environment.
    * @param methodData
    */
   public  TypeChecker (MethodData methodData) 
   { 
      setMethod(methodData);
   }

   /**
    * Constructor where to set the name resolution environment.
    * @param packageData
    */
   public  TypeChecker (PackageData packageData)
   { 
      setPackage(packageData);
   }
   
   /**
    * Set the scope of this type checker to the given method. 
    * @param methodData
    */
   public void setMethod (MethodData methodData) 
   {
      method = methodData.mth;
      modelPackage = method.getClass_().getPackage();
   }
   
   /**
    * Set the scope of this type checker to the given package.
    */
   public void setPackage (PackageData packageData) 
   { 
      method = null; 
      modelPackage = packageData.pckg;
   }

   /**
    * Standard acceptor for the visitor.
    * @param node
    */
   public void update (AbstractNode node) throws VisitorException 
   { 
      node.accept(this, null); 
   }

   /**
    * List with the names of the simple types of the VIDE language.
    */
   protected static final ArrayList<String>  videPrimitiveTypes = new ArrayList<String>();   
   static
   {
      videPrimitiveTypes.add ("Boolean");
      videPrimitiveTypes.add ("Integer");
      videPrimitiveTypes.add ("Real");
      videPrimitiveTypes.add ("String");
      videPrimitiveTypes.add ("Date");
   }
   
   /**
    * List with the valid operations on the boolean type.
    */
   protected final static ArrayList<String>  booleanOperators     =
      new ArrayList<String>(Arrays.asList(new String[]{"=", "and", "or", "<>"}));

   /**
    * List with valid operations on the integer type.
    */
   protected final static ArrayList<String>  integerOperators     =
      new ArrayList<String>(Arrays.asList(new String[]{"+", "-", "*", "/", "=", "<>", ">=", "<="}));

   /**
    * List with valid operations on the real type.
    */
   protected final static ArrayList<String>  realOperators        =
      new ArrayList<String>(Arrays.asList(new String[]{"+", "-", "*", "/", "=", "<>", ">=", "<="}));

   /**
    * List with the valid operations on the date type.
    */
   protected final static ArrayList<String>  dateOperators        =
      new ArrayList<String>(Arrays.asList(new String[]{"=", "<>", ">=", "<="}));

   /**
    * List with the valid operations on the string type.
    */
   protected final static ArrayList<String>  stringOperators      =
      new ArrayList<String>(Arrays.asList(new String[]{"=", "<>", ">=", "<=", "+"}));
   
   /**
    * List with the valid operations on collections.
    */
   protected final static ArrayList<String>  collectionOperators  =
      new ArrayList<String>(Arrays.asList(new String[]{".", "->any", "->select", "->forall", "->exists", "->sortedBy", "->count"}));
   
   /**
    * List with the types of kind number.
    */
   protected final static ArrayList<String>  numericTypes         =
      new ArrayList<String>(Arrays.asList(new String[]{"Real", "Integer"}));
   
   /**
    * List with the types of kind String.
    */
   protected final static ArrayList<String>  stringTypes          =
      new ArrayList<String>(Arrays.asList(new String[]{"String"}));
   
   /**
    * List with the types of kind Date.
    */
   protected final static ArrayList<String>  dateTypes            =
      new ArrayList<String>(Arrays.asList(new String[]{"Date"}));
   
   /**
    * List with the types of kind Boolean.
    */
   protected final static ArrayList<String>  booleanTypes         =
      new ArrayList<String>(Arrays.asList(new String[]{"Boolean"}));
   
   /**
    * List with the types of kind Integer.
    */
   protected final static ArrayList<String>  integerTypes         =
      new ArrayList<String>(Arrays.asList(new String[]{"Integer"}));

   /*=====================================================================================*
    *                                  VISIT LITERALS                                     *
    *=====================================================================================*/
   /**
    * Set the type check result of a literal; all literals are correct.
    */
   public Object visit (BooleanLiteralExpCS node, Object attr) throws VisitorException
   {
      node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_CORRECT);
      node.typeCheckResult.operators = booleanOperators;
      node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(booleanTypeName));
      return attr;
   }

   /**
    * Set the type check result of a literal; all literals are correct.
    */
   public Object visit (DateLiteralExpCS node, Object attr) throws VisitorException
   {
      node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_CORRECT);
      node.typeCheckResult.operators = dateOperators;
      node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(dateTypeName));
      return attr;
   }

   /**
    * Set the type check result of a literal; all literals are correct.
    */
   public Object visit (IntegerLiteralExpCS node, Object attr) throws VisitorException
   {
      node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_CORRECT);
      node.typeCheckResult.operators = integerOperators;
      node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(integerTypeName));
      return attr;
   }

   /**
    * Set the type check result of a literal; all literals are correct.
    */
   public Object visit (RealLiteralExpCS node, Object attr) throws VisitorException
   {
      node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_CORRECT);
      node.typeCheckResult.operators = realOperators;
      node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(realTypeName));
      return attr;
   }

   /**
    * Set the type check result of a literal; all literals are correct.
    */
   public Object visit (StringLiteralExpCS node, Object attr) throws VisitorException
   {
      node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_CORRECT);
      node.typeCheckResult.operators = stringOperators;
      node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(stringTypeName));
      return attr;
   }

   /*=====================================================================================*
    *                                  BINARY EXPRESSIONS                                 *
    *=====================================================================================*/
   /**
    * Check incremental binary expressions and return type and operators.
    */
   public Object visit (BinaryExpressionCS node, Object attr) throws VisitorException
   {
      node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.INCOMPLETE_TREE);
      
      if (node.operator != null && node.expression1 != null)
      {
         node.expression1.accept(this, attr);
         if (node.expression2 != null)
         {
            node.expression2.accept(this, attr);
         }
         
         // propagate type errors of the operands
         propagateTypeError(node, node.expression1);
         propagateTypeError(node, node.expression2);
         
         switch (node.operator.getOpCode())
         {
            // The sign is + (additive); both numeric operands or both String operands are
            // accepted, and mixed kinds are rejected below.
            case Operator.PLUS:
               // Operands that are incomplete or already in error are skipped here, so an error
               // from a child is reported once at its own node and not repeated at this node.
               if (!isIncomplete (node.expression1) && !isTypeError(node.expression1) && !isSimpleType(node.expression1))
               {
                  node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                                                              "The left argument of " + node.operator.getSign() + " must be a simple value.");
               }
               if (!isIncomplete (node.expression2) && !isTypeError(node.expression2) && !isSimpleType(node.expression2))
               {
                  node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                          "The right argument of " + node.operator.getSign() + " must be a simple value.");
               }
               // The additive check only runs when both sides have a usable type; with one side
               // missing there is nothing to pair against yet.
               if (!isIncomplete (node.expression1) && !isTypeError(node.expression1) &&
                   !isIncomplete (node.expression2) && !isTypeError(node.expression2))
               {
                  if (!areAdditiveSimpleTypes(node.expression1, node.expression2))
                  {
                     node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                                                                 "The left and right argument of " + node.operator.getSign() + " must values of an additive simple type.");
                  }               
               }
               // rightArgumentTypes tells an editor what may follow the operator. Any non-numeric
               // left side, including a Boolean or Date one that already failed the checks above,
               // is answered with String types.
               if (!isIncomplete(node.expression1))
               {
                  if (isNumericType(node.expression1))
                  { 
                     node.typeCheckResult.rightArgumentTypes = numericTypes;
                  }
                  else
                  { 
                     node.typeCheckResult.rightArgumentTypes = stringTypes; 
                  }
               }
               // isTypeError(node) also sees errors pushed up by propagateTypeError, so no result
               // type is computed over a bad operand.
               if (!isTypeError(node) && !isIncomplete(node.expression1) && !isIncomplete(node.expression2))
               {
                  // Integer + Integer stays Integer and String + String stays String; every other
                  // mix that got past the checks is numeric with at least one Real, so the result
                  // widens to Real. Example: 1 + 2.5 gives Real.
                  if (getSimpleType (node.expression1).equals(integerTypeName) &&
                      getSimpleType (node.expression2).equals(integerTypeName))
                  {
                     node.typeCheckResult.operators = integerOperators; 
                     node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(integerTypeName));
                  }
                  else if (getSimpleType (node.expression1).equals (stringTypeName) && 
                           getSimpleType (node.expression2).equals (stringTypeName))
                  {
                     node.typeCheckResult.operators = stringOperators; 
                     node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(stringTypeName));
                  }
                  else
                  {
                     node.typeCheckResult.operators = realOperators; 
                     node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(realTypeName));
                  }
               }
               break;
            // Minus, multiply and divide take two numeric operands; the result widens to Real unless
            // both sides are Integer.
            case Operator.MINUS:
            case Operator.MULTIPLY:
            case Operator.DIVIDE:
                 if (!isIncomplete (node.expression1) && !isTypeError(node.expression1))
                 {
                    if (!isNumericType (node.expression1)) 
                    {
                       node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                                                                   "The left argument of " + node.operator.getSign() + " must be a numeric value.");
                    }
                 }
                 if (!isIncomplete (node.expression2) && !isTypeError(node.expression2))
                 {
                    if (!isNumericType (node.expression2)) 
                    {
                       node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                                                                   "The right argument of " + node.operator.getSign() + " must be a numeric value.");
                    }
                 }
                 if (!isTypeError(node) && !isIncomplete (node.expression1) && !isIncomplete (node.expression2))
                 {
                    if (getSimpleType(node.expression1).equals (integerTypeName) && 
                        getSimpleType(node.expression2).equals (integerTypeName))
                    { 
                       node.typeCheckResult.operators = integerOperators; 
                       node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(integerTypeName)); 
                    }
                    else
                    { 
                       node.typeCheckResult.operators = realOperators; 
                       node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(realTypeName)); 
                    }
                 }
                 // This is set even when the tree is incomplete or wrong, so the expected right
                 // side can always be shown as numeric.
                 node.typeCheckResult.rightArgumentTypes = numericTypes; 
                 break;   
            // The comparison operators always give Boolean, even on a type error, so a parent
            // expression still sees a Boolean operand.
            case Operator.EQUALS:
            case Operator.GREATER:
            case Operator.LOWER:
            case Operator.GREATEREQUALS:
            case Operator.LOWEREQUALS:
            case Operator.DIFFERENT:
                 if (!isIncomplete(node.expression1) && !isTypeError(node.expression1))
                 {
                    if (!isSimpleType (node.expression1))
                    {
                       node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                                                                   "The left argument of " + node.operator.getSign() + " must be a value of s simple type.");
                    }
                 }
                 if (!isIncomplete(node.expression2) && !isTypeError(node.expression2))
                 {
                    if (!isSimpleType (node.expression2))
                    {
                       node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                                                                   "The right argument of " + node.operator.getSign() + " must be a value of s simple type.");
                    }
                 }
                 // Only Integer with Real, or two equal simple types, can be compared; for example
                 // String against Date fails here.
                 if (!isIncomplete(node.expression1) && !isTypeError(node.expression1) &&
                     !isIncomplete(node.expression2) && !isTypeError(node.expression2))
                 {
                    if (!areComparableSimpleTypes (node.expression1, node.expression2))
                    {
                       node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                                                                   "The left and right argument of " + node.operator.getSign() + " must be comparable values of a simple type.");
                    }
                 }
                 // The right side must match the kind of the left side; numeric left sides accept
                 // both Integer and Real.
                 if (!isIncomplete(node.expression1))
                 {
                    if (isNumericType(node.expression1))
                    { 
                       node.typeCheckResult.rightArgumentTypes = numericTypes;
                    }
                    else if (isSimpleType (node.expression1, stringTypeName))
                    { 
                       node.typeCheckResult.rightArgumentTypes = stringTypes; 
                    }
                    else if (isSimpleType (node.expression1, dateTypeName))
                    { 
                       node.typeCheckResult.rightArgumentTypes = dateTypes; 
                    }
                    else if (isSimpleType (node.expression1, booleanTypeName))
                    { 
                       node.typeCheckResult.rightArgumentTypes = booleanTypes; 
                    }
                 }
                 node.typeCheckResult.operators = booleanOperators; 
                 node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(booleanTypeName));
                 break;
            // Or and and take Boolean on both sides; the result and the expected right
            // side are always Boolean.
            case Operator.OR:
            case Operator.AND:
                 if (!isIncomplete(node.expression1) && !isTypeError(node.expression1))
                 {
                    if (!isSimpleType (node.expression1, booleanTypeName))
                    {
                       node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                                                                   "The left argument of " + node.operator.getSign() + " must be a Boolean value");
                    }
                 }
                 if (!isIncomplete(node.expression2) && !isTypeError(node.expression2))
                 {
                    if (!isSimpleType (node.expression2, booleanTypeName))
                    {
                       node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                                                                   "The right argument of " + node.operator.getSign() + " must be a Boolean value");
                    }
                 }
                 node.typeCheckResult.operators = booleanOperators; 
                 node.typeCheckResult.rightArgumentTypes = booleanTypes;
                 node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(booleanTypeName));
                 break;
            // Modulo takes Integer only on both sides, so a Real operand is an error even
            // though Integer and Real mix elsewhere.
            case Operator.MODULO:
                 if (!isIncomplete(node.expression1) && !isTypeError(node.expression1))
                 {
                    if (!isSimpleType (node.expression1, integerTypeName))
                    {
                       node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                                                                   "The left argument of " + node.operator.getSign() + " must be an integer value");
                    }
                 }
                 if (!isIncomplete(node.expression2) && !isTypeError(node.expression2))
                 {
                    if (!isSimpleType (node.expression2, integerTypeName))
                    {
                       node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, 
                                                                   "The right argument of " + node.operator.getSign() + " must be an integer value");
                    }
                 }
                 node.typeCheckResult.operators = integerOperators; 
                 node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS(integerTypeName));
                 node.typeCheckResult.rightArgumentTypes = integerTypes;
                 break;
         }
         
         // correct -> not type error, not incomplete cases. 
         if (!isTypeError(node) && !isIncomplete(node.expression1) && !isIncomplete(node.expression2))
         {
            node.typeCheckResult.status = TypeCheckStatus.TYPE_CORRECT; 
         }
      }
      return attr; 
   }
   
   /*=====================================================================================*
    *                                  ATTRIBUTES AND VARIABLES                           *
    *=====================================================================================*/
   /**
    * Visit attributes or variables: the name may refer to an attribute of the left hand side
    * of an attribute call or to a class of the model package.
    */
   public Object visit (AttributeOrVariableCS node, Object attr) throws VisitorException
   {
      // This starts as an error and is overwritten only on a successful lookup; a name that is
      // neither an attribute nor a class keeps this message.
      node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, "Name " + node.name.value + " not found.");
      
      // A name on the right of an attribute call is resolved as an attribute of the class on the
      // left. Only when it is not the right side is it looked up as a class of the package.
      if (node.parent != null && node.parent instanceof AttributeCallCS && node == ((AttributeCallCS)node.parent).attribute)
      {
         // right part of an attribute call.
         if (((AttributeCallCS)node.parent).expression.typeCheckResult.contextClass == null)
         {
            node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, "The left hand side of an attribute call is not a class");
            return attr; 
         }
         // Inherited attributes are searched too, like the lists collected in the
         // AttributeCallCS visit, which use getAllAttributes.
         node.typeCheckResult.contextProperty = findAttribute (((AttributeCallCS)node.parent).expression.typeCheckResult.contextClass, node.name.value);
         if (node.typeCheckResult.contextProperty == null)
         {
            node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.TYPE_ERROR, "The name " + node.name.value + " is not an attribute of the class " + 
                                                        ((AttributeCallCS)node.parent).expression.typeCheckResult.contextClass.getName() + ".");
            return attr;
         }
         else
         {
            node.typeCheckResult.status = TypeCheckStatus.TYPE_CORRECT; 
            Type propType = node.typeCheckResult.contextProperty.getType(); 
            // An attribute typed by a class is the left hand side of the next attribute call.
            if (propType instanceof org.eclipse.uml2.uml.Class)
            {
               node.typeCheckResult.contextClass = (org.eclipse.uml2.uml.Class)propType;
            }
            // An attribute that is multivalued is typed as a Set of its element type; one with a
            // single value gets a simple type.
            if (node.typeCheckResult.contextProperty.isMultivalued())
            { 
               node.typeCheckResult.signature = new CollectionTypeCS (CollectionTypeIdentifierCS.ctSet,
                                                                      new SimpleTypeCS (new SimpleNameCS (propType.getName())));
            }
            else
            { 
               node.typeCheckResult.signature = new SimpleTypeCS (new SimpleNameCS (propType.getName())); 
            }
            return attr;
         }
      }
      
      // search a class in the model package 
      Type umlType = modelPackage.getOwnedType(node.name.value);
      if (umlType != null && umlType instanceof org.eclipse.uml2.uml.Class)
      {
         org.eclipse.uml2.uml.Class umlClass = (org.eclipse.uml2.uml.Class)umlType; 
         // A class name stands for the set of its instances, so it gets collection operators and a
         // Set signature, and its class is kept for member lookups to the right.
         node.typeCheckResult.contextClass = umlClass;
         node.typeCheckResult.operators = collectionOperators;
         node.typeCheckResult.signature = new CollectionTypeCS (CollectionTypeIdentifierCS.ctSet, new SimpleTypeCS(node.name));
         node.typeCheckResult.status = TypeCheckStatus.TYPE_CORRECT; 
         return attr; 
      }
      return attr;
   }
   
   /*=====================================================================================*
    *                                  ATTRIBUTE CALLS                                    *
    *=====================================================================================*/
   /**
    * Visit an attribute call: check the left expression, collect the members of its class and, 
    * if the attribute part exists, take over the type check result of the attribute.
    */
   public Object visit (AttributeCallCS node, Object attr) throws VisitorException
   {
      // This stays INCOMPLETE_TREE when the left expression or the attribute is absent, but the
      // member lists below are still filled for completion.
      node.typeCheckResult = new TypeCheckResult (TypeCheckStatus.INCOMPLETE_TREE);

      if (node.expression == null)
      {
         return attr; // attributes and classes with no expression
      }

      node.expression.accept(this, attr);
      propagateTypeError (node, node.expression);
      // the left side of an attribute call can only be from one class. 
      if (node.expression.typeCheckResult.contextClass != null)
      {
         node.typeCheckResult.associations = new ArrayList<>(node.expression.typeCheckResult.contextClass.getAssociations()); 
         node.typeCheckResult.attributes = new ArrayList<>(node.expression.typeCheckResult.contextClass.getAllAttributes());
         node.typeCheckResult.methods = new ArrayList<>(node.expression.typeCheckResult.contextClass.getAllOperations());
      }
      
      if (isIncomplete(node.expression) || isTypeError (node.expression) || node.attribute == null)
      {
         // no way to find the data
         return attr;
      }
      // The attribute is visited after the left side, because its lookup reads the contextClass of
      // the left side.
      node.attribute.accept(this, attr);
      // The attribute's result replaces this node's result, together with the member lists set
      // above.
      node.typeCheckResult = node.attribute.typeCheckResult; 
      
      return attr;
   }
   
   /*=====================================================================================*
    *                                  PRIVATE STATIC UTILS                               *
    *=====================================================================================*/
   /**
    * True if n.typeCheckResult.signature exists and is a simple type with the given name (example: Date)
    */
   private static boolean isSimpleType (AbstractNode n, String simpleTypeName)
   {
      if (n == null || n.typeCheckResult == null || n.typeCheckResult.signature == null)
      { 
         return false; 
      }
      if (!(n.typeCheckResult.signature instanceof SimpleTypeCS))
      { 
         return false;
      }
      SimpleTypeCS st = (SimpleTypeCS) n.typeCheckResult.signature;
      return st.name.value.equals(simpleTypeName);
   }

   /**
    * True if n.typeCheckResult.signature exists, is a simple type and its name is in videPrimitiveTypes.
    */
   private static boolean isSimpleType (AbstractNode n)
   {
      if (n == null || n.typeCheckResult == null || n.typeCheckResult.signature == null)
      { 
         return false; 
      }
      if (!(n.typeCheckResult.signature instanceof SimpleTypeCS))
      { 
         return false;
      }
      SimpleTypeCS st = (SimpleTypeCS) n.typeCheckResult.signature;
      return videPrimitiveTypes.contains(st.name.value);
   }
   
   /**
    * True if the node represents a simple number of the VIDE language. 
    */
   private static boolean isNumericType (AbstractNode n)
   {
      if (!isSimpleType(n)) 
      { 
         return false; 
      }
      SimpleTypeCS st = (SimpleTypeCS) n.typeCheckResult.signature;
      if (!st.name.value.equals(integerTypeName) && !st.name.value.equals(realTypeName)) 
      { 
         return false; 
      }
      return true;
   }
   
   /*
    * True if the nodes represent simple additive types: both Integer or Real, both String.
    */
   private static boolean areAdditiveSimpleTypes (AbstractNode n1, AbstractNode n2)
   {
      if (!isSimpleType(n1) || !isSimpleType(n2)) 
      { 
         return false; 
      }
      else if (isNumericType(n1) && isNumericType(n2))
      { 
         return true; 
      }
      else if (getSimpleType (n1).equals (stringTypeName) && getSimpleType (n2).equals (stringTypeName))
      { 
         return true;
      }
      return false;         
   }
   
   /**
    * True if the nodes represent simple comparable types: Integer and Real, Real and Integer, 
    * Integer and Integer, etc.
    */
   private static boolean areComparableSimpleTypes (AbstractNode n1, AbstractNode n2)
   {
      if (!isSimpleType(n1) || !isSimpleType(n2)) 
      { 
         return false; 
      }
      String typeName1 = getSimpleType(n1);
      String typeName2 = getSimpleType(n2);
      if (typeName1.equals(typeName2) || 
          (typeName1.equals(realTypeName)    && typeName2.equals(integerTypeName)) || 
          (typeName1.equals(integerTypeName) && typeName2.equals(realTypeName)))
      {
         return true;
      }
      return false;
   }
   
   /**
    * Get the simple type from a node back that has TypeCheckSTatus != INCOMPLETE and TypeCheckSTatus != TYPE_ERROR
    */
   private static String getSimpleType (AbstractNode n)
   {
      // Callers must first rule out null, incomplete and error operands; with assertions off, a
      // wrong signature fails at the cast instead.
      assert (n != null)                              : "Null node given.";
      assert (n.typeCheckResult != null)              : "No type check result present.";
      assert (n.typeCheckResult.signature != null)    : "No signature set.";
      assert (n.typeCheckResult.signature instanceof SimpleTypeCS) : "Not a simple type in a node.";
      SimpleTypeCS st = (SimpleTypeCS) n.typeCheckResult.signature;
      return st.name.value; 
   }
   
   /**
    * Find an attribute by name among the owned and inherited attributes of the class; the owned
    * ones come first in getAllAttributes.
    */
   private static Property findAttribute (org.eclipse.uml2.uml.Class c, String name)
   {
      for (Property p : c.getAllAttributes())
      {
         if (name.equals (p.getName())) return p;
      }
      return null;
   }

   /**
    * True if the node is null or signals an incomplete expression. 
    */
   private static boolean isIncomplete (AbstractNode n)
   {
      // A null node counts as incomplete, so the callers treat a missing expression2 as absent;
      // a node without a result counts as neither incomplete nor an error.
      if (n == null) return true;
      if (n.typeCheckResult == null) return false;
      if (n.typeCheckResult.status == TypeCheckResult.TypeCheckStatus.INCOMPLETE_TREE) return true;
      return false;
   }

   /**
    * True if the node is not null and signals a type error. 
    */
   private static boolean isTypeError (AbstractNode n)
   {
      if (n == null || n.typeCheckResult == null) return false;
      if (n.typeCheckResult.status == TypeCheckResult.TypeCheckStatus.TYPE_ERROR) return true;
      return false;
   }

   /**
    * Insert a type error in to if from is a type-error-node.
    */
   private static void propagateTypeError (AbstractNode to, AbstractNode from)
   {
      if (isTypeError(from))
      {
         // Only the status is copied, not the message, so the node keeps its own error text or
         // none.
         to.typeCheckResult.status = TypeCheckResult.TypeCheckStatus.TYPE_ERROR;
      }
   }
}
