/*
 * Maps one row of table CENMAM_GROUP_ADVISES to a Java object and moves it to and from the
 * database over a JDBC Connection. Each column is held as a value field plus a null flag and a
 * modified flag. Setters raise the modified flag, and insert and update build their SQL from only
 * the modified columns, binding parameters in one fixed column order. OPTIMIST_LOCK works as a
 * version counter: inserts write 1, and update and delete match on the held value, with update
 * advancing it. read, search, searchIterator and loadResultSet fill objects from rows and then
 * clear the modified flags, so a loaded object that is then updated writes only the later changes.
 * Static helpers count, sum and aggregate rows using WHERE text supplied by the caller.
 */
package com.cydenex.ocen.mam.measures.persistence;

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
 * A new instance has every column null and unmodified, so calling insert on a fresh object writes
 * only CREATE_DATE, which insert stamps with the current time, and OPTIMIST_LOCK.
 */
public class CenmamGroupAdvises
{

/** SQL INSERT instruction */
private final static String 	SQL_INSERT_ALL="INSERT INTO CENMAM_GROUP_ADVISES(ID_GROUP_ADVISE,STR_ACTION,DATE_AVISE_TS,ID_SECUENCIAL_ELEMENTOS,ID_ELEM_ARBOL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,LIST_PARAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
/** SQL DELETE instruction */
private final static String 	SQL_DELETE="DELETE FROM CENMAM_GROUP_ADVISES WHERE ID_GROUP_ADVISE=? AND OPTIMIST_LOCK=?";
/** SQL SELECT instruction */
private final static String 	SQL_READ="SELECT * FROM CENMAM_GROUP_ADVISES WHERE ID_GROUP_ADVISE=?";

	/** idGroupAdvise */
	private long idGroupAdvise;
	/**
	 * Null flag, true until a setter stores a value; for the long columns the value field holds 0
	 * while the flag is true, so check the flag rather than the number.
	 */
	private boolean idGroupAdviseNull=true;
	/**
	 * Modified flag, set by every setter and setNull method and read by insert and update to
	 * choose which columns go into the statement; resetModifiedFlags clears it.
	 */
	private boolean idGroupAdviseModified=false;

	/** strAction */
	private String strAction;
	private boolean strActionNull=true;
	private boolean strActionModified=false;

	/** dateAviseTs */
	private Timestamp dateAviseTs;
	private boolean dateAviseTsNull=true;
	private boolean dateAviseTsModified=false;

	/** idSecuencialElementos */
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull=true;
	private boolean idSecuencialElementosModified=false;

	/** idElemArbol */
	private String idElemArbol;
	private boolean idElemArbolNull=true;
	private boolean idElemArbolModified=false;

	/** createDate */
	private java.sql.Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;

	/** updateDate */
	private java.sql.Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;

	/** updateUser */
	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;

	/** updateProgram */
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;

	/** optimistLock */
	private long optimistLock;
	/**
	 * Version counter for the row; insert and insertAll set it to 1, and update bumps it only
	 * after a successful write.
	 */
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	/** listParam */
	private String listParam;
	private boolean listParamNull=true;
	private boolean listParamModified=false;

// PROPIEDADES GETTER/SETTER

	/** Getter for property idGroupAdvise. */
	public long getIdGroupAdvise(){
		return idGroupAdvise;
	}

	/** Setter for property idGroupAdvise. */
	public void setIdGroupAdvise(long _idGroupAdvise){
		idGroupAdvise=_idGroupAdvise;
		idGroupAdviseModified=true;
		// A long setter always clears the null flag, so a 0 stored here is written as the number
		// 0, not as SQL NULL.
		idGroupAdviseNull=false;
	}

	/** Reset property idGroupAdvise. */
	public void setNullIdGroupAdvise(){
		// Zeroing the value and setting modified means insert and update bind SQL NULL for this
		// column rather than skipping it.
		idGroupAdvise=0;
		idGroupAdviseModified=true;
		idGroupAdviseNull=true;
	}

