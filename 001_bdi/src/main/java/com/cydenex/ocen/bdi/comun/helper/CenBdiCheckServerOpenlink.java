package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

/**
*
*   Clase que realiza dos cosas:
*    - La primera, lanza la interfaz de comprobación del servidor Openlink con la trama configurada en las 
*      constantes y devuelve el resultado de la llamada.
*
*    - La segunda, lee de la tabla de medición la medida configurada para la fecha de la trama y devuelve 
*      la descripción y el código de la medida, la fecha de la medida, la fecha de actualización y el valor.
*/

public class CenBdiCheckServerOpenlink 
{

	/**
	 * Entry point for a manual run; the returned array is discarded.
	 */
	public static void main(String[] args) {
		
		checkServerOpenlink();
	}
	
	/*
	 * Función principal que invoca otras dos.
	 * 
	 * return - innerInformation: Array de Strings que contiene
	 *                              innerInformation[0]: Información devuelta por la interfaz
	 *                              innerInformation[1]: Etiqueta Medida
	 *                              innerInformation[2]: Código Medida (Número largo)
	 *                              innerInformation[3]: Fecha Real de Medida
	 *                              innerInformation[4]: Fecha de Actualización BD
	 *                              innerInformation[5]: Valor Medida
	 */
	
	public static String[] checkServerOpenlink() {
	
		// Neither step throws. On failure, slot 0 holds the error text and slots 1 to 5 may be
		// null. Each step opens and frees its own pooled connection.
		String[] innerInformation;
		String m_innerInformation;
		String[] measurement;
		
		m_innerInformation=callInterface();
		measurement=readMeasurementUpdate();
		
		innerInformation= new String[6];
		
		innerInformation[0]=m_innerInformation;
		innerInformation[1]=measurement[0];
		innerInformation[2]=measurement[1];
		innerInformation[3]=measurement[2];
		innerInformation[4]=measurement[3];
		innerInformation[5]=measurement[4];

		return(innerInformation);	
	}

	/*
	 *  Función que lanza la interfaz de comprobación y devuelve un String con el resultado de la llamada
	 *  return resultado
	 */
	
	private static String callInterface() {
		
		ArrayList alOutputData = null;
		ArrayList lstSecondInputs = new ArrayList(1);
		ArrayList lstSecondLabels = new ArrayList(1);
		
		CenRqHeaderData cdHeader = new CenRqHeaderData();
		
		
		Connection conn = null;
		
		String resultado = "";
		
		String trama;
		
		Long id_interfase;
		
		try {

			conn = obtenerConexion("conn");
			
			fillHeader(conn, cdHeader);
			
			trama =getCteConcat(CTE_BDI_CHECK_SERVER_OPENLINK_TRAMA_CONCAT);
			id_interfase = Long.parseLong(getCte(CTE_BDI_CHECK_SERVER_OPENLINK_ID_INTERFASE));
			
			lstSecondInputs.add(trama);
		
			// The input list holds a single element, the concatenated frame; the label list is
			// sent empty.
			alOutputData =CenBdiInterfaceLaunchHelper.launchInterface(cdHeader,id_interfase.longValue(), lstSecondInputs,lstSecondLabels);

			// Element 4 of the output carries the interface's error text; any non-empty text
			// counts as failure.
			if (checkErrors(alOutputData)) {
				throw new CenBusinessRuleException(-100, "ErrorCenBdiInterfaceLaunchHelper.launchInterface ", resultado);
			}
			
			resultado = "Se ha completado la llamada sin errores";
			
		}catch(Exception e){
			// Uses element 4 of the output when the interface returned data. Otherwise it uses the
			// exception text, for example when a constant is missing and parseLong or the header
			// lookup fails.
			resultado = "Error devuelto por la interfaz -> "+ (alOutputData != null ? alOutputData.get(4).toString() : e.toString());
			logInstance.error(resultado);
			alOutputData = null;
		} finally {
			    // A return inside finally always delivers resultado and discards any exception
			    // still pending, including one raised while freeing the connection.
			    liberarConexion("conn", conn);
			    return resultado;
			}
	}
	
