/*
 * Maps one row of table CENMAM_XUNTA_STATIONS to an object whose ten columns are each held as a
 * value, a null flag and a modified flag. Setters raise the modified flag, and insert and update
 * build their SQL from the modified columns plus OPTIMIST_LOCK, binding parameters in the same
 * column order. Successful writes and loadResultSet then clear the flags. OPTIMIST_LOCK works as a
 * version counter: insert writes 1, update writes the next value while matching the old one, and
 * delete matches it too, so a zero row count raises GcgcCorruptedRegisterException. Static methods
 * run SELECT, COUNT, SUM, MIN and MAX queries with caller-supplied clause text, and newId draws
 * the key from a database sequence.
 */
package com.cydenex.ocen.mam.xunta.persistence;

import isf.db.Pool;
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * No constructor is declared, so a new instance starts with every null flag true and every
 * modified flag false; insert on such an object writes only OPTIMIST_LOCK.
 */
public class CenmamXuntaStations {



	/**
	 * Lists all ten columns in a fixed order that insertAll binds positionally, so the column
	 * order here and the binding order there must change together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_XUNTA_STATIONS(ID_XUNTA_STATION,DESCRIPTION,ID_SECUENCIAL_ELEMENTOS,ID_XUNTA_CENTRAL,ID_XUNTA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on OPTIMIST_LOCK as well as the key means a row whose lock has moved on since this
	 * object was read matches nothing, and delete turns that into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_XUNTA_STATIONS WHERE ID_XUNTA_STATION=? AND OPTIMIST_LOCK=?";
	/**
	 * SELECT * is safe for column order because loadResultSet reads every column by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAM_XUNTA_STATIONS WHERE ID_XUNTA_STATION=?";


	/**
	 * Each column follows the same pattern: the value, a Null flag that insert and update consult
	 * instead of the value, and a Modified flag that decides whether insert and update include the
	 * column at all.
	 */
	private long idXuntaStation;
	private boolean idXuntaStationNull = true;
	private boolean idXuntaStationModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private String idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	private long idXuntaCentral;
	private boolean idXuntaCentralNull = true;
	private boolean idXuntaCentralModified = false;
	private String idXunta;
	private boolean idXuntaNull = true;
	private boolean idXuntaModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Version counter for optimistic locking; insert sets it to 1 and update cycles it through 1
	 * to 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;


	public long getIdXuntaStation() {
		return idXuntaStation;
	}
	/**
	 * Always clears the null flag, so a primitive column can only become SQL NULL through
	 * setNullIdXuntaStation.
	 */
	public void setIdXuntaStation(long _idXuntaStation) {
		this.idXuntaStation = _idXuntaStation;
		idXuntaStationModified = true;
		idXuntaStationNull = false;
	}
	/**
	 * Stores 0 only as a placeholder; insert and update check the null flag first, so this 0 is
	 * never bound.
	 */
	public void setNullIdXuntaStation() {
		this.idXuntaStation = 0;
		idXuntaStationModified = true;
		idXuntaStationNull = true;
	}

	/**
	 * The _where text is placed into the SQL verbatim by sumByCriteria; a null or blank value sums
	 * the whole table.
	 */
	public static double sumIdXuntaStation(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_XUNTA_STATION");
	}

	public boolean isNullIdXuntaStation() {
		return idXuntaStationNull;
	}

	/**
	 * Maps both a Java null and the literal text "null" to an empty string, so callers cannot tell
	 * these apart from a stored empty string; isNullDescription gives the real state.
	 */
	public String getDescription() {
		if (description==null) return ""; //$NON-NLS-1$
		if (description.equals("null")) return ""; //$NON-NLS-1$
		return description;
	}
	/**
	 * The null flag follows the argument, so passing null has the same effect as
	 * setNullDescription, while an empty string stays a non-null value.
	 */
	public void setDescription(String _description) {
		this.description = _description;
		descriptionModified = true;
		descriptionNull = (description == null);
	}
	public void setNullDescription() {
		this.description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	public boolean isNullDescription() {
		return descriptionNull;
	}

	public String getIdSecuencialElementos() {
		if (idSecuencialElementos==null) return ""; //$NON-NLS-1$
		if (idSecuencialElementos.equals("null")) return ""; //$NON-NLS-1$
		return idSecuencialElementos;
	}
	/**
	 * Same rule as setDescription: a null argument marks the column null and modified.
	 */
	public void setIdSecuencialElementos(String _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = (idSecuencialElementos == null);
	}
	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = null;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	public long getIdXuntaCentral() {
		return idXuntaCentral;
	}
	public void setIdXuntaCentral(long _idXuntaCentral) {
		this.idXuntaCentral = _idXuntaCentral;
		idXuntaCentralModified = true;
		idXuntaCentralNull = false;
	}
	public void setNullIdXuntaCentral() {
		this.idXuntaCentral = 0;
		idXuntaCentralModified = true;
		idXuntaCentralNull = true;
	}

	public static double sumIdXuntaCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_XUNTA_CENTRAL");
	}

