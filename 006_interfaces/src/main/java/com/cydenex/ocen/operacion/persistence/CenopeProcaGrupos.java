/*
 * Keeps one row of the table in memory and moves it to and from the database over JDBC. Each of
 * the five columns has a value, a null flag and a modified flag. The setters raise these flags,
 * and insert and update write only the columns whose modified flag is set. They bind parameters in
 * the same column order they use to build the SQL text. Rows come in through loadResultSet, which
 * read, search and the look-ahead SQLIterator share, and which clears the modified flags so that a
 * freshly loaded object writes nothing until a setter is called; successful writes also clear the
 * flags, while delete raises them all.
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
 * Group (element) of a set of groups of a daily plan.
 * <p>Table CENOPE_PROCA_GRUPOS, key ID_PROCA_GRUPOS.</p>
 */
public class CenopeProcaGrupos
{
    /**
     * Lists all five columns in the fixed order in which insertAll binds its five parameters; the
     * placeholder positions must stay in step with that method.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_PROCA_GRUPOS(ID_PROCA_GRUPOS,ID_PROCA_CJTO_GRUPOS,ID_SECUENCIAL_ELEMENTOS,DES_NOTA,DES_NOTA_MIX_CMB) VALUES(?,?,?,?,?)";
    /**
     * Matches by key only; delete binds the key as parameter 1.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_PROCA_GRUPOS WHERE ID_PROCA_GRUPOS=?";
    /**
     * Fetches every column of one row by key; loadResultSet reads columns by name, so the order
     * SELECT * returns them in does not matter.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_PROCA_GRUPOS WHERE ID_PROCA_GRUPOS=?";

    /**
     * The columns we are going to work with.
     */
    private long idProcaGrupos;
    /**
     * Each column is held as a trio: the value, a null flag and a modified flag. Null flags start
     * true and modified flags start false, so a new object reads as all-null and unchanged, and
     * its long getters return 0.
     */
    private boolean idProcaGruposNull = true;
    private boolean idProcaGruposModified = false;
    private long idProcaCjtoGrupos;
    private boolean idProcaCjtoGruposNull = true;
    private boolean idProcaCjtoGruposModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    private String desNota;
    private boolean desNotaNull = true;
    private boolean desNotaModified = false;
    private String desNotaMixCmb;
    private boolean desNotaMixCmbNull = true;
    private boolean desNotaMixCmbModified = false;

    /**
     * Leaves every column null and unmodified; values arrive through the setters or loadResultSet.
     */
    public CenopeProcaGrupos()
    {
    }

    /**
     * IdProcaGrupos accessor.
     * <p>Mapped to column: ID_PROCA_GRUPOS</p>
     * @return The IdProcaGrupos value.
     */
    public long getIdProcaGrupos()
    {
        return idProcaGrupos;
    }

    /**
     * IdProcaGrupos accessor.
     * <p>Mapped to column: ID_PROCA_GRUPOS</p>
     * @param _idProcaGrupos The IdProcaGrupos to set.
     */
    public void setIdProcaGrupos(final long _idProcaGrupos)
    {
        // Setting any value, including 0, clears the null flag and marks the column for the next
        // insert or update.
        idProcaGrupos = _idProcaGrupos;
        idProcaGruposModified = true;
        idProcaGruposNull = false;
    }

    public void setNullIdProcaGrupos()
    {
        // The value is forced to 0 so the getter returns 0, while the null flag makes insert and
        // update bind SQL NULL for this column, which is marked modified.
        idProcaGrupos = 0;
        idProcaGruposModified = true;
        idProcaGruposNull = true;
    }

    public boolean isNullIdProcaGrupos()
    {
        // Only this flag tells a stored 0 apart from NULL, since the getter returns 0 in both
        // cases.
        return this.idProcaGruposNull;
    }

    /**
     * IdProcaCjtoGrupos accessor.
     * <p>Mapped to column: ID_PROCA_CJTO_GRUPOS</p>
     * @return The IdProcaCjtoGrupos value.
     */
    public long getIdProcaCjtoGrupos()
    {
        return idProcaCjtoGrupos;
    }

