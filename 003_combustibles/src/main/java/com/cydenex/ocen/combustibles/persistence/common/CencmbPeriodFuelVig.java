package com.cydenex.ocen.combustibles.persistence.common;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A data representation class for the CENCMB_PERIOD_FUEL_VIG table
 */
public class CencmbPeriodFuelVig {

    private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_PERIOD_FUEL_VIG(ID_PERIOD_FUEL_VIG,ID_SECUENCIAL_ELEMENTOS,INI_DATE,END_DATE,AVV_FLAG,FUEL_USE,UTILIZATION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";    private static final String SQL_DELETE="DELETE FROM CENCMB_PERIOD_FUEL_VIG"        +" WHERE ID_PERIOD_FUEL_VIG=?"
        +" AND OPTIMIST_LOCK=?";    private static final String SQL_READ="SELECT * FROM CENCMB_PERIOD_FUEL_VIG WHERE ID_PERIOD_FUEL_VIG=?";    /**
   * ID_PERIOD_FUEL_VIG field
   */
    private long idPeriodFuelVig;

    private boolean idPeriodFuelVigNull=true;

    private boolean idPeriodFuelVigModified=false;

	/**
   * Gets ID_PERIOD_FUEL_VIG field.
   * Primary Key.
   * NOT NULL.
   * @return long Field
   */
    public long getIdPeriodFuelVig(){
        return idPeriodFuelVig;
    }

  /**
   * Sets ID_PERIOD_FUEL_VIG field.
   * Primary Key.
   * NOT NULL.
   * @param _idPeriodFuelVig long Field
   */
    public void setIdPeriodFuelVig(long _idPeriodFuelVig){
        idPeriodFuelVig=_idPeriodFuelVig;
        idPeriodFuelVigModified=true;
        idPeriodFuelVigNull=false;
    }
  /**
   * Sets to null ID_PERIOD_FUEL_VIG field.
   */
    public void setNullIdPeriodFuelVig(){
        idPeriodFuelVig=0;
        idPeriodFuelVigModified=true;
        idPeriodFuelVigNull=true;
    }

  /**
   * Obtains sum for all ID_PERIOD_FUEL_VIG records filtered by specified criteria
   * @param _connection Connection used for the operation
   * @param _where String with SQL sentence WHERE clausule for filtering.
   * @return double with the aggregation result
   */
	public static double sumIdPeriodFuelVig (final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PERIOD_FUEL_VIG");
	}

  /**
   * Check if ID_PERIOD_FUEL_VIG is null
   * Primary Key.
   * NOT NULL.
   * @return boolean value true if the field is null
   */
    public boolean isNullIdPeriodFuelVig(){
        return idPeriodFuelVigNull;
    }
  /**
   * ID_SECUENCIAL_ELEMENTOS field
   */
    private long idSecuencialElementos;

    private boolean idSecuencialElementosNull=true;

    private boolean idSecuencialElementosModified=false;

	/**
   * Gets ID_SECUENCIAL_ELEMENTOS field.
   * @return long Field
   */
    public long getIdSecuencialElementos(){
        return idSecuencialElementos;
    }

  /**
   * Sets ID_SECUENCIAL_ELEMENTOS field.
   * @param _idSecuencialElementos long Field
   */
    public void setIdSecuencialElementos(long _idSecuencialElementos){
        idSecuencialElementos=_idSecuencialElementos;
        idSecuencialElementosModified=true;
        idSecuencialElementosNull=false;
    }
  /**
   * Sets to null ID_SECUENCIAL_ELEMENTOS field.
   */
    public void setNullIdSecuencialElementos(){
        idSecuencialElementos=0;
        idSecuencialElementosModified=true;
        idSecuencialElementosNull=true;
    }

  /**
   * Obtains sum for all ID_SECUENCIAL_ELEMENTOS records filtered by specified criteria
   * @param _connection Connection used for the operation
   * @param _where String with SQL sentence WHERE clausule for filtering.
   * @return double with the aggregation result
   */
	public static double sumIdSecuencialElementos (final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

  /**
   * Check if ID_SECUENCIAL_ELEMENTOS is null
   * @return boolean value true if the field is null
   */
    public boolean isNullIdSecuencialElementos(){
        return idSecuencialElementosNull;
    }
  /**
   * INI_DATE field
   */
    private Date iniDate;

    private boolean iniDateNull=true;

    private boolean iniDateModified=false;

	/**
   * Gets INI_DATE field.
   * @return Date Field
   */
    public Date getIniDate(){
        return iniDate;
    }

  /**
   * Sets INI_DATE field.
   * @param _iniDate Date Field
   */
    public void setIniDate(Date _iniDate){
        iniDate= SQLLanguageHelper.simpleDateWithoutTime(_iniDate);
        iniDateModified=true;
        iniDateNull=iniDate==null;
    }

  /**
   * Sets INI_DATE field from a non-simple (that is with time, not just date) date.
   * @param _iniDate Date Field
   */
    public void setIniDateExtended(Date _iniDate){
        iniDate= _iniDate;
        iniDateModified=true;
        iniDateNull=iniDate==null;
    }

  /**
   * Sets to null INI_DATE field.
   */
    public void setNullIniDate(){
        iniDate=null;
        iniDateModified=true;
        iniDateNull=true;
    }
  /**
   * Check if INI_DATE is null
   * @return boolean value true if the field is null
   */
    public boolean isNullIniDate(){
        return iniDateNull;
    }
  /**
   * END_DATE field
   */
    private Date endDate;

    private boolean endDateNull=true;

    private boolean endDateModified=false;

	/**
   * Gets END_DATE field.
   * @return Date Field
   */
    public Date getEndDate(){
        return endDate;
    }

  /**
   * Sets END_DATE field.
   * @param _endDate Date Field
   */
    public void setEndDate(Date _endDate){
        endDate= SQLLanguageHelper.simpleDateWithoutTime(_endDate);
        endDateModified=true;
        endDateNull=endDate==null;
    }

  /**
   * Sets END_DATE field from a non-simple (that is with time, not just date) date.
   * @param _endDate Date Field
   */
    public void setEndDateExtended(Date _endDate){
        endDate= _endDate;
        endDateModified=true;
        endDateNull=endDate==null;
    }

  /**
   * Sets to null END_DATE field.
   */
    public void setNullEndDate(){
        endDate=null;
        endDateModified=true;
        endDateNull=true;
    }
  /**
   * Check if END_DATE is null
   * @return boolean value true if the field is null
   */
    public boolean isNullEndDate(){
        return endDateNull;
    }
  /**
   * AVV_FLAG field
   */
    private boolean avvFlag;

    private boolean avvFlagNull=true;

    private boolean avvFlagModified=false;

	/**
   * Gets AVV_FLAG field.
   * @return boolean Field
   */
    public boolean getAvvFlag(){
        return avvFlag;
    }

  /**
   * Sets AVV_FLAG field.
   * @param _avvFlag boolean Field
   */
    public void setAvvFlag(boolean _avvFlag){
        avvFlag=_avvFlag;
        avvFlagModified=true;
        avvFlagNull=false;
    }
  /**
   * Sets to null AVV_FLAG field.
   */
    public void setNullAvvFlag(){
        avvFlag=false;
        avvFlagModified=true;
        avvFlagNull=true;
    }

  /**
   * Obtains sum for all AVV_FLAG records filtered by specified criteria
   * @param _connection Connection used for the operation
   * @param _where String with SQL sentence WHERE clausule for filtering.
   * @return double with the aggregation result
   */
	public static double sumAvvFlag (final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "AVV_FLAG");
	}

  /**
   * Check if AVV_FLAG is null
   * @return boolean value true if the field is null
   */
    public boolean isNullAvvFlag(){
        return avvFlagNull;
    }
  /**
   * FUEL_USE field
   */
    private String fuelUse;

    private boolean fuelUseNull=true;

    private boolean fuelUseModified=false;

	/**
   * Gets FUEL_USE field.
   * @return String Field
   */
    public String getFuelUse(){
	String value;
        if (fuelUse==null){
            return "";
        }
        else{
            if (fuelUse.equals("null")){
                return "";
            }
            else{
            	value=fuelUse;
            }
        }
        return value;
    }

  /**
   * Sets FUEL_USE field.
   * @param _fuelUse String Field
   */
    public void setFuelUse(String _fuelUse){
        fuelUse=_fuelUse;
        fuelUseModified=true;
        fuelUseNull=fuelUse==null;
    }

  /**
   * Sets to null FUEL_USE field.
   */
    public void setNullFuelUse(){
        fuelUse=null;
        fuelUseModified=true;
        fuelUseNull=true;
    }
  /**
   * Check if FUEL_USE is null
   * @return boolean value true if the field is null
   */
    public boolean isNullFuelUse(){
        return fuelUseNull;
    }
  /**
   * UTILIZATION field
   */
    private String utilization;

    private boolean utilizationNull=true;

    private boolean utilizationModified=false;

	/**
   * Gets UTILIZATION field.
   * @return String Field
   */
    public String getUtilization(){
	String value;
        if (utilization==null){
            return "";
        }
        else{
            if (utilization.equals("null")){
                return "";
            }
            else{
            	value=utilization;
            }
        }
        return value;
    }

  /**
   * Sets UTILIZATION field.
   * @param _utilization String Field
   */
    public void setUtilization(String _utilization){
        utilization=_utilization;
        utilizationModified=true;
        utilizationNull=utilization==null;
    }

  /**
   * Sets to null UTILIZATION field.
   */
    public void setNullUtilization(){
        utilization=null;
        utilizationModified=true;
        utilizationNull=true;
    }
  /**
   * Check if UTILIZATION is null
   * @return boolean value true if the field is null
   */
    public boolean isNullUtilization(){
        return utilizationNull;
    }
  /**
   * CREATE_DATE field
   */
    private Date createDate;

    private boolean createDateNull=true;

    private boolean createDateModified=false;

	/**
   * Gets CREATE_DATE field.
   * @return Date Field
   */
    public Date getCreateDate(){
        return createDate;
    }

  /**
   * Sets CREATE_DATE field.
   * @param _createDate Date Field
   */
    public void setCreateDate(Date _createDate){
        createDate= _createDate;
        createDateModified=true;
        createDateNull=createDate==null;
    }

  /**
   * Sets CREATE_DATE field from a non-simple (that is with time, not just date) date.
   * @param _createDate Date Field
   */
    public void setCreateDateExtended(Date _createDate){
        createDate= _createDate;
        createDateModified=true;
        createDateNull=createDate==null;
    }

  /**
   * Sets to null CREATE_DATE field.
   */
    public void setNullCreateDate(){
        createDate=null;
        createDateModified=true;
        createDateNull=true;
    }
  /**
   * Check if CREATE_DATE is null
   * @return boolean value true if the field is null
   */
    public boolean isNullCreateDate(){
        return createDateNull;
    }
  /**
   * UPDATE_DATE field
   */
    private Date updateDate;

    private boolean updateDateNull=true;

    private boolean updateDateModified=false;

	/**
   * Gets UPDATE_DATE field.
   * @return Date Field
   */
    public Date getUpdateDate(){
        return updateDate;
    }

  /**
   * Sets UPDATE_DATE field.
   * @param _updateDate Date Field
   */
    public void setUpdateDate(Date _updateDate){
        updateDate= SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified=true;
        updateDateNull=updateDate==null;
    }

  /**
   * Sets UPDATE_DATE field from a non-simple (that is with time, not just date) date.
   * @param _updateDate Date Field
   */
    public void setUpdateDateExtended(Date _updateDate){
        updateDate= _updateDate;
        updateDateModified=true;
        updateDateNull=updateDate==null;
    }

  /**
   * Sets to null UPDATE_DATE field.
   */
    public void setNullUpdateDate(){
        updateDate=null;
        updateDateModified=true;
        updateDateNull=true;
    }
  /**
   * Check if UPDATE_DATE is null
   * @return boolean value true if the field is null
   */
    public boolean isNullUpdateDate(){
        return updateDateNull;
    }
  /**
   * UPDATE_PROGRAM field
   */
    private String updateProgram;

    private boolean updateProgramNull=true;

    private boolean updateProgramModified=false;

	/**
   * Gets UPDATE_PROGRAM field.
   * @return String Field
   */
    public String getUpdateProgram(){
	String value;
        if (updateProgram==null){
            return "";
        }
        else{
            if (updateProgram.equals("null")){
                return "";
            }
            else{
            	value=updateProgram;
            }
        }
        return value;
    }

  /**
   * Sets UPDATE_PROGRAM field.
   * @param _updateProgram String Field
   */
    public void setUpdateProgram(String _updateProgram){
        updateProgram=_updateProgram;
        updateProgramModified=true;
        updateProgramNull=updateProgram==null;
    }

  /**
   * Sets to null UPDATE_PROGRAM field.
   */
    public void setNullUpdateProgram(){
        updateProgram=null;
        updateProgramModified=true;
        updateProgramNull=true;
    }
  /**
   * Check if UPDATE_PROGRAM is null
   * @return boolean value true if the field is null
   */
    public boolean isNullUpdateProgram(){
        return updateProgramNull;
    }
  /**
   * UPDATE_USER field
   */
    private String updateUser;

    private boolean updateUserNull=true;

    private boolean updateUserModified=false;

	/**
   * Gets UPDATE_USER field.
   * @return String Field
   */
    public String getUpdateUser(){
	String value;
        if (updateUser==null){
            return "";
        }
        else{
            if (updateUser.equals("null")){
                return "";
            }
            else{
            	value=updateUser;
            }
        }
        return value;
    }

  /**
   * Sets UPDATE_USER field.
   * @param _updateUser String Field
   */
    public void setUpdateUser(String _updateUser){
        updateUser=_updateUser;
        updateUserModified=true;
        updateUserNull=updateUser==null;
    }

  /**
   * Sets to null UPDATE_USER field.
   */
    public void setNullUpdateUser(){
        updateUser=null;
        updateUserModified=true;
        updateUserNull=true;
    }
  /**
   * Check if UPDATE_USER is null
   * @return boolean value true if the field is null
   */
    public boolean isNullUpdateUser(){
        return updateUserNull;
    }
  /**
   * OPTIMIST_LOCK field
   */
    private long optimistLock;

    private boolean optimistLockNull=true;

    private boolean optimistLockModified=false;

	/**
   * Gets OPTIMIST_LOCK field.
   * NOT NULL.
   * @return long Field
   */
    public long getOptimistLock(){
        return optimistLock;
    }

  /**
   * Sets OPTIMIST_LOCK field.
   * NOT NULL.
   * @param _optimistLock long Field
   */
    public void setOptimistLock(long _optimistLock){
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }
  /**
   * Sets to null OPTIMIST_LOCK field.
   */
    public void setNullOptimistLock(){
        optimistLock=0;
        optimistLockModified=true;
        optimistLockNull=true;
    }

  /**
   * Obtains sum for all OPTIMIST_LOCK records filtered by specified criteria
   * @param _connection Connection used for the operation
   * @param _where String with SQL sentence WHERE clausule for filtering.
   * @return double with the aggregation result
   */
	public static double sumOptimistLock (final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

  /**
   * Check if OPTIMIST_LOCK is null
   * NOT NULL.
   * @return boolean value true if the field is null
   */
    public boolean isNullOptimistLock(){
        return optimistLockNull;
    }

	/**
 	 * Creates a reference to a copy of this object.
   * All the attribute values are copied. DB data isn't affected.
   * After this method has been invoked, the result object reference can be freely modified
   * @return Result of the copy
 	 */
    public CencmbPeriodFuelVig copy(){
        CencmbPeriodFuelVig newObj=new CencmbPeriodFuelVig();
        if(idPeriodFuelVigNull){
          newObj.setNullIdPeriodFuelVig();
        }
        else{
            newObj.setIdPeriodFuelVig(getIdPeriodFuelVig());
        }
        if(idSecuencialElementosNull){
          newObj.setNullIdSecuencialElementos();
        }
        else{
            newObj.setIdSecuencialElementos(getIdSecuencialElementos());
        }
        if(iniDateNull){
          newObj.setNullIniDate();
        }
        else{
            newObj.setIniDate(getIniDate());
        }
        if(endDateNull){
          newObj.setNullEndDate();
        }
        else{
            newObj.setEndDate(getEndDate());
        }
        if(avvFlagNull){
          newObj.setNullAvvFlag();
        }
        else{
            newObj.setAvvFlag(getAvvFlag());
        }
        if(fuelUseNull){
          newObj.setNullFuelUse();
        }
        else{
            newObj.setFuelUse(getFuelUse());
        }
        if(utilizationNull){
          newObj.setNullUtilization();
        }
        else{
            newObj.setUtilization(getUtilization());
        }
        if(createDateNull){
          newObj.setNullCreateDate();
        }
        else{
            newObj.setCreateDate(getCreateDate());
        }
        if(updateDateNull){
          newObj.setNullUpdateDate();
        }
        else{
            newObj.setUpdateDate(getUpdateDate());
        }
        if(updateProgramNull){
          newObj.setNullUpdateProgram();
        }
        else{
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if(updateUserNull){
          newObj.setNullUpdateUser();
        }
        else{
            newObj.setUpdateUser(getUpdateUser());
        }
        if(optimistLockNull){
          newObj.setNullOptimistLock();
        }
        else{
            newObj.setOptimistLock(getOptimistLock());
        }
        return newObj;
    }

  	/**
  	 * Sets the modified flag to false for all the fields
  	 */
    protected void resetModifiedFlags(){
        idPeriodFuelVigModified=false; 
        idSecuencialElementosModified=false; 
        iniDateModified=false; 
        endDateModified=false; 
        avvFlagModified=false; 
        fuelUseModified=false; 
        utilizationModified=false; 
        createDateModified=false; 
        updateDateModified=false; 
        updateProgramModified=false; 
        updateUserModified=false; 
        optimistLockModified=false; 
    }

  	/**
  	 * Sets the modified flag to true for all the fields
  	 */
    protected void setModifiedFlags(){
        idPeriodFuelVigModified=true; 
        idSecuencialElementosModified=true; 
        iniDateModified=true; 
        endDateModified=true; 
        avvFlagModified=true; 
        fuelUseModified=true; 
        utilizationModified=true; 
        createDateModified=true; 
        updateDateModified=true; 
        updateProgramModified=true; 
        updateUserModified=true; 
        optimistLockModified=true; 
    }

  	/**
  	 * Inserts a new record into the table, writing only the modified fields
  	 * @param _connection Connection used for the operation
  	 * @throws SQLException if an database problem appears
     * @return true when the insert has been executed
  	 */
    public boolean insert(final Connection _connection) throws SQLException{
        final StringBuffer strColumns=new StringBuffer(180);
        final StringBuffer strValues=new StringBuffer(36);
        char cFirstTime=' ';
        if(!createDateModified){
            setCreateDate(new Date(System.currentTimeMillis()));
        }
        if(idPeriodFuelVigModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PERIOD_FUEL_VIG");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(idSecuencialElementosModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(iniDateModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("INI_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(endDateModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("END_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(avvFlagModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("AVV_FLAG");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(fuelUseModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FUEL_USE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(utilizationModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UTILIZATION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(createDateModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(updateDateModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(updateProgramModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(updateUserModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

        final StringBuffer strSentence=new StringBuffer(46+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_PERIOD_FUEL_VIG(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex=1;
        try{
            ps=_connection.prepareStatement(strSentence.toString());
            if(idPeriodFuelVigModified){
              if(idPeriodFuelVigNull){
                  ps.setNull(iIndex,java.sql.Types.NUMERIC);
              }
              else{
                  ps.setLong(iIndex,idPeriodFuelVig);
              }
              iIndex++;
            }
            if(idSecuencialElementosModified){
              if(idSecuencialElementosNull){
                  ps.setNull(iIndex,java.sql.Types.NUMERIC);
              }
              else{
                  ps.setLong(iIndex,idSecuencialElementos);
              }
              iIndex++;
            }
            if(iniDateModified){
              if(iniDateNull){
                  ps.setNull(iIndex,java.sql.Types.DATE);
              }
              else{
                  ps.setTimestamp(iIndex,new Timestamp(iniDate.getTime()));
              }
              iIndex++;
            }
            if(endDateModified){
              if(endDateNull){
                  ps.setNull(iIndex,java.sql.Types.DATE);
              }
              else{
                  ps.setTimestamp(iIndex,new Timestamp(endDate.getTime()));
              }
              iIndex++;
            }
            if(avvFlagModified){
              if(avvFlagNull){
                  ps.setNull(iIndex,java.sql.Types.NUMERIC);
              }
              else{
                  if(avvFlag){
                      ps.setInt(iIndex,1);
                  }
                  else{
                      ps.setInt(iIndex,0);
                  }
              }
              iIndex++;
            }
            if(fuelUseModified){
              if(fuelUseNull){
                  ps.setNull(iIndex,java.sql.Types.VARCHAR);
              }
              else{
                  ps.setString(iIndex,fuelUse);
              }
              iIndex++;
            }
            if(utilizationModified){
              if(utilizationNull){
                  ps.setNull(iIndex,java.sql.Types.VARCHAR);
              }
              else{
                  ps.setString(iIndex,utilization);
              }
              iIndex++;
            }
            if(createDateModified){
              if(createDateNull){
                  ps.setNull(iIndex,java.sql.Types.DATE);
              }
              else{
                  ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
              }
              iIndex++;
            }
            if(updateDateModified){
              if(updateDateNull){
                  ps.setNull(iIndex,java.sql.Types.DATE);
              }
              else{
                  ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
              }
              iIndex++;
            }
            if(updateProgramModified){
              if(updateProgramNull){
                  ps.setNull(iIndex,java.sql.Types.VARCHAR);
              }
              else{
                  ps.setString(iIndex,updateProgram);
              }
              iIndex++;
            }
            if(updateUserModified){
              if(updateUserNull){
                  ps.setNull(iIndex,java.sql.Types.VARCHAR);
              }
              else{
                  ps.setString(iIndex,updateUser);
              }
              iIndex++;
            }
            ps.setLong(iIndex,1); // optimistLock = 1
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps!=null){
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

  	/**
  	 * Inserts a new record into the table, writing all fields.
  	 * @param _connection Connection used for the operation
  	 * @throws SQLException if an database problem appears
     * @return true when the insert has been executed
  	 */
    public boolean insertAll(final Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
            if(idPeriodFuelVigNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else{
                ps.setLong(iIndex, idPeriodFuelVig);
            }
            iIndex++;
            if(idSecuencialElementosNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else{
                ps.setLong(iIndex, idSecuencialElementos);
            }
            iIndex++;
            if(iniDateNull){
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else{
                ps.setTimestamp(iIndex, new Timestamp(iniDate.getTime()));
            }
            iIndex++;
            if(endDateNull){
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else{
                ps.setTimestamp(iIndex, new Timestamp(endDate.getTime()));
            }
            iIndex++;
            if(avvFlagNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else{
                ps.setInt(iIndex,avvFlag?1:0);
            }
            iIndex++;
            if(fuelUseNull){
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else{
                ps.setString(iIndex, fuelUse);
            }
            iIndex++;
            if(utilizationNull){
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else{
                ps.setString(iIndex, utilization);
            }
            iIndex++;
            if(createDateNull){
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else{
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if(updateDateNull){
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else{
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if(updateProgramNull){
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else{
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if(updateUserNull){
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else{
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            ps.setLong(iIndex,1); // optimistLock = 1
            setOptimistLock(1);
            ps.executeUpdate();
		}
		finally {
			if (ps!=null){
				ps.close();
			}
		}
        resetModifiedFlags();
		return true;
    }

  	/**
  	 * Updates this record in the table.
  	 * @param _connection Connection used for the operation
  	 * @throws SQLException if an database problem appears
    * @throws GcgcCorruptedRegisterException if no rows are affected when attempting the update
  	 */
    public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        final StringBuffer strSet=new StringBuffer(204);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        long lNextOptimistLock=1;
        if(idPeriodFuelVigModified){
            strSet.append(cFirstTime);
            strSet.append("ID_PERIOD_FUEL_VIG");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(idSecuencialElementosModified){
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(iniDateModified){
            strSet.append(cFirstTime);
            strSet.append("INI_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(endDateModified){
            strSet.append(cFirstTime);
            strSet.append("END_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(avvFlagModified){
            strSet.append(cFirstTime);
            strSet.append("AVV_FLAG");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(fuelUseModified){
            strSet.append(cFirstTime);
            strSet.append("FUEL_USE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(utilizationModified){
            strSet.append(cFirstTime);
            strSet.append("UTILIZATION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(createDateModified){
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateDateModified){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateProgramModified){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateUserModified){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate){
            final StringBuffer strSentence=new StringBuffer(81+strSet.length());
            strSentence.append("UPDATE CENCMB_PERIOD_FUEL_VIG SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PERIOD_FUEL_VIG=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate=null;
            int iIndex=1;
            try{
                psUpdate=_connection.prepareStatement(strSentence.toString());
                if(idPeriodFuelVigModified){
                  if(idPeriodFuelVigNull){
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
                      psUpdate.setLong(iIndex,idPeriodFuelVig);
                  }
                  iIndex++;
                }
                if(idSecuencialElementosModified){
                  if(idSecuencialElementosNull){
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
                      psUpdate.setLong(iIndex,idSecuencialElementos);
                  }
                  iIndex++;
                }
                if(iniDateModified){
                  if(iniDateNull){
                      psUpdate.setNull(iIndex,java.sql.Types.DATE);
                  }
                  else{
                      psUpdate.setTimestamp(iIndex,new Timestamp(iniDate.getTime()));
                  }
                  iIndex++;
                }
                if(endDateModified){
                  if(endDateNull){
                      psUpdate.setNull(iIndex,java.sql.Types.DATE);
                  }
                  else{
                      psUpdate.setTimestamp(iIndex,new Timestamp(endDate.getTime()));
                  }
                  iIndex++;
                }
                if(avvFlagModified){
                  if(avvFlagNull){
                      psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                  }
                  else{
                      if(avvFlag){
                          psUpdate.setInt(iIndex,1);
                      }
                      else{
                          psUpdate.setInt(iIndex,0);
                      }
                  }
                  iIndex++;
                }
                if(fuelUseModified){
                  if(fuelUseNull){
                      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                  }
                  else{
                      psUpdate.setString(iIndex,fuelUse);
                  }
                  iIndex++;
                }
                if(utilizationModified){
                  if(utilizationNull){
                      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                  }
                  else{
                      psUpdate.setString(iIndex,utilization);
                  }
                  iIndex++;
                }
                if(createDateModified){
                  if(createDateNull){
                      psUpdate.setNull(iIndex,java.sql.Types.DATE);
                  }
                  else{
                      psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                  }
                  iIndex++;
                }
                if(updateDateModified){
                  if(updateDateNull){
                      psUpdate.setNull(iIndex,java.sql.Types.DATE);
                  }
                  else{
                      psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                  }
                  iIndex++;
                }
                if(updateProgramModified){
                  if(updateProgramNull){
                      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                  }
                  else{
                      psUpdate.setString(iIndex,updateProgram);
                  }
                  iIndex++;
                }
                if(updateUserModified){
                  if(updateUserNull){
                      psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                  }
                  else{
                      psUpdate.setString(iIndex,updateUser);
                  }
                  iIndex++;
                }
                // It's like increase optimistLock. Be carefull, max lock for optimistLock is 99
                if(optimistLock<99){
                    lNextOptimistLock=optimistLock+1;
                }
                else{
                    lNextOptimistLock=1;
                }
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idPeriodFuelVig);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate()==0){
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PERIOD_FUEL_VIG");
                }
            }
            finally {
                if(psUpdate!=null){
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

  	/**
  	 * Deletes this record from the table.
  	 * @param _connection Connection used for the operation
    * @throws SQLException if an database problem appears
    * @throws GcgcCorruptedRegisterException if no rows are affected when attempting the delete
  	 */
    public boolean delete(final Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idPeriodFuelVig);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PERIOD_FUEL_VIG");
			}
		}
		finally {
			if(ps!=null){
				ps.close();
			}
		}
        setModifiedFlags();
		return true;
    }

	/**
	 * Reads a reference to a new CencmbPeriodFuelVig object from DB.
	 * Returns the reference to the new CencmbPeriodFuelVig object fully loaded from existing DB data.
	 * @param _connection Connection used for the operation
   	 * @return CencmbPeriodFuelVig reference, or null if the record is not found
	 * @throws SQLException if an database problem appears
	 */
    public static CencmbPeriodFuelVig read(final Connection _connection, final long _idPeriodFuelVig) throws SQLException{
        CencmbPeriodFuelVig refCencmbPeriodFuelVig=new CencmbPeriodFuelVig();
		PreparedStatement ps = null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPeriodFuelVig);
    	iIndex++;
    	ResultSet rs=ps.executeQuery();
		if (rs.next()){
			refCencmbPeriodFuelVig.loadResultSet(rs);
		}
		else{
			refCencmbPeriodFuelVig=null;
		}
        ps.close();
    	return refCencmbPeriodFuelVig;
    }

	/**
   * Loads the object data from a ResultSet.
   * @param _rs ResultSet to load data from
	 * @throws SQLException if an database problem appears
	 */
    public void loadResultSet(final ResultSet _rs) throws SQLException{
        idPeriodFuelVig=_rs.getLong("ID_PERIOD_FUEL_VIG");
        idPeriodFuelVigNull=_rs.wasNull();
        idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull=_rs.wasNull();
        if(_rs.getDate("INI_DATE")!=null){
            iniDate=new Date((_rs.getDate("INI_DATE").getTime()));
        }
        else{
            iniDate=null;
        }
        iniDateNull=_rs.wasNull();
        if(_rs.getDate("END_DATE")!=null){
            endDate=new Date((_rs.getDate("END_DATE").getTime()));
        }
        else{
            endDate=null;
        }
        endDateNull=_rs.wasNull();
        avvFlag=_rs.getBoolean("AVV_FLAG");
        avvFlagNull=_rs.wasNull();
        fuelUse=_rs.getString("FUEL_USE");
        fuelUseNull=_rs.wasNull();
        utilization=_rs.getString("UTILIZATION");
        utilizationNull=_rs.wasNull();
        if(_rs.getDate("CREATE_DATE")!=null){
            createDate=new Date((_rs.getDate("CREATE_DATE").getTime()));
        }
        else{
            createDate=null;
        }
        createDateNull=_rs.wasNull();
        if(_rs.getDate("UPDATE_DATE")!=null){
            updateDate=new Date((_rs.getDate("UPDATE_DATE").getTime()));
        }
        else{
            updateDate=null;
        }
        updateDateNull=_rs.wasNull();
        updateProgram=_rs.getString("UPDATE_PROGRAM");
        updateProgramNull=_rs.wasNull();
        updateUser=_rs.getString("UPDATE_USER");
        updateUserNull=_rs.wasNull();
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();
        resetModifiedFlags();
    }

  /**
   * Obtains records from the table filtered by specified criteria
   * @param _connection Connection used for the operation
   * @param _where String with SQL sentence WHERE clause for filtering.
   * @param _sort String with SQL sentence ORDER BY clause for sorting.
   * @return Vector with the loaded objects, empty if there is no such record.
   */
	public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException {
		String query="SELECT * FROM CENCMB_PERIOD_FUEL_VIG ";
		if (_where!=null && _where.trim().length()>0){
			query+=("WHERE "+_where+" ");
		}
		if (_sort!=null && _sort.trim().length()>0){
            query+=(" ORDER BY "+_sort+" ");
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCencmbPeriodFuelViges=new Vector();
		while(ls_rs.next()){
			CencmbPeriodFuelVig myCencmbPeriodFuelVig=new CencmbPeriodFuelVig();
			myCencmbPeriodFuelVig.loadResultSet(ls_rs);
			myCencmbPeriodFuelViges.addElement(myCencmbPeriodFuelVig);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPeriodFuelViges;
	}


  /**
   * Obtains iterator to records from the table, filtered by specified criteria
   * @param _connection Connection used for the operation
   * @param _where String with SQL sentence WHERE clause for filtering.
   * @param _sort String with SQL sentence ORDER BY clause for sorting.
   * @return ISQLIterator over the records; it must be closed to release the statement.
   */
	public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException {
		String query="SELECT * FROM CENCMB_PERIOD_FUEL_VIG ";
		if (_where!=null && _where.trim().length()>0){
			query+=("WHERE "+_where+" ");
		}
		if (_sort!=null && _sort.trim().length()>0){
            query+=(" ORDER BY "+_sort+" ");
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCencmbPeriodFuelViges=new SQLIterator(ls_rs);
		return itCencmbPeriodFuelViges;
	}

  /**
   * Obtains quantity of records from the table filtered by specified criteria
   * @param _connection Connection used for the operation
   * @param _where String with SQL sentence WHERE clausule for filtering.
   * @return long with the result
   */
	public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PERIOD_FUEL_VIG ";
		if (_where!=null && _where.trim().length()>0){
			query+=("WHERE "+_where+" ");
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

  /**
   * Obtains sum for records from the table filtered by specified criteria
   * @param _connection Connection used for the operation
   * @param _where String with SQL sentence WHERE clausule for filtering.
   * @param _columnName Name of the column you want to sum
   * @return double with the aggregation result
   */
	private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PERIOD_FUEL_VIG ";
		if (_where!=null && _where.trim().length()>0){
			query+=("WHERE "+_where+" ");
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

  /**
   * Obtains aggregation for records from the table filtered by specified criteria
   * @param _connection Connection used for the operation
   * @param _where String with SQL sentence WHERE clausule for filtering
   * @param _columnName Name of the column you want to aggregate
   * @param _function Name of the function used for the aggregation
   * @return Object with the aggregation result
   */
    private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_PERIOD_FUEL_VIG ";
        if (_where!=null && _where.trim().length()>0){
            query+=("WHERE "+_where+" ");
        }
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result=null;
        if(ls_rs.next()){
            obj_result=ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal){
            	obj_result=new Double(((BigDecimal)obj_result).doubleValue());
            }
            else{
                if (obj_result instanceof Timestamp){
                    obj_result=new Date(((Timestamp)obj_result).getTime());
                }
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

  /**
   * Obtains maximum value for records from the table filtered by specified criteria
   * @param _connection Connection used for the operation
   * @param _where String with SQL sentence WHERE clausule for filtering
   * @param _columnName Name of the column you want to aggregate
   * @return Object with the aggregation result
   */
    public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

  /**
   * Obtains minimum value for records from the table filtered by specified criteria
   * @param _connection Connection used for the operation
   * @param _where String with SQL sentence WHERE clausule for filtering
   * @param _columnName Name of the column you want to aggregate
   * @return Object with the aggregation result
   */
    public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Updates the primary key field with the next value from a sequence. The connection isn't closed.
   * @param _connection Connection used for the operation
     * @throws SQLException if an database problem appears
     */
    public void newId (final Connection _connection) throws SQLException{
        ResultSet rs = null;
        Statement st = null;
        try{
            st = _connection.createStatement();
            rs=st.executeQuery("SELECT CENCMB_SEQ_PERIOD_FUEL_VIG.NEXTVAL FROM DUAL");
            if (rs.next()){
                setIdPeriodFuelVig(rs.getLong(1));
            }
            rs.close();
        }
        finally{
            if (st!=null){
                st.close();
            }
        }
    }

    /**
     * Updates the primary key field with the next value from a sequence. The connection is retrieved internally
     * through the Pool.getInstance method.
     * @throws SQLException if an database problem appears
     */
    public void newId () throws SQLException{
        Pool refPool=Pool.getInstance();
        Connection conn=null;
        try{
            conn=refPool.getConnection();
            newId(conn);
        }
        finally{
            if (conn!=null){
                refPool.freeConnection(conn);
            }
        }
    }

  /**
   * Iterator loading one CencmbPeriodFuelVig per row of a ResultSet.
   */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(final ResultSet _rs) throws SQLException {
            rs=_rs;
            ne=rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return ne;
	    }

        @Override
        public Object next() throws SQLException {
            if (hasNext()){
                final CencmbPeriodFuelVig myCencmbPeriodFuelVig=new CencmbPeriodFuelVig();
                myCencmbPeriodFuelVig.loadResultSet(rs);
                ne=rs.next();
                return myCencmbPeriodFuelVig;
            }
            else{
                throw new NoSuchElementException();
            }
        }

        @Override
        public void close() throws SQLException {
            // The statement must be obtained before the ResultSet is closed
            final Statement statement=rs.getStatement();
            rs.close();
            statement.close();
        }
    }

}
