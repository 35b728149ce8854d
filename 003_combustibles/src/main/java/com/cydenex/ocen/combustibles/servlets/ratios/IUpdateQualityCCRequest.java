/*
 * Describes the updateQualityCC request, which carries a single date field, fecha. The interface
 * exposes getFecha, and the nested root structure declares that field and reads it back by its
 * position among the appended simple definitions. UpdateQualityCCRequestDOMImpl fills this
 * structure from an XML document and delegates to it.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IUpdateQualityCCRequest extends Request, IValidable {

    public java.util.Date getFecha() throws InvalidRequest;

    //----------------------------------------------------------------------------------------------
    // Root structure
    //----------------------------------------------------------------------------------------------
    public static class __UpdateQualityCC__ extends ExchangeStructure {
        /**
         * Base index returned by appendSimpleDefinitions. The fecha field sits at offset 0 from
         * it.
         */
        private int nInitialSimpleDefinition;

        protected __UpdateQualityCC__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable avSimplDefs[] = {
                //... simple fields
                new ExchangeVariable_Date("fecha", "Fecha de consulta")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(avSimplDefs);
        }

        public __UpdateQualityCC__() {
            this("updateQualityCC", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        public java.util.Date getFecha() throws InvalidRequest {
            // Offset 0 matches fecha's position in avSimplDefs, so reordering that array means
            // changing this offset too.
            return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
        }
        
    }

}
