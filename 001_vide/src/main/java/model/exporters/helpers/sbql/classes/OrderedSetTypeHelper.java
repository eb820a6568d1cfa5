package model.exporters.helpers.sbql.classes;

import model.exporters.helpers.EmptyHelper;

/**
 * <p>
 * <b>Class name</b> - OrderedSetTypeHelper
 * </p>
 * <p>
 * <b>Parent</b> - empty helper
 * </p>
 */
public class OrderedSetTypeHelper extends EmptyHelper {

}
