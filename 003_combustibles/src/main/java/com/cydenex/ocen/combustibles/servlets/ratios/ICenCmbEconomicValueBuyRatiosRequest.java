/*
 * Declares the request for the economic valuation of ratio purchases. It carries nine scalar
 * fields (date, currency, company, ratio type, plant, consumption and stock valuation codes, and
 * two quality criteria) and two nested lists, one of store codes and one of free prices.
 * __CenCmbEconomicValueBuyRatios__ registers the scalars first and the two list structures second,
 * keeping a separate base index for each kind, and every getter reads by base plus position.
 * AlmacList holds Almac entries and PreciosLibres holds Precio entries, each read by count and
 * index. Every existsX method wraps its getter and turns both a null value and an InvalidRequest
 * into false.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * SADCEN: declaracion de servlet para valoracion economica de las compras de los ratios
 */
public interface ICenCmbEconomicValueBuyRatiosRequest extends Request, IValidable
{

    static class __CenCmbEconomicValueBuyRatios__ extends ExchangeStructure3
    {
        /**
         * Base index of the nine scalar definitions; the getters add offsets 0 to 8.
         */
        private int nInitialSimpleDefinition;

        /**
         * Base index of the two complex definitions: AlmacList is at offset 0 and PreciosLibres at
         * offset 1, following the constructor's array order.
         */
        private int nInitialComplexDefinition;

