/*
 * Maps rows of the CENBDT_FOR_HIS table to objects with eight columns and reads and writes them
 * over JDBC. Each column is held as a value, a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update build their column lists and parameters from those flags. A
 * successful insert, update or load clears the flags, while delete sets them all. OPTIMIST_LOCK is
 * an optimistic-lock counter: insert writes 1, and update and delete match the row on both
 * COD_FOR_HIS and the lock value held in memory. Static helpers search, count, sum and aggregate
 * using a WHERE clause text supplied by the caller.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * A new instance has every column flagged null and none flagged modified, so calling insert on it
 * at once writes only OPTIMIST_LOCK. A column's value field is meaningful only while its null flag
 * is false.
 */
public class CenbdtForHis
{

    public long getCodForHis()
    {
        return codForHis;
    }

    /**
     * Clears the null flag and marks the column modified, so the next insert or update writes this
     * value.
     */
    public void setCodForHis(long _codForHis)
    {
        codForHis = _codForHis;
        codForHisModified = true;
        codForHisNull = false;
    }

    /**
     * Stores 0 as a placeholder and raises the null flag, so insert and update bind SQL NULL for
     * this column instead of the 0.
     */
    public void setNullCodForHis()
    {
        codForHis = 0L;
        codForHisModified = true;
        codForHisNull = true;
    }

    /**
     * Sums COD_FOR_HIS over the rows matching the WHERE text, which is appended as given after
     * "WHERE".
     */
    public static double sumCodForHis(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_FOR_HIS");
    }

    public boolean isNullCodForHis()
    {
        return codForHisNull;
    }

    public long getCodFor()
    {
        return codFor;
    }

    public void setCodFor(long _codFor)
    {
        codFor = _codFor;
        codForModified = true;
        codForNull = false;
    }

    public void setNullCodFor()
    {
        codFor = 0L;
        codForModified = true;
        codForNull = true;
    }

    public static double sumCodFor(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_FOR");
    }

