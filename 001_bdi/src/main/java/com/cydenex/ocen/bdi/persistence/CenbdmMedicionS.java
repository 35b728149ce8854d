/*
 * Maps rows of table CENBDM_MEDICION_S, keyed by COD_PART_MES_AGR, COD_MEDIDA and FECHA, to one
 * mutable object per row and issues the SQL to read, insert, update and delete them. Each column
 * is held as a value plus a null flag and a modified flag. The setters maintain those flags,
 * insert and update read the modified flags to choose which columns to send, and loadResultSet
 * fills values and null flags from a query row. The OPTIMIST_LOCK column acts as a version
 * counter: inserts set it to 1, and update and delete only touch the row while the stored counter
 * still equals the one held in the object. Static helpers run table-wide search, count, sum, min
 * and max queries from caller-supplied WHERE text, and newId draws COD_MEDIDA from a database
 * sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified, so inserting it untouched writes only
 * OPTIMIST_LOCK and leaves every other column to whatever the database supplies for omitted
 * columns.
 */
public class CenbdmMedicionS
{

    /** Holds value of property codPartMesAgr. */
    private long codPartMesAgr;
    /**
     * True while the column holds SQL NULL, and starts true so an untouched instance reads as
     * all-null. The long field reads 0 in that state, so callers must test isNullCodPartMesAgr
     * rather than compare against 0; every other column's Null flag follows the same rule.
     */
    private boolean codPartMesAgrNull = true;
    /**
     * Set by every setter, including setNullCodPartMesAgr, and never cleared by this class. Insert
     * and update include the column only when it is true, and loadResultSet leaves it as it was;
     * every other column's Modified flag works the same way.
     */
    private boolean codPartMesAgrModified = false;

    /** Holds value of property codMedida. */
    private long codMedida;
    private boolean codMedidaNull = true;
    private boolean codMedidaModified = false;

    /** Holds value of property fecha. */
    private Date fecha;
    private boolean fechaNull = true;
    private boolean fechaModified = false;

    /** Holds value of property fecHorAct. */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /** Holds value of property codUsuarioAct. */
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    /** Holds value of property optimistLock. */
    private long optimistLock;
    /**
     * OPTIMIST_LOCK is not chosen through the modified flag: insert always writes 1 and update
     * always writes the next counter value. Setting this field therefore only changes which stored
     * counter value update and delete will require the row to hold.
     */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /** Holds value of property valor. */
    private double valor;
    private boolean valorNull = true;
    private boolean valorModified = false;

    /** Holds value of property flag. */
    private long flag;
    private boolean flagNull = true;
    private boolean flagModified = false;

    /** Holds value of property indiceBase. */
    private long indiceBase;
    private boolean indiceBaseNull = true;
    private boolean indiceBaseModified = false;

    /** Holds value of property indiceAnterior. */
    private long indiceAnterior;
    private boolean indiceAnteriorNull = true;
    private boolean indiceAnteriorModified = false;

    /** Holds value of property indicePosterior. */
    private long indicePosterior;
    private boolean indicePosteriorNull = true;
    private boolean indicePosteriorModified = false;

    /**Create a new instance of CenbdmMedicionS
     */
    public CenbdmMedicionS()
    {
    }

    /** Getter for property codPartMesAgr.
     * @return Value of property codPartMesAgr.
     */
    public long getCodPartMesAgr()
    {
        return codPartMesAgr;
    }

    /** Setter for property codPartMesAgr.
     * @param _codPartMesAgr New value of property codPartMesAgr.
     */
    public void setCodPartMesAgr(long _codPartMesAgr)
    {
        this.codPartMesAgr = _codPartMesAgr;
        // Marking the column modified makes the next insert or update send it, and clearing the
        // null flag makes it go out as a value rather than SQL NULL.
        codPartMesAgrModified = true;
        codPartMesAgrNull = false;
    }
    public void setNullCodPartMesAgr()
    {
        // The value is zeroed so no stale number lingers; the null flag, not the 0, is what insert
        // and update test when deciding to bind SQL NULL.
        this.codPartMesAgr = 0;
        codPartMesAgrModified = true;
        codPartMesAgrNull = true;
    }
    public static double sumCodPartMesAgr(Connection _connection, String _where)
            throws SQLException
    {
        // Adds up COD_PART_MES_AGR over the rows matching _where through sumByCriteria; the total
        // comes back as a double even though the column is held as a long, and an empty match
        // yields 0.0.
        return sumByCriteria(_connection, _where, "COD_PART_MES_AGR");
    }
    public boolean isNullCodPartMesAgr()
    {
        return codPartMesAgrNull;
    }

