/*
 * Maps each row of table CENCMB_PPT_CALC_COSTES_DAT to one mutable object and runs its SQL over a
 * JDBC connection passed in by the caller. Every column has a value field, a null flag and a
 * modified flag. Setters update these flags, and loadResultSet fills all three from a row and then
 * clears the modified flags. insert and update build their statements only from modified columns,
 * while insertAll writes every column. OPTIMIST_LOCK acts as a row version: writes set or advance
 * it, and update and delete match on it, so an object should come from read, search or insert
 * before it is updated or deleted.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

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

public class CencmbPptCalcCostesDat {
	public long getIdCalcCostesDat(){
		return this.idCalcCostesDat;
	}
	/**
	 * Setting a column marks it modified, so insert and update include it, and clears its null
	 * flag. The other numeric setters below follow the same pattern.
	 */
	public void setIdCalcCostesDat(long _idCalcCostesDat){
		this.idCalcCostesDat=_idCalcCostesDat;
		this.idCalcCostesDatModified=true;
		this.idCalcCostesDatNull=false;
	}
	/**
	 * Stores 0 only as a placeholder. The null flag, not the value, makes insert and update bind
	 * SQL NULL.
	 */
	public void setNullIdCalcCostesDat(){
		this.idCalcCostesDat=0L;
		this.idCalcCostesDatModified=true;
		this.idCalcCostesDatNull=true;
	}
	/**
	 * Sums the column over rows matching _where through sumByCriteria and returns the result as a
	 * double. When no row matches, SQL SUM yields NULL, which getDouble reads as 0.0.
	 */
	public static double sumIdCalcCostesDat(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_CALC_COSTES_DAT");
	}
	public boolean isNullIdCalcCostesDat(){
		return this.idCalcCostesDatNull;
	}
	public long getIdCalcCostes(){
		return this.idCalcCostes;
	}
	public void setIdCalcCostes(long _idCalcCostes){
		this.idCalcCostes=_idCalcCostes;
		this.idCalcCostesModified=true;
		this.idCalcCostesNull=false;
	}
	public void setNullIdCalcCostes(){
		this.idCalcCostes=0L;
		this.idCalcCostesModified=true;
		this.idCalcCostesNull=true;
	}
	public static double sumIdCalcCostes(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_CALC_COSTES");
	}
	public boolean isNullIdCalcCostes(){
		return this.idCalcCostesNull;
	}
	public Date getFecha(){
		return this.fecha;
	}
	public void setFecha(Date _fecha){
		// The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is kept, and the
		// null flag follows whatever that call returns. setFechaExtended below keeps the value as
		// given.
		this.fecha=SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		this.fechaModified=true;
		this.fechaNull=this.fecha==null;
	}
	public void setFechaExtended(Date _fecha){
		this.fecha=_fecha;
		this.fechaModified=true;
		this.fechaNull=this.fecha==null;
	}
	public void setNullFecha(){
		this.fecha=null;
		this.fechaModified=true;
		this.fechaNull=true;
	}
	public boolean isNullFecha(){
		return this.fechaNull;
	}
	public double getEuro(){
		return this.euro;
	}
	public void setEuro(double _euro){
		this.euro=_euro;
		this.euroModified=true;
		this.euroNull=false;
	}
	public void setNullEuro(){
		this.euro=0.0;
		this.euroModified=true;
		this.euroNull=true;
	}
	public static double sumEuro(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"EURO");
	}
	public boolean isNullEuro(){
		return this.euroNull;
	}
	public double getDolar(){
		return this.dolar;
	}
	public void setDolar(double _dolar){
		this.dolar=_dolar;
		this.dolarModified=true;
		this.dolarNull=false;
	}
	public void setNullDolar(){
		this.dolar=0.0;
		this.dolarModified=true;
		this.dolarNull=true;
	}
	public static double sumDolar(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"DOLAR");
	}
	public boolean isNullDolar(){
		return this.dolarNull;
	}
	public long getNUsuario(){
		return this.nUsuario;
	}
	public void setNUsuario(long _nUsuario){
		this.nUsuario=_nUsuario;
		this.nUsuarioModified=true;
		this.nUsuarioNull=false;
	}
	public void setNullNUsuario(){
		this.nUsuario=0L;
		this.nUsuarioModified=true;
		this.nUsuarioNull=true;
	}
	public static double sumNUsuario(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}
	public boolean isNullNUsuario(){
		return this.nUsuarioNull;
	}
	public Date getFecHorAct(){
		return this.fecHorAct;
	}
	/**
	 * Unlike setFecha, this setter keeps the value as given, so it behaves the same as
	 * setFecHorActExtended.
	 */
	public void setFecHorAct(Date _fecHorAct){
		this.fecHorAct=_fecHorAct;
		this.fecHorActModified=true;
		this.fecHorActNull=this.fecHorAct==null;
	}
	public void setFecHorActExtended(Date _fecHorAct){
		this.fecHorAct=_fecHorAct;
		this.fecHorActModified=true;
		this.fecHorActNull=this.fecHorAct==null;
	}
	public void setNullFecHorAct(){
		this.fecHorAct=null;
		this.fecHorActModified=true;
		this.fecHorActNull=true;
	}
	public boolean isNullFecHorAct(){
		return this.fecHorActNull;
	}
	/**
	 * Holds the row version last read or written. update and delete send it in their WHERE clause,
	 * so it must match the stored row.
	 */
	public long getOptimistLock(){
		return this.optimistLock;
	}
	/**
	 * insert and a successful update overwrite this with the version they write. A value set by
	 * hand changes which version the next update or delete matches.
	 */
	public void setOptimistLock(long _optimistLock){
		this.optimistLock=_optimistLock;
		this.optimistLockModified=true;
		this.optimistLockNull=false;
	}
	public void setNullOptimistLock(){
		this.optimistLock=0L;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}
	public String getTipoCompra(){
		// Both a Java null and the literal text "null" read back as an empty string, while
		// isNullTipoCompra reports only the null flag. For example, after setTipoCompra("null")
		// this returns "" but isNullTipoCompra is false.
		if (this.tipoCompra == null) { return ""; }
		if (this.tipoCompra.equals("null")) { return ""; }
		return this.tipoCompra;
	}
	public void setTipoCompra(String _tipoCompra){
		this.tipoCompra=_tipoCompra;
		this.tipoCompraModified=true;
		// The null flag comes from the argument, so setTipoCompra(null) has the same effect as
		// setNullTipoCompra.
		this.tipoCompraNull=this.tipoCompra==null;
	}
	public void setNullTipoCompra(){
		this.tipoCompra=null;
		this.tipoCompraModified=true;
		this.tipoCompraNull=true;
	}
	public boolean isNullTipoCompra(){
		return this.tipoCompraNull;
	}
	/**
	 * Builds the copy through the public setters, so every column of the new object is marked
	 * modified and an insert on it writes all columns. fecha passes through setFecha and its date
	 * helper. A tipoCompra holding the text "null" is copied as "" because getTipoCompra is used.
	 */
	public CencmbPptCalcCostesDat copy(){
		CencmbPptCalcCostesDat newObj=new CencmbPptCalcCostesDat();
		
		if(this.idCalcCostesDatNull) newObj.setNullIdCalcCostesDat(); else newObj.setIdCalcCostesDat(this.getIdCalcCostesDat());
		if(this.idCalcCostesNull) newObj.setNullIdCalcCostes(); else newObj.setIdCalcCostes(this.getIdCalcCostes());
		if(this.fechaNull) newObj.setNullFecha(); else newObj.setFecha(this.getFecha());
		if(this.euroNull) newObj.setNullEuro(); else newObj.setEuro(this.getEuro());
		if(this.dolarNull) newObj.setNullDolar(); else newObj.setDolar(this.getDolar());
		if(this.nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario(this.getNUsuario());
		if(this.fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(this.getFecHorAct());
		if(this.optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(this.getOptimistLock());
		if(this.tipoCompraNull) newObj.setNullTipoCompra(); else newObj.setTipoCompra(this.getTipoCompra());
		
		return newObj;
	}
	/**
	 * Called after a successful write or load, so the next insert or update only sends columns
	 * changed since then.
	 */
	protected void resetModifiedFlags(){
		this.idCalcCostesDatModified = false;
		this.idCalcCostesModified = false;
		this.fechaModified = false;
		this.euroModified = false;
		this.dolarModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.tipoCompraModified = false;
	}
	/**
	 * Marks every column, so that both insert and update include all of them.
	 */
	protected void setModifiedFlags(){
		this.idCalcCostesDatModified = true;
		this.idCalcCostesModified = true;
		this.fechaModified = true;
		this.euroModified = true;
		this.dolarModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.tipoCompraModified = true;
	}
	/**
	 * Builds the column list and placeholder list in one fixed column order, then binds values in
	 * that same order, so the two blocks must stay in step. For example, with only idCalcCostesDat
	 * and euro set, the statement lists "ID_CALC_COSTES_DAT","EURO","FEC_HOR_ACT","OPTIMIST_LOCK"
	 * with four placeholders.
	 */
	public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns=new StringBuffer(117);
		StringBuffer strValues=new StringBuffer(27);
		PreparedStatement ps=null;
		// cFirstTime starts as a space and becomes a comma after the first column, so the lists
		// never need a trailing comma removed.
		char cFirstTime=' ';
		int iIndex=1;
		
		// Stamps the change time with the current moment unless the caller set it, so FEC_HOR_ACT
		// is always part of the insert.
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		
		if(this.idCalcCostesDatModified){
			strColumns.append(cFirstTime).append('"').append("ID_CALC_COSTES_DAT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(this.idCalcCostesModified){
			strColumns.append(cFirstTime).append('"').append("ID_CALC_COSTES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(this.fechaModified){
			strColumns.append(cFirstTime).append('"').append("FECHA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(this.euroModified){
			strColumns.append(cFirstTime).append('"').append("EURO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(this.dolarModified){
			strColumns.append(cFirstTime).append('"').append("DOLAR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(this.nUsuarioModified){
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(this.fecHorActModified){
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(this.tipoCompraModified){
			strColumns.append(cFirstTime).append('"').append("TIPO_COMPRA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is written on every insert whatever its modified flag says.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';
		
		StringBuffer strSentence=new StringBuffer(50+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_PPT_CALC_COSTES_DAT(");
		strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
		
		try{
			ps=_connection.prepareStatement(strSentence.toString());
			if(this.idCalcCostesDatModified){
				if(this.idCalcCostesDatNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,this.idCalcCostesDat);
				iIndex++;
			}
			if(this.idCalcCostesModified){
				if(this.idCalcCostesNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,this.idCalcCostes);
				iIndex++;
			}
			if(this.fechaModified){
				// Date columns are bound as a Timestamp built from the millisecond time, so any
				// time part held in the Date reaches the database.
				if(this.fechaNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(this.fecha.getTime()));
				iIndex++;
			}
			if(this.euroModified){
				if(this.euroNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,this.euro);
				iIndex++;
			}
			if(this.dolarModified){
				if(this.dolarNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,this.dolar);
				iIndex++;
			}
			if(this.nUsuarioModified){
				if(this.nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,this.nUsuario);
				iIndex++;
			}
			if(this.fecHorActModified){
				if(this.fecHorActNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}
			if(this.tipoCompraModified){
				if(this.tipoCompraNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,this.tipoCompra);
				iIndex++;
			}
			// A new row starts at version 1 and the field is set to match, so an update right
			// after the insert finds the row.
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}finally{
			if(ps!=null)ps.close();
		}
		// Flags are cleared only after executeUpdate returns. If it throws, the modified columns
		// stay marked and a retry sends them again.
		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Writes every column in one fixed statement and ignores the modified flags. Any column never
	 * set is bound as SQL NULL because its null flag starts true. Unlike insert, it does not stamp
	 * FEC_HOR_ACT.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps=null;
		int iIndex=1;
		
		try{
			ps=_connection.prepareStatement("INSERT INTO CENCMB_PPT_CALC_COSTES_DAT(ID_CALC_COSTES_DAT,ID_CALC_COSTES,FECHA,EURO,DOLAR,N_USUARIO,FEC_HOR_ACT,TIPO_COMPRA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");
			if(this.idCalcCostesDatNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,this.idCalcCostesDat);
			iIndex++;
			if(this.idCalcCostesNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,this.idCalcCostes);
			iIndex++;
			if(this.fechaNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(this.fecha.getTime()));
			iIndex++;
			if(this.euroNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,this.euro);
			iIndex++;
			if(this.dolarNull) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble(iIndex,this.dolar);
			iIndex++;
			if(this.nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,this.nUsuario);
			iIndex++;
			if(this.fecHorActNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
			iIndex++;
			if(this.tipoCompraNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,this.tipoCompra);
			iIndex++;
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}finally{
			if(ps!=null)ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Sends only modified columns plus the next lock value, and matches the row on both its id and
	 * the lock value this object holds. When no row matches, because the row is gone or another
	 * write advanced its lock, it throws GcgcCorruptedRegisterException and leaves the object's
	 * lock and flags unchanged.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		StringBuffer strSet=new StringBuffer(135);
		PreparedStatement psUpdate=null;
		char cFirstTime=' ';
		int iIndex=1;
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1L;
		
		// FEC_HOR_ACT is stamped here when the caller did not set it, so fecHorActModified is true
		// afterwards and hasColumnToUpdate always ends true.
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		
		if(this.idCalcCostesDatModified){
			strSet.append(cFirstTime).append("ID_CALC_COSTES_DAT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.idCalcCostesModified){
			strSet.append(cFirstTime).append("ID_CALC_COSTES").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.fechaModified){
			strSet.append(cFirstTime).append("FECHA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.euroModified){
			strSet.append(cFirstTime).append("EURO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.dolarModified){
			strSet.append(cFirstTime).append("DOLAR").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.nUsuarioModified){
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.fecHorActModified){
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.tipoCompraModified){
			strSet.append(cFirstTime).append("TIPO_COMPRA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// OPTIMIST_LOCK always comes last in SET, and the two WHERE placeholders follow it, which
		// fixes the binding order used below.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		
		if(hasColumnToUpdate){
			StringBuffer strSentence=new StringBuffer(85+strSet.length());
			strSentence.append("UPDATE CENCMB_PPT_CALC_COSTES_DAT SET ").append(strSet).append(" WHERE ID_CALC_COSTES_DAT=? AND OPTIMIST_LOCK=?");
			
			try{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if(this.idCalcCostesDatModified){
					if(this.idCalcCostesDatNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,this.idCalcCostesDat);
					iIndex++;
				}
				if(this.idCalcCostesModified){
					if(this.idCalcCostesNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,this.idCalcCostes);
					iIndex++;
				}
				if(this.fechaModified){
					if(this.fechaNull) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp(iIndex,new Timestamp(this.fecha.getTime()));
					iIndex++;
				}
				if(this.euroModified){
					if(this.euroNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,this.euro);
					iIndex++;
				}
				if(this.dolarModified){
					if(this.dolarNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,this.dolar);
					iIndex++;
				}
				if(this.nUsuarioModified){
					if(this.nUsuarioNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,this.nUsuario);
					iIndex++;
				}
				if(this.fecHorActModified){
					if(this.fecHorActNull) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}
				if(this.tipoCompraModified){
					if(this.tipoCompraNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,this.tipoCompra);
					iIndex++;
				}
				// the lock counter wraps back to 1 after 99
				if(this.optimistLock<99)lNextOptimistLock=this.optimistLock+1;
				// Example: a lock of 5 is written as 6, while a lock of 99 or more leaves
				// lNextOptimistLock at its initial 1.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE clause uses the id field as it is now. If idCalcCostesDat was itself
				// modified, the same new value goes into both SET and WHERE.
				psUpdate.setLong(iIndex,this.idCalcCostesDat);iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);
				
				if(psUpdate.executeUpdate()==0){throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_COSTES_DAT");}
			}finally{
				if(psUpdate!=null)psUpdate.close();
			}
			// The object takes the new lock only after the row was written, so it stays in step
			// with the stored version for the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Removes the row only if both id and lock match this object's values, and throws
	 * GcgcCorruptedRegisterException when nothing was deleted. The field values are kept.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps=null;
		int iIndex=1;
		
		try{
			ps=_connection.prepareStatement("DELETE FROM CENCMB_PPT_CALC_COSTES_DAT WHERE ID_CALC_COSTES_DAT=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex,this.idCalcCostesDat);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			
			if(ps.executeUpdate()==0){throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_COSTES_DAT");}
		}finally{
			if(ps!=null)ps.close();
		}
		// After a delete the object no longer has a stored row, so every column is marked and a
		// later insert writes the full set.
		this.setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the given id. Otherwise it loads the first row with all
	 * modified flags cleared, ready for update or delete.
	 */
	public static CencmbPptCalcCostesDat read(Connection _connection,long _idCalcCostesDat) throws SQLException{
		CencmbPptCalcCostesDat refCencmbPptCalcCostesDat=new CencmbPptCalcCostesDat();
		PreparedStatement ps=null;
		int iIndex=1;
		
		ps=_connection.prepareStatement("SELECT * FROM CENCMB_PPT_CALC_COSTES_DAT WHERE ID_CALC_COSTES_DAT=?");
		ps.setLong(iIndex,_idCalcCostesDat);
		iIndex++;
		
		ResultSet rs=ps.executeQuery();
		if(rs.next()){refCencmbPptCalcCostesDat.loadResultSet(rs);}else{refCencmbPptCalcCostesDat=null;}
		ps.close();
		return refCencmbPptCalcCostesDat;
	}
	/**
	 * Reads the current row by column name and sets each null flag from wasNull right after its
	 * getter. It does not move the cursor, so callers must position the ResultSet first.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		this.idCalcCostesDat=_rs.getLong("ID_CALC_COSTES_DAT");
		this.idCalcCostesDatNull=_rs.wasNull();
		this.idCalcCostes=_rs.getLong("ID_CALC_COSTES");
		this.idCalcCostesNull=_rs.wasNull();
		// For a non-null value getDate is called twice, and wasNull then refers to the second
		// call. Either way fechaNull is true exactly when FECHA is SQL NULL.
		if(_rs.getDate("FECHA")!=null)this.fecha=new java.sql.Date((_rs.getDate("FECHA")).getTime());else this.fecha=null;
		this.fechaNull=_rs.wasNull();
		this.euro=_rs.getDouble("EURO");
		this.euroNull=_rs.wasNull();
		this.dolar=_rs.getDouble("DOLAR");
		this.dolarNull=_rs.wasNull();
		this.nUsuario=_rs.getLong("N_USUARIO");
		this.nUsuarioNull=_rs.wasNull();
		if(_rs.getDate("FEC_HOR_ACT")!=null)this.fecHorAct=new java.sql.Date((_rs.getDate("FEC_HOR_ACT")).getTime());else this.fecHorAct=null;
		this.fecHorActNull=_rs.wasNull();
		this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();
		this.tipoCompra=_rs.getString("TIPO_COMPRA");
		this.tipoCompraNull=_rs.wasNull();
		
		// Clearing the flags makes the loaded values count as unchanged, so an update after only
		// setEuro sends just EURO, FEC_HOR_ACT and the lock.
		this.resetModifiedFlags();
	}
	/**
	 * Appends _where after WHERE and _sort after ORDER BY as raw SQL text, skipping either one
	 * when it is null or blank. It loads every matching row into a Vector of instances, and with
	 * neither argument given it reads the whole table.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException{
		String query="SELECT * FROM CENCMB_PPT_CALC_COSTES_DAT ";
		
		if(_where!=null && _where.trim().length()>0)query+="WHERE "+_where+" ";
		if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
		
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCencmbPptCalcCostesDates=new Vector();
		while(ls_rs.next()){
			CencmbPptCalcCostesDat myCencmbPptCalcCostesDat=new CencmbPptCalcCostesDat();
			myCencmbPptCalcCostesDat.loadResultSet(ls_rs);
			myCencmbPptCalcCostesDates.addElement(myCencmbPptCalcCostesDat);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPptCalcCostesDates;
	}
	/**
	 * Runs the same query as search but hands the open ResultSet to an SQLIterator instead of
	 * reading all rows. The statement stays open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException{
		String query="SELECT * FROM CENCMB_PPT_CALC_COSTES_DAT ";
		
		if(_where!=null && _where.trim().length()>0)query+="WHERE "+_where+" ";
		if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
		
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCencmbPptCalcCostesDates=new SQLIterator(ls_rs);
		return itCencmbPptCalcCostesDates;
	}
	/**
	 * COUNT(*) always yields exactly one row, so the single next call needs no check. A blank
	 * _where counts the whole table.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CALC_COSTES_DAT ";
		
		if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * Shared by the public sum methods, each of which passes a fixed column name. The aggregate
	 * query always returns one row, so next is not checked.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PPT_CALC_COSTES_DAT ";
		
		if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Applies _function to _columnName over matching rows and converts the driver's result type:
	 * BigDecimal becomes Double and Timestamp becomes java.sql.Date, while any other type is
	 * returned as read. A NULL aggregate, as when no row matches, gives null.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_PPT_CALC_COSTES_DAT ";
		
		if(_where!=null && _where.trim().length()>0)query+="WHERE "+_where+" ";
		
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if(ls_rs.next()){
			obj_result=ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal){
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			}else if(obj_result instanceof Timestamp){
				obj_result=new java.sql.Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Unlike the sum methods, the column name here comes from the caller. For example,
	 * maxByCriteria(conn, null, "EURO") returns the largest EURO in the whole table.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	/**
	 * Takes the next value of sequence CENCMB_SEQ_PPT_CALC_COSTES_DAT from the default generator,
	 * passing this class name. It stores the value through setIdCalcCostesDat, so the id is marked
	 * modified for the following insert.
	 */
	public void newId(Connection _connection) throws SQLException{
		this.setIdCalcCostesDat(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_CALC_COSTES_DAT",this.getClass().getName(),_connection));
		
	}
	
	/**
	 * Borrows a connection from the shared Pool just for the sequence call and returns it in
	 * finally, also when the call throws.
	 */
	public void newId() throws SQLException{
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try{
			conn=refPool.getConnection();
			this.newId(conn);
		}finally{
			if(conn!=null) refPool.freeConnection(conn);
		}
	}
	
	/**
	 * Reads one row ahead: ne tells whether the ResultSet is positioned on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException{
			this.rs=_rs;
			// Advancing in the constructor lets hasNext answer without touching the ResultSet. An
			// empty result leaves ne false from the start.
			ne=this.rs.next();
		}
		
		public boolean hasNext() throws SQLException{
			return this.ne;
		}
		
		/**
		 * Builds an object from the current row, then moves to the next row. Past the end it
		 * throws NoSuchElementException.
		 */
		public Object next() throws SQLException{
			if(this.hasNext()){
				CencmbPptCalcCostesDat myCencmbPptCalcCostesDat=new CencmbPptCalcCostesDat();
				myCencmbPptCalcCostesDat.loadResultSet(rs);
				ne=rs.next();
				return myCencmbPptCalcCostesDat;
			}else{
				throw new NoSuchElementException();
			}
			
		}
		
		/**
		 * Closes the statement that produced the ResultSet, which searchIterator left open, and
		 * then the ResultSet itself.
		 */
		public void close() throws SQLException{
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
	
	private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_PPT_CALC_COSTES_DAT(ID_CALC_COSTES_DAT,ID_CALC_COSTES,FECHA,EURO,DOLAR,N_USUARIO,FEC_HOR_ACT,TIPO_COMPRA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE="DELETE FROM CENCMB_PPT_CALC_COSTES_DAT WHERE ID_CALC_COSTES_DAT=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ="SELECT * FROM CENCMB_PPT_CALC_COSTES_DAT WHERE ID_CALC_COSTES_DAT=?";
	
	// Class attributes declaration
	private long idCalcCostesDat;
	/**
	 * Each column has three fields: the value, a null flag that starts true, and a modified flag
	 * that starts false. A fresh object therefore reads as all-null, and insert on it sends only
	 * the stamped FEC_HOR_ACT and OPTIMIST_LOCK.
	 */
	private boolean idCalcCostesDatNull=true;
	private boolean idCalcCostesDatModified=false;
	private long idCalcCostes;
	private boolean idCalcCostesNull=true;
	private boolean idCalcCostesModified=false;
	private Date fecha;
	private boolean fechaNull=true;
	private boolean fechaModified=false;
	private double euro;
	private boolean euroNull=true;
	private boolean euroModified=false;
	private double dolar;
	private boolean dolarNull=true;
	private boolean dolarModified=false;
	private long nUsuario;
	private boolean nUsuarioNull=true;
	private boolean nUsuarioModified=false;
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	/**
	 * Row version: insert sets it to 1, and each update advances it from 1 up to 99 and then wraps
	 * it back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String tipoCompra;
	private boolean tipoCompraNull=true;
	private boolean tipoCompraModified=false;
}
