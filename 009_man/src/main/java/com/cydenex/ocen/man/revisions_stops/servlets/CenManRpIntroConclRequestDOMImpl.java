/*
 * Parses an introduction/conclusion request document into a main object and exposes its scalar
 * fields through Long and String getters. initialize creates the main object, binds an arranger to
 * it and fills it from the root element, and it reruns for every new document, whether given to
 * the constructor or to setDocument. All getters and validateMandatoryFields go through that same
 * main object, so they see only values filled from the latest document.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** DOM implementation of request for the
  * introduction/conclusion data
  */
public class CenManRpIntroConclRequestDOMImpl extends RequestDOMImp
                        implements ICenManRpIntroConclRequest{

        /** Main object */
        private ICenManRpIntroConclRequest.__CenManRpIntroConcl__ mainObject;


        /** Constructor with initial DOM document */
        public CenManRpIntroConclRequestDOMImpl(Document document){
                super(document);
                // Placed after super(document) so that getDocument() already returns the document
                // being parsed.
                initialize();
        }

        /** Set DOM document */
        public final void setDocument(Document document){
                super.setDocument(document);
                // Replaces the main object rather than merging, so values from the previous
                // document are gone after this call.
                initialize();
        }

        /** Initialize components */
        private void initialize(){
                mainObject=new ICenManRpIntroConclRequest.__CenManRpIntroConcl__();
                try{
                        StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true, false);
                        mainObject.writeArranger(arranger);
                        arranger.fillFromNode(getDocument().getDocumentElement());
                }catch(InvalidValueFormatException ex){
                        // Wraps the format error as a RuntimeException holding only its message,
                        // because initialize declares no checked exceptions.
                        throw new RuntimeException(ex.getMessage());
                }
        }

        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Getter method for primitive types

        public Long getId() throws InvalidRequest{ return mainObject.getId(); }
        /**
         * Each getter only forwards to the main object; any InvalidRequest comes from there, and a
         * field absent from the document is handled by that object, not here.
         */
        public Long getIdIntroConcl() throws InvalidRequest{ return mainObject.getIdIntroConcl(); }
        public Long getOptimistLock() throws InvalidRequest{ return mainObject.getOptimistLock(); }
        public String getIntroConcl() throws InvalidRequest{ return mainObject.getIntroConcl(); }
        public Long getTypeTable() throws InvalidRequest{ return mainObject.getTypeTable(); }
        public Long getTypeField() throws InvalidRequest{ return mainObject.getTypeField(); }



}
