/*
 * Maps a module number to a dotted node name under the "ocen" root. getSubNodeName reuses that
 * mapping and keeps only the last segment.
 */
package com.cydenex.ocen.domain;

final class RootNode {


// Constants -------------------------------------------------------------

	/* Root  documents */
	static final String _OCEN = "ocen";
	private final static String _DOT = ".";
	/**
	 * Each module name is built as the root, a dot and a suffix, so every node except the root has
	 * exactly one dot.
	 */
	static final String _BDI = _OCEN + _DOT + "bdi";
	static final String _MAN = _OCEN + _DOT + "mantenimiento";
	static final String _MAM = _OCEN + _DOT + "medioambiente";
	static final String _OPE = _OCEN + _DOT + "operacion";
	static final String _CMB = _OCEN + _DOT + "combustible";
	static final String _SAP = _OCEN + _DOT + "sap";
	static final String _SHP = _OCEN + _DOT + "shp";
	static final String _LAB = _OCEN + _DOT + "lab";
	static final String _EMI = _OCEN + _DOT + "emi";
	static final String _COR = _OCEN + _DOT + "cencor";


// Output ----------------------------------------------------------------

	public String toString() {
		final String RESULT = this.getClass().getName() + "[" +
			"_BDI=" + _BDI + ", " +
			"_CMB=" + _CMB + ", " +
			"_EMI=" + _EMI + ", " +
			"_MAN=" + _MAN + ", " +
			"_MAM=" + _MAM + ", " +
			"_OPE=" + _OPE + ", " +
			"_SAP=" + _SAP + ", " +
			"_LAB=" + _LAB + ", " +
			"_COR=" + _COR + ", " +
			"_OCEN=" + _OCEN +
			"]";

		return RESULT;
	}


	/**
	 * Obtiene el nombre de nodo del m&oacute;dulo.
	 * @param module el m&oacute;dulo.
	 */
	static String getNodeName(Module module) {
		// A null module selects the root name; numbers 0 to 9 each select one module name; any
		// other number is rejected.
		String sModule = null;

		if (module == null) {
			sModule = _OCEN;
		}
		else {
			int MOD = module.getModule();

			if (MOD == 0) {
				sModule = _BDI;
			}
			else if (MOD == 1) {
				sModule = _CMB;
			}
			else {
				if (MOD == 8) {
					sModule = _EMI;
				}
				else {
					if (MOD == 2) {
						sModule = _MAN;
					}
					else {
						if (MOD == 4) {
							sModule = _MAM;
						}
						else {
							if (MOD == 3) {
								sModule = _OPE;
							}
							else {
								if (MOD == 5) {
									sModule = _SAP;
								}
								else {
									if (MOD == 7) {
										sModule = _SHP;
									}
									else {
										if (MOD == 6) {
											sModule = _LAB;
										}
										else {
											if (MOD == 9) {
												sModule = _COR;
											}
											else {
												// The message is the module's own toString, so the
												// caller sees which module was rejected.
												throw new IllegalArgumentException(module.toString());
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return sModule;
	}

	static String getSubNodeName(Module module) {
		String FULL_NAME = getNodeName(module);
		// For example, module 1 gives "ocen.combustible", the last dot is at index 4, and the
		// result is "combustible". For a null module, "ocen" has no dot, LAST is -1, and the whole
		// "ocen" is returned.
		int LAST = FULL_NAME.lastIndexOf(_DOT);
		String SHORT_NAME = FULL_NAME.substring(LAST + 1, FULL_NAME.length());

		return SHORT_NAME;
	}

}
