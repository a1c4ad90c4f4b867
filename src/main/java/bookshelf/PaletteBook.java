/*
 * Extracts one dominant colour from each queued book cover and stores it in the database against
 * the book. addBookCover queues a cover and starts the single shared worker on TaskExecutor if
 * none is running. The idle flag and the worker's queue-empty check are both guarded by the
 * instance lock, so a cover added while the worker is finishing is either picked up or starts a
 * new run. reset marks the worker idle, which ends a running loop at its next check, and drops
 * queued covers.
 */
package bookshelf;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.LOG;

import vm.TaskExecutor;
import gh.BookHolder;
import calrarix.BookBitmap;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class PaletteBook {
	public ColorExtractTask worker = new ColorExtractTask();
	public AtomicBoolean idle = new AtomicBoolean(true);
	public ConcurrentLinkedQueue<BookBitmap> colorQueue = new ConcurrentLinkedQueue<BookBitmap>();

	public static PaletteBook instance = new PaletteBook();

	public static PaletteBook getInstance() {
		return instance;
	}

	/**
	 * A cover with a null holder is dropped, while a null or recycled bitmap is queued but skipped
	 * by the worker.
	 */
	public synchronized void addBookCover(Bitmap bitmap, BookHolder bookHolder) {
		LOG.I("PaletteBook", "addBookCover");
		if (bookHolder == null) {
			return;
		}
		colorQueue.offer(new BookBitmap(bitmap, bookHolder));
		if (idle.get()) {
			idle.set(false);
			TaskExecutor.execute(worker);
		}
	}

	public synchronized void reset() {
		idle.set(true);
		colorQueue.clear();
	}

	public class ColorExtractTask implements Runnable {

		@Override
		public void run() {
			LOG.I("PaletteBook", "Thread start");
			// Keeps polling until the queue is empty or reset sets the idle flag.
			while (!idle.get()) {

				try {
					synchronized (PaletteBook.this) {
						// Checked under the same lock as addBookCover, so a cover queued after
						// this test sees the idle flag and restarts the worker.
						if (colorQueue.isEmpty()) {
							idle.set(true);
							return;
						}
					}
					LOG.I("PaletteBook", "mBookColorLinkedQueue");

					BookBitmap book = colorQueue.poll();
					if (book.getBitmap() == null || book.getBitmap().isRecycled()) {continue;}
					// 生成调色板
					Palette palette = Palette.from(book.getBitmap()).generate();
					Palette.Swatch swatch = null;
					int color = 0, population = 0;
					swatch = palette.getVibrantSwatch();
					if (swatch != null && swatch.getPopulation() > 0) {
						// Masking drops the alpha byte, e.g. 0xFF336699 becomes 0x336699.
						color = swatch.getRgb() & 0xffffff;
						population = swatch.getPopulation();
					}
					swatch = palette.getDarkVibrantSwatch();
					if (swatch != null && swatch.getPopulation() > population) {
						color = swatch.getRgb() & 0xffffff;
						population = swatch.getPopulation();
					}
					swatch = palette.getLightVibrantSwatch();
					if (swatch != null && swatch.getPopulation() > population) {
						color = swatch.getRgb() & 0xffffff;
						population = swatch.getPopulation();
					}
					swatch = palette.getMutedSwatch();
					if (swatch != null && swatch.getPopulation() > population) {
						color = swatch.getRgb() & 0xffffff;
						population = swatch.getPopulation();
					}
					swatch = palette.getDarkMutedSwatch();
					if (swatch != null && swatch.getPopulation() > population) {
						color = swatch.getRgb() & 0xffffff;
						population = swatch.getPopulation();
					}
					swatch = palette.getLightMutedSwatch();
					if (swatch != null && swatch.getPopulation() > population) {
						color = swatch.getRgb() & 0xffffff;
						population = swatch.getPopulation();
					}

					// When no swatch has any pixels, color stays 0 and 0 is stored.
					if (color >= 0 && color <= 0xffffff) {
						DBAdapter.getInstance().updateBookColor(book.getBookHolder().id, color);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

}
