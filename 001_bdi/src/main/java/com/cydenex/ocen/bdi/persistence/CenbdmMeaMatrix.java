/*
 * Maps one row of the CENBDM_MEA_MATRIX table to a mutable object and runs its inserts, updates,
 * deletes, reads and aggregate queries over a JDBC Connection supplied by the caller. Each column
 * is held as a value plus a null flag and a modified flag. Setters raise the modified flag, insert
 * and update build their column lists from those flags, and the flags are cleared after a
 * successful write or load. OPTIMIST_LOCK acts as a row version: insert writes 1, update writes
 * the next value while matching the old one in its WHERE clause, and delete matches it too, so a
 * stale object raises GcgcCorruptedRegisterException. Rows come back through read, search or the
 * nested SQLIterator, each filling objects through loadResultSet, and newId draws the key from a
 * named sequence.
 */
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

public class CenbdmMeaMatrix {

	/**
	 * Column order here is the bind order used by insertAll, with OPTIMIST_LOCK as the eighth
	 * placeholder.
	 */
	private static final String SQL_INSERT_ALL ="INSERT INTO CENBDM_MEA_MATRIX(ID_MEA_MATRIX,FEC_HOR_ACT,COD_USUARIO_ACT,ID_MEA_MATRIX_PANEL,NODE,TABLE_NAME,DESCRIPTION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	/**
	 * Removes the row only when both the key and the version held by this object still match the
	 * stored row.
	 */
	private static final String SQL_DELETE ="DELETE FROM CENBDM_MEA_MATRIX WHERE ID_MEA_MATRIX=? AND OPTIMIST_LOCK=?";

	/**
	 * Single-row lookup by key, used by read.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDM_MEA_MATRIX WHERE ID_MEA_MATRIX=?";
	/**
	 * Every column follows the same triple: the value, a null flag that starts true so a fresh
	 * object reports every column as null, and a modified flag that decides whether insert and
	 * update send the column.
	 */
	private long idMeaMatrix;
	private boolean idMeaMatrixNull=true;
	private boolean idMeaMatrixModified=false;
	public long getIdMeaMatrix(){
		return idMeaMatrix;
	}
	public void setIdMeaMatrix(long _idMeaMatrix) {
		this.idMeaMatrix = _idMeaMatrix;
		idMeaMatrixModified=true;
		idMeaMatrixNull=false;
	}
	/**
	 * Zeroes the value and raises the modified flag, so the next insert or update binds SQL NULL
	 * for this column.
	 */
	public void setNullIdMeaMatrix()
	{
		idMeaMatrix=0x0L;
		idMeaMatrixModified=true;
		idMeaMatrixNull=true;
	}

	/**
	 * Sums the column over the rows matched by _where, which is passed to sumByCriteria unchanged.
	 */
	public static double sumIdMeaMatrix(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_MEA_MATRIX");
	}

