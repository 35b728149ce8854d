/*
 * Defines the result of the obtain-measures-in-source operation as two nested exchange structures.
 * A root structure named CenEmiObtainMeasuresInSource holds one Data structure, and Data carries a
 * single long variable named result. A handler fills a Data with setResult and passes it to
 * setData on the root. Each setter writes its value and then calls the matching update method on
 * that same definition.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenEmiObtainMeasuresInSourceResult extends Result, IValidable {

    public void setData(Data data) throws InvalidResult;

    public static class __CenEmiObtainMeasuresInSource__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenEmiObtainMeasuresInSource__(String strName, boolean bRepeat, boolean bNull) {
            super(strName, bNull, bRepeat);

            ExchangeStructure[] arrayEx = new ExchangeStructure[1];
            arrayEx[0] = new Data();

            // Keeps the index that appendComplexDefinitions returns. setData adds 0 to it to reach
            // the one Data child, so the child is never looked up by a fixed array position.
            nInitialComplexDefinition = appendComplexDefinitions(arrayEx);
        }

        public __CenEmiObtainMeasuresInSource__() {
            this("CenEmiObtainMeasuresInSource", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setData(Data data) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(data);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    static class Data extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected Data(String strName, boolean bRepeat, boolean bNull) {
            super(strName, bNull, bRepeat);

            ExchangeVariable[] arrayEx = new ExchangeVariable[1];
            arrayEx[0] = new ExchangeVariable_Long("result", "Resultado de la operaci\u00f3n", true);

            nInitialSimpleDefinition = appendSimpleDefinitions(arrayEx);
        }

        public Data() {
            this("Data", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setResult(Long result) throws InvalidResult {
            // result is the only variable appended in the constructor, so it sits at the stored
            // offset plus 0. The update call then targets that same definition.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], result);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }
}
