/*
 * Maps one row of the CENCMB_PPT_MIX_CONSUMOS table to an object and runs its SQL over a JDBC
 * connection that the caller supplies. Each column is held as a value plus two flags: a null flag
 * that decides whether NULL is bound, and a modified flag that decides whether insert and update
 * include the column at all. Rows enter the object through read, search, searchIterator or
 * loadResultSet, which clear the modified flags. Setters raise those flags again, and insert,
 * insertAll and update clear them after a successful write. The OPTIMIST_LOCK column carries a
 * counter that update and delete match in their WHERE clause, so a row changed by another writer
 * since it was loaded makes them throw instead of overwriting or removing it. Static helpers count
 * rows, sum a column, or take its MAX or MIN over rows picked by a WHERE fragment the caller
 * writes.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * A new instance reports every column as null and unmodified until a setter, newId or
 * loadResultSet fills it.
 */
public class CencmbPptMixConsumos {

    /**
     * The column order here must match the bind order in insertAll, which sets the parameters from
     * ID_MIX_CONSUMOS through COD_TERM_EN and binds OPTIMIST_LOCK last.
     */
    private final static String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_MIX_CONSUMOS(ID_MIX_CONSUMOS,ID_PRESUPUESTO,ID_TIPO,ID_SUBTIPO,ID_COMBUSTIBLE,ID_CFG_UNID_PRESUP,CENTRAL,GRUPO,N_USUARIO,FEC_HOR_ACT,COD_TERM_EN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Because the stored lock must still equal the object's lock, a delete affects zero rows if
     * another writer has updated the row since it was read.
     */
    private final static String SQL_DELETE = "DELETE FROM CENCMB_PPT_MIX_CONSUMOS WHERE ID_MIX_CONSUMOS=? AND OPTIMIST_LOCK=?";

    /**
     * Used by read; the single parameter is the key, and only the first returned row is loaded.
     */
    private final static String SQL_READ = "SELECT * FROM CENCMB_PPT_MIX_CONSUMOS WHERE ID_MIX_CONSUMOS=?";

    /**
     * This is the key column. update and delete find the row by the value held here, so it must be
     * set by newId, a setter or a load before those calls.
     */
    private long idMixConsumos;
    /**
     * Null flags start true, so a new object binds NULL for any column it writes without first
     * being given a value; the long field itself stays 0 in that case.
     */
    private boolean idMixConsumosNull = true;
    /**
     * Modified flags start false. insert and update include only columns whose flag is true, so
     * untouched columns keep their table default on insert and their stored value on update.
     */
    private boolean idMixConsumosModified = false;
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
    private long central;
    private boolean centralNull = true;
    private boolean centralModified = false;
    private long grupo;
    private boolean grupoNull = true;
    private boolean grupoModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * Held as java.sql.Date but bound as a Timestamp built from its milliseconds, so any time of
     * day it carries reaches the statement.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * This counter is matched by update and delete. insert and insertAll reset it to 1, and update
     * advances it, wrapping after 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * May hold null, which getCodTermEn hides by returning an empty string; isNullCodTermEn tells
     * the two cases apart.
     */
    private String codTermEn;
    private boolean codTermEnNull = true;
    private boolean codTermEnModified = false;

    public long getIdMixConsumos() {
        return idMixConsumos;
    }

    /**
     * Marking the column modified puts it in the next insert or update even if the value equals
     * what the row already holds.
     */
    public void setIdMixConsumos(long _idMixConsumos) {
        this.idMixConsumos = _idMixConsumos;
        this.idMixConsumosModified = true;
        this.idMixConsumosNull = false;
    }

    /**
     * Zeroes the value and raises both flags, so the next insert or update writes an explicit NULL
     * rather than skipping the column.
     */
    public void setNullIdMixConsumos() {
        this.idMixConsumos = 0;
        this.idMixConsumosModified = true;
        this.idMixConsumosNull = true;
    }

    /**
     * Sums the column over the rows the WHERE fragment selects, by way of sumByCriteria. _where is
     * plain SQL without the WHERE keyword; a null or blank fragment sums the whole table.
     */
    public static double sumIdMixConsumos(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MIX_CONSUMOS");
    }

    /**
     * Needed to tell a stored 0 from NULL, since getIdMixConsumos returns 0 in both cases.
     */
    public boolean isNullIdMixConsumos() {
        return idMixConsumosNull;
    }

    public long getIdPresupuesto() {
        return idPresupuesto;
    }

    public void setIdPresupuesto(long _idPresupuesto) {
        this.idPresupuesto = _idPresupuesto;
        this.idPresupuestoModified = true;
        this.idPresupuestoNull = false;
    }

    public void setNullIdPresupuesto() {
        this.idPresupuesto = 0;
        this.idPresupuestoModified = true;
        this.idPresupuestoNull = true;
    }

    public static double sumIdPresupuesto(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PRESUPUESTO");
    }

    public boolean isNullIdPresupuesto() {
        return idPresupuestoNull;
    }

    public long getIdTipo() {
        return idTipo;
    }

    public void setIdTipo(long _idTipo) {
        this.idTipo = _idTipo;
        this.idTipoModified = true;
        this.idTipoNull = false;
    }

    public void setNullIdTipo() {
        this.idTipo = 0;
        this.idTipoModified = true;
        this.idTipoNull = true;
    }

    public static double sumIdTipo(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TIPO");
    }

    public boolean isNullIdTipo() {
        return idTipoNull;
    }

    public long getIdSubtipo() {
        return idSubtipo;
    }

    public void setIdSubtipo(long _idSubtipo) {
        this.idSubtipo = _idSubtipo;
        this.idSubtipoModified = true;
        this.idSubtipoNull = false;
    }

    public void setNullIdSubtipo() {
        this.idSubtipo = 0;
        this.idSubtipoModified = true;
        this.idSubtipoNull = true;
    }

    public static double sumIdSubtipo(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SUBTIPO");
    }

    public boolean isNullIdSubtipo() {
        return idSubtipoNull;
    }

    public long getIdCombustible() {
        return idCombustible;
    }

    public void setIdCombustible(long _idCombustible) {
        this.idCombustible = _idCombustible;
        this.idCombustibleModified = true;
        this.idCombustibleNull = false;
    }

    public void setNullIdCombustible() {
        this.idCombustible = 0;
        this.idCombustibleModified = true;
        this.idCombustibleNull = true;
    }

    public static double sumIdCombustible(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_COMBUSTIBLE");
    }

    public boolean isNullIdCombustible() {
        return idCombustibleNull;
    }

    public long getIdCfgUnidPresup() {
        return idCfgUnidPresup;
    }

    public void setIdCfgUnidPresup(long _idCfgUnidPresup) {
        this.idCfgUnidPresup = _idCfgUnidPresup;
        this.idCfgUnidPresupModified = true;
        this.idCfgUnidPresupNull = false;
    }

    public void setNullIdCfgUnidPresup() {
        this.idCfgUnidPresup = 0;
        this.idCfgUnidPresupModified = true;
        this.idCfgUnidPresupNull = true;
    }

    public static double sumIdCfgUnidPresup(Connection _connection,
        String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CFG_UNID_PRESUP");
    }

    public boolean isNullIdCfgUnidPresup() {
        return idCfgUnidPresupNull;
    }

    public long getCentral() {
        return central;
    }

    public void setCentral(long _central) {
        this.central = _central;
        this.centralModified = true;
        this.centralNull = false;
    }

    public void setNullCentral() {
        this.central = 0;
        this.centralModified = true;
        this.centralNull = true;
    }

    /**
     * Example: with _where "GRUPO = 2" the query is SELECT SUM(CENTRAL) AS SUMATORY FROM
     * CENCMB_PPT_MIX_CONSUMOS WHERE GRUPO = 2, and if no row matches the result is 0.0.
     */
    public static double sumCentral(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "CENTRAL");
    }

