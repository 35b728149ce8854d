package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.measures.servlets.CenMamMeasurementsAuthorizeResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasurementsAuthorizeRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasurementsAuthorizeResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * Servicio para autorizar/desautorizar medidas.
 */
public class CenMamMeasurementsAuthorizeService extends CenMamStandardService {

    /** El error del XML */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    /** Error 0 */
    private static final int _INPUT = 0;
    /** Error técnico */
    private static final int _ERROR_BUSSINES_CODE=-100;
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /** Error SQL */
    private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
    /** Mensaje Autorizado */
	private static final String _AUTHORIZED = "AuthorizedMeasurements";
	/** Mensaje Autorizado */
	private static final String _AUTHORIZEDNONE = "AuthorizedMeasurementsNone";
	/** Mensaje Desautorizado */
	private static final String _UNAUTHORIZED = "UnAuthorizedMeasurements";
	/** Mensaje Desautorizado */
	private static final String _UNAUTHORIZEDNONE = "UnAuthorizedMeasurementsNone";
	/** Ordenar las medidas por campo */
	private static final String _ORDER_MEA = "MEASUREMENT_DATE_TS";
	/** cons */
	private static final String _ID_MEASURE="ID_MEASURE = ";
	/** cons */
	private static final String _MEASUREMENT_BETWEEN=" AND MEASUREMENT_DATE_TS BETWEEN TO_DATE('";
	/** Formato Fecha */
	private static final String _FORMAT_DATE="dd/MM/yyyy HH:mm:ss";
	/** Between */
	private static final String _AND_BETWEEN="', 'DD/MM/YYYY HH24:MI:SS') AND TO_DATE('";
	/** Error en el comentario*/
	private static final String   _ERROR_COMMENT = "ErrorCommentMeasurements";
    /**
     * Retorna las propiedades del objeto como un String.
     * @return String String con las propiedades del objeto
     */
    @Override
    public String toString() {
        // Delegates to ObjectAnalyzer with the given flags. The class has only constants, so the
        // output reflects no request state.
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Devuelve el resultado del servicio.
     * @param object Parámetros de ejecución del servicio
     * @return Result El resultado.
     * @exception CenBusinessRuleException Excepción propia del servicio
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Returns the result stored by executeBusinessImpl. The cast requires that object to
        // implement ICenMamMeasurementsAuthorizeResult.
        ICenMamMeasurementsAuthorizeResult result = (ICenMamMeasurementsAuthorizeResult) object.getBusinessObject();
        return result;
    }

