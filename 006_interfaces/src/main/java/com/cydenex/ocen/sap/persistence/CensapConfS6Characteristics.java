/*
 * Maps rows of table CENSAP_CONF_S6_CHARACTERISTICS to Java objects and reads and writes them over
 * JDBC. Each of the five columns has a value field plus a Null flag and a Modified flag: setters
 * mark both, loadResultSet fills every value from a row and clears the Modified flags, and insert
 * and update write only the columns whose Modified flag is set before clearing the flags again.
 * insertAll ignores the flags and writes every column, delete and read find a row by
 * ID_CHARACTERISTIC, and search, searchIterator and countByCriteria take caller-supplied WHERE and
 * ORDER BY text. searchIterator returns a SQLIterator that keeps its Statement open until the
 * iterator's close is called.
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
 * Characteristic (check) of an S6 configuration.
 * <p>Table CENSAP_CONF_S6_CHARACTERISTICS, key ID_CHARACTERISTIC.</p>
 */
public class CensapConfS6Characteristics
{
    /**
     * The column order here must match the fixed binding order in insertAll, since parameters are
     * bound by position.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENSAP_CONF_S6_CHARACTERISTICS(ID_CHARACTERISTIC,ID_CONF,COD_CHECK,COD_TYPE_CHARAC,GENERATE_ALARM) VALUES(?,?,?,?,?)";
    private static final String SQL_DELETE = 
        "DELETE FROM CENSAP_CONF_S6_CHARACTERISTICS WHERE ID_CHARACTERISTIC=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENSAP_CONF_S6_CHARACTERISTICS WHERE ID_CHARACTERISTIC=?";

    /**
     * The columns we are going to work with.
     */
    private long idCharacteristic;
    /**
     * Null flags start true and Modified flags start false, so a freshly built object treats every
     * column as SQL NULL, and insert sends no column until a setter marks it.
     */
    private boolean idCharacteristicNull = true;
    private boolean idCharacteristicModified = false;
    private long idConf;
    private boolean idConfNull = true;
    private boolean idConfModified = false;
    private String codCheck;
    private boolean codCheckNull = true;
    private boolean codCheckModified = false;
    private String codTypeCharac;
    private boolean codTypeCharacNull = true;
    private boolean codTypeCharacModified = false;
    /**
     * Held as a boolean in Java but written as the number 1 or 0 by insert, insertAll and update.
     */
    private boolean generateAlarm;
    private boolean generateAlarmNull = true;
    private boolean generateAlarmModified = false;

    public CensapConfS6Characteristics()
    {
    }

    /**
     * IdCharacteristic accessor.
     * <p>Mapped to column: ID_CHARACTERISTIC</p>
     * @return The IdCharacteristic value.
     */
    public long getIdCharacteristic()
    {
        return idCharacteristic;
    }

    /**
     * IdCharacteristic accessor.
     * <p>Mapped to column: ID_CHARACTERISTIC</p>
     * @param _idCharacteristic The IdCharacteristic to set.
     */
    public void setIdCharacteristic(final long _idCharacteristic)
    {
        idCharacteristic = _idCharacteristic;
        idCharacteristicModified = true;
        idCharacteristicNull = false;
    }

    /**
     * The value becomes 0 only as a placeholder; the Null flag decides that SQL NULL is written,
     * while getIdCharacteristic still returns 0.
     */
    public void setNullIdCharacteristic()
    {
        idCharacteristic = 0;
        idCharacteristicModified = true;
        idCharacteristicNull = true;
    }

    public boolean isNullIdCharacteristic()
    {
        return this.idCharacteristicNull;
    }

    /**
     * IdConf accessor.
     * <p>Mapped to column: ID_CONF</p>
     * @return The IdConf value.
     */
    public long getIdConf()
    {
        return idConf;
    }

    /**
     * IdConf accessor.
     * <p>Mapped to column: ID_CONF</p>
     * @param _idConf The IdConf to set.
     */
    public void setIdConf(final long _idConf)
    {
        idConf = _idConf;
        idConfModified = true;
        idConfNull = false;
    }

