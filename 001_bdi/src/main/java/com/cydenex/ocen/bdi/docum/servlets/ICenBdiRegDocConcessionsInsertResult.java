/*
 * Describes the result of a concession insert as one Long field, id_concesion. The interface
 * declares the setter, and the nested structure registers that field in its constructor and
 * installs a StructureArrangerNudeImpl2 in its no-argument constructor. On setIdConcesion it
 * writes the value into the field and then calls updateSimpleStructure for it.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiRegDocConcessionsInsertResult
        extends Result, IValidable {
    public void setIdConcesion (Long id_concesion) throws InvalidResult;

public static class __CenBdiRegDocConcessionsInsert__
        extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected __CenBdiRegDocConcessionsInsert__ (String strName, boolean bRepeatable, boolean bMandatory) {
        super (strName, bRepeatable, bMandatory);

        ExchangeVariable[]  simpleDefinitions =
                                new ExchangeVariable[] {
                                    new ExchangeVariable_Long ("id_concesion","", true )
                                };
        // appendSimpleDefinitions returns the base index that the setter adds its offset to, and
        // id_concesion sits at offset 0.
        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
    public __CenBdiRegDocConcessionsInsert__ () {
        this ("CenBdiRegDocConcessionsInsert", false , false );
        writeArranger (new StructureArrangerNudeImpl2 (this));
    }

    public void setIdConcesion (Long id_concesion) throws InvalidResult {
        writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition +0], id_concesion);
        updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition +0]);
    }
}

}
