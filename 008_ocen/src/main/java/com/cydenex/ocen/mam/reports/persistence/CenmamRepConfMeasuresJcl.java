/*
 * Maps one row of table CENMAM_REP_CONF_MEASURES_JCL to an object and moves it to and from the
 * database through JDBC. Each column has a value, a null flag and a modified flag. Setters mark a
 * column modified, and insert and update write only modified columns and then clear the flags;
 * loadResultSet fills every field and clears them too. An OPTIMIST_LOCK counter is written as 1 on
 * insert, advanced on each update and matched in the WHERE clause of update and delete, which
 * throw GcgcCorruptedRegisterException when no row matches. Static finders append caller-supplied
 * WHERE and ORDER BY text, and the nested iterator streams rows from a ResultSet whose statement
 * stays open until the iterator is closed.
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
 * A new instance has every column null and unmodified, so its first insert writes only the columns
 * set since construction plus OPTIMIST_LOCK.
 */
public class CenmamRepConfMeasuresJcl {
    /**
     * Lists all ten columns in the same order in which insertAll binds its ten parameters;
     * reordering columns here means reordering those bindings too.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REP_CONF_MEASURES_JCL(ID_MEASURES_JCL,ID_REP_MEASURES,HTEXT_MEASURE,HTEXT_CV,ORDER_MEASURE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both the key and the lock value, so the delete finds no row once another write
     * has moved OPTIMIST_LOCK past the value this object holds.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_REP_CONF_MEASURES_JCL WHERE ID_MEASURES_JCL=? AND OPTIMIST_LOCK=?";
    /**
     * Selects by the key column; read uses only the first row the query returns.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_REP_CONF_MEASURES_JCL WHERE ID_MEASURES_JCL=?";
    /**
     * Key value; update and delete put it in their WHERE clause whether or not its modified flag
     * is set.
     */
    private long idMeasuresJcl;
    /**
     * Null flags start true, so insertAll binds SQL NULL rather than 0 for any column that was
     * never set or loaded.
     */
    private boolean idMeasuresJclNull = true;
    /**
     * Modified flags start false; insert and update leave out every column whose flag is false, so
     * the database default or the existing value is kept for it.
     */
    private boolean idMeasuresJclModified = false;
    private long idRepMeasures;
    private boolean idRepMeasuresNull = true;
    private boolean idRepMeasuresModified = false;
    private String htextMeasure;
    private boolean htextMeasureNull = true;
    private boolean htextMeasureModified = false;
    private String htextCv;
    private boolean htextCvNull = true;
    private boolean htextCvModified = false;
    private long orderMeasure;
    private boolean orderMeasureNull = true;
    private boolean orderMeasureModified = false;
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
     * Lock counter as last read, inserted or updated; update and delete compare the row against
     * this value, so it must come from the most recent read of the row.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdMeasuresJcl() { return this.idMeasuresJcl; }
    public void setIdMeasuresJcl(long _idMeasuresJcl) {
        // Setting a numeric column always clears its null flag and marks it for the next insert or
        // update.
        idMeasuresJcl = _idMeasuresJcl;this.idMeasuresJclModified = true;this.idMeasuresJclNull = false;}
    public void setNullIdMeasuresJcl() {
        // Resets the value to 0 but keeps the null flag true, so the next insert or update binds
        // SQL NULL for the column, not 0.
        this.idMeasuresJcl = 0L;this.idMeasuresJclModified = true;this.idMeasuresJclNull = true;}
    /**
     * Adds up the column over the rows matching the raw SQL condition in _where (blank or null
     * means all rows); returns 0.0 when no row matches, because SUM then yields NULL and getDouble
     * reads NULL as 0.
     */
    public static double sumIdMeasuresJcl(Connection _connection, String _where) throws SQLException {
        return CenmamRepConfMeasuresJcl.sumByCriteria(_connection,_where,"ID_MEASURES_JCL");}
    public boolean isNullIdMeasuresJcl() { return this.idMeasuresJclNull; }

