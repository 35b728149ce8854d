/*
 * Turns the numbered optional filter fields of a CenmanEmAcMtoSimulation into fixed-size string
 * arrays, and converts exceptions into localized CenBusinessRuleExceptions. Each array builder
 * checks its slots in numeric order and copies the contributing ones to the front. It pads the
 * remaining entries with "0" for numeric fields or "" for text fields. It returns null when no
 * slot contributes, never an array made only of padding. The three treat methods share one
 * pattern: they load CenManResourceBundle in the language and country given by
 * CenManEmInterfacesDataHelper, and format the message for their own key with _INPUT as the
 * argument. They then pass the exception, code -100, key and message to
 * Exception_helper.convertToCenBusinessRuleException.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Holds no instance state; every working member is static, and the public constructor exists only
 * alongside toString.
 */
public class CenmanEmCalcSimQueryHelper {

	public CenmanEmCalcSimQueryHelper() {
	}

	/**
	 * Passed as the single argument to String_helper.format in each treat method.
	 */
	private static final int _INPUT = 0;

	private static final String _INTERFAZ_ERROR = "ErrorCallingLmsSga";

	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	
	private static final String _GCGC_ERROR = "ErrorCallingQuerySystem";

	/**
	 * Delegates to ObjectAnalyzer; with no fields declared beyond static constants, there is
	 * little to show.
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * 
	 * @param refSimulation
	 * @return String[5]
	 */
	public static String[] getInWorkTypes(
			CenmanEmAcMtoSimulation refSimulation) {
		// Any work type that is not null is kept, including a value of 0. For example, if types 1
		// and 3 are 7 and 9 and the rest are null, cont is 2 and the result is
		// ["7","9","0","0","0"].
		String[] strIn = new String[5];
		int cont = 0;

		if (!refSimulation.isNullWorkType1()) {
			strIn[cont++] = String.valueOf(refSimulation.getWorkType1());
		} 
		if (!refSimulation.isNullWorkType2()) {
			strIn[cont++] = String.valueOf(refSimulation.getWorkType2());
		} 
		if (!refSimulation.isNullWorkType3()) {
			strIn[cont++] = String.valueOf(refSimulation.getWorkType3());
		} 
		if (!refSimulation.isNullWorkType4()) {
			strIn[cont++] = String.valueOf(refSimulation.getWorkType4());
		} 
		if (!refSimulation.isNullWorkType5()) {
			strIn[cont++] = String.valueOf(refSimulation.getWorkType5());
		} 
		// Padding happens only when at least one slot was filled; when cont is 0 the array is
		// dropped and null is returned.
		if (cont > 0) {
			for (int i=cont;i<5;i++) {
				strIn[i] = "0";
			}
		} 
		if (cont == 0) {
			strIn = null;
		} 
		return strIn;
	}

	/**
	 * 
	 * @param refSimulation
	 * @return String[5]
	 */
	public static String[] getInMaintenanceGroup(
			CenmanEmAcMtoSimulation refSimulation) {
		// A group counts only when it is not null and not an empty string, and the null check runs
		// before equals. For example, group1 "" and group2 "A" give ["A","","","",""].
		String[] strIn = new String[5];
		
		String srtVacio = "";
		int cont = 0;

		if (!refSimulation.isNullMaintenanceGroup1()) {
			if (!refSimulation.getMaintenanceGroup1().equals(srtVacio))
				{strIn[cont++] = refSimulation.getMaintenanceGroup1();}
		} 
		if (!refSimulation.isNullMaintenanceGroup2()) {
			if (!refSimulation.getMaintenanceGroup2().equals(srtVacio))
				{strIn[cont++] = refSimulation.getMaintenanceGroup2();}
		} 
		if (!refSimulation.isNullMaintenanceGroup3()) {
			if (!refSimulation.getMaintenanceGroup3().equals(srtVacio)) 
				{strIn[cont++] = refSimulation.getMaintenanceGroup3();}
		} 
		if (!refSimulation.isNullMaintenanceGroup4()) {
			if (!refSimulation.getMaintenanceGroup4().equals(srtVacio)) 
				{strIn[cont++] = refSimulation.getMaintenanceGroup4();}
		} 
		if (!refSimulation.isNullMaintenanceGroup5()) {
			if (!refSimulation.getMaintenanceGroup5().equals(srtVacio))
				{strIn[cont++] = refSimulation.getMaintenanceGroup5();}
		} 
		
		if (cont > 0) {
			for (int i=cont; i<5; i++) {
				strIn[i] = "";
			}
		} 
		if (cont == 0) {
			strIn = null;
		} 
		return strIn;
	}

