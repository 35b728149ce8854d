package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenBusinessRuleException;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiIntTibcoSirapMeetering
{


    /**
     * toString override of class
     * @return  Returns the string
     */
    @Override
	public String toString()
    {
    	return ObjectAnalyzer.toString(this,false,true);
    }






	/**
	 * Processes the received measurements and returns the notification data
	 * @param cenTibSirapMeeteringData data of centrals and their measurements
	 * @return list with the notification data
	 */
	public static ArrayList setSirapMeetering(CenTibSirapMeeteringData cenTibSirapMeeteringData)
 {

		CenTibSirapMeeteringNEData cenTibSirapMeeteringNEData=null;

		// The returned list always holds exactly one entry, the result for the whole request.
		List aLNeData= new ArrayList(1);


			cenTibSirapMeeteringNEData = processMeasurements(cenTibSirapMeeteringData);
			aLNeData.add(cenTibSirapMeeteringNEData);

		return (ArrayList)aLNeData;

	}
	
	
	/**
	 * Process the measurements of the given centrals
	 * @param cenTibSirapMeeteringData CenTibSirapMeeteringData  data of centrals and their measurements
	 */
	private static CenTibSirapMeeteringNEData processMeasurements(CenTibSirapMeeteringData cenTibSirapMeeteringData  )
	{
		CenTibSirapMeeteringNEData NEData = null;
		CenTibSirapMeeteringElemNEData elemNEData=null;
		CenTibSirapMeeteringCentralData centralData=null;
		List alCentrals=null;
		List alMeasurementsNE =new ArrayList();
		int intNumElements=0;	
		Connection conn=null;
		String strMessage=null;
		boolean booOk=true;
		
		try
		{
			// obtain a connection from pool
			conn =  createConnection();

			// A null list gets one KO entry. No parameters are loaded, and the empty transaction
			// is rolled back.
			if (cenTibSirapMeeteringData.getListaCentralesIsNull())
			{
				booOk=false;
				strMessage= getMessage("CantInsertNullValue");
				Log.getInstance().error(_ID_INTERFACE +strMessage);
				elemNEData = setNotifyData(null, null, false, strMessage);
				alMeasurementsNE.add(elemNEData);
			}
			else
			{
				
				// Load code parameters of measurements
				loadParameterMeasures(conn);
				
				//obtain the vector of centrals to validate
				alCentrals=cenTibSirapMeeteringData.getListaCentrales();
				intNumElements=alCentrals.size();
				Iterator it = alCentrals.iterator();
				while (it.hasNext())
				{
					centralData=(CenTibSirapMeeteringCentralData)it.next();
					if (centralData.getCodigoCentralIsNull() || centralData.getListaFechaHoraIsNull())
					{
						booOk=false;
						strMessage= getMessage("CantInsertNullValue");
						Log.getInstance().error(_ID_INTERFACE +strMessage);
						elemNEData = setNotifyData(null, centralData.getCodigoCentral(), false, strMessage);
						alMeasurementsNE.add(elemNEData);
					}
					else
					{
						// An exception from any insert leaves both loops. The remaining dates and
						// centrals are not processed, and the catch below adds a single KO entry.
						getMeasurements(centralData.getCodigoCentral(), centralData.getListaFechaHora(), conn, alMeasurementsNE );
					}
				}
			
				// The loop does nothing for an empty list, so an empty list is reported here as a
				// single KO entry with no code.
				if (intNumElements==0)
				{
					booOk=false;
					strMessage= getMessage("CantInsertNullValue");
					Log.getInstance().error(_ID_INTERFACE +strMessage);
					elemNEData = setNotifyData(null, null, false, strMessage);
					alMeasurementsNE.add(elemNEData);
				}

			}

			// Only a null or empty centrals list, or a central with a null code or date list,
			// clears booOk. Per-date null values and rejected, blocked or corrupt measurements are
			// reported as KO entries, but the transaction still commits.
			if (booOk)
			{
			    Log.getInstance().trace(_ID_INTERFACE +  "Executing commit");
				conn.commit();
			}
			else
			{
			    Log.getInstance().trace(_ID_INTERFACE +  "Error found; rollingback" );
				conn.rollback();
			}
		} 
		catch (SQLException ex)
		{
			ex.printStackTrace();
			Log.getInstance().error(_ID_INTERFACE +  ex);
			strMessage= getMessage("CantMakeTheActionInTable");
			// centralData is the last central read from the iterator, so the error is attributed
			// to it. It is null when the failure happens before the loop, for example while
			// loading parameters.
			elemNEData = setNotifyData(null, centralData != null ? centralData.getCodigoCentral() : null, false, strMessage);
			alMeasurementsNE.add(elemNEData);
		}
		catch (BusinessRuleException ex)
        {
            ex.printStackTrace();
            Log.getInstance().error( _ID_INTERFACE +  ex );
			strMessage= getMessage("CantMakeTheActionInTable");
			elemNEData = setNotifyData(null, centralData != null ? centralData.getCodigoCentral() : null, false, strMessage);
			alMeasurementsNE.add(elemNEData);
        }
		catch (InvalidResult ex)
        {
            ex.printStackTrace();
            Log.getInstance().error( _ID_INTERFACE +  ex );
			strMessage= getMessage("CantMakeTheActionInTable");
			elemNEData = setNotifyData(null, centralData != null ? centralData.getCodigoCentral() : null, false, strMessage);
			alMeasurementsNE.add(elemNEData);
        }
		catch (Exception ex) 
		{
			// This branch adds a single KO entry. A missing net energy parameter ends up here as a
			// NullPointerException from loParamNetEnergy.longValue().
			ex.printStackTrace();
			Log.getInstance().error(_ID_INTERFACE +  ex);
			strMessage= getMessage("CantMakeTheActionInTable");
			elemNEData = setNotifyData(null, centralData != null ? centralData.getCodigoCentral() : null, false, strMessage);
			alMeasurementsNE.add(elemNEData);
		}
		finally
		{
			// discard any uncommitted work and free the connection
			if (conn != null)
			{
				try
				{
					conn.rollback();
				}
				catch (SQLException e)
				{
					Log.getInstance().error(_ID_INTERFACE +  e);
				}
				freeConnection(conn);
			}
		}
		
		// A result is always built, even after an exception, and it is stamped with the processing
		// time.
		NEData = new CenTibSirapMeeteringNEData();
		NEData.setListaElementos((ArrayList)alMeasurementsNE);
		NEData.setFecHorAct(new Date());
		
		return NEData;
	}
	

	
	/**
	 * Inserts the measurements received for an element code
	 * @param strCodStation  code of Element
	 * @param aLDatesMeasurements dates and values of the measurements
	 */
	private static void getMeasurements(String strCodStation, List aLDatesMeasurements, Connection conn, List alMeasurementsNE) throws SQLException , BusinessRuleException, InvalidResult
	{
		CenTibSirapMeeteringFechaHoraData cenTibSirapMeeteringFechaHoraData=null;
		CenTibSirapMeeteringElemNEData elemNEData=null;
		String strMessage= null;
		
		Iterator it = aLDatesMeasurements.iterator();
		while (it.hasNext())
		{
			cenTibSirapMeeteringFechaHoraData=(CenTibSirapMeeteringFechaHoraData)it.next();
			// A date with a null timestamp or a null net energy gets its own KO entry and is
			// skipped. The remaining dates are still inserted.
			if (cenTibSirapMeeteringFechaHoraData.getFechaHoraIsNull() || cenTibSirapMeeteringFechaHoraData.getEnergiaNetaIsNull())
			{
				strMessage= getMessage("CantInsertNullValue");
				Log.getInstance().error(_ID_INTERFACE +  strMessage);
				elemNEData = setNotifyData(cenTibSirapMeeteringFechaHoraData.getFechaHora(), strCodStation, false, strMessage);
				alMeasurementsNE.add(elemNEData);
			}
			else
			{
				insertMeasurement(strCodStation,  cenTibSirapMeeteringFechaHoraData.getFechaHora(), cenTibSirapMeeteringFechaHoraData.getEnergiaNeta(), conn,alMeasurementsNE ); 
			}
		}
	}
	
	
	/**
	 * Insert the net energy for a given date and station code
	 * @param strCodStation  code of Element
	 * @param dateMeasurement Date
	 * @param doEnergyValue Value of net energy
	 */
	private static void insertMeasurement(String strCodStation, Date dateMeasurement, double doEnergyValue, Connection conn , List alMeasurementsNE) throws SQLException, BusinessRuleException, InvalidResult
	{
		CenTibSirapMeeteringElemNEData elemNEData=null;
		String strMessage=null;
		long loIdSeqElements=0;
		CenbdmMedidas pCenbdmMeasuresEnergy= null;
		boolean bResultEnergy[] =new boolean[3];
		

		loIdSeqElements = getIdSeqElements(strCodStation, conn);
		
		pCenbdmMeasuresEnergy = getMeasure(loIdSeqElements, loParamNetEnergy.longValue(), conn);
		bResultEnergy=insertMeasurementBD(pCenbdmMeasuresEnergy, doEnergyValue, dateMeasurement, conn );
		// The first true flag wins: index 0 means inserted, index 1 rejected, and index 2 blocked
		// or within the validation range. All false is reported as corrupt.
		if (bResultEnergy[0]==true)
		{
			elemNEData = setNotifyData(dateMeasurement, strCodStation, true, "");
			alMeasurementsNE.add(elemNEData);
		}
		else if (bResultEnergy[1]==true)
		{
			strMessage = "La medición ha sido rechazada";
			Log.getInstance().error(_ID_INTERFACE +  strMessage);
			elemNEData = setNotifyData(dateMeasurement, strCodStation, false, strMessage);
			alMeasurementsNE.add(elemNEData);
		}
		else if (bResultEnergy[2]==true)
		{
			strMessage = "La medición esta bloqueada o esta dentro del rango de validacion";
			Log.getInstance().error(_ID_INTERFACE +  strMessage);
			elemNEData = setNotifyData(dateMeasurement, strCodStation, false, strMessage);
			alMeasurementsNE.add(elemNEData);
		}
		else
		{
			strMessage = "La medición esta corrupta" ;
			Log.getInstance().error(_ID_INTERFACE +  strMessage);
			elemNEData = setNotifyData(dateMeasurement, strCodStation, false, strMessage);
			alMeasurementsNE.add(elemNEData);
			
		}		
	} 
	
	/**
	 * Obtain the sequential of an element
	 * @param strCodStation  code of Element
	 * @return sequential of the element
	 */
	private static long getIdSeqElements(String strCodStation, Connection conn)	throws SQLException
	{
		long loIdSeqElements=0;
		CenbdeElementos pCenbdeElementos = null;
		List vecElements=null;
		String strWhere=null;
		int intNumElements=0; 

		// escape quotes so the code can't break out of the SQL literal
		String strSafeCode = strCodStation == null ? null : strCodStation.replace("'", "''");
		strWhere = "COD_FUNCIONAL = '" + strSafeCode + "'";
		vecElements=CenbdeElementos.search(conn,strWhere , null);
		intNumElements=vecElements.size();
		
		// Zero or several matches return 0. getMeasure then looks up location 0 and throws if no
		// location row matches it.
		if (intNumElements==1)
		{
			pCenbdeElementos=(CenbdeElementos)vecElements.get(0);
			loIdSeqElements= pCenbdeElementos.getIdSecuencialElementos();
		} 
		else
		{
			Log.getInstance().error(_ID_INTERFACE +  strWhere);
		}
			
		return loIdSeqElements;		
	}

	
	/**
	 * Obtain the measurement for a given element and type of measurements
	 * @param loIdSeqElements  Sequential of the element
	 * @param loKeyParam Id of param
	 * @return the measurement associate with a measurement type for a given element
	 */
	private static CenbdmMedidas getMeasure(long loIdSeqElements, long loKeyParam, Connection conn) throws SQLException, CenBusinessRuleException
	{

		CenbdmMedidas pCenbdmMedidas= null;
		CenbdmUbicacion pCenbdmUbicacion=null;
		List vecElements=null;
		String strWhere=null;
		int intNumElements=0;
		long loIdUbication=0;

		
		// The element sequential is compared as a quoted literal. Exactly one location row, and
		// then exactly one measure row for the parameter, must match, or the call throws with code
		// -100.
		strWhere = "COD_UBICACION = '"+loIdSeqElements+ "' " +
				   "AND COD_TIPO_UBICACION = 1";
		vecElements=CenbdmUbicacion.search(conn,strWhere , null);
		intNumElements=vecElements.size();
		
		if (intNumElements==1)
		{
			pCenbdmUbicacion=(CenbdmUbicacion)vecElements.get(0);
			loIdUbication= pCenbdmUbicacion.getIdUbicacion();
			
			strWhere = "ID_UBICACION = " +loIdUbication + " AND COD_PARAM = "+ loKeyParam ;
			
			vecElements=CenbdmMedidas.search(conn,strWhere , null);
			intNumElements=vecElements.size();
	
			if (intNumElements==1)
			{
				pCenbdmMedidas=(CenbdmMedidas)vecElements.get(0);
			} 
			else
			{
				Log.getInstance().error(_ID_INTERFACE +  strWhere);
				String msg = getMessage(_BUN_ERR_NO_DATA);
				throw new CenBusinessRuleException(-100, msg, msg  );
			}
		}
		else
		{
			Log.getInstance().error(_ID_INTERFACE +  strWhere);
			String msg = getMessage(_BUN_ERR_NO_DATA);
			throw new CenBusinessRuleException(-100, msg, msg  );
		}
					
		return pCenbdmMedidas;
	}
	
	
	/**
	 * Insert in measurements table a measurement given the values and objects
	 * @param pCenbdmMeasures  Measurements
	 * @param doValue Value of measurement 
	 * @param dateMeasurement date of measurement
	 * @return result of the operation
	 */
	private static boolean [] insertMeasurementBD(CenbdmMedidas pCenbdmMeasures, double doValue, Date dateMeasurement, Connection conn  ) throws BusinessRuleException, InvalidResult
	{
		CenBdiMeasureReadingsValuesData measurementData = new CenBdiMeasureReadingsValuesData();
		List alData = new ArrayList();
		boolean bResult[]=new boolean[3];
					

		measurementData.setMeasureCode(pCenbdmMeasures.getCodMedida());
		measurementData.setMeasureType(pCenbdmMeasures.getCodTipoMedida());
		// Every reading is sent with flag OK set to 1 and a calendar displacement of 0. Only one
		// reading goes in the list per call.
		measurementData.setFlagOK((long)1);			
		// The Timestamp keeps the millisecond value of the received date.
		measurementData.setMeasureDate(new Timestamp(dateMeasurement.getTime()));
		measurementData.setValue(doValue);
		measurementData.setCalendarDespl(0L);													
		measurementData.initReading();
		measurementData.initTurnNumber(); 

		alData.add(measurementData);
        
        bResult =  CenBdiMeasurementHelper.insertMeasurement( getRequestHeader(conn), (ArrayList)alData);

        return bResult;
	}

	/**
	 * Set data of notification 
	 * @param dateMea  date of measurement
	 * @param strCodElem Code of element
	 * @param booResult result to set
	 * @param strMessage message to for notification
	 * @return the information about notification
	 */
	private static CenTibSirapMeeteringElemNEData setNotifyData(Date dateMea, String strCodElem, boolean booResult, String strMessage)
	{
		// The message is only traced. The notification keeps just the date, the element code and
		// OK or KO.
		Log.getInstance().trace(_ID_INTERFACE +  "setNotifyData: "+strMessage);
		CenTibSirapMeeteringElemNEData elemNEData = new CenTibSirapMeeteringElemNEData();
		
		// A null date or code leaves that field unset in the notification.
		if (dateMea!=null)
		{
			elemNEData.setFecha(dateMea);
		}
		
		if (strCodElem!=null)
		{
			elemNEData.setCodElem(strCodElem);
		}
	    
		if (booResult )
		{
			elemNEData.setDesExito(_OK);
		}
		else 
		{
			elemNEData.setDesExito(_KO);
		}
			
		return elemNEData;
	}
	
	/**
	 * Create a connection
	 * @return a connection
	 */
	private static Connection createConnection() throws SQLException 
	{
		Connection conn = null;
		String profileDB = null;

		// get the database profile name
		profileDB =Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);

		conn =  Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
		// Auto-commit is off so that every insert of one request shares a transaction.
		// processMeasurements alone decides whether to commit or roll it back.
		conn.setAutoCommit(false);

		return conn;
    }

    /**
     * Return connection to the pool
     * @param conn connection to free
     */
    private static void freeConnection(Connection conn)
    {

		String profileDB = null;

		// get the database profile name
		profileDB =Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
 
    	//Return connection
    	Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
    }
	
    /**
	 * get an error message from a property file
	 * @param strKey key for error message
	 * @return a string value
	 */
	private static String getMessage(String strKey)
	{
		ResourceBundle errorBundle = null;
		String strMessage=null;
		String strLanguage= null;
		String strCountry=null;
		
		strLanguage= Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
		strCountry= Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);

		// The locale is rebuilt from properties on every call. The cast requires the bundle to be
		// a CenBdiResourceBundle.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
										  new Locale(strLanguage, strCountry));

		// Only the table-action message takes an argument, the table name. Every other key is read
		// without arguments.
		if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE))
		{
		 	Object errors[] =  { _TABLE_NAME};
		        strMessage = ((CenBdiResourceBundle)errorBundle).getString( 
		        																   _CANT_MAKE_ACTION_IN_TABLE, 
		        																   errors);
		}
		else
		{
			strMessage = ((CenBdiResourceBundle)errorBundle).getString(strKey);
		}
		
		return strMessage;
	}
	
	/**
	 * Load the net energy parameter code from the reference table
	 */
	private static void loadParameterMeasures(Connection conn) throws SQLException
	{
		
	    CenbdtRefCodParam pCenbdtRefCodParam= null;
		String strCode=null;
		

		// The parameter code is cached for the life of the class. If the reference row is missing
		// it stays null and is read again on the next call. A non-numeric code throws
		// NumberFormatException.
		if (loParamNetEnergy==null)
		{
			pCenbdtRefCodParam = CenbdtRefCodParam.read(conn, loKeyNetEnergy);
			if (pCenbdtRefCodParam!=null)
			{
				strCode=pCenbdtRefCodParam.getCodigo();
				loParamNetEnergy = new Long( strCode );
			}
		}
	}
	
    
    /**
     * Return cen request header data
     * @return  CenRqHeaderData
     */ 
    private static CenRqHeaderData getRequestHeader(Connection conn)  
    {
    	
    	String strLanguage= null;
    	String strCountry=null;
        String strUser=null;
        String strProfile = null;
	    User stUser=null;
	    Profile stProfile=null;
	    Language stLanguage=null ;
	    Country stCountry=null;
	    
	    if (rqHeader==null || rqHeaderConn!=conn)
	    {	    
			strLanguage= Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
			strCountry= Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
			strUser= _USER;
			strProfile = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _PROFILE_ID);
	
			//build header data
			stUser= new User();
			stUser.setId(1L);
			stUser.setName(strUser);	            	
			stLanguage= new Language() ;
			stLanguage.setLanguageCode(strLanguage);	            	
	    	stCountry = new Country();
	    	stCountry.setCountryCode(strCountry); 
	    	stProfile=  new Profile();
	    	// profile_id must be numeric, or parseLong throws NumberFormatException.
	    	stProfile.setId(Long.parseLong(strProfile)); 
	
	    	// The header is cached statically and rebuilt whenever a different connection is
	    	// passed, so inserts run through the current connection.
	    	rqHeader = new CenRqHeaderData(conn,stUser,stProfile,stLanguage,stCountry);
	    	rqHeaderConn = conn;
	    }
	    
	    return rqHeader;
    }
    
	
	
private static CenRqHeaderData rqHeader=null;
private static Connection rqHeaderConn=null;

     
	private static Long loParamNetEnergy=null;



	private static final String _NODE_PROPERTY = "ocen.bdi.general";
	private static final String _NODE_PROPERTY_INTERFACE="ocen.interfaces.tibco.bdi";
	private static final String _PROFILE = "dbProfileName";
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.domain." +
											  "CenBdiIntTibcoSirapMeetering";
	private static final String _USER = "SirapMeetering";   
	private static final String _LANGUAGE_CODE= "languageCode";
	private static final String _COUNTRY_CODE= "countryCode";
	private static final String _PROFILE_ID ="profile_id";
	private static final String _CANT_INSERT_NULL_VALUE= "CantInsertNullValue";
	private static final String _CANT_MAKE_ACTION_IN_TABLE= "CantMakeTheActionInTable";
	private static final String _BUN_ERR_NO_DATA="NoDataFound";
	private static final String _TABLE_NAME="MEDICIONES";
    private static final String _OK="OK";
    private static final String _KO="KO";
    private static final long loKeyNetEnergy=10460; //Energia Neta
    private static final String _ID_INTERFACE=" INTERFASE 19 SirapMeetering. " ;

}
