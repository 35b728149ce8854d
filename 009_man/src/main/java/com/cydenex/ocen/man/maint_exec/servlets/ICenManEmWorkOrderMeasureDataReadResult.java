/*
 * Builds the result for reading work-order measure data. The result is a top-level structure that
 * collects measures, and each measure carries a long cod_medida and a double valor. A handler
 * creates a CenManMeasures, fills it with setCodMedida and setValor, and then appends it through
 * addCenManMeasures; removeCenManMeasures drops a measure by index. Each write is followed by an
 * update call on the same definition it changed.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWorkOrderMeasureDataReadResult extends Result, IValidable
{
    void addCenManMeasures(CenManMeasures CenManMeasures) throws InvalidResult;
    void removeCenManMeasures(int n) throws InvalidResult;

    public static class __CenManEmWorkOrderMeasureDataRead__ extends ExchangeStructure
    {

        /**
         * Base index returned by appendComplexDefinitions. The measures list is the entry at
         * offset 0, and both add and remove work on it.
         */
        private int nInitialComplexDefinition;

        protected __CenManEmWorkOrderMeasureDataRead__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {

                // 0: CenManMeasures
                new CenManMeasures()};

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManEmWorkOrderMeasureDataRead__()
        {
            this("CenManEmWorkOrderMeasureDataRead",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void addCenManMeasures(CenManMeasures CenMan_measures) throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(CenMan_measures);
            // Runs after every add, on the same list definition at offset 0 that was just written.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeCenManMeasures(int n) throws InvalidResult
        {
            // Removes instance n from the same list that addCenManMeasures appends to, then runs
            // the same update as an add.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    public static class CenManMeasures extends ExchangeStructure
    {

        /**
         * Base index of this measure's simple fields: cod_medida sits at offset 0 and valor at
         * offset 1.
         */
        private int nInitialSimpleDefinition;

        protected CenManMeasures(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {

                // 0: COD MEDIDA
                new ExchangeVariable_Long("cod_medida","COD MEDIDA",true),

                // 1: Valor
                new ExchangeVariable_Double("valor","Valor")};

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenManMeasures()
        {
            this("CenMan_measures",false,true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCodMedida(Long cod_medida) throws InvalidResult
        {
            // Each setter writes its field at a fixed offset and then updates that same simple
            // definition. The argument is passed to writeFieldValueObj unchanged, including null.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],cod_medida);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setValor(Double valor) throws InvalidResult
        {
            // valor sits at offset 1. These offsets must stay in step with the order of
            // simpleDefinitions in the constructor.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],valor);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
    }
}
