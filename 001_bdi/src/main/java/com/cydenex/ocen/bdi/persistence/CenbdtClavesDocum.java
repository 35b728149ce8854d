/*
 * Maps one row of the CENBDT_CLAVES_DOCUM table onto an object and moves it between that table and
 * memory. Each column has three fields: a value, a null flag and a modified flag. Setters raise
 * the modified flag. insert and update build SQL from only the modified columns, and loading a row
 * clears every flag. OPTIMIST_LOCK works as a version counter: insert writes 1, each update cycles
 * it from 1 to 99, and update and delete match on both the id and the lock held in memory. Static
 * helpers read, search, count and aggregate rows, and newId fills the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds one row as plain fields and has no link to a connection; every database method takes the
 * Connection it uses as an argument, except newId().
 */
public class CenbdtClavesDocum 
{

    /**
     * The column order here sets the bind order in insertAll: OPTIMIST_LOCK is the eighth
     * placeholder, after FEC_HOR_CREACION, even though its field is declared earlier.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CLAVES_DOCUM(ID_CLAVES_DOCUM,ID_DOCUM,CLAVE,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,FEC_HOR_CREACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    /**
     * Both the key and the lock value must match, so a row whose lock was changed after this
     * object read it is not deleted, and delete() then throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_CLAVES_DOCUM WHERE ID_CLAVES_DOCUM=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read() with the key as its only parameter.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_CLAVES_DOCUM WHERE ID_CLAVES_DOCUM=?";

    private long idClavesDocum;
    /**
     * Null flags start true, so a fresh object reports every column as null until a setter or
     * loadResultSet changes it; the modified flag decides whether insert and update include the
     * column.
     */
    private boolean idClavesDocumNull = true;
    private boolean idClavesDocumModified = false;

    private long idDocum;
    private boolean idDocumNull = true;
    private boolean idDocumModified = false;

    private String clave;
    private boolean claveNull = true;
    private boolean claveModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    /**
     * Version counter compared in the WHERE clause of update and delete; insert, insertAll and
     * update overwrite it with the value they write.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String programaAct;
    private boolean programaActNull = true;
    private boolean programaActModified = false;

    private Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;

    /**
     * A new instance has every column null and unmodified, so insert() on it writes only
     * OPTIMIST_LOCK.
     */
    public CenbdtClavesDocum() {
    }

    public long getIdClavesDocum() {
        return idClavesDocum;
    }

    /**
     * Marks the column modified even when the value is unchanged, so the next update writes it.
     */
    public void setIdClavesDocum(long _idClavesDocum) {
        idClavesDocum = _idClavesDocum;
        idClavesDocumModified = true;
        idClavesDocumNull = false;
    }

    /**
     * The value is zeroed, but the null flag is what makes insert and update bind SQL NULL instead
     * of 0.
     */
    public void setNullIdClavesDocum() {
        idClavesDocum = 0;
        idClavesDocumModified = true;
        idClavesDocumNull = true;
    }

    /**
     * SUM of the key column over the rows matching _where, through sumByCriteria.
     */
    public static double sumIdClavesDocum(java.sql.Connection _connection, String _where) throws java.sql.SQLException 
    {
        return sumByCriteria(_connection, _where, "ID_CLAVES_DOCUM" );
    }

    public boolean isNullIdClavesDocum() {
        return idClavesDocumNull;
    }

    public long getIdDocum() {
        return idDocum;
    }

    public void setIdDocum(long _idDocum) {
        idDocum = _idDocum;
        idDocumModified = true;
        idDocumNull = false;
    }

    public void setNullIdDocum() {
        idDocum = 0;
        idDocumModified = true;
        idDocumNull = true;
    }

    /**
     * SUM of ID_DOCUM over the rows matching _where, through sumByCriteria.
     */
    public static double sumIdDocum(java.sql.Connection _connection, String _where) throws java.sql.SQLException 
    {
        return sumByCriteria(_connection, _where, "ID_DOCUM" );
    }

    public boolean isNullIdDocum() {
        return idDocumNull;
    }

