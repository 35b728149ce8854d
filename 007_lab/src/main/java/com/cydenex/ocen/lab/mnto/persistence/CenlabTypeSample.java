/*
 * Maps one row of the CENLAB_TYPE_SAMPLE table to an object and runs its JDBC reads and writes.
 * Every column has a value field plus a null flag and a modified flag. Setters raise the modified
 * flag, and insert and update build their column lists from those flags, so they write the touched
 * columns plus the version column. loadResultSet and successful writes clear the flags.
 * OPTIMIST_LOCK acts as a row version: inserts store 1, update and delete match the row on its id
 * and the version held here, and update cycles the version from 1 up to 99 and back. Static
 * helpers run searches, counts and SUM, MAX or MIN over raw SQL conditions, and an inner iterator
 * streams search results one row at a time.
 */
package com.cydenex.ocen.lab.mnto.persistence;

import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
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
 * Holds one row's values in memory and is not tied to a connection. Most persistence calls take
 * the Connection to use, and none of them commits, so transaction control stays with the caller.
 */
public class CenlabTypeSample
{
    /**
     * Fixed statement for insertAll. Its thirteen placeholders are bound in exactly this column
     * order, so adding or moving a column here needs the same change to the binding sequence in
     * insertAll.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENLAB_TYPE_SAMPLE(ID_TYPE_SAMPLE,DESCRIPTION,ID_SECUENCIAL_ELEMENTS,ACTIVE,COD_TYPE_SOURCE,ENCODING_TS_ANALIZER,ENCODING_FINAL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_TYPE_SOURCE_CMB,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both the id and the version held in optimistLock. A row whose version has moved
     * on since it was read is therefore not deleted, and delete reports that through its zero-row
     * check.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENLAB_TYPE_SAMPLE WHERE ID_TYPE_SAMPLE=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column so that loadResultSet can read each one by name.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENLAB_TYPE_SAMPLE WHERE ID_TYPE_SAMPLE=?";

    /**
     * The columns we are going to work with.
     *
     */
    private long idTypeSample;
    /**
     * Null flags record SQL NULL apart from the value, because the long and boolean fields cannot
     * hold null. They start true, so a fresh object counts as all NULL until a setter or
     * loadResultSet runs.
     */
    private boolean idTypeSampleNull = true;
    /**
     * Modified flags choose the columns that insert and update write. They start false, every
     * setter and setNull method raises them, and resetModifiedFlags clears them.
     */
    private boolean idTypeSampleModified = false;
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;
    private long idSecuencialElements;
    private boolean idSecuencialElementsNull = true;
    private boolean idSecuencialElementsModified = false;
    /**
     * Stored in the database as a number. Writes bind 1 or 0, and loadResultSet reads it back with
     * getBoolean.
     */
    private boolean active;
    private boolean activeNull = true;
    private boolean activeModified = false;
    private String codTypeSource;
    private boolean codTypeSourceNull = true;
    private boolean codTypeSourceModified = false;
    private String encodingTsAnalizer;
    private boolean encodingTsAnalizerNull = true;
    private boolean encodingTsAnalizerModified = false;
    private String encodingFinal;
    private boolean encodingFinalNull = true;
    private boolean encodingFinalModified = false;
    /**
     * Dates are held as java.sql.Date but written with setTimestamp, so any time-of-day part of
     * their millisecond value is sent to the database as well.
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Row version used for optimistic locking. Update and delete put the value held here into
     * their WHERE clause, so it must be the version last read or written for this row.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codTypeSourceCmb;
    private boolean codTypeSourceCmbNull = true;
    private boolean codTypeSourceCmbModified = false;

    /**
     * IdTypeSample accessor.
     * <p>Mapped to column: ID_TYPE_SAMPLE</p>
     * @return The IdTypeSample value.
     */
    public long getIdTypeSample()
    {
        return idTypeSample;
    }

    /**
     * IdTypeSample accessor.
     * <p>Mapped to column: ID_TYPE_SAMPLE</p>
     * @param _idTypeSample The IdTypeSample to set.
     */
    public void setIdTypeSample(final long _idTypeSample)
    {
        // Any value, zero included, marks the column as present and to be written. Only
        // setNullIdTypeSample marks it NULL.
        idTypeSample = _idTypeSample;
        idTypeSampleModified = true;
        idTypeSampleNull = false;
    }

