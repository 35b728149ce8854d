package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Reads a user's configuration for one module through the query system. The request header is
 * built from a fixed login, language, country and profile read from the properties file, not from
 * the caller.
 */
public class CenBdiSearchUserInfoHelper {

	// Variables para acceder a las propiedades de la aplicacion
	private static final String CTE_DB							= "dbProfile";
	
	private static final String CTE_LOGIN_NAME					= "loginName";
	private static final String CTE_LANGUAGE_CODE				= "languageCode";
	private static final String CTE_COUNTRY_CODE				= "countryCode";
	private static final String CTE_PROFILE						= "profileQS";
	
	private static final String CEN_ERR_OPERATING_DB				= "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_EXEC_METHOD					= "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_OPERATING_QS				= "ErrorWhileOperatingQuerySystem";
	private static final String CEN_ERR_USER_NOT_FOUND				= "UserNotFound";
	
	private static final String _METHOD_CONFIG_USU_BY_MODULE				= "CENBDI_COMUN_CONSULTA_CONFIG_USU_BY_MODULE";

	private static final String _SZ_BUNDLE_CLASS_NAME		= "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _SZ_FILE_PROPERTIES			= "ocen.bdi.funexp.CenBdiSearchUserInfoHelper.properties";

	public CenBdiSearchUserInfoHelper() {

	}

