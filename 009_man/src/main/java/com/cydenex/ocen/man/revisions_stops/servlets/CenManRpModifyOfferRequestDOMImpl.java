/*
 * Wraps an incoming DOM request document for the modify-offer servlet and exposes its parsed
 * content through getModifyOffer. The constructor and setDocument both call initialize, which
 * creates a fresh main object, binds a StructureArrangerDOMImpl to it and fills it from the root
 * element. Validation and the getter share that main object, so both reflect only the most recent
 * document.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** DOM implementation of request for servlet
  * CenManRpModifyOfferServlet
  */
public class CenManRpModifyOfferRequestDOMImpl extends RequestDOMImp
                        implements ICenManRpModifyOfferRequest{

        /** Main object */
        private ICenManRpModifyOfferRequest.__CenManRpModifyOffer__ mainObject;


        /** Constructor with initial DOM document */
        public CenManRpModifyOfferRequestDOMImpl(Document document){
                super(document);
                // Has to follow super(document), since initialize reads the root element through
                // getDocument().
                initialize();
        }

        /** Set DOM document */
        public final void setDocument(Document document){
                super.setDocument(document);
                // Each new document rebuilds the main object from scratch instead of updating it.
                initialize();
        }

        /** Initialize components */
        private void initialize(){
                mainObject=new ICenManRpModifyOfferRequest.__CenManRpModifyOffer__();
                try{
                        StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true, false);
                        mainObject.writeArranger(arranger);
                        arranger.fillFromNode(getDocument().getDocumentElement());
                }catch(InvalidValueFormatException ex){
                        // Only the message of the checked format exception is kept in the
                        // unchecked exception thrown from the constructor or setDocument.
                        throw new RuntimeException(ex.getMessage());
                }
        }

        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Getter methods

        public ICenManRpModifyOfferRequest.ModifyOffer getModifyOffer() throws InvalidRequest{ return mainObject.getModifyOffer(); }


}
