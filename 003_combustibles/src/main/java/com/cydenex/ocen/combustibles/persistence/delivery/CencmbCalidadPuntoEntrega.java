package com.cydenex.ocen.combustibles.persistence.delivery;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This class represents the records of the table CENCMB_CALIDAD_PUNTO_ENTREGA.
 *
 */
public class CencmbCalidadPuntoEntrega
{

    /**
     * SQL sentence to insert records.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO " +
            "CENCMB_CALIDAD_PUNTO_ENTREGA" + "(" +
            "N_CALIDAD_PUNTO_ENTREGA" + "," +
            "N_USUARIO" + "," +
            "FEC_HOR_ACT" + "," +
            "COD_PARAMETRO" + "," +
            "COD_UNIDAD" + "," +
            "RESULTADO" + "," +
            "N_ENTREGAS" + "," +
            "COD_VERSION" + "," +
            "COD_TIPO_CALIDAD" + "," +
            "FACTOR_HUMEDAD" + "," +
            "OPTIMIST_LOCK" + ")" +
            " VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * SQL sentence to delete records.
     */
    private static final String SQL_DELETE = "DELETE FROM " +
            "CENCMB_CALIDAD_PUNTO_ENTREGA" + " WHERE " + "N_CALIDAD_PUNTO_ENTREGA" + "=?" +
            " AND " + "OPTIMIST_LOCK" + "=?";

    /**
     * SQL sentence to read records.
     */
    private static final String SQL_READ = "SELECT * FROM " + "CENCMB_CALIDAD_PUNTO_ENTREGA" +
            " WHERE " + "N_CALIDAD_PUNTO_ENTREGA" + "=?";

    /**
     * Field for column N_CALIDAD_PUNTO_ENTREGA
     * N_CALIDAD_PUNTO_ENTREGA.
     */
    private long nCalidadPuntoEntrega;

    /**
     * Indicates if there are null values in the column N_CALIDAD_PUNTO_ENTREGA.
     */
    private boolean nCalidadPuntoEntregaNull = true;

    /**
     * Indicates if the field was modified.
     */
    private boolean nCalidadPuntoEntregaModified = false;

    /**
     * Field for column N_USUARIO
     * N_USUARIO.
     */
    private long nUsuario;

    /**
     * Indicates if there are null values in the column N_USUARIO.
     */
    private boolean nUsuarioNull = true;

    /**
     * Indicates if the field was modified.
     */
    private boolean nUsuarioModified = false;

    /**
     * Field for column FEC_HOR_ACT
     * FEC_HOR_ACT.
     */
    private Date fecHorAct;

    /**
     * Indicates if there are null values in the column FEC_HOR_ACT.
     */
    private boolean fecHorActNull = true;

    /**
     * Indicates if the field was modified.
     */
    private boolean fecHorActModified = false;

    /**
     * Field for column OPTIMIST_LOCK
     * OPTIMIST_LOCK.
     */
    private long optimistLock;

    /**
     * Indicates if there are null values in the column OPTIMIST_LOCK.
     */
    private boolean optimistLockNull = true;

    /**
     * Indicates if the field was modified.
     */
    private boolean optimistLockModified = false;

    /**
     * Field for column COD_PARAMETRO
     * COD_PARAMETRO.
     */
    private long codParametro;

    /**
     * Indicates if there are null values in the column COD_PARAMETRO.
     */
    private boolean codParametroNull = true;

    /**
     * Indicates if the field was modified.
     */
    private boolean codParametroModified = false;

    /**
     * Field for column COD_UNIDAD
     * COD_UNIDAD.
     */
    private long codUnidad;

    /**
     * Indicates if there are null values in the column COD_UNIDAD.
     */
    private boolean codUnidadNull = true;

    /**
     * Indicates if the field was modified.
     */
    private boolean codUnidadModified = false;

    /**
     * Field for column RESULTADO
     * RESULTADO.
     */
    private double resultado;

