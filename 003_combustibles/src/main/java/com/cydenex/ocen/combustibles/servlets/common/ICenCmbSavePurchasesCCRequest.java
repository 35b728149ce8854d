/*
 * Defines a Request that is also IValidable, exposing a central code, a warehouse code, an
 * accounting date and a list of unit-price entries, together with the nested ExchangeStructure
 * classes that describe that payload. The root __CenCmbSavePurchasesCC__ holds three scalars and
 * one UnitsPricesList. That list holds UnitPrice entries, and each entry has sixteen scalars plus
 * three sublists of quality, cost and quantity entries. Each structure registers its definitions
 * in its protected constructor through appendSimpleDefinitions and appendComplexDefinitions and
 * keeps the returned base index. Its getters then read base plus a fixed offset, so the order of
 * each definition array and the offsets in the getters must stay in step. Public no-argument
 * constructors chain to the protected ones first and only then attach a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.common;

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
 * Every accessor is declared to throw the checked InvalidRequest, so callers must handle it on
 * each read, including reads of nested entries.
 */
public interface ICenCmbSavePurchasesCCRequest extends Request, IValidable {
    /**
     * Returns the single list node, whose entries are reached through getUnitPriceCount and
     * getUnitPrice(n); the root structure below reads this node as instance 0 of its list slot.
     */
    UnitsPricesList getUnitsPricesList() throws InvalidRequest;

    /**
     * These three scalars have the same names, types and order as the first three simple
     * definitions of __CenCmbSavePurchasesCC__: cod_central, cod_almacen, fecha_contable.
     */
    Long getCodCentral() throws InvalidRequest;
    Long getCodAlmacen() throws InvalidRequest;
    java.util.Date getFechaContable() throws InvalidRequest;

    /**
     * Wrapper node whose only content is one complex definition, the UnitPrice entry; it declares
     * no simple fields of its own.
     */
    public class UnitsPricesList extends ExchangeStructure {
        /**
         * Base index returned by appendComplexDefinitions; the UnitPrice definition sits at this
         * index plus 0.
         */
        private int nInitialComplexDefinition;

        protected UnitsPricesList(String strName, boolean bRepeatable, boolean bMandatory) {
            // The two flags are forwarded to super as bMandatory then bRepeatable, the reverse of
            // this constructor's parameter order, so callers pass them by this constructor's own
            // signature.
            super(strName,bMandatory,bRepeatable);
            ExchangeStructure[] _complexDefinitions={
                new UnitPrice()
            };
            // Must run before any getter is used, because every getter adds its offset to this
            // stored base index.
            nInitialComplexDefinition=appendComplexDefinitions(_complexDefinitions);
        }

        public UnitsPricesList() {
            this("unitsPricesList",false,false);
            // Attached only after the chained constructor has registered every definition, so the
            // arranger is built over the complete structure.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * Counts the UnitPrice instances held in the single complex slot; callers loop n from 0 up
         * to this count when calling getUnitPrice.
         */
        public int getUnitPriceCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
        }

