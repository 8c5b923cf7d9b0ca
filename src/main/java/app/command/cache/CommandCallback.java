/*
 * The action a queued command performs when it reaches the head.
 */
package app.command.cache;

/**
 * 命令栈的回调
 */
public interface CommandCallback
{
    
    void execute();
    
}
