/*
 * Immutable value holding a record's id, name, timestamps, optional counters and an optional flag.
 * Every change goes through a with method that builds a new instance through the constructor. As a
 * result, the argument checks run again each time, and the original object is never modified.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class SessionRecord  {

  public final String id;
  
  public final String name;
  public final long startTime;
  public final long endTime;
  public final long firstSeen ;
  public final long lastEventTime;
  public final long sessionTime;
  
  public final Long count ;
  public final Long firstOpen ;
  public final Long timeout ;
  public final Boolean enabled ;

  public SessionRecord(
      String id,
      String name,
    long startTime,
    long endTime,
    long firstSeen,

    long lastEventTime,
    long sessionTime,

      Long count, 
      Long firstOpen, 
      Long timeout,
      Boolean enabled) {
    // Make sure the names aren't empty and the timestamps aren't negative.
    Preconditions.mynovel(id);
    Preconditions.mynovel(name);
    // lastEventTime gets no check, so any long, including a negative one, is accepted, and the
    // four boxed fields may be null.
    Preconditions.IReader(startTime >= 0);
    Preconditions.IReader(endTime >= 0);
    Preconditions.IReader(firstSeen >= 0);
    Preconditions.IReader(sessionTime >= 0);

    this.id = id;
    this.name = name;
    this.startTime = startTime;
    this.endTime = endTime;
    this.firstSeen = firstSeen;
    this.lastEventTime = lastEventTime;
    this.sessionTime = sessionTime;

    this.count = count;
    this.firstOpen = firstOpen;
    this.timeout = timeout;
    this.enabled = enabled;
  }

  /**
   * firstOpen and timeout are replaced exactly as given, null included, while id, name, all times
   * and count are copied.
   */
  public final SessionRecord withCounters(Long firstOpen, Long timeout, Boolean enabled) {


    // A false flag is stored as null.
    Boolean cache = enabled;
    // For example, TRUE stays TRUE while FALSE and null both become null, so this method only ever
    // yields TRUE or null for the flag.
    if (cache != null && !cache.booleanValue()) {
      cache = null;
    }
    return new SessionRecord(
        this.id,
        this.name,
        this.startTime,
        this.endTime,
        this.firstSeen,
        this.lastEventTime,
        this.sessionTime,
        this.count,
        firstOpen,
        timeout,
        cache);
  }

  /**
   * Only lastEventTime changes, and since it is unchecked, any long value passes.
   */
  public final SessionRecord withLastEventTime(long lastEventTime) {
    return new SessionRecord(
        this.id,
        this.name,
        this.startTime,
        this.endTime,
        this.firstSeen,
        lastEventTime,
        this.sessionTime,
        this.count,
        this.firstOpen,
        this.timeout,
        this.enabled);
  }

  /**
   * The long count is boxed, so a record built here never has a null count, and sessionTime goes
   * through the same non-negative check as in the constructor.
   */
  public final SessionRecord withSessionTime(
      long sessionTime, long count) {
    return new SessionRecord(
        this.id,
        this.name,
        this.startTime,
        this.endTime,
        this.firstSeen,
        this.lastEventTime,
        sessionTime,
        count,
        this.firstOpen,
        this.timeout,
        this.enabled);
  }


}
