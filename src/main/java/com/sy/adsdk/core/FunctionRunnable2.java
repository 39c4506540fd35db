/*
 * Adapts a Kotlin no-argument function to Runnable and logs anything it throws, so the exception
 * never reaches the thread running it.
 */
package com.sy.adsdk.core;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable2 implements Runnable{
    public final Function0 block;

    @Override
    public final void run() {
        try {
            this.block.invoke();
        } catch (Throwable e){
            Logger2.instance.logThrowable(e);
        }
    }

    public FunctionRunnable2(Function0 block) {
        this.block = block;
    }
}
