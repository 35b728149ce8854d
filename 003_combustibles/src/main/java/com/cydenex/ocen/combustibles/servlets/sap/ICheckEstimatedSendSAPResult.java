/*
 * Result counterpart of the estimate check, with the same checkEstimatedSendSAP, estimatedList and
 * estimate names. Here the structures are written rather than read, and each estimate gains a
 * send_sap value. Every write is followed by an update call on the same definition
 * (updateComplexStructure or updateSimpleStructure). A caller fills Estimate objects, adds them to
 * an EstimatedList, and hands that list to setEstimatedList on the root.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICheckEstimatedSendSAPResult
    extends Result,IValidable {

    // Methods to set Complex type data

    public void setEstimatedList(EstimatedList estimatedList) throws InvalidResult;

    public static class __CheckEstimatedSendSAP__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected  __CheckEstimatedSendSAP__(String strName, boolean bMultiple, boolean bOptional) {
            // As on the request side, the flags are passed optional first, then multiple.
            super(strName, bOptional, bMultiple);

            // Complex structures

            ExchangeStructure[ ] compl = new ExchangeStructure [ ] {
                new EstimatedList()
            };
            nInitialComplexDefinition = appendComplexDefinitions(compl);

        }

        // Default constructor
        public __CheckEstimatedSendSAP__() {
            this("checkEstimatedSendSAP",false,false);
            // Same root name and arranger type as the request side.
            writeArranger( new StructureArrangerNudeImpl(this) );
        }

       // Complex structures
       // estimatedList
       public void setEstimatedList(EstimatedList ponEstimatedList) throws InvalidResult {
           // Writes the list into complex slot start + 0, then refreshes that same definition.
           // Every setter in this file pairs its write with such an update.
           readFinalStructureForWrite(nInitialComplexDefinition+ 0).writeOnlyInstance(ponEstimatedList);
           updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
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
            this("estimatedList",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));;
        }

       // Complex structures
       // estimate
       public void addEstimate(Estimate ponEstimate) throws InvalidResult {
           // Appends one estimate to the repeated slot, then refreshes it.
           readFinalStructureForWrite(nInitialComplexDefinition+ 0).addInstance(ponEstimate);
           updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
       }
       public void removeEstimate(int n) throws InvalidResult {
           // Removes the estimate at index n, then refreshes the slot.
           readFinalStructureForWrite(nInitialComplexDefinition+ 0).removeInstance( n );
           updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
       }

      //____________________________________________________________________

        public static class Estimate  extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected  Estimate( String strName, boolean bMultiple, boolean bOptional ) {
                super( strName, bOptional, bMultiple );

                // Simple structures

                ExchangeVariable[ ] vr = new ExchangeVariable[ ] {
                    new ExchangeVariable_Long( "id", "id CENCMB_PREFACTURAS, CENCMB_PRECARGOS, CENCMB_COMPROMISOS_PAGO" ),
                    new ExchangeVariable_String( "code", "PRE, CPA, PCA" ),
                    new ExchangeVariable_Long("send_sap", "1=yes  0=no")

                };
                // send_sap is appended after id and code, so the three fields sit at offsets 0, 1
                // and 2.
                nInitialSimpleDefinition = appendSimpleDefinitions( vr );

            }

            public Estimate( ) {
                // Same name and flags as the request's Estimate, so both sides describe the entry
                // alike.
                this( "estimate", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));;
            }

            // id

            public void setId( Long ponId ) throws InvalidResult {
                // The id is written at offset 0, then updateSimpleStructure is called on the same
                // definition.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+ 0],ponId);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 0]);
            }

           // code

            public void setCode( String ponCode ) throws InvalidResult {
                // The code is written at offset 1, with the same write-then-update pairing.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+ 1],ponCode);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 1]);
            }

           // send_sap

            public void setSendSap( Long ponSendSap ) throws InvalidResult {
                // Per the field's description, 1 means yes and 0 means no.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+ 2],ponSendSap);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+ 2]);
            }
        }
    }

}
