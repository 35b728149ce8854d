package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * A DOM implementation of the Request class.

 */
public class CenManAsignarOTRequestDOMImpl
  extends RequestDOMImp
  implements ICenManAsignarOTRequest {

  /**
   * The class representing the main object.
   */
  private ICenManAsignarOTRequest.__CenManAsignarOT__ mainObject;

  /**
   * The Request document will be a new DOM document as the one passed
   * as a parameter with all the data on that document rearranged as Java
   * classes by the structure arrangers.
   */
  public CenManAsignarOTRequestDOMImpl(org.w3c.dom.Document doc) {
    // initialize reads getDocument(), so it must run after the superclass has stored the document.
    super(doc);
    initialize();
  }

  /**
   * Sets the document that will back this Request object. The document you set
   * will be chopped and put together by the structure arrangers, so it better
   * be the way the Arrangers expect it to be!
   */
  public final void setDocument(org.w3c.dom.Document doc) {
    // Replacing the document rebuilds mainObject from scratch, and values read from the previous
    // document are not kept. Being final, this rebuild cannot be skipped by an override.
    super.setDocument(doc);
    initialize();
  }

  /**
   * Initialize this class with the incoming document.
   */
  private void initialize() {
    // A fresh main object is made on every call, so nothing survives from an earlier document.
    mainObject = new ICenManAsignarOTRequest.__CenManAsignarOT__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      // The arranger is stored in mainObject before filling, so validateMandatoryFields reads back
      // and checks this same structure.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
			// The request's active session is copied into the main object. The Session constructor
			// order is user, country, language, profile, method, session id, authority id, IP
			// address.
			Request.ActiveSession actSes = getActiveSession();
	     mainObject.writeSession(new Session(actSes.getUser(), actSes.getCountry(), actSes.getLanguage(), 
             actSes.getProfile(), actSes.getMethod(), actSes.getSessionId(), actSes.getSessionAuthorityId(), 
             actSes.getIPAddress()));
    } catch (InvalidValueFormatException ex) {
      // Checked failures are rethrown unchecked with the original as cause, so the constructor and
      // setDocument declare no exceptions.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Verifies whether the mandatory fields in this class are in place as well as
   * any of the childred of this class.
   */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

  /**
   * USR: Código de usuario
   */
  public String getUsuario() throws InvalidRequest {
    return mainObject.getUsuario();
  }

  /**
   * USR: Código de usuario
   */
  public boolean existsUsuario() {
    try {
      // This reports presence only: a null value and an InvalidRequest both count as absent. The
      // other exists methods follow the same rule.
      return getUsuario() != null;
    } catch (InvalidRequest ex) {
      return false;
    }
  }

  /**
   * IDI: Código de idioma
   */
  public String getIdioma() throws InvalidRequest {
    return mainObject.getIdioma();
  }

  /**
   * IDI: Código de idioma
   */
  public boolean existsIdioma() {
    try {
      return getIdioma() != null;
    } catch (InvalidRequest ex) {
      return false;
    }
  }

  /**
   * SIS: SIS que invocá funcionalidad
   */
  public String getSisInvoca() throws InvalidRequest {
    return mainObject.getSisInvoca();
  }

  /**
   * SIS: SIS que invocá funcionalidad
   */
  public boolean existsSisInvoca() {
    try {
      return getSisInvoca() != null;
    } catch (InvalidRequest ex) {
      return false;
    }
  }

  /**
   * IDN: Identificador de la incidencia generada en el management
   */
  public String getIdIncidencia() throws InvalidRequest {
    return mainObject.getIdIncidencia();
  }

  /**
   * IDN: Identificador de la incidencia generada en el management
   */
  public boolean existsIdIncidencia() {
    try {
      return getIdIncidencia() != null;
    } catch (InvalidRequest ex) {
      return false;
    }
  }

  /**
   * IDN_OT: Identificador de la OT asignada
   */
  public String getIdOt() throws InvalidRequest {
    return mainObject.getIdOt();
  }

  /**
   * IDN_OT: Identificador de la OT asignada
   */
  public boolean existsIdOt() {
    try {
      return getIdOt() != null;
    } catch (InvalidRequest ex) {
      return false;
    }
  }

  /**
   * TIPO_ACT: Tipo de actuación
   */
  public String getTipoAct() throws InvalidRequest {
    return mainObject.getTipoAct();
  }

  /**
   * TIPO_ACT: Tipo de actuación
   */
  public boolean existsTipoAct() {
    try {
      return getTipoAct() != null;
    } catch (InvalidRequest ex) {
      return false;
    }
  }

  /**
   * EQ_TRBJ: Equipo de trabajo al que se asigna la OT
   */
  public String getEquipTrbj() throws InvalidRequest {
    return mainObject.getEquipTrbj();
  }

  /**
   * EQ_TRBJ: Equipo de trabajo al que se asigna la OT
   */
  public boolean existsEquipTrbj() {
    try {
      return getEquipTrbj() != null;
    } catch (InvalidRequest ex) {
      return false;
    }
  }

  /**
   * USR_MOB: Usuario responsable de la asignación
   */
  public String getUsuarioMob() throws InvalidRequest {
    return mainObject.getUsuarioMob();
  }

  /**
   * USR_MOB: Usuario responsable de la asignación
   */
  public boolean existsUsuarioMob() {
    try {
      return getUsuarioMob() != null;
    } catch (InvalidRequest ex) {
      return false;
    }
  }

  /**
   * ESTADO: Estado de la OT
   */
  public String getEstado() throws InvalidRequest {
    return mainObject.getEstado();
  }

  /**
   * ESTADO: Estado de la OT
   */
  public boolean existsEstado() {
    try {
      return getEstado() != null;
    } catch (InvalidRequest ex) {
      return false;
    }
  }
}