	/**
	 * Returns the SQL SUM of the column over rows matching _where; when no rows match, SUM is NULL
	 * and getDouble turns it into 0.
	 */
	public static double sumIdGroupAdvise(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_GROUP_ADVISE");
	}

	public boolean isNullIdGroupAdvise(){
		return idGroupAdviseNull;
	}

	/** Getter for property strAction. */
	public String getStrAction(){
		// Both a Java null and the literal four-letter string "null" come back as an empty string,
		// so this getter can't tell them apart; isNullStrAction reports the stored flag instead.
		if (strAction==null) return "";
		else
		if (strAction.equals("null")) return "";
		return strAction;
	}

	/** Setter for property strAction. */
	public void setStrAction(String _strAction){
		strAction=_strAction;
		strActionModified=true;
		// The null flag follows the argument, so setStrAction(null) has the same effect as
		// setNullStrAction.
		strActionNull=(strAction==null);
	}

	/** Reset property strAction. */
	public void setNullStrAction(){
		strAction=null;
		strActionModified=true;
		strActionNull=true;
	}

	public boolean isNullStrAction(){
		return strActionNull;
	}

	/** Getter for property dateAviseTs. */
	public Timestamp getDateAviseTs(){
		return dateAviseTs;
	}

	/** Setter for property dateAviseTs. */
	public void setDateAviseTs(Timestamp _dateAviseTs){
		dateAviseTs=_dateAviseTs;
		dateAviseTsModified=true;
		// The Timestamp reference is stored as given, so later changes to that object by the
		// caller show up in this one.
		dateAviseTsNull=(dateAviseTs==null);
	}

	/** Reset property dateAviseTs. */
	public void setNullDateAviseTs(){
		dateAviseTs=null;
		dateAviseTsModified=true;
		dateAviseTsNull=true;
	}

	public boolean isNullDateAviseTs(){
		return dateAviseTsNull;
	}

	/** Getter for property idSecuencialElementos. */
	public long getIdSecuencialElementos(){
		return idSecuencialElementos;
	}

	/** Setter for property idSecuencialElementos. */
	public void setIdSecuencialElementos(long _idSecuencialElementos){
		idSecuencialElementos=_idSecuencialElementos;
		idSecuencialElementosModified=true;
		idSecuencialElementosNull=false;
	}

	/** Reset property idSecuencialElementos. */
	public void setNullIdSecuencialElementos(){
		idSecuencialElementos=0;
		idSecuencialElementosModified=true;
		idSecuencialElementosNull=true;
	}

	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos(){
		return idSecuencialElementosNull;
	}

	/** Getter for property idElemArbol. */
	public String getIdElemArbol(){
		if (idElemArbol==null) return "";
		else
		if (idElemArbol.equals("null")) return "";
		return idElemArbol;
	}

	/** Setter for property idElemArbol. */
	public void setIdElemArbol(String _idElemArbol){
		idElemArbol=_idElemArbol;
		idElemArbolModified=true;
		idElemArbolNull=(idElemArbol==null);
	}

	/** Reset property idElemArbol. */
	public void setNullIdElemArbol(){
		idElemArbol=null;
		idElemArbolModified=true;
		idElemArbolNull=true;
	}

	public boolean isNullIdElemArbol(){
		return idElemArbolNull;
	}

	/** Getter for property createDate. */
	public java.sql.Date getCreateDate(){
		return createDate;
	}

	/** Setter for property createDate. */
	public void setCreateDate(java.sql.Date _createDate){
		createDate=_createDate;
		createDateModified=true;
		// Stores the date as passed with its time part; insert and update bind it as a Timestamp
		// built from its milliseconds, so that time part reaches the column.
		createDateNull=(createDate==null);
	}

	/** Setter for property createDate without truncating date. */
	public void setCreateDateExtended(java.sql.Date _createDate){
		createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}

	/** Reset property createDate. */
	public void setNullCreateDate(){
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}

	public boolean isNullCreateDate(){
		return createDateNull;
	}

	/** Getter for property updateDate. */
	public java.sql.Date getUpdateDate(){
		return updateDate;
	}

