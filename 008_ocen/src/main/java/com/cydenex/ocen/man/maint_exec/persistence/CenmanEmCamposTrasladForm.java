package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * Class for managing CENMAN_EM_CAMPOS_TRASLAD_FORM table 
 *
 */
public class CenmanEmCamposTrasladForm {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_CAMPOS_TRASLAD_FORM"+
                                                 "("+
                                                	   "COD_TIPO_DOCUM,"+
                                                	   "CAMPO_FORMULARIO,"+
                                                	   "TABLA_BBDD,"+
                                                	   "CAMPO_BBDD,"+
                                                	   "CREATE_DATE,"+
                                                	   "UPDATE_DATE,"+
                                                	   "UPDATE_PROGRAM,"+
                                                	   "UPDATE_USER,"+
                                                	   "COD_TIPO_DOCUM_VERIFY,"+
                                                	   "OPTIMIST_LOCK"+
                                                ")"+
                                                " VALUES"+
                                                "("+
                                                	   "?,"+
                                                	   "?,"+
                                                	   "?,"+
                                                	   "?,"+
                                                	   "?,"+
                                                	   "?,"+
                                                	   "?,"+
                                                	   "?,"+
                                                	   "?,"+
                                                	   "?"+
                                                ")";
										
	                                        
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_CAMPOS_TRASLAD_FORM WHERE COD_TIPO_DOCUM=? AND CAMPO_FORMULARIO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_CAMPOS_TRASLAD_FORM WHERE COD_TIPO_DOCUM=? AND CAMPO_FORMULARIO=?";
    
    
	private String codTipoDocum;
	private boolean codTipoDocumNull = true;
	private boolean codTipoDocumModified = false;
	private String campoFormulario;
	private boolean campoFormularioNull = true;
	private boolean campoFormularioModified = false;
	private String tablaBbdd;
	private boolean tablaBbddNull = true;
	private boolean tablaBbddModified = false;
	private String campoBbdd;
	private boolean campoBbddNull = true;
	private boolean campoBbddModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codTipoDocumVerify;
	private boolean codTipoDocumVerifyNull = true;
	private boolean codTipoDocumVerifyModified = false;

  /** Returns the codTipoDocum attribute value (primary key) 
  * <p><b>Field name:</b> codTipoDocum
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.COD_TIPO_DOCUM     */
  public String getCodTipoDocum() {
  	        if (codTipoDocum == null) return "";
                if (codTipoDocum.equals("null")) return "";
          return codTipoDocum;
    }

  /** Assigns a value to the codTipoDocum attribute (primary key)
   *  @param _codTipoDocum 
      * <p><b>Field name:</b> codTipoDocum
      * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.COD_TIPO_DOCUM	 */
  public void setCodTipoDocum (String _codTipoDocum) {
    this.codTipoDocum = _codTipoDocum;
    codTipoDocumModified = true;
    codTipoDocumNull = codTipoDocum==null;
    }
	
    /** Sets null value for attribute codTipoDocum
    * <p><b>Field name:</b> codTipoDocum
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.COD_TIPO_DOCUM    */
  public void setNullCodTipoDocum()
  {
	codTipoDocum = null;
    codTipoDocumModified = true;
    codTipoDocumNull = true;
  }


  /** Checks null value in attribute codTipoDocum
    * <p><b>Field name:</b> codTipoDocum
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.COD_TIPO_DOCUM    */
  public boolean isNullCodTipoDocum()
  {
	return codTipoDocumNull;
  }

  /** Returns the campoFormulario attribute value (primary key) 
  * <p><b>Field name:</b> campoFormulario
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CAMPO_FORMULARIO     */
  public String getCampoFormulario() {
  	        if (campoFormulario == null) return "";
                if (campoFormulario.equals("null")) return "";
          return campoFormulario;
    }

  /** Assigns a value to the campoFormulario attribute (primary key)
   *  @param _campoFormulario 
      * <p><b>Field name:</b> campoFormulario
      * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CAMPO_FORMULARIO	 */
  public void setCampoFormulario (String _campoFormulario) {
    this.campoFormulario = _campoFormulario;
    campoFormularioModified = true;
    campoFormularioNull = campoFormulario==null;
    }
	
