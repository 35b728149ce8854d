/*
 * Maps one row of CENCMB_FACTURAS_TRADING to an object and runs insert, update, delete, read and
 * search SQL for it over a JDBC Connection that the caller supplies. Each column is held as three
 * fields: a value, a null flag and a modified flag. Setters raise the modified flag, insert and
 * update build their SQL from only the flagged columns, and loading or a successful write clears
 * the flags again. OPTIMIST_LOCK works as a version number: insert stores 1, update writes the
 * next value and matches on the current one, and delete also matches on it, so update and delete
 * only find a row whose lock still equals the value this object holds. Static helpers run search,
 * count, sum, max and min queries from caller-supplied WHERE and ORDER BY text, and newId fills
 * the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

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
 * Row object for CENCMB_FACTURAS_TRADING. A new instance has every null flag true and every
 * modified flag false, so nothing is written for a column until a setter or setNull method touches
 * it.
 */
public class CencmbFacturasTrading {

    /**
     * Fixed statement used by insertAll. Its eight placeholders are bound in this exact column
     * order, with OPTIMIST_LOCK last, so any change to the column list must be matched in
     * insertAll's binding sequence.
     */
    private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_FACTURAS_TRADING("
        +"N_FACTURAS_TRADING,"
        +"N_USUARIO,"
        +"FEC_HOR_ACT,"
        +"ID_TRADING,"
        +"ID_FACTURA_PADRE,"
        +"TIPO_FACTURA,"
        +"COD_FACTURA_ORIGINAL,"
        +"OPTIMIST_LOCK"
        +") VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the lock match. A row whose lock has moved on since this
     * object read it is left untouched, and delete then reports zero rows.
     */
    private static final String SQL_DELETE="DELETE FROM CENCMB_FACTURAS_TRADING WHERE N_FACTURAS_TRADING=? AND OPTIMIST_LOCK=?";

    /**
     * Primary-key lookup used by read; SELECT * relies on loadResultSet finding every column by
     * name.
     */
    private static final String SQL_READ="SELECT * FROM CENCMB_FACTURAS_TRADING WHERE N_FACTURAS_TRADING=?";

    /**
     * Key column. It is bound in the WHERE clause of update and delete, so it must hold the row's
     * key before either is called, either from read/search or from newId/setNFacturasTrading.
     */
    private long nFacturasTrading;
    /**
     * For long columns the null state lives only in this flag; the value field is 0 when null, so
     * callers must check isNull rather than test for 0.
     */
    private boolean nFacturasTradingNull= true;
    /**
     * Set by any setter or setNull call and cleared after load, insert or update; insert and
     * update include a column only while this is true.
     */
    private boolean nFacturasTradingModified= false;


    private long nUsuario;
    private boolean nUsuarioNull= true;
    private boolean nUsuarioModified= false;


    private Date fecHorAct;
    private boolean fecHorActNull= true;
    private boolean fecHorActModified= false;


    private long optimistLock;
    private boolean optimistLockNull= true;
    private boolean optimistLockModified= false;


    private long idTrading;
    private boolean idTradingNull= true;
    private boolean idTradingModified= false;


    private long idFacturaPadre;
    private boolean idFacturaPadreNull= true;
    private boolean idFacturaPadreModified= false;


    private String tipoFactura;
    private boolean tipoFacturaNull= true;
    private boolean tipoFacturaModified= false;


    private String codFacturaOriginal;
    private boolean codFacturaOriginalNull= true;
    private boolean codFacturaOriginalModified= false;


    public long getNFacturasTrading() {
        return this.nFacturasTrading;
    }

    /**
     * Storing a value clears the null flag and marks the column for the next insert or update.
     */
    public void setNFacturasTrading(long _nFacturasTrading) {
        this.nFacturasTrading= _nFacturasTrading;
        this.nFacturasTradingModified= true;
        this.nFacturasTradingNull= false;
    }

    /**
     * Marks the column as SQL NULL and as modified, so the next insert or update binds NULL for it
     * instead of leaving it out.
     */
    public void setNullNFacturasTrading() {
        this.nFacturasTrading= 0L;
        this.nFacturasTradingModified= true;
        this.nFacturasTradingNull= true;
    }


	/**
	 * Sums the column over rows matching _where. Because sumByCriteria reads with getDouble, an
	 * empty match (SQL NULL sum) comes back as 0.0.
	 */
	public static double sumNFacturasTrading(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_FACTURAS_TRADING");
	}

    public boolean isNullNFacturasTrading() {
        return this.nFacturasTradingNull;
    }

    public long getNUsuario() {
        return this.nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        this.nUsuario= _nUsuario;
        this.nUsuarioModified= true;
        this.nUsuarioNull= false;
    }

    public void setNullNUsuario() {
        this.nUsuario= 0L;
        this.nUsuarioModified= true;
        this.nUsuarioNull= true;
    }


	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}

