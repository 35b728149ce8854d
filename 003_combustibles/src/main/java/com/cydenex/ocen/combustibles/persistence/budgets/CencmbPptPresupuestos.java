/*
 * Maps one row of the CENCMB_PPT_PRESUPUESTOS table to a mutable object and runs the JDBC
 * statements for it. Each column is held as a value plus a null flag and a modified flag: setters
 * raise both flags, and loadResultSet fills the values from a row and clears the modified flags.
 * insert and update build their SQL from the modified columns plus OPTIMIST_LOCK, while insertAll
 * writes every column. OPTIMIST_LOCK works as a row version: inserts write 1, and update and
 * delete match the stored value in their WHERE clause, with update advancing it. Static methods
 * search, count, sum and take MAX or MIN over the table using WHERE and ORDER BY text supplied by
 * the caller, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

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
 * Database methods other than the no-argument newId take a Connection from the caller, and none of
 * them commits or rolls back, so transaction control stays with the caller. A new instance reports
 * every column as null and none as modified, so calling insert at once writes only FEC_HOR_ACT,
 * stamped with the current time, and OPTIMIST_LOCK.
 */
public class CencmbPptPresupuestos {

    //Table fields

    private long idPresupuesto;

    /**
     * Every null flag starts true and every modified flag starts false. A numeric or boolean
     * column reads 0 or false while null, so callers need the isNull methods to tell a stored zero
     * from a missing value.
     */
    private boolean idPresupuestoNull = true;
    /**
     * Modified flags decide which columns insert and update put into their SQL. Setters and
     * setNull methods raise them, and resetModifiedFlags clears them after a successful write or a
     * load.
     */
    private boolean idPresupuestoModified = false;

    private long idCfgPresup;

    private boolean idCfgPresupNull = true;
    private boolean idCfgPresupModified = false;

    /**
     * String columns are bound with setString and read with getString. The getter hides both a
     * NULL and the stored text null behind an empty string.
     */
    private String codPresupuesto;

    private boolean codPresupuestoNull = true;
    private boolean codPresupuestoModified = false;

    private String codTipoPresup;

    private boolean codTipoPresupNull = true;
    private boolean codTipoPresupModified = false;

    /**
     * Kept as a java.sql.Date but bound with setTimestamp built from its milliseconds.
     * setFechaPresup passes the value through SQLLanguageHelper.simpleDateWithoutTime first, while
     * setFechaPresupExtended stores it as given.
     */
    private Date fechaPresup;

    private boolean fechaPresupNull = true;
    private boolean fechaPresupModified = false;

    private String codEstado;

    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;

    private long version;

    private boolean versionNull = true;
    private boolean versionModified = false;

    private String observaciones;

    private boolean observacionesNull = true;
    private boolean observacionesModified = false;

    /**
     * The eight completo columns are stored as numbers. insert and update write 1 for true and 0
     * for false, and loadResultSet reads them back with getBoolean.
     */
    private boolean completoExistencias;

    private boolean completoExistenciasNull = true;
    private boolean completoExistenciasModified = false;

    private boolean completoConsumos;

    private boolean completoConsumosNull = true;
    private boolean completoConsumosModified = false;

    private boolean completoTiposCambio;

    private boolean completoTiposCambioNull = true;
    private boolean completoTiposCambioModified = false;

    private boolean completoMixConsumo;

    private boolean completoMixConsumoNull = true;
    private boolean completoMixConsumoModified = false;

    private boolean completoConsumosEsp;

    private boolean completoConsumosEspNull = true;
    private boolean completoConsumosEspModified = false;

    private boolean completoEnergia;

    private boolean completoEnergiaNull = true;
    private boolean completoEnergiaModified = false;

    private boolean completoMercValor;

    private boolean completoMercValorNull = true;
    private boolean completoMercValorModified = false;

    private boolean completoEnergiaProd;

    private boolean completoEnergiaProdNull = true;
    private boolean completoEnergiaProdModified = false;

    private long nUsuario;

    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    /**
     * Stamped with the current time by insert and update when no caller has set it since the last
     * write or load, so each such write refreshes it. insertAll does not apply this default.
     */
    private Date fecHorAct;

    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * Row version for optimistic locking. insert and insertAll write 1 whatever this holds, update
     * writes the next value in the range 1 to 99, and delete needs the stored value to equal this
     * one. The field is not in the modified-column lists, so setting it only changes what the
     * WHERE clauses compare against.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long escenario;

    private boolean escenarioNull = true;
    private boolean escenarioModified = false;

    private long nivelIntegracion;

    private boolean nivelIntegracionNull = true;
    private boolean nivelIntegracionModified = false;


    //Field getters setters

    public long getIdPresupuesto() {
        return (idPresupuesto);
    }

    /**
     * Numeric setters mark the column as present and modified. Any long is accepted, and 0 is then
     * written as 0 rather than as NULL.
     */
    public void setIdPresupuesto(long _idPresupuesto) {
        idPresupuesto = _idPresupuesto;
        idPresupuestoModified = true;
        idPresupuestoNull = false;
    }

    public void setNullIdPresupuesto() {
        // 0 is only a placeholder. insert and update bind SQL NULL for this column because the
        // null flag is set, not because of the stored 0.
        idPresupuesto = 0;
        idPresupuestoModified = true;
        idPresupuestoNull = true;
    }

    public static double sumIdPresupuesto(Connection _connection, String _where) throws SQLException {
        // _where is appended unchanged after WHERE. getDouble gives 0 when SUM yields NULL, for
        // example when no row matches, so 0 does not tell an empty selection from values that add
        // up to zero.
        return sumByCriteria(_connection, _where, "ID_PRESUPUESTO");
    }

    public boolean isNullIdPresupuesto() {
        return idPresupuestoNull;
    }

    public long getIdCfgPresup() {
        return (idCfgPresup);
    }

    public void setIdCfgPresup(long _idCfgPresup) {
        idCfgPresup = _idCfgPresup;
        idCfgPresupModified = true;
        idCfgPresupNull = false;
    }

    public void setNullIdCfgPresup() {
        idCfgPresup = 0;
        idCfgPresupModified = true;
        idCfgPresupNull = true;
    }

    public static double sumIdCfgPresup(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CFG_PRESUP");
    }

    public boolean isNullIdCfgPresup() {
        return idCfgPresupNull;
    }

