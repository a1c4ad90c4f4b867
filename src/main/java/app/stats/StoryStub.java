/*
 * Empty Marker implementation whose constructor only calls Object's constructor.
 */
package app.stats;

import this_.Marker;

public class StoryStub implements Marker {

    public StoryStub() {
        super();
    }
}
