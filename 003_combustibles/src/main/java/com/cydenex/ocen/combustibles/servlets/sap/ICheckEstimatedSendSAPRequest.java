/*
 * Defines the request for checking estimates: one estimatedList holding repeated estimate entries,
 * each with a Long id and a String code. The three nested ExchangeStructure classes register their
 * child definitions in their constructors and store the starting index. Reads walk down from the
 * root: getEstimatedList, then getEstimateCount and getEstimate(n), then getId and getCode.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICheckEstimatedSendSAPRequest
    extends Request,IValidable {

    // Methods to get Complex Types children

    public EstimatedList getEstimatedList() throws InvalidRequest;

    public static class __CheckEstimatedSendSAP__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected  __CheckEstimatedSendSAP__(String strName, boolean bMultiple, boolean bOptional) {
            // The flags reach the superclass in the order optional, then multiple, the reverse of
            // this constructor's parameter order. The nested classes below do the same, so keep
            // that order when editing.
            super(strName, bOptional, bMultiple);

            // Complex structures

            ExchangeStructure[ ] compl = new ExchangeStructure [ ] {
                new EstimatedList()
            };
            // estimatedList is the only complex child, so it sits at start + 0.
            nInitialComplexDefinition = appendComplexDefinitions(compl);

        }

        // Default constructor
        public __CheckEstimatedSendSAP__() {
            this("checkEstimatedSendSAP",false,false);
            // The root is named checkEstimatedSendSAP. It uses StructureArrangerNudeImpl, whereas
            // the ExchangeStructure3 types in the transit request use StructureArrangerNudeImpl2.
            writeArranger( new StructureArrangerNudeImpl(this) );
        }

       // Complex structures
       // estimatedList

       public EstimatedList getEstimatedList() throws InvalidRequest {
           // Always reads instance 0, since estimatedList occurs once under the root.
           return (EstimatedList) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(0);
       }
    }

  //____________________________________________________________________

    public static class EstimatedList  extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected  EstimatedList( String strName, boolean bMultiple, boolean bOptional ) {
            super( strName, bOptional, bMultiple );

            // Complex structures

            ExchangeStructure[ ] compl = new ExchangeStructure [ ] {
                new Estimate()
            };
            nInitialComplexDefinition = appendComplexDefinitions(compl);

        }

        public EstimatedList( ) {
            this( "estimatedList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

       // Complex structures
       // estimate

       public int getEstimateCount() throws InvalidRequest {
           // The estimate entries are counted here and read by index through getEstimate.
           return readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstanceCount();
       }
       public Estimate getEstimate(int n) throws InvalidRequest {
           return (Estimate) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance( n );
       }

      //____________________________________________________________________

        public static class Estimate  extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected  Estimate( String strName, boolean bMultiple, boolean bOptional ) {
                super( strName, bOptional, bMultiple );

                // Simple structures

                ExchangeVariable[ ] vr = new ExchangeVariable[ ] {
                    new ExchangeVariable_Long( "id", "id CENCMB_PREFACTURAS, CENCMB_PRECARGOS, CENCMB_COMPROMISOS_PAGO" ),
                    new ExchangeVariable_String( "code", "PRE, CPA, PCA")

                };
                // id is registered first and code second, so they are read at offsets 0 and 1.
                // Neither definition passes the third flag used in the transit request.
                nInitialSimpleDefinition = appendSimpleDefinitions( vr );

            }

            public Estimate( ) {
                // Through the constructor above, the superclass receives optional = true and
                // multiple = false.
                this( "estimate", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));;
            }

            // id

            public Long getId() throws InvalidRequest {
                // Both getters pass false to readFieldValue, as getDateMonth does, and cast the
                // result to the definition's type.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+ 0], false);
            }

           // code

            public String getCode() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+ 1], false);
            }

        }
    }

}
