package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosParamOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosRegParamOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbTestCalidadOpe;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <b>CenCmbIntTibcoGeodeHelper</b> es la clase que contiene métodos
 * genéricos de ayuda a las clases de interfaces, trabajando sobre todo a nivel
 * de las labores principales de las mismas.
 * 
 */
public class CenCmbIntTibcoGeodeHelper {

	/**
	 * Property tag for the node name where look for parameters with prefix
	 */
	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.subscribe";

	/**
	 * Property suffix for the language parameter
	 */
	private static final String _LANGUAGE_CODE = "languageCode";

	/**
	 * Property suffix for the country parameter
	 */
	private static final String _COUNTRY_CODE = "countryCode";

	/**
	 * Property suffix for the profile parameter
	 */
	private static final String _PROFILE_QS = "profileQS";

	/**
	 * Property suffix for the user parameter
	 */
	private static final String _USER = "loginName";

	/**
	 * Private constant for the user of the 135 interface registers
	 */
	private static final String _USER_GEODE = "GEODE";

	/**
	 * Base for the error message when user no found.
	 */
	private static final String _CEN_ERR_USER_NOT_FOUND = "UserNotFound";

	/**
	 * Bundle key for the No basic data for one object error
	 */
	private static final String _BUN_ERROR_MEASURES = "NoBasicDataForSelectedMeasures";

