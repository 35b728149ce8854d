/*
 * Collects result entries in a structure object bound by a StructureArrangerDOMImpl to the root
 * element of the wrapped DOM document. addCenmanEmAcMtoDocumentInternal appends one entry per call
 * to that structure. Both constructors and setDocument run initialize, so changing the document
 * replaces the structure and drops anything added before. validateMandatoryFields checks the
 * top-level structure through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanEmAcMtoDocumentInternalResultDOMImpl extends ResultDOMImpl implements ICenmanEmAcMtoDocumentInternalResult {

    private ICenmanEmAcMtoDocumentInternalResult.__CenmanEmAcMtoDocumentInternal__ mainObject;



    public CenmanEmAcMtoDocumentInternalResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenmanEmAcMtoDocumentInternalResultDOMImpl(Document aDocument) throws InvalidResult {
        super(aDocument);
        initialize();
    }

    @Override
	public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * The arranger is registered on the structure before being bound to the root element, because
     * validateMandatoryFields retrieves it from the structure with readArranger.
     */
    private void initialize() {
        this.mainObject = new ICenmanEmAcMtoDocumentInternalResult.__CenmanEmAcMtoDocumentInternal__();
        StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(mainArranger);
        mainArranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    @Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

  /**
   * Passes the single entry to the current structure; entries added to an earlier structure are
   * not carried over after setDocument.
   */
  public void addCenmanEmAcMtoDocumentInternal(ICenmanEmAcMtoDocumentInternalResult.CenmanEmAcMtoDocumentInternal cenman_em_ac_mto_document_internal) throws InvalidResult {
    this.mainObject.addCenmanEmAcMtoDocumentInternal(cenman_em_ac_mto_document_internal);
  }

}
