/*
 * Maps one row of table CENMAN_RP_PLAN_TRABAJO to an object and carries the JDBC code that reads,
 * searches, inserts, updates, deletes and aggregates those rows. Each column has a field plus one
 * bit in two shared masks: a null mask that tells SQL NULL apart from a primitive 0 or an empty
 * string, and a modified mask that decides which columns insert and update write. The setters,
 * loadResultSet and every write method all keep these masks in step. Updates and deletes match on
 * the primary key and the OPTIMIST_LOCK counter, so a row changed by someone else since it was
 * read makes the write fail.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each instance stands for one row. Bit per column, used in both masks: ID_PLAN_TBJO 0x0001,
 * CREATE_DATE 0x0002, UPDATE_DATE 0x0004, UPDATE_USER 0x0008, UPDATE_PROGRAM 0x0010, OPTIMIST_LOCK
 * 0x0020, ID_REVISION 0x0040, COD_PLAN_TBJO 0x0080, DES_PLAN_TBJO 0x0100.
 */
public class CenmanRpPlanTrabajo{

	/**
	 * Primary key. read, update and delete all bind it in their WHERE clause, and newId fills it
	 * from a sequence.
	 */
	private long idPlanTbjo;
	public long getIdPlanTbjo() {
		return idPlanTbjo;
	}
	public void setIdPlanTbjo(long _idPlanTbjo) {
		idPlanTbjo = _idPlanTbjo;
		__flagsMod |= 0x0001;
		__flagsNul &= ~0x0001;
	}
	/**
	 * A primitive can't hold null, so the field is set to 0 and only the null bit records that the
	 * column is NULL. Check isNullIdPlanTbjo rather than testing for 0.
	 */
	public void setNullIdPlanTbjo() {
		idPlanTbjo = 0;
		__flagsMod |= 0x0001;
		__flagsNul |= 0x0001;
	}
	/**
	 * Sums the column over the rows that match the raw SQL condition in _where. Null or blank
	 * _where sums the whole table.
	 */
	public static double sumIdPlanTbjo(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PLAN_TBJO");
	}
	public boolean isNullIdPlanTbjo() {
		return ((__flagsNul & 0x0001) != 0);
	}

