package com.cydenex.ocen.mam.reports.persistence;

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
 * <h3>Description</h3>
 *
 * Representa un registro de la tabla CENMAM_REPORT_CONF_ELEMENTS
 */
public class CenmamReportConfElements {

    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REPORT_CONF_ELEMENTS(ID_REP_ELEMENT,ID_CENTRAL,ID_SECUENCIAL_ELEMENTOS,ELEMENT_CODE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_TYPE_REPORT,ID_REPORT,BRUTO,TEXT_NAME,ELEMENT_DES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = "DELETE FROM CENMAM_REPORT_CONF_ELEMENTS WHERE ID_REP_ELEMENT=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENMAM_REPORT_CONF_ELEMENTS WHERE ID_REP_ELEMENT=?";

	private long    idRepElement;
	private boolean idRepElementNull       = true;
	private boolean idRepElementModified   = false;

	private long    idCentral;
	private boolean idCentralNull          = true;
	private boolean idCentralModified      = false;

	private String  idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	private String  elementCode;
	private boolean elementCodeNull        = true;
	private boolean elementCodeModified    = false;

	private Date  createDate;
	private boolean createDateNull         = true;
	private boolean createDateModified     = false;

	private Date  updateDate;
	private boolean updateDateNull         = true;
	private boolean updateDateModified     = false;

	private String  updateProgram;
	private boolean updateProgramNull      = true;
	private boolean updateProgramModified  = false;

	private String  updateUser;
	private boolean updateUserNull         = true;
	private boolean updateUserModified     = false;

	private long    optimistLock;
	private boolean optimistLockNull       = true;
	private boolean optimistLockModified   = false;

	private long    idTypeReport;
	private boolean idTypeReportNull       = true;
	private boolean idTypeReportModified   = false;

	private String  idReport;
	private boolean idReportNull           = true;
	private boolean idReportModified       = false;

	private boolean bruto;
	private boolean brutoNull              = true;
	private boolean brutoModified          = false;

	private String  textName;
	private boolean textNameNull           = true;
	private boolean textNameModified       = false;

	private String  elementDes;
	private boolean elementDesNull         = true;
	private boolean elementDesModified     = false;

    /**
	 * Obtiene el dato idRepElement
	 *
	 * @return long idRepElement
	 */
	public long getIdRepElement() {
		return idRepElement;
	}

	/**
	 * Asigna el dato idRepElement
	 *
	 * @param _idRepElement idRepElement
	 */
	public void setIdRepElement(long _idRepElement) {
		this.idRepElement = _idRepElement;
		this.idRepElementModified = true;
		this.idRepElementNull = false;
	}

	/**
	 * Asigna null al campo idRepElement
	 */
	public void setNullIdRepElement() {
		this.idRepElement = 0L;
		this.idRepElementModified = true;
		this.idRepElementNull = true;
	}

	/**
	 * Obtiene el sumatorio del campo idRepElement en registros que cumplan el criterio where
	 * @param _connection      Conexion con la base de datos
	 * @param _where           Condicion where
	 * @return double          Suma
	 * @throws SQLException    Si ocurre algun error de base de datos.
	 */
	public static double sumIdRepElement(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_REP_ELEMENT");
	}

	/**
	 * Determina si el dato idRepElement es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullIdRepElement() {
		return this.idRepElementNull;
	}
	/**
	 * Obtiene el dato idCentral
	 *
	 * @return long idCentral
	 */
	public long getIdCentral() {
		return idCentral;
	}

	/**
	 * Asigna el dato idCentral
	 *
	 * @param _idCentral idCentral
	 */
	public void setIdCentral(long _idCentral) {
		this.idCentral = _idCentral;
		this.idCentralModified = true;
		this.idCentralNull = false;
	}

	/**
	 * Asigna null al campo idCentral
	 */
	public void setNullIdCentral() {
		this.idCentral = 0L;
		this.idCentralModified = true;
		this.idCentralNull = true;
	}

	/**
	 * Obtiene el sumatorio del campo idCentral en registros que cumplan el criterio where
	 * @param _connection      Conexion con la base de datos
	 * @param _where           Condicion where
	 * @return double          Suma
	 * @throws SQLException    Si ocurre algun error de base de datos.
	 */
	public static double sumIdCentral(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CENTRAL");
	}

	/**
	 * Determina si el dato idCentral es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullIdCentral() {
		return this.idCentralNull;
	}
	/**
	 * Obtiene el dato idSecuencialElementos
	 *
	 * @return String idSecuencialElementos
	 */
	public String getIdSecuencialElementos() {
		if(this.idSecuencialElementos==null)
		  return "";
		if(this.idSecuencialElementos.equals("null"))
		  return "";
		return idSecuencialElementos;
	}

	/**
	 * Asigna el dato idSecuencialElementos
	 *
	 * @param _idSecuencialElementos idSecuencialElementos
	 */
	public void setIdSecuencialElementos(String _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = (idSecuencialElementos==null);
	}

	/**
	 * Asigna null al campo idSecuencialElementos
	 */
	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = null;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}

