/*
 * Maps one row of table CENBDT_CONSULTAS_ENUM onto an object and reads and writes that row over a
 * JDBC Connection the caller supplies. Each column keeps a value, a null flag and a modified flag.
 * Setters raise the modified flag, insert and update build their SQL from the modified columns
 * only, and a successful write or a loadResultSet clears the flags again. OPTIMIST_LOCK works as a
 * version counter: inserts set it to 1, and update and delete match on the in-memory value, so
 * they fail with an exception when the stored row's lock differs. Static helpers search, iterate,
 * count, sum and take MAX or MIN over rows picked by raw WHERE text, and newId takes the key from
 * a sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence object for table CENBDT_CONSULTAS_ENUM
 */    

public class CenbdtConsultasEnum
{

    /**
     * Writes all ten columns in the fixed order that insertAll binds them, with OPTIMIST_LOCK
     * last, so this column list and the bind sequence in insertAll must change together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONSULTAS_ENUM" + 
            "(" +
            "ID_CONSULTA" + "," +
            "UPDATE_PROGRAM" + "," +
            "UPDATE_USER" + "," +
            "CREATE_DATE" + "," +
            "UPDATE_DATE" + "," +
            "QUERY_NAME" + "," +
            "QUERY_DESCRIPTION" + "," +
            "COD_PROCESO" + "," +
            "METHOD_NAME" + "," +
            "OPTIMIST_LOCK" +
            ") VALUES(" +
            "?,?,?,?,?,?,?,?,?,?)";

    
    /**
     * Matches both the key and the lock value, so a row whose lock has moved on since this object
     * last read or wrote it is left in place and delete reports zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_CONSULTAS_ENUM WHERE " + 
            "ID_CONSULTA=?" + " AND " + 
            "OPTIMIST_LOCK=?";
    
    /**
     * Looks up by key only; read binds the single placeholder and turns the first matching row, if
     * any, into an object.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_CONSULTAS_ENUM WHERE " + 
            "ID_CONSULTA=?";
    
    
    
    
                                
    /**
     * Each column has three fields: the value, a null flag that starts true so a fresh object
     * reports every column as null, and a modified flag that decides whether insert and update
     * include the column.
     */
    private long idConsulta;
    private boolean idConsultaNull = true;
    private boolean idConsultaModified = false;
                        
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
                        
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
                        
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
                        
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
                        
    /**
     * Version counter of the row as this object last saw it; update and delete bind it in their
     * WHERE clauses, and update advances it after a successful write.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
                        
    private String queryName;
    private boolean queryNameNull = true;
    private boolean queryNameModified = false;
                        
    private String queryDescription;
    private boolean queryDescriptionNull = true;
    private boolean queryDescriptionModified = false;
                        
    private long codProceso;
    private boolean codProcesoNull = true;
    private boolean codProcesoModified = false;
                        
    private String methodName;
    private boolean methodNameNull = true;
    private boolean methodNameModified = false;
    
                   
    public long getIdConsulta()
    {
        return this.idConsulta;
    }
                                            
    /**
     * Marks the column as modified and not null, so the next insert or update writes this value.
     */
    public void setIdConsulta(long _idConsulta)
    {
        this.idConsulta = _idConsulta;
        this.idConsultaModified = true;
        this.idConsultaNull = false;
    }
    
    /**
     * Leaves 0 in the field as a placeholder; insert and update test the null flag before the
     * value, so they write SQL NULL, not 0.
     */
    public void setNullIdConsulta()
    {
        this.idConsulta = 0;
        this.idConsultaModified = true;
        this.idConsultaNull = true;
    }

    /**
     * Delegates to sumByCriteria, which adds the _where text to the SQL as it stands and returns
     * the sum as a double.
     */
    public static double sumIdConsulta(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_CONSULTA");
    }
    
    public boolean isNullIdConsulta()
    {
        return this.idConsultaNull;
    }
    
           
        
    /**
     * Returns "" both for a Java null and for the literal text "null", so only isNullUpdateProgram
     * can tell a missing value from an empty one; for example a stored "null" reads back as ""
     * while the null flag stays false.
     */
    public String getUpdateProgram()
    {
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return "";
        return this.updateProgram;
    }
                                    
