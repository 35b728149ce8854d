/*
 * Declares a result whose payload is one string variable, arbol, and whose implementers must
 * supply setArbol. The nested structure, named "CenbdiVirtualTreeService", is a ready
 * implementation. Its public constructor appends that single definition and then installs a
 * StructureArrangerNudeImpl over itself. setArbol writes the value and then calls
 * updateSimpleStructure, both through the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenbdiVirtualTreeServiceResult extends Result, IValidable {
    //--- Generic
    public class __CenbdiVirtualTreeService__ extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected __CenbdiVirtualTreeService__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            //--- Simple definitions
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("arbol", "Con el árbol virtual")
            };
            // The returned base offset is kept because setArbol finds the variable in the
            // inherited simpleDefinitions array, at base + 0, rather than in this local array.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenbdiVirtualTreeService__() {
            this("CenbdiVirtualTreeService", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        //--- Simple accessors
        public void setArbol(String arbol) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], arbol);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }

    //--- Concrete
    public void setArbol(String arbol) throws InvalidResult;
}
