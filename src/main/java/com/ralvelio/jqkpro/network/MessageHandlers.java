package com.ralvelio.jqkpro.network;

/**
 * Base for receiving server messages. Subclasses get the connection callbacks and one call per
 * decoded message; context is an opaque value kept for the subclass.
 */
public abstract class MessageHandlers {
    private Object context;

    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    public MessageHandlers() {
    }

    /**
     * notify to handler when connecting failed
     */
    public abstract void onConnectionFail();

    /**
     * notify to handler when on Disconnected
     */
    public abstract void onDisconnected();

    /**
     * notify to handler when connected
     */
    public abstract void onConnectOk();

    /**
     * process message
     *
     * @param ms message
     * @param cmd command of the message
     * @throws ServiceException
     */
    protected abstract void serviceMessage(Message ms, int cmd) throws ServiceException;

    /**
     * Passes the message's own command as cmd. Any exception from serviceMessage is printed and
     * swallowed, so the caller's read loop keeps running.
     */
    public void processMessage(Message ms) {
        int messageType = ms.command;
        try {
            serviceMessage(ms, messageType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
