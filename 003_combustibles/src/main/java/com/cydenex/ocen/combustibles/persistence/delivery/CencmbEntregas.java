package com.cydenex.ocen.combustibles.persistence.delivery;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * One instance holds one row of CENCMB_ENTREGAS. Each column has three fields: the value, a Null
 * flag that starts true, and a Modified flag that starts false. A new instance therefore reports
 * every column as null and unchanged until a setter runs.
 */
public class CencmbEntregas {
    /**
     * Columns and placeholders are matched by position, so adding, removing or reordering a column
     * here means changing the binding order too. OPTIMIST_LOCK is the last column and takes the
     * last placeholder.
     */
    private static final String SQL_INSERT_ALL =
            "INSERT INTO CENCMB_ENTREGAS(N_ENTREGAS,COD_VERSION,N_USUARIO,FEC_HOR_ACT,COD_ESTADO,COD_REFERENCIA,COD_TIPO_MOVIMIENTO,FEC_HOR_ENTREGA_TS,COD_EMPRESA,COD_MEDIO_ENT,N_UNIDAD_SUMIN,N_MARCOS_ENTREGA,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,FEC_ALTA,PUNTO_ENTREGA,CANTIDAD_ENTREGA,COD_UNIDAD_ENT,FACTOR_CONV_ENT,CANTIDAD_ENT_PAGO,FACTOR_CONV_EXIST,CANTIDAD_EXIST,COD_UNIDAD_EXIST,CANTIDAD_REFER,N_ENTREGAS_LOTE,N_PETICIONES_COMB,N_COMPR_PAGO,N_PREFACTURAS,N_CONT_SERVICIOS,N_PREFACTURAS_DESB,N_COMPR_DESB,FEC_REGUL,COD_TIPO_CALIDAD,COD_ALMACEN,COD_ELEM_ALMAC,COD_TIPO_PREC_LEV,PRECIO_LEVANT,PORCENTAJE,CANTIDAD_PEN_ENT,CANTIDAD_PEN_LOTE,CANTIDAD_PEN_PER,CONTABILIZADA,PRECIO_REFER,FECHA_FACTURACION,PRECIO_PEN_ENT,PRECIO_PEN_LOTE,PRECIO_PEN_PER,PRECIO_ENT_PAGO,PRECIO_PEN_DESB,FECHA_RECALCULO,FECHA_AUTORIZACION,COD_VERSION_LOTE,FECHA_ALBARAN,COD_TERM_EN_ENT,COD_TERM_EN_CON,CANTIDAD_ALBARAN,N_SUMIN,N_RATIOS_CONSUMOS,AUTOMATICO,N_CONSUMOS,PRIMA,N_CONT_DESBALANCES,PRECIO_PEN_CANT,N_CONCEPTOS_MARCO,FLAG_POR_DEFECTO,ENTREGA_REPARTIDA,COD_REGUL,TIPO_MUESTREO,CANTIDAD_PUNTO_ENTREGA,CANT_FIRST_STICK,CANT_SECOND_STICK,CANT_FIRST_BRIDGE,CANT_SECOND_BRIDGE,CANT_FIRST_TANK,CANT_SECOND_TANK,PRICE_BRIDGE,COIN_PRICE_BRIDGE,CANTIDAD_FACTURABLE,PRECIO_REFER_PRO,PRECIO_ENT_PAGO_PRO,N_PROVISIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * OPTIMIST_LOCK is part of the match, not only the key pair. If the stored lock value differs
     * from the one bound here, no row matches and nothing is deleted.
     */
    private static final String SQL_DELETE =
            "DELETE FROM CENCMB_ENTREGAS WHERE N_ENTREGAS=? AND COD_VERSION=? AND OPTIMIST_LOCK=?";
    /**
     * A row is located by the pair N_ENTREGAS and COD_VERSION. The same entrega number can exist
     * under several versions, so both values are needed.
     */
    private static final String SQL_READ =
            "SELECT * FROM CENCMB_ENTREGAS WHERE N_ENTREGAS=? AND COD_VERSION=?";
    