    /**
     * IdProcaCjtoGrupos accessor.
     * <p>Mapped to column: ID_PROCA_CJTO_GRUPOS</p>
     * @param _idProcaCjtoGrupos The IdProcaCjtoGrupos to set.
     */
    public void setIdProcaCjtoGrupos(final long _idProcaCjtoGrupos)
    {
        // Same value, null-flag and modified-flag handling as setIdProcaGrupos.
        idProcaCjtoGrupos = _idProcaCjtoGrupos;
        idProcaCjtoGruposModified = true;
        idProcaCjtoGruposNull = false;
    }

    public void setNullIdProcaCjtoGrupos()
    {
        // Like the other null setters, it stores 0 and marks the column to be written as NULL.
        idProcaCjtoGrupos = 0;
        idProcaCjtoGruposModified = true;
        idProcaCjtoGruposNull = true;
    }

    public boolean isNullIdProcaCjtoGrupos()
    {
        return this.idProcaCjtoGruposNull;
    }

    /**
     * IdSecuencialElementos accessor. Element of the group.
     * <p>Mapped to column: ID_SECUENCIAL_ELEMENTOS</p>
     * @return The IdSecuencialElementos value.
     */
    public long getIdSecuencialElementos()
    {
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
     * DesNota accessor. Note of the group.
     * <p>Mapped to column: DES_NOTA</p>
     * @return The DesNota value.
     */
    public String getDesNota()
    {
        // Returns "" both for a Java null and for the literal text "null", so callers never
        // receive null. The null flag is not touched here, so a row holding the text "null" reads
        // back as "" while isNullDesNota returns false.
        if (desNota==null)
            return "";
        if (desNota.equals("null"))
            return "";
        else
            return desNota;
    }

    /**
     * DesNota accessor.
     * <p>Mapped to column: DES_NOTA</p>
     * @param _desNota The DesNota to set.
     */
    public void setDesNota(final String _desNota)
    {
        desNota = _desNota;
        desNotaModified = true;
        // Passing null has the same effect as setNullDesNota: the null flag follows the argument,
        // and the column is marked modified either way.
        desNotaNull = (desNota==null);
    }

    public void setNullDesNota()
    {
        desNota = null;
        desNotaModified = true;
        desNotaNull = true;
    }

    public boolean isNullDesNota()
    {
        return this.desNotaNull;
    }

    /**
     * DesNotaMixCmb accessor. Note of the fuel mix of the group.
     * <p>Mapped to column: DES_NOTA_MIX_CMB</p>
     * @return The DesNotaMixCmb value.
     */
    public String getDesNotaMixCmb()
    {
        // Same mapping as getDesNota: a Java null and the text "null" both come back as "".
        if (desNotaMixCmb==null)
            return "";
        if (desNotaMixCmb.equals("null"))
            return "";
        else
            return desNotaMixCmb;
    }

    /**
     * DesNotaMixCmb accessor.
     * <p>Mapped to column: DES_NOTA_MIX_CMB</p>
     * @param _desNotaMixCmb The DesNotaMixCmb to set.
     */
    public void setDesNotaMixCmb(final String _desNotaMixCmb)
    {
        desNotaMixCmb = _desNotaMixCmb;
        desNotaMixCmbModified = true;
        // A null argument sets the null flag, so insert and update bind VARCHAR NULL.
        desNotaMixCmbNull = (desNotaMixCmb==null);
    }

    public void setNullDesNotaMixCmb()
    {
        desNotaMixCmb = null;
        desNotaMixCmbModified = true;
        desNotaMixCmbNull = true;
    }

    public boolean isNullDesNotaMixCmb()
    {
        return this.desNotaMixCmbNull;
    }

    protected void resetModifiedFlags()
    {
        // Called after each successful write and after loadResultSet, so a later update sends only
        // the columns changed since then.
        idProcaGruposModified = false;
        idProcaCjtoGruposModified = false;
        idSecuencialElementosModified = false;
        desNotaModified = false;
        desNotaMixCmbModified = false;
    }

    protected void setModifiedFlags()
    {
        // Used by delete so that, once the row is gone, every column counts as changed and a
        // following insert writes all five.
        idProcaGruposModified = true;
        idProcaCjtoGruposModified = true;
        idSecuencialElementosModified = true;
        desNotaModified = true;
        desNotaMixCmbModified = true;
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
        // The column list and the placeholder list are built side by side in one fixed order, so
        // the Nth column name lines up with the Nth "?".
        StringBuffer strColumns = new StringBuffer(96);
        StringBuffer strValues = new StringBuffer(10);
        StringBuffer strSentence;
        // The separator is a space before the first entry and a comma after it, which avoids a
        // leading comma; the leading space is harmless in SQL.
        char cFirstTime = ' ';
        if (idProcaGruposModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_GRUPOS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idProcaCjtoGruposModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_CJTO_GRUPOS");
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
        if (desNotaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DES_NOTA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desNotaMixCmbModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DES_NOTA_MIX_CMB");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Sets an initial capacity from the fixed SQL text plus both lists; StringBuffer grows if
        // this falls short.
        strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
        // With only idProcaGrupos=7 and desNota="x" set on a new object, the text becomes INSERT
        // INTO CENOPE_PROCA_GRUPOS( ID_PROCA_GRUPOS,DES_NOTA) VALUES ( ?,?), and the binding below
        // puts 7 at index 1 and "x" at index 2.
        strSentence.append("INSERT INTO CENOPE_PROCA_GRUPOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // The parameter position advances only for columns that were added to the SQL text,
        // mirroring the checks above, so these blocks must keep the same order as the ones that
        // built the text.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idProcaGruposModified)
            {
                // The null flag selects setNull with the column's SQL type instead of binding the
                // placeholder value 0.
                if (idProcaGruposNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaGrupos);
                iIndex++;
            }
            if (idProcaCjtoGruposModified)
            {
                if (idProcaCjtoGruposNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaCjtoGrupos);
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
            if (desNotaModified)
            {
                if (desNotaNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, desNota);
                iIndex++;
            }
            if (desNotaMixCmbModified)
            {
                if (desNotaMixCmbNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, desNotaMixCmb);
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            // Closed in finally, so the statement is released even when prepare or execute throws.
            if (ps != null)
                ps.close();
        }
        // Reached only if executeUpdate did not throw; on an exception this is skipped and the
        // modified flags stay as they were.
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
            // Binds all five columns by their null flags alone, so a column never set is written
            // as NULL rather than skipped.
            if (idProcaGruposNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaGrupos);
            iIndex++;
            if (idProcaCjtoGruposNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaCjtoGrupos);
            iIndex++;
            if (idSecuencialElementosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSecuencialElementos);
            iIndex++;
            if (desNotaNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, desNota);
            iIndex++;
            if (desNotaMixCmbNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, desNotaMixCmb);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clears the flags just as insert does, so an immediate update writes nothing.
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
        StringBuffer strSet = new StringBuffer(96);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Records whether any SET entry exists; with none, no statement is prepared, nothing is
        // written, and the method still returns true.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        if (idProcaGruposModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_GRUPOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idProcaCjtoGruposModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_CJTO_GRUPOS");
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
        if (desNotaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_NOTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desNotaMixCmbModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_NOTA_MIX_CMB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (hasColumnToUpdate)
        {
            // Sets an initial capacity from the fixed text plus the SET list; the buffer grows if
            // needed.
            strSentence = new StringBuffer(79+strSet.length());
            // With only desNota modified, the text is UPDATE CENOPE_PROCA_GRUPOS SET  DES_NOTA=?
            // WHERE ID_PROCA_GRUPOS=?, with the note bound at index 1 and the key at index 2.
            strSentence.append("UPDATE CENOPE_PROCA_GRUPOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PROCA_GRUPOS=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idProcaGruposModified)
                {
                    if (idProcaGruposNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaGrupos);
                    iIndex++;
                }
                if (idProcaCjtoGruposModified)
                {
                    if (idProcaCjtoGruposNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaCjtoGrupos);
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
                if (desNotaModified)
                {
                    if (desNotaNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desNota);
                    iIndex++;
                }
                if (desNotaMixCmbModified)
                {
                    if (desNotaMixCmbNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desNotaMixCmb);
                    iIndex++;
                }
                // The key fills the WHERE placeholder at the position after the last SET value. It
                // is bound straight from the field with setLong, without consulting the null flag.
                psUpdate.setLong(iIndex, idProcaGrupos);
                iIndex++;
                // Zero affected rows means no row has this key. The exception is thrown inside
                // try, so the statement is still closed and the modified flags are left unchanged.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_GRUPOS");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Runs only when a statement was executed and at least one row changed.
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
            // The key comes from the field, so the object must hold the key of the row to remove,
            // for example after read or loadResultSet.
            ps.setLong(iIndex, idProcaGrupos);
            iIndex++;
            // A missing row raises the same exception and message as the update path.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_GRUPOS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // After a successful delete every flag is raised, so a later insert would write all five
        // columns back.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeProcaGrupos with the given key, or null if there is none.
     */
    public static CenopeProcaGrupos read(Connection _connection, long _idProcaGrupos)
        throws SQLException
    {
        ResultSet rs;
        // Created up front and replaced by null when no row matches, so callers must check for
        // null.
        CenopeProcaGrupos refCenopeProcaGrupos = new CenopeProcaGrupos();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idProcaGrupos);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first matching row is loaded; a key lookup is expected to match at most one
            // row.
            if (rs.next())
                refCenopeProcaGrupos.loadResultSet(rs);
            else
                refCenopeProcaGrupos = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeProcaGrupos;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each wasNull call must come right after the get for its own column, because it reports
        // only the last column read. getLong returns 0 for SQL NULL, so the flag carries the
        // difference between 0 and NULL.
        idProcaGrupos = _rs.getLong("ID_PROCA_GRUPOS");
        idProcaGruposNull = _rs.wasNull();
        idProcaCjtoGrupos = _rs.getLong("ID_PROCA_CJTO_GRUPOS");
        idProcaCjtoGruposNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        desNota = _rs.getString("DES_NOTA");
        desNotaNull = _rs.wasNull();
        desNotaMixCmb = _rs.getString("DES_NOTA_MIX_CMB");
        desNotaMixCmbNull = _rs.wasNull();
        // Leaves the loaded object unmodified, so update does nothing until a setter is called.
        resetModifiedFlags();
    }

    /**
     * Returns an untyped Vector of CenopeProcaGrupos, empty when nothing matches. _where and _sort
     * are inserted as SQL text, and a null or blank argument is left out.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_GRUPOS ";
        // For example, _where "ID_PROCA_CJTO_GRUPOS=3" and _sort "ID_SECUENCIAL_ELEMENTOS" give
        // SELECT * FROM CENOPE_PROCA_GRUPOS WHERE ID_PROCA_CJTO_GRUPOS=3  ORDER BY
        // ID_SECUENCIAL_ELEMENTOS.
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // Created before the try, so if creation fails there is nothing to close; once it exists,
        // the finally block closes it, which under JDBC also closes its result set.
        Statement myStatement = _connection.createStatement();
        Vector myCenopeProcaGruposes = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeProcaGrupos myCenopeProcaGrupos = new CenopeProcaGrupos();
                // A fresh object is loaded from the current row only; the loop's next() moves the
                // cursor on.
                myCenopeProcaGrupos.loadResultSet(ls_rs);
                myCenopeProcaGruposes.addElement(myCenopeProcaGrupos);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeProcaGruposes;
    }

    /**
     * Builds the same query text as search but turns rows into objects one at a time as the caller
     * iterates, instead of loading them all into a Vector.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // The iterator constructor moves to the first row at once, so hasNext is valid straight
        // away.
        return new SQLIterator(ls_rs);
    }

    /**
     * Uses the same WHERE handling as search but has no sort, since the result is a single number.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_PROCA_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) without GROUP BY always yields exactly one row, so the result of next() is
            // not checked; no matches gives 0.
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
     * A look-ahead iterator that always sits one row ahead of what it has handed out, so hasNext
     * needs no database call.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        /**
         * True while rs is on a row that has not yet been returned by next.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row during construction; an empty result sets ne to false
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
            // Loads the current row first and then advances, so ne describes the following row.
            // After the last row, ne becomes false and the next call throws
            // NoSuchElementException.
            if (hasNext())
            {
                CenopeProcaGrupos myCenopeProcaGrupos = new CenopeProcaGrupos();
                myCenopeProcaGrupos.loadResultSet(rs);
                ne = rs.next();
                return myCenopeProcaGrupos;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the statement reached through the result set, which searchIterator left open,
            // and then the result set itself.
            rs.getStatement().close();
            rs.close();
        }
    }
}
