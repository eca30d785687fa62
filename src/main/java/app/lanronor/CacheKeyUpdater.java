package app.lanronor;

import java.security.MessageDigest;

/**
 * Used to update an {@link Option} cache key for a given value using the given {@link java.security.MessageDigest}.
 */
public interface CacheKeyUpdater {
  /** Updates the {@link Option} cache key using the given parameters. */
  void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
