/*
 * Maps one row of table CENOPE_PROCA_CJTO_GRUPOS to an object holding a key, a plan id and a text
 * value, and reads and writes it over a JDBC Connection that the caller supplies. Each column has
 * a value field plus a null flag and a modified flag, and setters and loadResultSet keep the three
 * in step. insert and update build their SQL from only the flagged columns and bind parameters in
 * the same fixed column order. Successful writes and loads clear the modified flags, while delete
 * sets them all, so a following insert writes every column. Static read, search, searchIterator
 * and countByCriteria build instances from query results through loadResultSet.
 */
package com.cydenex.ocen.operacion.persistence;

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
 * Set of groups of a daily plan, one per production unit (UP).
 * <p>Table CENOPE_PROCA_CJTO_GRUPOS, key ID_PROCA_CJTO_GRUPOS.</p>
 */
public class CenopeProcaCjtoGrupos
{
    /**
     * The column order here must match the order in which insertAll binds parameters 1 to 3.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_PROCA_CJTO_GRUPOS(ID_PROCA_CJTO_GRUPOS,ID_PLAN,VALOR_CARACT_UP) VALUES(?,?,?)";
    /**
     * SQL_DELETE and SQL_READ both take the key as their single parameter.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_PROCA_CJTO_GRUPOS WHERE ID_PROCA_CJTO_GRUPOS=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_PROCA_CJTO_GRUPOS WHERE ID_PROCA_CJTO_GRUPOS=?";

    /**
     * The columns we are going to work with.
     */
    private long idProcaCjtoGrupos;
    /**
     * The Null flags start true and the Modified flags start false, so a new object counts as
     * all-null and unmodified. A primitive field holds 0 while its Null flag is set.
     */
    private boolean idProcaCjtoGruposNull = true;
    private boolean idProcaCjtoGruposModified = false;
    private long idPlan;
    private boolean idPlanNull = true;
    private boolean idPlanModified = false;
    private String valorCaractUp;
    private boolean valorCaractUpNull = true;
    private boolean valorCaractUpModified = false;

    /**
     * Leaves every column null and unmodified; insert on such an object lists no columns.
     */
    public CenopeProcaCjtoGrupos()
    {
    }

    /**
     * IdProcaCjtoGrupos accessor.
     * <p>Mapped to column: ID_PROCA_CJTO_GRUPOS</p>
     * @return The IdProcaCjtoGrupos value.
     */
    public long getIdProcaCjtoGrupos()
    {
        // Returns 0 both for a stored 0 and for SQL NULL; isNullIdProcaCjtoGrupos tells the two
        // apart.
        return idProcaCjtoGrupos;
    }

    /**
     * IdProcaCjtoGrupos accessor.
     * <p>Mapped to column: ID_PROCA_CJTO_GRUPOS</p>
     * @param _idProcaCjtoGrupos The IdProcaCjtoGrupos to set.
     */
    public void setIdProcaCjtoGrupos(final long _idProcaCjtoGrupos)
    {
        idProcaCjtoGrupos = _idProcaCjtoGrupos;
        idProcaCjtoGruposModified = true;
        // Setting a value both marks the column for the next insert or update and clears its null
        // state.
        idProcaCjtoGruposNull = false;
    }

    public void setNullIdProcaCjtoGrupos()
    {
        // The value is zeroed only to keep field and flag consistent; the null flag is what
        // decides that NULL gets written.
        idProcaCjtoGrupos = 0;
        idProcaCjtoGruposModified = true;
        idProcaCjtoGruposNull = true;
    }

    public boolean isNullIdProcaCjtoGrupos()
    {
        return this.idProcaCjtoGruposNull;
    }

    /**
     * IdPlan accessor. Plan the set belongs to.
     * <p>Mapped to column: ID_PLAN</p>
     * @return The IdPlan value.
     */
    public long getIdPlan()
    {
        return idPlan;
    }

    /**
     * IdPlan accessor.
     * <p>Mapped to column: ID_PLAN</p>
     * @param _idPlan The IdPlan to set.
     */
    public void setIdPlan(final long _idPlan)
    {
        idPlan = _idPlan;
        idPlanModified = true;
        idPlanNull = false;
    }

    public void setNullIdPlan()
    {
        idPlan = 0;
        idPlanModified = true;
        idPlanNull = true;
    }

    public boolean isNullIdPlan()
    {
        return this.idPlanNull;
    }

