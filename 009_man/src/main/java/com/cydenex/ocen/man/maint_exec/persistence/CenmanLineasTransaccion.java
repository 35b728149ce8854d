/*
 * Maps one row of table CENMAN_LINEAS_TRANSACCION to an object and runs its insert, update,
 * delete, read, search and aggregate SQL over a JDBC connection the caller supplies. Each column
 * is held as a value plus a Null flag and a Modified flag. Setters raise these flags, and insert
 * and update write only the columns whose Modified flag is up, then clear all flags. OPTIMIST_LOCK
 * serves as a row version: insert stores 1, update writes the next value while matching the old
 * one, and delete matches it too, so an object holding an outdated version makes update or delete
 * find no row and throw GcgcCorruptedRegisterException. The static search, count, sum, max and min
 * helpers paste caller text in as WHERE and ORDER BY clauses, and they load rows through
 * loadResultSet, which also clears the Modified flags.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds no connection of its own, so every database method takes the Connection from the caller,
 * except newId() which borrows one from the Pool singleton. No method here commits or rolls back,
 * so transaction boundaries belong to whoever owns the connection.
 */
public class CenmanLineasTransaccion {

    /**
     * Lists all 24 columns in the order insertAll binds them, with OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_LINEAS_TRANSACCION(ID_LINEA_TRANSACCION,ID_RPTO_MOVIMIENTOS,COD_RPTO,CANTIDAD,CANTIDAD_DISP,COD_UBIC_ORIGEN,COD_UBIC_DESTINO,ESTADO_STOCK_ORIGEN,ESTADO_STOCK_DESTINO,COSTE,CUENTA_DEBE,CUENTA_HABER,IMPORTE_LINEA,LUGAR,FECHA,OBSERVACIONES,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_ZONA_ALMACEN,NUM_LINEA,IMP_UNITARIO_LINEA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both key and version, so a row whose version moved on since this object last read
     * or wrote it is not removed.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_LINEAS_TRANSACCION WHERE ID_LINEA_TRANSACCION=? AND OPTIMIST_LOCK=?";
    /**
     * Reads by primary key with SELECT *, and loadResultSet fetches columns by name, so the
     * physical column order of the table does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_LINEAS_TRANSACCION WHERE ID_LINEA_TRANSACCION=?";
    /**
     * Each column is kept as three fields: the value, a Null flag that starts true, and a Modified
     * flag that starts false. A freshly built object therefore reads as all-null, and insert on it
     * names only OPTIMIST_LOCK.
     */
    private long idLineaTransaccion;
    private boolean idLineaTransaccionNull = true;
    private boolean idLineaTransaccionModified = false;
    private long idRptoMovimientos;
    private boolean idRptoMovimientosNull = true;
    private boolean idRptoMovimientosModified = false;
    private String codRpto;
    private boolean codRptoNull = true;
    private boolean codRptoModified = false;
    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;
    private double cantidadDisp;
    private boolean cantidadDispNull = true;
    private boolean cantidadDispModified = false;
    private String codUbicOrigen;
    private boolean codUbicOrigenNull = true;
    private boolean codUbicOrigenModified = false;
    private String codUbicDestino;
    private boolean codUbicDestinoNull = true;
    private boolean codUbicDestinoModified = false;
    private String estadoStockOrigen;
    private boolean estadoStockOrigenNull = true;
    private boolean estadoStockOrigenModified = false;
    private String estadoStockDestino;
    private boolean estadoStockDestinoNull = true;
    private boolean estadoStockDestinoModified = false;
    private double coste;
    private boolean costeNull = true;
    private boolean costeModified = false;
    private String cuentaDebe;
    private boolean cuentaDebeNull = true;
    private boolean cuentaDebeModified = false;
    private String cuentaHaber;
    private boolean cuentaHaberNull = true;
    private boolean cuentaHaberModified = false;
    private double importeLinea;
    private boolean importeLineaNull = true;
    private boolean importeLineaModified = false;
    private String lugar;
    private boolean lugarNull = true;
    private boolean lugarModified = false;
    /**
     * Date columns are held as java.sql.Date and are sent to the database as Timestamps built from
     * their millisecond value, so any time part they carry travels with them.
     */
    private java.sql.Date fecha;
    private boolean fechaNull = true;
    private boolean fechaModified = false;
    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Row version, read from the table, set to 1 by insert and insertAll, and advanced by update.
     * Its Modified flag never decides which columns are written, because insert and update always
     * write OPTIMIST_LOCK.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codZonaAlmacen;
    private boolean codZonaAlmacenNull = true;
    private boolean codZonaAlmacenModified = false;
    private long numLinea;
    private boolean numLineaNull = true;
    private boolean numLineaModified = false;
    private double impUnitarioLinea;
    private boolean impUnitarioLineaNull = true;
    private boolean impUnitarioLineaModified = false;

    /**
     * Primitive getters return 0 when the column is null, so use isNullIdLineaTransaccion to tell
     * a stored 0 apart from a null.
     */
    public long getIdLineaTransaccion() {
        return idLineaTransaccion;
    }

    /**
     * Marks the column for the next insert or update and clears its null state. This id is also
     * the key that update and delete match on.
     */
    public void setIdLineaTransaccion(long _idLineaTransaccion) {
        idLineaTransaccion = _idLineaTransaccion;
        idLineaTransaccionModified = true;
        idLineaTransaccionNull = false;
    }

    /**
     * Stores 0 but raises the Null flag, so insert and update bind SQL NULL, not 0.
     */
    public void setNullIdLineaTransaccion() {
        idLineaTransaccion = 0;
        idLineaTransaccionModified = true;
        idLineaTransaccionNull = true;
    }

    /**
     * Sums the column over the rows that match the caller's WHERE text through sumByCriteria. The
     * result comes back as a double even though the field is a long.
     */
    public static double sumIdLineaTransaccion(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_LINEA_TRANSACCION");
    }

    public boolean isNullIdLineaTransaccion() {
        return idLineaTransaccionNull;
    }

    /**
     * Returns 0 for a null column, as the other long getters do.
     */
    public long getIdRptoMovimientos() {
        return idRptoMovimientos;
    }

    /**
     * Sets the value and flags in the same way as setIdLineaTransaccion.
     */
    public void setIdRptoMovimientos(long _idRptoMovimientos) {
        idRptoMovimientos = _idRptoMovimientos;
        idRptoMovimientosModified = true;
        idRptoMovimientosNull = false;
    }

    public void setNullIdRptoMovimientos() {
        idRptoMovimientos = 0;
        idRptoMovimientosModified = true;
        idRptoMovimientosNull = true;
    }

