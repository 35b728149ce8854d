package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmParteRepuestos
{
    // attributes
    private long idRepuesto;
    private boolean idRepuestoNull=true;
    private boolean idRepuestoModified=false;
    private java.sql.Date createDate;
    private boolean createDateNull=true;
    private boolean createDateModified=false;
    private java.sql.Date updateDate;
    private boolean updateDateNull=true;
    private boolean updateDateModified=false;
    private String updateUser;
    private boolean updateUserNull=true;
    private boolean updateUserModified=false;
    private String updateProgram;
    private boolean updateProgramNull=true;
    private boolean updateProgramModified=false;
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    private long idParte;
    private boolean idParteNull=true;
    private boolean idParteModified=false;
    private long idRpto;
    private boolean idRptoNull=true;
    private boolean idRptoModified=false;
    private String codAlmacen;
    private boolean codAlmacenNull=true;
    private boolean codAlmacenModified=false;
    private double canReal;
    private boolean canRealNull=true;
    private boolean canRealModified=false;
    private double impUnitario;
    private boolean impUnitarioNull=true;
    private boolean impUnitarioModified=false;
    private String observaciones;
    private boolean observacionesNull=true;
    private boolean observacionesModified=false;
    private long canConsolidado;
    private boolean canConsolidadoNull=true;
    private boolean canConsolidadoModified=false;

    // getter methods
    public long getIdRepuesto()
    {
        return idRepuesto;
    }

    // sum methods
    /**
     * Retorna la suma de la columna ID_REPUESTO dados unos criterios
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la consulta
     * @throws SQLException cuando hay error de BD
     */
    public static double sumIdRepuesto(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return CenmanEmParteRepuestos.sumByCriteria(_connection, _where, "ID_REPUESTO");
    }

    public boolean isNullIdRepuesto()
    {
        return idRepuestoNull;
    }

    public java.sql.Date getCreateDate()
    {
        return createDate;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    public java.sql.Date getUpdateDate()
    {
        return updateDate;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    public String getUpdateUser()
    {
        if (updateUser == null)
        {
            return "";
        }
        if (updateUser.equals("null"))
        {
            return "";
        }
        return updateUser;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    public String getUpdateProgram()
    {
        if (updateProgram == null)
        {
            return "";
        }
        if (updateProgram.equals("null"))
        {
            return "";
        }
        return updateProgram;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }

    // sum methods
    /**
     * Retorna la suma de la columna OPTIMIST_LOCK dados unos criterios
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la consulta
     * @throws SQLException cuando hay error de BD
     */
    public static double sumOptimistLock(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return CenmanEmParteRepuestos.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public long getIdParte()
    {
        return idParte;
    }

    // sum methods
    /**
     * Retorna la suma de la columna ID_PARTE dados unos criterios
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la consulta
     * @throws SQLException cuando hay error de BD
     */
    public static double sumIdParte(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return CenmanEmParteRepuestos.sumByCriteria(_connection, _where, "ID_PARTE");
    }

    public boolean isNullIdParte()
    {
        return idParteNull;
    }

    public long getIdRpto()
    {
        return idRpto;
    }

    // sum methods
    /**
     * Retorna la suma de la columna ID_RPTO dados unos criterios
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la consulta
     * @throws SQLException cuando hay error de BD
     */
    public static double sumIdRpto(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return CenmanEmParteRepuestos.sumByCriteria(_connection, _where, "ID_RPTO");
    }

    public boolean isNullIdRpto()
    {
        return idRptoNull;
    }

    public String getCodAlmacen()
    {
        if (codAlmacen == null)
        {
            return "";
        }
        if (codAlmacen.equals("null"))
        {
            return "";
        }
        return codAlmacen;
    }

    public boolean isNullCodAlmacen()
    {
        return codAlmacenNull;
    }

    public double getCanReal()
    {
        return canReal;
    }

    // sum methods
    /**
     * Retorna la suma de la columna CAN_REAL dados unos criterios
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la consulta
     * @throws SQLException cuando hay error de BD
     */
    public static double sumCanReal(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return CenmanEmParteRepuestos.sumByCriteria(_connection, _where, "CAN_REAL");
    }

    public boolean isNullCanReal()
    {
        return canRealNull;
    }

    public double getImpUnitario()
    {
        return impUnitario;
    }

    // sum methods
    /**
     * Retorna la suma de la columna IMP_UNITARIO dados unos criterios
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la consulta
     * @throws SQLException cuando hay error de BD
     */
    public static double sumImpUnitario(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return CenmanEmParteRepuestos.sumByCriteria(_connection, _where, "IMP_UNITARIO");
    }

    public boolean isNullImpUnitario()
    {
        return impUnitarioNull;
    }

    public String getObservaciones()
    {
        if (observaciones == null)
        {
            return "";
        }
        if (observaciones.equals("null"))
        {
            return "";
        }
        return observaciones;
    }

    public boolean isNullObservaciones()
    {
        return observacionesNull;
    }

    public long getCanConsolidado()
    {
        return canConsolidado;
    }

    // sum methods
    /**
     * Retorna la suma de la columna CAN_CONSOLIDADO dados unos criterios
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la consulta
     * @throws SQLException cuando hay error de BD
     */
    public static double sumCanConsolidado(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return CenmanEmParteRepuestos.sumByCriteria(_connection, _where, "CAN_CONSOLIDADO");
    }

    public boolean isNullCanConsolidado()
    {
        return canConsolidadoNull;
    }

    // setter methods

    public void setIdRepuesto(long _idRepuesto)
    {
        idRepuesto=_idRepuesto;
        idRepuestoModified=true;
        idRepuestoNull=false;
    }

    public void setNullIdRepuesto()
    {
        idRepuesto=0L;
        idRepuestoModified=true;
        idRepuestoNull=true;
    }

    public void setCreateDate(java.sql.Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified=true;
        createDateNull = (createDate==null);
    }

    public void setCreateDateExtended(java.sql.Date _createDate)
    {
        createDate=_createDate;
        createDateModified=true;
        createDateNull = (createDate==null);
    }

    public void setNullCreateDate()
    {
        createDate=null;
        createDateModified=true;
        createDateNull=true;
    }

    public void setUpdateDate(java.sql.Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified=true;
        updateDateNull = (updateDate==null);
    }

    public void setUpdateDateExtended(java.sql.Date _updateDate)
    {
        updateDate=_updateDate;
        updateDateModified=true;
        updateDateNull = (updateDate==null);
    }

    public void setNullUpdateDate()
    {
        updateDate=null;
        updateDateModified=true;
        updateDateNull=true;
    }

    public void setUpdateUser(String _updateUser)
    {
        updateUser=_updateUser;
        updateUserModified=true;
        updateUserNull = (updateUser==null);
    }

    public void setNullUpdateUser()
    {
        updateUser=null;
        updateUserModified=true;
        updateUserNull=true;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram=_updateProgram;
        updateProgramModified=true;
        updateProgramNull = (updateProgram==null);
    }

    public void setNullUpdateProgram()
    {
        updateProgram=null;
        updateProgramModified=true;
        updateProgramNull=true;
    }

    public void setOptimistLock(long _optimistLock)
    {
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }

    public void setNullOptimistLock()
    {
        optimistLock=0L;
        optimistLockModified=true;
        optimistLockNull=true;
    }

    public void setIdParte(long _idParte)
    {
        idParte=_idParte;
        idParteModified=true;
        idParteNull=false;
    }

    public void setNullIdParte()
    {
        idParte=0L;
        idParteModified=true;
        idParteNull=true;
    }

    public void setIdRpto(long _idRpto)
    {
        idRpto=_idRpto;
        idRptoModified=true;
        idRptoNull=false;
    }

    public void setNullIdRpto()
    {
        idRpto=0L;
        idRptoModified=true;
        idRptoNull=true;
    }

    public void setCodAlmacen(String _codAlmacen)
    {
        codAlmacen=_codAlmacen;
        codAlmacenModified=true;
        codAlmacenNull = (codAlmacen==null);
    }

    public void setNullCodAlmacen()
    {
        codAlmacen=null;
        codAlmacenModified=true;
        codAlmacenNull=true;
    }

    public void setCanReal(double _canReal)
    {
        canReal=_canReal;
        canRealModified=true;
        canRealNull=false;
    }

    public void setNullCanReal()
    {
        canReal=0.0;
        canRealModified=true;
        canRealNull=true;
    }

    public void setImpUnitario(double _impUnitario)
    {
        impUnitario=_impUnitario;
        impUnitarioModified=true;
        impUnitarioNull=false;
    }

    public void setNullImpUnitario()
    {
        impUnitario=0.0;
        impUnitarioModified=true;
        impUnitarioNull=true;
    }

    public void setObservaciones(String _observaciones)
    {
        observaciones=_observaciones;
        observacionesModified=true;
        observacionesNull = (observaciones==null);
    }

    public void setNullObservaciones()
    {
        observaciones=null;
        observacionesModified=true;
        observacionesNull=true;
    }

    public void setCanConsolidado(long _canConsolidado)
    {
        canConsolidado=_canConsolidado;
        canConsolidadoModified=true;
        canConsolidadoNull=false;
    }

    public void setNullCanConsolidado()
    {
        canConsolidado=0L;
        canConsolidadoModified=true;
        canConsolidadoNull=true;
    }

    public CenmanEmParteRepuestos copy()
    {
        CenmanEmParteRepuestos newObj=new CenmanEmParteRepuestos();
        if (idRepuestoNull)
            newObj.setNullIdRepuesto();
        else
            newObj.setIdRepuesto(getIdRepuesto());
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
        if (idParteNull)
            newObj.setNullIdParte();
        else
            newObj.setIdParte(getIdParte());
        if (idRptoNull)
            newObj.setNullIdRpto();
        else
            newObj.setIdRpto(getIdRpto());
        if (codAlmacenNull)
            newObj.setNullCodAlmacen();
        else
            newObj.setCodAlmacen(getCodAlmacen());
        if (canRealNull)
            newObj.setNullCanReal();
        else
            newObj.setCanReal(getCanReal());
        if (impUnitarioNull)
            newObj.setNullImpUnitario();
        else
            newObj.setImpUnitario(getImpUnitario());
        if (observacionesNull)
            newObj.setNullObservaciones();
        else
            newObj.setObservaciones(getObservaciones());
        if (canConsolidadoNull)
            newObj.setNullCanConsolidado();
        else
            newObj.setCanConsolidado(getCanConsolidado());
        return newObj;
    }

    //! Pone todos los flag de estado en falso
    protected void resetModifiedFlags()
    {
        idRepuestoModified=false;
        createDateModified=false;
        updateDateModified=false;
        updateUserModified=false;
        updateProgramModified=false;
        optimistLockModified=false;
        idParteModified=false;
        idRptoModified=false;
        codAlmacenModified=false;
        canRealModified=false;
        impUnitarioModified=false;
        observacionesModified=false;
        canConsolidadoModified=false;
    }

    //! Pone todos los flag de estado en verdadero
    protected void setModifiedFlags()
    {
        idRepuestoModified=true;
        createDateModified=true;
        updateDateModified=true;
        updateUserModified=true;
        updateProgramModified=true;
        optimistLockModified=true;
        idParteModified=true;
        idRptoModified=true;
        codAlmacenModified=true;
        canRealModified=true;
        impUnitarioModified=true;
        observacionesModified=true;
        canConsolidadoModified=true;
    }

    private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_EM_PARTE_REPUESTOS("+
            "ID_REPUESTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,"+
            "ID_PARTE,ID_RPTO,COD_ALMACEN,CAN_REAL,IMP_UNITARIO,"+
            "OBSERVACIONES,CAN_CONSOLIDADO,OPTIMIST_LOCK)"+
            " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Inserta un registro en la base de datos
     * @param _connection Connection de la base de datos
     * @throws SQLException cuando hay error de base de datos
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        StringBuffer strColumns=new StringBuffer(184);
        StringBuffer strValues=new StringBuffer(39);
        char cFirstTime=' ';

        if (idRepuestoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REPUESTO");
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

        if (idParteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PARTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (idRptoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_RPTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (codAlmacenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ALMACEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (canRealModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CAN_REAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (impUnitarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_UNITARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (observacionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if (canConsolidadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CAN_CONSOLIDADO");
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

        StringBuffer strSentence=new StringBuffer(49+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_PARTE_REPUESTOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex=1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idRepuestoModified)
            {
                if (idRepuestoNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,idRepuesto);
                ++iIndex;
            }

            if (createDateModified)
            {
                if (createDateNull)
                    ps.setNull(iIndex,Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                ++iIndex;
            }

            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex,Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                ++iIndex;
            }

            if (updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,updateUser);
                ++iIndex;
            }

            if (updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,updateProgram);
                ++iIndex;
            }

            if (idParteModified)
            {
                if (idParteNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,idParte);
                ++iIndex;
            }

            if (idRptoModified)
            {
                if (idRptoNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,idRpto);
                ++iIndex;
            }

            if (codAlmacenModified)
            {
                if (codAlmacenNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codAlmacen);
                ++iIndex;
            }

            if (canRealModified)
            {
                if (canRealNull)
                    ps.setNull(iIndex,Types.DOUBLE);
                else
                    ps.setDouble(iIndex,canReal);
                ++iIndex;
            }

            if (impUnitarioModified)
            {
                if (impUnitarioNull)
                    ps.setNull(iIndex,Types.DOUBLE);
                else
                    ps.setDouble(iIndex,impUnitario);
                ++iIndex;
            }

            if (observacionesModified)
            {
                if (observacionesNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,observaciones);
                ++iIndex;
            }

            if (canConsolidadoModified)
            {
                if (canConsolidadoNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,canConsolidado);
                ++iIndex;
            }

            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserta todos los campos de un registro en la base de datos
     * @param _connection Connection a la BD
     * @throws SQLException Cuando hay error de BD
     */
    public boolean insertAll(Connection _connection) throws
        SQLException
    {
        PreparedStatement ps = null;
        int iIndex=1;

        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idRepuestoNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,idRepuesto);
            ++iIndex;

            if (createDateNull)
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            ++iIndex;

            if (updateDateNull)
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            ++iIndex;

            if (updateUserNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,updateUser);
            ++iIndex;

            if (updateProgramNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,updateProgram);
            ++iIndex;

            if (idParteNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,idParte);
            ++iIndex;

            if (idRptoNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,idRpto);
            ++iIndex;

            if (codAlmacenNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codAlmacen);
            ++iIndex;

            if (canRealNull)
                ps.setNull(iIndex,Types.DOUBLE);
            else
                ps.setDouble(iIndex,canReal);
            ++iIndex;

            if (impUnitarioNull)
                ps.setNull(iIndex,Types.DOUBLE);
            else
                ps.setDouble(iIndex,impUnitario);
            ++iIndex;

            if (observacionesNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,observaciones);
            ++iIndex;

            if (canConsolidadoNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,canConsolidado);
            ++iIndex;

            ps.setLong(iIndex,1L);
            setOptimistLock(1L);

            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }

        resetModifiedFlags();

        return true;
     }

    /**
     * Actualiza todos los campos modificados del registro almacenando los cambios en la base de datos
     * @param _connection Connection a la BD
     * @throws SQLException Cuando hay error de BD
     * @throws GcgcCorruptedRegisterException Cuando el registro fue modificado por otro usuario
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet=new StringBuffer(210);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        long lNextOptimistLock=1L;

        if (idRepuestoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_REPUESTO");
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

        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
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

        if (idParteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PARTE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (idRptoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_RPTO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (codAlmacenModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ALMACEN");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (canRealModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CAN_REAL");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (impUnitarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_UNITARIO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (observacionesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (canConsolidadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CAN_CONSOLIDADO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
        {
            StringBuffer strSentence=new StringBuffer(77+strSet.length());
            strSentence.append("UPDATE CENMAN_EM_PARTE_REPUESTOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_REPUESTO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex=1;

            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idRepuestoModified)
                {
                    if (idRepuestoNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idRepuesto);
                    ++iIndex;
                }

                if (createDateModified)
                {
                    if (createDateNull)
                        psUpdate.setNull(iIndex,Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    ++iIndex;
                }

                if (updateDateModified)
                {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex,Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    ++iIndex;
                }

                if (updateUserModified)
                {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateUser);
                    ++iIndex;
                }

                if (updateProgramModified)
                {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateProgram);
                    ++iIndex;
                }

                if (idParteModified)
                {
                    if (idParteNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idParte);
                    ++iIndex;
                }

                if (idRptoModified)
                {
                    if (idRptoNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idRpto);
                    ++iIndex;
                }

                if (codAlmacenModified)
                {
                    if (codAlmacenNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codAlmacen);
                    ++iIndex;
                }

                if (canRealModified)
                {
                    if (canRealNull)
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,canReal);
                    ++iIndex;
                }

                if (impUnitarioModified)
                {
                    if (impUnitarioNull)
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,impUnitario);
                    ++iIndex;
                }

                if (observacionesModified)
                {
                    if (observacionesNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,observaciones);
                    ++iIndex;
                }

                if (canConsolidadoModified)
                {
                    if (canConsolidadoNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,canConsolidado);
                    ++iIndex;
                }

                if (optimistLock<99L)
                    lNextOptimistLock=optimistLock+1;
                else
                    lNextOptimistLock=1L;

                psUpdate.setLong(iIndex,lNextOptimistLock);
                ++iIndex;
                psUpdate.setLong(iIndex,idRepuesto);
                ++iIndex;
                psUpdate.setLong(iIndex,optimistLock);

                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_REPUESTOS");
                }
            }
            finally
            {
                if (psUpdate != null) psUpdate.close();
            }

            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    private static final String SQL_DELETE="DELETE FROM CENMAN_EM_PARTE_REPUESTOS"+
                                           " WHERE ID_REPUESTO=? AND OPTIMIST_LOCK=?";
    /**
     * Elimina un registro de la BD
     * @param _connection Connection a la BD
     * @throws SQLException Cuando hay error de BD
     * @throws GcgcCorruptedRegisterException Cuando el registro fue modificado por otro usuario
     */
    public boolean delete(Connection _connection)
        throws SQLException,GcgcCorruptedRegisterException
    {
         PreparedStatement ps = null;
         int iIndex=1;

         try
         {
             ps = _connection.prepareStatement(SQL_DELETE);

             ps.setLong(iIndex,idRepuesto);
             ++iIndex;
             ps.setLong(iIndex,optimistLock);

             if (ps.executeUpdate() == 0)
             {
                 throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_REPUESTOS");
             }
         }
         finally
         {
             if (ps != null) ps.close();
         }

         setModifiedFlags();
         return true;
    }

    private static final String SQL_READ="SELECT * FROM CENMAN_EM_PARTE_REPUESTOS WHERE ID_REPUESTO=?";
    /**
     * Lee un registro desde la BD
     * @param _connection Connection a la BD
     * @param _idRepuesto idRepuesto
     * @throws SQLException cuando hay error de BD
     */
    public static CenmanEmParteRepuestos read(Connection _connection,long  _idRepuesto)
        throws SQLException
    {
        CenmanEmParteRepuestos refCenmanEmParteRepuestos=null;
        refCenmanEmParteRepuestos=new CenmanEmParteRepuestos();
        PreparedStatement ps = null;
        int iIndex=1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idRepuesto);
        ++iIndex;

        ResultSet rs = ps.executeQuery();

        if (rs.next())
        {
            refCenmanEmParteRepuestos.loadResultSet(rs);
        }
        else
        {
            refCenmanEmParteRepuestos=null;
        }
        ps.close();
        return refCenmanEmParteRepuestos;
    }

    /**
     * Carga los valores de un registro de la base de datos en el JavaBean
     * @param _rs ResultSet desde el cual hay que cargar los valores
     * @throws SQLException cuando hay error de BD
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        idRepuesto=_rs.getLong("ID_REPUESTO");
        idRepuestoNull=_rs.wasNull();

        if (_rs.getDate("CREATE_DATE") != null)
            createDate=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate=null;
        createDateNull=_rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate=null;
        updateDateNull=_rs.wasNull();

        updateUser=_rs.getString("UPDATE_USER");
        updateUserNull=_rs.wasNull();

        updateProgram=_rs.getString("UPDATE_PROGRAM");
        updateProgramNull=_rs.wasNull();

        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();

        idParte=_rs.getLong("ID_PARTE");
        idParteNull=_rs.wasNull();

        idRpto=_rs.getLong("ID_RPTO");
        idRptoNull=_rs.wasNull();

        codAlmacen=_rs.getString("COD_ALMACEN");
        codAlmacenNull=_rs.wasNull();

        canReal=_rs.getDouble("CAN_REAL");
        canRealNull=_rs.wasNull();

        impUnitario=_rs.getDouble("IMP_UNITARIO");
        impUnitarioNull=_rs.wasNull();

        observaciones=_rs.getString("OBSERVACIONES");
        observacionesNull=_rs.wasNull();

        canConsolidado=_rs.getLong("CAN_CONSOLIDADO");
        canConsolidadoNull=_rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * Busca los registros en la BD dados unos criterios de búsqueda y los ordena.
     * @param _where String con la porción de la consulta SQL que corresponde con las restricciones.
     * @param _sort String con la información que permite ordenar el resultado.
     * @param _connection Connection de la base de datos que se va utilizar para ejecutar la consulta.
     * @return Un vector con los objetos que satisfacen los criterios de búsqueda
     * @throws SQLException Cuando hay error de Base de datos.
     */
    public static Vector search(Connection _connection,String _where,String _sort)
        throws SQLException
    {
        String query="SELECT * FROM CENMAN_EM_PARTE_REPUESTOS ";
        if (_where!=null && _where.trim().length()>0) query=query+"WHERE "+_where+" ";
        if (_sort!=null && _sort.trim().length()>0) query=query+" ORDER BY "+_sort+" ";

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Vector myCenmanEmParteRepuestoses=new Vector();

        while (ls_rs.next())
        {
        CenmanEmParteRepuestos myCenmanEmParteRepuestos = new CenmanEmParteRepuestos();
            myCenmanEmParteRepuestos.loadResultSet(ls_rs);
            myCenmanEmParteRepuestoses.addElement(myCenmanEmParteRepuestos);
        }

        ls_rs.close();
        myStatement.close();

        return myCenmanEmParteRepuestoses;
    }

    /**
     * Busca los registros en la BD dados unos criterios de búsqueda y los ordena. Retorna un iterador
     * @param _where String con la porción de la consulta SQL que corresponde con las restricciones.
     * @param _sort String con la información que permite ordenar el resultado.
     * @param _connection Connection de la base de datos que se va utilizar para ejecutar la consulta.
     * @return ISQLIterator con los objetos que satisfacen los criterios de búsqueda
     * @throws SQLException Cuando hay error de Base de datos.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query="SELECT * FROM CENMAN_EM_PARTE_REPUESTOS ";
        if (_where!=null && _where.trim().length()>0) query=query+"WHERE "+_where+" ";
        if (_sort!=null && _sort.trim().length()>0) query=query+" ORDER BY "+_sort+" ";

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ISQLIterator itCenmanEmParteRepuestoses=new SQLIterator(ls_rs);

        return itCenmanEmParteRepuestoses;
    }

    /**
     * Retorna el número de los registros en la BD que satisfacen unos determinados criterios WHERE
     * SQL
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la búsqueda. Se incluyen solamente
     * las clausulas a partir del WHERE, no la palabra WHERE
     * @return Número de registros que satisfacen los criterios de búsqueda
     * @throws SQLException cuando hay error de BD
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PARTE_REPUESTOS ";
        if (_where!=null && _where.trim().length()>0) query=query+"WHERE "+_where+" ";

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Retorna la suma de un campo en la BD que satisfacen unos determinados criterios WHERE
     * SQL.
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la búsqueda. Se incluyen solamente
     * las clausulas a partir del WHERE, no la palabra WHERE
     * @param _columnName Nombre de la columna sobre la cual se debe aplicar la suma
     * @return Suma de los elementos de la columna
     * @throws SQLException cuando hay error de BD
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        String query="SELECT SUM("+_columnName+") AS SUMATORY "+"FROM CENMAN_EM_PARTE_REPUESTOS ";
        if (_where!=null && _where.trim().length()>0) query=query+"WHERE "+_where+" ";

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory=ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Retorna el resultado de aplicar una función SQL sobre una columna en la BD para los registros
     * que satisfacen unos determinados criterios WHERE SQL.
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la búsqueda. Se incluyen solamente
     * las clausulas a partir del WHERE, no la palabra WHERE
     * @param _columnName Nombre de la columna sobre la cual se debe aplicar la función
     * @param _function Nombre de la función SQL a aplicar
     * @return Resultado de la función, o null si no hay resultado
     * @throws SQLException cuando hay error de BD
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException
    {
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION "+"FROM CENMAN_EM_PARTE_REPUESTOS ";
        if (_where!=null && _where.trim().length()>0) query=query+"WHERE "+_where+" ";

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);

        Object obj_result=null;

        if (ls_rs.next())
        {
            obj_result=ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Retorna máximo de un columna en la BD que satisfacen unos determinados criterios WHERE
     * SQL.
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la búsqueda. Se incluyen solamente
     * las clausulas a partir del WHERE, no la palabra WHERE
     * @param _columnName Nombre de la columna sobre la cual se debe calcular el máximo
     * @return Máximo de los elementos de la columna
     * @throws SQLException cuando hay error de BD
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * Retorna mínimo de un columna en la BD que satisfacen unos determinados criterios WHERE
     * SQL.
     * @param _connection Connection a la BD
     * @param _where String con criterios WHERE SQL que aplican a la búsqueda. Se incluyen solamente
     * las clausulas a partir del WHERE, no la palabra WHERE
     * @param _columnName Nombre de la columna sobre la cual se debe calcular el mínimo
     * @return Mínimo de los elementos de la columna
     * @throws SQLException cuando hay error de BD
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Calcula un nuevo número secuencial basado en el nombre de la tabla y lo almacena
     * en el ID_REPUESTO.
     * @param _connection Connection de la base de datos que se va a utilizar para calcular el número de secuencia.
     * @throws SQLException Cuando hay un problema de Base de datos.
     */
    public void newId(Connection _connection) throws SQLException
    {
        setIdRepuesto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PARTE_REPUESTOS",getClass().getName(),_connection));
    }

    /**
     * Calcula un nuevo número secuencial basado en el nombre de la tabla y lo almacena
     * en el ID_REPUESTO.
     * @throws SQLException Cuando hay un problema de Base de datos.
     */
    public void newId() throws SQLException
    {
        Pool refPool;
        refPool = Pool.getInstance();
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

    protected static class SQLIterator
    implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs=_rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenmanEmParteRepuestos myCenmanEmParteRepuestos = new CenmanEmParteRepuestos();
                myCenmanEmParteRepuestos.loadResultSet(rs);
                ne=rs.next();
                return myCenmanEmParteRepuestos;
            }
            else
                throw new NoSuchElementException();
        }

        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

}
