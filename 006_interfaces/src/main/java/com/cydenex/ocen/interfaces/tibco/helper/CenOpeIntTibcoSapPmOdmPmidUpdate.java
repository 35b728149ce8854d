package com.cydenex.ocen.interfaces.tibco.helper;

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

/**
 * Service of interface 33 (SAP-PM). It updates the dates, the intervention element
 * and the status of an existing CenopeGestSolIntv record.
 * 
 */
public class CenOpeIntTibcoSapPmOdmPmidUpdate {


	//The default constructor of the class.
	public CenOpeIntTibcoSapPmOdmPmidUpdate()
	{
		super();
	}
	
	//Method that transforms the object in a string.
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	//The method that must be called to execute the service.
	public static ArrayList setSapPmOdmPmidUpdate (CenTibSapPmOdmPmidUpdateData tibSapPmOdmPmidUpdateData)
	{
		// Starts non-null so the finally block has an object to fill when the connection or the
		// commit fails before processing returns.
		CenTibSapPmOdmPmidUpdateNEData retdata = new CenTibSapPmOdmPmidUpdateNEData();
		Connection conn = null;
		String strMessage = null;
		List retval = null;

		//Refreshes the current date used in the responses.
		 _fec_hor_act = new Date(System.currentTimeMillis());

		try
		{
			// The connection comes with auto-commit off, so nothing written during processing is
			// kept until the commit below.
			conn = createConnection();

			//and runs the pattern
			retdata = processSapPmOmdPmidUpdate(conn, tibSapPmOdmPmidUpdateData);

			//commits the changes on the DB.
			conn.commit();
		}

		catch (SQLException e)
		{
			//By default there is an error in the DB.
			Log.getInstance()
				.error(_INTERFACE_ID + e);

			// Only connection and commit failures reach here. Validation and update errors are
			// already recorded in retdata by processSapPmOmdPmidUpdate.
			strMessage = getMessage(_BUN_ERR_BBDD_ERROR);
		}
		
		finally 
		{
			// Null when the pool could not supply a connection.
			if (conn != null) {
			//the connection is closed and returned to the pool.
				freeConnection(conn);
			}
			
			//If any exception was thrown by the service, the main object is created
			//and filled with proper values and the error.
			if (retdata == null)
				retdata = new CenTibSapPmOdmPmidUpdateNEData();
			
 			// The date and message id are set on every path, including a failed connection.
 			retdata.setFecActualizacion(_fec_hor_act);
		 	retdata.setIdMsg(tibSapPmOdmPmidUpdateData.getIdMsg());

 			// A DB error from this level overrides the result with KO and the translated message.
 			if (strMessage != null)
			{
				Log.getInstance()
					.trace(_INTERFACE_ID + "Global error " + strMessage);
				retdata.setCodExito(_KO);
				retdata.setDesExito(strMessage);     
			}
		}

		// The response is always a list holding exactly one result object.
		retval = new ArrayList();
		retval.add(retdata);
		return (ArrayList)retval;
	}