	public boolean isNullIdXuntaCentral() {
		return idXuntaCentralNull;
	}

	/**
	 * Like the other string getters, returns an empty string for a null or "null" value.
	 */
	public String getIdXunta() {
		if (idXunta==null) return ""; //$NON-NLS-1$
		if (idXunta.equals("null")) return ""; //$NON-NLS-1$
		return idXunta;
	}
	public void setIdXunta(String _idXunta) {
		this.idXunta = _idXunta;
		idXuntaModified = true;
		idXuntaNull = (idXunta == null);
	}
	public void setNullIdXunta() {
		this.idXunta = null;
		idXuntaModified = true;
		idXuntaNull = true;
	}

	public boolean isNullIdXunta() {
		return idXuntaNull;
	}

	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date _createDate) {
		// Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument,
		// and the null flag is taken from that stored result; setCreateDateExtended stores the
		// argument unchanged.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Keeps the Date exactly as given, with no call to simpleDateWithoutTime.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	public void setNullCreateDate() {
		this.createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date _updateDate) {
		// Same conversion as setCreateDate; use setUpdateDateExtended to keep the value as given.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	public void setNullUpdateDate() {
		this.updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	public String getUpdateProgram() {
		if (updateProgram==null) return ""; //$NON-NLS-1$
		if (updateProgram.equals("null")) return ""; //$NON-NLS-1$
		return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public String getUpdateUser() {
		if (updateUser==null) return ""; //$NON-NLS-1$
		if (updateUser.equals("null")) return ""; //$NON-NLS-1$
		return updateUser;
	}
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	public void setNullUpdateUser() {
		this.updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}


	/**
	 * Gets a copy of this object.
	 * @return An exact copy of the object.
	 */
	public CenmamXuntaStations copy() {
		// Copies through the public setters, so every column of the new object ends up marked
		// modified, whether set or nulled. Strings go through the getters, so a stored "null" text
		// becomes an empty string in the copy. Dates pass through setCreateDate and setUpdateDate,
		// so simpleDateWithoutTime is applied again.
		CenmamXuntaStations newObj = new CenmamXuntaStations();
		if (idXuntaStationNull) {
			newObj.setNullIdXuntaStation();
		} else {
			newObj.setIdXuntaStation(this.getIdXuntaStation());
		}
		if (descriptionNull) {
			newObj.setNullDescription();
		} else {
			newObj.setDescription(this.getDescription());
		}
		if (idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		}
		if (idXuntaCentralNull) {
			newObj.setNullIdXuntaCentral();
		} else {
			newObj.setIdXuntaCentral(this.getIdXuntaCentral());
		}
		if (idXuntaNull) {
			newObj.setNullIdXunta();
		} else {
			newObj.setIdXunta(this.getIdXunta());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}

		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll or update and after loadResultSet, so the object
	 * is then treated as matching its row.
	 */
	protected void resetModifiedFlags() {
		idXuntaStationModified = false;
		descriptionModified = false;
		idSecuencialElementosModified = false;
		idXuntaCentralModified = false;
		idXuntaModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	/**
	 * Runs after delete, so a following insert writes every column again.
	 */
	protected void setModifiedFlags() {
		idXuntaStationModified = true;
		descriptionModified = true;
		idSecuencialElementosModified = true;
		idXuntaCentralModified = true;
		idXuntaModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * Inserts the object in the database.
	 * @param _connection Open and valid transactional connection.
	 * @return Success of insertion.
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Builds the quoted column list and the placeholder list side by side. cFirstTime is a
		// space before the first entry and a comma after it. For example, with only description
		// and updateUser modified, the lists become "DESCRIPTION","UPDATE_USER","OPTIMIST_LOCK"
		// and ?,?,?.
		StringBuffer strColumns = new StringBuffer(164);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';

		if (idXuntaStationModified) {
			strColumns.append(cFirstTime).append('"').append("ID_XUNTA_STATION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (descriptionModified) {
			strColumns.append(cFirstTime).append('"').append("DESCRIPTION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (idXuntaCentralModified) {
			strColumns.append(cFirstTime).append('"').append("ID_XUNTA_CENTRAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (idXuntaModified) {
			strColumns.append(cFirstTime).append('"').append("ID_XUNTA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (createDateModified) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (updateDateModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (updateProgramModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (updateUserModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended whatever its modified flag says and always comes last,
		// matching the final setLong below.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// The extra 45 characters only pre-size the buffer for the fixed INSERT text around the
		// two lists.
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_XUNTA_STATIONS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;

		// Parameters must be bound in the same order and under the same flag checks as the column
		// list above, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());


			if (idXuntaStationModified) {
				if (idXuntaStationNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idXuntaStation);
				}
				iIndex++;
			}

			if (descriptionModified) {
				if (descriptionNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,description);
				}
				iIndex++;
			}

			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,idSecuencialElementos);
				}
				iIndex++;
			}

			if (idXuntaCentralModified) {
				if (idXuntaCentralNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idXuntaCentral);
				}
				iIndex++;
			}

			if (idXuntaModified) {
				if (idXuntaNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,idXunta);
				}
				iIndex++;
			}

			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					// Sent as a Timestamp built from getTime, so any time portion held in the Date
					// goes to the database.
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}

			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}

			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}

			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}

			// A new row always starts at lock 1, whatever the field held. The field is set to
			// match, and the modified flag this raises is cleared by resetModifiedFlags.
			ps.setLong(iIndex,1); // OPTIMIST_LOCK
			setOptimistLock(1);
			// The row count is not checked. If this throws, the finally block still closes the
			// statement, but the modified flags stay set because resetModifiedFlags is skipped.
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}



		resetModifiedFlags();
		// Always true; failure surfaces only as SQLException.
		return true;
	}



	/**
	 * Inserts the complete table.
	 * @param _connection Open and valid transactional connection.
	 * @return Success of insertion.
	 * @throws SQLException
	 */
	public boolean insertAll(Connection _connection) throws SQLException {


		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			// Ignores the modified flags and binds all ten columns. Any column whose null flag is
			// true, the key included, is written as SQL NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idXuntaStationNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idXuntaStation);
			}
			iIndex++;
			if (descriptionNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,description);
			}
			iIndex++;
			if (idSecuencialElementosNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,idSecuencialElementos);
			}
			iIndex++;
			if (idXuntaCentralNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idXuntaCentral);
			}
			iIndex++;
			if (idXuntaNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,idXunta);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			// Same lock rule as insert: the new row and this object both get lock 1.
			ps.setLong(iIndex,1); // OPTIMIST_LOCK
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
	 * Updates the fields modified of the object.
	 * @param _connection Open and valid transactional connection.
	 * @return Success of updating.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException If optimist lock fails.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// hasColumnToUpdate is set only by the nine data columns. If none of them is modified, no
		// statement runs, the lock is unchanged, and the method still returns true.
		StringBuffer strSet = new StringBuffer(184);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idXuntaStationModified) {
			strSet.append(cFirstTime).append("ID_XUNTA_STATION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (descriptionModified) {
			strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idXuntaCentralModified) {
			strSet.append(cFirstTime).append("ID_XUNTA_CENTRAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idXuntaModified) {
			strSet.append(cFirstTime).append("ID_XUNTA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always the last SET entry, so its placeholder comes just before the two
		// WHERE placeholders.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			strSentence.append("UPDATE CENMAM_XUNTA_STATIONS SET ");
			strSentence.append(strSet);
			// The key bound in this WHERE clause is the current idXuntaStation field, including a
			// value set since the row was read.
			strSentence.append(" WHERE ID_XUNTA_STATION=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;

			int iIndex = 1;

			try {

				psUpdate = _connection.prepareStatement(strSentence.toString());


				if (idXuntaStationModified) {
					if (idXuntaStationNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idXuntaStation);
					}
					iIndex++;
				}

				if (descriptionModified) {
					if (descriptionNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,description);
					}
					iIndex++;
				}

				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,idSecuencialElementos);
					}
					iIndex++;
				}

				if (idXuntaCentralModified) {
					if (idXuntaCentralNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idXuntaCentral);
					}
					iIndex++;
				}

				if (idXuntaModified) {
					if (idXuntaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,idXunta);
					}
					iIndex++;
				}

				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}

				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}

				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}

				// The lock cycles from 1 to 99. For example, a lock of 5 is written as 6, while a
				// lock of 99 or higher wraps to 1.
				if (optimistLock<99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				// After the SET values come the new lock, then the key, then the old lock for the
				// WHERE clause, in that order.
				psUpdate.setLong(iIndex,idXuntaStation);
				iIndex++;

				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row has this key with the old lock, because it was deleted or
				// its lock changed since it was read. The field and the modified flags are then
				// left untouched.
				if (psUpdate.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XUNTA_STATIONS");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			// The new lock is kept only after the row count confirms the write, so a retried
			// update still sends the old lock.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}



	/**
	 * Deletes an object from database.
	 * @param _connection Open and valid transactional connection.
	 * @return Success of deletion.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException If optimist lock fails.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			// Binds the key and lock fields without consulting their null flags, so a never-loaded
			// object sends 0 for both.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idXuntaStation);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XUNTA_STATIONS");
			}
		} finally {
			if (ps != null)
				ps.close();
		}
		// The field values are kept and every column is marked modified, so insert on this object
		// recreates the row with all columns.
		setModifiedFlags();

		return true;
	}



	/**
	 *	Reads the object from database.
	 *	Returns null if registry not found.
	 * @param _connection Open and valid transactional connection.
	 * @return CenmamXuntaStations
	 * @throws SQLException
	 */
	public static CenmamXuntaStations read(Connection _connection, long _idXuntaStation) throws SQLException {
		// Returns null rather than an empty object when no row has the key.
		CenmamXuntaStations refCenmamXuntaStations = new CenmamXuntaStations();
		PreparedStatement ps = null;

		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idXuntaStation);
		iIndex++;
		ResultSet rs = ps.executeQuery();
			// Only the first row is loaded, since the key lookup is expected to match at most one
			// row.
			if (rs.next()) {
			refCenmamXuntaStations.loadResultSet(rs);
		} else {
			refCenmamXuntaStations = null;
		}

		ps.close();

		return refCenmamXuntaStations;
	}



	/**
	 *	Loads the object with a ResultSet.
	 * @param _rs
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		// getLong returns 0 for SQL NULL, so wasNull must be read right after each get to set the
		// matching null flag; reordering these pairs would give wrong flags.
		idXuntaStation = _rs.getLong("ID_XUNTA_STATION");
		idXuntaStationNull = _rs.wasNull();

		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();

		idSecuencialElementos = _rs.getString("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();

		idXuntaCentral = _rs.getLong("ID_XUNTA_CENTRAL");
		idXuntaCentralNull = _rs.wasNull();

		idXunta = _rs.getString("ID_XUNTA");
		idXuntaNull = _rs.wasNull();

		// getDate is called twice for a non-null value and the result is copied into a new
		// java.sql.Date. wasNull below still reflects the last read of this column.
		if (_rs.getDate("CREATE_DATE")!=null) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE")!=null) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		// After loading, an update sends nothing until a setter marks a column modified.
		resetModifiedFlags();
	}




	/**
	 *	Search records by criteria.
	 * @param _connection Open and valid transactional connection.
	 * @param _where String with SQL clause.
	 * @param _sort String with ORDER BY clause.
	 * @return Vector with found records.
	 * @throws SQLException
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// _where and _sort are placed into the SQL verbatim, and null or blank values are left
		// out. For example, "ID_XUNTA_CENTRAL=3" and "DESCRIPTION" give SELECT * FROM
		// CENMAM_XUNTA_STATIONS WHERE ID_XUNTA_CENTRAL=3  ORDER BY DESCRIPTION.
		String query = "SELECT * FROM CENMAM_XUNTA_STATIONS ";
		if (_where!=null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort!=null && _sort.trim().length()>0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Loads every matching row into memory as an untyped Vector of CenmamXuntaStations
		// objects.
		Vector myCenmamXuntaStationses = new Vector();
		while (ls_rs.next()) {
			CenmamXuntaStations myCenmamXuntaStations = new CenmamXuntaStations();
			myCenmamXuntaStations.loadResultSet(ls_rs);
			myCenmamXuntaStationses.addElement(myCenmamXuntaStations);
		}
		ls_rs.close();
		myStatement.close();

		return myCenmamXuntaStationses;
	}

	/**
	 *	Search records by criteria returning an iterator.
	 * @param _connection Open and valid transactional connection.
	 * @param _where String with SQL clause.
	 * @param _sort String with ORDER BY clause.
	 * @return Iterator with found records.
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Same query building as search, but rows are loaded lazily.
		String query = "SELECT * FROM CENMAM_XUNTA_STATIONS ";
		if (_where!=null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort!=null && _sort.trim().length()>0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		// The statement and result set stay open after this method returns, and the caller must
		// call close on the returned iterator to release them.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamXuntaStationses = new SQLIterator(ls_rs);

		return itCenmamXuntaStationses;
	}



	/**
	 *	Counts records by criteria.
	 * @param _connection Open and valid transactional connection.
	 * @param _where String with SQL clause.
	 * @return Number of records.
	 * @throws SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) always yields exactly one row, which is why the result of next() is not
		// checked.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_XUNTA_STATIONS ";
		if (_where!=null && _where.trim().length()>0) {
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
	 *	Sums field values by criteria.
	 * @param _connection Open and valid transactional connection.
	 * @param _where String with SQL clause.
	 * @param _columnName Column to sumarize.
	 * @return Sumatory of values
	 * @throws SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// The column name and the where text are concatenated into the SQL. A SUM over no rows is
		// SQL NULL, which getDouble returns as 0.0, so an empty match gives 0.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_XUNTA_STATIONS ";
		if (_where!=null && _where.trim().length()>0) {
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
	 *	Returns a value executing a function by criteria.
	 * @param _connection Open and valid transactional connection.
	 * @param _where String with SQL clause.
	 * @param _columnName Column to sumarize.
	 * @return Value
	 * @throws SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Both the function name and the column name are placed into the SQL verbatim.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_XUNTA_STATIONS ";
		if (_where!=null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		// Returns null when no row comes back or the result is SQL NULL. BigDecimal results are
		// turned into Double and Timestamp results into java.sql.Date; any other type is returned
		// as the driver gives it.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal){
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}

		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}




	/**
	 *	Returns max value by criteria.
	 * @param _connection Open and valid transactional connection.
	 * @param _where String with SQL clause.
	 * @param _columnName Column to summarize.
	 * @return Max value.
	 * @throws SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// For example, maxByCriteria(conn, null, "OPTIMIST_LOCK") runs SELECT MAX(OPTIMIST_LOCK)
		// AS CALCULATION FROM CENMAM_XUNTA_STATIONS and returns a Double if the driver reports a
		// BigDecimal.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}



	/**
	 *	Returns min value by criteria.
	 * @param _connection Open and valid transactional connection.
	 * @param _where String with SQL clause.
	 * @param _columnName Column to summarize.
	 * @return Min value.
	 * @throws SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}



	/**
	 * Set a new long unique id.
	 * @param _connection Open and valid transactional connection.
	 * @throws SQLException
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			// The value comes from a sequence via setIdXuntaStation, which also marks the key
			// modified so that insert includes it. If no row comes back, the key is left
			// unchanged.
			rs = st.executeQuery("SELECT CENMAM_SEQ_XUNTA_STATIONS.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setIdXuntaStation(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st!=null) st.close();
		}
	}


	/**
	 * Set a new long unique id using a pooled connection.
	 * @throws SQLException
	 */
	public void newId() throws SQLException {
		// Draws the sequence value on a connection taken from the shared Pool rather than the
		// caller's, and hands that connection back in finally even when newId fails.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null) refPool.freeConnection(conn);
		}
	}




  	/**
  	 * Iterator over the records of a ResultSet.
  	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * ne records whether rs sits on a row that has not been returned yet.
		 */
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// The constructor moves to the first row, so hasNext can answer without moving the
			// cursor.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row first and only then advances, refreshing ne for the next hasNext
		 * call. When no rows remain it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmamXuntaStations myCenmamXuntaStations = new CenmamXuntaStations();
				myCenmamXuntaStations.loadResultSet(rs);
				ne = rs.next();
				return myCenmamXuntaStations;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement that searchIterator created and left open, reaching it through the
		 * result set.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}






}