    public long getIdRepMeasures() { return this.idRepMeasures; }
    public void setIdRepMeasures(long _idRepMeasures) {
        idRepMeasures = _idRepMeasures;this.idRepMeasuresModified = true;this.idRepMeasuresNull = false;}
    public void setNullIdRepMeasures() {
        this.idRepMeasures = 0L;this.idRepMeasuresModified = true;this.idRepMeasuresNull = true;}
    public static double sumIdRepMeasures(Connection _connection, String _where) throws SQLException {
        return CenmamRepConfMeasuresJcl.sumByCriteria(_connection,_where,"ID_REP_MEASURES");}
    public boolean isNullIdRepMeasures() { return this.idRepMeasuresNull; }

    /**
     * Returns "" both for a null value and for the literal text "null", so use isNullHtextMeasure
     * to tell a null column from an empty one.
     */
    public String getHtextMeasure() {
        if(this.htextMeasure == null) return "";
        if(this.htextMeasure.equals("null")) return "";
        return this.htextMeasure; }
    public void setHtextMeasure(String _htextMeasure) {
        // For text columns the null flag follows the argument, so passing null here has the same
        // effect on the row as setNullHtextMeasure.
        htextMeasure = _htextMeasure;this.htextMeasureModified = true;this.htextMeasureNull = htextMeasure == null;}
    public void setNullHtextMeasure() {
        this.htextMeasure = null;this.htextMeasureModified = true;this.htextMeasureNull = true;}
    public boolean isNullHtextMeasure() { return this.htextMeasureNull; }

    public String getHtextCv() {
        if(this.htextCv == null) return "";
        if(this.htextCv.equals("null")) return "";
        return this.htextCv; }
    public void setHtextCv(String _htextCv) {
        htextCv = _htextCv;this.htextCvModified = true;this.htextCvNull = htextCv == null;}
    public void setNullHtextCv() {
        this.htextCv = null;this.htextCvModified = true;this.htextCvNull = true;}
    public boolean isNullHtextCv() { return this.htextCvNull; }

    public long getOrderMeasure() { return this.orderMeasure; }
    public void setOrderMeasure(long _orderMeasure) {
        orderMeasure = _orderMeasure;this.orderMeasureModified = true;this.orderMeasureNull = false;}
    public void setNullOrderMeasure() {
        this.orderMeasure = 0L;this.orderMeasureModified = true;this.orderMeasureNull = true;}
    public static double sumOrderMeasure(Connection _connection, String _where) throws SQLException {
        return CenmamRepConfMeasuresJcl.sumByCriteria(_connection,_where,"ORDER_MEASURE");}
    public boolean isNullOrderMeasure() { return this.orderMeasureNull; }

