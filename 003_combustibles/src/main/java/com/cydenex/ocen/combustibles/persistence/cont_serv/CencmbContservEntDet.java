/*
 * Maps one row of table CENCMB_CONTSERV_ENT_DET to an object of twelve columns and moves it to and
 * from the database over a JDBC connection the caller supplies. Each column is kept as a value, a
 * Null flag and a Modified flag. Setters mark a column modified, and insert and update build their
 * SQL from only the modified columns, binding parameters in that same column order. loadResultSet
 * fills every column from a row, and successful writes clear the flags. OPTIMIST_LOCK acts as a
 * row version: inserts write 1, while update and delete match on key plus the held version and
 * throw GcgcCorruptedRegisterException when no row matches.
 */
package com.cydenex.ocen.combustibles.persistence.cont_serv;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/* TABLE: CENCMB_CONTSERV_ENT_DET */
public class CencmbContservEntDet {
    
    /**
     * Placeholders follow this column list, with OPTIMIST_LOCK last, and insertAll binds its
     * parameters in exactly this order. Adding, removing or moving a column means changing this
     * text and insertAll together, or values land in the wrong columns.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONTSERV_ENT_DET(N_CONTSERV_ENT_DET,N_USUARIO,FEC_HOR_ACT,N_CONTSERV_ENTREGAS,COD_TIPO_PERIODO,FEC_DESDE,FEC_HASTA,CANTIDAD_MINIMA,CANTIDAD_MAXIMA,TOLERANCIA,CANTIDAD_PREVISTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The row must match both the key and the version this object holds. A row whose version moved
     * on after this object read it is therefore not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONTSERV_ENT_DET WHERE N_CONTSERV_ENT_DET=? AND OPTIMIST_LOCK=?";
    /**
     * Selects all columns, and loadResultSet reads them by name, so the physical column order of
     * the table does not matter here.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONTSERV_ENT_DET WHERE N_CONTSERV_ENT_DET=?";
    
    /* Table fields */
    private long nContservEntDet;
    /**
     * Every column keeps this trio of value, Null flag and Modified flag. The Null flag starts
     * true, so a new object reports every column as NULL. The Modified flag starts false and
     * decides whether insert and update send the column at all.
     */
    private boolean nContservEntDetNull = true;
    private boolean nContservEntDetModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Row version used for optimistic locking. Insert and insertAll store 1, update moves it
     * through the range 1 to 99, and update and delete put it in their WHERE clause.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nContservEntregas;
    private boolean nContservEntregasNull = true;
    private boolean nContservEntregasModified = false;
    private String codTipoPeriodo;
    private boolean codTipoPeriodoNull = true;
    private boolean codTipoPeriodoModified = false;
    private Date fecDesde;
    private boolean fecDesdeNull = true;
    private boolean fecDesdeModified = false;
    private Date fecHasta;
    private boolean fecHastaNull = true;
    private boolean fecHastaModified = false;
    private double cantidadMinima;
    private boolean cantidadMinimaNull = true;
    private boolean cantidadMinimaModified = false;
    private double cantidadMaxima;
    private boolean cantidadMaximaNull = true;
    private boolean cantidadMaximaModified = false;
    private double tolerancia;
    private boolean toleranciaNull = true;
    private boolean toleranciaModified = false;
    private double cantidadPrevista;
    private boolean cantidadPrevistaNull = true;
    private boolean cantidadPrevistaModified = false;
    /* End table fields */
    
    
    /*
     * getter y setter [N_CONTSERV_ENT_DET]
     */
    public long getNContservEntDet() { return nContservEntDet; }
    /**
     * Marks the key non-null and modified, so the next insert lists N_CONTSERV_ENT_DET and the
     * next update puts it in its SET list. newId also goes through this setter.
     */
    public void setNContservEntDet(long _nContservEntDet) {
        nContservEntDet = _nContservEntDet;
        nContservEntDetModified = true;
        nContservEntDetNull = false;
    }
    
    /** Set field N_CONTSERV_ENT_DET to NULL */
    public void setNullNContservEntDet() {
        // For primitive columns the value is zeroed as well, so the getter returns 0 for a NULL
        // column. isNullNContservEntDet is the only way to tell SQL NULL apart from a stored 0.
        nContservEntDet = 0L;
        nContservEntDetModified = true;
        nContservEntDetNull = true;
    }
    
    /**
     * Sums the key column over the rows that match _where. See sumByCriteria for how an empty
     * match becomes 0.
     */
    public static double sumNContservEntDet(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONTSERV_ENT_DET");
    }
    