        protected __CenCmbEconomicValueBuyRatios__(String strName, boolean bRepeatable,
                boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // The array order fixes each getter's offset. For example, getCentral reads base plus
            // 4 because Central is the fifth entry, and getCriterioCalidadExistencias reads base
            // plus 8 as the ninth.
            ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_Date("Fecha", "fecha del mes/a\u00f1o", true),
                    new ExchangeVariable_Long("Cod_Moneda", "C\u00f3digo de la moneda del sistema",
                            true),
                    new ExchangeVariable_Long("Cod_Empresa", "C\u00f3digo de la Empresa del sistema",
                            true),
                    new ExchangeVariable_String("Tipo_Ratios", "Tipo del Ratios", true),
                    new ExchangeVariable_Long("Central", "C\u00f3digo de la central", true),
                    new ExchangeVariable_String("Cod_Tipo_Valor_Cons", "Valoraci\u00f3n de los consumos",
                            true),
                    new ExchangeVariable_String("Cod_Tipo_Valor_Exist", "Valoraci\u00f3n de las existencias",
                            true),
                    new ExchangeVariable_String("Criterio_Calidad_Consumos", "Criterio de calidad de consumos"),
                    new ExchangeVariable_String("Criterio_Calidad_Existencias", "Criterio de calidad de existencias") };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // The complex definitions are appended after the simple ones, each given as a fresh
            // instance. The returned base is what getAlmacList and getPreciosLibres offset from.
            ExchangeStructure complexDefinitions[] = { new AlmacList(), new PreciosLibres() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenCmbEconomicValueBuyRatios__()
        {
            this("CenCmbEconomicValueBuyRatios", false, false);
            // StructureArrangerNudeImpl2 is attached only after both the simple and the complex
            // definitions have been appended.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public AlmacList getAlmacList() throws InvalidRequest
        {
            // Only instance 0 is read, since AlmacList's public constructor declares it with
            // repeatable false.
            return (AlmacList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(
                    0);
        }

        public boolean existsAlmacList()
        {
            // A null list and a read that throws both give false, so callers cannot tell an absent
            // list from an unreadable one.
            try
            {
                return getAlmacList() != null;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }


        public PreciosLibres getPreciosLibres() throws InvalidRequest
        {
            // Same pattern as getAlmacList, at complex offset 1.
            return (PreciosLibres) readFinalStructureForRead(nInitialComplexDefinition + 1)
                    .readInstance(0);
        }

        public boolean existsPreciosLibres()
        {
            try
            {
                return getPreciosLibres() != null;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Date getFecha() throws InvalidRequest
        {
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
                    false);
        }

        public boolean existsFecha()
        {
            // Any InvalidRequest is swallowed here; a caller that needs the error must call
            // getFecha directly.
            try
            {
                return getFecha() != null;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Long getCodMoneda() throws InvalidRequest
        {
            // The Long cast must match the ExchangeVariable_Long defined at position 1.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsCodMoneda()
        {
            try
            {
                return getCodMoneda() != null;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Long getCodEmpresa() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsCodEmpresa()
        {
            try
            {
                return getCodEmpresa() != null;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }

        public String getTipoRatios() throws InvalidRequest
        {
            // Offset 3 is Tipo_Ratios, the first of the String entries; Central, a Long, follows
            // at offset 4.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public boolean existsTipoRatios()
        {
            try
            {
                return getTipoRatios() != null;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Long getCentral() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public boolean existsCentral()
        {
            try
            {
                return getCentral() != null;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }

        public String getCodTipoValorCons() throws InvalidRequest
        {
            // Offsets 5 and 6 hold the two valuation codes, consumption first and stock second.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public boolean existsCodTipoValorCons()
        {
            try
            {
                return getCodTipoValorCons() != null;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }

        public String getCodTipoValorExist() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public boolean existsCodTipoValorExist()
        {
            try
            {
                return getCodTipoValorExist() != null;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        /**
         * Criterio_Calidad_Consumos and Criterio_Calidad_Existencias are defined with the
         * two-argument constructor, unlike the seven entries before them. Their getters read
         * offsets 7 and 8.
         */
        public String getCriterioCalidadConsumos() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public boolean existsCriterioCalidadConsumos()
        {
            try
            {
                return getCriterioCalidadConsumos() != null;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        public String getCriterioCalidadExistencias() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

        public boolean existsCriterioCalidadExistencias()
        {
            try
            {
                return getCriterioCalidadExistencias() != null;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }
    }

    /**
     * A non-repeatable container named AlmacList whose only child definition is Almac. Readers use
     * getAlmacCount and getAlmac(index) to walk the entries.
     */
    static class AlmacList extends ExchangeStructure3
    {
        /**
         * Base index of the single Almac definition; every accessor here uses offset 0.
         */
        private int nInitialComplexDefinition;

        protected AlmacList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = { new Almac() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public AlmacList()
        {
            this("AlmacList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getAlmacCount() throws InvalidRequest
        {
            // Returns how many Almac instances this list holds; an empty list gives 0.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Almac getAlmac(int nIndex) throws InvalidRequest
        {
            // Valid indices run from 0 to getAlmacCount() - 1.
            return (Almac) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(
                    nIndex);
        }

        public boolean existsAlmac()
        {
            try
            {
                // An empty list and a failed count both give false.
                return getAlmacCount() > 0;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }

        /* ***************************   Simple implementation ********************** */
        static public class Almac extends ExchangeStructure3
        {
            /**
             * Base index of this entry's only field, Cod_Almacen.
             */
            private int nInitialSimpleDefinition;

            protected Almac(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("Cod_Almacen",
                        "Codigo del almacen", true) };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Almac()
            {
                // Declared with repeatable true, unlike its AlmacList container, and attaches its
                // own nude arranger.
                this("Almac", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public Long getCodAlmacen() throws InvalidRequest
            {
                // Reads the store code of this one entry at offset 0.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsCodAlmacen()
            {
                try
                {
                    return getCodAlmacen() != null;
                } catch (InvalidRequest e)
                {
                    return false;
                }
            }

        }
    }

    /**
     * Same shape as AlmacList under the name Precios_Libres: a non-repeatable container whose only
     * child definition is Precio.
     */
    static class PreciosLibres extends ExchangeStructure3
    {
        private int nInitialComplexDefinition;

        protected PreciosLibres(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = { new Precio() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public PreciosLibres()
        {
            this("Precios_Libres", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getPrecioCount() throws InvalidRequest
        {
            // Returns the number of Precio entries; 0 when there are none.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Precio getPrecio(int nIndex) throws InvalidRequest
        {
            // Valid indices run from 0 to getPrecioCount() - 1.
            return (Precio) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(
                    nIndex);
        }

        public boolean existsPrecio()
        {
            try
            {
                // False both for an empty list and for a count that throws.
                return getPrecioCount() > 0;
            } catch (InvalidRequest e)
            {
                return false;
            }
        }

        /* ***************************   Simple implementation ********************** */
        static public class Precio extends ExchangeStructure3
        {
            /**
             * Base index of Precio's five fields: store at 0, fuel type at 1, fuel subtype at 2,
             * fuel at 3 and free price at 4.
             */
            private int nInitialSimpleDefinition;

            protected Precio(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // Cod_Subtipo_Combustible and Cod_Combustible use the two-argument constructor,
                // unlike the store, fuel type and price entries.
                ExchangeVariable simpleDefinitions[] = {
                        new ExchangeVariable_Long("Cod_Almacen", "C\u00f3digo del almacen", true),
                        new ExchangeVariable_Long("Cod_Tipo_Combustible", "Tipo de combustible", true),
                        new ExchangeVariable_Long("Cod_Subtipo_Combustible", "Subtipo de combustible"),
                        new ExchangeVariable_Long("Cod_Combustible", "Combustible"),
                        new ExchangeVariable_Double("Precio_Libre", "Precio Libre", true) };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Precio()
            {
                // Declared with repeatable true, matching Almac's setup inside its own container.
                this("Precio", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public Long getCodAlmacen() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsCodAlmacen()
            {
                try
                {
                    return getCodAlmacen() != null;
                } catch (InvalidRequest e)
                {
                    return false;
                }
            }

            public Long getCodTipoCombustible() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsCodTipoCombustible()
            {
                try
                {
                    return getCodTipoCombustible() != null;
                } catch (InvalidRequest e)
                {
                    return false;
                }
            }

            public Long getCodSubtipoCombustible() throws InvalidRequest
            {
                // Reads the fuel subtype at offset 2.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsCodSubtipoCombustible()
            {
                try
                {
                    return getCodSubtipoCombustible() != null;
                } catch (InvalidRequest e)
                {
                    return false;
                }
            }

            public Long getCodCombustible() throws InvalidRequest
            {
                // Reads the fuel code at offset 3.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsCodCombustible()
            {
                try
                {
                    return getCodCombustible() != null;
                } catch (InvalidRequest e)
                {
                    return false;
                }
            }

            public Double getPrecioLibre() throws InvalidRequest
            {
                // Returned as a boxed Double, so a caller that unboxes a null result gets a
                // NullPointerException.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],
                        false);
            }

            public boolean existsPrecioLibre()
            {
                try
                {
                    return getPrecioLibre() != null;
                } catch (InvalidRequest e)
                {
                    return false;
                }
            }

        }
    }

    /**
     * Lista de almacenes a los que se referirán los consumos
     * 
     * @return A list of entries with a single-sized definition.
     */
    public AlmacList getAlmacList() throws InvalidRequest;

    /**
     * Has no throws clause, so an implementation must handle InvalidRequest itself, as the nested
     * class does by returning false.
     */
    public boolean existsAlmacList();

    /**
     * Lista de optionales precios libres
     * 
     * @return A list of entries with a single-sized definition.
     */
    public PreciosLibres getPreciosLibres() throws InvalidRequest;

    /**
     * Pairs with getPreciosLibres and reports presence without throwing.
     */
    public boolean existsPreciosLibres();

    /**
     * fecha del mes/año
     */
    public Date getFecha() throws InvalidRequest;

    /**
     * Like every exists method here, it gives no way to tell a missing value from one that failed
     * to read.
     */
    public boolean existsFecha();

    /**
     * Código de la moneda del sistema
     */
    public Long getCodMoneda() throws InvalidRequest;

    public boolean existsCodMoneda();

    /**
     * Código de la Empresa del sistema
     */
    public Long getCodEmpresa() throws InvalidRequest;

    public boolean existsCodEmpresa();

    /**
     * Tipo del Ratios
     */
    public String getTipoRatios() throws InvalidRequest;

    public boolean existsTipoRatios();

    /**
     * codigo de la central
     */
    public Long getCentral() throws InvalidRequest;

    public boolean existsCentral();

    /**
     * Tipo de valoracion de los consumos
     */
    public String getCodTipoValorCons() throws InvalidRequest;

    public boolean existsCodTipoValorCons();

    /**
     * Tipo de valoracion de los existencias
     */
    public String getCodTipoValorExist() throws InvalidRequest;

    public boolean existsCodTipoValorExist();

    /**
     * Criterio de calidad de consumos
     */
    public String getCriterioCalidadConsumos() throws InvalidRequest;

    public boolean existsCriterioCalidadConsumos();

    /**
     * Criterio de calidad de existencias
     */
    public String getCriterioCalidadExistencias() throws InvalidRequest;

    /**
     * The last of the nine scalar presence checks, matching the final definition at offset 8.
     */
    public boolean existsCriterioCalidadExistencias();
    
}
