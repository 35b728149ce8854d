/*
 * Declares the request contract for authorizing automatic fuel consumption, plus the nested
 * exchange structures that describe its payload and read values back out of it.
 * __AuthorizeAutomaticConsume__ is the root: it holds three long keys and two child structures,
 * AuthorizeAutomaticConsumeList (repeated Consumos entries) and SupplyUnitList (repeated
 * SupplyUnit entries). Each structure appends its field and child definitions in its constructor
 * and remembers where they start. Its getters then read by a fixed offset from that start, so the
 * order of each definition array and the getter offsets must change together.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Autorizar consumo automatico
 */
public interface IAuthorizeAutomaticConsumeRequest extends Request, IValidable {

    /**
     * Same name and return type as the matching getter on __AuthorizeAutomaticConsume__, as are
     * the other getters declared here.
     */
    AuthorizeAutomaticConsumeList getAuthorizeAutomaticConsumeList() throws InvalidRequest;

    SupplyUnitList getSupplyUnitList() throws InvalidRequest;

    long getCodAlmacen() throws InvalidRequest;

    public long getCodElemAlmac() throws InvalidRequest;

    public long getCodEmpresa() throws InvalidRequest;


    /**
     * Root structure of the request; its public constructor names it "authorizeAutomaticConsume"
     * and builds the whole nested tree by creating both list structures.
     */
    class __AuthorizeAutomaticConsume__ extends ExchangeStructure {


        /**
         * Base offset of this structure's three long fields within simpleDefinitions, set once in
         * the constructor.
         */
        private int nInitialSimpleDefinition;
        /**
         * Base offset of the two child list structures within the complex definitions, set once in
         * the constructor.
         */
        private int nInitialComplexDefinition;

        /**
         * Appends the simple fields first and then the child structures, storing the value each
         * append call returns as the base that the getters add their offsets to.
         */
        protected __AuthorizeAutomaticConsume__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("codAlmacen", "Almacen", true),
                    new ExchangeVariable_Long("codElemAlmac", "Elemento de almacenamiento", true),
                    new ExchangeVariable_Long("codEmpresa", "Empresa", true),
            };
            // The order here fixes the offsets the getters use: codAlmacen is +0, codElemAlmac +1,
            // codEmpresa +2.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            ExchangeStructure[] complexDefinitions = {
                    new AuthorizeAutomaticConsumeList(),
                    new SupplyUnitList()
            };
            // AuthorizeAutomaticConsumeList ends up at offset +0 and SupplyUnitList at +1.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * The arranger is attached only after this(...) has appended every definition.
         */
        public __AuthorizeAutomaticConsume__() {
            this("authorizeAutomaticConsume", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public AuthorizeAutomaticConsumeList getAuthorizeAutomaticConsumeList() throws InvalidRequest {
            // Reads the first (index 0) instance of the child at complex offset +0; any further
            // instances are ignored.
            return (AuthorizeAutomaticConsumeList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public SupplyUnitList getSupplyUnitList() throws InvalidRequest {
            return (SupplyUnitList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        public long getCodAlmacen() throws InvalidRequest {
            // The cast unboxes into a primitive long, so a null field value would throw
            // NullPointerException here rather than return null; the other long, int and double
            // getters behave the same way.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
        }

        public long getCodElemAlmac() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);
        }

        public long getCodEmpresa() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true);
        }
    }


    /**
     * Wrapper named "authorizeAutomaticConsumeList" whose single child definition, Consumos, can
     * hold many instances, read by count and index.
     */
    class AuthorizeAutomaticConsumeList extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected AuthorizeAutomaticConsumeList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {
                    new Consumos()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public AuthorizeAutomaticConsumeList() {
            this("authorizeAutomaticConsumeList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Number of Consumos instances present; valid indexes for getConsumos run from 0 to this
         * count minus one.
         */
        public int getConsumosCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Reads the Consumos instance at nIndex from the only child definition, at offset +0.
         */
        public Consumos getConsumos(int nIndex) throws InvalidRequest {
            return (Consumos) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * One consumption entry with two long keys and an optional observations text, at offsets
         * +0, +1 and +2.
         */
        public static class Consumos extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Consumos(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("nConsumos", "Clave primaria de CEMCMB_CONSUMOS_AUT", true),
                        new ExchangeVariable_Long("optimistLock", "Clave primaria de CEMCMB_CONSUMOS", true),
                        new ExchangeVariable_String("observaciones", "Observaciones CEMCMB_CONSUMOS")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Consumos() {
                this("consumos", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Offset +0 is nConsumos, the first entry in the constructor's array.
             */
            public long getNConsumos() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
            }

            public long getOptimistLock() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);
            }

            public String getObservaciones() throws InvalidRequest {
                // Returns a String, so an absent value comes back as null instead of failing on
                // unboxing.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
        }
    }

    /**
     * Wrapper named "supplyUnitList" whose only child, SupplyUnit, holds the repeated supply-unit
     * entries.
     */
    class SupplyUnitList extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected SupplyUnitList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {
                    new SupplyUnit()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public SupplyUnitList() {
            this("supplyUnitList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Number of SupplyUnit instances; getSupplyUnit accepts indexes from 0 to this count minus
         * one.
         */
        public int getSupplyUnitCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public SupplyUnit getSupplyUnit(int nIndex) throws InvalidRequest {
            return (SupplyUnit) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * One supply-unit entry with eight fields covering unit, delivery frame, percentage,
         * delivery means, supplier, contract type and service contract.
         */
        public static class SupplyUnit extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected SupplyUnit(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                // Offsets follow this order, from nUnidadSumin at +0 to nContServicios at +7;
                // adding or reordering entries means updating every getter below.
                ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("nUnidadSumin", "Unidad de suministro de la nueva entrega", true),
                        new ExchangeVariable_Int("optimistLock", "Bloqueo optimista de la unidad de suministro", true),
                        new ExchangeVariable_Long("nMarcosEntrega", "Marco de la nueva entrega", true),
                        new ExchangeVariable_Double("porcentaje", "Porcentaje del consumo a incluir en la entrega", true),
                        new ExchangeVariable_String("codMedioEnt", "Medio de entrega", true),
                        new ExchangeVariable_Long("nSumin", "Suministrador", true),
                        new ExchangeVariable_String("codTipoContrato", "Tipo de contrato de combustibles", true),
                        new ExchangeVariable_Long("nContServicios", "Contrato de servicio al que se asocia la nueva entrega")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public SupplyUnit() {
                this("supplyUnit", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public long getNUnidadSumin() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
            }

            public int getOptimistLock() throws InvalidRequest {
                // Cast to Integer because offset +1 is defined with ExchangeVariable_Int, unlike
                // the Long optimistLock in Consumos.
                return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);
            }

            public long getNMarcosEntrega() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true);
            }

            public double getPorcentaje() throws InvalidRequest {
                // Offset +3 is the ExchangeVariable_Double entry, hence the Double cast and the
                // unboxing to double.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true);
            }

            public String getCodMedioEnt() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public long getNSumin() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true);
            }

            public String getCodTipoContrato() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            /**
             * The only getter here that returns a wrapper Long, so a missing service contract at
             * offset +7 comes back as null.
             */
            public Long getNContServicios() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
        }
    }
}
