package textutil;

import com.evdedex.infra.utils.TextCrawler;

import java.util.function.BiFunction;

/**
 * Lambda-style function that forwards its two arguments to {@code TextCrawler.a}.
 */
public final class TextCrawlFunction implements BiFunction {
  /**
   * Both casts are unchecked; a non-String text or a non-Integer second argument throws
   * ClassCastException when apply runs.
   */
  @Override
  public final Object apply(Object text, Object hashCode) {
    return TextCrawler.a((String) text, (Integer) hashCode);
  }
}