    /**
     * Gives 0.0 when no row matches, because SUM over nothing is SQL NULL and getDouble maps that
     * to 0.
     */
    public static double sumIdRptoMovimientos(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_RPTO_MOVIMIENTOS");
    }

    public boolean isNullIdRptoMovimientos() {
        return idRptoMovimientosNull;
    }

    /**
     * Returns "" both for a null field and for the literal text "null", so callers never receive
     * null. isNullCodRpto reports true only for a real null, not for the text "null".
     */
    public String getCodRpto() {
        if (codRpto == null) {
            return "";
	}else{
	if(codRpto.equals("null")){
	    	return "";
		}else{
        return codRpto;
	}
	}
    }

    /**
     * The Null flag follows the argument, so passing null acts like setNullCodRpto, and passing ""
     * stores a non-null empty string.
     */
    public void setCodRpto(String _codRpto) {
        codRpto = _codRpto;
        codRptoModified = true;
        codRptoNull = (codRpto == null);
    }

    public void setNullCodRpto() {
        codRpto = null;
        codRptoModified = true;
        codRptoNull = true;
    }

    public boolean isNullCodRpto() {
        return codRptoNull;
    }

    /**
     * Returns 0.0 when CANTIDAD is null, so isNullCantidad is the only way to tell a null apart
     * from a real zero.
     */
    public double getCantidad() {
        return cantidad;
    }

    /**
     * Marks CANTIDAD to be bound with setDouble on the next insert or update.
     */
    public void setCantidad(double _cantidad) {
        cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;
    }

    /**
     * Stores 0.0 but raises the Null flag, so the column is written as SQL NULL, not 0.
     */
    public void setNullCantidad() {
        cantidad = 0.0D;
        cantidadModified = true;
        cantidadNull = true;
    }

    /**
     * Sums CANTIDAD over the matching rows. Rows where CANTIDAD is null are skipped by SUM and do
     * not count as zero.
     */
    public static double sumCantidad(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD");
    }

    public boolean isNullCantidad() {
        return cantidadNull;
    }

    public double getCantidadDisp() {
        return cantidadDisp;
    }

    /**
     * Sets the value and raises both flags, in the same way as setCantidad.
     */
    public void setCantidadDisp(double _cantidadDisp) {
        cantidadDisp = _cantidadDisp;
        cantidadDispModified = true;
        cantidadDispNull = false;
    }

    public void setNullCantidadDisp() {
        cantidadDisp = 0.0D;
        cantidadDispModified = true;
        cantidadDispNull = true;
    }

    /**
     * Sums CANTIDAD_DISP over the rows that match the WHERE text, giving 0.0 if none match.
     */
    public static double sumCantidadDisp(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_DISP");
    }

    public boolean isNullCantidadDisp() {
        return cantidadDispNull;
    }

    /**
     * Folds null and the text "null" to "", in the same way as getCodRpto.
     */
    public String getCodUbicOrigen() {
        if (codUbicOrigen == null) {
            return "";
	}else{
	if(codUbicOrigen.equals("null")){
	    	return "";
		}else{
        return codUbicOrigen;
	}
	}
    }

    /**
     * The Null flag is derived from the argument, so a null argument behaves like
     * setNullCodUbicOrigen.
     */
    public void setCodUbicOrigen(String _codUbicOrigen) {
        codUbicOrigen = _codUbicOrigen;
        codUbicOrigenModified = true;
        codUbicOrigenNull = (codUbicOrigen == null);
    }

    public void setNullCodUbicOrigen() {
        codUbicOrigen = null;
        codUbicOrigenModified = true;
        codUbicOrigenNull = true;
    }

    public boolean isNullCodUbicOrigen() {
        return codUbicOrigenNull;
    }

    /**
     * Returns "" for a null field or the text "null", in the same way as the other String getters.
     */
    public String getCodUbicDestino() {
        if (codUbicDestino == null) {
            return "";
	}else{
	if(codUbicDestino.equals("null")){
	    	return "";
		}else{
        return codUbicDestino;
	}
	}
    }

    public void setCodUbicDestino(String _codUbicDestino) {
        codUbicDestino = _codUbicDestino;
        codUbicDestinoModified = true;
        codUbicDestinoNull = (codUbicDestino == null);
    }

    public void setNullCodUbicDestino() {
        codUbicDestino = null;
        codUbicDestinoModified = true;
        codUbicDestinoNull = true;
    }

    public boolean isNullCodUbicDestino() {
        return codUbicDestinoNull;
    }

    /**
     * Returns "" for a null value or the stored text "null", so an empty result cannot show which
     * of the two is stored.
     */
    public String getEstadoStockOrigen() {
        if (estadoStockOrigen == null) {
            return "";
	}else{
	if(estadoStockOrigen.equals("null")){
	    	return "";
		}else{
        return estadoStockOrigen;
	}
	}
    }

    public void setEstadoStockOrigen(String _estadoStockOrigen) {
        estadoStockOrigen = _estadoStockOrigen;
        estadoStockOrigenModified = true;
        estadoStockOrigenNull = (estadoStockOrigen == null);
    }

    public void setNullEstadoStockOrigen() {
        estadoStockOrigen = null;
        estadoStockOrigenModified = true;
        estadoStockOrigenNull = true;
    }

    public boolean isNullEstadoStockOrigen() {
        return estadoStockOrigenNull;
    }

    /**
     * Uses the same "" folding, so isNullEstadoStockDestino is needed to spot a real null.
     */
    public String getEstadoStockDestino() {
        if (estadoStockDestino == null) {
            return "";
	}else{
	if(estadoStockDestino.equals("null")){
	    	return "";
		}else{
        return estadoStockDestino;
	}
	}
    }

    public void setEstadoStockDestino(String _estadoStockDestino) {
        estadoStockDestino = _estadoStockDestino;
        estadoStockDestinoModified = true;
        estadoStockDestinoNull = (estadoStockDestino == null);
    }

    public void setNullEstadoStockDestino() {
        estadoStockDestino = null;
        estadoStockDestinoModified = true;
        estadoStockDestinoNull = true;
    }

    public boolean isNullEstadoStockDestino() {
        return estadoStockDestinoNull;
    }

    /**
     * Returns 0.0 when COSTE is null, so check isNullCoste before treating the value as a zero
     * cost.
     */
    public double getCoste() {
        return coste;
    }

    public void setCoste(double _coste) {
        coste = _coste;
        costeModified = true;
        costeNull = false;
    }

    public void setNullCoste() {
        coste = 0.0D;
        costeModified = true;
        costeNull = true;
    }

    /**
     * Sums COSTE over the matching rows, giving 0.0 for an empty match.
     */
    public static double sumCoste(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COSTE");
    }

