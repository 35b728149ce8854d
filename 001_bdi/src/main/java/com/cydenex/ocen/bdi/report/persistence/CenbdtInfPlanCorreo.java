/*
 * Maps one row of CENBDT_INF_PLAN_CORREO to an object whose eleven columns each hold a value plus
 * two flags: one marks SQL NULL, and one marks the column as changed since the last load or write.
 * Setters raise the changed flag. insert and update build their SQL from only the changed columns,
 * bind parameters in that same order, and then clear the flags; loadResultSet fills every field
 * from a row and also clears them. OPTIMIST_LOCK acts as a version: inserts start it at 1, and
 * update and delete match both the id and the held lock and throw when no row matches. Static
 * helpers run reads, counts, sums and MIN/MAX over the table using caller-supplied WHERE and ORDER
 * BY text.
 */
package com.cydenex.ocen.bdi.report.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * A new instance has every column null and unmodified, so calling insert on it straight away
 * writes only OPTIMIST_LOCK, with the value 1.
 */
public class CenbdtInfPlanCorreo {
	/**
	 * The column order here must match the bind order in insertAll, with OPTIMIST_LOCK as the
	 * eleventh and last placeholder.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INF_PLAN_CORREO(ID_INF_PLAN_CORREO,COD_INFORME_PLANTILLA,NODO,CORREO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_CORREO_GRUPO,ID_CORREO_ELECTRONICO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Bound by delete with the held id and then the held lock, so a row whose lock has moved on is
	 * not removed.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INF_PLAN_CORREO WHERE ID_INF_PLAN_CORREO=? AND OPTIMIST_LOCK=?";
	
	private static final String SQL_READ = "SELECT * FROM CENBDT_INF_PLAN_CORREO WHERE ID_INF_PLAN_CORREO=?";
	
	private long idInfPlanCorreo;
	
	/**
	 * Every column keeps the same pair of flags. The null flag says whether insert and update bind
	 * SQL NULL; the modified flag says whether the column is sent at all by insert and update.
	 */
	private boolean idInfPlanCorreoNull = true;
	private boolean idInfPlanCorreoModified = false;
	
	private long codInformePlantilla;
	
	private boolean codInformePlantillaNull = true;
	private boolean codInformePlantillaModified = false;
	
	private long nodo;
	
	private boolean nodoNull = true;
	private boolean nodoModified = false;
	
	private String correo;
	
	private boolean correoNull = true;
	private boolean correoModified = false;
	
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
	 * Version counter compared in the WHERE of update and delete; insert, insertAll and a
	 * successful update set it, so the held value follows the row.
	 */
	private long optimistLock;
	
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	private long idCorreoGrupo;
	
	private boolean idCorreoGrupoNull = true;
	private boolean idCorreoGrupoModified = false;
	
	private long idCorreoElectronico;
	
	private boolean idCorreoElectronicoNull = true;
	private boolean idCorreoElectronicoModified = false;
	
	public long getIdInfPlanCorreo(){
		return idInfPlanCorreo;	
	}
	
	/**
	 * Marks the column as non-null and changed, so the next insert or update sends it; setting the
	 * same value again still counts as a change.
	 */
	public void setIdInfPlanCorreo ( long _idInfPlanCorreo){
		idInfPlanCorreo = _idInfPlanCorreo;
		idInfPlanCorreoModified = true;
		idInfPlanCorreoNull = false;
	}
	/**
	 * Stores 0, but the null flag makes insert and update bind SQL NULL rather than 0.
	 */
	public void setNullIdInfPlanCorreo() {
		idInfPlanCorreo = 0;
		idInfPlanCorreoModified = true;
		idInfPlanCorreoNull = true;
	}
	
	/**
	 * Sums the column over rows matching _where, which is placed after WHERE exactly as given; a
	 * null or blank _where sums the whole table.
	 */
	public static double sumIdInfPlanCorreo (Connection _connection, String _where) throws SQLException{
		return sumByCriteria (_connection, _where, "ID_INF_PLAN_CORREO");	
	}
	
