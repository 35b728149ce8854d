/*
 * Maps one row of table CENBDT_FILTER_PERIOD onto a bean that keeps, for every column, a value, a
 * flag saying the column is SQL NULL and a flag saying it changed since the last load or write.
 * Setters raise the changed flag. insert() and update() build their column lists from those flags
 * and bind parameters in the same order, and they clear the flags only after the statement has
 * run. OPTIMIST_LOCK works as a version counter: inserts write 1, and update() and delete() match
 * the row on both ID_FILTER_PERIOD and the bean's current lock, throwing
 * GcgcCorruptedRegisterException when no row matches. Static helpers read, search, count and
 * aggregate rows using WHERE and ORDER BY text supplied by the caller, and newId() takes the key
 * from a database sequence.
 */
package com.cydenex.ocen.bdi.report.persistence;

import isf.db.Pool;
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
 * Mutable bean for one table row. Instances come from the constructor (all columns NULL and
 * unmodified), from read(), search() or SQLIterator.next() (filled by loadResultSet), or from
 * copy(). Every database method takes a Connection supplied by the caller and leaves commit
 * handling to that caller, except newId(), which borrows one from Pool.
 */
public class CenbdtFilterPeriod
{

    
    //==========================================================================
    // Attributes
    //==========================================================================
    
    private long idFilterPeriod;
    /**
     * Every column has three fields: the value, a Null flag and a Modified flag. Null flags start
     * true and Modified flags start false, so a fresh bean holds no data and insert() would send
     * only OPTIMIST_LOCK. While a column is NULL its primitive value is 0 or false, so the isNull
     * methods are the only reliable way to tell NULL from a real 0 or false.
     */
    private boolean idFilterPeriodNull = true;
    /**
     * Modified flags decide which columns insert() and update() put into their statements. They
     * are cleared by resetModifiedFlags and set all at once by setModifiedFlags.
     */
    private boolean idFilterPeriodModified = false;
    /**
     * The raw String is stored as given and written unchanged, but getDescription hides both null
     * and the literal text "null".
     */
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;
    /**
     * Numeric codes held as long and bound with setLong; getCodForDateIni returns 0 while the
     * column is NULL.
     */
    private long codForDateIni;
    private boolean codForDateIniNull = true;
    private boolean codForDateIniModified = false;
    private long codForDateEnd;
    private boolean codForDateEndNull = true;
    private boolean codForDateEndModified = false;
    /**
     * Boolean columns are written as the integers 1 and 0 with NUMERIC as the null type. They are
     * read back through ResultSet.getBoolean in loadResultSet.
     */
    private boolean showDateIni;
    private boolean showDateIniNull = true;
    private boolean showDateIniModified = false;
    private boolean showDateEnd;
    private boolean showDateEndNull = true;
    private boolean showDateEndModified = false;
    /**
     * Date values may carry a time of day when set through the Extended setters, because insert
     * and update bind them as Timestamps built from getTime().
     */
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
    /**
     * Version counter matched in the WHERE clause of update() and delete(). Inserts set it to 1,
     * and update() advances it from 1 up to 99 and then back to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private boolean isVisibleSieDay;
    private boolean isVisibleSieDayNull = true;
    private boolean isVisibleSieDayModified = false;
    private boolean isVisibleSieMonth;
    private boolean isVisibleSieMonthNull = true;
    private boolean isVisibleSieMonthModified = false;
    private boolean isWeek;
    private boolean isWeekNull = true;
    private boolean isWeekModified = false;
    /**
     * Free text, written and read as VARCHAR; getInitWeek maps null and "null" to "".
     */
    private String initWeek;
    private boolean initWeekNull = true;
    private boolean initWeekModified = false;


    //==========================================================================
    // Accessors (getters and setters)
    //==========================================================================
    
    public long getIdFilterPeriod()
    {
        // Returns 0 when the key is NULL, so check isNullIdFilterPeriod before trusting a 0.
        // update() and delete() bind this field as the key in their WHERE clauses.
        return idFilterPeriod;
    }
    
    /**
     * Marks the key as present and changed, so the next insert() binds it. update() would also put
     * it into the SET list, and its WHERE clause uses this same new value.
     */
    public void setIdFilterPeriod(long _idFilterPeriod)
    {
        idFilterPeriod = _idFilterPeriod;
        idFilterPeriodModified = true;
        idFilterPeriodNull = false;
    }
    
    public void setNullIdFilterPeriod()
    {
        // Zeroes the value and flags it modified, so the next insert or update writes an explicit
        // NULL instead of leaving the column out.
        idFilterPeriod = 0;
        idFilterPeriodModified = true;
        idFilterPeriodNull = true;
    }
    
    /**
     * Sums ID_FILTER_PERIOD over the rows matching _where through sumByCriteria; a null or blank
     * _where sums the whole table.
     */
    public static double sumIdFilterPeriod(Connection _connection, String _where) throws SQLException
    {
        return (sumByCriteria(_connection, _where, "ID_FILTER_PERIOD"));
    }
    
    public boolean isNullIdFilterPeriod()
    {
        return idFilterPeriodNull;
    }
    
