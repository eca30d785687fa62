package app.lanronor;

/**
 * A {@link FileEncoder} that also reports how the data should be encoded.
 */
public interface ResourceEncoder extends FileEncoder {
  /**
   * Returns how the data can be encoded for the given options.
   *
   * @param optionList Options for this encode operation
   */
  int getEncodeStrategy(Options optionList);
}
