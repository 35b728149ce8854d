/*
 * Maps one row of the CENCMB_MEDIO_ENTREGA table to an object and runs its JDBC reads and writes.
 * Each column is held as a value with two flags: one marks SQL NULL, the other marks that a setter
 * touched the column since the last load or save. insert and update build their SQL from the
 * modified flags. loadResultSet and successful writes clear those flags, and delete sets them all
 * again. OPTIMIST_LOCK carries an optimistic lock: inserts write 1, update matches on the held
 * value and moves it forward, and an update or delete that hits zero rows throws
 * GcgcCorruptedRegisterException. Static helpers run filtered searches, counts, sums and MAX/MIN
 * over the table, and newId draws a key from a sequence.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection: each persistence method takes one from the caller, except newId()
 * with no arguments, which borrows one from the pool. No method here commits or rolls back, so the
 * caller controls transactions.
 */
public class CencmbMedioEntrega {

    /**
     * The column order here fixes the parameter order in insertAll: 19 placeholders, with
     * OPTIMIST_LOCK last. Adding or moving a column means changing insertAll's binding sequence in
     * exactly the same way, or values land in the wrong columns.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_MEDIO_ENTREGA(N_MEDIO_ENTREGA,N_USUARIO,FEC_HOR_ACT,N_ENTREGAS,COD_VERSION,FEC_HOR_ENTRADA_TS,FEC_HOR_SALIDA_TS,COD_ID_MEDIO_ENT,MEDIDA_FINAL,CANTIDAD_NETA,FEC_EXPEDICION,NUM_ALBARAN,MEDIDA_INICIAL,TARA_ALM,COD_UNIDAD_EQ_MED,COD_TERM_EN,COD_ID_TREN,COD_ALBARAN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The row is deleted only when both the key and the lock still equal the object's values. A
     * row rewritten since it was read has a different lock, so it is left alone and the delete
     * affects zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_MEDIO_ENTREGA WHERE N_MEDIO_ENTREGA=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column so that loadResultSet can read each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_MEDIO_ENTREGA WHERE N_MEDIO_ENTREGA=?";

    /**
     * Every column follows the same three-field pattern: the value, a Null flag that starts true,
     * and a Modified flag that starts false. A fresh object therefore reads as all NULL and
     * unmodified, and its primitive values sit at 0 while flagged NULL.
     */
    private long nMedioEntrega;
    private boolean nMedioEntregaNull = true;
    private boolean nMedioEntregaModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nEntregas;
    private boolean nEntregasNull = true;
    private boolean nEntregasModified = false;
    private long codVersion;
    private boolean codVersionNull = true;
    private boolean codVersionModified = false;
    private Timestamp fecHorEntradaTs;
    private boolean fecHorEntradaTsNull = true;
    private boolean fecHorEntradaTsModified = false;
    private Timestamp fecHorSalidaTs;
    private boolean fecHorSalidaTsNull = true;
    private boolean fecHorSalidaTsModified = false;
    private String codIdMedioEnt;
    private boolean codIdMedioEntNull = true;
    private boolean codIdMedioEntModified = false;
    private double medidaFinal;
    private boolean medidaFinalNull = true;
    private boolean medidaFinalModified = false;
    private double cantidadNeta;
    private boolean cantidadNetaNull = true;
    private boolean cantidadNetaModified = false;
    private Date fecExpedicion;
    private boolean fecExpedicionNull = true;
    private boolean fecExpedicionModified = false;
    private long numAlbaran;
    private boolean numAlbaranNull = true;
    private boolean numAlbaranModified = false;
    private double medidaInicial;
    private boolean medidaInicialNull = true;
    private boolean medidaInicialModified = false;
    private double taraAlm;
    private boolean taraAlmNull = true;
    private boolean taraAlmModified = false;
    private long codUnidadEqMed;
    private boolean codUnidadEqMedNull = true;
    private boolean codUnidadEqMedModified = false;
    private String codTermEn;
    private boolean codTermEnNull = true;
    private boolean codTermEnModified = false;
    private String codIdTren;
    private boolean codIdTrenNull = true;
    private boolean codIdTrenModified = false;
    private String codAlbaran;
    private boolean codAlbaranNull = true;
    private boolean codAlbaranModified = false;

    public long getNMedioEntrega() {
        return nMedioEntrega;
    }

    /**
     * Any setter clears the NULL flag and marks the column modified, so the next insert or update
     * writes it.
     */
    public void setNMedioEntrega(final long _nMedioEntrega) {
        this.nMedioEntrega = _nMedioEntrega;
        nMedioEntregaModified = true;
        nMedioEntregaNull = false;
    }

    /**
     * Stores 0 as a placeholder but flags the column NULL and modified. insert and update then
     * bind SQL NULL rather than 0.
     */
    public void setNullNMedioEntrega() {
        this.nMedioEntrega = 0;
        nMedioEntregaModified = true;
        nMedioEntregaNull = true;
    }

