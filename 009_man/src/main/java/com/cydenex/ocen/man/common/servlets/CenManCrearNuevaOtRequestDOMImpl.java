/*
 * Wraps a request DOM document and reads it into a typed structure that holds the fields for a new
 * work order, along with the caller's session. On construction, and again whenever a new document
 * is set, initialize() builds a fresh structure. It fills that structure from the document's root
 * element through a StructureArrangerDOMImpl and copies the active session into it. Each field
 * then has a getter that delegates to that structure and an exists check built on the getter,
 * while mandatory-field validation is handed to the same arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * DOM implementation for OOM main structure: CenManCrearNuevaOt<br>
 * <br>
 * This class contains all the logic required to support all the method
 * for the attributes defined in CenManCrearNuevaOt structure.
 *
 */
public class CenManCrearNuevaOtRequestDOMImpl extends RequestDOMImp
              implements ICenManCrearNuevaOtRequest {

	/**
	 * Holds the parsed field values and the arranger. It is rebuilt by every initialize() call, so
	 * nothing from an earlier document survives a document change.
	 */
	private ICenManCrearNuevaOtRequest.__CenManCrearNuevaOt__ mainObject;
	
	public CenManCrearNuevaOtRequestDOMImpl(Document doc) {
		// The super call must come first, because initialize() reads getDocument() and the active
		// session, which come from this document.
		super(doc);
		initialize();
	}
	
	
	public final void setDocument(org.w3c.dom.Document doc) {
		// Without the initialize() call that follows, the getters would keep returning values
		// parsed from the previous document.
		super.setDocument(doc);
		// -- After setting the new document, we must reset the arranger
		initialize();
	}
	
	private void initialize() {
		mainObject = new ICenManCrearNuevaOtRequest.__CenManCrearNuevaOt__();
		
		try {
			// This request side passes (true, false) and then calls fillFromNode, whereas the
			// result classes in this package pass (false, true) and only call setSourceNode.
			StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// The arranger is stored in mainObject so that validateMandatoryFields can retrieve it
			// later with readArranger().
			mainObject.writeArranger(myArranger);
			// Parsing happens here, once per document, so a badly formatted value makes
			// construction or setDocument fail rather than a later getter.
			myArranger.fillFromNode(this.getDocument().getDocumentElement());
			// Load the sessionProfile
			Request.ActiveSession _oldSession = this.getActiveSession();
			// Builds a Session from the eight values of the active session, in the order the
			// Session constructor takes them, and attaches it to the structure.
			Session _newSession = new Session (_oldSession.getUser(),
			    				 _oldSession.getCountry(),
			    				 _oldSession.getLanguage(),
			    				 _oldSession.getProfile(),
			    				 _oldSession.getMethod(),
			    				 _oldSession.getSessionId(),
			    				 _oldSession.getSessionAuthorityId(),
			    				 _oldSession.getIPAddress());
			mainObject.writeSession(_newSession);
		} catch (InvalidValueFormatException e) {
			// The checked exceptions are rethrown unchecked because neither the constructor nor
			// setDocument declares them, and the original exception is kept as the cause.
			throw new RuntimeException(e);
		} catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}
		
	}

    public void validateMandatoryFields() 
			        throws MissingMandatoryFieldException,
						  InvalidValueFormatException {
    
        // Simplemente se llama al método del StructureArranger para que haga la validación
        StructureArrangerDOMImpl myArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        // This relies on the cast arranger being the one written in initialize(), so it checks the
        // fields of the currently loaded document.
        myArranger.validateTopMostStruct();
    }
    
	public String getUsuario() throws InvalidRequest {
		return mainObject.getUsuario();
	}
	
	public boolean existsUsuario() {
		try {
			// Each exists method reports true only when its getter returns a non-null value
			// without throwing. An InvalidRequest is treated the same as a missing field.
			return (this.getUsuario() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getIdioma() throws InvalidRequest {
		return mainObject.getIdioma();
	}
	
	public boolean existsIdioma() {
		try {
			return (this.getIdioma() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getInvSys() throws InvalidRequest {
		return mainObject.getInvSys();
	}
	
	public boolean existsInvSys() {
		try {
			return (this.getInvSys() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getCompany() throws InvalidRequest {
		return mainObject.getCompany();
	}
	
	public boolean existsCompany() {
		try {
			return (this.getCompany() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getIdIncidencia() throws InvalidRequest {
		return mainObject.getIdIncidencia();
	}
	
	public boolean existsIdIncidencia() {
		try {
			return (this.getIdIncidencia() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getTipRegistro() throws InvalidRequest {
		return mainObject.getTipRegistro();
	}
	
	public boolean existsTipRegistro() {
		try {
			return (this.getTipRegistro() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getState() throws InvalidRequest {
		return mainObject.getState();
	}
	
	public boolean existsState() {
		try {
			return (this.getState() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	public String getEmplazPadre() throws InvalidRequest {
		return mainObject.getEmplazPadre();
	}
	
	public boolean existsEmplazPadre() {
		try {
			return (this.getEmplazPadre() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getTipEntity() throws InvalidRequest {
		return mainObject.getTipEntity();
	}
	
	public boolean existsTipEntity() {
		try {
			return (this.getTipEntity() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getCodFuncional() throws InvalidRequest {
		return mainObject.getCodFuncional();
	}
	
	public boolean existsCodFuncional() {
		try {
			return (this.getCodFuncional() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getDesc() throws InvalidRequest {
		return mainObject.getDesc();
	}
	
	public boolean existsDesc() {
		try {
			return (this.getDesc() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getCriticidad() throws InvalidRequest {
		return mainObject.getCriticidad();
	}
	
	public boolean existsCriticidad() {
		try {
			return (this.getCriticidad() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getServEjecutor() throws InvalidRequest {
		return mainObject.getServEjecutor();
	}
	
	public boolean existsServEjecutor() {
		try {
			return (this.getServEjecutor() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getEquipTrabajo() throws InvalidRequest {
		return mainObject.getEquipTrabajo();
	}
	
	public boolean existsEquipTrabajo() {
		try {
			return (this.getEquipTrabajo() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getTipTrabajo() throws InvalidRequest {
		return mainObject.getTipTrabajo();
	}
	
	public boolean existsTipTrabajo() {
		try {
			return (this.getTipTrabajo() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getServSolic() throws InvalidRequest {
		return mainObject.getServSolic();
	}
	
	public boolean existsServSolic() {
		try {
			return (this.getServSolic() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public String getContratista() throws InvalidRequest {
		return mainObject.getContratista();
	}
	
	public boolean existsContratista() {
		try {
			return (this.getContratista() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	/**
	 * Date fields follow the same pattern as the String fields: a null date means the field is
	 * absent.
	 */
	public Date getFecIniPrev() throws InvalidRequest {
		return mainObject.getFecIniPrev();
	}
	
	public boolean existsFecIniPrev() {
		try {
			return (this.getFecIniPrev() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public Date getFecFinPrev() throws InvalidRequest {
		return mainObject.getFecFinPrev();
	}
	
	public boolean existsFecFinPrev() {
		try {
			return (this.getFecFinPrev() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	/**
	 * Returns a primitive boolean, so an absent value cannot show up as null.
	 */
	public boolean getAveria()throws InvalidRequest {
		return mainObject.getAveria();
	}
	
	public boolean existsAveria() {
		try {
			// Because a boolean cannot be null, any read that does not throw counts as present,
			// including a false value. For example, a request that carries false still gets true
			// from existsAveria.
			this.getAveria();
			return true;
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
	public Date getFecAveria() throws InvalidRequest {
		return mainObject.getFecAveria();
	}
	
	public boolean existsFecAveria() {
		try {
			return (this.getFecAveria() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
	public String getTipAveria() throws InvalidRequest {
		return mainObject.getTipAveria();
	}
	
	public boolean existsTipAveria() {
		try {
			return (this.getTipAveria() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
}
