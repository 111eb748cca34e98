/*
 * Gives the bundle-relative path of the vendor file that MacAddressConfigFileParse loads.
 */
package gartetra.macaddress.preference;

public class Preference {
	/****************
	 * 외부 설정 파일
	 ****************/
	public static final String MAC_ADDRESS_CONF_FILE = "resources/mac_addresses.txt";
}