	public boolean isNullIdMeaMatrix()
	{
		return idMeaMatrixNull;
	}

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	public java.sql.Date getFecHorAct(){
		return fecHorAct;
	}
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified=true;
		// The null flag follows the argument, so passing null has the same effect as
		// setNullFecHorAct.
		fecHorActNull=fecHorAct==null;
	}
	/**
	 * Same body as setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified=true;
		fecHorActNull=fecHorAct==null;
	}

	public void setNullFecHorAct()
	{
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;
	/**
	 * Both a Java null and the literal text "null" come back as an empty string, so only
	 * isNullCodUsuarioAct tells a null column apart from an empty one.
	 */
	public String getCodUsuarioAct(){
		if(codUsuarioAct==null)
		{
				return "";
		}
		if(codUsuarioAct.equals("null"))
		{
				return "";
		}
		return codUsuarioAct;
	}
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified=true;
		codUsuarioActNull=codUsuarioAct==null;
	}

	public void setNullCodUsuarioAct()
	{
		codUsuarioAct=null;
		codUsuarioActModified=true;
		codUsuarioActNull=true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	/**
	 * Row version for optimistic locking: insert sets it to 1 and update cycles it through 1 to
	 * 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	public long getOptimistLock(){
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock()
	{
		optimistLock=0x0L;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	private long idMeaMatrixPanel;
	private boolean idMeaMatrixPanelNull=true;
	private boolean idMeaMatrixPanelModified=false;
	public long getIdMeaMatrixPanel(){
		return idMeaMatrixPanel;
	}
	public void setIdMeaMatrixPanel(long _idMeaMatrixPanel) {
		this.idMeaMatrixPanel = _idMeaMatrixPanel;
		idMeaMatrixPanelModified=true;
		idMeaMatrixPanelNull=false;
	}
	public void setNullIdMeaMatrixPanel()
	{
		idMeaMatrixPanel=0x0L;
		idMeaMatrixPanelModified=true;
		idMeaMatrixPanelNull=true;
	}

	public static double sumIdMeaMatrixPanel(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_PANEL");
	}

	public boolean isNullIdMeaMatrixPanel()
	{
		return idMeaMatrixPanelNull;
	}

	private long node;
	private boolean nodeNull=true;
	private boolean nodeModified=false;
	public long getNode(){
		return node;
	}
	public void setNode(long _node) {
		this.node = _node;
		nodeModified=true;
		nodeNull=false;
	}
	public void setNullNode()
	{
		node=0x0L;
		nodeModified=true;
		nodeNull=true;
	}

	public static double sumNode(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NODE");
	}

	public boolean isNullNode()
	{
		return nodeNull;
	}

	private String tableName;
	private boolean tableNameNull=true;
	private boolean tableNameModified=false;
	/**
	 * Same mapping as getCodUsuarioAct: null and the text "null" both return an empty string.
	 */
	public String getTableName(){
		if(tableName==null)
		{
				return "";
		}
		if(tableName.equals("null"))
		{
				return "";
		}
		return tableName;
	}
	public void setTableName(String _tableName) {
		this.tableName = _tableName;
		tableNameModified=true;
		tableNameNull=tableName==null;
	}

	public void setNullTableName()
	{
		tableName=null;
		tableNameModified=true;
		tableNameNull=true;
	}

	public boolean isNullTableName()
	{
		return tableNameNull;
	}

	private String description;
	private boolean descriptionNull=true;
	private boolean descriptionModified=false;
	public String getDescription(){
		if(description==null)
		{
				return "";
		}
		if(description.equals("null"))
		{
				return "";
		}
		return description;
	}
	public void setDescription(String _description) {
		this.description = _description;
		descriptionModified=true;
		descriptionNull=description==null;
	}

	public void setNullDescription()
	{
		description=null;
		descriptionModified=true;
		descriptionNull=true;
	}

	public boolean isNullDescription()
	{
		return descriptionNull;
	}

	/**
	 * Builds the copy through the setters, so every column of the new object has its modified flag
	 * raised whatever the flags of this one. String columns go through the getters, so a stored
	 * text "null" arrives in the copy as an empty string.
	 */
	public CenbdmMeaMatrix copy()
	{
		CenbdmMeaMatrix newObj = new CenbdmMeaMatrix();
		if(idMeaMatrixNull)
			newObj.setNullIdMeaMatrix();
		else
			newObj.setIdMeaMatrix(getIdMeaMatrix());
		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if(codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if(idMeaMatrixPanelNull)
			newObj.setNullIdMeaMatrixPanel();
		else
			newObj.setIdMeaMatrixPanel(getIdMeaMatrixPanel());
		if(nodeNull)
			newObj.setNullNode();
		else
			newObj.setNode(getNode());
		if(tableNameNull)
			newObj.setNullTableName();
		else
			newObj.setTableName(getTableName());
		if(descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(getDescription());
		return newObj;	}

	/**
	 * Called after a successful write or load so the next insert or update only sends columns
	 * changed afterwards.
	 */
	protected void resetModifiedFlags()
	{
		idMeaMatrixModified=false;
		fecHorActModified=false;
		codUsuarioActModified=false;
		optimistLockModified=false;
		idMeaMatrixPanelModified=false;
		nodeModified=false;
		tableNameModified=false;
		descriptionModified=false;
	}

	/**
	 * Raised after delete, so a later insert on the same object sends every column.
	 */
	protected void setModifiedFlags()
	{
		idMeaMatrixModified=true;
		fecHorActModified=true;
		codUsuarioActModified=true;
		optimistLockModified=true;
		idMeaMatrixPanelModified=true;
		nodeModified=true;
		tableNameModified=true;
		descriptionModified=true;
	}

	/**
	 * Builds the column list and the placeholder list in one pass and binds values in the same
	 * order below. OPTIMIST_LOCK is appended last whatever the flags and is bound to 1.
	 */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		// Initial capacities only; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(15*8);
		StringBuffer strValues = new StringBuffer(3*8);
		// Separator that starts as a space and becomes a comma after the first column. With only
		// ID_MEA_MATRIX and FEC_HOR_ACT modified, the columns become
		// "ID_MEA_MATRIX","FEC_HOR_ACT","OPTIMIST_LOCK" and the values become ?,?,?.
		char cFirstTime = ' ';

		// Stamps today's date unless the caller set FEC_HOR_ACT, even to null, so this column is
		// part of every generated insert.
		if(!fecHorActModified){
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if(idMeaMatrixModified)
		{
			strColumns.append(cFirstTime);
			// Column names are written as double-quoted identifiers, which makes them
			// case-sensitive in standard SQL.
			strColumns.append('"');
			strColumns.append("ID_MEA_MATRIX");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idMeaMatrixPanelModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEA_MATRIX_PANEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nodeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NODE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(tableNameModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TABLE_NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(descriptionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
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
		StringBuffer strSentence = new StringBuffer(41+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENBDM_MEA_MATRIX");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// The placeholder index must advance in exactly the order the columns were appended above;
		// reordering either block would bind values to the wrong columns.
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idMeaMatrixModified) {
				if(idMeaMatrixNull){
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idMeaMatrix);
				}
				iIndex++;
			}
			if(fecHorActModified) {
				if(fecHorActNull){
					ps.setNull(iIndex,Types.DATE);
				}else{
					// The date is sent as a Timestamp built from its milliseconds.
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(codUsuarioActModified) {
				if(codUsuarioActNull){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex,codUsuarioAct);
				}
				iIndex++;
			}
			if(idMeaMatrixPanelModified) {
				if(idMeaMatrixPanelNull){
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idMeaMatrixPanel);
				}
				iIndex++;
			}
			if(nodeModified) {
				if(nodeNull){
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex,node);
				}
				iIndex++;
			}
			if(tableNameModified) {
				if(tableNameNull){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex,tableName);
				}
				iIndex++;
			}
			if(descriptionModified) {
				if(descriptionNull){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex,description);
				}
				iIndex++;
			}
			// The version placeholder is last, matching the column appended last. The object's
			// lock is set to 1 before the statement runs.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			// The statement is closed in finally whether or not the insert threw.
			if(ps!=null) ps.close();
		}
		// Flags are cleared only after executeUpdate returns; if it throws, they stay raised.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns from the null flags alone, ignoring the modified flags, and does
	 * not stamp FEC_HOR_ACT.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idMeaMatrixNull){
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(iIndex,idMeaMatrix);
			}
			iIndex++;
			if(fecHorActNull){
				ps.setNull(iIndex,Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if(codUsuarioActNull){
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex,codUsuarioAct);
			}
			iIndex++;
			if(idMeaMatrixPanelNull){
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(iIndex,idMeaMatrixPanel);
			}
			iIndex++;
			if(nodeNull){
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(iIndex,node);
			}
			iIndex++;
			if(tableNameNull){
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex,tableName);
			}
			iIndex++;
			if(descriptionNull){
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex,description);
			}
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if(ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * The SET list holds the flagged columns plus the next version. The WHERE clause uses the
	 * current key and the version this object was loaded or last written with.
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(17*8);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		// Holds the version written by this update; it is copied into the object only after the
		// row changes.
		long lNextOptimistLock = 1;
		// Because of this stamp, FEC_HOR_ACT always enters the SET list, so hasColumnToUpdate ends
		// up true.
		if(!fecHorActModified){
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if(idMeaMatrixModified)
		{
			hasColumnToUpdate=true;
			strSet.append(cFirstTime);
			strSet.append("ID_MEA_MATRIX");
			strSet.append("=?");
			cFirstTime=',';
		}
		if(fecHorActModified)
		{
			hasColumnToUpdate=true;
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
		}
		if(codUsuarioActModified)
		{
			hasColumnToUpdate=true;
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
		}
		if(idMeaMatrixPanelModified)
		{
			hasColumnToUpdate=true;
			strSet.append(cFirstTime);
			strSet.append("ID_MEA_MATRIX_PANEL");
			strSet.append("=?");
			cFirstTime=',';
		}
		if(nodeModified)
		{
			hasColumnToUpdate=true;
			strSet.append(cFirstTime);
			strSet.append("NODE");
			strSet.append("=?");
			cFirstTime=',';
		}
		if(tableNameModified)
		{
			hasColumnToUpdate=true;
			strSet.append(cFirstTime);
			strSet.append("TABLE_NAME");
			strSet.append("=?");
			cFirstTime=',';
		}
		if(descriptionModified)
		{
			hasColumnToUpdate=true;
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime=',';
		}
		// OPTIMIST_LOCK goes last in the SET list, matching its bind position after the flagged
		// columns.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(71+strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENBDM_MEA_MATRIX");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			// The key and old version are bound after all SET values, in this order.
			strSentence.append(" WHERE ID_MEA_MATRIX=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idMeaMatrixModified) {
					if(idMeaMatrixNull){
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,idMeaMatrix);
					}
					iIndex++;
				}
				if(fecHorActModified) {
					if(fecHorActNull){
						psUpdate.setNull(iIndex,Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(codUsuarioActModified) {
					if(codUsuarioActNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codUsuarioAct);
					}
					iIndex++;
				}
				if(idMeaMatrixPanelModified) {
					if(idMeaMatrixPanelNull){
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,idMeaMatrixPanel);
					}
					iIndex++;
				}
				if(nodeModified) {
					if(nodeNull){
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,node);
					}
					iIndex++;
				}
				if(tableNameModified) {
					if(tableNameNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,tableName);
					}
					iIndex++;
				}
				if(descriptionModified) {
					if(descriptionNull){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,description);
					}
					iIndex++;
				}
				// The version wraps within 1 to 99. For example, 5 becomes 6, 98 becomes 99, and
				// 99 becomes 1.
				if(optimistLock<99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE key is bound from the same field as a modified ID_MEA_MATRIX, so after
				// setIdMeaMatrix the row is matched by the new key.
				psUpdate.setLong(iIndex,idMeaMatrix);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row has this key, or another writer has changed the version
				// since this object was loaded.
				if(psUpdate.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX");
				}
			}
			finally {
				if(psUpdate!=null) psUpdate.close();
			}
			// The version and flags change only after the row was updated; if an exception was
			// thrown, the object keeps its old version and flags.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Deletion matches the key and version the object currently holds, not the values it
			// was read with.
			ps.setLong(iIndex,idMeaMatrix);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX");
			}
		}
		finally {
			if(ps!=null) ps.close();
		}
		// Raises every flag so the object can be written back with insert.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object, or null when no row has the key.
	 */
	public static CenbdmMeaMatrix read(Connection _connection,long _idMeaMatrix)
		throws SQLException
	{
		CenbdmMeaMatrix refCenbdmMeaMatrix = new CenbdmMeaMatrix();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idMeaMatrix);
		iIndex++;
		rs=ps.executeQuery();
		if(rs.next())
			refCenbdmMeaMatrix.loadResultSet(rs);
		else
			refCenbdmMeaMatrix=null;
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return refCenbdmMeaMatrix;
	}

	/**
	 * Reads the current row by column name and sets each null flag from wasNull right after the
	 * matching get, so a get and its wasNull check must stay adjacent.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
			idMeaMatrix = _rs.getLong("ID_MEA_MATRIX");
			idMeaMatrixNull = _rs.wasNull();
			// The date is null-checked before it is copied into a java.sql.Date; wasNull below
			// then reports on the last getDate call.
			if(_rs.getDate("FEC_HOR_ACT")!=null)
			{
				fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
			}
			else
			{
				fecHorAct=null;
	
			}
			fecHorActNull = _rs.wasNull();
			codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
			codUsuarioActNull = _rs.wasNull();
			optimistLock = _rs.getLong("OPTIMIST_LOCK");
			optimistLockNull = _rs.wasNull();
			idMeaMatrixPanel = _rs.getLong("ID_MEA_MATRIX_PANEL");
			idMeaMatrixPanelNull = _rs.wasNull();
			node = _rs.getLong("NODE");
			nodeNull = _rs.wasNull();
			tableName = _rs.getString("TABLE_NAME");
			tableNameNull = _rs.wasNull();
			description = _rs.getString("DESCRIPTION");
			descriptionNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Appends _where and _sort to the query as given, skipping either when it is null or blank,
	 * and returns every matching row as a loaded object; the Vector is empty when nothing matches.
	 */
	public static Vector search(Connection _connection,String _where,String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDM_MEA_MATRIX " ;
		if( _where!=null && _where.trim().length()>0 ) {
			// The caller's text follows WHERE directly, so it must not include the keyword itself.
			query = query + "WHERE " + _where + " ";
		}

		if( _sort!=null && _sort.trim().length()>0 ) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdmMeaMatrixes = new Vector();
		while(ls_rs.next()) {
			CenbdmMeaMatrix myCenbdmMeaMatrix = new CenbdmMeaMatrix();
			myCenbdmMeaMatrix.loadResultSet(ls_rs);
			myCenbdmMeaMatrixes.addElement(myCenbdmMeaMatrix);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmMeaMatrixes;
	}

	/**
	 * Leaves the statement and result set open; the caller releases them through the returned
	 * iterator's close.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDM_MEA_MATRIX " ;
		if( _where!=null && _where.trim().length()>0 ) {
			query = query + "WHERE " + _where + " ";
		}

		if( _sort!=null && _sort.trim().length()>0 ) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator steps once on construction, so the first row is already fetched when this
		// returns.
		ISQLIterator itCenbdmMeaMatrixes = new SQLIterator(ls_rs);
		return itCenbdmMeaMatrixes;
	}

	/**
	 * Counts the rows matched by _where, with the same handling of a null or blank condition as
	 * search.
	 */
	public static long countByCriteria(Connection _connection,String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEA_MATRIX " ;
		if( _where!=null && _where.trim().length()>0 ) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount = 0;
		// COUNT(*) yields one row even when nothing matches, so the result of next is not checked.
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows is SQL NULL, which getDouble returns as 0.0.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName +") AS SUMATORY FROM CENBDM_MEA_MATRIX " ;
		if( _where!=null && _where.trim().length()>0 ) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory = 0.0;
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs the given aggregate over one column. A BigDecimal result becomes a Double and a
	 * Timestamp becomes a java.sql.Date; null comes back when there is no row or the aggregate is
	 * null.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName +") AS CALCULATION FROM CENBDM_MEA_MATRIX " ;
		if( _where!=null && _where.trim().length()>0 ) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp){
				obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * Asks the default generator for the next value of the CENBDM_SEQ_MEA_MATRIX sequence, passing
	 * the class name, and stores it through setIdMeaMatrix so insert will send the key.
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		setIdMeaMatrix(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEA_MATRIX", this.getClass().getName(),_connection));
	}

	/**
	 * Borrows a connection from Pool and returns it in finally, even if the sequence call throws.
	 */
	public void newId()
		throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn!=null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne records whether the result set is positioned on a row not yet handed
	 * out.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs)
			throws SQLException
		{
			rs = _rs;
			// Advances to the first row at once so hasNext is correct before any call to next.
			ne = rs.next();
		}

		public boolean hasNext()
			throws SQLException
		{
			return ne;
		}

		public Object next()
			throws SQLException
		{
			// With no row left, next throws NoSuchElementException instead of returning null.
			if(hasNext())
			{
				CenbdmMeaMatrix myCenbdmMeaMatrix = new CenbdmMeaMatrix();
				myCenbdmMeaMatrix.loadResultSet(rs);
				// Moves on only after the current row was loaded into the new object.
				ne = rs.next();
				return myCenbdmMeaMatrix;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		public void close()
			throws SQLException
		{
			// Closes the statement obtained from the result set as well as the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
}
