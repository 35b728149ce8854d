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
* Objects of the <code>CenbdtInterfaseHttp</code> class are POJOs responsible for
* persisting the CENBDT_INTERFASE_HTTP table and for encapsulating the CENBDT_INTERFASE_HTTP table data.  It includes the ability to perform create, 
* read, update and delete transactions on the CENBDT_INTERFASE_HTTP table database table.
*
**/

public class CenbdtInterfaseHttp
{


  /**
  * SQL statement String to insert a CENBDT_INTERFASE_HTTP record with all columns
  **/
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INTERFASE_HTTP(ID_INTERFASE,FEC_HOR_ACT,COD_USUARIO_ACT,HTTP_URL,METODO_REQUEST,ATRIBUTOS_REQUEST,VALORES_ATRIBUTOS,CAMPOS_IDA,CLASE_DATOS_IDA,CAMPOS_VUELTA,CLASE_DATOS_VUELTA,ATRIBUTO_URL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
  * SQL statement String to delete a CENBDT_INTERFASE_HTTP record
  **/
  private static final String SQL_DELETE = "DELETE FROM CENBDT_INTERFASE_HTTP WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?";

  /**
  * SQL statement String to read a CENBDT_INTERFASE_HTTP record
  **/
  private static final String SQL_READ = "SELECT * FROM CENBDT_INTERFASE_HTTP WHERE ID_INTERFASE=?";

  private long    idInterfase;
  private boolean idInterfaseNull     = true;
  private boolean idInterfaseModified = false;

  private Date    fecHorAct;
  private boolean fecHorActNull     = true;
  private boolean fecHorActModified = false;

  private String  codUsuarioAct;
  private boolean codUsuarioActNull     = true;
  private boolean codUsuarioActModified = false;

  private long    optimistLock;
  private boolean optimistLockNull     = true;
  private boolean optimistLockModified = false;

  private String  httpUrl;
  private boolean httpUrlNull     = true;
  private boolean httpUrlModified = false;

  private String  metodoRequest;
  private boolean metodoRequestNull     = true;
  private boolean metodoRequestModified = false;

  private long    atributosRequest;
  private boolean atributosRequestNull     = true;
  private boolean atributosRequestModified = false;

  private long    valoresAtributos;
  private boolean valoresAtributosNull     = true;
  private boolean valoresAtributosModified = false;

  private long    camposIda;
  private boolean camposIdaNull     = true;
  private boolean camposIdaModified = false;

  private long    claseDatosIda;
  private boolean claseDatosIdaNull     = true;
  private boolean claseDatosIdaModified = false;

  private long    camposVuelta;
  private boolean camposVueltaNull     = true;
  private boolean camposVueltaModified = false;

  private long    claseDatosVuelta;
  private boolean claseDatosVueltaNull     = true;
  private boolean claseDatosVueltaModified = false;

  private boolean atributoUrl;
  private boolean atributoUrlNull     = true;
  private boolean atributoUrlModified = false;


  /**
  * Returns the value of idInterfase
  *
  * @return public long 
  **/
  public long getIdInterfase()
  {
    return idInterfase;  
  }

  /**
  * Set the value of idInterfase
  *
  * @param _idInterfase long
  **/
  public void setIdInterfase( long _idInterfase )
  {
    idInterfase    = _idInterfase;
    idInterfaseModified = true;
    idInterfaseNull     = false;
  }

  /**
  * Set as null the value of idInterfase
  *
  **/
  public void setNullIdInterfase()
  {
    idInterfase         = 0;
    idInterfaseModified = true;
    idInterfaseNull     = true;
  }

  /**
  * Returns the sum of idInterfase over the records matching the filter
  *
  * @param _connection connection to database
  * @param _where String with the conditions to select
  * @return double
  * @exception SQLException
  **/
  public static double sumIdInterfase ( Connection _connection, String _where )
  throws SQLException
  {
    return sumByCriteria( _connection, _where, "ID_INTERFASE" );
  }

  /**
  * Returns true if the value of idInterfase is null
  *
  **/
  public boolean isNullIdInterfase()
  {
    return idInterfaseNull;
  }

  /**
  * Returns the value of fecHorAct
  *
  * @return public Date 
  **/
  public Date getFecHorAct()
  {
    return fecHorAct;  
  }

  /**
  * Set the value of fecHorAct
  *
  * @param _fecHorAct Date
  **/
  public void setFecHorAct( Date _fecHorAct )
  {
    fecHorAct    = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull     = ( fecHorAct == null );
  }

  /**
  * Set the value of fecHorAct. The date format preserves time
  *
  * @param _fecHorAct Date
  **/
  public void setFecHorActExtended( Date _fecHorAct )
  {
    fecHorAct    = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull     = ( fecHorAct == null );
  }

  /**
  * Set as null the value of fecHorAct
  *
  **/
  public void setNullFecHorAct()
  {
    fecHorAct         = null;
    fecHorActModified = true;
    fecHorActNull     = true;
  }

  /**
  * Returns true if the value of fecHorAct is null
  *
  **/
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  /**
  * Returns the value of codUsuarioAct
  *
  * @return public String 
  **/
  public String getCodUsuarioAct()
  {
    if( codUsuarioAct == null )
    {
      return "";
    }
    if( codUsuarioAct.equals("null") )
    {
      return "";
    }
    return codUsuarioAct;  
  }

  /**
  * Set the value of codUsuarioAct
  *
  * @param _codUsuarioAct String
  **/
  public void setCodUsuarioAct( String _codUsuarioAct )
  {
    codUsuarioAct    = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull     = ( codUsuarioAct == null );
  }

  /**
  * Set as null the value of codUsuarioAct
  *
  **/
  public void setNullCodUsuarioAct()
  {
    codUsuarioAct         = null;
    codUsuarioActModified = true;
    codUsuarioActNull     = true;
  }

  /**
  * Returns true if the value of codUsuarioAct is null
  *
  **/
  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }

