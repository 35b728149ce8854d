/*
 * Describes an output record with two long fields, id_almacen_nodo and result, registered in that
 * order by the nested class's constructor. Each setter writes its field at a fixed offset from the
 * recorded base index and then calls updateSimpleStructure for the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanAlmacenNodoOutResult extends Result, IValidable
{
    public void setIdAlmacenNodo(Long id_almacen_nodo) throws InvalidResult;


    public void setResult(Long result) throws InvalidResult;

    static class __CenmanAlmacenNodoOut__ extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected __CenmanAlmacenNodoOut__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // The order fixes the offsets the setters use: id_almacen_nodo at base+0 and result at
            // base+1; the field description marks result as 1 for true.
            ExchangeVariable[] simpleDefinitions ={ new ExchangeVariable_Long("id_almacen_nodo", "", true), new ExchangeVariable_Long("result", "return 1 if true", true), };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenmanAlmacenNodoOut__()
        {
            this("cenman_almacen_nodo_out", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdAlmacenNodo(Long id_almacen_nodo) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_almacen_nodo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }


        public void setResult(Long result) throws InvalidResult
        {
            // Uses offset 1, so with a base of 0 the result lands in slot 1, after id_almacen_nodo
            // in slot 0.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], result);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

    }

}
