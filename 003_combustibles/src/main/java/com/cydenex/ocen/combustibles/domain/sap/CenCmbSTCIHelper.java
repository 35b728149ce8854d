package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Singleton que guarda en cache constantes globales y mensajes de error usados en el tratamiento
 * de los envios al SAP.
 */
public class CenCmbSTCIHelper {
	// Inicialiación del HashMap
	private static final int _INIT_SIZE = 1000;
	
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }


    /**
     * Devuelve la unica instancia que hay de este tipo de objeto. Se hace así
     * para evitar hacer multiples accesos a la base de datos. El mapa se carga
     * mediante loadConst y loadErrors.
     */
    public static synchronized CenCmbSTCIHelper getInstance() {
        // Lazy creation under the class lock. The cache map and load flags are static, so they are
        // shared by every caller.
        if (instance == null) {
            instance = new CenCmbSTCIHelper();
        }
        return instance;
    }

    /**
     * Devuelve el campo cod_valor de la clave pasada por parametro o null a en caso de que la clave no exista en la cache.
     */
    public String getValue(String key) {
        // Constants and error texts live in the same map. Keys share one namespace, and a later
        // load overwrites an equal key.
        return (String) _HS_CONST.get(key);
    }

	/**
	 * Devuelve el campo cod_valor, pero sin el asterisco ni lo que este a su derecha en la cadena
	 * @param key clave del valor
	 * @return texto anterior al asterisco, o cadena vacia si no hay asterisco o la clave no existe
	 */
    public String getErrDescription(String key) {
    	String result = "";
        String aux = (String) _HS_CONST.get(key);
        if (aux != null) {
			int INDEX = aux.indexOf('*');
			
	    	// Si si hay asterisco
	    	if (INDEX > 0) {
	    		result = aux.substring(0, INDEX);
	    	}
        }
    	
        return result;
    }
	
	/**
	 * Devuelve lo que esta a la derecha del asterisco en el campo cod_valor
	 * @param key clave del valor
	 * @return texto posterior al asterisco, o cadena vacia si no hay asterisco o la clave no existe
	 */
    public String getErrLongDescription(String key) {
    	String result = "";
    	String aux = (String) _HS_CONST.get(key);
    	if (aux == null) {
    		return result;
    	}
        int INDEX = aux.indexOf('*');

        // This holds whenever an asterisk exists. "Error A*detail" gives "detail", and "abc*"
        // gives "".
        if (INDEX >= 0 && (INDEX + 1) <= aux.length()) {
        	result = aux.substring(INDEX + 1);
        }
        
        return result;
    }

    /**
     * Carga las constantes definidas en  _NAME_CONST
     */
    public synchronized void loadConst(Connection conn, long lIdCompany, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String value = null;
		
		// Loaded only once per class. VALENTTR is read again on later calls for the given company.
		if (_load_consts) {
			_HS_CONST.put("VALENTTR", CenCmbParamFuncComb.getParamStringByCompany(conn, lIdCompany, "VALENTTR", bundle));
		} else {
			for (int i = 0; i < _NAME_CONST.length; i++) {
				// VALENTTR comes from the company's functional parameters; every other name comes
				// from global constants.
				if (_NAME_CONST[i].compareTo("VALENTTR") != 0) {
					value = CenCmbShared.getGlobalCteString(conn, _NAME_CONST[i], bundle);
				} else { // recuperacion del orden de valoracion desde parametros funcionales
					value = CenCmbParamFuncComb.getParamStringByCompany(conn, lIdCompany, "VALENTTR", bundle);
				}
				
				_HS_CONST.put(_NAME_CONST[i], value);
			}
			
	        _load_consts = true;
		}    	
    }

	/**
	 * Carga los valores de la tabla errores en el Singleton
	 */
	public synchronized void loadErrors(Connection conn, Request.ActiveSession session) throws GcqsQuerySystemException, SQLException {
		Vector vParam = new Vector(1);
		// The query receives a single empty vector as its only argument.
		vParam.add(new Vector(1));
				
		// The flag is set only after the rows are read, so a failing query leaves it false and a
		// later call retries.
		if (!_load_errors) {
			GcqsQuerySystem querySystem = null;
			try {
				querySystem = callQS(conn, _QS_STCI_METHOD, vParam, session);
				List lst_Results = querySystem.getResults();
				
				if (lst_Results.size() > 0) {
					lst_Results = (Vector)lst_Results.get(0);
					// Rows come from element 1 of the first result entry. Column 1 is the key and
					// column 2 the text.
					ResultSet r = (ResultSet)lst_Results.get(1);
					
			        while (r.next()) {
			            String key = r.getString(1);
			            String value = r.getString(2);
			            // A null text is stored as an empty string, so the description getters
			            // split "" rather than null.
			            if (r.wasNull()) {
			            	value = new String("");
			            }
			            _HS_CONST.put(key, value);
			        }
				}

				_load_errors = true;
			} finally {
				// Statements are closed even when reading the results fails.
				if (querySystem != null) {
					querySystem.closeStatements();
				}
				querySystem = null;
			}
			
		}
	}
	
	/**
	 * lstArg must be a Vector or the cast fails. The caller is responsible for closing the
	 * returned object's statements.
	 */
	public static GcqsQuerySystem callQS(Connection conn, String strMethodName, List lstArg, Request.ActiveSession session) throws SQLException, GcqsQuerySystemException {
		Log.getInstance().trace("Llamar al QS: " + strMethodName);
		Log.getInstance().trace("Parametros: \n" + lstArg.toString());
		
		GcqsQuerySystem querySystem = null;
		
		querySystem =
			new GcqsQuerySystem(
				strMethodName,
				(Vector) lstArg,
				session.getUser().getId(),
				session.getUser().getName(),
				session.getProfile().getId(),
				session.getLanguage().getLanguageCode(),
				session.getCountry().getCountryCode());

		querySystem.setConnection(conn);
		querySystem.execute();
		
		return querySystem;
	}

	/**
	 * Carga los valores de la tabla errores en el Singleton
	 */
	public synchronized void loadErrors(Connection conn, CenRqHeaderData rqHeader) throws GcqsQuerySystemException, SQLException {
		Vector vParam = new Vector(1);
		vParam.add(new Vector(1));
				
		if (!_load_errors) {
			GcqsQuerySystem querySystem = null;
			try {
				querySystem = callQS(conn, _QS_STCI_METHOD, vParam, rqHeader);
				List lst_Results = querySystem.getResults();
				
				if (lst_Results.size() > 0) {
					lst_Results = (Vector)lst_Results.get(0);
					ResultSet r = (ResultSet)lst_Results.get(1);
					
			        while (r.next()) {
			            String key = r.getString(1);
			            String value = r.getString(2);
			            if (r.wasNull()) {
			            	value = new String("");
			            }
			            _HS_CONST.put(key, value);
			        }
				}

				_load_errors = true;
			} finally {
				if (querySystem != null) {
					querySystem.closeStatements();
				}
				querySystem = null;
			}
			
		}
	}
	
	/**
	 * Same as the session variant, but user, profile, language and country come from rqHeader.
	 */
	public static GcqsQuerySystem callQS(Connection conn, String strMethodName, List lstArg, CenRqHeaderData rqHeader) throws SQLException, GcqsQuerySystemException {
		Log.getInstance().trace("Llamar al QS: " + strMethodName);
		Log.getInstance().trace("Parametros: \n" + lstArg.toString());
		
		GcqsQuerySystem querySystem = null;
		
		querySystem =
			new GcqsQuerySystem(
					strMethodName,
				(Vector) lstArg,
				rqHeader.getUser().getId(),
				rqHeader.getUser().getName(),
				rqHeader.getProfile().getId(),
				rqHeader.getLanguage().getLanguageCode(),
				rqHeader.getCountry().getCountryCode());

		querySystem.setConnection(conn);
		querySystem.execute();
		
		return querySystem;
	}

	/** Constructor privado para evitar instanciaciones no autorizadas. */
	private CenCmbSTCIHelper() {
	}

	/** HashMap para cachear las constantes. */
	private static final HashMap _HS_CONST = new HashMap(_INIT_SIZE);

	/** Nombres de las constantes que se cargan en la cache */
	private static final String _NAME_CONST[] = 
	{
		"CMB_scheme_value_anucomp", 
		"CMB_scheme_value_comppag",
		"CMB_scheme_value_saldo",
		"CMB_scheme_value_vaexisn",
		"CMB_scheme_value_vaexisp",
		"CMB_scheme_value_prefact",
		"CMB_scheme_value_anufact",
		"CMB_scheme_value_factura",
		"CMB_scheme_value_anupref",
		"CMB_Codigo_centro_origen",
		"CMB_parque_cod_envio",
		"VALENTTR",
		"CMB_ratio_value_transit_deliveries_by_total",
		"CMB_COD_TIPO_REVISION_WITHOUT_REVISION",
		"CMB_COD_TIPO_REVISION_MONTHLY",
		"CMB_scheme_value_transf"
	};

	private static final String _QS_STCI_METHOD = "CENCMB_GET_STCI_ERRORES_METHOD";

	private static boolean _load_consts = false;
	private static boolean _load_errors = false;

	/** Instancia única del singleton. */
	private static CenCmbSTCIHelper instance = null;
}
