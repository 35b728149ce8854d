package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>
 * Validacion OTs información con el exterior on-line.
 * </p>
 */
public class CenManEmISapValidateWorkOrder
{

  @Override
  public String toString()
  {
    return ObjectAnalyzer.toString( this, false, true );
  }

  /**
   * Validacion OTs .
   * 
   * @param strInData
   *          String.
   * @return ArrayList
   *         devuelve la correcion de la validacion
   * @throws CenBusinessRuleException
   *           Generic exception for business rules errors
   */

  public static ArrayList interfaseValidateWorkOrder( String strInData )
          throws CenBusinessRuleException
  {

    // Recepcion de parametros
    ArrayList arrLstRetorno = new ArrayList(); // Lista con valores de retorno
    String strWoNumber = ""; // Num OT
    String strVale = null; // Vale de salida

    // Activar un logger
    log = Log.getInstance();
    // The connection is taken before routing because the parameter checks need it. On the
    // fixed-format path it is released in the finally block below.
    Connection conn = Pool.getInstance( ).getConnection( _DB_PROFILE, (new CenManEmISapValidateWorkOrder()).getClass( ).getName( ) );
    
    boolean booInterfazSapSag = false;
    boolean booInterfazSap = false;
    boolean booCec = false;
    boolean booChecked = false;
    try
    {
      booInterfazSapSag = CenManBatchIntSapABMRpto.checkParametrizationInstalationIntSAPSaggas( conn );
      booInterfazSap = checkParametrizationInstalationInterfazSap( conn );
      if( !booInterfazSap && !booInterfazSapSag )
      {
        booCec = CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationCEC( conn );
      }
      booChecked = true;
    }
    finally
    {
      if( !booChecked )
      {
        releaseConnection( conn );
      }
    }

    // The SAP format is used when either the SAP parameter or the Saggas check is on. Otherwise
    // the CEC flag picks between the CEC format and the fixed 39/19 format.
    // checkParametrizationInstalationInterfazSap throws when its parameter row is not unique, so
    // routing fails before the input is read.
    if( !booInterfazSap && !booInterfazSapSag )
    {
      // Longitudes de entrada admitidas:
      // 39 posiciones: OT y vale de salida
      // 19 posiciones: solo OT
      if( booCec )
      {
        // The CEC method releases conn itself in its finally block.
        arrLstRetorno = interfaseValidateWorkOrderCec( strInData, conn );
      }
      else
      {
        CenmanEmOrdenTrabajo pOt = null;

        try
        {
        // Only 39 characters (OT plus voucher) or 19 characters (OT only) are accepted.
        // launchException always throws, so nothing after it runs for other lengths.
        if( ( strInData.length( ) != 39 ) && ( strInData.length( ) != 19 ) )
        {
          log.info( "Tamaño entrada=" + strInData.length( ) + " Esperado=39/19" );
          launchException( BAD_SIZE_INPUT_DATA );
        }

        // The OT number is read from indices 2 to 10, nine characters, and trimmed. When present,
        // the voucher is read from indices 19 to 38, twenty characters.
          // Extracción de la información contenida (código de la OT y vale)
          strWoNumber = strInData.substring( 2, 11 ).trim( ); // posiciones 2 a 10 = OT

          if ( strInData.length() == 39 ) {
            strVale = strInData.substring( 19, 39 ).trim( ); //Medida = 20 Vale completo
          }else{
            //El registro de entrada solo contiene la OT
            strVale = null;
          }

          
          /* 
           * 1 Buscar la OT por su numero.
           */
          List vOt = CenmanEmOrdenTrabajo.search( conn, "NUM_OT = '" + strWoNumber.replace( "'", "''" ) + "'", null );
          
          if( vOt.isEmpty( ) )
          {
            // Every outcome is a single entry whose first character is the status: "0" means
            // valid, and "1" is followed by the message.
            arrLstRetorno.add( "1" + "NO EXISTE LA OT." );
            log.info( "OT =" + strWoNumber + " NO válida." );
          }
          else
          {
            
            // When several OTs share the number, only the first match is used.
            pOt = (CenmanEmOrdenTrabajo)vOt.get( 0 );
            // Si la OT está cerrada o cancelada, arrLstRetorno = 1LA OT ESTÁ CERRADA O CANCELADA
            if(    ( pOt.getCodEstado().equals( CenManShared.getManOtEstadoCanc( ))  )
                || ( pOt.getCodEstado().equals( CenManShared.getManOtEstadoCerr( ))  ) )
            {
              arrLstRetorno.add( "1" + "LA OT ESTÁ CERRADA O CANCELADA" );
              log.info( "OT =" + strWoNumber + " NO válida." );
            }
            else
            {
              arrLstRetorno.add( "0" );
              log.info( "OT =" + strWoNumber + " válida." );
              
              if(strVale != null){
              //en el registro de entrada habia un numero de vale. validamos q exista.
                List vMov = CenmanRptoMovimientos.search( conn, "ID_OT = " + pOt.getIdOt( ) + 
                    " AND VALE_SALIDA = '" + strVale.replace( "'", "''" ) + "'" + " AND COD_TIPO_MOV = '" + CenManShared.getTypeRptoImput( ) + "'", null );
                
                // The voucher is checked only for an open OT, and it must match an imputation
                // movement of that OT. When none exists, the "0" already added is replaced by the
                // error.
                if(vMov.isEmpty()){
                //no exite un movimiento de imputacion con el numero de vale para la ot, 
                //enviamos el error correspondiente.
                  arrLstRetorno.clear();
                  arrLstRetorno.add( "1" + "NO EXISTE VALE DE SALIDA PARA LA OT." );
                  log.info( "OT =" + strWoNumber + " Vale de salida no válido." );
                }
              }
              
              
            }
          }
        }
        catch( SQLException ex )
        {
          treatSQLException( ex );
        }
        finally
        {
          releaseConnection( conn );
        }
      }
    }
    else
    {
      releaseConnection( conn );
      arrLstRetorno = interfaseValidateWorkOrderSap( strInData );
    }

    return arrLstRetorno;

  }

