package gartetra.macaddress.plugin;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The plug-in's activator: the host starts it, and getInstance returns it while it runs.
 */
public class NetWatcherRCPMacAddressPlugin implements BundleActivator {

	private static NetWatcherRCPMacAddressPlugin instance = null;

	private Bundle bundle = null;

	public void start(BundleContext context) throws Exception {
		this.bundle = context.getBundle();
		instance = this;
	}

	public void stop(BundleContext context) throws Exception {
		instance = null;
	}

	public static NetWatcherRCPMacAddressPlugin getInstance() {
		return instance;
	}

	public Bundle getBundle() {
		return this.bundle;
	}
}
