package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Operaciones útiles para la conversión de los diferentes valores disponibles
 * en la clase <strong>CenBdiMeasureReadingsValuesData</strong> a un String
 * existente Tales como el separador decimal usado en la instancia de Base de
 * datos.
 */
public class CenBdiEFBdmMeasureToStringHelper {
	// Literales de error generico.

	/**
	 * Literal usado en el <code>ResourceBundle</code> de errores para
	 * localizar los textos utilizados para la génerica base de datos relacionados
	 * con un error.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	/**
	 * Literal usado en el <code>ResourceBundle</code> de errores para
	 * localizar los textos utilizados para el error de no encontrar datos.
	 */
	private static final String CEN_BDI_ERR_NODATAFOUND = "NoDataFound";

	/**
	 * Literal usado en el <code>ResourceBundle</code> de errores para
	 * localizar los textos utilizados para el error de datos corruptos.
	 */
	private static final String CEN_ERR_CORRUPT_DATA = "CorruptedData";

	/* Seccion publica de la clase */
	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Devuelve el caracter decimal del esquema (Base de Datos)
	 * 
	 * @param conn        - Conexion contra la base de datos
	 * @param errorBundle - Literales de texto.
	 * @return <String> Si todo funciona bien, devuelve el caracter decimal de la
	 *         instancia de BD (coma o punto).
	 * @throws BusinessRuleException Se devolverá esta excepción si ocurre algún
	 *                               error al estilo de no encontrar datos, base de
	 *                               datos, o de procesar los datos.
	 */
	public static String getDbDecimalSeparator(Connection conn, ResourceBundle errorBundle) throws BusinessRuleException {

		String szReturn = null;
		String szSQLSentence = null;

		ArrayList lstResultTemp = null;
		RegOutBD lrobdResultTemp = null;

		Log logInstance = null;

		// Obtenemos la instancia de log
		logInstance = Log.getInstance();

		// Escribimos al log el comienzo del método
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Comienzo del metodo getDbDecimalSeparator");

		szSQLSentence = getDbDecimalSeparatorQuery(errorBundle);

		try {

			lstResultTemp = DynamicQueryObject.executeTempSentence(conn, szSQLSentence);

			if (!lstResultTemp.isEmpty()) {
				lrobdResultTemp = (RegOutBD) lstResultTemp.get(0);

				szReturn = lrobdResultTemp.getString();
			}

		} catch (SQLException e) {

			// Escribimos al log el error producido
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Error [" + e.toString() + "]");

			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), e.toString());

		} catch (BusinessRuleException e) {
			throw e;
		}

		// Escribimos al log el Resultado del método
		logInstance.info("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "El resultado de getDbDecimalSeparator es {" + szReturn + "}");

		// Escribimos al log el fin del método
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Fin del metodo getDbDecimalSeparator");

		return szReturn;
	}

	/**
	 * Devuelve el caracter decimal del esquema (Base de Datos) en un objeto
	 * ResultDBQueryDOMImpl
	 * 
	 * @param conn        - Conexion contra la base de datos
	 * @param errorBundle - Literales de texto.
	 * @return <ResultDBQueryDOMImpl> Si todo funciona bien, devuelve el caracter
	 *         decimal de la instancia de BD (coma o punto) encapsulado en un objeto
	 *         ResultDBQueryDOMImpl.
	 * @throws BusinessRuleException Se devolverá esta excepción si ocurre algún
	 *                               error al estilo de no encontrar datos, base de
	 *                               datos, o de procesar los datos.
	 * @throws InvalidResult
	 */
	public static ResultDBQueryDOMImpl getDbDecimalSeparatorXML(Connection conn, ResourceBundle errorBundle) throws BusinessRuleException, InvalidResult {
		String szQuery = null;
		ResultDBQueryDOMImpl result = null;
		Log logInstance = null;

		// Inicializamos las variables necesarias
		result = new ResultDBQueryDOMImpl();

		// Obtenemos la instancia de log
		logInstance = Log.getInstance();

		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Comienzo del metodo getDbDecimalSeparatorXML");

		// Obtenemos la sentencia sql necesaria para obtener los datos
		szQuery = getDbDecimalSeparatorQuery(errorBundle);

		try {

			// Ejecutamos la querie para obtener los datos
			result = DynamicQueryObject.executeSentence(conn, szQuery, false);

		} catch (SQLException e) {

			// Escribimos al log el error producido
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Error [" + e.toString() + "]");

			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), e.toString());

		} catch (CenDynamicQueryNoDataFoundException e) {
			throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_BDI_ERR_NODATAFOUND), 100L);

		} catch (BusinessRuleException e) {
			throw e;
		}

		// Escribimos al log el fin del método
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Fin del metodo getDbDecimalSeparatorXML");

		return result;
	}

	/* Seccion de metodos privados de la clase */
	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Obtiene la query con la que se puede obtener el caracter decimal de un BD.
	 * 
	 * @param errorBundle - Literales de texto.
	 * @return <String> Sentencia SQL
	 * @throws BusinessRuleException Se producirá si hay algún error durante el
	 *                               procesamiento
	 */
	private static String getDbDecimalSeparatorQuery(ResourceBundle errorBundle) throws BusinessRuleException {

		String szQuery = null;

		Log logInstance = null;

		// Obtenemos la instancia de log
		logInstance = Log.getInstance();

		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Comienzo del metodo getDbDecimalSeparatorQuery");

		try {

			szQuery = "SELECT SUBSTR(VALUE,1,1) AS SEP_DEC FROM NLS_DATABASE_PARAMETERS WHERE PARAMETER = 'NLS_NUMERIC_CHARACTERS'";

			// Escribimos al log el fin del método
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Fin del metodo getDbDecimalSeparatorQuery");

			return szQuery;

		} catch (Exception e) {

			// Escribimos al log el error producido
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Error [" + e.toString() +	"]");

			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA),	e.toString());

		}

	}
	
	/* Seccion de metodos publicos de la clase para la obtencion */
	// del dato en String
	
	/**
	 * Convierte a String el dato de una medida, usando como separador decimal
	 * el de la instancia de BD.
	 * 
	 * @param conn        - Conexion con la base de datos
	 * @param cMedida     - Objeto de clase datos genérica
	 * @param errorBundle - Mensajes de error genéricos
	 * @return <String> Si todo funciona bien devuelve el dato de una medida
	 *         formateado bajo el caracter decimal de la BD
	 * @throws BusinessRuleException Se producirá si hay algún error durante el
	 *                               procesamiento
	 */
	public static String getMeasureValueToString(Connection conn, CenBdiMeasureReadingsValuesData cMedida, ResourceBundle errorBundle)	throws BusinessRuleException {
		String sResul = null;
		String szDecimalSeparator = null;

		Log logInstance = null;

		// Obtenemos la instancia de log
		logInstance = Log.getInstance();

		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Comienzo del metodo getValueToString");

		if (cMedida.getCodValueEnumIsNull() && cMedida.getValueIsNull()) {

			sResul = cMedida.getValueString();

		} else if (cMedida.getDescValueEnumIsNull() && cMedida.getCodValueEnumIsNull()) {

			sResul = cMedida.getValueString();

			// Obtenemos el caracter decimal de la instancia de BD
			szDecimalSeparator = getDbDecimalSeparator(conn, errorBundle);

			// Convertimos el resultado si es necesario
			if (szDecimalSeparator.equals(",")) {
				sResul = StringHelper.replaceString(sResul, ".", ",");
			}

		} else {

			sResul = cMedida.getCodValueEnum();
		}

		return sResul;
	}

	/**
	 * Convierte a String el dato de una medida, usando el separador decimal
	 * indicado.
	 * 
	 * @param cMedida     - Objeto de clase datos genérica
	 * @param szSeparator - Carácter decimal
	 * @return <String> Si todo funciona bien devuelve el dato de una medida
	 *         formateado con el caracter decimal indicado
	 */
	public static String getMeasureValueToString(CenBdiMeasureReadingsValuesData cMedida, String szSeparator) {
		String sResul = null;

		Log logInstance = null;

		// Obtenemos la instancia de log
		logInstance = Log.getInstance();

		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Comienzo del metodo getValueToString");

		if (cMedida.getCodValueEnumIsNull() && cMedida.getValueIsNull()) {

			sResul = cMedida.getValueString();

		} else if (cMedida.getDescValueEnumIsNull() && cMedida.getCodValueEnumIsNull()) {

			sResul = cMedida.getValueString();

			// Convertimos el resultado si es necesario
			if (szSeparator.equals(",")) {
				sResul = StringHelper.replaceString(sResul, ".", ",");
			}

		} else {
			sResul = cMedida.getCodValueEnum();
		}

		return sResul;
	}
}
