/*
 * Exposes an update-cycle-alarm result over an XML Document. Each constructor and each setDocument
 * call runs initialize, which creates a new __CenMamUpdateCycleAlarm__ structure, registers its
 * fields on an arranger and binds that arranger to the document's root element. setResult and
 * validateMandatoryFields both act through this structure.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamUpdateCycleAlarmResultDOMImpl
    extends ResultDOMImpl
    implements ICenMamUpdateCycleAlarmResult {
    private __CenMamUpdateCycleAlarm__ mainObject;


    public CenMamUpdateCycleAlarmResultDOMImpl()  throws InvalidResult {
        super();
        this.initialize();
    }

    public CenMamUpdateCycleAlarmResultDOMImpl(Document document)  throws InvalidResult {
        super(document);
        this.initialize();
    }

    /**
     * Because initialize replaces the structure, a result set before this call is not carried over
     * to the new document.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        this.initialize();
    }

    private void initialize() {
        mainObject = new ICenMamUpdateCycleAlarmResult.__CenMamUpdateCycleAlarm__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(this.getDocument().getDocumentElement());
    }


    /**
     * Checks the top-level structure through the arranger obtained from mainObject; it throws if a
     * mandatory field is missing or badly formatted.
     */
    public void validateMandatoryFields() throws
        MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) (mainObject.readArranger())).
            validateTopMostStruct();
    }


    public void setResult(Long result) throws InvalidResult {
        mainObject.setResult(result);
    }
}
