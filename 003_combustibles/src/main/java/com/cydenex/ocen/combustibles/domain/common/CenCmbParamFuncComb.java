package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase que obtiene datos de los parametros generales de Modulo de Combustibles,
 * por Empresa o por Nodo.
 *
 */
public class CenCmbParamFuncComb {

	/**
	 * Tamano inicial de la Hash donde almacenar los parametros generales.
	 */
	private static final int _INITIAL_SIZE				= 50;
	/**
	 * Longitud minima para cada valor de un parametro.
	 */
	private static final int _MIN_LENGTH				= 1;
	/**
	 * Valor de parametro que se obtiene en formato carecter.
	 * @param conn Conexion de base d datos.
	 * @param lCompanyCode Codigo de Empresa que posee el parametro
	 * @param sCodParam Codigo de parametro. Formato CCCC-AAA
	 * @return Valor del parametro que se desea obtener.
	 * @throws  BusinessRuleException Si ha ocurrido algun error.
	 * @throws SQLException Si se produce alguna excepcion SQL.
	 */
	public static String getParamStringByCompany(Connection conn, long lCompanyCode, String sCodParam, ResourceBundle errorBundle) throws BusinessRuleException, SQLException {
		// The value comes back exactly as stored. A parameter not found raises
		// BusinessRuleException instead of returning null.
		return getParamByCompany(conn, lCompanyCode, sCodParam, errorBundle);

	}
	/**
	 * Valor de parametro que se obtiene numericamente.
	 * @param conn Conexion de base d datos.
	 * @param lCompanyCode Codigo de Empresa que posee el parametro
	 * @param sCodParam Codigo de parametro. Formato CCCC-AAA
	 * @return Valor del parametro numerico que se desea obtener.
	 * @throws  BusinessRuleException Si ha ocurrido algun error.
	 * @throws SQLException Si se produce alguna excepcion SQL.
	 */
	public static long getParamLongByCompany(Connection conn, long lCompanyCode, String sCodParam, ResourceBundle errorBundle)  throws BusinessRuleException, SQLException {
		// Throws NumberFormatException, which is unchecked and not wrapped, when the stored value
		// is not a plain integer, for example "2,5" or " 7".
		return Long.parseLong(getParamByCompany(conn, lCompanyCode, sCodParam, errorBundle));
	}
	/**
	 * Valor de un parametro.
	 * @param conn Conexion de base d datos.
	 * @param lCompanyCode Codigo de Empresa que posee el parametro
	 * @param sCodParam Codigo de parametro. Formato CCCC-AAA
	 * @return Valor del parametro numerico que se desea obtener.
	 * @throws  BusinessRuleException Si ha ocurrido algun error.
	 * @throws SQLException Si se produce alguna excepcion SQL.
	 */
	public static double getParamDoubleByCompany(Connection conn, long lCompanyCode, String sCodParam, ResourceBundle errorBundle) throws BusinessRuleException, SQLException {
		String sValor			= null;
		double dValor			= 0.0;

		sValor = getParamByCompany(conn, lCompanyCode, sCodParam, errorBundle);

		try{
			// getParamByCompany never returns null, so sValor needs no null check. A comma decimal
			// separator is turned into a dot first, so a stored "3,5" is read as 3.5.
			sValor	= sValor.replace(_COMA, _PUNTO);
            dValor	= Double.parseDouble(sValor);
        } catch (NumberFormatException e1){    		
        	sValor	= sValor.replace(_PUNTO, _COMA);
            dValor	= Double.parseDouble(sValor);
        }
		return dValor;
	}
	// ************************************** METODOS USUARIO **************************************
	/**
	 * Valor de parametro que se obtiene en formato carecter.
	 * @param conn Conexion de base d datos.
	 * @param lUserId Codigo de usuario de aplicacion
	 * @param sCodParam Codigo de parametro. Formato CCCC-AAA
	 * @return Valor del parametro que se desea obtener.
	 * @throws  BusinessRuleException Si ha ocurrido algun error.
	 * @throws SQLException Si se produce alguna excepcion SQL.
	 */
	public static String getParamStringByUser(Connection conn, long lUserId, String sCodParam, ResourceBundle errorBundle) throws BusinessRuleException, SQLException {
		long lCodCompany							= 0;
		CenBdiSearchUserInfoData infoData = null;
		// Resolves the user's company for module "CMB". The cache key is then the company one, so
		// these user methods share cached entries with the company methods.
		infoData	= CenBdiSearchUserInfoHelper.getUserInfoByModule(lUserId, _CMB_MODULE);
		// getCodEmpresa is a String and must hold digits only. Anything else throws
		// NumberFormatException before any parameter lookup.
		lCodCompany									= Long.parseLong(infoData.getCodEmpresa());
		
		return getParamByCompany(conn, lCodCompany, sCodParam, errorBundle);

	}
	/**
	 * Valor de parametro que se obtiene numericamente.
	 * @param conn Conexion de base d datos.
	 * @param lUserId Codigo de usuario de aplicacion
	 * @param sCodParam Codigo de parametro. Formato CCCC-AAA
	 * @return Valor del parametro numerico que se desea obtener.
	 * @throws  BusinessRuleException Si ha ocurrido algun error.
	 * @throws SQLException Si se produce alguna excepcion SQL.
	 */
	public static long getParamLongByUser(Connection conn, long lUserId, String sCodParam, ResourceBundle errorBundle)  throws BusinessRuleException, SQLException {
		long lCodCompany							= 0;
		CenBdiSearchUserInfoData infoData = null;
		infoData	= CenBdiSearchUserInfoHelper.getUserInfoByModule(lUserId, _CMB_MODULE);
		lCodCompany									= Long.parseLong(infoData.getCodEmpresa());

		return Long.parseLong(getParamByCompany(conn, lCodCompany, sCodParam, errorBundle));
		
	}
	/**
	 * Valor de parametro que se obtiene numericamente.
	 * @param conn Conexion de base d datos.
	 * @param lUserId Codigo de usuario de aplicacion
	 * @param sCodParam Codigo de parametro. Formato CCCC-AAA
	 * @return Valor del parametro numerico que se desea obtener.
	 * @throws  BusinessRuleException Si ha ocurrido algun error.
	 * @throws SQLException Si se produce alguna excepcion SQL.
	 */
	public static int getParamIntegerByUser(Connection conn, long lUserId, String sCodParam, ResourceBundle errorBundle)  throws BusinessRuleException, SQLException {
		long lCodCompany							= 0;
		CenBdiSearchUserInfoData infoData = null;
		infoData	= CenBdiSearchUserInfoHelper.getUserInfoByModule(lUserId, _CMB_MODULE);
		lCodCompany									= Long.parseLong(infoData.getCodEmpresa());

		return  Integer.parseInt(getParamByCompany(conn, lCodCompany, sCodParam, errorBundle));
		
	}
	/**
	 * Valor de parametro que se obtiene numericamente.
	 * @param lCompanyCode Codigo de Empresa que posee el parametro
	 * @param sCodParam Codigo de parametro. Formato CCCC-AAA
	 * @return Valor del parametro numerico que se desea obtener.
	 * @throws  BusinessRuleException Si ha ocurrido algun error.
	 * @throws SQLException Si se produce alguna excepcion SQL.
	 */
	public static int getParamIntegerByCompany(Connection conn, long lCompanyCode, String sCodParam, ResourceBundle errorBundle)  throws BusinessRuleException, SQLException {
		return Integer.parseInt(getParamByCompany(conn, lCompanyCode, sCodParam, errorBundle));
		
	}
	/**
	 * Valor de un parametro.
	 * @param conn Conexion de base d datos.
	 * @param lUserId Codigo de usuario de aplicacion
	 * @param sCodParam Codigo de parametro. Formato CCCC-AAA
	 * @return Valor del parametro numerico que se desea obtener.
	 * @throws  BusinessRuleException Si ha ocurrido algun error.
	 * @throws SQLException Si se produce alguna excepcion SQL.
	 */
	public static double getParamDoubleByUser(Connection conn, long lUserId, String sCodParam, ResourceBundle errorBundle) throws BusinessRuleException, SQLException {
		String sValor			= null;
		double dValor			= 0.0;
		long lCodCompany							= 0;
		CenBdiSearchUserInfoData infoData = null;
		infoData	= CenBdiSearchUserInfoHelper.getUserInfoByModule(lUserId, _CMB_MODULE);
		lCodCompany									= Long.parseLong(infoData.getCodEmpresa());
		// Same parsing rules as getParamDoubleByCompany: "3,5" is read as 3.5, and a value that
		// cannot be parsed ends in NumberFormatException.
		sValor = getParamByCompany(conn, lCodCompany, sCodParam, errorBundle);

		try{
			sValor	= sValor.replace(_COMA, _PUNTO);
            dValor	= Double.parseDouble(sValor);
        } catch (NumberFormatException e1){    		
        	sValor	= sValor.replace(_PUNTO, _COMA);
            dValor	= Double.parseDouble(sValor);
        }
		return dValor;
	}
	
