/*
 * Maps rows of table CENCMB_SIE_CC_CUENTAS to objects and writes them back through JDBC. Each
 * column is held as a value plus a null flag and a modified flag. Setters raise the modified flag,
 * and insert and update turn only the modified columns into SQL, binding them in one fixed column
 * order. OPTIMIST_LOCK acts as a row version: inserts write 1, and update and delete match the key
 * together with the version last known, throwing GcgcCorruptedRegisterException when no row
 * matches. Static helpers read, search, count and aggregate rows using caller-supplied WHERE and
 * ORDER BY text, and newId draws the key from a database sequence, so a new row typically calls
 * newId, then the setters, then insert.
 */
package com.cydenex.ocen.combustibles.persistence.sie;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * One instance stands for one row and holds no connection. Every persistence method therefore
 * takes the Connection to use, except the no-argument newId, which borrows one from the pool.
 */
public class CencmbSieCcCuentas
{
    /**
     * Fixed statement used by insertAll. Its eleven placeholders are bound strictly in this column
     * order, so a column added or moved here must be matched in insertAll's binding sequence.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_SIE_CC_CUENTAS(N_SIE_CC_CUENTAS,N_USUARIO,FEC_HOR_ACT,DESCRIPCION,ID_INF,COD_CUENTA_PPAL,CLASE_CUENTA,COD_CUENTA_DES,COD_UNIDAD,COD_EMPRESA_SIE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on OPTIMIST_LOCK as well as the key means the delete removes nothing if the row's
     * version changed since this object last read or wrote it.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_SIE_CC_CUENTAS WHERE N_SIE_CC_CUENTAS=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column, which loadResultSet then reads by name, so the column order of the
     * table does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_SIE_CC_CUENTAS WHERE N_SIE_CC_CUENTAS=?";

    /**
     * Each column uses three fields: the value, a Null flag that starts true, and a Modified flag
     * that starts false. Insert and update read the Modified flags to pick columns, and the Null
     * flags to choose between binding the value and binding SQL NULL.
     */
    private long nSieCcCuentas;
    private boolean nSieCcCuentasNull = true;
    private boolean nSieCcCuentasModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;
    private String idInf;
    private boolean idInfNull = true;
    private boolean idInfModified = false;
    private String codCuentaPpal;
    private boolean codCuentaPpalNull = true;
    private boolean codCuentaPpalModified = false;
    private String claseCuenta;
    private boolean claseCuentaNull = true;
    private boolean claseCuentaModified = false;
    private String codCuentaDes;
    private boolean codCuentaDesNull = true;
    private boolean codCuentaDesModified = false;
    private String codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    private String codEmpresaSie;
    private boolean codEmpresaSieNull = true;
    private boolean codEmpresaSieModified = false;

    /**
     * All columns start null and unmodified, so calling insert on a fresh object writes only
     * OPTIMIST_LOCK.
     */
    public CencmbSieCcCuentas()
    {
    }

    public long getNSieCcCuentas()
    {
        return nSieCcCuentas;
    }

    /**
     * Marks the key as modified, so insert writes it and update puts it in the SET list. Update
     * also uses this field's current value in its WHERE clause.
     */
    public void setNSieCcCuentas(long _nSieCcCuentas)
    {
        nSieCcCuentas = _nSieCcCuentas;
        nSieCcCuentasModified = true;
        nSieCcCuentasNull = false;
    }

    /**
     * Stores 0 as well as raising the Null flag, so getNSieCcCuentas then returns 0.
     * isNullNSieCcCuentas is the only way to tell that apart from a real zero.
     */
    public void setNullNSieCcCuentas()
    {
        nSieCcCuentas = 0;
        nSieCcCuentasModified = true;
        nSieCcCuentasNull = true;
    }

    /**
     * Returns the SQL SUM of the key column over rows matching _where, which is pasted into the
     * statement as raw SQL text; sumByCriteria describes the empty case.
     */
    public static double sumNSieCcCuentas(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_SIE_CC_CUENTAS");
    }

    public boolean isNullNSieCcCuentas()
    {
        return nSieCcCuentasNull;
    }

