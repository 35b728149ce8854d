package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtDmtLoadBatch {

	/**
	 * Writes the given record into the database.
	 *
	 * @param	_connection				database connection to use
	 * @throws	SQLException			if a database access error occurs
	 */
	public boolean insertAll (Connection _connection) throws SQLException  {
		PreparedStatement ps = null;
		int iIndex=1;
		
		try {
			ps = _connection.prepareStatement (SQL_INSERT_ALL);
	
				if (idLoadBatchNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, idLoadBatch);
				}
				iIndex++;
				if (fecHorCreacionNull) {
					ps.setNull (iIndex, Types.DATE);
				} else {
					ps.setTimestamp (iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
				}
				iIndex++;
				if (fecHorActNull) {
					ps.setNull (iIndex, Types.DATE);
				} else {
					ps.setTimestamp (iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
				if (codUsuarioActNull) {
					ps.setNull (iIndex, Types.VARCHAR);
				} else {
					ps.setString (iIndex, codUsuarioAct);
				}
				iIndex++;
				if (reqRegDocNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setInt (iIndex, (reqRegDoc)?1:0);
				}
				iIndex++;
				if (idServidorNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, idServidor);
				}
				iIndex++;
				if (rutaNull) {
					ps.setNull (iIndex, Types.VARCHAR);
				} else {
					ps.setString (iIndex, ruta);
				}
				iIndex++;
				if (idCampoBusqNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, idCampoBusq);
				}
				iIndex++;
				if (emailListNull) {
					ps.setNull (iIndex, Types.VARCHAR);
				} else {
					ps.setString (iIndex, emailList);
				}
				iIndex++;
				if (activoNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setInt (iIndex, (activo)?1:0);
				}
				iIndex++;

			ps.setLong (iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate ();
		} finally {
			if (ps != null) ps.close ();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Deletes the record that matches the primary key and the optimistic lock
	 * of the object.
	 *
	 * @param	_connection				database connection to use
	 * @throws	SQLException			if a database access error occurs
	 * @throws	GcgcCorruptedRegisterException	if no rows were deleted
	 * @return	true
	 */
	public boolean delete (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1;
	
		try {
			ps = _connection.prepareStatement (SQL_DELETE);
							
			ps.setLong (iIndex, idLoadBatch);
			iIndex++;	
			ps.setLong (iIndex, optimistLock);

			if (ps.executeUpdate () == 0) throw (new GcgcCorruptedRegisterException ("No rows updated in table CENBDT_DMT_LOAD_BATCH"));
		} finally {
			if (ps != null) ps.close ();
		}
		setModifiedFlags();
		return true;
	}
	/**
	 * Read the record that matches the given primary key.
	 *
	 * @param	_connection				database connection to use
	 * @throws	SQLException			if a database access error occurs
	 * @return	the record data if found, null otherwise
	 */
	public static CenbdtDmtLoadBatch read (Connection _connection, long _idLoadBatch) throws SQLException {
		CenbdtDmtLoadBatch refCenbdtDmtLoadBatch = new CenbdtDmtLoadBatch ();
		PreparedStatement ps = null;
		int iIndex=1;
		ResultSet rs = null;
	
		ps = _connection.prepareStatement (SQL_READ);

		ps.setLong (iIndex, _idLoadBatch);
		iIndex++;
	
		rs = ps.executeQuery ();
		if (rs.next()) {
			refCenbdtDmtLoadBatch.loadResultSet (rs);
		} else {
			refCenbdtDmtLoadBatch = null;
		}
		ps.close ();
	
		return refCenbdtDmtLoadBatch;
	}
	/**
	 * Loads a bean from the current row of the given result set.
	 *
	 * @param	_rs				result set to use to populate the record
	 * @throws	SQLException			if a database access error occurs
	 */
	public void loadResultSet (ResultSet _rs) throws SQLException {
	
	
		idLoadBatch = _rs.getLong  ("ID_LOAD_BATCH");
		idLoadBatchNull = _rs.wasNull();
		if (_rs.getDate ("FEC_HOR_CREACION") != null) {
			fecHorCreacion = new Date (_rs.getDate ("FEC_HOR_CREACION").getTime());
		} else {
			fecHorCreacion = null;
		}
		fecHorCreacionNull = _rs.wasNull();
		if (_rs.getDate ("FEC_HOR_ACT") != null) {
			fecHorAct = new Date (_rs.getDate ("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString ("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong ("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		reqRegDoc = _rs.getBoolean ("REQ_REG_DOC");
		reqRegDocNull = _rs.wasNull();
		idServidor = _rs.getLong  ("ID_SERVIDOR");
		idServidorNull = _rs.wasNull();
			ruta = _rs.getString ("RUTA");
			rutaNull = _rs.wasNull();
		idCampoBusq = _rs.getLong  ("ID_CAMPO_BUSQ");
		idCampoBusqNull = _rs.wasNull();
			emailList = _rs.getString ("EMAIL_LIST");
			emailListNull = _rs.wasNull();
		activo = _rs.getBoolean ("ACTIVO");
		activoNull = _rs.wasNull();
		
		resetModifiedFlags();
	}
	/**
	 * Search for any number of records that match the 'where' and 'sort'
	 * expressions.
	 *
	 * @param	_connection				database connection to use
	 * @throws	SQLException			if a database access error occurs
	 * @return	a vector of records that match the 'where' and 'sort' field values
	 */

	public static Vector search (Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_DMT_LOAD_BATCH ";

		if (_where != null && _where.trim().length() > 0)  query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)  query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery (query);
		Vector myCenbdtDmtLoadBatches = new Vector ();
		CenbdtDmtLoadBatch myCenbdtDmtLoadBatch;

		while (ls_rs.next ()) {
			myCenbdtDmtLoadBatch = new CenbdtDmtLoadBatch ();
			myCenbdtDmtLoadBatch.loadResultSet (ls_rs);
			myCenbdtDmtLoadBatches.addElement (myCenbdtDmtLoadBatch);
		}
		ls_rs.close ();
		myStatement.close ();
		return myCenbdtDmtLoadBatches;
	}
	/**
	 * Returns an iterator that traverses an uderlying result set. It is more
	 * efficient if there are a lot of records to be retrieved.
	 *
	 * @param	_connection				database connection to use
	 * @throws	SQLException			if a database access error occurs
	 * @return	a result set iterator for records that match the 'where' and 'sort' field values
	 */

	public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_DMT_LOAD_BATCH ";

		if (_where != null && _where.trim().length() > 0)  query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)  query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery (query);
		ISQLIterator itCenbdtDmtLoadBatches = new SQLIterator(ls_rs);

		return itCenbdtDmtLoadBatches;
	}
	
	/**
	 * Returns de number of records of the table that match the given criteria
	 *
	 * @param	_connection				database connection to use
	 * @param	_where			where expression for the query
	 * @return	the number of records that match the criteria
	 * @throws	SQLException			if a database access error occurs
	 */
	public static long countByCriteria (Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DMT_LOAD_BATCH ";
		
		if (_where != null && _where.trim().length() > 0)  query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery (query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong ("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Return the sumatory of the given column for the records that match the given criteria.
	 *
	 * @param	_connection				database connection to use
	 * @param	_where					where expression for the query
	 * @param	_columnName				the column to sum
	 * @return	the sum of the column over the matching records
	 * @throws	SQLException			if a database access error occurs
	 */
	private static double sumByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DMT_LOAD_BATCH ";

		if (_where != null && _where.trim().length() > 0)  query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery (query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the given aggregate function to the given column for the records
	 * that match the given criteria.
	 *
	 * @param	_connection				database connection to use
	 * @param	_where					where expression for the query
	 * @param	_columnName				the column to aggregate
	 * @param	_function				the aggregate function to execute, e.g. 'MAX' or 'MIN'
	 * @return	the calculated value, or null if no row was returned
	 * @throws	SQLException			if a database access error occurs
	 */
	private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DMT_LOAD_BATCH ";

		if (_where != null && _where.trim().length() > 0)  query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery (query);
		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double (((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date (((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Return the max value of the given column for the records that match the given criteria.
	 *
	 * @param	_connection				database connection to use
	 * @param	_where					where expression for the query
	 * @param	_columnName				the column to inspect
	 * @return	the maximum value of the column
	 * @throws	SQLException			if a database access error occurs
	 */
	public static Object maxByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria (_connection, _where, _columnName, "MAX");
	}

	/**
	 * Return the min value of the given column for the records that match the given criteria.
	 *
	 * @param	_connection				database connection to use
	 * @param	_where					where expression for the query
	 * @param	_columnName				the column to inspect
	 * @return	the minimum value of the column
	 * @throws	SQLException			if a database access error occurs
	 */
	public static Object minByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria (_connection, _where, _columnName, "MIN");
	}
	/**
	 * Return the sumatory of this class column 'idLoadBatch' for the records
	 * that match the given criteria.
	 *
	 * @param	_connection				database connection to use
	 * @param	_where					where expression for the query
	 * @return	the sum of the column over the matching records
	 * @throws	SQLException			if a database access error occurs
	 */
	public static double sumIdLoadBatch (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "ID_LOAD_BATCH");
	}
	/**
	 * Return the sumatory of this class column 'optimistLock' for the records
	 * that match the given criteria.
	 *
	 * @param	_connection				database connection to use
	 * @param	_where					where expression for the query
	 * @return	the sum of the column over the matching records
	 * @throws	SQLException			if a database access error occurs
	 */
	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
	}
	/**
	 * Return the sumatory of this class column 'reqRegDoc' for the records
	 * that match the given criteria.
	 *
	 * @param	_connection				database connection to use
	 * @param	_where					where expression for the query
	 * @return	the sum of the column over the matching records
	 * @throws	SQLException			if a database access error occurs
	 */
	public static double sumReqRegDoc (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "REQ_REG_DOC");
	}
	/**
	 * Return the sumatory of this class column 'idServidor' for the records
	 * that match the given criteria.
	 *
	 * @param	_connection				database connection to use
	 * @param	_where					where expression for the query
	 * @return	the sum of the column over the matching records
	 * @throws	SQLException			if a database access error occurs
	 */
	public static double sumIdServidor (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "ID_SERVIDOR");
	}
	/**
	 * Return the sumatory of this class column 'idCampoBusq' for the records
	 * that match the given criteria.
	 *
	 * @param	_connection				database connection to use
	 * @param	_where					where expression for the query
	 * @return	the sum of the column over the matching records
	 * @throws	SQLException			if a database access error occurs
	 */
	public static double sumIdCampoBusq (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "ID_CAMPO_BUSQ");
	}
	/**
	 * Return the sumatory of this class column 'activo' for the records
	 * that match the given criteria.
	 *
	 * @param	_connection				database connection to use
	 * @param	_where					where expression for the query
	 * @return	the sum of the column over the matching records
	 * @throws	SQLException			if a database access error occurs
	 */
	public static double sumActivo (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "ACTIVO");
	}

	/**
	 * Asigns a new value for the primary key by asking the default sequence
	 * generator from isf.db.SequenceGeneratorManager.
	 *
	 * @param	_connection			database connection to use
	 * @throws	SQLException			if a database access error occurs
	 */
	public void newId (Connection _connection) throws SQLException {
		setIdLoadBatch(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_DMT_LOAD_BATCH", getClass().getName(), _connection));
	}
	/**
	 * Asigns a new value for the primary key by asking the default sequence
	 * generator, using a connection taken from the pool.
	 *
	 * @throws	SQLException			if a database access error occurs
	 */
	public void newId () throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId (conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	// Constructors
	//============================================================================================

	/**
	 * Use this constructor to create a CenbdtDmtLoadBatch object.
	 */
	public CenbdtDmtLoadBatch () {
		super();
	}


	// Attributes
	//============================================================================================

	private long idLoadBatch;
	private boolean idLoadBatchNull = true;
	private boolean idLoadBatchModified = false;
	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private boolean reqRegDoc;
	private boolean reqRegDocNull = true;
	private boolean reqRegDocModified = false;
	private long idServidor;
	private boolean idServidorNull = true;
	private boolean idServidorModified = false;
	private String ruta;
	private boolean rutaNull = true;
	private boolean rutaModified = false;
	private long idCampoBusq;
	private boolean idCampoBusqNull = true;
	private boolean idCampoBusqModified = false;
	private String emailList;
	private boolean emailListNull = true;
	private boolean emailListModified = false;
	private boolean activo;
	private boolean activoNull = true;
	private boolean activoModified = false;


	// Methods for 'idLoadBatch'
	//============================================================================================

	public long getIdLoadBatch () {
		return idLoadBatch;
	}
	public void setIdLoadBatch (long _idLoadBatch) {
		idLoadBatch = _idLoadBatch;
		idLoadBatchModified = true;
		idLoadBatchNull = false;
	}
	public void setNullIdLoadBatch () {
		idLoadBatch = 0;
		idLoadBatchModified = true;
		idLoadBatchNull = true;
	}
	public boolean isNullIdLoadBatch () {
		return idLoadBatchNull;
	}


	// Methods for 'fecHorCreacion'
	//============================================================================================

	public Date getFecHorCreacion () {
		return fecHorCreacion;
	}
	public void setFecHorCreacion (Date _fecHorCreacion) {
		fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}
	public void setFecHorCreacionExtended (Date _fecHorCreacion) {
		fecHorCreacion = _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}
	public void setNullFecHorCreacion () {
		fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}
	public boolean isNullFecHorCreacion () {
		return fecHorCreacionNull;
	}


	// Methods for 'fecHorAct'
	//============================================================================================

	public Date getFecHorAct () {
		return fecHorAct;
	}
	public void setFecHorAct (Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setFecHorActExtended (Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setNullFecHorAct () {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	public boolean isNullFecHorAct () {
		return fecHorActNull;
	}


	// Methods for 'codUsuarioAct'
	//============================================================================================

	public String getCodUsuarioAct () {
		if (codUsuarioAct == null) return "";
		if (codUsuarioAct.equals("null")) return "";
		return codUsuarioAct;
	}
	public void setCodUsuarioAct (String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}
	public void setNullCodUsuarioAct () {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	public boolean isNullCodUsuarioAct () {
		return codUsuarioActNull;
	}


	// Methods for 'optimistLock'
	//============================================================================================

	public long getOptimistLock () {
		return optimistLock;
	}
	public void setOptimistLock (long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock () {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public boolean isNullOptimistLock () {
		return optimistLockNull;
	}


	// Methods for 'reqRegDoc'
	//============================================================================================

	public boolean getReqRegDoc () {
		return reqRegDoc;
	}
	public void setReqRegDoc (boolean _reqRegDoc) {
		reqRegDoc = _reqRegDoc;
		reqRegDocModified = true;
		reqRegDocNull = false;
	}
	public void setNullReqRegDoc () {
		reqRegDoc = false;
		reqRegDocModified = true;
		reqRegDocNull = true;
	}
	public boolean isNullReqRegDoc () {
		return reqRegDocNull;
	}


	// Methods for 'idServidor'
	//============================================================================================

	public long getIdServidor () {
		return idServidor;
	}
	public void setIdServidor (long _idServidor) {
		idServidor = _idServidor;
		idServidorModified = true;
		idServidorNull = false;
	}
	public void setNullIdServidor () {
		idServidor = 0;
		idServidorModified = true;
		idServidorNull = true;
	}
	public boolean isNullIdServidor () {
		return idServidorNull;
	}


	// Methods for 'ruta'
	//============================================================================================

	public String getRuta () {
		if (ruta == null) return "";
		if (ruta.equals("null")) return "";
		return ruta;
	}
	public void setRuta (String _ruta) {
		ruta = _ruta;
		rutaModified = true;
		rutaNull = (ruta == null);
	}
	public void setNullRuta () {
		ruta = null;
		rutaModified = true;
		rutaNull = true;
	}
	public boolean isNullRuta () {
		return rutaNull;
	}


	// Methods for 'idCampoBusq'
	//============================================================================================

	public long getIdCampoBusq () {
		return idCampoBusq;
	}
	public void setIdCampoBusq (long _idCampoBusq) {
		idCampoBusq = _idCampoBusq;
		idCampoBusqModified = true;
		idCampoBusqNull = false;
	}
	public void setNullIdCampoBusq () {
		idCampoBusq = 0;
		idCampoBusqModified = true;
		idCampoBusqNull = true;
	}
	public boolean isNullIdCampoBusq () {
		return idCampoBusqNull;
	}


	// Methods for 'emailList'
	//============================================================================================

	public String getEmailList () {
		if (emailList == null) return "";
		if (emailList.equals("null")) return "";
		return emailList;
	}
	public void setEmailList (String _emailList) {
		emailList = _emailList;
		emailListModified = true;
		emailListNull = (emailList == null);
	}
	public void setNullEmailList () {
		emailList = null;
		emailListModified = true;
		emailListNull = true;
	}
	public boolean isNullEmailList () {
		return emailListNull;
	}


	// Methods for 'activo'
	//============================================================================================

	public boolean getActivo () {
		return activo;
	}
	public void setActivo (boolean _activo) {
		activo = _activo;
		activoModified = true;
		activoNull = false;
	}
	public void setNullActivo () {
		activo = false;
		activoModified = true;
		activoNull = true;
	}
	public boolean isNullActivo () {
		return activoNull;
	}


	// Other Methods
	//============================================================================================

	public CenbdtDmtLoadBatch copy () {
		CenbdtDmtLoadBatch newObj = new CenbdtDmtLoadBatch();

		if (idLoadBatchNull) {
			newObj.setNullIdLoadBatch();
		}
		else {
			newObj.setIdLoadBatch(this.getIdLoadBatch());
		}
		if (fecHorCreacionNull) {
			newObj.setNullFecHorCreacion();
		}
		else {
			newObj.setFecHorCreacion(this.getFecHorCreacion());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		}
		else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (reqRegDocNull) {
			newObj.setNullReqRegDoc();
		}
		else {
			newObj.setReqRegDoc(this.getReqRegDoc());
		}
		if (idServidorNull) {
			newObj.setNullIdServidor();
		}
		else {
			newObj.setIdServidor(this.getIdServidor());
		}
		if (rutaNull) {
			newObj.setNullRuta();
		}
		else {
			newObj.setRuta(this.getRuta());
		}
		if (idCampoBusqNull) {
			newObj.setNullIdCampoBusq();
		}
		else {
			newObj.setIdCampoBusq(this.getIdCampoBusq());
		}
		if (emailListNull) {
			newObj.setNullEmailList();
		}
		else {
			newObj.setEmailList(this.getEmailList());
		}
		if (activoNull) {
			newObj.setNullActivo();
		}
		else {
			newObj.setActivo(this.getActivo());
		}
		return newObj;
	}

	protected void resetModifiedFlags () {
		idLoadBatchModified = false;
		fecHorCreacionModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		reqRegDocModified = false;
		idServidorModified = false;
		rutaModified = false;
		idCampoBusqModified = false;
		emailListModified = false;
		activoModified = false;
	}

	protected void setModifiedFlags () {
		idLoadBatchModified = true;
		fecHorCreacionModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		reqRegDocModified = true;
		idServidorModified = true;
		rutaModified = true;
		idCampoBusqModified = true;
		emailListModified = true;
		activoModified = true;
	}


	/**
	 * Writes the given record into the database.
	 * Only the modified fields are written, plus the optimistic lock, which is
	 * initialized to 1. Boolean fields are written as 1 (true) or 0 (false).
	 *
	 * @param	_connection				database connection to use
	 * @throws	SQLException			if a database access error occurs
	 */
	public boolean insert (Connection _connection) throws SQLException  {
		StringBuffer strColumns = new StringBuffer (156);
		StringBuffer strValues = new StringBuffer (33);
		char cFirstTime = ' ';

		if (idLoadBatchModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_LOAD_BATCH"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorCreacionModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_CREACION"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (reqRegDocModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("REQ_REG_DOC"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (idServidorModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_SERVIDOR"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (rutaModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("RUTA"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (idCampoBusqModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CAMPO_BUSQ"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (emailListModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("EMAIL_LIST"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (activoModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ACTIVO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer (45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_DMT_LOAD_BATCH("); strSentence.append(strColumns); strSentence.append(") VALUES (");
		strSentence.append(strValues); strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex=1;

		try {
			ps = _connection.prepareStatement (strSentence.toString());

			if (idLoadBatchModified) {
				if (idLoadBatchNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, idLoadBatch);
				}
				iIndex++;
			}
			if (fecHorCreacionModified) {
				if (fecHorCreacionNull) {
					ps.setNull (iIndex, Types.DATE);
				} else {
					ps.setTimestamp (iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull (iIndex, Types.DATE);
				} else {
					ps.setTimestamp (iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull (iIndex, Types.VARCHAR);
				} else {
					ps.setString (iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (reqRegDocModified) {
				if (reqRegDocNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setInt (iIndex, (reqRegDoc)?1:0);
				}
				iIndex++;
			}
			if (idServidorModified) {
				if (idServidorNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, idServidor);
				}
				iIndex++;
			}
			if (rutaModified) {
				if (rutaNull) {
					ps.setNull (iIndex, Types.VARCHAR);
				} else {
					ps.setString (iIndex, ruta);
				}
				iIndex++;
			}
			if (idCampoBusqModified) {
				if (idCampoBusqNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, idCampoBusq);
				}
				iIndex++;
			}
			if (emailListModified) {
				if (emailListNull) {
					ps.setNull (iIndex, Types.VARCHAR);
				} else {
					ps.setString (iIndex, emailList);
				}
				iIndex++;
			}
			if (activoModified) {
				if (activoNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setInt (iIndex, (activo)?1:0);
				}
				iIndex++;
			}
			ps.setLong (iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate ();
		} finally {
			if (ps != null) ps.close ();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the modified columns of the existing row identified by the
	 * primary key and the current optimistic lock, and advances the lock.
	 * Nothing is written if no column other than the lock was modified.
	 *
	 * @param	_connection		database connection to use
	 * @throws	GcgcCorruptedRegisterException	if no rows updated
	 * @throws	SQLException	if other error
	 */
	public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer (178);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock=1;

		if (idLoadBatchModified) {
			strSet.append(cFirstTime); strSet.append("ID_LOAD_BATCH"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (fecHorCreacionModified) {
			strSet.append(cFirstTime); strSet.append("FEC_HOR_CREACION"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (reqRegDocModified) {
			strSet.append(cFirstTime); strSet.append("REQ_REG_DOC"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (idServidorModified) {
			strSet.append(cFirstTime); strSet.append("ID_SERVIDOR"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (rutaModified) {
			strSet.append(cFirstTime); strSet.append("RUTA"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (idCampoBusqModified) {
			strSet.append(cFirstTime); strSet.append("ID_CAMPO_BUSQ"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (emailListModified) {
			strSet.append(cFirstTime); strSet.append("EMAIL_LIST"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (activoModified) {
			strSet.append(cFirstTime); strSet.append("ACTIVO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer (75 + strSet.length());
			strSentence.append("UPDATE CENBDT_DMT_LOAD_BATCH SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_LOAD_BATCH=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex=1;

			try {
				psUpdate = _connection.prepareStatement (strSentence.toString());

				if (idLoadBatchModified) {
					if (idLoadBatchNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong (iIndex, idLoadBatch);
					}
					iIndex++;
				}
				if (fecHorCreacionModified) {
					if (fecHorCreacionNull) {
						psUpdate.setNull (iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp (iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull (iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp (iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull (iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString (iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				if (reqRegDocModified) {
					if (reqRegDocNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC);
					} else {
						psUpdate.setInt (iIndex, (reqRegDoc)?1:0);
					}
					iIndex++;
				}
				if (idServidorModified) {
					if (idServidorNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong (iIndex, idServidor);
					}
					iIndex++;
				}
				if (rutaModified) {
					if (rutaNull) {
						psUpdate.setNull (iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString (iIndex, ruta);
					}
					iIndex++;
				}
				if (idCampoBusqModified) {
					if (idCampoBusqNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong (iIndex, idCampoBusq);
					}
					iIndex++;
				}
				if (emailListModified) {
					if (emailListNull) {
						psUpdate.setNull (iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString (iIndex, emailList);
					}
					iIndex++;
				}
				if (activoModified) {
					if (activoNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC);
					} else {
						psUpdate.setInt (iIndex, (activo)?1:0);
					}
					iIndex++;
				}
				// the optimistic lock cycles through 1..99
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock +1;
				}
				else lNextOptimistLock = 1;
				psUpdate.setLong (iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong (iIndex, this.idLoadBatch);
				iIndex++;
				psUpdate.setLong (iIndex, optimistLock);
	
				if (psUpdate.executeUpdate() == 0) throw (new GcgcCorruptedRegisterException ("No rows updated in table " + "CENBDT_DMT_LOAD_BATCH"));
			} finally {
				if (psUpdate != null) psUpdate.close ();
			}
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;		
	}


	// Members
	//============================================================================================
	private final static String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_DMT_LOAD_BATCH(ID_LOAD_BATCH,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,REQ_REG_DOC,ID_SERVIDOR,RUTA,ID_CAMPO_BUSQ,EMAIL_LIST,ACTIVO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	private final static String SQL_READ =
		"SELECT * FROM CENBDT_DMT_LOAD_BATCH WHERE ID_LOAD_BATCH=?";
	private final static String SQL_DELETE =
		"DELETE FROM CENBDT_DMT_LOAD_BATCH WHERE ID_LOAD_BATCH=? AND OPTIMIST_LOCK=?";


	/**
	 * The iterator is used with huge SELECT queries. Rather than reading the
	 * whole set into a Vector, the result set cursor is used to iterate on it.
	 */
	protected static class SQLIterator implements ISQLIterator {

		public SQLIterator (ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext () throws SQLException {
			return ne;
		}

		public Object next () throws SQLException {
			Object myCenbdtDmtLoadBatch;
	
			if (hasNext()) {
				myCenbdtDmtLoadBatch = new CenbdtDmtLoadBatch ();
				((CenbdtDmtLoadBatch) myCenbdtDmtLoadBatch).loadResultSet (rs);
				ne = rs.next();
				return myCenbdtDmtLoadBatch;
			}
			throw (new NoSuchElementException());
		}

		public void close () throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

		ResultSet rs;
		boolean ne;
	}

}