    public String getDescription()
    {
        // Callers never receive null from this getter: a null field and the literal text "null"
        // both come back as "". isNullDescription is the way to tell a NULL column from an empty
        // one.
        if (description == null)
        {
            return "";
        }
        else if (description.equals("null"))
        {
            return "";
        }
        else
        {
            return description;
        }
    }
    
    public void setDescription(String _description)
    {
        description = _description;
        descriptionModified = true;
        // A null argument behaves like setNullDescription: the Null flag follows the argument, and
        // either way the column counts as modified.
        descriptionNull = (description == null);
    }
    
    public void setNullDescription()
    {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }
    
    public boolean isNullDescription()
    {
        return descriptionNull;
    }
    
    public long getCodForDateIni()
    {
        // Returns 0 while the column is NULL; isNullCodForDateIni tells the two apart.
        return codForDateIni;
    }
    
    public void setCodForDateIni(long _codForDateIni)
    {
        codForDateIni = _codForDateIni;
        codForDateIniModified = true;
        codForDateIniNull = false;
    }
    
    public void setNullCodForDateIni()
    {
        codForDateIni = 0;
        codForDateIniModified = true;
        codForDateIniNull = true;
    }
    
    public static double sumCodForDateIni(Connection _connection, String _where) throws SQLException
    {
        // Sum of COD_FOR_DATE_INI over matching rows; an empty match yields 0.0 because
        // sumByCriteria reads SQL NULL through getDouble.
        return (sumByCriteria(_connection, _where, "COD_FOR_DATE_INI"));
    }
    
    public boolean isNullCodForDateIni()
    {
        return codForDateIniNull;
    }
    
    public long getCodForDateEnd()
    {
        return codForDateEnd;
    }
    
    public void setCodForDateEnd(long _codForDateEnd)
    {
        codForDateEnd = _codForDateEnd;
        codForDateEndModified = true;
        codForDateEndNull = false;
    }
    
    public void setNullCodForDateEnd()
    {
        codForDateEnd = 0;
        codForDateEndModified = true;
        codForDateEndNull = true;
    }
    
    public static double sumCodForDateEnd(Connection _connection, String _where) throws SQLException
    {
        return (sumByCriteria(_connection, _where, "COD_FOR_DATE_END"));
    }
    
    public boolean isNullCodForDateEnd()
    {
        return codForDateEndNull;
    }
    
    public boolean getShowDateIni()
    {
        // Returns false while the column is NULL, which looks the same as a stored 0.
        return showDateIni;
    }
    
    public void setShowDateIni(boolean _showDateIni)
    {
        // Clears the Null flag, so insert and update bind 1 or 0 for this column instead of NULL.
        showDateIni = _showDateIni;
        showDateIniModified = true;
        showDateIniNull = false;
    }
    
    public void setNullShowDateIni()
    {
        showDateIni = false;
        showDateIniModified = true;
        showDateIniNull = true;
    }
    
    public static double sumShowDateIni(Connection _connection, String _where) throws SQLException
    {
        // Because the flag is stored as 1 or 0, the sum counts the true rows: matching rows
        // holding 1, 0 and 1 give 2.0.
        return (sumByCriteria(_connection, _where, "SHOW_DATE_INI"));
    }
    
    public boolean isNullShowDateIni()
    {
        return showDateIniNull;
    }
    
    public boolean getShowDateEnd()
    {
        return showDateEnd;
    }
    
    public void setShowDateEnd(boolean _showDateEnd)
    {
        showDateEnd = _showDateEnd;
        showDateEndModified = true;
        showDateEndNull = false;
    }
    
    public void setNullShowDateEnd()
    {
        showDateEnd = false;
        showDateEndModified = true;
        showDateEndNull = true;
    }
    
    public static double sumShowDateEnd(Connection _connection, String _where) throws SQLException
    {
        return (sumByCriteria(_connection, _where, "SHOW_DATE_END"));
    }
    
    public boolean isNullShowDateEnd()
    {
        return showDateEndNull;
    }
    
    public Date getCreateDate()
    {
        return createDate;
    }
    
