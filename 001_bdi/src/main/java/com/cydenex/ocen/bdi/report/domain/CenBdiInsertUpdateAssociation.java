/*
 * Saves a period association and its list of periods from one request in a single transaction. The
 * header is inserted when the request id is -1, and otherwise it is read and updated; the id that
 * comes back is then used for every period row. Each period entry carries an action code that
 * decides whether that row is inserted, updated or deleted. After all rows are saved the work is
 * committed, and a result holding the association id is stored for getResult. SQL failures in the
 * helpers, invalid requests or results, and corrupted-register errors all surface as
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.report.persistence.CenbdtAsocPeriodosLista;
import com.cydenex.ocen.bdi.report.persistence.CenbdtAsociacionPeriodos;
import com.cydenex.ocen.bdi.report.servlets.CenBdiAssocPeriodsInsertUpdateResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsInsertUpdateRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsInsertUpdateResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;

/**
 * service to insert/update association periods
 */

public class CenBdiInsertUpdateAssociation extends CenBdiStandardService {
    /**
     * Passed as the format argument of the invalid-request and invalid-result messages.
     */
    private static final int INPUT = 0;
    private static final int ERROR_BUSSINES_CODE = -100;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String UPDATE = "Update";
    private static final String TABLE_NAME = "CENBDT_ASOCIACION_PERIODOS";
    /**
     * Table named in SQL errors raised while saving period rows.
     */
    private static final String TABLE_NAME2 = "CENBDT_ASOC_PERIODOS_LISTA";
    private static final String CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String UPDATE_PROGRAM = "CenBdiInsertUpdateAssociation";

    protected void executeBusiness(ExecuteObject pObject)
					throws CenBusinessRuleException {
		executeBusinessImpl(pObject);
	}

