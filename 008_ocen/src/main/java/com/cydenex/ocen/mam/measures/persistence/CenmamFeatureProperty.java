package com.cydenex.ocen.mam.measures.persistence;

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

public class CenmamFeatureProperty
{

    private long idFeatureProperty;
    private boolean idFeaturePropertyNull = true;
    private boolean idFeaturePropertyModified = false;

    private long idValueProperty;
    private boolean idValuePropertyNull = true;
    private boolean idValuePropertyModified = false;

    private String valueParam;
    private boolean valueParamNull = true;
    private boolean valueParamModified = false;

    private String idTypeFeature;
    private boolean idTypeFeatureNull = true;
    private boolean idTypeFeatureModified = false;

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

    private long node;
    private boolean nodeNull = true;
    private boolean nodeModified = false;

    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAM_FEATURE_PROPERTY(ID_FEATURE_PROPERTY,ID_VALUE_PROPERTY,VALUE_PARAM,ID_TYPE_FEATURE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,NODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE =
        "DELETE FROM CENMAM_FEATURE_PROPERTY WHERE ID_FEATURE_PROPERTY=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ =
        "SELECT * FROM CENMAM_FEATURE_PROPERTY WHERE ID_FEATURE_PROPERTY=?";

    /**
    *    Getter for property idFeatureProperty.
    *    - - -
    *    @return Value of property idFeatureProperty.
    */
    public long getIdFeatureProperty()
    {
        return(this.idFeatureProperty);
    }

    /**
    *    Setter for property idFeatureProperty.
    *    - - -
    *    @param  _idFeatureProperty New value or property.
    */
    public void setIdFeatureProperty(long _idFeatureProperty)
    {
        this.idFeatureProperty = _idFeatureProperty;
        this.idFeaturePropertyModified = true;
        this.idFeaturePropertyNull = false;
    }

    /**
    *    Sets the property ID_FEATURE_PROPERTY as null.
    */
    public void setNullIdFeatureProperty()
    {
        this.idFeatureProperty = 0;
        this.idFeaturePropertyModified = true;
        this.idFeaturePropertyNull = true;
    }

    /**
    * Sums the values of the attribute idFeatureProperty for all records selected by the condition.
    * If _where is null, then the whole table will be consulted
    *
    * @param  _connection Connection to the database
    * @param  _where Condition that must meet to select the records that will be
    *         summed. This string must not have the "WHERE" phrase, it only must
    *         have the condition "ex: NAME LIKE `A%' AND LASTNAME LIKE 'B%'".
            *         To obtain all records of the table, set this parameter to null.
    * @return The sum of the idFeatureProperty for all the records that achieve the condition.
    * @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static public double sumIdFeatureProperty(Connection _connection, String _where) throws SQLException
    {
        return(CenmamFeatureProperty.sumByCriteria(_connection, _where, "ID_FEATURE_PROPERTY"));
    }

    /**
    *    If true, the field ID_FEATURE_PROPERTY has does not have any data.
    *    - - -
    *    @return True if the idFeatureProperty property is null, false otherwise.
    */
    public boolean isNullIdFeatureProperty()
    {
        return(this.idFeaturePropertyNull);
    }

    /**
    *    Getter for property idValueProperty.
    *    - - -
    *    @return Value of property idValueProperty.
    */
    public long getIdValueProperty()
    {
        return(this.idValueProperty);
    }

    /**
    *    Setter for property idValueProperty.
    *    - - -
    *    @param  _idValueProperty New value or property.
    */
    public void setIdValueProperty(long _idValueProperty)
    {
        this.idValueProperty = _idValueProperty;
        this.idValuePropertyModified = true;
        this.idValuePropertyNull = false;
    }

    /**
    *    Sets the property ID_VALUE_PROPERTY as null.
    */
    public void setNullIdValueProperty()
    {
        this.idValueProperty = 0;
        this.idValuePropertyModified = true;
        this.idValuePropertyNull = true;
    }

    /**
    * Sums the values of the attribute idValueProperty for all records selected by the condition.
    * If _where is null, then the whole table will be consulted
    *
    * @param  _connection Connection to the database
    * @param  _where Condition that must meet to select the records that will be
    *         summed. This string must not have the "WHERE" phrase, it only must
    *         have the condition "ex: NAME LIKE `A%' AND LASTNAME LIKE 'B%'".
            *         To obtain all records of the table, set this parameter to null.
    * @return The sum of the idValueProperty for all the records that achieve the condition.
    * @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static public double sumIdValueProperty(Connection _connection, String _where) throws SQLException
    {
        return(CenmamFeatureProperty.sumByCriteria(_connection, _where, "ID_VALUE_PROPERTY"));
    }

    /**
    *    If true, the field ID_VALUE_PROPERTY has does not have any data.
    *    - - -
    *    @return True if the idValueProperty property is null, false otherwise.
    */
    public boolean isNullIdValueProperty()
    {
        return(this.idValuePropertyNull);
    }

    /**
    *    Getter for property valueParam.
    *    - - -
    *    @return Value of property valueParam.
    */
    public String getValueParam()
    {
        if(this.valueParam == null)
        {
            return("");
        }
        if(this.valueParam.equals("null"))
        {
            return("");
        }
        return(this.valueParam);
    }

    /**
    *    Setter for property valueParam.
    *    - - -
    *    @param  _valueParam New value or property.
    */
    public void setValueParam(String _valueParam)
    {
        this.valueParam = _valueParam;
        this.valueParamModified = true;
        this.valueParamNull = (this.valueParam == null);
    }

    /**
    *    Sets the property VALUE_PARAM as null.
    */
    public void setNullValueParam()
    {
        this.valueParam = null;
        this.valueParamModified = true;
        this.valueParamNull = true;
    }

    /**
    *    If true, the field VALUE_PARAM has does not have any data.
    *    - - -
    *    @return True if the valueParam property is null, false otherwise.
    */
    public boolean isNullValueParam()
    {
        return(this.valueParamNull);
    }

    /**
    *    Getter for property idTypeFeature.
    *    - - -
    *    @return Value of property idTypeFeature.
    */
    public String getIdTypeFeature()
    {
        if(this.idTypeFeature == null)
        {
            return("");
        }
        if(this.idTypeFeature.equals("null"))
        {
            return("");
        }
        return(this.idTypeFeature);
    }

    /**
    *    Setter for property idTypeFeature.
    *    - - -
    *    @param  _idTypeFeature New value or property.
    */
    public void setIdTypeFeature(String _idTypeFeature)
    {
        this.idTypeFeature = _idTypeFeature;
        this.idTypeFeatureModified = true;
        this.idTypeFeatureNull = (this.idTypeFeature == null);
    }

    /**
    *    Sets the property ID_TYPE_FEATURE as null.
    */
    public void setNullIdTypeFeature()
    {
        this.idTypeFeature = null;
        this.idTypeFeatureModified = true;
        this.idTypeFeatureNull = true;
    }

    /**
    *    If true, the field ID_TYPE_FEATURE has does not have any data.
    *    - - -
    *    @return True if the idTypeFeature property is null, false otherwise.
    */
    public boolean isNullIdTypeFeature()
    {
        return(this.idTypeFeatureNull);
    }

    /**
    *    Getter for property create_date.
    *    - - -
    *    @return Value of property create_date.
    */
    public Date getCreateDate()
    {
        return(this.createDate);
    }

    /**
    *    Setter for property create_date.
    *    This method takes the date without hours, minutes, seconds or milliseconds.
    *    If you want to set these data, use setCreateDateExtended()
    *    - - -
    *    @param  _createDate New value or property.
    */
    public void setCreateDate(Date _createDate)
    {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
    *    Setter for property create_date including the hours, minutes, seconds.
    *
    *    - - -
    *    @param  _createDate New value or property.
    */
    public void setCreateDateExtended(Date _createDate)
    {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
    *    Sets the property CREATE_DATE as null.
    */
    public void setNullCreateDate()
    {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    /**
    *    If true, the field CREATE_DATE has does not have any data.
    *    - - -
    *    @return True if the createDate property is null, false otherwise.
    */
    public boolean isNullCreateDate()
    {
        return(this.createDateNull);
    }

    /**
    *    Getter for property update_date.
    *    - - -
    *    @return Value of property update_date.
    */
    public Date getUpdateDate()
    {
        return(this.updateDate);
    }

    /**
    *    Setter for property update_date.
    *    This method takes the date without hours, minutes, seconds or milliseconds.
    *    If you want to set these data, use setUpdateDateExtended()
    *    - - -
    *    @param  _updateDate New value or property.
    */
    public void setUpdateDate(Date _updateDate)
    {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
    *    Setter for property update_date including the hours, minutes, seconds.
    *
    *    - - -
    *    @param  _updateDate New value or property.
    */
    public void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
    *    Sets the property UPDATE_DATE as null.
    */
    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    /**
    *    If true, the field UPDATE_DATE has does not have any data.
    *    - - -
    *    @return True if the updateDate property is null, false otherwise.
    */
    public boolean isNullUpdateDate()
    {
        return(this.updateDateNull);
    }

    /**
    *    Getter for property updateUser.
    *    - - -
    *    @return Value of property updateUser.
    */
    public String getUpdateUser()
    {
        if(this.updateUser == null)
        {
            return("");
        }
        if(this.updateUser.equals("null"))
        {
            return("");
        }
        return(this.updateUser);
    }

    /**
    *    Setter for property updateUser.
    *    - - -
    *    @param  _updateUser New value or property.
    */
    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    /**
    *    Sets the property UPDATE_USER as null.
    */
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
    *    If true, the field UPDATE_USER has does not have any data.
    *    - - -
    *    @return True if the updateUser property is null, false otherwise.
    */
    public boolean isNullUpdateUser()
    {
        return(this.updateUserNull);
    }

    /**
    *    Getter for property updateProgram.
    *    - - -
    *    @return Value of property updateProgram.
    */
    public String getUpdateProgram()
    {
        if(this.updateProgram == null)
        {
            return("");
        }
        if(this.updateProgram.equals("null"))
        {
            return("");
        }
        return(this.updateProgram);
    }

    /**
    *    Setter for property updateProgram.
    *    - - -
    *    @param  _updateProgram New value or property.
    */
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    /**
    *    Sets the property UPDATE_PROGRAM as null.
    */
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    /**
    *    If true, the field UPDATE_PROGRAM has does not have any data.
    *    - - -
    *    @return True if the updateProgram property is null, false otherwise.
    */
    public boolean isNullUpdateProgram()
    {
        return(this.updateProgramNull);
    }

    /**
    *    Getter for property optimistLock.
    *    - - -
    *    @return Value of property optimistLock.
    */
    public long getOptimistLock()
    {
        return(this.optimistLock);
    }

    /**
    *    Setter for property optimistLock.
    *    - - -
    *    @param  _optimistLock New value or property.
    */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
    *    Sets the property OPTIMIST_LOCK as null.
    */
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
    * Sums the values of the attribute optimistLock for all records selected by the condition.
    * If _where is null, then the whole table will be consulted
    *
    * @param  _connection Connection to the database
    * @param  _where Condition that must meet to select the records that will be
    *         summed. This string must not have the "WHERE" phrase, it only must
    *         have the condition "ex: NAME LIKE `A%' AND LASTNAME LIKE 'B%'".
            *         To obtain all records of the table, set this parameter to null.
    * @return The sum of the optimistLock for all the records that achieve the condition.
    * @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static public double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return(CenmamFeatureProperty.sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
    }

    /**
    *    If true, the field OPTIMIST_LOCK has does not have any data.
    *    - - -
    *    @return True if the optimistLock property is null, false otherwise.
    */
    public boolean isNullOptimistLock()
    {
        return(this.optimistLockNull);
    }

    /**
    *    Getter for property node.
    *    - - -
    *    @return Value of property node.
    */
    public long getNode()
    {
        return(this.node);
    }

    /**
    *    Setter for property node.
    *    - - -
    *    @param  _node New value or property.
    */
    public void setNode(long _node)
    {
        this.node = _node;
        this.nodeModified = true;
        this.nodeNull = false;
    }

    /**
    *    Sets the property NODE as null.
    */
    public void setNullNode()
    {
        this.node = 0;
        this.nodeModified = true;
        this.nodeNull = true;
    }

    /**
    * Sums the values of the attribute node for all records selected by the condition.
    * If _where is null, then the whole table will be consulted
    *
    * @param  _connection Connection to the database
    * @param  _where Condition that must meet to select the records that will be
    *         summed. This string must not have the "WHERE" phrase, it only must
    *         have the condition "ex: NAME LIKE `A%' AND LASTNAME LIKE 'B%'".
            *         To obtain all records of the table, set this parameter to null.
    * @return The sum of the node for all the records that achieve the condition.
    * @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static public double sumNode(Connection _connection, String _where) throws SQLException
    {
        return(CenmamFeatureProperty.sumByCriteria(_connection, _where, "NODE"));
    }

    /**
    *    If true, the field NODE has does not have any data.
    *    - - -
    *    @return True if the node property is null, false otherwise.
    */
    public boolean isNullNode()
    {
        return(this.nodeNull);
    }

    /**
    * Returns another CenmamFeatureProperty instance with the values of
    * this instance. You must not use this method to clone an instance,
    * because it does not copy the state (modification flags) of the
    * instance.
    *
    * @return Returns a copy of this instance.
            */
    public CenmamFeatureProperty copy()
    {
        CenmamFeatureProperty newObj = new CenmamFeatureProperty();
        if(this.idFeaturePropertyNull)
        {
            newObj.setNullIdFeatureProperty();
        }
        else
        {
            newObj.setIdFeatureProperty(this.getIdFeatureProperty());
        }

        if(this.idValuePropertyNull)
        {
            newObj.setNullIdValueProperty();
        }
        else
        {
            newObj.setIdValueProperty(this.getIdValueProperty());
        }

        if(this.valueParamNull)
        {
            newObj.setNullValueParam();
        }
        else
        {
            newObj.setValueParam(this.getValueParam());
        }

        if(this.idTypeFeatureNull)
        {
            newObj.setNullIdTypeFeature();
        }
        else
        {
            newObj.setIdTypeFeature(this.getIdTypeFeature());
        }

        if(this.createDateNull)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate(this.getCreateDate());
        }

        if(this.updateDateNull)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(this.getUpdateDate());
        }

        if(this.updateUserNull)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if(this.updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if(this.optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if(this.nodeNull)
        {
            newObj.setNullNode();
        }
        else
        {
            newObj.setNode(this.getNode());
        }

        return(newObj);
    }

    /**
    *    Reset the modified flag of all fields to false.
    */
    protected void resetModifiedFlags()
    {
        this.idFeaturePropertyModified = false;
        this.idValuePropertyModified = false;
        this.valueParamModified = false;
        this.idTypeFeatureModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
        this.nodeModified = false;
    }

    /**
    *    Sets the modified flag of all fields to true.
    */
    protected void setModifiedFlags()
    {
        this.idFeaturePropertyModified = true;
        this.idValuePropertyModified = true;
        this.valueParamModified = true;
        this.idTypeFeatureModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
        this.nodeModified = true;
    }

    /**
    *    Inserts a new record for this CenmamFeatureProperty in the database.
    *
    *    @param  _connection Connection to the database
    *    @return true if the record was successfully inserted.
    *    @exception SQLException A database access error occurs or the SQL returns
    *                            an error message.
            */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(156);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';

        if(this.idFeaturePropertyModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FEATURE_PROPERTY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(this.idValuePropertyModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_VALUE_PROPERTY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(this.valueParamModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE_PARAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(this.idTypeFeatureModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TYPE_FEATURE");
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

        if(this.nodeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NODE");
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

        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_FEATURE_PROPERTY(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;

        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            if(this.idFeaturePropertyModified)
            {
                if(this.idFeaturePropertyNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.idFeatureProperty);
                }
                iIndex++;
            }

            if(this.idValuePropertyModified)
            {
                if(this.idValuePropertyNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.idValueProperty);
                }
                iIndex++;
            }

            if(this.valueParamModified)
            {
                if(this.valueParamNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.valueParam);
                }
                iIndex++;
            }

            if(this.idTypeFeatureModified)
            {
                if(this.idTypeFeatureNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.idTypeFeature);
                }
                iIndex++;
            }

            if(this.createDateModified)
            {
                if(this.createDateNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }

            if(this.updateDateModified)
            {
                if(this.updateDateNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }

            if(this.updateUserModified)
            {
                if(this.updateUserNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }

            if(this.updateProgramModified)
            {
                if(this.updateProgramNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }

            if(this.nodeModified)
            {
                if(this.nodeNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.node);
                }
                iIndex++;
            }

            ps.setLong(iIndex, 0x1);
            this.setOptimistLock(0x1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }

        this.resetModifiedFlags();

        return(true);
    }

    /**
    *    Inserts a all fields in the database (INSERT ALL statement).
    *
    *    @param  _connection Connection to the database
    *    @return true if the data was successfully inserted
    *    @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;

        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(CenmamFeatureProperty.SQL_INSERT_ALL);

            if(this.idFeaturePropertyNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.idFeatureProperty);
            }
            iIndex++;

            if(this.idValuePropertyNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.idValueProperty);
            }
            iIndex++;

            if(this.valueParamNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.valueParam);
            }
            iIndex++;

            if(this.idTypeFeatureNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.idTypeFeature);
            }
            iIndex++;

            if(this.createDateNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            }
            iIndex++;

            if(this.updateDateNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;

            if(this.updateUserNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;

            if(this.updateProgramNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;

            if(this.nodeNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.node);
            }
            iIndex++;

            ps.setLong(iIndex, 0x1);
            this.setOptimistLock(0x1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }

        this.resetModifiedFlags();

        return(true);
    }

    /**
    *    Updates a record in the database. Only the fields with modified
    *    flag set to true will be updated.
    *
    *    @param  _connection Connection to the database
    *    @return true once the update has been processed.
    *    @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(176);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;

        long lNextOptimistLock = 0x1;

        if(this.idFeaturePropertyModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_FEATURE_PROPERTY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.idValuePropertyModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_VALUE_PROPERTY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.valueParamModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALUE_PARAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.idTypeFeatureModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_TYPE_FEATURE");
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

        if(this.updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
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

        if(this.nodeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if(hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENMAM_FEATURE_PROPERTY SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_FEATURE_PROPERTY=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;

            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if(this.idFeaturePropertyModified)
                {
                    if(this.idFeaturePropertyNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.idFeatureProperty);
                    }
                    iIndex++;
                }

                if(this.idValuePropertyModified)
                {
                    if(this.idValuePropertyNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.idValueProperty);
                    }
                    iIndex++;
                }

                if(this.valueParamModified)
                {
                    if(this.valueParamNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.valueParam);
                    }
                    iIndex++;
                }

                if(this.idTypeFeatureModified)
                {
                    if(this.idTypeFeatureNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.idTypeFeature);
                    }
                    iIndex++;
                }

                if(this.createDateModified)
                {
                    if(this.createDateNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }

                if(this.updateDateModified)
                {
                    if(this.updateDateNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }

                if(this.updateUserModified)
                {
                    if(this.updateUserNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }

                if(this.updateProgramModified)
                {
                    if(this.updateProgramNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }

                if(this.nodeModified)
                {
                    if(this.nodeNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.node);
                    }
                    iIndex++;
                }

                if(this.optimistLock < 99)
                {
                    lNextOptimistLock = this.optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 0x1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idFeatureProperty);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                if(psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_FEATURE_PROPERTY");
                }
            }
            finally
            {
                if(psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return(true);
    }

    /**
    *    Deletes the current record from the database, based on its primary key.
    *
    *    @param  _connection Connection to the database
    *    @return true if the data was successfully deleted
    *    @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;

        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(CenmamFeatureProperty.SQL_DELETE);

            ps.setLong(iIndex, this.idFeatureProperty);
            iIndex++;

            ps.setLong(iIndex, this.optimistLock);
            if(ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_FEATURE_PROPERTY");
            }
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }

        this.setModifiedFlags();

        return(true);
    }

    /**
    *    Reads the record in the database which primary key is idFeatureProperty and load
    *    the data in a new instance.
    *
    *    @param  _connection Connection to the database
    *    @return the loaded instance, or null if no record was found.
    *    @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static public CenmamFeatureProperty read(Connection _connection, long _idFeatureProperty) throws SQLException
    {
        CenmamFeatureProperty refCenmamFeatureProperty = new CenmamFeatureProperty();

        PreparedStatement ps = null;
        ResultSet rs = null;

        int iIndex = 1;

        ps = _connection.prepareStatement(CenmamFeatureProperty.SQL_READ);

        ps.setLong(iIndex, _idFeatureProperty);
        iIndex++;

        rs = ps.executeQuery();
        if(rs.next())
        {
            refCenmamFeatureProperty.loadResultSet(rs);
        }
        else
        {
            refCenmamFeatureProperty = null;
        }

        ps.close();

        return(refCenmamFeatureProperty);
    }

    /**
    *    Loads a ResultSet object to set the data of the instance.
    *
    *    @param  _rs ResultSet that contains the data to be loaded into the instance.
    *    @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        this.idFeatureProperty = _rs.getLong("ID_FEATURE_PROPERTY");
        this.idFeaturePropertyNull = _rs.wasNull();
        this.idValueProperty = _rs.getLong("ID_VALUE_PROPERTY");
        this.idValuePropertyNull = _rs.wasNull();
        this.valueParam = _rs.getString("VALUE_PARAM");
        this.valueParamNull = _rs.wasNull();
        this.idTypeFeature = _rs.getString("ID_TYPE_FEATURE");
        this.idTypeFeatureNull = _rs.wasNull();
        if(_rs.getDate("CREATE_DATE")!=null)
        {
            this.createDate = new Date( _rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if(_rs.getDate("UPDATE_DATE")!=null)
        {
            this.updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.node = _rs.getLong("NODE");
        this.nodeNull = _rs.wasNull();

        this.resetModifiedFlags();
    }

    /**
    * Searches all records that achieve the condition expressed in _where and return
    * a vector of CenmamFeatureProperty objects, ordered by _sort
    *
    * @param  _connection Connection to the database
    * @param  _where Condition that must meet to select the records that
    *         will be read. This string must not have the "WHERE" phrase, it only must
    *         have the condition "ex: NAME LIKE `A%' AND LASTNAME LIKE 'B%'".
        *         To obtain all records of the table, set this parameter to null.
    * @param  _sort Order phrase of the sentence. "ex: LASTNAME ASC, NAME" DESC.
    *         If null, there's not ORDER BY phrase.
    * @return Vector with all records obtained in the query, as CenmamFeatureProperty objects.
    *         If there's nothing obtained as result of the query, an empty vector will be returned.
    * @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static public Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAM_FEATURE_PROPERTY ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmamFeaturePropertyes = new Vector();
        while (ls_rs.next()) {
            CenmamFeatureProperty myCenmamFeatureProperty = new CenmamFeatureProperty();
            myCenmamFeatureProperty.loadResultSet(ls_rs);
            myCenmamFeaturePropertyes.addElement(myCenmamFeatureProperty);
        }
        ls_rs.close();
        myStatement.close();
        return(myCenmamFeaturePropertyes);
    }


    /**
    * Searches all records that achieve the condition expressed in _where and return
    * a iterator of CenmamFeatureProperty objects, ordered by _sort
    *
    * @param  _connection Connection to the database
    * @param  _where Condition that must meet to select the records that
    *         will be read. This string must not have the "WHERE" phrase, it only must
    *         have the condition "ex: NAME LIKE `A%' AND LASTNAME LIKE 'B%'".
        *         To obtain all records of the table, set this parameter to null.
    * @param  _sort Order phrase of the sentence. "ex: LASTNAME ASC, NAME" DESC.
    *         If null, there's not ORDER BY phrase.
    * @return Iterator with all records obtained in the query, as CenmamFeatureProperty objects.
    *         If there's nothing obtained as result of the query, then will be returned an empty iterator.
    *         The user must execute the close() method of the iterator
    *         returned to close the result set and its statement.
    * @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static public ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAM_FEATURE_PROPERTY ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenmamFeaturePropertyes = new CenmamFeatureProperty.SQLIterator(ls_rs);

        return(itCenmamFeaturePropertyes);
    }

    static protected class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return(ne);
        }

        public Object next() throws SQLException {
            if(hasNext()) {
                CenmamFeatureProperty myCenmamFeatureProperty = new CenmamFeatureProperty();
                myCenmamFeatureProperty.loadResultSet(rs);
                ne = rs.next();
                return(myCenmamFeatureProperty);
            }
            else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

    /**
    * Counts all the records that achieve the condition expressed in _where
    *
    * @param  _connection Connection to the database
    * @param  _where Condition that must meet to select the records that
    *         will be read. This string must not have the "WHERE" phrase, it only must
    *         have the condition "ex: NAME LIKE `A%' AND LASTNAME LIKE 'B%'".
        *         To obtain all records of the table, set this parameter to null.
    * @return number of records found
    * @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static public long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_FEATURE_PROPERTY ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return(ll_recordCount);
    }

    /**
    * Sums the values of the attribute _columnName for all records selected by the condition.
    * If _where is null, then the whole table will be consulted
    *
    * @param  _connection Connection to the database
    * @param  _where Condition that must meet to select the records that will be
    *         summed. This string must not have the "WHERE" phrase, it only must
    *         have the condition "ex: NAME LIKE `A%' AND LASTNAME LIKE 'B%'".
        *         To obtain all records of the table, set this parameter to null.
    * @return The sum of the _columnName for all the records that achieve the condition.
    * @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static private double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_FEATURE_PROPERTY ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return(ld_sumatory);
    }

    /**
    * Executes a SQL function for all records selected by the condition.
    * If _where is null, then the whole table will be consulted
    *
    * @param  _connection Connection to the database
    * @param  _where Condition that must meet to select the records that will be
    *         consulted. This string must not have the "WHERE" phrase, it only must
    *         have the condition "ex: NAME LIKE `A%' AND LASTNAME LIKE 'B%'".
        *         To obtain all records of the table, set this parameter to null.
    * @param _columnName Column to apply the function
    * @param _function Function name. Example: "MAX"
    * @return The result of the function applied
    * @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static private Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_FEATURE_PROPERTY ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return(obj_result);
    }

    /**
    * Gets the maximum value of the attribute _columnName for all the records selected
    * by the condition.
    * If _where is null, then the whole table will be consulted
    *
    * @param  _connection Connection to the database
    * @param  _where Condition that must meet to select the records that will be
    *         consulted. This string must not have the "WHERE" phrase, it only must
    *         have the condition "ex: NAME LIKE `A%' AND LASTNAME LIKE 'B%'".
        *         To obtain all records of the table, set this parameter to null.
    * @return The maximum value of the _columnName for all the records that achieve the condition.
    * @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static public Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return(CenmamFeatureProperty.functionByCriteria(_connection, _where, _columnName, "MAX"));
    }

    /**
    * Gets the minimum value of the attribute _columnName for all the records selected
    * by the condition.
    * If _where is null, then the whole table will be consulted
    *
    * @param  _connection Connection to the database
    * @param  _where Condition that must meet to select the records that will be
    *         consulted. This string must not have the "WHERE" phrase, it only must
    *         have the condition "ex: NAME LIKE `A%' AND LASTNAME LIKE 'B%'".
        *         To obtain all records of the table, set this parameter to null.
    * @return The minimum value of the _columnName for all the records that achieve the condition.
    * @exception SQLException A database access error occurs or the SQL returns
    *            an error message.
            */
    static public Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return(CenmamFeatureProperty.functionByCriteria(_connection, _where, _columnName, "MIN"));
    }

    /**
    * Gets a new primary key for the table and assigns it to the corresponding property
    * using a sequence.
    *
    * @param  _connection Connection to the database
    * @exception SQLException A database access error occurs or the SQL returns
    * an error message.
    */
    public void newId(Connection _connection) throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;

        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_FEATURE_PROPERTY.NEXTVAL FROM DUAL");

            if (rs.next()) {
                this.setIdFeatureProperty(rs.getLong(1));
            }
            rs.close();
        }
        finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
    * Gets a new primary key for the table and assigns it to the corresponding property
    * using a sequence. Uses the DB pool to obtain a database connection
    *
    * @exception SQLException A database access error occurs or the SQL returns
    * an error message.
    */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        }
        finally {
            if(conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

}
