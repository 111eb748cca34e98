/*
 * Holds one parsed vendor-file line: the OUI as written, the vendor text with tabs turned into
 * spaces, and an upper-cased copy of that text. The parser fills all three through separate
 * setters.
 */
package gartetra.macaddress.preference;

/**
 * MAC_ADDRESS_CONF_FILE를 읽어 만든 mac address 저장하기 위한 클래스.
 */
public class MacAddressInfo {
	private String oui;
	private String vendorInfo;
	private String vendorInfoUpperCase;

	public String getOui() {
		return this.oui;
	}

	public void setOui(String oui) {
		this.oui = oui;
	}

	public String getVendorInfo() {
		return this.vendorInfo;
	}

	public void setVendorInfo(String vendorInfo) {
		this.vendorInfo = vendorInfo;
	}

	public String getVendorInfoUpperCase() {
		return this.vendorInfoUpperCase;
	}

	/**
	 * Not derived from vendorInfo, so callers must keep the two consistent.
	 */
	public void setVendorInfoUpperCase(String vendorInfoUpperCase) {
		this.vendorInfoUpperCase = vendorInfoUpperCase;
	}
}
