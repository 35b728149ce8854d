package com.cydenex.ocen.combustibles.persistence.delivery;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Row object for CENCMB_ENTREGAS. Every value field is paired with a boolean flag named after it
 * with a Null suffix. insertAll reads that flag, not the value, to decide between binding the
 * value and binding SQL NULL. Every flag starts as true, so a new instance whose setters have not
 * run inserts NULL into each of those columns.
 */
public class CencmbEntregas {
    /**
     * Primitive fields cannot hold null and default to 0 or 0.0. The paired flag is the only way
     * to tell a real zero apart from a missing value. With nEntregas equal to 0 and nEntregasNull
     * still true, the column receives NULL, not 0.
     */
    private long nEntregas;
    private boolean nEntregasNull = true;
    private long codVersion;
    private boolean codVersionNull = true;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    /**
     * Date fields are read only when their flag is false. A null Date with its flag set to false
     * makes insertAll throw a NullPointerException from getTime before the statement executes.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private String codEstado;
    private boolean codEstadoNull = true;
    private String codReferencia;
    private boolean codReferenciaNull = true;
    private String codTipoMovimiento;
    private boolean codTipoMovimientoNull = true;
    private Timestamp fecHorEntregaTs;
    private boolean fecHorEntregaTsNull = true;
    private long codEmpresa;
    private boolean codEmpresaNull = true;
    private String codMedioEnt;
    private boolean codMedioEntNull = true;
    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private long nMarcosEntrega;
    private boolean nMarcosEntregaNull = true;
    private long codTipoCombustible;
    private boolean codTipoCombustibleNull = true;
    private long codSubtipoCombustible;
    private boolean codSubtipoCombustibleNull = true;
    private long nCombustible;
    private boolean nCombustibleNull = true;
    private Date fecAlta;
    private boolean fecAltaNull = true;
    private String puntoEntrega;
    private boolean puntoEntregaNull = true;
    private double cantidadEntrega;
    private boolean cantidadEntregaNull = true;
    private long codUnidadEnt;
    private boolean codUnidadEntNull = true;
    private double factorConvEnt;
    private boolean factorConvEntNull = true;
    private double cantidadEntPago;
    private boolean cantidadEntPagoNull = true;
    private double factorConvExist;
    private boolean factorConvExistNull = true;
    private double cantidadExist;
    private boolean cantidadExistNull = true;
    private long codUnidadExist;
    private boolean codUnidadExistNull = true;
    private double cantidadRefer;
    private boolean cantidadReferNull = true;
    private long nEntregasLote;
    private boolean nEntregasLoteNull = true;
    private long nPeticionesComb;
    private boolean nPeticionesCombNull = true;
    private long nComprPago;
    private boolean nComprPagoNull = true;
    private long nPrefacturas;
    private boolean nPrefacturasNull = true;
    private long nContServicios;
    private boolean nContServiciosNull = true;
    private long nPrefacturasDesb;
    private boolean nPrefacturasDesbNull = true;
    private long nComprDesb;
    private boolean nComprDesbNull = true;
    private Date fecRegul;
    private boolean fecRegulNull = true;
    private String codTipoCalidad;
    private boolean codTipoCalidadNull = true;
    private long codAlmacen;
    private boolean codAlmacenNull = true;
    private long codElemAlmac;
    private boolean codElemAlmacNull = true;
    private String codTipoPrecLev;
    private boolean codTipoPrecLevNull = true;
    private double precioLevant;
    private boolean precioLevantNull = true;
    private double porcentaje;
    private boolean porcentajeNull = true;
    private double cantidadPenEnt;
    private boolean cantidadPenEntNull = true;
    private double cantidadPenLote;
    private boolean cantidadPenLoteNull = true;
    private double cantidadPenPer;
    private boolean cantidadPenPerNull = true;
    private String contabilizada;
    private boolean contabilizadaNull = true;
    private double precioRefer;
    private boolean precioReferNull = true;
    private Date fechaFacturacion;
    private boolean fechaFacturacionNull = true;
    private double precioPenEnt;
    private boolean precioPenEntNull = true;
    private double precioPenLote;
    private boolean precioPenLoteNull = true;
    private double precioPenPer;
    private boolean precioPenPerNull = true;
    private double precioEntPago;
    private boolean precioEntPagoNull = true;
    private double precioPenDesb;
    private boolean precioPenDesbNull = true;
    private Date fechaRecalculo;
    private boolean fechaRecalculoNull = true;
    private Date fechaAutorizacion;
    private boolean fechaAutorizacionNull = true;
    private long codVersionLote;
    private boolean codVersionLoteNull = true;
    private Date fechaAlbaran;
    private boolean fechaAlbaranNull = true;
    private String codTermEnEnt;
    private boolean codTermEnEntNull = true;
    private String codTermEnCon;
    private boolean codTermEnConNull = true;
    private double cantidadAlbaran;
    private boolean cantidadAlbaranNull = true;
    private long nSumin;
    private boolean nSuminNull = true;
    private long nRatiosConsumos;
    private boolean nRatiosConsumosNull = true;
    /**
     * Boolean columns are stored as numbers. True is written as 1 and false as 0, and the flag
     * still decides whether NULL is written instead.
     */
    private boolean automatico;
    private boolean automaticoNull = true;
    private long nConsumos;
    private boolean nConsumosNull = true;
    private double prima;
    private boolean primaNull = true;
    private long nContDesbalances;
    private boolean nContDesbalancesNull = true;
    private double precioPenCant;
    private boolean precioPenCantNull = true;
    private long nConceptosMarco;
    private boolean nConceptosMarcoNull = true;
    private boolean flagPorDefecto;
    private boolean flagPorDefectoNull = true;
    private boolean entregaRepartida;

