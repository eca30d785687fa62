package app.lanronor;

/**
 * Identifies the possible sources a model may load data from.
 */
public enum DataSource {
  /**
   * Indicates data was retrieved locally from the device.
   */
  LOCAL,
  /**
   * Indicates data was retrieved from a remote source other than the device.
   */
  REMOTE,
  /**
   * Indicates data was retrieved from the local disk cache.
   */
  DATA_DISK_CACHE,
  /**
   * Indicates data was retrieved after decoding from the local disk cache.
   */
  RESOURCE_DISK_CACHE,
  /**
   * Indicates data was retrieved from the in memory cache.
   */
  MEMORY_CACHE
}
