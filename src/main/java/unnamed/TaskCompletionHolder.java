package unnamed;

import bolts.Task;

/**
 * Keeps a TaskOwner together with a Bolts task completion source.
 */
class TaskCompletionHolder {
    final TaskOwner owner;
    final Task.TaskCompletionSource completionSource;

    TaskCompletionHolder(TaskOwner owner, Task.TaskCompletionSource completionSource) {
        this.owner = owner;
        this.completionSource = completionSource;
    }
}
