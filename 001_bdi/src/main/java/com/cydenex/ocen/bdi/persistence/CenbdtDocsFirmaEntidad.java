/*
 * Maps rows of CENBDT_DOCS_FIRMA_ENTIDAD to objects and writes them back with JDBC. Every column
 * is held as a value plus a null flag and a modified flag. Setters mark the column modified,
 * loadResultSet fills all values and clears the modified flags, and insert and update send only
 * modified columns before clearing the flags again. OPTIMIST_LOCK is handled by the class itself:
 * insert stores 1, and update matches the row by ID_DOCS_FIRMA_ENT and the current lock, stores
 * the next lock in a 1 to 99 cycle, and fails when no row matched.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * DML class for table CENBDT_DOCS_FIRMA_ENTIDAD
 * Class that implements the SQL sentences for the table CENBDT_DOCS_FIRMA_ENTIDAD
 */
public class CenbdtDocsFirmaEntidad
{
    /**
     * Key of the row, bound in update's WHERE clause and filled by newId. Like every numeric
     * column it is a primitive, so SQL NULL is represented by the null flag while the value is
     * kept at 0.
     */
    private long idDocsFirmaEnt;
    /**
     * Null flags start true and modified flags false. A new object therefore reports every column
     * null, and until a setter runs, insert writes only OPTIMIST_LOCK.
     */
    private boolean idDocsFirmaEntNull = true;
    private boolean idDocsFirmaEntModified = false;
    private long tipoEntidad;
    private boolean tipoEntidadNull = true;
    private boolean tipoEntidadModified = false;
    private String idEntidad;
    private boolean idEntidadNull = true;
    private boolean idEntidadModified = false;
    private long idDocum;
    private boolean idDocumNull = true;
    private boolean idDocumModified = false;
    private long idTipoDocFirma;
    private boolean idTipoDocFirmaNull = true;
    private boolean idTipoDocFirmaModified = false;
    private long numFirma;
    private boolean numFirmaNull = true;
    private boolean numFirmaModified = false;
    private long idUsuarioFirma;
    private boolean idUsuarioFirmaNull = true;
    private boolean idUsuarioFirmaModified = false;
    private Date fechaFirma;
    private boolean fechaFirmaNull = true;
    private boolean fechaFirmaModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private long updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Version for optimistic locking. insert and update set it themselves, so its modified flag is
     * never consulted when the SQL is built.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdDocsFirmaEnt()
    {
        return idDocsFirmaEnt;
    }

    /**
     * Any call of a numeric setter, even with 0, marks the column non-null and modified.
     */
    public void setIdDocsFirmaEnt(long _idDocsFirmaEnt)
    {
        idDocsFirmaEnt = _idDocsFirmaEnt;
        idDocsFirmaEntModified = true;
        idDocsFirmaEntNull = false;
    }

    public void setNullIdDocsFirmaEnt()
    {
        // Resets the value to 0 so the field never keeps a stale number while flagged null. insert
        // and update then bind SQL NULL for it.
        idDocsFirmaEnt = 0;
        idDocsFirmaEntModified = true;
        idDocsFirmaEntNull = true;
    }

    public boolean isNullIdDocsFirmaEnt()
    {
        return idDocsFirmaEntNull;
    }

    public long getTipoEntidad()
    {
        return tipoEntidad;
    }

    public void setTipoEntidad(long _tipoEntidad)
    {
        tipoEntidad = _tipoEntidad;
        tipoEntidadModified = true;
        tipoEntidadNull = false;
    }

    public void setNullTipoEntidad()
    {
        tipoEntidad = 0;
        tipoEntidadModified = true;
        tipoEntidadNull = true;
    }

    public boolean isNullTipoEntidad()
    {
        return tipoEntidadNull;
    }

    public String getIdEntidad()
    {
        // String getters turn both null and the literal text "null" into "", so isNullIdEntidad is
        // the way to see a real SQL NULL.
        if (idEntidad == null)
            return "";
        if (idEntidad.equals("null"))
            return "";
        else
            return idEntidad;
    }

    public void setIdEntidad(String _idEntidad)
    {
        idEntidad = _idEntidad;
        idEntidadModified = true;
        // The null flag follows the argument, so setIdEntidad(null) equals setNullIdEntidad.
        idEntidadNull = idEntidad == null;
    }

