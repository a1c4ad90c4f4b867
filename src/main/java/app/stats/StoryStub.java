package app.stats;

import marker.Marker;

public class StoryStub implements Marker {

    public StoryStub() {
        // Only runs Object's constructor, so instances carry no state.
        super();
    }
}
