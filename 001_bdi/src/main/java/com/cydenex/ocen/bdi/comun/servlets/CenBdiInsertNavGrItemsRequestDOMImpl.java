package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/***
 * Class CenBdiInsertNavGrItemsRequestDOMImpl
 *
 * Servlet DOM-Based implementation of an XMLRequest: CenBdiInsertNavGrItems
 *
 */

public class CenBdiInsertNavGrItemsRequestDOMImpl
    extends  RequestDOMImp
    implements ICenBdiInsertNavGrItemsRequest
{

    private ICenBdiInsertNavGrItemsRequest.__CenBdiInsertNavGrItems__   mainObject;


    /**
     * Constructor for CenBdiInsertNavGrItemsRequestDOMImpl taking initial document object
     */
    public CenBdiInsertNavGrItemsRequestDOMImpl(Document documentObject) {
        // initialize() needs the stored document and the active session, so it runs only after
        // super().
        super(documentObject);
        initialize();
    }

    
    /**
     * Provide new document reference
     * Set new document object as current documentObject attribute.  Call super.setDocument().
     * 
     * @param  newDocument  New document object
     */
    public final void setDocument(Document newDocument) {
        super.setDocument(newDocument);
        initialize();
    }

    /**
     * Initialize request object information from document object supplied
     */
    private void initialize() {
        mainObject = new ICenBdiInsertNavGrItemsRequest.__CenBdiInsertNavGrItems__();
        try {
            StructureArrangerDOMImpl sArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sArranger);
            // The body must be filled before the session is written; the order here matches the
            // other session-aware requests.
            sArranger.fillFromNode(getDocument().getDocumentElement());
            Request.ActiveSession activeSession = getActiveSession();
            // A snapshot of the active session; it is refreshed only when initialize() runs again.
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        } catch (InvalidValueFormatException e ) {
            // Both checked failures are rethrown unchecked with their cause attached.
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }

    }
        
    /**
     * Validate the mandatory fields for this Request
     * Verify all mandatory fields are present and are not null.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    
    /***
     * ICenBdiInsertNavGrItemsRequest method gets a 'int'
     */
    public int getItemCount() throws InvalidRequest  {
        return mainObject.getItemCount();
    }

    /***
     * ICenBdiInsertNavGrItemsRequest method gets Item object.
     * @param index - Index of the Item
     */
    public ICenBdiInsertNavGrItemsRequest.Item getItem(int index) throws InvalidRequest  {
        // index is handed to mainObject unchanged; range handling happens there.
        return mainObject.getItem(index);
    }

    /***
     * ICenBdiInsertNavGrItemsRequest method verifies existence of Item.
     */
    public boolean existsItem() {
        // Declares no InvalidRequest, so it can be tested before getItemCount() or getItem() are
        // used.
        return mainObject.existsItem();
    }

    
}
