package com.cydenex.ocen.operacion.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;

/**
 * Codes shared by the operation module. Like the other modules' shared classes, each value is a global
 * constant of CENBDT_GLOBAL_CTE (key OPE_...); when the constant is not there the plain code written here is used.
 */
public final class CenOpeShared {

	/**
	 * States of an unavailability (indisponibilita) and of its intervention requests.
	 */
	private static final String _COD_INDISP_PROPOSTA = "PROP";
	private static final String _COD_INDISP_RICHIESTA = "RICH";
	private static final String _COD_INDISP_LETTA = "LETT";
	private static final String _COD_INDISP_CONCORDATA = "CONC";
	private static final String _COD_INDISP_IN_CORSO = "INCO";
	private static final String _COD_INDISP_ANNULATA = "ANNU";
	private static final String _COD_INDISP_REALIZZATA = "REAL";
	private static final String _COD_INDISP_RIFIUTA = "RIFI";

	/**
	 * Element type of a station (central).
	 */
	private static final String _COD_STATION_NET = "CEN";

	/**
	 * State of the sending of a plan to an interface (IPP_STATE, RUP_STATE).
	 */
	private static final String _OPE_PROCA_INTERFAZ_OK = "OK";
	private static final String _OPE_PROCA_INTERFAZ_KO = "KO";

	/**
	 * Language of the catalogue codes received from SAP-PM.
	 */
	private static final String _OPE_SAP_COD_IDIOMA_DEFECTO = "IT";

	private CenOpeShared() {
	}

	/**
	 * Value of the global constant, or the given default when the constant is not defined.
	 */
	private static String getCteValue(String strCte, String strDefault) throws CenBusinessRuleException {
		String strValue = CenBdiShared.getCteValueWithOutException(strCte);
		return (strValue == null) ? strDefault : strValue;
	}

	public static String getCodIndispPropostaStatus() throws CenBusinessRuleException {
		return getCteValue("OPE_cod_indisp_proposta", _COD_INDISP_PROPOSTA);
	}

	public static String getCodIndispRichiestaStatus() throws CenBusinessRuleException {
		return getCteValue("OPE_cod_indisp_richiesta", _COD_INDISP_RICHIESTA);
	}

	public static String getCodIndispLettaStatus() throws CenBusinessRuleException {
		return getCteValue("OPE_cod_indisp_letta", _COD_INDISP_LETTA);
	}

	public static String getCodIndispConcordataStatus() throws CenBusinessRuleException {
		return getCteValue("OPE_cod_indisp_concordata", _COD_INDISP_CONCORDATA);
	}

	public static String getCodIndispInCorsoStatus() throws CenBusinessRuleException {
		return getCteValue("OPE_cod_indisp_in_corso", _COD_INDISP_IN_CORSO);
	}

	public static String getCodIndispAnnulataStatus() throws CenBusinessRuleException {
		return getCteValue("OPE_cod_indisp_annulata", _COD_INDISP_ANNULATA);
	}

	public static String getCodIndispRealizzattaStatus() throws CenBusinessRuleException {
		return getCteValue("OPE_cod_indisp_realizzata", _COD_INDISP_REALIZZATA);
	}

	public static String getCodIndispRifiuta() throws CenBusinessRuleException {
		return getCteValue("OPE_cod_indisp_rifiuta", _COD_INDISP_RIFIUTA);
	}

	public static String getCodStationNet() throws CenBusinessRuleException {
		return getCteValue("OPE_cod_station_net", _COD_STATION_NET);
	}

	public static String getOpeProcaInterfazOk() throws CenBusinessRuleException {
		return getCteValue("OPE_proca_interfaz_ok", _OPE_PROCA_INTERFAZ_OK);
	}

	public static String getOpeProcaInterfazKo() throws CenBusinessRuleException {
		return getCteValue("OPE_proca_interfaz_ko", _OPE_PROCA_INTERFAZ_KO);
	}

	public static String getOpeSapCodIdiomaDefecto() throws CenBusinessRuleException {
		return getCteValue("OPE_sap_cod_idioma_defecto", _OPE_SAP_COD_IDIOMA_DEFECTO);
	}
}
