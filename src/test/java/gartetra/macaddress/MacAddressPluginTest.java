/*
 * Drives the plug-in only through reflection, since its classes come from a bundle class loader
 * and not the test's own. Each test installs target/classes into a new framework, starts the
 * bundle when it needs the activator's state, then checks the activator, the shipped vendor table
 * or a reparse of a temporary file.
 */
package gartetra.macaddress;

import static gartetra.macaddress.MacAddressLookup.call;
import static gartetra.macaddress.MacAddressLookup.install;
import static gartetra.macaddress.MacAddressLookup.resourceFileParse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * Each test runs the plug-in from target/classes in a fresh Equinox, so the singletons start anew.
 */
public class MacAddressPluginTest {

	private static final String PLUGIN = "reference:" + new File("target/classes").toURI();

	private static Bundle started() throws Exception {
		Bundle bundle = install(PLUGIN);
		bundle.start();
		return bundle;
	}

	@Test
	public void activatorIsTheInstanceWhileStarted() throws Exception {
		Bundle bundle = started();
		Method getInstance = bundle.loadClass("gartetra.macaddress.plugin.NetWatcherRCPMacAddressPlugin").getMethod("getInstance");
		// The activator keeps the very Bundle object that installBundle returned to the test.
		assertSame(bundle, call(getInstance.invoke(null), "getBundle"));
		bundle.stop();
		// stop clears the static field, so the same Method now yields null.
		assertNull(getInstance.invoke(null));
	}

	@Test
	public void notStartedHasNoResourceFileParse() throws Exception {
		// The bundle is only installed, never started, and the config then offers no parser.
		assertNull(resourceFileParse(install(PLUGIN)));
	}

	@Test
	public void shippedTableHoldsVendors() throws Exception {
		Map<?, ?> table = (Map<?, ?>) call(resourceFileParse(started()), "getMacInfoHashMap");
		Object vmware = table.get("000C29");
		assertEquals("000C29", call(vmware, "getOui"));
		assertEquals("VMware, Inc.", call(vmware, "getVendorInfo"));
		assertEquals("VMWARE, INC.", call(vmware, "getVendorInfoUpperCase"));
		assertEquals("Cisco Systems, Inc", call(table.get("00000C"), "getVendorInfo"));
		assertEquals("PCS Systemtechnik GmbH", call(table.get("080027"), "getVendorInfo"));
	}

	@Test
	public void parseReadsAnotherFile() throws Exception {
		Object parse = resourceFileParse(started());
		Map<?, ?> table = (Map<?, ?>) call(parse, "getMacInfoHashMap");
		// The shipped count lets the test slice off just the keys parse appends, which relies on
		// the map keeping insertion order.
		int shipped = table.size();
		Path file = Files.createTempFile(Paths.get("target"), "oui", ".txt");
		// Expected: "aabbcc" is keyed AABBCC but keeps its raw OUI, with tab-split words joined by
		// a space; the blank and NOSEPARATOR lines add nothing; the second DDEEFF replaces Old
		// with New yet keeps its first position.
		Files.writeString(file, "aabbcc\tOne\tVendor\n\nNOSEPARATOR\nDDEEFF Old\nAABBCD Two\nDDEEFF New\n");
		Method parseUrl = parse.getClass().getMethod("parse", URL.class);
		parseUrl.invoke(parse, file.toUri().toURL());
		assertEquals(List.of("AABBCC", "DDEEFF", "AABBCD"), new ArrayList<>(table.keySet()).subList(shipped, table.size()));
		Object info = table.get("AABBCC");
		assertEquals("aabbcc", call(info, "getOui"));
		assertEquals("One Vendor", call(info, "getVendorInfo"));
		assertEquals("New", call(table.get("DDEEFF"), "getVendorInfo"));
		List<?> before = new ArrayList<>(table.values());
		// Reading a missing file leaves every value as it was.
		parseUrl.invoke(parse, new URL("file:target/missing.txt"));
		assertEquals(before, new ArrayList<>(table.values()));
	}
}
