package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiLanguagesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DateTime;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * Static helpers that write measurement downloads as TXT, XLS or XLSX. readDownload writes one
 * column per configured field; FOR01 and FOR02 write one row per date and one column per measure.
 * XLSX is produced by converting an in-memory XLS.
 */
public class CenBdmDownloadMeaServletHelper {

	CenbdtGlobalCte cenbdtGlobalCte = new CenbdtGlobalCte();

	/*
	 * List of separators
	 */
	List listSeparadores = new Vector(_CAPACITY);

	/**
	 * Regular expression to search a String containing a line separator
	 * (\n\r) used with replaceAll
	 */
	private static final String _LINE_SEPARATOR = "[\n\r]";

	/**
	 * Each of these keys serves both as the error code and as the key looked up in the bundle, so
	 * the bundle must define it.
	 */
	private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";

	private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	private static final String _CEN_ERR_WRITING_EXCEL = "ErrorWritingExcel";
	/**
	 * This is a compile-time constant, so the Vector field declared above can use it even though
	 * it appears later.
	 */
	private static final int _CAPACITY = 20;
	
	/**
	 * Definition of constants for properties files
	 */
	private static final String _SZFILEPROPERTIES = "ocen.bdi.bdm.CenBdmDownloadMeasurement.properties";
	private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _SERRORGENERIC = "Error al convertir fichero xls a xlsx";
	
	/**
	 * Link to the Log component.
	 */
	private static Log _logInstance = Log.getInstance();
	
	/*
	 * Property keys for the Login, Language, Country and Profile IDs.
	 */
	private static final String _CTE_LOGIN_NAME = "loginName";
	private static final String _CTE_LANGUAGE_CODE = "languageCode";
	private static final String _CTE_COUNTRY_CODE = "countryCode";
	private static final String _CTE_PROFILE_QS = "profileQS";

	/**
	 * Initial capacity of the collections
	 */
	private static final int _TAM_INICIAL = 0;


	// Date formats of the download configuration:
	private static final String _FORMATO_FECHA_01 = "YYYY-MM-DD HH24:MI:SS";
	private static final String _FORMATO_FECHA_02 = "DD-MM-YYYY";
	private static final String _FORMATO_FECHA_03 = "DD/MM/YYYY HH24:MI:SS";
	private static final String _FORMATO_FECHA_04 = "DD/MM/YYYY";
	private static final String _FORMATO_FECHA_05 = "DD-MM-YYYY HH24";
	private static final String _FORMATO_FECHA_06 = "DD-MM-YYYY HH24:MI";
	private static final String _FORMATO_FECHA_07 = "HH24:MI:SS YYYY-MM-DD";
	
