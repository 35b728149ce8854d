package com.cydenex.ocen.lab.mnto.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * CenlabAnalyzerLinesCalib generated mapping class
 * el dateBegin es una Date truncada sin considerar hora
 * idLineCalibration es por secuencia
 *
 */
public class CenlabAnalyzerLinesCalib
{
  /**
   * INSERT INTO CENLAB_ANALYZER_LINES_CALIB(ID_LINE_CALIBRATION,ID_ANALYZER_PARAM_RANK,DATE_BEGIN,DATE_END,VALUE_K,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ACTIVE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_ANALYZER_LINES_CALIB(ID_LINE_CALIBRATION,ID_ANALYZER_PARAM_RANK,DATE_BEGIN,DATE_END,VALUE_K,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ACTIVE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * DELETE FROM CENLAB_ANALYZER_LINES_CALIB WHERE ID_LINE_CALIBRATION=? AND OPTIMIST_LOCK=?
   */
  private static final String SQL_DELETE = "DELETE FROM CENLAB_ANALYZER_LINES_CALIB WHERE ID_LINE_CALIBRATION=? AND OPTIMIST_LOCK=?";

  /**
   * SELECT * FROM CENLAB_ANALYZER_LINES_CALIB WHERE ID_LINE_CALIBRATION=?
   */
  private static final String SQL_READ = "SELECT * FROM CENLAB_ANALYZER_LINES_CALIB WHERE ID_LINE_CALIBRATION=?";

  /**
   * Colum· IdLineCalibration <BR>
   * Java Type long <BR>
   */
  private long idLineCalibration;
  private boolean idLineCalibrationNull=true;
  private boolean idLineCalibrationModified=false;

  /**
   * Colum· IdAnalyzerParamRank <BR>
   * Java Type long <BR>
   */
  private long idAnalyzerParamRank;
  private boolean idAnalyzerParamRankNull=true;
  private boolean idAnalyzerParamRankModified=false;

  /**
   * Colum· DateBegin <BR>
   * Java Type Date <BR>
   */
  private Date  dateBegin;
  private boolean dateBeginNull=true;
  private boolean dateBeginModified=false;

  /**
   * Colum· DateEnd <BR>
   * Java Type Date <BR>
   */
  private Date  dateEnd;
  private boolean dateEndNull=true;
  private boolean dateEndModified=false;

  /**
   * Colum· ValueK <BR>
   * Java Type double <BR>
   */
  private double valueK;
  private boolean valueKNull=true;
  private boolean valueKModified=false;

  /**
   * Colum· CreateDate <BR>
   * Java Type Date <BR>
   */
  private Date  createDate;
  private boolean createDateNull=true;
  private boolean createDateModified=false;

  /**
   * Colum· UpdateDate <BR>
   * Java Type Date <BR>
   */
  private Date  updateDate;
  private boolean updateDateNull=true;
  private boolean updateDateModified=false;

  /**
   * Colum· UpdateProgram <BR>
   * Java Type String <BR>
   */
  private String updateProgram;
  private boolean updateProgramNull=true;
  private boolean updateProgramModified=false;

  /**
   * Colum· UpdateUser <BR>
   * Java Type String <BR>
   */
  private String updateUser;
  private boolean updateUserNull=true;
  private boolean updateUserModified=false;

  /**
   * Colum· OptimistLock <BR>
   * Java Type long <BR>
   */
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;

  /**
   * Colum· Active <BR>
   * Java Type boolean <BR>
   */
  private boolean active;
  private boolean activeNull=true;
  private boolean activeModified=false;

  
  
  
  /**********************************************************************************************************************************
  * IdLineCalibration Column
  **********************************************************************************************************************************/
  /**
   * id_line_calibration's getter
   */
  public long getIdLineCalibration()
  {
    return this.idLineCalibration;
  }

  /**
   * id_line_calibration's setter
   * @param _idLineCalibration long
   */
  public void setIdLineCalibration(long _idLineCalibration)
  {
    this.idLineCalibration=_idLineCalibration;
    this.idLineCalibrationModified=true;
    this.idLineCalibrationNull=false;
  }
  
  /**
   * id_line_calibration's null value setter
   */
  public void setNullIdLineCalibration()
  {
    this.idLineCalibration=0;
    this.idLineCalibrationModified=true;
    this.idLineCalibrationNull=true;
  }

