/*
 * Wraps an XML request document for the accounting report and parses its root element into an
 * __AccountingReport__ object through a DOM structure arranger. Parsing happens on construction
 * and again on every setDocument; validateMandatoryFields and getData then work on that parsed
 * object.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class AccountingReportRequestDOMImpl extends RequestDOMImp implements IAccountingReportRequest {
        
        /**
         * Rebuilt by each initialize call, so it always reflects the most recently set document.
         */
        private __AccountingReport__ mainObject;

        
        public AccountingReportRequestDOMImpl( Document doc ) {
                super( doc );
                initialize();
        }


        /**
         *  Sets XML document to be processed.
         *  @param doc  Document to process.
         */
        public final void setDocument( Document doc ) {
                super.setDocument( doc );
                initialize();
        }


        /**
         * Registers the arranger on the new object before filling, because validateMandatoryFields
         * later fetches the same arranger back through readArranger. A format error is rethrown
         * unchecked with only its message.
         */
        private void initialize() {
                mainObject = new __AccountingReport__();

                try {
                        StructureArrangerDOMImpl sa
                                 = new StructureArrangerDOMImpl( mainObject, true, false );
                        mainObject.writeArranger( sa );

                        sa.fillFromNode( getDocument().getDocumentElement() );
                } catch( InvalidValueFormatException ivfex ) {
                        throw new RuntimeException( ivfex.getMessage() );
                }
        }

        
        public void validateMandatoryFields()
                        throws  MissingMandatoryFieldException,
                                InvalidValueFormatException {
        
                StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl)mainObject.readArranger();
                sa.validateTopMostStruct();
        }


        public Data getData() throws InvalidRequest {

                return mainObject.getData();
        }

}
