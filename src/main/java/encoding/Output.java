/*
 * Mutable holder for an int value, a flag, start and end positions and a Symbol, reached through
 * plain getters and setters. Nothing is checked, so start and end are stored in whatever order
 * callers set them.
 */
package encoding;

import codec.Symbol;

public final class Output {
    public int value;
    public boolean flag;
    public int start;
    public int end;
    public Symbol symbol;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getValue() {
        return value;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isFlag() {
        return flag;
    }
}