    public void setNullIdEntidad()
    {
        idEntidad = null;
        idEntidadModified = true;
        idEntidadNull = true;
    }

    public boolean isNullIdEntidad()
    {
        return idEntidadNull;
    }

    public long getIdDocum()
    {
        return idDocum;
    }

    public void setIdDocum(long _idDocum)
    {
        idDocum = _idDocum;
        idDocumModified = true;
        idDocumNull = false;
    }

    public void setNullIdDocum()
    {
        idDocum = 0;
        idDocumModified = true;
        idDocumNull = true;
    }

    public boolean isNullIdDocum()
    {
        return idDocumNull;
    }

    public long getIdTipoDocFirma()
    {
        return idTipoDocFirma;
    }

    public void setIdTipoDocFirma(long _idTipoDocFirma)
    {
        idTipoDocFirma = _idTipoDocFirma;
        idTipoDocFirmaModified = true;
        idTipoDocFirmaNull = false;
    }

    public void setNullIdTipoDocFirma()
    {
        idTipoDocFirma = 0;
        idTipoDocFirmaModified = true;
        idTipoDocFirmaNull = true;
    }

    public boolean isNullIdTipoDocFirma()
    {
        return idTipoDocFirmaNull;
    }

    public long getNumFirma()
    {
        return numFirma;
    }

    public void setNumFirma(long _numFirma)
    {
        numFirma = _numFirma;
        numFirmaModified = true;
        numFirmaNull = false;
    }

    public void setNullNumFirma()
    {
        numFirma = 0;
        numFirmaModified = true;
        numFirmaNull = true;
    }

    public boolean isNullNumFirma()
    {
        return numFirmaNull;
    }

    public long getIdUsuarioFirma()
    {
        return idUsuarioFirma;
    }

    public void setIdUsuarioFirma(long _idUsuarioFirma)
    {
        idUsuarioFirma = _idUsuarioFirma;
        idUsuarioFirmaModified = true;
        idUsuarioFirmaNull = false;
    }

    public void setNullIdUsuarioFirma()
    {
        idUsuarioFirma = 0;
        idUsuarioFirmaModified = true;
        idUsuarioFirmaNull = true;
    }

    public boolean isNullIdUsuarioFirma()
    {
        return idUsuarioFirmaNull;
    }

    public Date getFechaFirma()
    {
        return fechaFirma;
    }

    /**
     * Returns the same field as getFechaFirma.
     */
    public Date getFechaFirmaExtended()
    {
        return fechaFirma;
    }

    public void setFechaFirma(Date _fechaFirma)
    {
        // The plain date setter passes the value through SQLLanguageHelper.simpleDateWithoutTime,
        // while the Extended setter stores it unchanged. In both, the null flag is taken from what
        // was stored. CREATE_DATE and UPDATE_DATE follow the same split.
        fechaFirma = SQLLanguageHelper.simpleDateWithoutTime(_fechaFirma);
        fechaFirmaModified = true;
        fechaFirmaNull = fechaFirma == null;
    }

    public void setFechaFirmaExtended(Date _fechaFirma)
    {
        fechaFirma = _fechaFirma;
        fechaFirmaModified = true;
        fechaFirmaNull = fechaFirma == null;
    }

    public void setNullFechaFirma()
    {
        fechaFirma = null;
        fechaFirmaModified = true;
        fechaFirmaNull = true;
    }

    public boolean isNullFechaFirma()
    {
        return fechaFirmaNull;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }

    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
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

