/*
 * Confirms a detection by requiring two positive results in a row before moving to the over-time
 * state. A negative result resets the count and returns to idle. Going to background and calling
 * restart both clear the count, and restart also moves to idle.
 */
package states;

import statemachine.StateMachine;
import statemachine.StateType;

public class DoubleDetectState extends BaseDetectState {

  // Consecutive positive results; reaching 2 moves on to the over-time state.
  public int overTimes = 0;

  public DoubleDetectState(StateMachine t1Controller) {
    super(t1Controller);
  }

  @Override
  public void onLifecycle(boolean background) {
    if (background) {
      overTimes = 0;
    }
    super.onLifecycle(background);
  }

  @Override
  public boolean restart() {
    overTimes = 0;
    StateMachine stateMachine = machine;
    synchronized (stateMachine) {
      stateMachine.transitionTo(stateMachine.idleState);
    }
    return true;
  }

  @Override
  public boolean checkResult(boolean result) {
    if (result) {
      ++overTimes;
      log("over time: " + overTimes + " max over time: " + 2);
      if (overTimes >= 2) {
        overTimes = 0;
        StateMachine stateMachine = machine;
        synchronized (stateMachine) {
          stateMachine.transitionTo(stateMachine.overTimeState);
        }
        return true;
      }
    } else {
      overTimes = 0;
      StateMachine stateMachine = machine;
      synchronized (stateMachine) {
        stateMachine.transitionTo(stateMachine.idleState);
      }
      return true;
    }
    // A first positive result stays in this state and returns false; true is returned only when a
    // transition was made.
    return false;
  }

  @Override
  public long timeout() {
    // 5 * 60 * 1000 ms is 5 minutes in background, and 5 * 1000 ms is 5 seconds in foreground.
    return inBackground ? 5 * 60 * 1000 : 5 * 1000;
  }

  @Override
  public StateType type() {
    return StateType.PROCESS_DOUBLE_DETECT;
  }
}
