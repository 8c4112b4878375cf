package com.rentatro.inc.lifeatwork.domain.login.nexgen;

public interface IPlanInfoUseCaseGold {

    /**
     * Takes an API domain value where the other plan info use case takes a token.
     */
    void getPlanInfo(String username, String apiDomainValue);
}
