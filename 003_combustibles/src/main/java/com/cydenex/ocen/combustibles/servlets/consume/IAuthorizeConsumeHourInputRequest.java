/*
 * Declares the request contract for authorizing fuel consumption by hour, with nested exchange
 * structures that describe its payload and read it back. __AuthorizeConsumeHourInput__ is the
 * root: it holds codCentral and idCompany and one ConsumesList child, which holds repeated Consume
 * entries of twelve fields each. Every constructor appends its definitions and keeps the returned
 * start index. Getters read at a fixed offset from it, so each definition array's order ties
 * directly to its getters. Every value comes back as a wrapper type, so absent values can be
 * returned as null.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Autorizar consumo por hora
 */
public interface IAuthorizeConsumeHourInputRequest extends Request, IValidable {

    /**
     * Same name and return type as the getter on __AuthorizeConsumeHourInput__; the two Long
     * getters below match it the same way.
     */
    ConsumesList getConsumesList() throws InvalidRequest;

    Long getCodCentral() throws InvalidRequest;

    Long getIdCompany() throws InvalidRequest;




    /**
     * Root structure, named "authorizeConsumeHour_Input" by its public constructor, which builds
     * the nested ConsumesList as well.
     */
    class __AuthorizeConsumeHourInput__ extends ExchangeStructure {


        /**
         * Base offset of codCentral (+0) and idCompany (+1) within simpleDefinitions.
         */
        private int nInitialSimpleDefinition;
        /**
         * Base offset of the ConsumesList child within the complex definitions.
         */
        private int nInitialComplexDefinition;

        /**
         * Appends the simple fields before the complex child; each stored start index is what the
         * getters add their offsets to.
         */
        protected __AuthorizeConsumeHourInput__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("codCentral", "id central", true),
                    new ExchangeVariable_Long("idCompany", "id company")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            ExchangeStructure[] complexDefinitions = {
                    new ConsumesList()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __AuthorizeConsumeHourInput__() {
            this("authorizeConsumeHour_Input", false, false);
            // Attached after this(...) has appended every definition.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public ConsumesList getConsumesList() throws InvalidRequest {
            // Only instance 0 of ConsumesList is read; any further instances are ignored.
            return (ConsumesList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Cast to Long without unboxing, so an absent codCentral is passed to the caller as null.
         */
        public Long getCodCentral() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Long getIdCompany() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
    }


    /**
     * Wrapper named "consumesList" whose single child definition, Consume, can hold many
     * instances.
     */
    class ConsumesList extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected ConsumesList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {
                    new Consume()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ConsumesList() {
            this("consumesList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Count of Consume instances; valid indexes for getConsume run from 0 to this count minus
         * one.
         */
        public int getConsumeCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Reads the Consume instance at nIndex from the child definition at offset +0.
         */
        public Consume getConsume(int nIndex) throws InvalidRequest {
            return (Consume) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * One hourly consumption entry: group, timestamp, identifiers, fuel classification,
         * quantity, unit and observations.
         */
        public static class Consume extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Consume(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                // Twelve entries, with offsets from codGrupo at +0 to observations at +11; for
                // example, quantity is the tenth entry and so is read at +9.
                ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("codGrupo", "id group", true),
                        new ExchangeVariable_DateTime("fecHorConsumo", "Fecha para la que se autoriza el consumo", true),
                        new ExchangeVariable_Long("nConsumeHour", "ID consumo"),
                        new ExchangeVariable_Long("optimistLock", "optimist lock"),
                        new ExchangeVariable_Long("codVersion", "version consumos"),
                        new ExchangeVariable_Long("codElemAlmac", "id elementos almcenamiento", true),
                        new ExchangeVariable_Long("typeFuel", "id tipo combustible"),
                        new ExchangeVariable_Long("subTypeFuel", "id subtipo combustible"),
                        new ExchangeVariable_Long("fuel", "id combustible"),
                        new ExchangeVariable_Double("quantity", "cantidad consumida"),
                        new ExchangeVariable_Long("codUnit", "codigo unidad fisica"),
                        new ExchangeVariable_String("observations", "Observaciones"),
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Consume() {
                this("consume", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getCodGrupo() throws InvalidRequest {
                // Every getter in this class returns a wrapper type, so none of them fails on an
                // absent value by unboxing.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Date getFecHorConsumo() throws InvalidRequest {
                // fecHorConsumo is defined with ExchangeVariable_DateTime and is returned as a
                // java.util.Date.
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getNConsumeHour() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public Long getCodVersion() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public Long getCodElemAlmac() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public Long getTypeFuel() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public Long getSubTypeFuel() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public Long getFuel() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public Double getQuantity() throws InvalidRequest {
                // Offset +9 is the only ExchangeVariable_Double entry in this array.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            public Long getCodUnit() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }

            public String getObservations() throws InvalidRequest {
                // The last entry, at +11; a new field appended to the array would go at +12.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }
        }
    }
}
