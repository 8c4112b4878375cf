/*
 * Declares an empty marker interface with no methods for implementers to supply.
 */
package com.rentatro.inc.lifeatwork.common;

public interface IViewActionable {
}