    /**
     * As a primitive, this reads 0 both when the column is null and when it holds 0. Only
     * nEntregasNull tells the two apart.
     */
    private long nEntregas;

    /**
     * This starts true, so an unset key reports null rather than 0.
     */
    private boolean nEntregasNull = true;

    /**
     * This becomes true on any setter call, including one that stores null or the same value
     * again.
     */
    private boolean nEntregasModified = false;

    private long codVersion;

    private boolean codVersionNull = true;

    private boolean codVersionModified = false;

    private long nUsuario;

    private boolean nUsuarioNull = true;

    private boolean nUsuarioModified = false;

    private Date fecHorAct = null;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

    /**
     * This holds the value compared by SQL_DELETE. It has to carry the value read from the row, or
     * the delete matches nothing.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private String codEstado;

    private boolean codEstadoNull = true;

    private boolean codEstadoModified = false;

    private String codReferencia;

    private boolean codReferenciaNull = true;

    private boolean codReferenciaModified = false;

    private String codTipoMovimiento;

    private boolean codTipoMovimientoNull = true;

    private boolean codTipoMovimientoModified = false;

    private Timestamp fecHorEntregaTs = null;

    private boolean fecHorEntregaTsNull = true;

    private boolean fecHorEntregaTsModified = false;

    private long codEmpresa;

    private boolean codEmpresaNull = true;

    private boolean codEmpresaModified = false;

    private String codMedioEnt;

    private boolean codMedioEntNull = true;

    private boolean codMedioEntModified = false;

    private long nUnidadSumin;

    private boolean nUnidadSuminNull = true;

    private boolean nUnidadSuminModified = false;

    private long nMarcosEntrega;

    private boolean nMarcosEntregaNull = true;

    private boolean nMarcosEntregaModified = false;

    private long codTipoCombustible;

    private boolean codTipoCombustibleNull = true;

    private boolean codTipoCombustibleModified = false;

    private long codSubtipoCombustible;

    private boolean codSubtipoCombustibleNull = true;

    private boolean codSubtipoCombustibleModified = false;

    private long nCombustible;

    private boolean nCombustibleNull = true;

    private boolean nCombustibleModified = false;

    private Date fecAlta = null;

    private boolean fecAltaNull = true;

    private boolean fecAltaModified = false;

    private String puntoEntrega;

    private boolean puntoEntregaNull = true;

    private boolean puntoEntregaModified = false;

    private double cantidadEntrega;

    private boolean cantidadEntregaNull = true;

    private boolean cantidadEntregaModified = false;

    private long codUnidadEnt;

    private boolean codUnidadEntNull = true;

    private boolean codUnidadEntModified = false;

    private double factorConvEnt;

    private boolean factorConvEntNull = true;

    private boolean factorConvEntModified = false;

    private double cantidadEntPago;

    private boolean cantidadEntPagoNull = true;

    private boolean cantidadEntPagoModified = false;

    private double factorConvExist;

    private boolean factorConvExistNull = true;

    private boolean factorConvExistModified = false;

    private double cantidadExist;

    private boolean cantidadExistNull = true;

    private boolean cantidadExistModified = false;

    private long codUnidadExist;

    private boolean codUnidadExistNull = true;

    private boolean codUnidadExistModified = false;

    private double cantidadRefer;

    private boolean cantidadReferNull = true;

    private boolean cantidadReferModified = false;

    private long nEntregasLote;

    private boolean nEntregasLoteNull = true;

    private boolean nEntregasLoteModified = false;

    private long nPeticionesComb;

    private boolean nPeticionesCombNull = true;

    private boolean nPeticionesCombModified = false;

    private long nComprPago;

    private boolean nComprPagoNull = true;

    private boolean nComprPagoModified = false;

    private long nPrefacturas;

    private boolean nPrefacturasNull = true;

    private boolean nPrefacturasModified = false;

    private long nContServicios;

    private boolean nContServiciosNull = true;

    private boolean nContServiciosModified = false;

    private long nPrefacturasDesb;

    private boolean nPrefacturasDesbNull = true;

    private boolean nPrefacturasDesbModified = false;

    private long nComprDesb;

    private boolean nComprDesbNull = true;

    private boolean nComprDesbModified = false;

    private Date fecRegul = null;

    private boolean fecRegulNull = true;

    private boolean fecRegulModified = false;

    private String codTipoCalidad;

    private boolean codTipoCalidadNull = true;

    private boolean codTipoCalidadModified = false;

    private long codAlmacen;

    private boolean codAlmacenNull = true;

    private boolean codAlmacenModified = false;

    private long codElemAlmac;

    private boolean codElemAlmacNull = true;

    private boolean codElemAlmacModified = false;

    private String codTipoPrecLev;

    private boolean codTipoPrecLevNull = true;

    private boolean codTipoPrecLevModified = false;

    private double precioLevant;

    private boolean precioLevantNull = true;

    private boolean precioLevantModified = false;

    private double porcentaje;

    private boolean porcentajeNull = true;

    private boolean porcentajeModified = false;

    private double cantidadPenEnt;

    private boolean cantidadPenEntNull = true;

    private boolean cantidadPenEntModified = false;

    private double cantidadPenLote;

    private boolean cantidadPenLoteNull = true;

    private boolean cantidadPenLoteModified = false;

    private double cantidadPenPer;

    private boolean cantidadPenPerNull = true;

    private boolean cantidadPenPerModified = false;

    private String contabilizada;

    private boolean contabilizadaNull = true;

    private boolean contabilizadaModified = false;

    private double precioRefer;

    private boolean precioReferNull = true;

    private boolean precioReferModified = false;

    private Date fechaFacturacion = null;

    private boolean fechaFacturacionNull = true;

    private boolean fechaFacturacionModified = false;

    private double precioPenEnt;

    private boolean precioPenEntNull = true;

    private boolean precioPenEntModified = false;

    private double precioPenLote;

    private boolean precioPenLoteNull = true;

    private boolean precioPenLoteModified = false;

    private double precioPenPer;

    private boolean precioPenPerNull = true;

    private boolean precioPenPerModified = false;

    private double precioEntPago;

    private boolean precioEntPagoNull = true;

    private boolean precioEntPagoModified = false;

    private double precioPenDesb;

    private boolean precioPenDesbNull = true;

    private boolean precioPenDesbModified = false;

    private Date fechaRecalculo = null;

    private boolean fechaRecalculoNull = true;

    private boolean fechaRecalculoModified = false;

    private Date fechaAutorizacion = null;

    private boolean fechaAutorizacionNull = true;

    private boolean fechaAutorizacionModified = false;

    private long codVersionLote;

    private boolean codVersionLoteNull = true;

    private boolean codVersionLoteModified = false;

    private Date fechaAlbaran = null;

    private boolean fechaAlbaranNull = true;

    private boolean fechaAlbaranModified = false;

    private String codTermEnEnt;

    private boolean codTermEnEntNull = true;

    private boolean codTermEnEntModified = false;

    private String codTermEnCon;

    private boolean codTermEnConNull = true;

    private boolean codTermEnConModified = false;

    private double cantidadAlbaran;

    private boolean cantidadAlbaranNull = true;

    private boolean cantidadAlbaranModified = false;

    private long nSumin;

    private boolean nSuminNull = true;

    private boolean nSuminModified = false;

    private long nRatiosConsumos;

    private boolean nRatiosConsumosNull = true;

    private boolean nRatiosConsumosModified = false;

    /**
     * An unset or null flag reads false here, the same as a stored false. Check automaticoNull to
     * tell them apart.
     */
    private boolean automatico;

