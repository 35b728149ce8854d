/*
 * Maps one row of table CENCMB_PPT_CFG_REPARTO_US to a Java object and back through JDBC. Each
 * column is held as a value plus a null flag and a modified flag. Setters raise the modified flag,
 * insert and update write only flagged columns, and a successful write or a load clears the flags
 * again. Rows are located by ID_REPARTO_US. OPTIMIST_LOCK is a counter that inserts set to 1 and
 * update advances, so update and delete only affect a row whose counter still equals the value
 * held in memory. Static methods run reads, searches and aggregates built from caller-supplied
 * WHERE and ORDER BY text, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

public class CencmbPptCfgRepartoUs {
    /**
     * Every column uses the same three fields: the value, a Null flag telling whether the column
     * is SQL NULL, and a Modified flag telling insert and update whether to write it. Null flags
     * start true and Modified flags start false, so a new object has every column null and nothing
     * pending.
     */
    private long idRepartoUs;
    private boolean idRepartoUsNull = true;
    private boolean idRepartoUsModified = false;
    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private boolean nUnidadSuminModified = false;
    private String nomUdSumin;
    private boolean nomUdSuminNull = true;
    private boolean nomUdSuminModified = false;
    private long codAlmacenEntregas;
    private boolean codAlmacenEntregasNull = true;
    private boolean codAlmacenEntregasModified = false;
    private double porcentaje;
    private boolean porcentajeNull = true;
    private boolean porcentajeModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * Held as java.sql.Date but written as a Timestamp built from its milliseconds, so the time of
     * day in the object is passed to the driver.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idCfgPresup;
    private boolean idCfgPresupNull = true;
    private boolean idCfgPresupModified = false;

    public long getIdRepartoUs() {
        return idRepartoUs;
    }

    /**
     * Any setter marks its column modified and non-null, so the next insert or update includes it
     * even when the value is unchanged.
     */
    public void setIdRepartoUs(final long _idRepartoUs) {
        this.idRepartoUs = _idRepartoUs;
        this.idRepartoUsModified = true;
        this.idRepartoUsNull = false;
    }

    /**
     * Clearing stores 0 as a placeholder. The Null flag, not the value, decides that insert and
     * update bind SQL NULL.
     */
    public void setNullIdRepartoUs() {
        this.idRepartoUs = 0L;
        this.idRepartoUsModified = true;
        this.idRepartoUsNull = true;
    }

    /**
     * The sum helpers delegate to sumByCriteria with a fixed column name. The total always comes
     * back as a double, even for integer columns.
     */
    public static double sumIdRepartoUs(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REPARTO_US");
    }

    public boolean isNullIdRepartoUs() {
        return this.idRepartoUsNull;
    }

    public long getNUnidadSumin() {
        return nUnidadSumin;
    }

    public void setNUnidadSumin(final long _nUnidadSumin) {
        this.nUnidadSumin = _nUnidadSumin;
        this.nUnidadSuminModified = true;
        this.nUnidadSuminNull = false;
    }

    public void setNullNUnidadSumin() {
        this.nUnidadSumin = 0L;
        this.nUnidadSuminModified = true;
        this.nUnidadSuminNull = true;
    }

    public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }

    public boolean isNullNUnidadSumin() {
        return this.nUnidadSuminNull;
    }

    /**
     * Returns an empty string both for a Java null and for the literal text "null", so callers
     * never receive null. The Null flag still reports the stored state.
     */
    public String getNomUdSumin() {
        if (this.nomUdSumin == null) {
            return "";
        }
        if (this.nomUdSumin.equals("null")) {
            return "";
        }
        return this.nomUdSumin;
    }

    /**
     * For object-typed columns the Null flag follows the argument, so passing null behaves like
     * setNullNomUdSumin.
     */
    public void setNomUdSumin(final String _nomUdSumin) {
        this.nomUdSumin = _nomUdSumin;
        this.nomUdSuminModified = true;
        this.nomUdSuminNull = (this.nomUdSumin == null);
    }

    public void setNullNomUdSumin() {
        this.nomUdSumin = null;
        this.nomUdSuminModified = true;
        this.nomUdSuminNull = true;
    }

    public boolean isNullNomUdSumin() {
        return this.nomUdSuminNull;
    }

    public long getCodAlmacenEntregas() {
        return codAlmacenEntregas;
    }

    public void setCodAlmacenEntregas(final long _codAlmacenEntregas) {
        this.codAlmacenEntregas = _codAlmacenEntregas;
        this.codAlmacenEntregasModified = true;
        this.codAlmacenEntregasNull = false;
    }

    public void setNullCodAlmacenEntregas() {
        this.codAlmacenEntregas = 0L;
        this.codAlmacenEntregasModified = true;
        this.codAlmacenEntregasNull = true;
    }

    public static double sumCodAlmacenEntregas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_ALMACEN_ENTREGAS");
    }

    public boolean isNullCodAlmacenEntregas() {
        return this.codAlmacenEntregasNull;
    }

    public double getPorcentaje() {
        return porcentaje;
    }

    public void setPorcentaje(final double _porcentaje) {
        this.porcentaje = _porcentaje;
        this.porcentajeModified = true;
        this.porcentajeNull = false;
    }

    public void setNullPorcentaje() {
        this.porcentaje = 0.0D;
        this.porcentajeModified = true;
        this.porcentajeNull = true;
    }

    public static double sumPorcentaje(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PORCENTAJE");
    }

    public boolean isNullPorcentaje() {
        return this.porcentajeNull;
    }

    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(final long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        this.nUsuario = 0L;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return this.nUsuarioNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    public void setFecHorAct(final Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * Stores, flags and derives nullness exactly as setFecHorAct does.
     */
    public void setFecHorActExtended(final Date _fecHorAct) {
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

    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(final long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public long getIdCfgPresup() {
        return idCfgPresup;
    }

    public void setIdCfgPresup(final long _idCfgPresup) {
        this.idCfgPresup = _idCfgPresup;
        this.idCfgPresupModified = true;
        this.idCfgPresupNull = false;
    }

    public void setNullIdCfgPresup() {
        this.idCfgPresup = 0L;
        this.idCfgPresupModified = true;
        this.idCfgPresupNull = true;
    }

    public static double sumIdCfgPresup(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CFG_PRESUP");
    }

    public boolean isNullIdCfgPresup() {
        return this.idCfgPresupNull;
    }

    /**
     * Each column is copied through its setter or setNull method, so every column of the copy is
     * marked modified whatever the source flags were. Inserting the copy therefore writes all
     * columns. The text column goes through getNomUdSumin, so a stored "null" string arrives in
     * the copy as an empty string.
     */
    public CencmbPptCfgRepartoUs copy() {
        CencmbPptCfgRepartoUs newObj = new CencmbPptCfgRepartoUs();
        if (this.idRepartoUsNull) {
            newObj.setNullIdRepartoUs();
        } else {
            newObj.setIdRepartoUs(getIdRepartoUs());
        }
        if (this.nUnidadSuminNull) {
            newObj.setNullNUnidadSumin();
        } else {
            newObj.setNUnidadSumin(getNUnidadSumin());
        }
        if (this.nomUdSuminNull) {
            newObj.setNullNomUdSumin();
        } else {
            newObj.setNomUdSumin(getNomUdSumin());
        }
        if (this.codAlmacenEntregasNull) {
            newObj.setNullCodAlmacenEntregas();
        } else {
            newObj.setCodAlmacenEntregas(getCodAlmacenEntregas());
        }
        if (this.porcentajeNull) {
            newObj.setNullPorcentaje();
        } else {
            newObj.setPorcentaje(getPorcentaje());
        }
        if (this.nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }
        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (this.idCfgPresupNull) {
            newObj.setNullIdCfgPresup();
        } else {
            newObj.setIdCfgPresup(getIdCfgPresup());
        }
        return newObj;
    }

    /**
     * Called after a successful write or load, so that only later changes are sent by the next
     * update.
     */
    protected void resetModifiedFlags() {
        this.idRepartoUsModified = false;
        this.nUnidadSuminModified = false;
        this.nomUdSuminModified = false;
        this.codAlmacenEntregasModified = false;
        this.porcentajeModified = false;
        this.nUsuarioModified = false;
        this.fecHorActModified = false;
        this.optimistLockModified = false;
        this.idCfgPresupModified = false;
    }

    /**
     * Used after delete so that the object's full state counts as pending again and a later insert
     * writes every column.
     */
    protected void setModifiedFlags() {
        this.idRepartoUsModified = true;
        this.nUnidadSuminModified = true;
        this.nomUdSuminModified = true;
        this.codAlmacenEntregasModified = true;
        this.porcentajeModified = true;
        this.nUsuarioModified = true;
        this.fecHorActModified = true;
        this.optimistLockModified = true;
        this.idCfgPresupModified = true;
    }

    /**
     * Lists all nine columns in the order insertAll binds them, with OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CFG_REPARTO_US(ID_REPARTO_US,N_UNIDAD_SUMIN,NOM_UD_SUMIN,COD_ALMACEN_ENTREGAS,PORCENTAJE,N_USUARIO,FEC_HOR_ACT,ID_CFG_PRESUP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * Builds the column list and the placeholder list in one pass over the modified flags, then
     * binds values in that same order, so the two passes must stay in step. OPTIMIST_LOCK is
     * always added last with value 1. Example: with only idRepartoUs and porcentaje set, the
     * columns are "ID_REPARTO_US","PORCENTAJE","FEC_HOR_ACT","OPTIMIST_LOCK", the values are
     * ?,?,?,?, and 1 is bound at index 4.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(142);
        StringBuffer strValues = new StringBuffer(27);
        // Starts as a space and becomes a comma after the first column, so the lists get
        // separators without a leading comma.
        char cFirstTime = ' ';
        // An untouched FEC_HOR_ACT is filled with the current time, which also marks it modified.
        // As a result the column list always contains it.
        if (!this.fecHorActModified)
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        if (this.idRepartoUsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_REPARTO_US");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.nUnidadSuminModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_UNIDAD_SUMIN");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.nomUdSuminModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NOM_UD_SUMIN");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codAlmacenEntregasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ALMACEN_ENTREGAS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.porcentajeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PORCENTAJE");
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
        if (this.idCfgPresupModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CFG_PRESUP");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The lock column is appended unconditionally, so the statement always has at least this
        // column even if every other flag is clear.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 49 is the combined length of the fixed text appended below: 38 for the INSERT prefix, 10
        // for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_PPT_CFG_REPARTO_US(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholder positions are 1-based and advance only for columns that were appended above.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idRepartoUsModified) {
                if (this.idRepartoUsNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idRepartoUs);
                }
                ++iIndex;
            }
            if (this.nUnidadSuminModified) {
                if (this.nUnidadSuminNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nUnidadSumin);
                }
                ++iIndex;
            }
            if (this.nomUdSuminModified) {
                if (this.nomUdSuminNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.nomUdSumin);
                }
                ++iIndex;
            }
            if (this.codAlmacenEntregasModified) {
                if (this.codAlmacenEntregasNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.codAlmacenEntregas);
                }
                ++iIndex;
            }
            if (this.porcentajeModified) {
                if (this.porcentajeNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.porcentaje);
                }
                ++iIndex;
            }
            if (this.nUsuarioModified) {
                if (this.nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nUsuario);
                }
                ++iIndex;
            }
            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The date's milliseconds are sent as a Timestamp so its time part is passed
                    // to the driver.
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                }
                ++iIndex;
            }
            if (this.idCfgPresupModified) {
                if (this.idCfgPresupNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idCfgPresup);
                }
                ++iIndex;
            }
            ps.setLong(iIndex, 1L);
            // The in-memory lock is set to match the row before the statement runs, so a later
            // update or delete can find the row by this value.
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Skipped if executeUpdate throws, so a failed insert leaves the pending flags for a
        // retry.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column in fixed order, ignoring the modified flags and binding NULL wherever a
     * Null flag is set. Unlike insert, it does not fill FEC_HOR_ACT with the current time.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("INSERT INTO CENCMB_PPT_CFG_REPARTO_US(ID_REPARTO_US,N_UNIDAD_SUMIN,NOM_UD_SUMIN,COD_ALMACEN_ENTREGAS,PORCENTAJE,N_USUARIO,FEC_HOR_ACT,ID_CFG_PRESUP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");
            if (this.idRepartoUsNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idRepartoUs);
            }
            ++iIndex;
            if (this.nUnidadSuminNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nUnidadSumin);
            }
            ++iIndex;
            if (this.nomUdSuminNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.nomUdSumin);
            }
            ++iIndex;
            if (this.codAlmacenEntregasNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.codAlmacenEntregas);
            }
            ++iIndex;
            if (this.porcentajeNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.porcentaje);
            }
            ++iIndex;
            if (this.nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nUsuario);
            }
            ++iIndex;
            if (this.fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            }
            ++iIndex;
            if (this.idCfgPresupNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idCfgPresup);
            }
            ++iIndex;
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Sends only the modified columns. The WHERE clause pairs ID_REPARTO_US with the lock value
     * the object currently holds, so a row changed elsewhere since it was read matches nothing. In
     * that case GcgcCorruptedRegisterException is thrown and the object keeps its old lock and its
     * pending flags.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(160);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // The next lock value cycles through 1 to 99. It is computed below from the current value
        // before binding.
        long lNextOptimistLock = 1L;
        // As in insert, an untouched FEC_HOR_ACT is stamped with the current time and becomes part
        // of the SET list.
        if (!this.fecHorActModified)
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        if (this.idRepartoUsModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_REPARTO_US");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.nUnidadSuminModified) {
            strSet.append(cFirstTime);
            strSet.append("N_UNIDAD_SUMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.nomUdSuminModified) {
            strSet.append(cFirstTime);
            strSet.append("NOM_UD_SUMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codAlmacenEntregasModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ALMACEN_ENTREGAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.porcentajeModified) {
            strSet.append(cFirstTime);
            strSet.append("PORCENTAJE");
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
        if (this.idCfgPresupModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CFG_PRESUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always the last SET item, followed by the two WHERE placeholders, which
        // are bound after all the column values.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // 79 is the length of the fixed text: 37 for the UPDATE prefix and 42 for the WHERE
            // clause.
            StringBuffer strSentence = new StringBuffer(79 + strSet.length());
            strSentence.append("UPDATE CENCMB_PPT_CFG_REPARTO_US SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_REPARTO_US=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idRepartoUsModified) {
                    if (this.idRepartoUsNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idRepartoUs);
                    }
                    ++iIndex;
                }
                if (this.nUnidadSuminModified) {
                    if (this.nUnidadSuminNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nUnidadSumin);
                    }
                    ++iIndex;
                }
                if (this.nomUdSuminModified) {
                    if (this.nomUdSuminNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.nomUdSumin);
                    }
                    ++iIndex;
                }
                if (this.codAlmacenEntregasModified) {
                    if (this.codAlmacenEntregasNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.codAlmacenEntregas);
                    }
                    ++iIndex;
                }
                if (this.porcentajeModified) {
                    if (this.porcentajeNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.porcentaje);
                    }
                    ++iIndex;
                }
                if (this.nUsuarioModified) {
                    if (this.nUsuarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nUsuario);
                    }
                    ++iIndex;
                }
                if (this.fecHorActModified) {
                    if (this.fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                    }
                    ++iIndex;
                }
                if (this.idCfgPresupModified) {
                    if (this.idCfgPresupNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idCfgPresup);
                    }
                    ++iIndex;
                }
                // Example: a held lock of 5 writes 6, while 99 or any larger value wraps to 1. The
                // row is still matched on the old value bound two placeholders later.
                if (this.optimistLock < 99L) {
                    lNextOptimistLock = this.optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                // The key is bound from the current field value. If the key itself was changed in
                // the SET list, this is the new value.
                psUpdate.setLong(iIndex, this.idRepartoUs);
                ++iIndex;
                psUpdate.setLong(iIndex, this.optimistLock);
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_REPARTO_US");
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The new lock is stored only after the row count check passed, keeping the object in
            // step with the database.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_CFG_REPARTO_US WHERE ID_REPARTO_US=? AND OPTIMIST_LOCK=?";

    /**
     * Removes the row only if both the key and the held lock still match. If no row matches,
     * GcgcCorruptedRegisterException is thrown and the flags stay as they were.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("DELETE FROM CENCMB_PPT_CFG_REPARTO_US WHERE ID_REPARTO_US=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, this.idRepartoUs);
            ++iIndex;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_REPARTO_US");
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_CFG_REPARTO_US WHERE ID_REPARTO_US=?";

    /**
     * Loads one row by key, or returns null when no row has that key. Closing the statement also
     * closes its result set under JDBC rules.
     */
    public static CencmbPptCfgRepartoUs read(Connection _connection, long _idRepartoUs) throws SQLException {
        CencmbPptCfgRepartoUs refCencmbPptCfgRepartoUs = new CencmbPptCfgRepartoUs();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENCMB_PPT_CFG_REPARTO_US WHERE ID_REPARTO_US=?");
        ps.setLong(iIndex, _idRepartoUs);
        ++iIndex;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbPptCfgRepartoUs.loadResultSet(rs);
        } else {
            refCencmbPptCfgRepartoUs = null;
        }
        ps.close();
        return refCencmbPptCfgRepartoUs;
    }

    /**
     * Reads the current row of the cursor without moving it. wasNull must be called right after
     * each getter because it reports only on the last column read. Example: an SQL NULL in
     * PORCENTAJE gives 0.0 with porcentajeNull true.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idRepartoUs = _rs.getLong("ID_REPARTO_US");
        this.idRepartoUsNull = _rs.wasNull();
        this.nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
        this.nUnidadSuminNull = _rs.wasNull();
        this.nomUdSumin = _rs.getString("NOM_UD_SUMIN");
        this.nomUdSuminNull = _rs.wasNull();
        this.codAlmacenEntregas = _rs.getLong("COD_ALMACEN_ENTREGAS");
        this.codAlmacenEntregasNull = _rs.wasNull();
        this.porcentaje = _rs.getDouble("PORCENTAJE");
        this.porcentajeNull = _rs.wasNull();
        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();
        // The column is read twice when it is present. In both branches the wasNull call below
        // reflects the last getDate call, so it still reports the right nullness.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.idCfgPresup = _rs.getLong("ID_CFG_PRESUP");
        this.idCfgPresupNull = _rs.wasNull();
        // A freshly loaded object has nothing pending, so an update right after loading writes
        // only columns changed later, plus the date stamp and the lock.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are spliced into the SQL as raw text. Either one is dropped when it is null
     * or blank. Example: "PORCENTAJE > 10" and "ID_REPARTO_US" give SELECT * FROM
     * CENCMB_PPT_CFG_REPARTO_US WHERE PORCENTAJE > 10  ORDER BY ID_REPARTO_US. The result is a
     * Vector of loaded objects, empty if nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PPT_CFG_REPARTO_US ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbPptCfgRepartoUses = new Vector();
        while (ls_rs.next()) {
            CencmbPptCfgRepartoUs myCencmbPptCfgRepartoUs = new CencmbPptCfgRepartoUs();
            myCencmbPptCfgRepartoUs.loadResultSet(ls_rs);
            myCencmbPptCfgRepartoUses.addElement(myCencmbPptCfgRepartoUs);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbPptCfgRepartoUses;
    }

    /**
     * Builds the same query as search but returns a lazy iterator over the open cursor. The
     * statement and result set stay open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PPT_CFG_REPARTO_US ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbPptCfgRepartoUses = new SQLIterator(ls_rs);
        return itCencmbPptCfgRepartoUses;
    }

    /**
     * COUNT(*) always yields exactly one row, even when nothing matches, so the single next call
     * needs no check.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CFG_REPARTO_US ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Only the column name and WHERE text vary. SUM over no rows or only NULLs gives SQL NULL,
     * which getDouble returns as 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CFG_REPARTO_US ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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
     * Runs an aggregate named by _function over _columnName and returns a single value. BigDecimal
     * results become Double and Timestamp results become java.sql.Date, and other types pass
     * through unchanged. The result is null when there is no row or the aggregate is NULL, for
     * example MAX over an empty match.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CFG_REPARTO_US ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENCMB_SEQ_PPT_REPARTO_US from the default generator,
     * passing the class name, and stores it through the setter, so the key is marked modified for
     * the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdRepartoUs(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_REPARTO_US", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the pool for the sequence call and returns it in finally, even if
     * the call throws.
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
     * Reads one row ahead: ne records whether the cursor is on an unread row, so hasNext needs no
     * database call.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Advances onto the first row immediately, so an empty result makes hasNext false from the
         * start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        /**
         * Loads the row under the cursor, then moves on before returning. Calling it after the
         * last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbPptCfgRepartoUs myCencmbPptCfgRepartoUs = new CencmbPptCfgRepartoUs();
                myCencmbPptCfgRepartoUs.loadResultSet(rs);
                this.ne = rs.next();
                return myCencmbPptCfgRepartoUs;
            }
            else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the owning statement and then the result set, releasing what searchIterator left
         * open.
         */
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
