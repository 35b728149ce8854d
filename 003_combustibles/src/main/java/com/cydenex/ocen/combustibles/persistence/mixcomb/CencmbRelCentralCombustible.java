package com.cydenex.ocen.combustibles.persistence.mixcomb;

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

/**
 *  Class to access to the table CENCMB_REL_CENTRAL_COMBUSTIBLE.
 */
public class CencmbRelCentralCombustible  {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_REL_CENTRAL_COMBUSTIBLE(ID_REL_CENTRAL_COMBUSTIBLE,ID_SECUENCIAL_ELEMENTO,N_COMBUSTIBLE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,INI_DATE,END_DATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_REL_CENTRAL_COMBUSTIBLE WHERE ID_REL_CENTRAL_COMBUSTIBLE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_REL_CENTRAL_COMBUSTIBLE WHERE ID_REL_CENTRAL_COMBUSTIBLE=?";

  private long idRelCentralCombustible;
  private boolean idRelCentralCombustibleNull = true;
  private boolean idRelCentralCombustibleModified = false;
  private long idSecuencialElemento;
  private boolean idSecuencialElementoNull = true;
  private boolean idSecuencialElementoModified = false;
  private long nCombustible;
  private boolean nCombustibleNull = true;
  private boolean nCombustibleModified = false;
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private Date iniDate;
  private boolean iniDateNull = true;
  private boolean iniDateModified = false;
  private Date endDate;
  private boolean endDateNull = true;
  private boolean endDateModified = false;

  /**
  * Recover the value of the column ID_REL_CENTRAL_COMBUSTIBLE.
  *
  * @return The value of the column as long.
  */
  public long getIdRelCentralCombustible(){
  return this.idRelCentralCombustible;
  }


  /**
  * Set the value of the column ID_REL_CENTRAL_COMBUSTIBLE.
  *
  * @param _idRelCentralCombustible Value to set.
  */
  public void setIdRelCentralCombustible(long _idRelCentralCombustible){
    this.idRelCentralCombustible=_idRelCentralCombustible ;
    this.idRelCentralCombustibleModified = true;
    this.idRelCentralCombustibleNull = false;
}


  /**
  * Set NULL the value of the column ID_REL_CENTRAL_COMBUSTIBLE.
  */
  public void setNullIdRelCentralCombustible(){
    this.idRelCentralCombustible=0 ;
    this.idRelCentralCombustibleModified = true;
    this.idRelCentralCombustibleNull = true;
}


  /**
  * Returns the sumatory of existing values in the column ID_REL_CENTRAL_COMBUSTIBLE for the records that fulfill the sentence WHERE.
  *
  * @param _connection Connection with the database.
  * @param _where Text with SQL filter. Can be NULL or empty string.
  * @return The sumatory of existing ID_REL_CENTRAL_COMBUSTIBLE values for the records that fulfill the sentence WHERE.
  */
  public static double sumIdRelCentralCombustible(final Connection _connection, final String _where ) throws SQLException{

 return sumByCriteria(_connection, _where, "ID_REL_CENTRAL_COMBUSTIBLE");

}

  /**
  * Check if the column ID_REL_CENTRAL_COMBUSTIBLE is NULL.
  *
  *  @return <b>true</b> if the column contains a NULL value, <b>false</b> if contains other.
  */
  public boolean isNullIdRelCentralCombustible(){
    return this.idRelCentralCombustibleNull;
}


  /**
  * Recover the value of the column ID_SECUENCIAL_ELEMENTO.
  *
  * @return The value of the column as long.
  */
  public long getIdSecuencialElemento(){
  return this.idSecuencialElemento;
  }


  /**
  * Set the value of the column ID_SECUENCIAL_ELEMENTO.
  *
  * @param _idSecuencialElemento Value to set.
  */
  public void setIdSecuencialElemento(long _idSecuencialElemento){
    this.idSecuencialElemento=_idSecuencialElemento ;
    this.idSecuencialElementoModified = true;
    this.idSecuencialElementoNull = false;
}


  /**
  * Set NULL the value of the column ID_SECUENCIAL_ELEMENTO.
  */
  public void setNullIdSecuencialElemento(){
    this.idSecuencialElemento=0 ;
    this.idSecuencialElementoModified = true;
    this.idSecuencialElementoNull = true;
}


  /**
  * Returns the sumatory of existing values in the column ID_SECUENCIAL_ELEMENTO for the records that fulfill the sentence WHERE.
  *
  * @param _connection Connection with the database.
  * @param _where Text with SQL filter. Can be NULL or empty string.
  * @return The sumatory of existing ID_SECUENCIAL_ELEMENTO values for the records that fulfill the sentence WHERE.
  */
  public static double sumIdSecuencialElemento(final Connection _connection, final String _where ) throws SQLException{

 return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTO");

}

  /**
  * Check if the column ID_SECUENCIAL_ELEMENTO is NULL.
  *
  *  @return <b>true</b> if the column contains a NULL value, <b>false</b> if contains other.
  */
  public boolean isNullIdSecuencialElemento(){
    return this.idSecuencialElementoNull;
}


  /**
  * Recover the value of the column N_COMBUSTIBLE.
  *
  * @return The value of the column as long.
  */
  public long getNCombustible(){
  return this.nCombustible;
  }


  /**
  * Set the value of the column N_COMBUSTIBLE.
  *
  * @param _nCombustible Value to set.
  */
  public void setNCombustible(long _nCombustible){
    this.nCombustible=_nCombustible ;
    this.nCombustibleModified = true;
    this.nCombustibleNull = false;
}


  /**
  * Set NULL the value of the column N_COMBUSTIBLE.
  */
  public void setNullNCombustible(){
    this.nCombustible=0 ;
    this.nCombustibleModified = true;
    this.nCombustibleNull = true;
}


  /**
  * Returns the sumatory of existing values in the column N_COMBUSTIBLE for the records that fulfill the sentence WHERE.
  *
  * @param _connection Connection with the database.
  * @param _where Text with SQL filter. Can be NULL or empty string.
  * @return The sumatory of existing N_COMBUSTIBLE values for the records that fulfill the sentence WHERE.
  */
  public static double sumNCombustible(final Connection _connection, final String _where ) throws SQLException{

 return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");

}

  /**
  * Check if the column N_COMBUSTIBLE is NULL.
  *
  *  @return <b>true</b> if the column contains a NULL value, <b>false</b> if contains other.
  */
  public boolean isNullNCombustible(){
    return this.nCombustibleNull;
}


  /**
  * Recover the value of the column CREATE_DATE.
  *
  * @return The value of the column as Date.
  */
  public Date getCreateDate(){
  return this.createDate;
  }


  /**
  * Set the value of the column CREATE_DATE.
  *
  * @param _createDate Value to set.
  */
  public void setCreateDate(Date _createDate){
    this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate) ;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
}

