/*
 * Checks that BinManager keeps one object per class name. The first GetOjbectInstance for a
 * loadable name is expected to create an instance and later calls to return that same object. A
 * second SetObjectInstance of the same class is expected not to replace the first.
 */
package com.ixlaren;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixlaren.util.BinManager;

import java.util.ArrayList;

import org.junit.Test;

public class BinManagerTest {

	@Test
	public void keepsOneInstancePerClassName() {
		BinManager binManager = BinManager.GetBinManager();
		Object made = binManager.GetOjbectInstance("java.util.ArrayList");
		assertTrue(made instanceof ArrayList);
		assertSame(made, binManager.GetOjbectInstance("java.util.ArrayList"));
		StringBuilder first = new StringBuilder("first");
		binManager.SetObjectInstance(first);
		binManager.SetObjectInstance(new StringBuilder("second"));
		assertSame(first, binManager.GetOjbectInstance("java.lang.StringBuilder"));
		// A class that cannot be loaded is expected to give null, not an exception.
		assertNull(binManager.GetOjbectInstance("com.ixlaren.NoSuchClass"));
	}
}
