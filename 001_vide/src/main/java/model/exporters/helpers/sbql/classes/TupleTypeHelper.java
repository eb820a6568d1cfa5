package model.exporters.helpers.sbql.classes;

import model.exporters.helpers.EmptyHelper;

/**
 * <p>
 * <b>Class name</b> - TupleTypeHelper
 * </p>
 * <p>
 * <b>Parent</b> - EmptyHelper
 * </p>
 */
public class TupleTypeHelper extends EmptyHelper {

}
