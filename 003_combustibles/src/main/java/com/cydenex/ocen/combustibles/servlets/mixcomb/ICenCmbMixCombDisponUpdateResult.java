/*
 * Declares the result shape sent back after a mix availability update. It nests root,
 * DisponibilidadMix, DisponibilidadComb and a repeatable Nodo in the same way as the request, but
 * it fills them through setters instead of reading them. Every setter writes a value or child
 * instance at its recorded start index plus an offset, then passes the same definition to the base
 * class's update method, so both calls must name the same slot. The result carries only
 * identifiers and lock values, with no dates or percentages.
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbMixCombDisponUpdateResult
    extends Result, IValidable
{
    /**
     * Callers attach one populated DisponibilidadMix to the result; the root structure below
     * offers the same operation.
     */
    public abstract void setDisponibilidadMix(DisponibilidadMix disponibilidadmix)
        throws InvalidResult;
    public static class __CenCmbMixCombDisponUpdate__ extends ExchangeStructure
    {
        protected __CenCmbMixCombDisponUpdate__(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure components[] = {
                new DisponibilidadMix()
            };
            nInitialComplexDefinition = appendComplexDefinitions(components);
        }

        public __CenCmbMixCombDisponUpdate__()
        {
            this("CenCmbMixCombDisponUpdate", false, false);
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setDisponibilidadMix(DisponibilidadMix disponibilidadmix)
            throws InvalidResult
        {
            // writeOnlyInstance is used for this single child, while the repeatable Nodo list uses
            // addInstance. updateComplexStructure then receives the definition at the same offset
            // 0, so it refers to the child just written.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(disponibilidadmix);
            super.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        private int nInitialComplexDefinition;
    }

    public static class DisponibilidadMix extends ExchangeStructure
    {
        protected DisponibilidadMix(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // The order differs from the request's DisponibilidadMix: here optimist_lock is offset
            // 1 and id_dispon_ant is offset 2. Offsets copied from the request file would reach
            // the wrong fields.
            ExchangeVariable fields[] = {
                new ExchangeVariable_Long("id_dispon", "Identificador de la disponibilidad", true),
                new ExchangeVariable_Long("optimist_lock", "Optimist", true),
                new ExchangeVariable_Long("id_dispon_ant", "Indentificador de la disponibilidad Mix anterior"),
                new ExchangeVariable_Long("optimist_ant", "Optimist de la disponibilidad anterior")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(fields);
            ExchangeStructure components[] = {
                new DisponibilidadComb()
            };
            nInitialComplexDefinition = appendComplexDefinitions(components);
        }

        public DisponibilidadMix()
        {
            this("DisponibilidadMix", false, false);
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setDisponibilidadComb(DisponibilidadComb disponibilidadcomb)
            throws InvalidResult
        {
            // The write and the update use the same offset 0, which is the only complex definition
            // of this structure.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(disponibilidadcomb);
            super.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void setIdDispon(long nValue)
            throws InvalidResult
        {
            // The primitive is boxed with new Long before writing. The following update call uses
            // offset 0 as well, so it refers to the field just written.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(nValue));
            super.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(long nValue)
            throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(nValue));
            super.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setIdDisponAnt(Long nValue)
            throws InvalidResult
        {
            // Takes the wrapper type, so the value is written exactly as passed, null included.
            // The two optional fields have no extra true argument in their definitions.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], nValue);
            super.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        public void setOptimistAnt(Long nValue)
            throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], nValue);
            // Offset 3 is optimist_ant, the last entry of the fields array, for both the write and
            // the update.
            super.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        public static class DisponibilidadComb extends ExchangeStructure
        {
            protected DisponibilidadComb(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure components[] = {
                    new Nodo()
                };
                // The only child definition is Nodo, at offset 0 from the start index returned
                // here.
                nInitialComplexDefinition = appendComplexDefinitions(components);
            }

            public DisponibilidadComb()
            {
                this("DisponibilidadComb", false, false);
                super.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Each call adds one Nodo instance; a result with three fuel entries takes three
             * calls. The update afterwards uses the same Nodo definition.
             */
            public void addNodo(Nodo nodo)
                throws InvalidResult
            {
                readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(nodo);
                super.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }

            public void removeNodo(int index)
                throws InvalidResult
            {
                // The index goes straight to removeInstance with no range check in this method,
                // and the same definition is then updated.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                super.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }

            private int nInitialComplexDefinition;

            public static class Nodo extends ExchangeStructure
            {
                protected Nodo(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bMandatory, bRepeatable);
                    // Each fuel entry returns only its identifier and lock value. Both are
                    // declared with the extra true argument, which is why both setters take
                    // primitive longs, at offsets 0 and 1.
                    ExchangeVariable fields[] = {
                        new ExchangeVariable_Long("id_dispon_comb", "Identificador de la disponibilidad", true),
                        new ExchangeVariable_Long("optimist_comb", "Optimist", true)
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(fields);
                }

                public Nodo()
                {
                    // Passes true in the bRepeatable position, matching the request's Nodo, so
                    // addNodo can be called more than once.
                    this("Nodo", false, true);
                    super.writeArranger(new StructureArrangerNudeImpl(this));
                }

                public void setIdDisponComb(long nValue)
                    throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(nValue));
                    super.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                }

                public void setOptimistComb(long nValue)
                    throws InvalidResult
                {
                    // Offset 1 is optimist_comb. The boxed value is written there, and the update
                    // call names the same definition.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(nValue));
                    super.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
                }

                private int nInitialSimpleDefinition;
            }

        }

    }

}
