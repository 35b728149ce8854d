/*
 * Maps one row of CENSAP_ANNOTATIONS to an object and moves it between memory and the database
 * through JDBC. Each column is held as three fields: a value, a null flag and a modified flag.
 * Setters raise the flags, and loadResultSet fills all three from a row and then clears the
 * modified flags. Insert and update build their SQL from the modified flags only, binding
 * placeholders in the same fixed column order in which the columns were listed. An optimistic lock
 * column counts from 1 to 99 and wraps; update and delete match on it and throw when no row
 * matches. Static read, search, searchIterator and countByCriteria query the table, and newId
 * takes a new key from a sequence.
 */
package com.cydenex.ocen.sap.persistence;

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
 * Annotation (note) on an element for the reports.
 * <p>Table CENSAP_ANNOTATIONS, key ID_ANNOTATION.</p>
 */
public class CensapAnnotations
{
    /**
     * The column order here must match the binding order in insertAll. There are fourteen
     * placeholders, and the last one, OPTIMIST_LOCK, is always bound to 1 by insertAll.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENSAP_ANNOTATIONS(ID_ANNOTATION,ID_SECUENCIAL_ELEMENTOS,DATE_ANNOTATION,ANNOTATION,FLG_REPORT_DIAG,FLG_REPORT_BOL,FLG_REPORT_DIAG_EVT,COMPILER,COMPILER_INSERT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * A row matches only when both its key and its lock version still equal the ones held by this
     * object. If the row's lock has moved on, zero rows are deleted, and delete reports that as an
     * exception.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENSAP_ANNOTATIONS WHERE ID_ANNOTATION=? AND OPTIMIST_LOCK=?";
    /**
     * SELECT * returns every column, so loadResultSet can read each one by name. The key is bound
     * as the only parameter.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENSAP_ANNOTATIONS WHERE ID_ANNOTATION=?";

    /**
     * The columns we are going to work with.
     */
    private long idAnnotation;
    /**
     * Null starts true, so a new object reads as all-null until a setter or loadResultSet runs.
     * For primitive columns the value field then holds 0 or false, and only the Null flag tells a
     * stored zero apart from SQL NULL.
     */
    private boolean idAnnotationNull = true;
    /**
     * Modified flags start false. If a new object is inserted with nothing set, it writes only
     * OPTIMIST_LOCK, which insert sets itself.
     */
    private boolean idAnnotationModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    private java.sql.Date dateAnnotation;
    private boolean dateAnnotationNull = true;
    private boolean dateAnnotationModified = false;
    private String annotation;
    private boolean annotationNull = true;
    private boolean annotationModified = false;
    private boolean flgReportDiag;
    private boolean flgReportDiagNull = true;
    private boolean flgReportDiagModified = false;
    private boolean flgReportBol;
    private boolean flgReportBolNull = true;
    private boolean flgReportBolModified = false;
    private boolean flgReportDiagEvt;
    private boolean flgReportDiagEvtNull = true;
    private boolean flgReportDiagEvtModified = false;
    private String compiler;
    private boolean compilerNull = true;
    private boolean compilerModified = false;
    private String compilerInsert;
    private boolean compilerInsertNull = true;
    private boolean compilerInsertModified = false;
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
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Builds an empty object with every column null and unmodified. Fill it through setters or
     * loadResultSet before writing it.
     */
    public CensapAnnotations()
    {
    }

    /**
     * IdAnnotation accessor.
     * <p>Mapped to column: ID_ANNOTATION</p>
     * @return The IdAnnotation value.
     */
    public long getIdAnnotation()
    {
        // Returns 0 when the column is null, so check isNullIdAnnotation whenever 0 could be a
        // stored key.
        return idAnnotation;
    }

    /**
     * IdAnnotation accessor.
     * <p>Mapped to column: ID_ANNOTATION</p>
     * @param _idAnnotation The IdAnnotation to set.
     */
    public void setIdAnnotation(final long _idAnnotation)
    {
        idAnnotation = _idAnnotation;
        // Any set marks the column modified and not null, so the next insert or update includes
        // ID_ANNOTATION with this value. Update also uses the current idAnnotation in its WHERE
        // clause.
        idAnnotationModified = true;
        idAnnotationNull = false;
    }

