package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.operacion.domain.CenOpeShared;
import com.cydenex.ocen.operacion.persistence.CenopeGestSolIntv;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*
 * Manage the request coming from SAP, to create an operation (jTour). 
 * 
 * Stands for:
 * 
 * Interfaz 24 flujo nuevo para crear una operación.
 * 
 */
public class CenOpeIntTibcoSapPsIpNetNew {

	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPsIpNetNew";
	private static final String _INTERFACE_ID = " INTERFASE 24 SAP-PS. ";

	private static final String _BUN_ERR_CORRUPTED_REGISTER = "RegisterWasModified";
	private static final String _BUN_ERR_BBDD_ERROR = "ErrorWhileOperatingDatabase";
	private static final String _BUN_ERR_METHOD_ERROR = "ErrorWhileExecutingMethod";
	private static final String _BUN_ERR_MANDATORY_FIELDS = "MissingMandatoryFieldInRequestXML";
	private static final String _BUN_ERR_INVALID_REQUEST = "InvalidRequestXMLFormat";
	private static final String _BUN_ERR_DEFAULT = "It has not been possible to access the translation system for a key.";
	private static final String _BUN_ERR_LOOP_RELATION = "ElementLoopDetected"; 
	private static final String _BUN_ERR_ANCESTOR_ERROR = "ElementAncestorError"; 
	private static final String _BUN_ERR_STATUS_CODE_ERROR = "InvalidStatusCode";
	private static final String _BUN_ERR_NO_INVENTORY =  "NoInventoryAssociated";
	private static final String _BUN_ERR_DATE =  "NonValidRangeForDate";
	private static final String _BUN_ERR_JERARQUICAL =  "NoJerarquicalPath";

	private static final String _OCEN_NODE_PROPERTY = "ocen.operacion.general";
	private static final String _OCEN_PROFILE = "dbProfileName";

	private static final String _OK = "OK";
	private static final String _KO = "KO";
	private static final String _SEARCH_TABLE = "1";

	private static final int _MIN_VECTOR_SIZE = 10;
	private static final String _CREAZIONE = "Creazione";

	private static Date _fec_hor_act = new Date(System.currentTimeMillis());

	/** Lista de códigos de características técnicas obligatorias */
	private static String[] _MANDATORY_TECHNICAL_LIST = 
	{
				CenBdiShared.getCodCaracTipoFuncion(),
				CenBdiShared.getCodCaracCodFiliera() };
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";

	static final String _TYPE_NETWORK = "N";


  /** 
   * Crea un objeto CenOpeIntTibcoSapPsIpNetNew. Por defecto no es necesario.
   * 
   */
  public CenOpeIntTibcoSapPsIpNetNew() {
	  
  }

  /**
   * toString sobreescrito
   * @see Object#toString()
   */
  public String toString() {
     return ObjectAnalyzer.toString(this, false, true);
  }



