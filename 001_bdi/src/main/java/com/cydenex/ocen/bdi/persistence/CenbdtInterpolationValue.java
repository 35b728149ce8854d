package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.Vector;

public class CenbdtInterpolationValue {
	/*
	* columns
	*
	* idInterpolationValue-identificador del punto
	*                      long
	*                      PK
	* idInterpolation-interpolacion padre
	*                      long
	* columnxValue-valor de la abscisa
	*                      double
	* columnyValue-valor de la ordenada
	*                      double
	* optimistLock-flag of optimist lock
	*                      long
	* fecHorAct-fecha-hora de actualizaci?n
	*                      timestamp
	* codUsuAct-c?digo de usuario que actualiz?
	*                      string
	*/

	private final static String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_INTERPOLATION_VALUE(ID_INTERPOLATION_VALUE,ID_INTERPOLATION,COLUMNX_VALUE,COLUMNY_VALUE,FEC_HOR_ACT,COD_USU_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	private final static String SQL_DELETE =
		"DELETE FROM CENBDT_INTERPOLATION_VALUE WHERE ID_INTERPOLATION_VALUE=? AND OPTIMIST_LOCK=?";
	private final static String SQL_READ =
		"SELECT * FROM CENBDT_INTERPOLATION_VALUE WHERE ID_INTERPOLATION_VALUE=?";

	/*
	* Declare private fields
	*/
	private long idInterpolationValue;
	private boolean idInterpolationValueNull = true;
	private boolean idInterpolationValueModified = false;
	private long idInterpolation;
	private boolean idInterpolationNull = true;
	private boolean idInterpolationModified = false;
	private double columnxValue;
	private boolean columnxValueNull = true;
	private boolean columnxValueModified = false;
	private double columnyValue;
	private boolean columnyValueNull = true;
	private boolean columnyValueModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuAct;
	private boolean codUsuActNull = true;
	private boolean codUsuActModified = false;

	/**
	* Constructor.
	*/
	public CenbdtInterpolationValue() {
	}

	/**
	* Returns the value of field IdInterpolationValue (identificador del punto).
	*
	* @return   The value of field IdInterpolationValue (identificador del punto) -> long.
	*/
	public long getIdInterpolationValue() {
		return idInterpolationValue;
	}

	/**
	* Sets field IdInterpolationValue (identificador del punto) to the specified value.
	*
	* @param _idInterpolationValue   Value for field IdInterpolationValue (identificador del punto).
	*/
	public void setIdInterpolationValue(long _idInterpolationValue) {
		idInterpolationValue = _idInterpolationValue;
		idInterpolationValueModified = true;
		idInterpolationValueNull = false;
	}

	/**
	* Sets field IdInterpolationValue (identificador del punto) to null.
	*/
	public void setNullIdInterpolationValue() {
		idInterpolationValue = 0L;
		idInterpolationValueModified = true;
		idInterpolationValueNull = true;
	}

	/**
	* Implements SUM(IdInterpolationValue) from CENBDT_INTERPOLATION_VALUE with a WHERE clause.
	*
	* @param _connection   Valid connection with database.
	* @param _where        WHERE clause for filter.
	* @return              The result of the summatory.
	* @throws              SQLException
	*/
	public static double sumIdInterpolationValue(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INTERPOLATION_VALUE");
	}

	/**
	* Checks if the field IdInterpolationValue (identificador del punto) is null or not.
	*
	* @return   True if the field IdInterpolationValue (identificador del punto) is null, false if has a value.
	*/
	public boolean isNullIdInterpolationValue() {
		return idInterpolationValueNull;
	}

	/**
	* Returns the value of field IdInterpolation (interpolacion padre).
	*
	* @return   The value of field IdInterpolation (interpolacion padre) -> long.
	*/
	public long getIdInterpolation() {
		return idInterpolation;
	}

	/**
	* Sets field IdInterpolation (interpolacion padre) to the specified value.
	*
	* @param _idInterpolation   Value for field IdInterpolation (interpolacion padre).
	*/
	public void setIdInterpolation(long _idInterpolation) {
		idInterpolation = _idInterpolation;
		idInterpolationModified = true;
		idInterpolationNull = false;
	}

	/**
	* Sets field IdInterpolation (interpolacion padre) to null.
	*/
	public void setNullIdInterpolation() {
		idInterpolation = 0L;
		idInterpolationModified = true;
		idInterpolationNull = true;
	}

	/**
	* Implements SUM(IdInterpolation) from CENBDT_INTERPOLATION_VALUE with a WHERE clause.
	*
	* @param _connection   Valid connection with database.
	* @param _where        WHERE clause for filter.
	* @return              The result of the summatory.
	* @throws              SQLException
	*/
	public static double sumIdInterpolation(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INTERPOLATION");
	}

	/**
	* Checks if the field IdInterpolation (interpolacion padre) is null or not.
	*
	* @return   True if the field IdInterpolation (interpolacion padre) is null, false if has a value.
	*/
	public boolean isNullIdInterpolation() {
		return idInterpolationNull;
	}

	/**
	* Returns the value of field ColumnxValue (valor de la abscisa).
	*
	* @return   The value of field ColumnxValue (valor de la abscisa) -> double.
	*/
	public double getColumnxValue() {
		return columnxValue;
	}

	/**
	* Sets field ColumnxValue (valor de la abscisa) to the specified value.
	*
	* @param _columnxValue   Value for field ColumnxValue (valor de la abscisa).
	*/
	public void setColumnxValue(double _columnxValue) {
		columnxValue = _columnxValue;
		columnxValueModified = true;
		columnxValueNull = false;
	}

	/**
	* Sets field ColumnxValue (valor de la abscisa) to null.
	*/
	public void setNullColumnxValue() {
		columnxValue = 0.0;
		columnxValueModified = true;
		columnxValueNull = true;
	}

	/**
	* Implements SUM(ColumnxValue) from CENBDT_INTERPOLATION_VALUE with a WHERE clause.
	*
	* @param _connection   Valid connection with database.
	* @param _where        WHERE clause for filter.
	* @return              The result of the summatory.
	* @throws              SQLException
	*/
	public static double sumColumnxValue(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COLUMNX_VALUE");
	}

	/**
	* Checks if the field ColumnxValue (valor de la abscisa) is null or not.
	*
	* @return   True if the field ColumnxValue (valor de la abscisa) is null, false if has a value.
	*/
	public boolean isNullColumnxValue() {
		return columnxValueNull;
	}

	/**
	* Returns the value of field ColumnyValue (valor de la ordenada).
	*
	* @return   The value of field ColumnyValue (valor de la ordenada) -> double.
	*/
	public double getColumnyValue() {
		return columnyValue;
	}

	/**
	* Sets field ColumnyValue (valor de la ordenada) to the specified value.
	*
	* @param _columnyValue   Value for field ColumnyValue (valor de la ordenada).
	*/
	public void setColumnyValue(double _columnyValue) {
		columnyValue = _columnyValue;
		columnyValueModified = true;
		columnyValueNull = false;
	}

	/**
	* Sets field ColumnyValue (valor de la ordenada) to null.
	*/
	public void setNullColumnyValue() {
		columnyValue = 0.0;
		columnyValueModified = true;
		columnyValueNull = true;
	}

	/**
	* Implements SUM(ColumnyValue) from CENBDT_INTERPOLATION_VALUE with a WHERE clause.
	*
	* @param _connection   Valid connection with database.
	* @param _where        WHERE clause for filter.
	* @return              The result of the summatory.
	* @throws              SQLException
	*/
	public static double sumColumnyValue(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COLUMNY_VALUE");
	}

	/**
	* Checks if the field ColumnyValue (valor de la ordenada) is null or not.
	*
	* @return   True if the field ColumnyValue (valor de la ordenada) is null, false if has a value.
	*/
	public boolean isNullColumnyValue() {
		return columnyValueNull;
	}

	/**
	* Returns the value of field OptimistLock (flag of optimist lock).
	*
	* @return   The value of field OptimistLock (flag of optimist lock) -> long.
	*/
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	* Sets field OptimistLock (flag of optimist lock) to the specified value.
	*
	* @param _optimistLock   Value for field OptimistLock (flag of optimist lock).
	*/
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	* Sets field OptimistLock (flag of optimist lock) to null.
	*/
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	* Implements SUM(OptimistLock) from CENBDT_INTERPOLATION_VALUE with a WHERE clause.
	*
	* @param _connection   Valid connection with database.
	* @param _where        WHERE clause for filter.
	* @return              The result of the summatory.
	* @throws              SQLException
	*/
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	* Checks if the field OptimistLock (flag of optimist lock) is null or not.
	*
	* @return   True if the field OptimistLock (flag of optimist lock) is null, false if has a value.
	*/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	* Returns the value of field FecHorAct (fecha-hora de actualizaci?n).
	*
	* @return   The date value of field FecHorAct (fecha-hora de actualizaci?n) -> java.sql.Date.
	*/
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	* Sets field FecHorAct (fecha-hora de actualizaci?n) to the specified date value.
	*
	* @param _fecHorAct   The date value for field FecHorAct (fecha-hora de actualizaci?n).
	*/
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	* Sets field FecHorAct (fecha-hora de actualizaci?n) to the specified date value.
	*
	* @param _fecHorAct   The date value for field FecHorAct (fecha-hora de actualizaci?n).
	*/
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	* Sets field FecHorAct (fecha-hora de actualizaci?n) to null.
	*/
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	* Checks if the field FecHorAct (fecha-hora de actualizaci?n) is null or not.
	*
	* @return   True if the field FecHorAct (fecha-hora de actualizaci?n) is null, false if has a value.
	*/
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	* Returns the value of field CodUsuAct (c?digo de usuario que actualiz?).
	*
	* @return   The value of field CodUsuAct (c?digo de usuario que actualiz?) -> String.
	*/
	public String getCodUsuAct() {
		if (codUsuAct == null)
			return "";

		if (codUsuAct.equals("null"))
			return "";

		return codUsuAct;
	}

	/**
	* Sets field CodUsuAct (c?digo de usuario que actualiz?) to the specified value.
	*
	* @param _codUsuAct   Value for field CodUsuAct (c?digo de usuario que actualiz?).
	*/
	public void setCodUsuAct(String _codUsuAct) {
		codUsuAct = _codUsuAct;
		codUsuActModified = true;
		codUsuActNull = (codUsuAct == null);
	}

	/**
	* Sets field CodUsuAct (c?digo de usuario que actualiz?) to null.
	*/
	public void setNullCodUsuAct() {
		codUsuAct = null;
		codUsuActModified = true;
		codUsuActNull = true;
	}

	/**
	* Checks if the field CodUsuAct (c?digo de usuario que actualiz?) is null or not.
	*
	* @return   True if the field CodUsuAct (c?digo de usuario que actualiz?) is null, false if has a value.
	*/
	public boolean isNullCodUsuAct() {
		return codUsuActNull;
	}

	/**
	* Creates and returns a copy of the current CenbdtInterpolationValue object.
	*
	* @return   The copy of the current CenbdtInterpolationValue.
	*/
	public CenbdtInterpolationValue copy() {
		CenbdtInterpolationValue newObj = new CenbdtInterpolationValue();

		//Set values in the copy
		if (idInterpolationValueNull) {
			newObj.setNullIdInterpolationValue();
		} else {
			newObj.setIdInterpolationValue(getIdInterpolationValue());
		}

		if (idInterpolationNull) {
			newObj.setNullIdInterpolation();
		} else {
			newObj.setIdInterpolation(getIdInterpolation());
		}

		if (columnxValueNull) {
			newObj.setNullColumnxValue();
		} else {
			newObj.setColumnxValue(getColumnxValue());
		}

		if (columnyValueNull) {
			newObj.setNullColumnyValue();
		} else {
			newObj.setColumnyValue(getColumnyValue());
		}

		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}

		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}

