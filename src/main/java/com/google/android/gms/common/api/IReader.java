package com.google.android.gms.common.api;

public final class IReader implements PendingResult.StatusListener {
    public final Batch IReader;

    public IReader(Batch batch) {
        this.IReader = batch;
    }

    @Override // com.google.android.gms.common.api.PendingResult.StatusListener
    public final void IReader(Status status) {
        // Every listener of the batch locks on the same object, so the decrement and the zero
        // check below run as one step.
        synchronized (Batch.super__3(this.IReader)) {
            if (this.IReader.path()) {
                return;
            }
            if (status.e0()) {
                Batch.while__3(this.IReader, true);
            } else if (!status.g0()) {
                Batch.throw__3(this.IReader, true);
            }
            Batch.import__3(this.IReader, Batch.ff(this.IReader) - 1);
            // The last result to report finishes the batch; a failure that set the melrario flag
            // makes the batch status Status(13) instead of Status.f.
            if (Batch.ff(this.IReader) == 0) {
                if (Batch.public__3(this.IReader)) {
                    Batch.native__3(this.IReader);
                } else {
                    this.IReader.IReader(new BatchResult(Batch.melrario(this.IReader) ? new Status(13) : Status.f, Batch.return__3(this.IReader)));
                }
            }
        }
    }
}