    private boolean automaticoNull = true;

    private boolean automaticoModified = false;

    private long nConsumos;

    private boolean nConsumosNull = true;

    private boolean nConsumosModified = false;

    private double prima;

    private boolean primaNull = true;

    private boolean primaModified = false;

    private long nContDesbalances;

    private boolean nContDesbalancesNull = true;

    private boolean nContDesbalancesModified = false;

    private double precioPenCant;

    private boolean precioPenCantNull = true;

    private boolean precioPenCantModified = false;

    private long nConceptosMarco;

    private boolean nConceptosMarcoNull = true;

    private boolean nConceptosMarcoModified = false;

    private boolean flagPorDefecto;

    private boolean flagPorDefectoNull = true;

    private boolean flagPorDefectoModified = false;

    private boolean entregaRepartida;

    private boolean entregaRepartidaNull = true;

    private boolean entregaRepartidaModified = false;

    private long codRegul;

    private boolean codRegulNull = true;

    private boolean codRegulModified = false;

    private long tipoMuestreo;

    private boolean tipoMuestreoNull = true;

    private boolean tipoMuestreoModified = false;

    private double cantidadPuntoEntrega;

    private boolean cantidadPuntoEntregaNull = true;

    private boolean cantidadPuntoEntregaModified = false;

    private double cantFirstStick;

