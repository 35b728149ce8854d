package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlaValidData;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.measures.servlets.CenMamMeasurementsUpdateResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasurementsUpdateRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasurementsUpdateResult;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service for updating  Measurements
 */

public class CenMamMeasuresUpdateMeasurementsService extends CenMamStandardService{

	//-----------------------------------------------------
	// PRIVATE CONSTANTS
	//-----------------------------------------------------
	/** Quantity of the input parameters of the service */
	private static final int _INPUT								= 0;

	/** Code for a business error. This code is used to express that an exception is a business error */
	private static final int _ERROR_BUSSINES_CODE				= -100;

	/** Key to obtain the message of a invalid xml format error. this key is used to access to the bundle */
	private static final String _INVALID_XML_FORMAT				= "InvalidXMLFormat";
	
	/** Key to obtain the message of an error making an action in a table. this key is used to access to the bundle */
	private static final String _CANT_MAKE_ACTION_IN_TABLE		= "CantMakeTheActionInTable";

	/** converts to a operation value */
	private static final String _UPDATE							= "Update";
	
	/** Key to obtain the message of a corrupted register error */
	private static final String _CORRUPTED_REGISTER_DAEMON		= "CorruptedRegisterDaemon";

	/** Key to obtain the message of a measurement that already exists on the same date */
	private static final String _ERROR_SAME_DATE				= "ErrorSameDate";
	
	/** Measurements table name */
	private static final String _TABLE_NAME_MEASUREMENTS		= "CENMAMMEASUREMENTS";
	
	/** Measurements Const table name */
	private static final String _TABLE_NAME_MEASUREMENTSCONST	= "CENMAMMEASUREMENTSCONST";
	
	/** Measurements Formula table name */
	private static final String _TABLE_NAME_MEASUREMENTSFORMULA	= "CENMAMMEASUREMENTSFORMULA";

	/** initial size for array */
	private static final int INITIAL_SIZE 						= 10;
	private static List vecValOk = null;

	/**
	 * Gets the object data
	 * @return String
	 * @see Object#toString
	 */
	public String toString(){
		// Field values are listed through ObjectAnalyzer.
		return ObjectAnalyzer.toString( this, false, true );
	}

	/**
	 * Execute the business logic of the Service.
	 * Throws a BusinessRuleException if something fail and
	 * prepares the ExecuteObject to obtain the result of the service
	 *
	 * @param eo ExecuteObject
	 * @exception CenBusinessRuleException if there are any problem.
	 */
	protected void executeBusiness( ExecuteObject eo ) throws CenBusinessRuleException{
		executeBusinessImpl( eo );

	}

