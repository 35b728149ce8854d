/*
 * Maps one row of the CENBDT_EXPORT_DW_SAVE table onto an object whose ten columns each carry a
 * value, a null flag and a modified flag, and moves that state to and from JDBC. Setters mark a
 * column modified and either non-null or null; insert and update turn only the modified columns
 * into bound parameters, while insertAll writes every column. loadResultSet, and through it read,
 * search and the iterator, rebuild instances from result sets with all modified flags cleared.
 * OPTIMIST_LOCK acts as a row version: inserts start it at 1, and update and delete match the row
 * on COD_DW_SAVE plus the held lock value, throwing GcgcCorruptedRegisterException when nothing
 * matches. Static helpers count, sum, or take MAX/MIN over rows picked by a caller-supplied WHERE
 * fragment, and newId fills the key from a named sequence.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The class is used to access table CENBDT_EXPORT_DW_SAVE.
 * 
 */
public class CenbdtExportDwSave {

    /**
     * Full-row insert used by insertAll; its ten placeholders are bound in exactly this column
     * order, ending with OPTIMIST_LOCK, so any change here must be mirrored in the binding
     * sequence of insertAll.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_EXPORT_DW_SAVE(COD_DW_SAVE,FEC_HOR_ACT,"
            + "COD_USUARIO_ACT,COD_USUARIO,COD_DW,DES_DW_SAVE,ORDEN_DW_SAVE,FILTRO_DW_SAVE,PRIVADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    
    
    /**
     * The lock column in the WHERE makes the delete succeed only when the row still carries the
     * version this instance last read or wrote.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_EXPORT_DW_SAVE WHERE " +
            "COD_DW_SAVE=? AND OPTIMIST_LOCK=?";
           
    /**
     * Key lookup used by read; SELECT * relies on loadResultSet finding every column by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_EXPORT_DW_SAVE WHERE " +
            "COD_DW_SAVE=?";
    
    // Member variables associated with columns        

    private long codDwSave;
    /**
     * Every column starts as null and unmodified, so a fresh instance contributes no data columns
     * to insert or update until a setter runs.
     */
    private boolean codDwSaveNull = true;
    /**
     * Modified flags decide which columns appear in the statements built by insert and update;
     * they are cleared after a successful write or load and all raised again by delete.
     */
    private boolean codDwSaveModified = false;

    /**
     * Kept as java.sql.Date but written through a Timestamp built from its milliseconds, so
     * whatever time-of-day it holds is stored too.
     */
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    /**
     * Row version held by this instance; update and delete put it in their WHERE clause and only
     * take on a new value after a successful write.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long codUsuario;
    private boolean codUsuarioNull = true;
    private boolean codUsuarioModified = false;

    private long codDw;
    private boolean codDwNull = true;
    private boolean codDwModified = false;

    private String desDwSave;
    private boolean desDwSaveNull = true;
    private boolean desDwSaveModified = false;

    private String ordenDwSave;
    private boolean ordenDwSaveNull = true;
    private boolean ordenDwSaveModified = false;

    private String filtroDwSave;
    private boolean filtroDwSaveNull = true;
    private boolean filtroDwSaveModified = false;

    private boolean privado;
    private boolean privadoNull = true;
    private boolean privadoModified = false;

    /**
     * Constructor.
     */
    public CenbdtExportDwSave() {
    }