    /** Getter for property codMedida.
     * @return Value of property codMedida.
     */
    public long getCodMedida()
    {
        return codMedida;
    }

    /** Setter for property codMedida.
     * @param _codMedida New value of property codMedida.
     */
    public void setCodMedida(long _codMedida)
    {
        this.codMedida = _codMedida;
        codMedidaModified = true;
        codMedidaNull = false;
    }
    public void setNullCodMedida()
    {
        this.codMedida = 0;
        codMedidaModified = true;
        codMedidaNull = true;
    }
    public static double sumCodMedida(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_MEDIDA");
    }
    public boolean isNullCodMedida()
    {
        return codMedidaNull;
    }

    /** Getter for property fecha.
     * @return Value of property fecha.
     */
    public Date getFecha()
    {
        return fecha;
    }

    /** Setter for property fecha.
     * @param _fecha New value of property fecha.
     */
    public void setFecha(Date _fecha)
    {
        // The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // and the null flag is computed from that result rather than from the argument. Because
        // FECHA is part of the key used by read, update and delete, the stored value must equal
        // the column exactly for those to find the row.
        this.fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
        fechaModified = true;
        fechaNull = (fecha == null);
    }
    /**
     * Sets fecha exactly as given, keeping its time part.
     * @param _fecha
     */
    public void setFechaExtended(Date _fecha)
    {
        // Useful when the stored FECHA carries a time of day, since update and delete bind the
        // full timestamp from this field and match on exact equality.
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
        return fechaNull;
    }

    /** Getter for property fecHorAct.
     * @return Value of property fecHorAct.
     */
    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    /** Setter for property fecHorAct.
     * @param _fecHorAct New value of property fecHorAct.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        // Same conversion as setFecha; FEC_HOR_ACT is not part of any WHERE clause here, so only
        // the value written to the column is affected.
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    /**
     * Sets fecHorAct exactly as given, keeping its time part.
     * @param _fecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct)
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
        return fecHorActNull;
    }

    /** Getter for property codUsuarioAct.
     * @return Value of property codUsuarioAct.
     */
    public String getCodUsuarioAct()
    {
        // Returns an empty string both for a null field and for the literal text "null", so
        // through this getter those cases look like an empty code; isNullCodUsuarioAct reports
        // only the real null state.
        if(codUsuarioAct == null)
        {
            return "";
        }
        else
        {
            if(codUsuarioAct.equals("null"))
            {
                return "";
            }
            return this.codUsuarioAct;
        }
    }

