/*
 * Maps one row of table CENMAM_VALIDATION_CODE_NODE to an object and runs its JDBC reads and
 * writes. Each column is held as a value plus a null flag and a modified flag. Setters raise the
 * modified flag, insert and update build their statement from just the modified columns plus
 * OPTIMIST_LOCK, and insertAll writes every column. OPTIMIST_LOCK acts as a version counter:
 * inserts store 1, update advances it within 1..99, and update and delete both match on it,
 * throwing GcgcCorruptedRegisterException when no row matches. Static helpers read by key, search
 * with caller-supplied WHERE and ORDER BY fragments, and count, sum or take MAX and MIN, while
 * newId fills the key from a database sequence.
 */
package com.cydenex.ocen.mam.validationcodes.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified, so calling insert on it without any setter
 * call writes only OPTIMIST_LOCK.
 */
public class CenmamValidationCodeNode {

	/**
	 * Column order here fixes parameter order: insertAll binds positions 1 to 11 in exactly this
	 * sequence, ending with ID_FORMATO and then OPTIMIST_LOCK, so the two must be changed
	 * together.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAM_VALIDATION_CODE_NODE(" +
			"ID_CODE_NODE," +
			"ID_CODE," +
			"ID_SECUENCIAL_ELEMENTOS," +
			"CODE_NODE," +
			"DESCRIPTION," +
			"CREATE_DATE," +
			"UPDATE_DATE," +
			"UPDATE_PROGRAM," +
			"UPDATE_USER," +
			"ID_FORMATO," +
			"OPTIMIST_LOCK" +
		") VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Removes the row only while both the key and the version counter still equal the in-memory
	 * values; delete turns a zero row count into an exception.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENMAM_VALIDATION_CODE_NODE " +
			"WHERE ID_CODE_NODE=? " +
			"AND OPTIMIST_LOCK=?";

	/**
	 * Selects all columns so loadResultSet can read each one by name.
	 */
	private static final String SQL_READ =
		"SELECT * " +
			"FROM CENMAM_VALIDATION_CODE_NODE " +
			"WHERE ID_CODE_NODE=?";

	/**
	 * Every column follows this triple: the value, a Null flag recording SQL NULL (numeric values
	 * hold 0 while null), and a Modified flag that decides whether insert and update include the
	 * column. Null flags start true and Modified flags start false.
	 */
	private long idCodeNode;
	private boolean idCodeNodeNull = true;
	private boolean idCodeNodeModified = false;

	private long idCode;
	private boolean idCodeNull = true;
	private boolean idCodeModified = false;