	private Date createDate;
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date _createDate) {
		// The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The
		// null bit is set from the stored result, not from the argument.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 0x0002;
		__flagsNul = (short) (createDate==null ? __flagsNul|0x0002 : __flagsNul&~0x0002);
	}
	public void setCreateDateExtended(Date _createDate) {
		// Stores the date exactly as passed, with no trip through the helper. Use this when the
		// time part must be kept.
		createDate = _createDate;
		__flagsMod |= 0x0002;
		__flagsNul = (short) (createDate==null ? __flagsNul|0x0002 : __flagsNul&~0x0002);
	}
	public void setNullCreateDate() {
		createDate = null;
		__flagsMod |= 0x0002;
		__flagsNul |= 0x0002;
	}
	public boolean isNullCreateDate() {
		return ((__flagsNul & 0x0002) != 0);
	}

	private Date updateDate;
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 0x0004;
		__flagsNul = (short) (updateDate==null ? __flagsNul|0x0004 : __flagsNul&~0x0004);
	}
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		__flagsMod |= 0x0004;
		__flagsNul = (short) (updateDate==null ? __flagsNul|0x0004 : __flagsNul&~0x0004);
	}
	public void setNullUpdateDate() {
		updateDate = null;
		__flagsMod |= 0x0004;
		__flagsNul |= 0x0004;
	}
	public boolean isNullUpdateDate() {
		return ((__flagsNul & 0x0004) != 0);
	}

	private String updateUser;
	public String getUpdateUser() {
		// Returns "" both for null and for the literal text "null", so the getter can't tell these
		// apart from a real empty string. Use isNullUpdateUser to detect SQL NULL.
		if ( updateUser == null )
			return "";
		else if ( updateUser.equals( "null" ) )
			return "" ;
		else
			return updateUser;
	}
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		__flagsMod |= 0x0008;
		__flagsNul = (short) (updateUser==null ? __flagsNul|0x0008 : __flagsNul&~0x0008);
	}
	public void setNullUpdateUser() {
		updateUser = null;
		__flagsMod |= 0x0008;
		__flagsNul |= 0x0008;
	}
	public boolean isNullUpdateUser() {
		return ((__flagsNul & 0x0008) != 0);
	}

	private String updateProgram;
	public String getUpdateProgram() {
		if ( updateProgram == null )
			return "";
		else if ( updateProgram.equals( "null" ) )
			return "" ;
		else
			return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		__flagsMod |= 0x0010;
		__flagsNul = (short) (updateProgram==null ? __flagsNul|0x0010 : __flagsNul&~0x0010);
	}
	public void setNullUpdateProgram() {
		updateProgram = null;
		__flagsMod |= 0x0010;
		__flagsNul |= 0x0010;
	}
	public boolean isNullUpdateProgram() {
		return ((__flagsNul & 0x0010) != 0);
	}

	private long optimistLock;
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * insert and update set the lock themselves. Neither method reads bit 0x0020 of the modified
	 * mask, so calling this alone never makes update write anything.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		__flagsMod |= 0x0020;
		__flagsNul &= ~0x0020;
	}
	public void setNullOptimistLock() {
		optimistLock = 0;
		__flagsMod |= 0x0020;
		__flagsNul |= 0x0020;
	}
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return ((__flagsNul & 0x0020) != 0);
	}

	private long idRevision;
	public long getIdRevision() {
		return idRevision;
	}
	public void setIdRevision(long _idRevision) {
		idRevision = _idRevision;
		__flagsMod |= 0x0040;
		__flagsNul &= ~0x0040;
	}
	public void setNullIdRevision() {
		idRevision = 0;
		__flagsMod |= 0x0040;
		__flagsNul |= 0x0040;
	}
	public static double sumIdRevision(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_REVISION");
	}
	public boolean isNullIdRevision() {
		return ((__flagsNul & 0x0040) != 0);
	}

	private String codPlanTbjo;
	public String getCodPlanTbjo() {
		if ( codPlanTbjo == null )
			return "";
		else if ( codPlanTbjo.equals( "null" ) )
			return "" ;
		else
			return codPlanTbjo;
	}
	public void setCodPlanTbjo(String _codPlanTbjo) {
		codPlanTbjo = _codPlanTbjo;
		__flagsMod |= 0x0080;
		__flagsNul = (short) (codPlanTbjo==null ? __flagsNul|0x0080 : __flagsNul&~0x0080);
	}
	public void setNullCodPlanTbjo() {
		codPlanTbjo = null;
		__flagsMod |= 0x0080;
		__flagsNul |= 0x0080;
	}
	public boolean isNullCodPlanTbjo() {
		return ((__flagsNul & 0x0080) != 0);
	}

	private String desPlanTbjo;
	public String getDesPlanTbjo() {
		if ( desPlanTbjo == null )
			return "";
		else if ( desPlanTbjo.equals( "null" ) )
			return "" ;
		else
			return desPlanTbjo;
	}
	public void setDesPlanTbjo(String _desPlanTbjo) {
		desPlanTbjo = _desPlanTbjo;
		__flagsMod |= 0x0100;
		__flagsNul = (short) (desPlanTbjo==null ? __flagsNul|0x0100 : __flagsNul&~0x0100);
	}
	public void setNullDesPlanTbjo() {
		desPlanTbjo = null;
		__flagsMod |= 0x0100;
		__flagsNul |= 0x0100;
	}
	public boolean isNullDesPlanTbjo() {
		return ((__flagsNul & 0x0100) != 0);
	}

	
    public CenmanRpPlanTrabajo copy()
    {
    	// Each branch calls a setter, so the copy ends up with all nine modified bits set.
    	// Inserting the copy with insert therefore writes every column.
    	CenmanRpPlanTrabajo newObj = new CenmanRpPlanTrabajo();
		if( (__flagsNul & 0x0001) != 0 )
			newObj.setNullIdPlanTbjo();
		else
			newObj.setIdPlanTbjo( getIdPlanTbjo());
		
		if( (__flagsNul & 0x0002) != 0 )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( getCreateDate());
		
		if( (__flagsNul & 0x0004) != 0 )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( getUpdateDate());
		
		if( (__flagsNul & 0x0008) != 0 )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( getUpdateUser());
		
		if( (__flagsNul & 0x0010) != 0 )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( getUpdateProgram());
		
		if( (__flagsNul & 0x0020) != 0 )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( getOptimistLock());
		
		if( (__flagsNul & 0x0040) != 0 )
			newObj.setNullIdRevision();
		else
			newObj.setIdRevision( getIdRevision());
		
		if( (__flagsNul & 0x0080) != 0 )
			newObj.setNullCodPlanTbjo();
		else
			newObj.setCodPlanTbjo( getCodPlanTbjo());
		
		if( (__flagsNul & 0x0100) != 0 )
			newObj.setNullDesPlanTbjo();
		else
			newObj.setDesPlanTbjo( getDesPlanTbjo());
		
    	
    	return newObj;
    }
	
    /**
     * Clears all nine modified bits. It runs after a successful insert, insertAll or update and at
     * the end of loadResultSet, so an object freshly read from the database has nothing pending to
     * write.
     */
    protected void resetModifiedFlags() {
		__flagsMod &= ~0x00000001;
		__flagsMod &= ~0x00000002;
		__flagsMod &= ~0x00000004;
		__flagsMod &= ~0x00000008;
		__flagsMod &= ~0x00000010;
		__flagsMod &= ~0x00000020;
		__flagsMod &= ~0x00000040;
		__flagsMod &= ~0x00000080;
		__flagsMod &= ~0x00000100;
	}
	/**
	 * Marks every column as modified. delete calls this, so a later insert of the same object
	 * writes every column again.
	 */
	protected void setModifiedFlags() {
		__flagsMod |= 0x00000001;
		__flagsMod |= 0x00000002;
		__flagsMod |= 0x00000004;
		__flagsMod |= 0x00000008;
		__flagsMod |= 0x00000010;
		__flagsMod |= 0x00000020;
		__flagsMod |= 0x00000040;
		__flagsMod |= 0x00000080;
		__flagsMod |= 0x00000100;
	}
	
