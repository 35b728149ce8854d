package com.cydenex.ocen.bdi.persistence;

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
 * This class is for access to database table CENBDT_SYP_NODO
 */
public class CenbdtSypNodo
{

    // Constants for DB access

    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SYP_NODO(USER_ID,COD_FUNCIONAL,FLAG_EMPRESA,NOMBRE_PANEL,NOMBRE_ACCION,FEC_HOR_ACT,COD_USUARIO_ACT,NIVEL,ACTIVO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = "DELETE FROM CENBDT_SYP_NODO WHERE USER_ID=? AND COD_FUNCIONAL=? AND FLAG_EMPRESA=? AND NOMBRE_PANEL=? AND NOMBRE_ACCION=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENBDT_SYP_NODO WHERE USER_ID=? AND COD_FUNCIONAL=? AND FLAG_EMPRESA=? AND NOMBRE_PANEL=? AND NOMBRE_ACCION=?";

    // Properties

    private long        userId;
    private boolean     userIdNull           = true;
    private boolean     userIdModified       = false;

    private String      codFuncional;
    private boolean     codFuncionalNull     = true;
    private boolean     codFuncionalModified = false;

    private String      flagEmpresa;
    private boolean     flagEmpresaNull      = true;
    private boolean     flagEmpresaModified  = false;

    private String      nombrePanel;
    private boolean     nombrePanelNull      = true;
    private boolean     nombrePanelModified  = false;

    private String      nombreAccion;
    private boolean     nombreAccionNull     = true;
    private boolean     nombreAccionModified = false;

    private Date        fecHorAct;
    private boolean     fecHorActNull        = true;
    private boolean     fecHorActModified    = false;

    private String      codUsuarioAct;
    private boolean     codUsuarioActNull    = true;
    private boolean     codUsuarioActModified = false;

    private long        optimistLock;
    private boolean     optimistLockNull     = true;
    private boolean     optimistLockModified = false;

    private long        nivel;
    private boolean     nivelNull            = true;
    private boolean     nivelModified        = false;

    private String      activo;
    private boolean     activoNull           = true;
    private boolean     activoModified       = false;

    /**
     * Get the value of USER_ID
     *
     * @return the value of USER_ID
     */
    public long getUserId()
    {
        return (this.userId);
    }

    /**
     * Set the value of USER_ID
     *
     * @param _userId The new value
     */
    public void setUserId(long _userId)
    {
        this.userId = _userId;
        this.userIdModified = true;
        this.userIdNull = false;
    }

    /**
     * Sets the value of USER_ID to null
     *
     */
    public void setNullUserId()
    {
        this.userId = 0;
        this.userIdModified = true;
        this.userIdNull = true;
    }

    /**
     * Find the sum of USER_ID in CENBDT_SYP_NODO
     *
     * @param _connection Connection to be used
     * @param _where Optional criteria
     * @return Sum value of column USER_ID satisfying given criteria
     * @exception SQLException If a database error occurs
     */
    public static double sumUserId(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "USER_ID");
    }

    /**
     * Is the value null for USER_ID
     *
     * @return true if the value of USER_ID is null
     */
    public boolean isNullUserId()
    {
        return (this.userIdNull);
    }

    /**
     * Get the value of COD_FUNCIONAL
     *
     * @return the value of COD_FUNCIONAL
     */
    public String getCodFuncional()
    {
        if (this.codFuncional == null)
        {
            return "";
        }
        if (this.codFuncional.equals("null"))
        {
            return "";
        }
        return (this.codFuncional);
    }

    /**
     * Set the value of COD_FUNCIONAL
     *
     * @param _codFuncional The new value
     */
    public void setCodFuncional(String _codFuncional)
    {
        this.codFuncional = _codFuncional;
        this.codFuncionalModified = true;
        this.codFuncionalNull = (codFuncional == null);
    }

    /**
     * Sets the value of COD_FUNCIONAL to null
     *
     */
    public void setNullCodFuncional()
    {
        this.codFuncional = null;
        this.codFuncionalModified = true;
        this.codFuncionalNull = true;
    }

