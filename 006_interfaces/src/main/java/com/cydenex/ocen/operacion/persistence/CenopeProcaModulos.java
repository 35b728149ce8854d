/*
 * Maps one row of CENOPE_PROCA_MODULOS, which has three numeric columns, to an object whose fields
 * each have a Null flag and a Modified flag. Setters raise the Modified flag. insert and update
 * build SQL at run time from the flagged columns only and bind values in that same column order,
 * while insertAll writes all three columns from a fixed statement. read, search and the
 * SQLIterator returned by searchIterator all fill objects through loadResultSet, which clears the
 * flags. Writes clear the flags on success, and delete raises all of them.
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
 * Module (element) of a set of groups of a daily plan.
 * <p>Table CENOPE_PROCA_MODULOS, key ID_PROCA_MODULOS.</p>
 */
public class CenopeProcaModulos
{
    /**
     * Columns are listed key first, and insertAll binds indexes 1 to 3 in this same order.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_PROCA_MODULOS(ID_PROCA_MODULOS,ID_PROCA_CJTO_GRUPOS,ID_SECUENCIAL_ELEMENTOS) VALUES(?,?,?)";
    /**
     * delete and read both match on the key column only, as parameter 1.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_PROCA_MODULOS WHERE ID_PROCA_MODULOS=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_PROCA_MODULOS WHERE ID_PROCA_MODULOS=?";

    /**
     * The columns we are going to work with.
     */
    private long idProcaModulos;
    /**
     * Null flags start true and Modified flags false, so a new object has nothing pending.
     * insertAll on it would store NULL in every column.
     */
    private boolean idProcaModulosNull = true;
    private boolean idProcaModulosModified = false;
    private long idProcaCjtoGrupos;
    private boolean idProcaCjtoGruposNull = true;
    private boolean idProcaCjtoGruposModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;

    public CenopeProcaModulos()
    {
    }

    /**
     * IdProcaModulos accessor.
     * <p>Mapped to column: ID_PROCA_MODULOS</p>
     * @return The IdProcaModulos value.
     */
    public long getIdProcaModulos()
    {
        // A NULL column reads as 0 here, as does a value never set. isNullIdProcaModulos separates
        // the two cases.
        return idProcaModulos;
    }

    /**
     * IdProcaModulos accessor.
     * <p>Mapped to column: ID_PROCA_MODULOS</p>
     * @param _idProcaModulos The IdProcaModulos to set.
     */
    public void setIdProcaModulos(final long _idProcaModulos)
    {
        // The key counts as a modified column too, so update writes it in SET as well as using it
        // in WHERE.
        idProcaModulos = _idProcaModulos;
        idProcaModulosModified = true;
        idProcaModulosNull = false;
    }

    public void setNullIdProcaModulos()
    {
        // Zeroes the value and raises both flags, so the next insert or update binds SQL NULL for
        // this column.
        idProcaModulos = 0;
        idProcaModulosModified = true;
        idProcaModulosNull = true;
    }

    public boolean isNullIdProcaModulos()
    {
        return this.idProcaModulosNull;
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
        idProcaCjtoGrupos = _idProcaCjtoGrupos;
        idProcaCjtoGruposModified = true;
        // Clearing the Null flag means a 0 passed here is stored as 0, not NULL.
        idProcaCjtoGruposNull = false;
    }

    public void setNullIdProcaCjtoGrupos()
    {
        idProcaCjtoGrupos = 0;
        idProcaCjtoGruposModified = true;
        idProcaCjtoGruposNull = true;
    }

    public boolean isNullIdProcaCjtoGrupos()
    {
        return this.idProcaCjtoGruposNull;
    }

    /**
     * IdSecuencialElementos accessor.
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
     * Runs after a successful insert, insertAll or update and at the end of loadResultSet, so the
     * next write sends only columns set after that point.
     */
    protected void resetModifiedFlags()
    {
        idProcaModulosModified = false;
        idProcaCjtoGruposModified = false;
        idSecuencialElementosModified = false;
    }

