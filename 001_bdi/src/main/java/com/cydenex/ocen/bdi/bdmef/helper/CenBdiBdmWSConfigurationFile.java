/*
 * Turns '#'-separated tag codes into the name/value parameters of a web-service data request and
 * of its result filter, then packs the request parameters into fixed-size ParametroConsulta
 * arrays. Token 1 of a tag selects the file type. obtainRequestParam and obtainResultParam append
 * alternating name and value strings for that type to a caller's list, taking the values from
 * later tokens. buildRequestData writes four fixed entries into slots 0 to 3 (system, request
 * code, date, version), adds type-specific defaults and copies the request pairs into the
 * remaining slots. For p48, precios_pibc and pibci the date is then clamped or shifted and the
 * session renumbered; every member is static and no state is kept between calls.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.servlets.ParametroConsulta;
import com.cydenex.ocen.util.CenBusinessRuleException;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;

public class CenBdiBdmWSConfigurationFile {
	
	// Identifier of parameter by code.
	public static final String _COLUMN_DATA = "DATOS";
	
	// Identifier *resdepacho*
	public static final String _DISPATCH = "resdepacho";
	
	public static final String _DISPATCH_TYPE = "tipo_redesp";
	
	// Identifier of increase of operation.
	public static final String _UP_OPE_DISPATCH = "SUBIR";
	
	// Identifier of decrease of operation.
	public static final String _DOWN_OPE_DISPATCH = "BAJAR";
	
	// Separator of parameter.
	public static final String _SEP_OPERATION = "@";
	
	//Minus separator.
	public static final String _MINUS = "-";
	
	/**
	 * Name of fixed slot 2, whose value is the caller's yyyyMMdd date, adjusted afterwards for
	 * p48, precios_pibc and pibci.
	 */
	public static final String _DATE_PARAM = "fecha";
	
	/**
	 * StringTokenizer treats consecutive separators as one and drops empty tokens, so an empty
	 * field in a tag shifts every later position down by one.
	 */
	public static final String _TAG_SEPARATOR = "#";
	
	/**
	 * File type codes, compared case-sensitively with token 1 of a tag and with the strFileType
	 * passed to buildRequestData; a code matched by no branch falls through to each method's
	 * default.
	 */
	private static final String _PRECIOS_PDBC = "precios_pdbc";
	
	private static final String _PRECIOS_PIBC = "precios_pibc";
	
	private static final String _PDVDPRECSEC = "pdvdprecsec";
	
	private static final String _P48PRECDESV = "p48precdesv";
	
	private static final String _P48PRECTER = "p48precter";
	
	private static final String _PDBC = "pdbc";
	
	private static final String _PDBF = "pdbf";
	
	private static final String _PIBCI = "pibci";
	
	private static final String _P48 = "p48";
	
	private static final String _P48CIERRE = "p48cierre";
	
	private static final String _PDVP = "pdvp";
	
	private static final String _PHF = "phf";
	
	private static final String _P48ASIGDESV = "p48asigdesv";
	
	private static final String _PDVDASIGSEC = "pdvdasigsec";
	
	private static final String _P48ASIGTER = "p48asigter";
	
	private static final String _RPDVPPREC = "rpdvpprec";
	
	private static final String _RP48PREC = "rp48prec";
	
	/**
	 * Names of the entries that addFixedParameters writes into the shared slots 0 to 3.
	 */
	private static final String _SYSTEM_PARAM = "sistema";
	
	private static final String _CODE_REQUEST = "codigoConsulta";

	private static final String _VERSION_PARAM = "version";
	
	/**
	 * The version and session defaults are the string -1 and the agent default is COMUN; they fill
	 * slots the tag does not supply.
	 */
	private static final String _VERSION_BY_DEFAULT = "-1";
	
	private static final String _AGENT_PARAM = "agente";
	
	private static final String _AGENT_BY_DEFAULT = "COMUN";
	
	private static final String _SESION_PARAM = "sesion";
	
	private static final String _SESION_BY_DEFAULT = "-1";
	
	private static final String _TRANS_PARAM = "tipo_transaccion";
	
	private static final String _TRANS_BY_DEFAULT = "";
	
	private static final String _AREA_PARAM = "area";
	
	private static final String _UP_PARAM = "up";
	
	private static final String _DATA_PARAM = "tipo_dato";

	private static final String _UP_TYPE_PARAM = "tipo_up";
	
	private static final String _OFFER_PARAM = "unidad_oferta";
	
	/**
	 * Keywords recognised in tag tokens and the values they expand to; each expansion joins two
	 * values with '@' followed by '-', as in PRECIO_SUBIR@-PRECIO_BAJAR.
	 */
	private static final String _ADD_OPERATION = "ADD";
	
	private static final String _ALL_OPERATION = "ALL";
	
	private static final String _UP_OPERATION = "SUBE";
	
	private static final String _DOWN_OPERATION = "BAJA";
	
	private static final String _UP_PRICE_OPERATION = "PRECIO_SUBIR";
	
	private static final String _DOWN_PRICE_OPERATION = "PRECIO_BAJAR";
	
	private static final String _ENTER_OPERATION = "ENTRADA";
	
	private static final String _EXIT_OPERATION = "SALIDA";
	
	private static final String _ALL_DISPATCH = "TODOS";
	
	// Identifier *cantidad_subir*
	private static final String _QUANTITY_ADD = "cantidad_subir";
	
	// Identifier *cantidad_bajar*
	private static final String _QUANTITY_DOWN = "cantidad_bajar";
	
	/**
	 * Fixed DATOS value for rpdvpprec and rp48prec results, which take no direction token.
	 */
	private static final String _QUANTITY = "cantidad";
		
	/**
	 * Appends alternating names and values to arrParameter, never clearing it, and returns token
	 * 1. Example: T#pibci#AG#x#y#7 adds agente, AG, sesion, 7, because pibci reads its session at
	 * token 5 while phf reads it at token 4. Types matched by no branch, such as p48precdesv or
	 * pdvdprecsec, add nothing, and buildRequestData then fills their slots from defaults.
	 */
	public static String obtainRequestParam(String strTagCode, List arrParameter) {
		// A tag with fewer than two tokens makes the list lookup throw IndexOutOfBoundsException.
		String strFileType = obtainTagWS(strTagCode, 1);
		
		if (strFileType.equals(_PRECIOS_PDBC)) {
			obtainRequestArea(strTagCode, arrParameter);
		} else if (strFileType.equals(_PRECIOS_PIBC)) {
			obtainRequestAreaSession(strTagCode, arrParameter);
		} else if (strFileType.equals(_PDBC) || strFileType.equals(_PDVP) || strFileType.equals(_PDVDASIGSEC)
				|| strFileType.equals(_P48ASIGTER) || strFileType.equals(_RPDVPPREC) || strFileType.equals(_PDBF)
				|| strFileType.equals(_P48ASIGDESV)) {
			obtainRequestAgent(strTagCode, arrParameter);
		} else if (strFileType.equals(_PIBCI)) {
			obtainRequestAgentSession(strTagCode, arrParameter, 5);
		} else if (strFileType.equals(_PHF)) {
			obtainRequestAgentSession(strTagCode, arrParameter, 4);
		} else if (strFileType.equals(_P48) || strFileType.equals(_P48CIERRE)) {
			obtainRequestUp(strTagCode, arrParameter);
		} else if (strFileType.equals(_RP48PREC)) {
			obtainRequestAgentUp(strTagCode, arrParameter);
		}
		return strFileType;
	}
	
	/**
	 * Builds the result-side pairs from token 3 onward; only p48precdesv and p48precter read their
	 * direction from token 2. Example: T#pdbc#AG#UO1#ALL adds unidad_oferta, UO1, tipo_dato and an
	 * empty value, since ALL maps to an empty string for this type. pdbc and pibci share one
	 * handler.
	 */
	public static String obtainResultParam(String strTagCode, List arrParameter) {
		String strFileType = obtainTagWS(strTagCode, 1);
		
		if (strFileType.equals(_PDBC) || strFileType.equals(_PIBCI)) {
			obtainResultPdbc(strTagCode, arrParameter);
		} else if (strFileType.equals(_PDVP)) {
			obtainResultPdvp(strTagCode, arrParameter);
		} else if (strFileType.equals(_PDBF)) {
			obtainResultPdbf(strTagCode, arrParameter);
		} else if (strFileType.equals(_PHF)) {
			obtainResultPhf(strTagCode, arrParameter);
		} else if (strFileType.equals(_P48) || strFileType.equals(_P48CIERRE)) {
			obtainResultP48(strTagCode, arrParameter);
		} else if (strFileType.equals(_P48PRECDESV) || strFileType.equals(_P48PRECTER)) {
			obtainResultP48prec(strTagCode, arrParameter);
		} else if (strFileType.equals(_P48ASIGDESV) || strFileType.equals(_P48ASIGTER)) {
			obtainResultP48asig(strTagCode, arrParameter);
		} else if (strFileType.equals(_PDVDASIGSEC)) {
			obtainResultPdvdAsigsec(strTagCode, arrParameter);
		} else if (strFileType.equals(_RPDVPPREC) || strFileType.equals(_RP48PREC)) {
			obtainResultRpprec(strTagCode, arrParameter);
		}
		return strFileType;
	}
	
	/**
	 * The whole tag is tokenized again on every call, so a caller that reads several positions
	 * parses the string once per position.
	 */
	public static String obtainTagWS(String strTag, int nPos) {
		List arrReturn = null;
		
		arrReturn = parseTagWS(strTag);
		return (String) arrReturn.get(nPos);
	}
	
	public static List parseTagWS(String strTag) {
		List arrReturn = new ArrayList();
		StringTokenizer tokenizer = new StringTokenizer(strTag, _TAG_SEPARATOR);
    	
    	while (tokenizer.hasMoreTokens()) {
    		arrReturn.add(tokenizer.nextToken());
    	}
    	return arrReturn;
	}
	
	/**
	 * Chooses an array of 5, 6 or 7 slots by file type and fills it. The array goes into
	 * arrRequest and the label peticion into arrLabels, so both lists grow by one entry and stay
	 * index-aligned. arrParam is expected to be the pair list that obtainRequestParam built for
	 * the same type, because each builder reserves exactly the slots those pairs fill. Any type
	 * not named in the first two branches gets six slots.
	 */
	public static void buildRequestData(String strFileType, String strDate, List arrParam, List arrRequest, 
			List arrLabels) throws CenBusinessRuleException {
		ParametroConsulta[] arrParamCons =  null;
		
		if (strFileType.equals(_PDBC) || strFileType.equals(_PDVDPRECSEC) || strFileType.equals(_PDVP)
				|| strFileType.equals(_PDVDASIGSEC) || strFileType.equals(_RPDVPPREC)) {
			arrParamCons = build5Parameter(strFileType, strDate, arrParam);
		} else if (strFileType.equals(_PRECIOS_PIBC) || strFileType.equals(_P48) || strFileType.equals(_RP48PREC)) {
			arrParamCons = build7Parameter(strFileType, strDate, arrParam);
		} else { 
			arrParamCons = build6Parameter(strFileType, strDate, arrParam);
		}
		arrRequest.add(arrParamCons);
		arrLabels.add("peticion");
	}
	
	/**
	 * Returns true for exactly the twelve codes in the condition. The assignment types
	 * p48asigdesv, p48asigter and pdvdasigsec, the rpdvpprec and rp48prec types, and any unknown
	 * code return false.
	 */
	public static boolean isFileType25Hour(String strFileType) {
		boolean booReturn = false;
		
		if (strFileType.equals(_PRECIOS_PDBC) || strFileType.equals(_PRECIOS_PIBC) || strFileType.equals(_PDVDPRECSEC)
			|| strFileType.equals(_P48PRECDESV) || strFileType.equals(_P48PRECTER) || strFileType.equals(_P48)
				|| strFileType.equals(_PDBC) || strFileType.equals(_PIBCI) || strFileType.equals(_P48CIERRE) 
				|| strFileType.equals(_PDVP) || strFileType.equals(_PHF) || strFileType.equals(_PDBF)) {
			booReturn = true;
		} 
		return booReturn;
	}
	
	/**
	 * Returns 1 for the two p48 assignment types, 2 for pdvdasigsec and 3 for every other string,
	 * unknown ones included.
	 */
	public static int obtainFileTypeFormat(String strFileType) {
		int nTypeFile = 0;
				
		if (strFileType.equals(_P48ASIGDESV) || strFileType.equals(_P48ASIGTER)) {
			nTypeFile = 1;
		} else if (strFileType.equals(_PDVDASIGSEC)) {
			nTypeFile = 2;
		} else {
			nTypeFile = 3;
		}
		return nTypeFile;
	}
	
	private static void obtainRequestArea(String strTagCode, List arrParameter) {
		arrParameter.add(_AREA_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 2));
	}
	
	private static void obtainRequestAgent(String strTagCode, List arrParameter) {
		arrParameter.add(_AGENT_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 2));
	}
	
	/**
	 * Used only for precios_pibc: the area comes from token 2 and the session from token 3, and
	 * build7Parameter later places these two pairs in slots 5 and 6.
	 */
	private static void obtainRequestAreaSession(String strTagCode, List arrParameter) {
		arrParameter.add(_AREA_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 2));
		arrParameter.add(_SESION_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 3));
	}
	
	/**
	 * nPosSession lets pibci take its session from token 5 and phf from token 4, while the agent
	 * is always token 2.
	 */
	private static void obtainRequestAgentSession(String strTagCode, List arrParameter, int nPosSession) {
		arrParameter.add(_AGENT_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 2));
		arrParameter.add(_SESION_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, nPosSession));
	}
	
	private static void obtainRequestUp(String strTagCode, List arrParameter) {
		arrParameter.add(_UP_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 2));
	}
	
	/**
	 * For rp48prec; build7Parameter stores these two pairs after the default session, in slots 5
	 * and 6.
	 */
	private static void obtainRequestAgentUp(String strTagCode, List arrParameter) {
		arrParameter.add(_AGENT_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 2));
		arrParameter.add(_UP_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 3));
	}
	
	/**
	 * Reads the direction from token 2: SUBE selects upward prices, BAJA selects downward prices,
	 * and any other token asks for both through the joined value PRECIO_SUBIR@-PRECIO_BAJAR.
	 */
	private static void obtainResultP48prec(String strTagCode, List arrParameter) {
		String strValue = null;
		
		arrParameter.add(_DATA_PARAM);
		strValue = obtainTagWS(strTagCode, 2);
		if (strValue.equals(_UP_OPERATION)) {
			arrParameter.add(_UP_PRICE_OPERATION);
		} else if (strValue.equals(_DOWN_OPERATION)) {
			arrParameter.add(_DOWN_PRICE_OPERATION);
		} else {
			arrParameter.add(_UP_PRICE_OPERATION + _SEP_OPERATION + _MINUS + _DOWN_PRICE_OPERATION);
		}
	}
	
	/**
	 * Token 3 gives the unit type: ALL expands to ENTRADA@-SALIDA, and any other token is passed
	 * on unchanged.
	 */
	private static void obtainResultP48(String strTagCode, List arrParameter) {
		String strValue = null;
		
		arrParameter.add(_UP_TYPE_PARAM);
		strValue = obtainTagWS(strTagCode, 3);
		if (strValue.equals(_ALL_OPERATION)) {
			arrParameter.add(_ENTER_OPERATION + _SEP_OPERATION + _MINUS + _EXIT_OPERATION);
		} else {
			arrParameter.add(strValue);
		}
	}
	
	private static void obtainResultPdvp(String strTagCode, List arrParameter) {
		String strValue = null;
		
		arrParameter.add(_UP_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 3));
		arrParameter.add(_UP_TYPE_PARAM);
		strValue = obtainTagWS(strTagCode, 4);
		if (strValue.equals(_ALL_OPERATION)) {
			arrParameter.add(_ENTER_OPERATION + _SEP_OPERATION + _MINUS + _EXIT_OPERATION);
		} else {
			arrParameter.add(strValue);
		}
	}
	
	/**
	 * ALL yields an empty tipo_dato value rather than a joined list.
	 */
	private static void obtainResultPdbc(String strTagCode, List arrParameter) {
		String strValue = null;
		
		arrParameter.add(_OFFER_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 3));
		arrParameter.add(_DATA_PARAM);
		strValue = obtainTagWS(strTagCode, 4);
		if (strValue.equals(_ALL_OPERATION)) {
			arrParameter.add("");
		} else {
			arrParameter.add(strValue);
		}
	}
	
	/**
	 * Only the keyword ADD is replaced with an empty value; every other token, ALL included, is
	 * passed on unchanged.
	 */
	private static void obtainResultPdbf(String strTagCode, List arrParameter) {
		String strValue = null;
		
		arrParameter.add(_OFFER_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 3));
		arrParameter.add(_TRANS_PARAM);
		strValue = obtainTagWS(strTagCode, 4);
		if (strValue.equals(_ADD_OPERATION)) {
			arrParameter.add("");
		} else {
			arrParameter.add(strValue);
		}
	}
	
	private static void obtainResultPhf(String strTagCode, List arrParameter) {
		arrParameter.add(_OFFER_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 3));
	}
	
	/**
	 * SUBE and BAJA each select one quantity column under DATOS; any other token joins both as
	 * cantidad_subir@-cantidad_bajar.
	 */
	private static void obtainResultP48asig(String strTagCode, List arrParameter) {
		String strValue = null;
		
		arrParameter.add(_UP_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 3));
		arrParameter.add(_COLUMN_DATA);
		strValue = obtainTagWS(strTagCode, 4);
		if (strValue.equals(_UP_OPERATION)) {
			arrParameter.add(_QUANTITY_ADD);
		} else if (strValue.equals(_DOWN_OPERATION)) {
			arrParameter.add(_QUANTITY_DOWN);
		} else {
			arrParameter.add(_QUANTITY_ADD + _SEP_OPERATION + _MINUS + _QUANTITY_DOWN);
		}
	}
	
	/**
	 * Works like obtainResultP48asig, except that a token other than SUBE or BAJA selects the
	 * single column resdepacho instead of the joined pair.
	 */
	private static void obtainResultPdvdAsigsec(String strTagCode, List arrParameter) {
		String strValue = null;
		
		arrParameter.add(_UP_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 3));
		arrParameter.add(_COLUMN_DATA);
		strValue = obtainTagWS(strTagCode, 4);
		if (strValue.equals(_UP_OPERATION)) {
			arrParameter.add(_QUANTITY_ADD);
		} else if (strValue.equals(_DOWN_OPERATION)) {
			arrParameter.add(_QUANTITY_DOWN);
		} else {
			arrParameter.add(_DISPATCH);
		}
	}
	
	private static void obtainResultRpprec(String strTagCode, List arrParameter) {
		String strValue = null;
		
		arrParameter.add(_UP_PARAM);
		arrParameter.add(obtainTagWS(strTagCode, 3));
		arrParameter.add(_UP_TYPE_PARAM);
		strValue = obtainTagWS(strTagCode, 4);
		if (strValue.equals(_ALL_OPERATION)) {
			arrParameter.add(_ENTER_OPERATION + _SEP_OPERATION + _MINUS + _EXIT_OPERATION);
		} else {
			arrParameter.add(strValue);
		}
		arrParameter.add(_COLUMN_DATA);
		arrParameter.add(_QUANTITY);
		arrParameter.add(_DISPATCH_TYPE);
		strValue = obtainTagWS(strTagCode, 5);
		if (strValue.equals(_ALL_DISPATCH)) {
			arrParameter.add("");
		} else {
			arrParameter.add(strValue);
		}
	}
	
	/**
	 * Only slot 4 is free, so arrParam may hold at most one pair. An empty list gets agente COMUN
	 * instead. Example: pdvdprecsec, for which obtainRequestParam adds nothing, ends with agente
	 * COMUN in slot 4.
	 */
	private static ParametroConsulta[] build5Parameter(String strFileType, String strDate, List arrParam) 
				throws CenBusinessRuleException {
		ParametroConsulta[] paramList = new ParametroConsulta[5];
		
		addFixedParameters(strFileType, strDate, paramList);
		if (arrParam.size() > 0) {
			addParameterListAt(arrParam, paramList, 4);
		} else {
			addParameterAt(_AGENT_PARAM, _AGENT_BY_DEFAULT, paramList, 4);
		}
		return paramList;
	}
	
	/**
	 * Starts at slot 4, moves nPosParam past each default it writes, then copies arrParam from
	 * there. Example: pdbf with the pair agente, AG gets an empty tipo_transaccion in slot 4 and
	 * agente AG in slot 5. p48precdesv gets agente COMUN and sesion -1 and ignores arrParam.
	 */
	private static ParametroConsulta[] build6Parameter(String strFileType, String strDate, List arrParam) 
			throws CenBusinessRuleException {
		ParametroConsulta[] paramList = new ParametroConsulta[6];
		int nPosParam = 4;
		
		addFixedParameters(strFileType, strDate, paramList);
		if (strFileType.equals(_PRECIOS_PDBC) || strFileType.equals(_P48CIERRE) || strFileType.equals(_P48PRECDESV)
				|| strFileType.equals(_P48PRECTER)) {
			addParameterAt(_AGENT_PARAM, _AGENT_BY_DEFAULT, paramList, nPosParam++);
			if (strFileType.equals(_P48PRECDESV) || strFileType.equals(_P48PRECTER)) {
				addParameterAt(_SESION_PARAM, _SESION_BY_DEFAULT, paramList, nPosParam++);
			} else {
				addParameterListAt(arrParam, paramList, nPosParam);
			}
		} else {
			if (strFileType.equals(_P48ASIGDESV) || strFileType.equals(_P48ASIGTER)) {
				addParameterAt(_SESION_PARAM, _SESION_BY_DEFAULT, paramList, nPosParam++);
			} else if (strFileType.equals(_PDBF)) {
				addParameterAt(_TRANS_PARAM, _TRANS_BY_DEFAULT, paramList, nPosParam++);
			}
			addParameterListAt(arrParam, paramList, nPosParam); 
		}
		// For pibci the agente and sesion pairs land in slots 4 and 5, which is where
		// checkSessionPibci looks for the session.
		if (strFileType.equals(_PIBCI)) {
			checkSessionPibci(paramList);
		}
		return paramList;
	}

	/**
	 * p48 gets agente COMUN and sesion -1 in slots 4 and 5 and its up pair in slot 6. rp48prec
	 * gets sesion -1 in slot 4 and its agente and up pairs in slots 5 and 6. precios_pibc gets
	 * agente COMUN in slot 4 and its area and sesion pairs in slots 5 and 6.
	 */
	private static ParametroConsulta[] build7Parameter(String strFileType, String strDate, List arrParam) 
			throws CenBusinessRuleException {
		ParametroConsulta[] paramList = new ParametroConsulta[7];
		int nPosParam = 4;

		addFixedParameters(strFileType, strDate, paramList);
		
		if (strFileType.equals(_PRECIOS_PIBC) || strFileType.equals(_P48)) {
			addParameterAt(_AGENT_PARAM, _AGENT_BY_DEFAULT, paramList, nPosParam++);
			if (strFileType.equals(_P48)) {
				addParameterAt(_SESION_PARAM, _SESION_BY_DEFAULT, paramList, nPosParam++);
			}
		} else {
			addParameterAt(_SESION_PARAM, _SESION_BY_DEFAULT, paramList, nPosParam++);
		}
		addParameterListAt(arrParam, paramList, nPosParam);
		// Has to run after the copy so that slot 6 already holds the session taken from the tag.
		if (strFileType.equals(_PRECIOS_PIBC)) {
			checkSessionPreciosPibc(paramList);
		}
		return paramList;
	}
	
	private static void addParameterAt(String strName, String strValue, ParametroConsulta[] paramList, int nPos){
		ParametroConsulta param = new ParametroConsulta();
		
		param.setNombre(strName);
		param.setValor(strValue);
		paramList[nPos] = param;
	}
	
	/**
	 * Adds the name/value pairs of arrParam to paramList starting at nPos.
	 */
	private static void addParameterListAt(List arrParam, ParametroConsulta[] paramList, int nPos) {
		ParametroConsulta param = null;
		int nSize = nPos;
		
		// Walks the list two entries at a time, taking the even index as the name and the odd
		// index as the value. An odd-length list throws IndexOutOfBoundsException on the last get,
		// and more pairs than free slots throw ArrayIndexOutOfBoundsException. Slots after the
		// last pair stay null.
		for (int i = 0; i < arrParam.size(); i += 2) {
			param = new ParametroConsulta();
			param.setNombre((String) arrParam.get(i));
			param.setValor((String) arrParam.get(i + 1));
			paramList[nSize] = param;
			nSize++;
		}
	}
	
	/**
	 * Slots 0 to 3 have the same layout for every type, so type-specific entries always start at
	 * index 4.
	 */
	private static void addFixedParameters(String strFileType, String strDate, ParametroConsulta[] paramList) 
			throws CenBusinessRuleException {
		ParametroConsulta param = null;
		
		// Position *0* corresponds to the system.
		param = new ParametroConsulta();
		param.setNombre(_SYSTEM_PARAM);
		param.setValor(CenBdiShared.getOmerSistemaOcenbdi());
		paramList[0] = param;
		
		// Position *1* corresponds to the BDMEF type.
		param = new ParametroConsulta();
		param.setNombre(_CODE_REQUEST);
		param.setValor(strFileType);
		paramList[1] = param;
		
		// Position *2* corresponds to the date.
		param = new ParametroConsulta();
		param.setNombre(_DATE_PARAM);
		// Only p48 clamps its date to today, and it does so before storing it, so slot 2 never
		// holds a future date for that type.
		if (strFileType.equals(_P48)) {
			strDate = adjustDatesToActualDay(strDate);
		}
		param.setValor(strDate);
		paramList[2] = param;
		
		// Position *3* corresponds to the version.
		param = new ParametroConsulta();
		param.setNombre(_VERSION_PARAM);
		param.setValor(_VERSION_BY_DEFAULT);
		paramList[3] = param;
	}
	
	/**
	 * Replaces a future date with today's date.
	 * @param requestDate date in yyyyMMdd format
	 * @return the adjusted date in yyyyMMdd format
	 */
	public static String adjustDatesToActualDay (String requestDate) {
		Date actualDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String returnedDateString = requestDate;
		ParsePosition pos = new ParsePosition(0);
		// parse with a ParsePosition returns null instead of throwing on text that does not match,
		// so requestDate must be a valid yyyyMMdd string before getTime is called below.
		Date adtParamDate = sdf.parse(requestDate, pos);
		
		// The parsed date is local midnight, so today's date is not after the current instant and
		// stays as given. Only tomorrow or a later date is replaced by today's yyyyMMdd.
		if(actualDate.getTime() < adtParamDate.getTime()){
			returnedDateString = sdf.format(actualDate);
		}
		
		return returnedDateString;
	}
	
	/**
	 * Maps sessions 7 and 8 to sessions 1 and 2 of the following day.
	 * @param paramList request parameters
	 */
	public static void checkSessionPreciosPibc(ParametroConsulta[] paramList) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		ParsePosition pos = new ParsePosition(0);
		Calendar cal = GregorianCalendar.getInstance();		
		// Under the precios_pibc layout of build7Parameter slot 6 holds the session, and it must
		// be non-null here. Example: session 8 with date D becomes session 2 with the day after D,
		// and Calendar.add carries across month and year ends. Any value other than 7 or 8 leaves
		// both slots untouched.
		ParametroConsulta paramAux = paramList[6];
		
		if (paramAux.getValor().equals("7")){
			paramAux.setValor("1");
			// The ParametroConsulta is changed in place, so writing it back stores the same object
			// in the same slot.
			paramList[6] = paramAux;

			paramAux = paramList[2];
			Date ldtParamDate = sdf.parse(paramAux.getValor(), pos);
				
			cal.setTime(ldtParamDate);
			cal.add(Calendar.DATE, +1);
			ldtParamDate = cal.getTime();
			paramAux.setValor(sdf.format(ldtParamDate));
			paramList[2] = paramAux;
		}else if (paramAux.getValor().equals("8")){
			paramAux.setValor("2");
			paramList[6] = paramAux;

			paramAux = paramList[2];
			Date ldtParamDate = sdf.parse(paramAux.getValor(), pos);
				
			cal.setTime(ldtParamDate);
			cal.add(Calendar.DATE, +1);
			ldtParamDate = cal.getTime();
			paramAux.setValor(sdf.format(ldtParamDate));
			paramList[2] = paramAux;
		}
		

	}
	
	/**
	 * Applies the same renumbering and one-day shift as checkSessionPreciosPibc, but reads the
	 * session from slot 5, where build6Parameter puts it for pibci.
	 */
	public static void checkSessionPibci(ParametroConsulta[] paramList) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		ParsePosition pos = new ParsePosition(0);
		Calendar cal = GregorianCalendar.getInstance();		
		ParametroConsulta paramAux = paramList[5];
		
		if (paramAux.getValor().equals("7")){
			paramAux.setValor("1");
			paramList[5] = paramAux;

			paramAux = paramList[2];
			Date ldtParamDate = sdf.parse(paramAux.getValor(), pos);
				
			cal.setTime(ldtParamDate);
			cal.add(Calendar.DATE, +1);
			ldtParamDate = cal.getTime();
			paramAux.setValor(sdf.format(ldtParamDate));
			paramList[2] = paramAux;
		}else if (paramAux.getValor().equals("8")){
			paramAux.setValor("2");
			paramList[5] = paramAux;

			paramAux = paramList[2];
			Date ldtParamDate = sdf.parse(paramAux.getValor(), pos);
				
			cal.setTime(ldtParamDate);
			cal.add(Calendar.DATE, +1);
			ldtParamDate = cal.getTime();
			paramAux.setValor(sdf.format(ldtParamDate));
			paramList[2] = paramAux;
		}
	}
	
}
