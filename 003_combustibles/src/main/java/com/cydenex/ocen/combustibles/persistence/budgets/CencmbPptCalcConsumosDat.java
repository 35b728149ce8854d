/*
 * Maps one row of table CENCMB_PPT_CALC_CONSUMOS_DAT to an object whose nine columns are each held
 * as a value, a null flag and a modified flag. Setters mark a column modified, and insert and
 * update then build SQL that names only the modified columns, bind values in the same order, and
 * clear the flags once the statement succeeds. OPTIMIST_LOCK acts as a row version: inserts write
 * 1, while update and delete match on the id plus the version this object holds, and update
 * advances it. Static read, search and searchIterator fill objects through loadResultSet, and the
 * count, sum, min and max helpers run aggregates over a caller-supplied WHERE fragment. newId
 * draws the primary key from a database sequence, on a given connection or on one borrowed from
 * Pool.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CencmbPptCalcConsumosDat
{
    /**
     * Binds all nine columns in this fixed order, so insertAll must set its parameters in exactly
     * this sequence, with CANTIDAD_UE eighth and OPTIMIST_LOCK ninth.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CALC_CONSUMOS_DAT(ID_CALC_CONSUMOS_DAT,ID_CALC_CONSUMOS,FECHA,CANTIDAD,VALOR,N_USUARIO,FEC_HOR_ACT,CANTIDAD_UE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both the id and the lock version. If another writer changed the row after this
     * object was loaded, its version no longer matches, no row is deleted, and delete throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_CALC_CONSUMOS_DAT WHERE ID_CALC_CONSUMOS_DAT=? AND OPTIMIST_LOCK=?";
    /**
     * loadResultSet reads columns by name, so the column order that SELECT * returns does not
     * matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_CALC_CONSUMOS_DAT WHERE ID_CALC_CONSUMOS_DAT=?";

    /**
     * Each column is kept as three fields: the value (0 or null while the column is null), a null
     * flag that stays true until the column is set or loaded, and a modified flag that decides
     * whether insert and update send the column.
     */
    private long idCalcConsumosDat;
    private boolean idCalcConsumosDatNull = true;
    private boolean idCalcConsumosDatModified = false;

    private long idCalcConsumos;
    private boolean idCalcConsumosNull = true;
    private boolean idCalcConsumosModified = false;

    private java.sql.Date fecha;
    private boolean fechaNull = true;
    private boolean fechaModified = false;

    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;

    private double valor;
    private boolean valorNull = true;
    private boolean valorModified = false;

    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private double cantidadUe;
    private boolean cantidadUeNull = true;
    private boolean cantidadUeModified = false;

    /**
     * A new object reads as all-null and unmodified. Inserting it still sends FEC_HOR_ACT, which
     * insert stamps, and OPTIMIST_LOCK, which is always sent.
     */
    public CencmbPptCalcConsumosDat()
    {
    }

    // IdCalcConsumosDat
    public long getIdCalcConsumosDat()
    {
        return this.idCalcConsumosDat;
    }

    /**
     * Setting a value clears the null flag and marks the column modified, so the next insert or
     * update writes it.
     */
    public void setIdCalcConsumosDat(long _idCalcConsumosDat)
    {
        this.idCalcConsumosDat = _idCalcConsumosDat;
        idCalcConsumosDatModified = true;
        idCalcConsumosDatNull = false;
    }

    /**
     * Storing NULL also counts as a change: insert and update then bind SQL NULL for this column
     * instead of leaving it out.
     */
    public void setNullIdCalcConsumosDat()
    {
        this.idCalcConsumosDat = 0;
        idCalcConsumosDatModified = true;
        idCalcConsumosDatNull = true;
    }

    /**
     * Sums this column over the rows matching _where, a condition given without the WHERE keyword,
     * and returns the result as a double even though the column is an id.
     */
    public static double sumIdCalcConsumosDat(java.sql.Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_CALC_CONSUMOS_DAT");
    }

    public boolean isNullIdCalcConsumosDat()
    {
        return this.idCalcConsumosDatNull;
    }

    // IdCalcConsumos
    public long getIdCalcConsumos()
    {
        return this.idCalcConsumos;
    }

    public void setIdCalcConsumos(long _idCalcConsumos)
    {
        this.idCalcConsumos = _idCalcConsumos;
        idCalcConsumosModified = true;
        idCalcConsumosNull = false;
    }

    public void setNullIdCalcConsumos()
    {
        this.idCalcConsumos = 0;
        idCalcConsumosModified = true;
        idCalcConsumosNull = true;
    }

    public static double sumIdCalcConsumos(java.sql.Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_CALC_CONSUMOS");
    }

    public boolean isNullIdCalcConsumos()
    {
        return this.idCalcConsumosNull;
    }

    // Fecha
    public java.sql.Date getFecha()
    {
        return this.fecha;
    }

    /**
     * The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The
     * null flag follows whatever that call stores, and the column is marked modified even when the
     * input is null.
     */
    public void setFecha(java.sql.Date _fecha)
    {
        this.fecha = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecha);
        fechaModified = true;
        fechaNull = (fecha == null);
    }

    /**
     * Stores the date exactly as given, without the helper that setFecha applies.
     */
    public void setFechaExtended(java.sql.Date _fecha)
    {
        this.fecha = _fecha;
        fechaModified = true;
        fechaNull = (fecha == null);
    }

    public void setNullFecha()
    {
        this.fecha = null;
        fechaModified = true;
        fechaNull = true;
    }

    public boolean isNullFecha()
    {
        return this.fechaNull;
    }

    // Cantidad
    public double getCantidad()
    {
        return this.cantidad;
    }

    public void setCantidad(double _cantidad)
    {
        this.cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;
    }

    public void setNullCantidad()
    {
        this.cantidad = 0;
        cantidadModified = true;
        cantidadNull = true;
    }

    public static double sumCantidad(java.sql.Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANTIDAD");
    }

    public boolean isNullCantidad()
    {
        return this.cantidadNull;
    }

    // Valor
    public double getValor()
    {
        return this.valor;
    }

    public void setValor(double _valor)
    {
        this.valor = _valor;
        valorModified = true;
        valorNull = false;
    }

    public void setNullValor()
    {
        this.valor = 0;
        valorModified = true;
        valorNull = true;
    }

    public static double sumValor(java.sql.Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VALOR");
    }

    public boolean isNullValor()
    {
        return this.valorNull;
    }

    // NUsuario
    public long getNUsuario()
    {
        return this.nUsuario;
    }

    public void setNUsuario(long _nUsuario)
    {
        this.nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario()
    {
        this.nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(java.sql.Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario()
    {
        return this.nUsuarioNull;
    }

    // FecHorAct
    public java.sql.Date getFecHorAct()
    {
        return this.fecHorAct;
    }

    /**
     * Stores the date unchanged. If this column has not been set before insert or update, those
     * methods fill it with the current time.
     */
    public void setFecHorAct(java.sql.Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setFecHorActExtended(java.sql.Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct()
    {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    // OptimistLock
    public long getOptimistLock()
    {
        return this.optimistLock;
    }

    /**
     * update uses this value both to find the row and to compute the next version, so it must
     * equal the version the row currently holds. Insert overwrites it with 1.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    // CantidadUe
    public double getCantidadUe()
    {
        return this.cantidadUe;
    }

    public void setCantidadUe(double _cantidadUe)
    {
        this.cantidadUe = _cantidadUe;
        cantidadUeModified = true;
        cantidadUeNull = false;
    }

    public void setNullCantidadUe()
    {
        this.cantidadUe = 0;
        cantidadUeModified = true;
        cantidadUeNull = true;
    }

    public static double sumCantidadUe(java.sql.Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANTIDAD_UE");
    }

    public boolean isNullCantidadUe()
    {
        return this.cantidadUeNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the copy is marked modified
     * whatever the source's flags were, and inserting the copy writes all columns. FECHA passes
     * through setFecha's helper again, and FEC_HOR_ACT refers to the same Date object as the
     * source.
     */
    public CencmbPptCalcConsumosDat copy()
    {
        CencmbPptCalcConsumosDat newObj = new CencmbPptCalcConsumosDat();
        if (idCalcConsumosDatNull)
        {
            newObj.setNullIdCalcConsumosDat();
        }
        else
        {
            newObj.setIdCalcConsumosDat(getIdCalcConsumosDat());
        }
        if (idCalcConsumosNull)
        {
            newObj.setNullIdCalcConsumos();
        }
        else
        {
            newObj.setIdCalcConsumos(getIdCalcConsumos());
        }
        if (fechaNull)
        {
            newObj.setNullFecha();
        }
        else
        {
            newObj.setFecha(getFecha());
        }
        if (cantidadNull)
        {
            newObj.setNullCantidad();
        }
        else
        {
            newObj.setCantidad(getCantidad());
        }
        if (valorNull)
        {
            newObj.setNullValor();
        }
        else
        {
            newObj.setValor(getValor());
        }
        if (nUsuarioNull)
        {
            newObj.setNullNUsuario();
        }
        else
        {
            newObj.setNUsuario(getNUsuario());
        }
        if (fecHorActNull)
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (cantidadUeNull)
        {
            newObj.setNullCantidadUe();
        }
        else
        {
            newObj.setCantidadUe(getCantidadUe());
        }
        return newObj;
    }


    /**
     * Called after a successful insert or update and at the end of loadResultSet. After that the
     * object matches its row, and a later update sends only what changed since then.
     */
    protected void resetModifiedFlags()
    {
        idCalcConsumosDatModified = false;
        idCalcConsumosModified = false;
        fechaModified = false;
        cantidadModified = false;
        valorModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        cantidadUeModified = false;
    }

    /**
     * Used after a delete, so inserting the same object again writes every column back, including
     * the ones that are null.
     */
    protected void setModifiedFlags()
    {
        idCalcConsumosDatModified = true;
        idCalcConsumosModified = true;
        fechaModified = true;
        cantidadModified = true;
        valorModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        cantidadUeModified = true;
    }

    /**
     * Works in two passes. The first builds the quoted column list and one placeholder per
     * modified column, and the second binds the values under the same conditions and in the same
     * order. Example: on a new object with only the id and cantidad set, the columns are
     * ID_CALC_CONSUMOS_DAT, CANTIDAD, FEC_HOR_ACT and OPTIMIST_LOCK, bound as parameters 1 to 4,
     * with the lock value set to 1.
     */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
    {
        boolean isOk = false;
        StringBuffer strColumns = new StringBuffer(125);
        StringBuffer strValues = new StringBuffer(27);
        StringBuffer strSentence;
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        // Starts as a space so the first entry gets no comma, then switches to a comma so the
        // remaining entries are separated.
        char cFirstTime = ' ';

        // stamp the update time with now unless it was set explicitly
        if (!fecHorActModified)
        {
            // This setter also marks FEC_HOR_ACT as modified, so that column is always among those
            // inserted.
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (idCalcConsumosDatModified)
        {
            // Insert wraps column names in double quotes, which standard SQL treats as
            // case-sensitive identifiers, while update writes them unquoted.
            strColumns.append(cFirstTime).append('\"').append("ID_CALC_CONSUMOS_DAT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idCalcConsumosModified)
        {
            strColumns.append(cFirstTime).append('\"').append("ID_CALC_CONSUMOS").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (fechaModified)
        {
            strColumns.append(cFirstTime).append('\"').append("FECHA").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (cantidadModified)
        {
            strColumns.append(cFirstTime).append('\"').append("CANTIDAD").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (valorModified)
        {
            strColumns.append(cFirstTime).append('\"').append("VALOR").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified)
        {
            strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified)
        {
            strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (cantidadUeModified)
        {
            strColumns.append(cFirstTime).append('\"').append("CANTIDAD_UE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is added on every insert and always last, so its value is bound at the
        // final parameter index.
        strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ").append("CENCMB_PPT_CALC_CONSUMOS_DAT").append("(");
        strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
        try
        {
            // iIndex counts JDBC parameters from 1 and moves forward only for the columns included
            // in the first pass, which keeps the two passes in step.
            ps = _connection.prepareStatement(strSentence.toString());

            if (idCalcConsumosDatModified)
            {
                if (idCalcConsumosDatNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,this.idCalcConsumosDat);
                }
                iIndex++;
            }

            if (idCalcConsumosModified)
            {
                if (idCalcConsumosNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,this.idCalcConsumos);
                }
                iIndex++;
            }

            if (fechaModified)
            {
                if (fechaNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                }
                else
                {
                    // Dates are bound as a Timestamp built from the Date's millisecond value, so
                    // any time of day the Date holds is sent. A null date is bound as SQL NULL
                    // with type DATE.
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecha.getTime()));
                }
                iIndex++;
            }

            if (cantidadModified)
            {
                if (cantidadNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex,this.cantidad);
                }
                iIndex++;
            }

            if (valorModified)
            {
                if (valorNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex,this.valor);
                }
                iIndex++;
            }

            if (nUsuarioModified)
            {
                if (nUsuarioNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,this.nUsuario);
                }
                iIndex++;
            }

            if (fecHorActModified)
            {
                if (fecHorActNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
                }
                iIndex++;
            }

            if (cantidadUeModified)
            {
                if (cantidadUeNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex,this.cantidadUe);
                }
                iIndex++;
            }

            // A new row always starts at version 1, whatever optimistLock held before. The object
            // takes that value before the statement runs, so if executeUpdate throws, the object
            // keeps version 1 and its modified flags.
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
            isOk = true;
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // Flags are cleared only after success. An exception propagates once the statement is
        // closed, and the flags stay as they were, so a retry sends the same columns.
        if (isOk)
        {
            resetModifiedFlags();
        }
        return isOk;
    }

    /**
     * Writes all nine columns whatever their modified flags, binding null ones as SQL NULL. Unlike
     * insert, it does not stamp FEC_HOR_ACT, so an unset update time is written as NULL.
     */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
    {
        boolean isOk = false;
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idCalcConsumosDatNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,this.idCalcConsumosDat);
            }
            iIndex++;

            if (idCalcConsumosNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,this.idCalcConsumos);
            }
            iIndex++;

            if (fechaNull)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecha.getTime()));
            }
            iIndex++;

            if (cantidadNull)
            {
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex,this.cantidad);
            }
            iIndex++;

            if (valorNull)
            {
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex,this.valor);
            }
            iIndex++;

            if (nUsuarioNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,this.nUsuario);
            }
            iIndex++;

            if (fecHorActNull)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
            }
            iIndex++;

            if (cantidadUeNull)
            {
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex,this.cantidadUe);
            }
            iIndex++;

            // The ninth parameter, OPTIMIST_LOCK, is always 1 for a new row.
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
            isOk = true;
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        if (isOk)
        {
            resetModifiedFlags();
        }
        return isOk;
    }

    /**
     * Builds the SET list from the modified columns plus OPTIMIST_LOCK, and matches the row on the
     * id and on the version this object holds. The WHERE clause binds the current
     * idCalcConsumosDat, so changing the id before update makes it look for a row with the new id.
     */
    public boolean update(java.sql.Connection _connection) throws java.sql.SQLException,isf.persistence.GcgcCorruptedRegisterException
    {
        boolean isOk = false;
        StringBuffer strSet = new StringBuffer(143);
        StringBuffer strSentence = null;
        boolean hasColumnToUpdate;
        char cFirstTime = ' ';
        java.sql.PreparedStatement psUpdate = null;
        int iIndex = 1;
        hasColumnToUpdate = false;
        // This default is replaced by the computed next version before it is bound.
        long lNextOptimistLock = 1;

        // stamp the update time with now unless it was set explicitly
        if (!fecHorActModified)
        {
            // This stamp marks FEC_HOR_ACT as modified, so hasColumnToUpdate becomes true on every
            // call, even when nothing else changed.
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (idCalcConsumosDatModified)
        {
            strSet.append(cFirstTime).append("ID_CALC_CONSUMOS_DAT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idCalcConsumosModified)
        {
            strSet.append(cFirstTime).append("ID_CALC_CONSUMOS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fechaModified)
        {
            strSet.append(cFirstTime).append("FECHA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (cantidadModified)
        {
            strSet.append(cFirstTime).append("CANTIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorModified)
        {
            strSet.append(cFirstTime).append("VALOR").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified)
        {
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified)
        {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (cantidadUeModified)
        {
            strSet.append(cFirstTime).append("CANTIDAD_UE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK is always the last SET entry. cFirstTime still holds a comma from the
        // earlier entries, which separates it from them.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // The SQL runs only when at least one column is listed before OPTIMIST_LOCK.
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(89 + strSet.length());
            strSentence.append("UPDATE ").append("CENCMB_PPT_CALC_CONSUMOS_DAT").append(" SET ").append(strSet).append(" WHERE ID_CALC_CONSUMOS_DAT=? AND OPTIMIST_LOCK=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idCalcConsumosDatModified)
                {
                    if (idCalcConsumosDatNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,this.idCalcConsumosDat);
                    }
                    iIndex++;
                }

                if (idCalcConsumosModified)
                {
                    if (idCalcConsumosNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,this.idCalcConsumos);
                    }
                    iIndex++;
                }

                if (fechaModified)
                {
                    if (fechaNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecha.getTime()));
                    }
                    iIndex++;
                }

                if (cantidadModified)
                {
                    if (cantidadNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex,this.cantidad);
                    }
                    iIndex++;
                }

                if (valorModified)
                {
                    if (valorNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex,this.valor);
                    }
                    iIndex++;
                }

                if (nUsuarioModified)
                {
                    if (nUsuarioNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,this.nUsuario);
                    }
                    iIndex++;
                }

                if (fecHorActModified)
                {
                    if (fecHorActNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
                    }
                    iIndex++;
                }

                if (cantidadUeModified)
                {
                    if (cantidadUeNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex,this.cantidadUe);
                    }
                    iIndex++;
                }

                // the lock version cycles through 1..99
                if (optimistLock < 99)
                {
                    // Example: a row at version 5 is written as 6 and matched on 5. At 99 the next
                    // version wraps to 1, and a version of 0 also becomes 1.
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;

                // The WHERE parameters follow all SET parameters, first the id and then the old
                // version, in the order the SQL text names them.
                psUpdate.setLong(iIndex,this.idCalcConsumosDat);
                iIndex++;
                psUpdate.setLong(iIndex,this.optimistLock);
                // Zero rows means no row has this id at this version, because it was deleted or
                // re-versioned after this object was loaded. The exception leaves the object's
                // version and flags unchanged.
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_PPT_CALC_CONSUMOS_DAT");
                }
                else
                {
                    isOk = true;
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            if (isOk)
            {
                // The object moves to the new version only after success, so the next update
                // matches the row as it now stands.
                setOptimistLock(lNextOptimistLock);
                resetModifiedFlags();
            }
        }
        // Returns true whenever the method ends normally; failures are reported only as
        // exceptions.
        return true;
    }

    /**
     * Ignores the modified flags and matches the row only on the id and the version this object
     * holds, so a stale version makes the delete fail.
     */
    public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException,isf.persistence.GcgcCorruptedRegisterException
    {
        boolean isOk = false;
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,this.idCalcConsumosDat);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);
            if (ps.executeUpdate() == 0)
            {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_PPT_CALC_CONSUMOS_DAT");
            }
            else
            {
                isOk = true;
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        if (isOk)
        {
            // Marks every column modified so the object can be inserted back in full.
            setModifiedFlags();
        }
        return isOk;
    }

    /**
     * Returns null when no row has this id. Otherwise it returns an object filled from the first
     * matching row with all modified flags cleared, ready for update or delete.
     */
    public static CencmbPptCalcConsumosDat read(java.sql.Connection _connection, long _idCalcConsumosDat) throws java.sql.SQLException
    {
        CencmbPptCalcConsumosDat refCencmbPptCalcConsumosDat = new CencmbPptCalcConsumosDat();
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idCalcConsumosDat);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next())
        {
            refCencmbPptCalcConsumosDat.loadResultSet(rs);
        }
        else
        {
            refCencmbPptCalcConsumosDat = null;
        }
        ps.close();
        return refCencmbPptCalcConsumosDat;
    }

    /**
     * Reads the row the cursor is on, so the caller must have moved it there with next(). Each
     * null flag comes from wasNull right after that column's get call, and all modified flags are
     * cleared at the end.
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
    {
        idCalcConsumosDat = _rs.getLong("ID_CALC_CONSUMOS_DAT");
        idCalcConsumosDatNull = _rs.wasNull();

        idCalcConsumos = _rs.getLong("ID_CALC_CONSUMOS");
        idCalcConsumosNull = _rs.wasNull();

        // The date is read twice here. wasNull below reports on the second read, and the value is
        // converted to a java.sql.Date by its milliseconds.
        if (_rs.getDate("FECHA") != null)
            fecha = new Date(_rs.getDate("FECHA").getTime());
        else
            fecha = null;
        fechaNull = _rs.wasNull();

        cantidad = _rs.getDouble("CANTIDAD");
        cantidadNull = _rs.wasNull();

        valor = _rs.getDouble("VALOR");
        valorNull = _rs.wasNull();

        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        cantidadUe = _rs.getDouble("CANTIDAD_UE");
        cantidadUeNull = _rs.wasNull();

        resetModifiedFlags();
    }


    /**
     * _where and _sort are added as raw SQL text, without the WHERE or ORDER BY keywords, and a
     * null or blank argument leaves out that clause. Every matching row is loaded into the
     * returned Vector before the result set and statement are closed.
     */
    public static Vector search(java.sql.Connection _connection,final String _where,String _sort) throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENCMB_PPT_CALC_CONSUMOS_DAT ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbPptCalcConsumosDates = new Vector();
        while(ls_rs.next())
        {
            CencmbPptCalcConsumosDat myCencmbPptCalcConsumosDat = new CencmbPptCalcConsumosDat();
            myCencmbPptCalcConsumosDat.loadResultSet(ls_rs);
            myCencmbPptCalcConsumosDates.addElement(myCencmbPptCalcConsumosDat);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbPptCalcConsumosDates;
    }

    /**
     * Leaves the statement and result set open and builds each object only when next is called.
     * The caller must close the iterator, which also closes the statement.
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection,final String _where, String _sort) throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENCMB_PPT_CALC_CONSUMOS_DAT ";
        if (_where != null && _where.trim().length()>0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length()>0)
            query += " ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs= myStatement.executeQuery(query);
        ISQLIterator itCencmbPptCalcConsumosDates = new CencmbPptCalcConsumosDat.SQLIterator(ls_rs);
        return itCencmbPptCalcConsumosDates;
    }


    /**
     * COUNT(*) always yields exactly one row, so the result of next() is not checked before the
     * value is read.
     */
    public static long countByCriteria(java.sql.Connection _connection,final String _where) throws java.sql.SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CALC_CONSUMOS_DAT ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        long ll_recordCount;
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }


    /**
     * The column name and _where are added as SQL text. SUM over no matching rows yields SQL NULL,
     * which JDBC's getDouble returns as 0, so an empty match gives 0.0.
     */
    private static double sumByCriteria(java.sql.Connection _connection,final String _where,final String _columnName) throws java.sql.SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CALC_CONSUMOS_DAT ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        double ld_sumatory;
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Builds SELECT function(column) over the matching rows. It returns null when there is no
     * result row or the aggregate is SQL NULL, converts a BigDecimal to Double and a Timestamp to
     * java.sql.Date, and returns any other type as the driver gives it.
     */
    private static Object functionByCriteria(java.sql.Connection _connection,final String _where,final String _columnName,final String _function) throws java.sql.SQLException
    {
        java.lang.Object obj_result;
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CALC_CONSUMOS_DAT ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
            {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            }
            else
            {
                if (obj_result instanceof java.sql.Timestamp)
                {
                    obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
                }
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;

    }
    public static Object maxByCriteria(java.sql.Connection _connection,final String _where,final String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria (_connection, _where, _columnName, "MAX");
    }
    public static Object minByCriteria(java.sql.Connection _connection,final String _where,final String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria (_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENCMB_SEQ_PPT_CALC_CONSUM_DAT sequence from the default
     * generator on the given connection and sets it as the id, which also marks the id modified.
     * Call it before insert on a new object.
     */
    public void newId(Connection _connection) throws SQLException
    {
        setIdCalcConsumosDat(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_CALC_CONSUM_DAT",getClass().getName(),_connection));
    }

    /**
     * Borrows a connection from Pool just for the sequence call and hands it back in the finally
     * block, even when that call throws.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        java.sql.Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Iterates lazily over a search result set. ne records whether the cursor is on a row that has
     * not yet been returned.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Moves to the first row at once, so hasNext is a plain field read and an empty result
            // reports false from the start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Each call builds a new object from the current row, then moves the cursor ahead and
         * records whether another row exists. Calling it past the end throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CencmbPptCalcConsumosDat myCencmbPptCalcConsumosDat = new CencmbPptCalcConsumosDat();
                myCencmbPptCalcConsumosDat.loadResultSet(rs);
                ne = rs.next();
                return myCencmbPptCalcConsumosDat;
            }
            else
            {
                throw new java.util.NoSuchElementException();
            }
        }

        public void close() throws SQLException
        {
            // Closes the statement that produced the result set, then the result set itself. Both
            // belong to this iterator because searchIterator does not close them.
            rs.getStatement().close();
            rs.close();
        }
    }

}
