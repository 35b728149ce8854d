/*
 * Maps one row of CENOPE_INGE_INCIDENCIAS to an object that keeps, for each column, a value, a
 * null flag and a modified flag. Setters mark a column as modified. insert and update build SQL
 * that lists only the modified columns, bind the parameters in that same column order, and clear
 * the flags once the write succeeds, while insertAll writes every column. read and loadResultSet
 * fill the object from a row and clear the flags, so a freshly loaded object takes part in no
 * write until a setter runs. search, searchIterator and countByCriteria append caller-supplied
 * WHERE and ORDER BY text to a fixed SELECT, and the iterator reads one row ahead and holds its
 * statement until it is closed.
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
 * Engineering incidence behind a variation of a production unit.
 * <p>Table CENOPE_INGE_INCIDENCIAS, key ID_INGE_INCIDENCIA.</p>
 */
public class CenopeIngeIncidencias
{
    /**
     * Placeholder order here (id, motivation, node) is the order insertAll binds in; adding a
     * column means changing both together.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_INGE_INCIDENCIAS(ID_INGE_INCIDENCIA,COD_MOTIVACION,COD_NODO_ASOCIADO) VALUES(?,?,?)";
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_INGE_INCIDENCIAS WHERE ID_INGE_INCIDENCIA=?";
    /**
     * SELECT * is fine because loadResultSet fetches each column by name, not by position.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_INGE_INCIDENCIAS WHERE ID_INGE_INCIDENCIA=?";

    /**
     * The columns we are going to work with.
     */
    private long idIngeIncidencia;
    /**
     * A long cannot hold SQL NULL, so this flag carries it; while true the field is kept at 0 and
     * every writer binds NULL instead of the number.
     */
    private boolean idIngeIncidenciaNull = true;
    /**
     * True means the column takes part in the next insert or update; a new object has every column
     * unmodified, so only columns given a setter are written by insert.
     */
    private boolean idIngeIncidenciaModified = false;
    private String codMotivacion;
    private boolean codMotivacionNull = true;
    private boolean codMotivacionModified = false;
    private String codNodoAsociado;
    private boolean codNodoAsociadoNull = true;
    private boolean codNodoAsociadoModified = false;

    public CenopeIngeIncidencias()
    {
    }

    /**
     * IdIngeIncidencia accessor.
     * <p>Mapped to column: ID_INGE_INCIDENCIA</p>
     * @return The IdIngeIncidencia value.
     */
    public long getIdIngeIncidencia()
    {
        // Returns 0 both for a stored zero and for NULL; isNullIdIngeIncidencia tells the two
        // apart.
        return idIngeIncidencia;
    }

    /**
     * IdIngeIncidencia accessor.
     * <p>Mapped to column: ID_INGE_INCIDENCIA</p>
     * @param _idIngeIncidencia The IdIngeIncidencia to set.
     */
    public void setIdIngeIncidencia(final long _idIngeIncidencia)
    {
        idIngeIncidencia = _idIngeIncidencia;
        // Any value, 0 included, clears the null flag and queues the column for the next insert or
        // update.
        idIngeIncidenciaModified = true;
        idIngeIncidenciaNull = false;
    }

    public void setNullIdIngeIncidencia()
    {
        // The zero is only a placeholder; writers look at the null flag, not this value, and bind
        // NULL.
        idIngeIncidencia = 0;
        idIngeIncidenciaModified = true;
        idIngeIncidenciaNull = true;
    }

    public boolean isNullIdIngeIncidencia()
    {
        return this.idIngeIncidenciaNull;
    }

    /**
     * CodMotivacion accessor.
     * <p>Mapped to column: COD_MOTIVACION</p>
     * @return The CodMotivacion value.
     */
    public String getCodMotivacion()
    {
        // Both a Java null and the literal text "null" come back as an empty string, so callers
        // never receive null; the field itself keeps what was stored, and isNullCodMotivacion
        // reports SQL NULL.
        if (codMotivacion==null)
            return "";
        if (codMotivacion.equals("null"))
            return "";
        else
            return codMotivacion;
    }

    /**
     * CodMotivacion accessor.
     * <p>Mapped to column: COD_MOTIVACION</p>
     * @param _codMotivacion The CodMotivacion to set.
     */
    public void setCodMotivacion(final String _codMotivacion)
    {
        codMotivacion = _codMotivacion;
        codMotivacionModified = true;
        // Passing null has the same effect as setNullCodMotivacion; an empty string keeps the null
        // flag false and is bound as a string.
        codMotivacionNull = (codMotivacion==null);
    }