    /**
     * Is the value null for COD_FUNCIONAL
     *
     * @return true if the value of COD_FUNCIONAL is null
     */
    public boolean isNullCodFuncional()
    {
        return (this.codFuncionalNull);
    }

    /**
     * Get the value of FLAG_EMPRESA
     *
     * @return the value of FLAG_EMPRESA
     */
    public String getFlagEmpresa()
    {
        if (this.flagEmpresa == null)
        {
            return "";
        }
        if (this.flagEmpresa.equals("null"))
        {
            return "";
        }
        return (this.flagEmpresa);
    }

    /**
     * Set the value of FLAG_EMPRESA
     *
     * @param _flagEmpresa The new value
     */
    public void setFlagEmpresa(String _flagEmpresa)
    {
        this.flagEmpresa = _flagEmpresa;
        this.flagEmpresaModified = true;
        this.flagEmpresaNull = (flagEmpresa == null);
    }

    /**
     * Sets the value of FLAG_EMPRESA to null
     *
     */
    public void setNullFlagEmpresa()
    {
        this.flagEmpresa = null;
        this.flagEmpresaModified = true;
        this.flagEmpresaNull = true;
    }

    /**
     * Is the value null for FLAG_EMPRESA
     *
     * @return true if the value of FLAG_EMPRESA is null
     */
    public boolean isNullFlagEmpresa()
    {
        return (this.flagEmpresaNull);
    }

    /**
     * Get the value of NOMBRE_PANEL
     *
     * @return the value of NOMBRE_PANEL
     */
    public String getNombrePanel()
    {
        if (this.nombrePanel == null)
        {
            return "";
        }
        if (this.nombrePanel.equals("null"))
        {
            return "";
        }
        return (this.nombrePanel);
    }

    /**
     * Set the value of NOMBRE_PANEL
     *
     * @param _nombrePanel The new value
     */
    public void setNombrePanel(String _nombrePanel)
    {
        this.nombrePanel = _nombrePanel;
        this.nombrePanelModified = true;
        this.nombrePanelNull = (nombrePanel == null);
    }

    /**
     * Sets the value of NOMBRE_PANEL to null
     *
     */
    public void setNullNombrePanel()
    {
        this.nombrePanel = null;
        this.nombrePanelModified = true;
        this.nombrePanelNull = true;
    }

    /**
     * Is the value null for NOMBRE_PANEL
     *
     * @return true if the value of NOMBRE_PANEL is null
     */
    public boolean isNullNombrePanel()
    {
        return (this.nombrePanelNull);
    }

    /**
     * Get the value of NOMBRE_ACCION
     *
     * @return the value of NOMBRE_ACCION
     */
    public String getNombreAccion()
    {
        if (this.nombreAccion == null)
        {
            return "";
        }
        if (this.nombreAccion.equals("null"))
        {
            return "";
        }
        return (this.nombreAccion);
    }

    /**
     * Set the value of NOMBRE_ACCION
     *
     * @param _nombreAccion The new value
     */
    public void setNombreAccion(String _nombreAccion)
    {
        this.nombreAccion = _nombreAccion;
        this.nombreAccionModified = true;
        this.nombreAccionNull = (nombreAccion == null);
    }

    /**
     * Sets the value of NOMBRE_ACCION to null
     *
     */
    public void setNullNombreAccion()
    {
        this.nombreAccion = null;
        this.nombreAccionModified = true;
        this.nombreAccionNull = true;
    }

    /**
     * Is the value null for NOMBRE_ACCION
     *
     * @return true if the value of NOMBRE_ACCION is null
     */
    public boolean isNullNombreAccion()
    {
        return (this.nombreAccionNull);
    }

    /**
     * Get the value of FEC_HOR_ACT
     *
     * @return the value of FEC_HOR_ACT
     */
    public Date getFecHorAct()
    {
        return (this.fecHorAct);
    }

