package reader;

public enum Align {
    none, left, right, center;

    public boolean isLeft() {
        return left == this;
    }

    public boolean isRight() {
        return right == this;
    }

    public boolean isCenter() {
        return center == this;
    }

    // The given alignment wins unless it is none
    public Align resolve(Align align) {
        // For example, left.resolve(none) gives left, and left.resolve(center) gives center.
        return align != none ? align : this;
    }
}