    /**
     * Indicates if there are null values in the column RESULTADO.
     */
    private boolean resultadoNull = true;

    /**
     * Indicates if the field was modified.
     */
    private boolean resultadoModified = false;

    /**
     * Field for column N_ENTREGAS
     * N_ENTREGAS.
     */
    private long nEntregas;

    /**
     * Indicates if there are null values in the column N_ENTREGAS.
     */
    private boolean nEntregasNull = true;

    /**
     * Indicates if the field was modified.
     */
    private boolean nEntregasModified = false;

    /**
     * Field for column COD_VERSION
     * COD_VERSION.
     */
    private long codVersion;

    /**
     * Indicates if there are null values in the column COD_VERSION.
     */
    private boolean codVersionNull = true;

    /**
     * Indicates if the field was modified.
     */
    private boolean codVersionModified = false;

    /**
     * Field for column COD_TIPO_CALIDAD
     * COD_TIPO_CALIDAD.
     */
    private String codTipoCalidad;

    /**
     * Indicates if there are null values in the column COD_TIPO_CALIDAD.
     */
    private boolean codTipoCalidadNull = true;

    /**
     * Indicates if the field was modified.
     */
    private boolean codTipoCalidadModified = false;

    /**
     * Field for column FACTOR_HUMEDAD
     * FACTOR_HUMEDAD.
     */
    private double factorHumedad;

    /**
     * Indicates if there are null values in the column FACTOR_HUMEDAD.
     */
    private boolean factorHumedadNull = true;

    /**
     * Indicates if the field was modified.
     */
    private boolean factorHumedadModified = false;

    /**
     * Returns the field for column N_CALIDAD_PUNTO_ENTREGA.
     *
     * @return the value of the field nCalidadPuntoEntrega
     */
    public long getNCalidadPuntoEntrega()
    {
        return nCalidadPuntoEntrega;
    }

    /**
     * Sets the field for column N_CALIDAD_PUNTO_ENTREGA.
     *
     * @param _nCalidadPuntoEntrega  the value to set the field nCalidadPuntoEntrega
     */
    public void setNCalidadPuntoEntrega(long _nCalidadPuntoEntrega)
    {
        this.nCalidadPuntoEntrega =  _nCalidadPuntoEntrega;
        nCalidadPuntoEntregaModified = true;
        nCalidadPuntoEntregaNull = false;
    }

    /**
     * Sets a null value to the column N_CALIDAD_PUNTO_ENTREGA.
     */
    public void setNullNCalidadPuntoEntrega()
    {
        nCalidadPuntoEntrega = 0L;
        nCalidadPuntoEntregaModified = true;
        nCalidadPuntoEntregaNull = true;
    }