	public boolean isNullIdInfPlanCorreo() {
		return idInfPlanCorreoNull;
	}
	
	
	public long getCodInformePlantilla(){
		return codInformePlantilla;	
	}
	
	public void setCodInformePlantilla ( long _codInformePlantilla){
		codInformePlantilla = _codInformePlantilla;
		codInformePlantillaModified = true;
		codInformePlantillaNull = false;
	}
	public void setNullCodInformePlantilla() {
		codInformePlantilla = 0;
		codInformePlantillaModified = true;
		codInformePlantillaNull = true;
	}
	
	public static double sumCodInformePlantilla (Connection _connection, String _where) throws SQLException{
		return sumByCriteria (_connection, _where, "COD_INFORME_PLANTILLA");	
	}
	
	public boolean isNullCodInformePlantilla() {
		return codInformePlantillaNull;
	}
	
	
	public long getNodo(){
		return nodo;	
	}
	
	public void setNodo ( long _nodo){
		nodo = _nodo;
		nodoModified = true;
		nodoNull = false;
	}
	public void setNullNodo() {
		nodo = 0;
		nodoModified = true;
		nodoNull = true;
	}
	
	public static double sumNodo (Connection _connection, String _where) throws SQLException{
		return sumByCriteria (_connection, _where, "NODO");	
	}
	
	public boolean isNullNodo() {
		return nodoNull;
	}
	
	
	/**
	 * Returns empty text both for a Java null and for the literal text null, so callers that must
	 * tell them apart have to use isNullCorreo.
	 */
	public String getCorreo(){
	    if ( correo == null){
	        return "";	
	    }
	    if ( correo.equals("null")){
	        return "";		
	    }
		return correo;	
	}
	
	/**
	 * The null flag follows the argument, so passing null behaves like setNullCorreo.
	 */
	public void setCorreo ( String _correo){
		correo = _correo;
		correoModified = true;
		correoNull = ( correo == null);
	}
	public void setNullCorreo() {
		correo = null;
		correoModified = true;
		correoNull = true;
	}
	
	public boolean isNullCorreo() {
		return correoNull;
	}
	
	
	public java.sql.Date getCreateDate(){
		return createDate;	
	}
	
	/**
	 * Stores what SQLLanguageHelper.simpleDateWithoutTime returns and derives the null flag from
	 * that result, not from the argument; setCreateDateExtended below stores the argument
	 * unchanged.
	 */
	public void setCreateDate ( java.sql.Date _createDate){
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = ( createDate == null);
	}
	public void setCreateDateExtended ( java.sql.Date _createDate){
		createDate = _createDate;
		createDateModified = true;
		createDateNull = ( createDate == null);
	}
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	
	
	public java.sql.Date getUpdateDate(){
		return updateDate;	
	}
	
	public void setUpdateDate ( java.sql.Date _updateDate){
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = ( updateDate == null);
	}
	public void setUpdateDateExtended ( java.sql.Date _updateDate){
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = ( updateDate == null);
	}
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	
	
	/**
	 * Same mapping as getCorreo: both null and the literal text null come back as empty text.
	 */
	public String getUpdateProgram(){
	    if ( updateProgram == null){
	        return "";	
	    }
	    if ( updateProgram.equals("null")){
	        return "";		
	    }
		return updateProgram;	
	}
	
	public void setUpdateProgram ( String _updateProgram){
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = ( updateProgram == null);
	}
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	
	
	public String getUpdateUser(){
	    if ( updateUser == null){
	        return "";	
	    }
	    if ( updateUser.equals("null")){
	        return "";		
	    }
		return updateUser;	
	}
	
	public void setUpdateUser ( String _updateUser){
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = ( updateUser == null);
	}
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	
	
	public long getOptimistLock(){
		return optimistLock;	
	}
	
