/*
 * Keeps one shared MacAddressConfigFileParse for the whole process, created on the first
 * getInstance call. If building the parser throws, the error is only logged, and
 * getResourceFileParse then returns null.
 */
package gartetra.macaddress.preference;

import java.util.logging.Logger;

/**
 * 맥어드레스 설정읽는 Singleton패턴
 */
public final class MacAddressConfig {

	private static Logger logger = null;
	
	private MacAddressConfigFileParse macAddressConfigFileParse = null;

	private MacAddressConfig() {
		// Each construction reassigns the static logger, but the holder class lets the constructor
		// run only once.
		logger = Logger.getLogger(this.getClass().getName());
		try {
			this.macAddressConfigFileParse = new MacAddressConfigFileParse();
		} catch (Exception e) {
			e.printStackTrace();
			logger.warning(e.getMessage());
		}
	}
	
	public MacAddressConfigFileParse getResourceFileParse() {
		return this.macAddressConfigFileParse;
	}

	public static MacAddressConfig getInstance() {
		// The JVM initializes SingletonResource on its first access and runs that initialization
		// once, even with concurrent callers.
		return SingletonResource.RESOURCE;
	}

	private static class SingletonResource {
		static final MacAddressConfig RESOURCE = new MacAddressConfig();
	}
}