		if (codUsuActNull) {
			newObj.setNullCodUsuAct();
		} else {
			newObj.setCodUsuAct(getCodUsuAct());
		}

		return newObj;
	}

	/**
	* Resets the boolean flags of the modified fields.
	*/
	protected void resetModifiedFlags() {
		idInterpolationValueModified = false;
		idInterpolationModified = false;
		columnxValueModified = false;
		columnyValueModified = false;
		optimistLockModified = false;
		fecHorActModified = false;
		codUsuActModified = false;
	}

	/**
	* Sets the boolean flags of the modified fields.
	*/
	protected void setModifiedFlags() {
		idInterpolationValueModified = true;
		idInterpolationModified = true;
		columnxValueModified = true;
		columnyValueModified = true;
		optimistLockModified = true;
		fecHorActModified = true;
		codUsuActModified = true;
	}

	/**
	* Inserts all values of the current CenbdtInterpolationValue into the table CENBDT_INTERPOLATION_VALUE.
	* Only the columns which have assigned values at this moment (the boolean modified flags of
	* the corresponding fields are true) will be included in the INSERT command.
	*
	* @param _connection   Valid connection with the database.
	* @return              Indicates if the insert was executed.
	* @throws              SQLException
	*/
	public boolean insert(Connection _connection) throws SQLException {
		//Build the SQL sentence of insertion
		StringBuffer strColumns = new StringBuffer(120);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';

		if (!fecHorActModified) {
			//default fecActHor. Should we check null?
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		if (idInterpolationValueModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INTERPOLATION_VALUE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idInterpolationModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INTERPOLATION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (columnxValueModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMNX_VALUE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (columnyValueModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMNY_VALUE");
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

		if (codUsuActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USU_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		//OPTIMIST_LOCK always is modified so it is out of the boolean modified flag condition
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence =
			new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INTERPOLATION_VALUE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		//Execute the SQL insertion
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idInterpolationValueModified) {
				if (idInterpolationValueNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idInterpolationValue);
				}

				iIndex++;
			}

			if (idInterpolationModified) {
				if (idInterpolationNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idInterpolation);
				}

				iIndex++;
			}

			if (columnxValueModified) {
				if (columnxValueNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, columnxValue);
				}

				iIndex++;
			}

			if (columnyValueModified) {
				if (columnyValueNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, columnyValue);
				}

				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}

				iIndex++;
			}

			if (codUsuActModified) {
				if (codUsuActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuAct);
				}

				iIndex++;
			}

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
	* Inserts all the values of the current CenbdtInterpolationValue into the table CENBDT_INTERPOLATION_VALUE.
	*
	* @param _connection   Valid connection with the database.
	* @return              Indicates if the insert was executed.
	* @throws              SQLException
	*/
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idInterpolationValueNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idInterpolationValue);
			}

			iIndex++;

			if (idInterpolationNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idInterpolation);
			}

			iIndex++;

			if (columnxValueNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, columnxValue);
			}

			iIndex++;

			if (columnyValueNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, columnyValue);
			}

			iIndex++;

			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}

			iIndex++;

			if (codUsuActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuAct);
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
	* Updates all values of the current CenbdtInterpolationValue in the table CENBDT_INTERPOLATION_VALUE.
	* Only the columns which have assigned values at this moment (the boolean modified flags of
	* the corresponding fields are true) will be included in the UPDATE command.
	*
	* @param _connection   Valid connection with the database.
	* @return              True.
	* @throws              SQLException
	* @throws              GcgcCorruptedRegisterException  If no row matches the id and OPTIMIST_LOCK value.
	*/
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		//Build the SQL sentence of partial update
		StringBuffer strSet = new StringBuffer(134);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (!fecHorActModified) {
			//default fecActHor. Should we check null?
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		if (idInterpolationValueModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INTERPOLATION_VALUE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idInterpolationModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INTERPOLATION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (columnxValueModified) {
			strSet.append(cFirstTime);
			strSet.append("COLUMNX_VALUE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (columnyValueModified) {
			strSet.append(cFirstTime);
			strSet.append("COLUMNY_VALUE");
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

		if (codUsuActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USU_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (!hasColumnToUpdate) {
			return true;
		}

		StringBuffer strSentence = new StringBuffer(89 + strSet.length());
		strSentence.append("UPDATE CENBDT_INTERPOLATION_VALUE SET ");
		strSentence.append(strSet);
		strSentence.append(
			" WHERE ID_INTERPOLATION_VALUE=? AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate = null;
		int iIndex = 1;

		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());

			if (idInterpolationValueModified) {
				if (idInterpolationValueNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idInterpolationValue);
				}

				iIndex++;
			}

			if (idInterpolationModified) {
				if (idInterpolationNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idInterpolation);
				}

				iIndex++;
			}

			if (columnxValueModified) {
				if (columnxValueNull) {
					psUpdate.setNull(iIndex, Types.DOUBLE);
				} else {
					psUpdate.setDouble(iIndex, columnxValue);
				}

				iIndex++;
			}

			if (columnyValueModified) {
				if (columnyValueNull) {
					psUpdate.setNull(iIndex, Types.DOUBLE);
				} else {
					psUpdate.setDouble(iIndex, columnyValue);
				}

				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull) {
					psUpdate.setNull(iIndex, Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}

				iIndex++;
			}

			if (codUsuActModified) {
				if (codUsuActNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, codUsuAct);
				}

				iIndex++;
			}

			if (optimistLock < 99) {
				lNextOptimistLock = optimistLock + 1;
			} else {
				lNextOptimistLock = 1;
			}

			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;

			//WHERE clause
			psUpdate.setLong(iIndex, idInterpolationValue);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);

			if (psUpdate.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENBDT_INTERPOLATION_VALUE");
			}
		} finally {
			if (psUpdate != null)
				psUpdate.close();
		}

		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();

		return true;
	}

	/**
	* Deletes all values of the current CenbdtInterpolationValue from the table CENBDT_INTERPOLATION_VALUE.
	*
	* @param _connection   Valid connection with the database.
	* @return              True.
	* @throws              SQLException
	* @throws              GcgcCorruptedRegisterException
	*/
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idInterpolationValue);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENBDT_INTERPOLATION_VALUE");
			}
		} finally {
			if (ps != null)
				ps.close();
		}

		setModifiedFlags();

		return true;
	}

	/**
	* Returns a single instance of class CenbdtInterpolationValue.
	*
	* @param _connection            Valid connection with the database.
	* @param _idInterpolationValue  Identificador del punto.
	* @return                       An instance of CenbdtInterpolationValue which has the selected data loaded
	*                               in its fields, otherwise the method returns null.
	* @throws                       SQLException
	*/
	public static CenbdtInterpolationValue read(Connection _connection,
		long _idInterpolationValue) throws SQLException {
		CenbdtInterpolationValue refCenbdtInterpolationValue = new CenbdtInterpolationValue();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idInterpolationValue);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCenbdtInterpolationValue.loadResultSet(rs);
		} else {
			refCenbdtInterpolationValue = null;
		}

		ps.close();

		return refCenbdtInterpolationValue;
	}

	/**
	* Loads the specified record into current CenbdtInterpolationValue.
	*
	* @param _rs   ResultSet with the result of a query.
	* @throws      SQLException
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idInterpolationValue = _rs.getLong("ID_INTERPOLATION_VALUE");
		idInterpolationValueNull = _rs.wasNull();

		idInterpolation = _rs.getLong("ID_INTERPOLATION");
		idInterpolationNull = _rs.wasNull();

		columnxValue = _rs.getDouble("COLUMNX_VALUE");
		columnxValueNull = _rs.wasNull();

		columnyValue = _rs.getDouble("COLUMNY_VALUE");
		columnyValueNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}

		fecHorActNull = _rs.wasNull();

		codUsuAct = _rs.getString("COD_USU_ACT");
		codUsuActNull = _rs.wasNull();

		//Reset modified flags
		resetModifiedFlags();
	}

	/**
	* Executes a query in CENBDT_INTERPOLATION_VALUE with the specified WHERE and ORDER BY clauses.
	* Returns the result in a Vector of CenbdtInterpolationValue objects.
	*
	* @param _connection   Valid connection with the database.
	* @param _where        WHERE clause.
	* @param _sort         ORDER BY clause.
	* @return              A Vector of CenbdtInterpolationValue objects whith the results of the query.
	* @throws              SQLException
	*/
	public static Vector search(Connection _connection, String _where,
		String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INTERPOLATION_VALUE ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtInterpolationValuees = new Vector();

		while (ls_rs.next()) {
			CenbdtInterpolationValue myCenbdtInterpolationValue = new CenbdtInterpolationValue();
			myCenbdtInterpolationValue.loadResultSet(ls_rs);
			myCenbdtInterpolationValuees.addElement(myCenbdtInterpolationValue);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtInterpolationValuees;
	}

	/**
	* Executes a query in CENBDT_INTERPOLATION_VALUE with the specified WHERE and ORDER BY clauses.
	* Returns the result in an ISQLIterator.
	*
	* @param _connection   Valid connection with the database.
	* @param _where        WHERE clause.
	* @param _sort         ORDER BY clause.
	* @return              An ISQLIterator which contains the result of the query.
	* @throws              SQLException
	*/
	public static ISQLIterator searchIterator(Connection _connection,
		String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INTERPOLATION_VALUE ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInterpolationValuees = new SQLIterator(ls_rs);

		return itCenbdtInterpolationValuees;
	}

	/**
	* Implements COUNT(*) from CENBDT_INTERPOLATION_VALUE with a WHERE clause.
	*
	* @param _connection   Valid connection with the database.
	* @param _where        WHERE clause for filter.
	* @return              The result of the counting.
	* @throws              SQLException
	*/
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERPOLATION_VALUE ";

		if ((_where != null) && (_where.trim().length() > 0)) {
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
	* Implements SUM(X) from CENBDT_INTERPOLATION_VALUE with a WHERE clause.
	*
	* @param _connection    Valid connection with the database.
	* @param _where         WHERE clause for filter.
	* @param _columnName    Name of the column the summatory is calculated on.
	* @return               The result of the summatory.
	* @throws               SQLException
	*/
	private static double sumByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName +
			") AS SUMATORY FROM CENBDT_INTERPOLATION_VALUE ";

		if ((_where != null) && (_where.trim().length() > 0)) {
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
	* Calculates MAX(X) or MIN(X) or some calculation with the specified function
	* over a column.
	*
	* @param _connection    Valid connection with the database.
	* @param _where         WHERE clause for filter.
	* @param _columnName    Name of the column the calculation is made on.
	* @param _function      SQL aggregate function to apply.
	* @return               The result of the calculation.
	* @throws               SQLException
	*/
	private static Object functionByCriteria(Connection _connection,
		String _where, String _columnName, String _function)
		throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName +
			") AS CALCULATION FROM CENBDT_INTERPOLATION_VALUE ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		Object obj_result;

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			//Convert values of some SQL data types
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	* Implements MAX(X) from CENBDT_INTERPOLATION_VALUE with a WHERE clause.
	*
	* @param _connection    Valid connection with the database.
	* @param _where         WHERE clause for filter.
	* @param _columnName    Name of the column the calculation is made on.
	* @return               The result of the calculation.
	* @throws               SQLException
	*/
	public static Object maxByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	* Implements MIN(X) from CENBDT_INTERPOLATION_VALUE with a WHERE clause.
	*
	* @param _connection    Valid connection with the database.
	* @param _where         WHERE clause for filter.
	* @param _columnName    Name of the column the calculation is made on.
	* @return               The result of the calculation.
	* @throws               SQLException
	*/
	public static Object minByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	* Creates a new value of identificador del punto field for the current
	* CenbdtInterpolationValue getting the value from the default DB sequence.
	*
	* @param _connection   Valid connection with the database.
	* @throws              SQLException
	*/
	public void newId(Connection _connection) throws SQLException {
		setIdInterpolationValue(SequenceGeneratorManager.getInstance()
									.getDefaultGenerator()
									.getSequence("CENBDT_SEQ_INTERPOLATION_VALUE",
				getClass().getName(), _connection));
	}

	/**
	* Creates a new value of identificador del punto field for the current
	* CenbdtInterpolationValue getting the value from the default DB sequence.
	*
	* @throws   SQLException
	*/
	public void newId() throws SQLException {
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
	* An internal iterator of CenbdtInterpolationValue objects.
	*/
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtInterpolationValue myCenbdtInterpolationValue = new CenbdtInterpolationValue();
				myCenbdtInterpolationValue.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtInterpolationValue;
			}

			throw new java.util.NoSuchElementException();
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
