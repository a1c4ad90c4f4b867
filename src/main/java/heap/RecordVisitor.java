/*
 * Base of a chain of record visitors: each callback forwards its arguments unchanged to the next
 * visitor, so a subclass overrides only the callbacks it needs and delegates the rest by calling
 * super.
 */
package heap;

public class RecordVisitor {

    /**
     * Null ends the chain; calls reaching a visitor with no next do nothing.
     */
    public RecordVisitor next = null;

    public RecordVisitor(RecordVisitor next) {
        this.next = next;
    }


    /**
     * Returns whatever the chain's last handler produces, or null when no visitor in the chain
     * supplies a HeapVisitor.
     */
    public HeapVisitor visitHeap(int code, int tag, long version) {
        if (this.next != null) {
            return this.next.visitHeap(code, tag, version);
        }
        return null;
    }

    public void visitIdArray(int tag, int code, ObjectId[] triples, int uid, long version) {
        if (this.next != null) {
            this.next.visitIdArray(tag, code, triples, uid, version);
        }
    }

    public void visitString(String who, int code, long version) {
        if (this.next != null) {
            this.next.visitString(who, code, version);
        }
    }

    public void visitIds(ObjectId id, ObjectId value, ObjectId fallback, ObjectId defaultValue, int uid, int code, int tag, long version) {
        if (this.next != null) {
            this.next.visitIds(id, value, fallback, defaultValue, uid, code, tag, version);
        }
    }

    public void visitIdString(ObjectId id, String feature, int code, long flag) {
        if (this.next != null) {
            this.next.visitIdString(id, feature, code, flag);
        }
    }

    public void visitBytes(int code, int target, long tag, byte[] value) {
        if (this.next != null) {
            this.next.visitBytes(code, target, tag, value);
        }
    }

    /**
     * Forwarded like the other callbacks, so each visitor in the chain sees the end signal unless
     * an override stops passing it on.
     */
    public void visitEnd() {
        if (this.next != null) {
            this.next.visitEnd();
        }
    }

    public void visitIdPair(int uid, ObjectId id, int code, ObjectId value, int target, long flag) {
        if (this.next != null) {
            this.next.visitIdPair(uid, id, code, value, target, flag);
        }
    }
}