    public Date getCreateDate() { return this.createDate; }
    public void setCreateDate(Date _createDate) {
        // Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument,
        // and derives the null flag from that result.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);this.createDateModified = true;this.createDateNull = createDate == null;}
    /**
     * Stores the Date exactly as given, skipping the helper, so whatever milliseconds it carries
     * are sent when insert or update binds it as a Timestamp.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        this.createDateModified = true;this.createDateNull = createDate == null;}
    public void setNullCreateDate() {
        this.createDate = null;this.createDateModified = true;this.createDateNull = true;}
    public boolean isNullCreateDate() { return this.createDateNull; }

    public Date getUpdateDate() { return this.updateDate; }
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);this.updateDateModified = true;this.updateDateNull = updateDate == null;}
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        this.updateDateModified = true;this.updateDateNull = updateDate == null;}
    public void setNullUpdateDate() {
        this.updateDate = null;this.updateDateModified = true;this.updateDateNull = true;}
    public boolean isNullUpdateDate() { return this.updateDateNull; }

    public String getUpdateProgram() {
        if(this.updateProgram == null) return "";
        if(this.updateProgram.equals("null")) return "";
        return this.updateProgram; }
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;this.updateProgramModified = true;this.updateProgramNull = updateProgram == null;}
    public void setNullUpdateProgram() {
        this.updateProgram = null;this.updateProgramModified = true;this.updateProgramNull = true;}
    public boolean isNullUpdateProgram() { return this.updateProgramNull; }

    public String getUpdateUser() {
        if(this.updateUser == null) return "";
        if(this.updateUser.equals("null")) return "";
        return this.updateUser; }
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;this.updateUserModified = true;this.updateUserNull = updateUser == null;}
    public void setNullUpdateUser() {
        this.updateUser = null;this.updateUserModified = true;this.updateUserNull = true;}
    public boolean isNullUpdateUser() { return this.updateUserNull; }

    public long getOptimistLock() { return this.optimistLock; }
    /**
     * Changing this by hand changes which row version the next update or delete expects to find.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;this.optimistLockModified = true;this.optimistLockNull = false;}
    public void setNullOptimistLock() {
        this.optimistLock = 0L;this.optimistLockModified = true;this.optimistLockNull = true;}
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return CenmamRepConfMeasuresJcl.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");}
    public boolean isNullOptimistLock() { return this.optimistLockNull; }

    /**
     * Builds the copy through the public setters, so every column of the copy is marked modified
     * whatever the source's flags were, and its first insert or update writes all ten columns.
     * Text columns are read through the getters, so a stored "null" text becomes "", and dates
     * pass through setCreateDate and setUpdateDate and therefore through the date helper again.
     */
    public CenmamRepConfMeasuresJcl copy() {
        CenmamRepConfMeasuresJcl myCenmamRepConfMeasuresJcl = new CenmamRepConfMeasuresJcl();
        if (this.idMeasuresJclNull) {myCenmamRepConfMeasuresJcl.setNullIdMeasuresJcl();} else { myCenmamRepConfMeasuresJcl.setIdMeasuresJcl(this.getIdMeasuresJcl());}
        if (this.idRepMeasuresNull) {myCenmamRepConfMeasuresJcl.setNullIdRepMeasures();} else { myCenmamRepConfMeasuresJcl.setIdRepMeasures(this.getIdRepMeasures());}
        if (this.htextMeasureNull) {myCenmamRepConfMeasuresJcl.setNullHtextMeasure();} else { myCenmamRepConfMeasuresJcl.setHtextMeasure(this.getHtextMeasure());}
        if (this.htextCvNull) {myCenmamRepConfMeasuresJcl.setNullHtextCv();} else { myCenmamRepConfMeasuresJcl.setHtextCv(this.getHtextCv());}
        if (this.orderMeasureNull) {myCenmamRepConfMeasuresJcl.setNullOrderMeasure();} else { myCenmamRepConfMeasuresJcl.setOrderMeasure(this.getOrderMeasure());}
        if (this.createDateNull) {myCenmamRepConfMeasuresJcl.setNullCreateDate();} else { myCenmamRepConfMeasuresJcl.setCreateDate(this.getCreateDate());}
        if (this.updateDateNull) {myCenmamRepConfMeasuresJcl.setNullUpdateDate();} else { myCenmamRepConfMeasuresJcl.setUpdateDate(this.getUpdateDate());}
        if (this.updateProgramNull) {myCenmamRepConfMeasuresJcl.setNullUpdateProgram();} else { myCenmamRepConfMeasuresJcl.setUpdateProgram(this.getUpdateProgram());}
        if (this.updateUserNull) {myCenmamRepConfMeasuresJcl.setNullUpdateUser();} else { myCenmamRepConfMeasuresJcl.setUpdateUser(this.getUpdateUser());}
        if (this.optimistLockNull) {myCenmamRepConfMeasuresJcl.setNullOptimistLock();} else { myCenmamRepConfMeasuresJcl.setOptimistLock(this.getOptimistLock());}
        return myCenmamRepConfMeasuresJcl;
    }

    /**
     * Called after a successful insert, update or load, so that a later update sends only columns
     * changed since then.
     */
    protected void resetModifiedFlags() {
        this.idMeasuresJclModified = false;
        this.idRepMeasuresModified = false;
        this.htextMeasureModified = false;
        this.htextCvModified = false;
        this.orderMeasureModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
    }

    /**
     * Called after delete, so that inserting this same object again writes every column, including
     * those it never changed.
     */
    protected void setModifiedFlags() {
        this.idMeasuresJclModified = true;
        this.idRepMeasuresModified = true;
        this.htextMeasureModified = true;
        this.htextCvModified = true;
        this.orderMeasureModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
    }

    /**
     * Builds the column list and the placeholder list in one fixed order, then binds values in
     * that same order; each modified column adds one quoted name, one '?' and one iIndex step.
     * Example: with only ID_MEASURES_JCL and HTEXT_CV modified the SQL is INSERT INTO
     * CENMAM_REP_CONF_MEASURES_JCL( "ID_MEASURES_JCL","HTEXT_CV","OPTIMIST_LOCK") VALUES ( ?,?,?)
     * and values go to indexes 1, 2 and 3.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(154);
        StringBuffer strValues = new StringBuffer(30);
        // A space before the first entry and a comma before each later one, so neither list needs
        // a trailing separator trimmed.
        char cFirstTime = ' ';

        // Column names are wrapped in double quotes in the INSERT, unlike the unquoted names in
        // the UPDATE SET list.
        if(idMeasuresJclModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEASURES_JCL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';}
        if(idRepMeasuresModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REP_MEASURES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';}
        if(htextMeasureModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("HTEXT_MEASURE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';}
        if(htextCvModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("HTEXT_CV");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';}
        if(orderMeasureModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDER_MEASURE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';}
        if(createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';}
        if(updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';}
        if(updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';}
        if(updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';}
            // OPTIMIST_LOCK is added without a flag check, so the INSERT always has at least this
            // column even when nothing else was modified.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        // The capacity adds the fixed SQL text to both list lengths so the buffer need not grow
        // while the sentence is assembled.
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_REP_CONF_MEASURES_JCL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // The statement is closed in the finally block even when a binding or executeUpdate
            // throws.
            ps = _connection.prepareStatement(strSentence.toString());
            if(idMeasuresJclModified) {
                if(this.idMeasuresJclNull) ps.setNull(iIndex,Types.NUMERIC);
                else ps.setLong(iIndex,this.idMeasuresJcl);
                iIndex++;
            }
            if(idRepMeasuresModified) {
                if(this.idRepMeasuresNull) ps.setNull(iIndex,Types.NUMERIC);
                else ps.setLong(iIndex,this.idRepMeasures);
                iIndex++;
            }
            if(htextMeasureModified) {
                if(this.htextMeasureNull) ps.setNull(iIndex,Types.VARCHAR);
                else ps.setString(iIndex,this.htextMeasure);
                iIndex++;
            }
            if(htextCvModified) {
                if(this.htextCvNull) ps.setNull(iIndex,Types.VARCHAR);
                else ps.setString(iIndex,this.htextCv);
                iIndex++;
            }
            if(orderMeasureModified) {
                if(this.orderMeasureNull) ps.setNull(iIndex,Types.NUMERIC);
                else ps.setLong(iIndex,this.orderMeasure);
                iIndex++;
            }
            // Dates are bound as Timestamp built from getTime, so the full millisecond value held
            // in the Date is sent, while NULL is declared as Types.DATE.
            if(createDateModified) {
                if(this.createDateNull) ps.setNull(iIndex,Types.DATE);
                else ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
                iIndex++;
            }
            if(updateDateModified) {
                if(this.updateDateNull) ps.setNull(iIndex,Types.DATE);
                else ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
                iIndex++;
            }
            if(updateProgramModified) {
                if(this.updateProgramNull) ps.setNull(iIndex,Types.VARCHAR);
                else ps.setString(iIndex,this.updateProgram);
                iIndex++;
            }
            if(updateUserModified) {
                if(this.updateUserNull) ps.setNull(iIndex,Types.VARCHAR);
                else ps.setString(iIndex,this.updateUser);
                iIndex++;
            }
            // The lock column is always inserted as 1 whatever the field held, and the field is
            // set to match so the next update compares against 1; setOptimistLock marks it
            // modified, but resetModifiedFlags below clears that.
            ps.setLong(iIndex,1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Flags are cleared only after executeUpdate returns; if it throws they stay set, so a
        // retry sends the same columns.
        this.resetModifiedFlags();
        // Returns true on every path that does not throw; failures surface only as SQLException.
        return true;
    }

    /**
     * Writes all ten columns with the fixed SQL_INSERT_ALL, ignoring the modified flags; columns
     * never set go in as NULL because their null flags start true.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenmamRepConfMeasuresJcl.SQL_INSERT_ALL);
            // Binding order here must match the column order in SQL_INSERT_ALL, with one iIndex
            // step per column.
            if(this.idMeasuresJclNull) ps.setNull(iIndex,Types.NUMERIC);
            else ps.setLong(iIndex,this.idMeasuresJcl);
            iIndex++;
            if(this.idRepMeasuresNull) ps.setNull(iIndex,Types.NUMERIC);
            else ps.setLong(iIndex,this.idRepMeasures);
            iIndex++;
            if(this.htextMeasureNull) ps.setNull(iIndex,Types.VARCHAR);
            else ps.setString(iIndex,this.htextMeasure);
            iIndex++;
            if(this.htextCvNull) ps.setNull(iIndex,Types.VARCHAR);
            else ps.setString(iIndex,this.htextCv);
            iIndex++;
            if(this.orderMeasureNull) ps.setNull(iIndex,Types.NUMERIC);
            else ps.setLong(iIndex,this.orderMeasure);
            iIndex++;
            if(this.createDateNull) ps.setNull(iIndex,Types.DATE);
            else ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
            iIndex++;
            if(this.updateDateNull) ps.setNull(iIndex,Types.DATE);
            else ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
            iIndex++;
            if(this.updateProgramNull) ps.setNull(iIndex,Types.VARCHAR);
            else ps.setString(iIndex,this.updateProgram);
            iIndex++;
            if(this.updateUserNull) ps.setNull(iIndex,Types.VARCHAR);
            else ps.setString(iIndex,this.updateUser);
            iIndex++;
            // As in insert, the lock is always stored as 1 and the field updated to match.
            ps.setLong(iIndex,1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET list from the modified columns plus OPTIMIST_LOCK, then filters by the current
     * key and the lock value held before this call. Example: with only HTEXT_MEASURE modified and
     * lock 4 the SQL is UPDATE CENMAM_REP_CONF_MEASURES_JCL SET  HTEXT_MEASURE=?,OPTIMIST_LOCK=?
     * WHERE ID_MEASURES_JCL=? AND OPTIMIST_LOCK=?, bound as text, 5, key, 4.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(174);
        char cFirstTime = ' ';
        // Set only by data columns, not by OPTIMIST_LOCK, so it decides whether any SQL is sent at
        // all.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock=1L;

        if(idMeasuresJclModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEASURES_JCL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idRepMeasuresModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_REP_MEASURES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(htextMeasureModified) {
            strSet.append(cFirstTime);
            strSet.append("HTEXT_MEASURE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(htextCvModified) {
            strSet.append(cFirstTime);
            strSet.append("HTEXT_CV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(orderMeasureModified) {
            strSet.append(cFirstTime);
            strSet.append("ORDER_MEASURE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            // OPTIMIST_LOCK is always appended, but when no data column is modified the block
            // below is skipped: no SQL runs, the lock stays as it was and true is returned.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
        if(hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(84 + strSet.length());
            strSentence.append("UPDATE CENMAM_REP_CONF_MEASURES_JCL SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_MEASURES_JCL=?" + " AND OPTIMIST_LOCK=?" );

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binding order must follow the SET list built above, with one iIndex step per
                // modified column.
                if(idMeasuresJclModified) {
                    if(this.idMeasuresJclNull) psUpdate.setNull(iIndex,Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.idMeasuresJcl);
                    iIndex++;
                }
                if(idRepMeasuresModified) {
                    if(this.idRepMeasuresNull) psUpdate.setNull(iIndex,Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.idRepMeasures);
                    iIndex++;
                }
                if(htextMeasureModified) {
                    if(this.htextMeasureNull) psUpdate.setNull(iIndex,Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.htextMeasure);
                    iIndex++;
                }
                if(htextCvModified) {
                    if(this.htextCvNull) psUpdate.setNull(iIndex,Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.htextCv);
                    iIndex++;
                }
                if(orderMeasureModified) {
                    if(this.orderMeasureNull) psUpdate.setNull(iIndex,Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.orderMeasure);
                    iIndex++;
                }
                if(createDateModified) {
                    if(this.createDateNull) psUpdate.setNull(iIndex,Types.DATE);
                    else psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
                    iIndex++;
                }
                if(updateDateModified) {
                    if(this.updateDateNull) psUpdate.setNull(iIndex,Types.DATE);
                    else psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
                    iIndex++;
                }
                if(updateProgramModified) {
                    if(this.updateProgramNull) psUpdate.setNull(iIndex,Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.updateProgram);
                    iIndex++;
                }
                if(updateUserModified) {
                    if(this.updateUserNull) psUpdate.setNull(iIndex,Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.updateUser);
                    iIndex++;
                }
                // Keeps the counter in 1..99: 5 becomes 6, 98 becomes 99, 99 wraps to 1, and any
                // value of 99 or more also becomes 1.
                if(optimistLock < 99L) lNextOptimistLock = optimistLock + 1L;
                else lNextOptimistLock = 1L;
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the key as currently held in the object, including a value
                // set since the last read.
                psUpdate.setLong(iIndex,idMeasuresJcl);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                // Zero rows means no row has both this key and the held lock value, for example
                // because another writer advanced the lock or the row is gone; the lock and flags
                // of this object are left unchanged when this throws.
                if(psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEASURES_JCL");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The lock field advances only after the row was updated, so it stays equal to the
            // stored value for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row matching both the key and the held lock value; the field values stay in the
     * object after the row is gone.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenmamRepConfMeasuresJcl.SQL_DELETE);
            ps.setLong(iIndex,this.idMeasuresJcl);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);
            if(ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEASURES_JCL");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column modified so that a later insert of this object writes all of them
        // back.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the given key, or null when no row has it.
     */
    public static CenmamRepConfMeasuresJcl read(Connection _connection, long _idMeasuresJcl) throws SQLException {
        CenmamRepConfMeasuresJcl refCenmamRepConfMeasuresJcl = new CenmamRepConfMeasuresJcl();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(CenmamRepConfMeasuresJcl.SQL_READ);
            ps.setLong(iIndex,_idMeasuresJcl);
            iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded; the key column is expected to pick at most one row.
        if(rs.next())
            refCenmamRepConfMeasuresJcl.loadResultSet(rs);
        else refCenmamRepConfMeasuresJcl = null;
        ps.close();
        return refCenmamRepConfMeasuresJcl;
    }

    /**
     * Reads each column by name, and each null flag from wasNull called straight after that
     * column's getter; moving a getter away from its wasNull call would give a column the wrong
     * flag.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idMeasuresJcl=_rs.getLong("ID_MEASURES_JCL");
        // A NULL key reads as 0 from getLong, so the null flag, not the value, tells a missing key
        // apart from 0.
        this.idMeasuresJclNull=_rs.wasNull();
        this.idRepMeasures=_rs.getLong("ID_REP_MEASURES");
        this.idRepMeasuresNull=_rs.wasNull();
        this.htextMeasure=_rs.getString("HTEXT_MEASURE");
        this.htextMeasureNull=_rs.wasNull();
        this.htextCv=_rs.getString("HTEXT_CV");
        this.htextCvNull=_rs.wasNull();
        this.orderMeasure=_rs.getLong("ORDER_MEASURE");
        this.orderMeasureNull=_rs.wasNull();
        // getDate is called twice for each date column, and the null flag comes from the wasNull
        // of the second call; the value is rebuilt as a new java.sql.Date from its milliseconds.
        if (_rs.getDate("CREATE_DATE") != null) {this.createDate=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());} else {this.createDate=null;}
        this.createDateNull=_rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {this.updateDate=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());} else {this.updateDate=null;}
        this.updateDateNull=_rs.wasNull();
        this.updateProgram=_rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull=_rs.wasNull();
        this.updateUser=_rs.getString("UPDATE_USER");
        this.updateUserNull=_rs.wasNull();
        this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull=_rs.wasNull();
        this.resetModifiedFlags();
    }

    /**
     * Runs SELECT * with _where and _sort appended as raw SQL text, each left out when null or
     * blank, and loads every matching row into memory; returns an empty Vector when nothing
     * matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_JCL ";
        // The condition text goes into the query as given, so callers must supply complete SQL
        // including any quoting.
        if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamRepConfMeasuresJcles = new Vector();
        while(ls_rs.next()) {
           CenmamRepConfMeasuresJcl myCenmamRepConfMeasuresJcl = new CenmamRepConfMeasuresJcl();
           myCenmamRepConfMeasuresJcl.loadResultSet(ls_rs);
           myCenmamRepConfMeasuresJcles.addElement(myCenmamRepConfMeasuresJcl);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamRepConfMeasuresJcles;
    }

    /**
     * Same query as search, but rows are loaded one at a time by the returned iterator; the
     * statement and ResultSet stay open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_JCL ";
        if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Creating the iterator already moves to the first row.
        ISQLIterator itCenmamRepConfMeasuresJcles = new CenmamRepConfMeasuresJcl.SQLIterator(ls_rs);
        return itCenmamRepConfMeasuresJcles;
    }

    /**
     * Counts the rows matching the raw condition in _where, or every row when it is null or blank.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_MEASURES_JCL ";
        if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns one row, so next is not checked before reading RECORD_COUNT.
        ls_rs.next(); long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * The column name is spliced into the SQL text; the public sum methods pass only fixed column
     * names.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CONF_MEASURES_JCL ";
        if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next(); double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the given aggregate (MAX or MIN from the callers below) to one column. A BigDecimal
     * result is returned as Double and a Timestamp as java.sql.Date; other types come back as the
     * driver gives them. Returns null when the query yields no row or the aggregate is NULL, for
     * example over no matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REP_CONF_MEASURES_JCL ";
        if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()) {
           obj_result = ls_rs.getObject("CALCULATION");
           // Numeric columns come back as Double and date columns as java.sql.Date, so callers can
           // cast the result by the column's kind.
           if (obj_result instanceof java.math.BigDecimal) {
              obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
           } else if (obj_result instanceof java.sql.Timestamp) {
              obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
           }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Largest value of _columnName over matching rows, with the conversions of functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return CenmamRepConfMeasuresJcl.functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * Smallest value of _columnName over matching rows, with the conversions of
     * functionByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return CenmamRepConfMeasuresJcl.functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Takes the next value of the sequence CENMAM_SEQ_REP_CONF_MEA_JCL from the default generator,
     * passing this class name, and stores it as the key, marking it modified so the next insert
     * writes it.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdMeasuresJcl(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence
            ("CENMAM_SEQ_REP_CONF_MEA_JCL", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the Pool for the sequence call and gives it back in finally even
     * if the call throws.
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

    /**
     * Reads one row ahead: ne holds whether the ResultSet is positioned on a row not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator{
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            // Moving to the first row here lets hasNext answer without touching the ResultSet.
            this.ne = this.rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Loads the current row into a new object, then advances; past the end it throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException {
            if(hasNext()) {
               CenmamRepConfMeasuresJcl myCenmamRepConfMeasuresJcl = new CenmamRepConfMeasuresJcl();
                myCenmamRepConfMeasuresJcl.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCenmamRepConfMeasuresJcl;
            } else throw new NoSuchElementException();
        }
        /**
         * Closes the statement taken from the ResultSet first and then the ResultSet itself,
         * ending the cursor opened by searchIterator.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