	/*
	 *  Función que lee la medición configurada y su fecha de actualización en la base de datos
	 *  return vReturn
	 */
	private static String[] readMeasurementUpdate() {
		
		Connection conn = null;
		
		Long _codMedida, _codPartMesAgr;
		String fechaDeTrama;
		
		CenbdmMedicionS measurement;
		CenbdmMedidas measure;
		
		String[] vReturn = new String[5];
		
		try{
			
			conn = obtenerConexion("conn");
			
			_codMedida= Long.parseLong(getCte(CTE_BDI_CHECK_SERVER_OPENLINK_COD_MEDIDA));
		    // The frame constant must start with a yyyy-MM-dd date; its first 10 characters give
		    // the measurement day.
		    fechaDeTrama=getCte(CTE_BDI_CHECK_SERVER_OPENLINK_TRAMA_2).substring(0, 10);
		    // The partition key is the year and month with day 01. For example, a frame starting
		    // "YYYY-MM-DD" gives the number YYYYMM01.
		    _codPartMesAgr = Long.parseLong(getCte(CTE_BDI_CHECK_SERVER_OPENLINK_TRAMA_2).substring(0, 10).substring(0, 7).replace("-","")+"01");
		    // Date.valueOf needs yyyy-[m]m-[d]d or throws IllegalArgumentException. That exception
		    // is not caught here, but the finally block still returns vReturn.
		    Date _fecha = Date.valueOf(fechaDeTrama); 
		    
		    measurement = CenbdmMedicionS.read(conn,_codPartMesAgr,_codMedida,_fecha);
		    measure = CenbdmMedidas.read(conn,_codMedida);
			
		    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    String strDateMeasurement = sdfDate.format(measurement.getFecha().getTime());
		    String strDateUpdate = sdfDate.format(measurement.getFecHorAct().getTime());
		    
		    vReturn[0]=measure.getDesMedida();
		    vReturn[1]=Long.toString(measure.getCodMedida());
		    vReturn[2]=strDateMeasurement;
		    vReturn[3]=strDateUpdate;
		    vReturn[4]=Double.toString(measurement.getValor());

		}catch (BusinessRuleException e) {
			e.printStackTrace();
		}catch (SQLException e) {
			e.printStackTrace();
		} finally {
			    liberarConexion("conn", conn);
			    return vReturn;
			}
	}

	/*
	 *  Función que verifica si hay algún error en la comprobación de los datos. Los errores devuelven un string no vacío
	 *  return Boolean indicando error (true) o datos correctos (false)
	 */

	private static boolean checkErrors(ArrayList alOutputData) {
		// The list must have at least five elements with a non-null fifth; otherwise this throws,
		// and the caller reports the exception text instead.
		boolean errores = false;
		
		if (alOutputData.get(4).toString().length() > 0)
			errores = true;
		return errores;
	}
	
	
	/*
	 *  Esta función devuelve la conexión dependiendo del nombre de quien lo llama.
	 *  param:       
	 *             - assignedTo: nombre de la tarea que solicita la conexión
	 *  return connection
	 */

	private static Connection obtenerConexion(String assignedTo) throws BusinessRuleException {
		
		Log          logInstance      = Log.getInstance();
		Pool	     refPool          = null;
		Connection   refConnection       = null;
		
		// The pool profile comes from the dbProfile key of the properties file.
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		String profileDb = propiedades.getProperty("dbProfile");
		
	
		//Get a Connection
		try {
			refPool = Pool.getInstance();					
			refConnection = refPool.getConnection(profileDb, assignedTo);
			// Autocommit is off and this class never commits, so nothing done on this connection
			// is committed here.
			refConnection.setAutoCommit(false);
			return refConnection;
		} catch (java.sql.SQLException sqle) {
			logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(
					-100L,
					CEN_ERR_OPERATING_DB,
					sqle.toString()); 
		}
	}
	
