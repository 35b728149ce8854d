/*
 * Maps one row of table CENCMB_EXISTENCIAS to a mutable object and holds the SQL that reads and
 * writes it. Each column is kept as three fields: a value, a flag saying it is SQL NULL, and a
 * flag saying it changed since the last load or write. Setters raise the changed flag. insert and
 * update then send only the flagged columns, in a fixed column order, and clear the flags on
 * success. The OPTIMIST_LOCK column is always written by this code itself: 1 on insert, then
 * stepping 1 to 99 and back to 1 on each update. update and delete match both the key and the
 * lock. Static helpers build SELECT, COUNT, SUM, MAX and MIN queries from caller-supplied WHERE
 * and ORDER BY text, and each loaded row goes through loadResultSet.
 */
package com.cydenex.ocen.combustibles.persistence.existences;

import isf.db.Pool;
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
 * A fresh instance has every column null and none changed. Calling insert on it writes just
 * FEC_HOR_ACT, stamped with the current time, and OPTIMIST_LOCK set to 1.
 */
public class CencmbExistencias {

	/**
	 * The 23 placeholders follow the column list one to one. insertAll binds them in exactly this
	 * order and puts the lock value in the 23rd.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_EXISTENCIAS(N_EXISTENCIAS,N_USUARIO,FEC_HOR_ACT,COD_ALMACEN,FEC_REGISTRO,COD_ELEM_ALMAC,CANT_EXIST_FIN_PER,COD_UNIDAD,VAL_EXIST_PRECMED,PREC_UNIT_MEDIO,VAL_EXIST_COMP,PREC_UNIT_COMP,CANT_ENTREGAS,CANT_CONSUMOS,CANT_EXPED,REGUL_ENTREGAS,REGUL_CONSUMOS,REGUL_EXIST,TRASVASES,CANT_EXIST_MEDIAS,COD_TERM_EN,N_RATIOS_CONSUMOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; //$NON-NLS-1$
	/**
	 * Both the key and the lock held in memory must match the stored row. A row whose lock has
	 * moved on since it was loaded is left untouched, and delete then reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_EXISTENCIAS WHERE N_EXISTENCIAS=? AND OPTIMIST_LOCK=?"; //$NON-NLS-1$
	/**
	 * read binds the key to the single placeholder and loads at most the first matching row.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_EXISTENCIAS WHERE N_EXISTENCIAS=?"; //$NON-NLS-1$
	
	/**
	 * The key column, bound into the WHERE clauses of update and delete. The same triple of value,
	 * Null flag and Modified flag repeats for every column below.
	 */
	private long nExistencias;
	/**
	 * Null flags start true and Modified flags start false, so an untouched column reads as SQL
	 * NULL and is left out of insert and update.
	 */
	private boolean nExistenciasNull = true;
	private boolean nExistenciasModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * insert and update never read optimistLockModified. They always write the lock column
	 * themselves, and this field is what they compare against in WHERE clauses.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codAlmacen;
	private boolean codAlmacenNull = true;
	private boolean codAlmacenModified = false;
	/**
	 * Holds whatever setFecRegistro or setFecRegistroExtended stored, or the value read back
	 * through getDate in loadResultSet.
	 */
	private Date fecRegistro;
	private boolean fecRegistroNull = true;
	private boolean fecRegistroModified = false;
	private long codElemAlmac;
	private boolean codElemAlmacNull = true;
	private boolean codElemAlmacModified = false;
	private double cantExistFinPer;
	private boolean cantExistFinPerNull = true;
	private boolean cantExistFinPerModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private double valExistPrecmed;
	private boolean valExistPrecmedNull = true;
	private boolean valExistPrecmedModified = false;
	private double precUnitMedio;
	private boolean precUnitMedioNull = true;
	private boolean precUnitMedioModified = false;
	private double valExistComp;
	private boolean valExistCompNull = true;
	private boolean valExistCompModified = false;
	private double precUnitComp;
	private boolean precUnitCompNull = true;
	private boolean precUnitCompModified = false;
	private double cantEntregas;
	private boolean cantEntregasNull = true;
	private boolean cantEntregasModified = false;
	private double cantConsumos;
	private boolean cantConsumosNull = true;
	private boolean cantConsumosModified = false;
	private double cantExped;
	private boolean cantExpedNull = true;
	private boolean cantExpedModified = false;
	private double regulEntregas;
	private boolean regulEntregasNull = true;
	private boolean regulEntregasModified = false;
	private double regulConsumos;
	private boolean regulConsumosNull = true;
	private boolean regulConsumosModified = false;
	private double regulExist;
	private boolean regulExistNull = true;
	private boolean regulExistModified = false;
	private double trasvases;
	private boolean trasvasesNull = true;
	private boolean trasvasesModified = false;
	private double cantExistMedias;
	private boolean cantExistMediasNull = true;
	private boolean cantExistMediasModified = false;
	/**
	 * May hold the literal text "null", which getCodTermEn hides but insert and update write as
	 * is.
	 */
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;
	private long nRatiosConsumos;
	private boolean nRatiosConsumosNull = true;
	private boolean nRatiosConsumosModified = false;
	
	public long getNExistencias() {
		return nExistencias;
	}
	
	/**
	 * Marks the key as changed and non-null, so the next insert lists N_EXISTENCIAS and the next
	 * update puts it in its SET clause. The update WHERE clause also binds this current value.
	 */
	public void setNExistencias(long _nExistencias) {
		nExistencias =  _nExistencias;
		nExistenciasModified = true;
		nExistenciasNull = false;
	}

	/**
	 * Zeroes the value and marks it changed and null, so the next insert or update binds SQL NULL
	 * as NUMERIC. update and delete would still bind the zero in their WHERE clause.
	 */
	public void setNullNExistencias() {
		nExistencias = 0;
		nExistenciasModified = true;
		nExistenciasNull = true;
	}

