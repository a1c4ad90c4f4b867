/*
 * Waits out a cool-down period, then hands control back to the detect state. Each entry schedules
 * a fresh delayed task on the CPU executor, and exit cancels it so that a pending run does not
 * fire after the state has been left. The background flag, which lifecycle changes update, chooses
 * a 20-minute or 2-minute delay when the next task is built.
 */
package states;

import event.StateEvent;
import statemachine.State;
import statemachine.StateMachine;
import statemachine.StateType;
import task.DelayedTask;
import task.TaskExecutors;
import task.ThreadType;

public class CoolDownState extends State {

  /**
   * Volatile, so the value set by onLifecycle is visible to the executor thread that logs it in
   * run.
   */
  public volatile boolean back = false;
  public DelayedTask coolDownTask;

  public CoolDownState(StateMachine t1Controller) {
    super(t1Controller);
    // The delay is taken when the task is built; it is rebuilt on each entry.
    coolDownTask = newCoolDownTask();
  }

  private DelayedTask newCoolDownTask() {
    return new DelayedTask(coolDownDelay(), 0) {
      @Override
      public void run() {
        CoolDownState.this.log("cool down task run, is back?: " + CoolDownState.this.back);
        StateMachine stateMachine = CoolDownState.this.machine;
        synchronized (stateMachine) {
          stateMachine.transitionTo(stateMachine.detectState);
        }
      }
    };
  }

  @Override
  public void onExit() {
    super.onExit();
    TaskExecutors.get(ThreadType.CPU).cancel(this.coolDownTask);
  }

  @Override
  public void onLifecycle(boolean background) {
    super.onLifecycle(background);
    back = background;
  }

  public final long coolDownDelay() {
    // 20 * 60 * 1000 ms is 20 minutes and 2 * 60 * 1000 ms is 2 minutes. A lifecycle change during
    // the wait leaves the already-scheduled delay as it is.
    return back ? 20 * 60 * 1000 : 2 * 60 * 1000;
  }

  @Override
  public void onEnter(StateEvent entry, boolean clear) {
    super.onEnter(entry, clear);
    this.coolDownTask = newCoolDownTask();
    TaskExecutors.get(ThreadType.CPU).schedule(this.coolDownTask);
  }

  @Override
  public StateType type() {
    return StateType.COOL_DOWN;
  }
}
