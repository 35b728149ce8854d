/*
 * Builds the result of a costs query: Data entries carry fifteen values each, an id, three strings
 * and eleven Double cost figures, and are added to a DataCosts list that becomes the single child
 * of the root structure. The service fills each Data, adds it with addData, then stores the list
 * with setDataCosts. Every setter writes into the slot at its definition offset plus a fixed
 * position and then calls updateSimpleStructure or updateComplexStructure on that same definition.
 * Nothing here reads values back.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract exposing only setDataCosts; rows are built through DataCosts and Data before
 * that call.
 */
public interface ICenmanEmQueryCostsDataResult extends Result, IValidable
{
    void setDataCosts(DataCosts data_costs) throws InvalidResult;

    public class __CenmanEmQueryCostsData__ extends ExchangeStructure
    {
        /**
         * Offset returned by appendComplexDefinitions; DataCosts is the child at position 0.
         */
        private int nInitialComplexDefinition;

        protected __CenmanEmQueryCostsData__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {new DataCosts()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanEmQueryCostsData__()
        {
            this("Cenman_em_query_costs_data", false, false);
            // This file pairs ExchangeStructure with StructureArrangerNudeImpl, while the update
            // request pairs ExchangeStructure3 with StructureArrangerNudeImpl2.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setDataCosts(DataCosts data_costs) throws InvalidResult
        {
            // Writes data_costs with writeOnlyInstance into the slot at offset + 0.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(data_costs);
            // Must target the same definition the line above wrote, offset + 0; pointing it
            // elsewhere would update a different slot.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    class DataCosts extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected DataCosts(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Data is the only child type, so addData and removeData both work on offset + 0.
            ExchangeStructure[] complexDefinitions = {new Data()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DataCosts()
        {
            this("data_costs", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void addData(Data data) throws InvalidResult
        {
            // Adds one Data row per call; build and fill the row before adding it.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(data);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeData(int iIndex) throws InvalidResult
        {
            // iIndex refers to the rows added so far through addData.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(iIndex);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public static class Data extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected Data(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // The setters hard-code these positions: id 0, the three strings 1 to 3, own costs
                // 4 to 8, external costs 9 to 13, overall total 14; inserting a variable earlier
                // in the array shifts every later setter's index.
                ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_secuencial_elementos", "Id del elemento"),
                                                        new ExchangeVariable_String("cod_funcional", "Código del elemento", true),
                                                        new ExchangeVariable_String("des_funcional", "Descripción del elemento", true),
                                                        new ExchangeVariable_String("central", "Central del elemento"),
                                                        new ExchangeVariable_Double("cost_direct_own", "Coste directo propio", true),
                                                        new ExchangeVariable_Double("cost_dep_own", "Coste repercutido propio", true),
                                                        new ExchangeVariable_Double("cost_total_own", "Coste total propio", true),
                                                        new ExchangeVariable_Double("cost_material_own", "Coste material propio", true),
                                                        new ExchangeVariable_Double("cost_other_own", "Coste otros propios", true),
                                                        new ExchangeVariable_Double("cost_direct_ext", "Coste directo externo", true),
                                                        new ExchangeVariable_Double("cost_dep_ext", "Coste repercutido externo", true),
                                                        new ExchangeVariable_Double("cost_total_ext", "Coste total externo", true),
                                                        new ExchangeVariable_Double("cost_material_ext", "Coste material externo", true),
                                                        new ExchangeVariable_Double("cost_other_ext", "Coste otros externo", true),
                                                        new ExchangeVariable_Double("cost_total", "Coste total", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Data()
            {
                this("data", false, true);
                // Only this public constructor installs the arranger; the protected one does not.
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void setIdSecuencialElementos(Long id_secuencial_elementos) throws InvalidResult
            {
                // The value is passed to writeFieldValueObj as given, then the same definition is
                // updated; the following setters repeat this two-step pattern at their own
                // position.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_secuencial_elementos);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setCodFuncional(String cod_funcional) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_funcional);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setDesFuncional(String des_funcional) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], des_funcional);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public void setCentral(String central) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], central);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            public void setCostDirectOwn(Double cost_direct_own) throws InvalidResult
            {
                // Position 4 starts the own-cost group, which runs up to setCostOtherOwn at
                // position 8.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], cost_direct_own);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            public void setCostDepOwn(Double cost_dep_own) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], cost_dep_own);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            public void setCostTotalOwn(Double cost_total_own) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], cost_total_own);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

            public void setCostMaterialOwn(Double cost_material_own) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], cost_material_own);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }

            public void setCostOtherOwn(Double cost_other_own) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], cost_other_own);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
            }

            public void setCostDirectExt(Double cost_direct_ext) throws InvalidResult
            {
                // Position 9 starts the external-cost group, which runs up to setCostOtherExt at
                // position 13.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], cost_direct_ext);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
            }

            public void setCostDepExt(Double cost_dep_ext) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], cost_dep_ext);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
            }

            public void setCostTotalExt(Double cost_total_ext) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], cost_total_ext);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
            }

            public void setCostMaterialExt(Double cost_material_ext) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], cost_material_ext);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
            }

            public void setCostOtherExt(Double cost_other_ext) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], cost_other_ext);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
            }

            public void setCostTotal(Double cost_total) throws InvalidResult
            {
                // cost_total is position 14, the last of the fifteen definitions; a variable
                // appended after it would take position 15.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], cost_total);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
            }
        }
    }
}