    private boolean cantFirstStickNull = true;

    private boolean cantFirstStickModified = false;

    private double cantSecondStick;

    private boolean cantSecondStickNull = true;

    private boolean cantSecondStickModified = false;

    private double cantFirstBridge;

    private boolean cantFirstBridgeNull = true;

    private boolean cantFirstBridgeModified = false;

    private double cantSecondBridge;

    private boolean cantSecondBridgeNull = true;

    private boolean cantSecondBridgeModified = false;

    private double cantFirstTank;

    private boolean cantFirstTankNull = true;

    private boolean cantFirstTankModified = false;

    private double cantSecondTank;

    private boolean cantSecondTankNull = true;

    private boolean cantSecondTankModified = false;

    private double priceBridge;

    private boolean priceBridgeNull = true;

    private boolean priceBridgeModified = false;

    private long coinPriceBridge;

    private boolean coinPriceBridgeNull = true;

    private boolean coinPriceBridgeModified = false;

    private double cantidadFacturable;

    private boolean cantidadFacturableNull = true;

    private boolean cantidadFacturableModified = false;

    private double precioReferPro;

    private boolean precioReferProNull = true;

    private boolean precioReferProModified = false;

    private double precioEntPagoPro;

    private boolean precioEntPagoProNull = true;

    private boolean precioEntPagoProModified = false;

    private long nProvisiones;

    private boolean nProvisionesNull = true;

    private boolean nProvisionesModified = false;

    /**
     * Returns 0 when the column is null. Call isNullNEntregas to separate that from a real 0.
     */
    public long getNEntregas() {
        return this.nEntregas;
    }

    /**
     * The pattern here is the same for every primitive column: storing any value, 0 included,
     * clears the Null flag and marks the field modified.
     */
    public void setNEntregas(long _nEntregas) {
        this.nEntregas = _nEntregas;
        this.nEntregasModified = true;
        this.nEntregasNull = false;
    }

    /**
     * The value is reset to 0 so the getter stays predictable. The field is still marked modified,
     * so clearing a column counts as a change, just as setting a value does.
     */
    public void setNullNEntregas() {
        this.nEntregas = 0;
        this.nEntregasModified = true;
        this.nEntregasNull = true;
    }

