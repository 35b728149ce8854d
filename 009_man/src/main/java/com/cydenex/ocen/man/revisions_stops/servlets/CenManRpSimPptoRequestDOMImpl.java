/*
 * Parses a request document for the SimPpto structure into a main object that exposes a Header
 * part and a DataGlobal part. The constructor and setDocument both call initialize, which creates
 * the main object, binds a StructureArrangerDOMImpl to it and fills it from the root element. Both
 * getters and validateMandatoryFields read that same main object, so they reflect only the latest
 * document.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** DOM implementation of request for the
  * SimPpto structure
  */
public class CenManRpSimPptoRequestDOMImpl extends RequestDOMImp
                        implements ICenManRpSimPptoRequest{

        /** Main object */
        private ICenManRpSimPptoRequest.__CenManRpSimPpto__ mainObject;


        /** Constructor with initial DOM document */
        public CenManRpSimPptoRequestDOMImpl(Document document){
                super(document);
                // Placed after super(document) so that initialize reads the root element of this
                // document.
                initialize();
        }

        /** Set DOM document */
        public final void setDocument(Document document){
                super.setDocument(document);
                // Rebuilds the main object, dropping every value parsed from the previous
                // document.
                initialize();
        }

        /** Initialize components */
        private void initialize(){
                mainObject=new ICenManRpSimPptoRequest.__CenManRpSimPpto__();
                try{
                        StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true, false);
                        mainObject.writeArranger(arranger);
                        arranger.fillFromNode(getDocument().getDocumentElement());
                }catch(InvalidValueFormatException ex){
                        // Keeps only the message of the checked format exception when rethrowing
                        // it unchecked.
                        throw new RuntimeException(ex.getMessage());
                }
        }

        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Getter methods

        public ICenManRpSimPptoRequest.Header getHeader() throws InvalidRequest{ return mainObject.getHeader(); }
        /**
         * The two parts are read independently; unlike the simulation request there are no exists
         * checks, so callers must handle InvalidRequest themselves.
         */
        public ICenManRpSimPptoRequest.DataGlobal getDataGlobal() throws InvalidRequest{ return mainObject.getDataGlobal(); }


}
