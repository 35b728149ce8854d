/*
 * Maps one row of table CENBDM_NOTIF_CALC to an object. Each column has a value field, a Null flag
 * and a Modified flag, which the setters change together and which loads and writes clear. insert
 * and update build their SQL from only the modified columns, then bind parameters in that same
 * column order, so the two passes must stay aligned. OPTIMIST_LOCK works as a version counter:
 * inserts write 1, and update and delete match the row on ID_NOTIF_CALC plus the held lock value.
 * Static methods run searches, counts and aggregates over the table, and newId takes the key from
 * a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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


/**
 * Instances start with every column NULL and unmodified. A read, search or iterator fills them,
 * setters mark changes, and the write methods clear the marks once their statement succeeds.
 */
public class CenbdmNotifCalc
{

	/**
	 * Lists all nine columns in the fixed order that insertAll binds them in, with OPTIMIST_LOCK
	 * last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_NOTIF_CALC(ID_NOTIF_CALC,FEC_HOR_ACT,COD_USUARIO_ACT,EMAIL,COD_MEDIDA,FECHA_DESDE_TS,FECHA_HASTA_TS,COD_MEDIDA_DISP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * Matches on both key and lock value, so a row whose lock changed since it was loaded is not
	 * deleted and the statement reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDM_NOTIF_CALC WHERE ID_NOTIF_CALC=? AND OPTIMIST_LOCK=?";

	/**
	 * loadResultSet reads the columns by name, so the column order of SELECT * does not matter
	 * here.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDM_NOTIF_CALC WHERE ID_NOTIF_CALC=?";


	/**
	 * A primitive long cannot hold NULL, so the Null flag records a database NULL. The Modified
	 * flag decides whether insert and update include the column; the other columns use the same
	 * pattern.
	 */
	private long idNotifCalc;

	private boolean idNotifCalcNull;

	private boolean idNotifCalcModified;

	private Date fecHorAct;

	private boolean fecHorActNull;

	private boolean fecHorActModified;

	private String codUsuarioAct;

	private boolean codUsuarioActNull;

	private boolean codUsuarioActModified;

	/**
	 * Holds the version last loaded or written. update and delete match the row against whatever
	 * value this holds, and insert and update include the column whatever its Modified flag says.
	 */
	private long optimistLock;

	private boolean optimistLockNull;

	private boolean optimistLockModified;

	private String email;

	private boolean emailNull;

	private boolean emailModified;

	private long codMedida;

	private boolean codMedidaNull;

	private boolean codMedidaModified;

	private Timestamp fechaDesdeTs;

	private boolean fechaDesdeTsNull;

	private boolean fechaDesdeTsModified;

	private Timestamp fechaHastaTs;

	private boolean fechaHastaTsNull;

	private boolean fechaHastaTsModified;

	private long codMedidaDisp;

	private boolean codMedidaDispNull;

	private boolean codMedidaDispModified;


	{
		// With every column NULL and unmodified, a fresh object passed to insert writes only
		// OPTIMIST_LOCK until setters are called.
		idNotifCalcNull=true;
		idNotifCalcModified=false;
		fecHorActNull=true;
		fecHorActModified=false;
		codUsuarioActNull=true;
		codUsuarioActModified=false;
		optimistLockNull=true;
		optimistLockModified=false;
		emailNull=true;
		emailModified=false;
		codMedidaNull=true;
		codMedidaModified=false;
		fechaDesdeTsNull=true;
		fechaDesdeTsModified=false;
		fechaHastaTsNull=true;
		fechaHastaTsModified=false;
		codMedidaDispNull=true;
		codMedidaDispModified=false;
	}


	public long getIdNotifCalc() {
		return idNotifCalc;
	}


	/**
	 * Any value, including 0, marks the key as set and modified.
	 */
	public void setIdNotifCalc(long _idNotifCalc) {
		this.idNotifCalc=_idNotifCalc;
		idNotifCalcModified=true;
		idNotifCalcNull=false;
	}


