package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiClassCombData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiCombData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaModS6NEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayCheckValueListData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6Data;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeInvioConsumoRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayAnagraficaModS6NERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayReportS6RequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeInvioConsumoRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayAnagraficaModS6NERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayReportS6Request;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Service front end for messages from the integration bus. Each handler turns one request DOM into
 * a helper data object, passes it to CenTibPubHelper and commits the connection.
 */
public class CenIntTibcoPublish implements Service {

    /**
     * Handles a GeodeInvioConsumo request. Returns a result that carries only the request user.
     * Any validation or commit failure comes out as a BusinessRuleException with code -100.
     */
    private ResultDOMImpl subscribeGeodeInvioConsumo (
            Connection xpConn,
            ResourceBundle lpErrorBundle,
            Request xpRequest) throws BusinessRuleException,
            						  InvalidResult,
            						  InvalidRequest {
        ResultDOMImpl                                                    lpResult                  = null;
        CenTibGeodeInvioConsumoRequestDOMImpl                            lpCenTibGeodeInvioConsumiRequest = null;
        ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo                lpICenTibGeodeInvioConsumiReq    = null;
        ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo.Classes        lpICenTibGeodeInvioConsumiReqC   = null;
        ICenTibGeodeInvioConsumoRequest.GeodeInvioConsumo.Classes.Fuels  lpICenTibGeodeInvioConsumiReqF   = null;
        CenTibGeodeInvioConsumiData                                      stCenTibGeodeInvioConsumiData    = null;
        CenTibGeodeInvioConsumiClassCombData                             stCenTibGeodeInvioConsCombiClaData = null;
        CenTibGeodeInvioConsumiCombData                                  stCenTibGeodeInvioConsumiCombData  = null;
        Date                                                       		 xdDate                         = null; 
        List                                                             lpLstClases         			= null;
        int                                                              iNumClases               		= 0;
        List                                                             lpLstFuels              		= null;
        int                                                              iNumFuels               		= 0;
        List                                                             ialResult                	= null;
        Integer                                                          ilResult                 	= null;
        Log                                                              logInstance              	= null;
        // The request must be a CenTibGeodeInvioConsumoRequestDOMImpl, or this cast throws
        // ClassCastException before anything is logged.
        lpCenTibGeodeInvioConsumiRequest = ((CenTibGeodeInvioConsumoRequestDOMImpl)xpRequest);
        lpICenTibGeodeInvioConsumiReq    = lpCenTibGeodeInvioConsumiRequest.getGeodeInvioConsumo();
        lpResult = new ResultDOMImpl();
        lpResult.setUser(xpRequest.getUser());
        logInstance = Log.getInstance();
        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método subscribeGeodeInvioConsumo");        
        // The outer try only logs a BusinessRuleException and rethrows it. Exceptions built in the
        // inner blocks are therefore logged twice.
        try {
	        try {
	            // Both validation failures are mapped to BusinessRuleException -100 with a message
	            // from the error bundle. lpErrorBundle must be a CenBdiResourceBundle or the cast
	            // in the handler throws.
	            lpCenTibGeodeInvioConsumiRequest.validateMandatoryFields();
	        } catch (InvalidValueFormatException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("InvalidRequestXMLFormat"),
	                e.toString()
	            );
	        } catch (MissingMandatoryFieldException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("MissingMandatoryFieldInRequestXML"),
	                e.toString()
	            );
	        }
	        
	        // Optional header fields are copied only when present, so an absent element leaves the
	        // data object's own default in place.
	        stCenTibGeodeInvioConsumiData = new CenTibGeodeInvioConsumiData();
	        
       		// Invio Consumo (GeodeInvioConsumo)
	        if (lpICenTibGeodeInvioConsumiReq.existsIdMsg())
	        	stCenTibGeodeInvioConsumiData.setIdMsg(lpICenTibGeodeInvioConsumiReq.getIdMsg());
	        
	        if (lpICenTibGeodeInvioConsumiReq.existsId1())
	        	stCenTibGeodeInvioConsumiData.setId1(lpICenTibGeodeInvioConsumiReq.getId1());
	        
