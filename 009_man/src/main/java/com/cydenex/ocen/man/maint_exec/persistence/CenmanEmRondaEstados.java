/*
 * Maps one row of the CENMAN_EM_RONDA_ESTADOS table to an object and runs its SQL through a JDBC
 * Connection supplied by the caller. Each column has a value field, a Null flag and a Modified
 * flag, and every setter raises Modified. insert() and update() write only the columns whose
 * Modified flag is set, plus OPTIMIST_LOCK, which they always set; insertAll() writes every
 * column. read(), search() and the iterator from searchIterator() fill objects through
 * loadResultSet(), which clears the Modified flags. update() and delete() match on ID_ESTADO and
 * the OPTIMIST_LOCK value the object holds, so the object must carry the lock last read or
 * written; newId() fills ID_ESTADO from a named sequence before an insert.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanEmRondaEstados
{

    //============================================================================
    // Code Block: CenmanEmRondaEstados
    // Description: Represents the 'CENMAN_EM_RONDA_ESTADOS' table in the database.
    //============================================================================
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_RONDA_ESTADOS(ID_ESTADO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_RONDA,FEC_ESTADO_TS,COD_ESTADO,COD_RESPONSABLE,COD_MOTIVO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the held lock value still match, so a row changed by
     * another writer since it was read is left in place and delete() turns that into an exception.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_RONDA_ESTADOS WHERE ID_ESTADO=? AND OPTIMIST_LOCK=?";
    /**
     * Selects with SELECT *, which works because loadResultSet() finds each column by name, not by
     * position.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_RONDA_ESTADOS WHERE ID_ESTADO=?";
    /**
     * Each column uses three fields: the value, a Null flag that stays true until a setter or
     * loadResultSet() stores a value, and a Modified flag that decides whether insert() and
     * update() include the column. A null primitive column holds 0L, so callers must test
     * isNull...() rather than the value.
     */
    private long idEstado;
    private boolean idEstadoNull = true;
    private boolean idEstadoModified = false;
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Lock counter compared in the WHERE clause of update() and delete(). insert() and insertAll()
     * set it to 1, and update() moves it within 1..99, wrapping back to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idRonda;
    private boolean idRondaNull = true;
    private boolean idRondaModified = false;
    private java.sql.Timestamp fecEstadoTs;
    private boolean fecEstadoTsNull = true;
    private boolean fecEstadoTsModified = false;
    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;
    private String codResponsable;
    private boolean codResponsableNull = true;
    private boolean codResponsableModified = false;
    private String codMotivo;
    private boolean codMotivoNull = true;
    private boolean codMotivoModified = false;

    public long getIdEstado()
    {
        return idEstado;
    }

    /**
     * Setting a primitive column always clears its Null flag; to store SQL NULL a caller uses
     * setNullIdEstado(), which also puts 0L in the field.
     */
    public void setIdEstado(long _idEstado)
    {
        idEstado = _idEstado;
        idEstadoModified = true;
        idEstadoNull = false;
    }

    public void setNullIdEstado()
    {
        idEstado = 0L;
        idEstadoModified = true;
        idEstadoNull = true;
    }

    /**
     * Sums ID_ESTADO over the rows matching _where through sumByCriteria(); when no row matches
     * the result is 0.0, because JDBC getDouble reads SQL NULL as zero.
     */
    public static double sumIdEstado(java.sql.Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_ESTADO");
    }

    public boolean isNullIdEstado()
    {
        return idEstadoNull;
    }

    public java.sql.Date getCreateDate()
    {
        return createDate;
    }

    /**
     * The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, unlike
     * setCreateDateExtended(). The Null flag follows the stored result, so a null argument marks
     * the column null.
     */
    public void setCreateDate(java.sql.Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the argument as given, without SQLLanguageHelper. insert() and update() later bind it
     * as a Timestamp built from its getTime() value.
     */
    public void setCreateDateExtended(java.sql.Date _createDate)
    {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    public java.sql.Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Same helper and Null handling as setCreateDate(); setUpdateDateExtended() is the variant
     * that keeps the value untouched.
     */
    public void setUpdateDate(java.sql.Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(java.sql.Date _updateDate)
    {
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * Returns an empty string both for a null field and for the literal text "null", so callers
     * never get null here. Use isNullUpdateUser() to detect a real SQL NULL; it reports false for
     * the "null" text, which is stored and written as an ordinary value.
     */
    public String getUpdateUser()
    {
        if(updateUser == null)
        	return "";
        else
        {
            if(updateUser.equals("null"))
                return "";
            else
                return updateUser;
        }
    }

    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        // The Null flag tracks only a Java null; an empty string or the text "null" is kept and
        // written to the database as a value.
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /**
     * Same null and "null"-text handling as getUpdateUser().
     */
    public String getUpdateProgram()
    {
        if(updateProgram == null)
        	return "";
        else
        {
            if(updateProgram.equals("null"))
                return "";
            else
                return updateProgram;
        }
    }

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Usually set by insert(), insertAll(), update() and loadResultSet(); whatever value is held
     * here is what update() and delete() compare against the row.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public long getIdRonda()
    {
        return idRonda;
    }

    public void setIdRonda(long _idRonda)
    {
        idRonda = _idRonda;
        idRondaModified = true;
        idRondaNull = false;
    }

    public void setNullIdRonda()
    {
        idRonda = 0L;
        idRondaModified = true;
        idRondaNull = true;
    }

    public static double sumIdRonda(java.sql.Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_RONDA");
    }

    public boolean isNullIdRonda()
    {
        return idRondaNull;
    }

    public java.sql.Timestamp getFecEstadoTs()
    {
        return fecEstadoTs;
    }

    /**
     * Unlike the two date columns, the timestamp is stored exactly as passed and bound directly
     * with setTimestamp in insert() and update().
     */
    public void setFecEstadoTs(java.sql.Timestamp _fecEstadoTs)
    {
        fecEstadoTs = _fecEstadoTs;
        fecEstadoTsModified = true;
        fecEstadoTsNull = (fecEstadoTs == null);
    }

    public void setNullFecEstadoTs()
    {
        fecEstadoTs = null;
        fecEstadoTsModified = true;
        fecEstadoTsNull = true;
    }

    public boolean isNullFecEstadoTs()
    {
        return fecEstadoTsNull;
    }

    /**
     * Returns an empty string for null or the literal "null"; isNullCodEstado() distinguishes a
     * real SQL NULL.
     */
    public String getCodEstado()
    {
        if(codEstado == null)
        	return "";
        else
        {
            if(codEstado.equals("null"))
                return "";
            else
                return codEstado;
        }
    }

    public void setCodEstado(String _codEstado)
    {
        codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = (codEstado == null);
    }

    public void setNullCodEstado()
    {
        codEstado = null;
        codEstadoModified = true;
        codEstadoNull = true;
    }

    public boolean isNullCodEstado()
    {
        return codEstadoNull;
    }

    /**
     * Same empty-string mapping as the other string getters; the raw value reaches the database
     * unchanged.
     */
    public String getCodResponsable()
    {
        if(codResponsable == null)
        	return "";
        else
        {
            if(codResponsable.equals("null"))
                return "";
            else
                return codResponsable;
        }
    }

    public void setCodResponsable(String _codResponsable)
    {
        codResponsable = _codResponsable;
        codResponsableModified = true;
        codResponsableNull = (codResponsable == null);
    }

    public void setNullCodResponsable()
    {
        codResponsable = null;
        codResponsableModified = true;
        codResponsableNull = true;
    }

    public boolean isNullCodResponsable()
    {
        return codResponsableNull;
    }

    /**
     * Same empty-string mapping as the other string getters.
     */
    public String getCodMotivo()
    {
        if(codMotivo == null)
        	return "";
        else
        {
            if(codMotivo.equals("null"))
                return "";
            else
                return codMotivo;
        }
    }

    public void setCodMotivo(String _codMotivo)
    {
        codMotivo = _codMotivo;
        codMotivoModified = true;
        codMotivoNull = (codMotivo == null);
    }

    public void setNullCodMotivo()
    {
        codMotivo = null;
        codMotivoModified = true;
        codMotivoNull = true;
    }

    public boolean isNullCodMotivo()
    {
        return codMotivoNull;
    }

    /**
     * Builds a separate object through the public setters, so every column in the copy is marked
     * modified and insert() on it writes all columns. String values pass through the getters, so a
     * stored "null" text is copied as an empty string. Dates pass through
     * setCreateDate()/setUpdateDate() rather than the Extended setters, and the Timestamp object
     * for FEC_ESTADO_TS is shared with the original.
     */
    public CenmanEmRondaEstados copy()
    {
        CenmanEmRondaEstados newObj = new CenmanEmRondaEstados();
        if(idEstadoNull)
            newObj.setNullIdEstado();
        else
            newObj.setIdEstado(getIdEstado());
        if(createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if(updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if(updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if(updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if(idRondaNull)
            newObj.setNullIdRonda();
        else
            newObj.setIdRonda(getIdRonda());
        if(fecEstadoTsNull)
            newObj.setNullFecEstadoTs();
        else
            newObj.setFecEstadoTs(getFecEstadoTs());
        if(codEstadoNull)
            newObj.setNullCodEstado();
        else
            newObj.setCodEstado(getCodEstado());
        if(codResponsableNull)
            newObj.setNullCodResponsable();
        else
            newObj.setCodResponsable(getCodResponsable());
        if(codMotivoNull)
            newObj.setNullCodMotivo();
        else
            newObj.setCodMotivo(getCodMotivo());
        return newObj;
    }

    /**
     * Clears the modified flags, so no column is written by insert() or update() until it changes again.
     */
    protected void resetModifiedFlags()
    {
        // Runs after each successful insert(), insertAll() and update() and at the end of
        // loadResultSet().
        idEstadoModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idRondaModified = false;
        fecEstadoTsModified = false;
        codEstadoModified = false;
        codResponsableModified = false;
        codMotivoModified = false;
    }

    /**
     * Marks every column as modified, so all of them are written on the next insert() or update().
     */
    protected void setModifiedFlags()
    {
        // Only delete() calls this.
        idEstadoModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idRondaModified = true;
        fecEstadoTsModified = true;
        codEstadoModified = true;
        codResponsableModified = true;
        codMotivoModified = true;
    }

    /**
     * Builds the column list and the placeholder list from the Modified flags in one fixed order,
     * then binds values in that same order; both passes must stay aligned when a column is added.
     * With only ID_ESTADO and COD_ESTADO modified, the sentence becomes INSERT INTO
     * CENMAN_EM_RONDA_ESTADOS( "ID_ESTADO","COD_ESTADO","OPTIMIST_LOCK") VALUES ( ?,?,?).
     */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
    {
        StringBuffer strColumns = new StringBuffer(158);
        StringBuffer strValues = new StringBuffer(33);
        // Starts as a space and becomes a comma after the first column, so separators appear only
        // between entries.
        char cFirstTime = ' ';
        if(idEstadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_ESTADO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idRondaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_RONDA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecEstadoTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_ESTADO_TS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codEstadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ESTADO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codResponsableModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_RESPONSABLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codMotivoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_MOTIVO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever optimistLockModified says, so the statement always
        // names at least one column and the new row starts with lock 1.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_RONDA_ESTADOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        java.sql.PreparedStatement ps = null;
        // JDBC parameter indexes start at 1; iIndex advances only for columns that were added to
        // the lists above.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if(idEstadoModified) {
                if(idEstadoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idEstado);

                iIndex++;
            }
            if(createDateModified) {
                // DATE columns are bound as a Timestamp built from getTime(), so whatever time
                // part the stored Date carries reaches the driver.
                if(createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

                iIndex++;
            }
            if(updateDateModified) {
                if(updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

                iIndex++;
            }
            if(updateUserModified) {
                if(updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);

                iIndex++;
            }
            if(updateProgramModified) {
                if(updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);

                iIndex++;
            }
            if(idRondaModified) {
                if(idRondaNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idRonda);

                iIndex++;
            }
            if(fecEstadoTsModified) {
                if(fecEstadoTsNull)
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, fecEstadoTs);

                iIndex++;
            }
            if(codEstadoModified) {
                if(codEstadoNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codEstado);

                iIndex++;
            }
            if(codResponsableModified) {
                if(codResponsableNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codResponsable);

                iIndex++;
            }
            if(codMotivoModified) {
                if(codMotivoNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codMotivo);

                iIndex++;
            }
            // The last placeholder is OPTIMIST_LOCK. The object takes the same value 1 before
            // execution, so a later update() or delete() matches the new row.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        // Reached only when executeUpdate succeeds. It also clears the Modified flag raised by
        // setOptimistLock(1L) just above; after an exception all flags stay set, so a retry writes
        // the same columns.
        resetModifiedFlags();
        // Always true; failures surface as SQLException.
        return true;
    }

    /**
     * Writes every column with the fixed SQL_INSERT_ALL statement and ignores the Modified flags.
     * The bind order here must match the column order in that constant, with OPTIMIST_LOCK last.
     */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
    {
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idEstadoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idEstado);
            iIndex++;
            if(createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
            if(updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
            if(updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if(updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if(idRondaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idRonda);
            iIndex++;
            if(fecEstadoTsNull)
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecEstadoTs.getTime()));
            iIndex++;
            if(codEstadoNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codEstado);
            iIndex++;
            if(codResponsableNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codResponsable);
            iIndex++;
            if(codMotivoNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codMotivo);
            iIndex++;
            // The eleventh parameter is OPTIMIST_LOCK, which starts at 1 exactly as in insert().
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET list from the Modified flags, always ending with OPTIMIST_LOCK, and matches the
     * row by ID_ESTADO and the lock value currently held. When no data column is modified, no
     * statement runs, the lock stays unchanged and true is still returned.
     */
    public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(180);
        char cFirstTime = ' ';
        // Only data columns set this, so a pending change to OPTIMIST_LOCK alone never triggers a
        // statement.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if(idEstadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idRondaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_RONDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecEstadoTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_ESTADO_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codEstadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codResponsableModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_RESPONSABLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codMotivoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_MOTIVO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Appended after the flag checks. With no data column modified, the SET text holds only
        // this entry and is discarded below.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(73 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_RONDA_ESTADOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ESTADO=? AND OPTIMIST_LOCK=?");
            java.sql.PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                // The parameters are bound in the same order the SET list was built, followed by
                // the new lock, then the two WHERE values.
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(idEstadoModified) {
                    if(idEstadoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idEstado);

                    iIndex++;
                }
                if(createDateModified) {
                    if(createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

                    iIndex++;
                }
                if(updateDateModified) {
                    if(updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

                    iIndex++;
                }
                if(updateUserModified) {
                    if(updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);

                    iIndex++;
                }
                if(updateProgramModified) {
                    if(updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);

                    iIndex++;
                }
                if(idRondaModified) {
                    if(idRondaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idRonda);

                    iIndex++;
                }
                if(fecEstadoTsModified) {
                    if(fecEstadoTsNull)
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, fecEstadoTs);

                    iIndex++;
                }
                if(codEstadoModified) {
                    if(codEstadoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codEstado);

                    iIndex++;
                }
                if(codResponsableModified) {
                    if(codResponsableNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codResponsable);

                    iIndex++;
                }
                if(codMotivoModified) {
                    if(codMotivoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codMotivo);

                    iIndex++;
                }
                // The lock cycles within 1..99: a held value of 5 writes 6, while 99 or anything
                // larger wraps to 1. The old value is still bound in the WHERE clause below.
                if(optimistLock < 99L)
                    lNextOptimistLock = optimistLock + 1L;
                else
                    lNextOptimistLock = 1L;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause binds the idEstado held in the object and the lock value held
                // before this update.
                psUpdate.setLong(iIndex, idEstado);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means no row has this key with the held lock, for instance
                // after another writer advanced the lock or removed the row.
                if(psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_ESTADOS");
            }
            finally
            {
                if(psUpdate != null)
                    psUpdate.close();
            }
            // The new lock is stored only after a successful update; on failure the object keeps
            // the old value and its Modified flags.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row with the held idEstado only when its OPTIMIST_LOCK still equals the held
     * value, and throws GcgcCorruptedRegisterException when nothing matched.
     */
    public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idEstado);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_ESTADOS");
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        // Marks every column modified so the same object can be written back whole by insert();
        // the field values themselves are left as they were.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a filled object for the given key, or null when no row has that ID_ESTADO.
     */
    public static CenmanEmRondaEstados read(Connection _connection, long _idEstado) throws SQLException
    {
        CenmanEmRondaEstados refCenmanEmRondaEstados = new CenmanEmRondaEstados();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        // Closing the PreparedStatement at the end also closes the ResultSet under JDBC rules.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idEstado);
        iIndex++;
        rs = ps.executeQuery();
        if(rs.next())
            refCenmanEmRondaEstados.loadResultSet(rs);
        else
            refCenmanEmRondaEstados = null;
        ps.close();
        return refCenmanEmRondaEstados;
    }

    /**
     * Copies the row under the cursor by column name without moving the cursor, then clears all
     * Modified flags. A freshly loaded object therefore writes nothing on update() until a setter
     * runs.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idEstado = _rs.getLong("ID_ESTADO");
        // wasNull() reports on the most recent getter call, so each Null flag must be read right
        // after its own column's getter; a SQL NULL in a long column arrives as 0L.
        idEstadoNull = _rs.wasNull();
        // When the first getDate is non-null it is called again and copied into a new Date; the
        // wasNull() that follows reflects that later call on the same column.
        if(_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        if(_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idRonda = _rs.getLong("ID_RONDA");
        idRondaNull = _rs.wasNull();
        // Same double-read pattern as the dates, but the driver's Timestamp is stored as returned
        // rather than copied.
        if(_rs.getTimestamp("FEC_ESTADO_TS") != null)
            fecEstadoTs = _rs.getTimestamp("FEC_ESTADO_TS");
        else
            fecEstadoTs = null;
        fecEstadoTsNull = _rs.wasNull();
        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        codResponsable = _rs.getString("COD_RESPONSABLE");
        codResponsableNull = _rs.wasNull();
        codMotivo = _rs.getString("COD_MOTIVO");
        codMotivoNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of CenmanEmRondaEstados. _where and _sort are
     * appended verbatim as SQL text, and a null or blank value drops its clause. An empty result
     * gives an empty Vector, not null.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_RONDA_ESTADOS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmRondaEstadoses = new Vector();
        while(ls_rs.next())
        {
            CenmanEmRondaEstados myCenmanEmRondaEstados = new CenmanEmRondaEstados();
            myCenmanEmRondaEstados.loadResultSet(ls_rs);
            myCenmanEmRondaEstadoses.addElement(myCenmanEmRondaEstados);
        }
        // The Vector holds fully loaded objects, so the cursor and Statement can be closed before
        // returning.
        ls_rs.close();
        myStatement.close();
        return myCenmanEmRondaEstadoses;
    }

    /**
     * Runs the same query as search() but returns a lazy iterator. The Statement and ResultSet
     * stay open until the iterator's close() is called, which closes both.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_RONDA_ESTADOS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmRondaEstadoses = new CenmanEmRondaEstados.SQLIterator(ls_rs);
        return itCenmanEmRondaEstadoses;
    }

    /**
     * Counts the rows matching _where, or the whole table when _where is null or blank.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDA_ESTADOS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // A COUNT(*) query without GROUP BY always yields one row, so next() is called once
        // without checking its result.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * _columnName is inserted directly into the SQL, so it must be a column or expression valid
     * for this table. A sum over no rows reads as 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_RONDA_ESTADOS ";
        if(_where != null && _where.trim().length() > 0)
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
     * Applies the given aggregate function to one column and converts the driver's type:
     * BigDecimal becomes Double and Timestamp becomes java.sql.Date. Other types are returned as
     * the driver gives them, and SQL NULL or a missing row gives null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_RONDA_ESTADOS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else
            if(obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * For example, maxByCriteria(conn, "ID_RONDA = 7", "FEC_ESTADO_TS") runs SELECT
     * MAX(FEC_ESTADO_TS) AS CALCULATION FROM CENMAN_EM_RONDA_ESTADOS WHERE ID_RONDA = 7 and
     * returns a java.sql.Date when the driver reports a Timestamp.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same path as maxByCriteria() with MIN; an empty match returns null.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENMAN_SEQ_EM_RONDA_ESTADOS sequence from the default generator
     * and stores it with setIdEstado(). This marks ID_ESTADO modified, so a following insert()
     * includes it.
     */
    public void newId(java.sql.Connection _connection) throws java.sql.SQLException
    {
        setIdEstado(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_RONDA_ESTADOS", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call and hands it back in the
     * finally block, even when the call throws.
     */
    public void newId() throws java.sql.SQLException
    {
        isf.db.Pool refPool = isf.db.Pool.getInstance();
        java.sql.Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Reads one row ahead: ne records whether the cursor sits on an unread row, so hasNext() can
     * answer without moving the cursor.
     */
    protected static class SQLIterator
        implements ISQLIterator
    {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // The constructor already advances to the first row, so on an empty result hasNext()
            // is false from the start.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        public Object next()
            throws SQLException
        {
            if(hasNext())
            {
                CenmanEmRondaEstados myCenmanEmRondaEstados = new CenmanEmRondaEstados();
                myCenmanEmRondaEstados.loadResultSet(rs);
                // The row is loaded before the cursor advances; reversing the two steps would skip
                // the first row and read past the last.
                ne = rs.next();
                return myCenmanEmRondaEstados;
            } else
            {
                // Calling next() after the last row throws instead of returning null.
                throw new NoSuchElementException();
            }
        }

        public void close()
            throws SQLException
        {
            // Closes the Statement that produced the ResultSet, which under JDBC also closes that
            // ResultSet; rs.close() then runs on an already closed set.
            rs.getStatement().close();
            rs.close();
        }
    }

}