    public boolean isNullNUsuario() {
        return this.nUsuarioNull;
    }

    /**
     * Returns the stored Date as held; null when the column is null.
     */
    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    /**
     * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, and sets
     * the null flag from that result rather than from the argument.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct= SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified= true;
        this.fecHorActNull= (this.fecHorAct == null) ;
    }

    /**
     * Stores the argument unchanged, with no call to SQLLanguageHelper, and takes the null flag
     * directly from it.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct= _fecHorAct;
        this.fecHorActModified= true;
        this.fecHorActNull= (_fecHorAct == null);
    }

    public void setNullFecHorAct() {
        this.fecHorAct= null;
        this.fecHorActModified= true;
        this.fecHorActNull= true;
    }

    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    public long getOptimistLock() {
        return this.optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        this.optimistLock= _optimistLock;
        this.optimistLockModified= true;
        this.optimistLockNull= false;
    }

    public void setNullOptimistLock() {
        this.optimistLock= 0L;
        this.optimistLockModified= true;
        this.optimistLockNull= true;
    }


	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public long getIdTrading() {
        return this.idTrading;
    }

    public void setIdTrading(long _idTrading) {
        this.idTrading= _idTrading;
        this.idTradingModified= true;
        this.idTradingNull= false;
    }

    public void setNullIdTrading() {
        this.idTrading= 0L;
        this.idTradingModified= true;
        this.idTradingNull= true;
    }


	public static double sumIdTrading(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_TRADING");
	}

    public boolean isNullIdTrading() {
        return this.idTradingNull;
    }

    public long getIdFacturaPadre() {
        return this.idFacturaPadre;
    }

    public void setIdFacturaPadre(long _idFacturaPadre) {
        this.idFacturaPadre= _idFacturaPadre;
        this.idFacturaPadreModified= true;
        this.idFacturaPadreNull= false;
    }

    public void setNullIdFacturaPadre() {
        this.idFacturaPadre= 0L;
        this.idFacturaPadreModified= true;
        this.idFacturaPadreNull= true;
    }


	public static double sumIdFacturaPadre(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_FACTURA_PADRE");
	}

    public boolean isNullIdFacturaPadre() {
        return this.idFacturaPadreNull;
    }

    /**
     * Returns an empty string both for a real null and for the four-letter text "null", so callers
     * cannot tell those apart from "" here; isNullTipoFactura reports only a real null.
     */
    public String getTipoFactura() {
        if (this.tipoFactura == null)
          return "";
        else if (this.tipoFactura.equals("null"))
          return "";
        else
          return this.tipoFactura;
    }

    /**
     * Null flag is true only when the argument is a Java null; an empty string is stored and
     * written as a value.
     */
    public void setTipoFactura(String _tipoFactura) {
        this.tipoFactura= _tipoFactura;
        this.tipoFacturaModified= true;
        this.tipoFacturaNull= (_tipoFactura == null);
    }

    public void setNullTipoFactura() {
        this.tipoFactura= null;
        this.tipoFacturaModified= true;
        this.tipoFacturaNull= true;
    }

    public boolean isNullTipoFactura() {
        return this.tipoFacturaNull;
    }

    /**
     * Same rule as getTipoFactura: null and the literal text "null" both read back as an empty
     * string.
     */
    public String getCodFacturaOriginal() {
        if (this.codFacturaOriginal == null)
          return "";
        else if (this.codFacturaOriginal.equals("null"))
          return "";
        else
          return this.codFacturaOriginal;
    }

    public void setCodFacturaOriginal(String _codFacturaOriginal) {
        this.codFacturaOriginal= _codFacturaOriginal;
        this.codFacturaOriginalModified= true;
        this.codFacturaOriginalNull= (_codFacturaOriginal == null);
    }

    public void setNullCodFacturaOriginal() {
        this.codFacturaOriginal= null;
        this.codFacturaOriginalModified= true;
        this.codFacturaOriginalNull= true;
    }

    public boolean isNullCodFacturaOriginal() {
        return this.codFacturaOriginalNull;
    }

    public CencmbFacturasTrading() {
    }




