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

/**
  * Class that represents a data structure of the table CENMAN_EM_PLANT_TAREAS_RUTINA<br>
**/

public class CenmanEmPlantTareasRutina
{
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PLANT_TAREAS_RUTINA(ID_PLANT_TAREAS_RUT,ID_PLANTILLA,ID_DOCUMENTO,ID_TAREA,CODIGO,DESCRIPCION,COD_TIPO,FECHA,COMENTARIOS,ORDEN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_UNIDAD,COD_TIPO_ENUM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; /** @see CenmanEmPlantTareasRutina#insertAll **/

    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PLANT_TAREAS_RUTINA WHERE ID_PLANT_TAREAS_RUT=? AND OPTIMIST_LOCK=?"; /** @see CenmanEmPlantTareasRutina#delete **/

    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PLANT_TAREAS_RUTINA WHERE ID_PLANT_TAREAS_RUT=?"; /** @see CenmanEmPlantTareasRutina#read **/

    private long idPlantTareasRut;
    private boolean idPlantTareasRutNull = true;
    private boolean idPlantTareasRutModified = false;

    private long idPlantilla;
    private boolean idPlantillaNull = true;
    private boolean idPlantillaModified = false;

    private long idDocumento;
    private boolean idDocumentoNull = true;
    private boolean idDocumentoModified = false;

    private long idTarea;
    private boolean idTareaNull = true;
    private boolean idTareaModified = false;

    private String codigo;
    private boolean codigoNull = true;
    private boolean codigoModified = false;

    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;

    private String codTipo;
    private boolean codTipoNull = true;
    private boolean codTipoModified = false;

    private Date fecha;
    private boolean fechaNull = true;
    private boolean fechaModified = false;

    private String comentarios;
    private boolean comentariosNull = true;
    private boolean comentariosModified = false;

    private long orden;
    private boolean ordenNull = true;
    private boolean ordenModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    private long codTipoEnum;
    private boolean codTipoEnumNull = true;
    private boolean codTipoEnumModified = false;


    /**
      * Creates an empty <code>CenmanEmPlantTareasRutina</code> object.<br>
    **/
    public CenmanEmPlantTareasRutina()
    {
        super();
    }

    /** 
      * Gets the value of <code>idPlantTareasRut</code> column.<br>
      *
      * @return The value of <code>idPlantTareasRut</code> column.
    **/
    public long getIdPlantTareasRut()
    {
        return idPlantTareasRut;
    }


    /**
      * Sets the <code>idPlantTareasRut</code> column.
      *
      * @param _idPlantTareasRut the new value of the <code>idPlantTareasRut</code> column.
     **/
    public void setIdPlantTareasRut(long _idPlantTareasRut)
    {
        idPlantTareasRut = _idPlantTareasRut;
        idPlantTareasRutModified = true;
        idPlantTareasRutNull = false;
    }


    /**
      * Nulls the <code>idPlantTareasRut</code> column.
    **/
    public void setNullIdPlantTareasRut()
    {
        idPlantTareasRut = 0;
        idPlantTareasRutModified = true;
        idPlantTareasRutNull = true;
    }

    /**
      * Sums the <code>idPlantTareasRut</code> of all the table's rows that match the SQL
      * sentence in the _where clause.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @param _where the SQL sentence to be used in the WHERE clause.
      * @return The sum of the <code>idPlantTareasRut</code> of the affected records.
     **/
    public static double sumIdPlantTareasRut(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_PLANT_TAREAS_RUT");
    }

    /**
      * Checks if the <code>idPlantTareasRut</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullIdPlantTareasRut()
    {
        return idPlantTareasRutNull;
    }

    /** 
      * Gets the value of <code>idPlantilla</code> column.<br>
      *
      * @return The value of <code>idPlantilla</code> column.
    **/
    public long getIdPlantilla()
    {
        return idPlantilla;
    }


    /**
      * Sets the <code>idPlantilla</code> column.
      *
      * @param _idPlantilla the new value of the <code>idPlantilla</code> column.
     **/
    public void setIdPlantilla(long _idPlantilla)
    {
        idPlantilla = _idPlantilla;
        idPlantillaModified = true;
        idPlantillaNull = false;
    }


    /**
      * Nulls the <code>idPlantilla</code> column.
    **/
    public void setNullIdPlantilla()
    {
        idPlantilla = 0;
        idPlantillaModified = true;
        idPlantillaNull = true;
    }

    /**
      * Sums the <code>idPlantilla</code> of all the table's rows that match the SQL
      * sentence in the _where clause.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @param _where the SQL sentence to be used in the WHERE clause.
      * @return The sum of the <code>idPlantilla</code> of the affected records.
     **/
    public static double sumIdPlantilla(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_PLANTILLA");
    }

    /**
      * Checks if the <code>idPlantilla</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullIdPlantilla()
    {
        return idPlantillaNull;
    }

    /** 
      * Gets the value of <code>idDocumento</code> column.<br>
      *
      * @return The value of <code>idDocumento</code> column.
    **/
    public long getIdDocumento()
    {
        return idDocumento;
    }


    /**
      * Sets the <code>idDocumento</code> column.
      *
      * @param _idDocumento the new value of the <code>idDocumento</code> column.
     **/
    public void setIdDocumento(long _idDocumento)
    {
        idDocumento = _idDocumento;
        idDocumentoModified = true;
        idDocumentoNull = false;
    }


    /**
      * Nulls the <code>idDocumento</code> column.
    **/
    public void setNullIdDocumento()
    {
        idDocumento = 0;
        idDocumentoModified = true;
        idDocumentoNull = true;
    }

    /**
      * Sums the <code>idDocumento</code> of all the table's rows that match the SQL
      * sentence in the _where clause.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @param _where the SQL sentence to be used in the WHERE clause.
      * @return The sum of the <code>idDocumento</code> of the affected records.
     **/
    public static double sumIdDocumento(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
    }

    /**
      * Checks if the <code>idDocumento</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullIdDocumento()
    {
        return idDocumentoNull;
    }

    /** 
      * Gets the value of <code>idTarea</code> column.<br>
      *
      * @return The value of <code>idTarea</code> column.
    **/
    public long getIdTarea()
    {
        return idTarea;
    }


    /**
      * Sets the <code>idTarea</code> column.
      *
      * @param _idTarea the new value of the <code>idTarea</code> column.
     **/
    public void setIdTarea(long _idTarea)
    {
        idTarea = _idTarea;
        idTareaModified = true;
        idTareaNull = false;
    }


    /**
      * Nulls the <code>idTarea</code> column.
    **/
    public void setNullIdTarea()
    {
        idTarea = 0;
        idTareaModified = true;
        idTareaNull = true;
    }

    /**
      * Sums the <code>idTarea</code> of all the table's rows that match the SQL
      * sentence in the _where clause.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @param _where the SQL sentence to be used in the WHERE clause.
      * @return The sum of the <code>idTarea</code> of the affected records.
     **/
    public static double sumIdTarea(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_TAREA");
    }

    /**
      * Checks if the <code>idTarea</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullIdTarea()
    {
        return idTareaNull;
    }

    /** 
      * Gets the value of <code>codigo</code> column.<br>
      *
      * @return The value of <code>codigo</code> column.
    **/
    public String getCodigo()
    {
        if (codigo == null)
        {
            return "";
        }
        else if (codigo.equals("null"))
        {
            return "";
        }
        else
        {
            return codigo;
        }
    }


    /**
      * Sets the <code>codigo</code> column.
      *
      * @param _codigo the new value of the <code>codigo</code> column.
     **/
    public void setCodigo(String _codigo)
    {
        codigo = _codigo;
        codigoModified = true;
        codigoNull = codigo == null;
    }


    /**
      * Nulls the <code>codigo</code> column.
    **/
    public void setNullCodigo()
    {
        codigo = null;
        codigoModified = true;
        codigoNull = true;
    }

    /**
      * Checks if the <code>codigo</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullCodigo()
    {
        return codigoNull;
    }

    /** 
      * Gets the value of <code>descripcion</code> column.<br>
      *
      * @return The value of <code>descripcion</code> column.
    **/
    public String getDescripcion()
    {
        if (descripcion == null)
        {
            return "";
        }
        else if (descripcion.equals("null"))
        {
            return "";
        }
        else
        {
            return descripcion;
        }
    }


    /**
      * Sets the <code>descripcion</code> column.
      *
      * @param _descripcion the new value of the <code>descripcion</code> column.
     **/
    public void setDescripcion(String _descripcion)
    {
        descripcion = _descripcion;
        descripcionModified = true;
        descripcionNull = descripcion == null;
    }


    /**
      * Nulls the <code>descripcion</code> column.
    **/
    public void setNullDescripcion()
    {
        descripcion = null;
        descripcionModified = true;
        descripcionNull = true;
    }

    /**
      * Checks if the <code>descripcion</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullDescripcion()
    {
        return descripcionNull;
    }

    /** 
      * Gets the value of <code>codTipo</code> column.<br>
      *
      * @return The value of <code>codTipo</code> column.
    **/
    public String getCodTipo()
    {
        if (codTipo == null)
        {
            return "";
        }
        else if (codTipo.equals("null"))
        {
            return "";
        }
        else
        {
            return codTipo;
        }
    }


    /**
      * Sets the <code>codTipo</code> column.
      *
      * @param _codTipo the new value of the <code>codTipo</code> column.
     **/
    public void setCodTipo(String _codTipo)
    {
        codTipo = _codTipo;
        codTipoModified = true;
        codTipoNull = codTipo == null;
    }


    /**
      * Nulls the <code>codTipo</code> column.
    **/
    public void setNullCodTipo()
    {
        codTipo = null;
        codTipoModified = true;
        codTipoNull = true;
    }

    /**
      * Checks if the <code>codTipo</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullCodTipo()
    {
        return codTipoNull;
    }

    /** 
      * Gets the value of <code>fecha</code> column.<br>
      *
      * @return The value of <code>fecha</code> column.
    **/
    public Date getFecha()
    {
        return fecha;
    }


    /**
      * Sets the <code>fecha</code> column.
      *
      * @param _fecha the new value of the <code>fecha</code> column.
     **/
    public void setFecha(Date _fecha)
    {
        fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
        fechaModified = true;
        fechaNull = fecha == null;
    }
    
    /** 
      * Sets the <code>fecha</code> column.<br/>
      * Allows more decimal places in the parameter.<br/>
      *
      * @param _fecha the new value of the <code>fecha</code> column.
     **/
    public void setFechaExtended(Date _fecha)
    {
        fecha = _fecha;
        fechaModified = true;
        fechaNull = fecha == null;
    }


    /**
      * Nulls the <code>fecha</code> column.
    **/
    public void setNullFecha()
    {
        fecha = null;
        fechaModified = true;
        fechaNull = true;
    }

    /**
      * Checks if the <code>fecha</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullFecha()
    {
        return fechaNull;
    }

    /** 
      * Gets the value of <code>comentarios</code> column.<br>
      *
      * @return The value of <code>comentarios</code> column.
    **/
    public String getComentarios()
    {
        if (comentarios == null)
        {
            return "";
        }
        else if (comentarios.equals("null"))
        {
            return "";
        }
        else
        {
            return comentarios;
        }
    }


    /**
      * Sets the <code>comentarios</code> column.
      *
      * @param _comentarios the new value of the <code>comentarios</code> column.
     **/
    public void setComentarios(String _comentarios)
    {
        comentarios = _comentarios;
        comentariosModified = true;
        comentariosNull = comentarios == null;
    }


    /**
      * Nulls the <code>comentarios</code> column.
    **/
    public void setNullComentarios()
    {
        comentarios = null;
        comentariosModified = true;
        comentariosNull = true;
    }

    /**
      * Checks if the <code>comentarios</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullComentarios()
    {
        return comentariosNull;
    }

    /** 
      * Gets the value of <code>orden</code> column.<br>
      *
      * @return The value of <code>orden</code> column.
    **/
    public long getOrden()
    {
        return orden;
    }


    /**
      * Sets the <code>orden</code> column.
      *
      * @param _orden the new value of the <code>orden</code> column.
     **/
    public void setOrden(long _orden)
    {
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }


    /**
      * Nulls the <code>orden</code> column.
    **/
    public void setNullOrden()
    {
        orden = 0;
        ordenModified = true;
        ordenNull = true;
    }

    /**
      * Sums the <code>orden</code> of all the table's rows that match the SQL
      * sentence in the _where clause.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @param _where the SQL sentence to be used in the WHERE clause.
      * @return The sum of the <code>orden</code> of the affected records.
     **/
    public static double sumOrden(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ORDEN");
    }

    /**
      * Checks if the <code>orden</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullOrden()
    {
        return ordenNull;
    }

    /** 
      * Gets the value of <code>createDate</code> column.<br>
      *
      * @return The value of <code>createDate</code> column.
    **/
    public Date getCreateDate()
    {
        return createDate;
    }


    /**
      * Sets the <code>createDate</code> column.
      *
      * @param _createDate the new value of the <code>createDate</code> column.
     **/
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }
    
