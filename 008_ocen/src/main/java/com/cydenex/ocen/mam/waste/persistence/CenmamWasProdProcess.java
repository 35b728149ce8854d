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
import java.util.Vector;

/**
 * CLASS TABLE.
 * 
 * Java object that relates to the table CENMAM_WAS_PROD_PROCESS in the database.
 * 
 */
public class CenmamWasProdProcess
{
    // *************************************************************************
    // *
    // * F I E L D S
    // *
    // *************************************************************************

    private long      idWProdProcess;
    private boolean   idWProdProcessNull = true;
    private boolean   idWProdProcessModified = false;
    private long      idWProdCenter;
    private boolean   idWProdCenterNull = true;
    private boolean   idWProdCenterModified = false;
    private String    description;
    private boolean   descriptionNull = true;
    private boolean   descriptionModified = false;
    private long      position;
    private boolean   positionNull = true;
    private boolean   positionModified = false;
    private Date      createDate;
    private boolean   createDateNull = true;
    private boolean   createDateModified = false;
    private Date      updateDate;
    private boolean   updateDateNull = true;
    private boolean   updateDateModified = false;
    private String    updateUser;
    private boolean   updateUserNull = true;
    private boolean   updateUserModified = false;
    private String    updateProgram;
    private boolean   updateProgramNull = true;
    private boolean   updateProgramModified = false;
    private long      optimistLock;
    private boolean   optimistLockNull = true;
    private boolean   optimistLockModified = false;

    // *************************************************************************
    // *
    // * G E T T E R S / S E T T E R S
    // *
    // *************************************************************************

    /**
     * ID_W_PROD_PROCESS property.
     * 
     *
     * @return     
     */
    public long getIdWProdProcess()
    {
        return idWProdProcess;
    }

    /**
     * ID_W_PROD_PROCESS property.
     * 
     *
     * @param     _idWProdProcess
     */
    public void setIdWProdProcess(long _idWProdProcess)
    {
        idWProdProcess = _idWProdProcess;
        idWProdProcessModified = true;
        idWProdProcessNull = false;
    }

    /**
     * Sets the ID_W_PROD_PROCESS property to null.
     */
    public void setNullIdWProdProcess()
    {
        idWProdProcess = 0;
        idWProdProcessModified = true;
        idWProdProcessNull = true;
    }

    /**
     * Sums the values of the ID_W_PROD_PROCESS of all the rows in the table that matches
     * the specified criteria.
     *
     * @param     _connection     Connection to be used to call the sumatory.
     * @param     _where             Criteria to apply to the sumatory.
     *
     * @return         The sum of the idWProdProcess
    
     * @exception     SQLException    In case of error in the SQL execution.
     */
    public static double sumIdWProdProcess(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_W_PROD_PROCESS");
    }

    /**
     * Indicates if the ID_W_PROD_PROCESS property is null.
     * 
     */
    public boolean isNullIdWProdProcess()
    {
        return idWProdProcessNull;
    }

    /**
     * ID_W_PROD_CENTER property.
     * 
     *
     * @return     
     */
    public long getIdWProdCenter()
    {
        return idWProdCenter;
    }

    /**
     * ID_W_PROD_CENTER property.
     * 
     *
     * @param     _idWProdCenter
     */
    public void setIdWProdCenter(long _idWProdCenter)
    {
        idWProdCenter = _idWProdCenter;
        idWProdCenterModified = true;
        idWProdCenterNull = false;
    }

    /**
     * Sets the ID_W_PROD_CENTER property to null.
     */
    public void setNullIdWProdCenter()
    {
        idWProdCenter = 0;
        idWProdCenterModified = true;
        idWProdCenterNull = true;
    }

    /**
     * Sums the values of the ID_W_PROD_CENTER of all the rows in the table that matches
     * the specified criteria.
     *
     * @param     _connection     Connection to be used to call the sumatory.
     * @param     _where             Criteria to apply to the sumatory.
     *
     * @return         The sum of the idWProdCenter
    
     * @exception     SQLException    In case of error in the SQL execution.
     */
    public static double sumIdWProdCenter(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_W_PROD_CENTER");
    }