    public long getNUsuario()
    {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario)
    {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario()
    {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Same aggregation as sumNUsuario's siblings, applied to N_USUARIO; a blank or null _where
     * sums over the whole table.
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario()
    {
        return nUsuarioNull;
    }

    /**
     * Returns the stored Date object itself. Changing it in place does not raise
     * fecHorActModified, so insert and update do not treat the column as changed.
     */
    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     * A null argument sets the Null flag but still marks the column modified, so the next insert
     * or update writes SQL NULL.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Same effect as setFecHorAct: stores the value, marks it modified and derives the Null flag
     * from the argument.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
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

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Insert, insertAll and a successful update set the version themselves. Delete and update send
     * this value as the version expected in the database, so setting it by hand changes which row
     * state they will match.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Hides both a missing value and the literal text "null": in either case the caller gets an
     * empty string, so isNullDescripcion must be used to detect a real SQL NULL.
     */
    public String getDescripcion()
    {
        if (descripcion == null)
        {
            return "";
        }
        if (descripcion.equals("null"))
        {
            return "";
        }
        return descripcion;
    }

    /**
     * The Null flag follows the argument, so passing null here has the same effect as
     * setNullDescripcion.
     */
    public void setDescripcion(String _descripcion)
    {
        descripcion = _descripcion;
        descripcionModified = true;
        descripcionNull = (descripcion == null);
    }

    public void setNullDescripcion()
    {
        descripcion = null;
        descripcionModified = true;
        descripcionNull = true;
    }

    public boolean isNullDescripcion()
    {
        return descripcionNull;
    }

    /**
     * Applies the same normalisation as the other text getters: null and the text "null" both come
     * back as "".
     */
    public String getIdInf()
    {
        if (idInf == null)
        {
            return "";
        }
        if (idInf.equals("null"))
        {
            return "";
        }
        return idInf;
    }

    public void setIdInf(String _idInf)
    {
        idInf = _idInf;
        idInfModified = true;
        idInfNull = (idInf == null);
    }

    public void setNullIdInf()
    {
        idInf = null;
        idInfModified = true;
        idInfNull = true;
    }

    public boolean isNullIdInf()
    {
        return idInfNull;
    }

    public String getCodCuentaPpal()
    {
        if (codCuentaPpal == null)
        {
            return "";
        }
        if (codCuentaPpal.equals("null"))
        {
            return "";
        }
        return codCuentaPpal;
    }

    public void setCodCuentaPpal(String _codCuentaPpal)
    {
        codCuentaPpal = _codCuentaPpal;
        codCuentaPpalModified = true;
        codCuentaPpalNull = (codCuentaPpal == null);
    }

    public void setNullCodCuentaPpal()
    {
        codCuentaPpal = null;
        codCuentaPpalModified = true;
        codCuentaPpalNull = true;
    }

    public boolean isNullCodCuentaPpal()
    {
        return codCuentaPpalNull;
    }

    public String getClaseCuenta()
    {
        if (claseCuenta == null)
        {
            return "";
        }
        if (claseCuenta.equals("null"))
        {
            return "";
        }
        return claseCuenta;
    }

    public void setClaseCuenta(String _claseCuenta)
    {
        claseCuenta = _claseCuenta;
        claseCuentaModified = true;
        claseCuentaNull = (claseCuenta == null);
    }

    public void setNullClaseCuenta()
    {
        claseCuenta = null;
        claseCuentaModified = true;
        claseCuentaNull = true;
    }

    public boolean isNullClaseCuenta()
    {
        return claseCuentaNull;
    }

    public String getCodCuentaDes()
    {
        if (codCuentaDes == null)
        {
            return "";
        }
        if (codCuentaDes.equals("null"))
        {
            return "";
        }
        return codCuentaDes;
    }

    public void setCodCuentaDes(String _codCuentaDes)
    {
        codCuentaDes = _codCuentaDes;
        codCuentaDesModified = true;
        codCuentaDesNull = (codCuentaDes == null);
    }

    public void setNullCodCuentaDes()
    {
        codCuentaDes = null;
        codCuentaDesModified = true;
        codCuentaDesNull = true;
    }

    public boolean isNullCodCuentaDes()
    {
        return codCuentaDesNull;
    }

    public String getCodUnidad()
    {
        if (codUnidad == null)
        {
            return "";
        }
        if (codUnidad.equals("null"))
        {
            return "";
        }
        return codUnidad;
    }

    public void setCodUnidad(String _codUnidad)
    {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = (codUnidad == null);
    }

    public void setNullCodUnidad()
    {
        codUnidad = null;
        codUnidadModified = true;
        codUnidadNull = true;
    }

    public boolean isNullCodUnidad()
    {
        return codUnidadNull;
    }

    public String getCodEmpresaSie()
    {
        if (codEmpresaSie == null)
        {
            return "";
        }
        if (codEmpresaSie.equals("null"))
        {
            return "";
        }
        return codEmpresaSie;
    }

    public void setCodEmpresaSie(String _codEmpresaSie)
    {
        codEmpresaSie = _codEmpresaSie;
        codEmpresaSieModified = true;
        codEmpresaSieNull = (codEmpresaSie == null);
    }

    public void setNullCodEmpresaSie()
    {
        codEmpresaSie = null;
        codEmpresaSieModified = true;
        codEmpresaSieNull = true;
    }

    public boolean isNullCodEmpresaSie()
    {
        return codEmpresaSieNull;
    }

    /**
     * Builds a new object field by field through the public setters. Every column of the copy is
     * therefore marked modified even where the source was untouched, so inserting the copy writes
     * all ten data columns. Text values pass through the getters, so a stored text "null" becomes
     * "" in the copy. The copy shares the same Date object for FEC_HOR_ACT.
     */
    public CencmbSieCcCuentas copy()
    {
        CencmbSieCcCuentas newObj = new CencmbSieCcCuentas();
        if (nSieCcCuentasNull)
        {
            newObj.setNullNSieCcCuentas();
        }
        else
        {
            newObj.setNSieCcCuentas(getNSieCcCuentas());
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
        if (descripcionNull)
        {
            newObj.setNullDescripcion();
        }
        else
        {
            newObj.setDescripcion(getDescripcion());
        }
        if (idInfNull)
        {
            newObj.setNullIdInf();
        }
        else
        {
            newObj.setIdInf(getIdInf());
        }
        if (codCuentaPpalNull)
        {
            newObj.setNullCodCuentaPpal();
        }
        else
        {
            newObj.setCodCuentaPpal(getCodCuentaPpal());
        }
        if (claseCuentaNull)
        {
            newObj.setNullClaseCuenta();
        }
        else
        {
            newObj.setClaseCuenta(getClaseCuenta());
        }
        if (codCuentaDesNull)
        {
            newObj.setNullCodCuentaDes();
        }
        else
        {
            newObj.setCodCuentaDes(getCodCuentaDes());
        }
        if (codUnidadNull)
        {
            newObj.setNullCodUnidad();
        }
        else
        {
            newObj.setCodUnidad(getCodUnidad());
        }
        if (codEmpresaSieNull)
        {
            newObj.setNullCodEmpresaSie();
        }
        else
        {
            newObj.setCodEmpresaSie(getCodEmpresaSie());
        }
        return newObj;
    }

    /**
     * Writes only the columns whose Modified flag is set, plus OPTIMIST_LOCK; columns left out are
     * filled by the database. The method always returns true, and failures surface as
     * SQLException.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // These capacities are only initial sizes; StringBuffer grows if the text is longer.
        StringBuffer strColumns = new StringBuffer(165);
        StringBuffer strValues = new StringBuffer(33);
        // Holds the separator for the next item: a blank before the first column and a comma after
        // that, which keeps a leading comma out of the list. For example, with only nUsuario and
        // descripcion modified, the lists become ` "N_USUARIO","DESCRIPCION","OPTIMIST_LOCK"` and
        // ` ?,?,?`.
        char cFirstTime = ' ';

        if (nSieCcCuentasModified)
        {
            strColumns.append(cFirstTime);
            // Quoted identifiers are matched exactly, so these upper-case names must match the
            // table's column names character for character.
            strColumns.append('"');
            strColumns.append("N_SIE_CC_CUENTAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descripcionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idInfModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codCuentaPpalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CUENTA_PPAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (claseCuentaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CLASE_CUENTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codCuentaDesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CUENTA_DES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUnidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEmpresaSieModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_EMPRESA_SIE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the
        // final one and is bound to 1 after all data columns.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The 45 extra characters are exactly the fixed text around the two lists: "INSERT INTO
        // CENCMB_SIE_CC_CUENTAS(" is 34, ") VALUES (" is 10 and the closing parenthesis is 1.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_SIE_CC_CUENTAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC placeholder positions are 1-based. Each modified column advances the index, so the
        // binding blocks below must follow the same order and conditions as the column list above,
        // or values land in the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nSieCcCuentasModified)
            {
                if (nSieCcCuentasNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nSieCcCuentas);
                }
                iIndex++;
            }
            if (nUsuarioModified)
            {
                if (nUsuarioNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if (fecHorActModified)
            {
                if (fecHorActNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    // The Date is turned into a Timestamp from its millisecond value, so any time
                    // of day held in the object is sent as well.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (descripcionModified)
            {
                if (descripcionNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, descripcion);
                }
                iIndex++;
            }
            if (idInfModified)
            {
                if (idInfNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, idInf);
                }
                iIndex++;
            }
            if (codCuentaPpalModified)
            {
                if (codCuentaPpalNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codCuentaPpal);
                }
                iIndex++;
            }
            if (claseCuentaModified)
            {
                if (claseCuentaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, claseCuenta);
                }
                iIndex++;
            }
            if (codCuentaDesModified)
            {
                if (codCuentaDesNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codCuentaDes);
                }
                iIndex++;
            }
            if (codUnidadModified)
            {
                if (codUnidadNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codUnidad);
                }
                iIndex++;
            }
            if (codEmpresaSieModified)
            {
                if (codEmpresaSieNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codEmpresaSie);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1L);
            // The object's version is set to 1 to match the value bound just above, so a following
            // update or delete on this object expects version 1.
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            // The statement is closed even when preparing, binding or executing throws; the
            // exception still propagates to the caller.
            if (ps != null)
            {
                ps.close();
            }
        }
        return true;
    }

    /**
     * Writes every column regardless of Modified flags, binding SQL NULL wherever the Null flag is
     * set. An object never given a key therefore sends NULL for N_SIE_CC_CUENTAS.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nSieCcCuentasNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nSieCcCuentas);
            }
            iIndex++;
            if (nUsuarioNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if (fecHorActNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (descripcionNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, descripcion);
            }
            iIndex++;
            if (idInfNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, idInf);
            }
            iIndex++;
            if (codCuentaPpalNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codCuentaPpal);
            }
            iIndex++;
            if (claseCuentaNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, claseCuenta);
            }
            iIndex++;
            if (codCuentaDesNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codCuentaDes);
            }
            iIndex++;
            if (codUnidadNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codUnidad);
            }
            iIndex++;
            if (codEmpresaSieNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codEmpresaSie);
            }
            iIndex++;
            // OPTIMIST_LOCK is the eleventh placeholder of SQL_INSERT_ALL; as in insert, every row
            // starts at version 1.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        return true;
    }

    /**
     * Builds an UPDATE from the modified columns, always advances OPTIMIST_LOCK, and matches the
     * row on the key and on the version this object last knew. When no data column is modified,
     * nothing is sent and the method still returns true, leaving the version unchanged.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(187);
        char cFirstTime = ' ';
        // Records whether any data column was added. OPTIMIST_LOCK alone does not count, so an
        // object with no changes never touches the database.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if (nSieCcCuentasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_SIE_CC_CUENTAS");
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
        if (descripcionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idInfModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_INF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codCuentaPpalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CUENTA_PPAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (claseCuentaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CLASE_CUENTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codCuentaDesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CUENTA_DES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUnidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEmpresaSieModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_EMPRESA_SIE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The version column goes last in SET, so its placeholder comes directly before the two
        // WHERE placeholders bound at the end.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
        {
            // The 78 extra characters are exactly the fixed text: 33 for "UPDATE
            // CENCMB_SIE_CC_CUENTAS SET " and 45 for the WHERE clause.
            StringBuffer strSentence = new StringBuffer(78 + strSet.length());
            strSentence.append("UPDATE CENCMB_SIE_CC_CUENTAS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_SIE_CC_CUENTAS=? AND OPTIMIST_LOCK=?");
            PreparedStatement ps = null;
            int iIndex = 1;
            try
            {
                ps = _connection.prepareStatement(strSentence.toString());
                if (nSieCcCuentasModified)
                {
                    if (nSieCcCuentasNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, nSieCcCuentas);
                    }
                    iIndex++;
                }
                if (nUsuarioModified)
                {
                    if (nUsuarioNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                if (fecHorActModified)
                {
                    if (fecHorActNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (descripcionModified)
                {
                    if (descripcionNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex, descripcion);
                    }
                    iIndex++;
                }
                if (idInfModified)
                {
                    if (idInfNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex, idInf);
                    }
                    iIndex++;
                }
                if (codCuentaPpalModified)
                {
                    if (codCuentaPpalNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex, codCuentaPpal);
                    }
                    iIndex++;
                }
                if (claseCuentaModified)
                {
                    if (claseCuentaNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex, claseCuenta);
                    }
                    iIndex++;
                }
                if (codCuentaDesModified)
                {
                    if (codCuentaDesNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex, codCuentaDes);
                    }
                    iIndex++;
                }
                if (codUnidadModified)
                {
                    if (codUnidadNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex, codUnidad);
                    }
                    iIndex++;
                }
                if (codEmpresaSieModified)
                {
                    if (codEmpresaSieNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex, codEmpresaSie);
                    }
                    iIndex++;
                }
                // Versions cycle from 1 to 99: a current value of 5 gives 6, while 99 or anything
                // higher gives 1. Any value below 99, including 0 on an object whose version was
                // never set, simply has one added.
                if (optimistLock < 99L)
                {
                    lNextOptimistLock = optimistLock + 1L;
                }
                else
                {
                    lNextOptimistLock = 1L;
                }
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the key field's current value. If setNSieCcCuentas was
                // called before update, this is the new key, the same one bound in SET.
                ps.setLong(iIndex, nSieCcCuentas);
                iIndex++;
                // Binding the old version means the statement matches only if the row's version is
                // still the one this object holds.
                ps.setLong(iIndex, optimistLock);
                // Zero rows means either that no row has this key or that its version differs from
                // the one held here. Throwing skips setOptimistLock below, so the object keeps its
                // old version.
                if (ps.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SIE_CC_CUENTAS");
                }
            }
            finally
            {
                if (ps != null)
                {
                    ps.close();
                }
            }
            // Runs only after a successful execute and after the statement has been closed, so the
            // object now holds the version written to the row.
            setOptimistLock(lNextOptimistLock);
        }
        return true;
    }

    /**
     * Removes the row only when both key and version match. A missing row or a different version
     * yields GcgcCorruptedRegisterException instead of passing silently, and the object's fields
     * are left as they were.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nSieCcCuentas);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SIE_CC_CUENTAS");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        return true;
    }

    /**
     * Looks up one row by key and returns a populated object, or null when no row has that key.
     * The returned object's Modified flags are all false, so an update right after reading sends
     * nothing.
     */
    public static CencmbSieCcCuentas read(Connection _connection, long _nSieCcCuentas) throws SQLException
    {
        CencmbSieCcCuentas refCencmbSieCcCuentas = new CencmbSieCcCuentas();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nSieCcCuentas);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            refCencmbSieCcCuentas.loadResultSet(rs);
        }
        else
        {
            refCencmbSieCcCuentas = null;
        }
        // Only the statement is closed explicitly; in JDBC, closing a Statement also closes its
        // current ResultSet.
        ps.close();
        return refCencmbSieCcCuentas;
    }

    /**
     * Fills every field from the current row by column name and sets each Null flag from wasNull
     * right after the matching get, so each get/wasNull pair must stay adjacent. Modified flags
     * are not touched, so on a fresh object they stay false. Numeric columns that are SQL NULL
     * come back as 0 with the Null flag set.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        nSieCcCuentas = _rs.getLong("N_SIE_CC_CUENTAS");
        nSieCcCuentasNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // FEC_HOR_ACT is fetched twice when present and once when absent. wasNull below reflects
        // the last fetch, which gives the right answer in both cases.
        if (_rs.getDate("FEC_HOR_ACT") != null)
        {
            // A new Date is built from the millisecond value rather than keeping the driver's
            // object.
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else
        {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();
        idInf = _rs.getString("ID_INF");
        idInfNull = _rs.wasNull();
        codCuentaPpal = _rs.getString("COD_CUENTA_PPAL");
        codCuentaPpalNull = _rs.wasNull();
        claseCuenta = _rs.getString("CLASE_CUENTA");
        claseCuentaNull = _rs.wasNull();
        codCuentaDes = _rs.getString("COD_CUENTA_DES");
        codCuentaDesNull = _rs.wasNull();
        codUnidad = _rs.getString("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        codEmpresaSie = _rs.getString("COD_EMPRESA_SIE");
        codEmpresaSieNull = _rs.wasNull();
    }

    /**
     * Returns a Vector holding one object per row, in result order, and an empty Vector when
     * nothing matches. _where and _sort are inserted verbatim as SQL text, so they must already be
     * valid SQL fragments with any literals quoted. A null or blank string leaves out its clause.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_SIE_CC_CUENTAS ";
        // A string of spaces counts as absent, because it is trimmed before the length check.
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector<CencmbSieCcCuentas> myCencmbSieCcCuentases = new Vector<CencmbSieCcCuentas>();
        while (ls_rs.next())
        {
            CencmbSieCcCuentas myCencmbSieCcCuentas = new CencmbSieCcCuentas();
            myCencmbSieCcCuentas.loadResultSet(ls_rs);
            myCencmbSieCcCuentases.addElement(myCencmbSieCcCuentas);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbSieCcCuentases;
    }

    /**
     * COUNT(*) always yields exactly one row, even when nothing matches, so a single next() is
     * enough and the result is 0 when there are no matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SIE_CC_CUENTAS ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Shared by the sum methods; _columnName goes into the SQL unquoted. SUM over no rows gives
     * SQL NULL, which getDouble turns into 0.0, so an empty match looks the same as a true zero.
     * Sums are returned with double precision.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SIE_CC_CUENTAS ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs the aggregate named by _function (MAX or MIN in the callers) over _columnName and
     * normalises the driver's type: BigDecimal becomes Double, Timestamp becomes java.sql.Date,
     * and other types pass through. The result is null when the aggregate is SQL NULL, for example
     * MAX over no rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SIE_CC_CUENTAS ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
            {
                // Converting to double keeps only about 15 to 17 significant digits, so a 20-digit
                // number loses its last digits.
                obj_result = new Double((((BigDecimal)obj_result).doubleValue()));
            }
            else if (obj_result instanceof Timestamp)
            {
                // The time of day survives in the millisecond value even though the type is now
                // Date.
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * _columnName may be any column, and the type of the returned Object depends on it: for
     * example Double for a numeric column, Date for a timestamp, and String for text.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Reads the next value of sequence CENCMB_SEQ_SIE_CC_CUENTAS through the given connection and
     * stores it with setNSieCcCuentas, so the key is marked modified and the next insert writes
     * it. If the query returns no row, the key is left as it was. Each call consumes one sequence
     * value, even if the object is never inserted.
     */
    public void newId(Connection _connection) throws SQLException
    {
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement(); // Creating a new statement object.
            rs = st.executeQuery("SELECT CENCMB_SEQ_SIE_CC_CUENTAS.NEXTVAL FROM DUAL");
            if (rs.next())
            {
                setNSieCcCuentas(rs.getLong(1));
            }
            // The ResultSet is closed inside the try block, and the finally block closes the
            // statement even when the query throws.
            rs.close();
        }
        finally
        {
            if (st != null)
            {
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from the Pool singleton only for the sequence read, and returns it with
     * freeConnection in the finally block even when the read throws.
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
                refPool.freeConnection(conn);
            }
        }
    }

}
