/*
 * Maps one row of the CENMAM_REPORT_VALUES table to an object and carries out the JDBC reads and
 * writes for it. Each column is held as a value, a null flag and a modified flag. Setters store
 * the value and mark the column modified, loadResultSet fills every column from a row and clears
 * the marks, and insert and update build their SQL from the marked columns only. Writes use an
 * OPTIMIST_LOCK counter: insert stores 1, update matches the old counter and writes the next one,
 * and delete also matches it, so either throws when the row's counter is not the one this object
 * holds. Static helpers run filtered selects, counts, sums and MIN or MAX over the table, and
 * newId draws the key from a database sequence.
 */
package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A fresh instance has every column null and unmodified. Calling insert on it therefore writes
 * only OPTIMIST_LOCK, so the columns to be stored must be set first.
 */
public class CenmamReportValues {

    /**
     * Lists all fourteen columns in exactly the order insertAll binds them, with OPTIMIST_LOCK
     * last. Reordering either this text or the bindings shifts every parameter after the change.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REPORT_VALUES(ID_REP_VALUES,ID_SECUENCIAL_ELEMENTOS,ID_PARAMETER,ID_REPORT,DATE_REPORT,VALUE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,CREATE_DATE,VALUE2,VALUE3,ID_TYPE_REPORT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both the key and the lock counter. A row whose counter has moved on since this
     * object read it is left in place, and delete then sees zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_REPORT_VALUES WHERE ID_REP_VALUES=? AND OPTIMIST_LOCK=?";
    /**
     * Fetches every column of the row with the given ID_REP_VALUES; loadResultSet then reads them
     * by column name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_REPORT_VALUES WHERE ID_REP_VALUES=?";


    /**
     * Every column keeps three fields: the value, a Null flag that starts true, and a Modified
     * flag that starts false. For numeric columns the value field holds 0 while null, so the Null
     * flag is the only way to tell SQL NULL apart from a stored 0.
     */
    private long idRepValues;
    private boolean idRepValuesNull = true;
    /**
     * The Modified flags decide which columns insert and update put into their SQL. loadResultSet
     * and each successful write clear them.
     */
    private boolean idRepValuesModified = false;
    private String idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    private long idParameter;
    private boolean idParameterNull = true;
    private boolean idParameterModified = false;
    private String idReport;
    private boolean idReportNull = true;
    private boolean idReportModified = false;
    private Date dateReport;
    private boolean dateReportNull = true;
    private boolean dateReportModified = false;
    private double value;
    private boolean valueNull = true;
    private boolean valueModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    /**
     * Lock counter as last loaded or written by this object. update and delete send it in their
     * WHERE clause, and insert, insertAll and update replace it with the value they wrote. insert
     * adds the OPTIMIST_LOCK column whether or not optimistLockModified is set.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private double value2;
    private boolean value2Null = true;
    private boolean value2Modified = false;
    private double value3;
    private boolean value3Null = true;
    private boolean value3Modified = false;
    private long idTypeReport;
    private boolean idTypeReportNull = true;
    private boolean idTypeReportModified = false;

    public long getIdRepValues() {
        return this.idRepValues;
    }

    /**
     * Marks the column modified and non-null. This setter cannot produce SQL NULL;
     * setNullIdRepValues does that.
     */
    public void setIdRepValues(final long _idRepValues) {
        this.idRepValues = _idRepValues;
        this.idRepValuesModified = true;
        this.idRepValuesNull = false;
    }

    /**
     * Zeroes the value and sets the null flag, but still marks the column modified, so the next
     * insert or update writes NULL for it rather than leaving it out.
     */
    public void setNullIdRepValues() {
        this.idRepValues = 0;
        this.idRepValuesModified = true;
        this.idRepValuesNull = true;
    }

    /**
     * Sums ID_REP_VALUES over the rows matching the where text. sumByCriteria explains what comes
     * back when nothing matches.
     */
    public static double sumIdRepValues(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REP_VALUES");
    }

