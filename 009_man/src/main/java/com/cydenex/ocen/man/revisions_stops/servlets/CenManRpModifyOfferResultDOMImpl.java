/*
 * Builds the outgoing result for the modify-offer servlet by routing setModifyOffer into a main
 * object bound to a StructureArrangerDOMImpl over the document's root element. initialize reads no
 * content from the document; it only sets the root as the arranger's source node. Because
 * setDocument reruns initialize and replaces the main object, a ModifyOffer set before it is no
 * longer held by this wrapper.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** DOM implementation of result for servlet
  * CenManRpModifyOfferServlet
  */
public class CenManRpModifyOfferResultDOMImpl extends ResultDOMImpl 
                        implements ICenManRpModifyOfferResult{

        /** Main object */
        private ICenManRpModifyOfferResult.__CenManRpModifyOffer__ mainObject;


        /** Basic constructor */
        public CenManRpModifyOfferResultDOMImpl() throws InvalidResult{
                // initialize dereferences getDocument() here as well, so the superclass default
                // constructor must supply a non-null document.
                initialize();
        }

        /** Constructor with initial DOM document */
        public CenManRpModifyOfferResultDOMImpl(Document document) throws InvalidResult{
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
                mainObject=new ICenManRpModifyOfferResult.__CenManRpModifyOffer__();
                StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, false, true);
                mainObject.writeArranger(arranger);
                // Sets the root only as the source node, so no checked format exception can arise
                // here.
                arranger.setSourceNode(getDocument().getDocumentElement());
        }


        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Setter methods

        public void setModifyOffer(ICenManRpModifyOfferResult.ModifyOffer ModifyOffer) throws InvalidResult{ mainObject.setModifyOffer(ModifyOffer); }


}