    /**
     * Set the value of FEC_HOR_ACT
     *
     * @param _fecHorAct The new value
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

    /**
     * Set the value of FEC_HOR_ACT including time.
     * All time information will be kept
     *
     * @param _fecHorAct The new value
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets the value of FEC_HOR_ACT to null
     *
     */
    public void setNullFecHorAct()
    {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    /**
     * Is the value null for FEC_HOR_ACT
     *
     * @return true if the value of FEC_HOR_ACT is null
     */
    public boolean isNullFecHorAct()
    {
        return (this.fecHorActNull);
    }

    /**
     * Get the value of COD_USUARIO_ACT
     *
     * @return the value of COD_USUARIO_ACT
     */
    public String getCodUsuarioAct()
    {
        if (this.codUsuarioAct == null)
        {
            return "";
        }
        if (this.codUsuarioAct.equals("null"))
        {
            return "";
        }
        return (this.codUsuarioAct);
    }

    /**
     * Set the value of COD_USUARIO_ACT
     *
     * @param _codUsuarioAct The new value
     */
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = (codUsuarioAct == null);
    }

    /**
     * Sets the value of COD_USUARIO_ACT to null
     *
     */
    public void setNullCodUsuarioAct()
    {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    /**
     * Is the value null for COD_USUARIO_ACT
     *
     * @return true if the value of COD_USUARIO_ACT is null
     */
    public boolean isNullCodUsuarioAct()
    {
        return (this.codUsuarioActNull);
    }

    /**
     * Get the value of OPTIMIST_LOCK
     *
     * @return the value of OPTIMIST_LOCK
     */
    public long getOptimistLock()
    {
        return (this.optimistLock);
    }

    /**
     * Set the value of OPTIMIST_LOCK
     *
     * @param _optimistLock The new value
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Sets the value of OPTIMIST_LOCK to null
     *
     */
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Find the sum of OPTIMIST_LOCK in CENBDT_SYP_NODO
     *
     * @param _connection Connection to be used
     * @param _where Optional criteria
     * @return Sum value of column OPTIMIST_LOCK satisfying given criteria
     * @exception SQLException If a database error occurs
     */
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Is the value null for OPTIMIST_LOCK
     *
     * @return true if the value of OPTIMIST_LOCK is null
     */
    public boolean isNullOptimistLock()
    {
        return (this.optimistLockNull);
    }

    /**
     * Get the value of NIVEL
     *
     * @return the value of NIVEL
     */
    public long getNivel()
    {
        return (this.nivel);
    }

    /**
     * Set the value of NIVEL
     *
     * @param _nivel The new value
     */
    public void setNivel(long _nivel)
    {
        this.nivel = _nivel;
        this.nivelModified = true;
        this.nivelNull = false;
    }

    /**
     * Sets the value of NIVEL to null
     *
     */
    public void setNullNivel()
    {
        this.nivel = 0;
        this.nivelModified = true;
        this.nivelNull = true;
    }

    /**
     * Find the sum of NIVEL in CENBDT_SYP_NODO
     *
     * @param _connection Connection to be used
     * @param _where Optional criteria
     * @return Sum value of column NIVEL satisfying given criteria
     * @exception SQLException If a database error occurs
     */
    public static double sumNivel(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "NIVEL");
    }

    /**
     * Is the value null for NIVEL
     *
     * @return true if the value of NIVEL is null
     */
    public boolean isNullNivel()
    {
        return (this.nivelNull);
    }

    /**
     * Get the value of ACTIVO
     *
     * @return the value of ACTIVO
     */
    public String getActivo()
    {
        if (this.activo == null)
        {
            return "";
        }
        if (this.activo.equals("null"))
        {
            return "";
        }
        return (this.activo);
    }

    /**
     * Set the value of ACTIVO
     *
     * @param _activo The new value
     */
    public void setActivo(String _activo)
    {
        this.activo = _activo;
        this.activoModified = true;
        this.activoNull = (activo == null);
    }

    /**
     * Sets the value of ACTIVO to null
     *
     */
    public void setNullActivo()
    {
        this.activo = null;
        this.activoModified = true;
        this.activoNull = true;
    }

    /**
     * Is the value null for ACTIVO
     *
     * @return true if the value of ACTIVO is null
     */
    public boolean isNullActivo()
    {
        return (this.activoNull);
    }

