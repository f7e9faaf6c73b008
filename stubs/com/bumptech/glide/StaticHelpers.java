// Stands in for a merged Kotlin helper: intercepted() and listOf().
package com.bumptech.glide;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class StaticHelpers {
    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static List listOf(Object[] elements) {
        return Arrays.asList(elements);
    }
}