    public Date getUpdateDate()
    {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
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

    public long getUpdateUser()
    {
        return updateUser;
    }

    public void setUpdateUser(long _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = false;
    }

    public void setNullUpdateUser()
    {
        updateUser = 0;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /**
     * Same rule as getIdEntidad: null and "null" both come back as "".
     */
    public String getUpdateProgram()
    {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        else
            return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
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
     * Also called by insert and update to record the lock they wrote.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Builds a new object column by column through its setters, so every column of the copy is
     * marked modified and inserting the copy writes all columns. Date columns go through the
     * Extended setters, which keep the values as stored and share the same Date instances with
     * this object. A String column holding the text "null" without the null flag comes out as ""
     * because the getter is used.
     */
    public CenbdtDocsFirmaEntidad copy()
    {
        CenbdtDocsFirmaEntidad newObj = new CenbdtDocsFirmaEntidad();
        if (idDocsFirmaEntNull)
            newObj.setNullIdDocsFirmaEnt();
        else
            newObj.setIdDocsFirmaEnt(getIdDocsFirmaEnt());
        if (tipoEntidadNull)
            newObj.setNullTipoEntidad();
        else
            newObj.setTipoEntidad(getTipoEntidad());
        if (idEntidadNull)
            newObj.setNullIdEntidad();
        else
            newObj.setIdEntidad(getIdEntidad());
        if (idDocumNull)
            newObj.setNullIdDocum();
        else
            newObj.setIdDocum(getIdDocum());
        if (idTipoDocFirmaNull)
            newObj.setNullIdTipoDocFirma();
        else
            newObj.setIdTipoDocFirma(getIdTipoDocFirma());
        if (numFirmaNull)
            newObj.setNullNumFirma();
        else
            newObj.setNumFirma(getNumFirma());
        if (idUsuarioFirmaNull)
            newObj.setNullIdUsuarioFirma();
        else
            newObj.setIdUsuarioFirma(getIdUsuarioFirma());
        if (fechaFirmaNull)
            newObj.setNullFechaFirma();
        else
            newObj.setFechaFirmaExtended(getFechaFirma());
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDateExtended(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDateExtended(getUpdateDate());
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
     * Clears only the modified flags; values and null flags stay. Called after a successful insert
     * or update and after loadResultSet, so the object then has no pending changes.
     */
    protected void resetModifiedFlags()
    {
        idDocsFirmaEntModified = false;
        tipoEntidadModified = false;
        idEntidadModified = false;
        idDocumModified = false;
        idTipoDocFirmaModified = false;
        numFirmaModified = false;
        idUsuarioFirmaModified = false;
        fechaFirmaModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Returns true whenever no exception is thrown; a failure reaches the caller as SQLException.
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // These are only initial capacities; StringBuffer grows if the lists are longer.
        StringBuffer strColumns = new StringBuffer(13 * 15 + 6);
        StringBuffer strValues = new StringBuffer(39);
        // Separator written before each item: a space for the first, then a comma. With only
        // TIPO_ENTIDAD and ID_DOCUM modified, the columns become `
        // "TIPO_ENTIDAD","ID_DOCUM","OPTIMIST_LOCK"` and the values ` ?,?,?`.
        char cFirstTime = ' ';
        // A column appears only if modified, so a column never set is absent from the INSERT.
        if (idDocsFirmaEntModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCS_FIRMA_ENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipoEntidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_ENTIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idEntidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ENTIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idDocumModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idTipoDocFirmaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TIPO_DOC_FIRMA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (numFirmaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_FIRMA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idUsuarioFirmaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_USUARIO_FIRMA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaFirmaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_FIRMA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always the last column, whatever its modified flag says.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_DOCS_FIRMA_ENTIDAD(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholders are bound in exactly the order the columns were appended. iIndex advances
        // only for modified columns, so the two sequences must be changed together.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idDocsFirmaEntModified)
            {
                // The codes 2, 12 and 91 are the java.sql.Types values NUMERIC, VARCHAR and DATE
                // used to bind SQL NULL.
                if (idDocsFirmaEntNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, idDocsFirmaEnt);
                iIndex++;
            }
            if (tipoEntidadModified)
            {
                if (tipoEntidadNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, tipoEntidad);
                iIndex++;
            }
            if (idEntidadModified)
            {
                if (idEntidadNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, idEntidad);
                iIndex++;
            }
            if (idDocumModified)
            {
                if (idDocumNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, idDocum);
                iIndex++;
            }
            if (idTipoDocFirmaModified)
            {
                if (idTipoDocFirmaNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, idTipoDocFirma);
                iIndex++;
            }
            if (numFirmaModified)
            {
                if (numFirmaNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, numFirma);
                iIndex++;
            }
            if (idUsuarioFirmaModified)
            {
                if (idUsuarioFirmaNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, idUsuarioFirma);
                iIndex++;
            }
            // Non-null dates are bound as a Timestamp built from getTime, so the milliseconds held
            // in the Date are sent unchanged.
            if (fechaFirmaModified)
            {
                if (fechaFirmaNull)
                    ps.setNull(iIndex, 91);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fechaFirma.getTime()));
                iIndex++;
            }
            if (createDateModified)
            {
                if (createDateNull)
                    ps.setNull(iIndex, 91);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, 91);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            // A new row always starts with lock 1, and the object takes the same value. This
            // happens before executeUpdate, so after a failed insert the object holds 1 while its
            // modified flags stay set.
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only when executeUpdate returned without an exception.
        resetModifiedFlags();
        return true;
    }

    /**
     * Sends the modified columns for the row with this ID_DOCS_FIRMA_ENT and the current lock.
     * Returns true both after a real update and when nothing was modified.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(13 * 17 + 6);
        char cFirstTime = ' ';
        // Set by the first modified column; OPTIMIST_LOCK alone does not count.
        boolean hasColumnToUpdate = false;
        // Starts at 1 and is replaced by the computed next lock just before binding.
        long lNextOptimistLock = 1L;
        if (idDocsFirmaEntModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCS_FIRMA_ENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tipoEntidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_ENTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idEntidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ENTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idDocumModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idTipoDocFirmaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO_DOC_FIRMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (numFirmaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_FIRMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idUsuarioFirmaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_USUARIO_FIRMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaFirmaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_FIRMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always appended to the SET list, so every real update advances the
        // lock.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no modified column, the method returns before touching the database and the lock is
        // not advanced.
        if (!hasColumnToUpdate)
            return true;
        StringBuffer strSentence = new StringBuffer(65 + 25 + strSet.length());
        strSentence.append("UPDATE CENBDT_DOCS_FIRMA_ENTIDAD");
        strSentence.append(" SET ");
        strSentence.append(strSet);
        // The WHERE clause uses the in-memory key and lock. If ID_DOCS_FIRMA_ENT itself was
        // changed in this call, the new value is the one matched.
        strSentence.append(" WHERE ID_DOCS_FIRMA_ENT=? AND OPTIMIST_LOCK=?");
        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try
        {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idDocsFirmaEntModified)
            {
                if (idDocsFirmaEntNull)
                    psUpdate.setNull(iIndex, 2);
                else
                    psUpdate.setLong(iIndex, idDocsFirmaEnt);
                iIndex++;
            }
            if (tipoEntidadModified)
            {
                if (tipoEntidadNull)
                    psUpdate.setNull(iIndex, 2);
                else
                    psUpdate.setLong(iIndex, tipoEntidad);
                iIndex++;
            }
            if (idEntidadModified)
            {
                if (idEntidadNull)
                    psUpdate.setNull(iIndex, 12);
                else
                    psUpdate.setString(iIndex, idEntidad);
                iIndex++;
            }
            if (idDocumModified)
            {
                if (idDocumNull)
                    psUpdate.setNull(iIndex, 2);
                else
                    psUpdate.setLong(iIndex, idDocum);
                iIndex++;
            }
            if (idTipoDocFirmaModified)
            {
                if (idTipoDocFirmaNull)
                    psUpdate.setNull(iIndex, 2);
                else
                    psUpdate.setLong(iIndex, idTipoDocFirma);
                iIndex++;
            }
            if (numFirmaModified)
            {
                if (numFirmaNull)
                    psUpdate.setNull(iIndex, 2);
                else
                    psUpdate.setLong(iIndex, numFirma);
                iIndex++;
            }
            if (idUsuarioFirmaModified)
            {
                if (idUsuarioFirmaNull)
                    psUpdate.setNull(iIndex, 2);
                else
                    psUpdate.setLong(iIndex, idUsuarioFirma);
                iIndex++;
            }
            if (fechaFirmaModified)
            {
                if (fechaFirmaNull)
                    psUpdate.setNull(iIndex, 91);
                else
                    psUpdate.setTimestamp(iIndex, new Timestamp(fechaFirma.getTime()));
                iIndex++;
            }
            if (createDateModified)
            {
                if (createDateNull)
                    psUpdate.setNull(iIndex, 91);
                else
                    psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                    psUpdate.setNull(iIndex, 91);
                else
                    psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                    psUpdate.setNull(iIndex, 2);
                else
                    psUpdate.setLong(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                    psUpdate.setNull(iIndex, 12);
                else
                    psUpdate.setString(iIndex, updateProgram);
                iIndex++;
            }
            // The next lock cycles from 1 to 99: a lock of 5 gives 6, 99 gives 1, and 0 on an
            // object never loaded gives 1.
            if (optimistLock < 99L)
                lNextOptimistLock = optimistLock + 1L;
            else
                lNextOptimistLock = 1L;
            // The new lock fills the SET placeholder appended last. The key and the old lock then
            // fill the two WHERE placeholders.
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex, idDocsFirmaEnt);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);
            // Zero updated rows means no row has this key with this lock value, because the row is
            // absent or its lock differs. That case is reported as GcgcCorruptedRegisterException.
            if (psUpdate.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOCS_FIRMA_ENTIDAD");
        }
        finally
        {
            if (psUpdate != null)
                psUpdate.close();
        }
        // The object takes the new lock and clears its flags only after success, so the next
        // update matches the lock now stored in the row.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        return true;
    }

    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // getLong returns 0 for SQL NULL, so wasNull right after each read sets the null flag.
        idDocsFirmaEnt = _rs.getLong("ID_DOCS_FIRMA_ENT");
        idDocsFirmaEntNull = _rs.wasNull();
        tipoEntidad = _rs.getLong("TIPO_ENTIDAD");
        tipoEntidadNull = _rs.wasNull();
        idEntidad = _rs.getString("ID_ENTIDAD");
        idEntidadNull = _rs.wasNull();
        idDocum = _rs.getLong("ID_DOCUM");
        idDocumNull = _rs.wasNull();
        idTipoDocFirma = _rs.getLong("ID_TIPO_DOC_FIRMA");
        idTipoDocFirmaNull = _rs.wasNull();
        numFirma = _rs.getLong("NUM_FIRMA");
        numFirmaNull = _rs.wasNull();
        idUsuarioFirma = _rs.getLong("ID_USUARIO_FIRMA");
        idUsuarioFirmaNull = _rs.wasNull();
        // getTimestamp is called again to build the Date, and the wasNull below refers to that
        // last call. The Timestamp's milliseconds, time of day included, are kept in a
        // java.sql.Date.
        if (_rs.getTimestamp("FECHA_FIRMA") != null)
            fechaFirma = new Date(_rs.getTimestamp("FECHA_FIRMA").getTime());
        else
            fechaFirma = null;
        fechaFirmaNull = _rs.wasNull();
        if (_rs.getTimestamp("CREATE_DATE") != null)
            createDate = new Date(_rs.getTimestamp("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getTimestamp("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getTimestamp("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getLong("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // A freshly loaded row has no pending changes, so calling update right after loading does
        // nothing until a setter runs.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_DOCS_FIRMA_ENTIDAD ";
        // Fragments are appended as raw SQL; null or blank ones drop their clause, so null and
        // null return every row.
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtDocsFirmaEntidades = new Vector();
        while (ls_rs.next())
        {
            CenbdtDocsFirmaEntidad myCenbdtDocsFirmaEntidad = new CenbdtDocsFirmaEntidad();
            myCenbdtDocsFirmaEntidad.loadResultSet(ls_rs);
            myCenbdtDocsFirmaEntidades.addElement(myCenbdtDocsFirmaEntidad);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtDocsFirmaEntidades;
    }

    /**
     * Takes the next value of CENBDT_SEQ_DOCS_FIRMA_ENTIDAD and stores it through
     * setIdDocsFirmaEnt. That marks the key modified and non-null, so a following insert includes
     * it. If the query returns no row, the key is left as it was.
     */
    public void newId(Connection _connection)
        throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_DOCS_FIRMA_ENTIDAD.NEXTVAL FROM DUAL");
            if (rs.next())
                setIdDocsFirmaEnt(rs.getLong(1));
            rs.close();
        }
        finally
        {
            // The statement is closed here whether or not the query succeeded.
            if (st != null)
                st.close();
        }
    }

}
