/*
 * Maps one row of the CENCMB_TOP_DERECHOS_PERIOD_DET table to an object and runs its insert,
 * update, delete, read and aggregate queries over JDBC. Each column is held as a value plus a Null
 * flag and a Modified flag. Setters raise the Modified flag, and insert and update build their
 * column lists from those flags. loadResultSet and a successful insert or update clear the flags.
 * The OPTIMIST_LOCK column carries a version number: insert writes 1, update matches the old
 * number and writes the next one, and update and delete throw GcgcCorruptedRegisterException when
 * no row matches both the key and that number. Static search methods turn rows into new objects,
 * either all at once or one by one through a nested iterator that owns the open statement.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb.top;

import isf.db.Pool;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/** 
 * <p>Title: CencmbTopDerechosPeriodDet</p>
 * 
 */
public class CencmbTopDerechosPeriodDet {
    /**
     * Creates an object whose columns are all null and unmodified; values come later from the
     * setters, loadResultSet, copy or newId.
     */
    public CencmbTopDerechosPeriodDet() {
    }

    // Other query we need.
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_TOP_DERECHOS_PERIOD_DET(N_TOP_DERECHOS_PERIOD_DET,N_USUARIO,FEC_HOR_ACT,N_TOP_DERECHOS_PERIOD,COD_TIPO_DOCUMENTO,CANTIDAD,VALOR,COD_REGUL_TOP,N_PREFACTURAS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)"; //$NON-NLS-1$
    /**
     * Deletes only when both the key and the stored version number match, so a row changed since
     * it was read is left in place and the delete affects zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_TOP_DERECHOS_PERIOD_DET WHERE N_TOP_DERECHOS_PERIOD_DET=? AND OPTIMIST_LOCK=?"; //$NON-NLS-1$
    /**
     * Primary-key lookup used by read; SELECT * lets loadResultSet pick every column by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_TOP_DERECHOS_PERIOD_DET WHERE N_TOP_DERECHOS_PERIOD_DET=?"; //$NON-NLS-1$


    // PROPERTIES

    private long nTopDerechosPeriodDet;
    /**
     * Each column has a Null flag, true until a value is set or loaded, and a Modified flag, false
     * until a setter runs. Primitive values read 0 while null, so callers must check the matching
     * isNull method to tell a stored zero from SQL NULL.
     */
    private boolean nTopDerechosPeriodDetNull = true;
    private boolean nTopDerechosPeriodDetModified = false;

    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * Version number compared by update and delete. Insert ignores this field's Modified flag and
     * always writes 1, and update computes and writes the next number itself.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long nTopDerechosPeriod;
    private boolean nTopDerechosPeriodNull = true;
    private boolean nTopDerechosPeriodModified = false;

    /**
     * Text columns keep null in the field as well as in the Null flag; the getters hide that null
     * behind an empty string.
     */
    private String codTipoDocumento;
    private boolean codTipoDocumentoNull = true;
    private boolean codTipoDocumentoModified = false;

    /**
     * Amounts are held as double and bound with setDouble and read with getDouble, so their values
     * pass through binary floating point.
     */
    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;

    private double valor;
    private boolean valorNull = true;
    private boolean valorModified = false;

    private String codRegulTop;
    private boolean codRegulTopNull = true;
    private boolean codRegulTopModified = false;

    private long nPrefacturas;
    private boolean nPrefacturasNull = true;
    private boolean nPrefacturasModified = false;


    // PROPERTY ACCESS METHODS

