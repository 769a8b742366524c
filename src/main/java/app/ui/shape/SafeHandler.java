/*
 * Wraps an android.os.Handler so that posted Runnables and the message callback are reached only
 * through weak references. Each post goes through wrapTask, which links a TaskNode holding the
 * task into a doubly linked list after the sentinel taskHead and queues that node's NodeRunnable
 * instead of the task itself. The list is what keeps posted tasks strongly reachable from this
 * object. When a NodeRunnable runs, it unlinks its node first and then runs the task; removeTask
 * unlinks the node and removes the matching queue entry. Messages go straight to CallbackHandler,
 * which forwards them to the weakly held callback. One ReentrantLock, shared by every node, guards
 * all list edits.
 */
package app.ui.shape;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {
    /**
     * Shared by the sentinel and every node created here; it must be reentrant because
     * findAndUnlink calls unlink while already holding it.
     */
    public Lock lock = new ReentrantLock();
    /**
     * Sentinel head with no task; real nodes always sit after it, and the newest post is always
     * first.
     */
    public final TaskNode taskHead = new TaskNode(lock, null);
    public final CallbackHandler handler;
    /**
     * Strong reference that keeps the callback alive as long as this object, since CallbackHandler
     * holds it only weakly.
     */
    public final Handler.Callback callback;

    /**
     * With no Looper given, CallbackHandler's Handler super constructor binds to the calling
     * thread's Looper, so this must run on a thread that has one; with no callback, every message
     * is dropped.
     */
    public SafeHandler() {
        this.callback = null;
        handler = new CallbackHandler();
    }

    /**
     * A null callback still yields a WeakReference whose get() returns null, so every message is
     * discarded.
     */
    public SafeHandler(@Nullable Handler.Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(new WeakReference<>(callback));
    }

    public SafeHandler(@NonNull Looper looper) {
        this.callback = null;
        handler = new CallbackHandler(looper);
    }

    public SafeHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(looper, new WeakReference<>(callback));
    }

    private NodeRunnable wrapTask(@NonNull Runnable task) {
        // The @NonNull annotation is not enforced at run time, so the check is explicit.
        if (task == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        // The new node goes right after the sentinel, so a task posted twice gets two nodes,
        // newest first.
        TaskNode newNode = new TaskNode(lock, task);
        taskHead.insertAfter(newNode);
        return newNode.handle;
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    public final boolean hasPendingMessage(int what) {
        return handler.hasMessages(what);
    }

    public final boolean hasPendingMessageWithToken(int what, Object token) {
        return handler.hasMessages(what, token);
    }

    public final boolean postTask(@NonNull Runnable task) {
        return handler.post(wrapTask(task));
    }

    public final boolean postTaskAtFront(Runnable task) {
        return handler.postAtFrontOfQueue(wrapTask(task));
    }

    public final boolean postTaskAtTime(@NonNull Runnable task, long uptimeMillis) {
        return handler.postAtTime(wrapTask(task), uptimeMillis);
    }

    public final boolean postTaskAtTimeWithToken(Runnable task, Object token, long uptimeMillis) {
        return handler.postAtTime(wrapTask(task), token, uptimeMillis);
    }

    public final boolean postTaskDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(wrapTask(task), delayMillis);
    }

    /**
     * Finds the newest node whose task is this very instance (identity, not equals), unlinks it
     * and drops its queued NodeRunnable. A task posted twice needs two calls; an unknown task is
     * ignored.
     */
    public final void removeTask(Runnable task) {
        NodeRunnable nodeRunnable = taskHead.findAndUnlink(task);
        if (nodeRunnable != null) {
            handler.removeCallbacks(nodeRunnable);
        }
    }

    public final void removeTaskWithToken(Runnable task, Object token) {
        NodeRunnable nodeRunnable = taskHead.findAndUnlink(task);
        if (nodeRunnable != null) {
            handler.removeCallbacks(nodeRunnable, token);
        }
    }

    /**
     * Acts on the queue only; by Handler's contract a null token clears every pending callback and
     * message.
     */
    public final void removeAllTasksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final void removePendingMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removePendingMessagesWithToken(int what, Object token) {
        handler.removeMessages(what, token);
    }

    /**
     * Messages bypass the task list and reach the callback through CallbackHandler.handleMessage.
     */
    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendMessageAtFront(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Static, so it holds no reference to the enclosing SafeHandler; the callback is reached only
     * through callbackRef.
     */
    public static class CallbackHandler extends Handler {
        public final WeakReference<Handler.Callback> callbackRef;

        /**
         * No Looper is passed here, so Handler's no-arg constructor binds to the calling thread's
         * Looper.
         */
        public CallbackHandler(WeakReference<Handler.Callback> callbackWeakReference) {
            this.callbackRef = callbackWeakReference;
        }

        public CallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        public CallbackHandler(Looper looper, WeakReference<Handler.Callback> callbackWeakReference) {
            super(looper);
            this.callbackRef = callbackWeakReference;
        }

        public CallbackHandler() {
            this.callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // callback == null, 就不需要处理消息，直接抛弃即可
            if (callbackRef == null) return;
            // Returns null once the callback has been collected, which can happen only after the
            // owning SafeHandler, which holds it strongly, is unreachable; the message is then
            // dropped.
            Handler.Callback callback = callbackRef.get();
            if (callback == null) return;
            callback.handleMessage(msg);
        }
    }

    public static class TaskNode {
        @NonNull
        public Lock lock;
        @NonNull
        final public Runnable task;
        @NonNull
        public final NodeRunnable handle;
        @Nullable
        public TaskNode next;
        @Nullable
        public TaskNode previous;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable task) {
            this.task = task;
            this.lock = lock;
            // The handle refers to the task and to this node only weakly, so a queued message
            // keeps neither alive; both stay reachable only through the list from taskHead.
            this.handle = new NodeRunnable(new WeakReference<>(this.task), new WeakReference<>(this));
        }

        /**
         * Splices newNode between this node and its old successor under the shared lock; newNode
         * must not already be in a list.
         */
        public void insertAfter(@NonNull TaskNode newNode) {
            lock.lock();
            try {
                if (next != null) {
                    next.previous = newNode;
                }
                newNode.next = next;
                this.next = newNode;
                newNode.previous = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Joins the neighbours and clears both links, so calling it again on an unlinked node
         * changes nothing and just returns the handle for removal from the queue.
         */
        public NodeRunnable unlink() {
            lock.lock();
            try {
                if (previous != null) {
                    previous.next = next;
                }
                if (next != null) {
                    next.previous = previous;
                }
                previous = next = null;
            } finally {
                lock.unlock();
            }
            return handle;
        }

        @Nullable
        public NodeRunnable findAndUnlink(Runnable r) {
            lock.lock();
            try {
                TaskNode node = next;
                while (node != null) {
                    if (node.task == r) {
                        return node.unlink();
                    }
                    node = node.next;
                }
                return null;

            } finally {
                lock.unlock();
            }
        }
    }

    public static class NodeRunnable implements Runnable {
        public final WeakReference<Runnable> taskRef;
        public final WeakReference<TaskNode> nodeRef;

        public NodeRunnable(WeakReference<Runnable> taskRef, WeakReference<TaskNode> nodeRef) {
            this.taskRef = taskRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // Both references are read before unlinking, because once unlinked the node is no
            // longer held by the list.
            final Runnable task = taskRef.get();
            TaskNode node = nodeRef.get();
            if (node != null) {
                // Unlinking before running means the entry is gone even if the task throws or
                // posts itself again.
                node.unlink();
            }
            // A task collected while queued is skipped silently.
            if (task != null) task.run();
        }
    }
}
