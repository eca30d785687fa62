package app.lanronor;

import app.graphics.SvgLength;

/**
 * An interface that applies a transformation to an already decoded resource.
 */
public interface Transformation extends Key {
  /**
   * Returns an {@link SvgLength} containing the transformed data or the given
   * resource if no new resource was created.
   *
   * @param context   The context the transformation is applied in.
   * @param resource  The object to transform.
   * @param outWidth  The ideal width for the transformed resource.
   * @param outHeight The ideal height for the transformed resource.
   */
  SvgLength transform(com.bumptech.glide.g_2 context, SvgLength resource, int outWidth, int outHeight);
}
