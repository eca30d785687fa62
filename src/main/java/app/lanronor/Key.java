package app.lanronor;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for uniquely identifying a cached resource.
 */
public interface Key {
  /**
   * Encoding used when key strings are fed into the cache-key digest.
   */
  Charset CHARSET = Charset.forName("UTF-8");

  void updateDiskCacheKey(MessageDigest digest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
