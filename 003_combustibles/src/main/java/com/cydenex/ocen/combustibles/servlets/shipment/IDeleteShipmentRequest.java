package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request to delete one shipment, identified only by its nShipment key.
 */
public interface IDeleteShipmentRequest  extends Request, IValidable {

    /**
     * Return the NShipment
     *
     * @return Long
     * @throws InvalidRequest
     *             if there is an error
     */
    public Long getNShipment() throws InvalidRequest;
    
    class __DeleteShipment__ extends ExchangeStructure {

        // ATTRIBUTES.-

        /**
         * Index of first simple definition.-
         */
        private int nInitialSimpleDefinition;

        // CONSTRUCTORS.-

        /**
         * Create a new empty object.-
         *
         * @param strName
         *            Name of this field
         * @param bRepeatable
         *            Field is repeatable
         * @param bMandatory
         *            Field is mandatory
         */
        protected __DeleteShipment__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The superclass gets mandatory before repeatable, reversed from this constructor's
            // parameters.
            super(strName, bMandatory, bRepeatable);

            // -- Simple definitions
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                // __nShipment__
                new ExchangeVariable_Long("nShipment", "primary key in table CENCMB_SHIPMENT")

            };
            // nShipment is the only simple definition, so getNShipment reads offset 0 from the
            // returned index.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Create new void root object.-
         */
        public __DeleteShipment__() {
            this("DeleteShipment", false, false);
            // The arranger is installed only on a root built through this constructor.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        // ACCESS METHODS.-

        /**
         * Return the NShipment.-
         *
         * @return Long
         * @throws InvalidRequest
         *             if there is an error
         */
        public Long getNShipment() throws InvalidRequest {
            // The cast relies on slot 0 being an ExchangeVariable_Long. Changing that declaration
            // breaks this getter at run time.
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }

    }

}
