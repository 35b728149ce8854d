/*
 * Maps one row of table CENMAM_REP_CONF_MEASURES_INMI to an object and carries its inserts,
 * updates, deletes, reads, searches and aggregate queries over JDBC. Each of the eight columns is
 * held as a value plus a Null flag and a Modified flag; setters raise both flags, loading a row
 * clears the Modified flags, and insert and update write only the columns whose Modified flag is
 * set. OPTIMIST_LOCK is a row version: insert stores 1, and update and delete match on the id plus
 * the lock held in memory, throwing GcgcCorruptedRegisterException when no row matches. Static
 * methods build SELECT, COUNT, SUM, MAX and MIN statements from caller-supplied WHERE and ORDER BY
 * text, and newId fills the id from a named sequence.
 */
package com.cydenex.ocen.mam.reports.persistence;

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
 * Instances start with every Null flag true and every Modified flag false, so a fresh object
 * passed to insert writes only the OPTIMIST_LOCK column until setters are called.
 */
public class CenmamRepConfMeasuresInmi
{
    /**
     * Fixed statement used by insertAll; its eight placeholders are bound in this column order,
     * and the last one always receives 1.
     */
    private
    static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REP_CONF_MEASURES_INMI(ID_MEASURES_INMI,ID_REP_MEASURES,ID_PARAMETER_INMI,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Matches on both the id and the lock value, so a row whose lock was changed since this object
     * read it is not deleted.
     */
    private
    static final String SQL_DELETE = "DELETE FROM CENMAM_REP_CONF_MEASURES_INMI WHERE ID_MEASURES_INMI=? AND OPTIMIST_LOCK=?";

    private
    static final String SQL_READ = "SELECT * FROM CENMAM_REP_CONF_MEASURES_INMI WHERE ID_MEASURES_INMI=?";

    /**
     * Each column keeps three fields: the value, a flag telling whether it is SQL NULL, and a flag
     * telling whether insert or update must write it.
     */
    private long idMeasuresInmi;
    private boolean idMeasuresInmiNull = true;
    private boolean idMeasuresInmiModified = false;

    private long idRepMeasures;
    private boolean idRepMeasuresNull = true;
    private boolean idRepMeasuresModified = false;

    private long idParameterInmi;
    private boolean idParameterInmiNull = true;
    private boolean idParameterInmiModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public 
    long getIdMeasuresInmi()
    {
        return(this.idMeasuresInmi);
    }

    public 
    void setIdMeasuresInmi(long _idMeasuresInmi)
    {
        this.idMeasuresInmi = _idMeasuresInmi;
        this.idMeasuresInmiModified = true;
        this.idMeasuresInmiNull = false;
    }

    /**
     * Stores 0 as the value but marks the column NULL, so insert and update bind SQL NULL rather
     * than 0.
     */
    public 
    void setNullIdMeasuresInmi()
    {
        this.idMeasuresInmi = 0;
        this.idMeasuresInmiModified = true;
        this.idMeasuresInmiNull = true;
    }

    /**
     * Sums the column over the rows matching the raw WHERE text; an empty or null text sums the
     * whole table.
     */
    public static 
    double sumIdMeasuresInmi(Connection _connection, String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where,"ID_MEASURES_INMI"));
    }

    public 
    boolean isNullIdMeasuresInmi()     
    {
        return(this.idMeasuresInmiNull);
    }

    public 
    long getIdRepMeasures()
    {
        return(this.idRepMeasures);
    }

    public 
    void setIdRepMeasures(long _idRepMeasures)
    {
        this.idRepMeasures = _idRepMeasures;
        this.idRepMeasuresModified = true;
        this.idRepMeasuresNull = false;
    }

    public 
    void setNullIdRepMeasures()
    {
        this.idRepMeasures = 0;
        this.idRepMeasuresModified = true;
        this.idRepMeasuresNull = true;
    }

    public static 
    double sumIdRepMeasures(Connection _connection, String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where,"ID_REP_MEASURES"));
    }

    public 
    boolean isNullIdRepMeasures()     
    {
        return(this.idRepMeasuresNull);
    }

    public 
    long getIdParameterInmi()
    {
        return(this.idParameterInmi);
    }

    public 
    void setIdParameterInmi(long _idParameterInmi)
    {
        this.idParameterInmi = _idParameterInmi;
        this.idParameterInmiModified = true;
        this.idParameterInmiNull = false;
    }

    public 
    void setNullIdParameterInmi()
    {
        this.idParameterInmi = 0;
        this.idParameterInmiModified = true;
        this.idParameterInmiNull = true;
    }

    public static 
    double sumIdParameterInmi(Connection _connection, String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where,"ID_PARAMETER_INMI"));
    }

    public 
    boolean isNullIdParameterInmi()     
    {
        return(this.idParameterInmiNull);
    }

    public 
    Date getCreateDate()
    {
        return(this.createDate);
    }

    /**
     * The value is passed through SQLLanguageHelper.simpleDateWithoutTime before storing, unlike
     * setCreateDateExtended below, which keeps the given value; the Null flag follows the stored
     * result, so a null argument marks the column NULL.
     */
    public 
    void setCreateDate(Date _createDate)
    {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
    }

    /**
     * Keeps the date exactly as given; insert and update bind it as a Timestamp built from its
     * milliseconds.
     */
    public 
    void setCreateDateExtended(Date _createDate)
    {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
    }

    public 
    void setNullCreateDate()
    {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public 
    boolean isNullCreateDate()     
    {
        return(this.createDateNull);
    }

    public 
    Date getUpdateDate()
    {
        return(this.updateDate);
    }

    /**
     * Same handling as setCreateDate: the value goes through
     * SQLLanguageHelper.simpleDateWithoutTime and the Null flag is taken from the result.
     */
    public 
    void setUpdateDate(Date _updateDate)
    {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    public 
    void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    public 
    void setNullUpdateDate()
    {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public 
    boolean isNullUpdateDate()     
    {
        return(this.updateDateNull);
    }

    /**
     * Returns an empty string both when the value is Java null and when it is the literal text
     * "null", so callers never receive null here; isNullUpdateProgram tells the two cases apart.
     */
    public 
    String getUpdateProgram()
    {
        if(this.updateProgram == null)
        {
            return("");
        }
        if(this.updateProgram.equals("null"))
        {
            return("");
        }

        return(this.updateProgram);
    }

    /**
     * Unlike the numeric setters, passing null here marks the column NULL instead of storing a
     * value.
     */
    public 
    void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = this.updateProgram == null;
    }

    public 
    void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public 
    boolean isNullUpdateProgram()     
    {
        return(this.updateProgramNull);
    }

    /**
     * Same rule as getUpdateProgram: null or the text "null" both come back as an empty string.
     */
    public 
    String getUpdateUser()
    {
        if(this.updateUser == null)
        {
            return("");
        }
        if(this.updateUser.equals("null"))
        {
            return("");
        }

        return(this.updateUser);
    }

    public 
    void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = this.updateUser == null;
    }

    public 
    void setNullUpdateUser()
    {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public 
    boolean isNullUpdateUser()     
    {
        return(this.updateUserNull);
    }

    /**
     * Holds the row version read from the table or set by insert, insertAll and update; update and
     * delete send it in their WHERE clause.
     */
    public 
    long getOptimistLock()
    {
        return(this.optimistLock);
    }

    public 
    void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public 
    void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static 
    double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where,"OPTIMIST_LOCK"));
    }

    public 
    boolean isNullOptimistLock()     
    {
        return(this.optimistLockNull);
    }

    /**
     * Every column of the copy is set through a setter or setNull method, so all of its Modified
     * flags end up true and an insert of the copy writes every column. Strings are copied through
     * their getters, so a stored "null" text arrives in the copy as an empty string, and dates
     * pass again through setCreateDate and setUpdateDate.
     */
    public 
    CenmamRepConfMeasuresInmi copy()
    {
        CenmamRepConfMeasuresInmi newObj = new CenmamRepConfMeasuresInmi();
        if(this.idMeasuresInmiNull)
        {
            newObj.setNullIdMeasuresInmi();
        }else{
            newObj.setIdMeasuresInmi(this.getIdMeasuresInmi());
        }
        if(this.idRepMeasuresNull)
        {
            newObj.setNullIdRepMeasures();
        }else{
            newObj.setIdRepMeasures(this.getIdRepMeasures());
        }
        if(this.idParameterInmiNull)
        {
            newObj.setNullIdParameterInmi();
        }else{
            newObj.setIdParameterInmi(this.getIdParameterInmi());
        }
        if(this.createDateNull)
        {
            newObj.setNullCreateDate();
        }else{
            newObj.setCreateDate(this.getCreateDate());
        }
        if(this.updateDateNull)
        {
            newObj.setNullUpdateDate();
        }else{
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if(this.updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }else{
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if(this.updateUserNull)
        {
            newObj.setNullUpdateUser();
        }else{
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if(this.optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }else{
            newObj.setOptimistLock(this.getOptimistLock());
        }

        return(newObj);
    }

    /**
     * Called after a successful insert, insertAll, update and after loadResultSet, so the object
     * then counts as matching the stored row.
     */
    protected
    void resetModifiedFlags()
    {
        this.idMeasuresInmiModified = false;
        this.idRepMeasuresModified = false;
        this.idParameterInmiModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
    }

    /**
     * Called after delete so that inserting the same object again writes every column, the row
     * being gone.
     */
    protected
    void setModifiedFlags()
    {
        this.idMeasuresInmiModified = true;
        this.idRepMeasuresModified = true;
        this.idParameterInmiModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
    }

    /**
     * Builds the column list and the placeholder list side by side from the Modified flags, then
     * binds values in the same order, so the two passes must keep the same column sequence. For
     * example, with only the id and UPDATE_USER modified the statement becomes INSERT INTO
     * CENMAM_REP_CONF_MEASURES_INMI( "ID_MEASURES_INMI","UPDATE_USER","OPTIMIST_LOCK") VALUES (
     * ?,?,?) and three parameters are bound. Returns true whenever no SQLException is thrown.
     */
    public
    boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(132);
        StringBuffer strValues = new StringBuffer(24);

        // The separator starts as a space and becomes a comma after the first column, so no
        // leading comma is emitted whatever subset is modified.
        char cFirstTime = ' ';

        if(this.idMeasuresInmiModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEASURES_INMI");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if(this.idRepMeasuresModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REP_MEASURES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if(this.idParameterInmiModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PARAMETER_INMI");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if(this.createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if(this.updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if(this.updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if(this.updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is written on every insert whatever its flags say, which also keeps the
        // column list from ever being empty.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');

        cFirstTime = ',';

        // The initial capacity covers the fixed text around the two lists; it only sizes the
        // buffer and does not limit the statement.
        StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENMAM_REP_CONF_MEASURES_INMI(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;

        // Parameter positions advance only for columns that were appended above, keeping bind
        // positions aligned with the placeholders.
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
        
            if(this.idMeasuresInmiModified)
            {
                if(this.idMeasuresInmiNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }else{
                    ps.setLong(iIndex,this.idMeasuresInmi);
                }
                iIndex++;
            }

            if(this.idRepMeasuresModified)
            {
                if(this.idRepMeasuresNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }else{
                    ps.setLong(iIndex,this.idRepMeasures);
                }
                iIndex++;
            }

            if(this.idParameterInmiModified)
            {
                if(this.idParameterInmiNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }else{
                    ps.setLong(iIndex,this.idParameterInmi);
                }
                iIndex++;
            }

            if(this.createDateModified)
            {
                if(this.createDateNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }else{
                    ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }

            if(this.updateDateModified)
            {
                if(this.updateDateNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }else{
                    ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }

            if(this.updateProgramModified)
            {
                if(this.updateProgramNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }else{
                    ps.setString(iIndex,this.updateProgram);
                }
                iIndex++;
            }

            if(this.updateUserModified)
            {
                if(this.updateUserNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }else{
                    ps.setString(iIndex,this.updateUser);
                }
                iIndex++;
            }

            // The lock is always stored as 1 and the object is updated to match, so a following
            // update or delete finds the row with lock 1.
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        // Reached only when executeUpdate returned normally; on an exception the Modified flags
        // stay set and the insert can be retried with the same content.
        resetModifiedFlags();

        return(true);
    }

    /**
     * Writes all eight columns with the fixed statement regardless of the Modified flags, binding
     * SQL NULL where a Null flag is set and 1 for the lock.
     */
    public 
    boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;

        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(this.idMeasuresInmiNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }else{
                ps.setLong(iIndex,this.idMeasuresInmi);
            }
            iIndex++;

            if(this.idRepMeasuresNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }else{
                ps.setLong(iIndex,this.idRepMeasures);
            }
            iIndex++;

            if(this.idParameterInmiNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }else{
                ps.setLong(iIndex,this.idParameterInmi);
            }
            iIndex++;

            if(this.createDateNull)
            {
                ps.setNull(iIndex,Types.DATE);
            }else{
                ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
            }
            iIndex++;

            if(this.updateDateNull)
            {
                ps.setNull(iIndex,Types.DATE);
            }else{
                ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;

            if(this.updateProgramNull)
            {
                ps.setNull(iIndex,Types.VARCHAR);
            }else{
                ps.setString(iIndex,this.updateProgram);
            }
            iIndex++;

            if(this.updateUserNull)
            {
                ps.setNull(iIndex,Types.VARCHAR);
            }else{
                ps.setString(iIndex,this.updateUser);
            }
            iIndex++;

            ps.setLong(iIndex,1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();

        return(true);
    }

    /**
     * Builds a SET list from the Modified flags, always adds OPTIMIST_LOCK, and runs the statement
     * only when at least one other column was modified; otherwise it returns true without touching
     * the database, the lock or the flags.
     */
    public 
    boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {

        StringBuffer strSet = new StringBuffer(148);

        char cFirstTime = ' ';

        boolean hasColumnToUpdate = false;

        // Holds the lock value to write; it is computed inside the try block and copied into the
        // object only after the row was updated.
        long lNextOptimistLock = 1;

        if(this.idMeasuresInmiModified)
        {
            strSet.append(cFirstTime);

            strSet.append("ID_MEASURES_INMI");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if(this.idRepMeasuresModified)
        {
            strSet.append(cFirstTime);

            strSet.append("ID_REP_MEASURES");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if(this.idParameterInmiModified)
        {
            strSet.append(cFirstTime);

            strSet.append("ID_PARAMETER_INMI");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if(this.createDateModified)
        {
            strSet.append(cFirstTime);

            strSet.append("CREATE_DATE");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if(this.updateDateModified)
        {
            strSet.append(cFirstTime);

            strSet.append("UPDATE_DATE");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if(this.updateProgramModified)
        {
            strSet.append(cFirstTime);

            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if(this.updateUserModified)
        {
            strSet.append(cFirstTime);

            strSet.append("UPDATE_USER");
            strSet.append("=?");

            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        // The lock assignment is appended without raising hasColumnToUpdate, so a change to the
        // lock alone does not trigger an update.
        strSet.append(cFirstTime);

        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if(hasColumnToUpdate)
        {
            // The capacity adds room for the fixed UPDATE and WHERE text; the buffer grows if
            // needed.
            StringBuffer strSentence = new StringBuffer(86 + strSet.length());


                strSentence.append("UPDATE CENMAM_REP_CONF_MEASURES_INMI SET ");
                strSentence.append(strSet);
                strSentence.append(" WHERE ID_MEASURES_INMI=? AND OPTIMIST_LOCK=?");

                PreparedStatement psUpdate = null;
                int iIndex = 1;

                try
                {
                    psUpdate = _connection.prepareStatement(strSentence.toString());
                    if(this.idMeasuresInmiModified)
                    {
                        if(this.idMeasuresInmiNull)
                        {
                            psUpdate.setNull(iIndex,Types.NUMERIC);
                        }else{
                            psUpdate.setLong(iIndex,this.idMeasuresInmi);
                        }
                        iIndex++;
                    }

                    if(this.idRepMeasuresModified)
                    {
                        if(this.idRepMeasuresNull)
                        {
                            psUpdate.setNull(iIndex,Types.NUMERIC);
                        }else{
                            psUpdate.setLong(iIndex,this.idRepMeasures);
                        }
                        iIndex++;
                    }

                    if(this.idParameterInmiModified)
                    {
                        if(this.idParameterInmiNull)
                        {
                            psUpdate.setNull(iIndex,Types.NUMERIC);
                        }else{
                            psUpdate.setLong(iIndex,this.idParameterInmi);
                        }
                        iIndex++;
                    }

                    if(this.createDateModified)
                    {
                        if(this.createDateNull)
                        {
                            psUpdate.setNull(iIndex,Types.DATE);
                        }else{
                            psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
                        }
                        iIndex++;
                    }

                    if(this.updateDateModified)
                    {
                        if(this.updateDateNull)
                        {
                            psUpdate.setNull(iIndex,Types.DATE);
                        }else{
                            psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
                        }
                        iIndex++;
                    }

                    if(this.updateProgramModified)
                    {
                        if(this.updateProgramNull)
                        {
                            psUpdate.setNull(iIndex,Types.VARCHAR);
                        }else{
                            psUpdate.setString(iIndex,this.updateProgram);
                        }
                        iIndex++;
                    }

                    if(this.updateUserModified)
                    {
                        if(this.updateUserNull)
                        {
                            psUpdate.setNull(iIndex,Types.VARCHAR);
                        }else{
                            psUpdate.setString(iIndex,this.updateUser);
                        }
                        iIndex++;
                    }

                    // The new lock value cycles between 1 and 99: a lock of 5 becomes 6, 98
                    // becomes 99, and 99 wraps to 1; a lock of 0 becomes 1.
                    if(this.optimistLock < 99) 
                    {
                        lNextOptimistLock = this.optimistLock + 1;
                    }else{
                        lNextOptimistLock = 1;
                    }

                    psUpdate.setLong(iIndex, lNextOptimistLock);

                    iIndex++;
                    // The WHERE parameters follow the SET parameters and take the id and the lock
                    // currently held by the object, before it is replaced by the new value.
                    psUpdate.setLong(iIndex,this.idMeasuresInmi);iIndex++;psUpdate.setLong(iIndex,this.optimistLock);

                    // Zero rows means no row has this id with this lock, for example because
                    // another update already raised the lock or the row was deleted; the exception
                    // leaves the object's lock and flags unchanged.
                    if(psUpdate.executeUpdate() == 0)
                    {
                        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEASURES_INMI");
                    }
                }
                finally
                {
                    if(psUpdate != null)
                    {
                        psUpdate.close();
                    }
                }
                // Only after a successful update does the object adopt the new lock, so its next
                // update or delete matches the row as now stored.
                this.setOptimistLock(lNextOptimistLock);
                resetModifiedFlags();

        }

        return(true);
    }   

    /**
     * Deletes the row only when both the id and the lock held in memory match; when no row
     * matches, GcgcCorruptedRegisterException is thrown and the flags are not changed.
     */
    public
    boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;

        int iIndex = 1;

        try
        {
            // The id is bound first and the lock second, matching the order of the placeholders in
            // SQL_DELETE.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,this.idMeasuresInmi);iIndex++;ps.setLong(iIndex,this.optimistLock);
            if(ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEASURES_INMI");
            }
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        setModifiedFlags();

        return(true);
    }

    /**
     * Returns a loaded object when a row has the given id and null when none does, so callers must
     * check for null. Closing the statement also closes its result set under JDBC rules.
     */
    public static 
    CenmamRepConfMeasuresInmi read(Connection _connection, long _idMeasuresInmi) throws SQLException
    {
        CenmamRepConfMeasuresInmi refCenmamRepConfMeasuresInmi = new CenmamRepConfMeasuresInmi();

        PreparedStatement ps = null;

        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idMeasuresInmi);iIndex++;

        ResultSet rs = ps.executeQuery();

        if(rs.next())
        {
            refCenmamRepConfMeasuresInmi.loadResultSet(rs);

        }else{
            refCenmamRepConfMeasuresInmi = null;
        }
        ps.close();

        return(refCenmamRepConfMeasuresInmi);
    }

    /**
     * Reads every column from the current row of the result set; the caller must already have
     * positioned it with next(). The Modified flags are cleared afterwards, so a freshly loaded
     * object updates nothing until a setter is called.
     */
    public
    void loadResultSet(ResultSet _rs) throws SQLException
    {

        this.idMeasuresInmi = _rs.getLong("ID_MEASURES_INMI");
        // wasNull refers to the most recent get call, so each Null flag must be read right after
        // its own column.
        this.idMeasuresInmiNull = _rs.wasNull();

        this.idRepMeasures = _rs.getLong("ID_REP_MEASURES");
        this.idRepMeasuresNull = _rs.wasNull();

        this.idParameterInmi = _rs.getLong("ID_PARAMETER_INMI");
        this.idParameterInmiNull = _rs.wasNull();

        // getDate is called a second time inside the branch; since that call is the last read
        // before wasNull, the Null flag still describes CREATE_DATE. The value is rebuilt from its
        // milliseconds into a new Date object.
        if(_rs.getDate("CREATE_DATE") != null)
        {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }else{
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();

        // Same two-call pattern as CREATE_DATE, with wasNull reflecting the last getDate on
        // UPDATE_DATE.
        if(_rs.getDate("UPDATE_DATE") != null)
        {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }else{
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();

        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();

        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();

        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * The WHERE and ORDER BY texts are pasted into the statement as given, each only when it holds
     * more than blanks; for example where "ID_REP_MEASURES=3" and sort "CREATE_DATE" give SELECT *
     * FROM CENMAM_REP_CONF_MEASURES_INMI WHERE ID_REP_MEASURES=3  ORDER BY CREATE_DATE. All
     * matching rows are loaded into the returned Vector, which is empty when nothing matches.
     */
    public static
    Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_INMI ";

        if((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE "+_where+" ";
        }

        if((_sort != null) && (_sort.trim().length() > 0))
        {
            query += " ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmamRepConfMeasuresInmies = new Vector();

        CenmamRepConfMeasuresInmi myCenmamRepConfMeasuresInmi;

        while(ls_rs.next())
        {
            myCenmamRepConfMeasuresInmi = new CenmamRepConfMeasuresInmi();

            myCenmamRepConfMeasuresInmi.loadResultSet(ls_rs);
            myCenmamRepConfMeasuresInmies.addElement(myCenmamRepConfMeasuresInmi);
        }
        // The result set and statement are closed here only after every row has been copied into
        // objects.
        ls_rs.close();
        myStatement.close();

        return(myCenmamRepConfMeasuresInmies);
    }

    /**
     * Builds the same query as search but returns the rows lazily through SQLIterator; the
     * statement stays open, so the caller must call close on the iterator, which closes the
     * statement and its result set.
     */
    public static
    ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_INMI ";

        if((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE "+_where+" ";
        }

        if((_sort != null) && (_sort.trim().length() > 0))
        {
            query += " ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenmamRepConfMeasuresInmies = new SQLIterator(ls_rs);

        return(itCenmamRepConfMeasuresInmies);
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next() call is enough; the result is 0
     * when no row matches.
     */
    public static 
    long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_MEASURES_INMI ";

        if((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        long ll_recordCount;

        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return(ll_recordCount);
    }

    /**
     * Serves the public sum methods, each passing a fixed column name. SUM over no matching rows
     * is SQL NULL, and getDouble turns that into 0.
     */
    private static 
    double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_REP_CONF_MEASURES_INMI ";

        if((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE "+_where+" ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        double ld_sumatory;

        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return(ld_sumatory);
    }

    /**
     * Runs the given aggregate over one column and normalizes the result: BigDecimal becomes
     * Double and Timestamp becomes java.sql.Date, other types are returned as the driver gives
     * them. When the aggregate is SQL NULL, as MAX or MIN over no rows, the result is null.
     */
    private static 
    Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_REP_CONF_MEASURES_INMI ";

        if((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE "+_where+" ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;

        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");

            if(obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());

            }else if(obj_result instanceof Timestamp){

                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return(obj_result);
    }

    /**
     * The column name is inserted into the SQL as given, so it must be a valid column expression
     * of this table.
     */
    public static 
    Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return(functionByCriteria(_connection,_where,_columnName,"MAX"));
    }

    public static 
    Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return(functionByCriteria(_connection,_where,_columnName,"MIN"));
    }

    /**
     * Takes the next value of the sequence named CENMAM_SEQ_REP_CONF_MEA_INMI from the default
     * generator, passing this class name and the caller's connection, and stores it as the id with
     * its Modified flag set, so a later insert writes it.
     */
    public void newId(Connection _connection) throws SQLException
    {
         this.setIdMeasuresInmi(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_REP_CONF_MEA_INMI",this.getClass().getName(),_connection));
    }

    /**
     * Borrows a connection from the shared Pool, assigns the id through newId(Connection), and
     * hands the connection back in the finally block even when the sequence call throws.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try
        {
             conn = refPool.getConnection();
             this.newId(conn);
        }
        finally
        {
            if(conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Walks a result set one row ahead: the constructor already calls next(), so hasNext only
     * reports the stored answer and next loads the current row before advancing. Each returned
     * element is a new, fully loaded object with no Modified flags set.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        /**
         * True while the result set is positioned on a row that next() has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException
        {
            return(ne);
        }
        public Object next() throws SQLException
        {
            if(hasNext())
            {
                CenmamRepConfMeasuresInmi myCenmamRepConfMeasuresInmi = new CenmamRepConfMeasuresInmi();

                myCenmamRepConfMeasuresInmi.loadResultSet(rs);

                ne = rs.next();
                return(myCenmamRepConfMeasuresInmi);
            }
            // Calling next() after the last row throws NoSuchElementException instead of returning
            // null.
            throw new NoSuchElementException();
        }    
        public void close() throws SQLException
        {
            // The statement is taken from the result set before either is closed, since it cannot
            // be reached once the result set is closed; closing it releases the statement that
            // searchIterator left open.
            rs.getStatement().close();
            rs.close();
        }
    }
}
