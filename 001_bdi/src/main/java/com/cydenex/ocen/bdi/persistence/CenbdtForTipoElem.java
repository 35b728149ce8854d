package com.cydenex.ocen.bdi.persistence;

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
 * This is the CenbdtForTipoElem Object Persistence interface.
 */
public class CenbdtForTipoElem
{

    //
    // class constants
    //
    private static final String SQL_INSERT_ALL = "INSERT INTO "
            + "CENBDT_FOR_TIPO_ELEM(COD_TIPO_ELEM,FEC_HOR_ACT,COD_USUARIO_ACT,DES_TIPO_ELEM,COD_FOR_MOD,TE_COLOR,ES_COMPARADOR,ES_OPERADOR,ES_ELEMENTO,ES_DELIMINADOR,ES_NUMERO,ES_FECHA,ES_FUNCION,RECURSIVO,RECURSIVO_FUNC,ES_EXTERNO,EXT_PANEL,EXT_VISTA,OPTIMIST_LOCK) VALUES"
            + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM "
            + "CENBDT_FOR_TIPO_ELEM WHERE COD_TIPO_ELEM=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM "
            + "CENBDT_FOR_TIPO_ELEM WHERE COD_TIPO_ELEM=?";

    //
    // persistent properties
    //
    private long codTipoElem;
    private boolean codTipoElemNull = true;
    private boolean codTipoElemModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String desTipoElem;
    private boolean desTipoElemNull = true;
    private boolean desTipoElemModified = false;
    private long codForMod;
    private boolean codForModNull = true;
    private boolean codForModModified = false;
    private String teColor;
    private boolean teColorNull = true;
    private boolean teColorModified = false;
    private String esComparador;
    private boolean esComparadorNull = true;
    private boolean esComparadorModified = false;
    private String esOperador;
    private boolean esOperadorNull = true;
    private boolean esOperadorModified = false;
    private String esElemento;
    private boolean esElementoNull = true;
    private boolean esElementoModified = false;
    private String esDeliminador;
    private boolean esDeliminadorNull = true;
    private boolean esDeliminadorModified = false;
    private String esNumero;
    private boolean esNumeroNull = true;
    private boolean esNumeroModified = false;
    private String esFecha;
    private boolean esFechaNull = true;
    private boolean esFechaModified = false;
    private String esFuncion;
    private boolean esFuncionNull = true;
    private boolean esFuncionModified = false;
    private String recursivo;
    private boolean recursivoNull = true;
    private boolean recursivoModified = false;
    private String recursivoFunc;
    private boolean recursivoFuncNull = true;
    private boolean recursivoFuncModified = false;
    private String esExterno;
    private boolean esExternoNull = true;
    private boolean esExternoModified = false;
    private String extPanel;
    private boolean extPanelNull = true;
    private boolean extPanelModified = false;
    private String extVista;
    private boolean extVistaNull = true;
    private boolean extVistaModified = false;


    //
    // class properties
    //
    /**
     * Returns the codTipoElem property.
     * @return long codTipoElem.
     */
    public long getCodTipoElem()
    {
        return this.codTipoElem;
    }



    /**
     * Sets the codTipoElem property.
     * @param _codTipoElem Receives the new value of the property.
     */
    public void setCodTipoElem( long _codTipoElem )
    {
        this.codTipoElem = _codTipoElem;
        this.codTipoElemModified = true;
        this.codTipoElemNull = false;
    }



    /**
     * Sets the codTipoElem(Null) property.
     */
    public void setNullCodTipoElem()
    {
        this.codTipoElem = 0;
        this.codTipoElemModified = true;
        this.codTipoElemNull = true;
    }



    /**
     * Executes a SUMATORY for the field codTipoElem. returns a double value.
     * @param  _connection Receives the database connection object.
     * @param  _where Receives the 'WHERE' sentence.
     * @return double the SUMATORY of the field 'codTipoElem'.
     * @throws SQLException if an error related with database occurs.
     */
    public static double sumCodTipoElem(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria( _connection, _where, "COD_TIPO_ELEM" );
    }



    /**
     * Returns if the codTipoElem property is null or not.
     * @return 'true' if the codTipoElem is null, 'false' in other case.
     */
    public boolean isNullCodTipoElem()
    {
        return this.codTipoElemNull;
    }



    /**
     * Returns the fecHorAct property.
     * @return Date fecHorAct.
     */
    public Date getFecHorAct()
    {
        return this.fecHorAct;
    }



    /**
     * Sets the fecHorAct property.
     * <B>Important Note:</B>This method leaves the time part in cero so that
     * comparations between non-extended millisecond dates results properly. If
     * you want to preserve the millisecond values you must use the
     * <B>setFecHorActExtended</B> method.
     * @param _fecHorAct Receives the new value of the property.
     * @see #setFecHorActExtended
     */
    public void setFecHorAct( Date _fecHorAct )
    {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime( _fecHorAct );
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }



    /**
     * Sets the fecHorAct property without remove the time part. This method is
     * useful to keep the millis or milliseconds information that each date
     * stores. <B>Important Note:</B>This method preserve the millis or
     * milliseconds, then if the comparation does not merge the date part, the
     * comparation not works properly.
     * @param _fecHorAct Receives the new value of the property.
     */
    public void setFecHorActExtended( Date _fecHorAct )
    {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }



    /**
     * Sets the fecHorAct(Null) property.
     */
    public void setNullFecHorAct()
    {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }



