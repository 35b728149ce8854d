/*
 * Builds the outgoing result for the insert-offer servlet by routing setInsertOffer into a main
 * object that is bound to a StructureArrangerDOMImpl over the document's root element. Unlike the
 * request side, initialize reads no content from the document; it only sets the root as the
 * arranger's source node. setDocument reruns initialize and replaces the main object, so values
 * set before it are no longer held by this wrapper.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** DOM implementation of result for servlet
  * CenManRpInsertOfferServlet
  */
public class CenManRpInsertOfferResultDOMImpl extends ResultDOMImpl 
                        implements ICenManRpInsertOfferResult{

        /** Main object */
        private ICenManRpInsertOfferResult.__CenManRpInsertOffer__ mainObject;


        /** Basic constructor */
        public CenManRpInsertOfferResultDOMImpl() throws InvalidResult{
                // initialize dereferences getDocument() here as well, so the document from the
                // superclass default constructor must be non-null.
                initialize();
        }

        /** Constructor with initial DOM document */
        public CenManRpInsertOfferResultDOMImpl(Document document) throws InvalidResult{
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
                mainObject=new ICenManRpInsertOfferResult.__CenManRpInsertOffer__();
                StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, false, true);
                mainObject.writeArranger(arranger);
                // No fillFromNode call is made, so there is no checked exception to catch; content
                // comes only from the setter.
                arranger.setSourceNode(getDocument().getDocumentElement());
        }


        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Setter methods

        public void setInsertOffer(ICenManRpInsertOfferResult.InsertOffer InsertOffer) throws InvalidResult{ mainObject.setInsertOffer(InsertOffer); }


}