    /**
     * Builds a new object by calling each setter or setNull in turn, so every modified flag in the
     * copy ends up true. An insert on the copy therefore writes all columns, including the key,
     * which is copied unchanged.
     */
    public CencmbFacturasTrading copy() {

        CencmbFacturasTrading newObj= new CencmbFacturasTrading();

        if (this.nFacturasTradingNull)
            newObj.setNullNFacturasTrading();
        else
            newObj.setNFacturasTrading(this.getNFacturasTrading());

        if (this.nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(this.getNUsuario());

        if (this.fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());

        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());

        if (this.idTradingNull)
            newObj.setNullIdTrading();
        else
            newObj.setIdTrading(this.getIdTrading());

        if (this.idFacturaPadreNull)
            newObj.setNullIdFacturaPadre();
        else
            newObj.setIdFacturaPadre(this.getIdFacturaPadre());

        if (this.tipoFacturaNull)
            newObj.setNullTipoFactura();
        else
            newObj.setTipoFactura(this.getTipoFactura());

        if (this.codFacturaOriginalNull)
            newObj.setNullCodFacturaOriginal();
        else
            newObj.setCodFacturaOriginal(this.getCodFacturaOriginal());

        return newObj;
    }


    /**
     * Called after loadResultSet and after a successful insert, insertAll or update, so the next
     * update only sends columns changed after that point.
     */
    protected void resetModifiedFlags()  {

        this.nFacturasTradingModified= false;
        this.nUsuarioModified= false;
        this.fecHorActModified= false;
        this.optimistLockModified= false;
        this.idTradingModified= false;
        this.idFacturaPadreModified= false;
        this.tipoFacturaModified= false;
        this.codFacturaOriginalModified= false;

    }

    /**
     * Called after a successful delete so that every column counts as modified; a later insert on
     * the same object then writes all of them again.
     */
    protected void setModifiedFlags() {

        this.nFacturasTradingModified= true;
        this.nUsuarioModified= true;
        this.fecHorActModified= true;
        this.optimistLockModified= true;
        this.idTradingModified= true;
        this.idFacturaPadreModified= true;
        this.tipoFacturaModified= true;
        this.codFacturaOriginalModified= true;

    }

    /**
     * Builds an INSERT that lists only modified columns plus OPTIMIST_LOCK, binds them in the same
     * order and stores lock 1. Unmodified columns are left out of the statement, so the database
     * fills them with whatever it applies to omitted columns.
     */
    public boolean insert(Connection _connection) throws SQLException {

        StringBuffer strColumns= new StringBuffer(133);
        StringBuffer strValues= new StringBuffer(24);
        // Separator written before each item: a space before the first and a comma after. For
        // example, with only N_USUARIO modified the columns become ` "N_USUARIO","OPTIMIST_LOCK"`
        // and the values ` ?,?`.
        char cFirstTime= ' ';

        if (this.nFacturasTradingModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_FACTURAS_TRADING");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';
        }

        if (this.nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';
        }

        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';
        }

        if (this.idTradingModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TRADING");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';
        }

        if (this.idFacturaPadreModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FACTURA_PADRE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';
        }

        if (this.tipoFacturaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_FACTURA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';
        }

        if (this.codFacturaOriginalModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FACTURA_ORIGINAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';
        }

        // OPTIMIST_LOCK is appended regardless of its modified flag, and always last, so its
        // placeholder is the final one bound below.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime= ',';