    public boolean isNullIdRepValues() {
        return this.idRepValuesNull;
    }

    /**
     * Returns the empty string both for a Java null and for the four-letter text "null". Callers
     * cannot tell those two cases from a real empty value through this getter;
     * isNullIdSecuencialElementos reads the flag instead.
     */
    public String getIdSecuencialElementos() {
        if (this.idSecuencialElementos == null) {
            return "";
        }
        if (this.idSecuencialElementos.equals("null")) {
            return "";
        }
        return this.idSecuencialElementos;
    }

    /**
     * The null flag follows the argument, so passing null acts like setNullIdSecuencialElementos.
     * The text "null" counts as non-null and is written to the database as that text.
     */
    public void setIdSecuencialElementos(final String _idSecuencialElementos) {
        this.idSecuencialElementos = _idSecuencialElementos;
        this.idSecuencialElementosModified = true;
        this.idSecuencialElementosNull = this.idSecuencialElementos == null;
    }

    public void setNullIdSecuencialElementos() {
        this.idSecuencialElementos = null;
        this.idSecuencialElementosModified = true;
        this.idSecuencialElementosNull = true;
    }

    public boolean isNullIdSecuencialElementos() {
        return this.idSecuencialElementosNull;
    }

    public long getIdParameter() {
        return this.idParameter;
    }

    /**
     * Same rule as setIdRepValues: the column becomes modified and non-null, and 0 is stored as a
     * real 0, not as NULL.
     */
    public void setIdParameter(final long _idParameter) {
        this.idParameter = _idParameter;
        this.idParameterModified = true;
        this.idParameterNull = false;
    }

    public void setNullIdParameter() {
        this.idParameter = 0;
        this.idParameterModified = true;
        this.idParameterNull = true;
    }

    /**
     * Sums ID_PARAMETER over the matching rows through sumByCriteria.
     */
    public static double sumIdParameter(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PARAMETER");
    }

    public boolean isNullIdParameter() {
        return this.idParameterNull;
    }

    /**
     * Maps both a Java null and the text "null" to "". Use isNullIdReport to learn whether the
     * column is really NULL.
     */
    public String getIdReport() {
        if (this.idReport == null) {
            return "";
        }
        if (this.idReport.equals("null")) {
            return "";
        }
        return this.idReport;
    }

    /**
     * Passing null sets the null flag, exactly as setNullIdReport does. Either way the column is
     * marked modified.
     */
    public void setIdReport(final String _idReport) {
        this.idReport = _idReport;
        this.idReportModified = true;
        this.idReportNull = this.idReport == null;
    }

    public void setNullIdReport() {
        this.idReport = null;
        this.idReportModified = true;
        this.idReportNull = true;
    }

    public boolean isNullIdReport() {
        return this.idReportNull;
    }

    /**
     * Returns the held Date object itself, or null when the column is null.
     */
    public Date getDateReport() {
        return this.dateReport;
    }