	/**
	 * Thie method does the tasks required in the service. It includes all the parts used for processing 
	 * the interface.
	 * @param conn and open and available connection.
	 * @param tibSapPmOdmPmidUpdateData the main object of the interface.
	 * @return the main object with the return values or error messages.
	 */
	private static CenTibSapPmOdmPmidUpdateNEData processSapPmOmdPmidUpdate (Connection conn, CenTibSapPmOdmPmidUpdateData tibSapPmOdmPmidUpdateData)
	{
		//Local variables.
		CenTibSapPmOdmPmidUpdateNEData retval = null;
		CenopeGestSolIntv cenopeGestSolIntv = null;

		//The objects are initialized.
		retval = new CenTibSapPmOdmPmidUpdateNEData();

		//Any error thrown is catched here and processed as global error.
		try
		{
			// Returns the record with its new values set in memory. It is only written to the
			// table by the update call below.
			cenopeGestSolIntv = updateCenOpeGestSolIntv(conn, tibSapPmOdmPmidUpdateData);

			if (cenopeGestSolIntv != null)
			{
				//Persists the CenopeGestSolIntv update.
				cenopeGestSolIntv.update(conn);
				// CodRdl is echoed back as the ID_SOL_INTV of the record just updated.
				retval.setCodOdm(tibSapPmOdmPmidUpdateData.getCodOdm());
				retval.setOperacionOdm(tibSapPmOdmPmidUpdateData.getOperacionOdm());
				retval.setCodRdl((cenopeGestSolIntv.getIdSolIntv()) + "");
				retval.setTipoActividad(_MODIFICA);
				retval.setFecActualizacion(_fec_hor_act);
				retval.setCodExito(_OK);
			}
			else
			{
				retval.setTipoActividad(_MODIFICA);
				retval.setCodExito(_KO);
				retval.setFecActualizacion(_fec_hor_act);
			}
		}
		catch (SQLException e)
		{
			// The SQL message is passed as argument {0} of the DB error text.
			String[] errors = new String[] {e.getMessage()};
			Log.getInstance()
				.error(_INTERFACE_ID + "Error trying to update the element ");
			Log.getInstance()
				.trace(e.getMessage());
			retval.setCodOdm(tibSapPmOdmPmidUpdateData.getCodOdm());
			retval.setOperacionOdm(tibSapPmOdmPmidUpdateData.getOperacionOdm());
			retval.setTipoActividad(_MODIFICA);
			retval.setFecActualizacion(_fec_hor_act);
			retval.setCodExito(_KO);
			retval.setDesExito(getMessage(_BUN_ERR_BBDD_ERROR, errors));
		}	
		catch (BusinessRuleException e)
		{
			// Business rule failures return their own message as the description.
			Log.getInstance()
				.error(_INTERFACE_ID + "Error:  " + e.getErrorDescription());		
			retval.setCodOdm(tibSapPmOdmPmidUpdateData.getCodOdm());
			retval.setOperacionOdm(tibSapPmOdmPmidUpdateData.getOperacionOdm());
			retval.setTipoActividad(_MODIFICA);
			retval.setFecActualizacion(_fec_hor_act);
			retval.setCodExito(_KO);
			retval.setDesExito(e.getMessage());
		}
		catch (Exception e)
		{
			Log.getInstance()
				.error(_INTERFACE_ID + "Error:  " + e.getMessage());		
			retval.setCodOdm(tibSapPmOdmPmidUpdateData.getCodOdm());
			retval.setOperacionOdm(tibSapPmOdmPmidUpdateData.getOperacionOdm());
			retval.setTipoActividad(_MODIFICA);
			retval.setFecActualizacion(_fec_hor_act);
			retval.setCodExito(_KO);
			retval.setDesExito(e.getMessage());
		}

		// The message id is echoed on success and on every error.
		retval.setIdMsg(tibSapPmOdmPmidUpdateData.getIdMsg());

		//Returns the value.
		return retval;
	}

	/** This method updates a single CenopeGestSolIntv object based on the input parameters. It only updates the
	 * fields that are mandatory to be updated.
	 * @param conn the open connection to the DB where the element will be persisted.
	 * @param tibSapPmOdmPmidUpdateData the object that includes the information necesary to proceed
	 *        with the update.
	 * @return the CenopeGestSolIntv that was returned to be updated
	 * @throws CenBusinessRuleException if the update can't be done.
	 * @throws NumberFormatException if some numeric value are invalid.
	 * @throws SQLException
	 */
	private static CenopeGestSolIntv updateCenOpeGestSolIntv (Connection conn, CenTibSapPmOdmPmidUpdateData tibSapPmOdmPmidUpdateData) throws CenBusinessRuleException, NumberFormatException, SQLException
	{
		//Local vars.
		CenopeGestSolIntv cenopeGestSolInt = new CenopeGestSolIntv();

		//Preconditions.
		Log.getInstance()
			.trace(_INTERFACE_ID + " updating CenopeGestSolIntv");	
			
		//and its fields.
		if (tibSapPmOdmPmidUpdateData.getCodRdlIsNull() ||
			tibSapPmOdmPmidUpdateData.getFecHorIniActivIntervIsNull() ||
			tibSapPmOdmPmidUpdateData.getFecHorFinActivIntervIsNull() ||
			tibSapPmOdmPmidUpdateData.getFecHorNonPrimaIsNull() ||
			tibSapPmOdmPmidUpdateData.getFecHorNonDopoIsNull() ||
			tibSapPmOdmPmidUpdateData.getEstadoUsuarioOdmIsNull())
		{
			// These six fields must be present. CodSedeTecnicaInterv is not checked here.
			Log.getInstance()
				.error(_INTERFACE_ID + "Missing mandatory fields.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_MANDATORY_FIELDS), 
											_INTERFACE_ID + getMessage(_BUN_ERR_MANDATORY_FIELDS));

		}
		else
		{
			CenbdeElementos elemInter = null;
			CenbdeElementos elemIndis = null;						

			//Searches for secondary elements involved in the process.
			elemInter = CenTibSearchElementsHelper.searchElementByCodInventario(conn,
																				tibSapPmOdmPmidUpdateData.getCodSedeTecnicaInterv());

			//the ID values is extracted from the main object.
			try
			{
				// Parsed only to reject a non-numeric CodRdl, such as "12A", with
				// InvalidRequestXMLFormat before the read. The value is parsed again for the read.
				Long.parseLong(tibSapPmOdmPmidUpdateData.getCodRdl());
			}
			catch (Exception e)
			{						
				Log.getInstance()
					.error(_INTERFACE_ID + "Invalid field type. CodRdI must be a number");
				throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_INVALID_REQUEST), 
						_INTERFACE_ID + getMessage(_BUN_ERR_INVALID_REQUEST));
			}

