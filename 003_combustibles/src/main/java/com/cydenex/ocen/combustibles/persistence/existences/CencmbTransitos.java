/*
 * Maps one row of the CENCMB_TRANSITOS table to a mutable object and runs the JDBC statements that
 * read, insert, update and delete such rows. Every column is held as a value plus a null flag and
 * a modified flag; setters raise the modified flag, and insert and update send only the flagged
 * columns, while loadResultSet, insert and update clear the flags again. OPTIMIST_LOCK works as a
 * version counter: insert writes 1, update matches the old value and writes the next one (wrapping
 * after 99), and delete also matches it. Static helpers build queries from caller-supplied WHERE
 * and ORDER BY text for listing, counting, summing and MAX/MIN, and a nested iterator streams
 * objects from an open result set. A usual sequence is newId, setters, insert; or read or search,
 * setters, then update or delete.
 */
package com.cydenex.ocen.combustibles.persistence.existences;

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

/**
 * One instance follows one row. Its flags carry state from one call to the next, so the same
 * object should go through the read, change and write steps for that row.
 */
public class CencmbTransitos {
	
	/**
	 * A new object has every null flag set and no modified flag set. Calling insert on it
	 * unchanged lists only FEC_HOR_ACT (the current time) and OPTIMIST_LOCK (1), so every other
	 * column gets whatever the table gives to omitted columns.
	 */
	public CencmbTransitos() {
	}
	
	/**
	 * The column order here fixes the parameter positions that insertAll binds: 26 data columns,
	 * then OPTIMIST_LOCK in position 27. Adding or moving a column means changing both this text
	 * and the binding sequence in insertAll.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_TRANSITOS(N_TRANSITOS,N_USUARIO,FEC_HOR_ACT,N_UNIDAD_SUMIN,FECHA,VAL_EXISTENCIAS_INI,VAL_COMPRAS,VAL_SALIDAS,VAL_EXISTENCIAS_FIN,COSTES_ORIGEN,COSTES_PUERTO,COSTE_CAMBIO_PUERTO,COSTE_TRANS_SAL_CENTRAL,COSTE_CAMBIO_PRECIO_TRA,COSTE_DIF_CANT_CENTRAL,COSTE_SALIDA_CENTRAL,COSTE_AJUSTE_SAL_CENTRAL,COSTE_SALIDA_MARCO_EA,PRECIO_PUERTO,PRECIO_PUERTO_ANT,CANTIDAD_INICIAL,CANTIDAD_COMPRAS,CANTIDAD_SALIDAS,CANTIDAD_FINAL,CANT_DIF_CENTRAL_PORT,COD_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Only removes the row when both the key and the stored version counter equal the in-memory
	 * values. A stale lock value makes zero rows match.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_TRANSITOS WHERE N_TRANSITOS=? AND OPTIMIST_LOCK=?";
	/**
	 * Full-row read by key. loadResultSet picks columns by name, so the order that SELECT *
	 * returns does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_TRANSITOS WHERE N_TRANSITOS=?";



	/**
	 * Each column uses three fields: the value, a flag saying it stands for SQL NULL, and a flag
	 * saying it was set since the last load, insert or update. Null flags start true and modified
	 * flags start false.
	 */
	private long nTransitos;
	private boolean nTransitosNull = true;
	private boolean nTransitosModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * When insert or update finds this field untouched, they fill it with the current time before
	 * building SQL. It is bound as a Timestamp, so the time of day is sent as well as the date.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Version counter used by update and delete in their WHERE clauses. Its modified flag is never
	 * consulted when SQL is built: insert always writes 1, and update always writes the next
	 * value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Numeric columns use primitives, so a NULL column holds 0 in its value field. The getters
	 * return 0 both for a real 0 and for NULL, and only the matching isNull method tells the two
	 * apart.
	 */
	private long nUnidadSumin;


	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;
	/**
	 * Filled through setFecha with the time part passed through
	 * SQLLanguageHelper.simpleDateWithoutTime. setFechaExtended and loadResultSet store whatever
	 * Date they receive.
	 */
	private Date fecha;


	private boolean fechaNull = true;
	private boolean fechaModified = false;
	/**
	 * Amount and quantity columns are doubles, bound with setDouble and nulled with Types.DOUBLE
	 * in every write method.
	 */
	private double valExistenciasIni;


	private boolean valExistenciasIniNull = true;
	private boolean valExistenciasIniModified = false;
	private double valCompras;


	private boolean valComprasNull = true;
	private boolean valComprasModified = false;
	private double valSalidas;


	private boolean valSalidasNull = true;
	private boolean valSalidasModified = false;
	private double valExistenciasFin;


	private boolean valExistenciasFinNull = true;
	private boolean valExistenciasFinModified = false;
	private double costesOrigen;


	private boolean costesOrigenNull = true;
	private boolean costesOrigenModified = false;
	private double costesPuerto;


	private boolean costesPuertoNull = true;
	private boolean costesPuertoModified = false;
	private double costeCambioPuerto;


	private boolean costeCambioPuertoNull = true;
	private boolean costeCambioPuertoModified = false;
	private double costeTransSalCentral;


	private boolean costeTransSalCentralNull = true;
	private boolean costeTransSalCentralModified = false;
	private double costeCambioPrecioTra;


	private boolean costeCambioPrecioTraNull = true;
	private boolean costeCambioPrecioTraModified = false;
	private double costeDifCantCentral;


	private boolean costeDifCantCentralNull = true;
	private boolean costeDifCantCentralModified = false;
	private double costeSalidaCentral;


	private boolean costeSalidaCentralNull = true;
	private boolean costeSalidaCentralModified = false;
	private double costeAjusteSalCentral;


	private boolean costeAjusteSalCentralNull = true;
	private boolean costeAjusteSalCentralModified = false;
	private double costeSalidaMarcoEa;


	private boolean costeSalidaMarcoEaNull = true;
	private boolean costeSalidaMarcoEaModified = false;
	private double precioPuerto;


	private boolean precioPuertoNull = true;
	private boolean precioPuertoModified = false;
	private double precioPuertoAnt;


	private boolean precioPuertoAntNull = true;
	private boolean precioPuertoAntModified = false;
	private double cantidadInicial;


	private boolean cantidadInicialNull = true;
	private boolean cantidadInicialModified = false;
	private double cantidadCompras;


	private boolean cantidadComprasNull = true;
	private boolean cantidadComprasModified = false;
	private double cantidadSalidas;


	private boolean cantidadSalidasNull = true;
	private boolean cantidadSalidasModified = false;
	private double cantidadFinal;


	private boolean cantidadFinalNull = true;
	private boolean cantidadFinalModified = false;
	private double cantDifCentralPort;


	private boolean cantDifCentralPortNull = true;
	private boolean cantDifCentralPortModified = false;
	/**
	 * Bound as NUMERIC with setLong, the same way as the key and N_USUARIO.
	 */
	private long codUnidad;


	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;


