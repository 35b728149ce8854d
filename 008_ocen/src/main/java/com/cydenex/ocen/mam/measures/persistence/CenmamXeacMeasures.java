package com.cydenex.ocen.mam.measures.persistence;

import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
* Objeto de datos de negocio. Esta clase genérica se corresponde con la tabla CENMAM_XEAC_MEASURES.
*/
public class CenmamXeacMeasures
{
    
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_XEAC_MEASURES(ID_XEAC_MEASURES,ID_XEAC_REPORT,ID_XEAC_PARAMETER,COD_MEDIDA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_MEDIDA_VAL,ORDEN,VALOR_POR_DEFECTO,CONSTANTE,VALIDACION_POR_DEFECTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    // DELETE
    private static final String SQL_DELETE = "DELETE FROM CENMAM_XEAC_MEASURES WHERE ID_XEAC_MEASURES=? AND OPTIMIST_LOCK=?";
    // READ
    private static final String SQL_READ = "SELECT * FROM CENMAM_XEAC_MEASURES WHERE ID_XEAC_MEASURES=?";
    private long idXeacMeasures;
    private boolean idXeacMeasuresNull = true;
    private boolean idXeacMeasuresModified = false;
    private long idXeacReport;
    private boolean idXeacReportNull = true;
    private boolean idXeacReportModified = false;
    private long idXeacParameter;
    private boolean idXeacParameterNull = true;
    private boolean idXeacParameterModified = false;
    private long codMedida;
    private boolean codMedidaNull = true;
    private boolean codMedidaModified = false;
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
    private long codMedidaVal;
    private boolean codMedidaValNull = true;
    private boolean codMedidaValModified = false;
    private long orden;
    private boolean ordenNull = true;
    private boolean ordenModified = false;
    private double valorPorDefecto;
    private boolean valorPorDefectoNull = true;
    private boolean valorPorDefectoModified = false;
    private boolean constante;
    private boolean constanteNull = true;
    private boolean constanteModified = false;
    private long validacionPorDefecto;
    private boolean validacionPorDefectoNull = true;
    private boolean validacionPorDefectoModified = false;
    /**
    * Obtenga el valor de la columna ID_XEAC_MEASURES de la tabla CENMAM_XEAC_MEASURES.
    * @return long
    */
    public long getIdXeacMeasures()
    {
        return idXeacMeasures;
    }
    /**
    * Establece el valor de la columna ID_XEAC_MEASURES de la tabla CENMAM_XEAC_MEASURES.
    * @param _idXeacMeasures long
    */
    public void setIdXeacMeasures( long _idXeacMeasures )
    {
        idXeacMeasures = _idXeacMeasures;
        idXeacMeasuresModified = true;
        idXeacMeasuresNull = false;
    }
    
    /**
    * Establece a nulo el valor de la columna ID_XEAC_MEASURES de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullIdXeacMeasures()
    {
        this.idXeacMeasures = 0L;
        this.idXeacMeasuresModified = true;
        this.idXeacMeasuresNull = true;
    }
    /**
    * Obtener la suma de la columna ID_XEAC_MEASURES de la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @param _where . Cláusula que especifica los criterios que deben reunir las filas a sumar. Si es cadena vacía, se suman todas las filas.
    * @return double
    * @throws SQLException
    */
    public static double sumIdXeacMeasures (Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_XEAC_MEASURES");
    }    /**
    * Comprobar si la columna ID_XEAC_MEASURES de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullIdXeacMeasures()
    {
        return this.idXeacMeasuresNull;
    }
    /**
    * Obtenga el valor de la columna ID_XEAC_REPORT de la tabla CENMAM_XEAC_MEASURES.
    * @return long
    */
    public long getIdXeacReport()
    {
        return idXeacReport;
    }
    /**
    * Establece el valor de la columna ID_XEAC_REPORT de la tabla CENMAM_XEAC_MEASURES.
    * @param _idXeacReport long
    */
    public void setIdXeacReport( long _idXeacReport )
    {
        idXeacReport = _idXeacReport;
        idXeacReportModified = true;
        idXeacReportNull = false;
    }
    
    /**
    * Establece a nulo el valor de la columna ID_XEAC_REPORT de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullIdXeacReport()
    {
        this.idXeacReport = 0L;
        this.idXeacReportModified = true;
        this.idXeacReportNull = true;
    }
    /**
    * Obtener la suma de la columna ID_XEAC_REPORT de la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @param _where . Cláusula que especifica los criterios que deben reunir las filas a sumar. Si es cadena vacía, se suman todas las filas.
    * @return double
    * @throws SQLException
    */
    public static double sumIdXeacReport (Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_XEAC_REPORT");
    }    /**
    * Comprobar si la columna ID_XEAC_REPORT de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullIdXeacReport()
    {
        return this.idXeacReportNull;
    }
    /**
    * Obtenga el valor de la columna ID_XEAC_PARAMETER de la tabla CENMAM_XEAC_MEASURES.
    * @return long
    */
    public long getIdXeacParameter()
    {
        return idXeacParameter;
    }
    /**
    * Establece el valor de la columna ID_XEAC_PARAMETER de la tabla CENMAM_XEAC_MEASURES.
    * @param _idXeacParameter long
    */
    public void setIdXeacParameter( long _idXeacParameter )
    {
        idXeacParameter = _idXeacParameter;
        idXeacParameterModified = true;
        idXeacParameterNull = false;
    }
    
    /**
    * Establece a nulo el valor de la columna ID_XEAC_PARAMETER de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullIdXeacParameter()
    {
        this.idXeacParameter = 0L;
        this.idXeacParameterModified = true;
        this.idXeacParameterNull = true;
    }
    /**
    * Obtener la suma de la columna ID_XEAC_PARAMETER de la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @param _where . Cláusula que especifica los criterios que deben reunir las filas a sumar. Si es cadena vacía, se suman todas las filas.
    * @return double
    * @throws SQLException
    */
    public static double sumIdXeacParameter (Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_XEAC_PARAMETER");
    }    /**
    * Comprobar si la columna ID_XEAC_PARAMETER de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullIdXeacParameter()
    {
        return this.idXeacParameterNull;
    }
    /**
    * Obtenga el valor de la columna COD_MEDIDA de la tabla CENMAM_XEAC_MEASURES.
    * @return long
    */
    public long getCodMedida()
    {
        return codMedida;
    }
    /**
    * Establece el valor de la columna COD_MEDIDA de la tabla CENMAM_XEAC_MEASURES.
    * @param _codMedida long
    */
    public void setCodMedida( long _codMedida )
    {
        codMedida = _codMedida;
        codMedidaModified = true;
        codMedidaNull = false;
    }
    
    /**
    * Establece a nulo el valor de la columna COD_MEDIDA de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullCodMedida()
    {
        this.codMedida = 0L;
        this.codMedidaModified = true;
        this.codMedidaNull = true;
    }
    /**
    * Obtener la suma de la columna COD_MEDIDA de la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @param _where . Cláusula que especifica los criterios que deben reunir las filas a sumar. Si es cadena vacía, se suman todas las filas.
    * @return double
    * @throws SQLException
    */
    public static double sumCodMedida (Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_MEDIDA");
    }    /**
    * Comprobar si la columna COD_MEDIDA de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullCodMedida()
    {
        return this.codMedidaNull;
    }
    /**
    * Obtenga el valor de la columna CREATE_DATE de la tabla CENMAM_XEAC_MEASURES.
    * @return Date
    */
    public Date getCreateDate()
    {
        return createDate;
    }
    /**
    * Establece el valor de la columna CREATE_DATE de la tabla CENMAM_XEAC_MEASURES.
    * @param _createDate Date
    */
    public void setCreateDate( Date _createDate )
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = ( createDate == null );
    }
    
