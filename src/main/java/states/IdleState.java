/*
 * Resting state that calls machine.onIdle() each time it is entered.
 */
package states;

import event.StateEvent;
import statemachine.State;
import statemachine.StateMachine;
import statemachine.StateType;

public class IdleState extends State {

  public IdleState(StateMachine c) {
    super(c);
  }

  @Override
  public void onExit() {
    super.onExit();
  }

  @Override
  public void onLifecycle(boolean background) {
    super.onLifecycle(background);
    log("life cycle change when state is idle, lifecycle change to back?: " + background);
    StateMachine stateMachine = machine;
    synchronized (stateMachine) {
      // Transitions to idle even though the machine is already idle, on every change to foreground
      // or to background.
      stateMachine.transitionTo(stateMachine.idleState);
    }
  }

  @Override
  public void onEnter(StateEvent entry, boolean clear) {
    super.onEnter(entry, clear);
    machine.onIdle();
  }

  @Override
  public StateType type() {
    return StateType.IDLE;
  }
}