    /**
     * Used by delete, so inserting the same object again writes all three columns.
     */
    protected void setModifiedFlags()
    {
        idProcaModulosModified = true;
        idProcaCjtoGruposModified = true;
        idSecuencialElementosModified = true;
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
        // cFirstTime begins as a space and becomes a comma after the first flagged column. With
        // only idProcaCjtoGrupos and idSecuencialElementos set, the lists are "
        // ID_PROCA_CJTO_GRUPOS,ID_SECUENCIAL_ELEMENTOS" and " ?,?".
        StringBuffer strColumns = new StringBuffer(67);
        StringBuffer strValues = new StringBuffer(6);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        if (idProcaModulosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_MODULOS");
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
        strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_PROCA_MODULOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        // iIndex rises only for flagged columns, mirroring the order of the SQL text. In the
        // example above, ID_PROCA_CJTO_GRUPOS is index 1 and ID_SECUENCIAL_ELEMENTOS is index 2.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idProcaModulosModified)
            {
                if (idProcaModulosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaModulos);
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
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only when executeUpdate returned. An SQLException leaves the flags set, so a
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
            // Binds every column from its Null flag alone and never reads the Modified flags. For
            // example, an object given only setIdProcaModulos(7) binds 7, NULL, NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idProcaModulosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaModulos);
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
        // As in insert, the SET list grows only for flagged columns. With none flagged, no SQL
        // runs and true is still returned.
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(67);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        if (idProcaModulosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_MODULOS");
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
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(80+strSet.length());
            strSentence.append("UPDATE CENOPE_PROCA_MODULOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PROCA_MODULOS=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idProcaModulosModified)
                {
                    if (idProcaModulosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaModulos);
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
                // The WHERE key comes from the current field, bound after all SET values. A key
                // changed through its setter is therefore used both as the match and as the new
                // value.
                psUpdate.setLong(iIndex, idProcaModulos);
                iIndex++;
                // No matching row ends in GcgcCorruptedRegisterException. The flags stay raised
                // because resetModifiedFlags below is skipped.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_MODULOS");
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
            // Deletes by the current key field. If nothing matches, the exception leaves the flags
            // unchanged; on success all flags are raised.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idProcaModulos);
            iIndex++;
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_MODULOS");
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
     * Retrieves the CenopeProcaModulos with the given key, or null if there is none.
     */
    public static CenopeProcaModulos read(Connection _connection, long _idProcaModulos)
        throws SQLException
    {
        ResultSet rs;
        // Set to null when the key is not found, so callers must test the result. The result set
        // is closed inside the try block and the statement in finally.
        CenopeProcaModulos refCenopeProcaModulos = new CenopeProcaModulos();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idProcaModulos);
            iIndex++;
            rs = ps.executeQuery();
            if (rs.next())
                refCenopeProcaModulos.loadResultSet(rs);
            else
                refCenopeProcaModulos = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeProcaModulos;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each wasNull call reports on the getLong just before it, so each read and its flag check
        // must stay paired. A NULL column loads as 0 with its flag true.
        idProcaModulos = _rs.getLong("ID_PROCA_MODULOS");
        idProcaModulosNull = _rs.wasNull();
        idProcaCjtoGrupos = _rs.getLong("ID_PROCA_CJTO_GRUPOS");
        idProcaCjtoGruposNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * _where and _sort go into the SQL text as given, each skipped when null or blank. All rows
     * are read into a Vector, empty when none match, before the statement is closed.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_MODULOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        Vector myCenopeProcaModuloses = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeProcaModulos myCenopeProcaModulos = new CenopeProcaModulos();
                myCenopeProcaModulos.loadResultSet(ls_rs);
                myCenopeProcaModuloses.addElement(myCenopeProcaModulos);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeProcaModuloses;
    }

    /**
     * Unlike search, the result set is left open, and rows become objects only as the iterator's
     * next is called.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_MODULOS ";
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
     * Reads the single COUNT(*) row through its RECORD_COUNT alias; no ordering applies.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_PROCA_MODULOS ";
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
     * ne is a one-row look-ahead, true while the result set sits on a row not yet returned.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row at once, so an empty result gives hasNext false before any
            // call to next.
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
            // Loads the current row, then moves the cursor and records whether another row exists.
            // Calling next after the end throws NoSuchElementException.
            if (hasNext())
            {
                CenopeProcaModulos myCenopeProcaModulos = new CenopeProcaModulos();
                myCenopeProcaModulos.loadResultSet(rs);
                ne = rs.next();
                return myCenopeProcaModulos;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the statement obtained from the result set, then the result set, releasing
            // what searchIterator left open.
            rs.getStatement().close();
            rs.close();
        }
    }
}
