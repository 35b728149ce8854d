package com.cydenex.ocen.util;

/**
 * Hilo demonio (uno por JVM) que vuelca peri&oacute;dicamente el estado del pool de conexiones
 * con CenDBPoolToFile.
 */
public final class CenDBPoolStatusPollerDaemon extends Thread {

	private static final String _NAME = "CenDBPoolStatusPoller";
	private static final long _PERIOD = 60000L;

	private static CenDBPoolStatusPollerDaemon _instance = null;

	private CenDBPoolStatusPollerDaemon() {
		super(_NAME);
		setDaemon(true);
	}

	/** Devuelve el demonio, arranc&aacute;ndolo la primera vez. */
	public static synchronized CenDBPoolStatusPollerDaemon getInstance() {
		if (_instance == null) {
			_instance = new CenDBPoolStatusPollerDaemon();
			_instance.start();
		}
		return _instance;
	}

	public void run() {
		while (!isInterrupted()) {
			CenDBPoolToFile.printTracePool(_NAME);
			try {
				sleep(_PERIOD);
			}
			catch (InterruptedException e) {
				return;
			}
		}
	}
}
