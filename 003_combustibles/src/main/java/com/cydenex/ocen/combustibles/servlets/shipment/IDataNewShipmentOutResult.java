package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result of creating a shipment: one contract, one fuel and a list of contract qualities. Each
 * setter hands over a whole nested structure, not single fields.
 */
public interface IDataNewShipmentOutResult extends Result, IValidable {

    /**
     * Set the Contract
     *
     * @param contract
     *            Contract to set
     * @throws InvalidResult
     *             if there is an error
     */
    public void setContract(Contract contract) throws InvalidResult;

    /**
     * Set the Fuel
     *
     * @param fuel
     *            Fuel to set
     * @throws InvalidResult
     *             if there is an error
     */
    public void setFuel(Fuel fuel) throws InvalidResult;

    /**
     * Set the ListContractQuality
     *
     * @param listContractQuality
     *            ListContractQuality to set
     * @throws InvalidResult
     *             if there is an error
     */
    public void setListContractQuality(ListContractQuality listContractQuality) throws InvalidResult;



    /**
     * Shipment - Output parameters to create a shipment.
     *
     */
    class __DataNewShipmentOut__ extends ExchangeStructure {

        // ATTRIBUTES.-

        /**
         * Index of first complex definition.-
         */
        private int nInitialComplexDefinition;


        // CONSTRUCTORS.-