	/**
	 * Determina si el dato idSecuencialElementos es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullIdSecuencialElementos() {
		return this.idSecuencialElementosNull;
	}
	/**
	 * Obtiene el dato elementCode
	 *
	 * @return String elementCode
	 */
	public String getElementCode() {
		if(this.elementCode==null)
		  return "";
		if(this.elementCode.equals("null"))
		  return "";
		return elementCode;
	}

	/**
	 * Asigna el dato elementCode
	 *
	 * @param _elementCode elementCode
	 */
	public void setElementCode(String _elementCode) {
		this.elementCode = _elementCode;
		this.elementCodeModified = true;
		this.elementCodeNull = (elementCode==null);
	}

	/**
	 * Asigna null al campo elementCode
	 */
	public void setNullElementCode() {
		this.elementCode = null;
		this.elementCodeModified = true;
		this.elementCodeNull = true;
	}

	/**
	 * Determina si el dato elementCode es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullElementCode() {
		return this.elementCodeNull;
	}
	/**
	 * Obtiene el dato createDate
	 *
	 * @return Date createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Asigna el dato createDate
	 *
	 * @param _createDate createDate
	 */
	public void setCreateDate(Date _createDate) {
		// Se ignora el formato.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate==null);
	}

	/**
	 * Asigna el dato createDate
	 *
	 * @param _createDate createDate
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate==null);
	}

	/**
	 * Asigna null al campo createDate
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	 * Determina si el dato createDate es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}
	/**
	 * Obtiene el dato updateDate
	 *
	 * @return Date updateDate
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Asigna el dato updateDate
	 *
	 * @param _updateDate updateDate
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (updateDate==null);
	}

	/**
	 * Asigna el dato updateDate
	 *
	 * @param _updateDate updateDate
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (updateDate==null);
	}

	/**
	 * Asigna null al campo updateDate
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	 * Determina si el dato updateDate es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}
	/**
	 * Obtiene el dato updateProgram
	 *
	 * @return String updateProgram
	 */
	public String getUpdateProgram() {
		if(this.updateProgram==null)
		  return "";
		if(this.updateProgram.equals("null"))
		  return "";
		return updateProgram;
	}

	/**
	 * Asigna el dato updateProgram
	 *
	 * @param _updateProgram updateProgram
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (updateProgram==null);
	}

	/**
	 * Asigna null al campo updateProgram
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	 * Determina si el dato updateProgram es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}
	/**
	 * Obtiene el dato updateUser
	 *
	 * @return String updateUser
	 */
	public String getUpdateUser() {
		if(this.updateUser==null)
		  return "";
		if(this.updateUser.equals("null"))
		  return "";
		return updateUser;
	}

