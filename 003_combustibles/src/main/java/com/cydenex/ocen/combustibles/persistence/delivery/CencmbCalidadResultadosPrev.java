/*
 * Maps one row of the CENCMB_CALIDAD_RESULTADOS_PREV table to an object and runs its insert,
 * update, delete, read and query statements over a JDBC connection supplied by the caller. Each
 * column has a value field, a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their SQL from only the modified columns, binding parameters in the same
 * fixed column order in which the SQL text was built. loadResultSet fills the fields from a row
 * and clears the modified flags, so objects returned by read, search or the iterator start
 * unmodified. OPTIMIST_LOCK works as a version counter: insert writes 1, update requires the
 * stored value to match and then advances it, and delete requires it to match.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * A plain mutable row object that holds no connection, so every database method takes one from the
 * caller and leaves committing and closing it to them.
 */
public class CencmbCalidadResultadosPrev{
	/**
	 * Fixed statement for insertAll; its eleven placeholders are bound in exactly this column
	 * order, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_CALIDAD_RESULTADOS_PREV(N_CALIDAD_RESULTADOS_PREV,N_USUARIO,FEC_HOR_ACT,N_ENTREGAS_PREV,COD_PARAMETRO,COD_UNIDAD,RESULTADO,N_CALIDAD_MUESTRAS_PREV,FACTOR_HUMEDAD,COD_ESTADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the expected lock value match, so a row whose lock was
	 * advanced elsewhere is left in place and delete raises GcgcCorruptedRegisterException.
	 */
	private static final String SQL_DELETE="DELETE FROM CENCMB_CALIDAD_RESULTADOS_PREV WHERE N_CALIDAD_RESULTADOS_PREV=? AND OPTIMIST_LOCK=?";
	/**
	 * Key lookup used by read; every column comes back and is picked up by name in loadResultSet.
	 */
	private static final String SQL_READ="SELECT * FROM CENCMB_CALIDAD_RESULTADOS_PREV WHERE N_CALIDAD_RESULTADOS_PREV=?";
	/**
	 * Every column follows the same three-field pattern: the value, a Null flag that starts true
	 * so a new object reads as all nulls, and a Modified flag that starts false and decides
	 * whether insert and update include the column.
	 */
	private long nCalidadResultadosPrev;
	private boolean nCalidadResultadosPrevNull=true;
	private boolean nCalidadResultadosPrevModified=false;
	private long nUsuario;
	private boolean nUsuarioNull=true;
	private boolean nUsuarioModified=false;
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private long nEntregasPrev;
	private boolean nEntregasPrevNull=true;
	private boolean nEntregasPrevModified=false;
	private long codParametro;
	private boolean codParametroNull=true;
	private boolean codParametroModified=false;
	private long codUnidad;
	private boolean codUnidadNull=true;
	private boolean codUnidadModified=false;
	private double resultado;
	private boolean resultadoNull=true;
	private boolean resultadoModified=false;
	private long nCalidadMuestrasPrev;
	private boolean nCalidadMuestrasPrevNull=true;
	private boolean nCalidadMuestrasPrevModified=false;
	private double factorHumedad;
	private boolean factorHumedadNull=true;
	private boolean factorHumedadModified=false;
	private String codEstado;
	private boolean codEstadoNull=true;
	private boolean codEstadoModified=false;

