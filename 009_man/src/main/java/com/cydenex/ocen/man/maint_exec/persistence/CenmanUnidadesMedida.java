/*
 * Maps rows of table CENMAN_UNIDADES_MEDIDA to objects and back over plain JDBC. Each instance
 * holds one row's eight columns plus two bit masks: one marks the columns that are SQL NULL, the
 * other marks the columns changed since the last load or write. Setters update both masks, and
 * insert and update bind only the marked columns. Static methods read one row by id, search, count
 * and aggregate with caller-supplied WHERE text. Insert, update and delete keep an OPTIMIST_LOCK
 * counter, which update and delete match in their WHERE clause.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

/**
* CENMAN_UNIDADES_MEDIDA
*/

public class CenmanUnidadesMedida {
	/**
	 * Fixed insert used by insertAll; insertAll binds its placeholders in this column order, with
	 * ID_UNIDADES_MEDIDA seventh and OPTIMIST_LOCK last, so the two must stay in step.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_UNIDADES_MEDIDA(CODIGO,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_UNIDADES_MEDIDA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the id and the lock value held in memory, so it removes nothing once the stored
	 * lock differs from it.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_UNIDADES_MEDIDA WHERE ID_UNIDADES_MEDIDA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_UNIDADES_MEDIDA WHERE ID_UNIDADES_MEDIDA=?";
	/**
	 * Bit positions shared by both masks: CODIGO 0x01, DESCRIPCION 0x02, CREATE_DATE 0x04,
	 * UPDATE_DATE 0x08, UPDATE_USER 0x10, UPDATE_PROGRAM 0x20, OPTIMIST_LOCK 0x40,
	 * ID_UNIDADES_MEDIDA 0x80.
	 */
	private String codigo;
	private String descripcion;
	private java.sql.Date createDate;
	private java.sql.Date updateDate;
	private String updateUser;
	private String updateProgram;
	/**
	 * Primitive longs cannot hold null, so for the lock and the id only the mask records nullness,
	 * and their setNull methods store 0.
	 */
	private long optimistLock;
	private long idUnidadesMedida;
	/**
	 * Starts as -1, with all eight bits set, so a new object reports every column as null until a
	 * setter or loadResultSet clears the bit; insertAll on a fresh object therefore binds NULL
	 * everywhere except the lock.
	 */
	private byte __flagsNul=-1;
	/**
	 * Starts at 0, so no column counts as changed and insert on a fresh object writes only
	 * OPTIMIST_LOCK.
	 */
	private byte __flagsMod = 0;
	public CenmanUnidadesMedida(){
	}