    /**
     * Get a new CenbdtSypNodo instance with the same values as this object.
     *
     * @return A new CenbdtSypNodo instance
     */
    public CenbdtSypNodo copy()
    {
        CenbdtSypNodo newObj = new CenbdtSypNodo();

        if (userIdNull)
        {
            newObj.setNullUserId();
        }
        else
        {
            newObj.setUserId(getUserId());
        }
        if (codFuncionalNull)
        {
            newObj.setNullCodFuncional();
        }
        else
        {
            newObj.setCodFuncional(getCodFuncional());
        }
        if (flagEmpresaNull)
        {
            newObj.setNullFlagEmpresa();
        }
        else
        {
            newObj.setFlagEmpresa(getFlagEmpresa());
        }
        if (nombrePanelNull)
        {
            newObj.setNullNombrePanel();
        }
        else
        {
            newObj.setNombrePanel(getNombrePanel());
        }
        if (nombreAccionNull)
        {
            newObj.setNullNombreAccion();
        }
        else
        {
            newObj.setNombreAccion(getNombreAccion());
        }
        if (fecHorActNull)
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (codUsuarioActNull)
        {
            newObj.setNullCodUsuarioAct();
        }
        else
        {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (nivelNull)
        {
            newObj.setNullNivel();
        }
        else
        {
            newObj.setNivel(getNivel());
        }
        if (activoNull)
        {
            newObj.setNullActivo();
        }
        else
        {
            newObj.setActivo(getActivo());
        }
        return (newObj);
    }

    /**
     * Insert this object into the database.
     * <p>
     * Optimistic lock will be set to 1 after execution of this
     * method
     *
     * @param _connection Connection to use
     * @return True if the insert was successfull
     * @exception SQLException If a database error occurs
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(137);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        int iIndex;
        PreparedStatement ps = null;

        if (userIdModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("USER_ID");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codFuncionalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FUNCIONAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flagEmpresaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_EMPRESA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nombrePanelModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOMBRE_PANEL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nombreAccionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOMBRE_ACCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nivelModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NIVEL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVO");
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

        StringBuffer strSentence = new StringBuffer(39+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDT_SYP_NODO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            iIndex = 1;
            if (userIdModified)
            {
                if (userIdNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,userId);
                }
                iIndex++;
            }
            if (codFuncionalModified)
            {
                if (codFuncionalNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,codFuncional);
                }
                iIndex++;
            }
            if (flagEmpresaModified)
            {
                if (flagEmpresaNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,flagEmpresa);
                }
                iIndex++;
            }
            if (nombrePanelModified)
            {
                if (nombrePanelNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,nombrePanel);
                }
                iIndex++;
            }
            if (nombreAccionModified)
            {
                if (nombreAccionNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,nombreAccion);
                }
                iIndex++;
            }
            if (fecHorActModified)
            {
                if (fecHorActNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified)
            {
                if (codUsuarioActNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,codUsuarioAct);
                }
                iIndex++;
            }
            if (nivelModified)
            {
                if (nivelNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,nivel);
                }
                iIndex++;
            }
            if (activoModified)
            {
                if (activoNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,activo);
                }
                iIndex++;
            }

            // Set optimist lock default value for insert
            ps.setLong(iIndex,1);
            setOptimistLock(1);

            ps.executeUpdate();

        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        return (true);
    }

    /**
     * Insert this object into the database.
     * <p>
     * This method inserts all columns, independently of INSERT
     * statements previously given.
     * Optimistic lock will be set to 1 after execution of this
     * method
     *
     * @param _connection Connection to use
     * @return True if the insert was successfull
     * @exception SQLException If a database error occurs
     * @see #insert
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        int iIndex;
        PreparedStatement ps = null;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            iIndex = 1;
            if (userIdNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,userId);
            }
            iIndex++;
            if (codFuncionalNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,codFuncional);
            }
            iIndex++;
            if (flagEmpresaNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,flagEmpresa);
            }
            iIndex++;
            if (nombrePanelNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,nombrePanel);
            }
            iIndex++;
            if (nombreAccionNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,nombreAccion);
            }
            iIndex++;
            if (fecHorActNull)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,codUsuarioAct);
            }
            iIndex++;
            if (nivelNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,nivel);
            }
            iIndex++;
            if (activoNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,activo);
            }
            iIndex++;
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        return (true);
    }

    /**
     * Updates the database row associated with this object.
     * <p>
     * Optimistic lock will be forwarded to next value after
     * execution of this method
     *
     * @param _connection Connection to use
     * @return True if the update was successfull
     * @exception SQLException If a database error occurs
     * @exception GcgcCorruptedRegisterException If table was modified
     * by another user
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(157);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        int iIndex;
        long lNextOptimistLock = 1;
        PreparedStatement ps = null;

        if (userIdModified)
        {
            strSet.append(cFirstTime);
            strSet.append("USER_ID");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codFuncionalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_FUNCIONAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flagEmpresaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLAG_EMPRESA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nombrePanelModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE_PANEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nombreAccionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE_ACCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nivelModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NIVEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ACTIVO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(141+strSet.length());
            strSentence.append("UPDATE CENBDT_SYP_NODO SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE USER_ID=? AND COD_FUNCIONAL=? AND FLAG_EMPRESA=? AND NOMBRE_PANEL=? AND NOMBRE_ACCION=? AND OPTIMIST_LOCK=?");

            try
            {
                ps = _connection.prepareStatement(strSentence.toString());
                iIndex = 1;
                if (userIdModified)
                {
                    if (userIdNull)
                    {
                        ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex,userId);
                    }
                    iIndex++;
                }
                if (codFuncionalModified)
                {
                    if (codFuncionalNull)
                    {
                        ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,codFuncional);
                    }
                    iIndex++;
                }
                if (flagEmpresaModified)
                {
                    if (flagEmpresaNull)
                    {
                        ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,flagEmpresa);
                    }
                    iIndex++;
                }
                if (nombrePanelModified)
                {
                    if (nombrePanelNull)
                    {
                        ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,nombrePanel);
                    }
                    iIndex++;
                }
                if (nombreAccionModified)
                {
                    if (nombreAccionNull)
                    {
                        ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,nombreAccion);
                    }
                    iIndex++;
                }
                if (fecHorActModified)
                {
                    if (fecHorActNull)
                    {
                        ps.setNull(iIndex,java.sql.Types.DATE);
                    }
                    else
                    {
                        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codUsuarioActModified)
                {
                    if (codUsuarioActNull)
                    {
                        ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,codUsuarioAct);
                    }
                    iIndex++;
                }
                if (nivelModified)
                {
                    if (nivelNull)
                    {
                        ps.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        ps.setLong(iIndex,nivel);
                    }
                    iIndex++;
                }
                if (activoModified)
                {
                    if (activoNull)
                    {
                        ps.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        ps.setString(iIndex,activo);
                    }
                    iIndex++;
                }

                if (optimistLock < 99)
                {
                    lNextOptimistLock = optimistLock+1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }

                ps.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                ps.setLong(iIndex,userId);
                iIndex++;
                ps.setString(iIndex,codFuncional);
                iIndex++;
                ps.setString(iIndex,flagEmpresa);
                iIndex++;
                ps.setString(iIndex,nombrePanel);
                iIndex++;
                ps.setString(iIndex,nombreAccion);
                iIndex++;
                ps.setLong(iIndex,optimistLock);

                if (ps.executeUpdate() == 0)
                {
                    throw (new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_NODO"));
                }
            }
            finally
            {
                if (ps != null)
                {
                    ps.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
        }
        return (true);
    }

    /**
     * Delete this object from the database
     * <p>
     * Returns true always
     *
     * @param _connection Connection to use
     * @return True
     * @exception SQLException If a database error occurs
     * @exception GcgcCorruptedRegisterException If table was modified
     * by another user
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        int iIndex;
        PreparedStatement ps = null;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            iIndex = 1;
            ps.setLong(iIndex,userId);
            iIndex++;
            ps.setString(iIndex,codFuncional);
            iIndex++;
            ps.setString(iIndex,flagEmpresa);
            iIndex++;
            ps.setString(iIndex,nombrePanel);
            iIndex++;
            ps.setString(iIndex,nombreAccion);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate() == 0)
            {
                throw (new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_NODO"));
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        return (true);
    }

    /**
     * Reads a row from the database and returns it in an instance of
     * this class
     *
     * @param _connection Connection to use
     * @param _userId Primary key for database access
     * @param _codFuncional Primary key for database access
     * @param _flagEmpresa Primary key for database access
     * @param _nombrePanel Primary key for database access
     * @param _nombreAccion Primary key for database access
     * @return A new CenbdtSypNodo object if success, null otherwise
     * @exception SQLException If a database error occurs
     */
    public static CenbdtSypNodo read(Connection _connection, long _userId, String _codFuncional, String _flagEmpresa, String _nombrePanel, String _nombreAccion)
        throws SQLException
    {
        PreparedStatement ps = null;
        ResultSet rs;
        CenbdtSypNodo refCenbdtSypNodo = new CenbdtSypNodo();
        int iIndex;

        ps = _connection.prepareStatement(SQL_READ);
        iIndex = 1;
        ps.setLong(iIndex,_userId);
        iIndex++;
        ps.setString(iIndex,_codFuncional);
        iIndex++;
        ps.setString(iIndex,_flagEmpresa);
        iIndex++;
        ps.setString(iIndex,_nombrePanel);
        iIndex++;
        ps.setString(iIndex,_nombreAccion);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next())
        {
            refCenbdtSypNodo.loadResultSet(rs);
        }
        else
        {
            refCenbdtSypNodo = null;
        }
        ps.close();
        return (refCenbdtSypNodo);
    }

