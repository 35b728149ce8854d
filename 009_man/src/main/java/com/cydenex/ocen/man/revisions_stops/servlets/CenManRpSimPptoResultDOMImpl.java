/*
 * Builds the SimPpto result by routing setHeader into a main object bound to a
 * StructureArrangerDOMImpl over the document's root element. initialize reads no content from the
 * document; it only sets the root as the arranger's source node. setDocument reruns initialize and
 * replaces the main object, so a header set earlier is no longer held.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** DOM implementation of result for the
  * SimPpto structure
  */
public class CenManRpSimPptoResultDOMImpl extends ResultDOMImpl 
                        implements ICenManRpSimPptoResult{

        /** Main object */
        private ICenManRpSimPptoResult.__CenManRpSimPpto__ mainObject;


        /** Basic constructor */
        public CenManRpSimPptoResultDOMImpl() throws InvalidResult{
                // initialize dereferences getDocument() here as well, so the superclass default
                // constructor must supply a document.
                initialize();
        }

        /** Constructor with initial DOM document */
        public CenManRpSimPptoResultDOMImpl(Document document) throws InvalidResult{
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
                mainObject=new ICenManRpSimPptoResult.__CenManRpSimPpto__();
                StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, false, true);
                mainObject.writeArranger(arranger);
                // Only the source node is set; the request's DataGlobal part has no setter on this
                // result.
                arranger.setSourceNode(getDocument().getDocumentElement());
        }


        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Setter methods

        public void setHeader(ICenManRpSimPptoResult.Header Header) throws InvalidResult{ mainObject.setHeader(Header); }


}
