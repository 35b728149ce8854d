package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * Represents a row obtained from query on CENBDT_MAGNITUD table.
 */
public class CenbdtMagnitud { 

	/** 
	 * Column "COD_MAGNITUD".
	 */ 
	private long codMagnitud;

	/** 
	 * Stores if the column CodMagnitud is null.
	 */ 
	private boolean codMagnitudNull = true;

	/** 
	 * Stores if the column CodMagnitud has been modified.
	 */ 
	private boolean codMagnitudModified = false;

	/** 
	 * Column "FEC_HOR_ACT".
	 */ 
	private java.sql.Date fecHorAct;

	/** 
	 * Stores if the column FecHorAct is null.
	 */ 
	private boolean fecHorActNull = true;

	/** 
	 * Stores if the column FecHorAct has been modified.
	 */ 
	private boolean fecHorActModified = false;

	/** 
	 * Column "COD_USUARIO_ACT".
	 */ 
	private String codUsuarioAct;

	/** 
	 * Stores if the column CodUsuarioAct is null.
	 */ 
	private boolean codUsuarioActNull = true;

	/** 
	 * Stores if the column CodUsuarioAct has been modified.
	 */ 
	private boolean codUsuarioActModified = false;

	/** 
	 * Column "OPTIMIST_LOCK".
	 */ 
	private long optimistLock;

	/** 
	 * Stores if the column OptimistLock is null.
	 */ 
	private boolean optimistLockNull = true;

	/** 
	 * Stores if the column OptimistLock has been modified.
	 */ 
	private boolean optimistLockModified = false;

	/** 
	 * Column "DES_MAGNITUD".
	 */ 
	private String desMagnitud;

	/** 
	 * Stores if the column DesMagnitud is null.
	 */ 
	private boolean desMagnitudNull = true;

	/** 
	 * Stores if the column DesMagnitud has been modified.
	 */ 
	private boolean desMagnitudModified = false;

	/** 
	 * Column "DESCRIPCION".
	 */ 
	private String descripcion;

	/** 
	 * Stores if the column Descripcion is null.
	 */ 
	private boolean descripcionNull = true;

	/** 
	 * Stores if the column Descripcion has been modified.
	 */ 
	private boolean descripcionModified = false;

	/** 
	 * Column "COD_UNIDAD_BASE".
	 */ 
	private long codUnidadBase;

	/** 
	 * Stores if the column CodUnidadBase is null.
	 */ 
	private boolean codUnidadBaseNull = true;

	/** 
	 * Stores if the column CodUnidadBase has been modified.
	 */ 
	private boolean codUnidadBaseModified = false;