    public void setNullCodMotivacion()
    {
        codMotivacion = null;
        codMotivacionModified = true;
        codMotivacionNull = true;
    }

    public boolean isNullCodMotivacion()
    {
        return this.codMotivacionNull;
    }

    /**
     * CodNodoAsociado accessor. Element (id as text) the incidence belongs to.
     * <p>Mapped to column: COD_NODO_ASOCIADO</p>
     * @return The CodNodoAsociado value.
     */
    public String getCodNodoAsociado()
    {
        // Same normalisation as getCodMotivacion: null or the text "null" give an empty string.
        if (codNodoAsociado==null)
            return "";
        if (codNodoAsociado.equals("null"))
            return "";
        else
            return codNodoAsociado;
    }

    /**
     * CodNodoAsociado accessor.
     * <p>Mapped to column: COD_NODO_ASOCIADO</p>
     * @param _codNodoAsociado The CodNodoAsociado to set.
     */
    public void setCodNodoAsociado(final String _codNodoAsociado)
    {
        codNodoAsociado = _codNodoAsociado;
        codNodoAsociadoModified = true;
        codNodoAsociadoNull = (codNodoAsociado==null);
    }

    public void setNullCodNodoAsociado()
    {
        codNodoAsociado = null;
        codNodoAsociadoModified = true;
        codNodoAsociadoNull = true;
    }

    public boolean isNullCodNodoAsociado()
    {
        return this.codNodoAsociadoNull;
    }

    /**
     * Called after each successful write and after loading a row, from which point the object
     * counts as matching the database.
     */
    protected void resetModifiedFlags()
    {
        idIngeIncidenciaModified = false;
        codMotivacionModified = false;
        codNodoAsociadoModified = false;
    }

