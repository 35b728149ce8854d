/*
 * Declares the request shape for updating a mix availability. A root structure holds one
 * DisponibilidadMix, which carries five scalar fields and one DisponibilidadComb, which in turn
 * holds a list of Nodo entries with per-fuel percentage limits. Each structure's protected
 * constructor registers its fields and child structures with the ExchangeStructure base and
 * records the start index it gets back. The getters read at that index plus a fixed offset, so
 * each offset follows the order of the definition arrays. Nodo is built as repeatable, and that is
 * why it is read by count and index, while the other structures are read as instance 0.
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenCmbMixCombDisponUpdateRequest
    extends Request, IValidable
{

    DisponibilidadMix getDisponibilidadMix()
        throws InvalidRequest;
    /**
     * Root structure named CenCmbMixCombDisponUpdate. Its only child definition is
     * DisponibilidadMix, and it offers an accessor with the same signature as the interface method
     * above.
     */
    public static class __CenCmbMixCombDisponUpdate__ extends ExchangeStructure
    {
        protected __CenCmbMixCombDisponUpdate__(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
        {
            // The flags reach the base constructor as name, mandatory, repeatable, which reverses
            // this constructor's own parameter order. The public constructor passes false for
            // both, so the order makes no difference there.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure components[] = {
                new DisponibilidadMix()
            };
            // appendComplexDefinitions returns the index where these components start. Each getter
            // adds the component's position in the array to it, so DisponibilidadMix sits at
            // offset 0.
            nInitialComplexDefinition = appendComplexDefinitions(components);
        }

        public __CenCmbMixCombDisponUpdate__()
        {
            this("CenCmbMixCombDisponUpdate", false, false);
            // The arranger is built from this only after the delegated constructor has appended
            // every definition.
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public DisponibilidadMix getDisponibilidadMix()
            throws InvalidRequest
        {
            // Reads instance 0 of the single DisponibilidadMix definition; this structure has no
            // count accessor.
            return (DisponibilidadMix)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        private int nInitialComplexDefinition;
    }

    public static class DisponibilidadMix extends ExchangeStructure
    {
        protected DisponibilidadMix(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // The getters below use offsets 0 to 4 in this array order; for example, getFecIni
            // adds 2 and reads fec_ini. Inserting or reordering an entry shifts every later getter
            // onto a different field.
            ExchangeVariable fields[] = {
                new ExchangeVariable_Long("id_dispon", "Identificador de la disponibilidad", true),
                new ExchangeVariable_Long("id_dispon_ant", "Identificador de la disponibilidad anterior"),
                new ExchangeVariable_Date("fec_ini", "Fecha de inicio", true),
                new ExchangeVariable_Long("optimist_lock", "Optimist", true),
                new ExchangeVariable_Long("optimist_ant", "Optimist anterior")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(fields);
            ExchangeStructure components[] = {
                new DisponibilidadComb()
            };
            // Simple and complex definitions are indexed separately, so this structure keeps one
            // start index for each kind.
            nInitialComplexDefinition = appendComplexDefinitions(components);
        }

        public DisponibilidadMix()
        {
            this("DisponibilidadMix", false, false);
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public DisponibilidadComb getDisponibilidadComb()
            throws InvalidRequest
        {
            return (DisponibilidadComb)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public long getIdDispon()
            throws InvalidRequest
        {
            // Fields declared with the extra true argument are read here with true and unboxed to
            // a primitive, so a null read would throw NullPointerException. Fields without it,
            // such as id_dispon_ant, are returned as wrappers.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
        }

        public Long getIdDisponAnt()
            throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public Date getFecIni()
            throws InvalidRequest
        {
            // Returned as a Date object, so no unboxing happens here, unlike the other fields
            // declared with the extra true argument.
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public long getOptimistLock()
            throws InvalidRequest
        {
            // optimist_lock is at offset 3 in this request, but the result interface declares it
            // at offset 1. Offsets therefore cannot be shared between the two structures.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).longValue();
        }

        public Long getOptimistAnt()
            throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        /**
         * Holds no scalar fields, only the Nodo child, so it serves purely as the container for
         * the per-fuel list.
         */
        public static class DisponibilidadComb extends ExchangeStructure
        {
            protected DisponibilidadComb(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure components[] = {
                    new Nodo()
                };
                nInitialComplexDefinition = appendComplexDefinitions(components);
            }

            public DisponibilidadComb()
            {
                this("DisponibilidadComb", false, false);
                super.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public int getNodoCount()
                throws InvalidRequest
            {
                // Gives the number of Nodo instances read. Callers pair it with getNodo, passing
                // indexes below this count, for example 0, 1 and 2 for a count of 3.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public Nodo getNodo(int nIndex)
                throws InvalidRequest
            {
                return (Nodo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            private int nInitialComplexDefinition;

            public static class Nodo extends ExchangeStructure
            {
                protected Nodo(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bMandatory, bRepeatable);
                    // The offsets are id_dispon_comb 0, n_combustible 1, porc_no_resp_lim 2,
                    // porc_resp_lim 3 and optimist_comb 4. Only the two percentage fields carry
                    // the extra true argument, and only their getters return primitives.
                    ExchangeVariable fields[] = {
                        new ExchangeVariable_Long("id_dispon_comb", "Identificador de la disponibilidad"),
                        new ExchangeVariable_Long("n_combustible", "Identificador del tipo o subtipo de combustible"),
                        new ExchangeVariable_Double("porc_no_resp_lim", "Porcentaje Maximo que no respeta el limite", true),
                        new ExchangeVariable_Double("porc_resp_lim", "Porcentaje Maximo que respeta el limite", true),
                        new ExchangeVariable_Long("optimist_comb", "Optimist")
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(fields);
                }

                public Nodo()
                {
                    // Passes true in the bRepeatable position and false for bMandatory, making
                    // Nodo the only repeatable structure in this request.
                    this("Nodo", false, true);
                    super.writeArranger(new StructureArrangerNudeImpl(this));
                }

                public Long getIdDisponComb()
                    throws InvalidRequest
                {
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public Long getNCombustible()
                    throws InvalidRequest
                {
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public double getPorcNoRespLim()
                    throws InvalidRequest
                {
                    // Unboxed to double like the long getters above, so a null read throws
                    // NullPointerException instead of yielding zero.
                    return ((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).doubleValue();
                }

                public double getPorcRespLim()
                    throws InvalidRequest
                {
                    return ((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).doubleValue();
                }

                public Long getOptimistComb()
                    throws InvalidRequest
                {
                    // Returned as a wrapper read with false, in the same way as the two identifier
                    // fields of this Nodo.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                private int nInitialSimpleDefinition;
            }

        }

    }

}
