package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result side: the document is not read on construction. The arranger is only pointed at its root
 * element, and the content comes from the setters below.
 */
public class AccountingReportResultDOMImpl extends ResultDOMImpl implements IAccountingReportResult {


        private __AccountingReport__ mainObject;


        /**
         * initialize dereferences getDocument(), so the superclass no-arg constructor must already
         * hold a document or this throws NullPointerException.
         */
        public AccountingReportResultDOMImpl() throws InvalidResult {

                initialize();
        }

        public AccountingReportResultDOMImpl( Document doc ) throws InvalidResult {

                super( doc );

                initialize();
        }


        public final void setDocument( Document doc ) {

                super.setDocument( doc );

                // A new __AccountingReport__ is built here, so anything passed to the setters
                // before this call is dropped and must be set again.
                initialize();
        }


        private void initialize() {

                mainObject  = new __AccountingReport__();

                StructureArrangerDOMImpl sa
                        = new StructureArrangerDOMImpl( mainObject, false, true );
                mainObject.writeArranger( sa );
                // Unlike the request, nothing is filled from the node here; only the node is
                // recorded as the source.
                sa.setSourceNode( getDocument().getDocumentElement() );
        }


        /**
         *  Validates fields non-validated with DTD. Namely, mandatory fields
         *  with undefined values, and values in incorrect format or type.
         *  @throws MissingMandatoryFieldException  Raised when a mandatory
         *                                        field has no value.
         *  @throws InvalidValueFormatException  Raised when a value is not
         *                                       in the correct format or has
         *                                       wrong type.
         */
        public void validateMandatoryFields()
                        throws  MissingMandatoryFieldException,
                                InvalidValueFormatException {

                StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl)mainObject.readArranger();
                sa.validateTopMostStruct();
        }



        /**
         *  Sets general data information.
         *  @param GeneralData      Input parameter.
         *  @throws InvalidResult   Raised when attempting to set a value that
         *                          already defined.
         */
        public void setGeneralData( GeneralData GeneralData )
                                    throws InvalidResult {

                // Each setter may succeed once per document; a second call raises InvalidResult as
                // documented above.
                mainObject.setGeneralData( GeneralData );
        }


        /**
         *  Sets ECONOMICUNITSFUELSLIST information.
         *  @param ECONOMIC_UNITS_FUELSLIST      Input parameter.
         *  @throws InvalidResult   Raised when attempting to set a value that
         *                          already defined.
         */
        public void setECONOMICUNITSFUELSLIST( ECONOMICUNITSFUELSLIST ECONOMIC_UNITS_FUELSLIST )
                                        throws InvalidResult {

                mainObject.setECONOMICUNITSFUELSLIST( ECONOMIC_UNITS_FUELSLIST );

        }


        /**
         *  Sets PHYSICALUNITSFUELSLIST information.
         *  @param PHYSICAL_UNITS_FUELSLIST      Input parameter.
         *  @throws InvalidResult   Raised when attempting to set a value that
         *                          already defined.
         */
        public void setPHYSICALUNITSFUELSLIST( PHYSICALUNITSFUELSLIST PHYSICAL_UNITS_FUELSLIST )
                                        throws InvalidResult {

                mainObject.setPHYSICALUNITSFUELSLIST( PHYSICAL_UNITS_FUELSLIST );

        }


}