    /** 
      * Sets the <code>createDate</code> column.<br/>
      * Allows more decimal places in the parameter.<br/>
      *
      * @param _createDate the new value of the <code>createDate</code> column.
     **/
    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }


    /**
      * Nulls the <code>createDate</code> column.
    **/
    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
      * Checks if the <code>createDate</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    /** 
      * Gets the value of <code>updateDate</code> column.<br>
      *
      * @return The value of <code>updateDate</code> column.
    **/
    public Date getUpdateDate()
    {
        return updateDate;
    }


    /**
      * Sets the <code>updateDate</code> column.
      *
      * @param _updateDate the new value of the <code>updateDate</code> column.
     **/
    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }
    
    /** 
      * Sets the <code>updateDate</code> column.<br/>
      * Allows more decimal places in the parameter.<br/>
      *
      * @param _updateDate the new value of the <code>updateDate</code> column.
     **/
    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }


    /**
      * Nulls the <code>updateDate</code> column.
    **/
    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
      * Checks if the <code>updateDate</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /** 
      * Gets the value of <code>updateProgram</code> column.<br>
      *
      * @return The value of <code>updateProgram</code> column.
    **/
    public String getUpdateProgram()
    {
        if (updateProgram == null)
        {
            return "";
        }
        else if (updateProgram.equals("null"))
        {
            return "";
        }
        else
        {
            return updateProgram;
        }
    }


    /**
      * Sets the <code>updateProgram</code> column.
      *
      * @param _updateProgram the new value of the <code>updateProgram</code> column.
     **/
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }


    /**
      * Nulls the <code>updateProgram</code> column.
    **/
    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
      * Checks if the <code>updateProgram</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /** 
      * Gets the value of <code>updateUser</code> column.<br>
      *
      * @return The value of <code>updateUser</code> column.
    **/
    public String getUpdateUser()
    {
        if (updateUser == null)
        {
            return "";
        }
        else if (updateUser.equals("null"))
        {
            return "";
        }
        else
        {
            return updateUser;
        }
    }


    /**
      * Sets the <code>updateUser</code> column.
      *
      * @param _updateUser the new value of the <code>updateUser</code> column.
     **/
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
    }


    /**
      * Nulls the <code>updateUser</code> column.
    **/
    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
      * Checks if the <code>updateUser</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /** 
      * Gets the value of <code>optimistLock</code> column.<br>
      *
      * @return The value of <code>optimistLock</code> column.
    **/
    public long getOptimistLock()
    {
        return optimistLock;
    }


    /**
      * Sets the <code>optimistLock</code> column.
      *
      * @param _optimistLock the new value of the <code>optimistLock</code> column.
     **/
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }


    /**
      * Nulls the <code>optimistLock</code> column.
    **/
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
      * Sums the <code>optimistLock</code> of all the table's rows that match the SQL
      * sentence in the _where clause.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @param _where the SQL sentence to be used in the WHERE clause.
      * @return The sum of the <code>optimistLock</code> of the affected records.
     **/
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
      * Checks if the <code>optimistLock</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /** 
      * Gets the value of <code>codUnidad</code> column.<br>
      *
      * @return The value of <code>codUnidad</code> column.
    **/
    public long getCodUnidad()
    {
        return codUnidad;
    }


    /**
      * Sets the <code>codUnidad</code> column.
      *
      * @param _codUnidad the new value of the <code>codUnidad</code> column.
     **/
    public void setCodUnidad(long _codUnidad)
    {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }


    /**
      * Nulls the <code>codUnidad</code> column.
    **/
    public void setNullCodUnidad()
    {
        codUnidad = 0;
        codUnidadModified = true;
        codUnidadNull = true;
    }

    /**
      * Sums the <code>codUnidad</code> of all the table's rows that match the SQL
      * sentence in the _where clause.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @param _where the SQL sentence to be used in the WHERE clause.
      * @return The sum of the <code>codUnidad</code> of the affected records.
     **/
    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }

    /**
      * Checks if the <code>codUnidad</code>  column is null.
      *
      * @return True if the column is null.
    **/
    public boolean isNullCodUnidad()
    {
        return codUnidadNull;
    }

    public long getCodTipoEnum()
    {
        return codTipoEnum;
    }

    public void setCodTipoEnum(long _codTipoEnum)
    {
        codTipoEnum = _codTipoEnum;
        codTipoEnumModified = true;
        codTipoEnumNull = false;
    }

    public void setNullCodTipoEnum()
    {
        codTipoEnum = 0L;
        codTipoEnumModified = true;
        codTipoEnumNull = true;
    }

    public boolean isNullCodTipoEnum()
    {
        return codTipoEnumNull;
    }

    /**
      * Creates and sets the new values into a <code>CenmanEmPlantTareasRutina</code>
      * data structure.
      *
      * @return A CenmanEmPlantTareasRutina with the new values.
    **/
    public CenmanEmPlantTareasRutina copy()
    {
        CenmanEmPlantTareasRutina newObj = new CenmanEmPlantTareasRutina();

        if (idPlantTareasRutNull)
        {
            newObj.setNullIdPlantTareasRut();
        }
        else
        {
            newObj.setIdPlantTareasRut(getIdPlantTareasRut());
        }

        if (idPlantillaNull)
        {
            newObj.setNullIdPlantilla();
        }
        else
        {
            newObj.setIdPlantilla(getIdPlantilla());
        }

        if (idDocumentoNull)
        {
            newObj.setNullIdDocumento();
        }
        else
        {
            newObj.setIdDocumento(getIdDocumento());
        }

        if (idTareaNull)
        {
            newObj.setNullIdTarea();
        }
        else
        {
            newObj.setIdTarea(getIdTarea());
        }

        if (codigoNull)
        {
            newObj.setNullCodigo();
        }
        else
        {
            newObj.setCodigo(getCodigo());
        }

        if (descripcionNull)
        {
            newObj.setNullDescripcion();
        }
        else
        {
            newObj.setDescripcion(getDescripcion());
        }

        if (codTipoNull)
        {
            newObj.setNullCodTipo();
        }
        else
        {
            newObj.setCodTipo(getCodTipo());
        }

        if (fechaNull)
        {
            newObj.setNullFecha();
        }
        else
        {
            newObj.setFecha(getFecha());
        }

        if (comentariosNull)
        {
            newObj.setNullComentarios();
        }
        else
        {
            newObj.setComentarios(getComentarios());
        }

        if (ordenNull)
        {
            newObj.setNullOrden();
        }
        else
        {
            newObj.setOrden(getOrden());
        }

        if (createDateNull)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate(getCreateDate());
        }

        if (updateDateNull)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(getUpdateDate());
        }

        if (updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        }

        if (updateUserNull)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(getUpdateUser());
        }

        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (codUnidadNull)
        {
            newObj.setNullCodUnidad();
        }
        else
        {
            newObj.setCodUnidad(getCodUnidad());
        }

        if (codTipoEnumNull)
            newObj.setNullCodTipoEnum();
        else
            newObj.setCodTipoEnum(getCodTipoEnum());
        return newObj;
    }

    /**
      * Reset the properties of the data structure fields.
     **/
    protected void resetModifiedFlags()
    {
        idPlantTareasRutModified = false;
        idPlantillaModified = false;
        idDocumentoModified = false;
        idTareaModified = false;
        codigoModified = false;
        descripcionModified = false;
        codTipoModified = false;
        fechaModified = false;
        comentariosModified = false;
        ordenModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        codUnidadModified = false;
        codTipoEnumModified = false;
    }

     /**
      * Set the properties of the data structure fields.
     **/
    protected void setModifiedFlags()
    {
        idPlantTareasRutModified = true;
        idPlantillaModified = true;
        idDocumentoModified = true;
        idTareaModified = true;
        codigoModified = true;
        descripcionModified = true;
        codTipoModified = true;
        fechaModified = true;
        comentariosModified = true;
        ordenModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        codUnidadModified = true;
        codTipoEnumModified = true;
    }

    /**
      * Inserts the contents of a <code>CenmanEmPlantTareasRutina</code> data structure into
      * the data table.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @return True if the data structure was inserted.
    **/
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(215);
        StringBuffer strValues = new StringBuffer(48);
        char cFirstTime = ' ';

        if (idPlantTareasRutModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PLANT_TAREAS_RUT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (idPlantillaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PLANTILLA");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (idDocumentoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCUMENTO");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (idTareaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TAREA");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (codigoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CODIGO");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (descripcionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPCION");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (codTipoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (fechaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (comentariosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COMENTARIOS");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (ordenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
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

        if (codUnidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (codTipoEnumModified)
        {
            strColumns.append(cFirstTime).append('"').append("COD_TIPO_ENUM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');

        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENMAN_EM_PLANT_TAREAS_RUTINA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        //Creates and executes the sentence
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idPlantTareasRutModified)
            {
                if (idPlantTareasRutNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idPlantTareasRut);
                }
                iIndex++;
            }

            if (idPlantillaModified)
            {
                if (idPlantillaNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idPlantilla);
                }
                iIndex++;
            }

            if (idDocumentoModified)
            {
                if (idDocumentoNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idDocumento);
                }
                iIndex++;
            }

            if (idTareaModified)
            {
                if (idTareaNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idTarea);
                }
                iIndex++;
            }

            if (codigoModified)
            {
                if (codigoNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codigo);
                }
                iIndex++;
            }

            if (descripcionModified)
            {
                if (descripcionNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, descripcion);
                }
                iIndex++;
            }

            if (codTipoModified)
            {
                if (codTipoNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codTipo);
                }
                iIndex++;
            }

            if (fechaModified)
            {
                if (fechaNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
                }
                iIndex++;
            }

            if (comentariosModified)
            {
                if (comentariosNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, comentarios);
                }
                iIndex++;
            }

            if (ordenModified)
            {
                if (ordenNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, orden);
                }
                iIndex++;
            }

            if (createDateModified)
            {
                if (createDateNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }

            if (updateDateModified)
            {
                if (updateDateNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }

            if (updateProgramModified)
            {
                if (updateProgramNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }

            if (updateUserModified)
            {
                if (updateUserNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }

            if (codUnidadModified)
            {
                if (codUnidadNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codUnidad);
                }
                iIndex++;
            }

            if (codTipoEnumModified)
            {
                if (codTipoEnumNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codTipoEnum);
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;

            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        resetModifiedFlags();

        return true;
    }

    /**
      * Inserts all the properties of a <code>CenmanEmPlantTareasRutina</code> into
      * the data table.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @return True if the data structure was inserted.
    **/
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        //Creates and executes the sentence
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idPlantTareasRutNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idPlantTareasRut);
            }

            iIndex++;

            if (idPlantillaNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idPlantilla);
            }

            iIndex++;

            if (idDocumentoNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idDocumento);
            }

            iIndex++;

            if (idTareaNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idTarea);
            }

            iIndex++;

            if (codigoNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codigo);
            }

            iIndex++;

            if (descripcionNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, descripcion);
            }

            iIndex++;

            if (codTipoNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codTipo);
            }

            iIndex++;

            if (fechaNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
            }

            iIndex++;

            if (comentariosNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, comentarios);
            }

            iIndex++;

            if (ordenNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, orden);
            }

            iIndex++;

            if (createDateNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }

            iIndex++;

            if (updateDateNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }

            iIndex++;

            if (updateProgramNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateProgram);
            }

            iIndex++;

            if (updateUserNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateUser);
            }

            iIndex++;

            if (codUnidadNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codUnidad);
            }

            iIndex++;
            if (codTipoEnumNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codTipoEnum);
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;

            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        resetModifiedFlags();

        return true;
    }

    /**
      * Updates the contents of a <code>CenmanEmPlantTareasRutina</code> data structure.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @return True if the data structure was updated.
    **/
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(247);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idPlantTareasRutModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PLANT_TAREAS_RUT");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idPlantillaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PLANTILLA");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idDocumentoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUMENTO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idTareaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_TAREA");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codigoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CODIGO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (descripcionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPCION");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fechaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (comentariosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COMENTARIOS");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (ordenModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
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

        if (updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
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

        if (codUnidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoEnumModified)
        {
            strSet.append(cFirstTime).append("COD_TIPO_ENUM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        cFirstTime = ',';

        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(89 + strSet.length());

            strSentence.append("UPDATE CENMAN_EM_PLANT_TAREAS_RUTINA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PLANT_TAREAS_RUT=? AND OPTIMIST_LOCK=?");

            //Creates and executes the sentence
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idPlantTareasRutModified)
                {
                    if (idPlantTareasRutNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idPlantTareasRut);
                    }
                    iIndex++;
                }

                if (idPlantillaModified)
                {
                    if (idPlantillaNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idPlantilla);
                    }
                    iIndex++;
                }

                if (idDocumentoModified)
                {
                    if (idDocumentoNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idDocumento);
                    }
                    iIndex++;
                }

                if (idTareaModified)
                {
                    if (idTareaNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idTarea);
                    }
                    iIndex++;
                }

                if (codigoModified)
                {
                    if (codigoNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codigo);
                    }
                    iIndex++;
                }

                if (descripcionModified)
                {
                    if (descripcionNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, descripcion);
                    }
                    iIndex++;
                }

                if (codTipoModified)
                {
                    if (codTipoNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codTipo);
                    }
                    iIndex++;
                }

                if (fechaModified)
                {
                    if (fechaNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
                    }
                    iIndex++;
                }

                if (comentariosModified)
                {
                    if (comentariosNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, comentarios);
                    }
                    iIndex++;
                }

                if (ordenModified)
                {
                    if (ordenNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, orden);
                    }
                    iIndex++;
                }

                if (createDateModified)
                {
                    if (createDateNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }

                if (updateDateModified)
                {
                    if (updateDateNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }

                if (updateProgramModified)
                {
                    if (updateProgramNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }

                if (updateUserModified)
                {
                    if (updateUserNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }

                if (codUnidadModified)
                {
                    if (codUnidadNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codUnidad);
                    }
                    iIndex++;
                }

                if (codTipoEnumModified)
                {
                    if (codTipoEnumNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codTipoEnum);
                    iIndex++;
                }
                if (optimistLock < 99)
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, idPlantTareasRut);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_EM_PLANT_TAREAS_RUTINA");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }

            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
      * Deletes the data from <code>CenmanEmPlantTareasRutina</code> the data structure in
      * the database.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @return True if the data structure was deleted.
    **/
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        // Creates and executes the sentence
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idPlantTareasRut);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table " + "CENMAN_EM_PLANT_TAREAS_RUTINA");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        setModifiedFlags();

        return true;
    }

    /**
      * Reads all the information for a element from <code>CENMAN_EM_PLANT_TAREAS_RUTINA</code>.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @param _idPlantTareasRut key of <code>CENMAN_EM_PLANT_TAREAS_RUTINA</code> to be searched.
      * @return A reference to a <code>CenmanEmPlantTareasRutina</code> with the information.
    **/
    public static CenmanEmPlantTareasRutina read(Connection _connection, long _idPlantTareasRut)  throws SQLException
    {
        CenmanEmPlantTareasRutina refCenmanEmPlantTareasRutina = new CenmanEmPlantTareasRutina();

        //Creates and executes the sentence
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idPlantTareasRut);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next())
        {
            refCenmanEmPlantTareasRutina.loadResultSet(rs);
        }
        else
        {
            refCenmanEmPlantTareasRutina = null;
        }

        ps.close();

        return refCenmanEmPlantTareasRutina;
    }

    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idPlantTareasRut = _rs.getLong("ID_PLANT_TAREAS_RUT");
        idPlantTareasRutNull = _rs.wasNull();

        idPlantilla = _rs.getLong("ID_PLANTILLA");
        idPlantillaNull = _rs.wasNull();

        idDocumento = _rs.getLong("ID_DOCUMENTO");
        idDocumentoNull = _rs.wasNull();

        idTarea = _rs.getLong("ID_TAREA");
        idTareaNull = _rs.wasNull();

        codigo = _rs.getString("CODIGO");
        codigoNull = _rs.wasNull();

        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();

        codTipo = _rs.getString("COD_TIPO");
        codTipoNull = _rs.wasNull();

        if (_rs.getDate("FECHA") != null)
        {
            fecha = new Date(_rs.getDate("FECHA").getTime());
        }
        else
        {
            fecha = null;
        }
        fechaNull = _rs.wasNull();

        comentarios = _rs.getString("COMENTARIOS");
        comentariosNull = _rs.wasNull();

        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();

        if (_rs.getDate("CREATE_DATE") != null)
        {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate = null;
        }
        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null)
        {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();


        codTipoEnum = _rs.getLong("COD_TIPO_ENUM");
        codTipoEnumNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
      * Searches for a list of CenmanEmPlantTareasRutina which matches certain criteria.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @param _where the SQL sentence to be used in the WHERE clause.
      * @param _sort the columns to be used in the ORDER BY clause.
      * @return A <code>Vector</code> with the list of all the records that matches the search criteria.
    **/
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * " + "FROM CENMAN_EM_PLANT_TAREAS_RUTINA ";

        if (_where != null)
        {
            if (_where.trim().length() > 0)
            {
                query += "WHERE " + _where + " ";
            }
        }

        if (_sort != null)
        {
            if (_sort.trim().length() > 0)
            {
                query += " ORDER BY " + _sort + " ";
            }
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmPlantTareasRutinaes = new Vector();

        while (ls_rs.next())
        {
            CenmanEmPlantTareasRutina myCenmanEmPlantTareasRutina = new CenmanEmPlantTareasRutina();
            myCenmanEmPlantTareasRutina.loadResultSet(ls_rs);
            myCenmanEmPlantTareasRutinaes.addElement(myCenmanEmPlantTareasRutina);
        }

        ls_rs.close();
        myStatement.close();

        return myCenmanEmPlantTareasRutinaes;
    }

    /**
    * Iterates through all the records that matches the search criteria.
    *
    * @param _connection the connection that is going to be used to execute the query.
    * @param _where the SQL sentence to be used in the WHERE clause.
    * @param _sort the columns to be used in the ORDER BY clause.
    * @return A cursor to be used in the iteration.
    **/
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * " + "FROM CENMAN_EM_PLANT_TAREAS_RUTINA ";

        if (_where != null)
        {
            if (_where.trim().length() > 0)
            {
                query += "WHERE " + _where + " ";
            }
        }

        if (_sort != null)
        {
            if (_sort.trim().length() > 0)
            {
                query += " ORDER BY " + _sort + " ";
            }
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmPlantTareasRutinaes = new SQLIterator(ls_rs);

        return itCenmanEmPlantTareasRutinaes;
    }

    /**
    * Performs a count for all the records that matches the search criteria.
    *
    * @param _connection the connection that is going to be used to execute the query.
    * @param _where the SQL sentence to be used in the WHERE clause.
    * @return The count for all the elements found with the designated criteria.
    **/
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT " + "FROM CENMAN_EM_PLANT_TAREAS_RUTINA ";

        if (_where != null)
        {
            if (_where.trim().length() > 0)
            {
                query += "WHERE " + _where + " ";
            }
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
      * Sums for a certain column, all the designated records through a certain criteria.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @param _where the SQL sentence to be used in the WHERE clause.
      * @param _columnName the name of the column to be summed.
      * @return The sum of the column values for all the records.
     **/
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY " + "FROM CENMAN_EM_PLANT_TAREAS_RUTINA ";

        if (_where != null)
        {
            if (_where.trim().length() > 0)
            {
                query += "WHERE " + _where + " ";
            }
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
      * Calculates using a certain function, over all the designated records through a certain criteria.
      *
      * @param _connection the connection that is going to be used to execute the query.
      * @param _where the SQL sentence to be used in the WHERE clause.
      * @param _columnName the name of the column to be calculated.
      * @param _function the name of the function to be used e.g. MAX, MIN, AVG.
      * @return An Object with the result of the calculated function e.g. an Object with a java.lang.Double object
      * inside if it is a number.
    **/
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
        String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
            "FROM CENMAN_EM_PLANT_TAREAS_RUTINA ";

        if (_where != null)
        {
            if (_where.trim().length() > 0)
            {
                query += "WHERE " + _where + " ";
            }
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else
            {
                if (obj_result instanceof Timestamp)
                {
                    obj_result = new Date(((Timestamp) obj_result).getTime());
                }
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
    * Retrieves the maximum value of a column using a certain criteria
    *
    * @param _connection the connection that is going to be used to execute the query.
    * @param _where the SQL sentence to be used in the WHERE clause.
    * @param _columnName the name of the column to be calculated.
    * @return An Object with the result of the calculated function e.g. an Object with a java.lang.Double object
    * inside if it is a number.
    **/
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
    * Retrieves the minimum value of a column using a certain criteria
    *
    * @param _connection the connection that is going to be used to execute the query.
    * @param _where the SQL sentence to be used in the WHERE clause.
    * @param _columnName the name of the column to be calculated.
    * @return An Object with the result of the calculated function e.g. an Object with a java.lang.Double object
    * inside if it is a number.
    **/
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
      * Sets a new value for the primary key of the object.
      *
      * @param _connection the connection that is going to be used to execute the query.
    **/
    public void newId(Connection _connection) throws SQLException
    {
        setIdPlantTareasRut(SequenceGeneratorManager.getInstance().getDefaultGenerator()
            .getSequence("CENMAN_SEQ_EM_PLANT_TAR_RUT", this.getClass().getName(), _connection));
    }

    /**
      * Sets a new value for the primary key of the object.
    **/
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
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * This class is responsible for iterating through a SQL query.
     **/
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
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
                CenmanEmPlantTareasRutina myCenmanEmPlantTareasRutina = new CenmanEmPlantTareasRutina();
                myCenmanEmPlantTareasRutina.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmPlantTareasRutina;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