    /**
     * Returns "" both for a Java null and for the literal text "null", so callers that must tell
     * these apart from a real empty value need isNullClave().
     */
    public String getClave() 
    {
        if(null == clave)
            return "";
        else
        {
            if("null".equals( clave))
            	return "";
            else
                return clave;
        }
    }

    public void setClave(String _clave) 
    {
        clave = _clave;
        claveModified = true;
        // The null flag follows the argument, so setClave(null) has the same effect as
        // setNullClave().
        claveNull = (clave == null);
    }

    public void setNullClave() 
    {
        clave = null;
        claveModified = true;
        claveNull = true;
    }

    public boolean isNullClave() {
        return claveNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * The argument is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
     * and the null flag follows that helper's result rather than the argument.
     */
    public void setFecHorAct(Date _fecHorAct) 
    {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Stores the argument unchanged, skipping the helper that setFecHorAct applies.
     */
    public void setFecHorActExtended(Date _fecHorAct) 
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct() 
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Same mapping as getClave: null or the text "null" comes back as "".
     */
    public String getCodUsuarioAct() 
    {
        if(null == codUsuarioAct)
            return ""; 
        else
        {
            if("null".equals( codUsuarioAct)) 
            	return "";
            else
                return codUsuarioAct;
        }
    }

    /**
     * setCodUsuarioAct(null) is equivalent to setNullCodUsuarioAct().
     */
    public void setCodUsuarioAct(String _codUsuarioAct) 
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct() 
    {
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
     * insert, insertAll and update also call this setter to record the lock value they have just
     * written.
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

    /**
     * SUM of OPTIMIST_LOCK over the rows matching _where.
     */
    public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException 
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK" );
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Null or the text "null" comes back as "", as in the other string getters.
     */
    public String getProgramaAct() {
        if(null == programaAct)
            return ""; 
        else
        {
            if("null".equals( programaAct)) 
            	return "";
            else
                return programaAct;
        }
    }

    /**
     * setProgramaAct(null) is equivalent to setNullProgramaAct().
     */
    public void setProgramaAct(String _programaAct) {
        programaAct = _programaAct;
        programaActModified = true;
        programaActNull = (programaAct == null);
    }

    public void setNullProgramaAct() {
        programaAct = null;
        programaActModified = true;
        programaActNull = true;
    }

    public boolean isNullProgramaAct() {
        return programaActNull;
    }

    public Date getFecHorCreacion() {
        return fecHorCreacion;
    }

    /**
     * The value passes through SQLLanguageHelper.simpleDateWithoutTime, like setFecHorAct.
     */
    public void setFecHorCreacion(Date _fecHorCreacion) 
    {
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * Stores the argument unchanged.
     */
    public void setFecHorCreacionExtended(Date _fecHorCreacion) 
    {
        fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    public void setNullFecHorCreacion() 
    {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }

    public boolean isNullFecHorCreacion() {
        return fecHorCreacionNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the copy is marked modified
     * whatever the source's flags were, and an insert of the copy writes all columns. Strings are
     * read through the getters, so a stored "null" text becomes "". Dates go through setFecHorAct
     * and setFecHorCreacion, not the Extended setters.
     */
    public CenbdtClavesDocum copy() {
        CenbdtClavesDocum newObj = new CenbdtClavesDocum();
        if(idClavesDocumNull) 
        	newObj.setNullIdClavesDocum();
        else newObj.setIdClavesDocum(getIdClavesDocum());
        if(idDocumNull) 
        	newObj.setNullIdDocum();
        else newObj.setIdDocum(getIdDocum());
        if(claveNull) 
        	newObj.setNullClave();
        else newObj.setClave(getClave());
        if(fecHorActNull) 
        	newObj.setNullFecHorAct();
        else newObj.setFecHorAct(getFecHorAct());
        if(codUsuarioActNull) 
        	newObj.setNullCodUsuarioAct();
        else newObj.setCodUsuarioAct(getCodUsuarioAct());
        if(optimistLockNull) 
        	newObj.setNullOptimistLock();
        else newObj.setOptimistLock(getOptimistLock());
        if(programaActNull) 
        	newObj.setNullProgramaAct();
        else newObj.setProgramaAct(getProgramaAct());
        if(fecHorCreacionNull) 
        	newObj.setNullFecHorCreacion();
        else newObj.setFecHorCreacion(getFecHorCreacion());
        return newObj;
    }

    /**
     * Called after a successful write or load, so the next update writes only the columns changed
     * after that point.
     */
    protected void resetModifiedFlags() {
        idClavesDocumModified = false;
        idDocumModified = false;
        claveModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        programaActModified = false;
        fecHorCreacionModified = false;
    }

    /**
     * Called after delete, so a following insert on the same object writes every column again.
     */
    protected void setModifiedFlags() {
        idClavesDocumModified = true;
        idDocumModified = true;
        claveModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        programaActModified = true;
        fecHorCreacionModified = true;
    }

    /**
     * Builds the INSERT text from the modified flags and then binds the values in the same order;
     * the two passes must test the same flags in the same sequence, or placeholders and values
     * fall out of step.
     */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
        StringBuffer strColumns;
        StringBuffer strValues;
        StringBuffer strSentence;
        PreparedStatement ps = null;
        // The separator is a space before the first column and a comma after it. For example, with
        // only idClavesDocum and clave modified, the columns become '
        // "ID_CLAVES_DOCUM","CLAVE","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        char cFirstTime = ' ';
        int iIndex = 1;
        // These capacities are only initial sizes; StringBuffer grows past them as needed.
        strColumns = new StringBuffer(119);
        strValues = new StringBuffer(24);
        if(idClavesDocumModified) {
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes, so the database treats them as exact-case
            // identifiers.
            strColumns.append('"');
            strColumns.append("ID_CLAVES_DOCUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idDocumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(claveModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CLAVE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(programaActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PROGRAMA_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorCreacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always added, whatever its modified flag is, because insert always
        // writes a lock value.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The 43 roughly covers the fixed INSERT text around the two lists; it only sizes the
        // buffer.
        strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDT_CLAVES_DOCUM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // iIndex moves forward only for included columns, so the parameter positions follow
            // the column list built above.
            if(idClavesDocumModified) {
                if(idClavesDocumNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idClavesDocum);
                }
                iIndex++;
            }
            if(idDocumModified) {
                if(idDocumNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idDocum);
                }
                iIndex++;
            }
            if(claveModified) {
                if(claveNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, clave);
                }
                iIndex++;
            }
            if(fecHorActModified) {
                if(fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    // Dates are bound as Timestamp built from the stored milliseconds, so any time
                    // part the field holds is written; a null date is bound with type DATE.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if(codUsuarioActModified) {
                if(codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if(programaActModified) {
                if(programaActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, programaAct);
                }
                iIndex++;
            }
            if(fecHorCreacionModified) {
                if(fecHorCreacionNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
                }
                iIndex++;
            }
            // The lock takes the last placeholder and is always 1 on insert; the object records
            // the same value before the statement runs.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if(ps != null) 
                ps.close();
        }
        // The flags are cleared only when executeUpdate returns normally; if it throws, they stay
        // set and a retry writes the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Binds all eight placeholders of SQL_INSERT_ALL from the null flags alone, ignoring the
     * modified flags, so unset columns are written as SQL NULL.
     */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idClavesDocumNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idClavesDocum);
            }
            iIndex++;
            if(idDocumNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idDocum);
            }
            iIndex++;
            if(claveNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, clave);
            }
            iIndex++;
            if(fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if(codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if(programaActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, programaAct);
            }
            iIndex++;
            if(fecHorCreacionNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
            }
            iIndex++;
            // Eighth placeholder: the new row's lock, always 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if(ps != null) 
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes only the modified columns plus a new lock value, and matches the row on the key and
     * the lock held in memory. It throws GcgcCorruptedRegisterException when no row matches.
     */
    public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException 
    {
        StringBuffer strSet;
        StringBuffer strSentence;
        PreparedStatement psUpdate = null;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Next lock value; it is computed after the SET values are bound.
        long lNextOptimistLock = 1;

        int iIndex = 1;
        // Same separator scheme as insert: a space before the first assignment and a comma after
        // it. Column names are left unquoted here.
        strSet = new StringBuffer(135);
        if(idClavesDocumModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CLAVES_DOCUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idDocumModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(claveModified) {
            strSet.append(cFirstTime);
            strSet.append("CLAVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(programaActModified) {
            strSet.append(cFirstTime);
            strSet.append("PROGRAMA_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorCreacionModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always added to the SET list, but the statement is only run when some
        // other column was modified.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With nothing modified, no SQL is sent, the lock and flags stay as they are, and the
        // method still returns true.
        if(hasColumnToUpdate) 
        {
            strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENBDT_CLAVES_DOCUM SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CLAVES_DOCUM=? AND OPTIMIST_LOCK=?");
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // The bind order must match the SET order built above; then come the new lock, the
                // key and the current lock, in the order of the trailing WHERE text.
                if(idClavesDocumModified) {
                    if(idClavesDocumNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idClavesDocum);
                    }
                    iIndex++;
                }
                if(idDocumModified) {
                    if(idDocumNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idDocum);
                    }
                    iIndex++;
                }
                if(claveModified) {
                    if(claveNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, clave);
                    }
                    iIndex++;
                }
                if(fecHorActModified) {
                    if(fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if(codUsuarioActModified) {
                    if(codUsuarioActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if(programaActModified) {
                    if(programaActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, programaAct);
                    }
                    iIndex++;
                }
                if(fecHorCreacionModified) {
                    if(fecHorCreacionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
                    }
                    iIndex++;
                }
                // The counter cycles through 1 to 99: a lock of 5 becomes 6, 98 becomes 99, and 99
                // or any higher value wraps to 1.
                if(optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key is taken from the idClavesDocum field as it is now.
                psUpdate.setLong(iIndex, idClavesDocum);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means no row has this key with this lock value, for instance
                // because another writer updated it after this object read it. The exception
                // leaves the object's lock and flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_CLAVES_DOCUM");
                }
            }
            finally {
                if(psUpdate != null) 
                    psUpdate.close();
            }
            // Storing the new lock lets the next update or delete match the row just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row matching both the key and the current lock, and throws
     * GcgcCorruptedRegisterException when none matches.
     */
    public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException 
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idClavesDocum);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_CLAVES_DOCUM");
            }
        }
        finally {
            if(ps != null) 
                ps.close();
        }
        // After a delete every column counts as modified, so inserting the same object again
        // writes all its values.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given key; otherwise it returns a fully loaded instance
     * with clear modified flags.
     */
    public static CenbdtClavesDocum read(java.sql.Connection _connection, long _idClavesDocum) throws java.sql.SQLException {
        ResultSet rs;
        CenbdtClavesDocum refCenbdtClavesDocum = new CenbdtClavesDocum();
        PreparedStatement ps = null;

        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idClavesDocum);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtClavesDocum.loadResultSet(rs);
        }
        else 
            refCenbdtClavesDocum = null;
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCenbdtClavesDocum;
    }

    /**
     * Reads the row the ResultSet is positioned on. Each wasNull call must come straight after the
     * get it checks, because it reports only the most recent read. This is how a stored 0 is told
     * apart from SQL NULL for the long columns.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idClavesDocum = _rs.getLong("ID_CLAVES_DOCUM");
        idClavesDocumNull = _rs.wasNull();
        idDocum = _rs.getLong("ID_DOCUM");
        idDocumNull = _rs.wasNull();
        clave = _rs.getString("CLAVE");
        claveNull = _rs.wasNull();
        // getTimestamp is called twice here; the second read in the non-null branch is the one
        // wasNull reports on below. The milliseconds are kept in a java.sql.Date.
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        } else 
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // The lock read here is what a later update or delete compares against.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        programaAct = _rs.getString("PROGRAMA_ACT");
        programaActNull = _rs.wasNull();
        // Same Timestamp-to-Date handling as FEC_HOR_ACT, with the null flag taken from wasNull.
        if (_rs.getTimestamp("FEC_HOR_CREACION") != null) {
            fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
        } else 
            fecHorCreacion = null;
        fecHorCreacionNull = _rs.wasNull();
        // A freshly loaded object counts as unmodified, so an update right after read sends
        // nothing until a setter is called.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are appended to the query as given, and either clause is left out when its
     * argument is null or blank. All matching rows are loaded at once, and an empty Vector is
     * returned when none match.
     */
    public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        ResultSet ls_rs;
        Statement myStatement;
        CenbdtClavesDocum myCenbdtClavesDocum;
        String query = "SELECT * FROM CENBDT_CLAVES_DOCUM ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // Raw Vector whose elements are CenbdtClavesDocum instances, in result-set order.
        java.util.Vector myCenbdtClavesDocumes = new java.util.Vector();
        while(ls_rs.next()) {
            myCenbdtClavesDocum = new CenbdtClavesDocum();
            myCenbdtClavesDocum.loadResultSet(ls_rs);
            myCenbdtClavesDocumes.addElement(myCenbdtClavesDocum);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtClavesDocumes;
    }

    /**
     * Builds the same query as search but leaves the Statement open and reads rows one at a time;
     * the caller must close the returned iterator to release the Statement and ResultSet.
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        ResultSet ls_rs;
        Statement myStatement;
        ISQLIterator itCenbdtClavesDocumes;
        String query = "SELECT * FROM CENBDT_CLAVES_DOCUM ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        itCenbdtClavesDocumes = new SQLIterator(ls_rs);
        return itCenbdtClavesDocumes;
    }

    /**
     * COUNT(*) always yields one row, so next() is called without checking it; the result is 0
     * when nothing matches.
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        ResultSet ls_rs;
        Statement myStatement;
        long ll_recordCount;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CLAVES_DOCUM ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the sum methods; _columnName is placed into the SQL text as given. SUM over no
     * rows is SQL NULL, which getDouble returns as 0.
     */
    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException 
    {
        ResultSet ls_rs;
        Statement myStatement;
        double ld_sumatory;
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY " + "FROM CENBDT_CLAVES_DOCUM ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs an aggregate such as MAX or MIN over _columnName. A BigDecimal result comes back as
     * Double and a Timestamp as java.sql.Date; other types are returned as the driver gives them,
     * and the result is null when the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        ResultSet ls_rs;
        Statement myStatement;
        Object obj_result;
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " + "FROM CENBDT_CLAVES_DOCUM ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else
            if(obj_result instanceof java.sql.Timestamp)
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns a Double, a java.sql.Date or another driver object, depending on the column type, or
     * null.
     */
    public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Gets the next value of sequence CENBDT_SEQ_CLAVES_DOCUM from the default generator, passing
     * this class's name, and stores it as the key; the key column becomes modified and non-null.
     */
    public void newId(Connection _connection) throws java.sql.SQLException 
    {
        setIdClavesDocum(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_CLAVES_DOCUM", this.getClass().getName(), _connection));
    }

    /**
     * Takes a connection from the shared Pool and gives it back in finally, even when getting the
     * sequence fails.
     */
    public void newId() throws java.sql.SQLException 
    {
        Pool refPool;
        Connection conn;
        refPool = Pool.getInstance();
        conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn != null) 
                refPool.freeConnection(conn);
        }
    }

    /**
     * Iterator over an open ResultSet that reads one row ahead, so hasNext can answer without
     * touching the database.
     */
    protected static class SQLIterator implements ISQLIterator 
    {

        ResultSet rs;
        /**
         * Result of the latest rs.next(); true means the cursor sits on a row not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
            rs = _rs;
            // Moves to the first row at once, so an empty result gives hasNext() false from the
            // start.
            ne = rs.next();
        }

        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor; once the rows run out
         * it throws NoSuchElementException.
         */
        public Object next() throws java.sql.SQLException {
            CenbdtClavesDocum myCenbdtClavesDocum;
            if(hasNext()) {
                myCenbdtClavesDocum = new CenbdtClavesDocum();
                myCenbdtClavesDocum.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtClavesDocum;
            }
            else {
                throw new java.util.NoSuchElementException();
            }
        }

        /**
         * Closes the Statement that searchIterator left open, then the ResultSet.
         */
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
