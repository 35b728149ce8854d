/*
 * Builds a result document for a profile-action list. Both constructors and every setDocument call
 * run initialize, which creates a fresh __CenMamManProfileAction__, attaches a
 * StructureArrangerDOMImpl to it and points that arranger at the document's root element.
 * setProfileActionList passes the list to that structure. validateMandatoryFields reads the same
 * arranger back through readArranger, so both methods rely on initialize having run for the
 * current document.
 */
package com.cydenex.ocen.mam.config.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamManProfileActionResultDOMImpl extends ResultDOMImpl implements ICenMamManProfileActionResult
{
    private __CenMamManProfileAction__ mainObject;

    public CenMamManProfileActionResultDOMImpl() throws InvalidResult
    {
        super();
        this.initialize();
    }

    public CenMamManProfileActionResultDOMImpl(Document doc) throws InvalidResult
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
        // Because mainObject is replaced here, a list set before a later setDocument call is no
        // longer held by this object.
        this.mainObject = new __CenMamManProfileAction__();
        StructureArrangerDOMImpl structArr = new StructureArrangerDOMImpl(this.mainObject,
                                                                    false, true);
        this.mainObject.writeArranger(structArr);

        structArr.setSourceNode(this.getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException,
        InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setProfileActionList(ProfileActionList profile_action_list) throws
        InvalidResult
    {
        this.mainObject.setProfileActionList(profile_action_list);
    }
}
