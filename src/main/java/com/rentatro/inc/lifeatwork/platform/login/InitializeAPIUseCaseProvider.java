/*
 * Implements the login InitializeAPIProvider contract with an empty class body.
 */
package com.rentatro.inc.lifeatwork.platform.login;

import com.rentatro.inc.lifeatwork.domain.login.InitializeAPIProvider;

public final class InitializeAPIUseCaseProvider implements InitializeAPIProvider {
}