	// ************************************** METODOS NODO **************************************
	/**
	 * Valor de parametro que se obtiene en formato carecter.
	 * @param conn Conexion de base d datos.
	 * @param lNodeCode Codigo de nodo de aplicacion
	 * @param sCodParam Codigo de parametro. Formato CCCC-AAA
	 * @return Valor del parametro que se desea obtener.
	 * @throws  BusinessRuleException Si ha ocurrido algun error.
	 * @throws SQLException Si se produce alguna excepcion SQL.
	 */
	public static String getParamStringByNode(Connection conn, long lNodeCode, String sCodParam, ResourceBundle errorBundle) throws BusinessRuleException, SQLException {
		// Node values are cached under a key separate from company values. Company 5 and node 5
		// therefore never share an entry.
		return getParamByNode(conn, lNodeCode, sCodParam, errorBundle);

	}
	/**
	 * Valor de parametro que se obtiene numericamente.
	 * @param conn Conexion de base d datos.
	 * @param lNodeCode Codigo de nodo
	 * @param sCodParam Codigo de parametro. Formato CCCC-AAA
	 * @return Valor del parametro numerico que se desea obtener.
	 * @throws  BusinessRuleException Si ha ocurrido algun error.
	 * @throws SQLException Si se produce alguna excepcion SQL.
	 */
	public static long getParamLongByNode(Connection conn, long lNodeCode, String sCodParam, ResourceBundle errorBundle)  throws BusinessRuleException, SQLException {
		return Long.parseLong(getParamByNode(conn, lNodeCode, sCodParam, errorBundle));
	}
	/**
	 * Valor de un parametro.
	 * @param conn Conexion de base d datos.
	 * @param lNodeCode Codigo de nodo
	 * @param sCodParam Codigo de parametro. Formato CCCC-AAA
	 * @return Valor del parametro numerico que se desea obtener.
	 * @throws  BusinessRuleException Si ha ocurrido algun error.
	 * @throws SQLException Si se produce alguna excepcion SQL.
	 */
	public static double getParamDoubleByNode(Connection conn, long lNodeCode, String sCodParam, ResourceBundle errorBundle) throws BusinessRuleException, SQLException {
		String sValor			= null;
		double dValor			= 0.0;

		sValor = getParamByNode(conn, lNodeCode, sCodParam, errorBundle);

		try{
			sValor	= sValor.replace(_COMA, _PUNTO);
            dValor	= Double.parseDouble(sValor);
        } catch (NumberFormatException e1){    		
        	sValor	= sValor.replace(_PUNTO, _COMA);
            dValor	= Double.parseDouble(sValor);
        }
		return dValor;
	}
	
	
	// ************************************** METODOS SIN PARAMETROS **************************************
	/**
	 * Toma todos los parametros generales de nuevo.
	 */
	public static void reload() {
		// Empties the shared static cache. The next request for each key queries the database
		// again, including keys cached through user, company or node calls.
		if (!_hasParamaters.isEmpty()) {
			_hasParamaters.clear();
		}
	}

