/*
 * Declares the request shape for inserting a new mix proposal relative to a selected existing one.
 * A root structure holds one PropuestaMix with five fields: the selected proposal's identifier and
 * lock, a group identifier, a start date and an end date. PropuestaMix also holds one
 * PropuestaComb, which lists repeatable Nodo entries, each with a fuel type, a percentage and a
 * note. As in the other exchange structures, constructors register their definitions with the base
 * class and keep the returned start index. Getters read at that index plus the field's position in
 * its definition array.
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenCmbMixCombPropInsertRequest
    extends Request, IValidable
{

    PropuestaMix getPropuestaMix()
        throws InvalidRequest;
    /**
     * Root structure named CenCmbMixCombPropInsert, whose only child definition is PropuestaMix at
     * offset 0.
     */
    public static class __CenCmbMixCombPropInsert__ extends ExchangeStructure
    {
        protected __CenCmbMixCombPropInsert__(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure components[] = {
                new PropuestaMix()
            };
            nInitialComplexDefinition = appendComplexDefinitions(components);
        }

        public __CenCmbMixCombPropInsert__()
        {
            this("CenCmbMixCombPropInsert", false, false);
            // The arranger is attached only after the delegated constructor has appended all
            // definitions, as in every structure here.
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public PropuestaMix getPropuestaMix()
            throws InvalidRequest
        {
            return (PropuestaMix)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        private int nInitialComplexDefinition;
    }

    public static class PropuestaMix extends ExchangeStructure
    {
        protected PropuestaMix(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // The offsets are id_propuesta_sel 0, optimist_prop_sel 1, id_sec_elemen 2, fec_ini 3
            // and fec_fin 4. The first four carry the extra true argument; only fec_fin lacks it.
            ExchangeVariable fields[] = {
                new ExchangeVariable_Long("id_propuesta_sel", "Identificador de la propuesta seleccionada donde se insertará la nueva", true),
                new ExchangeVariable_Long("optimist_prop_sel", "Optimist lock", true),
                new ExchangeVariable_Long("id_sec_elemen", "Identificador del Grupo", true),
                new ExchangeVariable_Date("fec_ini", "Fecha de inicio", true),
                new ExchangeVariable_Date("fec_fin", "Fecha de fin")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(fields);
            ExchangeStructure components[] = {
                new PropuestaComb()
            };
            // This runs after appendSimpleDefinitions, and the complex start index is stored
            // separately from the simple one.
            nInitialComplexDefinition = appendComplexDefinitions(components);
        }

        public PropuestaMix()
        {
            this("PropuestaMix", false, false);
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public PropuestaComb getPropuestaComb()
            throws InvalidRequest
        {
            return (PropuestaComb)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public long getIdPropuestaSel()
            throws InvalidRequest
        {
            // Read with true and unboxed to long, so a null read would throw NullPointerException.
            // The same holds for the next two getters.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
        }

        public long getOptimistPropSel()
            throws InvalidRequest
        {
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
        }

        public long getIdSecElemen()
            throws InvalidRequest
        {
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue();
        }

        public Date getFecIni()
            throws InvalidRequest
        {
            // Read with true, unlike fec_ini in the availability request, and returned as a Date
            // without unboxing.
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true);
        }

        public Date getFecFin()
            throws InvalidRequest
        {
            // fec_fin has no extra true argument in its definition, and this getter reads it with
            // false.
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        public static class PropuestaComb extends ExchangeStructure
        {
            protected PropuestaComb(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure components[] = {
                    new Nodo()
                };
                nInitialComplexDefinition = appendComplexDefinitions(components);
            }

            public PropuestaComb()
            {
                this("PropuestaComb", false, false);
                super.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Gives the number of Nodo instances read. getNodo is meant to be called with indexes
             * below it.
             */
            public int getNodoCount()
                throws InvalidRequest
            {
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
                    // The offsets are n_combustible 0, porc_mix 1 and nota 2. nota is the only
                    // field without the extra true argument and the only one read with false.
                    ExchangeVariable fields[] = {
                        new ExchangeVariable_Long("n_combustible", "Tipo Subtipo de combustible", true),
                        new ExchangeVariable_Double("porc_mix", "Porcentaje la propuesta Mix", true),
                        new ExchangeVariable_String("nota", "Nota u observaciones de la propuesta")
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(fields);
                }

                public Nodo()
                {
                    // Passes true in the bRepeatable position. PropuestaMix and PropuestaComb are
                    // built non-repeatable and are read as instance 0.
                    this("Nodo", false, true);
                    super.writeArranger(new StructureArrangerNudeImpl(this));
                }

                public long getNCombustible()
                    throws InvalidRequest
                {
                    return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
                }

                public double getPorcMix()
                    throws InvalidRequest
                {
                    // porc_mix is unboxed to double, so a null read throws NullPointerException
                    // rather than returning zero.
                    return ((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).doubleValue();
                }

                public String getNota()
                    throws InvalidRequest
                {
                    // Returned as a String reference without unboxing, in line with the note field
                    // being declared without the extra true argument.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                private int nInitialSimpleDefinition;
            }

        }

    }

}
