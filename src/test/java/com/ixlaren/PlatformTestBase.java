package com.ixlaren;

import com.ixlaren.jms.MQPooledConnectionFactory;
import com.ixlaren.stub.SmsPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Starts the SMS platform stand-in on free loopback ports for the test class that extends it. */
public abstract class PlatformTestBase {
	protected static SmsPlatform platform;

	@BeforeClass
	public static void startPlatform() throws Exception {
		// Port 0 lets the system pick free broker and HTTP ports, so test classes do not collide.
		platform = new SmsPlatform(0, 0, "demo_user", "PASSWORD", "总部A");
	}

	@AfterClass
	public static void stopPlatform() throws Exception {
		// The pool is static and would outlive this test class, so it is stopped here before the
		// broker.
		MQPooledConnectionFactory.getPooledConnectionFactory().stop();
		platform.stop();
	}

	/** Polls source for at most ten seconds until count items match, and returns the matching ones. */
	protected static <T> List<T> collect(Supplier<List<T>> source, Predicate<T> match, int count) throws InterruptedException {
		List<T> found = new ArrayList<>();
		// At 50 ms a poll, the ten seconds allow about 200 polls.
		for (long end = System.currentTimeMillis() + 10000; found.size() < count && System.currentTimeMillis() < end; Thread.sleep(50)) {
			// Results are accumulated because each source call takes items out rather than
			// re-reading them.
			found.addAll(source.get().stream().filter(match).collect(Collectors.toList()));
		}
		return found;
	}
}
