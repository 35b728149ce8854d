/*
 * Maps one row of table CENOPE_PROCA_DECADALE to an object and moves it to and from the database
 * over JDBC. Each column has a value field, a Null flag and a Modified flag. Setters raise the
 * Modified flag, and insert and update then write only the flagged columns, binding parameters in
 * the same fixed column order in which they built the SQL. read and loadResultSet fill the fields
 * from a row and clear the Modified flags, so a freshly loaded object writes nothing until a
 * setter is called. search, searchIterator and countByCriteria append caller-supplied WHERE and
 * ORDER BY text to a SELECT, and SQLIterator reads one row ahead so rows become objects only as
 * they are requested.
 */
package com.cydenex.ocen.operacion.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Decadale plan of an element.
 * <p>Table CENOPE_PROCA_DECADALE, key ID_PROCA_DECADALE.</p>
 */
public class CenopeProcaDecadale
{
    /**
     * Seven placeholders in table column order, used by insertAll, whose binding sequence must
     * follow exactly this order.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_PROCA_DECADALE(ID_PROCA_DECADALE,ID_SECUENCIAL_ELEMENTOS,FEC_PLAN,IND_BLOQUEO,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM) VALUES(?,?,?,?,?,?,?)";
    /**
     * Removes the single row whose key equals the object's current idProcaDecadale.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_PROCA_DECADALE WHERE ID_PROCA_DECADALE=?";
    /**
     * loadResultSet reads columns by name, so the physical column order of the table does not
     * affect this SELECT *.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_PROCA_DECADALE WHERE ID_PROCA_DECADALE=?";

    /**
     * The columns we are going to work with.
     */
    private long idProcaDecadale;
    /**
     * Each column keeps a value, a Null flag and a Modified flag. Null starts true, so a new
     * object reports every column as null until a setter or loadResultSet gives it a value.
     * Modified starts false, so insert and update skip the column until it is set.
     */
    private boolean idProcaDecadaleNull = true;
    private boolean idProcaDecadaleModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    /**
     * Holds null whenever the column is null; the Null flag is the authoritative marker.
     */
    private java.sql.Date fecPlan;
    private boolean fecPlanNull = true;
    private boolean fecPlanModified = false;
    /**
     * Kept as a Java boolean but written to the database as the integer 1 or 0.
     */
    private boolean indBloqueo;
    private boolean indBloqueoNull = true;
    private boolean indBloqueoModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    /**
     * May hold null; the getter hides both null and the text "null" behind an empty string.
     */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * A new object has every column null and unmodified; read and loadResultSet are the usual ways
     * to fill it from the table.
     */
    public CenopeProcaDecadale()
    {
    }

    /**
     * IdProcaDecadale accessor.
     * <p>Mapped to column: ID_PROCA_DECADALE</p>
     * @return The IdProcaDecadale value.
     */
    public long getIdProcaDecadale()
    {
        // Returns 0 for a null column as well, since setNullIdProcaDecadale stores 0 and JDBC
        // getLong yields 0 for SQL NULL; use isNullIdProcaDecadale to tell them apart.
        return idProcaDecadale;
    }

    /**
     * IdProcaDecadale accessor.
     * <p>Mapped to column: ID_PROCA_DECADALE</p>
     * @param _idProcaDecadale The IdProcaDecadale to set.
     */
    public void setIdProcaDecadale(final long _idProcaDecadale)
    {
        // Marking the column modified and non-null makes the next insert or update write this
        // value.
        idProcaDecadale = _idProcaDecadale;
        idProcaDecadaleModified = true;
        idProcaDecadaleNull = false;
    }

    public void setNullIdProcaDecadale()
    {
        // The 0 is only a placeholder. The Modified flag makes the next insert or update write SQL
        // NULL for this column.
        idProcaDecadale = 0;
        idProcaDecadaleModified = true;
        idProcaDecadaleNull = true;
    }

    /**
     * The only way to tell a real 0 from a null column, because the getter returns 0 in both
     * cases.
     */
    public boolean isNullIdProcaDecadale()
    {
        return this.idProcaDecadaleNull;
    }