	/** Setter for property updateDate. */
	public void setUpdateDate(java.sql.Date _updateDate){
		// The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
		// the null flag is then taken from that result rather than from the argument.
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	/** Setter for property updateDate without truncating date. */
	public void setUpdateDateExtended(java.sql.Date _updateDate){
		// Stores the argument unchanged, bypassing the helper used by setUpdateDate.
		updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	/** Reset property updateDate. */
	public void setNullUpdateDate(){
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}

	public boolean isNullUpdateDate(){
		return updateDateNull;
	}

	/** Getter for property updateUser. */
	public String getUpdateUser(){
		if (updateUser==null) return "";
		else
		if (updateUser.equals("null")) return "";
		return updateUser;
	}

	/** Setter for property updateUser. */
	public void setUpdateUser(String _updateUser){
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser==null);
	}

	/** Reset property updateUser. */
	public void setNullUpdateUser(){
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
	}

	public boolean isNullUpdateUser(){
		return updateUserNull;
	}

	/** Getter for property updateProgram. */
	public String getUpdateProgram(){
		if (updateProgram==null) return "";
		else
		if (updateProgram.equals("null")) return "";
		return updateProgram;
	}

	/** Setter for property updateProgram. */
	public void setUpdateProgram(String _updateProgram){
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}

	/** Reset property updateProgram. */
	public void setNullUpdateProgram(){
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}

	public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}

	/** Getter for property optimistLock. */
	public long getOptimistLock(){
		return optimistLock;
	}

	/** Setter for property optimistLock. */
	public void setOptimistLock(long _optimistLock){
		// insert, insertAll and update also call this internally; they clear the modified flag it
		// raises through resetModifiedFlags only once the statement has run.
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	/** Reset property optimistLock. */
	public void setNullOptimistLock(){
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	/**
	 * Sums the version counters of matching rows; as with the other sums, an empty match gives 0.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	/** Getter for property listParam. */
	public String getListParam(){
		if (listParam==null) return "";
		else
		if (listParam.equals("null")) return "";
		return listParam;
	}

	/** Setter for property listParam. */
	public void setListParam(String _listParam){
		listParam=_listParam;
		listParamModified=true;
		listParamNull=(listParam==null);
	}

	/** Reset property listParam. */
	public void setNullListParam(){
		listParam=null;
		listParamModified=true;
		listParamNull=true;
	}

	public boolean isNullListParam(){
		return listParamNull;
	}

	/* Returns a copy of this object */
	public CenmamGroupAdvises copy(){
		// Every column goes through a setter or setNull method, so the copy has all modified flags
		// raised and an insert on it writes every column. String columns pass through their
		// getters, so a stored "null" string arrives in the copy as "". Timestamp and Date objects
		// are shared with the original rather than cloned, and updateDate is run through
		// setUpdateDate again.
		CenmamGroupAdvises newObj=new CenmamGroupAdvises();
		if (idGroupAdviseNull)
			newObj.setNullIdGroupAdvise();
		else
			newObj.setIdGroupAdvise(getIdGroupAdvise());

		if (strActionNull)
			newObj.setNullStrAction();
		else
			newObj.setStrAction(getStrAction());

		if (dateAviseTsNull)
			newObj.setNullDateAviseTs();
		else
			newObj.setDateAviseTs(getDateAviseTs());

		if (idSecuencialElementosNull)
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());

		if (idElemArbolNull)
			newObj.setNullIdElemArbol();
		else
			newObj.setIdElemArbol(getIdElemArbol());

		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());

		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());

		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());

		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if (listParamNull)
			newObj.setNullListParam();
		else
			newObj.setListParam(getListParam());

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and after loadResultSet, so the next
	 * update writes only columns changed after that point.
	 */
	protected void resetModifiedFlags(){
		idGroupAdviseModified=false;
		strActionModified=false;
		dateAviseTsModified=false;
		idSecuencialElementosModified=false;
		idElemArbolModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
		listParamModified=false;
	}

	/**
	 * Used after delete, so that saving the same object again treats every column as changed.
	 */
	protected void setModifiedFlags(){
		idGroupAdviseModified=true;
		strActionModified=true;
		dateAviseTsModified=true;
		idSecuencialElementosModified=true;
		idElemArbolModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
		listParamModified=true;
	}

