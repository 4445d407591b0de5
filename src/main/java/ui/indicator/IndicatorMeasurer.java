/*
 * Works out the indicator view's size from params and the parent's measure specs, passes the final
 * width and height to params, and returns them as a Pair.
 */
package ui.indicator;

import android.util.Pair;
import android.view.View;

public class IndicatorMeasurer {

  public Pair measure(go.a_2 params, int widthMeasureSpec, int heightMeasureSpec) {
    int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
    int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
    int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
    int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

    int count = params.c();
    int padding = params.l();
    int radius = params.r();

    int left = params.g();
    int top = params.i();
    int right = params.k();
    int bottom = params.j();
    int stroke = params.h();
    // Padding is doubled once here, so the sums below use twice the value read from params.
    padding *= 2;

    int desiredWidth;
    int desiredHeight;
    go.b_2 orientation = params.f();

    // With no dots the content size is zero, but the left, right, top and bottom values are still
    // added below.
    if (count == 0) {
      desiredWidth = 0;
      desiredHeight = 0;
    } else {
      // For example, count 3, doubled padding 4, radius 5 and left 1 give width 3*4 + 5*2*3 + 1*2
      // = 44 and height 4 + 5*2 = 14.
      int width = (count * padding) + (radius * 2 * count) + (left * (count - 1));
      int height = padding + (radius * 2);

      // Vertical orientation swaps the two sums, so the long side runs down instead of across.
      if (orientation == go.b_2.HORIZONTAL) {
        desiredWidth = width;
        desiredHeight = height;
      } else {
        desiredWidth = height;
        desiredHeight = width;
      }
    }

    // The drop animation needs twice the room across the row of dots
    if (params.b() == co.a_2.DROP) {
      if (orientation == go.b_2.HORIZONTAL) {
        desiredHeight *= 2;
      } else {
        desiredWidth *= 2;
      }
    }

    desiredWidth += left + right;
    desiredHeight += top + bottom;

    // EXACTLY takes the spec size, AT_MOST caps the desired size at the spec size, and UNSPECIFIED
    // keeps the desired size; for example, a desired width of 46 under AT_MOST 40 becomes 40.
    if (widthSpecMode == View.MeasureSpec.EXACTLY) {
      desiredWidth = widthSpecSize;
    } else if (widthSpecMode == View.MeasureSpec.AT_MOST) {
      desiredWidth = Math.min(desiredWidth, widthSpecSize);
    }

    if (heightSpecMode == View.MeasureSpec.EXACTLY) {
      desiredHeight = heightSpecSize;
    } else if (heightSpecMode == View.MeasureSpec.AT_MOST) {
      desiredHeight = Math.min(desiredHeight, heightSpecSize);
    }

    // Negative results, which negative params can produce, are floored at 0 before they reach
    // params.
    if (desiredWidth < 0) {
      desiredWidth = 0;
    }
    if (desiredHeight < 0) {
      desiredHeight = 0;
    }

    params.Y(desiredWidth);
    params.E(desiredHeight);

    return new Pair(desiredWidth, desiredHeight);
  }
}
