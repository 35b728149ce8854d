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

public class CenbdtDmtFilesImport {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_DMT_FILES_IMPORT("
			+ "ID_FILES_IMPORT,FEC_HOR_ACT,COD_USUARIO_ACT,ID_LOAD_BATCH,ID_DOCUM,FILE_NAME,ERRORS,"
			+ "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENBDT_DMT_FILES_IMPORT WHERE " + "ID_FILES_IMPORT=? AND "
			+ "OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENBDT_DMT_FILES_IMPORT WHERE ID_FILES_IMPORT=?";

	private long idFilesImport;
	private boolean idFilesImportNull = true;
	private boolean idFilesImportModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long idLoadBatch;
	private boolean idLoadBatchNull = true;
	private boolean idLoadBatchModified = false;

	private long idDocum;
	private boolean idDocumNull = true;
	private boolean idDocumModified = false;

	private String fileName;
	private boolean fileNameNull = true;
	private boolean fileNameModified = false;

	private String errors;
	private boolean errorsNull = true;
	private boolean errorsModified = false;

	/** Get the idFilesImport column value.
	 * @return The idFilesImport column value. */
	public long getIdFilesImport() {
		return idFilesImport;
	}

	/** Set the idFilesImport column value.
	 * @param _idFilesImport The idFilesImport column value. */
	public void setIdFilesImport(long _idFilesImport) {
		this.idFilesImport = _idFilesImport;
		idFilesImportModified = true;
		idFilesImportNull = false;
	}

	/** Set the idFilesImport column to null. */
	public void setNullIdFilesImport() {
		idFilesImport = 0L;
		idFilesImportModified = true;
		idFilesImportNull = true;
	}

	/** Sum of the values of the idFilesImport column.
	 * @param _connection The JDBC connection.
	 * @param _where The SQL WHERE clause. Can be null.
	 * @return The sumatory of the values of the idFilesImport column that match the WHERE clause.
	 * @throws SQLException SQLException */
	public static double sumIdFilesImport(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_FILES_IMPORT");
	}

	/** Check if the idFilesImport column is null.
	 * @return True if the idFilesImport column is null. In other case returns false. */
	public boolean isNullIdFilesImport() {
		return idFilesImportNull;
	}

	/** Get the fecHorAct column value.
	 * @return The fecHorAct column value. */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/** Set the fecHorAct column value.
	 * @param _fecHorAct The fecHorAct column value. */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = false;
		if (fecHorAct == null) {
			fecHorActNull = true;
		}
	}