    /**
     * Ejecuta el servicio.
     * @param object Parámetros de ejecución del servicio
     * @exception CenBusinessRuleException Excepción propia del servicio
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
       this.executeBusinessImpl(object);
    }

    /**
     * Ejecuta el servicio.
     * @param object Parámetros de ejecución del servicio
     * @throws CenBusinessRuleException Si ocurre algun error de sintaxis en la peticion XML
     */
    private void executeBusinessImpl(ExecuteObject object)
        throws CenBusinessRuleException {

        ICenMamMeasurementsAuthorizeRequest request = null;
        ICenMamMeasurementsAuthorizeRequest.Global reqGlobal = null;
        ICenMamMeasurementsAuthorizeResult result = null;
        Hashtable htIdMeasuresModified=null;
    	Hashtable htEndingDatesMeasureTs=null;

        try {
            request =  (ICenMamMeasurementsAuthorizeRequest) object.getRequest();
            reqGlobal = request.getGlobal();
            result = new CenMamMeasurementsAuthorizeResultDOMImpl();
            htIdMeasuresModified=new Hashtable();
            htEndingDatesMeasureTs=new Hashtable();
            manageData(reqGlobal, result, htIdMeasuresModified, htEndingDatesMeasureTs, object);
            // Commit happens only after every measure has been processed and the recalculation has
            // run. The business object is set only on success.
            object.commit();
            object.setBusinessObject(result);       
        }
        catch (InvalidRequest e) {                         
            String key = _ERROR_XML;
            // The bundle message is formatted with _INPUT (0) as its argument. The InvalidResult
            // branch uses the message as is.
            String message = String_helper.format(object.getBundleValue(key),new Integer(_INPUT));           
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidResult e) {                         
            String key = _ERROR_XML;
            String message = object.getBundleValue(key);           
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);
        }
        catch (SQLException e) {                         
            String key = _ERROR_SQL;
            String message = String_helper.format(object.getBundleValue(key),new Integer(_INPUT));
            // Rolls back the updates already written for earlier measurements of this request
            // before the error is reported.
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);
        }
        catch (GcgcCorruptedRegisterException e) {                         
            String key = _CORRUPTED_REGISTER;
            String message = object.getBundleValue(key);           
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * Método para manejar los datos, y crear los diferentes resultados.
     * @param reqGlobal Objeto con los datos de la request.
     * @param result Objeto con los datos de la respuesta.
     * @param object Información de ejecución de servicio de negocio.
     * @throws InvalidRequest Si ocurre algún error al crear el XML con los objetos de valor de las medidas.
     * @throws SQLException Si ocurre alugn error en la BBDD.
     * @throws isf.persistence.GcgcCorruptedRegisterException Si el registro está corrupto en la BBDD.
     * @throws InvalidResult Si el resultado del servicio no es correcto.
     * @throws CenBusinessRuleException Si la autorización no es correcta.
     */
    private static void manageData(ICenMamMeasurementsAuthorizeRequest.Global reqGlobal,
    							   ICenMamMeasurementsAuthorizeResult result,
    							   Hashtable htIdMeasuresModified,
    	    					   Hashtable htEndingDatesMeasureTs,
    							   ExecuteObject object)
    throws InvalidRequest, CenBusinessRuleException, SQLException, 
    								GcgcCorruptedRegisterException, InvalidResult {
    	boolean boModify = false;
    	String stMessage = null;
    	boolean boSeguir = true;
    	    	
    	// The pending check runs only when the check flag is present and equal to 1. Any other
    	// value goes straight to authorize or unauthorize.
    	if (reqGlobal.existsCheck() && reqGlobal.getCheck().longValue() == 1)
    		if (existUnauthorizedMeasurements(reqGlobal, object)) {
    	 	  	// When pending measurements are found, the result carries existMeasures 1 and no
    	 	  	// message, and nothing is modified.
    	 	  	result.setExistMeasures(Long.parseLong("1"));
    	      	boSeguir = false;
    	    }
    	
    	if (boSeguir) {
		    // 0 means unauthorize. Any other value authorizes.
		    if (reqGlobal.getAuthorize().longValue() == 0) {
		    	boModify = unAuthorize(reqGlobal, object);
		    	stMessage = getUnAuthorizeMessage(boModify, object);
		    } else {
		    	boModify = authorize(reqGlobal, htIdMeasuresModified, htEndingDatesMeasureTs, object);
		    	stMessage = getAuthorizeMessage(boModify, object);
		    }
		    
		    // Only the authorize path adds entries to this table. unAuthorize never does, so
		    // recalculation runs only after an authorization that changed a measurement's code. It
		    // runs before the commit in executeBusinessImpl.
		    if(htIdMeasuresModified != null && !htIdMeasuresModified.isEmpty())  
		    	CenMamMethodsAcqHelper.recalculateMeasures(htIdMeasuresModified, htEndingDatesMeasureTs);
		    
		    //Generar el resultado
		    result.setMessage(stMessage);
    	}
    }
    
    /**
     * Obtener el mensaje de autorizado
     * @param boModify Indica si se ha modificado alguna medida o no
     * @param object Información para ejecutar el servicio
     * @return stMessage Mensaje generado
     */
    private static String getAuthorizeMessage(boolean boModify, ExecuteObject object) {
    	String stMessage = null;
    	
    	// boModify is true if at least one measurement was updated in any measure of the request.
    	if (boModify)
    		stMessage = object.getBundleValue(_AUTHORIZED);
    	else
    		stMessage = object.getBundleValue(_AUTHORIZEDNONE);    	
    	
    	return stMessage;
    }

    /**
     * Obtener el mensaje de desautorizado
     * @param boModify Indica si se ha modificado alguna medida o no
     * @param object Información para ejecutar el servicio
     * @return stMessage Mensaje generado
     */
    private static String getUnAuthorizeMessage(boolean boModify, ExecuteObject object) {
    	String stMessage = null;
    	
    	// False means no measurement matched the window and criteria. The request still succeeds.
    	if (boModify)
    		stMessage = object.getBundleValue(_UNAUTHORIZED);
    	else
    		stMessage = object.getBundleValue(_UNAUTHORIZEDNONE);
    	
    	return stMessage;    
	}
    
    /**
     * Método para autorizar medidas.
     * @param reqGlobal Objecto con los datos de la Request.
     * @param object Información de ejecución del servicio de negocio.
     * @throws InvalidRequest Si ocurre algún error al obtener las medidas de la Request.
     * @throws CenBusinessRuleException Si no se puede obtener el CN de negocio o se puede calcular el cierre de medida.
     * @throws SQLException Si ocurre algún error en la BBDD.
     * @throws GcgcCorruptedRegisterException Si el registro está corrupto en la BBDD.
     */
    private static boolean authorize(ICenMamMeasurementsAuthorizeRequest.Global reqGlobal,	
    								 Hashtable htIdMeasuresModified, 
    								 Hashtable htEndingDatesMeasureTs,
    						 		 ExecuteObject object)
    throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    	boolean boModify = false;
        Date dtInitDate = null;
        Date dtEndDate = null;
        ICenMamMeasurementsAuthorizeRequest.Global.CenmamMeasures reqMeasures = null;
        
        //Obtener las fechas
        dtInitDate = getInitDate();
        // Authorization always starts at getInitDate and ignores the request's init date.
        // unAuthorize uses the request's init date instead. The end date is capped at the current
        // minute by getDateRequest.
        dtEndDate = getDateRequest(reqGlobal.getEndDate());
        
        Log.getInstance().trace("Se van a autorizar medidas para las fechas: " + dtInitDate + " a " + dtEndDate);
    	
        reqMeasures = reqGlobal.getCenmamMeasures();        
        
        //Para cada una de las medidas de la request se va a realizar las modificaciones pertinentes
        for (int i = 0; i < reqMeasures.getDataCount(); i++) {
        	long llIdMeasure = reqMeasures.getData(i).getIdMeasure();

        	Log.getInstance().trace("Autorizando medida: " + llIdMeasure);
        	// Non-short-circuit OR. Every measure in the request is processed even after an
        	// earlier one returned true. Replacing it with || would skip the remaining measures.
        	boModify |= authorizeMeasurements(llIdMeasure, dtInitDate, dtEndDate, 
        									  htIdMeasuresModified, htEndingDatesMeasureTs, object);
        }
        return boModify;
    }
        
    /**
     * Método para des autorizar medidas.
     * @param reqGlobal Objecto con los datos de la Request.
     * @param object Información de ejecución del servicio de negocio.
     * @throws InvalidRequest Si ocurre algún error al obtener las medidas de la Request.
     * @throws CenBusinessRuleException Si no se puede obtener el CN de negocio o se puede calcular el cierre de medida.
     * @throws SQLException Si ocurre algún error en la BBDD.
     * @throws GcgcCorruptedRegisterException Si el registro está corrupto en la BBDD.
     */
    private static boolean unAuthorize(ICenMamMeasurementsAuthorizeRequest.Global reqGlobal,
    		                           ExecuteObject object)
    throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    	boolean boModify = false;
        Date dtInitDate = null;
        Date dtEndDate = null;
        ICenMamMeasurementsAuthorizeRequest.Global.CenmamMeasures reqMeasures = null;
        
        //Obtener las fechas
        dtInitDate = getDateRequest(reqGlobal.getInitDate());
        dtEndDate = getDateRequest(reqGlobal.getEndDate());
        
    	reqMeasures = reqGlobal.getCenmamMeasures();
        
        //Para cada una de las medidas de la request se va a realizar las modificaciones pertinentes
        for (int i = 0; i < reqMeasures.getDataCount(); i++) {
        	long llIdMeasure = reqMeasures.getData(i).getIdMeasure();
        	
        	boModify |= unAuthorizeMeasurements(llIdMeasure, dtInitDate, dtEndDate, object);
        }
        return boModify;
    }
        
    /**
     * Método para autorizar las medidas.
     * @param llIdMeasure Identificador de la medida.
     * @param dtInitDate Fecha inicio
     * @param dtEndDate Fecha de fin
     * @param object Información de ejecución de servicio de negocio.
     * @throws CenBusinessRuleException Si no se puede calcular el cierre de la medida
     * @throws SQLException Si ocurre algún error en la BBDD.
     * @throws GcgcCorruptedRegisterException Si el registro está corrupto en la BBDD.
     */    
    private static boolean authorizeMeasurements(long llIdMeasure,	 
    		 							  		 Date dtInitDate, 
    		 							  		 Date dtEndDate,
    		 							  		 Hashtable htIdMeasuresModified, 
    		 							  		 Hashtable htEndingDatesMeasureTs,
    		 							  		 ExecuteObject object)
    throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
    	boolean boModify = false;
    	
    	CenmamMeasures pMeasure = null;
    	Date dtIniMeasure = null;
    	Date dtEndMeasure = null;    	
    	
    	// An id with no measure row is skipped, and the method returns false for it.
    	pMeasure = CenmamMeasures.read(object.getConnection(), llIdMeasure);
    	
    	if (pMeasure != null) {
    		//Calcular las fechas
    		dtIniMeasure = getDateMeasurement(pMeasure, dtInitDate, object);
    		dtEndMeasure = getDateMeasurement(pMeasure, dtEndDate, object);

    		// The three source checks are independent. A source value matching none of them leaves
    		// boModify false and touches nothing.
    		Log.getInstance().trace("Medida para autorizar: " + llIdMeasure + " Fecha ini = " + SQLLanguageHelper.simpleDateToFullString(dtIniMeasure) + " Fecha Fin = " + SQLLanguageHelper.simpleDateToFullString(dtEndMeasure)); 
	    	
	    	//Autorizar las medidas según su tipo
	    	if (pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm()))
	    		boModify = authorizeMeasurementsBDM(pMeasure, dtIniMeasure, dtEndMeasure, 
	    											htIdMeasuresModified, htEndingDatesMeasureTs, object);
	    	
	    	if (pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula()))
	    		boModify = authorizeMeasurementsFormula(pMeasure, dtIniMeasure, dtEndMeasure, 
	    												htIdMeasuresModified, htEndingDatesMeasureTs, object);
	    	
	    	if (pMeasure.getSourceValue().equals(CenMamShared.getSourceConstant()))
	    		boModify = authorizeMeasurementsConst(pMeasure, dtIniMeasure, dtEndMeasure, 
	    											  htIdMeasuresModified, htEndingDatesMeasureTs, object);    	
    	}
    	return boModify;
    }
	
    /**
     * Obtiene la fecha de inicio o de fin para las medidas.
     * @param pMeasure Objeto de valor Measure
     * @param dtDate Fecha para las medidas.
     * @param object Información de ejecución de servicio de negocio.
     * @return La fecha teniendo en cuenta el nShowPeriods y calculando las fechas de todas las medidas.
     * @throws CenBusinessRuleException Si se produce un error al obtener la fecha con los Periods.
     * @throws InvalidRequest Si la request es inválida.
     * @throws SQLException Si existe algún error en la BBDD al obtener la fecha.
     */
	private static Date getDateMeasurement(CenmamMeasures pMeasure,
										   Date dtDate,
										   ExecuteObject object)
	throws CenBusinessRuleException, InvalidRequest, SQLException {
		// Maps a request date to this measure's own window bound. With nPeriodsDateShow 0 the date
		// is returned unchanged as a copy. Otherwise obtainDateByPeriods derives it from the
		// measure's periodicity and period count. Each measure in one request can therefore get a
		// different window.
		String strPeriodicity = null;
		Date dtAux = null;
        
        //Obtener el cierre de la medida
		if (pMeasure.getNPeriodsDateShow() == 0) {
			Log.getInstance().trace("No se aplica el nShowPeriods");	
			// Copies the date so the caller's instance is never shared with the returned value.
			dtAux = new Date(dtDate.getTime());
		} else {
			strPeriodicity = pMeasure.getPeriodicityUnits();								
			Log.getInstance().trace("La con periodicidad: " + strPeriodicity);	
			if (CenMamShared.getMamActivarMtz() == 1){
				// strPeriodicity must parse as a long. The parse runs before the comparison with
				// the no-periodicity value. Periodicities above the hourly one use the date as
				// given. Others, when the MTZ flag is 1, are first converted with the requesting
				// user's id through CenBdiTimeZoneHelper.
				if(Long.parseLong(strPeriodicity) > Long.parseLong(CenMamShared.getPeriodicityHoraria()) && !strPeriodicity.equals(CenMamShared.getNoPeriodicity()))
					dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicity, pMeasure.getNPeriodsDateShow(), null, new Timestamp(dtDate.getTime()), true);
				else{
					Date zonedDate = CenBdiTimeZoneHelper.getInstance().convertToServerDate(dtDate, object.getRequest().getUser().getId());
					dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicity, pMeasure.getNPeriodsDateShow(), null, new Timestamp(zonedDate.getTime()), true);		                		
				}
			}else	
				dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicity, pMeasure.getNPeriodsDateShow(), null, new Timestamp(dtDate.getTime()), true);
		}
		return dtAux;    	
    }
    
    /**
     * Método para des autorizar las medidas.
     * @param llIdMeasure Identificador de la medida.
     * @param dtInitDate Fecha de inicio.
     * @param dtEndDate Fecha de fin.
     * @param object Información de ejecución del servicio de negocio.
     * @throws InvalidRequest Si la request es inválida.
     * @throws SQLException Si existe algún error en una operación con la BBDD.
     * @throws GcgcCorruptedRegisterException Si el registro está corrupto en la BBDD.
     * @throws CenBusinessRuleException Si no soy es posible calcular el cierre de la medida.    
     */
    private static boolean unAuthorizeMeasurements(long llIdMeasure,	 
											 	    Date dtInitDate, 
											  		Date dtEndDate,
											  		ExecuteObject object)
    throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
    	boolean boModify = false;
    	
    	CenmamMeasures pMeasure = null;
    	Date dtIniMeasure = null;
    	Date dtEndMeasure = null;    	
    	
    	// Same lookup and per-measure window as authorizeMeasurements. A missing measure gives
    	// false.
    	pMeasure = CenmamMeasures.read(object.getConnection(), llIdMeasure);
    	
    	if (pMeasure != null) {    		    	
	    	//Calcular las fechas
    		dtIniMeasure = getDateMeasurement(pMeasure, dtInitDate, object);
    		dtEndMeasure = getDateMeasurement(pMeasure, dtEndDate, object);

    		Log.getInstance().trace("Medida para desautorizar: " + llIdMeasure + " Fecha ini = " + SQLLanguageHelper.simpleDateToFullString(dtIniMeasure) + " Fecha Fin = " + SQLLanguageHelper.simpleDateToFullString(dtEndMeasure)); 
    		    		
	    	//DesAutorizar las medidas según su tipo
	    	if (pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm()))
	    		boModify = unAuthorizeMeasurementsBDM(pMeasure, dtIniMeasure, dtEndMeasure, object);
	    	
	    	if (pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula()))
	    		boModify = unAuthorizeMeasurementsFormula(pMeasure, dtIniMeasure, dtEndMeasure, object);
	    	
	    	if (pMeasure.getSourceValue().equals(CenMamShared.getSourceConstant()))
	    		boModify = unAuthorizeMeasurementsConst(pMeasure, dtIniMeasure, dtEndMeasure, object);
    	}
    	
    	return boModify;
    }
    
    /**
     * Método para autorizar las medidas.
     * @param pMeasure Objeto de valor Measure.
     * @param dtInitDate Fecha de inicio.
     * @param dtEndDate Fecha de fin.
     * @param object Información de ejecución del servicio de negocio.
     * @throws InvalidRequest Si la request es inválida.
     * @throws SQLException Si existe algún error en una operación con la BBDD.
     * @throws GcgcCorruptedRegisterException Si el registro está corrupto en la BBDD.
     * @throws CenBusinessRuleException Si no soy es posible calcular el cierre de la medida.    
     */    
    private static boolean authorizeMeasurementsBDM(CenmamMeasures pMeasure,
    												Date dtInitDate, 
    												Date dtEndDate,
    												Hashtable htIdMeasuresModified, 
    												Hashtable htEndingDatesMeasureTs,
    												ExecuteObject object)
    throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
    	CenmamMeasuresBdm pMeasureBdm = null;
    	CenmamMeasurements pMeasurement = null;
    	List<CenmamMeasuresBdm> lstMeasureBdm = null;
    	List<CenmamMeasurements> lstMeasurements = null;
    	String stSearchMeasurement = null;
    	boolean boModify = false;
    	Timestamp tsDateRecalc=null;

    	CenMamMeasuresRecalcHelper meaRecalcHelp=new CenMamMeasuresRecalcHelper();    
    	    			    	
    	//Obtener medidas_BDM
    	lstMeasureBdm = CenmamMeasuresBdm.search(object.getConnection(), _ID_MEASURE + pMeasure.getIdMeasure(), null);
    	
    	// Only the first BDM row for the measure is used. With none, nothing is searched and the
    	// method returns false.
    	if (!lstMeasureBdm.isEmpty())
    		pMeasureBdm = (CenmamMeasuresBdm) lstMeasureBdm.get(0);
    	
    	if (pMeasureBdm != null) {
    		// Window bounds are formatted with _FORMAT_DATE and parsed by Oracle TO_DATE with
    		// 'DD/MM/YYYY HH24:MI:SS'. The two patterns must describe the same layout. BETWEEN
    		// includes both ends. Only measurements not yet consolidated are candidates, ordered
    		// by measurement date.
    		stSearchMeasurement = "ID_MEASURE_BDM = " + pMeasureBdm.getIdMeasureBdm() + 
    							  _MEASUREMENT_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtInitDate.getTime()), _FORMAT_DATE) + 
    							  _AND_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtEndDate.getTime()), _FORMAT_DATE) + "', 'DD/MM/YYYY HH24:MI:SS') " +
    							  " AND CONSOLIDATED = 0";
    		lstMeasurements = CenmamMeasurements.search(object.getConnection(), stSearchMeasurement, _ORDER_MEA);
        	for(int i=0; i < lstMeasurements.size(); i++) {
        		pMeasurement = (CenmamMeasurements) lstMeasurements.get(i);
        		// Already holds the validate code: it is only consolidated and signed in the
        		// comment. No recalculation is registered, because the code does not change.
        		// getCvValidate must parse as a long.
        		if (pMeasurement.getIdCode() == Long.parseLong(CenMamShared.getCvValidate())) {
        			// History is saved before any setter runs, so it records the measurement as it
        			// was before this authorization.
        			if(Boolean.parseBoolean(CenMamShared.getActiveHistData()))
        	        	CenMamUpdateMeasurementsHelper.saveHistoricalData(pMeasurement, pMeasure.getIdMeasure(), object);
        			
    	        	pMeasurement.setConsolidated(true);
    	        	// One timestamp feeds both the update date and the signed comment, so the two
    	        	// always match.
    	        	java.sql.Date dtNow = new java.sql.Date((new Date()).getTime());
    	        	pMeasurement.setUpdateDateExtended(dtNow);
    	        	//Añadir el usuario con el comentario
    	        	if(!pMeasurement.isNullDesComment() && !pMeasurement.getDesComment().equals("")){
    	        		// The appended text is the existing comment, CRLF, user name, a space and
    	        		// a 19-character dd/MM/yyyy HH:mm:ss timestamp. The result must not exceed
    	        		// 255 characters. A 230-character comment with a 5-character name gives
    	        		// 230+2+5+1+19 = 257, so the request fails with ErrorCommentMeasurements.
    	        		if((pMeasurement.getDesComment() + "\r\n" + object.getRequest().getUser().getName() + " " + 
    	        				CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE)).length() > 255){
    	        			String key=_ERROR_COMMENT;
    	        			String message = object.getBundleValue(key);           
            	            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
    	        		}
    	        		
    	        		pMeasurement.setDesComment(pMeasurement.getDesComment() + "\r\n" + 
        	        		object.getRequest().getUser().getName() + " " + 
        	        		CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));    	        		
    	        	}else{
    	        		// With a null or empty comment, the signature replaces it and no CRLF is
    	        		// prepended.
    	        		pMeasurement.setDesComment(object.getRequest().getUser().getName() + " " + 
    	        				CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));
    	        	}
    	        	// Set before update runs. If update throws, the SQLException still aborts the
    	        	// whole request.
    	        	boModify = true;
    	        	pMeasurement.update(object.getConnection());
    	        }
        		else if(canValidate(new Long(pMeasurement.getIdCode()), object.getConnection())){    	        	
    	        	// Registers this measure for recalculation at the date one period after the
    	        	// measurement, by the measure's periodicity. The same timestamp is passed as
    	        	// both bounds. This happens only when the code changes to the validate code,
    	        	// not when the measurement already had it.
    	        	tsDateRecalc=CenMamDatesDependencesHelper.obtainDateByPeriodsTs(pMeasure.getPeriodicityUnits(), 1, null, pMeasurement.getMeasurementDateTs(), false);
        			meaRecalcHelp.insertIdMeasureModified(htIdMeasuresModified, new Long(pMeasure.getIdMeasure()),
        													tsDateRecalc, tsDateRecalc, 
        													htEndingDatesMeasureTs, true);
    	        	// As in the first branch, history is taken before the code, the consolidated
    	        	// flag and the comment are changed.
    	        	if(Boolean.parseBoolean(CenMamShared.getActiveHistData()))
    	        		CenMamUpdateMeasurementsHelper.saveHistoricalData(pMeasurement, pMeasure.getIdMeasure(), object);
    	        	
    	        	pMeasurement.setIdCode(Long.parseLong(CenMamShared.getCvValidate()));
    	        	pMeasurement.setConsolidated(true);
    	        	java.sql.Date dtNow = new java.sql.Date((new Date()).getTime());
    	        	pMeasurement.setUpdateDateExtended(dtNow);
    	        	//Añadir el usuario con el comentario
    	        	if(!pMeasurement.isNullDesComment() && !pMeasurement.getDesComment().equals("")){
    	        		pMeasurement.setDesComment(pMeasurement.getDesComment() + "\r\n" + 
    	        		object.getRequest().getUser().getName() + " " + 
    	        		CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));       		  	    	        		
    	        	}else{
    	        		pMeasurement.setDesComment(object.getRequest().getUser().getName() + " " + 
    	        				CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));
    	        	}
    	        	    	        	
    	        	boModify = true;
    	        	pMeasurement.update(object.getConnection());        			        				
        		}
        	}
    	}    	
    	return boModify;
    }
    
    /**
     * Método para des autorizar las medidas.
     * @param pMeasure Objeto de valor Measure.
     * @param dtInitDate Fecha de inicio.
     * @param dtEndDate Fecha de fin.
     * @param object Información de ejecución del servicio de negocio.
     * @throws SQLException Si existe algún error en una operación con la BBDD.
     * @throws GcgcCorruptedRegisterException Si el registro está corrupto en la BBDD.
     * @throws CenBusinessRuleException Si no soy es posible calcular el cierre de la medida.    
     */            
    private static boolean unAuthorizeMeasurementsBDM(CenmamMeasures pMeasure,
    												 Date dtInitDate, 
    								  				 Date dtEndDate,
    								  				 ExecuteObject object)
    throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    	CenmamMeasuresBdm pMeasureBdm = null;
    	CenmamMeasurements pMeasurement = null;
    	List<CenmamMeasuresBdm> lstMeasureBdm = null;
    	List<CenmamMeasurements> lstMeasurements = null;
    	String stSearchMeasurement = null;
    	boolean boModify = false;
    	    	    	
    	//Obtener medidas_BDM
    	lstMeasureBdm = CenmamMeasuresBdm.search(object.getConnection(), _ID_MEASURE + pMeasure.getIdMeasure(), null);
    	
    	if (!lstMeasureBdm.isEmpty())
    		pMeasureBdm = (CenmamMeasuresBdm) lstMeasureBdm.get(0);
    	
    	if (pMeasureBdm != null) {    		
    		stSearchMeasurement = "ID_MEASURE_BDM = " + pMeasureBdm.getIdMeasureBdm() + 
    							  _MEASUREMENT_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtInitDate.getTime()), _FORMAT_DATE) + 
    							  _AND_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtEndDate.getTime()), _FORMAT_DATE) + 
    							  "', 'DD/MM/YYYY HH24:MI:SS') AND CONSOLIDATED = 1 AND ID_CODE = " + 
    							  CenMamShared.getCvValidate();
    		// Unauthorizing only reverses measurements that are consolidated and carry the
    		// validate code. Measurements with any other code are left as they are.
    		lstMeasurements = CenmamMeasurements.search(object.getConnection(), stSearchMeasurement, _ORDER_MEA);
        	for(int i=0; i < lstMeasurements.size(); i++) {
        		pMeasurement = (CenmamMeasurements) lstMeasurements.get(i);
        		if(Boolean.parseBoolean(CenMamShared.getActiveHistData()))
        			CenMamUpdateMeasurementsHelper.saveHistoricalData(pMeasurement, pMeasure.getIdMeasure(), object);
        			        		
        		// Only the consolidated flag and update date change. The code and comment stay, so
        		// authorizing again takes the validate-code branch and appends another signature.
        		pMeasurement.setConsolidated(false);
	        	pMeasurement.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));	        	
	        	boModify = true;
	        	pMeasurement.update(object.getConnection());        			        				
        	}
    	}    	
    	return boModify;
    }
    
    /**
     * Método para autorizar las medidas.
     * @param pMeasure Objeto de valor Measure.
     * @param dtInitDate Fecha de inicio.
     * @param dtEndDate Fecha de fin.
     * @param object Información de ejecución del servicio de negocio.
     * @throws InvalidRequest Si la request es inválida.
     * @throws SQLException Si existe algún error en una operación con la BBDD.
     * @throws GcgcCorruptedRegisterException Si el registro está corrupto en la BBDD.
     * @throws CenBusinessRuleException Si no soy es posible calcular el cierre de la medida.    
     */    
    private static boolean authorizeMeasurementsFormula(CenmamMeasures pMeasure,
    													Date dtInitDate, 
    													Date dtEndDate,
                                                        Hashtable htIdMeasuresModified, 
                                                        Hashtable htEndingDatesMeasureTs,
                                                        ExecuteObject object)
    throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
    	CenmamMeasuresFormula pMeasureFormula = null;
    	CenmamMeasurementsFormula pMeasurement = null;
    	List<CenmamMeasuresFormula> lstMeasureFor = null;
    	List<CenmamMeasurementsFormula> lstMeasurements = null;
    	String stSearchMeasurement = null;
    	boolean boModify = false;
    	Timestamp tsDateRecalc=null;
    	
    	// One helper per call. Entries go into the shared tables passed in, so all measures of a
    	// request accumulate in the same tables.
    	CenMamMeasuresRecalcHelper meaRecalcHelp=new CenMamMeasuresRecalcHelper();    
    	    	
    	//Obtener las medidas_formula
    	lstMeasureFor = CenmamMeasuresFormula.search(object.getConnection(), _ID_MEASURE + pMeasure.getIdMeasure(), null);
    	
    	// Only the first formula row is used. With none, the method returns false.
    	if (!lstMeasureFor.isEmpty())
    		pMeasureFormula = (CenmamMeasuresFormula) lstMeasureFor.get(0);
    	
    	if (pMeasureFormula != null) {
    		stSearchMeasurement = "ID_M_FORMULA = " + pMeasureFormula.getIdMFormula() + 
    							  _MEASUREMENT_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtInitDate.getTime()), _FORMAT_DATE) + 
    							  _AND_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtEndDate.getTime()), _FORMAT_DATE) + "', 'DD/MM/YYYY HH24:MI:SS') " +  
    							  " AND CONSOLIDATED = 0";

    		lstMeasurements = CenmamMeasurementsFormula.search(object.getConnection(), stSearchMeasurement, _ORDER_MEA);
        	for(int i=0; i < lstMeasurements.size(); i++) {
        		pMeasurement = (CenmamMeasurementsFormula) lstMeasurements.get(i);
        		if (pMeasurement.getIdCode() == Long.parseLong(CenMamShared.getCvValidate())) {
	        		if(Boolean.parseBoolean(CenMamShared.getActiveHistData()))
	        			CenMamUpdateMeasurementsHelper.saveHistoricalData(pMeasurement, pMeasure.getIdMeasure(), object);
	        		
	    	        pMeasurement.setConsolidated(true);
	    	        java.sql.Date dtNow = new java.sql.Date((new Date()).getTime());	        	
		        	pMeasurement.setUpdateDateExtended(dtNow);
		        	//Añadir el usuario con el comentario
		        	if(!pMeasurement.isNullDesComment() && !pMeasurement.getDesComment().equals("")){
		        		if((pMeasurement.getDesComment() + "\r\n" + object.getRequest().getUser().getName() + " " + 
    	        				CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE)).length() > 255){
    	        			String key=_ERROR_COMMENT;
    	        			String message = object.getBundleValue(key);           
            	            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
    	        		}
    	        		
		        		pMeasurement.setDesComment(pMeasurement.getDesComment() + "\r\n" + 
	        	        		object.getRequest().getUser().getName() + " " + 
	        	        		CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));    	  
		        	}else{
		        		pMeasurement.setDesComment(object.getRequest().getUser().getName() + " " + 
		        				CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));
		        	}
		        	boModify = true;
		        	pMeasurement.update(object.getConnection());
	        	}else if(canValidate(new Long(pMeasurement.getIdCode()), object.getConnection())){
		        	// Same recalculation registration as the BDM variant: one period after the
		        	// measurement date, used as both bounds.
		        	tsDateRecalc=CenMamDatesDependencesHelper.obtainDateByPeriodsTs(pMeasure.getPeriodicityUnits(), 1, null, pMeasurement.getMeasurementDateTs(), false);
		        	meaRecalcHelp.insertIdMeasureModified(htIdMeasuresModified, new Long(pMeasure.getIdMeasure()),
		        										tsDateRecalc, tsDateRecalc, 
		        										htEndingDatesMeasureTs, true);
			        
		        	if(Boolean.parseBoolean(CenMamShared.getActiveHistData()))
		        		CenMamUpdateMeasurementsHelper.saveHistoricalData(pMeasurement, pMeasure.getIdMeasure(), object);
		        	pMeasurement.setIdCode(Long.parseLong(CenMamShared.getCvValidate()));
		        	pMeasurement.setConsolidated(true);
		        	java.sql.Date dtNow = new java.sql.Date((new Date()).getTime());
		        	pMeasurement.setUpdateDateExtended(dtNow);
		        	//Añadir el usuario con el comentario
		        	if(!pMeasurement.isNullDesComment() && !pMeasurement.getDesComment().equals("")){		        		
		        		pMeasurement.setDesComment(pMeasurement.getDesComment() + "\r\n" + 
	        	        		object.getRequest().getUser().getName() + " " + 
	        	        		CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));
		        		    	        		
		        	}else{
		        		pMeasurement.setDesComment(object.getRequest().getUser().getName() + " " + 
		        				CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));
		        	}
		        	boModify = true;
		        	pMeasurement.update(object.getConnection());
	        	}        				
        	}
    	}    	
    	return boModify;
    }
    
    /**
     * Método para des autorizar las medidas.
     * @param pMeasure Objeto de valor Measure.
     * @param dtInitDate Fecha de inicio.
     * @param dtEndDate Fecha de fin.
     * @param object Información de ejecución del servicio de negocio.
     * @throws SQLException Si existe algún error en una operación con la BBDD.
     * @throws GcgcCorruptedRegisterException Si el registro está corrupto en la BBDD.
     * @throws CenBusinessRuleException Si no soy es posible calcular el cierre de la medida.    
     */       
    private static boolean unAuthorizeMeasurementsFormula(CenmamMeasures pMeasure,
														   Date dtInitDate, 
														   Date dtEndDate,
														   ExecuteObject object)
    throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    	CenmamMeasuresFormula pMeasureFormula = null;
    	CenmamMeasurementsFormula pMeasurement = null;
    	List<CenmamMeasuresFormula> lstMeasureFor = null;
    	List<CenmamMeasurementsFormula> lstMeasurements = null;
    	String stSearchMeasurement = null;
    	boolean boModify = false;
    	    	    	    	
    	//Obtener las medidas_formula
    	lstMeasureFor = CenmamMeasuresFormula.search(object.getConnection(), _ID_MEASURE + pMeasure.getIdMeasure(), null);
    	
    	// Only the first formula row is used. With none, nothing is reversed.
    	if (!lstMeasureFor.isEmpty())
    		pMeasureFormula = (CenmamMeasuresFormula) lstMeasureFor.get(0);
    	
    	if (pMeasureFormula != null) {
    		stSearchMeasurement = "ID_M_FORMULA = " + pMeasureFormula.getIdMFormula() + 
							      _MEASUREMENT_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtInitDate.getTime()), _FORMAT_DATE) + 
							      _AND_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtEndDate.getTime()), _FORMAT_DATE) + 
							      "', 'DD/MM/YYYY HH24:MI:SS')  AND CONSOLIDATED = 1 AND ID_CODE = " + 
							      CenMamShared.getCvValidate();

    		lstMeasurements = CenmamMeasurementsFormula.search(object.getConnection(), stSearchMeasurement, _ORDER_MEA); 
        	for(int i=0; i < lstMeasurements.size(); i++) {
        		pMeasurement = (CenmamMeasurementsFormula) lstMeasurements.get(i);
	        	if(Boolean.parseBoolean(CenMamShared.getActiveHistData()))
	        		CenMamUpdateMeasurementsHelper.saveHistoricalData(pMeasurement, pMeasure.getIdMeasure(), object);
	        	
	        	pMeasurement.setConsolidated(false);
	        	pMeasurement.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
	        	boModify = true;
	        	pMeasurement.update(object.getConnection());
        	}
    	}    	
    	return boModify;
    }

    /**
     * Método para autorizar las medidas.
     * @param pMeasure Objeto de valor Measure.
     * @param dtInitDate Fecha de inicio.
     * @param dtEndDate Fecha de fin.
     * @param object Información de ejecución del servicio de negocio.
     * @throws InvalidRequest Si la request es inválida.
     * @throws SQLException Si existe algún error en una operación con la BBDD.
     * @throws GcgcCorruptedRegisterException Si el registro está corrupto en la BBDD.
     * @throws CenBusinessRuleException Si no soy es posible calcular el cierre de la medida.    
     */
    private static boolean authorizeMeasurementsConst(CenmamMeasures pMeasure,
                                                      Date dtInitDate, 
                                                      Date dtEndDate,
                                                      Hashtable htIdMeasuresModified, 
                                                      Hashtable htEndingDatesMeasureTs,
                                                      ExecuteObject object)
    throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
    	CenmamMeasurementsConst pMeasurement = null;
    	List<CenmamMeasurementsConst> lstMeasurements = null;
    	String stSearchMeasurement = null;
    	boolean boModify = false;

    	Timestamp tsDateRecalc=null;

    	CenMamMeasuresRecalcHelper meaRecalcHelp=new CenMamMeasuresRecalcHelper();    
    	
    	// Constant measurements have no separate definition row. Their measurements are searched
    	// directly by ID_MEASURE.
    	stSearchMeasurement = _ID_MEASURE + pMeasure.getIdMeasure() + 
    						  _MEASUREMENT_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtInitDate.getTime()), _FORMAT_DATE) + 
    						  _AND_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtEndDate.getTime()), _FORMAT_DATE) + "', 'DD/MM/YYYY HH24:MI:SS') " +  
    						  " AND CONSOLIDATED = 0";
    	lstMeasurements = CenmamMeasurementsConst.search(object.getConnection(), stSearchMeasurement, _ORDER_MEA);
    	for(int i=0; i < lstMeasurements.size(); i++) {
    		pMeasurement = (CenmamMeasurementsConst) lstMeasurements.get(i);
    		if (pMeasurement.getIdCode() == Long.parseLong(CenMamShared.getCvValidate())) {
    			if(Boolean.parseBoolean(CenMamShared.getActiveHistData()))
    				CenMamUpdateMeasurementsHelper.saveHistoricalData(pMeasurement, pMeasure.getIdMeasure(), object);
    			
        		pMeasurement.setConsolidated(true);
        		java.sql.Date dtNow = new java.sql.Date((new Date()).getTime());
        		pMeasurement.setUpdateDateExtended(dtNow);
    			//Añadir el usuario con el comentario
    			if(!pMeasurement.isNullDesComment() && !pMeasurement.getDesComment().equals("")){
    				if((pMeasurement.getDesComment() + "\r\n" + object.getRequest().getUser().getName() + " " + 
	        				CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE)).length() > 255){
	        			String key=_ERROR_COMMENT;
	        			String message = object.getBundleValue(key);           
    	            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
	        		}
	        		
        			pMeasurement.setDesComment(pMeasurement.getDesComment() + "\r\n" + 
	        	        		object.getRequest().getUser().getName() + " " + 
	        	        		CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));
    			}else{
    				pMeasurement.setDesComment(object.getRequest().getUser().getName() + " " + 
    						CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));
    			}
    			    	        		
    			boModify = true;
    			pMeasurement.update(object.getConnection());
    		}
    		else if(canValidate(new Long(pMeasurement.getIdCode()), object.getConnection())){
	        	// Same recalculation registration as the BDM and formula variants.
	        	tsDateRecalc=CenMamDatesDependencesHelper.obtainDateByPeriodsTs(pMeasure.getPeriodicityUnits(), 1, null, pMeasurement.getMeasurementDateTs(), false);
	        	meaRecalcHelp.insertIdMeasureModified(htIdMeasuresModified, new Long(pMeasure.getIdMeasure()),
	        										tsDateRecalc, tsDateRecalc, 
	        										htEndingDatesMeasureTs, true);
		        
	        	if(Boolean.parseBoolean(CenMamShared.getActiveHistData()))
	        		CenMamUpdateMeasurementsHelper.saveHistoricalData(pMeasurement, pMeasure.getIdMeasure(), object);
	        	pMeasurement.setIdCode(Long.parseLong(CenMamShared.getCvValidate()));
	        	pMeasurement.setConsolidated(true);
	        	java.sql.Date dtNow = new java.sql.Date((new Date()).getTime());
	        	pMeasurement.setUpdateDateExtended(dtNow);
	        	//Añadir el usuario con el comentario
	        	if(!pMeasurement.isNullDesComment() && !pMeasurement.getDesComment().equals("")){		        		
	        		pMeasurement.setDesComment(pMeasurement.getDesComment() + "\r\n" + 
        	        		object.getRequest().getUser().getName() + " " + 
        	        		CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));
	        		    	        		
	        	}else{
	        		pMeasurement.setDesComment(object.getRequest().getUser().getName() + " " + 
	        				CenMamDateHelper.convertDateToString(dtNow, _FORMAT_DATE));
	        	}
	        	boModify = true;
	        	pMeasurement.update(object.getConnection());
        	}        				
    	}    	    	
    	return boModify;
    }
    
    /**
     * Método para des autorizar las medidas.
     * @param pMeasure Objeto de valor Measure.
     * @param dtInitDate Fecha de inicio.
     * @param dtEndDate Fecha de fin.
     * @param object Información de ejecución del servicio de negocio.
     * @throws SQLException Si existe algún error en una operación con la BBDD.
     * @throws GcgcCorruptedRegisterException Si el registro está corrupto en la BBDD.
     * @throws CenBusinessRuleException Si no soy es posible calcular el cierre de la medida.    
     */            
    
    private static boolean unAuthorizeMeasurementsConst(CenmamMeasures pMeasure,
    													Date dtInitDate, 
    													Date dtEndDate,
    													ExecuteObject object)
    throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    	CenmamMeasurementsConst pMeasurement = null;
    	List<CenmamMeasurementsConst> lstMeasurements = null;
    	String stSearchMeasurement = null;
    	boolean boModify = false;
    	
		// Same criteria as the BDM and formula variants: consolidated and validate code only.
		stSearchMeasurement = _ID_MEASURE + pMeasure.getIdMeasure() + 
							  _MEASUREMENT_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtInitDate.getTime()), _FORMAT_DATE) + 
							  _AND_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtEndDate.getTime()), _FORMAT_DATE) + 
							  "', 'DD/MM/YYYY HH24:MI:SS')  AND CONSOLIDATED = 1 AND ID_CODE = " + 
							  CenMamShared.getCvValidate();

		lstMeasurements = CenmamMeasurementsConst.search(object.getConnection(), stSearchMeasurement, _ORDER_MEA); 
    	for(int i=0; i < lstMeasurements.size(); i++) {
    		pMeasurement = (CenmamMeasurementsConst) lstMeasurements.get(i);
        	if(Boolean.parseBoolean(CenMamShared.getActiveHistData()))
        		CenMamUpdateMeasurementsHelper.saveHistoricalData(pMeasurement, pMeasure.getIdMeasure(), object);
        		
        	pMeasurement.setConsolidated(false);
        	pMeasurement.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
        	boModify = true;
        	pMeasurement.update(object.getConnection());
    	}    	
    	return boModify;
    }
        
    /**
     * Any exception from the lookup is logged and counted as "cannot validate". A failing code
     * lookup then skips that measurement in authorize and in the pending check, instead of failing
     * the request.
     */
    private static boolean canValidate(Long lCode, Connection conn){
    	boolean boValidate=false;
    	
    	try{
    		boValidate=CenMamUpdateMeasurementsHelper.canValidate(lCode,conn);    		
    	}catch(Exception ex){    		
    		boValidate=false;
    		Log.getInstance().error("Error al intentar validar: " + Exception_helper.getStackTrace(ex));
    	}
    	return boValidate;
    }

    /*
     * Método para saber si existen medidas sin autorizar.
     * @param reqGlobal Objecto con los datos de la Request.
     * @param object Información de ejecución del servicio de negocio.
     * @throws InvalidRequest Si ocurre algún error al obtener las medidas de la Request.
     * @throws CenBusinessRuleException Si no se puede obtener el CN de negocio o se puede calcular el cierre de medida.
     * @throws SQLException Si ocurre algún error en la BBDD.
     * @return boolean Indica que existen medidas sin autorizar o NO.
     */
	private static boolean existUnauthorizedMeasurements(ICenMamMeasurementsAuthorizeRequest.Global reqGlobal,
														 ExecuteObject object)
	throws InvalidRequest, CenBusinessRuleException, SQLException {
		boolean boExist = false;
		Date dtInitDate = null;
        Date dtEndDate = null;
        ICenMamMeasurementsAuthorizeRequest.Global.CenmamMeasures reqMeasures = null;
        CenmamMeasures pMeasure = null;
        Date dtIniMeasure = null;
    	Date dtEndMeasure = null; 
    	
        //Obtener las fechas
        dtInitDate = getInitDate();
        // The pre-check window runs from the first day of the previous month to the day before the
        // request's init date. The end goes through getDateRequest, so it is truncated to the
        // minute and capped at now. If the request starts on or before the first day of the
        // previous month, the end falls before the start, and the SQL BETWEEN then matches no
        // rows.
        dtEndDate = getDateRequest(getPreviousDay(reqGlobal.getInitDate()));
        
        Log.getInstance().trace("Se van a comprobar si están autorizadas medidas anteriores.  Fechas: " + dtInitDate + " a " + dtEndDate);
    	
        // Unlike authorize, this loop stops at the first measure that has a pending measurement,
        // and the || below skips further searches once boExist is true.
        reqMeasures = reqGlobal.getCenmamMeasures();
                      
        //Para cada una de las medidas se comprueba si hay medidas anteriores sin autorizar
        for (int i = 0; i < reqMeasures.getDataCount() && !boExist; i++) {
        	long llIdMeasure = reqMeasures.getData(i).getIdMeasure();
        	
			pMeasure = CenmamMeasures.read(object.getConnection(), llIdMeasure);
	    	Log.getInstance().trace("Comprobar medida: " + llIdMeasure); 
	    	
	    	if (pMeasure != null) {
	    		dtIniMeasure = getDateMeasurement(pMeasure, dtInitDate, object);
	    		dtEndMeasure = getDateMeasurement(pMeasure, dtEndDate, object);
	    		
		    	// Each source adds to the result only while nothing has been found yet.
		    	if (pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm()))
	                boExist = boExist || existUnauthorizedMeaBDM(pMeasure, dtIniMeasure, dtEndMeasure, object);
		    	
		    	if (pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula()))
	                boExist = boExist || existUnauthorizedMeaFormula(pMeasure, dtIniMeasure, dtEndMeasure, object);
	                                    
		    	if (pMeasure.getSourceValue().equals(CenMamShared.getSourceConstant()))
	                boExist = boExist || existUnauthorizedMeaConst(pMeasure, dtIniMeasure, dtEndMeasure, object);
	    	}
	    }
        return boExist;
    }

	/*
	 * Método para saber si existen medidas BDM
     * @param pMeasure Objeto de valor Measure.
     * @param dtInitDate Fecha de inicio.
     * @param dtEndDate Fecha de fin.
     * @param object Información de ejecución del servicio de negocio.
	 * @throws CenBusinessRuleException Si no se puede obtener el CN de negocio o se puede calcular el cierre de medida.
	 * @throws SQLException Si ocurre algún error en la BBDD.
	 * @return boolean Indica que existen medidas BDM sin autorizar o NO.
	 */
	private static boolean existUnauthorizedMeaBDM(CenmamMeasures pMeasure,
													Date dtInitDate, 
													Date dtEndDate,
												    ExecuteObject object)
	throws CenBusinessRuleException, SQLException {
		boolean boExistBDM = false;
    	CenmamMeasuresBdm pMeasureBdm = null;
    	CenmamMeasurements pMeasurement = null;
    	List<CenmamMeasuresBdm> lstMeasureBdm = null;
    	List<CenmamMeasurements> lstMeasurements = null;
    	String stSearchMeasurement = null;
    
    	//Obtener las medidas_BDM
    	lstMeasureBdm = CenmamMeasuresBdm.search(object.getConnection(), _ID_MEASURE + pMeasure.getIdMeasure(), null);
    		
    	if (!lstMeasureBdm.isEmpty())
    		pMeasureBdm = (CenmamMeasuresBdm) lstMeasureBdm.get(0);
    		
    	// Without a BDM row there is nothing to check, and the measure counts as having no pending
    	// measurements.
    	if (pMeasureBdm != null) {
    		stSearchMeasurement = "ID_MEASURE_BDM = " + pMeasureBdm.getIdMeasureBdm() + 
    							  _MEASUREMENT_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtInitDate.getTime()), _FORMAT_DATE) + 
								  _AND_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtEndDate.getTime()), _FORMAT_DATE) + "', 'DD/MM/YYYY HH24:MI:SS') " +  
								  " AND CONSOLIDATED = 0";
    		lstMeasurements = CenmamMeasurements.search(object.getConnection(), stSearchMeasurement, _ORDER_MEA);
			for(int i=0; i < lstMeasurements.size(); i++) {
	    		pMeasurement = (CenmamMeasurements) lstMeasurements.get(i);
	    		// Uses the same two conditions as authorize, so "pending" means exactly a
	    		// measurement that authorize would consolidate in that window. The loop does not
	    		// stop at the first match, but the result is just true or false.
	    		if (pMeasurement.getIdCode() == Long.parseLong(CenMamShared.getCvValidate()))
	    			boExistBDM = true;
	    		else if(canValidate(new Long(pMeasurement.getIdCode()), object.getConnection()))
	    			boExistBDM = true;
			}
    	}
    	return boExistBDM;
	}
	
	/*
	 * Método para saber si existen medidas Formula
     * @param pMeasure Objeto de valor Measure.
     * @param dtInitDate Fecha de inicio.
     * @param dtEndDate Fecha de fin.
     * @param object Información de ejecución del servicio de negocio.
	 * @throws CenBusinessRuleException Si no se puede obtener el CN de negocio o se puede calcular el cierre de medida.
	 * @throws SQLException Si ocurre algún error en la BBDD.
	 * @return boolean Indica que existen medidas Formula sin autorizar o NO.
	 */	
	private static boolean existUnauthorizedMeaFormula(CenmamMeasures pMeasure,
														Date dtInitDate, 
														Date dtEndDate,
													    ExecuteObject object)
	throws CenBusinessRuleException, SQLException {
		boolean boExistFormula = false;
    	CenmamMeasuresFormula pMeasureFormula = null;
    	CenmamMeasurementsFormula pMeasurement = null;
    	List<CenmamMeasuresFormula> lstMeasureFor = null;
    	List<CenmamMeasurementsFormula> lstMeasurements = null;
    	String stSearchMeasurement = null;
    		
    	//Obtener las medidas_formula
    	lstMeasureFor = CenmamMeasuresFormula.search(object.getConnection(), _ID_MEASURE + pMeasure.getIdMeasure(), null);
	    	
    	if (!lstMeasureFor.isEmpty())
    		pMeasureFormula = (CenmamMeasuresFormula) lstMeasureFor.get(0);
	    	
    	// Only the first formula row is used, as in the authorize and unauthorize variants.
    	if (pMeasureFormula != null) {
    		stSearchMeasurement = "ID_M_FORMULA = " + pMeasureFormula.getIdMFormula() + 
    							  _MEASUREMENT_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtInitDate.getTime()), _FORMAT_DATE) + 
    							  _AND_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtEndDate.getTime()), _FORMAT_DATE) + "', 'DD/MM/YYYY HH24:MI:SS') " +  
    							  " AND CONSOLIDATED = 0";

    		lstMeasurements = CenmamMeasurementsFormula.search(object.getConnection(), stSearchMeasurement, _ORDER_MEA);
        	for(int i=0; i < lstMeasurements.size(); i++) {
        		pMeasurement = (CenmamMeasurementsFormula) lstMeasurements.get(i);
        		if (pMeasurement.getIdCode() == Long.parseLong(CenMamShared.getCvValidate()))
        			boExistFormula = true;
	    		else if(canValidate(new Long(pMeasurement.getIdCode()), object.getConnection()))
        			boExistFormula = true;        			        				
        	}
    	}    	
    	return boExistFormula;
	}

	/*
	 * Método para saber si existen medidas Constante
     * @param pMeasure Objeto de valor Measure.
     * @param dtInitDate Fecha de inicio.
     * @param dtEndDate Fecha de fin.
     * @param object Información de ejecución del servicio de negocio.
	 * @throws CenBusinessRuleException Si no se puede obtener el CN de negocio o se puede calcular el cierre de medida.
	 * @throws SQLException Si ocurre algún error en la BBDD.
	 * @return boolean Indica que existen medidas Constante sin autorizar o NO.
	 */	
    private static boolean existUnauthorizedMeaConst(CenmamMeasures pMeasure,
													 Date dtInitDate, 
													 Date dtEndDate,
													 ExecuteObject object)
    throws CenBusinessRuleException, SQLException {
    	boolean boExistConst = false;
    	CenmamMeasurementsConst pMeasurement = null;
    	List<CenmamMeasurementsConst> lstMeasurements = null;
    	String stSearchMeasurement = null;

    	stSearchMeasurement = _ID_MEASURE + pMeasure.getIdMeasure() + 
							  _MEASUREMENT_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtInitDate.getTime()), _FORMAT_DATE) + 
							  _AND_BETWEEN + CenMamDateHelper.convertTimestampToString(new Timestamp(dtEndDate.getTime()), _FORMAT_DATE) + "', 'DD/MM/YYYY HH24:MI:SS') " +  
							  " AND CONSOLIDATED = 0";
    	lstMeasurements = CenmamMeasurementsConst.search(object.getConnection(), stSearchMeasurement, _ORDER_MEA);
    	for(int i=0; i < lstMeasurements.size(); i++) {
    		pMeasurement = (CenmamMeasurementsConst) lstMeasurements.get(i);
    		if (pMeasurement.getIdCode() == Long.parseLong(CenMamShared.getCvValidate()))
    			boExistConst = true;
    		else if(canValidate(new Long(pMeasurement.getIdCode()), object.getConnection()))
    			boExistConst = true;
    	}
    	return boExistConst;    	
    }

    /**
     * Método para obtener el día anterior.
     * @param dfecha Fecha actual
     * @return dtFecha Fecha anterior
     */
    private static Date getPreviousDay(Date dfecha) {
    	// Subtracts one calendar day in the default time zone, keeping the time of day. 1 January
    	// becomes 31 December of the previous year.
    	Calendar calendar = Calendar.getInstance();
    	
    	calendar.setTime(dfecha);		
    	// DAY_OF_YEAR with add carries into the previous year, so no special case is needed for
    	// the year boundary.
    	calendar.add(Calendar.DAY_OF_YEAR, -1);		
    	
		return calendar.getTime();
	}
    
    /**
     * Fecha de inicio para el recalculo: primer día del mes inmediatamente anterior al mes actual
     * de ejecuacion.
     * @return Date Fecha de inicio de la búsqueda para recalcular medidas.
     */
	private static Date getInitDate() {
		// Start of the window depends only on the current clock, never on the request: the first
		// day of the previous month at 00:00:00.000 in the default time zone. A run on 17 March
		// gives 1 February 00:00. A run in January gives 1 December of the previous year, because
		// Calendar.add carries the year.
		Date dtDate = null;
		Calendar cal = null;
		
		cal = Calendar.getInstance();
		// Subtracting the month before setting the day still lands on day 1 when the month is
		// shorter. On 31 March this gives 28 or 29 February, and then day 1.
		cal.add(Calendar.MONTH, -1);
		cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
		dtDate = cal.getTime();
		
		return dtDate;		
	}
    
    /**
     * Método para formatear la fecha de la request.
     * @param dtParamDate Fecha a formatear
     * @return Date Objeto fecha formateado
     * @throws InvalidRequest Si la fecha está mal formateada
     */
    private static Date getDateRequest(Date dtParamDate)
    throws InvalidRequest {
    	// Normalizes a request date to the whole minute and never lets it be later than the
    	// current minute. For example, a request time of 10:15:42.500 becomes 10:15:00.000. If it
    	// is now 10:15:30, a request for 10:20:00 is replaced by 10:15:00. The input is copied, so
    	// the caller's Date is never modified.
    	Date dtDate = null;
    	Calendar cal = null;
    	Calendar calNow = null;
    	
		// Copy first, so the Calendar changes below never reach the request's Date.
		dtDate = new Date(dtParamDate.getTime());

    	cal = Calendar.getInstance();
		calNow = Calendar.getInstance();
		
		cal.setTime(dtDate);
		
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // coregimos que no pueda ser una fecha/hora futura
        calNow.set(Calendar.SECOND, 0);
        calNow.set(Calendar.MILLISECOND, 0);
        // calNow has its seconds cleared as well, so a time later in the current minute is not
        // treated as future. At 10:15:30, a request for 10:15:50 truncates to 10:15:00, equals
        // calNow, and is kept as 10:15:00.
        if (cal.after(calNow))
        	dtDate= calNow.getTime();
        else
        	dtDate = cal.getTime();
		return dtDate;		
    }
    
}
