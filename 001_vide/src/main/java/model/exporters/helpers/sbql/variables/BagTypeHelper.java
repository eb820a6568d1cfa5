/*
 * Adds no members, so bag type elements get all their behaviour from EmptyHelper.
 */
package model.exporters.helpers.sbql.variables;

import model.exporters.helpers.EmptyHelper;

public class BagTypeHelper extends EmptyHelper {

}
