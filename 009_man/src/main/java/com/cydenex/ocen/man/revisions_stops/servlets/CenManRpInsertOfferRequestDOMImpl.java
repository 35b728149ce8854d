/*
 * Wraps an incoming DOM request document for the insert-offer servlet and exposes its parsed
 * content through getInsertOffer. Each time a document is supplied, by the constructor or by
 * setDocument, initialize builds a fresh main object, binds a StructureArrangerDOMImpl to it and
 * fills it from the document's root element. Validation and the getter both read through that same
 * main object, so they reflect only the most recently set document.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** DOM implementation of request for servlet
  * CenManRpInsertOfferServlet
  */
public class CenManRpInsertOfferRequestDOMImpl extends RequestDOMImp
                        implements ICenManRpInsertOfferRequest{

        /** Main object */
        private ICenManRpInsertOfferRequest.__CenManRpInsertOffer__ mainObject;


        /** Constructor with initial DOM document */
        public CenManRpInsertOfferRequestDOMImpl(Document document){
                super(document);
                // Must run after super(document), because initialize reads the root element
                // through getDocument().
                initialize();
        }

        /** Set DOM document */
        public final void setDocument(Document document){
                super.setDocument(document);
                // Rebuilding here discards the previous main object, so nothing parsed from an
                // earlier document survives.
                initialize();
        }

        /** Initialize components */
        private void initialize(){
                mainObject=new ICenManRpInsertOfferRequest.__CenManRpInsertOffer__();
                try{
                        // The request classes pass true, false and then call fillFromNode, while
                        // the result classes pass false, true and call setSourceNode.
                        StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true, false);
                        mainObject.writeArranger(arranger);
                        arranger.fillFromNode(getDocument().getDocumentElement());
                }catch(InvalidValueFormatException ex){
                        // The checked format exception becomes unchecked with only its message, so
                        // callers of the constructor or setDocument see a RuntimeException.
                        throw new RuntimeException(ex.getMessage());
                }
        }

        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Getter methods

        public ICenManRpInsertOfferRequest.InsertOffer getInsertOffer() throws InvalidRequest{ return mainObject.getInsertOffer(); }


}