	/**
	 * Returns 0 both for a key of 0 and for a key that was never set; isNullNTransitos
	 * distinguishes them.
	 */
	public long getNTransitos() {
		return nTransitos;
	}
	/**
	 * The key is what update and delete put in their WHERE clauses. Setting it also marks the
	 * column modified, so update writes the key in SET as well, and its WHERE then looks for this
	 * new value, not for the one originally read.
	 */
	public void setNTransitos(long _nTransitos) {
		nTransitos=_nTransitos;
		nTransitosModified=true;
		nTransitosNull=false;
	}
	/**
	 * Marks the column modified so the next insert or update writes NULL. The value is reset to 0,
	 * and that 0 is what delete would bind as the key.
	 */
	public void setNullNTransitos() {
		nTransitos=0;
		nTransitosModified=true;
		nTransitosNull=true;
	}
	/**
	 * The sum helpers all delegate to sumByCriteria with a fixed column name. _where is placed
	 * after WHERE exactly as written, and a filter that matches no rows yields 0.
	 */
	public static double sumNTransitos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_TRANSITOS");
	}
	/**
	 * Reflects the last setter call or the last loaded row; it is true on a fresh object.
	 */
	public boolean isNullNTransitos() {
		return nTransitosNull;
	}

	public long getNUsuario() {
		return nUsuario;
	}
	public void setNUsuario(long _nUsuario) {
		nUsuario=_nUsuario;
		nUsuarioModified=true;
		nUsuarioNull=false;
	}
	public void setNullNUsuario() {
		nUsuario=0;
		nUsuarioModified=true;
		nUsuarioNull=true;
	}
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	/**
	 * Returns the stored Date reference itself. Changing that Date in place changes this object
	 * without raising the modified flag.
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * Stores the reference given, with no copy. A null argument sets the null flag, so the column
	 * is written as NULL.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}
	/**
	 * Does the same as setFecHorAct; neither variant alters the time part.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}
	/**
	 * After this call, insert and update see the column as modified, so they bind NULL instead of
	 * stamping the current time.
	 */
	public void setNullFecHorAct() {
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Changing this by hand changes which row version update and delete will match. A successful
	 * insert or update then overwrites it with the value it wrote.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	/**
	 * Sums the version counters of the matching rows; with no matching rows the result is 0.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getNUnidadSumin() {
		return nUnidadSumin;
	}


	public void setNUnidadSumin(long _nUnidadSumin) {
		nUnidadSumin=_nUnidadSumin;
		nUnidadSuminModified=true;
		nUnidadSuminNull=false;
	}
	public void setNullNUnidadSumin() {
		nUnidadSumin=0;
		nUnidadSuminModified=true;
		nUnidadSuminNull=true;
	}
	public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_UNIDAD_SUMIN");
	}
	public boolean isNullNUnidadSumin() {
		return nUnidadSuminNull;
	}

	public Date getFecha() {
		return fecha;
	}


	/**
	 * The null flag comes from what the helper returns, not from the argument. The stored date is
	 * whatever the helper produced, so getFecha may differ from the Date passed in.
	 */
	public void setFecha(Date _fecha) {
		fecha=SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified=true;
		fechaNull=(fecha==null);
	}
	/**
	 * Keeps the Date as given, time included. Because insert and update bind it as a Timestamp,
	 * that time of day reaches the FECHA column.
	 */
	public void setFechaExtended(Date _fecha) {
		fecha=_fecha;
		fechaModified=true;
		fechaNull=(fecha==null);
	}
	/**
	 * Marks FECHA modified with a null value, so the next insert or update writes NULL.
	 */
	public void setNullFecha() {
		fecha=null;
		fechaModified=true;
		fechaNull=true;
	}

	public boolean isNullFecha() {
		return fechaNull;
	}

	public double getValExistenciasIni() {
		return valExistenciasIni;
	}


	/**
	 * Any double is accepted; clearing the null flag means a value of 0 is written as 0, not NULL.
	 */
	public void setValExistenciasIni(double _valExistenciasIni) {
		valExistenciasIni=_valExistenciasIni;
		valExistenciasIniModified=true;
		valExistenciasIniNull=false;
	}
	public void setNullValExistenciasIni() {
		valExistenciasIni=0;
		valExistenciasIniModified=true;
		valExistenciasIniNull=true;
	}
	/**
	 * Returns a double even though the column may be stored as an exact numeric type, so very
	 * large totals are rounded to double precision.
	 */
	public static double sumValExistenciasIni(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VAL_EXISTENCIAS_INI");
	}
	public boolean isNullValExistenciasIni() {
		return valExistenciasIniNull;
	}

	public double getValCompras() {
		return valCompras;
	}


	public void setValCompras(double _valCompras) {
		valCompras=_valCompras;
		valComprasModified=true;
		valComprasNull=false;
	}
	public void setNullValCompras() {
		valCompras=0;
		valComprasModified=true;
		valComprasNull=true;
	}
	public static double sumValCompras(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VAL_COMPRAS");
	}
	public boolean isNullValCompras() {
		return valComprasNull;
	}

	public double getValSalidas() {
		return valSalidas;
	}


	public void setValSalidas(double _valSalidas) {
		valSalidas=_valSalidas;
		valSalidasModified=true;
		valSalidasNull=false;
	}
	public void setNullValSalidas() {
		valSalidas=0;
		valSalidasModified=true;
		valSalidasNull=true;
	}
	public static double sumValSalidas(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VAL_SALIDAS");
	}
	public boolean isNullValSalidas() {
		return valSalidasNull;
	}

	public double getValExistenciasFin() {
		return valExistenciasFin;
	}


	public void setValExistenciasFin(double _valExistenciasFin) {
		valExistenciasFin=_valExistenciasFin;
		valExistenciasFinModified=true;
		valExistenciasFinNull=false;
	}
	public void setNullValExistenciasFin() {
		valExistenciasFin=0;
		valExistenciasFinModified=true;
		valExistenciasFinNull=true;
	}
	public static double sumValExistenciasFin(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VAL_EXISTENCIAS_FIN");
	}
	public boolean isNullValExistenciasFin() {
		return valExistenciasFinNull;
	}

	public double getCostesOrigen() {
		return costesOrigen;
	}


	public void setCostesOrigen(double _costesOrigen) {
		costesOrigen=_costesOrigen;
		costesOrigenModified=true;
		costesOrigenNull=false;
	}
	public void setNullCostesOrigen() {
		costesOrigen=0;
		costesOrigenModified=true;
		costesOrigenNull=true;
	}
	public static double sumCostesOrigen(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COSTES_ORIGEN");
	}
	public boolean isNullCostesOrigen() {
		return costesOrigenNull;
	}

	public double getCostesPuerto() {
		return costesPuerto;
	}


	public void setCostesPuerto(double _costesPuerto) {
		costesPuerto=_costesPuerto;
		costesPuertoModified=true;
		costesPuertoNull=false;
	}
	public void setNullCostesPuerto() {
		costesPuerto=0;
		costesPuertoModified=true;
		costesPuertoNull=true;
	}
	public static double sumCostesPuerto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COSTES_PUERTO");
	}
	public boolean isNullCostesPuerto() {
		return costesPuertoNull;
	}

	public double getCosteCambioPuerto() {
		return costeCambioPuerto;
	}


	public void setCosteCambioPuerto(double _costeCambioPuerto) {
		costeCambioPuerto=_costeCambioPuerto;
		costeCambioPuertoModified=true;
		costeCambioPuertoNull=false;
	}
	public void setNullCosteCambioPuerto() {
		costeCambioPuerto=0;
		costeCambioPuertoModified=true;
		costeCambioPuertoNull=true;
	}
	public static double sumCosteCambioPuerto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COSTE_CAMBIO_PUERTO");
	}
	public boolean isNullCosteCambioPuerto() {
		return costeCambioPuertoNull;
	}

	public double getCosteTransSalCentral() {
		return costeTransSalCentral;
	}


	public void setCosteTransSalCentral(double _costeTransSalCentral) {
		costeTransSalCentral=_costeTransSalCentral;
		costeTransSalCentralModified=true;
		costeTransSalCentralNull=false;
	}
	public void setNullCosteTransSalCentral() {
		costeTransSalCentral=0;
		costeTransSalCentralModified=true;
		costeTransSalCentralNull=true;
	}
	public static double sumCosteTransSalCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COSTE_TRANS_SAL_CENTRAL");
	}
	public boolean isNullCosteTransSalCentral() {
		return costeTransSalCentralNull;
	}

	public double getCosteCambioPrecioTra() {
		return costeCambioPrecioTra;
	}


	public void setCosteCambioPrecioTra(double _costeCambioPrecioTra) {
		costeCambioPrecioTra=_costeCambioPrecioTra;
		costeCambioPrecioTraModified=true;
		costeCambioPrecioTraNull=false;
	}
	public void setNullCosteCambioPrecioTra() {
		costeCambioPrecioTra=0;
		costeCambioPrecioTraModified=true;
		costeCambioPrecioTraNull=true;
	}
	public static double sumCosteCambioPrecioTra(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COSTE_CAMBIO_PRECIO_TRA");
	}
	public boolean isNullCosteCambioPrecioTra() {
		return costeCambioPrecioTraNull;
	}

	public double getCosteDifCantCentral() {
		return costeDifCantCentral;
	}


	public void setCosteDifCantCentral(double _costeDifCantCentral) {
		costeDifCantCentral=_costeDifCantCentral;
		costeDifCantCentralModified=true;
		costeDifCantCentralNull=false;
	}
	public void setNullCosteDifCantCentral() {
		costeDifCantCentral=0;
		costeDifCantCentralModified=true;
		costeDifCantCentralNull=true;
	}
	public static double sumCosteDifCantCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COSTE_DIF_CANT_CENTRAL");
	}
	public boolean isNullCosteDifCantCentral() {
		return costeDifCantCentralNull;
	}

	public double getCosteSalidaCentral() {
		return costeSalidaCentral;
	}


	public void setCosteSalidaCentral(double _costeSalidaCentral) {
		costeSalidaCentral=_costeSalidaCentral;
		costeSalidaCentralModified=true;
		costeSalidaCentralNull=false;
	}
	public void setNullCosteSalidaCentral() {
		costeSalidaCentral=0;
		costeSalidaCentralModified=true;
		costeSalidaCentralNull=true;
	}
	public static double sumCosteSalidaCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COSTE_SALIDA_CENTRAL");
	}
	public boolean isNullCosteSalidaCentral() {
		return costeSalidaCentralNull;
	}

	public double getCosteAjusteSalCentral() {
		return costeAjusteSalCentral;
	}


	public void setCosteAjusteSalCentral(double _costeAjusteSalCentral) {
		costeAjusteSalCentral=_costeAjusteSalCentral;
		costeAjusteSalCentralModified=true;
		costeAjusteSalCentralNull=false;
	}
	public void setNullCosteAjusteSalCentral() {
		costeAjusteSalCentral=0;
		costeAjusteSalCentralModified=true;
		costeAjusteSalCentralNull=true;
	}
	public static double sumCosteAjusteSalCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COSTE_AJUSTE_SAL_CENTRAL");
	}
	public boolean isNullCosteAjusteSalCentral() {
		return costeAjusteSalCentralNull;
	}

	public double getCosteSalidaMarcoEa() {
		return costeSalidaMarcoEa;
	}


	public void setCosteSalidaMarcoEa(double _costeSalidaMarcoEa) {
		costeSalidaMarcoEa=_costeSalidaMarcoEa;
		costeSalidaMarcoEaModified=true;
		costeSalidaMarcoEaNull=false;
	}
	public void setNullCosteSalidaMarcoEa() {
		costeSalidaMarcoEa=0;
		costeSalidaMarcoEaModified=true;
		costeSalidaMarcoEaNull=true;
	}
	public static double sumCosteSalidaMarcoEa(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COSTE_SALIDA_MARCO_EA");
	}
	public boolean isNullCosteSalidaMarcoEa() {
		return costeSalidaMarcoEaNull;
	}

	/**
	 * The port price is stored and written exactly like the other double columns; nothing here
	 * links it to precioPuertoAnt.
	 */
	public double getPrecioPuerto() {
		return precioPuerto;
	}


	public void setPrecioPuerto(double _precioPuerto) {
		precioPuerto=_precioPuerto;
		precioPuertoModified=true;
		precioPuertoNull=false;
	}
	public void setNullPrecioPuerto() {
		precioPuerto=0;
		precioPuertoModified=true;
		precioPuertoNull=true;
	}
	public static double sumPrecioPuerto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"PRECIO_PUERTO");
	}
	public boolean isNullPrecioPuerto() {
		return precioPuertoNull;
	}

	public double getPrecioPuertoAnt() {
		return precioPuertoAnt;
	}


	public void setPrecioPuertoAnt(double _precioPuertoAnt) {
		precioPuertoAnt=_precioPuertoAnt;
		precioPuertoAntModified=true;
		precioPuertoAntNull=false;
	}
	public void setNullPrecioPuertoAnt() {
		precioPuertoAnt=0;
		precioPuertoAntModified=true;
		precioPuertoAntNull=true;
	}
	public static double sumPrecioPuertoAnt(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"PRECIO_PUERTO_ANT");
	}
	public boolean isNullPrecioPuertoAnt() {
		return precioPuertoAntNull;
	}

	public double getCantidadInicial() {
		return cantidadInicial;
	}


	/**
	 * Quantities are not checked against the amount columns; each setter changes only its own
	 * field and flags.
	 */
	public void setCantidadInicial(double _cantidadInicial) {
		cantidadInicial=_cantidadInicial;
		cantidadInicialModified=true;
		cantidadInicialNull=false;
	}
	public void setNullCantidadInicial() {
		cantidadInicial=0;
		cantidadInicialModified=true;
		cantidadInicialNull=true;
	}
	public static double sumCantidadInicial(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"CANTIDAD_INICIAL");
	}
	public boolean isNullCantidadInicial() {
		return cantidadInicialNull;
	}

	public double getCantidadCompras() {
		return cantidadCompras;
	}


	public void setCantidadCompras(double _cantidadCompras) {
		cantidadCompras=_cantidadCompras;
		cantidadComprasModified=true;
		cantidadComprasNull=false;
	}
	public void setNullCantidadCompras() {
		cantidadCompras=0;
		cantidadComprasModified=true;
		cantidadComprasNull=true;
	}
	public static double sumCantidadCompras(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"CANTIDAD_COMPRAS");
	}
	public boolean isNullCantidadCompras() {
		return cantidadComprasNull;
	}

	public double getCantidadSalidas() {
		return cantidadSalidas;
	}


	public void setCantidadSalidas(double _cantidadSalidas) {
		cantidadSalidas=_cantidadSalidas;
		cantidadSalidasModified=true;
		cantidadSalidasNull=false;
	}
	public void setNullCantidadSalidas() {
		cantidadSalidas=0;
		cantidadSalidasModified=true;
		cantidadSalidasNull=true;
	}
	public static double sumCantidadSalidas(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"CANTIDAD_SALIDAS");
	}
	public boolean isNullCantidadSalidas() {
		return cantidadSalidasNull;
	}

	public double getCantidadFinal() {
		return cantidadFinal;
	}


	public void setCantidadFinal(double _cantidadFinal) {
		cantidadFinal=_cantidadFinal;
		cantidadFinalModified=true;
		cantidadFinalNull=false;
	}
	public void setNullCantidadFinal() {
		cantidadFinal=0;
		cantidadFinalModified=true;
		cantidadFinalNull=true;
	}
	public static double sumCantidadFinal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"CANTIDAD_FINAL");
	}
	public boolean isNullCantidadFinal() {
		return cantidadFinalNull;
	}

	public double getCantDifCentralPort() {
		return cantDifCentralPort;
	}


	public void setCantDifCentralPort(double _cantDifCentralPort) {
		cantDifCentralPort=_cantDifCentralPort;
		cantDifCentralPortModified=true;
		cantDifCentralPortNull=false;
	}
	public void setNullCantDifCentralPort() {
		cantDifCentralPort=0;
		cantDifCentralPortModified=true;
		cantDifCentralPortNull=true;
	}
	public static double sumCantDifCentralPort(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"CANT_DIF_CENTRAL_PORT");
	}
	public boolean isNullCantDifCentralPort() {
		return cantDifCentralPortNull;
	}

	public long getCodUnidad() {
		return codUnidad;
	}


	/**
	 * Like the key, this long uses 0 with a raised null flag to stand for NULL.
	 */
	public void setCodUnidad(long _codUnidad) {
		codUnidad=_codUnidad;
		codUnidadModified=true;
		codUnidadNull=false;
	}
	public void setNullCodUnidad() {
		codUnidad=0;
		codUnidadModified=true;
		codUnidadNull=true;
	}
	/**
	 * Sums a code column; the result comes back as a double like the other sum helpers.
	 */
	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_UNIDAD");
	}
	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}



	/**
	 * Builds the new object through the public setters, so the copy has every modified flag raised
	 * while keeping each null flag. Calling update on the copy therefore sends every column. FECHA
	 * goes through setFecha again and is normalised once more. FEC_HOR_ACT shares the same Date
	 * instance with this object, because setFecHorAct keeps the reference.
	 */
	public CencmbTransitos copy() { 
		CencmbTransitos newObj = new CencmbTransitos();
		if (nTransitosNull) newObj.setNullNTransitos();
		else newObj.setNTransitos(getNTransitos());
		if (nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario(getNUsuario());
		if (fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if (nUnidadSuminNull) newObj.setNullNUnidadSumin();
		else newObj.setNUnidadSumin(getNUnidadSumin());
		if (fechaNull) newObj.setNullFecha();
		else newObj.setFecha(getFecha());
		if (valExistenciasIniNull) newObj.setNullValExistenciasIni();
		else newObj.setValExistenciasIni(getValExistenciasIni());
		if (valComprasNull) newObj.setNullValCompras();
		else newObj.setValCompras(getValCompras());
		if (valSalidasNull) newObj.setNullValSalidas();
		else newObj.setValSalidas(getValSalidas());
		if (valExistenciasFinNull) newObj.setNullValExistenciasFin();
		else newObj.setValExistenciasFin(getValExistenciasFin());
		if (costesOrigenNull) newObj.setNullCostesOrigen();
		else newObj.setCostesOrigen(getCostesOrigen());
		if (costesPuertoNull) newObj.setNullCostesPuerto();
		else newObj.setCostesPuerto(getCostesPuerto());
		if (costeCambioPuertoNull) newObj.setNullCosteCambioPuerto();
		else newObj.setCosteCambioPuerto(getCosteCambioPuerto());
		if (costeTransSalCentralNull) newObj.setNullCosteTransSalCentral();
		else newObj.setCosteTransSalCentral(getCosteTransSalCentral());
		if (costeCambioPrecioTraNull) newObj.setNullCosteCambioPrecioTra();
		else newObj.setCosteCambioPrecioTra(getCosteCambioPrecioTra());
		if (costeDifCantCentralNull) newObj.setNullCosteDifCantCentral();
		else newObj.setCosteDifCantCentral(getCosteDifCantCentral());
		if (costeSalidaCentralNull) newObj.setNullCosteSalidaCentral();
		else newObj.setCosteSalidaCentral(getCosteSalidaCentral());
		if (costeAjusteSalCentralNull) newObj.setNullCosteAjusteSalCentral();
		else newObj.setCosteAjusteSalCentral(getCosteAjusteSalCentral());
		if (costeSalidaMarcoEaNull) newObj.setNullCosteSalidaMarcoEa();
		else newObj.setCosteSalidaMarcoEa(getCosteSalidaMarcoEa());
		if (precioPuertoNull) newObj.setNullPrecioPuerto();
		else newObj.setPrecioPuerto(getPrecioPuerto());
		if (precioPuertoAntNull) newObj.setNullPrecioPuertoAnt();
		else newObj.setPrecioPuertoAnt(getPrecioPuertoAnt());
		if (cantidadInicialNull) newObj.setNullCantidadInicial();
		else newObj.setCantidadInicial(getCantidadInicial());
		if (cantidadComprasNull) newObj.setNullCantidadCompras();
		else newObj.setCantidadCompras(getCantidadCompras());
		if (cantidadSalidasNull) newObj.setNullCantidadSalidas();
		else newObj.setCantidadSalidas(getCantidadSalidas());
		if (cantidadFinalNull) newObj.setNullCantidadFinal();
		else newObj.setCantidadFinal(getCantidadFinal());
		if (cantDifCentralPortNull) newObj.setNullCantDifCentralPort();
		else newObj.setCantDifCentralPort(getCantDifCentralPort());
		if (codUnidadNull) newObj.setNullCodUnidad();
		else newObj.setCodUnidad(getCodUnidad());
		return newObj;
	}
	
	/**
	 * Clears only the modified flags; values and null flags stay. It is called after loadResultSet
	 * and after a successful insert, insertAll or update, so a later update sends only what
	 * changed afterwards.
	 */
	protected void resetModifiedFlags() {
		nTransitosModified=false;
		nUsuarioModified=false;
		fecHorActModified=false;
		optimistLockModified=false;
		nUnidadSuminModified=false;
		fechaModified=false;
		valExistenciasIniModified=false;
		valComprasModified=false;
		valSalidasModified=false;
		valExistenciasFinModified=false;
		costesOrigenModified=false;
		costesPuertoModified=false;
		costeCambioPuertoModified=false;
		costeTransSalCentralModified=false;
		costeCambioPrecioTraModified=false;
		costeDifCantCentralModified=false;
		costeSalidaCentralModified=false;
		costeAjusteSalCentralModified=false;
		costeSalidaMarcoEaModified=false;
		precioPuertoModified=false;
		precioPuertoAntModified=false;
		cantidadInicialModified=false;
		cantidadComprasModified=false;
		cantidadSalidasModified=false;
		cantidadFinalModified=false;
		cantDifCentralPortModified=false;
		codUnidadModified=false;
	}
	
	/**
	 * Raises every modified flag. delete calls it so that the same object can be inserted again
	 * with all of its columns.
	 */
	protected void setModifiedFlags() {
		nTransitosModified=true;
		nUsuarioModified=true;
		fecHorActModified=true;
		optimistLockModified=true;
		nUnidadSuminModified=true;
		fechaModified=true;
		valExistenciasIniModified=true;
		valComprasModified=true;
		valSalidasModified=true;
		valExistenciasFinModified=true;
		costesOrigenModified=true;
		costesPuertoModified=true;
		costeCambioPuertoModified=true;
		costeTransSalCentralModified=true;
		costeCambioPrecioTraModified=true;
		costeDifCantCentralModified=true;
		costeSalidaCentralModified=true;
		costeAjusteSalCentralModified=true;
		costeSalidaMarcoEaModified=true;
		precioPuertoModified=true;
		precioPuertoAntModified=true;
		cantidadInicialModified=true;
		cantidadComprasModified=true;
		cantidadSalidasModified=true;
		cantidadFinalModified=true;
		cantDifCentralPortModified=true;
		codUnidadModified=true;
	}
	
	/**
	 * Builds an INSERT that lists only modified columns plus FEC_HOR_ACT and OPTIMIST_LOCK, binds
	 * them in the same order and executes it. It returns true or throws; it never returns false.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(505);
		StringBuffer strValues = new StringBuffer(81);
		// Separator written before each column: a space for the first one, then a comma for all
		// the rest. This gives a list with no leading comma.
		char cFirstTime=' '; // Especial
		
		// Especial insert del campo FEC_HOR_ACT
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		
		// Modified fields
		if (nTransitosModified) {
			// Example: on a fresh object with only setNTransitos and setValCompras called, the
			// lists become  "N_TRANSITOS","FEC_HOR_ACT","VAL_COMPRAS","OPTIMIST_LOCK" and  ?,?,?,?
			// in that order.
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_TRANSITOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// Always true at this point, because the timestamp step above sets the flag whenever it
		// was clear.
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nUnidadSuminModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_UNIDAD_SUMIN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (fechaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FECHA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (valExistenciasIniModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VAL_EXISTENCIAS_INI");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (valComprasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VAL_COMPRAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (valSalidasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VAL_SALIDAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (valExistenciasFinModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VAL_EXISTENCIAS_FIN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (costesOrigenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTES_ORIGEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (costesPuertoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTES_PUERTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (costeCambioPuertoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_CAMBIO_PUERTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (costeTransSalCentralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_TRANS_SAL_CENTRAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (costeCambioPrecioTraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_CAMBIO_PRECIO_TRA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (costeDifCantCentralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_DIF_CANT_CENTRAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (costeSalidaCentralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_SALIDA_CENTRAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (costeAjusteSalCentralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_AJUSTE_SAL_CENTRAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (costeSalidaMarcoEaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COSTE_SALIDA_MARCO_EA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (precioPuertoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PRECIO_PUERTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (precioPuertoAntModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PRECIO_PUERTO_ANT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cantidadInicialModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANTIDAD_INICIAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cantidadComprasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANTIDAD_COMPRAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cantidadSalidasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANTIDAD_SALIDAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cantidadFinalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANTIDAD_FINAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cantDifCentralPortModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANT_DIF_CENTRAL_PORT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// Always set optimist lock to 1
		strColumns.append(cFirstTime);
		// The separator is always a comma here, because FEC_HOR_ACT was always appended before
		// this point.
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		
		// 40 is exactly the length of the fixed text: 29 characters for "INSERT INTO
		// CENCMB_TRANSITOS(", 10 for ") VALUES (" and 1 for ")".
		StringBuffer strSentence = new StringBuffer(40+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_TRANSITOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// JDBC parameters are numbered from 1. The index must advance in the same order in which
		// the columns were appended above.
		int iIndex = 1;
		
		try {
			// Each binding block below mirrors a column block above, in the same order and under
			// the same flag. A mismatch would shift every later value into the wrong column.
			ps = _connection.prepareStatement(strSentence.toString());
			if (nTransitosModified) {
				if (nTransitosNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nTransitos);
				++iIndex;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nUsuario);
				++iIndex;
			}
			if (fecHorActModified) {
				// A non-null date is sent as a Timestamp built from its milliseconds, so the time
				// of day is kept. A null date is bound with Types.DATE.
				if (fecHorActNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				++iIndex;
			}
			if (nUnidadSuminModified) {
				if (nUnidadSuminNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nUnidadSumin);
				++iIndex;
			}
			if (fechaModified) {
				// If FECHA was set through setFecha, its time part was already normalised before
				// reaching this point.
				if (fechaNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecha.getTime()));
				++iIndex;
			}
			if (valExistenciasIniModified) {
				// A null amount is bound as Types.DOUBLE; otherwise the primitive value is sent,
				// and that value may be 0.
				if (valExistenciasIniNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valExistenciasIni);
				++iIndex;
			}
			if (valComprasModified) {
				if (valComprasNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valCompras);
				++iIndex;
			}
			if (valSalidasModified) {
				if (valSalidasNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valSalidas);
				++iIndex;
			}
			if (valExistenciasFinModified) {
				if (valExistenciasFinNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valExistenciasFin);
				++iIndex;
			}
			if (costesOrigenModified) {
				if (costesOrigenNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costesOrigen);
				++iIndex;
			}
			if (costesPuertoModified) {
				if (costesPuertoNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costesPuerto);
				++iIndex;
			}
			if (costeCambioPuertoModified) {
				if (costeCambioPuertoNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeCambioPuerto);
				++iIndex;
			}
			if (costeTransSalCentralModified) {
				if (costeTransSalCentralNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeTransSalCentral);
				++iIndex;
			}
			if (costeCambioPrecioTraModified) {
				if (costeCambioPrecioTraNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeCambioPrecioTra);
				++iIndex;
			}
			if (costeDifCantCentralModified) {
				if (costeDifCantCentralNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeDifCantCentral);
				++iIndex;
			}
			if (costeSalidaCentralModified) {
				if (costeSalidaCentralNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeSalidaCentral);
				++iIndex;
			}
			if (costeAjusteSalCentralModified) {
				if (costeAjusteSalCentralNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeAjusteSalCentral);
				++iIndex;
			}
			if (costeSalidaMarcoEaModified) {
				if (costeSalidaMarcoEaNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeSalidaMarcoEa);
				++iIndex;
			}
			if (precioPuertoModified) {
				if (precioPuertoNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,precioPuerto);
				++iIndex;
			}
			if (precioPuertoAntModified) {
				if (precioPuertoAntNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,precioPuertoAnt);
				++iIndex;
			}
			if (cantidadInicialModified) {
				if (cantidadInicialNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,cantidadInicial);
				++iIndex;
			}
			if (cantidadComprasModified) {
				if (cantidadComprasNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,cantidadCompras);
				++iIndex;
			}
			if (cantidadSalidasModified) {
				if (cantidadSalidasNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,cantidadSalidas);
				++iIndex;
			}
			if (cantidadFinalModified) {
				if (cantidadFinalNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,cantidadFinal);
				++iIndex;
			}
			if (cantDifCentralPortModified) {
				if (cantDifCentralPortNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,cantDifCentralPort);
				++iIndex;
			}
			if (codUnidadModified) {
				// The last optional parameter. The version counter always comes after it, at the
				// final index.
				if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,codUnidad);
				++iIndex;
			}
			// Always set optimist lock to 1
			ps.setLong(iIndex,1);
			// The in-memory lock becomes 1 before executeUpdate runs. If the statement throws, the
			// object still reads 1, and its modified flags (including the lock flag) stay raised
			// for a retry.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			// The statement is closed whether or not the insert succeeded.
			if (ps != null) ps.close();
		}
		
		// Runs only after executeUpdate returned, so a failed insert leaves the modified flags as
		// they were.
		resetModifiedFlags();
		return true;
	}
	
	
	/**
	 * Binds all 27 parameters of SQL_INSERT_ALL from the current values and ignores the modified
	 * flags. Unlike insert, it does not stamp FEC_HOR_ACT, so a never-set timestamp is written as
	 * NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Prepare sentence
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// The order of these binding lines must match the column order of SQL_INSERT_ALL one
			// for one.
			if (nTransitosNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nTransitos);
			++iIndex;
			if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nUsuario);
			++iIndex;
			if (fecHorActNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			++iIndex;
			if (nUnidadSuminNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,nUnidadSumin);
			++iIndex;
			if (fechaNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(fecha.getTime()));
			++iIndex;
			if (valExistenciasIniNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valExistenciasIni);
			++iIndex;
			if (valComprasNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valCompras);
			++iIndex;
			if (valSalidasNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valSalidas);
			++iIndex;
			if (valExistenciasFinNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,valExistenciasFin);
			++iIndex;
			if (costesOrigenNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costesOrigen);
			++iIndex;
			if (costesPuertoNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costesPuerto);
			++iIndex;
			if (costeCambioPuertoNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeCambioPuerto);
			++iIndex;
			if (costeTransSalCentralNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeTransSalCentral);
			++iIndex;
			if (costeCambioPrecioTraNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeCambioPrecioTra);
			++iIndex;
			if (costeDifCantCentralNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeDifCantCentral);
			++iIndex;
			if (costeSalidaCentralNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeSalidaCentral);
			++iIndex;
			if (costeAjusteSalCentralNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeAjusteSalCentral);
			++iIndex;
			if (costeSalidaMarcoEaNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,costeSalidaMarcoEa);
			++iIndex;
			if (precioPuertoNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,precioPuerto);
			++iIndex;
			if (precioPuertoAntNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,precioPuertoAnt);
			++iIndex;
			if (cantidadInicialNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,cantidadInicial);
			++iIndex;
			if (cantidadComprasNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,cantidadCompras);
			++iIndex;
			if (cantidadSalidasNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,cantidadSalidas);
			++iIndex;
			if (cantidadFinalNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,cantidadFinal);
			++iIndex;
			if (cantDifCentralPortNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,cantDifCentralPort);
			++iIndex;
			if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,codUnidad);
			++iIndex;
			// Always set optimist lock to 1
			ps.setLong(iIndex,1);
			// The version counter in memory becomes 1, the same value that was bound for the new
			// row.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		
		// Reached only when executeUpdate did not throw. It clears the flags so that a later
		// update sends only the fields changed afterwards.
		resetModifiedFlags();
		return true;
	}
	
	
	/**
	 * Writes the modified columns plus FEC_HOR_ACT and the next version counter to the row whose
	 * key and current counter match this object. It throws GcgcCorruptedRegisterException when no
	 * row matches.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(559);
		char cFirstTime=' '; // Especial
		boolean hasColumnToUpdate=false;
		// The counter value that will be written. It is computed later from the current
		// optimistLock.
		long lNextOptimistLock=1;
		
		// Especial update del campo FEC_HOR_ACT
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
			
		// Modified fields
		if (nTransitosModified) {
			// SET entries use unquoted names. Example: after a read followed by setValSalidas
			// only, the clause is " FEC_HOR_ACT=?,VAL_SALIDAS=?,OPTIMIST_LOCK=?".
			strSet.append(cFirstTime);
			strSet.append("N_TRANSITOS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nUnidadSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fechaModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (valExistenciasIniModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_EXISTENCIAS_INI");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (valComprasModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_COMPRAS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (valSalidasModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_SALIDAS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (valExistenciasFinModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_EXISTENCIAS_FIN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (costesOrigenModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTES_ORIGEN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (costesPuertoModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTES_PUERTO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (costeCambioPuertoModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_CAMBIO_PUERTO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (costeTransSalCentralModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_TRANS_SAL_CENTRAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (costeCambioPrecioTraModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_CAMBIO_PRECIO_TRA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (costeDifCantCentralModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_DIF_CANT_CENTRAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (costeSalidaCentralModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_SALIDA_CENTRAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (costeAjusteSalCentralModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_AJUSTE_SAL_CENTRAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (costeSalidaMarcoEaModified) {
			strSet.append(cFirstTime);
			strSet.append("COSTE_SALIDA_MARCO_EA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (precioPuertoModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PUERTO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (precioPuertoAntModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PUERTO_ANT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (cantidadInicialModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_INICIAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (cantidadComprasModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_COMPRAS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (cantidadSalidasModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_SALIDAS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (cantidadFinalModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_FINAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (cantDifCentralPortModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_DIF_CENTRAL_PORT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// Always set OPTIMIST_LOCK
		strSet.append(cFirstTime);
		// OPTIMIST_LOCK is appended whatever its modified flag says, and it always comes last in
		// SET.
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Because the timestamp step always marks FEC_HOR_ACT, at least one column is present, so
		// this branch runs on every call.
		if (hasColumnToUpdate) {
			// 68 is exactly the length of the fixed text: 28 characters for "UPDATE
			// CENCMB_TRANSITOS SET " and 40 for the WHERE clause appended below.
			StringBuffer strSentence = new StringBuffer(68+strSet.length());
			strSentence.append("UPDATE CENCMB_TRANSITOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_TRANSITOS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try {
				// Binding mirrors the SET list in the same order. The new lock, the key and the
				// old lock then follow at the end.
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nTransitosModified) {
					// When the key itself was changed, both SET and WHERE use the new value, so
					// the statement targets a row with the new key.
					if (nTransitosNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,nTransitos);
					++iIndex;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,nUsuario);
					++iIndex;
				}
				if (fecHorActModified) {
					if (fecHorActNull) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					++iIndex;
				}
				if (nUnidadSuminModified) {
					if (nUnidadSuminNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,nUnidadSumin);
					++iIndex;
				}
				if (fechaModified) {
					if (fechaNull) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecha.getTime()));
					++iIndex;
				}
				if (valExistenciasIniModified) {
					if (valExistenciasIniNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,valExistenciasIni);
					++iIndex;
				}
				if (valComprasModified) {
					if (valComprasNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,valCompras);
					++iIndex;
				}
				if (valSalidasModified) {
					if (valSalidasNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,valSalidas);
					++iIndex;
				}
				if (valExistenciasFinModified) {
					if (valExistenciasFinNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,valExistenciasFin);
					++iIndex;
				}
				if (costesOrigenModified) {
					if (costesOrigenNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,costesOrigen);
					++iIndex;
				}
				if (costesPuertoModified) {
					if (costesPuertoNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,costesPuerto);
					++iIndex;
				}
				if (costeCambioPuertoModified) {
					if (costeCambioPuertoNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,costeCambioPuerto);
					++iIndex;
				}
				if (costeTransSalCentralModified) {
					if (costeTransSalCentralNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,costeTransSalCentral);
					++iIndex;
				}
				if (costeCambioPrecioTraModified) {
					if (costeCambioPrecioTraNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,costeCambioPrecioTra);
					++iIndex;
				}
				if (costeDifCantCentralModified) {
					if (costeDifCantCentralNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,costeDifCantCentral);
					++iIndex;
				}
				if (costeSalidaCentralModified) {
					if (costeSalidaCentralNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,costeSalidaCentral);
					++iIndex;
				}
				if (costeAjusteSalCentralModified) {
					if (costeAjusteSalCentralNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,costeAjusteSalCentral);
					++iIndex;
				}
				if (costeSalidaMarcoEaModified) {
					if (costeSalidaMarcoEaNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,costeSalidaMarcoEa);
					++iIndex;
				}
				if (precioPuertoModified) {
					if (precioPuertoNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,precioPuerto);
					++iIndex;
				}
				if (precioPuertoAntModified) {
					if (precioPuertoAntNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,precioPuertoAnt);
					++iIndex;
				}
				if (cantidadInicialModified) {
					if (cantidadInicialNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,cantidadInicial);
					++iIndex;
				}
				if (cantidadComprasModified) {
					if (cantidadComprasNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,cantidadCompras);
					++iIndex;
				}
				if (cantidadSalidasModified) {
					if (cantidadSalidasNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,cantidadSalidas);
					++iIndex;
				}
				if (cantidadFinalModified) {
					if (cantidadFinalNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,cantidadFinal);
					++iIndex;
				}
				if (cantDifCentralPortModified) {
					if (cantDifCentralPortNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,cantDifCentralPort);
					++iIndex;
				}
				if (codUnidadModified) {
					if (codUnidadNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,codUnidad);
					++iIndex;
				}
				// The counter cycles from 1 to 99. Examples: 5 becomes 6, 98 becomes 99, and 99
				// (or anything larger) goes back to 1.
				if (optimistLock<99)
					lNextOptimistLock = optimistLock + 1;
				else 
					lNextOptimistLock = 1;
				// Always set OPTIMIST_LOCK
				psUpdate.setLong(iIndex,lNextOptimistLock);  // This is the new optimist lock value
				// Example: with FEC_HOR_ACT and VAL_SALIDAS at positions 1 and 2, the new lock is
				// at 3, the key at 4 and the old lock at 5.
				++iIndex;
				psUpdate.setLong(iIndex,nTransitos);
				++iIndex;
				psUpdate.setLong(iIndex,optimistLock);  // This is the old optimist lock value
				// Zero rows means no row has this key with this counter value, for instance
				// because another write already advanced the counter. The local lock and flags are
				// then left as they were.
				if (psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TRANSITOS");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// The new counter is stored only after a successful write, so the next update or
			// delete matches the row as it now stands.
			setOptimistLock(lNextOptimistLock);
			
			// After this, only fields changed later, plus FEC_HOR_ACT and the lock, go into the
			// next update.
			resetModifiedFlags();
		}
		return true;
	}
	
	
	/**
	 * Removes the row matching the current key and counter, and throws
	 * GcgcCorruptedRegisterException when none matches. Values and null flags remain in the object
	 * afterwards.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Binds the field value even when its null flag is set, in which case the key sent is
			// 0.
			ps.setLong(iIndex,nTransitos);
			++iIndex;
			ps.setLong(iIndex,optimistLock);
			// Zero rows means the key is absent or the counter no longer matches the one this
			// object holds.
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TRANSITOS");
		} finally {
			if (ps != null) ps.close();
		}
		// Raising every flag lets a later insert on this object write every column again.
		setModifiedFlags();
		return true;
	}
	
	
	/**
	 * Returns a loaded object for the key, or null when no row has it. The returned object has no
	 * modified flags set.
	 */
	public static CencmbTransitos read(Connection _connection, long _nTransitos ) throws SQLException {
		CencmbTransitos refCencmbTransitos = new CencmbTransitos();
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nTransitos);
		++iIndex;
		// Only the first row is used. SQL_READ filters on the key alone.
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbTransitos.loadResultSet(rs);
		} else {
			// Callers must check for null before using the result.
			refCencmbTransitos=null;
		}
		// Closing the statement also closes its result set, as JDBC specifies.
		ps.close();
		return refCencmbTransitos;
	}
	
	/**
	 * Copies the current row of _rs into this object by column name, and takes each null flag from
	 * wasNull. It is used by read, search and SQLIterator; the cursor must already be on a row.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nTransitos=_rs.getLong("N_TRANSITOS");
		// wasNull reports on the last get call only, so it must come directly after each read.
		nTransitosNull=_rs.wasNull();

		nUsuario=_rs.getLong("N_USUARIO");
		nUsuarioNull=_rs.wasNull();

		// getDate is called twice when the value is present. wasNull then refers to the last call,
		// which is the conversion call when there is a value and the test call when there is none,
		// so the flag comes out right either way.
		if (_rs.getDate("FEC_HOR_ACT")!=null)
			fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct=null;
		fecHorActNull=_rs.wasNull();

		// Loading the counter is what lets a later update or delete match this row version.
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();

		nUnidadSumin=_rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull=_rs.wasNull();

		if (_rs.getDate("FECHA")!=null)
			fecha=new Date(_rs.getDate("FECHA").getTime());
		else fecha=null;
		fechaNull=_rs.wasNull();

		valExistenciasIni=_rs.getDouble("VAL_EXISTENCIAS_INI");
		valExistenciasIniNull=_rs.wasNull();

		valCompras=_rs.getDouble("VAL_COMPRAS");
		valComprasNull=_rs.wasNull();

		valSalidas=_rs.getDouble("VAL_SALIDAS");
		valSalidasNull=_rs.wasNull();

		valExistenciasFin=_rs.getDouble("VAL_EXISTENCIAS_FIN");
		valExistenciasFinNull=_rs.wasNull();

		costesOrigen=_rs.getDouble("COSTES_ORIGEN");
		costesOrigenNull=_rs.wasNull();

		costesPuerto=_rs.getDouble("COSTES_PUERTO");
		costesPuertoNull=_rs.wasNull();

		costeCambioPuerto=_rs.getDouble("COSTE_CAMBIO_PUERTO");
		costeCambioPuertoNull=_rs.wasNull();

		costeTransSalCentral=_rs.getDouble("COSTE_TRANS_SAL_CENTRAL");
		costeTransSalCentralNull=_rs.wasNull();

		costeCambioPrecioTra=_rs.getDouble("COSTE_CAMBIO_PRECIO_TRA");
		costeCambioPrecioTraNull=_rs.wasNull();

		costeDifCantCentral=_rs.getDouble("COSTE_DIF_CANT_CENTRAL");
		costeDifCantCentralNull=_rs.wasNull();

		costeSalidaCentral=_rs.getDouble("COSTE_SALIDA_CENTRAL");
		costeSalidaCentralNull=_rs.wasNull();

		costeAjusteSalCentral=_rs.getDouble("COSTE_AJUSTE_SAL_CENTRAL");
		costeAjusteSalCentralNull=_rs.wasNull();

		costeSalidaMarcoEa=_rs.getDouble("COSTE_SALIDA_MARCO_EA");
		costeSalidaMarcoEaNull=_rs.wasNull();

		precioPuerto=_rs.getDouble("PRECIO_PUERTO");
		precioPuertoNull=_rs.wasNull();

		precioPuertoAnt=_rs.getDouble("PRECIO_PUERTO_ANT");
		precioPuertoAntNull=_rs.wasNull();

		cantidadInicial=_rs.getDouble("CANTIDAD_INICIAL");
		cantidadInicialNull=_rs.wasNull();

		cantidadCompras=_rs.getDouble("CANTIDAD_COMPRAS");
		cantidadComprasNull=_rs.wasNull();

		cantidadSalidas=_rs.getDouble("CANTIDAD_SALIDAS");
		cantidadSalidasNull=_rs.wasNull();

		cantidadFinal=_rs.getDouble("CANTIDAD_FINAL");
		cantidadFinalNull=_rs.wasNull();

		cantDifCentralPort=_rs.getDouble("CANT_DIF_CENTRAL_PORT");
		cantDifCentralPortNull=_rs.wasNull();

		codUnidad=_rs.getLong("COD_UNIDAD");
		codUnidadNull=_rs.wasNull();

		// The loaded state counts as unchanged, so an update right after a read sends only
		// FEC_HOR_ACT and the lock.
		resetModifiedFlags();
	}
	
	/**
	 * Returns a Vector of loaded objects, one for each matching row, and an empty Vector when none
	 * match. The statement is closed before returning.
	 */
	public static Vector search(Connection _connection, String _where, String _sort ) throws SQLException {
		String query="SELECT * FROM CENCMB_TRANSITOS ";
		// A null or blank filter selects every row. Any other text is placed after WHERE as
		// written, so it must be valid SQL for this table.
		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// Sort text follows ORDER BY exactly as given; a null or blank value leaves the order to
		// the database.
		if (_sort != null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		
		// A plain Statement is used because the query is built from text, with no parameters.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbTransitoses = new Vector();
		while (ls_rs.next()) {
			CencmbTransitos myCencmbTransitos = new CencmbTransitos();
			myCencmbTransitos.loadResultSet(ls_rs);
			myCencmbTransitoses.addElement(myCencmbTransitos);
		}
		// Every row has been copied into objects by this point, so both the cursor and the
		// statement can be closed.
		ls_rs.close();
		myStatement.close();
		return myCencmbTransitoses;
	}
	
	
	/**
	 * Same query as search, but rows are turned into objects one at a time. The statement stays
	 * open until the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort ) throws SQLException {
		String query="SELECT * FROM CENCMB_TRANSITOS ";
		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		if (_sort != null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator takes ownership of the result set and, through it, of the statement.
		ISQLIterator itCencmbTransitoses = new SQLIterator(ls_rs);
		return itCencmbTransitoses;
	}
	
	
	/**
	 * Returns the number of rows matching the filter, or of the whole table when the filter is
	 * null or blank.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_TRANSITOS ";
		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so no check on next is needed.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	
	/**
	 * _columnName is inserted as text into SUM(...), so it must name a numeric column of this
	 * table. Each public sum method passes a fixed name.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_TRANSITOS ";
		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, and JDBC getDouble returns 0 for it, so an empty
		// match gives 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	
	/**
	 * Builds SELECT f(column) with both the function and the column inserted as text. The callers
	 * shown pass only MAX and MIN.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_TRANSITOS ";
		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arriving as BigDecimal become Double, possibly losing precision.
			// Timestamp results become java.sql.Date with the same milliseconds. Other types are
			// returned as the driver gives them, and the result is null when the aggregate is
			// NULL, as it is for no matching rows.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	
	/**
	 * Returns the largest value of _columnName among the matching rows, typed as described in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	
	
	/**
	 * Returns the smallest value of _columnName among the matching rows, with the same typing and
	 * null rules as maxByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	
	/**
	 * Takes the next number from the sequence CENCMB_SEQ_TRANSITOS through the default generator,
	 * passing this class name and the given connection. It stores the number as the key and marks
	 * it modified, so call it before insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNTransitos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_TRANSITOS",getClass().getName(),_connection));
	}
	
	/**
	 * Borrows a connection from the shared Pool just for the sequence call, and returns it in the
	 * finally block even when the call throws.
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
	 * Iterator over an open result set that builds one CencmbTransitos per row. It reads one row
	 * ahead, so hasNext can answer without touching the cursor.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while the cursor sits on a row that next has not yet returned.
		 */
		boolean ne;
		
		/**
		 * Moves to the first row at once, so for an empty result hasNext is false from the start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row and then advances the cursor, so ne always describes the row after
		 * the one returned.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbTransitos myCencmbTransitos = new CencmbTransitos();
				myCencmbTransitos.loadResultSet(rs);
				ne = rs.next();
				return myCencmbTransitos;
			} 
			// Thrown once the rows are exhausted, matching the java.util.Iterator convention.
			throw new NoSuchElementException();
		}
		/**
		 * The statement must be fetched before the result set is closed, because JDBC getStatement
		 * fails on a closed result set. Closing the statement closes the result set too, and a
		 * second close on it does nothing.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
