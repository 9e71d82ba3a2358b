package com.brinetia.hex;

import androidx.annotation.NonNull;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stores {@code key} as the remembered value, then applies {@code content} with {@code changed}.
 */
public abstract class ComposerStateHelper {
  /**
   * Order matters: key becomes the remembered value before content is applied, so content sees the
   * new value.
   */
  public static void updateAndApply(int key, Composer composer, int changed, @NonNull Function2<? super Composer, ? super Integer, Unit> content) {
    composer.updateRememberedValue(key);
    composer.apply(changed, content);
  }
}