    public long getNTopDerechosPeriodDet() {
        return nTopDerechosPeriodDet;
    }
    /**
     * Stores the value, marks it modified so insert and update include its column, and clears the
     * Null flag; every primitive column below follows the same pattern.
     */
    public void setNTopDerechosPeriodDet(long _nTopDerechosPeriodDet) {
        this.nTopDerechosPeriodDet = _nTopDerechosPeriodDet;
        this.nTopDerechosPeriodDetModified = true;
        this.nTopDerechosPeriodDetNull = false;
    }
    /**
     * Zeroes the value but keeps the column marked as modified, so insert and update bind SQL NULL
     * for it instead of leaving it out.
     */
    public void setNullNTopDerechosPeriodDet() {
        this.nTopDerechosPeriodDet = 0;
        this.nTopDerechosPeriodDetModified = true;
        this.nTopDerechosPeriodDetNull = true;
    }
    /**
     * Sums this column over the rows matched by the raw WHERE text; sumByCriteria explains what an
     * empty match returns.
     */
    public static double sumNTopDerechosPeriodDet(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_TOP_DERECHOS_PERIOD_DET"); //$NON-NLS-1$
    }
    public boolean isNullNTopDerechosPeriodDet() {
        return nTopDerechosPeriodDetNull;
    }