    public void setNullIdConf()
    {
        idConf = 0;
        idConfModified = true;
        idConfNull = true;
    }

    public boolean isNullIdConf()
    {
        return this.idConfNull;
    }

    /**
     * CodCheck accessor.
     * <p>Mapped to column: COD_CHECK</p>
     * @return The CodCheck value.
     */
    public String getCodCheck()
    {
        // Returns "" both for a Java null and for the four-character text "null", so callers
        // cannot tell these apart from an empty code; isNullCodCheck reports the flag instead.
        if (codCheck==null)
            return "";
        if (codCheck.equals("null"))
            return "";
        else
            return codCheck;
    }

    /**
     * CodCheck accessor.
     * <p>Mapped to column: COD_CHECK</p>
     * @param _codCheck The CodCheck to set.
     */
    public void setCodCheck(final String _codCheck)
    {
        codCheck = _codCheck;
        codCheckModified = true;
        // The Null flag follows the reference only, so setCodCheck("null") leaves the flag false
        // and writes the literal text, although getCodCheck then returns "".
        codCheckNull = (codCheck==null);
    }

    public void setNullCodCheck()
    {
        codCheck = null;
        codCheckModified = true;
        codCheckNull = true;
    }

    public boolean isNullCodCheck()
    {
        return this.codCheckNull;
    }

    /**
     * CodTypeCharac accessor.
     * <p>Mapped to column: COD_TYPE_CHARAC</p>
     * @return The CodTypeCharac value.
     */
    public String getCodTypeCharac()
    {
        // Same rule as getCodCheck: null and the text "null" both come back as "".
        if (codTypeCharac==null)
            return "";
        if (codTypeCharac.equals("null"))
            return "";
        else
            return codTypeCharac;
    }

    /**
     * CodTypeCharac accessor.
     * <p>Mapped to column: COD_TYPE_CHARAC</p>
     * @param _codTypeCharac The CodTypeCharac to set.
     */
    public void setCodTypeCharac(final String _codTypeCharac)
    {
        codTypeCharac = _codTypeCharac;
        codTypeCharacModified = true;
        // As in setCodCheck, only a null reference sets the Null flag.
        codTypeCharacNull = (codTypeCharac==null);
    }

    public void setNullCodTypeCharac()
    {
        codTypeCharac = null;
        codTypeCharacModified = true;
        codTypeCharacNull = true;
    }

    public boolean isNullCodTypeCharac()
    {
        return this.codTypeCharacNull;
    }

    /**
     * GenerateAlarm accessor.
     * <p>Mapped to column: GENERATE_ALARM</p>
     * @return The GenerateAlarm value.
     */
    public boolean getGenerateAlarm()
    {
        return generateAlarm;
    }

    /**
     * GenerateAlarm accessor.
     * <p>Mapped to column: GENERATE_ALARM</p>
     * @param _generateAlarm The GenerateAlarm to set.
     */
    public void setGenerateAlarm(final boolean _generateAlarm)
    {
        generateAlarm = _generateAlarm;
        generateAlarmModified = true;
        generateAlarmNull = false;
    }

    public void setNullGenerateAlarm()
    {
        // false is a placeholder; the Null flag makes insert and update write SQL NULL for this
        // column.
        generateAlarm = false;
        generateAlarmModified = true;
        generateAlarmNull = true;
    }

    public boolean isNullGenerateAlarm()
    {
        return this.generateAlarmNull;
    }

    /**
     * Called after each successful write and after loadResultSet, so a later insert or update
     * sends only the changes made since then.
     */
    protected void resetModifiedFlags()
    {
        idCharacteristicModified = false;
        idConfModified = false;
        codCheckModified = false;
        codTypeCharacModified = false;
        generateAlarmModified = false;
    }

