package model.exporters.helpers.sbql.classes;

import model.exporters.helpers.EmptyHelper;

/**
 * <p>
 * <b>Class name</b> - SequenceTypeHelper
 * </p>
 * <p>
 * <b>Parent</b> - EmptyHelper
 * </p>
 */
public class SequenceTypeHelper extends EmptyHelper {

}