	/**
	 * Asigna el dato updateUser
	 *
	 * @param _updateUser updateUser
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (updateUser==null);
	}

	/**
	 * Asigna null al campo updateUser
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 * Determina si el dato updateUser es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}
	/**
	 * Obtiene el dato optimistLock
	 *
	 * @return long optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Asigna el dato optimistLock
	 *
	 * @param _optimistLock optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Asigna null al campo optimistLock
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Obtiene el sumatorio del campo optimistLock en registros que cumplan el criterio where
	 * @param _connection      Conexion con la base de datos
	 * @param _where           Condicion where
	 * @return double          Suma
	 * @throws SQLException    Si ocurre algun error de base de datos.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Determina si el dato optimistLock es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}
	/**
	 * Obtiene el dato idTypeReport
	 *
	 * @return long idTypeReport
	 */
	public long getIdTypeReport() {
		return idTypeReport;
	}

	/**
	 * Asigna el dato idTypeReport
	 *
	 * @param _idTypeReport idTypeReport
	 */
	public void setIdTypeReport(long _idTypeReport) {
		this.idTypeReport = _idTypeReport;
		this.idTypeReportModified = true;
		this.idTypeReportNull = false;
	}

	/**
	 * Asigna null al campo idTypeReport
	 */
	public void setNullIdTypeReport() {
		this.idTypeReport = 0L;
		this.idTypeReportModified = true;
		this.idTypeReportNull = true;
	}

	/**
	 * Obtiene el sumatorio del campo idTypeReport en registros que cumplan el criterio where
	 * @param _connection      Conexion con la base de datos
	 * @param _where           Condicion where
	 * @return double          Suma
	 * @throws SQLException    Si ocurre algun error de base de datos.
	 */
	public static double sumIdTypeReport(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TYPE_REPORT");
	}

	/**
	 * Determina si el dato idTypeReport es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullIdTypeReport() {
		return this.idTypeReportNull;
	}
	/**
	 * Obtiene el dato idReport
	 *
	 * @return String idReport
	 */
	public String getIdReport() {
		if(this.idReport==null)
		  return "";
		if(this.idReport.equals("null"))
		  return "";
		return idReport;
	}

	/**
	 * Asigna el dato idReport
	 *
	 * @param _idReport idReport
	 */
	public void setIdReport(String _idReport) {
		this.idReport = _idReport;
		this.idReportModified = true;
		this.idReportNull = (idReport==null);
	}

	/**
	 * Asigna null al campo idReport
	 */
	public void setNullIdReport() {
		this.idReport = null;
		this.idReportModified = true;
		this.idReportNull = true;
	}

	/**
	 * Determina si el dato idReport es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullIdReport() {
		return this.idReportNull;
	}
	/**
	 * Obtiene el dato bruto
	 *
	 * @return boolean bruto
	 */
	public boolean getBruto() {
		return bruto;
	}

	/**
	 * Asigna el dato bruto
	 *
	 * @param _bruto bruto
	 */
	public void setBruto(boolean _bruto) {
		this.bruto = _bruto;
		this.brutoModified = true;
		this.brutoNull = false;
	}

	/**
	 * Asigna null al campo bruto
	 */
	public void setNullBruto() {
		this.bruto = false;
		this.brutoModified = true;
		this.brutoNull = true;
	}