    public boolean isNullCentral() {
        return centralNull;
    }

    public long getGrupo() {
        return grupo;
    }

    public void setGrupo(long _grupo) {
        this.grupo = _grupo;
        this.grupoModified = true;
        this.grupoNull = false;
    }

    public void setNullGrupo() {
        this.grupo = 0;
        this.grupoModified = true;
        this.grupoNull = true;
    }

    public static double sumGrupo(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "GRUPO");
    }

    public boolean isNullGrupo() {
        return grupoNull;
    }

    public long getNUsuario() {
        return nUsuario;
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

    public static double sumNUsuario(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * A null argument is accepted and recorded as a null column, the same outcome as
     * setNullFecHorAct. The Date reference is stored as given, so later changes to that Date
     * object show through here.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (_fecHorAct == null);
    }

    /**
     * This has the same body as setFecHorAct, so both calls have the same effect.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (_fecHorAct == null);
    }

    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setting this by hand changes the lock value that the next update or delete matches against.
     * A value that differs from the stored one makes those calls throw
     * GcgcCorruptedRegisterException.
     */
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

    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Both a Java null and the text "null" come back as an empty string, so callers never receive
     * null from this getter.
     */
    public String getCodTermEn() {
        if (codTermEn == null) {
            return "";
        }

        if (codTermEn.equals("null")) {
            return "";
        }

        return codTermEn;
    }

    /**
     * The text is stored exactly as given, including the text "null"; only a Java null sets the
     * null flag.
     */
    public void setCodTermEn(String _codTermEn) {
        this.codTermEn = _codTermEn;
        this.codTermEnModified = true;
        this.codTermEnNull = (_codTermEn == null);
    }

    public void setNullCodTermEn() {
        this.codTermEn = null;
        this.codTermEnModified = true;
        this.codTermEnNull = true;
    }

    public boolean isNullCodTermEn() {
        return codTermEnNull;
    }

    /**
     * Values are copied through the setters, so every column of the new object is marked modified
     * and a following insert writes all of them, nulls included. Because the getters are used, the
     * copy shares the same Date instance for FEC_HOR_ACT, and a COD_TERM_EN holding the text
     * "null" arrives in the copy as an empty string.
     */
    public CencmbPptMixConsumos copy() {
        CencmbPptMixConsumos newObj = new CencmbPptMixConsumos();

        if (this.idMixConsumosNull) {
            newObj.setNullIdMixConsumos();
        } else {
            newObj.setIdMixConsumos(this.getIdMixConsumos());
        }

        if (this.idPresupuestoNull) {
            newObj.setNullIdPresupuesto();
        } else {
            newObj.setIdPresupuesto(this.getIdPresupuesto());
        }

        if (this.idTipoNull) {
            newObj.setNullIdTipo();
        } else {
            newObj.setIdTipo(this.getIdTipo());
        }

        if (this.idSubtipoNull) {
            newObj.setNullIdSubtipo();
        } else {
            newObj.setIdSubtipo(this.getIdSubtipo());
        }

        if (this.idCombustibleNull) {
            newObj.setNullIdCombustible();
        } else {
            newObj.setIdCombustible(this.getIdCombustible());
        }

        if (this.idCfgUnidPresupNull) {
            newObj.setNullIdCfgUnidPresup();
        } else {
            newObj.setIdCfgUnidPresup(this.getIdCfgUnidPresup());
        }

        if (this.centralNull) {
            newObj.setNullCentral();
        } else {
            newObj.setCentral(this.getCentral());
        }

        if (this.grupoNull) {
            newObj.setNullGrupo();
        } else {
            newObj.setGrupo(this.getGrupo());
        }

        if (this.nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(this.getNUsuario());
        }

        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (this.codTermEnNull) {
            newObj.setNullCodTermEn();
        } else {
            newObj.setCodTermEn(this.getCodTermEn());
        }

        return newObj;
    }

    /**
     * Called after a successful write or a load, so the next update sends only the columns changed
     * since then, plus the timestamp and the lock.
     */
    protected void resetModifiedFlags() {
        this.idMixConsumosModified = false;
        this.idPresupuestoModified = false;
        this.idTipoModified = false;
        this.idSubtipoModified = false;
        this.idCombustibleModified = false;
        this.idCfgUnidPresupModified = false;
        this.centralModified = false;
        this.grupoModified = false;
        this.nUsuarioModified = false;
        this.fecHorActModified = false;
        this.optimistLockModified = false;
        this.codTermEnModified = false;
    }

    /**
     * Used after delete so that inserting the same object writes every column again.
     */
    protected void setModifiedFlags() {
        this.idMixConsumosModified = true;
        this.idPresupuestoModified = true;
        this.idTipoModified = true;
        this.idSubtipoModified = true;
        this.idCombustibleModified = true;
        this.idCfgUnidPresupModified = true;
        this.centralModified = true;
        this.grupoModified = true;
        this.nUsuarioModified = true;
        this.fecHorActModified = true;
        this.optimistLockModified = true;
        this.codTermEnModified = true;
    }

    /**
     * Builds an INSERT that lists only the modified columns plus OPTIMIST_LOCK, binds the values
     * in the same order, and returns true once the statement has run. Any SQLException propagates
     * and leaves the modified flags as they were. Example: after newId and setIdPresupuesto(5) on
     * a new object, the text is INSERT INTO CENCMB_PPT_MIX_CONSUMOS(
     * "ID_MIX_CONSUMOS","ID_PRESUPUESTO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?,?), with
     * binds for the key, 5, the current time and 1.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // These are initial capacities only; the buffers grow if the column list is longer.
        StringBuffer strColumns = new StringBuffer(170);
        StringBuffer strValues = new StringBuffer(36);
        // Starts as a space and becomes a comma after the first column, so neither list begins
        // with a comma; the first entry is preceded by a space instead.
        char cFirstTime = ' ';

        // Defaults the update time to now. Because setFecHorAct raises the modified flag,
        // FEC_HOR_ACT is always among the inserted columns.
        if (!this.fecHorActModified) {
            this.setFecHorAct(new Date(
                    System.currentTimeMillis()));
        }

        if (this.idMixConsumosModified) {
            strColumns.append(cFirstTime);
            // Quoting makes the name a case-sensitive identifier, so it must match the column name
            // exactly as spelled here.
            strColumns.append('\"');
            strColumns.append("ID_MIX_CONSUMOS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idPresupuestoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_PRESUPUESTO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idTipoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_TIPO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idSubtipoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_SUBTIPO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_COMBUSTIBLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idCfgUnidPresupModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CFG_UNID_PRESUP");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.centralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CENTRAL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.grupoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("GRUPO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codTermEnModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_TERM_EN");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        /* [PRE]: Always an OPTIMIST_LOCK column is present */
        strColumns.append(cFirstTime);
        // Appended last with no flag check, so its placeholder is always the final parameter,
        // which the bind step fills with 1.
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() +
                strValues.length());
        strSentence.append("INSERT INTO CENCMB_PPT_MIX_CONSUMOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // JDBC parameters are numbered from 1. Each bound column advances the index so it stays
        // aligned with the placeholders added above.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // These checks must run in the same order and under the same flags as the
            // column-building block, or values would be bound to the wrong columns.
            if (this.idMixConsumosModified) {
                if (this.idMixConsumosNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idMixConsumos);
                }

                iIndex++;
            }

            if (this.idPresupuestoModified) {
                if (this.idPresupuestoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idPresupuesto);
                }

                iIndex++;
            }

            if (this.idTipoModified) {
                if (this.idTipoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idTipo);
                }

                iIndex++;
            }

            if (this.idSubtipoModified) {
                if (this.idSubtipoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idSubtipo);
                }

                iIndex++;
            }

            if (this.idCombustibleModified) {
                if (this.idCombustibleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idCombustible);
                }

                iIndex++;
            }

            if (this.idCfgUnidPresupModified) {
                if (this.idCfgUnidPresupNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idCfgUnidPresup);
                }

                iIndex++;
            }

            if (this.centralModified) {
                if (this.centralNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.central);
                }

                iIndex++;
            }

            if (this.grupoModified) {
                if (this.grupoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.grupo);
                }

                iIndex++;
            }

            if (this.nUsuarioModified) {
                if (this.nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nUsuario);
                }

                iIndex++;
            }

            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    // A null date is bound with the DATE type; a present one is bound as a
                    // Timestamp built from its milliseconds.
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                        new Timestamp((this.fecHorAct).getTime()));
                }

                iIndex++;
            }

            if (this.codTermEnModified) {
                if (this.codTermEnNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codTermEn);
                }

                iIndex++;
            }

            // A new row always starts at lock 1, whatever optimistLock held before, and the object
            // is set to 1 so that a later update matches the stored row.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only when executeUpdate did not throw. Resetting here means the next update
        // skips the columns this insert already wrote.
        this.resetModifiedFlags();

        return true;
    }

    /**
     * Writes all twelve columns regardless of the modified flags, binding NULL for each column
     * whose null flag is set. Unlike insert, it does not default FEC_HOR_ACT to now, so an unset
     * date is stored as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (this.idMixConsumosNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idMixConsumos);
            }

            iIndex++;

            if (this.idPresupuestoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idPresupuesto);
            }

            iIndex++;

            if (this.idTipoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idTipo);
            }

            iIndex++;

            if (this.idSubtipoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idSubtipo);
            }

            iIndex++;

            if (this.idCombustibleNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idCombustible);
            }

            iIndex++;

            if (this.idCfgUnidPresupNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idCfgUnidPresup);
            }

            iIndex++;

            if (this.centralNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.central);
            }

            iIndex++;

            if (this.grupoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.grupo);
            }

            iIndex++;

            if (this.nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nUsuario);
            }

            iIndex++;

            if (this.fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                    new Timestamp((this.fecHorAct).getTime()));
            }

            iIndex++;

            if (this.codTermEnNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codTermEn);
            }

            iIndex++;

            // As in insert, the lock column is always written as 1, and the object is set to 1 to
            // match.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        this.resetModifiedFlags();

        return true;
    }

    /**
     * Builds an UPDATE with the modified columns followed by OPTIMIST_LOCK, and matches the row by
     * key and current lock. Example: an object loaded with key 12 and lock 7, after setGrupo(4),
     * runs UPDATE CENCMB_PPT_MIX_CONSUMOS SET  GRUPO=?,FEC_HOR_ACT=?,OPTIMIST_LOCK=? WHERE
     * ID_MIX_CONSUMOS=? AND OPTIMIST_LOCK=? with binds 4, now, 8, 12 and 7. The object then holds
     * lock 8.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(194);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // This starting value is overwritten before use; the value actually bound is computed from
        // optimistLock just before execution.
        long lNextOptimistLock = 1;

        // Setting the timestamp raises its modified flag, so FEC_HOR_ACT is always in the SET list
        // and hasColumnToUpdate is true on every call that reaches the check below.
        if (!this.fecHorActModified) {
            this.setFecHorAct(new Date(
                    System.currentTimeMillis()));
        }

        if (this.idMixConsumosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MIX_CONSUMOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idPresupuestoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PRESUPUESTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idTipoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idSubtipoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SUBTIPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idCfgUnidPresupModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CFG_UNID_PRESUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.centralModified) {
            strSet.append(cFirstTime);
            strSet.append("CENTRAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.grupoModified) {
            strSet.append(cFirstTime);
            strSet.append("GRUPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codTermEnModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TERM_EN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock is always set. cFirstTime is a comma by this point, because at least the
        // FEC_HOR_ACT column comes before it.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(79 + strSet.length());
            strSentence.append("UPDATE CENCMB_PPT_MIX_CONSUMOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_MIX_CONSUMOS=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // The binds follow the order and the flags of the SET list exactly; the WHERE
                // parameters come after them.
                if (this.idMixConsumosModified) {
                    if (this.idMixConsumosNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idMixConsumos);
                    }

                    iIndex++;
                }

                if (this.idPresupuestoModified) {
                    if (this.idPresupuestoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idPresupuesto);
                    }

                    iIndex++;
                }

                if (this.idTipoModified) {
                    if (this.idTipoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idTipo);
                    }

                    iIndex++;
                }

                if (this.idSubtipoModified) {
                    if (this.idSubtipoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idSubtipo);
                    }

                    iIndex++;
                }

                if (this.idCombustibleModified) {
                    if (this.idCombustibleNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idCombustible);
                    }

                    iIndex++;
                }

                if (this.idCfgUnidPresupModified) {
                    if (this.idCfgUnidPresupNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idCfgUnidPresup);
                    }

                    iIndex++;
                }

                if (this.centralModified) {
                    if (this.centralNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.central);
                    }

                    iIndex++;
                }

                if (this.grupoModified) {
                    if (this.grupoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.grupo);
                    }

                    iIndex++;
                }

                if (this.nUsuarioModified) {
                    if (this.nUsuarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nUsuario);
                    }

                    iIndex++;
                }

                if (this.fecHorActModified) {
                    if (this.fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                            new Timestamp((this.fecHorAct).getTime()));
                    }

                    iIndex++;
                }

                if (this.codTermEnModified) {
                    if (this.codTermEnNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codTermEn);
                    }

                    iIndex++;
                }

                // The counter runs from 1 to 99 and then wraps: lock 7 becomes 8, and lock 99
                // becomes 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE binds the key held in the object. If setIdMixConsumos changed it, the
                // statement targets the row with the new key.
                psUpdate.setLong(iIndex, this.idMixConsumos);
                iIndex++;
                // The old lock value goes into the WHERE, so the row matches only if no other
                // writer has advanced its lock since this object read it.
                psUpdate.setLong(iIndex, this.optimistLock);

                // Zero rows means no row has this key with this lock, either because the row is
                // gone or because its lock has moved on. The exception leaves the object's lock
                // and flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENCMB_PPT_MIX_CONSUMOS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The object takes the new lock only after the database has accepted it, so it stays
            // in step with the stored row for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);

            this.resetModifiedFlags();
        }

        return true;
    }

    /**
     * Removes the row only if both its key and its lock match the object. Zero affected rows
     * throws GcgcCorruptedRegisterException; an SQLException propagates after the statement is
     * closed.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        // The key is bound first and the lock second, matching the placeholders in SQL_DELETE.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idMixConsumos);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENCMB_PPT_MIX_CONSUMOS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // After the delete the object still holds every value. Marking all of them modified lets
        // insert write the full row back.
        this.setModifiedFlags();

        return true;
    }

    /**
     * Returns a loaded object for the key, or null when no row has that key. The returned object
     * has no modified flags set.
     */
    public static CencmbPptMixConsumos read(Connection _connection,
        long _idMixConsumos) throws SQLException {
        CencmbPptMixConsumos refCencmbPptMixConsumos = new CencmbPptMixConsumos();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idMixConsumos);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCencmbPptMixConsumos.loadResultSet(rs);
        } else {
            refCencmbPptMixConsumos = null;
        }

        // Under JDBC rules, closing the statement also closes its result set.
        ps.close();

        return refCencmbPptMixConsumos;
    }

    /**
     * Reads each column by name, so it works for any SELECT that includes these twelve columns, in
     * any order. The cursor must already be on a row, and this method does not move it.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idMixConsumos = _rs.getLong("ID_MIX_CONSUMOS");
        // wasNull reports on the most recent getter call, so each check must come right after its
        // own get. getLong returns 0 for NULL, which is why the flag is needed.
        this.idMixConsumosNull = _rs.wasNull();
        this.idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
        this.idPresupuestoNull = _rs.wasNull();
        this.idTipo = _rs.getLong("ID_TIPO");
        this.idTipoNull = _rs.wasNull();
        this.idSubtipo = _rs.getLong("ID_SUBTIPO");
        this.idSubtipoNull = _rs.wasNull();
        this.idCombustible = _rs.getLong("ID_COMBUSTIBLE");
        this.idCombustibleNull = _rs.wasNull();
        this.idCfgUnidPresup = _rs.getLong("ID_CFG_UNID_PRESUP");
        this.idCfgUnidPresupNull = _rs.wasNull();
        this.central = _rs.getLong("CENTRAL");
        this.centralNull = _rs.wasNull();
        this.grupo = _rs.getLong("GRUPO");
        this.grupoNull = _rs.wasNull();
        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();

        // When the date is NULL only one getDate call is made, so the wasNull below reflects it.
        // Otherwise the second call read a non-null value, and wasNull is false.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime());
        } else {
            this.fecHorAct = null;
        }

        this.fecHorActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        // A NULL comes back as a Java null here, and getCodTermEn turns that into an empty string
        // for callers.
        this.codTermEn = _rs.getString("COD_TERM_EN");
        this.codTermEnNull = _rs.wasNull();
        // Clears any flags left by earlier setters, so the loaded object counts as unchanged.
        this.resetModifiedFlags();
    }

    /**
     * _where and _sort are SQL fragments without their keywords, added to the query text as given;
     * null or blank fragments are left out. Returns a Vector of loaded objects in row order, or an
     * empty Vector when nothing matches.
     */
    public static Vector search(Connection _connection, String _where,
        String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PPT_MIX_CONSUMOS ";

        // The trim test treats a fragment made only of spaces as absent.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        // ORDER BY is appended after any WHERE. With neither fragment, every row comes back in
        // whatever order the database returns.
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        CencmbPptMixConsumos myCencmbPptMixConsumos;
        Vector myCencmbPptMixConsumoses = new Vector();

        // Each row gets its own object, and all rows are read from the cursor before it is closed.
        while (ls_rs.next()) {
            myCencmbPptMixConsumos = new CencmbPptMixConsumos();
            myCencmbPptMixConsumos.loadResultSet(ls_rs);
            myCencmbPptMixConsumoses.addElement(myCencmbPptMixConsumos);
        }

        ls_rs.close();
        myStatement.close();

        return myCencmbPptMixConsumoses;
    }

    /**
     * Uses the same query text as search, but rows are read only as the iterator advances. The
     * statement and result set stay open until the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection,
        String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PPT_MIX_CONSUMOS ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCencmbPptMixConsumoses = new SQLIterator(ls_rs);

        return itCencmbPptMixConsumoses;
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_MIX_CONSUMOS ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields one row, so the cursor is advanced without checking the result.
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * getDouble returns 0 for SQL NULL, so a WHERE that selects no rows, or only NULL values,
     * gives 0.0. _columnName goes into the SQL text as given, and each public sum method passes a
     * fixed column name.
     */
    private static double sumByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName +
            ") AS SUMATORY FROM CENCMB_PPT_MIX_CONSUMOS ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Wraps the column in the aggregate function named by _function and returns the single result.
     * A BigDecimal becomes a Double, a Timestamp becomes a java.sql.Date, other types pass through
     * unchanged, and a NULL aggregate gives null.
     */
    private static Object functionByCriteria(Connection _connection,
        String _where, String _columnName, String _function)
        throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName +
            ") AS CALCULATION FROM CENCMB_PPT_MIX_CONSUMOS ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Example: maxByCriteria(conn, "ID_PRESUPUESTO = 3", "GRUPO") runs SELECT MAX(GRUPO) AS
     * CALCULATION FROM CENCMB_PPT_MIX_CONSUMOS WHERE ID_PRESUPUESTO = 3. It returns null if no row
     * matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Works like maxByCriteria but with MIN; a date column the driver returns as a Timestamp comes
     * back as a java.sql.Date.
     */
    public static Object minByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the sequence CENCMB_SEQ_PPT_MIX_CONSUMOS and stores it as the key,
     * marking it modified and not null so that a following insert includes it.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;

        try {
            st = _connection.createStatement();
            rs = st.executeQuery(
                    "SELECT CENCMB_SEQ_PPT_MIX_CONSUMOS.NEXTVAL FROM DUAL");

            // If the sequence query returns no row, the key is left unchanged.
            if (rs.next()) {
                setIdMixConsumos(rs.getLong(1));
            }

            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * For callers without a connection, this borrows one from the Pool singleton for the sequence
     * query and returns it in finally, even when the query throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();

            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * This class implements an utility to iterate a result set.
     * Use the searchIterator method to retrieve an instance of it
     **/
    protected static class SQLIterator implements ISQLIterator {
        /**
         * The result set from searchIterator. While ne is true, it sits on the row that next()
         * will hand out.
         */
        ResultSet rs;
        /**
         * Read-ahead flag: true when rs is on a row that has not yet been handed out.
         */
        boolean ne;

        /**
         * Advances once so that hasNext can answer without moving the cursor; an empty result sets
         * ne to false right away.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Does not touch the cursor, so repeated calls give the same answer.
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances. After the last row, ne turns
         * false and any further call throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbPptMixConsumos myCencmbPptMixConsumos = new CencmbPptMixConsumos();

                myCencmbPptMixConsumos.loadResultSet(rs);
                ne = rs.next();

                return myCencmbPptMixConsumos;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement created in searchIterator and then the result set; until this is
         * called, both stay open.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
