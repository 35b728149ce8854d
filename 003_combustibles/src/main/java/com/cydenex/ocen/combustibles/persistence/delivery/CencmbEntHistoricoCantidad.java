/*
 * Maps rows of table CENCMB_ENT_HISTORICO_CANTIDAD to objects and runs their SQL: keyed read,
 * insert, update and delete, plus criteria searches, counts and aggregates. Each column is held as
 * a value with a Null flag and a Modified flag; setters set both flags, loadResultSet fills the
 * values from a row and clears Modified, and insert and update write only Modified columns and
 * then clear the flags. OPTIMIST_LOCK acts as a row version: inserts store 1, update stores the
 * next value while matching the old one, and delete matches it too, so a row changed elsewhere
 * makes update or delete throw GcgcCorruptedRegisterException. newId fills the key from a database
 * sequence before an insert.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.db.Pool;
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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbEntHistoricoCantidad {

	/**
	 * Column order here must match the binding order in insertAll, with OPTIMIST_LOCK as the ninth
	 * placeholder.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_ENT_HISTORICO_CANTIDAD(N_ENT_HISTORICO_CANTIDAD,N_USUARIO,FEC_HOR_ACT,N_ENTREGAS,COD_VERSION,COD_PUNTO_MEDIDA,CANTIDAD,COD_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * The delete matches both the key and the lock value, so a stale object deletes nothing.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_ENT_HISTORICO_CANTIDAD WHERE N_ENT_HISTORICO_CANTIDAD=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENCMB_ENT_HISTORICO_CANTIDAD WHERE N_ENT_HISTORICO_CANTIDAD=?";

	/**
	 * Each column has three fields: the value, a Null flag that starts true so an unset column is
	 * treated as SQL NULL, and a Modified flag that decides whether insert and update write the
	 * column.
	 */
	private long nEntHistoricoCantidad;
	private boolean nEntHistoricoCantidadNull = true;
	private boolean nEntHistoricoCantidadModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/**
	 * Held as java.sql.Date but written as a Timestamp built from its milliseconds, so the time of
	 * day is sent too.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long nEntregas;
	private boolean nEntregasNull = true;
	private boolean nEntregasModified = false;

	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;

	private String codPuntoMedida;
	private boolean codPuntoMedidaNull = true;
	private boolean codPuntoMedidaModified = false;

	private double cantidad;
	private boolean cantidadNull = true;
	private boolean cantidadModified = false;

	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

	public long getNEntHistoricoCantidad() 
	{
		return nEntHistoricoCantidad;
	}

	/**
	 * Marks the column Modified and not null, so the next insert or update writes this value.
	 */
	public void setNEntHistoricoCantidad(long _nEntHistoricoCantidad) 
	{
		nEntHistoricoCantidad = _nEntHistoricoCantidad;
		nEntHistoricoCantidadModified = true;
		nEntHistoricoCantidadNull = false;
	}

	/**
	 * Zeroes the value, so the getter returns 0; the Null flag is what tells this apart from a
	 * real 0, and the column stays Modified so insert or update writes SQL NULL.
	 */
	public void setNullNEntHistoricoCantidad() 
	{
		nEntHistoricoCantidad = 0;
		nEntHistoricoCantidadModified = true;
		nEntHistoricoCantidadNull = true;
	}

	/**
	 * Delegates to sumByCriteria, returning a double even though the column is a long; the where
	 * text goes into the SQL as given.
	 */
	public static double sumNEntHistoricoCantidad(Connection _connection, String _where) 
			throws java.sql.SQLException 
	{
		return sumByCriteria(_connection, _where, "N_ENT_HISTORICO_CANTIDAD");
	}

	public boolean isNullNEntHistoricoCantidad() 
	{
		return nEntHistoricoCantidadNull;
	}

	public long getNUsuario() 
	{
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) 
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario() 
	{
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) 
			throws java.sql.SQLException 
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() 
	{
		return nUsuarioNull;
	}

	/**
	 * The date of the last modification.
	 */
	public java.sql.Date getFecHorAct() 
	{
		return fecHorAct;
	}

	/**
	 * The Null flag follows the argument, so passing null has the same effect as setNullFecHorAct;
	 * the Date object is stored as given, not copied.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) 
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Same body as setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) 
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() 
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() 
	{
		return fecHorActNull;
	}

	/**
	 * Number used to implement optimistic locking.
	 */
	public long getOptimistLock() 
	{
		return optimistLock;
	}

	/**
	 * Changing this only changes which version update and delete expect to find in the database
	 * row.
	 */
	public void setOptimistLock(long _optimistLock) 
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() 
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) 
			throws java.sql.SQLException 
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() 
	{
		return optimistLockNull;
	}

	
	public long getNEntregas() 
	{
		return nEntregas;
	}

	public void setNEntregas(long _nEntregas) 
	{
		nEntregas = _nEntregas;
		nEntregasModified = true;
		nEntregasNull = false;
	}

	public void setNullNEntregas() 
	{
		nEntregas = 0;
		nEntregasModified = true;
		nEntregasNull = true;
	}

	public static double sumNEntregas(Connection _connection, String _where) 
			throws java.sql.SQLException 
	{
		return sumByCriteria(_connection, _where, "N_ENTREGAS");
	}

	public boolean isNullNEntregas() 
	{
		return nEntregasNull;
	}
	
	public long getCodVersion() 
	{
		return codVersion;
	}

	public void setCodVersion(long _codVersion) 
	{
		codVersion = _codVersion;
		codVersionModified = true;
		codVersionNull = false;
	}

	public void setNullCodVersion() 
	{
		codVersion = 0;
		codVersionModified = true;
		codVersionNull = true;
	}

	public static double sumCodVersion(Connection _connection, String _where) 
			throws java.sql.SQLException 
	{
		return sumByCriteria(_connection, _where, "COD_VERSION");
	}

	public boolean isNullCodVersion() 
	{
		return codVersionNull;
	}

	/**
	 * Returns "" both for a null value and for the literal text "null", so callers never get null;
	 * only isNullCodPuntoMedida tells SQL NULL apart from an empty string.
	 */
	public String getCodPuntoMedida() 
	{
		if (codPuntoMedida == null) return "";
		if (codPuntoMedida.equals("null")) return "";
		return codPuntoMedida;
	}

	/**
	 * The Null flag follows the argument, so a null here writes SQL NULL on the next insert or
	 * update.
	 */
	public void setCodPuntoMedida(String _codPuntoMedida) 
	{
		codPuntoMedida = _codPuntoMedida;
		codPuntoMedidaModified = true;
		codPuntoMedidaNull = (codPuntoMedida == null);
	}

	public void setNullCodPuntoMedida() 
	{
		codPuntoMedida = null;
		codPuntoMedidaModified = true;
		codPuntoMedidaNull = true;
	}

	public boolean isNullCodPuntoMedida() 
	{
		return codPuntoMedidaNull;
	}

	public double getCantidad() 
	{
		return cantidad;
	}

	public void setCantidad(double _cantidad) 
	{
		cantidad = _cantidad;
		cantidadModified = true;
		cantidadNull = false;
	}

	public void setNullCantidad() 
	{
		cantidad = 0.0;
		cantidadModified = true;
		cantidadNull = true;
	}

	public static double sumCantidad(Connection _connection, String _where) 
			throws java.sql.SQLException 
	{
		return sumByCriteria(_connection, _where, "CANTIDAD");
	}

	public boolean isNullCantidad() 
	{
		return cantidadNull;
	}
	
	
	public long getCodUnidad() 
	{
		return codUnidad;
	}

	public void setCodUnidad(long _codUnidad) 
	{
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}

	public void setNullCodUnidad() 
	{
		codUnidad = 0;
		codUnidadModified = true;
		codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) 
			throws java.sql.SQLException 
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	public boolean isNullCodUnidad() 
	{
		return codUnidadNull;
	}
	
	/**
	 * Every column goes through a setter or setNull, so the copy has every Modified flag set and
	 * an insert of it writes all columns. COD_PUNTO_MEDIDA is copied through its getter, so a
	 * stored "null" text becomes "". The Date object of FEC_HOR_ACT is shared with the source.
	 */
	public CencmbEntHistoricoCantidad copy() 
	{
		CencmbEntHistoricoCantidad newObj = new CencmbEntHistoricoCantidad();

		if (nEntHistoricoCantidadNull) {
			newObj.setNullNEntHistoricoCantidad();			
		} else { 
			newObj.setNEntHistoricoCantidad(getNEntHistoricoCantidad());
		} 

		if (nUsuarioNull) {
			newObj.setNullNUsuario();			
		} else { 
			newObj.setNUsuario(getNUsuario());
		} 

		if (fecHorActNull) {
			newObj.setNullFecHorAct();			
		} else { 
			newObj.setFecHorAct(getFecHorAct());
		} 

		if (optimistLockNull) {
			newObj.setNullOptimistLock();			
		} else { 
			newObj.setOptimistLock(getOptimistLock());
		}

		if (nEntregasNull) {
			newObj.setNullNEntregas();			
		} else { 
			newObj.setNEntregas(getNEntregas());
		}  

		if (codVersionNull) {
			newObj.setNullCodVersion();			
		} else { 
			newObj.setCodVersion(getCodVersion());
		} 

		if (codPuntoMedidaNull) {
			newObj.setNullCodPuntoMedida();			
		} else { 
			newObj.setCodPuntoMedida(getCodPuntoMedida());
		}

		if (cantidadNull) {
			newObj.setNullCantidad();			
		} else { 
			newObj.setCantidad(getCantidad());
		}

		if (codUnidadNull) {
			newObj.setNullCodUnidad();			
		} else { 
			newObj.setCodUnidad(getCodUnidad());
		}

		return newObj;
	}

	/**
	 * Called after insert, insertAll, a successful update and loadResultSet, so a later update
	 * writes only columns changed since.
	 */
	protected void resetModifiedFlags() 
	{
		nEntHistoricoCantidadModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nEntregasModified = false;
		codVersionModified = false;
		codPuntoMedidaModified = false;
		cantidadModified = false;
		codUnidadModified = false;
	}

	/**
	 * Called after delete, so inserting the same object again writes every column.
	 */
	protected void setModifiedFlags() 
	{
		nEntHistoricoCantidadModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nEntregasModified = true;
		codVersionModified = true;
		codPuntoMedidaModified = true;
		cantidadModified = true;
		codUnidadModified = true;
	}

	/**
	 * Builds a column list and a placeholder list in the same order from the Modified flags,
	 * always ending with OPTIMIST_LOCK, then binds values in that same order. Failure is reported
	 * only by exception; the return value is always true.
	 */
	public boolean insert(Connection _connection) 
			throws java.sql.SQLException 
	{
		// The capacities are initial sizes only; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(139); 
		StringBuffer strValues = new StringBuffer(27);
		// The separator starts as a space and becomes a comma after the first column, so the lists
		// never start with a comma. With only N_USUARIO and CANTIDAD set, the columns become
		// "N_USUARIO","FEC_HOR_ACT","CANTIDAD","OPTIMIST_LOCK" and the values ?,?,?,?.
		char cFirstTime = ' ';

		
		// Stamps the current time when the caller did not set FEC_HOR_ACT; the setter marks it
		// Modified, so this column is included in every insert.
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));  
		}


		if (nEntHistoricoCantidadModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("N_ENT_HISTORICO_CANTIDAD");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (nUsuarioModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (fecHorActModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (nEntregasModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("N_ENTREGAS");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (codVersionModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("COD_VERSION");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}
		
		if (codPuntoMedidaModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("COD_PUNTO_MEDIDA");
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
		
		if (codUnidadModified) {
			strColumns.append(cFirstTime); 
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		// The OPTIMIST_LOCK must be always the last
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');

		strValues.append(cFirstTime);
		strValues.append('?');

		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_ENT_HISTORICO_CANTIDAD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;

		// Placeholders are numbered by how many columns came before, so each binding block must
		// stay in the same order as its column block above, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (nEntHistoricoCantidadModified) {
				if (nEntHistoricoCantidadNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else { 
					ps.setLong(iIndex, nEntHistoricoCantidad);
				}
				iIndex++;
			}

			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else { 
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else { 
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}

			if (nEntregasModified) {
				if (nEntregasNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else { 
					ps.setLong(iIndex, nEntregas);
				}
				iIndex++;
			}

			if (codVersionModified) {
				if (codVersionNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else { 
					ps.setLong(iIndex, codVersion);
				}
				iIndex++;
			}

			if (codPuntoMedidaModified) {
				if (codPuntoMedidaNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else { 
					ps.setString(iIndex, codPuntoMedida);
				}
				iIndex++;
			}

			if (cantidadModified) {
				if (cantidadNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else { 
					ps.setDouble(iIndex, cantidad);
				}
				iIndex++;
			}
			
			if (codUnidadModified) {
				if (codUnidadNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else { 
					ps.setLong(iIndex, codUnidad);
				}
				iIndex++;
			}

			// The OPTIMIST_LOCK must be always the last
			ps.setLong(iIndex, 1);
			// Keeps the object's lock equal to the stored 1, so a following update or delete
			// matches the row. It is set before executeUpdate, so a failed insert also leaves the
			// lock at 1.
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null) 
				ps.close();
		} 

		// Reached only when executeUpdate returns; on an exception the Modified flags stay set, so
		// a retry sends the same columns.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Writes all nine columns with fixed SQL, ignoring the Modified flags. Unlike insert, it does
	 * not stamp FEC_HOR_ACT, so an unset date is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) 
			throws java.sql.SQLException 
	{

		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			// Each column is bound in SQL_INSERT_ALL order, with OPTIMIST_LOCK last as the ninth
			// parameter.
			ps = _connection.prepareStatement(SQL_INSERT_ALL );

			if (nEntHistoricoCantidadNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else { 
				ps.setLong(iIndex, nEntHistoricoCantidad);
			}
			iIndex++;

			if (nUsuarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else { 
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;

			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else { 
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if (nEntregasNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else { 
				ps.setLong(iIndex, nEntregas);
			}
			iIndex++;

			if (codVersionNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else { 
				ps.setLong(iIndex, codVersion);
			}
			iIndex++;

			if (codPuntoMedidaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else { 
				ps.setString(iIndex, codPuntoMedida);
			}
			iIndex++;

			if (cantidadNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else { 
				ps.setDouble(iIndex, cantidad);
			}
			iIndex++;

			if (codUnidadNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else { 
				ps.setLong(iIndex, codUnidad);
			}
			iIndex++;

			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			ps.executeUpdate();

		} finally {
			if (ps != null) 
				ps.close();
		} 

		resetModifiedFlags();

		return true;
	}

	/**
	 * Builds a SET list from the Modified columns plus OPTIMIST_LOCK, matches the row by key and
	 * current lock, and stores the next lock value. Failure is reported only by exception; the
	 * return value is always true.
	 */
	public boolean update(Connection _connection) 
			throws java.sql.SQLException, GcgcCorruptedRegisterException 
	{
		StringBuffer strSet = new StringBuffer(157); 
		char cFirstTime = ' ';

		boolean hasColumnToUpdate = false; 
		// Replaced by the computed next version before binding, and stored in the object only
		// after the row is updated.
		long lNextOptimistLock = 1;

		
		// The time stamp sets FEC_HOR_ACT Modified, so every update refreshes it and the SET list
		// always has at least one column besides the lock.
		if (!fecHorActModified) {
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));  
		}


		if (nEntHistoricoCantidadModified) {
			strSet.append(cFirstTime);
			strSet.append("N_ENT_HISTORICO_CANTIDAD");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (nEntregasModified) {
			strSet.append(cFirstTime);
			strSet.append("N_ENTREGAS");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (codVersionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_VERSION");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (codPuntoMedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PUNTO_MEDIDA");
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
		
		if (codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The OPTIMIST_LOCK must be always the last
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// Because FEC_HOR_ACT is always Modified by this point, this branch is taken on every
		// call.
		if (hasColumnToUpdate) { 

			StringBuffer strSentence = new StringBuffer(94 + strSet.length());
			strSentence.append("UPDATE CENCMB_ENT_HISTORICO_CANTIDAD SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_ENT_HISTORICO_CANTIDAD=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;

			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (nEntHistoricoCantidadModified) {
					if (nEntHistoricoCantidadNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else { 
						psUpdate.setLong(iIndex, nEntHistoricoCantidad);
					} 
					iIndex++;
				}

				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else { 
						psUpdate.setLong(iIndex, nUsuario);
					} 
					iIndex++;
				}

				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else { 
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					} 
					iIndex++;
				}

				if (nEntregasModified) {
					if (nEntregasNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else { 
						psUpdate.setLong(iIndex, nEntregas);
					} 
					iIndex++;
				}
				
				if (codVersionModified) {
					if (codVersionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else { 
						psUpdate.setLong(iIndex, codVersion);
					} 
					iIndex++;
				}
				
				if (codPuntoMedidaModified) {
					if (codPuntoMedidaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else { 
						psUpdate.setString(iIndex, codPuntoMedida);
					} 
					iIndex++;
				}
				
				if (cantidadModified) {
					if (cantidadNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					} else { 
						psUpdate.setDouble(iIndex, cantidad);
					} 
					iIndex++;
				}
				
				if (codUnidadModified) {
					if (codUnidadNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else { 
						psUpdate.setLong(iIndex, codUnidad);
					} 
					iIndex++;
				}

				// The lock counter wraps back to 1 after 99
				if (optimistLock < 99) { 
					lNextOptimistLock = optimistLock + 1;
				} 
				else {
					lNextOptimistLock = 1;
				} 

				psUpdate.setLong(iIndex, lNextOptimistLock);

				iIndex++;
				// The WHERE key is the key held in the object now, so if N_ENT_HISTORICO_CANTIDAD
				// was changed in this same call, the new value is the one matched.
				psUpdate.setLong(iIndex, nEntHistoricoCantidad);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means that either no row has this key or its lock no longer equals the
				// object's. The object's lock and flags are left unchanged, so the caller can
				// reload and retry.
				if (psUpdate.executeUpdate() == 0) { 
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENT_HISTORICO_CANTIDAD");
				} 

			} finally {
				if (psUpdate != null) 
					psUpdate.close();
			} 
			// Runs only after a row was updated, so the object's version and the row's stay equal.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		} 

		return true;
	}

	/**
	 * Removes the row only if both key and lock match; a zero-row result throws. The object keeps
	 * its values.
	 */
	public boolean delete(Connection _connection) 
			throws java.sql.SQLException, GcgcCorruptedRegisterException 
	{
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, nEntHistoricoCantidad);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENT_HISTORICO_CANTIDAD");
			}

		} finally {
			if (ps != null) 
				ps.close();
		} 

		// Marks every column Modified, so a later insert of this object writes the whole row
		// again.
		setModifiedFlags();

		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise loads the first row returned. The statement
	 * is closed only on the normal path.
	 */
	public static CencmbEntHistoricoCantidad read(Connection _connection, long _nEntHistoricoCantidad) 
			throws java.sql.SQLException 
	{
		CencmbEntHistoricoCantidad refCencmbEntHistoricoCantidad = new CencmbEntHistoricoCantidad();
		PreparedStatement ps = null; 
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _nEntHistoricoCantidad); 
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next()) { 
			refCencmbEntHistoricoCantidad.loadResultSet(rs);
		} else {
			refCencmbEntHistoricoCantidad = null;
		} 

		ps.close();

		return refCencmbEntHistoricoCantidad;
	}

	/**
	 * Reads by column name, so it works with any result set positioned on a row that has these
	 * columns. Each wasNull call follows the get call for its own column, which sets that column's
	 * Null flag.
	 */
	public void loadResultSet(ResultSet _rs) 
			throws java.sql.SQLException 
	{
		nEntHistoricoCantidad = _rs.getLong("N_ENT_HISTORICO_CANTIDAD");
		nEntHistoricoCantidadNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null) {
			// Builds a new Date from the driver's milliseconds, so the object does not keep the
			// driver's Date instance.
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null; 
		} 
		fecHorActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		nEntregas = _rs.getLong("N_ENTREGAS");
		nEntregasNull = _rs.wasNull();
		
		codVersion = _rs.getLong("COD_VERSION");
		codVersionNull = _rs.wasNull();
		
		codPuntoMedida = _rs.getString("COD_PUNTO_MEDIDA");
		codPuntoMedidaNull = _rs.wasNull();
		
		cantidad = _rs.getDouble("CANTIDAD");
		cantidadNull = _rs.wasNull();
		
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		
		
		// A freshly loaded object counts as unchanged, so an update after load writes only columns
		// set afterwards, plus the time stamp.
		resetModifiedFlags();
	}

	/**
	 * The where and sort texts are inserted into the SQL as given, and null or blank ones are left
	 * out. Every matching row is loaded into the Vector before the statement is closed.
	 */
	public static Vector search(Connection _connection, String _where , String _sort) 
			throws java.sql.SQLException 
	{
		String query = "SELECT * FROM CENCMB_ENT_HISTORICO_CANTIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbEntHistoricoCantidades = new Vector();
		while (ls_rs.next()) { 
			CencmbEntHistoricoCantidad myCencmbEntHistoricoCantidad = new CencmbEntHistoricoCantidad();
			myCencmbEntHistoricoCantidad.loadResultSet(ls_rs); 
			myCencmbEntHistoricoCantidades.addElement(myCencmbEntHistoricoCantidad); 
		} 
		ls_rs.close();
		myStatement.close();
		return myCencmbEntHistoricoCantidades;
	}

	/**
	 * Unlike search, this leaves the statement and result set open; the caller must call close on
	 * the returned iterator to release both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) 
			throws java.sql.SQLException 
	{
		String query = "SELECT * FROM CENCMB_ENT_HISTORICO_CANTIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbEntHistoricoCantidades = new CencmbEntHistoricoCantidad.SQLIterator(ls_rs);
		return itCencmbEntHistoricoCantidades;  
	}

	/**
	 * A COUNT query always returns one row, so reading the first row without checking next is
	 * enough.
	 */
	public static long countByCriteria(Connection _connection, String _where) 
			throws java.sql.SQLException 
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENT_HISTORICO_CANTIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * The column name and where text are spliced into the SQL. A SUM over no rows is SQL NULL,
	 * which getDouble returns as 0.0, so an empty match and a true zero total look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) 
			throws java.sql.SQLException 
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_ENT_HISTORICO_CANTIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Returns null when there is no row or the aggregate is SQL NULL. BigDecimal results become
	 * Double and Timestamp results become java.sql.Date; any other type is returned as the driver
	 * gives it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) 
			throws java.sql.SQLException 
	{
		String query = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENCMB_ENT_HISTORICO_CANTIDAD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			} 
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) 
			throws java.sql.SQLException 
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) 
			throws java.sql.SQLException 
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_ENT_HIST_CANTIDAD and stores it through the
	 * setter, so the key is Modified and included in the next insert. If the query returns no row,
	 * the key is left as it was.
	 */
	public void newId(Connection _connection) 
			throws java.sql.SQLException 
	{
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();

			rs = st.executeQuery("SELECT CENCMB_SEQ_ENT_HIST_CANTIDAD.NEXTVAL FROM DUAL");

			if (rs.next()) { 
				setNEntHistoricoCantidad(rs.getLong(1));
			} 
			rs.close();
		} finally {
			if (st != null)
				st.close();
		} 
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence read and returns it in finally,
	 * even when the query throws.
	 */
	public void newId() 
			throws java.sql.SQLException 
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try { 
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) { 
				refPool.freeConnection(conn);
			} 
		} 
	}

	/**
	 * Turns rows into objects one at a time while reading one row ahead: ne records whether the
	 * result set is positioned on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) 
				throws java.sql.SQLException 
		{
			rs = _rs; 
			// Moves to the first row at construction, so hasNext is correct before the first call
			// to next.
			ne = rs.next();
		}

		public boolean hasNext() 
				throws java.sql.SQLException 
		{
			return ne;
		}

		public Object next() 
				throws java.sql.SQLException 
		{
			if (hasNext()) {

				CencmbEntHistoricoCantidad myCencmbEntHistoricoCantidad = new CencmbEntHistoricoCantidad();
				myCencmbEntHistoricoCantidad.loadResultSet(rs);

				// Advances only after the current row is loaded, because loadResultSet reads from
				// the current position.
				ne = rs.next();
				return myCencmbEntHistoricoCantidad; 
			} 
			// Reached once the read-ahead found no more rows.
			throw new NoSuchElementException();
		}

		/**
		 * Closes the statement that produced the result set, which searchIterator leaves open, and
		 * then the result set itself.
		 */
		public void close() 
				throws java.sql.SQLException 
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