	        if (lpICenTibGeodeInvioConsumiReq.existsDataConsumption())
	        	stCenTibGeodeInvioConsumiData.setDataCons(lpICenTibGeodeInvioConsumiReq.getDataConsumption());
	        
	        if (lpICenTibGeodeInvioConsumiReq.existsGroup())
	        	stCenTibGeodeInvioConsumiData.setGrupProd(lpICenTibGeodeInvioConsumiReq.getGroup());
	        
	        // Combustible Clases (Classes)
	        iNumClases = lpICenTibGeodeInvioConsumiReq.getClassesCount();
	        // Sized to the class count. With zero classes an empty list is still set on the data
	        // object, never null.
	        lpLstClases = new ArrayList(iNumClases);
	        for (int i = 0; i < iNumClases; i++) {
	        	// A new data object per class, so no values carry over from the previous
	        	// iteration.
	        	stCenTibGeodeInvioConsCombiClaData = new CenTibGeodeInvioConsumiClassCombData();
	        	lpICenTibGeodeInvioConsumiReqC = lpICenTibGeodeInvioConsumiReq.getClasses(i);
	        	
       			if (lpICenTibGeodeInvioConsumiReqC.existsClassFuel())
       				stCenTibGeodeInvioConsCombiClaData.setClassComb(lpICenTibGeodeInvioConsumiReqC.getClassFuel());
       			
       			// Combustibles (Fuels)
	       		iNumFuels = lpICenTibGeodeInvioConsumiReqC.getFuelsCount();
		        // A fresh fuel list for each class. Reusing one list would put every class's fuels
		        // under every class.
		        lpLstFuels = new ArrayList(iNumFuels);
		        for (int j = 0; j < iNumFuels; j++) {
		        	stCenTibGeodeInvioConsumiCombData = new CenTibGeodeInvioConsumiCombData();
		        	lpICenTibGeodeInvioConsumiReqF = lpICenTibGeodeInvioConsumiReqC.getFuels(j);
		        	
		       		if (lpICenTibGeodeInvioConsumiReqF.existsId2())
		       			stCenTibGeodeInvioConsumiCombData.setId2(lpICenTibGeodeInvioConsumiReqF.getId2());
		        
		       		if (lpICenTibGeodeInvioConsumiReqF.existsCod())
		       			stCenTibGeodeInvioConsumiCombData.setCodComb(lpICenTibGeodeInvioConsumiReqF.getCod());
		        		        
	        		if (lpICenTibGeodeInvioConsumiReqF.existsAmountConsumption())
	        			stCenTibGeodeInvioConsumiCombData.setQtaCons(lpICenTibGeodeInvioConsumiReqF.getAmountConsumption());
	        		
	        		if (lpICenTibGeodeInvioConsumiReqF.existsAccumulationCoal())
	        			stCenTibGeodeInvioConsumiCombData.setPerAtting(lpICenTibGeodeInvioConsumiReqF.getAccumulationCoal());
	        		
	        		// The exists check guards the intValue unboxing, which would throw
	        		// NullPointerException on an absent value.
	        		if (lpICenTibGeodeInvioConsumiReqF.existsIsPercentage())
	        			stCenTibGeodeInvioConsumiCombData.setFlagTipData((lpICenTibGeodeInvioConsumiReqF.getIsPercentage()).intValue());
	        		
	        		if (lpICenTibGeodeInvioConsumiReqF.existsIsInactive())
	        			stCenTibGeodeInvioConsumiCombData.setFlagInactivo((lpICenTibGeodeInvioConsumiReqF.getIsInactive()).intValue());
	        		
	        		if (lpICenTibGeodeInvioConsumiReqF.existsPCI())
	        			stCenTibGeodeInvioConsumiCombData.setPodCalorifico(lpICenTibGeodeInvioConsumiReqF.getPCI());
	        		
	        		if (lpICenTibGeodeInvioConsumiReqF.existsSulfur())
	        			stCenTibGeodeInvioConsumiCombData.setPerTenZolfo(lpICenTibGeodeInvioConsumiReqF.getSulfur());
	        					                	
	            	// Fuels are appended in request index order, which is the order the helper
	            	// sees them in.
	            	lpLstFuels.add(stCenTibGeodeInvioConsumiCombData);
		        }
       			// The cast holds because lpLstFuels is always created as an ArrayList above.
       			stCenTibGeodeInvioConsCombiClaData.setTipoComb((ArrayList)lpLstFuels);
       		
                lpLstClases.add(stCenTibGeodeInvioConsCombiClaData);
	        }
	        // The cast holds for the same reason. Classes keep their request index order.
	        stCenTibGeodeInvioConsumiData.setClassComb((ArrayList)lpLstClases);

	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Datos de entrada introducidos en Work class"); 
        
