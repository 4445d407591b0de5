/*
 * Renders indicator dots on a Canvas from a shared params object that the constructor also uses to
 * build the ho.a_2 drawer. draw visits each index, takes its coordinates from jo.a_2 and passes
 * them to drawIndicator, which decides whether the dot is selected. That method then calls either
 * drawer.a or, once setValueController has supplied a controller, an animation method chosen by
 * the co.a_2 value in params.
 */
package ui.indicator;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class IndicatorDrawer {

  private ho.a_2 drawer;
  private ao.a_2 valueController;
  private go.a_2 params;

  public IndicatorDrawer(go.a_2 params) {
    this.params = params;
    drawer = new ho.a_2(params);
  }

  public void draw(Canvas canvas) {
    int count = params.c();

    for (int i = 0; i < count; ++i) {
      int coordinateX = jo.a_2.e(params, i);
      int coordinateY = jo.a_2.f(params, i);

      drawIndicator(canvas, i, coordinateX, coordinateY);
    }
  }

  public void setClickListener(ClickListener listener) {
  }

  public void onTouchEvent(MotionEvent event) {
    // Null events and every action other than ACTION_UP are ignored, so a tap is handled once,
    // when the finger lifts.
    if (event == null || event.getAction() != MotionEvent.ACTION_UP) {
      return;
    }
    onTap(event.getX(), event.getY());
  }

  private void onTap(float x, float y) {
  }

  private void drawIndicator(Canvas canvas, int currentPos, int centerX, int centerY) {
    boolean isAnimationInteractive = params.x();
    int selectedPosition = params.p();
    int selectingPosition = params.q();
    int lastSelectedPosition = params.e();
    // In non-interactive mode a dot is selected when it matches selectedPosition or
    // lastSelectedPosition; in interactive mode it must match selectedPosition or
    // selectingPosition. For example, non-interactive with selected 2 and last selected 1 marks
    // dots 1 and 2.
    boolean selectedDot =
        (!isAnimationInteractive && (currentPos == selectedPosition || currentPos == lastSelectedPosition))
            | (isAnimationInteractive && (currentPos == selectedPosition || currentPos == selectingPosition));

    drawer.k(currentPos, centerX, centerY);

    // Only selected dots animate, and only once a value controller exists; every other dot goes to
    // drawer.a with its selected flag.
    if (valueController != null && selectedDot) {
      drawAnimation(canvas);
    } else {
      drawer.a(canvas, selectedDot);
    }
  }

  private void drawAnimation(Canvas canvas) {
    co.a_2 scaleMode = params.b();

    // Each animation type maps to its own drawer method, which receives the value controller; NONE
    // falls back to drawer.a with the selected flag set to true.
    switch (scaleMode) {
      case SWAP:
        drawer.h(canvas, valueController);
        break;
      case WORM:
        drawer.j(canvas, valueController);
        break;

      case SCALE:
        drawer.e(canvas, valueController);
        break;
      case SLIDE:
        drawer.g(canvas, valueController);
        break;
      case FILL:
        drawer.d(canvas, valueController);
        break;
      case THIN_WORM:
        drawer.i(canvas, valueController);
        break;

      case SCALE_DOWN:
        drawer.f(canvas, valueController);
        break;
      case COLOR:
        drawer.b(canvas, valueController);
        break;
      case DROP:
        drawer.c(canvas, valueController);
        break;

      case NONE:
        drawer.a(canvas, true);
        break;
    }
  }

  public void setValueController(ao.a_2 valueController) {
    this.valueController = valueController;
  }

  public interface ClickListener {

  }
}
