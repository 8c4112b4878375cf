/*
 * Empty interface that declares no methods for implementers to supply.
 */
package com.rentatro.inc.lifeatwork.domain.login;

public interface InitializeAPIProvider {

}
