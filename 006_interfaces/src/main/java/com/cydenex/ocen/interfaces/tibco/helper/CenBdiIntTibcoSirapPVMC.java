package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Entry point for interface 20: validates the incoming centrals and their timed PVMC power values,
 * stores each valid value as a measurement and reports a result entry per item.
 */
public class CenBdiIntTibcoSirapPVMC
{
    /**
    * Describe this object
	* @return String The description of the object
 	*/
	public String toString() 
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

    /**
    * Set the measurements
	* @param tibSirapPVMCData contains the list of countries with the list of measurements
	* @return Ok or failure
 	*/
	public static ArrayList setSirapPVMC(CenTibSirapPVMCData tibSirapPVMCData)
	{
		CenTibSirapPVMCNEData tibSirapPVMCNEData = null;
		List aLNeData = new ArrayList(1);

		tibSirapPVMCNEData = processMeasurements(tibSirapPVMCData);
		aLNeData.add(tibSirapPVMCNEData);

		return (ArrayList)aLNeData;
	}

	/**
	* Process the measurements of every station and store them
	* @param tibSirapPVMCData contains the list of stations with the list of measurements
	* @return com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCNEData The result of every measurement
	**/
	private static CenTibSirapPVMCNEData processMeasurements(CenTibSirapPVMCData tibSirapPVMCData)
    {
		CenTibSirapPVMCNEData tibSirapPVMCNEData = null;
		CenTibSirapPVMCElemNEData tibSirapPVMCElemNEData = null;
		CenTibSirapPVMCCentralData tibSirapPVMCCentralData = null;
		List alCentrals = null;
		List alMeasurementsNE = new ArrayList();
		int intNumElements = 0;
        Connection conn = null;
		String strMessage = null;
		boolean booOk = true;

		try
		{
	        conn = createConnection();

			if (tibSirapPVMCData.getListaCentralesIsNull())
			{
				booOk = false;
            	strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
				Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strMessage);
				tibSirapPVMCElemNEData = setNotifyData(null, null, false, strMessage);
				alMeasurementsNE.add(tibSirapPVMCElemNEData);
			}
			else
			{
				loadParameterMeasures(conn);
				alCentrals = tibSirapPVMCData.getListaCentrales();
				intNumElements = alCentrals.size();
				for (int i = 0; i < intNumElements; i++)
				{
					tibSirapPVMCCentralData = (CenTibSirapPVMCCentralData)alCentrals.get(i);
					if (tibSirapPVMCCentralData.getCodigoCentralIsNull() ||
						tibSirapPVMCCentralData.getListaFechaHoraIsNull())
						{
							booOk = false;
	            			strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
							Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strMessage);
							tibSirapPVMCElemNEData = setNotifyData(null, tibSirapPVMCCentralData.getCodigoCentral(), false, strMessage);
							alMeasurementsNE.add(tibSirapPVMCElemNEData);
						}
						else
						{
							getMeasurements(tibSirapPVMCCentralData.getCodigoCentral(), 
								tibSirapPVMCCentralData.getListaFechaHora(), conn, alMeasurementsNE);
						}
				}
				// An empty central list also counts as a null value: it gets one KO entry with no
				// code and blocks the commit.
				if (intNumElements == 0)
				{
					booOk = false;
        			strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
					Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strMessage);
					tibSirapPVMCElemNEData = setNotifyData(null, null, false, strMessage);
					alMeasurementsNE.add(tibSirapPVMCElemNEData);
				}
			}
			// Reached only when no exception was thrown, so every path through a catch block skips
			// the commit.
			if (booOk)
			{
				conn.commit();
			}
		}
		catch (SQLException ex) 
        {
            ex.printStackTrace();
			Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + ex);
			strMessage =  getMessage(_CANT_MAKE_ACTION_IN_TABLE); 
         	tibSirapPVMCElemNEData = setNotifyData(null, 
				tibSirapPVMCCentralData != null ? tibSirapPVMCCentralData.getCodigoCentral() : null, false, strMessage);
            alMeasurementsNE.add(tibSirapPVMCElemNEData);
        }
		catch (BusinessRuleException ex) 
        {
            ex.printStackTrace();
			Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + ex);
			strMessage =  getMessage(_CANT_MAKE_ACTION_IN_TABLE); 
            tibSirapPVMCElemNEData = setNotifyData(null, 
				tibSirapPVMCCentralData != null ? tibSirapPVMCCentralData.getCodigoCentral() : null, false, strMessage);
            alMeasurementsNE.add(tibSirapPVMCElemNEData);
        }
		catch (InvalidResult ex) 
        {
            ex.printStackTrace();
			Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + ex);
			strMessage =  getMessage(_CANT_MAKE_ACTION_IN_TABLE);
            tibSirapPVMCElemNEData = setNotifyData(null, 
				tibSirapPVMCCentralData != null ? tibSirapPVMCCentralData.getCodigoCentral() : null, false, strMessage);
            alMeasurementsNE.add(tibSirapPVMCElemNEData);
        }
		catch (Exception ex) 
        {
            ex.printStackTrace();
			Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + ex);
			strMessage =  getMessage(_CANT_MAKE_ACTION_IN_TABLE);
            tibSirapPVMCElemNEData = setNotifyData(null, 
				tibSirapPVMCCentralData != null ? tibSirapPVMCCentralData.getCodigoCentral() : null, false, strMessage);
            alMeasurementsNE.add(tibSirapPVMCElemNEData);
        }
		finally
		{
			// The connection is returned to the pool on every path; work not committed is
			// discarded first.
			if (conn != null)
            {
				rqHeader = null;
				try
				{
					conn.rollback();
				}
				catch (SQLException ex)
				{
					Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + ex);
				}
				freeConnection(conn);
            }
		}
		// The result is built even after a failure, and its timestamp is when processing ended.
		tibSirapPVMCNEData = new CenTibSirapPVMCNEData();
		tibSirapPVMCNEData.setListaElementos((ArrayList)alMeasurementsNE);
		tibSirapPVMCNEData.setFecHorAct(new Date());

		return tibSirapPVMCNEData;
    }  

	/**
	* Calculate the parameter key if its null 
	* @param conn contains the database connection
	* @throws SQLException This bean throws interfase exception
	**/
	private static void loadParameterMeasures(Connection conn) throws SQLException
    {
		CenbdtRefCodParam pCenbdtRefCodParam = null;
		String strCode = null;

		if (loParamPowerPVMC == null)
		{
			pCenbdtRefCodParam = CenbdtRefCodParam.read(conn, loKeyParamPowerPVMC);
			if (pCenbdtRefCodParam != null)
			{
				strCode = pCenbdtRefCodParam.getCodigo();
				loParamPowerPVMC = new Long(strCode);
			}
		}
    }  

	/**
	* Get the measurements
	* @param strCodStation contains the code station
	* @param aLDatesMeasurements contains the dates of the measurements
	* @param conn contains the database connection
	* @param alMeasurementsNE contains the returned information to tibco
	* @throws SQLException This bean throws interfase exception
	* @throws BusinessRuleException This bean throws interfase exception
	* @throws InvalidResult This bean throws interfase exception
	**/
	private static void getMeasurements(String strCodStation, List aLDatesMeasurements, 
		Connection conn, List alMeasurementsNE) 
		throws SQLException, BusinessRuleException, InvalidResult
	{
		CenTibSirapPVMCFechaHoraData tibSirapPVMCFechaHoraData = null;
		CenTibSirapPVMCElemNEData tibSirapPVMCElemNEData = null;
		int intNumElements = 0;
		String strMessage = null;

		intNumElements = aLDatesMeasurements.size();
		for (int i = 0; i < intNumElements; i++)
		{
	    	tibSirapPVMCFechaHoraData = (CenTibSirapPVMCFechaHoraData)aLDatesMeasurements.get(i);
			if (tibSirapPVMCFechaHoraData.getFechaHoraIsNull() ||
				tibSirapPVMCFechaHoraData.getPotenciaPVMCIsNull())
			{
				strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
				Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strMessage);
				tibSirapPVMCElemNEData = setNotifyData(tibSirapPVMCFechaHoraData.getFechaHora(), strCodStation, false, strMessage);
				alMeasurementsNE.add(tibSirapPVMCElemNEData);
			}
			else
			{
				insertMeasurement(strCodStation, tibSirapPVMCFechaHoraData.getFechaHora(), 
					tibSirapPVMCFechaHoraData.getPotenciaPVMC(), conn, alMeasurementsNE);
			}
		}

	}

	/**
	* Create connection with data base
	* @return java.sql.Connection The connection with data base
	* @throws SQLException This bean throws interfase exception
	**/
    private static Connection createConnection() throws SQLException
    {
        Connection conn = null;

        String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);

        conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
        conn.setAutoCommit(false);
        return conn;
    }

	/**
	* Close database connection
	* @param conn database connection 
	**/
    private static void freeConnection(Connection conn)
    {
        String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);

        Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
    }

    /**
    * Get the error message
    * @param strKey contains the key
    * @return String The message
    **/
    private static String getMessage(String strKey) 
	{
        ResourceBundle errorBundle = null;
        String strMessage = null;
        String strLanguage = null;
        String strCountry = null;

					
		strLanguage = Properties_helper.getPropertyFromNode(
			_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);	
		strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);

		errorBundle = ResourceBundle.getBundle(
			CenBdiResourceBundle.class.getName(), new Locale(strLanguage, strCountry));
		// Only this key takes an argument, the table name, to fill its message. Other keys are
		// read without arguments.
		if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE))
		{
			Object[] errors = {(String)_TABLE_NAME};
			strMessage = ((CenBdiResourceBundle)errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE, errors);
		}
		else
		{
       		strMessage = ((CenBdiResourceBundle)errorBundle).getString(strKey);
		}

        return strMessage;
    }      

	/**
	* Get request header
	* @param conn contains the database connection
	* @return com.cydenex.ocen.util.CenRqHeaderData The request header
	**/
    private static CenRqHeaderData getRequestHeader(Connection conn) 
    {
		String strLanguage = null;
		String strCountry = null;
		String strUser = null;
		String strProfile = null;
		User stUser = null;
		Profile stProfile = null;
		Language stLanguage = null;
		Country stCountry = null;

		if (rqHeader == null)
		{
			strLanguage = Properties_helper.getPropertyFromNode(
				_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);	
			strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);			
			strUser = _USER;
			strProfile = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _PROFILE_ID);			

			stUser = new User();
			// Fixed user id 1 with the interface user name.
			stUser.setId(1L);
			stUser.setName(strUser);
			stLanguage = new Language();
			stLanguage.setLanguageCode(strLanguage);
			stCountry = new Country();
			stCountry.setCountryCode(strCountry);
			stProfile = new Profile();
			stProfile.setId(Long.parseLong(strProfile));

			rqHeader = new CenRqHeaderData(conn, stUser, stProfile, stLanguage, stCountry);
		}

		return rqHeader;
	}	
	
	/**
	* Insert the measurement in BD
	* @param pCenbdmMeasures contains the measurment
	* @param doValue contains the value
	* @param dateMeasurement contains the measurement date
	* @param conn contains the database connection
	* @return boolean[ ] The boolean array result
	* @throws BusinessRuleException This bean throws interfase exception
	* @throws InvalidResult This bean throws interfase exception
	**/
	private static boolean[] insertMeasurementBD(CenbdmMedidas pCenbdmMeasures, 
		double doValue, Date dateMeasurement, Connection conn) throws BusinessRuleException, InvalidResult
	{
		CenBdiMeasureReadingsValuesData measurementData = new CenBdiMeasureReadingsValuesData();
		List alData = new ArrayList();
		boolean[] bResult = new boolean[3];

		measurementData.setMeasureCode(pCenbdmMeasures.getCodMedida());
		measurementData.setMeasureType(pCenbdmMeasures.getCodTipoMedida());
		// Each value is stored with flag OK set and a calendar offset of 0.
		measurementData.setFlagOK(1L);
		// The date is kept to the millisecond, for example a Date of 1000 ms becomes a Timestamp
		// of 1000 ms.
		measurementData.setMeasureDate(new java.sql.Timestamp(dateMeasurement.getTime()));
		measurementData.setValue(doValue);
		measurementData.setCalendarDespl(0L);
		measurementData.initReading();
		measurementData.initTurnNumber();
		alData.add(measurementData);
		bResult = CenBdiMeasurementHelper.insertMeasurement(getRequestHeader(conn), (ArrayList)alData);

		return bResult;
	}

	/**
	* Set NotifyData
	* @param dateMea contains the date
	* @param strCodElem contains the code element
	* @param booResult contains ok or ko
	* @param strMessage contains the message
	* @return com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCElemNEData The notify data
	**/
	private static CenTibSirapPVMCElemNEData setNotifyData(Date dateMea, 
		String strCodElem, boolean booResult, String strMessage)
    {
		CenTibSirapPVMCElemNEData tibSirapPVMCElemNEData = new CenTibSirapPVMCElemNEData();

		// A null date or code leaves that field unset, so KO entries raised for missing input may
		// carry neither.
		if (dateMea != null) tibSirapPVMCElemNEData.setFecha(dateMea);
		if (strCodElem != null) tibSirapPVMCElemNEData.setCodElem(strCodElem);
		if (booResult) 
			tibSirapPVMCElemNEData.setDesExito(_OK);
		else
			tibSirapPVMCElemNEData.setDesExito(_KO);

		return tibSirapPVMCElemNEData;
	}
    
	/**
	* Get the id Sequential Elements to obtain the measurements
	* @param strCodStation contains the code station
	* @param conn contains the database connection
	* @return long The id Sequential Elements
	* @throws SQLException This bean throws interfase exception
	**/
    private static long getIdSeqElements(String strCodStation, Connection conn) throws SQLException
    {
		long loIdSeqElements = 0;
		CenbdeElementos pCenbdeElementos = null;
		List vecElements = null;
		String strWhere = null;
		int intNumElements = 0;

		// quotes are doubled so the station code stays inside the SQL literal
		strWhere = "COD_FUNCIONAL = '" + (strCodStation == null ? null : strCodStation.replace("'", "''")) + "'";
		vecElements = CenbdeElementos.search(conn, strWhere, null);
		intNumElements = vecElements.size();

		if (intNumElements == 1)
		{
			pCenbdeElementos = (CenbdeElementos)vecElements.get(0);
			loIdSeqElements = pCenbdeElementos.getIdSecuencialElementos();
		}
		else
		{
			Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strWhere);
		}
		return loIdSeqElements;
    }

	/**
	* Get the measure
	* @param loIdSeqElements contains the id Sequential Elements
	* @param loKeyParam contains the measure key
	* @param conn contains the database connection
	* @return com.cydenex.ocen.bdi.persistence.CenbdmMedidas The measure, or null if not found
	* @throws SQLException This bean throws interfase exception
	**/
	private static CenbdmMedidas getMeasure(long loIdSeqElements, long loKeyParam, Connection conn) 
		throws SQLException
	{
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdmUbicacion pCenbdmUbicacion = null;
		List vecElements = null;
		String strWhere = null;
		int intNumElements = 0;
		long loIdUbication = 0;

		// The element id is compared as a quoted literal against COD_UBICACION.
		strWhere = "COD_UBICACION = '" + loIdSeqElements + "' " +
			"AND COD_TIPO_UBICACION = 1";
		vecElements = CenbdmUbicacion.search(conn, strWhere, null);
		intNumElements = vecElements.size();

		if (intNumElements == 1)
		{
			pCenbdmUbicacion = (CenbdmUbicacion)vecElements.get(0);
			loIdUbication = pCenbdmUbicacion.getIdUbicacion();
			strWhere = "ID_UBICACION = " + loIdUbication + " AND COD_PARAM = " + loKeyParam;
			vecElements = CenbdmMedidas.search(conn, strWhere, null);
			intNumElements = vecElements.size();
			if (intNumElements == 1)
			{
				pCenbdmMedidas = (CenbdmMedidas)vecElements.get(0);
			}
			else
			{
				Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strWhere);
			}
		}
		else
		{
			Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strWhere);
		}

		return pCenbdmMedidas;
	}

	/**
	* Insert One Measurement
	* @param strCodStation contains the code station
	* @param dateMeasurement contains the measurement date
	* @param doPowerValue contains the value
	* @param conn contains the database connection
	* @param alMeasurementsNE contains the returned information to tibco
	* @throws SQLException This bean throws interfase exception
	* @throws BusinessRuleException This bean throws interfase exception
	* @throws InvalidResult This bean throws interfase exception
	**/
	private static void insertMeasurement(String strCodStation, Date dateMeasurement, 
		double doPowerValue, Connection conn, List alMeasurementsNE) 
		throws SQLException, BusinessRuleException, InvalidResult
	{
		CenTibSirapPVMCElemNEData tibSirapPVMCElemNEData = null;
		String strMessage = null;
		long loIdSeqElements = 0;
		CenbdmMedidas pCenbdmMeasuresPower = null;
		boolean bResultPower[] = new boolean[3];

		loIdSeqElements = getIdSeqElements(strCodStation, conn);
		if (loIdSeqElements == 0)
		{
			strMessage = "No existe la central indicada.";
			Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strMessage);
			tibSirapPVMCElemNEData = setNotifyData(dateMeasurement, strCodStation, false, strMessage);
			alMeasurementsNE.add(tibSirapPVMCElemNEData);
		}
		else
		{
			// loParamPowerPVMC is the cached code loaded by loadParameterMeasures at the start of
			// processMeasurements.
			pCenbdmMeasuresPower = getMeasure(loIdSeqElements, loParamPowerPVMC, conn);
			if (pCenbdmMeasuresPower == null)
			{
				strMessage = "No existe la medida de potencia de la central indicada.";
				Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strMessage);
				tibSirapPVMCElemNEData = setNotifyData(dateMeasurement, strCodStation, false, strMessage);
				alMeasurementsNE.add(tibSirapPVMCElemNEData);
				return;
			}
			bResultPower = insertMeasurementBD(pCenbdmMeasuresPower, 
				doPowerValue, dateMeasurement, conn);
			// The flags are checked in order and the first true one decides the entry. Success
			// reports OK with an empty message.
			if (bResultPower[0])
			{
				tibSirapPVMCElemNEData = setNotifyData(dateMeasurement, strCodStation, true, "");
				alMeasurementsNE.add(tibSirapPVMCElemNEData);
			}
			else if (bResultPower[1])
			{
				strMessage = "La medici\u00f3n ha sido rechazada";
				Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strMessage);
				tibSirapPVMCElemNEData = setNotifyData(dateMeasurement, strCodStation, false, strMessage);
				alMeasurementsNE.add(tibSirapPVMCElemNEData);
			}
			else if (bResultPower[2])
			{
				strMessage = "La medici\u00f3n esta bloqueadao esta dentro del rango de validacion";
				Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strMessage);
				tibSirapPVMCElemNEData = setNotifyData(dateMeasurement, strCodStation, false, strMessage);
				alMeasurementsNE.add(tibSirapPVMCElemNEData);
			}
			else
			{
				strMessage = "La medici\u00f3n esta corrupta";
				Log.getInstance().error(" ERROR INTERFASE 20 SirapPVMC. " + strMessage);
				tibSirapPVMCElemNEData = setNotifyData(dateMeasurement, strCodStation, false, strMessage);
				alMeasurementsNE.add(tibSirapPVMCElemNEData);
			}
		}
	}

	private static CenRqHeaderData rqHeader = null;
	private static Long loParamPowerPVMC = null;
	private static final String _CANT_INSERT_NULL_VALUE = "CantInsertNullValue";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _TABLE_NAME = "MEDICIONES";
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoSirapPVMC";
    private static final String _NODE_PROPERTY = "ocen.bdi.general";
    private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.bdi";
    private static final String _PROFILE = "dbProfileName";
	private static final String _USER = "SIRAPPVMC";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _PROFILE_ID = "profile_id";
	private static final String _OK = "OK";
	private static final String _KO = "KO";
	/**
	 * Key of the parameter row whose code becomes loParamPowerPVMC, the COD_PARAM used to find the
	 * power measure.
	 */
	private static final long loKeyParamPowerPVMC = 10473L;
}
