/*
 * Posts Runnables to a Handler through WeakTask wrappers and keeps each pending wrapper findable
 * for removal. wrapTask creates a TaskNode per Runnable and links it in right after the head node
 * queue. The Handler only ever receives that wrapper. removeCallbacks walks the list to map the
 * original Runnable back to its wrapper before asking the Handler to drop it. When a wrapper runs,
 * it unlinks its own node before running the task. The head and every node share one lock, so list
 * changes from different threads are serialized.
 */
package scroll;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TaskScheduler {
    /**
     * 如果在主线程创建此Handler，那么任务就会回调到UI线程
     */
    public final CallbackHandler handler;

    /**
     * Handed to the head and to every node. ReentrantLock lets removeRunnable call unlink while it
     * already holds the lock.
     */
    public Lock lock = new ReentrantLock();
    /**
     * HandleList表头
     */
    public final TaskNode queue = new TaskNode(lock, null);

    /**
     * 始终为null
     */
    public final Handler.Callback callback = null;

    public TaskScheduler() {
        handler = new CallbackHandler();
    }

    public final boolean post(Runnable r){
        // The Handler sees only the wrapper, not r, which is why removal must go through the list.
        return handler.post(wrapTask(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis){
        return handler.postDelayed(wrapTask(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r){
        // Handler.removeCallbacks matches the posted object, so r is first mapped to its wrapper.
        // Only the first matching node is removed; a Runnable posted twice needs two calls.
        WeakTask result = queue.removeRunnable(r);
        if(result != null){
            handler.removeCallbacks(result);
        }
    }

    public final WeakTask wrapTask(Runnable r){
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode node = new TaskNode(lock, r);
        // New nodes go directly after the head, so the list runs newest first.
        queue.insert(node);
        return node.handle;
    }


    /**
     * 链表节点。使用链表，将handle串起来。便于解绑。
     */
    public static class TaskNode{
        /**
         * 投递给Handler的包装任务，把当前任务串在链表内，方便后续解绑。
         */
        public final WeakTask handle;
        /**
         * 实际的任务
         */
        public final Runnable runnable;
        /**
         * Both links are null before insert and after unlink; the head's prev stays null.
         */
        public TaskNode prev, next;

        public Lock lock;

        /**
         *
         * @param lock 调度器公用锁
         * @param r nullable。为null，表示创建的是表头。不为null，表示创建的是任务节点
         */
        public TaskNode(Lock lock, Runnable r) {
            this.runnable = r;// 任务节点不为null，表头为null
            this.lock = lock;
            // For the head, r is null, so its WeakTask holds a reference to null.
            this.handle = new WeakTask(new WeakReference<>(r), new WeakReference<>(this));
        }

        /**
         * Splices newNode between this node and the old next, fixing the old next's back link
         * first. Example: head→A becomes head→B→A after inserting B.
         */
        public void insert(TaskNode newNode) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = newNode;
                }
                newNode.next = next;
                next = newNode;
                newNode.prev = this;
            }finally {
                lock.unlock();
            }
        }

        /**
         * 解绑
         * @return 当前节点的WeakTask
         */
        public WeakTask unlink(){
            // A second call finds both links null, changes nothing and just returns the handle.
            // This lets WeakTask.run and removeCallbacks both unlink the same node.
            lock.lock();
            try {
                if (next != null) {
                    next.prev = prev;
                }
                if (prev != null) {
                    prev.next = next;
                }
                next = null;
                prev = null;
            }finally {
                lock.unlock();
            }
            return handle;
        }

        /**
         * 移除单个Runnable
         * 从表头往后遍历，直到找到对应的Runnable
         * @param r
         */
        public WeakTask removeRunnable(Runnable r){
            lock.lock();
            try {
                // Starts after the head and compares by identity (==), not equals.
                TaskNode node = next;
                while (node != null) {
                    if (node.runnable == r) {
                        return node.unlink();
                    }
                    node = node.next;
                }
                return null;
            }finally {
                lock.unlock();
            }
        }
    }

    /**
     * 包装任务。在Runnable的基础上，增加双重弱引用保护
     */
    public static class WeakTask implements Runnable{
        public final WeakReference runnableRef;
        public final WeakReference nodeRef;

        public WeakTask(WeakReference runnableRef, WeakReference nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // The node is unlinked before the Runnable runs, so it leaves the list even if run()
            // throws. Either step is skipped when its reference has been cleared.
            Runnable runnable = (Runnable) runnableRef.get();
            TaskNode node = (TaskNode) nodeRef.get();
            if(node != null){
                node.unlink();
            }
            if(runnable != null){
                runnable.run();
            }
        }
    }

    public static class CallbackHandler extends Handler {
        /**
         * 弱引用保护
         */
        public final WeakReference callbackRef = null;

        @Override
        public void handleMessage(Message msg) {
            // Posted Runnables never reach this method, because Handler runs a message's callback
            // directly. Other messages are passed on only when callbackRef holds a live
            // Handler.Callback.
            if (callbackRef != null) {
                Handler.Callback callback = (Handler.Callback) callbackRef.get();
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }
    }

}
