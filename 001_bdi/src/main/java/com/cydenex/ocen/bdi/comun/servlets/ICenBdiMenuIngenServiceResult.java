/*
 * Builds the menu result as a flat structure holding one String, menuXml, which a handler sets
 * through setMenuXml. The setter writes the value at the constructor's start index and then calls
 * updateSimpleStructure on that same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiMenuIngenServiceResult extends Result, IValidable {
    void setMenuXml(String menuXml) throws InvalidResult;
    class __CenBdiMenuIngenService__ extends ExchangeStructure {
        private final int nInitialSimpleDefinition ;
        protected __CenBdiMenuIngenService__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            final ExchangeVariable arraySimple[] = {
                new ExchangeVariable_String("menuXml","Con el árbol virtual")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions (arraySimple);
        }
        public __CenBdiMenuIngenService__ () {
            this ("CenBdiMenuIngenService", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setMenuXml(String menuXml) throws InvalidResult  {
            // Offset 0 is menuXml, the only entry declared in the constructor.
            writeFieldValueObj( simpleDefinitions [nInitialSimpleDefinition  + 0], menuXml);
            updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition  + 0]);
        }
    } /* End-Of-Class */

} /* End-Of-Interface */