/**
 * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, then binds the values in
 * the same order. Returns true or throws SQLException.
 */
public boolean insert(Connection _connection) throws java.sql.SQLException{
// Insert
	StringBuffer strColumns=new StringBuffer(177);
	StringBuffer strValues=new StringBuffer(33);

	// Separator written before each item: a space before the first and a comma after that. With
	// only strAction set, the columns become  "STR_ACTION","CREATE_DATE","OPTIMIST_LOCK" and the
	// values  ?,?,? .
	char cFirstTime=' ';

	// If the caller never touched createDate, the current time is stamped in. An explicit
	// setNullCreateDate marks it modified, so that choice is kept and NULL is written.
	if (!createDateModified)
			setCreateDate(new java.sql.Date(System.currentTimeMillis()));

	if (idGroupAdviseModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_GROUP_ADVISE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}

	if (strActionModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("STR_ACTION");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}

	if (dateAviseTsModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("DATE_AVISE_TS");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}

	if (idSecuencialElementosModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_SECUENCIAL_ELEMENTOS");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}

	if (idElemArbolModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_ELEM_ARBOL");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}

	if (createDateModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("CREATE_DATE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}

	if (updateDateModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_DATE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}

	if (updateUserModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_USER");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}

	if (updateProgramModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_PROGRAM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}

	if (listParamModified){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("LIST_PARAM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}

	// OPTIMIST_LOCK is added unconditionally and last, so its placeholder is always the final
	// parameter.
	strColumns.append(cFirstTime);
	strColumns.append('"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime=',';

	// 44 is the length of the fixed text appended below: 33 for the INSERT INTO prefix with its
	// parenthesis, 10 for ") VALUES (", and 1 for the closing parenthesis.
	StringBuffer strSentence=new StringBuffer(44
		+strColumns.length()
		+strValues.length());

	strSentence.append("INSERT INTO CENMAM_GROUP_ADVISES(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");

	PreparedStatement ps = null;
	// Parameter positions must follow exactly the column order built above; adding a column means
	// adding it at the same place in both passes, or values land in the wrong columns.
	int iIndex = 1;
	try {

		ps=_connection.prepareStatement(strSentence.toString());

		if (idGroupAdviseModified){
			if (idGroupAdviseNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else{
				ps.setLong(iIndex,idGroupAdvise);
			}
		iIndex++;
		}

		if (strActionModified){
			if (strActionNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else{
				ps.setString(iIndex,strAction);
			}
		iIndex++;
		}

		if (dateAviseTsModified){
			if (dateAviseTsNull)
				ps.setNull(iIndex,Types.TIMESTAMP);
			else{
				ps.setTimestamp(iIndex,dateAviseTs);
			}
		iIndex++;
		}

		if (idSecuencialElementosModified){
			if (idSecuencialElementosNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else{
				ps.setLong(iIndex,idSecuencialElementos);
			}
		iIndex++;
		}

		if (idElemArbolModified){
			if (idElemArbolNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else{
				ps.setString(iIndex,idElemArbol);
			}
		iIndex++;
		}

		if (createDateModified){
			if (createDateNull)
				ps.setNull(iIndex,Types.DATE);
			else{
				// createDate is bound as a Timestamp from its milliseconds rather than as a Date,
				// which carries any time part into the column.
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			}
		iIndex++;
		}

		if (updateDateModified){
			if (updateDateNull)
				ps.setNull(iIndex,Types.DATE);
			else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			}
		iIndex++;
		}

		if (updateUserModified){
			if (updateUserNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else{
				ps.setString(iIndex,updateUser);
			}
		iIndex++;
		}

		if (updateProgramModified){
			if (updateProgramNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else{
				ps.setString(iIndex,updateProgram);
			}
		iIndex++;
		}

		if (listParamModified){
			if (listParamNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else{
				ps.setString(iIndex,listParam);
			}
		iIndex++;
		}

			// iIndex now points one past the last optional column, which is the OPTIMIST_LOCK
			// placeholder added last.
			ps.setLong(iIndex,1);

		// The object takes lock value 1 before the statement runs so that a following update or
		// delete matches the new row; if executeUpdate throws, the object still holds 1 while its
		// modified flags stay raised.
		setOptimistLock(1);

		ps.executeUpdate();
	} finally {

		if(ps!=null)ps.close();
	}

	// Flags are cleared only after the insert succeeds; on an exception they remain, so a retry
	// rebuilds the same column list.
	resetModifiedFlags();
	return true;
}

/**
 * Binds all eleven parameters of SQL_INSERT_ALL in its column order, writing NULL for unset
 * columns whatever the modified flags say. Unlike insert, it does not stamp createDate.
 */
public boolean insertAll(Connection _connection) throws java.sql.SQLException{
// Insert
	PreparedStatement ps = null;
	int iIndex = 1;
	try {

		ps=_connection.prepareStatement(SQL_INSERT_ALL);

		if (idGroupAdviseNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, idGroupAdvise);
		iIndex++;

		if (strActionNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, strAction);
		iIndex++;

		// Binds a fresh Timestamp built from getTime(), which carries millisecond precision,
		// whereas insert binds the stored object directly.
		if (dateAviseTsNull)
			ps.setNull(iIndex, Types.TIMESTAMP);
		else
			ps.setTimestamp(iIndex, new java.sql.Timestamp(dateAviseTs.getTime()));
		iIndex++;

		if (idSecuencialElementosNull)
			ps.setNull(iIndex, Types.NUMERIC);
		else
			ps.setLong(iIndex, idSecuencialElementos);
		iIndex++;

		if (idElemArbolNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, idElemArbol);
		iIndex++;

		if (createDateNull)
			ps.setNull(iIndex, Types.DATE);
		else
			ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
		iIndex++;

		if (updateDateNull)
			ps.setNull(iIndex, Types.DATE);
		else
			ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
		iIndex++;

		if (updateUserNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, updateUser);
		iIndex++;

		if (updateProgramNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, updateProgram);
		iIndex++;

		if (listParamNull)
			ps.setNull(iIndex, Types.VARCHAR);
		else
			ps.setString(iIndex, listParam);
		iIndex++;
		// The eleventh parameter is OPTIMIST_LOCK, which SQL_INSERT_ALL lists after LIST_PARAM.
		ps.setLong(iIndex,1);
		setOptimistLock(1);

		ps.executeUpdate();
	} finally {
		if(ps!=null)ps.close();
	}
	resetModifiedFlags();
	return true;
}

/**
 * Builds UPDATE ... SET from the modified columns plus OPTIMIST_LOCK, filtered on the id and the
 * version this object last saw. Returns true whether or not a statement ran.
 */
public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException{
// Update
	StringBuffer strSet=new StringBuffer(199);

	char cFirstTime=' ';
	// When no column is modified, no statement is sent, the lock stays unchanged and the method
	// still returns true.
	boolean hasColumnToUpdate=false;
	// Defaults to 1 and is replaced below once the current lock is known.
	long lNextOptimistLock=1;

	if (idGroupAdviseModified){
		strSet.append(cFirstTime);
		strSet.append("ID_GROUP_ADVISE");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if (strActionModified){
		strSet.append(cFirstTime);
		strSet.append("STR_ACTION");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if (dateAviseTsModified){
		strSet.append(cFirstTime);
		strSet.append("DATE_AVISE_TS");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if (idSecuencialElementosModified){
		strSet.append(cFirstTime);
		strSet.append("ID_SECUENCIAL_ELEMENTOS");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if (idElemArbolModified){
		strSet.append(cFirstTime);
		strSet.append("ID_ELEM_ARBOL");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if (createDateModified){
		strSet.append(cFirstTime);
		strSet.append("CREATE_DATE");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if (updateDateModified){
		strSet.append(cFirstTime);
		strSet.append("UPDATE_DATE");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if (updateUserModified){
		strSet.append(cFirstTime);
		strSet.append("UPDATE_USER");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if (updateProgramModified){
		strSet.append(cFirstTime);
		strSet.append("UPDATE_PROGRAM");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	if (listParamModified){
		strSet.append(cFirstTime);
		strSet.append("LIST_PARAM");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}

	// The new lock value is always the last SET item, so its parameter follows every modified
	// column.
	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");

	if (hasColumnToUpdate){

		// 76 covers the fixed UPDATE prefix and the WHERE suffix appended below.
		StringBuffer strSentence=new StringBuffer(76
			+strSet.length());

		strSentence.append("UPDATE CENMAM_GROUP_ADVISES SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_GROUP_ADVISE=? AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate = null;
		int iIndex = 1;

		try {
			psUpdate=_connection.prepareStatement(strSentence.toString());

			if (idGroupAdviseModified){
				if (idGroupAdviseNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idGroupAdvise);
				iIndex++;
			}

			if (strActionModified){
				if (strActionNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, strAction);
				iIndex++;
			}

			if (dateAviseTsModified){
				if (dateAviseTsNull)
					psUpdate.setNull(iIndex, Types.TIMESTAMP);
				else
					psUpdate.setTimestamp(iIndex, dateAviseTs);
				iIndex++;
			}

			if (idSecuencialElementosModified){
				if (idSecuencialElementosNull)
					psUpdate.setNull(iIndex, Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idSecuencialElementos);
				iIndex++;
			}

			if (idElemArbolModified){
				if (idElemArbolNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, idElemArbol);
				iIndex++;
			}

			if (createDateModified){
				if (createDateNull)
					psUpdate.setNull(iIndex, Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}

			if (updateDateModified){
				if (updateDateNull)
					psUpdate.setNull(iIndex, Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}

			if (updateUserModified){
				if (updateUserNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, updateUser);
				iIndex++;
			}

			if (updateProgramModified){
				if (updateProgramNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, updateProgram);
				iIndex++;
			}

			if (listParamModified){
				if (listParamNull)
					psUpdate.setNull(iIndex, Types.VARCHAR);
				else
					psUpdate.setString(iIndex, listParam);
				iIndex++;
			}

			// The counter cycles through 1 to 99: a lock of 5 becomes 6, 98 becomes 99, and 99
			// wraps to 1. A null lock held as 0 becomes 1.
			if (optimistLock<99)
				lNextOptimistLock=optimistLock+1;
			else
				lNextOptimistLock=1;

			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;

			// where
			psUpdate.setLong(iIndex, idGroupAdvise);
			iIndex++;
			// Matching on the lock the object holds means any other write that has bumped the
			// row's lock since this object was loaded makes the update touch zero rows.
			psUpdate.setLong(iIndex, optimistLock);

			// Zero rows means the id is gone or the lock no longer matches. The exception leaves
			// this object's lock and modified flags untouched.
			if (psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_GROUP_ADVISES");
			}
		} finally {

			if (psUpdate!=null)
				psUpdate.close();
		}
		// The in-memory lock advances only after the row has been written, keeping it equal to the
		// stored value for the next update or delete.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
	}
	return true;
}

/**
 * Deletes the row only when both the id and the held lock match, and throws
 * GcgcCorruptedRegisterException when nothing was deleted.
 */
public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
	PreparedStatement ps = null;
	int iIndex = 1;
	try {
		ps=_connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex,idGroupAdvise );
		iIndex++;
		ps.setLong(iIndex, optimistLock);
		if(ps.executeUpdate()==0){
			throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_GROUP_ADVISES");
		}
	} finally {

			if (ps!=null)
				ps.close();

	}
	// After deletion every column counts as modified, so a later insert or update on this object
	// writes all columns.
	setModifiedFlags();
	return true;
}

/**
 * Returns a filled object for the given id, or null when no row has that id; the object's modified
 * flags are cleared by loadResultSet.
 */
public static CenmamGroupAdvises read(Connection _connection, long _idGroupAdvise) throws java.sql.SQLException {
CenmamGroupAdvises refCenmamGroupAdvises=new CenmamGroupAdvises();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idGroupAdvise);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamGroupAdvises.loadResultSet(rs);
		}	else
    	refCenmamGroupAdvises=null;
		ps.close();
	return refCenmamGroupAdvises;
}

/**
 * Reads the current row of _rs by column name without moving the cursor. Each wasNull call comes
 * right after the get for its column, because wasNull reports only the most recent read.
 */
public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
			idGroupAdvise=_rs.getLong("ID_GROUP_ADVISE");
			idGroupAdviseNull=_rs.wasNull();

			strAction=_rs.getString("STR_ACTION");
			strActionNull=_rs.wasNull();

			// When the column is non-null, the second getTimestamp is the last read, and when
			// null, the one in the condition is; either way the wasNull below refers to
			// DATE_AVISE_TS.
			if (_rs.getTimestamp("DATE_AVISE_TS")!=null)
				dateAviseTs=_rs.getTimestamp("DATE_AVISE_TS");
			else
				dateAviseTs=null;
			dateAviseTsNull=_rs.wasNull();

			idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
			idSecuencialElementosNull=_rs.wasNull();

			idElemArbol=_rs.getString("ID_ELEM_ARBOL");
			idElemArbolNull=_rs.wasNull();

			// The Date from the driver is rewrapped as a new java.sql.Date from its milliseconds;
			// the double read keeps wasNull tied to CREATE_DATE as above.
			if (_rs.getDate("CREATE_DATE")!=null)
				createDate=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
			else
				createDate=null;
			createDateNull=_rs.wasNull();

			if (_rs.getDate("UPDATE_DATE")!=null)
				updateDate=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
			else
				updateDate=null;
			updateDateNull=_rs.wasNull();

			updateUser=_rs.getString("UPDATE_USER");
			updateUserNull=_rs.wasNull();

			updateProgram=_rs.getString("UPDATE_PROGRAM");
			updateProgramNull=_rs.wasNull();

			optimistLock=_rs.getLong("OPTIMIST_LOCK");
			optimistLockNull=_rs.wasNull();

			listParam=_rs.getString("LIST_PARAM");
			listParamNull=_rs.wasNull();

		// A freshly loaded object has no pending changes, so update after a load writes only what
		// the caller then sets.
		resetModifiedFlags();
	}

/**
 * _where and _sort are appended as raw SQL text, so they must already be valid fragments with
 * literals quoted. For _where STR_ACTION='A' and _sort ID_GROUP_ADVISE the query reads SELECT *
 * FROM CENMAM_GROUP_ADVISES WHERE STR_ACTION='A'  ORDER BY ID_GROUP_ADVISE. Null or blank values
 * drop their clause.
 */
public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
	String query="SELECT * FROM CENMAM_GROUP_ADVISES ";

	if(_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";
	if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY " + _sort + " ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);

	/* CenmamGroupAdviseses to return */
	Vector myCenmamGroupAdviseses =new Vector<CenmamGroupAdvises>();

	// All matching rows are loaded into memory at once; the Vector is empty when nothing matches.
	while(ls_rs.next()) {
		CenmamGroupAdvises myCenmamGroupAdvises=new CenmamGroupAdvises();
		myCenmamGroupAdvises.loadResultSet(ls_rs);
		myCenmamGroupAdviseses.addElement(myCenmamGroupAdvises);
	}
	ls_rs.close();
	myStatement.close();

	return myCenmamGroupAdviseses;
}

/**
 * Returns an iterator of CenmamGroupAdviseses which matches the search criteria
 * Note connection is not closed when the iterator has no more elements
 * @param _connection Database connection
 * @param _where 		Where criteria
 * @param _sort 		Field to sort results
 * @return				DTO iterator
 * @throws java.sql.SQLException
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
	// Unlike search, the Statement and ResultSet stay open after return; the caller must call
	// close on the iterator, which closes both.
	String query="SELECT * FROM CENMAM_GROUP_ADVISES ";

	if(_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";
	if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY " + _sort + " ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);

	ISQLIterator itCenmamGroupAdviseses= new SQLIterator(ls_rs);

	return itCenmamGroupAdviseses;
}

/**
 * COUNT always yields one row, so the single next() lands on it; _where follows the same raw-text
 * rule as search.
 */
public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException{
	String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_GROUP_ADVISES ";

	if(_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);

	ls_rs.next();
	long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
}

/**
 * _columnName is placed into the SQL as text, so it must be a real column name of this table or a
 * valid expression.
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
	String query="SELECT SUM(" +_columnName + ") AS SUMATORY FROM CENMAM_GROUP_ADVISES ";

	if(_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);

	ls_rs.next();
	double ld_sumatory=ls_rs.getDouble("SUMATORY");
	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
}

/**
 * Runs _function over _columnName. A BigDecimal result comes back as a Double and a Timestamp as a
 * java.sql.Date with the same milliseconds; other types pass through unchanged. Null is returned
 * when there is no row or the aggregate is NULL, as MAX or MIN are over an empty match.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException{
	String query="SELECT " +_function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_GROUP_ADVISES ";

	if(_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";

	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);

	Object obj_result=null;
	if(ls_rs.next()){
		obj_result=ls_rs.getObject("CALCULATION");
		if (obj_result instanceof BigDecimal) obj_result=new Double(((BigDecimal)obj_result).doubleValue());
		else if (obj_result instanceof Timestamp) obj_result=new java.sql.Date(((Timestamp)obj_result).getTime());
	}
	ls_rs.close();
	myStatement.close();
	return obj_result;
}

public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
return functionByCriteria(_connection, _where, _columnName, "MAX");
}

public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
return functionByCriteria(_connection, _where, _columnName, "MIN");
}

/**
 * Takes the next value of sequence CENMAM_SEQ_GROUP_ADVISES and stores it as this object's id,
 * marking it modified so that insert includes it. If the query returns no row, the id is left as
 * it was.
 */
public void newId(Connection _connection) throws java.sql.SQLException {
	ResultSet  rs = null;
	Statement  st = null;

	try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_GROUP_ADVISES.NEXTVAL FROM DUAL");
			if (rs.next()) {
					setIdGroupAdvise(rs.getLong(1));
			}
			rs.close();
	} finally {
			if (st != null) { st.close(); }
		}
}
/**
 * Borrows a connection from the shared Pool for the sequence query and returns it in finally,
 * including when the query throws.
 */
public void newId() throws java.sql.SQLException {
Pool refPool=Pool.getInstance();
Connection conn=null;
	try{
		conn=refPool.getConnection();
		newId(conn);
	}finally{
		if (conn!=null)refPool.freeConnection(conn);
	}
}
/**
 * Iterator that loads one CenmamGroupAdvises per row of the result set.
 */
protected static class SQLIterator  implements ISQLIterator{
	/**
	 * Result set owned by this iterator; close shuts its Statement as well.
	 */
	ResultSet rs;
	/**
	 * True while the cursor rests on a row not yet handed out. The constructor advances once, so
	 * hasNext answers without moving the cursor.
	 */
	boolean ne;

	public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
		super();
		this.rs = _rs;
		this.ne=this.rs.next();
	}

	public boolean hasNext() throws java.sql.SQLException {
		return ne;
	}

	/**
	 * Loads the row the cursor is on and then advances, so the flag always describes the next row;
	 * calling past the end throws NoSuchElementException.
	 */
	public Object next() throws java.sql.SQLException {
		if (!hasNext()) throw new NoSuchElementException();
		CenmamGroupAdvises myCenmamGroupAdvises=new CenmamGroupAdvises();
		myCenmamGroupAdvises.loadResultSet(rs);
		ne=rs.next();
		return myCenmamGroupAdvises;
	}

	public void close() throws java.sql.SQLException{
		// Closing the Statement also closes its result set under JDBC, and calling close again on
		// an already closed ResultSet is a no-op.
		rs.getStatement().close();
		rs.close();
	}

}
}
