/*
 * Maps one row of table CENBDM_MEDICION_DEL_BATCH to an object that keeps three fields for each of
 * its eleven columns: a value, a null flag and a modified flag. Setters mark a column modified.
 * insert and update build their SQL from the modified columns only, then clear the flags, and
 * loadResultSet fills every field from a row and also clears them. OPTIMIST_LOCK is a version
 * counter: inserts write 1, and update and delete match the counter held in memory, so a row
 * changed since it was read yields zero affected rows and an exception. Static search, count, sum
 * and min/max helpers append caller-supplied WHERE and ORDER BY text to fixed SELECT statements.
 */
package com.cydenex.ocen.bdi.persistence;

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
 * Instances hold no connection. Every database method takes one from the caller, and none of the
 * methods here commits, so transaction boundaries stay with the caller.
 */
public class CenbdmMedicionDelBatch {

    // insert SQL variable storing
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDICION_DEL_BATCH(ID_MEDICION_DEL_BATCH,FLAG_PROCESO,COD_MEDIDA,FECHA,CALEN_DESP,USUARIO,EMAIL,FECHA_ENVIO,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    // delete SQL variable storing
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDICION_DEL_BATCH WHERE ID_MEDICION_DEL_BATCH=? AND OPTIMIST_LOCK=?";

    // read SQL variable storing
    private static final String SQL_READ = "SELECT * FROM CENBDM_MEDICION_DEL_BATCH WHERE ID_MEDICION_DEL_BATCH=?";

    /**
     * Each column has a value field, a Null flag and a Modified flag. A new object has every Null
     * flag true and every Modified flag false, so an insert on a fresh object writes only the
     * FEC_HOR_ACT time stamp and OPTIMIST_LOCK.
     */
    private long idMedicionDelBatch;
    /**
     * For primitive long columns this flag alone records SQL NULL, because the value field then
     * just holds 0 and cannot show it.
     */
    private boolean idMedicionDelBatchNull = true;
    /**
     * Read by insert and update to decide whether this column appears in the generated SQL;
     * cleared by resetModifiedFlags.
     */
    private boolean idMedicionDelBatchModified = false;
    /**
     * For String columns the null flag follows the reference: setFlagProceso(null) leaves this
     * flag true, just like setNullFlagProceso.
     */
    private String flagProceso;
    private boolean flagProcesoNull = true;
    private boolean flagProcesoModified = false;
    private long codMedida;
    private boolean codMedidaNull = true;
    private boolean codMedidaModified = false;
    /**
     * Holds a java.sql.Date. insert and update bind it as a Timestamp of the same millisecond
     * value, so any time of day it carries is sent as well.
     */
    private Date fecha;
    private boolean fechaNull = true;
    private boolean fechaModified = false;
    private long calenDesp;
    private boolean calenDespNull = true;
    private boolean calenDespModified = false;
    private long usuario;
    private boolean usuarioNull = true;
    private boolean usuarioModified = false;
    private String email;
    private boolean emailNull = true;
    private boolean emailModified = false;
    private Date fechaEnvio;
    private boolean fechaEnvioNull = true;
    private boolean fechaEnvioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Version counter matched by update and delete in their WHERE clauses. insert sets it to 1 and
     * update moves it forward within 1..99 after each successful write.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdMedicionDelBatch() {
        return idMedicionDelBatch;
    }

    /**
     * Setting any value, including the one already held, marks the column modified, so the next
     * insert or update writes it.
     */
    public void setIdMedicionDelBatch(long _idMedicionDelBatch) {
        idMedicionDelBatch = _idMedicionDelBatch;
        idMedicionDelBatchModified = true;
        idMedicionDelBatchNull = false;
    }

    /**
     * Zeroes the value and raises the null flag while marking the column modified, so the next
     * insert or update binds SQL NULL for it instead of skipping it.
     */
    public void setNullIdMedicionDelBatch() {
        idMedicionDelBatch = 0;
        idMedicionDelBatchModified = true;
        idMedicionDelBatchNull = true;
    }

    /**
     * Sums the column over the rows matching _where. When no row matches, SUM yields SQL NULL and
     * JDBC getDouble turns that into 0.
     */
    public static double sumIdMedicionDelBatch(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEDICION_DEL_BATCH");
    }

    public boolean isNullIdMedicionDelBatch() {
        return idMedicionDelBatchNull;
    }

    /**
     * Returns "" both for a null value and for the literal text "null", so callers cannot tell
     * either apart from an empty string here; isNullFlagProceso gives the real null state.
     */
    public String getFlagProceso() {
        // checkings
        if (flagProceso == null) {
            return "";
        } else if (flagProceso.equals("null")) {
            return "";
        }
        return flagProceso;
    }

    /**
     * Stores the argument unchanged. The "null" text filter applies only on reading through the
     * getter, not to what insert or update bind.
     */
    public void setFlagProceso(String _flagProceso) {
        flagProceso = _flagProceso;
        flagProcesoModified = true;
        flagProcesoNull = (flagProceso == null);
    }

    public void setNullFlagProceso() {
        flagProceso = null;
        flagProcesoModified = true;
        flagProcesoNull = true;
    }

    public boolean isNullFlagProceso() {
        return flagProcesoNull;
    }

    public long getCodMedida() {
        return codMedida;
    }

    public void setCodMedida(long _codMedida) {
        codMedida = _codMedida;
        codMedidaModified = true;
        codMedidaNull = false;
    }

    public void setNullCodMedida() {
        codMedida = 0;
        codMedidaModified = true;
        codMedidaNull = true;
    }

    public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_MEDIDA");
    }

