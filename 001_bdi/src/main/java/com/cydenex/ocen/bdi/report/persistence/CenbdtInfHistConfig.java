package com.cydenex.ocen.bdi.report.persistence;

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

public class CenbdtInfHistConfig
{
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INF_HIST_CONFIG(ID_HIST_CONFIG,COD_INFORME_PLANTILLA,ID_INFORME_ALMACENADO,ID_HIST_ENVIO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDT_INF_HIST_CONFIG WHERE ID_HIST_CONFIG=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_INF_HIST_CONFIG WHERE ID_HIST_CONFIG=?";
    // ID_HIST_CONFIG
    private long idHistConfig = 0;
    private boolean idHistConfigNull = true;
    private boolean idHistConfigModified = false;
    // COD_INFORME_PLANTILLA
    private long codInformePlantilla = 0;
    private boolean codInformePlantillaNull = true;
    private boolean codInformePlantillaModified = false;
    // ID_INFORME_ALMACENADO
    private long idInformeAlmacenado = 0;
    private boolean idInformeAlmacenadoNull = true;
    private boolean idInformeAlmacenadoModified = false;
    // ID_HIST_ENVIO
    private long idHistEnvio = 0;
    private boolean idHistEnvioNull = true;
    private boolean idHistEnvioModified = false;
    // CREATE_DATE
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    // UPDATE_DATE
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    // UPDATE_USER
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    // UPDATE_PROGRAM
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    // OPTIMIST_LOCK
    private long optimistLock = 0;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Get the content of attribute idHistConfig. ID_HIST_CONFIG
     * 
     * @return the content of attribute idHistConfig.
     */
    public long getIdHistConfig()
    {
        return idHistConfig;
    }

    /**
     * Put value on attribute idHistConfig. ID_HIST_CONFIG
     * 
     * @param _idHistConfig Value to put on attribute idHistConfig.
     */
    public void setIdHistConfig(long _idHistConfig)
    {
        this.idHistConfig = _idHistConfig;
        this.idHistConfigModified = true;
        this.idHistConfigNull = false;
    }

    /**
     * Sets attribute idHistConfig to null value. ID_HIST_CONFIG
     */
    public void setNullIdHistConfig()
    {
        this.idHistConfig = 0;
        this.idHistConfigModified = true;
        this.idHistConfigNull = true;
    }

    /**
     * Gets the summatory of attribute idHistConfig on database. ID_HIST_CONFIG
     */
    public static double sumIdHistConfig(java.sql.Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_HIST_CONFIG");
    }

    /**
     * Checks if attribute "ID_HIST_CONFIG" is null.
     */
    public boolean isNullIdHistConfig()
    {
        return this.idHistConfigNull;
    }

    /**
     * Get the content of attribute codInformePlantilla. COD_INFORME_PLANTILLA
     * 
     * @return the content of attribute codInformePlantilla.
     */
    public long getCodInformePlantilla()
    {
        return codInformePlantilla;
    }

    /**
     * Put value on attribute codInformePlantilla. COD_INFORME_PLANTILLA
     * 
     * @param _codInformePlantilla Value to put on attribute codInformePlantilla.
     */
    public void setCodInformePlantilla(long _codInformePlantilla)
    {
        this.codInformePlantilla = _codInformePlantilla;
        this.codInformePlantillaModified = true;
        this.codInformePlantillaNull = false;
    }

    /**
     * Sets attribute codInformePlantilla to null value. COD_INFORME_PLANTILLA
     */
    public void setNullCodInformePlantilla()
    {
        this.codInformePlantilla = 0;
        this.codInformePlantillaModified = true;
        this.codInformePlantillaNull = true;
    }

    /**
     * Gets the summatory of attribute codInformePlantilla on database. COD_INFORME_PLANTILLA
     */
    public static double sumCodInformePlantilla(java.sql.Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA");
    }

    /**
     * Checks if attribute "COD_INFORME_PLANTILLA" is null.
     */
    public boolean isNullCodInformePlantilla()
    {
        return this.codInformePlantillaNull;
    }

    /**
     * Get the content of attribute idInformeAlmacenado. ID_INFORME_ALMACENADO
     * 
     * @return the content of attribute idInformeAlmacenado.
     */
    public long getIdInformeAlmacenado()
    {
        return idInformeAlmacenado;
    }

    /**
     * Put value on attribute idInformeAlmacenado. ID_INFORME_ALMACENADO
     * 
     * @param _idInformeAlmacenado Value to put on attribute idInformeAlmacenado.
     */
    public void setIdInformeAlmacenado(long _idInformeAlmacenado)
    {
        this.idInformeAlmacenado = _idInformeAlmacenado;
        this.idInformeAlmacenadoModified = true;
        this.idInformeAlmacenadoNull = false;
    }

    /**
     * Sets attribute idInformeAlmacenado to null value. ID_INFORME_ALMACENADO
     */
    public void setNullIdInformeAlmacenado()
    {
        this.idInformeAlmacenado = 0;
        this.idInformeAlmacenadoModified = true;
        this.idInformeAlmacenadoNull = true;
    }

    /**
     * Gets the summatory of attribute idInformeAlmacenado on database. ID_INFORME_ALMACENADO
     */
    public static double sumIdInformeAlmacenado(java.sql.Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_INFORME_ALMACENADO");
    }

    /**
     * Checks if attribute "ID_INFORME_ALMACENADO" is null.
     */
    public boolean isNullIdInformeAlmacenado()
    {
        return this.idInformeAlmacenadoNull;
    }

    /**
     * Get the content of attribute idHistEnvio. ID_HIST_ENVIO
     * 
     * @return the content of attribute idHistEnvio.
     */
    public long getIdHistEnvio()
    {
        return idHistEnvio;
    }

    /**
     * Put value on attribute idHistEnvio. ID_HIST_ENVIO
     * 
     * @param _idHistEnvio Value to put on attribute idHistEnvio.
     */
    public void setIdHistEnvio(long _idHistEnvio)
    {
        this.idHistEnvio = _idHistEnvio;
        this.idHistEnvioModified = true;
        this.idHistEnvioNull = false;
    }

    /**
     * Sets attribute idHistEnvio to null value. ID_HIST_ENVIO
     */
    public void setNullIdHistEnvio()
    {
        this.idHistEnvio = 0;
        this.idHistEnvioModified = true;
        this.idHistEnvioNull = true;
    }

    /**
     * Gets the summatory of attribute idHistEnvio on database. ID_HIST_ENVIO
     */
    public static double sumIdHistEnvio(java.sql.Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_HIST_ENVIO");
    }

    /**
     * Checks if attribute "ID_HIST_ENVIO" is null.
     */
    public boolean isNullIdHistEnvio()
    {
        return this.idHistEnvioNull;
    }

    /**
     * Get the content of attribute createDate. CREATE_DATE
     * 
     * @return the content of attribute createDate.
     */
    public java.sql.Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Put value on attribute createDate. CREATE_DATE
     * 
     * @param _createDate Value to put on attribute createDate.
     */
    public void setCreateDate(java.sql.Date _createDate)
    {
        this.createDate = SQLLanguageHelper.
                simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
    }

    /**
     * Put value on attribute createDate. CREATE_DATE
     * 
     * @param _createDate Value to put on attribute createDate.
     */
    public void setCreateDateExtended(java.sql.Date _createDate)
    {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
    }

    /**
     * Sets attribute createDate to null value. CREATE_DATE
     */
    public void setNullCreateDate()
    {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    /**
     * Checks if attribute "CREATE_DATE" is null.
     */
    public boolean isNullCreateDate()
    {
        return this.createDateNull;
    }

    /**
     * Get the content of attribute updateDate. UPDATE_DATE
     * 
     * @return the content of attribute updateDate.
     */
    public java.sql.Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Put value on attribute updateDate. UPDATE_DATE
     * 
     * @param _updateDate Value to put on attribute updateDate.
     */
    public void setUpdateDate(java.sql.Date _updateDate)
    {
        this.updateDate = SQLLanguageHelper.
                simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }

    /**
     * Put value on attribute updateDate. UPDATE_DATE
     * 
     * @param _updateDate Value to put on attribute updateDate.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }

    /**
     * Sets attribute updateDate to null value. UPDATE_DATE
     */
    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    /**
     * Checks if attribute "UPDATE_DATE" is null.
     */
    public boolean isNullUpdateDate()
    {
        return this.updateDateNull;
    }

    /**
     * Get the content of attribute updateUser. UPDATE_USER
     * 
     * @return the content of attribute updateUser.
     */
    public String getUpdateUser()
    {
        if (updateUser == null)
            return "";
        else if (updateUser.equals("null"))
            return "";
        else
            return updateUser;
    }

    /**
     * Put value on attribute updateUser. UPDATE_USER
     * 
     * @param _updateUser Value to put on attribute updateUser.
     */
    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (updateUser == null);
    }

    /**
     * Sets attribute updateUser to null value. UPDATE_USER
     */
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
     * Checks if attribute "UPDATE_USER" is null.
     */
    public boolean isNullUpdateUser()
    {
        return this.updateUserNull;
    }

    /**
     * Get the content of attribute updateProgram. UPDATE_PROGRAM
     * 
     * @return the content of attribute updateProgram.
     */
    public String getUpdateProgram()
    {
        if (updateProgram == null)
            return "";
        else if (updateProgram.equals("null"))
            return "";
        else
            return updateProgram;
    }

    /**
     * Put value on attribute updateProgram. UPDATE_PROGRAM
     * 
     * @param _updateProgram Value to put on attribute updateProgram.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (updateProgram == null);
    }

    /**
     * Sets attribute updateProgram to null value. UPDATE_PROGRAM
     */
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    /**
     * Checks if attribute "UPDATE_PROGRAM" is null.
     */
    public boolean isNullUpdateProgram()
    {
        return this.updateProgramNull;
    }

    /**
     * Get the content of attribute optimistLock. OPTIMIST_LOCK
     * 
     * @return the content of attribute optimistLock.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Put value on attribute optimistLock. OPTIMIST_LOCK
     * 
     * @param _optimistLock Value to put on attribute optimistLock.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Sets attribute optimistLock to null value. OPTIMIST_LOCK
     */
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Gets the summatory of attribute optimistLock on database. OPTIMIST_LOCK
     */
    public static double sumOptimistLock(java.sql.Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Checks if attribute "OPTIMIST_LOCK" is null.
     */
    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    /**
     * Copy this object.
     * 
     * @return the copy of this.
     */
    public CenbdtInfHistConfig copy()
    {
        CenbdtInfHistConfig newObj = new CenbdtInfHistConfig();
        if (this.idHistConfigNull)
            newObj.setNullIdHistConfig();
        else
            newObj.setIdHistConfig(this.getIdHistConfig());
        if (this.codInformePlantillaNull)
            newObj.setNullCodInformePlantilla();
        else
            newObj.setCodInformePlantilla(this.getCodInformePlantilla());
        if (this.idInformeAlmacenadoNull)
            newObj.setNullIdInformeAlmacenado();
        else
            newObj.setIdInformeAlmacenado(this.getIdInformeAlmacenado());
        if (this.idHistEnvioNull)
            newObj.setNullIdHistEnvio();
        else
            newObj.setIdHistEnvio(this.getIdHistEnvio());
        if (this.createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());
        if (this.updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());
        if (this.updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());
        if (this.updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());
        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        return newObj;
    }

    /**
     * Reset modified flags.
     */
    protected void resetModifiedFlags()
    {
        this.idHistConfigModified = false;
        this.codInformePlantillaModified = false;
        this.idInformeAlmacenadoModified = false;
        this.idHistEnvioModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
    }

    /**
     * Set modified flags so all columns are set to true.
     */
    protected void setModifiedFlags()
    {
        this.idHistConfigModified = true;
        this.codInformePlantillaModified = true;
        this.idInformeAlmacenadoModified = true;
        this.idHistEnvioModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
    }

    /**
     * Insert a CenbdtInfHistConfig. Using modified flags and using connection.
     * 
     * @param _connection Connection to persist to.
     * @return Value true if it could inserted register.
     * @exception SQLException
     */
    public boolean insert(java.sql.Connection _connection)
            throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(156);
        StringBuffer strValues = new StringBuffer(27);
        char cFirstTime = ' ';
        if (this.idHistConfigModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_HIST_CONFIG");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codInformePlantillaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_INFORME_PLANTILLA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idInformeAlmacenadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INFORME_ALMACENADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idHistEnvioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_HIST_ENVIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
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
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_INF_HIST_CONFIG(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idHistConfigModified)
            {
                if (this.idHistConfigNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idHistConfig);
                iIndex++;
            }
            if (this.codInformePlantillaModified)
            {
                if (this.codInformePlantillaNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.codInformePlantilla);
                iIndex++;
            }
            if (this.idInformeAlmacenadoModified)
            {
                if (this.idInformeAlmacenadoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idInformeAlmacenado);
                iIndex++;
            }
            if (this.idHistEnvioModified)
            {
                if (this.idHistEnvioNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idHistEnvio);
                iIndex++;
            }
            if (this.createDateModified)
            {
                if (this.createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                iIndex++;
            }
            if (this.updateDateModified)
            {
                if (this.updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                iIndex++;
            }
            if (this.updateUserModified)
            {
                if (this.updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateUser);
                iIndex++;
            }
            if (this.updateProgramModified)
            {
                if (this.updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateProgram);
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Insert a CenbdtInfHistConfig in the table. Using connection.
     * 
     * @param _connection Connection to persist to.
     * @return Value true if it could inserted register.
     * @exception SQLException
     */
    public boolean insertAll(java.sql.Connection _connection)
            throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement("INSERT INTO CENBDT_INF_HIST_CONFIG(ID_HIST_CONFIG,COD_INFORME_PLANTILLA,ID_INFORME_ALMACENADO,ID_HIST_ENVIO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");
            if (this.idHistConfigNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idHistConfig);
            iIndex++;
            if (this.codInformePlantillaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.codInformePlantilla);
            iIndex++;
            if (this.idInformeAlmacenadoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idInformeAlmacenado);
            iIndex++;
            if (this.idHistEnvioNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idHistEnvio);
            iIndex++;
            if (this.createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            iIndex++;
            if (this.updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            iIndex++;
            if (this.updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateUser);
            iIndex++;
            if (this.updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateProgram);
            iIndex++;
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Update only modified fields, using optimist lock, using connection.
     * 
     * @param _connection Connection to persist to.
     * @return true if updated.
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     */
    public boolean update(java.sql.Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(174);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (this.idHistConfigModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_HIST_CONFIG");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codInformePlantillaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_INFORME_PLANTILLA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idInformeAlmacenadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_INFORME_ALMACENADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idHistEnvioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_HIST_ENVIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified)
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
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(77 + strSet.length());
            strSentence.append("UPDATE CENBDT_INF_HIST_CONFIG SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_HIST_CONFIG=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idHistConfigModified)
                {
                    if (this.idHistConfigNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idHistConfig);
                    iIndex++;
                }
                if (this.codInformePlantillaModified)
                {
                    if (this.codInformePlantillaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.codInformePlantilla);
                    iIndex++;
                }
                if (this.idInformeAlmacenadoModified)
                {
                    if (this.idInformeAlmacenadoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idInformeAlmacenado);
                    iIndex++;
                }
                if (this.idHistEnvioModified)
                {
                    if (this.idHistEnvioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idHistEnvio);
                    iIndex++;
                }
                if (this.createDateModified)
                {
                    if (this.createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    iIndex++;
                }
                if (this.updateDateModified)
                {
                    if (this.updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    iIndex++;
                }
                if (this.updateUserModified)
                {
                    if (this.updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.updateUser);
                    iIndex++;
                }
                if (this.updateProgramModified)
                {
                    if (this.updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.updateProgram);
                    iIndex++;
                }
                if (this.optimistLock < 99)
                {
                    lNextOptimistLock = this.optimistLock + (long) 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idHistConfig);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_HIST_CONFIG");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes a CenbdtInfHistConfig. Using active connection.
     * 
     * @param _connection Connection to persist to.
     * @return true if deleted.
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException
     */
    public boolean delete(java.sql.Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement("DELETE FROM CENBDT_INF_HIST_CONFIG WHERE ID_HIST_CONFIG=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, idHistConfig);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_HIST_CONFIG");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Reads a CenbdtInfHistConfig. Using connection, and not setting isolation level.
     * 
     * @param _idHistConfig
     * @return the object readed. null if not exists.
     * @exception SQLException
     */
    public static CenbdtInfHistConfig read(java.sql.Connection _connection,
                                           long _idHistConfig)
            throws SQLException
    {
        CenbdtInfHistConfig refCenbdtInfHistConfig = new CenbdtInfHistConfig();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENBDT_INF_HIST_CONFIG WHERE ID_HIST_CONFIG=?");
        ps.setLong(iIndex, _idHistConfig);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
            refCenbdtInfHistConfig.loadResultSet(rs);
        else
            refCenbdtInfHistConfig = null;
        ps.close();
        return refCenbdtInfHistConfig;
    }

    /**
     * Load object fields from ResultSet.
     * 
     * @param _rs
     * @exception SQLException
     */
    public void loadResultSet(ResultSet _rs)
            throws SQLException
    {
        this.idHistConfig = _rs.getLong("ID_HIST_CONFIG");
        this.idHistConfigNull = _rs.wasNull();
        this.codInformePlantilla = _rs.getLong("COD_INFORME_PLANTILLA");
        this.codInformePlantillaNull = _rs.wasNull();
        this.idInformeAlmacenado = _rs.getLong("ID_INFORME_ALMACENADO");
        this.idInformeAlmacenadoNull = _rs.wasNull();
        this.idHistEnvio = _rs.getLong("ID_HIST_ENVIO");
        this.idHistEnvioNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null)
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            this.createDate = null;
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            this.updateDate = null;
        this.updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Search table CENBDT_INF_HIST_CONFIG. Using connection.
     * 
     * @param _connection DB Connection.
     * @param _where Criteria to select data. If empty or null, no where clause.
     * @param _sort Criteria to sort data. If empty or null, no order by clause.
     * @return List of objects readed.
     * @exception SQLException
     */
    public static Vector search(java.sql.Connection _connection,
                                String _where, String _sort)
            throws SQLException
    {
        String query = "SELECT * FROM CENBDT_INF_HIST_CONFIG ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInfHistConfiges = new Vector();
        CenbdtInfHistConfig myCenbdtInfHistConfig;
        while (ls_rs.next())
        {
            myCenbdtInfHistConfig = new CenbdtInfHistConfig();
            myCenbdtInfHistConfig.loadResultSet(ls_rs);
            myCenbdtInfHistConfiges.addElement(myCenbdtInfHistConfig);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtInfHistConfiges;
    }

    /**
     * Search iterator over table CENBDT_INF_HIST_CONFIG. Using connection.
     * 
     * @param _connection DB Connection.
     * @param _where Criteria to select data. If empty or null, no where clause.
     * @param _sort Criteria to sort data. If empty or null, no order by clause.
     * @return List of objects readed.
     * @exception SQLException
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection,
                                              String _where, String _sort)
            throws SQLException
    {
        String query = "SELECT * FROM CENBDT_INF_HIST_CONFIG ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtInfHistConfiges = new SQLIterator(ls_rs);
        return itCenbdtInfHistConfiges;
    }

    /**
     * Counts table CENBDT_INF_HIST_CONFIG. Using connection.
     * 
     * @param _connection DB Connection.
     * @param _where Criteria to select data. If empty or null, no where clause.
     * @return Count of registers.
     * @exception SQLException
     */
    public static long countByCriteria(java.sql.Connection _connection,
                                       String _where)
            throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INF_HIST_CONFIG ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Summatory of column by criteria. Using connection.
     * 
     * @param _connection DB Connection.
     * @param _where Criteria to select data. If empty or null, no where clause.
     * @return Summatory.
     * @exception SQLException
     */
    private static double sumByCriteria(java.sql.Connection _connection,
                                        String _where, String _columnName)
            throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INF_HIST_CONFIG ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Return function of column by criteria. Using connection.
     * 
     * @param _connection DB Connection.
     * @param _where Criteria to select data. If empty or null, no where clause.
     * @param _columnName Column to calculate function.
     * @param _function Function to calculate.
     * @return Result of the function, null if no row.
     * @exception SQLException
     */
    private static Object functionByCriteria(java.sql.Connection _connection,
                                             String _where, String _columnName,
                                             String _function)
            throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INF_HIST_CONFIG ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double((double) ((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp)
            {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Return maximum of column by criteria. Using connection.
     * 
     * @param _connection DB Connection.
     * @param _where Criteria to select data. If empty or null, no where clause.
     * @param _columnName Column name to calculate function.
     * @return Maximum of column.
     * @exception SQLException
     */
    public static Object maxByCriteria(java.sql.Connection _connection,
                                       String _where, String _columnName)
            throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Return minimum of column by criteria. Using connection.
     * 
     * @param _connection DB Connection.
     * @param _where Criteria to select data. If empty or null, no where clause.
     * @param _columnName Column name to calculate function.
     * @return Minimum of column.
     * @exception SQLException
     */
    public static Object minByCriteria(java.sql.Connection _connection,
                                       String _where, String _columnName)
            throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Sets Id value from sequence for primary key ID_HIST_CONFIG.
     * 
     * @param _connection Data Base Connection.
     * @exception SQLException
     */
    public void newId(java.sql.Connection _connection)
            throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_INF_HIST_CONFIG.NEXTVAL FROM DUAL");
            if (rs.next())
            {
                setIdHistConfig(rs.getLong(1));
            }
            rs.close();
        }
        finally
        {
            if (st != null)
                st.close();
        }
    }

    /**
     * Sets Id value from sequence for primary key ID_HIST_CONFIG,
     * using a connection from the pool.
     * 
     * @exception SQLException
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

    /**
     * ISQLIterator for CenbdtInfHistConfig.
     */
    protected static class SQLIterator
            implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
                throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * @see ISQLIterator
         */
        public boolean hasNext()
                throws SQLException
        {
            return ne;
        }

        /**
         * @see ISQLIterator
         */
        public Object next()
                throws SQLException
        {
            if (hasNext())
            {
                CenbdtInfHistConfig myCenbdtInfHistConfig = new CenbdtInfHistConfig();
                myCenbdtInfHistConfig.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtInfHistConfig;
            }
            else
                throw new NoSuchElementException();
        }

        /**
         * @see ISQLIterator
         */
        public void close()
                throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