        /**
         * Create a new empty object.-
         *
         * @param strName
         *            Name of this field
         * @param bRepeatable
         *            Field is repeatable
         * @param bMandatory
         *            Field is mandatory
         */
        protected __DataNewShipmentOut__(String strName, boolean bRepeatable, boolean bMandatory) {
            // As in every structure in this file, the superclass receives mandatory before
            // repeatable, the reverse of this constructor's parameters.
            super(strName, bMandatory, bRepeatable);

            // -- Complex definitions
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                // __contract__
                new Contract(),

                // __fuel__
                new Fuel(),

                // __listContractQuality__
                new ListContractQuality()

            };
            // The order of this array fixes the offsets the setters use: contract 0, fuel 1,
            // listContractQuality 2. Reordering entries without changing those offsets would send
            // a setter to another structure's slot.
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Create new void root object.-
         */
        public __DataNewShipmentOut__() {
            this("DataNewShipmentOut", false, false);

            // Only a root built through this constructor gets an arranger. It is created after
            // this(...) has appended all three complex definitions.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        // ACCESS METHODS.-
        /**
         * Set the Contract.-
         *
         * @param contract
         *            Contract to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setContract(Contract contract) throws InvalidResult {
            // Unlike ListContractQuality, which appends items with addInstance, this stores the
            // contract through writeOnlyInstance.
            this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(contract);
            // Both calls must use the same offset. The first writes into the slot and the second
            // passes that slot's definition to updateComplexStructure, so mixed offsets would
            // write one structure and update another.
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Set the Fuel.-
         *
         * @param fuel
         *            Fuel to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setFuel(Fuel fuel) throws InvalidResult {
            // Offset 1 is the Fuel entry in the constructor's array.
            this.readFinalStructureForWrite(this.nInitialComplexDefinition + 1).writeOnlyInstance(fuel);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 1]);
        }

        /**
         * Set the ListContractQuality.-
         *
         * @param listContractQuality
         *            ListContractQuality to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setListContractQuality(ListContractQuality listContractQuality) throws InvalidResult {
            // Offset 2 is the ListContractQuality entry. The whole list is passed in here, and
            // items are added through ListContractQuality itself.
            this.readFinalStructureForWrite(this.nInitialComplexDefinition + 2).writeOnlyInstance(listContractQuality);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 2]);
        }

    }

    /**
     * Contract data returned for the new shipment. Its eight simple fields are reached by
     * position, at offsets 0 to 7 in declaration order.
     */
    class Contract extends ExchangeStructure {

        // ATTRIBUTES.-

        /**
         * Index of first simple definition.-
         */
        private int nInitialSimpleDefinition;

        // CONSTRUCTORS.-

        /**
         * Create a new empty object.-
         *
         * @param strName
         *            Name of this field
         * @param bRepeatable
         *            Field is repeatable
         * @param bMandatory
         *            Field is mandatory
         */
        protected Contract(String strName, boolean bRepeatable, boolean bMandatory) {
            // The mandatory and repeatable flags are swapped on the way to the superclass, as in
            // the other structures.
            super(strName, bMandatory, bRepeatable);

            // -- Simple definitions
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                // __nContrato__
                new ExchangeVariable_Long("nContrato", "primary key in table CENCMB_CONTRATOS"),

                // __nContratoComb__
                new ExchangeVariable_Long("nContratoComb", "primary key in table CENCMB_CONTRATOS_COMB"),

                // __nUnidadSumin__
                new ExchangeVariable_Long("nUnidadSumin", "id N_UNIDAD_SUMIN"),

                // __nContSolicitudes__
                new ExchangeVariable_Long("nContSolicitudes", "id N_CONT_SOLICITUDES"),

                // __nSumin__
                new ExchangeVariable_Long("nSumin", "Supplier identifier"),

                // __supplier__
                new ExchangeVariable_String("supplier", "Supplier"),

                // __unitPrice__
                new ExchangeVariable_Double("unitPrice", "Unit Price"),

                // __codUnitPrice
                new ExchangeVariable_Long("codUnitPrice", "cod Unit Price")

            };
            // Offsets follow this array. For example, supplier is the sixth entry, so setSupplier
            // uses nInitialSimpleDefinition + 5. Inserting an entry shifts every later setter.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Create new void root object.-
         */
        public Contract() {
            this("contract", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        // ACCESS METHODS.-

        /**
         * Set the NContrato.-
         *
         * @param nContrato
         *            Long to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setNContrato(Long nContrato) throws InvalidResult {
            // The value is written first and only then passed to updateSimpleStructure. Every
            // setter in this file keeps that pair with one matching offset.
            this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], nContrato);
            this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
        }

        /**
         * Set the NContratoComb.-
         *
         * @param nContratoComb
         *            Long to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setNContratoComb(Long nContratoComb) throws InvalidResult {
            this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], nContratoComb);
            this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
        }


        /**
         * Set the NUnidadSumin.-
         *
         * @param nUnidadSumin
         *            Long to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setNUnidadSumin(Long nUnidadSumin) throws InvalidResult {
            this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], nUnidadSumin);
            this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
        }

        /**
         * Set the NContSolicitudes.-
         *
         * @param nContSolicitudes
         *            Long to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setNContSolicitudes(Long nContSolicitudes) throws InvalidResult {
            this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], nContSolicitudes);
            this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
        }

        /**
         * Set the NSumin.-
         *
         * @param nSumin
         *            Long to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setNSumin(Long nSumin) throws InvalidResult {
            this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], nSumin);
            this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
        }

        /**
         * Set the Supplier.-
         *
         * @param supplier
         *            String to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setSupplier(String supplier) throws InvalidResult {
            // This is the only String field of the contract, and its slot is declared
            // ExchangeVariable_String.
            this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], supplier);
            this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
        }

        /**
         * Set the UnitPrice.-
         *
         * @param unitPrice
         *            Double to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setUnitPrice(Double unitPrice) throws InvalidResult {
            // unitPrice is the only Double here. Every other field except supplier is a Long, so
            // codUnitPrice at offset 7 takes a Long.
            this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], unitPrice);
            this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
        }

        /**
         * Set the CodUnitPrice.-
         *
         * @param codUnitPrice
         *            Long to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setCodUnitPrice(Long codUnitPrice) throws InvalidResult {
            this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], codUnitPrice);
            this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
        }

    }

    /**
     * Fuel identifiers: type, subtype and fuel itself, at offsets 0, 1 and 2.
     */
    class Fuel extends ExchangeStructure {

        // ATTRIBUTES.-

        /**
         * Index of first simple definition.-
         */
        private int nInitialSimpleDefinition;

        // CONSTRUCTORS.-

        /**
         * Create a new empty object.-
         *
         * @param strName
         *            Name of this field
         * @param bRepeatable
         *            Field is repeatable
         * @param bMandatory
         *            Field is mandatory
         */
        protected Fuel(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // -- Simple definitions
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                // __fuelType__
                new ExchangeVariable_Long("fuelType", "Fuel Type identifier"),

                // __fuelSubtype__
                new ExchangeVariable_Long("fuelSubtype", "Fuel Subtype identifier"),

                // __fuel__
                new ExchangeVariable_Long("fuel", "Fuel identifier")

            };
            // The setters depend on this order. fuel, the last entry, is at offset 2.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Create new void root object.-
         */
        public Fuel() {
            this("fuel", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        // ACCESS METHODS.-

        /**
         * Set the FuelType.-
         *
         * @param fuelType
         *            Long to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setFuelType(Long fuelType) throws InvalidResult {
            // setFuelType, setFuelSubtype and setFuel differ only in the offset they add.
            this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], fuelType);
            this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
        }

        /**
         * Set the FuelSubtype.-
         *
         * @param fuelSubtype
         *            Long to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setFuelSubtype(Long fuelSubtype) throws InvalidResult {
            this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], fuelSubtype);
            this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
        }

        /**
         * Set the Fuel.-
         *
         * @param fuel
         *            Long to set
         * @throws InvalidResult
         *             if there is an error
         */
        public void setFuel(Long fuel) throws InvalidResult {
            this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], fuel);
            this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
        }

    }

    /**
     * List of ContractQuality items. Its single complex definition, at offset 0, is the slot that
     * items are added to and removed from.
     */
    class ListContractQuality extends ExchangeStructure {

        // ATTRIBUTES.-

        /**
         * Index of first complex definition.-
         */
        private int nInitialComplexDefinition;

        // CLASSES.-

        public static class ContractQuality extends ExchangeStructure {

            // ATTRIBUTES.-

            /**
             * Index of first simple definition.-
             */
            private int nInitialSimpleDefinition;

            // CONSTRUCTORS.-

            /**
             * Create a new empty object.-
             *
             * @param strName
             *            Name of this field
             * @param bRepeatable
             *            Field is repeatable
             * @param bMandatory
             *            Field is mandatory
             */
            protected ContractQuality(String strName, boolean bRepeatable, boolean bMandatory) {
                // The flags go to the superclass as mandatory then repeatable, the reverse of the
                // parameter order.
                super(strName, bMandatory, bRepeatable);

                // -- Simple definitions
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    // __nContractQuality__
                    new ExchangeVariable_Long("nContractQuality", "primary key in table CENCMB_CONT_CALIDAD"),

                    // __codParameter__
                    new ExchangeVariable_Long("codParameter", "Parameter code"),

                    // __codUnit__
                    new ExchangeVariable_Long("codUnit", "Unit Parameter code"),

                    // __valParameter__
                    new ExchangeVariable_Double("valParameter", "Value Parameter"),

                    // __optimistLock__
                    new ExchangeVariable_Long("optimistLock", "Optimist lock")
                };
                // Offsets 0 to 4 follow this array. optimistLock, the last entry, is at offset 4.
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Create new void root object.-
             */
            public ContractQuality() {
                // Only this structure passes true as the third argument, which this class names
                // bMandatory. The superclass receives it as its second argument.
                this("contractQuality", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            // ACCESS METHODS.-

            /**
             * Set the NContractQuality.-
             *
             * @param nContractQuality
             *            Long to set
             * @throws InvalidResult
             *             if there is an error
             */
            public void setNContractQuality(Long nContractQuality) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], nContractQuality);
                this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Set the CodParameter.-
             *
             * @param codParameter
             *            Long to set
             * @throws InvalidResult
             *             if there is an error
             */
            public void setCodParameter(Long codParameter) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], codParameter);
                this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

            /**
             * Set the CodUnit.-
             *
             * @param codUnit
             *            Long to set
             * @throws InvalidResult
             *             if there is an error
             */
            public void setCodUnit(Long codUnit) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], codUnit);
                this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
            }

            /**
             * Set the ValParameter.-
             *
             * @param valParameter
             *            Double to set
             * @throws InvalidResult
             *             if there is an error
             */
            public void setValParameter(Double valParameter) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], valParameter);
                this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
            }

            /**
             * Set the OptimistLock.-
             *
             * @param optimistLock
             *            Long to set
             * @throws InvalidResult
             *             if there is an error
             */
            public void setOptimistLock(Long optimistLock) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], optimistLock);
                this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
            }

        }

        // CONSTRUCTORS.-

        /**
         * Create a new empty object.-
         *
         * @param strName
         *            Name of this field
         * @param bRepeatable
         *            Field is repeatable
         * @param bMandatory
         *            Field is mandatory
         */
        protected ListContractQuality(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // -- Complex definitions
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                // __contractQuality__
                new ContractQuality()

            };
            // The single ContractQuality definition sits at offset 0. addContractQuality and
            // removeContractQuality both target it.
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Create new void root object.-
         */
        public ListContractQuality() {
            this("listContractQuality", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        // ACCESS METHODS.-

        /**
         * Add a ContractQuality.-
         *
         * @param contractQuality
         *            ContractQuality to add
         * @throws InvalidResult
         *             if there is an error
         */
        public void addContractQuality(ContractQuality contractQuality) throws InvalidResult {
            // Appends rather than writes a single instance, unlike the setters of
            // __DataNewShipmentOut__. Call this once per quality item.
            this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(contractQuality);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Remove a ContractQuality.-
         *
         * @param index
         *            position of the ContractQuality to remove
         * @throws InvalidResult
         *             if there is an error
         */
        public void removeContractQuality(int index) throws InvalidResult {
            // index counts the items added through addContractQuality. What an out-of-range index
            // does is left to removeInstance.
            this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(index);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

    }

}
