/*
 * Loads the MAC vendor text file from the plugin bundle and turns each line into a MacAddressInfo,
 * keyed by the upper-cased first field. The constructor finds the entry with getDocument and then
 * calls parse to fill the map; getMacInfoHashMap hands out that same map. If the file is missing,
 * the map stays empty. A read error stops parsing but keeps the entries read so far.
 */
package gartetra.macaddress.preference;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import gartetra.macaddress.plugin.NetWatcherRCPMacAddressPlugin;

import org.osgi.framework.Bundle;

/**
 * 맥어드레스 설정 파일 읽는 유틸
 */
public class MacAddressConfigFileParse {
	private static Logger logger = null;

	private Map<String, MacAddressInfo> macInfoHashMap = null;

	/**
	 * 맥어드레스 정보를 읽는 생성자
	 *
	 * @throws Exception
	 */
	public MacAddressConfigFileParse() throws Exception {
		logger = Logger.getLogger(this.getClass().getName());

		// A synchronized LinkedHashMap keeps the file's line order, and every later parse call
		// adds to this same map.
		this.macInfoHashMap = Collections.synchronizedMap(new LinkedHashMap<String, MacAddressInfo>());
		URL url = this.getDocument(Preference.MAC_ADDRESS_CONF_FILE);
		if (url != null) {
			parse(url);
		}
	}
	
	/**
	 * NetWatcherRCPMacAddressPlugin 프로젝트 내 MAC_ADDRESS_CONF_FILE 위치를 URL로 반환
	 *
	 * @return URL
	 */
	private URL getDocument(String filePath) {
		Bundle bundle = NetWatcherRCPMacAddressPlugin.getInstance().getBundle();
		// getEntry resolves the path from the bundle root and yields null when no such entry
		// exists.
		URL url = bundle.getEntry(filePath);
		if (url == null) {
			logger.severe("Not found file url : " + filePath);
			return null;
		}

		return url;
	}

	/**
	 * 전달받은 url경로의 파일을 한줄씩 읽어와 MacAddressInfo객체를 생성 macInfoHashMap에 put
	 *
	 * @param url
	 *			File url
	 */
	public void parse(URL url) {
		logger = Logger.getLogger(this.getClass().getName());
		logger.info("file : " + url.getFile());

		InputStream is = null;
		BufferedReader buffReader = null;
		try {
			is = url.openStream();
		} catch (IOException e) {
			e.printStackTrace();
			// If the stream cannot be opened, the map is left unchanged.
			return;
		}

		try {
			InputStreamReader streamReader = new InputStreamReader(is);
			buffReader = new BufferedReader(streamReader);
			String str;

			while ((str = buffReader.readLine()) != null) {
				Pattern pattern = Pattern.compile("[ \t]");
				// With limit 2, only the first space or tab splits the line. For example,
				// "001A2B\tSome Vendor\tInc" gives "001A2B" and "Some Vendor\tInc".
				String[] item = pattern.split(str, 2);

				// Lines with no space or tab, including empty lines, give a single item and are
				// skipped.
				if (item.length >= 2) { //공백이 없는 MAC_ADDRESS_CONF_FILE 처리
					MacAddressInfo macInfo = new MacAddressInfo();
					macInfo.setOui(item[0]);

					// Remaining tabs become spaces, so the example above yields "Some Vendor Inc".
					String vendorInfo = item[1].replaceAll("\t", " ");
					macInfo.setVendorInfo(vendorInfo);
					macInfo.setVendorInfoUpperCase(vendorInfo.toUpperCase());

					// The key is upper-cased while the stored OUI keeps its original case. A
					// repeated key replaces the earlier value but keeps that key's first position.
					this.macInfoHashMap.put(item[0].toUpperCase(), macInfo);
				}
			}
		} catch (FileNotFoundException notFound) {
			notFound.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The reader is closed first, then the underlying stream.
			if (buffReader != null) {
				try {
					buffReader.close();
				} catch (IOException e) {
					logger.warning(e.getMessage());
					e.printStackTrace();
				}
			}

			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					logger.warning(e.getMessage());
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 파일 내 정보 Map객체를 반환
	 *
	 * @return Map
	 */
	public Map getMacInfoHashMap() {
		// The live map is returned as a raw type, so callers must cast its values to
		// MacAddressInfo.
		return this.macInfoHashMap;
	}
}