    /** Sets null value for attribute campoFormulario
    * <p><b>Field name:</b> campoFormulario
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CAMPO_FORMULARIO    */
  public void setNullCampoFormulario()
  {
	campoFormulario = null;
    campoFormularioModified = true;
    campoFormularioNull = true;
  }


  /** Checks null value in attribute campoFormulario
    * <p><b>Field name:</b> campoFormulario
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CAMPO_FORMULARIO    */
  public boolean isNullCampoFormulario()
  {
	return campoFormularioNull;
  }

  /** Returns the tablaBbdd attribute value 
  * <p><b>Field name:</b> tablaBbdd
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.TABLA_BBDD     */
  public String getTablaBbdd() {
  	        if (tablaBbdd == null) return "";
                if (tablaBbdd.equals("null")) return "";
          return tablaBbdd;
    }

  /** Assigns a value to the tablaBbdd attribute
   *  @param _tablaBbdd 
      * <p><b>Field name:</b> tablaBbdd
      * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.TABLA_BBDD	 */
  public void setTablaBbdd (String _tablaBbdd) {
    this.tablaBbdd = _tablaBbdd;
    tablaBbddModified = true;
    tablaBbddNull = tablaBbdd==null;
    }
	
    /** Sets null value for attribute tablaBbdd
    * <p><b>Field name:</b> tablaBbdd
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.TABLA_BBDD    */
  public void setNullTablaBbdd()
  {
	tablaBbdd = null;
    tablaBbddModified = true;
    tablaBbddNull = true;
  }


  /** Checks null value in attribute tablaBbdd
    * <p><b>Field name:</b> tablaBbdd
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.TABLA_BBDD    */
  public boolean isNullTablaBbdd()
  {
	return tablaBbddNull;
  }

  /** Returns the campoBbdd attribute value 
  * <p><b>Field name:</b> campoBbdd
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CAMPO_BBDD     */
  public String getCampoBbdd() {
  	        if (campoBbdd == null) return "";
                if (campoBbdd.equals("null")) return "";
          return campoBbdd;
    }

  /** Assigns a value to the campoBbdd attribute
   *  @param _campoBbdd 
      * <p><b>Field name:</b> campoBbdd
      * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CAMPO_BBDD	 */
  public void setCampoBbdd (String _campoBbdd) {
    this.campoBbdd = _campoBbdd;
    campoBbddModified = true;
    campoBbddNull = campoBbdd==null;
    }
	
    /** Sets null value for attribute campoBbdd
    * <p><b>Field name:</b> campoBbdd
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CAMPO_BBDD    */
  public void setNullCampoBbdd()
  {
	campoBbdd = null;
    campoBbddModified = true;
    campoBbddNull = true;
  }


  /** Checks null value in attribute campoBbdd
    * <p><b>Field name:</b> campoBbdd
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CAMPO_BBDD    */
  public boolean isNullCampoBbdd()
  {
	return campoBbddNull;
  }

  /** Returns the createDate attribute value 
  * <p><b>Field name:</b> createDate
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CREATE_DATE     */
  public java.sql.Date getCreateDate() {
    return this.createDate;
  }
  /** Assigns a value to the createDate attribute, dropping its time part
   *  @param _createDate 
      * <p><b>Field name:</b> createDate
      * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CREATE_DATE	 */
  public void setCreateDate (java.sql.Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = createDate==null;
    }
  /** Assigns a value to the createDate attribute keeping its time part */
  public void setCreateDateExtended (java.sql.Date _createDate) {
    this.createDate = _createDate;
    createDateModified = true;
    createDateNull = createDate==null;
    }
  /** Sets null value for attribute createDate
  * <p><b>Field name:</b> createDate
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CREATE_DATE    */
  public void setNullCreateDate()
  {
    this.createDate = null;
    createDateModified = true;
    createDateNull = true;
  }


  /** Checks null value in attribute createDate
    * <p><b>Field name:</b> createDate
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.CREATE_DATE    */
  public boolean isNullCreateDate()
  {
	return createDateNull;
  }

