/*
 * Maps one row of table CENBDT_DMT_METADATO_BUSQ onto an object that keeps, for each column, a
 * value, a null flag and a modified flag. Setters raise the modified flag, and insert and update
 * build their SQL from the flagged columns only. After a successful write or a loadResultSet call,
 * the flags are cleared. The OPTIMIST_LOCK column acts as a version counter: insert stores 1,
 * update checks the held value and advances it, and delete checks it too, so an object should come
 * from read, search or an insert before it is updated or deleted. Static helpers run SELECT,
 * COUNT, SUM, MAX and MIN with WHERE and ORDER BY text supplied by the caller.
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
 * Default POJO class CenbdtDmtMetadatoBusq
 * Purpose: It's a default Data Transfer Object used to access
 * the columns of the table CENBDT_DMT_METADATO_BUSQ.
 */

public class CenbdtDmtMetadatoBusq
{
    /**
     * Binds nine placeholders in this fixed column order, and insertAll fills them in the same
     * order with OPTIMIST_LOCK last; adding a column means changing both.
     */
    private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_DMT_METADATO_BUSQ(ID_METADATO_BUSQUEDA,COD_METADATO,COD_OPERADOR,VALOR,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,FEC_HOR_CREACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both the key and the held lock value, so the statement removes nothing if the stored
     * row's lock has moved on since this object was loaded.
     */
    private static final String SQL_DELETE="DELETE FROM CENBDT_DMT_METADATO_BUSQ WHERE ID_METADATO_BUSQUEDA=? AND OPTIMIST_LOCK=?";
    /**
     * Uses SELECT *, which is safe for column order because loadResultSet reads every column by
     * name.
     */
    private static final String SQL_READ="SELECT * FROM CENBDT_DMT_METADATO_BUSQ WHERE ID_METADATO_BUSQUEDA=?";

    // Attributes of the table CENBDT_DMT_METADATO_BUSQ
    private long idMetadatoBusqueda;
    /**
     * Starts as null and unmodified, so a new object reports every column as null, and insert
     * leaves out each column that no setter has touched.
     */
    private boolean idMetadatoBusquedaNull = true;
    private boolean idMetadatoBusquedaModified = false;

    /**
     * Returns 0 both for a stored zero and for SQL NULL; use isNullIdMetadatoBusqueda to tell the
     * two apart.
     */
    public long getIdMetadatoBusqueda()
    {
        return idMetadatoBusqueda;
    }

    /**
     * Update binds this same field in both its SET list and its WHERE clause, so it finds the row
     * by whatever value the field holds when update runs.
     */
    public void setIdMetadatoBusqueda(long _idMetadatoBusqueda)
    {
        idMetadatoBusqueda = _idMetadatoBusqueda;
        idMetadatoBusquedaModified = true;
        idMetadatoBusquedaNull = false;
    }

    /**
     * Marks the column modified with the null flag set, so the next insert or update writes SQL
     * NULL as NUMERIC rather than 0.
     */
    public void setNullIdMetadatoBusqueda()
    {
        idMetadatoBusqueda = 0;
        idMetadatoBusquedaModified = true;
        idMetadatoBusquedaNull = true;
    }

    /**
     * The _where text is appended as it stands after WHERE. An empty table or an all-NULL column
     * gives 0.0, because getDouble turns a NULL sum into zero.
     */
    public static double sumIdMetadatoBusqueda(Connection _connection, String _where) throws SQLException 
    {
        return sumByCriteria(_connection, _where, "ID_METADATO_BUSQUEDA");
    }

    public boolean isNullIdMetadatoBusqueda()
    {
        return idMetadatoBusquedaNull;
    }

    private String codMetadato;
    private boolean codMetadatoNull = true;
    private boolean codMetadatoModified = false;

    /**
     * Turns both a Java null and the literal text "null" into an empty string, while insert and
     * update bind the raw field, so the getter can differ from what gets written.
     */
    public String getCodMetadato()
    {
        if (codMetadato == null)
            return "";

        if (codMetadato.equals("null"))
            return "";

        return codMetadato;
    }

    /**
     * The null flag follows the argument, so passing null has the same effect as
     * setNullCodMetadato.
     */
    public void setCodMetadato(String _codMetadato)
    {
        codMetadato = _codMetadato;
        codMetadatoModified = true;
        codMetadatoNull = (codMetadato == null);
    }

    public void setNullCodMetadato()
    {
        codMetadato = null;
        codMetadatoModified = true;
        codMetadatoNull = true;
    }

    /**
     * Reports the null flag, which loadResultSet sets from wasNull and the setters set from their
     * argument; it is unaffected by the "null"-text mapping in the getter.
     */
    public boolean isNullCodMetadato()
    {
        return codMetadatoNull;
    }

    private String codOperador;
    private boolean codOperadorNull = true;
    private boolean codOperadorModified = false;

    /**
     * Applies the same empty-string mapping as getCodMetadato; the raw value is still what gets
     * bound on write.
     */
    public String getCodOperador()
    {
        if (codOperador == null)
            return "";

        if (codOperador.equals("null"))
            return "";

        return codOperador;
    }

    /**
     * Passing null leaves the column flagged as both null and modified, so the next write stores
     * SQL NULL.
     */
    public void setCodOperador(String _codOperador)
    {
        codOperador = _codOperador;
        codOperadorModified = true;
        codOperadorNull = (codOperador == null);
    }

    public void setNullCodOperador()
    {
        codOperador = null;
        codOperadorModified = true;
        codOperadorNull = true;
    }

    public boolean isNullCodOperador()
    {
        return codOperadorNull;
    }

    private String valor;
    private boolean valorNull = true;
    private boolean valorModified = false;

    /**
     * Returns "" for a null field or for the text "null"; check isNullValor to learn whether the
     * column is really NULL.
     */
    public String getValor()
    {
        if (valor == null)
            return "";

        if (valor.equals("null"))
            return "";

        return valor;
    }

    /**
     * Passing null here is the same as calling setNullValor.
     */
    public void setValor(String _valor)
    {
        valor = _valor;
        valorModified = true;
        valorNull = (valor == null);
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

    /**
     * Holds the version counter that update and delete compare against the stored row; insert and
     * insertAll set it to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Setting this by hand changes the value that update and delete match on, so a value that
     * differs from the stored row makes them find no row and throw GcgcCorruptedRegisterException.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets 0 and the null flag, but update still binds the 0 held here in its WHERE clause, so
     * that call matches only a row whose lock is 0.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the lock counters of the matching rows through sumByCriteria; with no matching rows it
     * returns 0.0.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException 
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    // The plain setter keeps only the day, month and year;
    // the 'Extended' setter keeps the full date
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * Returns the field's own Date object, so a caller that mutates it changes this object's
     * pending value without raising the modified flag.
     */
    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct)
    {
        // Passes the argument through SQLLanguageHelper.simpleDateWithoutTime, and the null flag
        // is taken from that helper's result rather than from the argument.
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Keeps the time of day, which then reaches the database because insert and update bind this
     * column as a Timestamp.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * The next write binds SQL NULL typed as DATE for this column.
     */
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

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    /**
     * Returns "" for a null field or for the text "null", like the other string getters.
     */
    public String getCodUsuarioAct()
    {
        if (codUsuarioAct == null)
            return "";

        if (codUsuarioAct.equals("null"))
            return "";

        return codUsuarioAct;
    }

    /**
     * Passing null makes the column null and modified in one step.
     */
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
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

    private String programaAct;
    private boolean programaActNull = true;
    private boolean programaActModified = false;

    /**
     * Returns "" for a null field or for the text "null"; the raw field is what gets bound on
     * write.
     */
    public String getProgramaAct()
    {
        if (programaAct == null)
            return "";

        if (programaAct.equals("null"))
            return "";

        return programaAct;
    }

    /**
     * Passing null makes the column null and modified in one step.
     */
    public void setProgramaAct(String _programaAct)
    {
        programaAct = _programaAct;
        programaActModified = true;
        programaActNull = (programaAct == null);
    }

    public void setNullProgramaAct()
    {
        programaAct = null;
        programaActModified = true;
        programaActNull = true;
    }

    public boolean isNullProgramaAct()
    {
        return programaActNull;
    }

    // The plain setter keeps only the day, month and year;
    // the 'Extended' setter keeps the full date
    private Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;

    /**
     * Returns the stored Date object itself rather than a copy.
     */
    public Date getFecHorCreacion()
    {
        return fecHorCreacion;
    }

    public void setFecHorCreacion(Date _fecHorCreacion)
    {
        // Truncates the value to the day, so a value copied through this setter loses its time of
        // day.
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * Keeps the full timestamp, unlike setFecHorCreacion.
     */
    public void setFecHorCreacionExtended(Date _fecHorCreacion)
    {
        fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    public void setNullFecHorCreacion()
    {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }

    public boolean isNullFecHorCreacion()
    {
        return fecHorCreacionNull;
    }

    /**
     * Builds a new object in which every column is marked modified, since each branch calls a
     * setter, and the OPTIMIST_LOCK value is carried over. String columns pass through their
     * getters, so text "null" becomes "". Both dates pass through the plain setters, so a
     * FEC_HOR_ACT of 10:30 on some day is copied as that day at midnight.
     */
    public CenbdtDmtMetadatoBusq copy()
    {
        CenbdtDmtMetadatoBusq newObj = new CenbdtDmtMetadatoBusq();

        if (idMetadatoBusquedaNull)
            newObj.setNullIdMetadatoBusqueda();
        else
            newObj.setIdMetadatoBusqueda(getIdMetadatoBusqueda());

        if (codMetadatoNull)
            newObj.setNullCodMetadato();
        else
            newObj.setCodMetadato(getCodMetadato());

        if (codOperadorNull)
            newObj.setNullCodOperador();
        else
            newObj.setCodOperador(getCodOperador());

        if (valorNull)
            newObj.setNullValor();
        else
            newObj.setValor(getValor());

        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());

        if (codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());

        if (programaActNull)
            newObj.setNullProgramaAct();
        else
            newObj.setProgramaAct(getProgramaAct());

        if (fecHorCreacionNull)
            newObj.setNullFecHorCreacion();
        else
            newObj.setFecHorCreacion(getFecHorCreacion());

        return newObj;
    }

    /**
     * Called after each successful insert, insertAll and update, and by loadResultSet, so the
     * object then has no pending changes and a later update with no setter calls writes nothing.
     */
    protected void resetModifiedFlags()
    {
        idMetadatoBusquedaModified = false;
        codMetadatoModified = false;
        codOperadorModified = false;
        valorModified = false;
        optimistLockModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        programaActModified = false;
        fecHorCreacionModified = false;
    }

    /**
     * Used after delete, so that inserting the same object again writes every column rather than
     * only those changed since the last load.
     */
    protected void setModifiedFlags()
    {
        idMetadatoBusquedaModified = true;
        codMetadatoModified = true;
        codOperadorModified = true;
        valorModified = true;
        optimistLockModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        programaActModified = true;
        fecHorCreacionModified = true;
    }

    /**
     * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK. For example, with only
     * setCodMetadato and setValor called, the statement is INSERT INTO CENBDT_DMT_METADATO_BUSQ(
     * "COD_METADATO","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left out take whatever
     * defaults the table defines.
     */
    public boolean insert(Connection _connection) throws SQLException 
    {
        // These capacities are only starting sizes; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(143);
        StringBuffer strValues = new StringBuffer(27);
        // Holds a leading space before the first column and a comma after that, so the list never
        // starts with a comma.
        char cFirstTime = ' ';

        if (idMetadatoBusquedaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_METADATO_BUSQUEDA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codMetadatoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_METADATO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codOperadorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_OPERADOR");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VALOR");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (programaActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PROGRAMA_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorCreacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // Appended whatever the flags say, so every inserted row starts at version 1 even if no
        // other column was modified.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_DMT_METADATO_BUSQ(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Tracks the next placeholder; the binding blocks below must test the flags in exactly the
        // order the columns were appended above, or values land in the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());


            if (idMetadatoBusquedaModified)
            {
                if (idMetadatoBusquedaNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idMetadatoBusqueda);

                iIndex++;
            }

            if (codMetadatoModified)
            {
                if (codMetadatoNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                {
                    ps.setString(iIndex, codMetadato);
                }
                iIndex++;
            }

            if (codOperadorModified)
            {
                if (codOperadorNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                {
                    ps.setString(iIndex, codOperador);
                }
                iIndex++;
            }

            if (valorModified)
            {
                if (valorNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                {
                    ps.setString(iIndex, valor);
                }
                iIndex++;
            }

            if (fecHorActModified)
            {
                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

                iIndex++;
            }

            if (codUsuarioActModified)
            {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }

            if (programaActModified)
            {
                if (programaActNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                {
                    ps.setString(iIndex, programaAct);
                }
                iIndex++;
            }

            if (fecHorCreacionModified)
            {
                if (fecHorCreacionNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));

                iIndex++;
            }


            // The lock placeholder is always last and always gets 1, and the object is set to 1 so
            // that a following update or delete matches the new row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            // If this throws, the finally block still closes the statement, but the flags are left
            // raised and the lock field has already been set to 1.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Runs only after the statement succeeds, so a failed insert can be retried with the same
        // pending columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all nine columns in SQL_INSERT_ALL order whatever the modified flags say, binding SQL
     * NULL for each column whose null flag is set, so an untouched column is stored as NULL rather
     * than left to a table default.
     */
    public boolean insertAll(Connection _connection) throws SQLException 
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idMetadatoBusquedaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idMetadatoBusqueda);

            iIndex++;

            if (codMetadatoNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codMetadato);

            iIndex++;

            if (codOperadorNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codOperador);

            iIndex++;

            if (valorNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, valor);

            iIndex++;

            if (fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

            iIndex++;

            if (codUsuarioActNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);

            iIndex++;

            if (programaActNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, programaAct);

            iIndex++;

            if (fecHorCreacionNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));

            iIndex++;

            // As in insert, the new row and this object both start at lock value 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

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
     * Builds UPDATE ... SET from the modified columns plus OPTIMIST_LOCK, WHERE
     * ID_METADATO_BUSQUEDA=? AND OPTIMIST_LOCK=?. If no data column is modified, no statement is
     * run and true is returned with nothing changed. A changed lock is not enough, because
     * optimistLockModified is never tested here.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException 
    {
        StringBuffer strSet = new StringBuffer(161);
        char cFirstTime = ' ';
        // Only data columns set this, so the OPTIMIST_LOCK assignment added below does not by
        // itself cause a write.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idMetadatoBusquedaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_METADATO_BUSQUEDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codMetadatoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_METADATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codOperadorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_OPERADOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (programaActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PROGRAMA_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorCreacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock column ends every SET list, so a successful update always moves the stored
        // version forward.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(85 + strSet.length());
            strSentence.append("UPDATE CENBDT_DMT_METADATO_BUSQ SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_METADATO_BUSQUEDA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            // Placeholders run as the modified columns in order, then the new lock, the key and
            // the old lock; the binding below must follow that order.
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());


                if (idMetadatoBusquedaModified)
                {
                    if (idMetadatoBusquedaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idMetadatoBusqueda);

                    iIndex++;
                }

                if (codMetadatoModified)
                {
                    if (codMetadatoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex, codMetadato);
                    }
                    iIndex++;
                }

                if (codOperadorModified)
                {
                    if (codOperadorNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex, codOperador);
                    }
                    iIndex++;
                }

                if (valorModified)
                {
                    if (valorNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex, valor);
                    }
                    iIndex++;
                }

                if (fecHorActModified)
                {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

                    iIndex++;
                }

                if (codUsuarioActModified)
                {
                    if (codUsuarioActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }

                if (programaActModified)
                {
                    if (programaActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                    {
                        psUpdate.setString(iIndex, programaAct);
                    }
                    iIndex++;
                }

                if (fecHorCreacionModified)
                {
                    if (fecHorCreacionNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));

                    iIndex++;
                }

                // The lock counter wraps back to 1 after 99
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
 
                // Binds the advanced counter; for example, a held lock of 5 writes 6, and a held
                // lock of 99 writes 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The WHERE clause uses the key and the lock as they were before this update, and
                // the old value stays in optimistLock until the write succeeds.
                psUpdate.setLong(iIndex, idMetadatoBusqueda);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means that no row has this key with this lock, because the row is gone
                // or another writer has moved its version on; the exception leaves the object's
                // lock and flags as they were.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DMT_METADATO_BUSQ");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The object adopts the new version only after the database has accepted it, keeping
            // the two in step for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row with this key and this lock value, throwing GcgcCorruptedRegisterException
     * if none matches; the field values stay in the object.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException 
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idMetadatoBusqueda);
            iIndex++;

            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DMT_METADATO_BUSQ");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Raises every flag, so calling insert afterwards writes all columns back.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the key, or null if no row has it; only the first row of the
     * result is loaded.
     */
    public static CenbdtDmtMetadatoBusq read(Connection _connection, long _idMetadatoBusqueda) throws SQLException
    {
        CenbdtDmtMetadatoBusq refCenbdtDmtMetadatoBusq = new CenbdtDmtMetadatoBusq();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idMetadatoBusqueda);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if(rs.next())
            refCenbdtDmtMetadatoBusq.loadResultSet(rs);
        else
            refCenbdtDmtMetadatoBusq = null;

        // Closing the statement also closes its result set under JDBC rules; this line is reached
        // only if nothing above threw.
        ps.close();
        return refCenbdtDmtMetadatoBusq;
    }

    /**
     * Reads the current row of the caller's ResultSet by column name without moving the cursor.
     * Each null flag comes from wasNull, which reports on the most recent get call.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idMetadatoBusqueda = _rs.getLong("ID_METADATO_BUSQUEDA");
        idMetadatoBusquedaNull = _rs.wasNull();
        codMetadato = _rs.getString("COD_METADATO");
        codMetadatoNull = _rs.wasNull();
        codOperador = _rs.getString("COD_OPERADOR");
        codOperadorNull = _rs.wasNull();
        valor = _rs.getString("VALOR");
        valorNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Calls getDate twice, and the wasNull call below reflects the second one when the value
        // is present. The value is wrapped in a new Date, so the field is not shared with the
        // driver's object.
        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        programaAct = _rs.getString("PROGRAMA_ACT");
        programaActNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_CREACION") != null)
            fecHorCreacion = new Date((_rs.getDate("FEC_HOR_CREACION")).getTime());
        else
            fecHorCreacion = null;
        fecHorCreacionNull = _rs.wasNull();
        // Clears every modified flag, so a freshly loaded object that is updated without a setter
        // call runs no SQL.
        resetModifiedFlags();
    }

    /**
     * Appends _where and _sort as they stand, skipping each when null or blank. For example, the
     * arguments "COD_METADATO='A'" and "VALOR" produce SELECT * FROM CENBDT_DMT_METADATO_BUSQ
     * WHERE COD_METADATO='A'  ORDER BY VALOR. Every matching row is loaded into the Vector before
     * returning.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENBDT_DMT_METADATO_BUSQ ";

        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtDmtMetadatoBusqes = new Vector<CenbdtDmtMetadatoBusq>();

        while(ls_rs.next())
        {
            CenbdtDmtMetadatoBusq myCenbdtDmtMetadatoBusq = new CenbdtDmtMetadatoBusq();
            myCenbdtDmtMetadatoBusq.loadResultSet(ls_rs);
            myCenbdtDmtMetadatoBusqes.addElement(myCenbdtDmtMetadatoBusq);
        }

        ls_rs.close();
        myStatement.close();
        return myCenbdtDmtMetadatoBusqes;
    }

    /**
     * Builds the same query as search but leaves the statement and result set open behind the
     * iterator, so the caller must call close on it to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENBDT_DMT_METADATO_BUSQ ";

        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtDmtMetadatoBusqes = new SQLIterator(ls_rs);
        return itCenbdtDmtMetadatoBusqes;
    }

    /**
     * COUNT(*) always yields exactly one row, so next() is called without checking its result;
     * _where is appended as it stands.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DMT_METADATO_BUSQ ";

        if ((_where != null) && (_where.trim().length() > 0))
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
     * Private helper for the sum methods. The column name is concatenated into the query, and a
     * NULL sum, as when no rows match, is read by getDouble as 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DMT_METADATO_BUSQ ";

        if ((_where != null) && (_where.trim().length() > 0))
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
     * Builds SELECT <function>(<column>) with both names concatenated in. The result becomes a
     * Double when the driver returns a BigDecimal and a java.sql.Date when it returns a Timestamp;
     * other types pass through unchanged, and the result is null when the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DMT_METADATO_BUSQ ";
        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the column maximum over the matching rows, converted as described for
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the column minimum over the matching rows, converted as described for
     * functionByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENBDT_SEQ_DMT_METADATO_BUSQ from the default generator,
     * passing this class name, and stores it through the setter, so the key is marked modified and
     * included by the next insert.
     */
    public void newId(Connection _connection) throws SQLException
    {
        setIdMetadatoBusqueda(
                SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENBDT_SEQ_DMT_METADATO_BUSQ", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call and gives it back in the
     * finally block even if the call fails.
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
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Read-ahead iterator over an open result set: ne records whether rs is positioned on a row
     * that next() has not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Moves to the first row at construction, so hasNext can answer without moving the
            // cursor, and an empty result gives false at once.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row into a new object and then moves ahead one row; calling it after
         * the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenbdtDmtMetadatoBusq myCenbdtDmtMetadatoBusq = new CenbdtDmtMetadatoBusq();
                myCenbdtDmtMetadatoBusq.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtDmtMetadatoBusq;
            }
            else throw new NoSuchElementException();
        }

        /**
         * Closes the statement that produced the result set, which searchIterator left open, and
         * then the result set itself.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

}
