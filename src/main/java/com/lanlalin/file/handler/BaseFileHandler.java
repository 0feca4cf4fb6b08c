package com.lanlalin.file.handler;

/**
 * A chain of file stages (download, verify, unzip, merge-zip). start() runs the stages one after
 * the other on a worker thread; a stage that fails, or a pause or cancel, stops the chain there.
 */
public abstract class BaseFileHandler {
    private BaseFileHandler next;
    protected volatile boolean stopped;

    /**
     * Runs this stage, reporting through its own callback; false stops the chain.
     */
    protected abstract boolean execute();

    public void start() {
        for (BaseFileHandler stage = this; stage != null; stage = stage.next) {
            stage.stopped = false;
        }
        new Thread(() -> {
            BaseFileHandler stage = this;
            while (stage != null && !stage.stopped && stage.execute()) {
                stage = stage.next;
            }
        }, "file-handler").start();
    }

    /**
     * Appends a stage at the chain's end.
     */
    public void setNext(BaseFileHandler handler) {
        if (next == null) {
            next = handler;
        } else {
            next.setNext(handler);
        }
    }

    public void addHandler(BaseFileHandler handler) {
        setNext(handler);
    }

    /**
     * Stops the running chain; a download keeps its partial file, so a later start continues.
     */
    public void pause() {
        stopped = true;
        if (next != null) {
            next.pause();
        }
    }

    /**
     * Stops the running chain and deletes the partial files.
     */
    public void cancel() {
        stopped = true;
        if (next != null) {
            next.cancel();
        }
    }

    /**
     * Deletes each file of the chain that is not whole, so that a later stage finds none.
     */
    public void checkFileIntegrity() {
        if (next != null) {
            next.checkFileIntegrity();
        }
    }

    /**
     * Deletes the files the chain has downloaded, whole or partial.
     */
    public void clearFiles() {
        if (next != null) {
            next.clearFiles();
        }
    }
}