	/**
	 * <b>Description:           </b>               <br>
	 * Execute the business logic of the Service.<br>
	 * Throws a BusinessRuleException if something fail and<br>
	 * prepares the ExecuteObject to obtain the result of the service.
	 *
	 * @param eo ExecuteObject
	 * @exception CenBusinessRuleException if there are any problem.
	 * @see #executeBusiness
	 */
	private void executeBusinessImpl( ExecuteObject eo ) throws CenBusinessRuleException{
		ICenMamMeasurementsUpdateRequest request = ( ICenMamMeasurementsUpdateRequest ) eo.getRequest();
		
		try{
			ICenMamMeasurementsUpdateRequest.Global.CenMamMeasurements cenMamMeasures = request.getGlobal().getCenMamMeasurements();

			ICenMamMeasurementsUpdateRequest.Global.CenMamMeasurements.Measurements measurement = null;

			ICenMamMeasurementsUpdateResult result = new CenMamMeasurementsUpdateResultDOMImpl();
			result.setUser( request.getUser() );

			Hashtable htIdMeasuresModified		= new Hashtable(INITIAL_SIZE);
			Hashtable htUpdateLastDateMea		= new Hashtable(INITIAL_SIZE);
			Hashtable htDataValCodes 			= new Hashtable(INITIAL_SIZE);
			Hashtable htEndingDatesMeasureTs	= new Hashtable(INITIAL_SIZE);
			boolean recalcDelay=false;
			if(cenMamMeasures.getRecalcDelay()!=null){
				// Delayed recalculation is on only when the request carries exactly 1; null or any
				// other value leaves it off.
				if(cenMamMeasures.getRecalcDelay().longValue()==1)
					recalcDelay=true;
			}
			
			// Array con los idMeasure a los que se le ha
            // enviado el professionalValue con el valor asociado
            ArrayList idMeasureSendtList = new ArrayList();
            double paiValue = 0;		
			
			long numElement = cenMamMeasures.getMeasurementsCount();
			for (int liAux = 0; liAux < numElement; liAux++){
				measurement = cenMamMeasures.getMeasurements( liAux );
				
                // Control de CTE, si tiene un flg cargado (<interfaces>)
                // y tiene un idMeasure distinto a todos los cargados en idMeasureSendtList
                // y su Fecha es posterior a la fecha limite permitida
                if (measurement.existsFlgInterfaces() 
                        && measurement.getSourceValue().equals(CenMamShared.getSourceConstant()) 
                        && measurement.getFlgInterfaces().longValue() == 1
                        && idMeasureSendtList.contains(measurement.getIdMeasure())==false) {
                    Calendar cal = Calendar.getInstance();
                    
                    // The cutoff is now minus the configured number of days; with 30 configured,
                    // only measurements dated within the last 30 days send a value to the
                    // interface.
                    cal.add(Calendar.DAY_OF_MONTH, -CenMamShared.getMaxDaysAllowCteValue().intValue());
                    java.sql.Date prevYear = new java.sql.Date(cal.getTime().getTime());
                    if(prevYear.before(measurement.getMeasurementDate())) {
                        // Obtener el professionalValue 
	                    Vector meaConstList = CenmamMeasurementsConst.search(
                                eo.getConnection(), 
                                "ID_MEASURE = " +measurement.getIdMeasure(),
                                "MEASUREMENT_DATE_TS DESC");
                        // The search is sorted by MEASUREMENT_DATE_TS descending, so element 0 is
                        // the newest stored constant. If it is later than the incoming date, that
                        // stored value is sent instead of the request value.
                        if (null != meaConstList
                                    && !meaConstList.isEmpty()
                                    && ((CenmamMeasurementsConst)meaConstList.get(0)).getMeasurementDateTs().after(measurement.getMeasurementDate())) {
                            // Tomar el valor más reciente de entre todos los que tiene la CTE
                            paiValue = ((CenmamMeasurementsConst)meaConstList.get(0)).getValue();
                        } else {
                            // With no newer stored constant, the value from the request is sent.
                            paiValue=measurement.getValue();
                        }
                        // Envio de value a la interfaz
                        sendValueToBDIinterface(eo, paiValue, measurement.getIdMeasure());
                        //Marcar idMeasure para el que ya se envio el professionalValue
                        idMeasureSendtList.add(new Long(measurement.getIdMeasure()));                    
                    }
                }
				// Dispatch order matters. An idMeasurement wins, then an idMeasurementConst
				// (deleted or updated by the flag), then an idMeasurementForm. Only items with
				// none of these ids are created, and only when their source is the constant
				// source.
				if( measurement.getIdMeasurement() != null ){
					updateMeasurements( measurement, htIdMeasuresModified,
										htDataValCodes, htUpdateLastDateMea, htEndingDatesMeasureTs, eo);
				}
				else{
					if( measurement.getIdMeasurementConst() != null ){						
						if (checkDeleteMeasurement( measurement)){
							deleteMeasurementsConst( measurement, htIdMeasuresModified, htEndingDatesMeasureTs, eo);
						}
						else{
							updateMeasurementsConst( measurement, htIdMeasuresModified, htEndingDatesMeasureTs, eo);
						}
					}
					else {
					  if( measurement.getIdMeasurementForm() != null ){
					  	updateMeasurementsFormula( measurement, htIdMeasuresModified,
												htDataValCodes, htUpdateLastDateMea, htEndingDatesMeasureTs,eo);					  	
					  }else{
					    if(checkAddNewMeasurement( measurement, eo)){
					  			addMeasurement( measurement, htIdMeasuresModified, htEndingDatesMeasureTs, eo, request.getUser().getId());
					  	}
					  }
					}
				}
			}

			// Invalid ranges are copied before recalculation is scheduled, using the start and end
			// dates gathered during the loop.
			processInvalidMeasures( htIdMeasuresModified, htEndingDatesMeasureTs, eo );
			 			
			CenMamUpdateMeasurementsHelper.updateMeasurementsHelp(htDataValCodes, htUpdateLastDateMea, eo);

			CenMamUpdateMeasurementsHelper.updateAlarmasToRecalculate(htIdMeasuresModified, htEndingDatesMeasureTs, eo);
			
			// The commit is reached only when every item and every follow-up step succeeded; any
			// exception leaves this method before it.
			eo.commit();
			if (htIdMeasuresModified.size()>0) {
				// The recalculation runs on a work manager and is scheduled after the helper
				// updates and the commit.
				recalculateMeasures( htIdMeasuresModified, htEndingDatesMeasureTs, recalcDelay);
			}
			result.setResult( new Long( 0 ) );
			eo.setBusinessObject( result );

		} catch ( BusinessRuleException ex ){
			// Business failures keep their description as both key and message, under code -100.
			throw new CenBusinessRuleException(
							_ERROR_BUSSINES_CODE,
			  				ex.getErrorDescription(),
							ex.getErrorDescription() );

		} catch ( InvalidRequest e ){
			String key = _INVALID_XML_FORMAT;
			// The invalid-format message is formatted with the input index 0.
			String message = String_helper.format( eo.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );

		} catch ( InvalidResult e ){
			String key = _INVALID_XML_FORMAT;
			String message = eo.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
			
		} catch (SQLException e) {
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format( eo.getBundleValue(key), new Integer(_INPUT));	
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );

		} 			
	
	}
	
	/**
     * <b>Description:</b><br>
     * Construye la cabecera de la peticion a partir de las properties del medioambiente
     * @return la cabecera con la conexion, el usuario, el idioma y el bundle
     * @throws SQLException
     */
    private static CenRqHeaderData initializeHeader() throws SQLException{       
        // Builds a request header with its own pooled connection, separate from eo's connection,
        // with auto-commit off; the BDI action runs on that connection.
        CenRqHeaderData stHeader=new CenRqHeaderData();
        Pool dbPool=null;
        Connection conn=null;
        String strUserName=null;
        String strLanguage=null;
        String userId=null;
        String strCountry=null;
        Properties propiedades=null;
        ResourceBundle bundle=null;
        Profile profile=null;
        String profileDB =null;
        profileDB  = Properties_helper.getPropertyFromNode(MAM_GENERAL, PROFILE);        
        //se obtiene la conexion a la BBDD
		dbPool=Pool.getInstance();
	    conn=dbPool.getConnection(profileDB, CLASS_NAME);	        
		conn.setAutoCommit(false);
		//Obtener las properties			
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		// The bundle base name comes from the bundle properties file; the language, country and
		// user come from the interface properties file loaded next.
		propiedades =propertiesLoader.getProperties(SZFILEPROPERTIESBUNDLE); 
		String bundleClass = SZBUNDLEPACKAGE+"."+propiedades.getProperty(CTE_BUNDLE_NAME);
		propiedades =propertiesLoader.getProperties(SZFILEPROPERTIESGENERAL); 
		bundle = ResourceBundle.getBundle(bundleClass,	
							  new Locale(
							  propiedades.getProperty(CTE_LANGUAGE_CODE), 
							  propiedades.getProperty(CTE_COUNTRY_CODE)));			
			
		stHeader.setConn(conn);
		strUserName = propiedades.getProperty(USER_NAME);
		strLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		strCountry = propiedades.getProperty(CTE_LANGUAGE_CODE);
		userId = propiedades.getProperty(USER_ID);
		Country country = new Country();
		country.setCountryCode(strCountry);
		stHeader.setCountry(country);
		Language lan = new Language();
		lan.setLanguageCode(strLanguage);
		stHeader.setLanguage(lan);
		User user = new User();
		// userId must be a numeric string; it sets both the user id and the profile id.
		user.setId(new Long(userId));
		user.setName(strUserName);
		profile = new Profile();
		profile.setId(Long.parseLong(userId));
		stHeader.setProfile(profile);
		stHeader.setUser(user);
		stHeader.setErrBundle(bundle);
        return stHeader;
    }
    
    /**
     * <b>Description:</b><br>
     * Envia el valor de la medida a la interfaz BDI
     * @param eo
     * @param value
     * @param idMeasure
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private void sendValueToBDIinterface(ExecuteObject eo, double value, long idMeasure) throws CenBusinessRuleException, SQLException {
        long llIdAction = 0;
        List lArgumentValue         = new ArrayList(0);
        List lArgumentName          = new ArrayList(0);
        CenRqHeaderData header=null;              
        header=initializeHeader();

        // With no configured action code, or no matching action row, nothing is sent and the
        // update goes on.
        String codAccion = CenMamShared.getManActionSendValorMam();
        if (null != codAccion){
            Log.getInstance().trace("Buscando acciones...");
    
            List lActions = CenbdtAcciones.search(header.getConn(), new StringBuffer(10).append("COD_ACCION ='").append(codAccion).append("'").toString(), null);
    
            if (!lActions.isEmpty()){
                // Si hubiera mas de una cogemos la primera.
                CenbdtAcciones accionData = (CenbdtAcciones)lActions.get(0);
                llIdAction = accionData.getIdAccion();
                Log.getInstance().trace("Acción recuperada:" + llIdAction);
                CenmamMeasures measure = CenmamMeasures.read(eo.getConnection(),idMeasure);
                // The measure's codGrupo must parse as a long; it is sent as the element id.
                lArgumentValue.add(new Long(Long.parseLong(measure.getCodGrupo())));
                lArgumentValue.add(CenMamShared.getMAMidTipoRestoCaracTecnica());
                lArgumentValue.add(new Double(value));
                // Names are paired with the values above by position, so both lists must be kept
                // in the same order.
                lArgumentName.add("IDELEMENTOS");
                lArgumentName.add("IDTIPRESTO");
                lArgumentName.add("VALUE");         

                try {
                    CenBdiActionHelper.executeAction(
                            header, 
                            llIdAction, 
                            "MAM", 
                            (ArrayList)lArgumentValue,      
                            (ArrayList)lArgumentName,
                            "BDI");
                } catch (CenActionNotImplementedException e) {
                    Log.getInstance().error("[La accion '" + codAccion + "' no esta implementada]");
                    String key = CEN_ERR_CONF_ACTION;
                    String message = eo.getBundleValue(key);
                    throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,key, message );                    
                } catch (CenActionNotDefinedException e) {
                    Log.getInstance().error("[La accion '" + codAccion + "' no esta definida]");
                    String key = CEN_ERR_CONF_ACTION;
                    String message = eo.getBundleValue(key);
                    throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,key, message );                                        
                } catch (CenActionNotAllowedException e) {
                    Log.getInstance().error("[La accion '" + codAccion + "' no esta permitida]");
                    String key = CEN_ERR_INTERF_NOT_ALLOW;
                    String message = eo.getBundleValue(key);
                    throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,key, message );                                        
                }  catch (BusinessRuleException e) {
                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,e.getMessage(),e.getMessage());
                }
            }
        }
    }    
	/**
	 * <b>Description:           </b>               <br>
	 * Schedules the thread that recalculates the modified measures and their alarms.<br>
	 *
	 * @param htIdMeasuresAdd
	 * @param htEndingDatesMeasureTs
	 * @param recalcDelay
	 * @throws CenBusinessRuleException if there are any problem.
	 */
	private static void recalculateMeasures( Hashtable htIdMeasuresAdd, Hashtable htEndingDatesMeasureTs, boolean recalcDelay )
																	throws CenBusinessRuleException{
		String key;
		String message;																	
		// The thread receives the same tables that were filled during the loop.
		CenMamThreadRecalMeasuresAndAlarms threadRecal = new CenMamThreadRecalMeasuresAndAlarms( htIdMeasuresAdd, htEndingDatesMeasureTs, null, false , recalcDelay);
		
		// Initializing Log
		Log log = Log.getInstance();
		// initializing the Thread Manager
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		IWorkManager workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerMedicionesCalculo());
			
		try{
			
			workManager.schedule( threadRecal );
			log.trace("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: " + "Thread CenMamThreadRecalMeasuresAndAlarms lanzado" );
			
		} catch( WorkException e ){
			// If launching the thread has encountered error, the thread will be interrupted
			if ( threadRecal != null ) {
				// A scheduling failure marks the thread as interrupted and is rethrown as a
				// business error with the WorkException text as its message.
				threadRecal.setInterrupted( true );
			}
			key = "ErrorWhileExecutingMethod";
			message = e.toString();
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}	
	/**
	 * Gets the flgDelete and converts it to boolean.
	 * @param measurement The measurement value to be checked
	 * @return boolean Indicate if the measurement should be deleted.
	 * @exception InvalidRequest occurred when the measurement's data could not be gotten.
	 */	
	private static boolean checkDeleteMeasurement(  ICenMamMeasurementsUpdateRequest.Global.CenMamMeasurements.Measurements measurement) throws InvalidRequest{
		boolean deleted = false;
		long flagDeleted = 0;
		flagDeleted = measurement.getFlgDelete(); 
		// Any positive flag deletes the constant; zero or a negative value updates it.
		if ( flagDeleted > 0 ){
			deleted = true;
		}

		return deleted;
	}
	/**
	 * <b>Description:</b><br>
	 * Updates the Measurement in the database, and adds the idMeasure to the
	 * hashTables of measures to recalculate and checks if the measure has validation
	 * formula.
	 * @param measurement to be updated.
	 * @param htIdMeasuresModify to be completed.
	 * @param htDataValCodes, htUpdateLastDateMeasureTs and 
	 * htEndingDatesMeasureTs to be completed if it is neccessary.
	 * @param eo The ExecuteObject of the service.
	 * @throws CenBusinessRuleException if there is someting wrong.
	 */	
	private void updateMeasurements( ICenMamMeasurementsUpdateRequest.Global.CenMamMeasurements.Measurements measurement, 
									Hashtable htIdMeasuresModify, Hashtable htDataValCodes, Hashtable htUpdateLastDateMeasureTs,
									Hashtable htEndingDatesMeasureTs, ExecuteObject eo) throws CenBusinessRuleException{
		CenmamMeasurements pmeasure = null;
		String strClassName			= "";
		Date datToday 				= new Date(new java.util.Date().getTime());
		List vecMeasures			= null;
		CenmamMeasures pCenmamMeasures = null;
		Double dbValAux				= null;
		boolean boCodeChanged		= false;
		try{
			strClassName			= this.getClass().getName();
	   		String strUserId		= ""+eo.getRequest().getUser().getId();
			
			Connection conn=eo.getConnection(); 
			pmeasure=CenmamMeasurements.read(conn, measurement.getIdMeasurement());
			
			// The history snapshot is taken from the row as read, before any field is changed, so
			// it keeps the previous values.
			if(new Boolean(CenMamShared.getActiveHistData()).booleanValue()){	 
				CenMamUpdateMeasurementsHelper.saveHistoricalData(pmeasure, measurement.getIdMeasure(), eo);				
			}
		
			CenmamMeasuresBdm bdm = CenmamMeasuresBdm.read(conn, pmeasure.getIdMeasureBdm());
			
			// A null fieldUpdated means a full update. Otherwise only the field group whose
			// constant matches is written, and the other fields keep their stored values.
			if(measurement.getFieldUpdated()==null||
			   measurement.getFieldUpdated().equals(new Long(CenMamShared.getValue_Mea_No_corrected()))){
				
				// Detection-limit substitution for an uncorrected value. It applies only when the
				// limit is set and nonzero, correction is active, flgDetCorr is off, and the value
				// is at or below the limit but above the stored minimum. With limit 5, minimum 1
				// and input 3, the stored value becomes 5 and 3 is kept as the corrected value.
				if(!bdm.isNullDetectionLimit()&&!bdm.getFlgDetCorr()&& bdm.getActiveCorr()
			   && Double.compare(bdm.getDetectionLimit(),0)!=0
			   &&measurement.getValue()!=null
			   &&measurement.getValue()<=bdm.getDetectionLimit()
			   &&measurement.getValue()>pmeasure.getMinimumValue()){			   	
			   	pmeasure.setValue(bdm.getDetectionLimit());	
			   	//Comprobar si se debe calcular el CV de detección de límite
				long cvDetectionLimit =
					CenMamValidationCodesHelper.getOneCvByIdProperty(
									new Long(CenMamSharedCV.getPropCvDetection()), conn);
				
				// The code is merged with the detection CV only when a nonzero code is already
				// stored. calculateCVPriority picks between the request code and the detection
				// code.
				if(!pmeasure.isNullIdCode()&&pmeasure.getIdCode()!=0){	
					long loNewCode = 0;
					List arrayL = new ArrayList(2);
					arrayL.add(measurement.getValidationCode()!=null ? new Long(measurement.getValidationCode()) : new Long(pmeasure.getIdCode()));
					arrayL.add(new Long(cvDetectionLimit));
					loNewCode = CenMamValidationCodesHelper.calculateCVPriority(arrayL, conn);	
					if(pmeasure.isNullIdCode()||pmeasure.getIdCode()!=loNewCode)boCodeChanged=true;
					pmeasure.setIdCode(loNewCode);
				}		   		
			   	// This corrected value can still be replaced below when a linked measure without
			   	// id_fc exists and the stored code is a valid one.
			   	pmeasure.setCorrectedValue(measurement.getValue());				
			   }
			   else{			   									
					// Outside the detection-limit case the value is copied as given, and null
					// clears it.
					if(measurement.getValue()==null)pmeasure.setNullValue();
					else
						pmeasure.setValue(measurement.getValue());
					// The validation code is touched only on a full update, and a null code clears
					// the stored one.
					if(measurement.getFieldUpdated()==null){
						if(measurement.getValidationCode()==null){
							if(!pmeasure.isNullIdCode()) boCodeChanged=true;
							pmeasure.setNullIdCode();
						}
						else{	
							long loNewCode = 0;																							
							loNewCode= new Long(measurement.getValidationCode()).longValue();
							if(pmeasure.isNullIdCode()||pmeasure.getIdCode()!=loNewCode)boCodeChanged=true;
							pmeasure.setIdCode(loNewCode);							
						}					
					}
			   }
				
				// Looks up the measures tied to this BDM that have no id_fc; the first one found
				// drives the corrected-value rules below.
				vecMeasures =
				CenmamMeasures.search(eo.getConnection(),
				"id_measure in (select id_measure"+
				" from cenmam_measures_bdm where id_measure_bdm"+
				" = "+pmeasure.getIdMeasureBdm()+")"+
				" and id_fc is null",
				null);
				
				if(!vecMeasures.isEmpty()){ 	
					pCenmamMeasures = (CenmamMeasures)vecMeasures.get(0);	
					// A null input value clears the corrected value as well.
					if(measurement.getValue()==null)  pmeasure.setNullCorrectedValue();
					else{
					   // The valid-code list is held in a static field, loaded from the database
					   // on first use and then reused by every later call in this class loader, so
					   // valid-code changes in the configuration are not read again here.
					   if(vecValOk==null)
						   vecValOk = CenMamValidationCodesHelper.getCvByIdProperty( 
											new Long(CenMamSharedCV.getPropCvIsValid()), eo.getConnection());
					   // A corrected value is computed only when the stored code is one of the
					   // valid codes; any other code clears the corrected value.
					   if(vecValOk.contains(new Long(pmeasure.getIdCode()))){
					   	
							// Without a validation formula the raw value is the corrected value;
							// otherwise the formula is evaluated for this measure at the
							// measurement date.
							if(pCenmamMeasures.isNullIdValidation()){
								dbValAux= measurement.getValue();
							}else{
								dbValAux = CenMamFormulaValidationHelper.evaluateValFormula(
								pCenmamMeasures.getIdMeasure(), new java.sql.Date(pmeasure.getMeasurementDateTs().getTime()),
								measurement.getValue(), eo.getConnection(), eo.getBundle());
							}
		
							// After validation, a corrected value at or below the detection limit
							// is raised to the limit. When flgDetCorr is on, the code is also
							// merged with the detection CV by priority.
							if(bdm.getActiveCorr()&& dbValAux!=null &&dbValAux<=bdm.getDetectionLimit()){
								pmeasure.setCorrectedValue(bdm.getDetectionLimit());					   			
								
								if(bdm.getFlgDetCorr()){
									long cvDetectionLimit =
										CenMamValidationCodesHelper.getOneCvByIdProperty(
											 new Long(CenMamSharedCV.getPropCvDetection()), eo.getConnection());
									
									List arrayL = new ArrayList(2);
									arrayL.add(new Long(measurement.getValidationCode()));
									arrayL.add(new Long(cvDetectionLimit));
									long loNewCode = 0;
									loNewCode= CenMamValidationCodesHelper.calculateCVPriority(arrayL, eo.getConnection());
									if(pmeasure.isNullIdCode()||pmeasure.getIdCode()!=loNewCode)boCodeChanged=true;
									pmeasure.setIdCode(loNewCode);							
								}									
							}else{						
					   			if (dbValAux == null)  pmeasure.setNullCorrectedValue();
							   	else pmeasure.setCorrectedValue(dbValAux);
						   	}
					   }else
					   		pmeasure.setNullCorrectedValue();
					}
				}
			}			
			
			// The maximum, minimum and samples groups each change on a full update or when
			// fieldUpdated names that group; a null input clears the field.
			if(measurement.getFieldUpdated()==null||
			   measurement.getFieldUpdated().equals(new Long(CenMamShared.getValue_Mea_max()))){
				if(measurement.getMaximunValue()==null) pmeasure.setNullMaximunValue();
				else 
				pmeasure.setMaximunValue(measurement.getMaximunValue());
			}
			
			if(measurement.getFieldUpdated()==null||
			   measurement.getFieldUpdated().equals(new Long(CenMamShared.getValue_Mea_min()))){
				if(measurement.getMinimunValue()==null) pmeasure.setNullMinimumValue();
				else pmeasure.setMinimumValue(measurement.getMinimunValue());
			}
			
			if(measurement.getFieldUpdated()==null||
			   measurement.getFieldUpdated().equals(new Long(CenMamShared.getValue_Mea_samples()))){
				if(measurement.getSamples()==null) pmeasure.setNullSamples();
				else
				pmeasure.setSamples(measurement.getSamples());
			}
			
			// Comment and consolidated flag change only on a full update. Consolidated is true
			// only for 1; any other number stores false.
			if(measurement.getFieldUpdated()==null){
				if(measurement.getComment()==null) pmeasure.setNullDesComment();
				else pmeasure.setDesComment(measurement.getComment());
				
				if(measurement.getConsolidated()==1) pmeasure.setConsolidated(true);
				else pmeasure.setConsolidated(false);
			}
			
			// The request's optimistic-lock value is written before update; a lock conflict
			// surfaces as GcgcCorruptedRegisterException and is reported with the
			// corrupted-register message.
			pmeasure.setOptimistLock(measurement.getOptimistLock());
			pmeasure.setUpdateDateExtended(datToday);
			pmeasure.setUpdateUser(strUserId);
			pmeasure.setUpdateProgram(strClassName);												   
			pmeasure.update(conn);
			
			// Reached when the value branch above was skipped or found no measure with null id_fc.
			// The lookup is repeated without that filter, only to decide the flag below.
			if(pCenmamMeasures==null){
				vecMeasures =
					CenmamMeasures.search(eo.getConnection(),
					"id_measure in (select id_measure"+
					" from cenmam_measures_bdm where id_measure_bdm"+
					" = "+pmeasure.getIdMeasureBdm()+")", 
					null);
				if(!vecMeasures.isEmpty()){ 	
					pCenmamMeasures = (CenmamMeasures)vecMeasures.get(0);
				}					
			}
			// Marks the code as changed whenever the linked measure has no id_fc and the BDM has a
			// detection limit with flgDetCorr, so recalculation treats it as a code change even if
			// the code is the same.
			if(pCenmamMeasures!=null&&pCenmamMeasures.isNullIdFc()&&bdm!=null&&!bdm.isNullDetectionLimit()
					&&bdm.getFlgDetCorr()){
				boCodeChanged= true;
			}
			// Registers the measure and its date in the validation-code, recalculation and
			// last-date tables; the helpers below consume them after the loop.
			CenMamUpdateMeasurementsHelper.insertMeasureToCalculateVC(measurement.getIdMeasure(), pmeasure.getMeasurementDateTs(), htDataValCodes);
			CenMamUpdateMeasurementsHelper.insertMeasureToRecalculate( measurement.getIdMeasure(), pmeasure.getMeasurementDateTs(), htIdMeasuresModify, htEndingDatesMeasureTs, boCodeChanged, eo);
			CenMamUpdateMeasurementsHelper.insertMeasureToUpdateLastDateMeasure(measurement.getIdMeasure(), pmeasure.getMeasurementDateTs(), htUpdateLastDateMeasureTs);
			
		}catch(InvalidRequest e){
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format( eo.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
		} catch (SQLException e) {	
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format( eo.getBundleValue(key),_UPDATE, _TABLE_NAME_MEASUREMENTS);			
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
        } catch(GcgcCorruptedRegisterException e) {    
            String key = _CORRUPTED_REGISTER_DAEMON;
            String message = eo.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    key,
                    message );
        } 

	}


	/**
	 * <b>Description:</b><br>
	 * Updates the constant Measurement in the database, and adds the idMeasure
	 * to the hashTable of measures to recalculate.
	 * @param measurement to be updated.
	 * @param htIdMeasuresModify to be completed.
	 * @param htEndingDatesMeasureTs to be completed if it is neccessary.
	 * @param eo The ExecuteObject of the service.
	 * @throws CenBusinessRuleException if there is someting wrong.
	 */	
	private void updateMeasurementsConst( ICenMamMeasurementsUpdateRequest.Global.CenMamMeasurements.Measurements measurement, 
									Hashtable htIdMeasuresModify, Hashtable htEndingDatesMeasureTs, ExecuteObject eo) throws CenBusinessRuleException{
		CenmamMeasurementsConst pConst = null;
		String strClassName						= "";
		Date datToday = new Date(new java.util.Date().getTime());
		try{
			strClassName							= this.getClass().getName();
	   		String strUserId						= ""+eo.getRequest().getUser().getId();
	   		
			Connection conn=eo.getConnection();
			pConst=CenmamMeasurementsConst.read(conn, measurement.getIdMeasurementConst());
			
			if(new Boolean(CenMamShared.getActiveHistData()).booleanValue()){	 
				CenMamUpdateMeasurementsHelper.saveHistoricalData(pConst, measurement.getIdMeasure(), eo);
			}			
			if(measurement.getFieldUpdated()==null||
			   measurement.getFieldUpdated().equals(new Long(CenMamShared.getValue_Mea_No_corrected()))){
				if(measurement.getValue()==null)  pConst.setNullValue();
				else pConst.setValue(measurement.getValue());
			}
			 
			if(measurement.getFieldUpdated()==null){
				// A null validation code leaves the stored code unchanged here; it does not clear
				// it.
				if(measurement.getValidationCode()!=null)
					pConst.setIdCode(new Long(measurement.getValidationCode()));
				
				if(measurement.getComment()==null) pConst.setNullDesComment();
				else pConst.setDesComment(measurement.getComment());
				
				if(measurement.getConsolidated()==1) pConst.setConsolidated(true);
				else pConst.setConsolidated(false);
			}
												   	
			pConst.setOptimistLock(measurement.getOptimistLock());
			pConst.setUpdateDateExtended(datToday);
			pConst.setUpdateUser(strUserId);
			pConst.setUpdateProgram(strClassName);	
												   
			pConst.update(conn);
			// Constant updates always report a code change to the recalculation, whatever was
			// modified.
			CenMamUpdateMeasurementsHelper.insertMeasureToRecalculate( measurement.getIdMeasure(), pConst.getMeasurementDateTs(), htIdMeasuresModify, htEndingDatesMeasureTs, true, eo);
		}catch(InvalidRequest e){
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format( eo.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
		} catch (SQLException e) {	
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format( eo.getBundleValue(key),_UPDATE, _TABLE_NAME_MEASUREMENTSCONST );			
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
        } catch(GcgcCorruptedRegisterException e) {    
            String key = _CORRUPTED_REGISTER_DAEMON;
            String message = eo.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    key,
                    message );
        } 

	}



	/**
	 * <b>Description:</b><br>
	 * Updates the formula Measurement in the database, and adds the idMeasure to the
	 * hashTables of measures to recalculate.
	 * @param measurement to be updated.
	 * @param htIdMeasuresModify to be completed.
	 * @param htDataValCodes, htUpdateLastDateMeasureTs and 
	 * htEndingDatesMeasureTs to be completed if it is neccessary.
	 * @param eo The ExecuteObject of the service.
	 * @throws CenBusinessRuleException if there is someting wrong.
	 */	
	private void updateMeasurementsFormula( ICenMamMeasurementsUpdateRequest.Global.CenMamMeasurements.Measurements measurement,
											Hashtable htIdMeasuresModify, Hashtable htDataValCodes, Hashtable htUpdateLastDateMeasureTs,
											Hashtable htEndingDatesMeasureTs, ExecuteObject eo) throws CenBusinessRuleException{
		CenmamMeasurementsFormula pmeasure= null;
		String strClassName					= "";
		CenmamMeasuresFormula pMeaFor = null;
		Date datToday = new Date(new java.util.Date().getTime());
		boolean boCodeChanged				= false;
		
		try{
			strClassName							= this.getClass().getName();
	   		String strUserId						= ""+eo.getRequest().getUser().getId();
	   		
	   		Connection conn=eo.getConnection();
			pmeasure=CenmamMeasurementsFormula.read(conn,measurement.getIdMeasurementForm() );
			
			if(new Boolean(CenMamShared.getActiveHistData()).booleanValue()){	
				CenMamUpdateMeasurementsHelper.saveHistoricalData(pmeasure, measurement.getIdMeasure(), eo);				
			}
							
			if(measurement.getFieldUpdated()==null||
			   measurement.getFieldUpdated().equals(new Long(CenMamShared.getValue_Mea_No_corrected()))){
				if(measurement.getValue()==null)  pmeasure.setNullValue();
				else pmeasure.setValue(measurement.getValue());
				
				pMeaFor=CenmamMeasuresFormula.read(conn,pmeasure.getIdMFormula());
				// For a formula not flagged flgDepFc, the corrected value mirrors the value just
				// written (null stays null); otherwise the corrected value is left as stored.
				if(pMeaFor!=null&&!pMeaFor.getFlgDepFc()){
					if(pmeasure.isNullValue())pmeasure.setNullCorrectedValue();
					else{
						pmeasure.setCorrectedValue(pmeasure.getValue());
						Log.getInstance().trace("Pasa por aqui");						
					}
				}
			}
             
			if(measurement.getFieldUpdated()==null||
			   measurement.getFieldUpdated().equals(new Long(CenMamShared.getValue_Mea_samples()))){
				if(measurement.getSamples()==null)  pmeasure.setNullSamples();
				else pmeasure.setSamples(measurement.getSamples());
			}
			
			// Unlike the measurement and constant tables, the validation code here is applied
			// whatever fieldUpdated holds, and a null code clears it.
			if(measurement.getValidationCode()==null){
				if(!pmeasure.isNullIdCode()) boCodeChanged=true;
				pmeasure.setNullIdCode();	
		    }
			else{
				long loNewCode = 0;
				loNewCode= new Long(measurement.getValidationCode()).longValue(); 
				if(pmeasure.isNullIdCode()||pmeasure.getIdCode()!=loNewCode)boCodeChanged=true;
				pmeasure.setIdCode(loNewCode);							
			}
			
			if(measurement.getFieldUpdated()==null){
				if(measurement.getComment()==null) pmeasure.setNullDesComment();
				else pmeasure.setDesComment(measurement.getComment());
			
				if(measurement.getConsolidated()==1) pmeasure.setConsolidated(true);
				else pmeasure.setConsolidated(false);
			}
											   
			pmeasure.setOptimistLock(measurement.getOptimistLock());
			pmeasure.setUpdateDateExtended(datToday);
			pmeasure.setUpdateUser(strUserId);
			pmeasure.setUpdateProgram(strClassName);	
			pmeasure.update(conn);
			
			CenMamUpdateMeasurementsHelper.insertMeasureToCalculateVC(measurement.getIdMeasure(), pmeasure.getMeasurementDateTs(), htDataValCodes);
			CenMamUpdateMeasurementsHelper.insertMeasureToRecalculate( measurement.getIdMeasure(), pmeasure.getMeasurementDateTs(), htIdMeasuresModify, htEndingDatesMeasureTs, boCodeChanged, eo);
			CenMamUpdateMeasurementsHelper.insertMeasureToUpdateLastDateMeasure(measurement.getIdMeasure(), pmeasure.getMeasurementDateTs(), htUpdateLastDateMeasureTs);
			
												   
		}catch(InvalidRequest e){
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format( eo.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
		} catch (SQLException e) {	
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format( eo.getBundleValue(key),_UPDATE, _TABLE_NAME_MEASUREMENTSFORMULA );			
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
        } catch(GcgcCorruptedRegisterException e) {    
            String key = _CORRUPTED_REGISTER_DAEMON;
            String message = eo.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    key,
                    message );
        } 

	}


	/**
	 * <b>Description:</b><br>
	 * Deletes the measureConst  from database, and adds the idMeasure to
	 * the hashTable of measures to recalculate.
	 * @param measurement to be deleted.
	 * @param htIdMeasuresDelete to be completed if it is neccessary.
	 * @param htEndingDatesMeasureTs to be calculated if it is neccessary.
	 * @param eo The ExecuteObject of the service.
	 * @throws CenBusinessRuleException if there is someting wrong.
	 */	
	private static void deleteMeasurementsConst(ICenMamMeasurementsUpdateRequest.Global.CenMamMeasurements.Measurements measurement, 
									Hashtable htIdMeasuresDelete, Hashtable htEndingDatesMeasureTs, ExecuteObject eo) throws CenBusinessRuleException{
		CenmamMeasurementsConst pmeasure = null;

		try{
			Connection conn=eo.getConnection();
			long idMeasurementConst = measurement.getIdMeasurementConst();
			pmeasure=CenmamMeasurementsConst.read(conn,idMeasurementConst);

			// A missing row deletes nothing and queues no recalculation.
			if(pmeasure!=null){
				// The request's lock value is set before delete so the delete is checked against
				// it.
				pmeasure.setOptimistLock(measurement.getOptimistLock());
				pmeasure.delete(conn);
				// The timestamp comes from the object read before the delete, which is still held
				// in memory.
				CenMamUpdateMeasurementsHelper.insertMeasureToRecalculate( measurement.getIdMeasure(), pmeasure.getMeasurementDateTs(), htIdMeasuresDelete, htEndingDatesMeasureTs, true, eo);
			}
			
		}catch(InvalidRequest e){
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format( eo.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
		} catch (SQLException e) {	
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format( eo.getBundleValue(key),_UPDATE , _TABLE_NAME_MEASUREMENTSCONST);			
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
        } catch(GcgcCorruptedRegisterException e) {    
            String key = _CORRUPTED_REGISTER_DAEMON;
            String message = eo.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    key,
                    message );
        } 
	}


	/**
	 * Gets the SourceType and converts it to boolean.
	 * @param measurement The measurement value to be checked
	 * @return boolean Indicate if the measurement should be added.
	 * @exception CenBusinessRuleException occurred when the measurement's data could not be gotten.
	 */	
	private static boolean checkAddNewMeasurement(  ICenMamMeasurementsUpdateRequest.Global.CenMamMeasurements.Measurements measurement,  ExecuteObject eo) 
													throws CenBusinessRuleException{
		boolean result = false;
		String sourceConstant = "";
		try{
			sourceConstant = CenMamShared.getSourceConstant();
			if ( measurement.getSourceValue().equals(sourceConstant) ){
				result = true;
			}
			return result;
		}catch(InvalidRequest e){
				String key = _INVALID_XML_FORMAT;
				String message = String_helper.format( eo.getBundleValue(key), new Integer(_INPUT));
				throw Exception_helper.convertToCenBusinessRuleException(
								e,
								_ERROR_BUSSINES_CODE,
								key,
								message );
			
		}
	}

	
	/**
	 * <b>Description:</b><br>
	 * Creates a new constant Measurement in the database, and adds the idMeasure
	 * to the hashTable of measures to recalculate.
	 * @param measurement to be added.
	 * @param htIdMeasuresAdd to be completed if it is neccessary.
	 * @param htEndingDatesMeasureTs to be completed if it is neccessary.
	 * @param eo The ExecuteObject of the service.
	 * @param idUsuario user used to convert the date to the server time zone.
	 * @throws CenBusinessRuleException if there is someting wrong.
	 */	
	private void addMeasurement( ICenMamMeasurementsUpdateRequest.Global.CenMamMeasurements.Measurements measurement,
								Hashtable htIdMeasuresAdd, Hashtable htEndingDatesMeasureTs, ExecuteObject eo,long idUsuario) throws CenBusinessRuleException{ 
		boolean recalculate = false;
		String sourceConstant = "";
		CenmamMeasures pMamMeasures = null;
		try{
			sourceConstant = CenMamShared.getSourceConstant();
			// The same source test as checkAddNewMeasurement, so when called from the dispatch
			// loop the constant is always inserted and recalculate is always true.
			if ( measurement.getSourceValue().equals(sourceConstant) ){
				addNewConstMeasurement( measurement, eo,idUsuario);
				recalculate = true;
			}

			if (recalculate){
                // With the Mtz switch on, periodicities coarser than hourly (and not "no
                // periodicity") keep the request date. Hourly or finer dates are converted to
                // server time for the given user. Both periodicity strings must parse as longs.
                if (CenMamShared.getMamActivarMtz()==1){
                    pMamMeasures = (CenmamMeasures)CenmamMeasures.read(eo.getConnection(),measurement.getIdMeasure());
                    if (Long.parseLong(pMamMeasures.getPeriodicityUnits()) > Long.parseLong(CenMamShared.getPeriodicityHoraria()) 
                            && !pMamMeasures.getPeriodicityUnits().equals(CenMamShared.getNoPeriodicity())){

    					CenMamUpdateMeasurementsHelper.insertMeasureToRecalculate(measurement.getIdMeasure(), new Timestamp(measurement.getMeasurementDate().getTime()), htIdMeasuresAdd, htEndingDatesMeasureTs, true, eo);
                    } else{
                        CenMamUpdateMeasurementsHelper.insertMeasureToRecalculate(measurement.getIdMeasure(), new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToServerDate(measurement.getMeasurementDate(),idUsuario).getTime()), htIdMeasuresAdd, htEndingDatesMeasureTs, true, eo);

                    }
                } else{
                    CenMamUpdateMeasurementsHelper.insertMeasureToRecalculate(measurement.getIdMeasure(), new Timestamp(measurement.getMeasurementDate().getTime()), htIdMeasuresAdd, htEndingDatesMeasureTs, true, eo);
                }
				
			}
		}catch(InvalidRequest e){
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format( eo.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
      	}catch(SQLException e){
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format( eo.getBundleValue(key), _UPDATE, _TABLE_NAME_MEASUREMENTSCONST);			
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
       
         }																										

	}

	/**
	 * <b>Description:</b><br>
	 * Creates a new constant Measurement in the database, failing if another one
	 * already exists for the same measure and date.
	 * @param measurement to be added.
	 * @param eo The ExecuteObject of the service.
	 * @param idUsuario user used to convert the date to the server time zone.
	 * @throws CenBusinessRuleException if there is someting wrong.
	 */	
	private void addNewConstMeasurement( ICenMamMeasurementsUpdateRequest.Global.CenMamMeasurements.Measurements measurement, ExecuteObject eo,long idUsuario) throws CenBusinessRuleException{
		CenmamMeasurementsConst pConst = null;
		CenmamMeasures oMeasure = null;
		String strClassName						= "";
		Date datToday = new Date(new java.util.Date().getTime());
		String strWhere							= "";
		List vectResult							= null;
        CenmamMeasures pMamMeasures = null;
		try{
			strClassName							= this.getClass().getName();
	   		String strUserId						= ""+eo.getRequest().getUser().getId();
	   		
			Connection conn=eo.getConnection();
			pConst = new CenmamMeasurementsConst();
			// The new id is taken before any field is set; the duplicate check below runs after
			// it, so a rejected item still consumes an id.
			pConst.newId(conn);
			pConst.setIdMeasure(new Long(measurement.getIdMeasure()));			
			Date dtAux=null;
            
			oMeasure = (CenmamMeasures)CenmamMeasures.read(eo.getConnection(),measurement.getIdMeasure());
			// A shifted date is computed only when nPeriodsDateShow is nonzero and the constant
			// belongs to a group with a periodicity; otherwise dtAux stays null and the request
			// date is used below.
			if(oMeasure!=null && oMeasure.getNPeriodsDateShow()!=0){				
				// se obtiene la periodicidad de la agrupacion a la que pertenece la cte
				String strPeriodicity = "";				
				strPeriodicity = CenMamReadMeasurementConsHelper.obtainPeriodicityGroup(oMeasure.getIdMeasure(),
			            eo.getSession() , eo.getBundle(),
			            eo.getConnection());				
				
				if(strPeriodicity == null){
					Log.getInstance().trace("La Cte no fue creada en un agrupación");			
				}else{
					Log.getInstance().trace("La Cte fue creada en una agrupación con  periodicidad: " + strPeriodicity);					
                    if (CenMamShared.getMamActivarMtz()==1){

                        pMamMeasures = (CenmamMeasures)CenmamMeasures.read(eo.getConnection(),measurement.getIdMeasure());
                        // si la periodicidad es superior a la horaria se utiliza el timestamp original
                        if (Long.parseLong(pMamMeasures.getPeriodicityUnits()) > Long.parseLong(CenMamShared.getPeriodicityHoraria()) 
                                && !pMamMeasures.getPeriodicityUnits().equals(CenMamShared.getNoPeriodicity())){
                            dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicity, oMeasure.getNPeriodsDateShow(), null, new java.sql.Timestamp(measurement.getMeasurementDate().getTime()),true);
                        } else{
                            // si no se convierte la fecha a la hora del servidor
                            dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicity, oMeasure.getNPeriodsDateShow(), null,
                                new java.sql.Timestamp(CenBdiTimeZoneHelper.getInstance().convertToServerDate(measurement.getMeasurementDate(),idUsuario).getTime()),true);
                        }
                    } else{
                        dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicity, oMeasure.getNPeriodsDateShow(), null,
                            new java.sql.Timestamp(measurement.getMeasurementDate().getTime()),true);
                    }
				}												
			}else{
				Log.getInstance().trace("No se aplica el nShowPeriods");
			}
			
			// The fallback date follows the same time-zone rule as addMeasurement, so the stored
			// date and the recalculation start agree when no period shift applies.
			if(dtAux==null){		

                if (CenMamShared.getMamActivarMtz()==1){
                    pMamMeasures = (CenmamMeasures)CenmamMeasures.read(eo.getConnection(),measurement.getIdMeasure());
                    if (Long.parseLong(pMamMeasures.getPeriodicityUnits()) > Long.parseLong(CenMamShared.getPeriodicityHoraria()) 
                            && !pMamMeasures.getPeriodicityUnits().equals(CenMamShared.getNoPeriodicity())){
                        pConst.setMeasurementDateTs(new Timestamp(measurement.getMeasurementDate().getTime()));
                    }
                    else{
                        pConst.setMeasurementDateTs(new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToServerDate(measurement.getMeasurementDate(),idUsuario).getTime()));
                    }
                } 
                else{
    				pConst.setMeasurementDateTs(new Timestamp(measurement.getMeasurementDate().getTime()));
    			}
                
			}else{
				pConst.setMeasurementDateTs(new Timestamp(dtAux.getTime()));
			}
			
			
			if(measurement.getValue()!=null)pConst.setValue(measurement.getValue());
			// The validation code from the request is stored as given when one is present.
			if(measurement.getValidationCode()!=null)
				pConst.setIdCode(new Long(measurement.getValidationCode()));
			if(measurement.getComment()!=null)pConst.setDesComment(measurement.getComment());

			if(measurement.getConsolidated()==1) pConst.setConsolidated(true);
			else pConst.setConsolidated(false);
			
			// Create and update dates are both set to today for a new row.
			pConst.setCreateDateExtended(datToday);
			pConst.setUpdateDateExtended(datToday);
			pConst.setUpdateUser(strUserId);
			pConst.setUpdateProgram(strClassName);

			// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f..."; the first 19 characters stop at
			// seconds, so two constants of the same measure whose times differ only in fractions
			// of a second count as the same date.
			strWhere = "ID_MEASURE = "+pConst.getIdMeasure()+" AND "+"MEASUREMENT_DATE_TS"+						
						" = TO_DATE('"+pConst.getMeasurementDateTs().toString().substring(0,19)+"','yyyy-mm-dd hh24:mi:ss')";							

			vectResult = CenmamMeasurementsConst.search(conn, strWhere,"");
			// This CenBusinessRuleException is not one of the caught types, so it leaves the
			// method unchanged, and nothing is inserted for this item.
			if(!vectResult.isEmpty()){
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_SAME_DATE,eo.getBundleValue(_ERROR_SAME_DATE));			
			}
												   
			pConst.insert(conn); 
	   		
		}catch(InvalidRequest e){
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format( eo.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
		} catch (SQLException e) {	
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format( eo.getBundleValue(key), _UPDATE, _TABLE_NAME_MEASUREMENTSCONST);			
			throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,
							key,
							message );
        
			}
	
	}

	/**
	 * <b>Description:</b><br>
	 * Para las medidas horarias modificadas se obtienen los registros invalidos entre
	 * la fecha de inicio de modificaciones y la fecha de fin, y se duplican en la
	 * tabla de datos validos de alarmas.
	 * @param htIdMeasuresModified es un HashTable donde se encuentra la ide de la medida cambiada.
	 * @param htEndingDatesMeasureTs es un HashTable con la fecha de fin de cada medida.
	 * @param eo The ExecuteObject of the service.
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	private void processInvalidMeasures( Hashtable htIdMeasuresModified, Hashtable htEndingDatesMeasureTs, ExecuteObject eo) throws SQLException,CenBusinessRuleException, InvalidRequest{
		Enumeration e = null;
		CenmamMeasures pCenmammeasures = null;
		Timestamp tInicio = null;
		Timestamp tFin = null;
		Object [][] obQuery = null;
		String strMethod= "CENMAM_ALA_VALID_DATA_MTD";
		
		// A single-row parameter array is reused for each measure; all three cells are overwritten
		// before every query call.
		obQuery = new Object[1][3];
		
		e = htIdMeasuresModified.keys();
		while(e.hasMoreElements()){
			Long key = (Long)e.nextElement();
			pCenmammeasures = (CenmamMeasures)CenmamMeasures.read(eo.getConnection(), key);
			// Only measures whose periodicity units equal the hours period are processed; others
			// are skipped.
			if (pCenmammeasures.getPeriodicityUnits().equals(CenMamShared.getHoursPeriod())){
			
				// Encontrar el tratamiento de invalidos.
				List vData = null; 
				// Each value in htIdMeasuresModified is a List whose first element is the earliest
				// modified timestamp; the end date is kept per measure in the other table.
				vData = (List)htIdMeasuresModified.get(key);
				tInicio = (Timestamp)vData.get(0);
				tFin = (Timestamp)htEndingDatesMeasureTs.get(key);
                // Both dates are needed; a measure missing either one is skipped.
                if(tInicio!=null && tFin!=null){
					obQuery[0][0] = key.toString();
					obQuery[0][1] = tInicio; // Fecha inicio Invalida
					obQuery[0][2] = tFin;  // Fecha de fin
					
					List vecQS = 
						CenMamVerifications.callQuerySystem(obQuery,strMethod,eo,eo.getConnection());
					// Only the first result list of the query system is used; each entry is an
					// Object[] row.
					if (vecQS != null && vecQS.get(0) != null){
						List vInvalidRegister = (List) vecQS.get(0);
						// Duplicar en Tabla Alarma.
						duplicateInvalidRegister(vInvalidRegister,eo);
					}
				}
			}
		}		
	}
	
	/**
	 * <b>Description:</b><br>
	 * Duplica los datos invalidos cargados en función de la medida y de las fechas.
	 * @param vInvalidRegister vector de objetos que contiene los registros invalidos de una fecha a otra
	 * @throws CenBusinessRuleException, SQLException, InvalidRequest
	 */
	private void duplicateInvalidRegister(List vInvalidRegister, ExecuteObject eo) throws SQLException,CenBusinessRuleException, InvalidRequest{
		int llCont = 0;
		CenmamAlaValidData pInvalidRecalc = null;
		Object [] vInvalidDate = null;
		
		for(llCont = 0;llCont<vInvalidRegister.size();llCont++){
			// Row layout used here: [1] measure id, [2] alarm id, [3] range start, [4] range end;
			// index 0 is not read.
			vInvalidDate = (Object[]) vInvalidRegister.get(llCont);
			
			pInvalidRecalc = new CenmamAlaValidData();
			pInvalidRecalc.newId(eo.getConnection());
			// The ids are read through toString and parseLong, so any numeric column type is
			// accepted, but a non-numeric value throws NumberFormatException.
			pInvalidRecalc.setIdMeasure(Long.parseLong(vInvalidDate[1].toString()));
			pInvalidRecalc.setIdAlarm(Long.parseLong(vInvalidDate[2].toString()));
			pInvalidRecalc.setDateIniRangeTs(new Timestamp(((java.util.Date)vInvalidDate[3]).getTime()));
			pInvalidRecalc.setDateEndRangeTs(new Timestamp(((java.util.Date)vInvalidDate[4]).getTime()));
			// Copies are created already marked for recalculation, with lock value 1 as new rows.
			pInvalidRecalc.setRecalc(true);
			pInvalidRecalc.setOptimistLock(1);
			pInvalidRecalc.setCreateDateExtended(new java.sql.Date((new java.util.Date().getTime())));
			pInvalidRecalc.setUpdateDateExtended(new java.sql.Date((new java.util.Date().getTime())));
			
			pInvalidRecalc.setUpdateProgram(this.getClass().getName());
			pInvalidRecalc.setUpdateUser((Long.toString(eo.getRequest().getUser().getId())));

			pInvalidRecalc.insert(eo.getConnection());
		}	
	}
	
	
	/**
	 * Gets the result of the service.
	 * @param eo The ExecuteObject of the service.
	 * @return result The Result of the service.
	 * @exception CenBusinessRuleException if there are any problem.
	 */
	protected Result getResult( ExecuteObject eo ) throws CenBusinessRuleException{
		// Returns the object stored by executeBusinessImpl, which sets result 0 only after a
		// successful commit.
		Result result = (Result)eo.getBusinessObject();

		return result;
	}
	/** Error interface action is not allowed */
	private static final String CEN_ERR_INTERF_NOT_ALLOW    = "InterfaceActionNotAllowed";
	
	/** Error when action is not configurated */
	private static final String CEN_ERR_CONF_ACTION         = "InterfaceActionConfigError";    	
	
	/** Ficheros de properties */
	private static final String SZFILEPROPERTIESBUNDLE     	= "ocen.medioambiente.bundle.properties";
	/**
	 * Properties file that provides the user, language, country and bundle settings for the
	 * interface header.
	 */
	private static final String SZFILEPROPERTIESGENERAL      = "ocen.medioambiente.CenMamInterfaceCmb.properties";
	/** codigo de idioma */
	private static final String CTE_LANGUAGE_CODE	    		= "languageCode";
	/** codigo de país */
	private static final String CTE_COUNTRY_CODE	    		= "countryCode";
	/** Nombre de bundle */
	private static final String CTE_BUNDLE_NAME	    		= "baseNameBundle";
	/** Ruta del bundle */
	private static final String  SZBUNDLEPACKAGE				= "com.cydenex.ocen.util.bundle";
	/** nombre de clase */
	private static final String CLASS_NAME 						= "com.cydenex.ocen.mam.measures.domain.CenMamMeasuresUpdateMeasurementsService";
	/** nodo de propiedades generales */
	private static final String MAM_GENERAL                 	= "ocen.medioambiente.general";
	/** propiedad del perfil de base de datos */
	private static final String PROFILE						= "dbProfileName";
	/** propiedad del identificador de usuario */
	private static final String USER_ID	    				= "userId";
	/** nombre de usuario */
	private static final String USER_NAME 						= "userName";
		
}