	/**
	 * Must equal the campo text that readFields returns for the value column. Only that column is
	 * parsed into a numeric XLS cell.
	 */
	private static final String _FIELD_VALUE = "valor";
	
	
	/**
	 * Read the separator of fields in the file download of measurements
	 * 
	 * @param conn
	 * @param bundle
	 * @param separadorCampo
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static String readSepFields(Connection conn, ResourceBundle bundle, String separadorCampo) throws CenBusinessRuleException {

		String separador = null;
		String sepTab = null;
		String sepCom = null;
		String sepPyc = null;
		sepTab = CenBdiShared.getBdmSepFieldDownloadTab();
		sepCom = CenBdiShared.getBdmSepFieldDownloadCom();
		sepPyc = CenBdiShared.getBdmSepFieldDownloadPyc();

		// map the separator code to its character
		if (separadorCampo.equals(sepTab)) {
			separador = "\t";
		} else if (separadorCampo.equals(sepCom)) {
			separador = ",";
		} else if (separadorCampo.equals(sepPyc)) {
			separador = ";";
		}

		// Null when separadorCampo matches none of the three codes. A null separadorCampo throws
		// NullPointerException.
		return separador;
	}

	/**
	 * Build the number format with the decimal and thousand separators in the
	 * file download of measurements
	 * 
	 * @param conn
	 * @param bundle
	 * @param separadorDec
	 * @param separadorTho
	 * @param numDec
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static String readSepDecTho(Connection conn, ResourceBundle bundle, String separadorDec, String separadorTho, String numDec) throws CenBusinessRuleException {

		// Returns the format-model and NLS arguments of an Oracle TO_CHAR, ready to splice after
		// "to_char(value,". Example: thousands point, decimal comma and numDec "3" give
		// 'FM9G999G999G999G999G999G999G990D00099999999999999999999',' NLS_NUMERIC_CHARACTERS =
		// '',.'' ', so 1234.5 prints as 1.234,500.
		String sepDec = null;
		String sepTho = null;
		String formato = null;
		String sepDecCom = null;
		String sepDecPun = null;
		String sepThoCom = null;
		String sepThoPun = null;
		String sepThoNul = null;
		String decimal = "'";
		sepDecCom = CenBdiShared.getBdmSepDecDownloadCom();
		sepDecPun = CenBdiShared.getBdmSepDecDownloadPun();
		sepThoCom = CenBdiShared.getBdmSepThoDownloadCom();
		sepThoPun = CenBdiShared.getBdmSepThoDownloadPun();
		sepThoNul = CenBdiShared.getBdmSepThoDownloadNul();
		// FM drops the padding Oracle adds for unused 9 positions. The final 0 keeps one integer
		// digit, so 0.5 prints as 0,5 and not ,5.
		if (separadorTho.equals(sepThoNul)) {
			formato = "'FM99999999999999999990";
		} else if (separadorTho.equals(sepThoCom) || separadorTho.equals(sepThoPun)) {
			formato = "'FM9G999G999G999G999G999G999G990";
		}
		// A null numDec means 2 fixed decimals plus up to 20 optional ones. "0" leaves decimal as
		// the bare closing quote, so no decimal part is printed. A value n fixes n decimals before
		// the 20 optional ones. Non-numeric text throws NumberFormatException.
		if (numDec == null) {
			decimal = "D0099999999999999999999'";
		} else if (!numDec.equals("0")) {
			int numDecimal = Integer.valueOf(numDec);
			decimal = "";
			for (int i = 0; i < numDecimal; i++) {
				decimal += "0";
			}
			decimal = "D" + decimal + "99999999999999999999'";
		}
		formato += decimal;

		if (separadorDec.equals(sepDecCom)) {
			sepDec = ",";
		} else if (separadorDec.equals(sepDecPun)) {
			sepDec = ".";
		}
		if (separadorTho.equals(sepThoCom)) {
			sepTho = ",";
		} else if (separadorTho.equals(sepThoPun)) {
			sepTho = ".";
		} else if (separadorTho.equals(sepThoNul)) {
			sepTho = ",".equals(sepDec) ? "." : ",";
		}
		// The opening and closing quotes make formato two quoted SQL arguments. The doubled quotes
		// are escaped quotes inside the NLS literal, whose first character is the decimal
		// separator and whose second is the group separator (without one, the character the
		// decimals don't use: the format has no G, so it never prints).
		formato += ",' NLS_NUMERIC_CHARACTERS = ''" + sepDec + sepTho + "'' '";

		return formato;
	}

	/**
	 * Read the format date in the file download of measurements
	 * 
	 * @param conn
	 * @param bundle
	 * @param codeFormatDate
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static String readFormatDate(Connection conn, ResourceBundle bundle, String codeFormatDate) throws CenBusinessRuleException {

		PreparedStatement sentencia = null;
		ResultSet resultado = null;
		String formatDate = null;
		Log logInstance = null;

		try {
			logInstance = Log.getInstance();
			String query = "select vc.descripcion as fecha from cenbdt_v_bdm_formato_fecha vc where vc.codigo = ?";

			sentencia = conn.prepareStatement(CenBdiLanguagesHelper.replaceLanguage(query, bundle));
			sentencia.setString(1, codeFormatDate);
			resultado = sentencia.executeQuery();

			// Keep the format date from the SQL sentence
			while (resultado.next()) {
				// The description is an Oracle date format model. It is spliced into TO_CHAR by
				// the query builders and mapped to a Java pattern by readFormatFOR02. With several
				// rows the last one wins; with none the result is null.
				formatDate = resultado.getString("fecha");
			}

			// Close the statement and the result set
			sentencia.close();
			if (resultado != null) {
				resultado.close();
			}
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle) bundle).getString(_CEN_ERR_OPERATING_DB));
		}

		return formatDate;
	}

	/**
	 * Read the redondeo in the file download of measurements
	 * 
	 * @param conn
	 * @param bundle
	 * @param redondeo
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static String getRound(Connection conn, ResourceBundle bundle, String redondeo, String numDec) throws CenBusinessRuleException {

		// Returns the SQL value expression, always on alias m. A null redondeo leaves m.valor. The
		// round code with numDec "2" gives round(m.valor,2), and the truncation code gives
		// trunc(m.valor,2). A non-null redondeo needs a numeric numDec, or Integer.valueOf throws
		// NumberFormatException.
		String round = "m.valor";
		String roundRnd = null;
		String roundTrc = null;

		if (redondeo != null) {
			roundRnd = CenBdiShared.getBdmTypeRoundDownloadRnd();
			roundTrc = CenBdiShared.getBdmTypeRoundDownloadTrc();
			int numDecimal = Integer.valueOf(numDec);
			round = "(" + round + "," + numDecimal + ")";
			if (redondeo.equals(roundRnd)) {
				round = "round" + round;
			} else if (redondeo.equals(roundTrc)) {
				round = "trunc" + round;
			}

		}

		return round;
	}


	
	
	
	/**
	 * This method converts Xls in Xlsx
	 * 
	 * @param out
	 *            OutputStream
	 * @param inX
	 *            xls in
	 */
	public static void callXlsx(OutputStream out, InputStream inX) {

		// Declare the variables to call the method
		Class classConvertExcel = null;
		Class[] paramList = null;
		Method createXlsx = null;
		Object createXlsxInstance = null;
		Object[] argList = null;

		try {
			// The converter is looked up by name at run time, so this class holds no compile-time
			// reference to it. Every reflective failure, including an exception thrown inside
			// createXlsx, is only logged, and out then receives nothing from here.
			classConvertExcel = Class.forName("com.cydenex.ocen.bdi.comunAddon.helper.CenBdiConvertExcelHelper");
			paramList = new Class[] { Class.forName("java.io.OutputStream"), Class.forName("java.io.InputStream") };
			createXlsx = classConvertExcel.getDeclaredMethod("createXlsx", paramList);
			createXlsxInstance = classConvertExcel.newInstance();
			argList = new Object[2];
			argList[0] = out;
			argList[1] = inX;
			createXlsx.invoke(createXlsxInstance, argList);
		} catch (InvocationTargetException e) {
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(_SERRORGENERIC, e));
		} catch (SecurityException e) {
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(_SERRORGENERIC, e));
		} catch (NoSuchMethodException e) {
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(_SERRORGENERIC, e));
		} catch (ClassNotFoundException e) {
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(_SERRORGENERIC, e));
		} catch (IllegalArgumentException e) {
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(_SERRORGENERIC, e));
		} catch (IllegalAccessException e) {
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(_SERRORGENERIC, e));
		} catch (InstantiationException e) {
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(_SERRORGENERIC, e));
		}
	}

	/**
	 * Reads the measurements of the download with the configured fields,
	 * filters and formats, and writes them to the output in the requested file
	 * type.
	 * 
	 * @throws CenBusinessRuleException
	 */
	public static void readDownload(String strIdUser, OutputStream out, Connection conn, ResourceBundle bundle, CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData)
			throws CenBusinessRuleException {

		Statement sentencia = null;
		ResultSet resultado = null;
		List listCamposPosicion = new Vector(_CAPACITY);
		List listCamposNombre = new Vector(_CAPACITY);
		List listCamposOrden = new Vector(_CAPACITY);
		String query;
		String sort = null;
		String separadorCampo = null;
		String formatoDecMil = null;
		String fechaIniMed = null;
		String fechaFinMed = null;
		String fechaIniMod = null;
		String fechaFinMod = null;
		String whereFecha = "";
		String formatoFecha = null;
		String redondeo = null;

		try {

			// read the measurements to download
			long idDescarga = cenBdmDownloadMeaServletData.getIdDownload();

			// filter the dates for measures
			if (cenBdmDownloadMeaServletData.getDateStartMea() != null) {
				fechaIniMed = DateTime.DateTimeToString(new java.sql.Date(cenBdmDownloadMeaServletData.getDateStartMea().getTime()));
				// The TO_DATE pattern expects the text from DateTime.DateTimeToString in
				// YYYY-MM-DD HH24:MI:SS form. whereFecha is appended to both UNION ALL branches,
				// so the same inclusive bounds apply to cenbdm_medicion_s and cenbdm_medicion_c.
				// The lower cod_part_mes_agr bound passes 00 and the upper bound passes 99.
				whereFecha = whereFecha + " AND fecha >= TO_DATE( '" + fechaIniMed + " ','YYYY-MM-DD HH24:MI:SS') " + " AND cod_part_mes_agr >= cenbdm_f_mesagrcode(TO_DATE( '"
						+ fechaIniMed + "','YYYY-MM-DD HH24:MI:SS'), 00) ";
			}
			if (cenBdmDownloadMeaServletData.getDateEndMea() != null) {
				fechaFinMed = DateTime.DateTimeToString(new java.sql.Date(cenBdmDownloadMeaServletData.getDateEndMea().getTime()));
				whereFecha = whereFecha + " AND fecha <= TO_DATE( '" + fechaFinMed + " ','YYYY-MM-DD HH24:MI:SS') "
						+ " AND cod_part_mes_agr <= cenbdm_f_mesagrcode(TO_DATE( '" + fechaFinMed + "','YYYY-MM-DD HH24:MI:SS'), 99) ";
			}
			// filter the dates for modifications
			if (cenBdmDownloadMeaServletData.getDateStartMod() != null) {
				fechaIniMod = DateTime.DateTimeToString(new java.sql.Date(cenBdmDownloadMeaServletData.getDateStartMod().getTime()));
				whereFecha = whereFecha + " AND fec_hor_act >= TO_DATE( '" + fechaIniMod + " ','YYYY-MM-DD HH24:MI:SS') ";
			}
			if (cenBdmDownloadMeaServletData.getDateEndMod() != null) {
				fechaFinMod = DateTime.DateTimeToString(new java.sql.Date(cenBdmDownloadMeaServletData.getDateEndMod().getTime()));
				whereFecha = whereFecha + " AND fec_hor_act <= TO_DATE( '" + fechaFinMod + " ','YYYY-MM-DD HH24:MI:SS') ";
			}

			// inform lists of fields: position, order and names
			readFields(conn, bundle, idDescarga, listCamposPosicion, listCamposOrden, listCamposNombre);

			// read the separatos of decimal and thousand
			formatoDecMil = readSepDecTho(conn, bundle, cenBdmDownloadMeaServletData.getSepDec(), cenBdmDownloadMeaServletData.getSepThou(), cenBdmDownloadMeaServletData.getNumDec());
			// read the format date
			formatoFecha = readFormatDate(conn, bundle, cenBdmDownloadMeaServletData.getForFecha());

			// read Round type
			redondeo = getRound(conn, bundle, cenBdmDownloadMeaServletData.getRedondeo(), cenBdmDownloadMeaServletData.getNumDec());

			// Build and execute the query
			StringBuffer queryCad = new StringBuffer();
			queryCad.append("SELECT ");

			// Every 'LAN_i18N' token in this text goes through
			// CenBdiLanguagesHelper.replaceLanguage before the query runs, so new translated
			// columns must use the same token.
			queryCad.append(" CENBDT_TRASLATE_TEXT (tipo_elem.nom_tipo_elemento, 'LAN_i18N') AS nom_tipo_elemento ,");

			queryCad.append(" ele.cod_funcional,");
			queryCad.append(" ele.nom_funcional,");
			
			// Walks upward from the element itself through COD_FUNCIONAL_PADRE and returns the
			// name of the ancestor whose type is registered under COD_CLAVE 200. presa does the
			// same for 121. In Oracle, a scalar subquery that matches more than one ancestor
			// raises an error.
			queryCad.append(" (SELECT ELE_AUX .NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS ELE_AUX WHERE ELE_AUX .COD_TIPO_ELEMENTO =");
			queryCad.append("   ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 200 )");
			queryCad.append("   START WITH ELE_AUX. id_secuencial_elementos   = ele.id_secuencial_elementos");
			queryCad.append("   CONNECT BY PRIOR ELE_AUX .COD_FUNCIONAL_PADRE = ELE_AUX.COD_FUNCIONAL");
			queryCad.append(" ) AS central,");

			
			queryCad.append(" (SELECT ELE_AUX .NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS ELE_AUX WHERE ELE_AUX .COD_TIPO_ELEMENTO =");
			queryCad.append("   ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 121 )");
			queryCad.append("   START WITH ELE_AUX. id_secuencial_elementos   = ele.id_secuencial_elementos");
			queryCad.append("   CONNECT BY PRIOR ELE_AUX .COD_FUNCIONAL_PADRE = ELE_AUX .COD_FUNCIONAL");
			queryCad.append(" ) AS presa,");
			
			
			queryCad.append(" m.cod_medida,");
			queryCad.append(" m.des_medida,");

			queryCad.append(" (SELECT descripcion FROM cenbdt_v_tipo_medida");
			queryCad.append(" WHERE TO_NUMBER (codigo) = m.cod_tipo_medida AND (cod_idioma is null or cod_idioma = 'LAN_i18N')");
			queryCad.append(" ) AS des_tipo_medida,");

			queryCad.append(" (SELECT CENBDT_TRASLATE_TEXT (s2tmp.des_tipo_param, 'LAN_i18N') FROM cenbdm_medidas_param s2mp, cenbdm_medidas_tipo_param s2tmp");
			queryCad.append(" WHERE s2mp.cod_param    = m.cod_param AND s2mp.cod_tipo_param = s2tmp.cod_tipo_param");
			queryCad.append(" ) AS des_tipo_param,");

			queryCad.append(" (SELECT CENBDT_TRASLATE_TEXT (des_param, 'LAN_i18N') FROM cenbdm_medidas_param ");
			queryCad.append(" WHERE cod_param = m.cod_param");
			queryCad.append(" ) AS des_param,");

			queryCad.append(" (SELECT CENBDT_TRASLATE_TEXT (des_tipo_valor, 'LAN_i18N') FROM cenbdm_med_tipo_valor");
			queryCad.append(" WHERE cod_tipo_valor = m.cod_tipo_valor");
			queryCad.append(" ) AS des_tipo_valor,");

			queryCad.append(" (SELECT des_unidad FROM CENBDT_UNIDAD_IDIOMA");
			queryCad.append(" WHERE cod_unidad = m.cod_unidad AND (cod_idioma is null or cod_idioma = 'LAN_i18N')");
			queryCad.append(" ) AS des_unidad,");

			queryCad.append(" (SELECT CENBDT_TRASLATE_TEXT (s3to.des_tipo_origen, 'LAN_i18N') FROM cenbdm_medidas_origen s3o, cenbdm_medidas_tipo_origen s3to");
			queryCad.append(" WHERE s3o.cod_origen    = m.cod_origen AND s3o.cod_tipo_origen = s3to.cod_tipo_origen");
			queryCad.append(" ) AS des_tipo_origen,");

			queryCad.append(" (SELECT CENBDT_TRASLATE_TEXT (des_origen, 'LAN_i18N') AS des_origen FROM cenbdm_medidas_origen");
			queryCad.append(" WHERE cod_origen = m.cod_origen");
			queryCad.append(" ) AS des_origen,");

			queryCad.append(" (SELECT CENBDT_TRASLATE_TEXT (des_periodo, 'LAN_i18N') FROM cenbdt_periodo");
			queryCad.append(" WHERE cod_periodo = m.cod_periodo");
			queryCad.append(" ) AS des_periodo,");

			queryCad.append(" m.cod_import_medida,");

			// For measures with a cod_tipo_enum, mdc.valornum holds the enum id and the column
			// shows its translated description. Other measures show the TO_CHAR text.
			queryCad.append(" DECODE(m.cod_tipo_enum, NULL, mdc.valor ,");
			queryCad.append(" (SELECT CENBDT_TRASLATE_TEXT (des_enum, 'LAN_i18N') FROM cenbdm_med_enum WHERE id_enum = mdc.valornum");
			queryCad.append(" )) AS valor,");

			queryCad.append(" mdc.fecha,");
			queryCad.append(" mdc.flag,");
			queryCad.append(" m.gestion_calendario,");

			queryCad.append(" mdc.valornum");

			queryCad.append(" FROM cenbdm_medidas m, cenbde_elementos ele, cenbdm_ubicacion mu, cenbde_tipo_elemento tipo_elem, ");
			// Both UNION ALL branches must produce valornum, valor, fecha, flag and cod_medida in
			// this order. Each branch aliases its table as m, which the redondeo expression built
			// on m.valor depends on.
			queryCad.append(" (SELECT m.valor as valornum , ");
			queryCad.append(" to_char(");
			queryCad.append(redondeo);
			queryCad.append(",");
			queryCad.append(formatoDecMil);
			queryCad.append(") as valor, ");
			// With the time-zone feature active and enabled, dates are converted for the user id
			// by CENBDT_F_SRV_TO_USR_DATE_C. Otherwise m.fecha is formatted as stored.
			if((CenBdiShared.getBdiActivarMtz() == 1) && (CenBdmMTZ.isEnabled())) {
					// DECODE(SIGN(cod_periodo - BDI_periodicidadDiariaBDM), -1, ...) keeps the
					// converted time for periods below that value. For every other period it
					// truncates the date to the day.
					if(CenBdiShared.getBdiNoAjustFecLecMed()) {
						queryCad.append("to_char( ");
						queryCad.append("(DECODE ( SIGN( (select cod_periodo from cenbdm_medidas where cod_medida = m.cod_medida)");
						queryCad.append(" - (select TO_NUMBER(valor) from cenbdt_global_cte where global_cte = 'BDI_periodicidadDiariaBDM')), ");
						queryCad.append(" -1, (SELECT CENBDT_F_SRV_TO_USR_DATE_C( m.fecha, 0, ");
						// Long.parseLong rejects a non-numeric user id before it reaches the SQL
						// text. The resulting NumberFormatException ends up as
						// ErrorWhileExecutingMethod.
						queryCad.append(Long.parseLong(strIdUser));
						queryCad.append(" )FROM DUAL), TRUNC((SELECT CENBDT_F_SRV_TO_USR_DATE_C(m.fecha, 0, "+Long.parseLong(strIdUser)+" ) from dual)))");
						queryCad.append(" ), '");
						queryCad.append(formatoFecha);
						queryCad.append("')  AS fecha");
					}else {
					queryCad.append("to_char( (SELECT CENBDT_F_SRV_TO_USR_DATE_C( m.fecha, 0, ");
					queryCad.append(Long.parseLong(strIdUser));
					queryCad.append(" )FROM DUAL), '");
					queryCad.append(formatoFecha);
					queryCad.append("')  AS fecha"); 
					}
			}else {
				queryCad.append("to_char(m.fecha, '");
				queryCad.append(formatoFecha);
				queryCad.append("')  AS fecha");
			}
			queryCad.append(", m.flag AS flag , m.cod_medida  FROM cenbdm_medicion_s m ");
			queryCad.append("where m.cod_medida in (select dm.cod_medida from cenbdm_descarga_medidas dm ");
			queryCad.append("where dm.id_descarga = ");
			queryCad.append(idDescarga);
			queryCad.append(")");
			queryCad.append(whereFecha);
			queryCad.append(" UNION ALL SELECT m.valor as valornum , ");
			queryCad.append(" to_char(");
			queryCad.append(redondeo);
			queryCad.append(",");
			queryCad.append(formatoDecMil);
			queryCad.append(") as valor, ");
			if((CenBdiShared.getBdiActivarMtz() == 1) && (CenBdmMTZ.isEnabled())) {
				if(CenBdiShared.getBdiNoAjustFecLecMed()) {
					queryCad.append("to_char( ");
					queryCad.append("(DECODE ( SIGN( (select cod_periodo from cenbdm_medidas where cod_medida = m.cod_medida)");
					queryCad.append(" - (select TO_NUMBER(valor) from cenbdt_global_cte where global_cte = 'BDI_periodicidadDiariaBDM')), ");
					// This branch passes m.CALEN_DESP as the second argument, where the medicion_s
					// branch passes 0.
					queryCad.append(" -1, (SELECT CENBDT_F_SRV_TO_USR_DATE_C( m.fecha, m.CALEN_DESP, ");
					queryCad.append(Long.parseLong(strIdUser));
					queryCad.append(" )FROM DUAL), TRUNC((SELECT CENBDT_F_SRV_TO_USR_DATE_C(m.fecha, m.CALEN_DESP, "+Long.parseLong(strIdUser)+" ) from dual)))");
					queryCad.append(" ), '");
					queryCad.append(formatoFecha);
					queryCad.append("')  AS fecha"); 
				}else {
					queryCad.append("to_char( (SELECT CENBDT_F_SRV_TO_USR_DATE_C( m.fecha, m.CALEN_DESP, ");
					queryCad.append(Long.parseLong(strIdUser));
					queryCad.append(" )FROM DUAL), '");
					queryCad.append(formatoFecha);
					queryCad.append("')  AS fecha");
				}
			}else {
				queryCad.append("to_char(m.fecha, '");
				queryCad.append(formatoFecha);
				queryCad.append("')  AS fecha");
			}
			queryCad.append(", m.flag AS flag , m.cod_medida FROM cenbdm_medicion_c m ");
			queryCad.append("where m.cod_medida in (select dm.cod_medida from cenbdm_descarga_medidas dm ");
			queryCad.append("where dm.id_descarga = ");
			queryCad.append(idDescarga);
			queryCad.append(")");
			queryCad.append(whereFecha);
			queryCad.append(")  mdc");
			queryCad.append(" WHERE ele.id_secuencial_elementos = ");
			queryCad.append("mu.cod_ubicacion AND mu.cod_tipo_ubicacion = 1 ");
			queryCad.append("AND mu.id_ubicacion = m.id_ubicacion AND ele.cod_tipo_elemento =  ");
			queryCad.append("tipo_elem.cod_tipo_elemento and mdc.cod_medida = m.cod_medida");
			query = queryCad.toString();

			// Example: orden fields fecha and cod_medida give " ORDER BY fecha,cod_medida ". With
			// none, no ORDER BY is added and the row order is not guaranteed.
			int j = 0;
			if (listCamposOrden.size() > 0) {
				sort = (String) listCamposOrden.get(j);
				j++;
			}
			for (; j < listCamposOrden.size(); j++) {
				sort += "," + (String) listCamposOrden.get(j);
			}
			if (sort != null && sort.trim().length() > 0) {
				query += " ORDER BY " + sort + " ";
			}

			Log.getInstance().trace("Query DM: [" + CenBdiLanguagesHelper.replaceLanguage(query,bundle)+ "]");

			sentencia = conn.createStatement();
			resultado = sentencia.executeQuery(CenBdiLanguagesHelper.replaceLanguage(query.toString(),bundle));

			separadorCampo = readSepFields(conn, bundle, cenBdmDownloadMeaServletData.getSepField());

			// Write the query in a file with the type that the
			// cenBdmDownloadMeaServletData.getTypeFile() indicates: excel,
			// text plain...
			if (cenBdmDownloadMeaServletData.getTypeFile().equals("TXT")) {
				// Type codes are compared case-sensitively. Any value other than TXT, XLS or XLSX
				// writes nothing.
				writeDownloadTxt(out, resultado, cenBdmDownloadMeaServletData, listCamposNombre, listCamposPosicion, separadorCampo);
			}
			if (cenBdmDownloadMeaServletData.getTypeFile().equals("XLS")) {
				writeDownloadXls(out, resultado, cenBdmDownloadMeaServletData, listCamposNombre, listCamposPosicion, bundle);
			}
			if (cenBdmDownloadMeaServletData.getTypeFile().equals("XLSX")) {
				writeDownloadXLSX(out, resultado, cenBdmDownloadMeaServletData, listCamposNombre, listCamposPosicion, bundle);
			}

			// Close the statement and the result set
			sentencia.close();
			if (resultado != null) {
				resultado.close();
			}
		} catch (SQLException sex) {
			throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB, bundle.getString(_CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(sex));
		} catch (Exception nex) {
			// Every non-SQL failure, including the BusinessRuleException from readFields and
			// unchecked parsing errors, is rewrapped with ErrorWhileExecutingMethod.
			throw new CenBusinessRuleException(-100, _ERRORWHILEEXECUTINGMETHOD, bundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace(nex));
		}

	}

	/**
	 * Generate the download in Txt format
	 * 
	 * @param resultado
	 * @param cenBdmDownloadMeaServletData
	 * @param out
	 * @param listCamposNombre
	 * @param listCamposPosicion
	 * @param separadorCampo
	 * @throws SQLException
	 * @throws IOException
	 */
	public static void writeDownloadTxt(OutputStream out, ResultSet resultado, CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData, List listCamposNombre, List listCamposPosicion,
			String separadorCampo) throws SQLException, IOException {

		String texto;
		String campo;

		// The header is written only when getIncludeHeader() is non-zero. With no field names it
		// is just an empty line.
		if (cenBdmDownloadMeaServletData.getIncludeHeader() != 0) {
			texto = "";
			for (int i = 0; i < listCamposNombre.size(); i++) {
				if (i == 0) {
					texto = (String) listCamposNombre.get(i);
				} else {
					texto += separadorCampo + (String) listCamposNombre.get(i);
				}
			}

			// write a line separator in the case it was the last one
			if (texto != null) {
				texto += "\n";
				// getBytes uses the platform default charset, and lines end with a bare \n.
				out.write(texto.getBytes());
			}
		}

		// loop in the resultset rows
		while (resultado.next()) {
			// write all the fields in the OutputStream adding the separator
			texto = "";
			// The first field has no leading separator, and a null field leaves an empty slot so
			// the column count holds. With ";" the values a, null, c give "a;;c".
			int k = 0;
			if (listCamposPosicion.size() > 0) {
				campo = resultado.getString((String) listCamposPosicion.get(k));
				if (campo != null) {
					texto = campo;
				}
				k++;
			}
			for (; k < listCamposPosicion.size(); k++) {
				campo = resultado.getString((String) listCamposPosicion.get(k));
				if (campo != null) {
					texto += separadorCampo + campo;
				} else {
					texto += separadorCampo;

				}
			}

			// write a line separator in the case it was the last one
			if (texto != null) {
				texto += "\n";
				out.write(texto.getBytes());
			}
		}

	}

	/**
	 * Generate the download in Xls format
	 * 
	 * @param resultado
	 * @param cenBdmDownloadMeaServletData
	 * @param out
	 * @param listCamposNombre
	 * @param listCamposPosicion
	 * @param bundle
	 * @throws SQLException
	 * @throws IOException
	 * @throws CenBusinessRuleException
	 */
	public static void writeDownloadXls(OutputStream out, ResultSet resultado, CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData, List listCamposNombre, List listCamposPosicion,
			ResourceBundle bundle) throws SQLException, IOException, CenBusinessRuleException {

		int actualRow = 0;

		// Declare the font for the headers and format
		WritableFont headerfont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
		WritableCellFormat headerformat = new WritableCellFormat(headerfont);

		// Declare the font for the data and its format
		WritableFont datafont = new WritableFont(WritableFont.ARIAL, 10);
		WritableCellFormat dataformat = new WritableCellFormat(datafont);

		// Create the workbook and the sheet
		WritableWorkbook workbook = Workbook.createWorkbook(out);
		WritableSheet sheet = workbook.createSheet("Data", 0);

		try {

			// With a header, column widths are the name length plus 3 and data starts at row 1.
			// Without one, every width is 20 and data starts at row 0.
			if (cenBdmDownloadMeaServletData.getIncludeHeader() != 0) {
				for (int indexcampos = 0; indexcampos < listCamposNombre.size(); indexcampos++) {

					// write the headers
					sheet.setColumnView(indexcampos, ((String) listCamposNombre.get(indexcampos)).length() + 3);
					Label label = new Label(indexcampos, actualRow, (String) listCamposNombre.get(indexcampos), headerformat);
					sheet.addCell(label);
				}
				actualRow = 1;
			} else {
				for (int indexcampos = 0; indexcampos < listCamposNombre.size(); indexcampos++) {
					sheet.setColumnView(indexcampos, 20);
				}
			}

			// loop in the result set rows
			while (resultado.next()) {
				// write all the fields in the workbook
				for (int indexcampos = 0; indexcampos < listCamposNombre.size(); indexcampos++) {
					// The loop counts header names but reads listCamposPosicion, so both lists
					// must have the same length.
					String campoActual = (String) listCamposPosicion.get(indexcampos);

					// Only the column named valor becomes a numeric cell. Every other field, dates
					// included, is written as text.
					if (campoActual.equals(_FIELD_VALUE)) {
						WritableCell numberCell = getNumberCell(indexcampos, actualRow, resultado.getString((String) listCamposPosicion.get(indexcampos)), cenBdmDownloadMeaServletData);
						sheet.addCell(numberCell);
					} else {
						Label label = new Label(indexcampos, actualRow, resultado.getString((String) listCamposPosicion.get(indexcampos)), dataformat);
						sheet.addCell(label);
					}
				}
				actualRow++;
			}
			// Now we write and close the workbook
			workbook.write();
			workbook.close();

		} catch (RowsExceededException e) {
			// An XLS sheet holds at most 65,536 rows, so a larger result ends here.
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("Error al generar el fichero excel, maximo numero filas superado", e));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,  _CEN_ERR_WRITING_EXCEL,  bundle.getString(_CEN_ERR_WRITING_EXCEL));
		} catch (WriteException e) {
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("Error al generar el fichero excel", e));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,  _CEN_ERR_WRITING_EXCEL,  bundle.getString(_CEN_ERR_WRITING_EXCEL));
		}
	}


	/**
	 * Generate the download in Xlsx format
	 * 
	 * @param resultado
	 * @param cenBdmDownloadMeaServletData
	 * 
	 * @param out
	 * @param listCamposNombre
	 * @param listCamposPosicion
	 * @throws SQLException
	 * @throws IOException
	 * @throws CenBusinessRuleException
	 */
	public static void writeDownloadXLSX(OutputStream out, ResultSet resultado, CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData, List listCamposNombre, List listCamposPosicion,
			ResourceBundle bundle) throws SQLException, IOException, CenBusinessRuleException {

		// to create the OutputStream of the xls
		ByteArrayOutputStream outXls = new ByteArrayOutputStream();

		// to create the InputStream of the xls
		InputStream inX = null;

		try {
			// The XLS is first built completely in memory and only then converted into out.
			writeDownloadXls(outXls, resultado, cenBdmDownloadMeaServletData, listCamposNombre, listCamposPosicion, bundle);

			// get the available stream
			outXls.flush();
			outXls.close();
			// create the InputStream of the xls
			inX = new ByteArrayInputStream(outXls.toByteArray());
			// Closing a ByteArrayInputStream has no effect, so callXlsx can still read inX.
			inX.close();
			callXlsx(out, inX);
		} finally {
			// out is flushed and closed even when building or converting fails, so the caller
			// cannot write to it afterwards.
			out.flush();
			out.close();
		}
	}

	/**
	 * Format the cell in number format
	 * 
	 * @param columnNumber
	 * @param rowNumber
	 * @param valorString
	 * @param cenBdmDownloadMeaServletData
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static WritableCell getNumberCell(int columnNumber, int rowNumber, String valorString, CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData) throws CenBusinessRuleException {
		// It is give format to an object of  the type number
		String formatoNum = "#,##0.###########";
		String valorAux = valorString;
		// The purpose of this code is not to apply format and 
		// all the data is becomes text.
		WritableCell o;
		// With the switch set to "1", the database-formatted text is written unchanged and nothing
		// is parsed.
		if(CenBdiShared.GetDownExcelCellNumberIstext().equals("1")){
			WritableFont datafont = new WritableFont(WritableFont.ARIAL, 10);
			WritableCellFormat dataformat = new WritableCellFormat(datafont);				
			Label label = new Label(columnNumber, rowNumber,valorString, dataformat);
			o = label;
		}
		else{
			// It is checked to which the thousands separator is correspondent.
			String thousandSeparator = cenBdmDownloadMeaServletData.getSepThou();
			// Only the configured thousands separator is stripped, then a decimal comma becomes a
			// dot. replaceAll takes a regex in which "." matches any character, so dots are first
			// swapped for a literal 'b'. Examples: point grouping turns "1.234,56" into "1234,56"
			// and then 1234.56; comma grouping turns "1,234.56" into 1234.56. Text that is still
			// not numeric makes Double.parseDouble throw NumberFormatException.
			if(thousandSeparator.equals(CenBdiShared.getBdmSepThoDownloadPun())){
				// If is the 'point', all the points are replaced by a character not existing, eliminating them.
				// Later, the character is replaced by null values.
				valorAux = valorAux.replace('.','b');
				valorAux = valorAux.replaceAll("b", "");
			}
			else if(thousandSeparator.equals(CenBdiShared.getBdmSepThoDownloadCom())){
				// If is the comma, are eliminated directly in the method, as it is an exception of replaceAll.
				valorAux = valorAux.replaceAll(",", "");
			}
			else{
				// If there are thousands separator, the pattern to apply to the Excel is different.
				formatoNum="#0.###########";
			}
			// It is replace the separator of decimal.
			double valor = Double.parseDouble(valorAux.replace(',', '.'));
			WritableFont datafont = new WritableFont(WritableFont.ARIAL, 10);
			// The pattern gives at least one integer digit and up to 11 decimals. The cell stores
			// a double, so the separators Excel displays follow its own settings rather than
			// sepDec or sepThou.
			WritableCellFormat numberDataformat = new WritableCellFormat(datafont, new jxl.write.NumberFormat(formatoNum));		
			numberDataformat.setFont(datafont);
			o = new jxl.write.Number(columnNumber, rowNumber, valor, numberDataformat);
		}
		return o;
	}

	/**
	 * Applies the time zone of the user to the dates of the measurement
	 * readings, or truncates them to the day when the date must not be
	 * adjusted.
	 * 
	 */
	private static void applyMTZOffsets(CenRqHeaderData rqHeader,  String strIdUser, List lstMeasurements) throws CenBusinessRuleException, SQLException {

		// Does nothing unless the time-zone feature is active and enabled and the user has a time
		// zone configured. Readings are changed in place.
		CenbdtConfigUsu pCenbdtConfigUsu = null;		

		// auxiliar data object to do the operations
		CenBdiMeasureReadingsValuesData data = null;

		// auxiliar dates to do the calculations
		Timestamp dateIn = null;
		Timestamp dateOut = null;
		
		if((CenBdiShared.getBdiActivarMtz() == 1) && (CenBdmMTZ.isEnabled())) {
			pCenbdtConfigUsu = CenbdtConfigUsu.read(rqHeader.getConn(), Long.parseLong(strIdUser));

			// if error
			if((pCenbdtConfigUsu == null) || (pCenbdtConfigUsu.isNullIdZonaHoraria()))
				return;

			// results filtered
			for(int i = 0; i < lstMeasurements.size(); i++) {

				// get the current reading to apply the offset
				data = (CenBdiMeasureReadingsValuesData) lstMeasurements.get(i);

				// check measures num hours or days if it is configured that way
				if((!data.getPeriodIsNull()) &&
						((data.getPeriod() <= Long.parseLong(CenBdiShared.getBDIHourlyPeriodicity())) || (!CenBdiShared.getBdiNoAjustFecLecMed()))) {
					// get the current measure date
					dateIn = data.getMeasureDate();

					// apply the offset (id_zona_horaria) to the date
					dateOut = new Timestamp(CenBdiTimeZoneHelper.getInstance()
							.convertToClientDateByIdTimeZone(dateIn, pCenbdtConfigUsu.getIdZonaHoraria()).getTime());

					// if there is output, update the current measure data
					if (dateOut != null) {
						// set the new date (with the offsets applied) to the current
						// reading
						data.setMeasureDate(dateOut);
					}

				}else {// if num days 
					// get the current measure date
					dateIn = data.getMeasureDate();

					// Reached when the period is null, or when getBdiNoAjustFecLecMed() is true
					// and the period exceeds the hourly periodicity. The date is then truncated by
					// truncDate instead of converted to the user's zone.
					dateOut = new Timestamp(CenBdiDateFunctionsHelper.truncDate(new Timestamp(dateIn.getTime()), 5).getTime());

					// if there is output, update the current measure data
					if (dateOut != null) {
						// set the new date (adjusted to the day) to the current reading
						data.setMeasureDate(dateOut);
					}

				}
			}
		}
	}

	/**
	 * Format the cell in number format
	 * 
	 * @param columnNumber
	 * @param rowNumber
	 * @param valor
	 * @param pServletData
	 * @param bundle
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static WritableCell getNumberCell(int columnNumber, int rowNumber, double valor, CenBdmDownloadMeaServletData pServletData, ResourceBundle bundle)
			throws CenBusinessRuleException {
		// It is give format to an object of the type number
		WritableFont datafont = new WritableFont(WritableFont.ARIAL, 10);
		String formatoNum = "#,##0.###########";
		WritableCell o;
		// Text mode formats the value with the download's separators, decimals and rounding.
		// Numeric mode drops grouping only for the no-separator code; any other code keeps the
		// grouped pattern.
		if (CenBdiShared.GetDownExcelCellNumberIstext().equals("1")) {
			WritableCellFormat dataformat = new WritableCellFormat(datafont);
			String valorAux = getValueAsString(valor, pServletData.getSepDec(), pServletData.getSepThou(), pServletData.getNumDec(), pServletData.getRedondeo(), bundle);
			Label label = new Label(columnNumber, rowNumber, valorAux, dataformat);
			o = label;
		} else {
			// Without thousands separator the pattern has no grouping
			if(pServletData.getSepThou().equals(CenBdiShared.getBdmSepThoDownloadNul())){
				 formatoNum = "#0.###########";
			}
			WritableCellFormat numberDataformat = new WritableCellFormat(datafont, new jxl.write.NumberFormat(formatoNum));
			numberDataformat.setFont(datafont);
			o = new jxl.write.Number(columnNumber, rowNumber, valor, numberDataformat);
		}

		return o;
	}

	/**
	 * Read the fields of Download in bdi
	 * 
	 * @param conn
	 * @param bundle
	 * @param idDescarga
	 * @param listCamposPosicion
	 * @param listCamposOrden
	 * @param listCamposNombre
	 * @throws BusinessRuleException
	 */
	public static void readFields(Connection conn, ResourceBundle bundle, long idDescarga, List listCamposPosicion, List listCamposOrden, List listCamposNombre) throws BusinessRuleException {

		Statement sentencia = null;
		ResultSet resultado = null;
		Log logInstance = null;

		try {
			logInstance = Log.getInstance();
			// The campo column (descripcion_larga) is used verbatim as a result column name for
			// getString and as an ORDER BY term, so every value must equal a column alias of the
			// query built in readDownload, such as valor or fecha.
			String query = "select vc.descripcion_larga as campo, vc.descripcion as nombre from cenbdm_descarga_campos dc, cenbdt_v_bdm_descarga_campos vc " + " where dc.cod_campo = vc.codigo "
					+ "  AND (vc.COD_IDIOMA IS NULL OR vc.COD_IDIOMA = 'LAN_i18N') " + "and dc.id_descarga = " + idDescarga;

			String queryPos = query + "order by dc.posicion";
			String queryOrd = query + "and dc.orden is not null order by dc.orden";

			// Create the statement and the result set
			sentencia = conn.createStatement();
			// get the positions in the file
			resultado = sentencia.executeQuery(CenBdiLanguagesHelper.replaceLanguage(queryPos.toString(), bundle));

			// Add to the returning vector the data from the SQL sentence
			while (resultado.next()) {
				// A row whose campo or nombre is null is skipped in that list only. The writers
				// pair both lists by index, so headers and data line up only while both columns
				// are non-null for every row.
				String campo = resultado.getString("campo");
				if (campo != null) {
					listCamposPosicion.add(campo);
				}
				String nombre = resultado.getString("nombre");
				if (nombre != null) {
					listCamposNombre.add(nombre);
				}
			}
			// get the fields to order the presentation
			resultado = sentencia.executeQuery(CenBdiLanguagesHelper.replaceLanguage(queryOrd.toString(), bundle));

			// Add to the returning vector listCamposOrder usering the data from the
			// SQL sentence
			while (resultado.next()) {
				// This result set comes from running the same Statement again, which implicitly
				// closed the first one. Only fields with a non-null dc.orden are collected, so
				// this list may be shorter than the others or empty.
				String campo = resultado.getString("campo");
				if (campo != null) {
					listCamposOrden.add(campo);
				}
			}
			// Close the statement and the result set
			sentencia.close();
			if (resultado != null) {
				resultado.close();
			}
		} catch (SQLException e) {
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) bundle).getString(_CEN_ERR_OPERATING_DB), e.toString());
		}

	}

	/**
	 * Formats with the NumberFormat of the bundle locale, overriding its separators with the
	 * download's. Example: 1234.5678 with decimal comma, thousands point, numDec "2" and the round
	 * code gives "1.234,57".
	 */
	private static final String getValueAsString(double dValue, String separadorDec, String separadorTho, String numDec, String round, ResourceBundle bundle)
			throws CenBusinessRuleException {
		String strValue = null;
		int iPrecission = 0;
		// When the codes match nothing, the decimal separator is a comma. An unmatched thousands
		// code also turns grouping off.
		char sepDec = ',';
		char sepTho = '.';

		String sepDecCom = null;
		String sepDecPun = null;
		String sepThoCom = null;
		String sepThoPun = null;
		String roundRnd = null;
		String roundTrc = null;
		sepDecCom = CenBdiShared.getBdmSepDecDownloadCom();
		sepDecPun = CenBdiShared.getBdmSepDecDownloadPun();
		sepThoCom = CenBdiShared.getBdmSepThoDownloadCom();
		sepThoPun = CenBdiShared.getBdmSepThoDownloadPun();
		roundRnd = CenBdiShared.getBdmTypeRoundDownloadRnd();
		roundTrc = CenBdiShared.getBdmTypeRoundDownloadTrc();
		
		
		// Get the number formatter
		NumberFormat numberFormatter = NumberFormat.getInstance(bundle.getLocale());

		// Obtain the precission from the number of decimals

		if (numDec == null) {
			// A null numDec allows up to 10 decimals. Both null and "0" leave iPrecission at 0,
			// and with a round type that limit replaces the 10.
			numberFormatter.setMaximumFractionDigits(10);
		} else if (!numDec.equals("0")) {
			iPrecission = Integer.valueOf(numDec);
		}

		if (separadorDec.equals(sepDecCom)) {
			sepDec = ',';
		} else if (separadorDec.equals(sepDecPun)) {
			sepDec = '.';
		}

		if (separadorTho.equals(sepThoCom)) {
			sepTho = ',';
		} else if (separadorTho.equals(sepThoPun)) {
			sepTho = '.';
		}else{
			numberFormatter.setGroupingUsed(false);
		}

		// Only the decimal and grouping separators are overridden; the other symbols stay those of
		// the bundle locale. They take effect only when the formatter is a DecimalFormat.
		DecimalFormatSymbols fSymbols = new DecimalFormatSymbols(bundle.getLocale());
		fSymbols.setDecimalSeparator(sepDec);
		fSymbols.setGroupingSeparator(sepTho);

		// Apply the specific Decimal and Grouping (Thousands) separators

		if (numberFormatter instanceof DecimalFormat) {
			((DecimalFormat) numberFormatter).setDecimalFormatSymbols(fSymbols);
		}

		// Check the rounding type.
		if ((round != null) && (round.equals(roundRnd)) && (iPrecission > -1)) {
			numberFormatter.setMaximumFractionDigits(iPrecission);
			numberFormatter.setMinimumFractionDigits(iPrecission);

			strValue = numberFormatter.format(dValue);

		} else if ((round != null) && (round.equals(roundTrc)) && (iPrecission > -1)) {
			numberFormatter.setMaximumFractionDigits(iPrecission);
			numberFormatter.setMinimumFractionDigits(iPrecission);

			strValue = numberFormatter.format(dValue);
		} else {
			strValue = numberFormatter.format(dValue);
		}

		return strValue;
	}

	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	//                      FOR01                                                             //
	///////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Writes the measurements of the download in text, one line per date and
	 * one column per measure.
	 * 
	 * @throws CenBusinessRuleException
	 * @throws IOException
	 */
	public static void readFormatFOR01(String strIdUser,  OutputStream out, Connection conn, ResourceBundle bundle, CenBdmDownloadMeaServletData pServletData) throws CenBusinessRuleException, IOException {

		Map hMeasures = new Hashtable(_TAM_INICIAL);
		List lstDates = new ArrayList(_TAM_INICIAL);
		String separadorCampo = null;
		String texto = null;
		List lMeasurements = null;
		String tsMeasurement = null;
		CenBdmDownloadData pData = null;
		CenBdmDownloadData values = null;
		boolean booContinue;

		String strName = null;

		// load the measurements in memory.
		lMeasurements = getMeasurementsFOR01(strIdUser, conn, bundle, pServletData);
		// Fills lstDates in first-seen order, which follows the query's date order, and hMeasures
		// with one entry per measure name.
		getsMeasurementsData(lMeasurements, lstDates, hMeasures, conn);

		int measuresSize = hMeasures.size();

		// With no readings nothing is written at all, not even the header.
		if (measuresSize > 0) {
			// read the separator of type field selected for user
			separadorCampo = readSepFields(conn, bundle, pServletData.getSepField());
			String fieldName = CenBdiShared.getBDIDownloadMeaFOR01Field();
			// The header takes names from keySet() and each row takes values from values() of the
			// same unmodified Hashtable. Columns line up only while both views iterate in the same
			// order.
			Iterator itMeasuresNames = hMeasures.keySet().iterator();
			texto = fieldName;
			while (itMeasuresNames.hasNext()) {
				strName = (String) itMeasuresNames.next();
				texto += separadorCampo + strName;
			}

			// write a line separator in the case it was the last one
			if (texto != null) {
				texto += "\n";
				out.write(texto.getBytes());
			}
			// loop in the measurements Dates
			int datesSize = lstDates.size();
			for (int i = 0; i < datesSize; i++) {
				tsMeasurement = (String) lstDates.get(i);
				texto = tsMeasurement;
				Iterator itMeasures = hMeasures.values().iterator();
				while (itMeasures.hasNext()) {
					pData = (CenBdmDownloadData) itMeasures.next();
					long lCodMedida = pData.getCodMeasure();
					// Locate the measurement the measure code

					booContinue = true;
					// A measure with no reading for this date leaves an empty field.
					String strValue = "";
					// Readings are matched by measure code and formatted date text. The first
					// match is removed, so later searches scan fewer entries, and a second reading
					// of the same measure with the same date text is never printed.
					for (int k = 0; booContinue && k < lMeasurements.size(); k++) {
						values = (CenBdmDownloadData) lMeasurements.get(k);
						if (values.getCodMeasure() == lCodMedida && values.getMeasureDate().equals(tsMeasurement)) {
							// Check if the reading message was received
							if (values.isNullMeasureValue()) {
								strValue = "";
							} else {
								strValue = values.getMeasureValue();
							}
							lMeasurements.remove(k);
							// finish loop
							booContinue = false;
						}
					} // loop of reading list

					texto += separadorCampo + strValue;
				} // loop of measures
					// write a line separator in the case it was the last one

				if (texto != null) {

					texto += "\n";
					out.write(texto.getBytes());
				}

			} // loop in the Dates of measurements

		}

	}

	/**
	 * Loads every reading of the download from both measurement tables as formatted text, ordered
	 * by date and then measure code.
	 */
	private static List getMeasurementsFOR01(String strIdUser, Connection conn, ResourceBundle bundle, CenBdmDownloadMeaServletData pServletData) throws CenBusinessRuleException {
		Statement sentencia = null;
		ResultSet resultado = null;
		String formatoDecMil = null;
		String fechaIniMed = null;
		String fechaFinMed = null;
		String fechaIniMod = null;
		String fechaFinMod = null;
		String whereFecha = "";
		String formatoFecha = null;
		long idDescarga;
		CenBdmDownloadData pDownloadData = null;
		List list = new ArrayList(_TAM_INICIAL);
		String redondeo = null;
		try {
			// read the measurements to download
			idDescarga = pServletData.getIdDownload();

			// filter the dates for measures
			if (pServletData.getDateStartMea() != null) {
				fechaIniMed = DateTime.DateTimeToString(new java.sql.Date(pServletData.getDateStartMea().getTime()));
				whereFecha = whereFecha + " AND fecha >= TO_DATE( '" + fechaIniMed + " ','YYYY-MM-DD HH24:MI:SS') " + " AND cod_part_mes_agr >= cenbdm_f_mesagrcode(TO_DATE( '" + fechaIniMed
						+ "','YYYY-MM-DD HH24:MI:SS'), 00) ";
			}
			if (pServletData.getDateEndMea() != null) {
				fechaFinMed = DateTime.DateTimeToString(new java.sql.Date(pServletData.getDateEndMea().getTime()));
				whereFecha = whereFecha + " AND fecha <= TO_DATE( '" + fechaFinMed + " ','YYYY-MM-DD HH24:MI:SS') " + " AND cod_part_mes_agr <= cenbdm_f_mesagrcode(TO_DATE( '" + fechaFinMed
						+ "','YYYY-MM-DD HH24:MI:SS'), 99) ";
			}
			// filter the dates for modifications
			if (pServletData.getDateStartMod() != null) {
				fechaIniMod = DateTime.DateTimeToString(new java.sql.Date(pServletData.getDateStartMod().getTime()));
				whereFecha = whereFecha + " AND fec_hor_act >= TO_DATE( '" + fechaIniMod + " ','YYYY-MM-DD HH24:MI:SS') ";
			}
			if (pServletData.getDateEndMod() != null) {
				fechaFinMod = DateTime.DateTimeToString(new java.sql.Date(pServletData.getDateEndMod().getTime()));
				whereFecha = whereFecha + " AND fec_hor_act <= TO_DATE( '" + fechaFinMod + " ','YYYY-MM-DD HH24:MI:SS') ";
			}

			// read the decimal and thousand separators from Download table
			formatoDecMil = readSepDecTho(conn, bundle, pServletData.getSepDec(), pServletData.getSepThou(), pServletData.getNumDec());

			// read the format date from Download table
			formatoFecha = readFormatDate(conn, bundle, pServletData.getForFecha());

			// read the Round type from Download table
			redondeo = getRound(conn, bundle, pServletData.getRedondeo(), pServletData.getNumDec());

			// Build and execute the query
			StringBuffer query = new StringBuffer();
			query.append("SELECT m.cod_medida, m.des_medida, mdc.valor, mdc.fecha ");
			query.append(" FROM cenbdm_medidas m, (select ");
			// Each branch fills its own _s or _c columns and NULLs the other's, so the DECODEs
			// pick the values of whichever branch produced the row.
			query.append("decode (med.valor_s,null,med.valor_c,med.valor_s)  as valor, ");
			query.append("decode (med.fecha_s,null,med.fecha_c,med.fecha_s) as fecha, ");
			query.append("decode (med.flag_s,null,med.flag_c,med.flag_s) as flag, ");
			query.append("decode (med.cod_medida,null,med.cod_medida, med.cod_medida) as cod_medida, ");
			query.append("FECHA_ORDER from (");
			query.append("(select to_char(");
			query.append(redondeo);
			query.append(",");
			query.append(formatoDecMil);
			query.append(") as valor_s, ");
			if((CenBdiShared.getBdiActivarMtz() == 1) && (CenBdmMTZ.isEnabled())) {
					if(CenBdiShared.getBdiNoAjustFecLecMed()) {
						query.append("to_char( ");
						query.append("(DECODE ( SIGN( (select cod_periodo from cenbdm_medidas where cod_medida = m.cod_medida)");
						query.append(" - (select TO_NUMBER(valor) from cenbdt_global_cte where global_cte = 'BDI_periodicidadDiariaBDM')), ");
						query.append(" -1, (SELECT CENBDT_F_SRV_TO_USR_DATE_C( m.fecha, 0, ");
						query.append(Long.parseLong(strIdUser));
						query.append(" )FROM DUAL), TRUNC((SELECT CENBDT_F_SRV_TO_USR_DATE_C(m.fecha, 0, "+Long.parseLong(strIdUser)+" ) from dual)))");
						query.append(" ), '");
						query.append(formatoFecha);
						query.append("') ");	
					}else {
				query.append("to_char( (SELECT CENBDT_F_SRV_TO_USR_DATE_C( m.fecha, 0, ");
				query.append(Long.parseLong(strIdUser));
				query.append(" )FROM DUAL), '");
				query.append(formatoFecha);
				query.append("') ");
					}
			}else {
			query.append("to_char(m.fecha, '");
			query.append(formatoFecha);
			query.append("') ");
			}
			query.append("as fecha_s, ");
			query.append("m.flag as flag_s, ");
			query.append("to_char(NULL) as valor_c, ");
			query.append("to_char(NULL) as fecha_c, ");
			query.append("to_number(NULL) as flag_c, ");

			query.append("m.cod_medida, ");
			// FECHA_ORDER keeps the raw date, so rows sort chronologically whatever text format
			// fecha uses.
			query.append("m.fecha as FECHA_ORDER ");
			query.append(" FROM cenbdm_medicion_s m ");
			query.append("where m.cod_medida in (select dm.cod_medida ");
			query.append("from cenbdm_descarga_medidas dm ");
			query.append("where dm.id_descarga = ");
			query.append(idDescarga);
			query.append(")");
			query.append(whereFecha);
			query.append(") ");
			query.append("UNION ALL ");
			query.append("(select ");
			query.append("to_char(NULL) as valor_s, ");
			query.append("to_char(NULL) as fecha_s, ");
			query.append("to_number(NULL) as flag_s, ");
			query.append("to_char(");
			query.append(redondeo);
			query.append(",");
			query.append(formatoDecMil);
			query.append(") as valor_c, ");
			if((CenBdiShared.getBdiActivarMtz() == 1) && (CenBdmMTZ.isEnabled())) {
					if(CenBdiShared.getBdiNoAjustFecLecMed()) {
						query.append("to_char( ");
						query.append("(DECODE ( SIGN( (select cod_periodo from cenbdm_medidas where cod_medida = m.cod_medida)");
						query.append(" - (select TO_NUMBER(valor) from cenbdt_global_cte where global_cte = 'BDI_periodicidadDiariaBDM')), ");
						query.append(" -1, (SELECT CENBDT_F_SRV_TO_USR_DATE_C( m.fecha, m.CALEN_DESP, ");
						query.append(Long.parseLong(strIdUser));
						query.append(" )FROM DUAL), TRUNC((SELECT CENBDT_F_SRV_TO_USR_DATE_C(m.fecha, m.CALEN_DESP, "+Long.parseLong(strIdUser)+" ) from dual)))");
						query.append(" ), '");
						query.append(formatoFecha);
						query.append("') ");	
					}else {
				query.append("to_char( (SELECT CENBDT_F_SRV_TO_USR_DATE_C( m.fecha, m.CALEN_DESP, ");
				query.append(Long.parseLong(strIdUser));
				query.append(" )FROM DUAL), '");
				query.append(formatoFecha);
				query.append("') ");
					}
			}else {
			query.append("to_char(m.fecha, '");
			query.append(formatoFecha);
			query.append("') ");
			}
			query.append("as fecha_c, ");
			query.append("m.flag as flag_c, ");

			query.append("m.cod_medida, ");
			query.append("m.fecha as FECHA_ORDER ");
			query.append(" FROM cenbdm_medicion_c m ");
			query.append("where m.cod_medida in (select dm.cod_medida ");
			query.append("from cenbdm_descarga_medidas dm ");
			query.append("where dm.id_descarga = ");
			query.append(idDescarga);
			query.append(")");
			query.append(whereFecha);
			query.append(")");
			query.append(") med) mdc WHERE mdc.cod_medida = m.cod_medida");
			query.append(" ORDER BY FECHA_ORDER, COD_MEDIDA ASC ");
			Log.getInstance().trace("Query DM: [" + query + "]");

			sentencia = conn.createStatement();
			resultado = sentencia.executeQuery(CenBdiLanguagesHelper.replaceLanguage(query.toString(), bundle));

			// Add to the returning vector the data from the SQL sentence
			while (resultado.next()) {

				pDownloadData = new CenBdmDownloadData();
				pDownloadData.loadResultSet(resultado);

				// Add to the returning vector the data from the SQL sentence
				list.add(pDownloadData);

			}

		} catch (SQLException sex) {
			// Generate a business exception with the appropiate message
			throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB, bundle.getString(_CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(sex));
		} catch (BusinessRuleException nex) {
			// Unchecked exceptions, such as a non-numeric strIdUser, are not caught here and
			// propagate unchanged.
			throw new CenBusinessRuleException(-100, _ERRORWHILEEXECUTINGMETHOD, bundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace(nex));

		} finally {
			// Close failures are ignored, so they cannot replace the result or an exception
			// already thrown.
			if (sentencia != null) {
				try {
					sentencia.close();
				} catch (SQLException e) {
				}
			}

			if (resultado != null) {
				try {
					resultado.close();
				} catch (SQLException e) {
				}
			}
		}

		return list;
	}

	private static final void getsMeasurementsData(List lMeasurements, List lDates, Map hMeasures, Connection conn) throws CenBusinessRuleException {
		CenBdmDownloadData pData = null;

		String tsFecHor;
		String strName;

		// get all the reading messages received
		int size = lMeasurements.size();
		for (int i = 0; i < size; i++) {

			pData = (CenBdmDownloadData) lMeasurements.get(i);

			if (pData != null) {
				tsFecHor = pData.getMeasureDate();
				if (!lDates.contains(tsFecHor)) {
					lDates.add(tsFecHor);
				}
				strName = pData.getMeasureName();

				// Measures are keyed by name, so two measures with the same name share one column,
				// identified by the first one's code.
				if (!hMeasures.containsKey(strName)) {
					hMeasures.put(strName, pData);
				}
			}
		}
	}

	
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	//                          FOR02                                                                //
	///////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Writes the downloads with one row per date and one column per measure,
	 * ordered by the order of the measures in the download.
	 * 
	 * @param out
	 * @param conn
	 * @param bundle
	 * @param pServletData
	 * @throws CenBusinessRuleException
	 * @throws IOException
	 */
	public static void readFormatFOR02(String strIdUser, OutputStream out, Connection conn, ResourceBundle bundle, CenBdmDownloadMeaServletData pServletData)
			throws CenBusinessRuleException, IOException {

		List lstMeasures = new ArrayList(_TAM_INICIAL);
		List lstDates = new ArrayList(_TAM_INICIAL);
		Hashtable htMeasurements = null;
		String formatoFecha = null;
		String separadorCampo = null;

		// The Key is the measure code and the value is its order
		Map hashOrden = new Hashtable(_TAM_INICIAL);

		// Dates in this layout are formatted in Java, not by TO_CHAR, so the Oracle format model
		// read here is mapped to a SimpleDateFormat pattern.
		formatoFecha = readFormatDate(conn, bundle, pServletData.getForFecha());

		// Set the different format date to formatoFecha
		if (_FORMATO_FECHA_01.equals(formatoFecha)) {
			formatoFecha = "yyyy-MM-dd HH:mm:ss";
		} else if (_FORMATO_FECHA_02.equals(formatoFecha)) {
			formatoFecha = "dd-MM-yyyy";
		} else if (_FORMATO_FECHA_03.equals(formatoFecha)) {
			formatoFecha = "dd/MM/yyyy HH:mm:ss";
		} else if (_FORMATO_FECHA_04.equals(formatoFecha)) {
			formatoFecha = "dd/MM/yyyy";
		} else if (_FORMATO_FECHA_05.equals(formatoFecha)) {
			formatoFecha = "dd/MM/yyyy HH";
		} else if (_FORMATO_FECHA_06.equals(formatoFecha)) {
			formatoFecha = "dd/MM/yyyy HH:mm";
		} else if (_FORMATO_FECHA_07.equals(formatoFecha)) {
			formatoFecha = "HH:mm:ss yyyy-MM-dd";
		} else {
			// A null or unrecognised description falls back to yyyy-MM-dd HH:mm:ss.
			formatoFecha = "yyyy-MM-dd HH:mm:ss";
		}

		// get the measurements to download specified for the user
		
		htMeasurements = getMeasurementsFOR02(strIdUser, conn, bundle, pServletData, hashOrden);
		// getMeasurementsFOR02 fills hashOrden, which getsMeasurementsDataFOR02 then reads, so
		// this call order is required. The lists are sorted only after both have been built.
		getsMeasurementsDataFOR02(new ArrayList(htMeasurements.values()), lstDates, lstMeasures, formatoFecha, pServletData, hashOrden);
		Collections.sort(lstDates, new CenBdmDownloadMeasurementDate());
		Collections.sort(lstMeasures, new CenBdmDownloadMeasurementName());

		// read the separator of field type selected for user
		separadorCampo = readSepFields(conn, bundle, pServletData.getSepField());

		if (pServletData.getTypeFile().equals("TXT")) {
			writeDownloadTxtPre02(out, lstMeasures, lstDates, htMeasurements, pServletData, separadorCampo, bundle);
		}

		if (pServletData.getTypeFile().equals("XLS")) {
			writeDownloadXlsPre02(out, lstMeasures, lstDates, htMeasurements, pServletData, separadorCampo, formatoFecha, bundle);
		}

		if (pServletData.getTypeFile().equals("XLSX")) {
			writeDownloadXLSXPre02(out, lstMeasures, lstDates, htMeasurements, pServletData, separadorCampo, formatoFecha, bundle);
		}
	}

	/**
	 * writeDownloadTxtPre02
	 * 
	 * @param out
	 * @param lstMeasures
	 * @param lstDates
	 * @param htMeasurements
	 * @param pServletData
	 * @param separadorCampo
	 * @param bundle
	 * @throws CenBusinessRuleException
	 * @throws IOException
	 */
	public static void writeDownloadTxtPre02(OutputStream out, List lstMeasures, List lstDates, Hashtable htMeasurements, CenBdmDownloadMeaServletData pServletData, String separadorCampo,
			ResourceBundle bundle) throws IOException, CenBusinessRuleException {

		String texto = null;
		String tsMeasurement = null;
		Timestamp tsMeasurementTs = null;
		CenBdiMeasureReadingsValuesData values = null;
		String strName = null;
		CenBdmDownloadMeasurementDate mDate = null;
		CenBdmDownloadMeasurementName mName = null;

		// loop in the measurements names
		int measuresSize = lstMeasures.size();
		// With no measures nothing is written. Otherwise every collected date gets a row, even if
		// all its values are empty.
		if (measuresSize > 0) {
			String fieldName = CenBdiShared.getBDIDownloadMeaFOR01Field();
			texto = fieldName;
			// loop in the measurements to get the names
			for (int i = 0; i < measuresSize; i++) {
				mName = (CenBdmDownloadMeasurementName) lstMeasures.get(i);
				strName = mName.getName();
				texto += separadorCampo + strName;
			}

			// write a line separator in the case it was the last one
			if (texto != null) {
				texto += "\n";
				out.write(texto.getBytes());
			}

			int datesSize = lstDates.size();
			// loop in the measurements Dates
			for (int i = 0; i < datesSize; i++) {
				mDate = (CenBdmDownloadMeasurementDate) lstDates.get(i);
				tsMeasurement = mDate.getFecHorRef();
				tsMeasurementTs = mDate.getFecHorRefTs();
				texto = tsMeasurement;

				// recorrer los nombres para ir generando toda la línea de valores.
				for (int j = 0; j < measuresSize; j++) {
					mName = (CenBdmDownloadMeasurementName) lstMeasures.get(j);
					long lCodMedida = mName.getMeasureCode();

					String strValue = "";
					// The key must be built the same way as in getMeasurementsFOR02, from the
					// measure code and the date after the time-zone adjustment. A missing key
					// leaves an empty field.
					String szMeasurementHashCode = CenBdiMeasurementHelper.getMeasurementHashCode(lCodMedida, tsMeasurementTs);
					values = (CenBdiMeasureReadingsValuesData) htMeasurements.get(szMeasurementHashCode);

					if (values != null) {
						// Read strings and Enums value must be showed without group separator

						// with strings the line breaks were replaced.
						if (values.getDescValueEnum() != null) {
							// Each CR and each LF becomes one space, so a text value cannot split
							// the line; "a\r\nb" becomes "a  b".
							strValue = values.getValueString().replaceAll(_LINE_SEPARATOR, " ");
						} else if (!values.getValueIsNull()) {
							strValue = getValueAsString(values.getValue(), pServletData.getSepDec(), pServletData.getSepThou(), pServletData.getNumDec(), pServletData.getRedondeo(), bundle);

						} else {
							strValue = "";
						}
					}
					texto += separadorCampo + strValue;
				}

				// The outputstream to write the file
				// write a line separator in the case it was the last one
				if (texto != null) {
					texto += "\n";
					out.write(texto.getBytes());
				}
			}
		}
	}

	/**
	 * writeDownloadXlsPre02
	 * 
	 * @param out
	 * @param lstMeasures
	 * @param lstDates
	 * @param htMeasurements
	 * @param pServletData
	 * @param separadorCampo
	 * @param dateFormat
	 * @param bundle
	 * @throws CenBusinessRuleException
	 * @throws IOException
	 */
	public static void writeDownloadXlsPre02(OutputStream out, List lstMeasures, List lstDates, Hashtable htMeasurements, CenBdmDownloadMeaServletData pServletData, String separadorCampo,
			String dateFormat, ResourceBundle bundle) throws IOException, CenBusinessRuleException {

		int actualRow = 0;
		int actualColum = 0;
		Label label = null;
		String texto = null;
		String tsMeasurement = null;
		Timestamp tsMeasurementTs = null;
		CenBdiMeasureReadingsValuesData values = null;
		String strName = null;
		CenBdmDownloadMeasurementDate mDate = null;
		CenBdmDownloadMeasurementName mName = null;

		// Declare the font for the headers and format
		WritableFont headerfont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
		WritableCellFormat headerformat = new WritableCellFormat(headerfont);

		// Declare the font for the data and its format
		WritableFont datafont = new WritableFont(WritableFont.ARIAL, 10);
		WritableCellFormat dataformat = new WritableCellFormat(datafont);

		// Create the workbook and the sheet
		WritableWorkbook workbook = Workbook.createWorkbook(out);
		WritableSheet sheet = workbook.createSheet("Data", 0);

		try {
			// Loop in the measurements names

			int measuresSize = lstMeasures.size();
			if (measuresSize > 0) {

				String fieldName = CenBdiShared.getBDIDownloadMeaFOR01Field();
				texto = fieldName;
				// Set size length the first column is equal to the format data length
				sheet.setColumnView(actualColum, dateFormat.length());

				// Column 0 holds the date and is sized to the Java pattern length, for example 19
				// for yyyy-MM-dd HH:mm:ss.
				label = new Label(actualColum, actualRow, texto, headerformat);
				sheet.addCell(label);
				actualColum++;

				// loop in the measurements to get the names
				for (int i = 0; i < measuresSize; i++) {
					mName = (CenBdmDownloadMeasurementName) lstMeasures.get(i);
					strName = mName.getName();
					// It is setted the column length equal to the length of the cadena + 3
					sheet.setColumnView(actualColum, strName.length() + 3);

					label = new Label(actualColum, actualRow, strName, headerformat);
					// write the headers
					sheet.addCell(label);
					actualColum++;
				}

				// Change the row and reset the column
				actualRow = 1;
				actualColum = 0;

				// Loop in the measurements Dates
				int datesSize = lstDates.size();
				for (int i = 0; i < datesSize; i++) {
					mDate = (CenBdmDownloadMeasurementDate) lstDates.get(i);

					tsMeasurement = mDate.getFecHorRef();
					tsMeasurementTs = mDate.getFecHorRefTs();
					texto = tsMeasurement;
					label = new Label(actualColum, actualRow, texto, dataformat);
					sheet.addCell(label);
					actualColum++;

					// recorrer los nombres para ir generando todas las lineas de valores.
					for (int j = 0; j < measuresSize; j++) {

						mName = (CenBdmDownloadMeasurementName) lstMeasures.get(j);
						long lCodMedida = mName.getMeasureCode();

						String strValue = "";
						String szMeasurementHashCode = CenBdiMeasurementHelper.getMeasurementHashCode(lCodMedida, tsMeasurementTs);
						values = (CenBdiMeasureReadingsValuesData) htMeasurements.get(szMeasurementHashCode);

						if (values != null) {

							// Read values for strings and Enums value should be displayed without
							// separator for groups
							if (values.getDescValueEnum() != null) {

								// con las cadenas se reemplazaban los saltos de lineas.
								strValue = values.getValueString().replaceAll(_LINE_SEPARATOR, " ");
								label = new Label(actualColum, actualRow, strValue, dataformat);
								sheet.addCell(label);
							} else if (!values.getValueIsNull()) {

								WritableCell numberCell = getNumberCell(actualColum, actualRow, values.getValue(), pServletData, bundle);
								sheet.addCell(numberCell);

							}
						}

						// The column advances even when no cell is written, keeping each value
						// under its own measure.
						actualColum++;

					}
					// Now we change the row and reset the column
					actualRow++;
					actualColum = 0;
				} // For de dates
			} // if (measuresSize > 0)
				// Now we write and close the workbook
			workbook.write();
			// The workbook is written even with no measures, giving an empty Data sheet.
			workbook.close();
		} catch (RowsExceededException e) {
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("Error al generar el fichero excel, maximo numero filas superado", e));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,  _CEN_ERR_WRITING_EXCEL,  bundle.getString(_CEN_ERR_WRITING_EXCEL));
		} catch (WriteException e) {
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("Error al generar el fichero excel", e));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,  _CEN_ERR_WRITING_EXCEL,  bundle.getString(_CEN_ERR_WRITING_EXCEL));
		}

	}

	/**
	 * writeDownloadXLSXPre02.
	 * 
	 * @param out
	 * @param lstMeasures
	 * @param lstDates
	 * @param htMeasurements
	 * @param pServletData
	 * @param separadorCampo
	 * @param dateFormat
	 * @param bundle
	 * @throws CenBusinessRuleException
	 * @throws IOException
	 */
	public static void writeDownloadXLSXPre02(OutputStream out, List lstMeasures, List lstDates, Hashtable htMeasurements, CenBdmDownloadMeaServletData pServletData, String separadorCampo,
			String dateFormat, ResourceBundle bundle) throws IOException, CenBusinessRuleException {

		// to create the OutputStream of the xls
		ByteArrayOutputStream outXls = new ByteArrayOutputStream();

		// to create the InputStream of the xls
		InputStream inX = null;
		try {

			writeDownloadXlsPre02(outXls, lstMeasures, lstDates, htMeasurements, pServletData, separadorCampo, dateFormat, bundle);

			// get the available stream
			outXls.flush();
			outXls.close();
			// create the InputStream of the xls
			inX = new ByteArrayInputStream(outXls.toByteArray());
			// As in writeDownloadXLSX, this close has no effect on reading.
			inX.close();
			callXlsx(out, inX);
		} finally {
			// out is closed here whatever the outcome.
			out.flush();
			out.close();
		}
	}


	/**
	 * Builds the sorted lists of dates and measures of the readings that pass
	 * the modification date filter.
	 * 
	 * @param lMeasurements
	 * @param lDates
	 * @param lstMeasures
	 * @param formatoFecha
	 * @param pServletData
	 * @param hashOrden
	 * @throws CenBusinessRuleException
	 */
	private static final void getsMeasurementsDataFOR02(List lMeasurements, List lDates, List lstMeasures, String formatoFecha, CenBdmDownloadMeaServletData pServletData, Map hashOrden)
			throws CenBusinessRuleException {

		CenBdiMeasureReadingsValuesData pData = null;
		Timestamp tsFecHorMed = null;
		String strFecHorMed = null;
		String strName = null;
		Timestamp tsFechaHoraAct = null;
		Timestamp tsFechaIniMod = null;
		Timestamp tsFechaFinMod = null;
		boolean booContinue = true;
		CenBdmDownloadMeasurementDate mDate = null;
		CenBdmDownloadMeasurementName mName = null;
		Long lOrden = null;
		// The format date is set for download
		SimpleDateFormat formatter = new SimpleDateFormat(formatoFecha);

		// read filters initial and final modification date
		if (!pServletData.getDateStartModIsNull()) {
			tsFechaIniMod = pServletData.getDateStartMod();
		}
		if (!pServletData.getDateEndModIsNull()) {
			tsFechaFinMod = pServletData.getDateEndMod();
		}

		// get all the reading messages received
		int SIZE = lMeasurements.size();
		for (int i = 0; i < SIZE; i++) {

			pData = (CenBdiMeasureReadingsValuesData) lMeasurements.get(i);

			if (pData != null) {

				// check the start and end date of modification of the user filter.
				booContinue = true;
				// The modification filter is applied here in memory. A reading is kept when start
				// <= fecHorAct <= end, both bounds inclusive. Readings without fecHorAct are
				// always kept.
				if (!pData.getFecHorActIsNull()) {
					tsFechaHoraAct = pData.getFecHorAct();
					if (tsFechaIniMod != null) {
						if (!tsFechaIniMod.before(tsFechaHoraAct) && !tsFechaIniMod.equals(tsFechaHoraAct)) {
							booContinue = false;
						} else {
							booContinue = true;
						}
					}
					if (booContinue) {
						if (tsFechaFinMod != null) {
							if (!tsFechaHoraAct.before(tsFechaFinMod) && !tsFechaFinMod.equals(tsFechaHoraAct)) {
								booContinue = false;
							} else {
								booContinue = true;
							}
						}
					}

				}

				if (booContinue) {

					tsFecHorMed = pData.getMeasureDate();
					// The text uses the mapped Java pattern on the Timestamp after the time-zone
					// adjustment.
					strFecHorMed = formatter.format(tsFecHorMed);

					mDate = new CenBdmDownloadMeasurementDate();
					mDate.setFecHorRef(strFecHorMed);
					mDate.setFecHorRefTs(tsFecHorMed);
					// contains relies on the equals of CenBdmDownloadMeasurementDate and
					// CenBdmDownloadMeasurementName to drop duplicates.
					if (!lDates.contains(mDate)) {
						lDates.add(mDate);
					}
					strName = pData.getDescMeasure();

					mName = new CenBdmDownloadMeasurementName();
					mName.setName(strName);
					mName.setMeasureCode(pData.getMeasureCode());

					lOrden = (Long) hashOrden.get(new Long(pData.getMeasureCode()));
					if (lOrden == null) {
						// Measures missing from hashOrden get order 0.
						lOrden = new Long(0);
					}
					mName.setOrden(lOrden);
					if (!lstMeasures.contains(mName)) {
						lstMeasures.add(mName);
					}
				}
			}
		}
	}

	/**
	 * Reads the download's measures, fetches their readings through CenBdiMeasureReadingsHelper,
	 * applies the user time zone and indexes the readings by measurement hash code.
	 */
	private static Hashtable getMeasurementsFOR02(String strIdUser, Connection conn, ResourceBundle bundle, CenBdmDownloadMeaServletData pServletData, Map hashOrden)
			throws CenBusinessRuleException {
		long idDescarga = 0;
		Timestamp tsFechaIniMed = null;
		Timestamp tsFechaFinMed = null;
		StringBuffer strQuery = null;
		CenBdiMeasureReadingsRequestData data = null;
		CenbdmDescargaMedidas pDescargaMedidas = null;
		List lstDescargaMeasures = null;
		List lstMeasures = null;
		List lMeasurements = new ArrayList(_TAM_INICIAL);
		Hashtable htMeasurements = null;
		CenRqHeaderData header = null;
		try {
			// generate the header to call the services to read the measures
			header = CenBdmDownloadMeaServletHelper.generateRqHeaderData(conn);
			header.setLog(_logInstance);
			// read the measurements to download
			idDescarga = pServletData.getIdDownload();

			// filter the dates for measures
			if (!pServletData.getDateStartMeaIsNull()) {
				tsFechaIniMed = pServletData.getDateStartMea();
			}
			if (!pServletData.getDateEndMeaIsNull()) {
				tsFechaFinMed = pServletData.getDateEndMea();
			}
			strQuery = new StringBuffer("");
			strQuery.append("ID_DESCARGA=");
			strQuery.append(idDescarga);
			// Get the measures for the id download.
			lstDescargaMeasures = CenbdmDescargaMedidas.search(conn, strQuery.toString(), null);

			int sizeDescMeasures = lstDescargaMeasures.size();
			lstMeasures = new ArrayList(sizeDescMeasures);

			// One request per download measure, carrying only the measurement date range.
			// Modification dates are filtered later, in getsMeasurementsDataFOR02.
			for (int i = 0; i < sizeDescMeasures; i++) {
				pDescargaMedidas = (CenbdmDescargaMedidas) lstDescargaMeasures.get(i);
				if (pDescargaMedidas != null) {
					data = new CenBdiMeasureReadingsRequestData();
					data.setMeasureCode(pDescargaMedidas.getCodMedida());
					data.setIniDate(tsFechaIniMed);
					data.setEndDate(tsFechaFinMed);
					lstMeasures.add(data);
					// Orden de la medida en cenbdm_descarga_medidas, por codigo de medida
					if (!hashOrden.containsKey(new Long(pDescargaMedidas.getCodMedida()))) {
						// If the download lists a code twice, the first order seen is kept.
						hashOrden.put(new Long(pDescargaMedidas.getCodMedida()), new Long(pDescargaMedidas.getOrden()));
					}
				}
			}

			// exec the query to read the measurement values

			_logInstance.trace("Init search measurements values in BDM .... ");

			int measuresSize = lstMeasures.size();
			// With no measures the readings service is not called, and the result is an empty
			// Hashtable.
			if (measuresSize > 0) {

				lMeasurements = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, (ArrayList) lstMeasures);
			}

			_logInstance.trace("End search measurements values in BDM .... ");

			// Offsets must be applied before indexing, because the hash key includes the measure
			// date.
			applyMTZOffsets(header, strIdUser, lMeasurements) ;
			
			int measurementsSize = lMeasurements.size();
			htMeasurements = new Hashtable(measurementsSize);
			for (int i = 0; i < measurementsSize; i++) {
				// A later reading with the same key replaces an earlier one.
				CenBdiMeasureReadingsValuesData measureReadingValueData = (CenBdiMeasureReadingsValuesData) lMeasurements.get(i);
				// Setting the measurement to an index to get the the same depending on its code and date
				htMeasurements.put(CenBdiMeasurementHelper.getMeasurementHashCode(measureReadingValueData), measureReadingValueData);
			}

		} catch (SQLException sex) {
			// Generate a business exception with the appropriate message
			throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB, bundle.getString(_CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(sex));
		} catch (BusinessRuleException nex) {
			throw new CenBusinessRuleException(-100, _ERRORWHILEEXECUTINGMETHOD, bundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace(nex));
		}

		return htMeasurements;
	}

	/**
	 * Builds the header for the readings service from the login and profile in the download
	 * properties file, not from the requesting user.
	 */
	public static CenRqHeaderData generateRqHeaderData(Connection conn) {

		// Variables to generate the CenBdiRequestHeader object
		String sLoginName = "";
		String sLanguage = "";
		String sCountry = "";
		String sProfileId = "";

		Properties propiedades = null;
		PropertiesLoader propertiesLoader = null;
		ResourceBundle errorBundle = null;

		// Create the object to be returned from the method
		CenRqHeaderData rqHeader = new CenRqHeaderData();

		// the user login name and its profile are read from the
		// download measurement properties file

		// load the properties and the user information
		propertiesLoader = PropertiesLoader.getInstance();

		// read user data
		propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIES);

		// read the parameters
		sLanguage = propiedades.getProperty(_CTE_LANGUAGE_CODE);

		// A missing languageCode or countryCode makes new Locale throw NullPointerException. A
		// missing or non-numeric profileQS makes Long.parseLong throw NumberFormatException.
		sCountry = propiedades.getProperty(_CTE_COUNTRY_CODE);

		// load the resource bundle
		errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME, new Locale(sLanguage, sCountry));

		// read user and profile data
		sLoginName = propiedades.getProperty(_CTE_LOGIN_NAME);
		sProfileId = propiedades.getProperty(_CTE_PROFILE_QS);

		// Get the user data, First create the User (Persistence class) and set the
		// login name
		User user = new User();
		user.setName(sLoginName);
		// Setting the user language
		Language language = new Language();
		language.setLanguageCode(sLanguage);
		// Setting the user Country
		Country country = new Country();
		country.setCountryCode(sCountry);
		// Setting the user profile
		Profile profile = new Profile();
		// transform in Long and set the id of the profile
		profile.setId(Long.parseLong(sProfileId));
		rqHeader.setConn(conn);
		rqHeader.setUser(user);
		rqHeader.setLanguage(language);
		rqHeader.setProfile(profile);
		rqHeader.setCountry(country);
		rqHeader.setErrBundle(errorBundle);

		return rqHeader;
	}
	
}
