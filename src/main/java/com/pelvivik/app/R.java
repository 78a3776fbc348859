package com.pelvivik.app;

public final class R {
}
