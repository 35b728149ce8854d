package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Shipment - Entry parameters to create a shipment.
 *
 */
public interface IDataNewShipmentInRequest extends Request, IValidable {

    /**
     * Return the NContract
     *
     * @return Long
     * @throws InvalidRequest
     *             if there is an error
     */
    public Long getNContract() throws InvalidRequest;

    /**
     * Shipment - Entry parameters to create a shipment.
     *
     */
    class __DataNewShipmentIn__ extends ExchangeStructure {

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
        protected __DataNewShipmentIn__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Arguments reach the superclass as mandatory then repeatable, the reverse of this
            // constructor's own parameter order.
            super(strName, bMandatory, bRepeatable);

            // -- Simple definitions
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                // __nContract__
                new ExchangeVariable_Long("nContract", "primary key in table CENCMB_CONTRATOS")

            };
            // The returned index is where nContract landed among the inherited simple definitions.
            // getNContract reads that index at offset 0, so a new field must go after it and take
            // offset 1.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Create new void root object.-
         */
        public __DataNewShipmentIn__() {
            this("DataNewShipmentIn", false, false);
            // Only the public constructor installs an arranger, after this(...) has appended the
            // definitions.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        // ACCESS METHODS.-

        /**
         * Return the NContract.-
         *
         * @return Long
         * @throws InvalidRequest
         *             if there is an error
         */
        public Long getNContract() throws InvalidRequest {
            // The cast holds because slot 0 is declared as ExchangeVariable_Long. Changing that
            // declaration breaks this getter at run time.
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }

    }

}
