package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
*
* Generated from table CENBDT_SYS_PROP.
*
*/
public class CenbdtSysProp
{
    /**
    * Table SQL insert all sentence.
    */
    private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENBDT_SYS_PROP" + "(" + "ID_SYS_PROP" + "," + "FEC_HOR_ACT" + "," + "COD_USUARIO_ACT" + "," + "TYPE" + "," + "NAME" + "," + "VALUE" + "," + "CODE" + "," + "ACTIVE" + "," + "SET_ORDER" + "," + "OPTIMIST_LOCK" + ") VALUES(" + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + ")";

    /**
    * Table SQL delete sentence.
    */
    private static final String SQL_DELETE = "DELETE FROM " + "CENBDT_SYS_PROP " + "WHERE " + "ID_SYS_PROP" + "=?" + " AND " + "OPTIMIST_LOCK" + "=?";

    /**
    * Table SQL read sentence.
    */
    private static final String SQL_READ = "SELECT * FROM " + "CENBDT_SYS_PROP" + " WHERE " + "ID_SYS_PROP" + "=?";

    /**
    * This field is a record identification number.
    * SQL name: "ID_SYS_PROP".
    */
    private long idSysProp;

    /**
    * This value defines if the "idSysProp" field is setted to null.
    */
    private boolean idSysPropNull = true;

    /**
    * This value defines if the "idSysProp" field has been modified.
    */
    private boolean idSysPropModified = false;

    /**
    * This field  is used to control the last modification date.
    * SQL name: "FEC_HOR_ACT".
    */
    private java.sql.Date fecHorAct;

    /**
    * This value defines if the "fecHorAct" field is setted to null.
    */
    private boolean fecHorActNull = true;

    /**
    * This value defines if the "fecHorAct" field has been modified.
    */
    private boolean fecHorActModified = false;

    /**
    * This is an auditory field. Indicates who has been the las modifier.
    * SQL name: "COD_USUARIO_ACT".
    */
    private String codUsuarioAct;

    /**
    * This value defines if the "codUsuarioAct" field is setted to null.
    */
    private boolean codUsuarioActNull = true;

    /**
    * This value defines if the "codUsuarioAct" field has been modified.
    */
    private boolean codUsuarioActModified = false;

    /**
    * Field used for optimist locking.
    * SQL name: "OPTIMIST_LOCK".
    */
    private long optimistLock;

    /**
    * This value defines if the "optimistLock" field is setted to null.
    */
    private boolean optimistLockNull = true;

    /**
    * This value defines if the "optimistLock" field has been modified.
    */
    private boolean optimistLockModified = false;

    /**
    * SQL name: "TYPE".
    */
    private String type;

    /**
    * This value defines if the "type" field is setted to null.
    */
    private boolean typeNull = true;

    /**
    * This value defines if the "type" field has been modified.
    */
    private boolean typeModified = false;

    /**
    * SQL name: "NAME".
    */
    private String name;

    /**
    * This value defines if the "name" field is setted to null.
    */
    private boolean nameNull = true;

    /**
    * This value defines if the "name" field has been modified.
    */
    private boolean nameModified = false;

    /**
    * SQL name: "VALUE".
    */
    private String value;

    /**
    * This value defines if the "value" field is setted to null.
    */
    private boolean valueNull = true;

    /**
    * This value defines if the "value" field has been modified.
    */
    private boolean valueModified = false;

    /**
    * SQL name: "CODE".
    */
    private String code;

    /**
    * This value defines if the "code" field is setted to null.
    */
    private boolean codeNull = true;

    /**
    * This value defines if the "code" field has been modified.
    */
    private boolean codeModified = false;

    /**
    * SQL name: "ACTIVE".
    */
    private boolean active;

    /**
    * This value defines if the "active" field is setted to null.
    */
    private boolean activeNull = true;

    /**
    * This value defines if the "active" field has been modified.
    */
    private boolean activeModified = false;

    /**
    * SQL name: "SET_ORDER".
    */
    private long setOrder;

    /**
    * This value defines if the "setOrder" field is setted to null.
    */
    private boolean setOrderNull = true;

    /**
    * This value defines if the "setOrder" field has been modified.
    */
    private boolean setOrderModified = false;

    /**
    * Define the getter to the field idSysProp.
    *
    * @return The value of the field idSysProp. 0 if the field is setted to null.
    */
    public long getIdSysProp(){
        return idSysProp;
    }

