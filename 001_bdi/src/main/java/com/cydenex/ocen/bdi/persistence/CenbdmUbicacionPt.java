/*
 * Maps one row of table CENBDM_UBICACION_PT, keyed by ID_UBICACION, COD_PARAM and ID_TAG, to a
 * mutable object and runs its SQL over a JDBC Connection the caller supplies. Each column has a
 * value field, a Null flag and a Modified flag. Setters update all three, loadResultSet fills
 * values and Null flags from a query row, and insert and update write only the columns whose
 * Modified flag is set. OPTIMIST_LOCK works as a version counter: insert stores 1, and update and
 * delete match the held value in their WHERE clause, throwing GcgcCorruptedRegisterException when
 * no row matches. Static helpers read by key, search, count, sum, take MAX or MIN, and newId draws
 * a sequence value into ID_TAG.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdmUbicacionPt{
	/* INIT - Sentencias SQL de la clase */
	private static final String SQL_INSERT_ALL =	"INSERT INTO CENBDM_UBICACION_PT(ID_UBICACION,COD_PARAM,ID_TAG,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
	/**
	 * The row is removed only when both the full key and the version held by this object match the
	 * stored row.
	 */
	private static final String SQL_DELETE =		"DELETE FROM CENBDM_UBICACION_PT WHERE ID_UBICACION=? AND COD_PARAM=? AND ID_TAG=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects by the full three-column key, so at most one row is expected.
	 */
	private static final String SQL_READ =			"SELECT * FROM CENBDM_UBICACION_PT WHERE ID_UBICACION=? AND COD_PARAM=? AND ID_TAG=?";
	/* End - Sentencias SQL de la clase */
	private long			idUbicacion;
	/**
	 * Null flags start true and Modified flags start false, so a fresh object reports every column
	 * as null and insert writes only OPTIMIST_LOCK.
	 */
	private boolean			idUbicacionNull			= true;
	private boolean			idUbicacionModified		= false;
	private long			codParam;
	private boolean			codParamNull			= true;
	private boolean			codParamModified		= false;
	private long			idTag;
	private boolean			idTagNull				= true;
	private boolean			idTagModified			= false;
	private Date			fecHorAct;
	private boolean			fecHorActNull			= true;
	private boolean			fecHorActModified		= false;
	private String			codUsuarioAct;
	private boolean			codUsuarioActNull		= true;
	private boolean			codUsuarioActModified	= false;
	private long			optimistLock;
	private boolean			optimistLockNull		= true;
	private boolean			optimistLockModified	= false;
	// INIT - Constructor de la clase
	public CenbdmUbicacionPt(){
	}
	// End - Constructor de la clase
	// INIT - Metodos de acceso de IdUbicacion
	public long getIdUbicacion(){
		return idUbicacion;
	}

	/**
	 * Setting a value clears the Null flag and marks the column for the next insert or update.
	 */
	public void setIdUbicacion(long _idUbicacion){
		this.idUbicacion = _idUbicacion;
		idUbicacionModified = true;
		idUbicacionNull = false;
	}

	/**
	 * The field is zeroed and the column stays marked as Modified, so the next insert or update
	 * binds SQL NULL instead of skipping it.
	 */
	public void setNullIdUbicacion(){
		idUbicacion = 0;
		idUbicacionModified = true;
		idUbicacionNull = true;
	}

	/**
	 * Delegates to sumByCriteria with the fixed column name, so only the caller's where text
	 * varies.
	 */
	public static double sumIdUbicacion(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_UBICACION");
	}

	public boolean isNullIdUbicacion(){
		return idUbicacionNull;
	}
	// End - Metodos de acceso de IdUbicacion
	// INIT - Metodos de acceso de CodParam
	public long getCodParam(){
		return codParam;
	}

	public void setCodParam(long _codParam){
		this.codParam = _codParam;
		codParamModified = true;
		codParamNull = false;
	}

	public void setNullCodParam(){
		codParam = 0;
		codParamModified = true;
		codParamNull = true;
	}

	public static double sumCodParam(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"COD_PARAM");
	}

	public boolean isNullCodParam(){
		return codParamNull;
	}
	// End - Metodos de acceso de CodParam
	// INIT - Metodos de acceso de IdTag
	public long getIdTag(){
		return idTag;
	}

	public void setIdTag(long _idTag){
		this.idTag = _idTag;
		idTagModified = true;
		idTagNull = false;
	}

	public void setNullIdTag(){
		idTag = 0;
		idTagModified = true;
		idTagNull = true;
	}

	public static double sumIdTag(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_TAG");
	}

	public boolean isNullIdTag(){
		return idTagNull;
	}
	// End - Metodos de acceso de IdTag
	// INIT - Metodos de acceso de FecHorAct
	public Date getFecHorAct(){
		return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct){
		// The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// and the Null flag follows that stored result. setFecHorActExtended below stores the
		// argument unchanged.
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}
	public void setFecHorActExtended(Date _fecHorAct){
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	public void setNullFecHorAct(){
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}
	// End - Metodos de acceso de FecHorAct
	// INIT - Metodos de acceso de CodUsuarioAct
	public String getCodUsuarioAct(){
		// Both a Java null and the literal text "null" come back as "", so callers must use
		// isNullCodUsuarioAct to tell a real NULL from an empty string.
		if(codUsuarioAct == null){
			return "";
		}
		if(codUsuarioAct.equals("null")){
			return "";
		}
		return codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct){
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = codUsuarioAct == null;
	}

	public void setNullCodUsuarioAct(){
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct(){
		return codUsuarioActNull;
	}
	// End - Metodos de acceso de CodUsuarioAct
	// INIT - Metodos de acceso de OptimistLock
	public long getOptimistLock(){
		return optimistLock;
	}

	/**
	 * insert and update call this setter themselves, which also marks the lock as Modified.
	 */
	public void setOptimistLock(long _optimistLock){
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock(){
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}
	// End - Metodos de acceso de OptimistLock
	// INIT - Metodo de duplicacion de CenbdmUbicacionPt
	public CenbdmUbicacionPt copy(){
		CenbdmUbicacionPt newObj = new	CenbdmUbicacionPt();

		if(idUbicacionNull == true){
			newObj.setNullIdUbicacion();
		} else {
			newObj.setIdUbicacion(this.getIdUbicacion());
		}

		if(codParamNull == true){
			newObj.setNullCodParam();
		} else {
			newObj.setCodParam(this.getCodParam());
		}

		if(idTagNull == true){
			newObj.setNullIdTag();
		} else {
			newObj.setIdTag(this.getIdTag());
		}

		if(fecHorActNull == true){
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}

		if(codUsuarioActNull == true){
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}

		if(optimistLockNull == true){
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		return newObj;
	}
	// End - Metodo de duplicacion de CenbdmUbicacionPt
	// INIT - Metodos de Persistencia de CenbdmUbicacionPt
	public boolean insert(Connection _connection) throws SQLException{
		// The sizes are only initial capacities; StringBuffer grows as needed.
		StringBuffer	strColumns = new StringBuffer(14*6);
		StringBuffer	strValues = new StringBuffer(3*6);
		// The separator starts as a space and turns into a comma after the first column. With only
		// ID_UBICACION and ID_TAG set, the text becomes ( "ID_UBICACION","ID_TAG","OPTIMIST_LOCK")
		// VALUES ( ?,?,?).
		char			cFirstTime = ' ';

		if(idUbicacionModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UBICACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codParamModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PARAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idTagModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codUsuarioActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so the column list is never empty even when
		// no setter was called.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer	strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_UBICACION_PT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;

		// Parameters are bound in the same order the columns were appended, so both sequences of
		// Modified checks must stay aligned.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());

			if(idUbicacionModified){
				if(idUbicacionNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idUbicacion);
				}
				iIndex++;
			}
			if(codParamModified){
				if(codParamNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,codParam);
				}
				iIndex++;
			}
			if(idTagModified){
				if(idTagNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idTag);
				}
				iIndex++;
			}
			if(fecHorActModified){
				if(fecHorActNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					// A non-null date is bound as a Timestamp built from its milliseconds, while a
					// null one is typed DATE.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(codUsuarioActModified){
				if(codUsuarioActNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,codUsuarioAct);
				}
				iIndex++;
			}
			// The version always starts at 1 on insert, and the object mirrors it. The Modified
			// flags stay set afterwards, so a following update rewrites the same columns.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally{
			if(ps != null){ps.close();}
			
		}
		// The result is always true; failures surface only as SQLException.
		return true;
	}

	/**
	 * Writes all six columns through SQL_INSERT_ALL whatever the Modified flags say. Each Null
	 * flag alone decides between binding SQL NULL and binding the field value.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;

		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if(idUbicacionNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.idUbicacion);
			}
			iIndex++;

			if(codParamNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codParam);
			}
			iIndex++;

			if(idTagNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.idTag);
			}
			iIndex++;

			if(fecHorActNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;

			if(codUsuarioActNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.codUsuarioAct);
			}
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally{
			if(ps != null){ps.close();}
			
		}
		return true;
	}

	/**
	 * Builds SET clauses only for Modified columns and advances the version. It throws
	 * GcgcCorruptedRegisterException when the key plus the held version matches no row.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer	strSet = new StringBuffer(48 * 2);
		char			cFirstTime = ' ';
		boolean			hasColumnToUpdate = false;
		// The initial 1 is overwritten inside the try block. The wrap from 99 back to 1 is decided
		// there.
		long			lNextOptimistLock = 1; // Reinicia el bloqueo optimista en caso de haber alcanzado el valor limite.

		if(idUbicacionModified){
			strSet.append(cFirstTime);
			strSet.append("ID_UBICACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codParamModified){
			strSet.append(cFirstTime);
			strSet.append("COD_PARAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idTagModified){
			strSet.append(cFirstTime);
			strSet.append("ID_TAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUsuarioActModified){
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The OPTIMIST_LOCK assignment is always added but does not count toward
		// hasColumnToUpdate.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// When no data column is Modified, no statement runs, the method still returns true, and
		// the held version is left unchanged.
		if(hasColumnToUpdate){
			StringBuffer	strSentence = new StringBuffer(101 + strSet.length());
			strSentence.append("UPDATE CENBDM_UBICACION_PT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_UBICACION=? AND COD_PARAM=? AND ID_TAG=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;

			int iIndex = 1;
			try{
				ps = _connection.prepareStatement(strSentence.toString());

				if(idUbicacionModified){
					if(idUbicacionNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,idUbicacion);
					}
					iIndex++;
				}
				if(codParamModified){
					if(codParamNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,codParam);
					}
					iIndex++;
				}
				if(idTagModified){
					if(idTagNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,idTag);
					}
					iIndex++;
				}
				if(fecHorActModified){
					if(fecHorActNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(codUsuarioActModified){
					if(codUsuarioActNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex,codUsuarioAct);
					}
					iIndex++;
				}
				// The version cycles through 1 to 99. A held 5 writes 6 and matches on 5, while a
				// held 99 writes 1 and matches on 99.
				if(optimistLock < 99){
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE binds the current key fields, so changing a key through its setter
				// before update makes the statement look for the row under the new key value.
				ps.setLong(iIndex,idUbicacion);
				iIndex++;
				ps.setLong(iIndex,codParam);
				iIndex++;
				ps.setLong(iIndex,idTag);
				iIndex++;
				ps.setLong(iIndex,this.optimistLock);
				// Zero affected rows means the key is absent or another writer already advanced
				// the version.
				if(ps.executeUpdate() == 0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_UBICACION_PT");
				}
			} finally{
				if(ps != null){ps.close();}
			}
			// The local version advances only after the statement succeeded, so a failed update
			// leaves the object able to retry with the same version.
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		PreparedStatement ps = null;

		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			// The key and version are bound as plain longs, and the Null flags are not consulted.
			ps.setLong(iIndex,idUbicacion);
			iIndex++;
			ps.setLong(iIndex,codParam);
			iIndex++;
			ps.setLong(iIndex,idTag);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if(ps.executeUpdate() == 0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_UBICACION_PT");
			}
		} finally{
			if(ps != null){ps.close();}
			
		}
		return true;
	}
	/**
	 * Returns a loaded object for the matching key, or null when no row exists. The object is
	 * filled by loadResultSet, so all Modified flags remain false.
	 */
	public static CenbdmUbicacionPt read(Connection _connection, long _idUbicacion, long _codParam, long _idTag) throws SQLException{
		CenbdmUbicacionPt refCenbdmUbicacionPt = new CenbdmUbicacionPt();
		PreparedStatement ps = null;

		ResultSet ls_rs = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idUbicacion);
		iIndex++;
		ps.setLong(iIndex,_codParam);
		iIndex++;
		ps.setLong(iIndex,_idTag);
		iIndex++;
		ls_rs = ps.executeQuery();
		if(ls_rs.next()){
			refCenbdmUbicacionPt.loadResultSet(ls_rs);
		} else {
			refCenbdmUbicacionPt = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
		return refCenbdmUbicacionPt;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException{
		this.idUbicacion = _rs.getLong("ID_UBICACION");
		// wasNull reports on the most recent getter call, so each call must come right after its
		// own getter.
		this.idUbicacionNull = _rs.wasNull();
		this.codParam = _rs.getLong("COD_PARAM");
		this.codParamNull = _rs.wasNull();
		this.idTag = _rs.getLong("ID_TAG");
		this.idTagNull = _rs.wasNull();

		// The timestamp is read twice, and the Null flag comes from wasNull after the second read.
		// The time part is kept by building the Date from the milliseconds.
		if(_rs.getTimestamp("FEC_HOR_ACT") != null){
			this.fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
	}

	/**
	 * The where and sort texts are appended verbatim, each only when it is non-blank. Every row
	 * becomes a new object through loadResultSet, collected in query order into a raw Vector that
	 * is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENBDM_UBICACION_PT ";

		if((_where != null) && (_where.trim().length() > 0)){
			query = query + "WHERE " + _where + " ";
		}
		if((_sort != null) && (_sort.trim().length() > 0)){
			// The sort text goes directly after the optional WHERE text, so a where string must
			// not carry its own ORDER BY.
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdmUbicacionPtes = new Vector();

		while(ls_rs.next()){
			CenbdmUbicacionPt myCenbdmUbicacionPt = new CenbdmUbicacionPt();
			myCenbdmUbicacionPt.loadResultSet(ls_rs);
			myCenbdmUbicacionPtes.addElement(myCenbdmUbicacionPt);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmUbicacionPtes;
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_UBICACION_PT ";

		if((_where != null) && (_where.trim().length() > 0)){
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields one row, so next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	// End - Metodos de Persistencia de CenbdmUbicacionPt
	// INIT - Metodos de consulta sumatoria de CenbdmUbicacionPt
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		// The column name is concatenated into the query, so only the fixed names passed by the
		// public sum methods reach it from this class.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_UBICACION_PT ";

		if((_where != null) && (_where.trim().length() > 0)){
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// getDouble returns 0 for an SQL NULL, so a sum over no matching rows comes back as 0.0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	// End - Metodos de consulta sumatoria de CenbdmUbicacionPt
	// INIT - Metodos de consulta de funciones estadisticas de CenbdmUbicacionPt
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		// Both the function and the column name are spliced into the SQL text, and the where text
		// is appended only when non-blank.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_UBICACION_PT ";

		if((_where != null) && (_where.trim().length() > 0)){
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		// Without a row the result stays null. A NULL aggregate also comes back as null from
		// getObject.
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");   // Forma el objeto contenedor.

			// BigDecimal results become Double, Timestamp results become java.sql.Date with the
			// time kept, and any other type is returned unchanged.
			if(obj_result instanceof java.math.BigDecimal){ // Realiza la conversion cuando el objeto contenedor es BigDecimal
				obj_result = new Double((((java.math.BigDecimal)obj_result).doubleValue()));
			} else {
				if(obj_result instanceof java.sql.Timestamp){
					obj_result = new Date((((java.sql.Timestamp)obj_result).getTime()));
				}
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the column maximum, typed as described in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	// End - Metodos de consulta de funciones estadisticas de CenbdmUbicacionPt
	// INIT - Metodos para pedir nuevo ID
	public void newId(Connection _connection) throws SQLException{
		Connection conn =  null;
		ResultSet 	rs = null;
		Statement 	st = null;
		try{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDM_SEQ_UBICACION_PT.NEXTVAL FROM DUAL");
			if(rs.next()){
				setIdTag(rs.getLong(1));
			}
			// The result set is closed only on the normal path, while the statement is closed in
			// finally.
			rs.close();
		} finally{
			if(st != null){st.close();}
		}
	}

	/**
	 * Borrows a connection from the shared Pool singleton, and the finally block hands it back
	 * even when the sequence query throws.
	 */
	public void newId() throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn =  null;
		try{
			conn = refPool.getConnection();
			this.newId(conn);
		} finally{
			if(conn != null){
				refPool.freeConnection(conn);
			}
		}
	}
	// End - Metodos para pedir nuevo ID
}
