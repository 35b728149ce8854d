package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

/**
 * @assoc 1..1 - 1..n isf.db.Pool
 */
public class CenmamWasVehicleNode
{
  private static final String SQL_INSERT_ALL="INSERT INTO CENMAM_WAS_VEHICLE_NODE"+
    "(ID_W_VEHICLE_NODE,ID_W_VEHICLE,ID_NODE,ACTIVE,CREATE_DATE,UPDATE_DATE,"+
    "UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES"+
    "(?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE="DELETE FROM CENMAM_WAS_VEHICLE_NODE"+
    " WHERE ID_W_VEHICLE_NODE=? AND"+
    " OPTIMIST_LOCK=?";
  private static final String SQL_READ="SELECT * FROM CENMAM_WAS_VEHICLE_NODE"+
    " WHERE ID_W_VEHICLE_NODE=?";

  //Data access methods
  //ID_W_VEHICLE_NODE, column 1
  private long idWVehicleNode;
  private boolean idWVehicleNodeNull;
  private boolean idWVehicleNodeModified;
  public long getIdWVehicleNode()
  {
    return this.idWVehicleNode;
  }

  public void setIdWVehicleNode(long _idWVehicleNode)
  {
    this.idWVehicleNode=_idWVehicleNode;
    idWVehicleNodeModified=true;
    idWVehicleNodeNull=false;
  }

  public void setNullIdWVehicleNode()
  {
    this.idWVehicleNode=0;
    idWVehicleNodeModified=true;
    idWVehicleNodeNull=true;
  }

