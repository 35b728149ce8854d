/*
 * Maps one row of the CENMAN_EM_AC_MTO_SIM_DET_DATES table onto an object that keeps, for each
 * column, a value, a null flag and a modified flag. Setters raise the modified flag, and insert
 * and update put only flagged columns into the SQL they build. loadResultSet, insert and a
 * successful update clear the flags. The OPTIMIST_LOCK column acts as an optimistic lock: insert
 * writes 1, update advances it in a 1 to 99 cycle, and update and delete match on the id together
 * with the lock, throwing GcgcCorruptedRegisterException when no row matches. Static helpers run
 * SELECT, COUNT, SUM, MIN and MAX over the table, with WHERE and ORDER BY text passed in by the
 * caller; newId takes the key from a named sequence.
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

public class CenmanEmAcMtoSimDetDates
{
    /**
     * Full insert with eight placeholders in column order; insertAll binds them one by one with an
     * index that runs from 1 to 8, so a change to this column list must be matched by a change to
     * that binding order.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_SIM_DET_DATES(ID_SIMULATION_DETAIL_DATE,ID_SIMULATION_DETAIL,GENERATION_DATE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    /**
     * Deletes match on the key and the lock value the object last read or wrote, so a row whose
     * lock another writer has already changed is left alone.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_SIM_DET_DATES WHERE ID_SIMULATION_DETAIL_DATE=? AND OPTIMIST_LOCK=?";
    /**
     * Single-row lookup by primary key; read binds the one placeholder and maps the row through
     * loadResultSet.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_SIM_DET_DATES WHERE ID_SIMULATION_DETAIL_DATE=?";

    /**
     * Every column below follows the same three-field pattern: the value, a Null flag that starts
     * true for a new object, and a Modified flag that starts false. For the long columns a null is
     * stored as 0 in the value field, so callers must check the Null flag to tell a real 0 from an
     * absent value.
     */
    private long idSimulationDetailDate;
    private boolean idSimulationDetailDateNull = true;
    private boolean idSimulationDetailDateModified = false;

    private long idSimulationDetail;
    private boolean idSimulationDetailNull = true;
    private boolean idSimulationDetailModified = false;

    private Date generationDate;
    private boolean generationDateNull = true;
    private boolean generationDateModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdSimulationDetailDate()
    {
        return idSimulationDetailDate;
    }

    /**
     * Marks the key as present and modified; insert and update then include
     * ID_SIMULATION_DETAIL_DATE in their column lists.
     */
    public void setIdSimulationDetailDate(long _idSimulationDetailDate)
    {
        this.idSimulationDetailDate = _idSimulationDetailDate;
        idSimulationDetailDateModified = true;
        idSimulationDetailDateNull = false;
    }

    /**
     * Stores 0 but keeps the Modified flag raised, so the next insert or update writes an explicit
     * SQL NULL for the key rather than leaving the column out.
     */
    public void setNullIdSimulationDetailDate()
    {
        this.idSimulationDetailDate = 0;
        idSimulationDetailDateModified = true;
        idSimulationDetailDateNull = true;
    }

    /**
        Sum idSimulationDetailDate of table cenman_em_ac_mto_sim_det_dates.
        *** This function return a double, this value is not exact ***
        @param _connection JDBC Connection.
        @param _where is the where clause (not include WHERE) not needed if all rows will be violated.
        @return The SUM().
        @throws SQLException If some errors occurs with the database.
    */
    public static double sumIdSimulationDetailDate(Connection _connection, String _where)
        throws SQLException
    {
        // Delegates to sumByCriteria with the column name, so the same WHERE rules and the 0
        // result for SQL NULL apply here.
        return sumByCriteria(_connection, _where, "ID_SIMULATION_DETAIL_DATE");
    }

    /**
     * True both for a freshly built object and after setNullIdSimulationDetailDate; loadResultSet
     * sets it from wasNull on the key column.
     */
    public boolean isNullIdSimulationDetailDate()
    {
        return idSimulationDetailDateNull;
    }

    public long getIdSimulationDetail()
    {
        return idSimulationDetail;
    }

    public void setIdSimulationDetail(long _idSimulationDetail)
    {
        this.idSimulationDetail = _idSimulationDetail;
        idSimulationDetailModified = true;
        idSimulationDetailNull = false;
    }

    public void setNullIdSimulationDetail()
    {
        this.idSimulationDetail = 0;
        idSimulationDetailModified = true;
        idSimulationDetailNull = true;
    }

    /**
        Sum idSimulationDetail of table cenman_em_ac_mto_sim_det_dates.
        *** This function return a double, this value is not exact ***
        @param _connection JDBC Connection.
        @param _where is the where clause (not include WHERE) not needed if all rows will be violated.
        @return The SUM().
        @throws SQLException If some errors occurs with the database.
    */
    public static double sumIdSimulationDetail(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_SIMULATION_DETAIL");
    }

    public boolean isNullIdSimulationDetail()
    {
        return idSimulationDetailNull;
    }

    public Date getGenerationDate()
    {
        return generationDate;
    }

    /**
     * The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
     * the null flag comes from the helper's result rather than from the argument.
     */
    public void setGenerationDate(Date _generationDate)
    {
        this.generationDate = SQLLanguageHelper.simpleDateWithoutTime(_generationDate);
        generationDateModified = true;
        generationDateNull = (this.generationDate == null);
    }

    /**
     * Stores the Date exactly as given, with no call to the helper; use this variant when the time
     * part must reach the database through the Timestamp binding in insert and update.
     */
    public void setGenerationDateExtended(Date _generationDate)
    {
        this.generationDate = _generationDate;
        generationDateModified = true;
        generationDateNull = (this.generationDate == null);
    }

    /**
     * Sets the field to null and marks it modified, so the next write sends Types.DATE NULL for
     * GENERATION_DATE.
     */
    public void setNullGenerationDate()
    {
        this.generationDate = null;
        generationDateModified = true;
        generationDateNull = true;
    }

    public boolean isNullGenerationDate()
    {
        return generationDateNull;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(Date _createDate)
    {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (this.createDate == null);
    }

    public void setCreateDateExtended(Date _createDate)
    {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (this.createDate == null);
    }

    public void setNullCreateDate()
    {
        this.createDate = null;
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
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (this.updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (this.updateDate == null);
    }

    public void setNullUpdateDate()
    {
        this.updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * Returns the empty string both when the field is null and when it holds the literal text
     * "null"; isNullUpdateUser reports only the first case.
     */
    public String getUpdateUser()
    {
        if(updateUser == null)
        {
            return "";
        }
        if(updateUser.equals("null"))
        {
            return "";
        }
        return updateUser;
    }

    /**
     * A null argument sets the null flag; any other string, including an empty one, counts as a
     * present value.
     */
    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (this.updateUser == null);
    }

    public void setNullUpdateUser()
    {
        this.updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /**
     * Same rule as getUpdateUser: null or the text "null" comes back as the empty string.
     */
    public String getUpdateProgram()
    {
        if(updateProgram == null)
        {
            return "";
        }
        if(updateProgram.equals("null"))
        {
            return "";
        }
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (this.updateProgram == null);
    }

    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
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
     * insert and insertAll overwrite this with 1, and update replaces it with the next value in
     * the cycle, so a caller setting it by hand mostly controls which lock value the next update
     * or delete must match.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
        Sum optimistLock of table cenman_em_ac_mto_sim_det_dates.
        *** This function return a double, this value is not exact ***
        @param _connection JDBC Connection.
        @param _where is the where clause (not include WHERE) not needed if all rows will be violated.
        @return The SUM().
        @throws SQLException If some errors occurs with the database.
    */
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Builds a new object through the public setters, so every column of the copy is marked
     * modified whether or not it was modified here. Calling insert on the copy therefore writes
     * all eight columns.
     */
    public CenmanEmAcMtoSimDetDates copy()
    {
        CenmanEmAcMtoSimDetDates newObj = new CenmanEmAcMtoSimDetDates();

        if(idSimulationDetailDateNull)
            newObj.setNullIdSimulationDetailDate();
        else
            newObj.setIdSimulationDetailDate(getIdSimulationDetailDate());

        if(idSimulationDetailNull)
            newObj.setNullIdSimulationDetail();
        else
            newObj.setIdSimulationDetail(getIdSimulationDetail());

        // Non-null dates are copied through setGenerationDate, which runs the value through
        // SQLLanguageHelper.simpleDateWithoutTime again, not through the Extended setter.
        if(generationDateNull)
            newObj.setNullGenerationDate();
        else
            newObj.setGenerationDate(getGenerationDate());

        if(createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());

        if(updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());

        // The copy gets the value from getUpdateUser, which returns the empty string for the text
        // "null", not the raw field.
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

        return newObj;
    }

    /**
     * Called after loadResultSet and after a successful insert or update, so the in-memory state
     * is treated as matching the row; later setters then pick out exactly the columns to write.
     */
    protected void resetModifiedFlags()
    {
        idSimulationDetailDateModified = false;
        idSimulationDetailModified = false;
        generationDateModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Used after delete so that every column counts as changed; an insert of the same object
     * afterwards writes all columns again.
     */
    protected void setModifiedFlags()
    {
        idSimulationDetailDateModified = true;
        idSimulationDetailModified = true;
        generationDateModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    /**
     * Builds the column list and the placeholder list in one pass over the Modified flags, then
     * binds the values in the same order in a second pass, so the two passes must list the columns
     * in identical order. Unmodified columns are left out of the INSERT, and the database fills
     * them as the table defines. Example: with only the key and GENERATION_DATE set, the SQL
     * becomes INSERT ... ( "ID_SIMULATION_DETAIL_DATE","GENERATION_DATE","OPTIMIST_LOCK") VALUES (
     * ?,?,?) and the binds run at indexes 1, 2 and 3.
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // The capacities are only starting sizes for the buffers; StringBuffer grows as needed.
        StringBuffer strColumns = new StringBuffer(9*16);
        StringBuffer strValues = new StringBuffer(12*2);
        // Starts as a space so the first column gets no leading comma, then becomes ',' once any
        // column has been added.
        char cFirstTime = ' ';
        if(idSimulationDetailDateModified)
        {
            strColumns.append(cFirstTime);
            // In this statement the column names are wrapped in double quotes, so the database
            // matches them as quoted identifiers.
            strColumns.append('"').append("ID_SIMULATION_DETAIL_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(idSimulationDetailModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_SIMULATION_DETAIL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(generationDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("GENERATION_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always added whatever its Modified flag, so the INSERT never has an
        // empty column list and every new row starts with a lock value.
        strColumns.append(cFirstTime);
        strColumns.append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // 54 covers the fixed text around the two lists; the buffer still grows if that estimate
        // is short.
        StringBuffer strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_SIM_DET_DATES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1; iIndex advances only for the columns added to the SQL
        // above, which keeps each bind aligned with its placeholder.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            if(idSimulationDetailDateModified)
            {
                if (this.isNullIdSimulationDetailDate())
                    ps.setNull(iIndex, Types.NUMERIC );
                else
                    ps.setLong(iIndex, getIdSimulationDetailDate());
                iIndex++;
            }
            if(idSimulationDetailModified)
            {
                if (this.isNullIdSimulationDetail())
                    ps.setNull(iIndex, Types.NUMERIC );
                else
                    ps.setLong(iIndex, getIdSimulationDetail());
                iIndex++;
            }
            if(generationDateModified)
            {
                // Dates are sent as Timestamps built from the stored milliseconds, so any time
                // part that is held, such as one set through setGenerationDateExtended, reaches
                // the column.
                if (this.isNullGenerationDate())
                    ps.setNull(iIndex, Types.DATE );
                else
                    ps.setTimestamp(iIndex, new Timestamp(getGenerationDate().getTime()));
                iIndex++;
            }
            if(createDateModified)
            {
                if (this.isNullCreateDate())
                    ps.setNull(iIndex, Types.DATE );
                else
                    ps.setTimestamp(iIndex, new Timestamp(getCreateDate().getTime()));
                iIndex++;
            }
            if(updateDateModified)
            {
                if (this.isNullUpdateDate())
                    ps.setNull(iIndex, Types.DATE );
                else
                    ps.setTimestamp(iIndex, new Timestamp(getUpdateDate().getTime()));
                iIndex++;
            }
            if(updateUserModified)
            {
                // Binds the raw field, not getUpdateUser, so a stored text "null" is written as
                // is.
                if (this.isNullUpdateUser())
                    ps.setNull(iIndex, Types.VARCHAR );
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if(updateProgramModified)
            {
                if (this.isNullUpdateProgram())
                    ps.setNull(iIndex, Types.VARCHAR );
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            // The lock placeholder is always the last index; its value is fixed at 1, and the
            // in-memory lock is set to the same value so a later update or delete matches the new
            // row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
        // Reached only when executeUpdate returned without an exception; if the statement fails,
        // the flags stay raised and a retry binds the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all eight columns with the fixed SQL_INSERT_ALL text whatever the Modified flags say,
     * so unset columns go in as SQL NULL rather than table defaults.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (this.isNullIdSimulationDetailDate())
                ps.setNull(iIndex, Types.NUMERIC );
            else
                ps.setLong(iIndex, getIdSimulationDetailDate());
            iIndex++;
            if (this.isNullIdSimulationDetail())
                ps.setNull(iIndex, Types.NUMERIC );
            else
                ps.setLong(iIndex, getIdSimulationDetail());
            iIndex++;
            if (this.isNullGenerationDate())
                ps.setNull(iIndex, Types.DATE );
            else
                ps.setTimestamp(iIndex, new Timestamp(getGenerationDate().getTime()));
            iIndex++;
            if (this.isNullCreateDate())
                ps.setNull(iIndex, Types.DATE );
            else
                ps.setTimestamp(iIndex, new Timestamp(getCreateDate().getTime()));
            iIndex++;
            if (this.isNullUpdateDate())
                ps.setNull(iIndex, Types.DATE );
            else
                ps.setTimestamp(iIndex, new Timestamp(getUpdateDate().getTime()));
            iIndex++;
            if (this.isNullUpdateUser())
                ps.setNull(iIndex, Types.VARCHAR );
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (this.isNullUpdateProgram())
                ps.setNull(iIndex, Types.VARCHAR );
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            // Index 8 here; as in insert the lock is forced to 1 in both the row and the object.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds the SET list only from modified columns and always adds OPTIMIST_LOCK, then matches
     * the row on the current in-memory key and lock value. The WHERE binds the
     * idSimulationDetailDate field as it stands now, so if the key itself was changed through its
     * setter, the statement targets the row with the new key. When no data column is modified, no
     * SQL runs, the lock stays as it is, and the method still returns true.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(10*16);
        char cFirstTime = ' ';
        // Only the data columns set this flag; the lock column added below does not, so an object
        // with nothing but a changed lock makes no database call.
        boolean hasColumnToUpdate = false;
        // Holds the lock value to write; it is moved into the object only after the UPDATE has
        // matched a row.
        long lNextOptimistLock = 1;

        if(idSimulationDetailDateModified)
        {
            strSet.append(cFirstTime).append("ID_SIMULATION_DETAIL_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(idSimulationDetailModified)
        {
            strSet.append(cFirstTime).append("ID_SIMULATION_DETAIL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(generationDateModified)
        {
            strSet.append(cFirstTime).append("GENERATION_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(createDateModified)
        {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(updateDateModified)
        {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(updateUserModified)
        {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(updateProgramModified)
        {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Written with no leading check because cFirstTime is already ',' whenever this branch is
        // reached with hasColumnToUpdate true.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");


        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(6*16 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_AC_MTO_SIM_DET_DATES SET ");
            strSentence.append(strSet);
            // The key and the old lock value make up the last two placeholders, after all SET
            // values and the new lock.
            strSentence.append(" WHERE ID_SIMULATION_DETAIL_DATE=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate =  null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if(idSimulationDetailDateModified)
                {
                    if (this.isNullIdSimulationDetailDate())
                        psUpdate.setNull(iIndex, Types.NUMERIC );
                    else
                        psUpdate.setLong(iIndex, getIdSimulationDetailDate());
                    iIndex++;
                }



                if(idSimulationDetailModified)
                {
                    if (this.isNullIdSimulationDetail())
                        psUpdate.setNull(iIndex, Types.NUMERIC );
                    else
                        psUpdate.setLong(iIndex, getIdSimulationDetail());
                    iIndex++;
                }



                if(generationDateModified)
                {
                    if (this.isNullGenerationDate())
                        psUpdate.setNull(iIndex, Types.DATE );
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(getGenerationDate().getTime()));
                    iIndex++;
                }



                if(createDateModified)
                {
                    if (this.isNullCreateDate())
                        psUpdate.setNull(iIndex, Types.DATE );
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(getCreateDate().getTime()));
                    iIndex++;
                }



                if(updateDateModified)
                {
                    if (this.isNullUpdateDate())
                        psUpdate.setNull(iIndex, Types.DATE );
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(getUpdateDate().getTime()));
                    iIndex++;
                }



                if(updateUserModified)
                {
                    if (this.isNullUpdateUser())
                        psUpdate.setNull(iIndex, Types.VARCHAR );
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }



                if(updateProgramModified)
                {
                    if (this.isNullUpdateProgram())
                        psUpdate.setNull(iIndex, Types.VARCHAR );
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }



                // The lock cycles through 1 to 99: a value of 5 becomes 6, 98 becomes 99, and 99
                // (or anything higher) wraps back to 1. The check compares the value and not its
                // null flag, so a lock left at 0 steps to 1.
                if(optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;

                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;

                // The key is bound with setLong whatever its null flag, so a null key is sent as
                // 0.
                psUpdate.setLong(iIndex,idSimulationDetailDate);
                iIndex++;

                // Binds the lock value the caller last read or wrote; the row matches only if no
                // other writer has advanced the lock since.
                psUpdate.setLong(iIndex,optimistLock);
                // A zero count means no row had both this key and this lock value, either because
                // the row is gone or because its lock has moved on; that is reported as
                // GcgcCorruptedRegisterException instead of being treated as a plain failure.
                if(psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_SIM_DET_DATES");
                }
            }
            finally
            {
                if (psUpdate != null) psUpdate.close();
            }
            // The new lock is stored only after the row matched, so after an exception the object
            // still carries the old lock and the raised Modified flags.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row only when both key and lock match, with the same zero-row rule as update. A
     * missing or changed row raises GcgcCorruptedRegisterException and the flags stay as they
     * were.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idSimulationDetailDate);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if(ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_SIM_DET_DATES");
            }
        }
        finally
        {
            if (ps != null) ps.close();
        }
        // After a successful delete every column is marked modified, so the in-memory values still
        // describe a full row that a later insert can write back.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given key, otherwise a new object filled by loadResultSet
     * with all Modified flags cleared. The statement is closed at the end of the normal path; the
     * ResultSet is not closed here explicitly.
     */
    public static CenmanEmAcMtoSimDetDates read(Connection _connection, long _idSimulationDetailDate)
        throws SQLException
    {
        CenmanEmAcMtoSimDetDates refCenmanEmAcMtoSimDetDates = new CenmanEmAcMtoSimDetDates();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idSimulationDetailDate);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if ( rs.next() ) 
        {
            refCenmanEmAcMtoSimDetDates.loadResultSet(rs);
        }
        else
        {
            // Callers must check for null before use; no exception signals a missing row.
            refCenmanEmAcMtoSimDetDates = null;
        }
        ps.close();
        return refCenmanEmAcMtoSimDetDates;
    }

    /**
     * Reads the current row by column name. For each column, wasNull is called right after that
     * column's last getter, so each null flag describes that column only. The cursor is not moved,
     * so callers must already have called next() and must move it themselves afterwards.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // getLong returns 0 for SQL NULL, and wasNull then sets the flag that tells that 0 apart
        // from a stored 0.
        idSimulationDetailDate = _rs.getLong("ID_SIMULATION_DETAIL_DATE");
        idSimulationDetailDateNull = _rs.wasNull();

        idSimulationDetail = _rs.getLong("ID_SIMULATION_DETAIL");
        idSimulationDetailNull = _rs.wasNull();

        // getDate is called a second time to copy its milliseconds into a new Date. wasNull after
        // this if/else reflects the last getDate call, which holds the same column, so the flag
        // stays correct.
        if ( _rs.getDate("GENERATION_DATE") != null ) 
            generationDate = new Date(_rs.getDate("GENERATION_DATE").getTime());
        else
            generationDate = null;
        generationDateNull = _rs.wasNull();

        if ( _rs.getDate("CREATE_DATE") != null ) 
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();

        if ( _rs.getDate("UPDATE_DATE") != null ) 
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();

        // Strings are stored as the driver returns them; a SQL NULL becomes a null field with its
        // null flag set.
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Clears the flags last so that loading a row never counts as a change to write back.
        resetModifiedFlags();
    }

    /**
        Create a Vector (Dynamic Array) with the resultSet (search table).
        This function is used for little table.
        @param _connection JDBC Connection.
        @param _where is the where clause (not include WHERE) not needed if all rows will be violated.
        @param _sort is the order clause (not include ORDER BY) not needed if all rows will be ordered by arbitrary column.
        @return The vectorial class.
        @throws SQLException If some errors occurs with the database.
    */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        // The where and sort texts are joined into the SQL exactly as passed, so they must be
        // valid SQL for this table; null or blank text leaves the clause out and returns every
        // row.
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_SIM_DET_DATES ";

        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";

        if ( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " ";

        // Reads all matching rows into memory before returning; the ResultSet and Statement are
        // closed on the normal path, and each element is a fresh object with cleared flags.
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs =  myStatement.executeQuery( query );

        Vector myCenmanEmAcMtoSimDetDateses = new Vector();

        // Vector order follows the ResultSet order, which is fixed only when a sort clause is
        // given.
        while ( ls_rs.next() )
        {
            CenmanEmAcMtoSimDetDates myCenmanEmAcMtoSimDetDates = new CenmanEmAcMtoSimDetDates();
            myCenmanEmAcMtoSimDetDates.loadResultSet( ls_rs );
            myCenmanEmAcMtoSimDetDateses.addElement( myCenmanEmAcMtoSimDetDates );
        }

        ls_rs.close();
        myStatement.close();
        return myCenmanEmAcMtoSimDetDateses;
    }

    /**
        Create a ISQLIterator with the resultSet (search table).
        This function is used for big table.
        @param _connection JDBC Connection.
        @param _where is the where clause (not include WHERE) not needed if all rows will be violated.
        @param _sort is the order clause (not include ORDER BY) not needed if all rows will be ordered by arbitrary column.
        @return The iterative class (READ ONLY).
        @throws SQLException If some errors occurs with the database.
    */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_SIM_DET_DATES ";

        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";

        if ( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " ";

        // Closed by SQLIterator.close()
        Statement myStatement = _connection.createStatement();

        // The Statement stays open after this method returns; the caller must call close on the
        // returned iterator to release it together with the ResultSet.
        ResultSet ls_rs =  myStatement.executeQuery( query );

        // The constructor already moves to the first row, so an empty result gives an iterator
        // whose hasNext is false from the start.
        ISQLIterator itCenmanEmAcMtoSimDetDateses = new SQLIterator( ls_rs );

        return itCenmanEmAcMtoSimDetDateses;
    }

    /**
        Count the number of rows of table cenman_em_ac_mto_sim_det_dates.
        @param _connection JDBC Connection.
        @param _where is the where clause (not include WHERE) not needed if all rows will be violated.
        @return The number of rows.
        @throws SQLException If some errors occurs with the database.
    */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_SIM_DET_DATES ";
        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery( query );
        // COUNT(*) always yields exactly one row, so the result of next() is not checked before
        // reading RECORD_COUNT.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close(); // Last
        return ll_recordCount;
    }

    /**
        Sum column of table cenman_em_ac_mto_sim_det_dates.
        *** This function return a double, this value is not exact ***
        @param _connection JDBC Connection.
        @param _where is the where clause (not include WHERE) not needed if all rows will be violated.
        @param _columnName is the name of column in result (not SQL alias).
        @return The SUM().
        @throws SQLException If some errors occurs with the database.
    */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        // The column name is put into the SQL as given; the public sum methods pass fixed column
        // names only.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_SIM_DET_DATES ";
        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery( query );
        ls_rs.next();
        // SUM over no rows, or over only NULLs, yields SQL NULL, which getDouble turns into 0.0;
        // the result cannot tell that case apart from a real sum of 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close(); // Last
        return ld_sumatory;
    }

    /**
        Run a aggregation function over a column of table cenman_em_ac_mto_sim_det_dates.
        @param _connection JDBC Connection.
        @param _where is the where clause (not include WHERE) not needed if all rows will be violated.
        @param _columnName is the name of column in result (not SQL alias).
        @param _function is the aggragate function (AVG, MIN, etc)
        @return The result() (null if not found).
        @throws SQLException If some errors occurs with the database.
    */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException
    {
        // Both the aggregate name and the column are put into the SQL text; the public wrappers in
        // this class pass only MAX or MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_SIM_DET_DATES ";
        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery( query );
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results from the driver as BigDecimal become Double, so callers of
            // maxByCriteria and minByCriteria get a Double for numeric columns and lose exactness
            // past double precision.
            if(obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if(obj_result instanceof Timestamp)
            {
                // Timestamp results turn into java.sql.Date with the same milliseconds, matching
                // the type used by the date fields. Other types, such as String, pass through as
                // returned, and a SQL NULL aggregate stays null.
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close(); // Last
        return obj_result;
    }

    /**
        Find the greater value of column of table cenman_em_ac_mto_sim_det_dates.
        @param _connection JDBC Connection.
        @param _where is the where clause (not include WHERE) not needed if all rows will be violated.
        @param _columnName is the name of column in result (not SQL alias).
        @return The find value (number object, String object, date object).
        @throws SQLException If some errors occurs with the database.
    */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        // Returns null when the aggregate is NULL, for example when no row matches the where
        // clause.
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
        Find the smaller value of column of table cenman_em_ac_mto_sim_det_dates.
        @param _connection JDBC Connection.
        @param _where is the where clause (not include WHERE) not needed if all rows will be violated.
        @param _columnName is the name of column in result (not SQL alias).
        @return The find value (number object, String object, date object).
        @throws SQLException If some errors occurs with the database.
    */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Draws the next value from the sequence CENMAN_SEQ_EM_AC_MTO_SIM_DE_DT, passing this class's
     * name and the caller's connection, and stores it through setIdSimulationDetailDate, so the
     * key is marked present and modified for the next insert.
     */
    public void newId(Connection _connection)
        throws SQLException
    {
        setIdSimulationDetailDate(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_SIM_DE_DT",getClass().getName(),_connection));
    }

    /**
     * Same as newId(Connection) but takes a connection from the shared Pool and returns it in the
     * finally block, so the connection goes back even when the sequence call throws.
     */
    public void newId()
        throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            // getConnection may throw before conn is assigned; the check skips freeConnection in
            // that case.
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Read-only forward iterator over a ResultSet: it always looks one row ahead, and next turns
     * the current row into a new object before moving on.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        /**
         * True while the cursor sits on a row not yet returned; set by the constructor's first
         * next() and after every row handed out.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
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
            // After the last row ne becomes false, and any further call throws
            // NoSuchElementException instead of touching the ResultSet.
            if (hasNext())
            {
                CenmanEmAcMtoSimDetDates myCenmanEmAcMtoSimDetDates = new CenmanEmAcMtoSimDetDates();
                myCenmanEmAcMtoSimDetDates.loadResultSet( rs );
                // Moves the cursor only after loadResultSet has copied the row, since
                // loadResultSet reads the current row and does not move the cursor.
                ne = rs.next();
                return myCenmanEmAcMtoSimDetDates;
            }
            else
                throw new NoSuchElementException();
        }

        /**
         * Closes the Statement taken from the ResultSet first, then the ResultSet itself,
         * releasing what searchIterator left open; the iterator must not be used afterwards.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close(); // Last
        }
    }
}
