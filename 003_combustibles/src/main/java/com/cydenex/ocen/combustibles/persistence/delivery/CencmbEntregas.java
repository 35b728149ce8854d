package com.cydenex.ocen.combustibles.persistence.delivery;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import isf.persistence.SQLLanguageHelper;
import java.sql.PreparedStatement;
import java.sql.Types;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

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
     *
     * Primitive fields cannot hold null and default to 0 or 0.0. The paired flag is the only way
     * to tell a real zero apart from a missing value. With nEntregas equal to 0 and nEntregasNull
     * still true, the column receives NULL, not 0.
     *
     * Every Null flag starts as true and every Modified flag starts as false, so a fresh object
     * represents all-null columns with nothing pending.
     */
    private long nEntregas;

    /**
     * This starts true, so an unset key reports null rather than 0.
     *
     * Every Null flag starts true, so a new instance reports all columns as null until a setter
     * runs for them.
     *
     * Null flags start true, so a column never given a value is treated as NULL, not as 0 or false.
     */
    private boolean nEntregasNull = true;

    /**
     * This becomes true on any setter call, including one that stores null or the same value
     * again.
     *
     * Every flag starts false, so a new instance is in the same state that resetModifiedFlags
     * leaves behind. Each field declared here has exactly one line in resetModifiedFlags and one
     * in setModifiedFlags. A field added here but left out of either method keeps its old value
     * when that method runs, so the "all flags" state stops holding for that field.
     *
     * Modified flags start false. A fresh object contributes nothing to insert apart from the
     * FEC_HOR_ACT stamp and OPTIMIST_LOCK, which insert handles itself.
     */
    private boolean nEntregasModified = false;

    private long codVersion;

    private boolean codVersionNull = true;

    private boolean codVersionModified = false;

    private long nUsuario;

    private boolean nUsuarioNull = true;

    private boolean nUsuarioModified = false;

    /**
     * When not set beforehand, insert fills this with the current time.
     *
     * Date fields are read only when their flag is false. A null Date with its flag set to false
     * makes insertAll throw a NullPointerException from getTime before the statement executes.
     */
    private Date fecHorAct = null;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

    /**
     * This holds the value compared by SQL_DELETE. It has to carry the value read from the row, or
     * the delete matches nothing.
     *
     * The lock counter has no Null or Modified flag. It is never written from the SET blocks
     * above. It is only compared in the WHERE clause and replaced by the next value in the cycle.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    /**
     * This flag gets no special handling. Both methods clear and set it together with the other
     * 82.
     */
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

    /**
     * Unlike the Date fields, this one keeps a Timestamp, including fractional seconds.
     */
    private Timestamp fecHorEntregaTs = null;

    private boolean fecHorEntregaTsNull = true;

    private boolean fecHorEntregaTsModified = false;

    private long codEmpresa;

    /**
     * This starts true, so a column that was never set reads as null rather than as the primitive
     * default 0.
     */
    private boolean codEmpresaNull = true;

    /**
     * This starts false, and nothing in this class sets it back to false. Once any setter for this
     * column runs, it stays true.
     */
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

    /**
     * Quantities and prices are plain doubles and carry binary floating-point rounding; for
     * example, 0.1 + 0.2 evaluates to 0.30000000000000004 before it is bound.
     */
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

    /**
     * Null flags start true and modified flags start false. A column that was never set therefore
     * reads as null and unmodified, and a primitive column also reads as 0.
     */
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

    /**
     * This is the only reference-typed column, so it is the only value that can itself be null.
     * Its Null flag is kept in step with it by both setters.
     */
    private String codTermEnCon;

    /**
     * Starts true because an unset String column holds null, which this class treats as NULL.
     */
    private boolean codTermEnConNull = true;

    private boolean codTermEnConModified = false;

    /**
     * Primitive columns start at Java's default 0 or false, the same value the setNull methods
     * write. A fresh object and an explicitly nulled column therefore differ only in the Modified
     * flag.
     */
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
     *
     * Boolean columns are stored as numbers. True is written as 1 and false as 0, and the flag
     * still decides whether NULL is written instead.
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

    /**
     * Starts false, so an untouched field can be told apart from one assigned since construction;
     * both setters below set it to true.
     */
    private boolean precioEntPagoProModified = false;

    private long nProvisiones;

    private boolean nProvisionesNull = true;

    /**
     * Same lifecycle as precioEntPagoProModified: false at construction, true after either setter.
     */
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

	/*
	 * Holds the column values of one record. Each column is kept as three fields: the value, a Null
	 * flag and a Modified flag. A fresh instance reports every column as null and unmodified. Every
	 * setter, including the setNull... ones, marks its column modified, so an explicit write of null
	 * can be told apart from a column that was never touched.
	 */
	/**
	 * Primitive setters always clear the null flag. A long cannot carry null, so
	 * setNullCodEmpresa() is the only way to make this column null.
	 */
	public void setCodEmpresa(long _codEmpresa) {
		this.codEmpresa = _codEmpresa;
		this.codEmpresaModified = true;
		this.codEmpresaNull = false;
	}

	/**
	 * The field goes back to 0 while the flag records null, so a 0 in the field is ambiguous.
	 * isNullCodEmpresa() is the only reliable test.
	 */
	public void setNullCodEmpresa() {
		this.codEmpresa = 0;
		this.codEmpresaModified = true;
		this.codEmpresaNull = true;
	}

    /**
     * <p>Obtiene la suma del campo COD_EMPRESA de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo COD_EMPRESA de la consulta realizada.
     */
    public static double sumCodEmpresa(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        // The column name is a fixed string literal that the compiler does not check, so it must
        // be changed together with the column. The result is a double even for integer columns.
        // Integer sums above 2^53 (9,007,199,254,740,992) therefore lose exactness; for example,
        // 2^53 + 1 comes back as 2^53.
        return sumByCriteria(_connection, _where, "COD_EMPRESA");
    }

    /**
     * Use this flag, not the numeric value, to decide whether the column holds data, because a
     * null column and a stored 0 hold the same number.
     */
    public boolean isNullCodEmpresa() {
        return codEmpresaNull;
    }

    /**
     * This never returns null, so callers can use the result without a null check.
     */
    public String getCodMedioEnt() {
        if (codMedioEnt == null)
            return "";
        // The literal text "null" also comes back as "", so this getter cannot tell a null column
        // from a stored "" or "null". Only isNullCodMedioEnt() makes that distinction.
        if (codMedioEnt.equals("null"))
            return "";
        return codMedioEnt;
    }

	public void setCodMedioEnt(String _codMedioEnt) {
		this.codMedioEnt = _codMedioEnt;
		this.codMedioEntModified = true;
		// The null flag follows the argument alone. setCodMedioEnt("null") or setCodMedioEnt("")
		// leaves the flag false, even though getCodMedioEnt() then returns "".
		this.codMedioEntNull = (codMedioEnt==null);
	}

    /**
     * This has the same effect as setCodMedioEnt(null).
     */
    public void setNullCodMedioEnt() {
        codMedioEnt = null;
        codMedioEntModified = true;
        codMedioEntNull = true;
    }

    public boolean isNullCodMedioEnt() {
        return codMedioEntNull;
    }

    /**
     * This returns 0 both for a stored 0 and for a null column, so check isNullNUnidadSumin()
     * first.
     */
    public long getNUnidadSumin() {
        return nUnidadSumin;
    }

	public void setNUnidadSumin(long _nUnidadSumin) {
		this.nUnidadSumin = _nUnidadSumin;
		this.nUnidadSuminModified = true;
		this.nUnidadSuminNull = false;
	}

	/**
	 * Like every numeric setNull... method, this zeroes the value and marks the column both
	 * modified and null.
	 */
	public void setNullNUnidadSumin() {
		this.nUnidadSumin = 0;
		this.nUnidadSuminModified = true;
		this.nUnidadSuminNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_UNIDAD_SUMIN de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_UNIDAD_SUMIN de la consulta realizada.
     */
    public static double sumNUnidadSumin(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        // This follows the same rules as sumCodEmpresa: a literal column name and a double result.
        return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }

    public boolean isNullNUnidadSumin() {
        return nUnidadSuminNull;
    }

    public long getNMarcosEntrega() {
        return nMarcosEntrega;
    }

	public void setNMarcosEntrega(long _nMarcosEntrega) {
		this.nMarcosEntrega = _nMarcosEntrega;
		this.nMarcosEntregaModified = true;
		this.nMarcosEntregaNull = false;
	}

	public void setNullNMarcosEntrega() {
		this.nMarcosEntrega = 0;
		this.nMarcosEntregaModified = true;
		this.nMarcosEntregaNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_MARCOS_ENTREGA de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_MARCOS_ENTREGA de la consulta realizada.
     */
    public static double sumNMarcosEntrega(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_MARCOS_ENTREGA");
    }

    public boolean isNullNMarcosEntrega() {
        return nMarcosEntregaNull;
    }

    /**
     * This returns 0 for a null column as well as for a stored code 0, so
     * isNullCodTipoCombustible() is the test for a missing value.
     */
    public long getCodTipoCombustible() {
        return codTipoCombustible;
    }

	public void setCodTipoCombustible(long _codTipoCombustible) {
		this.codTipoCombustible = _codTipoCombustible;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = false;
	}

	public void setNullCodTipoCombustible() {
		this.codTipoCombustible = 0;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = true;
	}

    /**
     * <p>Obtiene la suma del campo COD_TIPO_COMBUSTIBLE de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo COD_TIPO_COMBUSTIBLE de la consulta realizada.
     */
    public static double sumCodTipoCombustible(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
    }

    public boolean isNullCodTipoCombustible() {
        return codTipoCombustibleNull;
    }

    public long getCodSubtipoCombustible() {
        return codSubtipoCombustible;
    }

	public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
		this.codSubtipoCombustible = _codSubtipoCombustible;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = false;
	}

	public void setNullCodSubtipoCombustible() {
		this.codSubtipoCombustible = 0;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = true;
	}

    /**
     * <p>Obtiene la suma del campo COD_SUBTIPO_COMBUSTIBLE de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo COD_SUBTIPO_COMBUSTIBLE de la consulta realizada.
     */
    public static double sumCodSubtipoCombustible(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
    }

    public boolean isNullCodSubtipoCombustible() {
        return codSubtipoCombustibleNull;
    }

    public long getNCombustible() {
        return nCombustible;
    }

	public void setNCombustible(long _nCombustible) {
		this.nCombustible = _nCombustible;
		this.nCombustibleModified = true;
		this.nCombustibleNull = false;
	}

	public void setNullNCombustible() {
		this.nCombustible = 0;
		this.nCombustibleModified = true;
		this.nCombustibleNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_COMBUSTIBLE de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_COMBUSTIBLE de la consulta realizada.
     */
    public static double sumNCombustible(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }

    public boolean isNullNCombustible() {
        return nCombustibleNull;
    }

    public Date getFecAlta() {
        // This returns the stored reference itself. A caller that mutates it changes this object's
        // value, and fecAltaModified stays as it was.
        return fecAlta;
    }

	/**
	 * setFecAlta and setFecAltaExtended share the same value and flags, so whichever runs last
	 * decides whether the stored date keeps its time.
	 */
	public void setFecAlta(Date _fecAlta) {

		/*
		 * De forma predeterminada se elimina la hora de la fecha. Si desea conservar la hora
		 * debe utilizar el método setFecAltaExtended().
		 */
		this.fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
		// The column is marked modified even when the new date equals the old one. The flag
		// records that a write happened, not that the value changed.
		this.fecAltaModified = true;
		// The flag is read after the conversion, so it is true exactly when the stored value is
		// null, whatever the argument was.
		this.fecAltaNull = (fecAlta==null);
	}

    /**
     * Almacena el valor de la fecha completa, incluyendo la fecha y la hora, a diferencia del
     * método predeterminado que sólo almacena la fecha.
     */
	public void setFecAltaExtended(Date _fecAlta) {
		// The given Date is stored as is, without a copy. java.sql.Date is mutable, so a later
		// setTime by the caller also changes fecAlta without marking it modified.
		this.fecAlta = _fecAlta;
		this.fecAltaModified = true;
		this.fecAltaNull = (fecAlta==null);
	}

    /**
     * This stores null directly, whereas setFecAlta() passes its argument through the date helper
     * first.
     */
    public void setNullFecAlta() {
        fecAlta = null;
        fecAltaModified = true;
        fecAltaNull = true;
    }

    public boolean isNullFecAlta() {
        return fecAltaNull;
    }

    public String getPuntoEntrega() {
        if (puntoEntrega == null)
            return "";
        // This follows the same rule as getCodMedioEnt(): null and the text "null" both read as
        // "". Only isNullPuntoEntrega() separates a null column from a stored string.
        if (puntoEntrega.equals("null"))
            return "";
        return puntoEntrega;
    }

	public void setPuntoEntrega(String _puntoEntrega) {
		this.puntoEntrega = _puntoEntrega;
		this.puntoEntregaModified = true;
		// Only a Java null marks the column null. The strings "" and "null" are kept as values
		// with the flag left false.
		this.puntoEntregaNull = (puntoEntrega==null);
	}

    public void setNullPuntoEntrega() {
        puntoEntrega = null;
        puntoEntregaModified = true;
        puntoEntregaNull = true;
    }

    public boolean isNullPuntoEntrega() {
        return puntoEntregaNull;
    }

    /**
     * A null column reads as 0.0 here, the same as a real zero quantity.
     */
    public double getCantidadEntrega() {
        return cantidadEntrega;
    }

	/**
	 * Any double is accepted, including NaN and the infinities. The null flag is cleared in every
	 * case.
	 */
	public void setCantidadEntrega(double _cantidadEntrega) {
		this.cantidadEntrega = _cantidadEntrega;
		this.cantidadEntregaModified = true;
		this.cantidadEntregaNull = false;
	}

	public void setNullCantidadEntrega() {
		this.cantidadEntrega = 0;
		this.cantidadEntregaModified = true;
		this.cantidadEntregaNull = true;
	}

    /**
     * <p>Obtiene la suma del campo CANTIDAD_ENTREGA de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo CANTIDAD_ENTREGA de la consulta realizada.
     */
    public static double sumCantidadEntrega(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_ENTREGA");
    }

    public boolean isNullCantidadEntrega() {
        return cantidadEntregaNull;
    }

    public long getCodUnidadEnt() {
        return codUnidadEnt;
    }

	public void setCodUnidadEnt(long _codUnidadEnt) {
		this.codUnidadEnt = _codUnidadEnt;
		this.codUnidadEntModified = true;
		this.codUnidadEntNull = false;
	}

	public void setNullCodUnidadEnt() {
		this.codUnidadEnt = 0;
		this.codUnidadEntModified = true;
		this.codUnidadEntNull = true;
	}

    /**
     * <p>Obtiene la suma del campo COD_UNIDAD_ENT de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo COD_UNIDAD_ENT de la consulta realizada.
     */
    public static double sumCodUnidadEnt(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD_ENT");
    }

    public boolean isNullCodUnidadEnt() {
        return codUnidadEntNull;
    }

    /**
     * A null factor reads as 0.0. Used as a divisor, it gives Infinity (10 / 0.0 in Java), and
     * used as a multiplier it zeroes the product. Check isNullFactorConvEnt() before using the
     * value in a conversion.
     */
    public double getFactorConvEnt() {
        return factorConvEnt;
    }

	public void setFactorConvEnt(double _factorConvEnt) {
		this.factorConvEnt = _factorConvEnt;
		this.factorConvEntModified = true;
		this.factorConvEntNull = false;
	}

	public void setNullFactorConvEnt() {
		this.factorConvEnt = 0;
		this.factorConvEntModified = true;
		this.factorConvEntNull = true;
	}

    /**
     * <p>Obtiene la suma del campo FACTOR_CONV_ENT de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo FACTOR_CONV_ENT de la consulta realizada.
     */
    public static double sumFactorConvEnt(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "FACTOR_CONV_ENT");
    }

    public boolean isNullFactorConvEnt() {
        return factorConvEntNull;
    }

    public double getCantidadEntPago() {
        return cantidadEntPago;
    }

	public void setCantidadEntPago(double _cantidadEntPago) {
		this.cantidadEntPago = _cantidadEntPago;
		this.cantidadEntPagoModified = true;
		this.cantidadEntPagoNull = false;
	}

	public void setNullCantidadEntPago() {
		this.cantidadEntPago = 0;
		this.cantidadEntPagoModified = true;
		this.cantidadEntPagoNull = true;
	}

    /**
     * <p>Obtiene la suma del campo CANTIDAD_ENT_PAGO de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo CANTIDAD_ENT_PAGO de la consulta realizada.
     */
    public static double sumCantidadEntPago(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_ENT_PAGO");
    }

    public boolean isNullCantidadEntPago() {
        return cantidadEntPagoNull;
    }

    /**
     * This has the same 0.0 behaviour for a null column as getFactorConvEnt(). Check
     * isNullFactorConvExist() before dividing or multiplying by the result.
     */
    public double getFactorConvExist() {
        return factorConvExist;
    }

	public void setFactorConvExist(double _factorConvExist) {
		this.factorConvExist = _factorConvExist;
		this.factorConvExistModified = true;
		this.factorConvExistNull = false;
	}

	public void setNullFactorConvExist() {
		this.factorConvExist = 0;
		this.factorConvExistModified = true;
		this.factorConvExistNull = true;
	}

    /**
     * <p>Obtiene la suma del campo FACTOR_CONV_EXIST de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo FACTOR_CONV_EXIST de la consulta realizada.
     */
    public static double sumFactorConvExist(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "FACTOR_CONV_EXIST");
    }

    public boolean isNullFactorConvExist() {
        return factorConvExistNull;
    }

    public double getCantidadExist() {
        return cantidadExist;
    }

	public void setCantidadExist(double _cantidadExist) {
		this.cantidadExist = _cantidadExist;
		this.cantidadExistModified = true;
		this.cantidadExistNull = false;
	}

	public void setNullCantidadExist() {
		this.cantidadExist = 0;
		this.cantidadExistModified = true;
		this.cantidadExistNull = true;
	}

    /**
     * <p>Obtiene la suma del campo CANTIDAD_EXIST de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo CANTIDAD_EXIST de la consulta realizada.
     */
    public static double sumCantidadExist(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_EXIST");
    }

    public boolean isNullCantidadExist() {
        return cantidadExistNull;
    }

    public long getCodUnidadExist() {
        return codUnidadExist;
    }

	public void setCodUnidadExist(long _codUnidadExist) {
		this.codUnidadExist = _codUnidadExist;
		this.codUnidadExistModified = true;
		this.codUnidadExistNull = false;
	}

	public void setNullCodUnidadExist() {
		this.codUnidadExist = 0;
		this.codUnidadExistModified = true;
		this.codUnidadExistNull = true;
	}

    /**
     * <p>Obtiene la suma del campo COD_UNIDAD_EXIST de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo COD_UNIDAD_EXIST de la consulta realizada.
     */
    public static double sumCodUnidadExist(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD_EXIST");
    }

    public boolean isNullCodUnidadExist() {
        return codUnidadExistNull;
    }

    public double getCantidadRefer() {
        return cantidadRefer;
    }

	public void setCantidadRefer(double _cantidadRefer) {
		this.cantidadRefer = _cantidadRefer;
		this.cantidadReferModified = true;
		this.cantidadReferNull = false;
	}

	public void setNullCantidadRefer() {
		this.cantidadRefer = 0;
		this.cantidadReferModified = true;
		this.cantidadReferNull = true;
	}

    /**
     * <p>Obtiene la suma del campo CANTIDAD_REFER de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo CANTIDAD_REFER de la consulta realizada.
     */
    public static double sumCantidadRefer(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_REFER");
    }

    public boolean isNullCantidadRefer() {
        return cantidadReferNull;
    }

    /**
     * As with the other long columns, 0 is returned both when the column is null and when it
     * stores 0.
     */
    public long getNEntregasLote() {
        return nEntregasLote;
    }

	public void setNEntregasLote(long _nEntregasLote) {
		this.nEntregasLote = _nEntregasLote;
		this.nEntregasLoteModified = true;
		this.nEntregasLoteNull = false;
	}

	public void setNullNEntregasLote() {
		this.nEntregasLote = 0;
		this.nEntregasLoteModified = true;
		this.nEntregasLoteNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_ENTREGAS_LOTE de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_ENTREGAS_LOTE de la consulta realizada.
     */
    public static double sumNEntregasLote(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_ENTREGAS_LOTE");
    }

    public boolean isNullNEntregasLote() {
        return nEntregasLoteNull;
    }

    public long getNPeticionesComb() {
        return nPeticionesComb;
    }

	public void setNPeticionesComb(long _nPeticionesComb) {
		this.nPeticionesComb = _nPeticionesComb;
		this.nPeticionesCombModified = true;
		this.nPeticionesCombNull = false;
	}

	public void setNullNPeticionesComb() {
		this.nPeticionesComb = 0;
		this.nPeticionesCombModified = true;
		this.nPeticionesCombNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_PETICIONES_COMB de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_PETICIONES_COMB de la consulta realizada.
     */
    public static double sumNPeticionesComb(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_PETICIONES_COMB");
    }

    public boolean isNullNPeticionesComb() {
        return nPeticionesCombNull;
    }

    public long getNComprPago() {
        return nComprPago;
    }

	public void setNComprPago(long _nComprPago) {
		this.nComprPago = _nComprPago;
		this.nComprPagoModified = true;
		this.nComprPagoNull = false;
	}

	public void setNullNComprPago() {
		this.nComprPago = 0;
		this.nComprPagoModified = true;
		this.nComprPagoNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_COMPR_PAGO de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_COMPR_PAGO de la consulta realizada.
     */
    public static double sumNComprPago(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_COMPR_PAGO");
    }

    public boolean isNullNComprPago() {
        return nComprPagoNull;
    }

    public long getNPrefacturas() {
        return nPrefacturas;
    }

	public void setNPrefacturas(long _nPrefacturas) {
		this.nPrefacturas = _nPrefacturas;
		this.nPrefacturasModified = true;
		this.nPrefacturasNull = false;
	}

	public void setNullNPrefacturas() {
		this.nPrefacturas = 0;
		this.nPrefacturasModified = true;
		this.nPrefacturasNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_PREFACTURAS de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_PREFACTURAS de la consulta realizada.
     */
    public static double sumNPrefacturas(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_PREFACTURAS");
    }

    public boolean isNullNPrefacturas() {
        return nPrefacturasNull;
    }

    public long getNContServicios() {
        return nContServicios;
    }

	public void setNContServicios(long _nContServicios) {
		this.nContServicios = _nContServicios;
		this.nContServiciosModified = true;
		this.nContServiciosNull = false;
	}

	public void setNullNContServicios() {
		this.nContServicios = 0;
		this.nContServiciosModified = true;
		this.nContServiciosNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_CONT_SERVICIOS de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_CONT_SERVICIOS de la consulta realizada.
     */
    public static double sumNContServicios(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
    }

    public boolean isNullNContServicios() {
        return nContServiciosNull;
    }

    public long getNPrefacturasDesb() {
        return nPrefacturasDesb;
    }

	public void setNPrefacturasDesb(long _nPrefacturasDesb) {
		this.nPrefacturasDesb = _nPrefacturasDesb;
		this.nPrefacturasDesbModified = true;
		this.nPrefacturasDesbNull = false;
	}

	public void setNullNPrefacturasDesb() {
		this.nPrefacturasDesb = 0;
		this.nPrefacturasDesbModified = true;
		this.nPrefacturasDesbNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_PREFACTURAS_DESB de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_PREFACTURAS_DESB de la consulta realizada.
     */
    public static double sumNPrefacturasDesb(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_PREFACTURAS_DESB");
    }

    public boolean isNullNPrefacturasDesb() {
        return nPrefacturasDesbNull;
    }

    public long getNComprDesb() {
        return nComprDesb;
    }

	public void setNComprDesb(long _nComprDesb) {
		this.nComprDesb = _nComprDesb;
		this.nComprDesbModified = true;
		this.nComprDesbNull = false;
	}

	public void setNullNComprDesb() {
		this.nComprDesb = 0;
		this.nComprDesbModified = true;
		this.nComprDesbNull = true;
	}

    /**
     * <p>Obtiene la suma del campo N_COMPR_DESB de una consulta.</p>
     *
     * @param _connection <tt>Connection</tt> que se utilizará para la consulta.
     * @param _where Condición que deben cumplir los objetos buscados.
     * @return La suma del campo N_COMPR_DESB de la consulta realizada.
     */
    public static double sumNComprDesb(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_COMPR_DESB");
    }

    public boolean isNullNComprDesb() {
        return nComprDesbNull;
    }

	/*
	 * Row holder for delivery data in which every column carries three fields: the value, a null flag
	 * and a modified flag. Every setter, including the setNull variants, marks its column modified
	 * even when the new value equals the old one.
	 */
	public Date getFecRegul()
	{
		// Returns the stored reference as it is, and returns null when the column is null.
		return fecRegul;
	}
	public void setFecRegul(Date _fecRegul)
	{
		// The null flag is computed from the stored, time-stripped result rather than from the
		// argument, so it always agrees with what the getter returns.
		fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
		fecRegulModified = true;
		fecRegulNull = (fecRegul == null);
	}
	/**
	* <b>NOT SECURED</b>
	* Sets the field without additional cleaning policies (ie: DATE without TIME).
	* If needed, use {@link #setFecRegul(Date)} instead.
	* @param _fecRegul new value of the field
	*/
	public void setFecRegulExtended(Date _fecRegul)
	{
		// Stores the argument as given, keeping any time-of-day part that setFecRegul would drop.
		// The same moment set through the two setters can leave different stored values.
		fecRegul = _fecRegul;
		fecRegulModified = true;
		fecRegulNull = (fecRegul == null);
	}
	public void setNullFecRegul()
	{
		// The flag is set directly here instead of being derived, so the column is null whatever
		// the previous value was.
		fecRegul = null;
		fecRegulModified = true;
		fecRegulNull = true;
	}
	public boolean isNullFecRegul()
	{
		return fecRegulNull;
	}
	
	public String getCodTipoCalidad()
	{
		if(codTipoCalidad == null)
			return "";
		// A stored literal "null" string also reads as empty here, but isNullCodTipoCalidad stays
		// false for it because the flag tracks only a real Java null. Code that needs SQL NULL
		// meaning must check the flag, not compare the getter result with "".
		if(codTipoCalidad.equals("null")) return "";
		return codTipoCalidad;
	}
	public void setCodTipoCalidad(String _codTipoCalidad)
	{
		codTipoCalidad = _codTipoCalidad;
		codTipoCalidadModified = true;
		// Passing null here has the same effect as setNullCodTipoCalidad. An empty string is
		// stored as given and does not count as null.
		codTipoCalidadNull = (codTipoCalidad == null);
	}
	
	public void setNullCodTipoCalidad()
	{
		codTipoCalidad = null;
		codTipoCalidadModified = true;
		codTipoCalidadNull = true;
	}
	public boolean isNullCodTipoCalidad()
	{
		return codTipoCalidadNull;
	}
	
	public long getCodAlmacen()
	{
		return codAlmacen;
	}
	public void setCodAlmacen(long _codAlmacen)
	{
		codAlmacen = _codAlmacen;
		codAlmacenModified = true;
		// A primitive cannot be null, so every call clears the null flag, including a call with 0.
		// Use setNullCodAlmacen to store SQL NULL.
		codAlmacenNull = false;
	}
	
	public void setNullCodAlmacen()
	{
		// The primitive is zeroed on null, so getCodAlmacen returns 0 both for SQL NULL and for a
		// stored zero. Only isNullCodAlmacen tells them apart.
		codAlmacen = 0;
		codAlmacenModified = true;
		codAlmacenNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException
  {
    // The column name is a fixed literal and must match the table column exactly. The sum comes
    // back as a double even though the field is held as a long.
    return sumByCriteria(_connection, _where, "COD_ALMACEN");
  }
 
	public boolean isNullCodAlmacen()
	{
		return codAlmacenNull;
	}
	
	public long getCodElemAlmac()
	{
		return codElemAlmac;
	}
	public void setCodElemAlmac(long _codElemAlmac)
	{
		codElemAlmac = _codElemAlmac;
		codElemAlmacModified = true;
		// As with setCodAlmacen, any value, including 0, clears the null flag.
		codElemAlmacNull = false;
	}
	
	public void setNullCodElemAlmac()
	{
		// After this, getCodElemAlmac returns 0, the same as for a stored zero; check
		// isNullCodElemAlmac to tell them apart.
		codElemAlmac = 0;
		codElemAlmacModified = true;
		codElemAlmacNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCodElemAlmac(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_ELEM_ALMAC");
  }
 
	public boolean isNullCodElemAlmac()
	{
		return codElemAlmacNull;
	}
	
	public String getCodTipoPrecLev()
	{
		if(codTipoPrecLev == null)
			return "";
		// Null and the literal "null" both read as empty. isNullCodTipoPrecLev is true only for a
		// real null.
		if(codTipoPrecLev.equals("null")) return "";
		return codTipoPrecLev;
	}
	public void setCodTipoPrecLev(String _codTipoPrecLev)
	{
		codTipoPrecLev = _codTipoPrecLev;
		codTipoPrecLevModified = true;
		codTipoPrecLevNull = (codTipoPrecLev == null);
	}
	
	public void setNullCodTipoPrecLev()
	{
		codTipoPrecLev = null;
		codTipoPrecLevModified = true;
		codTipoPrecLevNull = true;
	}
	public boolean isNullCodTipoPrecLev()
	{
		return codTipoPrecLevNull;
	}
	
	public double getPrecioLevant()
	{
		return precioLevant;
	}
	public void setPrecioLevant(double _precioLevant)
	{
		precioLevant = _precioLevant;
		precioLevantModified = true;
		// Any double, including 0 and NaN, clears the null flag.
		precioLevantNull = false;
	}
	
	public void setNullPrecioLevant()
	{
		// After this, getPrecioLevant returns 0, the same as for a stored zero; check
		// isNullPrecioLevant to tell them apart.
		precioLevant = 0;
		precioLevantModified = true;
		precioLevantNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioLevant(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_LEVANT");
  }
 
	public boolean isNullPrecioLevant()
	{
		return precioLevantNull;
	}
	
	public double getPorcentaje()
	{
		return porcentaje;
	}
	public void setPorcentaje(double _porcentaje)
	{
		porcentaje = _porcentaje;
		porcentajeModified = true;
		porcentajeNull = false;
	}
	
	public void setNullPorcentaje()
	{
		// Zeroed on null, so a null percentage reads as 0 through getPorcentaje.
		porcentaje = 0;
		porcentajeModified = true;
		porcentajeNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPorcentaje(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PORCENTAJE");
  }
 
	public boolean isNullPorcentaje()
	{
		return porcentajeNull;
	}
	
	public double getCantidadPenEnt()
	{
		return cantidadPenEnt;
	}
	public void setCantidadPenEnt(double _cantidadPenEnt)
	{
		cantidadPenEnt = _cantidadPenEnt;
		cantidadPenEntModified = true;
		cantidadPenEntNull = false;
	}
	
	public void setNullCantidadPenEnt()
	{
		// Zeroed on null, so a null amount reads as 0 through getCantidadPenEnt.
		cantidadPenEnt = 0;
		cantidadPenEntModified = true;
		cantidadPenEntNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCantidadPenEnt(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD_PEN_ENT");
  }
 
	public boolean isNullCantidadPenEnt()
	{
		return cantidadPenEntNull;
	}
	
	public double getCantidadPenLote()
	{
		return cantidadPenLote;
	}
	public void setCantidadPenLote(double _cantidadPenLote)
	{
		cantidadPenLote = _cantidadPenLote;
		cantidadPenLoteModified = true;
		cantidadPenLoteNull = false;
	}
	
	public void setNullCantidadPenLote()
	{
		cantidadPenLote = 0;
		cantidadPenLoteModified = true;
		cantidadPenLoteNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCantidadPenLote(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD_PEN_LOTE");
  }
 
	public boolean isNullCantidadPenLote()
	{
		return cantidadPenLoteNull;
	}
	
	public double getCantidadPenPer()
	{
		return cantidadPenPer;
	}
	public void setCantidadPenPer(double _cantidadPenPer)
	{
		cantidadPenPer = _cantidadPenPer;
		cantidadPenPerModified = true;
		cantidadPenPerNull = false;
	}
	
	public void setNullCantidadPenPer()
	{
		cantidadPenPer = 0;
		cantidadPenPerModified = true;
		cantidadPenPerNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCantidadPenPer(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD_PEN_PER");
  }
 
	public boolean isNullCantidadPenPer()
	{
		return cantidadPenPerNull;
	}
	
	public String getContabilizada()
	{
		if(contabilizada == null)
			return "";
		// Null and the literal "null" both read as empty. isNullContabilizada is true only for a
		// real null.
		if(contabilizada.equals("null")) return "";
		return contabilizada;
	}
	public void setContabilizada(String _contabilizada)
	{
		contabilizada = _contabilizada;
		contabilizadaModified = true;
		contabilizadaNull = (contabilizada == null);
	}
	
	public void setNullContabilizada()
	{
		contabilizada = null;
		contabilizadaModified = true;
		contabilizadaNull = true;
	}
	public boolean isNullContabilizada()
	{
		return contabilizadaNull;
	}
	
	public double getPrecioRefer()
	{
		return precioRefer;
	}
	public void setPrecioRefer(double _precioRefer)
	{
		precioRefer = _precioRefer;
		precioReferModified = true;
		precioReferNull = false;
	}
	
	public void setNullPrecioRefer()
	{
		precioRefer = 0;
		precioReferModified = true;
		precioReferNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioRefer(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_REFER");
  }
 
	public boolean isNullPrecioRefer()
	{
		return precioReferNull;
	}
	
	public Date getFechaFacturacion()
	{
		return fechaFacturacion;
	}
	public void setFechaFacturacion(Date _fechaFacturacion)
	{
		// The time of day is stripped as in setFecRegul, and the null flag follows the stored
		// result.
		fechaFacturacion = SQLLanguageHelper.simpleDateWithoutTime(_fechaFacturacion);
		fechaFacturacionModified = true;
		fechaFacturacionNull = (fechaFacturacion == null);
	}
	/**
	* <b>NOT SECURED</b>
	* Sets the field without additional cleaning policies (ie: DATE without TIME).
	* If needed, use {@link #setFechaFacturacion(Date)} instead.
	* @param _fechaFacturacion new value of the field
	*/
	public void setFechaFacturacionExtended(Date _fechaFacturacion)
	{
		// Keeps any time-of-day part; setFechaFacturacion would drop it.
		fechaFacturacion = _fechaFacturacion;
		fechaFacturacionModified = true;
		fechaFacturacionNull = (fechaFacturacion == null);
	}
	public void setNullFechaFacturacion()
	{
		fechaFacturacion = null;
		fechaFacturacionModified = true;
		fechaFacturacionNull = true;
	}
	public boolean isNullFechaFacturacion()
	{
		return fechaFacturacionNull;
	}
	
	public double getPrecioPenEnt()
	{
		return precioPenEnt;
	}
	public void setPrecioPenEnt(double _precioPenEnt)
	{
		precioPenEnt = _precioPenEnt;
		precioPenEntModified = true;
		precioPenEntNull = false;
	}
	
	public void setNullPrecioPenEnt()
	{
		precioPenEnt = 0;
		precioPenEntModified = true;
		precioPenEntNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioPenEnt(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_PEN_ENT");
  }
 
	public boolean isNullPrecioPenEnt()
	{
		return precioPenEntNull;
	}
	
	public double getPrecioPenLote()
	{
		return precioPenLote;
	}
	public void setPrecioPenLote(double _precioPenLote)
	{
		precioPenLote = _precioPenLote;
		precioPenLoteModified = true;
		precioPenLoteNull = false;
	}
	
	public void setNullPrecioPenLote()
	{
		precioPenLote = 0;
		precioPenLoteModified = true;
		precioPenLoteNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioPenLote(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_PEN_LOTE");
  }
 
	public boolean isNullPrecioPenLote()
	{
		return precioPenLoteNull;
	}
	
	public double getPrecioPenPer()
	{
		return precioPenPer;
	}
	public void setPrecioPenPer(double _precioPenPer)
	{
		precioPenPer = _precioPenPer;
		precioPenPerModified = true;
		precioPenPerNull = false;
	}
	
	public void setNullPrecioPenPer()
	{
		precioPenPer = 0;
		precioPenPerModified = true;
		precioPenPerNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioPenPer(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_PEN_PER");
  }
 
	public boolean isNullPrecioPenPer()
	{
		return precioPenPerNull;
	}
	
	public double getPrecioEntPago()
	{
		return precioEntPago;
	}
	public void setPrecioEntPago(double _precioEntPago)
	{
		precioEntPago = _precioEntPago;
		precioEntPagoModified = true;
		precioEntPagoNull = false;
	}
	
	public void setNullPrecioEntPago()
	{
		precioEntPago = 0;
		precioEntPagoModified = true;
		precioEntPagoNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioEntPago(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_ENT_PAGO");
  }
 
	public boolean isNullPrecioEntPago()
	{
		return precioEntPagoNull;
	}
	
	public double getPrecioPenDesb()
	{
		return precioPenDesb;
	}
	public void setPrecioPenDesb(double _precioPenDesb)
	{
		precioPenDesb = _precioPenDesb;
		precioPenDesbModified = true;
		precioPenDesbNull = false;
	}
	
	public void setNullPrecioPenDesb()
	{
		precioPenDesb = 0;
		precioPenDesbModified = true;
		precioPenDesbNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioPenDesb(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_PEN_DESB");
  }
 
	public boolean isNullPrecioPenDesb()
	{
		return precioPenDesbNull;
	}
	
	public Date getFechaRecalculo()
	{
		return fechaRecalculo;
	}
	public void setFechaRecalculo(Date _fechaRecalculo)
	{
		// The time of day is stripped as in setFecRegul, and the null flag follows the stored
		// result.
		fechaRecalculo = SQLLanguageHelper.simpleDateWithoutTime(_fechaRecalculo);
		fechaRecalculoModified = true;
		fechaRecalculoNull = (fechaRecalculo == null);
	}
	/**
	* <b>NOT SECURED</b>
	* Sets the field without additional cleaning policies (ie: DATE without TIME).
	* If needed, use {@link #setFechaRecalculo(Date)} instead.
	* @param _fechaRecalculo new value of the field
	*/
	public void setFechaRecalculoExtended(Date _fechaRecalculo)
	{
		// Keeps any time-of-day part; setFechaRecalculo would drop it.
		fechaRecalculo = _fechaRecalculo;
		fechaRecalculoModified = true;
		fechaRecalculoNull = (fechaRecalculo == null);
	}
	public void setNullFechaRecalculo()
	{
		fechaRecalculo = null;
		fechaRecalculoModified = true;
		fechaRecalculoNull = true;
	}
	public boolean isNullFechaRecalculo()
	{
		return fechaRecalculoNull;
	}
	
	public Date getFechaAutorizacion()
	{
		return fechaAutorizacion;
	}
	public void setFechaAutorizacion(Date _fechaAutorizacion)
	{
		// The time of day is stripped as in setFecRegul, and the null flag follows the stored
		// result.
		fechaAutorizacion = SQLLanguageHelper.simpleDateWithoutTime(_fechaAutorizacion);
		fechaAutorizacionModified = true;
		fechaAutorizacionNull = (fechaAutorizacion == null);
	}
	/**
	* <b>NOT SECURED</b>
	* Sets the field without additional cleaning policies (ie: DATE without TIME).
	* If needed, use {@link #setFechaAutorizacion(Date)} instead.
	* @param _fechaAutorizacion new value of the field
	*/
	public void setFechaAutorizacionExtended(Date _fechaAutorizacion)
	{
		// Keeps any time-of-day part; setFechaAutorizacion would drop it.
		fechaAutorizacion = _fechaAutorizacion;
		fechaAutorizacionModified = true;
		fechaAutorizacionNull = (fechaAutorizacion == null);
	}
	public void setNullFechaAutorizacion()
	{
		fechaAutorizacion = null;
		fechaAutorizacionModified = true;
		fechaAutorizacionNull = true;
	}
	public boolean isNullFechaAutorizacion()
	{
		return fechaAutorizacionNull;
	}
	
	public long getCodVersionLote()
	{
		return codVersionLote;
	}
	public void setCodVersionLote(long _codVersionLote)
	{
		codVersionLote = _codVersionLote;
		codVersionLoteModified = true;
		codVersionLoteNull = false;
	}
	
	public void setNullCodVersionLote()
	{
		// Zeroed on null, so a null lot version reads as 0 through getCodVersionLote; check
		// isNullCodVersionLote.
		codVersionLote = 0;
		codVersionLoteModified = true;
		codVersionLoteNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCodVersionLote(Connection _connection, String _where) throws SQLException
  {
    // The sum comes back as a double even though the field is held as a long.
    return sumByCriteria(_connection, _where, "COD_VERSION_LOTE");
  }
 
	public boolean isNullCodVersionLote()
	{
		return codVersionLoteNull;
	}
	
	public Date getFechaAlbaran()
	{
		return fechaAlbaran;
	}
	public void setFechaAlbaran(Date _fechaAlbaran)
	{
		// The time of day is stripped as in setFecRegul, and the null flag follows the stored
		// result.
		fechaAlbaran = SQLLanguageHelper.simpleDateWithoutTime(_fechaAlbaran);
		fechaAlbaranModified = true;
		fechaAlbaranNull = (fechaAlbaran == null);
	}
	/**
	* <b>NOT SECURED</b>
	* Sets the field without additional cleaning policies (ie: DATE without TIME).
	* If needed, use {@link #setFechaAlbaran(Date)} instead.
	* @param _fechaAlbaran new value of the field
	*/
	public void setFechaAlbaranExtended(Date _fechaAlbaran)
	{
		// Keeps any time-of-day part; setFechaAlbaran would drop it.
		fechaAlbaran = _fechaAlbaran;
		fechaAlbaranModified = true;
		fechaAlbaranNull = (fechaAlbaran == null);
	}
	public void setNullFechaAlbaran()
	{
		fechaAlbaran = null;
		fechaAlbaranModified = true;
		fechaAlbaranNull = true;
	}
	public boolean isNullFechaAlbaran()
	{
		return fechaAlbaranNull;
	}
	
	public String getCodTermEnEnt()
	{
		if(codTermEnEnt == null)
			return "";
		// Null and the literal "null" both read as empty. isNullCodTermEnEnt is true only for a
		// real null.
		if(codTermEnEnt.equals("null")) return "";
		return codTermEnEnt;
	}
	public void setCodTermEnEnt(String _codTermEnEnt)
	{
		codTermEnEnt = _codTermEnEnt;
		codTermEnEntModified = true;
		codTermEnEntNull = (codTermEnEnt == null);
	}
	
	public void setNullCodTermEnEnt()
	{
		codTermEnEnt = null;
		codTermEnEntModified = true;
		codTermEnEntNull = true;
	}
	public boolean isNullCodTermEnEnt()
	{
		return codTermEnEntNull;
	}
	
	public String getCodTermEnCon()
	{
		// Null and the literal "null" both read as empty, the same as in the other string getters.
		if(codTermEnCon == null)
			return "";
		if(codTermEnCon.equals("null")) return "";
		return codTermEnCon;
	}

    /*
     * Row holder for one delivery record. Each column keeps three members: the value, a Null flag and
     * a Modified flag. A new object starts with every Null flag true and every Modified flag false, so
     * until a setter runs every column reads as NULL and unchanged. For primitive columns the value
     * alone cannot tell NULL apart from 0 or false; only the Null flag can.
     */
    
    /**
     * Establece el valor para el campo COD_TERM_EN_CON
     *
     * @param _codTermEnCon valor
     */
    public void setCodTermEnCon(String _codTermEnCon)
    {
        // The Null flag is cleared first and then raised again below when the argument is null. So
        // setCodTermEnCon(null) ends in the same state as setNullCodTermEnCon: value null, Null
        // true, Modified true.
        this.codTermEnCon = _codTermEnCon;
        this.codTermEnConModified = true;
        this.codTermEnConNull = false;
		
        // Without this check a null string would be recorded as a present value with the Null flag
        // false. Unlike the primitive setters, this one can therefore leave the column NULL.
        if (this.codTermEnCon == null)
            this.codTermEnConNull = true;
    }

    /**
     * Establece el valor <i>null</i> para el campo COD_TERM_EN_CON
     *
     */
    public void setNullCodTermEnCon()
    {
        // Clearing through this method or through setCodTermEnCon(null) leaves exactly the same
        // state. Either call still counts as a modification.
        this.codTermEnCon = null;
        this.codTermEnConModified = true;
        this.codTermEnConNull = true;
		
    }
	
    /**
     * Obtiene el valor del campo <i>codTermEnConNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCodTermEnCon()
    {
        return this.codTermEnConNull;
    }
	
    /**
     * Obtiene el valor del campo CANTIDAD_ALBARAN
     *
     * @return valor del campo CANTIDAD_ALBARAN
     */
    public double getCantidadAlbaran()
    {
        return this.cantidadAlbaran;
    }

    /**
     * Establece el valor para el campo CANTIDAD_ALBARAN
     *
     * @param _cantidadAlbaran valor
     */
    public void setCantidadAlbaran(double _cantidadAlbaran)
    {
        // Any double is accepted as a present value, including 0, negatives and NaN. No range is
        // checked, and the Null flag is always cleared.
        this.cantidadAlbaran = _cantidadAlbaran;
        // Modified is raised even when the new value equals the old one. The flag records that a
        // setter ran, not that the value changed, and no code here ever lowers it again.
        this.cantidadAlbaranModified = true;
        this.cantidadAlbaranNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANTIDAD_ALBARAN
     *
     */
    public void setNullCantidadAlbaran()
    {
        // The value is reset to 0 so getCantidadAlbaran returns 0 for a NULL column. Callers that
        // must tell a stored 0 apart from NULL have to ask isNullCantidadAlbaran, not compare the
        // value.
        this.cantidadAlbaran = (double)0;
        this.cantidadAlbaranModified = true;
        this.cantidadAlbaranNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANTIDAD_ALBARAN para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantidadAlbaran(Connection _connection, String _where) throws SQLException
    {
    	// The column name is a fixed literal, so only _where varies per call and it is handed on
    	// unchanged. The sum comes back as a double for every column, whatever the column's own
    	// type.
    	return sumByCriteria(_connection, _where, "CANTIDAD_ALBARAN");
    }
	
    /**
     * Obtiene el valor del campo <i>cantidadAlbaranNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantidadAlbaran()
    {
        return this.cantidadAlbaranNull;
    }
	
    /**
     * Obtiene el valor del campo N_SUMIN
     *
     * @return valor del campo N_SUMIN
     */
    public long getNSumin()
    {
        return this.nSumin;
    }

    /**
     * Establece el valor para el campo N_SUMIN
     *
     * @param _nSumin valor
     */
    public void setNSumin(long _nSumin)
    {
        // Zero and negative numbers are stored as present values. Only setNullNSumin marks the
        // column NULL.
        this.nSumin = _nSumin;
        this.nSuminModified = true;
        this.nSuminNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo N_SUMIN
     *
     */
    public void setNullNSumin()
    {
        // After this call getNSumin returns 0, the same as a stored 0. Check isNullNSumin before
        // trusting the value.
        this.nSumin = (long)0;
        this.nSuminModified = true;
        this.nSuminNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna N_SUMIN para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumNSumin(Connection _connection, String _where) throws SQLException
    {
    	// N_SUMIN is a long column but its sum is returned as a double. A double holds integers
    	// exactly only up to 2^53 (9,007,199,254,740,992), so a larger total loses its lowest
    	// digits.
    	return sumByCriteria(_connection, _where, "N_SUMIN");
    }
	
    /**
     * Obtiene el valor del campo <i>nSuminNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullNSumin()
    {
        return this.nSuminNull;
    }
	
    /**
     * Obtiene el valor del campo N_RATIOS_CONSUMOS
     *
     * @return valor del campo N_RATIOS_CONSUMOS
     */
    public long getNRatiosConsumos()
    {
        return this.nRatiosConsumos;
    }

    /**
     * Establece el valor para el campo N_RATIOS_CONSUMOS
     *
     * @param _nRatiosConsumos valor
     */
    public void setNRatiosConsumos(long _nRatiosConsumos)
    {
        // Any long is stored as given and the Null flag is cleared. There is no range check.
        this.nRatiosConsumos = _nRatiosConsumos;
        this.nRatiosConsumosModified = true;
        this.nRatiosConsumosNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo N_RATIOS_CONSUMOS
     *
     */
    public void setNullNRatiosConsumos()
    {
        // A NULL column reads back as 0 through getNRatiosConsumos.
        this.nRatiosConsumos = (long)0;
        this.nRatiosConsumosModified = true;
        this.nRatiosConsumosNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna N_RATIOS_CONSUMOS para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumNRatiosConsumos(Connection _connection, String _where) throws SQLException
    {
    	// As with every long column here, the total is returned as a double and is exact only up
    	// to 2^53.
    	return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMOS");
    }
	
    /**
     * Obtiene el valor del campo <i>nRatiosConsumosNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullNRatiosConsumos()
    {
        return this.nRatiosConsumosNull;
    }
	
    /**
     * Obtiene el valor del campo AUTOMATICO
     *
     * @return valor del campo AUTOMATICO
     */
    public boolean getAutomatico()
    {
        return this.automatico;
    }

    /**
     * Establece el valor para el campo AUTOMATICO
     *
     * @param _automatico valor
     */
    public void setAutomatico(boolean _automatico)
    {
        // Both true and false count as present values here; NULL can only be reached through
        // setNullAutomatico.
        this.automatico = _automatico;
        this.automaticoModified = true;
        this.automaticoNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo AUTOMATICO
     *
     */
    public void setNullAutomatico()
    {
        // Writes false so getAutomatico returns false for a NULL column. A column set with
        // setAutomatico(false) differs from this state only in isNullAutomatico.
        this.automatico = (boolean)false;
        this.automaticoModified = true;
        this.automaticoNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna AUTOMATICO para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumAutomatico(Connection _connection, String _where) throws SQLException
    {
    	// Uses the same summing path as the numeric columns, with only the column name changed.
    	return sumByCriteria(_connection, _where, "AUTOMATICO");
    }
	
    /**
     * Obtiene el valor del campo <i>automaticoNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullAutomatico()
    {
        return this.automaticoNull;
    }
	
    /**
     * Obtiene el valor del campo N_CONSUMOS
     *
     * @return valor del campo N_CONSUMOS
     */
    public long getNConsumos()
    {
        return this.nConsumos;
    }

    /**
     * Establece el valor para el campo N_CONSUMOS
     *
     * @param _nConsumos valor
     */
    public void setNConsumos(long _nConsumos)
    {
        // Clearing the Null flag here marks the column as present even when the value is 0.
        this.nConsumos = _nConsumos;
        this.nConsumosModified = true;
        this.nConsumosNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo N_CONSUMOS
     *
     */
    public void setNullNConsumos()
    {
        // Reads back as 0 afterwards; isNullNConsumos is the only way to see the NULL.
        this.nConsumos = (long)0;
        this.nConsumosModified = true;
        this.nConsumosNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna N_CONSUMOS para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumNConsumos(Connection _connection, String _where) throws SQLException
    {
    	// Returned as a double, so totals beyond 2^53 are not exact.
    	return sumByCriteria(_connection, _where, "N_CONSUMOS");
    }
	
    /**
     * Obtiene el valor del campo <i>nConsumosNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullNConsumos()
    {
        return this.nConsumosNull;
    }
	
    /**
     * Obtiene el valor del campo PRIMA
     *
     * @return valor del campo PRIMA
     */
    public double getPrima()
    {
        return this.prima;
    }

    /**
     * Establece el valor para el campo PRIMA
     *
     * @param _prima valor
     */
    public void setPrima(double _prima)
    {
        // Any double is accepted, including 0 and negatives, and the column is marked present.
        this.prima = _prima;
        this.primaModified = true;
        this.primaNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo PRIMA
     *
     */
    public void setNullPrima()
    {
        // getPrima returns 0 after this call, so a stored zero premium and a NULL premium look
        // alike without isNullPrima.
        this.prima = (double)0;
        this.primaModified = true;
        this.primaNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna PRIMA para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumPrima(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "PRIMA");
    }
	
    /**
     * Obtiene el valor del campo <i>primaNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullPrima()
    {
        return this.primaNull;
    }
	
    /**
     * Obtiene el valor del campo N_CONT_DESBALANCES
     *
     * @return valor del campo N_CONT_DESBALANCES
     */
    public long getNContDesbalances()
    {
        return this.nContDesbalances;
    }

    /**
     * Establece el valor para el campo N_CONT_DESBALANCES
     *
     * @param _nContDesbalances valor
     */
    public void setNContDesbalances(long _nContDesbalances)
    {
        // Stores the count as given and marks it present and modified.
        this.nContDesbalances = _nContDesbalances;
        this.nContDesbalancesModified = true;
        this.nContDesbalancesNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo N_CONT_DESBALANCES
     *
     */
    public void setNullNContDesbalances()
    {
        // Resets to 0. Only the Null flag keeps this apart from a real count of 0.
        this.nContDesbalances = (long)0;
        this.nContDesbalancesModified = true;
        this.nContDesbalancesNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna N_CONT_DESBALANCES para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumNContDesbalances(Connection _connection, String _where) throws SQLException
    {
    	// Long column summed into a double, which is exact only up to 2^53.
    	return sumByCriteria(_connection, _where, "N_CONT_DESBALANCES");
    }
	
    /**
     * Obtiene el valor del campo <i>nContDesbalancesNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullNContDesbalances()
    {
        return this.nContDesbalancesNull;
    }
	
    /**
     * Obtiene el valor del campo PRECIO_PEN_CANT
     *
     * @return valor del campo PRECIO_PEN_CANT
     */
    public double getPrecioPenCant()
    {
        return this.precioPenCant;
    }

    /**
     * Establece el valor para el campo PRECIO_PEN_CANT
     *
     * @param _precioPenCant valor
     */
    public void setPrecioPenCant(double _precioPenCant)
    {
        // Any double is stored, with no range check, and the Null flag is cleared.
        this.precioPenCant = _precioPenCant;
        this.precioPenCantModified = true;
        this.precioPenCantNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo PRECIO_PEN_CANT
     *
     */
    public void setNullPrecioPenCant()
    {
        // A NULL price reads back as 0 through getPrecioPenCant. Check isNullPrecioPenCant before
        // using it in a calculation.
        this.precioPenCant = (double)0;
        this.precioPenCantModified = true;
        this.precioPenCantNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna PRECIO_PEN_CANT para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumPrecioPenCant(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "PRECIO_PEN_CANT");
    }
	
    /**
     * Obtiene el valor del campo <i>precioPenCantNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullPrecioPenCant()
    {
        return this.precioPenCantNull;
    }
	
    /**
     * Obtiene el valor del campo N_CONCEPTOS_MARCO
     *
     * @return valor del campo N_CONCEPTOS_MARCO
     */
    public long getNConceptosMarco()
    {
        return this.nConceptosMarco;
    }

    /**
     * Establece el valor para el campo N_CONCEPTOS_MARCO
     *
     * @param _nConceptosMarco valor
     */
    public void setNConceptosMarco(long _nConceptosMarco)
    {
        // Zero is a present value here, not NULL.
        this.nConceptosMarco = _nConceptosMarco;
        this.nConceptosMarcoModified = true;
        this.nConceptosMarcoNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo N_CONCEPTOS_MARCO
     *
     */
    public void setNullNConceptosMarco()
    {
        // The value becomes 0 and the column is marked NULL and modified.
        this.nConceptosMarco = (long)0;
        this.nConceptosMarcoModified = true;
        this.nConceptosMarcoNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna N_CONCEPTOS_MARCO para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumNConceptosMarco(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
    }
	
    /**
     * Obtiene el valor del campo <i>nConceptosMarcoNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullNConceptosMarco()
    {
        return this.nConceptosMarcoNull;
    }
	
    /**
     * Obtiene el valor del campo FLAG_POR_DEFECTO
     *
     * @return valor del campo FLAG_POR_DEFECTO
     */
    public boolean getFlagPorDefecto()
    {
        return this.flagPorDefecto;
    }

    /**
     * Establece el valor para el campo FLAG_POR_DEFECTO
     *
     * @param _flagPorDefecto valor
     */
    public void setFlagPorDefecto(boolean _flagPorDefecto)
    {
        // Both true and false are present values; only setNullFlagPorDefecto gives NULL.
        this.flagPorDefecto = _flagPorDefecto;
        this.flagPorDefectoModified = true;
        this.flagPorDefectoNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo FLAG_POR_DEFECTO
     *
     */
    public void setNullFlagPorDefecto()
    {
        // Writes false, so getFlagPorDefecto cannot be used alone to detect a NULL column.
        this.flagPorDefecto = (boolean)false;
        this.flagPorDefectoModified = true;
        this.flagPorDefectoNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna FLAG_POR_DEFECTO para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumFlagPorDefecto(Connection _connection, String _where) throws SQLException
    {
    	// Uses the same summing path as the numeric columns, with only the column name changed.
    	return sumByCriteria(_connection, _where, "FLAG_POR_DEFECTO");
    }
	
    /**
     * Obtiene el valor del campo <i>flagPorDefectoNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullFlagPorDefecto()
    {
        return this.flagPorDefectoNull;
    }
	
    /**
     * Obtiene el valor del campo ENTREGA_REPARTIDA
     *
     * @return valor del campo ENTREGA_REPARTIDA
     */
    public boolean getEntregaRepartida()
    {
        return this.entregaRepartida;
    }

    /**
     * Establece el valor para el campo ENTREGA_REPARTIDA
     *
     * @param _entregaRepartida valor
     */
    public void setEntregaRepartida(boolean _entregaRepartida)
    {
        // Marks the column present whatever boolean is passed.
        this.entregaRepartida = _entregaRepartida;
        this.entregaRepartidaModified = true;
        this.entregaRepartidaNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo ENTREGA_REPARTIDA
     *
     */
    public void setNullEntregaRepartida()
    {
        // Writes false; a NULL column and one set to false differ only in isNullEntregaRepartida.
        this.entregaRepartida = (boolean)false;
        this.entregaRepartidaModified = true;
        this.entregaRepartidaNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna ENTREGA_REPARTIDA para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumEntregaRepartida(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "ENTREGA_REPARTIDA");
    }
	
    /**
     * Obtiene el valor del campo <i>entregaRepartidaNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullEntregaRepartida()
    {
        return this.entregaRepartidaNull;
    }
	
    /**
     * Obtiene el valor del campo COD_REGUL
     *
     * @return valor del campo COD_REGUL
     */
    public long getCodRegul()
    {
        return this.codRegul;
    }

    /**
     * Establece el valor para el campo COD_REGUL
     *
     * @param _codRegul valor
     */
    public void setCodRegul(long _codRegul)
    {
        // Stores the code as given, including 0, and clears the Null flag.
        this.codRegul = _codRegul;
        this.codRegulModified = true;
        this.codRegulNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo COD_REGUL
     *
     */
    public void setNullCodRegul()
    {
        // A NULL code reads back as 0 through getCodRegul.
        this.codRegul = (long)0;
        this.codRegulModified = true;
        this.codRegulNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna COD_REGUL para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCodRegul(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "COD_REGUL");
    }
	
    /**
     * Obtiene el valor del campo <i>codRegulNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCodRegul()
    {
        return this.codRegulNull;
    }
	
    /**
     * Obtiene el valor del campo TIPO_MUESTREO
     *
     * @return valor del campo TIPO_MUESTREO
     */
    public long getTipoMuestreo()
    {
        return this.tipoMuestreo;
    }

    /**
     * Establece el valor para el campo TIPO_MUESTREO
     *
     * @param _tipoMuestreo valor
     */
    public void setTipoMuestreo(long _tipoMuestreo)
    {
        // Any long is accepted; no set of allowed values is checked here.
        this.tipoMuestreo = _tipoMuestreo;
        this.tipoMuestreoModified = true;
        this.tipoMuestreoNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo TIPO_MUESTREO
     *
     */
    public void setNullTipoMuestreo()
    {
        // Resets to 0, so isNullTipoMuestreo is the only way to see that no value is present.
        this.tipoMuestreo = (long)0;
        this.tipoMuestreoModified = true;
        this.tipoMuestreoNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna TIPO_MUESTREO para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumTipoMuestreo(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "TIPO_MUESTREO");
    }
	
    /**
     * Obtiene el valor del campo <i>tipoMuestreoNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullTipoMuestreo()
    {
        return this.tipoMuestreoNull;
    }
	
    /**
     * Obtiene el valor del campo CANTIDAD_PUNTO_ENTREGA
     *
     * @return valor del campo CANTIDAD_PUNTO_ENTREGA
     */
    public double getCantidadPuntoEntrega()
    {
        return this.cantidadPuntoEntrega;
    }

    /**
     * Establece el valor para el campo CANTIDAD_PUNTO_ENTREGA
     *
     * @param _cantidadPuntoEntrega valor
     */
    public void setCantidadPuntoEntrega(double _cantidadPuntoEntrega)
    {
        // Any double, including 0, is stored as a present quantity.
        this.cantidadPuntoEntrega = _cantidadPuntoEntrega;
        this.cantidadPuntoEntregaModified = true;
        this.cantidadPuntoEntregaNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANTIDAD_PUNTO_ENTREGA
     *
     */
    public void setNullCantidadPuntoEntrega()
    {
        // A NULL quantity reads back as 0 through getCantidadPuntoEntrega.
        this.cantidadPuntoEntrega = (double)0;
        this.cantidadPuntoEntregaModified = true;
        this.cantidadPuntoEntregaNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANTIDAD_PUNTO_ENTREGA para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantidadPuntoEntrega(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANTIDAD_PUNTO_ENTREGA");
    }
	
    /**
     * Obtiene el valor del campo <i>cantidadPuntoEntregaNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantidadPuntoEntrega()
    {
        return this.cantidadPuntoEntregaNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_FIRST_STICK
     *
     * @return valor del campo CANT_FIRST_STICK
     */
    public double getCantFirstStick()
    {
        return this.cantFirstStick;
    }

    /**
     * Establece el valor para el campo CANT_FIRST_STICK
     *
     * @param _cantFirstStick valor
     */
    public void setCantFirstStick(double _cantFirstStick)
    {
        // Stored without a range check and marked present and modified.
        this.cantFirstStick = _cantFirstStick;
        this.cantFirstStickModified = true;
        this.cantFirstStickNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_FIRST_STICK
     *
     */
    public void setNullCantFirstStick()
    {
        // Reads back as 0 after this call; check isNullCantFirstStick to tell it from a measured
        // 0.
        this.cantFirstStick = (double)0;
        this.cantFirstStickModified = true;
        this.cantFirstStickNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_FIRST_STICK para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantFirstStick(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_FIRST_STICK");
    }
	
    /**
     * Obtiene el valor del campo <i>cantFirstStickNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantFirstStick()
    {
        return this.cantFirstStickNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_SECOND_STICK
     *
     * @return valor del campo CANT_SECOND_STICK
     */
    public double getCantSecondStick()
    {
        return this.cantSecondStick;
    }

    /**
     * Establece el valor para el campo CANT_SECOND_STICK
     *
     * @param _cantSecondStick valor
     */
    public void setCantSecondStick(double _cantSecondStick)
    {
        // Stored without a range check and marked present and modified.
        this.cantSecondStick = _cantSecondStick;
        this.cantSecondStickModified = true;
        this.cantSecondStickNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_SECOND_STICK
     *
     */
    public void setNullCantSecondStick()
    {
        // Reads back as 0 after this call; check isNullCantSecondStick to tell it from a measured
        // 0.
        this.cantSecondStick = (double)0;
        this.cantSecondStickModified = true;
        this.cantSecondStickNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_SECOND_STICK para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantSecondStick(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_SECOND_STICK");
    }
	
    /**
     * Obtiene el valor del campo <i>cantSecondStickNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantSecondStick()
    {
        return this.cantSecondStickNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_FIRST_BRIDGE
     *
     * @return valor del campo CANT_FIRST_BRIDGE
     */
    public double getCantFirstBridge()
    {
        return this.cantFirstBridge;
    }

    /**
     * Establece el valor para el campo CANT_FIRST_BRIDGE
     *
     * @param _cantFirstBridge valor
     */
    public void setCantFirstBridge(double _cantFirstBridge)
    {
        // Any double is accepted and the Null flag is cleared.
        this.cantFirstBridge = _cantFirstBridge;
        this.cantFirstBridgeModified = true;
        this.cantFirstBridgeNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_FIRST_BRIDGE
     *
     */
    public void setNullCantFirstBridge()
    {
        // getCantFirstBridge returns 0 for a NULL column.
        this.cantFirstBridge = (double)0;
        this.cantFirstBridgeModified = true;
        this.cantFirstBridgeNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_FIRST_BRIDGE para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantFirstBridge(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_FIRST_BRIDGE");
    }
	
    /**
     * Obtiene el valor del campo <i>cantFirstBridgeNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantFirstBridge()
    {
        return this.cantFirstBridgeNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_SECOND_BRIDGE
     *
     * @return valor del campo CANT_SECOND_BRIDGE
     */
    public double getCantSecondBridge()
    {
        return this.cantSecondBridge;
    }

    /**
     * Establece el valor para el campo CANT_SECOND_BRIDGE
     *
     * @param _cantSecondBridge valor
     */
    public void setCantSecondBridge(double _cantSecondBridge)
    {
        // Any double is accepted and the Null flag is cleared.
        this.cantSecondBridge = _cantSecondBridge;
        this.cantSecondBridgeModified = true;
        this.cantSecondBridgeNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_SECOND_BRIDGE
     *
     */
    public void setNullCantSecondBridge()
    {
        // getCantSecondBridge returns 0 for a NULL column.
        this.cantSecondBridge = (double)0;
        this.cantSecondBridgeModified = true;
        this.cantSecondBridgeNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_SECOND_BRIDGE para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantSecondBridge(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_SECOND_BRIDGE");
    }
	
    /**
     * Obtiene el valor del campo <i>cantSecondBridgeNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantSecondBridge()
    {
        return this.cantSecondBridgeNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_FIRST_TANK
     *
     * @return valor del campo CANT_FIRST_TANK
     */
    public double getCantFirstTank()
    {
        return this.cantFirstTank;
    }

    /**
     * Establece el valor para el campo CANT_FIRST_TANK
     *
     * @param _cantFirstTank valor
     */
    public void setCantFirstTank(double _cantFirstTank)
    {
        // Stored as given and marked present and modified.
        this.cantFirstTank = _cantFirstTank;
        this.cantFirstTankModified = true;
        this.cantFirstTankNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_FIRST_TANK
     *
     */
    public void setNullCantFirstTank()
    {
        // A NULL tank quantity reads back as 0; isNullCantFirstTank tells the two apart.
        this.cantFirstTank = (double)0;
        this.cantFirstTankModified = true;
        this.cantFirstTankNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_FIRST_TANK para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantFirstTank(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_FIRST_TANK");
    }
	
    /**
     * Obtiene el valor del campo <i>cantFirstTankNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantFirstTank()
    {
        return this.cantFirstTankNull;
    }
	
    /**
     * Obtiene el valor del campo CANT_SECOND_TANK
     *
     * @return valor del campo CANT_SECOND_TANK
     */
    public double getCantSecondTank()
    {
        return this.cantSecondTank;
    }

    /**
     * Establece el valor para el campo CANT_SECOND_TANK
     *
     * @param _cantSecondTank valor
     */
    public void setCantSecondTank(double _cantSecondTank)
    {
        // Stored as given and marked present and modified.
        this.cantSecondTank = _cantSecondTank;
        this.cantSecondTankModified = true;
        this.cantSecondTankNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANT_SECOND_TANK
     *
     */
    public void setNullCantSecondTank()
    {
        // A NULL tank quantity reads back as 0; isNullCantSecondTank tells the two apart.
        this.cantSecondTank = (double)0;
        this.cantSecondTankModified = true;
        this.cantSecondTankNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANT_SECOND_TANK para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantSecondTank(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANT_SECOND_TANK");
    }
	
    /**
     * Obtiene el valor del campo <i>cantSecondTankNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantSecondTank()
    {
        return this.cantSecondTankNull;
    }
	
    /**
     * Obtiene el valor del campo PRICE_BRIDGE
     *
     * @return valor del campo PRICE_BRIDGE
     */
    public double getPriceBridge()
    {
        return this.priceBridge;
    }

    /**
     * Establece el valor para el campo PRICE_BRIDGE
     *
     * @param _priceBridge valor
     */
    public void setPriceBridge(double _priceBridge)
    {
        // Any double is accepted as the price, including 0 and negatives.
        this.priceBridge = _priceBridge;
        this.priceBridgeModified = true;
        this.priceBridgeNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo PRICE_BRIDGE
     *
     */
    public void setNullPriceBridge()
    {
        // A NULL price reads back as 0 through getPriceBridge.
        this.priceBridge = (double)0;
        this.priceBridgeModified = true;
        this.priceBridgeNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna PRICE_BRIDGE para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumPriceBridge(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "PRICE_BRIDGE");
    }
	
    /**
     * Obtiene el valor del campo <i>priceBridgeNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullPriceBridge()
    {
        return this.priceBridgeNull;
    }
	
    /**
     * Obtiene el valor del campo COIN_PRICE_BRIDGE
     *
     * @return valor del campo COIN_PRICE_BRIDGE
     */
    public long getCoinPriceBridge()
    {
        return this.coinPriceBridge;
    }

    /**
     * Establece el valor para el campo COIN_PRICE_BRIDGE
     *
     * @param _coinPriceBridge valor
     */
    public void setCoinPriceBridge(long _coinPriceBridge)
    {
        // Any long is stored as given and marked present.
        this.coinPriceBridge = _coinPriceBridge;
        this.coinPriceBridgeModified = true;
        this.coinPriceBridgeNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo COIN_PRICE_BRIDGE
     *
     */
    public void setNullCoinPriceBridge()
    {
        // Resets to 0, so a NULL value and a stored 0 look the same through getCoinPriceBridge.
        this.coinPriceBridge = (long)0;
        this.coinPriceBridgeModified = true;
        this.coinPriceBridgeNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna COIN_PRICE_BRIDGE para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCoinPriceBridge(Connection _connection, String _where) throws SQLException
    {
    	// Long column summed into a double, which is exact only up to 2^53.
    	return sumByCriteria(_connection, _where, "COIN_PRICE_BRIDGE");
    }
	
    /**
     * Obtiene el valor del campo <i>coinPriceBridgeNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCoinPriceBridge()
    {
        return this.coinPriceBridgeNull;
    }
	
    /**
     * Obtiene el valor del campo CANTIDAD_FACTURABLE
     *
     * @return valor del campo CANTIDAD_FACTURABLE
     */
    public double getCantidadFacturable()
    {
        return this.cantidadFacturable;
    }

    /**
     * Establece el valor para el campo CANTIDAD_FACTURABLE
     *
     * @param _cantidadFacturable valor
     */
    public void setCantidadFacturable(double _cantidadFacturable)
    {
        // Any double is stored, including 0 and negatives, and the Null flag is cleared.
        this.cantidadFacturable = _cantidadFacturable;
        this.cantidadFacturableModified = true;
        this.cantidadFacturableNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo CANTIDAD_FACTURABLE
     *
     */
    public void setNullCantidadFacturable()
    {
        // A NULL billable quantity reads back as 0 through getCantidadFacturable.
        this.cantidadFacturable = (double)0;
        this.cantidadFacturableModified = true;
        this.cantidadFacturableNull = true;
		
    }
	
    /**
     * Calcula la suma de la columna CANTIDAD_FACTURABLE para todos los registros coincidentes con el criterio recibido
     *
     * @param _connection conexi&oacute;n con la base de datos a utilizar
     * @param _where criterio de b&uacute;squeda
     * @return resultado de la suma
	 * @throws SQLException ante un error en la conexi&oacute;n con la base de datos
     */
    public static double sumCantidadFacturable(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "CANTIDAD_FACTURABLE");
    }
	
    /**
     * Obtiene el valor del campo <i>cantidadFacturableNull</i>
     *
     * @return <i>true</i> si el campo est&aacute; en estado NULL, <i>false</i> en caso contrario
     */
    public boolean isNullCantidadFacturable()
    {
        return this.cantidadFacturableNull;
    }
	
    /**
     * Obtiene el valor del campo PRECIO_REFER_PRO
     *
     * @return valor del campo PRECIO_REFER_PRO
     */
    public double getPrecioReferPro()
    {
        return this.precioReferPro;
    }

    /**
     * Establece el valor para el campo PRECIO_REFER_PRO
     *
     * @param _precioReferPro valor
     */
    public void setPrecioReferPro(double _precioReferPro)
    {
        // Any double is stored and marked present and modified.
        this.precioReferPro = _precioReferPro;
        this.precioReferProModified = true;
        this.precioReferProNull = false;
    }

    /**
     * Establece el valor <i>null</i> para el campo PRECIO_REFER_PRO
     *
     */
    public void setNullPrecioReferPro()
    {
        // The value becomes 0 and the column is marked NULL and modified.
        this.precioReferPro = (double)0;
        this.precioReferProModified = true;
        this.precioReferProNull = true;
		
    }

    /*
     * One row object that keeps, per column, a value and a Null flag; the fields shown below also keep
     * a Modified flag. The value alone cannot tell a stored zero from a NULL column, so the Null flag
     * decides.
     */
    /**
     * The column is named here only as a string literal, which must match the table column because
     * nothing else links this property to it. The connection and the where clause come from the
     * caller and are passed on as given.
     */
    public static double sumPrecioReferPro(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"PRECIO_REFER_PRO");
    }
    /**
     * Check this before trusting the getter, which cannot signal a null by itself.
     */
    public boolean isNullPrecioReferPro() {
      return precioReferProNull;
    }

    public double getPrecioEntPagoPro() {
      return precioEntPagoPro;
    }

    /**
     * Any value clears the Null flag, including 0: setPrecioEntPagoPro(0) stores a real zero, not
     * a NULL.
     */
    public void setPrecioEntPagoPro(double _precioEntPagoPro) {
      precioEntPagoPro=_precioEntPagoPro;
      precioEntPagoProModified=true;
      precioEntPagoProNull=false;
    }

    /**
     * The value is reset to 0 so the getter never returns a stale number after nulling. It still
     * counts as a modification, since clearing a column is a change just like assigning one.
     */
    public void setNullPrecioEntPagoPro() {
      precioEntPagoPro=0;
      precioEntPagoProModified=true;
      precioEntPagoProNull=true;
    }

    public static double sumPrecioEntPagoPro(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"PRECIO_ENT_PAGO_PRO");
    }
    /**
     * True both for a fresh instance and after setNullPrecioEntPagoPro(); false after any call to
     * setPrecioEntPagoPro.
     */
    public boolean isNullPrecioEntPagoPro() {
      return precioEntPagoProNull;
    }

    /**
     * Returns 0 when the column is null; after setNullNProvisiones() this gives 0 while
     * isNullNProvisiones() gives true.
     */
    public long getNProvisiones() {
      return nProvisiones;
    }

    /**
     * Any value, 0 included, marks the column as not null.
     */
    public void setNProvisiones(long _nProvisiones) {
      nProvisiones=_nProvisiones;
      nProvisionesModified=true;
      nProvisionesNull=false;
    }

    public void setNullNProvisiones() {
      nProvisiones=0;
      nProvisionesModified=true;
      nProvisionesNull=true;
    }

    /**
     * The total comes back as a double although the field itself is a long.
     */
    public static double sumNProvisiones(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"N_PROVISIONES");
    }
    public boolean isNullNProvisiones() {
      return nProvisionesNull;
    }

    /**
     * Builds a new instance by going through the public setters instead of assigning fields. Each
     * column checks its Null flag first: copying through the getter alone would turn a null into a
     * stored 0, because the getter returns 0 for a null column and the value setter clears the
     * flag.
     */
    public CencmbEntregas copy() {
    // The new object already starts with every Null flag true, but setNull is still called for
    // null columns so that, as the setters shown here do, the copy's field is marked as modified
    // just like a field that receives a value.
    CencmbEntregas newObj=new CencmbEntregas();
    if (nEntregasNull)
      newObj.setNullNEntregas();

    else
      newObj.setNEntregas(getNEntregas());
    if (codVersionNull)
      newObj.setNullCodVersion();

    else
      newObj.setCodVersion(getCodVersion());
    if (nUsuarioNull)
      newObj.setNullNUsuario();

    else
      newObj.setNUsuario(getNUsuario());
    if (fecHorActNull)
      newObj.setNullFecHorAct();

    else
      newObj.setFecHorAct(getFecHorAct());
    if (optimistLockNull)
      newObj.setNullOptimistLock();

    else
      newObj.setOptimistLock(getOptimistLock());
    if (codEstadoNull)
      newObj.setNullCodEstado();

    else
      newObj.setCodEstado(getCodEstado());
    if (codReferenciaNull)
      newObj.setNullCodReferencia();

    else
      newObj.setCodReferencia(getCodReferencia());
    if (codTipoMovimientoNull)
      newObj.setNullCodTipoMovimiento();

    else
      newObj.setCodTipoMovimiento(getCodTipoMovimiento());
    if (fecHorEntregaTsNull)
      newObj.setNullFecHorEntregaTs();

    else
      newObj.setFecHorEntregaTs(getFecHorEntregaTs());
    if (codEmpresaNull)
      newObj.setNullCodEmpresa();

    else
      newObj.setCodEmpresa(getCodEmpresa());
    if (codMedioEntNull)
      newObj.setNullCodMedioEnt();

    else
      newObj.setCodMedioEnt(getCodMedioEnt());
    if (nUnidadSuminNull)
      newObj.setNullNUnidadSumin();

    else
      newObj.setNUnidadSumin(getNUnidadSumin());
    if (nMarcosEntregaNull)
      newObj.setNullNMarcosEntrega();

    else
      newObj.setNMarcosEntrega(getNMarcosEntrega());
    if (codTipoCombustibleNull)
      newObj.setNullCodTipoCombustible();

    else
      newObj.setCodTipoCombustible(getCodTipoCombustible());
    if (codSubtipoCombustibleNull)
      newObj.setNullCodSubtipoCombustible();

    else
      newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
    if (nCombustibleNull)
      newObj.setNullNCombustible();

    else
      newObj.setNCombustible(getNCombustible());
    if (fecAltaNull)
      newObj.setNullFecAlta();

    else
      newObj.setFecAlta(getFecAlta());
    if (puntoEntregaNull)
      newObj.setNullPuntoEntrega();

    else
      newObj.setPuntoEntrega(getPuntoEntrega());
    if (cantidadEntregaNull)
      newObj.setNullCantidadEntrega();

    else
      newObj.setCantidadEntrega(getCantidadEntrega());
    if (codUnidadEntNull)
      newObj.setNullCodUnidadEnt();

    else
      newObj.setCodUnidadEnt(getCodUnidadEnt());
    if (factorConvEntNull)
      newObj.setNullFactorConvEnt();

    else
      newObj.setFactorConvEnt(getFactorConvEnt());
    if (cantidadEntPagoNull)
      newObj.setNullCantidadEntPago();

    else
      newObj.setCantidadEntPago(getCantidadEntPago());
    if (factorConvExistNull)
      newObj.setNullFactorConvExist();

    else
      newObj.setFactorConvExist(getFactorConvExist());
    if (cantidadExistNull)
      newObj.setNullCantidadExist();

    else
      newObj.setCantidadExist(getCantidadExist());
    if (codUnidadExistNull)
      newObj.setNullCodUnidadExist();

    else
      newObj.setCodUnidadExist(getCodUnidadExist());
    if (cantidadReferNull)
      newObj.setNullCantidadRefer();

    else
      newObj.setCantidadRefer(getCantidadRefer());
    if (nEntregasLoteNull)
      newObj.setNullNEntregasLote();

    else
      newObj.setNEntregasLote(getNEntregasLote());
    if (nPeticionesCombNull)
      newObj.setNullNPeticionesComb();

    else
      newObj.setNPeticionesComb(getNPeticionesComb());
    if (nComprPagoNull)
      newObj.setNullNComprPago();

    else
      newObj.setNComprPago(getNComprPago());
    if (nPrefacturasNull)
      newObj.setNullNPrefacturas();

    else
      newObj.setNPrefacturas(getNPrefacturas());
    if (nContServiciosNull)
      newObj.setNullNContServicios();

    else
      newObj.setNContServicios(getNContServicios());
    if (nPrefacturasDesbNull)
      newObj.setNullNPrefacturasDesb();

    else
      newObj.setNPrefacturasDesb(getNPrefacturasDesb());
    if (nComprDesbNull)
      newObj.setNullNComprDesb();

    else
      newObj.setNComprDesb(getNComprDesb());
    if (fecRegulNull)
      newObj.setNullFecRegul();

    else
      newObj.setFecRegul(getFecRegul());
    if (codTipoCalidadNull)
      newObj.setNullCodTipoCalidad();

    else
      newObj.setCodTipoCalidad(getCodTipoCalidad());
    if (codAlmacenNull)
      newObj.setNullCodAlmacen();

    else
      newObj.setCodAlmacen(getCodAlmacen());
    if (codElemAlmacNull)
      newObj.setNullCodElemAlmac();

    else
      newObj.setCodElemAlmac(getCodElemAlmac());
    if (codTipoPrecLevNull)
      newObj.setNullCodTipoPrecLev();

    else
      newObj.setCodTipoPrecLev(getCodTipoPrecLev());
    if (precioLevantNull)
      newObj.setNullPrecioLevant();

    else
      newObj.setPrecioLevant(getPrecioLevant());
    if (porcentajeNull)
      newObj.setNullPorcentaje();

    else
      newObj.setPorcentaje(getPorcentaje());
    if (cantidadPenEntNull)
      newObj.setNullCantidadPenEnt();

    else
      newObj.setCantidadPenEnt(getCantidadPenEnt());
    if (cantidadPenLoteNull)
      newObj.setNullCantidadPenLote();

    else
      newObj.setCantidadPenLote(getCantidadPenLote());
    if (cantidadPenPerNull)
      newObj.setNullCantidadPenPer();

    else
      newObj.setCantidadPenPer(getCantidadPenPer());
    if (contabilizadaNull)
      newObj.setNullContabilizada();

    else
      newObj.setContabilizada(getContabilizada());
    if (precioReferNull)
      newObj.setNullPrecioRefer();

    else
      newObj.setPrecioRefer(getPrecioRefer());
    if (fechaFacturacionNull)
      newObj.setNullFechaFacturacion();

    else
      newObj.setFechaFacturacion(getFechaFacturacion());
    if (precioPenEntNull)
      newObj.setNullPrecioPenEnt();

    else
      newObj.setPrecioPenEnt(getPrecioPenEnt());
    if (precioPenLoteNull)
      newObj.setNullPrecioPenLote();

    else
      newObj.setPrecioPenLote(getPrecioPenLote());
    if (precioPenPerNull)
      newObj.setNullPrecioPenPer();

    else
      newObj.setPrecioPenPer(getPrecioPenPer());
    if (precioEntPagoNull)
      newObj.setNullPrecioEntPago();

    else
      newObj.setPrecioEntPago(getPrecioEntPago());
    if (precioPenDesbNull)
      newObj.setNullPrecioPenDesb();

    else
      newObj.setPrecioPenDesb(getPrecioPenDesb());
    if (fechaRecalculoNull)
      newObj.setNullFechaRecalculo();

    else
      newObj.setFechaRecalculo(getFechaRecalculo());
    if (fechaAutorizacionNull)
      newObj.setNullFechaAutorizacion();

    else
      newObj.setFechaAutorizacion(getFechaAutorizacion());
    if (codVersionLoteNull)
      newObj.setNullCodVersionLote();

    else
      newObj.setCodVersionLote(getCodVersionLote());
    if (fechaAlbaranNull)
      newObj.setNullFechaAlbaran();

    else
      newObj.setFechaAlbaran(getFechaAlbaran());
    if (codTermEnEntNull)
      newObj.setNullCodTermEnEnt();

    else
      newObj.setCodTermEnEnt(getCodTermEnEnt());
    if (codTermEnConNull)
      newObj.setNullCodTermEnCon();

    else
      newObj.setCodTermEnCon(getCodTermEnCon());
    if (cantidadAlbaranNull)
      newObj.setNullCantidadAlbaran();

    else
      newObj.setCantidadAlbaran(getCantidadAlbaran());
    if (nSuminNull)
      newObj.setNullNSumin();

    else
      newObj.setNSumin(getNSumin());
    if (nRatiosConsumosNull)
      newObj.setNullNRatiosConsumos();

    else
      newObj.setNRatiosConsumos(getNRatiosConsumos());
    if (automaticoNull)
      newObj.setNullAutomatico();

    else
      newObj.setAutomatico(getAutomatico());
    if (nConsumosNull)
      newObj.setNullNConsumos();

    else
      newObj.setNConsumos(getNConsumos());
    if (primaNull)
      newObj.setNullPrima();

    else
      newObj.setPrima(getPrima());
    if (nContDesbalancesNull)
      newObj.setNullNContDesbalances();

    else
      newObj.setNContDesbalances(getNContDesbalances());
    if (precioPenCantNull)
      newObj.setNullPrecioPenCant();

    else
      newObj.setPrecioPenCant(getPrecioPenCant());
    if (nConceptosMarcoNull)
      newObj.setNullNConceptosMarco();

    else
      newObj.setNConceptosMarco(getNConceptosMarco());
    if (flagPorDefectoNull)
      newObj.setNullFlagPorDefecto();

    else
      newObj.setFlagPorDefecto(getFlagPorDefecto());
    if (entregaRepartidaNull)
      newObj.setNullEntregaRepartida();

    else
      newObj.setEntregaRepartida(getEntregaRepartida());
    if (codRegulNull)
      newObj.setNullCodRegul();

    else
      newObj.setCodRegul(getCodRegul());
    if (tipoMuestreoNull)
      newObj.setNullTipoMuestreo();

    else
      newObj.setTipoMuestreo(getTipoMuestreo());
    if (cantidadPuntoEntregaNull)
      newObj.setNullCantidadPuntoEntrega();

    else
      newObj.setCantidadPuntoEntrega(getCantidadPuntoEntrega());
    if (cantFirstStickNull)
      newObj.setNullCantFirstStick();

    else
      newObj.setCantFirstStick(getCantFirstStick());
    if (cantSecondStickNull)
      newObj.setNullCantSecondStick();

    else
      newObj.setCantSecondStick(getCantSecondStick());
    if (cantFirstBridgeNull)
      newObj.setNullCantFirstBridge();

    else
      newObj.setCantFirstBridge(getCantFirstBridge());
    if (cantSecondBridgeNull)
      newObj.setNullCantSecondBridge();

    else
      newObj.setCantSecondBridge(getCantSecondBridge());
    if (cantFirstTankNull)
      newObj.setNullCantFirstTank();

    else
      newObj.setCantFirstTank(getCantFirstTank());
    if (cantSecondTankNull)
      newObj.setNullCantSecondTank();

    else
      newObj.setCantSecondTank(getCantSecondTank());
    if (priceBridgeNull)
      newObj.setNullPriceBridge();

    else
      newObj.setPriceBridge(getPriceBridge());
    if (coinPriceBridgeNull)
      newObj.setNullCoinPriceBridge();

    else
      newObj.setCoinPriceBridge(getCoinPriceBridge());
    if (cantidadFacturableNull)
      newObj.setNullCantidadFacturable();

    else
      newObj.setCantidadFacturable(getCantidadFacturable());
    if (precioReferProNull)
      newObj.setNullPrecioReferPro();

    else
      newObj.setPrecioReferPro(getPrecioReferPro());
    // For this column and the next, both branches leave the copy's Modified flag true, so the copy
    // keeps no record of which of them the source had modified; it reports them as modified
    // whatever the source held.
    if (precioEntPagoProNull)
      newObj.setNullPrecioEntPagoPro();

    else
      newObj.setPrecioEntPagoPro(getPrecioEntPagoPro());
    if (nProvisionesNull)
      newObj.setNullNProvisiones();

    else
      newObj.setNProvisiones(getNProvisiones());
    // The Null and Modified flags are primitives held per instance, so changing them on either
    // object later does not affect the other.
    return newObj;

    }

    /*
     * Holds the per-field "modified" flags for delivery records and the two
     * methods that clear or set all of them together.
     */
    /**
     * Clears all 83 flags. The order of the lines does not matter, because each assignment writes
     * its own field and reads nothing. The list follows a different order from the declarations
     * above, so when adding or removing a field, check by name rather than by position.
     */
    protected void resetModifiedFlags() {
        // This list and the one in setModifiedFlags name the same fields in the same order. Keep
        // them in step so the two can be compared line by line.
        nEntregasModified = false;
        codVersionModified = false;
        fecHorActModified = false;
        codTipoCombustibleModified = false;
        nUnidadSuminModified = false;
        cantidadPuntoEntregaModified = false;
        codSubtipoCombustibleModified = false;
        codUnidadExistModified = false;
        contabilizadaModified = false;
        cantidadAlbaranModified = false;
        codUnidadEntModified = false;
        nPrefacturasDesbModified = false;
        precioLevantModified = false;
        codMedioEntModified = false;
        cantidadExistModified = false;
        nSuminModified = false;
        automaticoModified = false;
        nUsuarioModified = false;
        codTermEnConModified = false;
        coinPriceBridgeModified = false;
        precioPenEntModified = false;
        nContDesbalancesModified = false;
        precioReferProModified = false;
        nComprPagoModified = false;
        fecRegulModified = false;
        precioPenPerModified = false;
        precioEntPagoProModified = false;
        fechaFacturacionModified = false;
        precioPenCantModified = false;
        nProvisionesModified = false;
        cantidadEntPagoModified = false;
        nEntregasLoteModified = false;
        codAlmacenModified = false;
        fecAltaModified = false;
        puntoEntregaModified = false;
        cantidadFacturableModified = false;
        nConsumosModified = false;
        flagPorDefectoModified = false;
        cantFirstStickModified = false;
        porcentajeModified = false;
        tipoMuestreoModified = false;
        codTipoPrecLevModified = false;
        precioReferModified = false;
        fecHorEntregaTsModified = false;
        cantSecondTankModified = false;
        factorConvExistModified = false;
        cantidadReferModified = false;
        fechaAutorizacionModified = false;
        precioEntPagoModified = false;
        cantidadEntregaModified = false;
        cantidadPenLoteModified = false;
        codTipoMovimientoModified = false;
        nPrefacturasModified = false;
        nMarcosEntregaModified = false;
        cantSecondStickModified = false;
        nCombustibleModified = false;
        priceBridgeModified = false;
        nConceptosMarcoModified = false;
        cantFirstBridgeModified = false;
        codTipoCalidadModified = false;
        cantSecondBridgeModified = false;
        optimistLockModified = false;
        codVersionLoteModified = false;
        cantidadPenPerModified = false;
        cantidadPenEntModified = false;
        cantFirstTankModified = false;
        precioPenLoteModified = false;
        codTermEnEntModified = false;
        nComprDesbModified = false;
        nPeticionesCombModified = false;
        fechaAlbaranModified = false;
        codEmpresaModified = false;
        entregaRepartidaModified = false;
        precioPenDesbModified = false;
        nRatiosConsumosModified = false;
        codEstadoModified = false;
        nContServiciosModified = false;
        factorConvEntModified = false;
        codReferenciaModified = false;
        codRegulModified = false;
        primaModified = false;
        codElemAlmacModified = false;
        fechaRecalculoModified = false;
    }

    /**
     * Marks all 83 flags as modified at once, with no exceptions. Calling resetModifiedFlags
     * afterwards returns every flag to false. Calling either method again leaves the result
     * unchanged.
     */
    protected void setModifiedFlags() {
        // Same fields, same order as in resetModifiedFlags. Only the assigned value differs.
        nEntregasModified = true;
        codVersionModified = true;
        fecHorActModified = true;
        codTipoCombustibleModified = true;
        nUnidadSuminModified = true;
        cantidadPuntoEntregaModified = true;
        codSubtipoCombustibleModified = true;
        codUnidadExistModified = true;
        contabilizadaModified = true;
        cantidadAlbaranModified = true;
        codUnidadEntModified = true;
        nPrefacturasDesbModified = true;
        precioLevantModified = true;
        codMedioEntModified = true;
        cantidadExistModified = true;
        nSuminModified = true;
        automaticoModified = true;
        nUsuarioModified = true;
        codTermEnConModified = true;
        coinPriceBridgeModified = true;
        precioPenEntModified = true;
        nContDesbalancesModified = true;
        precioReferProModified = true;
        nComprPagoModified = true;
        fecRegulModified = true;
        precioPenPerModified = true;
        precioEntPagoProModified = true;
        fechaFacturacionModified = true;
        precioPenCantModified = true;
        nProvisionesModified = true;
        cantidadEntPagoModified = true;
        nEntregasLoteModified = true;
        codAlmacenModified = true;
        fecAltaModified = true;
        puntoEntregaModified = true;
        cantidadFacturableModified = true;
        nConsumosModified = true;
        flagPorDefectoModified = true;
        cantFirstStickModified = true;
        porcentajeModified = true;
        tipoMuestreoModified = true;
        codTipoPrecLevModified = true;
        precioReferModified = true;
        fecHorEntregaTsModified = true;
        cantSecondTankModified = true;
        factorConvExistModified = true;
        cantidadReferModified = true;
        fechaAutorizacionModified = true;
        precioEntPagoModified = true;
        cantidadEntregaModified = true;
        cantidadPenLoteModified = true;
        codTipoMovimientoModified = true;
        nPrefacturasModified = true;
        nMarcosEntregaModified = true;
        cantSecondStickModified = true;
        nCombustibleModified = true;
        priceBridgeModified = true;
        nConceptosMarcoModified = true;
        cantFirstBridgeModified = true;
        codTipoCalidadModified = true;
        cantSecondBridgeModified = true;
        optimistLockModified = true;
        codVersionLoteModified = true;
        cantidadPenPerModified = true;
        cantidadPenEntModified = true;
        cantFirstTankModified = true;
        precioPenLoteModified = true;
        codTermEnEntModified = true;
        nComprDesbModified = true;
        nPeticionesCombModified = true;
        fechaAlbaranModified = true;
        codEmpresaModified = true;
        entregaRepartidaModified = true;
        precioPenDesbModified = true;
        nRatiosConsumosModified = true;
        codEstadoModified = true;
        nContServiciosModified = true;
        factorConvEntModified = true;
        codReferenciaModified = true;
        codRegulModified = true;
        primaModified = true;
        codElemAlmacModified = true;
        fechaRecalculoModified = true;
    }

   /*
    * One row of CENCMB_ENTREGAS. Each column is held in three fields: the value, a Null flag and a
    * Modified flag. The Null flag chooses between the value and SQL NULL. The Modified flag decides
    * whether the column takes part in insert at all.
    */
   /**
    * Inserts this object as a new row of CENCMB_ENTREGAS with one parameterised statement built
    * from the modified fields. Values travel only as bound parameters and are never pasted into
    * the SQL text. The connection belongs to the caller: it is neither committed nor closed here,
    * so transaction handling stays with the caller.
    */
   public boolean insert(Connection _connection) throws SQLException
   {

      // These are starting capacities only; StringBuffer grows past them when more text is
      // appended.
      StringBuffer strColumns = new StringBuffer(1454);
      StringBuffer strValues = new StringBuffer(249);
      // This separator is written before each column name and each placeholder. It is a space for
      // the first one and a comma for every later one, so neither list starts or ends with a
      // comma. Example: two modified columns give ' "N_ENTREGAS","COD_VERSION"' and ' ?,?'.
      char cFirstTime = ' ';

      // This runs before the column pass, because that pass reads fecHorActModified. A FEC_HOR_ACT
      // given by the caller is kept. Otherwise the row is stamped with the clock of this JVM, not
      // the database clock.
      if(!fecHorActModified)
         setFecHorAct(new Date(System.currentTimeMillis()));

      // Only columns whose Modified flag is set are listed. A column left out gets whatever the
      // table supplies for it. A modified column whose Null flag is set is different: it is sent
      // as an explicit NULL.
      if(nEntregasModified)
      {
         strColumns.append(cFirstTime);
         // Column names are written inside double quotes. Standard SQL compares quoted identifiers
         // with their exact case, so these names must keep their upper-case spelling.
         strColumns.append('"');
         strColumns.append("N_ENTREGAS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codVersionModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_VERSION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nUsuarioModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_USUARIO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fecHorActModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codEstadoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_ESTADO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codReferenciaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_REFERENCIA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTipoMovimientoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TIPO_MOVIMIENTO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fecHorEntregaTsModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ENTREGA_TS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codEmpresaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_EMPRESA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codMedioEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_MEDIO_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nUnidadSuminModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_UNIDAD_SUMIN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nMarcosEntregaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_MARCOS_ENTREGA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTipoCombustibleModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TIPO_COMBUSTIBLE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codSubtipoCombustibleModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nCombustibleModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_COMBUSTIBLE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fecAltaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_ALTA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(puntoEntregaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PUNTO_ENTREGA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadEntregaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_ENTREGA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codUnidadEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_UNIDAD_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(factorConvEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FACTOR_CONV_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadEntPagoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_ENT_PAGO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(factorConvExistModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FACTOR_CONV_EXIST");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadExistModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_EXIST");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codUnidadExistModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_UNIDAD_EXIST");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadReferModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_REFER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nEntregasLoteModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_ENTREGAS_LOTE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nPeticionesCombModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_PETICIONES_COMB");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nComprPagoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_COMPR_PAGO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nPrefacturasModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_PREFACTURAS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nContServiciosModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONT_SERVICIOS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nPrefacturasDesbModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_PREFACTURAS_DESB");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nComprDesbModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_COMPR_DESB");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fecRegulModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_REGUL");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTipoCalidadModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TIPO_CALIDAD");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codAlmacenModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_ALMACEN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codElemAlmacModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_ELEM_ALMAC");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTipoPrecLevModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TIPO_PREC_LEV");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioLevantModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_LEVANT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(porcentajeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PORCENTAJE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadPenEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_PEN_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadPenLoteModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_PEN_LOTE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadPenPerModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_PEN_PER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(contabilizadaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CONTABILIZADA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioReferModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_REFER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fechaFacturacionModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA_FACTURACION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioPenEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_PEN_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioPenLoteModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_PEN_LOTE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioPenPerModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_PEN_PER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioEntPagoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_ENT_PAGO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioPenDesbModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_PEN_DESB");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fechaRecalculoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA_RECALCULO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fechaAutorizacionModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA_AUTORIZACION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codVersionLoteModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_VERSION_LOTE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fechaAlbaranModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA_ALBARAN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTermEnEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TERM_EN_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTermEnConModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TERM_EN_CON");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadAlbaranModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_ALBARAN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nSuminModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_SUMIN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nRatiosConsumosModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_RATIOS_CONSUMOS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(automaticoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("AUTOMATICO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nConsumosModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONSUMOS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(primaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRIMA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nContDesbalancesModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONT_DESBALANCES");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioPenCantModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_PEN_CANT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nConceptosMarcoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONCEPTOS_MARCO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(flagPorDefectoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FLAG_POR_DEFECTO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(entregaRepartidaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ENTREGA_REPARTIDA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codRegulModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_REGUL");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(tipoMuestreoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("TIPO_MUESTREO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadPuntoEntregaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_PUNTO_ENTREGA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantFirstStickModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_FIRST_STICK");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantSecondStickModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_SECOND_STICK");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantFirstBridgeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_FIRST_BRIDGE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantSecondBridgeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_SECOND_BRIDGE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantFirstTankModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_FIRST_TANK");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantSecondTankModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_SECOND_TANK");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(priceBridgeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRICE_BRIDGE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(coinPriceBridgeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COIN_PRICE_BRIDGE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadFacturableModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_FACTURABLE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioReferProModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_REFER_PRO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioEntPagoProModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_ENT_PAGO_PRO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nProvisionesModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_PROVISIONES");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      // OPTIMIST_LOCK is appended every time and always last, so the column list is never empty.
      // The statement stays valid even when no field was modified; in that case cFirstTime is
      // still ' ' here and the lists hold only the lock column and its placeholder.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

      // 39 is the length of the fixed text around the two lists. "INSERT INTO CENCMB_ENTREGAS("
      // has 28 characters, ") VALUES (" has 10 and the closing ")" has 1, so the buffer is sized
      // exactly for the finished statement.
      StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENCMB_ENTREGAS(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;
      // JDBC parameter indexes start at 1, and each bound column moves this on by one. After the
      // last block it points at the final placeholder, the one for OPTIMIST_LOCK. Example: with
      // only N_ENTREGAS, FEC_HOR_ACT and COD_ESTADO modified, they take indexes 1, 2 and 3, and
      // OPTIMIST_LOCK takes 4.
      int iIndex = 1;

      try
      {
         // The SQL text depends on which Modified flags are set. Two objects with different
         // modified fields produce different statements, and the statement is prepared anew on
         // every call.
         ps = _connection.prepareStatement(strSentence.toString());

         // The binding pass must test the Modified flags in exactly the same order as the column
         // pass above. Parameter positions are counted here, not looked up by name. Adding, moving
         // or removing a block in one pass but not the other shifts every later value onto the
         // wrong column or leaves a placeholder unbound.
         if(nEntregasModified)
         {
            // The Null flag takes precedence over the stored value. While it is set, the primitive
            // field, 0 by default, is never sent.
            if(nEntregasNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nEntregas);

            iIndex++;
         }
         if(codVersionModified)
         {
            if(codVersionNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codVersion);

            iIndex++;
         }
         if(nUsuarioModified)
         {
            if(nUsuarioNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nUsuario);

            iIndex++;
         }
         if(fecHorActModified)
         {
            // Fields of type java.sql.Date are bound with setTimestamp built from getTime(). This
            // passes the full millisecond value, time of day included, rather than a date-only
            // value. The null case still declares Types.DATE.
            if(fecHorActNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

            iIndex++;
         }
         if(codEstadoModified)
         {
            if(codEstadoNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codEstado);

            iIndex++;
         }
         if(codReferenciaModified)
         {
            if(codReferenciaNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codReferencia);

            iIndex++;
         }
         if(codTipoMovimientoModified)
         {
            if(codTipoMovimientoNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codTipoMovimiento);

            iIndex++;
         }
         if(fecHorEntregaTsModified)
         {
            // This is the only field already held as a Timestamp, so it is bound without
            // conversion, and its null case is declared as TIMESTAMP rather than DATE.
            if(fecHorEntregaTsNull)
               ps.setNull(iIndex, Types.TIMESTAMP);
            else
               ps.setTimestamp(iIndex, fecHorEntregaTs);

            iIndex++;
         }
         if(codEmpresaModified)
         {
            if(codEmpresaNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codEmpresa);

            iIndex++;
         }
         if(codMedioEntModified)
         {
            if(codMedioEntNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codMedioEnt);

            iIndex++;
         }
         if(nUnidadSuminModified)
         {
            if(nUnidadSuminNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nUnidadSumin);

            iIndex++;
         }
         if(nMarcosEntregaModified)
         {
            if(nMarcosEntregaNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nMarcosEntrega);

            iIndex++;
         }
         if(codTipoCombustibleModified)
         {
            if(codTipoCombustibleNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codTipoCombustible);

            iIndex++;
         }
         if(codSubtipoCombustibleModified)
         {
            if(codSubtipoCombustibleNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codSubtipoCombustible);

            iIndex++;
         }
         if(nCombustibleModified)
         {
            if(nCombustibleNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nCombustible);

            iIndex++;
         }
         if(fecAltaModified)
         {
            if(fecAltaNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));

            iIndex++;
         }
         if(puntoEntregaModified)
         {
            if(puntoEntregaNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, puntoEntrega);

            iIndex++;
         }
         // Double fields are bound with setDouble and their nulls declared as Types.DOUBLE. Long
         // fields use setLong with Types.NUMERIC, and String fields use setString with
         // Types.VARCHAR.
         if(cantidadEntregaModified)
         {
            if(cantidadEntregaNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadEntrega);

            iIndex++;
         }
         if(codUnidadEntModified)
         {
            if(codUnidadEntNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codUnidadEnt);

            iIndex++;
         }
         if(factorConvEntModified)
         {
            if(factorConvEntNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, factorConvEnt);

            iIndex++;
         }
         if(cantidadEntPagoModified)
         {
            if(cantidadEntPagoNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadEntPago);

            iIndex++;
         }
         if(factorConvExistModified)
         {
            if(factorConvExistNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, factorConvExist);

            iIndex++;
         }
         if(cantidadExistModified)
         {
            if(cantidadExistNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadExist);

            iIndex++;
         }
         if(codUnidadExistModified)
         {
            if(codUnidadExistNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codUnidadExist);

            iIndex++;
         }
         if(cantidadReferModified)
         {
            if(cantidadReferNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadRefer);

            iIndex++;
         }
         if(nEntregasLoteModified)
         {
            if(nEntregasLoteNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nEntregasLote);

            iIndex++;
         }
         if(nPeticionesCombModified)
         {
            if(nPeticionesCombNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nPeticionesComb);

            iIndex++;
         }
         if(nComprPagoModified)
         {
            if(nComprPagoNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nComprPago);

            iIndex++;
         }
         if(nPrefacturasModified)
         {
            if(nPrefacturasNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nPrefacturas);

            iIndex++;
         }
         if(nContServiciosModified)
         {
            if(nContServiciosNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nContServicios);

            iIndex++;
         }
         if(nPrefacturasDesbModified)
         {
            if(nPrefacturasDesbNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nPrefacturasDesb);

            iIndex++;
         }
         if(nComprDesbModified)
         {
            if(nComprDesbNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nComprDesb);

            iIndex++;
         }
         if(fecRegulModified)
         {
            if(fecRegulNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));

            iIndex++;
         }
         if(codTipoCalidadModified)
         {
            if(codTipoCalidadNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codTipoCalidad);

            iIndex++;
         }
         if(codAlmacenModified)
         {
            if(codAlmacenNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codAlmacen);

            iIndex++;
         }
         if(codElemAlmacModified)
         {
            if(codElemAlmacNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codElemAlmac);

            iIndex++;
         }
         if(codTipoPrecLevModified)
         {
            if(codTipoPrecLevNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codTipoPrecLev);

            iIndex++;
         }
         if(precioLevantModified)
         {
            if(precioLevantNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioLevant);

            iIndex++;
         }
         if(porcentajeModified)
         {
            if(porcentajeNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, porcentaje);

            iIndex++;
         }
         if(cantidadPenEntModified)
         {
            if(cantidadPenEntNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadPenEnt);

            iIndex++;
         }
         if(cantidadPenLoteModified)
         {
            if(cantidadPenLoteNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadPenLote);

            iIndex++;
         }
         if(cantidadPenPerModified)
         {
            if(cantidadPenPerNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadPenPer);

            iIndex++;
         }
         if(contabilizadaModified)
         {
            if(contabilizadaNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, contabilizada);

            iIndex++;
         }
         if(precioReferModified)
         {
            if(precioReferNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioRefer);

            iIndex++;
         }
         if(fechaFacturacionModified)
         {
            if(fechaFacturacionNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fechaFacturacion.getTime()));

            iIndex++;
         }
         if(precioPenEntModified)
         {
            if(precioPenEntNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioPenEnt);

            iIndex++;
         }
         if(precioPenLoteModified)
         {
            if(precioPenLoteNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioPenLote);

            iIndex++;
         }
         if(precioPenPerModified)
         {
            if(precioPenPerNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioPenPer);

            iIndex++;
         }
         if(precioEntPagoModified)
         {
            if(precioEntPagoNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioEntPago);

            iIndex++;
         }
         if(precioPenDesbModified)
         {
            if(precioPenDesbNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioPenDesb);

            iIndex++;
         }
         if(fechaRecalculoModified)
         {
            if(fechaRecalculoNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fechaRecalculo.getTime()));

            iIndex++;
         }
         if(fechaAutorizacionModified)
         {
            if(fechaAutorizacionNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fechaAutorizacion.getTime()));

            iIndex++;
         }
         if(codVersionLoteModified)
         {
            if(codVersionLoteNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codVersionLote);

            iIndex++;
         }
         if(fechaAlbaranModified)
         {
            if(fechaAlbaranNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fechaAlbaran.getTime()));

            iIndex++;
         }
         if(codTermEnEntModified)
         {
            if(codTermEnEntNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codTermEnEnt);

            iIndex++;
         }
         if(codTermEnConModified)
         {
            if(codTermEnConNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codTermEnCon);

            iIndex++;
         }
         if(cantidadAlbaranModified)
         {
            if(cantidadAlbaranNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadAlbaran);

            iIndex++;
         }
         if(nSuminModified)
         {
            if(nSuminNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nSumin);

            iIndex++;
         }
         if(nRatiosConsumosModified)
         {
            if(nRatiosConsumosNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nRatiosConsumos);

            iIndex++;
         }
         if(automaticoModified)
         {
            // Boolean fields are stored as numbers: 1 for true, 0 for false, and NULL when the
            // Null flag is set. FLAG_POR_DEFECTO and ENTREGA_REPARTIDA below follow the same rule.
            if(automaticoNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               if(automatico)
                  ps.setInt(iIndex, 1);
               else
                  ps.setInt(iIndex, 0);

            iIndex++;
         }
         if(nConsumosModified)
         {
            if(nConsumosNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nConsumos);

            iIndex++;
         }
         if(primaModified)
         {
            if(primaNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, prima);

            iIndex++;
         }
         if(nContDesbalancesModified)
         {
            if(nContDesbalancesNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nContDesbalances);

            iIndex++;
         }
         if(precioPenCantModified)
         {
            if(precioPenCantNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioPenCant);

            iIndex++;
         }
         if(nConceptosMarcoModified)
        {
            if(nConceptosMarcoNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nConceptosMarco);

            iIndex++;
        }
        if(flagPorDefectoModified)
        {
            if(flagPorDefectoNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               if(flagPorDefecto)
                  ps.setInt(iIndex, 1);
               else
                  ps.setInt(iIndex, 0);

            iIndex++;
       }
       if(entregaRepartidaModified)
       {
           if(entregaRepartidaNull)
              ps.setNull(iIndex, Types.NUMERIC);
           else
              if(entregaRepartida)
                 ps.setInt(iIndex, 1);
              else
                 ps.setInt(iIndex, 0);

           iIndex++;
      }
      if(codRegulModified)
      {
         if(codRegulNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, codRegul);

         iIndex++;
      }
      if(tipoMuestreoModified)
      {
         if(tipoMuestreoNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, tipoMuestreo);

         iIndex++;
      }
      if(cantidadPuntoEntregaModified)
      {
         if(cantidadPuntoEntregaNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantidadPuntoEntrega);

         iIndex++;
      }
      if(cantFirstStickModified)
      {
         if(cantFirstStickNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantFirstStick);

         iIndex++;
      }
      if(cantSecondStickModified)
      {
         if(cantSecondStickNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantSecondStick);

         iIndex++;
      }
      if(cantFirstBridgeModified)
      {
         if(cantFirstBridgeNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantFirstBridge);

         iIndex++;
      }
      if(cantSecondBridgeModified)
      {
         if(cantSecondBridgeNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantSecondBridge);

         iIndex++;
      }
      if(cantFirstTankModified)
      {
         if(cantFirstTankNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantFirstTank);

         iIndex++;
      }
      if(cantSecondTankModified)
      {
         if(cantSecondTankNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantSecondTank);

         iIndex++;
      }
      if(priceBridgeModified)
      {
         if(priceBridgeNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, priceBridge);

         iIndex++;
      }
      if(coinPriceBridgeModified)
      {
         if(coinPriceBridgeNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, coinPriceBridge);

         iIndex++;
      }
      if(cantidadFacturableModified)
      {
         if(cantidadFacturableNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantidadFacturable);

         iIndex++;
      }
      if(precioReferProModified)
      {
         if(precioReferProNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, precioReferPro);

         iIndex++;
      }
      if(precioEntPagoProModified)
      {
         if(precioEntPagoProNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, precioEntPagoPro);

         iIndex++;
      }
      if(nProvisionesModified)
      {
         if(nProvisionesNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, nProvisiones);

         iIndex++;
      }
         // a new row starts with optimistic lock version 1
         ps.setLong(iIndex, 1L);
         // The in-memory lock is set to 1 before executeUpdate runs, so it already reads 1 even if
         // the statement then throws.
         setOptimistLock(1L);


         // An SQLException here propagates to the caller and resetModifiedFlags below is skipped.
         // The Modified flags keep their values, so a later call sends the same columns again.
         ps.executeUpdate();
      }
      finally 
      {
         // ps is still null if prepareStatement threw, so there is nothing to close. When
         // executeUpdate throws, the statement is still closed before the exception leaves.
         if ( ps != null )
            ps.close();
      }

      // Flags are cleared only after a successful insert. On a later insert this object sends only
      // fields changed since then, and FEC_HOR_ACT is stamped afresh because its flag is clear
      // again.
      resetModifiedFlags();

      // Always true; a failure is reported only through SQLException, never as false.
      return true;
   }

    /*
     * Row object for CENCMB_ENTREGAS. Every value field is paired with a boolean flag named after it
     * with a Null suffix. insertAll reads that flag, not the value, to decide between binding the
     * value and binding SQL NULL. Every flag starts as true, so a new instance whose setters have not
     * run inserts NULL into each of those columns.
     */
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

	/*
	 * Persistence object for one row of CENCMB_ENTREGAS. Most columns are held as three fields: the
	 * value, a Null flag and a Modified flag. Primitive fields cannot hold null, so the Null flag
	 * decides whether NULL or the value is written. The Modified flag decides whether the column is
	 * written at all.
	 */
	/*
	 * Writes only the modified columns to CENCMB_ENTREGAS, guarded by the optimistic lock
	 * counter, which cycles from 1 to 99.
	 */
	public boolean update(Connection connection) throws SQLException, GcgcCorruptedRegisterException {
		
		// The initial capacity only avoids regrowth while the clause is built. It does not limit
		// the number or length of the columns.
		StringBuffer strSet = new StringBuffer(1620);
		// The separator starts as a space so the first column directly follows "SET ". After the
		// first column it becomes a comma, so no leading or trailing comma can appear.
		char cFirstTime = ' ';
		// This becomes true as soon as any optional column is appended. OPTIMIST_LOCK alone does
		// not count.
		boolean hasColumnToUpdate = false;
		// The initial 1 is replaced before it is bound whenever the statement runs.
		long lNextOptimistLock = 1;
		// When the caller has not set FEC_HOR_ACT, it is stamped with the current time before the
		// SET clause is built. This has to happen first because the FEC_HOR_ACT block below reads
		// fecHorActModified.
		if (!fecHorActModified) {
			setFecHorAct( new Date(System.currentTimeMillis()));
		}
		// Each column follows the same pattern: it is appended only when its Modified flag is set,
		// whatever its Null flag says. That way a column explicitly set to null is still written
		// as NULL.
		if (nEntregasModified) {
			strSet.append(cFirstTime);
			strSet.append("N_ENTREGAS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codVersionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_VERSION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codReferenciaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_REFERENCIA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTipoMovimientoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_MOVIMIENTO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecHorEntregaTsModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ENTREGA_TS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codMedioEntModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIO_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nUnidadSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nMarcosEntregaModified) {
			strSet.append(cFirstTime);
			strSet.append("N_MARCOS_ENTREGA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codSubtipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecAltaModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (puntoEntregaModified) {
			strSet.append(cFirstTime);
			strSet.append("PUNTO_ENTREGA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadEntregaModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_ENTREGA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codUnidadEntModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (factorConvEntModified) {
			strSet.append(cFirstTime);
			strSet.append("FACTOR_CONV_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadEntPagoModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_ENT_PAGO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (factorConvExistModified) {
			strSet.append(cFirstTime);
			strSet.append("FACTOR_CONV_EXIST");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadExistModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_EXIST");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codUnidadExistModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_EXIST");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadReferModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_REFER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nEntregasLoteModified) {
			strSet.append(cFirstTime);
			strSet.append("N_ENTREGAS_LOTE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nPeticionesCombModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PETICIONES_COMB");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nComprPagoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMPR_PAGO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nPrefacturasModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PREFACTURAS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nContServiciosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONT_SERVICIOS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nPrefacturasDesbModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PREFACTURAS_DESB");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nComprDesbModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMPR_DESB");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecRegulModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_REGUL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTipoCalidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_CALIDAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codAlmacenModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codElemAlmacModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ELEM_ALMAC");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTipoPrecLevModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_PREC_LEV");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioLevantModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_LEVANT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (porcentajeModified) {
			strSet.append(cFirstTime);
			strSet.append("PORCENTAJE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadPenEntModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_PEN_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadPenLoteModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_PEN_LOTE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadPenPerModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_PEN_PER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (contabilizadaModified) {
			strSet.append(cFirstTime);
			strSet.append("CONTABILIZADA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioReferModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_REFER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fechaFacturacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_FACTURACION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioPenEntModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PEN_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioPenLoteModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PEN_LOTE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioPenPerModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PEN_PER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioEntPagoModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_ENT_PAGO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioPenDesbModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PEN_DESB");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fechaRecalculoModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_RECALCULO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fechaAutorizacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_AUTORIZACION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codVersionLoteModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_VERSION_LOTE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fechaAlbaranModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_ALBARAN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTermEnEntModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTermEnConModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN_CON");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadAlbaranModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_ALBARAN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("N_SUMIN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nRatiosConsumosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_RATIOS_CONSUMOS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (automaticoModified) {
			strSet.append(cFirstTime);
			strSet.append("AUTOMATICO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nConsumosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONSUMOS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (primaModified) {
			strSet.append(cFirstTime);
			strSet.append("PRIMA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nContDesbalancesModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONT_DESBALANCES");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioPenCantModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PEN_CANT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nConceptosMarcoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONCEPTOS_MARCO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (flagPorDefectoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLAG_POR_DEFECTO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (entregaRepartidaModified) {
			strSet.append(cFirstTime);
			strSet.append("ENTREGA_REPARTIDA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codRegulModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_REGUL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (tipoMuestreoModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_MUESTREO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadPuntoEntregaModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_PUNTO_ENTREGA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantFirstStickModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_FIRST_STICK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantSecondStickModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_SECOND_STICK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantFirstBridgeModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_FIRST_BRIDGE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantSecondBridgeModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_SECOND_BRIDGE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantFirstTankModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_FIRST_TANK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantSecondTankModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_SECOND_TANK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (priceBridgeModified) {
			strSet.append(cFirstTime);
			strSet.append("PRICE_BRIDGE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (coinPriceBridgeModified) {
			strSet.append(cFirstTime);
			strSet.append("COIN_PRICE_BRIDGE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadFacturableModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_FACTURABLE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioReferProModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_REFER_PRO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioEntPagoProModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_ENT_PAGO_PRO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nProvisionesModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PROVISIONES");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is written on every update, so each successful write changes it and
		// invalidates any other copy of the row that still holds the old value. If no other column
		// was modified, the separator is still a space. That text is never sent, because
		// hasColumnToUpdate is false.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// When no column is modified, no statement is sent, the lock is not advanced, and the
		// Modified flags are left as they are. The method still returns true.
		if (hasColumnToUpdate) {
		
			// 84 is the exact length of the fixed text: the 27-character "UPDATE CENCMB_ENTREGAS
			// SET " plus the 57-character WHERE clause. The capacity is only a sizing hint, since
			// StringBuffer grows as needed.
			StringBuffer strSentence = new StringBuffer(84 + strSet.length());
			strSentence.append("UPDATE CENCMB_ENTREGAS SET ");
			strSentence.append(strSet);
			// Only the OPTIMIST_LOCK condition makes this an optimistic check. N_ENTREGAS and
			// COD_VERSION together identify the row.
			strSentence.append(" WHERE N_ENTREGAS=? AND COD_VERSION=? AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			// Parameter positions are 1-based in JDBC. This index advances once per bound value
			// and must end on the last WHERE placeholder.
			int iIndex = 1;
			try {
				// The SQL text holds only column names and placeholders. Every value, including
				// nulls, is passed as a parameter.
				psUpdate = connection.prepareStatement(strSentence.toString());
				// Values must be bound in exactly the order the SET clause was built above. iIndex
				// counts only the columns whose Modified flag is set. A column added to one
				// sequence but not the other, or placed at a different position, shifts every
				// later parameter onto the wrong column.
				if (nEntregasModified) {
					if (nEntregasNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nEntregas);
					}
					iIndex++;
				}
				if (codVersionModified) {
					if (codVersionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codVersion);
					}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				// FEC_HOR_ACT is stored through setTimestamp even though the field is a
				// java.sql.Date. Going through getTime() keeps the time of day that a plain
				// setDate could drop. A null value is still declared as Types.DATE. The same
				// pattern applies to the other Date columns below.
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						// A non-null flag with a null fecHorAct would throw a NullPointerException
						// here. The Null flag and the value must be kept consistent together.
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codEstadoModified) {
					if (codEstadoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codEstado);
					}
					iIndex++;
				}
				if (codReferenciaModified) {
					if (codReferenciaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codReferencia);
					}
					iIndex++;
				}
				if (codTipoMovimientoModified) {
					if (codTipoMovimientoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoMovimiento);
					}
					iIndex++;
				}
				// FEC_HOR_ENTREGA_TS is already a Timestamp, so it is bound as is and its null is
				// declared as Types.TIMESTAMP rather than Types.DATE.
				if (fecHorEntregaTsModified) {
					if (fecHorEntregaTsNull) {
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					} else {
						psUpdate.setTimestamp(iIndex, fecHorEntregaTs);
					}
					iIndex++;
				}
				if (codEmpresaModified) {
					if (codEmpresaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codEmpresa);
					}
					iIndex++;
				}
				if (codMedioEntModified) {
					if (codMedioEntNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codMedioEnt);
					}
					iIndex++;
				}
				if (nUnidadSuminModified) {
					if (nUnidadSuminNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUnidadSumin);
					}
					iIndex++;
				}
				if (nMarcosEntregaModified) {
					if (nMarcosEntregaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nMarcosEntrega);
					}
					iIndex++;
				}
				if (codTipoCombustibleModified) {
					if (codTipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codTipoCombustible);
					}
					iIndex++;
				}
				if (codSubtipoCombustibleModified) {
					if (codSubtipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codSubtipoCombustible);
					}
					iIndex++;
				}
				if (nCombustibleModified) {
					if (nCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nCombustible);
					}
					iIndex++;
				}
				if (fecAltaModified) {
					if (fecAltaNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
					}
					iIndex++;
				}
				if (puntoEntregaModified) {
					if (puntoEntregaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, puntoEntrega);
					}
					iIndex++;
				}
				if (cantidadEntregaModified) {
					if (cantidadEntregaNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadEntrega);
					}
					iIndex++;
				}
				if (codUnidadEntModified) {
					if (codUnidadEntNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codUnidadEnt);
					}
					iIndex++;
				}
				if (factorConvEntModified) {
					if (factorConvEntNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, factorConvEnt);
					}
					iIndex++;
				}
				if (cantidadEntPagoModified) {
					if (cantidadEntPagoNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadEntPago);
					}
					iIndex++;
				}
				if (factorConvExistModified) {
					if (factorConvExistNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, factorConvExist);
					}
					iIndex++;
				}
				if (cantidadExistModified) {
					if (cantidadExistNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadExist);
					}
					iIndex++;
				}
				if (codUnidadExistModified) {
					if (codUnidadExistNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codUnidadExist);
					}
					iIndex++;
				}
				if (cantidadReferModified) {
					if (cantidadReferNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadRefer);
					}
					iIndex++;
				}
				if (nEntregasLoteModified) {
					if (nEntregasLoteNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nEntregasLote);
					}
					iIndex++;
				}
				if (nPeticionesCombModified) {
					if (nPeticionesCombNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nPeticionesComb);
					}
					iIndex++;
				}
				if (nComprPagoModified) {
					if (nComprPagoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nComprPago);
					}
					iIndex++;
				}
				if (nPrefacturasModified) {
					if (nPrefacturasNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nPrefacturas);
					}
					iIndex++;
				}
				if (nContServiciosModified) {
					if (nContServiciosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nContServicios);
					}
					iIndex++;
				}
				if (nPrefacturasDesbModified) {
					if (nPrefacturasDesbNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nPrefacturasDesb);
					}
					iIndex++;
				}
				if (nComprDesbModified) {
					if (nComprDesbNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nComprDesb);
					}
					iIndex++;
				}
				if (fecRegulModified) {
					if (fecRegulNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
					}
					iIndex++;
				}
				if (codTipoCalidadModified) {
					if (codTipoCalidadNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoCalidad);
					}
					iIndex++;
				}
				if (codAlmacenModified) {
					if (codAlmacenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codAlmacen);
					}
					iIndex++;
				}
				if (codElemAlmacModified) {
					if (codElemAlmacNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codElemAlmac);
					}
					iIndex++;
				}
				if (codTipoPrecLevModified) {
					if (codTipoPrecLevNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoPrecLev);
					}
					iIndex++;
				}
				if (precioLevantModified) {
					if (precioLevantNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioLevant);
					}
					iIndex++;
				}
				if (porcentajeModified) {
					if (porcentajeNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, porcentaje);
					}
					iIndex++;
				}
				if (cantidadPenEntModified) {
					if (cantidadPenEntNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadPenEnt);
					}
					iIndex++;
				}
				if (cantidadPenLoteModified) {
					if (cantidadPenLoteNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadPenLote);
					}
					iIndex++;
				}
				if (cantidadPenPerModified) {
					if (cantidadPenPerNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadPenPer);
					}
					iIndex++;
				}
				if (contabilizadaModified) {
					if (contabilizadaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, contabilizada);
					}
					iIndex++;
				}
				if (precioReferModified) {
					if (precioReferNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioRefer);
					}
					iIndex++;
				}
				if (fechaFacturacionModified) {
					if (fechaFacturacionNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaFacturacion.getTime()));
					}
					iIndex++;
				}
				if (precioPenEntModified) {
					if (precioPenEntNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioPenEnt);
					}
					iIndex++;
				}
				if (precioPenLoteModified) {
					if (precioPenLoteNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioPenLote);
					}
					iIndex++;
				}
				if (precioPenPerModified) {
					if (precioPenPerNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioPenPer);
					}
					iIndex++;
				}
				if (precioEntPagoModified) {
					if (precioEntPagoNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioEntPago);
					}
					iIndex++;
				}
				if (precioPenDesbModified) {
					if (precioPenDesbNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioPenDesb);
					}
					iIndex++;
				}
				if (fechaRecalculoModified) {
					if (fechaRecalculoNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaRecalculo.getTime()));
					}
					iIndex++;
				}
				if (fechaAutorizacionModified) {
					if (fechaAutorizacionNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaAutorizacion.getTime()));
					}
					iIndex++;
				}
				if (codVersionLoteModified) {
					if (codVersionLoteNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codVersionLote);
					}
					iIndex++;
				}
				if (fechaAlbaranModified) {
					if (fechaAlbaranNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaAlbaran.getTime()));
					}
					iIndex++;
				}
				if (codTermEnEntModified) {
					if (codTermEnEntNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTermEnEnt);
					}
					iIndex++;
				}
				if (codTermEnConModified) {
					if (codTermEnConNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTermEnCon);
					}
					iIndex++;
				}
				if (cantidadAlbaranModified) {
					if (cantidadAlbaranNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadAlbaran);
					}
					iIndex++;
				}
				if (nSuminModified) {
					if (nSuminNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nSumin);
					}
					iIndex++;
				}
				if (nRatiosConsumosModified) {
					if (nRatiosConsumosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nRatiosConsumos);
					}
					iIndex++;
				}
				// Boolean columns are written as the integers 1 and 0, and as a NUMERIC null when
				// their Null flag is set. The same mapping is used for FLAG_POR_DEFECTO and
				// ENTREGA_REPARTIDA.
				if (automaticoModified) {
					if (automaticoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (automatico) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (nConsumosModified) {
					if (nConsumosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nConsumos);
					}
					iIndex++;
				}
				if (primaModified) {
					if (primaNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, prima);
					}
					iIndex++;
				}
				if (nContDesbalancesModified) {
					if (nContDesbalancesNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nContDesbalances);
					}
					iIndex++;
				}
				if (precioPenCantModified) {
					if (precioPenCantNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioPenCant);
					}
					iIndex++;
				}
				if (nConceptosMarcoModified) {
					if (nConceptosMarcoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nConceptosMarco);
					}
					iIndex++;
				}
				if (flagPorDefectoModified) {
					if (flagPorDefectoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flagPorDefecto) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (entregaRepartidaModified) {
					if (entregaRepartidaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (entregaRepartida) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (codRegulModified) {
					if (codRegulNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codRegul);
					}
					iIndex++;
				}
				if (tipoMuestreoModified) {
					if (tipoMuestreoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, tipoMuestreo);
					}
					iIndex++;
				}
				if (cantidadPuntoEntregaModified) {
					if (cantidadPuntoEntregaNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadPuntoEntrega);
					}
					iIndex++;
				}
				if (cantFirstStickModified) {
					if (cantFirstStickNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantFirstStick);
					}
					iIndex++;
				}
				if (cantSecondStickModified) {
					if (cantSecondStickNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantSecondStick);
					}
					iIndex++;
				}
				if (cantFirstBridgeModified) {
					if (cantFirstBridgeNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantFirstBridge);
					}
					iIndex++;
				}
				if (cantSecondBridgeModified) {
					if (cantSecondBridgeNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantSecondBridge);
					}
					iIndex++;
				}
				if (cantFirstTankModified) {
					if (cantFirstTankNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantFirstTank);
					}
					iIndex++;
				}
				if (cantSecondTankModified) {
					if (cantSecondTankNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantSecondTank);
					}
					iIndex++;
				}
				if (priceBridgeModified) {
					if (priceBridgeNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, priceBridge);
					}
					iIndex++;
				}
				if (coinPriceBridgeModified) {
					if (coinPriceBridgeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, coinPriceBridge);
					}
					iIndex++;
				}
				if (cantidadFacturableModified) {
					if (cantidadFacturableNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadFacturable);
					}
					iIndex++;
				}
				if (precioReferProModified) {
					if (precioReferProNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioReferPro);
					}
					iIndex++;
				}
				if (precioEntPagoProModified) {
					if (precioEntPagoProNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioEntPagoPro);
					}
					iIndex++;
				}
				if (nProvisionesModified) {
					if (nProvisionesNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nProvisiones);
					}
					iIndex++;
				}
				// The next lock value cycles through 1 to 99. For example, 5 becomes 6 and 99
				// becomes 1. Any stored value of 99 or more also becomes 1, and a value of 0
				// becomes 1. The new value is computed before the statement runs, but it is copied
				// into the field only after the row has been updated.
				if ( optimistLock < 99 ) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// This parameter fills the OPTIMIST_LOCK placeholder that always ends the SET
				// clause, so it comes right after the last optional column.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE parameters follow the SET parameters in the order N_ENTREGAS,
				// COD_VERSION, OPTIMIST_LOCK. They take the current field values. If nEntregas or
				// codVersion were also modified, the same values appear in both SET and WHERE.
				psUpdate.setLong(iIndex, nEntregas);
				iIndex++;
				psUpdate.setLong(iIndex, codVersion);
				iIndex++;
				// The lock value held in memory, not the new one, is what identifies the version
				// of the row this object last saw.
				psUpdate.setLong(iIndex, optimistLock);
			
				// A zero row count means no row matched the key plus the lock value that was read
				// earlier. Either another writer changed OPTIMIST_LOCK since then, or the row no
				// longer exists. Throwing here skips setOptimistLock and resetModifiedFlags, so
				// the object keeps its old lock and all pending changes.
				if (psUpdate.executeUpdate() == 0) {									
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENTREGAS");
				}
			} finally {
				// The statement is closed whether the update succeeds, throws SQLException or
				// throws the zero-row exception.
				if ( psUpdate != null ) psUpdate.close();
			}
			// The lock is advanced only after the database has accepted the update, so the next
			// call matches the value now stored in the row.
			setOptimistLock(lNextOptimistLock);
		
			// The flags are cleared last, so a failed statement leaves them set and a retry sends
			// the same columns again.
			resetModifiedFlags();
		}
		// Returns true both after a successful update and when there was nothing to write.
		// Failures are reported only through exceptions.
		return true;
	}

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nEntregas); iIndex++;
            ps.setLong(iIndex, codVersion); iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENTREGAS");
        } finally {
            if (ps != null) ps.close();
        }
        setModifiedFlags();
        return true;
    }

    public static CencmbEntregas read(Connection _connection, long _nEntregas, long _codVersion) throws SQLException {
        CencmbEntregas refCencmbEntregas = new CencmbEntregas();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nEntregas); iIndex++;
        ps.setLong(iIndex, _codVersion); iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) refCencmbEntregas.loadResultSet(rs);
        else refCencmbEntregas = null;
        ps.close();
        return refCencmbEntregas;
    }

    public void loadResultSet(ResultSet _rs) throws SQLException {
        nEntregas = _rs.getLong("N_ENTREGAS");
        nEntregasNull = _rs.wasNull();
        codVersion = _rs.getLong("COD_VERSION");
        codVersionNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        else fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        codReferencia = _rs.getString("COD_REFERENCIA");
        codReferenciaNull = _rs.wasNull();
        codTipoMovimiento = _rs.getString("COD_TIPO_MOVIMIENTO");
        codTipoMovimientoNull = _rs.wasNull();
        fecHorEntregaTs = _rs.getTimestamp("FEC_HOR_ENTREGA_TS");
        fecHorEntregaTsNull = _rs.wasNull();
        codEmpresa = _rs.getLong("COD_EMPRESA");
        codEmpresaNull = _rs.wasNull();
        codMedioEnt = _rs.getString("COD_MEDIO_ENT");
        codMedioEntNull = _rs.wasNull();
        nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
        nUnidadSuminNull = _rs.wasNull();
        nMarcosEntrega = _rs.getLong("N_MARCOS_ENTREGA");
        nMarcosEntregaNull = _rs.wasNull();
        codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        codTipoCombustibleNull = _rs.wasNull();
        codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        codSubtipoCombustibleNull = _rs.wasNull();
        nCombustible = _rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_ALTA") != null) fecAlta = new Date(_rs.getTimestamp("FEC_ALTA").getTime());
        else fecAlta = null;
        fecAltaNull = _rs.wasNull();
        puntoEntrega = _rs.getString("PUNTO_ENTREGA");
        puntoEntregaNull = _rs.wasNull();
        cantidadEntrega = _rs.getDouble("CANTIDAD_ENTREGA");
        cantidadEntregaNull = _rs.wasNull();
        codUnidadEnt = _rs.getLong("COD_UNIDAD_ENT");
        codUnidadEntNull = _rs.wasNull();
        factorConvEnt = _rs.getDouble("FACTOR_CONV_ENT");
        factorConvEntNull = _rs.wasNull();
        cantidadEntPago = _rs.getDouble("CANTIDAD_ENT_PAGO");
        cantidadEntPagoNull = _rs.wasNull();
        factorConvExist = _rs.getDouble("FACTOR_CONV_EXIST");
        factorConvExistNull = _rs.wasNull();
        cantidadExist = _rs.getDouble("CANTIDAD_EXIST");
        cantidadExistNull = _rs.wasNull();
        codUnidadExist = _rs.getLong("COD_UNIDAD_EXIST");
        codUnidadExistNull = _rs.wasNull();
        cantidadRefer = _rs.getDouble("CANTIDAD_REFER");
        cantidadReferNull = _rs.wasNull();
        nEntregasLote = _rs.getLong("N_ENTREGAS_LOTE");
        nEntregasLoteNull = _rs.wasNull();
        nPeticionesComb = _rs.getLong("N_PETICIONES_COMB");
        nPeticionesCombNull = _rs.wasNull();
        nComprPago = _rs.getLong("N_COMPR_PAGO");
        nComprPagoNull = _rs.wasNull();
        nPrefacturas = _rs.getLong("N_PREFACTURAS");
        nPrefacturasNull = _rs.wasNull();
        nContServicios = _rs.getLong("N_CONT_SERVICIOS");
        nContServiciosNull = _rs.wasNull();
        nPrefacturasDesb = _rs.getLong("N_PREFACTURAS_DESB");
        nPrefacturasDesbNull = _rs.wasNull();
        nComprDesb = _rs.getLong("N_COMPR_DESB");
        nComprDesbNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_REGUL") != null) fecRegul = new Date(_rs.getTimestamp("FEC_REGUL").getTime());
        else fecRegul = null;
        fecRegulNull = _rs.wasNull();
        codTipoCalidad = _rs.getString("COD_TIPO_CALIDAD");
        codTipoCalidadNull = _rs.wasNull();
        codAlmacen = _rs.getLong("COD_ALMACEN");
        codAlmacenNull = _rs.wasNull();
        codElemAlmac = _rs.getLong("COD_ELEM_ALMAC");
        codElemAlmacNull = _rs.wasNull();
        codTipoPrecLev = _rs.getString("COD_TIPO_PREC_LEV");
        codTipoPrecLevNull = _rs.wasNull();
        precioLevant = _rs.getDouble("PRECIO_LEVANT");
        precioLevantNull = _rs.wasNull();
        porcentaje = _rs.getDouble("PORCENTAJE");
        porcentajeNull = _rs.wasNull();
        cantidadPenEnt = _rs.getDouble("CANTIDAD_PEN_ENT");
        cantidadPenEntNull = _rs.wasNull();
        cantidadPenLote = _rs.getDouble("CANTIDAD_PEN_LOTE");
        cantidadPenLoteNull = _rs.wasNull();
        cantidadPenPer = _rs.getDouble("CANTIDAD_PEN_PER");
        cantidadPenPerNull = _rs.wasNull();
        contabilizada = _rs.getString("CONTABILIZADA");
        contabilizadaNull = _rs.wasNull();
        precioRefer = _rs.getDouble("PRECIO_REFER");
        precioReferNull = _rs.wasNull();
        if (_rs.getTimestamp("FECHA_FACTURACION") != null) fechaFacturacion = new Date(_rs.getTimestamp("FECHA_FACTURACION").getTime());
        else fechaFacturacion = null;
        fechaFacturacionNull = _rs.wasNull();
        precioPenEnt = _rs.getDouble("PRECIO_PEN_ENT");
        precioPenEntNull = _rs.wasNull();
        precioPenLote = _rs.getDouble("PRECIO_PEN_LOTE");
        precioPenLoteNull = _rs.wasNull();
        precioPenPer = _rs.getDouble("PRECIO_PEN_PER");
        precioPenPerNull = _rs.wasNull();
        precioEntPago = _rs.getDouble("PRECIO_ENT_PAGO");
        precioEntPagoNull = _rs.wasNull();
        precioPenDesb = _rs.getDouble("PRECIO_PEN_DESB");
        precioPenDesbNull = _rs.wasNull();
        if (_rs.getTimestamp("FECHA_RECALCULO") != null) fechaRecalculo = new Date(_rs.getTimestamp("FECHA_RECALCULO").getTime());
        else fechaRecalculo = null;
        fechaRecalculoNull = _rs.wasNull();
        if (_rs.getTimestamp("FECHA_AUTORIZACION") != null) fechaAutorizacion = new Date(_rs.getTimestamp("FECHA_AUTORIZACION").getTime());
        else fechaAutorizacion = null;
        fechaAutorizacionNull = _rs.wasNull();
        codVersionLote = _rs.getLong("COD_VERSION_LOTE");
        codVersionLoteNull = _rs.wasNull();
        if (_rs.getTimestamp("FECHA_ALBARAN") != null) fechaAlbaran = new Date(_rs.getTimestamp("FECHA_ALBARAN").getTime());
        else fechaAlbaran = null;
        fechaAlbaranNull = _rs.wasNull();
        codTermEnEnt = _rs.getString("COD_TERM_EN_ENT");
        codTermEnEntNull = _rs.wasNull();
        codTermEnCon = _rs.getString("COD_TERM_EN_CON");
        codTermEnConNull = _rs.wasNull();
        cantidadAlbaran = _rs.getDouble("CANTIDAD_ALBARAN");
        cantidadAlbaranNull = _rs.wasNull();
        nSumin = _rs.getLong("N_SUMIN");
        nSuminNull = _rs.wasNull();
        nRatiosConsumos = _rs.getLong("N_RATIOS_CONSUMOS");
        nRatiosConsumosNull = _rs.wasNull();
        automatico = _rs.getBoolean("AUTOMATICO");
        automaticoNull = _rs.wasNull();
        nConsumos = _rs.getLong("N_CONSUMOS");
        nConsumosNull = _rs.wasNull();
        prima = _rs.getDouble("PRIMA");
        primaNull = _rs.wasNull();
        nContDesbalances = _rs.getLong("N_CONT_DESBALANCES");
        nContDesbalancesNull = _rs.wasNull();
        precioPenCant = _rs.getDouble("PRECIO_PEN_CANT");
        precioPenCantNull = _rs.wasNull();
        nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
        nConceptosMarcoNull = _rs.wasNull();
        flagPorDefecto = _rs.getBoolean("FLAG_POR_DEFECTO");
        flagPorDefectoNull = _rs.wasNull();
        entregaRepartida = _rs.getBoolean("ENTREGA_REPARTIDA");
        entregaRepartidaNull = _rs.wasNull();
        codRegul = _rs.getLong("COD_REGUL");
        codRegulNull = _rs.wasNull();
        tipoMuestreo = _rs.getLong("TIPO_MUESTREO");
        tipoMuestreoNull = _rs.wasNull();
        cantidadPuntoEntrega = _rs.getDouble("CANTIDAD_PUNTO_ENTREGA");
        cantidadPuntoEntregaNull = _rs.wasNull();
        cantFirstStick = _rs.getDouble("CANT_FIRST_STICK");
        cantFirstStickNull = _rs.wasNull();
        cantSecondStick = _rs.getDouble("CANT_SECOND_STICK");
        cantSecondStickNull = _rs.wasNull();
        cantFirstBridge = _rs.getDouble("CANT_FIRST_BRIDGE");
        cantFirstBridgeNull = _rs.wasNull();
        cantSecondBridge = _rs.getDouble("CANT_SECOND_BRIDGE");
        cantSecondBridgeNull = _rs.wasNull();
        cantFirstTank = _rs.getDouble("CANT_FIRST_TANK");
        cantFirstTankNull = _rs.wasNull();
        cantSecondTank = _rs.getDouble("CANT_SECOND_TANK");
        cantSecondTankNull = _rs.wasNull();
        priceBridge = _rs.getDouble("PRICE_BRIDGE");
        priceBridgeNull = _rs.wasNull();
        coinPriceBridge = _rs.getLong("COIN_PRICE_BRIDGE");
        coinPriceBridgeNull = _rs.wasNull();
        cantidadFacturable = _rs.getDouble("CANTIDAD_FACTURABLE");
        cantidadFacturableNull = _rs.wasNull();
        precioReferPro = _rs.getDouble("PRECIO_REFER_PRO");
        precioReferProNull = _rs.wasNull();
        precioEntPagoPro = _rs.getDouble("PRECIO_ENT_PAGO_PRO");
        precioEntPagoProNull = _rs.wasNull();
        nProvisiones = _rs.getLong("N_PROVISIONES");
        nProvisionesNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        resetModifiedFlags();
    }

  /**
  * Returns all the records in vector when used at the select action
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _sort represent the fields required for sort the select performed
  * @return <code>Vector</code> with all the data find in the database
  * @see Vector
  */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
    String query="SELECT * FROM CENCMB_ENTREGAS ";
    if(_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
    if(_sort!=null&&_sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCencmbEntregases=new Vector();
    while(ls_rs.next()) {
      CencmbEntregas myCencmbEntregas=new CencmbEntregas();
      myCencmbEntregas.loadResultSet(ls_rs);
      myCencmbEntregases.addElement(myCencmbEntregas);
    }//fin while()
    ls_rs.close();
    myStatement.close();
    return myCencmbEntregases;
  }

  /**
  * Returns <code>ISQLIterator</code> when used at the select action
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _sort represent the fields required for sort the select performed
  * @return <code>ISQLIterator</code> iterator in the database object
  * @see isf.persistence.ISQLIterator
  */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
    String query="SELECT * FROM CENCMB_ENTREGAS ";
    if(_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
    if(_sort!=null&&_sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCencmbEntregases=new SQLIterator(ls_rs);
    return itCencmbEntregases;
  }

  /**
  * Returns the number of records contained in the database
  * @param _where represent the criteria required for the select action
  * @param _connection is the database connection where the action is required
  * @return <code>long</code> Amount of records contained in the database
  */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENTREGAS ";
    if(_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
  * Returns the sum of a column over the records matching the criteria.
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _columnName represent the field from which the sum is being performed.
  * @return <code>double</code> with the result of the evaluated sum.
  */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_ENTREGAS ";
    if(_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
  * Returns an associated function to a field provided
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _function represent the name of the function that must be evaluated
  * @param _columnName represent the field from which the function is evaluated.
  * @return <code>Object</code> with the result of the evaluated function.
     * @throws java.sql.SQLException
  * @see java.math.BigDecimal
  * @see java.sql.Timestamp
  */
  private static Object functionByCriteria(Connection _connection,String _where,
                                               String _columnName,String _function) throws SQLException {
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_ENTREGAS ";
    if(_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;
    if(ls_rs.next()) {
      obj_result=ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal)
          obj_result=new Double(((BigDecimal)obj_result).doubleValue());
      else if(obj_result instanceof Timestamp)
          obj_result=new Date(((Timestamp)obj_result).getTime());
    }//fin de if()
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
  * Returns a Max function to a field provided
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _columnName represent the field from which the Max function is evaluated.
     * @throws java.sql.SQLException
  * @return <code>Object</code> with the result of the evaluated function.
  * @see java.math.BigDecimal
  * @see java.sql.Timestamp
  */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  /**
  * Returns a minimun function to a field provided
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _columnName represent the field from which the Min function is evaluated.
     * @throws java.sql.SQLException
  * @return <code>Object</code> with the result of the evaluated function.
  * @see java.math.BigDecimal
  * @see java.sql.Timestamp
  */
  public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }


  /**
  * Generates a new ID and update it in the internal field
  * @param _connection is the database connection where the action is required
     * @throws java.sql.SQLException
  */
  public void newId(Connection _connection) throws SQLException {
      setNEntregas(SequenceGeneratorManager.getInstance().getDefaultGenerator()
		   .getSequence("CENCMB_SEQ_ENTREGAS",this.getClass().getName(),_connection));
  }

  /**
  * Generates a new ID and update it in the internal field
     * @throws java.sql.SQLException
  */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn=refPool.getConnection();
      newId(conn);
    }finally {
      if(conn != null)
        refPool.freeConnection(conn);
    }
  }

    /**
  * Protected static that will help to run a result set at the database
  * @see isf.persistence.ISQLIterator
  */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

  /**
  * Constructor, defines the result set that will be managed.
  */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs=_rs;
      ne=rs.next();
    }

  /**
  * Returns true if there is more data available in the database
  * @return <code>boolean</code>
     * @throws java.sql.SQLException
  * @see isf.persistence.ISQLIterator#hasNext()
  */
    @Override
    public boolean hasNext() throws SQLException {
      return ne;
    }

  /**
  * Returns the data from the database. It also provokes that the object of this
  * class advances one position.
  * @see isf.persistence.ISQLIterator#next()
  */
    @Override
    public Object next() throws SQLException {
      if(hasNext()) {
        CencmbEntregas  myCencmbEntregas=new CencmbEntregas();
        myCencmbEntregas.loadResultSet(rs);
        ne=rs.next();
        return myCencmbEntregas;
      } else throw new NoSuchElementException();
    }

  /**
  * Closes the result set and its statement, freeing the resources.
     * @throws java.sql.SQLException
  * @see isf.persistence.ISQLIterator#close()
  */
    @Override
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }

  }

    //end SQLIterator class


}
