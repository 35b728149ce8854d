/*
 * Collects result entries in a structure object that a StructureArrangerDOMImpl binds to the root
 * element of the wrapped DOM document. addCenmanEmAcMtoComprendidas appends one entry per call to
 * the current structure. Both constructors and setDocument run initialize, which replaces the
 * structure, so entries added before a document change are dropped. validateMandatoryFields checks
 * the top-level structure through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanEmAcMtoComprendidasResultDOMImpl extends ResultDOMImpl implements ICenmanEmAcMtoComprendidasResult {

    private ICenmanEmAcMtoComprendidasResult.__CenmanEmAcMtoComprendidas__ mainObject;



    public CenmanEmAcMtoComprendidasResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenmanEmAcMtoComprendidasResultDOMImpl(Document aDocument) throws InvalidResult {
        super(aDocument);
        initialize();
    }

    @Override
	public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * Builds the structure, registers the arranger on it and then binds the arranger to the root
     * element; validation depends on the arranger being registered here.
     */
    private void initialize() {
        this.mainObject = new ICenmanEmAcMtoComprendidasResult.__CenmanEmAcMtoComprendidas__();
        StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(mainArranger);
        mainArranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    @Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

  /**
   * Each call passes one entry to the structure object; calling it twice with the same entry is
   * left entirely to the structure's add method.
   */
  public void addCenmanEmAcMtoComprendidas(ICenmanEmAcMtoComprendidasResult.CenmanEmAcMtoComprendidas cenman_em_ac_mto_comprendidas) throws InvalidResult {
    this.mainObject.addCenmanEmAcMtoComprendidas(cenman_em_ac_mto_comprendidas);
  }

}