    /**
    * Establece el valor de la columna CREATE_DATE de la tabla CENMAM_XEAC_MEASURES con la fecha y hora completas.<p>
    * @param _createDate Date
    */
    public void setCreateDateExtended( Date _createDate )
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = ( createDate == null );
    }
    
    /**
    * Establece a nulo el valor de la columna CREATE_DATE de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullCreateDate()
    {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }    /**
    * Comprobar si la columna CREATE_DATE de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullCreateDate()
    {
        return this.createDateNull;
    }
    /**
    * Obtenga el valor de la columna UPDATE_DATE de la tabla CENMAM_XEAC_MEASURES.
    * @return Date
    */
    public Date getUpdateDate()
    {
        return updateDate;
    }
    /**
    * Establece el valor de la columna UPDATE_DATE de la tabla CENMAM_XEAC_MEASURES.
    * @param _updateDate Date
    */
    public void setUpdateDate( Date _updateDate )
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = ( updateDate == null );
    }
    
    /**
    * Establece el valor de la columna UPDATE_DATE de la tabla CENMAM_XEAC_MEASURES con la fecha y hora completas.<p>
    * @param _updateDate Date
    */
    public void setUpdateDateExtended( Date _updateDate )
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = ( updateDate == null );
    }
    
    /**
    * Establece a nulo el valor de la columna UPDATE_DATE de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }    /**
    * Comprobar si la columna UPDATE_DATE de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullUpdateDate()
    {
        return this.updateDateNull;
    }
    /**
    * Obtenga el valor de la columna UPDATE_PROGRAM de la tabla CENMAM_XEAC_MEASURES.
    * @return String
    */
    public String getUpdateProgram()
    {
        if ( updateProgram == null )
        {
            return "";
        }
        if ( updateProgram.equals ( "null" ) )
        {
            return "";
        }
        else
        {
            return updateProgram;
        }
    }
    /**
    * Establece el valor de la columna UPDATE_PROGRAM de la tabla CENMAM_XEAC_MEASURES.
    * @param _updateProgram String
    */
    public void setUpdateProgram( String _updateProgram )
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = ( updateProgram == null );
    }
    
    /**
    * Establece a nulo el valor de la columna UPDATE_PROGRAM de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }    /**
    * Comprobar si la columna UPDATE_PROGRAM de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullUpdateProgram()
    {
        return this.updateProgramNull;
    }
    /**
    * Obtenga el valor de la columna UPDATE_USER de la tabla CENMAM_XEAC_MEASURES.
    * @return String
    */
    public String getUpdateUser()
    {
        if ( updateUser == null )
        {
            return "";
        }
        if ( updateUser.equals ( "null" ) )
        {
            return "";
        }
        else
        {
            return updateUser;
        }
    }
    /**
    * Establece el valor de la columna UPDATE_USER de la tabla CENMAM_XEAC_MEASURES.
    * @param _updateUser String
    */
    public void setUpdateUser( String _updateUser )
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = ( updateUser == null );
    }
    
    /**
    * Establece a nulo el valor de la columna UPDATE_USER de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }    /**
    * Comprobar si la columna UPDATE_USER de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullUpdateUser()
    {
        return this.updateUserNull;
    }
    /**
    * Obtenga el valor de la columna OPTIMIST_LOCK de la tabla CENMAM_XEAC_MEASURES.
    * @return long
    */
    public long getOptimistLock()
    {
        return optimistLock;
    }
    /**
    * Establece el valor de la columna OPTIMIST_LOCK de la tabla CENMAM_XEAC_MEASURES.
    * @param _optimistLock long
    */
    public void setOptimistLock( long _optimistLock )
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
    /**
    * Establece a nulo el valor de la columna OPTIMIST_LOCK de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullOptimistLock()
    {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    /**
    * Obtener la suma de la columna OPTIMIST_LOCK de la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @param _where . Cláusula que especifica los criterios que deben reunir las filas a sumar. Si es cadena vacía, se suman todas las filas.
    * @return double
    * @throws SQLException
    */
    public static double sumOptimistLock (Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }    /**
    * Comprobar si la columna OPTIMIST_LOCK de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }
    /**
    * Obtenga el valor de la columna COD_MEDIDA_VAL de la tabla CENMAM_XEAC_MEASURES.
    * @return long
    */
    public long getCodMedidaVal()
    {
        return codMedidaVal;
    }
    /**
    * Establece el valor de la columna COD_MEDIDA_VAL de la tabla CENMAM_XEAC_MEASURES.
    * @param _codMedidaVal long
    */
    public void setCodMedidaVal( long _codMedidaVal )
    {
        codMedidaVal = _codMedidaVal;
        codMedidaValModified = true;
        codMedidaValNull = false;
    }
    
    /**
    * Establece a nulo el valor de la columna COD_MEDIDA_VAL de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullCodMedidaVal()
    {
        this.codMedidaVal = 0L;
        this.codMedidaValModified = true;
        this.codMedidaValNull = true;
    }
    /**
    * Obtener la suma de la columna COD_MEDIDA_VAL de la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @param _where . Cláusula que especifica los criterios que deben reunir las filas a sumar. Si es cadena vacía, se suman todas las filas.
    * @return double
    * @throws SQLException
    */
    public static double sumCodMedidaVal (Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_MEDIDA_VAL");
    }    /**
    * Comprobar si la columna COD_MEDIDA_VAL de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullCodMedidaVal()
    {
        return this.codMedidaValNull;
    }
    /**
    * Obtenga el valor de la columna ORDEN de la tabla CENMAM_XEAC_MEASURES.
    * @return long
    */
    public long getOrden()
    {
        return orden;
    }
    /**
    * Establece el valor de la columna ORDEN de la tabla CENMAM_XEAC_MEASURES.
    * @param _orden long
    */
    public void setOrden( long _orden )
    {
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }
    
    /**
    * Establece a nulo el valor de la columna ORDEN de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullOrden()
    {
        this.orden = 0L;
        this.ordenModified = true;
        this.ordenNull = true;
    }
    /**
    * Obtener la suma de la columna ORDEN de la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @param _where . Cláusula que especifica los criterios que deben reunir las filas a sumar. Si es cadena vacía, se suman todas las filas.
    * @return double
    * @throws SQLException
    */
    public static double sumOrden (Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ORDEN");
    }    /**
    * Comprobar si la columna ORDEN de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullOrden()
    {
        return this.ordenNull;
    }
    /**
    * Obtenga el valor de la columna VALOR_POR_DEFECTO de la tabla CENMAM_XEAC_MEASURES.
    * @return double
    */
    public double getValorPorDefecto()
    {
        return valorPorDefecto;
    }
    /**
    * Establece el valor de la columna VALOR_POR_DEFECTO de la tabla CENMAM_XEAC_MEASURES.
    * @param _valorPorDefecto double
    */
    public void setValorPorDefecto( double _valorPorDefecto )
    {
        valorPorDefecto = _valorPorDefecto;
        valorPorDefectoModified = true;
        valorPorDefectoNull = false;
    }
    
    /**
    * Establece a nulo el valor de la columna VALOR_POR_DEFECTO de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullValorPorDefecto()
    {
        this.valorPorDefecto = 0.0;
        this.valorPorDefectoModified = true;
        this.valorPorDefectoNull = true;
    }
    /**
    * Obtener la suma de la columna VALOR_POR_DEFECTO de la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @param _where . Cláusula que especifica los criterios que deben reunir las filas a sumar. Si es cadena vacía, se suman todas las filas.
    * @return double
    * @throws SQLException
    */
    public static double sumValorPorDefecto (Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VALOR_POR_DEFECTO");
    }    /**
    * Comprobar si la columna VALOR_POR_DEFECTO de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullValorPorDefecto()
    {
        return this.valorPorDefectoNull;
    }
    /**
    * Obtenga el valor de la columna CONSTANTE de la tabla CENMAM_XEAC_MEASURES.
    * @return boolean
    */
    public boolean getConstante()
    {
        return constante;
    }
    /**
    * Establece el valor de la columna CONSTANTE de la tabla CENMAM_XEAC_MEASURES.
    * @param _constante boolean
    */
    public void setConstante( boolean _constante )
    {
        constante = _constante;
        constanteModified = true;
        constanteNull = false;
    }
    
    /**
    * Establece a nulo el valor de la columna CONSTANTE de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullConstante()
    {
        this.constante = false;
        this.constanteModified = true;
        this.constanteNull = true;
    }
    /**
    * Obtener la suma de la columna CONSTANTE de la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @param _where . Cláusula que especifica los criterios que deben reunir las filas a sumar. Si es cadena vacía, se suman todas las filas.
    * @return double
    * @throws SQLException
    */
    public static double sumConstante (Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CONSTANTE");
    }    /**
    * Comprobar si la columna CONSTANTE de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullConstante()
    {
        return this.constanteNull;
    }
    /**
    * Obtenga el valor de la columna VALIDACION_POR_DEFECTO de la tabla CENMAM_XEAC_MEASURES.
    * @return long
    */
    public long getValidacionPorDefecto()
    {
        return validacionPorDefecto;
    }
    /**
    * Establece el valor de la columna VALIDACION_POR_DEFECTO de la tabla CENMAM_XEAC_MEASURES.
    * @param _validacionPorDefecto long
    */
    public void setValidacionPorDefecto( long _validacionPorDefecto )
    {
        validacionPorDefecto = _validacionPorDefecto;
        validacionPorDefectoModified = true;
        validacionPorDefectoNull = false;
    }
    
    /**
    * Establece a nulo el valor de la columna VALIDACION_POR_DEFECTO de la tabla CENMAM_XEAC_MEASURES.
    */
    public void setNullValidacionPorDefecto()
    {
        this.validacionPorDefecto = 0L;
        this.validacionPorDefectoModified = true;
        this.validacionPorDefectoNull = true;
    }
    /**
    * Obtener la suma de la columna VALIDACION_POR_DEFECTO de la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @param _where . Cláusula que especifica los criterios que deben reunir las filas a sumar. Si es cadena vacía, se suman todas las filas.
    * @return double
    * @throws SQLException
    */
    public static double sumValidacionPorDefecto (Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VALIDACION_POR_DEFECTO");
    }    /**
    * Comprobar si la columna VALIDACION_POR_DEFECTO de la tabla CENMAM_XEAC_MEASURES tiene asociado un valor nulo.
    * @return boolean true si tiene asociado nulo, false en otro caso.
    */
    public boolean isNullValidacionPorDefecto()
    {
        return this.validacionPorDefectoNull;
    }
    
    /**
    * Obtenga una copia del objeto actual con los mismos valores.
    * @return CenmamXeacMeasures
    */
    public CenmamXeacMeasures copy()
    {
        CenmamXeacMeasures newObj = new CenmamXeacMeasures();
        if( this.idXeacMeasuresNull )
        {
            newObj.setNullIdXeacMeasures();
        }
        else
        {
            newObj.setIdXeacMeasures( this.getIdXeacMeasures());
        }
        if( this.idXeacReportNull )
        {
            newObj.setNullIdXeacReport();
        }
        else
        {
            newObj.setIdXeacReport( this.getIdXeacReport());
        }
        if( this.idXeacParameterNull )
        {
            newObj.setNullIdXeacParameter();
        }
        else
        {
            newObj.setIdXeacParameter( this.getIdXeacParameter());
        }
        if( this.codMedidaNull )
        {
            newObj.setNullCodMedida();
        }
        else
        {
            newObj.setCodMedida( this.getCodMedida());
        }
        if( this.createDateNull )
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate( this.getCreateDate());
        }
        if( this.updateDateNull )
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate( this.getUpdateDate());
        }
        if( this.updateProgramNull )
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram( this.getUpdateProgram());
        }
        if( this.updateUserNull )
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser( this.getUpdateUser());
        }
        if( this.optimistLockNull )
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock( this.getOptimistLock());
        }
        if( this.codMedidaValNull )
        {
            newObj.setNullCodMedidaVal();
        }
        else
        {
            newObj.setCodMedidaVal( this.getCodMedidaVal());
        }
        if( this.ordenNull )
        {
            newObj.setNullOrden();
        }
        else
        {
            newObj.setOrden( this.getOrden());
        }
        if( this.valorPorDefectoNull )
        {
            newObj.setNullValorPorDefecto();
        }
        else
        {
            newObj.setValorPorDefecto( this.getValorPorDefecto());
        }
        if( this.constanteNull )
        {
            newObj.setNullConstante();
        }
        else
        {
            newObj.setConstante( this.getConstante());
        }
        if( this.validacionPorDefectoNull )
        {
            newObj.setNullValidacionPorDefecto();
        }
        else
        {
            newObj.setValidacionPorDefecto( this.getValidacionPorDefecto());
        }
        return newObj;
    }    /**
    * Establece a false los flags de modificacion de campos. Esto indica que no se ha modificado ninguno de los valores del objeto.
    */
    protected void resetModifiedFlags()
    {
        this.idXeacMeasuresModified = false;
        this.idXeacReportModified = false;
        this.idXeacParameterModified = false;
        this.codMedidaModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.codMedidaValModified = false;
        this.ordenModified = false;
        this.valorPorDefectoModified = false;
        this.constanteModified = false;
        this.validacionPorDefectoModified = false;
    }    /**
    * Establece a true los flags de modificacion de campos. Esto indica que se ha modificado cualquiera de los valores del objeto.
    */
    protected void setModifiedFlags()
    {
        this.idXeacMeasuresModified = true;
        this.idXeacReportModified = true;
        this.idXeacParameterModified = true;
        this.codMedidaModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.codMedidaValModified = true;
        this.ordenModified = true;
        this.valorPorDefectoModified = true;
        this.constanteModified = true;
        this.validacionPorDefectoModified = true;
    }    /**
    * Insertar la información del objeto en la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @return boolean
    * @throws SQLException
    */
    public boolean insert( Connection _connection ) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(226);
        StringBuffer strValues = new StringBuffer(42);
        char cFirstTime = ' ';
        if ( this.idXeacMeasuresModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "ID_XEAC_MEASURES" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.idXeacReportModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "ID_XEAC_REPORT" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.idXeacParameterModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "ID_XEAC_PARAMETER" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.codMedidaModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "COD_MEDIDA" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.createDateModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "CREATE_DATE" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.updateDateModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "UPDATE_DATE" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.updateProgramModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "UPDATE_PROGRAM" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.updateUserModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "UPDATE_USER" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.codMedidaValModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "COD_MEDIDA_VAL" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.ordenModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "ORDEN" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.valorPorDefectoModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "VALOR_POR_DEFECTO" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.constanteModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "CONSTANTE" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        if ( this.validacionPorDefectoModified )
        {
            strColumns.append( cFirstTime ).append((char)('"')).append( "VALIDACION_POR_DEFECTO" ).append((char)('"'));
            strValues.append( cFirstTime ).append( "?" );
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK
        strColumns.append( cFirstTime ).append((char)('"')).append( "OPTIMIST_LOCK" ).append((char)('"'));
        strValues.append( cFirstTime ).append( "?" );
        cFirstTime = ',';
        
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append( "INSERT INTO CENMAM_XEAC_MEASURES(" ).append( strColumns );
        strSentence.append( ") VALUES (" ).append( strValues ).append( ")" );
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if ( this.idXeacMeasuresModified )
            {
                if ( idXeacMeasuresNull )
                {
                    ps.setNull( iIndex++, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong( iIndex++, idXeacMeasures );
                }
            }
            if ( this.idXeacReportModified )
            {
                if ( idXeacReportNull )
                {
                    ps.setNull( iIndex++, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong( iIndex++, idXeacReport );
                }
            }
            if ( this.idXeacParameterModified )
            {
                if ( idXeacParameterNull )
                {
                    ps.setNull( iIndex++, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong( iIndex++, idXeacParameter );
                }
            }
            if ( this.codMedidaModified )
            {
                if ( codMedidaNull )
                {
                    ps.setNull( iIndex++, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong( iIndex++, codMedida );
                }
            }
            if ( this.createDateModified )
            {
                if ( createDateNull )
                {
                    ps.setNull(iIndex++, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp( iIndex++, new java.sql.Timestamp(createDate.getTime()));
                }
            }
            if ( this.updateDateModified )
            {
                if ( updateDateNull )
                {
                    ps.setNull(iIndex++, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp( iIndex++, new java.sql.Timestamp(updateDate.getTime()));
                }
            }
            if ( this.updateProgramModified )
            {
                if ( updateProgramNull )
                {
                    ps.setNull( iIndex++, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString( iIndex++,  updateProgram );
                }
            }
            if ( this.updateUserModified )
            {
                if ( updateUserNull )
                {
                    ps.setNull( iIndex++, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString( iIndex++,  updateUser );
                }
            }
            if ( this.codMedidaValModified )
            {
                if ( codMedidaValNull )
                {
                    ps.setNull( iIndex++, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong( iIndex++, codMedidaVal );
                }
            }
            if ( this.ordenModified )
            {
                if ( ordenNull )
                {
                    ps.setNull( iIndex++, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong( iIndex++, orden );
                }
            }
            if ( this.valorPorDefectoModified )
            {
                if ( valorPorDefectoNull )
                {
                    ps.setNull( iIndex++, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble( iIndex++,  valorPorDefecto );
                }
            }
            if ( this.constanteModified )
            {
                if ( constanteNull )
                {
                    ps.setNull( iIndex++, java.sql.Types.NUMERIC);
                }
                else if ( constante )
                {
                    ps.setInt( iIndex++, 1 );
                }
                else
                {
                    ps.setInt( iIndex++, 0 );
                }
            }
            if ( this.validacionPorDefectoModified )
            {
                if ( validacionPorDefectoNull )
                {
                    ps.setNull( iIndex++, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong( iIndex++, validacionPorDefecto );
                }
            }
            // OPTIMIST_LOCK
            ps.setLong( iIndex++, 1 );
            setOptimistLock( 1 );
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }        resetModifiedFlags();
        return true;
    }    /**
    * Insertar la información del objeto en la tabla CENMAM_XEAC_MEASURES mediante una sentencia preparada donde se insertan todos los valores posibles.
    * @param _connection Connection
    * @return boolean
    * @throws SQLException
    */
    public boolean insertAll( Connection _connection ) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(CenmamXeacMeasures.SQL_INSERT_ALL);
            if ( idXeacMeasuresNull )
            {
                ps.setNull( iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong( iIndex++, idXeacMeasures );
            }
            if ( idXeacReportNull )
            {
                ps.setNull( iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong( iIndex++, idXeacReport );
            }
            if ( idXeacParameterNull )
            {
                ps.setNull( iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong( iIndex++, idXeacParameter );
            }
            if ( codMedidaNull )
            {
                ps.setNull( iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong( iIndex++, codMedida );
            }
            if ( createDateNull )
            {
                ps.setNull(iIndex++, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp( iIndex++, new java.sql.Timestamp(createDate.getTime()));
            }
            if ( updateDateNull )
            {
                ps.setNull(iIndex++, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp( iIndex++, new java.sql.Timestamp(updateDate.getTime()));
            }
            if ( updateProgramNull )
            {
                ps.setNull( iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString( iIndex++,  updateProgram );
            }
            if ( updateUserNull )
            {
                ps.setNull( iIndex++, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString( iIndex++,  updateUser );
            }
            if ( codMedidaValNull )
            {
                ps.setNull( iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong( iIndex++, codMedidaVal );
            }
            if ( ordenNull )
            {
                ps.setNull( iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong( iIndex++, orden );
            }
            if ( valorPorDefectoNull )
            {
                ps.setNull( iIndex++, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble( iIndex++,  valorPorDefecto );
            }
            if ( constanteNull )
            {
                ps.setNull( iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt( iIndex++, constante?1:0 );
            }
            if ( validacionPorDefectoNull )
            {
                ps.setNull( iIndex++, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong( iIndex++, validacionPorDefecto );
            }
            // OPTIMIST_LOCK
            ps.setLong( iIndex++, 1 );
            setOptimistLock( 1 );
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }        resetModifiedFlags();
        return true;
    }    /**
    * Actualizar la información del objeto en la tabla CENMAM_XEAC_MEASURES.
    * @param _connection Connection
    * @return boolean
    * @throws SQLException
    * @throws isf.persistence.GcgcCorruptedRegisterException
    */
    public boolean update( Connection _connection ) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(254);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if ( this.idXeacMeasuresModified )
        {
            strSet.append( cFirstTime ).append( "ID_XEAC_MEASURES" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.idXeacReportModified )
        {
            strSet.append( cFirstTime ).append( "ID_XEAC_REPORT" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.idXeacParameterModified )
        {
            strSet.append( cFirstTime ).append( "ID_XEAC_PARAMETER" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.codMedidaModified )
        {
            strSet.append( cFirstTime ).append( "COD_MEDIDA" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.createDateModified )
        {
            strSet.append( cFirstTime ).append( "CREATE_DATE" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.updateDateModified )
        {
            strSet.append( cFirstTime ).append( "UPDATE_DATE" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.updateProgramModified )
        {
            strSet.append( cFirstTime ).append( "UPDATE_PROGRAM" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.updateUserModified )
        {
            strSet.append( cFirstTime ).append( "UPDATE_USER" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.codMedidaValModified )
        {
            strSet.append( cFirstTime ).append( "COD_MEDIDA_VAL" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.ordenModified )
        {
            strSet.append( cFirstTime ).append( "ORDEN" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.valorPorDefectoModified )
        {
            strSet.append( cFirstTime ).append( "VALOR_POR_DEFECTO" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.constanteModified )
        {
            strSet.append( cFirstTime ).append( "CONSTANTE" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.validacionPorDefectoModified )
        {
            strSet.append( cFirstTime ).append( "VALIDACION_POR_DEFECTO" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append( cFirstTime ).append( "OPTIMIST_LOCK" ).append( "=?" );
        if ( hasColumnToUpdate )
        {
            StringBuffer strSentence = new StringBuffer(77 + strSet.length());
            strSentence.append( "UPDATE CENMAM_XEAC_MEASURES SET " ).append( strSet );
            strSentence.append( " WHERE ID_XEAC_MEASURES=? AND OPTIMIST_LOCK=?" );
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ( this.idXeacMeasuresModified )
                {
                    if ( idXeacMeasuresNull )
                    {
                        psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong( iIndex++, idXeacMeasures );
                    }
                }
                if ( this.idXeacReportModified )
                {
                    if ( idXeacReportNull )
                    {
                        psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong( iIndex++, idXeacReport );
                    }
                }
                if ( this.idXeacParameterModified )
                {
                    if ( idXeacParameterNull )
                    {
                        psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong( iIndex++, idXeacParameter );
                    }
                }
                if ( this.codMedidaModified )
                {
                    if ( codMedidaNull )
                    {
                        psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong( iIndex++, codMedida );
                    }
                }
                if ( this.createDateModified )
                {
                    if ( createDateNull )
                    {
                        psUpdate.setNull(iIndex++, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex++, new java.sql.Timestamp(createDate.getTime()));
                    }
                }
                if ( this.updateDateModified )
                {
                    if ( updateDateNull )
                    {
                        psUpdate.setNull(iIndex++, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex++, new java.sql.Timestamp(updateDate.getTime()));
                    }
                }
                if ( this.updateProgramModified )
                {
                    if ( updateProgramNull )
                    {
                        psUpdate.setNull( iIndex++, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString( iIndex++,  updateProgram );
                    }
                }
                if ( this.updateUserModified )
                {
                    if ( updateUserNull )
                    {
                        psUpdate.setNull( iIndex++, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString( iIndex++,  updateUser );
                    }
                }
                if ( this.codMedidaValModified )
                {
                    if ( codMedidaValNull )
                    {
                        psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong( iIndex++, codMedidaVal );
                    }
                }
                if ( this.ordenModified )
                {
                    if ( ordenNull )
                    {
                        psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong( iIndex++, orden );
                    }
                }
                if ( this.valorPorDefectoModified )
                {
                    if ( valorPorDefectoNull )
                    {
                        psUpdate.setNull( iIndex++, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble( iIndex++,  valorPorDefecto );
                    }
                }
                if ( this.constanteModified )
                {
                    if ( constanteNull )
                    {
                        psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC);
                    }
                    else
                    if ( constante )
                    {
                        psUpdate.setInt( iIndex++, 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex++, 0 );
                    }
                }
                if ( this.validacionPorDefectoModified )
                {
                    if ( validacionPorDefectoNull )
                    {
                        psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong( iIndex++, validacionPorDefecto );
                    }
                }
                // OPTIMIST_LOCK
                if ( optimistLock < 99 )
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong( iIndex++, lNextOptimistLock );
                // WHERE PRIMARY KEY
                psUpdate.setLong( iIndex++,  this.idXeacMeasures);
                psUpdate.setLong( iIndex++,  this.optimistLock);
                if ( psUpdate.executeUpdate() == 0 )
                {
                    
                    throw new isf.persistence.GcgcCorruptedRegisterException( "No rows updated in table CENMAM_XEAC_MEASURES" );
                }
            }
            finally
            {
                if ( psUpdate != null )
                {
                    psUpdate.close();
                }
            }
            setOptimistLock( lNextOptimistLock );
            resetModifiedFlags();
        }
        return true;
    }
    /**
    * Eliminar el registro de la tabla CENMAM_XEAC_MEASURES cuya clave primaria coincide con la del objeto.
    * @param _connection Connection
    * @return boolean
    * @throws SQLException
    * @throws isf.persistence.GcgcCorruptedRegisterException
    */
    public boolean delete( Connection _connection ) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // PRIMARY KEY
            ps.setLong( iIndex++,  idXeacMeasures);
            ps.setLong( iIndex++,  optimistLock);
            if ( ps.executeUpdate() == 0 )
            {
                
                throw new isf.persistence.GcgcCorruptedRegisterException( "No rows updated in table CENMAM_XEAC_MEASURES" );
            }
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
            
        }
        setModifiedFlags();
        return true;
    }
    /**
    * Leer un registro de la tabla CENMAM_XEAC_MEASURES y cargar sus valores en un objeto que se devuelve como resultado.
    * @param _connection Connection
    * @param _idXeacMeasures long
    * @return CenmamXeacMeasures
    * @throws SQLException
    */
    public static CenmamXeacMeasures read( Connection _connection, long _idXeacMeasures ) throws SQLException
    {
        
        CenmamXeacMeasures refCenmamXeacMeasures = new CenmamXeacMeasures();
        PreparedStatement ps = null;
        int iIndex = 1;
        
        ps = _connection.prepareStatement(SQL_READ);
        // PRIMARY KEY
        ps.setLong( iIndex++, _idXeacMeasures);
        ResultSet rs = ps.executeQuery();
        if ( rs.next() )
        {
            refCenmamXeacMeasures.loadResultSet(rs);
        }
        else
        {
            refCenmamXeacMeasures = null;
        }
        ps.close();
        return refCenmamXeacMeasures;
    }    /**
    * Cargar en el objeto los datos leidos de la tabla Tabla CENMAM_XEAC_MEASURES.
    * @param _rs ResultSet
    * @throws SQLException
    */
    public void loadResultSet( ResultSet _rs ) throws SQLException
    {
        this.idXeacMeasures = _rs.getLong("ID_XEAC_MEASURES");
        this.idXeacMeasuresNull = _rs.wasNull();
        this.idXeacReport = _rs.getLong("ID_XEAC_REPORT");
        this.idXeacReportNull = _rs.wasNull();
        this.idXeacParameter = _rs.getLong("ID_XEAC_PARAMETER");
        this.idXeacParameterNull = _rs.wasNull();
        this.codMedida = _rs.getLong("COD_MEDIDA");
        this.codMedidaNull = _rs.wasNull();
        if( _rs.getDate("CREATE_DATE") != null )
        {
            this.createDate = (Date) new Date( _rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if( _rs.getDate("UPDATE_DATE") != null )
        {
            this.updateDate = (Date) new Date( _rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.codMedidaVal = _rs.getLong("COD_MEDIDA_VAL");
        this.codMedidaValNull = _rs.wasNull();
        this.orden = _rs.getLong("ORDEN");
        this.ordenNull = _rs.wasNull();
        this.valorPorDefecto = _rs.getDouble("VALOR_POR_DEFECTO");
        this.valorPorDefectoNull = _rs.wasNull();
        this.constante = _rs.getBoolean("CONSTANTE");
        this.constanteNull = _rs.wasNull();
        this.validacionPorDefecto = _rs.getLong("VALIDACION_POR_DEFECTO");
        this.validacionPorDefectoNull = _rs.wasNull();
        resetModifiedFlags();
    }
    /**
    * Retorna un vector con las instancias de la clase CenmamXeacMeasures con los valores de la tabla CENMAM_XEAC_MEASURES que cumplen la clausula WHERE y están ordenados con la clausula ORDER BY.
    * @param _connection Connection
    * @param _where Cláusula WHERE sin la palabra reservada WHERE
    * @param _sort Cláusula ORDER BY sin la palabra reservada ORDER BY
    * @return Vector
    * @throws SQLException
    */
    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
    {
        String query = "SELECT * FROM CENMAM_XEAC_MEASURES ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        if ( _sort != null && _sort.trim().length() > 0 )
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamXeacMeasureses = new Vector();
        while (ls_rs.next())
        {
            CenmamXeacMeasures myCenmamXeacMeasures = new CenmamXeacMeasures();
            myCenmamXeacMeasures.loadResultSet(ls_rs);
            myCenmamXeacMeasureses.addElement(myCenmamXeacMeasures);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamXeacMeasureses;
    }
    /**
    * Obtiene un iterador para explorar las instancias de CenmamXeacMeasures que cumplen con las condiciones de la cláusula WHERE y están ordenadas según la clausula ORDER BY.
    * @param _connection Connection
    * @param _where Cláusula WHERE sin la palabra reservada WHERE
    * @param _sort Cláusula ORDER BY sin la palabra reservada ORDER BY
    * @return iSQLIterator
    * @throws SQLException
    */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
    {
        String query = "SELECT * FROM CENMAM_XEAC_MEASURES ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        if ( _sort != null && _sort.trim().length() > 0 )
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamXeacMeasureses = new CenmamXeacMeasures.SQLIterator(ls_rs);
        return itCenmamXeacMeasureses;
    }
    /**
    * Obtiene el número de filas que coinciden con los criterios que se especifican en la cláusula WHERE.
    * @param _connection Connection
    * @param _where Cláusula WHERE sin la palabra reservada WHERE
    * @return long
    * @throws SQLException
    */
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_XEAC_MEASURES ";
        if( _where != null && _where.trim().length() > 0 )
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
    }    /**
    * Sumar las instancias de una columna que cumplen con los criterios que se especifican en la cláusula WHERE.
    * @param _connection Connection
    * @param _where Cláusula WHERE sin la palabra reservada WHERE
    * @param _columnName String
    * @return double
    * @throws SQLException
    */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_XEAC_MEASURES ";
        if( _where != null && _where.trim().length() > 0 )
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
    }    /**
    * Calcula una función agregada sobre una columna que cumplen con los criterios que se especifican en la cláusula WHERE.
    * @param _connection Connection
    * @param _where Cláusula WHERE sin la palabra reservada WHERE
    * @param _columnName String
    * @param _function String
    * @return Object
    * @throws SQLException
    */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_XEAC_MEASURES ";
        if( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if( ls_rs.next() )
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if( obj_result instanceof java.math.BigDecimal )
            {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            }
            else
            if( obj_result instanceof java.sql.Timestamp )
            {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }    /**
    * Obtener el valor máximo de una columna que cumplen con los criterios que se especifican en la cláusula WHERE.
    * @param _connection Connection
    * @param _where Cláusula WHERE sin la palabra reservada WHERE
    * @param _columnName String
    * @return Object
    * @throws SQLException
    */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MAX");
    }    /**
    * Obtener el valor mínimo de una columna que cumplen con los criterios que se especifican en la cláusula WHERE.
    * @param _connection Connection
    * @param _where Cláusula WHERE sin la palabra reservada WHERE
    * @param _columnName String
    * @return Object
    * @throws SQLException
    */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MIN");
    }
    /**
    * Establece el siguiente valor de la secuencia a la columna ID_XEAC_MEASURES. Esta operación es útil para la creación de nuevos objetos y la inserción de los mismos en la tabla correspondiente.
    * @param _connection Connection
    * @throws SQLException
    */
    public void newId( Connection _connection ) throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery( "SELECT CENMAM_SEQ_XEAC_MEASURES.NEXTVAL FROM DUAL" );
            if( rs.next() )
            {
                this.setIdXeacMeasures(  rs.getLong(1));
            }
            rs.close();
        }
        finally
        {
            if ( st != null )
            {
                st.close();
            }
        }
    }    /**
    * Establece el siguiente valor de la secuencia a la columna ID_XEAC_MEASURES. Esta operación es útil para la creación de nuevos objetos y la inserción de los mismos en la tabla correspondiente. Esta versión del método utiliza una conexión del pool.
     * @throws java.sql.SQLException
    */
    public void newId() throws SQLException
    {
        isf.db.Pool refPool = isf.db.Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            this.newId(conn);
        }
        finally
        {
            if ( conn != null )
            {
                refPool.freeConnection( conn );
            }
        }
    }
    /**
    * Iterador que implementa la interfaz ISQLIterator.
    */
    protected static class SQLIterator implements isf.persistence.ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator( ResultSet _rs ) throws SQLException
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
            if ( hasNext() )
            {
                CenmamXeacMeasures myCenmamXeacMeasures = new CenmamXeacMeasures();
                myCenmamXeacMeasures.loadResultSet(rs);
                ne = rs.next();
                return myCenmamXeacMeasures;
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
