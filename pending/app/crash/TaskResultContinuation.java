/*
 * Continuation that runs when a Play services Task finishes. It passes the Task, with a stored
 * TaskCompletionSource, to one of three Utils helpers and returns that helper's result. The opcode
 * fixed at construction picks the helper.
 */
package app.crash;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

public final class TaskResultContinuation implements Continuation {
    public final int opcode;
    public final TaskCompletionSource taskCompletionSource;

    public TaskResultContinuation(int opcode, TaskCompletionSource taskCompletionSource) {
        this.opcode = opcode;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Opcodes 0 and 1 each map to their own helper; every other value, including negatives,
        // falls to the default branch.
        switch (this.opcode) {
            case 0:
                return Utils.a(this.taskCompletionSource, task);
            case 1:
                return Utils.d(this.taskCompletionSource, task);
            default:
                return Utils.b(this.taskCompletionSource, task);
        }
    }
}
