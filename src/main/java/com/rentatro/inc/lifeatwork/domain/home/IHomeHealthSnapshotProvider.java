/*
 * Creates a health snapshot use case bound to the given processable receiver.
 */
package com.rentatro.inc.lifeatwork.domain.home;

public interface IHomeHealthSnapshotProvider {
    IHomeHealthSnapshotUseCase getHealthSnapshotUseCase(IHomeHealthSnapshotProcessable iHomeHealthSnapshotProcessable);
}
