/*
 * Describes an update request for a warehouse spare-part record as one flat exchange structure
 * named CenManEmWarehouseSpareDetailUpdate, with no nested structures. It declares fourteen
 * fields: three Long, five String and six Double. Each getter reads one field by adding its
 * position, 0 to 13, to the offset recorded when the definitions were appended, and casts the
 * result to that field's declared type. The nested class has the same getter signatures as the
 * interface but does not declare that it implements it.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWarehouseSpareDetailUpdateRequest extends Request, IValidable {

    public Long getIdRptoAlmacen() throws InvalidRequest;

    public String getCodAlmacen() throws InvalidRequest;

    public String getZonaDefecto() throws InvalidRequest;

    public String getUbicacionDefecto() throws InvalidRequest;

    public String getMetCalcCep() throws InvalidRequest;

    /**
     * The stock figures, plazo_compra, tamano_lote and pto_pedido come back as Double, not Long,
     * following the declared types in the nested class.
     */
    public Double getStockMaximo() throws InvalidRequest;

    public String getCodigoAbc() throws InvalidRequest;

    public Long getInspRequerida() throws InvalidRequest;

    public Double getPlazoCompra() throws InvalidRequest;

    public Double getStockMinimo() throws InvalidRequest;

    public Double getTamanoLote() throws InvalidRequest;

    public Double getStockSeguridad() throws InvalidRequest;

    /**
     * optimist_lock is read from position 12, next to last in the definition array.
     */
    public Long getOptimistLock() throws InvalidRequest;

    public Double getPtoPedido() throws InvalidRequest;
    
    public static class __CenManEmWarehouseSpareDetailUpdate__ extends ExchangeStructure {

        /**
         * Offset of this structure's first entry in the inherited simpleDefinitions array; every
         * getter indexes from it.
         */
        private int nInitialSimpleDefinition;

        protected __CenManEmWarehouseSpareDetailUpdate__(String strName,
                                                         boolean bRepeatable,
                                                         boolean bMandatory) {

            super(strName,
                  bMandatory,
                  bRepeatable);

            // Array order fixes each getter's index, so inserting or reordering an entry here
            // shifts every later getter onto another field. Only id_rpto_almacen, cod_almacen and
            // optimist_lock pass the extra true argument.
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_rpto_almacen",
                                                                              "Id repuesto almacén",
                                                                              true),
                                                    new ExchangeVariable_String("cod_almacen",
                                                                                "Código de almacén",
                                                                                true),
                                                    new ExchangeVariable_String("zona_defecto",
                                                                                "Zona por defecto"),
                                                    new ExchangeVariable_String("ubicacion_defecto",
                                                                                "Ubicación defecto"),
                                                    new ExchangeVariable_String("met_calc_cep",
                                                                                "Método cálculo CEP"),
                                                    new ExchangeVariable_Double("stock_maximo",
                                                                                "Stock máximo"),
                                                    new ExchangeVariable_String("codigo_abc",
                                                                                "Código ABC"),
                                                    new ExchangeVariable_Long("insp_requerida",
                                                                              "Inspección requerida"),
                                                    new ExchangeVariable_Double("plazo_compra",
                                                                                "Plazo compra"),
                                                    new ExchangeVariable_Double("stock_minimo",
                                                                                "Stock mínimo"),
                                                    new ExchangeVariable_Double("tamano_lote",
                                                                                "Tamaño lote"),
                                                    new ExchangeVariable_Double("stock_seguridad",
                                                                                "Stock seguridad"),
                                                    new ExchangeVariable_Long("optimist_lock",
                                                                              "Optimist lock",
                                                                              true),
                                                    new ExchangeVariable_Double("pto_pedido",
                                                                                "")

            };

            // Records where these fourteen entries begin in the inherited array.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }


        public __CenManEmWarehouseSpareDetailUpdate__() {

            this("CenManEmWarehouseSpareDetailUpdate",
                 false,
                 false);

            // Installed after the delegated constructor has appended all fourteen definitions.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getIdRptoAlmacen() throws InvalidRequest {

            // Position 0. The Long cast matches the ExchangeVariable_Long declared first; a stored
            // value of another type would throw ClassCastException.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
                                        false);
        }

        public String getCodAlmacen() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],
                                          false);
        }

        public String getZonaDefecto() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],
                                          false);
        }

        public String getUbicacionDefecto() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],
                                          false);
        }

        public String getMetCalcCep() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],
                                          false);
        }

        public Double getStockMaximo() throws InvalidRequest {

            // Position 5, the first Double entry; the Strings at positions 2 to 4 sit between it
            // and cod_almacen.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],
                                          false);
        }

        public String getCodigoAbc() throws InvalidRequest {

            // Position 6 returns to a String after the Double at 5, so each cast follows the
            // declared type of its own entry.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],
                                          false);
        }

        public Long getInspRequerida() throws InvalidRequest {

            // Position 7, insp_requerida, is a Long, so it is cast to Long rather than Double.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],
                                        false);
        }

        public Double getPlazoCompra() throws InvalidRequest {

            // Position 8, plazo_compra, declared as ExchangeVariable_Double.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],
                                          false);
        }

        public Double getStockMinimo() throws InvalidRequest {

            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9],
                                          false);
        }

        public Double getTamanoLote() throws InvalidRequest {

            // Position 10, tamano_lote; stock_minimo sits before it at 9.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10],
                                          false);
        }

        public Double getStockSeguridad() throws InvalidRequest {

            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11],
                                          false);
        }

        public Long getOptimistLock() throws InvalidRequest {

            // Position 12, optimist_lock, one of the three entries declared with the extra true
            // argument.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12],
                                        false);
        }

        public Double getPtoPedido() throws InvalidRequest {

            // Position 13, the last of the fourteen entries; with an offset of 0 this reads
            // simpleDefinitions[13].
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13],
                                          false);
        }

    }

}
