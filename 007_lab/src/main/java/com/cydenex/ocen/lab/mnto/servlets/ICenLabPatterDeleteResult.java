/*
 * Declares the result payload for a pattern deletion. A root CenLabPatterDelete holds one
 * CenLabPatter structure that carries only the id_patter Long. A handler builds a CenLabPatter,
 * sets its id with setIdPatter and passes it to setCenLabPatter, which writes it as the only
 * instance of the root's single complex slot. Unlike the request counterpart, this structure
 * defines no optimist_lock field.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabPatterDeleteResult extends Result, IValidable {
    public void setCenLabPatter(ICenLabPatterDeleteResult.CenLabPatter value) throws InvalidResult;

    public static class __CenLabPatterDelete__ extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected __CenLabPatterDelete__(
            String strName, boolean bRepeatable, boolean bMandatory
        ) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] o_complexDefinitions = {
                 new ICenLabPatterDeleteResult.CenLabPatter()
            };
            nInitialComplexDefinition = appendComplexDefinitions(o_complexDefinitions);
        }

        public __CenLabPatterDelete__(
        ) {
            this("CenLabPatterDelete", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCenLabPatter(ICenLabPatterDeleteResult.CenLabPatter value) throws InvalidResult {
            // The write goes through readFinalStructureForWrite, while the update step uses the
            // complexDefinitions field directly. Both target index nInitialComplexDefinition + 0.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }

    public static class CenLabPatter extends ExchangeStructure {
        private int nInitialSimpleDefinition;
        protected CenLabPatter(
            String strName, boolean bRepeatable, boolean bMandatory
        ) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] o_simpleDefinitions = {
                 new ExchangeVariable_Long("id_patter", "PATTER ID", true)
            };
            // Records the offset at which id_patter was appended. setIdPatter adds 0 to it because
            // id_patter is the array's only entry.
            nInitialSimpleDefinition = appendSimpleDefinitions(o_simpleDefinitions);
        }

        public CenLabPatter(
        ) {
            this("CenLab_patter", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdPatter(java.lang.Long value) throws InvalidResult {
            // Writes the value and then calls updateSimpleStructure on the same definition. A new
            // field would need both calls with its own index.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

}
