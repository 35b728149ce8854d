/*
 * Maps one row of the CENMAN_EM_OT_DOC_EXT table, keyed by ID_OT plus ID_DOCUMENTO, to an object
 * whose sixteen columns each carry a value, a null flag and a modified flag. Setters update all
 * three. loadResultSet fills them from a query row and clears every modified flag. insert and
 * update turn the modified flags into a column list, so only touched columns are written.
 * OPTIMIST_LOCK guards against concurrent changes: insert stores 1, update advances it while
 * matching the old value in its WHERE, and delete also matches it. Static helpers run search,
 * count, sum, min and max queries from caller-supplied WHERE text and return loaded objects or
 * single values.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;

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
 * A fresh instance has every column flagged null and unmodified, so insert on it writes only
 * OPTIMIST_LOCK. Callers set the key columns before insert, and must load the row or set
 * optimistLock before update or delete, because both match the row by key and lock value.
 */
public class CenmanEmOtDocExt
{
    /**
     * Fixed sixteen-placeholder statement used by insertAll. Its column order is the order in
     * which insertAll binds parameters 1 to 16, so adding or moving a column means changing this
     * text and those bindings together.
     */
    private static final String SQL_INSERT_ALL = 
            "INSERT INTO CENMAN_EM_OT_DOC_EXT(CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,ID_DOCUMENTO,FLG_ENVIAR_MOBILE,FLG_DOC_EQUIPO,FLG_EJEC,FLG_AUTORIZ,FIRMAS,AVANCE,FECHA_INICIO,FECHA_FIN,FLG_VERSIONADO_PRL,OPTIMIST_LOCK) " +
            "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only while the stored OPTIMIST_LOCK still equals this object's value. A row that has
     * been changed or removed matches nothing, and delete turns zero affected rows into
     * GcgcCorruptedRegisterException.
     */
    private static final String SQL_DELETE = 
            "DELETE FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT=? AND ID_DOCUMENTO=? AND OPTIMIST_LOCK=?";
    /**
     * Primary-key lookup used by read. SELECT * lets loadResultSet pick the columns by name, so
     * the physical column order of the table does not matter here.
     */
    private static final String SQL_READ = 
            "SELECT * FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT=? AND ID_DOCUMENTO=?";

    /**
     * Each column is held as three fields: the value, a Null flag that starts true, and a Modified
     * flag that starts false. For primitive columns the Null flag is the only way to tell SQL NULL
     * from 0 or false. The Modified flag decides whether insert and update include the column at
     * all.
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Version counter taken from the row. update and delete put it in their WHERE clause; update
     * then replaces it with the next value in the cycle 1 to 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idOt;
    private boolean idOtNull = true;
    private boolean idOtModified = false;
    private long idDocumento;
    private boolean idDocumentoNull = true;
    private boolean idDocumentoModified = false;
    private boolean flgEnviarMobile;
    private boolean flgEnviarMobileNull = true;
    private boolean flgEnviarMobileModified = false;
    private boolean flgDocEquipo;
    private boolean flgDocEquipoNull = true;
    private boolean flgDocEquipoModified = false;
    /**
     * Held as a long although named as a flag. It is written with setLong and read with getLong,
     * so values other than 0 and 1 pass through unchanged.
     */
    private long flgEjec;
    private boolean flgEjecNull = true;
    private boolean flgEjecModified = false;
    private long flgAutoriz;
    private boolean flgAutorizNull = true;
    private boolean flgAutorizModified = false;
    private String firmas;
    private boolean firmasNull = true;
    private boolean firmasModified = false;
    /**
     * Written with setDouble and read with getDouble. A NULL column loads as 0 with avanceNull set
     * to true.
     */
    private double avance;
    private boolean avanceNull = true;
    private boolean avanceModified = false;
    /**
     * FECHA_INICIO and FECHA_FIN are read with getTimestamp, so the time of day stored in the
     * column carries into the milliseconds of these java.sql.Date values.
     */
    private java.sql.Date fechaInicio;
    private boolean fechaInicioNull = true;
    private boolean fechaInicioModified = false;
    private java.sql.Date fechaFin;
    private boolean fechaFinNull = true;
    private boolean fechaFinModified = false;
    private boolean flgVersionadoPrl;
    private boolean flgVersionadoPrlNull = true;
    private boolean flgVersionadoPrlModified = false;

