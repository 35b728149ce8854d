/*
 * Clears the stored file content of one document in Cenbdt_Documentos without removing the row.
 * The static implementation reads the row by ID and runs the protection check. It then nulls the
 * bytes and file name, sets the document flag to false, stamps the user and program, and updates
 * with the caller's lock value. A result with ID, lock and flag is stored as the business object
 * before committing, and getResult hands it back. Checked failures become CenBusinessRuleException
 * with code -100 and bundle messages.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiBlobExternalDocumentResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiBlobExternalDocumentRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiBlobExternalDocumentResult;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;

public class CenBdiDeleteBlobDocumentService extends CenBdiStandardService  {

	/**
	 * Filled into the placeholder of every InvalidXMLFormat message this class builds.
	 */
	private final static int _INPUT = 0;
	
    //***** Excepctions ***** 
	private final static String _INVALID_XML_FORMAT          ="InvalidXMLFormat";
    private final static String _CANT_MAKE_ACTION_IN_TABLE   ="CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER          = "CorruptedRegister";
	
	/**
	 * Code attached to every exception this class converts.
	 */
	private final static int _ERROR_BUSSINES_CODE             = -100; 
	private final static String _MODIFY 					= "Modify";
	/**
	 * Table name shown in the CantMakeTheActionInTable message together with the bundle's Modify
	 * text.
	 */
	private final static String _TABLE_NAME 				= "Cenbdt_Documentos";
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Returns what executeBusinessImpl stored, so it only has a result after a successful
	 * executeBusiness.
	 */
	protected Result getResult(ExecuteObject obj) throws CenBusinessRuleException {
		ICenBdiBlobExternalDocumentResult result =(ICenBdiBlobExternalDocumentResult)obj.getBusinessObject();
		return result;
	}
	
	protected void executeBusiness(ExecuteObject obj)  throws CenBusinessRuleException {
		executeBusinessImpl(obj);
	}

	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		ICenBdiBlobExternalDocumentRequest REQUEST                 =(ICenBdiBlobExternalDocumentRequest) object.getRequest();
	    CenbdtDocumentos               pCenbdtDoc                  = null;;
		try {
			ICenBdiBlobExternalDocumentResult result               =new CenBdiBlobExternalDocumentResultDOMImpl();
			Connection conn                                        =object.getConnection();
			// Auto-commit is off, so the update only takes effect at object.commit() below.
			conn.setAutoCommit(false);
			
			//SE LEE EL DOCUMENTO CON ID_DOCUM
			pCenbdtDoc = CenbdtDocumentos.read(conn,REQUEST.getIdDocum());
			
			//SE COMPRUEBA SI EL DOCUMENTO ESTA PROTEGIDO
			CenBdiDocumentHelper.esProtegido(pCenbdtDoc,conn,object.getBundle());
			
			//ACTUALIZAR DOCUMENTO EN CENBDT_DOCUMENTOS
			pCenbdtDoc.setOptimistLock(REQUEST.getOptimistLock());
			
			// The request's lock value was copied in just above, so update() runs with the
			// caller's value rather than the one just read.
			pCenbdtDoc.setNullDocBytes();
			pCenbdtDoc.setNullNombreFichero();
			pCenbdtDoc.setDocFlag(false);
			
            pCenbdtDoc.setCodUsuarioAct(new Long(object.getRequest().getUser().getId()).toString());
            // The audit program column records CenBdiInsertModifyDocumentService's class name, not
            // this class's.
            pCenbdtDoc.setProgramaAct(((Object)new CenBdiInsertModifyDocumentService()).getClass().getName());
			
			pCenbdtDoc.update(conn);
			
			// The result is built from the row object after update(), so it reports the lock and
			// flag the object holds at that point.
			result = obtainResultFromParam(pCenbdtDoc,object);
			object.setBusinessObject(result);
			object.commit();
		}
		catch(InvalidRequest ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, 
			        KEY, MESSAGE);
		}	
		catch(InvalidResult ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, 
			        KEY, MESSAGE);
		}
		catch(SQLException ex) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), 
                                                object.getBundleValue(_MODIFY), _TABLE_NAME);
			
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, 
			        KEY, MESSAGE);
		}
		catch(GcgcCorruptedRegisterException ex) {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
            
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
            		KEY,MESSAGE);
        }
	}

	/**
	 * Copies the ID, lock and doc flag into a new result, wrapping each primitive. Setter failures
	 * (InvalidResult) become the InvalidXMLFormat business error.
	 */
	private static ICenBdiBlobExternalDocumentResult obtainResultFromParam(CenbdtDocumentos pNewData, ExecuteObject object) throws CenBusinessRuleException {
		ICenBdiBlobExternalDocumentResult result                           = null;

        try {
    		result                                                         =new CenBdiBlobExternalDocumentResultDOMImpl();
    	
    		result.setIdDocum(new Long(pNewData.getIdDocum()));
    		result.setOptimistLock(new Long(pNewData.getOptimistLock()));
    		result.setDocFlag(new Boolean(pNewData.getDocFlag()));			
    
    		 return result;
        } catch (InvalidResult ex) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, 
                    KEY, MESSAGE);
            
        }
	}
}
