/*
 * A sticker item that draws an optional drawable and an optional vertically centred text layout,
 * both through the item's matrix. Its size is the drawable's intrinsic size.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Abstract;

public class collage_Drawable extends collage_Abstract {

   private Drawable drawable;
   private Rect imageBounds;
   private Rect textBounds;
   private StaticLayout textLayout;

   @Override
   public void draw(Canvas canvas) {
      // Image and text each get their own save, concat and restore, so both follow the sticker's
      // transform without leaking it to the canvas.
      canvas.save();
      canvas.concat(this.matrix);
      if (this.drawable != null) {
         this.drawable.setBounds(imageBounds);
         this.drawable.draw(canvas);
      }

      canvas.restore();
      // Like the drawable, the text is drawn only when textBounds and textLayout are set.
      if (textBounds == null || textLayout == null) {
         return;
      }
      canvas.save();
      canvas.concat(this.matrix);
      // Full-width text is centred in the sticker height. Otherwise it is centred inside
      // textBounds: for top 10, height 100 and layout height 40, the y offset is 10 + 50 - 20 =
      // 40.
      if(textBounds.width() == this.getWidth()) {
         canvas.translate(0,this.getHeight() / 2 - textLayout.getHeight() / 2);
      } else {
         canvas.translate(textBounds.left, textBounds.top + textBounds.height() / 2 - textLayout.getHeight() / 2);
      }
      textLayout.draw(canvas);
      canvas.restore();
   }


   @Override
   public int getWidth() {
      // This dereferences the drawable, so it, getHeight and the text branch of draw must not run
      // after release.
      return this.drawable.getIntrinsicWidth();
   }

   @Override
   public int getHeight() {
      return this.drawable.getIntrinsicHeight();
   }
   

   @Override
   public Drawable getDrawable() {
      return this.drawable;
   }

   @Override
   public void release() {
      super.release();
      if(this.drawable != null) {
         this.drawable = null;
      }

   }
}