	/**
	 * 
	 * @param refSimulation
	 * @return String[5]
	 */
	public static String[] getInConditOp(CenmanEmAcMtoSimulation refSimulation) {
		// There is no empty-string check here, so a set but empty code is copied and counted,
		// unlike groups and element types.
		String[] strIn = new String[5];
		int cont = 0;

		if (!refSimulation.isNullCodConditOp1()) {
			strIn[cont++] = refSimulation.getCodConditOp1();
		} 
		if (!refSimulation.isNullCodConditOp2()) {
			strIn[cont++] = refSimulation.getCodConditOp2();
		} 
		if (!refSimulation.isNullCodConditOp3()) {
			strIn[cont++] = refSimulation.getCodConditOp3();
		} 
		if (!refSimulation.isNullCodConditOp4()) {
			strIn[cont++] = refSimulation.getCodConditOp4();
		} 
		if (!refSimulation.isNullCodConditOp5()) {
			strIn[cont++] = refSimulation.getCodConditOp5();
		} 
		
		if (cont > 0) {
			for (int i=cont;i<5;i++) {
				strIn[i] = "";
			}
		} 
		if (cont == 0) {
			strIn = null;
		} 
		return strIn;
	}

	/**
	 * 
	 * @param refSimulation
	 * @return String[3]
	 */
	public static String[] getInLabourCategory(
			CenmanEmAcMtoSimulation refSimulation) {
		// Three slots and an array of length 3, with "" padding. For example, only category 3 set
		// to "X" gives ["X","",""].
		String[] strIn = new String[3];
		int cont = 0;

		if (!refSimulation.isNullLabourCategory1()) {
			strIn[cont++] = refSimulation.getLabourCategory1();
		} 
		if (!refSimulation.isNullLabourCategory2()) {
			strIn[cont++] = refSimulation.getLabourCategory2();
		} 
		if (!refSimulation.isNullLabourCategory3()) {
			strIn[cont++] = refSimulation.getLabourCategory3();
		} 
		
		if (cont > 0) {
			for (int i=cont;i<3;i++) {
				strIn[i] = "";
			}
		} 
		if (cont == 0) {
			strIn = null;
		} 
		return strIn;
	}

	/**
	 * 
	 * @param refSimulation
	 * @return String[3]
	 */
	public static String[] getInEvent(CenmanEmAcMtoSimulation refSimulation) {
		// Same compaction as the labour categories, over the three event slots.
		String[] strIn = new String[3];
		int cont = 0;

		if (!refSimulation.isNullPmEvent1()) {
			strIn[cont++] = refSimulation.getPmEvent1();
		} 
		if (!refSimulation.isNullPmEvent2()) {
			strIn[cont++] = refSimulation.getPmEvent2();
		} 
		if (!refSimulation.isNullPmEvent3()) {
			strIn[cont++] = refSimulation.getPmEvent3();
		} 
		
		if (cont > 0) {
			for (int i=cont;i<3;i++) {
				strIn[i] = "";
			}
		} 
		if (cont == 0) {
			strIn = null;
		} 
		return strIn;
	}

	/**
	 * 
	 * @param refSimulation
	 * @return String[6]
	 */
	public static String[] getInOpStates(
			CenmanEmAcMtoSimulation refSimulation) throws CenBusinessRuleException {
		// A state code is added only when its flag is both non-null and true, in the order
		// requested, planned, on hold, in progress, completed, closed. For example, only planned
		// and closed set to true gives [getManOtEstadoPlanif(), getManOtEstadoCerr(), "", "", "",
		// ""].
		String[] strIn = new String[6];
		int cont = 0;

		if (!refSimulation.isNullFlgWoRequested() 
				&& refSimulation.getFlgWoRequested()) {
			strIn[cont++] = CenManShared.getManOtEstadoSolic();
		} 
		if (!refSimulation.isNullFlgWoPlanned() 
				&& refSimulation.getFlgWoPlanned()) {
			strIn[cont++] = CenManShared.getManOtEstadoPlanif();
		} 
		if (!refSimulation.isNullFlgWoOnHold() 
				&& refSimulation.getFlgWoOnHold()) {
			strIn[cont++] = CenManShared.getManOtEstadoEspera();
		} 
		if (!refSimulation.isNullFlgWoInProgress() 
				&& refSimulation.getFlgWoInProgress()) {
			strIn[cont++] = CenManShared.getManOtEstadoEjec();
		} 
		if (!refSimulation.isNullFlgWoCompleted() 
				&& refSimulation.getFlgWoCompleted()) {
			strIn[cont++] = CenManShared.getManOtEstadoReali();
		} 
		if (!refSimulation.isNullFlgWoClosed() 
				&& refSimulation.getFlgWoClosed()) {
			strIn[cont++] = CenManShared.getManOtEstadoCerr();
		} 
		
		if (cont > 0) {
			for (int i=cont;i<6;i++) {
				strIn[i] = "";
			}
		} 
		if (cont == 0) {
			strIn = null;
		} 
		return strIn;
	}

