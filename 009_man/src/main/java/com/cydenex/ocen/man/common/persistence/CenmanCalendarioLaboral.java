package com.cydenex.ocen.man.common.persistence;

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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanCalendarioLaboral {

  // SQL sentences

  /**
   * SQL sentence to insert all values in the fields in this class into the data base.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CALENDARIO_LABORAL(ID_CALENDARIO,ID_SECUENCIAL_ELEMENTOS,DIA,FESTIVO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_SECUENCIAL_INVENTARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

  /**
   * SQL sentence to delete this instance in the data base.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_CALENDARIO_LABORAL WHERE ID_CALENDARIO=? AND OPTIMIST_LOCK=?";

  /**
   * SQL sentence to read this instance from the data base.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_CALENDARIO_LABORAL WHERE ID_CALENDARIO=?";

  // Instance variables

  private long idCalendario;
  private boolean idCalendarioNull = true;
  private boolean idCalendarioModified = false;

  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;

  private Date dia;
  private boolean diaNull = true;
  private boolean diaModified = false;

  private String festivo;
  private boolean festivoNull = true;
  private boolean festivoModified = false;

  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  private Date updateDate;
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

  private long idSecuencialInventario;
  private boolean idSecuencialInventarioNull = true;
  private boolean idSecuencialInventarioModified = false;

 // Field getters and setters

  /**
    * Get the value of field idCalendario.
    * @return The value of field idCalendario.
    */
  public long getIdCalendario() {
      return idCalendario;
  }

  /**
    * Set the value for field idCalendario.
    * @param _idCalendario The value for field idCalendario.
    */
  public void setIdCalendario(long _idCalendario) {
      this.idCalendario = _idCalendario;
      idCalendarioModified = true;
      idCalendarioNull = false;
  }

  /**
    * Set the value for field idCalendario to null.
    * <br><b>Note:</b>a numeric null value is converted to zero (0).</br>
    */
  public void setNullIdCalendario() {
      this.idCalendario = 0;
      idCalendarioModified = true;
      idCalendarioNull = true;
  }

  /**
    * Get the summatory for field idCalendario based on a criteria.
    * @result The value of the summatory.
    * @param _connection Connection to use to persist this instance
    * @param _where where cause
    */
  public static double sumIdCalendario(Connection _connection, String _where)
                           throws SQLException  {
  
    return sumByCriteria(_connection, _where, "ID_CALENDARIO");
  
  }

  /**
    * Get null indicator for field idCalendario. 
    * <br> It tell is was set to null or not. 
    * @return true if field idCalendario is null. 
    */
  public boolean isNullIdCalendario() {
      return idCalendarioNull;
  }


  /**
    * Get the value of field idSecuencialElementos.
    * @return The value of field idSecuencialElementos.
    */
  public long getIdSecuencialElementos() {
      return idSecuencialElementos;
  }

  /**
    * Set the value for field idSecuencialElementos.
    * @param _idSecuencialElementos The value for field idSecuencialElementos.
    */
  public void setIdSecuencialElementos(long _idSecuencialElementos) {
      this.idSecuencialElementos = _idSecuencialElementos;
      idSecuencialElementosModified = true;
      idSecuencialElementosNull = false;
  }

  /**
    * Set the value for field idSecuencialElementos to null.
    * <br><b>Note:</b>a numeric null value is converted to zero (0).</br>
    */
  public void setNullIdSecuencialElementos() {
      this.idSecuencialElementos = 0;
      idSecuencialElementosModified = true;
      idSecuencialElementosNull = true;
  }

  /**
    * Get the summatory for field idSecuencialElementos based on a criteria.
    * @result The value of the summatory.
    * @param _connection Connection to use to persist this instance
    * @param _where where cause
    */
  public static double sumIdSecuencialElementos(Connection _connection, String _where)
                           throws SQLException  {
  
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  
  }

  /**
    * Get null indicator for field idSecuencialElementos. 
    * <br> It tell is was set to null or not. 
    * @return true if field idSecuencialElementos is null. 
    */
  public boolean isNullIdSecuencialElementos() {
      return idSecuencialElementosNull;
  }


  /**
    * Get the value of field dia.
    * @return The value of field dia.
    */
  public Date getDia() {
      return dia;
  }

  /**
    * Set the value for field dia.
    * <br>This setter removes the time of one date eliminating the hours, minutes, seconds and milliseconds.  It leaves only the date.</br> 
    * <br> This is because sql date type does not have the time information. </br>
    * @param _dia The value for field dia.
    */
  public void setDia(Date _dia) {
      this.dia = SQLLanguageHelper.simpleDateWithoutTime(_dia);
      diaModified = true;
      diaNull = (dia == null);
  }

  /**
    * Set the value for field dia.
    * <br><b>Warning!</b>this setter does not remove the time of one date.</br>
    * <br><b>Use only when the time must be kept, otherwise use setDia(Date).</b></br> 
    * @param _dia The value for field dia.
    */
  public void setDiaExtended(Date _dia) {
      this.dia = _dia;
      diaModified = true;
      diaNull = (dia == null);
  }

  /**
    * Set the value for field dia to null.
    */
  public void setNullDia() {
      this.dia = null;
      diaModified = true;
      diaNull = true;
  }

  /**
    * Get null indicator for field dia. 
    * <br> It tell is was set to null or not. 
    * @return true if field dia is null. 
    */
  public boolean isNullDia() {
      return diaNull;
  }


  /**
    * Get the value of field festivo.
    * @return The value of field festivo.
    */
  public String getFestivo() {
	  if(festivo==null){
		  return "";
	  } else{
		  if(festivo.equals("null")){
			  return "";
		  } else{
			  return festivo;
		  }
	  }
  }

  /**
    * Set the value for field festivo.
    * @param _festivo The value for field festivo.
    */
  public void setFestivo(String _festivo) {
      this.festivo = _festivo;
      festivoModified = true;
      festivoNull = (festivo == null);
  }

  /**
    * Set the value for field festivo to null.
    */
  public void setNullFestivo() {
      this.festivo = null;
      festivoModified = true;
      festivoNull = true;
  }

  /**
    * Get null indicator for field festivo. 
    * <br> It tell is was set to null or not. 
    * @return true if field festivo is null. 
    */
  public boolean isNullFestivo() {
      return festivoNull;
  }


  /**
    * Get the value of field createDate.
    * @return The value of field createDate.
    */
  public Date getCreateDate() {
      return createDate;
  }

  /**
    * Set the value for field createDate.
    * <br>This setter removes the time of one date eliminating the hours, minutes, seconds and milliseconds.  It leaves only the date.</br> 
    * <br> This is because sql date type does not have the time information. </br>
    * @param _createDate The value for field createDate.
    */
  public void setCreateDate(Date _createDate) {
      this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = (createDate == null);
  }

  /**
    * Set the value for field createDate.
    * <br><b>Warning!</b>this setter does not remove the time of one date.</br>
    * <br><b>Use only when the time must be kept, otherwise use setCreateDate(Date).</b></br> 
    * @param _createDate The value for field createDate.
    */
  public void setCreateDateExtended(Date _createDate) {
      this.createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
  }

  /**
    * Set the value for field createDate to null.
    */
  public void setNullCreateDate() {
      this.createDate = null;
      createDateModified = true;
      createDateNull = true;
  }

  /**
    * Get null indicator for field createDate. 
    * <br> It tell is was set to null or not. 
    * @return true if field createDate is null. 
    */
  public boolean isNullCreateDate() {
      return createDateNull;
  }


  /**
    * Get the value of field updateDate.
    * @return The value of field updateDate.
    */
  public Date getUpdateDate() {
      return updateDate;
  }

  /**
    * Set the value for field updateDate.
    * <br>This setter removes the time of one date eliminating the hours, minutes, seconds and milliseconds.  It leaves only the date.</br> 
    * <br> This is because sql date type does not have the time information. </br>
    * @param _updateDate The value for field updateDate.
    */
  public void setUpdateDate(Date _updateDate) {
      this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate == null);
  }

  /**
    * Set the value for field updateDate.
    * <br><b>Warning!</b>this setter does not remove the time of one date.</br>
    * <br><b>Use only when the time must be kept, otherwise use setUpdateDate(Date).</b></br> 
    * @param _updateDate The value for field updateDate.
    */
  public void setUpdateDateExtended(Date _updateDate) {
      this.updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
  }

  /**
    * Set the value for field updateDate to null.
    */
  public void setNullUpdateDate() {
      this.updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
  }

  /**
    * Get null indicator for field updateDate. 
    * <br> It tell is was set to null or not. 
    * @return true if field updateDate is null. 
    */
  public boolean isNullUpdateDate() {
      return updateDateNull;
  }


  /**
    * Get the value of field updateUser.
    * @return The value of field updateUser.
    */
  public String getUpdateUser() {
	  if(updateUser==null){
		  return "";
	  } else{
		  if(updateUser.equals("null")){
			  return "";
		  } else{
			  return updateUser;
		  }
	  }
  }

  /**
    * Set the value for field updateUser.
    * @param _updateUser The value for field updateUser.
    */
  public void setUpdateUser(String _updateUser) {
      this.updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = (updateUser == null);
  }

  /**
    * Set the value for field updateUser to null.
    */
  public void setNullUpdateUser() {
      this.updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
  }

  /**
    * Get null indicator for field updateUser. 
    * <br> It tell is was set to null or not. 
    * @return true if field updateUser is null. 
    */
  public boolean isNullUpdateUser() {
      return updateUserNull;
  }


  /**
    * Get the value of field updateProgram.
    * @return The value of field updateProgram.
    */
  public String getUpdateProgram() {
	  if(updateProgram==null){
		  return "";
	  } else{
		  if(updateProgram.equals("null")){
			  return "";
		  } else{
			  return updateProgram;
		  }
	  }
  }

  /**
    * Set the value for field updateProgram.
    * @param _updateProgram The value for field updateProgram.
    */
  public void setUpdateProgram(String _updateProgram) {
      this.updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
  }

  /**
    * Set the value for field updateProgram to null.
    */
  public void setNullUpdateProgram() {
      this.updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
  }

  /**
    * Get null indicator for field updateProgram. 
    * <br> It tell is was set to null or not. 
    * @return true if field updateProgram is null. 
    */
  public boolean isNullUpdateProgram() {
      return updateProgramNull;
  }


  /**
    * Get the value of field optimistLock.
    * @return The value of field optimistLock.
    */
  public long getOptimistLock() {
      return optimistLock;
  }

  /**
    * Set the value for field optimistLock.
    * @param _optimistLock The value for field optimistLock.
    */
  public void setOptimistLock(long _optimistLock) {
      this.optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
  }

  /**
    * Set the value for field optimistLock to null.
    * <br><b>Note:</b>a numeric null value is converted to zero (0).</br>
    */
  public void setNullOptimistLock() {
      this.optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
  }

  /**
    * Get the summatory for field optimistLock based on a criteria.
    * @result The value of the summatory.
    * @param _connection Connection to use to persist this instance
    * @param _where where cause
    */
  public static double sumOptimistLock(Connection _connection, String _where)
                           throws SQLException  {
  
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  
  }

  /**
    * Get null indicator for field optimistLock. 
    * <br> It tell is was set to null or not. 
    * @return true if field optimistLock is null. 
    */
  public boolean isNullOptimistLock() {
      return optimistLockNull;
  }


  /**
    * Get the value of field idSecuencialInventario.
    * @return The value of field idSecuencialInventario.
    */
  public long getIdSecuencialInventario() {
      return idSecuencialInventario;
  }

  /**
    * Set the value for field idSecuencialInventario.
    * @param _idSecuencialInventario The value for field idSecuencialInventario.
    */
  public void setIdSecuencialInventario(long _idSecuencialInventario) {
      this.idSecuencialInventario = _idSecuencialInventario;
      idSecuencialInventarioModified = true;
      idSecuencialInventarioNull = false;
  }

  /**
    * Set the value for field idSecuencialInventario to null.
    * <br><b>Note:</b>a numeric null value is converted to zero (0).</br>
    */
  public void setNullIdSecuencialInventario() {
      this.idSecuencialInventario = 0;
      idSecuencialInventarioModified = true;
      idSecuencialInventarioNull = true;
  }

  /**
    * Get the summatory for field idSecuencialInventario based on a criteria.
    * @result The value of the summatory.
    * @param _connection Connection to use to persist this instance
    * @param _where where cause
    */
  public static double sumIdSecuencialInventario(Connection _connection, String _where)
                           throws SQLException  {
  
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
  
  }

  /**
    * Get null indicator for field idSecuencialInventario. 
    * <br> It tell is was set to null or not. 
    * @return true if field idSecuencialInventario is null. 
    */
  public boolean isNullIdSecuencialInventario() {
      return idSecuencialInventarioNull;
  }



  // functionalities

  /**
   * Create another instance of this class with the same values.
   * @return a copy of this class.
   */
  public CenmanCalendarioLaboral copy() {
    CenmanCalendarioLaboral newObj = new CenmanCalendarioLaboral();
    if (idCalendarioNull) {
        newObj.setNullIdCalendario();
    }
    else {
        newObj.setIdCalendario(getIdCalendario());
    }
    if (idSecuencialElementosNull) {
        newObj.setNullIdSecuencialElementos();
    }
    else {
        newObj.setIdSecuencialElementos(getIdSecuencialElementos());
    }
    if (diaNull) {
        newObj.setNullDia();
    }
    else {
        newObj.setDia(getDia());
    }
    if (festivoNull) {
        newObj.setNullFestivo();
    }
    else {
        newObj.setFestivo(getFestivo());
    }
    if (createDateNull) {
        newObj.setNullCreateDate();
    }
    else {
        newObj.setCreateDate(getCreateDate());
    }
    if (updateDateNull) {
        newObj.setNullUpdateDate();
    }
    else {
        newObj.setUpdateDate(getUpdateDate());
    }
    if (updateUserNull) {
        newObj.setNullUpdateUser();
    }
    else {
        newObj.setUpdateUser(getUpdateUser());
    }
    if (updateProgramNull) {
        newObj.setNullUpdateProgram();
    }
    else {
        newObj.setUpdateProgram(getUpdateProgram());
    }
    if (optimistLockNull) {
        newObj.setNullOptimistLock();
    }
    else {
        newObj.setOptimistLock(getOptimistLock());
    }
    if (idSecuencialInventarioNull) {
        newObj.setNullIdSecuencialInventario();
    }
    else {
        newObj.setIdSecuencialInventario(getIdSecuencialInventario());
    }
    return newObj;
  }


  // persistence interface

  /**
    * Flag to reset modified flags.
    */
  protected void resetModifiedFlags() {
      idCalendarioModified = false;
      idSecuencialElementosModified = false;
      diaModified = false;
      festivoModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateUserModified = false;
      updateProgramModified = false;
      optimistLockModified = false;
      idSecuencialInventarioModified = false;
  }

  /**
    * Flag to set modified flags.
    */
  protected void setModifiedFlags() {
	  idCalendarioModified = true;
      idSecuencialElementosModified = true;
      diaModified = true;
      festivoModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateUserModified = true;
      updateProgramModified = true;
      optimistLockModified = true;
      idSecuencialInventarioModified = true;
  }

  /**
    * Persist a new instance of this class in the data base using the values in the fields.
    * @param _connection Connection to use to persist this instance
    * @return true operation success, otherwise false or exception trown
    */
  public boolean insert(Connection _connection)
             throws SQLException {

    StringBuffer strColumns = new StringBuffer(160);
    StringBuffer strValues  = new StringBuffer(30);
    char cFirstTime         = ' ';
    if (idCalendarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_CALENDARIO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idSecuencialElementosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (diaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DIA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (festivoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FESTIVO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idSecuencialInventarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_SECUENCIAL_INVENTARIO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer( 
               (49 + strColumns.length() +
                strValues.length()) );

    strSentence.append("INSERT INTO CENMAN_CALENDARIO_LABORAL(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(')');

    PreparedStatement ps = null;
    int iIndex = 1;
    try {

      ps = _connection.prepareStatement(strSentence.toString());

      if (idCalendarioModified) {
        if (idCalendarioNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idCalendario);
        }
        iIndex++;
      }
      if (idSecuencialElementosModified) {
        if (idSecuencialElementosNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idSecuencialElementos);
        }
        iIndex++;
      }
      if (diaModified) {
        if (diaNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(dia.getTime()));
        }
        iIndex++;
      }
      if (festivoModified) {
        if (festivoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, festivo);
        }
        iIndex++;
      }
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if (idSecuencialInventarioModified) {
        if (idSecuencialInventarioNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idSecuencialInventario);
        }
        iIndex++;
      }

      // column OPTIMIST_LOCK... sets the field value to 1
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
    * Persist a new instance of this class in the data base using the values in the fields.
    * Use this method only if you are sure that all fields are correctly set.
    * @param _connection Connection to use to persist this instance
    * @return true operation success, otherwise false or exception trown
    */
  public boolean insertAll(Connection _connection)
             throws SQLException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {

      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idCalendarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idCalendario);
      }
      iIndex++;
      if (idSecuencialElementosNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idSecuencialElementos);
      }
      iIndex++;
      if (diaNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(dia.getTime()));
      }
      iIndex++;
      if (festivoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, festivo);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if (idSecuencialInventarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idSecuencialInventario);
      }
      iIndex++;

      // column OPTIMIST_LOCK, sets the field value to 1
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
    * Updates the corresponding data base register using the values in the fields.
    * @param _connection Connection to use to persist this instance
    * @return true operation success, otherwise false or exception trown
    */
  public boolean update(Connection _connection)
             throws SQLException,
                    GcgcCorruptedRegisterException {

    StringBuffer strSet = new StringBuffer(180);
    char cFirstTime     = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (idCalendarioModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CALENDARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idSecuencialElementosModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (diaModified) {
      strSet.append(cFirstTime);
      strSet.append("DIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (festivoModified) {
      strSet.append(cFirstTime);
      strSet.append("FESTIVO");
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
    if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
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
    if (idSecuencialInventarioModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_INVENTARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    //column OPTIMIST_LOCK
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // if there are changes between the modified fields generate the sentence
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(
                       (79 + strSet.length()) );
      strSentence.append("UPDATE CENMAN_CALENDARIO_LABORAL SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CALENDARIO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {

        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idCalendarioModified) {
          if (idCalendarioNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idCalendario);
          }
          iIndex++;
        }
        if (idSecuencialElementosModified) {
          if (idSecuencialElementosNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idSecuencialElementos);
          }
          iIndex++;
        }
        if (diaModified) {
          if (diaNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(dia.getTime()));
          }
          iIndex++;
        }
        if (festivoModified) {
          if (festivoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, festivo);
          }
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if (idSecuencialInventarioModified) {
          if (idSecuencialInventarioNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idSecuencialInventario);
          }
          iIndex++;
        }

        //column OPTIMIST_LOCK
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        }
        else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idCalendario);
		iIndex++;

        //optimist lock condition, check for register versión
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in " +
                                                         "table CENMAN_CALENDARIO_LABORAL");
        }
      } finally {

        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      // reset modified flags and optimist lock value
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
    * Delete the data base register representing this instance.
    * @param _connection Connection to use to persist this instance
    * @return true operation success, otherwise false or exception trown
    */
  public boolean delete(Connection _connection)
             throws SQLException,
                    GcgcCorruptedRegisterException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {

      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idCalendario);
	  iIndex++;
	//optimist lock condition,
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in " +
                                                       "table CENMAN_CALENDARIO_LABORAL");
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
    * Retrieves an instance of this class of the register in the data base specified by primary key or unique values in arguments.
    * @param _connection Connection to use to persist this instance
    * @return a CenmanCalendarioLaboral instance filled in with the data base register. Null if the register does not exist.
    */
  public static CenmanCalendarioLaboral read(Connection _connection,long _idCalendario)
             throws SQLException {

    CenmanCalendarioLaboral refCenmanCalendarioLaboral = new CenmanCalendarioLaboral();
    PreparedStatement ps    = null;
    int iIndex              = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idCalendario);
	iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanCalendarioLaboral.loadResultSet(rs);
    }
    else {
      refCenmanCalendarioLaboral = null;
    }
    ps.close();
    return refCenmanCalendarioLaboral;
  }

  /**
    * Load the fields in the instance with the current row in the ResultSet passed as argument.
    * @param _rs ResultSet object containing a full row of the table mapped by this class.
    * @throws SQLException thrown by ResultSet when problems accessing the data base
    */
  public void loadResultSet(ResultSet _rs)
         throws SQLException {

    idCalendario = _rs.getLong("ID_CALENDARIO");
    idCalendarioNull = _rs.wasNull();

    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    idSecuencialElementosNull = _rs.wasNull();

    if (_rs.getDate("DIA")!= null) {
      dia = new Date( _rs.getDate("DIA").getTime() );
    }
    else {
      dia = null;
    }
    diaNull = _rs.wasNull();

    festivo = _rs.getString("FESTIVO");
    festivoNull = _rs.wasNull();

    if (_rs.getDate("CREATE_DATE")!= null) {
      createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
    }
    else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE")!= null) {
      updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
    }
    else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();

    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
    idSecuencialInventarioNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /**
    * Executes a sentence and returns a collection of instances of this class mapping the values in the ResultSet.
    * All fields of the table mapped by this class are filled in with the values in the ResultSet.
    * @param _connection Connection to use to persist this instance
    * @param _where where cause
    * @param _sort order by cause
    * @return Vector containing instances of this class.
    */
  public static Vector search(Connection _connection, String _where, String _sort)
                throws SQLException {

    String query = "SELECT * FROM CENMAN_CALENDARIO_LABORAL ";

    if((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }

    if((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs       = myStatement.executeQuery(query);
    Vector myCenmanCalendarioLaborales  = new Vector();
    while (ls_rs.next()) {
      CenmanCalendarioLaboral myCenmanCalendarioLaboral = new CenmanCalendarioLaboral();
      myCenmanCalendarioLaboral.loadResultSet(ls_rs);
      myCenmanCalendarioLaborales.addElement(myCenmanCalendarioLaboral);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanCalendarioLaborales;
  }

  /**
    * Executes a sentence and returns an iterator of instances of this class mapping the values in the ResultSet.
    * All fields of the table mapped by this class are filled in with the values in the ResultSet.
    * @param _connection Connection to use to persist this instance
    * @param _where where cause
    * @param _sort order by cause
    * @return iterator of instances of this class.
    */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
                throws SQLException {

    String query = "SELECT * FROM CENMAN_CALENDARIO_LABORAL ";

    if((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }

    if((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs       = myStatement.executeQuery(query);

    ISQLIterator itCenmanCalendarioLaborales = new SQLIterator( ls_rs );
    return itCenmanCalendarioLaborales;
  }

  /**
    * Get the number of records in this table according to the where cause.
    * @param _connection Connection to use to persist this instance
    * @param _where where cause
    * @return the number of records that satisfy the criteria.
    */
  public static long countByCriteria(Connection     _connection,
                                     String         _where)
                   throws SQLException {

    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CALENDARIO_LABORAL ";

    if((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs       = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
    * Get the summatory for a particular column based on a criteria.
    * @result The value of the summatory.
    * @param _connection Connection to use to persist this instance
    * @param _where where cause
    * @param _columnName Column to make the summatory
    */
  private static double sumByCriteria(Connection _connection, String _where,
                                      String _columnName)
               throws SQLException  {

    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CALENDARIO_LABORAL ";

    if((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs       = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
    * Get the function for a particular column based on a criteria.
    * @result The value of the function.
    * @param _connection Connection to use to persist this instance
    * @param _where where cause
    * @param _columnName Column to apply the function to
    * @param _function SQL aggregate function to apply
    */
  private static Object functionByCriteria(Connection _connection, String _where,
                                      String _columnName, String _function)
               throws SQLException  {

    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CALENDARIO_LABORAL ";

    if((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs       = myStatement.executeQuery(query);
    Object obj_result     = null;
    if( ls_rs.next() ) {
      obj_result = ls_rs.getObject("CALCULATION");
      if( obj_result instanceof BigDecimal ) {
         obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
      }
      else if( obj_result instanceof Timestamp ) {
         obj_result = new Date( ((Timestamp)obj_result).getTime() );
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
    * Get the max for a particular column based on a criteria.
    * @param _connection Connection to use to persist this instance
    * @param _where where cause
    * @param _columnName Column to make the max
    * @return Object containing the max value
    */
  public static Object maxByCriteria(Connection _connection, String _where,
                                      String _columnName)
               throws SQLException  {

      return functionByCriteria( _connection, _where, _columnName, "MAX");
  }

  /**
    * Get the min for a particular column based on a criteria.
    * @param _connection Connection to use to persist this instance
    * @param _where where cause
    * @param _columnName Column to make the min
    * @return Object containing the min value
    */
  public static Object minByCriteria(Connection _connection, String _where,
                                      String _columnName)
               throws SQLException  {

      return functionByCriteria( _connection, _where, _columnName, "MIN");
  }


  // custom sequence generation

  /**
    * Create a new value for field idCalendario using the sequence CENMAN_SEQ_CALENDARIO_LABORAL.
    * @param _connection Connection to obtain new Id value
    */
  public void newId(Connection _connection)
         throws SQLException {

    setIdCalendario( SequenceGeneratorManager
                    .getInstance()
                    .getDefaultGenerator()
                    .getSequence("CENMAN_SEQ_CALENDARIO_LABORAL", getClass().getName(), _connection) );
  }

  /**
    * Create a new value for field idCalendario using the sequence CENMAN_SEQ_CALENDARIO_LABORAL,
    * with a connection taken from the pool.
    */
  public void newId()
         throws SQLException {
    Pool refPool   = Pool.getInstance();
    Connection con = null;
    try {

      con = refPool.getConnection();
      newId( con );
    }
    finally {

      if (con != null) {
        refPool.freeConnection( con );
      }
    }
  }


  // inner classes

  /**
   * ISQLIterator implementation.
   */
  protected static class SQLIterator implements ISQLIterator {
     ResultSet rs;
     boolean   ne;

     public SQLIterator( ResultSet _rs )
            throws SQLException  {
       rs = _rs;
       ne = rs.next();
     }
     public boolean hasNext()
          throws SQLException   {
       return ne;
	   }
     public Object next()
            throws SQLException   {
        if( hasNext() ) {
          CenmanCalendarioLaboral myCenmanCalendarioLaboral = new CenmanCalendarioLaboral();
          myCenmanCalendarioLaboral.loadResultSet( rs );
          ne = rs.next();
          return myCenmanCalendarioLaboral;
        }
        throw new NoSuchElementException();
     }
     public void close()
            throws SQLException  {
       rs.getStatement().close();
       rs.close();
     }
  }

}