    /**
     * Indicates if the ID_W_PROD_CENTER property is null.
     * 
     */
    public boolean isNullIdWProdCenter()
    {
        return idWProdCenterNull;
    }

    /**
     * DESCRIPTION property.
     * 
     *
     * @return     
     */
    public String getDescription()
    {
        if(description == null)
            return "";
        else    if(description.equals("null"))
            return "";
        else
            return description;
    }

    /**
     * DESCRIPTION property.
     * 
     *
     * @param     _description
     */
    public void setDescription(String _description)
    {
        description = _description;
        descriptionModified = true;
        descriptionNull = (description == null);
    }

    /**
     * Sets the DESCRIPTION property to null.
     */
    public void setNullDescription()
    {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    /**
     * Indicates if the DESCRIPTION property is null.
     * 
     */
    public boolean isNullDescription()
    {
        return descriptionNull;
    }

    /**
     * POSITION property.
     * 
     *
     * @return     
     */
    public long getPosition()
    {
        return position;
    }

    /**
     * POSITION property.
     * 
     *
     * @param     _position
     */
    public void setPosition(long _position)
    {
        position = _position;
        positionModified = true;
        positionNull = false;
    }

    /**
     * Sets the POSITION property to null.
     */
    public void setNullPosition()
    {
        position = 0;
        positionModified = true;
        positionNull = true;
    }

    /**
     * Sums the values of the POSITION of all the rows in the table that matches
     * the specified criteria.
     *
     * @param     _connection     Connection to be used to call the sumatory.
     * @param     _where             Criteria to apply to the sumatory.
     *
     * @return         The sum of the position
    
     * @exception     SQLException    In case of error in the SQL execution.
     */
    public static double sumPosition(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "POSITION");
    }

    /**
     * Indicates if the POSITION property is null.
     * 
     */
    public boolean isNullPosition()
    {
        return positionNull;
    }

    /**
     * CREATE_DATE property.
     * 
     *
     * @return     
     */
    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * CREATE_DATE property.
     * This method removes time information from the date.
     *
     * @param     _createDate
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * CREATE_DATE property.
     * This method does not remove time information from the date.
     *
     * @param     _createDate
     */
    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Sets the CREATE_DATE property to null.
     */
    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Indicates if the CREATE_DATE property is null.
     * 
     */
    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    /**
     * UPDATE_DATE property.
     * 
     *
     * @return     
     */
    public Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * UPDATE_DATE property.
     * This method removes time information from the date.
     *
     * @param     _updateDate
     */
    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * UPDATE_DATE property.
     * This method does not remove time information from the date.
     *
     * @param     _updateDate
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Sets the UPDATE_DATE property to null.
     */
    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Indicates if the UPDATE_DATE property is null.
     * 
     */
    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * UPDATE_USER property.
     * 
     *
     * @return     
     */
    public String getUpdateUser()
    {
        if(updateUser == null)
            return "";
        else    if(updateUser.equals("null"))
            return "";
        else
            return updateUser;
    }

    /**
     * UPDATE_USER property.
     * 
     *
     * @param     _updateUser
     */
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Sets the UPDATE_USER property to null.
     */
    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Indicates if the UPDATE_USER property is null.
     * 
     */
    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /**
     * UPDATE_PROGRAM property.
     * 
     *
     * @return     
     */
    public String getUpdateProgram()
    {
        if(updateProgram == null)
            return "";
        else    if(updateProgram.equals("null"))
            return "";
        else
            return updateProgram;
    }

