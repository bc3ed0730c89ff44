// Stand-in for the device's GPU: Robolectric has no EGL and draws no frame, so GL 2.0 is taken as
// present and a destroy draws itself the frame that it waits for.
package com.Pelvanor.RedIce.Adventure;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.ForType;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@RealObject
	private AndroidGraphics graphics;

	@Implementation
	protected boolean checkGL20() {
		// True makes libGDX accept GL 2.0 without querying a GL context.
		return true;
	}

	@Implementation
	protected void destroy() {
		// The reflector writes AndroidGraphics' private fields, which have no setters; the
		// accessor names must match those fields.
		GraphicsReflector fields = reflector(GraphicsReflector.class, graphics);
		// Both flags are set before the frame is drawn, so that onDrawFrame takes its destroy path
		// rather than rendering.
		fields.setRunning(false);
		fields.setDestroy(true);
		graphics.onDrawFrame(null);
	}

	@ForType(AndroidGraphics.class)
	interface GraphicsReflector {
		@Accessor("running")
		void setRunning(boolean running);

		@Accessor("destroy")
		void setDestroy(boolean destroy);
	}
}
