/*
 * Saves one measure and its source-specific data from an update request, then commits and stores
 * the result for getResult. The request's source value picks the path. For fuel sources, a new
 * measure whose element and parameter pair already exists is rejected first. Common data is saved
 * through CenMamCommonMeasuresHelper. The BDM source then saves independent detection settings,
 * while formula or FC sources save calculated data and dependences. Every path then removes
 * duplicate dependences and refreshes the measure with the FC and FV helpers before the commit.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.measures.servlets.CenMamMeasuresUpdateResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresUpdateRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class CenMamMeasuresUpdateMeasuresService extends CenMamStandardService {
    
    private static final int _INPUT                              = 0;
    /**
     * Initial capacity of the list in verifyNoExistFuel; that list is then replaced by the search
     * result.
     */
    protected static final int _INITIAL_SIZE                      = 10;
    
    /**
     * Error code given to every CenBusinessRuleException this class builds itself.
     */
    private static final int    _ERROR_BUSSINES_CODE                = -100;
    /**
     * Bundle key for the request or result format error; it is also used as the key passed to
     * Exception_helper.
     */
    private static final String _INVALID_XML_FORMAT                  = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE           = "CantMakeTheActionInTable";
    private static final String _ERROR_UPDATING_MEASURES             = "ErrorUpdateMeasurements";
    private static final String _UPDATE                              = "Update";
    private static final String _CORRUPTED_REGISTER                  = "CorruptedRegister";
    
    /**
     * Table name passed with the Update action when an SQLException is mapped to a business error.
     */
    private static final String _TABLE_NAME_MEASURES                 = "CENMAMMEASURES";
    private static final String _TABLE_NAME_MEASUREMENTSCONST        = "CENMAMMEASUREMENTSCONST";
    
    private static final String _TABLE_NAME_MEASURESFORMULA          = "CENMAMMEASURESFORMULA";
    /**
     * Bundle key for the message raised when a fuel measure already exists for the same element
     * and parameter.
     */
    private static final String _EXIST_FUEL                          = "ErrorUpdatingMeasureFuelExist";
    private static final String _FORM_VALIDATION                     = "ErrorFormValidation";
    
    public String      toString()      {  return ObjectAnalyzer.toString(this, false, true);  }
    
    /**
     * Entry point called through CenMamStandardService; all the work is done in
     * executeBusinessImpl.
     */
    protected void executeBusiness (ExecuteObject  object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }  
   
    /**
     * Runs the whole save in one unit of work on the ExecuteObject's connection. The measure is
     * read from the request and the result is filled by the helpers, then the method commits and
     * stores the result. If any step throws, the commit and setBusinessObject are both skipped.
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException{
        
        ICenMamMeasuresUpdateRequest    REQUEST = (ICenMamMeasuresUpdateRequest) object.getRequest();                                        
        CenMamInfoMeasureType           cenInfoMeaType = new CenMamInfoMeasureType();                               
        CenmamMeasures                pMeasure = null;
        CenmamMeasuresFormula         pMeaFor = null;                                        
        
        try{
            
            ICenMamMeasuresUpdateRequest.Global                 rqGlobal = REQUEST.getGlobal();                                        
            // The source value chosen here is compared three times below, so it decides which save
            // path runs.
            cenInfoMeaType.setSourceValue(rqGlobal.getSourceValue());
            
            // Only the value 1 marks the measure as instant, so 0 or 2 both give false.
            // saveIndependentData later uses this flag to save or delete instant BDM data.
            if(rqGlobal.getInstant() == 1 ){
                cenInfoMeaType.setInstant(true);
            }else{
                cenInfoMeaType.setInstant(false);
            }                
            ICenMamMeasuresUpdateRequest.Global.CenMamMeasures  rqCenMamMeasures = rqGlobal.getCenMamMeasures();
            
            ICenMamMeasuresUpdateResult                         result = new CenMamMeasuresUpdateResultDOMImpl();
            ICenMamMeasuresUpdateResult.Global                  rsGlobal = new ICenMamMeasuresUpdateResult.Global();
            
            // The duplicate check runs before saveCommonData, so a duplicate stops the request
            // before the common data is written.
            if(cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceFuel())){
                verifyNoExistFuel(rqCenMamMeasures, object);
            }
            // The saved measure is put into cenInfoMeaType because saveIndependentData reads the
            // measure id through getMeasure.
            pMeasure = CenMamCommonMeasuresHelper.saveCommonData(rqCenMamMeasures, cenInfoMeaType, object, rsGlobal, REQUEST.getUser().getId());
            cenInfoMeaType.setMeasure(pMeasure);
            
            // Any source that is not BDM, formula or FC saves only the common data and then goes
            // on to the dependence and FC/FV steps.
            if(cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceBdm())){
                ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresIndependent   rqCenManMeasuresInd = rqGlobal.getCenMamMeasuresIndependent();
                saveIndependentData(rqCenManMeasuresInd, cenInfoMeaType, object, rsGlobal);
            }else if(cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceFormula()) || cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceFC()) ){
                ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresCalculate    rqCenManMeasuresCal = rqGlobal.getCenMamMeasuresCalculate();                
                CenmamMeasuresFormula                                        pMeasureFor = null;
                pMeasureFor = CenMamCommonMeasuresHelper.saveCalculateData(rqCenManMeasuresCal, cenInfoMeaType, object, rsGlobal);
                // Dependences are built from the formula SQL in the request's measure section and
                // from the formula record returned just above.
                CenMamCommonMeasuresHelper.saveCalculateDependences(rqCenManMeasuresCal, rqGlobal.getCenMamMeasures().getFormulaVcSql(), pMeasure, object, pMeasureFor, rsGlobal);
            }
            // Runs for every source after the source-specific step, on the measure saved by
            // saveCommonData.
            CenMamCommonMeasuresHelper.deleteDuplicateDependences(pMeasure, object.getBundle(), object.getConnection());
            CenMamCommonMeasuresHelper.updateMeasureAndDepWithFc(pMeasure.getIdMeasure(), object, rsGlobal);           
            CenMamCommonMeasuresHelper.updateMeasureWithFv(pMeasure.getIdMeasure(), object, rsGlobal); 
            result.setGlobal(rsGlobal);                        
            // The commit comes only after all helpers have succeeded, and the result is stored
            // only after the commit.
            object.commit();
            object.setBusinessObject(result);
            
        }catch(BusinessRuleException ex){
            
            // The original error description is used both as the key and as the message of the new
            // exception.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription()); 
            
        }catch(InvalidRequest e){
            String KEY = _INVALID_XML_FORMAT;
            // The bundle text is formatted with 0 as its argument. The exception is then passed to
            // Exception_helper together with the fixed error code.
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),  new Integer(0));
            
            Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE ,_INVALID_XML_FORMAT, MESSAGE);
            
        }catch(InvalidResult e){
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
            
            Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE ,_INVALID_XML_FORMAT, MESSAGE);
        }
                        
    }
    
    /**
     * Checks for an existing fuel measure, but only when the request creates a new measure (id
     * -1); updates to an existing measure skip the check. Single quotes are doubled before they
     * are put into the condition. For element 7 and parameter 12 the condition is
     * ID_SECUENCIAL_ELEMENTOS='7' AND ID_PARAMETER='12', and any matching CenmamMeasures row
     * raises the fuel-exists error.
     */
    private void verifyNoExistFuel(ICenMamMeasuresUpdateRequest.Global.CenMamMeasures   rqCenMamMeasures, 
    		ExecuteObject object)throws CenBusinessRuleException{
    	String 				strCondition = null;
    	List					vMeasures = new Vector(_INITIAL_SIZE);
    	Connection			conn = object.getConnection();
    	
    	try {
	        if(rqCenMamMeasures.getIdMeasure() == -1){
	            //inserta
		       strCondition = "ID_SECUENCIAL_ELEMENTOS='"+String.valueOf(rqCenMamMeasures.getIdSecuencialElementos()).replace("'", "''") + 
		       						"' AND ID_PARAMETER='"+String.valueOf(rqCenMamMeasures.getIdParameter()).replace("'", "''")+"'";
	            
		       vMeasures = CenmamMeasures.search(conn, strCondition, "");
	            if(vMeasures.size()>0){
	                //si entra aqui es porque ya hay una tipo combustible para ese parametro
				    String KEY = _EXIST_FUEL;
				    String MESSAGE = String_helper.format(object.getBundleValue(_EXIST_FUEL),  new Integer(0));                
				    
				    CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_EXIST_FUEL, MESSAGE);
				    throw e;
	            }
	        }
    	} catch (InvalidRequest e) {
            // Request errors are mapped with the bundle only; SQL errors also carry the Update
            // action and the measures table name.
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle(), _UPDATE, _TABLE_NAME_MEASURES);
        }   
    }
    
    /**
     * Writes the BDM record of the measure. A request id of -1 creates a new record with a fresh
     * id; any other id reads the stored record and updates it. Each optional code that is missing
     * from the request is set to null on the record rather than left at its old value.
     */
    private void saveIndependentData(ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresIndependent rqCenManMeasuresInd,
                                CenMamInfoMeasureType            cenInfoMeaType,
                                ExecuteObject                   object,
                                ICenMamMeasuresUpdateResult.Global rsGlobal)throws CenBusinessRuleException{

            CenmamMeasuresBdm                    pMeasureBdm = null;
            String                                strClassName = getClass().getName();
            // One date is used for both the update date and the create date, so on insert the two
            // are equal.
            Date                                _dat_today =new Date(new java.util.Date().getTime());
            
            try {
                ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresIndependent.CenMamMeasuresBdm    rqBDM = rqCenManMeasuresInd.getCenMamMeasuresBdm();
                String                                                    strUserId = "" + object.getRequest().getUser().getId();
                Connection                                                conn = object.getConnection();
                long                                                    llid = rqBDM.getIdMeasureBdm();
                boolean                                                     booAlta = false;
                
                if(llid == -1){
                    pMeasureBdm = new CenmamMeasuresBdm();
                    pMeasureBdm.newId(conn);
                    booAlta = true;
                }else{
                    pMeasureBdm = CenmamMeasuresBdm.read(conn, llid);
                }
                
                // Links the BDM record to the measure saved earlier in executeBusinessImpl.
                pMeasureBdm.setIdMeasure(cenInfoMeaType.getMeasure().getIdMeasure());
                pMeasureBdm.setCodMeasure(rqBDM.getCodMeasure());
                            
                if(rqBDM.getCodMaximunBdm()!=null){
                    pMeasureBdm.setCodMaximunBdm(rqBDM.getCodMaximunBdm());
                }else{
                    pMeasureBdm.setNullCodMaximunBdm();
                }
                
                if(rqBDM.getCodMinimumBdm()!=null){
                    pMeasureBdm.setCodMinimunBdm(rqBDM.getCodMinimumBdm());
                }else{
                    pMeasureBdm.setNullCodMinimunBdm();
                }
                
                if(rqBDM.getCodSamplesBdm()!=null){
                    pMeasureBdm.setCodSamplesBdm(rqBDM.getCodSamplesBdm());
                }else{
                    pMeasureBdm.setNullCodSamplesBdm();
                }
                
                // A null or empty limit is stored as null. A number such as "0.5" is stored as
                // 0.5. Text that does not parse, such as "abc", is also stored as null and a trace
                // line with the measure id is logged.
                try{
                    //Se intenta introducir el límite de detección como un double si no se puede se considera nulo
                    if ( rqBDM.getDetectionLimit() !=null && !rqBDM.getDetectionLimit().equals("")  ){
                        pMeasureBdm.setDetectionLimit(Double.parseDouble(rqBDM.getDetectionLimit()));
                    }else
                        pMeasureBdm.setNullDetectionLimit();
                }
                catch (NumberFormatException e){
                    pMeasureBdm.setNullDetectionLimit();
                    Log.getInstance().trace("Se inserta un l\u00edmite de detecci\u00f3n nulo para la medida = " + cenInfoMeaType.getMeasure().getIdMeasure());
                }
                // Like the instant flag, only the value 1 means true for both correction flags.
                if(rqBDM.getActiveCorr() == 1){
                    pMeasureBdm.setActiveCorr(true);
                }else{
                    pMeasureBdm.setActiveCorr(false);
                }
                if(rqBDM.getFlagDetCorr() == 1 ){
                    pMeasureBdm.setFlgDetCorr(true);
                }else{
                    pMeasureBdm.setFlgDetCorr(false);
                }
                
                // The request's GMV10 measure code is stored as the measure's validating code, or
                // as null when it is absent.
                if(rqBDM.getCodMeasureGmv10() == null) {
	       		    pMeasureBdm.setNullCodMeasureValid();
	       	    }else{
	       	        pMeasureBdm.setCodMeasureValid(rqBDM.getCodMeasureGmv10());
	       	    }
                // Instant measures save their instant BDM data. A non-instant update deletes any
                // instant BDM measures of the measure. A new record has nothing to delete, so the
                // delete is skipped.
                if(cenInfoMeaType.getInstant()){
                    CenMamInstMeasuresHelper.saveIndependentInstData(rqCenManMeasuresInd, cenInfoMeaType, object, rsGlobal);
                }else{
                    if(!booAlta){
                        CenMamInstMeasuresHelper.deleteInstMeasuresBDM(cenInfoMeaType.getMeasure().getIdMeasure(), object);
                    }
                }
                
                // The audit fields are set on both paths; the create date is set only when the
                // record is inserted.
                pMeasureBdm.setUpdateDateExtended(_dat_today);
                pMeasureBdm.setUpdateUser(strUserId);
                pMeasureBdm.setUpdateProgram(strClassName);
                
                if(booAlta){
                    pMeasureBdm.setCreateDateExtended(_dat_today);
                    pMeasureBdm.insert(conn);
                }else{
                    // The optimistic lock from the request is put on the record before update; the
                    // insert path does not use it.
                    pMeasureBdm.setOptimistLock(rqBDM.getOptimistLock());
                    pMeasureBdm.update(conn);
                }
                // The result returns the BDM id and lock read from the record after the write.
                rsGlobal.setIdMeasureBdm(new Long(pMeasureBdm.getIdMeasureBdm()));
                rsGlobal.setOptimistLockBdm(new Long(pMeasureBdm.getOptimistLock()));
                
            }catch(InvalidRequest e){
                throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
            }
            catch(InvalidResult et){
                throw CenMamTreatExceptions.getBusinessRuleException(et, object.getBundle());
            }
            catch (SQLException e) {
                // SQL errors here are reported against the measures table name, the same as in
                // verifyNoExistFuel.
                throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle(), _UPDATE, _TABLE_NAME_MEASURES);
            }catch(GcgcCorruptedRegisterException et){
                throw CenMamTreatExceptions.getBusinessRuleException(et, object.getBundle());
            }
    
    }
    
    /**
     * Returns the object stored by executeBusinessImpl after the commit, cast to Result.
     */
    protected Result getResult(ExecuteObject object)throws CenBusinessRuleException {
        // Get business result object 
        Result result = (Result) object.getBusinessObject();  
        return result;        
    }
    
}
