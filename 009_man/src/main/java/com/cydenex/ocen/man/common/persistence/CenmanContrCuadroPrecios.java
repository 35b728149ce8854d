/*
 * Maps rows of the CENMAN_CONTR_CUADRO_PRECIOS table onto objects with ten columns and writes them
 * back over a JDBC connection. Two bit masks shared by every method drive the SQL: one records
 * which fields hold NULL, the other which fields were set since the last load or write. Insert and
 * update send only the columns whose modified bit is on. Rows arrive through read, search or the
 * streaming iterator, all of which fill an instance through loadResultSet and clear the modified
 * bits. OPTIMIST_LOCK works as a row version: inserts start it at 1, update and delete match the
 * row only while it is unchanged, and update advances it.
 */
package com.cydenex.ocen.man.common.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every field marked NULL and none marked modified, so insert on a fresh object
 * writes only OPTIMIST_LOCK until setters or newId mark columns. No connection is stored; every
 * database method uses the one passed in, or a pooled one in the case of newId().
 */
public class CenmanContrCuadroPrecios {
    /**
     * Column order here fixes the bind order in insertAll: nine data parameters first, then
     * OPTIMIST_LOCK last.
     */
    private final static String SQL_INSERT_ALL =
        "INSERT INTO CENMAN_CONTR_CUADRO_PRECIOS(ID_CONTR_CUADRO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_CUADRO,COD_CATEGORIA,TIPO_HORA,IMP_HORA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches the row by key and by the version held in memory, so a row whose version changed
     * since it was loaded is not deleted.
     */
    private final static String SQL_DELETE =
        "DELETE FROM CENMAN_CONTR_CUADRO_PRECIOS WHERE ID_CONTR_CUADRO=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read; loadResultSet picks columns by name, so the SELECT * column order does not
     * matter.
     */
    private final static String SQL_READ =
        "SELECT * FROM CENMAN_CONTR_CUADRO_PRECIOS WHERE ID_CONTR_CUADRO=?";

    /**
     * Row key, bit 1 in both masks; it is also bound in the WHERE clause of update and delete.
     */
    private long idContrCuadro;
    private java.sql.Date createDate;
    private java.sql.Date updateDate;
    private String updateUser;
    private String updateProgram;
    /**
     * Row version, bit 32. Insert and update set it themselves and never put it among the changed
     * columns; it is only appended at the end of each statement.
     */
    private long optimistLock;
    private long idCuadro;
    private String codCategoria;
    private String tipoHora;
    private double impHora;
    /**
     * A set bit means the field is NULL. Bits: 1 idContrCuadro, 2 createDate, 4 updateDate, 8
     * updateUser, 16 updateProgram, 32 optimistLock, 64 idCuadro, 128 codCategoria, 256 tipoHora,
     * 512 impHora. Starting with all bits on makes every field NULL until it is set or loaded.
     */
    private short __flagsNul = (short)0xffff;
    /**
     * A set bit means the field was assigned since the last load or successful write, using the
     * same bit per field as __flagsNul; insert and update build their column lists from it.
     */
    private short __flagsMod = 0x0000;


    public long getIdContrCuadro() {
        return idContrCuadro;
    }

    /**
     * Primitive setters cannot receive null, so they clear the null bit; setNullIdContrCuadro is
     * the way to write NULL.
     */
    public void setIdContrCuadro(long _idContrCuadro) {
        idContrCuadro = _idContrCuadro;
        this.__flagsMod |= 1L;
        this.__flagsNul &= ~1L;
    }

    /**
     * The 0 is only a placeholder; the null bit decides whether insert and update bind NULL or the
     * value.
     */
    public void setNullIdContrCuadro() {
        idContrCuadro = 0;
        this.__flagsMod |= 1L;
        this.__flagsNul |= 1L;
    }

    /**
     * Returns the SQL SUM of the column over rows matching _where, or over the whole table when
     * _where is blank, through sumByCriteria.
     */
    public static double sumIdContrCuadro(Connection _connection,String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CONTR_CUADRO");
    }


