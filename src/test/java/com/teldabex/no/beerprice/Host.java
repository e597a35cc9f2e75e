package com.teldabex.no.beerprice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The host's part in tests and runs: what a phone gives the app that Robolectric doesn't, and the replacement server. */
public class Host
{
	static Process server;

	/**
	 * What a phone has and Robolectric lacks: the phone's SAX parser defaults, and an answer for the SDK-sandbox
	 * flag that LocalActivityManager asks with a system context Robolectric leaves null.
	 */
	public static void setUp()
	{
		System.setProperty("javax.xml.parsers.SAXParserFactory", PhoneSaxParserFactory.class.getName());
		final Object flags = ReflectionHelpers.getStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS");
		if (Proxy.isProxyClass(flags.getClass()))
			return;
		Object proxy = Proxy.newProxyInstance(flags.getClass().getClassLoader(),
				new Class<?>[] { com.android.sdksandbox.flags.FeatureFlags.class },
				(p, method, args) -> method.getName().equals("sandboxActivitySdkBasedContext") ? Boolean.FALSE : method.invoke(flags, args));
		ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", proxy);
	}

	/** Starts a fresh replacement server (stubs/server, given extra options such as --sql FILE) on a free loopback port and points the app's setting at it. */
	public static String startServer(String... options) throws Exception
	{
		stopServer();
		List<String> command = new ArrayList<String>(Arrays.asList("python3", "stubs/server/server.py", "--port", "0"));
		command.addAll(Arrays.asList(options));
		server = new ProcessBuilder(command).directory(new File(System.getProperty("user.dir"))).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		String line;
		while ((line = out.readLine()) != null && !line.startsWith("listening on "));
		if (line == null)
			throw new IllegalStateException("replacement server did not start");
		String url = line.substring("listening on ".length()).trim();
		System.setProperty("beerprice.server", url);
		System.setProperty("beerprice.upload", url);
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		return url;
	}

	public static void stopServer()
	{
		if (server != null)
			server.destroy();
		server = null;
	}

	/** The phone's last known GPS fix, where its screens look for the user. */
	public static void located(double latitude, double longitude)
	{
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** Whether the screen still has location updates requested. */
	public static boolean listening(Activity screen)
	{
		return !shadowOf(screen.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty();
	}

	/** Runs the main looper for the given time, as the phone's clock would. */
	public static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the looper until the app's background tasks have brought it to the state; fails after about ten seconds. */
	public static void waitFor(BooleanSupplier state)
	{
		for (int i = 0; i < 200 && !state.getAsBoolean(); i++)
		{
			idle(100);
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				throw new IllegalStateException(e);
			}
		}
		org.junit.Assert.assertTrue("the app did not get there", state.getAsBoolean());
	}

	/** Launches the app as the launcher does: Olpriser, its splash, then the MainActivity it starts. */
	public static MainActivity launch()
	{
		setUp();
		Olpriser splash = Robolectric.buildActivity(Olpriser.class).setup().get();
		idle(4000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}
}
