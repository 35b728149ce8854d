/*
 * Describes the result of a concession modify as two fields, the Long id_concesion and the Boolean
 * correcto. The interface declares one setter per field. The nested structure registers both
 * fields in its constructor and gives each setter the same two steps: writeFieldValueObj, then
 * updateSimpleStructure on the same definition. Only the no-argument constructor installs the
 * StructureArrangerNudeImpl2.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiRegDocConcessionsModifyResult
        extends Result, IValidable {
    public void setIdConcesion (Long id_concesion) throws InvalidResult;
    public void setCorrecto (Boolean correcto) throws InvalidResult;

public static class __CenBdiRegDocConcessionsModify__
        extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected __CenBdiRegDocConcessionsModify__ (String strName, boolean bRepeatable, boolean bMandatory) {
        super (strName, bRepeatable, bMandatory);

        ExchangeVariable[]  simpleDefinitions =
                                new ExchangeVariable[] {
                                    new ExchangeVariable_Long ("id_concesion","", true ),
                                    new ExchangeVariable_Boolean ("correcto","", true )
                                };
        // The offsets the setters add to this returned base follow the array's order, with
        // id_concesion at +0 and correcto at +1.
        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
    public __CenBdiRegDocConcessionsModify__ () {
        this ("CenBdiRegDocConcessionsModify", false , false );
        writeArranger (new StructureArrangerNudeImpl2 (this));
    }

    public void setIdConcesion (Long id_concesion) throws InvalidResult {
        writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition +0], id_concesion);
        updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition +0]);
    }
    public void setCorrecto (Boolean correcto) throws InvalidResult {
        writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition +1], correcto);
        updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition +1]);
    }
}

}