	/**
	* Genera la representacion de la clase en formato String.
	* @return Representacion de la clase en formato String.
	* @see Object#toString()
	*/
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	
	// Contructor privado para no permitir la creacion de instancias de esta clase.
	private CenCmbParamFuncComb() { }	
	// ************************************************************************
	// METODOS PRIVADOS:

	// CON PARAMETROS DE EMPRESA:	
	/**
	 * Obtiene el Valor del parametro dependiendo de la empresa.
	 * @param conn Conexion a BdD.
	 * @param lCompanyCode Codigo de la Empresa.
	 * @param sCodParam Codigo del parametro.
	 * @param errorBundle Bundle de excepciones de negocio.
	 * @return Valor del parametro.
	 * @throws BusinessRuleException Si algun error de negocio.
	 * @throws SQLException Si ha habido algun error de SQL.
	 */
	private synchronized static String getParamByCompany(Connection conn, long lCompanyCode, String sCodParam, ResourceBundle errorBundle) throws BusinessRuleException, SQLException {
		// Synchronized on the class and shared with getParamByNode. The database query runs while
		// the lock is held, so concurrent cache misses are served one at a time.
		String strResult	= null;
		String strKey			= null;

		// Creo la clave:
		strKey = sCodParam + _COD_COMPANY + String.valueOf(lCompanyCode);
		strResult = (String)_hasParamaters.get(strKey);
				
		// Si el parametro no existe en la Hash, debo buscarlo, aladirlo y devolverlo.
		if (strResult == null) {

			strResult = getValueByCompany(conn, lCompanyCode, sCodParam, errorBundle);				
			// Not-found results are never cached, so every call for a missing parameter queries
			// the database again. The message is errNotFound with the parameter code as {0}.
			if (strResult == null) {
				String[] arguments			= new String[1];
		        arguments[0]							= sCodParam;
		        String message					= MessageFormat.format(errorBundle.getString("errNotFound"), arguments);
		        
		        throw new BusinessRuleException(message, 1L);
			} else {
				// Cached entries stay until reload() is called. There is no expiry or size limit.
				_hasParamaters.put(strKey, strResult);
				Log.getInstance().trace("Add (" + strKey + ", " + strResult + ")");

			}
		}
		// Logs the whole cache on every call, hits included.
		Log.getInstance().trace(String.valueOf(_hasParamaters));
		return strResult;
	}
	/**
	 * Obtiene el Valor del parametro por Empresa.
	 * @param conn Conexion a BdD.
	 * @param lCompanyCode Codigo de la Empresa.
	 * @param sCodParam Codigo del parametro.
	 * @param errorBundle Bundle de excepciones de negocio.
	 * @return Valor del parametro.
	 * @throws BusinessRuleException Si algun error de negocio.
	 * @throws SQLException Si ha habido algun error de SQL.
	 */
	private static String getValueByCompany(Connection conn, long lCompanyCode, String sCodParam, ResourceBundle errorBundle) throws BusinessRuleException, SQLException {
		GcqsQuerySystem querySystem	= null;
		Vector vParams							= new Vector(1);
		ResultSet rsParameters			= null;
		String strResult						= null;
		// List de parametros 1 nivel:
		List params									= new Vector(2);	// 2 parametros.
			params.add(String.valueOf(lCompanyCode));				// Codigo Empresa.
			// A null sCodParam fails here with NullPointerException.
			params.add(sCodParam.toString());								// Identificador sistema.
		// List de 2 nivel
		vParams.add(params);		

		try {		
			try {
				// Language and country are taken from the error bundle's locale.
				querySystem = new GcqsQuerySystem(_QS_CMB_GET_PARAM_COMPANY_METHOD, vParams, 0, "", 0, errorBundle.getLocale().getLanguage(), errorBundle.getLocale().getCountry());
				querySystem.setConnection(conn);
				querySystem.execute();
				
				rsParameters = querySystem.getResultSet(_QS_CMB_GET_PARAM_COMPANY_QUERY);
				if (rsParameters != null) {

					// Only the first row is read, and any further rows are ignored. A NULL
					// COD_VALOR_PARAM leaves strResult null, which the caller reports as not
					// found.
					if (rsParameters.next()) {
						strResult	= rsParameters.getString("COD_VALOR_PARAM");			
					}
				}
			} catch (GcqsQuerySystemException e) {
				e.printStackTrace();
				// Query-system failures reach callers as BusinessRuleException, not
				// GcqsQuerySystemException.
				throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
			}
		} finally {
			try {
				// Statements are closed before the result set. An SQLException while closing
				// becomes a BusinessRuleException and replaces any exception already in flight.
				if (querySystem != null) {querySystem.closeStatements();}
				if (rsParameters != null) {rsParameters.close();}
			} catch (SQLException ex) {
					throw CenCmbExceptions.getBusinessRuleException(ex, errorBundle);
			}
		}
		
		return strResult;
	}
	