    /**
     * Used by delete: once the row is gone every column counts as changed, so a later insert
     * writes all of them back.
     */
    protected void setModifiedFlags()
    {
        idIngeIncidenciaModified = true;
        codMotivacionModified = true;
        codNodoAsociadoModified = true;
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
        // Initial capacities only; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(57);
        StringBuffer strValues = new StringBuffer(6);
        StringBuffer strSentence;
        // Separator placed before the next item: a space before the first, a comma after that.
        // Example: with only codMotivacion and codNodoAsociado modified, the columns become "
        // COD_MOTIVACION,COD_NODO_ASOCIADO" and the values " ?,?".
        char cFirstTime = ' ';
        if (idIngeIncidenciaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_INGE_INCIDENCIA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codMotivacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_MOTIVACION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codNodoAsociadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_NODO_ASOCIADO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The added 48 is headroom for the fixed SQL text, not a length the statement depends on.
        strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_INGE_INCIDENCIAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Parameters must be bound in the same column order used to build the list above, with
            // iIndex advancing only for modified columns; in the example, motivation goes to index
            // 1 and node to index 2.
            if (idIngeIncidenciaModified)
            {
                // The null flag decides, not the zero held in the field, and NULL is bound with
                // its SQL type.
                if (idIngeIncidenciaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idIngeIncidencia);
                iIndex++;
            }
            if (codMotivacionModified)
            {
                if (codMotivacionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codMotivacion);
                iIndex++;
            }
            if (codNodoAsociadoModified)
            {
                if (codNodoAsociadoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codNodoAsociado);
                iIndex++;
            }
            // If this throws, the finally block still closes the statement and the modified flags
            // stay set, so the same call can be repeated.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only after a successful execute.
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
            // Binds all three placeholders of SQL_INSERT_ALL in their fixed order, each as NULL or
            // its value, without looking at the modified flags.
            if (idIngeIncidenciaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idIngeIncidencia);
            iIndex++;
            if (codMotivacionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codMotivacion);
            iIndex++;
            if (codNodoAsociadoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codNodoAsociado);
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
        StringBuffer strSet = new StringBuffer(57);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Stays false when no column is modified; then nothing is prepared or sent, the flags are
        // left alone and the method still returns true.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        if (idIngeIncidenciaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_INGE_INCIDENCIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codMotivacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_MOTIVACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codNodoAsociadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_NODO_ASOCIADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(83+strSet.length());
            strSentence.append("UPDATE CENOPE_INGE_INCIDENCIAS SET ");
            strSentence.append(strSet);
            // Both the SET value and this key come from the same id field, so the row is located
            // by the id the object holds now.
            strSentence.append(" WHERE ID_INGE_INCIDENCIA=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idIngeIncidenciaModified)
                {
                    if (idIngeIncidenciaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idIngeIncidencia);
                    iIndex++;
                }
                if (codMotivacionModified)
                {
                    if (codMotivacionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codMotivacion);
                    iIndex++;
                }
                if (codNodoAsociadoModified)
                {
                    if (codNodoAsociadoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codNodoAsociado);
                    iIndex++;
                }
                // The key is bound after all SET parameters; with only codMotivacion modified,
                // index 1 is the motivation and index 2 is the key.
                psUpdate.setLong(iIndex, idIngeIncidencia);
                iIndex++;
                // Zero rows means no row holds this key; this is reported by exception, not by
                // return value, and the flags stay set.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_INGE_INCIDENCIAS");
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
            // The row is chosen by the id field alone; the null flag is not consulted, so a NULL
            // id is bound as 0.
            ps.setLong(iIndex, idIngeIncidencia);
            iIndex++;
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_INGE_INCIDENCIAS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Turning every flag on lets the same object be re-inserted in full by insert.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeIngeIncidencias with the given key, or null if there is none.
     */
    public static CenopeIngeIncidencias read(Connection _connection, long _idIngeIncidencia)
        throws SQLException
    {
        ResultSet rs;
        // Created ahead of the query and replaced by null when no row matches, so callers must
        // check for null.
        CenopeIngeIncidencias refCenopeIngeIncidencias = new CenopeIngeIncidencias();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idIngeIncidencia);
            iIndex++;
            rs = ps.executeQuery();
            if (rs.next())
                refCenopeIngeIncidencias.loadResultSet(rs);
            else
                refCenopeIngeIncidencias = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeIngeIncidencias;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // wasNull refers only to the last column read, so it must follow each getter immediately;
        // getLong returns 0 for NULL, and the flag keeps that apart from a real 0.
        idIngeIncidencia = _rs.getLong("ID_INGE_INCIDENCIA");
        idIngeIncidenciaNull = _rs.wasNull();
        codMotivacion = _rs.getString("COD_MOTIVACION");
        codMotivacionNull = _rs.wasNull();
        codNodoAsociado = _rs.getString("COD_NODO_ASOCIADO");
        codNodoAsociadoNull = _rs.wasNull();
        // A loaded object counts as unchanged, so update on it writes nothing until a setter runs.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_INGE_INCIDENCIAS ";
        // Null or blank text is skipped; anything else is inserted as written. Example: _where
        // "COD_MOTIVACION='X'" and _sort "ID_INGE_INCIDENCIA" give "SELECT * FROM
        // CENOPE_INGE_INCIDENCIAS WHERE COD_MOTIVACION='X'  ORDER BY ID_INGE_INCIDENCIA ".
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        // Every row becomes its own object; an empty result gives an empty Vector, never null.
        Vector myCenopeIngeIncidenciases = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeIngeIncidencias myCenopeIngeIncidencias = new CenopeIngeIncidencias();
                myCenopeIngeIncidencias.loadResultSet(ls_rs);
                myCenopeIngeIncidenciases.addElement(myCenopeIngeIncidencias);
            }
            ls_rs.close();
        }
        finally
        {
            // Closing the statement in finally also releases its result set if loading a row
            // throws.
            myStatement.close();
        }
        return myCenopeIngeIncidenciases;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_INGE_INCIDENCIAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        // The open statement passes to the iterator; its close method releases it through the
        // result set.
        ls_rs = myStatement.executeQuery(query);
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_INGE_INCIDENCIAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) always yields exactly one row, so the result of next() is not checked.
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
     * Walks a result set lazily, building one object per row, and closes its statement on close.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        /**
         * True while the cursor rests on a row not yet returned; the iterator always stays one row
         * ahead.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moving to the first row here means hasNext is known at once; an empty result gives
            // false right away.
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
                CenopeIngeIncidencias myCenopeIngeIncidencias = new CenopeIngeIncidencias();
                myCenopeIngeIncidencias.loadResultSet(rs);
                // Advances only after loadResultSet has read the current row, since the cursor
                // must still be on it while loading.
                ne = rs.next();
                return myCenopeIngeIncidencias;
            }
            // Calling next after the last row ends here.
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // The statement is reached through the result set because the iterator keeps no other
            // reference to it.
            rs.getStatement().close();
            rs.close();
        }
    }
}
