package com.cydenex.ocen.combustibles.domain.common;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Process-wide singleton holding the number of decimals per company, fuel type, fuel subtype and
 * quality parameter. The table is loaded once.
 */
public class CenCmbQualityTestHelper  {

    private static CenCmbQualityTestHelper _instance = null;
    private final int _DEFAULT_DECIMALS = 6;
  	private static Hashtable _hashDecParam = null;
    private static Log _log = Log.getInstance();
    
	private CenCmbQualityTestHelper() {}
	
    /**
     * Only the first call loads the table. Later calls ignore conn, userId, language and country,
     * and the table is never refreshed.
     */
    public static synchronized CenCmbQualityTestHelper getInstance(Connection conn, long userId, String language, String country) throws GcqsQuerySystemException, SQLException {
        if (_instance == null) {
            CenCmbQualityTestHelper instance = new CenCmbQualityTestHelper();
            instance.init(conn, userId, language, country);
            _instance = instance;
        }
        return _instance;
    }    
 
    /**
     * Fallback order: the exact subtype, then subtype 0, then 6 decimals. Example: "1#2#3#40"
     * missing falls back to "1#2#0#40", and if that is also missing the result is 6.
     */
    public int getRoundDecimalsParam(long codEmpresa, long codTipoCombutible, long codSubtipoCombustible, long codParametro) {
		String strKey = null;
		Integer numDecimals = null;
		int result = 0;
		
		strKey = getKeyHashDecParam(codEmpresa, codTipoCombutible, codSubtipoCombustible, codParametro);
		numDecimals = (Integer)_hashDecParam.get(strKey);
		// Si no encontrado clave para Subtipo Combustible, pruebo con subtipo 0:
		if ((numDecimals == null) && (codSubtipoCombustible != 0)) {
			strKey = getKeyHashDecParam(codEmpresa, codTipoCombutible, 0, codParametro);
			numDecimals = (Integer)_hashDecParam.get(strKey);	
		}
		// Si sigue sin estar en la tabla => decimales por defecto:
		if (numDecimals == null) { result = _DEFAULT_DECIMALS;}
		else {result = numDecimals.intValue();}
		
		return result;
    }

   
    // ****************************************************************************
    private void init(Connection conn, long userId, String language, String country) throws GcqsQuerySystemException, SQLException {

    	loadHashDecParameter(conn, userId, language, country);
    	
    }
    
    
	/**
	 * Carga la tabla de numero de decimales por parametro.
	 * @param conn Conexion de BdD
	 * @param userId Identificacion de usuario.
	 * @param language Idioma.
	 * @param country Pais.
	 */
    private void loadHashDecParameter(Connection conn, long userId, String language, String country) throws GcqsQuerySystemException, NameNotFoundException, SQLException {   	
		GcqsQuerySystem querySystem = null;
		Vector vArgQuery1			= new Vector();
		Vector vArguments			= new Vector();
		ResultSet rs				= null;
		long codEmpresa				= 0;
		long codTipoCombustible		= 0;
		long codSubtipoCombustible	= 0;
		long codParametro			= 0;
		int numDecimals				= 0;
		String strKey				= null;
		
		_hashDecParam = new Hashtable();

		vArgQuery1.add( "PRI" );
		vArguments.add(vArgQuery1);
		
		querySystem = new GcqsQuerySystem("CENCMB_GET_NUM_DECIMALS_QUALITY_PARAM", vArguments, userId, "", 0, language, country);
		querySystem.setConnection(conn);
		querySystem.execute();
		
		rs = querySystem.getResultSet("CENCMB_GET_NUM_DECIMALS_QUALITY_PARAM_QUERY");
		while (rs.next()) {
			// getInt returns 0 for a NULL column. A row with a NULL subtype is therefore stored
			// under subtype 0 and acts as the fallback for every subtype.
			codEmpresa = rs.getInt("COD_EMPRESA");
			codTipoCombustible = rs.getInt("COD_TIPO_COMBUSTIBLE");
			codSubtipoCombustible = rs.getInt("COD_SUBTIPO_COMBUSTIBLE");
			codParametro = rs.getInt("COD_PARAMETRO");
			numDecimals = rs.getInt("NUM_DECIMALS");
			// wasNull refers to the last column read, so it must stay directly after NUM_DECIMALS.
			if (rs.wasNull()) { 
				numDecimals = _DEFAULT_DECIMALS;
			}
			
			strKey = getKeyHashDecParam(codEmpresa, codTipoCombustible, codSubtipoCombustible, codParametro);
			// Rows with the same key overwrite each other, and the last one read wins.
			_hashDecParam.put(strKey, new Integer(numDecimals));
			
		}
    }
    
    /**
     * Devuelve el codigo usado para en la CenCmbQualityTestHelper._hashDecParam para recuperar
     * el numero de decimales de parametros de calidad.
     * @param codEmpresa Codigo de empresa
     * @param codTipoCombutible Codigo de tipo de combustible
     * @param codSubtipoCombustible Codigo de subtipo de combustible
     * @param codParametro Codigo de parametro.
     * @return Clave de la tabla de decimales.
     */
    private String getKeyHashDecParam(long codEmpresa, long codTipoCombutible, long codSubtipoCombustible, long codParametro) {
		String strKey = null;
		
		// The "#" separator keeps keys distinct, so company 1 with type 23 ("1#23#...") cannot
		// collide with company 12 with type 3 ("12#3#...").
		strKey = Long.toString(codEmpresa) + "#" + Long.toString(codTipoCombutible) + "#" + Long.toString(codSubtipoCombustible) + "#" + Long.toString(codParametro);
		return strKey;
    }
}
