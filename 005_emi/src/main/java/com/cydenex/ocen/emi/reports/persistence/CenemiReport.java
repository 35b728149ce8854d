package com.cydenex.ocen.emi.reports.persistence;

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


/** Clase persistente de la tabla CENEMI_REPORT. */
public class CenemiReport 
{
  //Constantes de sentencias SQL
  private static final String SQL_INSERT_ALL =
             "INSERT INTO CENEMI_REPORT"+
             "(ID_REPORT,ID_INFO_MANAGEMENT,ID_REPORT_CONF,ID_SORT_TYPE,"+
             "ID_SECUENCIAL_ELEMENTOS,DESCRIPTION,COD_TYPE_REPORT,"+
             "CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,"+
             "UPDATE_USER,COD_DOCUM,OBSERVATIONS,OPTIMIST_LOCK)"
             +" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  private static final String SQL_DELETE="DELETE FROM CENEMI_REPORT"+
                                         " WHERE ID_REPORT=? AND OPTIMIST_LOCK=?";
  
  private static final String SQL_READ="SELECT * FROM CENEMI_REPORT"+
                                       " WHERE ID_REPORT=?";
  //Atributos
  private long idReport;
  private boolean idReportNull;
  private boolean idReportModified;

  private long idInfoManagement;
  private boolean idInfoManagementNull;
  private boolean idInfoManagementModified;

  private long idReportConf;
  private boolean idReportConfNull;
  private boolean idReportConfModified;

  private long idSortType;
  private boolean idSortTypeNull;
  private boolean idSortTypeModified;

  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull;
  private boolean idSecuencialElementosModified;

  private String description;
  private boolean descriptionNull;
  private boolean descriptionModified;

  private String codTypeReport;
  private boolean codTypeReportNull;
  private boolean codTypeReportModified;

  private Date createDate;
  private boolean createDateNull;
  private boolean createDateModified;

  private Date updateDate;
  private boolean updateDateNull;
  private boolean updateDateModified;

  private String updateProgram;
  private boolean updateProgramNull;
  private boolean updateProgramModified;

  private String updateUser;
  private boolean updateUserNull;
  private boolean updateUserModified;

  private long optimistLock;
  private boolean optimistLockNull;
  private boolean optimistLockModified;

  private String codDocum;
  private boolean codDocumNull;
  private boolean codDocumModified;

  private String observations;
  private boolean observationsNull;
  private boolean observationsModified;


  /** Constructor. */
  public CenemiReport ()
  {
    idReportNull = true;
    idReportModified = false;
    idInfoManagementNull = true;
    idInfoManagementModified = false;
    idReportConfNull = true;
    idReportConfModified = false;
    idSortTypeNull = true;
    idSortTypeModified = false;
    idSecuencialElementosNull = true;
    idSecuencialElementosModified = false;
    descriptionNull = true;
    descriptionModified = false;
    codTypeReportNull = true;
    codTypeReportModified = false;
    createDateNull = true;
    createDateModified = false;
    updateDateNull = true;
    updateDateModified = false;
    updateProgramNull = true;
    updateProgramModified = false;
    updateUserNull = true;
    updateUserModified = false;
    optimistLockNull = true;
    optimistLockModified = false;
    codDocumNull = true;
    codDocumModified = false;
    observationsNull = true;
    observationsModified = false;
  }

  /** Getter Method for idReport
   * @return long
   */
  public long getIdReport             (){ return idReport;               }
  /** Setter Method for idReport
   * @param _idReport long
   */
  public void setIdReport             (long _idReport){ idReport = _idReport; idReportModified = true; idReportNull = false;}
 /** Method to set to NULL the idReport
   *
   */
  public void setNullIdReport(){ idReport =0; idReportModified = true; idReportNull = true;}

  /** Method for select sql sum from column ID_REPORT.
    * @param _connection java.sql.Connection.
    * @param _where String with sql where when searchIterator.
    * @return double with sum of ID_REPORT.
    * @exception Exception with sql.
    */
  public static double sumIdReport (Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_REPORT");
  }
 
  /** Method for check if the column ID_REPORT is null.
   * @return boolean
   */
 public boolean isNullIdReport(){ return idReportNull;}


