/*
 * Builds the contract-data response on a DOM document. Callers pass contract, shipment and fuel
 * objects plus contract-quality and shipment-quality lists to the setters. The setters store them
 * in a __DataContractOut__ structure whose arranger initialize bound to the document's root
 * element. Both constructors and setDocument run initialize. After a document change, every setter
 * must be called again.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DataContractOutResultDOMImpl extends ResultDOMImpl implements IDataContractOutResult {
    /**
     * Recreated by initialize; it holds the values for the current document only.
     */
    private IDataContractOutResult.__DataContractOut__ mainObject;

    /**
     * The superclass must have created a document by now, because initialize reads its root
     * element.
     */
    public DataContractOutResultDOMImpl() throws InvalidResult  {
        super();
        initialize();
    }

    public DataContractOutResultDOMImpl(Document doc)  throws InvalidResult {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize()  {
        mainObject = new IDataContractOutResult.__DataContractOut__();
        StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(oArranger);
        // Binds the output root; nothing is read from the document.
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
     * Each setter hands its nested object straight to the structure for the current document.
     */
    public void setContract(IDataContractOutResult.Contract pContract) throws InvalidResult {
        mainObject.setContract(pContract);
    }
    public void setShipment(IDataContractOutResult.Shipment pShipment) throws InvalidResult {
        mainObject.setShipment(pShipment);
    }
    public void setFuel(IDataContractOutResult.Fuel pFuel) throws InvalidResult {
        mainObject.setFuel(pFuel);
    }
    public void setListContractQuality(IDataContractOutResult.ListContractQuality pListContractQuality) throws InvalidResult {
        mainObject.setListContractQuality(pListContractQuality);
    }
    public void setListShipmentQuality(IDataContractOutResult.ListShipmentQuality pListShipmentQuality) throws InvalidResult {
        mainObject.setListShipmentQuality(pListShipmentQuality);
    }

}
