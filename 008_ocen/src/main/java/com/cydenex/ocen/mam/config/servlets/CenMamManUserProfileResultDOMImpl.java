/*
 * Builds a result document for a user-profile list. Both constructors and every setDocument call
 * run initialize, which creates a fresh __CenMamManUserProfile__, attaches a
 * StructureArrangerDOMImpl to it and points that arranger at the document's root element.
 * setUserProfileList passes the list to that structure, and validateMandatoryFields reads the same
 * arranger back to check the top-level structure.
 */
package com.cydenex.ocen.mam.config.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamManUserProfileResultDOMImpl extends ResultDOMImpl implements ICenMamManUserProfileResult
{
    private __CenMamManUserProfile__ mainObject;

    public CenMamManUserProfileResultDOMImpl() throws InvalidResult
    {
        super();
        this.initialize();
    }

    public CenMamManUserProfileResultDOMImpl(Document doc) throws InvalidResult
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
        this.mainObject = new __CenMamManUserProfile__();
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
    public void setUserProfileList(UserProfileList user_profile_list) throws
        InvalidResult
    {
        this.mainObject.setUserProfileList(user_profile_list);
    }
}
