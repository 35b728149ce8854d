/*
 * Describes the anullRegulMassNomination request as a tree of exchange structures: a root holding
 * two Long identifiers, one Date and one AnullRegulMassList. Each entry of that list carries a
 * single nPeticionesComb value. Constructors register their definitions with the base class and
 * keep the returned start index, and getters read by that index plus a fixed offset. Every scalar
 * variable here is built with a third argument of true, which the ajustMassNominar definitions do
 * not pass.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Each declared getter has a same-named counterpart in __AnullRegulMassNomination__, so an
 * implementation can delegate to it.
 */
public interface IAnullRegulMassNominationRequest extends Request, IValidable
{
    public AnullRegulMassList getAnullRegulMassList()
        throws InvalidRequest;
    public Long getNUnidadSumin()
        throws InvalidRequest;
    public Long getNUnidadSuminAgrup()
        throws InvalidRequest;
    public Date getFechaPrimerDiaAbierto()
        throws InvalidRequest;

    /**
     * Root structure with three scalar definitions and one list; it keeps a start index for each
     * group.
     */
    static class __AnullRegulMassNomination__ extends ExchangeStructure
    {
        private                     int nInitialSimpleDefinition;
        private                     int nInitialComplexDefinition;
        protected __AnullRegulMassNomination__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            // Positions: NUnidadSumin 0, NUnidadSuminAgrup 1, FechaPrimerDiaAbierto 2; these
            // element names begin with a capital letter, unlike the camel-case root fields of the
            // ajustMassNominar request.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("NUnidadSumin", "Identificador de la unidad de suministro", true),
                new ExchangeVariable_Long("NUnidadSuminAgrup", "Identificador de la agrupación de US", true),
                new ExchangeVariable_Date("FechaPrimerDiaAbierto",
                    "Fecha correspondiente al primer día del primer mes abierto de la US o Agrup.", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            // A single child list, so its getter uses offset 0 from nInitialComplexDefinition.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
            {
                new AnullRegulMassList()

            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public __AnullRegulMassNomination__()
        {
            this("anullRegulMassNomination", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /**
         * Returns instance 0 of the list definition, cast to the type registered at that offset.
         */
        public AnullRegulMassList getAnullRegulMassList() throws InvalidRequest{return (AnullRegulMassList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);}
        public Long getNUnidadSumin() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
        public Long getNUnidadSuminAgrup() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
        public Date getFechaPrimerDiaAbierto() throws InvalidRequest{return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);}
    }
    /**
     * List wrapper whose element name matches its class name; entries are reached by count and
     * index.
     */
    static class AnullRegulMassList extends ExchangeStructure
    {
        private                     int nInitialComplexDefinition;
        protected AnullRegulMassList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
            {
                new AnullRegulMassData()

            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public AnullRegulMassList()
        {
            this("AnullRegulMassList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /**
         * Callers loop from 0 to this count minus one when calling getAnullRegulMassData.
         */
        public int getAnullRegulMassDataCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        public AnullRegulMassData getAnullRegulMassData(int nIndex)
            throws InvalidRequest
        {
            return (AnullRegulMassData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
        /**
         * An entry with one Long variable, registered with the same trailing true as the root's
         * variables.
         */
        public static class AnullRegulMassData extends ExchangeStructure
        {
            private                     int nInitialSimpleDefinition;
            protected AnullRegulMassData(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long("nPeticionesComb", "Identificador de la nominacion", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            public AnullRegulMassData()
            {
                this("AnullRegulMassData", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /**
             * Reads offset 0, the only variable this entry registers.
             */
            public Long getNPeticionesComb() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
        }
    }
}
