/*
 * Describes the result written back for the VisarBill exchange: a root structure named VisarBill
 * holding two Long field definitions, call_updatePrevPay and n_facturas. Each setter writes its
 * value to the definition at a fixed offset from the base index kept at construction, then calls
 * updateSimpleStructure on that same definition.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

/**
 * Result contract; its two setters may throw InvalidResult, and the nested __VisarBill__ declares
 * setters with the same signatures.
 */
public interface IVisarBillResult extends isf.servlets.Result, isf.servlets.IValidable  {

    public void setCallUpdatePrevPay(long call_updatePrevPay) throws isf.servlets.InvalidResult;
    public void setNFacturas(java.lang.Long n_facturas) throws isf.servlets.InvalidResult;



    /*==========================================
     * Result Def
     *==========================================*/
    public static class __VisarBill__ extends isf.servlets.ExchangeStructure {

        /**
         * Base index of the two field definitions; setCallUpdatePrevPay uses base + 0 and
         * setNFacturas uses base + 1.
         */
        private int nInitialSimpleDefinition;

        protected __VisarBill__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            isf.servlets.ExchangeVariable[] simpleDefinitions = {
                new isf.servlets.ExchangeVariable_Long(
                    "call_updatePrevPay"
                    , "It indicates if it must call to the service to update Prev.  Payment"
                    , true
                )
                , new isf.servlets.ExchangeVariable_Long(
                    "n_facturas"
                    , "n facturas"
                )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __VisarBill__() {
            this("VisarBill", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public void setCallUpdatePrevPay(long call_updatePrevPay) throws isf.servlets.InvalidResult {
            // Boxes the primitive argument into a Long before writing, so this setter never passes
            // null for call_updatePrevPay.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new java.lang.Long(call_updatePrevPay));
            // Each write is followed by updateSimpleStructure on the same definition, and both
            // calls must use the same offset.
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setNFacturas(java.lang.Long n_facturas) throws isf.servlets.InvalidResult {
            // The Long is passed unchanged, so a null argument reaches writeFieldValueObj as null.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], n_facturas);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }


    }

}