    public long getNUsuario() {
        return nUsuario;
    }
    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }
    public void setNullNUsuario() {
        this.nUsuario = 0;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO"); //$NON-NLS-1$
    }
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }
    /**
     * The Null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
     * Once a caller sets this, even to null, insert and update no longer stamp the current time.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }
    /**
     * Has exactly the same effect as setFecHorAct.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }
    /**
     * Insert, insertAll and update call this to record the version now stored in the row; setting
     * it by hand changes which version update and delete will match.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); //$NON-NLS-1$
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getNTopDerechosPeriod() {
        return nTopDerechosPeriod;
    }
    public void setNTopDerechosPeriod(long _nTopDerechosPeriod) {
        this.nTopDerechosPeriod = _nTopDerechosPeriod;
        this.nTopDerechosPeriodModified = true;
        this.nTopDerechosPeriodNull = false;
    }
    public void setNullNTopDerechosPeriod() {
        this.nTopDerechosPeriod = 0;
        this.nTopDerechosPeriodModified = true;
        this.nTopDerechosPeriodNull = true;
    }
    public static double sumNTopDerechosPeriod(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_TOP_DERECHOS_PERIOD"); //$NON-NLS-1$
    }
    public boolean isNullNTopDerechosPeriod() {
        return nTopDerechosPeriodNull;
    }

    public String getCodTipoDocumento() {
        // Both SQL NULL and the four-letter text null read as an empty string here.
        if (codTipoDocumento == null) {
            return ""; //$NON-NLS-1$
        }
        if (codTipoDocumento.equals("null")) { //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }
        return codTipoDocumento;
    }
    /**
     * Unlike the primitive setters, this one derives the Null flag from the argument, so passing
     * null equals setNullCodTipoDocumento.
     */
    public void setCodTipoDocumento(String _codTipoDocumento) {
        this.codTipoDocumento = _codTipoDocumento;
        this.codTipoDocumentoModified = true;
        this.codTipoDocumentoNull = (codTipoDocumento == null);
    }
    public void setNullCodTipoDocumento() {
        this.codTipoDocumento = null;
        this.codTipoDocumentoModified = true;
        this.codTipoDocumentoNull = true;
    }
    /**
     * This is the only dependable null test for the column, because the getter never returns null.
     */
    public boolean isNullCodTipoDocumento() {
        return codTipoDocumentoNull;
    }

    public double getCantidad() {
        return cantidad;
    }
    public void setCantidad(double _cantidad) {
        this.cantidad = _cantidad;
        this.cantidadModified = true;
        this.cantidadNull = false;
    }
    public void setNullCantidad() {
        this.cantidad = 0;
        this.cantidadModified = true;
        this.cantidadNull = true;
    }
    public static double sumCantidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD"); //$NON-NLS-1$
    }
    public boolean isNullCantidad() {
        return cantidadNull;
    }

    public double getValor() {
        return valor;
    }
    public void setValor(double _valor) {
        this.valor = _valor;
        this.valorModified = true;
        this.valorNull = false;
    }
    public void setNullValor() {
        this.valor = 0;
        this.valorModified = true;
        this.valorNull = true;
    }
    public static double sumValor(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR"); //$NON-NLS-1$
    }
    public boolean isNullValor() {
        return valorNull;
    }

    /**
     * Uses the same mapping as getCodTipoDocumento: null or the text null becomes an empty string.
     */
    public String getCodRegulTop() {
        if (codRegulTop == null) {
            return ""; //$NON-NLS-1$
        }
        if (codRegulTop.equals("null")) { //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }
        return codRegulTop;
    }
    public void setCodRegulTop(String _codRegulTop) {
        this.codRegulTop = _codRegulTop;
        this.codRegulTopModified = true;
        this.codRegulTopNull = (codRegulTop == null);
    }
    public void setNullCodRegulTop() {
        this.codRegulTop = null;
        this.codRegulTopModified = true;
        this.codRegulTopNull = true;
    }
    public boolean isNullCodRegulTop() {
        return codRegulTopNull;
    }

    public long getNPrefacturas() {
        return nPrefacturas;
    }
    public void setNPrefacturas(long _nPrefacturas) {
        this.nPrefacturas = _nPrefacturas;
        this.nPrefacturasModified = true;
        this.nPrefacturasNull = false;
    }
    public void setNullNPrefacturas() {
        this.nPrefacturas = 0;
        this.nPrefacturasModified = true;
        this.nPrefacturasNull = true;
    }
    public static double sumNPrefacturas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PREFACTURAS"); //$NON-NLS-1$
    }
    public boolean isNullNPrefacturas() {
        return nPrefacturasNull;
    }

    /** 
     * This method copy the info from this CencmbTopDerechosPeriodDet object to 
     * another CencmbTopDerechosPeriodDet object created from scratch and return it.
     * @return CencmbTopDerechosPeriodDet
     */
    public CencmbTopDerechosPeriodDet copy() {
        // Every field goes through either a setter or a setNull call, so all ten Modified flags
        // end up true in the copy, and inserting it writes every column.
        CencmbTopDerechosPeriodDet newObj = new CencmbTopDerechosPeriodDet();
        if (nTopDerechosPeriodDetNull)
            newObj.setNullNTopDerechosPeriodDet();
        else
            newObj.setNTopDerechosPeriodDet(getNTopDerechosPeriodDet());
        if (nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(getNUsuario());
        // The copy receives the same Date instance, not a new one, so a change to that Date
        // through either object shows in both.
        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        // The version number is copied as well. Inserting the copy still writes 1, while updating
        // it would match this object's version.
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (nTopDerechosPeriodNull)
            newObj.setNullNTopDerechosPeriod();
        else
            newObj.setNTopDerechosPeriod(getNTopDerechosPeriod());
        // The value is copied through the getter, so a non-null value equal to the text null
        // reaches the copy as an empty string; the same holds for COD_REGUL_TOP below.
        if (codTipoDocumentoNull)
            newObj.setNullCodTipoDocumento();
        else
            newObj.setCodTipoDocumento(getCodTipoDocumento());
        if (cantidadNull)
            newObj.setNullCantidad();
        else
            newObj.setCantidad(getCantidad());
        if (valorNull)
            newObj.setNullValor();
        else
            newObj.setValor(getValor());
        if (codRegulTopNull)
            newObj.setNullCodRegulTop();
        else
            newObj.setCodRegulTop(getCodRegulTop());
        if (nPrefacturasNull)
            newObj.setNullNPrefacturas();
        else
            newObj.setNPrefacturas(getNPrefacturas());
        return newObj;
    }

    /**
     * This method resets the modified flags to false.
     */
    protected void resetModifiedFlags() {
        // Runs after a load or a successful insert or update, so the object describes the row as
        // stored and later setters mark only what changed.
        nTopDerechosPeriodDetModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nTopDerechosPeriodModified = false;
        codTipoDocumentoModified = false;
        cantidadModified = false;
        valorModified = false;
        codRegulTopModified = false;
        nPrefacturasModified = false;
    }

    /**
     * This method sets the modified flags to true.
     */
    protected void setModifiedFlags() {
        // Runs after a successful delete, so an insert that follows writes every column of the
        // object.
        nTopDerechosPeriodDetModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nTopDerechosPeriodModified = true;
        codTipoDocumentoModified = true;
        cantidadModified = true;
        valorModified = true;
        codRegulTopModified = true;
        nPrefacturasModified = true;
    }

    /** 
     * This method inserts a register in the table CENCMB_TOP_DERECHOS_PERIOD_DET
     * @param connection a Connection object.
     * @throws SQLException is thrown by the driver.
     * @return true if the insert was successful.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Columns and placeholders are built in two buffers from the same Modified checks, in the
        // order the values are bound below. The first entry gets a leading space and each later
        // one a comma. The capacities are only starting sizes.
        StringBuffer strColumns = new StringBuffer(166);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        // Stamps the current time when the caller has not touched FEC_HOR_ACT, so from here on
        // that column is always part of the insert.
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (nTopDerechosPeriodDetModified) {
            // Double quotes make each name a case-sensitive identifier, which matches because
            // every name is written in upper case.
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_TOP_DERECHOS_PERIOD_DET"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_USUARIO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (nTopDerechosPeriodModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_TOP_DERECHOS_PERIOD"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoDocumentoModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_TIPO_DOCUMENTO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CANTIDAD"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (valorModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VALOR"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (codRegulTopModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_REGUL_TOP"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (nPrefacturasModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_PREFACTURAS"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended, and appended last. With only N_USUARIO and VALOR set,
        // the result is INSERT INTO CENCMB_TOP_DERECHOS_PERIOD_DET(
        // "N_USUARIO","FEC_HOR_ACT","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
        strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
        strValues.append(cFirstTime); strValues.append('?');
        cFirstTime = ',';
        // 54 is a starting capacity for the fixed text around the two lists; the buffer grows if
        // more is needed.
        StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_TOP_DERECHOS_PERIOD_DET("); //$NON-NLS-1$
        strSentence.append(strColumns);
        strSentence.append(") VALUES ("); //$NON-NLS-1$
        strSentence.append(strValues);
        strSentence.append(")"); //$NON-NLS-1$
        PreparedStatement ps = null;
        // iIndex advances once per bound column, so the checks below must stay in the same order
        // as the column list above, or values land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString()); //$NON-NLS-1$
            if (nTopDerechosPeriodDetModified) {
                if (nTopDerechosPeriodDetNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, nTopDerechosPeriodDet);
                }
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, nUsuario);
                }
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    // A null date is bound as a DATE NULL. A present date is bound as a Timestamp
                    // built from its milliseconds, so the time of day is written too.
                    ps.setNull(iIndex++, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
                }
            }
            if (nTopDerechosPeriodModified) {
                if (nTopDerechosPeriodNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, nTopDerechosPeriod);
                }
            }
            if (codTipoDocumentoModified) {
                if (codTipoDocumentoNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, codTipoDocumento);
                }
            }
            if (cantidadModified) {
                if (cantidadNull) {
                    ps.setNull(iIndex++, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex++, cantidad);
                }
            }
            if (valorModified) {
                if (valorNull) {
                    ps.setNull(iIndex++, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex++, valor);
                }
            }
            if (codRegulTopModified) {
                if (codRegulTopNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, codRegulTop);
                }
            }
            if (nPrefacturasModified) {
                if (nPrefacturasNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, nPrefacturas);
                }
            }
            // The new row starts at version 1. The field is set before executeUpdate, so it reads
            // 1 even if the statement then throws, while the Modified flags stay as they were.
            ps.setLong(iIndex++, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // If we arrived here, all is alright :-)
        resetModifiedFlags();
        // Always true; any failure surfaces as an SQLException instead.
        return true;
    }

    /** 
     * This method inserts a register in the table CENCMB_TOP_DERECHOS_PERIOD_DET
     * with all the columns in the bd.
     * @param connection a Connection object.  
     * @throws SQLException is thrown by the driver.  
     * @return true if the insert was successful.  
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Binds all nine data columns and OPTIMIST_LOCK in the fixed order of SQL_INSERT_ALL and
        // ignores the Modified flags. An unset column is therefore written as NULL, and
        // FEC_HOR_ACT is not stamped with the current time.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Se crea el Statement
            ps = _connection.prepareStatement(SQL_INSERT_ALL); //$NON-NLS-1$

            if (nTopDerechosPeriodDetNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                    ps.setLong(iIndex++, nTopDerechosPeriodDet);
            }
            if (nUsuarioNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                    ps.setLong(iIndex++, nUsuario);
            }
            if (fecHorActNull) {
                    ps.setNull(iIndex++, Types.DATE);
            } else {
                    ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            if (nTopDerechosPeriodNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                    ps.setLong(iIndex++, nTopDerechosPeriod);
            }
            if (codTipoDocumentoNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                    ps.setString(iIndex++, codTipoDocumento);
            }
            if (cantidadNull) {
                    ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                    ps.setDouble(iIndex++, cantidad);
            }
            if (valorNull) {
                    ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                    ps.setDouble(iIndex++, valor);
            }
            if (codRegulTopNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                    ps.setString(iIndex++, codRegulTop);
            }
            if (nPrefacturasNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                    ps.setLong(iIndex++, nPrefacturas);
            }
                // As in insert, the new row starts at version 1.
                ps.setLong(iIndex++, 1);
                setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // If we arrived here, all is alright :-) 
        resetModifiedFlags();
        return true;
    }

    /** 
     * This method updates a register in the table CENCMB_TOP_DERECHOS_PERIOD_DET
     * @param connection a Connection object.  
     * @throws SQLException is thrown by the driver.  
     * @throws GcgcCorruptedRegisterException is a owm exception for control optimist lock.  
     * @return true if the update was successful.  
     */
    public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        // The SET text is built from the Modified flags like insert's column list, but without
        // quoted names. Because FEC_HOR_ACT is stamped when untouched, at least that column is
        // always present, so hasColumnToUpdate ends up true and the statement always runs.
        StringBuffer strSet = new StringBuffer(186);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Holds the version to write; it is computed from the in-memory optimistLock after the
        // data columns are bound.
        long lNextOptimistLock = 1;
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (nTopDerechosPeriodDetModified) {
            strSet.append(cFirstTime); strSet.append("N_TOP_DERECHOS_PERIOD_DET"); strSet.append("=?"); //$NON-NLS-1$ //$NON-NLS-2$
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified) {
            strSet.append(cFirstTime); strSet.append("N_USUARIO"); strSet.append("=?"); //$NON-NLS-1$ //$NON-NLS-2$
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?"); //$NON-NLS-1$ //$NON-NLS-2$
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nTopDerechosPeriodModified) {
            strSet.append(cFirstTime); strSet.append("N_TOP_DERECHOS_PERIOD"); strSet.append("=?"); //$NON-NLS-1$ //$NON-NLS-2$
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoDocumentoModified) {
            strSet.append(cFirstTime); strSet.append("COD_TIPO_DOCUMENTO"); strSet.append("=?"); //$NON-NLS-1$ //$NON-NLS-2$
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadModified) {
            strSet.append(cFirstTime); strSet.append("CANTIDAD"); strSet.append("=?"); //$NON-NLS-1$ //$NON-NLS-2$
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valorModified) {
            strSet.append(cFirstTime); strSet.append("VALOR"); strSet.append("=?"); //$NON-NLS-1$ //$NON-NLS-2$
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codRegulTopModified) {
            strSet.append(cFirstTime); strSet.append("COD_REGUL_TOP"); strSet.append("=?"); //$NON-NLS-1$ //$NON-NLS-2$
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nPrefacturasModified) {
            strSet.append(cFirstTime); strSet.append("N_PREFACTURAS"); strSet.append("=?"); //$NON-NLS-1$ //$NON-NLS-2$
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK=? always closes the SET list and receives the new version number.
        strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?"); //$NON-NLS-1$ //$NON-NLS-2$
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(70 + 10 + 16 + strSet.length());
            strSentence.append("UPDATE CENCMB_TOP_DERECHOS_PERIOD_DET SET "); //$NON-NLS-1$
            strSentence.append(strSet);
            // The key and the version held in memory select the row. A row that someone else
            // updated since loading carries another version and is not matched.
            strSentence.append(" WHERE N_TOP_DERECHOS_PERIOD_DET=? AND OPTIMIST_LOCK=?"); //$NON-NLS-1$
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString()); //$NON-NLS-1$
                // The binding order must mirror the SET list built above, just as in insert.
                if (nTopDerechosPeriodDetModified) {
                    if (nTopDerechosPeriodDetNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, nTopDerechosPeriodDet);
                    }
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, nUsuario);
                    }
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex++, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                }
                if (nTopDerechosPeriodModified) {
                    if (nTopDerechosPeriodNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, nTopDerechosPeriod);
                    }
                }
                if (codTipoDocumentoModified) {
                    if (codTipoDocumentoNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, codTipoDocumento);
                    }
                }
                if (cantidadModified) {
                    if (cantidadNull) {
                        psUpdate.setNull(iIndex++, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex++, cantidad);
                    }
                }
                if (valorModified) {
                    if (valorNull) {
                        psUpdate.setNull(iIndex++, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex++, valor);
                    }
                }
                if (codRegulTopModified) {
                    if (codRegulTopNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, codRegulTop);
                    }
                }
                if (nPrefacturasModified) {
                    if (nPrefacturasNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, nPrefacturas);
                    }
                }
                // Versions cycle from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1. A
                // loaded 0 becomes 1, and any value of 99 or more becomes 1.
                if (optimistLock < 99l) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1l;
                }
                psUpdate.setLong(iIndex++, lNextOptimistLock);
                // The WHERE key is the field's current value, so after setNTopDerechosPeriodDet
                // this targets the row with the new key rather than the one originally loaded.
                psUpdate.setLong(iIndex++, nTopDerechosPeriodDet);
                psUpdate.setLong(iIndex++, optimistLock);
                // Comprobamos si existe registro o se ha modificado el optimistLock
                if (psUpdate.executeUpdate() == 0) {
                    // Zero rows means the key no longer exists or the version has moved on. The
                    // object keeps its old version and its Modified flags, so the caller can
                    // reload and retry.
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TOP_DERECHOS_PERIOD_DET");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // If we arrived here, all is alright :-) 
            setOptimistLock(lNextOptimistLock);
            // Runs only after the new version has been recorded just above, so the next update
            // matches the row as now stored. It also clears the Modified flag that setOptimistLock
            // raised.
            resetModifiedFlags();
        }
        // Always true; failures arrive as exceptions.
        return true;
    }

    /** 
     * This method deletes a register in the table CENCMB_TOP_DERECHOS_PERIOD_DET
     * @param connection a Connection object.  
     * @throws SQLException is thrown by the driver.  
     * @throws GcgcCorruptedRegisterException is a owm exception for control optimist lock.  
     * @return true if the delete was successful or throw an exception otherwise.  
     */
    public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        // Matches on key and version as in SQL_DELETE. A row changed since loading yields zero
        // deletions and an exception, and the object is then left unchanged.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE); //$NON-NLS-1$
            ps.setLong(iIndex++, nTopDerechosPeriodDet);
            ps.setLong(iIndex++, optimistLock);
            // Comprobamos si existe registro o se ha modificado el optimistLock
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TOP_DERECHOS_PERIOD_DET");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // If we arrived here, all is alright :-) 
        setModifiedFlags();
        return true;
    }

    /** 
     * This method reads and returns a register in the table CENCMB_TOP_DERECHOS_PERIOD_DET
     * @param connection a Connection object.  
     * @param $nTopDerechosPeriodDet NOT NULL primary key to read.  
     * @throws SQLException is thrown by the driver.  
     * @return a CencmbTopDerechosPeriodDet object or null in case when there is not a register.  
     */
    public static CencmbTopDerechosPeriodDet read(Connection _connection, long _nTopDerechosPeriodDet) throws SQLException {
        // Returns null when no row has the key; otherwise it returns a fresh object whose Modified
        // flags are all false.
        CencmbTopDerechosPeriodDet refCencmbTopDerechosPeriodDet = new CencmbTopDerechosPeriodDet();
        PreparedStatement ps = null;
        int iIndex = 1;
        // Leemos el registro.
        ps = _connection.prepareStatement(SQL_READ); //$NON-NLS-1$
        ps.setLong(iIndex++, _nTopDerechosPeriodDet);
        ResultSet rs = ps.executeQuery();
        // Comprobamos si existe el registro.
        if (rs.next()) {
            refCencmbTopDerechosPeriodDet.loadResultSet(rs);
        } else {
            refCencmbTopDerechosPeriodDet = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();

        return refCencmbTopDerechosPeriodDet;
    }

    /** 
     * This method reads the columns of the current ResultSet and fills 
     * this CencmbTopDerechosPeriodDet object with the info from the  
     * current ResultSet.
     * @param rs a ResultSet of the table
     * @throws SQLException is thrown by the driver.  
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Reads each column by name, so the ResultSet may come from any SELECT that includes all
        // ten columns. Each wasNull call must directly follow the read of its own column.
        nTopDerechosPeriodDet = _rs.getLong("N_TOP_DERECHOS_PERIOD_DET"); //$NON-NLS-1$
        nTopDerechosPeriodDetNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO"); //$NON-NLS-1$
        nUsuarioNull = _rs.wasNull();
        // When FEC_HOR_ACT is present it is read twice. wasNull below reflects the last of those
        // reads, so the Null flag still matches the column.
        if (_rs.getDate("FEC_HOR_ACT") != null) { //$NON-NLS-1$
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); //$NON-NLS-1$
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK"); //$NON-NLS-1$
        optimistLockNull = _rs.wasNull();
        nTopDerechosPeriod = _rs.getLong("N_TOP_DERECHOS_PERIOD"); //$NON-NLS-1$
        nTopDerechosPeriodNull = _rs.wasNull();
        codTipoDocumento = _rs.getString("COD_TIPO_DOCUMENTO"); //$NON-NLS-1$
        codTipoDocumentoNull = _rs.wasNull();
        cantidad = _rs.getDouble("CANTIDAD"); //$NON-NLS-1$
        cantidadNull = _rs.wasNull();
        valor = _rs.getDouble("VALOR"); //$NON-NLS-1$
        valorNull = _rs.wasNull();
        codRegulTop = _rs.getString("COD_REGUL_TOP"); //$NON-NLS-1$
        codRegulTopNull = _rs.wasNull();
        nPrefacturas = _rs.getLong("N_PREFACTURAS"); //$NON-NLS-1$
        nPrefacturasNull = _rs.wasNull();
        // Loaded values count as unchanged, so a later update writes only the fields set
        // afterwards, plus FEC_HOR_ACT and OPTIMIST_LOCK.
        resetModifiedFlags();
    }

    /** 
     * This method searches registers in the table CENCMB_TOP_DERECHOS_PERIOD_DET
     * @param where clause. (Ex.: field1=5 and field2 in (7,8,9) and field3 like 'ZXY%')  
     * @param sortBy columns. (Ex.: field1,field2,field3)  
     * @param connection a Connection object.  
     * @throws SQLException is thrown by the driver.  
     * @return a Vector whit elements like CencmbTopDerechosPeriodDet objects.  
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are placed as raw SQL text after WHERE and ORDER BY, and a null or
        // blank value drops its clause. For example, a where of N_TOP_DERECHOS_PERIOD=7 with a
        // sort of VALOR gives SELECT * FROM CENCMB_TOP_DERECHOS_PERIOD_DET WHERE
        // N_TOP_DERECHOS_PERIOD=7  ORDER BY VALOR.
        String query = "SELECT * FROM CENCMB_TOP_DERECHOS_PERIOD_DET "; //$NON-NLS-1$
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " "; //$NON-NLS-1$ //$NON-NLS-2$
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory before returning, whereas searchIterator builds
        // objects one at a time.
        Vector myCencmbTopDerechosPeriodDetes = new Vector();
        while (ls_rs.next()) {
            CencmbTopDerechosPeriodDet myCencmbTopDerechosPeriodDet = new CencmbTopDerechosPeriodDet();
            myCencmbTopDerechosPeriodDet.loadResultSet(ls_rs);
            myCencmbTopDerechosPeriodDetes.addElement(myCencmbTopDerechosPeriodDet);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbTopDerechosPeriodDetes;
    }

    /** 
     * This method searches registers in the table CENCMB_TOP_DERECHOS_PERIOD_DET
     * @param where clause. (Ex.: field1=5 and field2 in (7,8,9) and field3 like 'ZXY%')  
     * @param sortBy columns. (Ex.: field1,field2,field3)  
     * @param connection a Connection object.  
     * @throws SQLException is thrown by the driver.  
     * @return a ISQLIterator object for iterate over the results.  
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the same query as search but hands the open ResultSet to SQLIterator. The
        // statement stays open until the caller calls close on the returned iterator.
        String query = "SELECT * FROM CENCMB_TOP_DERECHOS_PERIOD_DET "; //$NON-NLS-1$
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " "; //$NON-NLS-1$ //$NON-NLS-2$
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so an empty result gives an
        // iterator whose hasNext is false.
        ISQLIterator itCencmbTopDerechosPeriodDetes = new SQLIterator(ls_rs);
        return itCencmbTopDerechosPeriodDetes;
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next call lands on it; with a blank
     * where it counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_TOP_DERECHOS_PERIOD_DET "; //$NON-NLS-1$
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT"); //$NON-NLS-1$
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * _columnName is placed straight into SUM(...). When no row matches, SUM gives SQL NULL and
     * getDouble turns it into 0.0, so an empty match and a real total of zero look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_TOP_DERECHOS_PERIOD_DET "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY"); //$NON-NLS-1$
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs the aggregate named by _function over one column. A BigDecimal result becomes a Double,
     * so a MAX(VALOR) of 12.50 comes back as 12.5. A Timestamp becomes a java.sql.Date with the
     * same milliseconds. Other types come back as the driver gives them, and the result is null
     * when the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_TOP_DERECHOS_PERIOD_DET "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION"); //$NON-NLS-1$
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            } // Leave it on their own.
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Largest value of _columnName among the matching rows; functionByCriteria decides the Java
     * type of the result.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Smallest value of _columnName among the matching rows, converted the same way as in
     * maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /** 
     * This method creates a new and unique Id for inset a new register. 
     * (for Oracle databases)
     * @param connection a Connection object.  
     * @throws SQLException is thrown by the driver.
     */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of the Oracle sequence CENCMB_SEQ_TOP_DERE_PER_DET and stores it
        // through the setter, so the key becomes non-null and modified and insert includes it. If
        // the query returns no row, the key is left as it was.
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENCMB_SEQ_TOP_DERE_PER_DET.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setNTopDerechosPeriodDet(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /** 
     * This method creates a new and unique Id for inset a new register. 
     * (for Oracle databases)
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool and hands it back through freeConnection in
        // finally, even when the sequence query fails.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Read-ahead iterator in which ne records whether rs sits on a row not yet returned. With two
     * rows, the constructor sets ne to true; the first next loads row one and advances with ne
     * still true; the second loads row two and sets ne to false; a third throws
     * NoSuchElementException.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        /**
         * Advances once up front so that hasNext can answer without touching the ResultSet.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = rs.next();
        }

        public boolean hasNext() throws SQLException{
            return ne;
        }

        /**
         * Once ne is false, this throws NoSuchElementException instead of returning null.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbTopDerechosPeriodDet myCencmbTopDerechosPeriodDet = new CencmbTopDerechosPeriodDet();
                // The row is loaded before advancing, because loadResultSet reads from the current
                // cursor position.
                myCencmbTopDerechosPeriodDet.loadResultSet(rs);
                ne = rs.next();
                return myCencmbTopDerechosPeriodDet;
            }
            throw new NoSuchElementException();
        }

        public void close() throws SQLException{
            // searchIterator leaves its statement open, so this call is what releases it; the
            // ResultSet is then closed as well.
            rs.getStatement().close();
            rs.close();
        }
    }
}