	/**
	 * Class name
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeHelper";

	/**
	 * Devuelve un <code>String</code> que representa el objeto.
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Returns the {@link CenRqHeaderData} for inter application use
	 * 
	 * @param conn
	 *            <code>Connection</code> used to read the data
	 * 
	 * @return {@link CenRqHeaderData}
	 */
	public static CenRqHeaderData getRequestHeader(Connection conn)
			throws SQLException {
		// A new header is built from the properties and a user lookup on every call. Nothing is
		// kept between calls.
		String strLanguage = null, strCountry = null, strUser = null, strProfile = null;
		// Object members
		User stUser = null;
		Profile stProfile = null;
		Language stLanguage = null;
		Country stCountry = null;
		List listUser = null;
		String strWhere = null;
		Log logInstance = Log.getInstance();
		// Object beneficiary
		CenRqHeaderData rqHeader = null;
		// Verify if object do not exist
		if (rqHeader == null) {
			/*
			 * Create the header using default values but try to keep it
			 * configurable
			 */
			// Load parameters
			strLanguage = Properties_helper.getPropertyFromNode(
					_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
			strCountry = Properties_helper.getPropertyFromNode(
					_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
			strUser = Properties_helper.getPropertyFromNode(
					_NODE_PROPERTY_INTERFACE, _USER);
			strProfile = Properties_helper.getPropertyFromNode(
					_NODE_PROPERTY_INTERFACE, _PROFILE_QS);

			/*
			 * Build user object. Seek user data
			 */
			stUser = new User();
			// The login name comes from the property file and is matched as a quoted literal.
			strWhere = "LOGIN_NAME = '" + strUser
					+ "'";
			listUser = GcssUser.search(conn, strWhere, "");
			// A missing user is reported as SQLException, which callInterfaceBlock catches and
			// traces as "UserNotFound".
			if (listUser == null || listUser.size() <= 0) {
				logInstance.error("[Error: " + _CEN_ERR_USER_NOT_FOUND + ".");
				throw new SQLException("{getRequestHeader}: Error: "
						+ _CEN_ERR_USER_NOT_FOUND + ".");
			}
			// When several users share the login name, the first one returned is used.
			stUser.setId(((GcssUser) listUser.get(0)).getUserId());
			stUser.setName(strUser);

			stLanguage = new Language();
			stLanguage.setLanguageCode(strLanguage);

			stCountry = new Country();
			stCountry.setCountryCode(strCountry);

			stProfile = new Profile();
			// The profile property must be a numeric string. A missing or non-numeric value throws
			// NumberFormatException, which is not caught here.
			stProfile.setId(Long.parseLong(strProfile));
			// Create header
			rqHeader = new CenRqHeaderData(conn, stUser, stProfile, stLanguage,
					stCountry);
		}
		return rqHeader;
	}

	/**
	 * Search for the {@link CenbdmMedidas} that refears to the parameter of the
	 * given 'IdNodoFuncional' for the given 'Code_Parameter' and the given
	 * periodicity.
	 * 
	 * @param loIdSeqElements
	 *            {@link CenbdeElementos} code.
	 * @param loKeyParam
	 *            <code>long</code> with the code parameter.
	 * @param strCodPeriod
	 *            <code>String</code> with the periodicity of the measure.
	 * @param conn
	 *            Connection in use
	 * 
	 * @return {@link CenbdmMedidas}
	 */
	public static CenbdmMedidas getMeasure(long loIdSeqElements,
			long loKeyParam, String strCodPeriod, Connection conn)
			throws SQLException {
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdmUbicacion pCenbdmUbicacion = null;
		List vecElements = null;
		String strWhere = null;
		int intNumElements = 0;
		long loIdUbication = 0;

		// Only locations of type 1 whose COD_UBICACION equals the element code are matched. Both
		// this lookup and the measure lookup below must return exactly one row.
		strWhere = " COD_UBICACION = '"
				+ loIdSeqElements + "' AND COD_TIPO_UBICACION = 1 ";

		vecElements = CenbdmUbicacion.search(conn, strWhere, null);
		intNumElements = vecElements.size();
		// Zero or several locations both give a null measure with an error log. Callers treat null
		// as "measure not found".
		if (intNumElements == 1) {
			pCenbdmUbicacion = (CenbdmUbicacion) vecElements.get(0);
			loIdUbication = pCenbdmUbicacion.getIdUbicacion();
			// strCodPeriod is inserted without quotes, so it must be a value that can stand in the
			// SQL text as it is, like the periodicity codes from CenBdiShared.
			strWhere = "ID_UBICACION = "
					+ loIdUbication + " AND COD_PARAM = "
					+ loKeyParam + " AND COD_PERIODO = "
					+ strCodPeriod;
			vecElements = CenbdmMedidas.search(conn, strWhere, null);
			intNumElements = vecElements.size();
			// When several measures share location, parameter and period, none is chosen. The log
			// reports how many were found.
			if (intNumElements == 1) {
				pCenbdmMedidas = (CenbdmMedidas) vecElements.get(0);
			} else {
				Log.getInstance().error(
						" ERROR INTERFASES GEODE. " + strWhere
								+ " No se encuentra la medida."
								+ " Medidas Encontradas: " + intNumElements);
			}

		} else {
			Log.getInstance().error(
					" ERROR AL BUSCAR LA MEDIDA INT.GEODE. " + strWhere);
		}

		return pCenbdmMedidas;
	}

	/**
	 * Returns the value of the measurement for the given dates.
	 * 
	 * @param loIdMeasure
	 *            measure code
	 * @param dateInitial
	 *            initial date.
	 * @param dateEnd
	 *            end date.
	 * @param conn
	 *            {@link Connection} in use.
	 * @param rqHeader
	 *            {@link CenRqHeaderData} containing the user data and the
	 *            {@link ResourceBundle} to use.
	 * 
	 * @return <code>double</code>
	 * 
	 * @throws CenBusinessRuleException
	 *             if the {@link BusinessRuleException} is thrown.
	 * 
	 */
	public static double getMeasurement(long loIdMeasure, Date dateInitial,
			Date dateEnd, Connection conn, CenRqHeaderData rqHeader)
			throws CenBusinessRuleException {
		double doMeasurementValue = 0;
		Long loCodMeasure = null;
		List aLMeasurementsMea = null;
		int intNumMeasures = 0;
		List aLMeasure = null;
		List aLMeasurement = null;
		CenBdiMeasureReadingsRequestData measureData = null;

		// Initialize the error bundle
		ResourceBundle bundle = rqHeader.getErrBundle();

		// Create measure
		measureData = new CenBdiMeasureReadingsRequestData();
		// initAll runs before the setters, so the code, start and end set below are not reset by
		// it.
		measureData.initAll();
		measureData.setMeasureCode(loIdMeasure);
		measureData.setIniDate(new Timestamp(dateInitial.getTime()));
		measureData.setEndDate(new Timestamp(dateEnd.getTime()));

		aLMeasure = new ArrayList(1);
		aLMeasure.add(measureData);

		Log.getInstance().trace("CenCmbTibIntTibcoGeodeHelper - " + rqHeader.getUser());
		try {
			// Callers pass the same date as both start and end, so the request covers a single day
			// or period of the measure.
			aLMeasurement = CenBdiMeasureReadingsHelper.getMeasurementReadings(
					rqHeader, (ArrayList) aLMeasure);
		} catch (BusinessRuleException ex) {
			ex.printStackTrace();
			Log.getInstance().error(ex.toString());
			String[] errors = null;

			// Any BusinessRuleException from the readings helper is replaced by a
			// CenBusinessRuleException with code -100 and the bundle text for
			// "NoBasicDataForSelectedMeasures". The original is only printed and logged.
			throw new CenBusinessRuleException(
					-100,
					_BUN_ERROR_MEASURES,
					bundle.getString(_BUN_ERROR_MEASURES));
		}

		// Declarations
		CenBdiMeasureReadingsValuesData values = null;
		// Every reading returned for the range is added into one total. For example, readings of
		// 2.5 and 3.5 give 6.0. An empty result gives 0, the same value a true zero reading gives.
		final int INTSIZE = aLMeasurement.size();

		for (int i = 0; i < INTSIZE; i++) {
			values = (CenBdiMeasureReadingsValuesData) aLMeasurement.get(i);
			doMeasurementValue += values.getValue();
		}

		return doMeasurementValue;
	}

	/**
	 * Function that will call the 'Block of data' interface in order to block
	 * the data of one day.
	 * 
	 * @param idSecElem
	 *            <code>long</code> with the {@link CenbdeElementos} code where
	 *            the 'block of data' should be applied
	 * @param fecha
	 *            <code>Date</code> with the date, 'block of data' should be
	 *            applied
	 * 
	 * @param conn
	 *            {@link Connection} in use
	 * 
	 * @return <code>boolean</code> if the data blocked
	 * 
	 * 
	 */
	public static boolean callInterfaceBlock(long idSecElem, Date fecha,
			Connection conn) {
		// Object local of the method
		Boolean booBlockData = null;

		// Declarations
		ArrayList arrArgument = new ArrayList();
		arrArgument.add(new Long(idSecElem));
		arrArgument.add(new java.sql.Date(fecha.getTime()));
		// The argument order is element id, day as java.sql.Date, then the monthly flag, false for
		// a one-day block. callInterfaceBlockMensile sends the same three slots with true in the
		// last one.
		arrArgument.add(new Boolean(false));

		// Object helper and log
		Log logInstance = Log.getInstance();

		// Declarations specially for the invocation to the interface
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenRqHeaderData header = new CenRqHeaderData();

		// Create the array lists
		lstArguments = new ArrayList(1);
		lstArgumentsName = new ArrayList(1);

		// Set the code of the interface
		szInterfaceCode = "INT-CMB135";

		// Add the arguments
		lstArguments.add(arrArgument);
		// The launcher matches values to names by position: the three-element argument list
		// travels as one value under the single name "ARR_ARGUMENTS".
		lstArgumentsName.add("ARR_ARGUMENTS");

		// Variables to construct the message of the exception in the traces
		String szErrorPrincipal = null;

		// Execute the interface
		try {
			// Get header data
			header = CenCmbIntTibcoGeodeHelper.getRequestHeader(conn);
			// Invoke the interface
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(
					header, szInterfaceCode, lstArguments, lstArgumentsName);
			// Get result
			if (((String) ((ArrayList) lstResult.get(1)).get(0))
					.compareTo("arr_DataOutput") == 0) {
				// The launch result holds two parallel lists: index 0 carries the returned values
				// and index 1 their names. The first value is taken as the block flag only when
				// the first name is exactly "arr_DataOutput". Any other name leaves the flag unset
				// and builds a trace message.
				booBlockData = (Boolean) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				// Build error messages to trace them
				szErrorPrincipal = "["
						+ new Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "callInterfaceBlock: El nombre del valor a devolver no "
						+ "coincide con el esperado <arr_DataOutput> ";
			}
		} catch (BusinessRuleException e) {
			// The call of the interface generate an exception
			// Build a message to trace it
			// Building the main error String
			szErrorPrincipal = "["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: " + "callInterfaceBlock: Capturando la excepcion de la llamada a "
					+ "la interfaz auxiliar " + e.toString();

			// Raise the error to the trace
			logInstance.trace(szErrorPrincipal);
		} catch (SQLException e) {
			// The call of the interface generate an exception
			// Build a message to trace it
			// Building the main error String
			szErrorPrincipal = "["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: " + "callInterfaceBlock:Error: "
					+ _CEN_ERR_USER_NOT_FOUND + e.toString();
			// Raise the error to the trace
			logInstance.trace(szErrorPrincipal);
		}
		return booBlockData != null && booBlockData.booleanValue();
	}

	/**
	 * Function that will call the 'Block of data' interface in order to block
	 * the data of one month.
	 * 
	 * @param idSecElemGroup
	 *            <code>long</code> with the Group {@link CenbdeElementos} code
	 *            where the 'block of data' should be applied
	 * @param fecha
	 *            <code>Date</code> with the date of the month, 'block of data'
	 *            should be applied
	 * 
	 * @param conn
	 *            {@link Connection} in use
	 * 
	 * @return <code>boolean</code> if the data blocked
	 * @throws SQLException 
	 * 
	 * 
	 */
	public static boolean callInterfaceBlockMensile(long idSecElemGroup,
			Date fecha, Connection conn) throws SQLException {
		// Object local of the method
		Boolean booBlockData = null;

		// Declarations
		ArrayList arrArgument = new ArrayList();
		// The interface is keyed by the plant, not the group, so the group id is first mapped to
		// its parent plant through getIdCentral. An SQLException from that lookup happens before
		// the try block and reaches the caller. The same exception from getRequestHeader is caught
		// and only traced.
		arrArgument.add(new Long(getIdCentral(conn, idSecElemGroup)));
		arrArgument.add(new java.sql.Date(fecha.getTime()));
		// The third argument is true here and false in callInterfaceBlock. It is the only argument
		// that separates the monthly request from the daily one sent to "INT-CMB135".
		arrArgument.add(new Boolean(true));

		// Object helper and log
		Log logInstance = Log.getInstance();

		// Declarations specially for the invocation to the interface
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenRqHeaderData header = new CenRqHeaderData();

		// Create the array lists
		lstArguments = new ArrayList(1);
		lstArgumentsName = new ArrayList(1);

		// Set the code of the interface
		szInterfaceCode = "INT-CMB135";

		// Add the arguments
		lstArguments.add(arrArgument);
		lstArgumentsName.add("ARR_ARGUMENTS");

		// Variables to construct the message of the exception in the traces
		String szErrorPrincipal = null;

		// Execute the interface
		try {
			// Get header data
			header = CenCmbIntTibcoGeodeHelper.getRequestHeader(conn);
			// Invoke the interface
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(
					header, szInterfaceCode, lstArguments, lstArgumentsName);
			// Get result
			if (((String) ((ArrayList) lstResult.get(1)).get(0))
					.compareTo("arr_DataOutput") == 0) {
				booBlockData = (Boolean) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				// Build error messages to trace them
				szErrorPrincipal = "["
						+ new Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "callInterfaceBlock: El nombre del valor a devolver no "
						+ "coincide con el esperado <arr_DataOutput> ";
			}
		} catch (BusinessRuleException e) {
			// The call of the interface generate an exception
			// Build a message to trace it
			// Building the main error String
			szErrorPrincipal = "["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: " + "callInterfaceBlock: Capturando la excepcion de la llamada a "
					+ "la interfaz auxiliar " + e.toString();

			// Raise the error to the trace
			logInstance.trace(szErrorPrincipal);
		} catch (SQLException e) {
			// The call of the interface generate an exception
			// Build a message to trace it
			// Building the main error String
			szErrorPrincipal = "["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: " + "callInterfaceBlock:Error: "
					+ _CEN_ERR_USER_NOT_FOUND + e.toString();
			// Raise the error to the trace
			logInstance.trace(szErrorPrincipal);
		}
		return booBlockData != null && booBlockData.booleanValue();
	}

	/**
	 * Returns a {@link HashMap} indexed with the Id_Tipo_Resto and loaded with
	 * the Values of the Inventary. If the value is null for any element. The
	 * value stored in the Map is null.
	 * <code>.equals(<CODE>Id_Tipo_Resto</CODE>.toString())</code> method to look
	 * for a value.
	 * 
	 * @param conn
	 *            {@link Connection} in use.
	 * @param loIdNode
	 *            {@link CenbdeElementos} code for the functional node.
	 * @param listIdTipoResto
	 *            {@link List} of {@link Long} objects with the codes you want
	 *            to take going to the characteristic of this node functional.
	 *            If <code>null</code> all the characteristic are taken from
	 *            this node and all is returned in the {@link HashMap}.
	 * 
	 * @return {@link HashMap}
	 */
	public static HashMap getTechnicalCharacteristic(Connection conn,
			long loIdNode, List listIdTipoResto) throws SQLException {
		// Object local of the method
		Double douRefValue = null;
		final double ZERO = 0;

		// Declaration
		CenbdeValorCaracTipo pValor = null;
		String strWhere = null;
		HashMap hmCharacteristic = null;
		int intNumIdTipoResto = 0;
		int intNumCarac = 0;
		CenbdeInventario pInventario = null;

		// Read the inventary for this node
		pInventario = CenbdeInventario.read(conn, loIdNode);

		if (pInventario != null) {
			// Declaration
			if (listIdTipoResto != null) {
				intNumIdTipoResto = listIdTipoResto.size();
				strWhere = "ID_TIPO_RESTO IN (";
				for (int i = 0; i < intNumIdTipoResto; i++) {
					strWhere += listIdTipoResto.get(i) + ",";
				}
				// This drops the trailing comma of the IN list. For example, ids 5 and 7 give
				// "ID_TIPO_RESTO IN (5,7) ".
				strWhere = strWhere.substring(0, strWhere.length() - 1);
				strWhere += ") ";
			}
			// Without an id list the filter is only the inventory id, so every characteristic of
			// the node is returned.
			strWhere = "ID_SECUENCIAL_INVENTARIO = "
					+ pInventario.getIdSecuencialInventario()
					+ (strWhere != null ? " AND " + strWhere : "");

			// Seek for the values of this characteristic
			List listCarac = CenbdeValorCaracTipo.search(conn, strWhere, "");

			// A null search result leaves the map null, and the method returns null in that case.
			// A missing inventory instead yields an empty map.
			if (listCarac != null) {
				intNumCarac = listCarac.size();
				// Create the String Map Ref
				hmCharacteristic = new HashMap(intNumCarac);
				for (int i = 0; i < intNumCarac; i++) {
					pValor = (CenbdeValorCaracTipo) listCarac.get(i);
					// A characteristic whose value is null is stored under a Long key with a null
					// value.
					if (pValor.isNullValorCaracteristica()) {
						hmCharacteristic.put(
								new Long(pValor.getIdTipoResto()), null);
					} else {
						// Non-null values are keyed by the decimal string of the type id, and
						// decimal commas become dots, so "12,5" is stored as "12.5".
						hmCharacteristic.put(
								"" + pValor.getIdTipoResto(),
								pValor.getValorCaracteristica().replace(',',
										'.'));
					}
				}
			}
		} else {
			Log.getInstance().error("No se ha encontrado el elemento");
			hmCharacteristic = new HashMap();
		}
		return hmCharacteristic;
	}

	/**
	 * Method that gets the Gross energy
	 * 
	 * @param strCodInventory
	 *            <code>String</code> with the codInventory of the element where
	 *            the DIR should be searched
	 * @param doDateStart
	 *            <code>Date</code> with the initDate
	 * @param conn
	 *            {@link Connection} in use
	 * @param strIdSAP
	 *            <code>String</code> with the SAP identifier of the element
	 * 
	 * @return <code>double</code> the gross energy
	 * @throws CenBusinessRuleException
	 *             {@link CenBusinessRuleException}
	 * @throws SQLException
	 *             {@link SQLException}
	 */
	public static double getGrossEnergy(String strCodInventory,
			Date doDateStart, Connection conn, String strIdSAP)
			throws CenBusinessRuleException, SQLException {
		// Declares
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdeElementos pCenbdeElementos = null;

		double doGrossEnergy = 0;

		// Search for element
		pCenbdeElementos = CenTibSearchElementsHelper
				.searchElementByCodInventario(conn, strCodInventory, strIdSAP);
		// A missing element or measure leaves the result at 0 and is only logged. The overload
		// with listCheck records which case happened.
		if (pCenbdeElementos != null) {
			pCenbdmMedidas = CenCmbIntTibcoGeodeHelper.getMeasure(
					pCenbdeElementos.getIdSecuencialElementos(),
					CenBdiShared.getBDIvalueParamEnergiaLorda(),
					CenBdiShared.getBDIDailyPeriodicity(), conn);
			if (pCenbdmMedidas != null) {
				// Start and end are the same date, so this returns the daily gross energy for that
				// one day.
				doGrossEnergy = CenCmbIntTibcoGeodeHelper.getMeasurement(
						pCenbdmMedidas.getCodMedida(), doDateStart, doDateStart,
						conn, getRequestHeader(conn));
			} else {
				Log.getInstance().error("Medida nula. Energia Bruta");
			}
		} else {
			Log.getInstance().error(
					"Elemento nulo. Cod_inventario: " + strCodInventory);
		}

		Log.getInstance().trace("Gross Energy: " + doGrossEnergy);

		return doGrossEnergy;
	}
	
	/**
	 * Method that gets the Gross energy of daily reading
	 * 
	 * @param strCodInventory
	 *            <code>String</code> with the codInventory of the element where
	 *            the DIR should be searched
	 * @param doDateStart
	 *            <code>Date</code> with the initDate
	 * @param conn
	 *            {@link Connection} in use
	 * @param listCheck					{@link List}
	 * @param strIdSAP
	 *            <code>String</code> with the SAP identifier of the element
	 *          
	 * @return <code>double</code> the gross energy
	 * 
	 * @throws CenBusinessRuleException
	 *             {@link CenBusinessRuleException}
	 * @throws SQLException
	 *             {@link SQLException}
	 */
	public static double getGrossEnergyDaily(String strCodInventory,
			Date doDateStart, Connection conn, List listCheck, String strIdSAP) throws CenBusinessRuleException, SQLException {
		// The daily and monthly variants differ only in the periodicity passed to the shared
		// overload.
		return getGrossEnergy(strCodInventory, doDateStart, conn, 
				CenBdiShared.getBDIDailyPeriodicity(), listCheck, strIdSAP);
	}
	
	/**
	 * Method that gets the Gross energy of monthly reading
	 * 
	 * @param strCodInventory
	 *            <code>String</code> with the codInventory of the element where
	 *            the DIR should be searched
	 * @param doDateStart
	 *            <code>Date</code> with the initDate
	 * @param conn
	 *            {@link Connection} in use
	 * @param listCheck					{@link List}
	 * @param strIdSAP
	 *            <code>String</code> with the SAP identifier of the element
	 * 
	 * @return <code>double</code> the gross energy
	 * 
	 * @throws CenBusinessRuleException
	 *             {@link CenBusinessRuleException}
	 * @throws SQLException
	 *             {@link SQLException}
	 */
	public static double getGrossEnergyMonthly(String strCodInventory,
			Date doDateStart, Connection conn, List listCheck, String strIdSAP) throws CenBusinessRuleException, SQLException {
		return getGrossEnergy(strCodInventory, doDateStart, conn, 
				CenBdiShared.getBDIMonthlyPeriodicity(), listCheck, strIdSAP);
	}

	/**
	 * Method that gets the Gross energy for the given periodicity.
	 * 
	 * Adds to the check list whether the measure was found.
	 * 
	 * 
	 * @param strCodInventory
	 *            <code>String</code> with the codInventory of the element where
	 *            the DIR should be searched
	 * @param doDateStart
	 *            <code>Date</code> with the initDate
	 * @param conn
	 *            {@link Connection} in use
	 * @param listCheck
	 *            {@link List} of {@link Boolean} checks
	 * @param strIdSAP
	 *            <code>String</code> with the SAP identifier of the element
	 * 
	 * @param strPeriodicity
	 * 				{@link String}
	 * 
	 * @return <code>double</code> the gross energy
	 * 
	 * @throws CenBusinessRuleException
	 *             {@link CenBusinessRuleException}
	 * @throws SQLException
	 *             {@link SQLException}
	 */
	public static double getGrossEnergy(String strCodInventory,
			Date doDateStart, Connection conn, String strPeriodicity, List listCheck, String strIdSAP)
			throws CenBusinessRuleException, SQLException {
		// Declares
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdeElementos pCenbdeElementos = null;

		double doGrossEnergy = 0;

		// Search for element
		pCenbdeElementos = CenTibSearchElementsHelper
				.searchElementByCodInventario(conn, strCodInventory, strIdSAP);
		// A null list is replaced by a local one, so the checks recorded below are not visible to
		// the caller.
		if (listCheck == null) {
			listCheck = new ArrayList();
		}
		if (pCenbdeElementos != null) {
			pCenbdmMedidas = CenCmbIntTibcoGeodeHelper.getMeasure(
					pCenbdeElementos.getIdSecuencialElementos(),
					CenBdiShared.getBDIvalueParamEnergiaLorda(),
					strPeriodicity, conn);
			if (pCenbdmMedidas != null) {
				doGrossEnergy = CenCmbIntTibcoGeodeHelper.getMeasurement(
						pCenbdmMedidas.getCodMedida(), doDateStart, doDateStart,
						conn, getRequestHeader(conn));
				// Exactly one entry is appended per call, so the list lines up with the calls.
				// True means the measure was found, and false means the returned 0 comes from a
				// missing element or measure.
				listCheck.add(new Boolean(true));
			} else {
				Log.getInstance().trace("Medida nula. Energia Bruta. Periodicidad: " + strPeriodicity);
				listCheck.add(new Boolean(false));
			}
		} else {
			Log.getInstance().error(
					"Elemento nulo. Cod_inventario: " + strCodInventory);
			listCheck.add(new Boolean(false));
		}

		Log.getInstance().trace("Gross Energy: " + doGrossEnergy);
		
		return doGrossEnergy;
	}

	/**
	 * Method that checks if the gross energy measure for the given dates is
	 * revised
	 * 
	 * @param strCodInventory
	 *            <code>String</code> with the codInventory of the element where
	 *            the DIR should be searched
	 * @param dateStart
	 *            <code>Date</code> with the initDate
	 * @param conn
	 *            {@link Connection} in use
	 * 
	 * @return <code>boolean</code> if the measure is reviewed
	 * 
	 * @throws CenBusinessRuleException
	 *             {@link CenBusinessRuleException}
	 * @throws SQLException
	 *             {@link SQLException}
	 * @throws BusinessRuleException {@link BusinessRuleException}
	 * 
	 * 
	 */
	public static boolean checkBlockGrossEnergy(String strCodInventory,
			Date dateStart, Connection conn)
			throws CenBusinessRuleException, SQLException, BusinessRuleException {
		
		// Declares
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdeElementos pCenbdeElementos = null;
		boolean booResult = false;
		
		Calendar calDate = null;
		Date dateDay = null;

		// Search for element
		pCenbdeElementos = CenTibSearchElementsHelper
				.searchElementByCodInventario(conn, strCodInventory);
		if (pCenbdeElementos != null) {
			pCenbdmMedidas = CenCmbIntTibcoGeodeHelper.getMeasure(
					pCenbdeElementos.getIdSecuencialElementos(),
					CenBdiShared.getBDIvalueParamEnergiaLorda(),
					CenBdiShared.getBDIDailyPeriodicity(), conn);
			if (pCenbdmMedidas != null) {
				calDate = Calendar.getInstance();
				calDate.setTime(dateStart);
				// Only the hour is moved to 12. The day, minutes and seconds of dateStart are
				// kept.
				calDate.set(Calendar.HOUR_OF_DAY, 12);
				dateDay = calDate.getTime();
				// The result stays false when the element or the daily measure is missing, the
				// same value as a measure that is not blocked.
				booResult = checkBlockMeasurement(pCenbdmMedidas.getCodMedida(), dateDay, conn);
			} else {
				Log.getInstance().error("Medida nula. Energia Bruta");
			}
		} else {
			Log.getInstance().error(
					"Elemento nulo. Cod_inventario: " + strCodInventory);
		}
		
		Log.getInstance().error("checkBlockGrossEnergy: " + booResult);

		return booResult;
	}

	/**
	 * Method that checks if the gross energy measure for the given dates is
	 * revised
	 * 
	 * @param strCodInventory
	 *            <code>String</code> with the codInventory of the element where
	 *            the DIR should be searched
	 * @param dateStart
	 *            <code>Date</code> with the initDate
	 * @param conn
	 *            {@link Connection} in use
	 * @param listCheck
	 * @param strIdSAP
	 * 
	 *          
	 * @return <code>boolean</code> if the measure is reviewed
	 * 
	 * @throws CenBusinessRuleException
	 *             {@link CenBusinessRuleException}
	 * @throws SQLException
	 *             {@link SQLException}
	 * @throws BusinessRuleException {@link BusinessRuleException}
	 * 
	 * 
	 */
	public static boolean checkBlockGrossEnergyDaily(String strCodInventory,
			Date dateStart, Connection conn, List listCheck, String strIdSAP)
			throws CenBusinessRuleException, SQLException, BusinessRuleException {
		return checkBlockGrossEnergy(strCodInventory, dateStart, conn, 
				CenBdiShared.getBDIDailyPeriodicity(), listCheck, strIdSAP);
	}
	
	/**
	 * Method that checks if the gross energy measure for the given months is
	 * revised
	 * 
	 * @param strCodInventory
	 *            <code>String</code> with the codInventory of the element where
	 *            the DIR should be searched
	 * @param dateStart
	 *            <code>Date</code> with the initDate
	 * @param conn
	 *            {@link Connection} in use
	 * @param listCheck
	 * @param strIdSAP
	 * 
	 * @return <code>boolean</code> if the measure is reviewed
	 * 
	 * @throws CenBusinessRuleException
	 *             {@link CenBusinessRuleException}
	 * @throws SQLException
	 *             {@link SQLException}
	 * @throws BusinessRuleException {@link BusinessRuleException}
	 * 
	 * 
	 */
	public static boolean checkBlockGrossEnergyMonthly(String strCodInventory,
			Date dateStart, Connection conn, List listCheck, String strIdSAP)
			throws CenBusinessRuleException, SQLException, BusinessRuleException {
			return checkBlockGrossEnergy(strCodInventory, dateStart, conn, 
					CenBdiShared.getBDIMonthlyPeriodicity(), listCheck, strIdSAP);
	}
	
	
	/**
	 * Method that checks if the gross energy measure for the given dates is
	 * revised
	 * 
	 * @param strCodInventory
	 *            <code>String</code> with the codInventory of the element where
	 *            the DIR should be searched
	 * @param dateStart
	 *            <code>Date</code> with the initDate
	 * @param conn
	 *            {@link Connection} in use
	 * @param strPeriodicity
	 * 			  {@link String}
	 * @param listCheck
	 * @param strIdSAP
	 *            
	 * @return <code>boolean</code> if the measure is reviewed
	 * 
	 * @throws CenBusinessRuleException
	 *             {@link CenBusinessRuleException}
	 * @throws SQLException
	 *             {@link SQLException}
	 * @throws BusinessRuleException {@link BusinessRuleException}
	 * 
	 * 
	 */
	public static boolean checkBlockGrossEnergy(String strCodInventory,
			Date dateStart, Connection conn, String strPeriodicity, List listCheck, String strIdSAP)
			throws CenBusinessRuleException, SQLException, BusinessRuleException {
		
		// Declares
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdeElementos pCenbdeElementos = null;
		boolean booResult = false;
		
		Calendar calDate = null;
		Date dateDay = null;

		// Search for element
		pCenbdeElementos = CenTibSearchElementsHelper
				.searchElementByCodInventario(conn, strCodInventory, strIdSAP);
		
		// A null list is replaced by a local one, so the checks recorded below are not visible to
		// the caller.
		if (listCheck == null) {
			listCheck = new ArrayList();
		}
		if (pCenbdeElementos != null) {
			pCenbdmMedidas = CenCmbIntTibcoGeodeHelper.getMeasure(
					pCenbdeElementos.getIdSecuencialElementos(),
					CenBdiShared.getBDIvalueParamEnergiaLorda(),
					strPeriodicity, conn);
			if (pCenbdmMedidas != null) {
				calDate = Calendar.getInstance();
				calDate.setTime(dateStart);
				// Only the hour is moved to 12. The day, minutes and seconds of dateStart are
				// kept, and the day is what the blocked check uses.
				calDate.set(Calendar.HOUR_OF_DAY, 12);
				dateDay = calDate.getTime();
				// One entry is appended per call: true when the measure exists, false when the
				// element or the measure is missing. The block result itself is not stored in the
				// list.
				booResult = checkBlockMeasurement(pCenbdmMedidas.getCodMedida(), dateDay, conn);
				listCheck.add(new Boolean(true));
			} else {
				Log.getInstance().trace("Medida nula. Energia Bruta. Periodicidad: " + strPeriodicity);
				listCheck.add(new Boolean(false));
			}
		} else {
			Log.getInstance().error(
					"Elemento nulo. Cod_inventario: " + strCodInventory);
			listCheck.add(new Boolean(false));
		}
		
		Log.getInstance().error("checkBlockGrossEnergy: " + booResult);

		return booResult;
	}

	/**
	 * Method that gets the Net energy
	 * 
	 * @param strCodInventory
	 *            <code>String</code> with the codInventory of the element where
	 *            the DIR should be searched
	 * @param doDateStart
	 *            <code>Date</code> with the initDate
	 * @param conn
	 *            {@link Connection} in use
	 * @param strIdSAP
	 *            <code>String</code> with the SAP identifier of the element
	 * 
	 * @return <code>double</code> the net energy
	 * @throws CenBusinessRuleException
	 *             {@link CenBusinessRuleException}
	 * @throws SQLException
	 *             {@link SQLException}
	 */
	public static double getNetEnergy(String strCodInventory, Date doDateStart,
			Connection conn, String strIdSAP) throws CenBusinessRuleException,
			SQLException {

		// Declares
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdeElementos pCenbdeElementos = null;

		double doNetEnergy = 0;

		// Search for element
		pCenbdeElementos = CenTibSearchElementsHelper
				.searchElementByCodInventario(conn, strCodInventory, strIdSAP);
		if (pCenbdeElementos != null) {
			// Same lookup as getGrossEnergy but with the net energy parameter. A missing element
			// or measure gives 0.
			pCenbdmMedidas = CenCmbIntTibcoGeodeHelper.getMeasure(
					pCenbdeElementos.getIdSecuencialElementos(),
					CenBdiShared.getBDIvalueParamEnergiaNeta(),
					CenBdiShared.getBDIDailyPeriodicity(), conn);
			if (pCenbdmMedidas != null) {
				doNetEnergy = CenCmbIntTibcoGeodeHelper.getMeasurement(
						pCenbdmMedidas.getCodMedida(), doDateStart, doDateStart,
						conn, getRequestHeader(conn));
			} else {
				Log.getInstance().error("Medida nula. Energia Neta");
			}
		} else {
			Log.getInstance().error(
					"Elemento nulo. Cod_inventario: " + strCodInventory);
		}

		Log.getInstance().trace("Net Energy: " + doNetEnergy);
		
		return doNetEnergy;
	}

	/**
	 * Method that gets the Hours
	 * 
	 * @param strCodInventory
	 *            <code>String</code> with the codInventory of the element where
	 *            the Hours should be searched
	 * @param doDateStart
	 *            <code>Date</code> with the initDate
	 * @param conn
	 *            {@link Connection} in use.
	 * @param strIdSAP
	 *            <code>String</code> with the SAP identifier of the element
	 * 
	 * @return <code>double</code> with the hours
	 * @throws CenBusinessRuleException
	 *             {@link CenBusinessRuleException}
	 * @throws SQLException
	 *             {@link SQLException}
	 */
	public static double getRunningHours(String strCodInventory,
			Date doDateStart, Connection conn, String strIdSAP)
			throws CenBusinessRuleException, SQLException {

		// Declares
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdeElementos pCenbdeElementos = null;

		double doHours = 0;

		// Search for element
		pCenbdeElementos = CenTibSearchElementsHelper
				.searchElementByCodInventario(conn, strCodInventory, strIdSAP);
		if (pCenbdeElementos != null) {
			// Same lookup with the running hours parameter. A missing element or measure gives 0
			// hours.
			pCenbdmMedidas = CenCmbIntTibcoGeodeHelper.getMeasure(
					pCenbdeElementos.getIdSecuencialElementos(),
					CenBdiShared.getBDIvalueParamHorasFunc(),
					CenBdiShared.getBDIDailyPeriodicity(), conn);
			if (pCenbdmMedidas != null) {
				doHours = CenCmbIntTibcoGeodeHelper.getMeasurement(
						pCenbdmMedidas.getCodMedida(), doDateStart, doDateStart,
						conn, getRequestHeader(conn));
			} else {
				Log.getInstance().error("Medida nula. Horas Funcionamiento");
			}
		} else {
			Log.getInstance().error(
					"Elemento nulo. Cod_inventario: " + strCodInventory);
		}

		Log.getInstance().trace("Hours: " + doHours);
		
		return doHours;

	}

	/**
	 * Insert a new register into the table 'CENCMB_TEST_CALIDAD_OPE'.
	 * 
	 * @param loNFuel
	 *            code of the fuel.
	 * @param loCodParameter
	 *            code of the parameter.
	 * @param conn
	 *            {@link Connection} in use.
	 * 
	 * @return {@link CencmbTestCalidadOpe}
	 * 
	 * @throws SQLException
	 *             {@link SQLException}
	 */
	public static CencmbTestCalidadOpe insertTestCalidadOpe(long loNFuel,
			long loCodParameter, Connection conn) throws SQLException {
		CencmbTestCalidadOpe pCencmbTestCalidadOpe = null;

		// Create the Object and set the Values
		pCencmbTestCalidadOpe = new CencmbTestCalidadOpe();
		pCencmbTestCalidadOpe.setNCombustible(loNFuel);
		pCencmbTestCalidadOpe.setCodParametro(loCodParameter);
		// Create and update dates both take the current day, and the audit user is always "GEODE"
		// with this class as the program.
		pCencmbTestCalidadOpe.setCreateDateExtended(new java.sql.Date(
				new Date().getTime()));
		pCencmbTestCalidadOpe.setUpdateUser(_USER_GEODE);
		pCencmbTestCalidadOpe.setUpdateDateExtended(new java.sql.Date(
				new Date().getTime()));
		pCencmbTestCalidadOpe.setUpdateProgram(_CLASS_NAME);

		// Insert the new register
		pCencmbTestCalidadOpe.newId(conn);
		// The id from newId must be set before insert, since the insert uses it as the new row's
		// key.
		pCencmbTestCalidadOpe.insert(conn);

		return pCencmbTestCalidadOpe;
	}

	/**
	 * Insert a new register into the table 'CENCMB_CONSUMOS_PARAM_OPE'.
	 * 
	 * @param loIdConsumption
	 *            code of the Consumption.
	 * @param loIdTest
	 *            code of the test.
	 * @param doValue
	 *            to insert.
	 * @param conn
	 *            {@link Connection} in use.
	 * 
	 * @return {@link CencmbConsumosParamOpe}
	 * 
	 * @throws SQLException
	 *             {@link SQLException}
	 */
	public static CencmbConsumosParamOpe insertConsusmosParamOpe(
			long loIdConsumption, long loIdTest, double doValue, Connection conn)
			throws SQLException {
		CencmbConsumosParamOpe pCencmbConsumosParamOpe = null;

		// Create the Object and set the Values
		pCencmbConsumosParamOpe = new CencmbConsumosParamOpe();
		// Here the id is taken before the fields are set. Only the order relative to insert
		// matters.
		pCencmbConsumosParamOpe.newId(conn);
		pCencmbConsumosParamOpe.setIdConsumo(loIdConsumption);
		pCencmbConsumosParamOpe.setIdTestCalidadOpe(loIdTest);
		pCencmbConsumosParamOpe.setValor(doValue);
		pCencmbConsumosParamOpe
				.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
		pCencmbConsumosParamOpe
				.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
		pCencmbConsumosParamOpe.setUpdateProgram(_CLASS_NAME);
		pCencmbConsumosParamOpe.setUpdateUser(_USER_GEODE);

		// Insert the new register
		pCencmbConsumosParamOpe.insert(conn);

		return pCencmbConsumosParamOpe;
	}

	/**
	 * Updates the value of an existing register of the table
	 * 'CENCMB_CONSUMOS_PARAM_OPE'.
	 * 
	 * @param loIdConsumption
	 *            code of the Consumption.
	 * @param loIdTest
	 *            code of the test.
	 * @param doValue
	 *            to update.
	 * @param conn
	 *            {@link Connection} in use.
	 * 
	 * @return {@link CencmbConsumosParamOpe}, <code>null</code> if no
	 *         register was found
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 * 
	 */
	public static CencmbConsumosParamOpe updateConsusmosParamOpe(
			long loIdConsumption, long loIdTest, double doValue, Connection conn)
			throws SQLException, GcgcCorruptedRegisterException {
		List vList = null;
		CencmbConsumosParamOpe pCencmbConsumosParamOpe = null;

		vList = CencmbConsumosParamOpe.search(conn,
				"ID_CONSUMO = "
						+ loIdConsumption + " AND ID_TEST_CALIDAD_OPE = "
						+ loIdTest, "");
		
		// Only the first row matching consumption and test is updated. When none matches, nothing
		// is inserted and null is returned.
		if (!vList.isEmpty()) {			
			// Only the value and the update audit fields change. The create date is kept.
			pCencmbConsumosParamOpe  = (CencmbConsumosParamOpe)vList.get(0);		
			pCencmbConsumosParamOpe.setValor(doValue);
			pCencmbConsumosParamOpe.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
			pCencmbConsumosParamOpe.setUpdateProgram(_CLASS_NAME);
			pCencmbConsumosParamOpe.setUpdateUser(_USER_GEODE);
						
			// Update the register
			pCencmbConsumosParamOpe.update(conn);
		}
		return pCencmbConsumosParamOpe;
	}

	/**
	 * Insert a new register into the table 'CENCMB_CONSUMOS_REG_PARAM_OPE'.
	 * 
	 * @param loIdConsumption
	 *            code of the Consumption.
	 * @param loIdTest
	 *            code of the test.
	 * @param doValue
	 *            to insert.
	 * @param conn
	 *            {@link Connection} in use.
	 * 
	 * @return {@link CencmbConsumosRegParamOpe}
	 * 
	 * @throws SQLException
	 *             {@link SQLException}
	 */
	public static CencmbConsumosRegParamOpe insertConsusmosRegParamOpe(
			long loIdConsumption, long loIdTest, double doValue, Connection conn)
			throws SQLException {
		CencmbConsumosRegParamOpe pCencmbConsumosRegParamOpe = null;

		// Create the Object and set the Values
		pCencmbConsumosRegParamOpe = new CencmbConsumosRegParamOpe();
		// The id is drawn first, and the row gets the same "GEODE" user and program audit fields
		// as the other inserts.
		pCencmbConsumosRegParamOpe.newId(conn);
		pCencmbConsumosRegParamOpe.setIdConsumoRegul(loIdConsumption);
		pCencmbConsumosRegParamOpe.setIdTestCalidadOpe(loIdTest);
		pCencmbConsumosRegParamOpe.setValor(doValue);
		pCencmbConsumosRegParamOpe
				.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
		pCencmbConsumosRegParamOpe
				.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
		pCencmbConsumosRegParamOpe.setUpdateProgram(_CLASS_NAME);
		pCencmbConsumosRegParamOpe.setUpdateUser(_USER_GEODE);

		// Insert the new register
		pCencmbConsumosRegParamOpe.insert(conn);

		return pCencmbConsumosRegParamOpe;
	}

	/**
	 * Returns the id of the plant element whose functional code is the parent
	 * of the given group.
	 * 
	 * @param _conn
	 *            {@link Connection} in use
	 * @param _idGrupo
	 *            <code>long</code> idGrupo
	 * 
	 * @return <code>long</code> idCentral
	 * 
	 * @throws SQLException
	 *             {@link SQLException}
	 * 
	 */
	public static long getIdCentral(Connection _conn, long _idGrupo)
			throws SQLException {
		// Object locals of the method
		long nIdCentral = 0;
		ResultSet rs = null;
		Statement myStatement = null;

		// Self-join on CENBDE_ELEMENTOS: the plant is the element whose COD_FUNCIONAL equals the
		// group's COD_FUNCIONAL_PADRE.
		String sQuery = "SELECT CENTRAL.ID_SECUENCIAL_ELEMENTOS ID_CENTRAL";

		sQuery += " FROM CENBDE_ELEMENTOS GRUPO, CENBDE_ELEMENTOS CENTRAL ";

		sQuery += " WHERE GRUPO.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL ";
		sQuery += "  AND GRUPO.ID_SECUENCIAL_ELEMENTOS = "
				+ _idGrupo;

		myStatement = _conn.createStatement();
		rs = myStatement.executeQuery(sQuery);

		CenbdeElementos myCenbdeElementos = new CenbdeElementos();

		// When several rows match, the last row read wins.
		while (rs.next()) {
			myCenbdeElementos = new CenbdeElementos();

			nIdCentral = rs.getLong("ID_CENTRAL");

			myCenbdeElementos
					.setIdSecuencialElementos(nIdCentral);
		}
		rs.close();
		myStatement.close();

		// With no matching row the id stays 0, so the caller receives 0 as the plant id.
		if (!myCenbdeElementos.isNullIdSecuencialElementos()) {
			nIdCentral = myCenbdeElementos.getIdSecuencialElementos();
		}
		return nIdCentral;
	}

	/**
	 * Checks if the measurement of the given measure and date is blocked:
	 * returns <code>true</code> when no unblocked measurement is found,
	 * <code>false</code> otherwise.
	 * 
	 * @param loIdMesaure
	 *            <code>long</code> idMesaure
	 * @param dateMeasurement
	 *            <code>Date</code> dateMeasurement
	 * @param conn
	 *            {@link Connection} in use
	 * 
	 * @return <code>boolean</code>
	 * 
	 * @throws BusinessRuleException {@link BusinessRuleException}
	 */
	public static boolean checkBlockMeasurement(long loIdMesaure, Date dateMeasurement, Connection conn) throws BusinessRuleException {
		List listMeasurements = null;
		List listResult = null;
		CenbdmMedicionC pCenbdmMedicionC = null;
		
		listMeasurements = new Vector();
		boolean booResult = false;
		
		pCenbdmMedicionC = new CenbdmMedicionC();
		pCenbdmMedicionC.setCodMedida(loIdMesaure);
		pCenbdmMedicionC.setFechaExtended(new java.sql.Date(dateMeasurement.getTime()));
		listMeasurements.add(pCenbdmMedicionC);
		
		// The check is made for a single measurement, given by measure code and day.
		listResult = CenBdiMeasurementHelper.getNotBlockedMea((Vector)listMeasurements, true, conn);
		// Blocked means nothing unblocked came back: a null or empty list gives true.
		if(listResult == null || listResult.size() == 0) {
			booResult = true;
		}
		return booResult;
	}

	
	/**
	 * Method to check the technical characteristic EE 
	 * 
	 * @param loCodInventory {@link Long}
	 * @param conn {@link Connection}
	 * 
	 * @throws SQLException {@link SQLException}
	 * @throws CenBusinessRuleException {@link CenBusinessRuleException}
	 * 
	 * @return {@link Boolean}
	 * 
	 *
	 */
	public static boolean checkGroupEE(long loCodInventory, Connection conn)
			throws SQLException, CenBusinessRuleException {
		boolean booEE = false;
		List listIdTipoResto = null;
		
		listIdTipoResto = new ArrayList();
		// Only the EE characteristic type is requested, so the map holds at most that one entry.
		listIdTipoResto.add(CenBdiShared.getBDIValorIdTipoRestoEE());
		HashMap hmCharact = CenCmbIntTibcoGeodeHelper.getTechnicalCharacteristic(conn, loCodInventory, listIdTipoResto);
		String strValorCaract = (String)hmCharact.get(CenBdiShared.getBDIValorIdTipoRestoEE());
		// The group counts as EE only when the stored value equals the configured EE value. A
		// missing characteristic gives null and so false.
		if(CenBdiShared.getBDIValorCaracteristicaEE().equals(strValorCaract)) {
			booEE = true;
		}
		
		return booEE;
	}
	
}