	// CON PARAMETROS DE NODO:	
	/**
	 * Obtiene el Valor del parametro dependiendo del nodo.
	 * @param conn Conexion a BdD.
	 * @param lNodeCode Codigo del Nodo.
	 * @param sCodParam Codigo del parametro.
	 * @param errorBundle Bundle de excepciones de negocio.
	 * @return Valor del parametro.
	 * @throws BusinessRuleException Si algun error de negocio.
	 * @throws SQLException Si ha habido algun error de SQL.
	 */
	private synchronized static String getParamByNode(Connection conn, long lNodeCode, String sCodParam, ResourceBundle errorBundle) throws BusinessRuleException, SQLException {
		String strResult	= null;
		String strKey			= null;

		// Creo la clave:
		strKey = sCodParam + _COD_NODE + String.valueOf(lNodeCode);
		strResult = (String)_hasParamaters.get(strKey);
				
		// Si el parametro no existe en la Hash, debo buscarlo, aladirlo y devolverlo.
		if (strResult == null) {

			strResult = getValueByNode(conn, lNodeCode, sCodParam, errorBundle);				
			if (strResult == null) {
				String[] arguments			= new String[1];
		        arguments[0]							= sCodParam;
		        String message					= MessageFormat.format(errorBundle.getString("errNotFound"), arguments);
		        
		        throw new BusinessRuleException(message, 1L);
			} else {
				_hasParamaters.put(strKey, strResult);
				Log.getInstance().trace("Add (" + strKey + ", " + strResult + ")");

			}
		}
		Log.getInstance().trace(String.valueOf(_hasParamaters));
		return strResult;
	}
	/**
	 * Obtiene el Valor del parametro por Nodo.
	 * @param conn Conexion a BdD.
	 * @param lNodeCode Codigo del Nodo.
	 * @param sCodParam Codigo del parametro.
	 * @param errorBundle Bundle de excepciones de negocio.
	 * @return Valor del parametro.
	 * @throws BusinessRuleException Si algun error de negocio.
	 * @throws SQLException Si ha habido algun error de SQL.
	 */
	private static String getValueByNode(Connection conn, long lNodeCode, String sCodParam, ResourceBundle errorBundle) throws BusinessRuleException, SQLException {
		GcqsQuerySystem querySystem	= null;
		Vector vParams							= new Vector(1);
		ResultSet rsParameters			= null;
		String strResult						= null;
		// List de parametros 1 nivel:
		List params									= new Vector(2);	// 2 parametros.
			params.add(String.valueOf(lNodeCode));				// Codigo Nodo.
			params.add(sCodParam.toString());							// Identificador sistema.
		// List de 2 nivel
		vParams.add(params);		

		try {		
			try {
				querySystem = new GcqsQuerySystem(_QS_CMB_GET_PARAM_NODE_METHOD, vParams, 0, "", 0, errorBundle.getLocale().getLanguage(), errorBundle.getLocale().getCountry());
				querySystem.setConnection(conn);
				querySystem.execute();
				
				rsParameters = querySystem.getResultSet(_QS_CMB_GET_PARAM_NODE_QUERY);
				if (rsParameters != null) {

					// Only the first row counts. A NULL value is treated as not found.
					if (rsParameters.next()) {
						strResult	= rsParameters.getString("COD_VALOR_PARAM");			
					}
				}
			} catch (GcqsQuerySystemException e) {
				e.printStackTrace();
				throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
			}
		} finally {
			try {
				if (querySystem != null) {querySystem.closeStatements();}
				if (rsParameters != null) {rsParameters.close();}
			} catch (SQLException ex) {
					throw CenCmbExceptions.getBusinessRuleException(ex, errorBundle);
			}
		}
		
		return strResult;
	}



		

