/*
 * Describes a result that returns a list of cenman_em_ac_mto_comprendidas rows, each with a single
 * long field, id_comprendida. A caller creates a row, sets its id with setIdComprendida, and
 * passes it to addCenmanEmAcMtoComprendidas. That method adds the row to the outer structure's
 * only complex slot and then calls updateComplexStructure for that slot. Rows are added one call
 * at a time, so the caller repeats this for each row.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAcMtoComprendidasResult extends Result, IValidable
{
    public void addCenmanEmAcMtoComprendidas(CenmanEmAcMtoComprendidas cenman_em_ac_mto_comprendidas) throws InvalidResult;

    static class __CenmanEmAcMtoComprendidas__ extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected __CenmanEmAcMtoComprendidas__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions ={ new CenmanEmAcMtoComprendidas(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanEmAcMtoComprendidas__()
        {
            this("cenman_em_ac_mto_comprendidas", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void addCenmanEmAcMtoComprendidas(CenmanEmAcMtoComprendidas cenman_em_ac_mto_comprendidas) throws InvalidResult
        {
            // Adds through addInstance on the registered definition at base+0, rather than writing
            // a sole instance the way setGlobal does in the period-year result.
            complexDefinitions[nInitialComplexDefinition + 0].addInstance(cenman_em_ac_mto_comprendidas);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }

    static class CenmanEmAcMtoComprendidas extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected CenmanEmAcMtoComprendidas(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions ={ new ExchangeVariable_Long("id_comprendida", "ID_COMPRENDIDA", true), };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenmanEmAcMtoComprendidas()
        {
            // Uses the same name as the outer structure and passes true as the third argument,
            // which the protected constructor takes as bMandatory.
            this("cenman_em_ac_mto_comprendidas", false, true);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdComprendida(Long id_comprendida) throws InvalidResult
        {
            // id_comprendida is the only field registered for a row, so it is always written at
            // base+0.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_comprendida);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

}
