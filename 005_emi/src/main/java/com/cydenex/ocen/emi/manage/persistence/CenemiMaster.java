package com.cydenex.ocen.emi.manage.persistence;

import isf.db.Pool;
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
import java.util.Vector;

public class CenemiMaster {
	private static final String SQL_INSERT_ALL =
		"INSERT INTO " + "CENEMI_MASTER"
		+ "("
		+ "ID_MASTER" + ","
		+ "DOC_SUPPORT" + ","
		+ "MOD_INFOR" + ","
		+ "MOD_OPER" + ","
		+ "DES_MOD_OPER" + ","
		+ "ENI" + ","
		+ "REF_INT1" + ","
		+ "DATA1" + ","
		+ "DATA2" + ","
		+ "DATA3" + ","
		+ "COD_SYSTEM" + ","
		+ "CREATE_DATE" + ","
		+ "UPDATE_DATE" + ","
		+ "UPDATE_PROGRAM" + ","
		+ "UPDATE_USER" + ","
		+ "PROCESS" + ","
		+ "CONCEPT" + ","
		+ "DATE_REQUEST" + ","
		+ "OPERATION_UNIT" + ","
		+ "ID_UP" + ","
		+ "EMPRESA" + ","
		+ "OPTIMIST_LOCK"
		+ ")"
		+ " VALUES("
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?" + ","
		+ "?"
		+ ")";
	private static final String SQL_DELETE =
		"DELETE FROM " + "CENEMI_MASTER"
		+ " WHERE ID_MASTER=?"
		+ " AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
		"SELECT * FROM " + "CENEMI_MASTER"
		+ " WHERE ID_MASTER=?";
// Fields
	/** Numérico. */
	private long idMaster;
	/** Determina si el campo tiene valor. null = true */
	private boolean idMasterNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean idMasterModified = false;
	/** Carácter. */
	private String docSupport;
	/** Determina si el campo tiene valor. null = true */
	private boolean docSupportNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean docSupportModified = false;
	/** Carácter. */
	private String modInfor;
	/** Determina si el campo tiene valor. null = true */
	private boolean modInforNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean modInforModified = false;
	/** Carácter. */
	private String modOper;
	/** Determina si el campo tiene valor. null = true */
	private boolean modOperNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean modOperModified = false;
	/** Carácter. */
	private String desModOper;
	/** Determina si el campo tiene valor. null = true */
	private boolean desModOperNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean desModOperModified = false;
	/** Carácter. */
	private String eni;
	/** Determina si el campo tiene valor. null = true */
	private boolean eniNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean eniModified = false;
	/** Carácter. */
	private String refInt1;
	/** Determina si el campo tiene valor. null = true */
	private boolean refInt1Null = true;
	/** Determina si el campo ha sido modificado. */
	private boolean refInt1Modified = false;
	/** Carácter. */
	private String data1;
	/** Determina si el campo tiene valor. null = true */
	private boolean data1Null = true;
	/** Determina si el campo ha sido modificado. */
	private boolean data1Modified = false;
	/** Carácter. */
	private String data2;
	/** Determina si el campo tiene valor. null = true */
	private boolean data2Null = true;
	/** Determina si el campo ha sido modificado. */
	private boolean data2Modified = false;
	/** Carácter. */
	private String data3;
	/** Determina si el campo tiene valor. null = true */
	private boolean data3Null = true;
	/** Determina si el campo ha sido modificado. */
	private boolean data3Modified = false;
	/** Carácter. */
	private String codSystem;
	/** Determina si el campo tiene valor. null = true */
	private boolean codSystemNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean codSystemModified = false;
	/** Fecha/Hora. */
	private Date createDate;
	/** Determina si el campo tiene valor. null = true */
	private boolean createDateNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean createDateModified = false;
	/** Fecha/Hora. */
	private Date updateDate;
	/** Determina si el campo tiene valor. null = true */
	private boolean updateDateNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean updateDateModified = false;
	/** Carácter. */
	private String updateProgram;
	/** Determina si el campo tiene valor. null = true */
	private boolean updateProgramNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean updateProgramModified = false;
	/** Carácter. */
	private String updateUser;
	/** Determina si el campo tiene valor. null = true */
	private boolean updateUserNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean updateUserModified = false;
	/** Numérico. */
	private long optimistLock;
	/** Determina si el campo tiene valor. null = true */
	private boolean optimistLockNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean optimistLockModified = false;
	/** Carácter. */
	private String process;
	/** Determina si el campo tiene valor. null = true */
	private boolean processNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean processModified = false;
	/** Carácter. */
	private String concept;
	/** Determina si el campo tiene valor. null = true */
	private boolean conceptNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean conceptModified = false;
	/** Fecha/Hora. */
	private Date dateRequest;
	/** Determina si el campo tiene valor. null = true */
	private boolean dateRequestNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean dateRequestModified = false;
	/** Carácter. */
	private String operationUnit;
	/** Determina si el campo tiene valor. null = true */
	private boolean operationUnitNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean operationUnitModified = false;
	/** Carácter. */
	private String idUp;
	/** Determina si el campo tiene valor. null = true */
	private boolean idUpNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean idUpModified = false;
	/** Carácter. */
	private String empresa;
	/** Determina si el campo tiene valor. null = true */
	private boolean empresaNull = true;
	/** Determina si el campo ha sido modificado. */
	private boolean empresaModified = false;
//  GETTERS Y SETTERS
	/** Obtiene el campo idMaster (Numérico). */
	public long getIdMaster() {
		return idMaster;
	}
	/** Asigna el campo idMaster (Numérico). */
	public void setIdMaster(long _idMaster) {
		idMaster = _idMaster;
		idMasterModified = true;
		idMasterNull = false;
	}
	/** Asigna el campo idMaster con un valor nulo (Numérico). */
	public void setNullIdMaster() {
		idMaster = 0;
		idMasterModified = true;
		idMasterNull = true;
	}
	public static double sumIdMaster(Connection _connection, String _where) throws SQLException {
		return CenemiMaster.sumByCriteria(_connection, _where, "ID_MASTER");
	}

