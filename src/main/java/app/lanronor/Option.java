package app.lanronor;

import android.text.TextUtils;

import text.ParamMapHelper;

/**
 * A single configuration option that can be used to modify the behavior of a caller to e.g. loading a
 * resource or a part of the pipeline.
 */
public final class Option {
  public final CacheKeyUpdater updater;

  public final Object value;

  public final String key;
  /**
   * Filled lazily by Options with the UTF-8 bytes of key. It is volatile so a value set on one
   * thread is seen on others.
   */
  public volatile byte[] keyBytes;

  public static final A3.b_2 DEFAULT_UPDATER = new A3.b_2();

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option other = (Option) o;
      // Identity is the key alone. Value and updater take no part, so two options with the same
      // key are equal.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return ParamMapHelper.append(new StringBuilder("Option{key='"), key, "'}");
  }

  /** Creates an {@link Option} with the given default value and key that uses the default cache key updater. */
  public static Option of(Object value, String key) {
    return new Option(key, value, DEFAULT_UPDATER);
  }

  /**
   * A null or empty key throws IllegalArgumentException.
   */
  public Option(String key, Object value, CacheKeyUpdater updater) {
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }
}