  /**
   * Metodo para realizar la interfase CEC Validacion OTs .
   * 
   * @param strInData
   *          numero de OT
   * @param conn
   *          conexion, se libera al terminar
   * @throws CenBusinessRuleException
   *           Generic exception for business rules errors
   * @return ArrayList
   *         devuelve la correcion de la validacion
   */
  public static ArrayList interfaseValidateWorkOrderCec( final String strInData, Connection conn )
          throws CenBusinessRuleException
  {
    ArrayList arrLstRetorno = new ArrayList( ); // Lista con valores de retorno
    CenmanEmOrdenTrabajo pOt = null;
    try
    {
      //trim para eliminar caracteres basura
      String strWoNumber = strInData.trim(); // Num OT

      // The whole trimmed input is taken as the OT number, and no length check applies on this
      // path. Single quotes are doubled so the value stays inside the SQL literal.
      List vOt = CenmanEmOrdenTrabajo.search( conn, "NUM_OT = '" + strWoNumber.replace( "'", "''" ) + "'", null );

      if( vOt.isEmpty( ) )
      {
        arrLstRetorno.add( _WO_NO_EXISTS_CEC );
        log.info( "OT =" + strWoNumber + " NO válida." );
      }
      else
      {

        pOt = (CenmanEmOrdenTrabajo)vOt.get( 0 );

        if(    ( pOt.getCodEstado().equals( CenManShared.getManOtEstadoCanc( ))  )
            || ( pOt.getCodEstado().equals( CenManShared.getManOtEstadoCerr( ))  ) )
        {
          arrLstRetorno.add( _WO_CLOSED_CEC );
          log.info( "OT =" + strWoNumber + " NO válida." );
        }
        else
        {
          arrLstRetorno.add( "0" );
          log.info( "OT =" + strWoNumber + " válida." );
        }
      }
    }
    catch( SQLException ex )
    {
      treatSQLException( ex );
    }
    finally
    {
      releaseConnection( conn );
    }

    return arrLstRetorno;
  }
  