    public java.sql.Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Determina la fecha de creacion del registro.
     */
    public void setCreateDate(java.sql.Date _createDate)
    {
        // Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
        // takes the null flag from the helper's result rather than from the argument.
        createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }
    /**
     * Determina la fecha de creacion del registro.
     */
    public void setCreateDateExtended(java.sql.Date _createDate)
    {
        // Stores the caller's Date reference as it is, skipping the SQLLanguageHelper call that
        // setCreateDate makes. Both variants mark the column modified, so either one causes the
        // next insert or update to write it.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    public void setNullCreateDate()
    {
        // Marks the column modified as well as null, so a later insert or update writes SQL NULL
        // instead of leaving the column out.
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    public java.sql.Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Determina la fecha de actualizacion del registro.
     */
    public void setUpdateDate(java.sql.Date _updateDate)
    {
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }
    /**
     * Determina la fecha de actualizacion del registro.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    public String getUpdateUser()
    {
        // Callers never get null here: both a Java null and the literal text "null" come back as
        // an empty string. isNullUpdateUser still reports the stored state.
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

    /**
     * Determina el usuario que realiza la actualizacion.
     */
    public void setUpdateUser(String _updateUser)
    {
        // A null argument has the same effect as setNullUpdateUser. An empty string counts as a
        // non-null value and is bound with setString.
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    public String getUpdateProgram()
    {
        // Same rule as getUpdateUser: null and the text "null" both read as an empty string.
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

    /**
     * Determina el programa que realizo la actualizacion.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Control de concurrencia optimista.
     */
    public void setOptimistLock(long _optimistLock)
    {
        // Normally fed from a loaded row or by insert and update. Setting it by hand to anything
        // other than the stored lock makes a later update or delete match no row and throw.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Suma los valores de este campo en un determinado criterio.
     * @param _connection Conexion a base de datos.
     * @param _where Criterio de busqueda.
     * @return La suma de los valores.
     * @exception SQLException Error de SQL al ejecutar la consulta.
     */
    public static double sumOptimistLock(Connection _connection,
    String _where)
    throws SQLException
    {
        // Delegates to sumByCriteria, which returns 0 both when nothing matches and when every
        // matching value is NULL.
        return sumByCriteria(_connection, _where,
        "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public long getIdOt()
    {
        return idOt;
    }

    /**
     * Id de la OT para la cual se asocian documentos que se envian al equipo de campo
     */
    public void setIdOt(long _idOt)
    {
        // Clears the null flag whatever the argument is. 0 is therefore a real key value here, and
        // only setNullIdOt marks the column null.
        idOt = _idOt;
        idOtModified = true;
        idOtNull = false;
    }

    public void setNullIdOt()
    {
        idOt = 0L;
        idOtModified = true;
        idOtNull = true;
    }

    /**
     * Suma los valores de este campo en un determinado criterio.
     * @param _connection Conexion a base de datos.
     * @param _where Criterio de busqueda.
     * @return La suma de los valores.
     * @exception SQLException Error de SQL al ejecutar la consulta.
     */
    public static double sumIdOt(Connection _connection,
    String _where)
    throws SQLException
    {
        return sumByCriteria(_connection, _where,
        "ID_OT");
    }

    public boolean isNullIdOt()
    {
        return idOtNull;
    }

    public long getIdDocumento()
    {
        return idDocumento;
    }

    /**
     * Id del documento para la cual se asocian documentos que se envian al equipo de campo
     */
    public void setIdDocumento(long _idDocumento)
    {
        // Same rule as setIdOt: any value, including 0, counts as non-null. update and delete use
        // this field in their WHERE clause.
        idDocumento = _idDocumento;
        idDocumentoModified = true;
        idDocumentoNull = false;
    }

    public void setNullIdDocumento()
    {
        idDocumento = 0L;
        idDocumentoModified = true;
        idDocumentoNull = true;
    }

    /**
     * Suma los valores de este campo en un determinado criterio.
     * @param _connection Conexion a base de datos.
     * @param _where Criterio de busqueda.
     * @return La suma de los valores.
     * @exception SQLException Error de SQL al ejecutar la consulta.
     */
    public static double sumIdDocumento(Connection _connection,
    String _where)
    throws SQLException
    {
        return sumByCriteria(_connection, _where,
        "ID_DOCUMENTO");
    }

    public boolean isNullIdDocumento()
    {
        return idDocumentoNull;
    }

    public boolean getFlgEnviarMobile()
    {
        return flgEnviarMobile;
    }

    /**
     * Flag de que el documento es para enviar al celular.
     * NO: Es para consulta solamente
     * SI: Se envia al celular.
     */
    public void setFlgEnviarMobile(boolean _flgEnviarMobile)
    {
        // insert, insertAll and update store true as 1 and false as 0. loadResultSet reads the
        // column back with getBoolean.
        flgEnviarMobile = _flgEnviarMobile;
        flgEnviarMobileModified = true;
        flgEnviarMobileNull = false;
    }

    public void setNullFlgEnviarMobile()
    {
        // The value falls back to false, so getFlgEnviarMobile alone cannot tell a NULL column
        // from a stored 0; isNullFlgEnviarMobile tells them apart.
        flgEnviarMobile = false;
        flgEnviarMobileModified = true;
        flgEnviarMobileNull = true;
    }

    /**
     * Suma los valores de este campo en un determinado criterio.
     * @param _connection Conexion a base de datos.
     * @param _where Criterio de busqueda.
     * @return La suma de los valores.
     * @exception SQLException Error de SQL al ejecutar la consulta.
     */
    public static double sumFlgEnviarMobile(Connection _connection,
    String _where)
    throws SQLException
    {
        return sumByCriteria(_connection, _where,
        "FLG_ENVIAR_MOBILE");
    }

    public boolean isNullFlgEnviarMobile()
    {
        return flgEnviarMobileNull;
    }

    public boolean getFlgDocEquipo()
    {
        return flgDocEquipo;
    }

    /**
     * Flag de si se trata de un documento asociado al equipo intervenido.
     * NO: Es un documento asociado a la orden en linea.
     * SI: Es un documento asociado al equipo de la orden.
     */
    public void setFlgDocEquipo(boolean _flgDocEquipo)
    {
        // Stored as 1 or 0 like the other boolean columns; setNullFlgDocEquipo resets the value to
        // false and sets the null flag.
        flgDocEquipo = _flgDocEquipo;
        flgDocEquipoModified = true;
        flgDocEquipoNull = false;
    }

    public void setNullFlgDocEquipo()
    {
        flgDocEquipo = false;
        flgDocEquipoModified = true;
        flgDocEquipoNull = true;
    }

    /**
     * Suma los valores de este campo en un determinado criterio.
     * @param _connection Conexion a base de datos.
     * @param _where Criterio de busqueda.
     * @return La suma de los valores.
     * @exception SQLException Error de SQL al ejecutar la consulta.
     */
    public static double sumFlgDocEquipo(Connection _connection,
    String _where)
    throws SQLException
    {
        return sumByCriteria(_connection, _where,
        "FLG_DOC_EQUIPO");
    }

    public boolean isNullFlgDocEquipo()
    {
        return flgDocEquipoNull;
    }

    public long getFlgEjec()
    {
        return flgEjec;
    }

    public void setFlgEjec(long _flgEjec)
    {
        // Any long is accepted and bound unchanged with setLong. There is no check that it stays 0
        // or 1.
        flgEjec = _flgEjec;
        flgEjecModified = true;
        flgEjecNull = false;
    }

    public void setNullFlgEjec()
    {
        flgEjec = 0L;
        flgEjecModified = true;
        flgEjecNull = true;
    }

    public boolean isNullFlgEjec()
    {
        return flgEjecNull;
    }

    public long getFlgAutoriz()
    {
        return flgAutoriz;
    }

    public void setFlgAutoriz(long _flgAutoriz)
    {
        // Same handling as setFlgEjec: a long bound with setLong, read back with getLong.
        flgAutoriz = _flgAutoriz;
        flgAutorizModified = true;
        flgAutorizNull = false;
    }

    public void setNullFlgAutoriz()
    {
        flgAutoriz = 0L;
        flgAutorizModified = true;
        flgAutorizNull = true;
    }

    public boolean isNullFlgAutoriz()
    {
        return flgAutorizNull;
    }

    public String getFirmas()
    {
        // null and the text "null" both read as an empty string; isNullFirmas reports the stored
        // state.
        if (firmas == null || firmas.equals("null"))
            return "";
        return firmas;
    }

    public void setFirmas(String _firmas)
    {
        // A null argument marks the column null; any other string, including an empty one, is
        // written with setString.
        firmas = _firmas;
        firmasModified = true;
        firmasNull = firmas == null;
    }

    public void setNullFirmas()
    {
        firmas = null;
        firmasModified = true;
        firmasNull = true;
    }

    public boolean isNullFirmas()
    {
        return firmasNull;
    }

    public double getAvance()
    {
        return avance;
    }

    public void setAvance(double _avance)
    {
        // Any double is stored and marks the column non-null, 0 included.
        avance = _avance;
        avanceModified = true;
        avanceNull = false;
    }

    public void setNullAvance()
    {
        // Resets the value to 0. That 0 is never written, because avanceNull sends insert and
        // update to setNull.
        avance = 0;
        avanceModified = true;
        avanceNull = true;
    }

    public boolean isNullAvance()
    {
        return avanceNull;
    }

    public java.sql.Date getFechaInicio()
    {
        return fechaInicio;
    }

    public void setFechaInicio(java.sql.Date _fechaInicio)
    {
        // Same helper path as setCreateDate. The null flag follows the helper's result.
        fechaInicio = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fechaInicio);
        fechaInicioModified = true;
        fechaInicioNull = fechaInicio == null;
    }

    public void setFechaInicioExtended(java.sql.Date _fechaInicio)
    {
        // copy uses this variant for FECHA_INICIO, so a copied value does not pass through the
        // SQLLanguageHelper call again.
        fechaInicio = _fechaInicio;
        fechaInicioModified = true;
        fechaInicioNull = fechaInicio == null;
    }

    public void setNullFechaInicio()
    {
        fechaInicio = null;
        fechaInicioModified = true;
        fechaInicioNull = true;
    }

    public boolean isNullFechaInicio()
    {
        return fechaInicioNull;
    }

    public java.sql.Date getFechaFin()
    {
        return fechaFin;
    }

    public void setFechaFin(java.sql.Date _fechaFin)
    {
        fechaFin = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fechaFin);
        fechaFinModified = true;
        fechaFinNull = fechaFin == null;
    }

    public void setFechaFinExtended(java.sql.Date _fechaFin)
    {
        // Stores the Date as given. copy uses it for FECHA_FIN.
        fechaFin = _fechaFin;
        fechaFinModified = true;
        fechaFinNull = fechaFin == null;
    }

    public void setNullFechaFin()
    {
        fechaFin = null;
        fechaFinModified = true;
        fechaFinNull = true;
    }

    public boolean isNullFechaFin()
    {
        return fechaFinNull;
    }

    public boolean getFlgVersionadoPrl()
    {
        return flgVersionadoPrl;
    }

    public void setFlgVersionadoPrl(boolean _flgVersionadoPrl)
    {
        // Written as 1 or 0 with setInt in every insert and update path.
        flgVersionadoPrl = _flgVersionadoPrl;
        flgVersionadoPrlModified = true;
        flgVersionadoPrlNull = false;
    }

    public void setNullFlgVersionadoPrl()
    {
        flgVersionadoPrl = false;
        flgVersionadoPrlModified = true;
        flgVersionadoPrlNull = true;
    }

    public boolean isNullFlgVersionadoPrl()
    {
        return flgVersionadoPrlNull;
    }

    public CenmanEmOtDocExt copy()
    {
        // Builds the new object through the public setters, so every column of the copy comes out
        // marked modified. An insert on the copy therefore writes every column, whatever the
        // modified flags of this object were.
        CenmanEmOtDocExt newObj = new CenmanEmOtDocExt();
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        // CREATE_DATE and UPDATE_DATE pass through setCreateDate and setUpdateDate, which call
        // SQLLanguageHelper again. The two FECHA dates below use the Extended setters and are
        // copied as they stand.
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
        // The lock value is copied too, so the copy can update or delete the same row as long as
        // nobody else has changed it in the meantime.
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (idOtNull)
            newObj.setNullIdOt();
        else
            newObj.setIdOt(getIdOt());
        if (idDocumentoNull)
            newObj.setNullIdDocumento();
        else
            newObj.setIdDocumento(getIdDocumento());
        if (flgEnviarMobileNull)
            newObj.setNullFlgEnviarMobile();
        else
            newObj.setFlgEnviarMobile(getFlgEnviarMobile());
        if (flgDocEquipoNull)
            newObj.setNullFlgDocEquipo();
        else
            newObj.setFlgDocEquipo(getFlgDocEquipo());
        if (flgEjecNull)
            newObj.setNullFlgEjec();
        else
            newObj.setFlgEjec(getFlgEjec());
        if (flgAutorizNull)
            newObj.setNullFlgAutoriz();
        else
            newObj.setFlgAutoriz(getFlgAutoriz());
        if (firmasNull)
            newObj.setNullFirmas();
        else
            newObj.setFirmas(getFirmas());
        if (avanceNull)
            newObj.setNullAvance();
        else
            newObj.setAvance(getAvance());
        if (fechaInicioNull)
            newObj.setNullFechaInicio();
        else
            newObj.setFechaInicioExtended(getFechaInicio());
        if (fechaFinNull)
            newObj.setNullFechaFin();
        else
            newObj.setFechaFinExtended(getFechaFin());
        if (flgVersionadoPrlNull)
            newObj.setNullFlgVersionadoPrl();
        else
            newObj.setFlgVersionadoPrl(getFlgVersionadoPrl());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. The
     * object then matches the row, and a later update writes only the columns changed after that
     * point.
     */
    protected void resetModifiedFlags()
    {
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idOtModified = false;
        idDocumentoModified = false;
        flgEnviarMobileModified = false;
        flgDocEquipoModified = false;
        flgEjecModified = false;
        flgAutorizModified = false;
        firmasModified = false;
        avanceModified = false;
        fechaInicioModified = false;
        fechaFinModified = false;
        flgVersionadoPrlModified = false;
    }

    /**
     * Called by delete. Once the row is gone every column counts as changed, so an insert right
     * after delete writes the whole object back.
     */
    protected void setModifiedFlags()
    {
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idOtModified = true;
        idDocumentoModified = true;
        flgEnviarMobileModified = true;
        flgDocEquipoModified = true;
        flgEjecModified = true;
        flgAutorizModified = true;
        firmasModified = true;
        avanceModified = true;
        fechaInicioModified = true;
        fechaFinModified = true;
        flgVersionadoPrlModified = true;
    }

    public boolean insert(Connection _connection)
    throws SQLException
    {
        // 135 and 27 are only initial capacities. StringBuffer grows when the lists turn out
        // longer.
        StringBuffer strColumns = new StringBuffer(135);// buffer del texto para los nombres de los campos a insertar
        StringBuffer strValues = new StringBuffer(27);// buffer del texto para los separadores para el valor de cada campo a insertar
        // Holds the separator for the next entry: a space before the first one and a comma after
        // it, so neither list ever starts with a comma.
        char cFirstTime = ' ';

        // Each modified column adds its name in double quotes and one placeholder. Quoted
        // identifiers are case-sensitive in SQL, so these names must match the table's upper-case
        // names exactly.
        if(createDateModified)
        {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(updateDateModified)
        {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(updateUserModified)
        {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(updateProgramModified)
        {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(idOtModified)
        {
            strColumns.append(cFirstTime).append('"').append("ID_OT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(idDocumentoModified)
        {
            strColumns.append(cFirstTime).append('"').append("ID_DOCUMENTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(flgEnviarMobileModified)
        {
            strColumns.append(cFirstTime).append('"').append("FLG_ENVIAR_MOBILE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(flgDocEquipoModified)
        {
            strColumns.append(cFirstTime).append('"').append("FLG_DOC_EQUIPO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgEjecModified)
        {
            strColumns.append(cFirstTime).append('"').append("FLG_EJEC").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgAutorizModified)
        {
            strColumns.append(cFirstTime).append('"').append("FLG_AUTORIZ").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (firmasModified)
        {
            strColumns.append(cFirstTime).append('"').append("FIRMAS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (avanceModified)
        {
            strColumns.append(cFirstTime).append('"').append("AVANCE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fechaInicioModified)
        {
            strColumns.append(cFirstTime).append('"').append("FECHA_INICIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fechaFinModified)
        {
            strColumns.append(cFirstTime).append('"').append("FECHA_FIN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgVersionadoPrlModified)
        {
            strColumns.append(cFirstTime).append('"').append("FLG_VERSIONADO_PRL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended last and unconditionally, so the statement always names at
        // least one column. With only ID_OT and ID_DOCUMENTO modified, the text becomes INSERT
        // INTO CENMAN_EM_OT_DOC_EXT( "ID_OT","ID_DOCUMENTO","OPTIMIST_LOCK") VALUES ( ?,?,?).
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // 44 covers the fixed text around the two lists, which is 34 characters. The capacity is
        // only a hint to StringBuffer.
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_OT_DOC_EXT").append("(");
        strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        // Parameter positions are counted, not fixed. The binding blocks below must test the same
        // flags in the same order as the name list above, or values land in the wrong columns.
        int iIndex = 1; // indice para los objetos del preparedStatement
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Probando modificado para columna: CREATE_DATE
            if(createDateModified)
            {
                if (createDateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    // A non-null date is bound as a Timestamp built from getTime, so the full
                    // millisecond value is sent. NULL is bound with Types.DATE.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }

            // Probando modificado para columna: UPDATE_DATE
            if(updateDateModified)
            {
                if (updateDateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }

            // Probando modificado para columna: UPDATE_USER
            if(updateUserModified)
            {
                if (updateUserNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    // Binds the raw field. getUpdateUser's mapping of "null" to an empty string
                    // does not apply on this path.
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }

            // Probando modificado para columna: UPDATE_PROGRAM
            if(updateProgramModified)
            {
                if (updateProgramNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }

            // Probando modificado para columna: ID_OT
            if(idOtModified)
            {
                if (idOtNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idOt);
                }
                iIndex++;
            }

            // Probando modificado para columna: ID_DOCUMENTO
            if(idDocumentoModified)
            {
                if (idDocumentoNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idDocumento);
                }
                iIndex++;
            }

            // Probando modificado para columna: FLG_ENVIAR_MOBILE
            if(flgEnviarMobileModified)
            {
                if (flgEnviarMobileNull)
                {
                    // Booleans go to a NUMERIC column. NULL uses setNull, true becomes 1 and false
                    // becomes 0.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (flgEnviarMobile)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }

            // Probando modificado para columna: FLG_DOC_EQUIPO
            if(flgDocEquipoModified)
            {
                if (flgDocEquipoNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (flgDocEquipo)
                {
                    ps.setInt(iIndex, 1);
                }
                else
                {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }

            if (flgEjecModified)
            {
                if (flgEjecNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, flgEjec);
                iIndex++;
            }
            if (flgAutorizModified)
            {
                if (flgAutorizNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, flgAutoriz);
                iIndex++;
            }
            if (firmasModified)
            {
                if (firmasNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, firmas);
                iIndex++;
            }
            if (avanceModified)
            {
                if (avanceNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setDouble(iIndex, avance);
                iIndex++;
            }
            if (fechaInicioModified)
            {
                if (fechaInicioNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaInicio.getTime()));
                iIndex++;
            }
            if (fechaFinModified)
            {
                if (fechaFinNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaFin.getTime()));
                iIndex++;
            }
            if (flgVersionadoPrlModified)
            {
                if (flgVersionadoPrlNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setInt(iIndex, flgVersionadoPrl ? 1 : 0);
                iIndex++;
            }
            // OPTIMIST_LOCK siempre se inicializa a 1
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            // If this throws, the finally still closes the statement. optimistLock is already 1 at
            // that point, but the modified flags stay set because the reset below is skipped.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // Runs only after a successful executeUpdate, since any SQLException leaves the method
        // before this point.
        resetModifiedFlags();
        // Always returns true. Every failure is reported as an SQLException.
        return true;
    }

    /**
     * Writes all sixteen columns with the fixed SQL_INSERT_ALL text and ignores the modified
     * flags. Columns never set are written as NULL, because their null flags start true.
     */
    public boolean insertAll(Connection _connection)
    throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;//indice para los objetos del preparedStatement
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Each block binds NULL when the null flag is set and the typed value otherwise, then
            // advances iIndex. The order follows SQL_INSERT_ALL's column list.
            if(createDateNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;

            if(updateDateNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;

            if(updateUserNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            if(updateProgramNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            if(idOtNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idOt);
            }
            iIndex++;

            if(idDocumentoNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idDocumento);
            }
            iIndex++;

            if(flgEnviarMobileNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                // Same 1 or 0 encoding as in insert.
                ps.setInt(iIndex, flgEnviarMobile?1:0);
            }
            iIndex++;

            if(flgDocEquipoNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, flgDocEquipo?1:0);
            }
            iIndex++;

            if (flgEjecNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, flgEjec);
            iIndex++;
            if (flgAutorizNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, flgAutoriz);
            iIndex++;
            if (firmasNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, firmas);
            iIndex++;
            if (avanceNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setDouble(iIndex, avance);
            iIndex++;
            if (fechaInicioNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaInicio.getTime()));
            iIndex++;
            if (fechaFinNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaFin.getTime()));
            iIndex++;
            if (flgVersionadoPrlNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, flgVersionadoPrl ? 1 : 0);
            iIndex++;
            // OPTIMIST_LOCK siempre se inicializa a 1
            ps.setLong(iIndex, 1);
            // Same lock rule as insert: the new row and this object both start at 1.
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
        // The modified flags were not used to build the statement, but they are cleared here
        // anyway, so a following update writes only later changes.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes only the modified columns plus the next OPTIMIST_LOCK, and only to a row that still
     * holds the key and the lock value this object carries.
     */
    public boolean update(Connection _connection)
    throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(153);// buffer del texto para los nombres de los campos a actualizar
        char cFirstTime = ' ';// separador para cada campo modificado
        // Decides whether a statement is sent at all. OPTIMIST_LOCK alone does not count as a
        // column to update.
        boolean hasColumnToUpdate = false;// indica si hay alguna columna a actualizar
        // Initial value only. The real next value is computed from optimistLock just before
        // binding.
        long lNextOptimistLock = 1;// siguiente valor que tomara el campo OPTIMIST_LOCK (control de concurrencia optimista)

        if(createDateModified)
        {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateDateModified)
        {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateUserModified)
        {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateProgramModified)
        {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idOtModified)
        {
            strSet.append(cFirstTime).append("ID_OT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idDocumentoModified)
        {
            strSet.append(cFirstTime).append("ID_DOCUMENTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(flgEnviarMobileModified)
        {
            strSet.append(cFirstTime).append("FLG_ENVIAR_MOBILE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(flgDocEquipoModified)
        {
            strSet.append(cFirstTime).append("FLG_DOC_EQUIPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgEjecModified)
        {
            strSet.append(cFirstTime).append("FLG_EJEC").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgAutorizModified)
        {
            strSet.append(cFirstTime).append("FLG_AUTORIZ").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (firmasModified)
        {
            strSet.append(cFirstTime).append("FIRMAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (avanceModified)
        {
            strSet.append(cFirstTime).append("AVANCE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaInicioModified)
        {
            strSet.append(cFirstTime).append("FECHA_INICIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaFinModified)
        {
            strSet.append(cFirstTime).append("FECHA_FIN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgVersionadoPrlModified)
        {
            strSet.append(cFirstTime).append("FLG_VERSIONADO_PRL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is added to the SET list even when no other column is modified. The text
        // is used only when hasColumnToUpdate is true; otherwise update returns true without
        // touching the database, the lock or the flags.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(85 + strSet.length());
            // With only AVANCE modified, the text becomes UPDATE CENMAN_EM_OT_DOC_EXT SET
            // AVANCE=?,OPTIMIST_LOCK=? WHERE ID_OT=? AND ID_DOCUMENTO=? AND OPTIMIST_LOCK=?.
            strSentence.append("UPDATE CENMAN_EM_OT_DOC_EXT SET ")
                .append(strSet)
                .append(" WHERE ").append("ID_OT").append("=?")
                .append(" AND ").append("ID_DOCUMENTO").append("=?")
                .append(" AND ").append("OPTIMIST_LOCK").append("=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1; // indice para los objetos del preparedStatement
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Bindings follow the same flag order as the SET list above, so each value reaches
                // its own placeholder.
                if(createDateModified)
                {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if(updateDateModified)
                {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if(updateUserModified)
                {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if(updateProgramModified)
                {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if(idOtModified)
                {
                    if (idOtNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idOt);
                    iIndex++;
                }
                if(idDocumentoModified)
                {
                    if (idDocumentoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idDocumento);
                    iIndex++;
                }
                if(flgEnviarMobileModified)
                {
                    if (flgEnviarMobileNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if (flgEnviarMobile)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if(flgDocEquipoModified)
                {
                    if (flgDocEquipoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if (flgDocEquipo)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgEjecModified)
                {
                    if (flgEjecNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, flgEjec);
                    iIndex++;
                }
                if (flgAutorizModified)
                {
                    if (flgAutorizNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, flgAutoriz);
                    iIndex++;
                }
                if (firmasModified)
                {
                    if (firmasNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, firmas);
                    iIndex++;
                }
                if (avanceModified)
                {
                    if (avanceNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, avance);
                    iIndex++;
                }
                if (fechaInicioModified)
                {
                    if (fechaInicioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaInicio.getTime()));
                    iIndex++;
                }
                if (fechaFinModified)
                {
                    if (fechaFinNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaFin.getTime()));
                    iIndex++;
                }
                if (flgVersionadoPrlModified)
                {
                    if (flgVersionadoPrlNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, flgVersionadoPrl ? 1 : 0);
                    iIndex++;
                }
                // The lock cycles from 1 to 99: a stored 5 becomes 6, while a stored 99 wraps to
                // 1. Any value of 99 or more is replaced by 1.
                lNextOptimistLock = (optimistLock < 99L) ? optimistLock + 1L : 1L;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause binds the idOt and idDocumento currently held in the fields.
                psUpdate.setLong(iIndex, idOt);
                iIndex++;
                psUpdate.setLong(iIndex, idDocumento);
                iIndex++;
                // The WHERE clause gets the old lock, so the row is changed only if nobody has
                // advanced its lock since this object read it.
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key and lock, either because it was deleted or
                // because another update already advanced the lock. The exception skips the lines
                // below, so optimistLock and the modified flags keep their old values.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_EM_OT_DOC_EXT");
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            // The object takes the new lock only after the row is written, so a second update on
            // the same object matches the row it just wrote.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Matches the row by ID_OT, ID_DOCUMENTO and OPTIMIST_LOCK only; the other fields play no
     * part.
     */
    public boolean delete(Connection _connection)
    throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;// indice para los objetos del preparedStatement
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idOt);
            iIndex++;
            ps.setLong(iIndex, idDocumento);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows means the key is gone or the lock has moved on. Either way the object's
            // state stays untouched, because setModifiedFlags is skipped.
            if (ps.executeUpdate() == 0)
            {
                throw new isf.persistence.GcgcCorruptedRegisterException
                ("No rows updated in table " + "CENMAN_EM_OT_DOC_EXT");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // Marks every column modified so the object can be inserted again as a whole.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a new loaded object, or null when no row has this ID_OT and ID_DOCUMENTO, so callers
     * must check for null before use.
     */
    public static CenmanEmOtDocExt read(
        Connection _connection,
        long _idOt,
        long _idDocumento
        )
    throws SQLException
    {
        CenmanEmOtDocExt refCenmanEmOtDocExt = new CenmanEmOtDocExt();
        PreparedStatement ps = null;
        int iIndex = 1;// indice para los objetos del preparedStatement

        // Closing the statement at the end also closes the ResultSet opened from it, as JDBC
        // specifies for a statement's current result.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idOt);
        iIndex++;
        ps.setLong(iIndex, _idDocumento);
        iIndex++;


        ResultSet rs = ps.executeQuery();
        // Only the first returned row is loaded. No row gives null rather than an empty object.
        if (rs.next())
        {
            refCenmanEmOtDocExt.loadResultSet(rs);
        }
        else
        {
            refCenmanEmOtDocExt = null;
        }
        ps.close();
        return refCenmanEmOtDocExt;
    }

    /**
     * Reads every column by name from the current row, so it works for any query that selects them
     * all, such as the SELECT * in read, search and SQLIterator. It does not move the cursor.
     */
    public void loadResultSet(ResultSet _rs)
    throws SQLException
    {
        // getDate is called twice, and wasNull reports the last of those reads, which is null
        // exactly when the column is. The new Date wraps the same millisecond value.
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        // The lock is loaded with the row so that update and delete can match it later.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idOt = _rs.getLong("ID_OT");
        idOtNull = _rs.wasNull();
        idDocumento = _rs.getLong("ID_DOCUMENTO");
        idDocumentoNull = _rs.wasNull();
        // getBoolean turns a stored 1 into true and 0 into false. A NULL reads as false with the
        // null flag set.
        flgEnviarMobile = _rs.getBoolean("FLG_ENVIAR_MOBILE");
        flgEnviarMobileNull = _rs.wasNull();
        flgDocEquipo = _rs.getBoolean("FLG_DOC_EQUIPO");
        flgDocEquipoNull = _rs.wasNull();

        flgEjec = _rs.getLong("FLG_EJEC");
        flgEjecNull = _rs.wasNull();
        flgAutoriz = _rs.getLong("FLG_AUTORIZ");
        flgAutorizNull = _rs.wasNull();
        firmas = _rs.getString("FIRMAS");
        firmasNull = _rs.wasNull();
        avance = _rs.getDouble("AVANCE");
        avanceNull = _rs.wasNull();
        // Read with getTimestamp, so the hour, minute and second stored in the column carry into
        // the Date.
        if (_rs.getTimestamp("FECHA_INICIO") != null)
            fechaInicio = new java.sql.Date(_rs.getTimestamp("FECHA_INICIO").getTime());
        else
            fechaInicio = null;
        fechaInicioNull = _rs.wasNull();
        if (_rs.getTimestamp("FECHA_FIN") != null)
            fechaFin = new java.sql.Date(_rs.getTimestamp("FECHA_FIN").getTime());
        else
            fechaFin = null;
        fechaFinNull = _rs.wasNull();
        flgVersionadoPrl = _rs.getBoolean("FLG_VERSIONADO_PRL");
        flgVersionadoPrlNull = _rs.wasNull();
        // A freshly loaded object has nothing pending, so update on it sends nothing until a
        // setter is called.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are SQL fragments without the WHERE and ORDER BY keywords; null or blank
     * means no filter or no order. All rows are loaded into the Vector before the statement
     * closes. No rows gives an empty Vector.
     */
    public static Vector search(
        Connection _connection,
        String _where,
        String _sort
        )
    throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_OT_DOC_EXT ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            // With _where "ID_OT=7" and _sort "ID_DOCUMENTO", the text becomes SELECT * FROM
            // CENMAN_EM_OT_DOC_EXT WHERE ID_OT=7  ORDER BY ID_DOCUMENTO.
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmanEmOtDocExtes = new Vector();
        // Each row gets its own object, loaded with no pending changes, in the order the query
        // returns them.
        while (ls_rs.next())
        {
            CenmanEmOtDocExt myCenmanEmOtDocExt = new CenmanEmOtDocExt();
            myCenmanEmOtDocExt.loadResultSet(ls_rs);
            myCenmanEmOtDocExtes.addElement(myCenmanEmOtDocExt);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtDocExtes;
    }

    /**
     * Builds the same query text as search, but SQLIterator loads rows one at a time. The
     * Statement stays open and belongs to the iterator, so the caller must call close on the
     * iterator to release the statement and cursor.
     */
    public static isf.persistence.ISQLIterator searchIterator(
        Connection _connection,
        String _where,
        String _sort
        )
    throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_OT_DOC_EXT ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The SQLIterator constructor already advances to the first row, so hasNext is meaningful
        // right away.
        isf.persistence.ISQLIterator itCenmanEmOtDocExtes = new SQLIterator(ls_rs);
        return itCenmanEmOtDocExtes;
    }

    /**
     * COUNT(*) always yields exactly one row, so the result of next() is not checked. With no
     * matches the count is 0.
     */
    public static long countByCriteria(
        Connection _connection,
        String _where
        )
    throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_DOC_EXT ";
        if (_where != null && _where.trim().length() > 0)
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
     * _columnName is inserted into the text as given. SUM over no rows is SQL NULL, and getDouble
     * turns that NULL into 0. The five public sum methods pass their own column names here.
     */
    private static double sumByCriteria(
        Connection _connection,
        String _where,
        String _columnName
        )
    throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_DOC_EXT ";
        if (_where != null && _where.trim().length() > 0)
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
     * _function is placed in front of the parenthesis, so any one-argument aggregate fits.
     * maxByCriteria and minByCriteria pass MAX and MIN.
     */
    private static Object functionByCriteria(
        Connection _connection,
        String _where,
        String _columnName,
        String _function
        )
    throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_DOC_EXT ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal result becomes a Double, and a Timestamp becomes a java.sql.Date with
            // the same milliseconds. Other types are returned as the driver gave them, and a NULL
            // result stays null.
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * maxByCriteria(conn, "ID_OT=7", "AVANCE") runs SELECT MAX(AVANCE) AS CALCULATION FROM
     * CENMAN_EM_OT_DOC_EXT WHERE ID_OT=7. It returns the converted maximum, or null when no row
     * matches.
     */
    public static Object maxByCriteria(
        Connection _connection,
        String _where,
        String _columnName
        )
    throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(
        Connection _connection,
        String _where,
        String _columnName
        )
    throws SQLException
    {
        // Same query as maxByCriteria with MIN, and the same conversion and null rules.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection)
    throws SQLException
    {
    }

    /**
     * Borrows a connection from the shared Pool, delegates to newId(Connection), and hands the
     * connection back in finally, even when the call throws.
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

    /**
     * Read-ahead wrapper over the cursor. ne is true while rs sits on a row that has not been
     * handed out yet.
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
        throws SQLException
        {
            rs = _rs;
            // Moving to the first row here means an empty result has hasNext false at once.
            ne = rs.next();
        }

        public boolean hasNext()
        throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row into a new object first, then advances. The next row is read
         * before the current object is returned.
         */
        public Object next()
        throws SQLException
        {
            if (hasNext())
            {
                CenmanEmOtDocExt myCenmanEmOtDocExt = new CenmanEmOtDocExt();
                myCenmanEmOtDocExt.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtDocExt;
            }
            else
            {
                // Reached once the cursor is past the last row.
                throw new java.util.NoSuchElementException();
            }
        }

        /**
         * Closes the Statement obtained from the ResultSet first, which under JDBC also closes the
         * ResultSet, then closes rs itself. This is where the statement opened by searchIterator
         * is released.
         */
        public void close()
        throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
