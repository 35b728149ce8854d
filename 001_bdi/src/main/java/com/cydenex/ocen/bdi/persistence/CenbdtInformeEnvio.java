/*
 * Maps one row of the CENBDT_INFORME_ENVIO table, keyed by ID_ENVIO, onto an object through JDBC.
 * Each of the sixteen columns is held as a value plus a null flag and a modified flag. Setters
 * raise the flags, loadResultSet fills the values from a row and clears the modified flags, and
 * insert and update write only the modified columns plus OPTIMIST_LOCK before clearing the flags
 * again. OPTIMIST_LOCK works as a version counter: inserts start it at 1, and update and delete
 * match on it and throw GcgcCorruptedRegisterException when no row matches. Static methods run
 * reads, searches, counts and aggregates over caller-given WHERE text, and newId takes a key from
 * a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtInformeEnvio
{
	/**
	 * Lists all sixteen columns in the order insertAll binds its parameters. Adding a column means
	 * changing this text, the placeholder count and insertAll together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_ENVIO(ID_ENVIO,ID_INFORME_CONF,ID_GRUPO_CORREO,ACTIVO,PERIODICIDAD,N_PERIODICIDAD,FEC_REFERENCIA_TS,FEC_GENERACION_TS,PERIODICIDAD_DESDE,PERIODICIDAD_HASTA,ID_DESFASE_INICIAL,ID_DESFASE_DESDE,ID_DESFASE_HASTA,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Deletes only when both the key and the version counter still equal what this object last
	 * loaded or wrote. When no row matches, delete reports it as GcgcCorruptedRegisterException.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_ENVIO WHERE ID_ENVIO=? AND OPTIMIST_LOCK=?";

	/**
	 * Selects every column so that loadResultSet can find each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_ENVIO WHERE ID_ENVIO=?";

    /**
     * Every column has three fields: the value, a Null flag that starts true and a Modified flag
     * that starts false. A fresh object therefore reads as all NULL, and insert on it would name
     * only OPTIMIST_LOCK. A primitive value means something only while its Null flag is false; the
     * set-null methods put 0, false or null into the value.
     */
    private long idEnvio;
    private boolean idEnvioNull = true;
    private boolean idEnvioModified = false;
    private long idInformeConf;
    private boolean idInformeConfNull = true;
    private boolean idInformeConfModified = false;
    private long idGrupoCorreo;
    private boolean idGrupoCorreoNull = true;
    private boolean idGrupoCorreoModified = false;
    private boolean activo;
    private boolean activoNull = true;
    private boolean activoModified = false;
    private String periodicidad;
    private boolean periodicidadNull = true;
    private boolean periodicidadModified = false;
    private long nPeriodicidad;
    private boolean nPeriodicidadNull = true;
    private boolean nPeriodicidadModified = false;
    private java.sql.Timestamp fecReferenciaTs;
    private boolean fecReferenciaTsNull = true;
    private boolean fecReferenciaTsModified = false;
    private java.sql.Timestamp fecGeneracionTs;
    private boolean fecGeneracionTsNull = true;
    private boolean fecGeneracionTsModified = false;
    private String periodicidadDesde;
    private boolean periodicidadDesdeNull = true;
    private boolean periodicidadDesdeModified = false;
    private String periodicidadHasta;
    private boolean periodicidadHastaNull = true;
    private boolean periodicidadHastaModified = false;
    private long idDesfaseInicial;
    private boolean idDesfaseInicialNull = true;
    private boolean idDesfaseInicialModified = false;
    private long idDesfaseDesde;
    private boolean idDesfaseDesdeNull = true;
    private boolean idDesfaseDesdeModified = false;
    private long idDesfaseHasta;
    private boolean idDesfaseHastaNull = true;
    private boolean idDesfaseHastaModified = false;
    private java.sql.Date fecHorAct;
    private boolean  fecHorActNull   = true;
    private boolean  fecHorActModified   = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Version counter bound in the WHERE clauses of update and delete. Insert sets it to 1 and
     * update moves it through 1 to 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

	public long   getIdEnvio(){
		return idEnvio;
	}

	/**
	 * Changing the key on a loaded object makes update both SET ID_ENVIO and look up the row by
	 * the new value, because the WHERE clause binds this same field.
	 */
	public void setIdEnvio(long _idEnvio){
		idEnvio   = _idEnvio;
		idEnvioModified   = true;
		idEnvioNull   = false;
	}

	/**
	 * Makes insert and update bind SQL NULL for ID_ENVIO. The value becomes 0, and update and
	 * delete still bind that 0 in their WHERE clause.
	 */
	public void setNullIdEnvio(){
		idEnvio   = 0L;
		idEnvioModified   = true;
		idEnvioNull   = true;
	}

	/**
	 * _where is raw SQL text without the WHERE keyword, passed unchanged to sumByCriteria.
	 */
	public static double sumIdEnvio(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_ENVIO");
	}

	/**
	 * This is the only way to tell a NULL column from a stored 0, since getIdEnvio returns 0 in
	 * both cases.
	 */
	public boolean   isNullIdEnvio(){
		return idEnvioNull;
	}

	public long   getIdInformeConf(){
		return idInformeConf;
	}

	public void setIdInformeConf(long _idInformeConf){
		idInformeConf   = _idInformeConf;
		idInformeConfModified   = true;
		idInformeConfNull   = false;
	}

	public void setNullIdInformeConf(){
		idInformeConf   = 0L;
		idInformeConfModified   = true;
		idInformeConfNull   = true;
	}

	public static double sumIdInformeConf(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_INFORME_CONF");
	}

	public boolean   isNullIdInformeConf(){
		return idInformeConfNull;
	}

	public long   getIdGrupoCorreo(){
		return idGrupoCorreo;
	}

	public void setIdGrupoCorreo(long _idGrupoCorreo){
		idGrupoCorreo   = _idGrupoCorreo;
		idGrupoCorreoModified   = true;
		idGrupoCorreoNull   = false;
	}

	public void setNullIdGrupoCorreo(){
		idGrupoCorreo   = 0L;
		idGrupoCorreoModified   = true;
		idGrupoCorreoNull   = true;
	}

	public static double sumIdGrupoCorreo(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_GRUPO_CORREO");
	}

	public boolean   isNullIdGrupoCorreo(){
		return idGrupoCorreoNull;
	}

	/**
	 * Returns false both when ACTIVO is NULL and when it holds 0; use isNullActivo to tell them
	 * apart.
	 */
	public boolean   getActivo(){
		return activo;
	}

	public void setActivo(boolean _activo){
		activo   = _activo;
		activoModified   = true;
		activoNull   = false;
	}

	public void setNullActivo(){
		activo   = false;
		activoModified   = true;
		activoNull   = true;
	}

	/**
	 * Insert and update write activo as 1 or 0, so for such rows this sum counts the matches whose
	 * ACTIVO is 1. Rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumActivo(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ACTIVO");
	}

	public boolean   isNullActivo(){
		return activoNull;
	}

	/**
	 * Returns an empty string both for NULL and for the four-letter text null, so callers cannot
	 * tell those apart from an empty value. isNullPeriodicidad reports only a true NULL.
	 */
	public String   getPeriodicidad(){
		if (periodicidad == null)
			return "";
		if (periodicidad.equals("null"))
			return "";
		return periodicidad;
	}

	/**
	 * Passing null has the same effect as setNullPeriodicidad, because the Null flag follows the
	 * argument.
	 */
	public void   setPeriodicidad(String _periodicidad){
		periodicidad   = _periodicidad;
		periodicidadModified   = true;
		periodicidadNull   = (periodicidad == null) ? true : false;
	}

	public void setNullPeriodicidad(){
		periodicidad   = null;
		periodicidadModified   = true;
		periodicidadNull   = true;
	}

	public boolean   isNullPeriodicidad(){
		return periodicidadNull;
	}

	public long   getNPeriodicidad(){
		return nPeriodicidad;
	}

	public void setNPeriodicidad(long _nPeriodicidad){
		nPeriodicidad   = _nPeriodicidad;
		nPeriodicidadModified   = true;
		nPeriodicidadNull   = false;
	}

	public void setNullNPeriodicidad(){
		nPeriodicidad   = 0L;
		nPeriodicidadModified   = true;
		nPeriodicidadNull   = true;
	}

	public static double sumNPeriodicidad(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "N_PERIODICIDAD");
	}

	public boolean   isNullNPeriodicidad(){
		return nPeriodicidadNull;
	}

	/**
	 * Returns the stored Timestamp object itself. Changing it through the returned reference
	 * changes this object without raising the Modified flag.
	 */
	public java.sql.Timestamp getFecReferenciaTs(){
		return fecReferenciaTs;
	}

	/**
	 * Keeps the caller's Timestamp reference as it is; a null argument leaves the column flagged
	 * NULL.
	 */
	public void setFecReferenciaTs(java.sql.Timestamp _fecReferenciaTs){
		fecReferenciaTs   = _fecReferenciaTs;
		fecReferenciaTsModified   = true;
		fecReferenciaTsNull   = (fecReferenciaTs == null) ? true : false;
	}

	public void setNullFecReferenciaTs(){
		fecReferenciaTs   = null;
		fecReferenciaTsModified   = true;
		fecReferenciaTsNull   = true;
	}

	public boolean isNullFecReferenciaTs(){
		return fecReferenciaTsNull;
	}

	public java.sql.Timestamp getFecGeneracionTs(){
		return fecGeneracionTs;
	}

	public void setFecGeneracionTs(java.sql.Timestamp _fecGeneracionTs){
		fecGeneracionTs   = _fecGeneracionTs;
		fecGeneracionTsModified   = true;
		fecGeneracionTsNull   = (fecGeneracionTs == null) ? true : false;
	}

	public void setNullFecGeneracionTs(){
		fecGeneracionTs   = null;
		fecGeneracionTsModified   = true;
		fecGeneracionTsNull   = true;
	}

	public boolean isNullFecGeneracionTs(){
		return fecGeneracionTsNull;
	}

	/**
	 * Uses the same mapping of NULL and the text null to an empty string as getPeriodicidad.
	 */
	public String   getPeriodicidadDesde(){
		if (periodicidadDesde == null)
			return "";
		if (periodicidadDesde.equals("null"))
			return "";
		return periodicidadDesde;
	}

	public void   setPeriodicidadDesde(String _periodicidadDesde){
		periodicidadDesde   = _periodicidadDesde;
		periodicidadDesdeModified   = true;
		periodicidadDesdeNull   = (periodicidadDesde == null) ? true : false;
	}

	public void setNullPeriodicidadDesde(){
		periodicidadDesde   = null;
		periodicidadDesdeModified   = true;
		periodicidadDesdeNull   = true;
	}

	public boolean   isNullPeriodicidadDesde(){
		return periodicidadDesdeNull;
	}

	/**
	 * Uses the same mapping of NULL and the text null to an empty string as getPeriodicidad.
	 */
	public String   getPeriodicidadHasta(){
		if (periodicidadHasta == null)
			return "";
		if (periodicidadHasta.equals("null"))
			return "";
		return periodicidadHasta;
	}

	public void   setPeriodicidadHasta(String _periodicidadHasta){
		periodicidadHasta   = _periodicidadHasta;
		periodicidadHastaModified   = true;
		periodicidadHastaNull   = (periodicidadHasta == null) ? true : false;
	}

	public void setNullPeriodicidadHasta(){
		periodicidadHasta   = null;
		periodicidadHastaModified   = true;
		periodicidadHastaNull   = true;
	}

	public boolean   isNullPeriodicidadHasta(){
		return periodicidadHastaNull;
	}

	public long   getIdDesfaseInicial(){
		return idDesfaseInicial;
	}

	public void setIdDesfaseInicial(long _idDesfaseInicial){
		idDesfaseInicial   = _idDesfaseInicial;
		idDesfaseInicialModified   = true;
		idDesfaseInicialNull   = false;
	}

	public void setNullIdDesfaseInicial(){
		idDesfaseInicial   = 0L;
		idDesfaseInicialModified   = true;
		idDesfaseInicialNull   = true;
	}

	public static double sumIdDesfaseInicial(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_DESFASE_INICIAL");
	}

	public boolean   isNullIdDesfaseInicial(){
		return idDesfaseInicialNull;
	}

	public long   getIdDesfaseDesde(){
		return idDesfaseDesde;
	}

	public void setIdDesfaseDesde(long _idDesfaseDesde){
		idDesfaseDesde   = _idDesfaseDesde;
		idDesfaseDesdeModified   = true;
		idDesfaseDesdeNull   = false;
	}

	public void setNullIdDesfaseDesde(){
		idDesfaseDesde   = 0L;
		idDesfaseDesdeModified   = true;
		idDesfaseDesdeNull   = true;
	}

	public static double sumIdDesfaseDesde(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_DESFASE_DESDE");
	}

	public boolean   isNullIdDesfaseDesde(){
		return idDesfaseDesdeNull;
	}

	public long   getIdDesfaseHasta(){
		return idDesfaseHasta;
	}

	public void setIdDesfaseHasta(long _idDesfaseHasta){
		idDesfaseHasta   = _idDesfaseHasta;
		idDesfaseHastaModified   = true;
		idDesfaseHastaNull   = false;
	}

	public void setNullIdDesfaseHasta(){
		idDesfaseHasta   = 0L;
		idDesfaseHastaModified   = true;
		idDesfaseHastaNull   = true;
	}

	public static double sumIdDesfaseHasta(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_DESFASE_HASTA");
	}

	public boolean   isNullIdDesfaseHasta(){
		return idDesfaseHastaNull;
	}

	/**
	 * Returns the stored Date reference, so changing it through that reference bypasses the
	 * Modified flag.
	 */
	public java.sql.Date getFecHorAct(){
	    return fecHorAct;
	}

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself; use
	 * setFecHorActExtended to keep the Date exactly as given. The Null flag follows the stored
	 * result, not the argument.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct){
		fecHorAct = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null ? true : false;
	}

	/**
	 * Stores the caller's Date reference unchanged. Insert, insertAll and update each bind it as a
	 * Timestamp built from getTime, so whatever time of day it holds reaches the database.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct){
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null ? true : false;
	}

	public void setNullFecHorAct(){
		fecHorAct        = null;
		fecHorActModified        = true;
		fecHorActNull        = true;
	}

	public boolean  isNullFecHorAct(){
		return fecHorActNull;
	}

	/**
	 * Uses the same mapping of NULL and the text null to an empty string as the other String
	 * getters.
	 */
	public String getCodUsuarioAct(){
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct){
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null) ? true : false;
	}

	public void setNullCodUsuarioAct(){
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct(){
		return codUsuarioActNull;
	}

	public long   getOptimistLock(){
		return optimistLock;
	}

	/**
	 * Insert, insertAll, update and loadResultSet normally set this value. Setting it by hand
	 * changes which row version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock){
		optimistLock   = _optimistLock;
		optimistLockModified   = true;
		optimistLockNull   = false;
	}

	public void setNullOptimistLock(){
		optimistLock   = 0L;
		optimistLockModified   = true;
		optimistLockNull   = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean   isNullOptimistLock(){
		return optimistLockNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the copy is flagged modified,
	 * whatever the source's flags were. An insert of the copy therefore names every column. String
	 * columns pass through the getters, so the text null is copied as an empty string. FEC_HOR_ACT
	 * passes through setFecHorAct and its helper. Timestamp references are shared with the source
	 * rather than cloned.
	 */
	public CenbdtInformeEnvio copy(){
		CenbdtInformeEnvio newObj = new CenbdtInformeEnvio();
		if (idEnvioNull)
			newObj.setNullIdEnvio();
		else
			newObj.setIdEnvio(getIdEnvio());

		if (idInformeConfNull)
			newObj.setNullIdInformeConf();
		else
			newObj.setIdInformeConf(getIdInformeConf());

		if (idGrupoCorreoNull)
			newObj.setNullIdGrupoCorreo();
		else
			newObj.setIdGrupoCorreo(getIdGrupoCorreo());

		if (activoNull)
			newObj.setNullActivo();
		else
			newObj.setActivo(getActivo());

		if (periodicidadNull)
			newObj.setNullPeriodicidad();
		else
			newObj.setPeriodicidad(getPeriodicidad());

		if (nPeriodicidadNull)
			newObj.setNullNPeriodicidad();
		else
			newObj.setNPeriodicidad(getNPeriodicidad());

		if (fecReferenciaTsNull)
			newObj.setNullFecReferenciaTs();
		else
			newObj.setFecReferenciaTs(getFecReferenciaTs());

		if (fecGeneracionTsNull)
			newObj.setNullFecGeneracionTs();
		else
			newObj.setFecGeneracionTs(getFecGeneracionTs());

		if (periodicidadDesdeNull)
			newObj.setNullPeriodicidadDesde();
		else
			newObj.setPeriodicidadDesde(getPeriodicidadDesde());

		if (periodicidadHastaNull)
			newObj.setNullPeriodicidadHasta();
		else
			newObj.setPeriodicidadHasta(getPeriodicidadHasta());

		if (idDesfaseInicialNull)
			newObj.setNullIdDesfaseInicial();
		else
			newObj.setIdDesfaseInicial(getIdDesfaseInicial());

		if (idDesfaseDesdeNull)
			newObj.setNullIdDesfaseDesde();
		else
			newObj.setIdDesfaseDesde(getIdDesfaseDesde());

		if (idDesfaseHastaNull)
			newObj.setNullIdDesfaseHasta();
		else
			newObj.setIdDesfaseHasta(getIdDesfaseHasta());

		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update, and at the end of loadResultSet. The
	 * object then matches the row, and the next update writes only later changes.
	 */
	protected void resetModifiedFlags(){
		idEnvioModified = false;
		idInformeConfModified = false;
		idGrupoCorreoModified = false;
		activoModified = false;
		periodicidadModified = false;
		nPeriodicidadModified = false;
		fecReferenciaTsModified = false;
		fecGeneracionTsModified = false;
		periodicidadDesdeModified = false;
		periodicidadHastaModified = false;
		idDesfaseInicialModified = false;
		idDesfaseDesdeModified = false;
		idDesfaseHastaModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
	}

	/**
	 * Called by delete once the row is gone, so a later insert on the same object lists every
	 * column again, including those still NULL.
	 */
	protected void setModifiedFlags(){
		idEnvioModified = true;
		idInformeConfModified = true;
		idGrupoCorreoModified = true;
		activoModified = true;
		periodicidadModified = true;
		nPeriodicidadModified = true;
		fecReferenciaTsModified = true;
		fecGeneracionTsModified = true;
		periodicidadDesdeModified = true;
		periodicidadHastaModified = true;
		idDesfaseInicialModified = true;
		idDesfaseDesdeModified = true;
		idDesfaseHastaModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
	}

	/**
	 * Insercion de un objeto basado en los campos modificados
	 */
	public boolean insert(Connection _connection) throws SQLException{
		// These sizes are only initial capacities; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(277);
		StringBuffer strValues = new StringBuffer(16 * 3);
		// cFirstTime is a space before the first column and a comma after it. With only ID_ENVIO
		// and ACTIVO modified this gives the columns "ID_ENVIO","ACTIVO","OPTIMIST_LOCK" and the
		// values ?,?,?.
		char cFirstTime = ' ';
		if (idEnvioModified){
			strColumns.append(cFirstTime);
			// Column names here are written as double-quoted identifiers, whereas update uses bare
			// names.
			strColumns.append('\"');
			strColumns.append("ID_ENVIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idInformeConfModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_INFORME_CONF");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idGrupoCorreoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_GRUPO_CORREO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (activoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACTIVO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (periodicidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PERIODICIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nPeriodicidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_PERIODICIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecReferenciaTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_REFERENCIA_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecGeneracionTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_GENERACION_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (periodicidadDesdeModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PERIODICIDAD_DESDE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (periodicidadHastaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PERIODICIDAD_HASTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idDesfaseInicialModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_DESFASE_INICIAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idDesfaseDesdeModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_DESFASE_DESDE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idDesfaseHastaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_DESFASE_HASTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever its flag says, so the statement always has at least
		// one column, even when nothing else was set.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INFORME_ENVIO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(')');
		PreparedStatement ps = null;
		// iIndex walks the placeholders in the order the column list was built. Each bind block
		// below must test the same flag as its matching append block above, or values land in the
		// wrong columns.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idEnvioModified){
				if (idEnvioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
					ps.setLong(iIndex, idEnvio);
				}
				iIndex++;
			}
			if (idInformeConfModified){
				if (idInformeConfNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
					ps.setLong(iIndex, idInformeConf);
				}
				iIndex++;
			}
			if (idGrupoCorreoModified){
				if (idGrupoCorreoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
					ps.setLong(iIndex, idGrupoCorreo);
				}
				iIndex++;
			}
			// ACTIVO is written as the number 1 or 0 rather than as a SQL boolean, or as NULL when
			// the Null flag is set.
			if (activoModified){
				if (activoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
					if (activo)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (periodicidadModified){
				if (periodicidadNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, periodicidad);
				iIndex++;
			}
			if (nPeriodicidadModified){
				if (nPeriodicidadNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
					ps.setLong(iIndex, nPeriodicidad);
				}
				iIndex++;
			}
			if (fecReferenciaTsModified){
				if (fecReferenciaTsNull)
					ps.setNull(iIndex, Types.TIMESTAMP);
				else{
					ps.setTimestamp(iIndex, fecReferenciaTs);
				}
				iIndex++;
			}
			if (fecGeneracionTsModified){
				if (fecGeneracionTsNull)
					ps.setNull(iIndex, Types.TIMESTAMP);
				else{
					ps.setTimestamp(iIndex, fecGeneracionTs);
				}
				iIndex++;
			}
			if (periodicidadDesdeModified){
				if (periodicidadDesdeNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, periodicidadDesde);
				iIndex++;
			}
			if (periodicidadHastaModified){
				if (periodicidadHastaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, periodicidadHasta);
				iIndex++;
			}
			if (idDesfaseInicialModified){
				if (idDesfaseInicialNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
					ps.setLong(iIndex, idDesfaseInicial);
				}
				iIndex++;
			}
			if (idDesfaseDesdeModified){
				if (idDesfaseDesdeNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
					ps.setLong(iIndex, idDesfaseDesde);
				}
				iIndex++;
			}
			if (idDesfaseHastaModified){
				if (idDesfaseHastaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
					ps.setLong(iIndex, idDesfaseHasta);
				}
				iIndex++;
			}
			// A NULL is bound with Types.DATE, but a value is bound with setTimestamp and keeps
			// the Date's full millisecond time.
			if(fecHorActModified){
			    if (fecHorActNull)
			        ps.setNull(iIndex, Types.DATE);
			    else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			    }
			    iIndex++;
			}
			if(codUsuarioActModified){
				if (codUsuarioActNull)
				    ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}	
				    
			// The last placeholder is always OPTIMIST_LOCK, which starts at 1 for a new row. The
			// field is set to 1 before executeUpdate, so it stays 1 even if the insert throws,
			// while the Modified flags are cleared only after success.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			// Execute!!!
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		// Reached only when executeUpdate did not throw. The method never returns false, so
		// failures show only as SQLException.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Insercion de un objeto 
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		// Binds all sixteen columns in SQL_INSERT_ALL order regardless of the Modified flags.
		// Unset columns are written as explicit NULL instead of being left out of the statement,
		// as insert does.
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idEnvioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
				ps.setLong(iIndex, idEnvio);
			}
			iIndex++;
			if (idInformeConfNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
				ps.setLong(iIndex, idInformeConf);
			}
			iIndex++;
			if (idGrupoCorreoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
				ps.setLong(iIndex, idGrupoCorreo);
			}
			iIndex++;
			// Uses the same 1 or 0 encoding of ACTIVO as insert.
			if (activoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
				ps.setInt(iIndex, activo ? 1 : 0);
			}
			iIndex++;
			if (periodicidadNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, periodicidad);
			iIndex++;
			if (nPeriodicidadNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
				ps.setLong(iIndex, nPeriodicidad);
			}
			iIndex++;
			if (fecReferenciaTsNull)
				ps.setNull(iIndex, Types.TIMESTAMP);
			else{
				// Here timestamps are bound as new Timestamp objects built from getTime, whereas
				// insert and update bind the stored object itself.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecReferenciaTs.getTime()));
			}
			iIndex++;
			if (fecGeneracionTsNull)
				ps.setNull(iIndex, Types.TIMESTAMP);
			else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecGeneracionTs.getTime()));
			}
			iIndex++;
			if (periodicidadDesdeNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, periodicidadDesde);
			iIndex++;
			if (periodicidadHastaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, periodicidadHasta);
			iIndex++;
			if (idDesfaseInicialNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
				ps.setLong(iIndex, idDesfaseInicial);
			}
			iIndex++;
			if (idDesfaseDesdeNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
				ps.setLong(iIndex, idDesfaseDesde);
			}
			iIndex++;
			if (idDesfaseHastaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
				ps.setLong(iIndex, idDesfaseHasta);
			}
			iIndex++;
			if(fecHorActNull)
			    ps.setNull(iIndex, Types.DATE);
			else	    
			    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;    
			if(codUsuarioActNull)
			    ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			// As in insert, the new row starts with lock 1, and the field is set before the
			// statement runs.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			// Execute!!!
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Actualizacion del registro en BBDD.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		// strSet gathers column=? pairs for the modified columns, using bare names.
		// hasColumnToUpdate ignores OPTIMIST_LOCK, so if no other column is modified, no statement
		// runs, the counter stays unchanged and the method still returns true.
		StringBuffer strSet = new StringBuffer(309) ;
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idEnvioModified){
			strSet.append(cFirstTime);
			strSet.append("ID_ENVIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idInformeConfModified){
			strSet.append(cFirstTime);
			strSet.append("ID_INFORME_CONF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idGrupoCorreoModified){
			strSet.append(cFirstTime);
			strSet.append("ID_GRUPO_CORREO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (activoModified){
			strSet.append(cFirstTime);
			strSet.append("ACTIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (periodicidadModified){
			strSet.append(cFirstTime);
			strSet.append("PERIODICIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nPeriodicidadModified){
			strSet.append(cFirstTime);
			strSet.append("N_PERIODICIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecReferenciaTsModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_REFERENCIA_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecGeneracionTsModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_GENERACION_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (periodicidadDesdeModified){
			strSet.append(cFirstTime);
			strSet.append("PERIODICIDAD_DESDE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (periodicidadHastaModified){
			strSet.append(cFirstTime);
			strSet.append("PERIODICIDAD_HASTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idDesfaseInicialModified){
			strSet.append(cFirstTime);
			strSet.append("ID_DESFASE_INICIAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idDesfaseDesdeModified){
			strSet.append(cFirstTime);
			strSet.append("ID_DESFASE_DESDE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idDesfaseHastaModified){
			strSet.append(cFirstTime);
			strSet.append("ID_DESFASE_HASTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified){
		    strSet.append(cFirstTime);
		    strSet.append("FEC_HOR_ACT");
		    strSet.append("=?");
		    cFirstTime = ',';	
		    hasColumnToUpdate = true;
		}
		if(codUsuarioActModified){
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The SET list always ends with OPTIMIST_LOCK=?. The parameters are therefore the modified
		// columns in order, then the next lock value, then ID_ENVIO and the current lock for the
		// WHERE clause. With only ACTIVO modified the text is UPDATE CENBDT_INFORME_ENVIO SET
		// ACTIVO=?,OPTIMIST_LOCK=? WHERE ID_ENVIO=? AND OPTIMIST_LOCK=?, with four parameters.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(69 + strSet.length());
			strSentence.append("UPDATE CENBDT_INFORME_ENVIO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ENVIO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idEnvioModified){
					if (idEnvioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else{
						psUpdate.setLong(iIndex, idEnvio);
					}
					iIndex++;
				}
				if (idInformeConfModified){
					if (idInformeConfNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else{
						psUpdate.setLong(iIndex, idInformeConf);
					}
					iIndex++;
				}
				if (idGrupoCorreoModified){
					if (idGrupoCorreoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else{
						psUpdate.setLong(iIndex, idGrupoCorreo);
					}
					iIndex++;
				}
				if (activoModified){
					if (activoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else{
						if (activo)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (periodicidadModified){
					if (periodicidadNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, periodicidad);
					iIndex++;
				}
				if (nPeriodicidadModified){
					if (nPeriodicidadNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else{
						psUpdate.setLong(iIndex, nPeriodicidad);
					}
					iIndex++;
				}
				if (fecReferenciaTsModified){
					if (fecReferenciaTsNull)
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					else{
						psUpdate.setTimestamp(iIndex, fecReferenciaTs);
					}
					iIndex++;
				}
				if (fecGeneracionTsModified){
					if (fecGeneracionTsNull)
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					else{
						psUpdate.setTimestamp(iIndex, fecGeneracionTs);
					}
					iIndex++;
				}
				if (periodicidadDesdeModified){
					if (periodicidadDesdeNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, periodicidadDesde);
					iIndex++;
				}
				if (periodicidadHastaModified){
					if (periodicidadHastaNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, periodicidadHasta);
					iIndex++;
				}
				if (idDesfaseInicialModified){
					if (idDesfaseInicialNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else{
						psUpdate.setLong(iIndex, idDesfaseInicial);
					}
					iIndex++;
				}
				if (idDesfaseDesdeModified){
					if (idDesfaseDesdeNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else{
						psUpdate.setLong(iIndex, idDesfaseDesde);
					}
					iIndex++;
				}
				if (idDesfaseHastaModified){
					if (idDesfaseHastaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else{
						psUpdate.setLong(iIndex, idDesfaseHasta);
					}
					iIndex++;
				}
				if(fecHorActModified){
				    if (fecHorActNull)
					psUpdate.setNull(iIndex, Types.DATE);
				    else	
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				    iIndex++;
				}
				
				if(codUsuarioActModified){
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
	
				// The optimistic lock cycles from 1 to 99
				if (optimistLock < 99)
				    lNextOptimistLock = optimistLock + 1;
				else
				    lNextOptimistLock = 1;
				// A row read with lock 5 is written with 6 and matched on 5. One read with 99 is
				// written with 1 and matched on 99. A NULL lock loads as 0, and 0 is simply
				// incremented to 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
    			iIndex++;
				// The WHERE clause uses the current idEnvio field. After setIdEnvio on a loaded
				// object, the lookup uses the new key, not the one that was read.
				psUpdate.setLong(iIndex, idEnvio);
    			iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
       			// Zero rows means either no row has this key or its lock no longer equals ours.
       			// The exception is thrown before the lock and flags are touched, so both keep
       			// their earlier values.
       			if (psUpdate.executeUpdate() == 0)
       				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_ENVIO");
			}
			finally {
    		    if (psUpdate != null) psUpdate.close();
		    }
			// The object takes the new lock only after the row changed. The flags are cleared
			// afterwards, including the one setOptimistLock just raised.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Eliminacion del registro en BBDD.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		// Matches on idEnvio and optimistLock as last loaded or written; a stale counter matches
		// no row and raises GcgcCorruptedRegisterException. The object keeps its field values
		// after the row is deleted.
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idEnvio);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
       		if (ps.executeUpdate() == 0)
       			throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_ENVIO");
		}
		finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 Lectura de un registro por la clave primaria.
	*/
	public static CenbdtInformeEnvio read(Connection _connection, long _idEnvio) throws SQLException{
		// Returns null, not an empty object, when no row has the key. Under JDBC rules, closing
		// the PreparedStatement also closes the ResultSet it produced.
		CenbdtInformeEnvio refCenbdtInformeEnvio = new CenbdtInformeEnvio();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idEnvio);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdtInformeEnvio.loadResultSet(rs);
		else
			refCenbdtInformeEnvio = null;
		ps.close();
		return refCenbdtInformeEnvio;
	}

	/**
	 * Reads columns by name from the ResultSet's current row, so the caller must already have
	 * moved it with next. Each wasNull call must directly follow the getter for its own column,
	 * because wasNull reports on the last value read; putting another read between them would flag
	 * the wrong column. The Modified flags are cleared at the end.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		idEnvio = _rs.getLong("ID_ENVIO");
		idEnvioNull = _rs.wasNull();
		idInformeConf = _rs.getLong("ID_INFORME_CONF");
		idInformeConfNull = _rs.wasNull();
		idGrupoCorreo = _rs.getLong("ID_GRUPO_CORREO");
		idGrupoCorreoNull = _rs.wasNull();
		// getBoolean turns the stored 1 or 0 into true or false; a NULL gives false with the Null
		// flag set.
		activo = _rs.getBoolean("ACTIVO");
		activoNull = _rs.wasNull();
		periodicidad = _rs.getString("PERIODICIDAD");
		periodicidadNull = _rs.wasNull();
		nPeriodicidad = _rs.getLong("N_PERIODICIDAD");
		nPeriodicidadNull = _rs.wasNull();
		// The timestamp is fetched twice when present. wasNull then reports on the second fetch,
		// and for a NULL column on the only fetch.
		if (_rs.getTimestamp("FEC_REFERENCIA_TS") != null)
			fecReferenciaTs = _rs.getTimestamp("FEC_REFERENCIA_TS");
		else
			fecReferenciaTs = null;
		fecReferenciaTsNull = _rs.wasNull();
		if (_rs.getTimestamp("FEC_GENERACION_TS") != null)
			fecGeneracionTs = _rs.getTimestamp("FEC_GENERACION_TS");
		else
			fecGeneracionTs = null;
		fecGeneracionTsNull = _rs.wasNull();
		periodicidadDesde = _rs.getString("PERIODICIDAD_DESDE");
		periodicidadDesdeNull = _rs.wasNull();
		periodicidadHasta = _rs.getString("PERIODICIDAD_HASTA");
		periodicidadHastaNull = _rs.wasNull();
		idDesfaseInicial = _rs.getLong("ID_DESFASE_INICIAL");
		idDesfaseInicialNull = _rs.wasNull();
		idDesfaseDesde = _rs.getLong("ID_DESFASE_DESDE");
		idDesfaseDesdeNull = _rs.wasNull();
		idDesfaseHasta = _rs.getLong("ID_DESFASE_HASTA");
		idDesfaseHastaNull = _rs.wasNull();
		// FEC_HOR_ACT is read with getDate and copied into a new java.sql.Date built from its
		// milliseconds.
		if(_rs.getDate("FEC_HOR_ACT") != null)
		    fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
		    fecHorAct = null;
		fecHorActNull = _rs.wasNull();        
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		// A NULL lock loads as 0 with its Null flag set; update still increments it to 1.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are raw SQL text pasted after WHERE and ORDER BY, so each must be valid SQL
	 * on its own; a null or blank value drops its clause. For example, ACTIVO=1 and ID_ENVIO give
	 * SELECT * FROM CENBDT_INFORME_ENVIO WHERE ACTIVO=1 ORDER BY ID_ENVIO. Every matching row is
	 * loaded into memory before the method returns.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
	    String query = "SELECT * FROM CENBDT_INFORME_ENVIO ";
		if (_where != null && _where.trim().length() > 0)
		    query += "WHERE "+_where+" ";
		if (_sort != null && _sort.trim().length() > 0)
		    query += " ORDER BY "+_sort+" ";
	    //execute the sentence
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    Vector myCenbdtInformeEnvioes = new Vector();
	    while(ls_rs.next()){
	        CenbdtInformeEnvio myCenbdtInformeEnvio = new CenbdtInformeEnvio();
	        myCenbdtInformeEnvio.loadResultSet(ls_rs);
	        myCenbdtInformeEnvioes.addElement(myCenbdtInformeEnvio);
	    }
	    ls_rs.close();
	    myStatement.close();
	    return myCenbdtInformeEnvioes;
	}

	/**
	 * Builds the same query as search but passes the open ResultSet to an SQLIterator and returns
	 * at once. The Statement stays open until the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
	    String query = "SELECT * FROM CENBDT_INFORME_ENVIO ";
		if (_where != null && _where.trim().length() > 0)
		    query += "WHERE "+_where+" ";
		if (_sort != null && _sort.trim().length() > 0)
		    query += " ORDER BY "+_sort+" ";
	    //execute the sentence
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    ISQLIterator itCenbdtInformeEnvioes = new SQLIterator(ls_rs);
	    return itCenbdtInformeEnvioes;
	}

	/**
	 * COUNT(*) yields exactly one row even when nothing matches, so next always finds a row and no
	 * matches give 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
	    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_ENVIO ";
		if (_where != null && _where.trim().length() > 0)
		    query += "WHERE "+_where+" ";
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    ls_rs.next();
	    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	    ls_rs.close();
	    myStatement.close();
	    return ll_recordCount;
	}

	/**
	 * _columnName is pasted into SUM() as text; the public sum methods pass fixed column names.
	 * SUM over no rows gives SQL NULL, for which getDouble returns 0.0, so an empty match and a
	 * true total of zero look the same. The result is a double even for long columns.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_INFORME_ENVIO ";
		if (_where != null && _where.trim().length() > 0)
		    query += "WHERE "+_where+" ";
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    ls_rs.next();
	    double ld_sumatory = ls_rs.getDouble("SUMATORY");
	    ls_rs.close();
	    myStatement.close();
	    return ld_sumatory;
	}

	/**
	 * Returns null when there is no row or the function yields NULL, as MAX over no rows does. A
	 * BigDecimal result becomes a Double, and a Timestamp becomes a java.sql.Date built from its
	 * milliseconds. Any other type is returned as the driver gives it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_INFORME_ENVIO ";
	    if (_where != null && _where.trim().length() > 0)
		    query += "WHERE "+_where+" ";
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    Object obj_result = null;
	    if (ls_rs.next()){
	        obj_result = ls_rs.getObject("CALCULATION");
	        if (obj_result instanceof BigDecimal)
	            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
	        else if (obj_result instanceof java.sql.Timestamp)
	            obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
	    }
	    ls_rs.close();
	    myStatement.close();
	    return obj_result;
	}

	/**
	 * _columnName can be any column of the table; the result types follow functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	    return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	    return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Keeps one row of lookahead: ne tells whether the cursor sits on a row that has not yet been
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator{

		    ResultSet rs;
		    boolean ne;

		    public SQLIterator(ResultSet _rs) throws SQLException{
		        rs = _rs;
		        // Advancing here puts the cursor on the first row, so hasNext can answer without
		        // moving it.
		        ne = rs.next();
		    }

		    public  boolean hasNext()
			throws SQLException{
		        return ne;
		    }
		    /**
		     * Loads the row under the cursor into a new object, then advances so that ne describes
		     * the following row. Past the end it throws NoSuchElementException rather than
		     * SQLException.
		     */
		    public  Object next()
			throws SQLException{
			if (hasNext()) {
			    CenbdtInformeEnvio myCenbdtInformeEnvio = new CenbdtInformeEnvio();
			    myCenbdtInformeEnvio.loadResultSet(rs);
			    ne = rs.next();
			    return myCenbdtInformeEnvio;
			} else {
			    throw new NoSuchElementException();
			}
		   }
		   /**
		    * Closes the Statement, reached through the ResultSet, then the ResultSet itself. Here
		    * the Statement opened by searchIterator is released.
		    */
		   public void close() throws SQLException{
		        rs.getStatement().close();
		        rs.close();
		   }
	}

	/**
	 * Asks the default sequence generator for the next value of CENBDT_SEQ_INFORME_ENVIO, passing
	 * this class name and the caller's connection. The value is stored through setIdEnvio, so it
	 * is flagged modified and included by insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdEnvio(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INFORME_ENVIO", this.getClass().getName(), _connection));
	}

	/**
	 * Works like newId(Connection) but borrows a connection from Pool and returns it in finally,
	 * whether or not the sequence call throws.
	 */
	public void newId() throws SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
}