	private String idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	private String codeNode;
	private boolean codeNodeNull = true;
	private boolean codeNodeModified = false;

	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;

	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/**
	 * Version counter for optimistic locking: insert and insertAll store 1, update advances it,
	 * and update and delete both put its current value in their WHERE clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long idFormato;
	private boolean idFormatoNull = true;
	private boolean idFormatoModified = false;

public long getIdCodeNode()  {
	return idCodeNode;
}

/**
 * Marks the column as set and changed, so the next insert or update binds this value.
 */
public void setIdCodeNode( long _idCodeNode )  {
	idCodeNode = _idCodeNode;
	idCodeNodeModified = true;
	idCodeNodeNull = false;
}

/**
 * Stores 0 but flags the column null, so insert and update bind SQL NULL rather than 0 whenever
 * the column is included.
 */
public void setNullIdCodeNode() {
	idCodeNode = 0L;
	idCodeNodeModified = true;
	idCodeNodeNull = true;
}

/**
 * Sums the column over the rows matching the raw WHERE fragment; sumByCriteria describes the empty
 * and all-null cases.
 */
public static double sumIdCodeNode( Connection _connection, String _where ) throws SQLException {
	return sumByCriteria( _connection, _where, "ID_CODE_NODE" );
}

public boolean isNullIdCodeNode() {
	return idCodeNodeNull;
}

public long getIdCode()  {
	return idCode;
}

public void setIdCode( long _idCode )  {
	idCode = _idCode;
	idCodeModified = true;
	idCodeNull = false;
}

public void setNullIdCode() {
	idCode = 0L;
	idCodeModified = true;
	idCodeNull = true;
}

public static double sumIdCode( Connection _connection, String _where ) throws SQLException {
	return sumByCriteria( _connection, _where, "ID_CODE" );
}

public boolean isNullIdCode() {
	return idCodeNull;
}

/**
 * Returns an empty string both for a null value and for the literal text "null", so callers must
 * use isNullIdSecuencialElementos to tell SQL NULL apart from an empty or "null" value. The other
 * text getters behave the same way.
 */
public String getIdSecuencialElementos()  {
	if ( idSecuencialElementos == null )
		return "";
	if ( idSecuencialElementos.equals( "null" ) )
		return "";
	return idSecuencialElementos;
}

/**
 * Passing null here has the same effect as setNullIdSecuencialElementos, because the null flag
 * follows the argument.
 */
public void setIdSecuencialElementos( String _idSecuencialElementos )  {
	idSecuencialElementos = _idSecuencialElementos;
	idSecuencialElementosModified = true;
	idSecuencialElementosNull = idSecuencialElementos == null;
}

public void setNullIdSecuencialElementos() {
	idSecuencialElementos = null;
	idSecuencialElementosModified = true;
	idSecuencialElementosNull = true;
}

public boolean isNullIdSecuencialElementos() {
	return idSecuencialElementosNull;
}

public String getCodeNode()  {
	if ( codeNode == null )
		return "";
	if ( codeNode.equals( "null" ) )
		return "";
	return codeNode;
}

public void setCodeNode( String _codeNode )  {
	codeNode = _codeNode;
	codeNodeModified = true;
	codeNodeNull = codeNode == null;
}

public void setNullCodeNode() {
	codeNode = null;
	codeNodeModified = true;
	codeNodeNull = true;
}

public boolean isNullCodeNode() {
	return codeNodeNull;
}

public String getDescription()  {
	if ( description == null )
		return "";
	if ( description.equals( "null" ) )
		return "";
	return description;
}

public void setDescription( String _description )  {
	description = _description;
	descriptionModified = true;
	descriptionNull = description == null;
}

public void setNullDescription() {
	description = null;
	descriptionModified = true;
	descriptionNull = true;
}

public boolean isNullDescription() {
	return descriptionNull;
}

/**
 * Returns the stored reference, which is null while the column is null.
 */
public java.sql.Date getCreateDate()  {
	return createDate;
}

/**
 * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and the null
 * flag follows that result, not the argument. The Extended setter below stores the argument
 * unchanged.
 */
public void setCreateDate( java.sql.Date _createDate )  {
	createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
	createDateModified = true;
	createDateNull = createDate == null;
}

/**
 * Use this variant when the value must be kept exactly as passed.
 */
public void setCreateDateExtended( java.sql.Date _createDate )  {
	createDate = _createDate;
	createDateModified = true;
	createDateNull = createDate == null;
}

public void setNullCreateDate() {
	createDate = null;
	createDateModified = true;
	createDateNull = true;
}

public boolean isNullCreateDate() {
	return createDateNull;
}

public java.sql.Date getUpdateDate()  {
	return updateDate;
}

public void setUpdateDate( java.sql.Date _updateDate )  {
	updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
	updateDateModified = true;
	updateDateNull = updateDate == null;
}

public void setUpdateDateExtended( java.sql.Date _updateDate )  {
	updateDate = _updateDate;
	updateDateModified = true;
	updateDateNull = updateDate == null;
}

public void setNullUpdateDate() {
	updateDate = null;
	updateDateModified = true;
	updateDateNull = true;
}

public boolean isNullUpdateDate() {
	return updateDateNull;
}

public String getUpdateProgram()  {
	if ( updateProgram == null )
		return "";
	if ( updateProgram.equals( "null" ) )
		return "";
	return updateProgram;
}

public void setUpdateProgram( String _updateProgram )  {
	updateProgram = _updateProgram;
	updateProgramModified = true;
	updateProgramNull = updateProgram == null;
}

public void setNullUpdateProgram() {
	updateProgram = null;
	updateProgramModified = true;
	updateProgramNull = true;
}

public boolean isNullUpdateProgram() {
	return updateProgramNull;
}

public String getUpdateUser()  {
	if ( updateUser == null )
		return "";
	if ( updateUser.equals( "null" ) )
		return "";
	return updateUser;
}

public void setUpdateUser( String _updateUser )  {
	updateUser = _updateUser;
	updateUserModified = true;
	updateUserNull = updateUser == null;
}

public void setNullUpdateUser() {
	updateUser = null;
	updateUserModified = true;
	updateUserNull = true;
}

public boolean isNullUpdateUser() {
	return updateUserNull;
}

public long getOptimistLock()  {
	return optimistLock;
}

/**
 * Callers rarely need this: insert overwrites the counter with 1 and update with the next value. A
 * value set here is what update and delete will match in their WHERE clause.
 */
public void setOptimistLock( long _optimistLock )  {
	optimistLock = _optimistLock;
	optimistLockModified = true;
	optimistLockNull = false;
}

public void setNullOptimistLock() {
	optimistLock = 0L;
	optimistLockModified = true;
	optimistLockNull = true;
}

public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException {
	return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
}

public boolean isNullOptimistLock() {
	return optimistLockNull;
}

public long getIdFormato()  {
	return idFormato;
}

public void setIdFormato( long _idFormato )  {
	idFormato = _idFormato;
	idFormatoModified = true;
	idFormatoNull = false;
}

public void setNullIdFormato() {
	idFormato = 0L;
	idFormatoModified = true;
	idFormatoNull = true;
}

public static double sumIdFormato( Connection _connection, String _where ) throws SQLException {
	return sumByCriteria( _connection, _where, "ID_FORMATO" );
}

public boolean isNullIdFormato() {
	return idFormatoNull;
}

