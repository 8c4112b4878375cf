package com.rentatro.inc.lifeatwork.domain.home.nexgen;

/**
 * Defines a contract for providing the use case for retrieving the health snapshot for Gold users.
 * Implementations of this interface will provide the use case instance for this functionality.
 *
 */
public interface IHomeHealthSnapshotGoldProvider {
    /**
     * Returns a snapshot use case that reports to the given processable.
     */
    IHomeHealthSnapshotGoldUseCase getHealthSnapshotGoldUseCase(IHomeHealthSnapshotGoldProcessable processable);
}