  /**
   * Validacion OTs .
   * 
   * @param strInData
   *          String.
   * @return ArrayList
   *         devuelve la validacion
   * @throws CenBusinessRuleException
   *           Generic exception for business rules errors
   */

  public static ArrayList interfaseValidateWorkOrderSap( String strInData )
          throws CenBusinessRuleException
  {

    /*
     * Formato de entrada: cabecera de 24 posiciones (numero de OT en las posiciones 4 a 23) seguida de 0..n bloques
     * de 26 posiciones cada uno: codigo de repuesto (18) y codigo de almacen (8).
     */

    // Recepción de parámetros
    // strInData
    ArrayList arrLstRetorno = new ArrayList(); // Lista con valores de retorno
    String strWoNumber = ""; // Num OT
    String strRepuesto = ""; // Codigo repuesto
    String strAlmacen = ""; // Codigo almacen
    // Activar un logger
    log = Log.getInstance();
    // This path opens its own connection, which is released in the finally block below.
    Connection conn = Pool.getInstance( ).getConnection( _DB_PROFILE, (new CenManEmISapValidateWorkOrder()).getClass( ).getName( ) );
    long lIdRpto = 0; // IDENTIFICADOR DEL REPUESTO
    // Descomposicion de trama
    int iLonBase = 24; // Tamaño inicial base de trama, sin subtramas
    int iLonVar = 26; // Tamaño base por subtrama, de 0 a x subtramas
    int iNumSubtramas = 0; // Numero de subtramas = (Tamaño Real - Tamaño base) / (Base var.)
    ResourceBundle bundle = null;

    // cargamos el resource bundle de idioma seleccionado previamente.
    bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
            new Locale( CenManEmInterfacesDataHelper.getInstance( ).getLanguageCode( ), CenManEmInterfacesDataHelper
                    .getInstance( ).getCountryCode( ) ) );

    /*
     * Validación del formato de la cadena de entrada: la longitud debe ser la base mas un numero entero de
     * subtramas.
     */
    CenmanEmOrdenTrabajo pOt = null;

