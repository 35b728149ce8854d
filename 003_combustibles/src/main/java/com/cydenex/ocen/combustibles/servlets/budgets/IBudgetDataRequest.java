/*
 * Describes, as nested exchange structures, a budget request made of one general block and twelve
 * sections of rows, and gives typed read access to it. __BudgetData__ registers thirteen section
 * structures in a fixed order and reads the first instance of each by adding a fixed offset to the
 * value appendComplexDefinitions returned. Each of the twelve row sections registers one row
 * structure and exposes a count and an indexed read of its instances. General and every row
 * structure register an ordered list of typed variables and read them back the same way, by base
 * plus position. The order of each definition array is therefore part of the contract: the getters
 * hard-code positions into it, so inserting, removing or reordering an entry moves every later
 * getter onto a different field.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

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

/**
 *
 * Clase auxiliar para facilitar el acceso a la petici&oacute;n.
 */
public interface IBudgetDataRequest extends Request, IValidable
{
    /**
     * __BudgetData__ has a same-named accessor that reads instance 0 of the section at its base
     * offset + 0; the throws clause lets an implementation report an unreadable section as
     * InvalidRequest.
     */
    General getGeneral() throws InvalidRequest;

    /**
     * Pairs with the __BudgetData__ accessor that reads base + 1, the second entry of its section
     * list, holding Existence rows.
     */
    InitialExistences getInitialExistences() throws InvalidRequest;

    /**
     * Pairs with the accessor at base + 2 in __BudgetData__, whose section holds Consumption rows.
     */
    InitialConsumptions getInitialConsumptions() throws InvalidRequest;

    /**
     * Pairs with base + 3; the section behind it holds ChangeType rows.
     */
    InitialChangeTypes getInitialChangeTypes() throws InvalidRequest;

    /**
     * Pairs with base + 4; the section behind it holds MixConsumption rows.
     */
    InitialMixConsumptions getInitialMixConsumptions() throws InvalidRequest;

    /**
     * Pairs with base + 5; the section behind it holds SpecificConsumption rows.
     */
    InitialSpecificConsumption getInitialSpecificConsumption() throws InvalidRequest;

    /**
     * Pairs with base + 6; the section behind it holds Energy rows.
     */
    InitialEnergy getInitialEnergy() throws InvalidRequest;

    /**
     * Pairs with base + 7; the section behind it holds ValMarket rows.
     */
    InitialValMarket getInitialValMarket() throws InvalidRequest;

    /**
     * Pairs with base + 8; the section behind it holds EnergyProduction rows.
     */
    InitialEnergyProduction getInitialEnergyProduction() throws InvalidRequest;

    /**
     * Pairs with base + 9; the section behind it holds CalcCompra rows.
     */
    CalcCompras getCalcCompras() throws InvalidRequest;

    /**
     * Pairs with base + 10; the section behind it holds CalcCoste rows.
     */
    CalcCostes getCalcCostes() throws InvalidRequest;

    /**
     * Pairs with base + 11; the section behind it holds CalcConsumo rows.
     */
    CalcConsumos getCalcConsumos() throws InvalidRequest;

    /**
     * Pairs with base + 12, the last offset in __BudgetData__; adding a fourteenth section means a
     * new array entry and a new accessor using base + 13, kept in the same order.
     */
    CalcExistencias getCalcExistencias() throws InvalidRequest;

    /**
     * Root structure named budgetData that owns the thirteen sections. A class declared inside an
     * interface is implicitly static, so it and the other section classes here can be created
     * without any enclosing instance, which is what lets the constructors below simply call new
     * General() and the like.
     */
    public class __BudgetData__ extends ExchangeStructure
    {
        /**
         * Offset returned by appendComplexDefinitions at which the thirteen sections start; the
         * accessors add 0 to 12 to it. It is set in the constructor, so it is ready before any
         * accessor can be called on a built object.
         */
        private int nInitialComplexDefinition;

        /**
         * Takes bRepeatable before bMandatory but hands them to super as bMandatory then
         * bRepeatable, so the caller's second argument reaches super in third position; keep this
         * in mind when reading any call that passes two different flag values.
         */
        protected __BudgetData__ (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // Array position is the offset each accessor adds to the base: General is +0,
            // InitialExistences +1 and so on up to CalcExistencias at +12. Each entry is made with
            // its public no-argument constructor, so it arrives already named and with its own
            // arranger installed.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure []
            {
                new General(),
                new InitialExistences(),
                new InitialConsumptions(),
                new InitialChangeTypes(),
                new InitialMixConsumptions(),
                new InitialSpecificConsumption(),
                new InitialEnergy(),
                new InitialValMarket(),
                new InitialEnergyProduction(),
                new CalcCompras(),
                new CalcCostes(),
                new CalcConsumos(),
                new CalcExistencias()
            };
            // The returned value is stored and added to, rather than the accessors using absolute
            // positions, so they stay correct whatever base the library hands back.
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Public entry point for the root: named budgetData with both flags false, then given a
         * StructureArrangerNudeImpl bound to this object.
         */
        public __BudgetData__ ()
        {
            // Delegation must be the first statement, so the sections are appended by the
            // protected constructor before the arranger is written on the next line; the arranger
            // is therefore created over a structure whose definitions are already complete.
            this ("budgetData",false,false);
            // The protected constructor alone never installs an arranger, so any other way of
            // building this class has to call writeArranger itself.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads the section at base + 0 and returns its instance 0 only; the cast to General
         * succeeds because that slot was filled with new General() in the constructor, and would
         * throw ClassCastException if the array order changed.
         */
        public General getGeneral() throws InvalidRequest
        {
            return (General) ((General) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        /**
         * Base + 1 matches the second array entry, new InitialExistences(); only instance 0 of
         * that section is returned.
         */
        public InitialExistences getInitialExistences() throws InvalidRequest
        {
            return (InitialExistences) ((InitialExistences) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
        }

        /**
         * Base + 2, the third entry; returns the first InitialConsumptions instance, through which
         * the Consumption rows are then read by index.
         */
        public InitialConsumptions getInitialConsumptions() throws InvalidRequest
        {
            return (InitialConsumptions) ((InitialConsumptions) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
        }

        /**
         * Base + 3, the fourth entry, InitialChangeTypes; instance 0 only.
         */
        public InitialChangeTypes getInitialChangeTypes() throws InvalidRequest
        {
            return (InitialChangeTypes) ((InitialChangeTypes) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
        }

        /**
         * Base + 4, the fifth entry, InitialMixConsumptions; instance 0 only.
         */
        public InitialMixConsumptions getInitialMixConsumptions() throws InvalidRequest
        {
            return (InitialMixConsumptions) ((InitialMixConsumptions) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0));
        }

        /**
         * Base + 5, the sixth entry, InitialSpecificConsumption; instance 0 only.
         */
        public InitialSpecificConsumption getInitialSpecificConsumption() throws InvalidRequest
        {
            return (InitialSpecificConsumption) ((InitialSpecificConsumption) readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0));
        }

        /**
         * Base + 6, the seventh entry, InitialEnergy; instance 0 only.
         */
        public InitialEnergy getInitialEnergy() throws InvalidRequest
        {
            return (InitialEnergy) ((InitialEnergy) readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0));
        }

        /**
         * Base + 7, the eighth entry, InitialValMarket; instance 0 only.
         */
        public InitialValMarket getInitialValMarket() throws InvalidRequest
        {
            return (InitialValMarket) ((InitialValMarket) readFinalStructureForRead(nInitialComplexDefinition + 7).readInstance(0));
        }

        /**
         * Base + 8, the ninth entry, InitialEnergyProduction; instance 0 only.
         */
        public InitialEnergyProduction getInitialEnergyProduction() throws InvalidRequest
        {
            return (InitialEnergyProduction) ((InitialEnergyProduction) readFinalStructureForRead(nInitialComplexDefinition + 8).readInstance(0));
        }

        /**
         * Base + 9, the tenth entry, CalcCompras; instance 0 only.
         */
        public CalcCompras getCalcCompras() throws InvalidRequest
        {
            return (CalcCompras) ((CalcCompras) readFinalStructureForRead(nInitialComplexDefinition + 9).readInstance(0));
        }

        /**
         * Base + 10, the eleventh entry, CalcCostes; instance 0 only.
         */
        public CalcCostes getCalcCostes() throws InvalidRequest
        {
            return (CalcCostes) ((CalcCostes) readFinalStructureForRead(nInitialComplexDefinition + 10).readInstance(0));
        }

        /**
         * Base + 11, the twelfth entry, CalcConsumos; instance 0 only.
         */
        public CalcConsumos getCalcConsumos() throws InvalidRequest
        {
            return (CalcConsumos) ((CalcConsumos) readFinalStructureForRead(nInitialComplexDefinition + 11).readInstance(0));
        }

        /**
         * Base + 12, the thirteenth and last entry, CalcExistencias; instance 0 only.
         */
        public CalcExistencias getCalcExistencias() throws InvalidRequest
        {
            return (CalcExistencias) ((CalcExistencias) readFinalStructureForRead(nInitialComplexDefinition + 12).readInstance(0));
        }
    }

    /**
     * Flat section named general holding nineteen typed scalar variables and no child structures;
     * __BudgetData__ reads it as its single first instance, and each getter returns one variable
     * of it.
     */
    public class General extends ExchangeStructure
    {
        /**
         * Offset in the inherited simpleDefinitions member where this class's nineteen variables
         * begin; the getters add 0 to 18 to it.
         */
        private int nInitialSimpleDefinition;

        /**
         * Same argument swap as the root: bRepeatable arrives second but is passed to super third.
         */
        protected General (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // Position here is the number a getter adds to the base, from id_presupuesto at +0 to
            // optimist_lock at +18. Eight entries from cod_tipo_presup to
            // flag_completo_tipos_cambio, less observaciones, so seven in all, pass an extra true
            // argument to the library constructor; the others use the two-argument form. Keep each
            // getter's cast type in step with the subclass chosen here: Long for _Long, String for
            // _String, Date for _Date.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long  ("id_presupuesto",""),
                new ExchangeVariable_Long  ("id_cfg_presup",""),
                new ExchangeVariable_String("cod_presupuesto",""),
                new ExchangeVariable_String("cod_tipo_presup","",true),
                new ExchangeVariable_Date  ("fecha_presup","",true),
                new ExchangeVariable_String("cod_estado","",true),
                new ExchangeVariable_Long  ("version","",true),                                // Versión
                new ExchangeVariable_String("observaciones",""),
                new ExchangeVariable_Long  ("flag_completo_existencias","",true),
                new ExchangeVariable_Long  ("flag_completo_consumos","",true),
                new ExchangeVariable_Long  ("flag_completo_tipos_cambio","",true),
                new ExchangeVariable_Long  ("flag_completo_mix_consumos",""),
                new ExchangeVariable_Long  ("flag_completo_consumos_espe",""),
                new ExchangeVariable_Long  ("flag_completo_energia_termica",""),
                new ExchangeVariable_Long  ("flag_completo_valores_mercado",""),
                new ExchangeVariable_Long  ("flag_completo_produccion_energia",""),
                new ExchangeVariable_Long  ("escenario",""),
                new ExchangeVariable_Long  ("nivel_integracion",""),
                new ExchangeVariable_Long  ("optimist_lock","")
            };
            // The getters index the inherited simpleDefinitions member, not this local array of
            // the same name, which goes out of scope when the constructor returns; they reach
            // these entries only through the stored base.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Builds the section under the name general with both flags false, the form __BudgetData__
         * uses.
         */
        public General ()
        {
            // The definitions are appended inside this delegated call, before the arranger below
            // is written.
            this("general",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Entry +0, id_presupuesto, declared ExchangeVariable_Long; a null from readFieldValue
         * would pass through the cast as null, so unboxing the result without a check would throw
         * NullPointerException.
         */
        public Long getIdPresupuesto () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
        }

        /**
         * Entry +1, id_cfg_presup, a Long.
         */
        public Long getIdCfgPresup () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
        }

        /**
         * Entry +2, cod_presupuesto, a String; it is built without the extra true argument, unlike
         * the next entry.
         */
        public String getCodPresupuesto () throws InvalidRequest
        {
            return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
        }

        /**
         * Entry +3, cod_tipo_presup, the first variable here built with the extra true argument.
         */
        public String getCodTipoPresup () throws InvalidRequest
        {
            return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
        }

        /**
         * Entry +4, fecha_presup, the only Date in this section, so the cast is to java.util.Date.
         */
        public Date getFechaPresup () throws InvalidRequest
        {
            return (Date) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
        }

        /**
         * Entry +5, cod_estado, a String built with the extra true argument.
         */
        public String getCodEstado () throws InvalidRequest
        {
            return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
        }

        /**
         * Entry +6, declared with ExchangeVariable_Long, hence the Long cast.
         */
        public Long getVersion () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
        }

        /**
         * Entry +7, observaciones, a String and the one entry between +3 and +10 without the extra
         * true argument.
         */
        public String getObservaciones () throws InvalidRequest
        {
            return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
        }

        /**
         * Entry +8, flag_completo_existencias; returned as a Long, not a boolean, so callers
         * compare its numeric value.
         */
        public Long getFlagCompletoExistencias () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
        }

        /**
         * Entry +9, flag_completo_consumos, a Long built with the extra true argument.
         */
        public Long getFlagCompletoConsumos () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
        }

        /**
         * Entry +10, flag_completo_tipos_cambio, the last variable here built with the extra true
         * argument.
         */
        public Long getFlagCompletoTiposCambio () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
        }

