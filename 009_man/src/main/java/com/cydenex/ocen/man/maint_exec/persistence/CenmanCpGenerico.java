/*
 * Maps rows of table CENMAN_CP_GENERICO to objects and back over JDBC, and adds static helpers
 * that search, count and aggregate the table. Each column is held as a value plus a null flag and
 * a modified flag; setters raise both flags, and insert and update build their SQL only from the
 * modified columns, binding parameters in the order the columns were appended. loadResultSet fills
 * an instance from the current row and clears the modified flags, so objects from read, search or
 * the iterator write nothing until a setter is called. Concurrency rests on OPTIMIST_LOCK: inserts
 * store 1, while update and delete match the row on ID_CUADRO_GEN plus the in-memory lock value
 * and throw GcgcCorruptedRegisterException when no row matches.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
 * One instance mirrors one row keyed by ID_CUADRO_GEN; the instance is not tied to a connection,
 * so every database method takes the Connection to use.
 */
public class CenmanCpGenerico {

    private static final String SQL_INSERT_ALL = "INSERT INTO " +
            "CENMAN_CP_GENERICO(ID_CUADRO_GEN,ID_NODO,COD_CUADRO,DES_CUADRO,COD_ESTADO,PERIODO,FLAG_GENERICO,TS_CREATE_DATE,TS_UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) " +
            "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matching on the lock as well as the key makes the delete affect no row when another writer
     * has changed the lock since this object was loaded.
     */
    private static final String SQL_DELETE = 
            "DELETE FROM CENMAN_CP_GENERICO WHERE ID_CUADRO_GEN=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column; loadResultSet reads them by name, so the table's column order does not
     * matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_CP_GENERICO WHERE ID_CUADRO_GEN=?";

    /**
     * Each column below follows the same pattern: the value, a Null flag that says whether the
     * column is SQL NULL, and a Modified flag that says whether insert or update must write it.
     */
    private long idCuadroGen;
    private boolean idCuadroGenNull;
    private boolean idCuadroGenModified;
    private long idNodo;
    private boolean idNodoNull;
    private boolean idNodoModified;
    private String codCuadro;
    private boolean codCuadroNull;
    private boolean codCuadroModified;
    private String desCuadro;
    private boolean desCuadroNull;
    private boolean desCuadroModified;
    private String codEstado;
    private boolean codEstadoNull;
    private boolean codEstadoModified;
    private String periodo;
    private boolean periodoNull;
    private boolean periodoModified;
    /**
     * Written to the database as the number 1 or 0, and read back through getBoolean.
     */
    private boolean flagGenerico;
    private boolean flagGenericoNull;
    private boolean flagGenericoModified;
    /**
     * Both dates are kept as java.sql.Date but are bound as Timestamp built from their
     * milliseconds when written.
     */
    private Date tsCreateDate;
    private boolean tsCreateDateNull;
    private boolean tsCreateDateModified;
    private Date tsUpdateDate;
    private boolean tsUpdateDateNull;
    private boolean tsUpdateDateModified;
    private String updateUser;
    private boolean updateUserNull;
    private boolean updateUserModified;
    private String updateProgram;
    private boolean updateProgramNull;
    private boolean updateProgramModified;
    /**
     * Row version used by update and delete; update cycles it through 1 to 99.
     */
    private long optimistLock;
    private boolean optimistLockNull;
    private boolean optimistLockModified;

    /**
     * A new object has every column null and nothing modified, so an immediate insert writes only
     * OPTIMIST_LOCK.
     */
    public CenmanCpGenerico(){
        idCuadroGenNull = true;
        idCuadroGenModified = false;
        idNodoNull = true;
        idNodoModified = false;
        codCuadroNull = true;
        codCuadroModified = false;
        desCuadroNull = true;
        desCuadroModified = false;
        codEstadoNull = true;
        codEstadoModified = false;
        periodoNull = true;
        periodoModified = false;
        flagGenericoNull = true;
        flagGenericoModified = false;
        tsCreateDateNull = true;
        tsCreateDateModified = false;
        tsUpdateDateNull = true;
        tsUpdateDateModified = false;
        updateUserNull = true;
        updateUserModified = false;
        updateProgramNull = true;
        updateProgramModified = false;
        optimistLockNull = true;
        optimistLockModified = false;
    }

