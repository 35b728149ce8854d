/*
 * Maps one row of table CENCMB_SALDOS, keyed by N_SALDOS, onto an object that holds three things
 * for each of its 40 columns: a value, a null flag and a modified flag. Rows move between that
 * object and the database over a JDBC Connection the caller supplies. Setters store a value and
 * mark the column modified; insert and update build their SQL from the modified columns only and
 * then clear the flags, while insertAll writes every column through one fixed statement.
 * OPTIMIST_LOCK works as a row version: inserts write 1, and update and delete match on the
 * version that loadResultSet read, throwing GcgcCorruptedRegisterException when no row matches.
 * Static helpers read one row by key, search, count and aggregate with caller-written SQL
 * fragments, and newId draws the key from a sequence.
 */
package com.cydenex.ocen.combustibles.persistence.ratios;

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

///////////////////////////////////////////////////////////////////////////////
// TABLE: CENCMB_SALDOS

public class CencmbSaldos
{
    /**
     * Fixed statement used by insertAll. Its 40 columns follow the order in which insertAll binds
     * parameters: parameter 1 is N_SALDOS, 4 is COD_CENTRAL, 39 is PCI_EXIST_FINALES and 40 is
     * OPTIMIST_LOCK. Adding, removing or moving a column here needs the same change to the binding
     * sequence in insertAll, otherwise every later value is written into the neighbouring column.
     */
    private static final String SQL_INSERT_ALL =
           "INSERT INTO CENCMB_SALDOS(N_SALDOS,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,COD_ALMACEN,CANTIDAD,IMPORTE,TIPO_RATIO,FECHA_RATIO,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,"
          +"CANT_MERMAS,VAL_MERMAS,CANT_REGUL_EXIST,VAL_REGUL_EXIST,CANT_MOVIMIENTO_EXIST_ENT,VAL_MOVIMIENTO_EXIST_ENT,CANT_MOVIMIENTO_EXIST_SAL,VAL_MOVIMIENTO_EXIST_SAL,"
          +"CANT_COMPRAS,VAL_COMPRAS,CANT_CONSUMOS,VAL_CONSUMOS,CANT_SALIDAS_ENTRADAS,VAL_SALIDAS_ENTRADAS,CANT_EXIST_INICIALES,VAL_EXIST_INICIALES,COD_PARAMETRO_PCI,COD_UNIDAD_PCI,"
          +"PCI_COMPRAS,PCI_CONSUMOS,PCI_MERMAS,PCI_REGUL_EXIST,PCI_MOVIMIENTO_EXIST_ENT,PCI_MOVIMIENTO_EXIST_SAL,PCI_SALIDAS_ENTRADAS,PCI_EXIST_INICIALES,PCI_EXIST_FINALES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Used by delete. The row goes only when both the key and the version match, so a row whose
     * OPTIMIST_LOCK another update has advanced since this object loaded it stays in place, and
     * delete sees zero affected rows.
     */
    private static final String SQL_DELETE =
           "DELETE FROM CENCMB_SALDOS WHERE N_SALDOS=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read. It selects every column because loadResultSet fetches all 40 of them by name,
     * and a missing name would make the driver throw.
     */
    private static final String SQL_READ =
            "SELECT * FROM CENCMB_SALDOS WHERE N_SALDOS=?";

    // Attributes
    private long nSaldos;
    /**
     * Every column keeps this triple. The value comes first. The Null flag starts true, so a new
     * object reports every column as null. The Modified flag starts false, so insert and update
     * write nothing for the column until a setter runs. The N_SALDOS value is also the key that
     * update and delete bind into their WHERE clauses.
     */
    private boolean nSaldosNull = true;
    private boolean nSaldosModified = false;

    /**
     * N_USUARIO, parameter 2 of SQL_INSERT_ALL, bound as NUMERIC through setLong; like every long
     * column, its primitive holds 0 while the Null flag is true.
     */
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    /**
     * FEC_HOR_ACT, a java.sql.Date that the writers bind with setTimestamp, so the millisecond
     * value including time of day is sent. Insert and update fill it with the current time when no
     * setter has touched it since the last flush.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * OPTIMIST_LOCK, the row version. It is declared fourth but always bound last, after every
     * other column, in insert, insertAll and update. The two inserts set it to 1, update sets it
     * to the next value, and the WHERE clauses of update and delete compare against it; the write
     * methods never read its Modified flag.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * COD_CENTRAL, parameter 4 of SQL_INSERT_ALL, bound as NUMERIC.
     */
    private long codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;

    /**
     * COD_ALMACEN, parameter 5, bound as NUMERIC.
     */
    private long codAlmacen;
    private boolean codAlmacenNull = true;
    private boolean codAlmacenModified = false;

    /**
     * CANTIDAD, parameter 6. Double columns are bound with setDouble, or with setNull and
     * Types.DOUBLE when the Null flag is set.
     */
    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;

    /**
     * IMPORTE, parameter 7, bound as DOUBLE.
     */
    private double importe;
    private boolean importeNull = true;
    private boolean importeModified = false;

    /**
     * TIPO_RATIO, the only String column, parameter 8, bound as VARCHAR. Its Null flag follows the
     * reference, so passing null to the setter counts as SQL NULL while an empty string is a real
     * value.
     */
    private String tipoRatio;
    private boolean tipoRatioNull = true;
    private boolean tipoRatioModified = false;

    /**
     * FECHA_RATIO, parameter 9. setFechaRatio routes the value through
     * SQLLanguageHelper.simpleDateWithoutTime while setFechaRatioExtended stores it unchanged; all
     * writers bind it with setTimestamp.
     */
    private Date fechaRatio;
    private boolean fechaRatioNull = true;
    private boolean fechaRatioModified = false;

    /**
     * COD_TIPO_COMBUSTIBLE, parameter 10, bound as NUMERIC.
     */
    private long codTipoCombustible;
    private boolean codTipoCombustibleNull = true;
    private boolean codTipoCombustibleModified = false;

    /**
     * COD_SUBTIPO_COMBUSTIBLE, parameter 11, bound as NUMERIC.
     */
    private long codSubtipoCombustible;
    private boolean codSubtipoCombustibleNull = true;
    private boolean codSubtipoCombustibleModified = false;

    /**
     * N_COMBUSTIBLE, parameter 12, the last long column before the block of amounts.
     */
    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;

    /**
     * CANT_MERMAS, parameter 13. The CANT_ and VAL_ pairs from here to VAL_EXIST_INICIALES take
     * parameters 13 to 28, each pair adjacent with the CANT_ column first, all bound as DOUBLE.
     */
    private double cantMermas;
    private boolean cantMermasNull = true;
    private boolean cantMermasModified = false;

    /**
     * VAL_MERMAS, parameter 14.
     */
    private double valMermas;
    private boolean valMermasNull = true;
    private boolean valMermasModified = false;

    /**
     * CANT_REGUL_EXIST, parameter 15.
     */
    private double cantRegulExist;
    private boolean cantRegulExistNull = true;
    private boolean cantRegulExistModified = false;

    /**
     * VAL_REGUL_EXIST, parameter 16.
     */
    private double valRegulExist;
    private boolean valRegulExistNull = true;
    private boolean valRegulExistModified = false;

    /**
     * CANT_MOVIMIENTO_EXIST_ENT, parameter 17.
     */
    private double cantMovimientoExistEnt;
    private boolean cantMovimientoExistEntNull = true;
    private boolean cantMovimientoExistEntModified = false;

    /**
     * VAL_MOVIMIENTO_EXIST_ENT, parameter 18.
     */
    private double valMovimientoExistEnt;
    private boolean valMovimientoExistEntNull = true;
    private boolean valMovimientoExistEntModified = false;

    /**
     * CANT_MOVIMIENTO_EXIST_SAL, parameter 19.
     */
    private double cantMovimientoExistSal;
    private boolean cantMovimientoExistSalNull = true;
    private boolean cantMovimientoExistSalModified = false;

    /**
     * VAL_MOVIMIENTO_EXIST_SAL, parameter 20.
     */
    private double valMovimientoExistSal;
    private boolean valMovimientoExistSalNull = true;
    private boolean valMovimientoExistSalModified = false;

    /**
     * CANT_COMPRAS, parameter 21.
     */
    private double cantCompras;
    private boolean cantComprasNull = true;
    private boolean cantComprasModified = false;

    /**
     * VAL_COMPRAS, parameter 22.
     */
    private double valCompras;
    private boolean valComprasNull = true;
    private boolean valComprasModified = false;

    /**
     * CANT_CONSUMOS, parameter 23.
     */
    private double cantConsumos;
    private boolean cantConsumosNull = true;
    private boolean cantConsumosModified = false;

    /**
     * VAL_CONSUMOS, parameter 24.
     */
    private double valConsumos;
    private boolean valConsumosNull = true;
    private boolean valConsumosModified = false;

    /**
     * CANT_SALIDAS_ENTRADAS, parameter 25.
     */
    private double cantSalidasEntradas;
    private boolean cantSalidasEntradasNull = true;
    private boolean cantSalidasEntradasModified = false;

    /**
     * VAL_SALIDAS_ENTRADAS, parameter 26.
     */
    private double valSalidasEntradas;
    private boolean valSalidasEntradasNull = true;
    private boolean valSalidasEntradasModified = false;

    /**
     * CANT_EXIST_INICIALES, parameter 27.
     */
    private double cantExistIniciales;
    private boolean cantExistInicialesNull = true;
    private boolean cantExistInicialesModified = false;

    /**
     * VAL_EXIST_INICIALES, parameter 28, closing the CANT_/VAL_ block.
     */
    private double valExistIniciales;
    private boolean valExistInicialesNull = true;
    private boolean valExistInicialesModified = false;

    /**
     * COD_PARAMETRO_PCI, parameter 29, bound as NUMERIC.
     */
    private long codParametroPci;
    private boolean codParametroPciNull = true;
    private boolean codParametroPciModified = false;

    /**
     * COD_UNIDAD_PCI, parameter 30, bound as NUMERIC.
     */
    private long codUnidadPci;
    private boolean codUnidadPciNull = true;
    private boolean codUnidadPciModified = false;

    /**
     * PCI_COMPRAS, parameter 31. The PCI_ columns fill parameters 31 to 39 in the order declared
     * here, all bound as DOUBLE.
     */
    private double pciCompras;
    private boolean pciComprasNull = true;
    private boolean pciComprasModified = false;

    /**
     * PCI_CONSUMOS, parameter 32.
     */
    private double pciConsumos;
    private boolean pciConsumosNull = true;
    private boolean pciConsumosModified = false;

    /**
     * PCI_MERMAS, parameter 33.
     */
    private double pciMermas;
    private boolean pciMermasNull = true;
    private boolean pciMermasModified = false;

    /**
     * PCI_REGUL_EXIST, parameter 34.
     */
    private double pciRegulExist;
    private boolean pciRegulExistNull = true;
    private boolean pciRegulExistModified = false;

    /**
     * PCI_MOVIMIENTO_EXIST_ENT, parameter 35.
     */
    private double pciMovimientoExistEnt;
    private boolean pciMovimientoExistEntNull = true;
    private boolean pciMovimientoExistEntModified = false;

    /**
     * PCI_MOVIMIENTO_EXIST_SAL, parameter 36.
     */
    private double pciMovimientoExistSal;
    private boolean pciMovimientoExistSalNull = true;
    private boolean pciMovimientoExistSalModified = false;

    /**
     * PCI_SALIDAS_ENTRADAS, parameter 37.
     */
    private double pciSalidasEntradas;
    private boolean pciSalidasEntradasNull = true;
    private boolean pciSalidasEntradasModified = false;

