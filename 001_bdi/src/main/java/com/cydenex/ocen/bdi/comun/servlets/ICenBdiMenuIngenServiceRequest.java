/*
 * Describes the menu request as a flat structure. __CenBdiMenuIngenService__ declares two Long
 * values directly, user_id and filterFlex, with no nested child. getUserId and getFilterFlex read
 * them at offsets 0 and 1 from the start index kept by the constructor.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiMenuIngenServiceRequest extends Request, IValidable {
    Long getUserId() throws InvalidRequest;
    Long getFilterFlex() throws InvalidRequest;
    class __CenBdiMenuIngenService__ extends ExchangeStructure {
        private final int nInitialSimpleDefinition ;
        protected __CenBdiMenuIngenService__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            // Both entries carry the third argument true, and the getter offsets follow this array
            // order.
            final ExchangeVariable arraySimple[] = {
                new ExchangeVariable_Long("user_id","id del usuario",true),
                new ExchangeVariable_Long("filterFlex","Con valor 1 filtro los datos devolviendo solo los paneles implementados en flex, en el resto de casos muestro todo el menu",true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions (arraySimple);
        }
        public __CenBdiMenuIngenService__ () {
            this ("CenBdiMenuIngenService", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public Long getUserId() throws InvalidRequest {
            return (Long) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 0],false);
        }
        public Long getFilterFlex() throws InvalidRequest {
            // Returns the raw Long. No comparison with 1 happens here, so the filtering choice is
            // left to the code that reads it.
            return (Long) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 1],false);
        }
    } /* End-Of-Class */

} /* End-Of-Interface */
