/*
 * A 2D vector built on PointF, with in-place normalisation and a signed angle between two vectors.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.graphics.PointF;

public class Vector2D extends PointF {
   public void normalize() {
      // A zero-length vector divides 0 by 0 and gives NaN components.
      float length = (float)Math.sqrt(this.x * this.x + this.y * this.y);
      this.x /= length;
      this.y /= length;
   }

   // Angle in degrees from the first vector to the second
   public static float angleBetween(Vector2D from, Vector2D to) {
      // Both arguments are normalised in place. The result is not wrapped: from (1,0) to (0,1)
      // gives 90, with 180/π as the factor.
      from.normalize();
      to.normalize();
      double toAngle = Math.atan2(to.y, to.x);
      double fromAngle = Math.atan2(from.y, from.x);
      return (float)(57.29577951308232D * (toAngle - fromAngle));
   }
}
