/*
 * Replaces the characteristic values stored for one document with the list carried in the request,
 * all on one connection with auto-commit off. The framework calls executeBusiness, which hands off
 * to a static implementation. That method searches CENBDT_VALOR_CARACT_DOC for the document's
 * rows, deletes them if any exist, and inserts one row per requested characteristic. It then
 * stores a result holding the document ID as the business object, which getResult returns. Every
 * checked failure is rethrown as a CenBusinessRuleException with code -100 and a message taken
 * from the request's resource bundle.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMethodShared;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiCharactAssociationResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiCharactAssociationRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiCharactAssociationResult;
import com.cydenex.ocen.bdi.persistence.CenbdtValorCaractDoc;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class CenBdiCharactAssociationService extends CenBdiStandardService {

	/**
	 * Value formatted into the placeholder of the InvalidXMLFormat bundle message each time that
	 * message is built here.
	 */
	private static final int INPUT = 0;
	
    private static final String INVALID_XML_FORMAT          ="InvalidXMLFormat";
    private static final String CANT_MAKE_ACTION_IN_TABLE   ="CantMakeTheActionInTable";
    private static final String CORRUPTED_REGISTER          = "CorruptedRegister";
    /**
     * Used only as the table argument of the CantMakeTheActionInTable message, alongside the
     * bundle's Modify text.
     */
    private static final String TABLE_NAME_LIST             = "CENBDT_VALOR_CARACT_DOC";
    private static final String MODIFY                      = "Modify";
    
    /**
     * Every exception this class converts or raises carries this code.
     */
    private static final int ERROR_BUSSINES_CODE            = -100; 
	
	
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Returns the object that executeBusinessImpl stored with setBusinessObject, so it only yields
	 * a result after executeBusiness has succeeded; the cast assumes that object is an
	 * ICenBdiCharactAssociationResult.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenBdiCharactAssociationResult result  =(ICenBdiCharactAssociationResult)object.getBusinessObject();
		return result;
	}
	
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	
	/**
	 * Runs the whole replace-all sequence: search existing rows, delete when present, insert the
	 * requested ones, set the result, commit. Each checked exception from those steps is mapped to
	 * a CenBusinessRuleException with its own bundle key.
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		ICenBdiCharactAssociationRequest request                     =(ICenBdiCharactAssociationRequest)object.getRequest();
		ICenBdiCharactAssociationRequest.Caracteristicas caracteristicas = null;
		Connection conn                                              = null;
		try {
			ICenBdiCharactAssociationResult result                   =new CenBdiCharactAssociationResultDOMImpl();
			conn                                                     =object.getConnection();
			// With auto-commit off, the delete and the inserts only become permanent through
			// object.commit() at the end, so an exception thrown before that point leaves them
			// uncommitted by this method.
			conn.setAutoCommit(false);
            
            caracteristicas                                          = request.getCaracteristicas();
            //Verificar que el documento no tenga caracteristicas todavia            
                ArrayList arrIdDocum                                    = new ArrayList();
                arrIdDocum.add(request.getIdDocum());
                // The clause is built from the numeric ID, e.g. ID 42 gives " ID_DOCUM = 42".
                // getIdDocum() must not be null, or longValue() throws a NullPointerException that
                // none of the catch blocks handle.
                String strSearch                                        = ( " ID_DOCUM = " + String.valueOf(request.getIdDocum().longValue()) );
                Vector vCaractsDocum                                    = CenbdtValorCaractDoc.search(conn, strSearch, "");
                
              // Both branches end by inserting, so the stored set always ends up equal to the
              // request's list. The delete only runs when rows already exist.
              if (vCaractsDocum.isEmpty()) {
                 insertCharacteristics(conn,caracteristicas,object);
              }
              else {
                  // Deleting first keeps values from earlier calls from piling up alongside the
                  // new ones.
                  deleteCharacteristics(conn,object);
                  insertCharacteristics(conn,caracteristicas, object);
                }
            result                                   =new CenBdiCharactAssociationResultDOMImpl();          
            result.setIdDocum(request.getIdDocum());
			object.setBusinessObject(result);
			// Commit is the last step, after the result is in place, so nothing is committed if
			// building the result fails.
			object.commit();
			
		}
		catch(InvalidRequest ex) {
            String KEY = INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(INVALID_XML_FORMAT), new Integer(INPUT));
			
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, 
			        KEY, MESSAGE);
		}	
		catch(InvalidResult ex) {
            String KEY = INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(INVALID_XML_FORMAT), new Integer(INPUT));
			
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, 
			        KEY, MESSAGE);
		}
		catch(SQLException ex) {
            String KEY = CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(CANT_MAKE_ACTION_IN_TABLE), 
                                                object.getBundleValue(MODIFY), TABLE_NAME_LIST);
			
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, 
			        KEY, MESSAGE);
		}
		catch (BusinessRuleException be) {
            // A persistence-level rule error keeps its description and extended description; its
            // numeric code becomes the string key, and the code is replaced by -100.
            throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, String.valueOf(be.getErrorCode()) ,be.getErrorDescription(),be.getExtendedErrorDescription());
        }
	}
	
	/**
	 * Adds one CENBDT_VALOR_CARACT_DOC row per entry, always using the request's document ID
	 * rather than anything inside the entry. A count of zero inserts nothing; a null
	 * caracteristicas throws a NullPointerException. SQL and request errors are mapped just as in
	 * executeBusinessImpl.
	 */
	private static void insertCharacteristics(Connection conn, ICenBdiCharactAssociationRequest.Caracteristicas caracteristicas, ExecuteObject object) throws CenBusinessRuleException {
	    ICenBdiCharactAssociationRequest    request              = (ICenBdiCharactAssociationRequest) object.getRequest();   
        CenbdtValorCaractDoc                pCenbdtValorCaractDoc= null; 
        ICenBdiCharactAssociationRequest.Caracteristicas.Caracteristica caracteristica  = null;
        int nCaracts = 0;
	    try {
	        nCaracts = caracteristicas.getCaracteristicaCount();
            if (nCaracts>0) {
                for (int i=0;i<nCaracts;i++){
                    caracteristica = caracteristicas.getCaracteristica(i);
                    pCenbdtValorCaractDoc = new CenbdtValorCaractDoc(); 
                	// The new key is taken from the database through conn before any field is set
                	// or the row is inserted.
                	pCenbdtValorCaractDoc.newId(conn);
                    pCenbdtValorCaractDoc.setIdDocum(request.getIdDocum());
                    pCenbdtValorCaractDoc.setIdCaract(caracteristica.getIdCaract());
                    // A null value is never passed to setValor, so that column keeps whatever the
                    // freshly built object holds.
                    if (caracteristica.getValor() != null) {
                        pCenbdtValorCaractDoc.setValor(caracteristica.getValor());
                    }
                    // Creation and last-update stamps each come from a separate current-time read
                    // stored as java.sql.Date, so they can differ by a few milliseconds.
                    pCenbdtValorCaractDoc.setFecHorCreacion(new Date(new java.util.Date().getTime()));
                    pCenbdtValorCaractDoc.setFecHorAct(new Date(new java.util.Date().getTime()));
                    pCenbdtValorCaractDoc.setCodUsuarioAct(new Long(object.getRequest().getUser().getId()).toString());
                    // The audit program column receives CenBdiDocAssociationService's class name,
                    // obtained by creating an instance of that class.
                    pCenbdtValorCaractDoc.setProgramaAct(((Object)new CenBdiDocAssociationService()).getClass().getName());
                    pCenbdtValorCaractDoc.insert(conn);
                }
            }
	    }
		catch(SQLException ex) {
            String KEY = CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(CANT_MAKE_ACTION_IN_TABLE), 
                                                object.getBundleValue(MODIFY), TABLE_NAME_LIST);
			
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, 
			        KEY, MESSAGE);
		}
        catch(InvalidRequest ex) {
            String KEY = INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(INVALID_XML_FORMAT), new Integer(INPUT));
            
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, 
                    KEY, MESSAGE);
        }
	    
	}

	/**
	 * Removes every characteristic row whose ID_DOCUM equals the request's document ID. It uses
	 * the shared generic delete, which takes the persistence class name and a where clause. A
	 * corrupted-register error maps to the CorruptedRegister message, which needs no formatting.
	 */
	private static void deleteCharacteristics(Connection conn, ExecuteObject object)throws CenBusinessRuleException {
	    ICenBdiCharactAssociationRequest    request         = (ICenBdiCharactAssociationRequest) object.getRequest();	
		try {
		    CenBdiMethodShared.deleteObject(conn, "com.cydenex.ocen.bdi.persistence.CenbdtValorCaractDoc","ID_DOCUM = " + String.valueOf(request.getIdDocum().longValue()));
		}
        catch(SQLException ex) {
            String KEY = CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(CANT_MAKE_ACTION_IN_TABLE), 
                                                object.getBundleValue(MODIFY), TABLE_NAME_LIST);
            
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, 
                    KEY, MESSAGE);
        }
		catch(InvalidRequest ex) {
            String KEY = INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(INVALID_XML_FORMAT), new Integer(INPUT));
            
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, 
                    KEY, MESSAGE);
        }
		catch(GcgcCorruptedRegisterException ex) {
            String KEY = CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(CORRUPTED_REGISTER);
            
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, 
                    KEY, MESSAGE);
        }
	}
}
