/*
 * Defines the write view of a shipment state-change result, together with its backing structure.
 * __ChangeStateShipment__ appends two String definitions, changeStateOK at offset 0 and message at
 * offset 1. Each setter writes its value at that offset and then updates the same definition. The
 * result implementation binds this structure to a DOM root element.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IChangeStateShipmentResult extends Result, IValidable {

    void setChangeStateOK(String pChangeStateOK) throws InvalidResult;
    void setMessage(String pMessage) throws InvalidResult;


    static class __ChangeStateShipment__ extends ExchangeStructure {
        protected __ChangeStateShipment__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Order fixes the setter offsets: reordering these entries makes each setter write the
            // other field.
            ExchangeVariable[] oaDefinitions = new ExchangeVariable[]{
                    new ExchangeVariable_String("changeStateOK", "1/0 se ha realizado el cambio de estado"),
                    new ExchangeVariable_String("message", "Mensaje a mostrar al usuario")
            };
            // Recorded base index for the setters' offsets.
            nInitialSimpleDefinition = appendSimpleDefinitions(oaDefinitions);
        }//constructor
        /**
         * Uses the root name "changeStateShipment", like the request, and starts with a
         * placeholder arranger that the DOM implementation replaces.
         */
        public __ChangeStateShipment__() {
            this("changeStateShipment", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }//constructor


        public void setChangeStateOK(String pChangeStateOK) throws InvalidResult {
            // The value is stored first and then updateSimpleStructure is called for the same
            // definition; both calls must use the same offset.
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], pChangeStateOK);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }

        public void setMessage(String pMessage) throws InvalidResult {
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], pMessage);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
        }
        /**
         * Offset of changeStateOK within simpleDefinitions, assigned once in the constructor.
         */
        private int nInitialSimpleDefinition;
    }

}
