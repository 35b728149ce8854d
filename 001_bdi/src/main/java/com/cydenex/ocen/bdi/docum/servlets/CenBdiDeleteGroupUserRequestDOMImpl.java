/*
 * Exposes a request DOM Document through one getter for the nested DeleteGroup structure.
 * initialize runs from the constructor and from setDocument. It replaces mainObject with a new
 * __CenBdiDeleteGroupUser__, attaches a StructureArrangerDOMImpl and fills it from the root
 * element.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDeleteGroupUserRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiDeleteGroupUserRequest
{
    private __CenBdiDeleteGroupUser__ mainObject;
    
    /** Constructor*/
    public CenBdiDeleteGroupUserRequestDOMImpl(Document doc)
    {
        super(doc);
        initialize();
    }

    /**
     * Sobreescribe el método setDocument heredado de RequestDOMImp,
     * para que inicialize el objeto
     *
     * @param doc Document que se va a utilizar como fuente
     */
    public final void setDocument(Document doc)
    {
        super.setDocument(doc);
        initialize();
    }

    /** Inicializa el código del Arranger */
    private void initialize()
    {
        mainObject = new __CenBdiDeleteGroupUser__();
        try
        {
            StructureArrangerDOMImpl customArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(customArranger);
            // Fills from the root element right away, so format errors surface during construction
            // or setDocument, not in getDeleteGroup.
            customArranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe)
        {
            throw new RuntimeException(ivfe.getMessage());
        }
    }

    /**
     * Independent of getDeleteGroup; run it first if the structure must be complete.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returns the structure as filled into mainObject; after setDocument it reflects the new
     * document.
     */
    public ICenBdiDeleteGroupUserRequest.DeleteGroup getDeleteGroup()
        throws InvalidRequest
    {
        return mainObject.getDeleteGroup();
    }

}