    /**
     * Inserts this object as a new row, binding every column in the order of the column list. It
     * returns true on every normal exit, so failures reach the caller only as SQLException. The
     * connection is neither committed nor closed here, which leaves the transaction and the
     * connection with the caller.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        // Parameter positions are 1-based. Each block below advances iIndex exactly once, whether
        // it binds a value or NULL, so block N fills placeholder N. Adding, removing or reordering
        // a column means changing the column list and its block at the same position, or every
        // later value shifts into the wrong column.
        int iIndex = 1;
        try {
            // The column list has 83 columns and ends with OPTIMIST_LOCK. That last column is not
            // bound from a field; it is bound to a fixed value after the last field block.
            ps = _connection.prepareStatement("INSERT INTO CENCMB_ENTREGAS(N_ENTREGAS,COD_VERSION,N_USUARIO,FEC_HOR_ACT,COD_ESTADO,COD_REFERENCIA,COD_TIPO_MOVIMIENTO,FEC_HOR_ENTREGA_TS,COD_EMPRESA,COD_MEDIO_ENT,N_UNIDAD_SUMIN,N_MARCOS_ENTREGA,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,FEC_ALTA,PUNTO_ENTREGA,CANTIDAD_ENTREGA,COD_UNIDAD_ENT,FACTOR_CONV_ENT,CANTIDAD_ENT_PAGO,FACTOR_CONV_EXIST,CANTIDAD_EXIST,COD_UNIDAD_EXIST,CANTIDAD_REFER,N_ENTREGAS_LOTE,N_PETICIONES_COMB,N_COMPR_PAGO,N_PREFACTURAS,N_CONT_SERVICIOS,N_PREFACTURAS_DESB,N_COMPR_DESB,FEC_REGUL,COD_TIPO_CALIDAD,COD_ALMACEN,COD_ELEM_ALMAC,COD_TIPO_PREC_LEV,PRECIO_LEVANT,PORCENTAJE,CANTIDAD_PEN_ENT,CANTIDAD_PEN_LOTE,CANTIDAD_PEN_PER,CONTABILIZADA,PRECIO_REFER,FECHA_FACTURACION,PRECIO_PEN_ENT,PRECIO_PEN_LOTE,PRECIO_PEN_PER,PRECIO_ENT_PAGO,PRECIO_PEN_DESB,FECHA_RECALCULO,FECHA_AUTORIZACION,COD_VERSION_LOTE,FECHA_ALBARAN,COD_TERM_EN_ENT,COD_TERM_EN_CON,CANTIDAD_ALBARAN,N_SUMIN,N_RATIOS_CONSUMOS,AUTOMATICO,N_CONSUMOS,PRIMA,N_CONT_DESBALANCES,PRECIO_PEN_CANT,N_CONCEPTOS_MARCO,FLAG_POR_DEFECTO,ENTREGA_REPARTIDA,COD_REGUL,TIPO_MUESTREO,CANTIDAD_PUNTO_ENTREGA,CANT_FIRST_STICK,CANT_SECOND_STICK,CANT_FIRST_BRIDGE,CANT_SECOND_BRIDGE,CANT_FIRST_TANK,CANT_SECOND_TANK,PRICE_BRIDGE,COIN_PRICE_BRIDGE,CANTIDAD_FACTURABLE,PRECIO_REFER_PRO,PRECIO_ENT_PAGO_PRO,N_PROVISIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // Null-typed binds use a SQL type that matches the column kind: NUMERIC for long and
            // boolean fields, DOUBLE for fractional amounts, VARCHAR for strings, and DATE or
            // TIMESTAMP for dates.
            if (nEntregasNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nEntregas);
            }
            if (codVersionNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, codVersion);
            }
            if (nUsuarioNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nUsuario);
            }
            // When the value is present it is bound with setTimestamp, not setDate. The Timestamp
            // is built from the Date's millisecond value, so any time-of-day part the Date carries
            // reaches the driver unchanged.
            if (fecHorActNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(fecHorAct.getTime()));
            }
            if (codEstadoNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codEstado);
            }
            if (codReferenciaNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codReferencia);
            }
            if (codTipoMovimientoNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codTipoMovimiento);
            }
            // This field is already a Timestamp. It is still wrapped in a new Timestamp built from
            // getTime, so only the millisecond value is passed to the driver.
            if (fecHorEntregaTsNull) {
                ps.setNull(iIndex++, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(fecHorEntregaTs.getTime()));
            }
            if (codEmpresaNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, codEmpresa);
            }
            if (codMedioEntNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codMedioEnt);
            }
            if (nUnidadSuminNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nUnidadSumin);
            }
            if (nMarcosEntregaNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nMarcosEntrega);
            }
            if (codTipoCombustibleNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, codTipoCombustible);
            }
            if (codSubtipoCombustibleNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, codSubtipoCombustible);
            }
            if (nCombustibleNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nCombustible);
            }
            if (fecAltaNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(fecAlta.getTime()));
            }
            if (puntoEntregaNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, puntoEntrega);
            }
            // Amounts and conversion factors are bound as double. Values such as 0.1 are therefore
            // sent with binary floating-point rounding, not as exact decimals.
            if (cantidadEntregaNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantidadEntrega);
            }
            if (codUnidadEntNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, codUnidadEnt);
            }
            if (factorConvEntNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, factorConvEnt);
            }
            if (cantidadEntPagoNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantidadEntPago);
            }
            if (factorConvExistNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, factorConvExist);
            }
            if (cantidadExistNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantidadExist);
            }
            if (codUnidadExistNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, codUnidadExist);
            }
            if (cantidadReferNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantidadRefer);
            }
            if (nEntregasLoteNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nEntregasLote);
            }
            if (nPeticionesCombNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nPeticionesComb);
            }
            if (nComprPagoNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nComprPago);
            }
            if (nPrefacturasNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nPrefacturas);
            }
            if (nContServiciosNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nContServicios);
            }
            if (nPrefacturasDesbNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nPrefacturasDesb);
            }
            if (nComprDesbNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nComprDesb);
            }
            if (fecRegulNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(fecRegul.getTime()));
            }
            if (codTipoCalidadNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codTipoCalidad);
            }
            if (codAlmacenNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, codAlmacen);
            }
            if (codElemAlmacNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, codElemAlmac);
            }
            if (codTipoPrecLevNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codTipoPrecLev);
            }
            if (precioLevantNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, precioLevant);
            }
            if (porcentajeNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, porcentaje);
            }
            if (cantidadPenEntNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantidadPenEnt);
            }
            if (cantidadPenLoteNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantidadPenLote);
            }
            if (cantidadPenPerNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantidadPenPer);
            }
            if (contabilizadaNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, contabilizada);
            }
            if (precioReferNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, precioRefer);
            }
            if (fechaFacturacionNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(fechaFacturacion.getTime()));
            }
            if (precioPenEntNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, precioPenEnt);
            }
            if (precioPenLoteNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, precioPenLote);
            }
            if (precioPenPerNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, precioPenPer);
            }
            if (precioEntPagoNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, precioEntPago);
            }
            if (precioPenDesbNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, precioPenDesb);
            }
            if (fechaRecalculoNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(fechaRecalculo.getTime()));
            }
            if (fechaAutorizacionNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(fechaAutorizacion.getTime()));
            }
            if (codVersionLoteNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, codVersionLote);
            }
            if (fechaAlbaranNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(fechaAlbaran.getTime()));
            }
            if (codTermEnEntNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codTermEnEnt);
            }
            if (codTermEnConNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codTermEnCon);
            }
            if (cantidadAlbaranNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantidadAlbaran);
            }
            if (nSuminNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nSumin);
            }
            if (nRatiosConsumosNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nRatiosConsumos);
            }
            // The boolean is converted to an int before binding. For example, automatico set to
            // true with its flag false stores 1.
            if (automaticoNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setInt(iIndex++, automatico ? 1 : 0);
            }
            if (nConsumosNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nConsumos);
            }
            if (primaNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, prima);
            }
            if (nContDesbalancesNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nContDesbalances);
            }
            if (precioPenCantNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, precioPenCant);
            }
            if (nConceptosMarcoNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nConceptosMarco);
            }
            if (flagPorDefectoNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setInt(iIndex++, flagPorDefecto ? 1 : 0);
            }
            // The three boolean columns use the same mapping: NULL when the flag is set, otherwise
            // 1 for true and 0 for false.
            if (entregaRepartidaNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setInt(iIndex++, entregaRepartida ? 1 : 0);
            }
            if (codRegulNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, codRegul);
            }
            if (tipoMuestreoNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, tipoMuestreo);
            }
            if (cantidadPuntoEntregaNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantidadPuntoEntrega);
            }
            if (cantFirstStickNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantFirstStick);
            }
            if (cantSecondStickNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantSecondStick);
            }
            if (cantFirstBridgeNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantFirstBridge);
            }
            if (cantSecondBridgeNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantSecondBridge);
            }
            if (cantFirstTankNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantFirstTank);
            }
            if (cantSecondTankNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantSecondTank);
            }
            if (priceBridgeNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, priceBridge);
            }
            if (coinPriceBridgeNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, coinPriceBridge);
            }
            if (cantidadFacturableNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, cantidadFacturable);
            }
            if (precioReferProNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, precioReferPro);
            }
            if (precioEntPagoProNull) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, precioEntPagoPro);
            }
            if (nProvisionesNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, nProvisiones);
            }
            // a newly inserted row starts at optimistic lock version 1
            ps.setLong(iIndex++, 1L);
            // The in-memory lock value is set to 1 before the row is written. If executeUpdate
            // throws, the object already reports version 1 even though no row exists, and the
            // modified flags are left as they were.
            setOptimistLock(1L);
            // The update count is not checked. Only an exception from the driver signals that the
            // insert failed.
            ps.executeUpdate();
        } finally {
            // The statement is closed on both the success and the exception path. ps stays null
            // only if prepareStatement itself threw.
            if (ps != null) {
                ps.close();
            }
        }
        // The modified flags are cleared only after executeUpdate has returned. After a failed
        // insert, the object still marks its fields as changed, so the same instance can be
        // retried.
        resetModifiedFlags();
        return true;
    }
}
