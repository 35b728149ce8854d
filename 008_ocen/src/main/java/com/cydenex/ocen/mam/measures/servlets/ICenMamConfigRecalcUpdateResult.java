/*
 * Defines the result tree written back for recalculation updates. The root holds one insert/update
 * list, and the list holds UpdateRecalc entries with an id and an optimist_lock value. Every
 * setter writes into the definition at its stored offset and then calls the matching update method
 * on that same definition. Unlike the request side, these classes extend ExchangeStructure and use
 * StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.IValidable;

public interface ICenMamConfigRecalcUpdateResult extends isf.servlets.Result, IValidable
{

    public void setRecalcUpdateInsertList(RecalcUpdateInsertList recalcupdateinsertlist)
            throws isf.servlets.InvalidResult;

    public static class __CenMamConfigRecalcUpdate__
            extends isf.servlets.ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected __CenMamConfigRecalcUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            isf.servlets.ExchangeStructure[] complexDefinitions = { new RecalcUpdateInsertList() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamConfigRecalcUpdate__()
        {
            this("CenMamConfigRecalcUpdate", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * writeOnlyInstance stores the list as the single instance. The updateComplexStructure
         * call on the same definition follows every write, and new setters should keep that pair
         * together.
         */
        public void setRecalcUpdateInsertList(RecalcUpdateInsertList RecalcUpdateInsertList)
                throws isf.servlets.InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(RecalcUpdateInsertList);
            updateComplexStructure(complexDefinitions[(nInitialComplexDefinition + 0)]);
        }
    }

    public static class RecalcUpdateInsertList
            extends isf.servlets.ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected RecalcUpdateInsertList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            isf.servlets.ExchangeStructure[] complexDefinitions = { new UpdateRecalc() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public RecalcUpdateInsertList()
        {
            this("RecalcUpdateInsertList", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * Appends one entry to the repeated definition at offset +0. Insertion order is the order
         * of the instances.
         */
        public void addUpdateRecalc(UpdateRecalc UpdateRecalc)
                throws isf.servlets.InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(UpdateRecalc);
            updateComplexStructure(complexDefinitions[(nInitialComplexDefinition + 0)]);
        }

        /**
         * nIndex is the entry's position among the instances added so far, counted from 0.
         */
        public void removeUpdateRecalc(int nIndex)
                throws isf.servlets.InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[(nInitialComplexDefinition + 0)]);
        }

        /**
         * Carries only two fields, id_update_recalc at offset 0 and optimist_lock at offset 1, out
         * of the request entry's fourteen.
         */
        public static class UpdateRecalc
                extends isf.servlets.ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected UpdateRecalc(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                isf.servlets.ExchangeVariable[] simpleDefinitions = { new isf.servlets
                        .ExchangeVariable_Long("id_update_recalc",
                        "Es -1 si el envio es de nueva creación", true),
                        new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true) };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public UpdateRecalc()
            {
                this("UpdateRecalc", false, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }

            /**
             * As on the request side, the field's description says -1 marks a newly created entry.
             */
            public void setIdUpdateRecalc(Long IdUpdateRecalc)
                    throws isf.servlets.InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[(nInitialSimpleDefinition + 0)], (IdUpdateRecalc));
                updateSimpleStructure(simpleDefinitions[(nInitialSimpleDefinition + 0)]);
            }

            /**
             * Offset 1, followed by updateSimpleStructure on that same definition, just like the
             * id setter.
             */
            public void setOptimistLock(Long OptimistLock)
                    throws isf.servlets.InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[(nInitialSimpleDefinition + 1)], (OptimistLock));
                updateSimpleStructure(simpleDefinitions[(nInitialSimpleDefinition + 1)]);
            }
        }
    }

}