	/** 
	 * This clause allows to insert all the columns of the row into the table without checking which ones have been
	 * modified and which not.
	 */ 
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENBDT_MAGNITUD(" +
		"COD_MAGNITUD," +
		"FEC_HOR_ACT," +
		"COD_USUARIO_ACT," +
		"DES_MAGNITUD," +
		"DESCRIPCION," +
		"COD_UNIDAD_BASE," +
		"OPTIMIST_LOCK" +
		") VALUES(?,?,?,?,?,?,?)";

	/** 
	 * Deletes the row with the given primary key and optimistic lock value.
	 */ 
	private static final String SQL_DELETE = "DELETE FROM CENBDT_MAGNITUD WHERE COD_MAGNITUD=? AND OPTIMIST_LOCK=?";

	/** 
	 * Reads the row with the given primary key.
	 */ 
	private static final String SQL_READ = "SELECT * FROM CENBDT_MAGNITUD WHERE COD_MAGNITUD=?";

	/** 
	 * This method returns the value of the column "COD_MAGNITUD" on the database.
	 * @return The value of the column.
	 */
	public long getCodMagnitud() {
		return this.codMagnitud;
	}

	/** 
	 * This method sets the value of the column "COD_MAGNITUD" on the database.
	 * @param _codMagnitud The new value of the column.
	 */
	public void setCodMagnitud(final long _codMagnitud) {
		codMagnitud = _codMagnitud;
		codMagnitudModified = true;
		codMagnitudNull = false;
	}

	/** 
	 * This method sets the column to null "COD_MAGNITUD" on the database.
	 */
	public void setNullCodMagnitud() {
		codMagnitud = 0;
		codMagnitudModified = true;
		codMagnitudNull = true;
	}

	/**
	 * <p>This method returns the sum of all the CodMagnitud values for the records which satisfies the 
	 * SQL sentence in the parameter.</p>
	 *
	 * @param _connection The connection to the database used to execute the operation.
	 * @param _where The sentence for filtering the results.
	 * @return A <i>double</i> with the value of the sumatory of the column for all the records that
	 * match the search criteria.
	 */
	public static double sumCodMagnitud(final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_MAGNITUD");
	}

	/**
	 * <p>When a value is null, any calls to the <i>getXxx()</i> method of this column will return a valid
	 * number value (in the form of 0, 0.0, etc.), but the application should not rely on this.</p>
	 * @return <b>true</b> if the column "COD_MAGNITUD" is null. Otherwise, <b>false</b>.
	 */
	public boolean isNullCodMagnitud() {
		return this.codMagnitudNull;
	}

	/** 
	 * This method returns the value of the column "FEC_HOR_ACT" on the database.
	 * @return A direct reference to the value of the column.
	 */
	public java.sql.Date getFecHorAct() {
		return this.fecHorAct;
	}

	/** 
	 * This method sets the value of the column "FEC_HOR_ACT" on the database.
	 * @param _fecHorAct The new value of the column.
	 */
	public void setFecHorAct(final java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * <p>This method sets the value of the column <i>FEC_HOR_ACT</i> on the database.
	 * It behaves the same as <i>setFecHorAct</i>.</p>
	 * @param _fecHorAct The new value of the column.
	 */
	public void setFecHorActExtended(final java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/** 
	 * This method sets the column to null "FEC_HOR_ACT" on the database.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * @return <b>true</b> if the column "FEC_HOR_ACT" is null. Otherwise, <b>false</b>.
	 */
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	/** 
	 * This method returns the value of the column "COD_USUARIO_ACT" on the database.
	 * @return The value of the column, or an empty string if it is null or "null".
	 */
	public String getCodUsuarioAct() {
		if (this.codUsuarioAct == null) {
			return "";
		} else if (this.codUsuarioAct.equals("null")) {
			return "";
		} else {
			return this.codUsuarioAct;
		}
	}

	/** 
	 * This method sets the value of the column "COD_USUARIO_ACT" on the database.
	 * @param _codUsuarioAct The new value of the column.
	 */
	public void setCodUsuarioAct(final String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	/** 
	 * This method sets the column to null "COD_USUARIO_ACT" on the database.
	 */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/**
	 * @return <b>true</b> if the column "COD_USUARIO_ACT" is null. Otherwise, <b>false</b>.
	 */
	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	/** 
	 * This method returns the value of the column "OPTIMIST_LOCK" on the database.
	 * @return The value of the column.
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/** 
	 * This method sets the value of the column "OPTIMIST_LOCK" on the database.
	 * @param _optimistLock The new value of the column.
	 */
	public void setOptimistLock(final long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** 
	 * This method sets the column to null "OPTIMIST_LOCK" on the database.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * <p>This method returns the sum of all the OptimistLock values for the records which satisfies the 
	 * SQL sentence in the parameter.</p>
	 *
	 * @param _connection The connection to the database used to execute the operation.
	 * @param _where The sentence for filtering the results.
	 * @return A <i>double</i> with the value of the sumatory of the column for all the records that
	 * match the search criteria.
	 */
	public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * <p>When a value is null, any calls to the <i>getXxx()</i> method of this column will return a valid
	 * number value (in the form of 0, 0.0, etc.), but the application should not rely on this.</p>
	 * @return <b>true</b> if the column "OPTIMIST_LOCK" is null. Otherwise, <b>false</b>.
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/** 
	 * This method returns the value of the column "DES_MAGNITUD" on the database.
	 * @return The value of the column, or an empty string if it is null or "null".
	 */
	public String getDesMagnitud() {
		if (this.desMagnitud == null) {
			return "";
		} else if (this.desMagnitud.equals("null")) {
			return "";
		} else {
			return this.desMagnitud;
		}
	}

	/** 
	 * This method sets the value of the column "DES_MAGNITUD" on the database.
	 * @param _desMagnitud The new value of the column.
	 */
	public void setDesMagnitud(final String _desMagnitud) {
		desMagnitud = _desMagnitud;
		desMagnitudModified = true;
		desMagnitudNull = (desMagnitud == null);
	}

	/** 
	 * This method sets the column to null "DES_MAGNITUD" on the database.
	 */
	public void setNullDesMagnitud() {
		desMagnitud = null;
		desMagnitudModified = true;
		desMagnitudNull = true;
	}

	/**
	 * @return <b>true</b> if the column "DES_MAGNITUD" is null. Otherwise, <b>false</b>.
	 */
	public boolean isNullDesMagnitud() {
		return this.desMagnitudNull;
	}

	/** 
	 * This method returns the value of the column "DESCRIPCION" on the database.
	 * @return The value of the column, or an empty string if it is null or "null".
	 */
	public String getDescripcion() {
		if (this.descripcion == null) {
			return "";
		} else if (this.descripcion.equals("null")) {
			return "";
		} else {
			return this.descripcion;
		}
	}

	/** 
	 * This method sets the value of the column "DESCRIPCION" on the database.
	 * @param _descripcion The new value of the column.
	 */
	public void setDescripcion(final String _descripcion) {
		descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = (descripcion == null);
	}

	/** 
	 * This method sets the column to null "DESCRIPCION" on the database.
	 */
	public void setNullDescripcion() {
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	/**
	 * @return <b>true</b> if the column "DESCRIPCION" is null. Otherwise, <b>false</b>.
	 */
	public boolean isNullDescripcion() {
		return this.descripcionNull;
	}

	/** 
	 * This method returns the value of the column "COD_UNIDAD_BASE" on the database.
	 * @return The value of the column.
	 */
	public long getCodUnidadBase() {
		return this.codUnidadBase;
	}

	/** 
	 * This method sets the value of the column "COD_UNIDAD_BASE" on the database.
	 * @param _codUnidadBase The new value of the column.
	 */
	public void setCodUnidadBase(final long _codUnidadBase) {
		codUnidadBase = _codUnidadBase;
		codUnidadBaseModified = true;
		codUnidadBaseNull = false;
	}

	/** 
	 * This method sets the column to null "COD_UNIDAD_BASE" on the database.
	 */
	public void setNullCodUnidadBase() {
		codUnidadBase = 0;
		codUnidadBaseModified = true;
		codUnidadBaseNull = true;
	}

	/**
	 * <p>This method returns the sum of all the CodUnidadBase values for the records which satisfies the 
	 * SQL sentence in the parameter.</p>
	 *
	 * @param _connection The connection to the database used to execute the operation.
	 * @param _where The sentence for filtering the results.
	 * @return A <i>double</i> with the value of the sumatory of the column for all the records that
	 * match the search criteria.
	 */
	public static double sumCodUnidadBase(final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD_BASE");
	}

	/**
	 * <p>When a value is null, any calls to the <i>getXxx()</i> method of this column will return a valid
	 * number value (in the form of 0, 0.0, etc.), but the application should not rely on this.</p>
	 * @return <b>true</b> if the column "COD_UNIDAD_BASE" is null. Otherwise, <b>false</b>.
	 */
	public boolean isNullCodUnidadBase() {
		return this.codUnidadBaseNull;
	}

	/**
	 * <p>This method returns a reference to a CenbdtMagnitud object with the same values 
	 * as in this one.</p>
	 * <p>The newly created CenbdtMagnitud object has the same null flags, and all its modified
	 * flags set.</p>
	 */
	public CenbdtMagnitud copy() {
		CenbdtMagnitud newObj = new CenbdtMagnitud();
		if (this.codMagnitudNull) {
			newObj.setNullCodMagnitud();
		} else {
			newObj.setCodMagnitud(getCodMagnitud());
		}
		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (this.desMagnitudNull) {
			newObj.setNullDesMagnitud();
		} else {
			newObj.setDesMagnitud(getDesMagnitud());
		}
		if (this.descripcionNull) {
			newObj.setNullDescripcion();
		} else {
			newObj.setDescripcion(getDescripcion());
		}
		if (this.codUnidadBaseNull) {
			newObj.setNullCodUnidadBase();
		} else {
			newObj.setCodUnidadBase(getCodUnidadBase());
		}
		return newObj;
    }

	/**
	 * Resets the modified flags for all the fields of this row.
	 */
	protected void resetModifiedFlags() {
		this.codMagnitudModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.desMagnitudModified = false;
		this.descripcionModified = false;
		this.codUnidadBaseModified = false;
	}

	/**
	 * Sets all the modified flags for all the fields of this row.
	 */
	protected void setModifiedFlags() {
		this.codMagnitudModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.desMagnitudModified = true;
		this.descripcionModified = true;
		this.codUnidadBaseModified = true;
	}

	/**
	 * <p>This method inserts the CenbdtMagnitud object over which it is invoked into the database.
	 * The modification flags are the ones that determine which columns will be used.</p>
	 * <p><i>These flags are set using the setXxx() methods.</i></p>
	 * <p>This method also stores the optimistic lock value 1 to the database and sets it
	 * for this instance.</p>
	 * @param _connection The connection to the database where the object will be inserted.
	 */
	public boolean insert(final Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(110);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';

		if (this.codMagnitudModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MAGNITUD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.desMagnitudModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_MAGNITUD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.descripcionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codUnidadBaseModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD_BASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_MAGNITUD(");		
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		
		try	{
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.codMagnitudModified) {
				if (this.codMagnitudNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codMagnitud);
				}
				iIndex++;

			}

			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;

			}

			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;

			}

			if (this.desMagnitudModified) {
				if (this.desMagnitudNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, desMagnitud);
				}
				iIndex++;

			}

			if (this.descripcionModified) {
				if (this.descripcionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, descripcion);
				}
				iIndex++;

			}

			if (this.codUnidadBaseModified) {
				if (this.codUnidadBaseNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codUnidadBase);
				}
				iIndex++;

			}

			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
			
		} finally {
			if (ps !=null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * <p>This method inserts the CenbdtMagnitud object over which it is invoked into the database.
	 * This method will insert a new row into the table with all the columns, null ones according to their flags.</p>
	 * <p>This method also stores the optimistic lock value 1 to the database and sets it
	 * for this instance.</p>
	 * @param _connection The connection to the database where the object will be inserted.
	 */
	public boolean insertAll(final Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try	{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.codMagnitudNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codMagnitud);
			}
			iIndex++;

			if (this.fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if (this.codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;

			if (this.desMagnitudNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, desMagnitud);
			}
			iIndex++;

			if (this.descripcionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, descripcion);
			}
			iIndex++;

			if (this.codUnidadBaseNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codUnidadBase);
			}
			iIndex++;

			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
			
		} finally {
			if (ps !=null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * <p>This method is used to update the values of the object in its associated row 
	 * of the database. To determine which columns will be updated and set their new values, 
	 * it uses the modified flags.</p>
	 * <p>This method will only update the row if it is satisfying the condition: </p>
	 * <code> WHERE OPTIMIST_LOCK = readOptimistLock </code>
	 * <p>The readOptimistLock is the value which is in memory, that is, the value last read from
	 * or stored to the database.</p>
	 * <p>After the update the optimistic lock value is (automatically) incremented, wrapping
	 * back to 1 after 99.</p>
	 * <p>This method throws a <code>GcgcCorruptedRegisterException</code>
	 * if no row has been updated.</p>
	 * <p>Only those columns that have its modification flags enabled will be used in the update;
	 * if none is enabled, nothing is done.</p>
	 * @param _connection The connection to the database where the object will be updated.
	 */
	public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(124);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (this.codMagnitudModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MAGNITUD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.desMagnitudModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_MAGNITUD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.descripcionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codUnidadBaseModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_BASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(68 + strSet.length());
			strSentence.append("UPDATE CENBDT_MAGNITUD SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("COD_MAGNITUD").append("=?");
			strSentence.append(" AND ");
			strSentence.append("OPTIMIST_LOCK").append("=?");	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.codMagnitudModified) {
					if (this.codMagnitudNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codMagnitud);
					}
					iIndex++;

				}

				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;

				}

				if (this.codUsuarioActModified) {
					if (this.codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;

				}

				if (this.desMagnitudModified) {
					if (this.desMagnitudNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, desMagnitud);
					}
					iIndex++;

				}

				if (this.descripcionModified) {
					if (this.descripcionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, descripcion);
					}
					iIndex++;

				}

				if (this.codUnidadBaseModified) {
					if (this.codUnidadBaseNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codUnidadBase);
					}
					iIndex++;

				}

				if (optimistLock < 99) {
				 	lNextOptimistLock = optimistLock + 1;
				} 
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, codMagnitud);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);
	
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MAGNITUD");
				}
				
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);

			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * <p>This method is used to delete the record associated with
	 * this CenbdtMagnitud object from the database.</p>
	 * <p>This method will only delete the row in the database if it
	 * is satisfying the condition: </p>
	 * <code> WHERE OPTIMIST_LOCK = readOptimistLock </code>
	 * <p>The readOptimistLock is the value which is in memory, that is, the value last read from
	 * or stored to the database.</p>
	 * <p>After the delete, the current optimistic lock value continues the same, just as
	 * if the object had not been deleted, and all the modified flags are set.</p>
	 * @param _connection The connection to the database where the data will be deleted.
	 */
	public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try	{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, codMagnitud);
			iIndex++;

			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MAGNITUD");
			}
			
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * <p>This method retrieves the CenbdtMagnitud object which matches the 
	 * primary key passed as a parameter.</p>
	 * <p>See the <i>loadResultSet</i> method for more information.</p>
	 * <p>If no one row matches the PK condition, this will return null.</p>
	 * @param _connection The connection to the database from where the data will be readed.
	 * @return A CenbdtMagnitud object with all the data associated with the table
	 * row that satisfied the search criteria, or <b>null</b> if no record has been found.
	 */
	public static CenbdtMagnitud read(final Connection _connection, final long _codMagnitud) throws SQLException {
		CenbdtMagnitud refCenbdtMagnitud = new CenbdtMagnitud();
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _codMagnitud);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCenbdtMagnitud.loadResultSet(rs);
		} else {
            refCenbdtMagnitud = null;
		}	
        ps.close();
		
		return refCenbdtMagnitud;
	}

	/**
	 * <p>This method fills the object properties with the values in the given
	 * result set.</p>
	 * <p>It also sets the optimistic lock value to that value taken from the database
	 * and resets all the modified flags.</p>
	 * <p><i>CenbdtMagnitud.read(...)</i>, the <i>search</i> method and the iterator use this
	 * method to extract the information from the result set returned by the database query.</p>
	 * @param _rs result set to extract the data from.
	 */
	public void loadResultSet(final ResultSet _rs) throws SQLException {
		this.codMagnitud = _rs.getLong("COD_MAGNITUD");
		this.codMagnitudNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();

		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.desMagnitud = _rs.getString("DES_MAGNITUD");
		this.desMagnitudNull = _rs.wasNull();

		this.descripcion = _rs.getString("DESCRIPCION");
		this.descripcionNull = _rs.wasNull();

		this.codUnidadBase = _rs.getLong("COD_UNIDAD_BASE");
		this.codUnidadBaseNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * <p>This methods executes a query on the CENBDT_MAGNITUD table with the given SQL sentence, and 
	 * returns a vector where each element is a CenbdtMagnitud
	 * object with the data associated with one of the rows returned by the search.</p>
	 *
	 * @param _connection The connection to the database from where the data will be readed.
	 * @param _where The sentence for filtering the results. The "SELECT * FROM CENBDT_MAGNITUD WHERE" 
	 * code (that is, all the code before the filtering condition of the sentence) is already written.
	 * @param _sort The sentence for sorting the results. The "ORDER BY" sentence is already written.
	 * @return A vector of CenbdtMagnitud objects with the results of the query. If no record meets
	 * the search criteria, a 0-length vector will be returned.
	 */
	public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException 
	{
		String query = "SELECT * FROM CENBDT_MAGNITUD ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdtMagnitudes = new Vector();
		while (ls_rs.next()) {
			CenbdtMagnitud myCenbdtMagnitud = new CenbdtMagnitud();
			// call the load method for the record
			myCenbdtMagnitud.loadResultSet(ls_rs);
			myCenbdtMagnitudes.addElement(myCenbdtMagnitud);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtMagnitudes;
	}

	/**
	 * <p>This methods executes a query on the CENBDT_MAGNITUD table with the given SQL sentence, and 
	 * returns an iterator through the elements returned by the search.</p>
	 * @param _connection The connection to the database from where the data will be readed.
	 * @param _where The sentence for filtering the results. The "SELECT * FROM CENBDT_MAGNITUD WHERE" 
	 * code (that is, all the code before the filtering condition of the sentence) is already written.
	 * @param _sort The sentence for sorting the results. The "ORDER BY" sentence is already written.
	 * @return An iterator over CenbdtMagnitud objects with the results of the query.
	 */
	public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException 
	{
		String query = "SELECT * FROM CENBDT_MAGNITUD ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtMagnitudes = new CenbdtMagnitud.SQLIterator(ls_rs);
		return itCenbdtMagnitudes;
	}

	/**
	 * <p>This methods executes a query on the CENBDT_MAGNITUD table with the given SQL sentence, and 
	 * returns the number of records that the search matches in the database. The format
	 * of the query is the following one:</p>
	 * <p><code>SELECT COUNT(*) FROM CENBDT_MAGNITUD WHERE _where</code>.</p>
	 * @param _where The sentence for filtering the results. The "SELECT COUNT(*) FROM CENBDT_MAGNITUD WHERE " 
	 * code (that is, all the code before the filtering condition of the sentence) is already written.
	 * @param _connection The connection to the database from where the data will be readed.
	 * @return The number of the elements which meets the search criteria.
	 */
	public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MAGNITUD ";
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
	 * <p>Private method which executes a query on the CENBDT_MAGNITUD table with the given SQL sentence, 
	 * and returns the sumatory of one of the columns of the records that the search matches in the
	 * database. The format of the query is the following one:
	 * <P><code>SELECT SUM(_columnName) FROM CENBDT_MAGNITUD WHERE _where</code>.</P>
	 * @param _connection The connection to the database from where the data will be readed.
	 * @param _where The sentence for filtering the results. The "SELECT SUM(_columnName) FROM 
	 * CENBDT_MAGNITUD WHERE " code (that is, all the code before the filtering condition of the 
	 * sentence) is already written.
	 * @param _columnName The column name to perform the sum on.
	 * @return The sumatory of the values of a column for all the elements that meet the search criteria.
	 */
	private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MAGNITUD ";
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
	 * <p>Private method which executes a query on the CENBDT_MAGNITUD table with the given SQL sentence, 
	 * and returns the given function result on one of the columns of the records that the search matches 
	 * in the database. The format of the query is the following one:
	 * <P><code>SELECT <i>function</i>(_columnName) FROM CENBDT_MAGNITUD WHERE _where</code>.</P>
	 * @param _connection The connection to the database from where the data will be readed.
	 * @param _where The sentence for filtering the results. The "SELECT <i>function</i>(_columnName) FROM 
	 * CENBDT_MAGNITUD WHERE " code (that is, all the code before the filtering condition of the 
	 * sentence) is already written.
	 * @param _columnName The column name to apply the function on.
	 * @param _function The function to aply to the column
	 * @return The Object storing the result of the function, or null if no row is returned.
	 */
	private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MAGNITUD ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * <p>This methods executes a query on the CENBDT_MAGNITUD table with the given SQL sentence, 
	 * and returns the maximum of one of the columns of the records that the search matches in the
	 * database. The format of the query is the following one:
	 * <P><code>SELECT MAX(_columnName) FROM CENBDT_MAGNITUD WHERE _where</code>.</P>
	 * @param _connection The connection to the database from where the data will be readed.
	 * @param _where The sentence for filtering the results. The "SELECT MAX(_columnName) FROM 
	 * CENBDT_MAGNITUD WHERE " code (that is, all the code before the filtering condition of the 
	 * sentence) is already written.
	 * @param _columnName The column name to compute the maximum of.
	 * @return The maximum value of the given column of all elements meeting the search criteria.
	 */
	public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * <p>This methods executes a query on the CENBDT_MAGNITUD table with the given SQL sentence, 
	 * and returns the minimum of one of the columns of the records that the search matches in the
	 * database. The format of the query is the following one:
	 * <P><code>SELECT MIN(_columnName) FROM CENBDT_MAGNITUD WHERE _where</code>.</P>
	 * @param _connection The connection to the database from where the data will be readed.
	 * @param _where The sentence for filtering the results. The "SELECT MIN(_columnName) FROM 
	 * CENBDT_MAGNITUD WHERE " code (that is, all the code before the filtering condition of the 
	 * sentence) is already written.
	 * @param _columnName The column name to compute the minimum of.
	 * @return The minimum value of the given column of all elements meeting the search criteria.
	 */
	public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Get a new sequence number for the primary key field and assigns 
	 * it to the field.
	 * @param _connection The connection to the database used to read the sequence.
	 */
	public void newId(final Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try	{		
			st =_connection.createStatement();
			  
			rs = st.executeQuery("SELECT CENBDT_SEQ_MAGNITUD.NEXTVAL FROM DUAL");

			if( rs.next() ) {
				this.setCodMagnitud(rs.getLong(1));
			}
		    rs.close();

		} finally {
			if (st!=null) {
				st.close();
			}
		}
	}	

	/**
	 * Get a new sequence for the primary key field and assigns it to
	 * the field. 
	 * This method gets a new Connection from the Pool, so it should
	 * not be used in a transactional environment.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();

		Connection conn = null;
		try	{
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) { 
				refPool.freeConnection(conn);
			}
		}
	}
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(final ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtMagnitud myCenbdtMagnitud = new CenbdtMagnitud();
				// call the load method for the record
				myCenbdtMagnitud.loadResultSet(rs);
	
				ne = rs.next();
				return myCenbdtMagnitud;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