			//The parent of the intervention.
			cenopeGestSolInt = CenopeGestSolIntv.read(conn, Long.parseLong(tibSapPmOdmPmidUpdateData.getCodRdl()));

			if (cenopeGestSolInt == null)
			{
				// This text is used only as argument {0} of the not-found message, with the table
				// name as {1}. It is not run as a query.
				String where = "ID_SOL_INTV = " + tibSapPmOdmPmidUpdateData.getCodRdl();
				String[] errors = new String[] {where, _TABLE_NAME};

				Log.getInstance()
					.error(_INTERFACE_ID + "Parent element not found.");
				throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors), _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
			}
			
			//Reads the element associated to the CenopeGestSolIntv found.
			elemIndis = CenbdeElementos.read(conn, cenopeGestSolInt.getElemInd());

			//Now the required and other fields.
			cenopeGestSolInt.setFecIniTs(new Timestamp(tibSapPmOdmPmidUpdateData.getFecHorIniActivInterv().getTime()));
			// getTime() keeps the time of day in each Timestamp. Any exception thrown from here on
			// discards the modified object without persisting it.
			cenopeGestSolInt.setFecFinTs(new Timestamp(tibSapPmOdmPmidUpdateData.getFecHorFinActivInterv().getTime()));
			cenopeGestSolInt.setFecNotIniTs(new Timestamp(tibSapPmOdmPmidUpdateData.getFecHorNonPrima().getTime()));
			cenopeGestSolInt.setFecNotFinTs(new Timestamp(tibSapPmOdmPmidUpdateData.getFecHorNonDopo().getTime()));
			// Equal start and end are accepted. A start of 10:00 with an end of 09:00 on the same
			// day is rejected.
			if (cenopeGestSolInt.getFecIniTs().after(cenopeGestSolInt.getFecFinTs())){
				Log.getInstance()
					.error(_INTERFACE_ID + " Error in dates.");
				throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_DATE), _INTERFACE_ID + getMessage(_BUN_ERR_DATE));
			}
			// The same rule applies to the notice window.
			if (cenopeGestSolInt.getFecNotIniTs().after(cenopeGestSolInt.getFecNotFinTs())){
				Log.getInstance()
					.error(_INTERFACE_ID + " Error in dates.");
				throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_DATE), _INTERFACE_ID + getMessage(_BUN_ERR_DATE));
			}

			//Asociates the elements.
			cenopeGestSolInt.setElemIntv(elemInter.getIdSecuencialElementos());
			//Estado
			if (!CenOpeShared.getCodIndispPropostaStatus().equals(cenopeGestSolInt.getCodEstado())){
				// Only records whose current status is proposta may be modified.
				Log.getInstance()
					.error(_INTERFACE_ID + " Error in status code.");
				throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_STATUS_CODE_ERROR), _INTERFACE_ID + getMessage(_BUN_ERR_STATUS_CODE_ERROR));									
			}
			
			//Only the proposta and annulata states are accepted as new state.
			if (CenOpeShared.getCodIndispPropostaStatus().equals(tibSapPmOdmPmidUpdateData.getEstadoUsuarioOdm()) || CenOpeShared.getCodIndispAnnulataStatus().equals(tibSapPmOdmPmidUpdateData.getEstadoUsuarioOdm())){
				// The new status may be only proposta or annulata. Any other value is rejected.
				cenopeGestSolInt.setCodEstado(tibSapPmOdmPmidUpdateData.getEstadoUsuarioOdm());
				// The user recorded for the change is the interface user read from configuration.
				cenopeGestSolInt.setCodUsuarioAct(String.valueOf(PropertiesData.getUser().getId()));
				// The modification time is taken at this moment, not from _fec_hor_act.
				cenopeGestSolInt.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			}
			else{			
				Log.getInstance()
					.error(_INTERFACE_ID + " Error in status code.");
				throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_STATUS_CODE_ERROR), _INTERFACE_ID + getMessage(_BUN_ERR_STATUS_CODE_ERROR));			
			}			
		} 
		
		//The object is returned.
		Log.getInstance()
			.trace(_INTERFACE_ID + " end updating CenopeGestSolIntv ");	
		// Never null on return: every failure above throws instead.
		return cenopeGestSolInt;
	}

	/** Since a connection is needed to access the DB this class uses this method to get it
	 * from the DB pool using the profile information and this class name.
	 * 
	 * @return an open and available connection.
	 * @throws SQLException if a connection cannot be obtained.
	 */
	private static Connection createConnection() throws SQLException
	{
		Connection conn = null;
		String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);

		// The profile and _CLASS_NAME used here must match those passed to freeConnection, so the
		// pool gets the connection back.
		conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
		// Auto-commit is off, so the caller must commit for changes to be kept.
		conn.setAutoCommit(false);
		return conn;
	}

	/** Returns a connection taken from the DB pool back to it, using the profile
	 * information and this class name.
	 * 
	 * @param conn the connection to free.
	 */
	private static void freeConnection(Connection conn)
	{
		String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
	}
	
	/**
	 * This method uses a translation system based on keys to get messages to user. 
	 * @param strKey the key of the message to translate.
	 * @return the string from the translation system.
	 */
	private static String getMessage(String strKey)
	{
		// With no arguments the text is returned as stored, without MessageFormat handling.
		return getMessage(strKey, null);
	}

	/**
	 * This method uses a translation system based on keys to get messages to user. 
	 * @param strKey the key of the message to translate.
	 * @param o the arguments used to format the message, or null.
	 * @return the string from the translation system.
	 */
	private static String getMessage(String strKey, Object[] o)
	{
		ResourceBundle errorBundle = null;
		String strMessage = null;

		//the bundle is accessed through a method.
		errorBundle = (CenOpeResourceBundle) PropertiesData.getBundle();

		try
		{
			if (o == null) {
				strMessage = errorBundle.getString(strKey);
			} else {
				String aux = errorBundle.getString(strKey);
				// MessageFormat treats single quotes in the bundle text as quoting, so a literal
				// apostrophe must be written twice there.
				strMessage = MessageFormat.format(aux, o);
			}
		}
		catch (MissingResourceException e)
		{
			Log.getInstance()
				.error(_INTERFACE_ID + "Can't load BUNDLE for key " + strKey);
			// A missing key never throws. The caller gets the default text followed by the key
			// name.
			strMessage = _BUN_ERR_DEFAULT + strKey;
		}

		return strMessage;
	}
	
	/**CONSTANTS**/

	//This is the date used for last modification date.
	private static java.sql.Date _fec_hor_act = new java.sql.Date(System.currentTimeMillis());
					
	//Constants for interface identification
	private static final String _INTERFACE_ID = " INTERFASE 33 SAP-PM. ";
	/**
	 * These are bundle keys, not message texts. _BUN_ERR_DEFAULT is the literal fallback text.
	 */
	private static final String _BUN_ERR_BBDD_ERROR = "ErrorWhileOperatingDatabase";
	private static final String _BUN_ERR_DEFAULT  = "It has not been possible to access the translation system for a key.";
	private static final String _BUN_ERR_CORRUPTED_REGISTER = "RegisterWasModified";
	private static final String _BUN_ERR_REGISTER_NOT_FOUND = "RegisterNotFoundOnTable";
	private static final String _CANT_INSERT_NULL_VALUE = "CantInsertNullValue";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
		
	//Keys of the error messages returned about the result of the operation.
	private static final String _BUN_ERR_MANDATORY_FIELDS = "MissingMandatoryFieldInRequestXML";
	private static final String _BUN_ERR_STATUS_CODE_ERROR = "InvalidStatusCode";
	private static final String _BUN_ERR_INVALID_REQUEST = "InvalidRequestXMLFormat";
	private static final String _BUN_ERR_JERARQUICAL = "NoJerarquicalPath";


	//The following constants are names used to getting values from the DB or
	//from translation system or to get global values from the system.
	private static final String _BUN_ERR_DATE = "NonValidRangeForDate";
	private static final String _TABLE_NAME = "CENOPE_GEST_SOL_INTV";
	/**
	 * Used as the owner name when taking and returning pool connections.
	 */
	private static final String _CLASS_NAME =  "com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPsIpNetUpdate";
	private static final String _NODE_PROPERTY = "ocen.operacion.general";
	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";
	private static final String _PROFILE = "dbProfileName";
	private static final String _USER = "SAPPSIPNETUPDATE";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	/**
	 * Values sent back in CodExito.
	 */
	private static final String _OK = "OK";	
	private static final String _KO = "KO";
	private static final String _UPDATE = "Update";
	/**
	 * TipoActividad is always this value in this service's responses.
	 */
	private static final String _MODIFICA = "Modifica";

	/**INNER CLASS**/

	/**
	 * This class has everything required to make the service process work. It is an
	 * auxiliary class used to keep logic decoupled and more reusable.
	 *
	 */
	private static class PropertiesData
	{
		/**ATTRIBUTES**/

		//User information.
		private static User _USER = null;
		//Properties information.
		private static Profile _PROFILE = null;
		private static Country _COUNTRY = null;
		private static Language _LANGUAGE = null;

		//Cached resource bundles.
		private static ResourceBundle _BUNDLE = null;

		//Keys for properties.
		private static final String _OCEN_LANGUAGE_CODE = "language_code";
		private static final String _OCEN_COUNTRY_CODE = "country_code";
		private static final String _OCEN_NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";
		private static final String _OCEN_PROFILE_USER = "user_SAP_PM";
		private static final String _OCEN_PROFILE_ID = "id_profile";

		/**PUBLIC INTERFACE**/

		/**
		 * Returns the country specified in the application configuration file for the node 'ocen.interfaces.tibco.operacion'
		 */
		public static Country getCountry()
		{
			// Each getter reads configuration on its first call only. The cached value is kept
			// until reset() is called.
			if (_COUNTRY == null)
			{
				_COUNTRY = new Country();
				_COUNTRY.setCountryCode(Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _OCEN_COUNTRY_CODE));
			}

			return _COUNTRY;
		}

		/**
		 * Returns the language specified in the application configuration file for the node 'ocen.interfaces.tibco.operacion'
		 */
		public static Language getLanguage()
		{
			if (_LANGUAGE == null)
			{
				_LANGUAGE = new Language();
				_LANGUAGE.setLanguageCode(Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _OCEN_LANGUAGE_CODE));
			}

			return _LANGUAGE;
		}

		/**
		 * Returns a profile with the id specified in the application configuration file for the node 'ocen.interfaces.tibco.operacion'
		 */
		public static Profile getProfileId()
		{
			//Local variables.
			Long profile = null;

			//Gets or creates the profile.
			if (_PROFILE == null)
			{
				_PROFILE = new Profile();
				// Throws NumberFormatException if id_profile is not numeric.
				profile = new Long(Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _OCEN_PROFILE_ID));
				_PROFILE.setId(profile);
			}

			//returns the profile.
			return _PROFILE;
		}

		/**
		 * Returns a user with the name specified in the application configuration file for the node 'ocen.interfaces.tibco.operacion'
		 */
		public static User getUser()
		{
			//Gets or creates the user.
			if (_USER == null)
			{
				// Inside this class _USER and _PROFILE are these cached fields, not the outer
				// string constants of the same name.
				_USER = new User();
				_USER.setName(Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _OCEN_PROFILE_USER));
			}

			return _USER;
		}

		/**
		 * Returns the resource bundle for the language and country specified in the application configuration file for the node 'ocen.interfaces.tibco.operacion'
		 */
		public static ResourceBundle getBundle()
		{
			if (_BUNDLE == null)
			{
				// The locale is built from the configured language and country. The bundle is
				// loaded once and then reused.
				_BUNDLE = CenBdiResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenOpeResourceBundle", new Locale(getLanguage().getLanguageCode(), getCountry().getCountryCode()));
			}

			return _BUNDLE;
		}

		/**
		 * Resets all the static properties. 
		 */
		public static void reset()
		{
			// The next call to each getter reads the configuration again.
			_COUNTRY = null;
			_LANGUAGE = null;
			_PROFILE = null;
			_USER = null;
			_BUNDLE = null;
		}
	}
}