	/**
	 * 
	 * @param refSimulation
	 * @return String[5]
	 */
	public static String[] getInElementType(
			CenmanEmAcMtoSimulation refSimulation) {
		// Follows the same rules as the maintenance groups: null and empty codes are skipped, and
		// the array is padded with "".
		String[] strIn = new String[5];
		String strVacio = "";
		int cont = 0;

		if (!refSimulation.isNullCodTipoElemento1()) {
			if (!refSimulation.getCodTipoElemento1().equals(strVacio)) 
				{strIn[cont++] = refSimulation.getCodTipoElemento1();}
		} 
		if (!refSimulation.isNullCodTipoElemento2()) {
			if (!refSimulation.getCodTipoElemento2().equals(strVacio)) 
				{strIn[cont++] = refSimulation.getCodTipoElemento2();}
		} 
		if (!refSimulation.isNullCodTipoElemento3()) {
			if (!refSimulation.getCodTipoElemento3().equals(strVacio)) 
				{strIn[cont++] = refSimulation.getCodTipoElemento3();}
		} 
		if (!refSimulation.isNullCodTipoElemento4()) {
			if (!refSimulation.getCodTipoElemento4().equals(strVacio)) 
				{strIn[cont++] = refSimulation.getCodTipoElemento4();}
		} 
		if (!refSimulation.isNullCodTipoElemento5()) {
			if (!refSimulation.getCodTipoElemento5().equals(strVacio)) 
				{strIn[cont++] = refSimulation.getCodTipoElemento5();}
		} 
		
		if (cont > 0) {
			for (int i=cont;i<5;i++) {
				strIn[i] = "";
			}
		} 
		if (cont == 0) {
			strIn = null;
		} 
		return strIn;
	}

	/**
	 * 
	 * @param refSimulation
	 * @return String[5]
	 */
	public static String[] getInContratista(
			CenmanEmAcMtoSimulation refSimulation) {
		// A contractor slot is skipped when it is null or equal to 0, and values are turned into
		// text with String.valueOf. For example, labour1 0 and labour2 15 give
		// ["15","0","0","0","0"].
		String[] strIn = new String[5];
		long loVacio = 0L;
		int cont = 0;

		if (!refSimulation.isNullExternalLabour1()) {
			if (refSimulation.getExternalLabour1() != loVacio) 
				{strIn[cont++] = String.valueOf(refSimulation.getExternalLabour1());}
		} 
		if (!refSimulation.isNullExternalLabour2()) {
			if (refSimulation.getExternalLabour2() != loVacio) 
				{strIn[cont++] = String.valueOf(refSimulation.getExternalLabour2());}
		} 
		if (!refSimulation.isNullExternalLabour3()) {
			if (refSimulation.getExternalLabour3() != loVacio) 
				{strIn[cont++] = String.valueOf(refSimulation.getExternalLabour3());}
		} 
		if (!refSimulation.isNullExternalLabour4()) {
			if (refSimulation.getExternalLabour4() != loVacio) 
				{strIn[cont++] = String.valueOf(refSimulation.getExternalLabour4());}
		} 
		if (!refSimulation.isNullExternalLabour5()) {
			if (refSimulation.getExternalLabour5() != loVacio) 
				{strIn[cont++] = String.valueOf(refSimulation.getExternalLabour5());}
		} 
		
		if (cont > 0) {
			for (int i=cont;i<5;i++) {
				strIn[i] = "0";
			}
		} 
		if (cont == 0) {
			strIn = null;
		} 
		return strIn;
	}

	/**
	 * Uses the _INTERFAZ_ERROR key. The bundle is reloaded on every call, and ResourceBundle
	 * throws MissingResourceException if the bundle or key cannot be found.
	 */
	public static void treatSQLException(Exception e) throws CenBusinessRuleException {
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(
						CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strKeyErr = _INTERFAZ_ERROR;
		String strMessage = String_helper.format(bundle.getString(strKeyErr), new Integer(_INPUT));
		Exception_helper.convertToCenBusinessRuleException(e, 
				-100, 
				strKeyErr, 
				strMessage
		);
	}

	/**
	 * Same steps as treatSQLException, but with the _INVALID_XML_FORMAT key.
	 */
	public static void treatXmlFormatException(Exception e) throws CenBusinessRuleException {
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(
						CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = String_helper.format(bundle.getString(strKeyErr), new Integer(_INPUT));
		Exception_helper.convertToCenBusinessRuleException(e, 
				-100, 
				strKeyErr, 
				strMessage
		);
	}

	/**
	 * Same steps as treatSQLException, but with the _GCGC_ERROR key.
	 */
	public static void treatGcGcException(Exception e) throws CenBusinessRuleException {
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(
						CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strKeyErr = _GCGC_ERROR;
		String strMessage = String_helper.format(bundle.getString(strKeyErr), new Integer(_INPUT));
		Exception_helper.convertToCenBusinessRuleException(e, 
				-100, 
				strKeyErr, 
				strMessage
		);
	}
}
