/*
 * Builds a result around a DOM document whose content lives in a structure object bound by a
 * StructureArrangerDOMImpl to the document's root element. Both constructors and setDocument run
 * initialize, so changing the document discards any Global set earlier and starts a new structure.
 * setGlobal writes into that structure, and validateMandatoryFields checks its top level through
 * the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanAdvancedPeriodYearResultDOMImpl extends ResultDOMImpl implements ICenmanAdvancedPeriodYearResult {

    private ICenmanAdvancedPeriodYearResult.__CenmanAdvancedPeriodYear__ mainObject;



    public CenmanAdvancedPeriodYearResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenmanAdvancedPeriodYearResultDOMImpl(Document aDocument) throws InvalidResult {
        super(aDocument);
        initialize();
    }

    @Override
	public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * Order matters: the arranger must be registered on the structure object before it is pointed
     * at the root element, since validation later reads it back from the structure.
     */
    private void initialize() {
        this.mainObject = new ICenmanAdvancedPeriodYearResult.__CenmanAdvancedPeriodYear__();
        StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(mainArranger);
        mainArranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    @Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

  /**
   * Delegates to the current structure object; a later setDocument call replaces that object and
   * loses this value.
   */
  public void setGlobal(ICenmanAdvancedPeriodYearResult.Global Global) throws InvalidResult {
    this.mainObject.setGlobal(Global);
  }

}
