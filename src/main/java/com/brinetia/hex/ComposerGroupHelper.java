/*
 * Runs the content lambda with the given materializer, composer and changed flags, and only
 * afterwards opens a replaceable group under key, so the group covers whatever the caller emits
 * next.
 */
package com.brinetia.hex;

import androidx.annotation.NonNull;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Invokes {@code content} and then starts a replaceable group with {@code key}.
 */
public abstract class ComposerGroupHelper {
  public static void invokeWithGroup(int changed, @NonNull Function3<? super SkippableUpdater<?>, ? super Composer, ? super Integer, Unit> content, @NonNull SkippableUpdater<?> materializer, @NonNull Composer composer, int key) {
    content.invoke(materializer, composer, changed);
    composer.startReplaceableGroup(key);
  }
}
