/*
 * Maps one row of table CENBDT_VALOR_PATAMAR to an object that holds, for each of its seven
 * columns, a value, a null flag and a modified flag, and runs the JDBC statements that read,
 * insert, update and delete that row. Setters mark a column modified, insert and update write only
 * the modified columns and then clear the flags, and loadResultSet fills every field from a row
 * and clears them as well. Rows are matched by ID_PATAMAR together with OPTIMIST_LOCK, which
 * insert starts at 1 and update advances, so an object must hold the lock value it last read or
 * wrote before update or delete. Static helpers run searches, counts, sums, minimums and maximums
 * over the table with WHERE and ORDER BY text supplied by the caller, and newId takes the key from
 * a database sequence.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdtValorPatamar {

	/**
	 * Used by insertAll, which binds the seven columns in this order and always puts 1 in the last
	 * placeholder, whatever the optimistLock field holds.
	 */
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENBDT_VALOR_PATAMAR(ID_PATAMAR,FECHA,ID_VALOR,ID_CONF_ASOC,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) " +
		"VALUES(?,?,?,?,?,?,?)";

	/**
	 * Matching on both the key and the lock means the row is only removed if no other write has
	 * changed OPTIMIST_LOCK since this object read or wrote it.
	 */
	private static final String SQL_DELETE = 
		"DELETE FROM CENBDT_VALOR_PATAMAR WHERE ID_PATAMAR=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = 
		"SELECT * FROM CENBDT_VALOR_PATAMAR WHERE ID_PATAMAR=?";

	/**
	 * Each column has three fields: the value, a Null flag saying the column is SQL NULL (starting
	 * true, so a new object is all null), and a Modified flag saying insert and update will
	 * include it (starting false). Numeric columns hold 0 while null.
	 */
	private long idPatamar;
	private boolean idPatamarNull = true;
	private boolean idPatamarModified = false;
	private Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;
	private long idValor;
	private boolean idValorNull = true;
	private boolean idValorModified = false;
	private long idConfAsoc;
	private boolean idConfAsocNull = true;
	private boolean idConfAsocModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	public long getIdPatamar ( )
	{
		return(idPatamar);
	}
	
	/**
	 * Stores the value and marks it non-null and modified, so the next insert or update writes it.
	 */
	public void setIdPatamar ( long _idPatamar )
	{
		idPatamar = _idPatamar;
		idPatamarModified = true;
		idPatamarNull = false;
	}
	
	/**
	 * The 0 is only a filler; isNullIdPatamar is what tells the column is null, and insert and
	 * update then bind SQL NULL for it.
	 */
	public void setNullIdPatamar ( )
	{
		idPatamar = 0;
		idPatamarModified = true;
		idPatamarNull = true;
	}

	/**
	 * Returns SUM(ID_PATAMAR) over the rows that match _where, computed by sumByCriteria.
	 */
	public static double sumIdPatamar ( Connection _connection, String _where ) throws SQLException 
	{
		return sumByCriteria(_connection, _where, "ID_PATAMAR");
	}

	public boolean isNullIdPatamar ( )
	{
		return (idPatamarNull);
	}
	
	public Date getFecha ( )
	{
		return(fecha);
	}
	
	/**
	 * The time of day is removed by SQLLanguageHelper.simpleDateWithoutTime, and the null flag is
	 * taken from that result rather than from the argument. setFechaExtended keeps the time as
	 * given.
	 */
	public void setFecha ( Date _fecha )
	{
		fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified = true;
		fechaNull = ((fecha == null) ? true : false);
	}

	/**
	 * Stores the date unchanged, time of day included, so insert and update bind it as a full
	 * timestamp.
	 */
	public void setFechaExtended ( Date _fecha )
	{
		fecha = _fecha;
		fechaModified = true;
		fechaNull = ((fecha == null) ? true : false);
	}
	
	public void setNullFecha ( )
	{
		fecha = null;
		fechaModified = true;
		fechaNull = true;
	}

	public boolean isNullFecha ( )
	{
		return (fechaNull);
	}
	
	public long getIdValor ( )
	{
		return(idValor);
	}
	
	public void setIdValor ( long _idValor )
	{
		idValor = _idValor;
		idValorModified = true;
		idValorNull = false;
	}
	
	public void setNullIdValor ( )
	{
		idValor = 0;
		idValorModified = true;
		idValorNull = true;
	}

	public static double sumIdValor ( Connection _connection, String _where ) throws SQLException 
	{
		return sumByCriteria(_connection, _where, "ID_VALOR");
	}

	public boolean isNullIdValor ( )
	{
		return (idValorNull);
	}
	
	public long getIdConfAsoc ( )
	{
		return(idConfAsoc);
	}
	
	public void setIdConfAsoc ( long _idConfAsoc )
	{
		idConfAsoc = _idConfAsoc;
		idConfAsocModified = true;
		idConfAsocNull = false;
	}
	
	public void setNullIdConfAsoc ( )
	{
		idConfAsoc = 0;
		idConfAsocModified = true;
		idConfAsocNull = true;
	}

	public static double sumIdConfAsoc ( Connection _connection, String _where ) throws SQLException 
	{
		return sumByCriteria(_connection, _where, "ID_CONF_ASOC");
	}

	public boolean isNullIdConfAsoc ( )
	{
		return (idConfAsocNull);
	}
	
	public Date getFecHorAct ( )
	{
		return(fecHorAct);
	}
	
	/**
	 * Same as setFecha: the time of day is removed before storing, while setFecHorActExtended
	 * keeps it.
	 */
	public void setFecHorAct ( Date _fecHorAct )
	{
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = ((fecHorAct == null) ? true : false);
	}

	public void setFecHorActExtended ( Date _fecHorAct )
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = ((fecHorAct == null) ? true : false);
	}
	
	public void setNullFecHorAct ( )
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct ( )
	{
		return (fecHorActNull);
	}
	
	/**
	 * Returns "" both when the field is null and when it holds the text "null", so the getter
	 * cannot tell these apart; isNullCodUsuarioAct reads the flag instead.
	 */
	public String getCodUsuarioAct ( )
	{
		if (codUsuarioAct == null)
		{
			return("");
		}
		else if (codUsuarioAct.equals("null"))
		{
			return("");
		}
		else
		{		
			return(codUsuarioAct);
		}
	}
	
	/**
	 * A null argument marks the column null, while the text "null" counts as a value.
	 */
	public void setCodUsuarioAct ( String _codUsuarioAct )
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = ((codUsuarioAct == null) ? true : false);
	}
	
	public void setNullCodUsuarioAct ( )
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct ( )
	{
		return (codUsuarioActNull);
	}
	
	public long getOptimistLock ( )
	{
		return(optimistLock);
	}
	
	/**
	 * Normally set by insert, update and loadResultSet. update and delete put this value in their
	 * WHERE clause, so changing it by hand changes which row version they match.
	 */
	public void setOptimistLock ( long _optimistLock )
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	public void setNullOptimistLock ( )
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock ( Connection _connection, String _where ) throws SQLException 
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock ( )
	{
		return (optimistLockNull);
	}
	
	/**
	 * The copy is built through the public setters, so every column in it is marked modified, null
	 * ones included, and inserting the copy writes all columns. Dates pass through setFecha and
	 * setFecHorAct, which drop a time of day kept by the Extended setters. COD_USUARIO_ACT passes
	 * through the getter, so a stored text "null" becomes "" in the copy.
	 */
	public CenbdtValorPatamar copy ( ) 
	{
		CenbdtValorPatamar newObj = new CenbdtValorPatamar();
		if (idPatamarNull) {
			newObj.setNullIdPatamar();
		} else {
			newObj.setIdPatamar(getIdPatamar());
		}
		if (fechaNull) {
			newObj.setNullFecha();
		} else {
			newObj.setFecha(getFecha());
		}
		if (idValorNull) {
			newObj.setNullIdValor();
		} else {
			newObj.setIdValor(getIdValor());
		}
		if (idConfAsocNull) {
			newObj.setNullIdConfAsoc();
		} else {
			newObj.setIdConfAsoc(getIdConfAsoc());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		return(newObj);
	}
	
	/**
	 * Called after a successful write or a load, so that a later update only sends columns changed
	 * since then.
	 */
	protected void resetModifiedFlags ( )
	{
		idPatamarModified = false;
		fechaModified = false;
		idValorModified = false;
		idConfAsocModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
	}
	
	/**
	 * After delete every column is marked modified, so inserting the same object again writes all
	 * of its values.
	 */
	protected void setModifiedFlags ( )
	{
		idPatamarModified = true;
		fechaModified = true;
		idValorModified = true;
		idConfAsocModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
	}
	
	/**
	 * Writes only the modified columns plus OPTIMIST_LOCK, which is always included and bound to
	 * 1. Example: with only idPatamar and fecha set, the statement is INSERT INTO
	 * CENBDT_VALOR_PATAMAR( "ID_PATAMAR","FECHA","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns that
	 * were not modified are left out of the statement. Returns true, or throws SQLException.
	 */
	public boolean insert ( Connection _connection ) throws SQLException 
	{
		StringBuffer strColumns = new StringBuffer(95);
		StringBuffer strValues = new StringBuffer(21);
		// Holds a space before the first item and a comma before each later one, so the lists
		// never start with a comma.
		char cFirstTime = ' ';

		if (idPatamarModified) {
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("ID_PATAMAR"); strColumns.append('\"'); 
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaModified) {
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("FECHA"); strColumns.append('\"'); 
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (idValorModified) {
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("ID_VALOR"); strColumns.append('\"'); 
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (idConfAsocModified) {
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("ID_CONF_ASOC"); strColumns.append('\"'); 
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('\"'); 
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('\"'); 
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added whatever its flag says; cFirstTime is a comma here if any column
		// came before it.
		strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('\"'); 
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';

		// The 44 only sizes the buffer at the start; StringBuffer grows as needed.
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_VALOR_PATAMAR(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Bindings must follow the same column order as the lists above, with iIndex advancing
			// only for columns that were added, or values land in the wrong placeholders.
			if (idPatamarModified) {
				if (idPatamarNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC); 
				} else {
					ps.setLong(iIndex, idPatamar);
				}
				iIndex++;
			}
			if (fechaModified) {
				if (fechaNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} 
				else {
					// Dates are bound as Timestamp, so a time of day stored in the field reaches
					// the database.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
				}
				iIndex++;
			}
			if (idValorModified) {
				if (idValorNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC); 
				} else {
					ps.setLong(iIndex, idValor);
				}
				iIndex++;
			}
			if (idConfAsocModified) {
				if (idConfAsocNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC); 
				} else {
					ps.setLong(iIndex, idConfAsoc);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} 
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR); 
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			// The object is set to lock 1 to match the row being written. If executeUpdate then
			// throws, the object already holds 1 and its modified flags stay set.
			ps.setLong(iIndex++, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) {
				ps.close();
			}
		}

		// Reached only when executeUpdate did not throw; the object now counts as unchanged
		// against the stored row.
		resetModifiedFlags();
		return(true);
	}

	/**
	 * Writes all seven columns according to their null flags, ignoring the modified flags, so
	 * columns never set go in as SQL NULL.
	 */
	public boolean insertAll ( Connection _connection ) throws SQLException 
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idPatamarNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC); 
			} else {
				ps.setLong(iIndex, idPatamar);
			}
			iIndex++;
			if (fechaNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} 
			else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
			}
			iIndex++;
			if (idValorNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC); 
			} else {
				ps.setLong(iIndex, idValor);
			}
			iIndex++;
			if (idConfAsocNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC); 
			} else {
				ps.setLong(iIndex, idConfAsoc);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} 
			else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR); 
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			ps.setLong(iIndex++, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return(true);
	}

	/**
	 * Sets the modified columns plus OPTIMIST_LOCK on the row whose ID_PATAMAR and OPTIMIST_LOCK
	 * equal this object's fields. If only the lock would change, no statement runs and true is
	 * returned.
	 */
	public boolean update ( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException  
	{
		StringBuffer strSet = new StringBuffer(109);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Lock value the row will carry after this update. It is computed only once a statement is
		// actually run.
		long lNextOptimistLock = 1;

		if (idPatamarModified) {
			strSet.append(cFirstTime); strSet.append("ID_PATAMAR"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaModified) {
			strSet.append(cFirstTime); strSet.append("FECHA"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idValorModified) {
			strSet.append(cFirstTime); strSet.append("ID_VALOR"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idConfAsocModified) {
			strSet.append(cFirstTime); strSet.append("ID_CONF_ASOC"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock column is always in the SET list, but it does not count toward
		// hasColumnToUpdate.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		if (hasColumnToUpdate)
		{
			// The 71 only sizes the buffer at the start.
			StringBuffer strSentence = new StringBuffer(71 + strSet.length());
			strSentence.append("UPDATE CENBDT_VALOR_PATAMAR SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PATAMAR=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idPatamarModified) {
					if (idPatamarNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); 
					} else {
						psUpdate.setLong(iIndex, idPatamar);
					}
					iIndex++;
				}
				if (fechaModified) {
					if (fechaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} 
					else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
					}
					iIndex++;
				}
				if (idValorModified) {
					if (idValorNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); 
					} else {
						psUpdate.setLong(iIndex, idValor);
					}
					iIndex++;
				}
				if (idConfAsocModified) {
					if (idConfAsocNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); 
					} else {
						psUpdate.setLong(iIndex, idConfAsoc);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} 
					else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); 
					} else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				// The lock counts from 1 to 99 and then wraps. Example: a current lock of 5 writes
				// 6 where the lock is 5, and a lock of 99 or more writes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// After the SET values come the new lock, then the key, then the lock this object
				// last read or wrote, matching the order of the three trailing placeholders.
				psUpdate.setLong(iIndex++, lNextOptimistLock);
				psUpdate.setLong(iIndex++, idPatamar);
				psUpdate.setLong(iIndex++, optimistLock);

				// Zero rows means the row is gone or another writer changed its lock. The
				// exception leaves this object's lock and flags unchanged.
				if (psUpdate.executeUpdate() != 0) {
					;
				} else {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_VALOR_PATAMAR");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			
			// Done only after a successful update, so the object carries the lock now stored in
			// the row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}	
		return(true);
	}

	/**
	 * Removes the row matching this object's key and lock, and throws
	 * GcgcCorruptedRegisterException when no row matches. The object's field values are kept.
	 */
	public boolean delete ( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException  
	{
		PreparedStatement ps = null; 
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex++, idPatamar);
			ps.setLong(iIndex++, optimistLock);

			if (ps.executeUpdate() != 0) {
				;
			} else {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_VALOR_PATAMAR");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		// Marks every column modified, so a later insert of this object writes every field.
		setModifiedFlags();
		return(true);
	}

	/**
	 * Returns a loaded object for the key, or null when no row has it. The statement is closed
	 * only after the row has been copied into the object.
	 */
	public static CenbdtValorPatamar read( Connection _connection, long _idPatamar ) throws SQLException 
	{
		CenbdtValorPatamar refCenbdtValorPatamar = new CenbdtValorPatamar();
		PreparedStatement ps = null; 
		ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _idPatamar);

		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtValorPatamar.loadResultSet(rs);
		} else {
			refCenbdtValorPatamar = null;
		}
		ps.close();
		return(refCenbdtValorPatamar);
	} 

	/**
	 * Reads the current row by column name. Each wasNull call must come straight after the getter
	 * for its own column, so the order of these calls matters. Loaded dates are copied into a new
	 * java.sql.Date with the same milliseconds.
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException 
	{
		idPatamar = _rs.getLong("ID_PATAMAR");
		idPatamarNull = _rs.wasNull();
		// For a non-null date getDate is called a second time in the branch, so fechaNull reflects
		// the last getDate on FECHA, which returned a value.
		if (_rs.getDate("FECHA") != null) {
			fecha = new Date(_rs.getDate("FECHA").getTime());
		} else {
			fecha = null;
		}
		fechaNull = _rs.wasNull();
		idValor = _rs.getLong("ID_VALOR");
		idValorNull = _rs.wasNull();
		idConfAsoc = _rs.getLong("ID_CONF_ASOC");
		idConfAsocNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		// A freshly loaded object counts as unchanged, so an update after read sends only the
		// columns set afterward.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are added to the SQL text as given, not bound, so they must be valid SQL
	 * fragments; a null or blank value leaves its clause out. All matching rows are loaded into
	 * the returned Vector at once.
	 */
	public static Vector search ( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_VALOR_PATAMAR ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";		
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";		
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtValorPatamares = new Vector();
		
		while (ls_rs.next()) 
		{
			CenbdtValorPatamar myCenbdtValorPatamar = new CenbdtValorPatamar();
			myCenbdtValorPatamar.loadResultSet(ls_rs);
			myCenbdtValorPatamares.addElement(myCenbdtValorPatamar);
		}
		
		ls_rs.close();
		myStatement.close();
		return(myCenbdtValorPatamares);
	}

	/**
	 * Unlike search, rows are loaded one at a time as the iterator advances, and the statement and
	 * result set stay open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator ( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_VALOR_PATAMAR ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";		
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";		
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtValorPatamares = new SQLIterator(ls_rs);
		
		return(itCenbdtValorPatamares);
	}

	/**
	 * COUNT(*) always yields one row, which is why next() is called without checking its result.
	 */
	public static long countByCriteria ( Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_VALOR_PATAMAR ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";		
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		
		ls_rs.close();
		myStatement.close();
		return(ll_recordCount);
	}

	/**
	 * The column name is placed directly into the SQL. SUM over no matching rows gives NULL, which
	 * getDouble returns as 0, so an empty match and a true zero sum look the same.
	 */
	private static double sumByCriteria ( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_VALOR_PATAMAR ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";		
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		return(ld_sumatory);
	}

	/**
	 * Runs SELECT fn(column) over the matching rows. A BigDecimal result becomes a Double and a
	 * Timestamp becomes a java.sql.Date with the same milliseconds; other types are returned as
	 * the driver gives them. The result is null when there is no row or when the aggregate is
	 * NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_VALOR_PATAMAR ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";		
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();
		return(obj_result);
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return(functionByCriteria(_connection, _where, _columnName, "MAX"));
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return(functionByCriteria(_connection, _where, _columnName, "MIN"));
	}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_VALOR_PATAMAR and stores it through
	 * setIdPatamar, so the key is marked modified for the next insert. If the query returns no
	 * row, idPatamar is left unchanged.
	 */
	public void newId ( Connection _connection ) throws SQLException 
	{
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_VALOR_PATAMAR.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdPatamar(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the Pool singleton for the sequence query and hands it back in
	 * finally, even when the query fails.
	 */
	public void newId ( ) throws SQLException 
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{	
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Reads one row ahead: ne tells whether rs is positioned on a row not yet returned. The
	 * constructor moves to the first row, so hasNext is right before the first call to next.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
	
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
	
		public boolean hasNext ( ) throws SQLException {
			return (ne);
		}
		
		/**
		 * Loads the current row into a new object, then advances, so hasNext reflects the
		 * following row. Past the end it throws NoSuchElementException.
		 */
		public Object next ( ) throws SQLException {
			if (hasNext()) {
				CenbdtValorPatamar myCenbdtValorPatamar = new CenbdtValorPatamar();
				myCenbdtValorPatamar.loadResultSet(rs);
				ne = rs.next();
				return(myCenbdtValorPatamar);
			} else {
				throw new java.util.NoSuchElementException();
			}
		}
		
		/**
		 * The statement is fetched from the result set before the result set is closed, so the
		 * statement created by searchIterator is closed as well.
		 */
		public void close ( ) throws SQLException {
			Statement st = rs.getStatement();
			rs.close();
			st.close();
		}
	}

}