    /**
     * The null flag comes from the argument, so setUpdateProgram(null) has the same effect as
     * setNullUpdateProgram.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (updateProgram == null);
    }
    
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }
    
    
    public boolean isNullUpdateProgram()
    {
        return this.updateProgramNull;
    }
    
           
        
    /**
     * Same mapping as the other string getters: null and the text "null" both come back as "".
     */
    public String getUpdateUser()
    {
        if (updateUser == null) return "";
        if (updateUser.equals("null")) return "";
        return this.updateUser;
    }
                                    
    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (updateUser == null);
    }
    
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }
    
    
    public boolean isNullUpdateUser()
    {
        return this.updateUserNull;
    }
    
           
        
    public Date getCreateDate()
    {
        return this.createDate;
    }                                          
        
    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself, and
     * computes the null flag from that result.
     */
    public void setCreateDate(Date _createDate)
    {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
    }
    
    
    /**
     * Stores the argument unchanged, so whatever time of day it carries reaches the database
     * through the setTimestamp calls in insert and update.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
    }
        
    public void setNullCreateDate()
    {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }
    
    
    public boolean isNullCreateDate()
    {
        return this.createDateNull;
    }
    
           
        
    public Date getUpdateDate()
    {
        return this.updateDate;
    }                                          
        
    /**
     * Works like setCreateDate: the value passes through SQLLanguageHelper.simpleDateWithoutTime,
     * and the null flag is computed from the stored result.
     */
    public void setUpdateDate(Date _updateDate)
    {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }
    
    
    /**
     * Keeps the argument as given, time part included.
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }
        
    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }
    
    
    public boolean isNullUpdateDate()
    {
        return this.updateDateNull;
    }
    
           
                   
    public long getOptimistLock()
    {
        return this.optimistLock;
    }
                                            
    /**
     * Normally insert and update drive this value; setting it by hand changes which stored row
     * version a later update or delete will match.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sums the lock column over the rows that _where picks, through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }
    
           
        
    /**
     * Null and the text "null" both come back as "", as in the other string getters.
     */
    public String getQueryName()
    {
        if (queryName == null) return "";
        if (queryName.equals("null")) return "";
        return this.queryName;
    }
                                    
    public void setQueryName(String _queryName)
    {
        this.queryName = _queryName;
        this.queryNameModified = true;
        this.queryNameNull = (queryName == null);
    }
    
    public void setNullQueryName()
    {
        this.queryName = null;
        this.queryNameModified = true;
        this.queryNameNull = true;
    }
    
    
    public boolean isNullQueryName()
    {
        return this.queryNameNull;
    }
    
           
        
    public String getQueryDescription()
    {
        if (queryDescription == null) return "";
        if (queryDescription.equals("null")) return "";
        return this.queryDescription;
    }
                                    
    public void setQueryDescription(String _queryDescription)
    {
        this.queryDescription = _queryDescription;
        this.queryDescriptionModified = true;
        this.queryDescriptionNull = (queryDescription == null);
    }
    
    public void setNullQueryDescription()
    {
        this.queryDescription = null;
        this.queryDescriptionModified = true;
        this.queryDescriptionNull = true;
    }
    
    
    public boolean isNullQueryDescription()
    {
        return this.queryDescriptionNull;
    }
    
           
                   
    public long getCodProceso()
    {
        return this.codProceso;
    }
                                            
    public void setCodProceso(long _codProceso)
    {
        this.codProceso = _codProceso;
        this.codProcesoModified = true;
        this.codProcesoNull = false;
    }
    
    public void setNullCodProceso()
    {
        this.codProceso = 0;
        this.codProcesoModified = true;
        this.codProcesoNull = true;
    }

    /**
     * Sums COD_PROCESO over the rows that _where picks, through sumByCriteria.
     */
    public static double sumCodProceso(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_PROCESO");
    }
    
    public boolean isNullCodProceso()
    {
        return this.codProcesoNull;
    }
    
           
        
    public String getMethodName()
    {
        if (methodName == null) return "";
        if (methodName.equals("null")) return "";
        return this.methodName;
    }
                                    
    public void setMethodName(String _methodName)
    {
        this.methodName = _methodName;
        this.methodNameModified = true;
        this.methodNameNull = (methodName == null);
    }
    
    public void setNullMethodName()
    {
        this.methodName = null;
        this.methodNameModified = true;
        this.methodNameNull = true;
    }
    
    
    public boolean isNullMethodName()
    {
        return this.methodNameNull;
    }
    

        
    /**
     * Builds the copy through the public setters, so every column of the copy is flagged modified
     * whatever the original's flags were. String values pass through the getters, so a stored
     * "null" text is copied as "", and dates pass through setCreateDate and setUpdateDate, so the
     * helper is applied to them again.
     */
    public CenbdtConsultasEnum copy()
    {
        CenbdtConsultasEnum newObj = new CenbdtConsultasEnum();
        
        if (idConsultaNull)
            newObj.setNullIdConsulta();
        else
            newObj.setIdConsulta(getIdConsulta());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (queryNameNull)
            newObj.setNullQueryName();
        else
            newObj.setQueryName(getQueryName());
        if (queryDescriptionNull)
            newObj.setNullQueryDescription();
        else
            newObj.setQueryDescription(getQueryDescription());
        if (codProcesoNull)
            newObj.setNullCodProceso();
        else
            newObj.setCodProceso(getCodProceso());
        if (methodNameNull)
            newObj.setNullMethodName();
        else
            newObj.setMethodName(getMethodName());
        
        return newObj;
    }
    
    /**
     * Called after a successful insert, insertAll or update, and at the end of loadResultSet, so a
     * later update writes only the columns set since then.
     */
    protected void resetModifiedFlags()
    {
        this.idConsultaModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.optimistLockModified = false;
        this.queryNameModified = false;
        this.queryDescriptionModified = false;
        this.codProcesoModified = false;
        this.methodNameModified = false;
    }
    
    /**
     * Called after a successful delete, so a following insert writes every column back.
     */
    protected void setModifiedFlags()
    {
        this.idConsultaModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.optimistLockModified = true;
        this.queryNameModified = true;
        this.queryDescriptionModified = true;
        this.codProcesoModified = true;
        this.methodNameModified = true;
    }
    
    /**
     * Lists only the modified columns, with names in double quotes, so columns left unset are
     * absent from the INSERT. OPTIMIST_LOCK is added in every case and bound to 1.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        
        StringBuffer strColumns = new StringBuffer(150);
        StringBuffer strValues = new StringBuffer(30);
        // The separator starts as a space and turns into a comma after the first column, so the
        // lists never start with a comma. With only ID_CONSULTA and QUERY_NAME modified, the
        // columns read ' "ID_CONSULTA","QUERY_NAME","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        char cFirstTime = ' ';
        if (this.idConsultaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CONSULTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.queryNameModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("QUERY_NAME");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.queryDescriptionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("QUERY_DESCRIPTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codProcesoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PROCESO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.methodNameModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("METHOD_NAME");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // Added whatever the flags say; when nothing else is modified, cFirstTime is still a space
        // and the statement inserts only OPTIMIST_LOCK.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        
        // The size is only a starting capacity; StringBuffer grows if the text is longer.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_CONSULTAS_ENUM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        
        PreparedStatement ps = null;
        // Placeholders are bound in the same order in which the column list was built above, so
        // the two sequences of if blocks must stay aligned or values land in the wrong columns.
        int iIndex = 1;
        
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
                                                // The null flag is tested before the value, so a
                                                // column cleared with setNullIdConsulta is sent as
                                                // NUMERIC NULL even though the field holds 0.
                                                if (this.idConsultaModified)
            {
                if (idConsultaNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idConsulta);
                iIndex++;
            }
                                    if (this.updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
                                    if (this.updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
                                    // Dates are bound as Timestamp built from getTime(), keeping
                                    // any time of day; a null date is bound with type DATE.
                                    if (this.createDateModified)
            {
                if (createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }
                                    if (this.updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
                                    if (this.queryNameModified)
            {
                if (queryNameNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, queryName);
                iIndex++;
            }
                                    if (this.queryDescriptionModified)
            {
                if (queryDescriptionNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, queryDescription);
                iIndex++;
            }
                                    if (this.codProcesoModified)
            {
                if (codProcesoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codProceso);
                iIndex++;
            }
                                    if (this.methodNameModified)
            {
                if (methodNameNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, methodName);
                iIndex++;
            }
            // The lock takes the last placeholder and is written as 1 whatever the field held. The
            // field is set to 1 before executeUpdate, so if the statement throws, the object still
            // holds 1 and its modified flags stay raised.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            
            ps.executeUpdate();
                                            }
        finally
        {
            if (ps != null)
                ps.close();
        }
        
        // Reached only when executeUpdate returned normally, so after an exception the same
        // columns are still flagged and a retry writes them again.
        resetModifiedFlags();
        
        return true;
    }    

    /**
     * Writes every column whatever the modified flags say, and chooses SQL NULL from the null
     * flags. The current optimistLock is ignored and replaced by 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
             
            if (idConsultaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idConsulta);
            iIndex++;
             
            if (updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
             
            if (updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
                        
            if (createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
             
            if (updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
             
            if (queryNameNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, queryName);
            iIndex++;
             
            if (queryDescriptionNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, queryDescription);
            iIndex++;
             
            if (codProcesoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codProceso);
            iIndex++;
             
            if (methodNameNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, methodName);
            iIndex++;
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            
            ps.executeUpdate();
            
                                            }
        finally
        {
            if (ps != null)
                ps.close();
        }
        
        resetModifiedFlags();
        
        return true;
    }    
    
    /**
     * Builds a SET clause from the modified columns plus OPTIMIST_LOCK and matches the row on key
     * and current lock. When no row matches it throws before touching the object's lock or flags.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(170);
        char cFirstTime = ' ';
        // Stays false when no column is modified; then no statement runs, the lock is unchanged,
        // and the method still returns true.
        boolean hasColumnToUpdate = false;
        
        long lNextOptimistLock = 1;
        
        if (this.idConsultaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CONSULTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.queryNameModified)
        {
            strSet.append(cFirstTime);
            strSet.append("QUERY_NAME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.queryDescriptionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("QUERY_DESCRIPTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codProcesoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_PROCESO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.methodNameModified)
        {
            strSet.append(cFirstTime);
            strSet.append("METHOD_NAME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // The new lock value is set on every executed update, so each successful write changes the
        // row's version.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(73 + strSet.length());
            strSentence.append("UPDATE CENBDT_CONSULTAS_ENUM SET ");
            strSentence.append(strSet);
        
            // The key placeholder binds the current idConsulta field, which is the same field a
            // modified ID_CONSULTA is set from, so the statement matches the row whose key equals
            // the in-memory value.
            strSentence.append(" WHERE ID_CONSULTA=? AND OPTIMIST_LOCK=?");
            
            PreparedStatement psUpdate = null;
            int iIndex = 1;
                
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                                                                        if (this.idConsultaModified)
                {
                    if (idConsultaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idConsulta);
                    iIndex++;
                }
                                        if (this.updateProgramModified)
                {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                                        if (this.updateUserModified)
                {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                                        if (this.createDateModified)
                {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                }
                                        if (this.updateDateModified)
                {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                                        if (this.queryNameModified)
                {
                    if (queryNameNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, queryName);
                    iIndex++;
                }
                                        if (this.queryDescriptionModified)
                {
                    if (queryDescriptionNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, queryDescription);
                    iIndex++;
                }
                                        if (this.codProcesoModified)
                {
                    if (codProcesoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codProceso);
                    iIndex++;
                }
                                        if (this.methodNameModified)
                {
                    if (methodNameNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, methodName);
                    iIndex++;
                }
                                        
                // The counter cycles between 1 and 99: a lock of 5 becomes 6, 98 becomes 99, and
                // 99 or anything higher becomes 1.
                if (this.optimistLock < 99)
                    lNextOptimistLock = this.optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                
                // The key and then the old lock fill the two WHERE placeholders after every SET
                // value, matching their order in the SQL text.
                psUpdate.setLong(iIndex, this.idConsulta);
                iIndex++;
                
                psUpdate.setLong(iIndex, this.optimistLock);
                
                // Zero rows means no row has both this key and this lock value. The exception
                // leaves the object's lock and modified flags as they were.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONSULTAS_ENUM");
                                
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            
            // Advanced only after the row was written, so the next update or delete matches the
            // version now stored.
            this.setOptimistLock(lNextOptimistLock);
        
            resetModifiedFlags();
        }
        
        return true;
    }
    
    /**
     * Removes the row only if both key and lock match, and throws when none does. The object keeps
     * its values, and all columns are flagged modified so that an insert can write the row back.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
                        
            ps.setLong(iIndex, this.idConsulta);
            iIndex++;
                        
            ps.setLong(iIndex, this.optimistLock);
            
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONSULTAS_ENUM");
            
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        
        setModifiedFlags();
        
        return true;
    }
    
    /**
     * Returns null when no row has the key. Closing the statement also closes its result set under
     * JDBC rules.
     */
    public static CenbdtConsultasEnum read(Connection _connection, long _idConsulta) throws SQLException
    {
        CenbdtConsultasEnum refCenbdtConsultasEnum = new CenbdtConsultasEnum();
        PreparedStatement ps = null;
        int iIndex = 1;
                
        ps = _connection.prepareStatement(SQL_READ);
                        
        ps.setLong(iIndex, _idConsulta);
        iIndex++;
                        
        ResultSet rs = ps.executeQuery();
        
        if (rs.next())
            refCenbdtConsultasEnum.loadResultSet(rs);
        else refCenbdtConsultasEnum = null;
        
        ps.close();
        
        return refCenbdtConsultasEnum;
    }
    

    /**
     * Reads columns by name, so their order here does not matter. Each wasNull call reports the
     * getter called just before it, which is why every read is paired with its null flag. The
     * object ends with no modified flags.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idConsulta = _rs.getLong("ID_CONSULTA");
        idConsultaNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        // getDate is called twice for a non-null value, and the second result is wrapped in a new
        // java.sql.Date built from getTime().
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else 
        	createDate = null;                            
        
        // wasNull refers to the last getDate call above, so this line must stay directly after the
        // date read; when the first getDate returned null, that first call is the one it reports.
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
        	updateDate = null;                                        
        
        // Same pairing as for CREATE_DATE: it must follow the UPDATE_DATE read with no other
        // getter in between.
        updateDateNull = _rs.wasNull();
        // Reading by name means this fetch can sit after the dates even though the lock column
        // comes last in SQL_INSERT_ALL.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        queryName = _rs.getString("QUERY_NAME");
        queryNameNull = _rs.wasNull();
        queryDescription = _rs.getString("QUERY_DESCRIPTION");
        queryDescriptionNull = _rs.wasNull();
        codProceso = _rs.getLong("COD_PROCESO");
        codProcesoNull = _rs.wasNull();
        methodName = _rs.getString("METHOD_NAME");
        methodNameNull = _rs.wasNull();
        
        resetModifiedFlags();
    }


    /**
     * _where and _sort are pasted in as they stand and must be valid SQL fragments; null or blank
     * strings skip their clause. For example, search(c, "COD_PROCESO = 3", "QUERY_NAME") runs
     * "SELECT * FROM CENBDT_CONSULTAS_ENUM WHERE COD_PROCESO = 3  ORDER BY QUERY_NAME ". Every
     * matching row is loaded into the Vector, which is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM " + "CENBDT_CONSULTAS_ENUM" + " ";
        
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        Vector myCenbdtConsultasEnumes = new Vector();
        
        while (ls_rs.next())
        {
            CenbdtConsultasEnum myCenbdtConsultasEnum = new CenbdtConsultasEnum();
            myCenbdtConsultasEnum.loadResultSet(ls_rs);
            myCenbdtConsultasEnumes.addElement(myCenbdtConsultasEnum);
        }

        ls_rs.close();
        myStatement.close();
        
        return myCenbdtConsultasEnumes;
    }

    /**
     * Builds the same query as search but hands the open ResultSet to an SQLIterator without
     * closing anything. The caller must call close() on the iterator to release the Statement and
     * ResultSet.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM " + "CENBDT_CONSULTAS_ENUM" + " ";
        
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdtConsultasEnumes = new SQLIterator(ls_rs);
        
        return itCenbdtConsultasEnumes;
    }

    /**
     * COUNT(*) returns exactly one row even when nothing matches, so next() is called without
     * checking its result, and the count is 0 in that case.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENBDT_CONSULTAS_ENUM" + " ";
        
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        
        ls_rs.close();
        myStatement.close();
        
        return ll_recordCount;
    }
    
    
    /**
     * _columnName and _where are pasted into the SQL. SUM yields one row, and getDouble returns 0
     * when the sum is SQL NULL, as happens when no rows match, so the result cannot tell an empty
     * set from a true zero sum.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENBDT_CONSULTAS_ENUM" + " ";
        
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        
        ls_rs.close();
        myStatement.close();
        
        return ld_sumatory;
    }           
    
    
    /**
     * Returns null when the query yields no row or the aggregate is SQL NULL. A BigDecimal result
     * becomes a Double and a Timestamp becomes a java.sql.Date, while other types come back as the
     * driver returns them; for example, MAX over a NUMERIC column yields a Double.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENBDT_CONSULTAS_ENUM" + " ";
        
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) 
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());    
        }
        
        ls_rs.close();
        myStatement.close();
        
        return obj_result;
    }           

    /**
     * _columnName can name any column of the table; the result type follows the conversions in
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }    
    
    /**
     * Same as maxByCriteria but with MIN.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }    
    
    /**
     * Reads one row ahead: the constructor moves to the first row so that hasNext can answer
     * without moving the cursor, and next loads the current row before advancing.
     */
    protected static class SQLIterator implements ISQLIterator
    {

        ResultSet rs;
        boolean hasNextRow;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // On an empty result this is false at once, so hasNext returns false before any call
            // to next.
            hasNextRow = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return hasNextRow;
        }

        /**
         * Builds an object from the row under the cursor and moves on. After the last row it
         * throws NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenbdtConsultasEnum myCenbdtConsultasEnum = new CenbdtConsultasEnum();
                myCenbdtConsultasEnum.loadResultSet(rs);
                hasNextRow = rs.next();
                return myCenbdtConsultasEnum;
            }
            else throw new NoSuchElementException();
        }
        
        /**
         * Closes the Statement that produced the ResultSet, then the ResultSet, releasing what
         * searchIterator left open.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
            return;
        }

    }
    
	// ---------------------------------------------------------------------------------------------
	// newId
	// ---------------------------------------------------------------------------------------------
	/**
	 * Uses the sequence to calculate the next id and generate a new id for the
	 * object. This is NOT the get method for the unique id field.
	 * 
     * @param _connection The connection to be used
     * @throws java.sql.SQLException If there is a database error.
	 */
	public void newId(Connection _connection) throws SQLException
    {
        // Takes the next value of sequence CENBDT_SEQ_CONSULTAS_ENUM from the default generator,
        // also passing this class's name, and sets it through setIdConsulta, so the key is flagged
        // modified and the next insert writes it.
        setIdConsulta(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_CONSULTAS_ENUM", this.getClass().getName(), _connection));
    }

	// ---------------------------------------------------------------------------------------------
	// newId
	// ---------------------------------------------------------------------------------------------
	/**
	 * Uses the sequence to calculate the next id and generate a new id for the
	 * object, taking a connection from the pool. This is NOT the get method for
	 * the unique id field.
	 * 
     * @throws java.sql.SQLException If there is a database error.
	 */
	public void newId() throws SQLException
    {
        // Borrows a pooled connection for the sequence call, and the finally block returns it to
        // the pool even when the call throws.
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
                refPool.freeConnection(conn);
        }
    }
}