	/**
	 * Obtiene el sumatorio del campo bruto en registros que cumplan el criterio where
	 * @param _connection      Conexion con la base de datos
	 * @param _where           Condicion where
	 * @return double          Suma
	 * @throws SQLException    Si ocurre algun error de base de datos.
	 */
	public static double sumBruto(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "BRUTO");
	}

	/**
	 * Determina si el dato bruto es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullBruto() {
		return this.brutoNull;
	}
	/**
	 * Obtiene el dato textName
	 *
	 * @return String textName
	 */
	public String getTextName() {
		if(this.textName==null)
		  return "";
		if(this.textName.equals("null"))
		  return "";
		return textName;
	}

	/**
	 * Asigna el dato textName
	 *
	 * @param _textName textName
	 */
	public void setTextName(String _textName) {
		this.textName = _textName;
		this.textNameModified = true;
		this.textNameNull = (textName==null);
	}

	/**
	 * Asigna null al campo textName
	 */
	public void setNullTextName() {
		this.textName = null;
		this.textNameModified = true;
		this.textNameNull = true;
	}

	/**
	 * Determina si el dato textName es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullTextName() {
		return this.textNameNull;
	}
	/**
	 * Obtiene el dato elementDes
	 *
	 * @return String elementDes
	 */
	public String getElementDes() {
		if(this.elementDes==null)
		  return "";
		if(this.elementDes.equals("null"))
		  return "";
		return elementDes;
	}

	/**
	 * Asigna el dato elementDes
	 *
	 * @param _elementDes elementDes
	 */
	public void setElementDes(String _elementDes) {
		this.elementDes = _elementDes;
		this.elementDesModified = true;
		this.elementDesNull = (elementDes==null);
	}

	/**
	 * Asigna null al campo elementDes
	 */
	public void setNullElementDes() {
		this.elementDes = null;
		this.elementDesModified = true;
		this.elementDesNull = true;
	}

	/**
	 * Determina si el dato elementDes es nulo
	 *
	 * @return boolean True si es nulo
	 */
	public boolean isNullElementDes() {
		return this.elementDesNull;
	}
   /**
     * Crea una copia del objeto
     * @return CenmamReportConfElements Copia del objeto
     */
    public CenmamReportConfElements copy() {
        CenmamReportConfElements newObj = new CenmamReportConfElements();
		if(this.idRepElementNull)
		  newObj.setNullIdRepElement();
		else
		  newObj.setIdRepElement(getIdRepElement());
		if(this.idCentralNull)
		  newObj.setNullIdCentral();
		else
		  newObj.setIdCentral(getIdCentral());
		if(this.idSecuencialElementosNull)
		  newObj.setNullIdSecuencialElementos();
		else
		  newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		if(this.elementCodeNull)
		  newObj.setNullElementCode();
		else
		  newObj.setElementCode(getElementCode());
		if(this.createDateNull)
		  newObj.setNullCreateDate();
		else
		  newObj.setCreateDate(getCreateDate());
		if(this.updateDateNull)
		  newObj.setNullUpdateDate();
		else
		  newObj.setUpdateDate(getUpdateDate());
		if(this.updateProgramNull)
		  newObj.setNullUpdateProgram();
		else
		  newObj.setUpdateProgram(getUpdateProgram());
		if(this.updateUserNull)
		  newObj.setNullUpdateUser();
		else
		  newObj.setUpdateUser(getUpdateUser());
		if(this.optimistLockNull)
		  newObj.setNullOptimistLock();
		else
		  newObj.setOptimistLock(getOptimistLock());
		if(this.idTypeReportNull)
		  newObj.setNullIdTypeReport();
		else
		  newObj.setIdTypeReport(getIdTypeReport());
		if(this.idReportNull)
		  newObj.setNullIdReport();
		else
		  newObj.setIdReport(getIdReport());
		if(this.brutoNull)
		  newObj.setNullBruto();
		else
		  newObj.setBruto(getBruto());
		if(this.textNameNull)
		  newObj.setNullTextName();
		else
		  newObj.setTextName(getTextName());
		if(this.elementDesNull)
		  newObj.setNullElementDes();
		else
		  newObj.setElementDes(getElementDes());
        return newObj;
    }
	/**
	 * Apaga todas las banderas del objeto para saber si un campo ha sido modificado (sucio)
	 */
	protected void resetModifiedFlags() {
		this.idRepElementModified = false;
		this.idCentralModified = false;
		this.idSecuencialElementosModified = false;
		this.elementCodeModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.idTypeReportModified = false;
		this.idReportModified = false;
		this.brutoModified = false;
		this.textNameModified = false;
		this.elementDesModified = false;
	}
	/**
	 * Enciende todas las banderas del objeto.
	 */
	protected void setModifiedFlags()
	{
		this.idRepElementModified = true;
		this.idCentralModified = true;
		this.idSecuencialElementosModified = true;
		this.elementCodeModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.idTypeReportModified = true;
		this.idReportModified = true;
		this.brutoModified = true;
		this.textNameModified = true;
		this.elementDesModified = true;
	}
	/**
	 * Inserta el registro en la entidad CENMAM_REPORT_CONF_ELEMENTS de la base de datos
	 * con los campos que hayan sido modificados
	 *
	 * @param  _connection       Conexion con la base de datos
	 * @return boolean           Valor de terminacion
	 * @throws SQLException      Si ocurre algun error de base de datos.
	 */
	public boolean insert(Connection _connection)
		throws SQLException {
		StringBuffer strColumns = new StringBuffer(209);
		StringBuffer strValues   = new StringBuffer(42);
		char cFirstTime = ' ';

		// Valor por defecto de creacion
		if(!this.createDateModified)
		  this.setCreateDate(new Date(System.currentTimeMillis()));

		if(this.idRepElementModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("ID_REP_ELEMENT");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.idCentralModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("ID_CENTRAL");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.idSecuencialElementosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.elementCodeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("ELEMENT_CODE");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("CREATE_DATE");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("UPDATE_DATE");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("UPDATE_USER");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.idTypeReportModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("ID_TYPE_REPORT");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.idReportModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("ID_REPORT");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.brutoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("BRUTO");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.textNameModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("TEXT_NAME");
			strColumns.append('"');
		    strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.elementDesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
		    strColumns.append("ELEMENT_DES");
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

		StringBuffer strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAM_REPORT_CONF_ELEMENTS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(this.idRepElementModified)
			{
				if(this.idRepElementNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idRepElement);
				iIndex++;
			}
			if(this.idCentralModified)
			{
				if(this.idCentralNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idCentral);
				iIndex++;
			}
			if(this.idSecuencialElementosModified)
			{
				if(this.idSecuencialElementosNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idSecuencialElementos);
				iIndex++;
			}
			if(this.elementCodeModified)
			{
				if(this.elementCodeNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, elementCode);
				iIndex++;
			}
			if(this.createDateModified)
			{
				if(this.createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(this.updateDateModified)
			{
				if(this.updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if(this.updateProgramModified)
			{
				if(this.updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if(this.updateUserModified)
			{
				if(this.updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if(this.idTypeReportModified)
			{
				if(this.idTypeReportNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idTypeReport);
				iIndex++;
			}
			if(this.idReportModified)
			{
				if(this.idReportNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idReport);
				iIndex++;
			}
			if(this.brutoModified)
			{
				if(this.brutoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else {
					if(this.bruto)
					  ps.setInt(iIndex, 1);
					else
					  ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if(this.textNameModified)
			{
				if(this.textNameNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, textName);
				iIndex++;
			}
			if(this.elementDesModified)
			{
				if(this.elementDesNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, elementDes);
				iIndex++;
			}

			// Primera version
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			  ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Inserta el registro en la entidad CENMAM_REPORT_CONF_ELEMENTS de la base de datos
	 * con TODOS los campos del objeto.
	 *
	 * @param  _connection       Conexion con la base de datos
	 * @return boolean           Valor de terminacion
	 * @throws SQLException      Si ocurre algun error de base de datos.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(this.idRepElementNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idRepElement);
			iIndex++;
			if(this.idCentralNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idCentral);
			iIndex++;
			if(this.idSecuencialElementosNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idSecuencialElementos);
			iIndex++;
			if(this.elementCodeNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, elementCode);
			iIndex++;
			if(this.createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if(this.updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if(this.updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if(this.updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if(this.idTypeReportNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idTypeReport);
			iIndex++;
			if(this.idReportNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idReport);
			iIndex++;
			if(this.brutoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, (this.bruto ? 1 : 0));
			iIndex++;
			if(this.textNameNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, textName);
			iIndex++;
			if(this.elementDesNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, elementDes);
			iIndex++;

			// Primera version
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			  ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Actualiza el registro correspondiente con los campos que hayan sido modificados.
	 *
	 * @param  _connection       Conexion con la base de datos
	 * @return boolean           Valor de terminacion
	 * @throws SQLException      Si ocurre algun error de base de datos.
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
    {
		StringBuffer strSet = new StringBuffer(237);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if(this.idRepElementModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_REP_ELEMENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.idCentralModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.idSecuencialElementosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.elementCodeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ELEMENT_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.idTypeReportModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TYPE_REPORT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.idReportModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_REPORT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.brutoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("BRUTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.textNameModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TEXT_NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.elementDesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ELEMENT_DES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(82+strSet.length());
			strSentence.append("UPDATE CENMAM_REPORT_CONF_ELEMENTS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_REP_ELEMENT=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if(this.idRepElementModified)
				{
					if(this.idRepElementNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idRepElement);
					iIndex++;
				}
				if(this.idCentralModified)
				{
					if(this.idCentralNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idCentral);
					iIndex++;
				}
				if(this.idSecuencialElementosModified)
				{
					if(this.idSecuencialElementosNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idSecuencialElementos);
					iIndex++;
				}
				if(this.elementCodeModified)
				{
					if(this.elementCodeNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, elementCode);
					iIndex++;
				}
				if(this.createDateModified)
				{
					if(this.createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if(this.updateDateModified)
				{
					if(this.updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if(this.updateProgramModified)
				{
					if(this.updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if(this.updateUserModified)
				{
					if(this.updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if(this.idTypeReportModified)
				{
					if(this.idTypeReportNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idTypeReport);
					iIndex++;
				}
				if(this.idReportModified)
				{
					if(this.idReportNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idReport);
					iIndex++;
				}
				if(this.brutoModified)
				{
					if(this.brutoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
					{
						if(this.bruto)
						  psUpdate.setInt(iIndex, 1);
						else
						  psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if(this.textNameModified)
				{
					if(this.textNameNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, textName);
					iIndex++;
				}
				if(this.elementDesModified)
				{
					if(this.elementDesNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, elementDes);
					iIndex++;
				}

				// Control de versiones
				// El nuevo optimistLock es 1 mas lo que habia en el registro. Si supera
				// 99 es 1.
				if(optimistLock < 99)
				  lNextOptimistLock = optimistLock+1;
				else
				  lNextOptimistLock = 1;

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idRepElement);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if(psUpdate.executeUpdate() == 0)
				  throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CONF_ELEMENTS");
			}
			finally
			{
				if(psUpdate!=null)
				  psUpdate.close();
			}
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
    }

	/**
	 * Borra el registro correspondiente
	 *
	 * @param  _connection       Conexion con la base de datos
	 * @return boolean           Valor de terminacion
	 * @throws SQLException      Si ocurre algun error de base de datos.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idRepElement);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
			  throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CONF_ELEMENTS");
		}
		finally
		{
			if(ps!=null)
			  ps.close();
		}
	    this.setModifiedFlags();
		return true;
	}

	/**
	 * Recupera un registro concreto de la base de datos
	 *
		 * @param _idRepElement idRepElement
	 *
	 * @param  _connection       Conexion con la base de datos
	 * @return CenmamReportConfElements refCenmamReportConfElements
	 * @throws SQLException      Si ocurre algun error de base de datos.
	 */
	public static CenmamReportConfElements read(Connection _connection, long _idRepElement)
		throws SQLException {

		// Variables
		CenmamReportConfElements refCenmamReportConfElements = new CenmamReportConfElements();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRepElement);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCenmamReportConfElements.loadResultSet(rs);
		}
		else
		{
			refCenmamReportConfElements = null;
		}
		ps.close();
		return refCenmamReportConfElements;
	}

    /**
     * Carga los datos de un cursor dentro del objeto.
     *
     * @param  _rs               Cursor de la base de datos.
     * @throws SQLException      Si ocurre algun error de base de datos.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idRepElement = _rs.getLong("ID_REP_ELEMENT");
		this.idRepElementNull = _rs.wasNull();
		this.idCentral = _rs.getLong("ID_CENTRAL");
		this.idCentralNull = _rs.wasNull();
		this.idSecuencialElementos = _rs.getString("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();
		this.elementCode = _rs.getString("ELEMENT_CODE");
		this.elementCodeNull = _rs.wasNull();
		java.sql.Date dbxxxCreateDate = _rs.getDate("CREATE_DATE");
		if(dbxxxCreateDate!=null)
		  this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
		  this.createDate = null;
		this.createDateNull =_rs.wasNull();
		java.sql.Date dbxxxUpdateDate = _rs.getDate("UPDATE_DATE");
		if(dbxxxUpdateDate!=null)
		  this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
		  this.updateDate = null;
		this.updateDateNull =_rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.idTypeReport = _rs.getLong("ID_TYPE_REPORT");
		this.idTypeReportNull = _rs.wasNull();
		this.idReport = _rs.getString("ID_REPORT");
		this.idReportNull = _rs.wasNull();
		this.bruto = _rs.getBoolean("BRUTO");
		this.brutoNull = _rs.wasNull();
		this.textName = _rs.getString("TEXT_NAME");
		this.textNameNull = _rs.wasNull();
		this.elementDes = _rs.getString("ELEMENT_DES");
		this.elementDesNull = _rs.wasNull();
		this.resetModifiedFlags();
    }

    /**
     * Recupera un conjunto de registros de la base de datos de acuerdo a las condiciones
     * proporcionadas.
     *
     * @param  _connection       Conexion con la base de datos
     * @param  _where            Condicion where
     * @param  _sort             Criterio para ordenar la refCenmamReportConfElements.
     * @return java.util.Vector  Vector del conjunto de las instancias seleccionadas
     * @throws SQLException      Si ocurre algun error de base de datos.
     */
    public static Vector search(Connection _connection,
                                String _where,
                                String _sort) throws SQLException {

        // Monta el query de busqueda.
        String query = "SELECT * FROM CENMAM_REPORT_CONF_ELEMENTS ";

        // Componentes del where.
        if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " " ;

        // Componente de orden.
        if( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " " ;

        // Ejecuta el query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs       = myStatement.executeQuery( query );

        // Carga los datos
        Vector myCenmamReportConfElementses = new Vector();
        while( ls_rs.next() ) {
          CenmamReportConfElements myCenmamReportConfElements = new CenmamReportConfElements();
          myCenmamReportConfElements.loadResultSet( ls_rs );
          myCenmamReportConfElementses.addElement( myCenmamReportConfElements );
        }

        // TERMINACION
        ls_rs.close();
        myStatement.close();
        return myCenmamReportConfElementses;

    }


    /**
     * Recupera un conjunto de registros de la base de datos de acuerdo a las condiciones
     * proporcionadas.
     *
     * @param  _connection       Conexion con la base de datos
     * @param  _where            Condicion where
     * @param  _sort             Criterio para ordenar la refCenmamReportConfElements.
     * @return ISQLIterator      Iterador de instancias del tipo CenmamReportConfElements.
     * @throws SQLException      Si ocurre algun error de base de datos.
     */
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where,
                                              String _sort)
		throws SQLException {
        // Monta el query de busqueda.
        String query = "SELECT * FROM CENMAM_REPORT_CONF_ELEMENTS ";

        // Componentes del where.
        if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " " ;
        // Componente de orden.
        if( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " " ;

        // Ejecuta el query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs       = myStatement.executeQuery( query );

        // TERMINACION
        ISQLIterator itCenmamReportConfElementses = new SQLIterator(ls_rs);

        return itCenmamReportConfElementses;
	}

    /**
     * Cuenta los registros de la base de datos que cumplen las condiciones
     * proporcionadas
     *
     * @param  _connection       Conexion con la base de datos
     * @param  _where            Condicion where
     * @return long              Numero de registros
     * @throws SQLException      Si ocurre algun error de base de datos.
     */
    public static long countByCriteria(Connection _connection,
                                         String _where)
        throws SQLException {

        // Monta el query de busqueda.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_CONF_ELEMENTS ";

        // Componentes del where.
        if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " " ;

        // Ejecuta el query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs       = myStatement.executeQuery( query );

        ls_rs.next();

        // Carga los datos
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        // TERMINACION
		ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }


	/**
     * Recupera el sumatorio de una columna dentro de un determinado criterio
     *
	 * @param _columnName        Nombre de la columna.
	 * @param _connection        Conexion con la base de datos
     * @param _where             Condicion where
     * @return double            Sumatorio
	 * @throws SQLException      Si ocurre algun error de base de datos.
	 */
	private static double sumByCriteria(Connection _connection,
	                                    String _where,
										String _columnName)
		throws SQLException {
        // Monta el query de busqueda.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_CONF_ELEMENTS ";

        // Componentes del where.
        if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " " ;

        // Ejecuta el query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs       = myStatement.executeQuery( query );

        ls_rs.next();

        // Carga los datos
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        // TERMINACION
		ls_rs.close();
        myStatement.close();
		return ld_sumatory;
	}
	/**
     * Aplica una funcion SQL a una columna dentro de un determinado criterio
     *
	 * @param _columnName        Nombre de la columna.
	 * @param _connection        Conexion con la base de datos
     * @param _where             Condicion where
     * @param _function          Funcion SQL
     * @return Object            Objeto resultante
	 * @throws SQLException      Si ocurre algun error de base de datos.
	 */
	private static Object functionByCriteria(Connection _connection,
	                                         String _where,
	                                         String _columnName,
											 String _function)
 		throws SQLException {
        // Monta el query de busqueda.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REPORT_CONF_ELEMENTS ";

        // Componentes del where.
        if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " " ;

        // Ejecuta el query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs       = myStatement.executeQuery( query );

		// Carga los datos
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result    = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
			obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp)
			obj_result = new Date(((Timestamp)obj_result).getTime());
		}

        // TERMINACION
		ls_rs.close();
        myStatement.close();
		return obj_result;
	}
	/**
     * Recupera el MAXIMUM de una columna dentro de un determinado criterio
     *
	 * @param _columnName        Nombre de la columna.
	 * @param _connection        Conexion con la base de datos
     * @param _where             Condicion where
     * @return Object            Objeto resultante
	 * @throws SQLException      Si ocurre algun error de base de datos.
	 */
	public static Object maxByCriteria(Connection _connection,
	                                    String _where,
										String _columnName)
        throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
     * Recupera el MINIMUM de una columna dentro de un determinado criterio
     *
	 * @param _columnName        Nombre de la columna.
	 * @param _connection        Conexion con la base de datos
     * @param _where             Condicion where
     * @return Object            Objeto resultante
	 * @throws SQLException      Si ocurre algun error de base de datos.
	 */
	public static Object minByCriteria(Connection _connection,
	                                    String _where,
										String _columnName)
        throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Obtiene un nuevo id para esta clase y lo asigna al objeto.
	 *
	 * @param _connection        Conexion con la base de datos
	 * @throws SQLException      Si ocurre algun error de base de datos.
	 */
	public void newId(Connection _connection)
		throws SQLException {
		ResultSet rs = null;
		Statement st = null;

		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_REPORT_CONF_ELEMENT.NEXTVAL FROM DUAL");
			if(rs.next())
			  this.setIdRepElement(rs.getLong(1));
			rs.close();
		}
		finally
		{
			if(st!=null)
			  st.close();
		}
	}

	/**
	 * Obtiene un nuevo id para esta clase y lo asigna al objeto.
	 * Obtiene una nueva conexion con la base de datos.
	 *
	 * @throws SQLException      Si ocurre algun error de base de datos.
	 */
	public void newId() throws SQLException {
		// Variables
		Pool refPool     = Pool.getInstance();
		Connection conn  = null;

		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn!=null)
			  refPool.freeConnection(conn);
		}
	}

  /**
   *
   * Specialized Iterator
   *
   */
  protected static class SQLIterator implements ISQLIterator{

    ResultSet rs    = null;
    boolean ne      = false;

    /**
     * Constructor de la clase. Crea un nuevo iterador sobre
     * conjunto de instancias.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext()  throws SQLException{
      return ne;
    }

    /**
     * Obtiene el siguiente elemento del iterador.
     *
     * @return Object  Siguiente elemento del iterador
     * @throws SQLException  SQLException
     */
    public Object next() throws SQLException{
      if(hasNext())
      {
          CenmamReportConfElements myCenmamReportConfElements = new CenmamReportConfElements();
          myCenmamReportConfElements.loadResultSet( rs );
          ne = rs.next();
          return myCenmamReportConfElements;
      }
      else
        throw new NoSuchElementException();
    }

    public void close() throws SQLException{
		rs.getStatement().close();
		rs.close();
    }

  }

}