  /** Returns the updateDate attribute value 
  * <p><b>Field name:</b> updateDate
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_DATE     */
  public java.sql.Date getUpdateDate() {
    return this.updateDate;
  }
  /** Assigns a value to the updateDate attribute, dropping its time part
   *  @param _updateDate 
      * <p><b>Field name:</b> updateDate
      * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_DATE	 */
  public void setUpdateDate (java.sql.Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = updateDate==null;
    }
  /** Assigns a value to the updateDate attribute keeping its time part */
  public void setUpdateDateExtended (java.sql.Date _updateDate) {
    this.updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = updateDate==null;
    }
  /** Sets null value for attribute updateDate
  * <p><b>Field name:</b> updateDate
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_DATE    */
  public void setNullUpdateDate()
  {
    this.updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }


  /** Checks null value in attribute updateDate
    * <p><b>Field name:</b> updateDate
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_DATE    */
  public boolean isNullUpdateDate()
  {
	return updateDateNull;
  }

  /** Returns the updateProgram attribute value 
  * <p><b>Field name:</b> updateProgram
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_PROGRAM     */
  public String getUpdateProgram() {
  	        if (updateProgram == null) return "";
                if (updateProgram.equals("null")) return "";
          return updateProgram;
    }

  /** Assigns a value to the updateProgram attribute
   *  @param _updateProgram 
      * <p><b>Field name:</b> updateProgram
      * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_PROGRAM	 */
  public void setUpdateProgram (String _updateProgram) {
    this.updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = updateProgram==null;
    }
	
    /** Sets null value for attribute updateProgram
    * <p><b>Field name:</b> updateProgram
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_PROGRAM    */
  public void setNullUpdateProgram()
  {
	updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }


  /** Checks null value in attribute updateProgram
    * <p><b>Field name:</b> updateProgram
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_PROGRAM    */
  public boolean isNullUpdateProgram()
  {
	return updateProgramNull;
  }

  /** Returns the updateUser attribute value 
  * <p><b>Field name:</b> updateUser
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_USER     */
  public long getUpdateUser() {
    return this.updateUser;
  }
  /** Assigns a value to the updateUser attribute
   *  @param _updateUser 
      * <p><b>Field name:</b> updateUser
      * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_USER	 */
  public void setUpdateUser (long _updateUser) {
    this.updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = false;
    }
	
    /** Sets null value for attribute updateUser
    * <p><b>Field name:</b> updateUser
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_USER    */
  public void setNullUpdateUser()
  {
	this.updateUser = (long)0;
    updateUserModified = true;
    updateUserNull = true;
  }
	
