/*
 * Builds the simulation result by routing setHeader and setDataGlobal into a main object bound to
 * a StructureArrangerDOMImpl over the document's root element. initialize reads no content from
 * the document; it only sets the root as the arranger's source node. setDocument reruns initialize
 * and replaces the main object, so both parts must be set again after any document change.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** DOM implementation of result for the
  * simulation structure
  */
public class CenManRpSimulacionResultDOMImpl extends ResultDOMImpl 
                        implements ICenManRpSimulacionResult{

        /** Main object */
        private ICenManRpSimulacionResult.__CenManRpSimulacion__ mainObject;


        /** Basic constructor */
        public CenManRpSimulacionResultDOMImpl() throws InvalidResult{
                // initialize dereferences getDocument() here too, so the superclass default
                // constructor must leave a document in place.
                initialize();
        }

        /** Constructor with initial DOM document */
        public CenManRpSimulacionResultDOMImpl(Document document) throws InvalidResult{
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
                mainObject=new ICenManRpSimulacionResult.__CenManRpSimulacion__();
                StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, false, true);
                mainObject.writeArranger(arranger);
                // Only the source node is set, so there is no checked format exception to catch,
                // unlike the request class.
                arranger.setSourceNode(getDocument().getDocumentElement());
        }


        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Setter methods

        public void setHeader(ICenManRpSimulacionResult.Header Header) throws InvalidResult{ mainObject.setHeader(Header); }
        /**
         * Unlike the SimPpto result, this result accepts both the Header part and the DataGlobal
         * part.
         */
        public void setDataGlobal(ICenManRpSimulacionResult.DataGlobal DataGlobal) throws InvalidResult{ mainObject.setDataGlobal(DataGlobal); }


}
