package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CenmanEmOtControlGestEbs {
	private long idOtControlGestEbs;
	private boolean idOtControlGestEbsNull = true;
	private boolean idOtControlGestEbsModified = false;
	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;
	private String concepto1;
	private boolean concepto1Null = true;
	private boolean concepto1Modified = false;
	private String concepto2;
	private boolean concepto2Null = true;
	private boolean concepto2Modified = false;
	private String concepto3;
	private boolean concepto3Null = true;
	private boolean concepto3Modified = false;
	private String concepto4;
	private boolean concepto4Null = true;
	private boolean concepto4Modified = false;
	private String concepto5;
	private boolean concepto5Null = true;
	private boolean concepto5Modified = false;
	private String concepto6;
	private boolean concepto6Null = true;
	private boolean concepto6Modified = false;
	private String concepto7;
	private boolean concepto7Null = true;
	private boolean concepto7Modified = false;
	private String concepto8;
	private boolean concepto8Null = true;
	private boolean concepto8Modified = false;
	private String concepto9;
	private boolean concepto9Null = true;
	private boolean concepto9Modified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_CONTROL_GEST_EBS"
		+ "(ID_OT_CONTROL_GEST_EBS,ID_OT,CONCEPTO1,CONCEPTO2,CONCEPTO3,CONCEPTO4,CONCEPTO5,CONCEPTO6,CONCEPTO7,CONCEPTO8,CONCEPTO9,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK"
		+ ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_CONTROL_GEST_EBS"
		+ " WHERE "
		+ "ID_OT_CONTROL_GEST_EBS=?"
		+ " AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_CONTROL_GEST_EBS"
		+ " WHERE "
		+ "ID_OT_CONTROL_GEST_EBS=?";

	/** 
	 * <p>Returns the value of <i>IdOtControlGestEbs</i> attribute.</p>
	 */
	public long getIdOtControlGestEbs() {
		return idOtControlGestEbs;
	}

	/** 
	 * <p>Sets the value of <i>IdOtControlGestEbs</i> attribute.</p>
	 */
	public void setIdOtControlGestEbs(long _idOtControlGestEbs) {
		idOtControlGestEbs = _idOtControlGestEbs;
		idOtControlGestEbsModified = true;
		idOtControlGestEbsNull = false;
	}

	/** 
	 * <p>Sets the value of <i>IdOtControlGestEbs</i> attribute to null.</p>
	 */
	public void setNullIdOtControlGestEbs() {
		idOtControlGestEbs = 0;
		idOtControlGestEbsModified = true;
		idOtControlGestEbsNull = true;
	}

	/** 
	 * <p>Performs a sumatory over the column IdOtControlGestEbs using an optional criteria.</p> 
	 */
	public static double sumIdOtControlGestEbs(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_OT_CONTROL_GEST_EBS");
	}

	/** 
	 * <p>Returns TRUE when the value of <i>IdOtControlGestEbs</i> attribute is null.</p>
	 */
	public boolean isNullIdOtControlGestEbs() {
		return idOtControlGestEbsNull;
	}


	/** 
	 * <p>Returns the value of <i>IdOt</i> attribute.</p>
	 */
	public long getIdOt() {
		return idOt;
	}

	/** 
	 * <p>Sets the value of <i>IdOt</i> attribute.</p>
	 */
	public void setIdOt(long _idOt) {
		idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}

	/** 
	 * <p>Sets the value of <i>IdOt</i> attribute to null.</p>
	 */
	public void setNullIdOt() {
		idOt = 0;
		idOtModified = true;
		idOtNull = true;
	}

	/** 
	 * <p>Performs a sumatory over the column IdOt using an optional criteria.</p> 
	 */
	public static double sumIdOt(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_OT");
	}

	/** 
	 * <p>Returns TRUE when the value of <i>IdOt</i> attribute is null.</p>
	 */
	public boolean isNullIdOt() {
		return idOtNull;
	}



	/** 
	 * <p>Returns the value of <i>Concepto1</i> attribute.</p>
	 */
	public String getConcepto1() {
		if (concepto1 == null) {
			return "";
		}
		if (concepto1.equals("null")) {
			return "";
		}
		return concepto1;
	}

	/** 
	 * <p>Sets the value of <i>Concepto1</i> attribute.</p>
	 * <p>Varchar attribute named CONCEPTO1 in database</p> 
	 */
	public void setConcepto1(String _concepto1) {
		concepto1 = _concepto1;
		concepto1Modified = true;
		concepto1Null = (concepto1 == null);
	}

	/** 
	 * <p>Sets the value of <i>Concepto1</i> attribute to null.</p>
	 * <p>Varchar attribute named CONCEPTO1 in database</p> 
	 */
	public void setNullConcepto1() {
		concepto1 = null;
		concepto1Modified = true;
		concepto1Null = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>Concepto1</i> attribute is null.</p>
	 */
	public boolean isNullConcepto1() {
		return concepto1Null;
	}



	/** 
	 * <p>Returns the value of <i>Concepto2</i> attribute.</p>
	 */
	public String getConcepto2() {
		if (concepto2 == null) {
			return "";
		}
		if (concepto2.equals("null")) {
			return "";
		}
		return concepto2;
	}

	/** 
	 * <p>Sets the value of <i>Concepto2</i> attribute.</p>
	 * <p>Varchar attribute named CONCEPTO2 in database</p> 
	 */
	public void setConcepto2(String _concepto2) {
		concepto2 = _concepto2;
		concepto2Modified = true;
		concepto2Null = (concepto2 == null);
	}

	/** 
	 * <p>Sets the value of <i>Concepto2</i> attribute to null.</p>
	 * <p>Varchar attribute named CONCEPTO2 in database</p> 
	 */
	public void setNullConcepto2() {
		concepto2 = null;
		concepto2Modified = true;
		concepto2Null = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>Concepto2</i> attribute is null.</p>
	 */
	public boolean isNullConcepto2() {
		return concepto2Null;
	}



	/** 
	 * <p>Returns the value of <i>Concepto3</i> attribute.</p>
	 */
	public String getConcepto3() {
		if (concepto3 == null) {
			return "";
		}
		if (concepto3.equals("null")) {
			return "";
		}
		return concepto3;
	}

	/** 
	 * <p>Sets the value of <i>Concepto3</i> attribute.</p>
	 * <p>Varchar attribute named CONCEPTO3 in database</p> 
	 */
	public void setConcepto3(String _concepto3) {
		concepto3 = _concepto3;
		concepto3Modified = true;
		concepto3Null = (concepto3 == null);
	}

	/** 
	 * <p>Sets the value of <i>Concepto3</i> attribute to null.</p>
	 * <p>Varchar attribute named CONCEPTO3 in database</p> 
	 */
	public void setNullConcepto3() {
		concepto3 = null;
		concepto3Modified = true;
		concepto3Null = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>Concepto3</i> attribute is null.</p>
	 */
	public boolean isNullConcepto3() {
		return concepto3Null;
	}



	/** 
	 * <p>Returns the value of <i>Concepto4</i> attribute.</p>
	 */
	public String getConcepto4() {
		if (concepto4 == null) {
			return "";
		}
		if (concepto4.equals("null")) {
			return "";
		}
		return concepto4;
	}

	/** 
	 * <p>Sets the value of <i>Concepto4</i> attribute.</p>
	 * <p>Varchar attribute named CONCEPTO4 in database</p> 
	 */
	public void setConcepto4(String _concepto4) {
		concepto4 = _concepto4;
		concepto4Modified = true;
		concepto4Null = (concepto4 == null);
	}

	/** 
	 * <p>Sets the value of <i>Concepto4</i> attribute to null.</p>
	 * <p>Varchar attribute named CONCEPTO4 in database</p> 
	 */
	public void setNullConcepto4() {
		concepto4 = null;
		concepto4Modified = true;
		concepto4Null = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>Concepto4</i> attribute is null.</p>
	 */
	public boolean isNullConcepto4() {
		return concepto4Null;
	}



	/** 
	 * <p>Returns the value of <i>Concepto5</i> attribute.</p>
	 */
	public String getConcepto5() {
		if (concepto5 == null) {
			return "";
		}
		if (concepto5.equals("null")) {
			return "";
		}
		return concepto5;
	}

	/** 
	 * <p>Sets the value of <i>Concepto5</i> attribute.</p>
	 * <p>Varchar attribute named CONCEPTO5 in database</p> 
	 */
	public void setConcepto5(String _concepto5) {
		concepto5 = _concepto5;
		concepto5Modified = true;
		concepto5Null = (concepto5 == null);
	}

	/** 
	 * <p>Sets the value of <i>Concepto5</i> attribute to null.</p>
	 * <p>Varchar attribute named CONCEPTO5 in database</p> 
	 */
	public void setNullConcepto5() {
		concepto5 = null;
		concepto5Modified = true;
		concepto5Null = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>Concepto5</i> attribute is null.</p>
	 */
	public boolean isNullConcepto5() {
		return concepto5Null;
	}



	/** 
	 * <p>Returns the value of <i>Concepto6</i> attribute.</p>
	 */
	public String getConcepto6() {
		if (concepto6 == null) {
			return "";
		}
		if (concepto6.equals("null")) {
			return "";
		}
		return concepto6;
	}

	/** 
	 * <p>Sets the value of <i>Concepto6</i> attribute.</p>
	 * <p>Varchar attribute named CONCEPTO6 in database</p> 
	 */
	public void setConcepto6(String _concepto6) {
		concepto6 = _concepto6;
		concepto6Modified = true;
		concepto6Null = (concepto6 == null);
	}

	/** 
	 * <p>Sets the value of <i>Concepto6</i> attribute to null.</p>
	 * <p>Varchar attribute named CONCEPTO6 in database</p> 
	 */
	public void setNullConcepto6() {
		concepto6 = null;
		concepto6Modified = true;
		concepto6Null = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>Concepto6</i> attribute is null.</p>
	 */
	public boolean isNullConcepto6() {
		return concepto6Null;
	}



	/** 
	 * <p>Returns the value of <i>Concepto7</i> attribute.</p>
	 */
	public String getConcepto7() {
		if (concepto7 == null) {
			return "";
		}
		if (concepto7.equals("null")) {
			return "";
		}
		return concepto7;
	}

	/** 
	 * <p>Sets the value of <i>Concepto7</i> attribute.</p>
	 * <p>Varchar attribute named CONCEPTO7 in database</p> 
	 */
	public void setConcepto7(String _concepto7) {
		concepto7 = _concepto7;
		concepto7Modified = true;
		concepto7Null = (concepto7 == null);
	}

	/** 
	 * <p>Sets the value of <i>Concepto7</i> attribute to null.</p>
	 * <p>Varchar attribute named CONCEPTO7 in database</p> 
	 */
	public void setNullConcepto7() {
		concepto7 = null;
		concepto7Modified = true;
		concepto7Null = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>Concepto7</i> attribute is null.</p>
	 */
	public boolean isNullConcepto7() {
		return concepto7Null;
	}



	/** 
	 * <p>Returns the value of <i>Concepto8</i> attribute.</p>
	 */
	public String getConcepto8() {
		if (concepto8 == null) {
			return "";
		}
		if (concepto8.equals("null")) {
			return "";
		}
		return concepto8;
	}

	/** 
	 * <p>Sets the value of <i>Concepto8</i> attribute.</p>
	 * <p>Varchar attribute named CONCEPTO8 in database</p> 
	 */
	public void setConcepto8(String _concepto8) {
		concepto8 = _concepto8;
		concepto8Modified = true;
		concepto8Null = (concepto8 == null);
	}

	/** 
	 * <p>Sets the value of <i>Concepto8</i> attribute to null.</p>
	 * <p>Varchar attribute named CONCEPTO8 in database</p> 
	 */
	public void setNullConcepto8() {
		concepto8 = null;
		concepto8Modified = true;
		concepto8Null = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>Concepto8</i> attribute is null.</p>
	 */
	public boolean isNullConcepto8() {
		return concepto8Null;
	}



	/** 
	 * <p>Returns the value of <i>Concepto9</i> attribute.</p>
	 */
	public String getConcepto9() {
		if (concepto9 == null) {
			return "";
		}
		if (concepto9.equals("null")) {
			return "";
		}
		return concepto9;
	}

	/** 
	 * <p>Sets the value of <i>Concepto9</i> attribute.</p>
	 * <p>Varchar attribute named CONCEPTO9 in database</p> 
	 */
	public void setConcepto9(String _concepto9) {
		concepto9 = _concepto9;
		concepto9Modified = true;
		concepto9Null = (concepto9 == null);
	}

	/** 
	 * <p>Sets the value of <i>Concepto9</i> attribute to null.</p>
	 * <p>Varchar attribute named CONCEPTO9 in database</p> 
	 */
	public void setNullConcepto9() {
		concepto9 = null;
		concepto9Modified = true;
		concepto9Null = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>Concepto9</i> attribute is null.</p>
	 */
	public boolean isNullConcepto9() {
		return concepto9Null;
	}



	/** 
	 * <p>Returns the value of <i>CreateDate</i> attribute.</p>
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/** 
	 * <p>Sets the value of <i>CreateDate</i> attribute.</p>
	 * <p>Contains the date when the register is inserted to de database</p> 
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/** 
	 * <p>Sets the value of <i>CreateDate</i> attribute.</p>
	 * <p>Contains the date when the register is inserted to de database</p> 
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/** 
	 * <p>Sets the value of <i>CreateDate</i> attribute to null.</p>
	 * <p>Contains the date when the register is inserted to de database</p> 
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>CreateDate</i> attribute is null.</p>
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}



	/** 
	 * <p>Returns the value of <i>UpdateDate</i> attribute.</p>
	 */
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/** 
	 * <p>Sets the value of <i>UpdateDate</i> attribute.</p>
	 * <p>Contains the date when the user updates the register</p> 
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/** 
	 * <p>Sets the value of <i>UpdateDate</i> attribute.</p>
	 * <p>Contains the date when the user updates the register</p> 
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/** 
	 * <p>Sets the value of <i>UpdateDate</i> attribute to null.</p>
	 * <p>Contains the date when the user updates the register</p> 
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>UpdateDate</i> attribute is null.</p>
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}



	/** 
	 * <p>Returns the value of <i>UpdateUser</i> attribute.</p>
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}

	/** 
	 * <p>Sets the value of <i>UpdateUser</i> attribute.</p>
	 * <p>This field contains the user name that updates the register</p> 
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/** 
	 * <p>Sets the value of <i>UpdateUser</i> attribute to null.</p>
	 * <p>This field contains the user name that updates the register</p> 
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>UpdateUser</i> attribute is null.</p>
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}



	/** 
	 * <p>Returns the value of <i>UpdateProgram</i> attribute.</p>
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}

	/** 
	 * <p>Sets the value of <i>UpdateProgram</i> attribute.</p>
	 * <p>This field contains the name of the program that updates the register</p> 
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/** 
	 * <p>Sets the value of <i>UpdateProgram</i> attribute to null.</p>
	 * <p>This field contains the name of the program that updates the register</p> 
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/** 
	 * <p>Returns TRUE when the value of <i>UpdateProgram</i> attribute is null.</p>
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}





	/** 
	 * <p>Returns the value of <i>OptimistLock</i> attribute.</p>
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/** 
	 * <p>Sets the value of <i>OptimistLock</i> attribute.</p>
	 * <p>Represents the optimist lock of the given bean. From 1 to 99 values, and resets when arrives to 99</p> 
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** 
	 * <p>Sets the value of <i>OptimistLock</i> attribute to null.</p>
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** 
	 * <p>Performs a sumatory over the column OptimistLock using an optional criteria.</p> 
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/** 
	 * <p>Returns TRUE when the value of <i>OptimistLock</i> attribute is null.</p>
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}



	/**
	 * Copies the current bean into a new one.
	 */
	public CenmanEmOtControlGestEbs copy() {
		CenmanEmOtControlGestEbs newObj = new CenmanEmOtControlGestEbs();
		if (idOtControlGestEbsNull) {
			newObj.setNullIdOtControlGestEbs();
		} else {
			newObj.setIdOtControlGestEbs(getIdOtControlGestEbs());
		}
		if (idOtNull) {
			newObj.setNullIdOt();
		} else {
			newObj.setIdOt(getIdOt());
		}
		if (concepto1Null) {
			newObj.setNullConcepto1();
		} else {
			newObj.setConcepto1(getConcepto1());
		}
		if (concepto2Null) {
			newObj.setNullConcepto2();
		} else {
			newObj.setConcepto2(getConcepto2());
		}
		if (concepto3Null) {
			newObj.setNullConcepto3();
		} else {
			newObj.setConcepto3(getConcepto3());
		}
		if (concepto4Null) {
			newObj.setNullConcepto4();
		} else {
			newObj.setConcepto4(getConcepto4());
		}
		if (concepto5Null) {
			newObj.setNullConcepto5();
		} else {
			newObj.setConcepto5(getConcepto5());
		}
		if (concepto6Null) {
			newObj.setNullConcepto6();
		} else {
			newObj.setConcepto6(getConcepto6());
		}
		if (concepto7Null) {
			newObj.setNullConcepto7();
		} else {
			newObj.setConcepto7(getConcepto7());
		}
		if (concepto8Null) {
			newObj.setNullConcepto8();
		} else {
			newObj.setConcepto8(getConcepto8());
		}
		if (concepto9Null) {
			newObj.setNullConcepto9();
		} else {
			newObj.setConcepto9(getConcepto9());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (idOtControlGestEbsNull) {
			newObj.setNullIdOtControlGestEbs();
		} else {
			newObj.setIdOtControlGestEbs(getIdOtControlGestEbs());
		}
		if (idOtNull) {
			newObj.setNullIdOt();
		} else {
			newObj.setIdOt(getIdOt());
		}
		if (concepto1Null) {
			newObj.setNullConcepto1();
		} else {
			newObj.setConcepto1(getConcepto1());
		}
		if (concepto2Null) {
			newObj.setNullConcepto2();
		} else {
			newObj.setConcepto2(getConcepto2());
		}
		if (concepto3Null) {
			newObj.setNullConcepto3();
		} else {
			newObj.setConcepto3(getConcepto3());
		}
		if (concepto4Null) {
			newObj.setNullConcepto4();
		} else {
			newObj.setConcepto4(getConcepto4());
		}
		if (concepto5Null) {
			newObj.setNullConcepto5();
		} else {
			newObj.setConcepto5(getConcepto5());
		}
		if (concepto6Null) {
			newObj.setNullConcepto6();
		} else {
			newObj.setConcepto6(getConcepto6());
		}
		if (concepto7Null) {
			newObj.setNullConcepto7();
		} else {
			newObj.setConcepto7(getConcepto7());
		}
		if (concepto8Null) {
			newObj.setNullConcepto8();
		} else {
			newObj.setConcepto8(getConcepto8());
		}
		if (concepto9Null) {
			newObj.setNullConcepto9();
		} else {
			newObj.setConcepto9(getConcepto9());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}

	protected void resetModifiedFlags() {
		idOtControlGestEbsModified = false;
		idOtModified = false;
		concepto1Modified = false;
		concepto2Modified = false;
		concepto3Modified = false;
		concepto4Modified = false;
		concepto5Modified = false;
		concepto6Modified = false;
		concepto7Modified = false;
		concepto8Modified = false;
		concepto9Modified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idOtControlGestEbsModified = false;
		idOtModified = false;
		concepto1Modified = false;
		concepto2Modified = false;
		concepto3Modified = false;
		concepto4Modified = false;
		concepto5Modified = false;
		concepto6Modified = false;
		concepto7Modified = false;
		concepto8Modified = false;
		concepto9Modified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	protected void setModifiedFlags() {
		idOtControlGestEbsModified = true;
		idOtModified = true;
		concepto1Modified = true;
		concepto2Modified = true;
		concepto3Modified = true;
		concepto4Modified = true;
		concepto5Modified = true;
		concepto6Modified = true;
		concepto7Modified = true;
		concepto8Modified = true;
		concepto9Modified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idOtControlGestEbsModified = true;
		idOtModified = true;
		concepto1Modified = true;
		concepto2Modified = true;
		concepto3Modified = true;
		concepto4Modified = true;
		concepto5Modified = true;
		concepto6Modified = true;
		concepto7Modified = true;
		concepto8Modified = true;
		concepto9Modified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/** 
	 * <p>Inserts the modified columns of the bean as a new register, setting the optimist lock to 1.</p>
	 * @throws java.sql.SQLException
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(432);
		StringBuffer strValues = new StringBuffer(96);
		char cFirstTime = ' ';
		if(idOtControlGestEbsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT_CONTROL_GEST_EBS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(concepto1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCEPTO1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(concepto2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCEPTO2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(concepto3Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCEPTO3");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(concepto4Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCEPTO4");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(concepto5Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCEPTO5");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(concepto6Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCEPTO6");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(concepto7Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCEPTO7");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(concepto8Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCEPTO8");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(concepto9Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCEPTO9");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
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
		StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_CONTROL_GEST_EBS");
		strSentence.append('(');
		strSentence.append(strColumns);
		strSentence.append(')');
		strSentence.append(" VALUES ");
		strSentence.append('(');
		strSentence.append(strValues);
		strSentence.append(')');
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idOtControlGestEbsModified) {
				if (idOtControlGestEbsNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idOtControlGestEbs);
				}
				iIndex++;
			}
			if (idOtModified) {
				if (idOtNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idOt);
				}
				iIndex++;
			}
			if (concepto1Modified) {
				if (concepto1Null) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, concepto1);
				}
				iIndex++;
			}
			if (concepto2Modified) {
				if (concepto2Null) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, concepto2);
				}
				iIndex++;
			}
			if (concepto3Modified) {
				if (concepto3Null) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, concepto3);
				}
				iIndex++;
			}
			if (concepto4Modified) {
				if (concepto4Null) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, concepto4);
				}
				iIndex++;
			}
			if (concepto5Modified) {
				if (concepto5Null) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, concepto5);
				}
				iIndex++;
			}
			if (concepto6Modified) {
				if (concepto6Null) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, concepto6);
				}
				iIndex++;
			}
			if (concepto7Modified) {
				if (concepto7Null) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, concepto7);
				}
				iIndex++;
			}
			if (concepto8Modified) {
				if (concepto8Null) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, concepto8);
				}
				iIndex++;
			}
			if (concepto9Modified) {
				if (concepto9Null) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, concepto9);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts all the columns of the bean into the database, setting the optimist lock to 1.
	 * @throws java.sql.SQLException
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idOtControlGestEbsNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idOtControlGestEbs);
			}
			iIndex ++;
			if (idOtNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idOt);
			}
			iIndex ++;
			if (concepto1Null) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, concepto1);
			}
			iIndex ++;
			if (concepto2Null) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, concepto2);
			}
			iIndex ++;
			if (concepto3Null) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, concepto3);
			}
			iIndex ++;
			if (concepto4Null) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, concepto4);
			}
			iIndex ++;
			if (concepto5Null) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, concepto5);
			}
			iIndex ++;
			if (concepto6Null) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, concepto6);
			}
			iIndex ++;
			if (concepto7Null) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, concepto7);
			}
			iIndex ++;
			if (concepto8Null) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, concepto8);
			}
			iIndex ++;
			if (concepto9Null) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, concepto9);
			}
			iIndex ++;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex ++;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex ++;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex ++;
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex ++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the modified columns of the register, matching its primary key and optimist lock.
	 * @throws isf.persistence.GcgcCorruptedRegisterException
	 * @throws java.sql.SQLException
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(496);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(idOtControlGestEbsModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OT_CONTROL_GEST_EBS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idOtModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(concepto1Modified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(concepto2Modified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(concepto3Modified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(concepto4Modified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(concepto5Modified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO5");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(concepto6Modified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO6");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(concepto7Modified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO7");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(concepto8Modified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO8");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(concepto9Modified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO9");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(92 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_CONTROL_GEST_EBS SET");
			strSentence.append(' ');
			strSentence.append(strSet);
			strSentence.append(' ');
			strSentence.append("WHERE");
			strSentence.append(' ');
			strSentence.append("ID_OT_CONTROL_GEST_EBS=?");
			strSentence.append(" AND ");
			strSentence.append("OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idOtControlGestEbsModified) {
					if (idOtControlGestEbsNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idOtControlGestEbs);
					}
					iIndex++;
				}
				if (idOtModified) {
					if (idOtNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idOt);
					}
					iIndex++;
				}
				if (concepto1Modified) {
					if (concepto1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, concepto1);
					}
					iIndex++;
				}
				if (concepto2Modified) {
					if (concepto2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, concepto2);
					}
					iIndex++;
				}
				if (concepto3Modified) {
					if (concepto3Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, concepto3);
					}
					iIndex++;
				}
				if (concepto4Modified) {
					if (concepto4Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, concepto4);
					}
					iIndex++;
				}
				if (concepto5Modified) {
					if (concepto5Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, concepto5);
					}
					iIndex++;
				}
				if (concepto6Modified) {
					if (concepto6Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, concepto6);
					}
					iIndex++;
				}
				if (concepto7Modified) {
					if (concepto7Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, concepto7);
					}
					iIndex++;
				}
				if (concepto8Modified) {
					if (concepto8Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, concepto8);
					}
					iIndex++;
				}
				if (concepto9Modified) {
					if (concepto9Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, concepto9);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idOtControlGestEbs);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_CONTROL_GEST_EBS");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the register matching its primary key and optimist lock.
	 * @throws isf.persistence.GcgcCorruptedRegisterException
	 * @throws java.sql.SQLException
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
				ps.setLong(iIndex, idOtControlGestEbs);
				iIndex++;
				ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_CONTROL_GEST_EBS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Static method that reads the instance data from the database, and returns it to the developer.
	 * @param _connection The database useful connection.
	 * @param _idOtControlGestEbs The primary key to search for.
	 * @return The resulting CenmanEmOtControlGestEbs searching by primary key or null if not found
	 * @throws java.sql.SQLException
	 */
	public static CenmanEmOtControlGestEbs read(Connection _connection, long _idOtControlGestEbs
	) throws java.sql.SQLException {
		CenmanEmOtControlGestEbs refCenmanEmOtControlGestEbs = new CenmanEmOtControlGestEbs();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idOtControlGestEbs);
		iIndex ++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmOtControlGestEbs.loadResultSet(rs);
		} else {
			refCenmanEmOtControlGestEbs = null;
		}
		ps.close();
		return refCenmanEmOtControlGestEbs;
	}

	/**
	 * Loads internal attributes of this bean according to the given ResultSet.<br/>
	 * The internal attributes when the bean is instantiated are empty.
	 * @param _rs
	 * @throws java.sql.SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		idOtControlGestEbs = _rs.getLong("ID_OT_CONTROL_GEST_EBS");
		idOtControlGestEbsNull = _rs.wasNull();
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		concepto1 = _rs.getString("CONCEPTO1");
		concepto1Null = _rs.wasNull();
		concepto2 = _rs.getString("CONCEPTO2");
		concepto2Null = _rs.wasNull();
		concepto3 = _rs.getString("CONCEPTO3");
		concepto3Null = _rs.wasNull();
		concepto4 = _rs.getString("CONCEPTO4");
		concepto4Null = _rs.wasNull();
		concepto5 = _rs.getString("CONCEPTO5");
		concepto5Null = _rs.wasNull();
		concepto6 = _rs.getString("CONCEPTO6");
		concepto6Null = _rs.wasNull();
		concepto7 = _rs.getString("CONCEPTO7");
		concepto7Null = _rs.wasNull();
		concepto8 = _rs.getString("CONCEPTO8");
		concepto8Null = _rs.wasNull();
		concepto9 = _rs.getString("CONCEPTO9");
		concepto9Null = _rs.wasNull();
		if(_rs.getDate("CREATE_DATE") != null) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idOtControlGestEbs = _rs.getLong("ID_OT_CONTROL_GEST_EBS");
		idOtControlGestEbsNull = _rs.wasNull();
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		concepto1 = _rs.getString("CONCEPTO1");
		concepto1Null = _rs.wasNull();
		concepto2 = _rs.getString("CONCEPTO2");
		concepto2Null = _rs.wasNull();
		concepto3 = _rs.getString("CONCEPTO3");
		concepto3Null = _rs.wasNull();
		concepto4 = _rs.getString("CONCEPTO4");
		concepto4Null = _rs.wasNull();
		concepto5 = _rs.getString("CONCEPTO5");
		concepto5Null = _rs.wasNull();
		concepto6 = _rs.getString("CONCEPTO6");
		concepto6Null = _rs.wasNull();
		concepto7 = _rs.getString("CONCEPTO7");
		concepto7Null = _rs.wasNull();
		concepto8 = _rs.getString("CONCEPTO8");
		concepto8Null = _rs.wasNull();
		concepto9 = _rs.getString("CONCEPTO9");
		concepto9Null = _rs.wasNull();
		if(_rs.getDate("CREATE_DATE") != null) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/** 
	 * <p>Performs a search over the database table named CENMAN_EM_OT_CONTROL_GEST_EBS 
	 * using an optional criteria and an optional sort statement. It returns a Vector of CenmanEmOtControlGestEbs.</p>
	 */
	public static Vector search(Connection _connection, String _where, String _sort
	) throws java.sql.SQLException {
	    String query = "SELECT * FROM CENMAN_EM_OT_CONTROL_GEST_EBS ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
		    	query += "WHERE " + _where + " ";
		    }
		}
		if (_sort != null) {
			if (_sort.trim().length() > 0) {
		    	query += " ORDER BY " + _sort + " ";
		    }
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmOtControlGestEbses = new Vector();
		while (ls_rs.next()) {
			CenmanEmOtControlGestEbs myCenmanEmOtControlGestEbs = new CenmanEmOtControlGestEbs();
			myCenmanEmOtControlGestEbs.loadResultSet(ls_rs);
			myCenmanEmOtControlGestEbses.addElement(myCenmanEmOtControlGestEbs);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOtControlGestEbses;
	}

	/** 
	 * <p>Performs a search over the database table named CENMAN_EM_OT_CONTROL_GEST_EBS 
	 * using an optional criteria and an optional sort statement. It returns a ISQLIterator of CenmanEmOtControlGestEbs objects.</p>
	 * <p> The usage of this Iterator is easy:</p>
	 * <pre>
	 * CenmanEmOtControlGestEbs myEntity;
	 * ISQLIterator myIterator;
	 * <br>
	 * myIterator = CenmanEmOtControlGestEbs.searchIterator(myConnection, myWhere, mySort);
	 * <br>
	 * while (myIterator.hasNext()) {
	 *    myEntity = (CenmanEmOtControlGestEbs) (myIterator.next());
	 *    // Use your entity
	 * }
	 * <br>
	 * myIterator.close();
	 * </pre>
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort
	) throws java.sql.SQLException {
	    String query = "SELECT * FROM CENMAN_EM_OT_CONTROL_GEST_EBS ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
		    	query += "WHERE " + _where + " ";
		    }
		}
		if (_sort != null) {
			if (_sort.trim().length() > 0) {
		    	query += " ORDER BY " + _sort + " ";
		    }
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmOtControlGestEbses = new SQLIterator(ls_rs);
		return itCenmanEmOtControlGestEbses;
	}

	/** 
	 * <p>Performs a count of the number of registers inside the database using an optional criteria.</p> 
	 */
	public static long countByCriteria(Connection _connection, String _where
	) throws java.sql.SQLException {
		long ll_recordCount = 0;
	    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_CONTROL_GEST_EBS ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
		    	query += "WHERE " + _where + " ";
		    }
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/** 
	 * <p>Performs a sumatory over the column named in _columnName using an optional criteria.</p> 
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName
	) throws java.sql.SQLException {
		double ld_sumatory = 0;
	    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_CONTROL_GEST_EBS ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
		    	query += "WHERE " + _where + " ";
		    }
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/** 
	 * <p>Performs a function over the column named in _columnName using an optional criteria.</p> 
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) 
		throws java.sql.SQLException {
		Object obj_result;
	    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_CONTROL_GEST_EBS ";
		if (_where != null) {
			if (_where.trim().length() > 0) {
		    	query += "WHERE " + _where + " ";
		    }
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/** 
	 * <p>Performs a maximun value stablishment over the column named in _columnName using an optional criteria.</p>
	 * <p>Use MaxByCriteria(_connection,_where,_columnName) method to construct boolean conditions for both basic date operations and basic numeric operations.</p> 
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) 
		throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** 
	 * <p>Performs a minimun value stablishment over the column named in _columnName using an optional criteria.</p>
	 * <p>Use MinByCriteria(_connection,_where,_columnName) method to construct boolean conditions for both basic date operations and basic numeric operations.</p> 
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) 
		throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * <p>Updates the object's primary key with a new id, obtained from a specific sequence.</p>
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		setIdOtControlGestEbs(((SequenceGeneratorManager.getInstance().getDefaultGenerator()).getSequence("CENMAN_SEQ_EM_OT_CONT_GEST_EBS", getClass().getName(), _connection)));
	}

	/**
	 * <p>Performs the same task as the newId(Connection _connection) method, but it does not need a connection as parameter.</p>
	 * <p>A connection is taken from the pool and freed afterwards.</p>
	 */
	public void newId() throws java.sql.SQLException {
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
	 * <p>Iterator over CenmanEmOtControlGestEbs beans, used by searchIterator.</p> 
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenmanEmOtControlGestEbs myCenmanEmOtControlGestEbs = new CenmanEmOtControlGestEbs();
				myCenmanEmOtControlGestEbs.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmOtControlGestEbs;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}




}
