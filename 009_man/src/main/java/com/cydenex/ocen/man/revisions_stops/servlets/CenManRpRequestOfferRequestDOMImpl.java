/*
 * Wraps an incoming DOM request document for the request-offer servlet and exposes its parsed
 * content through getGlobal. The constructor and setDocument both call initialize, which builds a
 * fresh main object, binds a StructureArrangerDOMImpl to it and fills it from the root element.
 * validateMandatoryFields and getGlobal read the same main object, so they reflect only the latest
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
  * CenManRpRequestOfferServlet
  */
public class CenManRpRequestOfferRequestDOMImpl extends RequestDOMImp
                        implements ICenManRpRequestOfferRequest{

        /** Main object */
        private ICenManRpRequestOfferRequest.__CenManRpRequestOffer__ mainObject;


        /** Constructor with initial DOM document */
        public CenManRpRequestOfferRequestDOMImpl(Document document){
                super(document);
                // Runs after super(document) so that getDocument() already returns the document to
                // parse.
                initialize();
        }

        /** Set DOM document */
        public final void setDocument(Document document){
                super.setDocument(document);
                // The previous main object is replaced, so nothing parsed from an earlier document
                // is kept.
                initialize();
        }

        /** Initialize components */
        private void initialize(){
                mainObject=new ICenManRpRequestOfferRequest.__CenManRpRequestOffer__();
                try{
                        StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true, false);
                        mainObject.writeArranger(arranger);
                        arranger.fillFromNode(getDocument().getDocumentElement());
                }catch(InvalidValueFormatException ex){
                        // The checked format exception is rethrown unchecked with only its
                        // message, because initialize declares no checked exceptions.
                        throw new RuntimeException(ex.getMessage());
                }
        }

        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Getter methods

        public ICenManRpRequestOfferRequest.Global getGlobal() throws InvalidRequest{ return mainObject.getGlobal(); }


}
