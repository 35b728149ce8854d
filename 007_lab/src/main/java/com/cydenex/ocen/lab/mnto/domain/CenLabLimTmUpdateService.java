/*
 * Applies the lower and upper limit changes in a request to existing range-analysis parameter
 * rows, then reports success. executeBusiness hands the ExecuteObject to executeBusinessImpl. That
 * method passes the request, connection, bundle and session user id to updateLimits, then commits.
 * It then stores a result whose global code is 0 as the business object, which getResult casts and
 * returns. A CenBusinessRuleException from any row leaves before the commit, so no result is
 * stored.
 */
package com.cydenex.ocen.lab.mnto.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabRangeAnalysisParam;
import com.cydenex.ocen.lab.mnto.servlets.CenLabLimTMUpdateRequestDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.CenLabLimTMUpdateResultDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabLimTMUpdateRequest;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabLimTMUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenLabLimTmUpdateService extends CenLabStandardService
{
	/**
	 * Written into every updated row as its update-program audit value.
	 */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.mnto.domain.CenLabLimTmUpdateService";
	private static final String STRING = "";
	
    protected void executeBusiness( ExecuteObject obj ) throws CenBusinessRuleException
    {
		executeBusinessImpl(obj);
    }
    
    private void executeBusinessImpl(ExecuteObject obj) throws CenBusinessRuleException
    {
    	CenLabLimTMUpdateResultDOMImpl rs = null;    
        Log miLog = null;
        miLog     = Log.getInstance();
        ResourceBundle errorBundle = null;
    	try
        {
	        miLog.trace( "BEGIN updateProcess" );

                // The numeric user id becomes a string through +"" because updateLimits records it
                // as the update user.
                updateLimits(obj.getRequest (), obj.getConnection (), obj.getBundle (), obj.getSession ().getUser ().getId () +"" );

                // The commit comes only after updateLimits has written every row, so an exception
                // on any row skips both the commit and the result below.
                obj.commit ();

                miLog.trace( "COMMIT updateProcess" );
               
                ICenLabLimTMUpdateResult.Global global = new ICenLabLimTMUpdateResult.Global();
				// A global result of 0 is the only outcome built here; failures leave by exception
				// instead.
				global.setResult (new Long(0));
				
                rs = new CenLabLimTMUpdateResultDOMImpl();
                rs.setGlobal(global);	            

                obj.setBusinessObject(rs);	
                
                miLog.trace("END updateProcess" );
                
        }
       	catch(InvalidResult e){
                // An InvalidResult from building the result object is converted into a
                // business-rule exception.
                throw CenLabTreatExceptions.getBusinessRuleException( e, errorBundle );
        }
    }
    
    private void updateLimits (Request request, Connection conn, ResourceBundle errorBundle, String user) 
        throws CenBusinessRuleException
    {
    	CenlabRangeAnalysisParam ap = null;
        // One timestamp is taken before the loop, so every row in the request gets the same update
        // date.
        Date datToday = new Date(new java.util.Date().getTime());
        // The cast needs the concrete DOM request type, which provides the typed accessors used
        // below.
        CenLabLimTMUpdateRequestDOMImpl rq = (CenLabLimTMUpdateRequestDOMImpl) request;
		try
        {
			int nsize = rq.getDataTypeSample().getListParameter().getDataLimParamCount();
			ICenLabLimTMUpdateRequest.DataTypeSample.ListParameter.DataLimParam objData = null;
			for (int i = 0; i < nsize; i++)
        	{
        		objData = rq.getDataTypeSample().getListParameter().getDataLimParam(i);

	    		// Each entry names an existing row by id. The row is read first, so only the lock,
	    		// the audit fields and the two limits change before update writes it back.
	    		ap = CenlabRangeAnalysisParam.read (conn, objData.getIdRangeAnalysisParam());
				// A null lock from the client clears the record's lock field instead of keeping
				// the value just read.
				if (objData.getOptimistLock() == null){
					 ap.setNullOptimistLock ();
				}else{
					 ap.setOptimistLock (objData.getOptimistLock());
				}
				ap.setUpdateDateExtended(datToday);
				ap.setUpdateProgram (UPDATE_PROGRAM);
				ap.setUpdateUser (user);
				ap.setLowerLimit (objData.getLowerLimit());
				ap.setUpperLimit(objData.getUpperLimit());
				ap.update (conn);
        	}
        }

        catch (InvalidRequest e)
        {
                throw CenLabTreatExceptions.getBusinessRuleException( e, errorBundle );
        }

        catch (SQLException e)
        {

		        // SQL failures are translated with the table name, so the message points at
		        // CENLAB_RANGE_ANALYSIS_PARAM.
		        throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle, "ACTUALIACI\u00d3N", "CENLAB_RANGE_ANALYSIS_PARAM");
        }
        catch (GcgcCorruptedRegisterException e)
        {
                throw CenLabTreatExceptions.getBusinessRuleException( e, errorBundle );
        }
    }

    protected Result getResult(ExecuteObject obj) throws CenBusinessRuleException
    {
        ICenLabLimTMUpdateResult result;
        // Casts what executeBusinessImpl stored with setBusinessObject.
        result = (ICenLabLimTMUpdateResult)obj.getBusinessObject();
        return result;
    }


}