	        // The helper must return a non-empty list with an Integer at index 0. Otherwise get,
	        // the cast or toString throws an unchecked exception that bypasses the -100 mapping.
	        ialResult = CenTibPubHelper.receivedGeodeConsumption(stCenTibGeodeInvioConsumiData);
	        // The value is only traced. It does not affect the returned result or whether the
	        // commit runs.
	        ilResult  = (Integer)ialResult.get(0);
	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: El resultado es " + ilResult.toString());
	
	        // Commit is reached only if the helper returns normally. A helper exception leaves
	        // xpConn uncommitted here.
	        try {
	            xpConn.commit();
	        } catch (SQLException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("ErrorWhileOperatingDatabase"),
	                e.toString()
	            );
	        }

	    } catch (BusinessRuleException e)
	    {
	        logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	        throw e;
	    }
        
        return lpResult;
    } 

    /**
     * Handles a PwayAnagraficaModS6NE notice. It follows the same validate, copy, helper and
     * commit sequence as subscribeGeodeInvioConsumo.
     */
    private ResultDOMImpl subscribePwayAnagraficaModS6 (
            Connection xpConn,
            ResourceBundle lpErrorBundle,
            Request xpRequest) throws BusinessRuleException,
            						  InvalidResult,
            						  InvalidRequest {
        ResultDOMImpl                                             	 lpResult                     = null;
        CenTibPwayAnagraficaModS6NERequestDOMImpl	     			 lpCenTibPwayAnagraficaModS6NERequest   = null;
        ICenTibPwayAnagraficaModS6NERequest.PwayAnagraficaModS6NE	 lpICenTibPwayAnagraficaModS6NEReq      = null;
        CenTibPwayAnagraficaModS6NEData    							 stCenTibPwayAnagraficaModS6NEData      = null;
        Integer                                                      ilResult                     = null;
        ArrayList                                                    ialResult                    = null;
        Log                                                          logInstance                  = null;
        // The request must be a CenTibPwayAnagraficaModS6NERequestDOMImpl, or this cast throws
        // ClassCastException.
        lpCenTibPwayAnagraficaModS6NERequest = ((CenTibPwayAnagraficaModS6NERequestDOMImpl)xpRequest);
        lpICenTibPwayAnagraficaModS6NEReq = lpCenTibPwayAnagraficaModS6NERequest.getPwayAnagraficaModS6NE();
        lpResult = new ResultDOMImpl();
        lpResult.setUser(xpRequest.getUser());
        logInstance = Log.getInstance();
        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método subscribePwayAnagraficaModS6");        
        
        try {
	        try {
	            lpCenTibPwayAnagraficaModS6NERequest.validateMandatoryFields();
	        } catch (InvalidValueFormatException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("InvalidRequestXMLFormat"),
	                e.toString()
	            );
	        } catch (MissingMandatoryFieldException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("MissingMandatoryFieldInRequestXML"),
	                e.toString()
	            );
	        }
	        
	        // String fields are copied only when non-null, so a missing element keeps the data
	        // object's default.
	        stCenTibPwayAnagraficaModS6NEData = new CenTibPwayAnagraficaModS6NEData();
	        
       		// Anagrafica Mod. S6 NE (PwayAnagraficaModS6NE)
	        if (lpICenTibPwayAnagraficaModS6NEReq.getCodInventory() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setCodInventory(lpICenTibPwayAnagraficaModS6NEReq.getCodInventory());
	        
	        if (lpICenTibPwayAnagraficaModS6NEReq.getCodSuccess() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setCodSuccess(lpICenTibPwayAnagraficaModS6NEReq.getCodSuccess());
	        
	        if (lpICenTibPwayAnagraficaModS6NEReq.getDesSuccess() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setDesSuccess(lpICenTibPwayAnagraficaModS6NEReq.getDesSuccess());
	        
	        // IdModS6 is copied without a null check, so whatever the getter returns, null
	        // included, is set.
	        stCenTibPwayAnagraficaModS6NEData.setIdModS6(lpICenTibPwayAnagraficaModS6NEReq.getIdModS6());
	        
	        if (lpICenTibPwayAnagraficaModS6NEReq.getSapClient() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setSapClient(lpICenTibPwayAnagraficaModS6NEReq.getSapClient());
	        
	        if (lpICenTibPwayAnagraficaModS6NEReq.getSapSystem() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setSapSystem(lpICenTibPwayAnagraficaModS6NEReq.getSapSystem());
	        
	        if (lpICenTibPwayAnagraficaModS6NEReq.getTimestamp() != null)
	        	stCenTibPwayAnagraficaModS6NEData.setTimestamp(lpICenTibPwayAnagraficaModS6NEReq.getTimestamp());
	        
	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Datos de entrada introducidos en Work class"); 
	        
	        // The returned list must hold an Integer at index 0, as for the consumption handler.
	        ialResult = CenTibPubHelper.receivedNoticePwayAnagraficaModS6(stCenTibPwayAnagraficaModS6NEData);
	        ilResult  = (Integer)ialResult.get(0);
	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: El resultado es " + ilResult.toString());
	
	        // SQLException on commit becomes BusinessRuleException -100
	        // ErrorWhileOperatingDatabase and is logged by the outer catch as well.
	        try {
	            xpConn.commit();
	        } catch (SQLException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("ErrorWhileOperatingDatabase"),
	                e.toString()
	            );
	        }

	    } catch (BusinessRuleException e)
	    {
	        logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	        throw e;
	    }
        
        return lpResult;
    }
    
    /**
     * Handles a PwayReportS6 request with a repeating ListValueCheck element. The result is
     * returned as built, with no user set on it.
     */
    private ResultDOMImpl subscribePwayReportS6 (
            Connection xpConn,
            ResourceBundle lpErrorBundle,
            Request xpRequest) throws BusinessRuleException,
            						  InvalidResult,
            						  InvalidRequest {
        ResultDOMImpl                                                lpResult                  		= null;
        CenTibPwayReportS6RequestDOMImpl                             lpCenTibPwayReportS6Request   	= null;
        ICenTibPwayReportS6Request.PwayReportS6                      lpICenTibPwayReportS6Req      	= null;
        ICenTibPwayReportS6Request.PwayReportS6.ListValueCheck       lpICenTibPwayReportS6ReqLVC 	= null;
        CenTibPwayReportS6Data                                       stCenTibPwayReportS6Data      	= null;
        CenTibPwayCheckValueListData                                 stCenTibPwayReportS6LVCData   	= null;
        ArrayList                                                    alCenTibPwayReportS6LVC         = null;
        Integer                                                      ilResult                 		= null;
        ArrayList                                                    ialResult                 		= null;
        // Loop index and bound for the ListValueCheck entries.
        int			                                                 ll_conta_01                 	= 0;
        int			                                                 ll_total_01                 	= 0;
        Log                                                          logInstance              		= null;
        
        lpCenTibPwayReportS6Request = ((CenTibPwayReportS6RequestDOMImpl)xpRequest);
        lpICenTibPwayReportS6Req = lpCenTibPwayReportS6Request.getPwayReportS6();
        lpResult = new ResultDOMImpl();
        logInstance = Log.getInstance();
        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método CenIntPwayReportS6");        
        
        try {
            try {
            lpCenTibPwayReportS6Request.validateMandatoryFields();
            } catch (InvalidValueFormatException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("InvalidRequestXMLFormat"),
	              e.toString()
	            );
            } catch (MissingMandatoryFieldException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("MissingMandatoryFieldInRequestXML"),
	                e.toString()
	            );
            }

            // One list shared by all iterations. Each entry is appended to it in request index
            // order.
            stCenTibPwayReportS6Data = new CenTibPwayReportS6Data();
            alCenTibPwayReportS6LVC = new ArrayList();
            
	        // With zero ListValueCheck entries the loop body never runs. The data object then
	        // reaches the helper with neither the list nor the report header fields set.
	        ll_total_01 = lpICenTibPwayReportS6Req.getListValueCheckCount();
	        
	        for(ll_conta_01 = 0;ll_conta_01 < ll_total_01;ll_conta_01++) {
	            lpICenTibPwayReportS6ReqLVC = lpICenTibPwayReportS6Req.getListValueCheck(ll_conta_01);
	            stCenTibPwayReportS6LVCData = new CenTibPwayCheckValueListData();

	            if(lpICenTibPwayReportS6ReqLVC.getIdCheck() != null) {
	            	stCenTibPwayReportS6LVCData.setIdCheck(lpICenTibPwayReportS6ReqLVC.getIdCheck());
	            } 
	            
	            if(lpICenTibPwayReportS6ReqLVC.getCodCheck() != null) {
	            	stCenTibPwayReportS6LVCData.setCodCheck(lpICenTibPwayReportS6ReqLVC.getCodCheck());
	            }
	            
	            // CodMeasure is copied without a null check, unlike the other check fields.
	            stCenTibPwayReportS6LVCData.setCodMeasure(lpICenTibPwayReportS6ReqLVC.getCodMeasure());
	            
	            if(lpICenTibPwayReportS6ReqLVC.getNoteCheck() != null) {
	            	stCenTibPwayReportS6LVCData.setNoteCheck(lpICenTibPwayReportS6ReqLVC.getNoteCheck());
	            }
	            
	            if(lpICenTibPwayReportS6ReqLVC.getValueCheck() != null) {
	            	stCenTibPwayReportS6LVCData.setValueCheck(lpICenTibPwayReportS6ReqLVC.getValueCheck());
	            }
	            
	            /* Se introducen los elementos LVC en el work class */
	            alCenTibPwayReportS6LVC.add(stCenTibPwayReportS6LVCData);
	        
	            /* Se introducen los elementos del Report en el work class */
	            stCenTibPwayReportS6Data.setListValueCheck(alCenTibPwayReportS6LVC);
	            // The header fields are reassigned on every iteration with the same request
	            // values. Setting the list again passes the same growing list reference each time.
	            stCenTibPwayReportS6Data.setDateReport(lpICenTibPwayReportS6Req.getDateReport());
	            // IdModS6 and DateReport are set unguarded. LoginUser and NameUser below are set
	            // only when non-null.
	            stCenTibPwayReportS6Data.setIdModS6(lpICenTibPwayReportS6Req.getIdModS6());
	            
	            if(lpICenTibPwayReportS6Req.getLoginUser() != null) {
	                stCenTibPwayReportS6Data.setLoginUser(lpICenTibPwayReportS6Req.getLoginUser());
	            } 
	            if(lpICenTibPwayReportS6Req.getNameUser() != null) {
	                stCenTibPwayReportS6Data.setNameUser(lpICenTibPwayReportS6Req.getNameUser());
	            }           
	        }
	        
	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Datos de entrada introducidos en Work class"); 
	        
	        // The returned list must hold an Integer at index 0, or an unchecked exception escapes
	        // past the -100 mapping.
	        ialResult = CenTibPubHelper.receivedPwayReportS6(stCenTibPwayReportS6Data);
	        ilResult  = (Integer)ialResult.get(0);
	        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: El resultado es " + ilResult.toString());
	        	        
            // Commit runs only after the helper returns normally. A failure is mapped to
            // BusinessRuleException -100 ErrorWhileOperatingDatabase.
            try {
	            xpConn.commit();
            } catch (SQLException e) {
	            logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
	            throw new BusinessRuleException(
	                -100L,
	                ((CenBdiResourceBundle)lpErrorBundle).getString("ErrorWhileOperatingDatabase"),
	                e.toString()
	            );
            }

        } catch (BusinessRuleException e) {
	        logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]");
            throw e;
        }
        
        return lpResult;	
    }    

}