    /**
     * Load all object properties from the current row in
     * _rs result set
     *
     * @param _rs The result set to be loaded
     * @exception SQLException If a database error occurs
     */
    public void loadResultSet(java.sql.ResultSet _rs)
        throws SQLException
    {
        this.userId = _rs.getLong("USER_ID");
        this.userIdNull = _rs.wasNull();
        this.codFuncional = _rs.getString("COD_FUNCIONAL");
        this.codFuncionalNull = _rs.wasNull();
        this.flagEmpresa = _rs.getString("FLAG_EMPRESA");
        this.flagEmpresaNull = _rs.wasNull();
        this.nombrePanel = _rs.getString("NOMBRE_PANEL");
        this.nombrePanelNull = _rs.wasNull();
        this.nombreAccion = _rs.getString("NOMBRE_ACCION");
        this.nombreAccionNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT") != null)
        {
            this.fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        }
        else
        {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.nivel = _rs.getLong("NIVEL");
        this.nivelNull = _rs.wasNull();
        this.activo = _rs.getString("ACTIVO");
        this.activoNull = _rs.wasNull();
    }

    /**
     * Search for objects into table CENBDT_SYP_NODO
     *
     * @param _con Connection to be used
     * @param _where Optional search criteria
     * @param _sort Optional sort criteria
     * @return Vector of CenbdtSypNodo elements
     * @exception SQLException If a database error occurs
     */
    public static Vector search(Connection _con, String _where, String _sort)
        throws SQLException
    {
        String ls_sentence;
        ResultSet ls_rs;
        Statement myStatement;
        Vector myCenbdtSypNodoes;
        CenbdtSypNodo myCenbdtSypNodo;

        ls_sentence = "SELECT * FROM CENBDT_SYP_NODO ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            ls_sentence += "WHERE "+_where+" ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            ls_sentence += " ORDER BY "+_sort+" ";
        }

        myStatement = _con.createStatement();
        ls_rs = myStatement.executeQuery(ls_sentence);
        myCenbdtSypNodoes = new Vector();
        while (ls_rs.next())
        {
            myCenbdtSypNodo = new CenbdtSypNodo();
            myCenbdtSypNodo.loadResultSet(ls_rs);
            myCenbdtSypNodoes.addElement(myCenbdtSypNodo);
        }
        ls_rs.close();
        myStatement.close();

        return (myCenbdtSypNodoes);
    }