    public long getIdCuadroGen() {
        return idCuadroGen;
    }

    /**
     * Numeric setters always clear the null flag; the only way back to NULL is the matching
     * setNull method.
     */
    public void setIdCuadroGen(long _idCuadroGen) {
        idCuadroGen = _idCuadroGen;
        idCuadroGenModified = true;
        idCuadroGenNull = false;
    }

    /**
     * The value is reset to 0, so getIdCuadroGen returns 0 for a NULL column; callers must use
     * isNullIdCuadroGen to tell NULL from a real 0.
     */
    public void setNullIdCuadroGen() {
        idCuadroGen = 0;
        idCuadroGenModified = true;
        idCuadroGenNull = true;
    }

    /**
     * Sums the whole column over the rows chosen by the raw SQL condition _where; see
     * sumByCriteria for the empty and NULL cases.
     */
    public static double sumIdCuadroGen(Connection _connection,String _where)
            throws SQLException {
        return sumByCriteria(_connection,_where,"ID_CUADRO_GEN");
    }

    public boolean isNullIdCuadroGen() {
        return idCuadroGenNull;
    }

    public long getIdNodo() {
        return idNodo;
    }

    public void setIdNodo(long _idNodo) {
        idNodo = _idNodo;
        idNodoModified = true;
        idNodoNull = false;
    }

    public void setNullIdNodo() {
        idNodo = 0;
        idNodoModified = true;
        idNodoNull = true;
    }

    public static double sumIdNodo(Connection _connection,String _where)
            throws SQLException {
        return sumByCriteria(_connection,_where,"ID_NODO");
    }

    public boolean isNullIdNodo() {
        return idNodoNull;
    }

    /**
     * Returns "" both when the field is null and when it holds the four-character text "null", so
     * "" cannot distinguish those cases from an empty value; isNullCodCuadro reports only the
     * first.
     */
    public String getCodCuadro() {
        if(codCuadro == null) {
            return "";
        }
        if(codCuadro.equals("null")) {
            return "";
        }
        return codCuadro;
    }

    /**
     * Unlike the numeric setters, passing null here marks the column NULL, so setCodCuadro(null)
     * behaves like setNullCodCuadro.
     */
    public void setCodCuadro(String _codCuadro) {
        codCuadro = _codCuadro;
        codCuadroModified = true;
        codCuadroNull = (codCuadro == null);
    }

    public void setNullCodCuadro() {
        codCuadro = null;
        codCuadroModified = true;
        codCuadroNull = true;
    }

    public boolean isNullCodCuadro() {
        return codCuadroNull;
    }

    /**
     * Same mapping as getCodCuadro: null or the text "null" both come back as "".
     */
    public String getDesCuadro() {
        if(desCuadro == null) {
            return "";
        }
        if(desCuadro.equals("null")) {
            return "";
        }
        return desCuadro;
    }

    public void setDesCuadro(String _desCuadro) {
        desCuadro = _desCuadro;
        desCuadroModified = true;
        desCuadroNull = (desCuadro == null);
    }

    public void setNullDesCuadro() {
        desCuadro = null;
        desCuadroModified = true;
        desCuadroNull = true;
    }

    public boolean isNullDesCuadro() {
        return desCuadroNull;
    }

