/*
 * Reads a request DOM document into a structure object through a StructureArrangerDOMImpl and
 * exposes its UpdateGlobal part. The constructor and setDocument both run initialize, so a new
 * document is read into a new structure, and getUpdateGlobal reflects only the latest document.
 * validateMandatoryFields checks the top-level structure through the arranger registered during
 * initialize.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanEmAcMtoComprendidasUpdateRequestDOMImpl extends RequestDOMImp implements ICenmanEmAcMtoComprendidasUpdateRequest {

    private ICenmanEmAcMtoComprendidasUpdateRequest.__CenmanEmAcMtoComprendidasUpdate__ mainObject;



    public CenmanEmAcMtoComprendidasUpdateRequestDOMImpl(Document aDocument) {
        super(aDocument);
        initialize();
    }

    @Override
	public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * Reading happens eagerly here, so a malformed document makes construction or setDocument fail
     * with an unchecked RuntimeException holding only the original message.
     */
    private void initialize() {
        this.mainObject = new ICenmanEmAcMtoComprendidasUpdateRequest.__CenmanEmAcMtoComprendidasUpdate__();
        try {
            StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
            this.mainObject.writeArranger(mainArranger);
            mainArranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException exc) {
            throw new RuntimeException(exc.getMessage());
        }
    }

    /**
     * The cast relies on initialize having stored a StructureArrangerDOMImpl; no other arranger
     * type is ever written.
     */
    @Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

  /**
   * Returns the part read from the current document; a later setDocument rebuilds the structure
   * this comes from.
   */
  public ICenmanEmAcMtoComprendidasUpdateRequest.UpdateGlobal getUpdateGlobal() throws InvalidRequest {
    return this.mainObject.getUpdateGlobal();
  }


}