	/**
	 * The getter then returns 0, so callers must use isNullIdNotifCalc to tell NULL from a real
	 * zero.
	 */
	public void setNullIdNotifCalc() {
		idNotifCalc=0;
		idNotifCalcModified=true;
		idNotifCalcNull=true;
	}


	/**
	 * Sums over the rows matching _where, which is placed after WHERE as given; a null or blank
	 * string sums the whole table.
	 */
	public static double sumIdNotifCalc(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_NOTIF_CALC");
	}


	public boolean isNullIdNotifCalc() {
		return idNotifCalcNull;
	}


	public Date getFecHorAct() {
		return fecHorAct;
	}


	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct=_fecHorAct;
		fecHorActModified=true;
		// Passing null has the same effect as setNullFecHorAct: the column is still marked
		// modified and is written as NULL.
		fecHorActNull=(fecHorAct==null);
	}


	/**
	 * Does exactly what setFecHorAct does.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}


	public void setNullFecHorAct() {
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}


	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}


	/**
	 * Returns an empty string both for a null field and for the literal text "null", so use
	 * isNullCodUsuarioAct to learn the real NULL state.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct==null )
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}


	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct=_codUsuarioAct;
		codUsuarioActModified=true;
		codUsuarioActNull=(codUsuarioAct==null);
	}


	public void setNullCodUsuarioAct() {
		codUsuarioAct=null;
		codUsuarioActModified=true;
		codUsuarioActNull=true;
	}


	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}


	public long getOptimistLock() {
		return optimistLock;
	}


	/**
	 * The Null flag is cleared for any value, including 0.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}


	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}


	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}


	/**
	 * Uses the same mapping as getCodUsuarioAct: null or the text "null" comes back as an empty
	 * string.
	 */
	public String getEmail() {
		if (email==null )
			return "";
		if (email.equals("null"))
			return "";
		return email;
	}


	public void setEmail(String _email) {
		this.email=_email;
		emailModified=true;
		emailNull=(email==null);
	}


	public void setNullEmail() {
		email=null;
		emailModified=true;
		emailNull=true;
	}


	public boolean isNullEmail() {
		return emailNull;
	}


	public long getCodMedida() {
		return codMedida;
	}


	public void setCodMedida(long _codMedida) {
		this.codMedida=_codMedida;
		codMedidaModified=true;
		codMedidaNull=false;
	}


	public void setNullCodMedida() {
		codMedida=0;
		codMedidaModified=true;
		codMedidaNull=true;
	}


	public static double sumCodMedida(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_MEDIDA");
	}


	public boolean isNullCodMedida() {
		return codMedidaNull;
	}


	public Timestamp getFechaDesdeTs() {
		return fechaDesdeTs;
	}


	public void setFechaDesdeTs(Timestamp _fechaDesdeTs) {
		this.fechaDesdeTs=_fechaDesdeTs;
		fechaDesdeTsModified=true;
		fechaDesdeTsNull=(fechaDesdeTs==null);
	}


	public void setNullFechaDesdeTs() {
		fechaDesdeTs=null;
		fechaDesdeTsModified=true;
		fechaDesdeTsNull=true;
	}


	public boolean isNullFechaDesdeTs() {
		return fechaDesdeTsNull;
	}


	public Timestamp getFechaHastaTs() {
		return fechaHastaTs;
	}


	public void setFechaHastaTs(Timestamp _fechaHastaTs) {
		this.fechaHastaTs=_fechaHastaTs;
		fechaHastaTsModified=true;
		fechaHastaTsNull=(fechaHastaTs==null);
	}


	public void setNullFechaHastaTs() {
		fechaHastaTs=null;
		fechaHastaTsModified=true;
		fechaHastaTsNull=true;
	}


	public boolean isNullFechaHastaTs() {
		return fechaHastaTsNull;
	}


	public long getCodMedidaDisp() {
		return codMedidaDisp;
	}


	public void setCodMedidaDisp(long _codMedidaDisp) {
		this.codMedidaDisp=_codMedidaDisp;
		codMedidaDispModified=true;
		codMedidaDispNull=false;
	}


	public void setNullCodMedidaDisp() {
		codMedidaDisp=0;
		codMedidaDispModified=true;
		codMedidaDispNull=true;
	}


	public static double sumCodMedidaDisp(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_MEDIDA_DISP");
	}


	public boolean isNullCodMedidaDisp() {
		return codMedidaDispNull;
	}


	/**
	 * Copies through the public setters, so every column of the copy is marked modified, whatever
	 * the source's flags are. The string getters turn the text "null" into "", and Date and
	 * Timestamp values are shared references rather than new objects.
	 */
	public CenbdmNotifCalc copy() {
		CenbdmNotifCalc newObj=new CenbdmNotifCalc();
		if (idNotifCalcNull)
			newObj.setNullIdNotifCalc();
		else
			newObj.setIdNotifCalc(getIdNotifCalc());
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
		if (emailNull)
			newObj.setNullEmail();
		else
			newObj.setEmail(getEmail());
		if (codMedidaNull)
			newObj.setNullCodMedida();
		else
			newObj.setCodMedida(getCodMedida());
		if (fechaDesdeTsNull)
			newObj.setNullFechaDesdeTs();
		else
			newObj.setFechaDesdeTs(getFechaDesdeTs());
		if (fechaHastaTsNull)
			newObj.setNullFechaHastaTs();
		else
			newObj.setFechaHastaTs(getFechaHastaTs());
		if (codMedidaDispNull)
			newObj.setNullCodMedidaDisp();
		else
			newObj.setCodMedidaDisp(getCodMedidaDisp());
		return newObj;
	}


	/**
	 * Called after each successful write and after a load, so that the next update sends only the
	 * columns changed since then.
	 */
	protected void resetModifiedFlags() {
		idNotifCalcModified=false;
		fecHorActModified=false;
		codUsuarioActModified=false;
		optimistLockModified=false;
		emailModified=false;
		codMedidaModified=false;
		fechaDesdeTsModified=false;
		fechaHastaTsModified=false;
		codMedidaDispModified=false;
	}


	/**
	 * delete calls this so that the object, which keeps its values, writes every column on a later
	 * insert.
	 */
	protected void setModifiedFlags() {
		idNotifCalcModified=true;
		fecHorActModified=true;
		codUsuarioActModified=true;
		optimistLockModified=true;
		emailModified=true;
		codMedidaModified=true;
		fechaDesdeTsModified=true;
		fechaHastaTsModified=true;
		codMedidaDispModified=true;
	}


	/**
	 * Returns true or throws; it never returns false. Example: if only the key and EMAIL are
	 * modified, the SQL is INSERT INTO CENBDM_NOTIF_CALC( "ID_NOTIF_CALC","EMAIL","OPTIMIST_LOCK")
	 * VALUES ( ?,?,?), and parameters 1 to 3 receive the key, the email and 1.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns=new StringBuffer(137);
		StringBuffer strValues=new StringBuffer(27);
		// Puts a leading space before the first item and a comma before each later one, so neither
		// list needs trimming.
		char cFirstTime=' ';
	
		if (idNotifCalcModified) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_NOTIF_CALC");strColumns.append('"');	strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
		}
	
		if (fecHorActModified) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');	strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
		}
	
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_USUARIO_ACT");strColumns.append('"');	strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
		}
	
		if (emailModified) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("EMAIL");strColumns.append('"');	strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
		}
	
		if (codMedidaModified) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_MEDIDA");strColumns.append('"');	strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
		}
	
		if (fechaDesdeTsModified) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FECHA_DESDE_TS");strColumns.append('"');	strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
		}
	
		if (fechaHastaTsModified) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FECHA_HASTA_TS");strColumns.append('"');	strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
		}
	
		if (codMedidaDispModified) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_MEDIDA_DISP");strColumns.append('"');	strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
		}
	
		// Added unconditionally, so the column list is never empty, even when nothing was
		// modified.
		strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');	strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
	

		StringBuffer strSentence=new StringBuffer(41+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDM_NOTIF_CALC(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(strSentence.toString());
	
				// The binding order must mirror the column order built above, because iIndex
				// advances only for included columns.
				if (idNotifCalcModified) {
					if (idNotifCalcNull)
						ps.setNull(iIndex,Types.NUMERIC);
					else
						ps.setLong(iIndex,idNotifCalc);
					iIndex++;
				}
	
				if (fecHorActModified) {
					// FEC_HOR_ACT holds a java.sql.Date but is bound as a Timestamp built from its
					// milliseconds.
					if (fecHorActNull)
						ps.setNull(iIndex,Types.DATE);
					else
						ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
	
				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						ps.setNull(iIndex,Types.VARCHAR);
					else
						ps.setString(iIndex,codUsuarioAct);
					iIndex++;
				}
	
				if (emailModified) {
					if (emailNull)
						ps.setNull(iIndex,Types.VARCHAR);
					else
						ps.setString(iIndex,email);
					iIndex++;
				}
	
				if (codMedidaModified) {
					if (codMedidaNull)
						ps.setNull(iIndex,Types.NUMERIC);
					else
						ps.setLong(iIndex,codMedida);
					iIndex++;
				}
	
				if (fechaDesdeTsModified) {
					if (fechaDesdeTsNull)
						ps.setNull(iIndex,Types.TIMESTAMP);
					else
						ps.setTimestamp(iIndex,fechaDesdeTs);
					iIndex++;
				}
	
				if (fechaHastaTsModified) {
					if (fechaHastaTsNull)
						ps.setNull(iIndex,Types.TIMESTAMP);
					else
						ps.setTimestamp(iIndex,fechaHastaTs);
					iIndex++;
				}
	
				if (codMedidaDispModified) {
					if (codMedidaDispNull)
						ps.setNull(iIndex,Types.NUMERIC);
					else
						ps.setLong(iIndex,codMedidaDisp);
					iIndex++;
				}
	
				// The lock is written as 1 whatever this object held before, and it is set on the
				// object before the statement runs.
				ps.setLong(iIndex,1);setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		// Reached only if executeUpdate did not throw, so the modified flags stay set after a
		// failure.
		resetModifiedFlags();
		return true;
	}


	/**
	 * Writes every column regardless of the Modified flags and binds NULL wherever a Null flag is
	 * set. The timestamps are bound from their milliseconds, and the lock is written as 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_INSERT_ALL);

				if (idNotifCalcNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idNotifCalc);
				iIndex++;
				if (fecHorActNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				iIndex++;
				if (codUsuarioActNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codUsuarioAct);
				iIndex++;
				if (emailNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,email);
				iIndex++;
				if (codMedidaNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codMedida);
				iIndex++;
				if (fechaDesdeTsNull)
					ps.setNull(iIndex,Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex,new Timestamp(fechaDesdeTs.getTime()));
				iIndex++;
				if (fechaHastaTsNull)
					ps.setNull(iIndex,Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex,new Timestamp(fechaHastaTs.getTime()));
				iIndex++;
				if (codMedidaDispNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codMedidaDisp);
				iIndex++;
				ps.setLong(iIndex,1);setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}


	/**
	 * Sends only the modified columns plus the next lock value, matching the row on key and
	 * current lock. If nothing besides the lock was modified, no statement runs and true is
	 * returned. A result of zero rows throws GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet=new StringBuffer(155);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
	
		if (idNotifCalcModified) {
			strSet.append(cFirstTime);strSet.append("ID_NOTIF_CALC").append("=?");cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if (fecHorActModified) {
			strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT").append("=?");cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);strSet.append("COD_USUARIO_ACT").append("=?");cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if (emailModified) {
			strSet.append(cFirstTime);strSet.append("EMAIL").append("=?");cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if (codMedidaModified) {
			strSet.append(cFirstTime);strSet.append("COD_MEDIDA").append("=?");cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if (fechaDesdeTsModified) {
			strSet.append(cFirstTime);strSet.append("FECHA_DESDE_TS").append("=?");cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if (fechaHastaTsModified) {
			strSet.append(cFirstTime);strSet.append("FECHA_HASTA_TS").append("=?");cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if (codMedidaDispModified) {
			strSet.append(cFirstTime);strSet.append("COD_MEDIDA_DISP").append("=?");cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		// Follows the last modified column with a comma, or with the leading space when none was
		// modified; in that case the statement below is skipped.
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK").append("=?");

		if(hasColumnToUpdate){
			StringBuffer strSentence=new StringBuffer(71+strSet.length());
			strSentence.append("UPDATE CENBDM_NOTIF_CALC SET ").append(strSet).append(" WHERE ID_NOTIF_CALC=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try {
				 psUpdate=_connection.prepareStatement(strSentence.toString());

				if (idNotifCalcModified) {
					if (idNotifCalcNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idNotifCalc);
					iIndex++;
				}

				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}

				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codUsuarioAct);
					iIndex++;
				}

				if (emailModified) {
					if (emailNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,email);
					iIndex++;
				}

				if (codMedidaModified) {
					if (codMedidaNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codMedida);
					iIndex++;
				}

				if (fechaDesdeTsModified) {
					if (fechaDesdeTsNull)
						psUpdate.setNull(iIndex,Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex,fechaDesdeTs);
					iIndex++;
				}

				if (fechaHastaTsModified) {
					if (fechaHastaTsNull)
						psUpdate.setNull(iIndex,Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex,fechaHastaTs);
					iIndex++;
				}

				if (codMedidaDispModified) {
					if (codMedidaDispNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codMedidaDisp);
					iIndex++;
				}

				// the lock counter wraps back to 1 after 99
				if(optimistLock<99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;
				// Example: a loaded lock of 5 is matched in the WHERE clause and replaced by 6; a
				// lock of 99 is replaced by 1.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				// The WHERE key is the current field value, so after setIdNotifCalc the statement
				// looks for a row with the new key.
				psUpdate.setLong(iIndex,idNotifCalc);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				if(psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_NOTIF_CALC");
			} finally {
				if (psUpdate!=null) psUpdate.close();
			}
	
			// The object takes the new lock only after the statement succeeds, so a thrown
			// exception leaves the old lock value in place.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}


	/**
	 * Removes the row only if both key and lock still match. Zero rows deleted throws
	 * GcgcCorruptedRegisterException with the same message that update uses.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex,idNotifCalc);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_NOTIF_CALC");
		}
		finally {
			if (ps!=null) ps.close();
		}
		setModifiedFlags();
		return true;
	}


	/**
	 * Returns null when no row has the key. Otherwise it returns the loaded object with no column
	 * marked modified, ready for setters and update.
	 */
	public static CenbdmNotifCalc read(Connection _connection, long _idNotifCalc) throws SQLException {
		CenbdmNotifCalc refCenbdmNotifCalc=new CenbdmNotifCalc();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
	
		ps.setLong(iIndex,_idNotifCalc);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		if (rs.next()) {
	
			refCenbdmNotifCalc.loadResultSet(rs);
		}
		else {
			refCenbdmNotifCalc=null;
		}
		ps.close();
		return refCenbdmNotifCalc;
	}


	/**
	 * Each Null flag comes from wasNull called right after that column's get, so every get/wasNull
	 * pair must stay together. The method ends by clearing the modified flags, so a loaded object
	 * updates nothing until a setter runs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idNotifCalc=_rs.getLong("ID_NOTIF_CALC");idNotifCalcNull=_rs.wasNull();
		// FEC_HOR_ACT may be fetched twice; wasNull refers to the last of those fetches.
		if (_rs.getDate("FEC_HOR_ACT")!=null)  fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());else fecHorAct=null;fecHorActNull=_rs.wasNull();
		codUsuarioAct=_rs.getString("COD_USUARIO_ACT");codUsuarioActNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");optimistLockNull=_rs.wasNull();
		email=_rs.getString("EMAIL");emailNull=_rs.wasNull();
		codMedida=_rs.getLong("COD_MEDIDA");codMedidaNull=_rs.wasNull();
		if (_rs.getTimestamp("FECHA_DESDE_TS")!=null)  fechaDesdeTs=_rs.getTimestamp("FECHA_DESDE_TS");else fechaDesdeTs=null;fechaDesdeTsNull=_rs.wasNull();
		if (_rs.getTimestamp("FECHA_HASTA_TS")!=null)  fechaHastaTs=_rs.getTimestamp("FECHA_HASTA_TS");else fechaHastaTs=null;fechaHastaTsNull=_rs.wasNull();
		codMedidaDisp=_rs.getLong("COD_MEDIDA_DISP");codMedidaDispNull=_rs.wasNull();
		resetModifiedFlags();
	}


	/**
	 * Places _where and _sort into the SQL text as given and skips each one when it is null or
	 * blank. Every row is loaded into the Vector, so an empty result gives an empty Vector, not
	 * null.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query="SELECT * FROM CENBDM_NOTIF_CALC ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE " + _where + " ";
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY " + _sort + " ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdmNotifCalces=new Vector();
		while (ls_rs.next()) {

			CenbdmNotifCalc myCenbdmNotifCalc=new CenbdmNotifCalc();
			myCenbdmNotifCalc.loadResultSet(ls_rs);
			myCenbdmNotifCalces.addElement(myCenbdmNotifCalc);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmNotifCalces;
	}


	/**
	 * Leaves the statement and result set open for the returned iterator; its close method
	 * releases both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query="SELECT * FROM CENBDM_NOTIF_CALC ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE " + _where + " ";
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY " + _sort + " ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmNotifCalces=new SQLIterator(ls_rs);
		return itCenbdmNotifCalces;
	}


	/**
	 * COUNT(*) always yields one row, so the result of next is not checked.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_NOTIF_CALC ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE " + _where + " ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/**
	 * SUM over no rows, or over only NULLs, gives SQL NULL, which getDouble reports as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_NOTIF_CALC ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE " + _where + " ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	/**
	 * Returns null when no row comes back, and the driver's null when the aggregate is NULL.
	 * BigDecimal results become Double and Timestamp results become java.sql.Date; other types are
	 * returned as the driver gives them.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_NOTIF_CALC ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE " + _where + " ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next()){
			obj_result=ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result=new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}


	public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}


	/**
	 * Takes the key from sequence CENBDM_SEQ_NOTIF_CALC on the given connection and marks it
	 * modified, so insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException{
		setIdNotifCalc(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_NOTIF_CALC", this.getClass().getName(), _connection));
	}


	/**
	 * Borrows a pool connection only for the sequence call and returns it in finally, even if that
	 * call throws.
	 */
	public void newId() throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection l_connection = null;
		try{
			l_connection = refPool.getConnection();
			newId(l_connection);
		}finally{
			if(l_connection != null)
				refPool.freeConnection(l_connection);
		}
	}



	/**
	 * Reads one row ahead: the constructor and each next move the cursor, and ne records whether a
	 * row is waiting, so hasNext never touches the database.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException{
			rs=_rs;
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException{
			return ne;
		}

		/**
		 * Loads the waiting row, then advances the cursor; past the end it throws
		 * NoSuchElementException.
		 */
		public Object next() throws SQLException{

			if (hasNext()) {
				CenbdmNotifCalc myCenbdmNotifCalc=new CenbdmNotifCalc();
				myCenbdmNotifCalc.loadResultSet(rs);
				ne=rs.next();
				return myCenbdmNotifCalc;
			}
			else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}

	}



}