    /** Setter for property codUsuarioAct.
     * @param _codUsuarioAct New value of property codUsuarioAct.
     */
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        this.codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        // The null flag follows the argument, so passing null behaves like setNullCodUsuarioAct,
        // while an empty string is stored as a non-null value.
        codUsuarioActNull = (codUsuarioAct == null);
    }
    public void setNullCodUsuarioAct()
    {
        this.codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
    public boolean isNullCodUsuarioAct()
    {
        return codUsuarioActNull;
    }

    /** Getter for property optimistLock.
     * @return Value of property optimistLock.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /** Setter for property optimistLock.
     * @param _optimistLock New value of property optimistLock.
     */
    public void setOptimistLock(long _optimistLock)
    {
        // Called by insert, insertAll and a matched update to keep the held counter in step with
        // the row; loadResultSet instead assigns the stored counter directly.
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
    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException
    {
        // Sums the version counters of the matching rows through the same sumByCriteria path as
        // the other column sums, so an empty match also yields 0.0.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /** Getter for property valor.
     * @return Value of property valor.
     */
    public double getValor()
    {
        return valor;
    }

    /** Setter for property valor.
     * @param _valor New value of property valor.
     */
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
    public static double sumValor(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "VALOR");
    }
    public boolean isNullValor()
    {
        return valorNull;
    }

    /** Getter for property flag.
     * @return Value of property flag.
     */
    public long getFlag()
    {
        return flag;
    }

    /** Setter for property flag.
     * @param _flag New value of property flag.
     */
    public void setFlag(long _flag)
    {
        this.flag = _flag;
        flagModified = true;
        flagNull = false;
    }
    public void setNullFlag()
    {
        this.flag = 0;
        flagModified = true;
        flagNull = true;
    }
    public static double sumFlag(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "FLAG");
    }
    public boolean isNullFlag()
    {
        return flagNull;
    }

    /** Getter for property indiceBase.
     * @return Value of property indiceBase.
     */
    public long getIndiceBase()
    {
        return indiceBase;
    }

    /** Setter for property indiceBase.
     * @param _indiceBase New value of property indiceBase.
     */
    public void setIndiceBase(long _indiceBase)
    {
        this.indiceBase = _indiceBase;
        indiceBaseModified = true;
        indiceBaseNull = false;
    }
    public void setNullIndiceBase()
    {
        this.indiceBase = 0;
        indiceBaseModified = true;
        indiceBaseNull = true;
    }
    public static double sumIndiceBase(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "INDICE_BASE");
    }
    public boolean isNullIndiceBase()
    {
        return indiceBaseNull;
    }

    /** Getter for property indiceAnterior.
     * @return Value of property indiceAnterior.
     */
    public long getIndiceAnterior()
    {
        return indiceAnterior;
    }

    /** Setter for property indiceAnterior.
     * @param _indiceAnterior New value of property indiceAnterior.
     */
    public void setIndiceAnterior(long _indiceAnterior)
    {
        this.indiceAnterior = _indiceAnterior;
        indiceAnteriorModified = true;
        indiceAnteriorNull = false;
    }
    public void setNullIndiceAnterior()
    {
        this.indiceAnterior = 0;
        indiceAnteriorModified = true;
        indiceAnteriorNull = true;
    }
    public static double sumIndiceAnterior(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "INDICE_ANTERIOR");
    }
    public boolean isNullIndiceAnterior()
    {
        return indiceAnteriorNull;
    }

    /** Getter for property indicePosterior.
     * @return Value of property indicePosterior.
     */
    public long getIndicePosterior()
    {
        return indicePosterior;
    }

    /** Setter for property indicePosterior.
     * @param _indicePosterior New value of property indicePosterior.
     */
    public void setIndicePosterior(long _indicePosterior)
    {
        this.indicePosterior = _indicePosterior;
        indicePosteriorModified = true;
        indicePosteriorNull = false;
    }
    public void setNullIndicePosterior()
    {
        this.indicePosterior = 0;
        indicePosteriorModified = true;
        indicePosteriorNull = true;
    }
    public static double sumIndicePosterior(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "INDICE_POSTERIOR");
    }
    public boolean isNullIndicePosterior()
    {
        return indicePosteriorNull;
    }

    /**
     * Deep copies all attributes and returns a new object.
     *
     * No relations are copied to the new instance; meaning that even
     * if this instance has relations, new one wont.
     */
    public CenbdmMedicionS copy()
    {
        // Each branch calls a setter, so every modified flag on the copy ends up true. Inserting
        // or updating the copy therefore sends every column, with SQL NULL wherever the source was
        // null.
        CenbdmMedicionS newObj = new CenbdmMedicionS();
        if(codPartMesAgrNull)
        {
            newObj.setNullCodPartMesAgr();
        }
        else
        {
            newObj.setCodPartMesAgr(getCodPartMesAgr());
        }
        if(codMedidaNull)
        {
            newObj.setNullCodMedida();
        }
        else
        {
            newObj.setCodMedida(getCodMedida());
        }
        if(fechaNull)
        {
            newObj.setNullFecha();
        }
        else
        {
            // Goes through setFecha, so the copied date passes through
            // SQLLanguageHelper.simpleDateWithoutTime again rather than being kept as-is the way
            // setFechaExtended would keep it.
            newObj.setFecha(getFecha());
        }
        if(fecHorActNull)
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            newObj.setFecHorAct(getFecHorAct());
        }
        if(codUsuarioActNull)
        {
            newObj.setNullCodUsuarioAct();
        }
        else
        {
            // Copies through getCodUsuarioAct, so a stored literal "null" arrives in the copy as
            // an empty string flagged non-null.
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if(optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }
        if(valorNull)
        {
            newObj.setNullValor();
        }
        else
        {
            newObj.setValor(getValor());
        }
        if(flagNull)
        {
            newObj.setNullFlag();
        }
        else
        {
            newObj.setFlag(getFlag());
        }
        if(indiceBaseNull)
        {
            newObj.setNullIndiceBase();
        }
        else
        {
            newObj.setIndiceBase(getIndiceBase());
        }
        if(indiceAnteriorNull)
        {
            newObj.setNullIndiceAnterior();
        }
        else
        {
            newObj.setIndiceAnterior(getIndiceAnterior());
        }
        if(indicePosteriorNull)
        {
            newObj.setNullIndicePosterior();
        }
        else
        {
            newObj.setIndicePosterior(getIndicePosterior());
        }
        return newObj;
    }

    public boolean insert(Connection _connection)
            throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(154);
        StringBuffer strValues = new StringBuffer(33);

        // Separator written before each column name and placeholder: a space for the first one,
        // then a comma, so neither list starts with a comma however many columns are modified.
        char cFirstTime = ' ';

        // Only modified columns are listed. Example: with only codMedida and valor set, the column
        // list becomes "COD_MEDIDA","VALOR","OPTIMIST_LOCK" and the value list ?,?,?, bound as
        // codMedida, valor and 1.
        if(codPartMesAgrModified)
        {
            strColumns.append(cFirstTime);
            // Column names are double-quoted, which in SQL makes them case-sensitive identifiers
            // that must match the table's upper-case names exactly.
            strColumns.append('"');
            strColumns.append("COD_PART_MES_AGR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codMedidaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MEDIDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fechaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA");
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
        if(flagModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(indiceBaseModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("INDICE_BASE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(indiceAnteriorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("INDICE_ANTERIOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(indicePosteriorModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("INDICE_POSTERIOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }


        // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the
        // final parameter and a new row always starts with counter 1.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 41 is the length of the fixed text added below (30, 10 and 1 characters), so the buffer
        // starts at exactly the final statement length.
        StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEDICION_S(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameter positions must follow the column order built above; each block below mirrors
        // one block there and advances iIndex only when that column was listed.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if(codPartMesAgrModified)
            {
                if(codPartMesAgrNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codPartMesAgr);
                }
                iIndex++;
            }
            if(codMedidaModified)
            {
                if(codMedidaNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codMedida);
                }
                iIndex++;
            }
            if(fechaModified)
            {
                if(fechaNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    // Dates are bound as timestamps so any time part held in the field reaches the
                    // column; a null date is bound with Types.DATE.
                    ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
                }
                iIndex++;
            }
            if(fecHorActModified)
            {
                if(fecHorActNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if(codUsuarioActModified)
            {
                if(codUsuarioActNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if(valorModified)
            {
                if(valorNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, valor);
                }
                iIndex++;
            }
            if(flagModified)
            {
                if(flagNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, flag);
                }
                iIndex++;
            }
            if(indiceBaseModified)
            {
                if(indiceBaseNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, indiceBase);
                }
                iIndex++;
            }
            if(indiceAnteriorModified)
            {
                if(indiceAnteriorNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, indiceAnterior);
                }
                iIndex++;
            }
            if(indicePosteriorModified)
            {
                if(indicePosteriorNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, indicePosterior);
                }
                iIndex++;
            }


            // Binds the trailing OPTIMIST_LOCK placeholder. The field is set to 1 before
            // executeUpdate runs, so it holds 1 whether or not the insert succeeds.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            // Closing in finally releases the statement whether executeUpdate returns or throws;
            // any SQLException still propagates to the caller.
            if(ps != null)
            {
                ps.close();
            }
        }
        // Every normal exit returns true, so failure is reported only through SQLException.
        return true;
    }

    public boolean insertAll(Connection _connection)
            throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Writes all eleven columns regardless of the modified flags. Each null flag alone
            // decides between SQL NULL and the held value, and the last placeholder is
            // OPTIMIST_LOCK fixed at 1.
            ps = _connection.prepareStatement("INSERT INTO CENBDM_MEDICION_S(COD_PART_MES_AGR,COD_MEDIDA,FECHA,FEC_HOR_ACT,COD_USUARIO_ACT,VALOR,FLAG,INDICE_BASE,INDICE_ANTERIOR,INDICE_POSTERIOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
            // The bindings below must stay in the same order as the column list in the statement
            // text above, one iIndex step per column.
            if(codPartMesAgrNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codPartMesAgr);
            }
            iIndex++;
            if(codMedidaNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codMedida);
            }
            iIndex++;
            if(fechaNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
            }
            iIndex++;
            if(fecHorActNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if(codUsuarioActNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if(valorNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, valor);
            }
            iIndex++;
            if(flagNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, flag);
            }
            iIndex++;
            if(indiceBaseNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, indiceBase);
            }
            iIndex++;
            if(indiceAnteriorNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, indiceAnterior);
            }
            iIndex++;
            if(indicePosteriorNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, indicePosterior);
            }
            iIndex++;

            // As in insert, the counter starts at 1 and the field is set before the statement
            // executes.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        return true;
    }

    public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(176);
        char cFirstTime = ' ';
        // Tracks whether any data column is modified; if none is, no statement runs and the held
        // counter stays unchanged.
        boolean hasColumnToUpdate = false;
        // Value written to OPTIMIST_LOCK and, after a matched update, stored back into the field.
        long lNextOptimistLock = 1;
        // Builds SET entries only for modified columns, in the same order as insert and with the
        // same space-then-comma separator; unlike insert, the names are not quoted.
        if(codPartMesAgrModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_PART_MES_AGR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codMedidaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fechaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA");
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
        if(valorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(flagModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLAG");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(indiceBaseModified)
        {
            strSet.append(cFirstTime);
            strSet.append("INDICE_BASE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(indiceAnteriorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("INDICE_ANTERIOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(indicePosteriorModified)
        {
            strSet.append(cFirstTime);
            strSet.append("INDICE_POSTERIOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The counter is always the last SET entry, so its parameter follows the data columns and
        // comes before the four WHERE parameters.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate)
        {
            // 103 is the length of the fixed prefix (29 characters) plus the WHERE clause (74
            // characters).
            StringBuffer strSentence = new StringBuffer(103 + strSet.length());
            strSentence.append("UPDATE CENBDM_MEDICION_S SET ");
            strSentence.append(strSet);
            // The row is matched on the three key columns and on the counter this object last saw.
            // If another writer has advanced the counter since this object was loaded or written,
            // no row matches.
            strSentence.append(" WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND FECHA=? AND OPTIMIST_LOCK=?");
            PreparedStatement ps = null;
            int iIndex = 1;

            try
            {
                ps = _connection.prepareStatement(strSentence.toString());
                // Key columns appear in SET only when modified, but the WHERE below binds the key
                // from these same fields, so after a key field changes the statement looks for a
                // row holding the new key values.
                if(codPartMesAgrModified)
                {
                    if(codPartMesAgrNull)
                    {
                        ps.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, codPartMesAgr);
                    }
                    iIndex++;
                }
                if(codMedidaModified)
                {
                    if(codMedidaNull)
                    {
                        ps.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, codMedida);
                    }
                    iIndex++;
                }
                if(fechaModified)
                {
                    if(fechaNull)
                    {
                        ps.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
                    }
                    iIndex++;
                }
                if(fecHorActModified)
                {
                    if(fecHorActNull)
                    {
                        ps.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if(codUsuarioActModified)
                {
                    if(codUsuarioActNull)
                    {
                        ps.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if(valorModified)
                {
                    if(valorNull)
                    {
                        ps.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        ps.setDouble(iIndex, valor);
                    }
                    iIndex++;
                }
                if(flagModified)
                {
                    if(flagNull)
                    {
                        ps.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, flag);
                    }
                    iIndex++;
                }
                if(indiceBaseModified)
                {
                    if(indiceBaseNull)
                    {
                        ps.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, indiceBase);
                    }
                    iIndex++;
                }
                if(indiceAnteriorModified)
                {
                    if(indiceAnteriorNull)
                    {
                        ps.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, indiceAnterior);
                    }
                    iIndex++;
                }
                if(indicePosteriorModified)
                {
                    if(indicePosteriorNull)
                    {
                        ps.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, indicePosterior);
                    }
                    iIndex++;
                }

                // Lock counter wraps back to 1 after 99
                if(optimistLock < 99)
                {
                    // Example: a held counter of 5 writes 6, 98 writes 99, and 99 or any larger
                    // value writes 1.
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // WHERE parameters come straight from the fields without consulting their null
                // flags; fecha must be non-null here because its time is taken to build the
                // timestamp.
                ps.setLong(iIndex, codPartMesAgr);
                iIndex++;
                ps.setLong(iIndex, codMedida);
                iIndex++;
                ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
                iIndex++;
                ps.setLong(iIndex, optimistLock);

                // Zero affected rows means the key or the counter no longer matches, and this is
                // reported as GcgcCorruptedRegisterException rather than as a false return.
                if(ps.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_S");
                }
            }
            finally
            {
                if(ps != null)
                {
                    ps.close();
                }
            }
            // Reached only after a matched update, so a rejected or failed update leaves the held
            // counter as it was.
            setOptimistLock(lNextOptimistLock);
        }
        // Also returns true when nothing was modified and no statement ran.
        return true;
    }

    public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {

        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Deletes only when the key and the held counter both match; a counter advanced by
            // another writer leads to zero rows and the exception below.
            ps = _connection.prepareStatement("DELETE FROM CENBDM_MEDICION_S WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND FECHA=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, codPartMesAgr);
            iIndex++;
            ps.setLong(iIndex, codMedida);
            iIndex++;
            ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
            iIndex++;

            ps.setLong(iIndex, optimistLock);
            // The object's fields and flags are left unchanged after a successful delete.
            if(ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_S");
            }
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        return true;
    }

    public static CenbdmMedicionS read(Connection _connection, long _codPartMesAgr, long _codMedida, Date _fecha)
            throws SQLException
    {
        CenbdmMedicionS refCenbdmMedicionS = new CenbdmMedicionS();
        PreparedStatement ps = null;
        int iIndex = 1;
        // The three arguments form the key; _fecha must be non-null and is matched as a full
        // timestamp, time part included.
        ps = _connection.prepareStatement("SELECT * FROM CENBDM_MEDICION_S WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND FECHA=?");
        ps.setLong(iIndex, _codPartMesAgr);
        iIndex++;
        ps.setLong(iIndex, _codMedida);
        iIndex++;
        ps.setTimestamp(iIndex, new java.sql.Timestamp(_fecha.getTime()));
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is used; when nothing matches, the method returns null rather than an
        // empty object.
        if(rs.next())
        {
            refCenbdmMedicionS.loadResultSet(rs);
        }
        else
        {
            refCenbdmMedicionS = null;
        }
        // Closing the statement also closes its result set under JDBC rules.
        ps.close();
        return refCenbdmMedicionS;
    }

    /**
     * Overwrites every value and null flag from the current row but leaves the modified flags as
     * they were, so an object freshly loaded by read or search and then updated sends only the
     * columns set after loading.
     */
    public void loadResultSet(ResultSet _rs)
            throws SQLException
    {
        // Columns are read by name, so the SELECT * column order does not matter. Each wasNull
        // call must come right after the getter for its column because it reports only the most
        // recent read.
        codPartMesAgr = _rs.getLong("COD_PART_MES_AGR");
        // getLong yields 0 for SQL NULL, so the null flag is the only way to tell a stored 0 from
        // a missing value.
        codPartMesAgrNull = _rs.wasNull();
        codMedida = _rs.getLong("COD_MEDIDA");
        codMedidaNull = _rs.wasNull();
        // FECHA is read a second time when non-null; either way the last read before wasNull is of
        // FECHA, so fechaNull matches the column.
        if(_rs.getTimestamp("FECHA")!= null)
        {
            // Built from the timestamp's milliseconds, so update and delete later bind the same
            // instant back when matching on FECHA.
            fecha = new Date(_rs.getTimestamp("FECHA").getTime());
        }
        else
        {
            fecha = null;
        }
        fechaNull = _rs.wasNull();
        if(_rs.getTimestamp("FEC_HOR_ACT")!= null)
        {
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        }
        else
        {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // The counter loaded here is the one update and delete will require the row to still hold.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        valor = _rs.getDouble("VALOR");
        valorNull = _rs.wasNull();
        flag = _rs.getLong("FLAG");
        flagNull = _rs.wasNull();
        indiceBase = _rs.getLong("INDICE_BASE");
        indiceBaseNull = _rs.wasNull();
        indiceAnterior = _rs.getLong("INDICE_ANTERIOR");
        indiceAnteriorNull = _rs.wasNull();
        indicePosterior = _rs.getLong("INDICE_POSTERIOR");
        indicePosteriorNull = _rs.wasNull();

    }

    /**
     * _where and _sort are raw SQL fragments joined into the statement text as given, with null or
     * blank ones left out; passing both blank returns every row in no set order.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
            throws SQLException
    {
        String query = "SELECT * FROM CENBDM_MEDICION_S ";
        if (_where != null && _where.trim().length() > 0)
        {
            query+="WHERE "+_where+" ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query+= " ORDER BY "+_sort+" ";
        }
        // A plain Statement is used because the fragments are already in the text and there are no
        // parameters to bind.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdmMedicionSes = new Vector();
        // Each row becomes a new object filled by loadResultSet with every modified flag false;
        // the Vector is empty when nothing matches.
        while (ls_rs.next())
        {
            CenbdmMedicionS myCenbdmMedicionS = new CenbdmMedicionS();
            myCenbdmMedicionS.loadResultSet(ls_rs);
            myCenbdmMedicionSes.addElement(myCenbdmMedicionS);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdmMedicionSes;
    }

    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDICION_S ";
        if (_where != null && _where.trim().length() > 0)
        {
            query+="WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) without GROUP BY always yields exactly one row, even when nothing matches, so
        // the result of next() is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException
    {
        // _columnName is placed in the statement text as is; the callers in this class pass fixed
        // column names.
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_MEDICION_S ";
        if (_where != null && _where.trim().length() > 0)
        {
            query+="WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // An aggregate without GROUP BY always returns one row, so the result of next() is not
        // checked.
        ls_rs.next();
        // SUM over no matching rows gives SQL NULL, which getDouble reads as 0.0, so an empty
        // match and a true zero total look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException
    {
        // Both _function and _columnName become part of the statement text; within this class
        // _function is only MAX or MIN.
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDM_MEDICION_S ";
        if (_where != null && _where.trim().length() > 0)
        {
            query+="WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            // With no matching rows MAX and MIN still return one row holding NULL, so getObject
            // gives null and the method returns null.
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results that arrive as BigDecimal become Double, and timestamps become
            // java.sql.Date; any other type, such as a String from a text column, is returned as
            // the driver gave it.
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp)
            {
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException
    {
        // Returns the largest value of the named column over the matching rows, converted as
        // functionByCriteria does, or null when nothing matches.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException
    {
        // Returns the smallest value of the named column over the matching rows, converted as
        // functionByCriteria does, or null when nothing matches.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection)
            throws SQLException
    {
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();
            // Takes the next value of sequence CENBDM_SEQ_MEDICION_S using the Oracle NEXTVAL and
            // DUAL form, and fills COD_MEDIDA with it, not COD_PART_MES_AGR; call it before insert
            // so the new key reaches the statement.
            rs = st.executeQuery("SELECT CENBDM_SEQ_MEDICION_S.NEXTVAL FROM DUAL");
            // If the query returns no row, codMedida keeps its previous value and flags.
            if (rs.next())
            {
                // setCodMedida also marks the column modified and non-null, so a following insert
                // includes it.
                setCodMedida(rs.getLong(1));
            }
            rs.close();
        }
        finally
        {
            // The statement is closed in finally even when the query throws; the result set is
            // closed explicitly only on the normal path, and closing the statement covers it
            // otherwise.
            if (st != null)
            {
                st.close();
            }
        }
    }

    public void newId()
            throws SQLException
    {
        // Same as newId(Connection), but borrows a connection from the Pool singleton just for the
        // single sequence query.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            // The connection goes back to the pool in finally, so a failed sequence query does not
            // keep it checked out.
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }
}