    /**
     * Reports the null bit, not the stored value, which reads 0 for a NULL key.
     */
    public boolean isNullIdContrCuadro() {
        return ((__flagsNul & 1L) != 0L);
    }

    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The null
     * bit follows the stored result, so a null argument marks the column NULL.
     */
    public void setCreateDate(java.sql.Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.__flagsMod |= 2L;
        this.__flagsNul = (short) (createDate == null ? this.__flagsNul | 2L : this.__flagsNul & ~2L);
    }

    /**
     * Stores the date exactly as given, without the helper that setCreateDate applies.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        createDate = _createDate;
        this.__flagsMod |= 2L;
        this.__flagsNul = (short) (createDate == null ? this.__flagsNul | 2L : this.__flagsNul & ~2L);
    }

    public void setNullCreateDate() {
        createDate = null;
        this.__flagsMod |= 2L;
        this.__flagsNul |= 2L;
    }

    public boolean isNullCreateDate() {
        return ((__flagsNul & 2L) != 0L);
    }

    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Same handling as setCreateDate, on bit 4.
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.__flagsMod |= 4L;
        this.__flagsNul = (short) (updateDate == null ? this.__flagsNul | 4L : this.__flagsNul & ~4L);
    }

    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        updateDate = _updateDate;
        this.__flagsMod |= 4L;
        this.__flagsNul = (short) (updateDate == null ? this.__flagsNul | 4L : this.__flagsNul & ~4L);
    }

    public void setNullUpdateDate() {
        updateDate = null;
        this.__flagsMod |= 4L;
        this.__flagsNul |= 4L;
    }

    public boolean isNullUpdateDate() {
        return ((__flagsNul & 4L) != 0L);
    }

    /**
     * Both a Java null and the literal text "null" read back as an empty string; isNullUpdateUser
     * is what tells a NULL column apart from an empty one.
     */
    public String getUpdateUser() {
        if(updateUser==null)
            return "";
        if(updateUser.equals("null"))
            return "";
        return updateUser;
    }