  /** Getter Method for idInfoManagement
   * @return long
   */
  public long getIdInfoManagement     (){ return idInfoManagement;       }
  /** Setter Method for idInfoManagement
   * @param _idInfoManagement long
   */
  public void setIdInfoManagement     (long _idInfoManagement){ idInfoManagement = _idInfoManagement; idInfoManagementModified = true; idInfoManagementNull = false;}
 /** Method to set to NULL the idInfoManagement
   *
   */
  public void setNullIdInfoManagement(){ idInfoManagement =0; idInfoManagementModified = true; idInfoManagementNull = true;}

  /** Method for select sql sum from column ID_INFO_MANAGEMENT.
    * @param _connection java.sql.Connection.
    * @param _where String with sql where when searchIterator.
    * @return double with sum of ID_INFO_MANAGEMENT.
    * @exception Exception with sql.
    */
  public static double sumIdInfoManagement (Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_INFO_MANAGEMENT");
  }
 
  /** Method for check if the column ID_INFO_MANAGEMENT is null.
   * @return boolean
   */
 public boolean isNullIdInfoManagement(){ return idInfoManagementNull;}


  /** Getter Method for idReportConf
   * @return long
   */
  public long getIdReportConf         (){ return idReportConf;           }
  /** Setter Method for idReportConf
   * @param _idReportConf long
   */
  public void setIdReportConf         (long _idReportConf){ idReportConf = _idReportConf; idReportConfModified = true; idReportConfNull = false;}
 /** Method to set to NULL the idReportConf
   *
   */
  public void setNullIdReportConf(){ idReportConf =0; idReportConfModified = true; idReportConfNull = true;}

  /** Method for select sql sum from column ID_REPORT_CONF.
    * @param _connection java.sql.Connection.
    * @param _where String with sql where when searchIterator.
    * @return double with sum of ID_REPORT_CONF.
    * @exception Exception with sql.
    */
  public static double sumIdReportConf (Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_REPORT_CONF");
  }
 
  /** Method for check if the column ID_REPORT_CONF is null.
   * @return boolean
   */
 public boolean isNullIdReportConf(){ return idReportConfNull;}


  /** Getter Method for idSortType
   * @return long
   */
  public long getIdSortType           (){ return idSortType;             }
  /** Setter Method for idSortType
   * @param _idSortType long
   */
  public void setIdSortType           (long _idSortType){ idSortType = _idSortType; idSortTypeModified = true; idSortTypeNull = false;}
 /** Method to set to NULL the idSortType
   *
   */
  public void setNullIdSortType(){ idSortType =0; idSortTypeModified = true; idSortTypeNull = true;}

  /** Method for select sql sum from column ID_SORT_TYPE.
    * @param _connection java.sql.Connection.
    * @param _where String with sql where when searchIterator.
    * @return double with sum of ID_SORT_TYPE.
    * @exception Exception with sql.
    */
  public static double sumIdSortType (Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_SORT_TYPE");
  }
 
  /** Method for check if the column ID_SORT_TYPE is null.
   * @return boolean
   */
 public boolean isNullIdSortType(){ return idSortTypeNull;}


  /** Getter Method for idSecuencialElementos
   * @return long
   */
  public long getIdSecuencialElementos(){ return idSecuencialElementos;   }
  /** Setter Method for idSecuencialElementos
   * @param _idSecuencialElementos long
   */
  public void setIdSecuencialElementos(long _idSecuencialElementos){ idSecuencialElementos = _idSecuencialElementos; idSecuencialElementosModified = true; idSecuencialElementosNull = false;}
 /** Method to set to NULL the idSecuencialElementos
   *
   */
  public void setNullIdSecuencialElementos(){ idSecuencialElementos =0; idSecuencialElementosModified = true; idSecuencialElementosNull = true;}

  /** Method for select sql sum from column ID_SECUENCIAL_ELEMENTOS.
    * @param _connection java.sql.Connection.
    * @param _where String with sql where when searchIterator.
    * @return double with sum of ID_SECUENCIAL_ELEMENTOS.
    * @exception Exception with sql.
    */
  public static double sumIdSecuencialElementos (Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
  }
 
  /** Method for check if the column ID_SECUENCIAL_ELEMENTOS is null.
   * @return boolean
   */
 public boolean isNullIdSecuencialElementos(){ return idSecuencialElementosNull;}