	/**
	 * Creates an empty row: all values at their Java defaults, every Null flag true and no column
	 * marked modified.
	 */
	public CencmbCalidadResultadosPrev() {
	}
		/**
		 * Gets getNCalidadResultadosPrev
		 * 
		 * @return long
		 */
	public  long getNCalidadResultadosPrev() {
		// Returns 0 both when the key was never set and when it is SQL NULL; only
		// isNullNCalidadResultadosPrev tells these cases apart.
		return nCalidadResultadosPrev;
	}
		/**
		 * Sets setNCalidadResultadosPrev
		 * 
		 * @param long  _nCalidadResultadosPrev
		 */
	public void setNCalidadResultadosPrev( long _nCalidadResultadosPrev) {
		nCalidadResultadosPrev = _nCalidadResultadosPrev;
		nCalidadResultadosPrevModified=true;
		nCalidadResultadosPrevNull=false;
	}
	/**
	 * Sets the key to SQL NULL: the field is reset to 0 and still marked modified, so the next
	 * insert or update binds NULL for it.
	 */
	public void setNullNCalidadResultadosPrev(){
		nCalidadResultadosPrev=0L;
		nCalidadResultadosPrevModified=true;
		nCalidadResultadosPrevNull=true;
	}
	/**
	 * Static total of the column over the rows matching _where, delegating to sumByCriteria;
	 * _where is raw SQL text without the WHERE keyword, and a null or blank value sums the whole
	 * table.
	 */
	public static double sumNCalidadResultadosPrev(Connection _connection, String _where) throws SQLException {
		return CencmbCalidadResultadosPrev.sumByCriteria(_connection, _where,"N_CALIDAD_RESULTADOS_PREV");
	}
	public boolean isNullNCalidadResultadosPrev(){
		return nCalidadResultadosPrevNull;
	}
		/**
		 * Gets getNUsuario
		 * 
		 * @return long
		 */
	public  long getNUsuario() {
		return nUsuario;
	}
		/**
		 * Sets setNUsuario
		 * 
		 * @param long  _nUsuario
		 */
	public void setNUsuario( long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified=true;
		nUsuarioNull=false;
	}
	public void setNullNUsuario(){
		nUsuario=0L;
		nUsuarioModified=true;
		nUsuarioNull=true;
	}
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return CencmbCalidadResultadosPrev.sumByCriteria(_connection, _where,"N_USUARIO");
	}
	public boolean isNullNUsuario(){
		return nUsuarioNull;
	}
		/**
		 * Gets getFecHorAct
		 * 
		 * @return Date
		 */
	public  Date getFecHorAct() {
		return fecHorAct;
	}
		/**
		 * Sets setFecHorAct
		 * 
		 * @param Date  _fecHorAct
		 */
	public void setFecHorAct( Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}
	/**
	 * Has exactly the same effect as setFecHorAct.
	 */
	public void setFecHorActExtended( Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}
	/**
	 * Once this is called, insert and update see the column as modified and write NULL instead of
	 * stamping the current time.
	 */
	public void setNullFecHorAct(){
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}
	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}
		/**
		 * Gets getOptimistLock
		 * 
		 * @return long
		 */
	public  long getOptimistLock() {
		return optimistLock;
	}
		/**
		 * Sets setOptimistLock
		 * 
		 * @param long  _optimistLock
		 */
	public void setOptimistLock( long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock(){
		optimistLock=0L;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	/**
	 * Rows written by insert, insertAll and update here carry lock values from 1 to 99, so the sum
	 * counts versions and not rows.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return CencmbCalidadResultadosPrev.sumByCriteria(_connection, _where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}
		/**
		 * Gets getNEntregasPrev
		 * 
		 * @return long
		 */
	public  long getNEntregasPrev() {
		return nEntregasPrev;
	}
		/**
		 * Sets setNEntregasPrev
		 * 
		 * @param long  _nEntregasPrev
		 */
	public void setNEntregasPrev( long _nEntregasPrev) {
		nEntregasPrev = _nEntregasPrev;
		nEntregasPrevModified=true;
		nEntregasPrevNull=false;
	}
	public void setNullNEntregasPrev(){
		nEntregasPrev=0L;
		nEntregasPrevModified=true;
		nEntregasPrevNull=true;
	}
	public static double sumNEntregasPrev(Connection _connection, String _where) throws SQLException {
		return CencmbCalidadResultadosPrev.sumByCriteria(_connection, _where,"N_ENTREGAS_PREV");
	}
	public boolean isNullNEntregasPrev(){
		return nEntregasPrevNull;
	}
		/**
		 * Gets getCodParametro
		 * 
		 * @return long
		 */
	public  long getCodParametro() {
		return codParametro;
	}
		/**
		 * Sets setCodParametro
		 * 
		 * @param long  _codParametro
		 */
	public void setCodParametro( long _codParametro) {
		codParametro = _codParametro;
		codParametroModified=true;
		codParametroNull=false;
	}
	public void setNullCodParametro(){
		codParametro=0L;
		codParametroModified=true;
		codParametroNull=true;
	}
	public static double sumCodParametro(Connection _connection, String _where) throws SQLException {
		return CencmbCalidadResultadosPrev.sumByCriteria(_connection, _where,"COD_PARAMETRO");
	}
	public boolean isNullCodParametro(){
		return codParametroNull;
	}
		/**
		 * Gets getCodUnidad
		 * 
		 * @return long
		 */
	public  long getCodUnidad() {
		return codUnidad;
	}
		/**
		 * Sets setCodUnidad
		 * 
		 * @param long  _codUnidad
		 */
	public void setCodUnidad( long _codUnidad) {
		codUnidad = _codUnidad;
		codUnidadModified=true;
		codUnidadNull=false;
	}
	public void setNullCodUnidad(){
		codUnidad=0L;
		codUnidadModified=true;
		codUnidadNull=true;
	}
	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
		return CencmbCalidadResultadosPrev.sumByCriteria(_connection, _where,"COD_UNIDAD");
	}
	public boolean isNullCodUnidad(){
		return codUnidadNull;
	}
		/**
		 * Gets getResultado
		 * 
		 * @return double
		 */
	public  double getResultado() {
		return resultado;
	}
		/**
		 * Sets setResultado
		 * 
		 * @param double  _resultado
		 */
	public void setResultado( double _resultado) {
		resultado = _resultado;
		resultadoModified=true;
		resultadoNull=false;
	}
	public void setNullResultado(){
		resultado=0.0;
		resultadoModified=true;
		resultadoNull=true;
	}
	/**
	 * Example: two matching rows with RESULTADO 1.5 and 2.0 give 3.5. Rows whose RESULTADO is NULL
	 * add nothing, and no matching rows gives 0.
	 */
	public static double sumResultado(Connection _connection, String _where) throws SQLException {
		return CencmbCalidadResultadosPrev.sumByCriteria(_connection, _where,"RESULTADO");
	}
	public boolean isNullResultado(){
		return resultadoNull;
	}
		/**
		 * Gets getNCalidadMuestrasPrev
		 * 
		 * @return long
		 */
	public  long getNCalidadMuestrasPrev() {
		return nCalidadMuestrasPrev;
	}
		/**
		 * Sets setNCalidadMuestrasPrev
		 * 
		 * @param long  _nCalidadMuestrasPrev
		 */
	public void setNCalidadMuestrasPrev( long _nCalidadMuestrasPrev) {
		nCalidadMuestrasPrev = _nCalidadMuestrasPrev;
		nCalidadMuestrasPrevModified=true;
		nCalidadMuestrasPrevNull=false;
	}
	public void setNullNCalidadMuestrasPrev(){
		nCalidadMuestrasPrev=0L;
		nCalidadMuestrasPrevModified=true;
		nCalidadMuestrasPrevNull=true;
	}
	public static double sumNCalidadMuestrasPrev(Connection _connection, String _where) throws SQLException {
		return CencmbCalidadResultadosPrev.sumByCriteria(_connection, _where,"N_CALIDAD_MUESTRAS_PREV");
	}
	public boolean isNullNCalidadMuestrasPrev(){
		return nCalidadMuestrasPrevNull;
	}
		/**
		 * Gets getFactorHumedad
		 * 
		 * @return double
		 */
	public  double getFactorHumedad() {
		return factorHumedad;
	}
		/**
		 * Sets setFactorHumedad
		 * 
		 * @param double  _factorHumedad
		 */
	public void setFactorHumedad( double _factorHumedad) {
		factorHumedad = _factorHumedad;
		factorHumedadModified=true;
		factorHumedadNull=false;
	}
	public void setNullFactorHumedad(){
		factorHumedad=0.0;
		factorHumedadModified=true;
		factorHumedadNull=true;
	}
	public static double sumFactorHumedad(Connection _connection, String _where) throws SQLException {
		return CencmbCalidadResultadosPrev.sumByCriteria(_connection, _where,"FACTOR_HUMEDAD");
	}
	public boolean isNullFactorHumedad(){
		return factorHumedadNull;
	}
		/**
		 * Gets getCodEstado
		 * 
		 * @return String
		 */
	public  String getCodEstado() {
		if(codEstado==null){
			return "";
		}
		// A stored four-letter string null is treated like SQL NULL, but only in this getter;
		// insert and update still bind the raw field.
		if(codEstado.equals("null")){
			return "";
		}
			return codEstado;
	}
		/**
		 * Sets setCodEstado
		 * 
		 * @param String  _codEstado
		 */
	public void setCodEstado( String _codEstado) {
		codEstado = _codEstado;
		codEstadoModified=true;
		codEstadoNull=(codEstado==null);
	}
	public void setNullCodEstado(){
		codEstado=null;
		codEstadoModified=true;
		codEstadoNull=true;
	}
	public boolean isNullCodEstado(){
		return codEstadoNull;
	}
	/**
	 * Builds a detached duplicate through the public setters, so every column of the copy is
	 * marked modified and an insert of it lists all eleven columns. The key and lock are copied as
	 * well, so the copy addresses the same row as the original until setNCalidadResultadosPrev or
	 * newId changes it.
	 */
	public CencmbCalidadResultadosPrev copy(){
		CencmbCalidadResultadosPrev newObj=new CencmbCalidadResultadosPrev();
		if(nCalidadResultadosPrevNull){
			newObj.setNullNCalidadResultadosPrev();
		}
		else{
			newObj.setNCalidadResultadosPrev(getNCalidadResultadosPrev());
		}
		if(nUsuarioNull){
			newObj.setNullNUsuario();
		}
		else{
			newObj.setNUsuario(getNUsuario());
		}
		// The same Date instance is shared with the copy rather than cloned.
		if(fecHorActNull){
			newObj.setNullFecHorAct();
		}
		else{
			newObj.setFecHorAct(getFecHorAct());
		}
		if(optimistLockNull){
			newObj.setNullOptimistLock();
		}
		else{
			newObj.setOptimistLock(getOptimistLock());
		}
		if(nEntregasPrevNull){
			newObj.setNullNEntregasPrev();
		}
		else{
			newObj.setNEntregasPrev(getNEntregasPrev());
		}
		if(codParametroNull){
			newObj.setNullCodParametro();
		}
		else{
			newObj.setCodParametro(getCodParametro());
		}
		if(codUnidadNull){
			newObj.setNullCodUnidad();
		}
		else{
			newObj.setCodUnidad(getCodUnidad());
		}
		if(resultadoNull){
			newObj.setNullResultado();
		}
		else{
			newObj.setResultado(getResultado());
		}
		if(nCalidadMuestrasPrevNull){
			newObj.setNullNCalidadMuestrasPrev();
		}
		else{
			newObj.setNCalidadMuestrasPrev(getNCalidadMuestrasPrev());
		}
		if(factorHumedadNull){
			newObj.setNullFactorHumedad();
		}
		else{
			newObj.setFactorHumedad(getFactorHumedad());
		}
		if(codEstadoNull){
			newObj.setNullCodEstado();
		}
		else{
			// Goes through getCodEstado, so a stored text "null" arrives in the copy as an empty
			// string.
			newObj.setCodEstado(getCodEstado());
		}
		return newObj;
	}
	/**
	 * Called after a successful insert, insertAll, update or load, so the next update writes only
	 * the columns changed since then.
	 */
	protected void resetModifiedFlags(){
		nCalidadResultadosPrevModified=false;
		nUsuarioModified=false;
		fecHorActModified=false;
		optimistLockModified=false;
		nEntregasPrevModified=false;
		codParametroModified=false;
		codUnidadModified=false;
		resultadoModified=false;
		nCalidadMuestrasPrevModified=false;
		factorHumedadModified=false;
		codEstadoModified=false;
	}
	/**
	 * Called after delete, so the object acts like a full new row: a following insert lists every
	 * column and re-creates the deleted row from the fields still held.
	 */
	protected void setModifiedFlags(){
		nCalidadResultadosPrevModified=true;
		nUsuarioModified=true;
		fecHorActModified=true;
		optimistLockModified=true;
		nEntregasPrevModified=true;
		codParametroModified=true;
		codUnidadModified=true;
		resultadoModified=true;
		nCalidadMuestrasPrevModified=true;
		factorHumedadModified=true;
		codEstadoModified=true;
	}
	/**
	 * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, in a fixed order
	 * from the key through COD_ESTADO. The binding block below walks the same flags in the same
	 * order, so the two sequences must be changed together or the placeholders will receive the
	 * wrong values.
	 */
	public boolean insert(Connection _connection)throws SQLException{
		StringBuffer strColumns=new StringBuffer(185);
		StringBuffer strValues=new StringBuffer(33);
		// Separator written before each column: a space the first time, then a comma, so no
		// trailing comma needs trimming; the leading space is ordinary SQL whitespace.
		char cFirstTime=' ';
		// Stamps FEC_HOR_ACT with the current time unless the caller set or nulled it. This also
		// marks it modified, so it always enters the column list.
		if(!fecHorActModified){
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		// Example: on a new object where only setNUsuario and setCodEstado were called, the lists
		// become "N_USUARIO","FEC_HOR_ACT","COD_ESTADO","OPTIMIST_LOCK" and ?,?,?,?, and the key
		// column is left out entirely.
		if(nCalidadResultadosPrevModified){
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, which makes them quoted identifiers that
			// must match this exact upper case.
			strColumns.append('"').append("N_CALIDAD_RESULTADOS_PREV").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(nUsuarioModified){
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(nEntregasPrevModified){
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_ENTREGAS_PREV").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(codParametroModified){
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_PARAMETRO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(codUnidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_UNIDAD").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(resultadoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"').append("RESULTADO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(nCalidadMuestrasPrevModified){
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_CALIDAD_MUESTRAS_PREV").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(factorHumedadModified){
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FACTOR_HUMEDAD").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(codEstadoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_ESTADO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so even an object with nothing set inserts
		// two columns: the stamped FEC_HOR_ACT and the lock.
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		// The 54 leaves room for the fixed INSERT text around the two lists; StringBuffer grows if
		// that is too small.
		StringBuffer strSentence=new StringBuffer(54 + strColumns.length() + strValues.length());
		//Build the dynamic SQL sentence
		strSentence.append("INSERT INTO CENCMB_CALIDAD_RESULTADOS_PREV(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(strSentence.toString());
			// Bound in the same order in which the columns were appended above. iIndex advances
			// only for included columns, so it stays in step with the placeholders.
			if(nCalidadResultadosPrevModified){
				if(nCalidadResultadosPrevNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,nCalidadResultadosPrev);
				}
				iIndex++;
			}
			if(nUsuarioModified){
				if(nUsuarioNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,nUsuario);
				}
				iIndex++;
			}
			if(fecHorActModified){
				if(fecHorActNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else{
					// The date is bound as a Timestamp and keeps its time of day, although the
					// null case is typed DATE.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(nEntregasPrevModified){
				if(nEntregasPrevNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,nEntregasPrev);
				}
				iIndex++;
			}
			if(codParametroModified){
				if(codParametroNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,codParametro);
				}
				iIndex++;
			}
			if(codUnidadModified){
				if(codUnidadNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,codUnidad);
				}
				iIndex++;
			}
			if(resultadoModified){
				if(resultadoNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else{
					ps.setDouble(iIndex,resultado);
				}
				iIndex++;
			}
			if(nCalidadMuestrasPrevModified){
				if(nCalidadMuestrasPrevNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,nCalidadMuestrasPrev);
				}
				iIndex++;
			}
			if(factorHumedadModified){
				if(factorHumedadNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else{
					ps.setDouble(iIndex,factorHumedad);
				}
				iIndex++;
			}
			if(codEstadoModified){
				if(codEstadoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,codEstado);
				}
				iIndex++;
			}
			// A new row always starts at lock 1. The object's own lock is set to 1 before the
			// statement runs, so it reads 1 even if executeUpdate then throws.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			iIndex++;
			ps.executeUpdate();
		}
		finally{
			if(ps!=null){
				ps.close();
			}			
		}
		// Reached only when executeUpdate did not throw; the statement is closed in finally either
		// way.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes all eleven columns through SQL_INSERT_ALL regardless of modified flags, binding SQL
	 * NULL wherever a Null flag is set. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset
	 * date is written as NULL.
	 */
	public boolean insertAll(Connection _connection)throws SQLException{
		PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if(nCalidadResultadosPrevNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,nCalidadResultadosPrev);
			}
			iIndex++;
			if(nUsuarioNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,nUsuario);
			}
			iIndex++;
			if(fecHorActNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if(nEntregasPrevNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,nEntregasPrev);
			}
			iIndex++;
			if(codParametroNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,codParametro);
			}
			iIndex++;
			if(codUnidadNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,codUnidad);
			}
			iIndex++;
			if(resultadoNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else{
				ps.setDouble(iIndex,resultado);
			}
			iIndex++;
			if(nCalidadMuestrasPrevNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,nCalidadMuestrasPrev);
			}
			iIndex++;
			if(factorHumedadNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else{
				ps.setDouble(iIndex,factorHumedad);
			}
			iIndex++;
			if(codEstadoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,codEstado);
			}
			iIndex++;
			// Same lock rule as insert: the new row gets 1, and the object is set to match.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			iIndex++;
			ps.executeUpdate();
		}
		finally{
			if(ps!=null){
				ps.close();
			}			
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Rewrites only the modified columns plus the lock, for the row whose key and lock equal the
	 * fields' current values. A mismatch updates nothing and raises
	 * GcgcCorruptedRegisterException; the object's lock and modified flags change only after a
	 * successful statement.
	 */
	public boolean update(Connection _connection)throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet=new StringBuffer(207);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		// Starting value only; the real next value is computed from optimistLock just before
		// binding.
		long lNextOptimistLock=1;
		// As in insert, an untouched FEC_HOR_ACT is stamped with the current time, so every update
		// refreshes it unless the caller set or nulled it first.
		if(!fecHorActModified){
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if(nCalidadResultadosPrevModified){
			strSet.append(cFirstTime);
			strSet.append("N_CALIDAD_RESULTADOS_PREV").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(nUsuarioModified){
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(fecHorActModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(nEntregasPrevModified){
			strSet.append(cFirstTime);
			strSet.append("N_ENTREGAS_PREV").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(codParametroModified){
			strSet.append(cFirstTime);
			strSet.append("COD_PARAMETRO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(codUnidadModified){
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(resultadoModified){
			strSet.append(cFirstTime);
			strSet.append("RESULTADO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(nCalidadMuestrasPrevModified){
			strSet.append(cFirstTime);
			strSet.append("N_CALIDAD_MUESTRAS_PREV").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(factorHumedadModified){
			strSet.append(cFirstTime);
			strSet.append("FACTOR_HUMEDAD").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(codEstadoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// The lock column is always in the SET list, so every successful update advances the
		// stored lock.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");
		cFirstTime=',';
		// Only columns flagged as modified raise this flag; the lock column alone does not.
		if(hasColumnToUpdate){
			StringBuffer strSentence=new StringBuffer(96 + strSet.length());
			//Build the dynamic SQL sentence
			strSentence.append("UPDATE CENCMB_CALIDAD_RESULTADOS_PREV SET ");
			strSentence.append(strSet);
			// The WHERE clause pins both the key and the expected lock. Its two placeholders are
			// bound last, after the SET values.
			strSentence.append(" WHERE N_CALIDAD_RESULTADOS_PREV=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				// Example: with only RESULTADO changed and the date stamped, SET reads
				// FEC_HOR_ACT=?,RESULTADO=?,OPTIMIST_LOCK=?, bound at indexes 1 to 3. The key
				// follows at index 4 and the old lock at index 5.
				if(nCalidadResultadosPrevModified){
					if(nCalidadResultadosPrevNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}					else{
						psUpdate.setLong(iIndex, nCalidadResultadosPrev);
					}
					iIndex++;
				}
				if(nUsuarioModified){
					if(nUsuarioNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}					else{
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if(fecHorActModified){
					if(fecHorActNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}					else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(nEntregasPrevModified){
					if(nEntregasPrevNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}					else{
						psUpdate.setLong(iIndex, nEntregasPrev);
					}
					iIndex++;
				}
				if(codParametroModified){
					if(codParametroNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}					else{
						psUpdate.setLong(iIndex, codParametro);
					}
					iIndex++;
				}
				if(codUnidadModified){
					if(codUnidadNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}					else{
						psUpdate.setLong(iIndex, codUnidad);
					}
					iIndex++;
				}
				if(resultadoModified){
					if(resultadoNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}					else{
						psUpdate.setDouble(iIndex, resultado);
					}
					iIndex++;
				}
				if(nCalidadMuestrasPrevModified){
					if(nCalidadMuestrasPrevNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}					else{
						psUpdate.setLong(iIndex, nCalidadMuestrasPrev);
					}
					iIndex++;
				}
				if(factorHumedadModified){
					if(factorHumedadNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}					else{
						psUpdate.setDouble(iIndex, factorHumedad);
					}
					iIndex++;
				}
				if(codEstadoModified){
					if(codEstadoNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}					else{
						psUpdate.setString(iIndex, codEstado);
					}
					iIndex++;
				}
				// The lock cycles within 1 to 99: a stored 5 becomes 6, 98 becomes 99, and 99 or
				// anything above it restarts at 1.
				if(optimistLock<99){
					lNextOptimistLock=optimistLock+1;
				}
				else {
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The key is bound with setLong even when its Null flag is set; in that case the
				// field holds 0.
				psUpdate.setLong(iIndex,nCalidadResultadosPrev);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row had this key with this lock, either because the row is
				// gone or because another update advanced the lock after this object was loaded.
				if(psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_RESULTADOS_PREV");
				}
			}
			finally{
				if(psUpdate!=null){
					psUpdate.close();
				}
			}
			// The object adopts the new lock only after success, so a retry after a failure still
			// sends the old expected value.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Removes the row by key and expected lock. Zero deleted rows raises
	 * GcgcCorruptedRegisterException and leaves the flags untouched.
	 */
	public boolean delete(Connection _connection)throws SQLException, GcgcCorruptedRegisterException{

		PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nCalidadResultadosPrev);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			int iDeletedRows=ps.executeUpdate();
			if(iDeletedRows==0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_RESULTADOS_PREV");
			}
		}
		finally{
			if(ps!=null){
				ps.close();
			}
		}
		// The field values, including key and lock, are kept; only the modified flags change.
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns a loaded, unmodified object for the key, or null when no row has it. Columns are
	 * read by name, so the column order of the table does not matter.
	 */
	public static CencmbCalidadResultadosPrev read(Connection _connection, long _nCalidadResultadosPrev) throws SQLException{
		CencmbCalidadResultadosPrev refCencmbCalidadResultadosPrev=new CencmbCalidadResultadosPrev();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nCalidadResultadosPrev);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		if(rs.next()){
			refCencmbCalidadResultadosPrev.loadResultSet(rs);
		}
		else {
			// A missing row yields null rather than an exception, so callers must check the
			// result.
			refCencmbCalidadResultadosPrev=null;
		}
		ps.close();
		return refCencmbCalidadResultadosPrev;
	}
	/**
	 * Reads the current row of a result set that the caller has positioned, taking each column by
	 * name and its null flag from wasNull immediately afterwards. The result set is neither
	 * advanced nor closed here.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		nCalidadResultadosPrev=_rs.getLong("N_CALIDAD_RESULTADOS_PREV");
		nCalidadResultadosPrevNull=_rs.wasNull();
		nUsuario=_rs.getLong("N_USUARIO");
		nUsuarioNull=_rs.wasNull();
		// getDate is called twice, and wasNull below reflects the second call on the same column,
		// so the flag matches the value; the date is rewrapped in a new java.sql.Date.
		if(_rs.getDate("FEC_HOR_ACT")!=null){
			fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else{
			fecHorAct=null;
		}
		fecHorActNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		nEntregasPrev=_rs.getLong("N_ENTREGAS_PREV");
		nEntregasPrevNull=_rs.wasNull();
		codParametro=_rs.getLong("COD_PARAMETRO");
		codParametroNull=_rs.wasNull();
		codUnidad=_rs.getLong("COD_UNIDAD");
		codUnidadNull=_rs.wasNull();
		resultado=_rs.getDouble("RESULTADO");
		resultadoNull=_rs.wasNull();
		nCalidadMuestrasPrev=_rs.getLong("N_CALIDAD_MUESTRAS_PREV");
		nCalidadMuestrasPrevNull=_rs.wasNull();
		factorHumedad=_rs.getDouble("FACTOR_HUMEDAD");
		factorHumedadNull=_rs.wasNull();
		codEstado=_rs.getString("COD_ESTADO");
		codEstadoNull=_rs.wasNull();
		// Clearing the flags makes the loaded state the baseline, so a following update sends only
		// later changes plus the date stamp and the lock.
		resetModifiedFlags();
	}
	/**
	 * Runs a SELECT with _where and _sort inserted verbatim as SQL text and returns every matching
	 * row loaded into its own object; no matches gives an empty Vector. Null or blank arguments
	 * drop the clause. Example: _where "COD_PARAMETRO=3" with _sort "RESULTADO DESC".
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		String query="SELECT * FROM CENCMB_CALIDAD_RESULTADOS_PREV ";
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE " +_where +" ";
		if(_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY " + _sort + " ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCencmbCalidadResultadosPreves=new Vector();
		while(ls_rs.next()){
			CencmbCalidadResultadosPrev myCencmbCalidadResultadosPrev=new CencmbCalidadResultadosPrev();
			myCencmbCalidadResultadosPrev.loadResultSet(ls_rs);
			myCencmbCalidadResultadosPreves.addElement(myCencmbCalidadResultadosPrev);
		}
		// All rows are read into memory before the result set and statement are closed.
		ls_rs.close();
		myStatement.close();
		return myCencmbCalidadResultadosPreves;
	}
	/**
	 * Builds the same query as search but returns an iterator over the open result set, loading
	 * rows one at a time as next is called. The caller must call close on the iterator to release
	 * the statement and the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
		String query="SELECT * FROM CENCMB_CALIDAD_RESULTADOS_PREV ";
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE " +_where +" ";
		if(_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY " + _sort + " ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCencmbCalidadResultadosPreves=new SQLIterator(ls_rs);
		return itCencmbCalidadResultadosPreves;
	}
	/**
	 * COUNT(*) yields exactly one row, so a single next() call is enough; no matches gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_RESULTADOS_PREV ";
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE " +_where +" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * _columnName is placed into the SQL text as given. SUM over no rows yields SQL NULL, which
	 * getDouble returns as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CALIDAD_RESULTADOS_PREV ";
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE " +_where +" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Applies the aggregate named by _function to _columnName. BigDecimal results become Double
	 * and Timestamp results become java.sql.Date, other types pass through unchanged, and no row
	 * or a NULL aggregate gives null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CALIDAD_RESULTADOS_PREV ";
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE " +_where +" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if(ls_rs.next()){
			obj_result=ls_rs.getObject("CALCULATION");
			// Example: MAX(RESULTADO) read back as BigDecimal 12.5 returns Double 12.5;
			// MAX(FEC_HOR_ACT) read as a Timestamp returns a Date with the same millisecond value.
			if(obj_result instanceof java.math.BigDecimal){
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}			else if(obj_result instanceof Timestamp){
				obj_result=new Date(((Timestamp)obj_result).getTime());
			}		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * The result type depends on the column, after the conversions in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName,"MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName,"MIN");
	}
	/**
	 * Draws the next value of the CENCMB_SEQ_CAL_RESULTADOS_PREV sequence through the default
	 * generator and stores it as the key, marking it modified so a following insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNCalidadResultadosPrev(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CAL_RESULTADOS_PREV",this.getClass().getName(),_connection));
	}
	/**
	 * Same as newId(Connection), but borrows a connection from the shared pool and returns it in
	 * finally, even when the sequence call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally{
			if(conn!=null){
				refPool.freeConnection(conn);
			}
		}
	}
	/**
	 * Lookahead iterator: ne records whether the result set is positioned on a row not yet read.
	 */
	protected static class SQLIterator implements ISQLIterator{
		java.sql.ResultSet rs;
		boolean ne;
		public SQLIterator(java.sql.ResultSet _rs) throws SQLException{
			rs=_rs;
			// The constructor already moves to the first row, so hasNext is correct before any
			// call to next, and an empty result gives false at once.
			ne=rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row into a new object and then advances, so the flag always describes
		 * the row the next call will read; calling past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if(hasNext()){
				CencmbCalidadResultadosPrev myCencmbCalidadResultadosPrev=new CencmbCalidadResultadosPrev();
				myCencmbCalidadResultadosPrev.loadResultSet(rs);
				ne=rs.next();
				return myCencmbCalidadResultadosPrev;
			}
			else{
				throw new java.util.NoSuchElementException();
			}
		}
		/**
		 * Closes the statement that produced the result set, then the result set itself; this is
		 * needed because searchIterator leaves both open.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}	}
}
