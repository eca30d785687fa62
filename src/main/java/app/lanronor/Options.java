package app.lanronor;

import java.security.MessageDigest;

/**
 * A map-backed set of {@link Option}s and their values that can be used to modify loading behavior.
 */
public final class Options implements Key {
  public final u1.d_2 values = new u1.d_2();

  /** Returns the value set for the given option, or the option's default value if none is set. */
  public Object get(Option option) {
    // containsKey is checked first, so a value explicitly set to null comes back as null rather
    // than the default.
    return values.containsKey(option) ? values.getOrDefault(option, null) : option.value;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Only explicitly set values are digested; defaults never enter the key.
    for (int i = 0; i < values.c; i++) {
      Option option = (Option) values.h(i);

      Object value = values.l(i);

      CacheKeyUpdater updater = option.updater;
      // Computed once and cached on the Option. Concurrent callers may both compute it, and both
      // get the same bytes.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(CHARSET);
      }
      byte[] keyBytes = option.keyBytes;
      updater.update(keyBytes, value, messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
