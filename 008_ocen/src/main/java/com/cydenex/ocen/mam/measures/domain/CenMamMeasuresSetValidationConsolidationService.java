package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.measures.servlets.CenMamMeasurementsValidateConsolidateResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasurementsValidateConsolidateRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasurementsValidateConsolidateResult;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Service that validates, consolidates or deconsolidates every measurement in one request and
 * commits once at the end. Any failure throws before the commit, so no partial batch is committed
 * by this code.
 */
public class CenMamMeasuresSetValidationConsolidationService extends CenMamStandardService {

	///////////////////////////////////////////////////////////
	// 
	// I. VARIABLES AND CONSTANTS
	//
	///////////////////////////////////////////////////////////
	
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;
	
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _OPERATION = "";
	private static final String _TABLE_NAME = "CenmamMeasures";
	
	private static final int _INITIAL_SIZE = 10;
	
	private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";

	/**
	 * Static, so these are shared by every instance and every call. They are reloaded at the start
	 * of each request, and canValidate and canConsolidate read whatever the latest load left here.
	 */
	private static List _vecValCodesToConsolidate = null;
    private static List _vecValCodesToValidate = null;
    private static long _loIdCodeValidate = 0;
	
	///////////////////////////////////////////////////////////
	// 
	// II. METHODS
	//
	///////////////////////////////////////////////////////////

