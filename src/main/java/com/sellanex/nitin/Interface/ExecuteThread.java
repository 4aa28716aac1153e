/*
 * Callback through which a fragment passes raw bytes to its hosting activity.
 */
package com.sellanex.nitin.Interface;

/**
 * Receives a response as a raw, undecoded byte array.
 */
public interface ExecuteThread {
    void executeThread(byte[] response);
}
