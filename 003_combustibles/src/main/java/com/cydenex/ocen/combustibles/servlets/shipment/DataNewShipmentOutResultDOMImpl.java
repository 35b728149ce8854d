/*
 * Builds the response for a new shipment on a DOM document. Its setters store a contract, a fuel
 * and a contract-quality list into a __DataNewShipmentOut__ structure. The contract-data response
 * has shipment fields as well; this one has none. initialize binds the structure's arranger to the
 * root element. It runs in both constructors and in setDocument, so a new document starts with an
 * empty structure.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DataNewShipmentOutResultDOMImpl extends ResultDOMImpl implements IDataNewShipmentOutResult {
    /**
     * Recreated with each document; earlier setter calls do not carry over.
     */
    private IDataNewShipmentOutResult.__DataNewShipmentOut__ mainObject;

    public DataNewShipmentOutResultDOMImpl() throws InvalidResult  {
        super();
        initialize();
    }

    /**
     * initialize reads the root element of the document handed to the superclass.
     */
    public DataNewShipmentOutResultDOMImpl(Document doc)  throws InvalidResult {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize()  {
        mainObject = new IDataNewShipmentOutResult.__DataNewShipmentOut__();
        StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(oArranger);
        // Only binds the root element; no values are read from it.
        oArranger.setSourceNode(getDocument().getDocumentElement());
    }




    /**
     * The cast holds because initialize installs a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Setters pass values through unchanged to the current structure.
     */
    public void setContract(IDataNewShipmentOutResult.Contract pContract) throws InvalidResult {
        mainObject.setContract(pContract);
    }
    public void setFuel(IDataNewShipmentOutResult.Fuel pFuel) throws InvalidResult {
        mainObject.setFuel(pFuel);
    }
    public void setListContractQuality(IDataNewShipmentOutResult.ListContractQuality pListContractQuality) throws InvalidResult {
        mainObject.setListContractQuality(pListContractQuality);
    }

}
