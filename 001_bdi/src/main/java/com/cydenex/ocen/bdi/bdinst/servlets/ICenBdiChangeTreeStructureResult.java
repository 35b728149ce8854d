/*
 * Defines the result of a tree-structure change as a single CenBdiChangeTreeStructure structure
 * with one String field, element, filled through setElement.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiChangeTreeStructureResult
extends Result, IValidable {
    void setElement (String newParam)
    throws InvalidResult;

    public static class __CenBdiChangeTreeStructure__
    extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;

        protected __CenBdiChangeTreeStructure__(
            String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[]fs={
                // definicion inicial de variables simples
                new ExchangeVariable_String("element", 
                        ""),
            };
            // The index returned here is the base that setElement adds 0 to; element is the only
            // field in fs.
            nInitialSimpleDefinition=appendSimpleDefinitions(fs);
        }
        public __CenBdiChangeTreeStructure__() {
            this("CenBdiChangeTreeStructure", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        public void setElement (String newParam)
        throws InvalidResult {
            // Writes the value into the field definition, then calls updateSimpleStructure on the
            // same definition; the setter always performs both steps in this order.
            writeFieldValueObj(
                simpleDefinitions[nInitialSimpleDefinition+0], newParam);
            updateSimpleStructure(
                simpleDefinitions[nInitialSimpleDefinition+0]);
        }
    } // final de la estructura anidada __CenBdiChangeTreeStructure__

}
