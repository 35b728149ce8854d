package com.cydenex.ocen.util;

/**
 * Proxy HTTP de las conexiones salientes, configurado en ocen.util.proxy.properties (proxyHost,
 * proxyPort, nonProxyHosts). Sin configuraci&oacute;n las conexiones van directas.
 */
public final class ProxyConfig {

	private static final String _PROPERTIES = "ocen.util.proxy";

	private ProxyConfig() {
	}

	/** Aplica la configuraci&oacute;n del proxy a las propiedades http/https de la JVM. */
	public static synchronized void initialize() {
		String host = CenFilePropertiesHelper.getPropertyWithoutException(_PROPERTIES, "proxyHost");
		if (host == null || host.length() == 0) {
			return;
		}
		String port = CenFilePropertiesHelper.getPropertyWithoutException(_PROPERTIES, "proxyPort");
		String nonProxyHosts = CenFilePropertiesHelper.getPropertyWithoutException(_PROPERTIES, "nonProxyHosts");
		String[] protocols = { "http", "https" };
		for (int i = 0; i < protocols.length; i++) {
			System.setProperty(protocols[i] + ".proxyHost", host);
			if (port != null && port.length() > 0) {
				System.setProperty(protocols[i] + ".proxyPort", port);
			}
		}
		if (nonProxyHosts != null && nonProxyHosts.length() > 0) {
			System.setProperty("http.nonProxyHosts", nonProxyHosts);
		}
	}
}
