/*
 * Creates a document in one step from an external request and links it to an entity, then returns
 * the new document's id, lock value and empty flag. executeBusiness copies the request's document
 * fields into a CenBdiDocumData and passes it to CenBdiDocumentHelper.modifyOrInsertDoc. It then
 * adds an association row through insertAsoc, stores the result on the ExecuteObject for getResult
 * to return, and commits on the request connection. The static insertAsoc overloads,
 * insertProtectedAsoc and getBdiDocumData are public helpers; the last fills a CenBdiDocumData
 * with a document code and type read from a configured query. Failures become
 * CenBusinessRuleException with code -100 and a message from the error bundle.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiQueryHelper;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiExternalDocumentResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiExternalDocumentResult;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiInsertFastExternalDocumentExtendedRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiInsertFastDocumentService
    extends CenBdiStandardService
{

	/**
	 * Passed as the single format argument of the InvalidXMLFormat message, so that message is
	 * always built with the value 0.
	 */
	private static final int _INPUT = 

		0;

	private static final String _INVALID_XML_FORMAT = 

		"InvalidXMLFormat";

	private static final String _CANT_MAKE_ACTION_IN_TABLE = 

		"CantMakeTheActionInTable";

	private static final String ERROR_WHILE_OPERATING_DATABASE = 

		"ErrorWhileOperatingDatabase";

	/**
	 * Error code given to every CenBusinessRuleException this class builds.
	 */
	private static final int _ERROR_BUSSINES_CODE = 

		-100;

	private static final String _MODIFY = 

		"Modify";

	private static final String _TABLE_NAME = 

		"Cenbdt_Documentos";

	/**

	 * Constant used for creation of an SQL date

	 */

	public static final String _FORMAT_DATE = 

		"yyyy-MM-dd HH:mm:ss";

	public String toString( )
    {
        // Builds the text from this object's fields through ObjectAnalyzer; the class declares no
        // instance fields, so only inherited state can appear.
        return ObjectAnalyzer.toString( this,

			false,

			true );
    }

	protected Result getResult( ExecuteObject pParam )
		throws CenBusinessRuleException
	{

		// Returns the object executeBusinessImpl stored with setBusinessObject, so it depends on
		// the business step having run first on the same ExecuteObject.
		return ( ICenBdiExternalDocumentResult ) pParam.getBusinessObject( );


	}

	protected void executeBusiness( ExecuteObject pParam )
		throws CenBusinessRuleException
	{
		executeBusinessImpl( pParam );

	}

	private static void executeBusinessImpl( ExecuteObject pParam )
		throws CenBusinessRuleException
	{

		Object obj = pParam.getRequest( );

		// The cast requires the framework to deliver a fast-insert document request; any other
		// request type fails here with a ClassCastException, which none of the catches below
		// handle.
		ICenBdiInsertFastExternalDocumentExtendedRequest request = ( ICenBdiInsertFastExternalDocumentExtendedRequest ) obj;

		ICenBdiInsertFastExternalDocumentExtendedRequest.Documento documento = null;

		// Se obtiene el nuevo documento

		CenbdtDocumentos pNewDocument = null;

		CenRqHeaderData rqHeader = null;

		try
		{

			// This instance is replaced by the one obtainResultFromParam builds after the inserts.
			ICenBdiExternalDocumentResult result = new CenBdiExternalDocumentResultDOMImpl( );

			Connection conn = pParam.getConnection( );

			// Auto-commit is turned off so the document and its association row become visible
			// together at the commit at the end of the try block.
			conn.setAutoCommit( false );

			// The header carries the connection, the request user and the error bundle, and it is
			// shared by modifyOrInsertDoc and insertAsoc.
			rqHeader = new CenRqHeaderData( pParam.getRequest( ), conn );

			rqHeader.setErrBundle( pParam.getBundle( ) );

			documento = request.getDocumento( );

			// Se construye el objeto con los datos básicos recibidos del

			// formulario

			CenBdiDocumData data = new CenBdiDocumData( );

			// Si se ha seleccionado algún tipo de documento predefinido,

			// se guarda su codigo

			data.setCodDocum( documento.getCodDocum( ) );

			// Se guarda el tipo de documento recibido del formulario

			data.setCodTipoDocum( documento.getCodTipoDocum( ) );

			// Se guarda el titulo del documento recibido del formulario

			data.setTituloDocum( documento.getTituloDocum( ) );

			// Se usa el nodo de la entidad si viene informado; si no, el del documento

			if( documento.getNodoEntidad() != null && documento.getNodoEntidad().longValue() != 0 )
			data.setNodo( documento.getNodoEntidad().longValue( ) );
			else if (documento.getNodo( ) != null)  
			    data.setNodo( documento.getNodo( ).longValue( ) );
			// The node precedence runs as follows: a nodoEntidad of 5 wins over any nodo, while a
			// nodoEntidad that is null or 0 falls back to nodo, and when both are null setNodo is
			// not called at all.
			data.setTipoAlmacenamiento( documento.getTipoAlmacenamiento( ) );

			

			// Se guarda el estado del documento interno

		    data.setCodEstadoDocum( CenBdiShared.ID_ESTADO_DOC_VIGOR );

		    // Every fast-inserted document starts in force, at version 1, not flagged as empty and
		    // not consolidated.
		    data.setVersionDocum( new Long(1) );
		    
		    // flag documento vacio (docFlag) a false
		    data.setDocFlag( false );
		    
            data.setBFlagConsolidado( false );

			// The returned row supplies the generated document id that links the association to
			// it.
			pNewDocument = CenBdiDocumentHelper.modifyOrInsertDoc( rqHeader,

				data  );

			// Both ids are unboxed with longValue, so a request without an entity type or entity
			// id fails with a NullPointerException before anything is committed.
			insertAsoc( rqHeader, documento.getIdTipoEntidad( ).longValue( ),

				documento.getIdEntidad( ).longValue( ), pNewDocument.getIdDocum( ), documento.getCodEntidad() );

			result = obtainResultFromParam( pNewDocument, pParam );

			pParam.setBusinessObject( result );

			// Reached only after both inserts and the result succeed; any exception earlier leaves
			// the work uncommitted on this connection.
			conn.commit( );

		}catch( InvalidRequest ex ){

			String key = _INVALID_XML_FORMAT;

			// The request could not be parsed, so it is reported as InvalidXMLFormat with 0 as its
			// argument.
			String message = String_helper.format( pParam.getBundleValue( key ), new Integer( _INPUT ) );

			throw Exception_helper.convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, key, message );

		}catch( InvalidResult ex ){

			String key = _INVALID_XML_FORMAT;

			String message = String_helper.format( pParam.getBundleValue( key ), new Integer( _INPUT ) );

			throw Exception_helper.convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, key, message );

		}catch( SQLException e ){

			String key = _CANT_MAKE_ACTION_IN_TABLE;

			// The database failure message is formatted with the bundle's "Modify" text and the
			// table name Cenbdt_Documentos.
			String message = String_helper.format( pParam.getBundleValue( key ),

				pParam.getBundleValue( _MODIFY ), _TABLE_NAME );

			throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, key, message );

		}

	}

	/**

	 * Method used for building the result from the new document.

	 * 

	 * @param pNewData -

	 *            the inserted or modified document.

	 * @param pParam -

	 *            <CODE>ExecuteObject</CODE> with the request data.

	 * @throws CenBusinessRuleException

	 *             if the result can't be built.

	 */

	private static ICenBdiExternalDocumentResult obtainResultFromParam( CenbdtDocumentos pNewData,

		ExecuteObject pParam )

		throws CenBusinessRuleException

	{
		ICenBdiExternalDocumentResult result = null;
		try{
			result = new CenBdiExternalDocumentResultDOMImpl( );
			// Only the id, the optimistic lock value and the empty-document flag of the stored row
			// are copied into the result.
			result.setIdDocum( new Long(pNewData.getIdDocum()));
			result.setOptimistLock( new Long(pNewData.getOptimistLock()));
			result.setDocFlag( pNewData.getDocFlag() );
 
		}catch( InvalidResult ex ){

			String key = _INVALID_XML_FORMAT;

			String message = String_helper.format( pParam.getBundleValue( key ), new Integer( _INPUT ) );

			throw Exception_helper.convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, key, message );

		}

		return result;

	}

	
	public static void insertAsoc(  CenRqHeaderData rqHeader,

	long idTipoEntidad, long idEntidad, long idDocumento)
	throws SQLException{
		// Passes an empty code, which the five-argument overload's length check skips, so no
		// entity code is written.
		insertAsoc(rqHeader, idTipoEntidad, idEntidad, idDocumento, "");

	}
	/**

	 * Method for inserting the association between a document

	 * and an entity.

	 * @param   rqHeader              REQUIRED request header data.

	 * @param   idTipoEntidad         PC, intermediario, beneficiario, .... 

	 * @param   idEntidad             Entity ID.

	 * @param   idDocumento           Doc ID.

	 * @param   codEntidad				para Beneficiarios y PVs 

	 * @return  pCenbdtDocEntidad     the document entity data.

	 */

	public static CenbdtDocEntidadesDocum insertAsoc(  CenRqHeaderData rqHeader,

		long idTipoEntidad, long idEntidad, long idDocumento, String codEntidad )

		throws SQLException{         
		CenbdtDocEntidadesDocum pCenbdtDocEntidad = null;
		pCenbdtDocEntidad = new CenbdtDocEntidadesDocum();
		// Draws the new association id through the connection before any field is set.
		pCenbdtDocEntidad.newId( rqHeader.getConn( ) );
		pCenbdtDocEntidad.setIdTipoEntidad( idTipoEntidad );
		pCenbdtDocEntidad.setIdEntidad( idEntidad );
		pCenbdtDocEntidad.setIdDocum( idDocumento );
		// Audit fields record the request user's numeric id as text, this class's full name as the
		// program, and the current time as both creation and update date.
		pCenbdtDocEntidad.setCodUsuarioAct( ( new Long( rqHeader.getUser( ).getId( ) ) ).toString( ) );
		pCenbdtDocEntidad.setProgramaAct( new CenBdiInsertFastDocumentService( ).getClass( ).getName( ) );
		pCenbdtDocEntidad.setFecHorCreacionExtended( new Date(( new java.util.Date( ) ).getTime()) );
		pCenbdtDocEntidad.setFecHorActExtended( new Date(( new java.util.Date( ) ).getTime( )));
		// A null or empty code leaves the entity code unset, as when beneficiaries and PVs are not
		// involved.
		if (codEntidad != null && codEntidad.length() > 0){
			pCenbdtDocEntidad.setCodEntidad( codEntidad );
		}

		pCenbdtDocEntidad.insert( rqHeader.getConn( ) );
		return pCenbdtDocEntidad;
	}

	
	
	
	public static void insertProtectedAsoc(  CenRqHeaderData rqHeader,

			long idTipoEntidad, long idEntidad, long idDocumento, long protect)
			throws SQLException{
				
				// Runs as two writes: the association is inserted unprotected, then updated with
				// the protect value.
				CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = insertAsoc(rqHeader, idTipoEntidad, idEntidad, idDocumento, "");
				if (pCenbdtDocEntidadesDocum != null)
					pCenbdtDocEntidadesDocum.setProtegido( protect );
				try
				{
					pCenbdtDocEntidadesDocum.update( rqHeader.getConn( ) );
				} catch ( GcgcCorruptedRegisterException e ){
					// The corrupted-row error is logged with a timestamp and rethrown as an
					// SQLException whose cause is a business exception carrying the
					// ErrorWhileOperatingDatabase message.
					Log.getInstance( ).error( 
		     			   "[" + ( new Timestamp( System.currentTimeMillis( ) ) ).toString( )

		     			   + "]: Error [" + e.toString( ) + "]" );

			  		String KEY = ERROR_WHILE_OPERATING_DATABASE;

					String MESSAGE = rqHeader.getErrBundle( ).getString( KEY );

					throw new SQLException( MESSAGE, Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,

						KEY, MESSAGE ) );
				}
			}
 

	

	/**
	 * Returns 0 and leaves data untouched when the query yields no rows; errorBundle must be a
	 * ContainerResourceBundle because the error paths cast it.
	 */
	public static long getBdiDocumData(Connection conn, ResourceBundle errorBundle, String codTipoEntidad,String codIdioma,CenBdiDocumData data)
	   throws CenBusinessRuleException{

       long idTipoEntidad = 0;
       Object[][] objArg = null, objSummary = null;
	   Object[] objRow = null;
	   List 	 listData = null, listSummary = null;

	   // Log error 
	   Log log = Log.getInstance( );
   
	   // Building row
   	   objArg = new Object[ 1 ][ 2 ];
   	   // The query CENBDI_DOCUM_CONFIG_ALTA_EXPRESS_METHOD takes the entity type code and the
   	   // language code as its one argument row.
   	   objArg[0][0] = codTipoEntidad;
   	   objArg[0][1] = codIdioma;


	   // Executing the querySystem
	   try
	   {
		    // Obtaining data from the QuerySystem
			listData = CenBdiQueryHelper.callQuerySystem( objArg, "CENBDI_DOCUM_CONFIG_ALTA_EXPRESS_METHOD", conn );
	   }catch ( SQLException e ){
		   log.error( "[" + ( new Timestamp( System.currentTimeMillis( ) ) ).toString( )

	    + "]: Error [" + e.toString( ) + "]" );

	      // Database and query-system failures share the ErrorWhileOperatingDatabase message,
	      // filled with the exception text.
	      Object[] errores = new Object[]{ e.toString( ) };

		  	throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,

		  			ERROR_WHILE_OPERATING_DATABASE, ( ( ContainerResourceBundle )errorBundle ).getString( ERROR_WHILE_OPERATING_DATABASE, errores ) );
                    

	   }catch( InvalidRequest e ){

		   log.error( "[" + ( new Timestamp( System.currentTimeMillis( ) ) ).toString( )

	    + "]: Error [" + e.toString( ) + "]" );

		   Object[] errores = new Object[]{ new Integer( _INPUT ) };

			throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,

				_INVALID_XML_FORMAT, ( ( ContainerResourceBundle )errorBundle ).getString( _INVALID_XML_FORMAT, errores ) );

	   }catch( GcqsQuerySystemException e ){

		   log.error( "[" + ( new Timestamp( System.currentTimeMillis( ) ) ).toString( )

	    + "]: Error [" + e.toString( ) + "]" );

		   Object[] errores = new Object[]{ e.toString( ) };

			throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,

					ERROR_WHILE_OPERATING_DATABASE, ( ( ContainerResourceBundle )errorBundle ).getString( ERROR_WHILE_OPERATING_DATABASE, errores ) );

	   }

	   // Formating data in the appropiate array
	   if( listData!= null && !listData.isEmpty( ) ) 
	   {
	     
	     // The query result is a Vector whose first element holds the row list; each row is an
	     // Object array.
	     listSummary = ( List )( ( Vector )listData ).elementAt( 0 );

	     if( listSummary != null && !listSummary.isEmpty( ) )
	     {
		   
		   int intRows = listSummary.size();
		   // Each slot is sized for one column but is replaced below by the full row array, which
		   // is what makes columns 1 to 3 reachable.
		   objSummary = new Object[ intRows ][ 1 ];
			  
		   for( int i = intRows -1; i >= 0; i-- )
		   {
		     objRow = new Object[ 1 ];
			 objRow = ( Object[] )( ( Vector )listSummary ).elementAt( i );
			 objSummary[ i ] = objRow;
	       }
			// Only the first row is used: column 0 is parsed as the entity type id, so a
			// non-numeric value throws NumberFormatException.
			idTipoEntidad= (new Long(objSummary[0][0].toString() )).longValue();
			String sTipoDocAlta = (String) objSummary[0][1].toString() ;
		    String prefCodAlta = (String) objSummary[0][2].toString();
		    String seccodAlta = (String) objSummary[0][3].toString();

		    // The document code joins column 2 as prefix with column 3 as sequence, so "DOC" and
		    // "0042" give "DOC0042"; column 1 becomes the document type.
		    data.setCodDocum( prefCodAlta + seccodAlta );

		    data.setCodTipoDocum( sTipoDocAlta );		   

	     }
	   }

	   return idTipoEntidad;
   }
   

	   
	

}