        /**
         * The cast holds because the only definition registered at this slot is a UnitPrice.
         */
        public UnitPrice getUnitPrice(int n) throws InvalidRequest {
            return (UnitPrice)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * One list entry: sixteen scalar fields followed by three nested list structures.
         */
        public static class UnitPrice extends ExchangeStructure {
            /**
             * Base index into simpleDefinitions; the scalar getters below add offsets 0 to 15 to
             * it.
             */
            private int nInitialSimpleDefinition;
            /**
             * Base index for the three nested lists; their getters add offsets 0 to 2 to it.
             */
            private int nInitialComplexDefinition;

            protected UnitPrice(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName,bMandatory,bRepeatable);

                // Array order defines each field's offset: n_cc_precios_unitarios is +0, valor is
                // +10, n_test_calidad is +15. Inserting or reordering an entry shifts every later
                // getter.
                ExchangeVariable[] _simpleDefinitions = {
                    new ExchangeVariable_Long("n_cc_precios_unitarios", ""),
                    new ExchangeVariable_Long("optimist_lock", ""),
                    new ExchangeVariable_Long("n_sumin", ""),
                    new ExchangeVariable_Long("n_unidad_sumin", ""),
                    new ExchangeVariable_Long("cod_grupo", ""),
                    new ExchangeVariable_String("cod_concepto", ""),
                    new ExchangeVariable_String("cod_tipo_operacion", ""),
                    new ExchangeVariable_Long("cod_tipo_combustible", "", true),
                    new ExchangeVariable_Long("cod_subtipo_combustible", ""),
                    new ExchangeVariable_Long("n_combustible", ""),
                    new ExchangeVariable_Double("valor", ""),
                    new ExchangeVariable_Double("cantidad_autorizada", ""),
                    new ExchangeVariable_Double("cantidad_estimada", ""),
                    new ExchangeVariable_Double("cant_autorizada_laboral", ""),
                    new ExchangeVariable_Long("cod_unidad", ""),
                    new ExchangeVariable_Long("n_test_calidad", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(_simpleDefinitions);

                // Order fixes the complex offsets used by the getters below: UnitQualityList +0,
                // CostList +1, QuantitiesList +2.
                ExchangeStructure[] _complexDefinitions = {
                    new UnitQualityList(),
                    new CostList(),
                    new QuantitiesList()
                };
                nInitialComplexDefinition = appendComplexDefinitions(_complexDefinitions);
            }

            public UnitPrice() {
                // Passes false as bRepeatable and true as bMandatory; through the protected
                // constructor these reach super as bMandatory true, then bRepeatable false.
                this("unitPrice",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Each sublist is read as instance 0 of its slot, so a UnitPrice carries one node per
             * sublist, and repetition happens inside that node.
             */
            public UnitQualityList getUnitQualityList() throws InvalidRequest {
                return (UnitQualityList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }

            public CostList getCostList() throws InvalidRequest {
                return (CostList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
            }

            public QuantitiesList getQuantitiesList() throws InvalidRequest {
                return (QuantitiesList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
            }

            /**
             * Each scalar getter casts the value read at base plus offset to the Java type
             * matching its ExchangeVariable subclass: Long for _Long, String for _String, Double
             * for _Double.
             */
            public Long getNCcPreciosUnitarios() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
            }

            public Long getNSumin() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
            }

            public Long getNUnidadSumin() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
            }

            public Long getCodGrupo() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
            }

            /**
             * Offsets 5 and 6 are the two String fields of this entry.
             */
            public String getCodConcepto() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
            }

            public String getCodTipoOperacion() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
            }

            /**
             * Offset 7 is the only definition in this entry built with a third constructor
             * argument, true; the getter still reads it the same way as the others.
             */
            public Long getCodTipoCombustible() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],false);
            }