    public void setNullIdAnnotation()
    {
        // Zeroes the value but keeps Modified true, so the next insert or update writes SQL NULL
        // to the column instead of leaving it out.
        idAnnotation = 0;
        idAnnotationModified = true;
        idAnnotationNull = true;
    }

    public boolean isNullIdAnnotation()
    {
        // Answers from the Null flag alone; the value field cannot show null for a primitive long.
        return this.idAnnotationNull;
    }

    /**
     * IdSecuencialElementos accessor.
     * <p>Mapped to column: ID_SECUENCIAL_ELEMENTOS</p>
     * @return The IdSecuencialElementos value.
     */
    public long getIdSecuencialElementos()
    {
        // Returns 0 when the column is null; isNullIdSecuencialElementos tells that case apart
        // from a stored 0.
        return idSecuencialElementos;
    }

    /**
     * IdSecuencialElementos accessor.
     * <p>Mapped to column: ID_SECUENCIAL_ELEMENTOS</p>
     * @param _idSecuencialElementos The IdSecuencialElementos to set.
     */
    public void setIdSecuencialElementos(final long _idSecuencialElementos)
    {
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = false;
    }

    public void setNullIdSecuencialElementos()
    {
        idSecuencialElementos = 0;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

    public boolean isNullIdSecuencialElementos()
    {
        return this.idSecuencialElementosNull;
    }

    /**
     * DateAnnotation accessor.
     * <p>Mapped to column: DATE_ANNOTATION</p>
     * @return The DateAnnotation value.
     */
    public java.sql.Date getDateAnnotation()
    {
        // Returns null when the column is null; otherwise returns the date as last set or loaded,
        // which may carry a time of day.
        return dateAnnotation;
    }

    /**
     * DateAnnotation accessor.
     * <p>Mapped to column: DATE_ANNOTATION</p>
     * @param _dateAnnotation The DateAnnotation to set.
     */
    public void setDateAnnotation(final java.sql.Date _dateAnnotation)
    {
        // Keeps the day only; setDateAnnotationExtended keeps the time as well.
        dateAnnotation = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_dateAnnotation);
        dateAnnotationModified = true;
        // The Null flag follows the result of the day-only conversion. A null argument therefore
        // marks the column null while it stays modified.
        dateAnnotationNull = (dateAnnotation==null);
    }

    public void setDateAnnotationExtended(final java.sql.Date _dateAnnotation)
    {
        // Stores the date as given, time of day included. Insert and update bind it as a
        // Timestamp, so that time reaches the column.
        dateAnnotation = _dateAnnotation;
        dateAnnotationModified = true;
        dateAnnotationNull = (dateAnnotation==null);
    }

    public void setNullDateAnnotation()
    {
        dateAnnotation = null;
        dateAnnotationModified = true;
        dateAnnotationNull = true;
    }

    public boolean isNullDateAnnotation()
    {
        return this.dateAnnotationNull;
    }

    /**
     * Annotation accessor.
     * <p>Mapped to column: ANNOTATION</p>
     * @return The Annotation value.
     */
    public String getAnnotation()
    {
        // Strings come back as an empty string both when the column is null and when it holds the
        // text null, so callers never get null here. Use isNullAnnotation to tell those cases
        // apart from a real empty value.
        if (annotation==null)
            return "";
        if (annotation.equals("null"))
            return "";
        else
            return annotation;
    }

    /**
     * Annotation accessor.
     * <p>Mapped to column: ANNOTATION</p>
     * @param _annotation The Annotation to set.
     */
    public void setAnnotation(final String _annotation)
    {
        annotation = _annotation;
        annotationModified = true;
        // A null argument is treated like setNullAnnotation: the column is marked null and is
        // still written as SQL NULL on the next insert or update.
        annotationNull = (annotation==null);
    }

    public void setNullAnnotation()
    {
        annotation = null;
        annotationModified = true;
        annotationNull = true;
    }

    public boolean isNullAnnotation()
    {
        return this.annotationNull;
    }

    /**
     * FlgReportDiag accessor.
     * <p>Mapped to column: FLG_REPORT_DIAG</p>
     * @return The FlgReportDiag value.
     */
    public boolean getFlgReportDiag()
    {
        return flgReportDiag;
    }