    try
    {
    // The input must be the 24-character header plus a whole number of 26-character blocks, so
    // lengths 24, 50 and 76 pass and 60 fails. Any length below 24 leaves a negative, non-zero
    // remainder and is always rejected, including an empty string.
    if( ( ( strInData.length( ) - iLonBase ) % iLonVar ) != 0 )
    {
      log.info( "Tamaño entrada=" + strInData.length( ) + " Base esperado=" + iLonBase + " Variable=" + iLonVar );
      launchException( BAD_SIZE_INPUT_DATA );

    }

      // Extracción de la información contenida
      strWoNumber = strInData.substring( 4, 24 ).trim( ); // posiciones 4 a 23 = OT.
      // Example: a 76-character input gives (76 - 24) / 26 = 2 blocks. A 24-character input gives
      // none, so only the OT is checked.
      iNumSubtramas = ( strInData.length( ) - iLonBase ) / iLonVar;
      /*
       * 1 Buscar la OT por su numero.
       */
      List vOt = CenmanEmOrdenTrabajo.search( conn, "NUM_OT = '" + strWoNumber.replace( "'", "''" ) + "'", null );
      if( vOt.isEmpty( ) )
      {
        // Unlike the closed-OT case below, this message comes from the language bundle.
        arrLstRetorno.add( "1" + String_helper.format( bundle.getString( _WO_OCEN ), _INPUT ) );
        log.info( "OT =" + strWoNumber + " NO válida." );
      }
      else
      {
        pOt = (CenmanEmOrdenTrabajo)vOt.get( 0 );

        if(    ( pOt.getCodEstado().equals( CenManShared.getManOtEstadoCanc( ))  )
            || ( pOt.getCodEstado().equals( CenManShared.getManOtEstadoCerr( ))  ) )
        {
          arrLstRetorno.add( "1" + "WO IS CLOSED OR CANCELLED." );
          log.info( "OT =" + strWoNumber + " NO válida." );
        }
        else
        {
          arrLstRetorno.add( "0" );
          log.info( "OT =" + strWoNumber + " válida." );
        }
      }

      // recorrido subtramas para recoger cada repuesto y almacén.
      int iIniTramaRep = 0; // Inicio del segmento con cod repuesto
      int iFinTramaRep = 0; // Final del segmento con cod repuesto
      log.info( "Num subtramas = " + iNumSubtramas );

      for( int i = 0; i < iNumSubtramas; i++ )
      {

        iIniTramaRep = iLonBase + ( i * iLonVar );
        // Block i starts at 24 + 26*i. Its first 18 characters are the part code and the next 8
        // are the store code. For i = 1 the part code is at indices 50..67 and the store code at
        // 68..75.
        iFinTramaRep = 18 + iLonBase + ( i * iLonVar );
        strRepuesto = strInData.substring( iIniTramaRep, iFinTramaRep ).trim( );
        iIniTramaRep = 18 + iLonBase + ( i * iLonVar );
        iFinTramaRep = 26 + iLonBase + ( i * iLonVar );
        strAlmacen = strInData.substring( iIniTramaRep, iFinTramaRep ).trim( );
        log.info( "Validando repuesto " + strRepuesto + " / almacen " + strAlmacen );
        // When the part code is blank after trimming, the block is skipped and its store is not
        // checked.
        if( ( strRepuesto != null ) && ( !strRepuesto.equals( "" ) ) )
        {
          List vRpto = CenmanRepuesto.search( conn, "COD_RPTO = '" + strRepuesto.replace( "'", "''" ) + "'", null );
          if( vRpto.isEmpty( ) )
          {
            // A failing block clears the OT result, so the list ends with a single error entry,
            // and break stops at the first bad block. Blocks are checked even when the OT was
            // missing or closed, and a block error then replaces the OT message.
            arrLstRetorno.clear( );
            arrLstRetorno.add( "1" + String_helper.format( bundle.getString( _REPUESTO_NO_EXISTE ), _INPUT ) );
            log.info( "OT =" + strWoNumber + " el repuesto no existe." );
            break; // salimos del bucle con error
          }

          lIdRpto = ( (CenmanRepuesto)vRpto.get( 0 ) ).getIdRpto( );

          // The store check also runs when the store code is blank, and then it searches for an
          // empty COD_ALMACEN.
          if( ( strAlmacen != null ) && ( lIdRpto > 0 ) )
          {
            List vMov = CenmanRptoAlmacen.search( conn, "ID_RPTO = " + lIdRpto + " AND COD_ALMACEN = '" + strAlmacen.replace( "'", "''" ) + "'", null );
            if( vMov.isEmpty( ) )
            {
              arrLstRetorno.clear( );
              arrLstRetorno.add( "1" + String_helper.format( bundle.getString( _ALMAC_NO_VALIDO ), _INPUT ) );
              log.info( "OT =" + strWoNumber + " par repuesto/almacén no válido." );
              break; // salimos del bucle con error
            }

          }
        }

      }
    }

    catch( SQLException ex )
    {
      treatSQLException( ex );
    }
    finally
    {
      releaseConnection( conn );
    }