    public boolean isNullCoste() {
        return costeNull;
    }

    /**
     * Returns "" for a null field or the text "null".
     */
    public String getCuentaDebe() {
        if (cuentaDebe == null) {
            return "";
	}else{
	if(cuentaDebe.equals("null")){
	    	return "";
		}else{
        return cuentaDebe;
	}
	}
    }

    public void setCuentaDebe(String _cuentaDebe) {
        cuentaDebe = _cuentaDebe;
        cuentaDebeModified = true;
        cuentaDebeNull = (cuentaDebe == null);
    }

    public void setNullCuentaDebe() {
        cuentaDebe = null;
        cuentaDebeModified = true;
        cuentaDebeNull = true;
    }

    public boolean isNullCuentaDebe() {
        return cuentaDebeNull;
    }

    /**
     * Returns "" for a null field or the text "null".
     */
    public String getCuentaHaber() {
        if (cuentaHaber == null) {
            return "";
	}else{
	if(cuentaHaber.equals("null")){
	    	return "";
		}else{
        return cuentaHaber;
	}
	}
    }

    public void setCuentaHaber(String _cuentaHaber) {
        cuentaHaber = _cuentaHaber;
        cuentaHaberModified = true;
        cuentaHaberNull = (cuentaHaber == null);
    }

    public void setNullCuentaHaber() {
        cuentaHaber = null;
        cuentaHaberModified = true;
        cuentaHaberNull = true;
    }

    public boolean isNullCuentaHaber() {
        return cuentaHaberNull;
    }

    /**
     * Returns 0.0 when IMPORTE_LINEA is null.
     */
    public double getImporteLinea() {
        return importeLinea;
    }

    public void setImporteLinea(double _importeLinea) {
        importeLinea = _importeLinea;
        importeLineaModified = true;
        importeLineaNull = false;
    }

    public void setNullImporteLinea() {
        importeLinea = 0.0D;
        importeLineaModified = true;
        importeLineaNull = true;
    }

