/*
 * Turns an XML request for duplicating fuel requests into a __DuplicateRequests__ structure and
 * exposes the values read from it. Each getter delegates to mainObject, which initialize replaces
 * whenever a document is supplied through the constructor or setDocument. A new structure is
 * created on every call, so values from an earlier document are not mixed into the new one.
 * Mandatory-field checks are a separate step: callers run validateMandatoryFields after
 * construction, because initialize only parses.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class DuplicateRequestsRequestDOMImpl extends RequestDOMImp implements IDuplicateRequestsRequest
{
    private IDuplicateRequestsRequest.__DuplicateRequests__             mainObject;

    public DuplicateRequestsRequestDOMImpl(Document documentToSet)
    {
        super(documentToSet);
        initialize();
    }

    public void setDocument(Document documentToSet)
    {
        super.setDocument(documentToSet);
        initialize();
    }

    /**
     * The order of steps matters: a new structure, then a DOM arranger bound to it, then that
     * arranger written into the structure, and only then the fill from the content node.
     */
    public void initialize()
    {
        try
        {
            mainObject = new IDuplicateRequestsRequest.__DuplicateRequests__();
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getContentNode());
        }
        catch (NodeNotFoundException ex)
        {
            // A missing node or a badly formatted value becomes a RuntimeException carrying only
            // the original message.
            throw new RuntimeException(ex.getMessage());
        }
        catch (InvalidValueFormatException ex)
        {
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Validates through the same arranger initialize installed, which is why the cast to
     * StructureArrangerDOMImpl succeeds.
     */
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public IDuplicateRequestsRequest.GeneratedList getGeneratedList()
        throws InvalidRequest
    {
        return mainObject.getGeneratedList();
    }
    public long getNPeticionesComb()
        throws InvalidRequest
    {
        return mainObject.getNPeticionesComb();
    }
    public Date getFecInicio()
        throws InvalidRequest
    {
        return mainObject.getFecInicio();
    }
    public Date getFecFin()
        throws InvalidRequest
    {
        return mainObject.getFecFin();
    }
    public long getNumPerIncluidos()
        throws InvalidRequest
    {
        return mainObject.getNumPerIncluidos();
    }
    public String getTipoPerIncluidos()
        throws InvalidRequest
    {
        return mainObject.getTipoPerIncluidos();
    }
}