  /**
  * Returns the value of optimistLock
  *
  * @return public long 
  **/
  public long getOptimistLock()
  {
    return optimistLock;  
  }

  /**
  * Set the value of optimistLock
  *
  * @param _optimistLock long
  **/
  public void setOptimistLock( long _optimistLock )
  {
    optimistLock    = _optimistLock;
    optimistLockModified = true;
    optimistLockNull     = false;
  }

  /**
  * Set as null the value of optimistLock
  *
  **/
  public void setNullOptimistLock()
  {
    optimistLock         = 0;
    optimistLockModified = true;
    optimistLockNull     = true;
  }

  /**
  * Returns the sum of optimistLock over the records matching the filter
  *
  * @param _connection connection to database
  * @param _where String with the conditions to select
  * @return double
  * @exception SQLException
  **/
  public static double sumOptimistLock ( Connection _connection, String _where )
  throws SQLException
  {
    return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
  }

  /**
  * Returns true if the value of optimistLock is null
  *
  **/
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
  * Returns the value of httpUrl
  *
  * @return public String 
  **/
  public String getHttpUrl()
  {
    if( httpUrl == null )
    {
      return "";
    }
    if( httpUrl.equals("null") )
    {
      return "";
    }
    return httpUrl;  
  }

  /**
  * Set the value of httpUrl
  *
  * @param _httpUrl String
  **/
  public void setHttpUrl( String _httpUrl )
  {
    httpUrl    = _httpUrl;
    httpUrlModified = true;
    httpUrlNull     = ( httpUrl == null );
  }

  /**
  * Set as null the value of httpUrl
  *
  **/
  public void setNullHttpUrl()
  {
    httpUrl         = null;
    httpUrlModified = true;
    httpUrlNull     = true;
  }

  /**
  * Returns true if the value of httpUrl is null
  *
  **/
  public boolean isNullHttpUrl()
  {
    return httpUrlNull;
  }

  /**
  * Returns the value of metodoRequest
  *
  * @return public String 
  **/
  public String getMetodoRequest()
  {
    if( metodoRequest == null )
    {
      return "";
    }
    if( metodoRequest.equals("null") )
    {
      return "";
    }
    return metodoRequest;  
  }

  /**
  * Set the value of metodoRequest
  *
  * @param _metodoRequest String
  **/
  public void setMetodoRequest( String _metodoRequest )
  {
    metodoRequest    = _metodoRequest;
    metodoRequestModified = true;
    metodoRequestNull     = ( metodoRequest == null );
  }

  /**
  * Set as null the value of metodoRequest
  *
  **/
  public void setNullMetodoRequest()
  {
    metodoRequest         = null;
    metodoRequestModified = true;
    metodoRequestNull     = true;
  }

  /**
  * Returns true if the value of metodoRequest is null
  *
  **/
  public boolean isNullMetodoRequest()
  {
    return metodoRequestNull;
  }

  /**
  * Returns the value of atributosRequest
  *
  * @return public long 
  **/
  public long getAtributosRequest()
  {
    return atributosRequest;  
  }

  /**
  * Set the value of atributosRequest
  *
  * @param _atributosRequest long
  **/
  public void setAtributosRequest( long _atributosRequest )
  {
    atributosRequest    = _atributosRequest;
    atributosRequestModified = true;
    atributosRequestNull     = false;
  }

  /**
  * Set as null the value of atributosRequest
  *
  **/
  public void setNullAtributosRequest()
  {
    atributosRequest         = 0;
    atributosRequestModified = true;
    atributosRequestNull     = true;
  }