    /**
     * PCI_EXIST_INICIALES, parameter 38.
     */
    private double pciExistIniciales;
    private boolean pciExistInicialesNull = true;
    private boolean pciExistInicialesModified = false;

    /**
     * PCI_EXIST_FINALES, parameter 39, the last column bound before OPTIMIST_LOCK takes 40.
     */
    private double pciExistFinales;
    private boolean pciExistFinalesNull = true;
    private boolean pciExistFinalesModified = false;


    // Access methods for every attribute
    public long getNSaldos()
    {
        // Returns 0 while the column is null; callers tell a stored 0 from a null with
        // isNullNSaldos.
        return(nSaldos);
    }

    /**
     * Marks N_SALDOS modified, so the next insert lists it. The next update both sets the column
     * and, because its WHERE clause binds this same field, looks the row up by the new value.
     */
    public void setNSaldos(long _nSaldos)
    {
        nSaldos = _nSaldos;
        nSaldosModified = true;
        nSaldosNull = false;
    }

    /**
     * Zeroes the value and flags it null yet modified, so the next insert or update writes SQL
     * NULL into N_SALDOS rather than leaving the column out.
     */
    public void setNullNSaldos()
    {
        nSaldos = 0;
        nSaldosModified = true;
        nSaldosNull = true;
    }

    /**
     * Totals N_SALDOS over the rows matching _where through sumByCriteria, returning 0 when no row
     * matches or every value is NULL.
     */
    public static double sumNSaldos(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_SALDOS");
    }

    /**
     * Reads the flag, not the value; after loadResultSet it holds what ResultSet.wasNull reported
     * for the column.
     */
    public boolean isNullNSaldos()
    {
        return(nSaldosNull);
    }

    public long getNUsuario()
    {
        return(nUsuario);
    }

    /**
     * Storing any long, 0 included, clears the null flag, so 0 is written as a number and not as
     * NULL.
     */
    public void setNUsuario(long _nUsuario)
    {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Leaves 0 in the field only as a placeholder; the writers never send it, because they call
     * setNull whenever the flag is set.
     */
    public void setNullNUsuario()
    {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * _where is pasted into the SQL text as given, so it must be a valid condition over this
     * table's columns; null or blank sums every row.
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario()
    {
        return(nUsuarioNull);
    }

    public Date getFecHorAct()
    {
        // Returns the stored reference itself, so changing the returned Date alters this object's
        // value without marking the column modified.
        return(fecHorAct);
    }

    /**
     * A null argument leaves the column modified and null, so insert and update write NULL. They
     * do not substitute the current time, because they do that only for an unmodified column.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Same effect as setFecHorAct: the reference is stored with no adjustment and the null flag
     * follows it.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Keeps the modified flag on, which also stops insert and update from filling in the current
     * time; the row gets NULL.
     */
    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return(fecHorActNull);
    }

    public long getOptimistLock()
    {
        // Version last read or written: 1 after either insert, the advanced value after update,
        // whatever loadResultSet found otherwise.
        return(optimistLock);
    }

    /**
     * Overwriting the version changes which row state update and delete accept, since both require
     * OPTIMIST_LOCK in the row to equal this field.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * A null version reads as 0. Update would then require OPTIMIST_LOCK=0 in the row and write 1,
     * since 0 is below 99.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    /**
     * Sums versions over matching rows, converted to double by getDouble.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * True after loading a row whose OPTIMIST_LOCK is NULL; getOptimistLock still returns 0 then.
     */
    public boolean isNullOptimistLock()
    {
        return(optimistLockNull);
    }

    public long getCodCentral()
    {
        return(codCentral);
    }

    /**
     * Values from loadResultSet bypass this setter. A freshly read object therefore has this flag
     * clear, and update leaves COD_CENTRAL out of its SET list until this is called.
     */
    public void setCodCentral(long _codCentral)
    {
        codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }

    /**
     * Produces an explicit NULL on the next write, unlike a never-set column, which insert skips
     * entirely.
     */
    public void setNullCodCentral()
    {
        codCentral = 0;
        codCentralModified = true;
        codCentralNull = true;
    }

    /**
     * SUM over a code column still comes back as a double even though the field is a long.
     */
    public static double sumCodCentral(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_CENTRAL");
    }

    public boolean isNullCodCentral()
    {
        return(codCentralNull);
    }

    public long getCodAlmacen()
    {
        return(codAlmacen);
    }

    /**
     * Calling with the value already stored still marks the column modified; no comparison is
     * made, so update rewrites it.
     */
    public void setCodAlmacen(long _codAlmacen)
    {
        codAlmacen = _codAlmacen;
        codAlmacenModified = true;
        codAlmacenNull = false;
    }

    /**
     * After the next successful write the Modified flag is cleared again, while the Null flag
     * stays true.
     */
    public void setNullCodAlmacen()
    {
        codAlmacen = 0;
        codAlmacenModified = true;
        codAlmacenNull = true;
    }

    /**
     * Example: _where "COD_CENTRAL = 3" totals COD_ALMACEN over rows with that central code; rows
     * with NULL are skipped by SUM.
     */
    public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_ALMACEN");
    }

    public boolean isNullCodAlmacen()
    {
        return(codAlmacenNull);
    }

    /**
     * Returns 0.0 both for a NULL column and for a stored zero.
     */
    public double getCantidad()
    {
        return(cantidad);
    }

    /**
     * No range check is made; negative and fractional quantities are stored and written as given.
     */
    public void setCantidad(double _cantidad)
    {
        cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;
    }

    /**
     * Both this and loading a NULL leave 0.0 in the field; only the flag differs from a real zero.
     */
    public void setNullCantidad()
    {
        cantidad = 0;
        cantidadModified = true;
        cantidadNull = true;
    }

    /**
     * Aggregates in the database; the result is converted to double by getDouble, so large decimal
     * totals are rounded to double precision.
     */
    public static double sumCantidad(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANTIDAD");
    }

    public boolean isNullCantidad()
    {
        return(cantidadNull);
    }

    /**
     * Reads the in-memory value, which changes only through the setters or loadResultSet, never by
     * rereading the row.
     */
    public double getImporte()
    {
        return(importe);
    }

    /**
     * The setter never touches the database; the value persists only through the next insert,
     * insertAll or update.
     */
    public void setImporte(double _importe)
    {
        importe = _importe;
        importeModified = true;
        importeNull = false;
    }

    /**
     * Clearing an amount marks it modified, so an update after this writes NULL into IMPORTE.
     */
    public void setNullImporte()
    {
        importe = 0;
        importeModified = true;
        importeNull = true;
    }