    private static void executeBusinessImpl(ExecuteObject pObject)
    				throws CenBusinessRuleException {

    	Log miLog = Log.getInstance();
    	ICenBdiAssocPeriodsInsertUpdateRequest loRequest = null;
    	
        loRequest = (ICenBdiAssocPeriodsInsertUpdateRequest) pObject.getRequest();

        try {
            
        	miLog.trace ("BEGIN update process");
        	
        	// Unboxing into a primitive means the request has to carry an id; the value -1 asks
        	// for a new association.
        	Long lidAsociacion = loRequest.getGlobal().getDetail().getIdAssociate();
            long idAsociacion=lidAsociacion;
            // The header is written before the periods so that every period can point at its id,
            // including an id generated on this call.
            lidAsociacion=updateAssoc(idAsociacion,pObject);
        	
            updatePeriods(pObject, lidAsociacion);
            
        	CenBdiAssocPeriodsInsertUpdateResultDOMImpl result = new CenBdiAssocPeriodsInsertUpdateResultDOMImpl();
        	
        	ICenBdiAssocPeriodsInsertUpdateResult.Global global = new ICenBdiAssocPeriodsInsertUpdateResult.Global();
        	global.setIdAssociate(lidAsociacion);
        	result.setGlobal(global);
        	
    		miLog.trace ("MAKE commit");
        	// Commit runs only after the header and every period were saved, and the result is
        	// attached only after commit returns.
        	pObject.commit();
        	miLog.trace ("SET result");
        	pObject.setBusinessObject(result);
        	miLog.trace ("END update process");
        } catch (InvalidRequest e) {
            String codMsg = _INVALID_XML_FORMAT;
            String descMsg = String_helper.format(pObject.getBundleValue(codMsg),
                                                  new Integer(CenBdiInsertUpdateAssociation.INPUT));
            // An invalid request rolls back the work done so far before it is rethrown.
            pObject.rollback();
            
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     ERROR_BUSSINES_CODE,
                                                                     codMsg, descMsg);
        } catch (InvalidResult ex) {
            String codMsg = _INVALID_XML_FORMAT;
            String descMsg = String_helper.format(pObject.getBundleValue(codMsg),
                                                  new Integer(CenBdiInsertUpdateAssociation.INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                                                                     ERROR_BUSSINES_CODE,
                                                                     codMsg, descMsg);
        } catch (GcgcCorruptedRegisterException e) {
            String codMsg = CenBdiInsertUpdateAssociation.CORRUPTED_REGISTER;
            String descMsg = pObject.getBundleValue(codMsg);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    ERROR_BUSSINES_CODE,
                    codMsg, descMsg);
        }
    }

    /**
     * Returns the id of the saved header: the newly generated one for a new association, or the
     * one read for an existing association.
     */
    private static Long updateAssoc(long idAsociacion, ExecuteObject pObject) throws CenBusinessRuleException,GcgcCorruptedRegisterException,InvalidRequest {
    	   	
    	Date dtDate = new  Date(new java.util.Date().getTime()); 

        Long lidAsociacion;
        
	ICenBdiAssocPeriodsInsertUpdateRequest loRequest =(ICenBdiAssocPeriodsInsertUpdateRequest) pObject.getRequest();
    	
        try {
            // -1 marks a new association; any other value has to name an existing row.
            if (idAsociacion == -1){
                
		CenbdtAsociacionPeriodos loAssocPer = new CenbdtAsociacionPeriodos();
				
            	// newId assigns the key before insert, so the id can be captured for the return
            	// value.
            	loAssocPer.newId(pObject.getConnection());
            	loAssocPer.setDescripcion(loRequest.getGlobal().getDetail().getDescription());
		// New headers start at optimistic-lock 1, with equal create and update dates.
		loAssocPer.setOptimistLock(1L);
		loAssocPer.setUpdateDate(dtDate);
		loAssocPer.setCreateDate(dtDate);

                loAssocPer.setUpdateProgram(CenBdiInsertUpdateAssociation.UPDATE_PROGRAM);
		loAssocPer.setUpdateUser(Long.toString(pObject.getSession().getUser().getId()));
		           
                lidAsociacion = new Long(loAssocPer.getIdAsociacion());
                loAssocPer.insert(pObject.getConnection());
            }
            else {
                CenbdtAsociacionPeriodos loAssocPer = CenbdtAsociacionPeriodos.read(pObject.getConnection(), idAsociacion);

                loAssocPer.setDescripcion(loRequest.getGlobal().getDetail().getDescription());
		// The lock value sent by the client is copied onto the row, and the create date keeps the
		// value read.
		loAssocPer.setOptimistLock(loRequest.getGlobal().getDetail().getOptimistLock());
		loAssocPer.setUpdateDate(dtDate);
		                    
                loAssocPer.setUpdateProgram(CenBdiInsertUpdateAssociation.UPDATE_PROGRAM);
                loAssocPer.setUpdateUser(Long.toString(pObject.getSession().getUser().getId()));
                
                lidAsociacion = new Long(loAssocPer.getIdAsociacion());
                loAssocPer.update(pObject.getConnection());
            }

	    return lidAsociacion;
        } catch(SQLException e) {
            // Insert and update failures are both reported with the Update label and the
            // association table name.
            String codMsg = CenBdiInsertUpdateAssociation.CANT_MAKE_ACTION_IN_TABLE;
            String descMsg = String_helper.format(pObject.getBundleValue(codMsg),
            				  CenBdiInsertUpdateAssociation.UPDATE, TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e,
            ERROR_BUSSINES_CODE, codMsg, descMsg);
        }
    }
        

    /**
     * Applies each entry of the request's period list in order; an absent list leaves the stored
     * periods unchanged.
     */
    private static void updatePeriods(ExecuteObject pObject, long idAsociacion) throws CenBusinessRuleException,GcgcCorruptedRegisterException,InvalidRequest {
    	
    	Date dtDate = new  Date(new java.util.Date().getTime()); 

	ICenBdiAssocPeriodsInsertUpdateRequest loRequest =(ICenBdiAssocPeriodsInsertUpdateRequest) pObject.getRequest();

	try {
	    
            if (loRequest.getGlobal().existsPeriodList() == true){
                for (int i = 0; i < loRequest.getGlobal().getPeriodList().getDataPeriodCount(); i++) {
                    // Action 1 inserts a new period under this association, with lock value 1.
                    if (loRequest.getGlobal().getPeriodList().getDataPeriod(i).getAccion().longValue() == 1) {

                        CenbdtAsocPeriodosLista loPeriod = new CenbdtAsocPeriodosLista();

                        loPeriod.newId(pObject.getConnection());
                        loPeriod.setIdAsociacion(idAsociacion);
                        loPeriod.setOrden(loRequest.getGlobal().getPeriodList().getDataPeriod(i).getOrder());
                        loPeriod.setIdFilterPeriod(loRequest.getGlobal().getPeriodList().getDataPeriod(i).getIdFilterPeriod());
			loPeriod.setFormato(loRequest.getGlobal().getPeriodList().getDataPeriod(i).getFormat());
			loPeriod.setOptimistLock(1L);
			loPeriod.setUpdateDate(dtDate);
			loPeriod.setCreateDate(dtDate);

                        loPeriod.setUpdateProgram(CenBdiInsertUpdateAssociation.UPDATE_PROGRAM);
			loPeriod.setUpdateUser(Long.toString(pObject.getSession().getUser().getId()));
		        
                        loPeriod.insert(pObject.getConnection());
                    }
                    else{
                        // Action 2 rewrites the period named by the entry's own id, moves it to
                        // this association and takes the client's lock value.
                        if (loRequest.getGlobal().getPeriodList().getDataPeriod(i).getAccion().longValue() == 2) {
                             CenbdtAsocPeriodosLista loPeriod = CenbdtAsocPeriodosLista.read(pObject.getConnection(), loRequest.getGlobal().getPeriodList().getDataPeriod(i).getIdAssocPeriod());
                              
                              loPeriod.setIdAsociacion(idAsociacion);
                              loPeriod.setOrden(loRequest.getGlobal().getPeriodList().getDataPeriod(i).getOrder());
                              loPeriod.setIdFilterPeriod(loRequest.getGlobal().getPeriodList().getDataPeriod(i).getIdFilterPeriod());
			      loPeriod.setFormato(loRequest.getGlobal().getPeriodList().getDataPeriod(i).getFormat());
                              loPeriod.setOptimistLock(loRequest.getGlobal().getPeriodList().getDataPeriod(i).getOptimistLock());
			      loPeriod.setUpdateDate(dtDate);
			      loPeriod.setCreateDate(dtDate);


                              loPeriod.setUpdateProgram(CenBdiInsertUpdateAssociation.UPDATE_PROGRAM);
                              loPeriod.setUpdateUser(Long.toString(pObject.getSession().getUser().getId()));

                              loPeriod.update(pObject.getConnection());
                        }
                        else {
                            // Any other action code, such as 0 or 3, deletes the period named by
                            // the entry's id.
                            CenbdtAsocPeriodosLista loPeriod = CenbdtAsocPeriodosLista.read(pObject.getConnection(),
                            loRequest.getGlobal().getPeriodList().getDataPeriod(i).getIdAssocPeriod());
                            loPeriod.delete(pObject.getConnection());
                        }
                    }
                }
            }

	} catch(SQLException e){
            // SQL errors while saving periods name the period list table.
            String codMsg = CenBdiInsertUpdateAssociation.CANT_MAKE_ACTION_IN_TABLE;
            String descMsg = String_helper.format(pObject.getBundleValue(codMsg),
            				  CenBdiInsertUpdateAssociation.UPDATE, TABLE_NAME2);
            throw Exception_helper.convertToCenBusinessRuleException(e,
            ERROR_BUSSINES_CODE, codMsg, descMsg);
        }

	}

    @Override
    protected Result getResult(ExecuteObject pObject) throws CenBusinessRuleException {
    	return (Result)pObject.getBusinessObject();
    }
}
