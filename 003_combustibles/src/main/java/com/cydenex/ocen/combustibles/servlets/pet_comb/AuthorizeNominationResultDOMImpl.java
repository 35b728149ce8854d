/*
 * Builds an XML result by letting callers set an identifier and a lock counter on a holder struct
 * bound to the document. initialize, run by both constructors and by setDocument, creates the
 * holder, registers a StructureArrangerDOMImpl with it and sets the document's root element as the
 * arranger's source node. The setters write into the holder, and validateMandatoryFields checks it
 * through the registered arranger.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Document accessor for the result complained by the interface:
 * com.cydenex.ocen.combustibles.servlets.pet_comb.IAuthorizeNominationResult
 */
public class AuthorizeNominationResultDOMImpl extends ResultDOMImpl implements IAuthorizeNominationResult {
    private IAuthorizeNominationResult.__AuthorizeNomination__ mainObject;
    public AuthorizeNominationResultDOMImpl() throws InvalidResult {
        // With no explicit super call, ResultDOMImpl's no-argument constructor runs first and must
        // leave getDocument() returning a document, because initialize calls getDocumentElement on
        // it.
        initialize();
    }

    public AuthorizeNominationResultDOMImpl(Document document) throws InvalidResult {
        // The supplied document must be stored by the superclass before initialize reads its root
        // element.
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        // Reinitializing drops the previous holder, so values set before this call are not carried
        // over to the new document.
        initialize();
    }

    private void initialize() {
        mainObject = new IAuthorizeNominationResult.__AuthorizeNomination__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Unlike the request classes, nothing is read from the document; setSourceNode declares no
        // checked exception, which is why this method needs no try block.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast holds while the arranger kept with the holder is the one initialize registered;
     * values set so far are what this check sees.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Sets the value of the simple data complained as <i>nPeticionesComb</i>
     */
    public void setNPeticionesComb(Long n_peticiones_comb) throws InvalidResult {
            // Writes into the holder that initialize created, so a later setDocument discards this
            // value.
            mainObject.setNPeticionesComb(n_peticiones_comb);
    }

    /**
     * Sets the value of the simple data complained as <i>optimistLock</i>
     */
    public void setOptimistLock(Long optimist_lock) throws InvalidResult {
            mainObject.setOptimistLock(optimist_lock);
    }

} // end of implementation of "com.cydenex.ocen.combustibles.servlets.pet_comb.IAuthorizeNominationResult"
