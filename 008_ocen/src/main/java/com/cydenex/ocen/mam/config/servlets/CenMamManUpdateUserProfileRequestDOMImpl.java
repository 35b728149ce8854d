/*
 * Reads a user-profile update request out of a DOM document. initialize builds a
 * __CenMamManUpdateUserProfile__ and attaches a StructureArrangerDOMImpl with flags (true, false),
 * where the result classes use (false, false) reversed to (false, true). It then fills the
 * structure from the root element at once. getUserProfileList reads from that filled structure,
 * and validateMandatoryFields checks it through the arranger stored by writeArranger.
 */
package com.cydenex.ocen.mam.config.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamManUpdateUserProfileRequestDOMImpl extends RequestDOMImp implements
    ICenMamManUpdateUserProfileRequest
{
    private __CenMamManUpdateUserProfile__ mainObject;

    public CenMamManUpdateUserProfileRequestDOMImpl(Document doc)
    {
        super(doc);
        this.initialize();
    }

    @Override
    public final void setDocument(Document doc)
    {
        super.setDocument(doc);
        this.initialize();
    }

    private void initialize()
    {
        this.mainObject = new __CenMamManUpdateUserProfile__();
        try
        {
            StructureArrangerDOMImpl structArr = new StructureArrangerDOMImpl(this.mainObject,
                    true, false);
            this.mainObject.writeArranger(structArr);
			structArr.fillFromNode(this.getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ex)
        {
            // A format error found while filling is rethrown unchecked, carrying only its message,
            // so neither the constructor nor setDocument declares it.
            throw new RuntimeException(ex.getMessage());
        }
    }

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
        InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public UserProfileList getUserProfileList() throws InvalidRequest
    {
        return this.mainObject.getUserProfileList();
    }
}
