/*
 * Answers, for each work order in a request, whether the external AGER service treats it as a main
 * order, returning one node per order with a 1 or 0 flag. executeBusiness wraps
 * executeBusinessImpl in a transaction; that method loops over the request nodes and, when
 * CenManShared enables the integration, calls isOtPrincAger. isOtPrincAger reads the order from
 * the database, sends a value derived from its number to a SOAP stub and judges the reply by its
 * last character. The result is stored on the ExecuteObject for getResult, and checked failures
 * become CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmIntAgerIsOtPrincResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmIntAgerIsOtPrincRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmIntAgerIsOtPrincResult;
import com.cydenex.ocen.man.maint_exec.servlets.PTRWSOtPrincSoapStub;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenManEmIntAgerIsOtPrincService extends CenManStandardService {
    /**
     * _ERROR_AGER is a literal log prefix; the other strings are bundle keys or key names passed
     * straight into exceptions.
     */
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    private static final String _ERROR_AGER = "Error llamada a AGER: ";
    private static final String _ERR_WEBSERVICE = "ErrorWebserviceCall";
    /**
     * Action code sent as the first argument of every AGER call.
     */
    private static final int _MAIN_ACTION = 1;
    

    public String toString(){
        return ObjectAnalyzer.toString(this,false,true);
    }
    
    /* (non-Javadoc)
     * @see com.cydenex.ocen.domain.CenManStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
     */
    protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
        try {
            // With auto-commit off and a rollback in finally, nothing written during the call
            // persists unless the commit below is reached.
            executeObject.getConnection().setAutoCommit(false);
        	executeBusinessImpl(executeObject);
        	executeObject.getConnection().commit();
		} 
		catch (InvalidResult e) {
			// The key constant is passed as both key and message with no bundle lookup; every
			// mapped type uses _ERROR_XML except SQLException, which uses _ERROR_METHOD.
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, _ERROR_XML, _ERROR_XML);
		} 
		catch (MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, _ERROR_XML, _ERROR_XML);
		} 
		catch (InvalidValueFormatException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, _ERROR_XML, _ERROR_XML);
		} 
		catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, _ERROR_METHOD, _ERROR_METHOD);
		}
		catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, _ERROR_XML, _ERROR_XML);
		}
		catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, _ERROR_XML, _ERROR_XML);
		}
		finally{
			try{
				// Rollback failures are only logged, so they never replace the exception being
				// thrown.
				executeObject.getConnection().rollback(); 
			}catch(SQLException ex){
				Log.getInstance().info("Error rollback:" + ex.getMessage());
			}
		}
	

    }
    
    
    /**
     * @param executeObject
     * @throws InvalidResult
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws CenBusinessRuleException
     */
    private void executeBusinessImpl(ExecuteObject executeObject) throws InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException,
            SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException {

        // Declared outside the loop and reassigned only while the integration flag is on; it
        // starts false, so with the flag off throughout every node gets 0, and a node whose check
        // is skipped keeps the previous node's value.
        boolean booIsOtPrinc = false;
        ICenManEmIntAgerIsOtPrincRequest rq = (ICenManEmIntAgerIsOtPrincRequest)(ICenManEmIntAgerIsOtPrincRequest)executeObject.getRequest();
        ICenManEmIntAgerIsOtPrincResult.Global res = new ICenManEmIntAgerIsOtPrincResult.Global();
        ICenManEmIntAgerIsOtPrincResult result = new CenManEmIntAgerIsOtPrincResultDOMImpl();

        // With zero nodes the loop is skipped and the result holds an empty Global.
        int iNumRegs = rq.getGlobal().getNodeOtCount();
        for (int i=0;i<iNumRegs;i++){
            ICenManEmIntAgerIsOtPrincRequest.Global.NodeOt rqNodeOt = (ICenManEmIntAgerIsOtPrincRequest.Global.NodeOt)rq.getGlobal().getNodeOt(i);
        
            	// The flag is read again on every iteration, not once before the loop.
            	if (CenManShared.getManEnableIntAger()){
            		booIsOtPrinc = CenManEmIntAgerIsOtPrincService.isOtPrincAger(rqNodeOt.getIdOt(),executeObject.getConnection(),executeObject.getBundle());
            	}

                ICenManEmIntAgerIsOtPrincResult.Global.NodeOt resNodeOt = new ICenManEmIntAgerIsOtPrincResult.Global.NodeOt();

                resNodeOt.setIdOt(rqNodeOt.getIdOt());
                // Echoes the request id and maps the boolean to 1 or 0.
                resNodeOt.setIsOtPrinc(booIsOtPrinc? new Long(1) : new Long(0));
                
                res.addNodeOt(resNodeOt);
         
             
        }
        result.setGlobal(res);
        executeObject.setBusinessObject(result);
     
    
    }
    
	/**
	 * Asks AGER whether the work order is a main work order.
	 * @param lIdOt
	 * @param conn
	 * @param bundle
	 * @throws SQLException
	 * @throws CenBusinessRuleException 
	 */
	public static boolean isOtPrincAger(long lIdOt, Connection conn,  ResourceBundle bundle) throws  SQLException, CenBusinessRuleException {
		boolean booRet = false;
		String strResponse = "";
		// Loads the order only to get its number; the id comes straight from the request node.
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, lIdOt);
		
		try {
			PTRWSOtPrincSoapStub stubOtPrinc = new PTRWSOtPrincSoapStub();		
			// Sends action 1, the order number divided by 100 as a string, and the endpoint URL
			// from CenManShared.
			strResponse = stubOtPrinc.isOTPrincipalPTR(_MAIN_ACTION,
						  String.valueOf(pOt.getNumOt()/100),
					      CenManShared.getManUrlAgerIberdrola());
			
			Log.getInstance().info("Respuesta de AGER:" + strResponse);
			
			// Only the last character decides: a reply ending in 1 means a main order, and any
			// other reply, including an empty one, gives false.
			if (strResponse.endsWith("1")){
				booRet = true;
			}
		} catch (RemoteException rex) {
			rex.printStackTrace();
			Log.getInstance().info(_ERROR_AGER + rex.getMessage());
			// The remote error text is only logged; the thrown exception carries the bundle
			// message for _ERR_WEBSERVICE instead.
			throw new CenBusinessRuleException(-100, bundle.getString(_ERR_WEBSERVICE),
					bundle.getString(_ERR_WEBSERVICE));
		}
		
		return booRet;
	}

    /* (non-Javadoc)
     * @see com.cydenex.ocen.domain.CenManStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
     */
    protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
        return (ICenManEmIntAgerIsOtPrincResult)executeObject.getBusinessObject();
    }

    
}