    /**
     * FlgReportDiag accessor.
     * <p>Mapped to column: FLG_REPORT_DIAG</p>
     * @param _flgReportDiag The FlgReportDiag to set.
     */
    public void setFlgReportDiag(final boolean _flgReportDiag)
    {
        // Insert and update store the boolean as 1 for true and 0 for false in a numeric column.
        flgReportDiag = _flgReportDiag;
        flgReportDiagModified = true;
        flgReportDiagNull = false;
    }

    public void setNullFlgReportDiag()
    {
        // false only fills the value field while the column is null. flgReportDiagNull is what
        // makes insert and update write SQL NULL.
        flgReportDiag = false;
        flgReportDiagModified = true;
        flgReportDiagNull = true;
    }

    public boolean isNullFlgReportDiag()
    {
        return this.flgReportDiagNull;
    }

    /**
     * FlgReportBol accessor.
     * <p>Mapped to column: FLG_REPORT_BOL</p>
     * @return The FlgReportBol value.
     */
    public boolean getFlgReportBol()
    {
        return flgReportBol;
    }

    /**
     * FlgReportBol accessor.
     * <p>Mapped to column: FLG_REPORT_BOL</p>
     * @param _flgReportBol The FlgReportBol to set.
     */
    public void setFlgReportBol(final boolean _flgReportBol)
    {
        flgReportBol = _flgReportBol;
        flgReportBolModified = true;
        flgReportBolNull = false;
    }

    public void setNullFlgReportBol()
    {
        flgReportBol = false;
        flgReportBolModified = true;
        flgReportBolNull = true;
    }

    public boolean isNullFlgReportBol()
    {
        return this.flgReportBolNull;
    }

    /**
     * FlgReportDiagEvt accessor.
     * <p>Mapped to column: FLG_REPORT_DIAG_EVT</p>
     * @return The FlgReportDiagEvt value.
     */
    public boolean getFlgReportDiagEvt()
    {
        return flgReportDiagEvt;
    }

    /**
     * FlgReportDiagEvt accessor.
     * <p>Mapped to column: FLG_REPORT_DIAG_EVT</p>
     * @param _flgReportDiagEvt The FlgReportDiagEvt to set.
     */
    public void setFlgReportDiagEvt(final boolean _flgReportDiagEvt)
    {
        flgReportDiagEvt = _flgReportDiagEvt;
        flgReportDiagEvtModified = true;
        flgReportDiagEvtNull = false;
    }

    public void setNullFlgReportDiagEvt()
    {
        flgReportDiagEvt = false;
        flgReportDiagEvtModified = true;
        flgReportDiagEvtNull = true;
    }

    public boolean isNullFlgReportDiagEvt()
    {
        return this.flgReportDiagEvtNull;
    }

    /**
     * Compiler accessor.
     * <p>Mapped to column: COMPILER</p>
     * @return The Compiler value.
     */
    public String getCompiler()
    {
        // Same rule as getAnnotation: null and the text null both read as an empty string.
        if (compiler==null)
            return "";
        if (compiler.equals("null"))
            return "";
        else
            return compiler;
    }

    /**
     * Compiler accessor.
     * <p>Mapped to column: COMPILER</p>
     * @param _compiler The Compiler to set.
     */
    public void setCompiler(final String _compiler)
    {
        compiler = _compiler;
        compilerModified = true;
        compilerNull = (compiler==null);
    }

    public void setNullCompiler()
    {
        compiler = null;
        compilerModified = true;
        compilerNull = true;
    }

    public boolean isNullCompiler()
    {
        return this.compilerNull;
    }

    /**
     * CompilerInsert accessor.
     * <p>Mapped to column: COMPILER_INSERT</p>
     * @return The CompilerInsert value.
     */
    public String getCompilerInsert()
    {
        // Same rule as getAnnotation: null and the text null both read as an empty string, and
        // isNullCompilerInsert tells them apart from real text.
        if (compilerInsert==null)
            return "";
        if (compilerInsert.equals("null"))
            return "";
        else
            return compilerInsert;
    }

