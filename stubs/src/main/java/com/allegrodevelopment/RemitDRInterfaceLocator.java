// Stand-in for the generated Allegro REMIT web-service client (no registry serves it).
package com.allegrodevelopment;

public class RemitDRInterfaceLocator extends org.apache.axis.client.Service {
	public RemitDRInterfaceLocator() {
	}
}