  /**
   * id_line_calibration's sumatory
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @return double The sumatory result.
   * @throws SQLException
   */
  public static double sumIdLineCalibration(Connection _connection,String _where)throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_LINE_CALIBRATION");
  }

  /**
   * id_line_calibration's null value verify method
   */
  public boolean isNullIdLineCalibration()
  {
    return this.idLineCalibrationNull;
  }                               



  
  /**********************************************************************************************************************************
  * IdAnalyzerParamRank Column
  **********************************************************************************************************************************/
  /**
   * id_analyzer_param_rank's getter
   */
  public long getIdAnalyzerParamRank()
  {
    return this.idAnalyzerParamRank;
  }

  /**
   * id_analyzer_param_rank's setter
   * @param _idAnalyzerParamRank long
   */
  public void setIdAnalyzerParamRank(long _idAnalyzerParamRank)
  {
    this.idAnalyzerParamRank=_idAnalyzerParamRank;
    this.idAnalyzerParamRankModified=true;
    this.idAnalyzerParamRankNull=false;
  }
  
  /**
   * id_analyzer_param_rank's null value setter
   */
  public void setNullIdAnalyzerParamRank()
  {
    this.idAnalyzerParamRank=0;
    this.idAnalyzerParamRankModified=true;
    this.idAnalyzerParamRankNull=true;
  }

  /**
   * id_analyzer_param_rank's sumatory
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @return double The sumatory result.
   * @throws SQLException
   */
  public static double sumIdAnalyzerParamRank(Connection _connection,String _where)throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_ANALYZER_PARAM_RANK");
  }

  /**
   * id_analyzer_param_rank's null value verify method
   */
  public boolean isNullIdAnalyzerParamRank()
  {
    return this.idAnalyzerParamRankNull;
  }                               



  
  /**********************************************************************************************************************************
  * DateBegin Column
  **********************************************************************************************************************************/
  /**
   * date_begin's getter
   */
  public Date getDateBegin()
  {
    return this.dateBegin;
  }

  /**
   * date_begin's setter
   * Solo conserva el date
   * @param _dateBegin Date
   */
  public void setDateBegin(Date _dateBegin)
  {
    this.dateBegin=SQLLanguageHelper.simpleDateWithoutTime(_dateBegin);
    this.dateBeginModified=true;
    this.dateBeginNull=this.dateBegin==null;
  }
    
  /**
   * date_begin's setter for include the time in Date
   * @param _dateBegin Date
   */
  public void setDateBeginExtended(Date _dateBegin)
  {
    this.dateBegin=_dateBegin;
    this.dateBeginModified=true;
    this.dateBeginNull=this.dateBegin==null;
  }
  
  /**
   * date_begin's null value setter
   */
  public void setNullDateBegin()
  {
    this.dateBegin=null;
    this.dateBeginModified=true;
    this.dateBeginNull=true;
  }

  /**
   * date_begin's null value verify method
   */
  public boolean isNullDateBegin()
  {
    return this.dateBeginNull;
  }                               



  
  /**********************************************************************************************************************************
  * DateEnd Column
  **********************************************************************************************************************************/
  /**
   * date_end's getter
   */
  public Date getDateEnd()
  {
    return this.dateEnd;
  }

  /**
   * date_end's setter
   * Solo conserva el date
   * @param _dateEnd Date
   */
  public void setDateEnd(Date _dateEnd)
  {
    this.dateEnd=SQLLanguageHelper.simpleDateWithoutTime(_dateEnd);
    this.dateEndModified=true;
    this.dateEndNull=this.dateEnd==null;
  }
    
  /**
   * date_end's setter for include the time in Date
   * @param _dateEnd Date
   */
  public void setDateEndExtended(Date _dateEnd)
  {
    this.dateEnd=_dateEnd;
    this.dateEndModified=true;
    this.dateEndNull=this.dateEnd==null;
  }
  
  /**
   * date_end's null value setter
   */
  public void setNullDateEnd()
  {
    this.dateEnd=null;
    this.dateEndModified=true;
    this.dateEndNull=true;
  }

  /**
   * date_end's null value verify method
   */
  public boolean isNullDateEnd()
  {
    return this.dateEndNull;
  }                               



  
  /**********************************************************************************************************************************
  * ValueK Column
  **********************************************************************************************************************************/
  /**
   * value_k's getter
   */
  public double getValueK()
  {
    return this.valueK;
  }

  /**
   * value_k's setter
   * @param _valueK double
   */
  public void setValueK(double _valueK)
  {
    this.valueK=_valueK;
    this.valueKModified=true;
    this.valueKNull=false;
  }
  
  /**
   * value_k's null value setter
   */
  public void setNullValueK()
  {
    this.valueK=0.0;
    this.valueKModified=true;
    this.valueKNull=true;
  }

  /**
   * value_k's sumatory
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @return double The sumatory result. 
   * @throws SQLException
   */
  public static double sumValueK(Connection _connection,String _where)throws SQLException
  {
    return sumByCriteria(_connection,_where,"VALUE_K");
  }

  /**
   * value_k's null value verify method
   */
  public boolean isNullValueK()
  {
    return this.valueKNull;
  }                               



  
  /**********************************************************************************************************************************
  * CreateDate Column
  **********************************************************************************************************************************/
  /**
   * create_date's getter
   */
  public Date getCreateDate()
  {
    return this.createDate;
  }

  /**
   * create_date's setter
   * @param _createDate Date
   */
  public void setCreateDate(Date _createDate)
  {
    this.createDate=_createDate;
    this.createDateModified=true;
    this.createDateNull=this.createDate==null;
  }
    
  /**
   * create_date's setter for include the time in Date
   * @param _createDate Date
   */
  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate=_createDate;
    this.createDateModified=true;
    this.createDateNull=this.createDate==null;
  }
  
  /**
   * create_date's null value setter
   */
  public void setNullCreateDate()
  {
    this.createDate=null;
    this.createDateModified=true;
    this.createDateNull=true;
  }

  /**
   * create_date's null value verify method
   */
  public boolean isNullCreateDate()
  {
    return this.createDateNull;
  }                               



  
  /**********************************************************************************************************************************
  * UpdateDate Column
  **********************************************************************************************************************************/
  /**
   * update_date's getter
   */
  public Date getUpdateDate()
  {
    return this.updateDate;
  }

  /**
   * update_date's setter
   * Solo conserva el date
   * @param _updateDate Date
   */
  public void setUpdateDate(Date _updateDate)
  {
    this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified=true;
    this.updateDateNull=this.updateDate==null;
  }
    
  /**
   * update_date's setter for include the time in Date
   * @param _updateDate Date
   */
  public void setUpdateDateExtended(Date _updateDate)
  {
    this.updateDate=_updateDate;
    this.updateDateModified=true;
    this.updateDateNull=this.updateDate==null;
  }
  
  /**
   * update_date's null value setter
   */
  public void setNullUpdateDate()
  {
    this.updateDate=null;
    this.updateDateModified=true;
    this.updateDateNull=true;
  }

  /**
   * update_date's null value verify method
   */
  public boolean isNullUpdateDate()
  {
    return this.updateDateNull;
  }                               



  
  /**********************************************************************************************************************************
  * UpdateProgram Column
  **********************************************************************************************************************************/
  /**
   * update_program's getter
   */
  public String getUpdateProgram()
  {
    if (this.updateProgram==null)
    {
      return "";
    }
    else if (this.updateProgram.equals("null"))
    {
      return "";
    }
    return this.updateProgram;
  }

  /**
   * update_program's setter
   * @param _updateProgram String
   */
  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram=_updateProgram;
    this.updateProgramModified=true;
    this.updateProgramNull=this.updateProgram==null;
  }
  
  /**
   * update_program's null value setter
   */
  public void setNullUpdateProgram()
  {
    this.updateProgram=null;
    this.updateProgramModified=true;
    this.updateProgramNull=true;
  }

  /**
   * update_program's null value verify method
   */
  public boolean isNullUpdateProgram()
  {
    return this.updateProgramNull;
  }                               



  
  /**********************************************************************************************************************************
  * UpdateUser Column
  **********************************************************************************************************************************/
  /**
   * update_user's getter
   */
  public String getUpdateUser()
  {
    if (this.updateUser==null)
    {
      return "";
    }
    else if (this.updateUser.equals("null"))
    {
      return "";
    }
    return this.updateUser;
  }

  /**
   * update_user's setter
   * @param _updateUser String
   */
  public void setUpdateUser(String _updateUser)
  {
    this.updateUser=_updateUser;
    this.updateUserModified=true;
    this.updateUserNull=this.updateUser==null;
  }
  
  /**
   * update_user's null value setter
   */
  public void setNullUpdateUser()
  {
    this.updateUser=null;
    this.updateUserModified=true;
    this.updateUserNull=true;
  }

  /**
   * update_user's null value verify method
   */
  public boolean isNullUpdateUser()
  {
    return this.updateUserNull;
  }                               



  
  /**********************************************************************************************************************************
  * OptimistLock Column
  **********************************************************************************************************************************/
  /**
   * optimist_lock's getter
   */
  public long getOptimistLock()
  {
    return this.optimistLock;
  }

  /**
   * optimist_lock's setter
   * @param _optimistLock long
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock=_optimistLock;
    this.optimistLockModified=true;
    this.optimistLockNull=false;
  }
  
  /**
   * optimist_lock's null value setter
   */
  public void setNullOptimistLock()
  {
    this.optimistLock=0;
    this.optimistLockModified=true;
    this.optimistLockNull=true;
  }

  /**
   * optimist_lock's sumatory
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @return double The sumatory result.
   * @throws SQLException
   */
  public static double sumOptimistLock(Connection _connection,String _where)throws SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  /**
   * optimist_lock's null value verify method
   */
  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull;
  }                               



  
  /**********************************************************************************************************************************
  * Active Column
  **********************************************************************************************************************************/
  /**
   * active's getter
   */
  public boolean getActive()
  {
    return this.active;
  }

  /**
   * active's setter
   * @param _active boolean
   */
  public void setActive(boolean _active)
  {
    this.active=_active;
    this.activeModified=true;
    this.activeNull=false;
  }
  
  /**
   * active's null value setter
   */
  public void setNullActive()
  {
    this.active=false;
    this.activeModified=true;
    this.activeNull=true;
  }

  /**
   * active's sumatory
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @return double The sumatory result.
   * @throws SQLException
   */
  public static double sumActive(Connection _connection,String _where)throws SQLException
  {
    return sumByCriteria(_connection,_where,"ACTIVE");
  }

  /**
   * active's null value verify method
   */
  public boolean isNullActive()
  {
    return this.activeNull;
  }                               




  /**
   * Creates a new identical copy of the object
   */
  public CenlabAnalyzerLinesCalib copy()
  {
    CenlabAnalyzerLinesCalib newObj = new CenlabAnalyzerLinesCalib();
    if (this.idLineCalibrationNull)
    {
      newObj.setNullIdLineCalibration();
    }
    else
    {
      newObj.setIdLineCalibration(this.getIdLineCalibration());
    }
    if (this.idAnalyzerParamRankNull)
    {
      newObj.setNullIdAnalyzerParamRank();
    }
    else
    {
      newObj.setIdAnalyzerParamRank(this.getIdAnalyzerParamRank());
    }
    if (this.dateBeginNull)
    {
      newObj.setNullDateBegin();
    }
    else
    {
      newObj.setDateBegin(this.getDateBegin());
    }
    if (this.dateEndNull)
    {
      newObj.setNullDateEnd();
    }
    else
    {
      newObj.setDateEnd(this.getDateEnd());
    }
    if (this.valueKNull)
    {
      newObj.setNullValueK();
    }
    else
    {
      newObj.setValueK(this.getValueK());
    }
    if (this.createDateNull)
    {
      newObj.setNullCreateDate();
    }
    else
    {
      newObj.setCreateDate(this.getCreateDate());
    }
    if (this.updateDateNull)
    {
      newObj.setNullUpdateDate();
    }
    else
    {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    if (this.updateProgramNull)
    {
      newObj.setNullUpdateProgram();
    }
    else
    {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    if (this.updateUserNull)
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser(this.getUpdateUser());
    }
    if (this.optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if (this.activeNull)
    {
      newObj.setNullActive();
    }
    else
    {
      newObj.setActive(this.getActive());
    }
    return newObj;
  }

  /**
   * Helper method for initialize all the modified flags
   */
  protected void resetModifiedFlags()
  {
    this.idLineCalibrationModified=false;
    this.idAnalyzerParamRankModified=false;
    this.dateBeginModified=false;
    this.dateEndModified=false;
    this.valueKModified=false;
    this.createDateModified=false;
    this.updateDateModified=false;
    this.updateProgramModified=false;
    this.updateUserModified=false;
    this.optimistLockModified=false;
    this.activeModified=false;
  }

  /**
   * Helper method for set all the modified flags
   */
  protected void setModifiedFlags()
  {
    this.idLineCalibrationModified=true;
    this.idAnalyzerParamRankModified=true;
    this.dateBeginModified=true;
    this.dateEndModified=true;
    this.valueKModified=true;
    this.createDateModified=true;
    this.updateDateModified=true;
    this.updateProgramModified=true;
    this.updateUserModified=true;
    this.optimistLockModified=true;
    this.activeModified=true;
  }

  /**
   * Insert the sql sentence based in all the modified flags.
   * @param _connection  The open connection to the database. Use Pool.getInstance()
   * @return boolean  Data modified
   * @throws SQLException
   */
  public boolean insert(Connection _connection)throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(165);
    StringBuffer strValues = new StringBuffer(33);
    char cFirstTime=' ';
    if (!this.createDateModified)
      this.setCreateDate(new Date(System.currentTimeMillis()));
    if (this.idLineCalibrationModified)
    {
      strColumns.append(cFirstTime).append('"').append("ID_LINE_CALIBRATION").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.idAnalyzerParamRankModified)
    {
      strColumns.append(cFirstTime).append('"').append("ID_ANALYZER_PARAM_RANK").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.dateBeginModified)
    {
      strColumns.append(cFirstTime).append('"').append("DATE_BEGIN").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.dateEndModified)
    {
      strColumns.append(cFirstTime).append('"').append("DATE_END").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.valueKModified)
    {
      strColumns.append(cFirstTime).append('"').append("VALUE_K").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.createDateModified)
    {
      strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.updateDateModified)
    {
      strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.updateProgramModified)
    {
      strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.updateUserModified)
    {
      strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.activeModified)
    {
      strColumns.append(cFirstTime).append('"').append("ACTIVE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

    StringBuffer strSentence=new StringBuffer(51+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENLAB_ANALYZER_LINES_CALIB(");
    strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");

    /** Java to SQL data-type conversion **/
    PreparedStatement ps=null;
    int iIndex=1;
    try 
    {
      ps = _connection.prepareStatement(strSentence.toString());

      if (this.idLineCalibrationModified)
      {
        if (this.idLineCalibrationNull)
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }                  
        else
        {
          ps.setLong(iIndex,this.idLineCalibration);
        }
        iIndex++;
      }
      if (this.idAnalyzerParamRankModified)
      {
        if (this.idAnalyzerParamRankNull)
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }                  
        else
        {
          ps.setLong(iIndex,this.idAnalyzerParamRank);
        }
        iIndex++;
      }
      if (this.dateBeginModified)
      {
        if (this.dateBeginNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else        
          ps.setTimestamp(iIndex,new Timestamp(this.dateBegin.getTime()));
        iIndex++;
      }
      if (this.dateEndModified)
      {
        if (this.dateEndNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else        
          ps.setTimestamp(iIndex,new Timestamp(this.dateEnd.getTime()));
        iIndex++;
      }
      if (this.valueKModified)
      {
        if (this.valueKNull)
        {
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        }
        else
        {       
          ps.setDouble(iIndex,this.valueK);
        }
        iIndex++;
      }
      if (this.createDateModified)
      {
        if (this.createDateNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else        
          ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
        iIndex++;
      }
      if (this.updateDateModified)
      {
        if (this.updateDateNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else        
          ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
        iIndex++;
      }
      if (this.updateProgramModified)
      {
        if (this.updateProgramNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {       
          ps.setString(iIndex,this.updateProgram);
        }
        iIndex++;
      }
      if (this.updateUserModified)
      {
        if (this.updateUserNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {       
          ps.setString(iIndex,this.updateUser);
        }
        iIndex++;
      }
      if (this.activeModified)
      {
        if (this.activeNull)
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }                  
        else
        {
          if (this.active)
            ps.setInt(iIndex,1);
          else
            ps.setInt(iIndex,0);
        }
        iIndex++;
      }
      ps.setLong(iIndex,1);
      this.setOptimistLock(1);
     
      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Insert the sql sentence using all the columns.
   * @param _connection  The open connection to the database. Use Pool.getInstance()
   * @return boolean  Data modified
   * @throws SQLException
   */
  public boolean insertAll(Connection _connection)throws SQLException
  {
    /** Java to SQL data-type conversion **/
    PreparedStatement ps=null;
    int iIndex=1;
    try 
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (this.idLineCalibrationNull)
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else        
      {   
        ps.setLong(iIndex,this.idLineCalibration);
      }   
      iIndex++;
   
      if (this.idAnalyzerParamRankNull)
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else        
      {   
        ps.setLong(iIndex,this.idAnalyzerParamRank);
      }   
      iIndex++;
   
      if (this.dateBeginNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else        
        ps.setTimestamp(iIndex,new Timestamp(this.dateBegin.getTime()));
      iIndex++;
   
      if (this.dateEndNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else        
        ps.setTimestamp(iIndex,new Timestamp(this.dateEnd.getTime()));
      iIndex++;
   
      if (this.valueKNull)
      {
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      }
      else        
      {   
        ps.setDouble(iIndex,this.valueK);
      }   
      iIndex++;
   
      if (this.createDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else        
        ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
      iIndex++;
   
      if (this.updateDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else        
        ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
      iIndex++;
   
      if (this.updateProgramNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else        
      {   
        ps.setString(iIndex,this.updateProgram);
      }   
      iIndex++;
   
      if (this.updateUserNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else        
      {   
        ps.setString(iIndex,this.updateUser);
      }   
      iIndex++;
   
      if (this.activeNull)
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }                  
      else
      {
        ps.setInt(iIndex,(this.active ? 1 : 0));
      }
      iIndex++;
      ps.setLong(iIndex,1);
      this.setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Update the sql sentence based in all the modified flags. 
   * This method check by optimistic lock based in the optimistLock property for all tables.
   * @param _connection  The open connection to the database. Use Pool.getInstance()
   * @return boolean  Data modified
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public boolean update(Connection _connection)throws SQLException,GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(187);
    char cFirstTime=' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock=1;
    if (this.idLineCalibrationModified)
    {
      strSet.append(cFirstTime).append("ID_LINE_CALIBRATION").append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (this.idAnalyzerParamRankModified)
    {
      strSet.append(cFirstTime).append("ID_ANALYZER_PARAM_RANK").append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (this.dateBeginModified)
    {
      strSet.append(cFirstTime).append("DATE_BEGIN").append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (this.dateEndModified)
    {
      strSet.append(cFirstTime).append("DATE_END").append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (this.valueKModified)
    {
      strSet.append(cFirstTime).append("VALUE_K").append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (this.createDateModified)
    {
      strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (this.updateDateModified)
    {
      strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (this.updateProgramModified)
    {
      strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (this.updateUserModified)
    {
      strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (this.activeModified)
    {
      strSet.append(cFirstTime).append("ACTIVE").append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    if (hasColumnToUpdate)
    {
      StringBuffer strSentence=new StringBuffer(87+strSet.length());
      strSentence.append("UPDATE CENLAB_ANALYZER_LINES_CALIB SET ").append(strSet);
      strSentence.append(" WHERE ID_LINE_CALIBRATION=? AND OPTIMIST_LOCK=?");

      /** Java to SQL data-type conversion **/
      PreparedStatement psUpdate=null;
      int iIndex=1;
      try 
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (this.idLineCalibrationModified)
        {
          if (this.idLineCalibrationNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }                  
          else
          {
            psUpdate.setLong(iIndex,this.idLineCalibration);
          }
          iIndex++;
        }
        if (this.idAnalyzerParamRankModified)
        {
          if (this.idAnalyzerParamRankNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }                  
          else
          {
            psUpdate.setLong(iIndex,this.idAnalyzerParamRank);
          }
          iIndex++;
        }
        if (this.dateBeginModified)
        {
          if (this.dateBeginNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else        
            psUpdate.setTimestamp(iIndex,new Timestamp(this.dateBegin.getTime()));
          iIndex++;
        }
        if (this.dateEndModified)
        {
          if (this.dateEndNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else        
            psUpdate.setTimestamp(iIndex,new Timestamp(this.dateEnd.getTime()));
          iIndex++;
        }
        if (this.valueKModified)
        {
          if (this.valueKNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
          }
          else
          {       
            psUpdate.setDouble(iIndex,this.valueK);
          }
          iIndex++;
        }
        if (this.createDateModified)
        {
          if (this.createDateNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else        
            psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
          iIndex++;
        }
        if (this.updateDateModified)
        {
          if (this.updateDateNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else        
            psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
          iIndex++;
        }
        if (this.updateProgramModified)
        {
          if (this.updateProgramNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {       
            psUpdate.setString(iIndex,this.updateProgram);
          }
          iIndex++;
        }
        if (this.updateUserModified)
        {
          if (this.updateUserNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {       
            psUpdate.setString(iIndex,this.updateUser);
          }
          iIndex++;
        }
        if (this.activeModified)
        {
          if (this.activeNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }                  
          else
          {
            if (this.active)
              psUpdate.setInt(iIndex,1);
            else
              psUpdate.setInt(iIndex,0);
          }
          iIndex++;
        }
        if (this.optimistLock<99)
        {
          lNextOptimistLock=this.optimistLock+1;
        }
        else
        {
          lNextOptimistLock=1;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,this.idLineCalibration);
        iIndex++;
        psUpdate.setLong(iIndex,this.optimistLock);

        if (psUpdate.executeUpdate()==0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYZER_LINES_CALIB");
      }
      finally
      {
        if (psUpdate!=null) psUpdate.close();
      }
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }
    return true;
  }

  /**
   * Delete the record identified by idLineCalibration.
   * This method check by optimistic lock based in the optimistLock property for all tables.
   * @param _connection  The open connection to the database. Use Pool.getInstance()
   * @return boolean  Data modified
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public boolean delete(Connection _connection)throws SQLException,GcgcCorruptedRegisterException
  {
    /** Java to SQL data-type conversion **/
    PreparedStatement ps=null;
    int iIndex=1;
    try 
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,this.idLineCalibration);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);

      if (ps.executeUpdate()==0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYZER_LINES_CALIB");
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    this.setModifiedFlags();
    return true;
  }

  /**
   * Call the load method to load the data from the database initialized by all the keys
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _idLineCalibration long key.
   * @return CenlabAnalyzerLinesCalib the loaded record, or null if not found
   * @throws SQLException
   */
  public static CenlabAnalyzerLinesCalib read(Connection _connection,long _idLineCalibration)throws SQLException
  {
    CenlabAnalyzerLinesCalib refCenlabAnalyzerLinesCalib = new CenlabAnalyzerLinesCalib();
    PreparedStatement ps = null;
    int iIndex=1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idLineCalibration);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    if (rs.next())
      refCenlabAnalyzerLinesCalib.loadResultSet(rs);
    else
      refCenlabAnalyzerLinesCalib=null;
    ps.close();
    return refCenlabAnalyzerLinesCalib;
  }

  /**
   * Load the information from the ResultSet
   * @param _rs
   * @throws SQLException
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    this.idLineCalibration = _rs.getLong("ID_LINE_CALIBRATION");
    this.idLineCalibrationNull = _rs.wasNull();
    this.idAnalyzerParamRank = _rs.getLong("ID_ANALYZER_PARAM_RANK");
    this.idAnalyzerParamRankNull = _rs.wasNull();
    
    if (_rs.getDate("DATE_BEGIN")!= null){
     this.dateBegin = new Date(_rs.getDate("DATE_BEGIN").getTime());
    }
     else
    {
     this.dateBegin=null;
    }
    this.dateBeginNull = _rs.wasNull();
      if (_rs.getDate("DATE_END")!= null){
     this.dateEnd = new Date(_rs.getDate("DATE_END").getTime());
    }
    else
    {
      this.dateEnd=null;
    }
    
    this.dateEndNull = _rs.wasNull();
    
    this.valueK = _rs.getDouble("VALUE_K");
    this.valueKNull = _rs.wasNull();
    
  if (_rs.getDate("CREATE_DATE")!= null){
   this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }            
    else
    {
     this.createDate=null;
    }
    
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE")!= null){
    this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    } 
    else
    {
      this.updateDate=null;
    }
    
    this.updateDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.active = _rs.getBoolean("ACTIVE");
    this.activeNull = _rs.wasNull();

    this.resetModifiedFlags();
  }

  /**
   * Search the records based in the where clause
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @param _sort String The order clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION desc, DATE_BEGIN. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "ORDER BY". NULL value is accepted
   * @return Vector of CenlabAnalyzerLinesCalib
   * @throws SQLException
   */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENLAB_ANALYZER_LINES_CALIB ";
    if (_where!=null && _where.trim().length()>0)
    {
      query += "WHERE " + _where + " ";
    } // End filter section

    if (_sort!=null && _sort.trim().length()>0)
    {
      query += " ORDER BY " + _sort + " ";
    } // End sort section

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenlabAnalyzerLinesCalibes = new Vector();
    while (ls_rs.next())
    {
      CenlabAnalyzerLinesCalib myCenlabAnalyzerLinesCalib = new CenlabAnalyzerLinesCalib();
      myCenlabAnalyzerLinesCalib.loadResultSet(ls_rs);
      myCenlabAnalyzerLinesCalibes.addElement(myCenlabAnalyzerLinesCalib);
    }
    ls_rs.close();
    myStatement.close();
    return myCenlabAnalyzerLinesCalibes;
  }

  /**
   * Search the records based in the where clause and return a iterator to be used
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @param _sort String The order clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION desc, DATE_BEGIN. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "ORDER BY". NULL value is accepted
   * @return ISQLIterator of CenlabAnalyzerLinesCalib
   * @throws SQLException
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENLAB_ANALYZER_LINES_CALIB ";
    if (_where != null && _where.trim().length()>0)
    {
      query += "WHERE " + _where + " ";
    } // End filter section

    if (_sort != null && _sort.trim().length()>0)
    {
      query += " ORDER BY " + _sort + " ";
    } // End sort section

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenlabAnalyzerLinesCalibes = new CenlabAnalyzerLinesCalib.SQLIterator(ls_rs);
    return itCenlabAnalyzerLinesCalibes;
  }

  /**
   * Define the ISQLIterator interface for the ResultSet case
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;
    public SQLIterator( ResultSet _rs) throws SQLException
    {
      this.rs = _rs;
      this.ne = this.rs.next();
    }
    public boolean hasNext() throws SQLException
    {
      return this.ne;
    }
     
    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenlabAnalyzerLinesCalib myCenlabAnalyzerLinesCalib = new CenlabAnalyzerLinesCalib();
        myCenlabAnalyzerLinesCalib.loadResultSet(rs);
        this.ne = rs.next();
        return myCenlabAnalyzerLinesCalib;
      }
      throw new NoSuchElementException();
    }
    public void close() throws SQLException
    {
      this.rs.getStatement().close();
      this.rs.close();
    }
  }

  /**
   * Return the number of records that fulfill the where clause
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @return long The number of records
   * @throws SQLException
   */
  public static long countByCriteria(Connection _connection,String _where)throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ANALYZER_LINES_CALIB ";
    if (_where!=null && _where.trim().length()>0)
    {
      query += "WHERE " + _where + " ";
    } // End filter section

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Return the sumatory of the column that fulfill the where clause
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @param _columnName String The name of the column in the database
   * @return double The sumatory result.
   * @throws SQLException
   */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_ANALYZER_LINES_CALIB ";
    if (_where!=null && _where.trim().length()>0)
    {
      query += "WHERE " + _where + " ";
    } // End filter section

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Return the specified SQL function over the column that fulfill the where clause
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @param _columnName String The name of the column in the database
   * @param _function String The name of the SQL function to evaluate. e.g. count, max, sum, avg
   * @return Object The resulting object is a java type using the database data type convertion rules: 
   * object instanceof BigDecimal, then object = new Double(((BigDecimal)object).doubleValue());
   * object instanceof Timestamp, then object = new Date(((Timestamp)object).getTime());
   * @throws SQLException
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_ANALYZER_LINES_CALIB ";
    if (_where!=null && _where.trim().length()>0)
    {
      query += "WHERE " + _where + " ";
    } // End filter section

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp)
      {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Return the max value of the column that fulfill the where clause
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @param _columnName String The name of the column in the database
   * @return Object The resulting object is a java type using the database data type convertion rules: 
   * object instanceof BigDecimal, then object = new Double(((BigDecimal)object).doubleValue());
   * object instanceof Timestamp, then object = new Date(((Timestamp)object).getTime());
   * @throws SQLException
   */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName)throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  /**
   * Return the min value of the column that fulfill the where clause
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @param _where String The where clause for the query. 
   * Use the database column names e.g. ID_LINE_CALIBRATION=1. 
   * <B>Note: </B>this parameter include only the clause itself and no the word "WHERE". NULL value is accepted
   * @param _columnName String The name of the column in the database
   * @return Object The resulting object is a java type using the database data type convertion rules: 
   * object instanceof BigDecimal, then object = new Double(((BigDecimal)object).doubleValue());
   * object instanceof Timestamp, then object = new Date(((Timestamp)object).getTime());
   * @throws SQLException
   */
  public static Object minByCriteria(Connection _connection,String _where,String _columnName)throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  /**
   * Sets the next value of the CENLAB_SEQ_ANALYZER_LINES sequence as idLineCalibration
   * @param _connection Connection The open connection to the database. Use Pool.getInstance()
   * @throws SQLException
   */
  public void newId(Connection _connection) throws SQLException
  {
    this.setIdLineCalibration(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENLAB_SEQ_ANALYZER_LINES",this.getClass().getName(),_connection));
  }

  /**
   * Sets the next value of the CENLAB_SEQ_ANALYZER_LINES sequence as idLineCalibration,
   * using a connection taken from the Pool
   * @throws SQLException
   */
  public void newId() throws SQLException
  {
    Pool refPool=Pool.getInstance();
    Connection conn=null;
    try
    {
      conn=refPool.getConnection();
      this.newId(conn);
    }
    finally
    {
      if (conn!=null) refPool.freeConnection(conn);
    }
  }
}
