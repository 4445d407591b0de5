/*
 * Holds one shared composable lambda, created once when the class loads, that draws a 24 dp white
 * close icon labelled "Close". getCloseIconContent hands out that same instance on every call, so
 * composition can reuse it.
 */
package app.billboard;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.prinelix.toons.R;

import app.designsystem.base.ImageKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PopupSingletons {
	public static final PopupSingletons INSTANCE = new PopupSingletons();
	private static Function2 closeIconContent = ComposableLambdaKt.composableLambdaInstance(-1142893306, false, (Function2) (new Function2<Composer, Integer, Unit>() {
		public Unit invoke(Composer composer, Integer changed) {
			// shouldExecute reads the changed flags; when it returns false, skipToGroupEnd keeps
			// the previous output instead of drawing again.
			if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
				// Trace start and trace end are each guarded by isTraceInProgress, so the two
				// calls stay paired only while tracing is on.
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventStart(-1142893306, changed, -1, "com.example.reader.app.mobile.ui.compose.ComposableSingletons$HomePagePopupKt.lambda$-1142893306.<anonymous> (HomePagePopup.kt:64)");
				}

				Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0);
				long tint = Color.Companion.getWhite_0d7_KjU();
				ImageKt2.ComicIcon(painter, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 24)), "Close", tint, composer, 3504, 0);
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
			} else {
				composer.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		}
	}));

	public final Function2 getCloseIconContent() {
		return closeIconContent;
	}

}