    /**
     * IdSecuencialElementos accessor.
     * <p>Mapped to column: ID_SECUENCIAL_ELEMENTOS</p>
     * @return The IdSecuencialElementos value.
     */
    public long getIdSecuencialElementos()
    {
        // Returns 0 when the column is null; check isNullIdSecuencialElementos first.
        return idSecuencialElementos;
    }

    /**
     * IdSecuencialElementos accessor.
     * <p>Mapped to column: ID_SECUENCIAL_ELEMENTOS</p>
     * @param _idSecuencialElementos The IdSecuencialElementos to set.
     */
    public void setIdSecuencialElementos(final long _idSecuencialElementos)
    {
        // Makes the next insert or update include ID_SECUENCIAL_ELEMENTOS with this value.
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = false;
    }

    public void setNullIdSecuencialElementos()
    {
        // Zero is a placeholder; the next write sends SQL NULL.
        idSecuencialElementos = 0;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

    public boolean isNullIdSecuencialElementos()
    {
        return this.idSecuencialElementosNull;
    }

    /**
     * FecPlan accessor.
     * <p>Mapped to column: FEC_PLAN</p>
     * @return The FecPlan value.
     */
    public java.sql.Date getFecPlan()
    {
        // Returns the stored reference itself, or null when the column is null.
        return fecPlan;
    }

    /**
     * FecPlan accessor.
     * <p>Mapped to column: FEC_PLAN</p>
     * @param _fecPlan The FecPlan to set.
     */
    public void setFecPlan(final java.sql.Date _fecPlan)
    {
        // Keeps the day only; setFecPlanExtended keeps the time as well.
        fecPlan = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecPlan);
        // The Null flag follows the stored result rather than the argument. If the helper returns
        // null, the column is written as SQL NULL, just as with setNullFecPlan.
        fecPlanModified = true;
        fecPlanNull = (fecPlan==null);
    }

    /**
     * Stores the date exactly as given, time of day included. A null argument marks the column
     * null.
     */
    public void setFecPlanExtended(final java.sql.Date _fecPlan)
    {
        fecPlan = _fecPlan;
        fecPlanModified = true;
        fecPlanNull = (fecPlan==null);
    }

    public void setNullFecPlan()
    {
        // Clears the value and flags the column so the next write sends SQL NULL.
        fecPlan = null;
        fecPlanModified = true;
        fecPlanNull = true;
    }

    public boolean isNullFecPlan()
    {
        // True after setNullFecPlan, after setting a null date, or after loading a row whose
        // FEC_PLAN is NULL.
        return this.fecPlanNull;
    }

    /**
     * IndBloqueo accessor. Whether the decadale plan is blocked.
     * <p>Mapped to column: IND_BLOQUEO</p>
     * @return The IndBloqueo value.
     */
    public boolean getIndBloqueo()
    {
        // Returns false for a null column too; isNullIndBloqueo separates "not blocked" from
        // "unknown".
        return indBloqueo;
    }

    /**
     * IndBloqueo accessor.
     * <p>Mapped to column: IND_BLOQUEO</p>
     * @param _indBloqueo The IndBloqueo to set.
     */
    public void setIndBloqueo(final boolean _indBloqueo)
    {
        // Marks the flag present, so it is written as 1 for true or 0 for false.
        indBloqueo = _indBloqueo;
        indBloqueoModified = true;
        indBloqueoNull = false;
    }

    public void setNullIndBloqueo()
    {
        // false is only a placeholder; the Null flag makes writes send SQL NULL.
        indBloqueo = false;
        indBloqueoModified = true;
        indBloqueoNull = true;
    }