    public void setNullIdTypeSample()
    {
        // The value is zeroed, but the column is still flagged as modified, so the next insert or
        // update writes SQL NULL instead of leaving the column out.
        idTypeSample = 0;
        idTypeSampleModified = true;
        idTypeSampleNull = true;
    }

    public static double sumIdTypeSample(Connection _connection, String _where)
        throws SQLException
    {
        // Sums ID_TYPE_SAMPLE over the rows matched by the raw SQL condition in _where. See
        // sumByCriteria for how a condition matching no rows becomes 0.
        return sumByCriteria(_connection, _where, "ID_TYPE_SAMPLE");
    }

    public boolean isNullIdTypeSample()
    {
        return this.idTypeSampleNull;
    }

    /**
     * Description accessor.
     * <p>Mapped to column: DESCRIPTION</p>
     * @return The Description value.
     */
    public String getDescription()
    {
        // Absent values come back as an empty string instead of null. A stored text "null" is
        // treated the same way, so callers need isNullDescription to tell these cases apart.
        if (description==null)
            return "";
        if (description.equals("null"))
            return "";
        else
            return description;
    }

    /**
     * Description accessor.
     * <p>Mapped to column: DESCRIPTION</p>
     * @param _description The Description to set.
     */
    public void setDescription(final String _description)
    {
        // A null argument is accepted and turns the null flag on, so setDescription(null) has the
        // same effect as setNullDescription.
        description = _description;
        descriptionModified = true;
        descriptionNull = (description==null);
    }

