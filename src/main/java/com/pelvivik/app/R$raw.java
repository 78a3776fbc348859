package com.pelvivik.app;

/**
 * Raw resource IDs under type byte 0x06. smssdk_pydb is the only entry, at index 0.
 */
public final class R$raw {
    public static final int smssdk_pydb=0x7f060000;
}