    /**
     * CompilerInsert accessor.
     * <p>Mapped to column: COMPILER_INSERT</p>
     * @param _compilerInsert The CompilerInsert to set.
     */
    public void setCompilerInsert(final String _compilerInsert)
    {
        compilerInsert = _compilerInsert;
        compilerInsertModified = true;
        compilerInsertNull = (compilerInsert==null);
    }

    public void setNullCompilerInsert()
    {
        compilerInsert = null;
        compilerInsertModified = true;
        compilerInsertNull = true;
    }

    public boolean isNullCompilerInsert()
    {
        return this.compilerInsertNull;
    }

    /**
     * CreateDate accessor.
     * <p>Mapped to column: CREATE_DATE</p>
     * @return The CreateDate value.
     */
    public java.sql.Date getCreateDate()
    {
        // Returns null when the column is null; a date loaded from the row keeps its time of day.
        return createDate;
    }

    /**
     * CreateDate accessor.
     * <p>Mapped to column: CREATE_DATE</p>
     * @param _createDate The CreateDate to set.
     */
    public void setCreateDate(final java.sql.Date _createDate)
    {
        // Keeps the day only; setCreateDateExtended keeps the time as well.
        createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    public void setCreateDateExtended(final java.sql.Date _createDate)
    {
        // Keeps the time of day, unlike setCreateDate, and insert and update write that time as
        // part of a Timestamp.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    public void setNullCreateDate()
    {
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
        // Keeps the day only; setUpdateDateExtended keeps the time as well.
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setUpdateDateExtended(final java.sql.Date _updateDate)
    {
        // Keeps the full time of day. Insert and update then send it as a Timestamp, not just the
        // day.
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
        // Same rule as getAnnotation: null and the text null both read as an empty string.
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
        // Same rule as getAnnotation. An empty result may mean the column is null, so use
        // isNullUpdateProgram when that matters.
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
     * OptimistLock accessor. Optimistic lock counter, from 1 to 99.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @return The OptimistLock value.
     */
    public long getOptimistLock()
    {
        // Holds the version read from the row or set by insert, insertAll or update. Update and
        // delete both send it in their WHERE clause.
        return optimistLock;
    }

    /**
     * OptimistLock accessor.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @param _optimistLock The OptimistLock to set.
     */
    public void setOptimistLock(final long _optimistLock)
    {
        // Setting the lock by hand changes which row version update and delete will match, and it
        // also sets the value insert writes.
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
        return this.optimistLockNull;
    }

    /**
     * Runs after each successful insert and insertAll, after update whenever a statement ran, and
     * after loadResultSet. The object then matches its row, and a later update sends only columns
     * changed after that point.
     */
    protected void resetModifiedFlags()
    {
        idAnnotationModified = false;
        idSecuencialElementosModified = false;
        dateAnnotationModified = false;
        annotationModified = false;
        flgReportDiagModified = false;
        flgReportBolModified = false;
        flgReportDiagEvtModified = false;
        compilerModified = false;
        compilerInsertModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Marks every column as changed, so the next insert names all fourteen columns and the next
     * update sets them all. Delete calls it after removing the row.
     */
    protected void setModifiedFlags()
    {
        idAnnotationModified = true;
        idSecuencialElementosModified = true;
        dateAnnotationModified = true;
        annotationModified = true;
        flgReportDiagModified = true;
        flgReportBolModified = true;
        flgReportDiagEvtModified = true;
        compilerModified = true;
        compilerInsertModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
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
        // These are starting capacities only; StringBuffer grows when the text is longer.
        StringBuffer strColumns = new StringBuffer(233);
        StringBuffer strValues = new StringBuffer(28);
        StringBuffer strSentence;
        // cFirstTime puts a space before the first column and a comma before each later one.
        // Example: with only the key and ANNOTATION set, the lists become '
        // ID_ANNOTATION,ANNOTATION,OPTIMIST_LOCK' and ' ?,?,?'.
        char cFirstTime = ' ';
        // A new row starts at optimistic lock version 1 unless the caller set one.
        if (! optimistLockModified)
            setOptimistLock(1);
        // The lock is always modified at this point, so the column list is never empty and
        // OPTIMIST_LOCK is always its last entry.
        if (idAnnotationModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_ANNOTATION");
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
        if (dateAnnotationModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DATE_ANNOTATION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (annotationModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ANNOTATION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgReportDiagModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FLG_REPORT_DIAG");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgReportBolModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FLG_REPORT_BOL");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgReportDiagEvtModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FLG_REPORT_DIAG_EVT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (compilerModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COMPILER");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (compilerInsertModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COMPILER_INSERT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("CREATE_DATE");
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
        if (optimistLockModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("OPTIMIST_LOCK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Assembles INSERT INTO CENSAP_ANNOTATIONS(columns) VALUES (placeholders). The 43 is only
        // a starting capacity.
        strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENSAP_ANNOTATIONS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholders are numbered from 1 in the same column order used to build the lists above.
        // The binding blocks below must test the same Modified flags in the same order; otherwise
        // values land in the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idAnnotationModified)
            {
                // A null column is bound with setNull and the column's JDBC type, because setLong
                // cannot carry SQL NULL.
                if (idAnnotationNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idAnnotation);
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
            // Dates are bound as Timestamps built from the stored milliseconds, so any time kept
            // by the Extended setters is written too.
            if (dateAnnotationModified)
            {
                if (dateAnnotationNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(dateAnnotation.getTime()));
                iIndex++;
            }
            if (annotationModified)
            {
                if (annotationNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, annotation);
                iIndex++;
            }
            // Booleans go out as 1 for true and 0 for false.
            if (flgReportDiagModified)
            {
                if (flgReportDiagNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, flgReportDiag ? 1 : 0);
                iIndex++;
            }
            if (flgReportBolModified)
            {
                if (flgReportBolNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, flgReportBol ? 1 : 0);
                iIndex++;
            }
            if (flgReportDiagEvtModified)
            {
                if (flgReportDiagEvtNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, flgReportDiagEvt ? 1 : 0);
                iIndex++;
            }
            if (compilerModified)
            {
                if (compilerNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, compiler);
                iIndex++;
            }
            if (compilerInsertModified)
            {
                if (compilerInsertNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, compilerInsert);
                iIndex++;
            }
            if (createDateModified)
            {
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
            if (updateUserModified)
            {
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
            if (optimistLockModified)
            {
                if (optimistLockNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, optimistLock);
                iIndex++;
            }
            // Any database error here propagates as SQLException before resetModifiedFlags runs.
            // The modified flags then stay as they were, and the same insert can be tried again.
            ps.executeUpdate();
        }
        finally
        {
            // The statement is closed on success and on failure.
            if (ps != null)
                ps.close();
        }
        // The flags are cleared only once the row is written. A later update on this object then
        // sends only the columns changed after this point.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all the fields of this object, whatever the Modified flags say.
     * @param _connection Connection to the database
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Binds all fourteen placeholders in the order of SQL_INSERT_ALL, whatever the
            // Modified flags say. A column never set goes in as SQL NULL, because its Null flag is
            // still true.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idAnnotationNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idAnnotation);
            iIndex++;
            if (idSecuencialElementosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSecuencialElementos);
            iIndex++;
            if (dateAnnotationNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(dateAnnotation.getTime()));
            iIndex++;
            if (annotationNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, annotation);
            iIndex++;
            if (flgReportDiagNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgReportDiag ? 1 : 0);
            iIndex++;
            if (flgReportBolNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgReportBol ? 1 : 0);
            iIndex++;
            if (flgReportDiagEvtNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgReportDiagEvt ? 1 : 0);
            iIndex++;
            if (compilerNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, compiler);
            iIndex++;
            if (compilerInsertNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, compilerInsert);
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
            // OPTIMIST_LOCK is always written as 1, whatever the object held. The field is set to
            // match, so a later update or delete finds this row version.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // The setOptimistLock call above marked the lock modified; clearing all flags here leaves
        // the object matching the inserted row.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields of this object, found by its key and its optimistic lock.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(233);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // hasColumnToUpdate stays false when nothing, or only the lock, is modified. In that case
        // no statement runs, the flags and lock stay as they are, and the method still returns
        // true.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // The default of 1 is replaced before binding by the wrap rule further down.
        long lNextOptimistLock = 1;
        if (idAnnotationModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ANNOTATION");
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
        if (dateAnnotationModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DATE_ANNOTATION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (annotationModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ANNOTATION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgReportDiagModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_REPORT_DIAG");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgReportBolModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_REPORT_BOL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgReportDiagEvtModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_REPORT_DIAG_EVT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (compilerModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COMPILER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (compilerInsertModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COMPILER_INSERT");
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
        // OPTIMIST_LOCK=? is always appended, after a comma when any column precedes it, so every
        // update that runs bumps the version. Example: with only ANNOTATION modified, the list is
        // ' ANNOTATION=?,OPTIMIST_LOCK=?'.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(78+strSet.length());
            strSentence.append("UPDATE CENSAP_ANNOTATIONS SET ");
            strSentence.append(strSet);
            // The key and lock this object holds fill the WHERE placeholders. The row is therefore
            // changed only if its lock still equals the value read or last written through this
            // object.
            strSentence.append(" WHERE ID_ANNOTATION=? AND OPTIMIST_LOCK=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // The binding order must match the SET list built above: each modified column in
                // turn, then the new lock, then the key, then the old lock.
                if (idAnnotationModified)
                {
                    if (idAnnotationNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idAnnotation);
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
                if (dateAnnotationModified)
                {
                    if (dateAnnotationNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(dateAnnotation.getTime()));
                    iIndex++;
                }
                if (annotationModified)
                {
                    if (annotationNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, annotation);
                    iIndex++;
                }
                if (flgReportDiagModified)
                {
                    if (flgReportDiagNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, flgReportDiag ? 1 : 0);
                    iIndex++;
                }
                if (flgReportBolModified)
                {
                    if (flgReportBolNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, flgReportBol ? 1 : 0);
                    iIndex++;
                }
                if (flgReportDiagEvtModified)
                {
                    if (flgReportDiagEvtNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, flgReportDiagEvt ? 1 : 0);
                    iIndex++;
                }
                if (compilerModified)
                {
                    if (compilerNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, compiler);
                    iIndex++;
                }
                if (compilerInsertModified)
                {
                    if (compilerInsertNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, compilerInsert);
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
                // The lock counts from 1 to 99 and then starts again at 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock = 1;
                // Worked example: a lock of 5 is written as 6 and matched against 5; a lock of 99
                // is written as 1 and matched against 99.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idAnnotation);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key is gone, or the row's lock no longer equals this
                // object's. The exception leaves this object's lock and modified flags unchanged.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_ANNOTATIONS");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The new version is stored only after success, so the object can update again without
            // reloading. setOptimistLock marks the lock modified, but the reset right after clears
            // that.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the database, using its key and its optimistic lock.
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
            // Binds the key, then the current lock, into SQL_DELETE.
            ps.setLong(iIndex, idAnnotation);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // No row deleted means the key is missing or the row holds a different lock. Both
            // cases raise the same exception, and the flags are then left untouched.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_ANNOTATIONS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // After the delete, all columns are marked modified, so a later insert with this object
        // would write every column back.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CensapAnnotations with the given key, or null if there is none.
     */
    public static CensapAnnotations read(Connection _connection, long _idAnnotation)
        throws SQLException
    {
        ResultSet rs;
        // The object is created up front and replaced by null when no row matches the key.
        CensapAnnotations refCensapAnnotations = new CensapAnnotations();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idAnnotation);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first row is loaded; the lookup is by ID_ANNOTATION alone.
            if (rs.next())
                refCensapAnnotations.loadResultSet(rs);
            else
                refCensapAnnotations = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCensapAnnotations;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each get is followed by wasNull, so each Null flag reflects SQL NULL. getLong and
        // getBoolean return 0 and false in that case, and those values stay in the value fields.
        idAnnotation = _rs.getLong("ID_ANNOTATION");
        idAnnotationNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        // Dates are read as Timestamps and turned into java.sql.Date with the same milliseconds,
        // which keeps the time of day. A null Timestamp leaves the field null.
        Timestamp tsDateAnnotation = _rs.getTimestamp("DATE_ANNOTATION");
        dateAnnotationNull = _rs.wasNull();
        dateAnnotation = (tsDateAnnotation != null) ? new java.sql.Date(tsDateAnnotation.getTime()) : null;
        annotation = _rs.getString("ANNOTATION");
        annotationNull = _rs.wasNull();
        // Flags are read with getBoolean, so a stored 0 reads as false and 1 as true, matching
        // what insert and update write.
        flgReportDiag = _rs.getBoolean("FLG_REPORT_DIAG");
        flgReportDiagNull = _rs.wasNull();
        flgReportBol = _rs.getBoolean("FLG_REPORT_BOL");
        flgReportBolNull = _rs.wasNull();
        flgReportDiagEvt = _rs.getBoolean("FLG_REPORT_DIAG_EVT");
        flgReportDiagEvtNull = _rs.wasNull();
        compiler = _rs.getString("COMPILER");
        compilerNull = _rs.wasNull();
        compilerInsert = _rs.getString("COMPILER_INSERT");
        compilerInsertNull = _rs.wasNull();
        Timestamp tsCreateDate = _rs.getTimestamp("CREATE_DATE");
        createDateNull = _rs.wasNull();
        createDate = (tsCreateDate != null) ? new java.sql.Date(tsCreateDate.getTime()) : null;
        Timestamp tsUpdateDate = _rs.getTimestamp("UPDATE_DATE");
        updateDateNull = _rs.wasNull();
        updateDate = (tsUpdateDate != null) ? new java.sql.Date(tsUpdateDate.getTime()) : null;
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Clearing the Modified flags makes the loaded row the baseline, so a later update sends
        // only the columns changed after loading.
        resetModifiedFlags();
    }

    /**
     * A null or blank _where or _sort is left out, so search(conn, null, null) returns every row.
     * Both texts go into the SQL unchanged and must be valid SQL over this table's columns. When
     * nothing matches, an empty Vector is returned.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENSAP_ANNOTATIONS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement is closed in the finally block once all rows have been turned into
        // objects.
        Statement myStatement = _connection.createStatement();
        Vector myCensapAnnotationses = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CensapAnnotations myCensapAnnotations = new CensapAnnotations();
                myCensapAnnotations.loadResultSet(ls_rs);
                // Each row becomes a separate object, already loaded and with no modified flags,
                // ready for update or delete.
                myCensapAnnotationses.addElement(myCensapAnnotations);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCensapAnnotationses;
    }

    /**
     * Builds the same query as search, but hands rows out one at a time through SQLIterator
     * instead of loading them all. The caller must call close on the iterator once done.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENSAP_ANNOTATIONS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        return new SQLIterator(ls_rs);
    }

    /**
     * COUNT(*) always returns exactly one row, even when nothing matches. That is why next() is
     * called without a check, and no match yields 0.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENSAP_ANNOTATIONS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return ll_recordCount;
    }

    /**
     * Takes the next value of CENSAP_SEQ_ANNOTATIONS as the new idAnnotation.
     */
    public void newId(java.sql.Connection _connection)
        throws SQLException
    {
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try
        {
            st = _connection.createStatement();
            // Each call takes a new number from CENSAP_SEQ_ANNOTATIONS, even if the object is
            // never inserted afterwards.
            rs = st.executeQuery("SELECT CENSAP_SEQ_ANNOTATIONS.NEXTVAL FROM DUAL");
            // setIdAnnotation marks the key modified, so a following insert includes
            // ID_ANNOTATION. If no row comes back, the key is left as it was.
            if (rs.next())
                setIdAnnotation(rs.getLong(1));
            rs.close();
        }
        finally
        {
            if (st != null)
                st.close();
        }
    }

    /**
     * Walks a result set one row ahead: ne records whether the row under the cursor has not yet
     * been handed out.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // The first row is fetched at construction, so hasNext can answer without touching the
            // result set.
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
            // Loads the current row, then moves the cursor so that ne tells whether another row
            // follows. Past the end, it throws NoSuchElementException.
            if (hasNext())
            {
                CensapAnnotations myCensapAnnotations = new CensapAnnotations();
                myCensapAnnotations.loadResultSet(rs);
                ne = rs.next();
                return myCensapAnnotations;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // First closes the statement that produced the result set, which searchIterator left
            // open, then the result set itself.
            rs.getStatement().close();
            rs.close();
        }
    }
}
