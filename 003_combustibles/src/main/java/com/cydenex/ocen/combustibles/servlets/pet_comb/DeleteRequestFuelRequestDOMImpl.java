/*
 * Wraps an XML request document for deleting a fuel request by building a fresh
 * __DeleteRequestFuel__ structure, attaching a DOM arranger to it and filling it from the
 * document's content node. The getters then read the request number and optimistic-lock value from
 * that structure. The constructor and setDocument both end in initialize, so the structure is
 * rebuilt whenever a document arrives by either path.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DeleteRequestFuelRequestDOMImpl extends RequestDOMImp implements IDeleteRequestFuelRequest
{
    private IDeleteRequestFuelRequest.__DeleteRequestFuel__             mainObject;

    public DeleteRequestFuelRequestDOMImpl(Document documentToSet)
    {
        super(documentToSet);
        initialize();
    }

    public void setDocument(Document documentToSet)
    {
        super.setDocument(documentToSet);
        initialize();
    }

    public void initialize()
    {
        // The arranger is written into mainObject before fillFromNode runs, so the parsed values
        // land in the new structure. Both checked parse failures are rethrown unchecked with only
        // their message text, so a bad document fails the constructor or setDocument call itself.
        try
        {
            mainObject = new IDeleteRequestFuelRequest.__DeleteRequestFuel__();
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getContentNode());
        }
        catch (NodeNotFoundException ex)
        {
            throw new RuntimeException(ex.getMessage());
        }
        catch (InvalidValueFormatException ex)
        {
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * The cast holds because initialize stored a StructureArrangerDOMImpl as mainObject's
     * arranger.
     */
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public long getNPeticionesComb()
        throws InvalidRequest
    {
        return mainObject.getNPeticionesComb();
    }
    public long getOptimistLock()
        throws InvalidRequest
    {
        return mainObject.getOptimistLock();
    }
}