  public static double sumIdWVehicleNode(Connection _connection,String _where)
   throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_W_VEHICLE_NODE");
  }

  public boolean isNullIdWVehicleNode()
  {
    return idWVehicleNodeNull;
  }

  //ID_W_VEHICLE, column 2
  private long idWVehicle;
  private boolean idWVehicleNull;
  private boolean idWVehicleModified;
  public long getIdWVehicle()
  {
    return this.idWVehicle;
  }

  public void setIdWVehicle(long _idWVehicle)
  {
    this.idWVehicle=_idWVehicle;
    idWVehicleModified=true;
    idWVehicleNull=false;
  }

  public void setNullIdWVehicle()
  {
    this.idWVehicle=0;
    idWVehicleModified=true;
    idWVehicleNull=true;
  }

  public static double sumIdWVehicle(Connection _connection,String _where)
   throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_W_VEHICLE");
  }

  public boolean isNullIdWVehicle()
  {
    return idWVehicleNull;
  }

  //ID_NODE, column 3
  private String idNode;
  private boolean idNodeNull;
  private boolean idNodeModified;
  public String getIdNode()
  {
    if(null==this.idNode)
    {
      return "";
    }
    if(this.idNode.equals("null"))
    {
      return "";
    }
    return this.idNode;
  }

  public void setIdNode(String _idNode)
  {
    this.idNode=_idNode;
    idNodeModified=true;
    idNodeNull=(idNode==null);
  }

  public void setNullIdNode()
  {
    this.idNode=null;
    idNodeModified=true;
    idNodeNull=true;
  }

  public boolean isNullIdNode()
  {
    return idNodeNull;
  }

  //ACTIVE, column 4
  private boolean active;
  private boolean activeNull;
  private boolean activeModified;
  public boolean getActive()
  {
    return this.active;
  }

  public void setActive(boolean _active)
  {
    this.active=_active;
    activeModified=true;
    activeNull=false;
  }

  public void setNullActive()
  {
    this.active=false;
    activeModified=true;
    activeNull=true;
  }

  public static double sumActive(Connection _connection,String _where)
   throws SQLException
  {
    return sumByCriteria(_connection,_where,"ACTIVE");
  }

  public boolean isNullActive()
  {
    return activeNull;
  }

  //CREATE_DATE, column 5
  private Date createDate;
  private boolean createDateNull;
  private boolean createDateModified;
  public Date getCreateDate()
  {
    return this.createDate;
  }

  public void setCreateDate(Date _createDate)
  {
    this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified=true;
    createDateNull=(createDate==null);
  }

  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate=_createDate;
    createDateModified=true;
    createDateNull=(createDate==null);
  }

  public void setNullCreateDate()
  {
    this.createDate=null;
    createDateModified=true;
    createDateNull=true;
  }

  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  //UPDATE_DATE, column 6
  private Date updateDate;
  private boolean updateDateNull;
  private boolean updateDateModified;
  public Date getUpdateDate()
  {
    return this.updateDate;
  }

  public void setUpdateDate(Date _updateDate)
  {
    this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified=true;
    updateDateNull=(updateDate==null);
  }

  public void setUpdateDateExtended(Date _updateDate)
  {
    this.updateDate=_updateDate;
    updateDateModified=true;
    updateDateNull=(updateDate==null);
  }

  public void setNullUpdateDate()
  {
    this.updateDate=null;
    updateDateModified=true;
    updateDateNull=true;
  }

  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  //UPDATE_USER, column 7
  private String updateUser;
  private boolean updateUserNull;
  private boolean updateUserModified;
  public String getUpdateUser()
  {
    if(null==this.updateUser)
    {
      return "";
    }
    if(this.updateUser.equals("null"))
    {
      return "";
    }
    return this.updateUser;
  }

  public void setUpdateUser(String _updateUser)
  {
    this.updateUser=_updateUser;
    updateUserModified=true;
    updateUserNull=(updateUser==null);
  }

  public void setNullUpdateUser()
  {
    this.updateUser=null;
    updateUserModified=true;
    updateUserNull=true;
  }

  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  //UPDATE_PROGRAM, column 8
  private String updateProgram;
  private boolean updateProgramNull;
  private boolean updateProgramModified;
  public String getUpdateProgram()
  {
    if(null==this.updateProgram)
    {
      return "";
    }
    if(this.updateProgram.equals("null"))
    {
      return "";
    }
    return this.updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram=_updateProgram;
    updateProgramModified=true;
    updateProgramNull=(updateProgram==null);
  }

  public void setNullUpdateProgram()
  {
    this.updateProgram=null;
    updateProgramModified=true;
    updateProgramNull=true;
  }

  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  //OPTIMIST_LOCK, column 9
  private long optimistLock;
  private boolean optimistLockNull;
  private boolean optimistLockModified;
  public long getOptimistLock()
  {
    return this.optimistLock;
  }

  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock=_optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }

  public void setNullOptimistLock()
  {
    this.optimistLock=0;
    optimistLockModified=true;
    optimistLockNull=true;
  }

  public static double sumOptimistLock(Connection _connection,String _where)
   throws SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * Sets the bean properties to the null values.
   */
  public CenmamWasVehicleNode()
  {
    //ID_W_VEHICLE_NODE, column 1
    idWVehicleNodeNull=true;
    idWVehicleNodeModified=false;

    //ID_W_VEHICLE, column 2
    idWVehicleNull=true;
    idWVehicleModified=false;

    //ID_NODE, column 3
    idNodeNull=true;
    idNodeModified=false;

    //ACTIVE, column 4
    activeNull=true;
    activeModified=false;

    //CREATE_DATE, column 5
    createDateNull=true;
    createDateModified=false;

    //UPDATE_DATE, column 6
    updateDateNull=true;
    updateDateModified=false;

    //UPDATE_USER, column 7
    updateUserNull=true;
    updateUserModified=false;

    //UPDATE_PROGRAM, column 8
    updateProgramNull=true;
    updateProgramModified=false;

    //OPTIMIST_LOCK, column 9
    optimistLockNull=true;
    optimistLockModified=false;

  }

  /**
   * Creates a copy of this persistent object.
   * @return A copy of this persistent object.
   */
  public CenmamWasVehicleNode copy()
  {
    CenmamWasVehicleNode newObj=new CenmamWasVehicleNode();
    //ID_W_VEHICLE_NODE, column 1
    if(idWVehicleNodeNull)
    {
      newObj.setNullIdWVehicleNode();
    }
    else
    {
      newObj.setIdWVehicleNode(getIdWVehicleNode());
    }

    //ID_W_VEHICLE, column 2
    if(idWVehicleNull)
    {
      newObj.setNullIdWVehicle();
    }
    else
    {
      newObj.setIdWVehicle(getIdWVehicle());
    }

    //ID_NODE, column 3
    if(idNodeNull)
    {
      newObj.setNullIdNode();
    }
    else
    {
      newObj.setIdNode(getIdNode());
    }

    //ACTIVE, column 4
    if(activeNull)
    {
      newObj.setNullActive();
    }
    else
    {
      newObj.setActive(getActive());
    }

    //CREATE_DATE, column 5
    if(createDateNull)
    {
      newObj.setNullCreateDate();
    }
    else
    {
      newObj.setCreateDate(getCreateDate());
    }

    //UPDATE_DATE, column 6
    if(updateDateNull)
    {
      newObj.setNullUpdateDate();
    }
    else
    {
      newObj.setUpdateDate(getUpdateDate());
    }

    //UPDATE_USER, column 7
    if(updateUserNull)
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser(getUpdateUser());
    }

    //UPDATE_PROGRAM, column 8
    if(updateProgramNull)
    {
      newObj.setNullUpdateProgram();
    }
    else
    {
      newObj.setUpdateProgram(getUpdateProgram());
    }

    //OPTIMIST_LOCK, column 9
    if(optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }

    return newObj;
  }

  /**
   * Inserts the modified bean properties into the database and sets a new
   * optimistLock number.
   * @param _connection  Connection reference with the database.
   * @return <code>true</code> once the row has been inserted.
   */
  public boolean insert(Connection _connection)
   throws SQLException
  {
    StringBuffer strColumns=new StringBuffer(129);
    StringBuffer strValues=new StringBuffer(27);
    char cFirstTime=' ';

    //ID_W_VEHICLE_NODE, column 1

    if(idWVehicleNodeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_W_VEHICLE_NODE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    //ID_W_VEHICLE, column 2

    if(idWVehicleModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_W_VEHICLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    //ID_NODE, column 3

    if(idNodeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_NODE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    //ACTIVE, column 4

    if(activeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ACTIVE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    //CREATE_DATE, column 5

    if(createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    //UPDATE_DATE, column 6

    if(updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    //UPDATE_USER, column 7

    if(updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    //UPDATE_PROGRAM, column 8

    if(updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    //OPTIMIST_LOCK, column 9
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';

    StringBuffer strSentence=new StringBuffer(47+strColumns.length()+
      strValues.length());
    strSentence.append("INSERT INTO CENMAM_WAS_VEHICLE_NODE(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps=null;
    int iIndex=1;
    try
    {
      ps=_connection.prepareStatement(strSentence.toString());

      //ID_W_VEHICLE_NODE, column 1
      if(idWVehicleNodeModified)
      {
        if(idWVehicleNodeNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idWVehicleNode);
        }
        iIndex++;
      }

      //ID_W_VEHICLE, column 2
      if(idWVehicleModified)
      {
        if(idWVehicleNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idWVehicle);
        }
        iIndex++;
      }

      //ID_NODE, column 3
      if(idNodeModified)
      {
        if(idNodeNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,idNode);
        }
        iIndex++;
      }

      //ACTIVE, column 4
      if(activeModified)
      {
        if(activeNull)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          if(active)
          {
            ps.setInt(iIndex,1);
          }
          else
          {
            ps.setInt(iIndex,0);
          }
        }
        iIndex++;
      }

      //CREATE_DATE, column 5
      if(createDateModified)
      {
        if(createDateNull)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }

      //UPDATE_DATE, column 6
      if(updateDateModified)
      {
        if(updateDateNull)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }

      //UPDATE_USER, column 7
      if(updateUserModified)
      {
        if(updateUserNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateUser);
        }
        iIndex++;
      }

      //UPDATE_PROGRAM, column 8
      if(updateProgramModified)
      {
        if(updateProgramNull)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateProgram);
        }
        iIndex++;
      }

      //OPTIMIST_LOCK, column 9
      ps.setLong(iIndex,1);
      setOptimistLock(1);

      ps.executeUpdate();

    }
    finally
    {
      if(ps!=null)
      {
        ps.close();
      }
    }
    return true;

  }

  /**
   * Inserts ALL the bean properties into the database and sets a new
   * optimistLock number.
   * @param _connection  Connection reference with the database.
   * @return <code>true</code> once the row has been inserted.
   */
  public boolean insertAll(Connection _connection)
   throws SQLException
  {
    PreparedStatement ps=null;
    int iIndex=1;
    try
    {
      ps=_connection.prepareStatement(SQL_INSERT_ALL);

      //ID_W_VEHICLE_NODE, column 1
      if(idWVehicleNodeNull)
      {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idWVehicleNode);
      }
      iIndex++;

      //ID_W_VEHICLE, column 2
      if(idWVehicleNull)
      {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idWVehicle);
      }
      iIndex++;

      //ID_NODE, column 3
      if(idNodeNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,idNode);
      }
      iIndex++;

      //ACTIVE, column 4
      if(activeNull)
      {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setInt(iIndex,(active?1:0));
      }
      iIndex++;

      //CREATE_DATE, column 5
      if(createDateNull)
      {
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
      }
      iIndex++;

      //UPDATE_DATE, column 6
      if(updateDateNull)
      {
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
      }
      iIndex++;

      //UPDATE_USER, column 7
      if(updateUserNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,updateUser);
      }
      iIndex++;

      //UPDATE_PROGRAM, column 8
      if(updateProgramNull)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,updateProgram);
      }
      iIndex++;

      //OPTIMIST_LOCK, column 9
      ps.setLong(iIndex,1);
      setOptimistLock(1);

      ps.executeUpdate();

    }
    finally
    {
      if(ps!=null)
      {
        ps.close();
      }
    }
    return true;

  }

  /**
   * Updates only the modified properties of the bean, using the primary key
   * as criteria in the database and verifying the current value of the
   * OPTIMIST_LOCK, sets a new value to the OPTIMIST_LOCK.
   * @param _connection  Connection reference with the database.
   * @return <code>true</code> if no exception was thrown.
   * @exception GcgcCorruptedRegisterException Thrown when the register was
   * already updated or deleted by another user in the database.
   */
  public boolean update(Connection _connection)
   throws SQLException,GcgcCorruptedRegisterException
  {
    StringBuffer strSet=new StringBuffer(147);
    char cFirstTime=' ';
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock=1;

    //ID_W_VEHICLE_NODE, column 1
    if(idWVehicleNodeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_W_VEHICLE_NODE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    //ID_W_VEHICLE, column 2
    if(idWVehicleModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_W_VEHICLE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    //ID_NODE, column 3
    if(idNodeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_NODE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    //ACTIVE, column 4
    if(activeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ACTIVE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    //CREATE_DATE, column 5
    if(createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    //UPDATE_DATE, column 6
    if(updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    //UPDATE_USER, column 7
    if(updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    //UPDATE_PROGRAM, column 8
    if(updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    //OPTIMIST_LOCK, column 9
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    //The OPTIMIST_LOCK column always has to be updated

    if(hasColumnToUpdate)
    {
      StringBuffer strSentence=new StringBuffer(81+strSet.length());
      strSentence.append("UPDATE CENMAM_WAS_VEHICLE_NODE SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_W_VEHICLE_NODE=? AND OPTIMIST_LOCK=?");

      PreparedStatement ps=null;
      int iIndex=1;
      try
      {
        ps=_connection.prepareStatement(strSentence.toString());

        //ID_W_VEHICLE_NODE, column 1
        if(idWVehicleNodeModified)
        {
          if(idWVehicleNodeNull)
          {
            ps.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            ps.setLong(iIndex,idWVehicleNode);
          }
          iIndex++;
        }

        //ID_W_VEHICLE, column 2
        if(idWVehicleModified)
        {
          if(idWVehicleNull)
          {
            ps.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            ps.setLong(iIndex,idWVehicle);
          }
          iIndex++;
        }

        //ID_NODE, column 3
        if(idNodeModified)
        {
          if(idNodeNull)
          {
            ps.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            ps.setString(iIndex,idNode);
          }
          iIndex++;
        }

        //ACTIVE, column 4
        if(activeModified)
        {
          if(activeNull)
          {
            ps.setNull(iIndex,Types.NUMERIC);
          }
          else
          {
            if(active)
            {
              ps.setInt(iIndex,1);
            }
            else
            {
              ps.setInt(iIndex,0);
            }
          }
          iIndex++;
        }

        //CREATE_DATE, column 5
        if(createDateModified)
        {
          if(createDateNull)
          {
            ps.setNull(iIndex,Types.DATE);
          }
          else
          {
            ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }

        //UPDATE_DATE, column 6
        if(updateDateModified)
        {
          if(updateDateNull)
          {
            ps.setNull(iIndex,Types.DATE);
          }
          else
          {
            ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }

        //UPDATE_USER, column 7
        if(updateUserModified)
        {
          if(updateUserNull)
          {
            ps.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            ps.setString(iIndex,updateUser);
          }
          iIndex++;
        }

        //UPDATE_PROGRAM, column 8
        if(updateProgramModified)
        {
          if(updateProgramNull)
          {
            ps.setNull(iIndex,Types.VARCHAR);
          }
          else
          {
            ps.setString(iIndex,updateProgram);
          }
          iIndex++;
        }

        //OPTIMIST_LOCK, column 9
        if(optimistLock<99)
        {
          lNextOptimistLock=optimistLock+1;
        }
        else
        {
          lNextOptimistLock=1;
        }
        ps.setLong(iIndex,lNextOptimistLock);
        iIndex++;

        //Criteria in the WHERE clause
        //ID_W_VEHICLE_NODE, column 1
        ps.setLong(iIndex,idWVehicleNode);
        iIndex++;

        //OPTIMIST_LOCK, column 9
        ps.setLong(iIndex,optimistLock);

        int i=ps.executeUpdate();
        if(i==0)
        {
          throw new GcgcCorruptedRegisterException(
            "No rows updated in table CENMAM_WAS_VEHICLE_NODE");
        }
      }
      finally
      {
        if(ps!=null)
        {
          ps.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
    }

    return true;

  }

  /**
   * Deletes the bean from the database using the primary key and the current
   * OPTIMIST_LOCK value as criteria.
   * @param _connection  Connection reference with the database.
   * @return <code>true</code> if no exception was thrown.
   * @exception GcgcCorruptedRegisterException Thrown when the register was
   * already updated or deleted by another user in the database.
   */
  public boolean delete(Connection _connection)
   throws SQLException,GcgcCorruptedRegisterException
  {
    PreparedStatement ps=null;
    int iIndex=1;
    try
    {
      ps=_connection.prepareStatement(SQL_DELETE);

      //ID_W_VEHICLE_NODE, column 1
      ps.setLong(iIndex,idWVehicleNode);
      iIndex++;

      //OPTIMIST_LOCK, column 9
      ps.setLong(iIndex,optimistLock);

      int i=ps.executeUpdate();
      if(i==0)
      {
        throw new GcgcCorruptedRegisterException(
          "No rows updated in table CENMAM_WAS_VEHICLE_NODE");
      }

    }
    finally
    {
      if(ps!=null)
      {
        ps.close();
      }
    }
    return true;

  }

  /**
   * Reads from the database the row where
   * IdWVehicleNode corresponds to the parameter received and returns a
   * CenmamWasVehicleNode object.
   * @param _connection  Connection reference with the database.
   * @param _idWVehicleNode Primary key of the record.
   * @return CenmamWasVehicleNode object with values for this primary key if
   * found; <code>null</code> otherwise.
   */
  public static CenmamWasVehicleNode read(Connection _connection,
                                     long _idWVehicleNode)
    throws SQLException
  {
    CenmamWasVehicleNode refCenmamWasVehicleNode=new CenmamWasVehicleNode();
    PreparedStatement ps=null;
    int iIndex=1;
    ps=_connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idWVehicleNode);
    iIndex++;
    ResultSet rs=ps.executeQuery();
    if(rs.next())
    {
      refCenmamWasVehicleNode.loadResultSet(rs);
    }
    else
    {
      refCenmamWasVehicleNode=null;
    }
    ps.close();
    return refCenmamWasVehicleNode;
  }

 /**
  * Loads the current row of the result set into the bean properties.
  */
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    //ID_W_VEHICLE_NODE, column 1
    this.idWVehicleNode=_rs.getLong("ID_W_VEHICLE_NODE");
    this.idWVehicleNodeNull=_rs.wasNull();

    //ID_W_VEHICLE, column 2
    this.idWVehicle=_rs.getLong("ID_W_VEHICLE");
    this.idWVehicleNull=_rs.wasNull();

    //ID_NODE, column 3
    this.idNode=_rs.getString("ID_NODE");
    this.idNodeNull=_rs.wasNull();

    //ACTIVE, column 4
    this.active=_rs.getBoolean("ACTIVE");
    this.activeNull=_rs.wasNull();

    //CREATE_DATE, column 5
    if(null!=_rs.getDate("CREATE_DATE"))
    {
      this.createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      this.createDate=null;
    }
    this.createDateNull=_rs.wasNull();

    //UPDATE_DATE, column 6
    if(null!=_rs.getDate("UPDATE_DATE"))
    {
      this.updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      this.updateDate=null;
    }
    this.updateDateNull=_rs.wasNull();

    //UPDATE_USER, column 7
    this.updateUser=_rs.getString("UPDATE_USER");
    this.updateUserNull=_rs.wasNull();

    //UPDATE_PROGRAM, column 8
    this.updateProgram=_rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull=_rs.wasNull();

    //OPTIMIST_LOCK, column 9
    this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull=_rs.wasNull();

  }

  /**
   * Reads records of the CENMAM_WAS_VEHICLE_NODE table
   * verifying the criteria received as a parameter and sorts
   * the results according to the sort criterion received.
   * @param _connection Connection reference with the database.
   * @param _where SQL WHERE sentence without the WHERE keyword.
   * @param _sort SQL sort criterion without the ORDER BY keywords.
   * @return java.util.Vector list of CenmamWasVehicleNode objects
   * @exception SQLException.
   */
  public static Vector search(Connection _connection,
                              String _where,
                              String _sort)
    throws SQLException
  {
    String query="SELECT * FROM CENMAM_WAS_VEHICLE_NODE ";
    if((_where!=null)&&(_where.trim().length()>0))
    {
      query=query+"WHERE "+_where+" ";
    }
    if((_sort!=null)&&(_sort.trim().length()>0))
    {
      query=query+" ORDER BY "+_sort+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCenmamWasVehicleNodees=new Vector();
    while(ls_rs.next())
    {
      CenmamWasVehicleNode myCenmamWasVehicleNode=
        new CenmamWasVehicleNode();
      myCenmamWasVehicleNode.loadResultSet(ls_rs);
      myCenmamWasVehicleNodees.addElement(myCenmamWasVehicleNode);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmamWasVehicleNodees;
  }

  /**
   * Counts the number of records in the CENMAM_WAS_VEHICLE_NODE table that meet
   * the criteria received.
   * @param _connection Connection Reference to an object from the
   * java.sql.Connection package.
   * @param _where SQL-WHERE clause without the WHERE keyword.
   * @return Long with the number of records found.
   */
  public static long countByCriteria(Connection _connection,String _where)
    throws SQLException
  {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_VEHICLE_NODE ";
    if((_where!=null)&&(_where.trim().length()>0))
    {
      query=query+"WHERE "+_where+" ";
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
   * Carries out a sum of the column received as a parameter, which tallies the
   * values in the numeric column
   * CENMAM_WAS_VEHICLE_NODE that meet the criteria received. If the query
   * does not find records, it returns <code>0</code>.
   * @param _connection Connection Reference to an object from the java.sql
   * package.Connection.
   * @param _where Where clause without the WHERE keyword.
   * @param _columnName Name of the column in which the function is to be
   * performed
   * @return A java.lang.double.
   */
  private static double sumByCriteria(Connection _connection,String _where,
    String _columnName)
    throws SQLException
  {
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_WAS_VEHICLE_NODE ";
    if((_where!=null)&&(_where.trim().length()>0))
    {
      query=query+"WHERE "+_where+" ";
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
   * Carries out a function (such as MAX or MIN) over the column received as
   * a parameter, which applies to the records in the table
   * CENMAM_WAS_VEHICLE_NODE that meet the criteria received.
   * @param _connection Connection Reference to an object from the java.sql
   * @param _where Where clause without the WHERE keyword.
   * @param _columnName Name of the column in which the function is to be
   * performed.
   * @param _function SQL function to be performed.
   * @return A java.lang.Object based on the object type returned by the database
   * query.
   */
  private static Object functionByCriteria(Connection _connection,
    String _where, String _columnName, String _function)
    throws SQLException
  {
    String query="SELECT "+_function+"("+_columnName+
    ") AS CALCULATION FROM CENMAM_WAS_VEHICLE_NODE ";
    if((_where!=null)&&(_where.trim().length()>0))
    {
      query=query+"WHERE "+_where+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;
    if(ls_rs.next())
    {
      obj_result=ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal)
      {
        obj_result=new Double(((BigDecimal) obj_result).doubleValue());
      }
      else if(obj_result instanceof Timestamp)
      {
        obj_result=new Date(((Timestamp) obj_result).getTime());
      }

    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection,String _where,
    String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }


  public static Object minByCriteria(Connection _connection,String _where,
    String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

 /**
  * Sets a new key for the bean from Oracle's
  * CENMAM_SEQ_WAS_VEHICLE_NODE sequence, using the given connection.
  */
  public void newId(Connection _connection)
    throws SQLException
  {
    Connection conn=null;
    ResultSet rs=null;
    Statement st=null;
    try
    {
      st=_connection.createStatement();
      rs=st.executeQuery("SELECT CENMAM_SEQ_WAS_VEHICLE_NODE.NEXTVAL FROM DUAL");
      if(rs.next())
      {
        setIdWVehicleNode(rs.getLong(1));
      }
      rs.close();
    }
    finally
    {
      if(st!=null)
      {
        st.close();
      }
    }
  }

 /**
  * Sets a new ID for the bean from Oracle's
  * CENMAM_SEQ_WAS_VEHICLE_NODE sequence.
  */
  public void newId()
    throws SQLException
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
      if(conn!=null)
      {
        refPool.freeConnection(conn);
      }
    }
  }


}