	/**
	 * Procesa la petición recibida desde SAP para crear una nueva operación.
	 * 
	 * @return Tipo 'ArrayList': Objetos solicitados.
	 * 
	 * @param tibSapPsIpNetNewData
	 *            Tipo 'CenTibSapPsIpNetNewData': Petición recibida desde SAP
	 *            para crear una nueva operación.
	 */
	public static ArrayList setSapPsIpNetNew(CenTibSapPsIpNetNewData tibSapPsIpNetNewData) {
		
		CenTibSapPsIpNetNewNEData retdata = new CenTibSapPsIpNetNewNEData();
		Connection conn = null;
		String strMessage = null;
		List retval = null;

		// Refreshed at the start of every request so that all the dates set on this request's
		// response share one instant.
		_fec_hor_act = new Date (System.currentTimeMillis());
				
		try {
			conn = createConnection();
			retdata = processSapPsIpNetNew(conn, tibSapPsIpNetNewData);
			// Auto-commit is off (see createConnection), so the row inserted by
			// processSapPsIpNetNew is made permanent only here. processSapPsIpNetNew catches its
			// own exceptions and returns a KO result, so this commit is also reached on those
			// paths.
			conn.commit();

		} catch (SQLException e) {
			// Error BBDD + id MENSAJE
			Log.getInstance().error (_INTERFACE_ID + e);
			// The exception text is passed as a bundle key. If no such key exists, getMessage
			// returns the default text followed by that text.
			strMessage = getMessage(e.getMessage());

		} finally {
			// Done in finally so the pooled connection goes back on every path, including a failed
			// commit.
			if (conn != null)
				freeConnection(conn);

			// Ensures the returned list always carries a result object.
			if (null == retdata)
				retdata = new CenTibSapPsIpNetNewNEData();

			retdata.setFecActualizacion(_fec_hor_act);
			// The request's message id is echoed back so the caller can match the reply to its
			// request.
			retdata.setIdMsg(tibSapPsIpNetNewData.getIdMsg());
			
			/*
			 * Si hay algún error, el objeto retornado tendrá cargado
			 * un mensaje de error.
			 */
			if (strMessage != null) {
				Log.getInstance().trace(_INTERFACE_ID + "Global error " + strMessage);
				retdata.setCodExito(_KO);
				retdata.setDesExito(strMessage);
			}
		}

		// The list always holds exactly one element: the result object.
		retval = new ArrayList();
		retval.add(retdata);

		return ((ArrayList) retval);
	}

	/**
	 * Proceso principal para la creación de la operación.
	 * 
	 * @return Tipo 'CenTibSapPsIpNetNewNEData': Objeto que contiene el resultado
	 *         del proceso.
	 * 
	 * @param conn
	 *            Tipo 'Connection': Conexion con la BD.
	 * @param tibSapPsIpNetNewData
	 *            Tipo 'CenTibSapPsIpNetNewData': Petición recibida desde SAP
	 *            para crear una nueva operación (jTour).
	 */
	private static CenTibSapPsIpNetNewNEData processSapPsIpNetNew(Connection conn, CenTibSapPsIpNetNewData tibSapPsIpNetNewData) {
		CenTibSapPsIpNetNewNEData retval = null;
		CenopeGestSolIntv cenopeGestSolIntv = null;
		retval = new CenTibSapPsIpNetNewNEData();

		try {
			// Builds, validates and numbers the request but does not write it. The write is the
			// insert call just below.
			cenopeGestSolIntv = insertCenOpeGestSolIntv (conn, tibSapPsIpNetNewData);

			if (cenopeGestSolIntv != null) {
				//Insertar en bd el nuevo.
				cenopeGestSolIntv.insert(conn);

				retval.setCodNetwork(tibSapPsIpNetNewData.getCodNetwork());
				retval.setNetworkOperation(tibSapPsIpNetNewData.getNetworkOperation());
				// The RDL code sent back is the id given by newId, as text.
				retval.setCodRdl(""+cenopeGestSolIntv.getIdSolIntv());
				retval.setTipoActividad(_CREAZIONE);
				retval.setFecActualizacion(_fec_hor_act);
				retval.setHorActualizacion(_fec_hor_act);
				retval.setCodExito(_OK);
			} else {
				retval.setTipoActividad(_CREAZIONE);
				retval.setCodExito(_KO);
				retval.setFecActualizacion(_fec_hor_act);
			}

		} catch (SQLException e) {
			// Passed as the MessageFormat arguments of the database error message.
			String[] errors = {e.getMessage()};
			Log.getInstance().error (_INTERFACE_ID + "Error trying to insert the element ");
			Log.getInstance().trace (e.getMessage());

			retval.setCodNetwork(tibSapPsIpNetNewData.getCodNetwork());
			retval.setNetworkOperation(tibSapPsIpNetNewData.getNetworkOperation());

			retval.setTipoActividad(_CREAZIONE);
			retval.setFecActualizacion(_fec_hor_act);
			retval.setCodExito(_KO);
			// Every catch sets CodExito to KO and echoes the network codes. OK is set only after a
			// successful insert.
			retval.setDesExito(getMessage(_BUN_ERR_BBDD_ERROR, errors));

		} catch (BusinessRuleException e) {
			Log.getInstance().error (_INTERFACE_ID + "Error:  " + e.getErrorDescription());

			retval.setCodNetwork(tibSapPsIpNetNewData.getCodNetwork());
			retval.setNetworkOperation(tibSapPsIpNetNewData.getNetworkOperation());
			retval.setTipoActividad(_CREAZIONE);
			retval.setFecActualizacion(_fec_hor_act);
			retval.setCodExito(_KO);
			retval.setDesExito(e.getMessage());

		} catch (Exception e) {
			Log.getInstance().error (_INTERFACE_ID + "Error:  " + e.getMessage());

			retval.setCodNetwork(tibSapPsIpNetNewData.getCodNetwork());
			retval.setNetworkOperation(tibSapPsIpNetNewData.getNetworkOperation());
			retval.setTipoActividad(_CREAZIONE);
			retval.setFecActualizacion(_fec_hor_act);
			retval.setCodExito(_KO);
			retval.setDesExito(e.getMessage());
		}
		
		retval.setIdMsg(tibSapPsIpNetNewData.getIdMsg());

		return retval;
	}