	/**
	 * M&eacute;todo para obtener la configuraci&oacute;n de usuario para un determinado m&oacute;dulo.
	 * 
	 * @param	userId		Identificador del usuario.
	 * @param	modulo		C&oacute;digo del m&oacute;dulo.
	 * 
	 * @return
	 * CenBdiSearchUserInfoData
	 * 
	 * @exception CenBusinessRuleException
	 */
	public static CenBdiSearchUserInfoData getUserInfoByModule(long userId, String modulo) throws CenBusinessRuleException {

		ResourceBundle				errorBundle		= null;
		
		CenRqHeaderData				header			= null;
		Connection					conn			= null;
		GcqsQuerySystem				querySystem		= null;		
		String						strMethodName	= null;
		List						lstArgumentsValues	= null;
		List						lstArgumentsForQuery1	= null;
		List						lstResults			= null;
		long						RESULT_SIZE		= 0;
		// Created before the query runs. If no row comes back, this empty object is returned with
		// every IsNull flag still true.
		CenBdiSearchUserInfoData	userInfoData	= new CenBdiSearchUserInfoData();
		
		ResultSet					rs				= null;
		Log							logInstance		= null; 

		try	{
			
			logInstance = Log.getInstance();
			logInstance.trace("Inicio del m\u00e9todo 'getUserInfoByModule'");
			
			// Bundle para los mensajes de error, disponible desde el inicio:
			errorBundle = cargarBundle();
			
			//Obtenemos la conexion a la base de datos
			conn = obtenerConexion("conn", errorBundle);
			
			//Obtenemos el objeto Header con la informacion del usuario
			header = new CenRqHeaderData();
			// The header must be filled before the query system is built, because its constructor
			// reads the user, profile, language and country from it. fillHeader reports a missing
			// user with the bundle loaded above.
			fillHeader(conn, header, errorBundle);
			
			/**************************************************
			************ Query System Invocation **************
			***************************************************/
			strMethodName = _METHOD_CONFIG_USU_BY_MODULE;
		    
		    // Creamos un Vector para meter los argumentos de la query
		    lstArgumentsForQuery1 = new Vector<String>();
			// Se completa el Vector con los datos necesarios para la query del caso 1
			lstArgumentsForQuery1.add(Long.toString(userId));
			// Argument order must match the query definition: the user id as text first, then the
			// module code.
			lstArgumentsForQuery1.add(modulo);
			// Creamos un Vector de Vectores, conteniendo en cada indice
			// un Vector con los argumentos para cada caso.
			lstArgumentsValues = new Vector();		    
		    // The query system takes one argument list per query. Only one query runs here, so its
		    // results are at index 0.
		    lstArgumentsValues.add(lstArgumentsForQuery1);
			
			querySystem = new GcqsQuerySystem(strMethodName,(Vector)lstArgumentsValues,header.getUser().getId(),header.getUser().getName(),header.getProfile().getId(),header.getLanguage().getLanguageCode(),header.getCountry().getCountryCode());
			querySystem.setConnection(conn);
			querySystem.execute();
			
			// Obtenemos los datos resultantes de la ejecucion de la query:
			lstResults = querySystem.getResults();
			logInstance.trace("Obtenida informacion del usuario del Query System");
			
			// Verificamos que queden resultados en el ResultSet:
	        if (lstResults != null) 
	        {
	        	RESULT_SIZE = lstResults.size();
	        	
	        	// Only the first query's entry is read, and within that entry the ResultSet sits
	        	// at position 1.
	        	if (RESULT_SIZE > 0) {
	        		
	        		// Instancio un nuevo Vector con la informaci\u00f3n retornada
	        		// por la query 1 (indice 0):
	        		List lstAux = (List) lstResults.get(0);
	        		
	        		// Obtengo un ResultSet, con la informacion capturada
	        		// en la query 1 almacenada en el Vector de Resultados:
	        		rs = (ResultSet) lstAux.get(1);
	        		
	        		// Only the first row is used and any further rows are ignored.
	        		if (rs.next()) {
	        			// Seteo los datos del objeto de retorno:
	        			userInfoData.setUserId(userId);
	        			// User id and module come from the inputs, not from columns.
	        			userInfoData.setModuloBdiIni(modulo);
	        			// getLong returns 0 for an SQL NULL, so a null numeric column is stored as
	        			// 0 and its IsNull flag becomes false. getString returns null instead, and
	        			// the setter then leaves the flag true.
	        			userInfoData.setIdSecuencialElementos(rs.getLong("ID_SECUENCIAL_ELEMENTOS"));
	        			userInfoData.setCodFuncional(rs.getString("COD_FUNCIONAL"));
	        			userInfoData.setNomFuncional(rs.getString("NOM_FUNCIONAL"));
	        			userInfoData.setIdSecuencialInventario(rs.getLong("ID_SECUENCIAL_INVENTARIO"));
	        			userInfoData.setIdSecuencialEmpresa(rs.getLong("ID_SECUENCIAL_EMPRESA"));
	        			userInfoData.setCodEmpresa(rs.getString("COD_EMPRESA"));
	        			userInfoData.setNomEmpresa(rs.getString("NOM_EMPRESA"));
	        			userInfoData.setEsEmpresa(rs.getLong("ES_EMPRESA"));
	        			userInfoData.setIdSecuencialElementosEmpresa(rs.getLong("ID_SECUENCIAL_ELEMENTOS_EMP"));
	        		}
	        		
	        		if (rs != null) rs.close();
	            	
	        	}
	        	
	        }
	        
	        logInstance.trace("Fin del m\u00e9todo 'getUserInfoByModule'");
	        
		}catch(SQLException sqle){
			logInstance.error(" Error [" + sqle.toString() +"]");
			Object[] errores = {sqle.toString()};
			// Every failure is rethrown as CenBusinessRuleException with code -100. The key picks
			// the bundle text, and the original error text is passed as its argument.
			throw new CenBusinessRuleException(-100,CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB,errores), Exception_helper.getStackTrace(sqle));
		}catch(GcqsQuerySystemException gqse){
			logInstance.error(" Error [" + gqse.toString()  +"]");
			Object[] errores = {gqse.toString()};
			throw new CenBusinessRuleException(-100,CEN_ERR_OPERATING_QS ,((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_QS,errores) , Exception_helper.getStackTrace(gqse));
		}catch(Exception e){
			logInstance.error(" Error [" + e.toString()  +"]");
			throw new CenBusinessRuleException(-100,CEN_ERR_EXEC_METHOD,((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXEC_METHOD), Exception_helper.getStackTrace(e));
		}finally{
			// Close errors are swallowed so that the statements and the connection are still
			// released.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					// Se ignora el error al cerrar
				}
			}
			
			if (querySystem != null) {
				try {
					querySystem.closeStatements();
				} catch (SQLException e) {
					// Se ignora el error al cerrar
				}
			}
			
			// Cerramos la conexion:
			liberarConexion ("conn", conn);
			// Volcamos el Log:
			logInstance.dump();
		}
		