    public String getCodPresupuesto() {
        // Returns an empty string both when the column is NULL and when it holds the text null, so
        // a caller cannot tell these from a stored empty string. isNullCodPresupuesto reports the
        // real null state.
        if (codPresupuesto == null) {
            return "";
        }
        // The comparison is case-sensitive, so NULL or Null is returned as stored.
        if (codPresupuesto.equals("null")) {
            return "";
        }

        return (codPresupuesto);
    }

    public void setCodPresupuesto(String _codPresupuesto) {
        codPresupuesto = _codPresupuesto;
        codPresupuestoModified = true;
        // The null flag follows the argument, so passing null here has the same effect as
        // setNullCodPresupuesto.
        codPresupuestoNull = (codPresupuesto == null);
    }

    public void setNullCodPresupuesto() {
        codPresupuesto = null;
        codPresupuestoModified = true;
        codPresupuestoNull = true;
    }

    public boolean isNullCodPresupuesto() {
        return codPresupuestoNull;
    }

    public String getCodTipoPresup() {
        if (codTipoPresup == null) {
            return "";
        }
        if (codTipoPresup.equals("null")) {
            return "";
        }

        return (codTipoPresup);
    }

    public void setCodTipoPresup(String _codTipoPresup) {
        codTipoPresup = _codTipoPresup;
        codTipoPresupModified = true;
        codTipoPresupNull = (codTipoPresup == null);
    }

    public void setNullCodTipoPresup() {
        codTipoPresup = null;
        codTipoPresupModified = true;
        codTipoPresupNull = true;
    }

    public boolean isNullCodTipoPresup() {
        return codTipoPresupNull;
    }

    public Date getFechaPresup() {
        // Returns the stored Date object itself. Changing it through setTime alters this field
        // without raising the modified flag.
        return (fechaPresup);
    }

    public void setFechaPresup(Date _fechaPresup) {
        // The null flag is computed from the helper's result rather than from the argument.
        fechaPresup = SQLLanguageHelper.simpleDateWithoutTime(_fechaPresup);
        fechaPresupModified = true;
        fechaPresupNull = (fechaPresup == null);
    }

    public void setFechaPresupExtended(Date _fechaPresup) {
        // Keeps the value exactly as given, time of day included. copy uses setFechaPresup
        // instead, so a copied value also passes through simpleDateWithoutTime.
        fechaPresup = _fechaPresup;
        fechaPresupModified = true;
        fechaPresupNull = (fechaPresup == null);
    }

    public void setNullFechaPresup() {
        fechaPresup = null;
        fechaPresupModified = true;
        fechaPresupNull = true;
    }

    public boolean isNullFechaPresup() {
        return fechaPresupNull;
    }

    public String getCodEstado() {
        if (codEstado == null) {
            return "";
        }
        if (codEstado.equals("null")) {
            return "";
        }

        return (codEstado);
    }

    public void setCodEstado(String _codEstado) {
        codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = (codEstado == null);
    }

    public void setNullCodEstado() {
        codEstado = null;
        codEstadoModified = true;
        codEstadoNull = true;
    }

    public boolean isNullCodEstado() {
        return codEstadoNull;
    }

    public long getVersion() {
        return (version);
    }

    /**
     * VERSION is an ordinary numeric column; nothing in this class changes it on update, unlike
     * OPTIMIST_LOCK.
     */
    public void setVersion(long _version) {
        version = _version;
        versionModified = true;
        versionNull = false;
    }

    public void setNullVersion() {
        version = 0;
        versionModified = true;
        versionNull = true;
    }