  /**
  * Set the value of the column CREATE_DATE. Keeps the Time (Hours, minutes...)
  *
  * @param _createDate Value to set.
  */
  public void setCreateDateExtended(Date _createDate){
    this.createDate= _createDate ;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
}


  /**
  * Set NULL the value of the column CREATE_DATE.
  */
  public void setNullCreateDate(){
    this.createDate=null ;
    this.createDateModified = true;
    this.createDateNull = true;
}

  /**
  * Check if the column CREATE_DATE is NULL.
  *
  *  @return <b>true</b> if the column contains a NULL value, <b>false</b> if contains other.
  */
  public boolean isNullCreateDate(){
    return this.createDateNull;
}


  /**
  * Recover the value of the column UPDATE_DATE.
  *
  * @return The value of the column as Date.
  */
  public Date getUpdateDate(){
  return this.updateDate;
  }


  /**
  * Set the value of the column UPDATE_DATE.
  *
  * @param _updateDate Value to set.
  */
  public void setUpdateDate(Date _updateDate){
    this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate) ;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
}

  /**
  * Set the value of the column UPDATE_DATE. Keeps the Time (Hours, minutes...)
  *
  * @param _updateDate Value to set.
  */
  public void setUpdateDateExtended(Date _updateDate){
    this.updateDate= _updateDate ;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
}


  /**
  * Set NULL the value of the column UPDATE_DATE.
  */
  public void setNullUpdateDate(){
    this.updateDate=null ;
    this.updateDateModified = true;
    this.updateDateNull = true;
}

  /**
  * Check if the column UPDATE_DATE is NULL.
  *
  *  @return <b>true</b> if the column contains a NULL value, <b>false</b> if contains other.
  */
  public boolean isNullUpdateDate(){
    return this.updateDateNull;
}


  /**
  * Recover the value of the column UPDATE_PROGRAM.
  *
  * @return The value of the column as String.
  */
  public String getUpdateProgram(){
	if (this.updateProgram==null) return "";
	if (this.updateProgram.equals("null")) return "";
  return this.updateProgram;
  }


  /**
  * Set the value of the column UPDATE_PROGRAM.
  *
  * @param _updateProgram Value to set.
  */
  public void setUpdateProgram(String _updateProgram){
    this.updateProgram=_updateProgram ;
    this.updateProgramModified = true;
    this.updateProgramNull = (this.updateProgram == null);
}


  /**
  * Set NULL the value of the column UPDATE_PROGRAM.
  */
  public void setNullUpdateProgram(){
    this.updateProgram=null ;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
}

  /**
  * Check if the column UPDATE_PROGRAM is NULL.
  *
  *  @return <b>true</b> if the column contains a NULL value, <b>false</b> if contains other.
  */
  public boolean isNullUpdateProgram(){
    return this.updateProgramNull;
}


  /**
  * Recover the value of the column UPDATE_USER.
  *
  * @return The value of the column as String.
  */
  public String getUpdateUser(){
	if (this.updateUser==null) return "";
	if (this.updateUser.equals("null")) return "";
  return this.updateUser;
  }


  /**
  * Set the value of the column UPDATE_USER.
  *
  * @param _updateUser Value to set.
  */
  public void setUpdateUser(String _updateUser){
    this.updateUser=_updateUser ;
    this.updateUserModified = true;
    this.updateUserNull = (this.updateUser == null);
}


  /**
  * Set NULL the value of the column UPDATE_USER.
  */
  public void setNullUpdateUser(){
    this.updateUser=null ;
    this.updateUserModified = true;
    this.updateUserNull = true;
}

  /**
  * Check if the column UPDATE_USER is NULL.
  *
  *  @return <b>true</b> if the column contains a NULL value, <b>false</b> if contains other.
  */
  public boolean isNullUpdateUser(){
    return this.updateUserNull;
}


  /**
  * Recover the value of the column OPTIMIST_LOCK.
  *
  * @return The value of the column as long.
  */
  public long getOptimistLock(){
  return this.optimistLock;
  }


  /**
  * Set the value of the column OPTIMIST_LOCK.
  *
  * @param _optimistLock Value to set.
  */
  public void setOptimistLock(long _optimistLock){
    this.optimistLock=_optimistLock ;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
}


  /**
  * Set NULL the value of the column OPTIMIST_LOCK.
  */
  public void setNullOptimistLock(){
    this.optimistLock=0 ;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
}


  /**
  * Returns the sumatory of existing values in the column OPTIMIST_LOCK for the records that fulfill the sentence WHERE.
  *
  * @param _connection Connection with the database.
  * @param _where Text with SQL filter. Can be NULL or empty string.
  * @return The sumatory of existing OPTIMIST_LOCK values for the records that fulfill the sentence WHERE.
  */
  public static double sumOptimistLock(final Connection _connection, final String _where ) throws SQLException{

 return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

}

  /**
  * Check if the column OPTIMIST_LOCK is NULL.
  *
  *  @return <b>true</b> if the column contains a NULL value, <b>false</b> if contains other.
  */
  public boolean isNullOptimistLock(){
    return this.optimistLockNull;
}


  /**
  * Recover the value of the column INI_DATE.
  *
  * @return The value of the column as Date.
  */
  public Date getIniDate(){
  return this.iniDate;
  }


  /**
  * Set the value of the column INI_DATE.
  *
  * @param _iniDate Value to set.
  */
  public void setIniDate(Date _iniDate){
    this.iniDate=SQLLanguageHelper.simpleDateWithoutTime(_iniDate) ;
    this.iniDateModified = true;
    this.iniDateNull = (this.iniDate == null);
}

  /**
  * Set the value of the column INI_DATE. Keeps the Time (Hours, minutes...)
  *
  * @param _iniDate Value to set.
  */
  public void setIniDateExtended(Date _iniDate){
    this.iniDate= _iniDate ;
    this.iniDateModified = true;
    this.iniDateNull = (this.iniDate == null);
}


  /**
  * Set NULL the value of the column INI_DATE.
  */
  public void setNullIniDate(){
    this.iniDate=null ;
    this.iniDateModified = true;
    this.iniDateNull = true;
}

  /**
  * Check if the column INI_DATE is NULL.
  *
  *  @return <b>true</b> if the column contains a NULL value, <b>false</b> if contains other.
  */
  public boolean isNullIniDate(){
    return this.iniDateNull;
}


  /**
  * Recover the value of the column END_DATE.
  *
  * @return The value of the column as Date.
  */
  public Date getEndDate(){
  return this.endDate;
  }


  /**
  * Set the value of the column END_DATE.
  *
  * @param _endDate Value to set.
  */
  public void setEndDate(Date _endDate){
    this.endDate=SQLLanguageHelper.simpleDateWithoutTime(_endDate) ;
    this.endDateModified = true;
    this.endDateNull = (this.endDate == null);
}

  /**
  * Set the value of the column END_DATE. Keeps the Time (Hours, minutes...)
  *
  * @param _endDate Value to set.
  */
  public void setEndDateExtended(Date _endDate){
    this.endDate= _endDate ;
    this.endDateModified = true;
    this.endDateNull = (this.endDate == null);
}


  /**
  * Set NULL the value of the column END_DATE.
  */
  public void setNullEndDate(){
    this.endDate=null ;
    this.endDateModified = true;
    this.endDateNull = true;
}

  /**
  * Check if the column END_DATE is NULL.
  *
  *  @return <b>true</b> if the column contains a NULL value, <b>false</b> if contains other.
  */
  public boolean isNullEndDate(){
    return this.endDateNull;
}

  /**
  *  Get a new object CencmbRelCentralCombustible with the same data.
  *
  *  @return The new object with the same data.
  */
  public CencmbRelCentralCombustible copy(){
  CencmbRelCentralCombustible newObj = new CencmbRelCentralCombustible();    	if (this.idRelCentralCombustibleNull){
      newObj.setNullIdRelCentralCombustible();
    }else{
      newObj.setIdRelCentralCombustible(this.getIdRelCentralCombustible());
	}
    	if (this.idSecuencialElementoNull){
      newObj.setNullIdSecuencialElemento();
    }else{
      newObj.setIdSecuencialElemento(this.getIdSecuencialElemento());
	}
    	if (this.nCombustibleNull){
      newObj.setNullNCombustible();
    }else{
      newObj.setNCombustible(this.getNCombustible());
	}
    	if (this.createDateNull){
      newObj.setNullCreateDate();
    }else{
      newObj.setCreateDateExtended(this.getCreateDate());
	}
    	if (this.updateDateNull){
      newObj.setNullUpdateDate();
    }else{
      newObj.setUpdateDateExtended(this.getUpdateDate());
	}
    	if (this.updateProgramNull){
      newObj.setNullUpdateProgram();
    }else{
      newObj.setUpdateProgram(this.getUpdateProgram());
	}
    	if (this.updateUserNull){
      newObj.setNullUpdateUser();
    }else{
      newObj.setUpdateUser(this.getUpdateUser());
	}
    	if (this.optimistLockNull){
      newObj.setNullOptimistLock();
    }else{
      newObj.setOptimistLock(this.getOptimistLock());
	}
    	if (this.iniDateNull){
      newObj.setNullIniDate();
    }else{
      newObj.setIniDateExtended(this.getIniDate());
	}
    	if (this.endDateNull){
      newObj.setNullEndDate();
    }else{
      newObj.setEndDateExtended(this.getEndDate());
	}
	return newObj;
  }


  /**
  *  Reset all modified fields modification flags to false.
  */
  protected void resetModifiedFlags(){
    this.idRelCentralCombustibleModified = false;
    this.idSecuencialElementoModified = false;
    this.nCombustibleModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
    this.optimistLockModified = false;
    this.iniDateModified = false;
    this.endDateModified = false;
  }


  /**
  *  Sets all modified fields modification flags to true.
  */
  protected void setModifiedFlags(){
    this.idRelCentralCombustibleModified = true;
    this.idSecuencialElementoModified = true;
    this.nCombustibleModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
    this.optimistLockModified = true;
    this.iniDateModified = true;
    this.endDateModified = true;
  }


  /**
  *  Insert this object in the database, writing only the modified columns and OPTIMIST_LOCK.
  *  @param _connection The connection with the database.
  *
  *  @return True if insert was successfull.
  *  @throws SQLException.
  */
  public boolean insert(final Connection _connection) throws SQLException {

  /* Obtain the instructions to build the sentence. */
  StringBuffer strColumns = new StringBuffer(167);
  StringBuffer strValues = new StringBuffer(30);
  char cFirstTime = ' ';
		
    if (this.idRelCentralCombustibleModified){
      strColumns.append(cFirstTime);    
      strColumns.append('"');
      strColumns.append("ID_REL_CENTRAL_COMBUSTIBLE");  
      strColumns.append('"');
      strValues.append(cFirstTime);    
      strValues.append('?');
	  cFirstTime = ',';
    }
    if (this.idSecuencialElementoModified){
      strColumns.append(cFirstTime);    
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_ELEMENTO");  
      strColumns.append('"');
      strValues.append(cFirstTime);    
      strValues.append('?');
	  cFirstTime = ',';
    }
    if (this.nCombustibleModified){
      strColumns.append(cFirstTime);    
      strColumns.append('"');
      strColumns.append("N_COMBUSTIBLE");  
      strColumns.append('"');
      strValues.append(cFirstTime);    
      strValues.append('?');
	  cFirstTime = ',';
    }
    if (this.createDateModified){
      strColumns.append(cFirstTime);    
      strColumns.append('"');
      strColumns.append("CREATE_DATE");  
      strColumns.append('"');
      strValues.append(cFirstTime);    
      strValues.append('?');
	  cFirstTime = ',';
    }
    if (this.updateDateModified){
      strColumns.append(cFirstTime);    
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");  
      strColumns.append('"');
      strValues.append(cFirstTime);    
      strValues.append('?');
	  cFirstTime = ',';
    }
    if (this.updateProgramModified){
      strColumns.append(cFirstTime);    
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");  
      strColumns.append('"');
      strValues.append(cFirstTime);    
      strValues.append('?');
	  cFirstTime = ',';
    }
    if (this.updateUserModified){
      strColumns.append(cFirstTime);    
      strColumns.append('"');
      strColumns.append("UPDATE_USER");  
      strColumns.append('"');
      strValues.append(cFirstTime);    
      strValues.append('?');
	  cFirstTime = ',';
    }
    if (this.iniDateModified){
      strColumns.append(cFirstTime);    
      strColumns.append('"');
      strColumns.append("INI_DATE");  
      strColumns.append('"');
      strValues.append(cFirstTime);    
      strValues.append('?');
	  cFirstTime = ',';
    }
    if (this.endDateModified){
      strColumns.append(cFirstTime);    
      strColumns.append('"');
      strColumns.append("END_DATE");  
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
    /* Create the sentence. */
    StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_REL_CENTRAL_COMBUSTIBLE(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    /* Execute the insert. */
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      ps = _connection.prepareStatement(strSentence.toString());
	
      if (this.idRelCentralCombustibleModified){
        if (this.idRelCentralCombustibleNull){
          ps.setNull(iIndex, Types.NUMERIC);
        }else{
          ps.setLong(iIndex, idRelCentralCombustible);
        }
        iIndex++;
      }
      if (this.idSecuencialElementoModified){
        if (this.idSecuencialElementoNull){
          ps.setNull(iIndex, Types.NUMERIC);
        }else{
          ps.setLong(iIndex, idSecuencialElemento);
        }
        iIndex++;
      }
      if (this.nCombustibleModified){
        if (this.nCombustibleNull){
          ps.setNull(iIndex, Types.NUMERIC);
        }else{
          ps.setLong(iIndex, nCombustible);
        }
        iIndex++;
      }
      if (this.createDateModified){
        if (this.createDateNull){
          ps.setNull(iIndex, Types.DATE);
        }else{
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateDateModified){
        if (this.updateDateNull){
          ps.setNull(iIndex, Types.DATE);
        }else{
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateProgramModified){
        if (this.updateProgramNull){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if (this.updateUserModified){
        if (this.updateUserNull){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if (this.iniDateModified){
        if (this.iniDateNull){
          ps.setNull(iIndex, Types.DATE);
        }else{
          ps.setTimestamp(iIndex, new Timestamp(iniDate.getTime()));
        }
        iIndex++;
      }
      if (this.endDateModified){
        if (this.endDateNull){
          ps.setNull(iIndex, Types.DATE);
        }else{
          ps.setTimestamp(iIndex, new Timestamp(endDate.getTime()));
        }
        iIndex++;
      }
    ps.setLong(iIndex, 1);
    this.setOptimistLock(1);
    ps.executeUpdate();
    }finally{
      if (ps != null){
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }


  /**
  *  Does an insert on the database of all columns even if they are not set by the user.
  *  @param _connection The connection with the database.
  *
  *  @return True if insert was successfull.
  *  @throws SQLException.
  */
  public boolean insertAll(final Connection _connection) throws SQLException {
    /* Execute the insert. */
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.idRelCentralCombustibleNull){
        ps.setNull(iIndex++, Types.NUMERIC);
      }else{
        ps.setLong(iIndex++, idRelCentralCombustible);
      }
      if (this.idSecuencialElementoNull){
        ps.setNull(iIndex++, Types.NUMERIC);
      }else{
        ps.setLong(iIndex++, idSecuencialElemento);
      }
      if (this.nCombustibleNull){
        ps.setNull(iIndex++, Types.NUMERIC);
      }else{
        ps.setLong(iIndex++, nCombustible);
      }
      if (this.createDateNull){
        ps.setNull(iIndex++, Types.DATE);
      }else{
        ps.setTimestamp(iIndex++, new Timestamp(createDate.getTime()));
      }
      if (this.updateDateNull){
        ps.setNull(iIndex++, Types.DATE);
      }else{
        ps.setTimestamp(iIndex++, new Timestamp(updateDate.getTime()));
      }
      if (this.updateProgramNull){
        ps.setNull(iIndex++, Types.VARCHAR);
      }else{
        ps.setString(iIndex++, updateProgram);
      }
      if (this.updateUserNull){
        ps.setNull(iIndex++, Types.VARCHAR);
      }else{
        ps.setString(iIndex++, updateUser);
      }
      if (this.iniDateNull){
        ps.setNull(iIndex++, Types.DATE);
      }else{
        ps.setTimestamp(iIndex++, new Timestamp(iniDate.getTime()));
      }
      if (this.endDateNull){
        ps.setNull(iIndex++, Types.DATE);
      }else{
        ps.setTimestamp(iIndex++, new Timestamp(endDate.getTime()));
      }
      ps.setLong(iIndex++, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    }finally{
      if (ps != null){
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
}


  /**
  *  Update this object in the database.<br>
  *  Max OptimistLock is 99 (two nines). Then it is restarted to one.
  *  @param _connection The connection with the database.
  *
  *  @return True if the update was successful.
  *  @throws SQLException
  *  @throws GcgcCorruptedRegisterException.
  */
  public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

   /* Obtain the instructions to build the sentence. */

    PreparedStatement psUpdate = null;
    StringBuffer strSet = new StringBuffer(187);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (this.idRelCentralCombustibleModified){
      strSet.append(cFirstTime);    
      strSet.append("ID_REL_CENTRAL_COMBUSTIBLE");  
      strSet.append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
    }
    if (this.idSecuencialElementoModified){
      strSet.append(cFirstTime);    
      strSet.append("ID_SECUENCIAL_ELEMENTO");  
      strSet.append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
    }
    if (this.nCombustibleModified){
      strSet.append(cFirstTime);    
      strSet.append("N_COMBUSTIBLE");  
      strSet.append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
    }
    if (this.createDateModified){
      strSet.append(cFirstTime);    
      strSet.append("CREATE_DATE");  
      strSet.append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
    }
    if (this.updateDateModified){
      strSet.append(cFirstTime);    
      strSet.append("UPDATE_DATE");  
      strSet.append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
    }
    if (this.updateProgramModified){
      strSet.append(cFirstTime);    
      strSet.append("UPDATE_PROGRAM");  
      strSet.append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
    }
    if (this.updateUserModified){
      strSet.append(cFirstTime);    
      strSet.append("UPDATE_USER");  
      strSet.append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
    }
    if (this.iniDateModified){
      strSet.append(cFirstTime);    
      strSet.append("INI_DATE");  
      strSet.append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
    }
    if (this.endDateModified){
      strSet.append(cFirstTime);    
      strSet.append("END_DATE");  
      strSet.append("=?");
	  cFirstTime = ',';
	  hasColumnToUpdate = true;
    }
      strSet.append(cFirstTime);    
      strSet.append("OPTIMIST_LOCK");  
      strSet.append("=?");
    if (hasColumnToUpdate){
      StringBuffer strSentence = new StringBuffer(97 + strSet.length());
      strSentence.append("UPDATE CENCMB_REL_CENTRAL_COMBUSTIBLE SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_REL_CENTRAL_COMBUSTIBLE=? AND OPTIMIST_LOCK=?");
      /*
      * Set all values.
      */
      int iIndex = 1;
      try{
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.idRelCentralCombustibleModified){
        	if (this.idRelCentralCombustibleNull){
          		psUpdate.setNull(iIndex, Types.NUMERIC);
        	}else{
          		psUpdate.setLong(iIndex, idRelCentralCombustible);
        	}
        	iIndex++;
        }
        if (this.idSecuencialElementoModified){
        	if (this.idSecuencialElementoNull){
          		psUpdate.setNull(iIndex, Types.NUMERIC);
        	}else{
          		psUpdate.setLong(iIndex, idSecuencialElemento);
        	}
        	iIndex++;
        }
        if (this.nCombustibleModified){
        	if (this.nCombustibleNull){
          		psUpdate.setNull(iIndex, Types.NUMERIC);
        	}else{
          		psUpdate.setLong(iIndex, nCombustible);
        	}
        	iIndex++;
        }
        if (this.createDateModified){
        	if (this.createDateNull){
          		psUpdate.setNull(iIndex, Types.DATE);
        	}else{
          		psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        	}
        	iIndex++;
        }
        if (this.updateDateModified){
        	if (this.updateDateNull){
          		psUpdate.setNull(iIndex, Types.DATE);
        	}else{
          		psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        	}
        	iIndex++;
        }
        if (this.updateProgramModified){
        	if (this.updateProgramNull){
          		psUpdate.setNull(iIndex, Types.VARCHAR);
        	}else{
          		psUpdate.setString(iIndex, updateProgram);
        	}
        	iIndex++;
        }
        if (this.updateUserModified){
        	if (this.updateUserNull){
          		psUpdate.setNull(iIndex, Types.VARCHAR);
        	}else{
          		psUpdate.setString(iIndex, updateUser);
        	}
        	iIndex++;
        }
        if (this.iniDateModified){
        	if (this.iniDateNull){
          		psUpdate.setNull(iIndex, Types.DATE);
        	}else{
          		psUpdate.setTimestamp(iIndex, new Timestamp(iniDate.getTime()));
        	}
        	iIndex++;
        }
        if (this.endDateModified){
        	if (this.endDateNull){
          		psUpdate.setNull(iIndex, Types.DATE);
        	}else{
          		psUpdate.setTimestamp(iIndex, new Timestamp(endDate.getTime()));
        	}
        	iIndex++;
        }
        lNextOptimistLock = (optimistLock < 99) ? optimistLock+1 : 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idRelCentralCombustible);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate()==0){
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_REL_CENTRAL_COMBUSTIBLE");
        }
      } finally {
        if (psUpdate != null){
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
}


  /**
  *  Delete this object in the database.
  *
  *  @return True if the delete was successful.
  *  @throws SQLException.
  *  @throws GcgcCorruptedRegisterException.
  */
  public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
/*
* Execute the delete.
*/
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      ps = _connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex, idRelCentralCombustible);
        iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate()==0){
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_REL_CENTRAL_COMBUSTIBLE");
      }
    }finally{
      if (ps != null){
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }


  /**
  *  Reads a register into a new CencmbRelCentralCombustible object.
  *
  *  @param _connection The connection with the database.
  *  @param _idRelCentralCombustible Primary key of the register.
  *  @return        a CencmbRelCentralCombustible value, or null if the register does not exist
  *  @throws SQLException
  */
  public static CencmbRelCentralCombustible read(final Connection _connection,   long 
  _idRelCentralCombustible ) throws SQLException {
    CencmbRelCentralCombustible refCencmbRelCentralCombustible = new CencmbRelCentralCombustible();
    /*
    * Execute the select.
    */
    PreparedStatement ps = null;
    ResultSet rs;
    int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idRelCentralCombustible);
      iIndex++;
      rs = ps.executeQuery();
      if (rs.next()){
        refCencmbRelCentralCombustible.loadResultSet(rs);
      }else{
        refCencmbRelCentralCombustible = null;
      };
    		ps.close();
	    return refCencmbRelCentralCombustible;
  }


  /**
  *  Load the object with the values obtained on the ResultSet.
  *
  *  @param rs The ResultSet that contains the DB loaded object.
  *  @throws SQLException
  */
  public void loadResultSet(final ResultSet rs) throws SQLException{
    idRelCentralCombustible = rs.getLong("ID_REL_CENTRAL_COMBUSTIBLE");
    idRelCentralCombustibleNull = rs.wasNull();
    idSecuencialElemento = rs.getLong("ID_SECUENCIAL_ELEMENTO");
    idSecuencialElementoNull = rs.wasNull();
    nCombustible = rs.getLong("N_COMBUSTIBLE");
    nCombustibleNull = rs.wasNull();
    if (rs.getDate("CREATE_DATE")!=null ){
      createDate = new Date(rs.getDate("CREATE_DATE").getTime());
    }
    else {
      createDate = null ;
    }
    createDateNull = rs.wasNull();
    if (rs.getDate("UPDATE_DATE")!=null ){
      updateDate = new Date(rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      updateDate = null ;
    }
    updateDateNull = rs.wasNull();
    updateProgram = rs.getString("UPDATE_PROGRAM");
    updateProgramNull = rs.wasNull();
    updateUser = rs.getString("UPDATE_USER");
    updateUserNull = rs.wasNull();
    optimistLock = rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = rs.wasNull();
    if (rs.getDate("INI_DATE")!=null ){
      iniDate = new Date(rs.getDate("INI_DATE").getTime());
    }
    else {
      iniDate = null ;
    }
    iniDateNull = rs.wasNull();
    if (rs.getDate("END_DATE")!=null ){
      endDate = new Date(rs.getDate("END_DATE").getTime());
    }
    else {
      endDate = null ;
    }
    endDateNull = rs.wasNull();
    /* Freshly loaded data matches the database, so nothing is marked as modified. */
    resetModifiedFlags();
}


  /**
  *  Search the records into the database.<br>
  *  Search can be affected by a filter set on the <b>WHERE</b> clause, and can be ordered by a <b>SORT</b> statement.<br><br>
  *  This item makes the search directly on the database.
  *  @param _connection a Connection value with the database.
  *  @param _where a String value with the WHERE clause. Can contains NULL or an empty string.
  *  @param _sort a String value with the SORT clause. Can contain NULL or an empty string.
  *  @return        a Vector value of the searched CencmbRelCentralCombustibles.
  *  @throws SQLException
  */
  public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException{

    String query = "SELECT * FROM CENCMB_REL_CENTRAL_COMBUSTIBLE ";
    if (_where!=null && _where .trim().length() > 0){
      query += "WHERE " + _where + " ";
    }
    if (_sort!=null && _sort .trim().length() > 0){
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbRelCentralCombustiblees = new Vector();
    while (ls_rs.next()){
      CencmbRelCentralCombustible myCencmbRelCentralCombustible = new CencmbRelCentralCombustible();
      myCencmbRelCentralCombustible.loadResultSet(ls_rs);
      myCencmbRelCentralCombustiblees.addElement(myCencmbRelCentralCombustible);
    }
    ls_rs.close();
    myStatement.close();

    return myCencmbRelCentralCombustiblees;
}


  /**
  *  Creates an Iterator to browse CencmbRelCentralCombustible on the search results.<br>
  *  Search can be affected by a filter set on the <b>WHERE</b> clause, and can be ordered by a <b>SORT</b> statement.<br><br>
  *  The statement stays open during the whole iteration and is closed when the iterator is closed.
  *  @param _connection a Connection value with the database.
  *  @param _where a String value with the WHERE clause. Can contains NULL or an empty string.
  *  @param _sort a String value with the SORT clause. Can contain NULL or an empty string.
  *  @return        an ISQLIterator value of the searched CencmbRelCentralCombustibles.
  *  @throws SQLException
  */
  public static ISQLIterator searchIterator(final Connection _connection,  final String _where, final String _sort ) throws SQLException {
    String query = "SELECT * FROM CENCMB_REL_CENTRAL_COMBUSTIBLE ";
    if (_where!=null && _where .trim().length() > 0){
      query += "WHERE " + _where + " ";
    }
    if (_sort!=null && _sort .trim().length() > 0){
      query += " ORDER BY " + _sort+ " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbRelCentralCombustiblees = new SQLIterator(ls_rs);
    return itCencmbRelCentralCombustiblees;
}


  /**
  *  Counts the number of records that fulfill the filter.
  *  @param _connection a Connection value with the database.
  *  @param _where a String value with the WHERE clause. Can contains NULL or an empty string.
  *  @return        a long value with the number of records processed.
  *  @throws SQLException
  */
  public static long countByCriteria(final Connection _connection, final String _where) throws SQLException{
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_REL_CENTRAL_COMBUSTIBLE ";
    if (_where!=null && _where .trim().length() > 0){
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


  /**
  * Returns the addition of existing columnValues of 'columnName' in CENCMB_REL_CENTRAL_COMBUSTIBLE table for the registers that acomplish with the 'whereSentence' criteria.
  *
  * @param _connection Connection with the database.
  * @param _where Text with SQL filter. Can be NULL or empty string.
  * @param _columnName Name of the column that want sum.
  * @return Addition of existing values in 'columnName' for the records that acomplish with the sentence WHERE.
  */
  private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_REL_CENTRAL_COMBUSTIBLE ";
    if (_where!=null && _where .trim().length() > 0){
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


  /**
  * Returns the columnValue of calculating the function 'functionSentence' in columns/column of CENCMB_REL_CENTRAL_COMBUSTIBLE table for the registers that acomplish with the 'whereSentence' criteria.
  *
  * @param _connection Connection with the database.
  * @param _where Text with SQL filter. Can be NULL or empty string.
  * @param _columnName Name of the column the function is applied to.
  * @param _function Name of the function that want be calculated for a specified column.
  * @return Result of the function for the records that acomplish with the sentence WHERE, or null if there is none.
  */
  private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_REL_CENTRAL_COMBUSTIBLE ";
    if (_where!=null && _where .trim().length() > 0){
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()){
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


  /**
  * Returns the maximum of existing columnValues for 'columnName' in CENCMB_REL_CENTRAL_COMBUSTIBLE table for the registers that acomplish with the 'whereSentence' criteria.
  * <p>
  * If there are no records which fulfill WHERE clause, returns a null.
  *
  * @param _connection Connection with the database.
  * @param _where Text with SQL filter. Can be NULL or empty string.
  * @param _columnName Name of the column.
  * @return Maximum of existing values in 'columnName' for the records that acomplish with the sentence WHERE.
  */
 public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
 	return functionByCriteria(_connection, _where, _columnName, "MAX");
}

  /**
  * Returns the minimum of existing columnValues for 'columnName' in CENCMB_REL_CENTRAL_COMBUSTIBLE table for the registers that acomplish with the 'whereSentence' criteria.
  * <p>
  * If there are no records which fulfill WHERE clause, returns a null.
  *
  * @param _connection Connection with the database.
  * @param _where Text with SQL filter. Can be NULL or empty string.
  * @param _columnName Name of the column.
  * @return Minimum of existing values in 'columnName' for the records that acomplish with the sentence WHERE.
  */
 public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
 	return functionByCriteria(_connection, _where, _columnName, "MIN");
}

  /**
  * Sets a new sequence generated id value for the primarykey
  *
  * @param _connection Connection with the database.
  */
  public void newId(final Connection _connection) throws SQLException{
	this.setIdRelCentralCombustible(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_REL_CENTRAL_COMBUS", this.getClass().getName(), _connection));

}

  /**
  * Sets a new sequence generated id value for the primarykey using a pool connection.
  *
  * @throws java.sql.SQLException
  */
  public void newId() throws java.sql.SQLException{
	Pool refPool = Pool.getInstance();
  Connection conn = null;
  try {
  	conn = refPool.getConnection();

  	this.newId(conn);
  }finally{
    if (conn != null) refPool.freeConnection(conn);
  }
}

  /**
   * The SQLIterator class is generated in order to implement the 
   * iterator pattern, and allow access to the DB that will return
   * information to the visual objects in such a way that it allows
   * scrolling and dynamic browse the information.
   *
   * @see CencmbRelCentralCombustible
  */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    /**
    * Constructor of the class.
    *
    * @param _rs ResultSet part of the iterator.
    * @throws java.sql.SQLException Launched on an error on the SQL of the Database.
    */
    public SQLIterator(final ResultSet _rs) throws SQLException{
      rs = _rs;    
      ne = rs.next();
    }

    /**
    * Returns true if there are more elements to be processed.
    *
    * @return True if there are more elements to process.
    * @throws java.sql.SQLException Launched on an error on the SQL of the Database.
    */
    @Override
    public boolean hasNext() throws SQLException{
      return ne;
    }

    /**
    * Returns the next element object of the recordset.
    *
    * @return The object in the current row.
    * @throws java.sql.SQLException Launched on an error on the SQL of the Database.
    */
    @Override
    public Object next() throws SQLException{
      if (hasNext()){
        CencmbRelCentralCombustible myCencmbRelCentralCombustible = new CencmbRelCentralCombustible();
        myCencmbRelCentralCombustible.loadResultSet(rs);
        ne = rs.next();
        return myCencmbRelCentralCombustible;
      }else{
        throw new NoSuchElementException();
      }
    }

    /**
    * Closes the recordset.
    *
    * @throws java.sql.SQLException Launched on an error on the SQL of the Database.
    */
    @Override
    public void close() throws SQLException{
      rs.getStatement().close();
      rs.close();
    }
  }




}