        /**
         * Entry +11, flag_completo_mix_consumos, a Long from the two-argument form.
         */
        public Long getFlagCompletoMixConsumos () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
        }

        /**
         * Entry +12, flag_completo_consumos_espe.
         */
        public Long getFlagCompletoConsumosEspe () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
        }

        /**
         * Entry +13, flag_completo_energia_termica.
         */
        public Long getFlagCompletoEnergiaTermica () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
        }

        /**
         * Entry +14, flag_completo_valores_mercado.
         */
        public Long getFlagCompletoValoresMercado () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
        }

        /**
         * Entry +15, flag_completo_produccion_energia, the last of the eight flag_completo
         * entries.
         */
        public Long getFlagCompletoProduccionEnergia () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false));
        }

        /**
         * Entry +16, escenario, a Long.
         */
        public Long getEscenario () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false));
        }

        /**
         * Entry +17, nivel_integracion, a Long.
         */
        public Long getNivelIntegracion () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false));
        }

        /**
         * Entry +18, optimist_lock, the last position; a new variable appended after it would need
         * +19 here.
         */
        public Long getOptimistLock () throws InvalidRequest
        {
            return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false));
        }
    }

    /**
     * Section named initial_existences whose single child definition is the Existence row type; it
     * reads rows by index from that child.
     */
    public class InitialExistences extends ExchangeStructure
    {
        /**
         * Offset where the one child definition sits; both the count and the row read use it, the
         * row read with + 0 added.
         */
        private int nInitialComplexDefinition;

        /**
         * bRepeatable arrives second and reaches super third, as in the other sections.
         */
        protected InitialExistences (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // One row type only, so the child is at base + 0 and the count method can pass the
            // base unchanged to reach the same definition.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new Existence() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named initial_existences with both flags false, the form __BudgetData__ creates at
         * offset 1.
         */
        public InitialExistences ()
        {
            this("initial_existences",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Number of Existence instances held by the child definition; it is the loop bound for
         * getExistence, so with 3 rows valid indexes are 0, 1 and 2.
         */
        public int getExistenceCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i cast to Existence; i is not range-checked here, so what an index at or
         * beyond the count does is left to readInstance.
         */
        public Existence getExistence (int i) throws InvalidRequest
        {
            return (Existence) ((Existence) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static, so a row carries no reference to an enclosing InitialExistences and the section
         * can create it with a plain new Existence(); it holds eighteen typed variables.
         */
        public static class Existence extends ExchangeStructure
        {
            /**
             * Base in the inherited simpleDefinitions member for this row's eighteen variables, +0
             * to +17.
             */
            private int nInitialSimpleDefinition;

            /**
             * Passes the flags to super in swapped order, as the section classes do.
             */
            protected Existence (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // From id_existencias at +0 to optimist_lock at +17. id_tipo, id_cfg_unid_presup
                // and iniciales_readonly carry the extra true argument. The Double entries, from
                // iniciales_cantidad to factor_conversion, are the ones the getters cast to
                // Double.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("id_existencias",""),
                    new ExchangeVariable_Long   ("id_tipo","",true),
                    new ExchangeVariable_Long   ("id_subtipo",""),
                    new ExchangeVariable_Long   ("id_combustible",""),
                    new ExchangeVariable_Long   ("id_cfg_unid_presup","",true),
                    new ExchangeVariable_Double ("iniciales_cantidad",""),
                    new ExchangeVariable_Double ("iniciales_precio",""),
                    new ExchangeVariable_Long   ("iniciales_readonly","",true),
                    new ExchangeVariable_Double ("minimas_cantidad",""),
                    new ExchangeVariable_Long   ("unidad",""),
                    new ExchangeVariable_String ("cod_term_en",""),
                    new ExchangeVariable_Double ("pci_compras",""),
                    new ExchangeVariable_Long   ("unidad_compras",""),
                    new ExchangeVariable_Double ("pci_consumos",""),
                    new ExchangeVariable_Long   ("unidad_consumos",""),
                    new ExchangeVariable_Double ("factor_conversion",""),
                    new ExchangeVariable_Long   ("unidad_factor",""),
                    new ExchangeVariable_Long   ("optimist_lock","")
                };
                // Stored base for the getters below, which add the array position to it.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Builds the row as existence with bRepeatable false and bMandatory true, so super
             * receives true then false; the section's constructor relies on this public form.
             */
            public Existence ()
            {
                // Delegation first so the variables exist before the arranger is attached on the
                // next line.
                this("existence",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, id_existencias, a Long.
             */
            public Long getIdExistencias () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, id_tipo, a Long built with the extra true argument.
             */
            public Long getIdTipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, id_subtipo.
             */
            public Long getIdSubtipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Entry +3, id_combustible.
             */
            public Long getIdCombustible () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Entry +4, id_cfg_unid_presup, built with the extra true argument.
             */
            public Long getIdCfgUnidPresup () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Entry +5, iniciales_cantidad, the first Double of the row.
             */
            public Double getInicialesCantidad () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Entry +6, iniciales_precio, a Double.
             */
            public Double getInicialesPrecio () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Entry +7, iniciales_readonly, declared Long, so it reads as a number rather than a
             * boolean.
             */
            public Long getInicialesReadonly () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }

            /**
             * Entry +8, minimas_cantidad, a Double.
             */
            public Double getMinimasCantidad () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
            }

            /**
             * Entry +9, unidad, a Long.
             */
            public Long getUnidad () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
            }

            /**
             * Entry +10, cod_term_en, the only String in the row.
             */
            public String getCodTermEn () throws InvalidRequest
            {
                return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
            }

            /**
             * Entry +11, pci_compras, a Double; its unit sits at the next position, +12.
             */
            public Double getPciCompras () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
            }

            /**
             * Entry +12, unidad_compras, a Long.
             */
            public Long getUnidadCompras () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
            }

            /**
             * Entry +13, pci_consumos, a Double paired with unidad_consumos at +14.
             */
            public Double getPciConsumos () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
            }

            /**
             * Entry +14, unidad_consumos, a Long.
             */
            public Long getUnidadConsumos () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
            }

            /**
             * Entry +15, factor_conversion, a Double paired with unidad_factor at +16.
             */
            public Double getFactorConversion () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false));
            }

            /**
             * Entry +16, unidad_factor, a Long.
             */
            public Long getUnidadFactor () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false));
            }

            /**
             * Entry +17, optimist_lock, the last position of the row.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false));
            }
        }
    }

    /**
     * Section named initial_consumptions whose single child definition is the Consumption row type
     * with twelve monthly values.
     */
    public class InitialConsumptions extends ExchangeStructure
    {
        /**
         * Offset of the one child definition, shared by the count and the row read.
         */
        private int nInitialComplexDefinition;

        /**
         * Flags are passed to super in swapped order, as elsewhere in this interface.
         */
        protected InitialConsumptions (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // With a single child, base + 0 and the bare base name the same definition.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new Consumption() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named initial_consumptions with both flags false, the form created at offset 2 of the
         * root.
         */
        public InitialConsumptions ()
        {
            this("initial_consumptions",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Instance count of the Consumption child; use it as the exclusive upper bound for
         * getConsumption.
         */
        public int getConsumptionCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i as a Consumption without checking i against the count.
         */
        public Consumption getConsumption (int i) throws InvalidRequest
        {
            return (Consumption) ((Consumption) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static row type of twenty-two variables: nine identifying entries, valor_mes_1 to
         * valor_mes_12, and optimist_lock.
         */
        public static class Consumption extends ExchangeStructure
        {
            /**
             * Base for the twenty-two variables, +0 to +21.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same swapped flag order when calling super.
             */
            protected Consumption (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // Month m is at position 8 + m: valor_mes_1 at +9, valor_mes_12 at +20. id_tipo,
                // id_cfg_unid_presup and id_unidad carry the extra true argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("id_consumos",""),
                    new ExchangeVariable_Long   ("id_tipo","",true),
                    new ExchangeVariable_Long   ("id_subtipo",""),
                    new ExchangeVariable_Long   ("id_combustible",""),
                    new ExchangeVariable_Long   ("id_cfg_unid_presup","",true),
                    new ExchangeVariable_Long   ("central",""),
                    new ExchangeVariable_Long   ("grupo",""),
                    new ExchangeVariable_Long   ("id_unidad","",true),
                    new ExchangeVariable_String ("cod_term_en",""),
                    new ExchangeVariable_Double ("valor_mes_1",""),
                    new ExchangeVariable_Double ("valor_mes_2",""),
                    new ExchangeVariable_Double ("valor_mes_3",""),
                    new ExchangeVariable_Double ("valor_mes_4",""),
                    new ExchangeVariable_Double ("valor_mes_5",""),
                    new ExchangeVariable_Double ("valor_mes_6",""),
                    new ExchangeVariable_Double ("valor_mes_7",""),
                    new ExchangeVariable_Double ("valor_mes_8",""),
                    new ExchangeVariable_Double ("valor_mes_9",""),
                    new ExchangeVariable_Double ("valor_mes_10",""),
                    new ExchangeVariable_Double ("valor_mes_11",""),
                    new ExchangeVariable_Double ("valor_mes_12",""),
                    new ExchangeVariable_Long   ("optimist_lock","")
                };
                // The monthly getters below hard-code 9 to 20, so an entry inserted before
                // valor_mes_1 would shift all twelve.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Row named consumption, bRepeatable false and bMandatory true, reaching super as true
             * then false.
             */
            public Consumption ()
            {
                // Variables are appended inside this call, before the arranger on the next line is
                // created.
                this("consumption",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, id_consumos, a Long.
             */
            public Long getIdConsumos () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, id_tipo, built with the extra true argument.
             */
            public Long getIdTipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, id_subtipo.
             */
            public Long getIdSubtipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Entry +3, id_combustible.
             */
            public Long getIdCombustible () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Entry +4, id_cfg_unid_presup, built with the extra true argument.
             */
            public Long getIdCfgUnidPresup () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Entry +5, central, a Long.
             */
            public Long getCentral () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Entry +6, grupo, a Long.
             */
            public Long getGrupo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Entry +7, id_unidad, built with the extra true argument.
             */
            public Long getIdUnidad () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }

            /**
             * Entry +8, cod_term_en, the row's only String and the last entry before the months.
             */
            public String getCodTermEn () throws InvalidRequest
            {
                return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
            }

            /**
             * Month 1 at 8 + 1 = +9.
             */
            public Double getValorMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
            }

            /**
             * Month 2 at 8 + 2 = +10.
             */
            public Double getValorMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
            }

            /**
             * Month 3 at +11.
             */
            public Double getValorMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
            }

            /**
             * Month 4 at +12.
             */
            public Double getValorMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
            }

            /**
             * Month 5 at +13.
             */
            public Double getValorMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
            }

            /**
             * Month 6 at +14.
             */
            public Double getValorMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
            }

            /**
             * Month 7 at +15.
             */
            public Double getValorMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false));
            }

            /**
             * Month 8 at +16.
             */
            public Double getValorMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false));
            }

            /**
             * Month 9 at +17.
             */
            public Double getValorMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false));
            }

            /**
             * Month 10 at 8 + 10 = +18.
             */
            public Double getValorMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false));
            }

            /**
             * Month 11 at +19.
             */
            public Double getValorMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false));
            }

            /**
             * Month 12 at 8 + 12 = +20, the last monthly value.
             */
            public Double getValorMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false));
            }

            /**
             * Entry +21, optimist_lock, the final position.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21],false));
            }
        }
    }

    /**
     * Section named initial_change_types whose single child definition is the ChangeType row of
     * eight variables.
     */
    public class InitialChangeTypes extends ExchangeStructure
    {
        /**
         * Offset of the one child definition, shared by the count and the row read.
         */
        private int nInitialComplexDefinition;

        /**
         * Flags passed to super in swapped order.
         */
        protected InitialChangeTypes (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // One child, so base + 0 and the bare base coincide.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new ChangeType() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named initial_change_types with both flags false, created at offset 3 of the root.
         */
        public InitialChangeTypes ()
        {
            this("initial_change_types",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Instance count of the ChangeType child, the exclusive bound for getChangeType.
         */
        public int getChangeTypeCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i as a ChangeType; no bounds check on i here.
         */
        public ChangeType getChangeType (int i) throws InvalidRequest
        {
            return (ChangeType) ((ChangeType) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static row type of eight variables, the only row here with a deleted entry and without
         * id_tipo.
         */
        public static class ChangeType extends ExchangeStructure
        {
            /**
             * Base for the eight variables, +0 to +7.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same swapped flag order as the other rows.
             */
            protected ChangeType (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // From id_tipo_cambio at +0 to deleted at +7; optimist_lock is at +6, not last.
                // id_moneda_1, id_moneda_2 and cod_tipo_cambio carry the extra true argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("id_tipo_cambio",""),
                    new ExchangeVariable_Long   ("id_moneda_1","",true),
                    new ExchangeVariable_Long   ("id_moneda_2","",true),
                    new ExchangeVariable_String ("cod_tipo_cambio","",true),
                    new ExchangeVariable_Double ("valor",""),
                    new ExchangeVariable_Long   ("id_parametro",""),
                    new ExchangeVariable_Long   ("optimist_lock",""),
                    new ExchangeVariable_Long   ("deleted","")
                };
                // Stored base; getters add 0 to 7.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Row named change_type, bRepeatable false and bMandatory true.
             */
            public ChangeType ()
            {
                this("change_type",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, id_tipo_cambio, a Long.
             */
            public Long getIdTipoCambio () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, id_moneda_1, built with the extra true argument.
             */
            public Long getIdMoneda1 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, id_moneda_2, built with the extra true argument.
             */
            public Long getIdMoneda2 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Entry +3, cod_tipo_cambio, a String built with the extra true argument.
             */
            public String getCodTipoCambio () throws InvalidRequest
            {
                return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Entry +4, valor, the row's only Double.
             */
            public Double getValor () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Entry +5, id_parametro, a Long.
             */
            public Long getIdParametro () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Entry +6, optimist_lock, which here is followed by one more variable.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Entry +7, deleted, returned as a Long rather than a boolean.
             */
            public Long getDeleted () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }
        }
    }

    /**
     * Section named initial_mix_consumptions whose single child definition is the MixConsumption
     * row type.
     */
    public class InitialMixConsumptions extends ExchangeStructure
    {
        /**
         * Offset of the one child definition, shared by the count and the row read.
         */
        private int nInitialComplexDefinition;

        /**
         * Flags passed to super in swapped order.
         */
        protected InitialMixConsumptions (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // One child, so base + 0 and the bare base coincide.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new MixConsumption() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named initial_mix_consumptions with both flags false, created at offset 4 of the root.
         */
        public InitialMixConsumptions ()
        {
            this("initial_mix_consumptions",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Instance count of the MixConsumption child, the exclusive bound for getMixConsumption.
         */
        public int getMixConsumptionCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i as a MixConsumption; no bounds check on i here.
         */
        public MixConsumption getMixConsumption (int i) throws InvalidRequest
        {
            return (MixConsumption) ((MixConsumption) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static row type of twenty-one variables; like Consumption but without id_unidad, so
         * every month sits one position earlier.
         */
        public static class MixConsumption extends ExchangeStructure
        {
            /**
             * Base for the twenty-one variables, +0 to +20.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same swapped flag order as the other rows.
             */
            protected MixConsumption (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // Month m is at 7 + m: valor_mes_1 at +8, valor_mes_12 at +19. Only id_tipo and
                // id_cfg_unid_presup carry the extra true argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("id_mix_consumos",""),
                    new ExchangeVariable_Long   ("id_tipo","",true),
                    new ExchangeVariable_Long   ("id_subtipo",""),
                    new ExchangeVariable_Long   ("id_combustible",""),
                    new ExchangeVariable_Long   ("id_cfg_unid_presup","",true),
                    new ExchangeVariable_Long   ("central",""),
                    new ExchangeVariable_Long   ("grupo",""),
                    new ExchangeVariable_String ("cod_term_en",""),
                    new ExchangeVariable_Double ("valor_mes_1",""),
                    new ExchangeVariable_Double ("valor_mes_2",""),
                    new ExchangeVariable_Double ("valor_mes_3",""),
                    new ExchangeVariable_Double ("valor_mes_4",""),
                    new ExchangeVariable_Double ("valor_mes_5",""),
                    new ExchangeVariable_Double ("valor_mes_6",""),
                    new ExchangeVariable_Double ("valor_mes_7",""),
                    new ExchangeVariable_Double ("valor_mes_8",""),
                    new ExchangeVariable_Double ("valor_mes_9",""),
                    new ExchangeVariable_Double ("valor_mes_10",""),
                    new ExchangeVariable_Double ("valor_mes_11",""),
                    new ExchangeVariable_Double ("valor_mes_12",""),
                    new ExchangeVariable_Long   ("optimist_lock","")
                };
                // Stored base; the monthly getters add 8 to 19.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Row named mix_consumption, bRepeatable false and bMandatory true.
             */
            public MixConsumption ()
            {
                this("mix_consumption",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, id_mix_consumos, a Long.
             */
            public Long getIdMixConsumos () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, id_tipo, built with the extra true argument.
             */
            public Long getIdTipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, id_subtipo.
             */
            public Long getIdSubtipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Entry +3, id_combustible.
             */
            public Long getIdCombustible () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Entry +4, id_cfg_unid_presup, built with the extra true argument.
             */
            public Long getIdCfgUnidPresup () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Entry +5, central.
             */
            public Long getCentral () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Entry +6, grupo.
             */
            public Long getGrupo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Entry +7, cod_term_en, the String directly before the months.
             */
            public String getCodTermEn () throws InvalidRequest
            {
                return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }

            /**
             * Month 1 at 7 + 1 = +8, one below Consumption's +9.
             */
            public Double getValorMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
            }

            /**
             * Month 2 at +9.
             */
            public Double getValorMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
            }

            /**
             * Month 3 at +10.
             */
            public Double getValorMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
            }

            /**
             * Month 4 at +11.
             */
            public Double getValorMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
            }

            /**
             * Month 5 at +12.
             */
            public Double getValorMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
            }

            /**
             * Month 6 at +13.
             */
            public Double getValorMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
            }

            /**
             * Month 7 at +14.
             */
            public Double getValorMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
            }

            /**
             * Month 8 at +15.
             */
            public Double getValorMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false));
            }

            /**
             * Month 9 at +16.
             */
            public Double getValorMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false));
            }

            /**
             * Month 10 at 7 + 10 = +17.
             */
            public Double getValorMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false));
            }

            /**
             * Month 11 at +18.
             */
            public Double getValorMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false));
            }

            /**
             * Month 12 at 7 + 12 = +19.
             */
            public Double getValorMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false));
            }

            /**
             * Entry +20, optimist_lock, the final position.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false));
            }
        }
    }

    /**
     * Section named initial_specific_consumption whose single child definition is the
     * SpecificConsumption row type.
     */
    public class InitialSpecificConsumption extends ExchangeStructure
    {
        /**
         * Offset of the one child definition, shared by the count and the row read.
         */
        private int nInitialComplexDefinition;

        /**
         * Flags passed to super in swapped order.
         */
        protected InitialSpecificConsumption (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // One child, so base + 0 and the bare base coincide.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new SpecificConsumption() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named initial_specific_consumption with both flags false, created at offset 5 of the
         * root.
         */
        public InitialSpecificConsumption ()
        {
            this("initial_specific_consumption",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Instance count of the SpecificConsumption child, the exclusive bound for
         * getSpecificConsumption.
         */
        public int getSpecificConsumptionCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i as a SpecificConsumption; no bounds check on i here.
         */
        public SpecificConsumption getSpecificConsumption (int i) throws InvalidRequest
        {
            return (SpecificConsumption) ((SpecificConsumption) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static row type of nineteen variables with no id_tipo, id_subtipo or id_combustible, so
         * the months start earlier than in Consumption.
         */
        public static class SpecificConsumption extends ExchangeStructure
        {
            /**
             * Base for the nineteen variables, +0 to +18.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same swapped flag order as the other rows.
             */
            protected SpecificConsumption (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // Month m is at 5 + m: valor_mes_1 at +6, valor_mes_12 at +17. id_cfg_unid_presup,
                // central and id_unidad carry the extra true argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("id_consumos_esp",""),
                    new ExchangeVariable_Long   ("id_cfg_unid_presup","",true),
                    new ExchangeVariable_Long   ("central","",true),
                    new ExchangeVariable_Long   ("grupo",""),
                    new ExchangeVariable_Long   ("id_unidad","",true),
                    new ExchangeVariable_String ("cod_term_en",""),
                    new ExchangeVariable_Double ("valor_mes_1",""),
                    new ExchangeVariable_Double ("valor_mes_2",""),
                    new ExchangeVariable_Double ("valor_mes_3",""),
                    new ExchangeVariable_Double ("valor_mes_4",""),
                    new ExchangeVariable_Double ("valor_mes_5",""),
                    new ExchangeVariable_Double ("valor_mes_6",""),
                    new ExchangeVariable_Double ("valor_mes_7",""),
                    new ExchangeVariable_Double ("valor_mes_8",""),
                    new ExchangeVariable_Double ("valor_mes_9",""),
                    new ExchangeVariable_Double ("valor_mes_10",""),
                    new ExchangeVariable_Double ("valor_mes_11",""),
                    new ExchangeVariable_Double ("valor_mes_12",""),
                    new ExchangeVariable_Long   ("optimist_lock","")
                };
                // Stored base; the monthly getters add 6 to 17.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Row named specific_consumption, bRepeatable false and bMandatory true.
             */
            public SpecificConsumption ()
            {
                this("specific_consumption",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, id_consumos_esp, a Long.
             */
            public Long getIdConsumosEsp () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, id_cfg_unid_presup, built with the extra true argument.
             */
            public Long getIdCfgUnidPresup () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, central, built with the extra true argument here, unlike in Consumption.
             */
            public Long getCentral () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Entry +3, grupo.
             */
            public Long getGrupo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Entry +4, id_unidad, built with the extra true argument.
             */
            public Long getIdUnidad () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Entry +5, cod_term_en, the String before the months.
             */
            public String getCodTermEn () throws InvalidRequest
            {
                return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Month 1 at 5 + 1 = +6.
             */
            public Double getValorMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Month 2 at +7.
             */
            public Double getValorMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }

            /**
             * Month 3 at +8.
             */
            public Double getValorMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
            }

            /**
             * Month 4 at +9.
             */
            public Double getValorMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
            }

            /**
             * Month 5 at +10.
             */
            public Double getValorMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
            }

            /**
             * Month 6 at +11.
             */
            public Double getValorMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
            }

            /**
             * Month 7 at +12.
             */
            public Double getValorMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
            }

            /**
             * Month 8 at +13.
             */
            public Double getValorMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
            }

            /**
             * Month 9 at +14.
             */
            public Double getValorMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
            }

            /**
             * Month 10 at 5 + 10 = +15.
             */
            public Double getValorMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false));
            }

            /**
             * Month 11 at +16.
             */
            public Double getValorMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false));
            }

            /**
             * Month 12 at 5 + 12 = +17.
             */
            public Double getValorMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false));
            }

            /**
             * Entry +18, optimist_lock, the final position.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false));
            }
        }
    }

    /**
     * Section named initial_energy whose single child definition is the Energy row type.
     */
    public class InitialEnergy extends ExchangeStructure
    {
        /**
         * Offset of the one child definition, shared by the count and the row read.
         */
        private int nInitialComplexDefinition;

        /**
         * Flags passed to super in swapped order.
         */
        protected InitialEnergy (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // One child, so base + 0 and the bare base coincide.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new Energy() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named initial_energy with both flags false, created at offset 6 of the root.
         */
        public InitialEnergy ()
        {
            this("initial_energy",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Instance count of the Energy child, the exclusive bound for getEnergy.
         */
        public int getEnergyCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i as an Energy; no bounds check on i here.
         */
        public Energy getEnergy (int i) throws InvalidRequest
        {
            return (Energy) ((Energy) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static row type with the same nineteen-position layout as SpecificConsumption, differing
         * only in the first variable's name, id_energia.
         */
        public static class Energy extends ExchangeStructure
        {
            /**
             * Base for the nineteen variables, +0 to +18.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same swapped flag order as the other rows.
             */
            protected Energy (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // Month m at 5 + m, as in SpecificConsumption; id_cfg_unid_presup, central and
                // id_unidad carry the extra true argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("id_energia",""),
                    new ExchangeVariable_Long   ("id_cfg_unid_presup","",true),
                    new ExchangeVariable_Long   ("central","",true),
                    new ExchangeVariable_Long   ("grupo",""),
                    new ExchangeVariable_Long   ("id_unidad","",true),
                    new ExchangeVariable_String ("cod_term_en",""),
                    new ExchangeVariable_Double ("valor_mes_1",""),
                    new ExchangeVariable_Double ("valor_mes_2",""),
                    new ExchangeVariable_Double ("valor_mes_3",""),
                    new ExchangeVariable_Double ("valor_mes_4",""),
                    new ExchangeVariable_Double ("valor_mes_5",""),
                    new ExchangeVariable_Double ("valor_mes_6",""),
                    new ExchangeVariable_Double ("valor_mes_7",""),
                    new ExchangeVariable_Double ("valor_mes_8",""),
                    new ExchangeVariable_Double ("valor_mes_9",""),
                    new ExchangeVariable_Double ("valor_mes_10",""),
                    new ExchangeVariable_Double ("valor_mes_11",""),
                    new ExchangeVariable_Double ("valor_mes_12",""),
                    new ExchangeVariable_Long   ("optimist_lock","")
                };
                // Stored base; the monthly getters add 6 to 17.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Row named energy, bRepeatable false and bMandatory true.
             */
            public Energy ()
            {
                this("energy",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, id_energia, a Long.
             */
            public Long getIdEnergia () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, id_cfg_unid_presup, built with the extra true argument.
             */
            public Long getIdCfgUnidPresup () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, central, built with the extra true argument.
             */
            public Long getCentral () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Entry +3, grupo.
             */
            public Long getGrupo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Entry +4, id_unidad, built with the extra true argument.
             */
            public Long getIdUnidad () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Entry +5, cod_term_en.
             */
            public String getCodTermEn () throws InvalidRequest
            {
                return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Month 1 at 5 + 1 = +6.
             */
            public Double getValorMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Month 2 at +7.
             */
            public Double getValorMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }

            /**
             * Month 3 at +8.
             */
            public Double getValorMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
            }

            /**
             * Month 4 at +9.
             */
            public Double getValorMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
            }

            /**
             * Month 5 at +10.
             */
            public Double getValorMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
            }

            /**
             * Month 6 at +11.
             */
            public Double getValorMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
            }

            /**
             * Month 7 at +12.
             */
            public Double getValorMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
            }

            /**
             * Month 8 at +13.
             */
            public Double getValorMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
            }

            /**
             * Month 9 at +14.
             */
            public Double getValorMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
            }

            /**
             * Month 10 at +15.
             */
            public Double getValorMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false));
            }

            /**
             * Month 11 at +16.
             */
            public Double getValorMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false));
            }

            /**
             * Month 12 at 5 + 12 = +17.
             */
            public Double getValorMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false));
            }

            /**
             * Entry +18, optimist_lock, the final position.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false));
            }
        }
    }

    /**
     * Section named initial_val_market whose single child definition is the ValMarket row type.
     */
    public class InitialValMarket extends ExchangeStructure
    {
        /**
         * Offset of the one child definition, shared by the count and the row read.
         */
        private int nInitialComplexDefinition;

        /**
         * Flags passed to super in swapped order.
         */
        protected InitialValMarket (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // One child, so base + 0 and the bare base coincide.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new ValMarket() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named initial_val_market with both flags false, created at offset 7 of the root.
         */
        public InitialValMarket ()
        {
            this("initial_val_market",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Instance count of the ValMarket child, the exclusive bound for getValMarket.
         */
        public int getValMarketCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i as a ValMarket; no bounds check on i here.
         */
        public ValMarket getValMarket (int i) throws InvalidRequest
        {
            return (ValMarket) ((ValMarket) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static row type of twenty-eight variables in which each monthly Double is followed by
         * its own id_merc_valor_hist Long, so months take two positions each.
         */
        public static class ValMarket extends ExchangeStructure
        {
            /**
             * Base for the twenty-eight variables, +0 to +27.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same swapped flag order as the other rows.
             */
            protected ValMarket (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // Month m's value is at 2m + 1 and its id_merc_valor_hist at 2m + 2: month 1 at +3
                // and +4, month 12 at +25 and +26. No entry here uses the extra true argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("n_concepto",""),
                    new ExchangeVariable_String ("nom_concepto",""),
                    new ExchangeVariable_Long   ("cod_unidad",""),
                    new ExchangeVariable_Double ("valor_mes_1",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_1",""),
                    new ExchangeVariable_Double ("valor_mes_2",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_2",""),
                    new ExchangeVariable_Double ("valor_mes_3",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_3",""),
                    new ExchangeVariable_Double ("valor_mes_4",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_4",""),
                    new ExchangeVariable_Double ("valor_mes_5",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_5",""),
                    new ExchangeVariable_Double ("valor_mes_6",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_6",""),
                    new ExchangeVariable_Double ("valor_mes_7",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_7",""),
                    new ExchangeVariable_Double ("valor_mes_8",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_8",""),
                    new ExchangeVariable_Double ("valor_mes_9",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_9",""),
                    new ExchangeVariable_Double ("valor_mes_10",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_10",""),
                    new ExchangeVariable_Double ("valor_mes_11",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_11",""),
                    new ExchangeVariable_Double ("valor_mes_12",""),
                    new ExchangeVariable_Long   ("id_merc_valor_hist_12",""),
                    new ExchangeVariable_Long   ("optimist_lock","")
                };
                // Stored base; the monthly getters add 3 to 26 in value/id pairs.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Row named val_market, bRepeatable false and bMandatory true.
             */
            public ValMarket ()
            {
                this("val_market",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, n_concepto, a Long.
             */
            public Long getNConcepto () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, nom_concepto, the row's only String.
             */
            public String getNomConcepto () throws InvalidRequest
            {
                return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, cod_unidad, a Long despite the cod_ prefix.
             */
            public Long getCodUnidad () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Month 1 value at 2·1 + 1 = +3.
             */
            public Double getValorMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Month 1 id at 2·1 + 2 = +4.
             */
            public Long getIdMercValorHist1 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Month 2 value at +5.
             */
            public Double getValorMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Month 2 id at +6.
             */
            public Long getIdMercValorHist2 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Month 3 value at +7.
             */
            public Double getValorMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }

            /**
             * Month 3 id at +8.
             */
            public Long getIdMercValorHist3 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
            }

            /**
             * Month 4 value at +9.
             */
            public Double getValorMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
            }

            /**
             * Month 4 id at +10.
             */
            public Long getIdMercValorHist4 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
            }

            /**
             * Month 5 value at +11.
             */
            public Double getValorMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
            }

            /**
             * Month 5 id at +12.
             */
            public Long getIdMercValorHist5 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
            }

            /**
             * Month 6 value at 2·6 + 1 = +13.
             */
            public Double getValorMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
            }

            /**
             * Month 6 id at 2·6 + 2 = +14.
             */
            public Long getIdMercValorHist6 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
            }

            /**
             * Month 7 value at +15.
             */
            public Double getValorMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false));
            }

            /**
             * Month 7 id at +16.
             */
            public Long getIdMercValorHist7 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false));
            }

            /**
             * Month 8 value at +17.
             */
            public Double getValorMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false));
            }

            /**
             * Month 8 id at +18.
             */
            public Long getIdMercValorHist8 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false));
            }

            /**
             * Month 9 value at +19.
             */
            public Double getValorMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false));
            }

            /**
             * Month 9 id at +20.
             */
            public Long getIdMercValorHist9 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false));
            }

            /**
             * Month 10 value at +21.
             */
            public Double getValorMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21],false));
            }

            /**
             * Month 10 id at +22.
             */
            public Long getIdMercValorHist10 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22],false));
            }

            /**
             * Month 11 value at +23.
             */
            public Double getValorMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23],false));
            }

            /**
             * Month 11 id at +24.
             */
            public Long getIdMercValorHist11 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24],false));
            }

            /**
             * Month 12 value at 2·12 + 1 = +25.
             */
            public Double getValorMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25],false));
            }

            /**
             * Month 12 id at 2·12 + 2 = +26.
             */
            public Long getIdMercValorHist12 () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+26],false));
            }

            /**
             * Entry +27, optimist_lock, the final position.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+27],false));
            }
        }
    }

    /**
     * Section named initial_energy_production whose single child definition is the
     * EnergyProduction row type.
     */
    public class InitialEnergyProduction extends ExchangeStructure
    {
        /**
         * Offset of the one child definition, shared by the count and the row read.
         */
        private int nInitialComplexDefinition;

        /**
         * Flags passed to super in swapped order.
         */
        protected InitialEnergyProduction (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // One child, so base + 0 and the bare base coincide.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new EnergyProduction() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named initial_energy_production with both flags false, created at offset 8 of the root.
         */
        public InitialEnergyProduction ()
        {
            this("initial_energy_production",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Instance count of the EnergyProduction child, the exclusive bound for
         * getEnergyProduction.
         */
        public int getEnergyProductionCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i as an EnergyProduction; no bounds check on i here.
         */
        public EnergyProduction getEnergyProduction (int i) throws InvalidRequest
        {
            return (EnergyProduction) ((EnergyProduction) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static row type with the same nineteen-position layout as Energy, first variable
         * id_energia_prod.
         */
        public static class EnergyProduction extends ExchangeStructure
        {
            /**
             * Base for the nineteen variables, +0 to +18.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same swapped flag order as the other rows.
             */
            protected EnergyProduction (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // Month m at 5 + m: valor_mes_1 at +6, valor_mes_12 at +17. id_cfg_unid_presup,
                // central and id_unidad carry the extra true argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("id_energia_prod",""),
                    new ExchangeVariable_Long   ("id_cfg_unid_presup","",true),
                    new ExchangeVariable_Long   ("central","",true),
                    new ExchangeVariable_Long   ("grupo",""),
                    new ExchangeVariable_Long   ("id_unidad","",true),
                    new ExchangeVariable_String ("cod_term_en",""),
                    new ExchangeVariable_Double ("valor_mes_1",""),
                    new ExchangeVariable_Double ("valor_mes_2",""),
                    new ExchangeVariable_Double ("valor_mes_3",""),
                    new ExchangeVariable_Double ("valor_mes_4",""),
                    new ExchangeVariable_Double ("valor_mes_5",""),
                    new ExchangeVariable_Double ("valor_mes_6",""),
                    new ExchangeVariable_Double ("valor_mes_7",""),
                    new ExchangeVariable_Double ("valor_mes_8",""),
                    new ExchangeVariable_Double ("valor_mes_9",""),
                    new ExchangeVariable_Double ("valor_mes_10",""),
                    new ExchangeVariable_Double ("valor_mes_11",""),
                    new ExchangeVariable_Double ("valor_mes_12",""),
                    new ExchangeVariable_Long   ("optimist_lock","")
                };
                // Stored base; the monthly getters add 6 to 17.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Row named energy_production, bRepeatable false and bMandatory true.
             */
            public EnergyProduction ()
            {
                this("energy_production",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, id_energia_prod, a Long.
             */
            public Long getIdEnergiaProd () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, id_cfg_unid_presup, built with the extra true argument.
             */
            public Long getIdCfgUnidPresup () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, central, built with the extra true argument.
             */
            public Long getCentral () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Entry +3, grupo.
             */
            public Long getGrupo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Entry +4, id_unidad, built with the extra true argument.
             */
            public Long getIdUnidad () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Entry +5, cod_term_en.
             */
            public String getCodTermEn () throws InvalidRequest
            {
                return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Month 1 at 5 + 1 = +6.
             */
            public Double getValorMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Month 2 at +7.
             */
            public Double getValorMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }

            /**
             * Month 3 at +8.
             */
            public Double getValorMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
            }

            /**
             * Month 4 at +9.
             */
            public Double getValorMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
            }

            /**
             * Month 5 at +10.
             */
            public Double getValorMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
            }

            /**
             * Month 6 at +11.
             */
            public Double getValorMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
            }

            /**
             * Month 7 at +12.
             */
            public Double getValorMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
            }

            /**
             * Month 8 at +13.
             */
            public Double getValorMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
            }

            /**
             * Month 9 at +14.
             */
            public Double getValorMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
            }

            /**
             * Month 10 at +15.
             */
            public Double getValorMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false));
            }

            /**
             * Month 11 at +16.
             */
            public Double getValorMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false));
            }

            /**
             * Month 12 at 5 + 12 = +17.
             */
            public Double getValorMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false));
            }

            /**
             * Entry +18, optimist_lock, the final position.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false));
            }
        }
    }

    /**
     * Section named calc_compras whose single child definition is the CalcCompra row type.
     */
    public class CalcCompras extends ExchangeStructure
    {
        /**
         * Offset of the one child definition, shared by the count and the row read.
         */
        private int nInitialComplexDefinition;

        /**
         * Flags passed to super in swapped order.
         */
        protected CalcCompras (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // One child, so base + 0 and the bare base coincide.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new CalcCompra() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named calc_compras with both flags false, created at offset 9 of the root.
         */
        public CalcCompras ()
        {
            this("calc_compras",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Instance count of the CalcCompra child, the exclusive bound for getCalcCompra.
         */
        public int getCalcCompraCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i as a CalcCompra; no bounds check on i here.
         */
        public CalcCompra getCalcCompra (int i) throws InvalidRequest
        {
            return (CalcCompra) ((CalcCompra) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static row type of eighteen variables with no monthly columns; each row carries a single
         * fecha instead, and optimist_lock sits in the middle at +7.
         */
        public static class CalcCompra extends ExchangeStructure
        {
            /**
             * Base for the eighteen variables, +0 to +17.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same swapped flag order as the other rows.
             */
            protected CalcCompra (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // From id_calc_compras at +0 to pci_medio_compra at +17, with optimist_lock at +7.
                // id_tipo, id_cfg_unid_presup and id_unidad carry the extra true argument;
                // id_unidad_ue does not.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("id_calc_compras",""),
                    new ExchangeVariable_Long   ("id_tipo","",true),
                    new ExchangeVariable_Long   ("id_subtipo",""),
                    new ExchangeVariable_Long   ("id_combustible",""),
                    new ExchangeVariable_Long   ("id_cfg_unid_presup","",true),
                    new ExchangeVariable_Long   ("id_unidad","",true),
                    new ExchangeVariable_Long   ("id_unidad_ue",""),
                    new ExchangeVariable_Long   ("optimist_lock",""),
                    new ExchangeVariable_Long   ("n_contratos_comb",""),
                    new ExchangeVariable_Long   ("n_sumin",""),
                    new ExchangeVariable_Date   ("fecha",""),
                    new ExchangeVariable_Double ("cantidad",""),
                    new ExchangeVariable_Double ("cantidad_ue",""),
                    new ExchangeVariable_Double ("valor",""),
                    new ExchangeVariable_Double ("valor_dolar",""),
                    new ExchangeVariable_Long   ("cod_almacen",""),
                    new ExchangeVariable_String ("tipo_compra",""),
                    new ExchangeVariable_Double ("pci_medio_compra","")
                };
                // Stored base; getters add 0 to 17.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Row named calc_compra, bRepeatable false and bMandatory true.
             */
            public CalcCompra ()
            {
                this("calc_compra",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, id_calc_compras, a Long.
             */
            public Long getIdCalcCompras () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, id_tipo, built with the extra true argument.
             */
            public Long getIdTipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, id_subtipo.
             */
            public Long getIdSubtipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Entry +3, id_combustible.
             */
            public Long getIdCombustible () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Entry +4, id_cfg_unid_presup, built with the extra true argument.
             */
            public Long getIdCfgUnidPresup () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Entry +5, id_unidad, built with the extra true argument.
             */
            public Long getIdUnidad () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Entry +6, id_unidad_ue, a Long from the two-argument form.
             */
            public Long getIdUnidadUe () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Entry +7, optimist_lock, not the last position in this row, so it cannot be located
             * by counting from the end.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }

            /**
             * Entry +8, n_contratos_comb, a Long.
             */
            public Long getNContratosComb () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
            }

            /**
             * Entry +9, n_sumin, a Long.
             */
            public Long getNSumin () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
            }

            /**
             * Entry +10, fecha, the row's only Date.
             */
            public Date getFecha () throws InvalidRequest
            {
                return (Date) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
            }

            /**
             * Entry +11, cantidad, a Double.
             */
            public Double getCantidad () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
            }

            /**
             * Entry +12, cantidad_ue, a Double.
             */
            public Double getCantidadUe () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
            }

            /**
             * Entry +13, valor, a Double.
             */
            public Double getValor () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
            }

            /**
             * Entry +14, valor_dolar, a Double.
             */
            public Double getValorDolar () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
            }

            /**
             * Entry +15, cod_almacen, a Long despite the cod_ prefix.
             */
            public Long getCodAlmacen () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false));
            }

            /**
             * Entry +16, tipo_compra, the row's only String.
             */
            public String getTipoCompra () throws InvalidRequest
            {
                return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false));
            }

            /**
             * Entry +17, pci_medio_compra, a Double and the final position.
             */
            public Double getPciMedioCompra () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false));
            }
        }
    }

    /**
     * Section named calc_costes whose single child definition is the CalcCoste row type.
     */
    public class CalcCostes extends ExchangeStructure
    {
        /**
         * Offset of the one child definition, shared by the count and the row read.
         */
        private int nInitialComplexDefinition;

        /**
         * Flags passed to super in swapped order.
         */
        protected CalcCostes (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // One child, so base + 0 and the bare base coincide.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new CalcCoste() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named calc_costes with both flags false, created at offset 10 of the root.
         */
        public CalcCostes ()
        {
            this("calc_costes",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Instance count of the CalcCoste child, the exclusive bound for getCalcCoste.
         */
        public int getCalcCosteCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i as a CalcCoste; no bounds check on i here.
         */
        public CalcCoste getCalcCoste (int i) throws InvalidRequest
        {
            return (CalcCoste) ((CalcCoste) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static row type of twelve variables with a single fecha and two monthly amounts,
         * euro_mes and dolar_mes.
         */
        public static class CalcCoste extends ExchangeStructure
        {
            /**
             * Base for the twelve variables, +0 to +11.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same swapped flag order as the other rows.
             */
            protected CalcCoste (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // From id_calc_costes at +0 to tipo_compra at +11, optimist_lock at +10. id_tipo,
                // id_cfg_unid_presup, id_tipo_elem_coste and id_elem_coste carry the extra true
                // argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("id_calc_costes",""),
                    new ExchangeVariable_Long   ("id_tipo","",true),
                    new ExchangeVariable_Long   ("id_subtipo",""),
                    new ExchangeVariable_Long   ("id_combustible",""),
                    new ExchangeVariable_Long   ("id_cfg_unid_presup","",true),
                    new ExchangeVariable_Long   ("id_tipo_elem_coste","",true),
                    new ExchangeVariable_String ("id_elem_coste","",true),
                    new ExchangeVariable_Date   ("fecha",""),
                    new ExchangeVariable_Double ("euro_mes",""),
                    new ExchangeVariable_Double ("dolar_mes",""),
                    new ExchangeVariable_Long   ("optimist_lock",""),
                    new ExchangeVariable_String ("tipo_compra","")
                };
                // Stored base; getters add 0 to 11.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Row named calc_coste, bRepeatable false and bMandatory true.
             */
            public CalcCoste ()
            {
                this("calc_coste",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, id_calc_costes, a Long.
             */
            public Long getIdCalcCostes () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, id_tipo, built with the extra true argument.
             */
            public Long getIdTipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, id_subtipo.
             */
            public Long getIdSubtipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Entry +3, id_combustible.
             */
            public Long getIdCombustible () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Entry +4, id_cfg_unid_presup, built with the extra true argument.
             */
            public Long getIdCfgUnidPresup () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Entry +5, id_tipo_elem_coste, a Long built with the extra true argument.
             */
            public Long getIdTipoElemCoste () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Entry +6, id_elem_coste, declared ExchangeVariable_String, so despite the id_ prefix
             * it is read as a String, not a Long.
             */
            public String getIdElemCoste () throws InvalidRequest
            {
                return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Entry +7, fecha, the row's only Date.
             */
            public Date getFecha () throws InvalidRequest
            {
                return (Date) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }

            /**
             * Entry +8, euro_mes, a Double.
             */
            public Double getEuroMes () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
            }

            /**
             * Entry +9, dolar_mes, a Double.
             */
            public Double getDolarMes () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
            }

            /**
             * Entry +10, optimist_lock, followed by one more variable.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
            }

            /**
             * Entry +11, tipo_compra, a String and the final position.
             */
            public String getTipoCompra () throws InvalidRequest
            {
                return (String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
            }
        }
    }

    /**
     * Section named calc_consumos whose single child definition is the CalcConsumo row type.
     */
    public class CalcConsumos extends ExchangeStructure
    {
        /**
         * Offset of the one child definition, shared by the count and the row read.
         */
        private int nInitialComplexDefinition;

        /**
         * Flags passed to super in swapped order.
         */
        protected CalcConsumos (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // One child, so base + 0 and the bare base coincide.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new CalcConsumo() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named calc_consumos with both flags false, created at offset 11 of the root.
         */
        public CalcConsumos ()
        {
            this("calc_consumos",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Instance count of the CalcConsumo child, the exclusive bound for getCalcConsumo.
         */
        public int getCalcConsumoCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i as a CalcConsumo; no bounds check on i here.
         */
        public CalcConsumo getCalcConsumo (int i) throws InvalidRequest
        {
            return (CalcConsumo) ((CalcConsumo) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static row type of forty-six variables: nine identifying entries, then three Doubles per
         * month, cantidad, valor and cantidad_ue, then optimist_lock.
         */
        public static class CalcConsumo extends ExchangeStructure
        {
            /**
             * Base for the forty-six variables, +0 to +45.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same swapped flag order as the other rows.
             */
            protected CalcConsumo (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // For month m, cantidad is at 3m + 6, valor at 3m + 7 and cantidad_ue at 3m + 8:
                // month 1 at +9, +10, +11 and month 12 at +42, +43, +44. id_tipo,
                // id_cfg_unid_presup, id_unidad and id_unidad_ue carry the extra true argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("id_calc_consumos",""),
                    new ExchangeVariable_Long   ("id_tipo","",true),
                    new ExchangeVariable_Long   ("id_subtipo",""),
                    new ExchangeVariable_Long   ("id_combustible",""),
                    new ExchangeVariable_Long   ("id_cfg_unid_presup","",true),
                    new ExchangeVariable_Long   ("id_central",""),
                    new ExchangeVariable_Long   ("id_grupo",""),
                    new ExchangeVariable_Long   ("id_unidad","",true),
                    new ExchangeVariable_Long   ("id_unidad_ue","",true),
                    new ExchangeVariable_Double ("cantidad_mes_1",""),
                    new ExchangeVariable_Double ("valor_mes_1",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_1",""),
                    new ExchangeVariable_Double ("cantidad_mes_2",""),
                    new ExchangeVariable_Double ("valor_mes_2",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_2",""),
                    new ExchangeVariable_Double ("cantidad_mes_3",""),
                    new ExchangeVariable_Double ("valor_mes_3",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_3",""),
                    new ExchangeVariable_Double ("cantidad_mes_4",""),
                    new ExchangeVariable_Double ("valor_mes_4",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_4",""),
                    new ExchangeVariable_Double ("cantidad_mes_5",""),
                    new ExchangeVariable_Double ("valor_mes_5",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_5",""),
                    new ExchangeVariable_Double ("cantidad_mes_6",""),
                    new ExchangeVariable_Double ("valor_mes_6",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_6",""),
                    new ExchangeVariable_Double ("cantidad_mes_7",""),
                    new ExchangeVariable_Double ("valor_mes_7",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_7",""),
                    new ExchangeVariable_Double ("cantidad_mes_8",""),
                    new ExchangeVariable_Double ("valor_mes_8",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_8",""),
                    new ExchangeVariable_Double ("cantidad_mes_9",""),
                    new ExchangeVariable_Double ("valor_mes_9",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_9",""),
                    new ExchangeVariable_Double ("cantidad_mes_10",""),
                    new ExchangeVariable_Double ("valor_mes_10",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_10",""),
                    new ExchangeVariable_Double ("cantidad_mes_11",""),
                    new ExchangeVariable_Double ("valor_mes_11",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_11",""),
                    new ExchangeVariable_Double ("cantidad_mes_12",""),
                    new ExchangeVariable_Double ("valor_mes_12",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_12",""),
                    new ExchangeVariable_Long   ("optimist_lock","")
                };
                // Stored base; the monthly getters add 9 to 44 in groups of three.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Row named calc_consumo, bRepeatable false and bMandatory true.
             */
            public CalcConsumo ()
            {
                this("calc_consumo",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, id_calc_consumos, a Long.
             */
            public Long getIdCalcConsumos () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, id_tipo, built with the extra true argument.
             */
            public Long getIdTipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, id_subtipo.
             */
            public Long getIdSubtipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Entry +3, id_combustible.
             */
            public Long getIdCombustible () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Entry +4, id_cfg_unid_presup, built with the extra true argument.
             */
            public Long getIdCfgUnidPresup () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Entry +5, id_central, named with an id_ prefix unlike central in the initial rows.
             */
            public Long getIdCentral () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Entry +6, id_grupo.
             */
            public Long getIdGrupo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Entry +7, id_unidad, built with the extra true argument.
             */
            public Long getIdUnidad () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }

            /**
             * Entry +8, id_unidad_ue, built with the extra true argument here, unlike in
             * CalcCompra.
             */
            public Long getIdUnidadUe () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
            }

            /**
             * Month 1 quantity at 3·1 + 6 = +9.
             */
            public Double getCantidadMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
            }

            /**
             * Month 1 value at 3·1 + 7 = +10.
             */
            public Double getValorMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
            }

            /**
             * Month 1 cantidad_ue at 3·1 + 8 = +11.
             */
            public Double getCantidadUeMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
            }

            /**
             * Month 2 quantity at +12.
             */
            public Double getCantidadMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
            }

            /**
             * Month 2 value at +13.
             */
            public Double getValorMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
            }

            /**
             * Month 2 cantidad_ue at +14.
             */
            public Double getCantidadUeMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
            }

            /**
             * Month 3 quantity at +15.
             */
            public Double getCantidadMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false));
            }

            /**
             * Month 3 value at +16.
             */
            public Double getValorMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false));
            }

            /**
             * Month 3 cantidad_ue at +17.
             */
            public Double getCantidadUeMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false));
            }

            /**
             * Month 4 quantity at +18.
             */
            public Double getCantidadMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false));
            }

            /**
             * Month 4 value at +19.
             */
            public Double getValorMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false));
            }

            /**
             * Month 4 cantidad_ue at +20.
             */
            public Double getCantidadUeMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false));
            }

            /**
             * Month 5 quantity at +21.
             */
            public Double getCantidadMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21],false));
            }

            /**
             * Month 5 value at +22.
             */
            public Double getValorMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22],false));
            }

            /**
             * Month 5 cantidad_ue at +23.
             */
            public Double getCantidadUeMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23],false));
            }

            /**
             * Month 6 quantity at 3·6 + 6 = +24.
             */
            public Double getCantidadMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24],false));
            }

            /**
             * Month 6 value at +25.
             */
            public Double getValorMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25],false));
            }

            /**
             * Month 6 cantidad_ue at +26.
             */
            public Double getCantidadUeMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+26],false));
            }

            /**
             * Month 7 quantity at +27.
             */
            public Double getCantidadMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+27],false));
            }

            /**
             * Month 7 value at +28.
             */
            public Double getValorMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+28],false));
            }

            /**
             * Month 7 cantidad_ue at +29.
             */
            public Double getCantidadUeMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+29],false));
            }

            /**
             * Month 8 quantity at +30.
             */
            public Double getCantidadMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+30],false));
            }

            /**
             * Month 8 value at +31.
             */
            public Double getValorMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+31],false));
            }

            /**
             * Month 8 cantidad_ue at +32.
             */
            public Double getCantidadUeMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+32],false));
            }

            /**
             * Month 9 quantity at +33.
             */
            public Double getCantidadMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+33],false));
            }

            /**
             * Month 9 value at +34.
             */
            public Double getValorMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+34],false));
            }

            /**
             * Month 9 cantidad_ue at +35.
             */
            public Double getCantidadUeMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+35],false));
            }

            /**
             * Month 10 quantity at +36.
             */
            public Double getCantidadMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+36],false));
            }

            /**
             * Month 10 value at +37.
             */
            public Double getValorMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+37],false));
            }

            /**
             * Month 10 cantidad_ue at +38.
             */
            public Double getCantidadUeMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+38],false));
            }

            /**
             * Month 11 quantity at +39.
             */
            public Double getCantidadMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+39],false));
            }

            /**
             * Month 11 value at +40.
             */
            public Double getValorMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+40],false));
            }

            /**
             * Month 11 cantidad_ue at +41.
             */
            public Double getCantidadUeMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+41],false));
            }

            /**
             * Month 12 quantity at 3·12 + 6 = +42.
             */
            public Double getCantidadMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+42],false));
            }

            /**
             * Month 12 value at 3·12 + 7 = +43.
             */
            public Double getValorMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+43],false));
            }

            /**
             * Month 12 cantidad_ue at 3·12 + 8 = +44.
             */
            public Double getCantidadUeMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+44],false));
            }

            /**
             * Entry +45, optimist_lock, the final position.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+45],false));
            }
        }
    }

    /**
     * Section named calc_existencias whose single child definition is the CalcExistencia row type.
     */
    public class CalcExistencias extends ExchangeStructure
    {
        /**
         * Offset of the one child definition, shared by the count and the row read.
         */
        private int nInitialComplexDefinition;

        /**
         * Flags passed to super in swapped order.
         */
        protected CalcExistencias (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);

            // One child, so base + 0 and the bare base coincide.
            ExchangeStructure [] complexDefinitions = new ExchangeStructure [] { new CalcExistencia() };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        /**
         * Named calc_existencias with both flags false, created at offset 12, the last slot of the
         * root.
         */
        public CalcExistencias ()
        {
            this("calc_existencias",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Instance count of the CalcExistencia child, the exclusive bound for getCalcExistencia.
         */
        public int getCalcExistenciaCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }

        /**
         * Returns row i as a CalcExistencia; no bounds check on i here.
         */
        public CalcExistencia getCalcExistencia (int i) throws InvalidRequest
        {
            return (CalcExistencia) ((CalcExistencia) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i));
        }

        /**
         * Static row type of forty-four variables; like CalcConsumo but without the central and
         * grupo entries, so every monthly triple sits two positions earlier.
         */
        public static class CalcExistencia extends ExchangeStructure
        {
            /**
             * Base for the forty-four variables, +0 to +43.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same swapped flag order as the other rows.
             */
            protected CalcExistencia (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);

                // For month m, cantidad is at 3m + 4, valor at 3m + 5 and cantidad_ue at 3m + 6:
                // month 1 at +7, +8, +9 and month 12 at +40, +41, +42. id_tipo,
                // id_cfg_unid_presup, id_unidad and id_unidad_ue carry the extra true argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long   ("id_calc_exists",""),
                    new ExchangeVariable_Long   ("id_tipo","",true),
                    new ExchangeVariable_Long   ("id_subtipo",""),
                    new ExchangeVariable_Long   ("id_combustible",""),
                    new ExchangeVariable_Long   ("id_cfg_unid_presup","",true),
                    new ExchangeVariable_Long   ("id_unidad","",true),
                    new ExchangeVariable_Long   ("id_unidad_ue","",true),
                    new ExchangeVariable_Double ("cantidad_mes_1",""),
                    new ExchangeVariable_Double ("valor_mes_1",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_1",""),
                    new ExchangeVariable_Double ("cantidad_mes_2",""),
                    new ExchangeVariable_Double ("valor_mes_2",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_2",""),
                    new ExchangeVariable_Double ("cantidad_mes_3",""),
                    new ExchangeVariable_Double ("valor_mes_3",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_3",""),
                    new ExchangeVariable_Double ("cantidad_mes_4",""),
                    new ExchangeVariable_Double ("valor_mes_4",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_4",""),
                    new ExchangeVariable_Double ("cantidad_mes_5",""),
                    new ExchangeVariable_Double ("valor_mes_5",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_5",""),
                    new ExchangeVariable_Double ("cantidad_mes_6",""),
                    new ExchangeVariable_Double ("valor_mes_6",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_6",""),
                    new ExchangeVariable_Double ("cantidad_mes_7",""),
                    new ExchangeVariable_Double ("valor_mes_7",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_7",""),
                    new ExchangeVariable_Double ("cantidad_mes_8",""),
                    new ExchangeVariable_Double ("valor_mes_8",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_8",""),
                    new ExchangeVariable_Double ("cantidad_mes_9",""),
                    new ExchangeVariable_Double ("valor_mes_9",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_9",""),
                    new ExchangeVariable_Double ("cantidad_mes_10",""),
                    new ExchangeVariable_Double ("valor_mes_10",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_10",""),
                    new ExchangeVariable_Double ("cantidad_mes_11",""),
                    new ExchangeVariable_Double ("valor_mes_11",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_11",""),
                    new ExchangeVariable_Double ("cantidad_mes_12",""),
                    new ExchangeVariable_Double ("valor_mes_12",""),
                    new ExchangeVariable_Double ("cantidad_ue_mes_12",""),
                    new ExchangeVariable_Long   ("optimist_lock","")
                };
                // Stored base; the monthly getters add 7 to 42 in groups of three.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Row named calc_existencia, bRepeatable false and bMandatory true.
             */
            public CalcExistencia ()
            {
                this("calc_existencia",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Entry +0, id_calc_exists, a Long.
             */
            public Long getIdCalcExists () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
            }

            /**
             * Entry +1, id_tipo, built with the extra true argument.
             */
            public Long getIdTipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
            }

            /**
             * Entry +2, id_subtipo.
             */
            public Long getIdSubtipo () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
            }

            /**
             * Entry +3, id_combustible.
             */
            public Long getIdCombustible () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
            }

            /**
             * Entry +4, id_cfg_unid_presup, built with the extra true argument.
             */
            public Long getIdCfgUnidPresup () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
            }

            /**
             * Entry +5, id_unidad, built with the extra true argument; in CalcConsumo the same
             * name sits at +7.
             */
            public Long getIdUnidad () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
            }

            /**
             * Entry +6, id_unidad_ue, built with the extra true argument.
             */
            public Long getIdUnidadUe () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
            }

            /**
             * Month 1 quantity at 3·1 + 4 = +7, two below CalcConsumo's +9.
             */
            public Double getCantidadMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
            }

            /**
             * Month 1 value at 3·1 + 5 = +8.
             */
            public Double getValorMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
            }

            /**
             * Month 1 cantidad_ue at 3·1 + 6 = +9.
             */
            public Double getCantidadUeMes1 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
            }

            /**
             * Month 2 quantity at +10.
             */
            public Double getCantidadMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
            }

            /**
             * Month 2 value at +11.
             */
            public Double getValorMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
            }

            /**
             * Month 2 cantidad_ue at +12.
             */
            public Double getCantidadUeMes2 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
            }

            /**
             * Month 3 quantity at +13.
             */
            public Double getCantidadMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
            }

            /**
             * Month 3 value at +14.
             */
            public Double getValorMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
            }

            /**
             * Month 3 cantidad_ue at +15.
             */
            public Double getCantidadUeMes3 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false));
            }

            /**
             * Month 4 quantity at +16.
             */
            public Double getCantidadMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false));
            }

            /**
             * Month 4 value at +17.
             */
            public Double getValorMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false));
            }

            /**
             * Month 4 cantidad_ue at +18.
             */
            public Double getCantidadUeMes4 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false));
            }

            /**
             * Month 5 quantity at +19.
             */
            public Double getCantidadMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false));
            }

            /**
             * Month 5 value at +20.
             */
            public Double getValorMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false));
            }

            /**
             * Month 5 cantidad_ue at +21.
             */
            public Double getCantidadUeMes5 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21],false));
            }

            /**
             * Month 6 quantity at 3·6 + 4 = +22.
             */
            public Double getCantidadMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22],false));
            }

            /**
             * Month 6 value at +23.
             */
            public Double getValorMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23],false));
            }

            /**
             * Month 6 cantidad_ue at +24.
             */
            public Double getCantidadUeMes6 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24],false));
            }

            /**
             * Month 7 quantity at +25.
             */
            public Double getCantidadMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25],false));
            }

            /**
             * Month 7 value at +26.
             */
            public Double getValorMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+26],false));
            }

            /**
             * Month 7 cantidad_ue at +27.
             */
            public Double getCantidadUeMes7 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+27],false));
            }

            /**
             * Month 8 quantity at +28.
             */
            public Double getCantidadMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+28],false));
            }

            /**
             * Month 8 value at +29.
             */
            public Double getValorMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+29],false));
            }

            /**
             * Month 8 cantidad_ue at +30.
             */
            public Double getCantidadUeMes8 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+30],false));
            }

            /**
             * Month 9 quantity at +31.
             */
            public Double getCantidadMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+31],false));
            }

            /**
             * Month 9 value at +32.
             */
            public Double getValorMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+32],false));
            }

            /**
             * Month 9 cantidad_ue at +33.
             */
            public Double getCantidadUeMes9 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+33],false));
            }

            /**
             * Month 10 quantity at +34.
             */
            public Double getCantidadMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+34],false));
            }

            /**
             * Month 10 value at +35.
             */
            public Double getValorMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+35],false));
            }

            /**
             * Month 10 cantidad_ue at +36.
             */
            public Double getCantidadUeMes10 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+36],false));
            }

            /**
             * Month 11 quantity at +37.
             */
            public Double getCantidadMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+37],false));
            }

            /**
             * Month 11 value at +38.
             */
            public Double getValorMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+38],false));
            }

            /**
             * Month 11 cantidad_ue at +39.
             */
            public Double getCantidadUeMes11 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+39],false));
            }

            /**
             * Month 12 quantity at 3·12 + 4 = +40.
             */
            public Double getCantidadMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+40],false));
            }

            /**
             * Month 12 value at 3·12 + 5 = +41.
             */
            public Double getValorMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+41],false));
            }

            /**
             * Month 12 cantidad_ue at 3·12 + 6 = +42.
             */
            public Double getCantidadUeMes12 () throws InvalidRequest
            {
                return (Double) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+42],false));
            }

            /**
             * Entry +43, optimist_lock, the final position of the last row type in this interface.
             */
            public Long getOptimistLock () throws InvalidRequest
            {
                return (Long) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition+43],false));
            }
        }
    }
}