    /**
     * The column name is fixed here. _where is handed to sumByCriteria without any change. The
     * result is a double even though the column is held as a long.
     */
    public static double sumNEntregas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_ENTREGAS");
    }

    public boolean isNullNEntregas() {
        return this.nEntregasNull;
    }

    public long getCodVersion() {
        return this.codVersion;
    }

    public void setCodVersion(long _codVersion) {
        this.codVersion = _codVersion;
        this.codVersionModified = true;
        this.codVersionNull = false;
    }

    public void setNullCodVersion() {
        this.codVersion = 0;
        this.codVersionModified = true;
        this.codVersionNull = true;
    }

    public static double sumCodVersion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_VERSION");
    }

    public boolean isNullCodVersion() {
        return this.codVersionNull;
    }

    public long getNUsuario() {
        return this.nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        this.nUsuario = 0;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return this.nUsuarioNull;
    }

    /**
     * Unlike the String getters, this returns null as is when the column is null. There is no
     * empty-value substitute.
     */
    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    /**
     * Passing null is equivalent to setNullFecHorAct(). Both leave the field null, flagged null
     * and modified.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * This has the same effect as setFecHorAct. The two can be used interchangeably as the code
     * stands.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    /**
     * Returns 0 when the lock is null. A 0 here does not mean the lock was read from a row.
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
     * Both a real null and the four-character text "null" come back as "". So an empty result
     * cannot tell a missing value from a stored empty string or that literal. Use isNullCodEstado
     * for null.
     */
    public String getCodEstado() {
        if (codEstado == null) {
            return "";
        }
        if (codEstado.equals("null")) {
            return "";
        }
        return this.codEstado;
    }

    /**
     * The Null flag follows only a Java null. Storing the text "null" leaves isNullCodEstado
     * false, while the getter still returns "". Storing "" is likewise recorded as non-null.
     */
    public void setCodEstado(String _codEstado) {
        this.codEstado = _codEstado;
        this.codEstadoModified = true;
        this.codEstadoNull = (this.codEstado == null);
    }

    /**
     * Same as setCodEstado(null). It is kept for symmetry with the primitive columns, where null
     * cannot be passed.
     */
    public void setNullCodEstado() {
        this.codEstado = null;
        this.codEstadoModified = true;
        this.codEstadoNull = true;
    }

    public boolean isNullCodEstado() {
        return this.codEstadoNull;
    }

    /**
     * Same mapping as getCodEstado: null and the text "null" both read as "".
     */
    public String getCodReferencia() {
        if (codReferencia == null) {
            return "";
        }
        if (codReferencia.equals("null")) {
            return "";
        }
        return this.codReferencia;
    }

    /**
     * Only a Java null sets the Null flag. The text "null" is stored and counted as a value.
     */
    public void setCodReferencia(String _codReferencia) {
        this.codReferencia = _codReferencia;
        this.codReferenciaModified = true;
        this.codReferenciaNull = (this.codReferencia == null);
    }

    public void setNullCodReferencia() {
        this.codReferencia = null;
        this.codReferenciaModified = true;
        this.codReferenciaNull = true;
    }

    public boolean isNullCodReferencia() {
        return this.codReferenciaNull;
    }

    /**
     * Same mapping as getCodEstado: null and the text "null" both read as "".
     */
    public String getCodTipoMovimiento() {
        if (codTipoMovimiento == null) {
            return "";
        }
        if (codTipoMovimiento.equals("null")) {
            return "";
        }
        return this.codTipoMovimiento;
    }

    /**
     * Only a Java null sets the Null flag. The text "null" is stored and counted as a value.
     */
    public void setCodTipoMovimiento(String _codTipoMovimiento) {
        this.codTipoMovimiento = _codTipoMovimiento;
        this.codTipoMovimientoModified = true;
        this.codTipoMovimientoNull = (this.codTipoMovimiento == null);
    }

    public void setNullCodTipoMovimiento() {
        this.codTipoMovimiento = null;
        this.codTipoMovimientoModified = true;
        this.codTipoMovimientoNull = true;
    }

    public boolean isNullCodTipoMovimiento() {
        return this.codTipoMovimientoNull;
    }

    /**
     * Returns the stored Timestamp or null. No substitute value is returned for a null column.
     */
    public Timestamp getFecHorEntregaTs() {
        return this.fecHorEntregaTs;
    }

    /**
     * Null is accepted and marks the column null. This is equivalent to setNullFecHorEntregaTs().
     */
    public void setFecHorEntregaTs(Timestamp _fecHorEntregaTs) {
        this.fecHorEntregaTs = _fecHorEntregaTs;
        this.fecHorEntregaTsModified = true;
        this.fecHorEntregaTsNull = (this.fecHorEntregaTs == null);
    }

    public void setNullFecHorEntregaTs() {
        this.fecHorEntregaTs = null;
        this.fecHorEntregaTsModified = true;
        this.fecHorEntregaTsNull = true;
    }

    public boolean isNullFecHorEntregaTs() {
        return this.fecHorEntregaTsNull;
    }

    /**
     * Returns 0 when the column is null. Check isNullCodEmpresa before treating 0 as a company
     * code.
     */
    public long getCodEmpresa() {
        return this.codEmpresa;
    }

    }