    /** Check if field N_CONTSERV_ENT_DET is NULL
     * @return Returns "true" if field N_CONTSERV_ENT_DET is NULL
     */
    public boolean isNullNContservEntDet() {
        return nContservEntDetNull;
    }
    
    /*
     * getter y setter [N_USUARIO]
     */
    public long getNUsuario() { return nUsuario; }
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }
    
    /** Set field N_USUARIO to NULL */
    public void setNullNUsuario() {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }
    
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }
    
    /** Check if field N_USUARIO is NULL
     * @return Returns "true" if field N_USUARIO is NULL
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }
    
    /*
     * getter y setter [FEC_HOR_ACT]
     */
    public Date getFecHorAct() { return fecHorAct; }
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        // A null argument counts as a NULL column, so setFecHorAct(null) has the same effect as
        // setNullFecHorAct. Either call still marks the column modified, which stops insert and
        // update from stamping the current time.
        fecHorActNull = (fecHorAct == null);
    }
    
    /**
     * Behaves exactly like setFecHorAct. Unlike the FEC_DESDE and FEC_HASTA pairs, neither setter
     * for this column passes the date through SQLLanguageHelper.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
    /** Set field FEC_HOR_ACT to NULL */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    
    /** Check if field FEC_HOR_ACT is NULL
     * @return Returns "true" if field FEC_HOR_ACT is NULL
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    
    /*
     * getter y setter [OPTIMIST_LOCK]
     */
    public long getOptimistLock() { return optimistLock; }
    public void setOptimistLock(long _optimistLock) {
        // Setting this by hand changes which stored version update and delete expect to find in
        // the row.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
    /** Set field OPTIMIST_LOCK to NULL */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    /** Check if field OPTIMIST_LOCK is NULL
     * @return Returns "true" if field OPTIMIST_LOCK is NULL
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    
    /*
     * getter y setter [N_CONTSERV_ENTREGAS]
     */
    public long getNContservEntregas() { return nContservEntregas; }
    public void setNContservEntregas(long _nContservEntregas) {
        nContservEntregas = _nContservEntregas;
        nContservEntregasModified = true;
        nContservEntregasNull = false;
    }
    
    /** Set field N_CONTSERV_ENTREGAS to NULL */
    public void setNullNContservEntregas() {
        nContservEntregas = 0L;
        nContservEntregasModified = true;
        nContservEntregasNull = true;
    }
    
    public static double sumNContservEntregas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONTSERV_ENTREGAS");
    }
    
    /** Check if field N_CONTSERV_ENTREGAS is NULL
     * @return Returns "true" if field N_CONTSERV_ENTREGAS is NULL
     */
    public boolean isNullNContservEntregas() {
        return nContservEntregasNull;
    }
    
    /*
     * getter y setter [COD_TIPO_PERIODO]
     */
    public String getCodTipoPeriodo() { 
        // Returns "" instead of null, both for a NULL column and for the four-letter text "null",
        // so callers never receive null from this getter. isNullCodTipoPeriodo still tells a real
        // NULL apart.
        if (codTipoPeriodo == null ) {
            return "";
        } 
        if (codTipoPeriodo.equals("null")) {
            return "";
        }
        return codTipoPeriodo; 
    }

    public void setCodTipoPeriodo(String _codTipoPeriodo) {
        codTipoPeriodo = _codTipoPeriodo;
        codTipoPeriodoModified = true;
        // Only a real null sets the Null flag. Storing the text "null" keeps the flag false, and
        // insert and update write that text as it is.
        codTipoPeriodoNull = (codTipoPeriodo == null);
    }
    
    /** Set field COD_TIPO_PERIODO to NULL */
    public void setNullCodTipoPeriodo() {
        codTipoPeriodo = null;
        codTipoPeriodoModified = true;
        codTipoPeriodoNull = true;
    }
    
    /** Check if field COD_TIPO_PERIODO is NULL
     * @return Returns "true" if field COD_TIPO_PERIODO is NULL
     */
    public boolean isNullCodTipoPeriodo() {
        return codTipoPeriodoNull;
    }
    
    /*
     * getter y setter [FEC_DESDE]
     */
    public Date getFecDesde() { return fecDesde; }
    public void setFecDesde(Date _fecDesde) {
        // The stored value is the result of SQLLanguageHelper.simpleDateWithoutTime, and the Null
        // flag is derived from that result rather than from the argument. setFecDesdeExtended
        // below stores its argument unchanged.
        fecDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
        fecDesdeModified = true;
        fecDesdeNull = (fecDesde == null);
    }
    
    public void setFecDesdeExtended(Date _fecDesde) {
        // Stores the argument as passed, with no helper call. Use it when the exact value handed
        // in must be kept.
        fecDesde = _fecDesde;
        fecDesdeModified = true;
        fecDesdeNull = (fecDesde == null);
    }
    
    /** Set field FEC_DESDE to NULL */
    public void setNullFecDesde() {
        fecDesde = null;
        fecDesdeModified = true;
        fecDesdeNull = true;
    }
    
    /** Check if field FEC_DESDE is NULL
     * @return Returns "true" if field FEC_DESDE is NULL
     */
    public boolean isNullFecDesde() {
        return fecDesdeNull;
    }
    
    /*
     * getter y setter [FEC_HASTA]
     */
    public Date getFecHasta() { return fecHasta; }
    public void setFecHasta(Date _fecHasta) {
        // Same handling as setFecDesde: the value stored is the helper's result, and the Null flag
        // follows that result.
        fecHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
        fecHastaModified = true;
        fecHastaNull = (fecHasta == null);
    }
    
    public void setFecHastaExtended(Date _fecHasta) {
        // Stores the argument unchanged, mirroring setFecDesdeExtended.
        fecHasta = _fecHasta;
        fecHastaModified = true;
        fecHastaNull = (fecHasta == null);
    }
    
    /** Set field FEC_HASTA to NULL */
    public void setNullFecHasta() {
        fecHasta = null;
        fecHastaModified = true;
        fecHastaNull = true;
    }
    
    /** Check if field FEC_HASTA is NULL
     * @return Returns "true" if field FEC_HASTA is NULL
     */
    public boolean isNullFecHasta() {
        return fecHastaNull;
    }
    
    /*
     * getter y setter [CANTIDAD_MINIMA]
     */
    public double getCantidadMinima() { return cantidadMinima; }
    public void setCantidadMinima(double _cantidadMinima) {
        cantidadMinima = _cantidadMinima;
        cantidadMinimaModified = true;
        cantidadMinimaNull = false;
    }
    
    /** Set field CANTIDAD_MINIMA to NULL */
    public void setNullCantidadMinima() {
        // As with the other numeric columns, the value becomes 0 while the flag records NULL.
        // insert and update check the flag, not the value, when choosing between setNull and
        // setDouble.
        cantidadMinima = 0;
        cantidadMinimaModified = true;
        cantidadMinimaNull = true;
    }
    
    public static double sumCantidadMinima(Connection _connection, String _where) throws SQLException {
        // The column name is a constant here, so only _where varies between calls.
        return sumByCriteria(_connection, _where, "CANTIDAD_MINIMA");
    }
    
    /** Check if field CANTIDAD_MINIMA is NULL
     * @return Returns "true" if field CANTIDAD_MINIMA is NULL
     */
    public boolean isNullCantidadMinima() {
        return cantidadMinimaNull;
    }
    
    /*
     * getter y setter [CANTIDAD_MAXIMA]
     */
    public double getCantidadMaxima() { return cantidadMaxima; }
    public void setCantidadMaxima(double _cantidadMaxima) {
        cantidadMaxima = _cantidadMaxima;
        cantidadMaximaModified = true;
        cantidadMaximaNull = false;
    }
    
    /** Set field CANTIDAD_MAXIMA to NULL */
    public void setNullCantidadMaxima() {
        cantidadMaxima = 0;
        cantidadMaximaModified = true;
        cantidadMaximaNull = true;
    }
    
    public static double sumCantidadMaxima(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_MAXIMA");
    }
    
    /** Check if field CANTIDAD_MAXIMA is NULL
     * @return Returns "true" if field CANTIDAD_MAXIMA is NULL
     */
    public boolean isNullCantidadMaxima() {
        return cantidadMaximaNull;
    }
    
    /*
     * getter y setter [TOLERANCIA]
     */
    public double getTolerancia() { return tolerancia; }
    public void setTolerancia(double _tolerancia) {
        tolerancia = _tolerancia;
        toleranciaModified = true;
        toleranciaNull = false;
    }
    
    /** Set field TOLERANCIA to NULL */
    public void setNullTolerancia() {
        tolerancia = 0;
        toleranciaModified = true;
        toleranciaNull = true;
    }
    
    public static double sumTolerancia(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "TOLERANCIA");
    }
    
    /** Check if field TOLERANCIA is NULL
     * @return Returns "true" if field TOLERANCIA is NULL
     */
    public boolean isNullTolerancia() {
        return toleranciaNull;
    }
    
    /*
     * getter y setter [CANTIDAD_PREVISTA]
     */
    public double getCantidadPrevista() { return cantidadPrevista; }
    public void setCantidadPrevista(double _cantidadPrevista) {
        cantidadPrevista = _cantidadPrevista;
        cantidadPrevistaModified = true;
        cantidadPrevistaNull = false;
    }
    
    /** Set field CANTIDAD_PREVISTA to NULL */
    public void setNullCantidadPrevista() {
        cantidadPrevista = 0;
        cantidadPrevistaModified = true;
        cantidadPrevistaNull = true;
    }
    
    public static double sumCantidadPrevista(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_PREVISTA");
    }
    
    /** Check if field CANTIDAD_PREVISTA is NULL
     * @return Returns "true" if field CANTIDAD_PREVISTA is NULL
     */
    public boolean isNullCantidadPrevista() {
        return cantidadPrevistaNull;
    }
    
    
    /**
     * This method returns a copy of it object
     *
     * @return A new instance of CencmbContservEntDet
     */
    public CencmbContservEntDet copy() {
        // The new object starts all-NULL and unmodified. Each branch below calls a setter or a
        // setNull method, so every Modified flag of the copy ends true, and inserting the copy
        // lists every column, including the NULL ones.
        CencmbContservEntDet newObj = new CencmbContservEntDet();
        
        if (this.nContservEntDetNull) {
            newObj.setNullNContservEntDet();
        } else {
            newObj.setNContservEntDet(getNContservEntDet());
        }
        if (this.nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }
        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            // The copy receives the same Date instance, because setFecHorAct stores its argument
            // as is. A change made to that Date through one object shows in the other.
            newObj.setFecHorAct(getFecHorAct());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (this.nContservEntregasNull) {
            newObj.setNullNContservEntregas();
        } else {
            newObj.setNContservEntregas(getNContservEntregas());
        }
        if (this.codTipoPeriodoNull) {
            newObj.setNullCodTipoPeriodo();
        } else {
            // Goes through the getter, so a stored text "null" reaches the copy as "" with a false
            // Null flag.
            newObj.setCodTipoPeriodo(getCodTipoPeriodo());
        }
        if (this.fecDesdeNull) {
            newObj.setNullFecDesde();
        } else {
            // Uses setFecDesde rather than the Extended setter. A value first stored through
            // setFecDesdeExtended therefore passes through SQLLanguageHelper.simpleDateWithoutTime
            // on its way into the copy; the same holds for FEC_HASTA below.
            newObj.setFecDesde(getFecDesde());
        }
        if (this.fecHastaNull) {
            newObj.setNullFecHasta();
        } else {
            newObj.setFecHasta(getFecHasta());
        }
        if (this.cantidadMinimaNull) {
            newObj.setNullCantidadMinima();
        } else {
            newObj.setCantidadMinima(getCantidadMinima());
        }
        if (this.cantidadMaximaNull) {
            newObj.setNullCantidadMaxima();
        } else {
            newObj.setCantidadMaxima(getCantidadMaxima());
        }
        if (this.toleranciaNull) {
            newObj.setNullTolerancia();
        } else {
            newObj.setTolerancia(getTolerancia());
        }
        if (this.cantidadPrevistaNull) {
            newObj.setNullCantidadPrevista();
        } else {
            newObj.setCantidadPrevista(getCantidadPrevista());
        }
        
        return newObj;
    }
    
    
    /**
     * Called after a successful insert, insertAll or update, and at the end of loadResultSet. From
     * then on the object counts as matching the row, and the next update sends only the columns
     * changed afterwards.
     */
    protected void resetModifiedFlags() {
        nContservEntDetModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nContservEntregasModified = false;
        codTipoPeriodoModified = false;
        fecDesdeModified = false;
        fecHastaModified = false;
        cantidadMinimaModified = false;
        cantidadMaximaModified = false;
        toleranciaModified = false;
        cantidadPrevistaModified = false;
    }
    
    
    /**
     * Called after delete, so every column counts as changed and a later insert of the same object
     * lists all of them.
     */
    protected void setModifiedFlags() {
        nContservEntDetModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nContservEntregasModified = true;
        codTipoPeriodoModified = true;
        fecDesdeModified = true;
        fecHastaModified = true;
        cantidadMinimaModified = true;
        cantidadMaximaModified = true;
        toleranciaModified = true;
        cantidadPrevistaModified = true;
    }
    
    /**
     * Builds the INSERT from only the modified columns. Two buffers grow in step, one holding
     * quoted column names and the other holding '?' marks, and the binding pass below walks the
     * same flags in the same order, so placeholder n always receives column n. Columns never
     * touched are left out, and the database supplies their values. Returns true or throws.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(197);
        StringBuffer strValues = new StringBuffer(36);
        // Separator written before each entry: a space before the first entry and a comma before
        // every later one, so no block needs to know whether it comes first.
        char cFirstTime = ' ';
        
        // FEC_HOR_ACT is stamped with the current time unless the caller touched it, even if only
        // to set it NULL. The FEC_HOR_ACT entry below is therefore always present.
        if ( !fecHorActModified ) setFecHorAct(new Date(System.currentTimeMillis()));
        
        // The key is listed only when it was set, as newId or setNContservEntDet do; otherwise the
        // statement leaves N_CONTSERV_ENT_DET out.
        if (nContservEntDetModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("N_CONTSERV_ENT_DET"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("N_USUARIO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (nContservEntregasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("N_CONTSERV_ENTREGAS"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoPeriodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("COD_TIPO_PERIODO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (fecDesdeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("FEC_DESDE"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHastaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("FEC_HASTA"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadMinimaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("CANTIDAD_MINIMA"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadMaximaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("CANTIDAD_MAXIMA"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (toleranciaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("TOLERANCIA"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadPrevistaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("CANTIDAD_PREVISTA"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        
        {
            // OPTIMIST_LOCK is appended unconditionally, whatever its flags say, so it is always
            // the last column and the last placeholder.
            strColumns.append(cFirstTime);
            strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        
        // 47 is the exact length of the fixed text: 36 characters for "INSERT INTO
        // CENCMB_CONTSERV_ENT_DET(", 10 for ") VALUES (" and 1 for the closing parenthesis.
        // Example: with only N_USUARIO and CANTIDAD_MINIMA set, the columns are N_USUARIO,
        // FEC_HOR_ACT, CANTIDAD_MINIMA and OPTIMIST_LOCK, with four placeholders.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONTSERV_ENT_DET("); strSentence.append(strColumns);
        strSentence.append(") VALUES ("); strSentence.append(strValues); strSentence.append(")");
        
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            
            // This pass must mirror the column pass above flag for flag. A column added to one
            // pass but not the other would shift every later parameter by one.
            if (nContservEntDetModified) {
                if (nContservEntDetNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nContservEntDet);
                }
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // Date columns are bound as a Timestamp built from the milliseconds held in
                    // the Date, so any time of day it carries reaches the driver. A NULL date is
                    // sent with type DATE.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (nContservEntregasModified) {
                if (nContservEntregasNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nContservEntregas);
                }
                iIndex++;
            }
            if (codTipoPeriodoModified) {
                if (codTipoPeriodoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTipoPeriodo);
                }
                iIndex++;
            }
            if (fecDesdeModified) {
                if (fecDesdeNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
                }
                iIndex++;
            }
            if (fecHastaModified) {
                if (fecHastaNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
                }
                iIndex++;
            }
            if (cantidadMinimaModified) {
                if (cantidadMinimaNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidadMinima);
                }
                iIndex++;
            }
            if (cantidadMaximaModified) {
                if (cantidadMaximaNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidadMaxima);
                }
                iIndex++;
            }
            if (toleranciaModified) {
                if (toleranciaNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, tolerancia);
                }
                iIndex++;
            }
            if (cantidadPrevistaModified) {
                if (cantidadPrevistaNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidadPrevista);
                }
                iIndex++;
            }
            
            // The last placeholder takes the version, which always starts at 1 for a new row. The
            // object's own version becomes 1 before the statement runs.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            
            ps.executeUpdate();
        } finally {
            // Closing in finally releases the statement even when executeUpdate throws. Flags are
            // reset only after success, so a failed insert keeps its pending columns for another
            // attempt.
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Writes all twelve columns through the fixed SQL_INSERT_ALL, ignoring the Modified flags.
     * Columns never set go out as NULL, since their Null flags start true. Unlike insert, this
     * method does not stamp FEC_HOR_ACT with the current time.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            
            
            // Parameters are bound strictly in SQL_INSERT_ALL order, one index per column, with no
            // skipping.
            if (nContservEntDetNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nContservEntDet);
            }
            iIndex++;
            
            
            if (nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            
            
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            
            
            if (nContservEntregasNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nContservEntregas);
            }
            iIndex++;
            
            
            if (codTipoPeriodoNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTipoPeriodo);
            }
            iIndex++;
            
            
            if (fecDesdeNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
            }
            iIndex++;
            
            
            if (fecHastaNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
            }
            iIndex++;
            
            
            if (cantidadMinimaNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidadMinima);
            }
            iIndex++;
            
            
            if (cantidadMaximaNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidadMaxima);
            }
            iIndex++;
            
            
            if (toleranciaNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, tolerancia);
            }
            iIndex++;
            
            
            if (cantidadPrevistaNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidadPrevista);
            }
            iIndex++;
            
            
            // The version starts at 1, as it does in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            
            
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Builds an UPDATE whose SET list holds the modified columns followed by OPTIMIST_LOCK, and
     * whose WHERE clause matches the key and the version this object holds. If no row is updated,
     * the row is gone or its version has moved on; GcgcCorruptedRegisterException is thrown and
     * the object is left unchanged. On success the new version is stored and the flags are
     * cleared.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(221);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        
        // An untouched FEC_HOR_ACT is stamped here, so its Modified flag is always true below and
        // hasColumnToUpdate always ends up true.
        if ( !fecHorActModified ) setFecHorAct(new Date(System.currentTimeMillis()));
        
        // If the key was changed since loading, the SET list writes the key and the WHERE clause
        // binds the field's current value as well.
        if (nContservEntDetModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONTSERV_ENT_DET"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nContservEntregasModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONTSERV_ENTREGAS"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoPeriodoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_PERIODO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecDesdeModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_DESDE"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHastaModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HASTA"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadMinimaModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD_MINIMA"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadMaximaModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD_MAXIMA"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (toleranciaModified) {
            strSet.append(cFirstTime);
            strSet.append("TOLERANCIA"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadPrevistaModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD_PREVISTA"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        {
            // The version always goes last in the SET list, with no flag check. The separator is
            // not advanced after it because nothing else is appended.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
        }
        
        if (hasColumnToUpdate) {
            // 82 is the length of the fixed text: 35 characters for "UPDATE
            // CENCMB_CONTSERV_ENT_DET SET ", 27 for the WHERE on the key and 20 for the AND on the
            // version.
            StringBuffer strSentence = new StringBuffer(82 + strSet.length());
            strSentence.append("UPDATE CENCMB_CONTSERV_ENT_DET SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_CONTSERV_ENT_DET=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");
            
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
              psUpdate = _connection.prepareStatement(strSentence.toString());
              
              // This binding pass follows the same flag order as the SET list above, so each "=?"
              // receives the value of its own column.
              if (nContservEntDetModified) {
                  if (nContservEntDetNull) {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                  } else {
                      psUpdate.setLong(iIndex, nContservEntDet);
                  }
                  iIndex++;
              }
              if (nUsuarioModified) {
                  if (nUsuarioNull) {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                  } else {
                      psUpdate.setLong(iIndex, nUsuario);
                  }
                  iIndex++;
              }
              if (fecHorActModified) {
                  if (fecHorActNull) {
                      psUpdate.setNull(iIndex, Types.DATE);
                  } else {
                      psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                  }
                  iIndex++;
              }
              if (nContservEntregasModified) {
                  if (nContservEntregasNull) {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                  } else {
                      psUpdate.setLong(iIndex, nContservEntregas);
                  }
                  iIndex++;
              }
              if (codTipoPeriodoModified) {
                  if (codTipoPeriodoNull) {
                      psUpdate.setNull(iIndex, Types.VARCHAR);
                  } else {
                      psUpdate.setString(iIndex, codTipoPeriodo);
                  }
                  iIndex++;
              }
              if (fecDesdeModified) {
                  if (fecDesdeNull) {
                      psUpdate.setNull(iIndex, Types.DATE);
                  } else {
                      psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
                  }
                  iIndex++;
              }
              if (fecHastaModified) {
                  if (fecHastaNull) {
                      psUpdate.setNull(iIndex, Types.DATE);
                  } else {
                      psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
                  }
                  iIndex++;
              }
              if (cantidadMinimaModified) {
                  if (cantidadMinimaNull) {
                      psUpdate.setNull(iIndex, Types.DOUBLE);
                  } else {
                      psUpdate.setDouble(iIndex, cantidadMinima);
                  }
                  iIndex++;
              }
              if (cantidadMaximaModified) {
                  if (cantidadMaximaNull) {
                      psUpdate.setNull(iIndex, Types.DOUBLE);
                  } else {
                      psUpdate.setDouble(iIndex, cantidadMaxima);
                  }
                  iIndex++;
              }
              if (toleranciaModified) {
                  if (toleranciaNull) {
                      psUpdate.setNull(iIndex, Types.DOUBLE);
                  } else {
                      psUpdate.setDouble(iIndex, tolerancia);
                  }
                  iIndex++;
              }
              if (cantidadPrevistaModified) {
                  if (cantidadPrevistaNull) {
                      psUpdate.setNull(iIndex, Types.DOUBLE);
                  } else {
                      psUpdate.setDouble(iIndex, cantidadPrevista);
                  }
                  iIndex++;
              }
              // The version cycles within 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99
              // or any larger value becomes 1. A NULL version, held as 0, becomes 1.
              if ( optimistLock < 99) {
                lNextOptimistLock = optimistLock + 1;
              } else {
                lNextOptimistLock = 1;
              }
              psUpdate.setLong(iIndex, lNextOptimistLock);
              iIndex++;
              
              // The WHERE parameters come after all the SET parameters: first the key from the
              // field's current value, then the version this object last saw.
              psUpdate.setLong(iIndex, nContservEntDet);

              iIndex++;
              
              psUpdate.setLong(iIndex, optimistLock);
              // Zero rows means no row has this key with this version. For example, another update
              // raised the row's version from 5 to 6 after this object read 5.
              if (psUpdate.executeUpdate() == 0) {
                  throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_ENT_DET");
              }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The local version and the flags change only after the row was written. After an
            // exception, the object still carries the old version and its pending changes.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    
    /**
     * Deletes the row that matches both the key and the held version, and throws
     * GcgcCorruptedRegisterException when no row is deleted. The Modified and Null flags play no
     * part in the statement.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            
            ps.setLong(iIndex, nContservEntDet);
            
            iIndex++;
            
            ps.setLong(iIndex, optimistLock);
            
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_ENT_DET");
            }
        } finally {
            if (ps != null) ps.close();
        }
        // After deletion every column counts as modified, so inserting this object again writes
        // every value it holds.
        setModifiedFlags();
        return true;
    }
    
    /*
     * This method reads a row from table CENCMB_CONTSERV_ENT_DET. Returns null value if SELECT sentence does not obtain rows.
     * @param PRIMARY-KEY VALUES ...
     * @return Return CencmbContservEntDet for found row.
     */
    public static CencmbContservEntDet read(Connection _connection,
                                            long _nContservEntDet
                                            ) throws SQLException {
                                                
        // The object is created before the query and replaced by null when no row comes back, so
        // callers must test the result for null.
        CencmbContservEntDet refCencmbContservEntDet = new CencmbContservEntDet();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        
        ps.setLong(iIndex, _nContservEntDet);
        
        iIndex++;
        
        ResultSet rs = ps.executeQuery();
        // Only the first row returned is loaded into the object.
        if (rs.next()) {
            refCencmbContservEntDet.loadResultSet(rs);
        } else {
            refCencmbContservEntDet = null;
        }
        // Closing the statement also closes its result set, as JDBC requires.
        ps.close();
        return refCencmbContservEntDet;
    }
    
    /**
     * Fills every column from the row the cursor is on, reading by column name, and then clears
     * all Modified flags, so a later update sends only columns changed after loading. The cursor
     * must already sit on a row; this method never moves it.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nContservEntDet = _rs.getLong("N_CONTSERV_ENT_DET");
        // wasNull reports on the most recent get call, so each check must come directly after its
        // own column's read, with no other read in between.
        nContservEntDetNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        
        // FEC_HOR_ACT is read twice, once for the null test and once for the value, and the
        // wasNull check below refers to the second read. The value is copied into a new Date built
        // from its milliseconds.
        if ( _rs.getDate("FEC_HOR_ACT") != null )  {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nContservEntregas = _rs.getLong("N_CONTSERV_ENTREGAS");
        nContservEntregasNull = _rs.wasNull();
        // A NULL string column comes back as null, and wasNull sets the flag to match.
        codTipoPeriodo = _rs.getString("COD_TIPO_PERIODO");
        codTipoPeriodoNull = _rs.wasNull();
        
        if ( _rs.getDate("FEC_DESDE") != null )  {
            fecDesde = new Date(_rs.getDate("FEC_DESDE").getTime());
        } else {
            fecDesde = null;
        }
        fecDesdeNull = _rs.wasNull();
        
        if ( _rs.getDate("FEC_HASTA") != null )  {
            fecHasta = new Date(_rs.getDate("FEC_HASTA").getTime());
        } else {
            fecHasta = null;
        }
        fecHastaNull = _rs.wasNull();
        cantidadMinima = _rs.getDouble("CANTIDAD_MINIMA");
        cantidadMinimaNull = _rs.wasNull();
        cantidadMaxima = _rs.getDouble("CANTIDAD_MAXIMA");
        cantidadMaximaNull = _rs.wasNull();
        tolerancia = _rs.getDouble("TOLERANCIA");
        toleranciaNull = _rs.wasNull();
        cantidadPrevista = _rs.getDouble("CANTIDAD_PREVISTA");
        cantidadPrevistaNull = _rs.wasNull();
        
        // The object now mirrors the row, so nothing counts as pending until a setter is called.
        resetModifiedFlags();
        
        
    }
    
    /*
     * This method read rows from table CENCMB_CONTSERV_ENT_DET according WHERE clause.
     * @return A Vector of CencmbContservEntDet.
     */
    public static Vector search (Connection _connection, String _where, String _sort) throws SQLException {
        // The where and sort texts are joined into the SQL as given, so they must be valid SQL
        // fragments written against this table's columns. A null or blank text leaves out its
        // clause.
        String query = "SELECT * FROM CENCMB_CONTSERV_ENT_DET ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbContservEntDetes = new Vector();
        // Every row is read into the Vector before the method returns. Each element is a fresh
        // object whose flags loadResultSet has cleared.
        while (ls_rs.next()) {
            CencmbContservEntDet myCencmbContservEntDet = new CencmbContservEntDet();
            myCencmbContservEntDet.loadResultSet(ls_rs);
            myCencmbContservEntDetes.addElement(myCencmbContservEntDet);
        }
        ls_rs.close();
        
        myStatement.close();
        return myCencmbContservEntDetes;
    }
    
    /*
     * This method read rows from table CENCMB_CONTSERV_ENT_DET according WHERE clause.
     * @return An ISQLIterator over CencmbContservEntDet rows.
     */
    public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the same query as search, but leaves the Statement and ResultSet open and hands
        // them to the returned iterator. The caller must call close on that iterator.
        String query = "SELECT * FROM CENCMB_CONTSERV_ENT_DET ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already calls next on the result set, so the first row is
        // fetched before this method returns.
        ISQLIterator itCencmbContservEntDetes = new CencmbContservEntDet.SQLIterator(ls_rs);
        return itCencmbContservEntDetes;
    }
    
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTSERV_ENT_DET ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) yields one row even when no row matches, so the result of next is not checked.
        // In that case the count is 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        
        myStatement.close();
        return ll_recordCount;
    }
    
    /**
     * The column name is joined into the SQL as text. SUM over no rows gives SQL NULL, which
     * getDouble returns as 0, so an empty match and a true total of 0 give the same result.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONTSERV_ENT_DET ";
        if (_where != null && _where.trim().length() > 0) {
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
     * The aggregate function and the column are joined into the SQL as text. A BigDecimal result
     * becomes a Double and a Timestamp becomes a java.sql.Date; other types pass through
     * unchanged. The result is null when the aggregate is NULL or no row comes back.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CONTSERV_ENT_DET ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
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
    
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Example: maxByCriteria(conn, "N_CONTSERV_ENTREGAS=7", "CANTIDAD_MAXIMA") runs SELECT
        // MAX(CANTIDAD_MAXIMA) AS CALCULATION over the matching rows. It returns a Double if the
        // driver hands back a BigDecimal, or null when none match.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Takes the next value of sequence CENCMB_SEQ_CONTSERV_ENT_DET from the default generator,
     * passing this class's name, and stores it as the key through the setter. The setter marks the
     * key modified, so the next insert lists it.
     */
    public void newId(Connection _connection) throws SQLException {
                setNContservEntDet(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONTSERV_ENT_DET",getClass().getName(), _connection));
    }
    
    /**
     * Same as newId(Connection), but borrows a connection from the Pool for the call and returns
     * it in finally, even when the sequence call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }
    
    /**
     * Iterator that reads one row ahead: ne records whether the cursor sits on a row not yet
     * handed out. The constructor moves onto the first row, and next loads that row and then
     * advances, so hasNext never touches the cursor.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }
        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }
        @Override
        public Object next() throws SQLException {
            // Loads the current row into a fresh object before advancing, because loadResultSet
            // reads whichever row the cursor is on. Once the rows run out, next throws
            // NoSuchElementException rather than returning null.
            if (hasNext()) {
                CencmbContservEntDet myCencmbContservEntDet = new CencmbContservEntDet();
                myCencmbContservEntDet.loadResultSet(rs);
                ne = rs.next();
                return myCencmbContservEntDet;
            
                }  else { 
                    throw new NoSuchElementException();
                }
            
        }
        @Override
        public void close() throws SQLException
        {
            // Closes the owning Statement first and then the result set. Nothing else closes them
            // for iterators made by searchIterator.
            rs.getStatement().close();
            rs.close();
            
        }
        
    }
    
}