// Instance flags indicate NULL values and which fields have been modified
	private short __flagsNul = (short) 0xffff;
	/**
	 * The null mask starts as 0xffff, so every column counts as NULL until set or loaded. The
	 * modified mask starts at 0, so a new object has nothing to write until a setter runs.
	 */
	private short __flagsMod = (short) 0x00000000;

	/**
	 * Column order here differs from field order: OPTIMIST_LOCK comes last. insertAll binds its
	 * parameters in exactly this order, so the two must change together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_PLAN_TRABAJO"
			+ "(ID_PLAN_TBJO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_REVISION,COD_PLAN_TBJO,DES_PLAN_TBJO,OPTIMIST_LOCK)"
			+ " VALUES(?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Inserts only the columns whose modified bit is set, plus OPTIMIST_LOCK. Unmodified columns
	 * are left out of the statement entirely, and NULL is written only where a column was
	 * explicitly set null.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(136);
		StringBuffer strValues = new StringBuffer(27);
		// Holds a space before the first column and a comma after it, so the lists never begin
		// with a separator. The same character is used for column names and placeholders.
		char cFirstTime = ' ';

		int iIndex;

		// ------ ID_PLAN_TBJO ------
		if ((__flagsMod & 0x0001) != 0) {
			strColumns.append(cFirstTime).append('"').append("ID_PLAN_TBJO")
					.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ------ CREATE_DATE ------
		if ((__flagsMod & 0x0002) != 0) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE")
					.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ------ UPDATE_DATE ------
		if ((__flagsMod & 0x0004) != 0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE")
					.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ------ UPDATE_USER ------
		if ((__flagsMod & 0x0008) != 0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER")
					.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ------ UPDATE_PROGRAM ------
		if ((__flagsMod & 0x0010) != 0) {
			strColumns.append(cFirstTime).append('"')
					.append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ------ ID_REVISION ------
		if ((__flagsMod & 0x0040) != 0) {
			strColumns.append(cFirstTime).append('"').append("ID_REVISION")
					.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ------ COD_PLAN_TBJO ------
		if ((__flagsMod & 0x0080) != 0) {
			strColumns.append(cFirstTime).append('"').append("COD_PLAN_TBJO")
					.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// ------ DES_PLAN_TBJO ------
		if ((__flagsMod & 0x0100) != 0) {
			strColumns.append(cFirstTime).append('"').append("DES_PLAN_TBJO")
					.append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always added last, whatever its modified bit says, so even an object
		// with no changes inserts one column.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK")
				.append('"');
		strValues.append(cFirstTime).append('?');
		// Example: with only ID_PLAN_TBJO and DES_PLAN_TBJO modified, the statement is INSERT INTO
		// CENMAN_RP_PLAN_TRABAJO( "ID_PLAN_TBJO","DES_PLAN_TBJO","OPTIMIST_LOCK") VALUES ( ?,?,?).
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length()
				+ strValues.length());
		strSentence.append("INSERT INTO ").append(
				"CENMAN_RP_PLAN_TRABAJO").append("(").append(strColumns)
				.append(") VALUES (").append(strValues).append(")");
		PreparedStatement stCenmanRpPlanTrabajo = null;
		// Parameters are bound by walking the columns in the same order and under the same tests
		// used to build the lists. Any change to one pass must be mirrored in the other, or the
		// values land in the wrong columns.
		iIndex = 1;
		try {
			stCenmanRpPlanTrabajo = _connection
					.prepareStatement(strSentence.toString());
			// ------- ID_PLAN_TBJO -------
			if ((__flagsMod & 0x0001) != 0) {
				if ((__flagsNul & 0x0001) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.NUMERIC);
				} else {
					stCenmanRpPlanTrabajo.setLong(iIndex++, idPlanTbjo);
				}
			}
			// ------- CREATE_DATE -------
			if ((__flagsMod & 0x0002) != 0) {
				if ((__flagsNul & 0x0002) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.DATE);
				} else {
					// Bound as a Timestamp built from the millisecond value, so any time part kept
					// by setCreateDateExtended reaches the database.
					stCenmanRpPlanTrabajo.setTimestamp(
							iIndex++,
							new java.sql.Timestamp(createDate.getTime()));
				}
			}
			// ------- UPDATE_DATE -------
			if ((__flagsMod & 0x0004) != 0) {
				if ((__flagsNul & 0x0004) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.DATE);
				} else {
					stCenmanRpPlanTrabajo.setTimestamp(
							iIndex++,
							new java.sql.Timestamp(updateDate.getTime()));
				}
			}
			// ------- UPDATE_USER -------
			if ((__flagsMod & 0x0008) != 0) {
				if ((__flagsNul & 0x0008) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
				} else {
					stCenmanRpPlanTrabajo.setString(iIndex++, updateUser);
				}
			}
			// ------- UPDATE_PROGRAM -------
			if ((__flagsMod & 0x0010) != 0) {
				if ((__flagsNul & 0x0010) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
				} else {
					stCenmanRpPlanTrabajo.setString(iIndex++, updateProgram);
				}
			}
			// ------- ID_REVISION -------
			if ((__flagsMod & 0x0040) != 0) {
				if ((__flagsNul & 0x0040) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.NUMERIC);
				} else {
					stCenmanRpPlanTrabajo.setLong(iIndex++, idRevision);
				}
			}
			// ------- COD_PLAN_TBJO -------
			if ((__flagsMod & 0x0080) != 0) {
				if ((__flagsNul & 0x0080) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
				} else {
					stCenmanRpPlanTrabajo.setString(iIndex++, codPlanTbjo);
				}
			}
			// ------- DES_PLAN_TBJO -------
			if ((__flagsMod & 0x0100) != 0) {
				if ((__flagsNul & 0x0100) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
				} else {
					stCenmanRpPlanTrabajo.setString(iIndex++, desPlanTbjo);
				}
			}
			// A new row always starts with lock value 1. The in-memory lock is set to 1 before
			// executeUpdate runs, so it stays 1 even if the insert fails.
			stCenmanRpPlanTrabajo.setLong(iIndex++, 1);
			setOptimistLock(1);
			stCenmanRpPlanTrabajo.executeUpdate();
		} finally {
			if (stCenmanRpPlanTrabajo != null)
				stCenmanRpPlanTrabajo.close();
		}
		// Reached only when executeUpdate returned without throwing. On failure the modified bits
		// stay set, so the same changes can be retried.
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes all nine columns no matter what the modified bits say, using only the null bits to
	 * choose between a value and NULL. OPTIMIST_LOCK is always written as 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		int iIndex;

		PreparedStatement stCenmanRpPlanTrabajo = null;
		iIndex = 1;
		try {
			stCenmanRpPlanTrabajo = _connection
					.prepareStatement(SQL_INSERT_ALL);
			// ------- ID_PLAN_TBJO -------
			if ((__flagsNul & 0x0001) != 0) {
				stCenmanRpPlanTrabajo.setNull(iIndex++, Types.NUMERIC);
			} else {
				stCenmanRpPlanTrabajo.setLong(iIndex++, idPlanTbjo);
			}
			// ------- CREATE_DATE -------
			if ((__flagsNul & 0x0002) != 0) {
				stCenmanRpPlanTrabajo.setNull(iIndex++, Types.DATE);
			} else {
				stCenmanRpPlanTrabajo.setTimestamp(
						iIndex++,
						new java.sql.Timestamp(createDate
								.getTime()));
			}
			// ------- UPDATE_DATE -------
			if ((__flagsNul & 0x0004) != 0) {
				stCenmanRpPlanTrabajo.setNull(iIndex++, Types.DATE);
			} else {
				stCenmanRpPlanTrabajo.setTimestamp(
						iIndex++,
						new java.sql.Timestamp(updateDate
								.getTime()));
			}
			// ------- UPDATE_USER -------
			if ((__flagsNul & 0x0008) != 0) {
				stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
			} else {
				stCenmanRpPlanTrabajo.setString(iIndex++, updateUser);
			}
			// ------- UPDATE_PROGRAM -------
			if ((__flagsNul & 0x0010) != 0) {
				stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
			} else {
				stCenmanRpPlanTrabajo.setString(iIndex++, updateProgram);
			}
			// ------- ID_REVISION -------
			if ((__flagsNul & 0x0040) != 0) {
				stCenmanRpPlanTrabajo.setNull(iIndex++, Types.NUMERIC);
			} else {
				stCenmanRpPlanTrabajo.setLong(iIndex++, idRevision);
			}
			// ------- COD_PLAN_TBJO -------
			if ((__flagsNul & 0x0080) != 0) {
				stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
			} else {
				stCenmanRpPlanTrabajo.setString(iIndex++, codPlanTbjo);
			}
			// ------- DES_PLAN_TBJO -------
			if ((__flagsNul & 0x0100) != 0) {
				stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
			} else {
				stCenmanRpPlanTrabajo.setString(iIndex++, desPlanTbjo);
			}
			// The last placeholder in SQL_INSERT_ALL is OPTIMIST_LOCK, hence the value 1 here.
			stCenmanRpPlanTrabajo.setLong(iIndex++, 1);
			setOptimistLock(1);
			stCenmanRpPlanTrabajo.executeUpdate();
		} finally {
			if (stCenmanRpPlanTrabajo != null)
				stCenmanRpPlanTrabajo.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes only the modified columns plus the next lock value, for the row whose id and stored
	 * lock still match this object. If no column is modified it returns true without touching the
	 * database.
	 */
	public boolean update(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(154);
		char cFirstTime = ' ';

		int iIndex;

		boolean hasColumnToUpdate = false;
		// Stays 1 unless the current lock is below 99, which gives the wrap-around applied further
		// down.
		long lNextOptimistLock = 1;
		// ------ ID_PLAN_TBJO ------
		if ((__flagsMod & 0x0001) != 0) {
			strSet.append(cFirstTime).append("ID_PLAN_TBJO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ------ CREATE_DATE ------
		if ((__flagsMod & 0x0002) != 0) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ------ UPDATE_DATE ------
		if ((__flagsMod & 0x0004) != 0) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ------ UPDATE_USER ------
		if ((__flagsMod & 0x0008) != 0) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ------ UPDATE_PROGRAM ------
		if ((__flagsMod & 0x0010) != 0) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ------ ID_REVISION ------
		if ((__flagsMod & 0x0040) != 0) {
			strSet.append(cFirstTime).append("ID_REVISION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ------ COD_PLAN_TBJO ------
		if ((__flagsMod & 0x0080) != 0) {
			strSet.append(cFirstTime).append("COD_PLAN_TBJO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ------ DES_PLAN_TBJO ------
		if ((__flagsMod & 0x0100) != 0) {
			strSet.append(cFirstTime).append("DES_PLAN_TBJO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// The OPTIMIST_LOCK assignment is always present in the SET list, so this flag is the only
		// test of whether any real column changed.
		if (!hasColumnToUpdate) {
			return true;
		}
		StringBuffer strSentence = new StringBuffer(75 + strSet.length());
		// Example: with only COD_PLAN_TBJO modified, the SET list is "
		// COD_PLAN_TBJO=?,OPTIMIST_LOCK=?", followed by the key and lock placeholders in the WHERE
		// clause.
		strSentence.append("UPDATE ").append(
				"CENMAN_RP_PLAN_TRABAJO").append(
				" SET ").append(strSet).append(
				" WHERE ID_PLAN_TBJO=? AND OPTIMIST_LOCK=?");
		PreparedStatement stCenmanRpPlanTrabajo = null;
		int iResult;
		iIndex = 1;
		try {
			stCenmanRpPlanTrabajo = _connection
					.prepareStatement(strSentence.toString());
			// ------- ID_PLAN_TBJO -------
			if ((__flagsMod & 0x0001) != 0) {
				if ((__flagsNul & 0x0001) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.NUMERIC);
				} else {
					stCenmanRpPlanTrabajo.setLong(iIndex++, idPlanTbjo);
				}
			}
			// ------- CREATE_DATE -------
			if ((__flagsMod & 0x0002) != 0) {
				if ((__flagsNul & 0x0002) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.DATE);
				} else {
					stCenmanRpPlanTrabajo.setTimestamp(
							iIndex++,
							new java.sql.Timestamp(createDate.getTime()));
				}
			}
			// ------- UPDATE_DATE -------
			if ((__flagsMod & 0x0004) != 0) {
				if ((__flagsNul & 0x0004) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.DATE);
				} else {
					stCenmanRpPlanTrabajo.setTimestamp(
							iIndex++,
							new java.sql.Timestamp(updateDate.getTime()));
				}
			}
			// ------- UPDATE_USER -------
			if ((__flagsMod & 0x0008) != 0) {
				if ((__flagsNul & 0x0008) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
				} else {
					stCenmanRpPlanTrabajo.setString(iIndex++, updateUser);
				}
			}
			// ------- UPDATE_PROGRAM -------
			if ((__flagsMod & 0x0010) != 0) {
				if ((__flagsNul & 0x0010) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
				} else {
					stCenmanRpPlanTrabajo.setString(iIndex++, updateProgram);
				}
			}
			// ------- ID_REVISION -------
			if ((__flagsMod & 0x0040) != 0) {
				if ((__flagsNul & 0x0040) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.NUMERIC);
				} else {
					stCenmanRpPlanTrabajo.setLong(iIndex++, idRevision);
				}
			}
			// ------- COD_PLAN_TBJO -------
			if ((__flagsMod & 0x0080) != 0) {
				if ((__flagsNul & 0x0080) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
				} else {
					stCenmanRpPlanTrabajo.setString(iIndex++, codPlanTbjo);
				}
			}
			// ------- DES_PLAN_TBJO -------
			if ((__flagsMod & 0x0100) != 0) {
				if ((__flagsNul & 0x0100) != 0) {
					stCenmanRpPlanTrabajo.setNull(iIndex++, Types.VARCHAR);
				} else {
					stCenmanRpPlanTrabajo.setString(iIndex++, desPlanTbjo);
				}
			}
			// The lock counter wraps back to 1 after 99
			if (optimistLock < 99) {
				lNextOptimistLock = optimistLock + 1;
			}
			// Example: a lock of 5 binds 6. A lock of 99 or more leaves lNextOptimistLock at 1.
			stCenmanRpPlanTrabajo.setLong(iIndex++, lNextOptimistLock);
			// The WHERE values come from the current in-memory idPlanTbjo and optimistLock fields,
			// after the SET values.
			stCenmanRpPlanTrabajo.setLong(iIndex++, idPlanTbjo);
			stCenmanRpPlanTrabajo.setLong(iIndex++, optimistLock);
			iResult = stCenmanRpPlanTrabajo.executeUpdate();
			// Zero rows means no row has this id with this lock value, for example because the row
			// was deleted or updated since it was read. The exception leaves the in-memory lock
			// and modified bits unchanged.
			if (iResult == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table "
								+ "CENMAN_RP_PLAN_TRABAJO");
			}
		} finally {
			if (stCenmanRpPlanTrabajo != null)
				stCenmanRpPlanTrabajo.close();
		}
		// The new lock is stored only after the row was updated. setOptimistLock sets bit 0x0020,
		// which resetModifiedFlags clears right after.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}
	/**
	 * The row must match both the key and the lock value, the same check that update uses.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_PLAN_TRABAJO WHERE ID_PLAN_TBJO=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Deletes the row with this object's id and lock. It throws GcgcCorruptedRegisterException
	 * when no row matched, and the in-memory values are left as they were.
	 */
	public boolean delete(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		int iIndex;

		PreparedStatement stCenmanRpPlanTrabajo = null;
		int iResult;
		iIndex = 1;
		try {
			stCenmanRpPlanTrabajo = _connection
					.prepareStatement(SQL_DELETE);
			stCenmanRpPlanTrabajo.setLong(iIndex++, idPlanTbjo);
			stCenmanRpPlanTrabajo.setLong(iIndex++, optimistLock);
			iResult = stCenmanRpPlanTrabajo.executeUpdate();
			if (iResult == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table " + "CENMAN_RP_PLAN_TRABAJO");
			}
		} finally {
			if (stCenmanRpPlanTrabajo != null)
				stCenmanRpPlanTrabajo.close();
		}
		// Marking every column modified lets the same object be written back with insert.
		setModifiedFlags();
		return true;
	}

	private static final String SQL_READ = "SELECT * FROM CENMAN_RP_PLAN_TRABAJO WHERE ID_PLAN_TBJO=?";
	
	/**
	 * Returns null when no row has the given id; otherwise it returns a fully loaded object with
	 * no pending changes.
	 */
	public static CenmanRpPlanTrabajo read(Connection _connection,
			long _idPlanTbjo) throws SQLException {
		CenmanRpPlanTrabajo refCenmanRpPlanTrabajo = new CenmanRpPlanTrabajo();

		int iIndex;

		PreparedStatement st;
		ResultSet rs;
		iIndex = 1;
		st = _connection.prepareStatement(SQL_READ);
		st.setLong(iIndex++, _idPlanTbjo);
		rs = st.executeQuery();
		// ID_PLAN_TBJO is the key, so at most one row is expected and only the first is read.
		if (rs.next()) {
			refCenmanRpPlanTrabajo.loadResultSet(rs);
		} else {
			refCenmanRpPlanTrabajo = null;
		}
		st.close();
		return refCenmanRpPlanTrabajo;
	}
	/**
	 * Fills every field from the current row by column name and sets each null bit from wasNull.
	 * It is used by read, search and SQLIterator.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idPlanTbjo = _rs.getLong("ID_PLAN_TBJO");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0001 : __flagsNul & ~0x0001);
		// getDate is called twice, once for the test and once for the value. The converted copy
		// keeps the millisecond value.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		// wasNull reflects the last getDate call, so the bit matches whether CREATE_DATE was NULL.
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0002 : __flagsNul & ~0x0002);
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0004 : __flagsNul & ~0x0004);
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0008 : __flagsNul & ~0x0008);
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0010 : __flagsNul & ~0x0010);
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0020 : __flagsNul & ~0x0020);
		idRevision = _rs.getLong("ID_REVISION");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0040 : __flagsNul & ~0x0040);
		codPlanTbjo = _rs.getString("COD_PLAN_TBJO");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0080 : __flagsNul & ~0x0080);
		desPlanTbjo = _rs.getString("DES_PLAN_TBJO");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 0x0100 : __flagsNul & ~0x0100);
		// Fields are assigned directly rather than through setters, so without this reset nothing
		// would be marked modified anyway. The reset also clears bits left over from earlier use
		// of this object.
		resetModifiedFlags();
	}
	
    /**
     * Loads every matching row into a Vector at once. _where and _sort are inserted into the SQL
     * text as-is and must be valid SQL fragments. Null or blank values drop the WHERE or ORDER BY
     * clause.
     */
    public static Vector search ( Connection _connection , String _where , String _sort ) throws SQLException
    {
        String query = "SELECT * FROM " + "CENMAN_RP_PLAN_TRABAJO" + " ";
        // Example: _where "ID_REVISION = 3" and _sort "COD_PLAN_TBJO" give SELECT * FROM
        // CENMAN_RP_PLAN_TRABAJO WHERE ID_REVISION = 3  ORDER BY COD_PLAN_TBJO.
        if ( _where != null && _where.trim().length() > 0 )
            query +="WHERE " + _where + " ";
        if ( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery ( query );
		Vector myCenmanRpPlanTrabajoes = new Vector();
        while ( ls_rs.next () )
        {
   			CenmanRpPlanTrabajo myCenmanRpPlanTrabajo = new CenmanRpPlanTrabajo();
            myCenmanRpPlanTrabajo.loadResultSet ( ls_rs ) ;
            myCenmanRpPlanTrabajoes.addElement ( myCenmanRpPlanTrabajo );
        }
        ls_rs.close();
        myStatement.close();
        return ( myCenmanRpPlanTrabajoes ) ;
    }

    /**
     * Builds the same query as search but returns a lazy iterator over the open ResultSet. The
     * caller must call close on the iterator to release the Statement and ResultSet.
     */
    public static ISQLIterator searchIterator ( Connection _connection , String _where , String _sort ) throws SQLException
    {
        String query = "SELECT * FROM " + "CENMAN_RP_PLAN_TRABAJO" + " ";
        if ( _where != null && _where.trim().length() > 0 )
            query +="WHERE " + _where + " ";
        if ( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery ( query );
		ISQLIterator itCenmanRpPlanTrabajoes = new SQLIterator ( ls_rs );
        return ( itCenmanRpPlanTrabajoes ) ;
    }

    /**
     * Wraps an open ResultSet and turns one row into one CenmanRpPlanTrabajo per call to next.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator( ResultSet _rs ) throws SQLException
        {
            rs = _rs;
            // Reads one row ahead, so ne tells whether a current, not yet returned, row exists.
            // hasNext just reports it, and an empty result makes hasNext false from the start.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException { return ne; }
        public Object next( ) throws SQLException
        {
            if ( hasNext () )
            {
   	   			CenmanRpPlanTrabajo myCenmanRpPlanTrabajo = new 
  					CenmanRpPlanTrabajo();
            	myCenmanRpPlanTrabajo.loadResultSet ( rs ) ;
            	// Advances only after the current row was loaded, because loadResultSet reads from
            	// the cursor's current position.
            	ne = rs.next();
            	return myCenmanRpPlanTrabajo;
            }
            // Reached once the read-ahead found no more rows.
            throw new NoSuchElementException();
        }
        public void close( ) throws SQLException
        {
            // Closes the Statement that produced the ResultSet, then the ResultSet itself.
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Counts the rows matching the raw _where condition. COUNT(*) always returns exactly one row,
     * so the single next() call is enough.
     */
    public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM "
				+ "CENMAN_RP_PLAN_TRABAJO"
				+ " ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ( ll_recordCount);
	}

	/**
	 * _columnName is inserted into the SQL text unchanged. The three public sum methods pass only
	 * fixed column names.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM "
				+ "CENMAN_RP_PLAN_TRABAJO" + " ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// When the SUM is SQL NULL, for example because no rows match, getDouble returns 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ( ld_sumatory);
	}
	/**
	 * Applies the SQL aggregate named in _function to one column. It returns null if there is no
	 * row or the result is NULL, and normalises the driver's types for callers.
	 */
	private static Object functionByCriteria(Connection _connection,
			String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM " + "CENMAN_RP_PLAN_TRABAJO"
				+ " ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal becomes Double and Timestamp becomes java.sql.Date. Any other type is
			// returned as the driver gave it.
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(
						((java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp) obj_result)
						.getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * _columnName is placed into the query as-is, so it must be a real column of this table.
	 */
	public static Object  maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MAX" ) ;
	}
	
	public static Object  minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN" ) ;
	}
	
	/**
	 * Fetches the next value of sequence CENMAN_SEQ_RP_PLAN_TRABAJO through the default generator,
	 * on the caller's connection. The id is then marked modified and non-null, so insert writes
	 * it.
	 */
	public void newId( Connection _connection )
	throws java.sql.SQLException
	{
		setIdPlanTbjo( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAN_SEQ_RP_PLAN_TRABAJO", getClass().getName(), _connection ) );
	}
	
	public void newId()
	throws java.sql.SQLException
	{
		// Borrows a connection from the pool just for the sequence call. The finally block hands
		// it back even when the call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId( conn );
		} finally {
			if( conn != null )
				refPool.freeConnection( conn );
		}
	}
	
}
