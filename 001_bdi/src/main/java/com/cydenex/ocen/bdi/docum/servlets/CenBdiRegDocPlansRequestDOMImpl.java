/*
 * Exposes an incoming XML request describing one plan record: identifiers, descriptive text
 * fields, two dates, a loan flag and a nested Ubicaciones structure. Each time a document is
 * attached, initialize creates a new mainObject, registers a StructureArrangerDOMImpl on it and
 * fills it from the root element. Every getter after that is a direct read of mainObject, so all
 * values come from the last document given to the constructor or to setDocument.
 * validateMandatoryFields checks that same structure.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenBdiRegDocPlansRequestDOMImpl extends RequestDOMImp
  implements ICenBdiRegDocPlansRequest
{
  //constructor

  public CenBdiRegDocPlansRequestDOMImpl(Document pDoc) {
    super(pDoc);
    initialize();
  }

  //incoming fields

  private ICenBdiRegDocPlansRequest.__CenBdiRegDocPlans__ mainObject;

  /**
   * Being final, this cannot be overridden to skip initialize, so mainObject always matches the
   * current document.
   */
  public final void setDocument(Document pDoc) {
    super.setDocument(pDoc);
    initialize();
  }

  //initialization of the internal structure

  private void initialize() {
    mainObject = new ICenBdiRegDocPlansRequest.__CenBdiRegDocPlans__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }catch (InvalidValueFormatException ex) {
      // Format errors surface as an unchecked RuntimeException carrying only the message, so
      // construction fails outright on a malformed value.
      throw new RuntimeException(ex.getMessage());
    }
  }


  //interface's methods

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    // initialize does not call this, so mandatory fields are checked only when a caller invokes it
    // separately after construction.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  // interface's getter methods - request

  public ICenBdiRegDocPlansRequest.Ubicaciones getUbicaciones()
    throws InvalidRequest
  {
    // Returns the nested Ubicaciones structure as held by mainObject rather than a flat value.
    return this.mainObject.getUbicaciones();
  }
  public Long getIdPlano()
    throws InvalidRequest
  {
    // Wrapper return types such as Long, Date and Boolean allow null, so callers must check a
    // value before unboxing it.
    return this.mainObject.getIdPlano();
  }
  public Long getOptimistLock()
    throws InvalidRequest
  {
    // getOptimistLock comes from the same parse as getIdPlano, so both values reflect one
    // document.
    return this.mainObject.getOptimistLock();
  }
  public Long getNEntrada()
    throws InvalidRequest
  {
    return this.mainObject.getNEntrada();
  }
  public String getProcedencia()
    throws InvalidRequest
  {
    return this.mainObject.getProcedencia();
  }
  public Long getIdElemento()
    throws InvalidRequest
  {
    return this.mainObject.getIdElemento();
  }
  public Long getIdDocum()
    throws InvalidRequest
  {
    return this.mainObject.getIdDocum();
  }
  public String getDescripcion()
    throws InvalidRequest
  {
    return this.mainObject.getDescripcion();
  }
  public String getLocalizacion()
    throws InvalidRequest
  {
    return this.mainObject.getLocalizacion();
  }
  public String getBloque()
    throws InvalidRequest
  {
    return this.mainObject.getBloque();
  }
  public String getSistema()
    throws InvalidRequest
  {
    return this.mainObject.getSistema();
  }
  public String getEquipo()
    throws InvalidRequest
  {
    return this.mainObject.getEquipo();
  }
  public String getComponente()
    throws InvalidRequest
  {
    return this.mainObject.getComponente();
  }
  public String getArchivo()
    throws InvalidRequest
  {
    return this.mainObject.getArchivo();
  }
  public String getCodigoUf()
    throws InvalidRequest
  {
    return this.mainObject.getCodigoUf();
  }
  public String getOrigen()
    throws InvalidRequest
  {
    return this.mainObject.getOrigen();
  }
  public String getGrupo()
    throws InvalidRequest
  {
    return this.mainObject.getGrupo();
  }
  public Date getFechaRealiza()
    throws InvalidRequest
  {
    // Dates are returned as java.util.Date objects taken from mainObject; this class does no
    // conversion of its own.
    return this.mainObject.getFechaRealiza();
  }
  public String getRevision()
    throws InvalidRequest
  {
    return this.mainObject.getRevision();
  }
  public Date getFechaRevision()
    throws InvalidRequest
  {
    return this.mainObject.getFechaRevision();
  }
  public String getPlSustituye()
    throws InvalidRequest
  {
    return this.mainObject.getPlSustituye();
  }
  public String getPlSustituido()
    throws InvalidRequest
  {
    return this.mainObject.getPlSustituido();
  }
  public Long getNHojas()
    throws InvalidRequest
  {
    return this.mainObject.getNHojas();
  }
  public String getFormato()
    throws InvalidRequest
  {
    return this.mainObject.getFormato();
  }
  public String getTamano()
    throws InvalidRequest
  {
    return this.mainObject.getTamano();
  }
  public String getCjtoParcial()
    throws InvalidRequest
  {
    return this.mainObject.getCjtoParcial();
  }
  public String getEscala()
    throws InvalidRequest
  {
    return this.mainObject.getEscala();
  }
  public String getObservaciones()
    throws InvalidRequest
  {
    return this.mainObject.getObservaciones();
  }
  public Boolean getPrestado()
    throws InvalidRequest
  {
    // This is a Boolean wrapper, so unboxing it in a condition throws NullPointerException when
    // the value is null.
    return this.mainObject.getPrestado();
  }
  public Long getIdPlanoPrestamo()
    throws InvalidRequest
  {
    // Last of the pass-through getters; each one only forwards to the matching mainObject getter
    // and adds no checks.
    return this.mainObject.getIdPlanoPrestamo();
  }

}
