/*
 * Maps one row of the CENCMB_PPT_EXISTENCIAS table onto a Java object and moves it to and from the
 * database over a caller-supplied JDBC connection. Each column is held as a value plus two flags:
 * one saying the column is SQL NULL and one saying it was changed since the last load or save.
 * insert and update build their SQL from the changed flags and bind parameters in the same fixed
 * column order. insertAll, delete and read use fixed SQL. OPTIMIST_LOCK acts as a row version:
 * update and delete only touch a row whose stored version equals the in-memory one, and update
 * then advances it. The static search, count, sum, max and min helpers append caller-written WHERE
 * and ORDER BY text to a query and turn the results into objects or numbers.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

// Class : CencmbPptExistencias
// Table : CENCMB_PPT_EXISTENCIAS

public class CencmbPptExistencias {

    // SQL Strings:
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENCMB_PPT_EXISTENCIAS" +
            "(ID_EXISTENCIAS,ID_PRESUPUESTO,ID_TIPO," +
            "ID_SUBTIPO,ID_COMBUSTIBLE,ID_CFG_UNID_PRESUP," +
            "INICIALES_CANTIDAD,INICIALES_PRECIO,MINIMAS_CANTIDAD," +
            "UNIDAD,PCI_COMPRAS,UNIDAD_COMPRAS," +
            "PCI_CONSUMOS,UNIDAD_CONSUMOS,FACTOR_CONVERSION," +
            "UNIDAD_FACTOR,N_USUARIO,FEC_HOR_ACT," +
            "INICIALES_READONLY,COD_TERM_EN,OPTIMIST_LOCK) " +
            "VALUES(?,?,?," +
            "?,?,?," +
            "?,?,?," +
            "?,?,?," +
            "?,?,?," +
            "?,?,?," +
            "?,?,?)";


    /**
     * Used by delete, with two parameters bound in order: the key, then the lock value this object
     * holds. A row whose OPTIMIST_LOCK has moved on since this object read it does not match, so
     * delete sees zero rows affected.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENCMB_PPT_EXISTENCIAS " +
            "WHERE ID_EXISTENCIAS=? " +
            "AND OPTIMIST_LOCK=?";

    /**
     * Used by read with the key as its only parameter; SELECT * lets loadResultSet find every
     * column by name.
     */
    private static final String SQL_READ =
        "SELECT * " +
            "FROM " +
            "CENCMB_PPT_EXISTENCIAS " +
            "WHERE ID_EXISTENCIAS=?";


    // Data:
    private long idExistencias;
    /**
     * Starts true, so a freshly built object reports every column as NULL until a setter or
     * loadResultSet fills it; insertAll writes NULL for any column still in this state.
     */
    private boolean idExistenciasNull = true;
    /**
     * Set by each setter and setNull method and cleared by resetModifiedFlags; insert and update
     * put a column into their SQL only while this flag is true.
     */
    private boolean idExistenciasModified = false;

    /**
     * Like the other long columns, bound with setLong, or with setNull as NUMERIC when its null
     * flag is set, and read back with getLong followed by wasNull.
     */
    private long idPresupuesto;
    private boolean idPresupuestoNull = true;
    private boolean idPresupuestoModified = false;

    private long idTipo;
    private boolean idTipoNull = true;
    private boolean idTipoModified = false;

    private long idSubtipo;
    private boolean idSubtipoNull = true;
    private boolean idSubtipoModified = false;

    private long idCombustible;
    private boolean idCombustibleNull = true;
    private boolean idCombustibleModified = false;

    private long idCfgUnidPresup;
    private boolean idCfgUnidPresupNull = true;
    private boolean idCfgUnidPresupModified = false;

    /**
     * The double columns follow the same pattern as the long ones but bind with setDouble and use
     * DOUBLE as the SQL type for NULL.
     */
    private double inicialesCantidad;
    private boolean inicialesCantidadNull = true;
    private boolean inicialesCantidadModified = false;

    private double inicialesPrecio;
    private boolean inicialesPrecioNull = true;
    private boolean inicialesPrecioModified = false;

    private double minimasCantidad;
    private boolean minimasCantidadNull = true;
    private boolean minimasCantidadModified = false;

    /**
     * setNullUnidad stores 0 here as well as setting the null flag, so a caller that reads
     * getUnidad without checking isNullUnidad sees 0 for a NULL column.
     */
    private long unidad;
    private boolean unidadNull = true;
    private boolean unidadModified = false;

    private double pciCompras;
    private boolean pciComprasNull = true;
    private boolean pciComprasModified = false;

    private long unidadCompras;
    private boolean unidadComprasNull = true;
    private boolean unidadComprasModified = false;

    private double pciConsumos;
    private boolean pciConsumosNull = true;
    private boolean pciConsumosModified = false;

    private long unidadConsumos;
    private boolean unidadConsumosNull = true;
    private boolean unidadConsumosModified = false;

    /**
     * Read with getDouble, so a NULL column loads as 0.0; only factorConversionNull tells that
     * apart from a stored zero.
     */
    private double factorConversion;
    private boolean factorConversionNull = true;
    private boolean factorConversionModified = false;

    private long unidadFactor;
    private boolean unidadFactorNull = true;
    private boolean unidadFactorModified = false;

    /**
     * Written like the other long columns; nothing in this class fills it automatically, unlike
     * FEC_HOR_ACT.
     */
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    /**
     * Held as java.sql.Date but bound as a java.sql.Timestamp built from its milliseconds. Unlike
     * the primitive columns, the null flag here follows the reference itself.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * The row version used by update and delete. insert and insertAll write 1 and update cycles 1
     * to 99; values loaded from the table or set directly are used as given.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Written as the integer 1 or 0, or NUMERIC NULL, and read back with getBoolean, so any value
     * the driver treats as true loads as true.
     */
    private boolean inicialesReadonly;
    private boolean inicialesReadonlyNull = true;
    private boolean inicialesReadonlyModified = false;

    /**
     * May hold null; the null flag is derived from the reference in setCodTermEn and from wasNull
     * in loadResultSet.
     */
    private String codTermEn;
    private boolean codTermEnNull = true;
    private boolean codTermEnModified = false;


    // Public Methods:
    public long getIdExistencias() {
        return idExistencias;
    }

    /**
     * Marks the key as set and changed, so the next insert includes ID_EXISTENCIAS. update also
     * binds the current value of this field in its WHERE clause, so changing it before an update
     * makes that statement look for a row with the new key.
     */
    public void setIdExistencias(long _idExistencias) {
        idExistencias = _idExistencias;
        idExistenciasModified = true;
        idExistenciasNull = false;
    }

    /**
     * Zeroes the value and flags it both NULL and changed, so insert or update writes SQL NULL for
     * the column rather than leaving it out.
     */
    public void setNullIdExistencias() {
        idExistencias = 0L;
        idExistenciasModified = true;
        idExistenciasNull = true;
    }

    /**
     * Delegates to sumByCriteria. The result is a double even for an integer key, and a filter
     * that matches no rows yields 0.0.
     */
    public static double sumIdExistencias(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_EXISTENCIAS");
    }


    /**
     * Reflects the last setter, setNull call or load; the getter alone cannot tell NULL from 0.
     */
    public boolean isNullIdExistencias() {
        return (idExistenciasNull);
    }

    public long getIdPresupuesto() {
        return idPresupuesto;
    }

    public void setIdPresupuesto(long _idPresupuesto) {
        idPresupuesto = _idPresupuesto;
        idPresupuestoModified = true;
        idPresupuestoNull = false;
    }

    public void setNullIdPresupuesto() {
        idPresupuesto = 0L;
        idPresupuestoModified = true;
        idPresupuestoNull = true;
    }

    public static double sumIdPresupuesto(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PRESUPUESTO");
    }


    public boolean isNullIdPresupuesto() {
        return (idPresupuestoNull);
    }

    public long getIdTipo() {
        return idTipo;
    }

    public void setIdTipo(long _idTipo) {
        idTipo = _idTipo;
        idTipoModified = true;
        idTipoNull = false;
    }

    public void setNullIdTipo() {
        idTipo = 0L;
        idTipoModified = true;
        idTipoNull = true;
    }

    public static double sumIdTipo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TIPO");
    }


    public boolean isNullIdTipo() {
        return (idTipoNull);
    }

    public long getIdSubtipo() {
        return idSubtipo;
    }

    public void setIdSubtipo(long _idSubtipo) {
        idSubtipo = _idSubtipo;
        idSubtipoModified = true;
        idSubtipoNull = false;
    }

    public void setNullIdSubtipo() {
        idSubtipo = 0L;
        idSubtipoModified = true;
        idSubtipoNull = true;
    }

    public static double sumIdSubtipo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SUBTIPO");
    }


    public boolean isNullIdSubtipo() {
        return (idSubtipoNull);
    }

    public long getIdCombustible() {
        return idCombustible;
    }

    public void setIdCombustible(long _idCombustible) {
        idCombustible = _idCombustible;
        idCombustibleModified = true;
        idCombustibleNull = false;
    }

    public void setNullIdCombustible() {
        idCombustible = 0L;
        idCombustibleModified = true;
        idCombustibleNull = true;
    }

    public static double sumIdCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_COMBUSTIBLE");
    }


    public boolean isNullIdCombustible() {
        return (idCombustibleNull);
    }

    public long getIdCfgUnidPresup() {
        return idCfgUnidPresup;
    }

    public void setIdCfgUnidPresup(long _idCfgUnidPresup) {
        idCfgUnidPresup = _idCfgUnidPresup;
        idCfgUnidPresupModified = true;
        idCfgUnidPresupNull = false;
    }

    public void setNullIdCfgUnidPresup() {
        idCfgUnidPresup = 0L;
        idCfgUnidPresupModified = true;
        idCfgUnidPresupNull = true;
    }

    public static double sumIdCfgUnidPresup(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CFG_UNID_PRESUP");
    }


    public boolean isNullIdCfgUnidPresup() {
        return (idCfgUnidPresupNull);
    }

    public double getInicialesCantidad() {
        return inicialesCantidad;
    }

    public void setInicialesCantidad(double _inicialesCantidad) {
        inicialesCantidad = _inicialesCantidad;
        inicialesCantidadModified = true;
        inicialesCantidadNull = false;
    }

    public void setNullInicialesCantidad() {
        inicialesCantidad = 0.0;
        inicialesCantidadModified = true;
        inicialesCantidadNull = true;
    }

    /**
     * Example: with two matching rows holding 10.5 and NULL, SUM ignores the NULL and this returns
     * 10.5; with no matching rows it returns 0.0.
     */
    public static double sumInicialesCantidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "INICIALES_CANTIDAD");
    }


    public boolean isNullInicialesCantidad() {
        return (inicialesCantidadNull);
    }

    public double getInicialesPrecio() {
        return inicialesPrecio;
    }

    public void setInicialesPrecio(double _inicialesPrecio) {
        inicialesPrecio = _inicialesPrecio;
        inicialesPrecioModified = true;
        inicialesPrecioNull = false;
    }

    public void setNullInicialesPrecio() {
        inicialesPrecio = 0.0;
        inicialesPrecioModified = true;
        inicialesPrecioNull = true;
    }

    public static double sumInicialesPrecio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "INICIALES_PRECIO");
    }


    public boolean isNullInicialesPrecio() {
        return (inicialesPrecioNull);
    }

    public double getMinimasCantidad() {
        return minimasCantidad;
    }

    public void setMinimasCantidad(double _minimasCantidad) {
        minimasCantidad = _minimasCantidad;
        minimasCantidadModified = true;
        minimasCantidadNull = false;
    }

    public void setNullMinimasCantidad() {
        minimasCantidad = 0.0;
        minimasCantidadModified = true;
        minimasCantidadNull = true;
    }

    public static double sumMinimasCantidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "MINIMAS_CANTIDAD");
    }


    public boolean isNullMinimasCantidad() {
        return (minimasCantidadNull);
    }

    public long getUnidad() {
        return unidad;
    }

    public void setUnidad(long _unidad) {
        unidad = _unidad;
        unidadModified = true;
        unidadNull = false;
    }

    public void setNullUnidad() {
        unidad = 0L;
        unidadModified = true;
        unidadNull = true;
    }

    /**
     * The column name is a fixed literal, so only the caller's _where text varies in the generated
     * query.
     */
    public static double sumUnidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "UNIDAD");
    }


    public boolean isNullUnidad() {
        return (unidadNull);
    }

    public double getPciCompras() {
        return pciCompras;
    }

    public void setPciCompras(double _pciCompras) {
        pciCompras = _pciCompras;
        pciComprasModified = true;
        pciComprasNull = false;
    }

    public void setNullPciCompras() {
        pciCompras = 0.0;
        pciComprasModified = true;
        pciComprasNull = true;
    }

    public static double sumPciCompras(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PCI_COMPRAS");
    }


    public boolean isNullPciCompras() {
        return (pciComprasNull);
    }

    public long getUnidadCompras() {
        return unidadCompras;
    }

    public void setUnidadCompras(long _unidadCompras) {
        unidadCompras = _unidadCompras;
        unidadComprasModified = true;
        unidadComprasNull = false;
    }

    public void setNullUnidadCompras() {
        unidadCompras = 0L;
        unidadComprasModified = true;
        unidadComprasNull = true;
    }

    public static double sumUnidadCompras(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "UNIDAD_COMPRAS");
    }


    public boolean isNullUnidadCompras() {
        return (unidadComprasNull);
    }

    public double getPciConsumos() {
        return pciConsumos;
    }

    public void setPciConsumos(double _pciConsumos) {
        pciConsumos = _pciConsumos;
        pciConsumosModified = true;
        pciConsumosNull = false;
    }

    public void setNullPciConsumos() {
        pciConsumos = 0.0;
        pciConsumosModified = true;
        pciConsumosNull = true;
    }

    public static double sumPciConsumos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PCI_CONSUMOS");
    }


    public boolean isNullPciConsumos() {
        return (pciConsumosNull);
    }

    public long getUnidadConsumos() {
        return unidadConsumos;
    }

    public void setUnidadConsumos(long _unidadConsumos) {
        unidadConsumos = _unidadConsumos;
        unidadConsumosModified = true;
        unidadConsumosNull = false;
    }

    public void setNullUnidadConsumos() {
        unidadConsumos = 0L;
        unidadConsumosModified = true;
        unidadConsumosNull = true;
    }

    public static double sumUnidadConsumos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "UNIDAD_CONSUMOS");
    }


    public boolean isNullUnidadConsumos() {
        return (unidadConsumosNull);
    }

    public double getFactorConversion() {
        return factorConversion;
    }

    public void setFactorConversion(double _factorConversion) {
        factorConversion = _factorConversion;
        factorConversionModified = true;
        factorConversionNull = false;
    }

    public void setNullFactorConversion() {
        factorConversion = 0.0;
        factorConversionModified = true;
        factorConversionNull = true;
    }

    public static double sumFactorConversion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FACTOR_CONVERSION");
    }


    public boolean isNullFactorConversion() {
        return (factorConversionNull);
    }

    public long getUnidadFactor() {
        return unidadFactor;
    }

    public void setUnidadFactor(long _unidadFactor) {
        unidadFactor = _unidadFactor;
        unidadFactorModified = true;
        unidadFactorNull = false;
    }

    public void setNullUnidadFactor() {
        unidadFactor = 0L;
        unidadFactorModified = true;
        unidadFactorNull = true;
    }

    public static double sumUnidadFactor(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "UNIDAD_FACTOR");
    }


    public boolean isNullUnidadFactor() {
        return (unidadFactorNull);
    }

    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }


    public boolean isNullNUsuario() {
        return (nUsuarioNull);
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Passing null is accepted and marks the column NULL, so this doubles as a way to clear it.
     * Either way the changed flag is set, which stops insert and update from stamping the current
     * time over it.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Behaves exactly like setFecHorAct: stores the reference, marks it changed and derives the
     * null flag from it.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Marks FEC_HOR_ACT as changed, so insert and update send NULL instead of filling in the
     * current time.
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }


    public boolean isNullFecHorAct() {
        return (fecHorActNull);
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Changes which stored version update and delete will match. insert and insertAll overwrite it
     * with 1, and a successful update replaces it with the next value.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Passes through to sumByCriteria like the other sum methods.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    public boolean isNullOptimistLock() {
        return (optimistLockNull);
    }

    public boolean getInicialesReadonly() {
        return inicialesReadonly;
    }

    public void setInicialesReadonly(boolean _inicialesReadonly) {
        inicialesReadonly = _inicialesReadonly;
        inicialesReadonlyModified = true;
        inicialesReadonlyNull = false;
    }

    public void setNullInicialesReadonly() {
        inicialesReadonly = false;
        inicialesReadonlyModified = true;
        inicialesReadonlyNull = true;
    }

    public static double sumInicialesReadonly(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "INICIALES_READONLY");
    }


    public boolean isNullInicialesReadonly() {
        return (inicialesReadonlyNull);
    }

    /**
     * Returns the empty string both for a null reference and for the four-letter text null, so
     * callers never get null back. The field itself keeps whatever was stored, and insert,
     * insertAll and update bind the field directly, not this result.
     */
    public String getCodTermEn() {
        if (codTermEn == null)
            return "";
        if (codTermEn.equals("null"))
            return "";

        return codTermEn;
    }


    /**
     * Setting null marks the column NULL; any other string, the empty one included, counts as a
     * value.
     */
    public void setCodTermEn(String _codTermEn) {
        codTermEn = _codTermEn;
        codTermEnModified = true;
        codTermEnNull = (codTermEn == null);
    }

    public void setNullCodTermEn() {
        codTermEn = null;
        codTermEnModified = true;
        codTermEnNull = true;
    }


    /**
     * Reports the flag, not the getter's result: a column holding the text null reports false here
     * even though getCodTermEn returns an empty string.
     */
    public boolean isNullCodTermEn() {
        return (codTermEnNull);
    }


    /**
     * Builds a new object through the public setters and setNull methods. Each of these sets the
     * changed flag, so every column of the copy is marked changed and a following insert on the
     * copy writes all columns. The copy holds the same Date reference as this object.
     */
    public CencmbPptExistencias copy() {
        CencmbPptExistencias newObj = new CencmbPptExistencias();

        // Each column checks its own null flag first, so a NULL column stays NULL in the copy
        // instead of turning into a stored 0.
        if (idExistenciasNull)
            newObj.setNullIdExistencias();
        else
            newObj.setIdExistencias(getIdExistencias());

        if (idPresupuestoNull)
            newObj.setNullIdPresupuesto();
        else
            newObj.setIdPresupuesto(getIdPresupuesto());

        if (idTipoNull)
            newObj.setNullIdTipo();
        else
            newObj.setIdTipo(getIdTipo());

        if (idSubtipoNull)
            newObj.setNullIdSubtipo();
        else
            newObj.setIdSubtipo(getIdSubtipo());

        if (idCombustibleNull)
            newObj.setNullIdCombustible();
        else
            newObj.setIdCombustible(getIdCombustible());

        if (idCfgUnidPresupNull)
            newObj.setNullIdCfgUnidPresup();
        else
            newObj.setIdCfgUnidPresup(getIdCfgUnidPresup());

        if (inicialesCantidadNull)
            newObj.setNullInicialesCantidad();
        else
            newObj.setInicialesCantidad(getInicialesCantidad());

        if (inicialesPrecioNull)
            newObj.setNullInicialesPrecio();
        else
            newObj.setInicialesPrecio(getInicialesPrecio());

        if (minimasCantidadNull)
            newObj.setNullMinimasCantidad();
        else
            newObj.setMinimasCantidad(getMinimasCantidad());

        if (unidadNull)
            newObj.setNullUnidad();
        else
            newObj.setUnidad(getUnidad());

        if (pciComprasNull)
            newObj.setNullPciCompras();
        else
            newObj.setPciCompras(getPciCompras());

        if (unidadComprasNull)
            newObj.setNullUnidadCompras();
        else
            newObj.setUnidadCompras(getUnidadCompras());

        if (pciConsumosNull)
            newObj.setNullPciConsumos();
        else
            newObj.setPciConsumos(getPciConsumos());

        if (unidadConsumosNull)
            newObj.setNullUnidadConsumos();
        else
            newObj.setUnidadConsumos(getUnidadConsumos());

        if (factorConversionNull)
            newObj.setNullFactorConversion();
        else
            newObj.setFactorConversion(getFactorConversion());

        if (unidadFactorNull)
            newObj.setNullUnidadFactor();
        else
            newObj.setUnidadFactor(getUnidadFactor());

        if (nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(getNUsuario());

        // setFecHorAct gets the same Date reference, so both objects share one Date instance.
        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());

        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if (inicialesReadonlyNull)
            newObj.setNullInicialesReadonly();
        else
            newObj.setInicialesReadonly(getInicialesReadonly());

        // Copies through getCodTermEn, so a stored text of null becomes an empty string in the
        // copy, which then counts as a non-NULL value.
        if (codTermEnNull)
            newObj.setNullCodTermEn();
        else
            newObj.setCodTermEn(getCodTermEn());

        return newObj;
    }


    /**
     * Called after a successful insert, insertAll and update, and at the end of loadResultSet, so
     * later saves send only columns changed after that point.
     */
    protected void resetModifiedFlags() {
        idExistenciasModified = false;

        idPresupuestoModified = false;

        idTipoModified = false;

        idSubtipoModified = false;

        idCombustibleModified = false;

        idCfgUnidPresupModified = false;

        inicialesCantidadModified = false;

        inicialesPrecioModified = false;

        minimasCantidadModified = false;

        unidadModified = false;

        pciComprasModified = false;

        unidadComprasModified = false;

        pciConsumosModified = false;

        unidadConsumosModified = false;

        factorConversionModified = false;

        unidadFactorModified = false;

        nUsuarioModified = false;

        fecHorActModified = false;

        optimistLockModified = false;

        inicialesReadonlyModified = false;

        codTermEnModified = false;

    }


    /**
     * Marks every column as changed; delete calls this so that a later insert on the same object
     * writes all columns again.
     */
    protected void setModifiedFlags() {
        idExistenciasModified = true;

        idPresupuestoModified = true;

        idTipoModified = true;

        idSubtipoModified = true;

        idCombustibleModified = true;

        idCfgUnidPresupModified = true;

        inicialesCantidadModified = true;

        inicialesPrecioModified = true;

        minimasCantidadModified = true;

        unidadModified = true;

        pciComprasModified = true;

        unidadComprasModified = true;

        pciConsumosModified = true;

        unidadConsumosModified = true;

        factorConversionModified = true;

        unidadFactorModified = true;

        nUsuarioModified = true;

        fecHorActModified = true;

        optimistLockModified = true;

        inicialesReadonlyModified = true;

        codTermEnModified = true;

    }


    /**
     * Builds an INSERT that names only the changed columns plus OPTIMIST_LOCK, then binds values
     * in the same order. The column-building blocks and the binding blocks must stay in matching
     * order, or values land in the wrong columns.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Build the SQL Sentence:
        StringBuffer strColumns = new StringBuffer(17 * 20);
        StringBuffer strValues = new StringBuffer(63);
        // Separator trick: the first column gets a leading space and every later one a comma.
        // Example: with only ID_EXISTENCIAS and FEC_HOR_ACT changed, the columns read
        // "ID_EXISTENCIAS","FEC_HOR_ACT","OPTIMIST_LOCK" and the values ?,?,?.
        char cFirstTime = ' ';

        // Fills FEC_HOR_ACT with the current time unless the caller set it or set it NULL. Because
        // setFecHorAct also marks it changed, the column is always part of this INSERT.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        // Column names are wrapped in double quotes, so the database matches them as quoted
        // identifiers.
        if (idExistenciasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_EXISTENCIAS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idPresupuestoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_PRESUPUESTO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idTipoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_TIPO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idSubtipoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_SUBTIPO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_COMBUSTIBLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idCfgUnidPresupModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CFG_UNID_PRESUP");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (inicialesCantidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("INICIALES_CANTIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (inicialesPrecioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("INICIALES_PRECIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (minimasCantidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("MINIMAS_CANTIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (unidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UNIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pciComprasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PCI_COMPRAS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (unidadComprasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UNIDAD_COMPRAS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pciConsumosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PCI_CONSUMOS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (unidadConsumosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UNIDAD_CONSUMOS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (factorConversionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FACTOR_CONVERSION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (unidadFactorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UNIDAD_FACTOR");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (inicialesReadonlyModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("INICIALES_READONLY");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTermEnModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_TERM_EN");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is added whatever its flag says, so every inserted row gets a version.
        // cFirstTime is already a comma at this point because FEC_HOR_ACT always comes before it.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(38 + 8 + strColumns.length() + strValues.length());
        // The statement text depends only on which flags are set, so two objects with the same
        // changed columns produce the same SQL.
        strSentence.append("INSERT INTO CENCMB_PPT_EXISTENCIAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // Execute the SQL Sentence:
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1 and grow by one for each changed column, in the same
        // order the columns were appended above.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // A changed column flagged NULL is sent as SQL NULL; a column that was never changed
            // is left out and gets the table default.
            if (idExistenciasModified) {
                if (idExistenciasNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idExistencias);

                iIndex++;
            }

            if (idPresupuestoModified) {
                if (idPresupuestoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idPresupuesto);

                iIndex++;
            }

            if (idTipoModified) {
                if (idTipoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idTipo);

                iIndex++;
            }

            if (idSubtipoModified) {
                if (idSubtipoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSubtipo);

                iIndex++;
            }

            if (idCombustibleModified) {
                if (idCombustibleNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idCombustible);

                iIndex++;
            }

            if (idCfgUnidPresupModified) {
                if (idCfgUnidPresupNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idCfgUnidPresup);

                iIndex++;
            }

            if (inicialesCantidadModified) {
                if (inicialesCantidadNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, inicialesCantidad);

                iIndex++;
            }

            if (inicialesPrecioModified) {
                if (inicialesPrecioNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, inicialesPrecio);

                iIndex++;
            }

            if (minimasCantidadModified) {
                if (minimasCantidadNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, minimasCantidad);

                iIndex++;
            }

            if (unidadModified) {
                if (unidadNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, unidad);

                iIndex++;
            }

            if (pciComprasModified) {
                if (pciComprasNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, pciCompras);

                iIndex++;
            }

            if (unidadComprasModified) {
                if (unidadComprasNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, unidadCompras);

                iIndex++;
            }

            if (pciConsumosModified) {
                if (pciConsumosNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, pciConsumos);

                iIndex++;
            }

            if (unidadConsumosModified) {
                if (unidadConsumosNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, unidadConsumos);

                iIndex++;
            }

            if (factorConversionModified) {
                if (factorConversionNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, factorConversion);

                iIndex++;
            }

            if (unidadFactorModified) {
                if (unidadFactorNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, unidadFactor);

                iIndex++;
            }

            if (nUsuarioModified) {
                if (nUsuarioNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);

                iIndex++;
            }

            // The Date's milliseconds go out as a Timestamp, so the time of day is sent along with
            // the date; NULL uses the DATE type code.
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

                iIndex++;
            }

            // The boolean goes out as 1 for true and 0 for false.
            if (inicialesReadonlyModified) {
                if (inicialesReadonlyNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if (inicialesReadonly)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);

                iIndex++;
            }

            if (codTermEnModified) {
                if (codTermEnNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codTermEn);

                iIndex++;
            }

            // The last placeholder is always OPTIMIST_LOCK, bound to 1 whatever the field held
            // before.
            ps.setLong(iIndex, 1);
            // The in-memory version is set to 1 before the statement runs. If executeUpdate
            // throws, the field already holds 1 while the changed flags stay set.
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Reached only when executeUpdate did not throw; the method returns true or raises an
        // exception, never false.
        resetModifiedFlags();
        return true;
    }


    /**
     * Writes all 21 columns of SQL_INSERT_ALL in their declared order, whether changed or not.
     * Unlike insert, it does not fill in FEC_HOR_ACT, so an unset timestamp is stored as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // The SQL Sentence is STATIC
        // Execute the SQL Sentence:
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // The fixed statement lists every column, so the binding below must follow that list
            // exactly: 20 data columns, then OPTIMIST_LOCK as parameter 21.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idExistenciasNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idExistencias);

            iIndex++;

            if (idPresupuestoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idPresupuesto);

            iIndex++;

            if (idTipoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idTipo);

            iIndex++;

            if (idSubtipoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idSubtipo);

            iIndex++;

            if (idCombustibleNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idCombustible);

            iIndex++;

            if (idCfgUnidPresupNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idCfgUnidPresup);

            iIndex++;

            if (inicialesCantidadNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, inicialesCantidad);

            iIndex++;

            if (inicialesPrecioNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, inicialesPrecio);

            iIndex++;

            if (minimasCantidadNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, minimasCantidad);

            iIndex++;

            if (unidadNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, unidad);

            iIndex++;

            if (pciComprasNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, pciCompras);

            iIndex++;

            if (unidadComprasNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, unidadCompras);

            iIndex++;

            if (pciConsumosNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, pciConsumos);

            iIndex++;

            if (unidadConsumosNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, unidadConsumos);

            iIndex++;

            if (factorConversionNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, factorConversion);

            iIndex++;

            if (unidadFactorNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, unidadFactor);

            iIndex++;

            if (nUsuarioNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);

            iIndex++;

            // Same Timestamp conversion as in insert; a NULL column is bound with the DATE type
            // code.
            if (fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

            iIndex++;

            // Same 1 and 0 encoding as insert, written as a conditional expression.
            if (inicialesReadonlyNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, (inicialesReadonly == true) ? 1 : 0);

            iIndex++;

            if (codTermEnNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codTermEn);

            iIndex++;

            // As in insert, the version is always 1 and the field is updated to match before the
            // statement runs.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Clears the changed flags even though insertAll never read them, so a following update
        // sends only later changes.
        resetModifiedFlags();
        return true;
    }


    /**
     * Builds an UPDATE for the changed columns plus OPTIMIST_LOCK, keyed on ID_EXISTENCIAS and the
     * current version. A row changed or deleted by someone else since this object's version was
     * read matches nothing, and GcgcCorruptedRegisterException is thrown.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        // Build the SQL Sentence:
        StringBuffer strSet = new StringBuffer(382);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;

        // Replaced below with the next version; the initial 1 only matters if no binding runs.
        long lNextOptimistLock = 1;

        // Stamps the current time unless the caller chose a value. This sets fecHorActModified, so
        // the FEC_HOR_ACT block below always runs and hasColumnToUpdate is always true by the time
        // it is checked.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        // Like insert, each changed column adds COLUMN=? and the binding section must follow the
        // same order.
        if (idExistenciasModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_EXISTENCIAS");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (idPresupuestoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PRESUPUESTO");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (idTipoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (idSubtipoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SUBTIPO");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (idCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (idCfgUnidPresupModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CFG_UNID_PRESUP");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (inicialesCantidadModified) {
            strSet.append(cFirstTime);
            strSet.append("INICIALES_CANTIDAD");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (inicialesPrecioModified) {
            strSet.append(cFirstTime);
            strSet.append("INICIALES_PRECIO");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (minimasCantidadModified) {
            strSet.append(cFirstTime);
            strSet.append("MINIMAS_CANTIDAD");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (unidadModified) {
            strSet.append(cFirstTime);
            strSet.append("UNIDAD");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (pciComprasModified) {
            strSet.append(cFirstTime);
            strSet.append("PCI_COMPRAS");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (unidadComprasModified) {
            strSet.append(cFirstTime);
            strSet.append("UNIDAD_COMPRAS");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (pciConsumosModified) {
            strSet.append(cFirstTime);
            strSet.append("PCI_CONSUMOS");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (unidadConsumosModified) {
            strSet.append(cFirstTime);
            strSet.append("UNIDAD_CONSUMOS");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (factorConversionModified) {
            strSet.append(cFirstTime);
            strSet.append("FACTOR_CONVERSION");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (unidadFactorModified) {
            strSet.append(cFirstTime);
            strSet.append("UNIDAD_FACTOR");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        // Always taken, because FEC_HOR_ACT is either changed by the caller or stamped above, so
        // every update rewrites this column.
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (inicialesReadonlyModified) {
            strSet.append(cFirstTime);
            strSet.append("INICIALES_READONLY");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (codTermEnModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TERM_EN");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        // Set the modified value now because we use that value to update:
        strSet.append(cFirstTime);
        // Appended unconditionally after the changed columns, so its placeholder comes right after
        // the last column value and just before the two WHERE placeholders.
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With FEC_HOR_ACT always marked changed, this branch always runs; the else path only
        // returns true.
        if (hasColumnToUpdate) {
            // Build an UPDATE Sentence:
            StringBuffer strSentence = new StringBuffer(
                    77 + strSet.length());

            strSentence.append("UPDATE CENCMB_PPT_EXISTENCIAS SET ");
            strSentence.append(strSet);
            // The WHERE clause takes the key and the old version, as the last two parameters after
            // the new version.
            strSentence.append(" WHERE ID_EXISTENCIAS=? AND OPTIMIST_LOCK=?");

            // Execute the SQL Sentence:
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Binds values in the same order as the SET list; each changed column moves iIndex
                // on by one.
                if (idExistenciasModified) {
                    if (idExistenciasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idExistencias);

                    iIndex++;
                }

                if (idPresupuestoModified) {
                    if (idPresupuestoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idPresupuesto);

                    iIndex++;
                }

                if (idTipoModified) {
                    if (idTipoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idTipo);

                    iIndex++;
                }

                if (idSubtipoModified) {
                    if (idSubtipoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSubtipo);

                    iIndex++;
                }

                if (idCombustibleModified) {
                    if (idCombustibleNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idCombustible);

                    iIndex++;
                }

                if (idCfgUnidPresupModified) {
                    if (idCfgUnidPresupNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idCfgUnidPresup);

                    iIndex++;
                }

                if (inicialesCantidadModified) {
                    if (inicialesCantidadNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, inicialesCantidad);

                    iIndex++;
                }

                if (inicialesPrecioModified) {
                    if (inicialesPrecioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, inicialesPrecio);

                    iIndex++;
                }

                if (minimasCantidadModified) {
                    if (minimasCantidadNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, minimasCantidad);

                    iIndex++;
                }

                if (unidadModified) {
                    if (unidadNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, unidad);

                    iIndex++;
                }

                if (pciComprasModified) {
                    if (pciComprasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, pciCompras);

                    iIndex++;
                }

                if (unidadComprasModified) {
                    if (unidadComprasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, unidadCompras);

                    iIndex++;
                }

                if (pciConsumosModified) {
                    if (pciConsumosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, pciConsumos);

                    iIndex++;
                }

                if (unidadConsumosModified) {
                    if (unidadConsumosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, unidadConsumos);

                    iIndex++;
                }

                if (factorConversionModified) {
                    if (factorConversionNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, factorConversion);

                    iIndex++;
                }

                if (unidadFactorModified) {
                    if (unidadFactorNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, unidadFactor);

                    iIndex++;
                }

                if (nUsuarioModified) {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);

                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(fecHorAct.getTime()));

                    iIndex++;
                }

                if (inicialesReadonlyModified) {
                    if (inicialesReadonlyNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if (inicialesReadonly)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);

                    iIndex++;
                }

                if (codTermEnModified) {
                    if (codTermEnNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTermEn);

                    iIndex++;
                }

                // Works out the next version, wrapping back to 1. Examples: 5 becomes 6, 98
                // becomes 99, and 99 or anything above it becomes 1.
                if (optimistLock < 99L)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;

                // This placeholder is the SET value of OPTIMIST_LOCK.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key and the old version fill the two WHERE placeholders, in that order.
                psUpdate.setLong(iIndex, idExistencias);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row has this key with this version, because it was deleted or
                // its version changed since this object read it.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_EXISTENCIAS");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }

            // Moves the in-memory version forward only after a successful update, so the next
            // update or delete matches the row as it is now stored. On an exception the old
            // version and changed flags remain.
            setOptimistLock(lNextOptimistLock);

            // Inside the branch, so it only runs once the statement has succeeded.
            resetModifiedFlags();
        }
        return true;
    }


    /**
     * Deletes the row by key and version; zero rows affected raises GcgcCorruptedRegisterException
     * instead of returning false.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        // The SQL Sentence is STATIC

        // Execute the SQL Sentence:
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            // Binds the key first, then the version, matching the order of SQL_DELETE.
            ps.setLong(iIndex, idExistencias);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // Zero rows means the key is gone or its OPTIMIST_LOCK no longer equals this object's
            // value.
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_EXISTENCIAS");
        } finally {
            if (ps != null)
                ps.close();
        }
        // After a delete every column counts as changed, so calling insert on this object next
        // writes all of its values back.
        setModifiedFlags();
        return true;
    }


    /**
     * Creates an instance of CencmbPptExistencias loading it with DB information.
     * @param _connection          The connection to use
     * @param _idExistencias       The value of the column [ID_EXISTENCIAS]
     * @return                     A class instance or null when the record does not exist
     */
    public static CencmbPptExistencias read(Connection _connection, long _idExistencias)
        throws SQLException {
        // Starts as a new object and becomes null if the query returns no row.
        CencmbPptExistencias refCencmbPptExistencias = new CencmbPptExistencias();

        PreparedStatement ps = null;
        int iIndex = 1;

        // If prepareStatement or executeQuery throws, the method ends before ps.close runs.
        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idExistencias);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        // Only the first row is read; the query filters on ID_EXISTENCIAS alone.
        if (rs.next())
            refCencmbPptExistencias.loadResultSet(rs);
        else
            refCencmbPptExistencias = null;

        // Release the READ statement:
        ps.close();

        return refCencmbPptExistencias;
    }


    /**
     * Reads the current row by column name, so column order in the query does not matter. Each
     * value is followed by wasNull, which only refers to the get call made just before it. Leaves
     * the cursor where it is; search and SQLIterator move it.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idExistencias = _rs.getLong("ID_EXISTENCIAS");
        // getLong returns 0 for SQL NULL, so this flag is the only record that the column was
        // NULL.
        idExistenciasNull = _rs.wasNull();

        idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
        idPresupuestoNull = _rs.wasNull();

        idTipo = _rs.getLong("ID_TIPO");
        idTipoNull = _rs.wasNull();

        idSubtipo = _rs.getLong("ID_SUBTIPO");
        idSubtipoNull = _rs.wasNull();

        idCombustible = _rs.getLong("ID_COMBUSTIBLE");
        idCombustibleNull = _rs.wasNull();

        idCfgUnidPresup = _rs.getLong("ID_CFG_UNID_PRESUP");
        idCfgUnidPresupNull = _rs.wasNull();

        inicialesCantidad = _rs.getDouble("INICIALES_CANTIDAD");
        inicialesCantidadNull = _rs.wasNull();

        inicialesPrecio = _rs.getDouble("INICIALES_PRECIO");
        inicialesPrecioNull = _rs.wasNull();

        minimasCantidad = _rs.getDouble("MINIMAS_CANTIDAD");
        minimasCantidadNull = _rs.wasNull();

        unidad = _rs.getLong("UNIDAD");
        unidadNull = _rs.wasNull();

        pciCompras = _rs.getDouble("PCI_COMPRAS");
        pciComprasNull = _rs.wasNull();

        unidadCompras = _rs.getLong("UNIDAD_COMPRAS");
        unidadComprasNull = _rs.wasNull();

        pciConsumos = _rs.getDouble("PCI_CONSUMOS");
        pciConsumosNull = _rs.wasNull();

        unidadConsumos = _rs.getLong("UNIDAD_CONSUMOS");
        unidadConsumosNull = _rs.wasNull();

        factorConversion = _rs.getDouble("FACTOR_CONVERSION");
        factorConversionNull = _rs.wasNull();

        unidadFactor = _rs.getLong("UNIDAD_FACTOR");
        unidadFactorNull = _rs.wasNull();

        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        // Read twice when not NULL; the Date copy keeps only the milliseconds of what getDate
        // returns.
        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;

        // wasNull refers to the last getDate call, which is the test call when NULL and the second
        // call otherwise, so the flag comes out correct in both cases.
        fecHorActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        // getBoolean returns false for SQL NULL; the flag on the next line keeps the difference.
        inicialesReadonly = (_rs.getBoolean("INICIALES_READONLY"));
        inicialesReadonlyNull = _rs.wasNull();

        // getString returns null for SQL NULL, so the field and its flag agree here.
        codTermEn = _rs.getString("COD_TERM_EN");
        codTermEnNull = _rs.wasNull();

        // A freshly loaded object has no changed columns, so a following update sends only what
        // the caller changes, plus FEC_HOR_ACT and OPTIMIST_LOCK.
        resetModifiedFlags();
    }


    /**
     * Search the CencmbPptExistencias.
     * @param _connection   The connection to use.
     * @param _where        The Where to perform the search or null
     * @param _sort         The order of the resulting search.
     * @return              A Vector of CencmbPptExistencias objects.
     */
    public static Vector search(Connection _connection, String _where,
        String _sort) throws SQLException {
        // Builds SELECT * and pastes the caller's WHERE and ORDER BY text into it as given,
        // without binding. The caller writes the raw SQL condition and sort list.
        String query = "SELECT * FROM CENCMB_PPT_EXISTENCIAS ";

        // A null, empty or all-space filter adds no WHERE clause and returns every row. Example: "
        // " is ignored, while "ID_TIPO=3" becomes WHERE ID_TIPO=3.
        if ((_where != null) && (_where.trim().length() > 0))
            query += ("WHERE " + _where + " ");

        // The sort text follows the same rule, so a blank sort leaves row order to the database.
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += (" ORDER BY " + _sort + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // A raw Vector; each element is a CencmbPptExistencias, and it is empty when nothing
        // matches.
        Vector myCencmbPptExistenciases = new Vector();

        // A new object is loaded for each row, so the results share no state.
        while (ls_rs.next()) {
            CencmbPptExistencias myCencmbPptExistencias = new CencmbPptExistencias();
            myCencmbPptExistencias.loadResultSet(ls_rs);
            myCencmbPptExistenciases.addElement(myCencmbPptExistencias);
        }

        ls_rs.close();
        myStatement.close();

        return myCencmbPptExistenciases;
    }


    /**
     * Search the CencmbPptExistencias returning an iterator.
     * @param _connection   The connection to use.
     * @param _where        The Where to perform the search or null
     * @param _sort         The order of the resulting search.
     * @return              An SQLIterator containing all the objects found.
     */
    public static ISQLIterator searchIterator(Connection _connection,
        String _where, String _sort) throws SQLException {
        // Builds the same query as search but hands the open result set to an iterator instead of
        // loading every row at once.
        String query = "SELECT * FROM CENCMB_PPT_EXISTENCIAS ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += ("WHERE " + _where + " ");

        if ((_sort != null) && (_sort.trim().length() > 0))
            query += (" ORDER BY " + _sort + " ");

        // Neither the statement nor the result set is closed here; the returned iterator owns
        // both, and its close method releases them.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // We return the iterator
        ISQLIterator itCencmbPptExistenciases = new SQLIterator(ls_rs);
        // The caller must call close on the returned iterator when done, since that is the only
        // place this statement is closed.
        return itCencmbPptExistenciases;
    }


    /**
     * Count the CencmbPptExistencias.
     * @param _connection   The connection to use.
     * @param _where        The Where to perform the search or null
     * @return              Count of the objects according to the search.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException {
        // COUNT(*) always returns exactly one row, so reading it with a single next call is
        // enough; a filter that matches nothing gives 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_EXISTENCIAS ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += ("WHERE " + _where + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // We extract the count and we return it:
        ls_rs.next();

        // Read by the alias given in the query.
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }


    /**
     * Runs SUM on a column named by the caller-facing sum methods, filtered by the raw _where
     * text. SUM over no rows is SQL NULL, and getDouble turns that into 0.0, so an empty match and
     * a true zero total look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        // The column name is pasted into the SQL; every caller in this class passes a fixed column
        // literal.
        String query = "SELECT SUM(" + _columnName +
            ") AS SUMATORY FROM CENCMB_PPT_EXISTENCIAS ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += ("WHERE " + _where + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // We extract the sumatory and we return it:
        ls_rs.next();

        // An aggregate query without GROUP BY always returns one row, so the single next call
        // above always reaches a row.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }


    /**
     * Runs one aggregate function on any column and turns common driver types into simpler ones.
     * Both _function and _columnName are pasted into the SQL text.
     */
    private static Object functionByCriteria(Connection _connection,
        String _where, String _columnName, String _function)
        throws SQLException {
        // Example: with _function MAX and _columnName INICIALES_PRECIO this gives SELECT
        // MAX(INICIALES_PRECIO) AS CALCULATION FROM CENCMB_PPT_EXISTENCIAS, plus any WHERE clause.
        String query = "SELECT " + _function + "(" + _columnName +
            ") AS CALCULATION FROM CENCMB_PPT_EXISTENCIAS ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += ("WHERE " + _where + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;

        // With no row the result stays null; an aggregate that returns SQL NULL also ends up null,
        // since getObject gives null for it.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            // BigDecimal results become Double, which is how numeric columns reach callers as
            // doubles; other numeric classes are returned as the driver gives them.
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp) {
                // Timestamps become java.sql.Date carrying the same milliseconds, matching the
                // type used by fecHorAct.
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Returns the largest value of the named column over the matching rows, as a Double, Date or
     * other driver object, or null.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria but with MIN.
     */
    public static Object minByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENCMB_SEQ_PPT_EXISTENCIAS sequence through the default
     * generator and stores it with setIdExistencias, so the key is marked changed for the next
     * insert. It must be called before insert when the caller does not supply the key.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdExistencias(isf.db.SequenceGeneratorManager.getInstance()
                             .getDefaultGenerator()
                             .getSequence("CENCMB_SEQ_PPT_EXISTENCIAS",
                getClass().getName(), _connection));
    }

    /**
     * Same as newId(Connection) but borrows a connection from the shared pool for the call alone.
     */
    public void newId() throws SQLException {
        isf.db.Pool refPool = isf.db.Pool.getInstance();
        Connection conn = null;

        try {
            // If getConnection throws, conn stays null and the finally block skips freeConnection.
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            // Returns the connection to the pool even when the sequence call throws.
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /** Usefull class to return an object Iterator when searching objects. */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * The open result set this iterator reads, owned by the iterator from construction until
         * close.
         */
        ResultSet rs;
        /**
         * Look-ahead flag: true while the cursor sits on a row that next has not handed out yet.
         */
        boolean ne;

        /**
         * Moves to the first row at once, so hasNext is answered from the flag without touching
         * the cursor.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then moves the cursor so that hasNext reflects
         * the following row. Called after the last row, it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbPptExistencias myCencmbPptExistencias = new CencmbPptExistencias();
                myCencmbPptExistencias.loadResultSet(rs);
                // The cursor must move after loadResultSet, because loadResultSet reads the
                // current row.
                ne = rs.next();
                return myCencmbPptExistencias;
            }

            // No more elements:
            throw new NoSuchElementException();
        }

        /**
         * Closes the statement behind the result set first, then the result set. This is the only
         * place the statement created in searchIterator is released.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