    public boolean isNullCodMedida() {
        return codMedidaNull;
    }

    public Date getFecha() {
        return fecha;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
     * takes the null flag from that result. setFechaExtended below stores the argument as given.
     */
    public void setFecha(Date _fecha) {
        fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
        fechaModified = true;
        fechaNull = (fecha == null);
    }

    /**
     * Same bookkeeping as setFecha, but the Date is kept exactly as passed, with no helper
     * conversion.
     */
    public void setFechaExtended(Date _fecha) {
        fecha = _fecha;
        fechaModified = true;
        fechaNull = (fecha == null);
    }

    public void setNullFecha() {
        fecha = null;
        fechaModified = true;
        fechaNull = true;
    }

    public boolean isNullFecha() {
        return fechaNull;
    }

    public long getCalenDesp() {
        return calenDesp;
    }

    /**
     * Marks CALEN_DESP modified and non-null. The value is any long; no range check is made.
     */
    public void setCalenDesp(long _calenDesp) {
        calenDesp = _calenDesp;
        calenDespModified = true;
        calenDespNull = false;
    }

    public void setNullCalenDesp() {
        calenDesp = 0;
        calenDespModified = true;
        calenDespNull = true;
    }

    public static double sumCalenDesp(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CALEN_DESP");
    }

    public boolean isNullCalenDesp() {
        return calenDespNull;
    }

    public long getUsuario() {
        return usuario;
    }

    public void setUsuario(long _usuario) {
        usuario = _usuario;
        usuarioModified = true;
        usuarioNull = false;
    }

    public void setNullUsuario() {
        usuario = 0;
        usuarioModified = true;
        usuarioNull = true;
    }

    public static double sumUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "USUARIO");
    }

    public boolean isNullUsuario() {
        return usuarioNull;
    }

    /**
     * Same rule as getFlagProceso: null and the text "null" both come back as "". Use isNullEmail
     * for the real null state.
     */
    public String getEmail() {
        // checkings
        if (email == null) {
            return "";
        } else if (email.equals("null")) {
            return "";
        }
        return email;
    }

    public void setEmail(String _email) {
        email = _email;
        emailModified = true;
        emailNull = (email == null);
    }

    public void setNullEmail() {
        email = null;
        emailModified = true;
        emailNull = true;
    }

    public boolean isNullEmail() {
        return emailNull;
    }

    public Date getFechaEnvio() {
        return fechaEnvio;
    }

    /**
     * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing, as setFecha
     * does. setFechaEnvioExtended keeps the argument unchanged.
     */
    public void setFechaEnvio(Date _fechaEnvio) {
        fechaEnvio = SQLLanguageHelper.simpleDateWithoutTime(_fechaEnvio);
        fechaEnvioModified = true;
        fechaEnvioNull = (fechaEnvio == null);
    }

    public void setFechaEnvioExtended(Date _fechaEnvio) {
        fechaEnvio = _fechaEnvio;
        fechaEnvioModified = true;
        fechaEnvioNull = (fechaEnvio == null);
    }

    public void setNullFechaEnvio() {
        fechaEnvio = null;
        fechaEnvioModified = true;
        fechaEnvioNull = true;
    }

    public boolean isNullFechaEnvio() {
        return fechaEnvioNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Unlike setFecha and setFechaEnvio, this setter stores the Date as given; its Extended
     * variant below does the same work. insert and update call it with the current time when the
     * caller left FEC_HOR_ACT unmodified.
     */
    public void setFecHorAct(Date _fecHorAct) {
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
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Same rule as the other String getters: null and the text "null" both return "".
     */
    public String getCodUsuarioAct() {
        // checkings
        if (codUsuarioAct == null) {
            return "";
        } else if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * Holds the counter from the last loadResultSet, insert or successful update. update and
     * delete match this value against the stored row.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Changing this by hand changes which stored version update and delete will match. insert and
     * insertAll overwrite it with 1.
     */
    public void setOptimistLock(long _optimistLock) {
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
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Builds the copy through its public setters, so every column of the copy is marked modified
     * and an insert of the copy writes them all. Values pass through the getters and setters: a
     * stored String "null" becomes "", and FECHA and FECHA_ENVIO go through
     * SQLLanguageHelper.simpleDateWithoutTime again. Null columns are copied with the setNull
     * methods.
     */
    public CenbdmMedicionDelBatch copy() {
        CenbdmMedicionDelBatch newObj = new CenbdmMedicionDelBatch();
        if (idMedicionDelBatchNull) {
            newObj.setNullIdMedicionDelBatch();
        } else {
            newObj.setIdMedicionDelBatch(getIdMedicionDelBatch());
        }
        if (flagProcesoNull) {
            newObj.setNullFlagProceso();
        } else {
            newObj.setFlagProceso(getFlagProceso());
        }
        if (codMedidaNull) {
            newObj.setNullCodMedida();
        } else {
            newObj.setCodMedida(getCodMedida());
        }
        if (fechaNull) {
            newObj.setNullFecha();
        } else {
            newObj.setFecha(getFecha());
        }
        if (calenDespNull) {
            newObj.setNullCalenDesp();
        } else {
            newObj.setCalenDesp(getCalenDesp());
        }
        if (usuarioNull) {
            newObj.setNullUsuario();
        } else {
            newObj.setUsuario(getUsuario());
        }
        if (emailNull) {
            newObj.setNullEmail();
        } else {
            newObj.setEmail(getEmail());
        }
        if (fechaEnvioNull) {
            newObj.setNullFechaEnvio();
        } else {
            newObj.setFechaEnvio(getFechaEnvio());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. The
     * object then counts as in step with its row, and a later update sends only columns changed
     * after that point.
     */
    protected void resetModifiedFlags() {
        idMedicionDelBatchModified = false;
        flagProcesoModified = false;
        codMedidaModified = false;
        fechaModified = false;
        calenDespModified = false;
        usuarioModified = false;
        emailModified = false;
        fechaEnvioModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
    }

    /**
     * Called after delete so that every column counts as changed, so a following insert of the
     * same object writes all of them.
     */
    protected void setModifiedFlags() {
        idMedicionDelBatchModified = true;
        flagProcesoModified = true;
        codMedidaModified = true;
        fechaModified = true;
        calenDespModified = true;
        usuarioModified = true;
        emailModified = true;
        fechaEnvioModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
    }

    /**
     * Builds a column list and a matching placeholder list from the Modified flags, then always
     * adds OPTIMIST_LOCK. For example, with only FLAG_PROCESO set it runs INSERT INTO
     * CENBDM_MEDICION_DEL_BATCH( "FLAG_PROCESO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?).
     * Columns left out get whatever the table itself supplies.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // sentence storing
        StringBuffer strColumns = new StringBuffer(153);
        StringBuffer strValues = new StringBuffer(33);
        // Separator written before each column: a space before the first and a comma afterwards.
        // This avoids a trailing or leading comma without a later trim.
        char cFirstTime = ' ';

        // sentence evaluation
        if (!fecHorActModified) {
            // Stamps FEC_HOR_ACT with the current time unless the caller set or nulled it. Because
            // this goes through the setter, the column is then marked modified and joins the list
            // below.
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (idMedicionDelBatchModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_MEDICION_DEL_BATCH");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flagProcesoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FLAG_PROCESO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codMedidaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_MEDIDA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (calenDespModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CALEN_DESP");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (usuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (emailModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("EMAIL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaEnvioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA_ENVIO");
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
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is added whatever its Modified flag says, and it is bound to 1 below.
        // cFirstTime is already a comma here whenever FEC_HOR_ACT was listed.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // sentence assembly
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEDICION_DEL_BATCH(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // sql execution
        PreparedStatement ps = null;
        // Placeholder position. The bindings below must test the flags in the same order as the
        // column list above, or values would land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Each modified column consumes one position, whether it binds a value or a typed SQL
            // NULL (NUMERIC, VARCHAR or DATE according to the column).
            if (idMedicionDelBatchModified) {
                if (idMedicionDelBatchNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idMedicionDelBatch);
                }
                iIndex++;
            }
            if (flagProcesoModified) {
                if (flagProcesoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, flagProceso);
                }
                iIndex++;
            }
            if (codMedidaModified) {
                if (codMedidaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codMedida);
                }
                iIndex++;
            }
            if (fechaModified) {
                if (fechaNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The Date's millisecond value is sent as a Timestamp, so a time of day kept
                    // by setFechaExtended reaches the database.
                    ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
                }
                iIndex++;
            }
            if (calenDespModified) {
                if (calenDespNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, calenDesp);
                }
                iIndex++;
            }
            if (usuarioModified) {
                if (usuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, usuario);
                }
                iIndex++;
            }
            if (emailModified) {
                if (emailNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, email);
                }
                iIndex++;
            }
            if (fechaEnvioModified) {
                if (fechaEnvioNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fechaEnvio.getTime()));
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
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }

            // The last placeholder is OPTIMIST_LOCK. The field is set to 1 as well, so an update
            // or delete right after this insert matches the new row's counter.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;

            // If this throws, the finally block closes the statement and the Modified flags stay
            // set, so the same insert can be retried.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only after executeUpdate returned. Clearing the flags means a later update sends
        // only columns changed from now on.
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes all eleven columns with the fixed SQL_INSERT_ALL, ignoring the Modified flags; null
     * flags decide between a value and SQL NULL. Unlike insert, it does not stamp FEC_HOR_ACT, so
     * an unset time stamp is written as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // The binding order must match the column order in SQL_INSERT_ALL, from
            // ID_MEDICION_DEL_BATCH through COD_USUARIO_ACT, with OPTIMIST_LOCK as the eleventh
            // placeholder.
            if (idMedicionDelBatchNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idMedicionDelBatch);
            }
            iIndex++;
            if (flagProcesoNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, flagProceso);
            }
            iIndex++;
            if (codMedidaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codMedida);
            }
            iIndex++;
            if (fechaNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
            }
            iIndex++;
            if (calenDespNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, calenDesp);
            }
            iIndex++;
            if (usuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, usuario);
            }
            iIndex++;
            if (emailNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, email);
            }
            iIndex++;
            if (fechaEnvioNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fechaEnvio.getTime()));
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;

            // As in insert, the counter is written as 1 and mirrored into the field.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;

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
     * Builds a SET list from the modified columns plus OPTIMIST_LOCK, and limits the change to the
     * row whose id and counter equal the fields held here. If the counter no longer matches, no
     * row changes and GcgcCorruptedRegisterException is thrown.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // sentence storing
        StringBuffer strSet = new StringBuffer(175);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Counter value to write; worked out just before binding, from the current optimistLock.
        long lNextOptimistLock = 1;

        // sentence evaluation
        if (!fecHorActModified) {
            // As in insert, every update carries a fresh FEC_HOR_ACT unless the caller set it
            // explicitly.
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // The id column can itself be in the SET list. The WHERE clause below binds the current
        // idMedicionDelBatch field, whatever its Modified flag.
        if (idMedicionDelBatchModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEDICION_DEL_BATCH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flagProcesoModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_PROCESO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codMedidaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (calenDespModified) {
            strSet.append(cFirstTime);
            strSet.append("CALEN_DESP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (usuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (emailModified) {
            strSet.append(cFirstTime);
            strSet.append("EMAIL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaEnvioModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_ENVIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Appended after the optional columns, so its placeholder follows theirs and comes just
        // before the two WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // sentence assembly
            StringBuffer strSentence = new StringBuffer(87 + strSet.length());
            strSentence.append("UPDATE CENBDM_MEDICION_DEL_BATCH SET ");
            strSentence.append(strSet);
            // WHERE matches both id and stored counter. The placeholder order is therefore:
            // modified columns, new counter, id, old counter.
            strSentence.append(" WHERE ID_MEDICION_DEL_BATCH=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");

            // sql execution
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idMedicionDelBatchModified) {
                    if (idMedicionDelBatchNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idMedicionDelBatch);
                    }
                    iIndex++;
                }

                if (flagProcesoModified) {
                    if (flagProcesoNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, flagProceso);
                    }
                    iIndex++;
                }
                if (codMedidaModified) {
                    if (codMedidaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codMedida);
                    }
                    iIndex++;
                }
                if (fechaModified) {
                    if (fechaNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
                    }
                    iIndex++;
                }
                if (calenDespModified) {
                    if (calenDespNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, calenDesp);
                    }
                    iIndex++;
                }
                if (usuarioModified) {
                    if (usuarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, usuario);
                    }
                    iIndex++;
                }
                if (emailModified) {
                    if (emailNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, email);
                    }
                    iIndex++;
                }
                if (fechaEnvioModified) {
                    if (fechaEnvioNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaEnvio.getTime()));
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
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }

                // the lock counter cycles through 1..99
                if (optimistLock < 99) {
                    // For example, a counter of 5 becomes 6 and 98 becomes 99, while 99 wraps to
                    // 1. Any value of 99 or more also restarts at 1.
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }

                // The new counter goes into the SET placeholder for OPTIMIST_LOCK.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The WHERE values come from the fields as they stand, so the id and counter must
                // still be those of the row that was read.
                psUpdate.setLong(iIndex, idMedicionDelBatch);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row with this id still has this counter: it was deleted or
                // rewritten elsewhere since it was read. The field and the flags are left as they
                // were, so the caller can re-read before retrying.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_DEL_BATCH");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The counter field advances only after the row has changed, so the object matches the
            // stored version for its next update or delete.
            setOptimistLock(lNextOptimistLock);

            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Deletes the row matching both id and counter. Null flags are not consulted, so a null id
     * binds 0. Zero affected rows raises GcgcCorruptedRegisterException, as in update.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idMedicionDelBatch);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_DEL_BATCH");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // After deletion the object still holds its values. Marking every column modified lets a
        // later insert write the whole row back.
        setModifiedFlags();

        return true;
    }

    /**
     * Returns a loaded object for the given id, or null when no row has it. Only the first row is
     * read. The result set is not closed directly; closing the Statement closes it under JDBC
     * rules.
     */
    public static CenbdmMedicionDelBatch read(Connection _connection, long _idMedicionDelBatch) throws SQLException {
        CenbdmMedicionDelBatch refCenbdmMedicionDelBatch = new CenbdmMedicionDelBatch();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idMedicionDelBatch);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdmMedicionDelBatch.loadResultSet(rs);
        } else {
            refCenbdmMedicionDelBatch = null;
        }

        ps.close();

        return refCenbdmMedicionDelBatch;
    }

    /**
     * Fills every field by column name. After each read, wasNull sets the matching null flag, and
     * the Modified flags are cleared at the end.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idMedicionDelBatch = _rs.getLong("ID_MEDICION_DEL_BATCH");
        idMedicionDelBatchNull = _rs.wasNull();
        flagProceso = _rs.getString("FLAG_PROCESO");
        flagProcesoNull = _rs.wasNull();
        codMedida = _rs.getLong("COD_MEDIDA");
        codMedidaNull = _rs.wasNull();
        // getTimestamp is called twice when the value is present. wasNull below then reflects the
        // second call on the same column, so the flag is right in both branches. The milliseconds,
        // including time of day, become a java.sql.Date.
        if (_rs.getTimestamp("FECHA") != null) {
            fecha = new Date(_rs.getTimestamp("FECHA").getTime());
        } else {
            fecha = null;
        }
        fechaNull = _rs.wasNull();
        calenDesp = _rs.getLong("CALEN_DESP");
        calenDespNull = _rs.wasNull();
        usuario = _rs.getLong("USUARIO");
        usuarioNull = _rs.wasNull();
        email = _rs.getString("EMAIL");
        emailNull = _rs.wasNull();
        if (_rs.getTimestamp("FECHA_ENVIO") != null) {
            fechaEnvio = new Date(_rs.getTimestamp("FECHA_ENVIO").getTime());
        } else {
            fechaEnvio = null;
        }
        fechaEnvioNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // The stored counter is kept as the expected value for the next update or delete.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * Appends _where after WHERE and _sort after ORDER BY as raw SQL text, skipping either one
     * when it is null or blank. For example, "FLAG_PROCESO='S'" and "FECHA DESC" run SELECT * FROM
     * CENBDM_MEDICION_DEL_BATCH WHERE FLAG_PROCESO='S'  ORDER BY FECHA DESC. All matching rows are
     * loaded before returning; no match gives an empty Vector.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDM_MEDICION_DEL_BATCH ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenbdmMedicionDelBatches = new Vector();
        while (ls_rs.next()) {
            CenbdmMedicionDelBatch myCenbdmMedicionDelBatch = new CenbdmMedicionDelBatch();
            myCenbdmMedicionDelBatch.loadResultSet(ls_rs);
            myCenbdmMedicionDelBatches.addElement(myCenbdmMedicionDelBatch);
        }

        // Result set and statement are closed here only when reading succeeds; an exception from
        // executeQuery or loadResultSet skips these lines.
        ls_rs.close();
        myStatement.close();
        return myCenbdmMedicionDelBatches;
    }

    /**
     * Builds the same SQL as search but loads rows lazily. The returned iterator owns the open
     * result set and statement, and the caller must call its close method to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDM_MEDICION_DEL_BATCH ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdmMedicionDelBatches = new SQLIterator(ls_rs);
        return itCenbdmMedicionDelBatches;
    }

    /**
     * Builds SELECT COUNT(*) with the optional WHERE text. COUNT returns exactly one row even when
     * nothing matches, so next() is called without checking it and 0 is returned for no matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDICION_DEL_BATCH ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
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
     * Called only by the sum methods, each with a fixed column name. An empty match gives SQL
     * NULL, which getDouble reports as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDICION_DEL_BATCH ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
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
     * Runs _function over _columnName as text, for example MAX(FECHA). A BigDecimal result becomes
     * a Double and a Timestamp becomes a java.sql.Date; other types are returned as the driver
     * gives them. A NULL aggregate, such as over no rows, returns null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDICION_DEL_BATCH ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * _columnName goes straight into the SQL text, so it must be a column of this table. The
     * result type follows the rules in functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Asks the default generator of SequenceGeneratorManager for the next value of sequence
     * "CENBDM_SEQ_MEDICION_DEL_BATCH", passing this class's name and the caller's connection.
     * Storing it through the setter marks the id modified, so a following insert includes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdMedicionDelBatch(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEDICION_DEL_BATCH", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call and hands it back in the
     * finally block, even when newId(Connection) throws.
     */
    public void newId() throws SQLException {
        // Declaring controlled variables
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {

            // obtaining an available Connection
            conn = refPool.getConnection();

            // execution
            newId(conn);
        } finally {
            // draining out the Connection
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    // begin inner class
    protected static class SQLIterator implements ISQLIterator {

        /**
         * The open result set from searchIterator. Its cursor always sits on the row the next call
         * to next() will return.
         */
        ResultSet rs;
        /**
         * Look-ahead flag holding the result of the latest rs.next(), so hasNext answers without
         * moving the cursor.
         */
        boolean ne;

        /**
         * Moves to the first row at once. An empty query therefore gives hasNext false before any
         * call to next().
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor and refreshes the
         * look-ahead flag. Calling it after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdmMedicionDelBatch myCenbdmMedicionDelBatch = new CenbdmMedicionDelBatch();
                myCenbdmMedicionDelBatch.loadResultSet(rs);
                ne = rs.next();
                return myCenbdmMedicionDelBatch;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the result set and the Statement that searchIterator created for it. No other
         * code closes them.
         */
        public void close() throws SQLException {
            // the statement must be fetched before the result set is closed
            Statement statement = rs.getStatement();
            rs.close();
            statement.close();
        }
    }
}
