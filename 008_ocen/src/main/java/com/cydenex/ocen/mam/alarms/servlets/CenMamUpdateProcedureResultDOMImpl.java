/*
 * Builds an update-procedure reply over an XML Document. Each constructor and each setDocument
 * call runs initialize, which creates a new __CenMamUpdateProcedure__ structure, registers it on
 * an arranger and binds that arranger to the root element. setGlobal and validateMandatoryFields
 * then act on this structure.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamUpdateProcedureResultDOMImpl
    extends ResultDOMImpl
    implements ICenMamUpdateProcedureResult {
    private __CenMamUpdateProcedure__ mainObject;


    public CenMamUpdateProcedureResultDOMImpl()  throws InvalidResult {
        super();
        this.initialize();
    }

    public CenMamUpdateProcedureResultDOMImpl(Document document)  throws InvalidResult {
        super(document);
        this.initialize();
    }

    /**
     * initialize replaces the structure, so any Global set before this call is no longer held by
     * this object.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        this.initialize();
    }

    private void initialize() {
        mainObject = new ICenMamUpdateProcedureResult.__CenMamUpdateProcedure__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(this.getDocument().getDocumentElement());
    }


    /**
     * Validates the top-level structure through mainObject's arranger and throws on a missing or
     * malformed mandatory field.
     */
    public void validateMandatoryFields() throws
        MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) (mainObject.readArranger())).
            validateTopMostStruct();
    }


    public void setGlobal(Global Global) throws InvalidResult {
        mainObject.setGlobal(Global);
    }
}