    public boolean isNullIndBloqueo()
    {
        return this.indBloqueoNull;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @return The UpdateDate value.
     */
    public java.sql.Date getUpdateDate()
    {
        // Returns null when the column is null.
        return updateDate;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @param _updateDate The UpdateDate to set.
     */
    public void setUpdateDate(final java.sql.Date _updateDate)
    {
        // Keeps the day only; setUpdateDateExtended keeps the time as well.
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        // Null flag taken from the helper's result, so a null outcome is written as SQL NULL.
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setUpdateDateExtended(final java.sql.Date _updateDate)
    {
        // Keeps the time of day; insert and update bind it as a Timestamp, so the time reaches the
        // database.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return this.updateDateNull;
    }

    /**
     * UpdateUser accessor.
     * <p>Mapped to column: UPDATE_USER</p>
     * @return The UpdateUser value.
     */
    public String getUpdateUser()
    {
        // Both a real null and the literal four-letter text "null" come back as "".
        // isNullUpdateUser is true only for a real null, and stays false when the stored text is
        // "null".
        if (updateUser==null)
            return "";
        if (updateUser.equals("null"))
            return "";
        else
            return updateUser;
    }

    /**
     * UpdateUser accessor.
     * <p>Mapped to column: UPDATE_USER</p>
     * @param _updateUser The UpdateUser to set.
     */
    public void setUpdateUser(final String _updateUser)
    {
        // A null argument sets the Null flag, so this behaves like setNullUpdateUser.
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser==null);
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return this.updateUserNull;
    }

    /**
     * UpdateProgram accessor.
     * <p>Mapped to column: UPDATE_PROGRAM</p>
     * @return The UpdateProgram value.
     */
    public String getUpdateProgram()
    {
        // Same mapping as getUpdateUser: a null or the text "null" reads as "", and only a real
        // null sets isNullUpdateProgram.
        if (updateProgram==null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        else
            return updateProgram;
    }

    /**
     * UpdateProgram accessor.
     * <p>Mapped to column: UPDATE_PROGRAM</p>
     * @param _updateProgram The UpdateProgram to set.
     */
    public void setUpdateProgram(final String _updateProgram)
    {
        // A null argument makes the next write send SQL NULL for UPDATE_PROGRAM.
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram==null);
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return this.updateProgramNull;
    }

    /**
     * Runs after a successful insert, insertAll or update, and after loadResultSet, so the object
     * counts as matching its row. A later update then sends only the columns changed since.
     */
    protected void resetModifiedFlags()
    {
        idProcaDecadaleModified = false;
        idSecuencialElementosModified = false;
        fecPlanModified = false;
        indBloqueoModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
    }

    /**
     * Flags every column so a following insert writes all seven. delete calls it, so a deleted
     * object can be inserted again in full from its remaining values.
     */
    protected void setModifiedFlags()
    {
        idProcaDecadaleModified = true;
        idSecuencialElementosModified = true;
        fecPlanModified = true;
        indBloqueoModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
    }

    /**
     * Inserts the modified fields of this object.
     * @param _connection Connection to the database
     * @return true once the row is inserted
     * @exception SQLException Sent to the upper layers to be dealt
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // 115 is only an initial capacity; StringBuffer grows if the text exceeds it.
        StringBuffer strColumns = new StringBuffer(115);
        StringBuffer strValues = new StringBuffer(14);
        StringBuffer strSentence;
        // The separator starts as a space and becomes a comma after the first column. Example:
        // with only ID_PROCA_DECADALE and FEC_PLAN modified, the columns become "
        // ID_PROCA_DECADALE,FEC_PLAN" and the values " ?,?".
        char cFirstTime = ' ';
        if (idProcaDecadaleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_DECADALE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idSecuencialElementosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecPlanModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_PLAN");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (indBloqueoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("IND_BLOQUEO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("UPDATE_DATE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("UPDATE_USER");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("UPDATE_PROGRAM");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // 46 is a size hint for the fixed text plus the two lists; the buffer still grows if
        // needed.
        strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_PROCA_DECADALE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Counts placeholders from 1. The binding blocks must test the same flags in the same
        // order as the column list, or values land in the wrong columns. In the example above, the
        // id binds at 1 and FEC_PLAN at 2.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idProcaDecadaleModified)
            {
                if (idProcaDecadaleNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaDecadale);
                iIndex++;
            }
            if (idSecuencialElementosModified)
            {
                if (idSecuencialElementosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSecuencialElementos);
                iIndex++;
            }
            if (fecPlanModified)
            {
                // A null column is bound with type DATE. Otherwise a Timestamp from the same
                // milliseconds carries any time of day that setFecPlanExtended kept.
                if (fecPlanNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPlan.getTime()));
                iIndex++;
            }
            if (indBloqueoModified)
            {
                // The boolean goes out as the integer 1 or 0, and a null as typed NUMERIC NULL.
                if (indBloqueoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, indBloqueo ? 1 : 0);
                iIndex++;
            }
            if (updateDateModified)
            {
                // Same handling as FEC_PLAN: a DATE-typed NULL, or a Timestamp keeping the time of
                // day.
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified)
            {
                // A real null becomes SQL NULL, while the text "null" is stored as that text.
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            // If this throws, the finally block still closes the statement, and resetModifiedFlags
            // is skipped, so the flags still list the pending columns.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only after a successful executeUpdate, so the object now counts as matching the
        // inserted row.
        resetModifiedFlags();
        // Every normal return is true; failure is reported only through SQLException.
        return true;
    }

    /**
     * Inserts all the fields of this object, whatever the Modified flags say.
     * @param _connection Connection to the database
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        // Ignores the Modified flags and binds every column from its Null flag and value.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Bind order follows the column list of SQL_INSERT_ALL: id, element, plan date, block
            // flag, update date, user, program.
            if (idProcaDecadaleNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaDecadale);
            iIndex++;
            if (idSecuencialElementosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSecuencialElementos);
            iIndex++;
            if (fecPlanNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPlan.getTime()));
            iIndex++;
            if (indBloqueoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, indBloqueo ? 1 : 0);
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            // Exactly seven parameters are bound, matching the seven placeholders.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clears the flags so a later update sends only columns changed after this insert.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields of this object, found by its key.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        // Collects "COLUMN=?" pairs with the same leading space and comma scheme as insert.
        StringBuffer strSet = new StringBuffer(115);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Stays false when no column is modified; the method then builds and runs no statement.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        if (idProcaDecadaleModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_DECADALE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idSecuencialElementosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecPlanModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_PLAN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indBloqueoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IND_BLOQUEO");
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
        // With nothing modified, the database is not touched, the flags are left as they are, and
        // true is returned.
        if (hasColumnToUpdate)
        {
            // 81 is a size hint for the fixed UPDATE and WHERE text around the SET list.
            strSentence = new StringBuffer(81+strSet.length());
            strSentence.append("UPDATE CENOPE_PROCA_DECADALE SET ");
            strSentence.append(strSet);
            // The key placeholder comes after every SET placeholder, so it is bound last.
            strSentence.append(" WHERE ID_PROCA_DECADALE=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idProcaDecadaleModified)
                {
                    if (idProcaDecadaleNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaDecadale);
                    iIndex++;
                }
                if (idSecuencialElementosModified)
                {
                    if (idSecuencialElementosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSecuencialElementos);
                    iIndex++;
                }
                if (fecPlanModified)
                {
                    if (fecPlanNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecPlan.getTime()));
                    iIndex++;
                }
                if (indBloqueoModified)
                {
                    if (indBloqueoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, indBloqueo ? 1 : 0);
                    iIndex++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateUserModified)
                {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                // The key takes the next index after the SET values. Example: with FEC_PLAN and
                // IND_BLOQUEO modified, they bind at 1 and 2 and the key at 3.
                psUpdate.setLong(iIndex, idProcaDecadale);
                iIndex++;
                // Zero affected rows means no row has this key. The exception leaves the Modified
                // flags set, because resetModifiedFlags below is skipped.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_DECADALE");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Only after a successful update do the flags clear, so failed changes stay pending
            // for a retry.
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the database, using its key.
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was deleted
     */
    public boolean delete(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Deletes by the current in-memory key, whether or not it was loaded from the table.
            ps.setLong(iIndex, idProcaDecadale);
            iIndex++;
            // No matching row raises the same exception type that update uses.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_DECADALE");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // The object keeps its values and marks every column modified, so an insert would recreate
        // the row.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeProcaDecadale with the given key, or null if there is none.
     */
    public static CenopeProcaDecadale read(Connection _connection, long _idProcaDecadale)
        throws SQLException
    {
        ResultSet rs;
        // Created up front and replaced by null when no row matches, so callers must check for
        // null.
        CenopeProcaDecadale refCenopeProcaDecadale = new CenopeProcaDecadale();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idProcaDecadale);
            iIndex++;
            rs = ps.executeQuery();
            // The key should match at most one row; only the first row is loaded in any case.
            if (rs.next())
                refCenopeProcaDecadale.loadResultSet(rs);
            else
                refCenopeProcaDecadale = null;
            // The result set is closed here on the normal path; the statement is closed in finally
            // even on error.
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeProcaDecadale;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // wasNull refers to the last column read, so it must come right after each getter.
        // Reordering these pairs would set the Null flags from the wrong column.
        idProcaDecadale = _rs.getLong("ID_PROCA_DECADALE");
        idProcaDecadaleNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        // Read as a Timestamp so the time of day survives the conversion to java.sql.Date, which
        // keeps the same milliseconds.
        Timestamp tsFecPlan = _rs.getTimestamp("FEC_PLAN");
        fecPlanNull = _rs.wasNull();
        fecPlan = (tsFecPlan != null) ? new java.sql.Date(tsFecPlan.getTime()) : null;
        // getBoolean turns the stored 1 or 0 back into true or false, matching how the flag is
        // written.
        indBloqueo = _rs.getBoolean("IND_BLOQUEO");
        indBloqueoNull = _rs.wasNull();
        Timestamp tsUpdateDate = _rs.getTimestamp("UPDATE_DATE");
        updateDateNull = _rs.wasNull();
        updateDate = (tsUpdateDate != null) ? new java.sql.Date(tsUpdateDate.getTime()) : null;
        // A real NULL leaves updateUser null and sets the Null flag; the getter still returns "".
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        // Leaves the loaded object unmodified, so update writes nothing until a setter is called.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are pasted into the SQL as text, not bound, so they must be valid SQL
     * fragments; null or blank skips that clause. Example: "IND_BLOQUEO=1" and "FEC_PLAN" give
     * "SELECT * FROM CENOPE_PROCA_DECADALE WHERE IND_BLOQUEO=1  ORDER BY FEC_PLAN ".
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_DECADALE ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // Created before the try, so the finally block that closes it only runs once it exists.
        Statement myStatement = _connection.createStatement();
        // A raw Vector of CenopeProcaDecadale objects in query order; it is empty when no row
        // matches.
        Vector myCenopeProcaDecadalees = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeProcaDecadale myCenopeProcaDecadale = new CenopeProcaDecadale();
                // Each object comes out unmodified, because loadResultSet resets its flags.
                myCenopeProcaDecadale.loadResultSet(ls_rs);
                myCenopeProcaDecadalees.addElement(myCenopeProcaDecadale);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeProcaDecadalees;
    }

    /**
     * Builds the same query as search but returns at once, leaving the rows unread. The caller
     * must call close on the iterator to release the statement.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_DECADALE ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // The iterator takes over the result set and, through it, the statement.
        return new SQLIterator(ls_rs);
    }

    /**
     * Counts rows matching the same kind of raw WHERE text that search accepts; no sort is
     * applied.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_PROCA_DECADALE ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) without GROUP BY yields exactly one row, so a single next positions the
            // reader on it.
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
        }
        finally
        {
            // The statement is closed even if the query fails; in that case the exception
            // propagates instead of a count.
            myStatement.close();
        }
        return ll_recordCount;
    }

    /**
     * Walks a result set one row ahead, building a CenopeProcaDecadale for each row only when next
     * is called.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        /**
         * True while the result set is positioned on a row that has not been returned yet.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row at once, so an empty result makes hasNext false from the
            // start.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            // Only reports the lookahead and does not move the cursor, so repeated calls give the
            // same answer.
            return ne;
        }

        public Object next()
            throws SQLException
        {
            // Loads the current row into a new object before advancing, so the cursor never skips
            // a row. Once the rows run out, the call throws NoSuchElementException.
            if (hasNext())
            {
                CenopeProcaDecadale myCenopeProcaDecadale = new CenopeProcaDecadale();
                myCenopeProcaDecadale.loadResultSet(rs);
                ne = rs.next();
                return myCenopeProcaDecadale;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the statement obtained from the result set, which searchIterator created and
            // did not keep anywhere else.
            rs.getStatement().close();
            rs.close();
        }
    }
}