	/** Set the fecHorAct column value.
	 * @param _fecHorAct The fecHorAct column value. */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = false;
		if (fecHorAct == null) {
			fecHorActNull = true;
		}
	}

	/** Set the fecHorAct column to null. */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/** Check if the fecHorAct column is null.
	 * @return True if the fecHorAct column is null. In other case returns false. */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/** Get the codUsuarioAct column value.
	 * @return The codUsuarioAct column value. */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		}
		if (codUsuarioAct.equals("null")) {
			return "";
		}
		return codUsuarioAct;
	}

	/** Set the codUsuarioAct column value.
	 * @param _codUsuarioAct The codUsuarioAct column value. */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = false;
		if (codUsuarioAct == null) {
			codUsuarioActNull = true;
		}
	}

	/** Set the codUsuarioAct column to null. */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/** Check if the codUsuarioAct column is null.
	 * @return True if the codUsuarioAct column is null. In other case returns false. */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/** Get the optimistLock column value.
	 * @return The optimistLock column value. */
	public long getOptimistLock() {
		return optimistLock;
	}

	/** Set the optimistLock column value.
	 * @param _optimistLock The optimistLock column value. */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** Set the optimistLock column to null. */
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** Sum of the values of the optimistLock column.
	 * @param _connection The JDBC connection.
	 * @param _where The SQL WHERE clause. Can be null.
	 * @return The sumatory of the values of the optimistLock column that match the WHERE clause.
	 * @throws SQLException SQLException */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/** Check if the optimistLock column is null.
	 * @return True if the optimistLock column is null. In other case returns false. */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/** Get the idLoadBatch column value.
	 * @return The idLoadBatch column value. */
	public long getIdLoadBatch() {
		return idLoadBatch;
	}

	/** Set the idLoadBatch column value.
	 * @param _idLoadBatch The idLoadBatch column value. */
	public void setIdLoadBatch(long _idLoadBatch) {
		this.idLoadBatch = _idLoadBatch;
		idLoadBatchModified = true;
		idLoadBatchNull = false;
	}

	/** Set the idLoadBatch column to null. */
	public void setNullIdLoadBatch() {
		idLoadBatch = 0L;
		idLoadBatchModified = true;
		idLoadBatchNull = true;
	}

	/** Sum of the values of the idLoadBatch column.
	 * @param _connection The JDBC connection.
	 * @param _where The SQL WHERE clause. Can be null.
	 * @return The sumatory of the values of the idLoadBatch column that match the WHERE clause.
	 * @throws SQLException SQLException */
	public static double sumIdLoadBatch(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_LOAD_BATCH");
	}

	/** Check if the idLoadBatch column is null.
	 * @return True if the idLoadBatch column is null. In other case returns false. */
	public boolean isNullIdLoadBatch() {
		return idLoadBatchNull;
	}

	/** Get the idDocum column value.
	 * @return The idDocum column value. */
	public long getIdDocum() {
		return idDocum;
	}

	/** Set the idDocum column value.
	 * @param _idDocum The idDocum column value. */
	public void setIdDocum(long _idDocum) {
		this.idDocum = _idDocum;
		idDocumModified = true;
		idDocumNull = false;
	}

	/** Set the idDocum column to null. */
	public void setNullIdDocum() {
		idDocum = 0L;
		idDocumModified = true;
		idDocumNull = true;
	}

	/** Sum of the values of the idDocum column.
	 * @param _connection The JDBC connection.
	 * @param _where The SQL WHERE clause. Can be null.
	 * @return The sumatory of the values of the idDocum column that match the WHERE clause.
	 * @throws SQLException SQLException */
	public static double sumIdDocum(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DOCUM");
	}

	/** Check if the idDocum column is null.
	 * @return True if the idDocum column is null. In other case returns false. */
	public boolean isNullIdDocum() {
		return idDocumNull;
	}

	/** Get the fileName column value.
	 * @return The fileName column value. */
	public String getFileName() {
		if (fileName == null) {
			return "";
		}
		if (fileName.equals("null")) {
			return "";
		}
		return fileName;
	}

	/** Set the fileName column value.
	 * @param _fileName The fileName column value. */
	public void setFileName(String _fileName) {
		fileName = _fileName;
		fileNameModified = true;
		fileNameNull = false;
		if (fileName == null) {
			fileNameNull = true;
		}
	}

	/** Set the fileName column to null. */
	public void setNullFileName() {
		fileName = null;
		fileNameModified = true;
		fileNameNull = true;
	}

	/** Check if the fileName column is null.
	 * @return True if the fileName column is null. In other case returns false. */
	public boolean isNullFileName() {
		return fileNameNull;
	}

	/** Get the errors column value.
	 * @return The errors column value. */
	public String getErrors() {
		if (errors == null) {
			return "";
		}
		if (errors.equals("null")) {
			return "";
		}
		return errors;
	}

	/** Set the errors column value.
	 * @param _errors The errors column value. */
	public void setErrors(String _errors) {
		errors = _errors;
		errorsModified = true;
		errorsNull = false;
		if (errors == null) {
			errorsNull = true;
		}
	}

	/** Set the errors column to null. */
	public void setNullErrors() {
		errors = null;
		errorsModified = true;
		errorsNull = true;
	}

	/** Check if the errors column is null.
	 * @return True if the errors column is null. In other case returns false. */
	public boolean isNullErrors() {
		return errorsNull;
	}

	/** Makes a copy of the object.
	 * @return A copy of the object. */
	public CenbdtDmtFilesImport copy() {
		CenbdtDmtFilesImport newObj = new CenbdtDmtFilesImport();

		if (idFilesImportNull) {
			newObj.setNullIdFilesImport();
		} else {
			newObj.setIdFilesImport(getIdFilesImport());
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

		if (idLoadBatchNull) {
			newObj.setNullIdLoadBatch();
		} else {
			newObj.setIdLoadBatch(getIdLoadBatch());
		}

		if (idDocumNull) {
			newObj.setNullIdDocum();
		} else {
			newObj.setIdDocum(getIdDocum());
		}

		if (fileNameNull) {
			newObj.setNullFileName();
		} else {
			newObj.setFileName(getFileName());
		}

		if (errorsNull) {
			newObj.setNullErrors();
		} else {
			newObj.setErrors(getErrors());
		}

		return newObj;
	}

	/** Reset the modification flags after an operation against the database. */
	protected void resetModifiedFlags() {
		idFilesImportModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		idLoadBatchModified = false;
		idDocumModified = false;
		fileNameModified = false;
		errorsModified = false;
	}

	/** Set the modification flags. */
	protected void setModifiedFlags() {
		idFilesImportModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		idLoadBatchModified = true;
		idDocumModified = true;
		fileNameModified = true;
		errorsModified = true;
	}

	/** Insert a new row to the table associated with this object.
	 * @param _connection The JDBC connection.
	 * @return True if the operation was successful. In other case returns false.
	 * @throws SQLException SQLException */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(114);
		StringBuffer strValues = new StringBuffer(6 * 4);
		char cFirstTime = ' ';

		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (idFilesImportModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_FILES_IMPORT");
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

		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idLoadBatchModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_LOAD_BATCH");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DOCUM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fileNameModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FILE_NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (errorsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ERRORS");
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

		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_DMT_FILES_IMPORT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idFilesImportModified) {
				if (idFilesImportNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idFilesImport);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (idLoadBatchModified) {
				if (idLoadBatchNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idLoadBatch);
				}
				iIndex++;
			}
			if (idDocumModified) {
				if (idDocumNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idDocum);
				}
				iIndex++;
			}
			if (fileNameModified) {
				if (fileNameNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, fileName);
				}
				iIndex++;
			}
			if (errorsModified) {
				if (errorsNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, errors);
				}
				iIndex++;
			}

			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}

	/** Insert a new row to the table associated with this object.
	 * @param _connection The JDBC connection.
	 * @return True if the operation was successful. In other case returns false.
	 * @throws SQLException SQLException */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idFilesImportNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idFilesImport);
			}
			iIndex++;

			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;

			if (idLoadBatchNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idLoadBatch);
			}
			iIndex++;

			if (idDocumNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idDocum);
			}
			iIndex++;

			if (fileNameNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, fileName);
			}
			iIndex++;

			if (errorsNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, errors);
			}
			iIndex++;

			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}

	/** Update the row with the parameters of the object. Only the columns with the new information are updated.
	 * @param _connection The JDBC connection.
	 * @return True if the update was successful, false otherwise.
	 * @throws SQLException SQLException
	 * @throws GcgcCorruptedRegisterException If no row is updated. */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(10 * 13);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (idFilesImportModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_FILES_IMPORT");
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

		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idLoadBatchModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_LOAD_BATCH");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fileNameModified) {
			strSet.append(cFirstTime);
			strSet.append("FILE_NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (errorsModified) {
			strSet.append(cFirstTime);
			strSet.append("ERRORS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) // If there aren't any column to update we don't have to execute the query.
		{
			StringBuffer strSentence = new StringBuffer(79 + strSet.length());

			strSentence.append("UPDATE CENBDT_DMT_FILES_IMPORT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_FILES_IMPORT=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idFilesImportModified) {
					if (idFilesImportNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idFilesImport);
					}
					iIndex++;
				}

				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}

				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}

				if (idLoadBatchModified) {
					if (idLoadBatchNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idLoadBatch);
					}
					iIndex++;
				}

				if (idDocumModified) {
					if (idDocumNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idDocum);
					}
					iIndex++;
				}

				if (fileNameModified) {
					if (fileNameNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, fileName);
					}
					iIndex++;
				}

				if (errorsModified) {
					if (errorsNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, errors);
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

				// Where.
				psUpdate.setLong(iIndex, idFilesImport);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DMT_FILES_IMPORT");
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

	/** Delete the row from the database.
	 * @param _connection The JDBC connection.
	 * @return True if the delete was successful, false otherwise.
	 * @throws SQLException SQLException
	 * @throws GcgcCorruptedRegisterException If no row is deleted. */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			// Where.
			ps.setLong(iIndex, idFilesImport);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DMT_FILES_IMPORT");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		setModifiedFlags();
		return true;
	}

	/** Read a row from the database.
	 * @param _connection The JDBC connection.
	 * @param _idFilesImport The idFilesImport of the row.
	 * @return The object read, or null if no row was found.
	 * @throws SQLException SQLException */
	public static CenbdtDmtFilesImport read(Connection _connection, long _idFilesImport) throws SQLException {
		CenbdtDmtFilesImport refCenbdtDmtFilesImport = new CenbdtDmtFilesImport();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idFilesImport);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCenbdtDmtFilesImport.loadResultSet(rs);
		} else {
			refCenbdtDmtFilesImport = null;
		}

		ps.close();
		return refCenbdtDmtFilesImport;
	}

	/** Load the object contents from the the ResultSet. The ResultSet current possition must be at the desired row.
	 * @param _rs The ResultSet.
	 * @throws SQLException SQLException */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idFilesImport = _rs.getLong("ID_FILES_IMPORT");
		idFilesImportNull = _rs.wasNull();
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
		idLoadBatch = _rs.getLong("ID_LOAD_BATCH");
		idLoadBatchNull = _rs.wasNull();
		idDocum = _rs.getLong("ID_DOCUM");
		idDocumNull = _rs.wasNull();
		fileName = _rs.getString("FILE_NAME");
		fileNameNull = _rs.wasNull();
		errors = _rs.getString("ERRORS");
		errorsNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/** Search for a set of rows in the database.
	 * @param _connection The JDBC connection.
	 * @param _where The WHERE clause.
	 * @param _sort The ORDER BY clause.
	 * @return A vector of CenbdtDmtFilesImport objects.
	 * @throws SQLException SQLException */
	@SuppressWarnings("unchecked")
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_DMT_FILES_IMPORT ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdtDmtFilesImportes = new Vector();

		while (ls_rs.next()) {
			CenbdtDmtFilesImport myCenbdtDmtFilesImport = new CenbdtDmtFilesImport();
			myCenbdtDmtFilesImport.loadResultSet(ls_rs);
			myCenbdtDmtFilesImportes.addElement(myCenbdtDmtFilesImport);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtDmtFilesImportes;
	}

	/** Search for a set of rows in the database.
	 * @param _connection The JDBC connection.
	 * @param _where The WHERE clause.
	 * @param _sort The ORDER BY clause.
	 * @return An iterator over CenbdtDmtFilesImport objects.
	 * @throws SQLException SQLException */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws SQLException {
		String query = "SELECT * FROM CENBDT_DMT_FILES_IMPORT ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		SQLIterator itCenbdtDmtFilesImportes = new SQLIterator(ls_rs);

		return itCenbdtDmtFilesImportes;
	}

	/** Record count. This method counts the number of rows that match the criteria of the query.
	 * @param _connection The JDBC connection.
	 * @param _where The WHERE clause.
	 * @return The number of rows.
	 * @throws SQLException SQLException */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DMT_FILES_IMPORT ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/** Sumatory. This method sum the values of the column specified in the query.
	 * @param _connection The JDBC connection.
	 * @param _where The WHERE clause.
	 * @param _columnName The column name.
	 * @return The summatory of the values of the specified column that match the condition.
	 * @throws SQLException SQLException */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DMT_FILES_IMPORT ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/** Private function. The function is executed.
	 * @param _connection The JDBC connection.
	 * @param _where The WHERE clause.
	 * @param _columnName The column name.
	 * @param _function The function to execute.
	 * @return The returned value from the function execution.
	 * @throws SQLException SQLException */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
			String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DMT_FILES_IMPORT ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/** Max. This method searches for the MAX value of the column specified in the query.
	 * @param _connection The JDBC connection.
	 * @param _where The WHERE clause.
	 * @param _columnName The column name.
	 * @return The maximum of the values of the specified column that match the condition.
	 * @throws SQLException SQLException */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Min. This method searches for the MIN value of the column specified in the query.
	 * @param _connection The JDBC connection.
	 * @param _where The WHERE clause. Can be null.
	 * @param _columnName The column name.
	 * @return The minimum of the values of the specified column that match the condition.
	 * @throws SQLException SQLException */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** New id method. Set the id column with a new generated sequence.
	 * @param _connection The conection to the database.
	 * @throws SQLException SQLException */
	public void newId(Connection _connection) throws SQLException {
		setIdFilesImport(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENBDT_SEQ_DMT_FILES_IMPORT", getClass().getName(), _connection));
	}

	/** New id method. Set the id column with a new generated sequence.
	 * @throws SQLException SQLException */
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

	/** Iterator over a SQL ResultSet. */
	protected static class SQLIterator implements ISQLIterator {

		/** The ResultSet. */
		ResultSet rs;

		/** True if there are more elements. */
		boolean ne;

		/** Simple constructor. Saves reference to the ResultSet object.
		 * @param _rs The ResultSet. */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/** Returns true if this iterator has more elements.
		 * @return True if this iterator has more elements. */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/** Returns the next element in the iteration.
		 * @return The next element in the iteration. */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtDmtFilesImport myCenbdtDmtFilesImport = new CenbdtDmtFilesImport();
				myCenbdtDmtFilesImport.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtDmtFilesImport;
			} else {
				throw new NoSuchElementException();
			}
		}

		/** Close the ResultSet and the related Statement. */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
