/*
 * Request implementation for regulCompPayBill: it wraps a DOM document, fills a
 * __RegulCompPayBill__ from its document element in initialize, and forwards each interface getter
 * to that structure. Calling setDocument rebuilds the structure the same way, so values read
 * before the call come from the old document.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class RegulCompPayBillRequestDOMImpl extends RequestDOMImp
   implements IRegulCompPayBillRequest {
  /**
   * A new instance is created on each initialize, so a QualityList obtained earlier still belongs
   * to the previous structure.
   */
  private __RegulCompPayBill__ mainObject;
	
  public RegulCompPayBillRequestDOMImpl(Document doc) {
  	super(doc);
  	initialize();
  }


  /**
    * This method is redefined to create a new instance of the object when assigning
    * a new document
    */
  public final void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }
  
  private void initialize() {
    mainObject = new __RegulCompPayBill__();
    try {
      // Flags (true, false) match the other request implementation; the DOM arranger replaces the
      // nude one and must be in place before fillFromNode.
      StructureArrangerDOMImpl theArranger = new StructureArrangerDOMImpl(mainObject,true, false);
      mainObject.writeArranger(theArranger);
      theArranger.fillFromNode(getDocument().getDocumentElement());
    } catch(InvalidValueFormatException ex) {
      // A format error while filling becomes a RuntimeException with only the message, so callers
      // of the constructor or setDocument get no checked exception.
      throw new RuntimeException(ex.getMessage());
    }
  }

  // redefinicion para invocar el metodo que se encarga de validar los mandatory fields
  public void validateMandatoryFields() throws MissingMandatoryFieldException,
      InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  
                                                                  
  public QualityList getQualityList() throws InvalidRequest { 
    return mainObject.getQualityList();
  }                                                                  
                                                            
   public Date getFechaAlta() throws InvalidRequest {
      return mainObject.getFechaAlta();
   }

   public Long getNComprVersion() throws InvalidRequest {
      return mainObject.getNComprVersion();
   }

  public Long getNContratosComb() throws InvalidRequest {
      return mainObject.getNContratosComb();
  }

  public Long getOptimistLock() throws InvalidRequest {
      return mainObject.getOptimistLock();
  }

  /**
   * Returns the primitive that the structure's getter gets by unboxing the Boolean read from
   * lot_management.
   */
  public boolean getLotManagement() throws InvalidRequest {
      return mainObject.getLotManagement();
  }

}
