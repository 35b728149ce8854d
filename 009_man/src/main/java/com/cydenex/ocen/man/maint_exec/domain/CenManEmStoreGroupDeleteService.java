/*
 * Deletes a store group and all of its list rows in one transaction. executeBusiness calls
 * executeBusinessImpl, and on any checked failure it rolls back the connection and throws a
 * CenBusinessRuleException with code -100 and a message looked up in the bundle.
 * executeBusinessImpl turns auto-commit off and reads the group by the header id. It then deletes
 * each list row carrying that id, deletes the group using the request's optimistic lock value,
 * stores the result on the ExecuteObject and commits. getResult reads that stored result back, so
 * it only has a value after executeBusinessImpl has reached that point.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanGrupoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanGrupoAlmacenLista;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmStoreGroupDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmStoreGroupDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmStoreGroupDeleteResult;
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

import java.sql.SQLException;
import java.util.Vector;

public class CenManEmStoreGroupDeleteService extends CenManStandardService {

	/**
	 * Error code given to every business rule exception this class raises.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * The string constants are bundle keys: getBundleValue turns each into the user message, and
	 * the convert calls also pass the key itself on.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";
	/**
	 * Argument substituted into the InvalidXMLFormat message for request-side format errors, here
	 * 0.
	 */
	private static final int _INPUT = 0;
	
	/**
	 * Execution of business implementation.
	 * @param object ExecuteObject - Object who collect 
	 * 					 all things necessary for execute service.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{
		
		try {
			executeBusinessImpl(object);
			
		} catch (CenBusinessRuleException cexc) {
			// The rollback runs first so that pending deletes are discarded, and then the original
			// exception propagates unchanged.
			rollback(object);
			throw cexc;
		} catch (InvalidRequest e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			// InvalidRequest and InvalidValueFormatException format the message with _INPUT, while
			// InvalidResult and the corrupted-register case pass the bundle text unformatted.
			String strMessage = String_helper.format(object.getBundleValue(strKey), 
					new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidResult e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (MissingMandatoryFieldException e) {
			rollback(object);
			e.printStackTrace();
			// treatXmlFormatException always throws, so this branch also leaves by exception even
			// though it has no throw of its own.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			rollback(object);
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), 
					new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc, 
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (SQLException exc) {
			rollback(object);
			// The SQL and query-system cases do not keep the caught exception, and both the key
			// argument and the message argument are the same bundle text.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					object.getBundleValue(_ERROR_SQL),
					object.getBundleValue(_ERROR_SQL));
		} catch (GcqsQuerySystemException exc) {
			rollback(object);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					object.getBundleValue(_ERROR_CALLING_QS),
					object.getBundleValue(_ERROR_CALLING_QS));
			}

	}
	
	/**
	 * Execution of business implementation.
	 * @param object ExecuteObject - Object who collect 
	 * 					 all things necessary for execute service.
	 */
	public Result executeBusinessImpl(ExecuteObject object)
	        throws CenBusinessRuleException, 			//Exception that can marck antry in warning table.
			   SQLException, 						//Exception that ocurr when have problem with connection.
			   InvalidRequest, InvalidResult, 		//	Exception ocurr when have problem with structure of dom object.
			   GcgcCorruptedRegisterException, 		//	Exception ocurr when it hits a corrupted record.	
			   MissingMandatoryFieldException, 		//   Exception ocurr when have problem with data in dom object.
			   InvalidValueFormatException, 		//	Value's mask invalid, Exception ocurr when have problem with data in dom object
		   	   GcqsQuerySystemException 
	{	
		
		ICenManEmStoreGroupDeleteResult result = null;
		ICenManEmStoreGroupDeleteResult.GrupoAlmacen rCenManEmStoreGrupoAlmacen = null;
		ICenManEmStoreGroupDeleteRequest deleteRequest = null;
		
		
		//get the result DOM object.		
		result = new CenManEmStoreGroupDeleteResultDOMImpl();
		
		// Mandatory fields are checked before auto-commit is turned off or any row is read.
		deleteRequest = (ICenManEmStoreGroupDeleteRequest) object.getRequest();
		deleteRequest.validateMandatoryFields();
		
		CenmanGrupoAlmacen pCenmanGrupoAlmacen = null;
        
        CenmanGrupoAlmacenLista pCenmanGrupoAlmacenLista = null;
        
        Vector vecGrupoAlmacen = new Vector();
        
        Long loIdGrupoAlmacen = null;
        
        Long loOptimistLock = null;
		
		ICenManEmStoreGroupDeleteRequest.Header header = null;
		
		// With auto-commit off, the list-row deletes and the group delete form one unit that ends
		// in the commit below or in the rollback in executeBusiness.
		object.getConnection().setAutoCommit(false);
		
		header = deleteRequest.getHeader();
		loIdGrupoAlmacen = header.getIdGrupoAlmacen();
		loOptimistLock = header.getOptimistLock();

		// A null read means no group has that id, and it is reported as CantFindEntity before
		// anything is deleted.
		pCenmanGrupoAlmacen =  CenmanGrupoAlmacen.read(object.getConnection(), loIdGrupoAlmacen);
		
		
		if (null == pCenmanGrupoAlmacen) 
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
					object.getBundleValue("CantFindEntity"),
					object.getBundleValue("CantFindEntity"));	
		}
		
		// List rows referring to the group are deleted before the group row. The filter is built
		// from the numeric id, so id 42 gives id_grupo_almacen=42, and the order argument is an
		// empty string.
		vecGrupoAlmacen = CenmanGrupoAlmacenLista.search(object.getConnection(), 
					"id_grupo_almacen=" + loIdGrupoAlmacen.longValue(), "");
		
		if (vecGrupoAlmacen != null && vecGrupoAlmacen.size() >= 0)
		{
			for (int intCont = 0; intCont < vecGrupoAlmacen.size(); intCont++)
			{
				pCenmanGrupoAlmacenLista = (CenmanGrupoAlmacenLista)vecGrupoAlmacen.elementAt(intCont);
				pCenmanGrupoAlmacenLista.delete(object.getConnection());
			}
		}
		
		// The header's optimistic lock value replaces the one just read, right before delete is
		// called.
		pCenmanGrupoAlmacen.setOptimistLock(loOptimistLock);		
        pCenmanGrupoAlmacen.delete(object.getConnection());
		
        rCenManEmStoreGrupoAlmacen = new ICenManEmStoreGroupDeleteResult.GrupoAlmacen();
        
		// The result carries only the deleted group's id, taken from the loaded record.
		rCenManEmStoreGrupoAlmacen.setIdGrupoAlmacen(new Long(pCenmanGrupoAlmacen.getIdGrupoAlmacen()));

		result.setGrupoAlmacen(rCenManEmStoreGrupoAlmacen);

		// The result is stored for getResult before the transaction is committed.
		object.setBusinessObject(result);
		object.getConnection().commit();
		
		return result;
	}

	
    /**
     * Returns whatever executeBusinessImpl stored on the ExecuteObject, cast to the delete result
     * type.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        ICenManEmStoreGroupDeleteResult result = 
        	(ICenManEmStoreGroupDeleteResult) object.getBusinessObject();
        return result;
    }

    
    /**
	 * Rolls back the connection; a failing rollback becomes a business rule exception.
	 */
	private static void rollback(ExecuteObject object) 
		throws CenBusinessRuleException {
		// Every catch branch in executeBusiness calls this, and the rollback SQLException's own
		// detail is not kept.
		try {
			object.getConnection().rollback();
		} catch (SQLException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
				object.getBundleValue(_ERROR_SQL),
				object.getBundleValue(_ERROR_SQL));
		}
	}
	
	
	/**
	 * Rolls back and converts an XML format problem into a business rule exception.
	 * @param e
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	private static void treatXmlFormatException(Exception e, 
		ExecuteObject object)
		throws CenBusinessRuleException {
		String strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = object.getBundleValue(strKeyErr);
		
		// This rollback goes through ExecuteObject rather than the connection, and the callers in
		// this class have already rolled back the connection once.
		object.rollback();
		
		throw Exception_helper.convertToCenBusinessRuleException(e,
							_ERROR_BUSSINES_CODE, strKeyErr, strMessage);
	}
	
	
}
