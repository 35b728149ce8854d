/*
 * Builds the outgoing result for the request-offer servlet by routing setGlobal into a main object
 * bound to a StructureArrangerDOMImpl over the document's root element. initialize reads no
 * content from the document; it only sets the root as the arranger's source node. setDocument
 * reruns initialize and replaces the main object, so values set before it are no longer held by
 * this wrapper.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** DOM implementation of result for servlet
  * CenManRpRequestOfferServlet
  */
public class CenManRpRequestOfferResultDOMImpl extends ResultDOMImpl 
                        implements ICenManRpRequestOfferResult{

        /** Main object */
        private ICenManRpRequestOfferResult.__CenManRpRequestOffer__ mainObject;


        /** Basic constructor */
        public CenManRpRequestOfferResultDOMImpl() throws InvalidResult{
                // initialize dereferences getDocument() here too, so the superclass default
                // constructor must leave a document in place.
                initialize();
        }

        /** Constructor with initial DOM document */
        public CenManRpRequestOfferResultDOMImpl(Document document) throws InvalidResult{
                super(document);
                initialize();
        }

        /** Set DOM document */
        public final void setDocument(Document document){
                super.setDocument(document);
                initialize();
        }

        /** Initialize components */
        private void initialize(){
                mainObject=new ICenManRpRequestOfferResult.__CenManRpRequestOffer__();
                StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, false, true);
                mainObject.writeArranger(arranger);
                // No fillFromNode call, so no checked exception needs catching; content comes only
                // from setGlobal.
                arranger.setSourceNode(getDocument().getDocumentElement());
        }


        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Setter methods

        public void setGlobal(ICenManRpRequestOfferResult.Global Global) throws InvalidResult{ mainObject.setGlobal(Global); }


}