    /**
     * ValorCaractUp accessor. Code of the production unit.
     * <p>Mapped to column: VALOR_CARACT_UP</p>
     * @return The ValorCaractUp value.
     */
    public String getValorCaractUp()
    {
        // Both a Java null and the literal text "null" come back as an empty string, so callers
        // never get null from this getter; use isNullValorCaractUp to detect SQL NULL.
        if (valorCaractUp==null)
            return "";
        if (valorCaractUp.equals("null"))
            return "";
        else
            return valorCaractUp;
    }

    /**
     * ValorCaractUp accessor.
     * <p>Mapped to column: VALOR_CARACT_UP</p>
     * @param _valorCaractUp The ValorCaractUp to set.
     */
    public void setValorCaractUp(final String _valorCaractUp)
    {
        valorCaractUp = _valorCaractUp;
        valorCaractUpModified = true;
        // Passing null here is equivalent to setNullValorCaractUp, because the null flag follows
        // the argument.
        valorCaractUpNull = (valorCaractUp==null);
    }

    public void setNullValorCaractUp()
    {
        valorCaractUp = null;
        valorCaractUpModified = true;
        valorCaractUpNull = true;
    }

    public boolean isNullValorCaractUp()
    {
        return this.valorCaractUpNull;
    }

    protected void resetModifiedFlags()
    {
        // Called after a successful insert, update or load, so a later update sends only the
        // columns changed after that point.
        idProcaCjtoGruposModified = false;
        idPlanModified = false;
        valorCaractUpModified = false;
    }

