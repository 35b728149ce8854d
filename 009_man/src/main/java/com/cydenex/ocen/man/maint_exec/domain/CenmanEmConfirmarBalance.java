/*
 * Marks one work order, chosen by the id in the request, as having its balance confirmed, and
 * returns that id with a flag of 1. executeBusiness runs executeBusinessImpl, which turns off
 * auto-commit and hands over to confirmar. confirmar reads, updates and commits the order on the
 * ExecuteObject's connection, then stores the result on that object as the business object, which
 * getResult later reads back. Each caught checked failure is rolled back and turned into a
 * CenBusinessRuleException with code -100 and a message taken from the resource bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmConfirmarBalanceOtResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmConfirmarBalanceOtRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmConfirmarBalanceOtResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;


public class CenmanEmConfirmarBalance extends CenManStandardService {

  /**
   * Keys passed to getBundleValue; the resolved text becomes the message of the business exception
   * that is thrown.
   */
  private static final String  _CORRUPTED_REGISTER   = "CorruptedRegister";
  private static final String  _INVALID_XML_FORMAT   = "InvalidXMLFormat";
  
  /**
   * _INPUT is the argument given to String_helper.format for some invalid-format messages;
   * _ERROR_BUSSINES_CODE is the code of every business exception this class builds.
   */
  private static final int     _INPUT                = 0;
  private static final int     _ERROR_BUSSINES_CODE  = -100;
  
  private static final String  _ERROR_SQL            = "ErrorWhileOperatingDatabase";
  private static final String  _ERROR_CALLING_QS       = "ErrorCallingQuerySystem";
  private static final String  _CAN_NOT_FIND_ENTITY  = "CantFindEntity";

  /**
   * Maps each failure type from the business code to a business exception, rolling back the
   * connection first in every handler so no partial update stays pending. A
   * CenBusinessRuleException raised by the business code is passed on unchanged after the
   * rollback.
   */
  protected void executeBusiness(ExecuteObject p_obj) 
          throws  CenBusinessRuleException {

    try {
      executeBusinessImpl( p_obj );
    }
    catch (CenBusinessRuleException cexc) {
      rollback( p_obj );
      throw cexc;
    }
    catch (InvalidRequest eInvalidRequest) {
      rollback( p_obj );
      eInvalidRequest.printStackTrace();
      String strKey = _INVALID_XML_FORMAT;
      // The bundle text is formatted with _INPUT (0) as its argument, while the InvalidResult
      // handler below uses the raw text.
      String strMessage = String_helper.format(p_obj.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(eInvalidRequest, _ERROR_BUSSINES_CODE, strKey, strMessage);
    }    
    catch (InvalidResult eInvalidResult) {
      rollback( p_obj );
      eInvalidResult.printStackTrace();
      String strKey = _INVALID_XML_FORMAT;
      String strMessage = p_obj.getBundleValue(_INVALID_XML_FORMAT);
      throw Exception_helper.convertToCenBusinessRuleException(eInvalidResult, _ERROR_BUSSINES_CODE, strKey, strMessage);
    }
    catch (GcgcCorruptedRegisterException eCorruptedRegisterException) {
      rollback( p_obj );
      eCorruptedRegisterException.printStackTrace();
      String strKey = _CORRUPTED_REGISTER;
      String strMessage = p_obj.getBundleValue(_CORRUPTED_REGISTER) ;
      Exception_helper.convertToCenBusinessRuleException(eCorruptedRegisterException, _ERROR_BUSSINES_CODE, strKey, strMessage);
    }
    catch (MissingMandatoryFieldException emmfe) {
      rollback( p_obj );
      emmfe.printStackTrace();
      // treatXmlFormatException rolls back again and always throws, so control never continues
      // past this handler.
      treatXmlFormatException( emmfe, p_obj );
    }
    catch ( InvalidValueFormatException exc )
    {
      rollback( p_obj );
      exc.printStackTrace();
      Log.getInstance().error(exc.toString() );
      String strKey = _INVALID_XML_FORMAT;
      String strMessage = String_helper.format(p_obj.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException( exc,
                                                               _ERROR_BUSSINES_CODE,
                                                               strKey,
                                                               strMessage ) ;
    }
    catch (SQLException sqle) {
      rollback( p_obj );
      // The original SQL or query-system exception is not attached; the same bundle text is passed
      // as both string arguments.
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, p_obj.getBundleValue(_ERROR_SQL), p_obj.getBundleValue(_ERROR_SQL));
    }
    catch (GcqsQuerySystemException eQuerySystem) {
    	rollback( p_obj );
    	throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, p_obj.getBundleValue(_ERROR_CALLING_QS), p_obj.getBundleValue(_ERROR_CALLING_QS));
    }
  }   

    /**
     * Turns off auto-commit so the read and update in confirmar form one transaction, then returns
     * confirmar's result; the object created on the first line is simply replaced by it.
     */
    public Result executeBusinessImpl(ExecuteObject ejecutarObject) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {
    	CenmanEmConfirmarBalanceOtResultDOMImpl result = new CenmanEmConfirmarBalanceOtResultDOMImpl();
		ejecutarObject.getConnection().setAutoCommit(false);
				result = confirmar(ejecutarObject);
    	return result;
  }
  
  
  
  
 /**
  * Reads the work order by the request's id, sets its balance-confirmed flag to true and stamps
  * the update date, user id and this class's name before writing it back and committing. Missing
  * mandatory fields are reported before the try block, so that exception reaches executeBusiness
  * unchanged; an id with no order raises the CantFindEntity business exception.
  */
 private CenmanEmConfirmarBalanceOtResultDOMImpl confirmar(ExecuteObject p_obj) throws SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, CenBusinessRuleException{
 	ICenmanEmConfirmarBalanceOtResult.Global rGlobal = new ICenmanEmConfirmarBalanceOtResult.Global();
 	CenmanEmConfirmarBalanceOtResultDOMImpl result = new CenmanEmConfirmarBalanceOtResultDOMImpl();
	
	ICenmanEmConfirmarBalanceOtRequest requestConf = (ICenmanEmConfirmarBalanceOtRequest) p_obj.getRequest();
	ICenmanEmConfirmarBalanceOtRequest.Global request = requestConf.getGlobal();
	requestConf.validateMandatoryFields();
	
	CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
  	Long loIdOt	= null;
  	boolean boFlgConfirmar = true;
  	  	
  	try{
			
		p_obj.getConnection().setAutoCommit(false);
		requestConf.validateMandatoryFields();
		
		loIdOt  = request.getIdOt();
		
		pCenmanEmOrdenTrabajo = pCenmanEmOrdenTrabajo.read(p_obj.getConnection(), loIdOt);
		
		if (pCenmanEmOrdenTrabajo != null) {
	
			pCenmanEmOrdenTrabajo.setFlgConfBalance(boFlgConfirmar);
		
					
			// A java.sql.Date built from the current time in milliseconds.
			pCenmanEmOrdenTrabajo.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(p_obj.getRequest().getUser().getId()));
			pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());
			
			
			pCenmanEmOrdenTrabajo.update(p_obj.getConnection());
			
		}else{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, p_obj.getBundleValue(_CAN_NOT_FIND_ENTITY), p_obj.getBundleValue(_CAN_NOT_FIND_ENTITY));
		}
		
		// Commit happens only after the update succeeded, and the result is built after it, so a
		// failed commit leaves no result on p_obj.
		p_obj.getConnection().commit();
		
	   	rGlobal.setIdOt(loIdOt);
	   	// The response reports the flag as the number 1 rather than the boolean set on the entity.
	   	rGlobal.setFlgConfBalance(new Long(1));
		result.setGlobal(rGlobal);
		// getResult returns exactly this stored object.
		p_obj.setBusinessObject(result);
		
	}
	catch( SQLException sqle ){
		// The SQL error is logged, the transaction rolled back here, and the same exception
		// rethrown for executeBusiness to convert.
		Log.getInstance().error(sqle.toString() );
		p_obj.getConnection().rollback();
		throw sqle;
	} catch (GcgcCorruptedRegisterException eCorruptedRegisterException) {
		rollback( p_obj );
		eCorruptedRegisterException.printStackTrace();
		String strKey = _CORRUPTED_REGISTER;
		String strMessage = p_obj.getBundleValue(_CORRUPTED_REGISTER) ;
		throw Exception_helper.convertToCenBusinessRuleException(eCorruptedRegisterException, _ERROR_BUSSINES_CODE, strKey, strMessage);
	}
	finally {
		// Runs on every path, including after a successful commit, when no pending work is left to
		// undo.
		p_obj.getConnection().rollback();
	}
		return result;
}
  
  protected Result getResult(ExecuteObject p_obj) {
      ICenmanEmConfirmarBalanceOtResult  result = (ICenmanEmConfirmarBalanceOtResult) p_obj.getBusinessObject();
      return result;
  }

  /**
   * Rolls back through p_obj itself and always ends by throwing the converted exception, so it
   * never returns normally.
   */
  private static void treatXmlFormatException( Exception            excep,
                                               ExecuteObject 	    p_obj   )
          throws CenBusinessRuleException{

    String strKey;
    String strMessage;       
    strKey     = _INVALID_XML_FORMAT;
    strMessage = p_obj.getBundleValue(_INVALID_XML_FORMAT) ;
    p_obj.rollback();
    throw Exception_helper.convertToCenBusinessRuleException( excep,                            
                                                       _ERROR_BUSSINES_CODE,
                                                       strKey,
                                                       strMessage );
  }
  
  /**
   * Rolls back the connection's pending work; if the rollback itself fails, the generic
   * database-error business exception is thrown instead of the error that led here.
   */
  private static void rollback(ExecuteObject	p_obj)
          throws CenBusinessRuleException                                                     
{
     try 
     {
    	 p_obj.getConnection().rollback();
     }
     catch (SQLException sqle) 
     {
         throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, p_obj.getBundleValue(_ERROR_SQL), p_obj.getBundleValue(_ERROR_SQL));
     }
}
  
}