    /**
     * UPDATE_PROGRAM property.
     * 
     *
     * @param     _updateProgram
     */
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Sets the UPDATE_PROGRAM property to null.
     */
    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Indicates if the UPDATE_PROGRAM property is null.
     * 
     */
    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /**
     * OPTIMIST_LOCK property.
     * 
     *
     * @return     
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * OPTIMIST_LOCK property.
     * 
     *
     * @param     _optimistLock
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets the OPTIMIST_LOCK property to null.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the values of the OPTIMIST_LOCK of all the rows in the table that matches
     * the specified criteria.
     *
     * @param     _connection     Connection to be used to call the sumatory.
     * @param     _where             Criteria to apply to the sumatory.
     *
     * @return         The sum of the optimistLock
    
     * @exception     SQLException    In case of error in the SQL execution.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Indicates if the OPTIMIST_LOCK property is null.
     * 
     */
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    // *************************************************************************
            // *
            // * U T I L I T Y   M E T H O D S
            // *
            // *************************************************************************

            /**
             * Creates a copy of the object.
             */
            public CenmamWasProdProcess copy()
            {
                CenmamWasProdProcess newObj = new CenmamWasProdProcess();
                
                    if (idWProdProcessNull)
                        newObj.setNullIdWProdProcess();
                    else
                        newObj.setIdWProdProcess(getIdWProdProcess());

                    if (idWProdCenterNull)
                        newObj.setNullIdWProdCenter();
                    else
                        newObj.setIdWProdCenter(getIdWProdCenter());

                    if (descriptionNull)
                        newObj.setNullDescription();
                    else
                        newObj.setDescription(getDescription());

                    if (positionNull)
                        newObj.setNullPosition();
                    else
                        newObj.setPosition(getPosition());

                    if (createDateNull)
                        newObj.setNullCreateDate();
                    else
                        newObj.setCreateDate(getCreateDate());

                    if (updateDateNull)
                        newObj.setNullUpdateDate();
                    else
                        newObj.setUpdateDate(getUpdateDate());

                    if (updateUserNull)
                        newObj.setNullUpdateUser();
                    else
                        newObj.setUpdateUser(getUpdateUser());

                    if (updateProgramNull)
                        newObj.setNullUpdateProgram();
                    else
                        newObj.setUpdateProgram(getUpdateProgram());

                    if (optimistLockNull)
                        newObj.setNullOptimistLock();
                    else
                        newObj.setOptimistLock(getOptimistLock());

                return newObj;
            }
            
            // *************************************************************************
            // *
            // * D A T A B A S E   M E T H O D S
            // *
            // *************************************************************************

            /**
             * Database definition for the insert transaction.
             */
            private static final String SQL_INSERT_ALL
                = "INSERT INTO CENMAM_WAS_PROD_PROCESS"
                + "(ID_W_PROD_PROCESS,ID_W_PROD_CENTER,DESCRIPTION,POSITION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) "
                + "VALUES(?,?,?,?,?,?,?,?,?)";

            /**
             * Database definition for the delete transaction.
             */
            private static final String SQL_DELETE
                = "DELETE FROM CENMAM_WAS_PROD_PROCESS "
                + "WHERE ID_W_PROD_PROCESS=? AND OPTIMIST_LOCK=?";

            /**
             * Database definition for the load transaction.
             */
            private static final String SQL_READ
                = "SELECT * FROM CENMAM_WAS_PROD_PROCESS "
                + "WHERE ID_W_PROD_PROCESS=?";

            /**
             * Inserts in the database all the columns of the table CENMAM_WAS_PROD_PROCESS.
             * If there is a NULL value for a field it is inserted in the database.
             * Primary key MUST be set in the object to be inserted.
             *
             * @param     _connection     Connection to be used to insert into the table.
             *
             * @return         <code>true</code> when the insert has been executed.
             *
             * @exception  SQLException if there is an error during the
             *             insertion operation.
             */
            public boolean insertAll(Connection _connection) throws SQLException
            {
                PreparedStatement ps = null;
                int iIndex = 1;

                try
                {
                    ps = _connection.prepareStatement(SQL_INSERT_ALL);

                    if(idWProdProcessNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, idWProdProcess);
                    iIndex++;

                    if(idWProdCenterNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, idWProdCenter);
                    iIndex++;

                    if(descriptionNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, description);
                    iIndex++;

                    if(positionNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, position);
                    iIndex++;

                    if(createDateNull)
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    else
                        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;

                    if(updateDateNull)
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    else
                        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;

                    if(updateUserNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, updateUser);
                    iIndex++;

                    if(updateProgramNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, updateProgram);
                    iIndex++;

                    ps.setLong(iIndex, 1);
                    setOptimistLock(1);
                    
                    ps.executeUpdate();
                }
                finally
                {
                    if (ps != null)
                        ps.close();
                }

                return true;
            }