	/**
	 * Insertar una nueva fila en BD de 'CenopeGestSolIntv'.
	 * 
	 * @throws SQLException
	 *             Tipo 'SQLException': Excepción producida accediendo a la BD.
	 * @throws CenBusinessRuleException
	 *             Tipo 'CenBusinessRuleException': Excepción personalizada.
	 * @return Tipo 'CenopeGestSolIntv': Params..
	 * 
	 * @param conn
	 *            Tipo 'Connection': Conexion con la BD.
	 * @param tibSapPsIpNetNewData Tipo 'CenTibSapPsIpNetNewData': Petición recibida desde SAP
	 * para crear una nueva operación (jTour).
	 */
	private static CenopeGestSolIntv insertCenOpeGestSolIntv(Connection conn, CenTibSapPsIpNetNewData tibSapPsIpNetNewData) throws CenBusinessRuleException, SQLException {
		
		CenopeGestSolIntv cenopeGestSolInt = new CenopeGestSolIntv();

		Log.getInstance().trace(_INTERFACE_ID + " " + "inserting CenopeGestSolIntv");

        // Validar los campos obligatorios.
		if (tibSapPsIpNetNewData.getCodNetworkIsNull()
				|| tibSapPsIpNetNewData.getTipoFuncionIsNull()
				|| tibSapPsIpNetNewData.getNetworkOperationExtIsNull()
				|| tibSapPsIpNetNewData.getNetworkOperationIsNull()
				|| tibSapPsIpNetNewData.getFecHorIniActivIntervIsNull()
				|| tibSapPsIpNetNewData.getFecHorFinActivIntervIsNull()
				|| tibSapPsIpNetNewData.getFecHorNonPrimaIsNull()
				|| tibSapPsIpNetNewData.getFecHorNonDopoIsNull()
				|| tibSapPsIpNetNewData.getEstadoUsuarioIsNull()) {
				
        	Log.getInstance().error (_INTERFACE_ID + "Missing mandatory fields.");
			// Every rule failure in this method uses code -100. They differ only in the message
			// key.
			throw new CenBusinessRuleException(
					-100, getMessage(_BUN_ERR_MANDATORY_FIELDS),
					_INTERFACE_ID + getMessage(_BUN_ERR_MANDATORY_FIELDS));
		}
	
        CenbdeElementos elemInter = null;
		CenbdeElementos elemIndis = null;
        
		/** 
		 * Buscar el elemento donde se gestiona la solucitud.
		 * (La sede técnica de Intervención).
		 * 
		 */
		elemInter = CenTibSearchElementsHelper.searchElementByCodInventario(conn, tibSapPsIpNetNewData.getCodSedeTecnicaInterv());
				
		/**
		 * Buscar el elemento indisponible
		 * (La otra sede técnica).
		 * 
		 */
		elemIndis = CenTibSearchElementsHelper.searchElementByCodInventario(conn, tibSapPsIpNetNewData.getSedeTecnicaIndisp());

		// rellenamos las propiedades de la solicitud de intervención.
		
		cenopeGestSolInt.setCodigo(tibSapPsIpNetNewData.getCodNetwork());
		cenopeGestSolInt.setCodigoOperacion(tibSapPsIpNetNewData.getNetworkOperationExt());
		cenopeGestSolInt.setCodigoInterno(tibSapPsIpNetNewData.getNetworkOperation());
		cenopeGestSolInt.setTipoFuncion(tibSapPsIpNetNewData.getTipoFuncion());
		// Converted through getTime() to Timestamps so that the time of day takes part in the
		// comparisons below.
		cenopeGestSolInt.setFecIniTs(new Timestamp(tibSapPsIpNetNewData.getFecHorIniActivInterv().getTime()));
		cenopeGestSolInt.setFecFinTs(new Timestamp(tibSapPsIpNetNewData.getFecHorFinActivInterv().getTime()));
		cenopeGestSolInt.setFecNotIniTs(new Timestamp(tibSapPsIpNetNewData.getFecHorNonPrima().getTime()));
		cenopeGestSolInt.setFecNotFinTs(new Timestamp(tibSapPsIpNetNewData.getFecHorNonDopo().getTime()));
		
		// Uses a strict after(), so a start equal to the end is accepted. For example, 10:00 to
		// 10:00 passes, while 11:00 to 10:00 is rejected.
		if (cenopeGestSolInt.getFecIniTs().after(cenopeGestSolInt.getFecFinTs())) {
			Log.getInstance().error(_INTERFACE_ID + " " + "Error in dates.");
			throw new CenBusinessRuleException(-100,getMessage(_BUN_ERR_DATE), _INTERFACE_ID + getMessage(_BUN_ERR_DATE));
			
		}
		
		// The same rule applies to the notice window (FecNotIni to FecNotFin).
		if (cenopeGestSolInt.getFecNotIniTs().after(cenopeGestSolInt.getFecNotFinTs())) {
			Log.getInstance().error(_INTERFACE_ID + " " + "Error in dates.");
			throw new CenBusinessRuleException(-100,getMessage(_BUN_ERR_DATE), _INTERFACE_ID + getMessage(_BUN_ERR_DATE));
		}

		cenopeGestSolInt.setDescripcion(tibSapPsIpNetNewData.getDesActivInterv());
		cenopeGestSolInt.setElemIntv(elemInter.getIdSecuencialElementos());
		cenopeGestSolInt.setElemInd(elemIndis.getIdSecuencialElementos());
		cenopeGestSolInt.setCodEstado(tibSapPsIpNetNewData.getEstadoUsuario());
		
		// Only the proposal status code is accepted. The constant is on the left side of equals.
		if (!CenOpeShared.getCodIndispPropostaStatus().equals(cenopeGestSolInt.getCodEstado())) {
			Log.getInstance().error(_INTERFACE_ID + " " + "Error in status code.");
			throw new CenBusinessRuleException(-100,getMessage(_BUN_ERR_STATUS_CODE_ERROR), _INTERFACE_ID + getMessage(_BUN_ERR_STATUS_CODE_ERROR));
		} 
		
		cenopeGestSolInt.setCodUsuarioAct(String.valueOf(PropertiesData.getUser().getId()));
		cenopeGestSolInt.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		// A new row starts its optimistic lock counter at 1.
		cenopeGestSolInt.setOptimistLock(1L);
		// Same value as _TYPE_NETWORK.
		cenopeGestSolInt.setTipoOperacion("N");
		
		
   		// The id is assigned only after every validation has passed. The caller reads it back for
   		// the response.
   		cenopeGestSolInt.newId(conn);
		Log.getInstance().trace(_INTERFACE_ID + " " + "end inserting CenopeGestSolIntv ");

   		return cenopeGestSolInt;
	}

	
	/**
	 * Crear la conexión a la BD.
	 * 
	 * @throws SQLException
	 *             Tipo 'SQLException': Excepción producida accediendo a la BD.
	 * @return Tipo 'Connection': Params..
	 */
	private static Connection createConnection() throws SQLException {
		Connection conn = null;
		// createConnection and freeConnection use the same profile and the same name with the
		// pool. Both must stay in step.
		String profileDB = Properties_helper.getPropertyFromNode("ocen.operacion.general","dbProfileName");

		conn = Pool.getInstance().getConnection(profileDB,"com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPsIpNetNew");
		// Leaves the transaction open so that the caller decides when to commit.
		conn.setAutoCommit(false);

		return conn;
	}

	
	/**
	 * Devolver la conexión.
	 * 
	 * @param conn
	 *            Tipo 'Connection': Conexion con la BD.
	 */
	private static void freeConnection(Connection conn) {
		
        String profileDB = Properties_helper.getPropertyFromNode("ocen.operacion.general","dbProfileName");

		Pool.getInstance().freeConnection(profileDB, "com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPsIpNetNew", conn);
		Log.getInstance().trace(_INTERFACE_ID + "Connection freed.");
	}

	
	/**
	 * Devolver el mensaje de la clave respectiva.
	 * 
	 * @return Tipo 'String': Params.
	 * 
	 * @param strKey
	 *            Tipo 'String': Clave Params.
	 */
	private static String getMessage(String strKey) {
		return getMessage(strKey, null);
	}

	
	/**
	 * Devolver el mensaje con las configuraciones de una clave y sus valores.
	 * 
	 * @return Tipo 'String': Params.
	 * 
	 * @param strKey
	 *            Tipo 'String': Clave.
	 * @param o
	 *            Tipo 'Object[]': Params.
	 */
	private static String getMessage(String strKey, Object[] o) {

        ResourceBundle errorBundle =  null;

		String strMessage = null;

        // The bundle is built once and cached by PropertiesData, using the configured language and
        // country.
        errorBundle = (CenOpeResourceBundle)PropertiesData.getBundle();

	    try {
        if (o == null)
            strMessage = errorBundle.getString(strKey);
        else {
            String aux = errorBundle.getString(strKey);
            // Arguments fill placeholders such as {0} in the bundle text.
            strMessage = MessageFormat.format(aux, o);
        }
	    } catch (MissingResourceException e) {
	        Log.getInstance().error(_INTERFACE_ID + "Can't load BUNDLE for key " + strKey);
	        // The key is appended directly after the default text, with no separator. For example,
	        // key "X" gives "...for a key.X".
	        strMessage = _BUN_ERR_DEFAULT +  strKey;
	    }

		return strMessage;
	}