	/**
	 * Returns an empty string both for a null field and for the literal text null, so an empty
	 * result does not tell which case holds; isNullCodigo gives the real state.
	 */
	public java.lang.String getCodigo() {
			if(codigo  == null)return "";
			if(codigo.equals("null"))return "";
			return codigo;
	}
	public void setCodigo(java.lang.String _codigo) {
		codigo = _codigo;
		__flagsMod |= 0x00000001;
		// The null flag follows the argument: null sets bit 0x01, anything else clears it through
		// the mask 0xFFFFFFFE. The modified bit is set either way.
		__flagsNul = (codigo == null ? (byte)(__flagsNul | 0x00000001) : (byte)(__flagsNul & 0xFFFFFFFE));
	}
	public void setNullCodigo(){
		codigo = null;
		__flagsMod |= 0x00000001;
		__flagsNul |= 0x00000001;
	}
	public boolean isNullCodigo(){
		return (__flagsNul & 0x00000001) != 0;
	}
	public java.lang.String getDescripcion() {
			if(descripcion  == null)return "";
			if(descripcion.equals("null"))return "";
			return descripcion;
	}
	public void setDescripcion(java.lang.String _descripcion) {
		descripcion = _descripcion;
		__flagsMod |= 0x00000002;
		__flagsNul = (descripcion == null ? (byte)(__flagsNul | 0x00000002) : (byte)(__flagsNul & 0xFFFFFFFD));
	}
	public void setNullDescripcion(){
		descripcion = null;
		__flagsMod |= 0x00000002;
		__flagsNul |= 0x00000002;
	}
	public boolean isNullDescripcion(){
		return (__flagsNul & 0x00000002) != 0;
	}
	/**
	 * Returns the stored reference as is, or null when the column is null.
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(java.sql.Date _createDate) {
		// The stored value and its null flag come from the result of
		// SQLLanguageHelper.simpleDateWithoutTime, not from the raw argument;
		// setCreateDateExtended below keeps the argument unchanged.
		createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 0x00000004;
		__flagsNul = (createDate == null ? (byte)(__flagsNul | 0x00000004) : (byte)(__flagsNul & 0xFFFFFFFB));
	}
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		__flagsMod |= 0x00000004;
		__flagsNul = (createDate == null ? (byte)(__flagsNul | 0x00000004) : (byte)(__flagsNul & 0xFFFFFFFB));
	}
	public void setNullCreateDate(){
		createDate = null;
		__flagsMod |= 0x00000004;
		__flagsNul |= 0x00000004;
	}
	public boolean isNullCreateDate(){
		return (__flagsNul & 0x00000004) != 0;
	}
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 0x00000008;
		__flagsNul = (updateDate == null ? (byte)(__flagsNul | 0x00000008) : (byte)(__flagsNul & 0xFFFFFFF7));
	}
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		__flagsMod |= 0x00000008;
		__flagsNul = (updateDate == null ? (byte)(__flagsNul | 0x00000008) : (byte)(__flagsNul & 0xFFFFFFF7));
	}
	public void setNullUpdateDate(){
		updateDate = null;
		__flagsMod |= 0x00000008;
		__flagsNul |= 0x00000008;
	}
	public boolean isNullUpdateDate(){
		return (__flagsNul & 0x00000008) != 0;
	}
	public java.lang.String getUpdateUser() {
			if(updateUser  == null)return "";
			if(updateUser.equals("null"))return "";
			return updateUser;
	}
	public void setUpdateUser(java.lang.String _updateUser) {
		updateUser = _updateUser;
		__flagsMod |= 0x00000010;
		__flagsNul = (updateUser == null ? (byte)(__flagsNul | 0x00000010) : (byte)(__flagsNul & 0xFFFFFFEF));
	}
	public void setNullUpdateUser(){
		updateUser = null;
		__flagsMod |= 0x00000010;
		__flagsNul |= 0x00000010;
	}
	public boolean isNullUpdateUser(){
		return (__flagsNul & 0x00000010) != 0;
	}
	public java.lang.String getUpdateProgram() {
			if(updateProgram  == null)return "";
			if(updateProgram.equals("null"))return "";
			return updateProgram;
	}
	public void setUpdateProgram(java.lang.String _updateProgram) {
		updateProgram = _updateProgram;
		__flagsMod |= 0x00000020;
		__flagsNul = (updateProgram == null ? (byte)(__flagsNul | 0x00000020) : (byte)(__flagsNul & 0xFFFFFFDF));
	}
	public void setNullUpdateProgram(){
		updateProgram = null;
		__flagsMod |= 0x00000020;
		__flagsNul |= 0x00000020;
	}
	public boolean isNullUpdateProgram(){
		return (__flagsNul & 0x00000020) != 0;
	}
	public long getOptimistLock() {
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		__flagsMod |= 0x00000040;
		// Clears only bit 0x40, so the lock reads as non-null after any explicit value, including
		// 0.
		__flagsNul &=  (byte)(__flagsNul & 0xFFFFFFBF);
	}
	public void setNullOptimistLock(){
		optimistLock = 0;
		__flagsMod |= 0x00000040;
		__flagsNul |= 0x00000040;
	}
	/**
	 * Sums OPTIMIST_LOCK over the rows matching the WHERE text; sumByCriteria explains why no
	 * matching row yields 0.
	 */
	public static double sumOptimistLock(java.sql.Connection _c, java.lang.String _where)throws java.sql.SQLException{
		return (double)sumByCriteria(_c, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return (__flagsNul & 0x00000040) != 0;
	}
	public long getIdUnidadesMedida() {
		return idUnidadesMedida;
	}
	public void setIdUnidadesMedida(long _idUnidadesMedida) {
		idUnidadesMedida = _idUnidadesMedida;
		__flagsMod |= 0x00000080;
		// Clears only bit 0x80, marking the id non-null; newId relies on this so that the
		// generated id is written.
		__flagsNul &=  (byte)(__flagsNul & 0xFFFFFF7F);
	}
	public void setNullIdUnidadesMedida(){
		idUnidadesMedida = 0;
		__flagsMod |= 0x00000080;
		__flagsNul |= 0x00000080;
	}
	public static double sumIdUnidadesMedida(java.sql.Connection _c, java.lang.String _where)throws java.sql.SQLException{
		return (double)sumByCriteria(_c, _where, "ID_UNIDADES_MEDIDA");
	}
	public boolean isNullIdUnidadesMedida(){
		return (__flagsNul & 0x00000080) != 0;
	}
	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified
	 * and a later insert writes all of them. Strings pass through the getters, so a literal null
	 * text becomes an empty string. Dates pass through setCreateDate and setUpdateDate even if
	 * they were set with the Extended variants.
	 */
	public CenmanUnidadesMedida copy(){
		CenmanUnidadesMedida newObj = new  CenmanUnidadesMedida();
		 if((__flagsNul & 0x00000001) != 0)
			newObj.setNullCodigo();
		 else
		 	newObj.setCodigo(getCodigo());
		 if((__flagsNul & 0x00000002) != 0)
			newObj.setNullDescripcion();
		 else
		 	newObj.setDescripcion(getDescripcion());
		 if((__flagsNul & 0x00000004) != 0)
			newObj.setNullCreateDate();
		 else
		 	newObj.setCreateDate(getCreateDate());
		 if((__flagsNul & 0x00000008) != 0)
			newObj.setNullUpdateDate();
		 else
		 	newObj.setUpdateDate(getUpdateDate());
		 if((__flagsNul & 0x00000010) != 0)
			newObj.setNullUpdateUser();
		 else
		 	newObj.setUpdateUser(getUpdateUser());
		 if((__flagsNul & 0x00000020) != 0)
			newObj.setNullUpdateProgram();
		 else
		 	newObj.setUpdateProgram(getUpdateProgram());
		 if((__flagsNul & 0x00000040) != 0)
			newObj.setNullOptimistLock();
		 else
		 	newObj.setOptimistLock(getOptimistLock());
		 if((__flagsNul & 0x00000080) != 0)
			newObj.setNullIdUnidadesMedida();
		 else
		 	newObj.setIdUnidadesMedida(getIdUnidadesMedida());
		return newObj;
	}
	/**
	 * Clears all eight modified bits, leaving __flagsMod at 0. It runs after a successful write
	 * and at the end of loadResultSet, so later writes send only what changed afterwards.
	 */
	protected void resetModifiedFlags(){
		__flagsMod &= (byte)(__flagsMod & 0xFFFFFFFE);
		__flagsMod &= (byte)(__flagsMod & 0xFFFFFFFD);
		__flagsMod &= (byte)(__flagsMod & 0xFFFFFFFB);
		__flagsMod &= (byte)(__flagsMod & 0xFFFFFFF7);
		__flagsMod &= (byte)(__flagsMod & 0xFFFFFFEF);
		__flagsMod &= (byte)(__flagsMod & 0xFFFFFFDF);
		__flagsMod &= (byte)(__flagsMod & 0xFFFFFFBF);
		__flagsMod &= (byte)(__flagsMod & 0xFFFFFF7F);
	}
	/**
	 * Marks all eight columns as changed; delete calls it so the same object can be written back
	 * with every column.
	 */
	protected void setModifiedFlags(){
		__flagsMod |= 0x00000001;
		__flagsMod |= 0x00000002;
		__flagsMod |= 0x00000004;
		__flagsMod |= 0x00000008;
		__flagsMod |= 0x00000010;
		__flagsMod |= 0x00000020;
		__flagsMod |= 0x00000040;
		__flagsMod |= 0x00000080;
	}
	/**
	 * Inserts only the columns whose modified bit is set, in bit order, then always appends
	 * OPTIMIST_LOCK with value 1; bit 0x40 is not consulted. Example: with only setCodigo and
	 * newId called, the statement is INSERT INTO CENMAN_UNIDADES_MEDIDA(
	 * "CODIGO","ID_UNIDADES_MEDIDA","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(java.sql.Connection _c) throws java.sql.SQLException{
		StringBuffer strColumns = new StringBuffer(119);
		StringBuffer strValues = new StringBuffer(24);
		// Holds a space before the first entry and a comma after it, so neither list needs
		// trimming.
		char cFirstTime = ' ';
		if((__flagsMod & 0x00000001) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if((__flagsMod & 0x00000002) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if((__flagsMod & 0x00000004) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if((__flagsMod & 0x00000008) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if((__flagsMod & 0x00000010) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if((__flagsMod & 0x00000020) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if((__flagsMod & 0x00000080) != 0){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UNIDADES_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// The lock column is appended unconditionally, so an object with no modified column still
		// produces a valid one-column insert.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence =
			new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_UNIDADES_MEDIDA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		// Binding must walk the columns in exactly the order they were appended above; iIndex
		// advances only for listed columns, which keeps placeholders and values aligned.
		int iIndex = 1;
		try{
			ps = _c.prepareStatement(strSentence.toString());
			if((__flagsMod & 0x00000001) != 0){
				if((__flagsNul & 0x00000001) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codigo);
				iIndex++;
			}
			if((__flagsMod & 0x00000002) != 0){
				if((__flagsNul & 0x00000002) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, descripcion);
				iIndex++;
			}
			if((__flagsMod & 0x00000004) != 0){
				if((__flagsNul & 0x00000004) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,  new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if((__flagsMod & 0x00000008) != 0){
				if((__flagsNul & 0x00000008) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,  new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if((__flagsMod & 0x00000010) != 0){
				if((__flagsNul & 0x00000010) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if((__flagsMod & 0x00000020) != 0){
				if((__flagsNul & 0x00000020) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if((__flagsMod & 0x00000080) != 0){
				if((__flagsNul & 0x00000080) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else	ps.setLong(iIndex, idUnidadesMedida);
				iIndex++;
			}
			// New rows start with lock 1. The field is set before executeUpdate, so it reads 1
			// even if the statement throws, while the modified flags are cleared only after
			// success.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally{
			if(ps != null)ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes every column regardless of the modified bits, choosing NULL or the value by the null
	 * mask. The lock is again forced to 1.
	 */
	public boolean insertAll(java.sql.Connection _c) throws java.sql.SQLException{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _c.prepareStatement(SQL_INSERT_ALL);
			if((__flagsNul & 0x00000001) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codigo);
			iIndex++;
			if((__flagsNul & 0x00000002) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, descripcion);
			iIndex++;
			if((__flagsNul & 0x00000004) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,  new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if((__flagsNul & 0x00000008) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,  new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if((__flagsNul & 0x00000010) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if((__flagsNul & 0x00000020) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if((__flagsNul & 0x00000080) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else	ps.setLong(iIndex, idUnidadesMedida);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally{
			if(ps != null)ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Updates only the modified columns plus the next lock value, guarded by the current id and
	 * lock in the WHERE clause. If no data column is marked, nothing is sent and the method still
	 * returns true. Zero affected rows raise GcgcCorruptedRegisterException, and the lock and
	 * modified flags stay as they were.
	 */
	public boolean update(java.sql.Connection _c) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(135);
		char cFirstTime = ' ';
		// Tracks whether any data column is marked; bit 0x40 is not checked, so changing only the
		// lock never produces a statement.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if((__flagsMod & 0x00000001) != 0){
			strSet.append(cFirstTime);
			strSet.append("CODIGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 0x00000002) != 0){
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 0x00000004) != 0){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 0x00000008) != 0){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 0x00000010) != 0){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 0x00000020) != 0){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 0x00000080) != 0){
			strSet.append(cFirstTime);
			strSet.append("ID_UNIDADES_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock is always part of the SET list, preceded by a comma when data columns come
		// before it.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if(hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENMAN_UNIDADES_MEDIDA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_UNIDADES_MEDIDA=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _c.prepareStatement(strSentence.toString());
				if((__flagsMod & 0x00000001) != 0){
					if((__flagsNul & 0x00000001) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codigo);
					iIndex ++;
				}
				if((__flagsMod & 0x00000002) != 0){
					if((__flagsNul & 0x00000002) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, descripcion);
					iIndex ++;
				}
				if((__flagsMod & 0x00000004) != 0){
					if((__flagsNul & 0x00000004) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,  new java.sql.Timestamp(createDate.getTime()));
					iIndex ++;
				}
				if((__flagsMod & 0x00000008) != 0){
					if((__flagsNul & 0x00000008) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,  new java.sql.Timestamp(updateDate.getTime()));
					iIndex ++;
				}
				if((__flagsMod & 0x00000010) != 0){
					if((__flagsNul & 0x00000010) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex ++;
				}
				if((__flagsMod & 0x00000020) != 0){
					if((__flagsNul & 0x00000020) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex ++;
				}
				if((__flagsMod & 0x00000080) != 0){
					if((__flagsNul & 0x00000080) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else	psUpdate.setLong(iIndex, idUnidadesMedida);
					iIndex ++;
				}
				// The lock cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any higher
				// value restarts at 1.
				if(optimistLock < 99)lNextOptimistLock = optimistLock + 1;
				else	lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex ++;
				// The WHERE clause binds the in-memory id, the same value placed in the SET list
				// if the id was modified, and the lock as it was before this update.
				psUpdate.setLong(iIndex, idUnidadesMedida);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// No matching row means either that the id is absent or that the stored lock
				// differs from the one held here, for example after another update has already
				// incremented it.
				if(psUpdate.executeUpdate() == 0)throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_UNIDADES_MEDIDA");
			}
			finally{
				if(psUpdate != null)psUpdate.close();
			}
			// The new lock is stored only after the row was written, so this object's next update
			// is checked against the incremented value.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Deletes by id and current lock, and raises GcgcCorruptedRegisterException when nothing
	 * matches. After success all columns are marked modified, so a later insert on this object
	 * writes every column.
	 */
	public boolean delete(java.sql.Connection _c) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _c.prepareStatement(SQL_DELETE);
				ps.setLong(iIndex, idUnidadesMedida);
				iIndex ++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_UNIDADES_MEDIDA");
		}
		finally{
			if(ps != null)ps.close();
		}
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns a loaded object for the given id, or null when no row matches. The result has no
	 * modified bits, so an immediate update sends nothing.
	 */
	public static CenmanUnidadesMedida read (java.sql.Connection _c, long _idUnidadesMedida) throws java.sql.SQLException {
		CenmanUnidadesMedida refCenmanUnidadesMedida = new CenmanUnidadesMedida();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _c.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idUnidadesMedida);
		iIndex ++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next ()) {
			refCenmanUnidadesMedida.loadResultSet(rs);
		} else {
			refCenmanUnidadesMedida = null;
		}
		ps.close ();
		return refCenmanUnidadesMedida;
	}
	/**
	 * Fills every field from the current row without advancing the cursor, sets each null bit from
	 * wasNull, then clears all modified bits. The caller must already have moved the cursor onto a
	 * row with next.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException{
		codigo = _rs.getString("CODIGO");
				__flagsNul = (byte)(_rs.wasNull() ? (byte)(__flagsNul | 0x00000001) : (byte)(__flagsNul & 0xFFFFFFFE));
		descripcion = _rs.getString("DESCRIPCION");
				__flagsNul = (byte)(_rs.wasNull() ? (byte)(__flagsNul | 0x00000002) : (byte)(__flagsNul & 0xFFFFFFFD));
		// The date is copied into a new java.sql.Date. The wasNull check below reflects the last
		// getDate call, which returned null exactly when the branch chose null, so the flag
		// matches the field.
		if(_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
				__flagsNul = (byte)(_rs.wasNull() ? (byte)(__flagsNul | 0x00000004) : (byte)(__flagsNul & 0xFFFFFFFB));
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
				__flagsNul = (byte)(_rs.wasNull() ? (byte)(__flagsNul | 0x00000008) : (byte)(__flagsNul & 0xFFFFFFF7));
		updateUser = _rs.getString("UPDATE_USER");
				__flagsNul = (byte)(_rs.wasNull() ? (byte)(__flagsNul | 0x00000010) : (byte)(__flagsNul & 0xFFFFFFEF));
		updateProgram = _rs.getString("UPDATE_PROGRAM");
				__flagsNul = (byte)(_rs.wasNull() ? (byte)(__flagsNul | 0x00000020) : (byte)(__flagsNul & 0xFFFFFFDF));
		// getLong yields 0 for SQL NULL, so the null bit is the only record of a null lock or id.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
				__flagsNul = (byte)(_rs.wasNull() ? (byte)(__flagsNul | 0x00000040) : (byte)(__flagsNul & 0xFFFFFFBF));
		idUnidadesMedida = _rs.getLong("ID_UNIDADES_MEDIDA");
				__flagsNul = (byte)(_rs.wasNull() ? (byte)(__flagsNul | 0x00000080) : (byte)(__flagsNul & 0xFFFFFF7F));
		resetModifiedFlags();
	}
	/**
	 * Runs SELECT * with the WHERE and ORDER BY text appended verbatim when non-blank, and returns
	 * a Vector of loaded objects, empty when no row matches. Example: where ID_UNIDADES_MEDIDA >
	 * 10 and sort CODIGO give SELECT * FROM CENMAN_UNIDADES_MEDIDA WHERE ID_UNIDADES_MEDIDA > 10
	 * ORDER BY CODIGO.
	 */
	public static java.util.Vector search(java.sql.Connection _c,
							   java.lang.String _where, java.lang.String _sort) throws java.sql.SQLException {
		String query =  "SELECT * FROM CENMAN_UNIDADES_MEDIDA ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _c.createStatement ();
		java.sql.ResultSet ls_rs = myStatement.executeQuery (query);
		java.util.Vector myCenmanUnidadesMedidaes = new java.util.Vector();
		while (ls_rs.next()) {
			CenmanUnidadesMedida myCenmanUnidadesMedida = new CenmanUnidadesMedida ();
			myCenmanUnidadesMedida.loadResultSet(ls_rs);
			myCenmanUnidadesMedidaes.addElement(myCenmanUnidadesMedida);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanUnidadesMedidaes;
	}
	/**
	 * Builds the same query as search but returns an iterator over the still-open ResultSet,
	 * loading objects one at a time. The statement stays open until the caller closes the
	 * iterator.
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _c,
							             java.lang.String _where, java.lang.String _sort) throws java.sql.SQLException {
		String query =  "SELECT * FROM CENMAN_UNIDADES_MEDIDA ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _c.createStatement ();
		java.sql.ResultSet ls_rs = myStatement.executeQuery (query);
		isf.persistence.ISQLIterator itCenmanUnidadesMedidaes = new SQLIterator (ls_rs);
		return itCenmanUnidadesMedidaes;
	}
	/**
	 * Counts the rows matching the optional WHERE text; COUNT(*) always yields one row, so next is
	 * called once without a check.
	 */
	public static long countByCriteria(java.sql.Connection _c, java.lang.String _where)throws java.sql.SQLException{
		String query =  "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_UNIDADES_MEDIDA ";
		 if (_where != null && _where.trim().length() > 0)
			 query += "WHERE " + _where + " ";
		 java.sql.Statement myStatement = _c.createStatement ();
		 java.sql.ResultSet ls_rs = myStatement.executeQuery (query);
		 ls_rs.next();
		 long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		 ls_rs.close();
		 myStatement.close();
		 return ll_recordCount;
	}
	/**
	 * Returns the SUM of the named column as a double. When no row matches, SUM is SQL NULL and
	 * getDouble reports 0, so a zero total and an empty match look the same.
	 */
	private static double sumByCriteria(java.sql.Connection _c, java.lang.String _where, java.lang.String _columnName)throws java.sql.SQLException{
		String query =  "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_UNIDADES_MEDIDA ";
		 if (_where != null && _where.trim().length() > 0)
			 query += "WHERE " + _where + " ";
		 java.sql.Statement myStatement = _c.createStatement ();
		 java.sql.ResultSet ls_rs = myStatement.executeQuery (query);
		 ls_rs.next();
		 double  ld_sumatory = ls_rs.getDouble("SUMATORY");
		 ls_rs.close();
		 myStatement.close();
		 return ld_sumatory;
	}
	/**
	 * Applies the given aggregate function to the column. A BigDecimal result becomes a Double and
	 * a Timestamp becomes a java.sql.Date; other types come back as the driver returns them, and
	 * null comes back when there is no row or the aggregate is null.
	 */
	private static Object functionByCriteria(java.sql.Connection _c, java.lang.String _where, java.lang.String _columnName,java.lang.String _function)throws java.sql.SQLException{
		String query =  "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_UNIDADES_MEDIDA ";
		 if (_where != null && _where.trim().length() > 0)
			 query += "WHERE " + _where + " ";
		 java.sql.Statement myStatement = _c.createStatement();
		 java.sql.ResultSet ls_rs = myStatement.executeQuery (query);
		 Object obj_result = null;
		 if(ls_rs.next()){
			 obj_result = ls_rs.getObject("CALCULATION");
			 if(obj_result instanceof java.math.BigDecimal){
				 obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			 }else if( obj_result instanceof java.sql.Timestamp ){
				 obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			 }
		 }
		 ls_rs.close();
		 myStatement.close();
		 return obj_result;
	}
	/**
	 * Returns MAX of any column named by the caller, converted as in functionByCriteria; for
	 * example, a MAX over OPTIMIST_LOCK that the driver returns as BigDecimal arrives as a Double.
	 */
	public static Object maxByCriteria(java.sql.Connection _c, java.lang.String _where, java.lang.String _columnName)throws java.sql.SQLException{
		return functionByCriteria(_c, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(java.sql.Connection _c, java.lang.String _where, java.lang.String _columnName)throws java.sql.SQLException{
		return functionByCriteria(_c, _where, _columnName, "MIN");
	}
	/**
	 * Obtiene un identificador nuevo
	*/
	public void newId(java.sql.Connection _c) throws java.sql.SQLException{
		// Asks the default sequence generator for a value of CENMAN_SEQ_UNIDADES_MEDIDA, passing
		// this class name, and stores it through the setter, so the id is marked modified and
		// non-null and insert includes it.
		setIdUnidadesMedida(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_UNIDADES_MEDIDA", getClass().getName(), _c));
	}
	/**
	 * Obtiene un identificador nuevo
	*/
	public void newId() throws java.sql.SQLException{
		// Borrows a connection from the shared Pool for the lookup and returns it in finally, even
		// when newId throws.
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null)
				refPool.freeConnection (conn);
		}
	}
	/**
	 * Reads one row ahead: the constructor moves to the first row, ne records whether a current
	 * row exists, and next loads that row before advancing.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator{
		java.sql.ResultSet rs;
		boolean ne;
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext()throws java.sql.SQLException{
			return ne;
		}
		public Object next()throws  java.sql.SQLException{
			if(hasNext()){
				CenmanUnidadesMedida myCenmanUnidadesMedida = new CenmanUnidadesMedida();
				myCenmanUnidadesMedida.loadResultSet(rs);
				// Advancing only after loading keeps ne true exactly while an unread row is under
				// the cursor; once it is false, next throws NoSuchElementException.
				ne = rs.next();
				return myCenmanUnidadesMedida;
			}
			else
				throw new java.util.NoSuchElementException();

		}
		/**
		 * Closes the Statement behind the ResultSet and then the ResultSet itself. Callers of
		 * searchIterator need this call, because nothing else in this class closes that statement.
		 */
		public void close()throws java.sql.SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}
}