	/** Determina si el campo idMaster tiene valor (Numérico). */
	public boolean isNullIdMaster() {
		return idMasterNull;
	}
	/** Obtiene el campo docSupport (Carácter). */
	public String getDocSupport() {
		if (docSupport == null) {
			return "";
		}
		if (docSupport.equals("null")) {
			return "";
		}
		return docSupport;
	}
	/** Asigna el campo docSupport (Carácter). */
	public void setDocSupport(String _docSupport) {
		docSupport = _docSupport;
		docSupportModified = true;
		docSupportNull = (docSupport == null);
	}
	/** Asigna el campo docSupport con un valor nulo (Carácter). */
	public void setNullDocSupport() {
		docSupport = null;
		docSupportModified = true;
		docSupportNull = true;
	}
	/** Determina si el campo docSupport tiene valor (Carácter). */
	public boolean isNullDocSupport() {
		return docSupportNull;
	}
	/** Obtiene el campo modInfor (Carácter). */
	public String getModInfor() {
		if (modInfor == null) {
			return "";
		}
		if (modInfor.equals("null")) {
			return "";
		}
		return modInfor;
	}
	/** Asigna el campo modInfor (Carácter). */
	public void setModInfor(String _modInfor) {
		modInfor = _modInfor;
		modInforModified = true;
		modInforNull = (modInfor == null);
	}
	/** Asigna el campo modInfor con un valor nulo (Carácter). */
	public void setNullModInfor() {
		modInfor = null;
		modInforModified = true;
		modInforNull = true;
	}
	/** Determina si el campo modInfor tiene valor (Carácter). */
	public boolean isNullModInfor() {
		return modInforNull;
	}
	/** Obtiene el campo modOper (Carácter). */
	public String getModOper() {
		if (modOper == null) {
			return "";
		}
		if (modOper.equals("null")) {
			return "";
		}
		return modOper;
	}
	/** Asigna el campo modOper (Carácter). */
	public void setModOper(String _modOper) {
		modOper = _modOper;
		modOperModified = true;
		modOperNull = (modOper == null);
	}
	/** Asigna el campo modOper con un valor nulo (Carácter). */
	public void setNullModOper() {
		modOper = null;
		modOperModified = true;
		modOperNull = true;
	}
	/** Determina si el campo modOper tiene valor (Carácter). */
	public boolean isNullModOper() {
		return modOperNull;
	}
	/** Obtiene el campo desModOper (Carácter). */
	public String getDesModOper() {
		if (desModOper == null) {
			return "";
		}
		if (desModOper.equals("null")) {
			return "";
		}
		return desModOper;
	}
	/** Asigna el campo desModOper (Carácter). */
	public void setDesModOper(String _desModOper) {
		desModOper = _desModOper;
		desModOperModified = true;
		desModOperNull = (desModOper == null);
	}
	/** Asigna el campo desModOper con un valor nulo (Carácter). */
	public void setNullDesModOper() {
		desModOper = null;
		desModOperModified = true;
		desModOperNull = true;
	}
	/** Determina si el campo desModOper tiene valor (Carácter). */
	public boolean isNullDesModOper() {
		return desModOperNull;
	}
	/** Obtiene el campo eni (Carácter). */
	public String getEni() {
		if (eni == null) {
			return "";
		}
		if (eni.equals("null")) {
			return "";
		}
		return eni;
	}
	/** Asigna el campo eni (Carácter). */
	public void setEni(String _eni) {
		eni = _eni;
		eniModified = true;
		eniNull = (eni == null);
	}
	/** Asigna el campo eni con un valor nulo (Carácter). */
	public void setNullEni() {
		eni = null;
		eniModified = true;
		eniNull = true;
	}
	/** Determina si el campo eni tiene valor (Carácter). */
	public boolean isNullEni() {
		return eniNull;
	}
	/** Obtiene el campo refInt1 (Carácter). */
	public String getRefInt1() {
		if (refInt1 == null) {
			return "";
		}
		if (refInt1.equals("null")) {
			return "";
		}
		return refInt1;
	}
	/** Asigna el campo refInt1 (Carácter). */
	public void setRefInt1(String _refInt1) {
		refInt1 = _refInt1;
		refInt1Modified = true;
		refInt1Null = (refInt1 == null);
	}
	/** Asigna el campo refInt1 con un valor nulo (Carácter). */
	public void setNullRefInt1() {
		refInt1 = null;
		refInt1Modified = true;
		refInt1Null = true;
	}
	/** Determina si el campo refInt1 tiene valor (Carácter). */
	public boolean isNullRefInt1() {
		return refInt1Null;
	}
	/** Obtiene el campo data1 (Carácter). */
	public String getData1() {
		if (data1 == null) {
			return "";
		}
		if (data1.equals("null")) {
			return "";
		}
		return data1;
	}
	/** Asigna el campo data1 (Carácter). */
	public void setData1(String _data1) {
		data1 = _data1;
		data1Modified = true;
		data1Null = (data1 == null);
	}
	/** Asigna el campo data1 con un valor nulo (Carácter). */
	public void setNullData1() {
		data1 = null;
		data1Modified = true;
		data1Null = true;
	}
	/** Determina si el campo data1 tiene valor (Carácter). */
	public boolean isNullData1() {
		return data1Null;
	}
	/** Obtiene el campo data2 (Carácter). */
	public String getData2() {
		if (data2 == null) {
			return "";
		}
		if (data2.equals("null")) {
			return "";
		}
		return data2;
	}
	/** Asigna el campo data2 (Carácter). */
	public void setData2(String _data2) {
		data2 = _data2;
		data2Modified = true;
		data2Null = (data2 == null);
	}
	/** Asigna el campo data2 con un valor nulo (Carácter). */
	public void setNullData2() {
		data2 = null;
		data2Modified = true;
		data2Null = true;
	}
	/** Determina si el campo data2 tiene valor (Carácter). */
	public boolean isNullData2() {
		return data2Null;
	}
	/** Obtiene el campo data3 (Carácter). */
	public String getData3() {
		if (data3 == null) {
			return "";
		}
		if (data3.equals("null")) {
			return "";
		}
		return data3;
	}
	/** Asigna el campo data3 (Carácter). */
	public void setData3(String _data3) {
		data3 = _data3;
		data3Modified = true;
		data3Null = (data3 == null);
	}
	/** Asigna el campo data3 con un valor nulo (Carácter). */
	public void setNullData3() {
		data3 = null;
		data3Modified = true;
		data3Null = true;
	}
	/** Determina si el campo data3 tiene valor (Carácter). */
	public boolean isNullData3() {
		return data3Null;
	}
	/** Obtiene el campo codSystem (Carácter). */
	public String getCodSystem() {
		if (codSystem == null) {
			return "";
		}
		if (codSystem.equals("null")) {
			return "";
		}
		return codSystem;
	}
	/** Asigna el campo codSystem (Carácter). */
	public void setCodSystem(String _codSystem) {
		codSystem = _codSystem;
		codSystemModified = true;
		codSystemNull = (codSystem == null);
	}
	/** Asigna el campo codSystem con un valor nulo (Carácter). */
	public void setNullCodSystem() {
		codSystem = null;
		codSystemModified = true;
		codSystemNull = true;
	}
	/** Determina si el campo codSystem tiene valor (Carácter). */
	public boolean isNullCodSystem() {
		return codSystemNull;
	}
	/** Obtiene el campo createDate (Fecha/Hora). */
	public Date getCreateDate() {
		return createDate;
	}
	/** Asigna el campo createDate (Fecha/Hora). */
	public void setCreateDate(Date _createDate) {
		createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/** Asigna el campo createDate (Fecha/Hora). Version extendida donde se conserva la hora al almacenar la fecha (no se elimina ). */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/** Asigna el campo createDate con un valor nulo (Fecha/Hora). */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	/** Determina si el campo createDate tiene valor (Fecha/Hora). */
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	/** Obtiene el campo updateDate (Fecha/Hora). */
	public Date getUpdateDate() {
		return updateDate;
	}
	/** Asigna el campo updateDate (Fecha/Hora). */
	public void setUpdateDate(Date _updateDate) {
		updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/** Asigna el campo updateDate (Fecha/Hora). Version extendida donde se conserva la hora al almacenar la fecha (no se elimina ). */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/** Asigna el campo updateDate con un valor nulo (Fecha/Hora). */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	/** Determina si el campo updateDate tiene valor (Fecha/Hora). */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	/** Obtiene el campo updateProgram (Carácter). */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}
	/** Asigna el campo updateProgram (Carácter). */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	/** Asigna el campo updateProgram con un valor nulo (Carácter). */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	/** Determina si el campo updateProgram tiene valor (Carácter). */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	/** Obtiene el campo updateUser (Carácter). */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}
	/** Asigna el campo updateUser (Carácter). */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	/** Asigna el campo updateUser con un valor nulo (Carácter). */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	/** Determina si el campo updateUser tiene valor (Carácter). */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	/** Obtiene el campo optimistLock (Numérico). */
	public long getOptimistLock() {
		return optimistLock;
	}
	/** Asigna el campo optimistLock (Numérico). */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/** Asigna el campo optimistLock con un valor nulo (Numérico). */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return CenemiMaster.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/** Determina si el campo optimistLock tiene valor (Numérico). */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	/** Obtiene el campo process (Carácter). */
	public String getProcess() {
		if (process == null) {
			return "";
		}
		if (process.equals("null")) {
			return "";
		}
		return process;
	}
	/** Asigna el campo process (Carácter). */
	public void setProcess(String _process) {
		process = _process;
		processModified = true;
		processNull = (process == null);
	}
	/** Asigna el campo process con un valor nulo (Carácter). */
	public void setNullProcess() {
		process = null;
		processModified = true;
		processNull = true;
	}
	/** Determina si el campo process tiene valor (Carácter). */
	public boolean isNullProcess() {
		return processNull;
	}
	/** Obtiene el campo concept (Carácter). */
	public String getConcept() {
		if (concept == null) {
			return "";
		}
		if (concept.equals("null")) {
			return "";
		}
		return concept;
	}
	/** Asigna el campo concept (Carácter). */
	public void setConcept(String _concept) {
		concept = _concept;
		conceptModified = true;
		conceptNull = (concept == null);
	}
	/** Asigna el campo concept con un valor nulo (Carácter). */
	public void setNullConcept() {
		concept = null;
		conceptModified = true;
		conceptNull = true;
	}
	/** Determina si el campo concept tiene valor (Carácter). */
	public boolean isNullConcept() {
		return conceptNull;
	}
	/** Obtiene el campo dateRequest (Fecha/Hora). */
	public Date getDateRequest() {
		return dateRequest;
	}
	/** Asigna el campo dateRequest (Fecha/Hora). */
	public void setDateRequest(Date _dateRequest) {
		dateRequest = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_dateRequest);
		dateRequestModified = true;
		dateRequestNull = (dateRequest == null);
	}
	/** Asigna el campo dateRequest (Fecha/Hora). Version extendida donde se conserva la hora al almacenar la fecha (no se elimina ). */
	public void setDateRequestExtended(Date _dateRequest) {
		dateRequest = _dateRequest;
		dateRequestModified = true;
		dateRequestNull = (dateRequest == null);
	}
	/** Asigna el campo dateRequest con un valor nulo (Fecha/Hora). */
	public void setNullDateRequest() {
		dateRequest = null;
		dateRequestModified = true;
		dateRequestNull = true;
	}
	/** Determina si el campo dateRequest tiene valor (Fecha/Hora). */
	public boolean isNullDateRequest() {
		return dateRequestNull;
	}
	/** Obtiene el campo operationUnit (Carácter). */
	public String getOperationUnit() {
		if (operationUnit == null) {
			return "";
		}
		if (operationUnit.equals("null")) {
			return "";
		}
		return operationUnit;
	}
	/** Asigna el campo operationUnit (Carácter). */
	public void setOperationUnit(String _operationUnit) {
		operationUnit = _operationUnit;
		operationUnitModified = true;
		operationUnitNull = (operationUnit == null);
	}
	/** Asigna el campo operationUnit con un valor nulo (Carácter). */
	public void setNullOperationUnit() {
		operationUnit = null;
		operationUnitModified = true;
		operationUnitNull = true;
	}
	/** Determina si el campo operationUnit tiene valor (Carácter). */
	public boolean isNullOperationUnit() {
		return operationUnitNull;
	}
	/** Obtiene el campo idUp (Carácter). */
	public String getIdUp() {
		if (idUp == null) {
			return "";
		}
		if (idUp.equals("null")) {
			return "";
		}
		return idUp;
	}
	/** Asigna el campo idUp (Carácter). */
	public void setIdUp(String _idUp) {
		idUp = _idUp;
		idUpModified = true;
		idUpNull = (idUp == null);
	}
	/** Asigna el campo idUp con un valor nulo (Carácter). */
	public void setNullIdUp() {
		idUp = null;
		idUpModified = true;
		idUpNull = true;
	}
	/** Determina si el campo idUp tiene valor (Carácter). */
	public boolean isNullIdUp() {
		return idUpNull;
	}
	/** Obtiene el campo empresa (Carácter). */
	public String getEmpresa() {
		if (empresa == null) {
			return "";
		}
		if (empresa.equals("null")) {
			return "";
		}
		return empresa;
	}
	/** Asigna el campo empresa (Carácter). */
	public void setEmpresa(String _empresa) {
		empresa = _empresa;
		empresaModified = true;
		empresaNull = (empresa == null);
	}
	/** Asigna el campo empresa con un valor nulo (Carácter). */
	public void setNullEmpresa() {
		empresa = null;
		empresaModified = true;
		empresaNull = true;
	}
	/** Determina si el campo empresa tiene valor (Carácter). */
	public boolean isNullEmpresa() {
		return empresaNull;
	}
	public CenemiMaster copy() {
		CenemiMaster newObj = new CenemiMaster();
		if (idMasterNull) {
			newObj.setNullIdMaster();
		} else {
			newObj.setIdMaster(getIdMaster());
		}
		if (docSupportNull) {
			newObj.setNullDocSupport();
		} else {
			newObj.setDocSupport(getDocSupport());
		}
		if (modInforNull) {
			newObj.setNullModInfor();
		} else {
			newObj.setModInfor(getModInfor());
		}
		if (modOperNull) {
			newObj.setNullModOper();
		} else {
			newObj.setModOper(getModOper());
		}
		if (desModOperNull) {
			newObj.setNullDesModOper();
		} else {
			newObj.setDesModOper(getDesModOper());
		}
		if (eniNull) {
			newObj.setNullEni();
		} else {
			newObj.setEni(getEni());
		}
		if (refInt1Null) {
			newObj.setNullRefInt1();
		} else {
			newObj.setRefInt1(getRefInt1());
		}
		if (data1Null) {
			newObj.setNullData1();
		} else {
			newObj.setData1(getData1());
		}
		if (data2Null) {
			newObj.setNullData2();
		} else {
			newObj.setData2(getData2());
		}
		if (data3Null) {
			newObj.setNullData3();
		} else {
			newObj.setData3(getData3());
		}
		if (codSystemNull) {
			newObj.setNullCodSystem();
		} else {
			newObj.setCodSystem(getCodSystem());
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
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (processNull) {
			newObj.setNullProcess();
		} else {
			newObj.setProcess(getProcess());
		}
		if (conceptNull) {
			newObj.setNullConcept();
		} else {
			newObj.setConcept(getConcept());
		}
		if (dateRequestNull) {
			newObj.setNullDateRequest();
		} else {
			newObj.setDateRequest(getDateRequest());
		}
		if (operationUnitNull) {
			newObj.setNullOperationUnit();
		} else {
			newObj.setOperationUnit(getOperationUnit());
		}
		if (idUpNull) {
			newObj.setNullIdUp();
		} else {
			newObj.setIdUp(getIdUp());
		}
		if (empresaNull) {
			newObj.setNullEmpresa();
		} else {
			newObj.setEmpresa(getEmpresa());
		}
		return newObj;
	}
	protected void resetModifiedFlags() {
		idMasterModified = false;
		docSupportModified = false;
		modInforModified = false;
		modOperModified = false;
		desModOperModified = false;
		eniModified = false;
		refInt1Modified = false;
		data1Modified = false;
		data2Modified = false;
		data3Modified = false;
		codSystemModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		processModified = false;
		conceptModified = false;
		dateRequestModified = false;
		operationUnitModified = false;
		idUpModified = false;
		empresaModified = false;
	}
	protected void setModifiedFlags() {
		idMasterModified = true;
		docSupportModified = true;
		modInforModified = true;
		modOperModified = true;
		desModOperModified = true;
		eniModified = true;
		refInt1Modified = true;
		data1Modified = true;
		data2Modified = true;
		data3Modified = true;
		codSystemModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		processModified = true;
		conceptModified = true;
		dateRequestModified = true;
		operationUnitModified = true;
		idUpModified = true;
		empresaModified = true;
	}
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(263);
		StringBuffer strValues = new StringBuffer(66);
		char cFirstTime = ' ';
		if (idMasterModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MASTER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (docSupportModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DOC_SUPPORT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (modInforModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MOD_INFOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (modOperModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MOD_OPER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desModOperModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_MOD_OPER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (eniModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (refInt1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REF_INT1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (data1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATA1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (data2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATA2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (data3Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATA3");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codSystemModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SYSTEM");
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
		if (processModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROCESS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (conceptModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCEPT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (dateRequestModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_REQUEST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (operationUnitModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPERATION_UNIT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idUpModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (empresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EMPRESA");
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
		StringBuffer strSentence = new StringBuffer(37 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENEMI_MASTER");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idMasterModified) {
				if (idMasterNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idMaster);
				}
				++iIndex;
			}
			if (docSupportModified) {
				if (docSupportNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, docSupport);
				}
				++iIndex;
			}
			if (modInforModified) {
				if (modInforNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, modInfor);
				}
				++iIndex;
			}
			if (modOperModified) {
				if (modOperNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, modOper);
				}
				++iIndex;
			}
			if (desModOperModified) {
				if (desModOperNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, desModOper);
				}
				++iIndex;
			}
			if (eniModified) {
				if (eniNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, eni);
				}
				++iIndex;
			}
			if (refInt1Modified) {
				if (refInt1Null) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, refInt1);
				}
				++iIndex;
			}
			if (data1Modified) {
				if (data1Null) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, data1);
				}
				++iIndex;
			}
			if (data2Modified) {
				if (data2Null) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, data2);
				}
				++iIndex;
			}
			if (data3Modified) {
				if (data3Null) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, data3);
				}
				++iIndex;
			}
			if (codSystemModified) {
				if (codSystemNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codSystem);
				}
				++iIndex;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				++iIndex;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				++iIndex;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				++iIndex;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				++iIndex;
			}
			if (processModified) {
				if (processNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, process);
				}
				++iIndex;
			}
			if (conceptModified) {
				if (conceptNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, concept);
				}
				++iIndex;
			}
			if (dateRequestModified) {
				if (dateRequestNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(dateRequest.getTime()));
				}
				++iIndex;
			}
			if (operationUnitModified) {
				if (operationUnitNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, operationUnit);
				}
				++iIndex;
			}
			if (idUpModified) {
				if (idUpNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, idUp);
				}
				++iIndex;
			}
			if (empresaModified) {
				if (empresaNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, empresa);
				}
				++iIndex;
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
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Numeric
			if (idMasterNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idMaster);
			}
			++iIndex;
									// Character
			if (docSupportNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, docSupport);
			}
			++iIndex;
									// Character
			if (modInforNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, modInfor);
			}
			++iIndex;
									// Character
			if (modOperNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, modOper);
			}
			++iIndex;
									// Character
			if (desModOperNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, desModOper);
			}
			++iIndex;
									// Character
			if (eniNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, eni);
			}
			++iIndex;
									// Character
			if (refInt1Null) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, refInt1);
			}
			++iIndex;
									// Character
			if (data1Null) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, data1);
			}
			++iIndex;
									// Character
			if (data2Null) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, data2);
			}
			++iIndex;
									// Character
			if (data3Null) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, data3);
			}
			++iIndex;
									// Character
			if (codSystemNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codSystem);
			}
			++iIndex;
									// Date
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			++iIndex;
									// Date
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			++iIndex;
									// Character
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			++iIndex;
									// Character
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			++iIndex;
									// Character
			if (processNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, process);
			}
			++iIndex;
									// Character
			if (conceptNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, concept);
			}
			++iIndex;
									// Date
			if (dateRequestNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(dateRequest.getTime()));
			}
			++iIndex;
									// Character
			if (operationUnitNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, operationUnit);
			}
			++iIndex;
									// Character
			if (idUpNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, idUp);
			}
			++iIndex;
									// Character
			if (empresaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, empresa);
			}
			++iIndex;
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
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(307);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idMasterModified) {
			strSet.append(cFirstTime);
			strSet.append(("ID_MASTER"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (docSupportModified) {
			strSet.append(cFirstTime);
			strSet.append(("DOC_SUPPORT"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (modInforModified) {
			strSet.append(cFirstTime);
			strSet.append(("MOD_INFOR"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (modOperModified) {
			strSet.append(cFirstTime);
			strSet.append(("MOD_OPER"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desModOperModified) {
			strSet.append(cFirstTime);
			strSet.append(("DES_MOD_OPER"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (eniModified) {
			strSet.append(cFirstTime);
			strSet.append(("ENI"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (refInt1Modified) {
			strSet.append(cFirstTime);
			strSet.append(("REF_INT1"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (data1Modified) {
			strSet.append(cFirstTime);
			strSet.append(("DATA1"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (data2Modified) {
			strSet.append(cFirstTime);
			strSet.append(("DATA2"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (data3Modified) {
			strSet.append(cFirstTime);
			strSet.append(("DATA3"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codSystemModified) {
			strSet.append(cFirstTime);
			strSet.append(("COD_SYSTEM"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append(("CREATE_DATE"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append(("UPDATE_DATE"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append(("UPDATE_PROGRAM"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append(("UPDATE_USER"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (processModified) {
			strSet.append(cFirstTime);
			strSet.append(("PROCESS"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (conceptModified) {
			strSet.append(cFirstTime);
			strSet.append(("CONCEPT"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dateRequestModified) {
			strSet.append(cFirstTime);
			strSet.append(("DATE_REQUEST"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (operationUnitModified) {
			strSet.append(cFirstTime);
			strSet.append(("OPERATION_UNIT"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idUpModified) {
			strSet.append(cFirstTime);
			strSet.append(("ID_UP"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (empresaModified) {
			strSet.append(cFirstTime);
			strSet.append(("EMPRESA"));
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append(("OPTIMIST_LOCK"));
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(63 + strSet.length());
			strSentence.append("UPDATE CENEMI_MASTER");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_MASTER=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idMasterModified) {
					if (idMasterNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idMaster);
					}
					++iIndex;
				}
				if (docSupportModified) {
					if (docSupportNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, docSupport);
					}
					++iIndex;
				}
				if (modInforModified) {
					if (modInforNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, modInfor);
					}
					++iIndex;
				}
				if (modOperModified) {
					if (modOperNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, modOper);
					}
					++iIndex;
				}
				if (desModOperModified) {
					if (desModOperNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, desModOper);
					}
					++iIndex;
				}
				if (eniModified) {
					if (eniNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, eni);
					}
					++iIndex;
				}
				if (refInt1Modified) {
					if (refInt1Null) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, refInt1);
					}
					++iIndex;
				}
				if (data1Modified) {
					if (data1Null) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, data1);
					}
					++iIndex;
				}
				if (data2Modified) {
					if (data2Null) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, data2);
					}
					++iIndex;
				}
				if (data3Modified) {
					if (data3Null) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, data3);
					}
					++iIndex;
				}
				if (codSystemModified) {
					if (codSystemNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codSystem);
					}
					++iIndex;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					++iIndex;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					++iIndex;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					++iIndex;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					++iIndex;
				}
				if (processModified) {
					if (processNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, process);
					}
					++iIndex;
				}
				if (conceptModified) {
					if (conceptNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, concept);
					}
					++iIndex;
				}
				if (dateRequestModified) {
					if (dateRequestNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(dateRequest.getTime()));
					}
					++iIndex;
				}
				if (operationUnitModified) {
					if (operationUnitNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, operationUnit);
					}
					++iIndex;
				}
				if (idUpModified) {
					if (idUpNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, idUp);
					}
					++iIndex;
				}
				if (empresaModified) {
					if (empresaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, empresa);
					}
					++iIndex;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				++iIndex;
				psUpdate.setLong(iIndex, idMaster);
				++iIndex;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_MASTER");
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
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idMaster);
			++iIndex;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_MASTER");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}
	public static CenemiMaster read(Connection _connection, long _idMaster) throws SQLException {
		CenemiMaster refCenemiMaster = new CenemiMaster();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idMaster);
		++iIndex;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenemiMaster.loadResultSet(rs);
		} else {
			refCenemiMaster = null;
		}
		ps.close();
		return refCenemiMaster;
	}
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idMaster = _rs.getLong("ID_MASTER");
		idMasterNull = _rs.wasNull();
		docSupport = _rs.getString("DOC_SUPPORT");
		docSupportNull = _rs.wasNull();
		modInfor = _rs.getString("MOD_INFOR");
		modInforNull = _rs.wasNull();
		modOper = _rs.getString("MOD_OPER");
		modOperNull = _rs.wasNull();
		desModOper = _rs.getString("DES_MOD_OPER");
		desModOperNull = _rs.wasNull();
		eni = _rs.getString("ENI");
		eniNull = _rs.wasNull();
		refInt1 = _rs.getString("REF_INT1");
		refInt1Null = _rs.wasNull();
		data1 = _rs.getString("DATA1");
		data1Null = _rs.wasNull();
		data2 = _rs.getString("DATA2");
		data2Null = _rs.wasNull();
		data3 = _rs.getString("DATA3");
		data3Null = _rs.wasNull();
		codSystem = _rs.getString("COD_SYSTEM");
		codSystemNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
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
		process = _rs.getString("PROCESS");
		processNull = _rs.wasNull();
		concept = _rs.getString("CONCEPT");
		conceptNull = _rs.wasNull();
		if (_rs.getDate("DATE_REQUEST") != null) {
			dateRequest = new Date(_rs.getDate("DATE_REQUEST").getTime());
		} else {
			dateRequest = null;
		}
		dateRequestNull = _rs.wasNull();
		operationUnit = _rs.getString("OPERATION_UNIT");
		operationUnitNull = _rs.wasNull();
		idUp = _rs.getString("ID_UP");
		idUpNull = _rs.wasNull();
		empresa = _rs.getString("EMPRESA");
		empresaNull = _rs.wasNull();
		resetModifiedFlags();
	}
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENEMI_MASTER ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenemiMasteres = new Vector();
		CenemiMaster myCenemiMaster;
		while (ls_rs.next()) {
			myCenemiMaster = new CenemiMaster();
			myCenemiMaster.loadResultSet(ls_rs);
			myCenemiMasteres.addElement(myCenemiMaster);
		}
		ls_rs.close();
		myStatement.close();
		return myCenemiMasteres;
	}
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENEMI_MASTER ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenemiMasteres = new SQLIterator(ls_rs);
		return itCenemiMasteres;
	}
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_MASTER ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_MASTER ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_MASTER ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return CenemiMaster.functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return CenemiMaster.functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENEMI_SEQ_MASTER.NEXTVAL FROM DUAL");
			if (rs.next()) {
				// Numeric
				setIdMaster(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}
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

	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws  SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws  SQLException {
			return ne;
		}
		public Object next() throws SQLException {
			if (hasNext()) {
				CenemiMaster myCenemiMaster = new CenemiMaster();
				myCenemiMaster.loadResultSet(rs);
				ne = rs.next();
				return myCenemiMaster;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