  /**
  * Returns the sum of atributosRequest over the records matching the filter
  *
  * @param _connection connection to database
  * @param _where String with the conditions to select
  * @return double
  * @exception SQLException
  **/
  public static double sumAtributosRequest ( Connection _connection, String _where )
  throws SQLException
  {
    return sumByCriteria( _connection, _where, "ATRIBUTOS_REQUEST" );
  }

  /**
  * Returns true if the value of atributosRequest is null
  *
  **/
  public boolean isNullAtributosRequest()
  {
    return atributosRequestNull;
  }

  /**
  * Returns the value of valoresAtributos
  *
  * @return public long 
  **/
  public long getValoresAtributos()
  {
    return valoresAtributos;  
  }

  /**
  * Set the value of valoresAtributos
  *
  * @param _valoresAtributos long
  **/
  public void setValoresAtributos( long _valoresAtributos )
  {
    valoresAtributos    = _valoresAtributos;
    valoresAtributosModified = true;
    valoresAtributosNull     = false;
  }

  /**
  * Set as null the value of valoresAtributos
  *
  **/
  public void setNullValoresAtributos()
  {
    valoresAtributos         = 0;
    valoresAtributosModified = true;
    valoresAtributosNull     = true;
  }

  /**
  * Returns the sum of valoresAtributos over the records matching the filter
  *
  * @param _connection connection to database
  * @param _where String with the conditions to select
  * @return double
  * @exception SQLException
  **/
  public static double sumValoresAtributos ( Connection _connection, String _where )
  throws SQLException
  {
    return sumByCriteria( _connection, _where, "VALORES_ATRIBUTOS" );
  }

  /**
  * Returns true if the value of valoresAtributos is null
  *
  **/
  public boolean isNullValoresAtributos()
  {
    return valoresAtributosNull;
  }

  /**
  * Returns the value of camposIda
  *
  * @return public long 
  **/
  public long getCamposIda()
  {
    return camposIda;  
  }

  /**
  * Set the value of camposIda
  *
  * @param _camposIda long
  **/
  public void setCamposIda( long _camposIda )
  {
    camposIda    = _camposIda;
    camposIdaModified = true;
    camposIdaNull     = false;
  }

  /**
  * Set as null the value of camposIda
  *
  **/
  public void setNullCamposIda()
  {
    camposIda         = 0;
    camposIdaModified = true;
    camposIdaNull     = true;
  }

  /**
  * Returns the sum of camposIda over the records matching the filter
  *
  * @param _connection connection to database
  * @param _where String with the conditions to select
  * @return double
  * @exception SQLException
  **/
  public static double sumCamposIda ( Connection _connection, String _where )
  throws SQLException
  {
    return sumByCriteria( _connection, _where, "CAMPOS_IDA" );
  }

  /**
  * Returns true if the value of camposIda is null
  *
  **/
  public boolean isNullCamposIda()
  {
    return camposIdaNull;
  }

  /**
  * Returns the value of claseDatosIda
  *
  * @return public long 
  **/
  public long getClaseDatosIda()
  {
    return claseDatosIda;  
  }

  /**
  * Set the value of claseDatosIda
  *
  * @param _claseDatosIda long
  **/
  public void setClaseDatosIda( long _claseDatosIda )
  {
    claseDatosIda    = _claseDatosIda;
    claseDatosIdaModified = true;
    claseDatosIdaNull     = false;
  }

  /**
  * Set as null the value of claseDatosIda
  *
  **/
  public void setNullClaseDatosIda()
  {
    claseDatosIda         = 0;
    claseDatosIdaModified = true;
    claseDatosIdaNull     = true;
  }

  /**
  * Returns the sum of claseDatosIda over the records matching the filter
  *
  * @param _connection connection to database
  * @param _where String with the conditions to select
  * @return double
  * @exception SQLException
  **/
  public static double sumClaseDatosIda ( Connection _connection, String _where )
  throws SQLException
  {
    return sumByCriteria( _connection, _where, "CLASE_DATOS_IDA" );
  }

  /**
  * Returns true if the value of claseDatosIda is null
  *
  **/
  public boolean isNullClaseDatosIda()
  {
    return claseDatosIdaNull;
  }

  /**
  * Returns the value of camposVuelta
  *
  * @return public long 
  **/
  public long getCamposVuelta()
  {
    return camposVuelta;  
  }

  /**
  * Set the value of camposVuelta
  *
  * @param _camposVuelta long
  **/
  public void setCamposVuelta( long _camposVuelta )
  {
    camposVuelta    = _camposVuelta;
    camposVueltaModified = true;
    camposVueltaNull     = false;
  }

  /**
  * Set as null the value of camposVuelta
  *
  **/
  public void setNullCamposVuelta()
  {
    camposVuelta         = 0;
    camposVueltaModified = true;
    camposVueltaNull     = true;
  }

