/*
 * Runs commands one at a time: enqueue starts a command at once when the queue is empty and
 * otherwise lines it up. The head stays queued until onActionReceived sees an action listed in its
 * args, or until its timeout fires. Either way, executeHead then runs and times the new head. Only
 * the task stored in timeoutTask acts, so a timeout replaced after it started returns without
 * effect. The queue and timeoutTask change under this object's lock.
 */
package app.command.cache;

import app.helpers.AppHelper;

import com.ellelor.communication.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 命令缓存列表
 */
public class CommandCacheControl
{
    
    public Timer timer;

    public Queue<app.command.cache.CommandCacheControl.CachedCommand> commandQueue;

    public app.command.cache.CommandCacheControl.CacheTimeoutTask timeoutTask;
    
    public String tag;
    
    public String deviceAddress;
    
    /**
     * 创建一个命令滞留队列
     * 
     * @param tag 日志
     */
    public CommandCacheControl(String tag, String name, String deviceAddress)
    {
        this.commandQueue = new ConcurrentLinkedQueue<app.command.cache.CommandCacheControl.CachedCommand>();
        // Created unscheduled, so the first cancel in enqueue or executeHead has an object to act
        // on.
        this.timeoutTask = new app.command.cache.CommandCacheControl.CacheTimeoutTask();
        this.tag = tag;
        this.deviceAddress = deviceAddress;
        this.timer = new Timer();
    }
    
    /**
     * 添加一个命令到队列中
     * 
     * @param args 命令参数
     * @param timeoutMillis 超时时间
     * @param callback 命令到达队首时执行的回调
     */
    public synchronized void enqueue(List<String> args, long timeoutMillis, CommandCallback callback)
    {
        // args.get(0) requires a non-empty list.
        Log.p("CommandCacheControl", Log.Level.VERBOSE, "commandExecuteInsSet",
            "Action = " + args.get(0), " Queen Size =" + commandQueue.size(), tag);
        CachedCommand cachedCommand = new CachedCommand(args, timeoutMillis, callback);
        //如果队列为空，立即执行
        if (commandQueue.isEmpty())
        {
            // The command is offered before its callback runs, so it is already the head that
            // onActionReceived compares against.
            commandQueue.offer(cachedCommand);
            cachedCommand.callback.execute();
            if (timeoutTask != null)
            {
                timeoutTask.cancel();
            }
            // A cancelled TimerTask cannot be scheduled again, so each timeout needs a new task;
            // zero or negative timeoutMillis leaves the command waiting only for its action.
            timeoutTask = new app.command.cache.CommandCacheControl.CacheTimeoutTask();
            if (cachedCommand.timeoutMillis > 0)
            {
                timer.schedule(timeoutTask, cachedCommand.timeoutMillis);
            }
        }
        //否则在队列中排队
        else
        {
            commandQueue.offer(cachedCommand);
        }
    }
    
    /**
     * 队列头部命令执行
     */
    public final void executeHead()
    {
        // Called only from synchronized onActionReceived and from the timeout task's synchronized
        // block. It peeks rather than polls, and a head with a null callback is neither run nor
        // timed.
        if (commandQueue.size() > 0)
        {
            CachedCommand cachedCommand = commandQueue.peek();
            if (cachedCommand.callback != null)
            {
                cachedCommand.callback.execute();
                if (timeoutTask != null)
                {
                    timeoutTask.cancel();
                }
                timeoutTask = new app.command.cache.CommandCacheControl.CacheTimeoutTask();
                if (cachedCommand.timeoutMillis > 0)
                {
                    timer.schedule(timeoutTask, cachedCommand.timeoutMillis);
                }
            }
        }
    }
    
    /**
     * An action came from the device: when the head command waits for it, that command is done
     * and the next one runs.
     */
    public synchronized boolean onActionReceived(String action)
    {
        CachedCommand head = commandQueue.peek();
        // Any element of args can match, so with args ["connect", "connected"] both actions
        // complete the head.
        if (head == null || head.args == null || !head.args.contains(action))
        {
            return false;
        }
        if (timeoutTask != null)
        {
            timeoutTask.cancel();
        }
        // Removes the finished head, then starts the one behind it.
        commandQueue.poll();
        executeHead();
        return true;
    }

    /**
     * 待执行命令类
     */
    public class CachedCommand
    {
        // 待执行命令
        public List<String> args;

        // 超时毫秒数
        public long timeoutMillis;

        // 执行回调
        public CommandCallback callback;
        
        public CachedCommand(List<String> args, long timeoutMillis, CommandCallback callback)
        {
            this.args = new ArrayList<String>();
            this.timeoutMillis = 2000;
            // The defaults set above are overwritten, and args refers to the caller's list itself.
            this.args = args;
            this.callback = callback;
            this.timeoutMillis = timeoutMillis;
        }
    }
    
    /**
     * 超时 Task：丢弃超时的队首命令
     */
    public class CacheTimeoutTask extends TimerTask
    {
        @Override
        public void run()
        {
            synchronized (CommandCacheControl.this)
            {
            // A task replaced by a newer one does nothing here, even if it started before it was
            // cancelled.
            if (timeoutTask != this)
            {
                return;
            }
            Log.p("CommandCacheControl", Log.Level.VERBOSE, "Cache TimeOut", tag);
            //如果队列中 >= 2 个命令，丢弃队首并执行下一个
            if (commandQueue.size() > 1)
            {
                Log.p("CommandCacheControl", Log.Level.VERBOSE, "__Cache TimeOut",
                    AppHelper.newBuilder("* time out *  [")
                        .append(commandQueue.size())
                        .append("] command left in queue")
                        .toString());
                commandQueue.poll();
                executeHead();
            }
            //如果队列中 == 1 个命令，清空队列
            else if (commandQueue.size() == 1)
            {
                // Dropping the only command empties the queue, so the next enqueue runs at once.
                clear();
            }
            //队列为空
            else
            {
                clear();
                Log.p("CommandCacheControl", Log.Level.VERBOSE, "__Cache TimeOut",
                    "* time out * command finish in queue");
            }
            }
        }
    }
    
    /**
     * 清除队列
     */
    public void clear()
    {
        if (!commandQueue.isEmpty())
        {
            commandQueue.clear();
        }
    }
}