	/**
	 * Changing this alters which version update and delete expect to find. The modified flag it
	 * raises is never read by insert or update, which always write the lock themselves.
	 */
	public void setOptimistLock ( long _optimistLock){
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException{
		return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");	
	}
	
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	
	public long getIdCorreoGrupo(){
		return idCorreoGrupo;	
	}
	
	public void setIdCorreoGrupo ( long _idCorreoGrupo){
		idCorreoGrupo = _idCorreoGrupo;
		idCorreoGrupoModified = true;
		idCorreoGrupoNull = false;
	}
	public void setNullIdCorreoGrupo() {
		idCorreoGrupo = 0;
		idCorreoGrupoModified = true;
		idCorreoGrupoNull = true;
	}
	
	public static double sumIdCorreoGrupo (Connection _connection, String _where) throws SQLException{
		return sumByCriteria (_connection, _where, "ID_CORREO_GRUPO");	
	}
	
	public boolean isNullIdCorreoGrupo() {
		return idCorreoGrupoNull;
	}
	
	
	public long getIdCorreoElectronico(){
		return idCorreoElectronico;	
	}
	
	public void setIdCorreoElectronico ( long _idCorreoElectronico){
		idCorreoElectronico = _idCorreoElectronico;
		idCorreoElectronicoModified = true;
		idCorreoElectronicoNull = false;
	}
	public void setNullIdCorreoElectronico() {
		idCorreoElectronico = 0;
		idCorreoElectronicoModified = true;
		idCorreoElectronicoNull = true;
	}
	
	public static double sumIdCorreoElectronico (Connection _connection, String _where) throws SQLException{
		return sumByCriteria (_connection, _where, "ID_CORREO_ELECTRONICO");	
	}
	
	public boolean isNullIdCorreoElectronico() {
		return idCorreoElectronicoNull;
	}
	
	
	
	/**
	 * Every field is transferred through the public setters, so each column of the copy ends up
	 * flagged modified and an insert of the copy writes all eleven columns. Strings pass through
	 * the getters, so text holding null becomes empty but stays non-null. Dates pass through
	 * setCreateDate and setUpdateDate rather than the Extended setters.
	 */
	public CenbdtInfPlanCorreo copy(){
	
		CenbdtInfPlanCorreo newObj = new CenbdtInfPlanCorreo();
		
		//CAMPO QUE ES CLAVE
		
			if (this.idInfPlanCorreoNull) {
				newObj.setNullIdInfPlanCorreo();
			} else {
				newObj.setIdInfPlanCorreo(this.getIdInfPlanCorreo());
		}
		
			if (this.codInformePlantillaNull) {
				newObj.setNullCodInformePlantilla();
			} else {
				newObj.setCodInformePlantilla(this.getCodInformePlantilla());
		}
		
			if (this.nodoNull) {
				newObj.setNullNodo();
			} else {
				newObj.setNodo(this.getNodo());
		}
		
			if (this.correoNull) {
				newObj.setNullCorreo();
			} else {
				newObj.setCorreo(this.getCorreo());
		}
		
			if (this.createDateNull) {
				newObj.setNullCreateDate();
			} else {
				newObj.setCreateDate(this.getCreateDate());
		}
		
			if (this.updateDateNull) {
				newObj.setNullUpdateDate();
			} else {
				newObj.setUpdateDate(this.getUpdateDate());
		}
		
			if (this.updateProgramNull) {
				newObj.setNullUpdateProgram();
			} else {
				newObj.setUpdateProgram(this.getUpdateProgram());
		}
		
			if (this.updateUserNull) {
				newObj.setNullUpdateUser();
			} else {
				newObj.setUpdateUser(this.getUpdateUser());
		}
		
			if (this.optimistLockNull) {
				newObj.setNullOptimistLock();
			} else {
				newObj.setOptimistLock(this.getOptimistLock());
		}
		
			if (this.idCorreoGrupoNull) {
				newObj.setNullIdCorreoGrupo();
			} else {
				newObj.setIdCorreoGrupo(this.getIdCorreoGrupo());
		}
		
			if (this.idCorreoElectronicoNull) {
				newObj.setNullIdCorreoElectronico();
			} else {
				newObj.setIdCorreoElectronico(this.getIdCorreoElectronico());
		}
		
		return newObj;
	}
	
	/**
	 * Called after each successful write and at the end of loadResultSet, so the object matches
	 * its row and a later update sends only columns changed since then.
	 */
	protected void resetModifiedFlags() {
		idInfPlanCorreoModified = false;
		codInformePlantillaModified = false;
		nodoModified = false;
		correoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		idCorreoGrupoModified = false;
		idCorreoElectronicoModified = false;
		}
	
	/**
	 * Used after delete, so inserting the same object again writes every column; columns never set
	 * go out as SQL NULL because their null flags are still true.
	 */
	protected void setModifiedFlags() {
		idInfPlanCorreoModified = true;
		codInformePlantillaModified = true;
		nodoModified = true;
		correoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		idCorreoGrupoModified = true;
		idCorreoElectronicoModified = true;
	}
	
	/**
	 * Inserts only the modified columns plus OPTIMIST_LOCK. Throws SQLException from the driver on
	 * failure and otherwise returns true.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		
		StringBuffer strColumns = new StringBuffer(178);
		StringBuffer strValues = new StringBuffer(33);
		// Separator written before each column: a space for the first and a comma afterwards, so
		// the list never starts with a comma. Example: with only the id and NODO modified, the
		// columns read "ID_INF_PLAN_CORREO","NODO","OPTIMIST_LOCK" after a leading space, and the
		// values read ?,?,? after a leading space.
		char cFirstTime = ' ';
		if (idInfPlanCorreoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INF_PLAN_CORREO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codInformePlantillaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INFORME_PLANTILLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (correoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CORREO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCorreoGrupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CORREO_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCorreoElectronicoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CORREO_ELECTRONICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Campo OPTIMIST_LOCK
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		// The 46 only sizes the buffer's initial capacity for the fixed text around the two lists;
		// a different number would not change the SQL.
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		
		strSentence.append("INSERT INTO ");
		strSentence.append("CENBDT_INF_PLAN_CORREO");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;
		// Parameters must be bound in exactly the order the columns were appended above; iIndex
		// advances only for columns that were included.
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			
			
			if (idInfPlanCorreoModified) {
				if (idInfPlanCorreoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idInfPlanCorreo);
				}
				iIndex ++;
			}
			if (codInformePlantillaModified) {
				if (codInformePlantillaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,codInformePlantilla);
				}
				iIndex ++;
			}
			if (nodoModified) {
				if (nodoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,nodo);
				}
				iIndex ++;
			}
			if (correoModified) {
				if (correoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,correo);
				}
				iIndex ++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// The date is bound as a Timestamp built from its milliseconds, so any time
					// part held in the value is sent as well.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex ++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex ++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateProgram);
				}
				iIndex ++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateUser);
				}
				iIndex ++;
			}
			if (idCorreoGrupoModified) {
				if (idCorreoGrupoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idCorreoGrupo);
				}
				iIndex ++;
			}
			if (idCorreoElectronicoModified) {
				if (idCorreoElectronicoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idCorreoElectronico);
				}
				iIndex ++;
			}
			
			// Every insert starts the version at 1. The field is set before executeUpdate, so it
			// already reads 1 even if the statement throws.
			long lOptimistLockInitialValue = 1;
			ps.setLong(iIndex, lOptimistLockInitialValue);
			
			setOptimistLock(lOptimistLockInitialValue);
			ps.executeUpdate();
			
		} finally {
			if (ps!=null) ps.close();
		}
		
		// Reached only when executeUpdate did not throw; every call that completes returns true.
		resetModifiedFlags();
		
		return true;
		
	}
	/**
	 * Writes all eleven columns whatever their modified flags, binding SQL NULL for each column
	 * whose null flag is set; the binding order must follow SQL_INSERT_ALL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			if (idInfPlanCorreoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idInfPlanCorreo);
			}
			iIndex++;
			if (codInformePlantillaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,codInformePlantilla);
			}
			iIndex++;
			if (nodoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,nodo);
			}
			iIndex++;
			if (correoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,correo);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if (idCorreoGrupoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idCorreoGrupo);
			}
			iIndex++;
			if (idCorreoElectronicoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idCorreoElectronico);
			}
			iIndex++;
			long lOptimistLockInitialValue = 1;
			ps.setLong(iIndex, lOptimistLockInitialValue);
			setOptimistLock(lOptimistLockInitialValue);
			
			ps.executeUpdate();
			
		} finally {
			
			if (ps!=null) ps.close();
			
		}
		
		resetModifiedFlags();
		return true;
		
	}
	/**
	 * Builds SET from the modified columns plus OPTIMIST_LOCK and matches on the held id and lock.
	 * When no data column is modified, no statement runs, the flags are left as they are, and true
	 * is still returned.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		
		StringBuffer strSet = new StringBuffer(200);
		char cFirstTime = ' ';
		// Stays false unless a data column is modified; the lock column appended below does not
		// set it.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if (idInfPlanCorreoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INF_PLAN_CORREO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codInformePlantillaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INFORME_PLANTILLA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nodoModified) {
			strSet.append(cFirstTime);
			strSet.append("NODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (correoModified) {
			strSet.append(cFirstTime);
			strSet.append("CORREO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCorreoGrupoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CORREO_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCorreoElectronicoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CORREO_ELECTRONICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (  hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENBDT_INF_PLAN_CORREO");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			// The key is bound from the current idInfPlanCorreo field, so after setIdInfPlanCorreo
			// the WHERE looks for the new id, not the one that was loaded.
			strSentence.append("ID_INF_PLAN_CORREO");
			strSentence.append("=? AND ");
			strSentence.append("OPTIMIST_LOCK");
			strSentence.append("=?");
			
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idInfPlanCorreoModified) {
					if (idInfPlanCorreoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idInfPlanCorreo);
					}
					iIndex++;
				}
				if (codInformePlantillaModified) {
					if (codInformePlantillaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,codInformePlantilla);
					}
					iIndex++;
				}
				if (nodoModified) {
					if (nodoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,nodo);
					}
					iIndex++;
				}
				if (correoModified) {
					if (correoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,correo);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				if (idCorreoGrupoModified) {
					if (idCorreoGrupoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idCorreoGrupo);
					}
					iIndex++;
				}
				if (idCorreoElectronicoModified) {
					if (idCorreoElectronicoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idCorreoElectronico);
					}
					iIndex++;
				}
				
				/**
				* Tratamiento de bloqueo optimista: el valor avanza de 1 a 99 y vuelve a 1.
				*/
				if(optimistLock < 99) {
					// Example: a held lock of 5 sends 6, 98 sends 99, and a held lock of 99 or any
					// value above it sends 1.
					lNextOptimistLock = optimistLock+1;
				} else {
					lNextOptimistLock = 1;
				}
				
				// After the SET values come the new lock, then the id and the old lock for the
				// WHERE; this order must match the SQL text built above.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idInfPlanCorreo);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				
				// Zero rows means no row has both this id and the held lock. The exception skips
				// the lines below, so the held lock and the flags stay unchanged.
				if ( psUpdate.executeUpdate() == 0 ) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_PLAN_CORREO");
				}
			} finally {
				
				if (psUpdate!=null) psUpdate.close();
			}
			// Only after success does the object adopt the new version, so a second update in a
			// row matches the row just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Removes the row only when both id and lock match, and throws on a zero-row result. After
	 * success the object keeps its values and has every column flagged modified.
	 */
	public boolean delete(Connection _connection) throws SQLException,
		GcgcCorruptedRegisterException {
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			
			ps.setLong(iIndex,idInfPlanCorreo);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			
			if ( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_PLAN_CORREO");
			}
		} finally {
			
			if (ps!=null) ps.close();
			
		}
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the id; otherwise returns a new object filled by loadResultSet
	 * with no column flagged modified. Only the first row of the result is read.
	 */
	public static CenbdtInfPlanCorreo read(Connection _connection, long _idInfPlanCorreo) throws SQLException {
		
		CenbdtInfPlanCorreo refCenbdtInfPlanCorreo = new CenbdtInfPlanCorreo();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		
		ps = _connection.prepareStatement("SELECT * FROM CENBDT_INF_PLAN_CORREO WHERE ID_INF_PLAN_CORREO=?");
		ps.setLong(iIndex,_idInfPlanCorreo);
		iIndex ++;
		
		rs = ps.executeQuery();
		if (rs.next()) {
			
			refCenbdtInfPlanCorreo.loadResultSet(rs);
			
		}else {
			
			refCenbdtInfPlanCorreo = null;
			
		}
		
		ps.close();
		return refCenbdtInfPlanCorreo ;
		
	}
	/**
	 * Reads by column name from the cursor's current row, so the result set must already be
	 * positioned; it can come from any query that selects these column names.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		
		idInfPlanCorreo = _rs.getLong("ID_INF_PLAN_CORREO");
		// wasNull has to follow each getter directly, because primitive getters return 0 for SQL
		// NULL.
		idInfPlanCorreoNull = _rs.wasNull();
		
		codInformePlantilla = _rs.getLong("COD_INFORME_PLANTILLA");
		codInformePlantillaNull = _rs.wasNull();
		
		nodo = _rs.getLong("NODO");
		nodoNull = _rs.wasNull();
		
		correo = _rs.getString("CORREO");
		correoNull = _rs.wasNull();
		
		// getDate is called twice, and the value is copied into a new java.sql.Date from its
		// milliseconds. In both branches the last getDate call reads this column, which is what
		// the wasNull below refers to.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		
		if (_rs.getDate("UPDATE_DATE") != null) {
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
		
		idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
		idCorreoGrupoNull = _rs.wasNull();
		
		idCorreoElectronico = _rs.getLong("ID_CORREO_ELECTRONICO");
		idCorreoElectronicoNull = _rs.wasNull();
		
		// Clearing the flags makes the loaded state the baseline, so update sends only later
		// changes.
		resetModifiedFlags();	}
	/**
	 * Appends _where and _sort as given, each only when it is non-blank, and loads every row into
	 * a new object; no match yields an empty Vector. The cursor and statement are closed before
	 * returning.
	 */
	static public java.util.Vector search (Connection _connection, String _where, String _sort) throws SQLException{
		
		String query = "SELECT * FROM CENBDT_INF_PLAN_CORREO ";
		if (_where != null && _where.trim().length()>0){
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length()>0){
			query += " ORDER BY " + _sort + " ";
		}
		
		// Saco el statement directamente de la conexion para que no utilice el pool.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenbdtInfPlanCorreoes = new java.util.Vector();
		
		while (ls_rs.next()){
			CenbdtInfPlanCorreo myCenbdtInfPlanCorreo = new CenbdtInfPlanCorreo();
			myCenbdtInfPlanCorreo.loadResultSet(ls_rs);
			myCenbdtInfPlanCorreoes.addElement(myCenbdtInfPlanCorreo);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtInfPlanCorreoes;
	}
	
	/**
	 * Unlike search, leaves the statement and result set open inside the returned iterator; the
	 * caller has to call close on it.
	 */
	static public ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws SQLException{
		
		String query = "SELECT * FROM CENBDT_INF_PLAN_CORREO ";
		if (_where != null && _where.trim().length()>0){
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length()>0){
			query += " ORDER BY " + _sort + " ";
		}
		
		// Saco el statement directamente de la conexion para que no utilice el pool.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInfPlanCorreoes = new SQLIterator(ls_rs);
		return itCenbdtInfPlanCorreoes;
	}
	
	/**
	 * COUNT(*) yields exactly one row even when nothing matches, so next() is called without a
	 * check and an empty match gives 0.
	 */
	static public long countByCriteria (Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INF_PLAN_CORREO ";
		if (_where != null && _where.trim().length()>0){
			query += "WHERE " + _where + " ";
		}
		// Saco el statement directamente de la conexion para que no utilice el pool.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * SUM over no rows or over only NULLs is SQL NULL, which getDouble reports as 0.0, so an empty
	 * match and a true zero return the same value.
	 */
	private static double sumByCriteria (Connection _connection, String _where, String _columnName) throws SQLException{
		String query =  "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INF_PLAN_CORREO ";
		if (_where != null && _where.trim().length()>0){
			query += "WHERE " + _where + " ";
		}
		// Saco el statement directamente de la conexion para que no utilice el pool.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * _function and _columnName are inserted into the SQL text as given. The result is null when
	 * no row comes back or the aggregate is NULL. BigDecimal results become Double, Timestamp
	 * results become java.sql.Date, and other types pass through unchanged.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		
		String query =  "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INF_PLAN_CORREO ";
		if (_where != null && _where.trim().length()>0){
			query += "WHERE " + _where + " ";
		}
		
		// Saco el statement directamente de la conexion para que no utilice el pool.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		
		if ( ls_rs.next() ){
			obj_result = ls_rs.getObject("CALCULATION");
			/* NUMERIC RESULTS AS DOUBLE, TIMESTAMPS AS DATE */
			if ( obj_result instanceof java.math.BigDecimal ){
				obj_result = new Double (((java.math.BigDecimal)obj_result).doubleValue());	
			} else {
				if ( obj_result instanceof java.sql.Timestamp ){
					obj_result = new java.sql.Date (((java.sql.Timestamp)obj_result).getTime());	
				}
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	* Obtiene el valor maximo de la columna según un criterio determinado
	*/
	public static Object maxByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MAX");
	}
	/**
	* Obtiene el valor minimo de la columna según un criterio determinado
	*/
	public static Object minByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Takes the next value of the CENBDT_SEQ_INF_PLAN_CORREO sequence through the DUAL table and
	 * stores it as the id, flagging it modified so insert includes it. If no row comes back, the
	 * id is left as it was. Call this before insert, since insert assigns no id itself.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs=null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs=st.executeQuery("SELECT CENBDT_SEQ_INF_PLAN_CORREO.NEXTVAL FROM DUAL");
			if (rs.next()){
				setIdInfPlanCorreo (rs.getLong(1));
			}
			
			rs.close();
		}finally {
			if (st!=null) st.close();
		}
	}
	
	/**
	 * Borrows a connection from the Pool singleton only for the sequence read and hands it back in
	 * finally, even when the query throws; nothing is written to the table here.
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
	 * Reads one row ahead: ne holds whether the cursor sits on a row that has not yet been
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		
		boolean ne;
		
		/**
		 * The constructor already moves to the first row, so an empty result makes hasNext false
		 * immediately.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		
		/**
		 * Loads the current row, then advances the cursor; past the last row it throws
		 * NoSuchElementException instead of returning null.
		 */
		public Object next() throws SQLException {
			if (hasNext()){
				CenbdtInfPlanCorreo myCenbdtInfPlanCorreo = new CenbdtInfPlanCorreo();
				myCenbdtInfPlanCorreo.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtInfPlanCorreo;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}
		public void close() throws SQLException{
			// The statement is reached through rs.getStatement() and closed here; for an iterator
			// from searchIterator, this is where that statement gets closed.
			rs.getStatement().close();
			rs.close();
		}
	}
}