    /**
     * Accepts null, which sets the null bit just as setNullUpdateUser does.
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        this.__flagsMod |= 8L;
        this.__flagsNul = (short) (updateUser == null ? this.__flagsNul | 8L : this.__flagsNul & ~8L);
    }

    public void setNullUpdateUser() {
        updateUser = null;
        this.__flagsMod |= 8L;
        this.__flagsNul |= 8L;
    }

    public boolean isNullUpdateUser() {
        return ((__flagsNul & 8L) != 0L);
    }

    public String getUpdateProgram() {
        if(updateProgram==null)
            return "";
        if(updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        this.__flagsMod |= 16L;
        this.__flagsNul = (short) (updateProgram == null ? this.__flagsNul | 16L : this.__flagsNul & ~16L);
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        this.__flagsMod |= 16L;
        this.__flagsNul |= 16L;
    }

    public boolean isNullUpdateProgram() {
        return ((__flagsNul & 16L) != 0L);
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Marks bit 32 modified, but insert and update never list it among the changed columns. Update
     * uses this value only in its WHERE clause and to compute the next version.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        this.__flagsMod |= 32L;
        this.__flagsNul &= ~32L;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        this.__flagsMod |= 32L;
        this.__flagsNul |= 32L;
    }

    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    public boolean isNullOptimistLock() {
        return ((__flagsNul & 32L) != 0L);
    }

    public long getIdCuadro() {
        return idCuadro;
    }

    public void setIdCuadro(long _idCuadro) {
        idCuadro = _idCuadro;
        this.__flagsMod |= 64L;
        this.__flagsNul &= ~64L;
    }

    public void setNullIdCuadro() {
        idCuadro = 0;
        this.__flagsMod |= 64L;
        this.__flagsNul |= 64L;
    }

    public static double sumIdCuadro(Connection _connection,String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CUADRO");
    }


    public boolean isNullIdCuadro() {
        return ((__flagsNul & 64L) != 0L);
    }

    public String getCodCategoria() {
        if(codCategoria==null)
            return "";
        if(codCategoria.equals("null"))
            return "";
        return codCategoria;
    }

    public void setCodCategoria(String _codCategoria) {
        codCategoria = _codCategoria;
        this.__flagsMod |= 128L;
        this.__flagsNul = (short) (codCategoria == null ? this.__flagsNul | 128L : this.__flagsNul & ~128L);
    }

    public void setNullCodCategoria() {
        codCategoria = null;
        this.__flagsMod |= 128L;
        this.__flagsNul |= 128L;
    }

    public boolean isNullCodCategoria() {
        return ((__flagsNul & 128L) != 0L);
    }

    public String getTipoHora() {
        if(tipoHora==null)
            return "";
        if(tipoHora.equals("null"))
            return "";
        return tipoHora;
    }

    public void setTipoHora(String _tipoHora) {
        tipoHora = _tipoHora;
        this.__flagsMod |= 256L;
        this.__flagsNul = (short) (tipoHora == null ? this.__flagsNul | 256L : this.__flagsNul & ~256L);
    }

    public void setNullTipoHora() {
        tipoHora = null;
        this.__flagsMod |= 256L;
        this.__flagsNul |= 256L;
    }

    public boolean isNullTipoHora() {
        return ((__flagsNul & 256L) != 0L);
    }

    public double getImpHora() {
        return impHora;
    }

    public void setImpHora(double _impHora) {
        impHora = _impHora;
        this.__flagsMod |= 512L;
        this.__flagsNul &= ~512L;
    }

    public void setNullImpHora() {
        impHora = 0;
        this.__flagsMod |= 512L;
        this.__flagsNul |= 512L;
    }

    public static double sumImpHora(Connection _connection,String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_HORA");
    }


    public boolean isNullImpHora() {
        return ((__flagsNul & 512L) != 0L);
    }

    /**
     * Builds a new instance field by field through the public setters, so every modified bit of
     * the copy is on and insert on it writes every column. String fields are read through their
     * getters, so a stored literal "null" is copied as an empty string. Dates go through
     * setCreateDate and setUpdateDate, and so through the helper again.
     */
    public CenmanContrCuadroPrecios copy() {
        CenmanContrCuadroPrecios newObj = new CenmanContrCuadroPrecios();
        if ((this.__flagsNul & 1L) != 0L)
            newObj.setNullIdContrCuadro();
        else
            newObj.setIdContrCuadro(this.getIdContrCuadro());
        if ((this.__flagsNul & 2L) != 0L)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());
        if ((this.__flagsNul & 4L) != 0L)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());
        if ((this.__flagsNul & 8L) != 0L)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());
        if ((this.__flagsNul & 16L) != 0L)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());
        if ((this.__flagsNul & 32L) != 0L)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        if ((this.__flagsNul & 64L) != 0L)
            newObj.setNullIdCuadro();
        else
            newObj.setIdCuadro(this.getIdCuadro());
        if ((this.__flagsNul & 128L) != 0L)
            newObj.setNullCodCategoria();
        else
            newObj.setCodCategoria(this.getCodCategoria());
        if ((this.__flagsNul & 256L) != 0L)
            newObj.setNullTipoHora();
        else
            newObj.setTipoHora(this.getTipoHora());
        if ((this.__flagsNul & 512L) != 0L)
            newObj.setNullImpHora();
        else
            newObj.setImpHora(this.getImpHora());
        return newObj;
    }

    /**
     * Clears all ten modified bits. Successful insert, insertAll and update call it, as does
     * loadResultSet, so the object then counts as matching the row.
     */
    protected void resetModifiedFlags () {
        this.__flagsMod &= ~1L;
        this.__flagsMod &= ~2L;
        this.__flagsMod &= ~4L;
        this.__flagsMod &= ~8L;
        this.__flagsMod &= ~16L;
        this.__flagsMod &= ~32L;
        this.__flagsMod &= ~64L;
        this.__flagsMod &= ~128L;
        this.__flagsMod &= ~256L;
        this.__flagsMod &= ~512L;
    }

    /**
     * Sets all ten modified bits; delete calls it so that a later insert writes every column of
     * the removed row back.
     */
    protected void setModifiedFlags () {
        this.__flagsMod |= 1L;
        this.__flagsMod |= 2L;
        this.__flagsMod |= 4L;
        this.__flagsMod |= 8L;
        this.__flagsMod |= 16L;
        this.__flagsMod |= 32L;
        this.__flagsMod |= 64L;
        this.__flagsMod |= 128L;
        this.__flagsMod |= 256L;
        this.__flagsMod |= 512L;
    }

    /**
     * Inserts a row holding only the modified columns, leaving the others out of the statement,
     * plus OPTIMIST_LOCK, which is always written as 1. The column text and the bind block below
     * test the same bits in the same order, so each parameter index lines up with its column;
     * adding a column means changing both.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(144);
        StringBuffer strValues = new StringBuffer(30);
        // Separator placed before the next entry: a space for the first one, then a comma.
        // Example: with only bits 1 and 512 modified, the lists become '
        // "ID_CONTR_CUADRO","IMP_HORA","OPTIMIST_LOCK"' and ' ?,?,?'.
        char cFirstTime = ' ';
        
        if ((this.__flagsMod & 1L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CONTR_CUADRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 2L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 4L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 8L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 16L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Bit 32 is skipped between 16 and 64 because OPTIMIST_LOCK is appended unconditionally
        // below.
        if ((this.__flagsMod & 64L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CUADRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 128L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CATEGORIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 256L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_HORA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & 512L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_HORA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // OPTIMIST_LOCK is always the last column and placeholder, so an instance with no setters
        // called still produces a one-column INSERT.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        
        // 51 is only the initial buffer capacity; the buffer grows as needed.
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_CONTR_CUADRO_PRECIOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");


        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((this.__flagsMod & 1L) != 0) {
                if ((this.__flagsNul & 1L) != 0)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idContrCuadro);
                ++iIndex;
            }
            if ((this.__flagsMod & 2L) != 0) {
                // Dates are bound as Timestamps built from the stored millisecond value, so any
                // time part kept by setCreateDateExtended is sent too.
                if ((this.__flagsNul & 2L) != 0)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                ++iIndex;
            }
            if ((this.__flagsMod & 4L) != 0) {
                if ((this.__flagsNul & 4L) != 0)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                ++iIndex;
            }
            if ((this.__flagsMod & 8L) != 0) {
                if ((this.__flagsNul & 8L) != 0)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                ++iIndex;
            }
            if ((this.__flagsMod & 16L) != 0) {
                if ((this.__flagsNul & 16L) != 0)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                ++iIndex;
            }
            if ((this.__flagsMod & 64L) != 0) {
                if ((this.__flagsNul & 64L) != 0)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idCuadro);
                ++iIndex;
            }
            if ((this.__flagsMod & 128L) != 0) {
                if ((this.__flagsNul & 128L) != 0)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codCategoria);
                ++iIndex;
            }
            if ((this.__flagsMod & 256L) != 0) {
                if ((this.__flagsNul & 256L) != 0)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, tipoHora);
                ++iIndex;
            }
            if ((this.__flagsMod & 512L) != 0) {
                if ((this.__flagsNul & 512L) != 0)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, impHora);
                ++iIndex;
            }
            // The last placeholder gets version 1. The in-memory lock is set to 1 before
            // execution, so it already reads 1 even if executeUpdate throws.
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

    /**
     * Writes all ten columns regardless of the modified bits, binding NULL wherever the null bit
     * is on, in the order fixed by SQL_INSERT_ALL. OPTIMIST_LOCK is written as 1 here as well.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if ((this.__flagsNul & 1L) != 0)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idContrCuadro);
            ++iIndex;
            if ((this.__flagsNul & 2L) != 0)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            ++iIndex;
            if ((this.__flagsNul & 4L) != 0)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            ++iIndex;
            if ((this.__flagsNul & 8L) != 0)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            ++iIndex;
            if ((this.__flagsNul & 16L) != 0)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            ++iIndex;
            if ((this.__flagsNul & 64L) != 0)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idCuadro);
            ++iIndex;
            if ((this.__flagsNul & 128L) != 0)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codCategoria);
            ++iIndex;
            if ((this.__flagsNul & 256L) != 0)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, tipoHora);
            ++iIndex;
            if ((this.__flagsNul & 512L) != 0)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, impHora);
            ++iIndex;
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

    /**
     * Updates only the modified columns of the row whose key and version equal the in-memory ones,
     * and advances the version. Returns true without touching the database when no column other
     * than OPTIMIST_LOCK is modified. Throws GcgcCorruptedRegisterException when no row matched,
     * that is, when the row is gone or its OPTIMIST_LOCK differs from the one in memory.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(164);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        
        // Version the row will receive; it is computed after the SET values are bound.
        long lNextOptimistLock = 1L;
        
        // The SET list and the bind block must test the same bits in the same order so that
        // parameter indexes line up.
        if ((this.__flagsMod & 1L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_CONTR_CUADRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 2L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 4L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 8L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 16L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 64L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_CUADRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 128L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("COD_CATEGORIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 256L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_HORA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & 512L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("IMP_HORA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // OPTIMIST_LOCK=? is appended before the emptiness check; the text is dropped when nothing
        // else was modified.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        
        // A call where only setOptimistLock was used counts as nothing to update, because bit 32
        // never sets hasColumnToUpdate.
        if(!hasColumnToUpdate) return true;
        StringBuffer strSentence = new StringBuffer(83 + strSet.length());
        strSentence.append("UPDATE CENMAN_CONTR_CUADRO_PRECIOS SET ");
        strSentence.append(strSet);
        // Parameter order after the SET values: new version, key, current version.
        strSentence.append(" WHERE ID_CONTR_CUADRO=? AND OPTIMIST_LOCK=?");
        
        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if ((this.__flagsMod & 1L) != 0) {
                if ((this.__flagsNul & 1L) != 0)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, idContrCuadro);
                ++iIndex;
            }
            if ((this.__flagsMod & 2L) != 0) {
                if ((this.__flagsNul & 2L) != 0)
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                else
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                ++iIndex;
            }
            if ((this.__flagsMod & 4L) != 0) {
                if ((this.__flagsNul & 4L) != 0)
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                else
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                ++iIndex;
            }
            if ((this.__flagsMod & 8L) != 0) {
                if ((this.__flagsNul & 8L) != 0)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, updateUser);
                ++iIndex;
            }
            if ((this.__flagsMod & 16L) != 0) {
                if ((this.__flagsNul & 16L) != 0)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, updateProgram);
                ++iIndex;
            }
            if ((this.__flagsMod & 64L) != 0) {
                if ((this.__flagsNul & 64L) != 0)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, idCuadro);
                ++iIndex;
            }
            if ((this.__flagsMod & 128L) != 0) {
                if ((this.__flagsNul & 128L) != 0)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, codCategoria);
                ++iIndex;
            }
            if ((this.__flagsMod & 256L) != 0) {
                if ((this.__flagsNul & 256L) != 0)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, tipoHora);
                ++iIndex;
            }
            if ((this.__flagsMod & 512L) != 0) {
                if ((this.__flagsNul & 512L) != 0)
                    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    psUpdate.setDouble(iIndex, impHora);
                ++iIndex;
            }
            // Version stays within 1..99: 0 becomes 1, 5 becomes 6, 98 becomes 99, and 99 or more
            // becomes 1.
            if (optimistLock < 99)
                lNextOptimistLock = optimistLock + 1;
            else
                lNextOptimistLock = 1;
    
            psUpdate.setLong(iIndex, lNextOptimistLock);
            ++iIndex;
            psUpdate.setLong(iIndex, idContrCuadro);
            ++iIndex;
            psUpdate.setLong(iIndex, optimistLock);
            
            // Zero affected rows means the key and version pair matched nothing. The exception is
            // thrown before the version and the modified bits change, so both keep their previous
            // values.
            if (psUpdate.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CONTR_CUADRO_PRECIOS");
        } finally {
            if (psUpdate != null) {
                psUpdate.close();
            }
        }
        // Reached only on success: memory now carries the version written to the row, so a
        // following update or delete matches it.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        return true;
    }

    /**
     * Deletes the row by key and in-memory version through SQL_DELETE. When no row matches it
     * throws GcgcCorruptedRegisterException and leaves the flags untouched.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idContrCuadro);
            ++iIndex;
            ps.setLong(iIndex, optimistLock);
            
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CONTR_CUADRO_PRECIOS");
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every field modified, so insert on this object would write the whole removed row
        // again.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns the row with the given key as a new instance, or null when no row has it; only the
     * first result row is loaded.
     */
    public static CenmanContrCuadroPrecios read(Connection _connection, long _idContrCuadro) throws SQLException {
        CenmanContrCuadroPrecios refCenmanContrCuadroPrecios = new CenmanContrCuadroPrecios();
        PreparedStatement ps = null;
        int iIndex = 1;
        
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idContrCuadro);
        ++iIndex;
        // The result set is not closed on its own; ps.close below also closes it under JDBC rules.
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmanContrCuadroPrecios.loadResultSet(rs);
        } else
            refCenmanContrCuadroPrecios = null;
        ps.close();
        return refCenmanContrCuadroPrecios;
    }

    /**
     * Fills every field from the current row by column name and sets each null bit from wasNull.
     * It then clears all modified bits so the object reads as unchanged. The caller must position
     * the cursor first, as read and search do with next().
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idContrCuadro = _rs.getLong("ID_CONTR_CUADRO");
        this.__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 1L) : (short)(__flagsNul & ~1L);
        // getDate is called twice; wasNull on the following line reports on the second call. The
        // value is copied into a new java.sql.Date built from its milliseconds.
        if(_rs.getDate("CREATE_DATE") != null)
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        this.__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 2L) : (short)(__flagsNul & ~2L);
        if(_rs.getDate("UPDATE_DATE") != null)
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        this.__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 4L) : (short)(__flagsNul & ~4L);
        updateUser = _rs.getString("UPDATE_USER");
        this.__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 8L) : (short)(__flagsNul & ~8L);
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 16L) : (short)(__flagsNul & ~16L);
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 32L) : (short)(__flagsNul & ~32L);
        idCuadro = _rs.getLong("ID_CUADRO");
        this.__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 64L) : (short)(__flagsNul & ~64L);
        codCategoria = _rs.getString("COD_CATEGORIA");
        this.__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 128L) : (short)(__flagsNul & ~128L);
        tipoHora = _rs.getString("TIPO_HORA");
        this.__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 256L) : (short)(__flagsNul & ~256L);
        impHora = _rs.getDouble("IMP_HORA");
        this.__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 512L) : (short)(__flagsNul & ~512L);
        resetModifiedFlags();
    }

    /**
     * Returns every matching row as a loaded instance in result order, or an empty Vector when
     * none match. _where and _sort are pasted into the SQL text as given and skipped when null or
     * blank. Example: _where "ID_CUADRO = 7" and _sort "IMP_HORA DESC" give SELECT * FROM
     * CENMAN_CONTR_CUADRO_PRECIOS WHERE ID_CUADRO = 7 ORDER BY IMP_HORA DESC.
     */
    public static Vector search(Connection _connection,String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_CONTR_CUADRO_PRECIOS ";
        
        if(_where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
        
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
            
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
            
        Vector myCenmanContrCuadroPrecioses = new Vector();
        while(ls_rs.next()) {
            CenmanContrCuadroPrecios myCenmanContrCuadroPrecios = new CenmanContrCuadroPrecios();
            myCenmanContrCuadroPrecios.loadResultSet(ls_rs);  
            myCenmanContrCuadroPrecioses.addElement(myCenmanContrCuadroPrecios);
        }
            
        // The result set and statement are closed here, after all rows have been copied into
        // objects.
        ls_rs.close();
        myStatement.close();
            
        return myCenmanContrCuadroPrecioses;
    }
        
    /**
     * Streams rows one object at a time instead of building a Vector. ne records whether the
     * cursor sits on an unread row: the constructor advances to the first row, and next() advances
     * after loading.
     */
    protected static class SQLIterator implements ISQLIterator {
            
        ResultSet rs;
        boolean ne;
            
        public SQLIterator(java.sql.ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }
            
        public boolean hasNext() throws SQLException {
            return ne;
        }
            
        /**
         * Loads the current row and then moves the cursor, so hasNext reflects the following row;
         * past the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanContrCuadroPrecios myCenmanContrCuadroPrecios = new CenmanContrCuadroPrecios();
                myCenmanContrCuadroPrecios.loadResultSet(rs);
                this.ne = this.rs.next();
                return myCenmanContrCuadroPrecios;
            } else
                throw new NoSuchElementException();
        }
            
        /**
         * Closes the statement reached through the result set as well as the set itself.
         * searchIterator leaves both open, so closing through this method falls to the caller.
         */
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
            
    }
        
    /**
     * Builds the same query as search but hands the open result set to SQLIterator, so rows are
     * loaded only as next is called.
     */
    public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_CONTR_CUADRO_PRECIOS ";
        
        if(_where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
        
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
            
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
            
        ISQLIterator itCenmanContrCuadroPrecioses = new SQLIterator(ls_rs);
            
        return itCenmanContrCuadroPrecioses;
    }
    
    /**
     * COUNT(*) yields exactly one row, so the single next() call lands on it; a blank _where
     * counts the whole table.
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CONTR_CUADRO_PRECIOS ";
        
        if(_where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
            
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            
        ls_rs.close();
        myStatement.close();
        
        return ll_recordCount;    
    }
        
    /**
     * Shared by the sum methods, each with a fixed column name. SUM over no rows is SQL NULL,
     * which getDouble reports as 0, so an empty match returns 0.0.
     */
    private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName +  ") AS SUMATORY FROM CENMAN_CONTR_CUADRO_PRECIOS ";
        
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
            
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
            
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
        
        
    /**
     * Applies an aggregate such as MAX or MIN to a column and converts the driver's result:
     * BigDecimal becomes Double and Timestamp becomes java.sql.Date, while other types pass
     * through. Returns null when there is no row or the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection,String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName +  ") AS CALCULATION FROM CENMAN_CONTR_CUADRO_PRECIOS ";
        
        if (_where != null && _where.trim().length() > 0)
          query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
            
        Object obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }
            
        ls_rs.close();
        myStatement.close();
            
        return obj_result;
    }
        
    /**
     * MAX over the given column; the result type follows functionByCriteria, so a numeric column
     * returned as BigDecimal comes back as Double.
     */
    public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
            return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
        
    public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
            return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENMAN_SEQ_CONTR_CUADRO_PRECIO from the default generator,
     * passing along this class name, and assigns it as the key. That marks bit 1 modified and
     * non-null, ready for the next insert.
     */
    public void newId(java.sql.Connection _con) throws SQLException {
        setIdContrCuadro(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CONTR_CUADRO_PRECIO", getClass().getName(), _con ) );
    }

    /**
     * Borrows a connection from Pool and returns it in finally, including when the sequence call
     * throws.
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
}