    public void setNullDescription()
    {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    public boolean isNullDescription()
    {
        return this.descriptionNull;
    }

    /**
     * IdSecuencialElements accessor.
     * <p>Mapped to column: ID_SECUENCIAL_ELEMENTS</p>
     * @return The IdSecuencialElements value.
     */
    public long getIdSecuencialElements()
    {
        return idSecuencialElements;
    }

    /**
     * IdSecuencialElements accessor.
     * <p>Mapped to column: ID_SECUENCIAL_ELEMENTS</p>
     * @param _idSecuencialElements The IdSecuencialElements to set.
     */
    public void setIdSecuencialElements(final long _idSecuencialElements)
    {
        // Unlike the String setters, there is no way to pass NULL through this setter; use
        // setNullIdSecuencialElements for that.
        idSecuencialElements = _idSecuencialElements;
        idSecuencialElementsModified = true;
        idSecuencialElementsNull = false;
    }

    public void setNullIdSecuencialElements()
    {
        idSecuencialElements = 0;
        idSecuencialElementsModified = true;
        idSecuencialElementsNull = true;
    }

    public static double sumIdSecuencialElements(Connection _connection, String _where)
        throws SQLException
    {
        // Same aggregation as the other sum helpers, applied to ID_SECUENCIAL_ELEMENTS.
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTS");
    }

    public boolean isNullIdSecuencialElements()
    {
        return this.idSecuencialElementsNull;
    }

    /**
     * Active accessor.
     * <p>Mapped to column: ACTIVE</p>
     * @return The Active value.
     */
    public boolean getActive()
    {
        return active;
    }

    /**
     * Active accessor.
     * <p>Mapped to column: ACTIVE</p>
     * @param _active The Active to set.
     */
    public void setActive(final boolean _active)
    {
        active = _active;
        activeModified = true;
        activeNull = false;
    }

    public void setNullActive()
    {
        // false is only a placeholder while activeNull is true. In that case insert and update
        // bind SQL NULL, not 0.
        active = false;
        activeModified = true;
        activeNull = true;
    }

    public static double sumActive(Connection _connection, String _where)
        throws SQLException
    {
        // For rows holding 1 or 0, the sum equals the number of active rows among the matches. For
        // example, rows holding 1, 0 and 1 give 2.0.
        return sumByCriteria(_connection, _where, "ACTIVE");
    }

    public boolean isNullActive()
    {
        return this.activeNull;
    }

    /**
     * CodTypeSource accessor.
     * <p>Mapped to column: COD_TYPE_SOURCE</p>
     * @return The CodTypeSource value.
     */
    public String getCodTypeSource()
    {
        // Same empty-string rule as getDescription: a null field or the text "null" both read as
        // "".
        if (codTypeSource==null)
            return "";
        if (codTypeSource.equals("null"))
            return "";
        else
            return codTypeSource;
    }

    /**
     * CodTypeSource accessor.
     * <p>Mapped to column: COD_TYPE_SOURCE</p>
     * @param _codTypeSource The CodTypeSource to set.
     */
    public void setCodTypeSource(final String _codTypeSource)
    {
        // Passing null here has the same effect as calling setNullCodTypeSource.
        codTypeSource = _codTypeSource;
        codTypeSourceModified = true;
        codTypeSourceNull = (codTypeSource==null);
    }

    public void setNullCodTypeSource()
    {
        codTypeSource = null;
        codTypeSourceModified = true;
        codTypeSourceNull = true;
    }

    public boolean isNullCodTypeSource()
    {
        return this.codTypeSourceNull;
    }

    /**
     * EncodingTsAnalizer accessor.
     * <p>Mapped to column: ENCODING_TS_ANALIZER</p>
     * @return The EncodingTsAnalizer value.
     */
    public String getEncodingTsAnalizer()
    {
        // Returns "" for both a missing value and the text "null"; isNullEncodingTsAnalizer
        // reports the real NULL state.
        if (encodingTsAnalizer==null)
            return "";
        if (encodingTsAnalizer.equals("null"))
            return "";
        else
            return encodingTsAnalizer;
    }

    /**
     * EncodingTsAnalizer accessor.
     * <p>Mapped to column: ENCODING_TS_ANALIZER</p>
     * @param _encodingTsAnalizer The EncodingTsAnalizer to set.
     */
    public void setEncodingTsAnalizer(final String _encodingTsAnalizer)
    {
        encodingTsAnalizer = _encodingTsAnalizer;
        encodingTsAnalizerModified = true;
        // The null flag follows the argument, so a later insert binds VARCHAR NULL when null was
        // passed.
        encodingTsAnalizerNull = (encodingTsAnalizer==null);
    }

    public void setNullEncodingTsAnalizer()
    {
        encodingTsAnalizer = null;
        encodingTsAnalizerModified = true;
        encodingTsAnalizerNull = true;
    }

    public boolean isNullEncodingTsAnalizer()
    {
        return this.encodingTsAnalizerNull;
    }

    /**
     * EncodingFinal accessor.
     * <p>Mapped to column: ENCODING_FINAL</p>
     * @return The EncodingFinal value.
     */
    public String getEncodingFinal()
    {
        // Same null and "null" handling as the other String getters.
        if (encodingFinal==null)
            return "";
        if (encodingFinal.equals("null"))
            return "";
        else
            return encodingFinal;
    }

    /**
     * EncodingFinal accessor.
     * <p>Mapped to column: ENCODING_FINAL</p>
     * @param _encodingFinal The EncodingFinal to set.
     */
    public void setEncodingFinal(final String _encodingFinal)
    {
        encodingFinal = _encodingFinal;
        encodingFinalModified = true;
        // The null flag is derived from the stored reference, so null and setNullEncodingFinal
        // both lead to SQL NULL on write.
        encodingFinalNull = (encodingFinal==null);
    }

    public void setNullEncodingFinal()
    {
        encodingFinal = null;
        encodingFinalModified = true;
        encodingFinalNull = true;
    }

    public boolean isNullEncodingFinal()
    {
        return this.encodingFinalNull;
    }

    /**
     * CreateDate accessor.
     * <p>Mapped to column: CREATE_DATE</p>
     * @return The CreateDate value.
     */
    public java.sql.Date getCreateDate()
    {
        return createDate;
    }

    /**
     * CreateDate accessor.
     * <p>Mapped to column: CREATE_DATE</p>
     * @param _createDate The CreateDate to set.
     */
    public void setCreateDate(final java.sql.Date _createDate)
    {
        // Stores the date unchanged. insert replaces an unset creation date with the current time
        // only when this setter and setNullCreateDate were never called.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    /**
     * Identical in effect to setCreateDate: it stores the value unchanged, marks it modified and
     * takes the null flag from it.
     */
    public void setCreateDateExtended(final java.sql.Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    public void setNullCreateDate()
    {
        // Because this marks the column as modified, insert keeps the NULL and does not apply its
        // current-time default.
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return this.createDateNull;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @return The UpdateDate value.
     */
    public java.sql.Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @param _updateDate The UpdateDate to set.
     */
    public void setUpdateDate(final java.sql.Date _updateDate)
    {
        // Unlike setUpdateDateExtended, the value first goes through
        // SQLLanguageHelper.simpleDateWithoutTime. The null flag is taken from that helper's
        // result, not from the argument.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setUpdateDateExtended(final java.sql.Date _updateDate)
    {
        // Stores the date exactly as given, without SQLLanguageHelper.simpleDateWithoutTime, for
        // callers that need the millisecond value kept as it is.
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
     * UpdateProgram accessor.
     * <p>Mapped to column: UPDATE_PROGRAM</p>
     * @return The UpdateProgram value.
     */
    public String getUpdateProgram()
    {
        // Same empty-string rule as the other String getters.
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
        updateProgram = _updateProgram;
        updateProgramModified = true;
        // A null argument sets the null flag, which makes insert and update bind VARCHAR NULL for
        // UPDATE_PROGRAM.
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
     * UpdateUser accessor.
     * <p>Mapped to column: UPDATE_USER</p>
     * @return The UpdateUser value.
     */
    public String getUpdateUser()
    {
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
        updateUser = _updateUser;
        updateUserModified = true;
        // A null argument sets the null flag, so the column is written as SQL NULL.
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
     * OptimistLock accessor.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @return The OptimistLock value.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * OptimistLock accessor.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @param _optimistLock The OptimistLock to set.
     */
    public void setOptimistLock(final long _optimistLock)
    {
        // Sets the version locally. insert and update overwrite it with the version they write,
        // and update and delete compare against it.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        // With the flag set to NULL the value is 0, and update and delete bind this 0 in their
        // WHERE clause, because neither of them reads optimistLockNull.
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException
    {
        // Sums OPTIMIST_LOCK over the rows matched by _where, through sumByCriteria.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    /**
     * CodTypeSourceCmb accessor.
     * <p>Mapped to column: COD_TYPE_SOURCE_CMB</p>
     * @return The CodTypeSourceCmb value.
     */
    public String getCodTypeSourceCmb()
    {
        // Same empty-string rule as the other String getters.
        if (codTypeSourceCmb==null)
            return "";
        if (codTypeSourceCmb.equals("null"))
            return "";
        else
            return codTypeSourceCmb;
    }

    /**
     * CodTypeSourceCmb accessor.
     * <p>Mapped to column: COD_TYPE_SOURCE_CMB</p>
     * @param _codTypeSourceCmb The CodTypeSourceCmb to set.
     */
    public void setCodTypeSourceCmb(final String _codTypeSourceCmb)
    {
        codTypeSourceCmb = _codTypeSourceCmb;
        codTypeSourceCmbModified = true;
        // A null argument sets the null flag, so COD_TYPE_SOURCE_CMB is written as SQL NULL.
        codTypeSourceCmbNull = (codTypeSourceCmb==null);
    }

    public void setNullCodTypeSourceCmb()
    {
        codTypeSourceCmb = null;
        codTypeSourceCmbModified = true;
        codTypeSourceCmbNull = true;
    }

    public boolean isNullCodTypeSourceCmb()
    {
        return this.codTypeSourceCmbNull;
    }

    /**
     * Builds a separate duplicate by replaying each property through the public setters or setNull
     * methods. Every modified flag in the copy therefore ends up true, and an insert of the copy
     * writes all columns. String properties are read through their getters, so a value stored as
     * the text "null" reaches the copy as an empty string. The update date passes through
     * setUpdateDate's helper again.
     */
    public CenlabTypeSample copy()
    {
        CenlabTypeSample newObj = new CenlabTypeSample();
        if (idTypeSampleNull)
            newObj.setNullIdTypeSample();
        else
            newObj.setIdTypeSample(getIdTypeSample());
        if (descriptionNull)
            newObj.setNullDescription();
        else
            newObj.setDescription(getDescription());
        if (idSecuencialElementsNull)
            newObj.setNullIdSecuencialElements();
        else
            newObj.setIdSecuencialElements(getIdSecuencialElements());
        if (activeNull)
            newObj.setNullActive();
        else
            newObj.setActive(getActive());
        if (codTypeSourceNull)
            newObj.setNullCodTypeSource();
        else
            newObj.setCodTypeSource(getCodTypeSource());
        if (encodingTsAnalizerNull)
            newObj.setNullEncodingTsAnalizer();
        else
            newObj.setEncodingTsAnalizer(getEncodingTsAnalizer());
        if (encodingFinalNull)
            newObj.setNullEncodingFinal();
        else
            newObj.setEncodingFinal(getEncodingFinal());
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (codTypeSourceCmbNull)
            newObj.setNullCodTypeSourceCmb();
        else
            newObj.setCodTypeSourceCmb(getCodTypeSourceCmb());
        return newObj;
    }

    /**
     * Called after loading or after a successful write, so the object counts as matching its row.
     * An update made right after, with no setter calls, issues no statement.
     */
    protected void resetModifiedFlags()
    {
        idTypeSampleModified = false;
        descriptionModified = false;
        idSecuencialElementsModified = false;
        activeModified = false;
        codTypeSourceModified = false;
        encodingTsAnalizerModified = false;
        encodingFinalModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        codTypeSourceCmbModified = false;
    }

    /**
     * Marks every column as changed. delete uses this so that insert can write all the object's
     * values again.
     */
    protected void setModifiedFlags()
    {
        idTypeSampleModified = true;
        descriptionModified = true;
        idSecuencialElementsModified = true;
        activeModified = true;
        codTypeSourceModified = true;
        encodingTsAnalizerModified = true;
        encodingFinalModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        codTypeSourceCmbModified = true;
    }

    /**
     * Builds an INSERT that names the modified columns plus OPTIMIST_LOCK and binds them in that
     * same order. It returns true once the row is written, and failures surface as SQLException.
     * Example: on a fresh object after setIdTypeSample(5) and setDescription("x"), the statement
     * becomes INSERT INTO CENLAB_TYPE_SAMPLE(
     * "ID_TYPE_SAMPLE","DESCRIPTION","CREATE_DATE","OPTIMIST_LOCK") VALUES ( ?,?,?,?), bound to 5,
     * "x", the current time and 1.
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // These are initial capacities only; the buffers grow if the text gets longer.
        StringBuffer strColumns = new StringBuffer(220);
        StringBuffer strValues = new StringBuffer(39);
        StringBuffer strSentence;
        // Separator written before each column: a space for the first one and a comma for each
        // later one, so the list never starts with a comma.
        char cFirstTime = ' ';
        // A row inserted without an explicit creation date gets the current time. setCreateDate
        // raises createDateModified, so the CREATE_DATE block below then includes the column.
        if (! createDateModified)
        {
            setCreateDate(new java.sql.Date(System.currentTimeMillis()));
        }
        if (idTypeSampleModified)
        {
            strColumns.append(cFirstTime);
            // (char)34 is the double-quote character, so each column name is sent as a quoted
            // identifier.
            strColumns.append((char)34);
            strColumns.append("ID_TYPE_SAMPLE");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descriptionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append((char)34);
            strColumns.append("DESCRIPTION");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idSecuencialElementsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append((char)34);
            strColumns.append("ID_SECUENCIAL_ELEMENTS");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append((char)34);
            strColumns.append("ACTIVE");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTypeSourceModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append((char)34);
            strColumns.append("COD_TYPE_SOURCE");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (encodingTsAnalizerModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append((char)34);
            strColumns.append("ENCODING_TS_ANALIZER");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (encodingFinalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append((char)34);
            strColumns.append("ENCODING_FINAL");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append((char)34);
            strColumns.append("CREATE_DATE");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append((char)34);
            strColumns.append("UPDATE_DATE");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append((char)34);
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append((char)34);
            strColumns.append("UPDATE_USER");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTypeSourceCmbModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append((char)34);
            strColumns.append("COD_TYPE_SOURCE_CMB");
            strColumns.append((char)34);
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended, and always last. The list therefore has at least one
        // column, and its placeholder is the final one bound.
        strColumns.append(cFirstTime);
        strColumns.append((char)34);
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append((char)34);
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 42 is the length of the fixed text around the lists: 31 for INSERT INTO
        // CENLAB_TYPE_SAMPLE(, 10 for ) VALUES ( and 1 for the closing parenthesis.
        strSentence = new StringBuffer(42+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENLAB_TYPE_SAMPLE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholder position. It must advance through the same sequence of checks that built the
        // column list, or values land in the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idTypeSampleModified)
            {
                if (idTypeSampleNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idTypeSample);
                iIndex++;
            }
            if (descriptionModified)
            {
                if (descriptionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, description);
                iIndex++;
            }
            if (idSecuencialElementsModified)
            {
                if (idSecuencialElementsNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSecuencialElements);
                iIndex++;
            }
            if (activeModified)
            {
                // ACTIVE is bound as the integer 1 or 0, with NUMERIC as the type for NULL.
                if (activeNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (active)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (codTypeSourceModified)
            {
                if (codTypeSourceNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codTypeSource);
                iIndex++;
            }
            if (encodingTsAnalizerModified)
            {
                if (encodingTsAnalizerNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, encodingTsAnalizer);
                iIndex++;
            }
            if (encodingFinalModified)
            {
                if (encodingFinalNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, encodingFinal);
                iIndex++;
            }
            if (createDateModified)
            {
                // Bound as a Timestamp built from the date's milliseconds, so the time of day from
                // the current-time default above is kept.
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
            if (updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (codTypeSourceCmbModified)
            {
                if (codTypeSourceCmbNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codTypeSourceCmb);
                iIndex++;
            }
            // New rows always start at version 1. The field is set to match, so a later update or
            // delete finds the row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            // Closed in finally, so the statement is released even when binding or execution
            // throws.
            if (ps != null)
                ps.close();
        }
        // Reached only when executeUpdate returns without throwing. After an exception the
        // modified flags stay raised, so a retry sends the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
 * This method save the entire object in the bd for
 * this reason the object will have to be fully loaded
 * @param _connection java.sql.Connection
 */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Unlike insert, this writes every column and fills in no defaults. A null createDate
            // becomes SQL NULL here, and the modified flags are ignored when choosing columns.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idTypeSampleNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idTypeSample);
            iIndex++;
            if (descriptionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, description);
            iIndex++;
            if (idSecuencialElementsNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSecuencialElements);
            iIndex++;
            // Same 1 or 0 encoding of ACTIVE as in insert and update.
            if (activeNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, active?1:0);
            iIndex++;
            if (codTypeSourceNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codTypeSource);
            iIndex++;
            if (encodingTsAnalizerNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, encodingTsAnalizer);
            iIndex++;
            if (encodingFinalNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, encodingFinal);
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (codTypeSourceCmbNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codTypeSourceCmb);
            iIndex++;
            // Thirteenth placeholder, OPTIMIST_LOCK, which is always 1 for a new row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clears the flags so that an update right after the insert sends nothing until a setter
        // is called.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes the modified columns plus a new version and targets the row by idTypeSample and the
     * version held here. If no data column was modified, it issues nothing, still returns true,
     * and leaves the version and flags as they were. A zero row count instead throws
     * GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(246);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Only data columns set this. The version column appended later does not, so a version
        // change alone never causes a statement.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // Default only; it is replaced by the computed next version before binding.
        long lNextOptimistLock = 1;
        
        if (idTypeSampleModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_TYPE_SAMPLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descriptionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idSecuencialElementsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTypeSourceModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TYPE_SOURCE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (encodingTsAnalizerModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ENCODING_TS_ANALIZER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (encodingFinalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ENCODING_FINAL");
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
        if (updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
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
        if (codTypeSourceCmbModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TYPE_SOURCE_CMB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The version column goes into the SET list every time, after the data columns, so its
        // placeholder comes right after theirs.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate)
        {
            // 73 is the fixed text length: 30 for UPDATE CENLAB_TYPE_SAMPLE SET and 43 for the
            // WHERE clause.
            strSentence = new StringBuffer(73+strSet.length());
            strSentence.append("UPDATE CENLAB_TYPE_SAMPLE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_TYPE_SAMPLE=? AND OPTIMIST_LOCK=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idTypeSampleModified)
                {
                    if (idTypeSampleNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idTypeSample);
                    iIndex++;
                }
                if (descriptionModified)
                {
                    if (descriptionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, description);
                    iIndex++;
                }
                if (idSecuencialElementsModified)
                {
                    if (idSecuencialElementsNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSecuencialElements);
                    iIndex++;
                }
                if (activeModified)
                {
                    if (activeNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (active)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (codTypeSourceModified)
                {
                    if (codTypeSourceNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTypeSource);
                    iIndex++;
                }
                if (encodingTsAnalizerModified)
                {
                    if (encodingTsAnalizerNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, encodingTsAnalizer);
                    iIndex++;
                }
                if (encodingFinalModified)
                {
                    if (encodingFinalNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, encodingFinal);
                    iIndex++;
                }
                if (createDateModified)
                {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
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
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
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
                if (codTypeSourceCmbModified)
                {
                    if (codTypeSourceCmbNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTypeSourceCmb);
                    iIndex++;
                }
                // Versions cycle from 1 to 99. A row at version 5 is written as 6, and one at 99
                // wraps to 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock = 1;
                // The last three placeholders are the new version in SET, then the id and the
                // current version in WHERE, in the order of the fixed sentence tail.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idTypeSample);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row had this id with this version, whether another writer
                // changed the row or removed it.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENLAB_TYPE_SAMPLE");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The local version advances only after the statement succeeded, so a failed update
            // leaves it unchanged.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row only if it still carries the version held here. A zero count throws
     * GcgcCorruptedRegisterException.
     */
    public boolean delete(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idTypeSample);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENLAB_TYPE_SAMPLE");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Raising all modified flags lets a later insert write every column of the removed row
        // again.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenlabTypeSample with the given id, or null if there is none.
     */
    public static CenlabTypeSample read(Connection _connection, long _idTypeSample)
        throws SQLException
    {
        ResultSet rs;
        CenlabTypeSample refCenlabTypeSample = new CenlabTypeSample();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idTypeSample);
        iIndex++;
        rs = ps.executeQuery();
        // Only the first matching row is loaded into the object.
        if (rs.next())
            refCenlabTypeSample.loadResultSet(rs);
        else
            refCenlabTypeSample = null;
        // Closing the statement also closes the ResultSet it produced, as JDBC defines.
        ps.close();
        return refCenlabTypeSample;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // wasNull must be called right after each get, because it reports only on the most
        // recently read column. Reordering these pairs would give wrong null flags.
        idTypeSample = _rs.getLong("ID_TYPE_SAMPLE");
        idTypeSampleNull = _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();
        idSecuencialElements = _rs.getLong("ID_SECUENCIAL_ELEMENTS");
        idSecuencialElementsNull = _rs.wasNull();
        active = _rs.getBoolean("ACTIVE");
        activeNull = _rs.wasNull();
        codTypeSource = _rs.getString("COD_TYPE_SOURCE");
        codTypeSourceNull = _rs.wasNull();
        encodingTsAnalizer = _rs.getString("ENCODING_TS_ANALIZER");
        encodingTsAnalizerNull = _rs.wasNull();
        encodingFinal = _rs.getString("ENCODING_FINAL");
        encodingFinalNull = _rs.wasNull();
        // getDate is called twice when the value exists, and once when it is NULL. The wasNull
        // below reflects the last of these calls, so the flag is right in both cases.
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codTypeSourceCmb = _rs.getString("COD_TYPE_SOURCE_CMB");
        codTypeSourceCmbNull = _rs.wasNull();
        // Freshly loaded values count as unchanged, so an immediate update sends nothing.
        resetModifiedFlags();
    }

    /**
     * Runs a query built from raw SQL fragments: _where goes after WHERE and _sort after ORDER BY,
     * and each is skipped when null or blank. Example: _where "ACTIVE=1" and _sort "DESCRIPTION"
     * give SELECT * FROM CENLAB_TYPE_SAMPLE WHERE ACTIVE=1  ORDER BY DESCRIPTION. Every matching
     * row is loaded into the returned Vector, which is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENLAB_TYPE_SAMPLE ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCenlabTypeSamplees = new java.util.Vector();
        
        while (ls_rs.next())
        {
            CenlabTypeSample myCenlabTypeSample = new CenlabTypeSample();
            myCenlabTypeSample.loadResultSet(ls_rs);
            
            myCenlabTypeSamplees.addElement(myCenlabTypeSample);
        }
        // The result set and statement are closed only after every row has been copied into
        // objects.
        ls_rs.close();
        myStatement.close();
        return myCenlabTypeSamplees;
    }

    /**
     * Runs the same query as search, but rows are loaded one at a time through SQLIterator. The
     * Statement stays open here. The caller owns the returned iterator and must call its close,
     * which closes both the Statement and the ResultSet.
     */
    public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENLAB_TYPE_SAMPLE ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenlabTypeSamplees = new SQLIterator(ls_rs);
        return itCenlabTypeSamplees;
    }

    /**
     * Counts the rows matched by the raw condition in _where, or every row when it is null or
     * blank.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_TYPE_SAMPLE ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        
        // COUNT(*) always yields exactly one row, so a single next() lands on it. A condition that
        // matches nothing gives 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * The column name is placed as is into SUM(...). SUM over no matching rows returns one row
     * holding SQL NULL, which getDouble reports as 0.0, the same as a real zero sum.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_TYPE_SAMPLE ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the aggregate named by _function to _columnName and converts the JDBC result. A
     * BigDecimal becomes a Double, a Timestamp becomes a java.sql.Date, and other types pass
     * through. SQL NULL, as MAX over no rows gives, returns null. Example: a BigDecimal 7 comes
     * back as the Double 7.0.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_TYPE_SAMPLE ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
        }
        
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        // Largest value of the given column or expression among the matched rows, converted as in
        // functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        // Smallest value among the matched rows, with the same conversions and the same null
        // result when nothing matches.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Fetches the next value of the CENLAB_SEQ_TYPE_SAMPLE sequence from DUAL and stores it with
     * setIdTypeSample. That marks the id as modified, so the next insert includes it. If the query
     * returns no row, the id is left unchanged.
     */
    public void newId(java.sql.Connection _connection)
        throws SQLException
    {
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENLAB_SEQ_TYPE_SAMPLE.NEXTVAL FROM DUAL");
            if (rs.next())
                setIdTypeSample(rs.getLong(1));
            // The ResultSet is closed here only on success. On failure, closing the statement in
            // finally also closes its ResultSet.
            rs.close();
        }
        finally
        {
            if (st != null)
                st.close();
        }
    }

    /**
     * Borrows a connection from isf.db.Pool for the sequence query and returns it to the pool in
     * finally, whether or not the query succeeds.
     */
    public void newId()
        throws SQLException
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
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Wraps an open ResultSet and reads one row ahead; ne records whether the cursor sits on an
     * unread row. Example with two rows: the constructor moves to row 1 (ne true), next() loads
     * row 1 and moves on (true), next() loads row 2 and moves on (false). hasNext then returns
     * false, and another next() throws NoSuchElementException.
     */
    static protected class SQLIterator implements isf.persistence.ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;
        
        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Advancing here means an empty result is known before the first hasNext call.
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
            if (hasNext())
            {
                CenlabTypeSample myCenlabTypeSample = new CenlabTypeSample();
                // The row must be loaded before the cursor advances, because loadResultSet reads
                // the current row.
                myCenlabTypeSample.loadResultSet(rs);
                ne = rs.next();
                return myCenlabTypeSample;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the Statement that searchIterator opened and left open. This is the one place
            // where that statement gets closed.
            rs.getStatement().close();
            rs.close();
        }
    }
}
