// Stand-in for the isf framework's StandardWorkManager (no registry serves isf).
package isf.util.timer;

import isf.util.log.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Runs each scheduled work on a new thread of its own and tells the work's listener when the work
 * is accepted, started and completed (or rejected when its thread cannot start).
 */
public class StandardWorkManager implements IWorkManager {

	private final String name;
	private final List<Thread> threads = new ArrayList<Thread>();
	private int count = 0;

	public StandardWorkManager(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The threads of this manager whose work has not ended yet (a copy). */
	public Collection<Thread> getThreads() {
		synchronized (threads) {
			return new ArrayList<Thread>(threads);
		}
	}

	public IWorkItem schedule(IWork work) throws WorkException, IllegalArgumentException {
		return schedule(work, null);
	}

	public IWorkItem schedule(IWork work, IWorkListener workListener) throws WorkException, IllegalArgumentException {
		if (work == null) {
			throw new IllegalArgumentException("Missing argument 'work'.");
		}
		final WorkItem item = new WorkItem(work, workListener);
		final Thread thread;
		synchronized (threads) {
			thread = new Thread(item, name + "-" + (++count));
			threads.add(thread);
		}
		thread.setDaemon(work.isDaemon());
		item.fire(WorkItem.ACCEPTED);
		try {
			thread.start();
		} catch (Throwable t) {
			synchronized (threads) {
				threads.remove(thread);
			}
			item.end(WorkItem.REJECTED);
			throw new WorkRejectedException("Work " + work + " cannot start in work manager " + name, t);
		}
		return item;
	}

	public boolean waitForAll(Collection workItems, long timeout) throws InterruptedException, IllegalArgumentException {
		if (workItems == null) {
			throw new IllegalArgumentException("Missing argument 'workItems'.");
		}
		long deadline = timeout >= Long.MAX_VALUE - System.currentTimeMillis() ? Long.MAX_VALUE : System.currentTimeMillis() + Math.max(timeout, 0);
		for (Object o : workItems) {
			if (o == null) {
				continue;
			}
			WorkItem item = (WorkItem) o;
			synchronized (item) {
				while (!item.ended) {
					long left = deadline - System.currentTimeMillis();
					if (left <= 0) {
						return false;
					}
					item.wait(left);
				}
			}
		}
		return true;
	}

	/** One scheduled work: runs it and reports its changes of state. */
	private class WorkItem implements IWorkItem, IWorkEvent, Runnable {

		static final int ACCEPTED = 1;
		static final int REJECTED = 2;
		static final int STARTED = 3;
		static final int COMPLETED = 4;

		private final IWork work;
		private final IWorkListener listener;
		private int status = 0;
		private boolean ended = false;

		WorkItem(IWork work, IWorkListener listener) {
			this.work = work;
			this.listener = listener;
		}

		public void run() {
			try {
				fire(STARTED);
				work.run();
			} catch (Throwable t) {
				Log.getInstance().error("Work " + work + " in work manager " + name + " ended with " + t);
			} finally {
				synchronized (threads) {
					threads.remove(Thread.currentThread());
				}
				end(COMPLETED);
			}
		}

		void end(int newStatus) {
			try {
				fire(newStatus);
			} finally {
				synchronized (this) {
					ended = true;
					notifyAll();
				}
			}
		}

		void fire(int newStatus) {
			status = newStatus;
			if (listener == null) {
				return;
			}
			try {
				switch (newStatus) {
					case ACCEPTED: listener.workAccepted(this); break;
					case REJECTED: listener.workRejected(this); break;
					case STARTED: listener.workStarted(this); break;
					default: listener.workCompleted(this); break;
				}
			} catch (RuntimeException e) {
				Log.getInstance().error("Work listener of " + work + " failed: " + e);
			}
		}

		public String toString() {
			String[] names = {"NEW", "ACCEPTED", "REJECTED", "STARTED", "COMPLETED"};
			return "WorkItem[" + work + ", manager=" + name + ", status=" + names[status] + "]";
		}
	}
}