    return arrLstRetorno;

  }

  /**
   * The connection is handed back to the pool under this class name, and then closed if it is
   * still open.
   */
  private static void releaseConnection( Connection conn )
          throws CenBusinessRuleException
  {
    Pool.getInstance( ).freeConnection( _DB_PROFILE, (new CenManEmISapValidateWorkOrder()).getClass( ).getName( ), conn );
    try
    {
      if( conn != null && !conn.isClosed( ) )
      {
        conn.close( );
      }
    }
    catch( SQLException ex )
    {
      treatSQLException( ex );
    }
  }

  /**
   * Ctrl SQLException y otras excepciones genericas.
   * 
   * @param e
   *          Exception
   * @throws CenBusinessRuleException
   *           aplicacion
   */
  private static void treatSQLException( Exception e )
          throws CenBusinessRuleException
  {
    String strKEY;
    String strMESSAGE;
    ResourceBundle bundle = null;

    bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
            new Locale( CenManEmInterfacesDataHelper.getInstance( ).getLanguageCode( ), CenManEmInterfacesDataHelper
                    .getInstance( ).getCountryCode( ) ) );
    strKEY = _SAVING_ERROR;
    Object[] objARGS =
    {
      _WO,
    };
    strMESSAGE = String_helper.format( bundle.getString( strKEY ), _INPUT, objARGS );
    // Every SQLException in this class is converted under the ErrorSavingInDB key, with
    // WorkOrderValidation as the message argument.
    Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE );
  }

  /**
   * Lanza una excepcion de negocio con el mensaje asociado a la clave indicada.
   * 
   * @param strKey
   *          clave del mensaje.
   * @throws CenBusinessRuleException
   */
  private static void launchException( String strKey )
          throws CenBusinessRuleException
  {
    ResourceBundle bundle = null;
    bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
            new Locale( CenManEmInterfacesDataHelper.getInstance( ).getLanguageCode( ), CenManEmInterfacesDataHelper
                    .getInstance( ).getCountryCode( ) ) );
    String strMESSAGE = String_helper.format( bundle.getString( strKey ), _INPUT ); // El ultimo 0 se refiere al
    // argumento que recibe el
    // formatter.
    CenBusinessRuleException e = new CenBusinessRuleException( _ERROR_BUSSINES_CODE, strKey, strMESSAGE );
    throw e;
  }

  /**
   * Metodo que devuelve la parametrizacion de las empresas para identificar si se está realizando la interfase SAP.
   * 
   * @param conn
   *          conexion.
   * @return true
   *         si se ha encontrado en la parametrización la interfase SAP activada.
   * @throws CenBusinessRuleException
   */
  public static boolean checkParametrizationInstalationInterfazSap( Connection conn )
          throws CenBusinessRuleException
  {
    boolean booResult = false;

    Vector vecParam = null;
    CenmanParametrizacionInstalc pParametrizacionInstalc = null;

    try
    {
      // Comprobamos parametrizacion para comprobar si se está haciendo la interfaz SAP.
      vecParam = CenmanParametrizacionInstalc.search( conn, "cod_parametro='" + CenManShared.getManEnableSapSegasInt( )
              + "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null );
      // Exactly one parameter row for _ID_SECUENCIAL_EMPRESA is required, and zero or several rows
      // raise ErrorParametroNoEsta. Only a value equal to the enabled marker returns true.
      if( vecParam.size( ) != 1 )
      {
        launchException( _NOT_EXIST_PARAMETER );
      }
      else
      {
        pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt( 0 );
        if( ( pParametrizacionInstalc.getValor( ) ).equals( CenManShared.getManEnabled( ) ) )
        {
          booResult = true;
        }
      }
    }
    catch( SQLException e )
    {
      treatSQLException( e );
    }

    return booResult;
  }

  /**
   * Logger de la clase.
   */
  private static Log log = null;

  // Conf DB
  private final static String _DB_PROFILE = "dbcenman";

  // Mensajes error internacionalizacion
  private static final String _WO = "WorkOrderValidation";
  private static final String _SAVING_ERROR = "ErrorSavingInDB";
  private final static int _ERROR_BUSSINES_CODE = -100;
  private static final int _INPUT = 0;
  private static final String BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
  private static final String _REPUESTO_NO_EXISTE = "ErrorRptoNotExists";
  private static final String _ALMAC_NO_VALIDO = "ErrorLoadSupplyStore";
  private static final String _WO_OCEN = "ErrorOtOcen";
  private static final String _WO_NO_EXISTS = "1NO EXISTE LA OT.";
  private static final String _WO_CLOSED = "1LA OT ESTÁ CERRADA O CANCELADA";
  private static final String _WO_NO_EXISTS_CEC = "1WO DOEST NOT EXISTS.";
  private static final String _WO_CLOSED_CEC = "1WO IS CLOSED OR CANCELLED.";
  private static final String _WO_VOUCHER_NO_EXISTS =  "1NO EXISTE VALE DE SALIDA PARA LA OT.";
  /**
   * Identificador secuencial de la empresa.
   */
  private static final long _ID_SECUENCIAL_EMPRESA = 1L;
  // Internacionalizacion del control de parametros.
  private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
}
