/*
 * Draws a horizontal row of progress steps from a list of StepBean entries, splitting the view
 * width evenly among them. Each step gets a filled dot, a halo around it, a dashed connector to
 * the next step, an icon when the step is in progress, and its name below. Sizes are converted
 * once in init. onMeasure feeds the measured width back through setStepBeanList to recompute
 * spacing, and onDraw paints from those cached positions.
 */
package com.velvania.app.shop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.velvania.app.shop.data.StepBean;
import com.velvania.app.shop.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {

	private List<StepBean> stepBeanList = new ArrayList<>();
	private int mCurrViewWidth; // view宽度
	private int mCurrViewHeight; // view高度
	private int roundSize=8; // 圆圈大小
	/**
	 * Diameter of the dot plus its halo, derived in init as roundSize + 2 * haloWidth.
	 */
	private int haloRoundSize = 0;  // 包含光圈的圆圈大小
	private int haloThickness=1; // 光圈粗细
	/**
	 * Alpha on a 0 to 255 scale, used for the filled halo when roundType is not 0.
	 */
	private int haloAlpha = 50; // 光圈透明度
	private int haloWidth = 4; // 光圈宽度
	private int lineHeight = 1; // 线条高度
	private int startX = 0;	// 开始x坐标
	private int startY = 10;	// 开始y坐标

	private int textSize = 12;
	private int itemWidth = 0;	// 每个step宽度
	private int roundType = 0;	// 圆圈类型

	/**
	 * Centre of the first step; step i is centred at roundX + itemWidth * i, roundY.
	 */
	private int roundX = 0;
	private int roundY = 0;
	private int bigRoundSize = 20;

	private Paint mPaint;
	private Paint mLinePaint;

	private TextPaint mTextPaint;

	public StepView(Context context) {
		super(context);
		init(context);
	}

	public StepView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		roundSize = DensityUtil.dip2px(context, roundSize);
		haloWidth = DensityUtil.dip2px(context, haloWidth);
		// Computed only after roundSize and haloWidth are converted, so all three are in pixels.
		haloRoundSize = roundSize + 2 * haloWidth;
		bigRoundSize = DensityUtil.dip2px(context, bigRoundSize);
		roundY = DensityUtil.dip2px(context, startY) + bigRoundSize / 2;
		haloThickness = DensityUtil.dip2px(context, haloThickness);
		lineHeight = DensityUtil.dip2px(context, lineHeight);
		textSize = DensityUtil.dip2px(context, textSize);

		// 初始化画圆圈笔
		mPaint = new Paint();
		mPaint.setAntiAlias(true);  // 设置抗锯齿
		// 初始化画虚线笔
		mLinePaint = new Paint();
		mLinePaint.setStrokeWidth(lineHeight);
		// Dashes and gaps are each three line thicknesses long.
		DashPathEffect effects = new DashPathEffect(new float[]{lineHeight * 3, lineHeight * 3}, 0);//设置间距
		mLinePaint.setPathEffect(effects);

		// 初始化Text
		mTextPaint = new TextPaint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(textSize);
		mTextPaint.setTypeface(Typeface.SANS_SERIF);
		mTextPaint.setFakeBoldText(false);
	}

	/**
	 * 设置进度
	 */
	public void setStepBeanList(List<StepBean> stepBeanList) {

		if (stepBeanList != null) {
			this.stepBeanList = stepBeanList;
		}

		if(this.stepBeanList.size() > 0) {
			// Uses the last measured width, so before the first measure this is 0; onMeasure calls
			// this again with the measured width. An empty list keeps the old width.
			itemWidth = mCurrViewWidth / this.stepBeanList.size();
		}

		// For example, with itemWidth 270 and bigRoundSize 60, roundX is 135 - 30 = 105, so each
		// dot sits half of bigRoundSize left of its slot's centre.
		roundX = itemWidth / 2 - bigRoundSize / 2;

		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mCurrViewWidth = getMeasuredWidth();
		mCurrViewHeight = getMeasuredHeight();
		// Lays the steps out again for the measured width; null keeps the list.
		setStepBeanList(null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for(int i = 0; i < stepBeanList.size(); i ++) {
			//画圆
			mPaint.setColor(stepBeanList.get(i).getLineColor());
			// Reset on each pass because the halo branch below switches the paint to STROKE;
			// setColor above also replaces the alpha left by a translucent halo with the colour's
			// own alpha.
			mPaint.setStyle(Paint.Style.FILL);
			//画实心
			RectF rf2=new RectF(roundX - roundSize / 2 + itemWidth * i, roundY - roundSize / 2,roundX + roundSize / 2 + itemWidth * i,roundY + roundSize / 2);
			canvas.drawOval(rf2,mPaint); //绘制正圆

			// 画空心外环
			if ( roundType == 0) {
				mPaint.setStyle(Paint.Style.STROKE);//这个关系到是空心还是实心
				mPaint.setStrokeWidth(haloThickness);//空心的宽度
			} else {
				mPaint.setAlpha(haloAlpha);
			}
			RectF r=new RectF(roundX - haloRoundSize / 2 + itemWidth * i, roundY - haloRoundSize / 2,roundX + haloRoundSize / 2 + itemWidth * i,roundY + haloRoundSize / 2);
			canvas.drawOval(r,mPaint); //绘制正圆

			// 画虚线
			if(i < stepBeanList.size() - 1) {
				// The connector takes the colour of the step it leads into.
				mLinePaint.setColor(stepBeanList.get(i + 1).getLineColor());
				int x = roundX + haloRoundSize / 2;
				// Runs from about the right edge of step i's halo to about the left edge of step
				// i+1's halo.
				canvas.drawLine(x + itemWidth * i, roundY, x + itemWidth * (i + 1) - haloRoundSize, roundY, mLinePaint);
			}

			// 画图片
			if(stepBeanList.get(i).isIng()) {
				// Decoded at its own pixel size on every draw and centred on the dot.
				Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), stepBeanList.get(i).getIcon());
				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();
				Rect src = new Rect(0, 0, w, h);
				Rect dst = new Rect(roundX - w / 2 + itemWidth * i, roundY - h / 2, roundX + w / 2 + itemWidth * i, roundY + h / 2);
				canvas.drawBitmap(mBitmap, src, dst, null);
			}

			// 写字
			mTextPaint.setColor(stepBeanList.get(i).getNameColor());
			int tx = (roundX - getTextWidth(stepBeanList.get(i).getName(), mTextPaint) / 2) + itemWidth * i;
			// The baseline sits bigRoundSize plus the text's own glyph height below the dot
			// centre.
			int ty = roundY + bigRoundSize + getTextHeight(stepBeanList.get(i).getName(), mTextPaint);// 下移
			canvas.drawText(stepBeanList.get(i).getName(),tx,ty,mTextPaint);
		}

	}

	// 获取指定Paint下字符串的宽度值
	private int getTextWidth(String text, Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect.width();
	}

	// 获取指定Paint下字符串的高度值
	private int getTextHeight(String text, Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		// This is the tight glyph height, so names with taller or descending letters get a lower
		// baseline.
		return rect.height();
	}


}
