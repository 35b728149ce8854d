/*
 * Builds the monthly fuel and energy data of a report for one reporting element, and stores it
 * through the persistence classes on the connection of the ExecuteObject. executeBusinessImpl
 * first rejects a report date that falls in the current month. calculateFuelData then replaces the
 * stored fuel rows for that element and date with quantity-weighted averages of fuel analyses read
 * through the query system. insertEnergyParams creates or updates the single energy row from the
 * figures given in the request. The ids and lock values of the written rows go into a result
 * object that is stored as the business object and committed, and getResult returns it afterwards.
 * calculateEnergyParams is a second energy path: it derives the energies from the latest stored
 * measurements and the consumption from a query-system total, instead of taking them from the
 * request.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportCiematEnergy;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportCiematFuels;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportCIEMATResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportCIEMATRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportCIEMATResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

// -----------------------------------------------------------------------
/**
 * Clase para generar los datos necesarios para el reporte CIEMAT : -
 * Consultar nuevos datos de medida de parametros CIEMAT
 */

public class CenMamGenerateReportCiematService extends CenMamStandardService
{
    /**
     * Argument passed with every bundle message that goes through String_helper.format in this
     * class.
     */
    private static final int _INPUT=0;
	/**
	 * Starting capacity of the Vector that collects codes in obtainOfficialCodes; the Vector grows
	 * past it when more rows arrive.
	 */
	private static final int _INITIAL_SIZE= 100;
    
    /**
     * Error code given to every CenBusinessRuleException built in this class.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Resource-bundle keys follow; the messages are read through the ExecuteObject bundle, either
     * with getBundleValue or with getBundle().getString.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Key of the message that validateRequest raises for a report date in the current month and
     * year.
     */
    private static final String _ERROR_GEN_PAI_REPORT = "ErrorGeneratingPAIReport";
    /**
     * Used only by obtainOfficialCodes for query-system failures; calculateFuels reports its
     * query-system failures under _ERROR_SQL instead.
     */
    private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";