	/**
	 * Sums the column over the rows that match _where, via sumByCriteria. With no matching rows,
	 * SUM yields SQL NULL and the result comes back as 0.0.
	 */
	public static double sumNExistencias(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_EXISTENCIAS"); //$NON-NLS-1$
	}
	
	/**
	 * Reflects the last setter call or the last loadResultSet, not the stored row.
	 */
	public boolean isNullNExistencias() {
		return nExistenciasNull;
	}
	
	public long getNUsuario() {
		return nUsuario;
	}
	
	/**
	 * The same pattern as setNExistencias: stores the value, marks it changed, and clears the Null
	 * flag.
	 */
	public void setNUsuario(long _nUsuario) {
		nUsuario =  _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_USUARIO"); //$NON-NLS-1$
	}
	
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}
	
	public Date getFecHorAct() {
		return fecHorAct;
	}
	
	/**
	 * A null argument marks the column null. insert and update stamp the current time only when
	 * this flag pair shows no change, so calling this, even with null, stops the automatic stamp.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct =  _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}
	
	/**
	 * Behaves exactly like setFecHorAct. No helper is applied to the date.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct =  _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Binds SQL NULL as DATE on the next write, and also counts as a change, so insert and update
	 * will not stamp the current time.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * Only the in-memory value moves. update and delete use it to match the stored lock, so a
	 * wrong value makes them throw GcgcCorruptedRegisterException.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock =  _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK"); //$NON-NLS-1$
	}
	
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	public long getCodAlmacen() {
		return codAlmacen;
	}
	
	public void setCodAlmacen(long _codAlmacen) {
		codAlmacen =  _codAlmacen;
		codAlmacenModified = true;
		codAlmacenNull = false;
	}

	public void setNullCodAlmacen() {
		codAlmacen = 0;
		codAlmacenModified = true;
		codAlmacenNull = true;
	}

	public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_ALMACEN"); //$NON-NLS-1$
	}
	
	public boolean isNullCodAlmacen() {
		return codAlmacenNull;
	}
	
	public Date getFecRegistro() {
		return fecRegistro;
	}
	
	/**
	 * The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The Null
	 * flag follows that helper's result, not the raw argument.
	 */
	public void setFecRegistro(Date _fecRegistro) {
		fecRegistro =  SQLLanguageHelper.simpleDateWithoutTime(_fecRegistro);
		fecRegistroModified = true;
		fecRegistroNull = fecRegistro == null;
	}
	
	/**
	 * Stores the date exactly as given, without the helper applied in setFecRegistro.
	 */
	public void setFecRegistroExtended(Date _fecRegistro) {
		fecRegistro =  _fecRegistro;
		fecRegistroModified = true;
		fecRegistroNull = fecRegistro == null;
	}

	public void setNullFecRegistro() {
		fecRegistro = null;
		fecRegistroModified = true;
		fecRegistroNull = true;
	}

	public boolean isNullFecRegistro() {
		return fecRegistroNull;
	}
	
	public long getCodElemAlmac() {
		return codElemAlmac;
	}
	
	public void setCodElemAlmac(long _codElemAlmac) {
		codElemAlmac =  _codElemAlmac;
		codElemAlmacModified = true;
		codElemAlmacNull = false;
	}

	public void setNullCodElemAlmac() {
		codElemAlmac = 0;
		codElemAlmacModified = true;
		codElemAlmacNull = true;
	}

	public static double sumCodElemAlmac(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_ELEM_ALMAC"); //$NON-NLS-1$
	}
	
	public boolean isNullCodElemAlmac() {
		return codElemAlmacNull;
	}
	
	/**
	 * The double columns from here on bind with setDouble, or with setNull as DOUBLE when their
	 * flag says null.
	 */
	public double getCantExistFinPer() {
		return cantExistFinPer;
	}
	
	public void setCantExistFinPer(double _cantExistFinPer) {
		cantExistFinPer =  _cantExistFinPer;
		cantExistFinPerModified = true;
		cantExistFinPerNull = false;
	}

	public void setNullCantExistFinPer() {
		cantExistFinPer = 0.0;
		cantExistFinPerModified = true;
		cantExistFinPerNull = true;
	}

	public static double sumCantExistFinPer(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"CANT_EXIST_FIN_PER"); //$NON-NLS-1$
	}
	
	public boolean isNullCantExistFinPer() {
		return cantExistFinPerNull;
	}
	
	public long getCodUnidad() {
		return codUnidad;
	}
	
	public void setCodUnidad(long _codUnidad) {
		codUnidad =  _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}

	public void setNullCodUnidad() {
		codUnidad = 0;
		codUnidadModified = true;
		codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_UNIDAD"); //$NON-NLS-1$
	}
	
	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}
	
	public double getValExistPrecmed() {
		return valExistPrecmed;
	}
	
	public void setValExistPrecmed(double _valExistPrecmed) {
		valExistPrecmed =  _valExistPrecmed;
		valExistPrecmedModified = true;
		valExistPrecmedNull = false;
	}

	public void setNullValExistPrecmed() {
		valExistPrecmed = 0.0;
		valExistPrecmedModified = true;
		valExistPrecmedNull = true;
	}

	public static double sumValExistPrecmed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VAL_EXIST_PRECMED"); //$NON-NLS-1$
	}
	
	public boolean isNullValExistPrecmed() {
		return valExistPrecmedNull;
	}
	
	public double getPrecUnitMedio() {
		return precUnitMedio;
	}
	
	public void setPrecUnitMedio(double _precUnitMedio) {
		precUnitMedio =  _precUnitMedio;
		precUnitMedioModified = true;
		precUnitMedioNull = false;
	}

	public void setNullPrecUnitMedio() {
		precUnitMedio = 0.0;
		precUnitMedioModified = true;
		precUnitMedioNull = true;
	}

	public static double sumPrecUnitMedio(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"PREC_UNIT_MEDIO"); //$NON-NLS-1$
	}
	
	public boolean isNullPrecUnitMedio() {
		return precUnitMedioNull;
	}
	
	public double getValExistComp() {
		return valExistComp;
	}
	
	public void setValExistComp(double _valExistComp) {
		valExistComp =  _valExistComp;
		valExistCompModified = true;
		valExistCompNull = false;
	}

	public void setNullValExistComp() {
		valExistComp = 0.0;
		valExistCompModified = true;
		valExistCompNull = true;
	}

	public static double sumValExistComp(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VAL_EXIST_COMP"); //$NON-NLS-1$
	}
	
	public boolean isNullValExistComp() {
		return valExistCompNull;
	}
	
	public double getPrecUnitComp() {
		return precUnitComp;
	}
	
	public void setPrecUnitComp(double _precUnitComp) {
		precUnitComp =  _precUnitComp;
		precUnitCompModified = true;
		precUnitCompNull = false;
	}

	public void setNullPrecUnitComp() {
		precUnitComp = 0.0;
		precUnitCompModified = true;
		precUnitCompNull = true;
	}

	public static double sumPrecUnitComp(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"PREC_UNIT_COMP"); //$NON-NLS-1$
	}
	
	public boolean isNullPrecUnitComp() {
		return precUnitCompNull;
	}
	
	public double getCantEntregas() {
		return cantEntregas;
	}
	
	public void setCantEntregas(double _cantEntregas) {
		cantEntregas =  _cantEntregas;
		cantEntregasModified = true;
		cantEntregasNull = false;
	}

	public void setNullCantEntregas() {
		cantEntregas = 0.0;
		cantEntregasModified = true;
		cantEntregasNull = true;
	}

	public static double sumCantEntregas(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"CANT_ENTREGAS"); //$NON-NLS-1$
	}
	
	public boolean isNullCantEntregas() {
		return cantEntregasNull;
	}
	
	public double getCantConsumos() {
		return cantConsumos;
	}
	
	public void setCantConsumos(double _cantConsumos) {
		cantConsumos =  _cantConsumos;
		cantConsumosModified = true;
		cantConsumosNull = false;
	}

	public void setNullCantConsumos() {
		cantConsumos = 0.0;
		cantConsumosModified = true;
		cantConsumosNull = true;
	}

	public static double sumCantConsumos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"CANT_CONSUMOS"); //$NON-NLS-1$
	}
	
	public boolean isNullCantConsumos() {
		return cantConsumosNull;
	}
	
	public double getCantExped() {
		return cantExped;
	}
	
	public void setCantExped(double _cantExped) {
		cantExped =  _cantExped;
		cantExpedModified = true;
		cantExpedNull = false;
	}

	public void setNullCantExped() {
		cantExped = 0.0;
		cantExpedModified = true;
		cantExpedNull = true;
	}

	public static double sumCantExped(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"CANT_EXPED"); //$NON-NLS-1$
	}
	
	public boolean isNullCantExped() {
		return cantExpedNull;
	}
	
	public double getRegulEntregas() {
		return regulEntregas;
	}
	
	public void setRegulEntregas(double _regulEntregas) {
		regulEntregas =  _regulEntregas;
		regulEntregasModified = true;
		regulEntregasNull = false;
	}

	public void setNullRegulEntregas() {
		regulEntregas = 0.0;
		regulEntregasModified = true;
		regulEntregasNull = true;
	}

	public static double sumRegulEntregas(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"REGUL_ENTREGAS"); //$NON-NLS-1$
	}
	
	public boolean isNullRegulEntregas() {
		return regulEntregasNull;
	}
	
	public double getRegulConsumos() {
		return regulConsumos;
	}
	
	public void setRegulConsumos(double _regulConsumos) {
		regulConsumos =  _regulConsumos;
		regulConsumosModified = true;
		regulConsumosNull = false;
	}

	public void setNullRegulConsumos() {
		regulConsumos = 0.0;
		regulConsumosModified = true;
		regulConsumosNull = true;
	}

	public static double sumRegulConsumos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"REGUL_CONSUMOS"); //$NON-NLS-1$
	}
	
	public boolean isNullRegulConsumos() {
		return regulConsumosNull;
	}
	
	public double getRegulExist() {
		return regulExist;
	}
	
	public void setRegulExist(double _regulExist) {
		regulExist =  _regulExist;
		regulExistModified = true;
		regulExistNull = false;
	}

	public void setNullRegulExist() {
		regulExist = 0.0;
		regulExistModified = true;
		regulExistNull = true;
	}

	public static double sumRegulExist(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"REGUL_EXIST"); //$NON-NLS-1$
	}
	
	public boolean isNullRegulExist() {
		return regulExistNull;
	}
	
	public double getTrasvases() {
		return trasvases;
	}
	
	public void setTrasvases(double _trasvases) {
		trasvases =  _trasvases;
		trasvasesModified = true;
		trasvasesNull = false;
	}

	public void setNullTrasvases() {
		trasvases = 0.0;
		trasvasesModified = true;
		trasvasesNull = true;
	}

	public static double sumTrasvases(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"TRASVASES"); //$NON-NLS-1$
	}
	
	public boolean isNullTrasvases() {
		return trasvasesNull;
	}
	
	public double getCantExistMedias() {
		return cantExistMedias;
	}
	
	public void setCantExistMedias(double _cantExistMedias) {
		cantExistMedias =  _cantExistMedias;
		cantExistMediasModified = true;
		cantExistMediasNull = false;
	}

	public void setNullCantExistMedias() {
		cantExistMedias = 0.0;
		cantExistMediasModified = true;
		cantExistMediasNull = true;
	}

	public static double sumCantExistMedias(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"CANT_EXIST_MEDIAS"); //$NON-NLS-1$
	}
	
	public boolean isNullCantExistMedias() {
		return cantExistMediasNull;
	}
	
	/**
	 * Both a Java null and the four-letter string "null" come back as an empty string, so callers
	 * cannot tell these cases apart from a real empty value. Use isNullCodTermEn to check the
	 * flag.
	 */
	public String getCodTermEn() {
		if (codTermEn == null) return ""; //$NON-NLS-1$
		if (codTermEn.equals("null")) return ""; //$NON-NLS-1$ //$NON-NLS-2$
		return codTermEn;
	}
	
	/**
	 * The Null flag is derived from the argument: passing null is the same as setNullCodTermEn.
	 */
	public void setCodTermEn(String _codTermEn) {
		codTermEn =  _codTermEn;
		codTermEnModified = true;
		codTermEnNull = codTermEn == null;
	}

	public void setNullCodTermEn() {
		codTermEn = null;
		codTermEnModified = true;
		codTermEnNull = true;
	}

	public boolean isNullCodTermEn() {
		return codTermEnNull;
	}
	
	public long getNRatiosConsumos() {
		return nRatiosConsumos;
	}
	
	public void setNRatiosConsumos(long _nRatiosConsumos) {
		nRatiosConsumos =  _nRatiosConsumos;
		nRatiosConsumosModified = true;
		nRatiosConsumosNull = false;
	}

	public void setNullNRatiosConsumos() {
		nRatiosConsumos = 0;
		nRatiosConsumosModified = true;
		nRatiosConsumosNull = true;
	}

	public static double sumNRatiosConsumos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_RATIOS_CONSUMOS"); //$NON-NLS-1$
	}
	
	public boolean isNullNRatiosConsumos() {
		return nRatiosConsumosNull;
	}
	
	/**
	 * Goes through the public setters, so every column in the copy is flagged as changed and
	 * insert would write all of them. fecRegistro passes through setFecRegistro's helper.
	 * codTermEn is copied via its getter, so a stored "null" text becomes an empty string. The
	 * lock value is copied too.
	 */
	public CencmbExistencias copy() {
		CencmbExistencias newObj = new CencmbExistencias();
		if (nExistenciasNull) newObj.setNullNExistencias(); else newObj.setNExistencias( getNExistencias() );
		if (nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario( getNUsuario() );
		if (fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct( getFecHorAct() );
		if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock( getOptimistLock() );
		if (codAlmacenNull) newObj.setNullCodAlmacen(); else newObj.setCodAlmacen( getCodAlmacen() );
		if (fecRegistroNull) newObj.setNullFecRegistro(); else newObj.setFecRegistro( getFecRegistro() );
		if (codElemAlmacNull) newObj.setNullCodElemAlmac(); else newObj.setCodElemAlmac( getCodElemAlmac() );
		if (cantExistFinPerNull) newObj.setNullCantExistFinPer(); else newObj.setCantExistFinPer( getCantExistFinPer() );
		if (codUnidadNull) newObj.setNullCodUnidad(); else newObj.setCodUnidad( getCodUnidad() );
		if (valExistPrecmedNull) newObj.setNullValExistPrecmed(); else newObj.setValExistPrecmed( getValExistPrecmed() );
		if (precUnitMedioNull) newObj.setNullPrecUnitMedio(); else newObj.setPrecUnitMedio( getPrecUnitMedio() );
		if (valExistCompNull) newObj.setNullValExistComp(); else newObj.setValExistComp( getValExistComp() );
		if (precUnitCompNull) newObj.setNullPrecUnitComp(); else newObj.setPrecUnitComp( getPrecUnitComp() );
		if (cantEntregasNull) newObj.setNullCantEntregas(); else newObj.setCantEntregas( getCantEntregas() );
		if (cantConsumosNull) newObj.setNullCantConsumos(); else newObj.setCantConsumos( getCantConsumos() );
		if (cantExpedNull) newObj.setNullCantExped(); else newObj.setCantExped( getCantExped() );
		if (regulEntregasNull) newObj.setNullRegulEntregas(); else newObj.setRegulEntregas( getRegulEntregas() );
		if (regulConsumosNull) newObj.setNullRegulConsumos(); else newObj.setRegulConsumos( getRegulConsumos() );
		if (regulExistNull) newObj.setNullRegulExist(); else newObj.setRegulExist( getRegulExist() );
		if (trasvasesNull) newObj.setNullTrasvases(); else newObj.setTrasvases( getTrasvases() );
		if (cantExistMediasNull) newObj.setNullCantExistMedias(); else newObj.setCantExistMedias( getCantExistMedias() );
		if (codTermEnNull) newObj.setNullCodTermEn(); else newObj.setCodTermEn( getCodTermEn() );
		if (nRatiosConsumosNull) newObj.setNullNRatiosConsumos(); else newObj.setNRatiosConsumos( getNRatiosConsumos() );
		return newObj;
	}
	
    /**
     * Run after a successful write or load, so that the next update sends only what changes
     * afterwards.
     */
    protected void resetModifiedFlags() {
		nExistenciasModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codAlmacenModified = false;
		fecRegistroModified = false;
		codElemAlmacModified = false;
		cantExistFinPerModified = false;
		codUnidadModified = false;
		valExistPrecmedModified = false;
		precUnitMedioModified = false;
		valExistCompModified = false;
		precUnitCompModified = false;
		cantEntregasModified = false;
		cantConsumosModified = false;
		cantExpedModified = false;
		regulEntregasModified = false;
		regulConsumosModified = false;
		regulExistModified = false;
		trasvasesModified = false;
		cantExistMediasModified = false;
		codTermEnModified = false;
		nRatiosConsumosModified = false;
    }

	/**
	 * Used after delete. It flags every column as changed, so a following insert of the same
	 * object writes them all back.
	 */
	protected void setModifiedFlags() {
		nExistenciasModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codAlmacenModified = true;
		fecRegistroModified = true;
		codElemAlmacModified = true;
		cantExistFinPerModified = true;
		codUnidadModified = true;
		valExistPrecmedModified = true;
		precUnitMedioModified = true;
		valExistCompModified = true;
		precUnitCompModified = true;
		cantEntregasModified = true;
		cantConsumosModified = true;
		cantExpedModified = true;
		regulEntregasModified = true;
		regulConsumosModified = true;
		regulExistModified = true;
		trasvasesModified = true;
		cantExistMediasModified = true;
		codTermEnModified = true;
		nRatiosConsumosModified = true;
	}

	/**
	 * Builds the column list and the placeholder list in one pass, then binds values in a second
	 * pass. The two passes must test the same flags in the same order, or values land in the wrong
	 * columns. Example: after newId and setCodAlmacen(3) the columns are
	 * "N_EXISTENCIAS","FEC_HOR_ACT","COD_ALMACEN","OPTIMIST_LOCK" with four placeholders.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(369);
		StringBuffer strValues = new StringBuffer(69);
		// Starts as a space and becomes a comma after the first column is appended, so only later
		// entries get a separating comma.
		char cFirstTime = ' ';

	    // Stamps the current time, keeping the time of day, unless the caller set or nulled
	    // FEC_HOR_ACT. This marks it as changed, so FEC_HOR_ACT always joins the column list.
	    if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
	    }

		if (nExistenciasModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes here, so they match the stored names
			// exactly as written.
			strColumns.append('"');
			strColumns.append("N_EXISTENCIAS"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codAlmacenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALMACEN"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (fecRegistroModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_REGISTRO"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codElemAlmacModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ELEM_ALMAC"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cantExistFinPerModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_EXIST_FIN_PER"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (valExistPrecmedModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_EXIST_PRECMED"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (precUnitMedioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PREC_UNIT_MEDIO"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (valExistCompModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_EXIST_COMP"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (precUnitCompModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PREC_UNIT_COMP"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cantEntregasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_ENTREGAS"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cantConsumosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_CONSUMOS"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cantExpedModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_EXPED"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (regulEntregasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REGUL_ENTREGAS"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (regulConsumosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REGUL_CONSUMOS"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (regulExistModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REGUL_EXIST"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (trasvasesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TRASVASES"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (cantExistMediasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_EXIST_MEDIAS"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codTermEnModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TERM_EN"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nRatiosConsumosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_RATIOS_CONSUMOS"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended unconditionally as the last column. Its placeholder is the
		// final bind index.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK"); //$NON-NLS-1$
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		
		// The extra 42 chars make room for the fixed INSERT text around the two lists.
		StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_EXISTENCIAS("); //$NON-NLS-1$
		strSentence.append(strColumns);
		strSentence.append(") VALUES ("); //$NON-NLS-1$
		strSentence.append(strValues);
		strSentence.append(")"); //$NON-NLS-1$

		PreparedStatement ps = null;
		// A running JDBC parameter index. Each bound column advances it by one, so it ends at the
		// lock's position.
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			
			if (nExistenciasModified) {
				if (nExistenciasNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,nExistencias);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				// The null case is typed as DATE, but a present value is sent as a Timestamp built
				// from its milliseconds, so the time of day set at the start of insert is kept.
				if (fecHorActNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codAlmacenModified) {
				if (codAlmacenNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,codAlmacen);
				iIndex++;
			}
			if (fecRegistroModified) {
				if (fecRegistroNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(fecRegistro.getTime()));
				iIndex++;
			}
			if (codElemAlmacModified) {
				if (codElemAlmacNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,codElemAlmac);
				iIndex++;
			}
			if (cantExistFinPerModified) {
				if (cantExistFinPerNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,cantExistFinPer);
				iIndex++;
			}
			if (codUnidadModified) {
				if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,codUnidad);
				iIndex++;
			}
			if (valExistPrecmedModified) {
				if (valExistPrecmedNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,valExistPrecmed);
				iIndex++;
			}
			if (precUnitMedioModified) {
				if (precUnitMedioNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,precUnitMedio);
				iIndex++;
			}
			if (valExistCompModified) {
				if (valExistCompNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,valExistComp);
				iIndex++;
			}
			if (precUnitCompModified) {
				if (precUnitCompNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,precUnitComp);
				iIndex++;
			}
			if (cantEntregasModified) {
				if (cantEntregasNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,cantEntregas);
				iIndex++;
			}
			if (cantConsumosModified) {
				if (cantConsumosNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,cantConsumos);
				iIndex++;
			}
			if (cantExpedModified) {
				if (cantExpedNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,cantExped);
				iIndex++;
			}
			if (regulEntregasModified) {
				if (regulEntregasNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,regulEntregas);
				iIndex++;
			}
			if (regulConsumosModified) {
				if (regulConsumosNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,regulConsumos);
				iIndex++;
			}
			if (regulExistModified) {
				if (regulExistNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,regulExist);
				iIndex++;
			}
			if (trasvasesModified) {
				if (trasvasesNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,trasvases);
				iIndex++;
			}
			if (cantExistMediasModified) {
				if (cantExistMediasNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,cantExistMedias);
				iIndex++;
			}
			if (codTermEnModified) {
				// The string is bound exactly as stored, so a literal "null" is inserted as text.
				if (codTermEnNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,codTermEn);
				iIndex++;
			}
			if (nRatiosConsumosModified) {
				if (nRatiosConsumosNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,nRatiosConsumos);
				iIndex++;
			}
			
			ps.setLong(iIndex,1); // First time optimist lock is forced to 1.
			// It mirrors the value just bound, so a following update or delete matches the new
			// row. This happens before executeUpdate, so it reads 1 even when the insert throws.
			setOptimistLock(1);
			
			ps.executeUpdate();
		} finally {
			// The statement is closed whether or not executeUpdate throws. Flags are reset only
			// after a successful run.
			if (ps != null) ps.close();
		}
		
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column with the fixed SQL_INSERT_ALL text, whatever the Modified flags say.
	 * Unlike insert, it does not stamp FEC_HOR_ACT, so a null fecHorAct is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			// Binding order must match the column order in SQL_INSERT_ALL exactly, from
			// N_EXISTENCIAS at index 1 to N_RATIOS_CONSUMOS at 22.
			if (nExistenciasNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,nExistencias);
			iIndex++;
			if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,nUsuario);
			iIndex++;
			if (fecHorActNull) ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codAlmacenNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,codAlmacen);
			iIndex++;
			if (fecRegistroNull) ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(fecRegistro.getTime()));
			iIndex++;
			if (codElemAlmacNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,codElemAlmac);
			iIndex++;
			if (cantExistFinPerNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,cantExistFinPer);
			iIndex++;
			if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,codUnidad);
			iIndex++;
			if (valExistPrecmedNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,valExistPrecmed);
			iIndex++;
			if (precUnitMedioNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,precUnitMedio);
			iIndex++;
			if (valExistCompNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,valExistComp);
			iIndex++;
			if (precUnitCompNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,precUnitComp);
			iIndex++;
			if (cantEntregasNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,cantEntregas);
			iIndex++;
			if (cantConsumosNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,cantConsumos);
			iIndex++;
			if (cantExpedNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,cantExped);
			iIndex++;
			if (regulEntregasNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,regulEntregas);
			iIndex++;
			if (regulConsumosNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,regulConsumos);
			iIndex++;
			if (regulExistNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,regulExist);
			iIndex++;
			if (trasvasesNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,trasvases);
			iIndex++;
			if (cantExistMediasNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,cantExistMedias);
			iIndex++;
			if (codTermEnNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,codTermEn);
			iIndex++;
			if (nRatiosConsumosNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,nRatiosConsumos);
			iIndex++;
			
			ps.setLong(iIndex,1); // First time optimist lock is forced to 1.
			// The in-memory lock is set to 1 before executing, matching what was bound in the 23rd
			// parameter.
			setOptimistLock(1);
			
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes only the changed columns, plus the next lock value, to the row whose key and current
	 * lock match. Example: load key 42 with lock 7, then setCantConsumos(5.0). The SQL becomes SET
	 * FEC_HOR_ACT=?,CANT_CONSUMOS=?,OPTIMIST_LOCK=? WHERE N_EXISTENCIAS=? AND OPTIMIST_LOCK=?,
	 * bound as now, 5.0, 8, 42, 7.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(415);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Replaced by the computed next lock before use. It is only applied to memory after the
		// row was really updated.
		long lNextOptimistLock = 1;
		
		// As in insert, the update time is stamped unless the caller set or nulled it. The
		// in-memory date changes here even if the update later fails.
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		
		// Unlike insert, the SET list leaves column names unquoted. Each entry has the form NAME=?
		// and takes one bind slot in the loop below.
		if (nExistenciasModified) {
			strSet.append(cFirstTime);
			strSet.append("N_EXISTENCIAS"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codAlmacenModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecRegistroModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_REGISTRO"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codElemAlmacModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ELEM_ALMAC"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantExistFinPerModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_EXIST_FIN_PER"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (valExistPrecmedModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_EXIST_PRECMED"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precUnitMedioModified) {
			strSet.append(cFirstTime);
			strSet.append("PREC_UNIT_MEDIO"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (valExistCompModified) {
			strSet.append(cFirstTime);
			strSet.append("VAL_EXIST_COMP"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precUnitCompModified) {
			strSet.append(cFirstTime);
			strSet.append("PREC_UNIT_COMP"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantEntregasModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_ENTREGAS"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantConsumosModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_CONSUMOS"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantExpedModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_EXPED"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (regulEntregasModified) {
			strSet.append(cFirstTime);
			strSet.append("REGUL_ENTREGAS"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (regulConsumosModified) {
			strSet.append(cFirstTime);
			strSet.append("REGUL_CONSUMOS"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (regulExistModified) {
			strSet.append(cFirstTime);
			strSet.append("REGUL_EXIST"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (trasvasesModified) {
			strSet.append(cFirstTime);
			strSet.append("TRASVASES"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantExistMediasModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_EXIST_MEDIAS"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTermEnModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nRatiosConsumosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_RATIOS_CONSUMOS"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		// The lock assignment always closes the SET list and takes the bind slot after the last
		// changed column.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK"); //$NON-NLS-1$
		strSet.append("=?"); //$NON-NLS-1$

		// When no column was flagged, no SQL runs, and the flags and lock stay as they are.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(72 + strSet.length()); 
			strSentence.append("UPDATE CENCMB_EXISTENCIAS SET "); //$NON-NLS-1$
			strSentence.append(strSet);
			// The extra 72 chars make room for the UPDATE prefix and this WHERE text.
			strSentence.append(" WHERE N_EXISTENCIAS=? AND OPTIMIST_LOCK=?"); //$NON-NLS-1$
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				// This loop must test the same flags in the same order as the SET list above, so
				// each value meets its own placeholder.
				if (nExistenciasModified) {
					if (nExistenciasNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,nExistencias);
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,nUsuario);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codAlmacenModified) {
					if (codAlmacenNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,codAlmacen);
					iIndex++;
				}
				if (fecRegistroModified) {
					if (fecRegistroNull) psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(fecRegistro.getTime()));
					iIndex++;
				}
				if (codElemAlmacModified) {
					if (codElemAlmacNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,codElemAlmac);
					iIndex++;
				}
				if (cantExistFinPerModified) {
					if (cantExistFinPerNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,cantExistFinPer);
					iIndex++;
				}
				if (codUnidadModified) {
					if (codUnidadNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,codUnidad);
					iIndex++;
				}
				if (valExistPrecmedModified) {
					if (valExistPrecmedNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,valExistPrecmed);
					iIndex++;
				}
				if (precUnitMedioModified) {
					if (precUnitMedioNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,precUnitMedio);
					iIndex++;
				}
				if (valExistCompModified) {
					if (valExistCompNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,valExistComp);
					iIndex++;
				}
				if (precUnitCompModified) {
					if (precUnitCompNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,precUnitComp);
					iIndex++;
				}
				if (cantEntregasModified) {
					if (cantEntregasNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,cantEntregas);
					iIndex++;
				}
				if (cantConsumosModified) {
					if (cantConsumosNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,cantConsumos);
					iIndex++;
				}
				if (cantExpedModified) {
					if (cantExpedNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,cantExped);
					iIndex++;
				}
				if (regulEntregasModified) {
					if (regulEntregasNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,regulEntregas);
					iIndex++;
				}
				if (regulConsumosModified) {
					if (regulConsumosNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,regulConsumos);
					iIndex++;
				}
				if (regulExistModified) {
					if (regulExistNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,regulExist);
					iIndex++;
				}
				if (trasvasesModified) {
					if (trasvasesNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,trasvases);
					iIndex++;
				}
				if (cantExistMediasModified) {
					if (cantExistMediasNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,cantExistMedias);
					iIndex++;
				}
				if (codTermEnModified) {
					if (codTermEnNull) psUpdate.setNull(iIndex,Types.VARCHAR);
					else psUpdate.setString(iIndex,codTermEn);
					iIndex++;
				}
				if (nRatiosConsumosModified) {
					if (nRatiosConsumosNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,nRatiosConsumos);
					iIndex++;
				}
				
				// The lock cycles in the range 1 to 99. For example, 7 becomes 8, 98 becomes 99,
				// and 99 wraps to 1. A loaded value of 0 gives 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				
				// Optimistic lock column
				psUpdate.setLong(iIndex, lNextOptimistLock);				
				iIndex++;
	
				// The key bound here is the current in-memory value. If the key was changed
				// through setNExistencias, the row is looked up by the new value.
				psUpdate.setLong(iIndex,nExistencias);
				iIndex++;
				// The WHERE clause uses the lock as last loaded or written, not the next value
				// bound into SET.
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the key is not there or the lock moved on. The exception skips
				// the lines below, so memory keeps the old lock and the Modified flags.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXISTENCIAS");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			
			// Only after a confirmed write does the in-memory lock advance, so the next update or
			// delete matches the stored row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Deletes the row matching the in-memory key and lock. If no row matches, it throws instead of
	 * returning false, so a true result means one or more rows went.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		
		PreparedStatement ps = null;
		
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Primitive values are bound directly, so a key or lock flagged null is sent as 0.
			ps.setLong(iIndex,nExistencias);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXISTENCIAS");
		} finally {
			if (ps != null) ps.close();
		}
		
		// On success every column is flagged as changed. The object can then be written back in
		// full with insert.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has that key. Otherwise it returns a new object filled by
	 * loadResultSet, with all flags cleared, ready for a minimal update.
	 */
	public static CencmbExistencias read(Connection _connection, long _nExistencias) throws SQLException {
		
		CencmbExistencias refCencmbExistencias = new CencmbExistencias();
		PreparedStatement ps = null;
		ResultSet rs;
		
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nExistencias);
		iIndex++;
		rs = ps.executeQuery();
		
		// Only the first row is read. A primary-key lookup yields at most one.
		if (rs.next()) {
			refCencmbExistencias.loadResultSet(rs);
		}
		else refCencmbExistencias = null;
		
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return refCencmbExistencias;
	}

	/**
	 * Reads each column by name from the row the cursor is on. It does not move the cursor, so
	 * callers must call next first. Every column, including the lock, is overwritten.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nExistencias = _rs.getLong("N_EXISTENCIAS"); //$NON-NLS-1$
		// wasNull refers to the getter just before it, so each value/flag pair must stay adjacent.
		// A zero value with the flag false is a real zero, not a NULL.
		nExistenciasNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO"); //$NON-NLS-1$
		nUsuarioNull = _rs.wasNull();
		// getDate is called twice when the value is present. wasNull on the next line then reports
		// the second call, and when absent it reports the first one, so the flag stays right in
		// both cases.
		if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); else fecHorAct = null; //$NON-NLS-1$ //$NON-NLS-2$
		fecHorActNull = _rs.wasNull();
		// The loaded lock is what the next update or delete puts into its WHERE clause.
		optimistLock = _rs.getLong("OPTIMIST_LOCK"); //$NON-NLS-1$
		optimistLockNull = _rs.wasNull();
		codAlmacen = _rs.getLong("COD_ALMACEN"); //$NON-NLS-1$
		codAlmacenNull = _rs.wasNull();
		if (_rs.getDate("FEC_REGISTRO") != null) fecRegistro = new Date(_rs.getDate("FEC_REGISTRO").getTime()); else fecRegistro = null; //$NON-NLS-1$ //$NON-NLS-2$
		fecRegistroNull = _rs.wasNull();
		codElemAlmac = _rs.getLong("COD_ELEM_ALMAC"); //$NON-NLS-1$
		codElemAlmacNull = _rs.wasNull();
		cantExistFinPer = _rs.getDouble("CANT_EXIST_FIN_PER"); //$NON-NLS-1$
		cantExistFinPerNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD"); //$NON-NLS-1$
		codUnidadNull = _rs.wasNull();
		valExistPrecmed = _rs.getDouble("VAL_EXIST_PRECMED"); //$NON-NLS-1$
		valExistPrecmedNull = _rs.wasNull();
		precUnitMedio = _rs.getDouble("PREC_UNIT_MEDIO"); //$NON-NLS-1$
		precUnitMedioNull = _rs.wasNull();
		valExistComp = _rs.getDouble("VAL_EXIST_COMP"); //$NON-NLS-1$
		valExistCompNull = _rs.wasNull();
		precUnitComp = _rs.getDouble("PREC_UNIT_COMP"); //$NON-NLS-1$
		precUnitCompNull = _rs.wasNull();
		cantEntregas = _rs.getDouble("CANT_ENTREGAS"); //$NON-NLS-1$
		cantEntregasNull = _rs.wasNull();
		cantConsumos = _rs.getDouble("CANT_CONSUMOS"); //$NON-NLS-1$
		cantConsumosNull = _rs.wasNull();
		cantExped = _rs.getDouble("CANT_EXPED"); //$NON-NLS-1$
		cantExpedNull = _rs.wasNull();
		regulEntregas = _rs.getDouble("REGUL_ENTREGAS"); //$NON-NLS-1$
		regulEntregasNull = _rs.wasNull();
		regulConsumos = _rs.getDouble("REGUL_CONSUMOS"); //$NON-NLS-1$
		regulConsumosNull = _rs.wasNull();
		regulExist = _rs.getDouble("REGUL_EXIST"); //$NON-NLS-1$
		regulExistNull = _rs.wasNull();
		trasvases = _rs.getDouble("TRASVASES"); //$NON-NLS-1$
		trasvasesNull = _rs.wasNull();
		cantExistMedias = _rs.getDouble("CANT_EXIST_MEDIAS"); //$NON-NLS-1$
		cantExistMediasNull = _rs.wasNull();
		// A stored text "null" is kept here, while getCodTermEn returns it as an empty string.
		codTermEn = _rs.getString("COD_TERM_EN"); //$NON-NLS-1$
		codTermEnNull = _rs.wasNull();
		nRatiosConsumos = _rs.getLong("N_RATIOS_CONSUMOS"); //$NON-NLS-1$
		nRatiosConsumosNull = _rs.wasNull();
		
		// After loading, nothing counts as changed, so an update right away sends only FEC_HOR_ACT
		// and the next lock.
		resetModifiedFlags();
	}

	/**
	 * Builds the query by pasting _where and _sort in as raw SQL text, then loads each row into a
	 * new object. Null or blank arguments drop their clause. Example: "COD_ALMACEN=3" and
	 * "FEC_REGISTRO" give SELECT * FROM CENCMB_EXISTENCIAS WHERE COD_ALMACEN=3  ORDER BY
	 * FEC_REGISTRO.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_EXISTENCIAS "; //$NON-NLS-1$
		
		// trim makes an all-blank filter count as no filter, so a bare WHERE is never emitted.
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " "; //$NON-NLS-1$ //$NON-NLS-2$			
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbExistenciases = new Vector();
		// Every row is read into memory before returning. No matching rows gives an empty Vector,
		// not null.
		while(ls_rs.next()){
			CencmbExistencias myCencmbExistencias = new CencmbExistencias();
			myCencmbExistencias.loadResultSet(ls_rs);
			myCencmbExistenciases.addElement(myCencmbExistencias);
		}
		// The result set and statement are closed only after the loop finishes normally.
		ls_rs.close();
		myStatement.close();
		return myCencmbExistenciases;
	}

	/**
	 * Same query as search, but rows are read lazily. The statement stays open until the caller
	 * calls close on the returned iterator, which closes it through the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_EXISTENCIAS "; //$NON-NLS-1$
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " "; //$NON-NLS-1$ //$NON-NLS-2$			
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator's constructor already moves to the first row, so an empty result reports
		// hasNext false at once.
		ISQLIterator itCencmbExistenciases = new SQLIterator(ls_rs);
		return itCencmbExistenciases;
	}

	/**
	 * COUNT always returns exactly one row, which is why next is called without checking its
	 * result. No matching rows gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_EXISTENCIAS "; //$NON-NLS-1$
		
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
	 * Shared by the typed sum methods. The column name is pasted into SUM text as given. The
	 * result is a double even for long columns, and SQL NULL, such as when no rows match, reads as
	 * 0.0.
	 */
	private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_EXISTENCIAS "; //$NON-NLS-1$ //$NON-NLS-2$
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// getDouble returns 0 for SQL NULL, so an empty match and a real zero sum look the same.
		double ld_sumatory = ls_rs.getDouble("SUMATORY"); //$NON-NLS-1$
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs any one-argument SQL aggregate over a column and normalizes the value. It returns null
	 * when no row comes back or the aggregate is SQL NULL, for example MAX over an empty match.
	 */
	private static Object functionByCriteria(Connection _connection,String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_EXISTENCIAS "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION"); //$NON-NLS-1$
			// A numeric result arrives as BigDecimal and is turned into a Double. Any other type,
			// other than Timestamp, is returned as the driver gave it.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				// Timestamps become java.sql.Date carrying the same milliseconds, matching the
				// Date type used by the date fields.
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Example: maxByCriteria(conn, "COD_ALMACEN=3", "FEC_REGISTRO") returns the latest
	 * FEC_REGISTRO of those rows as a Date, or null.
	 */
	public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX"); //$NON-NLS-1$
	}

	public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN"); //$NON-NLS-1$
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_EXISTENCIAS and stores it through
	 * setNExistencias, so the key is flagged for the next insert. If the query returns no row, the
	 * key is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			// SELECT ... NEXTVAL FROM DUAL is Oracle syntax, so this method works only against a
			// database that supports it.
			rs = st.executeQuery("SELECT CENCMB_SEQ_EXISTENCIAS.NEXTVAL FROM DUAL"); //$NON-NLS-1$
			if (rs.next()) setNExistencias(rs.getLong(1));
			// The result set is closed explicitly only on success. The finally block closes the
			// statement in every case.
			rs.close();
		} finally {
			if (st != null) st.close();
		}
	}

	/**
	 * Borrows a connection from the Pool singleton for the sequence query. It hands it back with
	 * freeConnection even when the query throws.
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
	 * A lookahead iterator over an open result set. ne records whether the cursor sits on an
	 * unread row, so hasNext never moves the cursor and can be called any number of times.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		
		/**
		 * Moving to the first row here lets hasNext answer right away. It also means an
		 * SQLException from an empty or broken query surfaces in searchIterator itself.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException {
			return ne;
		}
		
		/**
		 * Loads the current row, then moves the cursor forward to refresh the lookahead flag. The
		 * object is built before moving, because loadResultSet reads whatever row the cursor is
		 * on.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbExistencias myCencmbExistencias = new CencmbExistencias();
				myCencmbExistencias.loadResultSet(rs);
				ne = rs.next();
				return myCencmbExistencias;
			} else {
				// Calling next after the last row throws instead of returning null.
				throw new NoSuchElementException();
			}
		}
		
		/**
		 * The statement made in searchIterator is reached through the result set and closed here.
		 * Without this call, it stays open after iteration ends.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}	

}