    public long getCodDwSave() {
        return codDwSave;
    }
    /**
     * Marks the key modified, so a later insert or update includes COD_DW_SAVE; update also uses
     * this current value to locate the row.
     */
    public void setCodDwSave(long _codDwSave) {
        codDwSave = _codDwSave;
        codDwSaveModified = true;
        codDwSaveNull = false;
    }
    /**
     * The zero is only a placeholder; insert and update consult the null flag and bind SQL NULL
     * instead.
     */
    public void setNullCodDwSave() {
        codDwSave = 0l;
        codDwSaveModified = true;
        codDwSaveNull = true;
    }
    /**
     * Sums the key column over rows matching _where through sumByCriteria; when no row matches the
     * result is 0.0.
     */
    public static double sumCodDwSave(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where,"COD_DW_SAVE");
    }
    public boolean isNullCodDwSave() {
        return codDwSaveNull;
    }
    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        // Unlike setFecHorActExtended, which keeps the Date as given, this passes the value
        // through SQLLanguageHelper.simpleDateWithoutTime, and the null flag is taken from that
        // helper's result rather than from the argument.
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Stores the Date untouched, so the time-of-day in its milliseconds reaches the Timestamp
     * bound by insert, insertAll and update.
     */
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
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
    public String getCodUsuarioAct() {
        // Both a Java null and the text "null" come back as an empty string, so this getter cannot
        // distinguish them from a real empty value; isNullCodUsuarioAct reports the actual null
        // state.
        if (codUsuarioAct == null) {
            return "";
        }
        if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    }
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        // The null flag follows the argument, so passing null here behaves like
        // setNullCodUsuarioAct.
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
    public long getOptimistLock() {
        return optimistLock;
    }
    /**
     * insert, insertAll and update call this themselves; a caller can also use it to set the
     * version that update and delete expect, while insert ignores the held value and writes 1.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    /**
     * Even with the flag set to null, update and delete bind optimistLock directly, so their WHERE
     * clauses look for version 0.
     */
    public void setNullOptimistLock() {
        optimistLock = 0l;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    /**
     * Sums the version column over matching rows; like the other sum methods it returns 0.0 when
     * no row matches.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where,"OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    public long getCodUsuario() {
        return codUsuario;
    }
    public void setCodUsuario(long _codUsuario) {
        codUsuario = _codUsuario;
        codUsuarioModified = true;
        codUsuarioNull = false;
    }
    public void setNullCodUsuario() {
        codUsuario = 0l;
        codUsuarioModified = true;
        codUsuarioNull = true;
    }
    public static double sumCodUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where,"COD_USUARIO");
    }
    public boolean isNullCodUsuario() {
        return codUsuarioNull;
    }
    public long getCodDw() {
        return codDw;
    }
    public void setCodDw(long _codDw) {
        codDw = _codDw;
        codDwModified = true;
        codDwNull = false;
    }
    public void setNullCodDw() {
        codDw = 0l;
        codDwModified = true;
        codDwNull = true;
    }
    public static double sumCodDw(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where,"COD_DW");
    }
    public boolean isNullCodDw() {
        return codDwNull;
    }
    public String getDesDwSave() {
        // As with getCodUsuarioAct, a null field or the text "null" yields an empty string.
        if (desDwSave == null) {
            return "";
        }
        if (desDwSave.equals("null")) {
            return "";
        }
        return desDwSave;
    }
    public void setDesDwSave(String _desDwSave) {
        desDwSave = _desDwSave;
        desDwSaveModified = true;
        desDwSaveNull = (desDwSave == null);
    }
    public void setNullDesDwSave() {
        desDwSave = null;
        desDwSaveModified = true;
        desDwSaveNull = true;
    }
    public boolean isNullDesDwSave() {
        return desDwSaveNull;
    }
    public String getOrdenDwSave() {
        // Same null and "null" handling as the other string getters.
        if (ordenDwSave == null) {
            return "";
        }
        if (ordenDwSave.equals("null")) {
            return "";
        }
        return ordenDwSave;
    }
    public void setOrdenDwSave(String _ordenDwSave) {
        ordenDwSave = _ordenDwSave;
        ordenDwSaveModified = true;
        ordenDwSaveNull = (ordenDwSave == null);
    }
    public void setNullOrdenDwSave() {
        ordenDwSave = null;
        ordenDwSaveModified = true;
        ordenDwSaveNull = true;
    }
    public boolean isNullOrdenDwSave() {
        return ordenDwSaveNull;
    }
    public String getFiltroDwSave() {
        // Same null and "null" handling as the other string getters.
        if (filtroDwSave == null) {
            return "";
        }
        if (filtroDwSave.equals("null")) {
            return "";
        }
        return filtroDwSave;
    }
    public void setFiltroDwSave(String _filtroDwSave) {
        filtroDwSave = _filtroDwSave;
        filtroDwSaveModified = true;
        filtroDwSaveNull = (filtroDwSave == null);
    }
    public void setNullFiltroDwSave() {
        filtroDwSave = null;
        filtroDwSaveModified = true;
        filtroDwSaveNull = true;
    }
    public boolean isNullFiltroDwSave() {
        return filtroDwSaveNull;
    }
    /**
     * Returns false both for a stored false and for a null column; isNullPrivado tells the two
     * apart.
     */
    public boolean getPrivado() {
        return privado;
    }
    /**
     * Held as a boolean here but written to the database as the integer 1 or 0.
     */
    public void setPrivado(boolean _privado) {
        privado = _privado;
        privadoModified = true;
        privadoNull = false;
    }
    public void setNullPrivado() {
        privado = false;
        privadoModified = true;
        privadoNull = true;
    }
    /**
     * Sums PRIVADO, which insert and update write as 1 or 0, so for rows written that way the
     * result counts the matching rows flagged true.
     */
    public static double sumPrivado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where,"PRIVADO");
    }
    public boolean isNullPrivado() {
        return privadoNull;
    }

    /**
     * This method returns a clone object
     */
    public CenbdtExportDwSave copy() {
        // Builds the copy through the public setters, so every column of the result ends up
        // flagged modified and an insert of the copy writes all columns.
        CenbdtExportDwSave result = new CenbdtExportDwSave();
        if (codDwSaveNull) {
            result.setNullCodDwSave();
        } else {
            result.setCodDwSave(getCodDwSave());
        }
        if (fecHorActNull) {
            result.setNullFecHorAct();
        } else {
            // Going through setFecHorAct sends the date through
            // SQLLanguageHelper.simpleDateWithoutTime again instead of copying the field as
            // stored.
            result.setFecHorAct(getFecHorAct());
        }
        if (codUsuarioActNull) {
            result.setNullCodUsuarioAct();
        } else {
            // Uses the getter, so a stored text "null" arrives in the copy as an empty string; the
            // same holds for the other string columns below.
            result.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (optimistLockNull) {
            result.setNullOptimistLock();
        } else {
            result.setOptimistLock(getOptimistLock());
        }
        if (codUsuarioNull) {
            result.setNullCodUsuario();
        } else {
            result.setCodUsuario(getCodUsuario());
        }
        if (codDwNull) {
            result.setNullCodDw();
        } else {
            result.setCodDw(getCodDw());
        }
        if (desDwSaveNull) {
            result.setNullDesDwSave();
        } else {
            result.setDesDwSave(getDesDwSave());
        }
        if (ordenDwSaveNull) {
            result.setNullOrdenDwSave();
        } else {
            result.setOrdenDwSave(getOrdenDwSave());
        }
        if (filtroDwSaveNull) {
            result.setNullFiltroDwSave();
        } else {
            result.setFiltroDwSave(getFiltroDwSave());
        }
        if (privadoNull) {
            result.setNullPrivado();
        } else {
            result.setPrivado(getPrivado());
        }
        return result;
    }
            
    /**
     * Called after each successful insert, insertAll, update and loadResultSet so that the next
     * update sends only the columns changed since then.
     */
    protected void resetModifiedFlags() {
        codDwSaveModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        codUsuarioModified = false;
        codDwModified = false;
        desDwSaveModified = false;
        ordenDwSaveModified = false;
        filtroDwSaveModified = false;
        privadoModified = false;
    }

    /**
     * Raised after delete so that every column, null or not, is sent if the same instance is
     * inserted again.
     */
    protected void setModifiedFlags() {
        codDwSaveModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        codUsuarioModified = true;
        codDwModified = true;
        desDwSaveModified = true;
        ordenDwSaveModified = true;
        filtroDwSaveModified = true;
        privadoModified = true;
    }
    /**
     * Inserts a row for the present instance.
     *
     * @exception SQLException
     */
    public boolean insert(Connection _connection)
            throws SQLException {
        // Construct the sql statement
        StringBuffer strColumns = new StringBuffer(142);
        StringBuffer strValues = new StringBuffer(30);
        // cFirstTime is a blank before the first column and a comma afterwards, which keeps both
        // lists free of a leading comma without a separate check.
        char cFirstTime = ' ';
        // Each modified column adds a quoted name and one placeholder; the binding block below
        // walks the same columns in the same order, so the two must stay aligned.
        if (codDwSaveModified) {
            strColumns.append(cFirstTime).append('"').append("COD_DW_SAVE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codUsuarioModified) {
            strColumns.append(cFirstTime).append('"').append("COD_USUARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codDwModified) {
            strColumns.append(cFirstTime).append('"').append("COD_DW").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (desDwSaveModified) {
            strColumns.append(cFirstTime).append('"').append("DES_DW_SAVE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (ordenDwSaveModified) {
            strColumns.append(cFirstTime).append('"').append("ORDEN_DW_SAVE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (filtroDwSaveModified) {
            strColumns.append(cFirstTime).append('"').append("FILTRO_DW_SAVE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (privadoModified) {
            strColumns.append(cFirstTime).append('"').append("PRIVADO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended whether or not it was modified, so the statement has at least
        // one column. Example: with only codDwSave and privado set, the columns become
        // "COD_DW_SAVE","PRIVADO","OPTIMIST_LOCK" and the values ?,?,?.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        // 45 is the length of the fixed text: "INSERT INTO " (12), the table name (21), "(" (1),
        // ") VALUES (" (10) and ")" (1); it only presizes the buffer.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ").append("CENBDT_EXPORT_DW_SAVE").
               append('(').append(strColumns).append(") VALUES (").append(strValues).append(')');
        PreparedStatement ps = null;
        // JDBC parameter positions start at 1, and this index advances only for columns included
        // above.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (codDwSaveModified) {
                if (codDwSaveNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codDwSave);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // The Date is turned into a Timestamp from its milliseconds, so any
                    // time-of-day it holds is written as well.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if (codUsuarioModified) {
                if (codUsuarioNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codUsuario);
                }
                iIndex++;
            }
            if (codDwModified) {
                if (codDwNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codDw);
                }
                iIndex++;
            }
            if (desDwSaveModified) {
                if (desDwSaveNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desDwSave);
                }
                iIndex++;
            }
            if (ordenDwSaveModified) {
                if (ordenDwSaveNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, ordenDwSave);
                }
                iIndex++;
            }
            if (filtroDwSaveModified) {
                if (filtroDwSaveNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, filtroDwSave);
                }
                iIndex++;
            }
            if (privadoModified) {
                if (privadoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    // PRIVADO is bound as 1 for true and 0 for false.
                    if (privado) {
                          ps.setInt(iIndex, 1);
                    } else {
                          ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            
            // The last placeholder is OPTIMIST_LOCK, and a newly inserted row starts at version 1
            // regardless of the value held in optimistLock.
            ps.setLong(iIndex, 1);
            // Keeps the in-memory version equal to the stored one so a following update or delete
            // matches this row; it runs before executeUpdate, so the field holds 1 even if the
            // insert then fails.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate returns without an exception; this also clears the flag
        // raised by setOptimistLock(1). Any call that does not throw returns true.
        resetModifiedFlags();
        return true;
    }
    /**
     * Inserts a row for the present instance.
     *
     * @exception SQLException
     */
    public boolean insertAll(Connection _connection)
            throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Unlike insert, binds all ten columns whatever the modified flags say, using the null
            // flags alone to choose between a value and SQL NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (codDwSaveNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codDwSave);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if (codUsuarioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codUsuario);
            }
            iIndex++;
            if (codDwNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codDw);
            }
            iIndex++;
            if (desDwSaveNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, desDwSave);
            }
            iIndex++;
            if (ordenDwSaveNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, ordenDwSave);
            }
            iIndex++;
            if (filtroDwSaveNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, filtroDwSave);
            }
            iIndex++;
            if (privadoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                // Same 1/0 encoding of PRIVADO as in insert.
                ps.setInt(iIndex,((privado)?1:0));
            }
            iIndex++;
            // Position 10 is OPTIMIST_LOCK, written as 1 just as in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Only a successful insert clears the modified flags; on an exception they stay as they
        // were.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the columns that have been modified for the present instance.
     *
     * @exception SQLException
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Construct the sql statement
        StringBuffer strSet = new StringBuffer(162);
        // Same blank-then-comma separator as in insert.
        char cFirstTime = ' ';
        // Records whether any data column was modified; without one, no statement is sent at all.
        boolean hasColumnToUpdate = false;
        // Replaced before use below; it becomes the version this update writes.
        long lNextOptimistLock = 1;
        // optimistLockModified is not consulted here; the lock is handled separately below, so
        // calling setOptimistLock alone does not cause an update.
        if (codDwSaveModified) {
            strSet.append(cFirstTime).append("COD_DW_SAVE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioModified) {
            strSet.append(cFirstTime).append("COD_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codDwModified) {
            strSet.append(cFirstTime).append("COD_DW").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desDwSaveModified) {
            strSet.append(cFirstTime).append("DES_DW_SAVE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ordenDwSaveModified) {
            strSet.append(cFirstTime).append("ORDEN_DW_SAVE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (filtroDwSaveModified) {
            strSet.append(cFirstTime).append("FILTRO_DW_SAVE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (privadoModified) {
            strSet.append(cFirstTime).append("PRIVADO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK is part of every SET list so each successful update moves the row to a new
        // version.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            // 73 is the length of the fixed text: "UPDATE " (7), the table name (21), " SET " (5)
            // and the WHERE clause (40).
            StringBuffer strSentence = new StringBuffer(73 + strSet.length());
            strSentence.append("UPDATE ").append("CENBDT_EXPORT_DW_SAVE").
                    append(" SET ").append(strSet).
                    append(" WHERE COD_DW_SAVE=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (codDwSaveModified) {
                    if (codDwSaveNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codDwSave);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if (codUsuarioModified) {
                    if (codUsuarioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codUsuario);
                    }
                    iIndex++;
                }
                if (codDwModified) {
                    if (codDwNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codDw);
                    }
                    iIndex++;
                }
                if (desDwSaveModified) {
                    if (desDwSaveNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desDwSave);
                    }
                    iIndex++;
                }
                if (ordenDwSaveModified) {
                    if (ordenDwSaveNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, ordenDwSave);
                    }
                    iIndex++;
                }
                if (filtroDwSaveModified) {
                    if (filtroDwSaveNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, filtroDwSave);
                    }
                    iIndex++;
                }
                if (privadoModified) {
                    if (privadoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if (privado) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }

                // The version cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or
                // anything larger goes back to 1.
                if (optimistLock < 99l) {
                    lNextOptimistLock = optimistLock + 1l;
                } else {
                    lNextOptimistLock = 1l;
                }
                // After the SET columns the order is: new version, then the key, then the version
                // currently held for the WHERE.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key comes from the current codDwSave field, so if setCodDwSave was called
                // since the row was read, the WHERE looks for that new value.
                psUpdate.setLong(iIndex, codDwSave);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key or its OPTIMIST_LOCK no longer equals the
                // held value because another write moved it on; the exception leaves optimistLock
                // and the modified flags as they were.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table " +
                                             "CENBDT_EXPORT_DW_SAVE");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Only after a successful execute does the instance adopt the new version, so the next
            // update or delete matches the row just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true both when a row was updated and when nothing was modified and no statement
        // ran.
        return true;
    }

    /**
     * Deletes a row for the present instance.
     *
     * @exception SQLException
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Deletes by key and held version, so optimistLock must equal the stored value, as
            // left by read, insert or update.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, codDwSave);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows deleted raises the same exception as update, covering both a missing row
            // and a version mismatch.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table " + 
                                                         "CENBDT_EXPORT_DW_SAVE");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // All columns are flagged modified so the instance, still holding its values, can be
        // inserted again as a complete row.
        setModifiedFlags();
        return true;
    }

    /**
     * Read a row of the table CENBDT_EXPORT_DW_SAVE. The columns of the table CENBDT_EXPORT_DW_SAVE 
     * will be read in a new instance of the object CenbdtExportDwSave. The columns plachoders (?) in the 
     * sql statement will be set from the parameter list of this method in the order they appear 
     * in the parameter list.
     *
     * @exception SQLException is thrown if an exception occurs during the method
     * invocation.
     *
     */
    public static CenbdtExportDwSave read(Connection _connection,long _codDwSave)  
                                            throws SQLException{
        // Returns a loaded instance when a row has this key, or null when none does.
        CenbdtExportDwSave refCenbdtExportDwSave = new CenbdtExportDwSave();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _codDwSave);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first returned row is loaded; any further rows are ignored.
        if (rs.next()) {
            refCenbdtExportDwSave.loadResultSet(rs);
        } else {
            refCenbdtExportDwSave = null;
        }
        // Closing the statement also closes the result set it produced, per JDBC.
        ps.close();
        return refCenbdtExportDwSave;
    }

    /**
     * Loads the present instance from the result set <code>_rs</code>.
     * Sets the flag modified to <code>false</code> in all columns.
     *
     * @exception SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // wasNull reports on the most recent column read, so each null flag has to be taken right
        // after its own column's getter.
        codDwSave = _rs.getLong("COD_DW_SAVE");
        codDwSaveNull = _rs.wasNull();
        // The column is read as a Timestamp and turned into a java.sql.Date from its milliseconds,
        // keeping any time-of-day; the second getTimestamp is the last read before wasNull below,
        // so the flag reflects this column.
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
            fecHorAct = new java.sql.Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codUsuario = _rs.getLong("COD_USUARIO");
        codUsuarioNull = _rs.wasNull();
        codDw = _rs.getLong("COD_DW");
        codDwNull = _rs.wasNull();
        desDwSave = _rs.getString("DES_DW_SAVE");
        desDwSaveNull = _rs.wasNull();
        ordenDwSave = _rs.getString("ORDEN_DW_SAVE");
        ordenDwSaveNull = _rs.wasNull();
        filtroDwSave = _rs.getString("FILTRO_DW_SAVE");
        filtroDwSaveNull = _rs.wasNull();
        // getBoolean maps the 1/0 written by insert and update back to true/false; a NULL column
        // reads as false with privadoNull set.
        privado = _rs.getBoolean("PRIVADO");
        privadoNull = _rs.wasNull();
        // A freshly loaded instance has no pending changes, so an immediate update sends nothing.
        resetModifiedFlags();
    }




    /**
     * Executes search STRING and returns the result in a Vector of CenbdtExportDwSave
     * objects. If <code>_sort</code> is not <code>null</code> or an empty
     * string then the result set is ordered according to this parameter.
     * @param _where a where clause that may be <code>null</code>.
     * @param _sort a sort clause that may be <code>null</code>.
     * @return Vector with the objects fetched from the DDBB
     * @exception SQLException could be thrown.
     *
     */
    public static Vector search(Connection _connection, String _where, String _sort)
                throws SQLException{
        // _where and _sort are placed into the SQL text verbatim, without binding, so they must be
        // complete SQL fragments without the WHERE or ORDER BY keywords, with any values already
        // written as SQL literals.
        String query = "SELECT * FROM " + "CENBDT_EXPORT_DW_SAVE" + " ";
        // A null, empty or whitespace-only clause is left out, so such a call returns every row.
        if ( (_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ( (_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // All matching rows are loaded into memory before returning, whereas searchIterator reads
        // them one at a time.
        Vector myCenbdtExportDwSavees = new Vector();
        while (ls_rs.next()) {
            CenbdtExportDwSave myCenbdtExportDwSave = new CenbdtExportDwSave();
            myCenbdtExportDwSave.loadResultSet(ls_rs);
            myCenbdtExportDwSavees.addElement(myCenbdtExportDwSave);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtExportDwSavees;
    }

    /**
     *
     * @param _connection Connection
     * @param _where String
     * @param _sort String
     * @return ISQLIterator
     * @exception SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws
            SQLException {
        String query = "SELECT * FROM " + "CENBDT_EXPORT_DW_SAVE" + " ";
        if ( (_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ( (_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The Statement stays open and is reached later through the ResultSet; the caller owns the
        // iterator and must call its close to release both.
        ISQLIterator itCenbdtExportDwSavees = new SQLIterator(ls_rs);
        return itCenbdtExportDwSavees;
    }

    /**
     * Executes query STRING and returns the result as a long.
     * This method returns the table record count.
     * @param _connection a Connection object.
     * @param _where a where clause that may be <code>null</code>.
     * @return RECORD_COUNT on table CENBDT_EXPORT_DW_SAVE
     * @exception SQLException could be thrown.
     *
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) without GROUP BY yields exactly one row even when nothing matches, so the
        // single next() below lands on a row.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENBDT_EXPORT_DW_SAVE" + " ";
        if ( (_where != null) && (_where.trim().length() > 0)) {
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
     * Executes search STRING and returns the result as summatory of <code>_criteria</code>.
     * @param _connection a Connection object.
     * @param _where a where clause that may be <code>null</code>.
     * @param _columnName The name of the column field
     * @return SUMMATORY on table CENBDT_EXPORT_DW_SAVE
     * @exception SQLException could be thrown.
     *
     */
    private static double sumByCriteria(Connection _connection, String _where,String _columnName) throws
            SQLException {
        // _columnName is spliced into the SQL text, so it must name a column of this table; the
        // sum wrappers pass fixed column names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " +
                       "CENBDT_EXPORT_DW_SAVE" + " ";
        if ( (_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no matching rows returns SQL NULL, which getDouble reports as 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    private static Object functionByCriteria(Connection _connection, String _where,
                                                                    String _columnName,String _function) throws
            SQLException {
        // _function and _columnName are inserted as text, giving for example SELECT MAX(COD_DW) AS
        // CALCULATION FROM CENBDT_EXPORT_DW_SAVE.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " +
                       "CENBDT_EXPORT_DW_SAVE" + " ";
        if ( (_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arriving as BigDecimal become Double and timestamps become
            // java.sql.Date; any other type, and a NULL result, are returned as the driver gives
            // them.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            }else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /**
     * Returns the largest value of _columnName over rows matching _where, converted by
     * functionByCriteria, or null when no non-null value exists.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                                                    String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }
    /**
     * Returns the smallest value, with the same conversions and the same null result when nothing
     * qualifies.
     */
    public static Object minByCriteria(Connection _connection, String _where,
                                                                    String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }
    /**
     * @param _connection Connection
     * @exception SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        // Assign default sequence value:
        setCodDwSave(SequenceGeneratorManager.getInstance().getDefaultGenerator().
                                       getSequence("CENBDT_SEQ_EXPORT_DW_SAVE",getClass().getName(),_connection));
    }
    /**
     * 
     * @throws SQLException
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool only for the sequence call and hands it back
        // in the finally block, so it is returned even when the lookup throws; the value from
        // CENBDT_SEQ_EXPORT_DW_SAVE lands in codDwSave through setCodDwSave and is flagged
        // modified.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{
            conn = refPool.getConnection();
            newId(conn);
        }finally {
            if (conn != null){
                refPool.freeConnection(conn);
            }
        }
    }
        
    /**
     * Turns a result set into instances one row at a time, keeping a one-row look-ahead.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        /**
         * Whether the cursor currently rests on an unread row; updated by each call to rs.next().
         */
        boolean ne;

        /**
         * Constructor.
         * @param _rs A ResultSet object
         * @throws SQLException
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advances to the first row right away, so an empty result makes hasNext false from
            // the start.
            ne = rs.next();
        }

        /**
         * The  <code> hasNext </code> method must be called before each element of
         * the result set.
         * @return <code> true </code> in case the result set has an element,
         * <code> false </code> otherwise.
         * @throws SQLException
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Returns the next element of the result set.
         * @return The next element of the result set.
         * @throws SQLException
         * @exception  NoSuchElementException  if no more elements exist.
         */
        public Object next() throws SQLException {
            // next checks for itself, so it works without a prior hasNext call; past the end it
            // throws NoSuchElementException.
            if (hasNext()) {
                CenbdtExportDwSave myCenbdtExportDwSave = new CenbdtExportDwSave();
                myCenbdtExportDwSave.loadResultSet(rs);
                // The row is loaded before advancing because loadResultSet reads the current
                // cursor position.
                ne = rs.next();
                return myCenbdtExportDwSave;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the ResultSet and its Statement.
         * @throws SQLException
         */
        public void close() throws SQLException {
            // Closes the Statement created in searchIterator, reachable only through the
            // ResultSet; per JDBC this also closes the result set, and closing it again on the
            // next line is a no-op.
            rs.getStatement().close();
            rs.close();
        }
    }

}