    /**
    * Define the setter to the field idSysProp.
    *
    * @param _idSysProp The value to set to the field idSysProp
    */
    public void setIdSysProp(long _idSysProp){
        idSysProp = _idSysProp;
        idSysPropModified = true;
        idSysPropNull = false;
    }

    /**
    * Set the field idSysProp to null.
    */
    public void setNullIdSysProp(){
        idSysProp = 0l;
        idSysPropModified = true;
        idSysPropNull = true;
    }

    /**
    * Get the summatory of the normalized field idSysProp.
    *
    * @param _connection SQL connection.
    * @param _where SQL where clause.
    *
    * @throws SQLException If some database access error occurs.
    *
    * @return Summatory of the idSysProp field for all the records found with the filter passed.
    */
    public static double sumIdSysProp(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "ID_SYS_PROP");
    }

    /**
    * Return if the value of the field idSysProp is null or not.
    *
    * @return True if the field idSysProp is setted to null.
    */
    public boolean isNullIdSysProp(){
        return idSysPropNull;
    }

    /**
    * Define the getter to the field fecHorAct.
    *
    * @return The value of the field fecHorAct.
    */
    public java.sql.Date getFecHorAct(){
        return fecHorAct;
    }

    /**
    * Define the setter to the field fecHorAct.
    *
    * @param _fecHorAct The value to set to the field fecHorAct
    */
    public void setFecHorAct(java.sql.Date _fecHorAct){
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
    * Define the extended setter to the field fecHorAct.<br>
    * This method is used when the field is neither
    * a primitive nor a wrapper of a primitive type.
    *
    * @param _fecHorAct The value to set to the field fecHorAct
    */
    public void setFecHorActExtended(java.sql.Date _fecHorAct){
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
    * Set the field fecHorAct to null.
    */
    public void setNullFecHorAct(){
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
    * Return if the value of the field fecHorAct is null or not.
    *
    * @return True if the field fecHorAct is setted to null.
    */
    public boolean isNullFecHorAct(){
        return fecHorActNull;
    }

    /**
    * Define the getter to the field codUsuarioAct.
    *
    * @return The value of the field codUsuarioAct. "" if the field is setted to null.
    */
    public String getCodUsuarioAct(){
        if (codUsuarioAct == null) return "";
        else if (codUsuarioAct.equals("null")) return "";
        return codUsuarioAct;
    }

    /**
    * Define the setter to the field codUsuarioAct.
    *
    * @param _codUsuarioAct The value to set to the field codUsuarioAct
    */
    public void setCodUsuarioAct(String _codUsuarioAct){
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    /**
    * Set the field codUsuarioAct to null.
    */
    public void setNullCodUsuarioAct(){
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /**
    * Return if the value of the field codUsuarioAct is null or not.
    *
    * @return True if the field codUsuarioAct is setted to null.
    */
    public boolean isNullCodUsuarioAct(){
        return codUsuarioActNull;
    }

    /**
    * Define the getter to the field optimistLock.
    *
    * @return The value of the field optimistLock. 0 if the field is setted to null.
    */
    public long getOptimistLock(){
        return optimistLock;
    }

    /**
    * Define the setter to the field optimistLock.
    *
    * @param _optimistLock The value to set to the field optimistLock
    */
    public void setOptimistLock(long _optimistLock){
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
    * Set the field optimistLock to null.
    */
    public void setNullOptimistLock(){
        optimistLock = 0l;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
    * Get the summatory of the normalized field optimistLock.
    *
    * @param _connection SQL connection.
    * @param _where SQL where clause.
    *
    * @throws SQLException If some database access error occurs.
    *
    * @return Summatory of the optimistLock field for all the records found with the filter passed.
    */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
    * Return if the value of the field optimistLock is null or not.
    *
    * @return True if the field optimistLock is setted to null.
    */
    public boolean isNullOptimistLock(){
        return optimistLockNull;
    }

    /**
    * Define the getter to the field type.
    *
    * @return The value of the field type. "" if the field is setted to null.
    */
    public String getType(){
        if (type == null) return "";
        else if (type.equals("null")) return "";
        return type;
    }

    /**
    * Define the setter to the field type.
    *
    * @param _type The value to set to the field type
    */
    public void setType(String _type){
        type = _type;
        typeModified = true;
        typeNull = (type == null);
    }

    /**
    * Set the field type to null.
    */
    public void setNullType(){
        type = null;
        typeModified = true;
        typeNull = true;
    }

    /**
    * Return if the value of the field type is null or not.
    *
    * @return True if the field type is setted to null.
    */
    public boolean isNullType(){
        return typeNull;
    }

    /**
    * Define the getter to the field name.
    *
    * @return The value of the field name. "" if the field is setted to null.
    */
    public String getName(){
        if (name == null) return "";
        else if (name.equals("null")) return "";
        return name;
    }

    /**
    * Define the setter to the field name.
    *
    * @param _name The value to set to the field name
    */
    public void setName(String _name){
        name = _name;
        nameModified = true;
        nameNull = (name == null);
    }

    /**
    * Set the field name to null.
    */
    public void setNullName(){
        name = null;
        nameModified = true;
        nameNull = true;
    }

    /**
    * Return if the value of the field name is null or not.
    *
    * @return True if the field name is setted to null.
    */
    public boolean isNullName(){
        return nameNull;
    }

    /**
    * Define the getter to the field value.
    *
    * @return The value of the field value. "" if the field is setted to null.
    */
    public String getValue(){
        if (value == null) return "";
        else if (value.equals("null")) return "";
        return value;
    }

    /**
    * Define the setter to the field value.
    *
    * @param _value The value to set to the field value
    */
    public void setValue(String _value){
        value = _value;
        valueModified = true;
        valueNull = (value == null);
    }

    /**
    * Set the field value to null.
    */
    public void setNullValue(){
        value = null;
        valueModified = true;
        valueNull = true;
    }

    /**
    * Return if the value of the field value is null or not.
    *
    * @return True if the field value is setted to null.
    */
    public boolean isNullValue(){
        return valueNull;
    }

    /**
    * Define the getter to the field code.
    *
    * @return The value of the field code. "" if the field is setted to null.
    */
    public String getCode(){
        if (code == null) return "";
        else if (code.equals("null")) return "";
        return code;
    }

    /**
    * Define the setter to the field code.
    *
    * @param _code The value to set to the field code
    */
    public void setCode(String _code){
        code = _code;
        codeModified = true;
        codeNull = (code == null);
    }

    /**
    * Set the field code to null.
    */
    public void setNullCode(){
        code = null;
        codeModified = true;
        codeNull = true;
    }

    /**
    * Return if the value of the field code is null or not.
    *
    * @return True if the field code is setted to null.
    */
    public boolean isNullCode(){
        return codeNull;
    }

    /**
    * Define the getter to the field active.
    *
    * @return The value of the field active. false if the field is setted to null.
    */
    public boolean getActive(){
        return active;
    }

    /**
    * Define the setter to the field active.
    *
    * @param _active The value to set to the field active
    */
    public void setActive(boolean _active){
        active = _active;
        activeModified = true;
        activeNull = false;
    }

    /**
    * Set the field active to null.
    */
    public void setNullActive(){
        active = false;
        activeModified = true;
        activeNull = true;
    }

    /**
    * Get the summatory of the normalized field active.
    *
    * @param _connection SQL connection.
    * @param _where SQL where clause.
    *
    * @throws SQLException If some database access error occurs.
    *
    * @return Summatory of the active field for all the records found with the filter passed.
    */
    public static double sumActive(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "ACTIVE");
    }

    /**
    * Return if the value of the field active is null or not.
    *
    * @return True if the field active is setted to null.
    */
    public boolean isNullActive(){
        return activeNull;
    }

    /**
    * Define the getter to the field setOrder.
    *
    * @return The value of the field setOrder. 0 if the field is setted to null.
    */
    public long getSetOrder(){
        return setOrder;
    }

    /**
    * Define the setter to the field setOrder.
    *
    * @param _setOrder The value to set to the field setOrder
    */
    public void setSetOrder(long _setOrder){
        setOrder = _setOrder;
        setOrderModified = true;
        setOrderNull = false;
    }

    /**
    * Set the field setOrder to null.
    */
    public void setNullSetOrder(){
        setOrder = 0l;
        setOrderModified = true;
        setOrderNull = true;
    }

    /**
    * Get the summatory of the normalized field setOrder.
    *
    * @param _connection SQL connection.
    * @param _where SQL where clause.
    *
    * @throws SQLException If some database access error occurs.
    *
    * @return Summatory of the setOrder field for all the records found with the filter passed.
    */
    public static double sumSetOrder(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "SET_ORDER");
    }

    /**
    * Return if the value of the field setOrder is null or not.
    *
    * @return True if the field setOrder is setted to null.
    */
    public boolean isNullSetOrder(){
        return setOrderNull;
    }

    /**
    * Get a copy of this instance, without referencing to the object
    * and setting the modification flags as this.
    *
    * @return Copy of this instance.
    */
    public CenbdtSysProp copy(){
        CenbdtSysProp newObj = new CenbdtSysProp();
        if (idSysPropNull){
            newObj.setNullIdSysProp();
        }else{
            newObj.setIdSysProp(getIdSysProp());
        }
        if (fecHorActNull){
            newObj.setNullFecHorAct();
        }else{
            newObj.setFecHorAct(getFecHorAct());
        }
        if (codUsuarioActNull){
            newObj.setNullCodUsuarioAct();
        }else{
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (optimistLockNull){
            newObj.setNullOptimistLock();
        }else{
            newObj.setOptimistLock(getOptimistLock());
        }
        if (typeNull){
            newObj.setNullType();
        }else{
            newObj.setType(getType());
        }
        if (nameNull){
            newObj.setNullName();
        }else{
            newObj.setName(getName());
        }
        if (valueNull){
            newObj.setNullValue();
        }else{
            newObj.setValue(getValue());
        }
        if (codeNull){
            newObj.setNullCode();
        }else{
            newObj.setCode(getCode());
        }
        if (activeNull){
            newObj.setNullActive();
        }else{
            newObj.setActive(getActive());
        }
        if (setOrderNull){
            newObj.setNullSetOrder();
        }else{
            newObj.setSetOrder(getSetOrder());
        }
        return newObj;
    }

    /**
    * Reset all the modified flags from the object.
    */
    protected void resetModifiedFlags(){
        idSysPropModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        typeModified = false;
        nameModified = false;
        valueModified = false;
        codeModified = false;
        activeModified = false;
        setOrderModified = false;
    }

    /**
    * Set all the modified flags from the object.
    */
    protected void setModifiedFlags(){
        idSysPropModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        typeModified = true;
        nameModified = true;
        valueModified = true;
        codeModified = true;
        activeModified = true;
        setOrderModified = true;
    }

    /**
    * This method inserts a newly created <code>CenbdtSysProp</code>
    * object in the database.
    *
    * This operation involves two steps:
    * (1) An SQL_INSERT(...) statement is contructed using attributes
    *     who are set.
    * (2) The SQL statement is used to insert the data in the database.
    *
    * @param _connection SQL connection.
    *
    * @throws SQLException If some database access error occurs.
    *
    * @return Always returns true.
    */
    public boolean insert(Connection _connection) throws SQLException{
        StringBuffer strColumns = new StringBuffer(112);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        if (!fecHorActModified){
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (idSysPropModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SYS_PROP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (typeModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nameModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NAME");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valueModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codeModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activeModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (setOrderModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SET_ORDER");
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
        StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO " + "CENBDT_SYS_PROP");
        strSentence.append("(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(strSentence.toString());
            if (idSysPropModified){
                if (idSysPropNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, idSysProp);
                }
                ++iIndex;
            }
            if (fecHorActModified){
                if (fecHorActNull){
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }else{
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                ++iIndex;
            }
            if (codUsuarioActModified){
                if (codUsuarioActNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, codUsuarioAct);
                }
                ++iIndex;
            }
            if (typeModified){
                if (typeNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, type);
                }
                ++iIndex;
            }
            if (nameModified){
                if (nameNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, name);
                }
                ++iIndex;
            }
            if (valueModified){
                if (valueNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, value);
                }
                ++iIndex;
            }
            if (codeModified){
                if (codeNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, code);
                }
                ++iIndex;
            }
            if (activeModified){
                if (activeNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    if (active){
                        ps.setInt(iIndex, 1);
                    }else{
                        ps.setInt(iIndex, 0);
                    }
                }
                ++iIndex;
            }
            if (setOrderModified){
                if (setOrderNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, setOrder);
                }
                ++iIndex;
            }
            ps.setLong(iIndex, 1l);
            setOptimistLock(1l);
            ps.executeUpdate();
        }finally{
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
    * This method inserts a newly created <code>CenbdtSysProp</code>
    * object in the database, without doing any query, assuming all the data
    * is included and it is correct.
    *
    * The query is always the same, no matter values has been set to
    * the fields.
    *
    * @param _connection SQL connection.
    *
    * @throws SQLException If some database access error occurs.
    *
    * @return Always returns true.
    */
    public boolean insertAll(Connection _connection) throws SQLException{
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idSysPropNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, idSysProp);
            }
            ++iIndex;
            if (fecHorActNull){
                ps.setNull(iIndex, java.sql.Types.DATE);
            }else{
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            ++iIndex;
            if (codUsuarioActNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, codUsuarioAct);
            }
            ++iIndex;
            if (typeNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, type);
            }
            ++iIndex;
            if (nameNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, name);
            }
            ++iIndex;
            if (valueNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, value);
            }
            ++iIndex;
            if (codeNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, code);
            }
            ++iIndex;
            if (activeNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setInt(iIndex, active ? 1 : 0);
            }
            ++iIndex;
            if (setOrderNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, setOrder);
            }
            ++iIndex;
            ps.setLong(iIndex, 1l);
            setOptimistLock(1l);
            ps.executeUpdate();
        }finally{
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
    * This method performs an SQL UPDATE operation to stores the modifications
    * of the current instance into the database.
    *
    * This operation involves two steps:
    * (1) An SQL_UPDATE(...) statement is contructed using attributes
    *     who are set.
    * (2) The SQL statement is used to update the current instance.
    *
    * @param _connection SQL connection.
    *
    * @throws SQLException If some database access error occurs.
    *
    * @return Always returns true.
    */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
        StringBuffer strSet = new StringBuffer(132);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1l;
        if (!fecHorActModified){
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (idSysPropModified){
            strSet.append(cFirstTime);
            strSet.append("ID_SYS_PROP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified){
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified){
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (typeModified){
            strSet.append(cFirstTime);
            strSet.append("TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nameModified){
            strSet.append(cFirstTime);
            strSet.append("NAME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valueModified){
            strSet.append(cFirstTime);
            strSet.append("VALUE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codeModified){
            strSet.append(cFirstTime);
            strSet.append("CODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activeModified){
            strSet.append(cFirstTime);
            strSet.append("ACTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (setOrderModified){
            strSet.append(cFirstTime);
            strSet.append("SET_ORDER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate){
            StringBuffer strSentence = new StringBuffer(67 + strSet.length());
            strSentence.append("UPDATE " + "CENBDT_SYS_PROP" + " SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE " + "ID_SYS_PROP" + "=?" + " AND " + "OPTIMIST_LOCK" + "=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try{
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idSysPropModified){
                    if (idSysPropNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, idSysProp);
                    }
                    ++iIndex;
                }
                if (fecHorActModified){
                    if (fecHorActNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }else{
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    ++iIndex;
                }
                if (codUsuarioActModified){
                    if (codUsuarioActNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    ++iIndex;
                }
                if (typeModified){
                    if (typeNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, type);
                    }
                    ++iIndex;
                }
                if (nameModified){
                    if (nameNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, name);
                    }
                    ++iIndex;
                }
                if (valueModified){
                    if (valueNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, value);
                    }
                    ++iIndex;
                }
                if (codeModified){
                    if (codeNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, code);
                    }
                    ++iIndex;
                }
                if (activeModified){
                    if (activeNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        if (active){
                            psUpdate.setInt(iIndex, 1);
                        }else{
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    ++iIndex;
                }
                if (setOrderModified){
                    if (setOrderNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, setOrder);
                    }
                    ++iIndex;
                }
                if (optimistLock < 99l){
                    lNextOptimistLock = 1l + optimistLock;
                }else{
                    lNextOptimistLock = 1l;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                psUpdate.setLong(iIndex, idSysProp);
                ++iIndex;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table "+ "CENBDT_SYS_PROP");
            }finally{
                if (psUpdate != null) psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
    * This method delete the current <code>CenbdtSysProp</code> instance
    * from the database.
    *
    * This operation involves two steps:
    * (1) An SQL_DELETE(...) statement is contructed using the identifiers.
    * (2) The SQL statement is used to delete the current instance.
    *
    * @param _connection SQL connection.
    *
    * @throws SQLException If some database access error occurs.
    *
    * @return Always returns true.
    */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idSysProp);
            ++iIndex;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table "+ "CENBDT_SYS_PROP");
        }finally{
            if (ps != null) ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
    * This method read a record of the database.
    *
    * This operation involves two steps:
    * (1) An SQL_READ(...) statement is contructed using identifiers.
    * (2) This statement is used to get from the database a
    *     <code>CenbdtSysProp</code> object, that contains all
    *     the data readed or null if table row doesn't exists.
    *
    *@param _connection SQL connection.
    *
    *@throws SQLException If some database access error occurs.
    *
    *@return <code>CenbdtSysProp</code> object. Null if doesn't exist.
    */
    public static CenbdtSysProp read(Connection _connection,long _idSysProp) throws SQLException{
        CenbdtSysProp refCenbdtSysProp = new CenbdtSysProp();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idSysProp);
        ++iIndex;
        ResultSet rs = ps.executeQuery();
        if (rs.next()){
            refCenbdtSysProp.loadResultSet(rs);
        }else{
            refCenbdtSysProp = null;
        }
        ps.close();
        return refCenbdtSysProp;
    }

    /**
    * This method loads a <code>ResultSet</code> into a <code>CenbdtSysProp</code>
    * instance.<br>This method is used internally
    * from the read and search methods to load the data in the attributes.
    *
    * @param _rs The ResultSet to load.
    *
    * @throws SQLException If some database access error occurs.
    */
    public void loadResultSet(ResultSet _rs) throws SQLException{
        idSysProp = _rs.getLong("ID_SYS_PROP");
        idSysPropNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT")!=null){
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }else{
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        type = _rs.getString("TYPE");
        typeNull = _rs.wasNull();
        name = _rs.getString("NAME");
        nameNull = _rs.wasNull();
        value = _rs.getString("VALUE");
        valueNull = _rs.wasNull();
        code = _rs.getString("CODE");
        codeNull = _rs.wasNull();
        active = _rs.getBoolean("ACTIVE");
        activeNull = _rs.wasNull();
        setOrder = _rs.getLong("SET_ORDER");
        setOrderNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
    * This method execute a query and return all the results as a vector of
    * <code>CenbdtSysProp</code> objects.<br>This methos is used
    * for searching lists of the table. The statements:<br><blockquote><pre>
    *    StringBuffer strWhere = new StringBuffer();
    *    ...
    *    CenbdtSysProp refCenbdtSysProp = null;
    *    Vector result = CenbdtSysProp.search(_connection, strWhere.toString(), null);
    *   java.util.Iterator it = result.iterator();
    *    while(it.hasNext()){
    *        refCenbdtSysProp = (CenbdtSysProp) it.next();
    *        ...
    *    }
    * </pre></blockquote>
    * iterates over results.
    *
    * @param _connection SQL connection.
    * @param _where SQL where clause.
    * @param _sort String with the list of the columns on the rule "ORDER BY".
    *
    * @throws SQLException If some database access error occurs.
    *
    *@return <code>Vector</code> object.
    */
    public static Vector search(Connection _connection,String _where,String _sort) throws SQLException{
        String query = "SELECT * FROM "+"CENBDT_SYS_PROP"+" ";
        if ((_where != null) && (_where.trim().length() > 0)){
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)){
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtSysPropes = new Vector();
        while (ls_rs.next()){
            CenbdtSysProp myCenbdtSysProp = new CenbdtSysProp();
            myCenbdtSysProp.loadResultSet(ls_rs);
            myCenbdtSysPropes.addElement(myCenbdtSysProp);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtSysPropes;
    }

    /**
    * This method execute a query and return all the results as an
    * <code>ISQLIterator</code> object.<br>This method is used
    * for searching lists of the table.<br>The difference of this method
    * with {@link #search(Connection,String,String) search} method id the memory
    * requiriments. This method read only one row from resultset
    * and return it, and will read the next row when {@link ISQLIterator#next
    * next()} method is invoked.
    *
    * @param _connection SQL connection.
    * @param _where SQL where clause.
    * @param _sort String with the list of the columns on the rule "ORDER BY".
    *
    * @throws SQLException If some database access error occurs.
    *
    *@return <code>ISQLIterator</code> object.
    */
    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException{
        String query = "SELECT * FROM "+"CENBDT_SYS_PROP"+" ";
        if ((_where != null) && (_where.trim().length() > 0)){
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)){
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtSysPropes = new SQLIterator(ls_rs);
        return itCenbdtSysPropes;
    }

    /**
    * This method count the number of rows in the table
    * matching the criteria requested.
    *
    * @param _connection SQL connection.
    * @param _where SQL where clause.
    *
    * @throws SQLException If some database access error occurs.
    *
    *@return Number of the records matching request.
    */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException{
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM "+"CENBDT_SYS_PROP"+" ";
        if ((_where != null) && (_where.trim().length() > 0)){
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
    * This method obtains the summatory of 
    * the indicated column in the table
    * matching the criteria requested.
    *
    * @param _connection SQL connection.
    * @param _where SQL where clause.
    * @param _columnName column to get the summatory.
    *
    * @throws SQLException If some database access error occurs.
    *
    *@return Summatory of the column.
    */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM "+"CENBDT_SYS_PROP"+" ";
        if ((_where != null) && (_where.trim().length() > 0)){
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
    * Generic function executor.
    *
    * @param _connection SQL connection.
    * @param _where SQL where clause.
    * @param _columnName column to apply the function to.
    * @param _function function to execute.
    *
    * @throws SQLException If some database access error occurs.
    *
    *@return Calculation result. (BigDecimals are converted in doubles).
    */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
        String query = "SELECT " + _function + "("+_columnName+") AS CALCULATION FROM "+"CENBDT_SYS_PROP"+" ";
        if ((_where != null) && (_where.trim().length() > 0)){
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal){
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }else if (obj_result instanceof java.sql.Timestamp){
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
    * This method obtains the greatest value of 
    * the indicated column in the table
    * matching the criteria requested.
    *
    * @param _connection SQL connection.
    * @param _where SQL where clause.
    * @param _columnName column to get the greatest value of.
    *
    * @throws SQLException If some database access error occurs.
    *
    *@return Greatest value of the column. (BigDecimals are converted in doubles).
    */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
    * This method obtains the lowest value of 
    * the indicated column in the table
    * matching the criteria requested.
    *
    * @param _connection SQL connection.
    * @param _where SQL where clause.
    * @param _columnName column to get the lowest value of.
    *
    * @throws SQLException If some database access error occurs.
    *
    *@return Lowest value of the column. (BigDecimals are converted in doubles).
    */
    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
    * This method obtains a new instance identifier for
    * the instance.
    *
    * @param _connection SQL connection.
    *
    * @throws SQLException If some database access error occurs.
    *
    *@see SequenceGeneratorManager#getSequence
    */
    public void newId(Connection _connection) throws SQLException{
        setIdSysProp(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_SYS_PROP", getClass().getName(),_connection));
    }

    /**
    * This method obtains a new instance identifier for
    * the instance. A connection to the database is obtained
    * from the <code>Pool</code>.
    *
    * @throws SQLException If some database access error occurs.
    *
    *@see SequenceGeneratorManager#getSequence
    *@see Pool#getConnection
    */
    public void newId() throws SQLException{
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{
            conn = refPool.getConnection();
            newId(conn);
        }finally{
            if (conn != null){
                refPool.freeConnection(conn);
            }
        }
    }

    /**
    * This class is used as an iterator of the searchs.
    */
    protected static class SQLIterator implements ISQLIterator{
        /**
        * Result set of the search.
        */
        ResultSet rs;

        /**
        * Contains if exist or not a next row to be read.
        */
        boolean ne;

        /**
        *Constructor of the class.
        *
        *@param _rs Result set received from the search.
        *
        *@throws SQLException When an exception occurs with
        *           the database.
        */
        public SQLIterator(ResultSet _rs) throws SQLException{
            rs = _rs;
            ne = rs.next();
        }

        /**
        *Implementation of the Iterator.hasNext method.
        *
        *@return True if exist a next object,false otherwise.
        *
        *@throws SQLException When an exception occurs with
        *           the database.
        */
        public boolean hasNext() throws SQLException{
            return ne;
        }

        /**
        *Implementation of the Iterator.next method.
        *
        *@return Next object in the resultset.
        *
        *@throws SQLException When an exception occurs with
        *           the database.
        *@throws NoSuchElementException If there are no more
        *           elements.
        */
        public Object next() throws SQLException{
            if (hasNext()){
                CenbdtSysProp myCenbdtSysProp = new CenbdtSysProp();
                myCenbdtSysProp.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtSysProp;
            }
            throw new NoSuchElementException();
        }

        /**
        *Frees resources used by the iterator.
        *
        *@throws SQLException If a database access error occurs.
        */
        public void close() throws SQLException{
            rs.getStatement().close();
            rs.close();
        }
    }
}