            public Long getCodSubtipoCombustible() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],false);
            }

            public Long getNCombustible() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9],false);
            }

            /**
             * Offsets 10 to 13 hold the Double fields, so a getter for these offsets must cast to
             * Double, not Long.
             */
            public Double getValor() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10],false);
            }

            public Double getCantidadAutorizada() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11],false);
            }

            public Double getCantidadEstimada() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12],false);
            }

            public Double getCantAutorizadaLaboral() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13],false);
            }

            public Long getCodUnidad() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14],false);
            }

            /**
             * Last of the sixteen simple definitions; a new field means extending the array and
             * adding a getter at offset 16.
             */
            public Long getNTestCalidad() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15],false);
            }

            /**
             * Same wrapper pattern as UnitsPricesList, holding UnitQuality entries under one
             * complex slot.
             */
            public static class UnitQualityList extends ExchangeStructure {
                private int nInitialComplexDefinition;

                protected UnitQualityList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName,bMandatory,bRepeatable);

                    ExchangeStructure[] _complexDefinitions = {
                        new UnitQuality()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions(_complexDefinitions);
                }

                public UnitQualityList() {
                    this("unitQualityList",false,false);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Number of UnitQuality entries under this UnitPrice, used as the loop bound for
                 * getUnitQuality(n).
                 */
                public int getUnitQualityCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
                }
        
                public UnitQuality getUnitQuality(int n) throws InvalidRequest {
                    return (UnitQuality)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                /**
                 * Quality entry with six scalar fields and no nested structures.
                 */
                public static class UnitQuality extends ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected UnitQuality(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName,bMandatory,bRepeatable);

                        // Order gives n_cc_calidad +0 through factor_humedad +5; resultado (+3)
                        // and factor_humedad (+5) are the Double offsets.
                        ExchangeVariable[] _simpleDefinitions = {
                            new ExchangeVariable_Long("n_cc_calidad", ""),
                            new ExchangeVariable_Long("optimist_lock", ""),
                            new ExchangeVariable_Long("cod_parametro", ""),
                            new ExchangeVariable_Double("resultado", ""),
                            new ExchangeVariable_Long("cod_unidad", ""),
                            new ExchangeVariable_Double("factor_humedad", "")
                        };
                        nInitialSimpleDefinition = appendSimpleDefinitions(_simpleDefinitions);
                    }

                    public UnitQuality() {
                        // Like UnitPrice, passes bRepeatable false and bMandatory true.
                        this("unitQuality",false,true);
                        writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    public Long getNCcCalidad() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
                    }

                    /**
                     * Each entry type keeps its own optimist_lock at its own offset: +1 here and
                     * in Quantity, +2 in Cost.
                     */
                    public Long getOptimistLock() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
                    }

                    public Long getCodParametro() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
                    }

                    public Double getResultado() throws InvalidRequest {
                        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
                    }

                    public Long getCodUnidad() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
                    }

                    public Double getFactorHumedad() throws InvalidRequest {
                        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
                    }
                }
            }

            /**
             * Wrapper holding Cost entries, using the same base-plus-zero lookup as the other
             * lists.
             */
            public static class CostList extends ExchangeStructure {
                private int nInitialComplexDefinition;

                protected CostList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName,bMandatory,bRepeatable);

                    ExchangeStructure[] _complexDefinitions = {
                        new Cost()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions(_complexDefinitions);
                }

                public CostList() {
                    this("costList",false,false);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Number of Cost entries under this UnitPrice, used as the loop bound for
                 * getCost(n).
                 */
                public int getCostCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
                }
        
                public Cost getCost(int n) throws InvalidRequest {
                    return (Cost)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }
        
                /**
                 * Cost entry with seven scalar fields. Its cod_almacen is read per entry, separate
                 * from the field of the same name in Quantity and at the root.
                 */
                public static class Cost extends ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected Cost(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName,bMandatory,bRepeatable);

                        // optimist_lock sits at offset 2 here, after n_cc_conceptos_marco and
                        // n_conceptos_marco, unlike the other entry types, where it sits at offset
                        // 1.
                        ExchangeVariable[] _simpleDefinitions = {
                            new ExchangeVariable_Long("n_cc_conceptos_marco", ""),
                            new ExchangeVariable_Long("n_conceptos_marco", ""),
                            new ExchangeVariable_Long("optimist_lock", ""),
                            new ExchangeVariable_Double("precio_unitario", ""),
                            new ExchangeVariable_Double("valoracion_economica", ""),
                            new ExchangeVariable_String("tipo_facturacion", ""),
                            new ExchangeVariable_Long("cod_almacen", "")
                        };
                        nInitialSimpleDefinition = appendSimpleDefinitions(_simpleDefinitions);
                    }

                    public Cost() {
                        this("cost",false,true);
                        writeArranger(new StructureArrangerNudeImpl(this));
                    }
        
                    public Long getNCcConceptosMarco() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
                    }

                    public Long getNConceptosMarco() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
                    }

                    public Long getOptimistLock() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
                    }

                    /**
                     * Offsets 3 and 4 are the two Double fields of a Cost entry.
                     */
                    public Double getPrecioUnitario() throws InvalidRequest {
                        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
                    }

                    public Double getValoracionEconomica() throws InvalidRequest {
                        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
                    }

                    /**
                     * tipo_facturacion is the only String field in this entry, at offset 5.
                     */
                    public String getTipoFacturacion() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
                    }

                    /**
                     * Offset 6 is the last of the seven definitions in this entry.
                     */
                    public Long getCodAlmacen() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
                    }
        
                }
            }

            /**
             * Wrapper holding Quantity entries, using the same single-slot lookup as CostList.
             */
            public static class QuantitiesList extends ExchangeStructure {
                private int nInitialComplexDefinition;

                protected QuantitiesList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName,bMandatory,bRepeatable);

                    ExchangeStructure[] _complexDefinitions = {
                        new Quantity()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions(_complexDefinitions);
                }

                public QuantitiesList() {
                    this("quantitiesList",false,false);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Number of Quantity entries under this UnitPrice, used as the loop bound for
                 * getQuantity(n).
                 */
                public int getQuantityCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
                }
        
                public Quantity getQuantity(int n) throws InvalidRequest {
                    return (Quantity)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                /**
                 * Quantity entry with seven scalar fields. Its cod_central and cod_almacen are
                 * read per entry, separately from the root-level fields of the same names.
                 */
                public static class Quantity extends ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected Quantity(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName,bMandatory,bRepeatable);

                        // Offsets: n_cc_cantidad_central +0, optimist_lock +1, cod_central +2,
                        // cod_almacen +3, cantidad_estimada +4, cantidad_real +5, cod_tipo_marco
                        // +6.
                        ExchangeVariable[] _simpleDefinitions = {
                            new ExchangeVariable_Long("n_cc_cantidad_central", ""),
                            new ExchangeVariable_Long("optimist_lock", ""),
                            new ExchangeVariable_Long("cod_central", ""),
                            new ExchangeVariable_Long("cod_almacen", ""),
                            new ExchangeVariable_Double("cantidad_estimada", ""),
                            new ExchangeVariable_Double("cantidad_real", ""),
                            new ExchangeVariable_String("cod_tipo_marco", "")
                        };
                        nInitialSimpleDefinition = appendSimpleDefinitions(_simpleDefinitions);
                    }

                    public Quantity() {
                        this("quantity",false,true);
                        writeArranger(new StructureArrangerNudeImpl(this));
                    }
        
                    public Long getNCcCantidadCentral() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
                    }

                    public Long getOptimistLock() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
                    }

                    public Long getCodCentral() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
                    }

                    public Long getCodAlmacen() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
                    }

                    /**
                     * Offsets 4 and 5 hold the two Double quantities of this entry.
                     */
                    public Double getCantidadEstimada() throws InvalidRequest {
                        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
                    }

                    public Double getCantidadReal() throws InvalidRequest {
                        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
                    }

                    /**
                     * The only String field in a Quantity entry, at the last offset, 6.
                     */
                    public String getCodTipoMarco() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
                    }
                }
            }

        }
    }

    /**
     * Root structure named CenCmbSavePurchasesCC. It holds the three top-level scalars and one
     * UnitsPricesList, and its getters have the same signatures as the interface methods.
     */
    public static class __CenCmbSavePurchasesCC__ extends ExchangeStructure {
        /**
         * Base index for cod_central, cod_almacen and fecha_contable at offsets 0, 1 and 2.
         */
        private int nInitialSimpleDefinition;
        /**
         * Base index for the single UnitsPricesList slot, read at offset 0.
         */
        private int nInitialComplexDefinition;

        protected __CenCmbSavePurchasesCC__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName,bMandatory,bRepeatable);
            // Order sets cod_central +0, cod_almacen +1, fecha_contable +2. Only fecha_contable
            // gets a description text and a third argument, true.
            ExchangeVariable[] _simpleDefinitions={
                new ExchangeVariable_Long("cod_central", ""),
                new ExchangeVariable_Long("cod_almacen", ""),
                new ExchangeVariable_Date("fecha_contable", "Fecha de la b\u00fasqueda", true)
            };
            // Simple definitions are appended before the complex one, the same order used in
            // UnitPrice.
            nInitialSimpleDefinition=appendSimpleDefinitions(_simpleDefinitions);
            ExchangeStructure[] _complexDefinitions={
                new UnitsPricesList()
            };
            // Stored so getUnitsPricesList can find the list slot at this base plus 0.
            nInitialComplexDefinition=appendComplexDefinitions(_complexDefinitions);
        }

        public __CenCmbSavePurchasesCC__() {
            // Both flags false, the same values UnitsPricesList and the three sublist wrappers
            // pass.
            this("CenCmbSavePurchasesCC",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads instance 0 of the only complex slot, so the root carries one list node and the
         * unit-price entries repeat inside it.
         */
        public UnitsPricesList getUnitsPricesList() throws InvalidRequest {
            return (UnitsPricesList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public Long getCodCentral() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
        }

        public Long getCodAlmacen() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
        }

        /**
         * The cast to java.util.Date matches the ExchangeVariable_Date at offset 2; the fully
         * qualified name is used even though Date is also imported.
         */
        public java.util.Date getFechaContable() throws InvalidRequest {
            return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
        }

    }

}
