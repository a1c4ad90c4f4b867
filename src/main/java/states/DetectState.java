/*
 * Detect step of the process: a positive result moves the machine to the double-detect state, and
 * a negative one leaves it where it is.
 */
package states;

import statemachine.StateMachine;
import statemachine.StateType;

public class DetectState extends BaseDetectState {

  public DetectState(StateMachine t1Controller) {
    super(t1Controller);
  }

  @Override
  public boolean checkResult(boolean result) {
    if (result) {
      StateMachine stateMachine = machine;
      synchronized (stateMachine) {
        stateMachine.transitionTo(stateMachine.doubleDetectState);
      }
    }
    return result;
  }

  @Override
  public long timeout() {
    // 600 * 1000 ms is 10 minutes in background, and 30 * 1000 ms is 30 seconds in foreground.
    return inBackground ? 600 * 1000 : 30 * 1000;
  }

  @Override
  public StateType type() {
    return StateType.PROCESS_DETECT;
  }

  @Override
  public boolean restart() {
    return false;
  }
}
