/*
 * Wraps an incoming request DOM document as typed accessors for a document-register operation. On
 * construction and on every setDocument call, initialize builds a fresh mainObject, attaches a
 * StructureArrangerDOMImpl to it, has that arranger fill it from the document's root element, and
 * then copies the active session onto it. Each get method hands back what mainObject holds, and
 * each exists method turns that getter into a boolean that is false both for a null value and for
 * an InvalidRequest. validateMandatoryFields reuses the same arranger, so it only sees data loaded
 * by the latest initialize.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenBdiRegDocRegistersRequestDOMImpl extends RequestDOMImp implements ICenBdiRegDocRegistersRequest {
  /**
   * Holds the loaded values and the arranger for the current document; it is replaced wholesale on
   * each initialize, so nothing read from a previous document survives a setDocument call.
   */
  private ICenBdiRegDocRegistersRequest.__CenBdiRegDocRegisters__ mainObject;

  /**
   * super(doc) has to run first so that getDocument() inside initialize returns doc; an
   * InvalidValueFormatException or InvalidRequest raised while loading leaves the constructor as
   * an unchecked RuntimeException.
   */
  public CenBdiRegDocRegistersRequestDOMImpl(Document doc) {
    super(doc);
    initialize();
  }

  /**
   * Final, so a subclass cannot skip the reload; after the superclass stores doc, initialize
   * rebuilds mainObject from it instead of keeping the values taken from the previous document.
   */
  public final void setDocument(Document doc) {
    super.setDocument (doc);
    initialize();
  }

  private void initialize() {
    // A new container each time keeps values from an earlier document out of this one.
    mainObject = new __CenBdiRegDocRegisters__();
    try {
      // The arranger is registered on mainObject with writeArranger before filling, so
      // validateMandatoryFields can later read that same arranger back through readArranger.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
      mainObject.writeArranger (arranger);
      // Loading starts at the root element of the request document; if it throws
      // InvalidValueFormatException, the session step below is skipped.
      arranger.fillFromNode (getDocument().getDocumentElement());
      // The session is copied value by value into a new Session of eight values (user, country,
      // language, profile, method, session id, authority id, IP address) rather than being stored
      // as the ActiveSession itself.
      Request.ActiveSession session = getActiveSession(); 
      mainObject.writeSession (new Session (session.getUser(), session.getCountry(), session.getLanguage(), 
        session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));
    } catch (InvalidValueFormatException e) {
      // Both checked failures are rethrown unchecked with the original exception as cause, which
      // lets the constructor and setDocument avoid declaring them.
      throw new RuntimeException(e);
    } catch (InvalidRequest e) {
      throw new RuntimeException (e);
    } 
  }

  /**
   * The cast back to StructureArrangerDOMImpl holds because initialize is the only code here that
   * writes the arranger, and it always writes one of that type.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public ICenBdiRegDocRegistersRequest.Entidades getEntidades() throws InvalidRequest {
    return mainObject.getEntidades();
  }

  /**
   * False in two cases: the getter returns null, or it throws InvalidRequest. A caller that must
   * tell an absent value from a rejected one has to call getEntidades itself. Every exists method
   * below follows this same pattern.
   */
  public boolean existsEntidades() {
    try {
      return getEntidades() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public ICenBdiRegDocRegistersRequest.Ubicaciones getUbicaciones() throws InvalidRequest {
    return mainObject.getUbicaciones();
  }

  public boolean existsUbicaciones() {
   try {
      return getUbicaciones() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  /**
   * Numeric identifiers come back as Long wrappers, so existsIdRegDocum is false only for null; a
   * value of 0L still counts as present.
   */
  public Long getIdRegDocum() throws InvalidRequest {
    return mainObject.getIdRegDocum();
  }

  public boolean existsIdRegDocum() {
    try {
      return getIdRegDocum() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  /**
   * Paired with getIdRegDocum; the result class for this operation sends both back through
   * setIdRegDocum and setOptimistLock.
   */
  public Long getOptimistLock() throws InvalidRequest {
    return mainObject.getOptimistLock();
  }

  public boolean existsOptimistLock() {
    try {
      return getOptimistLock() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public Long getNEntrada() throws InvalidRequest {
    return mainObject.getNEntrada();
  }

  public boolean existsNEntrada() {
    try {
      return getNEntrada() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public String getProcedencia() throws InvalidRequest {
    return mainObject.getProcedencia();
  }

  /**
   * Only null counts as absent, so any non-null String, even one of length zero, makes this true.
   */
  public boolean existsProcedencia() {
    try {
      return getProcedencia() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public String getTitulo() throws InvalidRequest {
    return mainObject.getTitulo();
  }

  public boolean existsTitulo() {
    try {
      return getTitulo() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public String getCodArchivo() throws InvalidRequest {
    return mainObject.getCodArchivo();
  }

  public boolean existsCodArchivo() {
    try {
      return getCodArchivo() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public String getIndice() throws InvalidRequest {
    return mainObject.getIndice();
  }

  public boolean existsIndice() {
    try {
      return getIndice() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public String getLocalizacion() throws InvalidRequest {
    return mainObject.getLocalizacion();
  }

  public boolean existsLocalizacion() {
    try {
      return getLocalizacion() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public Long getIdElemento() throws InvalidRequest {
    return mainObject.getIdElemento();
  }

  public boolean existsIdElemento() {
    try {
      return getIdElemento() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public Long getIdDocum() throws InvalidRequest {
    return mainObject.getIdDocum();
  }

  public boolean existsIdDocum() {
    try {
      return getIdDocum() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public String getMateria() throws InvalidRequest {
    return mainObject.getMateria();
  }

  public boolean existsMateria() {
    try {
      return getMateria() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public String getSubmateria() throws InvalidRequest {
    return mainObject.getSubmateria();
  }

  public boolean existsSubmateria() {
    try {
      return getSubmateria() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public String getTipoEs() throws InvalidRequest {
    return mainObject.getTipoEs();
  }

  public boolean existsTipoEs() {
    try {
      return getTipoEs() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public String getArchivo() throws InvalidRequest {
    return mainObject.getArchivo();
  }

  public boolean existsArchivo() {
    try {
      return getArchivo() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public String getVersion() throws InvalidRequest {
    return mainObject.getVersion();
  }

  public boolean existsVersion() {
    try {
      return getVersion() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public Long getIdConcesion() throws InvalidRequest {
    return mainObject.getIdConcesion();
  }

  public boolean existsIdConcesion() {
    try {
      return getIdConcesion() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public Date getFechaEs() throws InvalidRequest {
    return mainObject.getFechaEs();
  }

  /**
   * Only a null check: existsFechaEs says nothing about whether the date falls in any particular
   * range.
   */
  public boolean existsFechaEs() {
    try {
      return getFechaEs() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public Date getFechaDocumento() throws InvalidRequest {
    return mainObject.getFechaDocumento();
  }

  public boolean existsFechaDocumento() {
    try {
      return getFechaDocumento() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

  public Date getFechaVigencia() throws InvalidRequest {
    return mainObject.getFechaVigencia();
  }

  public boolean existsFechaVigencia() {
    try {
      return getFechaVigencia() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

   public Date getFechaDist() throws InvalidRequest {
        return mainObject.getFechaDist();
   }

   public boolean existsFechaDist() {
    try {
      return getFechaDist() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

   public Date getFechaReunion() throws InvalidRequest {
        return mainObject.getFechaReunion();
   }

   public boolean existsFechaReunion() {
    try {
      return getFechaReunion() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

   public String getResumen() throws InvalidRequest {
        return mainObject.getResumen();
   }

   public boolean existsResumen() {
    try {
      return getResumen() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

   public String getObservaciones() throws InvalidRequest {
        return mainObject.getObservaciones();
   }

   public boolean existsObservaciones() {
    try {
      return getObservaciones() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

   /**
    * Returns a Boolean wrapper, so three states reach the caller: TRUE, FALSE and null.
    * existsPrestado is true for FALSE as well, so it reports presence, not the flag's value.
    */
   public Boolean getPrestado() throws InvalidRequest {
        return mainObject.getPrestado();
   }

   public boolean existsPrestado() {
    try {
      return getPrestado() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

   public Long getIdRegDocPrestamo() throws InvalidRequest {
        return mainObject.getIdRegDocPrestamo();
   }

   public boolean existsIdRegDocPrestamo() {
    try {
      return getIdRegDocPrestamo() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

   public String getNRegistroE() throws InvalidRequest {
        return mainObject.getNRegistroE();
   }

   public boolean existsNRegistroE() {
    try {
      return getNRegistroE() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

   public Date getFechaRegistro() throws InvalidRequest {
        return mainObject.getFechaRegistro();
   }

   public boolean existsFechaRegistro() {
    try {
      return getFechaRegistro() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

   public String getExpediente() throws InvalidRequest {
        return mainObject.getExpediente();
   }

   public boolean existsExpediente() {
    try {
      return getExpediente() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }

}