    // -------------------------------------------------------------------------
    /**
     * Imprime los atributos requeridos por el metodo.
     * 
     * @return texto mostrando los atributos requeridos por el metodo.
     */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString( this, false, true );
    }

    // ------------------------------------------------------------------------
    /**
     * Metodo principal del proceso de negocio.
     *
     * @param object Objeto con los parametros.
     *
     * @exception CenBusinessRuleException Excepcion propia de sistema.
     */
    protected void executeBusiness( ExecuteObject object )
        throws CenBusinessRuleException
    {
        // Delegates to a static implementation, so no instance state of the service takes part in
        // a run.
        executeBusinessImpl( object );
    }

    // ------------------------------------------------------------------------
    /**
     * Realiza la implementacion del metodo de negocio.
     * 
     * @param object Objeto con los parametros.
     * 
     * @exception CenBusinessRuleException Excepcion propia de sistema.
     */
    private static void executeBusinessImpl( ExecuteObject object )
    throws CenBusinessRuleException {

        // The cast sits outside the try block, so a request of another type fails with
        // ClassCastException before any handler runs.
        ICenMamReportCIEMATRequest request = (ICenMamReportCIEMATRequest)
                ( (ICenMamReportCIEMATRequest) object.getRequest());
        try {
            
            // Holds the report date, the reporting element id, the energy lock value and the
            // energy and consumption figures that the helpers read.
            ICenMamReportCIEMATRequest.CenMamData cenMamReport = 
            							request.getCenMamData();

            // Only the id and lock fields set by calculateFuelData and insertEnergyParams are
            // filled in on this result.
            ICenMamReportCIEMATResult result = new CenMamReportCIEMATResultDOMImpl();
            ICenMamReportCIEMATResult.CenMamData data = 
            					new ICenMamReportCIEMATResult.CenMamData();
            
            // Validar Mes no finalizado
            validateRequest(cenMamReport, object);
                        
            // Fuel rows are rebuilt before the energy row is written, and both writes happen
            // before the single commit below.
            calculateFuelData(cenMamReport, data, object);          
            insertEnergyParams(cenMamReport, data, object);

            result.setCenMamData( data );

            // Stored so that getResult can hand the result back after this method returns.
            object.setBusinessObject( result );
            // Reached only when validation, the fuel rebuild and the energy write all finished
            // without an exception.
            object.commit();

        }
        catch(BusinessRuleException ex){    
            // The description of the original exception is used for both text fields of the new
            // exception, and no rollback is called on this path.
            throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription() );
        } 
        catch (InvalidRequest e) {
            String key = _INVALID_XML_FORMAT;

            // The message is the bundle text for the key, formatted with _INPUT; rollback is
            // called before the exception is converted and thrown.
            String message = String_helper.format( object.getBundleValue( key ), new Integer(
                _INPUT ) );

            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
        }
		catch (InvalidResult e) {
			String key = _INVALID_XML_FORMAT;
            // Invalid result data is handled the same way as invalid request data, with the same
            // key and a rollback.
            String message = String_helper.format( object.getBundleValue( key ), new Integer(_INPUT) );
            
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
		}	 
        catch(GcqsQuerySystemException e){
            // Query-system failures map to the corrupted-register key with the unformatted bundle
            // text, and no rollback is called here.
            String key = _CORRUPTED_REGISTER;
            String message = object.getBundleValue( key );
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
        }
    }

    // -------------------------------------------------------------------------
    /**
     * Validar si el mes del informe es actual
     * 
     * @param data Datos. 
     * @param object Objeto con los parametros.
     * 
     * @throws CenBusinessRuleException Excepcion de sistema.
     */    
    private static void validateRequest(  ICenMamReportCIEMATRequest.CenMamData data
    		,ExecuteObject object ) throws CenBusinessRuleException{
    		
    	// validateRequest reads only the report date and raises a business error when it lies in
    	// the month being processed now.
    	Date ldtDate = null;
    	Calendar cal = Calendar.getInstance();
    	Calendar calAux = Calendar.getInstance();
    	        
    	try{
	        // getReportDate can raise InvalidRequest, which is converted by the handler below.
	        ldtDate = data.getReportDate();
	                
	        cal.setTime(ldtDate);
	        	        
	        // Rejects only when both month and year equal today's in the default Calendar time
	        // zone; a date in the same month of the previous year passes, and so does any other
	        // month.
	        if (cal.get(Calendar.MONTH) == (calAux.get(Calendar.MONTH)) && 
	        		cal.get(Calendar.YEAR) == (calAux.get(Calendar.YEAR) )) {
	        			// The message comes straight from the bundle with getString and fills both
	        			// text fields of the exception.
	        			throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, object.getBundle().getString(_ERROR_GEN_PAI_REPORT),
	        					object.getBundle().getString(_ERROR_GEN_PAI_REPORT) );
			}
	        
    	} 
    	catch(InvalidRequest e){
    		// Unreadable request data is converted without a rollback, because nothing has been
    		// written yet at this point.
    		String key = _INVALID_XML_FORMAT;

    		String message = String_helper.format( object.getBundleValue( key ), new Integer(
    				_INPUT ) );

    		throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );    		
    	}        

    }

    // -------------------------------------------------------------------------
    /**
     * Inserta los parametros de energias en la tabla
     * 
     * @param request Datos. 
     * @param result Resultado publico de la operacion.
     * @param object Objeto con los parametros.
     * 
     * @throws CenBusinessRuleException Excepcion de sistema.
     * @throws InvalidRequest Excepcion de sistema.
     * @throws InvalidResult Excepcion de sistema.
     * @throws GcqsQuerySystemException Excepcion de sistema.
     */    
    private static void insertEnergyParams(   ICenMamReportCIEMATRequest.CenMamData request,
            ICenMamReportCIEMATResult.CenMamData result,ExecuteObject object ) throws CenBusinessRuleException,
    		InvalidRequest, InvalidResult, GcqsQuerySystemException{
    	
    	// insertEnergyParams writes the energy row from figures supplied in the request, and
    	// returns the row id and lock value in the result.
    	java.sql.Date dtReport = null;    	
    	long loIdElem = 0L;
    	long loOptimistLock = 0l;

    	CenmamReportCiematEnergy pEnergy = null;
    	
    	Calendar cal = Calendar.getInstance();
    	    	
    	boolean booInsert = false;
    	
    	try{
    		
    		// The java.sql.Date keeps the request's millisecond value; its toString gives
    		// yyyy-mm-dd, which the lookup conditions rely on.
    		dtReport = new java.sql.Date(request.getReportDate().getTime());    		
    		loIdElem = request.getIdRepElement();
    		loOptimistLock = request.getOptimistLockEnergy();
    		
    		// An existing row for the same element and date decides between update and insert, so
    		// each element and date keeps one energy row.
    		pEnergy = obtainExistingEnergy(dtReport, loIdElem, object);
    		
    		if(pEnergy==null){
    			pEnergy=new CenmamReportCiematEnergy();
    			// The key is assigned from the connection before the insert, so getIdReportCiemat
    			// has a value on both paths.
    			pEnergy.newId( object.getConnection() );
    			booInsert=true;
    			
    			pEnergy.setDateReport(dtReport);
    			pEnergy.setIdRepElement(request.getIdRepElement());
    			pEnergy.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));			
    			// Both branches set the user-validation flag to true; calculateEnergyParams
    			// instead sets it false on new rows.
    			pEnergy.setUserValidate(true);
    		}
    		else{
    			booInsert=false;    			    			
    			pEnergy.setUserValidate(true);    			
    		}
    		
    		// The audit fields are refreshed on every run, whether the row is inserted or updated.
    		pEnergy.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			// The user id is turned into text by concatenation; calculateEnergyParams gets the
			// same text with Long.toString.
			pEnergy.setUpdateUser(""+object.getSession().getUser().getId());
			// The update program is recorded as the fully qualified name of this class.
			pEnergy.setUpdateProgram((new CenMamGenerateReportCiematService()).getClass().getName());

			cal.setTime(request.getReportDate());
			cal.add(Calendar.MONTH, 1);
			
			// Energies and consumptions are copied from the request as given, with no
			// recalculation.
			pEnergy.setNetEnergy(request.getEnergiaNeta());
			pEnergy.setGrossEnergy(request.getEnergiaBruta());
			pEnergy.setNetConsum(request.getConsumoNeto());
			pEnergy.setGrossConsum(request.getConsumoBruto());
			
			if(booInsert)
				pEnergy.insert(object.getConnection());
			else{
				// The lock value sent by the caller is put on the loaded row before update; on
				// insert the row keeps whatever lock value it was created with.
				pEnergy.setOptimistLock(loOptimistLock);
				pEnergy.update(object.getConnection());
			}
			
			// Read after the write, so the caller receives the id and the lock value to send back
			// on its next update of this row.
			result.setIdReportCiemat(pEnergy.getIdReportCiemat());
			result.setOptimistLockEnergy(pEnergy.getOptimistLock());
    		
    		
    	} catch(SQLException e){
    		// SQL failures use the SQL key, and corrupted-register failures use the
    		// corrupted-register key with a formatted message.
    		String key = _ERROR_SQL;
            
            String message = String_helper.format( object.getBundleValue( key ), new Integer(
            		    _INPUT ) );
                        
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
    	} catch(GcgcCorruptedRegisterException e){
    		String key = _CORRUPTED_REGISTER;
    		
			String message = String_helper.format( object.getBundleValue( key ), new Integer(
				_INPUT ) );

    		throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
		}
    }
    
    /**
     * Finds or creates the energy row for the element and date, fills net and gross energy from
     * the newest measurements up to one month after the report date, then sets the consumption
     * ratios from those energies and writes the row.
     */
    private static void calculateEnergyParams(   ICenMamReportCIEMATRequest.CenMamData request,
            ICenMamReportCIEMATResult.CenMamData result,ExecuteObject object ) throws CenBusinessRuleException,
    		InvalidRequest, InvalidResult, GcqsQuerySystemException{

    	java.sql.Date dtReport = null;
    	java.sql.Date dtMeasure = null;
    	
    	long loIdElem = 0L;
    	long loOptimistLock = 0l;

    	CenmamReportCiematEnergy pEnergy = null;
    	
    	Calendar cal = Calendar.getInstance();
    	    	
    	boolean booInsert = false;
    	
    	try{
    		
    		dtReport = new java.sql.Date(request.getReportDate().getTime());    		
    		loIdElem = request.getIdRepElement();
    		loOptimistLock = request.getOptimistLockEnergy();
    		
    		pEnergy = obtainExistingEnergy(dtReport, loIdElem, object);
    		
    		if(pEnergy==null){
    			pEnergy=new CenmamReportCiematEnergy();
    			pEnergy.newId( object.getConnection() );
    			booInsert=true;
    			
    			pEnergy.setDateReport(dtReport);
    			pEnergy.setIdRepElement(request.getIdRepElement());
    			pEnergy.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));			
    			// New rows get a false user-validation flag; existing rows keep the flag they
    			// already have.
    			pEnergy.setUserValidate(false);
    		}
    		else{
    			booInsert=false;
    		}

    		
    		
    		pEnergy.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pEnergy.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
			pEnergy.setUpdateProgram((new CenMamGenerateReportCiematService()).getClass().getName());

			cal.setTime(request.getReportDate());
			// Calendar.add clamps the day: day 31 of a month becomes the last day of a following
			// month that has 30 days.
			cal.add(Calendar.MONTH, 1);
			
			// Upper bound for the energy measurement search, one month after the report date.
			dtMeasure = new java.sql.Date(cal.getTime().getTime());
			
			// Energies must be set first, because updateMeasureConsumption divides by the net and
			// gross energy just stored on pEnergy; consumption is searched with the unshifted
			// report date.
			updateMeasureEnergy(pEnergy, dtMeasure, loIdElem, object);
			updateMeasureConsumption(pEnergy, dtReport, loIdElem, object);
			
			if(booInsert)
				pEnergy.insert(object.getConnection());
			else{
				pEnergy.setOptimistLock(loOptimistLock);
				pEnergy.update(object.getConnection());
			}
			
			result.setIdReportCiemat(pEnergy.getIdReportCiemat());
			result.setOptimistLockEnergy(pEnergy.getOptimistLock());
    		
    		
    	} catch(SQLException e){
    		String key = _ERROR_SQL;
            
            String message = String_helper.format( object.getBundleValue( key ), new Integer(
            		    _INPUT ) );
                        
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
    	} catch(GcgcCorruptedRegisterException e){
    		String key = _CORRUPTED_REGISTER;
    		
			String message = String_helper.format( object.getBundleValue( key ), new Integer(
				_INPUT ) );

    		throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
		}
    }
    
    // -------------------------------------------------------------------------
    /**
     * Actualizar el consumo de combustible de la unidad
     * 
     * @param pEnergy Datos calculados (entrada y salida).
     * @param dtReport Fecha del reporte.
     * @param loIdElem Identificador de la unidad.
     * @param object Objeto con los parametros.
     * 
     * @throws CenBusinessRuleException Excepcion de sistema.
     * @throws InvalidRequest Excepcion de sistema.
     * @throws GcqsQuerySystemException Excepcion de sistema.
     */    
    private static void updateMeasureConsumption(CenmamReportCiematEnergy pEnergy, java.sql.Date dtReport,
    		long loIdElem, ExecuteObject object) throws CenBusinessRuleException,
    		InvalidRequest, GcqsQuerySystemException{
    	
		// Total stays 0 when the query returns no row value, which makes both ratios below 0.
		double doValuePcs = 0d;
    	    	
    	
    	try{
    	
    		// This query method receives its date as dd/MM/yyyy, while calculateFuels sends
    		// dd-MM-yyyy to its own method.
    		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    		Object[] record = null;
    		String strMethod = "CENMAM_REPORT_CIEMAT_GET_CONSUMPTION_METHOD";
    		Object[][] obQueryValue = null;
    		
    		// Five parameters: element id as text, the report id, the group type, the formatted
    		// date, and the array of codes.
    		obQueryValue = new Object[1][5];
    		
    		obQueryValue[0][0] = Long.toString(loIdElem);
    		obQueryValue[0][1] = CenMamShared.getIdReportPAI();
    		obQueryValue[0][2] = CenMamShared.getTypeGroupTotalPAI();
    		obQueryValue[0][3] = format.format(dtReport);
    		
    		// getCodes returns null when its query yields nothing, and that null is passed on as
    		// the fifth parameter.
    		String[] codes = getCodes(object);
    		
    		obQueryValue[0][4] = codes;    		
    		
    		// User, language, country and profile are taken from object.getRequest here, whereas
    		// calculateFuels and obtainOfficialCodes take them from object.getSession.
    		List vecQS = CenMamVerifications.callQuerySystem( obQueryValue, strMethod, 
                    object.getRequest().getUser().getName(), 
                    object.getRequest().getLanguage().getLanguageCode(),
                    object.getRequest().getCountry().getCountryCode(),
                    object.getRequest().getUser().getId(),
                    object.getRequest().getProfile().getId(),
                    object.getBundle(),
                    object.getConnection() );
    		
            if(vecQS != null){
            	
                // Only the first column of the first row of the first result set is used, parsed
                // as a double from its text.
                List queryNumberOne = (List) vecQS.get( 0 );
                
                record = (Object[])queryNumberOne.get(0);
                
                if(record!=null){
                    if (record[0]!=null){
                    	doValuePcs =  Double.parseDouble(record[0].toString());
                    }
                }
            }
            	            	    	 	
        	// Example: a total of 1200 with gross energy 400 gives 3.0; a gross energy of zero or
        	// below gives 0 instead of a division.
        	if(pEnergy.getGrossEnergy() > 0d)
        		pEnergy.setGrossConsum(doValuePcs / pEnergy.getGrossEnergy());
        	else
        		pEnergy.setGrossConsum(0d);
        	
        	if(pEnergy.getNetEnergy() > 0d)
        		pEnergy.setNetConsum(doValuePcs / pEnergy.getNetEnergy());
        	else
        		pEnergy.setNetConsum(0d);
            	
            
    	} catch(SQLException e){
    		String key = _ERROR_SQL;
            
            String message = String_helper.format( object.getBundleValue( key ), new Integer(
            		    _INPUT ) );
                        
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
    	}
    }


    // -------------------------------------------------------------------------
    /**
     * Calcula la cantidad de combustible y otros datos de combustible 
     * 
     * @param request Datos. 
     * @param result Resultado publico de la operacion.
     * @param object Objeto con los parametros.
     * 
     * @throws CenBusinessRuleException Excepcion de sistema.
     * @throws InvalidRequest Excepcion de sistema.
     * @throws InvalidResult Excepcion de sistema.
     */    
    private static void calculateFuelData(ICenMamReportCIEMATRequest.CenMamData request,
    		ICenMamReportCIEMATResult.CenMamData result, ExecuteObject object) 
    throws CenBusinessRuleException, InvalidRequest, InvalidResult{
    	
    	// calculateFuelData rebuilds one fuel row per code for the report's element and date.
    	List vecCodes = null;
    	java.sql.Date dtReport = null;    	
    	long loIdElem = 0L;
    	long loSize = 0L;

    	CenmamReportCiematFuels pReportFuels = null;
    	    	
    	String strCodeCiemat = null;

    	try{
    		
    		dtReport = new java.sql.Date(request.getReportDate().getTime());    		
    		loIdElem = request.getIdRepElement();
    		
    		// Fails with a CenBusinessRuleException if the query system fails; otherwise it
    		// returns a list that is empty when no codes come back.
    		vecCodes = obtainOfficialCodes(dtReport, loIdElem, object);
    		loSize = vecCodes.size();
    		
    		// Existing fuel rows for the element and date are removed before the new ones are
    		// made, so a second run replaces the rows instead of duplicating them; removal happens
    		// even when the code list is empty.
    		deleteExistingFuel(dtReport, loIdElem, object);    		
    		
    		for(int i=0; i<loSize; i++){
    			strCodeCiemat = (String)vecCodes.get(i);
    			pReportFuels = new CenmamReportCiematFuels();
    			// Each code gets a new key from the connection, whether or not its row is later
    			// inserted.
    			pReportFuels.newId( object.getConnection() );
    			pReportFuels.setDateReport(dtReport);
    			pReportFuels.setIdRepElement(request.getIdRepElement());
    			pReportFuels.setCodOffCiemat(strCodeCiemat);
    			pReportFuels.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));

    			// calculateFuels sets quantity and averages only when measures exist and the
    			// summed quantity is positive.
    			calculateFuels(strCodeCiemat, pReportFuels, object);        		        		

    			pReportFuels.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
    			pReportFuels.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
    			pReportFuels.setUpdateProgram((new CenMamGenerateReportCiematService()).getClass().getName());

    			// Rows whose quantity is unset or exactly zero are never inserted.
    			if(!pReportFuels.isNullQuantity() && Double.compare(pReportFuels.getQuantity(),0d) !=0)
    				pReportFuels.insert(object.getConnection());
    			// Overwritten on each pass, so the result ends with the id and lock of the last
    			// code's row, even if that row was not inserted; with no codes, these fields are
    			// never set.
    			result.setIdCiematFuel(pReportFuels.getIdCiematFuel());
    			result.setOptimistLockCiemat(pReportFuels.getOptimistLock());
    		}
    		
    	} catch(SQLException e){
    		String key = _ERROR_SQL;
            
            String message = String_helper.format( object.getBundleValue( key ), new Integer(
            		    _INPUT ) );
                        
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
    	}
    	
    }
    
    // -------------------------------------------------------------------------
    /**
     * Calcula CalculateFuels 
     * 
     * @param strCodeCiemat Datos para calcular.
     * @param pFuels Datos calculados (entrada y salida).
     * @param object Objeto con los parametros.
     * 
     * @throws CenBusinessRuleException Excepcion de sistema.
     * @throws InvalidRequest Excepcion de sistema.
     */   
    private static void calculateFuels(String strCodeCiemat, CenmamReportCiematFuels pFuels, 
    		ExecuteObject object) throws CenBusinessRuleException, InvalidRequest{

    	List vecConsumFuel = null;
    	List vecMeasures = null;

    	String strCond = null;
    	// calculateFuels averages the fuel analyses of one official code for the element and date,
    	// and stores the results on pFuels.
    	String strMethod = "CENMAM_REPORT_CIEMAT_FUELS_METHOD";
    	String[] medidas;

    	
    	SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
    	
    	// Selects measures configured for this element under report parameters of the report type,
    	// and whose group subtype has a value type whose code equals the text id of a fuel
    	// carrying this official code, within the CMB group type; the code is placed inside a
    	// quoted literal.
    	strCond = "id_measure in ( select id_measure from cenmam_report_conf_measures where id_rep_element = " + 
    		pFuels.getIdRepElement() + " and id_rep_measures in( " +
    		"select id_rep_measures from cenmam_rep_conf_mea_pai, cenmam_rep_parameter " +
			" where id_type_report = " + CenMamShared.getCiematReportType() +
    		" and cenmam_rep_parameter.id_parameter = cenmam_rep_conf_mea_pai.ID_PARAMETER_PAI " +
    		" )" +
    		" ) " + 
    		" and id_measure in( " + 
    		" select id_measure from cenmam_group_mea_subtype where id_value_type in( " +
    		" select id_value_type from cenmam_values_type where cod_type in ( " +
    		" select to_char(id_fuel) from cenmam_cmb_fuels where cod_off_ciemat = '" + strCodeCiemat + "'" +
    		" ) " +
            " and id_type_group_mea = " + CenMamShared.getTypeGroupCMB() +
    		" ) " +
    		" ) ";
    	
    	try{    		
    		
			// An empty measure list leaves pFuels without quantity, so calculateFuelData skips the
			// insert for that code.
			vecMeasures = CenmamMeasures.search( object.getConnection(), strCond, "" );
			
			if(!vecMeasures.isEmpty()){
				medidas = new String[vecMeasures.size()];
				for(int i=0; i<vecMeasures.size(); i++){
					// Measure ids are passed to the query system as an array of strings.
					medidas[i] = ((CenmamMeasures)vecMeasures.get(i)).getIdMeasure() + "";
				}
				
				// Four parameters: the measure ids, the report date as dd-MM-yyyy, the element id
				// and the CMB group type.
				Object[][] obQueryValue = new Object[1][4];
				obQueryValue[0][0] = medidas;
				obQueryValue[0][1] = format.format(pFuels.getDateReport());
				obQueryValue[0][2] = new Long(pFuels.getIdRepElement());
                obQueryValue[0][3] = new Long(CenMamShared.getTypeGroupCMB());
				
				vecConsumFuel = CenMamVerifications.callQuerySystem( obQueryValue, strMethod, 
	                    object.getSession().getUser().getName(), 
	                    object.getSession().getLanguage().getLanguageCode(),
	                    object.getSession().getCountry().getCountryCode(),
	                    object.getSession().getUser().getId(),
	                    object.getSession().getProfile().getId(),
	                    object.getBundle(),
	                    object.getConnection() );				
				
				if(vecConsumFuel != null){
					
	                List queryNumberOne = (List) vecConsumFuel.get( 0 );
					// Only the first result set is averaged; each of its rows is one fuel analysis
					// with a quantity.
					obtainComputedFuels(pFuels, queryNumberOne);
				}
				
			}    		
    		
    	} catch(SQLException e){
    		String key = _ERROR_SQL;
            
            String message = String_helper.format( object.getBundleValue( key ), new Integer(
            		    _INPUT ) );
                        
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
    	} catch(GcqsQuerySystemException e){
    		// Query-system failures are reported under the SQL key, unlike obtainOfficialCodes.
    		String key = _ERROR_SQL;
            
            String message = String_helper.format( object.getBundleValue( key ), new Integer(
            		    _INPUT ) );
                        
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );    		
    	}

    }

    // -------------------------------------------------------------------------    
    /**
     * Obtiene los datos calculados del combustible
     * 
     * @param pFuels Datos calculados (entrada y salida).
     * @param vecFuels Datos a calcular.
     */   
    private static void obtainComputedFuels(CenmamReportCiematFuels pFuels, List vecFuels){
    	
    	// Each property is summed as value times quantity and then divided by the total quantity,
    	// giving quantity-weighted averages.
    	double doQuantity = 0d;
    	long loSize = 0l;
    	double doValueC = 0d;
    	double doValueH = 0d;
    	double doValueS = 0d;
    	double doValueN = 0d;
    	double doValueHu = 0d;
    	double doValueAs = 0d;
    	double doValueO = 0d;    	
    	double doValuePCs = 0d;
    	double doValuePCi = 0d;
    	double doValueVolatil = 0d;
    	double doValuePCiK = 0d;
    	double doValuePCsK = 0d;
    	double doValueDensity = 0d;
    	
    	
    	
    	Object[] vecResult = null;
    	
    	loSize = vecFuels.size();
    	//1.%C,2.%H,3.%S,4.%O,5.%N,6.%Humedad,7.Cenizas,8.PCS seco,9.PCI humedo,10.Cantidad
    	//13.Volatiles,14.PCS kJ,15.PCI kJ,16.Densidad
    	for(int i = 0; i < loSize; i++){
    		// Each row must hold at least 17 columns; columns 11 and 12 are never read, and a null
    		// column or non-numeric text makes the parse throw.
    		vecResult = (Object[]) vecFuels.get(i);
    		
    		// The quantity is added to the total before the check below, so the check sees the
    		// running total including this row.
    		doQuantity = doQuantity + Double.parseDouble(vecResult[10].toString());
    		
    		// A row's properties are summed only while the running total is above zero; a leading
    		// row with zero quantity adds nothing either way.
    		if(doQuantity > 0d){
    			//Sumatoria de %C,%H,%S,%O, etc * Cantidad
    			doValueC = doValueC + (Double.parseDouble(vecResult[1].toString()) * Double.parseDouble(vecResult[10].toString()));
    			doValueH = doValueH + (Double.parseDouble(vecResult[2].toString()) * Double.parseDouble(vecResult[10].toString()));
    			doValueS = doValueS + (Double.parseDouble(vecResult[3].toString()) * Double.parseDouble(vecResult[10].toString()));
    			doValueN = doValueN + (Double.parseDouble(vecResult[5].toString()) * Double.parseDouble(vecResult[10].toString()));
    			doValueHu = doValueHu + (Double.parseDouble(vecResult[6].toString()) * Double.parseDouble(vecResult[10].toString())); 
    			doValueAs = doValueAs + (Double.parseDouble(vecResult[7].toString()) * Double.parseDouble(vecResult[10].toString()));
    			doValueO = doValueO + (Double.parseDouble(vecResult[4].toString()) * Double.parseDouble(vecResult[10].toString()));    	
    			doValuePCs = doValuePCs + (Double.parseDouble(vecResult[8].toString()) * Double.parseDouble(vecResult[10].toString()));
    			doValuePCi = doValuePCi + (Double.parseDouble(vecResult[9].toString()) * Double.parseDouble(vecResult[10].toString()));
    			doValueVolatil = doValueVolatil +  (Double.parseDouble(vecResult[13].toString()) * Double.parseDouble(vecResult[10].toString()));
    			doValuePCsK = doValuePCsK + (Double.parseDouble(vecResult[14].toString()) * Double.parseDouble(vecResult[10].toString())); 
    			doValuePCiK = doValuePCiK + (Double.parseDouble(vecResult[15].toString()) * Double.parseDouble(vecResult[10].toString()));    			
    			doValueDensity = doValueDensity + (Double.parseDouble(vecResult[16].toString()) * Double.parseDouble(vecResult[10].toString()));
    		}
    	}
    	
    	// Example: quantities 10 and 30 with carbon 50 and 70 give 500 + 2100 = 2600, and 2600 /
    	// 40 = 65; a total of zero or below sets nothing on pFuels.
    	if(doQuantity > 0d){
    		pFuels.setQuantity(doQuantity);
    		//%C,%H,%S,%O / Cantidad
			pFuels.setPerCarbon(doValueC / doQuantity);
			pFuels.setPerHydrogen(doValueH / doQuantity);
			pFuels.setPerSulfur(doValueS / doQuantity);
			pFuels.setPerNytrogen(doValueN / doQuantity);
			pFuels.setPerHumidity(doValueHu / doQuantity); 
			pFuels.setPerAshes(doValueAs / doQuantity);
			pFuels.setPerOxygen(doValueO / doQuantity);    	
			pFuels.setPcsSb(doValuePCs / doQuantity);
			pFuels.setPciSb(doValuePCi / doQuantity);
			pFuels.setVolatiles(doValueVolatil / doQuantity);   	
			// The kJ values come from column 15 for PCI and column 14 for PCS, matching the column
			// list above.
			pFuels.setPciKj(doValuePCiK / doQuantity); 
			pFuels.setPcsKj(doValuePCsK / doQuantity);
			pFuels.setDensity(doValueDensity / doQuantity);
    	}
    }
    
    // -------------------------------------------------------------------------    
    /**
     * Borra los registros del Reporte CIEMAT
     * 
     * @param dtReport Fecha del reporte.
     * @param loIdElem Identificador de la unidad.
     * @param object Objeto con los parametros.
     * @throws CenBusinessRuleException Excepcion de sistema.
     */   
    private static void deleteExistingFuel(java.sql.Date dtReport, long loIdElem, 
    		ExecuteObject object) throws CenBusinessRuleException{
    	
    	// deleteExistingFuel removes every fuel row stored for the element and date.
    	List vecFuel = null;
    	CenmamReportCiematFuels pRecord = null;
    	long loSize = 0l;
    	
    	try{
        
        	// dtReport.toString gives yyyy-mm-dd, which matches the to_date mask in the condition.
        	vecFuel = CenmamReportCiematFuels.search( object.getConnection(), 
        			"id_rep_element = " + loIdElem + " and date_report = to_date('" + dtReport.toString() + "', 'yyyy-mm-dd')", "" );				
        	
        	loSize = vecFuel.size();
        	
        	for(int i = 0; i < loSize; i++){
        		pRecord = (CenmamReportCiematFuels) vecFuel.get(i);
        		// Rows are deleted one by one through their own delete call on the shared
        		// connection.
        		pRecord.delete(object.getConnection());
        	}
        	
    	} catch(SQLException e){
    		String key = _ERROR_SQL;
            
            String message = String_helper.format( object.getBundleValue( key ), new Integer(
            		    _INPUT ) );
                        
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
    	} catch(GcgcCorruptedRegisterException e){
    		String key = _CORRUPTED_REGISTER;
    		
			// The corrupted-register message is used unformatted here, while insertEnergyParams
			// formats it with _INPUT.
			String message = object.getBundleValue( key );

    		throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );    		
		}
    } 
    
    // -------------------------------------------------------------------------    
    /**
     * Obtiene el PAI Energy existente
     * 
     * @param dtReport Fecha del reporte.
     * @param loIdElem Identificador de la unidad.
     * @param object Objeto con los parametros.
     * @return Registro de energia existente, o null si no hay ninguno.
     * @throws CenBusinessRuleException Excepcion de sistema.
     */   
    private static CenmamReportCiematEnergy obtainExistingEnergy(java.sql.Date dtReport, long loIdElem, 
    		ExecuteObject object) throws CenBusinessRuleException{
    	
    	List vecFuel = null;
    	CenmamReportCiematEnergy pRecord = null;
    	
    	try{
        
        	// Same condition as deleteExistingFuel, but run against the energy table.
        	vecFuel = CenmamReportCiematEnergy.search( object.getConnection(), 
        			"id_rep_element = " + loIdElem + " and date_report = to_date('" + dtReport.toString() + "', 'yyyy-mm-dd')", "" );				
        	        	
        	if(!vecFuel.isEmpty()){
                // Only the first match is returned when several rows share the element and date;
                // null is returned when none exist.
                pRecord = (CenmamReportCiematEnergy) vecFuel.get(0);
            }
        	        	
        	return pRecord;
        	
    	} catch(SQLException e){
    		String key = _ERROR_SQL;
            
            String message = String_helper.format( object.getBundleValue( key ), new Integer(
            		    _INPUT ) );
                        
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );
    	}    	
    }

    // -------------------------------------------------------------------------    
    /**
     * Obtiene los codigos oficiales CIEMAT
     * 
     * @param dtDate Fecha actual.
     * @param loIdElem Identificador de la unidad.
     * @param object Objeto con los parametros.
     * @return Lista de codigos oficiales CIEMAT.
     * @throws CenBusinessRuleException Excepcion de sistema.
     * @throws InvalidRequest Excepcion de sistema.
     */  	
    private static List obtainOfficialCodes(java.sql.Date dtDate, long loIdElem, ExecuteObject object) 
    	throws CenBusinessRuleException, InvalidRequest {
    	
 		// obtainOfficialCodes collects the first column of every row returned by the code query
 		// method, as text.
 		List vecCodes = new Vector(_INITIAL_SIZE);
 		Iterator iterator = null;
        Object[] record = null;
  
 		String strCodOff = null;


         try {
             
             // Two parameters: the report type and the source-measure group type.
             Object[][] obQueryValue = new Object[1][2];
             obQueryValue[0][0] = CenMamShared.getCiematReportType();
             obQueryValue[0][1] = CenMamShared.getTypeGroupSourceMea();
             
             List vecQS = CenMamVerifications.callQuerySystem( obQueryValue, "CENMAM_REPORT_CODE_OFF_CIEMAT_METHOD", 
                     object.getSession().getUser().getName(), 
                     object.getSession().getLanguage().getLanguageCode(),
                     object.getSession().getCountry().getCountryCode(),
                     object.getSession().getUser().getId(),
                     object.getSession().getProfile().getId(),
                     object.getBundle(),
                     object.getConnection() );
             
             if(vecQS != null){
                 List queryNumberOne = (List) vecQS.get( 0 );

                 iterator = queryNumberOne.iterator();

                 while ( iterator.hasNext() )
                 {
                     record = (Object[]) iterator.next();
                     // Concatenation turns the value into text, so a null first column becomes the
                     // text null.
                     strCodOff = record[0] + "";
                     vecCodes.add(strCodOff);
                 }
             }            
             
             
         } catch(SQLException e){
             String key = _ERROR_SQL;
    		 String message = object.getBundle().getString(key);
                     
             throw Exception_helper.
             	convertToCenBusinessRuleException( 
             			e, 
             			_ERROR_BUSSINES_CODE, 
             			key, 
             			message );
         } catch(GcqsQuerySystemException e){
             String key = _ERROR_QUERY_SYSTEM;
    		 String message = object.getBundle().getString(key);
                     
             throw Exception_helper.
             	convertToCenBusinessRuleException( 
             			e, 
             			_ERROR_BUSSINES_CODE, 
             			key, 
             			message );             
         }    	
    	
    	// The list is empty when the query system returns null.
    	return vecCodes;
    }

    // -------------------------------------------------------------------------    
    /**
     * Actualiza las energias en PAI Energy
     * 
     * @param pEnergy Registro de energia a cambiar.
     * @param dtReport Fecha actual.
     * @param loIdElem Identificador de la unidad.
     * @param object Objeto con los parametros.
     * @throws CenBusinessRuleException Excepcion de sistema.
     */     
	private static void updateMeasureEnergy(CenmamReportCiematEnergy pEnergy, java.sql.Date dtReport, 
			long loIdElem, ExecuteObject object) 
	throws CenBusinessRuleException{
		
		// updateMeasureEnergy stores net and gross energy on pEnergy, using 0 whenever no
		// measurement value is found.
		Double doValue = null;
		
		// Net and gross energy use separate parameters but the same date bound and element.
		doValue = readEnergyMeasurement(CenMamShared.getParamCiematNet(), dtReport, loIdElem, object);
		
		if(doValue==null)
			pEnergy.setNetEnergy(0d);
		else
			pEnergy.setNetEnergy(doValue.doubleValue());
		
		doValue = readEnergyMeasurement(CenMamShared.getParamCiematGross(), dtReport, loIdElem, object);
		
		if(doValue==null)
			pEnergy.setGrossEnergy(0d);
		else
			pEnergy.setGrossEnergy(doValue.doubleValue());
	}
	
    // -------------------------------------------------------------------------    
    /**
     * Lee las energias del valor de la medicion
     * 
     * @param strParam Parametro PAI de la medida.
     * @param dtReport Fecha actual.
     * @param loIdElem Identificador de la unidad.
     * @param object Objeto con los parametros.
     * @return Valor de la ultima medicion, o null si no hay.
     * @throws CenBusinessRuleException Excepcion de sistema.
     */     
	private static Double readEnergyMeasurement(String strParam, java.sql.Date dtReport, 
			long loIdElem, ExecuteObject object) throws CenBusinessRuleException{
		
		Double doValue = null;
		List vecMeasures = null;
		List vecMeasurement = null;
		String sCond = null;
		CenmamMeasures pMeasure = null;
		Connection conn = null;
		
    	// Selects measures configured for the element under the given parameter; strParam is
    	// inserted unquoted, so it must be numeric text.
    	sCond = new StringBuilder()
						.append("id_measure in (select cenmam_report_conf_measures.id_measure from cenmam_report_conf_measures, cenmam_rep_conf_mea_pai ")
						.append("where  cenmam_report_conf_measures.id_rep_measures = cenmam_rep_conf_mea_pai.id_rep_measures ")
						.append("and cenmam_report_conf_measures.id_rep_element = ")
						.append(loIdElem)
						.append(" and ")
						.append("cenmam_rep_conf_mea_pai.id_parameter_pai = ")
						.append(strParam)
						.append(" ) ")
						.toString();
		
		try{
			
			conn = object.getConnection();
			
			// Only the first matching measure is used when several are configured.
			vecMeasures = CenmamMeasures.search( object.getConnection(), sCond, "" );
			
			if(!vecMeasures.isEmpty()){
				
				pMeasure = (CenmamMeasures)vecMeasures.get(0);
				
				//Leer medicion
				if(pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm()))
				{
					 // BDM-sourced measures are read through their BDM link, newest first, up to
					 // the date bound.
					 sCond = "id_measure_bdm in (select id_measure_bdm from cenmam_measures_bdm where id_measure = " + 
						pMeasure.getIdMeasure() +") " +
						"and measurement_date_ts <= to_date('" + dtReport.toString() + "', 'yyyy-mm-dd')";
					 vecMeasurement = CenmamMeasurements.search(conn, sCond, "measurement_date_ts desc");
				}
				else if(pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula()))
				{
					// Formula-sourced measures are read from the formula measurement table with
					// the same date bound and ordering.
					sCond = new StringBuilder()
								.append("id_m_formula in (select id_m_formula from cenmam_measures_formula where id_measure = ")
								.append(pMeasure.getIdMeasure())
								.append(") and measurement_date_ts<=")
								.append(" to_date('")
								.append(dtReport.toString())
								.append("', 'yyyy-mm-dd')")
								.toString();
					vecMeasurement = CenmamMeasurementsFormula.search(conn, sCond, "measurement_date_ts desc");
				}
				else
				{
					// Any other source value is read from the constant measurement table.
					sCond = "id_measure = " + pMeasure.getIdMeasure() + " and " +
						"measurement_date_ts <= to_date('" + dtReport.toString() + "', 'yyyy-mm-dd')";
					vecMeasurement = CenmamMeasurementsConst.search(conn, sCond, "measurement_date_ts desc");
				}
				
				// With descending date order, element 0 is the latest measurement at or before
				// dtReport.
				if(!vecMeasurement.isEmpty()){
					 doValue = extractEnergyValue(pMeasure.getSourceValue(), vecMeasurement);
				}				
			}
		} catch(SQLException e){
			String key = _ERROR_SQL;
			 String message = object.getBundle().getString(key);
            
			 Exception_helper.
			 	convertToCenBusinessRuleException( 
			 			e, 
			 			_ERROR_BUSSINES_CODE, 
			 			key, 
			 			message );
		}
		
		// Null when there is no measure, no measurement, or no value on the latest measurement.
		return doValue;
	}

    // -------------------------------------------------------------------------    
    /**
     * Obtiene los codigos de la tabla "Validacion de particulas PAI"
     * 
     * @param object Objeto con los parametros.
     * @return Codigos obtenidos, o null si la consulta no devuelve datos.
     * @throws InvalidRequest Excepcion de sistema.
     * @throws SQLException Excepcion de sistema.
     * @throws CenBusinessRuleException Excepcion de sistema.
     * @throws GcqsQuerySystemException Excepcion de sistema.
     */  	
	private static String[] getCodes(ExecuteObject object) 
		throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException{

		// getCodes returns the first column of each row of the validation-code query as text.
		String[] codes = null;
		
        Object[] record = null;
		Iterator iterator = null;
		String strMethod = "CENBDM_VALIDATION_CODES_BY_ID_PROPERTY_METHOD";
        Object[][] obQueryValue = null;
        int i = 0;
        
        // One parameter: the particle property id from CenMamShared.
        obQueryValue = new Object[1][1];
        obQueryValue[0][0] = CenMamShared.getMAMcvpairepparticles();      
        
        List vecQS = CenMamVerifications.callQuerySystem( obQueryValue, strMethod, 
                object.getRequest().getUser().getName(), 
                object.getRequest().getLanguage().getLanguageCode(),
                object.getRequest().getCountry().getCountryCode(),
                object.getRequest().getUser().getId(),
                object.getRequest().getProfile().getId(),
                object.getBundle(),
                object.getConnection() );        
        
        if(vecQS != null){
            List queryNumberOne = (List) vecQS.get( 0 );                 

            iterator = queryNumberOne.iterator();

            // The array is sized to the row count, so it stays empty for an empty result.
            if(iterator!=null)
            	codes = new String[queryNumberOne.size()];
            
            while ( iterator != null && iterator.hasNext() )
            {
                record = (Object[]) iterator.next();
                // toString is called on the first column, so a null value there throws.
                codes[i] = record[0].toString(); 
                i++;
            }	    
        }
                
		// Null when the query system returns null, which updateMeasureConsumption passes on as is.
		return codes;
	}	
	
    // -------------------------------------------------------------------------    
    /**
     * Lee las energias del arreglo de medidas 
     * 
     * @param strSource Tipo de origen de la medida.
     * @param vecMeasurement Arreglo de mediciones.
     * @return Valor de la primera medicion, o null si no tiene valor.
     * @throws CenBusinessRuleException Excepcion de sistema.
     */ 
	private static Double extractEnergyValue(String strSource, List vecMeasurement)
		throws CenBusinessRuleException{

		CenmamMeasurements pMeasureBdm = null;
		CenmamMeasurementsFormula pMeasureFor = null;
		CenmamMeasurementsConst pMeasureConst = null;
		// extractEnergyValue reads the value of the first measurement in the list.
		Double doValue = null;
		
		// The source value must match the one that chose the table in readEnergyMeasurement,
		// otherwise the cast of element 0 fails; formula and BDM measurements give their corrected
		// value.
		if(strSource.equals(CenMamShared.getSourceFormula())){
			pMeasureFor = (CenmamMeasurementsFormula)vecMeasurement.get(0);
			
			if(!pMeasureFor.isNullCorrectedValue())
				doValue = new Double(pMeasureFor.getCorrectedValue());
		}
		else if(strSource.equals(CenMamShared.getSourceBdm())){
			pMeasureBdm = (CenmamMeasurements)vecMeasurement.get(0);
			
			if(!pMeasureBdm.isNullCorrectedValue())
				doValue = new Double(pMeasureBdm.getCorrectedValue());
		}
		else{
			// Any other source is read as a constant measurement, which holds a plain value rather
			// than a corrected one.
			pMeasureConst = (CenmamMeasurementsConst)vecMeasurement.get(0);
			
			// A measurement flagged as null yields null, which updateMeasureEnergy turns into 0.
			if(!pMeasureConst.isNullValue())
				doValue = new Double(pMeasureConst.getValue());
		}

		return doValue;
	}
         
    /**
	 * Obtiene el objeto de respuesta.
	 *
	 * @param object Objeto con los parametros.
	 * @return El objeto de respuesta.
	 *
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException Excepcion propia
	 *            de las reglas de negocio.
	 */
	protected Result getResult( ExecuteObject object )
			throws CenBusinessRuleException
    {
        // Returns the result only after executeBusiness has stored it; if another kind of object
        // is stored there, the cast fails.
        return ( Result ) object.getBusinessObject();
    }
}