  /** Getter Method for description
   * @return String
   */
  public String getDescription        (){ if(description==null) return ""; else if(description.equals("null")) return "" ; else return description;           }
  /** Setter Method for description
   * @param _description String
   */
  public void setDescription          (String _description){ description = _description; descriptionModified = true; descriptionNull = (description == null);}
 /** Method to set to NULL the description
   *
   */
  public void setNullDescription(){ description =null; descriptionModified = true; descriptionNull = true;}
 /** Method for check if the column DESCRIPTION is null.
   * @return boolean
   */
 public boolean isNullDescription(){ return descriptionNull;}


  /** Getter Method for codTypeReport
   * @return String
   */
  public String getCodTypeReport      (){ if(codTypeReport==null) return ""; else if(codTypeReport.equals("null")) return "" ; else return codTypeReport;           }
  /** Setter Method for codTypeReport
   * @param _codTypeReport String
   */
  public void setCodTypeReport        (String _codTypeReport){ codTypeReport = _codTypeReport; codTypeReportModified = true; codTypeReportNull = (codTypeReport == null);}
 /** Method to set to NULL the codTypeReport
   *
   */
  public void setNullCodTypeReport(){ codTypeReport =null; codTypeReportModified = true; codTypeReportNull = true;}
 /** Method for check if the column COD_TYPE_REPORT is null.
   * @return boolean
   */
 public boolean isNullCodTypeReport(){ return codTypeReportNull;}


