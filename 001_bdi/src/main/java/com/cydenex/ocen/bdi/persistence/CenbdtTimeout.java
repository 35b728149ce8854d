/*
 * Maps rows of the CENBDT_TIMEOUT table to objects and writes them back through JDBC. Each of the
 * five columns is held as a value, a null flag and a modified flag. Setters raise both flags,
 * loadResultSet fills the values from a row and clears the modified flags, and insert and update
 * build their SQL from the modified columns only. OPTIMIST_LOCK acts as a row version: inserts
 * write 1, update and delete match on the code and the held lock, and update writes the next
 * value. Static methods read, search, count and aggregate rows, and searchIterator returns a lazy
 * iterator that the caller must close.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtTimeout
{
    /**
     * Placeholder order here is the order insertAll binds them: code, date, user, timeout, then
     * lock.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIMEOUT(CODE,FEC_HOR_ACT,COD_USUARIO_ACT,TIMEOUT,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";

    /**
     * Matching on OPTIMIST_LOCK as well as CODE means the delete touches no row once another
     * writer has moved the lock on since this object was loaded.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_TIMEOUT WHERE CODE=? AND OPTIMIST_LOCK=?";

    /**
     * Lookup by key; read loads only the first row this returns.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_TIMEOUT WHERE CODE=?";

    /**
     * Each column keeps three fields: the value, a null flag that starts true so an untouched
     * column is written as SQL NULL, and a modified flag that decides whether insert and update
     * include the column.
     */
    private String code;
    private boolean codeNull = true;
    private boolean codeModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String timeout;
    private boolean timeoutNull = true;
    private boolean timeoutModified = false;

    public CenbdtTimeout()
    {
    }

    public String getCode() {
        // Both Java null and the literal text "null" come back as an empty string, so callers
        // cannot tell them apart here; isNullCode gives the null flag instead.
        if (code == null) return "";
        if (code.equals("null")) return "";
        return code;
    }

    public void setCode(String _code) {
        code = _code;
        codeModified = true;
        // Passing null through this setter has the same effect as setNullCode.
        codeNull = (code == null);
    }

    public void setNullCode() {
        code = null;
        codeModified = true;
        codeNull = true;
    }

    public boolean isNullCode() {
        return codeNull;
    }
    public Date getFecHorAct() {
        return fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
        // The value is passed through SQLLanguageHelper.simpleDateWithoutTime, unlike
        // setFecHorActExtended, which stores the date exactly as given.
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * This method sets the field without truncating the hours, minutes and seconds part of the passed in date. Use this method
     * if you don't want to truncate the hours, minutes and seconds part of a date that you are setting.
     * @param _fecHorAct java.sql.Date
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) return "";
        if (codUsuarioAct.equals("null")) return "";
        return codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        // A primitive long cannot hold null, so the separate flag carries nullness;
        // setNullOptimistLock stores 0 with the flag raised.
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Makes a sum of the column OPTIMIST_LOCK by the criteria passed
     * @param _where java.lang.String
     * @return double The sum of OPTIMIST_LOCK
     * @exception java.sql.SQLException The exception description.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria with the column fixed to OPTIMIST_LOCK, so the same
        // where-fragment rules apply.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    public String getTimeout() {
        if (timeout == null) return "";
        if (timeout.equals("null")) return "";
        return timeout;
    }

    public void setTimeout(String _timeout) {
        timeout = _timeout;
        timeoutModified = true;
        timeoutNull = (timeout == null);
    }

    public void setNullTimeout() {
        timeout = null;
        timeoutModified = true;
        timeoutNull = true;
    }

    public boolean isNullTimeout() {
        return timeoutNull;
    }

    public CenbdtTimeout copy()
    {
        // Every column of the copy goes through a setter, so all five modified flags end up true
        // and inserting the copy writes every column. Values pass through the getters, so a stored
        // text "null" becomes an empty string, and the date goes through setFecHorAct rather than
        // setFecHorActExtended.
        CenbdtTimeout newObj = new CenbdtTimeout();
        if(codeNull) newObj.setNullCode(); else newObj.setCode(getCode());
        if(fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct());
        if(codUsuarioActNull) newObj.setNullCodUsuarioAct(); else newObj.setCodUsuarioAct(getCodUsuarioAct());
        if(optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
        if(timeoutNull) newObj.setNullTimeout(); else newObj.setTimeout(getTimeout());
        return newObj;
    }

    /**
     * Called after a successful write or a load, so later insert or update calls send only the
     * columns changed since then.
     */
    protected void resetModifiedFlags()
    {
        codeModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        timeoutModified = false;
    }

    /**
     * Called after a delete so that inserting the same object again writes every column, not just
     * the ones changed since the last load.
     */
    protected void setModifiedFlags()
    {
        codeModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        timeoutModified = true;
    }

    public boolean insert(Connection _connection) throws SQLException
    {
        // The capacities are only starting sizes; the buffers grow if the text is longer.
        StringBuffer strColumns = new StringBuffer(65);
        StringBuffer strValues  = new StringBuffer(15);

        // The separator starts as a space and becomes a comma after the first column, so no
        // leading comma appears. Example: with only CODE and TIMEOUT modified, the columns read `
        // "CODE","TIMEOUT","OPTIMIST_LOCK"` and the values ` ?,?,?`.
        char cFirstTime = ' ';

        if(codeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CODE");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(timeoutModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIMEOUT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended last, so even with nothing modified the statement still
        // has one column and one placeholder.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_TIMEOUT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            // The binding below must follow the same order and the same flags as the appends
            // above; iIndex counts only the placeholders that were actually appended.
            ps = _connection.prepareStatement(strSentence.toString());
            if(codeModified)
            {
                if(codeNull) 
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else 
                {
                    ps.setString(iIndex,code);
                }
                iIndex++;
            }
            if(fecHorActModified)
            {
                if(fecHorActNull) 
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else 
                {
                    ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if(codUsuarioActModified)
            {
                if(codUsuarioActNull) 
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else 
                {
                    ps.setString(iIndex,codUsuarioAct);
                }
                iIndex++;
            }
            if(timeoutModified)
            {
                if(timeoutNull) 
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else 
                {
                    ps.setString(iIndex,timeout);
                }
                iIndex++;
            }

            // The new row always starts at lock 1. The in-memory lock is set before executeUpdate,
            // so if the insert fails the object already holds 1 and its modified flags stay
            // raised.
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps!=null)ps.close();
        }
        // Reached only when executeUpdate succeeded, since an exception skips past the finally
        // block.
        resetModifiedFlags();

        return true;
    }

    /**
     * Ignores the modified flags and binds all five columns. A column whose setter was never
     * called still has its null flag at its initial true and is written as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(codeNull) 
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else 
            {
                ps.setString(iIndex,code);
            }
            iIndex++;
            if(fecHorActNull) 
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else 
            {
                ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if(codUsuarioActNull) 
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else 
            {
                ps.setString(iIndex,codUsuarioAct);
            }
            iIndex++;
            if(timeoutNull) 
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else 
            {
                ps.setString(iIndex,timeout);
            }
            iIndex++;
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps!=null)ps.close();
        }

        resetModifiedFlags();

        return true;
    }

    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(75);
        char cFirstTime = ' ';
        // Only the four data columns count here, so an object where just the lock changed sends no
        // statement and still returns true.
        boolean hasColumnToUpdate = false;
        // 1 is the value used when the held lock has reached 99 or more.
        long lNextOptimistLock    = 1L;

        if(codeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(timeoutModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIMEOUT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if(hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(59 + strSet.length());
            strSentence.append("UPDATE CENBDT_TIMEOUT SET ");
            strSentence.append(strSet);
            // The row is located by the code and lock values currently held by this object.
            strSentence.append(" WHERE CODE=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(codeModified)
                {
                    if(codeNull) 
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else 
                    {
                        psUpdate.setString(iIndex,code);
                    }
                    iIndex++;
                }
                if(fecHorActModified)
                {
                    if(fecHorActNull) 
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else 
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if(codUsuarioActModified)
                {
                    if(codUsuarioActNull) 
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else 
                    {
                        psUpdate.setString(iIndex,codUsuarioAct);
                    }
                    iIndex++;
                }
                if(timeoutModified)
                {
                    if(timeoutNull) 
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else 
                    {
                        psUpdate.setString(iIndex,timeout);
                    }
                    iIndex++;
                }

                // Example: held lock 5 writes 6; held lock 99 writes 1, so the stored value cycles
                // within 1 to 99.
                if(optimistLock<99L)lNextOptimistLock=optimistLock+1L;
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                psUpdate.setString(iIndex,code);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);

                // Zero rows means no row with this code still carries the held lock, because it
                // was removed or another writer already updated it. The local lock and flags are
                // left unchanged, so the caller can reread the row.
                if(psUpdate.executeUpdate()==0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIMEOUT");
                }
            }
            finally
            {
                if(psUpdate!=null)psUpdate.close();
            }
            // The local lock moves to the written value only after the row was actually changed,
            // keeping it in step for the next update or delete.
            setOptimistLock (lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setString(iIndex,code);
            iIndex++;
            ps.setLong(iIndex,optimistLock);

            // As in update, zero rows means the row is gone or its lock no longer matches the
            // value this object holds.
            if(ps.executeUpdate()==0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIMEOUT");
            }
        }
        finally
        {
            if(ps!=null)ps.close();
        }
        setModifiedFlags();

        return true;
    }

    /**
     * Returns null when no row has the given code.
     */
    public static CenbdtTimeout read(Connection _connection,String _code) throws SQLException
    {
        CenbdtTimeout refCenbdtTimeout = new CenbdtTimeout();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setString(iIndex,_code);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next())
        {
            refCenbdtTimeout.loadResultSet(rs);
        }
        else
        {
            refCenbdtTimeout = null;
        }
        ps.close();

        return refCenbdtTimeout;
    }

    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        code = _rs.getString("CODE");
        // wasNull reports on the last column read, so each check must come straight after the read
        // it refers to.
        codeNull = _rs.wasNull();
        // The second getDate call is the last read before the wasNull check below, so the null
        // flag reflects this column.
        if(_rs.getDate("FEC_HOR_ACT")!=null)
        {
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else
        {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // JDBC returns 0 from getLong for SQL NULL; the null flag is what tells the two apart.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        timeout = _rs.getString("TIMEOUT");
        timeoutNull = _rs.wasNull();

        // A freshly loaded object counts as unmodified, so calling update right away writes
        // nothing.
        resetModifiedFlags();

    }



    /**
     * _where and _sort are appended as raw SQL fragments; null or blank text omits the clause. All
     * rows are loaded into the Vector before the statement is closed.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

        String query = "SELECT * FROM CENBDT_TIMEOUT ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " +_where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " +_sort + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtTimeoutes = new Vector();
        while(ls_rs.next()){
            CenbdtTimeout myCenbdtTimeout = new CenbdtTimeout();
            myCenbdtTimeout.loadResultSet(ls_rs);

            myCenbdtTimeoutes.addElement(myCenbdtTimeout);
        }
        ls_rs.close();
        myStatement.close();

        return myCenbdtTimeoutes;
    }

    /**
     * The statement and result set stay open after this returns; the caller must call close on the
     * iterator, which closes both.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        String query = "SELECT * FROM CENBDT_TIMEOUT ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " +_where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " +_sort + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtTimeoutes = new SQLIterator(ls_rs);

        return itCenbdtTimeoutes;
    }

    /**
     * Returns the total number of rows that meet the _criteria.
     * @param _where java.lang.String
     * @return long
     * @exception java.sql.SQLException The exception description.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIMEOUT ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " +_where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // COUNT(*) without GROUP BY always yields exactly one row, so the result of next needs no
        // check.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Makes a sum by a column
     * @param _where java.lang.String
     * @param _columnName Column name
     * @return double The sum of the column
     * @exception java.sql.SQLException The exception description.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TIMEOUT ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " +_where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        // SUM over no matching rows is SQL NULL, which getDouble reads as 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Makes a function by a column
     * @param _where     java.lang.String
     * @param _columnName Column name
     * @param _function   Function name
     * @return Object The result of the function on the column
     * @exception java.sql.SQLException The exception description.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // The function and column names are inserted into the SQL as given; the public wrappers
        // pass MAX or MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TIMEOUT ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " +_where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs       = myStatement.executeQuery(query);

        Object obj_result = null;
        // Returns null when there is no row or the result is SQL NULL.
        if(ls_rs.next()) {
          obj_result = ls_rs.getObject("CALCULATION");
          // Numeric results arriving as BigDecimal become Double, and Timestamp results become
          // java.sql.Date; any other type is returned unchanged.
          if(obj_result instanceof java.math.BigDecimal) {
            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
          } else if (obj_result instanceof java.sql.Timestamp) {
            obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
          }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Makes a max by a column
     * @param _where     java.lang.String
     * @param _columnName Column name
     * @return Object The maximum of the column
     * @exception java.sql.SQLException The exception description.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Makes a min by a column
     * @param _where java.lang.String
     * @param _columnName Column name
     * @return Object The minimum of the column
     * @exception java.sql.SQLException The exception description.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException
    {

    }

    /**
     * Borrows a connection from the Pool instance, runs newId(Connection) with it, and gives the
     * connection back in the finally block even if that call throws.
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
            if(conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Read-ahead iterator over a result set: the cursor always sits on the row that next will
     * return, and ne records whether such a row exists.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;

        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Advancing here makes hasNext a plain flag check. An empty result makes it false from
            // the start, and an SQLException from the first move is thrown by the constructor.
            ne = rs.next();
        }

        // Metodos implementados
        // ---------------------
        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        // Lanza NoSuchElementException si no hay mas objetos
        // --------------------------------------------------
        public Object next()
            throws SQLException
        {
            if (hasNext()) {
                CenbdtTimeout
                    myCenbdtTimeout = new CenbdtTimeout();
                myCenbdtTimeout.loadResultSet( rs );
                // Advances only after the current row is loaded, so hasNext then tells whether
                // another row follows.
                ne = rs.next();
                return myCenbdtTimeout;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException
        {
            // Closes the statement that searchIterator created, since the caller holds no other
            // reference to it, and then the result set.
            rs.getStatement().close();
            rs.close();
        }
    }
}