        // Capacity is only an initial size hint; StringBuffer grows if the statement is longer.
        StringBuffer strSentence= new StringBuffer(47+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_FACTURAS_TRADING(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps= null;
        // Parameter position is advanced only for columns that were appended above; the two passes
        // must test the same flags in the same order or values land in the wrong columns.
        int iIndex= 1;

        try {
            ps= _connection.prepareStatement(strSentence.toString());

            if (this.nFacturasTradingModified) {
                if (this.nFacturasTradingNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.nFacturasTrading);
                }
                iIndex++;
            }

            if (this.nUsuarioModified) {
                if (this.nUsuarioNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.nUsuario);
                }
                iIndex++;
            }

            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                }
                iIndex++;
            }

            if (this.idTradingModified) {
                if (this.idTradingNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.idTrading);
                }
                iIndex++;
            }

            if (this.idFacturaPadreModified) {
                if (this.idFacturaPadreNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.idFacturaPadre);
                }
                iIndex++;
            }

            if (this.tipoFacturaModified) {
                if (this.tipoFacturaNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, this.tipoFactura);
                }
                iIndex++;
            }

            if (this.codFacturaOriginalModified) {
                if (this.codFacturaOriginalNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, this.codFacturaOriginal);
                }
                iIndex++;
            }

            // Every inserted row starts at lock 1. The object's lock is set before executeUpdate,
            // so if the insert throws, the object already holds 1 and its modified flags are still
            // set.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only when executeUpdate returned without throwing; the method then always
        // returns true.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all eight columns with the fixed SQL_INSERT_ALL text, ignoring modified flags. Each
     * column's null flag alone decides whether NULL or the value is bound.
     */
    public boolean insertAll(Connection _connection) throws SQLException{

        PreparedStatement ps= null;
        int iIndex= 1;

        try {
            ps= _connection.prepareStatement(SQL_INSERT_ALL);

            // Binding order from here on follows the column list in SQL_INSERT_ALL exactly, one
            // position per column.
            if (this.nFacturasTradingNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.nFacturasTrading);
            }
            iIndex++;

            if (this.nUsuarioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.nUsuario);
            }
            iIndex++;

            if (this.fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            }
            iIndex++;

            if (this.idTradingNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.idTrading);
            }
            iIndex++;

            if (this.idFacturaPadreNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.idFacturaPadre);
            }
            iIndex++;

            if (this.tipoFacturaNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, this.tipoFactura);
            }
            iIndex++;

            if (this.codFacturaOriginalNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, this.codFacturaOriginal);
            }
            iIndex++;

            // Lock placeholder is the eighth and last; as in insert, the row and the object both
            // start at lock 1.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }

        this.resetModifiedFlags();
        return true;

    }

    /**
     * Writes modified columns and advances the lock, matching the row by key and current lock. If
     * no row matches it throws GcgcCorruptedRegisterException and leaves the object's lock and
     * flags as they were.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet= new StringBuffer(149);
        char cFirstTime= ' ';
        boolean hasColumnToUpdate= false;
        // Next lock value; computed later from the current lock and bound as the new
        // OPTIMIST_LOCK.
        long lNextOptimistLock= 1;

        if (this.nFacturasTradingModified) {
            strSet.append(cFirstTime);
            strSet.append("N_FACTURAS_TRADING");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }

        if (this.nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }

        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }

        if (this.idTradingModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TRADING");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }

        if (this.idFacturaPadreModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_FACTURA_PADRE");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }

        if (this.tipoFacturaModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_FACTURA");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }

        if (this.codFacturaOriginalModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_FACTURA_ORIGINAL");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }

        // The lock assignment is always added last, so the bound parameters are the modified
        // columns, then the new lock, then the key and current lock of the WHERE clause.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With no data column modified the method returns true without touching the database, so
        // the lock does not advance; a change to OPTIMIST_LOCK alone is not enough to trigger a
        // write.
        if (!hasColumnToUpdate) {
            return true;
        }

        StringBuffer strSentence= new StringBuffer(82+strSet.length());
        strSentence.append("UPDATE CENCMB_FACTURAS_TRADING SET ");
        strSentence.append(strSet);
        // The key bound here is the in-memory nFacturasTrading, so if the key was changed with a
        // setter since loading, the WHERE clause looks for the new value.
        strSentence.append(" WHERE N_FACTURAS_TRADING=? AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate= null;
        int iIndex= 1;

        try {
            psUpdate= _connection.prepareStatement(strSentence.toString());

            if (this.nFacturasTradingModified) {
                if (this.nFacturasTradingNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    psUpdate.setLong(iIndex, this.nFacturasTrading);
                }
                iIndex++;
            }

            if (this.nUsuarioModified) {
                if (this.nUsuarioNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    psUpdate.setLong(iIndex, this.nUsuario);
                }
                iIndex++;
            }

            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                }
                iIndex++;
            }

            if (this.idTradingModified) {
                if (this.idTradingNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    psUpdate.setLong(iIndex, this.idTrading);
                }
                iIndex++;
            }

            if (this.idFacturaPadreModified) {
                if (this.idFacturaPadreNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    psUpdate.setLong(iIndex, this.idFacturaPadre);
                }
                iIndex++;
            }

            if (this.tipoFacturaModified) {
                if (this.tipoFacturaNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    psUpdate.setString(iIndex, this.tipoFactura);
                }
                iIndex++;
            }

            if (this.codFacturaOriginalModified) {
                if (this.codFacturaOriginalNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    psUpdate.setString(iIndex, this.codFacturaOriginal);
                }
                iIndex++;
            }

            // The lock cycles from 1 to 99 and then wraps back to 1. For example, 5 becomes 6, 98
            // becomes 99, and 99 becomes 1.
            if (this.optimistLock < 99) {
                lNextOptimistLock= this.optimistLock+1;
            }
            else {
                lNextOptimistLock= 1;
            }

            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;

            // WHERE parameters follow the SET list: first the key, then the lock value the object
            // currently holds.
            psUpdate.setLong(iIndex, this.nFacturasTrading);
            iIndex++;

            psUpdate.setLong(iIndex, this.optimistLock);

            // Zero rows means no row has this key with this lock value, because it was deleted or
            // its lock has moved on; it is reported by throwing instead of returning false.
            if (psUpdate.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FACTURAS_TRADING");
            }
        }
        finally {
            if (psUpdate != null) {
                psUpdate.close();
            }
        }

        // Set only after a successful update, so the object's lock matches the stored row and a
        // second update in a row finds it again.
        this.setOptimistLock(lNextOptimistLock);
        this.resetModifiedFlags();
        return true;
    }


    /**
     * Deletes the row matching this object's key and lock, and throws
     * GcgcCorruptedRegisterException when none matches. The object's field values are kept.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps= null;
        int iIndex= 1;

        try {
            ps= _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.nFacturasTrading);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FACTURAS_TRADING");
            }
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }

        // After the row is gone, all columns are flagged as modified so that a following insert
        // recreates it in full.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Looks up one row by key and returns a loaded object, or null when no row has that key.
     */
    public static CencmbFacturasTrading read(
        Connection _connection,
        long _nFacturasTrading
    ) throws java.sql.SQLException{

        CencmbFacturasTrading refCencmbFacturasTrading= new CencmbFacturasTrading();
        PreparedStatement ps= null;
        int iIndex= 1;

        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nFacturasTrading);
        iIndex++;

        ResultSet rs= ps.executeQuery();

        if (rs.next()) {
            refCencmbFacturasTrading.loadResultSet(rs);
        }
        else {
            // A missing row is reported by returning null, not by an exception, so callers must
            // check the result.
            refCencmbFacturasTrading= null;
        }

        ps.close();
        return refCencmbFacturasTrading;
    }

    /**
     * Copies every column from the cursor's current row into this object by column name. Each
     * wasNull call must come straight after the read of its column, because it reports only the
     * most recent get.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        this.nFacturasTrading= _rs.getLong("N_FACTURAS_TRADING");
        this.nFacturasTradingNull= _rs.wasNull();

        this.nUsuario= _rs.getLong("N_USUARIO");
        this.nUsuarioNull= _rs.wasNull();

        // getDate is called a second time when the first result is non-null; wasNull below
        // reflects that last read. The new Date is built from its millisecond value, so the object
        // holds its own Date instance.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct= new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else {
            this.fecHorAct= null;
        }
        this.fecHorActNull= _rs.wasNull();

        this.optimistLock= _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull= _rs.wasNull();

        this.idTrading= _rs.getLong("ID_TRADING");
        this.idTradingNull= _rs.wasNull();

        this.idFacturaPadre= _rs.getLong("ID_FACTURA_PADRE");
        this.idFacturaPadreNull= _rs.wasNull();

        this.tipoFactura= _rs.getString("TIPO_FACTURA");
        this.tipoFacturaNull= _rs.wasNull();

        this.codFacturaOriginal= _rs.getString("COD_FACTURA_ORIGINAL");
        this.codFacturaOriginalNull= _rs.wasNull();

        // Freshly loaded values count as unchanged, so an immediate update sends nothing and
        // returns true.
        this.resetModifiedFlags();
    }


    /**
     * Runs SELECT * with the given WHERE and ORDER BY text pasted in verbatim, loads every
     * matching row and returns them all in a Vector of CencmbFacturasTrading. The statement and
     * result set are closed before returning.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

        String query= "SELECT * FROM CENCMB_FACTURAS_TRADING ";

        // A null or blank _where adds no WHERE clause, so every row of the table is read.
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query= query + "WHERE " + _where + " ";
            }
        }

        // A null or blank _sort leaves the rows in whatever order the database returns them.
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query= query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);

        Vector myCencmbFacturasTradinges= new Vector<>();

        while (ls_rs.next()) {
            CencmbFacturasTrading myCencmbFacturasTrading= new CencmbFacturasTrading();
            myCencmbFacturasTrading.loadResultSet(ls_rs);
            myCencmbFacturasTradinges.addElement(myCencmbFacturasTrading);
        }

        ls_rs.close();
        myStatement.close();
        return myCencmbFacturasTradinges;
    }

    /**
     * Same query building as search, but rows are loaded one at a time through SQLIterator. The
     * Statement stays open, so the caller must call close on the returned iterator to release both
     * the Statement and the ResultSet.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        String query= "SELECT * FROM CENCMB_FACTURAS_TRADING ";

        if (_where != null) {
            if (_where.trim().length() > 0) {
                query= query + "WHERE " + _where + " ";
            }
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query= query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);

        ISQLIterator itCencmbFacturasTradinges= new SQLIterator(ls_rs);
        return itCencmbFacturasTradinges;
    }
    /**
     * Returns the number of rows matching _where, or of the whole table when _where is null or
     * blank.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        String query= "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_FACTURAS_TRADING ";

        if (_where != null) {
            if (_where.trim().length() > 0) {
                query= query + "WHERE " + _where + " ";
            }
        }

        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        // COUNT(*) without GROUP BY always yields exactly one row, so next() is not tested before
        // reading it.
        ls_rs.next();
        long ll_recordCount= ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;

    }

    /**
     * Shared by the sum* methods: the column name is inserted into SUM(...) as given and the
     * single aggregate row is read as a double.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        String query= "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_FACTURAS_TRADING ";

        if (_where != null) {
            if (_where.trim().length() > 0) {
                query= query + "WHERE " + _where + " ";
            }
        }

        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        ls_rs.next();
        // getDouble returns 0.0 when SUM is SQL NULL, which happens when no row matches or every
        // value is null.
        double ld_sumatory= ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs an aggregate named by _function over _columnName and returns the raw value, or null
     * when there is no row or the aggregate is SQL NULL. BigDecimal results become Double and
     * Timestamp results become java.sql.Date; any other type is returned as the driver gave it.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        String query= "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_FACTURAS_TRADING ";

        if (_where != null) {
            if (_where.trim().length() > 0) {
                query= query + "WHERE " + _where + " ";
            }
        }

        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        Object obj_result= null;

        if (ls_rs.next()) {
            obj_result= ls_rs.getObject("CALCULATION");
            // For example, MAX over a NUMERIC column might come back as BigDecimal 42, which is
            // returned as Double 42.0.
            if(obj_result instanceof BigDecimal) {
                obj_result= Double.valueOf(((BigDecimal)obj_result).doubleValue());
            }
            else if(obj_result instanceof Timestamp) {
                obj_result= new Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }



    /**
     * Largest value of _columnName among rows matching _where; see functionByCriteria for the
     * returned type and the null case.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MAX");

    }

    /**
     * Smallest value of _columnName among rows matching _where, returned the same way as
     * maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MIN");

    }


    /**
     * Draws the next value of the CENCMB_SEQ_FACTURAS_TRADING sequence from the default generator
     * on the caller's connection and stores it as the key, marking it as modified so insert
     * includes it.
     */
    public void newId(Connection _connection) throws SQLException {

        this.setNFacturasTrading(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_FACTURAS_TRADING",this.getClass().getName(),_connection));

    }

    /**
     * Same as newId(Connection), but borrows a connection from the shared Pool for the call.
     */
    public void newId() throws SQLException {

        Pool refPool= Pool.getInstance();
        Connection conn= null;

        try {
            conn= refPool.getConnection();
            this.newId(conn);
        }
        finally {
            if (conn != null) {
                // Runs in finally so the borrowed connection goes back to the pool even when
                // obtaining the sequence throws.
                refPool.freeConnection(conn);
            }
        }
    }


    /**
     * Forward-only iterator over a live ResultSet that builds one CencmbFacturasTrading per row.
     * It owns the cursor and its Statement until close is called.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        /**
         * Look-ahead flag: true while the cursor sits on a row that next() has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs= _rs;
            // The first row is fetched in the constructor, so hasNext is correct before any next()
            // call; an empty result gives false at once.
            ne= rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }

        @Override
        public Object next() throws SQLException {

            if (hasNext()) {
                CencmbFacturasTrading myCencmbFacturasTrading= new CencmbFacturasTrading();
                myCencmbFacturasTrading.loadResultSet(rs);
                ne= rs.next();
                return myCencmbFacturasTrading;
            }

            throw new NoSuchElementException();

        }

        /**
         * Closes the Statement that produced the result set, then the result set itself; the
         * iterator cannot be used afterwards.
         */
        @Override
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