  /**
  * Returns the sum of camposVuelta over the records matching the filter
  *
  * @param _connection connection to database
  * @param _where String with the conditions to select
  * @return double
  * @exception SQLException
  **/
  public static double sumCamposVuelta ( Connection _connection, String _where )
  throws SQLException
  {
    return sumByCriteria( _connection, _where, "CAMPOS_VUELTA" );
  }

  /**
  * Returns true if the value of camposVuelta is null
  *
  **/
  public boolean isNullCamposVuelta()
  {
    return camposVueltaNull;
  }

  /**
  * Returns the value of claseDatosVuelta
  *
  * @return public long 
  **/
  public long getClaseDatosVuelta()
  {
    return claseDatosVuelta;  
  }

  /**
  * Set the value of claseDatosVuelta
  *
  * @param _claseDatosVuelta long
  **/
  public void setClaseDatosVuelta( long _claseDatosVuelta )
  {
    claseDatosVuelta    = _claseDatosVuelta;
    claseDatosVueltaModified = true;
    claseDatosVueltaNull     = false;
  }

  /**
  * Set as null the value of claseDatosVuelta
  *
  **/
  public void setNullClaseDatosVuelta()
  {
    claseDatosVuelta         = 0;
    claseDatosVueltaModified = true;
    claseDatosVueltaNull     = true;
  }

  /**
  * Returns the sum of claseDatosVuelta over the records matching the filter
  *
  * @param _connection connection to database
  * @param _where String with the conditions to select
  * @return double
  * @exception SQLException
  **/
  public static double sumClaseDatosVuelta ( Connection _connection, String _where )
  throws SQLException
  {
    return sumByCriteria( _connection, _where, "CLASE_DATOS_VUELTA" );
  }

  /**
  * Returns true if the value of claseDatosVuelta is null
  *
  **/
  public boolean isNullClaseDatosVuelta()
  {
    return claseDatosVueltaNull;
  }

  /**
  * Returns the value of atributoUrl
  *
  * @return public boolean 
  **/
  public boolean getAtributoUrl()
  {
    return atributoUrl;  
  }

  /**
  * Set the value of atributoUrl
  *
  * @param _atributoUrl boolean
  **/
  public void setAtributoUrl( boolean _atributoUrl )
  {
    atributoUrl    = _atributoUrl;
    atributoUrlModified = true;
    atributoUrlNull     = false;
  }

  /**
  * Set as null the value of atributoUrl
  *
  **/
  public void setNullAtributoUrl()
  {
    atributoUrl         = false;
    atributoUrlModified = true;
    atributoUrlNull     = true;
  }

  /**
  * Returns the sum of atributoUrl over the records matching the filter
  *
  * @param _connection connection to database
  * @param _where String with the conditions to select
  * @return double
  * @exception SQLException
  **/
  public static double sumAtributoUrl ( Connection _connection, String _where )
  throws SQLException
  {
    return sumByCriteria( _connection, _where, "ATRIBUTO_URL" );
  }

  /**
  * Returns true if the value of atributoUrl is null
  *
  **/
  public boolean isNullAtributoUrl()
  {
    return atributoUrlNull;
  }

  /**
  * Returns a copy of the current object
  *
  * @return CenbdtInterfaseHttp
  **/
  public CenbdtInterfaseHttp copy()
  {
    CenbdtInterfaseHttp newObj = new CenbdtInterfaseHttp();

    if ( idInterfaseNull )
      newObj.setNullIdInterfase();
    else
      newObj.setIdInterfase( getIdInterfase() );

    if ( fecHorActNull )
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct( getFecHorAct() );

    if ( codUsuarioActNull )
      newObj.setNullCodUsuarioAct();
    else
      newObj.setCodUsuarioAct( getCodUsuarioAct() );

    if ( optimistLockNull )
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock( getOptimistLock() );

    if ( httpUrlNull )
      newObj.setNullHttpUrl();
    else
      newObj.setHttpUrl( getHttpUrl() );

    if ( metodoRequestNull )
      newObj.setNullMetodoRequest();
    else
      newObj.setMetodoRequest( getMetodoRequest() );

    if ( atributosRequestNull )
      newObj.setNullAtributosRequest();
    else
      newObj.setAtributosRequest( getAtributosRequest() );

    if ( valoresAtributosNull )
      newObj.setNullValoresAtributos();
    else
      newObj.setValoresAtributos( getValoresAtributos() );

    if ( camposIdaNull )
      newObj.setNullCamposIda();
    else
      newObj.setCamposIda( getCamposIda() );

    if ( claseDatosIdaNull )
      newObj.setNullClaseDatosIda();
    else
      newObj.setClaseDatosIda( getClaseDatosIda() );

    if ( camposVueltaNull )
      newObj.setNullCamposVuelta();
    else
      newObj.setCamposVuelta( getCamposVuelta() );

    if ( claseDatosVueltaNull )
      newObj.setNullClaseDatosVuelta();
    else
      newObj.setClaseDatosVuelta( getClaseDatosVuelta() );

    if ( atributoUrlNull )
      newObj.setNullAtributoUrl();
    else
      newObj.setAtributoUrl( getAtributoUrl() );

    return newObj;
  }

