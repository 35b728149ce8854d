package com.cydenex.ocen.lab.analysis.persistence;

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

public class CenlabTaskObservations {
	private long idTaskObservations ;
	private boolean idTaskObservationsNull = true ;
	private boolean idTaskObservationsModified = false ;
	private long idTaskAnalysis ;
	private boolean idTaskAnalysisNull = true ;
	private boolean idTaskAnalysisModified = false ;
	private String observationsCmb ;
	private boolean observationsCmbNull = true ;
	private boolean observationsCmbModified = false ;
	private Date createDate ;
	private boolean createDateNull = true ;
	private boolean createDateModified = false ;
	private Date updateDate ;
	private boolean updateDateNull = true ;
	private boolean updateDateModified = false ;
	private String updateProgram ;
	private boolean updateProgramNull = true ;
	private boolean updateProgramModified = false ;
	private String updateUser ;
	private boolean updateUserNull = true ;
	private boolean updateUserModified = false ;
	private long optimistLock ;
	private boolean optimistLockNull = true ;
	private boolean optimistLockModified = false ;

	/** ID_TASK_OBSERVATIONS, ,
	 */
	public long getIdTaskObservations () {
		return idTaskObservations ;
	}

	/** ID_TASK_OBSERVATIONS, ,
	 */
	public void setIdTaskObservations (long _idTaskObservations) {
		this.idTaskObservations = _idTaskObservations ;
		idTaskObservationsModified = true ;
		idTaskObservationsNull = false ;
	}

	/** ID_TASK_OBSERVATIONS, ,
	 */
	public void setNullIdTaskObservations () {
		idTaskObservations = 0 ;
		idTaskObservationsModified = true ;
		idTaskObservationsNull = true ;
	}

