/*
 * An ImageView subclass whose one- and two-argument constructors add 8 pixels of padding on every
 * side.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class collage_customeImageview extends ImageView
{


	public collage_customeImageview(Context context)
	{
		this(context, null);
	}

	public collage_customeImageview(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
		// This runs after the chained three-argument constructor, so layout attributes cannot
		// override this padding. The three-argument constructor on its own sets no padding.
		setPadding(8, 8, 8, 8);
	}

	public collage_customeImageview(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

	}
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}
}