    protected void setModifiedFlags()
    {
        // Used after delete so that re-inserting the same object writes all three columns.
        idProcaCjtoGruposModified = true;
        idPlanModified = true;
        valorCaractUpModified = true;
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
        // The leading separator starts as a space and becomes a comma after the first column.
        // Example: with only idPlan and valorCaractUp modified, the SQL is "INSERT INTO
        // CENOPE_PROCA_CJTO_GRUPOS( ID_PLAN,VALOR_CARACT_UP) VALUES ( ?,?)".
        StringBuffer strColumns = new StringBuffer(50);
        StringBuffer strValues = new StringBuffer(6);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        if (idProcaCjtoGruposModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_CJTO_GRUPOS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idPlanModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PLAN");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valorCaractUpModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("VALOR_CARACT_UP");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // 49 is only an initial capacity covering the fixed text around the lists; the buffer
        // grows if needed.
        strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_PROCA_CJTO_GRUPOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters are bound in the same order and under the same conditions as the columns were
        // appended above, so each ? gets its own column's value. In the example, idPlan goes to
        // index 1 and valorCaractUp to index 2.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idProcaCjtoGruposModified)
            {
                // A modified column whose null flag is set is written as SQL NULL of the matching
                // JDBC type instead of its placeholder value.
                if (idProcaCjtoGruposNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaCjtoGrupos);
                iIndex++;
            }
            if (idPlanModified)
            {
                if (idPlanNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idPlan);
                iIndex++;
            }
            if (valorCaractUpModified)
            {
                if (valorCaractUpNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, valorCaractUp);
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            // Closing in finally releases the statement even when executeUpdate throws; in that
            // case the flags are not reset, so a retry sends the same columns.
            if (ps != null)
                ps.close();
        }
        // Reached only after executeUpdate succeeds, so the object now counts as matching the
        // stored row.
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
            // Every column is bound regardless of its Modified flag; only the null flag chooses
            // between setNull and the value.
            if (idProcaCjtoGruposNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaCjtoGrupos);
            iIndex++;
            if (idPlanNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idPlan);
            iIndex++;
            if (valorCaractUpNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, valorCaractUp);
            iIndex++;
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
     * Updates the modified fields of this object, found by its key.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(50);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Records whether any SET item was appended; with none, no statement is prepared, the
        // flags stay as they are, and the method still returns true.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // Example: with only valorCaractUp modified, the SQL is "UPDATE CENOPE_PROCA_CJTO_GRUPOS
        // SET  VALOR_CARACT_UP=? WHERE ID_PROCA_CJTO_GRUPOS=?".
        if (idProcaCjtoGruposModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_CJTO_GRUPOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idPlanModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PLAN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valorCaractUpModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR_CARACT_UP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(84+strSet.length());
            strSentence.append("UPDATE CENOPE_PROCA_CJTO_GRUPOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PROCA_CJTO_GRUPOS=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idProcaCjtoGruposModified)
                {
                    if (idProcaCjtoGruposNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaCjtoGrupos);
                    iIndex++;
                }
                if (idPlanModified)
                {
                    if (idPlanNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idPlan);
                    iIndex++;
                }
                if (valorCaractUpModified)
                {
                    if (valorCaractUpNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, valorCaractUp);
                    iIndex++;
                }
                // The key for WHERE is bound last, after every SET parameter, and uses the field's
                // current value. In the example, valorCaractUp is index 1 and the key is index 2.
                psUpdate.setLong(iIndex, idProcaCjtoGrupos);
                iIndex++;
                // A zero row count means no row has this key, and it is reported as an exception
                // rather than a false return.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_CJTO_GRUPOS");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The flags are cleared only when the statement ran and matched a row, since any
            // failure above leaves this method first.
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
            // Only the key field is used, and its null flag is ignored, so a null key is sent as
            // 0.
            ps.setLong(iIndex, idProcaCjtoGrupos);
            iIndex++;
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_CJTO_GRUPOS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Marks every column as modified so the in-memory object can be inserted again in full.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeProcaCjtoGrupos with the given key, or null if there is none.
     */
    public static CenopeProcaCjtoGrupos read(Connection _connection, long _idProcaCjtoGrupos)
        throws SQLException
    {
        ResultSet rs;
        // The instance is built up front and swapped for null when the query returns no row, which
        // is how callers detect a missing key.
        CenopeProcaCjtoGrupos refCenopeProcaCjtoGrupos = new CenopeProcaCjtoGrupos();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idProcaCjtoGrupos);
            iIndex++;
            rs = ps.executeQuery();
            if (rs.next())
                refCenopeProcaCjtoGrupos.loadResultSet(rs);
            else
                refCenopeProcaCjtoGrupos = null;
            // If executeQuery or loading fails, this line is skipped, but closing the statement in
            // finally also closes its result set under JDBC rules.
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeProcaCjtoGrupos;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each wasNull call must come right after its getter, because it reports only on the
        // column read last; getLong gives 0 and getString gives null for SQL NULL.
        idProcaCjtoGrupos = _rs.getLong("ID_PROCA_CJTO_GRUPOS");
        idProcaCjtoGruposNull = _rs.wasNull();
        idPlan = _rs.getLong("ID_PLAN");
        idPlanNull = _rs.wasNull();
        valorCaractUp = _rs.getString("VALOR_CARACT_UP");
        valorCaractUpNull = _rs.wasNull();
        // A freshly loaded object has no pending changes, so an immediate update writes nothing.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_CJTO_GRUPOS ";
        // The where and sort texts are appended verbatim as SQL, without the WHERE or ORDER BY
        // keywords; null or blank text leaves that clause out.
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        // Returns a raw Vector of CenopeProcaCjtoGrupos in the order the result set delivers them,
        // and an empty Vector when no row matches.
        Vector myCenopeProcaCjtoGruposes = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeProcaCjtoGrupos myCenopeProcaCjtoGrupos = new CenopeProcaCjtoGrupos();
                myCenopeProcaCjtoGrupos.loadResultSet(ls_rs);
                myCenopeProcaCjtoGruposes.addElement(myCenopeProcaCjtoGrupos);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeProcaCjtoGruposes;
    }

    /**
     * Same query building as search, but rows are turned into objects one at a time as the
     * returned iterator advances. The caller must call close on the iterator to release the
     * statement and result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_CJTO_GRUPOS ";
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
     * Only the where text is used; the count ignores any ordering.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_PROCA_CJTO_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // A COUNT(*) query without GROUP BY always returns exactly one row, so the result of
            // next is not checked.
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
     * Reads one row ahead, so ne tells whether the cursor sits on a row that has not yet been
     * returned.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row at construction, so hasNext is true only when the query
            // returned at least one row.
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
            // Loads the current row first and then advances, so ne describes the next call.
            // Calling past the end throws NoSuchElementException.
            if (hasNext())
            {
                CenopeProcaCjtoGrupos myCenopeProcaCjtoGrupos = new CenopeProcaCjtoGrupos();
                myCenopeProcaCjtoGrupos.loadResultSet(rs);
                ne = rs.next();
                return myCenopeProcaCjtoGrupos;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // The statement is reached through the result set, because searchIterator keeps no
            // reference to it.
            rs.getStatement().close();
            rs.close();
        }
    }
}