	/** ID_TASK_OBSERVATIONS, ,
	 */
	public static double sumIdTaskObservations (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "ID_TASK_OBSERVATIONS");
	}

	/** ID_TASK_OBSERVATIONS, ,
	 */
	public boolean isNullIdTaskObservations () {
		return idTaskObservationsNull ;
	}

	/** ID_TASK_ANALYSIS, ,
	 */
	public long getIdTaskAnalysis () {
		return idTaskAnalysis ;
	}

	/** ID_TASK_ANALYSIS, ,
	 */
	public void setIdTaskAnalysis (long _idTaskAnalysis) {
		this.idTaskAnalysis = _idTaskAnalysis ;
		idTaskAnalysisModified = true ;
		idTaskAnalysisNull = false ;
	}

	/** ID_TASK_ANALYSIS, ,
	 */
	public void setNullIdTaskAnalysis () {
		idTaskAnalysis = 0 ;
		idTaskAnalysisModified = true ;
		idTaskAnalysisNull = true ;
	}

	/** ID_TASK_ANALYSIS, ,
	 */
	public static double sumIdTaskAnalysis (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "ID_TASK_ANALYSIS");
	}

	/** ID_TASK_ANALYSIS, ,
	 */
	public boolean isNullIdTaskAnalysis () {
		return idTaskAnalysisNull ;
	}

	/** OBSERVATIONS_CMB, ,
	 */
	public String getObservationsCmb () {
		if (observationsCmb==null) {
			return "" ;
		}
		if (observationsCmb.equals("null")) {
			return "" ;
		}
		return observationsCmb ;
	}

	/** OBSERVATIONS_CMB, ,
	 */
	public void setObservationsCmb (String _observationsCmb) {
		this.observationsCmb = _observationsCmb ;
		observationsCmbModified = true ;
		observationsCmbNull = (observationsCmb==null) ;
	}

	/** OBSERVATIONS_CMB, ,
	 */
	public void setNullObservationsCmb () {
		observationsCmb = null ;
		observationsCmbModified = true ;
		observationsCmbNull = true ;
	}

	/** OBSERVATIONS_CMB, ,
	 */
	public boolean isNullObservationsCmb () {
		return observationsCmbNull ;
	}

	/** CREATE_DATE, ,
	 */
	public Date getCreateDate () {
		return createDate ;
	}

	/** CREATE_DATE, ,
	 */
	public void setCreateDate (Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true ;
		createDateNull = (createDate==null) ;
	}

	/** CREATE_DATE, ,
	 */
	public void setCreateDateExtended (Date _createDate) {
		this.createDate = _createDate ;
		createDateModified = true ;
		createDateNull = (createDate==null) ;
	}

	/** CREATE_DATE, ,
	 */
	public void setNullCreateDate () {
		createDate = null ;
		createDateModified = true ;
		createDateNull = true ;
	}

	/** CREATE_DATE, ,
	 */
	public boolean isNullCreateDate () {
		return createDateNull ;
	}

	/** UPDATE_DATE, ,
	 */
	public Date getUpdateDate () {
		return updateDate ;
	}

	/** UPDATE_DATE, ,
	 */
	public void setUpdateDate (Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true ;
		updateDateNull = (updateDate==null) ;
	}

	/** UPDATE_DATE, ,
	 */
	public void setUpdateDateExtended (Date _updateDate) {
		this.updateDate = _updateDate ;
		updateDateModified = true ;
		updateDateNull = (updateDate==null) ;
	}

	/** UPDATE_DATE, ,
	 */
	public void setNullUpdateDate () {
		updateDate = null ;
		updateDateModified = true ;
		updateDateNull = true ;
	}

	/** UPDATE_DATE, ,
	 */
	public boolean isNullUpdateDate () {
		return updateDateNull ;
	}

	/** UPDATE_PROGRAM, ,
	 */
	public String getUpdateProgram () {
		if (updateProgram==null) {
			return "" ;
		}
		if (updateProgram.equals("null")) {
			return "" ;
		}
		return updateProgram ;
	}

	/** UPDATE_PROGRAM, ,
	 */
	public void setUpdateProgram (String _updateProgram) {
		this.updateProgram = _updateProgram ;
		updateProgramModified = true ;
		updateProgramNull = (updateProgram==null) ;
	}

	/** UPDATE_PROGRAM, ,
	 */
	public void setNullUpdateProgram () {
		updateProgram = null ;
		updateProgramModified = true ;
		updateProgramNull = true ;
	}

	/** UPDATE_PROGRAM, ,
	 */
	public boolean isNullUpdateProgram () {
		return updateProgramNull ;
	}

	/** UPDATE_USER, ,
	 */
	public String getUpdateUser () {
		if (updateUser==null) {
			return "" ;
		}
		if (updateUser.equals("null")) {
			return "" ;
		}
		return updateUser ;
	}

	/** UPDATE_USER, ,
	 */
	public void setUpdateUser (String _updateUser) {
		this.updateUser = _updateUser ;
		updateUserModified = true ;
		updateUserNull = (updateUser==null) ;
	}

	/** UPDATE_USER, ,
	 */
	public void setNullUpdateUser () {
		updateUser = null ;
		updateUserModified = true ;
		updateUserNull = true ;
	}

	/** UPDATE_USER, ,
	 */
	public boolean isNullUpdateUser () {
		return updateUserNull ;
	}

	/** OPTIMIST_LOCK, ,
	 */
	public long getOptimistLock () {
		return optimistLock ;
	}

	/** OPTIMIST_LOCK, ,
	 */
	public void setOptimistLock (long _optimistLock) {
		this.optimistLock = _optimistLock ;
		optimistLockModified = true ;
		optimistLockNull = false ;
	}

	/** OPTIMIST_LOCK, ,
	 */
	public void setNullOptimistLock () {
		optimistLock = 0 ;
		optimistLockModified = true ;
		optimistLockNull = true ;
	}

	/** OPTIMIST_LOCK, ,
	 */
	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
	}

	/** OPTIMIST_LOCK, ,
	 */
	public boolean isNullOptimistLock () {
		return optimistLockNull ;
	}

	/** Cloning method

	 @returns a cloned object.
	*/
	public CenlabTaskObservations copy() {
		CenlabTaskObservations newObj = new CenlabTaskObservations ();
		if (idTaskObservationsNull) {
			newObj.setNullIdTaskObservations () ;
		} else {
			newObj.setIdTaskObservations (getIdTaskObservations()) ;
		}
		if (idTaskAnalysisNull) {
			newObj.setNullIdTaskAnalysis () ;
		} else {
			newObj.setIdTaskAnalysis (getIdTaskAnalysis()) ;
		}
		if (observationsCmbNull) {
			newObj.setNullObservationsCmb () ;
		} else {
			newObj.setObservationsCmb (getObservationsCmb()) ;
		}
		if (createDateNull) {
			newObj.setNullCreateDate () ;
		} else {
			newObj.setCreateDate (getCreateDate()) ;
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate () ;
		} else {
			newObj.setUpdateDate (getUpdateDate()) ;
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram () ;
		} else {
			newObj.setUpdateProgram (getUpdateProgram()) ;
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser () ;
		} else {
			newObj.setUpdateUser (getUpdateUser()) ;
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock () ;
		} else {
			newObj.setOptimistLock (getOptimistLock()) ;
		}
		return newObj ;
	}

	protected void resetModifiedFlags() {
		idTaskObservationsModified = false ;
		idTaskAnalysisModified = false ;
		observationsCmbModified = false ;
		createDateModified = false ;
		updateDateModified = false ;
		updateProgramModified = false ;
		updateUserModified = false ;
		optimistLockModified = false ;
	}

	protected void setModifiedFlags() {
		idTaskObservationsModified = true ;
		idTaskAnalysisModified = true ;
		observationsCmbModified = true ;
		createDateModified = true ;
		updateDateModified = true ;
		updateProgramModified = true ;
		updateUserModified = true ;
		optimistLockModified = true ;
	}

	private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_TASK_OBSERVATIONS(ID_TASK_OBSERVATIONS,ID_TASK_ANALYSIS,OBSERV" +
	"ATIONS_CMB,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES" +
	"(?,?,?,?,?,?,?,?)";
	public boolean insert (Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer (17*8) ;
		StringBuffer strValues = new StringBuffer (3*8) ;
		char cFirstTime = ' ';
		if (idTaskObservationsModified) {
			strColumns.append (cFirstTime).append ('"').append ("ID_TASK_OBSERVATIONS").append ('"') ;
			strValues.append (cFirstTime).append ('?') ;
			cFirstTime = ',' ;
		}
		if (idTaskAnalysisModified) {
			strColumns.append (cFirstTime).append ('"').append ("ID_TASK_ANALYSIS").append ('"') ;
			strValues.append (cFirstTime).append ('?') ;
			cFirstTime = ',' ;
		}
		if (observationsCmbModified) {
			strColumns.append (cFirstTime).append ('"').append ("OBSERVATIONS_CMB").append ('"') ;
			strValues.append (cFirstTime).append ('?') ;
			cFirstTime = ',' ;
		}
		if (createDateModified) {
			strColumns.append (cFirstTime).append ('"').append ("CREATE_DATE").append ('"') ;
			strValues.append (cFirstTime).append ('?') ;
			cFirstTime = ',' ;
		}
		if (updateDateModified) {
			strColumns.append (cFirstTime).append ('"').append ("UPDATE_DATE").append ('"') ;
			strValues.append (cFirstTime).append ('?') ;
			cFirstTime = ',' ;
		}
		if (updateProgramModified) {
			strColumns.append (cFirstTime).append ('"').append ("UPDATE_PROGRAM").append ('"') ;
			strValues.append (cFirstTime).append ('?') ;
			cFirstTime = ',' ;
		}
		if (updateUserModified) {
			strColumns.append (cFirstTime).append ('"').append ("UPDATE_USER").append ('"') ;
			strValues.append (cFirstTime).append ('?') ;
			cFirstTime = ',' ;
		}
		strColumns.append (cFirstTime).append ('"').append ("OPTIMIST_LOCK").append ('"') ;
		strValues.append (cFirstTime).append ('?') ;
		cFirstTime = ',' ;

		StringBuffer strSentence = new StringBuffer (3*16+strColumns.length()+strValues.length ()) ;
		strSentence.append ("INSERT INTO CENLAB_TASK_OBSERVATIONS(") ;
		strSentence.append (strColumns) ;
		strSentence.append (") VALUES (") ;
		strSentence.append (strValues) ;
		strSentence.append (")") ;

		PreparedStatement ps = null ;
		int iIndex = 1 ;
		try {
			ps = _connection.prepareStatement (strSentence.toString()) ;
			if (idTaskObservationsModified) {
				if (idTaskObservationsNull) {
					ps.setNull (iIndex, Types.NUMERIC) ;
				} else {
					ps.setLong (iIndex, idTaskObservations) ;
				}
				++iIndex ;
			}
			if (idTaskAnalysisModified) {
				if (idTaskAnalysisNull) {
					ps.setNull (iIndex, Types.NUMERIC) ;
				} else {
					ps.setLong (iIndex, idTaskAnalysis) ;
				}
				++iIndex ;
			}
			if (observationsCmbModified) {
				if (observationsCmbNull) {
					ps.setNull (iIndex, Types.VARCHAR) ;
				} else {
					ps.setString (iIndex, observationsCmb) ;
				}
				++iIndex ;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull (iIndex, Types.DATE) ;
				} else {
					ps.setTimestamp (iIndex, new java.sql.Timestamp(createDate.getTime())) ;
				}
				++iIndex ;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull (iIndex, Types.DATE) ;
				} else {
					ps.setTimestamp (iIndex, new java.sql.Timestamp(updateDate.getTime())) ;
				}
				++iIndex ;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull (iIndex, Types.VARCHAR) ;
				} else {
					ps.setString (iIndex, updateProgram) ;
				}
				++iIndex ;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull (iIndex, Types.VARCHAR) ;
				} else {
					ps.setString (iIndex, updateUser) ;
				}
				++iIndex ;
			}
			ps.setLong (iIndex, 1) ;
			setOptimistLock(1) ;
			ps.executeUpdate () ;
		} finally {
			if (ps != null) {
				ps.close() ;
			}
		}
		resetModifiedFlags () ;
		return true ;
	}

	public boolean insertAll (Connection _connection) throws SQLException {
		PreparedStatement ps = null ;
		int iIndex = 1 ;
		try {
			ps = _connection.prepareStatement (SQL_INSERT_ALL) ;

			if (idTaskObservationsNull) {
				ps.setNull (iIndex, Types.NUMERIC) ;
			} else {
				ps.setLong (iIndex, idTaskObservations) ;
			}
			++iIndex ;

			if (idTaskAnalysisNull) {
				ps.setNull (iIndex, Types.NUMERIC) ;
			} else {
				ps.setLong (iIndex, idTaskAnalysis) ;
			}
			++iIndex ;

			if (observationsCmbNull) {
				ps.setNull (iIndex, Types.VARCHAR) ;
			} else {
				ps.setString (iIndex, observationsCmb) ;
			}
			++iIndex ;

			if (createDateNull) {
				ps.setNull (iIndex, Types.DATE) ;
			} else {
				ps.setTimestamp (iIndex, new java.sql.Timestamp(createDate.getTime())) ;
			}
			++iIndex ;

			if (updateDateNull) {
				ps.setNull (iIndex, Types.DATE) ;
			} else {
				ps.setTimestamp (iIndex, new java.sql.Timestamp(updateDate.getTime())) ;
			}
			++iIndex ;

			if (updateProgramNull) {
				ps.setNull (iIndex, Types.VARCHAR) ;
			} else {
				ps.setString (iIndex, updateProgram) ;
			}
			++iIndex ;

			if (updateUserNull) {
				ps.setNull (iIndex, Types.VARCHAR) ;
			} else {
				ps.setString (iIndex, updateUser) ;
			}
			++iIndex ;

			ps.setLong (iIndex, 1) ;
			setOptimistLock(1) ;

			ps.executeUpdate () ;
		} finally {
			if (ps !=null) {
				ps.close() ;
			}
		}
		resetModifiedFlags () ;
		return true ;
	}

	public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer (19*8) ;
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false ;
		long lNextOptimistLock = 1 ;

		if (idTaskObservationsModified) {
			strSet.append (cFirstTime).append ("ID_TASK_OBSERVATIONS").append ("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}
		if (idTaskAnalysisModified) {
			strSet.append (cFirstTime).append ("ID_TASK_ANALYSIS").append ("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}
		if (observationsCmbModified) {
			strSet.append (cFirstTime).append ("OBSERVATIONS_CMB").append ("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}
		if (createDateModified) {
			strSet.append (cFirstTime).append ("CREATE_DATE").append ("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}
		if (updateDateModified) {
			strSet.append (cFirstTime).append ("UPDATE_DATE").append ("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}
		if (updateProgramModified) {
			strSet.append (cFirstTime).append ("UPDATE_PROGRAM").append ("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}
		if (updateUserModified) {
			strSet.append (cFirstTime).append ("UPDATE_USER").append ("=?") ;
			cFirstTime = ',' ;
			hasColumnToUpdate = true ;
		}
		strSet.append (cFirstTime).append ("OPTIMIST_LOCK").append ("=?") ;

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer (10*8+strSet.length()) ;
			strSentence.append ("UPDATE CENLAB_TASK_OBSERVATIONS SET ") ;
			strSentence.append (strSet) ;
			strSentence.append (" WHERE ID_TASK_OBSERVATIONS=? AND OPTIMIST_LOCK=?") ;

			PreparedStatement psUpdate = null ;
			int iIndex = 1 ;
			try {
				psUpdate = _connection.prepareStatement (strSentence.toString()) ;

				if (idTaskObservationsModified) {
					if (idTaskObservationsNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC) ;
					} else {
						psUpdate.setLong (iIndex, idTaskObservations) ;
					}
					++iIndex ;
				}
				if (idTaskAnalysisModified) {
					if (idTaskAnalysisNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC) ;
					} else {
						psUpdate.setLong (iIndex, idTaskAnalysis) ;
					}
					++iIndex ;
				}
				if (observationsCmbModified) {
					if (observationsCmbNull) {
						psUpdate.setNull (iIndex, Types.VARCHAR) ;
					} else {
						psUpdate.setString (iIndex, observationsCmb) ;
					}
					++iIndex ;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull (iIndex, Types.DATE) ;
					} else {
						psUpdate.setTimestamp (iIndex, new java.sql.Timestamp(createDate.getTime())) ;
					}
					++iIndex ;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull (iIndex, Types.DATE) ;
					} else {
						psUpdate.setTimestamp (iIndex, new java.sql.Timestamp(updateDate.getTime())) ;
					}
					++iIndex ;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull (iIndex, Types.VARCHAR) ;
					} else {
						psUpdate.setString (iIndex, updateProgram) ;
					}
					++iIndex ;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull (iIndex, Types.VARCHAR) ;
					} else {
						psUpdate.setString (iIndex, updateUser) ;
					}
					++iIndex ;
				}

				// the lock counter wraps back to 1 after 99
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1 ;
				} else {
					lNextOptimistLock = 1 ;
				}
				psUpdate.setLong (iIndex, lNextOptimistLock) ;
				++iIndex ;

				psUpdate.setLong (iIndex, idTaskObservations) ;
				++iIndex ;
				psUpdate.setLong (iIndex, optimistLock) ;
				if (psUpdate.executeUpdate () == 0) {
					throw new GcgcCorruptedRegisterException ("No rows updated in table CENLAB_TASK_OBSERVATIONS") ;
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close () ;
				}
			}
			setOptimistLock(lNextOptimistLock) ;
			resetModifiedFlags () ;
		}
		return true ;
	}

	/** Deletes the row given its primary key (uses optimist lock)

	 @exception GcgcCorruptedRegisterException

	  when no row with that primary key and lock value is found
	*/
	public boolean delete (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		final String SQL_DELETE = "DELETE FROM CENLAB_TASK_OBSERVATIONS WHERE ID_TASK_OBSERVATIONS=? AND OPTIMIST" +
		"_LOCK=?";

		PreparedStatement ps = null ;
		int iIndex = 1 ;
		try {
			ps = _connection.prepareStatement (SQL_DELETE) ;

			ps.setLong (iIndex, idTaskObservations) ;
			++iIndex ;
			ps.setLong (iIndex, optimistLock) ;
			if (ps.executeUpdate () == 0) {
				throw new GcgcCorruptedRegisterException ("No rows updated in table CENLAB_TASK_OBSERVATIONS") ;
			}
		} finally {
			if (ps != null) {
				ps.close () ;
			}
		}
		setModifiedFlags () ;
		return true ;
	}

	/** Returns the instance of the row given its primary key,
	 or null when no such row is found
	*/
	public static CenlabTaskObservations read (Connection _connection, long _idTaskObservations) throws SQLException {
		final String SQL_READ = "SELECT * FROM CENLAB_TASK_OBSERVATIONS WHERE ID_TASK_OBSERVATIONS=?";

		CenlabTaskObservations refCenlabTaskObservations = new CenlabTaskObservations();
		PreparedStatement ps = null ;
		int iIndex = 1 ;

		ps = _connection.prepareStatement (SQL_READ) ;

		ps.setLong (iIndex, _idTaskObservations) ;
		++iIndex ;
		ResultSet rs = ps.executeQuery () ;
		if (rs.next()) {
			refCenlabTaskObservations.loadResultSet (rs) ;
		} else {
			refCenlabTaskObservations = null ;
		}
		ps.close() ;
		return refCenlabTaskObservations ;
	}

	/** load all it's attributes from a resulset (get by primary key)
	 */
	public void loadResultSet (ResultSet _rs) throws SQLException {
		idTaskObservations = _rs.getLong ("ID_TASK_OBSERVATIONS") ;
		idTaskObservationsNull = _rs.wasNull() ;
		idTaskAnalysis = _rs.getLong ("ID_TASK_ANALYSIS") ;
		idTaskAnalysisNull = _rs.wasNull() ;
		observationsCmb = _rs.getString ("OBSERVATIONS_CMB") ;
		observationsCmbNull = _rs.wasNull() ;
		if (_rs.getDate("CREATE_DATE")!=null) {
			createDate = new Date (_rs.getDate("CREATE_DATE").getTime()) ;
		} else {
			createDate = null ;
		}
		createDateNull = _rs.wasNull() ;
		if (_rs.getDate("UPDATE_DATE")!=null) {
			updateDate = new Date (_rs.getDate("UPDATE_DATE").getTime()) ;
		} else {
			updateDate = null ;
		}
		updateDateNull = _rs.wasNull() ;
		updateProgram = _rs.getString ("UPDATE_PROGRAM") ;
		updateProgramNull = _rs.wasNull() ;
		updateUser = _rs.getString ("UPDATE_USER") ;
		updateUserNull = _rs.wasNull() ;
		optimistLock = _rs.getLong ("OPTIMIST_LOCK") ;
		optimistLockNull = _rs.wasNull() ;
		resetModifiedFlags () ;
	}

	/** Returns a collection of instances that fulfils a given criteria

	 @param _where

	  Informs the conditions that are to be included in the SQL
	  sentence WHERE predicate, or null string if there are no conditions
	  for that.

	 @param _sort

	  Informs the criteria to be used to sort the final result
	  set or null if no order is needed.

	 @return

	  The collection data found given the referred criteria
	*/
	public static Vector search (Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENLAB_TASK_OBSERVATIONS ";
		if ((_where!=null) && (_where.trim().length()>0)) {
			query = query + "WHERE " + _where + " " ;
		}
		if ((_sort!=null) && (_sort.trim().length()>0)) {
			query = query + " ORDER BY " + _sort + " " ;
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenlabTaskObservationses = new Vector();
		while (ls_rs.next()) {
			CenlabTaskObservations myCenlabTaskObservations = new CenlabTaskObservations();
			myCenlabTaskObservations.loadResultSet(ls_rs) ;
			myCenlabTaskObservationses.addElement (myCenlabTaskObservations) ;

		}
		ls_rs.close();
		myStatement.close();
		return myCenlabTaskObservationses;
	}

	/** Returns a collection of instances that fulfils a given criteria as an iterator

	 @param _where

	  Informs the conditions that are to be included in the SQL
	  sentence WHERE predicate, or null string if there are no conditions
	  for that.

	 @param _sort

	  Informs the criteria to be used to sort the final result
	  set or null if no order is needed.

	 @return

	  The collection data found given the referred criteria
	*/
	public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENLAB_TASK_OBSERVATIONS ";
		if ((_where!=null) && (_where.trim().length()>0)) {
			query = query + "WHERE " + _where + " " ;
		}
		if ((_sort!=null) && (_sort.trim().length()>0)) {
			query = query + " ORDER BY " + _sort + " " ;
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenlabTaskObservationses = new SQLIterator(ls_rs);
		return itCenlabTaskObservationses;
	}

	/** Returns the number of elements that fullfils the given criteria

	 @param _where

	  Informs the conditions that are to be included in the SQL
	  sentence WHERE predicate, or null string if there are no conditions
	  for that.

	 @return

	  The number of elements that fullfils the given criteria
	*/
	public static long countByCriteria (Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_TASK_OBSERVATIONS ";
		if ((_where!=null) && (_where.trim().length()>0)) {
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

	/** Returns the sum of the elements values that fullfils the given criteria

	 @param _where

	  Informs the conditions that are to be included in the SQL
	  sentence WHERE predicate, or null string if there are no conditions
	  for that.

	 @param _columnName

	  Column on which the calculation will be done

	 @return

	  Value of the function
	*/
	private static double sumByCriteria (Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_TASK_OBSERVATIONS ";
		if ((_where!=null) && (_where.trim().length()>0)) {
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

	/** Returns the result of a function applied to the elements that fulfils the given criteria

	 @param _where

	  Informs the conditions that are to be included in the SQL
	  sentence WHERE predicate, or null string if there are no conditions
	  for that.

	 @param _columnName

	  Column on which the calculation will be done

	 @param _function

	  Function to be applied

	 @return

	  Value of the function
	*/
	private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_TASK_OBSERVATIONS ";
		if ((_where!=null) && (_where.trim().length()>0)) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date (((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/** Returns the maximun of the elements values that fullfils the given criteria

	 @param _where

	  Informs the conditions that are to be included in the SQL
	  sentence WHERE predicate, or null string if there are no conditions
	  for that.

	 @param _columnName

	  Column on which the calculation will be done

	 @return

	  Value of the function
	*/
	public static Object maxByCriteria (Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Returns the mininum of the elements values that fullfils the given criteria

	 @param _where

	  Informs the conditions that are to be included in the SQL
	  sentence WHERE predicate, or null string if there are no conditions
	  for that.

	 @param _columnName

	  Column on which the calculation will be done

	 @return

	  Value of the function
	*/
	public static Object minByCriteria (Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** Assigns a new primary key to the entity.
	 The ID is assigned from a SEQUENCE defined in the database
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null ;
		Statement st = null ;
		try {
			st = _connection.createStatement() ;
			rs = st.executeQuery ("SELECT CENLAB_SEQ_TASK_OBSERVATIONS.NEXTVAL FROM DUAL") ;
			if (rs.next()) {
				setIdTaskObservations(rs.getLong(1)) ;
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/** Generates an ID getting a DB connection from the pool and invokes newId (Connection) method
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance() ;
		Connection conn = null ;
		try {
			conn = refPool.getConnection() ;
			newId(conn) ;
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn) ;
			}
		}
	}

	/** Sql Iterator

	 @see ISQLIterator
	*/
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator (ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		public Object next () throws SQLException {
			if (hasNext()) {
				CenlabTaskObservations myCenlabTaskObservations = new CenlabTaskObservations();
				myCenlabTaskObservations.loadResultSet(rs);
				ne = rs.next();
				return myCenlabTaskObservations;
			} else {
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}
}
