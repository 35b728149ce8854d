package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CenbdtExportDwCampos {

	// SQL sentences for table CENBDT_EXPORT_DW_CAMPOS 
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_EXPORT_DW_CAMPOS(COD_DW_SAVE,ORDEN,FEC_HOR_ACT,COD_USUARIO_ACT,NOMBRE_CAMPO,OPTIMIST_LOCK) " +
			                           "VALUES(?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_EXPORT_DW_CAMPOS "
					       + "WHERE COD_DW_SAVE=? AND ORDEN=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_EXPORT_DW_CAMPOS WHERE COD_DW_SAVE=? AND ORDEN=?";

	// Class attributes
	private /* PK */ long codDwSave;
	private boolean codDwSaveNull = true;
	private boolean codDwSaveModified = false;
	private /* PK */ long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String nombreCampo;
	private boolean nombreCampoNull = true;
	private boolean nombreCampoModified = false;

	// Methods

	/** Gets the codDwSave  value for this CenbdtExportDwCampos  */
	public long getCodDwSave() { return codDwSave; }

	/** Sets the codDwSave value for this CenbdtExportDwCampos */
	public void setCodDwSave(long _codDwSave) {
		this.codDwSave = _codDwSave;
		codDwSaveModified = true;
		codDwSaveNull = false;
	}

	/** set codDwSave to null for this CenbdtExportDwCampos   */
	public void setNullCodDwSave() {
		codDwSave = 0;
		codDwSaveModified = true;
		codDwSaveNull = true;
	}

	/** Sum of codDwSave for every record which fulfils the conditions _where 
	 * @param _connection    connection object to use in the operation
	 * @param _where         Where string to filter records
	 * @return               sum of codDwSave
	 */
	public static double sumCodDwSave(Connection _connection, String _where)throws SQLException {
		// Sum calculated directly by the database
		return CenbdtExportDwCampos.sumByCriteria(_connection,_where,"COD_DW_SAVE");
	}

	/** Is codDwSave null */
	public boolean isNullCodDwSave() {return codDwSaveNull;}
	/** Gets the orden  value for this CenbdtExportDwCampos  */
	public long getOrden() { return orden; }

	/** Sets the orden value for this CenbdtExportDwCampos */
	public void setOrden(long _orden) {
		this.orden = _orden;
		ordenModified = true;
		ordenNull = false;
	}

	/** set orden to null for this CenbdtExportDwCampos   */
	public void setNullOrden() {
		orden = 0;
		ordenModified = true;
		ordenNull = true;
	}

	/** Sum of orden for every record which fulfils the conditions _where 
	 * @param _connection    connection object to use in the operation
	 * @param _where         Where string to filter records
	 * @return               sum of orden
	 */
	public static double sumOrden(Connection _connection, String _where)throws SQLException {
		// Sum calculated directly by the database
		return CenbdtExportDwCampos.sumByCriteria(_connection,_where,"ORDEN");
	}

	/** Is orden null */
	public boolean isNullOrden() {return ordenNull;}
	/** Gets the fecHorAct  value for this CenbdtExportDwCampos  */
	public Date getFecHorAct() { return fecHorAct; }

	/** Sets the fecHorAct value for this CenbdtExportDwCampos, dropping the time part.
	  * To keep the time part use setFecHorActExtended
	  */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/** Sets the fecHorAct value for this CenbdtExportDwCampos as received,
	  * keeping the time part.
	  */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/** set fecHorAct to null for this CenbdtExportDwCampos   */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/** Is fecHorAct null */
	public boolean isNullFecHorAct() {return fecHorActNull;}
	/** Gets the codUsuarioAct  value for this CenbdtExportDwCampos  */
	public String getCodUsuarioAct() { if (codUsuarioAct == null) return("");if (codUsuarioAct.equals("null")) return(""); return codUsuarioAct; }

	/** Sets the codUsuarioAct value for this CenbdtExportDwCampos */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}


	/** set codUsuarioAct to null for this CenbdtExportDwCampos   */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/** Is codUsuarioAct null */
	public boolean isNullCodUsuarioAct() {return codUsuarioActNull;}
	/** Gets the optimistLock  value for this CenbdtExportDwCampos  */
	public long getOptimistLock() { return optimistLock; }

	/** Sets the optimistLock value for this CenbdtExportDwCampos */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** set optimistLock to null for this CenbdtExportDwCampos   */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** Sum of optimistLock for every record which fulfils the conditions _where 
	 * @param _connection    connection object to use in the operation
	 * @param _where         Where string to filter records
	 * @return               sum of optimistLock
	 */
	public static double sumOptimistLock(Connection _connection, String _where)throws SQLException {
		// Sum calculated directly by the database
		return CenbdtExportDwCampos.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/** Is optimistLock null */
	public boolean isNullOptimistLock() {return optimistLockNull;}
	/** Gets the nombreCampo  value for this CenbdtExportDwCampos  */
	public String getNombreCampo() { if (nombreCampo == null) return("");if (nombreCampo.equals("null")) return(""); return nombreCampo; }

	/** Sets the nombreCampo value for this CenbdtExportDwCampos */
	public void setNombreCampo(String _nombreCampo) {
		this.nombreCampo = _nombreCampo;
		nombreCampoModified = true;
		nombreCampoNull = (nombreCampo == null);
	}


	/** set nombreCampo to null for this CenbdtExportDwCampos   */
	public void setNullNombreCampo() {
		nombreCampo = null;
		nombreCampoModified = true;
		nombreCampoNull = true;
	}

	/** Is nombreCampo null */
	public boolean isNullNombreCampo() {return nombreCampoNull;}
	/** Make a copy of myself 
	 * @return    Copy of myself
	 */
	public CenbdtExportDwCampos copy () {
		CenbdtExportDwCampos newObj = new CenbdtExportDwCampos();
		if(codDwSaveNull)
			newObj.setNullCodDwSave();
		else
			newObj.setCodDwSave(getCodDwSave());

		if(ordenNull)
			newObj.setNullOrden();
		else
			newObj.setOrden(getOrden());

		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorActExtended(getFecHorAct());

		if(codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());

		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if(nombreCampoNull)
			newObj.setNullNombreCampo();
		else
			newObj.setNombreCampo(getNombreCampo());

		return newObj;
	}
	// DB Operations
	
	/** Insert current object into the database table using the connection object received
	 * @param _connection     Connection object to use in the operation
	 * @return                successful execution of the operation
	 */
	public boolean insert(Connection _connection) 
		throws SQLException
	{
		char cFirstTime = ' ';
		StringBuffer strColumns = new StringBuffer(85);
		StringBuffer strValues  = new StringBuffer(18);
	
 		if(codDwSaveModified){
			strColumns.append(cFirstTime).append('"').append("COD_DW_SAVE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
 		if(ordenModified){
			strColumns.append(cFirstTime).append('"').append("ORDEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
 		if(fecHorActModified){
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
 		if(codUsuarioActModified){
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
 		if(nombreCampoModified){
			strColumns.append(cFirstTime).append('"').append("NOMBRE_CAMPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_EXPORT_DW_CAMPOS");
		strSentence.append("(");strSentence.append(strColumns);
		strSentence.append(") VALUES ");
		strSentence.append("(");strSentence.append(strValues);strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			// Values
 			if (codDwSaveModified){
				if (codDwSaveNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,codDwSave);
				iIndex++;
			}
 			if (ordenModified){
				if (ordenNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,orden);
				iIndex++;
			}
 			if (fecHorActModified){
				if (fecHorActNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
 			if (codUsuarioActModified){
				if (codUsuarioActNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codUsuarioAct);
				iIndex++;
			}
 			if (nombreCampoModified){
				if (nombreCampoNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,nombreCampo);
				iIndex++;
			}
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
			
		}finally{if (ps != null)ps.close();}
		return true;
	}

	/** Insert current object into the database table using the connection object received
	 * @param _connection     Connection object to use in the operation
	 * @return                successful execution of the operation
	 */
	public boolean insertAll(Connection _connection) 
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (codDwSaveNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,codDwSave);
			iIndex++;

			if (ordenNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,orden);
			iIndex++;

			if (fecHorActNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codUsuarioActNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codUsuarioAct);
			iIndex++;

			if (nombreCampoNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,nombreCampo);
			iIndex++;

			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}finally{if (ps != null)ps.close();}
		return true;
	}
	
	/** Update current object into the database table using the connection object received
	 * @param _connection     Connection object to use in the operation
	 * @return                successful execution of the operation
	 */
	public boolean update(Connection _connection) 
		throws SQLException, GcgcCorruptedRegisterException
	{
		char cFirstTime   = ' ';				
		StringBuffer strSet       = new StringBuffer(97);
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
 		if(codDwSaveModified){
			strSet.append(cFirstTime).append("COD_DW_SAVE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
 		if(ordenModified){
			strSet.append(cFirstTime).append("ORDEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
 		if(fecHorActModified){
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
 		if(codUsuarioActModified){
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
 		if(nombreCampoModified){
			strSet.append(cFirstTime).append("NOMBRE_CAMPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(87 + strSet.length());
			strSentence.append("UPDATE CENBDT_EXPORT_DW_CAMPOS SET ").append(strSet)
				   .append(" WHERE COD_DW_SAVE=? AND ORDEN=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex = 1;
			try{
				ps = _connection.prepareStatement(strSentence.toString());

				// Values
 				if (codDwSaveModified){
					if (codDwSaveNull)
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex,codDwSave);
					iIndex++;
				}
 				if (ordenModified){
					if (ordenNull)
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex,orden);
					iIndex++;
				}
 				if (fecHorActModified){
					if (fecHorActNull)
						ps.setNull(iIndex,java.sql.Types.DATE);
					else
						ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
 				if (codUsuarioActModified){
					if (codUsuarioActNull)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex,codUsuarioAct);
					iIndex++;
				}
 				if (nombreCampoModified){
					if (nombreCampoNull)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex,nombreCampo);
					iIndex++;
				}
				// Next optimistLock value, wrapping back to 1 after 99
				if (optimistLock<99){
					lNextOptimistLock = optimistLock+1;
				}else{
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// Where parameters
				ps.setLong(iIndex,codDwSave);
				iIndex++;
				ps.setLong(iIndex,orden);
				iIndex++;
				ps.setLong(iIndex,optimistLock);
				if (ps.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EXPORT_DW_CAMPOS");
			}finally{if (ps != null) ps.close();}
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/** Delete the current object from the database table using the connection object received
	 * @param _connection     Connection object to use in the operation
	 * @return                 successful execution of the operation
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, codDwSave);
			iIndex++;
			ps.setLong(iIndex, orden);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EXPORT_DW_CAMPOS");
		}finally{if(ps!=null)ps.close();}
		return true;
	}

	/** Read a CenbdtExportDwCampos record by Primary Key
	 * @return                 CenbdtExportDwCampos object containing the filled data, or null if not found
	 * @param _connection      Connection object to use in the operation
	 * @param _codDwSave number to match
	 * @param _orden number to match
	 */
	public static CenbdtExportDwCampos read(Connection _connection,long _codDwSave, 
			long _orden)
		throws SQLException
	{
		CenbdtExportDwCampos refCenbdtExportDwCampos = new CenbdtExportDwCampos();
		PreparedStatement ps = null;
		int iIndex = 1;
				ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_codDwSave);
		iIndex++;
		ps.setLong(iIndex,_orden);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
			refCenbdtExportDwCampos.loadResultSet(rs);
		else
			refCenbdtExportDwCampos = null;
		ps.close();
		return refCenbdtExportDwCampos;
	}

	
	/** Fill the attributes in the current object with the received resultset
	  * @param _rs  resultset with the recordset to read the data from
	  */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		codDwSave = _rs.getLong("COD_DW_SAVE");
		codDwSaveNull = _rs.wasNull();
		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();
		if(_rs.getTimestamp("FEC_HOR_ACT")!=null)
			fecHorAct =  new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nombreCampo = _rs.getString("NOMBRE_CAMPO");
		nombreCampoNull = _rs.wasNull();
	}

	/** Search for data in the table specified
	 * @return Vector with the CenbdtExportDwCampos objects found
	 * @param _connection   Connection object to use in the operation
	 * @param _where        WHERE part of the sentence
	 * @param _sort         As orderBy, order parameter
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENBDT_EXPORT_DW_CAMPOS ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtExportDwCamposes = new Vector();
		while(ls_rs.next()){
			CenbdtExportDwCampos myCenbdtExportDwCampos = new CenbdtExportDwCampos();
			myCenbdtExportDwCampos.loadResultSet(ls_rs);
			myCenbdtExportDwCamposes.addElement(myCenbdtExportDwCampos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtExportDwCamposes;
	}

	/** COUNT(*) WHERE _where
	 * @param _connection     Connection object to use in the operation
	 * @param _where          WHERE of the search
	 * @return		  Count of the elements found
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_EXPORT_DW_CAMPOS ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) 
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_EXPORT_DW_CAMPOS ";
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
	
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) 
		throws SQLException{
		
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_EXPORT_DW_CAMPOS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) 
		throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) 
		throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/** ALLOW to get a new identifier from the sequence mapped to the Primary Key.
	 * @param _connection   Connection object to use in the operation
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		Connection conn       = null;
		ResultSet rs          = null;
		Statement st          = null;
		try {
				st = _connection.createStatement();
				rs = st.executeQuery("SELECT CENBDT_SEQ_EXPORT_DW_CAMPOS.NEXTVAL FROM DUAL");
				if(rs.next())
					setOrden(rs.getLong(1));
				rs.close();
		}finally{
			if(st!=null) st.close();
		}
	}
	
	/** ALLOW to get a new identifier from the sequence mapped to the Primary Key.
	  */
	public void newId() 
		throws SQLException
	{
		Pool refPool          = Pool.getInstance();
		Connection conn       = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		}finally{
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}
}
