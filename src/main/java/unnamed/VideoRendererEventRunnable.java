/*
 * Runnable that stores a count and a time with a dispatcher and, when run, passes both, in that
 * order, to f on the dispatcher's b field.
 */
package unnamed;

public final class VideoRendererEventRunnable implements Runnable {
    public final androidx.media3.exoplayer.video.g.a eventDispatcher;
    public final int count;
    public final long time;

    public VideoRendererEventRunnable(int i, long j, androidx.media3.exoplayer.video.g.a aVar) {
        this.eventDispatcher = aVar;
        this.count = i;
        this.time = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.media3.exoplayer.video.g gVar = this.eventDispatcher.b;
        String str = MathUtils.TAG;
        gVar.f(this.count, this.time);
    }
}