    /**
     * Totals IMPORTE for matching rows; an empty match returns 0 rather than null.
     */
    public static double sumImporte(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "IMPORTE");
    }

    /**
     * True for a new object until setImporte runs, because the flag starts true.
     */
    public boolean isNullImporte()
    {
        return(importeNull);
    }

    public String getTipoRatio()
    {
        // A null reference is never handed out; callers receive empty text instead.
        if (tipoRatio == null)
            return("");
        // A stored text equal to the word null also reads as empty here, while isNullTipoRatio
        // stays false for it.
        if (tipoRatio.equals("null"))
            return("");
        else
            return(tipoRatio);
    }

    /**
     * The flag comes from the reference, so setTipoRatio(null) behaves like setNullTipoRatio,
     * while an empty string is stored and written as a value.
     */
    public void setTipoRatio(String _tipoRatio)
    {
        tipoRatio = _tipoRatio;
        tipoRatioModified = true;
        tipoRatioNull = (tipoRatio == null);
    }

    /**
     * Sets the reference to null; getTipoRatio will return empty text from now on.
     */
    public void setNullTipoRatio()
    {
        tipoRatio = null;
        tipoRatioModified = true;
        tipoRatioNull = true;
    }

    /**
     * The only reliable way to tell SQL NULL apart from stored empty text, since the getter maps
     * both null forms to empty text.
     */
    public boolean isNullTipoRatio()
    {
        return(tipoRatioNull);
    }

    /**
     * Returns the Date reference held in the field; for values loaded from the database that is a
     * new Date built in loadResultSet.
     */
    public Date getFechaRatio()
    {
        return(fechaRatio);
    }

    /**
     * Marks FECHA_RATIO modified and takes its null flag from the helper's result, not from the
     * argument.
     */
    public void setFechaRatio(Date _fechaRatio)
    {
        // The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored;
        // copy also goes through this path.
        fechaRatio = SQLLanguageHelper.simpleDateWithoutTime(_fechaRatio);
        fechaRatioModified = true;
        fechaRatioNull = (fechaRatio == null);
    }

    /**
     * Stores the Date as given with no helper call, so whatever millisecond value it carries is
     * what setTimestamp later receives.
     */
    public void setFechaRatioExtended(Date _fechaRatio)
    {
        fechaRatio = _fechaRatio;
        fechaRatioModified = true;
        fechaRatioNull = (fechaRatio == null);
    }

    /**
     * Afterwards the writers bind NULL typed as DATE for this column.
     */
    public void setNullFechaRatio()
    {
        fechaRatio = null;
        fechaRatioModified = true;
        fechaRatioNull = true;
    }

    /**
     * Reflects the helper result after setFechaRatio and the argument after setFechaRatioExtended.
     */
    public boolean isNullFechaRatio()
    {
        return(fechaRatioNull);
    }

    /**
     * Returns 0 while null, like every long getter here.
     */
    public long getCodTipoCombustible()
    {
        return(codTipoCombustible);
    }

    /**
     * Marks the column for the next dynamic insert or update; without a setter call insert omits
     * COD_TIPO_COMBUSTIBLE from its column list.
     */
    public void setCodTipoCombustible(long _codTipoCombustible)
    {
        codTipoCombustible = _codTipoCombustible;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = false;
    }

    /**
     * Writes NULL on the next flush instead of omitting the column.
     */
    public void setNullCodTipoCombustible()
    {
        codTipoCombustible = 0;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = true;
    }

    /**
     * SUM over a code column; mainly of use with a restrictive _where.
     */
    public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
    }

    /**
     * Reports the flag set by the last setter or load.
     */
    public boolean isNullCodTipoCombustible()
    {
        return(codTipoCombustibleNull);
    }

    /**
     * Value as last set or loaded; 0 when null.
     */
    public long getCodSubtipoCombustible()
    {
        return(codSubtipoCombustible);
    }

    /**
     * Clears the null flag and marks the column modified in one step; both flags are needed by the
     * writers.
     */
    public void setCodSubtipoCombustible(long _codSubtipoCombustible)
    {
        codSubtipoCombustible = _codSubtipoCombustible;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = false;
    }

    /**
     * Zero plus the null flag means the writers send SQL NULL, not 0.
     */
    public void setNullCodSubtipoCombustible()
    {
        codSubtipoCombustible = 0;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = true;
    }

    /**
     * Same SUM query as the others with COD_SUBTIPO_COMBUSTIBLE as the column.
     */
    public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
    }

    /**
     * Distinguishes a NULL subtype from subtype code 0.
     */
    public boolean isNullCodSubtipoCombustible()
    {
        return(codSubtipoCombustibleNull);
    }

    /**
     * Returns the primitive; 0 may mean either NULL or a stored 0.
     */
    public long getNCombustible()
    {
        return(nCombustible);
    }

    /**
     * Stores the number and marks N_COMBUSTIBLE for the next write.
     */
    public void setNCombustible(long _nCombustible)
    {
        nCombustible = _nCombustible;
        nCombustibleModified = true;
        nCombustibleNull = false;
    }

    /**
     * Flags the column modified and null together, so it is written as NULL.
     */
    public void setNullNCombustible()
    {
        nCombustible = 0;
        nCombustibleModified = true;
        nCombustibleNull = true;
    }

    /**
     * Totals N_COMBUSTIBLE; with a _where that matches nothing the result is 0.
     */
    public static double sumNCombustible(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }

    /**
     * True also right after loading a row with NULL in N_COMBUSTIBLE.
     */
    public boolean isNullNCombustible()
    {
        return(nCombustibleNull);
    }

    /**
     * Amount held in memory; 0.0 while null.
     */
    public double getCantMermas()
    {
        return(cantMermas);
    }

    /**
     * After a successful update the flag is cleared, so a second update without new setter calls
     * leaves CANT_MERMAS out of the SET list.
     */
    public void setCantMermas(double _cantMermas)
    {
        cantMermas = _cantMermas;
        cantMermasModified = true;
        cantMermasNull = false;
    }

    /**
     * The next update sets CANT_MERMAS to NULL.
     */
    public void setNullCantMermas()
    {
        cantMermas = 0;
        cantMermasModified = true;
        cantMermasNull = true;
    }

    /**
     * Rows with NULL are ignored by SUM and do not turn the total into NULL unless every matching
     * row is NULL, which then reads as 0.
     */
    public static double sumCantMermas(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANT_MERMAS");
    }

    /**
     * Check before using the getter when NULL and zero must be treated differently.
     */
    public boolean isNullCantMermas()
    {
        return(cantMermasNull);
    }

    /**
     * Returns the stored double, 0.0 when null.
     */
    public double getValMermas()
    {
        return(valMermas);
    }

    /**
     * Any double is accepted; the driver receives it unchanged through setDouble.
     */
    public void setValMermas(double _valMermas)
    {
        valMermas = _valMermas;
        valMermasModified = true;
        valMermasNull = false;
    }

    /**
     * Resets to 0.0 and marks the column for a NULL write.
     */
    public void setNullValMermas()
    {
        valMermas = 0;
        valMermasModified = true;
        valMermasNull = true;
    }

    /**
     * Negative values subtract from the total.
     */
    public static double sumValMermas(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VAL_MERMAS");
    }

    /**
     * Flag only; the database is not queried.
     */
    public boolean isNullValMermas()
    {
        return(valMermasNull);
    }

    /**
     * Current in-memory quantity, not reread from the row.
     */
    public double getCantRegulExist()
    {
        return(cantRegulExist);
    }

    /**
     * Marks CANT_REGUL_EXIST for the next insert or update.
     */
    public void setCantRegulExist(double _cantRegulExist)
    {
        cantRegulExist = _cantRegulExist;
        cantRegulExistModified = true;
        cantRegulExistNull = false;
    }

    /**
     * Null with modified set produces an explicit NULL in the next write.
     */
    public void setNullCantRegulExist()
    {
        cantRegulExist = 0;
        cantRegulExistModified = true;
        cantRegulExistNull = true;
    }

    /**
     * Totals CANT_REGUL_EXIST over matching rows; _where null or blank covers the whole table.
     */
    public static double sumCantRegulExist(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANT_REGUL_EXIST");
    }

    /**
     * Flag kept in step by the setters and by loadResultSet.
     */
    public boolean isNullCantRegulExist()
    {
        return(cantRegulExistNull);
    }

    /**
     * 0.0 when null or unset.
     */
    public double getValRegulExist()
    {
        return(valRegulExist);
    }

    /**
     * Value stays in memory until a write method sends it.
     */
    public void setValRegulExist(double _valRegulExist)
    {
        valRegulExist = _valRegulExist;
        valRegulExistModified = true;
        valRegulExistNull = false;
    }

    /**
     * Writes NULL into VAL_REGUL_EXIST on the next flush.
     */
    public void setNullValRegulExist()
    {
        valRegulExist = 0;
        valRegulExistModified = true;
        valRegulExistNull = true;
    }

    /**
     * Aggregate over matching rows, read back with getDouble.
     */
    public static double sumValRegulExist(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VAL_REGUL_EXIST");
    }

    /**
     * True for a new object and for a loaded NULL.
     */
    public boolean isNullValRegulExist()
    {
        return(valRegulExistNull);
    }

    /**
     * Value from the last setter or load.
     */
    public double getCantMovimientoExistEnt()
    {
        return(cantMovimientoExistEnt);
    }

    /**
     * Marks CANT_MOVIMIENTO_EXIST_ENT modified, which adds it to insert's column list and to
     * update's SET list.
     */
    public void setCantMovimientoExistEnt(double _cantMovimientoExistEnt)
    {
        cantMovimientoExistEnt = _cantMovimientoExistEnt;
        cantMovimientoExistEntModified = true;
        cantMovimientoExistEntNull = false;
    }

    /**
     * Explicit NULL on the next write.
     */
    public void setNullCantMovimientoExistEnt()
    {
        cantMovimientoExistEnt = 0;
        cantMovimientoExistEntModified = true;
        cantMovimientoExistEntNull = true;
    }

    /**
     * Total of CANT_MOVIMIENTO_EXIST_ENT for the rows matching _where.
     */
    public static double sumCantMovimientoExistEnt(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANT_MOVIMIENTO_EXIST_ENT");
    }

    /**
     * Flag kept separately because getDouble already turned NULL into 0.0.
     */
    public boolean isNullCantMovimientoExistEnt()
    {
        return(cantMovimientoExistEntNull);
    }

    /**
     * In-memory amount, 0.0 when null.
     */
    public double getValMovimientoExistEnt()
    {
        return(valMovimientoExistEnt);
    }

    /**
     * Marks VAL_MOVIMIENTO_EXIST_ENT modified and not null.
     */
    public void setValMovimientoExistEnt(double _valMovimientoExistEnt)
    {
        valMovimientoExistEnt = _valMovimientoExistEnt;
        valMovimientoExistEntModified = true;
        valMovimientoExistEntNull = false;
    }

    /**
     * Next flush writes NULL.
     */
    public void setNullValMovimientoExistEnt()
    {
        valMovimientoExistEnt = 0;
        valMovimientoExistEntModified = true;
        valMovimientoExistEntNull = true;
    }

    /**
     * Sums VAL_MOVIMIENTO_EXIST_ENT; an empty result comes back as 0.
     */
    public static double sumValMovimientoExistEnt(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VAL_MOVIMIENTO_EXIST_ENT");
    }

    /**
     * Reports whether the stored amount stands for SQL NULL.
     */
    public boolean isNullValMovimientoExistEnt()
    {
        return(valMovimientoExistEntNull);
    }

    /**
     * Value as set or loaded.
     */
    public double getCantMovimientoExistSal()
    {
        return(cantMovimientoExistSal);
    }

    /**
     * Marks CANT_MOVIMIENTO_EXIST_SAL modified.
     */
    public void setCantMovimientoExistSal(double _cantMovimientoExistSal)
    {
        cantMovimientoExistSal = _cantMovimientoExistSal;
        cantMovimientoExistSalModified = true;
        cantMovimientoExistSalNull = false;
    }

    /**
     * Resets to 0.0 flagged null; the writers send NULL.
     */
    public void setNullCantMovimientoExistSal()
    {
        cantMovimientoExistSal = 0;
        cantMovimientoExistSalModified = true;
        cantMovimientoExistSalNull = true;
    }

    /**
     * Total of CANT_MOVIMIENTO_EXIST_SAL over matching rows.
     */
    public static double sumCantMovimientoExistSal(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANT_MOVIMIENTO_EXIST_SAL");
    }

    /**
     * Flag read, no database access.
     */
    public boolean isNullCantMovimientoExistSal()
    {
        return(cantMovimientoExistSalNull);
    }

    /**
     * Amount held in memory.
     */
    public double getValMovimientoExistSal()
    {
        return(valMovimientoExistSal);
    }

    /**
     * Marks VAL_MOVIMIENTO_EXIST_SAL for the next write.
     */
    public void setValMovimientoExistSal(double _valMovimientoExistSal)
    {
        valMovimientoExistSal = _valMovimientoExistSal;
        valMovimientoExistSalModified = true;
        valMovimientoExistSalNull = false;
    }

    /**
     * NULL on the next write.
     */
    public void setNullValMovimientoExistSal()
    {
        valMovimientoExistSal = 0;
        valMovimientoExistSalModified = true;
        valMovimientoExistSalNull = true;
    }

    /**
     * Aggregates VAL_MOVIMIENTO_EXIST_SAL in the database.
     */
    public static double sumValMovimientoExistSal(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VAL_MOVIMIENTO_EXIST_SAL");
    }

    /**
     * Null flag of VAL_MOVIMIENTO_EXIST_SAL.
     */
    public boolean isNullValMovimientoExistSal()
    {
        return(valMovimientoExistSalNull);
    }

    /**
     * Purchases quantity as held in memory, 0.0 when null.
     */
    public double getCantCompras()
    {
        return(cantCompras);
    }

    /**
     * Marks CANT_COMPRAS for the next insert or update; repeated calls just overwrite the value.
     */
    public void setCantCompras(double _cantCompras)
    {
        cantCompras = _cantCompras;
        cantComprasModified = true;
        cantComprasNull = false;
    }

    /**
     * Writes NULL into CANT_COMPRAS on the next flush.
     */
    public void setNullCantCompras()
    {
        cantCompras = 0;
        cantComprasModified = true;
        cantComprasNull = true;
    }

    /**
     * Example: _where "COD_ALMACEN = 7" totals CANT_COMPRAS for rows with that code.
     */
    public static double sumCantCompras(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANT_COMPRAS");
    }

    /**
     * True until a value is set or loaded.
     */
    public boolean isNullCantCompras()
    {
        return(cantComprasNull);
    }

    /**
     * Amount in memory, 0.0 when null.
     */
    public double getValCompras()
    {
        return(valCompras);
    }

    /**
     * Marks VAL_COMPRAS modified and not null.
     */
    public void setValCompras(double _valCompras)
    {
        valCompras = _valCompras;
        valComprasModified = true;
        valComprasNull = false;
    }

    /**
     * Next write sends NULL.
     */
    public void setNullValCompras()
    {
        valCompras = 0;
        valComprasModified = true;
        valComprasNull = true;
    }

    /**
     * SUM of VAL_COMPRAS read back as double.
     */
    public static double sumValCompras(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VAL_COMPRAS");
    }

    /**
     * Null flag for VAL_COMPRAS.
     */
    public boolean isNullValCompras()
    {
        return(valComprasNull);
    }

    /**
     * Value from the last setter or load.
     */
    public double getCantConsumos()
    {
        return(cantConsumos);
    }

    /**
     * Marks CANT_CONSUMOS for the next write.
     */
    public void setCantConsumos(double _cantConsumos)
    {
        cantConsumos = _cantConsumos;
        cantConsumosModified = true;
        cantConsumosNull = false;
    }

    /**
     * Explicit NULL on the next write.
     */
    public void setNullCantConsumos()
    {
        cantConsumos = 0;
        cantConsumosModified = true;
        cantConsumosNull = true;
    }

    /**
     * Totals CANT_CONSUMOS; NULL rows are skipped.
     */
    public static double sumCantConsumos(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANT_CONSUMOS");
    }

    /**
     * Flag only.
     */
    public boolean isNullCantConsumos()
    {
        return(cantConsumosNull);
    }

    /**
     * In-memory value.
     */
    public double getValConsumos()
    {
        return(valConsumos);
    }

    /**
     * Marks VAL_CONSUMOS modified.
     */
    public void setValConsumos(double _valConsumos)
    {
        valConsumos = _valConsumos;
        valConsumosModified = true;
        valConsumosNull = false;
    }

    /**
     * NULL on the next flush.
     */
    public void setNullValConsumos()
    {
        valConsumos = 0;
        valConsumosModified = true;
        valConsumosNull = true;
    }

    /**
     * SUM of VAL_CONSUMOS for matching rows.
     */
    public static double sumValConsumos(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VAL_CONSUMOS");
    }

    /**
     * Null flag for VAL_CONSUMOS.
     */
    public boolean isNullValConsumos()
    {
        return(valConsumosNull);
    }

    /**
     * Value as set or loaded.
     */
    public double getCantSalidasEntradas()
    {
        return(cantSalidasEntradas);
    }

    /**
     * Marks CANT_SALIDAS_ENTRADAS for the next write.
     */
    public void setCantSalidasEntradas(double _cantSalidasEntradas)
    {
        cantSalidasEntradas = _cantSalidasEntradas;
        cantSalidasEntradasModified = true;
        cantSalidasEntradasNull = false;
    }

    /**
     * Writes NULL next time.
     */
    public void setNullCantSalidasEntradas()
    {
        cantSalidasEntradas = 0;
        cantSalidasEntradasModified = true;
        cantSalidasEntradasNull = true;
    }

    /**
     * Totals CANT_SALIDAS_ENTRADAS over matching rows.
     */
    public static double sumCantSalidasEntradas(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANT_SALIDAS_ENTRADAS");
    }

    /**
     * Flag kept apart from the 0.0 the getter returns.
     */
    public boolean isNullCantSalidasEntradas()
    {
        return(cantSalidasEntradasNull);
    }

    /**
     * Amount in memory.
     */
    public double getValSalidasEntradas()
    {
        return(valSalidasEntradas);
    }

    /**
     * Marks VAL_SALIDAS_ENTRADAS modified.
     */
    public void setValSalidasEntradas(double _valSalidasEntradas)
    {
        valSalidasEntradas = _valSalidasEntradas;
        valSalidasEntradasModified = true;
        valSalidasEntradasNull = false;
    }

    /**
     * NULL on the next write.
     */
    public void setNullValSalidasEntradas()
    {
        valSalidasEntradas = 0;
        valSalidasEntradasModified = true;
        valSalidasEntradasNull = true;
    }

    /**
     * SUM of VAL_SALIDAS_ENTRADAS.
     */
    public static double sumValSalidasEntradas(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VAL_SALIDAS_ENTRADAS");
    }

    /**
     * Null flag for VAL_SALIDAS_ENTRADAS.
     */
    public boolean isNullValSalidasEntradas()
    {
        return(valSalidasEntradasNull);
    }

    /**
     * Value as set or loaded.
     */
    public double getCantExistIniciales()
    {
        return(cantExistIniciales);
    }

    /**
     * Marks CANT_EXIST_INICIALES for the next write.
     */
    public void setCantExistIniciales(double _cantExistIniciales)
    {
        cantExistIniciales = _cantExistIniciales;
        cantExistInicialesModified = true;
        cantExistInicialesNull = false;
    }

    /**
     * Explicit NULL next time.
     */
    public void setNullCantExistIniciales()
    {
        cantExistIniciales = 0;
        cantExistInicialesModified = true;
        cantExistInicialesNull = true;
    }

    /**
     * Totals CANT_EXIST_INICIALES over matching rows.
     */
    public static double sumCantExistIniciales(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANT_EXIST_INICIALES");
    }

    /**
     * Flag only.
     */
    public boolean isNullCantExistIniciales()
    {
        return(cantExistInicialesNull);
    }

    /**
     * Amount in memory, 0.0 when null.
     */
    public double getValExistIniciales()
    {
        return(valExistIniciales);
    }

    /**
     * Marks VAL_EXIST_INICIALES modified.
     */
    public void setValExistIniciales(double _valExistIniciales)
    {
        valExistIniciales = _valExistIniciales;
        valExistInicialesModified = true;
        valExistInicialesNull = false;
    }

    /**
     * Next write sends NULL.
     */
    public void setNullValExistIniciales()
    {
        valExistIniciales = 0;
        valExistInicialesModified = true;
        valExistInicialesNull = true;
    }

    /**
     * SUM of VAL_EXIST_INICIALES.
     */
    public static double sumValExistIniciales(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VAL_EXIST_INICIALES");
    }

    /**
     * Null flag for VAL_EXIST_INICIALES.
     */
    public boolean isNullValExistIniciales()
    {
        return(valExistInicialesNull);
    }

    /**
     * Code held in memory, 0 when null.
     */
    public long getCodParametroPci()
    {
        return(codParametroPci);
    }

    /**
     * Marks COD_PARAMETRO_PCI, bound as NUMERIC, for the next write.
     */
    public void setCodParametroPci(long _codParametroPci)
    {
        codParametroPci = _codParametroPci;
        codParametroPciModified = true;
        codParametroPciNull = false;
    }

    /**
     * NULL on the next flush.
     */
    public void setNullCodParametroPci()
    {
        codParametroPci = 0;
        codParametroPciModified = true;
        codParametroPciNull = true;
    }

    /**
     * SUM over a code column, read as double.
     */
    public static double sumCodParametroPci(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_PARAMETRO_PCI");
    }

    /**
     * Null flag for COD_PARAMETRO_PCI.
     */
    public boolean isNullCodParametroPci()
    {
        return(codParametroPciNull);
    }

    /**
     * Code held in memory.
     */
    public long getCodUnidadPci()
    {
        return(codUnidadPci);
    }

    /**
     * Marks COD_UNIDAD_PCI modified.
     */
    public void setCodUnidadPci(long _codUnidadPci)
    {
        codUnidadPci = _codUnidadPci;
        codUnidadPciModified = true;
        codUnidadPciNull = false;
    }

    /**
     * Explicit NULL next write.
     */
    public void setNullCodUnidadPci()
    {
        codUnidadPci = 0;
        codUnidadPciModified = true;
        codUnidadPciNull = true;
    }

    /**
     * Totals COD_UNIDAD_PCI over matching rows.
     */
    public static double sumCodUnidadPci(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_UNIDAD_PCI");
    }

    /**
     * Flag only.
     */
    public boolean isNullCodUnidadPci()
    {
        return(codUnidadPciNull);
    }

    /**
     * Value from the last setter or load, 0.0 when null.
     */
    public double getPciCompras()
    {
        return(pciCompras);
    }

    /**
     * Marks PCI_COMPRAS for the next write.
     */
    public void setPciCompras(double _pciCompras)
    {
        pciCompras = _pciCompras;
        pciComprasModified = true;
        pciComprasNull = false;
    }

    /**
     * Writes NULL next time.
     */
    public void setNullPciCompras()
    {
        pciCompras = 0;
        pciComprasModified = true;
        pciComprasNull = true;
    }

    /**
     * SUM of PCI_COMPRAS; note that summing per-row values of this kind gives a plain total, not
     * an average.
     */
    public static double sumPciCompras(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "PCI_COMPRAS");
    }

    /**
     * Null flag for PCI_COMPRAS.
     */
    public boolean isNullPciCompras()
    {
        return(pciComprasNull);
    }

    /**
     * In-memory value.
     */
    public double getPciConsumos()
    {
        return(pciConsumos);
    }

    /**
     * Marks PCI_CONSUMOS modified.
     */
    public void setPciConsumos(double _pciConsumos)
    {
        pciConsumos = _pciConsumos;
        pciConsumosModified = true;
        pciConsumosNull = false;
    }

    /**
     * NULL on the next write.
     */
    public void setNullPciConsumos()
    {
        pciConsumos = 0;
        pciConsumosModified = true;
        pciConsumosNull = true;
    }

    /**
     * Totals PCI_CONSUMOS over matching rows.
     */
    public static double sumPciConsumos(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "PCI_CONSUMOS");
    }

    /**
     * Flag only.
     */
    public boolean isNullPciConsumos()
    {
        return(pciConsumosNull);
    }

    /**
     * Value as set or loaded.
     */
    public double getPciMermas()
    {
        return(pciMermas);
    }

    /**
     * Marks PCI_MERMAS modified.
     */
    public void setPciMermas(double _pciMermas)
    {
        pciMermas = _pciMermas;
        pciMermasModified = true;
        pciMermasNull = false;
    }

    /**
     * Explicit NULL next write.
     */
    public void setNullPciMermas()
    {
        pciMermas = 0;
        pciMermasModified = true;
        pciMermasNull = true;
    }

    /**
     * SUM of PCI_MERMAS.
     */
    public static double sumPciMermas(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "PCI_MERMAS");
    }

    /**
     * Null flag for PCI_MERMAS.
     */
    public boolean isNullPciMermas()
    {
        return(pciMermasNull);
    }

    /**
     * In-memory value.
     */
    public double getPciRegulExist()
    {
        return(pciRegulExist);
    }

    /**
     * Marks PCI_REGUL_EXIST modified.
     */
    public void setPciRegulExist(double _pciRegulExist)
    {
        pciRegulExist = _pciRegulExist;
        pciRegulExistModified = true;
        pciRegulExistNull = false;
    }

    /**
     * NULL on the next flush.
     */
    public void setNullPciRegulExist()
    {
        pciRegulExist = 0;
        pciRegulExistModified = true;
        pciRegulExistNull = true;
    }

    /**
     * Totals PCI_REGUL_EXIST over matching rows.
     */
    public static double sumPciRegulExist(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "PCI_REGUL_EXIST");
    }

    /**
     * Flag only.
     */
    public boolean isNullPciRegulExist()
    {
        return(pciRegulExistNull);
    }

    /**
     * Value as set or loaded.
     */
    public double getPciMovimientoExistEnt()
    {
        return(pciMovimientoExistEnt);
    }

    /**
     * Marks PCI_MOVIMIENTO_EXIST_ENT modified.
     */
    public void setPciMovimientoExistEnt(double _pciMovimientoExistEnt)
    {
        pciMovimientoExistEnt = _pciMovimientoExistEnt;
        pciMovimientoExistEntModified = true;
        pciMovimientoExistEntNull = false;
    }

    /**
     * Writes NULL next time.
     */
    public void setNullPciMovimientoExistEnt()
    {
        pciMovimientoExistEnt = 0;
        pciMovimientoExistEntModified = true;
        pciMovimientoExistEntNull = true;
    }

    /**
     * SUM of PCI_MOVIMIENTO_EXIST_ENT.
     */
    public static double sumPciMovimientoExistEnt(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "PCI_MOVIMIENTO_EXIST_ENT");
    }

    /**
     * Null flag for PCI_MOVIMIENTO_EXIST_ENT.
     */
    public boolean isNullPciMovimientoExistEnt()
    {
        return(pciMovimientoExistEntNull);
    }

    /**
     * In-memory value.
     */
    public double getPciMovimientoExistSal()
    {
        return(pciMovimientoExistSal);
    }

    /**
     * Marks PCI_MOVIMIENTO_EXIST_SAL modified.
     */
    public void setPciMovimientoExistSal(double _pciMovimientoExistSal)
    {
        pciMovimientoExistSal = _pciMovimientoExistSal;
        pciMovimientoExistSalModified = true;
        pciMovimientoExistSalNull = false;
    }

    /**
     * Explicit NULL next write.
     */
    public void setNullPciMovimientoExistSal()
    {
        pciMovimientoExistSal = 0;
        pciMovimientoExistSalModified = true;
        pciMovimientoExistSalNull = true;
    }

    /**
     * Totals PCI_MOVIMIENTO_EXIST_SAL.
     */
    public static double sumPciMovimientoExistSal(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "PCI_MOVIMIENTO_EXIST_SAL");
    }

    /**
     * Flag only.
     */
    public boolean isNullPciMovimientoExistSal()
    {
        return(pciMovimientoExistSalNull);
    }

    /**
     * Value as set or loaded.
     */
    public double getPciSalidasEntradas()
    {
        return(pciSalidasEntradas);
    }

    /**
     * Marks PCI_SALIDAS_ENTRADAS modified.
     */
    public void setPciSalidasEntradas(double _pciSalidasEntradas)
    {
        pciSalidasEntradas = _pciSalidasEntradas;
        pciSalidasEntradasModified = true;
        pciSalidasEntradasNull = false;
    }

    /**
     * NULL on the next write.
     */
    public void setNullPciSalidasEntradas()
    {
        pciSalidasEntradas = 0;
        pciSalidasEntradasModified = true;
        pciSalidasEntradasNull = true;
    }

    /**
     * SUM of PCI_SALIDAS_ENTRADAS.
     */
    public static double sumPciSalidasEntradas(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "PCI_SALIDAS_ENTRADAS");
    }

    /**
     * Null flag for PCI_SALIDAS_ENTRADAS.
     */
    public boolean isNullPciSalidasEntradas()
    {
        return(pciSalidasEntradasNull);
    }

    /**
     * In-memory value.
     */
    public double getPciExistIniciales()
    {
        return(pciExistIniciales);
    }

    /**
     * Marks PCI_EXIST_INICIALES modified.
     */
    public void setPciExistIniciales(double _pciExistIniciales)
    {
        pciExistIniciales = _pciExistIniciales;
        pciExistInicialesModified = true;
        pciExistInicialesNull = false;
    }

    /**
     * Writes NULL next time.
     */
    public void setNullPciExistIniciales()
    {
        pciExistIniciales = 0;
        pciExistInicialesModified = true;
        pciExistInicialesNull = true;
    }

    /**
     * Totals PCI_EXIST_INICIALES.
     */
    public static double sumPciExistIniciales(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "PCI_EXIST_INICIALES");
    }

    /**
     * Flag only.
     */
    public boolean isNullPciExistIniciales()
    {
        return(pciExistInicialesNull);
    }

    /**
     * Value of the last data column, as set or loaded.
     */
    public double getPciExistFinales()
    {
        return(pciExistFinales);
    }

    /**
     * Marks PCI_EXIST_FINALES, the last modified-checked column in insert and update, for the next
     * write.
     */
    public void setPciExistFinales(double _pciExistFinales)
    {
        pciExistFinales = _pciExistFinales;
        pciExistFinalesModified = true;
        pciExistFinalesNull = false;
    }

    /**
     * Explicit NULL next write.
     */
    public void setNullPciExistFinales()
    {
        pciExistFinales = 0;
        pciExistFinalesModified = true;
        pciExistFinalesNull = true;
    }

    /**
     * SUM of PCI_EXIST_FINALES, the last of the per-column sum helpers.
     */
    public static double sumPciExistFinales(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "PCI_EXIST_FINALES");
    }

    /**
     * Null flag for PCI_EXIST_FINALES.
     */
    public boolean isNullPciExistFinales()
    {
        return(pciExistFinalesNull);
    }



    // Create a copy of the current object. This is NOT A DEEP COPY
    public CencmbSaldos copy()
    {
        // Builds the copy through the public setters, so every Modified flag in the copy ends up
        // true whatever this object's flags were, and an insert of the copy writes every column.
        // Object values are handed over by reference, which is why the copy is not deep.
        CencmbSaldos newObj = new CencmbSaldos();


        // Null columns are copied with setNullX so the copy keeps the null flag; the else branch
        // stores the value and clears it.
        if (nSaldosNull)
            newObj.setNullNSaldos();
        else
            newObj.setNSaldos(getNSaldos());

        if (nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(getNUsuario());

        // setFecHorAct stores the same Date instance in both objects, so mutating it through one
        // is visible through the other.
        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());

        // The version is copied too, so update or delete on the copy expects the same row version
        // as this object.
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if (codCentralNull)
            newObj.setNullCodCentral();
        else
            newObj.setCodCentral(getCodCentral());

        if (codAlmacenNull)
            newObj.setNullCodAlmacen();
        else
            newObj.setCodAlmacen(getCodAlmacen());

        if (cantidadNull)
            newObj.setNullCantidad();
        else
            newObj.setCantidad(getCantidad());

        if (importeNull)
            newObj.setNullImporte();
        else
            newObj.setImporte(getImporte());

        if (tipoRatioNull)
            newObj.setNullTipoRatio();
        else
            newObj.setTipoRatio(getTipoRatio());

        // setFechaRatio runs SQLLanguageHelper.simpleDateWithoutTime on the copied value again,
        // unlike setFechaRatioExtended.
        if (fechaRatioNull)
            newObj.setNullFechaRatio();
        else
            newObj.setFechaRatio(getFechaRatio());

        if (codTipoCombustibleNull)
            newObj.setNullCodTipoCombustible();
        else
            newObj.setCodTipoCombustible(getCodTipoCombustible());

        if (codSubtipoCombustibleNull)
            newObj.setNullCodSubtipoCombustible();
        else
            newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());

        if (nCombustibleNull)
            newObj.setNullNCombustible();
        else
            newObj.setNCombustible(getNCombustible());

        if (cantMermasNull)
            newObj.setNullCantMermas();
        else
            newObj.setCantMermas(getCantMermas());

        if (valMermasNull)
            newObj.setNullValMermas();
        else
            newObj.setValMermas(getValMermas());

        if (cantRegulExistNull)
            newObj.setNullCantRegulExist();
        else
            newObj.setCantRegulExist(getCantRegulExist());

        if (valRegulExistNull)
            newObj.setNullValRegulExist();
        else
            newObj.setValRegulExist(getValRegulExist());

        if (cantMovimientoExistEntNull)
            newObj.setNullCantMovimientoExistEnt();
        else
            newObj.setCantMovimientoExistEnt(getCantMovimientoExistEnt());

        if (valMovimientoExistEntNull)
            newObj.setNullValMovimientoExistEnt();
        else
            newObj.setValMovimientoExistEnt(getValMovimientoExistEnt());

        if (cantMovimientoExistSalNull)
            newObj.setNullCantMovimientoExistSal();
        else
            newObj.setCantMovimientoExistSal(getCantMovimientoExistSal());

        if (valMovimientoExistSalNull)
            newObj.setNullValMovimientoExistSal();
        else
            newObj.setValMovimientoExistSal(getValMovimientoExistSal());

        if (cantComprasNull)
            newObj.setNullCantCompras();
        else
            newObj.setCantCompras(getCantCompras());

        if (valComprasNull)
            newObj.setNullValCompras();
        else
            newObj.setValCompras(getValCompras());

        if (cantConsumosNull)
            newObj.setNullCantConsumos();
        else
            newObj.setCantConsumos(getCantConsumos());

        if (valConsumosNull)
            newObj.setNullValConsumos();
        else
            newObj.setValConsumos(getValConsumos());

        if (cantSalidasEntradasNull)
            newObj.setNullCantSalidasEntradas();
        else
            newObj.setCantSalidasEntradas(getCantSalidasEntradas());

        if (valSalidasEntradasNull)
            newObj.setNullValSalidasEntradas();
        else
            newObj.setValSalidasEntradas(getValSalidasEntradas());

        if (cantExistInicialesNull)
            newObj.setNullCantExistIniciales();
        else
            newObj.setCantExistIniciales(getCantExistIniciales());

        if (valExistInicialesNull)
            newObj.setNullValExistIniciales();
        else
            newObj.setValExistIniciales(getValExistIniciales());

        if (codParametroPciNull)
            newObj.setNullCodParametroPci();
        else
            newObj.setCodParametroPci(getCodParametroPci());

        if (codUnidadPciNull)
            newObj.setNullCodUnidadPci();
        else
            newObj.setCodUnidadPci(getCodUnidadPci());

        if (pciComprasNull)
            newObj.setNullPciCompras();
        else
            newObj.setPciCompras(getPciCompras());

        if (pciConsumosNull)
            newObj.setNullPciConsumos();
        else
            newObj.setPciConsumos(getPciConsumos());

        if (pciMermasNull)
            newObj.setNullPciMermas();
        else
            newObj.setPciMermas(getPciMermas());

        if (pciRegulExistNull)
            newObj.setNullPciRegulExist();
        else
            newObj.setPciRegulExist(getPciRegulExist());

        if (pciMovimientoExistEntNull)
            newObj.setNullPciMovimientoExistEnt();
        else
            newObj.setPciMovimientoExistEnt(getPciMovimientoExistEnt());

        if (pciMovimientoExistSalNull)
            newObj.setNullPciMovimientoExistSal();
        else
            newObj.setPciMovimientoExistSal(getPciMovimientoExistSal());

        if (pciSalidasEntradasNull)
            newObj.setNullPciSalidasEntradas();
        else
            newObj.setPciSalidasEntradas(getPciSalidasEntradas());

        if (pciExistInicialesNull)
            newObj.setNullPciExistIniciales();
        else
            newObj.setPciExistIniciales(getPciExistIniciales());

        if (pciExistFinalesNull)
            newObj.setNullPciExistFinales();
        else
            newObj.setPciExistFinales(getPciExistFinales());

        // The flags belong to each object separately; later setter calls on either one leave the
        // other unchanged.
        return(newObj);
    }
    /**
     * Clears every Modified flag and leaves values and Null flags untouched. Insert, insertAll and
     * update call it after a successful write, and loadResultSet calls it after loading. The next
     * update then sends only columns set afterwards, plus FEC_HOR_ACT and the version.
     */
    protected void resetModifiedFlags()
    {
        nSaldosModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codCentralModified = false;
        codAlmacenModified = false;
        cantidadModified = false;
        importeModified = false;
        tipoRatioModified = false;
        fechaRatioModified = false;
        codTipoCombustibleModified = false;
        codSubtipoCombustibleModified = false;
        nCombustibleModified = false;
        cantMermasModified = false;
        valMermasModified = false;
        cantRegulExistModified = false;
        valRegulExistModified = false;
        cantMovimientoExistEntModified = false;
        valMovimientoExistEntModified = false;
        cantMovimientoExistSalModified = false;
        valMovimientoExistSalModified = false;
        cantComprasModified = false;
        valComprasModified = false;
        cantConsumosModified = false;
        valConsumosModified = false;
        cantSalidasEntradasModified = false;
        valSalidasEntradasModified = false;
        cantExistInicialesModified = false;
        valExistInicialesModified = false;
        codParametroPciModified = false;
        codUnidadPciModified = false;
        pciComprasModified = false;
        pciConsumosModified = false;
        pciMermasModified = false;
        pciRegulExistModified = false;
        pciMovimientoExistEntModified = false;
        pciMovimientoExistSalModified = false;
        pciSalidasEntradasModified = false;
        pciExistInicialesModified = false;
        pciExistFinalesModified = false;

    }
    /**
     * Marks every column modified. Delete calls it after removing the row, so a following insert
     * of the same object writes all 40 columns again, nulls included as SQL NULL.
     */
    protected void setModifiedFlags()
    {
        nSaldosModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codCentralModified = true;
        codAlmacenModified = true;
        cantidadModified = true;
        importeModified = true;
        tipoRatioModified = true;
        fechaRatioModified = true;
        codTipoCombustibleModified = true;
        codSubtipoCombustibleModified = true;
        nCombustibleModified = true;
        cantMermasModified = true;
        valMermasModified = true;
        cantRegulExistModified = true;
        valRegulExistModified = true;
        cantMovimientoExistEntModified = true;
        valMovimientoExistEntModified = true;
        cantMovimientoExistSalModified = true;
        valMovimientoExistSalModified = true;
        cantComprasModified = true;
        valComprasModified = true;
        cantConsumosModified = true;
        valConsumosModified = true;
        cantSalidasEntradasModified = true;
        valSalidasEntradasModified = true;
        cantExistInicialesModified = true;
        valExistInicialesModified = true;
        codParametroPciModified = true;
        codUnidadPciModified = true;
        pciComprasModified = true;
        pciConsumosModified = true;
        pciMermasModified = true;
        pciRegulExistModified = true;
        pciMovimientoExistEntModified = true;
        pciMovimientoExistSalModified = true;
        pciSalidasEntradasModified = true;
        pciExistInicialesModified = true;
        pciExistFinalesModified = true;

    }

    // dynamic persistence methods
    public boolean insert(Connection _connection) throws SQLException
    {
        // dynamic sentence
        StringBuffer strColumns = new StringBuffer(736);
        // strColumns and strValues grow side by side: each modified column adds a quoted name to
        // one and a ? to the other, keeping both in the order the binding code below follows.
        StringBuffer strValues = new StringBuffer(120);
        // Separator for the next entry: a space before the first column, a comma after it.
        // Example: with only N_SALDOS and CANTIDAD set, the columns become
        // "N_SALDOS","FEC_HOR_ACT","CANTIDAD","OPTIMIST_LOCK" and the values ?,?,?,?, each
        // preceded by a leading space.
        char cFirstTime =' ';

        // Stamps the current time when FEC_HOR_ACT was not set since the last flush. The setter
        // marks it modified, so this column is always in the list and cFirstTime is already a
        // comma when OPTIMIST_LOCK is appended.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));
        // Names are wrapped in double quotes, which in standard SQL makes them case-sensitive
        // identifiers, so they must stay in the upper case used throughout this class.
        if (nSaldosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_SALDOS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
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
        if (codCentralModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codAlmacenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ALMACEN");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANTIDAD");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (importeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IMPORTE");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipoRatioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("TIPO_RATIO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaRatioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA_RATIO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoCombustibleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_TIPO_COMBUSTIBLE");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codSubtipoCombustibleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nCombustibleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_COMBUSTIBLE");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantMermasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANT_MERMAS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valMermasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VAL_MERMAS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantRegulExistModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANT_REGUL_EXIST");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valRegulExistModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VAL_REGUL_EXIST");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantMovimientoExistEntModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANT_MOVIMIENTO_EXIST_ENT");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valMovimientoExistEntModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VAL_MOVIMIENTO_EXIST_ENT");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantMovimientoExistSalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANT_MOVIMIENTO_EXIST_SAL");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valMovimientoExistSalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VAL_MOVIMIENTO_EXIST_SAL");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantComprasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANT_COMPRAS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valComprasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VAL_COMPRAS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantConsumosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANT_CONSUMOS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valConsumosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VAL_CONSUMOS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantSalidasEntradasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANT_SALIDAS_ENTRADAS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valSalidasEntradasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VAL_SALIDAS_ENTRADAS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantExistInicialesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANT_EXIST_INICIALES");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valExistInicialesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VAL_EXIST_INICIALES");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codParametroPciModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_PARAMETRO_PCI");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUnidadPciModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_UNIDAD_PCI");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (pciComprasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PCI_COMPRAS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (pciConsumosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PCI_CONSUMOS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (pciMermasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PCI_MERMAS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (pciRegulExistModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PCI_REGUL_EXIST");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (pciMovimientoExistEntModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PCI_MOVIMIENTO_EXIST_ENT");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (pciMovimientoExistSalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PCI_MOVIMIENTO_EXIST_SAL");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (pciSalidasEntradasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PCI_SALIDAS_ENTRADAS");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (pciExistInicialesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PCI_EXIST_INICIALES");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (pciExistFinalesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PCI_EXIST_FINALES");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its flags say and always receives the value 1 below.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');

        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // begin the sentence and the try-finally block
        StringBuffer strSentence = new StringBuffer(37+strColumns.length()+strValues.length());
        // The fixed text is 26 characters here, 10 for ") VALUES (" and 1 for the closing
        // parenthesis, which is the 37 reserved in the buffer size.
        strSentence.append("INSERT INTO CENCMB_SALDOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // The binding checks below test the same flags in the same order as the lists above;
        // iIndex advances only for modified columns, so each value meets its own placeholder.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // assign the values to the parameters
            if (nSaldosModified)
            {
                // A modified null is bound as SQL NULL typed NUMERIC rather than skipped, so
                // setNullNSaldos yields an explicit NULL in the new row.
                if (nSaldosNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nSaldos);
                iIndex++;
            }
            if (nUsuarioModified)
            {
                if (nUsuarioNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }
            if (fecHorActModified)
            {
                // Dates are sent as Timestamps built from the millisecond value, so the time of
                // day goes with them; a NULL is typed as DATE.
                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (codCentralModified)
            {
                if (codCentralNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codCentral);
                iIndex++;
            }
            if (codAlmacenModified)
            {
                if (codAlmacenNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codAlmacen);
                iIndex++;
            }
            if (cantidadModified)
            {
                if (cantidadNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, cantidad);
                iIndex++;
            }
            if (importeModified)
            {
                if (importeNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, importe);
                iIndex++;
            }
            if (tipoRatioModified)
            {
                if (tipoRatioNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, tipoRatio);
                iIndex++;
            }
            if (fechaRatioModified)
            {
                if (fechaRatioNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fechaRatio.getTime()));
                iIndex++;
            }
            if (codTipoCombustibleModified)
            {
                if (codTipoCombustibleNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codTipoCombustible);
                iIndex++;
            }
            if (codSubtipoCombustibleModified)
            {
                if (codSubtipoCombustibleNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codSubtipoCombustible);
                iIndex++;
            }
            if (nCombustibleModified)
            {
                if (nCombustibleNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nCombustible);
                iIndex++;
            }
            if (cantMermasModified)
            {
                if (cantMermasNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, cantMermas);
                iIndex++;
            }
            if (valMermasModified)
            {
                if (valMermasNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, valMermas);
                iIndex++;
            }
            if (cantRegulExistModified)
            {
                if (cantRegulExistNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, cantRegulExist);
                iIndex++;
            }
            if (valRegulExistModified)
            {
                if (valRegulExistNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, valRegulExist);
                iIndex++;
            }
            if (cantMovimientoExistEntModified)
            {
                if (cantMovimientoExistEntNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, cantMovimientoExistEnt);
                iIndex++;
            }
            if (valMovimientoExistEntModified)
            {
                if (valMovimientoExistEntNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, valMovimientoExistEnt);
                iIndex++;
            }
            if (cantMovimientoExistSalModified)
            {
                if (cantMovimientoExistSalNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, cantMovimientoExistSal);
                iIndex++;
            }
            if (valMovimientoExistSalModified)
            {
                if (valMovimientoExistSalNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, valMovimientoExistSal);
                iIndex++;
            }
            if (cantComprasModified)
            {
                if (cantComprasNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, cantCompras);
                iIndex++;
            }
            if (valComprasModified)
            {
                if (valComprasNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, valCompras);
                iIndex++;
            }
            if (cantConsumosModified)
            {
                if (cantConsumosNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, cantConsumos);
                iIndex++;
            }
            if (valConsumosModified)
            {
                if (valConsumosNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, valConsumos);
                iIndex++;
            }
            if (cantSalidasEntradasModified)
            {
                if (cantSalidasEntradasNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, cantSalidasEntradas);
                iIndex++;
            }
            if (valSalidasEntradasModified)
            {
                if (valSalidasEntradasNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, valSalidasEntradas);
                iIndex++;
            }
            if (cantExistInicialesModified)
            {
                if (cantExistInicialesNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, cantExistIniciales);
                iIndex++;
            }
            if (valExistInicialesModified)
            {
                if (valExistInicialesNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, valExistIniciales);
                iIndex++;
            }
            if (codParametroPciModified)
            {
                if (codParametroPciNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codParametroPci);
                iIndex++;
            }
            if (codUnidadPciModified)
            {
                if (codUnidadPciNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codUnidadPci);
                iIndex++;
            }
            if (pciComprasModified)
            {
                if (pciComprasNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, pciCompras);
                iIndex++;
            }
            if (pciConsumosModified)
            {
                if (pciConsumosNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, pciConsumos);
                iIndex++;
            }
            if (pciMermasModified)
            {
                if (pciMermasNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, pciMermas);
                iIndex++;
            }
            if (pciRegulExistModified)
            {
                if (pciRegulExistNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, pciRegulExist);
                iIndex++;
            }
            if (pciMovimientoExistEntModified)
            {
                if (pciMovimientoExistEntNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, pciMovimientoExistEnt);
                iIndex++;
            }
            if (pciMovimientoExistSalModified)
            {
                if (pciMovimientoExistSalNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, pciMovimientoExistSal);
                iIndex++;
            }
            if (pciSalidasEntradasModified)
            {
                if (pciSalidasEntradasNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, pciSalidasEntradas);
                iIndex++;
            }
            if (pciExistInicialesModified)
            {
                if (pciExistInicialesNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, pciExistIniciales);
                iIndex++;
            }
            if (pciExistFinalesModified)
            {
                if (pciExistFinalesNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, pciExistFinales);
                iIndex++;
            }
            // After all modified columns, iIndex points at the last placeholder, the one for
            // OPTIMIST_LOCK, and a new row always starts at version 1.
            ps.setLong(iIndex, 1);
            // The in-memory version becomes 1 before the statement runs. If executeUpdate throws,
            // the object already holds 1 and keeps its modified flags, because resetModifiedFlags
            // is reached only after success.
            setOptimistLock(1);
            // execute the query
            ps.executeUpdate();
        }
        finally
        {
            // Closing in finally releases the statement on both paths; an exception from
            // executeUpdate still propagates to the caller.
            if (ps != null)
            {
                ps.close();
            }
        }

        // reset modified flags
        resetModifiedFlags();

        // Every path that completes returns true; failures come back only as SQLException.
        return(true);
    }

    public boolean insertAll(Connection _connection) throws SQLException
    {
        // begin the try-finally block
        PreparedStatement ps = null;
        // Unlike insert, every column is bound in the fixed SQL_INSERT_ALL order regardless of
        // Modified flags, and FEC_HOR_ACT is not filled with the current time, so an unset
        // timestamp is written as NULL.
        int iIndex = 1;
        try
        {
            // Parameters 1 to 39 below follow the column order of SQL_INSERT_ALL, and the version
            // follows as 40.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            
            // Only the Null flag decides here: a column never set still has its initial true flag
            // and is written as NULL.
            if (nSaldosNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nSaldos);
            iIndex++;

            if (nUsuarioNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;

            // FEC_HOR_ACT is parameter 3; its value goes as a Timestamp from the stored
            // milliseconds.
            if (fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;

            if (codCentralNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codCentral);
            iIndex++;

            if (codAlmacenNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codAlmacen);
            iIndex++;

            if (cantidadNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantidad);
            iIndex++;

            if (importeNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, importe);
            iIndex++;

            if (tipoRatioNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, tipoRatio);
            iIndex++;

            // FECHA_RATIO is parameter 9, bound the same way as FEC_HOR_ACT.
            if (fechaRatioNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fechaRatio.getTime()));
            iIndex++;

            if (codTipoCombustibleNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codTipoCombustible);
            iIndex++;

            if (codSubtipoCombustibleNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codSubtipoCombustible);
            iIndex++;

            if (nCombustibleNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nCombustible);
            iIndex++;

            if (cantMermasNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantMermas);
            iIndex++;

            if (valMermasNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, valMermas);
            iIndex++;

            if (cantRegulExistNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantRegulExist);
            iIndex++;

            if (valRegulExistNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, valRegulExist);
            iIndex++;

            if (cantMovimientoExistEntNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantMovimientoExistEnt);
            iIndex++;

            if (valMovimientoExistEntNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, valMovimientoExistEnt);
            iIndex++;

            if (cantMovimientoExistSalNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantMovimientoExistSal);
            iIndex++;

            if (valMovimientoExistSalNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, valMovimientoExistSal);
            iIndex++;

            if (cantComprasNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantCompras);
            iIndex++;

            if (valComprasNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, valCompras);
            iIndex++;

            if (cantConsumosNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantConsumos);
            iIndex++;

            if (valConsumosNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, valConsumos);
            iIndex++;

            if (cantSalidasEntradasNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantSalidasEntradas);
            iIndex++;

            if (valSalidasEntradasNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, valSalidasEntradas);
            iIndex++;

            if (cantExistInicialesNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantExistIniciales);
            iIndex++;

            if (valExistInicialesNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, valExistIniciales);
            iIndex++;

            if (codParametroPciNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codParametroPci);
            iIndex++;

            if (codUnidadPciNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codUnidadPci);
            iIndex++;

            if (pciComprasNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, pciCompras);
            iIndex++;

            if (pciConsumosNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, pciConsumos);
            iIndex++;

            if (pciMermasNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, pciMermas);
            iIndex++;

            if (pciRegulExistNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, pciRegulExist);
            iIndex++;

            if (pciMovimientoExistEntNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, pciMovimientoExistEnt);
            iIndex++;

            if (pciMovimientoExistSalNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, pciMovimientoExistSal);
            iIndex++;

            if (pciSalidasEntradasNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, pciSalidasEntradas);
            iIndex++;

            if (pciExistInicialesNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, pciExistIniciales);
            iIndex++;

            if (pciExistFinalesNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, pciExistFinales);
            // After this increment iIndex is 40, the OPTIMIST_LOCK placeholder.
            iIndex++;

            ps.setLong(iIndex, 1); // OptimistLock
            // As in insert, the object's version becomes 1 before execution, and the flags are
            // cleared only once the insert succeeds.
            setOptimistLock(1);
            // execute the query
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        // reset modified flags
        resetModifiedFlags();

        return(true);
    }

    /**
     * Writes the modified columns to the row whose N_SALDOS and OPTIMIST_LOCK equal this object's
     * fields, and advances the version. It throws GcgcCorruptedRegisterException when no row
     * matches, meaning the row is gone or another writer changed its version since this object
     * read it.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // dynamic sentence
        StringBuffer strSet = new StringBuffer(816);
        // Separator that starts as a space and turns into a comma after the first SET entry, as in
        // insert.
        char cFirstTime =' ';
        // Records whether any column reached the SET list. FEC_HOR_ACT is marked modified just
        // below when unset, so in this code the flag is true on every call and the statement
        // always runs.
        boolean hasColumnToUpdate = false;
        // Next version; computed inside the try from the current one before binding.
        long lNextOptimistLock = 1;

        // Every update stamps FEC_HOR_ACT with the current time unless a value was set explicitly
        // since the last flush.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));
        // SET entries are written as NAME=? without the quotes insert puts around column names.
        if (nSaldosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_SALDOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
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
        if (codCentralModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codAlmacenModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ALMACEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (importeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IMPORTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tipoRatioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_RATIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaRatioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_RATIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoCombustibleModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codSubtipoCombustibleModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_SUBTIPO_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nCombustibleModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantMermasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CANT_MERMAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valMermasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VAL_MERMAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantRegulExistModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CANT_REGUL_EXIST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valRegulExistModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VAL_REGUL_EXIST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantMovimientoExistEntModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CANT_MOVIMIENTO_EXIST_ENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valMovimientoExistEntModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VAL_MOVIMIENTO_EXIST_ENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantMovimientoExistSalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CANT_MOVIMIENTO_EXIST_SAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valMovimientoExistSalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VAL_MOVIMIENTO_EXIST_SAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantComprasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CANT_COMPRAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valComprasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VAL_COMPRAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantConsumosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CANT_CONSUMOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valConsumosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VAL_CONSUMOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantSalidasEntradasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CANT_SALIDAS_ENTRADAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valSalidasEntradasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VAL_SALIDAS_ENTRADAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantExistInicialesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CANT_EXIST_INICIALES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valExistInicialesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VAL_EXIST_INICIALES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codParametroPciModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_PARAMETRO_PCI");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUnidadPciModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD_PCI");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (pciComprasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCI_COMPRAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (pciConsumosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCI_CONSUMOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (pciMermasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCI_MERMAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (pciRegulExistModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCI_REGUL_EXIST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (pciMovimientoExistEntModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCI_MOVIMIENTO_EXIST_ENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (pciMovimientoExistSalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCI_MOVIMIENTO_EXIST_SAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (pciSalidasEntradasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCI_SALIDAS_ENTRADAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (pciExistInicialesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCI_EXIST_INICIALES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (pciExistFinalesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCI_EXIST_FINALES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK=? is always the last SET entry; after FEC_HOR_ACT the separator here is
        // always a comma.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // begin the sentence and the try-finally block
        if (hasColumnToUpdate)
        {
            // 62 covers the fixed text: 25 characters of "UPDATE CENCMB_SALDOS SET " and 37 of the
            // WHERE clause.
            StringBuffer strSentence = new StringBuffer(62+strSet.length());
            strSentence.append("UPDATE CENCMB_SALDOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_SALDOS=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            // Parameters follow the SET list; the WHERE placeholders come last.
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // assign the values to the parameters
                if (nSaldosModified)
                {
                    if (nSaldosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nSaldos);
                    iIndex++;
                }
                if (nUsuarioModified)
                {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);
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
                if (codCentralModified)
                {
                    if (codCentralNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codCentral);
                    iIndex++;
                }
                if (codAlmacenModified)
                {
                    if (codAlmacenNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codAlmacen);
                    iIndex++;
                }
                if (cantidadModified)
                {
                    if (cantidadNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, cantidad);
                    iIndex++;
                }
                if (importeModified)
                {
                    if (importeNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, importe);
                    iIndex++;
                }
                if (tipoRatioModified)
                {
                    if (tipoRatioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, tipoRatio);
                    iIndex++;
                }
                if (fechaRatioModified)
                {
                    if (fechaRatioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaRatio.getTime()));
                    iIndex++;
                }
                if (codTipoCombustibleModified)
                {
                    if (codTipoCombustibleNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codTipoCombustible);
                    iIndex++;
                }
                if (codSubtipoCombustibleModified)
                {
                    if (codSubtipoCombustibleNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codSubtipoCombustible);
                    iIndex++;
                }
                if (nCombustibleModified)
                {
                    if (nCombustibleNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nCombustible);
                    iIndex++;
                }
                if (cantMermasModified)
                {
                    if (cantMermasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, cantMermas);
                    iIndex++;
                }
                if (valMermasModified)
                {
                    if (valMermasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, valMermas);
                    iIndex++;
                }
                if (cantRegulExistModified)
                {
                    if (cantRegulExistNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, cantRegulExist);
                    iIndex++;
                }
                if (valRegulExistModified)
                {
                    if (valRegulExistNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, valRegulExist);
                    iIndex++;
                }
                if (cantMovimientoExistEntModified)
                {
                    if (cantMovimientoExistEntNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, cantMovimientoExistEnt);
                    iIndex++;
                }
                if (valMovimientoExistEntModified)
                {
                    if (valMovimientoExistEntNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, valMovimientoExistEnt);
                    iIndex++;
                }
                if (cantMovimientoExistSalModified)
                {
                    if (cantMovimientoExistSalNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, cantMovimientoExistSal);
                    iIndex++;
                }
                if (valMovimientoExistSalModified)
                {
                    if (valMovimientoExistSalNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, valMovimientoExistSal);
                    iIndex++;
                }
                if (cantComprasModified)
                {
                    if (cantComprasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, cantCompras);
                    iIndex++;
                }
                if (valComprasModified)
                {
                    if (valComprasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, valCompras);
                    iIndex++;
                }
                if (cantConsumosModified)
                {
                    if (cantConsumosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, cantConsumos);
                    iIndex++;
                }
                if (valConsumosModified)
                {
                    if (valConsumosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, valConsumos);
                    iIndex++;
                }
                if (cantSalidasEntradasModified)
                {
                    if (cantSalidasEntradasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, cantSalidasEntradas);
                    iIndex++;
                }
                if (valSalidasEntradasModified)
                {
                    if (valSalidasEntradasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, valSalidasEntradas);
                    iIndex++;
                }
                if (cantExistInicialesModified)
                {
                    if (cantExistInicialesNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, cantExistIniciales);
                    iIndex++;
                }
                if (valExistInicialesModified)
                {
                    if (valExistInicialesNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, valExistIniciales);
                    iIndex++;
                }
                if (codParametroPciModified)
                {
                    if (codParametroPciNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codParametroPci);
                    iIndex++;
                }
                if (codUnidadPciModified)
                {
                    if (codUnidadPciNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codUnidadPci);
                    iIndex++;
                }
                if (pciComprasModified)
                {
                    if (pciComprasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, pciCompras);
                    iIndex++;
                }
                if (pciConsumosModified)
                {
                    if (pciConsumosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, pciConsumos);
                    iIndex++;
                }
                if (pciMermasModified)
                {
                    if (pciMermasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, pciMermas);
                    iIndex++;
                }
                if (pciRegulExistModified)
                {
                    if (pciRegulExistNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, pciRegulExist);
                    iIndex++;
                }
                if (pciMovimientoExistEntModified)
                {
                    if (pciMovimientoExistEntNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, pciMovimientoExistEnt);
                    iIndex++;
                }
                if (pciMovimientoExistSalModified)
                {
                    if (pciMovimientoExistSalNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, pciMovimientoExistSal);
                    iIndex++;
                }
                if (pciSalidasEntradasModified)
                {
                    if (pciSalidasEntradasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, pciSalidasEntradas);
                    iIndex++;
                }
                if (pciExistInicialesModified)
                {
                    if (pciExistInicialesNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, pciExistIniciales);
                    iIndex++;
                }
                if (pciExistFinalesModified)
                {
                    if (pciExistFinalesNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, pciExistFinales);
                    iIndex++;
                }
                // The version runs from 1 to 99 and wraps: 5 becomes 6, 98 becomes 99, and 99 or
                // anything higher becomes 1. A null version read as 0 becomes 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                // Binds the new version to the SET entry, then the key and the old version to the
                // WHERE clause, in the order the text places them.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key comes from the nSaldos field, so the row is found by the value currently
                // held, including one changed with setNSaldos before this call.
                psUpdate.setLong(iIndex, nSaldos);
                iIndex++;
                // The version read earlier is what must still be in the row; if another writer
                // advanced it, zero rows match.
                psUpdate.setLong(iIndex, optimistLock);
                // execute the query
                if (psUpdate.executeUpdate() == 0)
                    throw(new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SALDOS"));
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }

            // The new version is stored only after a successful execute, keeping the object in
            // step with the row for the next update or delete. On failure the old version and all
            // modified flags remain.
            setOptimistLock(lNextOptimistLock);
            // reset modified flags
            resetModifiedFlags();
        }

        // Also reached when no statement was built, in which case nothing was written.
        return(true);
    }

    /**
     * Removes the row whose key and version equal this object's fields; the values stay in the
     * object.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {

        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Key and version are bound even when their Null flags are set; the primitive 0 is
            // then what must match.
            ps.setLong(iIndex, nSaldos);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // Zero affected rows means the key is absent or the version moved on. It is reported
            // with the same message text update uses.
            if (ps.executeUpdate() == 0)
                throw(new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SALDOS"));
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }


        // Marking every column modified lets the same object be inserted again with all its
        // values.
        setModifiedFlags();

        return(true);
    }


    /**
     * Loads the row with key _nSaldos, or returns null when none exists; only the first row of the
     * result is used.
     */
    static public CencmbSaldos read(Connection _connection, long _nSaldos) throws SQLException
    {

        CencmbSaldos refCencmbSaldos = new CencmbSaldos();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nSaldos);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // A key match yields at most one row under normal key use, so a single next decides
        // between loading and null.
        if (rs.next())
        {
            refCencmbSaldos.loadResultSet(rs);
        }
        else
        {
            // Null tells callers the key does not exist; it is not an exception.
            refCencmbSaldos = null;
        }

        // Closing the statement also closes the ResultSet it produced, per JDBC.
        ps.close();

        return(refCencmbSaldos);
    }

    /**
     * Copies the current row of _rs into this object by column name. The result set may carry
     * extra columns, but it must contain all 40 names read here, or the driver throws
     * SQLException.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {

        // Each getter is followed by wasNull, which reports on the most recent read; getLong and
        // getDouble return 0 for NULL, so the flag is what keeps NULL distinct.
        nSaldos = _rs.getLong("N_SALDOS");
        nSaldosNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // getDate is called twice for the same column. wasNull after the second call still reports
        // on that column, and a NULL date leaves fecHorAct null.
        if ((_rs.getDate("FEC_HOR_ACT") != null))
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        // The version read here is the one update and delete will later require in the row.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();
        codAlmacen = _rs.getLong("COD_ALMACEN");
        codAlmacenNull = _rs.wasNull();
        cantidad = _rs.getDouble("CANTIDAD");
        cantidadNull = _rs.wasNull();
        importe = _rs.getDouble("IMPORTE");
        importeNull = _rs.wasNull();
        // The driver's String is kept as is; getTipoRatio hides a null as empty text.
        tipoRatio = _rs.getString("TIPO_RATIO");
        tipoRatioNull = _rs.wasNull();
        // Assigned directly, so SQLLanguageHelper.simpleDateWithoutTime is not applied to loaded
        // values.
        if ((_rs.getDate("FECHA_RATIO") != null))
            fechaRatio = new Date(_rs.getDate("FECHA_RATIO").getTime());
        else
            fechaRatio = null;
        fechaRatioNull = _rs.wasNull();
        codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        codTipoCombustibleNull = _rs.wasNull();
        codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        codSubtipoCombustibleNull = _rs.wasNull();
        nCombustible = _rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull = _rs.wasNull();
        cantMermas = _rs.getDouble("CANT_MERMAS");
        cantMermasNull = _rs.wasNull();
        valMermas = _rs.getDouble("VAL_MERMAS");
        valMermasNull = _rs.wasNull();
        cantRegulExist = _rs.getDouble("CANT_REGUL_EXIST");
        cantRegulExistNull = _rs.wasNull();
        valRegulExist = _rs.getDouble("VAL_REGUL_EXIST");
        valRegulExistNull = _rs.wasNull();
        cantMovimientoExistEnt = _rs.getDouble("CANT_MOVIMIENTO_EXIST_ENT");
        cantMovimientoExistEntNull = _rs.wasNull();
        valMovimientoExistEnt = _rs.getDouble("VAL_MOVIMIENTO_EXIST_ENT");
        valMovimientoExistEntNull = _rs.wasNull();
        cantMovimientoExistSal = _rs.getDouble("CANT_MOVIMIENTO_EXIST_SAL");
        cantMovimientoExistSalNull = _rs.wasNull();
        valMovimientoExistSal = _rs.getDouble("VAL_MOVIMIENTO_EXIST_SAL");
        valMovimientoExistSalNull = _rs.wasNull();
        cantCompras = _rs.getDouble("CANT_COMPRAS");
        cantComprasNull = _rs.wasNull();
        valCompras = _rs.getDouble("VAL_COMPRAS");
        valComprasNull = _rs.wasNull();
        cantConsumos = _rs.getDouble("CANT_CONSUMOS");
        cantConsumosNull = _rs.wasNull();
        valConsumos = _rs.getDouble("VAL_CONSUMOS");
        valConsumosNull = _rs.wasNull();
        cantSalidasEntradas = _rs.getDouble("CANT_SALIDAS_ENTRADAS");
        cantSalidasEntradasNull = _rs.wasNull();
        valSalidasEntradas = _rs.getDouble("VAL_SALIDAS_ENTRADAS");
        valSalidasEntradasNull = _rs.wasNull();
        cantExistIniciales = _rs.getDouble("CANT_EXIST_INICIALES");
        cantExistInicialesNull = _rs.wasNull();
        valExistIniciales = _rs.getDouble("VAL_EXIST_INICIALES");
        valExistInicialesNull = _rs.wasNull();
        codParametroPci = _rs.getLong("COD_PARAMETRO_PCI");
        codParametroPciNull = _rs.wasNull();
        codUnidadPci = _rs.getLong("COD_UNIDAD_PCI");
        codUnidadPciNull = _rs.wasNull();
        pciCompras = _rs.getDouble("PCI_COMPRAS");
        pciComprasNull = _rs.wasNull();
        pciConsumos = _rs.getDouble("PCI_CONSUMOS");
        pciConsumosNull = _rs.wasNull();
        pciMermas = _rs.getDouble("PCI_MERMAS");
        pciMermasNull = _rs.wasNull();
        pciRegulExist = _rs.getDouble("PCI_REGUL_EXIST");
        pciRegulExistNull = _rs.wasNull();
        pciMovimientoExistEnt = _rs.getDouble("PCI_MOVIMIENTO_EXIST_ENT");
        pciMovimientoExistEntNull = _rs.wasNull();
        pciMovimientoExistSal = _rs.getDouble("PCI_MOVIMIENTO_EXIST_SAL");
        pciMovimientoExistSalNull = _rs.wasNull();
        pciSalidasEntradas = _rs.getDouble("PCI_SALIDAS_ENTRADAS");
        pciSalidasEntradasNull = _rs.wasNull();
        pciExistIniciales = _rs.getDouble("PCI_EXIST_INICIALES");
        pciExistInicialesNull = _rs.wasNull();
        pciExistFinales = _rs.getDouble("PCI_EXIST_FINALES");
        pciExistFinalesNull = _rs.wasNull();
        // Setters were bypassed above, so nothing was marked here, but flags left over from before
        // the load are cleared too.
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with optional WHERE and ORDER BY clauses and loads every row eagerly into a
     * Vector of CencmbSaldos, which is empty when nothing matches.
     */
    static public Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {

        String query = "SELECT * FROM CENCMB_SALDOS ";
        // _where and _sort go into the SQL text as given, so they must be SQL written against this
        // table's column names; a null, empty or blank string omits its clause. Example:
        // "COD_CENTRAL = 3" and "FECHA_RATIO DESC" give SELECT * FROM CENCMB_SALDOS WHERE
        // COD_CENTRAL = 3 ORDER BY FECHA_RATIO DESC.
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";

        // A plain Statement is used because the query text is assembled here with no placeholders.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbSaldoses = new Vector();
        // Each row gets a new object whose modified flags are left clear by loadResultSet.
        while(ls_rs.next())
        {
            CencmbSaldos myCencmbSaldos = new CencmbSaldos();
            myCencmbSaldos.loadResultSet(ls_rs);
            myCencmbSaldoses.addElement(myCencmbSaldos);
        }
        // Result set and statement are closed once every row has been copied into objects.
        ls_rs.close();
        myStatement.close();

        return(myCencmbSaldoses);
    }

    /**
     * Runs the same query as search, but the returned SQLIterator turns rows into objects one at a
     * time. The Statement and ResultSet stay open until the caller calls close on the iterator.
     */
    static public ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {

        String query = "SELECT * FROM CENCMB_SALDOS ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator's constructor already moves to the first row.
        ISQLIterator itCencmbSaldoses =  new SQLIterator(ls_rs);

        return(itCencmbSaldoses);
    }

    /**
     * Counts rows matching _where, or the whole table when it is null or blank.
     */
    static public long countByCriteria(Connection _connection, String _where) throws SQLException
    {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SALDOS ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, so next is called once without a check.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return (ll_recordCount);
    }

    /**
     * Backs every sumX method; _columnName and _where become part of the SQL text. SUM over no
     * rows, or over NULLs only, is SQL NULL, which getDouble returns as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SALDOS ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return (ld_sumatory);
    }


    /**
     * Single-aggregate query: _function goes before the parenthesised column. For example MAX with
     * CANTIDAD gives SELECT MAX(CANTIDAD) AS CALCULATION FROM CENCMB_SALDOS.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SALDOS ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        // Returns null when no row comes back or when the aggregate itself is NULL, since
        // getObject yields null for SQL NULL.
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");

            // Converts driver types: BigDecimal becomes Double, and Timestamp becomes
            // java.sql.Date with the same milliseconds. Any other type, such as String, is
            // returned unchanged.
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }

        ls_rs.close();
        myStatement.close();

        return (obj_result);
    }

    /**
     * Result type depends on the column and driver: Double for values the driver returns as
     * BigDecimal, Date for timestamp values, null for an empty match.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same conversions as maxByCriteria, using MIN.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Asks the default generator of SequenceGeneratorManager for the next value of
     * CENCMB_SEQ_SALDOS, passing this class's name, and stores it with setNSaldos. Insert lists
     * N_SALDOS only when it is modified, so a new object needs this or setNSaldos before insert.
     */
    public void newId(Connection _connection) throws SQLException
    {
        setNSaldos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SALDOS", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from Pool for the sequence call and hands it back in finally, even when
     * the call throws.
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
            if (conn != null)
            {
                // Only a connection actually obtained is returned; if getConnection threw, conn is
                // still null.
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Lazy iterator over a result set. ne holds whether rs points at an unread row, so hasNext
     * needs no database call.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            // Advances to the first row at once, so an empty result makes hasNext false before any
            // next call.
            rs = _rs;
            ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException
        {
            return(ne);
        }

        @Override
        public Object next() throws SQLException
        {
            // Loads the current row, then advances; the order matters because loadResultSet reads
            // whatever row rs points at.
            if (hasNext())
            {
                CencmbSaldos myCencmbSaldos = new CencmbSaldos();
                myCencmbSaldos.loadResultSet(rs);
                // A false value here ends the iteration; a later next throws
                // NoSuchElementException.
                ne = rs.next();
                return(myCencmbSaldos);
            }
            else
                throw new NoSuchElementException();
        }

        @Override
        public void close() throws SQLException
        {
            // Closes the Statement obtained from the ResultSet first. Under JDBC that also closes
            // the ResultSet, so the following close has no further effect.
            rs.getStatement().close();
            rs.close();
        }
    }

}
