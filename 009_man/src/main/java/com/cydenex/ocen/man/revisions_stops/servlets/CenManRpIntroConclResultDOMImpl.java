/*
 * Builds the introduction/conclusion result, through which the servlet returns a lock value and a
 * record id. initialize creates a main object, binds an arranger to it and points the arranger at
 * the document's root element as its source node, without reading content from it. setDocument
 * reruns initialize, so setters must be called after the last document change for their values to
 * remain in this wrapper.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** DOM implementation of result for the
  * introduction/conclusion data
  */
public class CenManRpIntroConclResultDOMImpl extends ResultDOMImpl 
                        implements ICenManRpIntroConclResult{

        /** Main object */
        private ICenManRpIntroConclResult.__CenManRpIntroConcl__ mainObject;


        /** Basic constructor */
        public CenManRpIntroConclResultDOMImpl() throws InvalidResult{
                // initialize calls getDocument().getDocumentElement() here too, so the superclass
                // default constructor must leave a document in place.
                initialize();
        }

        /** Constructor with initial DOM document */
        public CenManRpIntroConclResultDOMImpl(Document document) throws InvalidResult{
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
                mainObject=new ICenManRpIntroConclResult.__CenManRpIntroConcl__();
                StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, false, true);
                mainObject.writeArranger(arranger);
                // Only the source node is set; unlike the request class, nothing is filled from
                // the document.
                arranger.setSourceNode(getDocument().getDocumentElement());
        }


        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Setter methods

        public void setOptimistLock(Long Optimist_Lock) throws InvalidResult{ mainObject.setOptimistLock(Optimist_Lock); }
        /**
         * The result carries back only these two values; the request's text and type fields have
         * no setter here.
         */
        public void setIdIntroConcl(Long IdIntroConcl) throws InvalidResult{ mainObject.setIdIntroConcl(IdIntroConcl); }


}
