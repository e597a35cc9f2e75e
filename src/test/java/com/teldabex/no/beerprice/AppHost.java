/*
 * Runs the app once for a look at its first screen. Setting the beerprice.server system property
 * skips starting the local server. print walks the view tree depth first, so texts come out in
 * layout order.
 */
package com.teldabex.no.beerprice;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app in Robolectric as a phone would, prints what its screen shows and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost
{
	@Test
	public void start() throws Exception
	{
		if (System.getProperty("beerprice.server") == null)
			Host.startServer();
		MainActivity main = Host.launch();
		Host.idle(2000);
		View screen = main.getWindow().getDecorView();
		print(screen);
		// The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes draw put
		// real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream png = new FileOutputStream("target/screen.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("screen written to target/screen.png");
	}

	static void print(View view)
	{
		// A GONE or INVISIBLE view cuts off its whole subtree, hidden children included.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Only non-empty TextView texts are printed, which covers buttons and edit fields too.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
