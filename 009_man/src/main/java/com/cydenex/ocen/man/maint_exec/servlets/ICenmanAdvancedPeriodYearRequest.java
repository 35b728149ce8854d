/*
 * Describes a request whose payload is a single nested Global structure carrying one string field,
 * actualizacion. The outer class registers a Global as its only complex definition; getGlobal
 * reaches it through readFinalStructureForRead and takes instance 0, and Global then reads its
 * field at offset 0 from its own base index.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanAdvancedPeriodYearRequest extends Request, IValidable
{
    public Global getGlobal() throws InvalidRequest;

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
            // Runs after this(...) has registered the Global definition, so the arranger is
            // installed on a structure that is already defined.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Global getGlobal() throws InvalidRequest
        {
            // Only instance 0 is read, so any further Global instances in the request are not
            // reached through this accessor.
            return (Global) (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    static class Global extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions ={ new ExchangeVariable_String("actualizacion", "actualizar a\u00f1o y periodo"), };
            // Global holds this single field, so getActualizacion reads at this base index plus 0.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Global()
        {
            this("Global", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public String getActualizacion() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

    }

}