    /**
     * Return the sum of the column N_CALIDAD_PUNTO_ENTREGA.
     *
     * @param _connection the connections used in this operation
     * @param _where the criteria to execute the summary
     * @return the sum of the column N_CALIDAD_PUNTO_ENTREGA for the records with the criteria
     * @throws java.sql.SQLException if a database access error occurs.
     */
    public static double sumNCalidadPuntoEntrega(Connection _connection,String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where, "N_CALIDAD_PUNTO_ENTREGA"));
    }

    /**
     * Returns true if the column N_CALIDAD_PUNTO_ENTREGA contains a null value.
     *
     * @return true if the column N_CALIDAD_PUNTO_ENTREGA contains a null value, otherwise false
     */
    public boolean isNullNCalidadPuntoEntrega()
    {
        return(nCalidadPuntoEntregaNull);
    }

    /**
     * Returns the field for column N_USUARIO.
     *
     * @return the value of the field nUsuario
     */
    public long getNUsuario()
    {
        return nUsuario;
    }

    /**
     * Sets the field for column N_USUARIO.
     *
     * @param _nUsuario  the value to set the field nUsuario
     */
    public void setNUsuario(long _nUsuario)
    {
        this.nUsuario =  _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Sets a null value to the column N_USUARIO.
     */
    public void setNullNUsuario()
    {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Return the sum of the column N_USUARIO.
     *
     * @param _connection the connections used in this operation
     * @param _where the criteria to execute the summary
     * @return the sum of the column N_USUARIO for the records with the criteria
     * @throws java.sql.SQLException if a database access error occurs.
     */
    public static double sumNUsuario(Connection _connection,String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where, "N_USUARIO"));
    }

    /**
     * Returns true if the column N_USUARIO contains a null value.
     *
     * @return true if the column N_USUARIO contains a null value, otherwise false
     */
    public boolean isNullNUsuario()
    {
        return(nUsuarioNull);
    }

    /**
     * Returns the field for column FEC_HOR_ACT.
     *
     * @return the value of the field fecHorAct
     */
    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     * Sets the field for column FEC_HOR_ACT.
     *
     * @param _fecHorAct  the value to set the field fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        this.fecHorAct =  _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (_fecHorAct==null);
    }

    /**
     * Sets the field for column FEC_HOR_ACT.
     *
     * @param _fecHorAct  the value to set the field fecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (_fecHorAct==null);
    }

    /**
     * Sets a null value to the column FEC_HOR_ACT.
     */
    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Returns true if the column FEC_HOR_ACT contains a null value.
     *
     * @return true if the column FEC_HOR_ACT contains a null value, otherwise false
     */
    public boolean isNullFecHorAct()
    {
        return(fecHorActNull);
    }

    /**
     * Returns the field for column OPTIMIST_LOCK.
     *
     * @return the value of the field optimistLock
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Sets the field for column OPTIMIST_LOCK.
     *
     * @param _optimistLock  the value to set the field optimistLock
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock =  _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets a null value to the column OPTIMIST_LOCK.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Return the sum of the column OPTIMIST_LOCK.
     *
     * @param _connection the connections used in this operation
     * @param _where the criteria to execute the summary
     * @return the sum of the column OPTIMIST_LOCK for the records with the criteria
     * @throws java.sql.SQLException if a database access error occurs.
     */
    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where, "OPTIMIST_LOCK"));
    }

    /**
     * Returns true if the column OPTIMIST_LOCK contains a null value.
     *
     * @return true if the column OPTIMIST_LOCK contains a null value, otherwise false
     */
    public boolean isNullOptimistLock()
    {
        return(optimistLockNull);
    }

    /**
     * Returns the field for column COD_PARAMETRO.
     *
     * @return the value of the field codParametro
     */
    public long getCodParametro()
    {
        return codParametro;
    }

    /**
     * Sets the field for column COD_PARAMETRO.
     *
     * @param _codParametro  the value to set the field codParametro
     */
    public void setCodParametro(long _codParametro)
    {
        this.codParametro =  _codParametro;
        codParametroModified = true;
        codParametroNull = false;
    }

    /**
     * Sets a null value to the column COD_PARAMETRO.
     */
    public void setNullCodParametro()
    {
        codParametro = 0L;
        codParametroModified = true;
        codParametroNull = true;
    }

    /**
     * Return the sum of the column COD_PARAMETRO.
     *
     * @param _connection the connections used in this operation
     * @param _where the criteria to execute the summary
     * @return the sum of the column COD_PARAMETRO for the records with the criteria
     * @throws java.sql.SQLException if a database access error occurs.
     */
    public static double sumCodParametro(Connection _connection,String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where, "COD_PARAMETRO"));
    }

    /**
     * Returns true if the column COD_PARAMETRO contains a null value.
     *
     * @return true if the column COD_PARAMETRO contains a null value, otherwise false
     */
    public boolean isNullCodParametro()
    {
        return(codParametroNull);
    }

    /**
     * Returns the field for column COD_UNIDAD.
     *
     * @return the value of the field codUnidad
     */
    public long getCodUnidad()
    {
        return codUnidad;
    }

    /**
     * Sets the field for column COD_UNIDAD.
     *
     * @param _codUnidad  the value to set the field codUnidad
     */
    public void setCodUnidad(long _codUnidad)
    {
        this.codUnidad =  _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }

    /**
     * Sets a null value to the column COD_UNIDAD.
     */
    public void setNullCodUnidad()
    {
        codUnidad = 0L;
        codUnidadModified = true;
        codUnidadNull = true;
    }

    /**
     * Return the sum of the column COD_UNIDAD.
     *
     * @param _connection the connections used in this operation
     * @param _where the criteria to execute the summary
     * @return the sum of the column COD_UNIDAD for the records with the criteria
     * @throws java.sql.SQLException if a database access error occurs.
     */
    public static double sumCodUnidad(Connection _connection,String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where, "COD_UNIDAD"));
    }

    /**
     * Returns true if the column COD_UNIDAD contains a null value.
     *
     * @return true if the column COD_UNIDAD contains a null value, otherwise false
     */
    public boolean isNullCodUnidad()
    {
        return(codUnidadNull);
    }

    /**
     * Returns the field for column RESULTADO.
     *
     * @return the value of the field resultado
     */
    public double getResultado()
    {
        return resultado;
    }

    /**
     * Sets the field for column RESULTADO.
     *
     * @param _resultado  the value to set the field resultado
     */
    public void setResultado(double _resultado)
    {
        this.resultado =  _resultado;
        resultadoModified = true;
        resultadoNull = false;
    }

    /**
     * Sets a null value to the column RESULTADO.
     */
    public void setNullResultado()
    {
        resultado = 0d;
        resultadoModified = true;
        resultadoNull = true;
    }

    /**
     * Return the sum of the column RESULTADO.
     *
     * @param _connection the connections used in this operation
     * @param _where the criteria to execute the summary
     * @return the sum of the column RESULTADO for the records with the criteria
     * @throws java.sql.SQLException if a database access error occurs.
     */
    public static double sumResultado(Connection _connection,String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where, "RESULTADO"));
    }

    /**
     * Returns true if the column RESULTADO contains a null value.
     *
     * @return true if the column RESULTADO contains a null value, otherwise false
     */
    public boolean isNullResultado()
    {
        return(resultadoNull);
    }

    /**
     * Returns the field for column N_ENTREGAS.
     *
     * @return the value of the field nEntregas
     */
    public long getNEntregas()
    {
        return nEntregas;
    }

    /**
     * Sets the field for column N_ENTREGAS.
     *
     * @param _nEntregas  the value to set the field nEntregas
     */
    public void setNEntregas(long _nEntregas)
    {
        this.nEntregas =  _nEntregas;
        nEntregasModified = true;
        nEntregasNull = false;
    }

    /**
     * Sets a null value to the column N_ENTREGAS.
     */
    public void setNullNEntregas()
    {
        nEntregas = 0L;
        nEntregasModified = true;
        nEntregasNull = true;
    }

    /**
     * Return the sum of the column N_ENTREGAS.
     *
     * @param _connection the connections used in this operation
     * @param _where the criteria to execute the summary
     * @return the sum of the column N_ENTREGAS for the records with the criteria
     * @throws java.sql.SQLException if a database access error occurs.
     */
    public static double sumNEntregas(Connection _connection,String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where, "N_ENTREGAS"));
    }

    /**
     * Returns true if the column N_ENTREGAS contains a null value.
     *
     * @return true if the column N_ENTREGAS contains a null value, otherwise false
     */
    public boolean isNullNEntregas()
    {
        return(nEntregasNull);
    }

    /**
     * Returns the field for column COD_VERSION.
     *
     * @return the value of the field codVersion
     */
    public long getCodVersion()
    {
        return codVersion;
    }

    /**
     * Sets the field for column COD_VERSION.
     *
     * @param _codVersion  the value to set the field codVersion
     */
    public void setCodVersion(long _codVersion)
    {
        this.codVersion =  _codVersion;
        codVersionModified = true;
        codVersionNull = false;
    }

    /**
     * Sets a null value to the column COD_VERSION.
     */
    public void setNullCodVersion()
    {
        codVersion = 0L;
        codVersionModified = true;
        codVersionNull = true;
    }

    /**
     * Return the sum of the column COD_VERSION.
     *
     * @param _connection the connections used in this operation
     * @param _where the criteria to execute the summary
     * @return the sum of the column COD_VERSION for the records with the criteria
     * @throws java.sql.SQLException if a database access error occurs.
     */
    public static double sumCodVersion(Connection _connection,String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where, "COD_VERSION"));
    }

    /**
     * Returns true if the column COD_VERSION contains a null value.
     *
     * @return true if the column COD_VERSION contains a null value, otherwise false
     */
    public boolean isNullCodVersion()
    {
        return(codVersionNull);
    }

    /**
     * Returns the field for column COD_TIPO_CALIDAD.
     *
     * @return the value of the field codTipoCalidad, or an empty string if it is null or "null"
     */
    public String getCodTipoCalidad()
    {
        if(codTipoCalidad == null)
            return "";
        if(codTipoCalidad.equals("null"))
            return "";
        return codTipoCalidad;
    }

    /**
     * Sets the field for column COD_TIPO_CALIDAD.
     *
     * @param _codTipoCalidad  the value to set the field codTipoCalidad
     */
    public void setCodTipoCalidad(String _codTipoCalidad)
    {
        this.codTipoCalidad =  _codTipoCalidad;
        codTipoCalidadModified = true;
        codTipoCalidadNull = (_codTipoCalidad==null);
    }

    /**
     * Sets a null value to the column COD_TIPO_CALIDAD.
     */
    public void setNullCodTipoCalidad()
    {
        codTipoCalidad = null;
        codTipoCalidadModified = true;
        codTipoCalidadNull = true;
    }

    /**
     * Returns true if the column COD_TIPO_CALIDAD contains a null value.
     *
     * @return true if the column COD_TIPO_CALIDAD contains a null value, otherwise false
     */
    public boolean isNullCodTipoCalidad()
    {
        return(codTipoCalidadNull);
    }

    /**
     * Returns the field for column FACTOR_HUMEDAD.
     *
     * @return the value of the field factorHumedad
     */
    public double getFactorHumedad()
    {
        return factorHumedad;
    }

    /**
     * Sets the field for column FACTOR_HUMEDAD.
     *
     * @param _factorHumedad  the value to set the field factorHumedad
     */
    public void setFactorHumedad(double _factorHumedad)
    {
        this.factorHumedad =  _factorHumedad;
        factorHumedadModified = true;
        factorHumedadNull = false;
    }

    /**
     * Sets a null value to the column FACTOR_HUMEDAD.
     */
    public void setNullFactorHumedad()
    {
        factorHumedad = 0d;
        factorHumedadModified = true;
        factorHumedadNull = true;
    }

    /**
     * Return the sum of the column FACTOR_HUMEDAD.
     *
     * @param _connection the connections used in this operation
     * @param _where the criteria to execute the summary
     * @return the sum of the column FACTOR_HUMEDAD for the records with the criteria
     * @throws java.sql.SQLException if a database access error occurs.
     */
    public static double sumFactorHumedad(Connection _connection,String _where) throws SQLException
    {
        return(sumByCriteria(_connection,_where, "FACTOR_HUMEDAD"));
    }

    /**
     * Returns true if the column FACTOR_HUMEDAD contains a null value.
     *
     * @return true if the column FACTOR_HUMEDAD contains a null value, otherwise false
     */
    public boolean isNullFactorHumedad()
    {
        return(factorHumedadNull);
    }

    /**
     * Returns a copy of this object.
     *
     * @return the new copied object
     */
    public CencmbCalidadPuntoEntrega copy()
    {
        CencmbCalidadPuntoEntrega newObj = new CencmbCalidadPuntoEntrega();
        if(nCalidadPuntoEntregaNull)
            newObj.setNullNCalidadPuntoEntrega();
        else
            newObj.setNCalidadPuntoEntrega(getNCalidadPuntoEntrega());
        if(nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(getNUsuario());
        if(fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if(codParametroNull)
            newObj.setNullCodParametro();
        else
            newObj.setCodParametro(getCodParametro());
        if(codUnidadNull)
            newObj.setNullCodUnidad();
        else
            newObj.setCodUnidad(getCodUnidad());
        if(resultadoNull)
            newObj.setNullResultado();
        else
            newObj.setResultado(getResultado());
        if(nEntregasNull)
            newObj.setNullNEntregas();
        else
            newObj.setNEntregas(getNEntregas());
        if(codVersionNull)
            newObj.setNullCodVersion();
        else
            newObj.setCodVersion(getCodVersion());
        if(codTipoCalidadNull)
            newObj.setNullCodTipoCalidad();
        else
            newObj.setCodTipoCalidad(getCodTipoCalidad());
        if(factorHumedadNull)
            newObj.setNullFactorHumedad();
        else
            newObj.setFactorHumedad(getFactorHumedad());
        return(newObj);
    }

    /**
     * Resets all the modified flags.
     */
    protected void resetModifiedFlags()
    {
        nCalidadPuntoEntregaModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codParametroModified = false;
        codUnidadModified = false;
        resultadoModified = false;
        nEntregasModified = false;
        codVersionModified = false;
        codTipoCalidadModified = false;
        factorHumedadModified = false;
    }

    protected void setModifiedFlags()
    {
        nCalidadPuntoEntregaModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codParametroModified = true;
        codUnidadModified = true;
        resultadoModified = true;
        nEntregasModified = true;
        codVersionModified = true;
        codTipoCalidadModified = true;
        factorHumedadModified = true;
    }

    public boolean insert(Connection _connection) throws SQLException
    {

        StringBuffer strColumns = new StringBuffer(172);
        StringBuffer strValues = new StringBuffer(33);
        char cFirstTime=' ';
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        if(nCalidadPuntoEntregaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CALIDAD_PUNTO_ENTREGA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codParametroModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PARAMETRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codUnidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(resultadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("RESULTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(nEntregasModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_ENTREGAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codVersionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_VERSION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codTipoCalidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_CALIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(factorHumedadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FACTOR_HUMEDAD");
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
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CALIDAD_PUNTO_ENTREGA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps=null;
        int iIndex=1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if(nCalidadPuntoEntregaModified)
            {
                if(nCalidadPuntoEntregaNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,nCalidadPuntoEntrega);
                iIndex++;
            }
            if(nUsuarioModified)
            {
                if(nUsuarioNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,nUsuario);
                iIndex++;
            }
            if(fecHorActModified)
            {
                if(fecHorActNull)
                    ps.setNull(iIndex,Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if(codParametroModified)
            {
                if(codParametroNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,codParametro);
                iIndex++;
            }
            if(codUnidadModified)
            {
                if(codUnidadNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,codUnidad);
                iIndex++;
            }
            if(resultadoModified)
            {
                if(resultadoNull)
                    ps.setNull(iIndex,Types.DOUBLE);
                else
                    ps.setDouble(iIndex,resultado);
                iIndex++;
            }
            if(nEntregasModified)
            {
                if(nEntregasNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,nEntregas);
                iIndex++;
            }
            if(codVersionModified)
            {
                if(codVersionNull)
                    ps.setNull(iIndex,Types.NUMERIC);
                else
                    ps.setLong(iIndex,codVersion);
                iIndex++;
            }
            if(codTipoCalidadModified)
            {
                if(codTipoCalidadNull)
                    ps.setNull(iIndex,Types.VARCHAR);
                else
                    ps.setString(iIndex,codTipoCalidad);
                iIndex++;
            }
            if(factorHumedadModified)
            {
                if(factorHumedadNull)
                    ps.setNull(iIndex,Types.DOUBLE);
                else
                    ps.setDouble(iIndex,factorHumedad);
                iIndex++;
            }
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps!=null)
                ps.close();
        }
        resetModifiedFlags();
        return(true);
    }

    public boolean insertAll(Connection _connection) throws SQLException
    {

        PreparedStatement ps=null;
        int iIndex=1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(nCalidadPuntoEntregaNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,nCalidadPuntoEntrega);
            iIndex++;
            if(nUsuarioNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,nUsuario);
            iIndex++;
            if(fecHorActNull)
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if(codParametroNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codParametro);
            iIndex++;
            if(codUnidadNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codUnidad);
            iIndex++;
            if(resultadoNull)
                ps.setNull(iIndex,Types.DOUBLE);
            else
                ps.setDouble(iIndex,resultado);
            iIndex++;
            if(nEntregasNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,nEntregas);
            iIndex++;
            if(codVersionNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codVersion);
            iIndex++;
            if(codTipoCalidadNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codTipoCalidad);
            iIndex++;
            if(factorHumedadNull)
                ps.setNull(iIndex,Types.DOUBLE);
            else
                ps.setDouble(iIndex,factorHumedad);
            iIndex++;
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps!=null)
                ps.close();
        }
        resetModifiedFlags();
        return(true);
    }

    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {

        StringBuffer strSet = new StringBuffer(194);
        char cFirstTime=' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        if(nCalidadPuntoEntregaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_CALIDAD_PUNTO_ENTREGA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(nUsuarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(codParametroModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_PARAMETRO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(codUnidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(resultadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("RESULTADO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(nEntregasModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_ENTREGAS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(codVersionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_VERSION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(codTipoCalidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_CALIDAD");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(factorHumedadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FACTOR_HUMEDAD");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(92 + strSet.length());
            strSentence.append("UPDATE CENCMB_CALIDAD_PUNTO_ENTREGA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_CALIDAD_PUNTO_ENTREGA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate=null;
            int iIndex=1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(nCalidadPuntoEntregaModified)
                {
                    if(nCalidadPuntoEntregaNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nCalidadPuntoEntrega);
                    iIndex++;
                }
                if(nUsuarioModified)
                {
                    if(nUsuarioNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nUsuario);
                    iIndex++;
                }
                if(fecHorActModified)
                {
                    if(fecHorActNull)
                        psUpdate.setNull(iIndex,Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if(codParametroModified)
                {
                    if(codParametroNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codParametro);
                    iIndex++;
                }
                if(codUnidadModified)
                {
                    if(codUnidadNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codUnidad);
                    iIndex++;
                }
                if(resultadoModified)
                {
                    if(resultadoNull)
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,resultado);
                    iIndex++;
                }
                if(nEntregasModified)
                {
                    if(nEntregasNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nEntregas);
                    iIndex++;
                }
                if(codVersionModified)
                {
                    if(codVersionNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codVersion);
                    iIndex++;
                }
                if(codTipoCalidadModified)
                {
                    if(codTipoCalidadNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codTipoCalidad);
                    iIndex++;
                }
                if(factorHumedadModified)
                {
                    if(factorHumedadNull)
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,factorHumedad);
                    iIndex++;
                }
                if(optimistLock<99L)
                    lNextOptimistLock = optimistLock + 1L;
                else
                    lNextOptimistLock = 1L;
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex,nCalidadPuntoEntrega);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                if(psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in "
                            + "table CENCMB_CALIDAD_PUNTO_ENTREGA");
            }
            finally
            {
                if(psUpdate!=null)
                    psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return(true);
    }

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {

        PreparedStatement ps=null;
        int iIndex=1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,nCalidadPuntoEntrega);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if(ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in "
                        + "table CENCMB_CALIDAD_PUNTO_ENTREGA");
        }
        finally
        {
            if(ps!=null)
                ps.close();
        }
        setModifiedFlags();
        return(true);
    }

    public static CencmbCalidadPuntoEntrega read(Connection _connection, long _nCalidadPuntoEntrega) throws SQLException
    {
        CencmbCalidadPuntoEntrega refCencmbCalidadPuntoEntrega = new CencmbCalidadPuntoEntrega();
        PreparedStatement ps=null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_nCalidadPuntoEntrega);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next())
            refCencmbCalidadPuntoEntrega.loadResultSet(rs);
        else
            refCencmbCalidadPuntoEntrega = null;
        ps.close();
        return(refCencmbCalidadPuntoEntrega);
    }

    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        nCalidadPuntoEntrega = _rs.getLong("N_CALIDAD_PUNTO_ENTREGA");
        nCalidadPuntoEntregaNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        if(_rs.getDate("FEC_HOR_ACT")!=null)
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codParametro = _rs.getLong("COD_PARAMETRO");
        codParametroNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        resultado = _rs.getDouble("RESULTADO");
        resultadoNull = _rs.wasNull();
        nEntregas = _rs.getLong("N_ENTREGAS");
        nEntregasNull = _rs.wasNull();
        codVersion = _rs.getLong("COD_VERSION");
        codVersionNull = _rs.wasNull();
        codTipoCalidad = _rs.getString("COD_TIPO_CALIDAD");
        codTipoCalidadNull = _rs.wasNull();
        factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
        factorHumedadNull = _rs.wasNull();
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection,String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_CALIDAD_PUNTO_ENTREGA ";
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query+=" ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbCalidadPuntoEntregaes = new Vector();
        while(ls_rs.next())
        {
            CencmbCalidadPuntoEntrega myCencmbCalidadPuntoEntrega = new CencmbCalidadPuntoEntrega();
            myCencmbCalidadPuntoEntrega.loadResultSet(ls_rs);
            myCencmbCalidadPuntoEntregaes.addElement(myCencmbCalidadPuntoEntrega);
        }
        ls_rs.close();
        myStatement.close();
        return(myCencmbCalidadPuntoEntregaes);
    }

    public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_CALIDAD_PUNTO_ENTREGA ";
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query+=" ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbCalidadPuntoEntregaes = new SQLIterator(ls_rs);
        return(itCencmbCalidadPuntoEntregaes);
    }

    public static long countByCriteria(Connection _connection,String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_PUNTO_ENTREGA ";
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return(ll_recordCount);
    }

    private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName +") AS SUMATORY FROM CENCMB_CALIDAD_PUNTO_ENTREGA ";
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return(ld_sumatory);
    }

    private static Object functionByCriteria(Connection _connection,String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CALIDAD_PUNTO_ENTREGA ";
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return(obj_result);
    }

    public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
    {
        return(functionByCriteria(_connection,_where, _columnName, "MAX"));
    }

    public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
    {
        return(functionByCriteria(_connection,_where, _columnName,"MIN"));
    }

    public void newId(Connection _connection) throws SQLException
    {
        setNCalidadPuntoEntrega(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CALIDAD_PUNTO_ENT",getClass().getName(),_connection));
    }

    public void newId() throws SQLException
    {
        Pool refPool =Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if(conn!=null)
                refPool.freeConnection(conn);
        }
    }

    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException
        {
             rs = _rs;
             ne = rs.next();
        }
        public boolean hasNext() throws SQLException {return(ne);}
        public Object next() throws SQLException
        {
            if(hasNext())
            {
                CencmbCalidadPuntoEntrega myCencmbCalidadPuntoEntrega = new CencmbCalidadPuntoEntrega();
                myCencmbCalidadPuntoEntrega.loadResultSet(rs);
                ne = rs.next();
                return(myCencmbCalidadPuntoEntrega);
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