    /**
     * Used by delete so that a following insert on the same object writes every column and
     * recreates the row.
     */
    protected void setModifiedFlags()
    {
        idCharacteristicModified = true;
        idConfModified = true;
        codCheckModified = true;
        codTypeCharacModified = true;
        generateAlarmModified = true;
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
        StringBuffer strColumns = new StringBuffer(76);
        StringBuffer strValues = new StringBuffer(10);
        StringBuffer strSentence;
        // Separator trick: the first column gets a leading space and every later one a comma; for
        // example, with only idConf and codCheck modified, the lists become " ID_CONF,COD_CHECK"
        // and " ?,?".
        char cFirstTime = ' ';
        if (idCharacteristicModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_CHARACTERISTIC");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idConfModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_CONF");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codCheckModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_CHECK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTypeCharacModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_TYPE_CHARAC");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (generateAlarmModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("GENERATE_ALARM");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The statement is assembled from the two lists; when no field is modified both lists are
        // empty and the database receives "INSERT INTO CENSAP_CONF_S6_CHARACTERISTICS() VALUES
        // ()".
        strSentence = new StringBuffer(55+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENSAP_CONF_S6_CHARACTERISTICS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Values must be bound in the same order the columns were appended above; iIndex
            // counts placeholders, so it is advanced only for modified columns.
            if (idCharacteristicModified)
            {
                if (idCharacteristicNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idCharacteristic);
                iIndex++;
            }
            if (idConfModified)
            {
                if (idConfNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idConf);
                iIndex++;
            }
            if (codCheckModified)
            {
                if (codCheckNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codCheck);
                iIndex++;
            }
            if (codTypeCharacModified)
            {
                if (codTypeCharacNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codTypeCharac);
                iIndex++;
            }
            if (generateAlarmModified)
            {
                // GENERATE_ALARM is written as a number: true becomes 1 and false becomes 0.
                if (generateAlarmNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, generateAlarm ? 1 : 0);
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Flags are cleared only after executeUpdate returns; if it throws, they stay set, so a
        // retry sends the same columns.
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
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Binds all five parameters in the order of SQL_INSERT_ALL, using each Null flag to
            // choose between setNull and the typed setter.
            if (idCharacteristicNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idCharacteristic);
            iIndex++;
            if (idConfNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idConf);
            iIndex++;
            if (codCheckNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codCheck);
            iIndex++;
            if (codTypeCharacNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codTypeCharac);
            iIndex++;
            if (generateAlarmNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, generateAlarm ? 1 : 0);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clearing the flags here means a following update on this object writes nothing until a
        // setter is called again.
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
        StringBuffer strSet = new StringBuffer(76);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Records whether any SET entry was added; if none was, no statement is run, the Modified
        // flags are left as they are, and true is still returned.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        if (idCharacteristicModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CHARACTERISTIC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idConfModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CONF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codCheckModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CHECK");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTypeCharacModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TYPE_CHARAC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (generateAlarmModified)
        {
            strSet.append(cFirstTime);
            strSet.append("GENERATE_ALARM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(90+strSet.length());
            strSentence.append("UPDATE CENSAP_CONF_S6_CHARACTERISTICS SET ");
            strSentence.append(strSet);
            // The key parameter comes after all SET parameters, so it is bound last.
            strSentence.append(" WHERE ID_CHARACTERISTIC=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idCharacteristicModified)
                {
                    if (idCharacteristicNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idCharacteristic);
                    iIndex++;
                }
                if (idConfModified)
                {
                    if (idConfNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idConf);
                    iIndex++;
                }
                if (codCheckModified)
                {
                    if (codCheckNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codCheck);
                    iIndex++;
                }
                if (codTypeCharacModified)
                {
                    if (codTypeCharacNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTypeCharac);
                    iIndex++;
                }
                if (generateAlarmModified)
                {
                    if (generateAlarmNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, generateAlarm ? 1 : 0);
                    iIndex++;
                }
                // The WHERE key is the current idCharacteristic field; if it was modified, for
                // example loaded as 7 and then set to 9, both the SET and the WHERE parameters are
                // 9, so the statement matches the row with key 9.
                psUpdate.setLong(iIndex, idCharacteristic);
                iIndex++;
                // When zero rows match, the exception is thrown before resetModifiedFlags, so the
                // object keeps its pending changes.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_CONF_S6_CHARACTERISTICS");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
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
            // The key is bound from the value field without checking its Null flag, so an object
            // that was never loaded or given a key sends 0.
            ps.setLong(iIndex, idCharacteristic);
            iIndex++;
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_CONF_S6_CHARACTERISTICS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // After a delete, every Modified flag is set so that insert would write all five columns
        // back.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CensapConfS6Characteristics with the given key, or null if there is none.
     */
    public static CensapConfS6Characteristics read(Connection _connection, long _idCharacteristic)
        throws SQLException
    {
        ResultSet rs;
        // The object is created before the query and replaced by null when no row matches, so
        // callers must check for null.
        CensapConfS6Characteristics refCensapConfS6Characteristics = new CensapConfS6Characteristics();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idCharacteristic);
            iIndex++;
            rs = ps.executeQuery();
            if (rs.next())
                refCensapConfS6Characteristics.loadResultSet(rs);
            else
                refCensapConfS6Characteristics = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCensapConfS6Characteristics;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each wasNull call must come right after its getter, because it reports only the last
        // column read; getLong returns 0 for a NULL column.
        idCharacteristic = _rs.getLong("ID_CHARACTERISTIC");
        idCharacteristicNull = _rs.wasNull();
        idConf = _rs.getLong("ID_CONF");
        idConfNull = _rs.wasNull();
        codCheck = _rs.getString("COD_CHECK");
        codCheckNull = _rs.wasNull();
        codTypeCharac = _rs.getString("COD_TYPE_CHARAC");
        codTypeCharacNull = _rs.wasNull();
        // The column is written as 1 or 0, and the JDBC driver converts the stored number to a
        // boolean on reading.
        generateAlarm = _rs.getBoolean("GENERATE_ALARM");
        generateAlarmNull = _rs.wasNull();
        // A loaded object has no pending changes, so update writes nothing until a setter is
        // called.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENSAP_CONF_S6_CHARACTERISTICS ";
        // _where and _sort are appended as raw SQL text after the WHERE and ORDER BY keywords;
        // null or blank values drop the clause. Example: "ID_CONF=3" and "COD_CHECK" give "SELECT
        // * FROM CENSAP_CONF_S6_CHARACTERISTICS WHERE ID_CONF=3  ORDER BY COD_CHECK ".
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        Vector myCensapConfS6Characteristicses = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // Reads the whole result into memory; each element is a new object with its Modified
            // flags cleared, and an empty result gives an empty Vector.
            while (ls_rs.next())
            {
                CensapConfS6Characteristics myCensapConfS6Characteristics = new CensapConfS6Characteristics();
                myCensapConfS6Characteristics.loadResultSet(ls_rs);
                myCensapConfS6Characteristicses.addElement(myCensapConfS6Characteristics);
            }
            ls_rs.close();
        }
        finally
        {
            // Closing the Statement in finally also releases its result set, under JDBC rules,
            // when executeQuery or loading fails.
            myStatement.close();
        }
        return myCensapConfS6Characteristicses;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENSAP_CONF_S6_CHARACTERISTICS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        // The open ResultSet passes to SQLIterator, whose constructor already moves to the first
        // row; the caller must close the iterator to release both the cursor and the Statement.
        ls_rs = myStatement.executeQuery(query);
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENSAP_CONF_S6_CHARACTERISTICS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) without GROUP BY always yields exactly one row, so next() is not checked;
            // when nothing matches, the count read is 0.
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
     * Streams rows one at a time, turning each into a new CensapConfS6Characteristics; it reads
     * one row ahead so that hasNext can answer without moving the cursor.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        /**
         * True while rs is positioned on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row at construction, so an empty result makes hasNext false
            // immediately.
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
                CensapConfS6Characteristics myCensapConfS6Characteristics = new CensapConfS6Characteristics();
                myCensapConfS6Characteristics.loadResultSet(rs);
                // Advances only after the current row is loaded, because loadResultSet reads from
                // the cursor's present position.
                ne = rs.next();
                return myCensapConfS6Characteristics;
            }
            // Calling next after the last row ends with NoSuchElementException rather than
            // returning null.
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the Statement created in searchIterator, reached through the result set,
            // before the result set itself.
            rs.getStatement().close();
            rs.close();
        }
    }
}