    /**
     * Returns "" for a null field or the text "null"; use isNullCodEstado to detect SQL NULL.
     */
    public String getCodEstado() {
        if(codEstado == null) {
            return "";
        }
        if(codEstado.equals("null")) {
            return "";
        }
        return codEstado;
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

    /**
     * Returns "" for a null field or the text "null"; use isNullPeriodo to detect SQL NULL.
     */
    public String getPeriodo() {
        if(periodo == null) {
            return "";
        }
        if(periodo.equals("null")) {
            return "";
        }
        return periodo;
    }

    public void setPeriodo(String _periodo) {
        periodo = _periodo;
        periodoModified = true;
        periodoNull = (periodo == null);
    }

    public void setNullPeriodo() {
        periodo = null;
        periodoModified = true;
        periodoNull = true;
    }

    public boolean isNullPeriodo() {
        return periodoNull;
    }

    /**
     * Returns false when the column is NULL, since setNullFlagGenerico and the default both leave
     * the field false.
     */
    public boolean getFlagGenerico() {
        return flagGenerico;
    }

    public void setFlagGenerico(boolean _flagGenerico) {
        flagGenerico = _flagGenerico;
        flagGenericoModified = true;
        flagGenericoNull = false;
    }

    public void setNullFlagGenerico() {
        flagGenerico = false;
        flagGenericoModified = true;
        flagGenericoNull = true;
    }

    /**
     * Because the flag is stored as 1 or 0, the sum counts true rows; for three rows holding 1, 0
     * and 1 the result is 2.0.
     */
    public static double sumFlagGenerico(Connection _connection,String _where)
            throws SQLException {
        return sumByCriteria(_connection,_where,"FLAG_GENERICO");
    }

    public boolean isNullFlagGenerico() {
        return flagGenericoNull;
    }

    public Date getTsCreateDate() {
        return tsCreateDate;
    }

    /**
     * The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored; the
     * null flag follows the helper's result, not the argument.
     */
    public void setTsCreateDate(Date _tsCreateDate) {
        tsCreateDate = SQLLanguageHelper.simpleDateWithoutTime(_tsCreateDate);
        tsCreateDateModified = true;
        tsCreateDateNull = (tsCreateDate == null);
    }

    /**
     * Stores the argument unchanged, bypassing the helper used by setTsCreateDate.
     */
    public void setTsCreateDateExtended(Date _tsCreateDate) {
        tsCreateDate = _tsCreateDate;
        tsCreateDateModified = true;
        tsCreateDateNull = (tsCreateDate == null);
    }

    public void setNullTsCreateDate() {
        tsCreateDate = null;
        tsCreateDateModified = true;
        tsCreateDateNull = true;
    }

    public boolean isNullTsCreateDate() {
        return tsCreateDateNull;
    }

    public Date getTsUpdateDate() {
        return tsUpdateDate;
    }

    /**
     * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime, unlike
     * setTsUpdateDateExtended which stores it as given.
     */
    public void setTsUpdateDate(Date _tsUpdateDate) {
        tsUpdateDate = SQLLanguageHelper.simpleDateWithoutTime(_tsUpdateDate);
        tsUpdateDateModified = true;
        tsUpdateDateNull = (tsUpdateDate == null);
    }

    public void setTsUpdateDateExtended(Date _tsUpdateDate) {
        tsUpdateDate = _tsUpdateDate;
        tsUpdateDateModified = true;
        tsUpdateDateNull = (tsUpdateDate == null);
    }

    public void setNullTsUpdateDate() {
        tsUpdateDate = null;
        tsUpdateDateModified = true;
        tsUpdateDateNull = true;
    }

    public boolean isNullTsUpdateDate() {
        return tsUpdateDateNull;
    }

    /**
     * Returns "" for a null field or the text "null"; use isNullUpdateUser to detect SQL NULL.
     */
    public String getUpdateUser() {
        if(updateUser == null) {
            return "";
        }
        if(updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Returns "" for a null field or the text "null"; use isNullUpdateProgram to detect SQL NULL.
     */
    public String getUpdateProgram() {
        if(updateProgram == null) {
            return "";
        }
        if(updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert, insertAll and update call this themselves with the value they wrote, so callers
     * normally only need it to restore a known row version.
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

    public static double sumOptimistLock(Connection _connection,String _where)
            throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Returns a copy of the current object.
     */
    public CenmanCpGenerico copy() {
        // Every setter and setNull call marks its column modified, so the copy has all modified
        // flags raised and an insert of it writes every column.
        CenmanCpGenerico newObj = new CenmanCpGenerico();
        if (idCuadroGenNull)
            newObj.setNullIdCuadroGen();
        else
            newObj.setIdCuadroGen(getIdCuadroGen());
        if (idNodoNull)
            newObj.setNullIdNodo();
        else
            newObj.setIdNodo(getIdNodo());
        // The copy goes through getCodCuadro, so a stored text "null" arrives in the copy as ""
        // and is no longer equal to the source value.
        if (codCuadroNull)
            newObj.setNullCodCuadro();
        else
            newObj.setCodCuadro(getCodCuadro());
        if (desCuadroNull)
            newObj.setNullDesCuadro();
        else
            newObj.setDesCuadro(getDesCuadro());
        if (codEstadoNull)
            newObj.setNullCodEstado();
        else
            newObj.setCodEstado(getCodEstado());
        if (periodoNull)
            newObj.setNullPeriodo();
        else
            newObj.setPeriodo(getPeriodo());
        if (flagGenericoNull)
            newObj.setNullFlagGenerico();
        else
            newObj.setFlagGenerico(getFlagGenerico());
        // Dates are copied through the non-Extended setters, so the copy holds whatever
        // SQLLanguageHelper.simpleDateWithoutTime returns rather than the exact stored Date.
        if (tsCreateDateNull)
            newObj.setNullTsCreateDate();
        else
            newObj.setTsCreateDate(getTsCreateDate());
        if (tsUpdateDateNull)
            newObj.setNullTsUpdateDate();
        else
            newObj.setTsUpdateDate(getTsUpdateDate());
        // Like the other string columns, a stored text "null" is copied as "".
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet,
     * marking the object as in step with its row.
     */
    protected void resetModifiedFlags() {
        idCuadroGenModified = false;
        idNodoModified = false;
        codCuadroModified = false;
        desCuadroModified = false;
        codEstadoModified = false;
        periodoModified = false;
        flagGenericoModified = false;
        tsCreateDateModified = false;
        tsUpdateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Called after delete so that a later insert writes every column, recreating the full row.
     */
    protected void setModifiedFlags() {
        idCuadroGenModified = true;
        idNodoModified = true;
        codCuadroModified = true;
        desCuadroModified = true;
        codEstadoModified = true;
        periodoModified = true;
        flagGenericoModified = true;
        tsCreateDateModified = true;
        tsUpdateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    /**
     * Insert the current object in the database.
     */
    public boolean insert(Connection _connection) throws SQLException {

        // The sizes are only starting capacities; the buffers grow if more text is appended.
        StringBuffer strColumns = new StringBuffer(172);
        StringBuffer strValues = new StringBuffer(36);
        // Holds the separator for the next column: a space before the first one, then a comma.
        // With only COD_CUADRO and PERIODO modified the lists become `
        // "COD_CUADRO","PERIODO","OPTIMIST_LOCK"` and ` ?,?,?`.
        char cFirstTime = ' ';
        // Column names are written as double-quoted identifiers, which makes the database match
        // them exactly as spelled here.
        if (idCuadroGenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CUADRO_GEN");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idNodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_NODO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codCuadroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_CUADRO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desCuadroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_CUADRO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEstadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ESTADO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (periodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PERIODO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flagGenericoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FLAG_GENERICO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tsCreateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("TS_CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tsUpdateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("TS_UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its modified flag says, so every insert carries at
        // least this one column.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The extra 42 covers the fixed INSERT INTO text and brackets around the two lists.
        StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_CP_GENERICO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters must be bound in the same order and under the same conditions as the columns
        // were appended above, or values land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idCuadroGenModified) {
                if (idCuadroGenNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,idCuadroGen);
                iIndex++;
            }
            if (idNodoModified) {
                if (idNodoNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,idNodo);
                iIndex++;
            }
            if (codCuadroModified) {
                if (codCuadroNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codCuadro);
                iIndex++;
            }
            if (desCuadroModified) {
                if (desCuadroNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,desCuadro);
                iIndex++;
            }
            if (codEstadoModified) {
                if (codEstadoNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codEstado);
                iIndex++;
            }
            if (periodoModified) {
                if (periodoNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,periodo);
                iIndex++;
            }
            // A non-null flag is bound as the integer 1 or 0.
            if (flagGenericoModified) {
                if (flagGenericoNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else {
                    if(flagGenerico)
                        ps.setInt(iIndex,1);
                    else
                        ps.setInt(iIndex,0);
                }
                iIndex++;
            }
            // A null date is bound with Types.DATE, a present one as a Timestamp from its
            // milliseconds.
            if (tsCreateDateModified) {
                if (tsCreateDateNull)
                    ps.setNull(iIndex,Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(tsCreateDate.getTime()));
                iIndex++;
            }
            if (tsUpdateDateModified) {
                if (tsUpdateDateNull)
                    ps.setNull(iIndex,Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(tsUpdateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,updateUser);
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,updateProgram);
                iIndex++;
            }
            // The last placeholder is always OPTIMIST_LOCK and always receives 1, whatever value
            // the object held.
            ps.setLong(iIndex,1);
            // The in-memory lock is set to 1 before the statement runs, so it already reads 1 even
            // if executeUpdate then throws.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null ) {
                ps.close();
            }
        }
        // Flags are cleared only after executeUpdate returns; on an exception the object stays
        // marked as modified.
        resetModifiedFlags();
        return true;
    }

    /**
     * Insert the current object in the database with all its fields.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Writes all twelve columns in fixed order regardless of the modified flags, binding NULL
        // for each column whose null flag is set.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.
                    prepareStatement("INSERT INTO CENMAN_CP_GENERICO(ID_CUADRO_GEN,ID_NODO,COD_CUADRO,DES_CUADRO,COD_ESTADO,PERIODO,FLAG_GENERICO,TS_CREATE_DATE,TS_UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) " +
                            "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
            if (idCuadroGenNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,idCuadroGen);
            iIndex++;
            if (idNodoNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,idNodo);
            iIndex++;
            if (codCuadroNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codCuadro);
            iIndex++;
            if (desCuadroNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,desCuadro);
            iIndex++;
            if (codEstadoNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codEstado);
            iIndex++;
            if (periodoNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,periodo);
            iIndex++;
            // The flag is stored as 1 or 0, matching insert and update.
            if (flagGenericoNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setInt(iIndex,flagGenerico ? 1 : 0);
            iIndex++;
            if (tsCreateDateNull)
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,(new Timestamp(tsCreateDate.getTime())));
            iIndex++;
            if (tsUpdateDateNull)
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,(new Timestamp(tsUpdateDate.getTime())));
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,updateUser);
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,updateProgram);
            iIndex++;
            // As in insert, the row always starts with lock value 1, and the object is set to
            // match.
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Update the current object in the database.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds a SET list from the modified columns and writes it only to the row whose key and
        // lock match the values held in memory.
        StringBuffer strSet = new StringBuffer(196);
        char cFirstTime = ' ';
        // Records whether any data column was modified; OPTIMIST_LOCK alone does not count.
        boolean hasColumnToUpdate = false;
        // Starts at 1 and is replaced by the computed next lock inside the try block.
        long lNextOptimistLock = 1;
        if (idCuadroGenModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CUADRO_GEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idNodoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_NODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codCuadroModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CUADRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desCuadroModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_CUADRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEstadoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (periodoModified) {
            strSet.append(cFirstTime);
            strSet.append("PERIODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flagGenericoModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_GENERICO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tsCreateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("TS_CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tsUpdateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("TS_UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock column always ends the SET list, so every executed update also advances the row
        // version.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no data column modified no statement is sent and the method still returns true,
        // leaving the lock and flags as they were.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(72 + strSet.length());
            strSentence.append("UPDATE CENMAN_CP_GENERICO SET ");
            strSentence.append(strSet);
            // The WHERE takes two extra parameters after the SET values: key first, then the
            // current lock.
            strSentence.append(" WHERE ID_CUADRO_GEN=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idCuadroGenModified) {
                    if (idCuadroGenNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idCuadroGen);
                    iIndex++;
                }
                if (idNodoModified) {
                    if (idNodoNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idNodo);
                    iIndex++;
                }
                if (codCuadroModified) {
                    if (codCuadroNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codCuadro);
                    iIndex++;
                }
                if (desCuadroModified) {
                    if (desCuadroNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,desCuadro);
                    iIndex++;
                }
                if (codEstadoModified) {
                    if (codEstadoNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codEstado);
                    iIndex++;
                }
                if (periodoModified) {
                    if (periodoNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,periodo);
                    iIndex++;
                }
                if (flagGenericoModified) {
                    if (flagGenericoNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else {
                        if(flagGenerico)
                            psUpdate.setInt(iIndex,1);
                        else
                            psUpdate.setInt(iIndex,0);
                    }
                    iIndex++;
                }
                if (tsCreateDateModified) {
                    if (tsCreateDateNull)
                        psUpdate.setNull(iIndex,Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(tsCreateDate.getTime()));
                    iIndex++;
                }
                if (tsUpdateDateModified) {
                    if (tsUpdateDateNull)
                        psUpdate.setNull(iIndex,Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(tsUpdateDate.getTime()));
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateUser);
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateProgram);
                    iIndex++;
                }
                // The lock cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1. A
                // NULL lock is held as 0 and becomes 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                // The key bound here is the current idCuadroGen field, the same value bound in SET
                // when that column was modified.
                psUpdate.setLong(iIndex,idCuadroGen);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                // Zero rows means no row has this key with this lock, because it was deleted or
                // another writer advanced the lock first.
                int li_edited = psUpdate.executeUpdate();
                if (li_edited == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CP_GENERICO");
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The new lock is stored only after the database accepted the update, so the object
            // and its row carry the same version for the next call.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Delete the current object in the database.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Removes the row only if its lock still equals the value held in memory, as SQL_DELETE
        // requires.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idCuadroGen);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            int li_deleted = ps.executeUpdate();
            // Zero rows deleted means the key is gone or the lock has moved on; the exception
            // reuses the update message text.
            if (li_deleted == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CP_GENERICO");
        } finally {
            if (ps != null) ps.close();
        }
        // The object keeps its values with every column marked modified, so insert afterwards
        // would rewrite the whole row.
        setModifiedFlags();
        return true;
    }

    /**
     * Reads a CenmanCpGenerico from the database given the following parameters:
     * @param _idCuadroGen
     */
    public static CenmanCpGenerico read(Connection _connection,long _idCuadroGen) throws SQLException {
        // Returns a populated object for the key, or null when no row exists.
        PreparedStatement ps;
        ResultSet rs;
        CenmanCpGenerico refCenmanCpGenerico = new CenmanCpGenerico();
        ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idCuadroGen);
        iIndex++;
        rs = ps.executeQuery();
        // Only the first row is used; the key is expected to identify at most one row.
        if (rs.next())
            refCenmanCpGenerico.loadResultSet(rs);
        else {
            refCenmanCpGenerico = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCenmanCpGenerico;
    }

    /**
     * Carga varialbes de this desde rs.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each wasNull call refers to the getter just before it, so the order of getter and
        // wasNull must stay paired column by column. NULL numbers arrive as 0 and NULL strings as
        // null.
        idCuadroGen = _rs.getLong("ID_CUADRO_GEN");
        idCuadroGenNull = _rs.wasNull();
        idNodo = _rs.getLong("ID_NODO");
        idNodoNull = _rs.wasNull();
        codCuadro = _rs.getString("COD_CUADRO");
        codCuadroNull = _rs.wasNull();
        desCuadro = _rs.getString("DES_CUADRO");
        desCuadroNull = _rs.wasNull();
        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        periodo = _rs.getString("PERIODO");
        periodoNull = _rs.wasNull();
        // getBoolean maps the stored 1 or 0 back to true or false.
        flagGenerico = _rs.getBoolean("FLAG_GENERICO");
        flagGenericoNull = _rs.wasNull();
        // The column is read a second time when non-null; either way the last read before wasNull
        // is on TS_CREATE_DATE, so the null flag is correct.
        if(_rs.getDate("TS_CREATE_DATE") != null)
            tsCreateDate = new java.sql.Date(_rs.getDate("TS_CREATE_DATE").getTime());
        else
            tsCreateDate = null;
        tsCreateDateNull = _rs.wasNull();
        // Same double read as TS_CREATE_DATE; wasNull still reports on TS_UPDATE_DATE.
        if(_rs.getDate("TS_UPDATE_DATE") != null)
            tsUpdateDate = new java.sql.Date(_rs.getDate("TS_UPDATE_DATE").getTime());
        else
            tsUpdateDate = null;
        tsUpdateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // A freshly loaded object counts as unmodified, so update sends nothing until a setter is
        // called.
        resetModifiedFlags();
    }

    /**
     * Loads in a vector a list of all CenmanCpGenerico.
     * @param _where condiciones SQL si las hubiese.
     * @param _sort criterios de ordenación si los hubiese.
     */
    public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
        // Runs the query once and materialises every matching row before returning, closing the
        // ResultSet and Statement afterwards.
        String query = "SELECT * FROM CENMAN_CP_GENERICO ";
        // _where is appended as raw SQL text; null or blank means no WHERE clause. For _where
        // "ID_NODO=5" the query gains "WHERE ID_NODO=5 ".
        if((_where != null) && (_where.trim().length()>0))
            query += ("WHERE " + _where + " ");
        // _sort is appended as raw text after ORDER BY, e.g. "COD_CUADRO DESC"; null or blank
        // leaves the order to the database.
        if((_sort != null) && (_sort.trim().length()>0))
            query += (" ORDER BY " + _sort + " ");
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // An empty result gives an empty Vector, never null.
        Vector<CenmanCpGenerico> myCenmanCpGenericoes = new Vector<CenmanCpGenerico>();
        while(ls_rs.next()) {
            CenmanCpGenerico myCenmanCpGenerico = new CenmanCpGenerico();
            myCenmanCpGenerico.loadResultSet(ls_rs);
            myCenmanCpGenericoes.addElement(myCenmanCpGenerico);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanCpGenericoes;
    }

    /**
     * Gets an iterator that traverse a list of all CenmanCpGenerico.
     * @param _where condiciones SQL si las hubiese.
     * @param _sort criterios de ordenación si los hubiese.
     */
    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
        // Builds the same query as search but returns rows lazily; the Statement stays open until
        // the caller closes the returned iterator.
        String query = "SELECT * FROM CENMAN_CP_GENERICO ";
        if((_where != null) && (_where.trim().length()>0))
            query += ("WHERE " + _where + " ");
        if((_sort != null) && (_sort.trim().length()>0))
            query += (" ORDER BY " + _sort + " ");
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator reads the first row at construction, so an empty result is known through
        // hasNext at once.
        ISQLIterator itCenmanCpGenericoes = new SQLIterator(ls_rs);
        return itCenmanCpGenericoes;
    }

    /**
     * Returns the records count that satisfies a search criteria.
     * @param _where condiciones SQL si las hubiese.
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException {
        // COUNT(*) always returns exactly one row, which is why the single next call below is
        // enough; _where is raw SQL as in search.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CP_GENERICO ";
        if((_where != null) && (_where.trim().length()>0))
            query += ("WHERE " + _where + " ");
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the sumX helpers; _columnName is inserted into the SQL as given.
     */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CP_GENERICO ";
        if((_where != null) && (_where.trim().length()>0))
            query += ("WHERE " + _where + " ");
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows or only NULLs yields SQL NULL, which getDouble returns as 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies an aggregate function name such as MAX or MIN to one column and returns the result
     * converted to a plain Java type.
     */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,
                                             String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
                "FROM CENMAN_CP_GENERICO ";
        if((_where != null) && (_where.trim().length()>0))
            query += ("WHERE " + _where + " ");
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Without a row the result stays null; an aggregate over no rows also comes back as null
        // from getObject.
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arriving as BigDecimal are turned into Double.
            if(obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof java.sql.Timestamp) {
                // A Timestamp result becomes a java.sql.Date with the same milliseconds.
                java.util.Date dat = new java.util.Date(((java.sql.Timestamp)obj_result).getTime());
                obj_result = new Date(dat.getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns Double for numeric columns, java.sql.Date for timestamp results, otherwise whatever
     * the driver returns, or null.
     */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * Same conversions and null result as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Generate the next ID for the attribute ID_CUADRO_GEN.
     */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of sequence CENMAN_SEQ_CP_GENERICO from the default generator and
        // sets it as the key, which also marks ID_CUADRO_GEN modified for the next insert.
        setIdCuadroGen(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENMAN_SEQ_CP_GENERICO",this.getClass().getName(),_connection));
    }

    /**
     * Generate the next ID for the attribute ID_CUADRO_GEN.
     */
    public void newId() throws SQLException {
        // Borrows a pooled connection only for the sequence call.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            // The connection goes back to the pool even when the sequence call throws.
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Walks a ResultSet one row at a time, building a new CenmanCpGenerico for each.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * Look-ahead flag: true when rs is positioned on a row that next has not yet returned.
         */
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advancing here puts the cursor on the first row before any call to next.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Loads the current row, then advances so hasNext stays correct; once rows run out it
         * throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if(hasNext()) {
                CenmanCpGenerico myCenmanCpGenerico = new CenmanCpGenerico();
                myCenmanCpGenerico.loadResultSet(rs);
                ne = rs.next();
                return myCenmanCpGenerico;
            } else
                throw new NoSuchElementException();
        }
        /**
         * The Statement is fetched from the ResultSet and closed first, which releases the
         * Statement that searchIterator left open.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