	/*
	 *  Función encargada de liberar la conexión con la base de datos. 
	 *      param:       
	 *             - assignedTo: nombre de la tarea que solicita la conexión
	 *             - connection
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection) {
		// Returns the connection under the same profile and name it was obtained with.
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		String profileDb = propiedades.getProperty("dbProfile");

		Pool	     refPool          = null;
		refPool = Pool.getInstance();
		refPool.freeConnection(profileDb, assignedTo, connection);
		return null;
	}
	
	/*
	 *  Función que rellena la cabecera con el usuario, idioma, país y perfil configurados.
	 *      param:       
	 *             - conn
	 *             - pHeader
	 */
	private static void fillHeader(Connection conn, CenRqHeaderData pHeader) throws SQLException,Exception {
		
        Log     logInstance  = Log.getInstance();
        String  sWhere   = null;
        Vector  vUser    = null;
        
        
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		String loginName  = propiedades.getProperty(CTE_LOGIN_NAME);
		String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
		String szProfile = propiedades.getProperty(CTE_PROFILE);

		sWhere ="LOGIN_NAME = " + "'" + loginName + "'";

		vUser = GcssUser.search(conn, sWhere,"");

		// No matching user aborts with UserNotFound; if several users match, the first is used.
		if(vUser==null || vUser.size()<=0) {
		    logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error: User not found.");
		    throw new Exception(CEN_ERR_USER_NOT_FOUND);
		}

		/* Rellenar información de sesión */
		Profile      profile  = new Profile();
		// profileQS must be numeric, otherwise NumberFormatException is thrown.
		profile.setId(Long.valueOf(szProfile).longValue());      	  	  
            
		User user = new User();
		user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
		user.setName(loginName);
           
		Language language = new Language();
		language.setLanguageCode(sLanguage);
            
		Country country= new Country();
		country.setCountryCode(sCountry);           
            
      	pHeader.setConn(conn);
      	pHeader.setUser(user);
      	pHeader.setLanguage(language);
      	pHeader.setCountry(country);
      	pHeader.setProfile(profile);
		return;
		}
	
	/*
	 *  Función que obtiene la constante solicitada
	 *      param:       
	 *             - constante
	 */
	private static String getCte(String constante){
		// Returns null if the lookup fails. Callers then fail in parseLong or substring, which
		// ends in the catch or finally of their step.
		String valor =null;
		try {
			valor = CenBdiShared.getCteValue(constante);
			
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();
		}
		return valor;
	}
	
	private static String getCteConcat(String constante){
		String valor =null;
		valor = CenBdiShared.getCteValueConcat(constante);
		return valor;
	}
		
 //CONSTANTES
	private static final String _szFileProperties = new String("ocen.bdi.comun.CenBdiCheckServerOpenlink");
    private static final String CTE_DB                      = "dbProfile";
    private static final String CTE_LOGIN_NAME              = "user_name";
    private static final String CTE_LANGUAGE_CODE           = "language_code";
    private static final String CTE_COUNTRY_CODE            = "country_code";
    private static final String CTE_PROFILE                 = "profileQS";

    private static final String CEN_ERR_USER_NOT_FOUND      = "UserNotFound";
    private static final String CEN_ERR_OPERATING_DB   = "ErrorWhileOperatingDatabase";

    /**
     * A static logger is used by callInterface; the other methods fetch their own instance.
     */
    private static Log logInstance  = Log.getInstance(); 
    
// CONSTANTES CTEs
    private static final String CTE_BDI_CHECK_SERVER_OPENLINK_TRAMA_CONCAT = "BDI_CheckServerOpenlinkTrama_%";
    private static final String CTE_BDI_CHECK_SERVER_OPENLINK_TRAMA_2 = "BDI_CheckServerOpenlinkTrama_2";
    private static final String CTE_BDI_CHECK_SERVER_OPENLINK_ID_INTERFASE = "BDI_CheckServerOpenlinkIdInterfase";
    private static final String CTE_BDI_CHECK_SERVER_OPENLINK_COD_MEDIDA = "BDI_CheckServerOpenlinkCodMedida";

}
