/*
 * Maps one row of table CENCMB_COMPROMISOS_CALIDAD to an object with fifteen columns, each held as
 * a value plus a null flag and a modified flag. Setters and loadResultSet fill the fields. insert
 * and update write only the columns whose modified flag is set, insertAll writes all of them, and
 * each successful insert or update clears the modified flags. Rows are keyed by
 * N_COMPROMISOS_CALIDAD, normally assigned through newId before inserting, and OPTIMIST_LOCK works
 * as a version: insert stores 1, while update and delete match the current value and update
 * advances it. Static methods run searches, counts, sums and min/max with caller-supplied WHERE
 * and ORDER BY text appended straight into the SQL; searchIterator returns a nested iterator that
 * the caller must close.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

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

//NOTE: This class represents a database table
public class CencmbCompromisosCalidad {
    //Attributes
    private long nCompromisosCalidad;
    /**
     * Null and Modified flags for N_COMPROMISOS_CALIDAD, the key that update and delete match in
     * their WHERE clause. Every column repeats this triple. Null starts true, so a fresh object
     * reports each column as null until a setter or loadResultSet runs. Modified starts false, so
     * insert and update skip the column until something assigns it.
     */
    private boolean nCompromisosCalidadNull = true;
    private boolean nCompromisosCalidadModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * fecHorAct is a java.sql.Date, but insert, insertAll and update bind it as a Timestamp built
     * from its milliseconds. insert and update fill it with the current time when no setter has
     * marked it modified.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * optimistLock is the row version: insert stores 1 and update cycles it from 1 up to 99 and
     * back to 1. update and delete both require the table row to still carry this value.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nComprPago;
    private boolean nComprPagoNull = true;
    private boolean nComprPagoModified = false;
    private long nContcalLimDetalle;
    private boolean nContcalLimDetalleNull = true;
    private boolean nContcalLimDetalleModified = false;
    private long nContcalLimites;
    private boolean nContcalLimitesNull = true;
    private boolean nContcalLimitesModified = false;
    private long codParametro;
    private boolean codParametroNull = true;
    private boolean codParametroModified = false;
    private double valor;
    private boolean valorNull = true;
    private boolean valorModified = false;
    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    private double penalizacion;
    private boolean penalizacionNull = true;
    private boolean penalizacionModified = false;
    private double penalizacionLim;
    private boolean penalizacionLimNull = true;
    private boolean penalizacionLimModified = false;
    /**
     * aplica is the only String column. A null reference here is what marks APLICA as SQL NULL,
     * and getAplica hides both null and the text "null" behind an empty string.
     */
    private String aplica;
    private boolean aplicaNull = true;
    private boolean aplicaModified = false;
    private double factorHumedad;
    private boolean factorHumedadNull = true;
    private boolean factorHumedadModified = false;
    private double penalizacionMen;
    private boolean penalizacionMenNull = true;
    private boolean penalizacionMenModified = false;

    //Methods
    //Getter and Setter methods
    //N_COMPROMISOS_CALIDAD
    public long getNCompromisosCalidad() {
        return nCompromisosCalidad;
    }

    /**
     * Assigning any value, zero included, clears the null flag and marks the column for the next
     * insert or update. Every numeric setter below follows this pattern.
     */
    public void setNCompromisosCalidad(long _nCompromisosCalidad) {
        nCompromisosCalidad = _nCompromisosCalidad;
        nCompromisosCalidadModified = true;
        nCompromisosCalidadNull = false;
    }

    /**
     * The 0 stored here is only a placeholder. The writers check the Null flag and bind SQL NULL,
     * so this 0 does not reach the table through insert, insertAll or update.
     */
    public void setNullNCompromisosCalidad() {
        nCompromisosCalidad = 0;
        nCompromisosCalidadModified = true;
        nCompromisosCalidadNull = true;
    }

    /**
     * Delegates to sumByCriteria with this column name, so the long key is summed as a double. A
     * filter matching no rows gives 0.0, because SQL SUM yields NULL there and getDouble returns
     * NULL as 0.
     */
    public static double sumNCompromisosCalidad(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "N_COMPROMISOS_CALIDAD");
    }

    public boolean isNullNCompromisosCalidad() {
        return nCompromisosCalidadNull;
    }

    //N_USUARIO
    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    //FEC_HOR_ACT
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * The null flag follows the argument, so passing null acts like setNullFecHorAct. Either way
     * the column is marked modified, which stops insert and update from replacing it with the
     * current time.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Same effect as setFecHorAct: it stores the reference and derives the null flag from it.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Marking the column modified while null makes insert and update write NULL rather than fill
     * in the current time.
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * After a load this flag comes from wasNull following the getDate call in loadResultSet.
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    //OPTIMIST_LOCK
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setting the lock changes which row update and delete will match, since both put this value
     * in their WHERE clause. insert, insertAll and update also call this themselves.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    //N_COMPR_PAGO
    public long getNComprPago() {
        return nComprPago;
    }

    public void setNComprPago(long _nComprPago) {
        nComprPago = _nComprPago;
        nComprPagoModified = true;
        nComprPagoNull = false;
    }

    public void setNullNComprPago() {
        nComprPago = 0;
        nComprPagoModified = true;
        nComprPagoNull = true;
    }

    public static double sumNComprPago(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "N_COMPR_PAGO");
    }

    public boolean isNullNComprPago() {
        return nComprPagoNull;
    }

    //N_CONTCAL_LIM_DETALLE
    public long getNContcalLimDetalle() {
        return nContcalLimDetalle;
    }

    public void setNContcalLimDetalle(long _nContcalLimDetalle) {
        nContcalLimDetalle = _nContcalLimDetalle;
        nContcalLimDetalleModified = true;
        nContcalLimDetalleNull = false;
    }

    public void setNullNContcalLimDetalle() {
        nContcalLimDetalle = 0;
        nContcalLimDetalleModified = true;
        nContcalLimDetalleNull = true;
    }

    public static double sumNContcalLimDetalle(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONTCAL_LIM_DETALLE");
    }

    public boolean isNullNContcalLimDetalle() {
        return nContcalLimDetalleNull;
    }

    //N_CONTCAL_LIMITES
    public long getNContcalLimites() {
        return nContcalLimites;
    }

    public void setNContcalLimites(long _nContcalLimites) {
        nContcalLimites = _nContcalLimites;
        nContcalLimitesModified = true;
        nContcalLimitesNull = false;
    }

    public void setNullNContcalLimites() {
        nContcalLimites = 0;
        nContcalLimitesModified = true;
        nContcalLimitesNull = true;
    }

    public static double sumNContcalLimites(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONTCAL_LIMITES");
    }

    public boolean isNullNContcalLimites() {
        return nContcalLimitesNull;
    }

    //COD_PARAMETRO
    public long getCodParametro() {
        return codParametro;
    }

    public void setCodParametro(long _codParametro) {
        codParametro = _codParametro;
        codParametroModified = true;
        codParametroNull = false;
    }

    public void setNullCodParametro() {
        codParametro = 0;
        codParametroModified = true;
        codParametroNull = true;
    }

    public static double sumCodParametro(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "COD_PARAMETRO");
    }

    public boolean isNullCodParametro() {
        return codParametroNull;
    }

    //VALOR
    public double getValor() {
        return valor;
    }

    public void setValor(double _valor) {
        valor = _valor;
        valorModified = true;
        valorNull = false;
    }

    public void setNullValor() {
        valor = 0.0;
        valorModified = true;
        valorNull = true;
    }

    public static double sumValor(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR");
    }

    public boolean isNullValor() {
        return valorNull;
    }

    //COD_UNIDAD
    public long getCodUnidad() {
        return codUnidad;
    }

    public void setCodUnidad(long _codUnidad) {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }

    public void setNullCodUnidad() {
        codUnidad = 0;
        codUnidadModified = true;
        codUnidadNull = true;
    }

    public static double sumCodUnidad(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }

    public boolean isNullCodUnidad() {
        return codUnidadNull;
    }

    //PENALIZACION
    public double getPenalizacion() {
        return penalizacion;
    }

    public void setPenalizacion(double _penalizacion) {
        penalizacion = _penalizacion;
        penalizacionModified = true;
        penalizacionNull = false;
    }

    public void setNullPenalizacion() {
        penalizacion = 0.0;
        penalizacionModified = true;
        penalizacionNull = true;
    }

    public static double sumPenalizacion(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "PENALIZACION");
    }

    public boolean isNullPenalizacion() {
        return penalizacionNull;
    }

    //PENALIZACION_LIM
    public double getPenalizacionLim() {
        return penalizacionLim;
    }

    public void setPenalizacionLim(double _penalizacionLim) {
        penalizacionLim = _penalizacionLim;
        penalizacionLimModified = true;
        penalizacionLimNull = false;
    }

    public void setNullPenalizacionLim() {
        penalizacionLim = 0.0;
        penalizacionLimModified = true;
        penalizacionLimNull = true;
    }

    public static double sumPenalizacionLim(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "PENALIZACION_LIM");
    }

    public boolean isNullPenalizacionLim() {
        return penalizacionLimNull;
    }

    //APLICA
    public String getAplica() {
        // A null reference and the four-letter text "null" both come back as an empty string, so
        // this getter cannot tell them apart from an empty value; isNullAplica reports only the
        // null reference.
        if(aplica == null)return "";
        if(aplica.equals("null"))return "";
        return aplica;
    }

    /**
     * The null flag follows the argument, so setAplica(null) equals setNullAplica.
     * setAplica("null") keeps aplicaNull false, and insert or update then write that literal text.
     */
    public void setAplica(String _aplica) {
        aplica = _aplica;
        aplicaModified = true;
        aplicaNull = (aplica == null);
    }

    public void setNullAplica() {
        aplica = null;
        aplicaModified = true;
        aplicaNull = true;
    }

    public boolean isNullAplica() {
        return aplicaNull;
    }

    //FACTOR_HUMEDAD
    public double getFactorHumedad() {
        return factorHumedad;
    }

    public void setFactorHumedad(double _factorHumedad) {
        factorHumedad = _factorHumedad;
        factorHumedadModified = true;
        factorHumedadNull = false;
    }

    public void setNullFactorHumedad() {
        factorHumedad = 0.0;
        factorHumedadModified = true;
        factorHumedadNull = true;
    }

    public static double sumFactorHumedad(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "FACTOR_HUMEDAD");
    }

    public boolean isNullFactorHumedad() {
        return factorHumedadNull;
    }

    //PENALIZACION_MEN
    public double getPenalizacionMen() {
        return penalizacionMen;
    }

    public void setPenalizacionMen(double _penalizacionMen) {
        penalizacionMen = _penalizacionMen;
        penalizacionMenModified = true;
        penalizacionMenNull = false;
    }

    public void setNullPenalizacionMen() {
        penalizacionMen = 0.0;
        penalizacionMenModified = true;
        penalizacionMenNull = true;
    }

    public static double sumPenalizacionMen(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "PENALIZACION_MEN");
    }

    public boolean isNullPenalizacionMen() {
        return penalizacionMenNull;
    }

    /**
    * Returns a copy of the object with the same values and null states.
    */
    public CencmbCompromisosCalidad copy() {
        // Each column is copied through its setter or setNull method. The copy therefore has the
        // same values and null flags, but all fifteen Modified flags are set, and calling insert
        // on it writes every column, including the key unless newId replaces it first.
        CencmbCompromisosCalidad newObj = new CencmbCompromisosCalidad();
        if(nCompromisosCalidadNull) { newObj.setNullNCompromisosCalidad(); } else { newObj.setNCompromisosCalidad(getNCompromisosCalidad()); }
        if(nUsuarioNull) { newObj.setNullNUsuario(); } else { newObj.setNUsuario(getNUsuario()); }
        if(fecHorActNull) { newObj.setNullFecHorAct(); } else { newObj.setFecHorAct(getFecHorAct()); }
        if(optimistLockNull) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock(getOptimistLock()); }
        if(nComprPagoNull) { newObj.setNullNComprPago(); } else { newObj.setNComprPago(getNComprPago()); }
        if(nContcalLimDetalleNull) { newObj.setNullNContcalLimDetalle(); } else { newObj.setNContcalLimDetalle(getNContcalLimDetalle()); }
        if(nContcalLimitesNull) { newObj.setNullNContcalLimites(); } else { newObj.setNContcalLimites(getNContcalLimites()); }
        if(codParametroNull) { newObj.setNullCodParametro(); } else { newObj.setCodParametro(getCodParametro()); }
        if(valorNull) { newObj.setNullValor(); } else { newObj.setValor(getValor()); }
        if(codUnidadNull) { newObj.setNullCodUnidad(); } else { newObj.setCodUnidad(getCodUnidad()); }
        if(penalizacionNull) { newObj.setNullPenalizacion(); } else { newObj.setPenalizacion(getPenalizacion()); }
        if(penalizacionLimNull) { newObj.setNullPenalizacionLim(); } else { newObj.setPenalizacionLim(getPenalizacionLim()); }
        // APLICA is copied through getAplica, so a stored text "null" arrives in the copy as an
        // empty string with its null flag false.
        if(aplicaNull) { newObj.setNullAplica(); } else { newObj.setAplica(getAplica()); }
        if(factorHumedadNull) { newObj.setNullFactorHumedad(); } else { newObj.setFactorHumedad(getFactorHumedad()); }
        if(penalizacionMenNull) { newObj.setNullPenalizacionMen(); } else { newObj.setPenalizacionMen(getPenalizacionMen()); }
        return newObj;
    }

    /**
    * Sets all the dirty flags to false because this object matched the datastore
    */
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update, and by loadResultSet, so the
        // object then counts as matching its row. A further update then writes only the refreshed
        // date column and the next lock.
        nCompromisosCalidadModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nComprPagoModified = false;
        nContcalLimDetalleModified = false;
        nContcalLimitesModified = false;
        codParametroModified = false;
        valorModified = false;
        codUnidadModified = false;
        penalizacionModified = false;
        penalizacionLimModified = false;
        aplicaModified = false;
        factorHumedadModified = false;
        penalizacionMenModified = false;
    }

    /**
    * Forces the modified flags that indicates this object doesn't match the datastore records
    */
    protected void setModifiedFlags() {
        // Used by delete, after which the object has no row. With every flag set, a following
        // insert writes all columns again from the values still held, with their null flags
        // unchanged.
        nCompromisosCalidadModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nComprPagoModified = true;
        nContcalLimDetalleModified = true;
        nContcalLimitesModified = true;
        codParametroModified = true;
        valorModified = true;
        codUnidadModified = true;
        penalizacionModified = true;
        penalizacionLimModified = true;
        aplicaModified = true;
        factorHumedadModified = true;
        penalizacionMenModified = true;
    }

    /**
    * Insert the attributes of this object into the database IF their modified flag is true.
    * The new primary key field must be set into the object previously calling to newId.
    * The optimistic lock field will be set into the object.
    */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(241);
        StringBuffer strValues = new StringBuffer(45);
        char cFirstTime = ' ';
        //Default values
        if(!fecHorActModified)setFecHorAct(new Date(System.currentTimeMillis()));
        // Each block adds a quoted column name and a placeholder, led by cFirstTime: a space
        // before the first entry and a comma after it. With only N_USUARIO and FEC_HOR_ACT
        // modified, the lists become ' "N_USUARIO","FEC_HOR_ACT"' and ' ?,?'. These blocks must
        // stay in the same order as the binding blocks below.
        if(nCompromisosCalidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_COMPROMISOS_CALIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nComprPagoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_COMPR_PAGO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nContcalLimDetalleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTCAL_LIM_DETALLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nContcalLimitesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTCAL_LIMITES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codParametroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PARAMETRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(valorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codUnidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(penalizacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PENALIZACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(penalizacionLimModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PENALIZACION_LIM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(aplicaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("APLICA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(factorHumedadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FACTOR_HUMEDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(penalizacionMenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PENALIZACION_MEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        //Optimistic lock control
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The capacities passed to the StringBuffers are only starting sizes; the buffers grow
        // when the text is longer.
        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_COMPROMISOS_CALIDAD(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter positions start at 1. iIndex advances only for modified columns, so each
        // value lands on the placeholder that was built for it above.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if(nCompromisosCalidadModified) {
                if(nCompromisosCalidadNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, nCompromisosCalidad); }
                iIndex++;
            }
            if(nUsuarioModified) {
                if(nUsuarioNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, nUsuario); }
                iIndex++;
            }
            if(fecHorActModified) {
                // A present date is bound as a Timestamp from its milliseconds, while a null date
                // is sent as Types.DATE.
                if(fecHorActNull) { ps.setNull(iIndex, Types.DATE); } else { ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
                iIndex++;
            }
            if(nComprPagoModified) {
                if(nComprPagoNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, nComprPago); }
                iIndex++;
            }
            if(nContcalLimDetalleModified) {
                if(nContcalLimDetalleNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, nContcalLimDetalle); }
                iIndex++;
            }
            if(nContcalLimitesModified) {
                if(nContcalLimitesNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, nContcalLimites); }
                iIndex++;
            }
            if(codParametroModified) {
                if(codParametroNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, codParametro); }
                iIndex++;
            }
            if(valorModified) {
                if(valorNull) { ps.setNull(iIndex, Types.DOUBLE); } else { ps.setDouble(iIndex, valor); }
                iIndex++;
            }
            if(codUnidadModified) {
                if(codUnidadNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, codUnidad); }
                iIndex++;
            }
            if(penalizacionModified) {
                if(penalizacionNull) { ps.setNull(iIndex, Types.DOUBLE); } else { ps.setDouble(iIndex, penalizacion); }
                iIndex++;
            }
            if(penalizacionLimModified) {
                if(penalizacionLimNull) { ps.setNull(iIndex, Types.DOUBLE); } else { ps.setDouble(iIndex, penalizacionLim); }
                iIndex++;
            }
            if(aplicaModified) {
                if(aplicaNull) { ps.setNull(iIndex, Types.VARCHAR); } else { ps.setString(iIndex, aplica); }
                iIndex++;
            }
            if(factorHumedadModified) {
                if(factorHumedadNull) { ps.setNull(iIndex, Types.DOUBLE); } else { ps.setDouble(iIndex, factorHumedad); }
                iIndex++;
            }
            if(penalizacionMenModified) {
                if(penalizacionMenNull) { ps.setNull(iIndex, Types.DOUBLE); } else { ps.setDouble(iIndex, penalizacionMen); }
                iIndex++;
            }
            // The lock placeholder always receives 1; in the example above iIndex is 3 here. The
            // object's lock is set to 1 before executing, so if executeUpdate throws, the object
            // already holds 1 while its modified flags stay set.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate returned without error. The method never returns false;
        // failures surface as SQLException.
        resetModifiedFlags();
        return true;
    }

    /**
    * Forces the insertion of all the attributes into the database.
    * The new primary key field must be set into the object previously calling to newId.
    * The optimistic lock field will be set into the object.
    */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // All fifteen columns appear in a fixed order, so the fifteen bindings below must keep
            // that order. Unlike insert, FEC_HOR_ACT is not defaulted here, and a null date is
            // written as NULL.
            ps = _connection.prepareStatement("INSERT INTO CENCMB_COMPROMISOS_CALIDAD(N_COMPROMISOS_CALIDAD,N_USUARIO,FEC_HOR_ACT,N_COMPR_PAGO,N_CONTCAL_LIM_DETALLE,N_CONTCAL_LIMITES,COD_PARAMETRO,VALOR,COD_UNIDAD,PENALIZACION,PENALIZACION_LIM,APLICA,FACTOR_HUMEDAD,PENALIZACION_MEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // Only the Null flags decide between setNull and a value; the Modified flags play no
            // part in insertAll.
            if(nCompromisosCalidadNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, nCompromisosCalidad); }
            iIndex++;
            if(nUsuarioNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, nUsuario); }
            iIndex++;
            if(fecHorActNull) { ps.setNull(iIndex, Types.DATE); } else { ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
            iIndex++;
            if(nComprPagoNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, nComprPago); }
            iIndex++;
            if(nContcalLimDetalleNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, nContcalLimDetalle); }
            iIndex++;
            if(nContcalLimitesNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, nContcalLimites); }
            iIndex++;
            if(codParametroNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, codParametro); }
            iIndex++;
            if(valorNull) { ps.setNull(iIndex, Types.DOUBLE); } else { ps.setDouble(iIndex, valor); }
            iIndex++;
            if(codUnidadNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, codUnidad); }
            iIndex++;
            if(penalizacionNull) { ps.setNull(iIndex, Types.DOUBLE); } else { ps.setDouble(iIndex, penalizacion); }
            iIndex++;
            if(penalizacionLimNull) { ps.setNull(iIndex, Types.DOUBLE); } else { ps.setDouble(iIndex, penalizacionLim); }
            iIndex++;
            if(aplicaNull) { ps.setNull(iIndex, Types.VARCHAR); } else { ps.setString(iIndex, aplica); }
            iIndex++;
            if(factorHumedadNull) { ps.setNull(iIndex, Types.DOUBLE); } else { ps.setDouble(iIndex, factorHumedad); }
            iIndex++;
            if(penalizacionMenNull) { ps.setNull(iIndex, Types.DOUBLE); } else { ps.setDouble(iIndex, penalizacionMen); }
            iIndex++;
            // Position 15 is OPTIMIST_LOCK, always 1, and the object is given the same value
            // before executing.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
    * Update only the modified attributes of this object in the database according to its primary key and optimistic lock.
    * If the matched primary key is not found or the optimistic lock doesn't match throws a GcgcCorruptedRegisterException
    */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(271);
        char cFirstTime = ' ';
        // This flag guards the statement, but the date default below always marks FEC_HOR_ACT. It
        // is therefore true on every call, and the UPDATE always runs.
        boolean hasColumnToUpdate = false;
        // The next lock is computed inside the try below and stored in the object only after the
        // row-count check passes.
        long lNextOptimistLock = 1;
        //Default values
        if(!fecHorActModified)setFecHorAct(new Date(System.currentTimeMillis()));
        // Each modified column adds NAME=? after cFirstTime, a space first and a comma afterwards;
        // unlike insert, the names are not quoted. The binding blocks below follow the same order.
        if(nCompromisosCalidadModified) {
            strSet.append(cFirstTime);
            strSet.append("N_COMPROMISOS_CALIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nComprPagoModified) {
            strSet.append(cFirstTime);
            strSet.append("N_COMPR_PAGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nContcalLimDetalleModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONTCAL_LIM_DETALLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nContcalLimitesModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONTCAL_LIMITES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codParametroModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PARAMETRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(valorModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codUnidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(penalizacionModified) {
            strSet.append(cFirstTime);
            strSet.append("PENALIZACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(penalizacionLimModified) {
            strSet.append(cFirstTime);
            strSet.append("PENALIZACION_LIM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(aplicaModified) {
            strSet.append(cFirstTime);
            strSet.append("APLICA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(factorHumedadModified) {
            strSet.append(cFirstTime);
            strSet.append("FACTOR_HUMEDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(penalizacionMenModified) {
            strSet.append(cFirstTime);
            strSet.append("PENALIZACION_MEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        //Optimistic lock control
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(88 + strSet.length());
            strSentence.append("UPDATE CENCMB_COMPROMISOS_CALIDAD SET ");
            strSentence.append(strSet);
            // The row is matched by the key held in the object and by the lock it had when read or
            // last written. If another writer changed the row in between, it no longer matches.
            strSentence.append(" WHERE N_COMPROMISOS_CALIDAD=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(nCompromisosCalidadModified) {
                    if(nCompromisosCalidadNull) { psUpdate.setNull(iIndex, Types.NUMERIC); } else { psUpdate.setLong(iIndex, nCompromisosCalidad); }
                    iIndex++;
                }
                if(nUsuarioModified) {
                    if(nUsuarioNull) { psUpdate.setNull(iIndex, Types.NUMERIC); } else { psUpdate.setLong(iIndex, nUsuario); }
                    iIndex++;
                }
                if(fecHorActModified) {
                    if(fecHorActNull) { psUpdate.setNull(iIndex, Types.DATE); } else { psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
                    iIndex++;
                }
                if(nComprPagoModified) {
                    if(nComprPagoNull) { psUpdate.setNull(iIndex, Types.NUMERIC); } else { psUpdate.setLong(iIndex, nComprPago); }
                    iIndex++;
                }
                if(nContcalLimDetalleModified) {
                    if(nContcalLimDetalleNull) { psUpdate.setNull(iIndex, Types.NUMERIC); } else { psUpdate.setLong(iIndex, nContcalLimDetalle); }
                    iIndex++;
                }
                if(nContcalLimitesModified) {
                    if(nContcalLimitesNull) { psUpdate.setNull(iIndex, Types.NUMERIC); } else { psUpdate.setLong(iIndex, nContcalLimites); }
                    iIndex++;
                }
                if(codParametroModified) {
                    if(codParametroNull) { psUpdate.setNull(iIndex, Types.NUMERIC); } else { psUpdate.setLong(iIndex, codParametro); }
                    iIndex++;
                }
                if(valorModified) {
                    if(valorNull) { psUpdate.setNull(iIndex, Types.DOUBLE); } else { psUpdate.setDouble(iIndex, valor); }
                    iIndex++;
                }
                if(codUnidadModified) {
                    if(codUnidadNull) { psUpdate.setNull(iIndex, Types.NUMERIC); } else { psUpdate.setLong(iIndex, codUnidad); }
                    iIndex++;
                }
                if(penalizacionModified) {
                    if(penalizacionNull) { psUpdate.setNull(iIndex, Types.DOUBLE); } else { psUpdate.setDouble(iIndex, penalizacion); }
                    iIndex++;
                }
                if(penalizacionLimModified) {
                    if(penalizacionLimNull) { psUpdate.setNull(iIndex, Types.DOUBLE); } else { psUpdate.setDouble(iIndex, penalizacionLim); }
                    iIndex++;
                }
                if(aplicaModified) {
                    if(aplicaNull) { psUpdate.setNull(iIndex, Types.VARCHAR); } else { psUpdate.setString(iIndex, aplica); }
                    iIndex++;
                }
                if(factorHumedadModified) {
                    if(factorHumedadNull) { psUpdate.setNull(iIndex, Types.DOUBLE); } else { psUpdate.setDouble(iIndex, factorHumedad); }
                    iIndex++;
                }
                if(penalizacionMenModified) {
                    if(penalizacionMenNull) { psUpdate.setNull(iIndex, Types.DOUBLE); } else { psUpdate.setDouble(iIndex, penalizacionMen); }
                    iIndex++;
                }
                // The lock cycles between 1 and 99: 5 becomes 6, 98 becomes 99, and 99 or anything
                // larger wraps to 1. A lock of 0, as on an object never loaded, becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // After the SET columns the binding order is new lock, then key, then old lock.
                // With only FEC_HOR_ACT modified and lock 7, the positions are 1 date, 2 lock 8, 3
                // key, 4 lock 7.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nCompromisosCalidad);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means the key is absent or the lock no longer matches. The
                // exception is thrown before the object's lock or modified flags change, so they
                // keep their earlier values.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_COMPROMISOS_CALIDAD");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The new lock is stored only after the row was found, keeping the object in step with
            // the table for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
    * Deletes the object respresented by the current primary key and optimistlock from the datasource.
    * If the registry is not found throws a GcgcCorruptedRegisterException.
    */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Both key and lock must match, so deleting with a stale lock fails the same way as a
            // failed update.
            ps = _connection.prepareStatement("DELETE FROM CENCMB_COMPROMISOS_CALIDAD WHERE N_COMPROMISOS_CALIDAD=? AND OPTIMIST_LOCK=?");
            // The Null flags are not consulted here; a null key or lock is bound as the 0 held in
            // the field.
            ps.setLong(iIndex, nCompromisosCalidad);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_COMPROMISOS_CALIDAD");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Once the row is gone every modified flag is set. The object keeps its values, and a
        // later insert would write all columns again.
        setModifiedFlags();
        return true;
    }

    /**
    * Reads the data identified by the given key fields ignoring the optimistlock version.
    * If the key is not found returns null.
    */
    public static CencmbCompromisosCalidad read(Connection _connection, long _nCompromisosCalidad)
    throws SQLException {
        // The lock is not part of the lookup. Whatever lock the row holds is loaded and becomes
        // the version that later update and delete calls require.
        CencmbCompromisosCalidad refCencmbCompromisosCalidad = new CencmbCompromisosCalidad();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENCMB_COMPROMISOS_CALIDAD WHERE N_COMPROMISOS_CALIDAD=?");
        ps.setLong(iIndex, _nCompromisosCalidad);
        iIndex++;
        // Only the first matching row is loaded. With no match the method returns null instead of
        // an empty object.
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbCompromisosCalidad.loadResultSet(rs);
        } else {
            refCencmbCompromisosCalidad = null;
        }
        ps.close();
        return refCencmbCompromisosCalidad;
    }

    /**
    * Loads the data of this object from a resultset.
    */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each wasNull call must directly follow the get for its column, because JDBC reports on
        // the last column read. Moving a line corrupts that column's null flag.
        nCompromisosCalidad = _rs.getLong("N_COMPROMISOS_CALIDAD");
        nCompromisosCalidadNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // getDate is called twice and its value is copied into a new Date. The following wasNull
        // reflects the last getDate call, which reads the same column.
        if(_rs.getDate("FEC_HOR_ACT") != null) { fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); } else { fecHorAct = null; }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nComprPago = _rs.getLong("N_COMPR_PAGO");
        nComprPagoNull = _rs.wasNull();
        nContcalLimDetalle = _rs.getLong("N_CONTCAL_LIM_DETALLE");
        nContcalLimDetalleNull = _rs.wasNull();
        nContcalLimites = _rs.getLong("N_CONTCAL_LIMITES");
        nContcalLimitesNull = _rs.wasNull();
        codParametro = _rs.getLong("COD_PARAMETRO");
        codParametroNull = _rs.wasNull();
        valor = _rs.getDouble("VALOR");
        valorNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        penalizacion = _rs.getDouble("PENALIZACION");
        penalizacionNull = _rs.wasNull();
        penalizacionLim = _rs.getDouble("PENALIZACION_LIM");
        penalizacionLimNull = _rs.wasNull();
        aplica = _rs.getString("APLICA");
        aplicaNull = _rs.wasNull();
        factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
        factorHumedadNull = _rs.wasNull();
        penalizacionMen = _rs.getDouble("PENALIZACION_MEN");
        penalizacionMenNull = _rs.wasNull();
        // Loaded values count as matching the table, so an update right after loading writes only
        // the refreshed date and the next lock.
        resetModifiedFlags();
    }

    /**
    * Extracts a collection of objects matching the specified criteria.
    * If the criteria is null or an empty string fetch all the records from the datastore.
    * If the order criteria is null or an empty string there's no order defined.
    */
    public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException {
        // _where and _sort are inserted as raw SQL text, so they must be complete fragments with
        // any quoting already applied; a null or blank string omits the clause. For example,
        // _where "COD_PARAMETRO = 3" and _sort "VALOR" give SELECT * FROM
        // CENCMB_COMPROMISOS_CALIDAD WHERE COD_PARAMETRO = 3  ORDER BY VALOR.
        String query = "SELECT * FROM CENCMB_COMPROMISOS_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every row becomes a loaded object in an untyped Vector. No match gives an empty Vector,
        // not null.
        Vector myCencmbCompromisosCalidades = new Vector();
        while (ls_rs.next()) {
            CencmbCompromisosCalidad myCencmbCompromisosCalidad = new CencmbCompromisosCalidad();
            myCencmbCompromisosCalidad.loadResultSet(ls_rs);
            myCencmbCompromisosCalidades.addElement(myCencmbCompromisosCalidad);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbCompromisosCalidades;
    }

    /**
    * Extracts a collection of objects matching the specified criteria encapsulated by an ISQLIterator object.
    * If the criteria is null or an empty string fetch all the records from the datastore.
    * If the order criteria is null or an empty string there's no order defined.
    */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException {
        // Builds the same query as search but leaves the Statement and ResultSet open. Only the
        // returned iterator's close method releases them.
        String query = "SELECT * FROM CENCMB_COMPROMISOS_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator reads the first row in its constructor, so an empty result makes hasNext
        // false at once.
        ISQLIterator itCencmbCompromisosCalidades = new SQLIterator(ls_rs);
        return itCencmbCompromisosCalidades;
    }

    /**
    * Counts the number of registers that match the criteria
    */
    public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {
        // COUNT(*) without GROUP BY always yields exactly one row, so next is called below without
        // checking its result.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_COMPROMISOS_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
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
    * Calculates the sumatory of a column from the datstore according to a set of criteria
    */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
        // The column name and filter are concatenated into the statement. An aggregate without
        // GROUP BY yields a single row, which is read without checking next.
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_COMPROMISOS_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows gives SQL NULL, which getDouble returns as 0.0, so an empty match and a
        // real zero sum look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
    * Calculates the result of a function applied to a column from the datstore according to a set of criteria
    */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException {
        // _function and _columnName both become part of the SQL text. The only callers shown pass
        // MAX or MIN as the function.
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_COMPROMISOS_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date; other
            // types pass through as returned. An aggregate over no rows gives null, since
            // getObject returns null for SQL NULL.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
    * Calculates the greatest value of a column from the datstore according to a set of criteria
    */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
        // The result's type depends on the column and on the conversions in functionByCriteria,
        // and is null when no row matches the filter.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
    * Calculates the smallest value of a column from the datstore according to a set of criteria
    */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
        // Same conversions and null result as maxByCriteria, using MIN instead.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
    * Calculates a new primary key value using the CENCMB_SEQ_COMPROMISOS_CALIDAD sequence.
    */
    public void newId(Connection _connection) throws SQLException {
        // The key comes from the sequence CENCMB_SEQ_COMPROMISOS_CALIDAD through the shared
        // default generator, which also receives the class name. Setting the key marks it
        // modified, so a later insert includes N_COMPROMISOS_CALIDAD.
        setNCompromisosCalidad(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_COMPROMISOS_CALIDAD", getClass().getName(), _connection));
    }

    /**
    * Calculates a new primary key value using the CENCMB_SEQ_COMPROMISOS_CALIDAD sequence. Opens and releases the connection automatically.
    */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool and hands it back in the finally block, even
        // when the sequence call throws.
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
    * A sql-statement iterator
    */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * rs is the open result, positioned on the row that next will return; ne records whether
         * that row exists.
         */
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Reading one row ahead lets hasNext answer without touching the database.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances so ne describes the following
         * row. Calling past the end throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbCompromisosCalidad myCencmbCompromisosCalidad = new CencmbCompromisosCalidad();
                myCencmbCompromisosCalidad.loadResultSet(rs);
                ne = rs.next();
                return myCencmbCompromisosCalidad;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the Statement reached through the ResultSet first, releasing what
            // searchIterator left open.
            rs.getStatement().close();
            rs.close();
        }
    }
    //INSERT INTO_ALL
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_COMPROMISOS_CALIDAD(N_COMPROMISOS_CALIDAD,N_USUARIO,FEC_HOR_ACT,N_COMPR_PAGO,N_CONTCAL_LIM_DETALLE,N_CONTCAL_LIMITES,COD_PARAMETRO,VALOR,COD_UNIDAD,PENALIZACION,PENALIZACION_LIM,APLICA,FACTOR_HUMEDAD,PENALIZACION_MEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    //DELETE_QUERY
    private static final String SQL_DELETE = "DELETE FROM CENCMB_COMPROMISOS_CALIDAD WHERE N_COMPROMISOS_CALIDAD=? AND OPTIMIST_LOCK=?";
    //READ_QUERY
    private static final String SQL_READ = "SELECT * FROM CENCMB_COMPROMISOS_CALIDAD WHERE N_COMPROMISOS_CALIDAD=?";
}