	/** 
	 * Clase que contiene información adicional para usar en la invocación de métodos de la capa de negocio, 
	 * como pueden ser país actual, idioma actual, usuario,  perfil y datos de log,.
	 * 
	 * Stands for:
	 * 
	 * ProperiesData.
	 * 
	 */
	private static class PropertiesData {

		/**
		 * Función que devuelve el país definido en el fichero de configuración.
		 * @return  Devuelve de forma estática el país  definido en el properties de configuración.
		 */
		static public Country getCountry () {

        	// The configuration is read only on the first call, or on the first call after
        	// reset().
        	if (_COUNTRY == null){
            	_COUNTRY = new Country ();
          		_COUNTRY.setCountryCode(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE,_OCEN_COUNTRY_CODE));
        	}
			return _COUNTRY;
		}

		/**
		 * Función que borra los valores guardados para que se vuelvan a leer del fichero de configuración.
		 */
		static public void reset () {
			// After this call, the next getter call reads the configuration again. The bundle is
			// also rebuilt, so a changed language or country takes effect.
			_COUNTRY = null;
			_LANGUAGE = null;
			_PROFILE = null;
			_USER = null;
			_BUNDLE = null;
		}

		/**
		 * Función que devuelve el idioma definido en el fichero de configuración.
		 * @return  Devuelve de forma estática el idioma definido en el properties de configuración.
		 */
		static public Language getLanguage () {

        	if (_LANGUAGE == null){
            	_LANGUAGE = new Language ();
          		_LANGUAGE.setLanguageCode(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE,_OCEN_LANGUAGE_CODE));
        	}
			return _LANGUAGE;
		}

		/**
		 * Función que devuelve el perfil definido en el fichero de configuración.
		 * @return  Devuelve de forma estática el perfil definido en el properties de configuración.
		 */
		static public Profile getProfileId () {
           
            Long profile = null;

        	if (_PROFILE == null){
            	_PROFILE = new Profile ();
           	    // The property must be numeric. Otherwise the Long constructor throws
           	    // NumberFormatException.
           	    profile = new Long(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE,_OCEN_PROFILE_ID));
          		_PROFILE.setId( profile);
        	}
			return _PROFILE;
		}

		/**
		 * Función que devuelve el usuario definido en el fichero de configuración.
		 * @return  Devuelve de forma estática el usuario definido en el properties de configuración.
		 */
		static public User getUser () {
			
        	if (_USER == null){
            	_USER = new User ();
          		// Only the user name is set from configuration.
          		_USER.setName(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE,_OCEN_PROFILE_USER));
        	}
			return _USER;
		}

		/**
		 * Función que se encarga de obtener el fichero de recursos de la lógica de negocio.
		 * @return  Devuelve de forma estática el objeto de tipo ResourceBundle correspondiente.
		 */
		static public ResourceBundle getBundle () {
			if (_BUNDLE == null) {
                // The locale comes from the configured language and country, so getLanguage and
                // getCountry are resolved first.
                _BUNDLE = CenBdiResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenOpeResourceBundle",
                        new Locale(getLanguage().getLanguageCode(), getCountry().getCountryCode()));
            }       
			return _BUNDLE;			
		}

		/**
		 * Objeto de tipo Users para guardar el usuario del fichero de configuración.
		 */
		private static User _USER = null;

		/**
		 * Objeto de tipo Profile para guardar el perfil del fichero de configuración.
		 */
		private static Profile _PROFILE = null;

		/**
		 * Objeto de tipo Country para guardar el país del fichero de configuración.
		 */
		private static Country _COUNTRY = null;

		/**
		 * Objeto de tipo Language para guardar el idioma del fichero de configuración.
		 */
		private static Language _LANGUAGE = null;

		/**
		 * Objeto de tipo ResourceBundle para guardar el fichero de recursos.
		 */
		private static ResourceBundle _BUNDLE = null;

		/**
		 * Variable que guarda el nombre propiedad del idioma en el fichero de configuración. 
		 */
		private static final String _OCEN_LANGUAGE_CODE = "language_code";
		
		/**
		 * Variable que guarda el nombre propiedad del país en el fichero de configuración. 
		 */
		private static final String _OCEN_COUNTRY_CODE = "country_code";

		/**
		 * Variable que guarda el nombre propiedad del nodo en el fichero de configuración. 
		 */
		private static final String _OCEN_NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";

		/**
		 * Variable que guarda el nombre propiedad del usuario en el fichero de configuración. 
		 */
		private static final String _OCEN_PROFILE_USER = "user_SAP_PM";

		/**
		 * Variable que guarda el nombre propiedad del perfil en el fichero de configuración. 
		 */
		private static final String _OCEN_PROFILE_ID = "id_profile";
	}


}