    public void setCreateDate(Date _createDate)
    {
        // Unlike setCreateDateExtended, which stores the argument unchanged, this stores whatever
        // SQLLanguageHelper.simpleDateWithoutTime returns, and the Null flag follows that returned
        // value instead of the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    
    public void setCreateDateExtended(Date _createDate)
    {
        // Keeps the Date exactly as passed, so any time part reaches the database through the
        // Timestamp bound in insert and update.
        createDate = _createDate;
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
    
    public Date getUpdateDate()
    {
        return updateDate;
    }
    
    public void setUpdateDate(Date _updateDate)
    {
        // Same path as setCreateDate: the stored value and its Null flag come from
        // SQLLanguageHelper.simpleDateWithoutTime.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    
    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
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
    
    public String getUpdateProgram()
    {
        // Same mapping as getDescription: null and the text "null" both read as "".
        if (updateProgram == null)
        {
            return "";
        }
        else if (updateProgram.equals("null"))
        {
            return "";
        }
        else
        {
            return updateProgram;
        }
    }
    
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        // Passing null marks the column NULL and modified, so the next write sends NULL.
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
    
    public String getUpdateUser()
    {
        if (updateUser == null)
        {
            return "";
        }
        else if (updateUser.equals("null"))
        {
            return "";
        }
        else
        {
            return updateUser;
        }
    }
    
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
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
    
    public long getOptimistLock()
    {
        // Holds the version last read or written; update() and delete() use it as the expected
        // OPTIMIST_LOCK in their WHERE clauses.
        return optimistLock;
    }
    
    public void setOptimistLock(long _optimistLock)
    {
        // Sets the version that update() and delete() will expect. insert() and update() add
        // OPTIMIST_LOCK to every statement they build whatever this Modified flag says, so the
        // flag has no effect on them.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
    public void setNullOptimistLock()
    {
        // Leaves the field at 0, which update() and delete() would then bind as the expected lock
        // value.
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return (sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
    }
    
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }
    
    public boolean getIsVisibleSieDay()
    {
        return isVisibleSieDay;
    }
    
    public void setIsVisibleSieDay(boolean _isVisibleSieDay)
    {
        isVisibleSieDay = _isVisibleSieDay;
        isVisibleSieDayModified = true;
        isVisibleSieDayNull = false;
    }
    
    public void setNullIsVisibleSieDay()
    {
        isVisibleSieDay = false;
        isVisibleSieDayModified = true;
        isVisibleSieDayNull = true;
    }
    
    public static double sumIsVisibleSieDay(Connection _connection, String _where) throws SQLException
    {
        // Counts the matching rows whose IS_VISIBLE_SIE_DAY is 1, since the column only ever
        // receives 1 or 0 from this class.
        return (sumByCriteria(_connection, _where, "IS_VISIBLE_SIE_DAY"));
    }
    
    public boolean isNullIsVisibleSieDay()
    {
        return isVisibleSieDayNull;
    }
    
    public boolean getIsVisibleSieMonth()
    {
        return isVisibleSieMonth;
    }
    
    public void setIsVisibleSieMonth(boolean _isVisibleSieMonth)
    {
        isVisibleSieMonth = _isVisibleSieMonth;
        isVisibleSieMonthModified = true;
        isVisibleSieMonthNull = false;
    }
    
    public void setNullIsVisibleSieMonth()
    {
        isVisibleSieMonth = false;
        isVisibleSieMonthModified = true;
        isVisibleSieMonthNull = true;
    }
    
    public static double sumIsVisibleSieMonth(Connection _connection, String _where) throws SQLException
    {
        return (sumByCriteria(_connection, _where, "IS_VISIBLE_SIE_MONTH"));
    }
    
    public boolean isNullIsVisibleSieMonth()
    {
        return isVisibleSieMonthNull;
    }
    
    public boolean getIsWeek()
    {
        // Returns false for both a stored 0 and a NULL column.
        return isWeek;
    }
    
    public void setIsWeek(boolean _isWeek)
    {
        isWeek = _isWeek;
        isWeekModified = true;
        isWeekNull = false;
    }
    
    public void setNullIsWeek()
    {
        isWeek = false;
        isWeekModified = true;
        isWeekNull = true;
    }
    
    public static double sumIsWeek(Connection _connection, String _where) throws SQLException
    {
        return (sumByCriteria(_connection, _where, "IS_WEEK"));
    }
    
    public boolean isNullIsWeek()
    {
        return isWeekNull;
    }
    
    public String getInitWeek()
    {
        // Null and "null" both read as ""; isNullInitWeek tells NULL apart.
        if (initWeek == null)
        {
            return "";
        }
        else if (initWeek.equals("null"))
        {
            return "";
        }
        else
        {
            return initWeek;
        }
    }
    
    public void setInitWeek(String _initWeek)
    {
        initWeek = _initWeek;
        initWeekModified = true;
        initWeekNull = (initWeek == null);
    }
    
    public void setNullInitWeek()
    {
        initWeek = null;
        initWeekModified = true;
        initWeekNull = true;
    }
    
    public boolean isNullInitWeek()
    {
        return initWeekNull;
    }
    
    //==========================================================================
    // Constructor
    //==========================================================================
    
    public CenbdtFilterPeriod()
    {
    } // End-of-constructor
    
    
    //==========================================================================
    // Retrieves and returns a copy of the object
    //==========================================================================
    
    public CenbdtFilterPeriod copy()
    {
        // Builds a new bean by calling setters, so every column of the copy is flagged modified
        // whatever the source's flags were. A later insert() on the copy therefore writes all
        // columns.
        CenbdtFilterPeriod newObj = new CenbdtFilterPeriod();
        
        // The branch on the Null flag keeps NULLs as NULLs, because the getters would report 0,
        // false or "" for them.
        if (idFilterPeriodNull)
        {
            newObj.setNullIdFilterPeriod();
        }
        else
        {
            newObj.setIdFilterPeriod(getIdFilterPeriod());
        }
        if (descriptionNull)
        {
            newObj.setNullDescription();
        }
        else
        {
            // Goes through getDescription, so a source holding the text "null" gives a copy
            // holding "" that is flagged not null.
            newObj.setDescription(getDescription());
        }
        if (codForDateIniNull)
        {
            newObj.setNullCodForDateIni();
        }
        else
        {
            newObj.setCodForDateIni(getCodForDateIni());
        }
        if (codForDateEndNull)
        {
            newObj.setNullCodForDateEnd();
        }
        else
        {
            newObj.setCodForDateEnd(getCodForDateEnd());
        }
        if (showDateIniNull)
        {
            newObj.setNullShowDateIni();
        }
        else
        {
            newObj.setShowDateIni(getShowDateIni());
        }
        if (showDateEndNull)
        {
            newObj.setNullShowDateEnd();
        }
        else
        {
            newObj.setShowDateEnd(getShowDateEnd());
        }
        if (createDateNull)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            // Copies through setCreateDate, not setCreateDateExtended, so the copied value passes
            // through SQLLanguageHelper.simpleDateWithoutTime.
            newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (updateUserNull)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            // The copy keeps the source's lock value, so update() or delete() on the copy expects
            // the same row version as the source.
            newObj.setOptimistLock(getOptimistLock());
        }
        if (isVisibleSieDayNull)
        {
            newObj.setNullIsVisibleSieDay();
        }
        else
        {
            newObj.setIsVisibleSieDay(getIsVisibleSieDay());
        }
        if (isVisibleSieMonthNull)
        {
            newObj.setNullIsVisibleSieMonth();
        }
        else
        {
            newObj.setIsVisibleSieMonth(getIsVisibleSieMonth());
        }
        if (isWeekNull)
        {
            newObj.setNullIsWeek();
        }
        else
        {
            newObj.setIsWeek(getIsWeek());
        }
        if (initWeekNull)
        {
            newObj.setNullInitWeek();
        }
        else
        {
            newObj.setInitWeek(getInitWeek());
        }
        
        // The copy starts with no open database resources and can be written independently of the
        // source.
        return newObj;
    } // End-of-copy
    
    
    //==========================================================================
    // Methods
    //==========================================================================
    protected void resetModifiedFlags()
    {
        // Called after a successful insert, insertAll or update and at the end of loadResultSet,
        // so the bean then matches the stored row and a following update() sends nothing.
        idFilterPeriodModified = false;
        descriptionModified = false;
        codForDateIniModified = false;
        codForDateEndModified = false;
        showDateIniModified = false;
        showDateEndModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        isVisibleSieDayModified = false;
        isVisibleSieMonthModified = false;
        isWeekModified = false;
        initWeekModified = false;
    }
    
    protected void setModifiedFlags()
    {
        // Called after delete() so that a following insert() writes every column again, NULLs
        // included.
        idFilterPeriodModified = true;
        descriptionModified = true;
        codForDateIniModified = true;
        codForDateEndModified = true;
        showDateIniModified = true;
        showDateEndModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        isVisibleSieDayModified = true;
        isVisibleSieMonthModified = true;
        isWeekModified = true;
        initWeekModified = true;
    }
    
    
    //==========================================================================
    // SQL
    //==========================================================================
    private static final String SQL_INSERT_ALL =
    "INSERT INTO "
    + "CENBDT_FILTER_PERIOD"
    + "("
    + "ID_FILTER_PERIOD,"
    + "DESCRIPTION,"
    + "COD_FOR_DATE_INI,"
    + "COD_FOR_DATE_END,"
    + "SHOW_DATE_INI,"
    + "SHOW_DATE_END,"
    + "CREATE_DATE,"
    + "UPDATE_DATE,"
    + "UPDATE_PROGRAM,"
    + "UPDATE_USER,"
    + "IS_VISIBLE_SIE_DAY,"
    + "IS_VISIBLE_SIE_MONTH,"
    + "IS_WEEK,"
    + "INIT_WEEK,"
    + "OPTIMIST_LOCK"
    + ") VALUES("
    + "?,"
    + "?,"
    + "?,"
    + "?,"
    + "?,"
    + "?,"
    + "?,"
    + "?,"
    + "?,"
    + "?,"
    + "?,"
    + "?,"
    + "?,"
    + "?,"
    + "?"
    + ")";
    
    /**
     * Deletes only when both the key and the version match, so a row changed by another writer
     * since it was read is left alone and delete() reports zero rows.
     */
    private static final String SQL_DELETE =
    "DELETE FROM "
    + "CENBDT_FILTER_PERIOD"
    + " WHERE "
    + "ID_FILTER_PERIOD=?"
    + " AND "
    + "OPTIMIST_LOCK=?";
    
    /**
     * Single-row lookup by key; read() binds the key as its only parameter.
     */
    private static final String SQL_READ =
    "SELECT * FROM "
    + "CENBDT_FILTER_PERIOD"
    + " WHERE "
    + "ID_FILTER_PERIOD=?";
    
    
    
    /**
     * Inserts only the modified columns plus OPTIMIST_LOCK. Column names and placeholders are
     * built in one pass, and the binding pass below must visit the columns in exactly the same
     * order, so a new column has to be added to both passes in the same position.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // Initial capacities only; the buffers grow if the text is longer.
        StringBuffer strColumns = new StringBuffer(244);
        StringBuffer strValues = new StringBuffer(45);
        // The separator starts as a space and turns into a comma after the first column. With only
        // DESCRIPTION modified, the columns become ` "DESCRIPTION","OPTIMIST_LOCK"` and the values
        // ` ?,?`.
        char cFirstTime = ' ';
        if (idFilterPeriodModified)
        {
            strColumns.append(cFirstTime);
            // Column names here are wrapped in double quotes, unlike SQL_INSERT_ALL and the UPDATE
            // text.
            strColumns.append('"');
            strColumns.append("ID_FILTER_PERIOD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descriptionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codForDateIniModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FOR_DATE_INI");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codForDateEndModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FOR_DATE_END");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (showDateIniModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SHOW_DATE_INI");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (showDateEndModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SHOW_DATE_END");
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
        if (isVisibleSieDayModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IS_VISIBLE_SIE_DAY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (isVisibleSieMonthModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IS_VISIBLE_SIE_MONTH");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (isWeekModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IS_WEEK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (initWeekModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("INIT_WEEK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended, so the column list is never empty even when nothing
        // was set.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        // With the example above, the final text is INSERT INTO CENBDT_FILTER_PERIOD(
        // "DESCRIPTION","OPTIMIST_LOCK") VALUES ( ?,?).
        strSentence.append("INSERT INTO CENBDT_FILTER_PERIOD(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        
        PreparedStatement ps = null;
        
        // JDBC parameter positions start at 1 and advance once per bound column.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idFilterPeriodModified)
            {
                // A modified column that is NULL is still bound, as an explicit SQL NULL of the
                // column's type.
                if (idFilterPeriodNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idFilterPeriod);
                }
                iIndex++;
            }
            if (descriptionModified)
            {
                if (descriptionNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, description);
                }
                iIndex++;
            }
            if (codForDateIniModified)
            {
                if (codForDateIniNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codForDateIni);
                }
                iIndex++;
            }
            if (codForDateEndModified)
            {
                if (codForDateEndNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codForDateEnd);
                }
                iIndex++;
            }
            if (showDateIniModified)
            {
                if (showDateIniNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    // Booleans are written as 1 or 0 so they match the NUMERIC type used for their
                    // nulls.
                    if (showDateIni)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (showDateEndModified)
            {
                if (showDateEndNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    if (showDateEnd)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (createDateModified)
            {
                if (createDateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    // A Timestamp keeps hours and minutes that a java.sql.Date binding could drop,
                    // which is what lets the Extended setters store a time.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (isVisibleSieDayModified)
            {
                if (isVisibleSieDayNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    if (isVisibleSieDay)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (isVisibleSieMonthModified)
            {
                if (isVisibleSieMonthNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    if (isVisibleSieMonth)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (isWeekModified)
            {
                if (isWeekNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    if (isWeek)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (initWeekModified)
            {
                if (initWeekNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, initWeek);
                }
                iIndex++;
            }
            // The new row always starts at version 1, whatever the bean held before.
            ps.setLong(iIndex, 1);
            // The field becomes 1 before the statement runs, so after a successful insert the bean
            // already expects the stored version.
            setOptimistLock(1);
            
            ps.executeUpdate();
            
        }
        finally
        {
            // The statement is closed whether or not executeUpdate threw.
            if (ps != null)
            {
                ps.close();
            }
        }
        
        // Reached only when no exception was thrown; after a failure the flags stay set and the
        // same columns are sent on a retry.
        resetModifiedFlags();
        return true;
    } // End-of-insert
    
    /**
     * Writes every column through the fixed SQL_INSERT_ALL text, whatever the Modified flags say,
     * and uses the Null flags alone to choose between a value and NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        
        int iIndex = 1;
        try
        {
            // Binding positions follow SQL_INSERT_ALL: UPDATE_USER is followed by the three
            // boolean columns and INIT_WEEK, and OPTIMIST_LOCK comes last, at position 15.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idFilterPeriodNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idFilterPeriod);
            }
            iIndex++;
            if (descriptionNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, description);
            }
            iIndex++;
            if (codForDateIniNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codForDateIni);
            }
            iIndex++;
            if (codForDateEndNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codForDateEnd);
            }
            iIndex++;
            if (showDateIniNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, showDateIni ? 1 : 0);
            }
            iIndex++;
            if (showDateEndNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, showDateEnd ? 1 : 0);
            }
            iIndex++;
            if (createDateNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (isVisibleSieDayNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, isVisibleSieDay ? 1 : 0);
            }
            iIndex++;
            if (isVisibleSieMonthNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, isVisibleSieMonth ? 1 : 0);
            }
            iIndex++;
            if (isWeekNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, isWeek ? 1 : 0);
            }
            iIndex++;
            if (initWeekNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, initWeek);
            }
            iIndex++;
            // As in insert(), the stored version starts at 1 and the field is set to match before
            // execution.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            
            ps.executeUpdate();
            
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        
        // Flags are cleared only after executeUpdate returned, so the bean then counts as in step
        // with the row.
        resetModifiedFlags();
        return true;
    } // End-of-insertAll
    
    
    /**
     * Updates the modified columns of the row whose key and version match this bean, and advances
     * the version. The WHERE clause uses the current idFilterPeriod field and the current
     * optimistLock field, so both must still hold the stored values when this is called.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(274);
        char cFirstTime = ' ';
        // Tracks data columns only; OPTIMIST_LOCK, which is always appended, does not count toward
        // deciding whether an update is needed.
        boolean hasColumnToUpdate = false;
        // Holds the version written by this update; it is only computed once the statement is
        // being bound.
        long lNextOptimistLock = 1;
        
        if (idFilterPeriodModified)
        {
            strSet.append(cFirstTime); strSet.append("ID_FILTER_PERIOD"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descriptionModified)
        {
            strSet.append(cFirstTime); strSet.append("DESCRIPTION"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codForDateIniModified)
        {
            strSet.append(cFirstTime); strSet.append("COD_FOR_DATE_INI"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codForDateEndModified)
        {
            strSet.append(cFirstTime); strSet.append("COD_FOR_DATE_END"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (showDateIniModified)
        {
            strSet.append(cFirstTime); strSet.append("SHOW_DATE_INI"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (showDateEndModified)
        {
            strSet.append(cFirstTime); strSet.append("SHOW_DATE_END"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified)
        {
            strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified)
        {
            strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified)
        {
            strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified)
        {
            strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (isVisibleSieDayModified)
        {
            strSet.append(cFirstTime); strSet.append("IS_VISIBLE_SIE_DAY"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (isVisibleSieMonthModified)
        {
            strSet.append(cFirstTime); strSet.append("IS_VISIBLE_SIE_MONTH"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (isWeekModified)
        {
            strSet.append(cFirstTime); strSet.append("IS_WEEK"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (initWeekModified)
        {
            strSet.append(cFirstTime); strSet.append("INIT_WEEK"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The new version is always part of the SET list, and its placeholder comes right after
        // the data columns.
        strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
        
        
        // With no modified data column no statement is sent, the lock stays as it is, and true is
        // still returned.
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(77 + strSet.length());
            strSentence.append("UPDATE CENBDT_FILTER_PERIOD SET ");
            strSentence.append(strSet);
            // Resulting text for a change to DESCRIPTION alone: UPDATE CENBDT_FILTER_PERIOD SET
            // DESCRIPTION=?,OPTIMIST_LOCK=? WHERE ID_FILTER_PERIOD=? AND OPTIMIST_LOCK=?.
            strSentence.append(" WHERE "); strSentence.append("ID_FILTER_PERIOD"); strSentence.append("=?");
            strSentence.append(" AND "); strSentence.append("OPTIMIST_LOCK"); strSentence.append("=?");
            PreparedStatement psUpdate = null;
            
            int iIndex = 1;
            
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // The SET values are bound in the same order as the SET list was built; any
                // mismatch would write values into the wrong columns.
                if (idFilterPeriodModified)
                {
                    if (idFilterPeriodNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idFilterPeriod);
                    }
                    iIndex++;
                }
                if (descriptionModified)
                {
                    if (descriptionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, description);
                    }
                    iIndex++;
                }
                if (codForDateIniModified)
                {
                    if (codForDateIniNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codForDateIni);
                    }
                    iIndex++;
                }
                if (codForDateEndModified)
                {
                    if (codForDateEndNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codForDateEnd);
                    }
                    iIndex++;
                }
                if (showDateIniModified)
                {
                    if (showDateIniNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (showDateIni)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (showDateEndModified)
                {
                    if (showDateEndNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (showDateEnd)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (createDateModified)
                {
                    if (createDateNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified)
                {
                    if (updateUserNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (isVisibleSieDayModified)
                {
                    if (isVisibleSieDayNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (isVisibleSieDay)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (isVisibleSieMonthModified)
                {
                    if (isVisibleSieMonthNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (isVisibleSieMonth)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (isWeekModified)
                {
                    if (isWeekNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (isWeek)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (initWeekModified)
                {
                    if (initWeekNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, initWeek);
                    }
                    iIndex++;
                }
                // The version cycles through 1 to 99: a lock of 5 becomes 6, 98 becomes 99, and 99
                // wraps to 1.
                if (optimistLock < 99)
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                // After the SET values come, in order, the new version, the key and the expected
                // old version for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idFilterPeriod);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                
                int iResult = psUpdate.executeUpdate();
                // Zero rows means no row has this key with this version, either because it was
                // deleted or because another writer moved the version on. The bean's lock and
                // flags are then left unchanged.
                if (iResult == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILTER_PERIOD");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            // The bean adopts the new version only after the row was written, so it can keep
            // updating the same row without reloading it.
            setOptimistLock(lNextOptimistLock);
            
            resetModifiedFlags();
            
        }
        // True is returned both when nothing needed writing and after a successful write; failures
        // arrive as exceptions.
        return true;
    } // End-of-update
    
    /**
     * Deletes the row matching both the key and the expected version held by this bean.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Parameters follow SQL_DELETE: the key first, then the version.
            ps.setLong(iIndex, idFilterPeriod);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            
            int iResult = ps.executeUpdate();
            // No matching row, because it is missing or its version has changed, is reported as
            // GcgcCorruptedRegisterException.
            if (iResult == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILTER_PERIOD");
            }
            
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        
        // After the row is gone, every column is flagged modified, so insert() on this bean would
        // recreate the full row.
        setModifiedFlags();
        
        return true;
    } // End-of-delete
    
    
    
    /**
     * It reads a register with the key param received and it places the values
     * in a bean of type CenbdtFilterPeriod that will be returned to the caller.
     *
     * If the registry can't be loaded, it will return null, otherwise
     * it will return the CenbdtFilterPeriod data object bean.
     *
     * @return CenbdtFilterPeriod a new bean with the data read or null if the
     * read fails.
     * @param _connection The connection object where the operation will be done.
     */
    public static CenbdtFilterPeriod read
        (Connection _connection,
        long _idFilterPeriod)
    throws SQLException
    {
        // The bean is created first and replaced with null when no row matches, so callers must
        // check the result for null.
        CenbdtFilterPeriod refCenbdtFilterPeriod = new CenbdtFilterPeriod();
        
        PreparedStatement ps = null;
        int iIndex = 1;
        
        // The key is bound as a parameter, unlike the search methods, which paste text into the
        // query.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idFilterPeriod);
        iIndex++;
        
        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded; the key lookup is expected to match at most one row.
        if (rs.next())
        {
            refCenbdtFilterPeriod.loadResultSet(rs);
        }
        else
        {
            refCenbdtFilterPeriod = null;
        }
        
        // The result set is not closed here separately; closing the statement closes it under
        // JDBC.
        ps.close();
        return refCenbdtFilterPeriod;
    } // End-of-read
    
    
    /**
     * Moves the values of the result set to the object.
     * @param _rs The result set whose values will be loaded in the object.
     * @exception SQLException If some exception ocurred getting values
     * from result set.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // Each getter is followed at once by wasNull, which reports on the most recent read, so
        // every Null flag reflects its own column.
        idFilterPeriod = _rs.getLong("ID_FILTER_PERIOD");
        idFilterPeriodNull = _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();
        codForDateIni = _rs.getLong("COD_FOR_DATE_INI");
        codForDateIniNull = _rs.wasNull();
        codForDateEnd = _rs.getLong("COD_FOR_DATE_END");
        codForDateEndNull = _rs.wasNull();
        // getBoolean reads the stored 1 as true and 0 as false; a NULL gives false with the Null
        // flag set.
        showDateIni = _rs.getBoolean("SHOW_DATE_INI");
        showDateIniNull = _rs.wasNull();
        showDateEnd = _rs.getBoolean("SHOW_DATE_END");
        showDateEndNull = _rs.wasNull();
        // getDate is called again inside the branch, so wasNull below reports on the latest read
        // of CREATE_DATE, which is the same column.
        if (_rs.getDate("CREATE_DATE") != null)
        {
            // A new Date built from the milliseconds keeps the bean's value separate from the
            // object returned by the driver.
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
        {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        isVisibleSieDay = _rs.getBoolean("IS_VISIBLE_SIE_DAY");
        isVisibleSieDayNull = _rs.wasNull();
        isVisibleSieMonth = _rs.getBoolean("IS_VISIBLE_SIE_MONTH");
        isVisibleSieMonthNull = _rs.wasNull();
        isWeek = _rs.getBoolean("IS_WEEK");
        isWeekNull = _rs.wasNull();
        initWeek = _rs.getString("INIT_WEEK");
        initWeekNull = _rs.wasNull();
        // The loaded values now match the row, so nothing counts as pending until a setter is
        // called.
        resetModifiedFlags();
    } // End-of-loadResultSet
    
    /**
     * Returns a vector of this class with all results of the query
     * received as param.
     *
     * @param _connection The connection object where the operation will be done.
     * @param _where The where clause to be added to the query.
     * @param _sort The sort clause to be added to the query.
     * @exception SQLException If some exception ocurred getting values
     * from result set.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        // The WHERE and ORDER BY texts are pasted in as given; with _where "IS_WEEK=1" and _sort
        // "DESCRIPTION", the query becomes SELECT * FROM CENBDT_FILTER_PERIOD WHERE IS_WEEK=1
        // ORDER BY DESCRIPTION.
        String query = "SELECT * FROM CENBDT_FILTER_PERIOD ";
        // Null or blank criteria are left out, so passing both as null lists every row.
        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Each row becomes its own bean, loaded with its modified flags cleared, in the order the
        // database returns them.
        Vector myCenbdtFilterPeriodes = new Vector();
        while (ls_rs.next())
        {
            CenbdtFilterPeriod myCenbdtFilterPeriod = new CenbdtFilterPeriod();
            myCenbdtFilterPeriod.loadResultSet(ls_rs);
            myCenbdtFilterPeriodes.addElement(myCenbdtFilterPeriod);
        }
        // Statement and result set are closed here on the success path.
        ls_rs.close();
        myStatement.close();
        
        return myCenbdtFilterPeriodes;
    } // End-of-search
    
    
    
    /**
     * Returns an iterator of this class with all results of the query
     * received as param.
     *
     * @param _connection The connection object where the operation will be done.
     * @param _where The where clause to be added to the query.
     * @param _sort The sort clause to be added to the query.
     * @exception SQLException If some exception ocurred getting values
     * from result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        // Builds the same query as search(), but hands back a lazy iterator instead of loading
        // every row at once.
        String query = "SELECT * FROM CENBDT_FILTER_PERIOD ";
        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        
        // The statement stays open after this method returns; the caller must call close() on the
        // iterator, which closes the statement and its result set.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so hasNext() is correct right
        // away.
        ISQLIterator itCenbdtFilterPeriodes = new SQLIterator(ls_rs);
        return itCenbdtFilterPeriodes;
    } // End-of-search-iterator
    
    /**
     * Returns a long with the number of registers that fulfill the
     * query received as param.
     *
     * @return long The number of rows matching the criteria given.
     * @param _connection The connection object where the operation will
     * be done.
     * @param _where The where clause to be added to the query.
     * @exception SQLException If some exception ocurred getting values
     * from result set.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        // Counts the rows matching _where, or all rows when _where is null or blank.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FILTER_PERIOD ";
        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, even for an empty match, so the unchecked next()
        // finds a row.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        
        return ll_recordCount;
    } // End-of-countByCriteria
    
    /**
     * Returns the SUM of one column over the matching rows. SUM over no rows is SQL NULL, which
     * getDouble reads as 0.0, so an empty match and a true sum of zero look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // The column name is pasted in; sumShowDateIni, for example, sends SELECT
        // SUM(SHOW_DATE_INI) AS SUMATORY FROM CENBDT_FILTER_PERIOD.
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_FILTER_PERIOD ";
        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        
        return ld_sumatory;
    } // End-of-SUMByCriteria
    
    
    /**
     * Runs any single-column aggregate named by _function over the matching rows and returns it as
     * an Object whose type depends on the column and the driver.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "("+_columnName+") AS CALCULATION FROM CENBDT_FILTER_PERIOD ";
        if (_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // When the query returns no row the result stays null; an aggregate over no rows also
        // gives null through getObject.
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arriving as BigDecimal become Double and timestamps become
            // java.sql.Date; any other type is returned exactly as the driver gave it.
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp)
            {
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        
        return obj_result;
    } // End-of-functionByCriteria
    
    
    /**
     * For a numeric column on a driver returning BigDecimal this yields a Double; for a date
     * column it yields a java.sql.Date.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    } // End-of-maxByCriteria
    
    /**
     * Same conversions as maxByCriteria; the result is null when no row matches.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    } // End-of-minByCriteria
    
    /**
     * Takes the next value of sequence CENBDT_SEQ_FILTER_PERIOD and stores it through
     * setIdFilterPeriod, so the key is flagged modified and the next insert() writes it.
     */
    public void newId(Connection _connection) throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_FILTER_PERIOD.NEXTVAL FROM DUAL");
            // If the query returns no row, the key keeps its previous value and no exception is
            // raised.
            if (rs.next())
            {
                setIdFilterPeriod(rs.getLong(1));
            }
            // The result set is closed only on the success path; closing the statement in the
            // finally block also covers the failure path under JDBC.
            rs.close();
        }
        finally
        {
            if (st != null)
            {
                st.close();
            }
        }
    } // End-of-newId(connection)
    
    /**
     * Same as newId(Connection), but borrows a connection from the Pool singleton for the duration
     * of the call.
     */
    public void newId() throws SQLException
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
            if (conn != null)
            {
                // The connection goes back to the pool even when the sequence query throws.
                refPool.freeConnection(conn);
            }
        }
        
    } // End-of-newId
    
    
    
    
    
    //==========================================================================
    // SQL Iterator class
    //==========================================================================
    
    protected static class SQLIterator implements ISQLIterator
    {
        /**
         * Result set owned by the iterator; its statement is reached through getStatement() when
         * closing.
         */
        ResultSet rs;
        /**
         * Holds the outcome of the latest rs.next(), meaning that the cursor is on a row not yet
         * returned.
         */
        boolean ne;
        
        /**
         * Moves to the first row at once, so an empty result gives hasNext() false before any call
         * to next().
         */
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }
        
        public boolean hasNext() throws SQLException
        {
            return ne;
        }
        
        /**
         * Loads the current row into a new bean and only then advances the cursor, so each row is
         * returned exactly once.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenbdtFilterPeriod myCenbdtFilterPeriod = new CenbdtFilterPeriod();
                myCenbdtFilterPeriod.loadResultSet(rs);
                // Advancing after loading keeps ne true exactly when another row is waiting.
                ne = rs.next();
                return myCenbdtFilterPeriod;
            }
            else
            {
                // Calling next() after the rows are exhausted fails instead of returning null.
                throw new NoSuchElementException();
            }
        }
        
        /**
         * Must be called by whoever got the iterator from searchIterator. The statement is closed
         * first through getStatement(), and the result set is closed after it.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
        
    }
    
} // End-of-class
