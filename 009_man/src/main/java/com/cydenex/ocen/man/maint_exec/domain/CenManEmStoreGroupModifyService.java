/*
 * Updates a store group's header fields and brings its member-store list in line with the request,
 * all in one transaction. executeBusiness calls executeMaintenanceBusiness, and on each checked
 * failure it rolls back and throws a CenBusinessRuleException with code -100.
 * executeMaintenanceBusiness reads the group and sets its code, description, audit fields and
 * optional node. It then splits the requested stores into those that already have a list row and
 * those that do not. eliminatePartsNotSended deletes every list row of the group whose id was not
 * collected, and insertStore adds a row for each new store. The group update and the commit come
 * last, and getResult returns the object stored just before the commit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanGrupoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanGrupoAlmacenLista;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmStoreGroupModifyResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmStoreGroupModifyRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmStoreGroupModifyResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmStoreGroupModifyService extends CenManStandardService {

	/**
	 * Error code for every exception raised here, and the two strings are bundle keys read through
	 * getBundleValue.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	
	
	/**
	 * Execution of business implementation.
	 * @param object ExecuteObject - Object who collect 
	 * 					 all things necessary for execute service.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{
		// DeviceException and BusinessRuleException are rolled back and rethrown as business
		// rule exceptions.
		try {
			executeMaintenanceBusiness(object);
			
		} catch (CenBusinessRuleException cexc) {
			// A rule failure is rolled back and rethrown as it is.
			rollback(object);
			throw cexc;
		} catch (InvalidRequest e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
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
			String strKey = "CorruptedRegister";
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (MissingMandatoryFieldException e) {
			rollback(object);
			e.printStackTrace();
			// treatXmlFormatException always throws, so this branch leaves by exception.
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			rollback(object);
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String strKey = _INVALID_XML_FORMAT;
			// Only the value-format case fills the message placeholder, with 0, while
			// InvalidRequest here passes the text unformatted.
			String strMessage = String_helper.format(object.getBundleValue(strKey), 
							new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(exc, 
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (SQLException exc) {
			rollback(object);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
				object.getBundleValue(_ERROR_SQL),
				object.getBundleValue(_ERROR_SQL));
		} catch (GcqsQuerySystemException exc) {
			rollback(object);
			String strKey = "ErrorCallingQuerySystem";
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					object.getBundleValue(strKey),
					object.getBundleValue(strKey));
		} catch (DeviceException e) {
			rollback(object);
			e.printStackTrace();
			// Device and rule exceptions reuse their own message as both the key and the text.
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
		} catch (BusinessRuleException e) {
			rollback(object);
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
		}
	}
	
	/**
	 * Execution of business implementation.
	 * @param object ExecuteObject - Object who collect 
	 * 					 all things necessary for execute service.
	 */
	public Result executeMaintenanceBusiness(ExecuteObject object)
        throws
			   SQLException, 						//Exception that ocurr when have problem with connection.
			   InvalidRequest, InvalidResult, 		//	Exception ocurr when have problem with structure of dom object.
			   GcgcCorruptedRegisterException, 		//	Exception ocurr when it hits a corrupted record.	
			   MissingMandatoryFieldException, 		//   Exception ocurr when have problem with data in dom object.
			   InvalidValueFormatException, 		//	Value's mask invalid, Exception ocurr when have problem with data in dom object
		   	   GcqsQuerySystemException,
			   DeviceException, BusinessRuleException 			
	{		
		ICenManEmStoreGroupModifyResult result = null;
		
		// The finally block rolls back on every path. After a successful commit there is nothing
		// left to undo; on failure the pending work is discarded. A SQLException is printed and
		// rethrown.
		try {
			ICenManEmStoreGroupModifyResult.GrupoAlmacen rCenManEmStoreGrupoAlmacen = null;
			ICenManEmStoreGroupModifyResult.ListaAlmacenGlobal.Nodo rCenManEmStoreGrupoAlmacenLista = null;
			
			ICenManEmStoreGroupModifyRequest updateRequest = null;
		
			//get the result DOM object.		
			result = new CenManEmStoreGroupModifyResultDOMImpl();
			
			//get the request object.
			updateRequest = (ICenManEmStoreGroupModifyRequest) object.getRequest();
			// Mandatory fields are checked before any database access.
			updateRequest.validateMandatoryFields();
			
			ResourceBundle resourceBundle = null; 
			// This bundle is built from the request's language and country, so language es and
			// country ES give locale es_ES, and it is passed only to the node verification below.
			resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
								   		new Locale(object.getRequest().getLanguage().getLanguageCode(),
										   		   object.getRequest().getCountry().getCountryCode())); 
		
			CenmanGrupoAlmacen pCenmanGrupoAlmacen = null;
	        
			CenmanGrupoAlmacenLista pCenmanGrupoAlmacenLista = null;
			
	        Long loIdGrupoAlmacen = null;
	        Long loIdNodo = null;
	        Long loIdAlmacen = null;
	        Long loOptimistLock = null;
	        Long loOptimistLockLista = null;
	        
	        String strCodGrupo = null;
	        String strDesGrupoAlmacen = null;
	        
	        int nIndex = 0;
	        
	        Hashtable listOfStoreSended = new Hashtable();
	        
	        Vector vecGrupoAlmacenLista = null;
	        Vector vecIndexRecord = null;
	        
	        ICenManEmStoreGroupModifyRequest.Header header = null;
			ICenManEmStoreGroupModifyRequest.AlmacenGlobal cenmanEmAlmacenGlobal = null;
			ICenManEmStoreGroupModifyRequest.AlmacenGlobal.Almacen cenmanEmAlmacen = null;
	        
			// Turning auto-commit off groups the deletes, inserts and group update so that they
			// commit or roll back together.
			object.getConnection().setAutoCommit(false);
			
			header = updateRequest.getHeader();
			cenmanEmAlmacenGlobal = updateRequest.getAlmacenGlobal();
			loIdGrupoAlmacen = header.getIdGrupoAlmacen();
			strCodGrupo = header.getCodGrupo();
			strDesGrupoAlmacen = header.getDesGrupoAlmacen();
			loIdNodo = header.getIdNodo();
			loOptimistLock = header.getOptimistLock();
			
			// Before the read, only a null header id is reported as CantFindEntity.
			if (null == loIdGrupoAlmacen) 
			{
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
						object.getBundleValue("CantFindEntity"),
						object.getBundleValue("CantFindEntity"));	
			}

			pCenmanGrupoAlmacen =  CenmanGrupoAlmacen.read(object.getConnection(), loIdGrupoAlmacen);
			
	        // Header values overwrite the loaded record. The update date is now, the update user
	        // is the requesting user's id as text, the update program is this class's name, and
	        // the lock is the client's value.
	        pCenmanGrupoAlmacen.setCodGrupo(strCodGrupo);
		    pCenmanGrupoAlmacen.setDesGrupoAlmacen(strDesGrupoAlmacen);
		    pCenmanGrupoAlmacen.setUpdateDate( new Date(new java.util.Date().getTime()));
		    pCenmanGrupoAlmacen.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		    pCenmanGrupoAlmacen.setUpdateProgram(this.getClass().getName());
			pCenmanGrupoAlmacen.setOptimistLock(loOptimistLock);
			
			// The node is verified and set only when the header carries one, and otherwise the
			// node read from the database is left on the record.
			if (loIdNodo != null)
			{
				// The node id is checked through the named view, using the request's user,
				// profile, locale and bundle, before any list row changes.
				CenManVerifications.VerifyViews(loIdNodo.toString(),
						"CENMAN_EM_BDI_Verify_IdSecuencialElementos",
						object.getRequest().getUser().getName(),
						object.getRequest().getLanguage().getLanguageCode(),
						object.getRequest().getCountry().getCountryCode(),
						object.getRequest().getUser().getId(),
						object.getRequest().getProfile().getId(),
						resourceBundle, object.getConnection());
				
				pCenmanGrupoAlmacen.setIdNodo(loIdNodo);
			}
			
			//obtener el número de almacenes enviados en la petición
			int nElementSize = cenmanEmAlmacenGlobal.getAlmacenCount();
			// vecIndexRecord collects the request positions of stores with no existing row.
			// listOfStoreSended collects the ids of rows to keep, with each id as both key and
			// value.
			vecIndexRecord = new Vector(); 
			
			for (int nCount = 0; nCount < nElementSize; nCount++)
			{
				cenmanEmAlmacen = cenmanEmAlmacenGlobal.getAlmacen(nCount);
				
				// Stores are searched under the header group id, which also selects which
				// group's rows are pruned below.
				loIdAlmacen = cenmanEmAlmacen.getIdAlmacen();
				loOptimistLockLista = cenmanEmAlmacen.getOptimistLock();
				
				vecGrupoAlmacenLista = CenmanGrupoAlmacenLista.search(object.getConnection(), 
						"ID_GRUPO_ALMACEN = " + loIdGrupoAlmacen.longValue() + " AND ID_ALMACEN = " + loIdAlmacen.longValue(), "");
				
				// Only the first matching row counts. For example, if the request sends stores 7
				// and 9 and only store 7 has row 101, the result is listOfStoreSended {101} and
				// vecIndexRecord [1].
				if (!vecGrupoAlmacenLista.isEmpty()) 
				{
					pCenmanGrupoAlmacenLista = (CenmanGrupoAlmacenLista)vecGrupoAlmacenLista.elementAt(0);
					listOfStoreSended.put(new Long(pCenmanGrupoAlmacenLista.getIdGrupoAlmacenLista()), 
							new Long(pCenmanGrupoAlmacenLista.getIdGrupoAlmacenLista()));
				}
				else
				{
					vecIndexRecord.add(new Integer(nCount));
				}
			}
			
			// Pruning runs before the inserts, so the rows created below are never candidates for
			// deletion, even though insertStore also records their ids.
			eliminatePartsNotSended(object.getConnection(), listOfStoreSended, loIdGrupoAlmacen);
			
			// Each queued position indexes the request's store list again.
			for (int i = 0; i < vecIndexRecord.size(); i++)
			{
				nIndex = ((Integer)vecIndexRecord.elementAt(i)).intValue();
				cenmanEmAlmacen = cenmanEmAlmacenGlobal.getAlmacen(nIndex);
				
				loIdAlmacen = cenmanEmAlmacen.getIdAlmacen();
				
				// The store id is read again from the request at the queued position; the group
				// id is the header's.
				insertStore(loIdGrupoAlmacen,loIdAlmacen, loOptimistLockLista, 
						listOfStoreSended,
						object.getConnection(), object.getRequest());
			}
			
			// The group row is updated after its list rows change, still inside the same
			// transaction.
			pCenmanGrupoAlmacen.update(object.getConnection());
			
			rCenManEmStoreGrupoAlmacenLista = new ICenManEmStoreGroupModifyResult.ListaAlmacenGlobal.Nodo();
			
			// This holds the last existing row matched in the loop, and it stays null when no
			// requested store had a row, in which case the Nodo is left unset.
			if (pCenmanGrupoAlmacenLista != null)
			{
				rCenManEmStoreGrupoAlmacenLista.setIdGrupoAlmacenLista(new Long(pCenmanGrupoAlmacenLista.getIdGrupoAlmacenLista()));
				rCenManEmStoreGrupoAlmacenLista.setOptimistLock(new Long(pCenmanGrupoAlmacenLista.getOptimistLock()));
			}

			rCenManEmStoreGrupoAlmacen = new ICenManEmStoreGroupModifyResult.GrupoAlmacen();
			
			// The returned group carries its id and the lock value held on the record after
			// update.
			rCenManEmStoreGrupoAlmacen.setIdGrupoAlmacen(new Long(pCenmanGrupoAlmacen.getIdGrupoAlmacen()));
			rCenManEmStoreGrupoAlmacen.setOptimistLock(new Long(pCenmanGrupoAlmacen.getOptimistLock()));

			result.setGrupoAlmacen(rCenManEmStoreGrupoAlmacen);
			
			object.setBusinessObject(result);
			// The commit runs only after the result has been stored on the ExecuteObject.
			object.getConnection().commit();
		}catch (SQLException sqle){
	    	sqle.printStackTrace();
	    	throw sqle;
	    } finally {
	    	object.getConnection().rollback();
	    }
		return result;
	}
	
	//Elimino las partes del grupo que no han sido enviadas.
	private void eliminatePartsNotSended( Connection conn, Hashtable listOfGroupsSended, Long loIdGroup) 
	throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
		{
		CenmanGrupoAlmacenLista pCenmanGrupoAlmacenLista = null;
		Vector listOfParts = null;
		long lonNumberOfParts = 0;
		long lonIdGrupoAlmacenLista = 0;
		
		listOfParts = CenmanGrupoAlmacenLista.search(conn,"id_grupo_almacen =" + loIdGroup.longValue(),null);
		lonNumberOfParts = listOfParts.size();
		
		for (int i = 0; i<lonNumberOfParts; i++){
			pCenmanGrupoAlmacenLista = (CenmanGrupoAlmacenLista) listOfParts.elementAt(i);
			lonIdGrupoAlmacenLista = pCenmanGrupoAlmacenLista.getIdGrupoAlmacenLista();
			//Verifico si una parte del grupo ha sido enviada.
			if (!listOfGroupsSended.contains(new Long(lonIdGrupoAlmacenLista))) 
				pCenmanGrupoAlmacenLista.delete(conn);	
		}	
		
	}

	/**
	 * Builds and inserts one list row. newId assigns the id first so it can be recorded in the
	 * table before insert, and null group or store ids are written through the setNull methods.
	 */
	private void insertStore(Long loIdGrupoAlmacen, Long loIdAlmacen, Long loOptimistLock,
							 	Hashtable listOfPartsSended,
                             	Connection conn, Request request)
		throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest{
		
		CenmanGrupoAlmacenLista pCenmanGrupoAlmacenLista = null;
		
		//Registro el identificador generado como enviado
		pCenmanGrupoAlmacenLista = new CenmanGrupoAlmacenLista();
		pCenmanGrupoAlmacenLista.newId(conn);
		listOfPartsSended.put(new Long(pCenmanGrupoAlmacenLista.getIdGrupoAlmacenLista()), 
						new Long(pCenmanGrupoAlmacenLista.getIdGrupoAlmacenLista()));
		  
		if (null == loIdGrupoAlmacen) {
			pCenmanGrupoAlmacenLista.setNullIdGrupoAlmacen();
		} else {
			pCenmanGrupoAlmacenLista.setIdGrupoAlmacen(loIdGrupoAlmacen);
		}
          
		if (null == loIdAlmacen) {
			pCenmanGrupoAlmacenLista.setNullIdAlmacen();
		} else {
			pCenmanGrupoAlmacenLista.setIdAlmacen(loIdAlmacen);
		}
          
		// The create and update dates are both the current time, and the lock value passed in is
		// set unchanged.
		pCenmanGrupoAlmacenLista.setCreateDate(new Date(new java.util.Date().getTime()));
		pCenmanGrupoAlmacenLista.setUpdateDate(new Date(new java.util.Date().getTime()));
		pCenmanGrupoAlmacenLista.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanGrupoAlmacenLista.setUpdateProgram(this.getClass().getName());
		pCenmanGrupoAlmacenLista.setOptimistLock(loOptimistLock);
		  
		pCenmanGrupoAlmacenLista.insert(conn);

	}


    /**
     * Returns what executeMaintenanceBusiness stored, cast to the modify result type.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        ICenManEmStoreGroupModifyResult result = 
        	(ICenManEmStoreGroupModifyResult) object.getBusinessObject();
        return result;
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
		
		// This rollback goes through ExecuteObject, after the caller has already rolled back the
		// connection.
		object.rollback();
		
		throw Exception_helper.convertToCenBusinessRuleException(e,
							_ERROR_BUSSINES_CODE, strKeyErr, strMessage);
	}

	
	/**
	 * Rolls back the connection; a failing rollback becomes a business rule exception.
	 */
	private static void rollback(ExecuteObject object) 
		throws CenBusinessRuleException {
		try {
			// Each catch branch in executeBusiness uses this rollback, and a failing rollback
			// loses its SQLException detail.
			object.getConnection().rollback();
		} catch (SQLException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
				object.getBundleValue(_ERROR_SQL),
				object.getBundleValue(_ERROR_SQL));
		}
	}	
}