		// Devolvemos el objeto de retorno:
		return userInfoData;
		
	}
	
	/**
	 * Obtenemos los datos del usuario como el Query System necesita.
	 * @param conn
	 * @param header
	 * @param errorBundle
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static void fillHeader (Connection conn, CenRqHeaderData header, ResourceBundle errorBundle) throws SQLException, CenBusinessRuleException{
		
		Log							logInstance				= Log.getInstance();
		
		// String de Where para la busqueda:
		String							sWhere				= null;

		// Usuario recuperado de GcssUser
		Vector							vUser				= null;
		
		// The login, language, country, profile and database profile all come from this one
		// properties file.
		Properties						propiedades			= PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		
		String loginName  = propiedades.getProperty(CTE_LOGIN_NAME);
		String sLanguage  = propiedades.getProperty(CTE_LANGUAGE_CODE);
		String sCountry   = propiedades.getProperty(CTE_COUNTRY_CODE);
		String szProfile  = propiedades.getProperty(CTE_PROFILE);
		
		// Verifico si existe el usuario:
		sWhere = "LOGIN_NAME" + " = " +  "'" + loginName + "'";
		// This only checks that the configured login exists. The first matching user supplies the
		// id.
		vUser = GcssUser.search(conn, sWhere, "");
		
		if (vUser != null && vUser.size() > 0) {
			
			// Seteo el objeto de datos de perfil:
			Profile profile = new Profile();
		    // Long.valueOf throws NumberFormatException if profileQS is missing or not numeric. In
		    // the caller that reaches the generic catch and is reported as a method error.
		    profile.setId(Long.valueOf(szProfile));
										
			// Seteo los datos del usuario:
		    User user = new User();
			user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
			user.setName(loginName);

			// Seteo el lenguaje:
			Language lang = new Language();
			lang.setLanguageCode(sLanguage);

			// Seteo el pa\u00eds:
			Country country = new Country();
			country.setCountryCode(sCountry);
			
			// Seteo en el objeto header:
			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(lang);
			header.setCountry(country);
			header.setProfile(profile);
			
		} else {
			logInstance.error("Error: User not found = " + loginName);
			// Thrown when the search returns null or no rows. The caller's generic catch wraps it
			// again as ErrorWhileExecutingMethod.
			throw new CenBusinessRuleException(-100, CEN_ERR_USER_NOT_FOUND, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_USER_NOT_FOUND));
		}
	}
	
	/**
	 * Carga el bundle de errores con el idioma y pa&iacute;s del fichero de propiedades.
	 * @return ResourceBundle
	 */
	private static ResourceBundle cargarBundle () {
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		Locale locale = new Locale(propiedades.getProperty(CTE_LANGUAGE_CODE), propiedades.getProperty(CTE_COUNTRY_CODE));
		return ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME, locale);
	}
	
	/**
	 * M&eacute;todo para obtener una nueva conexi&oacute;n a base de datos.
	 * @param assignedTo
	 * @param _errorBundle
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static Connection obtenerConexion (String assignedTo, ResourceBundle _errorBundle) throws CenBusinessRuleException {

		Log logInstance = Log.getInstance();
		Pool refPool = null;
		Connection refConnection = null;
		
		Properties						propiedades			= PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		
		String profileDb = propiedades.getProperty(CTE_DB);
		try {
			refPool = Pool.getInstance();
		   	// assignedTo labels the connection in the pool. liberarConexion must pass the same
		   	// label and database profile to hand it back.
		   	refConnection = refPool.getConnection(profileDb, assignedTo);
		   	// Auto-commit is turned off on every connection handed out here.
		   	refConnection.setAutoCommit(false);
		} catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + sqle.toString() + "]");
	  		throw new CenBusinessRuleException(-100, ((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB ), Exception_helper.getStackTrace(sqle));
		}      
	
		return refConnection;
	}
	
	/**
	 * M&eacute;todo para liberar una conexi&oacute;n a base de datos.
	 * @param assignedTo
	 * @param connection
	 * @return
	 */
	private static Connection liberarConexion (String assignedTo, Connection connection) { 
		Properties						propiedades			= PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		String profileDb = propiedades.getProperty(CTE_DB);
		Pool refPool = null;
		
		refPool = Pool.getInstance();
		refPool.freeConnection(profileDb, assignedTo, connection);
		
		// Always returns null, so the caller can clear its reference with the result.
		return null;
	}
}
