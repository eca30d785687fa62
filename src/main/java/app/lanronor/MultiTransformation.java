/*
 * Applies a list of transformations in order, each taking the previous one's output, and recycles
 * intermediate results along the way. The disk cache key, equality and hash all follow the same
 * ordered list, so reordering the same transformations gives a different key.
 */
package app.lanronor;

import app.graphics.SvgLength;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

/**
 * A Transformation that applies multiple transformations in order.
 */
public final class MultiTransformation implements Transformation {
  public final List<Transformation> transformations;

  public MultiTransformation(Transformation... transformation) {
    // An empty list is rejected here, so transform always runs at least one step.
    if (transformation.length == 0) {
      throw new IllegalArgumentException(
              "MultiTransformation must contain at least one Transformation");
    }
    transformations = Arrays.asList(transformation);
  }

  @Override
  public SvgLength transform(
          com.bumptech.glide.g_2 context,
          SvgLength resource,
          int outWidth,
          int outHeight) {
    SvgLength previous = resource;

    for (Transformation transformation : transformations) {
      SvgLength transformed =
              transformation.transform(context, previous, outWidth, outHeight);

      // Release intermediate results that are neither the input nor the latest output.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        // With A then B, A's new result r1 is recycled once B returns r2. If B returns r1 itself
        // it is kept, and the caller's resource is never recycled here.
        previous.recycle();
      }
      previous = transformed;
    }

    return previous;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (Transformation transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation other = (MultiTransformation) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