            /**
             * Inserts in the database only modified fields of the table CENMAM_WAS_PROD_PROCESS.
             * If there is not a field set in the object it will be inserted in the database with
             * the default value.
             *
             * @param     _connection         Connection to be used to insert into the table.
             *
             * @return         <code>true</code> when the insert has been executed.
             *
             * @exception  SQLException if there is an error during the
             *             insertion operation.
             */
            public boolean insert(Connection _connection) throws SQLException
            {
                int iIndex = 1;
                // Compose the insert sentence
                StringBuffer strColumns = new StringBuffer(139);
                StringBuffer strValues = new StringBuffer(27);
                char cFirstTime = ' ';
                
                    if(idWProdProcessModified)
                    {
                        strColumns.append(cFirstTime);
                        strColumns.append('\"');
                        strColumns.append("ID_W_PROD_PROCESS");
                        strColumns.append('\"');

                        strValues.append(cFirstTime);
                        strValues.append('?');

                        cFirstTime = ',';
                    }

                    if(idWProdCenterModified)
                    {
                        strColumns.append(cFirstTime);
                        strColumns.append('\"');
                        strColumns.append("ID_W_PROD_CENTER");
                        strColumns.append('\"');

                        strValues.append(cFirstTime);
                        strValues.append('?');

                        cFirstTime = ',';
                    }

                    if(descriptionModified)
                    {
                        strColumns.append(cFirstTime);
                        strColumns.append('\"');
                        strColumns.append("DESCRIPTION");
                        strColumns.append('\"');

                        strValues.append(cFirstTime);
                        strValues.append('?');

                        cFirstTime = ',';
                    }

                    if(positionModified)
                    {
                        strColumns.append(cFirstTime);
                        strColumns.append('\"');
                        strColumns.append("POSITION");
                        strColumns.append('\"');

                        strValues.append(cFirstTime);
                        strValues.append('?');

                        cFirstTime = ',';
                    }

                    if(createDateModified)
                    {
                        strColumns.append(cFirstTime);
                        strColumns.append('\"');
                        strColumns.append("CREATE_DATE");
                        strColumns.append('\"');

                        strValues.append(cFirstTime);
                        strValues.append('?');

                        cFirstTime = ',';
                    }

                    if(updateDateModified)
                    {
                        strColumns.append(cFirstTime);
                        strColumns.append('\"');
                        strColumns.append("UPDATE_DATE");
                        strColumns.append('\"');

                        strValues.append(cFirstTime);
                        strValues.append('?');

                        cFirstTime = ',';
                    }

                    if(updateUserModified)
                    {
                        strColumns.append(cFirstTime);
                        strColumns.append('\"');
                        strColumns.append("UPDATE_USER");
                        strColumns.append('\"');

                        strValues.append(cFirstTime);
                        strValues.append('?');

                        cFirstTime = ',';
                    }

                    if(updateProgramModified)
                    {
                        strColumns.append(cFirstTime);
                        strColumns.append('\"');
                        strColumns.append("UPDATE_PROGRAM");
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
                StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
                strSentence.append("INSERT INTO CENMAM_WAS_PROD_PROCESS(");
                strSentence.append(strColumns);
                strSentence.append(") VALUES (");
                strSentence.append(strValues);
                strSentence.append(")");

                PreparedStatement ps = null;

                try
                {
                    ps = _connection.prepareStatement(strSentence.toString());

                    if(idWProdProcessModified)
                    {
                        if (idWProdProcessNull)
                            ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        else
                            ps.setLong(iIndex, idWProdProcess);
                        iIndex++;
                    }

                    if(idWProdCenterModified)
                    {
                        if (idWProdCenterNull)
                            ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        else
                            ps.setLong(iIndex, idWProdCenter);
                        iIndex++;
                    }

                    if(descriptionModified)
                    {
                        if (descriptionNull)
                            ps.setNull(iIndex, java.sql.Types.VARCHAR);
                        else
                            ps.setString(iIndex, description);
                        iIndex++;
                    }

                    if(positionModified)
                    {
                        if (positionNull)
                            ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        else
                            ps.setLong(iIndex, position);
                        iIndex++;
                    }

                    if(createDateModified)
                    {
                        if (createDateNull)
                            ps.setNull(iIndex, java.sql.Types.DATE);
                        else
                            ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                        iIndex++;
                    }

                    if(updateDateModified)
                    {
                        if (updateDateNull)
                            ps.setNull(iIndex, java.sql.Types.DATE);
                        else
                            ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                        iIndex++;
                    }

                    if(updateUserModified)
                    {
                        if (updateUserNull)
                            ps.setNull(iIndex, java.sql.Types.VARCHAR);
                        else
                            ps.setString(iIndex, updateUser);
                        iIndex++;
                    }

                    if(updateProgramModified)
                    {
                        if (updateProgramNull)
                            ps.setNull(iIndex, java.sql.Types.VARCHAR);
                        else
                            ps.setString(iIndex, updateProgram);
                        iIndex++;
                    }

                        ps.setLong(iIndex, 1);
                        setOptimistLock(1);
                    ps.executeUpdate();
                }
                finally
                {
                    // Close the statement.
                    if (ps != null)
                        ps.close();
                }

                return true;
            }

            /**
             * Updates in the database only modified fields of the table CENMAM_WAS_PROD_PROCESS.
             * Either set all the fields of the object or use the load method before update.
             *
             * @param     _connection     Connection to be used to update the table.
             *
             * @return         <code>true</code>; when there are no columns to update
             *                 nothing is executed.
             *
             * @exception     SQLException            In case of error in the SQL execution.
             * @exception     GcgcCorruptedRegisterException   In case of no register was updated.
             */
            public boolean update(Connection _connection)
                throws SQLException, GcgcCorruptedRegisterException
            {
                int iIndex = 1;
                
                // Compose the update string
                StringBuffer strSet = new StringBuffer(157);
                char cFirstTime = ' ';
                boolean hasColumnToUpdate = false;
                
                    if(idWProdProcessModified)
                    {
                        strSet.append(cFirstTime);
                        strSet.append("ID_W_PROD_PROCESS");
                        strSet.append("=?");

                        cFirstTime = ',';
                        hasColumnToUpdate = true;
                    }

                    if(idWProdCenterModified)
                    {
                        strSet.append(cFirstTime);
                        strSet.append("ID_W_PROD_CENTER");
                        strSet.append("=?");

                        cFirstTime = ',';
                        hasColumnToUpdate = true;
                    }

                    if(descriptionModified)
                    {
                        strSet.append(cFirstTime);
                        strSet.append("DESCRIPTION");
                        strSet.append("=?");

                        cFirstTime = ',';
                        hasColumnToUpdate = true;
                    }

                    if(positionModified)
                    {
                        strSet.append(cFirstTime);
                        strSet.append("POSITION");
                        strSet.append("=?");

                        cFirstTime = ',';
                        hasColumnToUpdate = true;
                    }

                    if(createDateModified)
                    {
                        strSet.append(cFirstTime);
                        strSet.append("CREATE_DATE");
                        strSet.append("=?");

                        cFirstTime = ',';
                        hasColumnToUpdate = true;
                    }

                    if(updateDateModified)
                    {
                        strSet.append(cFirstTime);
                        strSet.append("UPDATE_DATE");
                        strSet.append("=?");

                        cFirstTime = ',';
                        hasColumnToUpdate = true;
                    }

                    if(updateUserModified)
                    {
                        strSet.append(cFirstTime);
                        strSet.append("UPDATE_USER");
                        strSet.append("=?");

                        cFirstTime = ',';
                        hasColumnToUpdate = true;
                    }

                    if(updateProgramModified)
                    {
                        strSet.append(cFirstTime);
                        strSet.append("UPDATE_PROGRAM");
                        strSet.append("=?");

                        cFirstTime = ',';
                        hasColumnToUpdate = true;
                    }

                        strSet.append(cFirstTime);
                        strSet.append("OPTIMIST_LOCK");
                        strSet.append("=?");

                if (!hasColumnToUpdate)
                    return true;

                StringBuffer strSentence = new StringBuffer(81 + strSet.length());

                // Compose the update sentence based in the primary key
                // of the table
                
                strSentence.append("UPDATE CENMAM_WAS_PROD_PROCESS SET ");
                strSentence.append(strSet);
                strSentence.append(" WHERE ID_W_PROD_PROCESS=? AND OPTIMIST_LOCK=?");
                PreparedStatement ps = null;
                long lNextOptimistLock = 1;
                try
                {
                    ps = _connection.prepareStatement(strSentence.toString());

                    if(idWProdProcessModified)
                    {
                        if (idWProdProcessNull)
                            ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        else
                            ps.setLong(iIndex, idWProdProcess);
                        iIndex++;
                    }

                    if(idWProdCenterModified)
                    {
                        if (idWProdCenterNull)
                            ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        else
                            ps.setLong(iIndex, idWProdCenter);
                        iIndex++;
                    }

                    if(descriptionModified)
                    {
                        if (descriptionNull)
                            ps.setNull(iIndex, java.sql.Types.VARCHAR);
                        else
                            ps.setString(iIndex, description);
                        iIndex++;
                    }

                    if(positionModified)
                    {
                        if (positionNull)
                            ps.setNull(iIndex, java.sql.Types.NUMERIC);
                        else
                            ps.setLong(iIndex, position);
                        iIndex++;
                    }

                    if(createDateModified)
                    {
                        if (createDateNull)
                            ps.setNull(iIndex, java.sql.Types.DATE);
                        else
                            ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                        iIndex++;
                    }

                    if(updateDateModified)
                    {
                        if (updateDateNull)
                            ps.setNull(iIndex, java.sql.Types.DATE);
                        else
                            ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                        iIndex++;
                    }

                    if(updateUserModified)
                    {
                        if (updateUserNull)
                            ps.setNull(iIndex, java.sql.Types.VARCHAR);
                        else
                            ps.setString(iIndex, updateUser);
                        iIndex++;
                    }

                    if(updateProgramModified)
                    {
                        if (updateProgramNull)
                            ps.setNull(iIndex, java.sql.Types.VARCHAR);
                        else
                            ps.setString(iIndex, updateProgram);
                        iIndex++;
                    }

                    if(optimistLock < 99)
                        lNextOptimistLock = optimistLock + 1;

                        ps.setLong(iIndex, lNextOptimistLock);
                        iIndex++;

                    // Bind the primary key and the current lock of the where clause
                    
                        ps.setLong(iIndex, idWProdProcess);
                        iIndex++;

                        ps.setLong(iIndex, optimistLock);

                    if(ps.executeUpdate() == 0)
                        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_PROD_PROCESS");
                }
                finally
                {
                    // Close the statement.
                    if (ps != null)
                        ps.close();
                }

                setOptimistLock(lNextOptimistLock);
                return true;
            }

            /**
             * Deletes from the table all registers matched by this object.
             * Uses the primary key of the table as criteria to delete.
             *
             * @param     _connection     Connection to be used to delete from the table.
             *
             * @return         <code>true</code> if the delete succedes.
             *
             * @exception  SQLException if there is an error during the
             *             deletion operation.
             */
            public boolean delete(Connection _connection)
                throws SQLException, GcgcCorruptedRegisterException
            {
                int iIndex = 1;
                PreparedStatement ps = null;

                try
                {
                    ps = _connection.prepareStatement(SQL_DELETE);
                    ps.setLong(iIndex, idWProdProcess);
                    iIndex++;
                    ps.setLong(iIndex, optimistLock);

                    if (ps.executeUpdate() == 0)
                        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_PROD_PROCESS");
                }
                finally
                {
                    // Close the statement.
                    if (ps != null)
                        ps.close();
                }

                return true;
            }

            // *************************************************************************
            // *
            // * S T A T I C   U T I L I T Y   M E T H O D S
            // *
            // *************************************************************************


            /**
             * Reads from the table the register with the given primary key.
             *
             * @param     _connection     Connection to be used to load from the table.
             * @param     _idWProdProcess Primary key of the register to read.
             *
             * @return The loaded object. Null if no register matches de load criteria.
             *
             * @exception  SQLException if there is an error during the
             *             query.
             */
              public static CenmamWasProdProcess read(Connection _connection, long _idWProdProcess) throws SQLException
              {
                  CenmamWasProdProcess refCenmamWasProdProcess = new CenmamWasProdProcess();
                  PreparedStatement ps = null;
                  ResultSet rs = null;
                  int iIndex = 1;

                  ps = _connection.prepareStatement(SQL_READ);
                    ps.setLong(iIndex, _idWProdProcess);
                    iIndex++;
                  rs = ps.executeQuery();

                  if (rs.next())
                  {
                      refCenmamWasProdProcess.loadResultSet(rs);
                  }
                  else
                  {
                      refCenmamWasProdProcess = null;
                  }

                  ps.close();

                  return refCenmamWasProdProcess;
              }

              /**
               * Loads an object from the supplied <code>ResultSet</code> object.
               *
               * @param _rs <code>ResultSet</code> object from which the data is loaded
               *        in the fields.
               *
               * @exception  SQLException if there is an error during the
               *             query.
               */
              public void loadResultSet(ResultSet _rs) throws SQLException
              {
                  
                        idWProdProcess = _rs.getLong("ID_W_PROD_PROCESS");

                        idWProdProcessNull = _rs.wasNull();

                        idWProdCenter = _rs.getLong("ID_W_PROD_CENTER");

                        idWProdCenterNull = _rs.wasNull();

                        description = _rs.getString("DESCRIPTION");

                        descriptionNull = _rs.wasNull();

                        position = _rs.getLong("POSITION");

                        positionNull = _rs.wasNull();

                        if(_rs.getDate("CREATE_DATE") != null)
                            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
                        else
                            createDate = null;

                        createDateNull = _rs.wasNull();

                        if(_rs.getDate("UPDATE_DATE") != null)
                            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
                        else
                            updateDate = null;

                        updateDateNull = _rs.wasNull();

                        updateUser = _rs.getString("UPDATE_USER");

                        updateUserNull = _rs.wasNull();

                        updateProgram = _rs.getString("UPDATE_PROGRAM");

                        updateProgramNull = _rs.wasNull();

                        optimistLock = _rs.getLong("OPTIMIST_LOCK");

                        optimistLockNull = _rs.wasNull();
                
              }

              /**
               * Gets all the records in the table that matches the criteria specified.
               * The results are sorted in the way specified.
               *
               * @param     _connection     Connection to be used to seach in the table.
               * @param     _where         Criterion used by the method to match records in the table.
               * @param     _sort         Defines the sort order of the records returned.
               *
               * @return The collection containing all the records mathed by the criteria.
               *
               * @exception  SQLException if there is an error during the
               *             query.
              
               */
            public static Vector search(Connection _connection, String _where, String _sort)
                throws SQLException
            {
                String query = "SELECT * FROM CENMAM_WAS_PROD_PROCESS ";

                if ((_where != null) && (_where.trim().length() > 0))
                {
                    query += "WHERE " + _where + " ";
                }

                if ((_sort != null) && (_sort.trim().length() > 0))
                {
                    query += " ORDER BY " + _sort + " ";
                }

                Statement myStatement = _connection.createStatement();
                ResultSet ls_rs = myStatement.executeQuery(query);

                // Vector containing results.
                Vector myCenmamWasProdProcesses = new Vector();

                while (ls_rs.next())
                {
                    CenmamWasProdProcess myCenmamWasProdProcess = new CenmamWasProdProcess();
                    myCenmamWasProdProcess.loadResultSet(ls_rs);
                    myCenmamWasProdProcesses.addElement(myCenmamWasProdProcess);
                }

                ls_rs.close();
                myStatement.close();

                return myCenmamWasProdProcesses;
            }

            /**
             * Gets the number of records in the table that matches the specified criteria.
             *
             * @param     _connection     Connection to be used to seach in the table.
             * @param     _where         Criterion used by the method to match records in the table.
             *
             * @return The number of records matched by the criteria.
             *
             * @exception  SQLException if there is an error during the
             *             query.
             */
            public static long countByCriteria(Connection _connection, String _where) throws SQLException
            {
                String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_PROD_PROCESS ";
                if ((_where != null) && (_where.trim().length() > 0))
                {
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
            * Gets the sum of a column over the records in the table that match the specified criteria.
             *
             * @param _connection <code>Connection</code> object used to query the table.
             * @param _where SQL "WHERE" clause that matches the records querying the table.
             * @param _columnName Name of the column to add.
             *
             * @return The sum of the column over the records matched by the criteria.
             */
            private static double sumByCriteria(Connection _connection, String _where, String _columnName)
                throws SQLException
            {
                String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_PROD_PROCESS ";

                if ((_where != null) && (_where.trim().length() > 0))
                {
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
             * Executes a function in the database against one column.
             *
             * @param _connection <code>Connection</code> object used to query the table.
             * @param _where SQL "WHERE" clause that matches the records querying the table.
             * @param _columnName Name of the column the function is applied to.
             * @param _function Function to be applied to the column.
             *
             * @return The value of the function.
             */
            private static Object functionByCriteria
                (Connection _connection, String _where, String _columnName, String _function)
                throws SQLException
            {
                String query =
                    "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_PROD_PROCESS ";

                if ((_where != null) && (_where.trim().length() > 0))
                {
                    query += "WHERE " + _where + " ";
                }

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
                    else
                    if (obj_result instanceof Timestamp)
                    {
                        obj_result = new Date(((Timestamp)obj_result).getTime());
                    }
                }

                ls_rs.close();
                myStatement.close();

                return obj_result;
            }

            public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
                throws SQLException
            {
                return functionByCriteria(_connection, _where, _columnName, "MAX");
            }

            public static Object minByCriteria(Connection _connection, String _where, String _columnName)
                throws SQLException
            {
                return functionByCriteria(_connection, _where, _columnName, "MIN");
            }

    // *************************************************************************
    // *
    // * K E Y   M E T H O D S
    // *
    // *************************************************************************

            /**
             * Obtains a new value for the primary key from the sequence
             * CENMAM_SEQ_WAS_PROD_PROCESS and sets it to the corresponding field of this object.
             * The operation uses the given connection.
             *
             * @param     _connection     Connection to be used to get the new value.
             *
             * @exception  SQLException if there is an error during load operator.
             */
            public void newId(Connection _connection)
                throws SQLException
            {
                Connection conn = null;
                ResultSet rs = null;
                Statement st = null;
                

                try
                {
                    st = _connection.createStatement();
                    
                        rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_PROD_PROCESS.NEXTVAL FROM DUAL");

                        if (rs.next())
                        {
                            setIdWProdProcess(rs.getLong(1));
                        }
                    
                    rs.close();
                }
                finally
                {
                    // Close the statement.
                    if (st != null)
                        st.close();
                }
            }

            /**
             * Obtains a new value for the primary key from the sequence
             * CENMAM_SEQ_WAS_PROD_PROCESS and sets it to the corresponding field of this object.
             * The operation obtains a connection from the pool.
             *
             * @exception  SQLException if there is an error during load operator.
             */
            public void newId()
                throws SQLException
            {
                Pool refPool = Pool.getInstance();
                Connection conn = null;
                
                try
                {
                    conn = refPool.getConnection();
                    newId(conn);
                }
                finally
                {
                    if (conn != null)
                        refPool.freeConnection(conn);
                }
            }

} // CenmamWasProdProcess
