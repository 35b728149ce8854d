/*
 * Maps one row of table CENCMB_CONTSERV_MON_FACTURAS to an object and runs the JDBC statements
 * that read, insert, update and delete it. Static queries count, sum or aggregate rows, and return
 * matches as a Vector or as a cursor-backed iterator. Each column is held as a value plus a Null
 * flag and a Modified flag: setters raise both, while loadResultSet and successful writes clear
 * the Modified flags. Insert and update use those flags to choose which columns go into the
 * statement. OPTIMIST_LOCK acts as a row version: insert writes 1, update matches the held value
 * and writes the next one, and delete matches it too. Callers supply the Connection, except for
 * newId(), which borrows one from the pool.
 */
package com.cydenex.ocen.combustibles.persistence.cont_serv;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbContservMonFacturas {

    /**
     * Fixed ten-column insert used by insertAll; its column order is the order in which insertAll
     * binds parameters 1 to 10, so the two must change together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONTSERV_MON_FACTURAS(N_CONTSERV_MON_FACTURAS,N_USUARIO,FEC_HOR_ACT,N_CONTSERV_PAGOS_MONEDAS,COD_TIPO_PAGO,NUM_PERIODOS,COD_TIPO_PERIODO,PORCENTAJE,COD_CONDICION_PAGO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the held lock value match, so a row whose lock was
     * advanced elsewhere is not touched.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONTSERV_MON_FACTURAS WHERE N_CONTSERV_MON_FACTURAS=? AND OPTIMIST_LOCK=?";

    /**
     * Selects by key; read() loads only the first row this returns.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONTSERV_MON_FACTURAS WHERE N_CONTSERV_MON_FACTURAS=?";

    /**
     * Key column; newId fills it from a database sequence, and update and delete use the value
     * held here in their WHERE clause.
     */
    private long nContservMonFacturas;

    /**
     * Every Null flag starts true, so a new object reports each column as null until a setter or
     * loadResultSet says otherwise, while the primitive value sits at 0.
     */
    private boolean nContservMonFacturasNull = true;

    /**
     * Every Modified flag starts false and is raised by the column's setters; insert and update
     * include a column only when its flag is set.
     */
    private boolean nContservMonFacturasModified = false;

    private long nUsuario;

    private boolean nUsuarioNull = true;

    private boolean nUsuarioModified = false;

    /**
     * Held as java.sql.Date but bound as a Timestamp built from its milliseconds, so the time of
     * day set here reaches the statement.
     */
    private Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

    /**
     * Row version for optimistic locking; insert and insertAll set it to 1 and update advances it
     * by one, wrapping after 99.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private long nContservPagosMonedas;

    private boolean nContservPagosMonedasNull = true;

    private boolean nContservPagosMonedasModified = false;

    /**
     * Raw value as read or set; the getter masks null and the text "null" as an empty string, but
     * inserts and updates bind this raw value.
     */
    private String codTipoPago;

    private boolean codTipoPagoNull = true;

    private boolean codTipoPagoModified = false;

    private long numPeriodos;

    private boolean numPeriodosNull = true;

    private boolean numPeriodosModified = false;

    private String codTipoPeriodo;

    private boolean codTipoPeriodoNull = true;

    private boolean codTipoPeriodoModified = false;

    /**
     * Bound with setDouble, or as Types.DOUBLE NULL; only the Null flag tells a stored 0.0 from a
     * missing value.
     */
    private double porcentaje;

    private boolean porcentajeNull = true;

    private boolean porcentajeModified = false;

    private String codCondicionPago;

    private boolean codCondicionPagoNull = true;

    private boolean codCondicionPagoModified = false;


    /**
     * Gets the value for nContservMonFacturas
     * @return nContservMonFacturas
     */
    public long getNContservMonFacturas()
    {
        return nContservMonFacturas;
    }

    /**
     * Sets the value for nContservMonFacturas
     * @param _nContservMonFacturas
     */
    public void setNContservMonFacturas(long _nContservMonFacturas)
    {
        nContservMonFacturas = _nContservMonFacturas;
        nContservMonFacturasModified = true;
        nContservMonFacturasNull = false;
    }

    /**
     * Marks the column to be written as SQL NULL; the value drops to 0, but only the Null flag
     * decides what gets bound.
     */
    public void setNullNContservMonFacturas()
    {
        nContservMonFacturas = 0L;
        nContservMonFacturasModified = true;
        nContservMonFacturasNull = true;
    }

    /**
     * Returns SUM(N_CONTSERV_MON_FACTURAS) over rows matching _where; each sum method below works
     * the same way for its own column through sumByCriteria.
     */
    public static double sumNContservMonFacturas(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "N_CONTSERV_MON_FACTURAS");
    }

    /**
     * Determines if nContservMonFacturas is null
     * @return true is nContservMonFacturas is null
     */
    public boolean isNullNContservMonFacturas()
    {
        return nContservMonFacturasNull;
    }

    /**
     * Gets the value for nUsuario
     * @return nUsuario
     */
    public long getNUsuario()
    {
        return nUsuario;
    }

    /**
     * Sets the value for nUsuario
     * @param _nUsuario
     */
    public void setNUsuario(long _nUsuario)
    {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario()
    {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Determines if nUsuario is null
     * @return true is nUsuario is null
     */
    public boolean isNullNUsuario()
    {
        return nUsuarioNull;
    }

    /**
     * Gets the value for fecHorAct
     * @return fecHorAct
     */
    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     * Sets the value for fecHorAct
     * @param _fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        // Stores the caller's Date instance itself, so later changes to that object show through
        // this field; passing null sets the Null flag.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets the value for fecHorAct
     * @param _fecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        // Has exactly the same effect as setFecHorAct.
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

    /**
     * Determines if fecHorAct is null
     * @return true is fecHorAct is null
     */
    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    /**
     * Gets the value for optimistLock
     * @return optimistLock
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Sets the value for optimistLock
     * @param _optimistLock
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

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Determines if optimistLock is null
     * @return true is optimistLock is null
     */
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Gets the value for nContservPagosMonedas
     * @return nContservPagosMonedas
     */
    public long getNContservPagosMonedas()
    {
        return nContservPagosMonedas;
    }

    /**
     * Sets the value for nContservPagosMonedas
     * @param _nContservPagosMonedas
     */
    public void setNContservPagosMonedas(long _nContservPagosMonedas)
    {
        nContservPagosMonedas = _nContservPagosMonedas;
        nContservPagosMonedasModified = true;
        nContservPagosMonedasNull = false;
    }

    public void setNullNContservPagosMonedas()
    {
        nContservPagosMonedas = 0L;
        nContservPagosMonedasModified = true;
        nContservPagosMonedasNull = true;
    }

    public static double sumNContservPagosMonedas(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "N_CONTSERV_PAGOS_MONEDAS");
    }

    /**
     * Determines if nContservPagosMonedas is null
     * @return true is nContservPagosMonedas is null
     */
    public boolean isNullNContservPagosMonedas()
    {
        return nContservPagosMonedasNull;
    }

    /**
     * Gets the value for codTipoPago
     * @return codTipoPago
     */
    public String getCodTipoPago()
    {
        // Returns "" both for a null field and for the text "null", yet isNullCodTipoPago reports
        // the flag: after setCodTipoPago("null") this gives "" while the flag is false and the
        // text "null" is still written.
        if(codTipoPago == null){
            return "";
        }
        if(codTipoPago.equals("null")){
            return "";
        }
        return codTipoPago;
    }

    /**
     * Sets the value for codTipoPago
     * @param _codTipoPago
     */
    public void setCodTipoPago(String _codTipoPago)
    {
        codTipoPago = _codTipoPago;
        codTipoPagoModified = true;
        codTipoPagoNull = (codTipoPago == null);
    }

    public void setNullCodTipoPago()
    {
        codTipoPago = null;
        codTipoPagoModified = true;
        codTipoPagoNull = true;
    }

    /**
     * Determines if codTipoPago is null
     * @return true is codTipoPago is null
     */
    public boolean isNullCodTipoPago()
    {
        return codTipoPagoNull;
    }

    /**
     * Gets the value for numPeriodos
     * @return numPeriodos
     */
    public long getNumPeriodos()
    {
        return numPeriodos;
    }

    /**
     * Sets the value for numPeriodos
     * @param _numPeriodos
     */
    public void setNumPeriodos(long _numPeriodos)
    {
        numPeriodos = _numPeriodos;
        numPeriodosModified = true;
        numPeriodosNull = false;
    }

    public void setNullNumPeriodos()
    {
        numPeriodos = 0L;
        numPeriodosModified = true;
        numPeriodosNull = true;
    }

    public static double sumNumPeriodos(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "NUM_PERIODOS");
    }

    /**
     * Determines if numPeriodos is null
     * @return true is numPeriodos is null
     */
    public boolean isNullNumPeriodos()
    {
        return numPeriodosNull;
    }

    /**
     * Gets the value for codTipoPeriodo
     * @return codTipoPeriodo
     */
    public String getCodTipoPeriodo()
    {
        // Same masking of null and the text "null" as getCodTipoPago.
        if(codTipoPeriodo == null){
            return "";
        }
        if(codTipoPeriodo.equals("null")){
            return "";
        }
        return codTipoPeriodo;
    }

    /**
     * Sets the value for codTipoPeriodo
     * @param _codTipoPeriodo
     */
    public void setCodTipoPeriodo(String _codTipoPeriodo)
    {
        codTipoPeriodo = _codTipoPeriodo;
        codTipoPeriodoModified = true;
        codTipoPeriodoNull = (codTipoPeriodo == null);
    }

    public void setNullCodTipoPeriodo()
    {
        codTipoPeriodo = null;
        codTipoPeriodoModified = true;
        codTipoPeriodoNull = true;
    }

    /**
     * Determines if codTipoPeriodo is null
     * @return true is codTipoPeriodo is null
     */
    public boolean isNullCodTipoPeriodo()
    {
        return codTipoPeriodoNull;
    }

    /**
     * Gets the value for porcentaje
     * @return porcentaje
     */
    public double getPorcentaje()
    {
        return porcentaje;
    }

    /**
     * Sets the value for porcentaje
     * @param _porcentaje
     */
    public void setPorcentaje(double _porcentaje)
    {
        porcentaje = _porcentaje;
        porcentajeModified = true;
        porcentajeNull = false;
    }

    public void setNullPorcentaje()
    {
        porcentaje = 0.0;
        porcentajeModified = true;
        porcentajeNull = true;
    }

    public static double sumPorcentaje(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "PORCENTAJE");
    }

    /**
     * Determines if porcentaje is null
     * @return true is porcentaje is null
     */
    public boolean isNullPorcentaje()
    {
        return porcentajeNull;
    }

    /**
     * Gets the value for codCondicionPago
     * @return codCondicionPago
     */
    public String getCodCondicionPago()
    {
        // Same masking of null and the text "null" as getCodTipoPago.
        if(codCondicionPago == null){
            return "";
        }
        if(codCondicionPago.equals("null")){
            return "";
        }
        return codCondicionPago;
    }

    /**
     * Sets the value for codCondicionPago
     * @param _codCondicionPago
     */
    public void setCodCondicionPago(String _codCondicionPago)
    {
        codCondicionPago = _codCondicionPago;
        codCondicionPagoModified = true;
        codCondicionPagoNull = (codCondicionPago == null);
    }

    public void setNullCodCondicionPago()
    {
        codCondicionPago = null;
        codCondicionPagoModified = true;
        codCondicionPagoNull = true;
    }

    /**
     * Determines if codCondicionPago is null
     * @return true is codCondicionPago is null
     */
    public boolean isNullCodCondicionPago()
    {
        return codCondicionPagoNull;
    }

    /**
     * Builds a new object through the public setters, so every column of the copy is marked
     * modified, null or not, and an insert of the copy lists every column. String columns pass
     * through their getters, so a stored text "null" arrives as ""; the Date instance is shared,
     * not cloned; the lock value is carried over.
     */
    public CencmbContservMonFacturas copy()
    {
        CencmbContservMonFacturas newObj = new CencmbContservMonFacturas();
        if(nContservMonFacturasNull)
        {
            newObj.setNullNContservMonFacturas();
        }
        else
        {
            newObj.setNContservMonFacturas(getNContservMonFacturas());
        }
        if(nUsuarioNull)
        {
            newObj.setNullNUsuario();
        }
        else
        {
            newObj.setNUsuario(getNUsuario());
        }
        if(fecHorActNull)
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            newObj.setFecHorAct(getFecHorAct());
        }
        if(optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }
        if(nContservPagosMonedasNull)
        {
            newObj.setNullNContservPagosMonedas();
        }
        else
        {
            newObj.setNContservPagosMonedas(getNContservPagosMonedas());
        }
        if(codTipoPagoNull)
        {
            newObj.setNullCodTipoPago();
        }
        else
        {
            newObj.setCodTipoPago(getCodTipoPago());
        }
        if(numPeriodosNull)
        {
            newObj.setNullNumPeriodos();
        }
        else
        {
            newObj.setNumPeriodos(getNumPeriodos());
        }
        if(codTipoPeriodoNull)
        {
            newObj.setNullCodTipoPeriodo();
        }
        else
        {
            newObj.setCodTipoPeriodo(getCodTipoPeriodo());
        }
        if(porcentajeNull)
        {
            newObj.setNullPorcentaje();
        }
        else
        {
            newObj.setPorcentaje(getPorcentaje());
        }
        if(codCondicionPagoNull)
        {
            newObj.setNullCodCondicionPago();
        }
        else
        {
            newObj.setCodCondicionPago(getCodCondicionPago());
        }
        return newObj;
    }

    /**
     * Called after loadResultSet and after a successful insert, insertAll or update, so later
     * writes send only columns changed since then.
     */
    protected void resetModifiedFlags()
    {
        nContservMonFacturasModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nContservPagosMonedasModified = false;
        codTipoPagoModified = false;
        numPeriodosModified = false;
        codTipoPeriodoModified = false;
        porcentajeModified = false;
        codCondicionPagoModified = false;
    }

    /**
     * Called after delete; with every flag raised, a following insert lists every column,
     * including those still null.
     */
    protected void setModifiedFlags()
    {
            nContservMonFacturasModified = true;
            nUsuarioModified = true;
            fecHorActModified = true;
            optimistLockModified = true;
            nContservPagosMonedasModified = true;
            codTipoPagoModified = true;
            numPeriodosModified = true;
            codTipoPeriodoModified = true;
            porcentajeModified = true;
            codCondicionPagoModified = true;
    }

    /**
     * Builds an INSERT listing only the modified columns plus OPTIMIST_LOCK, binds them in the
     * same order, and writes lock value 1. Example: on a new object after
     * setNContservMonFacturas(7) and setNUsuario(3), the columns become
     * "N_CONTSERV_MON_FACTURAS","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" with four placeholders.
     * It returns true or throws.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // These capacities are only starting sizes; StringBuffer grows as needed.
        StringBuffer strColumns = new StringBuffer(179);
        StringBuffer strValues = new StringBuffer(30);
        // Separator written before each column: a space for the first and a comma after that, so
        // neither list starts with a comma.
        char cFirstTime = ' ';

        // Fills FEC_HOR_ACT with the current time unless the caller set it, or set it null, since
        // the last flag reset; after loadResultSet the flag is clear, so each write of a loaded
        // object refreshes it.
        if(!fecHorActModified)
        {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // Names are quoted identifiers here; each block must test the same flag, in the same
        // order, as its binding block below, or values land in the wrong columns.
        if(nContservMonFacturasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTSERV_MON_FACTURAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(nContservPagosMonedasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTSERV_PAGOS_MONEDAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codTipoPagoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_PAGO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(numPeriodosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_PERIODOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codTipoPeriodoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_PERIODO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(porcentajeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PORCENTAJE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codCondicionPagoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CONDICION_PAGO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        // OPTIMIST_LOCK is appended unconditionally as the last column, whatever its Modified flag
        // says.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

        // Produces INSERT INTO CENCMB_CONTSERV_MON_FACTURAS( columns ) VALUES ( placeholders )
        // from the two lists built above.
        StringBuffer strSentence = new StringBuffer(52+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONTSERV_MON_FACTURAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes are 1-based, and this one advances only for columns that were
        // listed.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            if(nContservMonFacturasModified)
            {
                // A listed column whose Null flag is set is bound as SQL NULL with a JDBC type
                // matching its kind: NUMERIC, DATE, VARCHAR or DOUBLE.
                if(nContservMonFacturasNull){
                    ps.setNull(iIndex, Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, nContservMonFacturas);
                }
                iIndex++;
            }
            if(nUsuarioModified)
            {
                if(nUsuarioNull){
                    ps.setNull(iIndex, Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if(fecHorActModified)
            {
                if(fecHorActNull){
                    ps.setNull(iIndex, Types.DATE);
                }else{
                    // Converted to Timestamp so the full milliseconds, time of day included, are
                    // bound.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if(nContservPagosMonedasModified)
            {
                if(nContservPagosMonedasNull){
                    ps.setNull(iIndex, Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, nContservPagosMonedas);
                }
                iIndex++;
            }
            if(codTipoPagoModified)
            {
                if(codTipoPagoNull){
                    ps.setNull(iIndex, Types.VARCHAR);
                }else{
                    ps.setString(iIndex, codTipoPago);
                }
                iIndex++;
            }
            if(numPeriodosModified)
            {
                if(numPeriodosNull){
                    ps.setNull(iIndex, Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, numPeriodos);
                }
                iIndex++;
            }
            if(codTipoPeriodoModified)
            {
                if(codTipoPeriodoNull){
                    ps.setNull(iIndex, Types.VARCHAR);
                }else{
                    ps.setString(iIndex, codTipoPeriodo);
                }
                iIndex++;
            }
            if(porcentajeModified)
            {
                if(porcentajeNull){
                    ps.setNull(iIndex, Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex, porcentaje);
                }
                iIndex++;
            }
            if(codCondicionPagoModified)
            {
                if(codCondicionPagoNull){
                    ps.setNull(iIndex, Types.VARCHAR);
                }else{
                    ps.setString(iIndex, codCondicionPago);
                }
                iIndex++;
            }
            // The lock parameter is always last and always 1; the field is set before the
            // statement runs, so if executeUpdate throws, the object already holds 1 while its
            // Modified flags stay raised.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();

        }
        finally
        {
            if(ps!=null){
                ps.close();
            }
        }

        // Reached only after executeUpdate succeeds; the statement is closed in finally either
        // way.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all ten columns through SQL_INSERT_ALL, ignoring the Modified flags and using only
     * the Null flags. Unlike insert, it does not default FEC_HOR_ACT, so a never-set timestamp is
     * written as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(nContservMonFacturasNull){
                ps.setNull(iIndex, Types.NUMERIC);
            }else{
                ps.setLong(iIndex, nContservMonFacturas);
            }
            iIndex++;
            if(nUsuarioNull){
                ps.setNull(iIndex, Types.NUMERIC);
            }else{
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if(fecHorActNull){
                ps.setNull(iIndex, Types.DATE);
            }else{
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if(nContservPagosMonedasNull){
                ps.setNull(iIndex, Types.NUMERIC);
            }else{
                ps.setLong(iIndex, nContservPagosMonedas);
            }
            iIndex++;
            if(codTipoPagoNull){
                ps.setNull(iIndex, Types.VARCHAR);
            }else{
                ps.setString(iIndex, codTipoPago);
            }
            iIndex++;
            if(numPeriodosNull){
                ps.setNull(iIndex, Types.NUMERIC);
            }else{
                ps.setLong(iIndex, numPeriodos);
            }
            iIndex++;
            if(codTipoPeriodoNull){
                ps.setNull(iIndex, Types.VARCHAR);
            }else{
                ps.setString(iIndex, codTipoPeriodo);
            }
            iIndex++;
            if(porcentajeNull){
                ps.setNull(iIndex, Types.DOUBLE);
            }else{
                ps.setDouble(iIndex, porcentaje);
            }
            iIndex++;
            if(codCondicionPagoNull){
                ps.setNull(iIndex, Types.VARCHAR);
            }else{
                ps.setString(iIndex, codCondicionPago);
            }
            iIndex++;
            // Parameter 10, OPTIMIST_LOCK, starts at 1 here as in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();

        }
        finally
        {
            if(ps!=null){
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Builds an UPDATE whose SET list holds the modified columns plus OPTIMIST_LOCK, matching the
     * row by key and by the lock value the object holds. On success the object takes the new lock
     * and clears its flags. When no row matches, GcgcCorruptedRegisterException is thrown and the
     * object keeps its old lock and flags.
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(199);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Replaced by the computed next lock once the SET columns are bound.
        long lNextOptimistLock = 1;

        // Same current-time default for FEC_HOR_ACT as in insert.
        if(!fecHorActModified)
        {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // Unquoted names here, each followed by =?; the order must match the binding blocks below.
        if(nContservMonFacturasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_CONTSERV_MON_FACTURAS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(nUsuarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(nContservPagosMonedasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_CONTSERV_PAGOS_MONEDAS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(codTipoPagoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_PAGO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(numPeriodosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_PERIODOS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(codTipoPeriodoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_PERIODO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(porcentajeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PORCENTAJE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(codCondicionPagoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CONDICION_PAGO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        // The lock column always ends the SET list, after a comma, or after a space when no other
        // column was listed.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // Guards the statement on at least one flagged column besides the lock; when the guard
        // fails, nothing is written, the flags stay as they are, and true is still returned.
        if(hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(92+strSet.length());
            strSentence.append("UPDATE CENCMB_CONTSERV_MON_FACTURAS SET ");
            strSentence.append(strSet);
            // WHERE parameters follow all SET parameters: first the key held in the field, then
            // the lock as it was before this update. If the key was changed through its setter,
            // the WHERE clause uses that new value.
            strSentence.append(" WHERE N_CONTSERV_MON_FACTURAS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if(nContservMonFacturasModified)
                {
                    if(nContservMonFacturasNull){
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, nContservMonFacturas);
                    }
                    iIndex++;
                }
                if(nUsuarioModified)
                {
                    if(nUsuarioNull){
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                if(fecHorActModified)
                {
                    if(fecHorActNull){
                        psUpdate.setNull(iIndex, Types.DATE);
                    }else{
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if(nContservPagosMonedasModified)
                {
                    if(nContservPagosMonedasNull){
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, nContservPagosMonedas);
                    }
                    iIndex++;
                }
                if(codTipoPagoModified)
                {
                    if(codTipoPagoNull){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, codTipoPago);
                    }
                    iIndex++;
                }
                if(numPeriodosModified)
                {
                    if(numPeriodosNull){
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, numPeriodos);
                    }
                    iIndex++;
                }
                if(codTipoPeriodoModified)
                {
                    if(codTipoPeriodoNull){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, codTipoPeriodo);
                    }
                    iIndex++;
                }
                if(porcentajeModified)
                {
                    if(porcentajeNull){
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex, porcentaje);
                    }
                    iIndex++;
                }
                if(codCondicionPagoModified)
                {
                    if(codCondicionPagoNull){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, codCondicionPago);
                    }
                    iIndex++;
                }
                // The lock advances by one up to 99, then wraps to 1: 5 becomes 6, 98 becomes 99,
                // 99 becomes 1, and a lock of 0 on an object never loaded becomes 1.
                if(optimistLock<99){
                    lNextOptimistLock = optimistLock + 1;
                }else{
                    lNextOptimistLock = 1;
                }
                // Binds the new lock into the SET list, followed by the key and the old lock for
                // the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, nContservMonFacturas);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row holds this key with this lock, for instance after another
                // writer advanced the lock or removed the row.
                if(psUpdate.executeUpdate()==0){
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_MON_FACTURAS");
                }
            }
            finally
            {
                if(psUpdate!=null){
                    psUpdate.close();
                }

            }

            // The object adopts the new lock only after the statement succeeded, so its next
            // update or delete matches the row as just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row with this key and lock, throwing GcgcCorruptedRegisterException when none
     * matches. Afterwards the object keeps its values and lock, and every column is marked
     * modified so that a later insert writes them all.
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Binds the key first and the held lock second, matching the two placeholders of
            // SQL_DELETE.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nContservMonFacturas);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if(ps.executeUpdate()==0){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_MON_FACTURAS");
            }
        }
        finally
        {
            if(ps!=null){
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the given key, or null when no row has it. The result set is
     * released by closing its statement, which JDBC defines to close the statement's result sets.
     */
    public static  CencmbContservMonFacturas read(Connection _connection, long _nContservMonFacturas) throws SQLException {
        CencmbContservMonFacturas refCencmbContservMonFacturas = new  CencmbContservMonFacturas();
        PreparedStatement ps = null;
        int iIndex = 1;
        
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nContservMonFacturas);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded; any further row with the same key is ignored.
        if(rs.next()){
            refCencmbContservMonFacturas.loadResultSet(rs);
        }else{
            refCencmbContservMonFacturas = null;
        }
        ps.close();

        return refCencmbContservMonFacturas;
    }

    /**
     * Copies the current row of _rs into this object by column name, so the rows may come from any
     * query that returns these column names, such as SELECT *. Each Null flag comes from wasNull
     * right after its own column is read, which is why every read stays paired with its flag.
     * Clearing the Modified flags at the end makes the loaded state count as unchanged.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nContservMonFacturas = _rs.getLong("N_CONTSERV_MON_FACTURAS");
        nContservMonFacturasNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // getDate is called twice; a non-null value is copied into a new java.sql.Date, and the
        // wasNull below refers to the last of these reads.
        if(_rs.getDate("FEC_HOR_ACT")!=null){
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }else{
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nContservPagosMonedas = _rs.getLong("N_CONTSERV_PAGOS_MONEDAS");
        nContservPagosMonedasNull = _rs.wasNull();
        codTipoPago = _rs.getString("COD_TIPO_PAGO");
        codTipoPagoNull = _rs.wasNull();
        numPeriodos = _rs.getLong("NUM_PERIODOS");
        numPeriodosNull = _rs.wasNull();
        codTipoPeriodo = _rs.getString("COD_TIPO_PERIODO");
        codTipoPeriodoNull = _rs.wasNull();
        porcentaje = _rs.getDouble("PORCENTAJE");
        porcentajeNull = _rs.wasNull();
        codCondicionPago = _rs.getString("COD_CONDICION_PAGO");
        codCondicionPagoNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with the optional _where and _sort text spliced in, and returns every matching
     * row as a loaded object in a Vector, empty when none match. Null or blank fragments are left
     * out; non-blank ones must be valid SQL without the WHERE or ORDER BY keywords, which are
     * added here.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONTSERV_MON_FACTURAS ";
        if(_where!=null && _where.trim().length()>0){
            query += "WHERE " + _where + " ";
        }
        if(_sort!=null && _sort.trim().length()>0){
            query += " ORDER BY " + _sort + " ";
        }
        // A plain Statement fits because the fragments are raw SQL with no parameters; it and its
        // result set are both closed before returning.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbContservMonFacturases = new Vector();
        while (ls_rs.next()){
            CencmbContservMonFacturas myCencmbContservMonFacturas = new CencmbContservMonFacturas();
            myCencmbContservMonFacturas.loadResultSet(ls_rs);
            myCencmbContservMonFacturases.addElement(myCencmbContservMonFacturas);
        }
        ls_rs.close();
        myStatement.close();

        return myCencmbContservMonFacturases;
    }

    /**
     * Same query as search, but rows are turned into objects one at a time through SQLIterator.
     * The statement stays open after return; the caller owns the iterator and must call its
     * close() to release it.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONTSERV_MON_FACTURAS ";
        if(_where!=null && _where.trim().length()>0){
            query += "WHERE " + _where + " ";
        }
        if(_sort!=null && _sort.trim().length()>0){
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbContservMonFacturases = new SQLIterator(ls_rs);

        return itCencmbContservMonFacturases;
    }

    /**
     * Returns COUNT(*) for rows matching the optional _where text; 0 means no match.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTSERV_MON_FACTURAS ";
        if(_where!=null && _where.trim().length()>0){
            query+="WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, so next() is called without checking its result.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Shared by the public sum methods, with _columnName spliced in as text. With no matching rows
     * SUM is SQL NULL, which getDouble reads as 0.0, so an empty match and a true zero total both
     * return 0.0. The SUMATORY alias must match the name read below.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONTSERV_MON_FACTURAS ";
        if(_where!=null && _where.trim().length()>0){
            query+="WHERE " + _where + " ";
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
     * Runs _function(_columnName) for maxByCriteria and minByCriteria, both spliced in as text.
     * Returns null when there is no row or the result is SQL NULL. A BigDecimal becomes a Double
     * (12.50 becomes 12.5), a Timestamp becomes a java.sql.Date with the same milliseconds, and
     * any other type is returned as the driver gives it.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONTSERV_MON_FACTURAS ";
        if(_where!=null && _where.trim().length()>0){
            query+="WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal){
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }else if(obj_result instanceof Timestamp){
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;                
    }

    /**
     * _columnName can be any column of this table passed as text; functionByCriteria describes the
     * returned types.
     */
    public static  Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    /**
     * Same as maxByCriteria but with MIN.
     */
    public static  Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENCMB_SEQ_CONTSERV_MON_FACTUR from the default generator,
     * passing this class's name, and stores it as the key, marked modified and non-null. No row is
     * written; insert must follow.
     */
    public void newId(Connection _connection) throws SQLException{
        setNContservMonFacturas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONTSERV_MON_FACTUR", getClass().getName(), _connection));
    }

    /**
     * Does the same with a connection borrowed from the shared Pool, handing it back in finally
     * even when the sequence call throws.
     */
    public void newId() throws SQLException{
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{
            conn = refPool.getConnection();
            newId(conn);
        }finally{
            if(conn!=null){
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Wraps an open ResultSet and turns each row into a CencmbContservMonFacturas on demand. It
     * reads one row ahead: ne records whether the cursor currently sits on a row not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator{

        ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row at once, so an empty result makes hasNext() false before any
         * next() call.
         */
        public SQLIterator(ResultSet _rs) throws SQLException{
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException{
            return ne;
        }

        /**
         * Loads the current row and then advances, so hasNext reflects the row after the one
         * returned; past the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException{
            if(hasNext()){
                CencmbContservMonFacturas myCencmbContservMonFacturas = new CencmbContservMonFacturas();
                myCencmbContservMonFacturas.loadResultSet(rs);
                ne = rs.next();
                return myCencmbContservMonFacturas;
            }else{
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement reached through the result set, the one searchIterator left open,
         * and then the result set.
         */
        public void close() throws SQLException{
            rs.getStatement().close();
            rs.close();
        }
    };
}
