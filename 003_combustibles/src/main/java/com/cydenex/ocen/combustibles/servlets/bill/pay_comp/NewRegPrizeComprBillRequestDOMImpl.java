/*
 * Request implementation for newRegPrizeComprBill that reads a DOM document into a
 * __NewRegPrizeComprBill__ and answers every interface getter by delegating to it. The constructor
 * and setDocument both go through initialize, which builds a new structure, installs a
 * StructureArrangerDOMImpl and fills it from the document element, so the getters reflect the most
 * recently set document.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class NewRegPrizeComprBillRequestDOMImpl extends RequestDOMImp
   implements INewRegPrizeComprBillRequest {
  /**
   * Replaced on each initialize call and assigned before the fill starts.
   */
  private __NewRegPrizeComprBill__ mainObject;

  public NewRegPrizeComprBillRequestDOMImpl(Document doc) {
    super(doc);
    initialize();
  }


  /**
   * Declared final, so every document change runs initialize and replaces mainObject.
   */
  public final void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }

  private void initialize() {
    mainObject = new __NewRegPrizeComprBill__();
    try {
      // This arranger must be written before fillFromNode. validateMandatoryFields later casts
      // readArranger() to StructureArrangerDOMImpl, which works only because this replaces the
      // StructureArrangerNudeImpl set in the structure's constructor.
      StructureArrangerDOMImpl theArranger = new StructureArrangerDOMImpl(mainObject,
          true, false);
      mainObject.writeArranger(theArranger);
      theArranger.fillFromNode(getDocument().getDocumentElement());
    } catch(InvalidValueFormatException ex) {
      // A format error while filling is rethrown unchecked, carrying only its message, so the
      // constructor and setDocument declare no checked exception.
      throw new RuntimeException(ex.getMessage());
    }
  }

  // redefinicion para invocar el metodo que se encarga de validar los mandatory fields
  public void validateMandatoryFields() throws MissingMandatoryFieldException,
      InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }


  //                                                                  
  // metodos del interfaz
  //                                                                  
  public ListPrizes getListPrizes() throws InvalidRequest {         
    // Each interface method delegates to the structure, and any InvalidRequest it throws passes
    // through unchanged.
    return mainObject.getListPrizes();                    
  }                                                                  

  public ListComprPago getListComprPago() throws InvalidRequest {         
    return mainObject.getListComprPago();                    
  }                                                                  

  public Long getNContratosComb() throws InvalidRequest {
    return mainObject.getNContratosComb();
  }

  public Long getNContratos() throws InvalidRequest {
    return mainObject.getNContratos();
  }

  public Long getNConceptosMarco() throws InvalidRequest {
    return mainObject.getNConceptosMarco();
  }

  public Long getNUnidadSumin() throws InvalidRequest {
    return mainObject.getNUnidadSumin();
  }

  public Long getNPeticionesComb() throws InvalidRequest {
    return mainObject.getNPeticionesComb();
  }

  public Date getFechaDesde() throws InvalidRequest {
    return mainObject.getFechaDesde();
  }

  public Date getFechaHasta() throws InvalidRequest {
    return mainObject.getFechaHasta();
  }

  public Date getFechaAlta() throws InvalidRequest {
    return mainObject.getFechaAlta();
  }
}