	/**
	 * A cache shared by all callers and all three lookup kinds. It maps the built key to the raw
	 * String value and is accessed only inside synchronized methods or reload().
	 */
	private static Hashtable _hasParamaters	= new Hashtable(_INITIAL_SIZE);
	
	// METODOS EMPRESA:	
	/**
	 * Metodo de Q/S para obtener el valor de un parametro por Empresa.
	 */
	private static final String _QS_CMB_GET_PARAM_COMPANY_METHOD 	= "CENCMB_PARAMETER_CONFIG_BY_COMPANY";
	/**
	 * Query Q/S para obtener el valor de un parametro por Empresa.
	 */
	private static final String _QS_CMB_GET_PARAM_COMPANY_QUERY			= "CENCMB_GET_PARAMETER_CONFIG_BY_COMPANY_QUERY";
	/**
	 * Indicativo de codigo de Empresa.
	 */
	private static final String _COD_COMPANY 										= "-COMP-";
	
	
	// METODOS NODO:	
	/**
	 * Metodo de Q/S para obtener el valor de un parametro por Nodo.
	 */
	private static final String _QS_CMB_GET_PARAM_NODE_METHOD 		= "CENCMB_PARAMETER_CONFIG_BY_NODE";
	/**
	 * Query Q/S para obtener el valor de un parametro por Nodo.
	 */
	private static final String _QS_CMB_GET_PARAM_NODE_QUERY			= "CENCMB_GET_PARAMETER_CONFIG_BY_NODE_QUERY";
	/**
	 * Indicativo de codigo de Nodo.
	 */
	private static final String _COD_NODE 											= "-NODE-";
		
	/**
	 * Punto Decimal en Ingles
	 */
	private static final char _PUNTO			= '.';
	/**
	 * Punto Decimal en Espaniol.
	 */
	private static final char _COMA				= ',';
	
	/**
	 * Module code used to resolve a user's company.
	 */
	private static final String _CMB_MODULE	= "CMB";
		
}