    /**
     * Each sum helper passes a fixed column name to sumByCriteria, and _where goes into the SQL
     * text as given. The result is a double even for integer columns, and it is 0.0 when no row
     * matches.
     */
    public static double sumNMedioEntrega(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"N_MEDIO_ENTREGA");
    }

    /**
     * The only way to tell a NULL key from a stored 0, because the getter returns 0 in both cases.
     */
    public boolean isNullNMedioEntrega() {
        return nMedioEntregaNull;
    }

    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(final long _nUsuario) {
        this.nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        this.nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * For object-typed columns, passing null has the same effect as the setNull method, because
     * the NULL flag follows the stored argument.
     */
    public void setFecHorAct(final Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Same body as setFecHorAct: the value is stored as given.
     */
    public void setFecHorActExtended(final Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct() {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert and insertAll overwrite the lock with 1, and update replaces it with the next value.
     * A value set here matters as the version that update and delete match in their WHERE clause.
     * Its modified flag is not consulted by insert or update.
     */
    public void setOptimistLock(final long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getNEntregas() {
        return nEntregas;
    }

    public void setNEntregas(final long _nEntregas) {
        this.nEntregas = _nEntregas;
        nEntregasModified = true;
        nEntregasNull = false;
    }

    public void setNullNEntregas() {
        this.nEntregas = 0;
        nEntregasModified = true;
        nEntregasNull = true;
    }

    public static double sumNEntregas(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"N_ENTREGAS");
    }

    public boolean isNullNEntregas() {
        return nEntregasNull;
    }

    public long getCodVersion() {
        return codVersion;
    }

    public void setCodVersion(final long _codVersion) {
        this.codVersion = _codVersion;
        codVersionModified = true;
        codVersionNull = false;
    }

    public void setNullCodVersion() {
        this.codVersion = 0;
        codVersionModified = true;
        codVersionNull = true;
    }

    public static double sumCodVersion(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_VERSION");
    }

    public boolean isNullCodVersion() {
        return codVersionNull;
    }

    public Timestamp getFecHorEntradaTs() {
        return fecHorEntradaTs;
    }

    public void setFecHorEntradaTs(final Timestamp _fecHorEntradaTs) {
        this.fecHorEntradaTs = _fecHorEntradaTs;
        fecHorEntradaTsModified = true;
        fecHorEntradaTsNull = (fecHorEntradaTs == null);
    }

    public void setNullFecHorEntradaTs() {
        this.fecHorEntradaTs = null;
        fecHorEntradaTsModified = true;
        fecHorEntradaTsNull = true;
    }

    public boolean isNullFecHorEntradaTs() {
        return fecHorEntradaTsNull;
    }

    public Timestamp getFecHorSalidaTs() {
        return fecHorSalidaTs;
    }

    public void setFecHorSalidaTs(final Timestamp _fecHorSalidaTs) {
        this.fecHorSalidaTs = _fecHorSalidaTs;
        fecHorSalidaTsModified = true;
        fecHorSalidaTsNull = (fecHorSalidaTs == null);
    }

    public void setNullFecHorSalidaTs() {
        this.fecHorSalidaTs = null;
        fecHorSalidaTsModified = true;
        fecHorSalidaTsNull = true;
    }

    public boolean isNullFecHorSalidaTs() {
        return fecHorSalidaTsNull;
    }

    /**
     * Returns "" both for SQL NULL and for the literal text "null", so this getter cannot tell
     * them apart. isNullCodIdMedioEnt still reports true only for a real null. insert and update
     * bind the stored field, not this mapped value.
     */
    public String getCodIdMedioEnt() {
        if (codIdMedioEnt==null) {
            return "";
        }
        if (codIdMedioEnt.equals("null")) {
            return "";
        }
        return codIdMedioEnt;
    }

    public void setCodIdMedioEnt(final String _codIdMedioEnt) {
        this.codIdMedioEnt = _codIdMedioEnt;
        codIdMedioEntModified = true;
        codIdMedioEntNull = (codIdMedioEnt == null);
    }

    public void setNullCodIdMedioEnt() {
        this.codIdMedioEnt = null;
        codIdMedioEntModified = true;
        codIdMedioEntNull = true;
    }

    public boolean isNullCodIdMedioEnt() {
        return codIdMedioEntNull;
    }

    public double getMedidaFinal() {
        return medidaFinal;
    }

    public void setMedidaFinal(final double _medidaFinal) {
        this.medidaFinal = _medidaFinal;
        medidaFinalModified = true;
        medidaFinalNull = false;
    }

    public void setNullMedidaFinal() {
        this.medidaFinal = 0;
        medidaFinalModified = true;
        medidaFinalNull = true;
    }

    public static double sumMedidaFinal(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"MEDIDA_FINAL");
    }

    public boolean isNullMedidaFinal() {
        return medidaFinalNull;
    }

    public double getCantidadNeta() {
        return cantidadNeta;
    }

    public void setCantidadNeta(final double _cantidadNeta) {
        this.cantidadNeta = _cantidadNeta;
        cantidadNetaModified = true;
        cantidadNetaNull = false;
    }

    public void setNullCantidadNeta() {
        this.cantidadNeta = 0;
        cantidadNetaModified = true;
        cantidadNetaNull = true;
    }

    public static double sumCantidadNeta(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"CANTIDAD_NETA");
    }

    public boolean isNullCantidadNeta() {
        return cantidadNetaNull;
    }

    public Date getFecExpedicion() {
        return fecExpedicion;
    }

    /**
     * The argument is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
     * and the NULL flag is then taken from the stored result. setFecExpedicionExtended stores the
     * argument unchanged.
     */
    public void setFecExpedicion(final Date _fecExpedicion) {
        this.fecExpedicion = SQLLanguageHelper.simpleDateWithoutTime(_fecExpedicion);
        fecExpedicionModified = true;
        fecExpedicionNull = (fecExpedicion == null);
    }

    public void setFecExpedicionExtended(final Date _fecExpedicion) {
        this.fecExpedicion = _fecExpedicion;
        fecExpedicionModified = true;
        fecExpedicionNull = (fecExpedicion == null);
    }

    public void setNullFecExpedicion() {
        this.fecExpedicion = null;
        fecExpedicionModified = true;
        fecExpedicionNull = true;
    }

    public boolean isNullFecExpedicion() {
        return fecExpedicionNull;
    }

    public long getNumAlbaran() {
        return numAlbaran;
    }

    public void setNumAlbaran(final long _numAlbaran) {
        this.numAlbaran = _numAlbaran;
        numAlbaranModified = true;
        numAlbaranNull = false;
    }

    public void setNullNumAlbaran() {
        this.numAlbaran = 0;
        numAlbaranModified = true;
        numAlbaranNull = true;
    }

    public static double sumNumAlbaran(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"NUM_ALBARAN");
    }

    public boolean isNullNumAlbaran() {
        return numAlbaranNull;
    }

    public double getMedidaInicial() {
        return medidaInicial;
    }

    public void setMedidaInicial(final double _medidaInicial) {
        this.medidaInicial = _medidaInicial;
        medidaInicialModified = true;
        medidaInicialNull = false;
    }

    public void setNullMedidaInicial() {
        this.medidaInicial = 0;
        medidaInicialModified = true;
        medidaInicialNull = true;
    }

    public static double sumMedidaInicial(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"MEDIDA_INICIAL");
    }

    public boolean isNullMedidaInicial() {
        return medidaInicialNull;
    }

    public double getTaraAlm() {
        return taraAlm;
    }

    public void setTaraAlm(final double _taraAlm) {
        this.taraAlm = _taraAlm;
        taraAlmModified = true;
        taraAlmNull = false;
    }

    public void setNullTaraAlm() {
        this.taraAlm = 0;
        taraAlmModified = true;
        taraAlmNull = true;
    }

    public static double sumTaraAlm(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"TARA_ALM");
    }

    public boolean isNullTaraAlm() {
        return taraAlmNull;
    }

    public long getCodUnidadEqMed() {
        return codUnidadEqMed;
    }

    public void setCodUnidadEqMed(final long _codUnidadEqMed) {
        this.codUnidadEqMed = _codUnidadEqMed;
        codUnidadEqMedModified = true;
        codUnidadEqMedNull = false;
    }

    public void setNullCodUnidadEqMed() {
        this.codUnidadEqMed = 0;
        codUnidadEqMedModified = true;
        codUnidadEqMedNull = true;
    }

    public static double sumCodUnidadEqMed(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_UNIDAD_EQ_MED");
    }

    public boolean isNullCodUnidadEqMed() {
        return codUnidadEqMedNull;
    }

    /**
     * Same mapping as getCodIdMedioEnt: both null and the text "null" come back as "".
     */
    public String getCodTermEn() {
        if (codTermEn==null) {
            return "";
        }
        if (codTermEn.equals("null")) {
            return "";
        }
        return codTermEn;
    }

    public void setCodTermEn(final String _codTermEn) {
        this.codTermEn = _codTermEn;
        codTermEnModified = true;
        codTermEnNull = (codTermEn == null);
    }

    public void setNullCodTermEn() {
        this.codTermEn = null;
        codTermEnModified = true;
        codTermEnNull = true;
    }

    public boolean isNullCodTermEn() {
        return codTermEnNull;
    }

    /**
     * Same mapping as getCodIdMedioEnt: both null and the text "null" come back as "".
     */
    public String getCodIdTren() {
        if (codIdTren==null) {
            return "";
        }
        if (codIdTren.equals("null")) {
            return "";
        }
        return codIdTren;
    }

    public void setCodIdTren(final String _codIdTren) {
        this.codIdTren = _codIdTren;
        codIdTrenModified = true;
        codIdTrenNull = (codIdTren == null);
    }

    public void setNullCodIdTren() {
        this.codIdTren = null;
        codIdTrenModified = true;
        codIdTrenNull = true;
    }

    public boolean isNullCodIdTren() {
        return codIdTrenNull;
    }

    /**
     * Same mapping as getCodIdMedioEnt: both null and the text "null" come back as "".
     */
    public String getCodAlbaran() {
        if (codAlbaran==null) {
            return "";
        }
        if (codAlbaran.equals("null")) {
            return "";
        }
        return codAlbaran;
    }

    public void setCodAlbaran(final String _codAlbaran) {
        this.codAlbaran = _codAlbaran;
        codAlbaranModified = true;
        codAlbaranNull = (codAlbaran == null);
    }

    public void setNullCodAlbaran() {
        this.codAlbaran = null;
        codAlbaranModified = true;
        codAlbaranNull = true;
    }

    public boolean isNullCodAlbaran() {
        return codAlbaranNull;
    }

    /**
     * Builds a new object by calling a setter or setNull for each column, so every column in the
     * copy is marked modified and a following insert writes all of them. Values pass through the
     * public getters and setters. As a result, a stored "null" string becomes "" in the copy, and
     * FEC_EXPEDICION goes through simpleDateWithoutTime again. FEC_HOR_ACT and both timestamps
     * share the source's object references. The lock is copied too, though insert writes 1
     * regardless.
     */
    public CencmbMedioEntrega copy() {
        final CencmbMedioEntrega newObj = new CencmbMedioEntrega();

        // A NULL-flagged column goes through setNull so the copy keeps the flag, instead of
        // passing the placeholder 0 or null to the value setter.
        if (nMedioEntregaNull) {
            newObj.setNullNMedioEntrega();
        }
        else {
            newObj.setNMedioEntrega(getNMedioEntrega());
        }
        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        }
        else {
            newObj.setNUsuario(getNUsuario());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        }
        else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        }
        else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (nEntregasNull) {
            newObj.setNullNEntregas();
        }
        else {
            newObj.setNEntregas(getNEntregas());
        }
        if (codVersionNull) {
            newObj.setNullCodVersion();
        }
        else {
            newObj.setCodVersion(getCodVersion());
        }
        if (fecHorEntradaTsNull) {
            newObj.setNullFecHorEntradaTs();
        }
        else {
            newObj.setFecHorEntradaTs(getFecHorEntradaTs());
        }
        if (fecHorSalidaTsNull) {
            newObj.setNullFecHorSalidaTs();
        }
        else {
            newObj.setFecHorSalidaTs(getFecHorSalidaTs());
        }
        if (codIdMedioEntNull) {
            newObj.setNullCodIdMedioEnt();
        }
        else {
            newObj.setCodIdMedioEnt(getCodIdMedioEnt());
        }
        if (medidaFinalNull) {
            newObj.setNullMedidaFinal();
        }
        else {
            newObj.setMedidaFinal(getMedidaFinal());
        }
        if (cantidadNetaNull) {
            newObj.setNullCantidadNeta();
        }
        else {
            newObj.setCantidadNeta(getCantidadNeta());
        }
        if (fecExpedicionNull) {
            newObj.setNullFecExpedicion();
        }
        else {
            newObj.setFecExpedicion(getFecExpedicion());
        }
        if (numAlbaranNull) {
            newObj.setNullNumAlbaran();
        }
        else {
            newObj.setNumAlbaran(getNumAlbaran());
        }
        if (medidaInicialNull) {
            newObj.setNullMedidaInicial();
        }
        else {
            newObj.setMedidaInicial(getMedidaInicial());
        }
        if (taraAlmNull) {
            newObj.setNullTaraAlm();
        }
        else {
            newObj.setTaraAlm(getTaraAlm());
        }
        if (codUnidadEqMedNull) {
            newObj.setNullCodUnidadEqMed();
        }
        else {
            newObj.setCodUnidadEqMed(getCodUnidadEqMed());
        }
        if (codTermEnNull) {
            newObj.setNullCodTermEn();
        }
        else {
            newObj.setCodTermEn(getCodTermEn());
        }
        if (codIdTrenNull) {
            newObj.setNullCodIdTren();
        }
        else {
            newObj.setCodIdTren(getCodIdTren());
        }
        if (codAlbaranNull) {
            newObj.setNullCodAlbaran();
        }
        else {
            newObj.setCodAlbaran(getCodAlbaran());
        }
        return newObj;
    }

    /**
     * Called after each successful write and at the end of loadResultSet. From then on the object
     * counts as matching the row, and the next update writes only what changes afterwards.
     */
    protected void resetModifiedFlags() {
        nMedioEntregaModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nEntregasModified = false;
        codVersionModified = false;
        fecHorEntradaTsModified = false;
        fecHorSalidaTsModified = false;
        codIdMedioEntModified = false;
        medidaFinalModified = false;
        cantidadNetaModified = false;
        fecExpedicionModified = false;
        numAlbaranModified = false;
        medidaInicialModified = false;
        taraAlmModified = false;
        codUnidadEqMedModified = false;
        codTermEnModified = false;
        codIdTrenModified = false;
        codAlbaranModified = false;
    }

    /**
     * Used by delete. Once the row is gone, marking every column modified makes a later insert
     * write the whole object back, not just recent changes.
     */
    protected void setModifiedFlags() {
        nMedioEntregaModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nEntregasModified = true;
        codVersionModified = true;
        fecHorEntradaTsModified = true;
        fecHorSalidaTsModified = true;
        codIdMedioEntModified = true;
        medidaFinalModified = true;
        cantidadNetaModified = true;
        fecExpedicionModified = true;
        numAlbaranModified = true;
        medidaInicialModified = true;
        taraAlmModified = true;
        codUnidadEqMedModified = true;
        codTermEnModified = true;
        codIdTrenModified = true;
        codAlbaranModified = true;
    }

    /**
     * Writes a new row containing only the columns whose modified flag is set. Untouched columns
     * are left out of the statement, so the database supplies their values. Returns true on
     * success; failures surface as SQLException.
     */
    public boolean insert(final Connection _connection) throws SQLException {
        final StringBuffer     strColumns     = new StringBuffer(299);
        final StringBuffer     strValues      = new StringBuffer(57);
        char                   cFirstTime     = ' ';
        PreparedStatement      ps             = null;
        int                    iIndex         = 1;

        // An unset FEC_HOR_ACT is stamped with the current time. Stamping also marks it modified,
        // so it joins the column list below.
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        // Each column adds a quoted name and a placeholder. cFirstTime starts as a space and
        // becomes a comma after the first column, so neither list begins with a comma. Example:
        // with only N_MEDIO_ENTREGA set and FEC_HOR_ACT stamped, the SQL is INSERT INTO
        // CENCMB_MEDIO_ENTREGA( "N_MEDIO_ENTREGA","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?).
        if (nMedioEntregaModified) {
            strColumns.append(cFirstTime).append('"').append("N_MEDIO_ENTREGA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (nEntregasModified) {
            strColumns.append(cFirstTime).append('"').append("N_ENTREGAS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codVersionModified) {
            strColumns.append(cFirstTime).append('"').append("COD_VERSION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecHorEntradaTsModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ENTRADA_TS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecHorSalidaTsModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_SALIDA_TS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codIdMedioEntModified) {
            strColumns.append(cFirstTime).append('"').append("COD_ID_MEDIO_ENT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (medidaFinalModified) {
            strColumns.append(cFirstTime).append('"').append("MEDIDA_FINAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (cantidadNetaModified) {
            strColumns.append(cFirstTime).append('"').append("CANTIDAD_NETA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecExpedicionModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_EXPEDICION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (numAlbaranModified) {
            strColumns.append(cFirstTime).append('"').append("NUM_ALBARAN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (medidaInicialModified) {
            strColumns.append(cFirstTime).append('"').append("MEDIDA_INICIAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (taraAlmModified) {
            strColumns.append(cFirstTime).append('"').append("TARA_ALM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codUnidadEqMedModified) {
            strColumns.append(cFirstTime).append('"').append("COD_UNIDAD_EQ_MED").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codTermEnModified) {
            strColumns.append(cFirstTime).append('"').append("COD_TERM_EN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codIdTrenModified) {
            strColumns.append(cFirstTime).append('"').append("COD_ID_TREN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codAlbaranModified) {
            strColumns.append(cFirstTime).append('"').append("COD_ALBARAN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always listed, whatever its modified flag, so a new row always starts
        // at version 1. This also keeps the lists from being empty when nothing else is modified.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // The 44 is room for the fixed SQL text around the two lists. The buffer grows if needed,
        // so this only sets its starting size.
        final StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_MEDIO_ENTREGA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        try {
            // Parameters are bound in the same order and under the same modified tests as the
            // columns listed above. iIndex advances only for included columns, so placeholder
            // positions stay aligned with column names.
            ps = _connection.prepareStatement(strSentence.toString());

            if (nMedioEntregaModified) {
                if (nMedioEntregaNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex,nMedioEntrega);
                }
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex,nUsuario);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex,Types.DATE);
                }
                else {
                    // The date's milliseconds are wrapped in a Timestamp, so the time of day is
                    // sent along with the date.
                    ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (nEntregasModified) {
                if (nEntregasNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex,nEntregas);
                }
                iIndex++;
            }
            if (codVersionModified) {
                if (codVersionNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex,codVersion);
                }
                iIndex++;
            }
            if (fecHorEntradaTsModified) {
                if (fecHorEntradaTsNull) {
                    ps.setNull(iIndex,Types.TIMESTAMP);
                }
                else {
                    // The held Timestamp is bound directly, while insertAll first rebuilds it from
                    // getTime().
                    ps.setTimestamp(iIndex,fecHorEntradaTs);
                }
                iIndex++;
            }
            if (fecHorSalidaTsModified) {
                if (fecHorSalidaTsNull) {
                    ps.setNull(iIndex,Types.TIMESTAMP);
                }
                else {
                    ps.setTimestamp(iIndex,fecHorSalidaTs);
                }
                iIndex++;
            }
            if (codIdMedioEntModified) {
                if (codIdMedioEntNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex,codIdMedioEnt);
                }
                iIndex++;
            }
            if (medidaFinalModified) {
                if (medidaFinalNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex,medidaFinal);
                }
                iIndex++;
            }
            if (cantidadNetaModified) {
                if (cantidadNetaNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex,cantidadNeta);
                }
                iIndex++;
            }
            if (fecExpedicionModified) {
                if (fecExpedicionNull) {
                    ps.setNull(iIndex,Types.DATE);
                }
                else {
                    // As with FEC_HOR_ACT, the value is sent as a Timestamp built from its
                    // milliseconds, so any time part it holds is kept.
                    ps.setTimestamp(iIndex,new Timestamp(fecExpedicion.getTime()));
                }
                iIndex++;
            }
            if (numAlbaranModified) {
                if (numAlbaranNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex,numAlbaran);
                }
                iIndex++;
            }
            if (medidaInicialModified) {
                if (medidaInicialNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex,medidaInicial);
                }
                iIndex++;
            }
            if (taraAlmModified) {
                if (taraAlmNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex,taraAlm);
                }
                iIndex++;
            }
            if (codUnidadEqMedModified) {
                if (codUnidadEqMedNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex,codUnidadEqMed);
                }
                iIndex++;
            }
            if (codTermEnModified) {
                if (codTermEnNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex,codTermEn);
                }
                iIndex++;
            }
            if (codIdTrenModified) {
                if (codIdTrenNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex,codIdTren);
                }
                iIndex++;
            }
            if (codAlbaranModified) {
                if (codAlbaranNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex,codAlbaran);
                }
                iIndex++;
            }
            // The lock parameter is always last and always 1. The field is set to 1 before the
            // statement runs, so if executeUpdate throws, the field still holds 1 while the
            // modified flags stay set.
            ps.setLong(iIndex++,1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps!=null) {
                ps.close();
            }
        }

        // Reached only when executeUpdate did not throw. The affected row count is not checked
        // here.
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes every column through SQL_INSERT_ALL regardless of modified flags, and binds
     * NULL-flagged columns as SQL NULL. Unlike insert, FEC_HOR_ACT is not stamped, so an unset one
     * is stored as NULL.
     */
    public boolean insertAll(final Connection _connection) throws SQLException {
        PreparedStatement      ps             = null;
        int                    iIndex         = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Binding order follows SQL_INSERT_ALL's column list. iIndex advances after every
            // column, so all 19 placeholders are always bound.
            if (nMedioEntregaNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex,nMedioEntrega);
            }
            iIndex++;
            if (nUsuarioNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex,nUsuario);
            }
            iIndex++;
            // Bound as a Timestamp from the date's milliseconds, as in insert, so the time of day
            // is kept.
            if (fecHorActNull) {
                ps.setNull(iIndex,Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (nEntregasNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex,nEntregas);
            }
            iIndex++;
            if (codVersionNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex,codVersion);
            }
            iIndex++;
            if (fecHorEntradaTsNull) {
                ps.setNull(iIndex,Types.TIMESTAMP);
            }
            else {
                // Rebuilding from getTime() keeps milliseconds. Any finer nanosecond part of the
                // held Timestamp is not carried into the statement.
                ps.setTimestamp(iIndex,new Timestamp(fecHorEntradaTs.getTime()));
            }
            iIndex++;
            if (fecHorSalidaTsNull) {
                ps.setNull(iIndex,Types.TIMESTAMP);
            }
            else {
                ps.setTimestamp(iIndex,new Timestamp(fecHorSalidaTs.getTime()));
            }
            iIndex++;
            if (codIdMedioEntNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            }
            else {
                ps.setString(iIndex,codIdMedioEnt);
            }
            iIndex++;
            if (medidaFinalNull) {
                ps.setNull(iIndex,Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex,medidaFinal);
            }
            iIndex++;
            if (cantidadNetaNull) {
                ps.setNull(iIndex,Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex,cantidadNeta);
            }
            iIndex++;
            if (fecExpedicionNull) {
                ps.setNull(iIndex,Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex,new Timestamp(fecExpedicion.getTime()));
            }
            iIndex++;
            if (numAlbaranNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex,numAlbaran);
            }
            iIndex++;
            if (medidaInicialNull) {
                ps.setNull(iIndex,Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex,medidaInicial);
            }
            iIndex++;
            if (taraAlmNull) {
                ps.setNull(iIndex,Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex,taraAlm);
            }
            iIndex++;
            if (codUnidadEqMedNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex,codUnidadEqMed);
            }
            iIndex++;
            if (codTermEnNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            }
            else {
                ps.setString(iIndex,codTermEn);
            }
            iIndex++;
            if (codIdTrenNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            }
            else {
                ps.setString(iIndex,codIdTren);
            }
            iIndex++;
            if (codAlbaranNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            }
            else {
                ps.setString(iIndex,codAlbaran);
            }
            iIndex++;
            // As in insert, the lock is written as 1, and the field is set to 1 before the
            // statement runs.
            ps.setLong(iIndex++,1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps!=null) {
                ps.close();
            }
        }

        // Clears the flags so a follow-up update writes only later changes.
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes the modified columns plus a new lock value to the row whose key and lock equal the
     * object's current fields. Returns true on success. Throws GcgcCorruptedRegisterException when
     * no row matched, meaning the row is gone or its lock differs from the held one.
     */
    public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        final StringBuffer     strSet         = new StringBuffer(337);
        char                   cFirstTime     = ' ';
        int                    iIndex         = 1;
        boolean                hasColumnToUpdate = false;
        // Starts at 1 and is replaced with the computed next lock value before binding.
        long             lNextOptimistLock       = 1;

        // Stamping FEC_HOR_ACT here also sets its modified flag, so the SET list always contains
        // at least FEC_HOR_ACT and OPTIMIST_LOCK.
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        // Unlike insert, column names are not quoted here. cFirstTime works the same way: a
        // leading space, then commas between entries.
        if (nMedioEntregaModified) {
            strSet.append(cFirstTime).append("N_MEDIO_ENTREGA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified) {
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nEntregasModified) {
            strSet.append(cFirstTime).append("N_ENTREGAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codVersionModified) {
            strSet.append(cFirstTime).append("COD_VERSION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorEntradaTsModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ENTRADA_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorSalidaTsModified) {
            strSet.append(cFirstTime).append("FEC_HOR_SALIDA_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codIdMedioEntModified) {
            strSet.append(cFirstTime).append("COD_ID_MEDIO_ENT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (medidaFinalModified) {
            strSet.append(cFirstTime).append("MEDIDA_FINAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadNetaModified) {
            strSet.append(cFirstTime).append("CANTIDAD_NETA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecExpedicionModified) {
            strSet.append(cFirstTime).append("FEC_EXPEDICION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (numAlbaranModified) {
            strSet.append(cFirstTime).append("NUM_ALBARAN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (medidaInicialModified) {
            strSet.append(cFirstTime).append("MEDIDA_INICIAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (taraAlmModified) {
            strSet.append(cFirstTime).append("TARA_ALM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUnidadEqMedModified) {
            strSet.append(cFirstTime).append("COD_UNIDAD_EQ_MED").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTermEnModified) {
            strSet.append(cFirstTime).append("COD_TERM_EN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codIdTrenModified) {
            strSet.append(cFirstTime).append("COD_ID_TREN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codAlbaranModified) {
            strSet.append(cFirstTime).append("COD_ALBARAN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always assigned, to the next value computed below.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            // The 76 covers the fixed UPDATE and WHERE text; this only sets the buffer's starting
            // size.
            final StringBuffer strSentence = new StringBuffer(76+strSet.length());
            strSentence.append("UPDATE CENCMB_MEDIO_ENTREGA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_MEDIO_ENTREGA=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binding must follow the SET list built above, then the new lock. After those
                // come the key and the old lock for the WHERE clause, so iIndex must advance only
                // for included columns.
                if (nMedioEntregaModified) {
                    if (nMedioEntregaNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex,nMedioEntrega);
                    }
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex,nUsuario);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (nEntregasModified) {
                    if (nEntregasNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex,nEntregas);
                    }
                    iIndex++;
                }
                if (codVersionModified) {
                    if (codVersionNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex,codVersion);
                    }
                    iIndex++;
                }
                if (fecHorEntradaTsModified) {
                    if (fecHorEntradaTsNull) {
                        psUpdate.setNull(iIndex,Types.TIMESTAMP);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex,fecHorEntradaTs);
                    }
                    iIndex++;
                }
                if (fecHorSalidaTsModified) {
                    if (fecHorSalidaTsNull) {
                        psUpdate.setNull(iIndex,Types.TIMESTAMP);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex,fecHorSalidaTs);
                    }
                    iIndex++;
                }
                if (codIdMedioEntModified) {
                    if (codIdMedioEntNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex,codIdMedioEnt);
                    }
                    iIndex++;
                }
                if (medidaFinalModified) {
                    if (medidaFinalNull) {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex,medidaFinal);
                    }
                    iIndex++;
                }
                if (cantidadNetaModified) {
                    if (cantidadNetaNull) {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex,cantidadNeta);
                    }
                    iIndex++;
                }
                if (fecExpedicionModified) {
                    if (fecExpedicionNull) {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecExpedicion.getTime()));
                    }
                    iIndex++;
                }
                if (numAlbaranModified) {
                    if (numAlbaranNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex,numAlbaran);
                    }
                    iIndex++;
                }
                if (medidaInicialModified) {
                    if (medidaInicialNull) {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex,medidaInicial);
                    }
                    iIndex++;
                }
                if (taraAlmModified) {
                    if (taraAlmNull) {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex,taraAlm);
                    }
                    iIndex++;
                }
                if (codUnidadEqMedModified) {
                    if (codUnidadEqMedNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex,codUnidadEqMed);
                    }
                    iIndex++;
                }
                if (codTermEnModified) {
                    if (codTermEnNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex,codTermEn);
                    }
                    iIndex++;
                }
                if (codIdTrenModified) {
                    if (codIdTrenNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex,codIdTren);
                    }
                    iIndex++;
                }
                if (codAlbaranModified) {
                    if (codAlbaranNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex,codAlbaran);
                    }
                    iIndex++;
                }
                // The lock cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps back to
                // 1. A lock read as 0, which is what a NULL column loads as, also moves to 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex++,lNextOptimistLock);
                // The WHERE key is the current nMedioEntrega field. If setNMedioEntrega was called
                // after loading, the row is looked up under the new value, not the one originally
                // read. A NULL-flagged key is still bound as 0.
                psUpdate.setLong(iIndex++,nMedioEntrega);
                psUpdate.setLong(iIndex++,optimistLock);
                // Zero rows means no row had both this key and this lock. The exception leaves the
                // object's lock and modified flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MEDIO_ENTREGA");
                }
            }
            finally {
                if (psUpdate!=null) {
                    psUpdate.close();
                }
            }
            // Only after a successful statement does the object take the new lock. This keeps it
            // equal to the stored row, so the next update or delete matches.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Removes the row only when both key and lock match the object's fields, and throws
     * GcgcCorruptedRegisterException when nothing was deleted. The object's values are kept as
     * they were.
     */
    public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement      ps             = null;
        int                    iIndex         = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            // The key is bound from the field even when it is flagged NULL, in which case it is 0.
            ps.setLong(iIndex++,nMedioEntrega);
            ps.setLong(iIndex++,optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MEDIO_ENTREGA");
            }
        }
        finally {
            if (ps!=null) {
                ps.close();
            }
        }

        // Marks every column modified so the object can be inserted again in full.
        setModifiedFlags();

        return true;
    }

    /**
     * Returns a loaded object, or null when no row has the given key. Under JDBC rules, closing
     * the statement also closes the result set it produced.
     */
    public static CencmbMedioEntrega read(final Connection _connection, final long _nMedioEntrega) throws SQLException {
        CencmbMedioEntrega refCencmbMedioEntrega  = new CencmbMedioEntrega();
        PreparedStatement task           = null;
        int               iIndex         = 1;

        task = _connection.prepareStatement(SQL_READ);
        task.setLong(iIndex++,_nMedioEntrega);

        final ResultSet rs = task.executeQuery();

        // Only the first returned row is loaded.
        if (rs.next()) {
            refCencmbMedioEntrega.loadResultSet(rs);
        }
        else {
            refCencmbMedioEntrega = null;
        }
        task.close();

        return refCencmbMedioEntrega;
    }

    /**
     * Reads the current row of a result set that the caller has already positioned with next().
     * Each wasNull() call refers to the getter just before it, so every getter and its wasNull
     * must stay adjacent.
     */
    public void loadResultSet(final ResultSet _rs) throws SQLException {
        nMedioEntrega = _rs.getLong("N_MEDIO_ENTREGA");
        nMedioEntregaNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // getDate is called a second time when the value is non-null. wasNull below then reflects
        // that later call, which gives the same answer. The value is rewrapped in a new Date built
        // from its milliseconds.
        if (_rs.getDate("FEC_HOR_ACT")!=null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        // The lock is loaded here so that a following update or delete can match on it.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nEntregas = _rs.getLong("N_ENTREGAS");
        nEntregasNull = _rs.wasNull();
        codVersion = _rs.getLong("COD_VERSION");
        codVersionNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ENTRADA_TS")!=null) {
            fecHorEntradaTs = _rs.getTimestamp("FEC_HOR_ENTRADA_TS");
        }
        else {
            fecHorEntradaTs = null;
        }
        fecHorEntradaTsNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_SALIDA_TS")!=null) {
            fecHorSalidaTs = _rs.getTimestamp("FEC_HOR_SALIDA_TS");
        }
        else {
            fecHorSalidaTs = null;
        }
        fecHorSalidaTsNull = _rs.wasNull();
        // The text is stored as read, including a literal "null". The getter maps that to "", but
        // the NULL flag stays false.
        codIdMedioEnt = _rs.getString("COD_ID_MEDIO_ENT");
        codIdMedioEntNull = _rs.wasNull();
        medidaFinal = _rs.getDouble("MEDIDA_FINAL");
        medidaFinalNull = _rs.wasNull();
        cantidadNeta = _rs.getDouble("CANTIDAD_NETA");
        cantidadNetaNull = _rs.wasNull();
        if (_rs.getDate("FEC_EXPEDICION")!=null) {
            fecExpedicion = new Date(_rs.getDate("FEC_EXPEDICION").getTime());
        }
        else {
            fecExpedicion = null;
        }
        fecExpedicionNull = _rs.wasNull();
        numAlbaran = _rs.getLong("NUM_ALBARAN");
        numAlbaranNull = _rs.wasNull();
        medidaInicial = _rs.getDouble("MEDIDA_INICIAL");
        medidaInicialNull = _rs.wasNull();
        taraAlm = _rs.getDouble("TARA_ALM");
        taraAlmNull = _rs.wasNull();
        codUnidadEqMed = _rs.getLong("COD_UNIDAD_EQ_MED");
        codUnidadEqMedNull = _rs.wasNull();
        codTermEn = _rs.getString("COD_TERM_EN");
        codTermEnNull = _rs.wasNull();
        codIdTren = _rs.getString("COD_ID_TREN");
        codIdTrenNull = _rs.wasNull();
        codAlbaran = _rs.getString("COD_ALBARAN");
        codAlbaranNull = _rs.wasNull();

        // A freshly loaded object counts as unmodified. An update right after loading therefore
        // writes only FEC_HOR_ACT and the lock unless setters are called first.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are pasted into the SQL text as given, so they must be valid SQL fragments;
     * null or blank values are skipped. Example: where "N_USUARIO=3" and sort "N_MEDIO_ENTREGA"
     * give SELECT * FROM CENCMB_MEDIO_ENTREGA WHERE N_USUARIO=3  ORDER BY N_MEDIO_ENTREGA. Returns
     * a Vector of loaded objects in row order, empty when nothing matches.
     */
    public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_MEDIO_ENTREGA ";
        if ((_where!=null) && (_where.trim().length()>0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort!=null) && (_sort.trim().length()>0)) {
            query += " ORDER BY " + _sort + " ";
        }

        // A plain Statement is used because the whole query text is assembled at run time, with no
        // placeholders.
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        final Vector myCencmbMedioEntregaes = new Vector();
        CencmbMedioEntrega myCencmbMedioEntrega;

        while (ls_rs.next()) {
            myCencmbMedioEntrega = new CencmbMedioEntrega();
            myCencmbMedioEntrega.loadResultSet(ls_rs);
            myCencmbMedioEntregaes.addElement(myCencmbMedioEntrega);
        }

        // Every row is turned into an object before the result set and statement are closed, so
        // the returned Vector does not depend on the connection.
        ls_rs.close();
        myStatement.close();

        return myCencmbMedioEntregaes;
    }

    /**
     * Runs the same query as search but hands rows out one at a time through SQLIterator. The
     * statement and result set stay open until the iterator's close() is called, so callers must
     * close it.
     */
    public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_MEDIO_ENTREGA ";
        if ((_where!=null) && (_where.trim().length()>0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort!=null) && (_sort.trim().length()>0)) {
            query += " ORDER BY " + _sort + " ";
        }

        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);

        // The SQLIterator constructor already reads the first row, so an empty result is known
        // when this returns.
        final ISQLIterator itCencmbMedioEntregaes = new SQLIterator(ls_rs);

        return itCencmbMedioEntregaes;
    }

    /**
     * Counts rows matching the optional _where text, which is inserted as given.
     */
    public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MEDIO_ENTREGA ";
        if ((_where!=null) && (_where.trim().length()>0)) {
            query += "WHERE " + _where + " ";
        }

        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, so the result of next() is not checked. The
        // count is 0 when nothing matches.
        ls_rs.next();
        final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Shared by the sum wrappers, with _columnName and _where inserted as text. SUM over no rows,
     * or over only NULL values, yields SQL NULL.
     */
    private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_MEDIO_ENTREGA ";
        if ((_where!=null) && (_where.trim().length()>0)) {
            query += "WHERE " + _where + " ";
        }

        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // getDouble returns 0.0 for SQL NULL, so an empty match comes back as 0.0, not as an
        // error.
        final double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs the aggregate named by _function over one column. A NUMERIC result comes back as
     * BigDecimal and is turned into a Double, possibly losing precision. A Timestamp result
     * becomes a java.sql.Date with the same milliseconds. Other types are returned as the driver
     * gives them.
     */
    private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_MEDIO_ENTREGA ";
        if ((_where!=null) && (_where.trim().length()>0)) {
            query += "WHERE " + _where + " ";
        }

        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            // getObject returns null when the aggregate is NULL, for example MAX over no matching
            // rows. That null is returned unchanged.
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Both helpers take the column name as text, so any column can be used, not only numeric ones.
     * Dates and times come back as java.sql.Date.
     */
    public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Takes the next value of the CENCMB_SEQ_MEDIO_ENTREGA sequence from the default generator,
     * passing this class's name along. The value is stored as the key and marked modified for the
     * next insert.
     */
    public void newId(final Connection _connection) throws SQLException {
        setNMedioEntrega(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_MEDIO_ENTREGA", getClass().getName(),_connection));
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call. The connection is returned
     * in finally, even when newId(conn) throws.
     */
    public void newId() throws SQLException {
        final Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn!=null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Iterator over an open result set that builds objects lazily. ne records whether a current
     * row is waiting to be read, so hasNext never moves the cursor and can be called any number of
     * times.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet  rs;
        boolean    ne;

        /**
         * Advances to the first row at once, so an empty result makes hasNext false from the
         * start.
         */
        public SQLIterator(final ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances, so the cursor is always one row
         * ahead of what the caller has received. Throws NoSuchElementException after the last row.
         */
        @Override
        public Object next() throws SQLException {
            if (hasNext()) {
                final CencmbMedioEntrega myCencmbMedioEntrega = new CencmbMedioEntrega();

                myCencmbMedioEntrega.loadResultSet(rs);
                ne = rs.next();
                return myCencmbMedioEntrega;
            }
            else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the producing statement first. Under JDBC that also closes the result set, and
         * calling close() again on a closed result set has no further effect.
         */
        @Override
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
