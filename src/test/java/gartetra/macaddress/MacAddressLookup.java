package gartetra.macaddress;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The start: launches Equinox, installs and starts the packaged plug-in, then prints the vendor
 * of each MAC address given as an argument.
 */
public class MacAddressLookup {

	/**
	 * Launches a fresh Equinox with its storage under target/ and installs the bundle at location.
	 */
	static Bundle install(String location) throws Exception {
		Map<String, String> config = Map.of(Constants.FRAMEWORK_STORAGE,
				Files.createTempDirectory(Paths.get("target"), "osgi").toString());
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		return framework.getBundleContext().installBundle(location);
	}

	/**
	 * Calls a public method without arguments on an object of the bundle's classes.
	 */
	static Object call(Object target, String method) throws Exception {
		return target.getClass().getMethod(method).invoke(target);
	}

	/**
	 * MacAddressConfig.getInstance().getResourceFileParse() of the bundle's own classes.
	 */
	static Object resourceFileParse(Bundle bundle) throws Exception {
		Object config = bundle.loadClass("gartetra.macaddress.preference.MacAddressConfig").getMethod("getInstance").invoke(null);
		return call(config, "getResourceFileParse");
	}

	public static void main(String[] args) throws Exception {
		Bundle bundle = install(new File("target/gartetra.macaddress-1.0.0.jar").toURI().toString());
		bundle.start();
		Map<?, ?> table = (Map<?, ?>) call(resourceFileParse(bundle), "getMacInfoHashMap");
		for (String mac : args) {
			Object info = table.get(mac.replaceAll("[^0-9A-Fa-f]", "").substring(0, 6).toUpperCase());
			System.out.println(mac + " " + (info == null ? "unknown" : call(info, "getVendorInfo")));
		}
		Framework framework = (Framework) bundle.getBundleContext().getBundle(0);
		framework.stop();
		framework.waitForStop(0);
	}
}
