// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets.ws;

public class MXSRCombinedKeySetType {

	public static class SR {
	}
}