    /**
     * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it. The null
     * flag is taken from that result, not from the argument. setDateReportExtended stores the
     * argument unchanged.
     */
    public void setDateReport(final Date _dateReport) {
        this.dateReport = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_dateReport);
        this.dateReportModified = true;
        this.dateReportNull = this.dateReport == null;
    }

    /**
     * Keeps the argument as given, so its full millisecond value reaches the Timestamp that insert
     * and update bind.
     */
    public void setDateReportExtended(final Date _dateReport) {
        this.dateReport = _dateReport;
        this.dateReportModified = true;
        this.dateReportNull = this.dateReport == null;
    }

    public void setNullDateReport() {
        this.dateReport = null;
        this.dateReportModified = true;
        this.dateReportNull = true;
    }

    public boolean isNullDateReport() {
        return this.dateReportNull;
    }

    /**
     * Returns 0 when the column is null; isNullValue tells the two apart.
     */
    public double getValue() {
        return this.value;
    }

    public void setValue(final double _value) {
        this.value = _value;
        this.valueModified = true;
        this.valueNull = false;
    }

    public void setNullValue() {
        this.value = 0;
        this.valueModified = true;
        this.valueNull = true;
    }

    /**
     * Sums the VALUE column over the matching rows through sumByCriteria.
     */
    public static double sumValue(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALUE");
    }

    public boolean isNullValue() {
        return this.valueNull;
    }

    public Date getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Stores the date after passing it through simpleDateWithoutTime. The Extended variant below
     * skips that step.
     */
    public void setUpdateDate(final Date _updateDate) {
        this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    /**
     * Stores the argument unchanged, including its time part, for binding as a Timestamp.
     */
    public void setUpdateDateExtended(final Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    /**
     * Both a Java null and the text "null" come back as "". isNullUpdateProgram reports the actual
     * flag.
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null) {
            return "";
        }
        if (this.updateProgram.equals("null")) {
            return "";
        }
        return this.updateProgram;
    }

    /**
     * The null flag is derived from the argument, so passing null is the same as calling
     * setNullUpdateProgram.
     */
    public void setUpdateProgram(final String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = this.updateProgram == null;
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    /**
     * Returns "" for a null value or the text "null". Otherwise it returns the stored user text.
     */
    public String getUpdateUser() {
        if (this.updateUser == null) {
            return "";
        }
        if (this.updateUser.equals("null")) {
            return "";
        }
        return this.updateUser;
    }

    /**
     * Passing null sets the null flag. Any other text, including "null", is written as given.
     */
    public void setUpdateUser(final String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = this.updateUser == null;
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    /**
     * Runs the date through simpleDateWithoutTime. copy also uses this setter, so copied create
     * dates go through it too.
     */
    public void setCreateDate(final Date _createDate) {
        this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
    }

    /**
     * Stores the date exactly as passed. Use this when the time part must survive into the
     * Timestamp parameter.
     */
    public void setCreateDateExtended(final Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
    }

    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    /**
     * This is the counter that the next update or delete will match against the row.
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Setting this by hand changes which row version update and delete match. insert and insertAll
     * overwrite it with 1.
     */
    public void setOptimistLock(final long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sums OPTIMIST_LOCK over the matching rows through sumByCriteria.
     */
    public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public double getValue2() {
        return this.value2;
    }

    /**
     * Marks VALUE2 modified and non-null; setNullValue2 is the way to store NULL.
     */
    public void setValue2(final double _value2) {
        this.value2 = _value2;
        this.value2Modified = true;
        this.value2Null = false;
    }

    public void setNullValue2() {
        this.value2 = 0;
        this.value2Modified = true;
        this.value2Null = true;
    }

    /**
     * Sums VALUE2 over the matching rows through sumByCriteria.
     */
    public static double sumValue2(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALUE2");
    }

    public boolean isNullValue2() {
        return this.value2Null;
    }

    public double getValue3() {
        return this.value3;
    }

    /**
     * Marks VALUE3 modified and non-null. A 0 passed here is stored as 0, not as NULL.
     */
    public void setValue3(final double _value3) {
        this.value3 = _value3;
        this.value3Modified = true;
        this.value3Null = false;
    }

    public void setNullValue3() {
        this.value3 = 0;
        this.value3Modified = true;
        this.value3Null = true;
    }

    /**
     * Sums VALUE3 over the matching rows through sumByCriteria.
     */
    public static double sumValue3(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALUE3");
    }

    public boolean isNullValue3() {
        return this.value3Null;
    }

    public long getIdTypeReport() {
        return this.idTypeReport;
    }

    /**
     * Marks ID_TYPE_REPORT modified and non-null.
     */
    public void setIdTypeReport(final long _idTypeReport) {
        this.idTypeReport = _idTypeReport;
        this.idTypeReportModified = true;
        this.idTypeReportNull = false;
    }

    public void setNullIdTypeReport() {
        this.idTypeReport = 0;
        this.idTypeReportModified = true;
        this.idTypeReportNull = true;
    }

    /**
     * Sums ID_TYPE_REPORT over the matching rows through sumByCriteria.
     */
    public static double sumIdTypeReport(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TYPE_REPORT");
    }

    public boolean isNullIdTypeReport() {
        return this.idTypeReportNull;
    }

    /**
     * Builds a new object column by column through the public setters. As a result, every column
     * on the copy is marked modified, and inserting the copy writes all of them. String columns
     * are read through their getters, so a stored "null" text becomes "" on the copy. The three
     * date columns go through the non-Extended setters and so pass through simpleDateWithoutTime.
     * The lock counter is copied as well.
     */
    public CenmamReportValues copy() {
        CenmamReportValues newObj = new CenmamReportValues();
        if (this.idRepValuesNull) {
            newObj.setNullIdRepValues();
        } else {
            newObj.setIdRepValues(getIdRepValues());
        }
        if (this.idSecuencialElementosNull) {
            newObj.setNullIdSecuencialElementos();
        } else {
            newObj.setIdSecuencialElementos(getIdSecuencialElementos());
        }
        if (this.idParameterNull) {
            newObj.setNullIdParameter();
        } else {
            newObj.setIdParameter(getIdParameter());
        }
        if (this.idReportNull) {
            newObj.setNullIdReport();
        } else {
            newObj.setIdReport(getIdReport());
        }
        if (this.dateReportNull) {
            newObj.setNullDateReport();
        } else {
            newObj.setDateReport(getDateReport());
        }
        if (this.valueNull) {
            newObj.setNullValue();
        } else {
            newObj.setValue(getValue());
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (this.value2Null) {
            newObj.setNullValue2();
        } else {
            newObj.setValue2(getValue2());
        }
        if (this.value3Null) {
            newObj.setNullValue3();
        } else {
            newObj.setValue3(getValue3());
        }
        if (this.idTypeReportNull) {
            newObj.setNullIdTypeReport();
        } else {
            newObj.setIdTypeReport(getIdTypeReport());
        }
        return newObj;
    }

    /**
     * Clears every modified mark. It runs after a successful insert, insertAll or update and after
     * loadResultSet, so a following update sends only the columns changed since then.
     */
    protected void resetModifiedFlags() {
        this.idRepValuesModified = false;
        this.idSecuencialElementosModified = false;
        this.idParameterModified = false;
        this.idReportModified = false;
        this.dateReportModified = false;
        this.valueModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.createDateModified = false;
        this.optimistLockModified = false;
        this.value2Modified = false;
        this.value3Modified = false;
        this.idTypeReportModified = false;
    }

    /**
     * Marks every column modified. delete calls it, so a later insert of the same object lists all
     * columns again.
     */
    protected void setModifiedFlags() {
        this.idRepValuesModified = true;
        this.idSecuencialElementosModified = true;
        this.idParameterModified = true;
        this.idReportModified = true;
        this.dateReportModified = true;
        this.valueModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.createDateModified = true;
        this.optimistLockModified = true;
        this.value2Modified = true;
        this.value3Modified = true;
        this.idTypeReportModified = true;
    }

    /**
     * Inserts one row holding only the modified columns plus OPTIMIST_LOCK, which is always
     * written as 1. Columns left out of the SQL get whatever the table supplies. The method
     * returns true or throws. The modified marks are cleared only after executeUpdate has
     * succeeded, so after a failure the same object can be retried unchanged.
     */
    public boolean insert(final Connection _connection) throws SQLException {

        // These capacities are sizing hints only; both buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(6 * 33 + 3);
        StringBuffer strValues = new StringBuffer(42);
        // Separator written before each item: a space for the first entry and a comma for every
        // later one, so neither list starts with a comma. For example, with only ID_REP_VALUES and
        // VALUE modified, the column list becomes a space followed by
        // "ID_REP_VALUES","VALUE","OPTIMIST_LOCK", and the value list becomes a space followed by
        // ?,?,?.
        char cFirstTime = ' ';

        if (this.idRepValuesModified) {
            strColumns.append(cFirstTime);
            // Column names are written in double quotes, which in SQL makes them case-sensitive
            // identifiers. update writes the same names unquoted.
            strColumns.append('"');
            strColumns.append("ID_REP_VALUES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idSecuencialElementosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idParameterModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PARAMETER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idReportModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REPORT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.dateReportModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATE_REPORT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.valueModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.value2Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.value3Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idTypeReportModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TYPE_REPORT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is added last and unconditionally, so its placeholder is always the final
        // one, matching the setLong after all the column bindings.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The 44 extra characters cover the fixed text: 33 for the INSERT INTO prefix with its
        // parenthesis, 10 for the VALUES part and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_REPORT_VALUES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        java.sql.PreparedStatement ps = null;
        // JDBC parameters count from 1. iIndex moves forward once per bound column, under the same
        // Modified checks and in the same order as the column list built above, so the two blocks
        // must change together.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idRepValuesModified) {
                if (this.idRepValuesNull) {
                    // Null numbers are sent as NUMERIC, text as VARCHAR, dates as DATE and doubles
                    // as DOUBLE, so each setNull type matches its column.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idRepValues);
                }
                ++iIndex;
            }
            if (this.idSecuencialElementosModified) {
                if (this.idSecuencialElementosNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.idSecuencialElementos);
                }
                ++iIndex;
            }
            if (this.idParameterModified) {
                if (this.idParameterNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idParameter);
                }
                ++iIndex;
            }
            if (this.idReportModified) {
                if (this.idReportNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.idReport);
                }
                ++iIndex;
            }
            if (this.dateReportModified) {
                if (this.dateReportNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Each date is bound as a Timestamp built from its millisecond time, so any
                    // time part held in the field is sent as well.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.dateReport.getTime()));
                }
                ++iIndex;
            }
            if (this.valueModified) {
                if (this.valueNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.value);
                }
                ++iIndex;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                }
                ++iIndex;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                ++iIndex;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                ++iIndex;
            }
            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                }
                ++iIndex;
            }
            if (this.value2Modified) {
                if (this.value2Null) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.value2);
                }
                ++iIndex;
            }
            if (this.value3Modified) {
                if (this.value3Null) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.value3);
                }
                ++iIndex;
            }
            if (this.idTypeReportModified) {
                if (this.idTypeReportNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idTypeReport);
                }
                ++iIndex;
            }
            // The last placeholder is OPTIMIST_LOCK. A new row starts at 1, and the field is set
            // to match so that a later update or delete looks for 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            // The row count is not checked here; a failed insert shows up as an SQLException.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // This is reached only when executeUpdate did not throw. After it, the object counts as
        // unchanged until a setter runs.
        resetModifiedFlags();

        return true;
    }

    /**
     * Inserts every column and ignores the modified marks. Columns whose null flag is set are
     * bound as SQL NULL. The parameters follow the column order of SQL_INSERT_ALL, and
     * OPTIMIST_LOCK is written as 1, just as insert does.
     */
    public boolean insertAll(final Connection _connection) throws SQLException {

        java.sql.PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // The statement text is fixed, so no column list is built here. All fourteen
            // placeholders are bound below in the text's order.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (this.idRepValuesNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idRepValues);
            }
            ++iIndex;

            if (this.idSecuencialElementosNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.idSecuencialElementos);
            }
            ++iIndex;

            if (this.idParameterNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idParameter);
            }
            ++iIndex;

            if (this.idReportNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.idReport);
            }
            ++iIndex;

            if (this.dateReportNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                // The date is sent as a Timestamp from its millisecond value, the same as in
                // insert.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.dateReport.getTime()));
            }
            ++iIndex;

            if (this.valueNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.value);
            }
            ++iIndex;

            if (this.updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            }
            ++iIndex;

            if (this.updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            ++iIndex;

            if (this.updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            ++iIndex;

            if (this.createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            }
            ++iIndex;

            if (this.value2Null) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.value2);
            }
            ++iIndex;

            if (this.value3Null) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.value3);
            }
            ++iIndex;

            if (this.idTypeReportNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idTypeReport);
            }
            ++iIndex;

            // After thirteen columns, iIndex is 14 here, which is the OPTIMIST_LOCK placeholder.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Clears the marks only after the row was written; an exception above leaves them set.
        resetModifiedFlags();

        return true;
    }

    /**
     * Sends only the modified columns, guarded by the key and the old lock counter, and moves the
     * counter on. If no data column is modified, it runs no SQL, changes nothing and still returns
     * true. When no row has this key together with this counter, it throws
     * GcgcCorruptedRegisterException and keeps both the modified marks and the old counter.
     */
    public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        // Initial capacity only; the buffer grows when more columns are listed.
        StringBuffer strSet = new StringBuffer(229);
        char cFirstTime = ' ';
        // Records whether any data column was modified. The lock column added afterwards does not
        // count, so a lock-only change triggers no statement.
        boolean hasColumnToUpdate = false;
        // Holds the counter value to write. It is replaced below before any use.
        long lNextOptimistLock = 1;

        if (this.idRepValuesModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_REP_VALUES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idSecuencialElementosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idParameterModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PARAMETER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idReportModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_REPORT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.dateReportModified) {
            strSet.append(cFirstTime);
            strSet.append("DATE_REPORT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.valueModified) {
            strSet.append(cFirstTime);
            strSet.append("VALUE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.value2Modified) {
            strSet.append(cFirstTime);
            strSet.append("VALUE2");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.value3Modified) {
            strSet.append(cFirstTime);
            strSet.append("VALUE3");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idTypeReportModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TYPE_REPORT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK is always the last SET item. Its placeholder comes right before the two
        // WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");


        if (hasColumnToUpdate) {
            // 74 is the fixed text: 32 characters for the UPDATE prefix and 42 for the WHERE
            // clause.
            StringBuffer strSentence = new StringBuffer(74 + strSet.length());
            strSentence.append("UPDATE CENMAM_REPORT_VALUES SET ");
            strSentence.append(strSet);
            // The WHERE clause is bound with the current idRepValues field and the counter as this
            // object last knew it, not the new counter.
            strSentence.append(" WHERE ID_REP_VALUES=? AND OPTIMIST_LOCK=?");

            java.sql.PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (this.idRepValuesModified) {
                    if (this.idRepValuesNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idRepValues);
                    }
                    ++iIndex;
                }
                if (this.idSecuencialElementosModified) {
                    if (this.idSecuencialElementosNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.idSecuencialElementos);
                    }
                    ++iIndex;
                }
                if (this.idParameterModified) {
                    if (this.idParameterNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idParameter);
                    }
                    ++iIndex;
                }
                if (this.idReportModified) {
                    if (this.idReportNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.idReport);
                    }
                    ++iIndex;
                }
                if (this.dateReportModified) {
                    if (this.dateReportNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.dateReport.getTime()));
                    }
                    ++iIndex;
                }
                if (this.valueModified) {
                    if (this.valueNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.value);
                    }
                    ++iIndex;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                    }
                    ++iIndex;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    ++iIndex;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    ++iIndex;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                    }
                    ++iIndex;
                }
                if (this.value2Modified) {
                    if (this.value2Null) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.value2);
                    }
                    ++iIndex;
                }
                if (this.value3Modified) {
                    if (this.value3Null) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.value3);
                    }
                    ++iIndex;
                }
                if (this.idTypeReportModified) {
                    if (this.idTypeReportNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idTypeReport);
                    }
                    ++iIndex;
                }

                // The lock counter wraps back to 1 after 99
                if (this.optimistLock < 99) {
                    // For example, a row read with counter 5 is written with 6 and matched on 5.
                    // One read with 99 is written with 1. A null counter reads as 0 and becomes 1.
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // The three remaining parameters are, in order: the new counter for SET, then the
                // key, then the old counter for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                psUpdate.setLong(iIndex, this.idRepValues);
                ++iIndex;
                psUpdate.setLong(iIndex, this.optimistLock);

                // Zero rows means the key and counter pair matched nothing, so the write is
                // refused with an exception instead of passing silently.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_VALUES");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // Only after success does the object take the new counter. A second update on the same
            // object then matches the row just written.
            setOptimistLock(lNextOptimistLock);

            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Deletes the row matching both the key and the counter, and throws
     * GcgcCorruptedRegisterException when none matches. Afterwards the field values stay in memory
     * and every column is marked modified.
     */
    public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        java.sql.PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Parameter 1 is the key and parameter 2 is the lock counter, in the order of
            // SQL_DELETE.
            ps.setLong(iIndex, this.idRepValues);
            ++iIndex;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_VALUES");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Runs only after one or more rows were deleted, since a zero count has already thrown.
        setModifiedFlags();

        return true;
    }

    /**
     * Returns a fully loaded object with no modified marks, or null when no row has that key.
     */
    public static CenmamReportValues read(final Connection _connection, final long _idRepValues) throws SQLException {
        CenmamReportValues refCenmamReportValues = new CenmamReportValues();
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        java.sql.ResultSet rs = null;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idRepValues);
        iIndex++;

        rs = ps.executeQuery();

        // Only the first row is used; the key is expected to select at most one.
        if (rs.next()) {
            refCenmamReportValues.loadResultSet(rs);
        } else {
            refCenmamReportValues = null;
        }

        // The statement is closed once its row has been copied into the object, so the object does
        // not depend on the result set.
        ps.close();

        return refCenmamReportValues;
    }

    /**
     * Copies the current row into every field by column name and then clears the modified marks,
     * so the object counts as unchanged. Each wasNull call must come directly after the getter for
     * its own column, because it reports only on the last value read.
     */
    public void loadResultSet(final java.sql.ResultSet _rs) throws SQLException {
        this.idRepValues = _rs.getLong("ID_REP_VALUES");
        this.idRepValuesNull = _rs.wasNull();
        this.idSecuencialElementos = _rs.getString("ID_SECUENCIAL_ELEMENTOS");
        this.idSecuencialElementosNull = _rs.wasNull();
        this.idParameter = _rs.getLong("ID_PARAMETER");
        this.idParameterNull = _rs.wasNull();
        this.idReport = _rs.getString("ID_REPORT");
        this.idReportNull = _rs.wasNull();

        // getDate is called twice for a non-null date, and the wasNull below reflects the second
        // call. The value is rebuilt as a java.sql.Date from its millisecond time.
        if (_rs.getDate("DATE_REPORT") != null) {
            this.dateReport = new Date(_rs.getDate("DATE_REPORT").getTime());
        } else {
            this.dateReport = null;
        }
        this.dateReportNull = _rs.wasNull();
        this.value = _rs.getDouble("VALUE");
        this.valueNull = _rs.wasNull();

        // Same two-step read as DATE_REPORT: a null date leaves the field null and sets its null
        // flag.
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();

        // Same handling again, for CREATE_DATE.
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        // The counter read here is the one that a later update or delete on this object will
        // match.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.value2 = _rs.getDouble("VALUE2");
        this.value2Null = _rs.wasNull();
        this.value3 = _rs.getDouble("VALUE3");
        this.value3Null = _rs.wasNull();
        this.idTypeReport = _rs.getLong("ID_TYPE_REPORT");
        this.idTypeReportNull = _rs.wasNull();

        // Done last, after every field is set, so none of the loaded columns counts as changed.
        resetModifiedFlags();
    }

    /**
     * Runs a select with the where and sort text placed into the SQL as given; null or blank text
     * skips that clause. Every row is loaded into a new object, and the objects are returned in a
     * Vector in result order. For example, a where of ID_PARAMETER=3 and a sort of DATE_REPORT
     * gives SELECT * FROM CENMAM_REPORT_VALUES WHERE ID_PARAMETER=3 ORDER BY DATE_REPORT. No match
     * gives an empty Vector.
     */
    public static java.util.Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REPORT_VALUES ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCenmamReportValueses = new java.util.Vector();
        CenmamReportValues myCenmamReportValues;
        // All matching rows are read into memory before returning; searchIterator avoids that.
        while (ls_rs.next()) {
            myCenmamReportValues = new CenmamReportValues();
            myCenmamReportValues.loadResultSet(ls_rs);
            myCenmamReportValueses.addElement(myCenmamReportValues);
        }
        // The result set and statement are closed once every row has been copied, so the returned
        // objects stand alone.
        ls_rs.close();
        myStatement.close();
        return myCenmamReportValueses;
    }

    /**
     * Builds the same query as search, but returns at once with an iterator over the open result
     * set, loading one row per next call. The caller must call close on the iterator, which closes
     * both the statement and the result set.
     */
    public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REPORT_VALUES ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamReportValueses = new SQLIterator(ls_rs);
        return itCenmamReportValueses;
    }

    /**
     * COUNT(*) always returns exactly one row, so a single next call is enough. No match gives 0.
     */
    public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_VALUES ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * SUM over no matching rows, or over only NULLs, yields SQL NULL, which getDouble reports as
     * 0.0. The caller therefore gets 0 in that case. The column name comes from the public sum
     * methods.
     */
    private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_VALUES ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the named aggregate to the column and converts the JDBC type: BigDecimal becomes
     * Double and Timestamp becomes java.sql.Date. Any other type is returned as getObject gave it,
     * and SQL NULL is returned as null.
     */
    private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REPORT_VALUES ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        java.lang.Object obj_result = null;
        // An aggregate without GROUP BY yields one row, but the check leaves the result null if
        // none comes back.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The column name goes into the SQL as given. The returned type depends on that column; see
     * functionByCriteria.
     */
    public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria but with MIN. With no matching rows, the result is null.
     */
    public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENMAM_SEQ_REPORT_VALUES sequence and stores it through
     * setIdRepValues. That marks the key modified, so a following insert includes it. If the query
     * returns no row, the key is left as it was.
     */
    public void newId(final Connection _connection) throws SQLException {
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_REPORT_VALUES.NEXTVAL FROM DUAL");
            if (rs.next()) {
                this.setIdRepValues(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call. It hands the connection
     * back in finally, even when the query throws.
     */
    public void newId() throws SQLException {
        final Pool refPool = Pool.getInstance();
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
     * Wraps an open result set and reads one row ahead; ne holds the result of the latest rs.next
     * call.
     */
    protected static class SQLIterator implements ISQLIterator {
        java.sql.ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row straight away, so an empty result makes hasNext false before any
         * next call.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            super();
            this.rs = _rs;
            this.ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor for the following
         * call. Once the rows are exhausted it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmamReportValues myCenmamReportValues = new CenmamReportValues();
                myCenmamReportValues.loadResultSet(this.rs);
                this.ne = rs.next();
                return myCenmamReportValues;
            }
            throw new java.util.NoSuchElementException();
        }

        /**
         * Closes the statement that produced the result set, then the result set itself.
         * searchIterator leaves that statement open, so this is what releases it.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
