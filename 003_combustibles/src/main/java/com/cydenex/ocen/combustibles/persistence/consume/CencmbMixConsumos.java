/*
 * Maps one row of table CENCMB_MIX_CONSUMOS to a Java object with twelve columns. Each column is
 * held as a value, a null flag and a modified flag. Setters raise the modified flag, and insert
 * and update build their SQL from only the modified columns, plus OPTIMIST_LOCK, binding
 * parameters in that same column order and clearing the flags once the statement succeeds.
 * loadResultSet fills an object from the current result-set row and clears the flags; read, search
 * and the iterator all rely on it. Update and delete match on N_MIX_CONSUMOS plus OPTIMIST_LOCK
 * and throw GcgcCorruptedRegisterException when no row matches. Static helpers run COUNT, SUM, MAX
 * and MIN over caller-supplied WHERE text, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Holds one record in memory; the object is not tied to a connection, so every database method
 * takes or borrows one per call.
 */
public class CencmbMixConsumos {
	
//Instance Variables
	private long nMixConsumos;
	/**
	 * Every column has a Null flag that starts true, so a new object reports each column as null
	 * until a setter or loadResultSet runs; the primitive field meanwhile keeps its Java default
	 * of 0.
	 */
	private boolean nMixConsumosNull = true;
	/**
	 * Modified flags start false and decide which columns insert and update name. Setters,
	 * setModifiedFlags and delete raise them; insert, insertAll, a successful update and
	 * loadResultSet clear them.
	 */
	private boolean nMixConsumosModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * When a caller has not set this, insert and update stamp it with the current time before
	 * building their SQL.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Compared against the row by update and delete. Insert and insertAll force it to 1, and a
	 * successful update advances it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;
	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;
	private java.sql.Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;
	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;
	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;
	/**
	 * The only floating-point column; it is bound with setDouble and, when null, with
	 * Types.DOUBLE, while the other numeric columns use NUMERIC.
	 */
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	
	//Getters and setters
	public long getNMixConsumos() {
		return nMixConsumos;
	}
	/**
	 * The setter pattern for every column: store the value, mark the column modified, and clear
	 * its null flag so the value itself is written.
	 */
	public void setNMixConsumos(long _nMixConsumos){
		this.nMixConsumos = _nMixConsumos;
		this.nMixConsumosModified = true;
		this.nMixConsumosNull = false;
	}
	/**
	 * Marks the column modified but null, so the next insert or update sends SQL NULL for it
	 * rather than skipping it.
	 */
	public void setNullNMixConsumos(){
		this.nMixConsumos = 0L;
		this.nMixConsumosModified = true;
		this.nMixConsumosNull = true;
	}
	/**
	 * All sumXxx methods delegate to sumByCriteria with a fixed column name; the _where text is
	 * pasted into the SQL unchanged.
	 */
	public static double sumNMixConsumos(Connection _connection,String _where) throws SQLException {
		return CencmbMixConsumos.sumByCriteria(_connection,_where,"N_MIX_CONSUMOS");
	}
	public boolean isNullNMixConsumos(){
		return this.nMixConsumosNull;
	}
	public long getNUsuario() {
		return nUsuario;
	}
	public void setNUsuario(long _nUsuario){
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}
	public void setNullNUsuario(){
		this.nUsuario = 0L;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}
	public static double sumNUsuario(Connection _connection,String _where) throws SQLException {
		return CencmbMixConsumos.sumByCriteria(_connection,_where,"N_USUARIO");
	}
	public boolean isNullNUsuario(){
		return this.nUsuarioNull;
	}
	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * The null flag is derived from the argument, so passing null has the same effect as
	 * setNullFecHorAct.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct){
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (_fecHorAct == null);
	}
	/**
	 * In the code shown, this body is identical to setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct){
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (_fecHorAct == null);
	}
	public void setNullFecHorAct(){
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}
	public boolean isNullFecHorAct(){
		return this.fecHorActNull;
	}
	public long getOptimistLock() {
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock){
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	public void setNullOptimistLock(){
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return CencmbMixConsumos.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}
	public long getCodCentral() {
		return codCentral;
	}
	public void setCodCentral(long _codCentral){
		this.codCentral = _codCentral;
		this.codCentralModified = true;
		this.codCentralNull = false;
	}
	public void setNullCodCentral(){
		this.codCentral = 0L;
		this.codCentralModified = true;
		this.codCentralNull = true;
	}
	public static double sumCodCentral(Connection _connection,String _where) throws SQLException {
		return CencmbMixConsumos.sumByCriteria(_connection,_where,"COD_CENTRAL");
	}
	public boolean isNullCodCentral(){
		return this.codCentralNull;
	}
	public long getCodGrupo() {
		return codGrupo;
	}
	public void setCodGrupo(long _codGrupo){
		this.codGrupo = _codGrupo;
		this.codGrupoModified = true;
		this.codGrupoNull = false;
	}
	public void setNullCodGrupo(){
		this.codGrupo = 0L;
		this.codGrupoModified = true;
		this.codGrupoNull = true;
	}
	public static double sumCodGrupo(Connection _connection,String _where) throws SQLException {
		return CencmbMixConsumos.sumByCriteria(_connection,_where,"COD_GRUPO");
	}
	public boolean isNullCodGrupo(){
		return this.codGrupoNull;
	}
	public java.sql.Date getFecha() {
		return fecha;
	}
	public void setFecha(java.sql.Date _fecha){
		// Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than the
		// argument, and the null flag is taken from that stored result, not from the argument.
		this.fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		this.fechaModified = true;
		this.fechaNull = (this.fecha == null);
	}
	public void setFechaExtended(java.sql.Date _fecha){
		// Stores the argument as given, bypassing the helper that setFecha applies.
		this.fecha = _fecha;
		this.fechaModified = true;
		this.fechaNull = (_fecha == null);
	}
	public void setNullFecha(){
		this.fecha = null;
		this.fechaModified = true;
		this.fechaNull = true;
	}
	public boolean isNullFecha(){
		return this.fechaNull;
	}
	public long getCodTipoCombustible() {
		return codTipoCombustible;
	}
	public void setCodTipoCombustible(long _codTipoCombustible){
		this.codTipoCombustible = _codTipoCombustible;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = false;
	}
	public void setNullCodTipoCombustible(){
		this.codTipoCombustible = 0L;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = true;
	}
	public static double sumCodTipoCombustible(Connection _connection,String _where) throws SQLException {
		return CencmbMixConsumos.sumByCriteria(_connection,_where,"COD_TIPO_COMBUSTIBLE");
	}
	public boolean isNullCodTipoCombustible(){
		return this.codTipoCombustibleNull;
	}
	public long getCodSubtipoCombustible() {
		return codSubtipoCombustible;
	}
	public void setCodSubtipoCombustible(long _codSubtipoCombustible){
		this.codSubtipoCombustible = _codSubtipoCombustible;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = false;
	}
	public void setNullCodSubtipoCombustible(){
		this.codSubtipoCombustible = 0L;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = true;
	}
	public static double sumCodSubtipoCombustible(Connection _connection,String _where) throws SQLException {
		return CencmbMixConsumos.sumByCriteria(_connection,_where,"COD_SUBTIPO_COMBUSTIBLE");
	}
	public boolean isNullCodSubtipoCombustible(){
		return this.codSubtipoCombustibleNull;
	}
	public long getNCombustible() {
		return nCombustible;
	}
	public void setNCombustible(long _nCombustible){
		this.nCombustible = _nCombustible;
		this.nCombustibleModified = true;
		this.nCombustibleNull = false;
	}
	public void setNullNCombustible(){
		this.nCombustible = 0L;
		this.nCombustibleModified = true;
		this.nCombustibleNull = true;
	}
	public static double sumNCombustible(Connection _connection,String _where) throws SQLException {
		return CencmbMixConsumos.sumByCriteria(_connection,_where,"N_COMBUSTIBLE");
	}
	public boolean isNullNCombustible(){
		return this.nCombustibleNull;
	}
	/**
	 * Returns 0 when VALOR is null; check isNullValor before treating 0 as a real amount.
	 */
	public double getValor() {
		return valor;
	}
	public void setValor(double _valor){
		this.valor = _valor;
		this.valorModified = true;
		this.valorNull = false;
	}
	public void setNullValor(){
		this.valor = 0;
		this.valorModified = true;
		this.valorNull = true;
	}
	public static double sumValor(Connection _connection,String _where) throws SQLException {
		return CencmbMixConsumos.sumByCriteria(_connection,_where,"VALOR");
	}
	public boolean isNullValor(){
		return this.valorNull;
	}
	public long getCodUnidad() {
		return codUnidad;
	}
	public void setCodUnidad(long _codUnidad){
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}
	public void setNullCodUnidad(){
		this.codUnidad = 0L;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}
	public static double sumCodUnidad(Connection _connection,String _where) throws SQLException {
		return CencmbMixConsumos.sumByCriteria(_connection,_where,"COD_UNIDAD");
	}
	public boolean isNullCodUnidad(){
		return this.codUnidadNull;
	}
	
	//Copy method
	public CencmbMixConsumos copy(){
		// The copy is filled through setters, so every column in it ends up marked modified
		// whatever the source's flags were; inserting a copy therefore names all twelve columns.
		// The optimistic lock value is copied too.
		CencmbMixConsumos newObj = new CencmbMixConsumos();
		if (this.nMixConsumosNull) {
			newObj.setNullNMixConsumos();
		} else {
			newObj.setNMixConsumos( this.getNMixConsumos() );
		}
		if (this.nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario( this.getNUsuario() );
		}
		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			// getFecHorAct returns the field itself and setFecHorAct stores it, so source and copy
			// share the same Date instance.
			newObj.setFecHorAct( this.getFecHorAct() );
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock( this.getOptimistLock() );
		}
		if (this.codCentralNull) {
			newObj.setNullCodCentral();
		} else {
			newObj.setCodCentral( this.getCodCentral() );
		}
		if (this.codGrupoNull) {
			newObj.setNullCodGrupo();
		} else {
			newObj.setCodGrupo( this.getCodGrupo() );
		}
		if (this.fechaNull) {
			newObj.setNullFecha();
		} else {
			// FECHA goes through setFecha, so the copied value passes through
			// simpleDateWithoutTime again.
			newObj.setFecha( this.getFecha() );
		}
		if (this.codTipoCombustibleNull) {
			newObj.setNullCodTipoCombustible();
		} else {
			newObj.setCodTipoCombustible( this.getCodTipoCombustible() );
		}
		if (this.codSubtipoCombustibleNull) {
			newObj.setNullCodSubtipoCombustible();
		} else {
			newObj.setCodSubtipoCombustible( this.getCodSubtipoCombustible() );
		}
		if (this.nCombustibleNull) {
			newObj.setNullNCombustible();
		} else {
			newObj.setNCombustible( this.getNCombustible() );
		}
		if (this.valorNull) {
			newObj.setNullValor();
		} else {
			newObj.setValor( this.getValor() );
		}
		if (this.codUnidadNull) {
			newObj.setNullCodUnidad();
		} else {
			newObj.setCodUnidad( this.getCodUnidad() );
		}
		return newObj;
	}
	
	/**
	 * Called after a successful write or a load, so that only later setter calls count as changes
	 * pending for the next update.
	 */
	protected void resetModifiedFlags() {
		this.nMixConsumosModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.codCentralModified = false;
		this.codGrupoModified = false;
		this.fechaModified = false;
		this.codTipoCombustibleModified = false;
		this.codSubtipoCombustibleModified = false;
		this.nCombustibleModified = false;
		this.valorModified = false;
		this.codUnidadModified = false;
	}
	
	/**
	 * Used by delete, so that inserting the same object again names every column, including null
	 * ones, which are then written as NULL.
	 */
	protected void setModifiedFlags() {
		this.nMixConsumosModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.codCentralModified = true;
		this.codGrupoModified = true;
		this.fechaModified = true;
		this.codTipoCombustibleModified = true;
		this.codSubtipoCombustibleModified = true;
		this.nCombustibleModified = true;
		this.valorModified = true;
		this.codUnidadModified = true;
	}
	
	/**
	 * The column order here fixes the binding order in insertAll, with OPTIMIST_LOCK last; a
	 * column added here must be bound at the same position there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_MIX_CONSUMOS" +
		"(N_MIX_CONSUMOS,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,COD_GRUPO,FECHA,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,VALOR,COD_UNIDAD,OPTIMIST_LOCK)" +
		" VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Builds an INSERT naming only modified columns, plus FEC_HOR_ACT and OPTIMIST_LOCK, which are
	 * always present. Unmodified columns are left out, so the database applies its own defaults to
	 * them. It always returns true; failures surface as SQLException.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		// These capacities are only starting sizes; StringBuffer grows as needed.
		StringBuffer strColumns = new StringBuffer( 179 );
		StringBuffer strValues = new StringBuffer( 36 );
		char cFirstTime = ' ';
		// A caller who set FEC_HOR_ACT, even to null via setNullFecHorAct, keeps that value;
		// otherwise the current time is used.
		if(!this.fecHorActModified){
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		// cFirstTime is a space before the first column and a comma after it. For example, after
		// only setValor(5.0) the columns read  "FEC_HOR_ACT","VALOR","OPTIMIST_LOCK" and the
		// values read  ?,?,?.
		if(this.nMixConsumosModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_MIX_CONSUMOS");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(this.nUsuarioModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_USUARIO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(this.fecHorActModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(this.codCentralModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_CENTRAL");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(this.codGrupoModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_GRUPO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(this.fechaModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FECHA");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(this.codTipoCombustibleModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_TIPO_COMBUSTIBLE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(this.codSubtipoCombustibleModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_SUBTIPO_COMBUSTIBLE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(this.nCombustibleModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_COMBUSTIBLE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(this.valorModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("VALOR");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if(this.codUnidadModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_UNIDAD");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, whatever optimistLockModified holds, so every
		// inserted row gets a lock value.
		strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';
		// The 43 covers the fixed INSERT text around the two lists.
		StringBuffer strSentence = new StringBuffer( 43 + strColumns.length() + strValues.length() );
		strSentence.append("INSERT INTO CENCMB_MIX_CONSUMOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Parameters must be bound in exactly the order columns were appended above; iIndex
			// advances only for modified columns, so skipping a test here would shift every later
			// value.
			ps = _connection.prepareStatement(strSentence.toString());
			if(this.nMixConsumosModified){
				if(this.nMixConsumosNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.nMixConsumos);
				}
				iIndex++;
			}
			if(this.nUsuarioModified){
				if(this.nUsuarioNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.nUsuario);
				}
				iIndex++;
			}
			if(this.fecHorActModified){
				if(this.fecHorActNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					// The Date is bound as a Timestamp built from its milliseconds, so any time of
					// day it carries is sent too.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(this.codCentralModified){
				if(this.codCentralNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codCentral);
				}
				iIndex++;
			}
			if(this.codGrupoModified){
				if(this.codGrupoNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codGrupo);
				}
				iIndex++;
			}
			if(this.fechaModified){
				if(this.fechaNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					// FECHA is also bound as a Timestamp, carrying whatever the field holds.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecha.getTime()));
				}
				iIndex++;
			}
			if(this.codTipoCombustibleModified){
				if(this.codTipoCombustibleNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codTipoCombustible);
				}
				iIndex++;
			}
			if(this.codSubtipoCombustibleModified){
				if(this.codSubtipoCombustibleNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codSubtipoCombustible);
				}
				iIndex++;
			}
			if(this.nCombustibleModified){
				if(this.nCombustibleNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.nCombustible);
				}
				iIndex++;
			}
			if(this.valorModified){
				if(this.valorNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex,this.valor);
				}
				iIndex++;
			}
			if(this.codUnidadModified){
				if(this.codUnidadNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codUnidad);
				}
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK and it is always 1; the object's own lock is
			// set to 1 before the statement runs, so it already holds 1 even if executeUpdate
			// throws.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		// Reached only when executeUpdate did not throw; after an exception the flags stay set, so
		// a retry rebuilds the same column list.
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes all twelve columns from SQL_INSERT_ALL regardless of modified flags. Unlike insert,
	 * it does not stamp FEC_HOR_ACT, so a null fecHorAct is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(CencmbMixConsumos.SQL_INSERT_ALL);
			if(this.nMixConsumosNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.nMixConsumos);
			}
			iIndex++;
			if(this.nUsuarioNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.nUsuario);
			}
			iIndex++;
			if(this.fecHorActNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if(this.codCentralNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codCentral);
			}
			iIndex++;
			if(this.codGrupoNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codGrupo);
			}
			iIndex++;
			if(this.fechaNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecha.getTime()));
			}
			iIndex++;
			if(this.codTipoCombustibleNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codTipoCombustible);
			}
			iIndex++;
			if(this.codSubtipoCombustibleNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codSubtipoCombustible);
			}
			iIndex++;
			if(this.nCombustibleNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.nCombustible);
			}
			iIndex++;
			if(this.valorNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex,this.valor);
			}
			iIndex++;
			if(this.codUnidadNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codUnidad);
			}
			iIndex++;
			// Position 12 is OPTIMIST_LOCK, always set to 1 as in insert.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	// You should use this to update your record
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		// Builds an UPDATE of the modified columns guarded by key and lock. On success it advances
		// the object's lock to match the row and clears the flags; if no row matches it throws and
		// leaves the object unchanged.
		StringBuffer strSet = new StringBuffer( 203 );
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Replaced below by the value computed from the current lock; 1 is only its starting
		// value.
		long lNextOptimistLock = 1;
		// Same rule as insert: FEC_HOR_ACT is stamped with the current time unless the caller set
		// it.
		if (!this.fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		if (this.nMixConsumosModified) {
			strSet.append(cFirstTime); strSet.append("N_MIX_CONSUMOS"); strSet.append("=?"); cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.nUsuarioModified) {
			strSet.append(cFirstTime); strSet.append("N_USUARIO"); strSet.append("=?"); cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.fecHorActModified) {
			strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?"); cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.codCentralModified) {
			strSet.append(cFirstTime); strSet.append("COD_CENTRAL"); strSet.append("=?"); cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.codGrupoModified) {
			strSet.append(cFirstTime); strSet.append("COD_GRUPO"); strSet.append("=?"); cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.fechaModified) {
			strSet.append(cFirstTime); strSet.append("FECHA"); strSet.append("=?"); cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.codTipoCombustibleModified) {
			strSet.append(cFirstTime); strSet.append("COD_TIPO_COMBUSTIBLE"); strSet.append("=?"); cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.codSubtipoCombustibleModified) {
			strSet.append(cFirstTime); strSet.append("COD_SUBTIPO_COMBUSTIBLE"); strSet.append("=?"); cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.nCombustibleModified) {
			strSet.append(cFirstTime); strSet.append("N_COMBUSTIBLE"); strSet.append("=?"); cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.valorModified) {
			strSet.append(cFirstTime); strSet.append("VALOR"); strSet.append("=?"); cFirstTime = ',';hasColumnToUpdate = true;
		}
		if (this.codUnidadModified) {
			strSet.append(cFirstTime); strSet.append("COD_UNIDAD"); strSet.append("=?"); cFirstTime = ',';hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? is always the last SET item, followed by the two WHERE parameters.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		// Because FEC_HOR_ACT is always modified by this point, this test holds on every call as
		// the code stands.
		if (hasColumnToUpdate) {
			// The 74 covers the fixed UPDATE and WHERE text.
			StringBuffer strSentence = new StringBuffer( 74 + strSet.length() );
			strSentence.append("UPDATE CENCMB_MIX_CONSUMOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_MIX_CONSUMOS=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
				if(this.nMixConsumosModified){
					if(this.nMixConsumosNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.nMixConsumos);
					}
					iIndex++;
				}
				if(this.nUsuarioModified){
					if(this.nUsuarioNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.nUsuario);
					}
					iIndex++;
				}
				if(this.fecHorActModified){
					if(this.fecHorActNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(this.codCentralModified){
					if(this.codCentralNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.codCentral);
					}
					iIndex++;
				}
				if(this.codGrupoModified){
					if(this.codGrupoNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.codGrupo);
					}
					iIndex++;
				}
				if(this.fechaModified){
					if(this.fechaNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecha.getTime()));
					}
					iIndex++;
				}
				if(this.codTipoCombustibleModified){
					if(this.codTipoCombustibleNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.codTipoCombustible);
					}
					iIndex++;
				}
				if(this.codSubtipoCombustibleModified){
					if(this.codSubtipoCombustibleNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.codSubtipoCombustible);
					}
					iIndex++;
				}
				if(this.nCombustibleModified){
					if(this.nCombustibleNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.nCombustible);
					}
					iIndex++;
				}
				if(this.valorModified){
					if(this.valorNull){
						ps.setNull(iIndex,java.sql.Types.DOUBLE);
					} else {
						ps.setDouble(iIndex,this.valor);
					}
					iIndex++;
				}
				if(this.codUnidadModified){
					if(this.codUnidadNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.codUnidad);
					}
					iIndex++;
				}
				// The lock cycles from 1 to 99: for example 5 becomes 6 and 99 becomes 1. Any
				// value of 99 or more resets to 1, and an object never loaded, with lock 0, sends
				// 1.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE clause binds the object's current key and the lock value it read; if
				// another writer has since advanced the row's lock, no row matches.
				ps.setLong(iIndex, this.nMixConsumos);
				iIndex++;
				ps.setLong(iIndex,this.optimistLock);
				// Zero affected rows means the key is gone or the lock moved on; the exception is
				// thrown before the object's lock or flags change, so the caller can reload and
				// retry.
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MIX_CONSUMOS");
				}
			} finally {
				if (ps!=null) ps.close();
			}
			// The new lock is stored only after the row accepted it, keeping the object and the
			// row in step for the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Both the key and the lock must match, the same guard that update uses.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_MIX_CONSUMOS WHERE N_MIX_CONSUMOS=? AND OPTIMIST_LOCK=?";
	/**
	 * Deletes by key and the lock last read or written; a stale lock or a missing row raises
	 * GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(CencmbMixConsumos.SQL_DELETE);
			ps.setLong(iIndex,this.nMixConsumos);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MIX_CONSUMOS");
			}
		} finally {
			if (ps!=null) ps.close();
		}
		// Field values and null flags are kept, and every column is marked modified, so the object
		// can be inserted again with all its values.
		this.setModifiedFlags();
		return true;
	}
	
	
	//Read methods
	
	private static final String SQL_READ = "SELECT * FROM CENCMB_MIX_CONSUMOS WHERE N_MIX_CONSUMOS=?";
	
	/**
	 * Returns a loaded object, or null when no row has that key. Closing the PreparedStatement
	 * also closes its ResultSet under JDBC.
	 */
	public static CencmbMixConsumos read(Connection _connection,long _nMixConsumos) throws java.sql.SQLException {
		CencmbMixConsumos refCencmbMixConsumos = new CencmbMixConsumos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(CencmbMixConsumos.SQL_READ);
		ps.setLong(iIndex,_nMixConsumos);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row is loaded; the query selects by N_MIX_CONSUMOS alone.
		if (rs.next()) {
			refCencmbMixConsumos.loadResultSet(rs);
		} else {
			refCencmbMixConsumos = null;
		}
		ps.close();
		return refCencmbMixConsumos;
	}
	
	/**
	 * Reads columns by name from the row the cursor already points at, so the caller must have
	 * called next() and seen true.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		this.nMixConsumos = _rs.getLong("N_MIX_CONSUMOS");
		// getLong returns 0 for SQL NULL, so wasNull straight after each read supplies the null
		// flag.
		this.nMixConsumosNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		// getDate is called twice when non-null. wasNull reflects the last read in either branch,
		// the second call or the only call, so the flag still matches the column.
		if (_rs.getDate("FEC_HOR_ACT")!=null) {
			this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		// Loading the lock is what lets a later update or delete on this object match the row.
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codCentral = _rs.getLong("COD_CENTRAL");
		this.codCentralNull = _rs.wasNull();
		this.codGrupo = _rs.getLong("COD_GRUPO");
		this.codGrupoNull = _rs.wasNull();
		if (_rs.getDate("FECHA")!=null) {
			this.fecha = new java.sql.Date(_rs.getDate("FECHA").getTime());
		} else {
			this.fecha = null;
		}
		this.fechaNull = _rs.wasNull();
		this.codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		this.codTipoCombustibleNull = _rs.wasNull();
		this.codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		this.codSubtipoCombustibleNull = _rs.wasNull();
		this.nCombustible = _rs.getLong("N_COMBUSTIBLE");
		this.nCombustibleNull = _rs.wasNull();
		this.valor = _rs.getDouble("VALOR");
		this.valorNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();
		// A freshly loaded object has nothing pending, so an update right after load writes only
		// FEC_HOR_ACT and OPTIMIST_LOCK.
		resetModifiedFlags();
	}
	
	/**
	 * _where and _sort are SQL fragments concatenated into the query text, and each is dropped
	 * when null or blank. All matching rows are loaded into memory; no match yields an empty
	 * Vector.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_MIX_CONSUMOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		// A plain Statement is used because the query text is built at run time; it is closed here
		// once all rows are read.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbMixConsumoses = new Vector();
		while (ls_rs.next()) {
			CencmbMixConsumos myCencmbMixConsumos = new CencmbMixConsumos();
			myCencmbMixConsumos.loadResultSet(ls_rs);
			myCencmbMixConsumoses.addElement(myCencmbMixConsumos);
		}
		ls_rs.close();myStatement.close();
		return myCencmbMixConsumoses;
	}
	
	/**
	 * Reads one row ahead: ne records whether the cursor is on a row that next() has not yet
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			// Advancing once here lets hasNext answer without moving the cursor; an empty result
			// makes ne false at once.
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Loads the current row, then advances, so each call returns one row. A call after the
		 * last row throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CencmbMixConsumos myCencmbMixConsumos = new CencmbMixConsumos();
				myCencmbMixConsumos.loadResultSet(rs);
				ne = rs.next();
				return myCencmbMixConsumos;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Closes the statement obtained from the result set and then the result set.
		 * searchIterator leaves both open, so callers must call this.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();rs.close();
		}
	}
	
	/**
	 * Same query building as search, but rows are loaded lazily through SQLIterator; the statement
	 * stays open until the iterator's close is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_MIX_CONSUMOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbMixConsumoses = new SQLIterator(ls_rs);
		return itCencmbMixConsumoses;
	}
	
	/**
	 * COUNT(*) always yields one row, so next() is called without checking its result; 0 means no
	 * rows matched.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MIX_CONSUMOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * Used by the sumXxx methods. SUM over no rows or only NULLs is SQL NULL, which getDouble
	 * returns as 0, so 0.0 also stands for "nothing to add up".
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_MIX_CONSUMOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * _function and _columnName are pasted into the SQL. BigDecimal results become Double and
	 * Timestamp results become java.sql.Date; other types pass through as the driver returns them.
	 * A SQL NULL result comes back as null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_MIX_CONSUMOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue()); // Returns a Java Double
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime()); // Returns a Java Date
			}
		}
		ls_rs.close();myStatement.close();
		return obj_result;
	}
	
	/**
	 * Maximum of any column under _where, converted as in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	
	/**
	 * Minimum of any column under _where, converted as in functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	/**
	 * Fetches the next value of sequence CENCMB_SEQ_MIX_CONSUMOS with Oracle's NEXTVAL FROM DUAL
	 * and stores it through setNMixConsumos, so the key counts as modified and insert will name
	 * it. If no row is returned, the key is left unchanged.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		Connection conn=null;
		ResultSet rs=null;
		Statement st=null;
		try {
			st=_connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_MIX_CONSUMOS.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setNMixConsumos(rs.getLong(1));
			}
			// The result set is closed only on the normal path; the statement is closed in finally
			// either way.
			rs.close();
		} finally {
			if (st!=null) st.close();
		}
	}
	
	// This retrieves a unique id for a record from the sequence
	public void newId() throws java.sql.SQLException {
		// Borrows a connection from isf.db.Pool for the sequence query and returns it in finally,
		// even when the query throws.
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId( conn );
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	} 
	
} // CencmbMixConsumos
