// Stand-in for a Tappx ad SDK two-step task (not served): a prepare step and a start step.
package com.tappx.task;

public final class TaskSteps {
    public final Runnable preparer;
    public final Runnable starter;

    public TaskSteps(Runnable preparer, Runnable starter) {
        this.preparer = preparer;
        this.starter = starter;
    }

    public static void prepare(TaskSteps steps) {
        steps.preparer.run();
    }

    public static void start(TaskSteps steps) {
        steps.starter.run();
    }
}
