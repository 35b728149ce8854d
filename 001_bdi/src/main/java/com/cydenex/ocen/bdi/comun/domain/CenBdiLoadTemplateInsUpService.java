/*
 * Inserts or updates one load template and its list of field rows from a single request, then
 * commits and hands back the template's id. A template or field id of -1 in the request means
 * "create a new row"; any other id means "read that row and overwrite it". The template is handled
 * before its fields, because new fields must carry the template id that insertTemplate produces.
 * Every checked failure along the way is logged where needed and turned into a
 * CenBusinessRuleException with code -100 and a message looked up from the request's bundle by
 * key.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiLoadTemplateInsUpServiceRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiLoadTemplateInsUpServiceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiLoadTemplateInsUpServiceRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiLoadTemplateInsUpServiceResult;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCampos;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCarga;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;

/**
 * Stateless apart from its constants: all working data passes through the ExecuteObject, so the
 * same instance can serve successive requests.
 */
public class CenBdiLoadTemplateInsUpService
    extends CenBdiStandardService 
{    
  public String toString()
  {    
    return ObjectAnalyzer.toString( this, false, true );
  }

  /**
   * Public entry point that only delegates, so the error mapping in executeBusinessImpl applies to
   * every call.
   */
  public void executeBusiness( ExecuteObject object ) 
      throws CenBusinessRuleException
  {
    executeBusinessImpl( object );
  }

  private void executeBusinessImpl( ExecuteObject object ) throws CenBusinessRuleException
  {
    CenBdiLoadTemplateInsUpServiceRequestDOMImpl request = null;
    ICenBdiLoadTemplateInsUpServiceResult result = null;
    String sKey, sMessage;

    try {
      // The request must be the DOM implementation, since manageData and the field setters rely on
      // its concrete type; any other type fails the cast, and that error is not caught below.
      request = (CenBdiLoadTemplateInsUpServiceRequestDOMImpl)object.getRequest();
      // Mandatory fields are checked before anything is written, so a missing field raises
      // MissingMandatoryFieldException with nothing inserted or updated.
      request.validateMandatoryFields();
      
      result = (ICenBdiLoadTemplateInsUpServiceResult)
               new CenBdiLoadTemplateInsUpServiceResultDOMImpl();
      manageData( object, request, result );

      // Commit is reached only when every template and field write succeeded; any exception skips
      // it and leaves this method through one of the catch blocks.
      object.commit();
      // Stored on the ExecuteObject so that getResult can return it later.
      object.setBusinessObject( result );
    }
    catch ( InvalidRequest e ) {
      sKey = "InvalidXMLFormat";
      // Only this branch fills its bundle message with an argument, the _INPUT value 0; the other
      // branches use the bundle text as it is.
      sMessage = String_helper.format( object.getBundleValue( sKey ), new Integer(_INPUT) );
      throw Exception_helper.convertToCenBusinessRuleException( 
          e, _ERROR_BUSSINES_CODE, sKey, sMessage );
    } 
    catch ( MissingMandatoryFieldException e ) {
      // Logged with the current timestamp before conversion; the InvalidRequest,
      // InvalidValueFormat and InvalidResult branches convert without logging.
      Log.getInstance().error( "["+ new java.sql.Timestamp(
                               System.currentTimeMillis() ).toString()+ "]: Error ["+
                               e.toString()+ "]" );
      sKey = "MissingMandatoryFieldInRequestXML";
      sMessage = object.getBundleValue(sKey);
      throw Exception_helper.convertToCenBusinessRuleException( 
          e, _ERROR_BUSSINES_CODE, sKey, sMessage );
    }
    catch ( InvalidValueFormatException e ) {  
      sKey = "InvalidRequestXMLFormat";
      sMessage = object.getBundleValue(sKey);
      throw Exception_helper.convertToCenBusinessRuleException( 
          e, _ERROR_BUSSINES_CODE, sKey, sMessage );
    }
    catch ( SQLException e ) {
      Log.getInstance().error( "["+ new java.sql.Timestamp(
                               System.currentTimeMillis() ).toString()+ "]: Error ["+
                               e.toString()+ "]" );
      sKey = "ErrorWhileOperatingDatabase";
      sMessage = object.getBundleValue(sKey);
      throw Exception_helper.convertToCenBusinessRuleException(
          e, _ERROR_BUSSINES_CODE, sKey, sMessage );
    }
    catch ( GcgcCorruptedRegisterException e ) {
      Log.getInstance().error( "["+ new java.sql.Timestamp(
                               System.currentTimeMillis() ).toString()+ "]: Error ["+
                               e.toString()+ "]" );
      sKey = "CorruptedRegister";
      sMessage = object.getBundleValue(sKey);
      throw Exception_helper.convertToCenBusinessRuleException(
          e, _ERROR_BUSSINES_CODE, sKey, sMessage );
    }
    catch ( InvalidResult e ) {  
      // Same bundle key as the InvalidRequest branch, but the message is used unformatted.
      sKey = "InvalidXMLFormat";
      sMessage = object.getBundleValue(sKey);
      throw Exception_helper.convertToCenBusinessRuleException( 
          e, _ERROR_BUSSINES_CODE, sKey, sMessage );
    }
    catch ( BusinessRuleException ex ) {
      Log.getInstance().error( "["+ new java.sql.Timestamp(
                               System.currentTimeMillis() ).toString()+ "]: Error ["+
                               ex.toString()+ "]" );
      // The description of the original exception is passed both as key and as message, so no
      // bundle lookup happens for business rule failures.
      throw new CenBusinessRuleException( 
          _ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription() );
    }

  }
  
  private static final int _INPUT = 0;
  /**
   * Error code given to every CenBusinessRuleException this service raises.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  private static final String _ERROR = "]: Error [";
  /**
   * Written as the update program on each template and field row inserted or updated here.
   */
  private static final String _UPDATE_PROGRAM = "CenBdiLoadTemplateService";
  
  private static void manageData( 
      ExecuteObject object, 
      CenBdiLoadTemplateInsUpServiceRequestDOMImpl request, 
      ICenBdiLoadTemplateInsUpServiceResult result )  
      throws CenBusinessRuleException, InvalidRequest, SQLException,
             GcgcCorruptedRegisterException, InvalidResult 
  {
    // The id returned by manageTemplate is the one new field rows are linked to, whether the
    // template was just created or already existed.
    long idPlantillaCarga = 0;
    idPlantillaCarga = manageTemplate( object, request.getTemplateData() );
    manageField( object, request.getFieldsData(), idPlantillaCarga );
    
    //Devolvemos el id de la plantilla gestionada.
    result.setIdPlantillaCarga( new Long( idPlantillaCarga ) );
  }
  
  
  private static long manageTemplate( 
          ExecuteObject object, 
          ICenBdiLoadTemplateInsUpServiceRequest.TemplateData data )  
          throws InvalidRequest, CenBusinessRuleException, SQLException,
                 GcgcCorruptedRegisterException, InvalidResult
  {
      long idPlantillaCarga = 0;
      // Example: an id of -1 leads to insertTemplate, which returns the id newly assigned by
      // newId; an id of 12 updates row 12 and returns 12 unchanged.
      if ( data.getIdPlantillaCarga().longValue() == (long) -1 )       
        idPlantillaCarga = insertTemplate( object, data );
      else {
        updateTemplate( object, data );
        idPlantillaCarga = data.getIdPlantillaCarga().longValue();
      }
      return idPlantillaCarga;
  }

  
  private static void manageField( 
      ExecuteObject object, 
      ICenBdiLoadTemplateInsUpServiceRequest.FieldsData fields, long idPlantillaCarga )  
      throws InvalidRequest, CenBusinessRuleException, SQLException,
             GcgcCorruptedRegisterException
  {
      ICenBdiLoadTemplateInsUpServiceRequest.FieldsData.Register fieldRegister = null;
      
      // Each register is handled on its own; an empty list changes no field rows and leaves only
      // the template written.
      for ( int i = 0; i < fields.getRegisterCount(); i++ ) {
        fieldRegister = fields.getRegister( i );
        // Existing fields are updated by their own id only; their template link is not touched, so
        // a field id from another template is updated in place there.
        if ( fieldRegister.getIdPlantillaCampo().longValue() == (long) -1 )
          insertField( object, fieldRegister, idPlantillaCarga );
        else
          updateField( object, fieldRegister );        
      }
  }

 
  private static long insertTemplate( 
          ExecuteObject object, 
          ICenBdiLoadTemplateInsUpServiceRequest.TemplateData data )  
          throws CenBusinessRuleException, SQLException, 
                 InvalidRequest, InvalidResult
  {
    CenbdtPlantillaCarga pCarga = null;
    
    pCarga = new CenbdtPlantillaCarga();
    java.util.Date dActual = new java.util.Date();
    
    //Clave.         
    pCarga.newId( object.getConnection() );
    
    //Campos control.
    pCarga.setUpdateDateExtended( new java.sql.Date( dActual.getTime() ) );
    // Creation and update dates come from the same instant, so a new row starts with equal dates.
    pCarga.setCreateDateExtended( new java.sql.Date( dActual.getTime() ) );
    pCarga.setUpdateProgram( _UPDATE_PROGRAM );
    pCarga.setUpdateUser( Long.toString( object.getRequest().getUser().getId() ) );
    // New rows start at lock version 1; updates instead take the version sent in the request.
    pCarga.setOptimistLock( 1 );
    
    setCommonValuesTemplate( pCarga, data );

    //insercion.
    pCarga.insert( object.getConnection() );
    
    return pCarga.getIdPlantillaCarga();
  }


  private static void insertField( 
      ExecuteObject object, 
      ICenBdiLoadTemplateInsUpServiceRequest.FieldsData.Register fieldRegister, 
      long idPlantillaCarga )  
      throws CenBusinessRuleException, SQLException, InvalidRequest
  {
    CenbdtPlantillaCampos pCampos = null;
    
    pCampos = new CenbdtPlantillaCampos();
    java.util.Date dActual = new java.util.Date();
    
    //Clave.         
    pCampos.newId( object.getConnection() );
    // Links the new field to the template written earlier in the same request.
    pCampos.setIdPlantillaCarga( idPlantillaCarga );
    // The field type is set only on insert; updateField never changes it.
    pCampos.setIdTipoCampo( fieldRegister.getIdTipoCampo() );
        
    //Campos control.
    pCampos.setUpdateDateExtended( new java.sql.Date( dActual.getTime() ) );
    pCampos.setCreateDateExtended( new java.sql.Date( dActual.getTime() ) );
    pCampos.setUpdateProgram( _UPDATE_PROGRAM );
    pCampos.setUpdateUser( Long.toString( object.getRequest().getUser().getId() ) );
    pCampos.setOptimistLock( 1 );
    
    setCommonValuesField( pCampos, fieldRegister );
    
    //insercion.
    pCampos.insert( object.getConnection() );
  }

  
  private static void updateTemplate( 
          ExecuteObject object, 
          ICenBdiLoadTemplateInsUpServiceRequest.TemplateData data )  
          throws CenBusinessRuleException, SQLException, 
                 InvalidRequest, GcgcCorruptedRegisterException, 
                 InvalidResult
  {
    CenbdtPlantillaCarga pCarga = null;
    java.util.Date dActual = new java.util.Date();

    // The stored row is read first so that its creation data is kept; only the control fields and
    // the common values below are overwritten.
    pCarga = CenbdtPlantillaCarga.read(object.getConnection(), data.getIdPlantillaCarga() );

    //Campos de control.
    pCarga.setUpdateDateExtended( new java.sql.Date( dActual.getTime() ) );
    pCarga.setUpdateProgram( _UPDATE_PROGRAM );    
    pCarga.setUpdateUser( Long.toString( object.getRequest().getUser().getId() ) );
    // The version comes from the client, so the update is compared against the version the client
    // last read rather than the stored one.
    pCarga.setOptimistLock( data.getOptimistLock() );
    
    setCommonValuesTemplate( pCarga, data );
    
    //update.
    pCarga.update( object.getConnection() );
  }


private static void updateField( 
      ExecuteObject object, 
      ICenBdiLoadTemplateInsUpServiceRequest.FieldsData.Register fieldRegister )  
      throws CenBusinessRuleException, SQLException, InvalidRequest,
             GcgcCorruptedRegisterException
{
  CenbdtPlantillaCampos pCampos = null;
  java.util.Date dActual = new java.util.Date();

  // Read by the field's own id; the template id in the request plays no part in an update.
  pCampos = CenbdtPlantillaCampos.read( object.getConnection(), fieldRegister.getIdPlantillaCampo() );

  //Campos de control.
  pCampos.setUpdateDateExtended( new java.sql.Date( dActual.getTime() ) );
  pCampos.setUpdateProgram( _UPDATE_PROGRAM );    
  pCampos.setUpdateUser( Long.toString( object.getRequest().getUser().getId() ) );
  // As with templates, the version the client sent is what update works with.
  pCampos.setOptimistLock( fieldRegister.getOptimistLock() );
  
  setCommonValuesField( pCampos, fieldRegister );
  
  //update.
  pCampos.update( object.getConnection() );  
}


private static void setCommonValuesTemplate( 
        CenbdtPlantillaCarga pCarga, 
        ICenBdiLoadTemplateInsUpServiceRequest.TemplateData data ) 
        throws InvalidRequest, CenBusinessRuleException
{
  //Datos comunes. 
  pCarga.setCodigo( data.getCodigo() );
  pCarga.setDescripcion( data.getDescripcion() );
  pCarga.setIdTipoPlantilla( data.getTipoPlantilla() );
  // Flags are true only for the value 1; any other number gives false, and a null value fails here
  // because longValue is called directly.
  pCarga.setActivo( data.getActivo().longValue() == 1 );
  pCarga.setAcceso( data.getTipoAcceso() );
  if ( data.getIdServidor() == null )
    pCarga.setNullIdServidor();
  else
    pCarga.setIdServidor( data.getIdServidor() );
  // A path that translates to null is stored as an empty string; the translation is run a second
  // time to store a non-null result.
  if (  CenBdiTranslateFilesHelper.getInstance().translate( data.getRutaAcceso() )== null )
    pCarga.setRuta( "" );
  else
    pCarga.setRuta( CenBdiTranslateFilesHelper.getInstance().translate( data.getRutaAcceso() ) );
  pCarga.setNombreFichero( data.getNombreFichero() );
  pCarga.setBorrarFichero( data.getBorrar().longValue() == 1 );
  pCarga.setRenombrarFichero( data.getRenombrar().longValue() == 1 );
  // Optional text values such as prefixes and e-mails are stored as empty strings when absent,
  // whereas server and hour use explicit null setters.
  if ( data.getPrefijo() == null )
    pCarga.setPrefijoFichero( "" );
  else
    pCarga.setPrefijoFichero( data.getPrefijo() );
  pCarga.setRenombrarError( data.getRenombrarError().longValue() == 1 );
  if ( data.getPrefijoError() == null )
    pCarga.setPrefijoError( "" );
  else
    pCarga.setPrefijoError( data.getPrefijoError() );
  pCarga.setPeriodicidad( data.getPeriodicidad() );
  if ( data.getHora() == null )
    pCarga.setNullHora();
  else
  pCarga.setHora( data.getHora() );
  if ( data.getEmail() == null )
    pCarga.setEmail("");
  else
    pCarga.setEmail( data.getEmail() );
  pCarga.setConvertirCsv( data.getConvertirCsv().longValue() == 1 );
  pCarga.setSeparadorCsv( data.getSeparadorCsv() );
  // A missing concept falls back to the default from CenBdiShared rather than to an empty value.
  if ( data.getConcepto() == null )
    pCarga.setConcepto( CenBdiShared.getBdiCargaPlantillaPosicion() ); // Valor por defecto.
  else
    pCarga.setConcepto( data.getConcepto() );
  if ( data.getEmailInfo() == null )
    pCarga.setEmailInfo("");
  else
    pCarga.setEmailInfo( data.getEmailInfo() );
}

private static void setCommonValuesField( 
        CenbdtPlantillaCampos pCampos, 
        ICenBdiLoadTemplateInsUpServiceRequest.FieldsData.Register fieldRegister ) 
        throws InvalidRequest
{
    //Datos comunes. 
    if ( fieldRegister.getDesEntidad() == null )
      pCampos.setNullDesEntidad();
    else
      pCampos.setDesEntidad( fieldRegister.getDesEntidad() );
    if ( fieldRegister.getCodEntidad() == null )
    pCampos.setNullCodEntidad();
    else
      pCampos.setCodEntidad( fieldRegister.getCodEntidad() ); 
    if ( fieldRegister.getHoja() == null )
      pCampos.setNullHoja();
    else
      pCampos.setHoja( fieldRegister.getHoja() );    
    if ( fieldRegister.getColumna() == null )
      pCampos.setNullColumna();
    else
      pCampos.setColumna( fieldRegister.getColumna() );   
    // Unlike the template flags, a null active value here is allowed and means inactive; 1 means
    // active and any other number inactive.
    if ( fieldRegister.getActivo() == null )
      pCampos.setActivo( false );
    else
      pCampos.setActivo( fieldRegister.getActivo().longValue() == 1 );
    if ( fieldRegister.getCabecera() == null )
      pCampos.setNullCabecera(); 
    else
      pCampos.setCabecera( fieldRegister.getCabecera() );
  }

  /**
   * Returns whatever executeBusiness stored; before a successful execution that may be null or an
   * earlier object, and the cast fails if it is not a Result.
   */
  public Result getResult( ExecuteObject object ) throws CenBusinessRuleException
  {
    Result result = (Result)object.getBusinessObject();
    return result;
  }  

}