	/**
	 * Builds the new object through the public setters, so every Modified flag in the copy is true
	 * and its insert writes all eleven columns. Because values pass through the getters, a text
	 * value stored as "null" becomes "" in the copy, and dates go through setCreateDate and
	 * setUpdateDate, which apply simpleDateWithoutTime.
	 */
	public CenmamValidationCodeNode copy() {
		CenmamValidationCodeNode newObj = new CenmamValidationCodeNode();

		if ( this.idCodeNodeNull )
			newObj.setNullIdCodeNode();
		else
			newObj.setIdCodeNode(this.getIdCodeNode());
		if ( this.idCodeNull )
			newObj.setNullIdCode();
		else
			newObj.setIdCode(this.getIdCode());
		if ( this.idSecuencialElementosNull )
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		if ( this.codeNodeNull )
			newObj.setNullCodeNode();
		else
			newObj.setCodeNode(this.getCodeNode());
		if ( this.descriptionNull )
			newObj.setNullDescription();
		else
			newObj.setDescription(this.getDescription());
		if ( this.createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if ( this.updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if ( this.updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if ( this.updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if ( this.optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if ( this.idFormatoNull )
			newObj.setNullIdFormato();
		else
			newObj.setIdFormato(this.getIdFormato());

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll, update or load, so the object then counts as
	 * matching the database row.
	 */
	protected void resetModifiedFlags() {
		this.idCodeNodeModified = false;
		this.idCodeModified = false;
		this.idSecuencialElementosModified = false;
		this.codeNodeModified = false;
		this.descriptionModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.idFormatoModified = false;
	}

	/**
	 * Used after delete: with every column flagged, a later insert writes the whole object back,
	 * null columns included.
	 */
	protected void setModifiedFlags() {
		this.idCodeNodeModified = true;
		this.idCodeModified = true;
		this.idSecuencialElementosModified = true;
		this.codeNodeModified = true;
		this.descriptionModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.idFormatoModified = true;
	}

	/**
	 * Inserts only the modified columns plus OPTIMIST_LOCK, which is always written as 1, and
	 * leaves the other columns to the database's defaults. Returns true on success; any failure
	 * surfaces as SQLException.
	 */
	public boolean insert( Connection _connection ) throws SQLException {
		StringBuffer strColumns = new StringBuffer(11 * 15); // 11 columns * 15 (columns + values + several chars)
		StringBuffer strValues = new StringBuffer(11 * 3);

		// Holds the separator for the next item: a space before the first column and a comma after
		// that, so the lists never start or end with a comma.
		char cFirstTime = ' ';

		// Example: with only idCodeNode and description modified, the lists become `
		// "ID_CODE_NODE","DESCRIPTION","OPTIMIST_LOCK"` and ` ?,?,?`. Names are double-quoted,
		// which makes them case-sensitive identifiers, so they must match the table's upper-case
		// names exactly.
		if ( this.idCodeNodeModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "ID_CODE_NODE" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( this.idCodeModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "ID_CODE" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( this.idSecuencialElementosModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "ID_SECUENCIAL_ELEMENTOS" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( this.codeNodeModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "CODE_NODE" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( this.descriptionModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "DESCRIPTION" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( this.createDateModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "CREATE_DATE" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( this.updateDateModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "UPDATE_DATE" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( this.updateProgramModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "UPDATE_PROGRAM" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( this.updateUserModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "UPDATE_USER" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( this.idFormatoModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "ID_FORMATO" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so the statement has at least one column even
		// when nothing was modified.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append( cFirstTime ).append( '?' );
		cFirstTime = ',';

		// The capacity equals the exact length of the finished statement text.
		StringBuffer strSentence = new StringBuffer("INSERT INTO CENMAM_VALIDATION_CODE_NODE(".length() + strColumns.length() + ") VALUES (".length() + strValues.length() + ")".length());
		strSentence.append("INSERT INTO CENMAM_VALIDATION_CODE_NODE(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		// Parameter position. It must advance in the same order and under the same flags as the
		// column list above, or values land in the wrong columns.
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement( strSentence.toString() );
			if ( this.idCodeNodeModified ) {
				if ( this.idCodeNodeNull ) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idCodeNode);
				}
				iIndex++;
			}
			if ( this.idCodeModified ) {
				if ( this.idCodeNull ) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idCode);
				}
				iIndex++;
			}
			if ( this.idSecuencialElementosModified ) {
				if ( this.idSecuencialElementosNull ) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.idSecuencialElementos);
				}
				iIndex++;
			}
			if ( this.codeNodeModified ) {
				if ( this.codeNodeNull ) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codeNode);
				}
				iIndex++;
			}
			if ( this.descriptionModified ) {
				if ( this.descriptionNull ) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.description);
				}
				iIndex++;
			}
			if ( this.createDateModified ) {
				if ( this.createDateNull ) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if ( this.updateDateModified ) {
				if ( this.updateDateNull ) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if ( this.updateProgramModified ) {
				if ( this.updateProgramNull ) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if ( this.updateUserModified ) {
				if ( this.updateUserNull ) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			if ( this.idFormatoModified ) {
				if ( this.idFormatoNull ) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idFormato);
				}
				iIndex++;
			}

			// After the optional columns, iIndex points at the OPTIMIST_LOCK placeholder. The
			// in-memory counter is set before execution, so it reads 1 even if executeUpdate then
			// fails, while the Modified flags stay set.
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			// Cleaning memory
			if (ps != null)
				ps.close();
		}

		// Reached only after a successful execute. Clearing the flags makes a later update send
		// only the columns changed after this insert.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Writes all eleven columns through the fixed SQL_INSERT_ALL text, whatever the Modified flags
	 * say, and binds SQL NULL for null-flagged columns.
	 */
	public boolean insertAll( Connection _connection ) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( this.idCodeNodeNull ) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idCodeNode);
			}
			iIndex++;
			if ( this.idCodeNull ) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idCode);
			}
			iIndex++;
			if ( this.idSecuencialElementosNull ) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.idSecuencialElementos);
			}
			iIndex++;
			if ( this.codeNodeNull ) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codeNode);
			}
			iIndex++;
			if ( this.descriptionNull ) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.description);
			}
			iIndex++;
			if ( this.createDateNull ) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if ( this.updateDateNull ) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if ( this.updateProgramNull ) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if ( this.updateUserNull ) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if ( this.idFormatoNull ) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idFormato);
			}
			iIndex++;

			// Position 11 is OPTIMIST_LOCK, the last column of SQL_INSERT_ALL.
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			// Cleaning memory
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();

		return true;
	}

	/**
	 * Updates the modified columns of the row whose ID_CODE_NODE and OPTIMIST_LOCK equal the
	 * in-memory values, and advances the counter. If no column other than the counter is modified,
	 * no statement runs, nothing changes and true is returned.
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(11 * 17); // 11 columns * 17 (columns + values + several chars)

		char cFirstTime = ' ';

		// Records whether any real column is in the SET list; the OPTIMIST_LOCK entry, which is
		// always added, does not count.
		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1;

		if ( this.idCodeNodeModified ) {
			strSet.append( cFirstTime ).append( "ID_CODE_NODE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.idCodeModified ) {
			strSet.append( cFirstTime ).append( "ID_CODE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.idSecuencialElementosModified ) {
			strSet.append( cFirstTime ).append( "ID_SECUENCIAL_ELEMENTOS" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.codeNodeModified ) {
			strSet.append( cFirstTime ).append( "CODE_NODE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.descriptionModified ) {
			strSet.append( cFirstTime ).append( "DESCRIPTION" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.createDateModified ) {
			strSet.append( cFirstTime ).append( "CREATE_DATE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.updateDateModified ) {
			strSet.append( cFirstTime ).append( "UPDATE_DATE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.updateProgramModified ) {
			strSet.append( cFirstTime ).append( "UPDATE_PROGRAM" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.updateUserModified ) {
			strSet.append( cFirstTime ).append( "UPDATE_USER" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.idFormatoModified ) {
			strSet.append( cFirstTime ).append( "ID_FORMATO" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Example: with only description modified, strSet is ` DESCRIPTION=?,OPTIMIST_LOCK=?`, and
		// the WHERE clause adds two more placeholders after it.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {

			StringBuffer strSentence = new StringBuffer("UPDATE CENMAM_VALIDATION_CODE_NODE SET ".length() + strSet.length() + " WHERE ID_CODE_NODE=? AND OPTIMIST_LOCK=?".length());
			strSentence.append("UPDATE CENMAM_VALIDATION_CODE_NODE SET ").append(strSet).append(" WHERE ID_CODE_NODE=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// SET clause
				if ( this.idCodeNodeModified ) {
					if ( this.idCodeNodeNull ) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idCodeNode);
					}
					iIndex++;
				}
				if ( this.idCodeModified ) {
					if ( this.idCodeNull ) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idCode);
					}
					iIndex++;
				}
				if ( this.idSecuencialElementosModified ) {
					if ( this.idSecuencialElementosNull ) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.idSecuencialElementos);
					}
					iIndex++;
				}
				if ( this.codeNodeModified ) {
					if ( this.codeNodeNull ) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codeNode);
					}
					iIndex++;
				}
				if ( this.descriptionModified ) {
					if ( this.descriptionNull ) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.description);
					}
					iIndex++;
				}
				if ( this.createDateModified ) {
					if ( this.createDateNull ) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if ( this.updateDateModified ) {
					if ( this.updateDateNull ) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if ( this.updateProgramModified ) {
					if ( this.updateProgramNull ) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				if ( this.updateUserModified ) {
					if ( this.updateUserNull ) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				if ( this.idFormatoModified ) {
					if ( this.idFormatoNull ) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idFormato);
					}
					iIndex++;
				}
				// The counter wraps within 1..99: 5 becomes 6, 98 becomes 99 and 99 becomes 1. A
				// null counter holds 0, so it becomes 1.
				if ( this.optimistLock < 99 )
					lNextOptimistLock = this.optimistLock +1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE clause uses the current idCodeNode field and the counter value the
				// object was loaded with or last wrote. A row whose counter has been advanced
				// elsewhere since then matches nothing.
				psUpdate.setLong( iIndex++, this.idCodeNode);
				psUpdate.setLong( iIndex, this.optimistLock);

				// Zero rows means the key is absent or the counter no longer matches. The
				// exception leaves the object's counter and flags untouched.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_VALIDATION_CODE_NODE");
			} finally {
				// Cleaning memory
				if (psUpdate != null)
					psUpdate.close();
			}

			// The object takes the new counter only after success, so a following update or delete
			// matches the stored row.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();

		}
		
		return true;
	}

	/**
	 * Deletes the row that matches both the key and the counter and throws
	 * GcgcCorruptedRegisterException when none matches. The object keeps all its values.
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.idCodeNode);
			iIndex++ ;

			ps.setLong(iIndex, this.optimistLock);

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_VALIDATION_CODE_NODE");
		} finally {
			// Cleaning memory
			if (ps != null)
				ps.close();
		}

		// The counter field is left as it was; a later insert rewrites it as 1 in any case.
		setModifiedFlags();

		return true;
	}

	/**
	 * Returns a loaded object for the given key, or null when no row exists. If several rows
	 * match, only the first is loaded.
	 */
	public static CenmamValidationCodeNode read( Connection _connection , long _idCodeNode ) throws SQLException {

		CenmamValidationCodeNode refCenmamValidationCodeNode = new CenmamValidationCodeNode();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idCodeNode );
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if(rs.next()) {
			refCenmamValidationCodeNode.loadResultSet(rs);
		} else {
			refCenmamValidationCodeNode = null;
		}

		// Under JDBC, closing the statement also closes rs; the loaded object no longer depends on
		// either.
		ps.close();

		return refCenmamValidationCodeNode;
	}

	/**
	 * Reads every column by name from the current row, so the result set must carry all eleven
	 * columns, as SELECT * does. wasNull is checked straight after each getter because it reports
	 * only the most recent read.
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException {
		this.idCodeNode = _rs.getLong("ID_CODE_NODE");
		this.idCodeNodeNull = _rs.wasNull();
		this.idCode = _rs.getLong("ID_CODE");
		this.idCodeNull = _rs.wasNull();
		this.idSecuencialElementos = _rs.getString("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();
		this.codeNode = _rs.getString("CODE_NODE");
		this.codeNodeNull = _rs.wasNull();
		this.description = _rs.getString("DESCRIPTION");
		this.descriptionNull = _rs.wasNull();
		// getDate is called twice, and wasNull then reflects the last call. A non-null value is
		// rewrapped in a new java.sql.Date built from its milliseconds.
		if ( _rs.getDate("CREATE_DATE") != null )
			this.createDate = new java.sql.Date((_rs.getDate("CREATE_DATE")).getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null )
			this.updateDate = new java.sql.Date((_rs.getDate("UPDATE_DATE")).getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.idFormato = _rs.getLong("ID_FORMATO");
		this.idFormatoNull = _rs.wasNull();

		// A freshly loaded object counts as unchanged, so update sends nothing until a setter is
		// called.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are pasted into the SQL text as given, without their keywords, and a null
	 * or blank value drops that clause. Example: _where "ID_CODE=5" and _sort "CODE_NODE" give
	 * SELECT * FROM CENMAM_VALIDATION_CODE_NODE WHERE ID_CODE=5  ORDER BY CODE_NODE.
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENMAM_VALIDATION_CODE_NODE ";

		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		CenmamValidationCodeNode myCenmamValidationCodeNode;
		Vector<CenmamValidationCodeNode> myCenmamValidationCodeNodees = new Vector<CenmamValidationCodeNode>();
		// Loads every matching row into memory; when nothing matches, the result is an empty
		// Vector.
		while ( ls_rs.next() ) {
			myCenmamValidationCodeNode = new CenmamValidationCodeNode();
			myCenmamValidationCodeNode.loadResultSet( ls_rs );
			myCenmamValidationCodeNodees.addElement( myCenmamValidationCodeNode );
		}
		ls_rs.close();
		myStatement.close();

		return myCenmamValidationCodeNodees;
	}

	/**
	 * Works like search but streams rows through SQLIterator. The statement and its result set
	 * stay open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENMAM_VALIDATION_CODE_NODE ";

		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		ISQLIterator itCenmamValidationCodeNodees = new SQLIterator( ls_rs );

		return itCenmamValidationCodeNodees;
	}

	/**
	 * COUNT(*) returns exactly one row, so calling next() once without checking it is enough; with
	 * no matching rows the count is 0.
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_VALIDATION_CODE_NODE ";

		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows, or over only NULL values, yields SQL NULL, which getDouble
	 * returns as 0, so that case looks the same as a real zero sum. _columnName goes into the SQL
	 * text as given.
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_VALIDATION_CODE_NODE ";

		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Applies the aggregate named by _function to _columnName, both inserted as text. The result
	 * is converted from BigDecimal to Double and from Timestamp to java.sql.Date, other types are
	 * returned as the driver gives them, and it is null when the aggregate is NULL, as with MAX
	 * over no rows.
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_VALIDATION_CODE_NODE ";

		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;

		if ( ls_rs.next() ) {
			obj_result = ls_rs.getObject( "CALCULATION" );
			if ( obj_result instanceof BigDecimal )
				obj_result =  new Double( ((BigDecimal) obj_result).doubleValue());
			else if ( obj_result instanceof Timestamp )
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Largest value of the column among the rows matching _where, typed as functionByCriteria
	 * returns it.
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}

	/**
	 * Smallest value of the column among the rows matching _where, with the same typing.
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}

	/**
	 * Takes the next value of sequence CENMAM_SEQ_VAL_CODE_NODE and stores it through
	 * setIdCodeNode, so the key is flagged modified and insert will include it. If the query
	 * returns no row, the key is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_VAL_CODE_NODE.NEXTVAL FROM DUAL");

			if(rs.next()) {
				this.setIdCodeNode(rs.getLong(1));
			}

			rs.close();
		} finally {
			// Cleaning memory
			if (st != null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the Pool singleton for the sequence read and returns it in
	 * finally, so it goes back even when the query fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Read-ahead iterator over a live result set: ne records whether the cursor currently sits on
	 * a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator( ResultSet _rs ) throws SQLException {
			rs = _rs;
			// Advancing once here puts the cursor on the first row, so hasNext answers from ne
			// without touching the result set.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Builds an object from the current row and then moves the cursor, so ne is ready for the
		 * next hasNext. Calling it past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if ( this.hasNext() ) {
				CenmamValidationCodeNode myCenmamValidationCodeNode = new CenmamValidationCodeNode();
				myCenmamValidationCodeNode.loadResultSet( rs );
				ne = rs.next();
				return myCenmamValidationCodeNode;
			}
			throw new NoSuchElementException();
		}

		/**
		 * rs.getStatement() has to be called while the result set is still open, which is why the
		 * statement is closed first.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