  /** Getter Method for createDate
   * @return Date
   */
  public Date getCreateDate           (){ return createDate;             }
  /** Setter Method for createDate
   * @param _createDate Date
   */
  public void setCreateDate           (Date _createDate){ createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); createDateModified = true; createDateNull = (createDate == null);}
  /** Setter Method for createDate.
   * @param _createDate Date.
   */
  public void setCreateDateExtended           (Date _createDate){ createDate = _createDate; createDateModified = true; createDateNull = (createDate == null);}
 /** Method to set to NULL the createDate
   *
   */
  public void setNullCreateDate(){ createDate =null; createDateModified = true; createDateNull = true;}
 /** Method for check if the column CREATE_DATE is null.
   * @return boolean
   */
 public boolean isNullCreateDate(){ return createDateNull;}


  /** Getter Method for updateDate
   * @return Date
   */
  public Date getUpdateDate           (){ return updateDate;             }
  /** Setter Method for updateDate
   * @param _updateDate Date
   */
  public void setUpdateDate           (Date _updateDate){ updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); updateDateModified = true; updateDateNull = (updateDate == null);}
  /** Setter Method for updateDate.
   * @param _updateDate Date.
   */
  public void setUpdateDateExtended           (Date _updateDate){ updateDate = _updateDate; updateDateModified = true; updateDateNull = (updateDate == null);}
 /** Method to set to NULL the updateDate
   *
   */
  public void setNullUpdateDate(){ updateDate =null; updateDateModified = true; updateDateNull = true;}
 /** Method for check if the column UPDATE_DATE is null.
   * @return boolean
   */
 public boolean isNullUpdateDate(){ return updateDateNull;}


  /** Getter Method for updateProgram
   * @return String
   */
  public String getUpdateProgram      (){ if(updateProgram==null) return ""; else if(updateProgram.equals("null")) return "" ; else return updateProgram;           }
  /** Setter Method for updateProgram
   * @param _updateProgram String
   */
  public void setUpdateProgram        (String _updateProgram){ updateProgram = _updateProgram; updateProgramModified = true; updateProgramNull = (updateProgram == null);}
 /** Method to set to NULL the updateProgram
   *
   */
  public void setNullUpdateProgram(){ updateProgram =null; updateProgramModified = true; updateProgramNull = true;}
 /** Method for check if the column UPDATE_PROGRAM is null.
   * @return boolean
   */
 public boolean isNullUpdateProgram(){ return updateProgramNull;}


  /** Getter Method for updateUser
   * @return String
   */
  public String getUpdateUser         (){ if(updateUser==null) return ""; else if(updateUser.equals("null")) return "" ; else return updateUser;           }
  /** Setter Method for updateUser
   * @param _updateUser String
   */
  public void setUpdateUser           (String _updateUser){ updateUser = _updateUser; updateUserModified = true; updateUserNull = (updateUser == null);}
 /** Method to set to NULL the updateUser
   *
   */
  public void setNullUpdateUser(){ updateUser =null; updateUserModified = true; updateUserNull = true;}
 /** Method for check if the column UPDATE_USER is null.
   * @return boolean
   */
 public boolean isNullUpdateUser(){ return updateUserNull;}


  /** Getter Method for optimistLock
   * @return long
   */
  public long getOptimistLock         (){ return optimistLock;           }
  /** Setter Method for optimistLock
   * @param _optimistLock long
   */
  public void setOptimistLock         (long _optimistLock){ optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false;}
 /** Method to set to NULL the optimistLock
   *
   */
  public void setNullOptimistLock(){ optimistLock =0; optimistLockModified = true; optimistLockNull = true;}

  /** Method for select sql sum from column OPTIMIST_LOCK.
    * @param _connection java.sql.Connection.
    * @param _where String with sql where when searchIterator.
    * @return double with sum of OPTIMIST_LOCK.
    * @exception Exception with sql.
    */
  public static double sumOptimistLock (Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
 
  /** Method for check if the column OPTIMIST_LOCK is null.
   * @return boolean
   */
 public boolean isNullOptimistLock(){ return optimistLockNull;}


  /** Getter Method for codDocum
   * @return String
   */
  public String getCodDocum           (){ if(codDocum==null) return ""; else if(codDocum.equals("null")) return "" ; else return codDocum;           }
  /** Setter Method for codDocum
   * @param _codDocum String
   */
  public void setCodDocum             (String _codDocum){ codDocum = _codDocum; codDocumModified = true; codDocumNull = (codDocum == null);}
 /** Method to set to NULL the codDocum
   *
   */
  public void setNullCodDocum(){ codDocum =null; codDocumModified = true; codDocumNull = true;}
 /** Method for check if the column COD_DOCUM is null.
   * @return boolean
   */
 public boolean isNullCodDocum(){ return codDocumNull;}


  /** Getter Method for observations
   * @return String
   */
  public String getObservations       (){ if(observations==null) return ""; else if(observations.equals("null")) return "" ; else return observations;           }
  /** Setter Method for observations
   * @param _observations String
   */
  public void setObservations         (String _observations){ observations = _observations; observationsModified = true; observationsNull = (observations == null);}
 /** Method to set to NULL the observations
   *
   */
  public void setNullObservations(){ observations =null; observationsModified = true; observationsNull = true;}
 /** Method for check if the column OBSERVATIONS is null.
   * @return boolean
   */
 public boolean isNullObservations(){ return observationsNull;}


  /** Method to get a new object copy of this class.
   * @return object com.cydenex.ocen.emi.reports.persistence.CenemiReport
   */
  public CenemiReport copy()
  {
     CenemiReport newObj = new CenemiReport();
     if (idReportNull) newObj.setNullIdReport(); else newObj.setIdReport(getIdReport());
     if (idInfoManagementNull) newObj.setNullIdInfoManagement(); else newObj.setIdInfoManagement(getIdInfoManagement());
     if (idReportConfNull) newObj.setNullIdReportConf(); else newObj.setIdReportConf(getIdReportConf());
     if (idSortTypeNull) newObj.setNullIdSortType(); else newObj.setIdSortType(getIdSortType());
     if (idSecuencialElementosNull) newObj.setNullIdSecuencialElementos(); else newObj.setIdSecuencialElementos(getIdSecuencialElementos());
     if (descriptionNull) newObj.setNullDescription(); else newObj.setDescription(getDescription());
     if (codTypeReportNull) newObj.setNullCodTypeReport(); else newObj.setCodTypeReport(getCodTypeReport());
     if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
     if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
     if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
     if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
     if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
     if (codDocumNull) newObj.setNullCodDocum(); else newObj.setCodDocum(getCodDocum());
     if (observationsNull) newObj.setNullObservations(); else newObj.setObservations(getObservations());
     return newObj;
  }

  /** Reset modified flags. */
  protected void resetModifiedFlags()
  {
    idReportModified = false;
    idInfoManagementModified = false;
    idReportConfModified = false;
    idSortTypeModified = false;
    idSecuencialElementosModified = false;
    descriptionModified = false;
    codTypeReportModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    codDocumModified = false;
    observationsModified = false;
  }

  /** All this fields modified. */
  protected void setModifiedFlags()
  {
    idReportModified = true;
    idInfoManagementModified = true;
    idReportConfModified = true;
    idSortTypeModified = true;
    idSecuencialElementosModified = true;
    descriptionModified = true;
    codTypeReportModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    codDocumModified = true;
    observationsModified = true;
  }

  /** This method inserts the object in table in dabatase.
    * @param _connection java.sql.Connection.
    * @return boolean TRUE is a succesfull operation.
    * @exception Exception with sentences sql.
    */
  public boolean insert(Connection _connection) throws SQLException
  {
    PreparedStatement ps=null;
    int iIndex = 1;
    StringBuffer strColumns=new StringBuffer(15*15);
    StringBuffer strValues=new StringBuffer(14*3);
    char cFirstTime=' ';
    if (idReportModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_REPORT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (idInfoManagementModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_INFO_MANAGEMENT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (idReportConfModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_REPORT_CONF");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (idSortTypeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SORT_TYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (idSecuencialElementosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (descriptionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPTION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (codTypeReportModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TYPE_REPORT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (codDocumModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_DOCUM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (observationsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OBSERVATIONS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    //OPTIMIST_LOCK, always modified.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';
    StringBuffer strSentence=new StringBuffer(37+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENEMI_REPORT(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    try
    {
      ps=_connection.prepareStatement(strSentence.toString());
      if (idReportModified)
      {
        if(idReportNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex,idReport);
        iIndex++;
      }
      if (idInfoManagementModified)
      {
        if(idInfoManagementNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex,idInfoManagement);
        iIndex++;
      }
      if (idReportConfModified)
      {
        if(idReportConfNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex,idReportConf);
        iIndex++;
      }
      if (idSortTypeModified)
      {
        if(idSortTypeNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex,idSortType);
        iIndex++;
      }
      if (idSecuencialElementosModified)
      {
        if(idSecuencialElementosNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex,idSecuencialElementos);
        iIndex++;
      }
      if (descriptionModified)
      {
        if(descriptionNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,description);
        iIndex++;
      }
      if (codTypeReportModified)
      {
        if(codTypeReportNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,codTypeReport);
        iIndex++;
      }
      if (createDateModified)
      {
        if(createDateNull) ps.setNull(iIndex,Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        iIndex++;
      }
      if (updateDateModified)
      {
        if(updateDateNull) ps.setNull(iIndex,Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if (updateProgramModified)
      {
        if(updateProgramNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,updateProgram);
        iIndex++;
      }
      if (updateUserModified)
      {
        if(updateUserNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,updateUser);
        iIndex++;
      }
      if (codDocumModified)
      {
        if(codDocumNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,codDocum);
        iIndex++;
      }
      if (observationsModified)
      {
        if(observationsNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,observations);
        iIndex++;
      }
      //OPTIMIST_LOCK
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null)ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /** This method inserts the object in table in dabatase with all columns.
    * @param _connection java.sql.Connection.
    * @return boolean TRUE is a succesfull operation.
    * @exception Exception with sentences sql.
    */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps=null;
    int iIndex = 1;
    try
    {
      ps=_connection.prepareStatement(SQL_INSERT_ALL);
      if (idReportNull) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setLong(iIndex,idReport);
      iIndex++;
      if (idInfoManagementNull) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setLong(iIndex,idInfoManagement);
      iIndex++;
      if (idReportConfNull) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setLong(iIndex,idReportConf);
      iIndex++;
      if (idSortTypeNull) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setLong(iIndex,idSortType);
      iIndex++;
      if (idSecuencialElementosNull) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setLong(iIndex,idSecuencialElementos);
      iIndex++;
      if (descriptionNull) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex,description);
      iIndex++;
      if (codTypeReportNull) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex,codTypeReport);
      iIndex++;
      if (createDateNull) ps.setNull(iIndex,Types.DATE);
      else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
      iIndex++;
      if (updateDateNull) ps.setNull(iIndex,Types.DATE);
      else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
      iIndex++;
      if (updateProgramNull) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex,updateProgram);
      iIndex++;
      if (updateUserNull) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex,updateUser);
      iIndex++;
      if (codDocumNull) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex,codDocum);
      iIndex++;
      if (observationsNull) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex,observations);
      iIndex++;
      //OPTIMIST_LOCK
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null)ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /** This method updates the object in table in dabatase.
    * @param _connection java.sql.Connection.
    * @return boolean TRUE is a succesfull operation.
    * @exception Exception with sentences sql.
    */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet=new StringBuffer(253);
    char cFirstTime=' ';
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock=1;
    int iIndex = 1;
    //Fill record with columns modified and data
    if (idReportModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_REPORT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (idInfoManagementModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_INFO_MANAGEMENT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (idReportConfModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_REPORT_CONF");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (idSortTypeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_SORT_TYPE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (idSecuencialElementosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (descriptionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPTION");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (codTypeReportModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TYPE_REPORT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (codDocumModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_DOCUM");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (observationsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("OBSERVATIONS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    //OPTIMIST_LOCK, always modified.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    //Update query
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence=new StringBuffer(63+strSet.length());
      strSentence.append("UPDATE CENEMI_REPORT SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_REPORT=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate=null;
      try
      {
        psUpdate=_connection.prepareStatement(strSentence.toString());
        if (idReportModified)
        {
          if(idReportNull) psUpdate.setNull(iIndex,Types.NUMERIC);
          else psUpdate.setLong(iIndex,idReport);
          iIndex++;
        }
        if (idInfoManagementModified)
        {
          if(idInfoManagementNull) psUpdate.setNull(iIndex,Types.NUMERIC);
          else psUpdate.setLong(iIndex,idInfoManagement);
          iIndex++;
        }
        if (idReportConfModified)
        {
          if(idReportConfNull) psUpdate.setNull(iIndex,Types.NUMERIC);
          else psUpdate.setLong(iIndex,idReportConf);
          iIndex++;
        }
        if (idSortTypeModified)
        {
          if(idSortTypeNull) psUpdate.setNull(iIndex,Types.NUMERIC);
          else psUpdate.setLong(iIndex,idSortType);
          iIndex++;
        }
        if (idSecuencialElementosModified)
        {
          if(idSecuencialElementosNull) psUpdate.setNull(iIndex,Types.NUMERIC);
          else psUpdate.setLong(iIndex,idSecuencialElementos);
          iIndex++;
        }
        if (descriptionModified)
        {
          if(descriptionNull) psUpdate.setNull(iIndex,Types.VARCHAR);
          else psUpdate.setString(iIndex,description);
          iIndex++;
        }
        if (codTypeReportModified)
        {
          if(codTypeReportNull) psUpdate.setNull(iIndex,Types.VARCHAR);
          else psUpdate.setString(iIndex,codTypeReport);
          iIndex++;
        }
        if (createDateModified)
        {
          if(createDateNull) psUpdate.setNull(iIndex,Types.DATE);
          else psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if (updateDateModified)
        {
          if(updateDateNull) psUpdate.setNull(iIndex,Types.DATE);
          else psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if (updateProgramModified)
        {
          if(updateProgramNull) psUpdate.setNull(iIndex,Types.VARCHAR);
          else psUpdate.setString(iIndex,updateProgram);
          iIndex++;
        }
        if (updateUserModified)
        {
          if(updateUserNull) psUpdate.setNull(iIndex,Types.VARCHAR);
          else psUpdate.setString(iIndex,updateUser);
          iIndex++;
        }
        if (codDocumModified)
        {
          if(codDocumNull) psUpdate.setNull(iIndex,Types.VARCHAR);
          else psUpdate.setString(iIndex,codDocum);
          iIndex++;
        }
        if (observationsModified)
        {
          if(observationsNull) psUpdate.setNull(iIndex,Types.VARCHAR);
          else psUpdate.setString(iIndex,observations);
          iIndex++;
        }
        if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
        else lNextOptimistLock = 1;
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,idReport);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        if(psUpdate.executeUpdate()==0)throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_REPORT");
      }
      finally
      {
        if (psUpdate!=null)psUpdate.close();
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /** This method deletes this object in table in dabatase checking lock.
    * @param _connection java.sql.Connection.
    * @return boolean TRUE if succesfull operation.
    * @exception Exception with sentences sql.
    */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps=null;
    int iIndex = 1;
    try
    {
      ps=_connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idReport);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if(ps.executeUpdate()==0)throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_REPORT");
    }
    finally
    {
      if (ps!=null){ps.close();}
    }
    setModifiedFlags();
    return true;
  }

  /** This <i>static method</i> gets an object from dabatase using the key.
    * @param _connection java.sql.Connection.
    * @param _idReport long.
    * @return object com.cydenex.ocen.emi.reports.persistence.CenemiReport.
    * @exception Exception with sentences sql.
    */
  public static CenemiReport read(Connection _connection, long _idReport) throws SQLException
  {
    CenemiReport refCenemiReport=new CenemiReport();
    ResultSet rs=null;
    PreparedStatement ps=null;
    int iIndex=1;
    ps=_connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idReport);
    iIndex++;
    rs=ps.executeQuery();
    if (rs.next())
    {
      refCenemiReport.loadResultSet(rs);
    }
    else
    {
      refCenemiReport=null;
    }
    ps.close();
    return refCenemiReport;
  }

  /** This method reads the new values from a resultset to current object.
   * @param _rs java.sql.ResultSet.
   * @exception Exception with sentences sql.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idReport = _rs.getLong("ID_REPORT");
    idReportNull = _rs.wasNull();
    idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
    idInfoManagementNull = _rs.wasNull();
    idReportConf = _rs.getLong("ID_REPORT_CONF");
    idReportConfNull = _rs.wasNull();
    idSortType = _rs.getLong("ID_SORT_TYPE");
    idSortTypeNull = _rs.wasNull();
    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    idSecuencialElementosNull = _rs.wasNull();
    description = _rs.getString("DESCRIPTION");
    descriptionNull = _rs.wasNull();
    codTypeReport = _rs.getString("COD_TYPE_REPORT");
    codTypeReportNull = _rs.wasNull();
    if(_rs.getDate("CREATE_DATE")!=null)createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else createDate = null;
    createDateNull = _rs.wasNull();
    if(_rs.getDate("UPDATE_DATE")!=null)updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else updateDate = null;
    updateDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    codDocum = _rs.getString("COD_DOCUM");
    codDocumNull = _rs.wasNull();
    observations = _rs.getString("OBSERVATIONS");
    observationsNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /** This method searchs table objects using the parameters.
   * @param _connection java.sql.Connection.
   * @param _where String with sql where when searchIterator.
   * @param _sort String with sort sql language.
   * @return Vector (Collection) of com.cydenex.ocen.emi.reports.persistence.CenemiReport
   * @exception Exception with sentences sql.
   */

  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query="SELECT * FROM CENEMI_REPORT ";
    if(_where!=null && _where.trim().length()>0)
    {
      query+="WHERE "+_where+" ";
    }
    if(_sort!=null && _sort.trim().length()>0)
    {
      query+=" ORDER BY "+_sort+" ";
    }
    // Execute the query
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);

    // Load and return the CenemiReport records
    Vector myCenemiReportes=new Vector();
    while(ls_rs.next())
    {
      CenemiReport myCenemiReport=new CenemiReport();
      myCenemiReport.loadResultSet(ls_rs);
      myCenemiReportes.addElement(myCenemiReport);
    }

    // Clean up the resources
    ls_rs.close();
    myStatement.close();

    return myCenemiReportes;
  }

  /** This method returns an iterator for table objects using the parameters.
   * @param _connection java.sql.Connection.
   * @param _where String with sql where when searchIterator.
   * @param _sort String with sort sql language.
   * @return Iterator (ISQLIterator) for Vector (Collection) of com.cydenex.ocen.emi.reports.persistence.CenemiReport
   * @exception SQLException with sentences sql.
   */

  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query="SELECT * FROM CENEMI_REPORT ";
    if(_where!=null && _where.trim().length()>0)
    {
      query+="WHERE "+_where+" ";
    }
    if(_sort!=null && _sort.trim().length()>0)
    {
      query+=" ORDER BY "+_sort+" ";
    }
    // Execute the query
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    // Load i the CenemiReport records iterator
    ISQLIterator itCenemiReportes=null;
    itCenemiReportes=new SQLIterator(ls_rs);
    return itCenemiReportes;
  }

  /** This statics method count the records wiht the parameter.
   * @param _connection java.sql.Connection.
   * @param _where String with sql where when searchIterator.
   * @return long with ammount of records.
   * @exception Exception with sql.
   */

  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_REPORT ";
    if(_where!=null && _where.trim().length()>0)
    {
      query+="WHERE "+_where+" ";
    }
    // Execute the query
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);

    // Get the RECORD_COUNT
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

    // Clean up the resources
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /** Method for select sql sum from any column.
    * @param _connection java.sql.Connection.
    * @param _where String with sql where when searchIterator.
    * @param _columnName column for the sum.
    * @return double with sum of column.
    * @exception Exception with sql.
    */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_REPORT ";
    if(_where!=null && _where.trim().length()>0)
    {
      query+="WHERE "+_where+" ";
    }
    // Execute the query
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // Get the SUMATORY
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    // Clean up the resources
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /** Generic function for execute statistics functions (MAX, MIN, etc).
    * @param _connection java.sql.Connection.
    * @param _where String with sql where when searchIterator.
    * @param _columnName column for the sum.
    * @param _function Function to execute
    * @return Object with result of the function.
    * @exception Exception with sql.
    */
  private static Object functionByCriteria(Connection _connection,
                                           String _where, String _columnName,
                                           String _function) throws SQLException
  {
    Object obj_result = null;
    String query = "SELECT " + _function + "(" + _columnName
                   + ") AS CALCULATION FROM CENEMI_REPORT ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    // Execute the query
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      }
      else
        if (obj_result instanceof Timestamp) {
          obj_result = new Date(((Timestamp) obj_result).getTime());
        }
    }

    // Clean up the resources
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /** Method for select sql max from any column.
    * @param _connection java.sql.Connection.
    * @param _where String with sql where when searchIterator.
    * @param _columnName column for the max.
    * @return Object with max of column. Double if number, Date if time.
    * @exception Exception with sql.
    */
  public static Object maxByCriteria(Connection _connection,
                                     String _where, String _columnName) throws SQLException
  {
    return  functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /** Method for select sql min from any column.
    * @param _connection java.sql.Connection.
    * @param _where String with sql where when searchIterator.
    * @param _columnName column for the min.
    * @return Object with min of column. Double if number, Date if time.
    * @exception Exception with sql.
    */
  public static Object minByCriteria(Connection _connection,
                                     String _where, String _columnName) throws SQLException
  {
    return  functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /** Set id with next given by sequence.
    * @param _connection java.sql.Connection.
    * @exception Exception if you hace problems with the database.
    */
  public void newId(Connection _connection) throws SQLException
  {
    ResultSet rs=null;
    Statement st=null;
    try
    {
      st=_connection.createStatement();
      rs=st.executeQuery("SELECT CENEMI_SEQ_REPORT.NEXTVAL FROM DUAL");
      if(rs.next())setIdReport(rs.getLong(1));
      rs.close();
    }
    finally
    {
      if(st!=null)st.close();
    }
  }

  /** Set id with next given by sequence.
    * @exception Exception if you hace problems with the database.
    */
  public void newId() throws SQLException
  {
    Pool refPool=Pool.getInstance();
    Connection conn=null;
    try
    {
      conn=refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if (conn!=null)refPool.freeConnection(conn);
    }
  }

  /**Iterator for Collection of CenemiReport (large sets)*/
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    /** Constructor; reads ahead the first row. */
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs=_rs;
      ne=rs.next();
    }

    /** Import methodf to check if the collecton still has a next element*/
    public boolean hasNext() throws java.sql.SQLException
    {
      return ne;
    }

    /** @return an object of com.cydenex.ocen.emi.reports.persistence.CenemiReport
      * @exception SQLException sql exception. */
    public Object next() throws SQLException
    {
      if(hasNext())
      {
        CenemiReport myCenemiReport=new CenemiReport();
        myCenemiReport.loadResultSet(rs);
        ne=rs.next();
        return myCenemiReport;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }

    /** Close the resultset and free resources. */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
