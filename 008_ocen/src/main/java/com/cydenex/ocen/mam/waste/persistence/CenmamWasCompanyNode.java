package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CenmamWasCompanyNode {
    // @SqlInsertAll
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_COMPANY_NODE(ID_W_COMPANY_NODE,ID_W_COMPANY,ID_NODE,ACTIVE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    
    // @SqlDelete
    private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_COMPANY_NODE WHERE ID_W_COMPANY_NODE=? AND OPTIMIST_LOCK=?";
    
    // @SqlRead(idWCompanyNode)
    private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_COMPANY_NODE WHERE ID_W_COMPANY_NODE=?";
    
    // @Column(id_w_company_node,NUMBER)
    private long idWCompanyNode;
    private boolean idWCompanyNodeNull = true;
    private boolean idWCompanyNodeModified = false;
    
    // @Column(id_w_company,NUMBER)
    private long idWCompany;
    private boolean idWCompanyNull = true;
    private boolean idWCompanyModified = false;
    
    // @Column(id_node,VARCHAR)
    private String idNode;
    private boolean idNodeNull = true;
    private boolean idNodeModified = false;
    
    // @Column(active,NUMBER)
    private boolean active;
    private boolean activeNull = true;
    private boolean activeModified = false;
    
    // @Column(create_date,DATE)
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    
    // @Column(update_date,DATE)
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    
    // @Column(update_user,VARCHAR)
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    
    // @Column(update_program,VARCHAR)
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    
    // @Column(optimist_lock,NUMBER)
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    
    
    /**
     * Acceso al valor de id_w_company_node
     * @return un long con el valor de id_w_company_node
     * 
     */
    public long getIdWCompanyNode()
    {
        return idWCompanyNode;
    }
    
    /**
     * Asigna el valor del campo id_w_company_node
     * @param _idWCompanyNode de tipo long con valor a asignar a id_w_company_node
     * 
     */
    public void setIdWCompanyNode(long _idWCompanyNode)
    {
        this.idWCompanyNode = _idWCompanyNode;
        idWCompanyNodeModified = true;
        idWCompanyNodeNull = false;
    }
    
    /**
     * Asigna nulo al campo id_w_company_node
     * 
     */
    public void setNullIdWCompanyNode()
    {
        idWCompanyNode = 0L;
        idWCompanyNodeModified = true;
        idWCompanyNodeNull = true;
    }
    
    /**
     * Calcula la suma de los valores de id_w_company_node dependiendo del criterio pasado como argumento
     * @param _connection conexion utilizada para realizar el SQL
     * @param _where el criterio de búsqueda
     * @return la suma de los valores de id_w_company_node
     */
    public static double sumIdWCompanyNode(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_W_COMPANY_NODE");
    }
    
    /**
     * Comprueba si es nulo id_w_company_node
     * @return un boolean, true si es nulo, y false en caso contrario
     */
    public boolean isNullIdWCompanyNode()
    {
        return idWCompanyNodeNull;
    }
    
    /**
     * Acceso al valor de id_w_company
     * @return un long con el valor de id_w_company
     * 
     */
    public long getIdWCompany()
    {
        return idWCompany;
    }
    
    /**
     * Asigna el valor del campo id_w_company
     * @param _idWCompany de tipo long con valor a asignar a id_w_company
     * 
     */
    public void setIdWCompany(long _idWCompany)
    {
        this.idWCompany = _idWCompany;
        idWCompanyModified = true;
        idWCompanyNull = false;
    }
    
    /**
     * Asigna nulo al campo id_w_company
     * 
     */
    public void setNullIdWCompany()
    {
        idWCompany = 0L;
        idWCompanyModified = true;
        idWCompanyNull = true;
    }
    
    /**
     * Calcula la suma de los valores de id_w_company dependiendo del criterio pasado como argumento
     * @param _connection conexion utilizada para realizar el SQL
     * @param _where el criterio de búsqueda
     * @return la suma de los valores de id_w_company
     */
    public static double sumIdWCompany(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_W_COMPANY");
    }
    
    /**
     * Comprueba si es nulo id_w_company
     * @return un boolean, true si es nulo, y false en caso contrario
     */
    public boolean isNullIdWCompany()
    {
        return idWCompanyNull;
    }
    
    /**
     * Acceso al valor de id_node
     * @return un String con el valor de id_node
     * 
     */
    public String getIdNode()
    {
        if(idNode == null)
        {
            return "";
        }
        else if (idNode.equals("null"))
        {
            return "";
        }
        return idNode;
    }
    
    /**
     * Asigna el valor del campo id_node
     * @param _idNode de tipo String con valor a asignar a id_node
     * 
     */
    public void setIdNode(String _idNode)
    {
        this.idNode = _idNode;
        idNodeModified = true;
        idNodeNull = (idNode == null);
    }
    
    /**
     * Asigna nulo al campo id_node
     * 
     */
    public void setNullIdNode()
    {
        idNode = null;
        idNodeModified = true;
        idNodeNull = true;
    }
    
    /**
     * Comprueba si es nulo id_node
     * @return un boolean, true si es nulo, y false en caso contrario
     */
    public boolean isNullIdNode()
    {
        return idNodeNull;
    }
    
    /**
     * Acceso al valor de active
     * @return un boolean con el valor de active
     * 
     */
    public boolean getActive()
    {
        return active;
    }
    
    /**
     * Asigna el valor del campo active
     * @param _active de tipo boolean con valor a asignar a active
     * 
     */
    public void setActive(boolean _active)
    {
        this.active = _active;
        activeModified = true;
        activeNull = false;
    }
    
    /**
     * Asigna nulo al campo active
     * 
     */
    public void setNullActive()
    {
        active = false;
        activeModified = true;
        activeNull = true;
    }
    
    /**
     * Calcula la suma de los valores de active dependiendo del criterio pasado como argumento
     * @param _connection conexion utilizada para realizar el SQL
     * @param _where el criterio de búsqueda
     * @return la suma de los valores de active
     */
    public static double sumActive(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ACTIVE");
    }
    
    /**
     * Comprueba si es nulo active
     * @return un boolean, true si es nulo, y false en caso contrario
     */
    public boolean isNullActive()
    {
        return activeNull;
    }
    
    /**
     * Acceso al valor de create_date
     * @return un Date con el valor de create_date
     * 
     */
    public Date getCreateDate()
    {
        return createDate;
    }
    
    /**
     * Asigna el valor del campo create_date
     * @param _createDate de tipo Date con valor a asignar a create_date
     * 
     */
    public void setCreateDate(Date _createDate)
    {
        this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    
    /**
     * Asigna el valor del campo create_date
     * @param _createDate de tipo Date con valor a asignar a create_date
     * 
     */
    public void setCreateDateExtended(Date _createDate)
    {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    
    /**
     * Asigna nulo al campo create_date
     * 
     */
    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }
    
    /**
     * Comprueba si es nulo create_date
     * @return un boolean, true si es nulo, y false en caso contrario
     */
    public boolean isNullCreateDate()
    {
        return createDateNull;
    }
    
    /**
     * Acceso al valor de update_date
     * @return un Date con el valor de update_date
     * 
     */
    public Date getUpdateDate()
    {
        return updateDate;
    }
    
    /**
     * Asigna el valor del campo update_date
     * @param _updateDate de tipo Date con valor a asignar a update_date
     * 
     */
    public void setUpdateDate(Date _updateDate)
    {
        this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    
    /**
     * Asigna el valor del campo update_date
     * @param _updateDate de tipo Date con valor a asignar a update_date
     * 
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    
    /**
     * Asigna nulo al campo update_date
     * 
     */
    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    
    /**
     * Comprueba si es nulo update_date
     * @return un boolean, true si es nulo, y false en caso contrario
     */
    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }
    
    /**
     * Acceso al valor de update_user
     * @return un String con el valor de update_user
     * 
     */
    public String getUpdateUser()
    {
        if(updateUser == null)
        {
            return "";
        }
        else if (updateUser.equals("null"))
        {
            return "";
        }
        return updateUser;
    }
    
    /**
     * Asigna el valor del campo update_user
     * @param _updateUser de tipo String con valor a asignar a update_user
     * 
     */
    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }
    
    /**
     * Asigna nulo al campo update_user
     * 
     */
    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }
    
    /**
     * Comprueba si es nulo update_user
     * @return un boolean, true si es nulo, y false en caso contrario
     */
    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }
    
    /**
     * Acceso al valor de update_program
     * @return un String con el valor de update_program
     * 
     */
    public String getUpdateProgram()
    {
        if(updateProgram == null)
        {
            return "";
        }
        else if (updateProgram.equals("null"))
        {
            return "";
        }
        return updateProgram;
    }
    
    /**
     * Asigna el valor del campo update_program
     * @param _updateProgram de tipo String con valor a asignar a update_program
     * 
     */
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }
    
    /**
     * Asigna nulo al campo update_program
     * 
     */
    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    
    /**
     * Comprueba si es nulo update_program
     * @return un boolean, true si es nulo, y false en caso contrario
     */
    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }
    
    /**
     * Acceso al valor de optimist_lock
     * @return un long con el valor de optimist_lock
     * 
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }
    
    /**
     * Asigna el valor del campo optimist_lock
     * @param _optimistLock de tipo long con valor a asignar a optimist_lock
     * 
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
    /**
     * Asigna nulo al campo optimist_lock
     * 
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    
    /**
     * Calcula la suma de los valores de optimist_lock dependiendo del criterio pasado como argumento
     * @param _connection conexion utilizada para realizar el SQL
     * @param _where el criterio de búsqueda
     * @return la suma de los valores de optimist_lock
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    /**
     * Comprueba si es nulo optimist_lock
     * @return un boolean, true si es nulo, y false en caso contrario
     */
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }
    
    /**
     * Hace una copia del objeto
     * @return una referencia a CenmamWasCompanyNode con una copia de si mismo
     */
    public CenmamWasCompanyNode copy()
    {
        CenmamWasCompanyNode newObj = new CenmamWasCompanyNode();
        
        if (idWCompanyNodeNull)
        {
            newObj.setNullIdWCompanyNode();
        } // if
        else
        {
            newObj.setIdWCompanyNode(getIdWCompanyNode());
        } // else
        if (idWCompanyNull)
        {
            newObj.setNullIdWCompany();
        } // if
        else
        {
            newObj.setIdWCompany(getIdWCompany());
        } // else
        if (idNodeNull)
        {
            newObj.setNullIdNode();
        } // if
        else
        {
            newObj.setIdNode(getIdNode());
        } // else
        if (activeNull)
        {
            newObj.setNullActive();
        } // if
        else
        {
            newObj.setActive(getActive());
        } // else
        if (createDateNull)
        {
            newObj.setNullCreateDate();
        } // if
        else
        {
            newObj.setCreateDate(getCreateDate());
        } // else
        if (updateDateNull)
        {
            newObj.setNullUpdateDate();
        } // if
        else
        {
            newObj.setUpdateDate(getUpdateDate());
        } // else
        if (updateUserNull)
        {
            newObj.setNullUpdateUser();
        } // if
        else
        {
            newObj.setUpdateUser(getUpdateUser());
        } // else
        if (updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        } // if
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        } // else
        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        } // if
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        } // else
        
        
        return newObj;
    }
    
    /**
     * Inserta en la base de datos los valores modificados
     * @param _connection la conexion que se desea utilizar para hacer la operacion
     * @return true este metodo terminó correctamente.
     * @throws java.sql.SQLException si ocurre un error de base de datos
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(129);
        StringBuffer strValues = new StringBuffer(27);
        
        char cFirstTime = ' '; // this is because it may be necessary to put a comma but if it's the first time, the comma is not necesary
        if (idWCompanyNodeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_COMPANY_NODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idWCompanyModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_COMPANY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idNodeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_NODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always written
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_WAS_COMPANY_NODE(");
        strSentence.append(strColumns); // column names
        strSentence.append(") VALUES (");
        strSentence.append(strValues); // values
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idWCompanyNodeModified)
            {
                if (idWCompanyNodeNull) // DEBUG idWCompanyNode no debería ser nulo
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } // if
                else
                {
                    ps.setLong(iIndex, idWCompanyNode);
                } // else
                iIndex++;
            } // if
            if (idWCompanyModified)
            {
                if (idWCompanyNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } // if
                else
                {
                    ps.setLong(iIndex, idWCompany);
                } // else
                iIndex++;
            } // if
            if (idNodeModified)
            {
                if (idNodeNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } // if
                else
                {
                    ps.setString(iIndex, idNode);
                } // else
                iIndex++;
            } // if
            if (activeModified)
            {
                if (activeNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); //TODO: Review correct type
                } // if
                else if (active)
                {
                    ps.setInt(iIndex, 1);
                } // else if
                else
                {
                    ps.setInt(iIndex, 0);
                } // else
                iIndex++;
            } // if
            if (createDateModified)
            {
                if (createDateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } // if
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                } // else
                iIndex++;
            } // if
            if (updateDateModified)
            {
                if (updateDateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } // if
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                } // else
                iIndex++;
            } // if
            if (updateUserModified)
            {
                if (updateUserNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } // if
                else
                {
                    ps.setString(iIndex, updateUser);
                } // else
                iIndex++;
            } // if
            if (updateProgramModified)
            {
                if (updateProgramNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } // if
                else
                {
                    ps.setString(iIndex, updateProgram);
                } // else
                iIndex++;
            } // if
            // OPTIMIST_LOCK starts at 1 on insert
            {
                ps.setLong(iIndex, 1);
                setOptimistLock(1);
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
        
        return true;
    }
    
    /**
     * Este metodo permite insertar todos los datos del objeto en la base de
     * datos, modificados y no modificados.
     * @param _connection la conexion que se desea utilizar para hacer la operacion insert all
     * @return true este metodo terminó correctamente.
     * @throws java.sql.SQLException si ocurre un error de base de datos
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idWCompanyNodeNull) // DEBUG idWCompanyNode no debería ser nulo
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } // if
            else
            {
                ps.setLong(iIndex, idWCompanyNode);
            } // else
            iIndex++;
            if (idWCompanyNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } // if
            else
            {
                ps.setLong(iIndex, idWCompany);
            } // else
            iIndex++;
            if (idNodeNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } // if
            else
            {
                ps.setString(iIndex, idNode);
            } // else
            iIndex++;
            if (activeNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC); //TODO: Review correct type
            } // if
            else
            {
                ps.setInt(iIndex, (active ? 1 : 0));
            } // else
            iIndex++;
            if (createDateNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } // if
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            } // else
            iIndex++;
            if (updateDateNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } // if
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            } // else
            iIndex++;
            if (updateUserNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } // if
            else
            {
                ps.setString(iIndex, updateUser);
            } // else
            iIndex++;
            if (updateProgramNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } // if
            else
            {
                ps.setString(iIndex, updateProgram);
            } // else
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
        return true;
    }
    
    /**
     * Actualiza en la base de datos los valores modificados
     * @param _connection la conexion que se desea utilizar para hacer la operacion
     * @return true este metodo terminó correctamente.
     * @throws java.sql.SQLException si ocurre un error de base de datos
     * @throws isf.persistence.GcgcCorruptedRegisterException si no se
     * actualiza ningun registro, porque no se encontró en base de datos
     * o el bloqueo optimista no coincide
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(147);
        char cFirstTime = ' '; // this is because it may be necessary to put a comma but if it's the first time, the comma is not necesary
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idWCompanyNodeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_W_COMPANY_NODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idWCompanyModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_W_COMPANY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idNodeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_NODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always written
        {
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
            cFirstTime = ',';
        }

        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(81 + strSet.length());
            strSentence.append("UPDATE CENMAM_WAS_COMPANY_NODE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_W_COMPANY_NODE=? AND OPTIMIST_LOCK=?");
            PreparedStatement ps = null;
            int iIndex = 1;

            try
            {
                ps = _connection.prepareStatement(strSentence.toString());

                if (idWCompanyNodeModified)
                {
                    if (idWCompanyNodeNull) // DEBUG Can't be null
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } // if
                    else
                    {
                        ps.setLong(iIndex, idWCompanyNode);
                    } // else
                    iIndex++;
                } // if
                if (idWCompanyModified)
                {
                    if (idWCompanyNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC); 
                    } // if
                    else
                    {
                        ps.setLong(iIndex, idWCompany);
                    } // else
                    iIndex++;
                } // if
                if (idNodeModified)
                {
                    if (idNodeNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } // if
                    else
                    {
                        ps.setString(iIndex, idNode);
                    } // else
                    iIndex++;
                } // if
                if (activeModified)
                {
                    if (activeNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC); //TODO: Review correct type
                    } // if
                    else if (active)
                    {
                        ps.setInt(iIndex, 1);
                    } // else if
                    else
                    {
                        ps.setInt(iIndex, 0);
                    } // else
                    iIndex++;
                } // if
                if (createDateModified)
                {
                    if (createDateNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    } // if
                    else
                    {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    } // else
                    iIndex++;
                } // if
                if (updateDateModified)
                {
                    if (updateDateNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    } // if
                    else
                    {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    } // else
                    iIndex++;
                } // if
                if (updateUserModified)
                {
                    if (updateUserNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } // if
                    else
                    {
                        ps.setString(iIndex, updateUser);
                    } // else
                    iIndex++;
                } // if
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                    {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } // if
                    else
                    {
                        ps.setString(iIndex, updateProgram);
                    } // else
                    iIndex++;
                } // if
                // OPTIMIST_LOCK cycles from 1 to 99
                {
                    if(optimistLock < 99)
                        lNextOptimistLock = optimistLock + 1;
                    else
                        lNextOptimistLock = 1;
                    ps.setLong(iIndex, lNextOptimistLock);
                    iIndex++;
                }
                ps.setLong(iIndex, idWCompanyNode);
                iIndex++;
                ps.setLong(iIndex, optimistLock);

                if (ps.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_COMPANY_NODE");
                } // if
            }
            finally
            {
                if (ps != null) ps.close();
            }
            setOptimistLock(lNextOptimistLock);
        }

        return true;
    }
    
    /**
     * Elimina en la base de datos el registro en curso
     * @param _connection la conexion que se desea utilizar para hacer el delete
     * @return true este metodo terminó correctamente.
     * @throws java.sql.SQLException si ocurre un error de base de datos
     * @throws isf.persistence.GcgcCorruptedRegisterException debido a que en
     * el momento que se intenta eliminar este registro, hay mal
     * el bloqueo optimista o no se encontró en base de datos
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idWCompanyNode);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_COMPANY_NODE");
            }
        }
        finally
        {
            if (ps != null) ps.close();
        }
        return true;
    }
    
    /**
     * Lee en la base de datos el registro correspondiente con el id pasado como argumento
     * @param _connection la conexion que se desea utilizar para hacer la lectura
     * @param _idWCompanyNode id utilizado en la búsqueda
     * @return una referencia a CenmamWasCompanyNode cargado con los datos leidos, o null si no existe el registro.
     * @throws java.sql.SQLException si ocurre un error de base de datos
     */
    public static CenmamWasCompanyNode read(Connection _connection, long _idWCompanyNode) throws SQLException
    {
        CenmamWasCompanyNode refCenmamWasCompanyNode = new CenmamWasCompanyNode();
        
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        int iIndex = 1;
        
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idWCompanyNode);
        iIndex++;
        
        rs = ps.executeQuery();
        if (rs.next())
        {
            refCenmamWasCompanyNode.loadResultSet(rs);
        } // if
        else
        {
            refCenmamWasCompanyNode = null;
        } // else
        
        ps.close();
        
        return refCenmamWasCompanyNode;
    }
    
    /**
     * Carga el resultset en los atributos
     * @param _rs el ResultSet con los datos a cargar en los atributos
     * @throws java.sql.SQLException si ocurre un error de base de datos
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idWCompanyNode = _rs.getLong("ID_W_COMPANY_NODE");
        idWCompanyNodeNull = _rs.wasNull();
        
        idWCompany = _rs.getLong("ID_W_COMPANY");
        idWCompanyNull = _rs.wasNull();
        
        idNode = _rs.getString("ID_NODE");
        idNodeNull = _rs.wasNull();
        
        active = _rs.getBoolean("ACTIVE");
        activeNull = _rs.wasNull();
        
        if(_rs.getDate("CREATE_DATE") != null)
        {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        
        if(_rs.getDate("UPDATE_DATE") != null)
        {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
    }
    
    /**
     * Busca en la base de datos los registros que coinciden con el criterio pasado como argumento
     * @param _connection la conexion que se desea utilizar para hacer la busqueda con criterio
     * @param _where la condición en lenguaje SQL, por ejemplo id_param='CL00000010' AND nombre_param LIKE '%EL LAMP%'
     * @param _sort la ordenación que se desea utilizar para la consulta, por ejemplo id_param ASC, id_param DESC
     * @return una referencia a Vector con un arreglo de CenmamWasCompanyNode cargados con los datos que se haya tenido excito al consultar la base de datos.
     * @throws java.sql.SQLException si ocurre un error de base de datos
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAM_WAS_COMPANY_NODE ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE "+_where+" ";
        }
        if(_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        Vector myCenmamWasCompanyNodees = new Vector();
        while(ls_rs.next())
        {
            CenmamWasCompanyNode myCenmamWasCompanyNode = new CenmamWasCompanyNode();
            myCenmamWasCompanyNode.loadResultSet(ls_rs);
            myCenmamWasCompanyNodees.addElement( myCenmamWasCompanyNode );
        }
        ls_rs.close();
        myStatement.close();
        
        return myCenmamWasCompanyNodees;
    }
    
    /**
     * Calcula el numero de registros que coinciden con el criterio pasado como arguemento.
     * @param _connection la conexion que se desea utilizar para hacer la cuenta de registros
     * @param _where la condición en lenguaje SQL, por ejemplo id_param='CL00000010' AND nombre_param LIKE '%EL LAMP%'
     * @return un long con el numero de registros que coinciden con el criterio
     * @throws java.sql.SQLException si ocurre un error de base de datos
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_COMPANY_NODE ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_WAS_COMPANY_NODE ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_WAS_COMPANY_NODE ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof java.math.BigDecimal)
            {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } // if
            else if(obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    
    /**
     * Calcula el mayor de los valores de la columna pasado en el argumento dependiendo del criterio pasado como argumento
     * @param _connection conexion utilizada para realizar el SQL
     * @param _where el criterio de búsqueda
     * @param _columnName el nombre de la columna, por ejemplo id_param, FECHA, NOMBRE_ESCUELA, etc
     * @return el mayor de los valores de la columna
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    
    /**
     * Calcula el menor de los valores de la columna pasado en el argumento dependiendo del criterio pasado como argumento
     * @param _connection conexion utilizada para realizar el SQL
     * @param _where el criterio de búsqueda
     * @param _columnName el nombre de la columna, por ejemplo id_param, FECHA, NOMBRE_ESCUELA, etc
     * @return el menor de los valores de la columna
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Inicializa el objeto con el siguiente id de id_w_company_node
     * @param _connection conexion con la cual se obtiene el siguiente valor de la secuencia
     */
    public void newId(Connection _connection) throws SQLException
    {
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_COMP_NODE.NEXTVAL FROM DUAL");

            if (rs.next())
            {
                setIdWCompanyNode(rs.getLong(1));
            } // if
            rs.close();
        }
        finally
        {
            if (st != null) st.close();
        }
    }
    
    /**
     * Inicializa el objeto con el siguiente id de id_w_company_node
     */
    public void newId() throws SQLException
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
            if (conn != null) refPool.freeConnection(conn);
        }
    }
    
    
    
    
}
