/*
 * Describes the result of the period-year request as a single nested Global structure holding two
 * long fields, year and periodo. A caller builds a Global, fills it with setYear and setPeriodo,
 * and hands it to setGlobal on the outer class. setGlobal writes it through writeOnlyInstance into
 * the one complex slot and then calls updateComplexStructure for that slot. Both layers find their
 * slots by adding fixed offsets to the base index recorded in their constructors.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanAdvancedPeriodYearResult extends Result, IValidable
{
    public void setGlobal(Global Global) throws InvalidResult;

    static class __CenmanAdvancedPeriodYear__ extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected __CenmanAdvancedPeriodYear__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions ={ new Global(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanAdvancedPeriodYear__()
        {
            this("CenmanAdvancedPeriodYear", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setGlobal(Global Global) throws InvalidResult
        {
            // The Global passed in goes to the first complex slot (base+0), the position where the
            // constructor registered its Global template.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Global);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }

    static class Global extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // year is base+0 and periodo is base+1; setYear and setPeriodo depend on this order.
            ExchangeVariable[] simpleDefinitions ={ new ExchangeVariable_Long("year", "a\u00f1o"), new ExchangeVariable_Long("periodo", "periodo"), };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Global()
        {
            this("Global", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setYear(Long year) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], year);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setPeriodo(Long periodo) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], periodo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

    }

}
