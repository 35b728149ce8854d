/*
 * Reads a request DOM document into a structure object through a StructureArrangerDOMImpl, then
 * exposes two parts of it: an Almacenes section and a DeleteList. The constructor and setDocument
 * both run initialize, so each new document is read afresh into a new structure and both getters
 * then reflect that document only. validateMandatoryFields checks the top-level structure through
 * the registered arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanAlmacenNodoRequestDOMImpl extends RequestDOMImp implements ICenmanAlmacenNodoRequest {

    private ICenmanAlmacenNodoRequest.__CenmanAlmacenNodo__ mainObject;



    public CenmanAlmacenNodoRequestDOMImpl(Document aDocument) {
        super(aDocument);
        initialize();
    }

    @Override
	public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * A format error during reading surfaces as an unchecked RuntimeException with only the
     * original message, so construction either yields a filled structure or throws.
     */
    private void initialize() {
        this.mainObject = new ICenmanAlmacenNodoRequest.__CenmanAlmacenNodo__();
        try {
            StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
            this.mainObject.writeArranger(mainArranger);
            mainArranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException exc) {
            throw new RuntimeException(exc.getMessage());
        }
    }

    @Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

  /**
   * Returns the section as held by the structure built from the current document.
   */
  public ICenmanAlmacenNodoRequest.Almacenes getAlmacenes() throws InvalidRequest {
    return this.mainObject.getAlmacenes();
  }
  /**
   * Read from the same structure as getAlmacenes, so both always come from the same document.
   */
  public ICenmanAlmacenNodoRequest.DeleteList getDeleteList() throws InvalidRequest {
    return this.mainObject.getDeleteList();
  }


}