    /**
     * Find the count of elements in CENBDT_SYP_NODO satisfying some
     * given criteria
     *
     * @param _con Connection to be used
     * @param _where Optional criteria
     * @return Number of elements into CENBDT_SYP_NODO satisfying 
     * given criteria
     * @exception SQLException If a database error occurs
     */
    public static long countByCriteria(Connection _con, String _where)
        throws SQLException
    {
        String ls_sentence;
        ResultSet ls_rs;
        Statement myStatement;
        long ll_recordCount;

        ls_sentence = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_NODO ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            ls_sentence += "WHERE "+_where+" ";
        }

        myStatement = _con.createStatement();
        ls_rs = myStatement.executeQuery(ls_sentence);
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return (ll_recordCount);
    }

    /**
     * Find the sum for some column in CENBDT_SYP_NODO
     *
     * @param _con Connection to be used
     * @param _where Optional criteria
     * @param _columnName Columna to consider in sum calculation
     * @return Sum value of column _columnName in table CENBDT_SYP_NODO 
     * given criteria
     * @exception SQLException If a database error occurs
     */
    private static double sumByCriteria(Connection _con, String _where, String _columnName)
        throws SQLException
    {
        String ls_sentence;
        ResultSet ls_rs;
        Statement myStatement;
        double ld_sumatory;

        ls_sentence = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_SYP_NODO ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            ls_sentence += "WHERE "+_where+" ";
        }

        myStatement = _con.createStatement();
        ls_rs = myStatement.executeQuery(ls_sentence);
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return (ld_sumatory);
    }

    /**
     * Find the some aggregated function value for some column in CENBDT_SYP_NODO.<br />
     * Possible values for _function are<br />
     * <ul>
     *   <li>MIN</li>
     *   <li>MAX </li>
     *   <li>AVG </li>
     *   <li>STDDEV</li>
     *   <li>VARIANCE</li>
     * </ul>
     * Is importtant to note that this method will return the result
     * as an Object subclass, because is not possible to know at runtime
     * if coluymn _columnName has a numberic type or a date type
     * @param _con Connection to be used
     * @param _where Optional criteria
     * @param _columnName Columna to consider in calculation
     * @return Function value 
     * @exception SQLException If a database error occurs
     */
    private static Object functionByCriteria(Connection _con, String _where, String _columnName, String _function)
        throws SQLException
    {
        String ls_sentence;
        ResultSet ls_rs;
        Statement myStatement;
        Object obj_result;

        ls_sentence = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_SYP_NODO ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            ls_sentence += "WHERE "+_where+" ";
        }

        myStatement = _con.createStatement();
        ls_rs = myStatement.executeQuery(ls_sentence);
        obj_result = null;

        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
            {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp)
            {
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return (obj_result);
    }

    /**
     * Find the max value for for some column in CENBDT_SYP_NODO
     *
     * @param _con Connection to be used
     * @param _where Optional criteria
     * @param _columnName Columna to consider in max calculation
     * @return Maximum value of column _columnName in table CENBDT_SYP_NODO 
     * given criteria
     * @exception SQLException If a database error occurs
     */
    public static Object maxByCriteria(Connection _con, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_con, _where, _columnName, "MAX");
    }

    /**
     * Find the min value for some column in CENBDT_SYP_NODO
     *
     * @param _con Connection to be used
     * @param _where Optional criteria
     * @param _columnName Columna to consider in min calculation
     * @return Minimum value of column _columnName in table CENBDT_SYP_NODO 
     * given criteria
     * @exception SQLException If a database error occurs
     */
    public static Object minByCriteria(Connection _con, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_con, _where, _columnName, "MIN");
    }

    /**
     * Assigns a new ID to Primary Key using the CENBDT_SEQ_SYP_NODO sequence.
     * This method does not insert the object into database.
     *
     * @param _connection a connection to be used
     * @exception SQLException in any problem
     */
    public void newId(Connection _connection)
        throws SQLException
    {
        java.sql.Connection conn = null;
        ResultSet rs = null;
        Statement st = null;

        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_SYP_NODO.NEXTVAL FROM DUAL");
            if (rs.next())
            {
                setUserId(rs.getLong(1));
            }
            rs.close();
        }
        finally
        {
            if (st != null)
            {
                st.close();
            }
        }
    }

    /**
     * Assigns a new ID to Primary Key using the CENBDT_SEQ_SYP_NODO sequence.
     * This method does not insert the object into database.
     *
     * @exception SQLException in any problem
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
            {
                refPool.freeConnection(conn);
            }
        }
    }
}
