/*
 * Bag-type helper whose behaviour comes wholly from EmptyHelper.
 */
package model.exporters.helpers.sbql.classes;

import model.exporters.helpers.EmptyHelper;

public class BagTypeHelper extends EmptyHelper {
}