  /**
  * Inserts a new CENBDT_INTERFASE_HTTP record with the data in the properties
  *
  * @param _connection connection to database
  * @return true if the operation succeeded 
  * @exception SQLException 
  **/
  public boolean insert ( Connection _connection )
  throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(214);
    StringBuffer strValues  = new StringBuffer(39);
    char         cFirstTime = ' ';

    if ( idInterfaseModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "ID_INTERFASE" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

    if ( fecHorActModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "FEC_HOR_ACT" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

    if ( codUsuarioActModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "COD_USUARIO_ACT" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

    if ( httpUrlModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "HTTP_URL" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

    if ( metodoRequestModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "METODO_REQUEST" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

    if ( atributosRequestModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "ATRIBUTOS_REQUEST" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

    if ( valoresAtributosModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "VALORES_ATRIBUTOS" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

    if ( camposIdaModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "CAMPOS_IDA" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

    if ( claseDatosIdaModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "CLASE_DATOS_IDA" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

    if ( camposVueltaModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "CAMPOS_VUELTA" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

    if ( claseDatosVueltaModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "CLASE_DATOS_VUELTA" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

    if ( atributoUrlModified )
    {
      strColumns.append( cFirstTime ).append( "\"" ).append( "ATRIBUTO_URL" ).append( "\"" );
      strValues.append( cFirstTime ).append( "?" );
      cFirstTime = ',';
    }

     strColumns.append( cFirstTime ).append( "\"" ).append( "OPTIMIST_LOCK" ).append( "\"" );
     strValues.append( cFirstTime ).append( "?" );
     cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer( 45+strColumns.length()+strValues.length() );

    strSentence.append("INSERT INTO CENBDT_INTERFASE_HTTP(").append( strColumns ).append(") VALUES (").append( strValues ).append(")");
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement( strSentence.toString() );

      if ( idInterfaseModified )
      {
        if ( idInterfaseNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong( iIndex, idInterfase );
        }
        iIndex++;
      }

      if ( fecHorActModified )
      {
        if ( fecHorActNull ) {
          ps.setNull( iIndex, java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
        }
        iIndex++;
      }

      if ( codUsuarioActModified )
      {
        if ( codUsuarioActNull ) {
          ps.setNull( iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString( iIndex, codUsuarioAct );
        }
        iIndex++;
      }

      if ( httpUrlModified )
      {
        if ( httpUrlNull ) {
          ps.setNull( iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString( iIndex, httpUrl );
        }
        iIndex++;
      }

      if ( metodoRequestModified )
      {
        if ( metodoRequestNull ) {
          ps.setNull( iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString( iIndex, metodoRequest );
        }
        iIndex++;
      }

      if ( atributosRequestModified )
      {
        if ( atributosRequestNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong( iIndex, atributosRequest );
        }
        iIndex++;
      }

      if ( valoresAtributosModified )
      {
        if ( valoresAtributosNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong( iIndex, valoresAtributos );
        }
        iIndex++;
      }

      if ( camposIdaModified )
      {
        if ( camposIdaNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong( iIndex, camposIda );
        }
        iIndex++;
      }

      if ( claseDatosIdaModified )
      {
        if ( claseDatosIdaNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong( iIndex, claseDatosIda );
        }
        iIndex++;
      }

      if ( camposVueltaModified )
      {
        if ( camposVueltaNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong( iIndex, camposVuelta );
        }
        iIndex++;
      }

      if ( claseDatosVueltaModified )
      {
        if ( claseDatosVueltaNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong( iIndex, claseDatosVuelta );
        }
        iIndex++;
      }

      if ( atributoUrlModified )
      {
        if ( atributoUrlNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          if ( atributoUrl ) { 
            ps.setInt( iIndex, 1);
          }
          else {
            ps.setInt( iIndex, 0);
          }
        }
        iIndex++;
      }

      ps.setLong( iIndex, 1 );

      setOptimistLock( 1 );

      ps.executeUpdate();
    }
    finally
    {
      if ( ps != null )
      {
        ps.close();
      }
    }
return true;
  }

  /**
  * Inserts a new CENBDT_INTERFASE_HTTP record with all data in the properties
  *
  * @param _connection connection to database
  * @return true if the insertion succeeded
  * @exception SQLException
  **/
  public boolean insertAll ( Connection _connection )
  throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement( SQL_INSERT_ALL );
      if ( idInterfaseNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong( iIndex, idInterfase );
      }
      iIndex++;
      if ( fecHorActNull ) {
        ps.setNull( iIndex, java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
      }
      iIndex++;
      if ( codUsuarioActNull ) {
        ps.setNull( iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString( iIndex, codUsuarioAct );
      }
      iIndex++;
      if ( httpUrlNull ) {
        ps.setNull( iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString( iIndex, httpUrl );
      }
      iIndex++;
      if ( metodoRequestNull ) {
        ps.setNull( iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString( iIndex, metodoRequest );
      }
      iIndex++;
      if ( atributosRequestNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong( iIndex, atributosRequest );
      }
      iIndex++;
      if ( valoresAtributosNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong( iIndex, valoresAtributos );
      }
      iIndex++;
      if ( camposIdaNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong( iIndex, camposIda );
      }
      iIndex++;
      if ( claseDatosIdaNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong( iIndex, claseDatosIda );
      }
      iIndex++;
      if ( camposVueltaNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong( iIndex, camposVuelta );
      }
      iIndex++;
      if ( claseDatosVueltaNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong( iIndex, claseDatosVuelta );
      }
      iIndex++;
      if ( atributoUrlNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setInt( iIndex, atributoUrl ? 1 : 0 );
      }
      iIndex++;
      ps.setLong( iIndex, 1 );

      setOptimistLock( 1 );

      ps.executeUpdate();
    }
    finally
    {
      if ( ps != null )
      {
        ps.close();
      }
    }
      return true;
  }

  /**
  * Updates the CENBDT_INTERFASE_HTTP record with the data in the properties
  *
  * @param _connection connection to database
  * @return true if the operation succeeded 
  * @exception SQLException 
  * @exception GcgcCorruptedRegisterException : Register has been modified by other user
  **/
  public boolean update ( Connection _connection )
  throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(240);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if ( idInterfaseModified )
    {
      strSet.append(cFirstTime).append( "ID_INTERFASE" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( fecHorActModified )
    {
      strSet.append(cFirstTime).append( "FEC_HOR_ACT" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( codUsuarioActModified )
    {
      strSet.append(cFirstTime).append( "COD_USUARIO_ACT" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( httpUrlModified )
    {
      strSet.append(cFirstTime).append( "HTTP_URL" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( metodoRequestModified )
    {
      strSet.append(cFirstTime).append( "METODO_REQUEST" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( atributosRequestModified )
    {
      strSet.append(cFirstTime).append( "ATRIBUTOS_REQUEST" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( valoresAtributosModified )
    {
      strSet.append(cFirstTime).append( "VALORES_ATRIBUTOS" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( camposIdaModified )
    {
      strSet.append(cFirstTime).append( "CAMPOS_IDA" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( claseDatosIdaModified )
    {
      strSet.append(cFirstTime).append( "CLASE_DATOS_IDA" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( camposVueltaModified )
    {
      strSet.append(cFirstTime).append( "CAMPOS_VUELTA" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( claseDatosVueltaModified )
    {
      strSet.append(cFirstTime).append( "CLASE_DATOS_VUELTA" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( atributoUrlModified )
    {
      strSet.append(cFirstTime).append( "ATRIBUTO_URL" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime).append( "OPTIMIST_LOCK" ).append( "=?" );

    if ( hasColumnToUpdate )
    {
      StringBuffer strSentence = new StringBuffer( 74+strSet.length() );

      strSentence.append( "UPDATE CENBDT_INTERFASE_HTTP SET " ).append( strSet ).append( " WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?" );

      PreparedStatement ps = null;
      int iIndex = 1;

      try
      {
        ps = _connection.prepareStatement( strSentence.toString() );

        if ( idInterfaseModified )
        {
          if ( idInterfaseNull ) {
            ps.setNull( iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            ps.setLong( iIndex, idInterfase );
          }
          iIndex++;
        }

        if ( fecHorActModified )
        {
          if ( fecHorActNull ) {
            ps.setNull( iIndex, java.sql.Types.DATE);
          }
          else
          {
            ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
          }
          iIndex++;
        }

        if ( codUsuarioActModified )
        {
          if ( codUsuarioActNull ) {
            ps.setNull( iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            ps.setString( iIndex, codUsuarioAct );
          }
          iIndex++;
        }

        if ( httpUrlModified )
        {
          if ( httpUrlNull ) {
            ps.setNull( iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            ps.setString( iIndex, httpUrl );
          }
          iIndex++;
        }

        if ( metodoRequestModified )
        {
          if ( metodoRequestNull ) {
            ps.setNull( iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            ps.setString( iIndex, metodoRequest );
          }
          iIndex++;
        }

        if ( atributosRequestModified )
        {
          if ( atributosRequestNull ) {
            ps.setNull( iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            ps.setLong( iIndex, atributosRequest );
          }
          iIndex++;
        }

        if ( valoresAtributosModified )
        {
          if ( valoresAtributosNull ) {
            ps.setNull( iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            ps.setLong( iIndex, valoresAtributos );
          }
          iIndex++;
        }

        if ( camposIdaModified )
        {
          if ( camposIdaNull ) {
            ps.setNull( iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            ps.setLong( iIndex, camposIda );
          }
          iIndex++;
        }

        if ( claseDatosIdaModified )
        {
          if ( claseDatosIdaNull ) {
            ps.setNull( iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            ps.setLong( iIndex, claseDatosIda );
          }
          iIndex++;
        }

        if ( camposVueltaModified )
        {
          if ( camposVueltaNull ) {
            ps.setNull( iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            ps.setLong( iIndex, camposVuelta );
          }
          iIndex++;
        }

        if ( claseDatosVueltaModified )
        {
          if ( claseDatosVueltaNull ) {
            ps.setNull( iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            ps.setLong( iIndex, claseDatosVuelta );
          }
          iIndex++;
        }

        if ( atributoUrlModified )
        {
          if ( atributoUrlNull ) {
            ps.setNull( iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            if ( atributoUrl ) { 
              ps.setInt( iIndex, 1);
            }
            else {
              ps.setInt( iIndex, 0);
            }
          }
          iIndex++;
        }

        if ( optimistLock < 99 )
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        ps.setLong( iIndex, lNextOptimistLock );
        iIndex++;
        ps.setLong( iIndex, idInterfase );
        iIndex++;
        ps.setLong( iIndex, optimistLock );

        if ( ps.executeUpdate() == 0 )
        {
          throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_INTERFASE_HTTP" );
        }
      }
      finally
      {
        if ( ps != null )
        {
          ps.close();
        }
      }

      setOptimistLock( lNextOptimistLock );
    }
    return true;
  }

  /**
  * Deletes the CENBDT_INTERFASE_HTTP record from the database
  *
  * @param _connection  connection to database
  * @return true if the deletion succeeded
  * @exception SQLException
  * @exception GcgcCorruptedRegisterException : Register has been modified by other user
  **/
  public boolean delete( Connection _connection )
  throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement( SQL_DELETE );
      ps.setLong( iIndex, idInterfase );
      iIndex++;
      ps.setLong( iIndex, optimistLock );

      if ( ps.executeUpdate() == 0 )
      {
        throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_INTERFASE_HTTP" );
      }
    }
    finally
    {
      if ( ps != null )
      {
        ps.close();
      }
    }
    return true;
  }

  /**
  * Reads the CENBDT_INTERFASE_HTTP record from the database using the primary key
  *
  * @param _connection connection to database
  * @param _idInterfase long
  * @exception SQLException
  * @return the CenbdtInterfaseHttp object that corresponds to the primary key given as a parameter
  */
  public static CenbdtInterfaseHttp read( Connection _connection,long _idInterfase )
  throws SQLException
  {
    CenbdtInterfaseHttp refCenbdtInterfaseHttp = new CenbdtInterfaseHttp();

    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement( SQL_READ );
    ps.setLong( iIndex, _idInterfase );
    iIndex++;

    ResultSet rs = ps.executeQuery();
    if(rs.next())
    {
      refCenbdtInterfaseHttp.loadResultSet( rs );
    }
    else
    {
      refCenbdtInterfaseHttp = null;
    }
    ps.close();

    return refCenbdtInterfaseHttp;
  }

  /**
  * Reads the corresponding result set columns values 
  *
  * @param _rs ResultSet
  * @exception SQLException
  */
  public void loadResultSet( ResultSet _rs )
  throws SQLException
  {
    idInterfase        = _rs.getLong("ID_INTERFASE");
    idInterfaseNull    = _rs.wasNull();
    if ( _rs.getDate( "FEC_HOR_ACT" ) != null )
    {
      fecHorAct    = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else
    {
      fecHorAct    = null;
    }
    fecHorActNull      = _rs.wasNull();
    codUsuarioAct      = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull  = _rs.wasNull();
    optimistLock       = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull   = _rs.wasNull();
    httpUrl            = _rs.getString("HTTP_URL");
    httpUrlNull        = _rs.wasNull();
    metodoRequest      = _rs.getString("METODO_REQUEST");
    metodoRequestNull  = _rs.wasNull();
    atributosRequest   = _rs.getLong("ATRIBUTOS_REQUEST");
    atributosRequestNull = _rs.wasNull();
    valoresAtributos   = _rs.getLong("VALORES_ATRIBUTOS");
    valoresAtributosNull = _rs.wasNull();
    camposIda          = _rs.getLong("CAMPOS_IDA");
    camposIdaNull      = _rs.wasNull();
    claseDatosIda      = _rs.getLong("CLASE_DATOS_IDA");
    claseDatosIdaNull  = _rs.wasNull();
    camposVuelta       = _rs.getLong("CAMPOS_VUELTA");
    camposVueltaNull   = _rs.wasNull();
    claseDatosVuelta   = _rs.getLong("CLASE_DATOS_VUELTA");
    claseDatosVueltaNull = _rs.wasNull();
    atributoUrl        = _rs.getBoolean("ATRIBUTO_URL");
    atributoUrlNull    = _rs.wasNull();
  }

  /**
  * Returns a vector of CenbdtInterfaseHttp objects filtered by the criteria given as parameters
  *
  * @param _connection connection to database
  * @param _where Filter (SQL WHERE clause)
  * @param _sort Filter (SQL ORDER BY clause)
  * @exception SQLException
  * @return Vector of CenbdtInterfaseHttp objects
  */
  public static Vector search( Connection _connection, String _where, String _sort )
  throws SQLException
  {
    String query = "SELECT * FROM CENBDT_INTERFASE_HTTP ";
    if ( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    if ( _sort != null && _sort.trim().length() > 0 )
    {
      query += ( " ORDER BY " + _sort + " " );
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs       = myStatement.executeQuery(query);
    Vector    myCenbdtInterfaseHttpes = new Vector();

    while(ls_rs.next())
    {
      CenbdtInterfaseHttp myCenbdtInterfaseHttp = new CenbdtInterfaseHttp();

      myCenbdtInterfaseHttp.loadResultSet( ls_rs );
      myCenbdtInterfaseHttpes.addElement( myCenbdtInterfaseHttp );
    }
    ls_rs.close();
    myStatement.close();

    return myCenbdtInterfaseHttpes;
  }

  /**
  * Returns the number of registers in the CENBDT_INTERFASE_HTTP table in the database that fulfill the criteria given as parameters
  *
  * @param _connection connection to database
  * @param _where Filter (SQL WHERE clause)
  * @exception SQLException
  * @return the number of registers in the CENBDT_INTERFASE_HTTP table with the condition given as a parameter
  */
  public static long countByCriteria( Connection _connection, String _where )
  throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERFASE_HTTP ";
    if ( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs       = myStatement.executeQuery(query);

    ls_rs.next();
    long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
  * Returns the addition of the column received in parameter filtered by the criteria given as parameters
  *
  * @param _connection connection to database
  * @param _where Filter (SQL WHERE clause)
  * @param _columnName The name of the column
  * @exception SQLException
  * @return the addition of the values of the instances that fulfill the filter for the column received in parameter
  */
  private static double sumByCriteria( Connection _connection, String _where, String _columnName )
  throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERFASE_HTTP ";
    if ( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs       = myStatement.executeQuery(query);

    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
  * Returns the result of a function, MAX or MIN, for the column received in parameter and filtered by the criteria given as parameters
  *
  * @param _connection connection to database
  * @param _where Filter (SQL WHERE clause)
  * @param _columnName The name of the column
  * @param _function Name of the function: MIN or MAX
  * @exception SQLException
  * @return The value of the function for the column received in parameter filtered by the criteria given as parameters
  */
  private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function )
  throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTERFASE_HTTP ";
    if ( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs       = myStatement.executeQuery(query);
    Object    obj_result  = null;

    if ( ls_rs.next() )
    {
      obj_result = ls_rs.getObject( "CALCULATION" );
      if ( obj_result instanceof BigDecimal )
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if ( obj_result instanceof Timestamp )
      {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
  * Returns the MAX value of the column received in parameter and filtered by the criteria given as parameters
  *
  * @param _connection connection to database
  * @param _where Filter (SQL WHERE clause)
  * @param _columnName The name of the column
  * @exception SQLException
  * @return The MAX value for the column received in parameter filtered by the criteria given as parameters
  */
  public static Object maxByCriteria( Connection _connection, String _where, String _columnName )
  throws SQLException
  {
    return functionByCriteria( _connection, _where, _columnName, "MAX" );
  }

  /**
  * Returns the MIN value of the column received in parameter and filtered by the criteria given as parameters
  *
  * @param _connection connection to database
  * @param _where Filter (SQL WHERE clause)
  * @param _columnName The name of the column
  * @exception SQLException
  * @return The MIN value for the column received in parameter filtered by the criteria given as parameters
  */
  public static Object minByCriteria( Connection _connection, String _where, String _columnName )
  throws SQLException
  {
    return functionByCriteria( _connection, _where, _columnName, "MIN" );
  }

  /**
  * Does nothing: no new key is generated for this table
  *
  **/
  public void newId( Connection _connection )
  throws SQLException
  {
  }

  /**
  * This version creates its own connection to the database
  *
  **/
  public void newId() throws SQLException {
    Pool refPool  = Pool.getInstance();
    Connection conn  = null;
    try

    {
      conn = refPool.getConnection();
      this.newId( conn );
    }
    finally
    {
      if ( conn != null ) {
        refPool.freeConnection( conn );
      }
    }
  }
}