    public static double sumVersion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VERSION");
    }

    public boolean isNullVersion() {
        return versionNull;
    }

    public String getObservaciones() {
        if (observaciones == null) {
            return "";
        }
        if (observaciones.equals("null")) {
            return "";
        }

        return (observaciones);
    }

    public void setObservaciones(String _observaciones) {
        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = (observaciones == null);
    }

    public void setNullObservaciones() {
        observaciones = null;
        observacionesModified = true;
        observacionesNull = true;
    }

    public boolean isNullObservaciones() {
        return observacionesNull;
    }

    public boolean getCompletoExistencias() {
        // Returns false both for a stored 0 and for a NULL column; isNullCompletoExistencias
        // separates the two.
        return (completoExistencias);
    }

    public void setCompletoExistencias(boolean _completoExistencias) {
        completoExistencias = _completoExistencias;
        completoExistenciasModified = true;
        completoExistenciasNull = false;
    }

    public void setNullCompletoExistencias() {
        completoExistencias = false;
        completoExistenciasModified = true;
        completoExistenciasNull = true;
    }

    public static double sumCompletoExistencias(Connection _connection, String _where) throws SQLException {
        // For rows written by insert or update, which store 1 and 0, this sum counts the matching
        // rows whose flag is set. For example, rows holding 1, 0 and 1 give 2.0.
        return sumByCriteria(_connection, _where, "COMPLETO_EXISTENCIAS");
    }

    public boolean isNullCompletoExistencias() {
        return completoExistenciasNull;
    }

    public boolean getCompletoConsumos() {
        return (completoConsumos);
    }

    public void setCompletoConsumos(boolean _completoConsumos) {
        completoConsumos = _completoConsumos;
        completoConsumosModified = true;
        completoConsumosNull = false;
    }

    public void setNullCompletoConsumos() {
        completoConsumos = false;
        completoConsumosModified = true;
        completoConsumosNull = true;
    }

    public static double sumCompletoConsumos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COMPLETO_CONSUMOS");
    }

    public boolean isNullCompletoConsumos() {
        return completoConsumosNull;
    }

    public boolean getCompletoTiposCambio() {
        return (completoTiposCambio);
    }

    public void setCompletoTiposCambio(boolean _completoTiposCambio) {
        completoTiposCambio = _completoTiposCambio;
        completoTiposCambioModified = true;
        completoTiposCambioNull = false;
    }

    public void setNullCompletoTiposCambio() {
        completoTiposCambio = false;
        completoTiposCambioModified = true;
        completoTiposCambioNull = true;
    }

    public static double sumCompletoTiposCambio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COMPLETO_TIPOS_CAMBIO");
    }

    public boolean isNullCompletoTiposCambio() {
        return completoTiposCambioNull;
    }

    public boolean getCompletoMixConsumo() {
        return (completoMixConsumo);
    }

    public void setCompletoMixConsumo(boolean _completoMixConsumo) {
        completoMixConsumo = _completoMixConsumo;
        completoMixConsumoModified = true;
        completoMixConsumoNull = false;
    }

    public void setNullCompletoMixConsumo() {
        completoMixConsumo = false;
        completoMixConsumoModified = true;
        completoMixConsumoNull = true;
    }

    public static double sumCompletoMixConsumo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COMPLETO_MIX_CONSUMO");
    }

    public boolean isNullCompletoMixConsumo() {
        return completoMixConsumoNull;
    }

    public boolean getCompletoConsumosEsp() {
        return (completoConsumosEsp);
    }

    public void setCompletoConsumosEsp(boolean _completoConsumosEsp) {
        completoConsumosEsp = _completoConsumosEsp;
        completoConsumosEspModified = true;
        completoConsumosEspNull = false;
    }

    public void setNullCompletoConsumosEsp() {
        completoConsumosEsp = false;
        completoConsumosEspModified = true;
        completoConsumosEspNull = true;
    }

    public static double sumCompletoConsumosEsp(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COMPLETO_CONSUMOS_ESP");
    }

    public boolean isNullCompletoConsumosEsp() {
        return completoConsumosEspNull;
    }

    public boolean getCompletoEnergia() {
        return (completoEnergia);
    }

    public void setCompletoEnergia(boolean _completoEnergia) {
        completoEnergia = _completoEnergia;
        completoEnergiaModified = true;
        completoEnergiaNull = false;
    }

    public void setNullCompletoEnergia() {
        completoEnergia = false;
        completoEnergiaModified = true;
        completoEnergiaNull = true;
    }

    public static double sumCompletoEnergia(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COMPLETO_ENERGIA");
    }

    public boolean isNullCompletoEnergia() {
        return completoEnergiaNull;
    }

    public boolean getCompletoMercValor() {
        return (completoMercValor);
    }

    public void setCompletoMercValor(boolean _completoMercValor) {
        completoMercValor = _completoMercValor;
        completoMercValorModified = true;
        completoMercValorNull = false;
    }

    public void setNullCompletoMercValor() {
        completoMercValor = false;
        completoMercValorModified = true;
        completoMercValorNull = true;
    }

    public static double sumCompletoMercValor(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COMPLETO_MERC_VALOR");
    }

    public boolean isNullCompletoMercValor() {
        return completoMercValorNull;
    }

    public boolean getCompletoEnergiaProd() {
        return (completoEnergiaProd);
    }

    public void setCompletoEnergiaProd(boolean _completoEnergiaProd) {
        completoEnergiaProd = _completoEnergiaProd;
        completoEnergiaProdModified = true;
        completoEnergiaProdNull = false;
    }

    public void setNullCompletoEnergiaProd() {
        completoEnergiaProd = false;
        completoEnergiaProdModified = true;
        completoEnergiaProdNull = true;
    }

    public static double sumCompletoEnergiaProd(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COMPLETO_ENERGIA_PROD");
    }

    public boolean isNullCompletoEnergiaProd() {
        return completoEnergiaProdNull;
    }

    public long getNUsuario() {
        return (nUsuario);
    }

    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    public Date getFecHorAct() {
        return (fecHorAct);
    }

    public void setFecHorAct(Date _fecHorAct) {
        // Unlike setFechaPresup, this keeps the time of day, and it behaves the same as
        // setFecHorActExtended.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct() {
        // Because this marks the column modified, insert and update skip their current-time
        // default and write NULL.
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    public long getOptimistLock() {
        return (optimistLock);
    }

    public void setOptimistLock(long _optimistLock) {
        // A value that differs from the stored lock makes the next update or delete match no row
        // and throw GcgcCorruptedRegisterException.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // For rows written through insert and update in this class, each summed value lies between
        // 1 and 99.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getEscenario() {
        return (escenario);
    }

    public void setEscenario(long _escenario) {
        escenario = _escenario;
        escenarioModified = true;
        escenarioNull = false;
    }

    public void setNullEscenario() {
        escenario = 0;
        escenarioModified = true;
        escenarioNull = true;
    }

    public static double sumEscenario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ESCENARIO");
    }

    public boolean isNullEscenario() {
        return escenarioNull;
    }

    public long getNivelIntegracion() {
        return (nivelIntegracion);
    }

    public void setNivelIntegracion(long _nivelIntegracion) {
        nivelIntegracion = _nivelIntegracion;
        nivelIntegracionModified = true;
        nivelIntegracionNull = false;
    }

    public void setNullNivelIntegracion() {
        nivelIntegracion = 0;
        nivelIntegracionModified = true;
        nivelIntegracionNull = true;
    }

    public static double sumNivelIntegracion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NIVEL_INTEGRACION");
    }

    public boolean isNullNivelIntegracion() {
        return nivelIntegracionNull;
    }


    //Copy method

    //Pre:  None
    //Post: Creates a new empty CencmbPptPresupuestos object
    //      and sets every field to the original CencmbPptPresupuestos object field value
    //Returns: The new object copied from the original
    public CencmbPptPresupuestos copy() {
        // Copies each column through its setter, so every column of the new object is marked
        // modified, null or not, and an insert of the copy writes all of them. String columns pass
        // through their getters, so a stored text null becomes an empty string. FEC_HOR_ACT refers
        // to the same Date object as the original and, being modified, is not restamped by the
        // copy's insert.
        CencmbPptPresupuestos newObj = new CencmbPptPresupuestos();
        if (idPresupuestoNull) {
            newObj.setNullIdPresupuesto();
        } else {
            newObj.setIdPresupuesto(getIdPresupuesto());
        }
        if (idCfgPresupNull) {
            newObj.setNullIdCfgPresup();
        } else {
            newObj.setIdCfgPresup(getIdCfgPresup());
        }
        if (codPresupuestoNull) {
            newObj.setNullCodPresupuesto();
        } else {
            newObj.setCodPresupuesto(getCodPresupuesto());
        }
        if (codTipoPresupNull) {
            newObj.setNullCodTipoPresup();
        } else {
            newObj.setCodTipoPresup(getCodTipoPresup());
        }
        if (fechaPresupNull) {
            newObj.setNullFechaPresup();
        } else {
            // Goes through setFechaPresup rather than the Extended setter, so the copy holds the
            // helper's result.
            newObj.setFechaPresup(getFechaPresup());
        }
        if (codEstadoNull) {
            newObj.setNullCodEstado();
        } else {
            newObj.setCodEstado(getCodEstado());
        }
        if (versionNull) {
            newObj.setNullVersion();
        } else {
            newObj.setVersion(getVersion());
        }
        if (observacionesNull) {
            newObj.setNullObservaciones();
        } else {
            newObj.setObservaciones(getObservaciones());
        }
        if (completoExistenciasNull) {
            newObj.setNullCompletoExistencias();
        } else {
            newObj.setCompletoExistencias(getCompletoExistencias());
        }
        if (completoConsumosNull) {
            newObj.setNullCompletoConsumos();
        } else {
            newObj.setCompletoConsumos(getCompletoConsumos());
        }
        if (completoTiposCambioNull) {
            newObj.setNullCompletoTiposCambio();
        } else {
            newObj.setCompletoTiposCambio(getCompletoTiposCambio());
        }
        if (completoMixConsumoNull) {
            newObj.setNullCompletoMixConsumo();
        } else {
            newObj.setCompletoMixConsumo(getCompletoMixConsumo());
        }
        if (completoConsumosEspNull) {
            newObj.setNullCompletoConsumosEsp();
        } else {
            newObj.setCompletoConsumosEsp(getCompletoConsumosEsp());
        }
        if (completoEnergiaNull) {
            newObj.setNullCompletoEnergia();
        } else {
            newObj.setCompletoEnergia(getCompletoEnergia());
        }
        if (completoMercValorNull) {
            newObj.setNullCompletoMercValor();
        } else {
            newObj.setCompletoMercValor(getCompletoMercValor());
        }
        if (completoEnergiaProdNull) {
            newObj.setNullCompletoEnergiaProd();
        } else {
            newObj.setCompletoEnergiaProd(getCompletoEnergiaProd());
        }
        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            // The lock is copied too, so the copy can update or delete the same row as long as the
            // stored lock has not moved.
            newObj.setOptimistLock(getOptimistLock());
        }
        if (escenarioNull) {
            newObj.setNullEscenario();
        } else {
            newObj.setEscenario(getEscenario());
        }
        if (nivelIntegracionNull) {
            newObj.setNullNivelIntegracion();
        } else {
            newObj.setNivelIntegracion(getNivelIntegracion());
        }

        return (newObj);
    }


    //Reset modified flags method

    //Pre:  None
    //Post: Set every _Modified field to false
    //Returns: Nothing
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update and at the end of loadResultSet,
        // so the next update sends only columns changed afterwards. Values and null flags stay as
        // they are.
        idPresupuestoModified = false;
        idCfgPresupModified = false;
        codPresupuestoModified = false;
        codTipoPresupModified = false;
        fechaPresupModified = false;
        codEstadoModified = false;
        versionModified = false;
        observacionesModified = false;
        completoExistenciasModified = false;
        completoConsumosModified = false;
        completoTiposCambioModified = false;
        completoMixConsumoModified = false;
        completoConsumosEspModified = false;
        completoEnergiaModified = false;
        completoMercValorModified = false;
        completoEnergiaProdModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        escenarioModified = false;
        nivelIntegracionModified = false;
    }


    //Set modified flags method

    //Pre:  None
    //Post: Set every _Modified field to true
    //Returns: Nothing
    protected void setModifiedFlags() {
        // Used by delete, so passing the same object to insert afterwards writes every column
        // again. OPTIMIST_LOCK has no flag among these, and insert binds 1 for it anyway.
        idPresupuestoModified = true;
        idCfgPresupModified = true;
        codPresupuestoModified = true;
        codTipoPresupModified = true;
        fechaPresupModified = true;
        codEstadoModified = true;
        versionModified = true;
        observacionesModified = true;
        completoExistenciasModified = true;
        completoConsumosModified = true;
        completoTiposCambioModified = true;
        completoMixConsumoModified = true;
        completoConsumosEspModified = true;
        completoEnergiaModified = true;
        completoMercValorModified = true;
        completoEnergiaProdModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        escenarioModified = true;
        nivelIntegracionModified = true;
    }


    //Insert method

    //Pre:  _connection : Valid connection object
    // Column CencmbPptPresupuestos.optimistLock is NOT modified
    //Post: The modified columns of CencmbPptPresupuestos will be inserted into the table.
    // Then CencmbPptPresupuestos.optimistLock is set to 1
    //Returns: true
    public boolean insert(Connection _connection) throws SQLException {
        // The column list and the placeholder list are built in step. Each modified column adds
        // its quoted name to one buffer and a question mark to the other, and cFirstTime gives a
        // space before the first entry and a comma before later ones. The numbers passed to
        // StringBuffer are only starting capacities.
        StringBuffer strColumns = new StringBuffer(376);
        StringBuffer strValues = new StringBuffer(63);

        char cFirstTime = ' ';

        // FEC_HOR_ACT default value
        if (!fecHorActModified) {
            // Runs before the lists are built so FEC_HOR_ACT gets included. When the caller has
            // set the column, even to null through setNullFecHorAct, the flag is already raised
            // and no default applies.
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (idPresupuestoModified) {
            // Names are double-quoted here, so under standard SQL they must match the table's
            // column names exactly, including case. The key column is included only when it was
            // set, for example through newId.
            strColumns.append(cFirstTime).append('\"').append("ID_PRESUPUESTO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idCfgPresupModified) {
            strColumns.append(cFirstTime).append('\"').append("ID_CFG_PRESUP").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codPresupuestoModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_PRESUPUESTO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codTipoPresupModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_TIPO_PRESUP").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fechaPresupModified) {
            strColumns.append(cFirstTime).append('\"').append("FECHA_PRESUP").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codEstadoModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_ESTADO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (versionModified) {
            strColumns.append(cFirstTime).append('\"').append("VERSION").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (observacionesModified) {
            strColumns.append(cFirstTime).append('\"').append("OBSERVACIONES").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (completoExistenciasModified) {
            strColumns.append(cFirstTime).append('\"').append("COMPLETO_EXISTENCIAS").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (completoConsumosModified) {
            strColumns.append(cFirstTime).append('\"').append("COMPLETO_CONSUMOS").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (completoTiposCambioModified) {
            strColumns.append(cFirstTime).append('\"').append("COMPLETO_TIPOS_CAMBIO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (completoMixConsumoModified) {
            strColumns.append(cFirstTime).append('\"').append("COMPLETO_MIX_CONSUMO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (completoConsumosEspModified) {
            strColumns.append(cFirstTime).append('\"').append("COMPLETO_CONSUMOS_ESP").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (completoEnergiaModified) {
            strColumns.append(cFirstTime).append('\"').append("COMPLETO_ENERGIA").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (completoMercValorModified) {
            strColumns.append(cFirstTime).append('\"').append("COMPLETO_MERC_VALOR").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (completoEnergiaProdModified) {
            strColumns.append(cFirstTime).append('\"').append("COMPLETO_ENERGIA_PROD").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (escenarioModified) {
            strColumns.append(cFirstTime).append('\"').append("ESCENARIO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (nivelIntegracionModified) {
            strColumns.append(cFirstTime).append('\"').append("NIVEL_INTEGRACION").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // Appended last whatever its modified flag; its single placeholder is bound to 1 after all
        // the other columns.
        strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // Construct sql string
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        // With only COD_ESTADO set on a fresh object, the text becomes INSERT INTO
        // CENCMB_PPT_PRESUPUESTOS( "COD_ESTADO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES( ?,?,?).
        strSentence.append("INSERT INTO CENCMB_PPT_PRESUPUESTOS").append('(').append(strColumns).append(')');
        strSentence.append(" VALUES ").append('(').append(strValues).append(')');

        // Create PreparedStatement
        PreparedStatement ps = null;

        // iIndex moves on once per bound column. The checks below must keep the same order and
        // flags as the name list above, or values land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idPresupuestoModified) {
                if (idPresupuestoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idPresupuesto);
                }
                iIndex++;
            }
            if (idCfgPresupModified) {
                if (idCfgPresupNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCfgPresup);
                }
                iIndex++;
            }
            if (codPresupuestoModified) {
                if (codPresupuestoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codPresupuesto);
                }
                iIndex++;
            }
            if (codTipoPresupModified) {
                if (codTipoPresupNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTipoPresup);
                }
                iIndex++;
            }
            if (fechaPresupModified) {
                if (fechaPresupNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The Date is bound as a Timestamp built from its milliseconds; a set null
                    // flag binds SQL NULL of type DATE instead.
                    ps.setTimestamp(iIndex, new Timestamp(fechaPresup.getTime()));
                }
                iIndex++;
            }
            if (codEstadoModified) {
                if (codEstadoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codEstado);
                }
                iIndex++;
            }
            if (versionModified) {
                if (versionNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, version);
                }
                iIndex++;
            }
            if (observacionesModified) {
                if (observacionesNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, observaciones);
                }
                iIndex++;
            }
            if (completoExistenciasModified) {
                if (completoExistenciasNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (completoExistencias) {
                        // true is written as 1 and false as 0.
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (completoConsumosModified) {
                if (completoConsumosNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (completoConsumos) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (completoTiposCambioModified) {
                if (completoTiposCambioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (completoTiposCambio) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (completoMixConsumoModified) {
                if (completoMixConsumoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (completoMixConsumo) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (completoConsumosEspModified) {
                if (completoConsumosEspNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (completoConsumosEsp) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (completoEnergiaModified) {
                if (completoEnergiaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (completoEnergia) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (completoMercValorModified) {
                if (completoMercValorNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (completoMercValor) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (completoEnergiaProdModified) {
                if (completoEnergiaProdNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (completoEnergiaProd) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (escenarioModified) {
                if (escenarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, escenario);
                }
                iIndex++;
            }
            if (nivelIntegracionModified) {
                if (nivelIntegracionNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nivelIntegracion);
                }
                iIndex++;
            }

            // iIndex now points at the OPTIMIST_LOCK placeholder, which is always the last one.
            ps.setLong(iIndex, 1);

            // The field changes before executeUpdate. If the statement throws, the object already
            // reports 1 while its modified flags stay raised.
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only when executeUpdate did not throw. Clearing the flags means a following
        // update sends only later changes.
        resetModifiedFlags();

        // Every call that does not throw returns true; failures come out as SQLException.
        return true;
    }


    //Insert All method

    //Pre:  _connection : A valid connection
    // Column CencmbPptPresupuestos.optimistLock is NOT modified
    //Post: Every column of CencmbPptPresupuestos will be inserted into the table.
    // Then CencmbPptPresupuestos.optimistLock is set to 1
    //Returns: true
    public boolean insertAll(Connection _connection) throws SQLException {
        // Create PreparedStatement
        PreparedStatement ps = null;

        // Writes all twenty-one listed columns in a fixed order whatever the modified flags,
        // binding NULL for each column whose null flag is set. It does not stamp FEC_HOR_ACT, so a
        // timestamp never set is written as NULL.
        int iIndex = 1;
        try {
            // Column names are unquoted here, unlike in insert. Parameters follow the order of
            // this list.
            ps = _connection.prepareStatement("INSERT INTO CENCMB_PPT_PRESUPUESTOS(" + "ID_PRESUPUESTO," + "ID_CFG_PRESUP," + "COD_PRESUPUESTO," + "COD_TIPO_PRESUP," + "FECHA_PRESUP," + "COD_ESTADO," + "VERSION," + "OBSERVACIONES," + "COMPLETO_EXISTENCIAS," + "COMPLETO_CONSUMOS," + "COMPLETO_TIPOS_CAMBIO," + "COMPLETO_MIX_CONSUMO," + "COMPLETO_CONSUMOS_ESP," + "COMPLETO_ENERGIA," + "COMPLETO_MERC_VALOR," + "COMPLETO_ENERGIA_PROD," + "N_USUARIO," + "FEC_HOR_ACT," + "ESCENARIO," + "NIVEL_INTEGRACION," + "OPTIMIST_LOCK" + ") VALUES(" + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            if (idPresupuestoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idPresupuesto);
            }

            iIndex++;

            if (idCfgPresupNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idCfgPresup);
            }

            iIndex++;

            if (codPresupuestoNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codPresupuesto);
            }

            iIndex++;

            if (codTipoPresupNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTipoPresup);
            }

            iIndex++;

            if (fechaPresupNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fechaPresup.getTime()));
            }

            iIndex++;

            if (codEstadoNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codEstado);
            }

            iIndex++;

            if (versionNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, version);
            }

            iIndex++;

            if (observacionesNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, observaciones);
            }

            iIndex++;

            if (completoExistenciasNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                // The boolean becomes 1 or 0, as in insert.
                ps.setInt(iIndex, (completoExistencias ? 1 : 0));
            }

            iIndex++;

            if (completoConsumosNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (completoConsumos ? 1 : 0));
            }

            iIndex++;

            if (completoTiposCambioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (completoTiposCambio ? 1 : 0));
            }

            iIndex++;

            if (completoMixConsumoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (completoMixConsumo ? 1 : 0));
            }

            iIndex++;

            if (completoConsumosEspNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (completoConsumosEsp ? 1 : 0));
            }

            iIndex++;

            if (completoEnergiaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (completoEnergia ? 1 : 0));
            }

            iIndex++;

            if (completoMercValorNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (completoMercValor ? 1 : 0));
            }

            iIndex++;

            if (completoEnergiaProdNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (completoEnergiaProd ? 1 : 0));
            }

            iIndex++;

            if (nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }

            iIndex++;

            if (fecHorActNull) {
                // An unset FEC_HOR_ACT is written as NULL of type DATE, since this method applies
                // no current-time default.
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }

            iIndex++;

            if (escenarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, escenario);
            }

            iIndex++;

            if (nivelIntegracionNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nivelIntegracion);
            }

            iIndex++;

            // After twenty increments iIndex is 21, the OPTIMIST_LOCK parameter, which is always
            // 1.
            ps.setLong(iIndex, 1);

            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }


        resetModifiedFlags();

        return true;
    }


    //Update method

    //Pre:  _connection : A valid connection object
    //      All primary keys of the object must be setted
    //      The objects has to exist in the database
    //Post: _connection will be used in an UPDATE sentence for CencmbPptPresupuestos
    // if CencmbPptPresupuestos.optimistLock is 99 then it will be 1 in the next update
    // else CencmbPptPresupuestos.OPTIMIST_lock+1
    //Returns: true
    //Throws: GcgcCorruptedRegisterException if no row was updated
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds the SET list from the modified columns the way insert builds its column list,
        // then adds OPTIMIST_LOCK=? for the new version. lNextOptimistLock keeps its starting
        // value of 1 only until it is computed below.
        StringBuffer strSet = new StringBuffer(418);

        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        // FEC_HOR_ACT default value
        if (!fecHorActModified) {
            // This default marks FEC_HOR_ACT as modified, so hasColumnToUpdate is true by the
            // check below and every call issues an UPDATE, even when nothing else changed.
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (idPresupuestoModified) {
            // The WHERE clause below binds the current value of this same field.
            strSet.append(cFirstTime).append("ID_PRESUPUESTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idCfgPresupModified) {
            strSet.append(cFirstTime).append("ID_CFG_PRESUP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codPresupuestoModified) {
            strSet.append(cFirstTime).append("COD_PRESUPUESTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoPresupModified) {
            strSet.append(cFirstTime).append("COD_TIPO_PRESUP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaPresupModified) {
            strSet.append(cFirstTime).append("FECHA_PRESUP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEstadoModified) {
            strSet.append(cFirstTime).append("COD_ESTADO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (versionModified) {
            strSet.append(cFirstTime).append("VERSION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (observacionesModified) {
            strSet.append(cFirstTime).append("OBSERVACIONES").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (completoExistenciasModified) {
            strSet.append(cFirstTime).append("COMPLETO_EXISTENCIAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (completoConsumosModified) {
            strSet.append(cFirstTime).append("COMPLETO_CONSUMOS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (completoTiposCambioModified) {
            strSet.append(cFirstTime).append("COMPLETO_TIPOS_CAMBIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (completoMixConsumoModified) {
            strSet.append(cFirstTime).append("COMPLETO_MIX_CONSUMO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (completoConsumosEspModified) {
            strSet.append(cFirstTime).append("COMPLETO_CONSUMOS_ESP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (completoEnergiaModified) {
            strSet.append(cFirstTime).append("COMPLETO_ENERGIA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (completoMercValorModified) {
            strSet.append(cFirstTime).append("COMPLETO_MERC_VALOR").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (completoEnergiaProdModified) {
            strSet.append(cFirstTime).append("COMPLETO_ENERGIA_PROD").append("=?");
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
        if (escenarioModified) {
            strSet.append(cFirstTime).append("ESCENARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nivelIntegracionModified) {
            strSet.append(cFirstTime).append("NIVEL_INTEGRACION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Added without a modified check and without moving cFirstTime; it is always the last SET
        // entry.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(78 + strSet.length());
            // With only COD_ESTADO changed, the text is UPDATE CENCMB_PPT_PRESUPUESTOS SET
            // COD_ESTADO=?,FEC_HOR_ACT=?,OPTIMIST_LOCK=? WHERE ID_PRESUPUESTO=? AND
            // OPTIMIST_LOCK=?, which has five parameters.
            strSentence.append("UPDATE ").append("CENCMB_PPT_PRESUPUESTOS").append(" SET ").append(strSet);
            strSentence.append(" WHERE ").append("ID_PRESUPUESTO").append("=?");
            strSentence.append(" AND ").append("OPTIMIST_LOCK").append("=?");

            // Update
            PreparedStatement psUpdate = null;

            // SET values are bound in the same order and under the same flags as the SET list,
            // then the new lock, then the two WHERE values.
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idPresupuestoModified) {
                    if (idPresupuestoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idPresupuesto);
                    }
                    iIndex++;
                }
                if (idCfgPresupModified) {
                    if (idCfgPresupNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idCfgPresup);
                    }
                    iIndex++;
                }
                if (codPresupuestoModified) {
                    if (codPresupuestoNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codPresupuesto);
                    }
                    iIndex++;
                }
                if (codTipoPresupModified) {
                    if (codTipoPresupNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTipoPresup);
                    }
                    iIndex++;
                }
                if (fechaPresupModified) {
                    if (fechaPresupNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaPresup.getTime()));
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
                if (versionModified) {
                    if (versionNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, version);
                    }
                    iIndex++;
                }
                if (observacionesModified) {
                    if (observacionesNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, observaciones);
                    }
                    iIndex++;
                }
                if (completoExistenciasModified) {
                    if (completoExistenciasNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (completoExistencias) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (completoConsumosModified) {
                    if (completoConsumosNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (completoConsumos) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (completoTiposCambioModified) {
                    if (completoTiposCambioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (completoTiposCambio) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (completoMixConsumoModified) {
                    if (completoMixConsumoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (completoMixConsumo) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (completoConsumosEspModified) {
                    if (completoConsumosEspNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (completoConsumosEsp) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (completoEnergiaModified) {
                    if (completoEnergiaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (completoEnergia) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (completoMercValorModified) {
                    if (completoMercValorNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (completoMercValor) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (completoEnergiaProdModified) {
                    if (completoEnergiaProdNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (completoEnergiaProd) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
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
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (escenarioModified) {
                    if (escenarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, escenario);
                    }
                    iIndex++;
                }
                if (nivelIntegracionModified) {
                    if (nivelIntegracionNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nivelIntegracion);
                    }
                    iIndex++;
                }

                // Next optimist lock value, wrapping after 99
                if (optimistLock < 99) {
                    // A stored 5 becomes 6 and 98 becomes 99, while 99 or any larger value starts
                    // again at 1. The values cycle through 1 to 99, so versions 99 updates apart
                    // carry the same number.
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }

                // Fills the OPTIMIST_LOCK=? SET entry, the last SET placeholder.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // Where
                psUpdate.setLong(iIndex, idPresupuesto);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row has this key with this lock, because the row is gone or
                // its lock no longer equals this value. The object's values, lock and flags are
                // then left unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_PPT_PRESUPUESTOS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // Applied only after the row changed, so the object's lock matches the stored one for
            // the next update or delete.
            setOptimistLock(lNextOptimistLock);

            resetModifiedFlags();
        }

        return true;
    }


    //Delete method

    //Pre:  _connection : A valid connection
    //      All primary keys of the object must be setted
    // CencmbPptPresupuestos.optimistLock has to match the stored value
    //Post: The CencmbPptPresupuestos object will be removed from the database
    //Returns: true
    //Throws: GcgcCorruptedRegisterException if no row was deleted
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Create PreparedStatement
        PreparedStatement ps = null;

        int iIndex = 1;
        try {
            // Matches both the key and the current lock, so an object whose lock differs from the
            // stored one deletes nothing and throws GcgcCorruptedRegisterException.
            ps = _connection.prepareStatement("DELETE FROM CENCMB_PPT_PRESUPUESTOS" + " WHERE ID_PRESUPUESTO=?" + " AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, idPresupuesto);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_PPT_PRESUPUESTOS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Values are kept and every column is flagged modified, so the object can go to insert to
        // write the same data again; its optimistLock is left as it was.
        setModifiedFlags();

        return true;
    }


    //Read method

    //Pre: _connection A valid connection
    //     _idPresupuesto : Field of the table
    //Post: A refCencmbPptPresupuestos is created with the data read from the database
    //Returns: The refCencmbPptPresupuestos object populated with the record received as argument; null if it does not exist
    //Throws: SQLException refCencmbPptPresupuestos cannot read
    public static CencmbPptPresupuestos read(Connection _connection, long _idPresupuesto) throws SQLException {
        // Returns a new object filled from the row with the given key, or null when no row has it.
        CencmbPptPresupuestos refCencmbPptPresupuestos = new CencmbPptPresupuestos();

        // Create PreparedStatement
        PreparedStatement ps = null;
        ResultSet rs;

        int iIndex = 1;

        // SELECT * is enough because loadResultSet finds each column by name.
        ps = _connection.prepareStatement("SELECT * FROM CENCMB_PPT_PRESUPUESTOS WHERE ID_PRESUPUESTO=?");
        ps.setLong(iIndex, _idPresupuesto);
        iIndex++;
        rs = ps.executeQuery();

        // Only the first row is read; ID_PRESUPUESTO is the key that update and delete use.
        if (rs.next()) {
            refCencmbPptPresupuestos.loadResultSet(rs);
        } else {
            refCencmbPptPresupuestos = null;
        }

        // Under JDBC, closing the statement also closes its ResultSet.
        ps.close();

        return refCencmbPptPresupuestos;
    }


    //Load RS method

    //Pre: _rs A valid ResultSet located on a valid row containing information about CencmbPptPresupuestos
    //Post: The object will be loaded with the record
    //Throws: SQLException object cannot be created with the _rs data
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Columns are read by name, so the ResultSet may list them in any order and carry extra
        // columns. Each wasNull call must follow its column's getter directly, because it reports
        // on the last value read.
        idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
        idPresupuestoNull = _rs.wasNull();
        idCfgPresup = _rs.getLong("ID_CFG_PRESUP");
        idCfgPresupNull = _rs.wasNull();
        codPresupuesto = _rs.getString("COD_PRESUPUESTO");
        codPresupuestoNull = _rs.wasNull();
        codTipoPresup = _rs.getString("COD_TIPO_PRESUP");
        codTipoPresupNull = _rs.wasNull();
        // getDate is called once to test and again to copy. The copy is a new java.sql.Date built
        // from its milliseconds, and the wasNull below reflects the last getDate call.
        if (_rs.getDate("FECHA_PRESUP") != null) {
            fechaPresup = new Date(_rs.getDate("FECHA_PRESUP").getTime());
        } else {
            fechaPresup = null;
        }
        fechaPresupNull = _rs.wasNull();
        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        version = _rs.getLong("VERSION");
        versionNull = _rs.wasNull();
        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();
        // getBoolean maps the stored number to a boolean, so the 1 and 0 written by insert and
        // update read back as true and false.
        completoExistencias = _rs.getBoolean("COMPLETO_EXISTENCIAS");
        completoExistenciasNull = _rs.wasNull();
        completoConsumos = _rs.getBoolean("COMPLETO_CONSUMOS");
        completoConsumosNull = _rs.wasNull();
        completoTiposCambio = _rs.getBoolean("COMPLETO_TIPOS_CAMBIO");
        completoTiposCambioNull = _rs.wasNull();
        completoMixConsumo = _rs.getBoolean("COMPLETO_MIX_CONSUMO");
        completoMixConsumoNull = _rs.wasNull();
        completoConsumosEsp = _rs.getBoolean("COMPLETO_CONSUMOS_ESP");
        completoConsumosEspNull = _rs.wasNull();
        completoEnergia = _rs.getBoolean("COMPLETO_ENERGIA");
        completoEnergiaNull = _rs.wasNull();
        completoMercValor = _rs.getBoolean("COMPLETO_MERC_VALOR");
        completoMercValorNull = _rs.wasNull();
        completoEnergiaProd = _rs.getBoolean("COMPLETO_ENERGIA_PROD");
        completoEnergiaProdNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        escenario = _rs.getLong("ESCENARIO");
        escenarioNull = _rs.wasNull();
        nivelIntegracion = _rs.getLong("NIVEL_INTEGRACION");
        nivelIntegracionNull = _rs.wasNull();

        // Clears the modified flags so the loaded row counts as unchanged. An update right after a
        // load sends only FEC_HOR_ACT and OPTIMIST_LOCK.
        resetModifiedFlags();
    }


    //Search method

    //Pre: _connection A valid connection
    //     _where : The where condition for selecting data ("null" if without restrictions)
    //     _sort : The columns where the select will be sorted ("null" if without sorting)
    //Returns: A Vector with objects like this: "CencmbPptPresupuestos"
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // Build the query select
        String query = "SELECT * FROM CENCMB_PPT_PRESUPUESTOS ";

        // Check if there is any criteria
        if (_where != null && _where.trim().length() > 0) {
            // _where goes in verbatim after WHERE, so it must be valid SQL for this table with any
            // values written into the text. A null or blank string selects every row.
            query = query + "WHERE " + _where + " ";
        }

        // Check if there is any sort criteria
        if (_sort != null && _sort.trim().length() > 0) {
            // _sort goes in verbatim after ORDER BY, for example COD_PRESUPUESTO DESC. A null or
            // blank string leaves the order to the database.
            query = query + " ORDER BY " + _sort + " ";
        }

        // Execute the query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // A raw Vector holding CencmbPptPresupuestos objects that callers cast; it is empty when
        // no row matches.
        Vector myCencmbPptPresupuestoses = new Vector();

        // Each row is loaded into its own object before returning, so the whole result sits in
        // memory; searchIterator loads rows one at a time instead.
        while (ls_rs.next()) {
            // Create a new object
            CencmbPptPresupuestos myCencmbPptPresupuestos = new CencmbPptPresupuestos();
            // Load the "rs" data into it
            myCencmbPptPresupuestos.loadResultSet(ls_rs);
            // Add the object to the vector
            myCencmbPptPresupuestoses.addElement(myCencmbPptPresupuestos);
        }

        // Close the recordset
        ls_rs.close();
        myStatement.close();

        return (myCencmbPptPresupuestoses);
    }


    //Search iterator method

    //Pre: _connection A valid connection
    //     _where : The where condition for selecting data ("null" if without restrictions)
    //     _sort : The columns where the select will be sorted ("null" if without sorting)
    //Returns: A Iterator with objects like this: "CencmbPptPresupuestos"
    protected static class SQLIterator implements ISQLIterator {
        /**
         * The ResultSet stays open between calls, so the caller must close the iterator, which
         * also closes the Statement created in searchIterator.
         */
        ResultSet rs;

        /**
         * Tells whether the cursor sits on a row not yet returned. The constructor reads ahead
         * once, so hasNext never touches the database.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }

        @Override
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbPptPresupuestos myCencmbPptPresupuestos = new CencmbPptPresupuestos();
                myCencmbPptPresupuestos.loadResultSet(rs);
                // The row is loaded before the cursor moves, since loadResultSet reads the current
                // row; ne then records whether another row follows.
                ne = rs.next();
                return (myCencmbPptPresupuestos);
            } else {
                // Calling next after the last row throws NoSuchElementException instead of
                // returning null.
                throw new NoSuchElementException();
            }
        }

        @Override
        public void close() throws SQLException {
            // The Statement is closed first. Under JDBC that also closes its current ResultSet,
            // and the second close on a closed ResultSet is a no-op.
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Builds the same query as search but passes the open ResultSet to SQLIterator. The Statement
     * is not closed here, so its ownership passes to the returned iterator and its close method.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Build the query select
        String query = "SELECT * FROM CENCMB_PPT_PRESUPUESTOS ";

        // Check if there is any criteria
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        // Check if there is any sort criteria
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        // Execute the query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbPptPresupuestoses;

        // The constructor already moves to the first row, so an empty result makes hasNext false
        // at once.
        itCencmbPptPresupuestoses = new CencmbPptPresupuestos.SQLIterator(ls_rs);

        return itCencmbPptPresupuestoses;
    }


    //Count Criteria method

    //Pre: The where condition for selecting data ("null" if none)
    //Returns: The number of records
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // Build the select
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_PRESUPUESTOS ";

        //Check for criteria
        if (_where != null && _where.trim().length() > 0) {
            // _where follows the same verbatim rule as in search; null or blank counts every row.
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        //Obtain results
        ls_rs.next();
        // COUNT(*) returns exactly one row even with no matches, so next is not checked; an empty
        // selection reads 0 through the alias RECORD_COUNT.
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        //close resultset and statement
        ls_rs.close();

        myStatement.close();

        //Return count
        return ll_recordCount;
    }


    //Sum Criteria method

    //Pre: The where condition for selecting data ("null" if none)
    //Returns: The sum of _columnName field for records matching _where ("null" for all records)
    //Throws: SQLException
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Build the select
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_PRESUPUESTOS ";

        //Check for criteria
        if (_where != null && _where.trim().length() > 0) {
            // _columnName is placed inside SUM( ) as text; the generated sum methods in this class
            // pass fixed column names.
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        //Obtain results
        ls_rs.next();
        // SUM over no rows yields NULL, which getDouble reads as 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        // Close the resultset
        ls_rs.close();

        myStatement.close();

        return ld_sumatory;
    }


    //Function Criteria method

    //Pre: The where condition for selecting data ("null" if none)
    //Returns: The result of the group function (function) over the records
    //         which will appear no more than 1
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // Build the select
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_PRESUPUESTOS ";

        //Check for criteria
        if (_where != null && _where.trim().length() > 0) {
            // _where again goes in verbatim, and _function and _columnName are placed into the
            // select as text.
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        //Obtain results
        Object obj_result = null;
        // Unlike countByCriteria, the row is checked, so obj_result stays null if none comes back.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                // BigDecimal results become Double and Timestamp results become java.sql.Date. Any
                // other type, such as a String from MAX over a text column, is returned as the
                // driver gives it, and a NULL aggregate returns null.
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        // Close the resultset
        ls_rs.close();

        myStatement.close();

        return obj_result;
    }


    //Max By Criteria method

    //Pre: The where condition for selecting data ("null" if none)
    //Returns: The max value of _columnName field for records matching _where ("null" for all records)
    //Throws: SQLException
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName must be a column name or expression valid for this table. For example,
        // VERSION comes back as a Double when the driver reports the maximum as a BigDecimal.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    //Min By Criteria method

    //Pre: The where condition for selecting data ("null" if none)
    //Returns: The min value of _columnName field for records matching _where ("null" for all records)
    //Throws: SQLException
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // For example, FECHA_PRESUP comes back as a java.sql.Date when the driver reports a
        // Timestamp, and as null when no row matches.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    //Function to obtain a new unique id

    //Pre:  None
    //Post: Sets the bean new id
    //Returns: Nothing
    public void newId(Connection _connection) throws SQLException {
        // Asks the default generator for the next value of the CENCMB_SEQ_PPT_PRESUPUESTOS
        // sequence, passing this class name and the given connection. The value is stored through
        // setIdPresupuesto, so the key is marked modified and included in the next insert or
        // update.
        setIdPresupuesto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_PRESUPUESTOS", getClass().getName(), _connection));
    }

    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool for the sequence call and gives it back in the
        // finally block, even when the call throws. It is given back only if getConnection
        // returned one.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

}