	/*************************************************************************************************************
	 * 
	 * @return The object result as string
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	/*************************************************************************************************************
	 *   
	 * Execute the business method
	 * @param object - ExecuteObject - Contains the request, the connection and the business object
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		// The code lists are static and shared, so requests run one at a time.
		synchronized (CenMamMeasuresSetValidationConsolidationService.class) {
			this.executeBusinessImpl(object);
		}
	}

	private void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException {
		
		
		ICenMamMeasurementsValidateConsolidateRequest REQUEST = (ICenMamMeasurementsValidateConsolidateRequest) object.getRequest();
		ICenMamMeasurementsValidateConsolidateRequest.Global.CenMamMeasurements.Data rqMeasurement = null;
		ICenMamMeasurementsValidateConsolidateResult result = null;
		Connection conn=null;
		int int_rqMeasurements; //N.total de mediciones que se reciben en la request
		int intValidate=0;	//Tipo de operacion: Validacion(1), consolidacion(0), otro valor: desconsolidacion
		boolean blChanges = false; //Uso auxiliar para saber si hay cambios
		//Medidas modificadas que se tendran que recalcular, con sus fechas de recalculo
		Hashtable htIdMeasuresModified = new Hashtable(_INITIAL_SIZE);
        // Keyed by measure id, like htIdMeasuresModified. Both are filled only by the validation
        // branches.
        Hashtable htEndingDatesMeasureTs = new Hashtable(_INITIAL_SIZE);
		conn = object.getConnection();
		
		
		try {
			result = new CenMamMeasurementsValidateConsolidateResultDOMImpl();
			intValidate = REQUEST.getGlobal().getValidateConsolidate();
			int_rqMeasurements = REQUEST.getGlobal().getCenMamMeasurements().getDataCount();
			
			// Must run before the loop. The update methods read the code lists and the
			// validated-code id from the static fields it fills.
			obtainValCodesProp(object);
			
			//Recorremos todas las mediciones recibidas
			for (int nCount=0;nCount<int_rqMeasurements; nCount++) {
				rqMeasurement = REQUEST.getGlobal().getCenMamMeasurements().getData(nCount);
				// Java passes booleans by value, so this only resets the starting flag handed to
				// each call. A change made inside the call never comes back here.
				blChanges = false;
				updateRqMeasurement(rqMeasurement, object, intValidate, blChanges, htIdMeasuresModified,
                        htEndingDatesMeasureTs, conn);
			}//for int nCount
			
			// The value 1 is the success result. The work is scheduled after the commit, so the
			// recalculation reads the committed values.
			result.setResult(new Long(1L));
			object.commit();
			// Only validated measurements add entries, so a pure consolidation or deconsolidation
			// request schedules no recalculation.
			if (htIdMeasuresModified.size()>0) {
                recalculateMeasures(htIdMeasuresModified, htEndingDatesMeasureTs, object);
            }
			object.setBusinessObject(result);
			
		}catch(InvalidRequest e){
			String KEY = _ERROR_XML;
			// The bundle message is formatted with the input index 0.
			String MESSAGE = String_helper.format(object.getBundleValue(KEY),new Integer( _INPUT ));
			throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}catch (InvalidResult e) {
			String KEY = _ERROR_XML;
			String MESSAGE = object.getBundleValue(KEY);	
			throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
	} //executeBusinessImpl
	
	/**************************************************************************************************************
	 * 
	 * Lanza el hilo que llama al recalculo de las mediciones que se han modificado su valor
	 * 
	 *@param htIdMeasuresModified Tabla con los id de las medidas a recalcular
     *@param htEndingDatesMeasureTs Tabla con las fechas de recalculo de las ids de las medidas
	 *@param object - ExecuteObject - Contains the parameters of this method
	 *@throws CenBusinessRuleException 
	 */
	private static void recalculateMeasures (Hashtable htIdMeasuresModified, Hashtable htEndingDatesMeasureTs,
			ExecuteObject object) throws CenBusinessRuleException{
		
		// The third argument is passed as null. The thread receives the same tables that were
		// filled during the loop.
		CenMamThreadRecalMeasuresAndAlarms threadRecal = new CenMamThreadRecalMeasuresAndAlarms(htIdMeasuresModified,
                htEndingDatesMeasureTs, null);
		Log log = Log.getInstance();
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		IWorkManager workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerMedicionesCalculo());
		try {
			workManager.schedule(threadRecal);
			log.trace("[" + (new Timestamp(System.currentTimeMillis())).toString()+"]: "+
                    "Thread CenMamThreadRecalMeasuresAndAlarms lanzado");
		} catch (WorkException e) {
			if (threadRecal!=null) {
				// Marks the work as interrupted when the work manager refuses it. The failure is
				// then rethrown as a business exception, after the request was committed.
				threadRecal.setInterrupted(true);
			}
			String KEY = "ErrorWhileExecutingMethod";
			String MESSAGE = e.toString();
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
					MESSAGE);
		}
		
	}// recalculateMeasures
	
    /**************************************************************************************************************
     * 
     *Obtiene los valores de los códigos de las propiedades de consolidación y validación 
     *
     *@param object - ExecuteObject - Contains the parameters of this method
     *@throws CenBusinessRuleException 
     */
    private static void obtainValCodesProp(ExecuteObject object) throws CenBusinessRuleException{
        
        try{
            //Vector con los códigos para consolidar y validar ( _vecValCodesToConsolidate, _vecValCodesToValidate )
            _vecValCodesToConsolidate = new Vector(_INITIAL_SIZE);
            _vecValCodesToValidate = new Vector(_INITIAL_SIZE);
            // The empty Vectors created above are replaced by the helper results. The validation
            // and consolidation lists come from two separate property ids.
            _vecValCodesToValidate = CenMamValidationCodesHelper.getCvByIdProperty(
                    new Long(CenMamSharedCV.getPropCvValidation()),
                    object.getConnection());
            _vecValCodesToConsolidate = CenMamValidationCodesHelper.getCvByIdProperty(
                    new Long(CenMamSharedCV.getPropCvConsolidation()),
                    object.getConnection());
            //id del código de validados (_loIdCodeValidate)
            _loIdCodeValidate = CenMamValidationCodesHelper.getOneCvByIdProperty(
                    new Long(CenMamSharedCV.getPropCvValidateAll()),
                    object.getConnection());
        }catch(SQLException ex){
            String KEY = _ERROR_SQL;
            String MESSAGE = String_helper.format(object.getBundleValue(KEY),new Integer( _INPUT ));
            // Rolls back before rethrowing, because without the code lists no measurement of the
            // request can be processed.
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }//catch
        
    }//obtainValCodesProp
    
	/*************************************************************************************************************
	 * 
	 * Comprueba el tipo de medicion y llama a la funcion correspondiente para actualizar la medicion si procede
	 * 
	 * @param rqMeasurement - Medicion recibida en la request
	 * @param object - ExecuteObject - Contains the parameters of this method
	 * @param intValidate - Tipo de operacion solicitada (0: consolidacion, 1: validacion, otro valor: desconsolidacion)
	 * @param blChanges - Valor inicial del indicador de cambios
	 * @param htIdMeasuresModified Tabla con los id de las medidas a recalcular
     * @param htEndingDatesMeasureTs Tabla con las fechas de recalculo de las ids de las medidas
	 * @param conn - Conexion de base de datos
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws CenBusinessRuleException
	 *  
	 */
	private void updateRqMeasurement(ICenMamMeasurementsValidateConsolidateRequest.Global.CenMamMeasurements.Data rqMeasurement,
			ExecuteObject object, int intValidate, boolean blChanges, Hashtable htIdMeasuresModified, 
			Hashtable htEndingDatesMeasureTs, Connection conn) throws InvalidRequest, InvalidResult,
			CenBusinessRuleException {
		
		int int_rqMeasurementType=0;
		
		//Obtenemos el tipo de medicion: manual, formula o constante.
		int_rqMeasurementType = getMeasurementType(rqMeasurement);

		// A measurement whose type is -1, meaning none of its three ids is set, matches no branch
		// and is skipped silently. There is no update and no error.
		if (int_rqMeasurementType == (new Integer(CenMamShared.getSourceBdm())).intValue()){
			updateMeasurement(conn, rqMeasurement, intValidate, blChanges, object, htIdMeasuresModified,
                    htEndingDatesMeasureTs);
		} else if (int_rqMeasurementType == (new Integer(CenMamShared.getSourceFormula())).intValue()){
			updaterqMeasurementForm(conn, rqMeasurement, intValidate, object, htIdMeasuresModified, htEndingDatesMeasureTs);
		} else if (int_rqMeasurementType == (new Integer(CenMamShared.getSourceConstant())).intValue()){
			updaterqMeasurementConst(conn, rqMeasurement, intValidate, object, htIdMeasuresModified, htEndingDatesMeasureTs);
		}

	}//updateRqMeasurement
	
	
	/**************************************************************************************************************
	 *   
	 *   Obtain the result stored as business object
	 *   
	 *   @param object - ExecuteObject - Contains the parameters of this method
	 *   @throws CenBusinessRuleException
	 * 
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
	
		ICenMamMeasurementsValidateConsolidateResult result = null;
		
		result = (ICenMamMeasurementsValidateConsolidateResult) object.getBusinessObject();

		return result;
	}
	
	/**************************************************************************************************************
	 *   
	 * Comprueba si se tiene que consolidar o no la medicion
	 * @param loIdCode Id del valor del campo idCode de la medicion.
	 * @param booConsolidated Valor del campo consolidated de la medicion
	 * @throws CenBusinessRuleException
	 *  
	 */
	protected static boolean canConsolidate (Long loIdCode, boolean booConsolidated) throws CenBusinessRuleException{

		boolean blCon=false;
		List vecValCodesAux=null; //Auxiliar para consolidar
		
		//Obtenemos el vector de idCodes consolidar
		vecValCodesAux = (Vector)_vecValCodesToConsolidate;

		//Se consolida si el idCode está entre los códigos a consolidar o si la medicion no está
		//consolidada
		if ((vecValCodesAux.contains(loIdCode)) || (!booConsolidated)) {
			blCon=true;
		}

		return blCon;
	}// canConsolidate

	/***************************************************************************************************************
	 * 
	 * Obtiene el tipo de medicion: manual, formula o constante; -1 si no se reconoce
	 * @param rqMeasurement
	 * @return ilType - Tipo de origen de la medicion o -1 si el resultado es incorrecto.
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */ 
	private static int getMeasurementType(ICenMamMeasurementsValidateConsolidateRequest.Global.CenMamMeasurements.Data rqMeasurement)
		 	throws InvalidRequest, CenBusinessRuleException{
		
		int ilType=0;
		
		// The checks run in order, so when several ids are set, the manual id wins over the
		// formula id, and the formula id wins over the constant id.
		if (rqMeasurement.getIdM()!=null){
			ilType = Integer.parseInt(CenMamShared.getSourceBdm());
		} else if (rqMeasurement.getIdMform()!=null){
			ilType = Integer.parseInt(CenMamShared.getSourceFormula());
		} else if (rqMeasurement.getIdMconst()!=null){
			ilType = Integer.parseInt(CenMamShared.getSourceConstant());
		}else{
			ilType = -1;
		}
		
		return ilType;
	}

	/*************************************************************************************************************
	 * 
	 * Valida, consolida o desconsolida la medicion de formula indicada en la request. Si se valida, la medida
	 * se añade a las estructuras de recalculo.
	 * 
	 * @param conn
	 * @param rqMeasurement - Medicion recibida en la request
	 * @param intValidate - Tipo de operacion solicitada (0: consolidacion, 1: validacion, otro valor: desconsolidacion)
	 * @param object - ExecuteObject - Contains the parameters of this method
	 * @param htIdMeasuresModified Tabla con los id de las medidas a recalcular
     * @param htEndingDatesMeasureTs Tabla con las fechas de recalculo de las ids de las medidas
	 * @return CenmamMeasurementsFormula
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 *  
	 */
	protected CenmamMeasurementsFormula updaterqMeasurementForm(Connection conn,
    	ICenMamMeasurementsValidateConsolidateRequest.Global.CenMamMeasurements.Data rqMeasurement, int intValidate,
    	ExecuteObject object, Hashtable htIdMeasuresModified, Hashtable htEndingDatesMeasureTs) 
    	throws CenBusinessRuleException, InvalidRequest {
		
		CenMamMeasuresRecalcHelper meaRecalcHelp = new CenMamMeasuresRecalcHelper();
		boolean blChanges=false;
		Long loIdValidated = null; //Auxiliar para validar
		CenmamMeasurementsFormula pForm=null;
		loIdValidated = new Long (_loIdCodeValidate);

		Date dtAuxRecal = null;
		
		
		try{
			
			
			if (loIdValidated != null){
				// Unboxing is only reached after getMeasurementType found this id non-null.
				long idMeasurement = rqMeasurement.getIdMform();
				//Lee el registro de CenmamMeasurementsFormula con el id dado
				pForm = CenmamMeasurementsFormula.read (conn, idMeasurement);
			
	            // 1 means validation and 0 means consolidation. Any other value deconsolidates
	            // without checking codes, and the record is always updated.
	            if(intValidate==1){ //Validacion
	            
		            if (canValidate(new Long (pForm.getIdCode()))) {

		                	long id_m_formula = pForm.getIdMFormula();
		                	
		                	CenmamMeasuresFormula pFormula = CenmamMeasuresFormula.read (conn, id_m_formula);
		                	CenmamMeasures pMeasure = CenmamMeasures.read (conn, pFormula.getIdMeasure());

		    	    		// The recalculation date is derived from the measure's periodicity
		    	    		// units with a count of 1, starting from the measurement date. The
		    	    		// same date is used as both start and end of the recalculation range.
		    	    		dtAuxRecal = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(),
                                    (long)1, new Date(pForm.getMeasurementDateTs().getTime()), 
								null, false);

		    	            //Add idMeasure to collection to recalculate them

		    	    		meaRecalcHelp.insertIdMeasureModified(
                                htIdMeasuresModified, new Long(pFormula.getIdMeasure()), 
								new Timestamp(dtAuxRecal.getTime()), 
								new Timestamp(dtAuxRecal.getTime()), htEndingDatesMeasureTs, true);

		
							// The Boolean is true only when the property text equals "true",
							// ignoring case. History is saved before setIdCode, so it sees the
							// record with its previous code.
							if (new Boolean (CenMamShared.getActiveHistData()))
								CenMamUpdateMeasurementsHelper.saveHistoricalData( pForm, pFormula.getIdMeasure(), object);

		                	pForm.setIdCode(loIdValidated);
							blChanges=true;
							
		            		
		     
		            	}
		            
		            }else if (intValidate==0){ //Consolidacion
						if (canConsolidate (new Long (pForm.getIdCode()), pForm.getConsolidated() )) {
							
							if (new Boolean (CenMamShared.getActiveHistData()) )  {
								
								// The formula definition is read here only when history is active,
								// because only the history call needs its measure id.
								long id_m_formula = pForm.getIdMFormula();
								CenmamMeasuresFormula pCenmamMeasuresFormula = CenmamMeasuresFormula.read (conn, id_m_formula); 
									
	                			CenMamUpdateMeasurementsHelper.saveHistoricalData(pForm, pCenmamMeasuresFormula.getIdMeasure(), object);
	                		}
	                		pForm.setConsolidated( true );
							blChanges=true;
		     
		            	}
		            
		            }else {
						// Deconsolidation sets the flag directly, whatever the current code or
						// consolidated state.
						pForm.setConsolidated( false );
						blChanges=true;
						
		            }
	
	            
					if (blChanges){
						//Actualizamos el resto de campos usando campos de auditoría
						pForm.setOptimistLock(rqMeasurement.getOLock());
						pForm.setUpdateDateExtended(new Date( new java.util.Date().getTime() ) );
			            	String strUserId = new StringBuffer().append(object.getRequest().getUser().getId()).toString();
			            	pForm.setUpdateUser(strUserId);
			            	pForm.setUpdateProgram(getClass().getName());
				
		            	//Update the resource
						pForm.update(conn);
						
					}
				
			}// if (loIdValidated!=null)
			
			
			return pForm;
		}catch (  GcgcCorruptedRegisterException e ){
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, KEY, MESSAGE );

		}catch (SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _OPERATION,
					_TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
	}
	
	/*************************************************************************************************************
	 * 
	 * Valida, consolida o desconsolida la medicion constante indicada en la request. Si se valida, la medida
	 * se añade a las estructuras de recalculo.
	 * 
	 * @param conn
	 * @param rqMeasurement - Medicion recibida en la request
	 * @param intValidate - Tipo de operacion solicitada (0: consolidacion, 1: validacion, otro valor: desconsolidacion)
	 * @param object - ExecuteObject - Contains the parameters of this method
	 * @param htIdMeasuresModified Tabla con los id de las medidas a recalcular
     * @param htEndingDatesMeasureTs Tabla con las fechas de recalculo de las ids de las medidas
	 * @return CenmamMeasurementsConst
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	protected CenmamMeasurementsConst updaterqMeasurementConst(Connection conn, 
	    ICenMamMeasurementsValidateConsolidateRequest.Global.CenMamMeasurements.Data rqMeasurement, int intValidate,
	    ExecuteObject object, Hashtable htIdMeasuresModified, Hashtable htEndingDatesMeasureTs ) throws CenBusinessRuleException, 
		InvalidRequest {
	
		CenMamMeasuresRecalcHelper meaRecalHelp = new CenMamMeasuresRecalcHelper();
		boolean blChanges=false;
		Long loIdValidated = null; //Auxiliar para validar
		loIdValidated = new Long (_loIdCodeValidate);
		CenmamMeasurementsConst pConst=null;
        
        
		try{
			// Constant measurements are read and updated without the loIdValidated check used for
			// formulas.
			pConst=CenmamMeasurementsConst.read (conn, rqMeasurement.getIdMconst());

            if(intValidate==1){ //Validacion
                if (canValidate(new Long (pConst.getIdCode()))) {
                           
					// Unlike manual and formula measurements, a constant uses its own measurement
					// date as start and end of the recalculation range. No periodicity shift is
					// applied.
					meaRecalHelp.insertIdMeasureModified(htIdMeasuresModified, new Long (pConst.getIdMeasure()), 
                            new Timestamp(pConst.getMeasurementDateTs().getTime()), 
                            new Timestamp(pConst.getMeasurementDateTs().getTime()),
                            htEndingDatesMeasureTs, true);
                            
                    
                    // History is saved before the code change, so it sees the previous code.
                    if (new Boolean (CenMamShared.getActiveHistData()) )  {
                        
                        CenMamUpdateMeasurementsHelper.saveHistoricalData( pConst, pConst.getIdMeasure(), object);
                    } // if
                    
					pConst.setIdCode(loIdValidated);
					blChanges=true;
                    
                    
                }

            }else if (intValidate==0) { //Consolidacion
				
				if (canConsolidate (new Long (pConst.getIdCode()), pConst.getConsolidated())) {

					if (new Boolean (CenMamShared.getActiveHistData()) )  {

   						CenMamUpdateMeasurementsHelper.saveHistoricalData(pConst, pConst.getIdMeasure(), object);
                	}

					pConst.setConsolidated(true);
					blChanges=true;
					
				}
                
                
            }else{
                
				// As for formulas, deconsolidation is unconditional and always leads to an update.
				pConst.setConsolidated(false);
				blChanges=true;
				
			} //if-else
			
			if (blChanges){
				//Actualizamos el resto de campos usando campos de auditoría
				pConst.setOptimistLock(rqMeasurement.getOLock());
				pConst.setUpdateDateExtended(new Date( new java.util.Date().getTime() ) );
				
	            	String strUserId = new StringBuffer().append(object.getRequest().getUser().getId()).toString();
	            	pConst.setUpdateUser(strUserId);
	            	pConst.setUpdateProgram(getClass().getName());
	            	
		            //Update the resource
				pConst.update(conn);
				
			} 
			
                
            return pConst;
		}catch (  GcgcCorruptedRegisterException e ){
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, KEY, MESSAGE );
			
		}catch (SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _OPERATION,
					_TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, KEY, MESSAGE );
		} //try-catch
		
        
	}
	
	/**************************************************************************************************************
	 *   
	 * Valida, consolida o desconsolida la medicion manual indicada en la request. Si se valida, la medida
	 * se añade a las estructuras de recalculo.
	 * @param conn
	 * @param rqMeasurement - Medicion recibida en la request
	 * @param intValidate - Tipo de operacion solicitada (0: consolidacion, 1: validacion, otro valor: desconsolidacion)
	 * @param blChanges - Valor inicial del indicador de cambios
	 * @param object - ExecuteObject - Contains the parameters of this method
     * @param htIdMeasuresModified Tabla con los ids de las medidas a recalcular
     * @param htEndingDatesMeasureTs Tabla con las fechas de recalculo de las ids de las medidas
	 * @return CenmamMeasurements
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	protected CenmamMeasurements updateMeasurement(Connection conn, 
            ICenMamMeasurementsValidateConsolidateRequest.Global.CenMamMeasurements.Data rqMeasurement, int intValidate,
        boolean blChanges, ExecuteObject object, Hashtable htIdMeasuresModified, 
        Hashtable htEndingDatesMeasureTs) throws CenBusinessRuleException, InvalidRequest{
		
		CenMamMeasuresRecalcHelper meaRecalcHelp = new CenMamMeasuresRecalcHelper();
		// Starts from the caller's flag, so a true value would force an update even when no branch
		// changed the record. The caller always passes false.
		boolean blChangesAux = blChanges;
		CenmamMeasurements prqMea=null;
		Long loIdValidated = null; //Auxiliar para validar
		loIdValidated = new Long (_loIdCodeValidate);
		Date dtAuxRecal = null;
		
		try{
			prqMea = CenmamMeasurements.read (conn, rqMeasurement.getIdM());
			
	            if(intValidate==1){ //Validacion
	            
		            if (canValidate(new Long (prqMea.getIdCode()))) {
								
	            		long idMeasureBdm = prqMea.getIdMeasureBdm();
	                	CenmamMeasuresBdm pCenmamMeasuresBdm = CenmamMeasuresBdm.read (conn, idMeasureBdm);
	                	CenmamMeasures pMeasure = CenmamMeasures.read (conn, pCenmamMeasuresBdm.getIdMeasure());

	    	    		// Same derivation as for formulas, with the periodicity taken from the
	    	    		// measure reached through the BDM record.
	    	    		dtAuxRecal = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(),
                                (long)1,  new Date(prqMea.getMeasurementDateTs().getTime()),
	                                    null, false);
	    	            
		    	            //Add idMeasure to collection to recalculate them

		    	    		meaRecalcHelp.insertIdMeasureModified(
                                htIdMeasuresModified, 
	                                    new Long(pCenmamMeasuresBdm.getIdMeasure()), 
								new Timestamp(dtAuxRecal.getTime()), 
								new Timestamp(dtAuxRecal.getTime()), 
								htEndingDatesMeasureTs, true);

							// Saved before setIdCode, so the history call sees the code the record
							// had before validation.
							if (new Boolean (CenMamShared.getActiveHistData()) )  {

		    					CenMamUpdateMeasurementsHelper.saveHistoricalData(prqMea, 
                                        pCenmamMeasuresBdm.getIdMeasure(), object);
		                	}

		                	prqMea.setIdCode(loIdValidated);
							blChangesAux=true;
		            		
		     
		            	}
		            
		            } else if (intValidate==0){ //Consolidacion
				
				if (canConsolidate (new Long (prqMea.getIdCode()), prqMea.getConsolidated() )) {

					if (new Boolean (CenMamShared.getActiveHistData()) )  {

		                            // The BDM record is read only when history is active, since
		                            // only the history call needs its measure id.
		                            long idMeasureBdm = prqMea.getIdMeasureBdm();
		                    		CenmamMeasuresBdm pCenmamMeasuresBdm = CenmamMeasuresBdm.read (conn, idMeasureBdm);
	                    			CenMamUpdateMeasurementsHelper.saveHistoricalData(prqMea, 
                                            pCenmamMeasuresBdm.getIdMeasure(), object);
		                            
		                	}

		                	prqMea.setConsolidated( true );
							blChangesAux=true;
		     
		            	}
		            
		            } else {

		            		// Deconsolidation needs no code check and always updates the record.
		            		prqMea.setConsolidated( false );
							blChangesAux=true;
		            	
		            }
	
	            
					if (blChangesAux){
						//Actualizamos el resto de campos usando campos de auditoría
						prqMea.setOptimistLock(rqMeasurement.getOLock());
						prqMea.setUpdateDateExtended(new Date( new java.util.Date().getTime() ) );
			            	String strUserId = new StringBuffer().append(object.getRequest().getUser().getId()).toString();
			            	prqMea.setUpdateUser(strUserId);
			            	prqMea.setUpdateProgram(getClass().getName());
				
		            	//Update the resource
						prqMea.update(conn);
						
					} //if
				
			
			return prqMea; 
		} catch (  GcgcCorruptedRegisterException e ){
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, KEY, MESSAGE );
			
		}catch (SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _OPERATION,
					_TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, KEY, MESSAGE );
		} //try-catch
		
	}
	
	/*************************************************************************************************************
	 * 
	 * Comprueba si se tiene que validar o no la medicion
	 * @param loIdCode Valor del campo idCode de la medicion.
	 * Sirve tanto para mediciones manuales, formulas y constantes
	 * @throws CenBusinessRuleException
	 *  
	 */
	protected static boolean canValidate (Long loIdCode) throws CenBusinessRuleException{
		boolean blVal=false;
		List vecCodesAux=null; //Auxiliar para validar
		
		
		vecCodesAux = _vecValCodesToValidate;
		
		//Comprobamos si está entre los códigos de validación el idCode recibido
		if (vecCodesAux.contains(loIdCode)) {
			blVal=true;
		}

		return blVal;
	}
}
