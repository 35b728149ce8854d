/*
 * Defines the read view of a shipment state-change request, together with the structure that
 * describes its fields. __ChangeStateShipment__ appends four typed variable definitions in a fixed
 * order and records where they start. Each getter reads the definition at a fixed offset from that
 * start. The request implementation creates this structure, replaces its arranger with a DOM
 * arranger and fills it; the getters then read the filled values.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IChangeStateShipmentRequest extends Request, IValidable {

    java.lang.Long getNShipment() throws InvalidRequest;
    java.lang.Long getOptimistLock() throws InvalidRequest;
    String getObservations() throws InvalidRequest;
    String getNewState() throws InvalidRequest;


    static class __ChangeStateShipment__ extends ExchangeStructure {
        /**
         * The arguments reach super in the order name, mandatory, repeatable. The public
         * constructor passes false for both, so the swap has no effect there.
         */
        protected __ChangeStateShipment__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Array position sets the getter offsets: nShipment 0, optimistLock 1, observations 2,
            // newState 3. Inserting an entry in the middle shifts every later getter. Only
            // nShipment passes the mandatory flag.
            ExchangeVariable[] oaDefinitions = new ExchangeVariable[]{
                    new ExchangeVariable_Long("nShipment", "primary key in table CENCMB_SHIPMENT", true), // mandatory
                    new ExchangeVariable_Long("optimistLock", "Optimist Lock"),
                    new ExchangeVariable_String("observations", "Observations"),
                    new ExchangeVariable_String("newState", "pasará a estado newState")
            };
            // Used as the base index, so getters stay correct even if other definitions precede
            // these.
            nInitialSimpleDefinition = appendSimpleDefinitions(oaDefinitions);
        }//constructor
        /**
         * Creates the "changeStateShipment" root, neither repeatable nor mandatory. It installs a
         * placeholder arranger so the structure has one from the start; the DOM implementation
         * later replaces it through writeArranger.
         */
        public __ChangeStateShipment__() {
            this("changeStateShipment", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }//constructor


        public java.lang.Long getNShipment() throws InvalidRequest {
            // The cast matches the ExchangeVariable_Long at offset 0; if the definition type
            // changes, the cast must change with it.
            return (java.lang.Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
        }

        public java.lang.Long getOptimistLock() throws InvalidRequest {
            return (java.lang.Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
        }

        public String getObservations() throws InvalidRequest {
            return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
        }

        public String getNewState() throws InvalidRequest {
            return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
        }
        /**
         * Start index of this structure's definitions within simpleDefinitions, set once in the
         * constructor.
         */
        private int nInitialSimpleDefinition;
    }

}