    public boolean isNullCodFor()
    {
        return codForNull;
    }

    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     * A null argument sets the null flag, so this doubles as a way to clear the column.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * Has exactly the same effect on the fields as setFecHorAct.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    /**
     * Both a Java null and the literal four-character text "null" come back as "", so a caller
     * can't tell those cases from an empty value here; isNullCodUsuarioAct reports only the Java
     * null case.
     */
    public String getCodUsuarioAct()
    {
        if(codUsuarioAct == null)
            return "";
        return !codUsuarioAct.equals("null") ? codUsuarioAct : "";
    }

    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = codUsuarioAct == null;
    }

    public void setNullCodUsuarioAct()
    {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct()
    {
        return codUsuarioActNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Any value set here is overwritten by insert, which always stores 1, and by update, which
     * stores the next counter value.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public String getComentario()
    {
        if(comentario == null)
            return "";
        return !comentario.equals("null") ? comentario : "";
    }

    public void setComentario(String _comentario)
    {
        comentario = _comentario;
        comentarioModified = true;
        comentarioNull = comentario == null;
    }

    public void setNullComentario()
    {
        comentario = null;
        comentarioModified = true;
        comentarioNull = true;
    }

    public boolean isNullComentario()
    {
        return comentarioNull;
    }

    public String getValor()
    {
        if(valor == null)
            return "";
        return !valor.equals("null") ? valor : "";
    }

    public void setValor(String _valor)
    {
        valor = _valor;
        valorModified = true;
        valorNull = valor == null;
    }

    public void setNullValor()
    {
        valor = null;
        valorModified = true;
        valorNull = true;
    }

    public boolean isNullValor()
    {
        return valorNull;
    }

    public String getDesTecnica()
    {
        if(desTecnica == null)
            return "";
        return !desTecnica.equals("null") ? desTecnica : "";
    }

    public void setDesTecnica(String _desTecnica)
    {
        desTecnica = _desTecnica;
        desTecnicaModified = true;
        desTecnicaNull = desTecnica == null;
    }

    public void setNullDesTecnica()
    {
        desTecnica = null;
        desTecnicaModified = true;
        desTecnicaNull = true;
    }

    public boolean isNullDesTecnica()
    {
        return desTecnicaNull;
    }

    /**
     * Every branch calls a setter, so each column of the copy is flagged modified and an insert of
     * the copy writes all columns. String columns pass through their getters, so a stored text
     * "null" becomes "" in the copy.
     */
    public CenbdtForHis copy()
    {
        CenbdtForHis newObj = new CenbdtForHis();
        if(codForHisNull)
            newObj.setNullCodForHis();
        else
            newObj.setCodForHis(getCodForHis());
        if(codForNull)
            newObj.setNullCodFor();
        else
            newObj.setCodFor(getCodFor());
        if(fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        if(codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if(comentarioNull)
            newObj.setNullComentario();
        else
            newObj.setComentario(getComentario());
        if(valorNull)
            newObj.setNullValor();
        else
            newObj.setValor(getValor());
        if(desTecnicaNull)
            newObj.setNullDesTecnica();
        else
            newObj.setDesTecnica(getDesTecnica());
        return newObj;
    }

    /**
     * Runs after a successful insert, insertAll, update or loadResultSet, so that later writes
     * send only columns changed after that point.
     */
    protected void resetModifiedFlags()
    {
        codForHisModified = false;
        codForModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        comentarioModified = false;
        valorModified = false;
        desTecnicaModified = false;
    }

    /**
     * Used by delete so that, once the row is gone, a following insert writes every column back.
     */
    protected void setModifiedFlags()
    {
        codForHisModified = true;
        codForModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        comentarioModified = true;
        valorModified = true;
        desTecnicaModified = true;
    }

    /**
     * Writes only the columns flagged modified, plus OPTIMIST_LOCK, which is always added last.
     * For example, with only COD_FOR set the SQL is INSERT INTO CENBDT_FOR_HIS(
     * "COD_FOR","OPTIMIST_LOCK") VALUES ( ?,?).
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(107);
        // The separator starts as a space and becomes a comma after the first column, so no column
        // list starts with a comma.
        char cFirstTime = ' ';
        StringBuffer strValues = new StringBuffer(24);
        // The column and placeholder lists must grow in the same order as the parameter binding
        // below. Otherwise values would be bound to the wrong columns.
        if(codForHisModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FOR_HIS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codForModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FOR");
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
        if(comentarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COMENTARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(valorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(desTecnicaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_TECNICA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The lock column goes in even if no other column is modified. So an insert always has at
        // least one column.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // Quoted column names are used here, while update uses bare names.
        StringBuffer strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_FOR_HIS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1. This counter rises once for each column bound, in the
        // same order the SQL lists them.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Each check repeats the one used to build the SQL, so the count of bound parameters
            // always equals the count of placeholders.
            if(codForHisModified)
            {
                // The SQL type code 2 is java.sql.Types.NUMERIC.
                if(codForHisNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, codForHis);
                iIndex++;
            }
            if(codForModified)
            {
                if(codForNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, codFor);
                iIndex++;
            }
            if(fecHorActModified)
            {
                // The value is bound as a Timestamp built from its millisecond time, so any
                // time-of-day held in the Date is kept. A null is sent with type code 91,
                // java.sql.Types.DATE.
                if(fecHorActNull)
                    ps.setNull(iIndex, 91);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if(codUsuarioActModified)
            {
                if(codUsuarioActNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }
            if(comentarioModified)
            {
                if(comentarioNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, comentario);
                iIndex++;
            }
            if(valorModified)
            {
                if(valorNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, valor);
                iIndex++;
            }
            if(desTecnicaModified)
            {
                if(desTecnicaNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, desTecnica);
                iIndex++;
            }
            // A new row always starts its lock counter at 1, whatever optimistLock held before.
            ps.setLong(iIndex, 1L);
            // The in-memory counter is set before the statement runs, so it already reads 1 if
            // executeUpdate throws. Its modified flag is cleared by the reset below only on
            // success.
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        // Reached only if executeUpdate did not throw. On failure the flags stay set, so the same
        // changes can be retried.
        resetModifiedFlags();
        return true;
    }

    /**
     * Unlike insert, this binds all eight columns whatever their modified flags say. A column
     * never set is sent as SQL NULL, because its null flag starts true.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // The parameter order here is fixed and must match the binding sequence below. Type
            // code 12 is java.sql.Types.VARCHAR.
            ps = _connection.prepareStatement("INSERT INTO CENBDT_FOR_HIS(COD_FOR_HIS,COD_FOR,FEC_HOR_ACT,COD_USUARIO_ACT,COMENTARIO,VALOR,DES_TECNICA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)");
            if(codForHisNull)
                ps.setNull(iIndex, 2);
            else
                ps.setLong(iIndex, codForHis);
            iIndex++;
            if(codForNull)
                ps.setNull(iIndex, 2);
            else
                ps.setLong(iIndex, codFor);
            iIndex++;
            if(fecHorActNull)
                ps.setNull(iIndex, 91);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if(codUsuarioActNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;
            if(comentarioNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, comentario);
            iIndex++;
            if(valorNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, valor);
            iIndex++;
            if(desTecnicaNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, desTecnica);
            iIndex++;
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes the modified columns and moves the lock counter forward, but only on the row whose
     * COD_FOR_HIS and OPTIMIST_LOCK both equal the values held in memory.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(123);
        char cFirstTime = ' ';
        // Only data columns set this flag. A change made only through setOptimistLock does not
        // trigger an update.
        boolean hasColumnToUpdate = false;
        // Keeps the value 1 unless a statement is actually built. It is read back only inside that
        // branch.
        long lNextOptimistLock = 1L;
        if(codForHisModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_FOR_HIS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codForModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_FOR");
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
        if(comentarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COMENTARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(valorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(desTecnicaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_TECNICA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock column is appended to the SET list before the check below, but it is used only
        // when at least one data column changed.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no data column modified, no SQL runs, the method still returns true, and the
        // modified flags and lock value are left as they were.
        if(hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(66 + strSet.length());
            strSentence.append("UPDATE CENBDT_FOR_HIS SET ");
            strSentence.append(strSet);
            // The row key bound here is the current codForHis field, which is the new value if
            // setCodForHis was called before this update.
            strSentence.append(" WHERE COD_FOR_HIS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(codForHisModified)
                {
                    if(codForHisNull)
                        psUpdate.setNull(iIndex, 2);
                    else
                        psUpdate.setLong(iIndex, codForHis);
                    iIndex++;
                }
                if(codForModified)
                {
                    if(codForNull)
                        psUpdate.setNull(iIndex, 2);
                    else
                        psUpdate.setLong(iIndex, codFor);
                    iIndex++;
                }
                if(fecHorActModified)
                {
                    if(fecHorActNull)
                        psUpdate.setNull(iIndex, 91);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if(codUsuarioActModified)
                {
                    if(codUsuarioActNull)
                        psUpdate.setNull(iIndex, 12);
                    else
                        psUpdate.setString(iIndex, codUsuarioAct);
                    iIndex++;
                }
                if(comentarioModified)
                {
                    if(comentarioNull)
                        psUpdate.setNull(iIndex, 12);
                    else
                        psUpdate.setString(iIndex, comentario);
                    iIndex++;
                }
                if(valorModified)
                {
                    if(valorNull)
                        psUpdate.setNull(iIndex, 12);
                    else
                        psUpdate.setString(iIndex, valor);
                    iIndex++;
                }
                if(desTecnicaModified)
                {
                    if(desTecnicaNull)
                        psUpdate.setNull(iIndex, 12);
                    else
                        psUpdate.setString(iIndex, desTecnica);
                    iIndex++;
                }
                // The lock counter wraps back to 1 after 99
                if(optimistLock < 99L)
                    lNextOptimistLock = optimistLock + 1L;
                else
                    lNextOptimistLock = 1L;
                // For example, with optimistLock 5 the row gets 6 if it still holds 5; with 99 it
                // gets 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // Binds the key and then the expected old lock value, in the order the WHERE
                // clause names them.
                psUpdate.setLong(iIndex, codForHis);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this lock value, for example because
                // the row was changed or deleted since this object was loaded. The exception is
                // then raised, and the in-memory lock and flags stay as they were.
                if(psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_HIS");
            }
            finally
            {
                if(psUpdate != null)
                    psUpdate.close();
            }
            // The object takes the new lock value only after the database accepted it. The reset
            // then also clears the modified flag raised by this setter.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true both when a row was updated and when nothing needed writing.
        return true;
    }

    /**
     * Deletes only if the stored lock still matches optimistLock, and throws
     * GcgcCorruptedRegisterException when no row matches.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement("DELETE FROM CENBDT_FOR_HIS WHERE COD_FOR_HIS=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, codForHis);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_HIS");
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        // After a successful delete every column is flagged modified, while the values and null
        // flags are kept, so insert can write the object back in full.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given key, otherwise an object whose modified flags are all
     * clear.
     */
    public static CenbdtForHis read(Connection _connection, long _codForHis)
        throws SQLException
    {
        CenbdtForHis refCenbdtForHis = new CenbdtForHis();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENBDT_FOR_HIS WHERE COD_FOR_HIS=?");
        ps.setLong(iIndex, _codForHis);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first matching row is loaded.
        if(rs.next())
            refCenbdtForHis.loadResultSet(rs);
        else
            refCenbdtForHis = null;
        ps.close();
        return refCenbdtForHis;
    }

    /**
     * Reads the columns by name from the result set's current row, which the caller must already
     * have positioned with next().
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        codForHis = _rs.getLong("COD_FOR_HIS");
        // getLong returns 0 for SQL NULL, so wasNull, checked straight after each read, is what
        // sets the null flag.
        codForHisNull = _rs.wasNull();
        codFor = _rs.getLong("COD_FOR");
        codForNull = _rs.wasNull();
        // The column is read twice. The second getDate is the last read before wasNull below, so
        // that is the read it reports on. Only the date part comes through getDate.
        if(_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        // This flag agrees with fecHorAct being null, since both depend on the same column value.
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        comentario = _rs.getString("COMENTARIO");
        comentarioNull = _rs.wasNull();
        valor = _rs.getString("VALOR");
        valorNull = _rs.wasNull();
        desTecnica = _rs.getString("DES_TECNICA");
        desTecnicaNull = _rs.wasNull();
        // A freshly loaded object counts as unchanged, so an immediate update with no setter calls
        // runs no SQL.
        resetModifiedFlags();
    }

    /**
     * Runs a full SELECT with the WHERE and ORDER BY texts appended as given, and returns every
     * matching row as a loaded object. The Vector is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_FOR_HIS ";
        // A null or all-blank WHERE or sort text is left out, so the query selects the whole table
        // in its natural order.
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtForHises = new Vector();
        while(ls_rs.next())
        {
            CenbdtForHis myCenbdtForHis = new CenbdtForHis();
            myCenbdtForHis.loadResultSet(ls_rs);
            myCenbdtForHises.addElement(myCenbdtForHis);
        }

        ls_rs.close();
        myStatement.close();
        return myCenbdtForHises;
    }

    /**
     * Builds the same query as search but loads rows lazily. The statement and result set stay
     * open until the caller closes the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_FOR_HIS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so hasNext is correct before
        // the first next call.
        ISQLIterator itCenbdtForHises = new SQLIterator(ls_rs);
        return itCenbdtForHises;
    }

    /**
     * COUNT(*) always returns one row, so the single next call here always lands on it. The count
     * is 0 when nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR_HIS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // This call moves onto the one row an aggregate query returns.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Feeds the public sum methods. The column name is inserted into the SQL text, so it must be a
     * real column of this table.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY " + "FROM CENBDT_FOR_HIS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // getDouble returns 0 when SUM yields SQL NULL, for example when no row matches, so an
        // empty match and a true zero sum look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the given SQL function, MAX or MIN through the public wrappers, to one column, and
     * returns null when no row comes back or the value is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " + "FROM CENBDT_FOR_HIS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results that the driver returns as BigDecimal come back as Double, and
            // Timestamp results come back as java.sql.Date built from their millisecond time. Any
            // other type is returned as the driver gave it.
            if(obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else
            if(obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENBDT_SEQ_FOR_HIS sequence from the default generator, passing
     * this class's name and the given connection. Through setCodForHis it also flags the key
     * modified, so a following insert includes it.
     */
    public void newId(Connection _connection)
        throws SQLException
    {
        setCodForHis(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_FOR_HIS", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool only for the sequence lookup.
     */
    public void newId()
        throws SQLException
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
            // The connection is returned to the pool even if the lookup throws.
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * For each column the fields come in threes: the value, its null flag and its modified flag.
     * insert, update, copy and the reset methods all walk the columns in the same order.
     */
    private long codForHis;
    /**
     * Starts true, so a column never set or loaded is treated as SQL NULL.
     */
    private boolean codForHisNull = true;
    private boolean codForHisModified = false;
    private long codFor;
    private boolean codForNull = true;
    private boolean codForModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String comentario;
    private boolean comentarioNull = true;
    private boolean comentarioModified = false;
    private String valor;
    private boolean valorNull = true;
    private boolean valorModified = false;
    private String desTecnica;
    private boolean desTecnicaNull = true;
    private boolean desTecnicaModified = false;
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_FOR_HIS(COD_FOR_HIS,COD_FOR,FEC_HOR_ACT,COD_USUARIO_ACT,COMENTARIO,VALOR,DES_TECNICA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDT_FOR_HIS WHERE COD_FOR_HIS=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_FOR_HIS WHERE COD_FOR_HIS=?";

    /**
     * Walks a live result set one row ahead. Each next call loads the current row into a new
     * object and then advances, caching in the flag whether another row exists.
     */
    protected static class SQLIterator
        implements ISQLIterator
    {

        public boolean hasNext()
            throws SQLException
        {
            // Returns the cached result of the last rs.next, so calling it repeatedly does not
            // move the cursor.
            return ne;
        }

        /**
         * Throws NoSuchElementException once the rows run out, rather than returning null.
         */
        public Object next()
            throws SQLException
        {
            if(hasNext())
            {
                CenbdtForHis myCenbdtForHis = new CenbdtForHis();
                myCenbdtForHis.loadResultSet(rs);
                // Advancing after the load sets up the flag for the following hasNext call.
                ne = rs.next();
                return myCenbdtForHis;
            } else
            {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement behind the result set and then the result set. The caller of
         * searchIterator must call this to release them.
         */
        public void close()
            throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }

        /**
         * The open result set whose cursor sits on the row the next call will return.
         */
        ResultSet rs;
        /**
         * True while rs is on a row that has not yet been returned.
         */
        boolean ne;

        /**
         * Calls rs.next at once to set up the look-ahead, so an empty query gives an iterator
         * whose hasNext is false from the start.
         */
        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }
    }

}//End of public class CenbdtForHis