  /** Calculates the sum updateUser column
   *  @param _connection It is database connection
   *  @param _where It is search criteria for SQL "WHERE" clause
   *  @return Sum of all rows of table CENMAN_EM_CAMPOS_TRASLAD_FORM with SQL  "SELECT SUM(UPDATE_USER) FROM CENMAN_EM_CAMPOS_TRASLAD_FORM WHERE _where" */
  public static double sumUpdateUser(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"UPDATE_USER");
  }

  /** Checks null value in attribute updateUser
    * <p><b>Field name:</b> updateUser
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.UPDATE_USER    */
  public boolean isNullUpdateUser()
  {
	return updateUserNull;
  }

  /** Returns the optimistLock attribute value 
  * <p><b>Field name:</b> optimistLock
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.OPTIMIST_LOCK     */
  public long getOptimistLock() {
    return this.optimistLock;
  }
  /** Assigns a value to the optimistLock attribute
   *  @param _optimistLock 
      * <p><b>Field name:</b> optimistLock
      * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.OPTIMIST_LOCK	 */
  public void setOptimistLock (long _optimistLock) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
    }
	
    /** Sets null value for attribute optimistLock
    * <p><b>Field name:</b> optimistLock
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.OPTIMIST_LOCK    */
  public void setNullOptimistLock()
  {
	this.optimistLock = (long)0;
    optimistLockModified = true;
    optimistLockNull = true;
  }
	
  /** Calculates the sum optimistLock column
   *  @param _connection It is database connection
   *  @param _where It is search criteria for SQL "WHERE" clause
   *  @return Sum of all rows of table CENMAN_EM_CAMPOS_TRASLAD_FORM with SQL  "SELECT SUM(OPTIMIST_LOCK) FROM CENMAN_EM_CAMPOS_TRASLAD_FORM WHERE _where" */
  public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  /** Checks null value in attribute optimistLock
    * <p><b>Field name:</b> optimistLock
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.OPTIMIST_LOCK    */
  public boolean isNullOptimistLock()
  {
	return optimistLockNull;
  }

  /** Returns the codTipoDocumVerify attribute value 
  * <p><b>Field name:</b> codTipoDocumVerify
  * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.COD_TIPO_DOCUM_VERIFY     */
  public String getCodTipoDocumVerify() {
  	        if (codTipoDocumVerify == null) return "";
                if (codTipoDocumVerify.equals("null")) return "";
          return codTipoDocumVerify;
    }

  /** Assigns a value to the codTipoDocumVerify attribute
   *  @param _codTipoDocumVerify 
      * <p><b>Field name:</b> codTipoDocumVerify
      * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.COD_TIPO_DOCUM_VERIFY	 */
  public void setCodTipoDocumVerify (String _codTipoDocumVerify) {
    this.codTipoDocumVerify = _codTipoDocumVerify;
    codTipoDocumVerifyModified = true;
    codTipoDocumVerifyNull = codTipoDocumVerify==null;
    }
	
    /** Sets null value for attribute codTipoDocumVerify
    * <p><b>Field name:</b> codTipoDocumVerify
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.COD_TIPO_DOCUM_VERIFY    */
  public void setNullCodTipoDocumVerify()
  {
	codTipoDocumVerify = null;
    codTipoDocumVerifyModified = true;
    codTipoDocumVerifyNull = true;
  }


  /** Checks null value in attribute codTipoDocumVerify
    * <p><b>Field name:</b> codTipoDocumVerify
    * <br><b>Table column:</b> CENMAN_EM_CAMPOS_TRASLAD_FORM.COD_TIPO_DOCUM_VERIFY    */
  public boolean isNullCodTipoDocumVerify()
  {
	return codTipoDocumVerifyNull;
  }

  /** Returns a copy of the current object
   * @return a copy of the current object */
  public CenmanEmCamposTrasladForm copy() 
  {
  	CenmanEmCamposTrasladForm newObj = new CenmanEmCamposTrasladForm();

	  if (codTipoDocumNull) newObj.setNullCodTipoDocum();
    else newObj.setCodTipoDocum(getCodTipoDocum());
    if (campoFormularioNull) newObj.setNullCampoFormulario();
    else newObj.setCampoFormulario(getCampoFormulario());
    if (tablaBbddNull) newObj.setNullTablaBbdd();
    else newObj.setTablaBbdd(getTablaBbdd());
    if (campoBbddNull) newObj.setNullCampoBbdd();
    else newObj.setCampoBbdd(getCampoBbdd());
    if (createDateNull) newObj.setNullCreateDate();
    else newObj.setCreateDate(getCreateDate());
    if (updateDateNull) newObj.setNullUpdateDate();
    else newObj.setUpdateDate(getUpdateDate());
    if (updateProgramNull) newObj.setNullUpdateProgram();
    else newObj.setUpdateProgram(getUpdateProgram());
    if (updateUserNull) newObj.setNullUpdateUser();
    else newObj.setUpdateUser(getUpdateUser());
    if (optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());
    if (codTipoDocumVerifyNull) newObj.setNullCodTipoDocumVerify();
    else newObj.setCodTipoDocumVerify(getCodTipoDocumVerify());
  return newObj;
  }

  /** Resets flags to indicate data is unchanged */
  protected void resetModifiedFlags () {
	  codTipoDocumModified = false;
	  campoFormularioModified = false;
	  tablaBbddModified = false;
	  campoBbddModified = false;
	  createDateModified = false;
	  updateDateModified = false;
	  updateProgramModified = false;
	  updateUserModified = false;
	  optimistLockModified = false;
	  codTipoDocumVerifyModified = false;
	return ;
  }

  /** Sets flags to indicate data is changed */
  protected void setModifiedFlags () {
	  codTipoDocumModified = true;
	  campoFormularioModified = true;
	  tablaBbddModified = true;
	  campoBbddModified = true;
	  createDateModified = true;
	  updateDateModified = true;
	  updateProgramModified = true;
	  updateUserModified = true;
	  optimistLockModified = true;
	  codTipoDocumVerifyModified = true;
    return ;
  }

	/** Inserts a new row in the table CENMAN_EM_CAMPOS_TRASLAD_FORM with modified attributes 
   * @param _connection It is database connection
   * @return <B>true</B> on success; errors are thrown */
  public boolean insert (Connection _connection) throws java.sql.SQLException {
	StringBuffer strColumns = new StringBuffer(161);
	StringBuffer strValues = new StringBuffer(30);
	char cFirstTime = ' '; // ' ' for first time, ',' for next times
	if (codTipoDocumModified) {
		strColumns.append(cFirstTime).append('\"').append("COD_TIPO_DOCUM").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		}
	if (campoFormularioModified) {
		strColumns.append(cFirstTime).append('\"').append("CAMPO_FORMULARIO").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		}
	if (tablaBbddModified) {
		strColumns.append(cFirstTime).append('\"').append("TABLA_BBDD").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		}
	if (campoBbddModified) {
		strColumns.append(cFirstTime).append('\"').append("CAMPO_BBDD").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		}
	if (createDateModified) {
		strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		}
	if (updateDateModified) {
		strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		}
	if (updateProgramModified) {
		strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		}
	if (updateUserModified) {
		strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		}
	if (codTipoDocumVerifyModified) {
		strColumns.append(cFirstTime).append('\"').append("COD_TIPO_DOCUM_VERIFY").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
        
    strSentence.append("INSERT INTO CENMAN_EM_CAMPOS_TRASLAD_FORM(").append(strColumns).append(") VALUES (").append(strValues).append(")");

 	PreparedStatement ps = null;
    int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
      	if (codTipoDocumModified) {
	                if (codTipoDocumNull) ps.setNull(iIndex,Types.VARCHAR);
    		else     	ps.setString(iIndex,codTipoDocum);
		iIndex ++;
    }
      	if (campoFormularioModified) {
	                if (campoFormularioNull) ps.setNull(iIndex,Types.VARCHAR);
    		else     	ps.setString(iIndex,campoFormulario);
		iIndex ++;
    }
      	if (tablaBbddModified) {
	                if (tablaBbddNull) ps.setNull(iIndex,Types.VARCHAR);
    		else     	ps.setString(iIndex,tablaBbdd);
		iIndex ++;
    }
      	if (campoBbddModified) {
	                if (campoBbddNull) ps.setNull(iIndex,Types.VARCHAR);
    		else     	ps.setString(iIndex,campoBbdd);
		iIndex ++;
    }
      	if (createDateModified) {
	                if (createDateNull) ps.setNull(iIndex,Types.DATE);
    		else     	ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
		iIndex ++;
    }
      	if (updateDateModified) {
	                if (updateDateNull) ps.setNull(iIndex,Types.DATE);
    		else     	ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
		iIndex ++;
    }
      	if (updateProgramModified) {
	                if (updateProgramNull) ps.setNull(iIndex,Types.VARCHAR);
    		else     	ps.setString(iIndex,updateProgram);
		iIndex ++;
    }
      	if (updateUserModified) {
	                if (updateUserNull) ps.setNull(iIndex,Types.NUMERIC);
    	   		else     	ps.setLong(iIndex,updateUser);
		iIndex ++;
    }
      	if (codTipoDocumVerifyModified) {
	                if (codTipoDocumVerifyNull) ps.setNull(iIndex,Types.VARCHAR);
    		else     	ps.setString(iIndex,codTipoDocumVerify);
		iIndex ++;
    }
				ps.setLong(iIndex,(long)1);
			    setOptimistLock((long)1);
			ps.executeUpdate();
            } finally {
                if (ps != null) ps.close();
            }
    resetModifiedFlags();
    return true;
  }

	/** Inserts a new row in the table CENMAN_EM_CAMPOS_TRASLAD_FORM with all attributes 
   * @param _connection It is database connection
   * @return <B>true</B> on success; errors are thrown */
  public boolean insertAll (Connection _connection) throws java.sql.SQLException {
 	PreparedStatement ps = null;
    int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
      	if (codTipoDocumNull) ps.setNull(iIndex,Types.VARCHAR);
		else     	ps.setString(iIndex,codTipoDocum);
		iIndex ++;
    	if (campoFormularioNull) ps.setNull(iIndex,Types.VARCHAR);
		else     	ps.setString(iIndex,campoFormulario);
		iIndex ++;
    	if (tablaBbddNull) ps.setNull(iIndex,Types.VARCHAR);
		else     	ps.setString(iIndex,tablaBbdd);
		iIndex ++;
    	if (campoBbddNull) ps.setNull(iIndex,Types.VARCHAR);
		else     	ps.setString(iIndex,campoBbdd);
		iIndex ++;
    	if (createDateNull) ps.setNull(iIndex,Types.DATE);
		else     	ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
		iIndex ++;
    	if (updateDateNull) ps.setNull(iIndex,Types.DATE);
		else     	ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
		iIndex ++;
    	if (updateProgramNull) ps.setNull(iIndex,Types.VARCHAR);
		else     	ps.setString(iIndex,updateProgram);
		iIndex ++;
    	if (updateUserNull) ps.setNull(iIndex,Types.NUMERIC);
		else     	ps.setLong(iIndex,updateUser);
		iIndex ++;
    	if (codTipoDocumVerifyNull) ps.setNull(iIndex,Types.VARCHAR);
		else     	ps.setString(iIndex,codTipoDocumVerify);
		iIndex ++;
    		ps.setLong(iIndex,(long)1);
	    setOptimistLock((long)1);
			ps.executeUpdate();
            } finally {
                if (ps != null) ps.close();
            }
    resetModifiedFlags();
    return true;
  }

	/** Updates a database row for accociated CENMAN_EM_CAMPOS_TRASLAD_FORM table 
   * @param _connection It is database connection
   * @return <B>true</B> on success; errors are thrown 
   * @throws GcgcCorruptedRegisterException if no row matches the key and the optimistic lock */
  public boolean update (Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(181);
	char cFirstTime = ' '; // ' ' for first time, ',' for next times
	boolean hasColumnToUpdate = false;
    long lNextOptimistLock = (long)1;
	if (codTipoDocumModified) {
		strSet.append(cFirstTime).append("COD_TIPO_DOCUM").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (campoFormularioModified) {
		strSet.append(cFirstTime).append("CAMPO_FORMULARIO").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (tablaBbddModified) {
		strSet.append(cFirstTime).append("TABLA_BBDD").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (campoBbddModified) {
		strSet.append(cFirstTime).append("CAMPO_BBDD").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (createDateModified) {
		strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (updateDateModified) {
		strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (updateProgramModified) {
		strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (updateUserModified) {
		strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (codTipoDocumVerifyModified) {
		strSet.append(cFirstTime).append("COD_TIPO_DOCUM_VERIFY").append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
     if (hasColumnToUpdate) {
    
	StringBuffer strSentence = new StringBuffer(107 + strSet.length());
    strSentence.append("UPDATE CENMAN_EM_CAMPOS_TRASLAD_FORM SET ").append(strSet).append(" WHERE COD_TIPO_DOCUM=? AND CAMPO_FORMULARIO=? AND OPTIMIST_LOCK=?");

	PreparedStatement psUpdate = null;
    int iIndex = 1;
        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
      	if (codTipoDocumModified) {
	                if (codTipoDocumNull) psUpdate.setNull(iIndex,Types.VARCHAR);
    		else     	psUpdate.setString(iIndex,codTipoDocum);
		iIndex ++;
    }
      	if (campoFormularioModified) {
	                if (campoFormularioNull) psUpdate.setNull(iIndex,Types.VARCHAR);
    		else     	psUpdate.setString(iIndex,campoFormulario);
		iIndex ++;
    }
      	if (tablaBbddModified) {
	                if (tablaBbddNull) psUpdate.setNull(iIndex,Types.VARCHAR);
    		else     	psUpdate.setString(iIndex,tablaBbdd);
		iIndex ++;
    }
      	if (campoBbddModified) {
	                if (campoBbddNull) psUpdate.setNull(iIndex,Types.VARCHAR);
    		else     	psUpdate.setString(iIndex,campoBbdd);
		iIndex ++;
    }
      	if (createDateModified) {
	                if (createDateNull) psUpdate.setNull(iIndex,Types.DATE);
    		else     	psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
		iIndex ++;
    }
      	if (updateDateModified) {
	                if (updateDateNull) psUpdate.setNull(iIndex,Types.DATE);
    		else     	psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
		iIndex ++;
    }
      	if (updateProgramModified) {
	                if (updateProgramNull) psUpdate.setNull(iIndex,Types.VARCHAR);
    		else     	psUpdate.setString(iIndex,updateProgram);
		iIndex ++;
    }
      	if (updateUserModified) {
	                if (updateUserNull) psUpdate.setNull(iIndex,Types.NUMERIC);
    		else     	psUpdate.setLong(iIndex,updateUser);
		iIndex ++;
    }
      	if (codTipoDocumVerifyModified) {
	                if (codTipoDocumVerifyNull) psUpdate.setNull(iIndex,Types.VARCHAR);
    		else     	psUpdate.setString(iIndex,codTipoDocumVerify);
		iIndex ++;
    }
      	// The lock cycles from 1 to 99
      	if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
	    else lNextOptimistLock = 1;
	    psUpdate.setLong(iIndex,lNextOptimistLock);
	    iIndex++;
	        psUpdate.setString(iIndex,codTipoDocum);
			iIndex++;
	        psUpdate.setString(iIndex,campoFormulario);
			iIndex++;
    	    psUpdate.setLong(iIndex,optimistLock);
			int rowsUpdated = psUpdate.executeUpdate();
		if (rowsUpdated == 0) {
			throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_CAMPOS_TRASLAD_FORM");
		}
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
       setOptimistLock(lNextOptimistLock);
	   resetModifiedFlags();
      }
    return true;
  }

	/** Deletes a database row for accociated CENMAN_EM_CAMPOS_TRASLAD_FORM table 
   * @param _connection It is database connection
   * @return <B>true</B> on success; errors are thrown 
   * @throws GcgcCorruptedRegisterException if no row matches the key and the optimistic lock */
  public boolean delete (Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException {
 	PreparedStatement ps = null;
    int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
      		ps.setString(iIndex,codTipoDocum);
			iIndex++;
      		ps.setString(iIndex,campoFormulario);
			iIndex++;
    		ps.setLong(iIndex,optimistLock);
			int rowsDeleted = ps.executeUpdate();
		if (rowsDeleted == 0) {
			throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_CAMPOS_TRASLAD_FORM");
		}
            } finally {
                if (ps != null) ps.close();
            }
    setModifiedFlags();
    return true;
  }

  /** Obtains a objet from the data base
   * @param _connection It is database connection
   * @return Obtains a objet from the data base, or null if no row matches
  */
  public static CenmanEmCamposTrasladForm read(Connection _connection, 
	String _codTipoDocum,
	String _campoFormulario 
  	 ) throws java.sql.SQLException {
 	CenmanEmCamposTrasladForm refCenmanEmCamposTrasladForm = new CenmanEmCamposTrasladForm();
	PreparedStatement ps = null;
    int iIndex = 1;

	 ps = _connection.prepareStatement(SQL_READ);
      		ps.setString(iIndex,_codTipoDocum);
			iIndex++;
      		ps.setString(iIndex,_campoFormulario);
			iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) refCenmanEmCamposTrasladForm.loadResultSet(rs);
		else refCenmanEmCamposTrasladForm = null;
		ps.close();
    return refCenmanEmCamposTrasladForm;
  }
	/** Set attributes list with current record of SQL sentence by a result set value
   * @param _rs It is a ResultSet value
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
	    codTipoDocum = _rs.getString("COD_TIPO_DOCUM");
		codTipoDocumNull = _rs.wasNull();
    	campoFormulario = _rs.getString("CAMPO_FORMULARIO");
		campoFormularioNull = _rs.wasNull();
    	tablaBbdd = _rs.getString("TABLA_BBDD");
		tablaBbddNull = _rs.wasNull();
    	campoBbdd = _rs.getString("CAMPO_BBDD");
		campoBbddNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE")!=null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
    	updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
    	updateUser = _rs.getLong("UPDATE_USER");
		updateUserNull = _rs.wasNull();
    	optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
    	codTipoDocumVerify = _rs.getString("COD_TIPO_DOCUM_VERIFY");
		codTipoDocumVerifyNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /** Obtains a Vector of CenmanEmCamposTrasladForm objects
   *  @param _connection is the database connection
   *  @param _where is the SQL where clause
   *  @param _sort is the SQL order by clause
   *  @return Collection with the search  */
  public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENMAN_EM_CAMPOS_TRASLAD_FORM ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE "+_where+" ";
    if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY "+_sort+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmCamposTrasladFormes = new Vector();
    while (ls_rs.next()) {
    	CenmanEmCamposTrasladForm myCenmanEmCamposTrasladForm = new CenmanEmCamposTrasladForm();
    	myCenmanEmCamposTrasladForm.loadResultSet(ls_rs);
		myCenmanEmCamposTrasladFormes.addElement(myCenmanEmCamposTrasladForm);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmCamposTrasladFormes;
   }

  /** Obtains an iterator of CenmanEmCamposTrasladForm objects
   *  @param _connection is the database connection
   *  @param _where is the SQL where clause
   *  @param _sort is the SQL order by clause
   *  @return Iterator over the search results  */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENMAN_EM_CAMPOS_TRASLAD_FORM ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE "+_where+" ";
    if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY "+_sort+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmCamposTrasladFormes = new SQLIterator(ls_rs);
    return itCenmanEmCamposTrasladFormes;
   }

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
            CenmanEmCamposTrasladForm myCenmanEmCamposTrasladForm = new CenmanEmCamposTrasladForm();
        	myCenmanEmCamposTrasladForm.loadResultSet(rs);
            ne=rs.next();
            return myCenmanEmCamposTrasladForm;
        }
        throw new java.util.NoSuchElementException();
    }

    public void close() throws java.sql.SQLException {
        rs.getStatement().close();
        rs.close();
    }

  }

  /** Obtains the count of selected rows
   *  @param _connection is the database connection
   *  @param _where is the SQL where clause
   *  @return long value with the count  */
  public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
	long ll_recordCount;
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_CAMPOS_TRASLAD_FORM ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
   }

  /** Performs sum operation for column
  *    @param _connection is the database connection
  *    @param _where is the SQL where clause
  *    @param _columnName is the column to be summed
  */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    double ld_sumatory;
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_CAMPOS_TRASLAD_FORM ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /** Performs function  operation for column
  *    @param _connection is the database connection
  *    @param _where is the SQL where clause
  *    @param _columnName is the column to be evaluated
  *    @param _function is the SQL function to be applied
  */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
    Object obj_result;
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_CAMPOS_TRASLAD_FORM ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
	obj_result = null;
    if (ls_rs.next()) {
		obj_result = ls_rs.getObject("CALCULATION");
		if (obj_result instanceof java.math.BigDecimal) obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
        else if (obj_result instanceof java.sql.Timestamp) obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /** Performs maximun operation for a column
  *    @param _connection is the database connection
  *    @param _where is the SQL where clause
  *    @param _columnName is the column to be evaluated
  */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  /** Performs minimum operation for a column
  *    @param _connection is the database connection
  *    @param _where is the SQL where clause
  *    @param _columnName is the column to be evaluated
  */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

 /** Hook for calculating a new primary key; this table generates none
  *  @param _connection is the database connection
  */
 public void newId(Connection _connection) throws java.sql.SQLException {
 }

 /** Starts primary key create process
  */
 public void newId() throws java.sql.SQLException {
     Pool refPool = Pool.getInstance();
     Connection conn = null;
     try {
         conn = refPool.getConnection();
         newId(conn);
     } finally {
         if (conn != null) refPool.freeConnection(conn);
     }
 }

}