    /**
     * Returns if the fecHorAct property is null or not.
     * @return 'true' if the fecHorAct is null, 'false' in other case.
     */
    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }



    /**
     * Returns the codUsuarioAct property.
     * @return String codUsuarioAct.
     */
    public String getCodUsuarioAct()
    {
        if ( this.codUsuarioAct == null )
        {
            return "";
        }
        else if ( this.codUsuarioAct.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.codUsuarioAct;
        }
    }



    /**
     * Sets the codUsuarioAct property.
     * @param _codUsuarioAct Receives the new value of the property.
     */
    public void setCodUsuarioAct( String _codUsuarioAct )
    {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = (this.codUsuarioAct == null);
    }



    /**
     * Sets the codUsuarioAct(Null) property.
     */
    public void setNullCodUsuarioAct()
    {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }



    /**
     * Returns if the codUsuarioAct property is null or not.
     * @return 'true' if the codUsuarioAct is null, 'false' in other case.
     */
    public boolean isNullCodUsuarioAct()
    {
        return this.codUsuarioActNull;
    }



    /**
     * Returns the optimistLock property.
     * @return long optimistLock.
     */
    public long getOptimistLock()
    {
        return this.optimistLock;
    }



    /**
     * Sets the optimistLock property.
     * @param _optimistLock Receives the new value of the property.
     */
    public void setOptimistLock( long _optimistLock )
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }



    /**
     * Sets the optimistLock(Null) property.
     */
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }



    /**
     * Executes a SUMATORY for the field optimistLock. returns a double value.
     * @param  _connection Receives the database connection object.
     * @param  _where Receives the 'WHERE' sentence.
     * @return double the SUMATORY of the field 'optimistLock'.
     * @throws SQLException if an error related with database occurs.
     */
    public static double sumOptimistLock(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }



    /**
     * Returns if the optimistLock property is null or not.
     * @return 'true' if the optimistLock is null, 'false' in other case.
     */
    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }



    /**
     * Returns the desTipoElem property.
     * @return String desTipoElem.
     */
    public String getDesTipoElem()
    {
        if ( this.desTipoElem == null )
        {
            return "";
        }
        else if ( this.desTipoElem.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.desTipoElem;
        }
    }



    /**
     * Sets the desTipoElem property.
     * @param _desTipoElem Receives the new value of the property.
     */
    public void setDesTipoElem( String _desTipoElem )
    {
        this.desTipoElem = _desTipoElem;
        this.desTipoElemModified = true;
        this.desTipoElemNull = (this.desTipoElem == null);
    }



    /**
     * Sets the desTipoElem(Null) property.
     */
    public void setNullDesTipoElem()
    {
        this.desTipoElem = null;
        this.desTipoElemModified = true;
        this.desTipoElemNull = true;
    }



    /**
     * Returns if the desTipoElem property is null or not.
     * @return 'true' if the desTipoElem is null, 'false' in other case.
     */
    public boolean isNullDesTipoElem()
    {
        return this.desTipoElemNull;
    }



    /**
     * Returns the codForMod property.
     * @return long codForMod.
     */
    public long getCodForMod()
    {
        return this.codForMod;
    }



    /**
     * Sets the codForMod property.
     * @param _codForMod Receives the new value of the property.
     */
    public void setCodForMod( long _codForMod )
    {
        this.codForMod = _codForMod;
        this.codForModModified = true;
        this.codForModNull = false;
    }



    /**
     * Sets the codForMod(Null) property.
     */
    public void setNullCodForMod()
    {
        this.codForMod = 0;
        this.codForModModified = true;
        this.codForModNull = true;
    }



    /**
     * Executes a SUMATORY for the field codForMod. returns a double value.
     * @param  _connection Receives the database connection object.
     * @param  _where Receives the 'WHERE' sentence.
     * @return double the SUMATORY of the field 'codForMod'.
     * @throws SQLException if an error related with database occurs.
     */
    public static double sumCodForMod(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria( _connection, _where, "COD_FOR_MOD" );
    }



    /**
     * Returns if the codForMod property is null or not.
     * @return 'true' if the codForMod is null, 'false' in other case.
     */
    public boolean isNullCodForMod()
    {
        return this.codForModNull;
    }



    /**
     * Returns the teColor property.
     * @return String teColor.
     */
    public String getTeColor()
    {
        if ( this.teColor == null )
        {
            return "";
        }
        else if ( this.teColor.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.teColor;
        }
    }



    /**
     * Sets the teColor property.
     * @param _teColor Receives the new value of the property.
     */
    public void setTeColor( String _teColor )
    {
        this.teColor = _teColor;
        this.teColorModified = true;
        this.teColorNull = (this.teColor == null);
    }



    /**
     * Sets the teColor(Null) property.
     */
    public void setNullTeColor()
    {
        this.teColor = null;
        this.teColorModified = true;
        this.teColorNull = true;
    }



    /**
     * Returns if the teColor property is null or not.
     * @return 'true' if the teColor is null, 'false' in other case.
     */
    public boolean isNullTeColor()
    {
        return this.teColorNull;
    }



    /**
     * Returns the esComparador property.
     * @return String esComparador.
     */
    public String getEsComparador()
    {
        if ( this.esComparador == null )
        {
            return "";
        }
        else if ( this.esComparador.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.esComparador;
        }
    }



    /**
     * Sets the esComparador property.
     * @param _esComparador Receives the new value of the property.
     */
    public void setEsComparador( String _esComparador )
    {
        this.esComparador = _esComparador;
        this.esComparadorModified = true;
        this.esComparadorNull = (this.esComparador == null);
    }



    /**
     * Sets the esComparador(Null) property.
     */
    public void setNullEsComparador()
    {
        this.esComparador = null;
        this.esComparadorModified = true;
        this.esComparadorNull = true;
    }



    /**
     * Returns if the esComparador property is null or not.
     * @return 'true' if the esComparador is null, 'false' in other case.
     */
    public boolean isNullEsComparador()
    {
        return this.esComparadorNull;
    }



    /**
     * Returns the esOperador property.
     * @return String esOperador.
     */
    public String getEsOperador()
    {
        if ( this.esOperador == null )
        {
            return "";
        }
        else if ( this.esOperador.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.esOperador;
        }
    }



    /**
     * Sets the esOperador property.
     * @param _esOperador Receives the new value of the property.
     */
    public void setEsOperador( String _esOperador )
    {
        this.esOperador = _esOperador;
        this.esOperadorModified = true;
        this.esOperadorNull = (this.esOperador == null);
    }



    /**
     * Sets the esOperador(Null) property.
     */
    public void setNullEsOperador()
    {
        this.esOperador = null;
        this.esOperadorModified = true;
        this.esOperadorNull = true;
    }



    /**
     * Returns if the esOperador property is null or not.
     * @return 'true' if the esOperador is null, 'false' in other case.
     */
    public boolean isNullEsOperador()
    {
        return this.esOperadorNull;
    }



    /**
     * Returns the esElemento property.
     * @return String esElemento.
     */
    public String getEsElemento()
    {
        if ( this.esElemento == null )
        {
            return "";
        }
        else if ( this.esElemento.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.esElemento;
        }
    }



    /**
     * Sets the esElemento property.
     * @param _esElemento Receives the new value of the property.
     */
    public void setEsElemento( String _esElemento )
    {
        this.esElemento = _esElemento;
        this.esElementoModified = true;
        this.esElementoNull = (this.esElemento == null);
    }



    /**
     * Sets the esElemento(Null) property.
     */
    public void setNullEsElemento()
    {
        this.esElemento = null;
        this.esElementoModified = true;
        this.esElementoNull = true;
    }



    /**
     * Returns if the esElemento property is null or not.
     * @return 'true' if the esElemento is null, 'false' in other case.
     */
    public boolean isNullEsElemento()
    {
        return this.esElementoNull;
    }



    /**
     * Returns the esDeliminador property.
     * @return String esDeliminador.
     */
    public String getEsDeliminador()
    {
        if ( this.esDeliminador == null )
        {
            return "";
        }
        else if ( this.esDeliminador.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.esDeliminador;
        }
    }



    /**
     * Sets the esDeliminador property.
     * @param _esDeliminador Receives the new value of the property.
     */
    public void setEsDeliminador( String _esDeliminador )
    {
        this.esDeliminador = _esDeliminador;
        this.esDeliminadorModified = true;
        this.esDeliminadorNull = (this.esDeliminador == null);
    }



    /**
     * Sets the esDeliminador(Null) property.
     */
    public void setNullEsDeliminador()
    {
        this.esDeliminador = null;
        this.esDeliminadorModified = true;
        this.esDeliminadorNull = true;
    }



    /**
     * Returns if the esDeliminador property is null or not.
     * @return 'true' if the esDeliminador is null, 'false' in other case.
     */
    public boolean isNullEsDeliminador()
    {
        return this.esDeliminadorNull;
    }



    /**
     * Returns the esNumero property.
     * @return String esNumero.
     */
    public String getEsNumero()
    {
        if ( this.esNumero == null )
        {
            return "";
        }
        else if ( this.esNumero.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.esNumero;
        }
    }



    /**
     * Sets the esNumero property.
     * @param _esNumero Receives the new value of the property.
     */
    public void setEsNumero( String _esNumero )
    {
        this.esNumero = _esNumero;
        this.esNumeroModified = true;
        this.esNumeroNull = (this.esNumero == null);
    }



    /**
     * Sets the esNumero(Null) property.
     */
    public void setNullEsNumero()
    {
        this.esNumero = null;
        this.esNumeroModified = true;
        this.esNumeroNull = true;
    }



    /**
     * Returns if the esNumero property is null or not.
     * @return 'true' if the esNumero is null, 'false' in other case.
     */
    public boolean isNullEsNumero()
    {
        return this.esNumeroNull;
    }



    /**
     * Returns the esFecha property.
     * @return String esFecha.
     */
    public String getEsFecha()
    {
        if ( this.esFecha == null )
        {
            return "";
        }
        else if ( this.esFecha.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.esFecha;
        }
    }



    /**
     * Sets the esFecha property.
     * @param _esFecha Receives the new value of the property.
     */
    public void setEsFecha( String _esFecha )
    {
        this.esFecha = _esFecha;
        this.esFechaModified = true;
        this.esFechaNull = (this.esFecha == null);
    }



    /**
     * Sets the esFecha(Null) property.
     */
    public void setNullEsFecha()
    {
        this.esFecha = null;
        this.esFechaModified = true;
        this.esFechaNull = true;
    }



    /**
     * Returns if the esFecha property is null or not.
     * @return 'true' if the esFecha is null, 'false' in other case.
     */
    public boolean isNullEsFecha()
    {
        return this.esFechaNull;
    }



    /**
     * Returns the esFuncion property.
     * @return String esFuncion.
     */
    public String getEsFuncion()
    {
        if ( this.esFuncion == null )
        {
            return "";
        }
        else if ( this.esFuncion.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.esFuncion;
        }
    }



    /**
     * Sets the esFuncion property.
     * @param _esFuncion Receives the new value of the property.
     */
    public void setEsFuncion( String _esFuncion )
    {
        this.esFuncion = _esFuncion;
        this.esFuncionModified = true;
        this.esFuncionNull = (this.esFuncion == null);
    }



    /**
     * Sets the esFuncion(Null) property.
     */
    public void setNullEsFuncion()
    {
        this.esFuncion = null;
        this.esFuncionModified = true;
        this.esFuncionNull = true;
    }



    /**
     * Returns if the esFuncion property is null or not.
     * @return 'true' if the esFuncion is null, 'false' in other case.
     */
    public boolean isNullEsFuncion()
    {
        return this.esFuncionNull;
    }



    /**
     * Returns the recursivo property.
     * @return String recursivo.
     */
    public String getRecursivo()
    {
        if ( this.recursivo == null )
        {
            return "";
        }
        else if ( this.recursivo.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.recursivo;
        }
    }



    /**
     * Sets the recursivo property.
     * @param _recursivo Receives the new value of the property.
     */
    public void setRecursivo( String _recursivo )
    {
        this.recursivo = _recursivo;
        this.recursivoModified = true;
        this.recursivoNull = (this.recursivo == null);
    }



    /**
     * Sets the recursivo(Null) property.
     */
    public void setNullRecursivo()
    {
        this.recursivo = null;
        this.recursivoModified = true;
        this.recursivoNull = true;
    }



    /**
     * Returns if the recursivo property is null or not.
     * @return 'true' if the recursivo is null, 'false' in other case.
     */
    public boolean isNullRecursivo()
    {
        return this.recursivoNull;
    }



    /**
     * Returns the recursivoFunc property.
     * @return String recursivoFunc.
     */
    public String getRecursivoFunc()
    {
        if ( this.recursivoFunc == null )
        {
            return "";
        }
        else if ( this.recursivoFunc.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.recursivoFunc;
        }
    }



    /**
     * Sets the recursivoFunc property.
     * @param _recursivoFunc Receives the new value of the property.
     */
    public void setRecursivoFunc( String _recursivoFunc )
    {
        this.recursivoFunc = _recursivoFunc;
        this.recursivoFuncModified = true;
        this.recursivoFuncNull = (this.recursivoFunc == null);
    }



    /**
     * Sets the recursivoFunc(Null) property.
     */
    public void setNullRecursivoFunc()
    {
        this.recursivoFunc = null;
        this.recursivoFuncModified = true;
        this.recursivoFuncNull = true;
    }



    /**
     * Returns if the recursivoFunc property is null or not.
     * @return 'true' if the recursivoFunc is null, 'false' in other case.
     */
    public boolean isNullRecursivoFunc()
    {
        return this.recursivoFuncNull;
    }



    /**
     * Returns the esExterno property.
     * @return String esExterno.
     */
    public String getEsExterno()
    {
        if ( this.esExterno == null )
        {
            return "";
        }
        else if ( this.esExterno.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.esExterno;
        }
    }



    /**
     * Sets the esExterno property.
     * @param _esExterno Receives the new value of the property.
     */
    public void setEsExterno( String _esExterno )
    {
        this.esExterno = _esExterno;
        this.esExternoModified = true;
        this.esExternoNull = (this.esExterno == null);
    }



    /**
     * Sets the esExterno(Null) property.
     */
    public void setNullEsExterno()
    {
        this.esExterno = null;
        this.esExternoModified = true;
        this.esExternoNull = true;
    }



    /**
     * Returns if the esExterno property is null or not.
     * @return 'true' if the esExterno is null, 'false' in other case.
     */
    public boolean isNullEsExterno()
    {
        return this.esExternoNull;
    }



    /**
     * Returns the extPanel property.
     * @return String extPanel.
     */
    public String getExtPanel()
    {
        if ( this.extPanel == null )
        {
            return "";
        }
        else if ( this.extPanel.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.extPanel;
        }
    }



    /**
     * Sets the extPanel property.
     * @param _extPanel Receives the new value of the property.
     */
    public void setExtPanel( String _extPanel )
    {
        this.extPanel = _extPanel;
        this.extPanelModified = true;
        this.extPanelNull = (this.extPanel == null);
    }



    /**
     * Sets the extPanel(Null) property.
     */
    public void setNullExtPanel()
    {
        this.extPanel = null;
        this.extPanelModified = true;
        this.extPanelNull = true;
    }



    /**
     * Returns if the extPanel property is null or not.
     * @return 'true' if the extPanel is null, 'false' in other case.
     */
    public boolean isNullExtPanel()
    {
        return this.extPanelNull;
    }



    /**
     * Returns the extVista property.
     * @return String extVista.
     */
    public String getExtVista()
    {
        if ( this.extVista == null )
        {
            return "";
        }
        else if ( this.extVista.equals( "null" ) )
        {
            return "";
        }
        else
        {
            return this.extVista;
        }
    }



    /**
     * Sets the extVista property.
     * @param _extVista Receives the new value of the property.
     */
    public void setExtVista( String _extVista )
    {
        this.extVista = _extVista;
        this.extVistaModified = true;
        this.extVistaNull = (this.extVista == null);
    }



    /**
     * Sets the extVista(Null) property.
     */
    public void setNullExtVista()
    {
        this.extVista = null;
        this.extVistaModified = true;
        this.extVistaNull = true;
    }



    /**
     * Returns if the extVista property is null or not.
     * @return 'true' if the extVista is null, 'false' in other case.
     */
    public boolean isNullExtVista()
    {
        return this.extVistaNull;
    }



    /**
     * Creates and return a copy of the current CenbdtForTipoElem object.
     * @return CenbdtForTipoElem a copy of the CenbdtForTipoElem Object.
     */
    public CenbdtForTipoElem copy()
    {
        CenbdtForTipoElem newObj = new CenbdtForTipoElem();
        if ( this.codTipoElemNull )
        {
            newObj.setNullCodTipoElem();
        }
        else
        {
            newObj.setCodTipoElem( this.getCodTipoElem() );
        }
        if ( this.fecHorActNull )
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            newObj.setFecHorAct( this.getFecHorAct() );
        }
        if ( this.codUsuarioActNull )
        {
            newObj.setNullCodUsuarioAct();
        }
        else
        {
            newObj.setCodUsuarioAct( this.getCodUsuarioAct() );
        }
        if ( this.optimistLockNull )
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock( this.getOptimistLock() );
        }
        if ( this.desTipoElemNull )
        {
            newObj.setNullDesTipoElem();
        }
        else
        {
            newObj.setDesTipoElem( this.getDesTipoElem() );
        }
        if ( this.codForModNull )
        {
            newObj.setNullCodForMod();
        }
        else
        {
            newObj.setCodForMod( this.getCodForMod() );
        }
        if ( this.teColorNull )
        {
            newObj.setNullTeColor();
        }
        else
        {
            newObj.setTeColor( this.getTeColor() );
        }
        if ( this.esComparadorNull )
        {
            newObj.setNullEsComparador();
        }
        else
        {
            newObj.setEsComparador( this.getEsComparador() );
        }
        if ( this.esOperadorNull )
        {
            newObj.setNullEsOperador();
        }
        else
        {
            newObj.setEsOperador( this.getEsOperador() );
        }
        if ( this.esElementoNull )
        {
            newObj.setNullEsElemento();
        }
        else
        {
            newObj.setEsElemento( this.getEsElemento() );
        }
        if ( this.esDeliminadorNull )
        {
            newObj.setNullEsDeliminador();
        }
        else
        {
            newObj.setEsDeliminador( this.getEsDeliminador() );
        }
        if ( this.esNumeroNull )
        {
            newObj.setNullEsNumero();
        }
        else
        {
            newObj.setEsNumero( this.getEsNumero() );
        }
        if ( this.esFechaNull )
        {
            newObj.setNullEsFecha();
        }
        else
        {
            newObj.setEsFecha( this.getEsFecha() );
        }
        if ( this.esFuncionNull )
        {
            newObj.setNullEsFuncion();
        }
        else
        {
            newObj.setEsFuncion( this.getEsFuncion() );
        }
        if ( this.recursivoNull )
        {
            newObj.setNullRecursivo();
        }
        else
        {
            newObj.setRecursivo( this.getRecursivo() );
        }
        if ( this.recursivoFuncNull )
        {
            newObj.setNullRecursivoFunc();
        }
        else
        {
            newObj.setRecursivoFunc( this.getRecursivoFunc() );
        }
        if ( this.esExternoNull )
        {
            newObj.setNullEsExterno();
        }
        else
        {
            newObj.setEsExterno( this.getEsExterno() );
        }
        if ( this.extPanelNull )
        {
            newObj.setNullExtPanel();
        }
        else
        {
            newObj.setExtPanel( this.getExtPanel() );
        }
        if ( this.extVistaNull )
        {
            newObj.setNullExtVista();
        }
        else
        {
            newObj.setExtVista( this.getExtVista() );
        }

        return newObj;
    }



    /**
     * Resets all modified flags to 'false'.
     */
    protected void resetModifiedFlags()
    {
        this.codTipoElemModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.desTipoElemModified = false;
        this.codForModModified = false;
        this.teColorModified = false;
        this.esComparadorModified = false;
        this.esOperadorModified = false;
        this.esElementoModified = false;
        this.esDeliminadorModified = false;
        this.esNumeroModified = false;
        this.esFechaModified = false;
        this.esFuncionModified = false;
        this.recursivoModified = false;
        this.recursivoFuncModified = false;
        this.esExternoModified = false;
        this.extPanelModified = false;
        this.extVistaModified = false;
    }



    /**
     * Sets all modified flags to 'true'.
     */
    protected void setModifiedFlags()
    {
        this.codTipoElemModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.desTipoElemModified = true;
        this.codForModModified = true;
        this.teColorModified = true;
        this.esComparadorModified = true;
        this.esOperadorModified = true;
        this.esElementoModified = true;
        this.esDeliminadorModified = true;
        this.esNumeroModified = true;
        this.esFechaModified = true;
        this.esFuncionModified = true;
        this.recursivoModified = true;
        this.recursivoFuncModified = true;
        this.esExternoModified = true;
        this.extPanelModified = true;
        this.extVistaModified = true;
    }



    /**
     * Persists the current CenbdtForTipoElem object in the database.
     * @param _connection Receives the database connection object.
     * @return boolean True if the Object is insert properly.
     * @throws SQLException if an error related with database occurs.
     */
    public boolean insert(Connection _connection)
            throws SQLException
    {
        StringBuffer strColumns = new StringBuffer( 268 );
        StringBuffer strValues = new StringBuffer( 57 );
        char cFirstTime = ' ';

        if ( this.codTipoElemModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "COD_TIPO_ELEM" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.fecHorActModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "FEC_HOR_ACT" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.codUsuarioActModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "COD_USUARIO_ACT" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.desTipoElemModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "DES_TIPO_ELEM" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.codForModModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "COD_FOR_MOD" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.teColorModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "TE_COLOR" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.esComparadorModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ES_COMPARADOR" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.esOperadorModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ES_OPERADOR" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.esElementoModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ES_ELEMENTO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.esDeliminadorModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ES_DELIMINADOR" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.esNumeroModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ES_NUMERO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.esFechaModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ES_FECHA" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.esFuncionModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ES_FUNCION" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.recursivoModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "RECURSIVO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.recursivoFuncModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "RECURSIVO_FUNC" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.esExternoModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ES_EXTERNO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.extPanelModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "EXT_PANEL" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.extVistaModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "EXT_VISTA" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }

        strColumns.append( cFirstTime );
        strColumns.append( '\"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append( '\"' );
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer( 44 + strColumns.length()
                + strValues.length() );
        strSentence.append( "INSERT INTO CENBDT_FOR_TIPO_ELEM(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( strSentence.toString() );
            if ( this.codTipoElemModified )
            {
                if ( this.codTipoElemNull )
                {
                    ps.setNull( iIndex, Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, this.codTipoElem );
                }
                iIndex++;
            }
            if ( this.fecHorActModified )
            {
                if ( this.fecHorActNull )
                {
                    ps.setNull( iIndex, Types.DATE );
                }
                else
                {
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( this.fecHorAct.getTime() ) );
                }
                iIndex++;
            }
            if ( this.codUsuarioActModified )
            {
                if ( this.codUsuarioActNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.codUsuarioAct );
                }
                iIndex++;
            }
            if ( this.desTipoElemModified )
            {
                if ( this.desTipoElemNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.desTipoElem );
                }
                iIndex++;
            }
            if ( this.codForModModified )
            {
                if ( this.codForModNull )
                {
                    ps.setNull( iIndex, Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, this.codForMod );
                }
                iIndex++;
            }
            if ( this.teColorModified )
            {
                if ( this.teColorNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.teColor );
                }
                iIndex++;
            }
            if ( this.esComparadorModified )
            {
                if ( this.esComparadorNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.esComparador );
                }
                iIndex++;
            }
            if ( this.esOperadorModified )
            {
                if ( this.esOperadorNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.esOperador );
                }
                iIndex++;
            }
            if ( this.esElementoModified )
            {
                if ( this.esElementoNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.esElemento );
                }
                iIndex++;
            }
            if ( this.esDeliminadorModified )
            {
                if ( this.esDeliminadorNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.esDeliminador );
                }
                iIndex++;
            }
            if ( this.esNumeroModified )
            {
                if ( this.esNumeroNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.esNumero );
                }
                iIndex++;
            }
            if ( this.esFechaModified )
            {
                if ( this.esFechaNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.esFecha );
                }
                iIndex++;
            }
            if ( this.esFuncionModified )
            {
                if ( this.esFuncionNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.esFuncion );
                }
                iIndex++;
            }
            if ( this.recursivoModified )
            {
                if ( this.recursivoNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.recursivo );
                }
                iIndex++;
            }
            if ( this.recursivoFuncModified )
            {
                if ( this.recursivoFuncNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.recursivoFunc );
                }
                iIndex++;
            }
            if ( this.esExternoModified )
            {
                if ( this.esExternoNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.esExterno );
                }
                iIndex++;
            }
            if ( this.extPanelModified )
            {
                if ( this.extPanelNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.extPanel );
                }
                iIndex++;
            }
            if ( this.extVistaModified )
            {
                if ( this.extVistaNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, this.extVista );
                }
                iIndex++;
            }

            ps.setLong( iIndex, 1 );
            this.setOptimistLock( 1 );
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }



    /**
     * Persists the current CenbdtForTipoElem object in the database.
     * @param _connection Receives the database connection object.
     * @return boolean True if the Object is insert properly.
     * @throws SQLException if an error related with database occurs.
     */
    public boolean insertAll(Connection _connection)
            throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_INSERT_ALL );
            if ( this.codTipoElemNull )
            {
                ps.setNull( iIndex, Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, this.codTipoElem );
            }
            iIndex++;
            if ( this.fecHorActNull )
            {
                ps.setNull( iIndex, Types.DATE );
            }
            else
            {
                ps.setTimestamp( iIndex, new java.sql.Timestamp( this.fecHorAct.getTime() ) );
            }
            iIndex++;
            if ( this.codUsuarioActNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.codUsuarioAct );
            }
            iIndex++;
            if ( this.desTipoElemNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.desTipoElem );
            }
            iIndex++;
            if ( this.codForModNull )
            {
                ps.setNull( iIndex, Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, this.codForMod );
            }
            iIndex++;
            if ( this.teColorNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.teColor );
            }
            iIndex++;
            if ( this.esComparadorNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.esComparador );
            }
            iIndex++;
            if ( this.esOperadorNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.esOperador );
            }
            iIndex++;
            if ( this.esElementoNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.esElemento );
            }
            iIndex++;
            if ( this.esDeliminadorNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.esDeliminador );
            }
            iIndex++;
            if ( this.esNumeroNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.esNumero );
            }
            iIndex++;
            if ( this.esFechaNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.esFecha );
            }
            iIndex++;
            if ( this.esFuncionNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.esFuncion );
            }
            iIndex++;
            if ( this.recursivoNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.recursivo );
            }
            iIndex++;
            if ( this.recursivoFuncNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.recursivoFunc );
            }
            iIndex++;
            if ( this.esExternoNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.esExterno );
            }
            iIndex++;
            if ( this.extPanelNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.extPanel );
            }
            iIndex++;
            if ( this.extVistaNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, this.extVista );
            }
            iIndex++;

            ps.setLong( iIndex, 1 );
            this.setOptimistLock( 1 );
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }



    /**
     * Updates the current CenbdtForTipoElem object in the database.
     * @param _connection Receives the database connection object.
     * @return boolean True if the Object is updated properly.
     * @throws SQLException if an error related with database occurs.
     * @throws GcgcCorruptedRegisterException if the register was updated by
     * other user since the data was load.
     */
    public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer( 306 );
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if ( this.codTipoElemModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "COD_TIPO_ELEM" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.fecHorActModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "FEC_HOR_ACT" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.codUsuarioActModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "COD_USUARIO_ACT" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.desTipoElemModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "DES_TIPO_ELEM" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.codForModModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "COD_FOR_MOD" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.teColorModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "TE_COLOR" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.esComparadorModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ES_COMPARADOR" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.esOperadorModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ES_OPERADOR" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.esElementoModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ES_ELEMENTO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.esDeliminadorModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ES_DELIMINADOR" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.esNumeroModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ES_NUMERO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.esFechaModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ES_FECHA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.esFuncionModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ES_FUNCION" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.recursivoModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "RECURSIVO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.recursivoFuncModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "RECURSIVO_FUNC" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.esExternoModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ES_EXTERNO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.extPanelModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "EXT_PANEL" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.extVistaModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "EXT_VISTA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );

        if ( hasColumnToUpdate )
        {

            StringBuffer strSentence = new StringBuffer( 74 + strSet.length() );
            strSentence.append( "UPDATE CENBDT_FOR_TIPO_ELEM SET " );
            strSentence.append( strSet );
            strSentence.append(
                    " WHERE COD_TIPO_ELEM=? AND OPTIMIST_LOCK=?" );
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(
                        strSentence.toString() );
                if ( this.codTipoElemModified )
                {
                    if ( this.codTipoElemNull )
                    {
                        psUpdate.setNull( iIndex, Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, this.codTipoElem );
                    }
                    iIndex++;
                }
                if ( this.fecHorActModified )
                {
                    if ( this.fecHorActNull )
                    {
                        psUpdate.setNull( iIndex, Types.DATE );
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( this.fecHorAct.getTime() ) );
                    }
                    iIndex++;
                }
                if ( this.codUsuarioActModified )
                {
                    if ( this.codUsuarioActNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.codUsuarioAct );
                    }
                    iIndex++;
                }
                if ( this.desTipoElemModified )
                {
                    if ( this.desTipoElemNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.desTipoElem );
                    }
                    iIndex++;
                }
                if ( this.codForModModified )
                {
                    if ( this.codForModNull )
                    {
                        psUpdate.setNull( iIndex, Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, this.codForMod );
                    }
                    iIndex++;
                }
                if ( this.teColorModified )
                {
                    if ( this.teColorNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.teColor );
                    }
                    iIndex++;
                }
                if ( this.esComparadorModified )
                {
                    if ( this.esComparadorNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.esComparador );
                    }
                    iIndex++;
                }
                if ( this.esOperadorModified )
                {
                    if ( this.esOperadorNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.esOperador );
                    }
                    iIndex++;
                }
                if ( this.esElementoModified )
                {
                    if ( this.esElementoNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.esElemento );
                    }
                    iIndex++;
                }
                if ( this.esDeliminadorModified )
                {
                    if ( this.esDeliminadorNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.esDeliminador );
                    }
                    iIndex++;
                }
                if ( this.esNumeroModified )
                {
                    if ( this.esNumeroNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.esNumero );
                    }
                    iIndex++;
                }
                if ( this.esFechaModified )
                {
                    if ( this.esFechaNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.esFecha );
                    }
                    iIndex++;
                }
                if ( this.esFuncionModified )
                {
                    if ( this.esFuncionNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.esFuncion );
                    }
                    iIndex++;
                }
                if ( this.recursivoModified )
                {
                    if ( this.recursivoNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.recursivo );
                    }
                    iIndex++;
                }
                if ( this.recursivoFuncModified )
                {
                    if ( this.recursivoFuncNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.recursivoFunc );
                    }
                    iIndex++;
                }
                if ( this.esExternoModified )
                {
                    if ( this.esExternoNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.esExterno );
                    }
                    iIndex++;
                }
                if ( this.extPanelModified )
                {
                    if ( this.extPanelNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.extPanel );
                    }
                    iIndex++;
                }
                if ( this.extVistaModified )
                {
                    if ( this.extVistaNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, this.extVista );
                    }
                    iIndex++;
                }

                if ( this.optimistLock < 99 )
                {
                    lNextOptimistLock = this.optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong( iIndex, lNextOptimistLock );
                iIndex++;

                psUpdate.setLong( iIndex, this.codTipoElem );
                iIndex++;
                psUpdate.setLong( iIndex, this.optimistLock );
                if ( psUpdate.executeUpdate() == 0 )
                {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENBDT_FOR_TIPO_ELEM" );
                }
            }
            finally
            {
                if ( psUpdate != null )
                {
                    psUpdate.close();
                }
            }
            this.setOptimistLock( lNextOptimistLock );
            this.resetModifiedFlags();
        }
        return true;
    }



    /**
     * Deletes the current CenbdtForTipoElem object in the database.
     * @param _connection Receives the database connection object.
     * @return boolean True if the Object is deleted properly.
     * @throws SQLException if an error related with database occurs.
     * @throws GcgcCorruptedRegisterException if the register was updated by
     * other user since the data was load.
     */
    public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong( iIndex, this.codTipoElem );
            iIndex++;
            ps.setLong( iIndex, this.optimistLock );
            if ( ps.executeUpdate() == 0 )
            {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_FOR_TIPO_ELEM" );
            }
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }
        this.setModifiedFlags();
        return true;
    }



    /**
     * Reads an object from the database.
     * @param _connection Receives the database connection object.
     * @param _codTipoElem Receives the codTipoElem of the new object to be
     * created with data from the database.
     * @return CenbdtForTipoElem the object with data from the database.
     * @throws SQLException if an error related with database occurs.
     */
    public static CenbdtForTipoElem read(Connection _connection,
            long _codTipoElem)
            throws SQLException
    {

        CenbdtForTipoElem refCenbdtForTipoElem = new CenbdtForTipoElem();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong( iIndex, _codTipoElem );
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if ( rs.next() )
        {
            refCenbdtForTipoElem.loadResultSet( rs );
        }
        else
        {
            refCenbdtForTipoElem = null;
        }
        ps.close();
        return refCenbdtForTipoElem;
    }



    /**
     * Loads an object from a result set.
     * @param _rs Receives the result set.
     * @throws SQLException if an error related with database occurs.
     */
    public void loadResultSet(ResultSet _rs)
            throws SQLException
    {
        this.codTipoElem = _rs.getLong( "COD_TIPO_ELEM" );
        this.codTipoElemNull = _rs.wasNull();

        if ( _rs.getTimestamp( "FEC_HOR_ACT" ) != null )
        {
            this.fecHorAct = new Date( _rs.getTimestamp(
                    "FEC_HOR_ACT" ).getTime() );
        }
        else
        {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString( "COD_USUARIO_ACT" );
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        this.optimistLockNull = _rs.wasNull();
        this.desTipoElem = _rs.getString( "DES_TIPO_ELEM" );
        this.desTipoElemNull = _rs.wasNull();
        this.codForMod = _rs.getLong( "COD_FOR_MOD" );
        this.codForModNull = _rs.wasNull();
        this.teColor = _rs.getString( "TE_COLOR" );
        this.teColorNull = _rs.wasNull();
        this.esComparador = _rs.getString( "ES_COMPARADOR" );
        this.esComparadorNull = _rs.wasNull();
        this.esOperador = _rs.getString( "ES_OPERADOR" );
        this.esOperadorNull = _rs.wasNull();
        this.esElemento = _rs.getString( "ES_ELEMENTO" );
        this.esElementoNull = _rs.wasNull();
        this.esDeliminador = _rs.getString( "ES_DELIMINADOR" );
        this.esDeliminadorNull = _rs.wasNull();
        this.esNumero = _rs.getString( "ES_NUMERO" );
        this.esNumeroNull = _rs.wasNull();
        this.esFecha = _rs.getString( "ES_FECHA" );
        this.esFechaNull = _rs.wasNull();
        this.esFuncion = _rs.getString( "ES_FUNCION" );
        this.esFuncionNull = _rs.wasNull();
        this.recursivo = _rs.getString( "RECURSIVO" );
        this.recursivoNull = _rs.wasNull();
        this.recursivoFunc = _rs.getString( "RECURSIVO_FUNC" );
        this.recursivoFuncNull = _rs.wasNull();
        this.esExterno = _rs.getString( "ES_EXTERNO" );
        this.esExternoNull = _rs.wasNull();
        this.extPanel = _rs.getString( "EXT_PANEL" );
        this.extPanelNull = _rs.wasNull();
        this.extVista = _rs.getString( "EXT_VISTA" );
        this.extVistaNull = _rs.wasNull();

        this.resetModifiedFlags();
    }



    /**
     * Gets all objects from the database.
     * @param _connection Receives the database connection object.
     * @param _where Receives the 'WHERE' sentence.
     * @param _sort Receives the sort criteria.
     * @return Vector a collection of CenbdtForTipoElem objects from the
     * database.
     * @throws SQLException if an error related with database occurs.
     */
    public static Vector search(Connection _connection, String _where,
            String _sort)
            throws SQLException
    {
        String query =
                "SELECT * FROM CENBDT_FOR_TIPO_ELEM ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        if ( _sort != null && _sort.trim().length() > 0 )
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Vector<CenbdtForTipoElem> myCenbdtForTipoElemes =
                new Vector<CenbdtForTipoElem>();
        while ( ls_rs.next() )
        {
            CenbdtForTipoElem myCenbdtForTipoElem = new CenbdtForTipoElem();
            myCenbdtForTipoElem.loadResultSet( ls_rs );
            myCenbdtForTipoElemes.addElement( myCenbdtForTipoElem );
        }
        ls_rs.close();
        myStatement.close();

        return myCenbdtForTipoElemes;
    }



    /**
     * Gets an sql iterator with all the objects belonging to this class.
     * @param _connection Receives the database connection object.
     * @param _where Receives the 'WHERE' sentence.
     * @param _sort Receives the sort criteria.
     * @return SQLIterator the iterator that iterates all the CenbdtForTipoElem
     * objects. Call method "next()" of "SQLIterator" to obtain each of the
     * objects.
     * @throws SQLException if an error related with database occurs.
     */
    public static ISQLIterator searchIterator(Connection _connection,
            String _where,
            String _sort)
            throws SQLException
    {
        String query =
                "SELECT * FROM CENBDT_FOR_TIPO_ELEM ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        if ( _sort != null && _sort.trim().length() > 0 )
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ISQLIterator itCenbdtForTipoElemes =
                new SQLIterator( ls_rs );
        return itCenbdtForTipoElemes;
    }



    /**
     * Executes a COUNT(*) query and returns the number of elemts in the table.
     * @param _connection Receives the database connection object.
     * @param _where Receives the 'WHERE' sentence.
     * @return long the count
     * @throws SQLException if an error related with database occurs.
     */
    public static long countByCriteria(Connection _connection,
            String _where)
            throws SQLException
    {
        String query =
                "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR_TIPO_ELEM ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }



    /**
     * Executes a sumatory query in the current table.
     * @param _connection Receives the database connection object.
     * @param _where Receives the 'WHERE' sentence.
     * @param _columnName Receives the column name to make the sumatory.
     * @return double the sumatory
     * @throws SQLException if an error related with database occurs.
     */
    private static double sumByCriteria(Connection _connection,
            String _where,
            String _columnName)
            throws SQLException
    {
        String query = "SELECT SUM(" + _columnName
                + ") AS SUMATORY FROM CENBDT_FOR_TIPO_ELEM ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }



    /**
     * Executes a function query in the current table.
     * @param _connection Receives the database connection object.
     * @param _where Receives the 'WHERE' sentence.
     * @param _columnName Receives the column name to make the function.
     * @param _function Receives the SQL function to be executed
     * @return Object the calculation
     * @throws SQLException if an error related with database occurs.
     */
    private static Object functionByCriteria(Connection _connection,
            String _where,
            String _columnName,
            String _function)
            throws SQLException
    {
        String query = "SELECT " + _function + "("
                + _columnName + ") AS CALCULATION FROM CENBDT_FOR_TIPO_ELEM ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Object obj_result = null;
        if ( ls_rs.next() )
        {
            obj_result = ls_rs.getObject( "CALCULATION" );
            if ( obj_result instanceof BigDecimal )
            {
                obj_result = new Double( ((BigDecimal) obj_result)
                        .doubleValue() );
            }
            else if ( obj_result instanceof Timestamp )
            {
                obj_result = new Date( ((Timestamp) obj_result)
                        .getTime() );
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }



    /**
     * Executes a maximum query in the current table.
     * @param _connection Receives the database connection object.
     * @param _where Receives the 'WHERE' sentence.
     * @param _columnName Receives the column name to make the function.
     * @return Object the maximum
     * @throws SQLException if an error related with database occurs.
     */
    public static Object maxByCriteria(Connection _connection,
            String _where,
            String _columnName)
            throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }



    /**
     * Executes a minimum query in the current table.
     * @param _connection Receives the database connection object.
     * @param _where Receives the 'WHERE' sentence.
     * @param _columnName Receives the column name to make the function.
     * @return Object the minimum
     * @throws SQLException if an error related with database occurs.
     */
    public static Object minByCriteria(Connection _connection,
            String _where,
            String _columnName)
            throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }



    /**
     * Gets a new id for codTipoElem from the database.
     * @param _connection Receives the database connection object.
     * @throws SQLException if an error related with database occurs.
     */
    public void newId(Connection _connection)
            throws SQLException
    {
        setCodTipoElem( SequenceGeneratorManager.getInstance()
                .getDefaultGenerator().getSequence(
                "CENBDT_SEQ_FOR_TIPO_ELEM",
                this.getClass().getName(),
                _connection ) );
    }



    /**
     * Gets a new id from the database and links it to the current object.
     * @throws SQLException if an error related with database occurs.
     */
    public void newId()
            throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try
        {
            conn = refPool.getConnection();
            this.newId( conn );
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
     * Inner class cointains SQLIterator code.
     */
    protected static class SQLIterator
            implements ISQLIterator
    {
        /** Result set for the query. */
        ResultSet rs;

        /** Have next? */
        boolean ne;



        /**
         * Constructor for SQLIterator.
         */
        public SQLIterator(ResultSet _rs)
                throws SQLException
        {
            this.rs = _rs;
            this.ne = rs.next();
        }



        /**
         * Verifies if have more elements.
         * @return boolean if have more elements.
         */
        public boolean hasNext()
                throws SQLException
        {
            return ne;
        }



        /**
         * Returns the next object, if exists.
         * @return CenbdtForTipoElem next element.
         */
        public Object next()
                throws SQLException
        {
            if ( hasNext() )
            {
                CenbdtForTipoElem myCenbdtForTipoElem = new CenbdtForTipoElem();
                myCenbdtForTipoElem.loadResultSet( rs );
                ne = rs.next();
                return myCenbdtForTipoElem;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }



        /**
         * Closes the iterator.
         */
        public void close()
                throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

}