    /**
     * Sums IMPORTE_LINEA over the rows selected by the WHERE text, giving 0.0 when none match.
     */
    public static double sumImporteLinea(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "IMPORTE_LINEA");
    }

    public boolean isNullImporteLinea() {
        return importeLineaNull;
    }

    /**
     * Returns "" for a null field or the text "null".
     */
    public String getLugar() {
        if (lugar == null) {
            return "";
	}else{
	if(lugar.equals("null")){
	    	return "";
		}else{
        return lugar;
	}
	}
    }

    public void setLugar(String _lugar) {
        lugar = _lugar;
        lugarModified = true;
        lugarNull = (lugar == null);
    }

    public void setNullLugar() {
        lugar = null;
        lugarModified = true;
        lugarNull = true;
    }

    public boolean isNullLugar() {
        return lugarNull;
    }

    /**
     * Returns the stored Date object itself, which is null when the column is null, unlike the
     * String getters.
     */
    public java.sql.Date getFecha() {
        return fecha;
    }

    /**
     * Runs the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The Null
     * flag is taken from the helper's result, not from the argument.
     */
    public void setFecha(java.sql.Date _fecha) {
        fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
        fechaModified = true;
        fechaNull = (fecha == null);
    }

    /**
     * Stores the Date exactly as given, without the helper step that setFecha applies. Insert and
     * update still send it as a Timestamp built from its milliseconds.
     */
    public void setFechaExtended(java.sql.Date _fecha) {
        fecha = _fecha;
        fechaModified = true;
        fechaNull = (fecha == null);
    }

    /**
     * Clears the date and raises the Null flag, so the column is bound as SQL NULL.
     */
    public void setNullFecha() {
        fecha = null;
        fechaModified = true;
        fechaNull = true;
    }

    public boolean isNullFecha() {
        return fechaNull;
    }

    /**
     * Returns "" for a null field or the text "null".
     */
    public String getObservaciones() {
        if (observaciones == null) {
            return "";
	}else{
	if(observaciones.equals("null")){
	    	return "";
		}else{
        return observaciones;
	}
	}
    }

    public void setObservaciones(String _observaciones) {
        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = (observaciones == null);
    }

    public void setNullObservaciones() {
        observaciones = null;
        observacionesModified = true;
        observacionesNull = true;
    }

    public boolean isNullObservaciones() {
        return observacionesNull;
    }

    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * Stores the value that SQLLanguageHelper.simpleDateWithoutTime returns, as setFecha does, and
     * derives the Null flag from that value.
     */
    public void setCreateDate(java.sql.Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores CREATE_DATE unaltered, bypassing the helper used by setCreateDate.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it.
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Keeps the Date as supplied, without the helper step.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Returns "" for a null field or the text "null".
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
	}else{
	if(updateProgram.equals("null")){
	    	return "";
		}else{
        return updateProgram;
	}
	}
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Returns "" for a null field or the text "null".
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
	}else{
	if(updateUser.equals("null")){
	    	return "";
		}else{
        return updateUser;
	}
	}
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Changing the version by hand changes the version that the next update or delete matches
     * against in the WHERE clause.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * A null version reads as 0, and the next update then writes 1.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums OPTIMIST_LOCK over the matching rows through the same shared helper as the other sums.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Returns "" for a null field or the text "null".
     */
    public String getCodZonaAlmacen() {
        if (codZonaAlmacen == null) {
            return "";
	}else{
	if(codZonaAlmacen.equals("null")){
	    	return "";
		}else{
        return codZonaAlmacen;
	}
	}
    }

    public void setCodZonaAlmacen(String _codZonaAlmacen) {
        codZonaAlmacen = _codZonaAlmacen;
        codZonaAlmacenModified = true;
        codZonaAlmacenNull = (codZonaAlmacen == null);
    }

    public void setNullCodZonaAlmacen() {
        codZonaAlmacen = null;
        codZonaAlmacenModified = true;
        codZonaAlmacenNull = true;
    }

    public boolean isNullCodZonaAlmacen() {
        return codZonaAlmacenNull;
    }

    /**
     * Returns 0 when NUM_LINEA is null.
     */
    public long getNumLinea() {
        return numLinea;
    }

    public void setNumLinea(long _numLinea) {
        numLinea = _numLinea;
        numLineaModified = true;
        numLineaNull = false;
    }

    public void setNullNumLinea() {
        numLinea = 0;
        numLineaModified = true;
        numLineaNull = true;
    }

    /**
     * Sums NUM_LINEA over the matching rows, returned as a double.
     */
    public static double sumNumLinea(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "NUM_LINEA");
    }

    public boolean isNullNumLinea() {
        return numLineaNull;
    }

    /**
     * Returns 0.0 when IMP_UNITARIO_LINEA is null.
     */
    public double getImpUnitarioLinea() {
        return impUnitarioLinea;
    }

    public void setImpUnitarioLinea(double _impUnitarioLinea) {
        impUnitarioLinea = _impUnitarioLinea;
        impUnitarioLineaModified = true;
        impUnitarioLineaNull = false;
    }

    public void setNullImpUnitarioLinea() {
        impUnitarioLinea = 0.0D;
        impUnitarioLineaModified = true;
        impUnitarioLineaNull = true;
    }

    /**
     * Sums IMP_UNITARIO_LINEA over the rows selected by the WHERE text.
     */
    public static double sumImpUnitarioLinea(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "IMP_UNITARIO_LINEA");
    }

    public boolean isNullImpUnitarioLinea() {
        return impUnitarioLineaNull;
    }

    /**
     * All columns start null and unmodified, and values arrive through the setters or
     * loadResultSet.
     */
    public CenmanLineasTransaccion() {}

    /**
     * Builds a new object through the public setters, so every column of the copy is marked
     * modified and an insert of it writes every column. String values go through the getters, so a
     * field holding the text "null" is copied as "", not as null. The copy keeps the same id and
     * OPTIMIST_LOCK, so update and delete on it target the same row version as the source.
     */
    public CenmanLineasTransaccion copy() {
        CenmanLineasTransaccion newObj = new CenmanLineasTransaccion();
        // The Null flag picks between the null setter and the value setter, so a null column stays
        // null in the copy and does not become 0.
        if (idLineaTransaccionNull) {
            newObj.setNullIdLineaTransaccion();
	}else{
        newObj.setIdLineaTransaccion(getIdLineaTransaccion());
        }
        if (idRptoMovimientosNull) {
            newObj.setNullIdRptoMovimientos();
	}else{
        newObj.setIdRptoMovimientos(getIdRptoMovimientos());
        }
        if (codRptoNull) {
            newObj.setNullCodRpto();
	}else{
        // The getter here turns a stored "null" text into "", and that "" is what the copy keeps.
        newObj.setCodRpto(getCodRpto());
        }
        if (cantidadNull) {
            newObj.setNullCantidad();
	}else{
        newObj.setCantidad(getCantidad());
        }
        if (cantidadDispNull) {
            newObj.setNullCantidadDisp();
	}else{
        newObj.setCantidadDisp(getCantidadDisp());
        }
        if (codUbicOrigenNull) {
            newObj.setNullCodUbicOrigen();
	}else{
        newObj.setCodUbicOrigen(getCodUbicOrigen());
        }
        if (codUbicDestinoNull) {
            newObj.setNullCodUbicDestino();
	}else{
        newObj.setCodUbicDestino(getCodUbicDestino());
        }
        if (estadoStockOrigenNull) {
            newObj.setNullEstadoStockOrigen();
	}else{
        newObj.setEstadoStockOrigen(getEstadoStockOrigen());
        }
        if (estadoStockDestinoNull) {
            newObj.setNullEstadoStockDestino();
	}else{
        newObj.setEstadoStockDestino(getEstadoStockDestino());
        }
        if (costeNull) {
            newObj.setNullCoste();
	}else{
        newObj.setCoste(getCoste());
        }
        if (cuentaDebeNull) {
            newObj.setNullCuentaDebe();
	}else{
        newObj.setCuentaDebe(getCuentaDebe());
        }
        if (cuentaHaberNull) {
            newObj.setNullCuentaHaber();
	}else{
        newObj.setCuentaHaber(getCuentaHaber());
        }
        if (importeLineaNull) {
            newObj.setNullImporteLinea();
	}else{
        newObj.setImporteLinea(getImporteLinea());
        }
        if (lugarNull) {
            newObj.setNullLugar();
	}else{
        newObj.setLugar(getLugar());
        }
        if (fechaNull) {
            newObj.setNullFecha();
	}else{
        // Goes through setFecha, not setFechaExtended, so the copy holds the helper-processed form
        // of the date.
        newObj.setFecha(getFecha());
        }
        if (observacionesNull) {
            newObj.setNullObservaciones();
	}else{
        newObj.setObservaciones(getObservaciones());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
	}else{
        // Also goes through the helper-applying setter, so CREATE_DATE in the copy may differ from
        // a value that was set with the Extended setter.
        newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate();
	}else{
        newObj.setUpdateDate(getUpdateDate());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
	}else{
        newObj.setUpdateProgram(getUpdateProgram());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
	}else{
        newObj.setUpdateUser(getUpdateUser());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
	}else{
        // Copies the version unchanged. Whichever of the two objects updates or deletes first
        // advances or removes the row, and the other then matches no row.
        newObj.setOptimistLock(getOptimistLock());
        }
        if (codZonaAlmacenNull) {
            newObj.setNullCodZonaAlmacen();
	}else{
        newObj.setCodZonaAlmacen(getCodZonaAlmacen());
        }
        if (numLineaNull) {
            newObj.setNullNumLinea();
	}else{
        newObj.setNumLinea(getNumLinea());
        }
        if (impUnitarioLineaNull) {
            newObj.setNullImpUnitarioLinea();
	}else{
        newObj.setImpUnitarioLinea(getImpUnitarioLinea());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the object counts as matching the row. An update with no further setter calls then runs no
     * SQL.
     */
    protected void resetModifiedFlags() {
        idLineaTransaccionModified = false;
        idRptoMovimientosModified = false;
        codRptoModified = false;
        cantidadModified = false;
        cantidadDispModified = false;
        codUbicOrigenModified = false;
        codUbicDestinoModified = false;
        estadoStockOrigenModified = false;
        estadoStockDestinoModified = false;
        costeModified = false;
        cuentaDebeModified = false;
        cuentaHaberModified = false;
        importeLineaModified = false;
        lugarModified = false;
        fechaModified = false;
        observacionesModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        codZonaAlmacenModified = false;
        numLineaModified = false;
        impUnitarioLineaModified = false;
    }

    /**
     * Called by delete, so an object whose row was removed can be inserted again with all its
     * columns.
     */
    protected void setModifiedFlags() {
        idLineaTransaccionModified = true;
        idRptoMovimientosModified = true;
        codRptoModified = true;
        cantidadModified = true;
        cantidadDispModified = true;
        codUbicOrigenModified = true;
        codUbicDestinoModified = true;
        estadoStockOrigenModified = true;
        estadoStockDestinoModified = true;
        costeModified = true;
        cuentaDebeModified = true;
        cuentaHaberModified = true;
        importeLineaModified = true;
        lugarModified = true;
        fechaModified = true;
        observacionesModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        codZonaAlmacenModified = true;
        numLineaModified = true;
        impUnitarioLineaModified = true;
    }

    /**
     * Builds an INSERT that names only the columns whose Modified flag is set, plus OPTIMIST_LOCK,
     * and binds the values in that same order, leaving the other columns to the table's defaults.
     * For example, with only setIdLineaTransaccion and setCantidad called, the columns are
     * "ID_LINEA_TRANSACCION","CANTIDAD","OPTIMIST_LOCK", and the three placeholders are bound to
     * the id, the quantity and 1. Returns true or throws SQLException.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(377);
        StringBuffer strValues = new StringBuffer(72);
        // The separator starts as a space and turns into a comma after the first column, so
        // neither list ever begins with a comma.
        char cFirstTime = ' ';
        if (idLineaTransaccionModified) {
            strColumns.append(cFirstTime);
            // Column names are written as double-quoted identifiers here, while update and the
            // fixed statements use them unquoted.
            strColumns.append('"');
            strColumns.append("ID_LINEA_TRANSACCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idRptoMovimientosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_RPTO_MOVIMIENTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codRptoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_RPTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANTIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadDispModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANTIDAD_DISP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUbicOrigenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UBIC_ORIGEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUbicDestinoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UBIC_DESTINO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (estadoStockOrigenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ESTADO_STOCK_ORIGEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (estadoStockDestinoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ESTADO_STOCK_DESTINO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (costeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COSTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cuentaDebeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CUENTA_DEBE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cuentaHaberModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CUENTA_HABER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (importeLineaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMPORTE_LINEA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (lugarModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LUGAR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (observacionesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codZonaAlmacenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ZONA_ALMACEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (numLineaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_LINEA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (impUnitarioLineaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_UNITARIO_LINEA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its Modified flag. The separator is still a space
        // here only when no other column was modified, which gives an insert of the version column
        // alone.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_LINEAS_TRANSACCION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // iIndex walks the placeholders. Each block below must test the same flag in the same
        // order as the column loop above, or values are bound to the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idLineaTransaccionModified) {
                if (idLineaTransaccionNull) {
                    // The second argument to setNull is a java.sql.Types code: 2 is NUMERIC, 12 is
                    // VARCHAR, 8 is DOUBLE and 91 is DATE. These match the long, String, double
                    // and Date fields.
                    ps.setNull(iIndex, 2);
		}else{
                ps.setLong(iIndex, idLineaTransaccion);
		}
                iIndex++;
            }
            if (idRptoMovimientosModified) {
                if (idRptoMovimientosNull) {
                    ps.setNull(iIndex, 2);
		}else{
                ps.setLong(iIndex, idRptoMovimientos);
		}
                iIndex++;
            }
            if (codRptoModified) {
                if (codRptoNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, codRpto);
		}
                iIndex++;
            }
            if (cantidadModified) {
                if (cantidadNull) {
                    ps.setNull(iIndex, 8);
		}else{
                ps.setDouble(iIndex, cantidad);
		}
                iIndex++;
            }
            if (cantidadDispModified) {
                if (cantidadDispNull) {
                    ps.setNull(iIndex, 8);
		}else{
                ps.setDouble(iIndex, cantidadDisp);
		}
                iIndex++;
            }
            if (codUbicOrigenModified) {
                if (codUbicOrigenNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, codUbicOrigen);
		}
                iIndex++;
            }
            if (codUbicDestinoModified) {
                if (codUbicDestinoNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, codUbicDestino);
		}
                iIndex++;
            }
            if (estadoStockOrigenModified) {
                if (estadoStockOrigenNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, estadoStockOrigen);
		}
                iIndex++;
            }
            if (estadoStockDestinoModified) {
                if (estadoStockDestinoNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, estadoStockDestino);
		}
                iIndex++;
            }
            if (costeModified) {
                if (costeNull) {
                    ps.setNull(iIndex, 8);
		}else{
                ps.setDouble(iIndex, coste);
		}
                iIndex++;
            }
            if (cuentaDebeModified) {
                if (cuentaDebeNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, cuentaDebe);
		}
                iIndex++;
            }
            if (cuentaHaberModified) {
                if (cuentaHaberNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, cuentaHaber);
		}
                iIndex++;
            }
            if (importeLineaModified) {
                if (importeLineaNull) {
                    ps.setNull(iIndex, 8);
		}else{
                ps.setDouble(iIndex, importeLinea);
		}
                iIndex++;
            }
            if (lugarModified) {
                if (lugarNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, lugar);
		}
                iIndex++;
            }
            if (fechaModified) {
                if (fechaNull) {
                    ps.setNull(iIndex, 91);
		}else{
                // The Date is bound as a Timestamp from the same millisecond value, so the driver
                // receives its full time part.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
		}
                iIndex++;
            }
            if (observacionesModified) {
                if (observacionesNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, observaciones);
		}
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, 91);
		}else{
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
		}
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, 91);
		}else{
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
		}
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, updateProgram);
		}
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, updateUser);
		}
                iIndex++;
            }
            if (codZonaAlmacenModified) {
                if (codZonaAlmacenNull) {
                    ps.setNull(iIndex, 12);
		}else{
                ps.setString(iIndex, codZonaAlmacen);
		}
                iIndex++;
            }
            if (numLineaModified) {
                if (numLineaNull) {
                    ps.setNull(iIndex, 2);
		}else{
                ps.setLong(iIndex, numLinea);
		}
                iIndex++;
            }
            if (impUnitarioLineaModified) {
                if (impUnitarioLineaNull) {
                    ps.setNull(iIndex, 8);
		}else{
                ps.setDouble(iIndex, impUnitarioLinea);
		}
                iIndex++;
            }
            // The version always starts at 1 on insert. The field is set before executeUpdate
            // runs, so if executeUpdate throws, the field already reads 1 while resetModifiedFlags
            // is not reached and the flags stay raised.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
	}finally{
        // Closing in finally releases the statement both on success and when SQLException
        // propagates.
        if (ps != null) {
            ps.close();
            }
        }
        // Reached only after executeUpdate returns normally. Clearing the flags means a following
        // update sends only the changes made after this point.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column whatever the Modified flags say, binding SQL NULL for each null-flagged
     * one, so table defaults never apply. The 24 placeholders follow the column list in the SQL
     * text with OPTIMIST_LOCK last, and the binds below must keep that order.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("INSERT INTO CENMAN_LINEAS_TRANSACCION(ID_LINEA_TRANSACCION,ID_RPTO_MOVIMIENTOS,COD_RPTO,CANTIDAD,CANTIDAD_DISP,COD_UBIC_ORIGEN,COD_UBIC_DESTINO,ESTADO_STOCK_ORIGEN,ESTADO_STOCK_DESTINO,COSTE,CUENTA_DEBE,CUENTA_HABER,IMPORTE_LINEA,LUGAR,FECHA,OBSERVACIONES,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_ZONA_ALMACEN,NUM_LINEA,IMP_UNITARIO_LINEA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            if (idLineaTransaccionNull) {
                // Unlike insert, every column is bound here, with null-flagged columns sent as SQL
                // NULL using the same Types codes.
                ps.setNull(iIndex, 2);
	}else{
            ps.setLong(iIndex, idLineaTransaccion);
        }
        iIndex++;
        if (idRptoMovimientosNull) {
            ps.setNull(iIndex, 2);
	}else{
            ps.setLong(iIndex, idRptoMovimientos);
        }
        iIndex++;
        if (codRptoNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, codRpto);
        }
        iIndex++;
        if (cantidadNull) {
            ps.setNull(iIndex, 8);
	}else{
            ps.setDouble(iIndex, cantidad);
        }
        iIndex++;
        if (cantidadDispNull) {
            ps.setNull(iIndex, 8);
	}else{
            ps.setDouble(iIndex, cantidadDisp);
        }
        iIndex++;
        if (codUbicOrigenNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, codUbicOrigen);
        }
        iIndex++;
        if (codUbicDestinoNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, codUbicDestino);
        }
        iIndex++;
        if (estadoStockOrigenNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, estadoStockOrigen);
        }
        iIndex++;
        if (estadoStockDestinoNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, estadoStockDestino);
        }
        iIndex++;
        if (costeNull) {
            ps.setNull(iIndex, 8);
	}else{
            ps.setDouble(iIndex, coste);
        }
        iIndex++;
        if (cuentaDebeNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, cuentaDebe);
        }
        iIndex++;
        if (cuentaHaberNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, cuentaHaber);
        }
        iIndex++;
        if (importeLineaNull) {
            ps.setNull(iIndex, 8);
	}else{
            ps.setDouble(iIndex, importeLinea);
        }
        iIndex++;
        if (lugarNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, lugar);
        }
        iIndex++;
        if (fechaNull) {
            ps.setNull(iIndex, 91);
	}else{
            // FECHA is the fifteenth placeholder and is bound as a Timestamp from the Date's
            // milliseconds.
            ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
        }
        iIndex++;
        if (observacionesNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, observaciones);
        }
        iIndex++;
        if (createDateNull) {
            ps.setNull(iIndex, 91);
	}else{
            ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
        if (updateDateNull) {
            ps.setNull(iIndex, 91);
	}else{
            ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex++;
        if (updateProgramNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, updateProgram);
        }
        iIndex++;
        if (updateUserNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, updateUser);
        }
        iIndex++;
        // COD_ZONA_ALMACEN follows UPDATE_USER here, matching the SQL column list rather than the
        // order of the field declarations.
        if (codZonaAlmacenNull) {
            ps.setNull(iIndex, 12);
	}else{
            ps.setString(iIndex, codZonaAlmacen);
        }
        iIndex++;
        if (numLineaNull) {
            ps.setNull(iIndex, 2);
	}else{
            ps.setLong(iIndex, numLinea);
        }
        iIndex++;
        if (impUnitarioLineaNull) {
            ps.setNull(iIndex, 8);
	}else{
            ps.setDouble(iIndex, impUnitarioLinea);
        }
        iIndex++;
        // iIndex is 24 at this point, and OPTIMIST_LOCK gets 1 as in insert, whatever the field
        // held before.
        ps.setLong(iIndex, 1);
        setOptimistLock(1);
        ps.executeUpdate();
	}finally{
        if (ps != null) {
            ps.close();
            }
        }
        // Runs only once the statement has executed without an exception.
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds an UPDATE that sets the modified columns plus OPTIMIST_LOCK, and runs it only if at
     * least one data column is modified; otherwise it sends nothing and returns true. The row is
     * matched by the current id and version. For example, with optimistLock 3 and only setCoste
     * called, the statement is SET COSTE=?,OPTIMIST_LOCK=? WHERE ID_LINEA_TRANSACCION=? AND
     * OPTIMIST_LOCK=?, bound to the cost, 4, the id and 3.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(425);
        char cFirstTime = ' ';
        // Records whether any data column was added, because OPTIMIST_LOCK on its own does not
        // count as a change worth sending.
        boolean hasColumnToUpdate = false;
        // Holds the version to write. It keeps its starting value when no statement runs, and in
        // that case it is never applied.
        long lNextOptimistLock = 1L;
        if (idLineaTransaccionModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_LINEA_TRANSACCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idRptoMovimientosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_RPTO_MOVIMIENTOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codRptoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_RPTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadDispModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD_DISP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUbicOrigenModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_UBIC_ORIGEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUbicDestinoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_UBIC_DESTINO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (estadoStockOrigenModified) {
            strSet.append(cFirstTime);
            strSet.append("ESTADO_STOCK_ORIGEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (estadoStockDestinoModified) {
            strSet.append(cFirstTime);
            strSet.append("ESTADO_STOCK_DESTINO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (costeModified) {
            strSet.append(cFirstTime);
            strSet.append("COSTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cuentaDebeModified) {
            strSet.append(cFirstTime);
            strSet.append("CUENTA_DEBE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cuentaHaberModified) {
            strSet.append(cFirstTime);
            strSet.append("CUENTA_HABER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (importeLineaModified) {
            strSet.append(cFirstTime);
            strSet.append("IMPORTE_LINEA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (lugarModified) {
            strSet.append(cFirstTime);
            strSet.append("LUGAR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (observacionesModified) {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codZonaAlmacenModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ZONA_ALMACEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (numLineaModified) {
            strSet.append(cFirstTime);
            strSet.append("NUM_LINEA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (impUnitarioLineaModified) {
            strSet.append(cFirstTime);
            strSet.append("IMP_UNITARIO_LINEA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The version column goes after the data columns, so its placeholder follows theirs and
        // comes before the two WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no modified data column, no SQL runs and the field version is not advanced.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(86 + strSet.length());
            strSentence.append("UPDATE CENMAN_LINEAS_TRANSACCION SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_LINEA_TRANSACCION=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binding repeats the flag tests of the SET loop in the same order, so the
                // placeholder positions line up.
                if (idLineaTransaccionModified) {
                    if (idLineaTransaccionNull) {
                        psUpdate.setNull(iIndex, 2);
		}else{
                    psUpdate.setLong(iIndex, idLineaTransaccion);
		}
                    iIndex++;
                }
                if (idRptoMovimientosModified) {
                    if (idRptoMovimientosNull) {
                        psUpdate.setNull(iIndex, 2);
		}else{
                    psUpdate.setLong(iIndex, idRptoMovimientos);
		}
                    iIndex++;
                }
                if (codRptoModified) {
                    if (codRptoNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, codRpto);
		}
                    iIndex++;
                }
                if (cantidadModified) {
                    if (cantidadNull) {
                        psUpdate.setNull(iIndex, 8);
		}else{
                    psUpdate.setDouble(iIndex, cantidad);
		}
                    iIndex++;
                }
                if (cantidadDispModified) {
                    if (cantidadDispNull) {
                        psUpdate.setNull(iIndex, 8);
		}else{
                    psUpdate.setDouble(iIndex, cantidadDisp);
		}
                    iIndex++;
                }
                if (codUbicOrigenModified) {
                    if (codUbicOrigenNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, codUbicOrigen);
		}
                    iIndex++;
                }
                if (codUbicDestinoModified) {
                    if (codUbicDestinoNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, codUbicDestino);
		}
                    iIndex++;
                }
                if (estadoStockOrigenModified) {
                    if (estadoStockOrigenNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, estadoStockOrigen);
		}
                    iIndex++;
                }
                if (estadoStockDestinoModified) {
                    if (estadoStockDestinoNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, estadoStockDestino);
		}
                    iIndex++;
                }
                if (costeModified) {
                    if (costeNull) {
                        psUpdate.setNull(iIndex, 8);
		}else{
                    psUpdate.setDouble(iIndex, coste);
		}
                    iIndex++;
                }
                if (cuentaDebeModified) {
                    if (cuentaDebeNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, cuentaDebe);
		}
                    iIndex++;
                }
                if (cuentaHaberModified) {
                    if (cuentaHaberNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, cuentaHaber);
		}
                    iIndex++;
                }
                if (importeLineaModified) {
                    if (importeLineaNull) {
                        psUpdate.setNull(iIndex, 8);
		}else{
                    psUpdate.setDouble(iIndex, importeLinea);
		}
                    iIndex++;
                }
                if (lugarModified) {
                    if (lugarNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, lugar);
		}
                    iIndex++;
                }
                if (fechaModified) {
                    if (fechaNull) {
                        psUpdate.setNull(iIndex, 91);
		}else{
                    // A modified FECHA is sent as a Timestamp, in the same way as in insert.
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
		}
                    iIndex++;
                }
                if (observacionesModified) {
                    if (observacionesNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, observaciones);
		}
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, 91);
		}else{
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
		}
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, 91);
		}else{
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
		}
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, updateProgram);
		}
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, updateUser);
		}
                    iIndex++;
                }
                if (codZonaAlmacenModified) {
                    if (codZonaAlmacenNull) {
                        psUpdate.setNull(iIndex, 12);
		}else{
                    psUpdate.setString(iIndex, codZonaAlmacen);
		}
                    iIndex++;
                }
                if (numLineaModified) {
                    if (numLineaNull) {
                        psUpdate.setNull(iIndex, 2);
		}else{
                    psUpdate.setLong(iIndex, numLinea);
		}
                    iIndex++;
                }
                if (impUnitarioLineaModified) {
                    if (impUnitarioLineaNull) {
                        psUpdate.setNull(iIndex, 8);
		}else{
                    psUpdate.setDouble(iIndex, impUnitarioLinea);
		}
                    iIndex++;
                }
                // Computes the next version: 3 becomes 4, 99 wraps to 1, and a null version read
                // as 0 becomes 1. Values written by this class therefore stay within 1 to 99.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
		}else{
                lNextOptimistLock = 1L;
		}
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE binds follow the SET binds: first the id, then the version the object
                // was loaded with or last saved with.
                psUpdate.setLong(iIndex, idLineaTransaccion);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means that no row has this id with this version, either because the
                // row was deleted or because its version has moved on. The exception leaves the
                // field version and the Modified flags as they were.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_LINEAS_TRANSACCION");
		}
            }
		finally {
                if (psUpdate != null) {
                    psUpdate.close();
                    }
                }
                // The new version is kept only after a successful execute, so the object can
                // update again against the row it has just written.
                setOptimistLock(lNextOptimistLock);
                resetModifiedFlags();
            }
        return true;
    }

    /**
     * Deletes by id and version in a single statement. A mismatch removes nothing and throws
     * GcgcCorruptedRegisterException. Afterwards every Modified flag is raised, so a later insert
     * writes the whole object back, with the version reset to 1.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("DELETE FROM CENMAN_LINEAS_TRANSACCION WHERE ID_LINEA_TRANSACCION=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, idLineaTransaccion);
            iIndex++;
            // The version must equal the stored one, so delete with an object taken from its
            // latest read or update.
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_LINEAS_TRANSACCION");
		}
	}finally{
        if (ps != null) {
            ps.close();
            }
        }
        // Reached only when a row was removed, because the zero-row case throws before this point.
        setModifiedFlags();
        return true;
    }

    /**
     * Loads the row with the given id, or returns null when none exists, and loads only the first
     * matching row. The returned object has every Modified flag cleared by loadResultSet, so it is
     * ready for update or delete.
     */
    public static CenmanLineasTransaccion read(Connection _connection, long _idLineaTransaccion) throws java.sql.SQLException {
        CenmanLineasTransaccion refCenmanLineasTransaccion = new CenmanLineasTransaccion();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENMAN_LINEAS_TRANSACCION WHERE ID_LINEA_TRANSACCION=?");
        ps.setLong(iIndex, _idLineaTransaccion);
        iIndex++;
        java.sql.ResultSet rs = ps.executeQuery();
        // An absent row gives null, not an empty object, so callers must check before using the
        // result.
        if (rs.next()) {
            refCenmanLineasTransaccion.loadResultSet(rs);
	}else{
        refCenmanLineasTransaccion = null;
        }
        // Under JDBC rules, closing the statement also closes its ResultSet.
        ps.close();
        return refCenmanLineasTransaccion;
    }

    /**
     * Copies the current row into this object by column name without moving the cursor, so callers
     * must first position it with next(). Each wasNull call must directly follow the read of its
     * own column, because it reports on the last value fetched. Ends by clearing every Modified
     * flag, so the object counts as unchanged.
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
        idLineaTransaccion = _rs.getLong("ID_LINEA_TRANSACCION");
        idLineaTransaccionNull = _rs.wasNull();
        idRptoMovimientos = _rs.getLong("ID_RPTO_MOVIMIENTOS");
        idRptoMovimientosNull = _rs.wasNull();
        codRpto = _rs.getString("COD_RPTO");
        codRptoNull = _rs.wasNull();
        cantidad = _rs.getDouble("CANTIDAD");
        cantidadNull = _rs.wasNull();
        cantidadDisp = _rs.getDouble("CANTIDAD_DISP");
        cantidadDispNull = _rs.wasNull();
        codUbicOrigen = _rs.getString("COD_UBIC_ORIGEN");
        codUbicOrigenNull = _rs.wasNull();
        codUbicDestino = _rs.getString("COD_UBIC_DESTINO");
        codUbicDestinoNull = _rs.wasNull();
        estadoStockOrigen = _rs.getString("ESTADO_STOCK_ORIGEN");
        estadoStockOrigenNull = _rs.wasNull();
        estadoStockDestino = _rs.getString("ESTADO_STOCK_DESTINO");
        estadoStockDestinoNull = _rs.wasNull();
        coste = _rs.getDouble("COSTE");
        costeNull = _rs.wasNull();
        cuentaDebe = _rs.getString("CUENTA_DEBE");
        cuentaDebeNull = _rs.wasNull();
        cuentaHaber = _rs.getString("CUENTA_HABER");
        cuentaHaberNull = _rs.wasNull();
        importeLinea = _rs.getDouble("IMPORTE_LINEA");
        importeLineaNull = _rs.wasNull();
        lugar = _rs.getString("LUGAR");
        lugarNull = _rs.wasNull();
        // FECHA is read twice, and the second getDate is the last read before wasNull, so the Null
        // flag still reflects FECHA. The value is wrapped in a new java.sql.Date built from its
        // milliseconds.
        if (_rs.getDate("FECHA") != null) {
            fecha = new java.sql.Date(_rs.getDate("FECHA").getTime());
	}else{
        fecha = null;
        }
        fechaNull = _rs.wasNull();
        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();
        // CREATE_DATE follows the same double read, and its wasNull check still refers to this
        // column.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
	}else{
        createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
	}else{
        updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        // The loaded version is what update and delete later match against.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codZonaAlmacen = _rs.getString("COD_ZONA_ALMACEN");
        codZonaAlmacenNull = _rs.wasNull();
        numLinea = _rs.getLong("NUM_LINEA");
        numLineaNull = _rs.wasNull();
        impUnitarioLinea = _rs.getDouble("IMP_UNITARIO_LINEA");
        impUnitarioLineaNull = _rs.wasNull();
        // Clearing the flags means that only setters called after loading mark columns for update.
        resetModifiedFlags();
    }

    /**
     * Returns every matching row as a Vector of loaded objects, or an empty Vector when nothing
     * matches. _where and _sort are pasted into the SQL as given, so they must be SQL fragments
     * valid for this table, and null or blank text leaves the clause out. For example, "NUM_LINEA
     * > 0" and "NUM_LINEA" produce SELECT * FROM CENMAN_LINEAS_TRANSACCION WHERE NUM_LINEA > 0
     * ORDER BY NUM_LINEA.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENMAN_LINEAS_TRANSACCION ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanLineasTransacciones = new Vector();
        // All rows are read into memory before the statement is closed, so the Vector stays usable
        // afterwards.
        while (ls_rs.next()) {
            CenmanLineasTransaccion myCenmanLineasTransaccion = new CenmanLineasTransaccion();
            myCenmanLineasTransaccion.loadResultSet(ls_rs);
            myCenmanLineasTransacciones.addElement(myCenmanLineasTransaccion);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanLineasTransacciones;
    }

    /**
     * Runs the same query as search but hands the open ResultSet to an SQLIterator, which loads
     * one object per next call. The statement stays open after this returns, and the caller must
     * call close on the iterator, which closes both the statement and the ResultSet.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENMAN_LINEAS_TRANSACCION ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanLineasTransacciones = new SQLIterator(ls_rs);
        return itCenmanLineasTransacciones;
    }

    /**
     * COUNT(*) always yields exactly one row, so next() is called without a check, and an empty
     * match gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_LINEAS_TRANSACCION ";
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
     * Shared by every public sum method, each of which passes its own column name. SUM over no
     * rows or over only nulls is SQL NULL, which getDouble reads as 0.0, so a result of zero does
     * not by itself show that any rows matched.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_LINEAS_TRANSACCION ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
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
     * Runs the aggregate named by _function on _columnName, both pasted into the SQL, and returns
     * the single resulting value. BigDecimal results become Double and Timestamp results become
     * java.sql.Date, while other types, such as the String from a text column, are returned as the
     * driver supplies them. An empty match gives SQL NULL, so the result is null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_LINEAS_TRANSACCION ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Guards the read, although an aggregate with no GROUP BY returns one row.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results become Double only when the driver returns BigDecimal; other numeric
            // classes pass through unchanged.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
	}else if (obj_result instanceof java.sql.Timestamp) {
            obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Callers must cast the Object result, and it is null when no row matches or every value is
     * null.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Applies the same conversions as maxByCriteria and also returns null on an empty match.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENMAN_SEQ_LINEAS_TRANSACCION from the default generator,
     * passing this class's name, and stores it through setIdLineaTransaccion. The id is therefore
     * marked modified and is written by insert. Call this before inserting a new object, since it
     * does not touch the row itself.
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
        setIdLineaTransaccion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_LINEAS_TRANSACCION", getClass().getName(), _connection));
    }

    /**
     * Works like newId(Connection), but on a connection borrowed from the Pool singleton that is
     * handed back in finally even when the sequence call throws. The sequence work therefore runs
     * on that pooled connection, not on any connection the caller holds.
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
	}finally{
        if (conn != null) {
            refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Wraps an open ResultSet and reads one row ahead, turning each row into a
     * CenmanLineasTransaccion on demand.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while the cursor sits on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
                throws java.sql.SQLException {
            this.rs = _rs;
            // Moves to the first row at once, so hasNext is correct before any call to next, and
            // ne is false from the start for an empty result.
            this.ne = this.rs.next();
        }

        public boolean hasNext() throws java.sql.SQLException {
            return this.ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor and records whether
         * another row exists. With no row left it throws NoSuchElementException.
         */
        public Object next() throws java.sql.SQLException {
            if (hasNext()) {
                CenmanLineasTransaccion myCenmanLineasTransaccion = new CenmanLineasTransaccion();
                myCenmanLineasTransaccion.loadResultSet(this.rs);
                // Advancing after the load keeps ne in step, so the next hasNext answers for the
                // row after the one just returned.
                this.ne = this.rs.next();
		return myCenmanLineasTransaccion;
            }
            throw new NoSuchElementException();
        }
		
        /**
         * Closes the owning Statement first, which under JDBC also closes this ResultSet, so the
         * rs.close that follows is a no-op. Without this call the statement opened by
         * searchIterator stays open.
         */
        public void close() throws java.sql.SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
