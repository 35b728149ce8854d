package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiSendDocumentsRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Contiene la implementación de los métodos que se encargan de enviar los documentos a los usuarios que se indiquen.
 */
public class CenBdiSendMailDocumentService implements IWork
{
	private boolean bInterrupted = false;
	private transient Request request = null;
	/**
	 * email, rBundle and strAsuntoMail belong to each instance, so run() and the helpers use the
	 * mail and bundle given to this job's constructor and this job's own subject.
	 */
	private transient String email = null;
	private ResourceBundle rBundle = null;

	/**
	* CONSTRUCTORES
	*/
	public CenBdiSendMailDocumentService ( ResourceBundle bundle, Request request, String mail )
	{
		this.request = request;
		this.email = mail;
		this.rBundle = bundle;
	}

	public CenBdiSendMailDocumentService ()
	{
	}

	public void setInterrupted ( boolean interrupted )
	{
		// Once set to true, the flag stays true; later calls cannot clear it.
		if ( this.bInterrupted == false )
		{
			this.bInterrupted = interrupted;
		}
	}

	public boolean isInterrupted ()
	{
		return this.bInterrupted;
	}

	public boolean isDaemon ()
	{
		// false: this work is not run as a daemon.
		return false;
	}

	public void release ()
	{
	}

	/**
	* Obtiene los documentos, los envia por correo y notifica al usuario el resultado del envio.
	*/
	public void run ()
	{
		Pool dbPool = null;
		Connection conn = null;
		String db = null;
		ByteArrayOutputStream zipOut = null;
		//Crea un vector con los nombres de los documentos y los bytes con el contenido del mismo.
		Vector vDocum = new Vector();

		try
		{
			// obtenemos la conexion con la Base de Datos
			db = CenFilePropertiesHelper.getProfileNameBDI( rBundle );
			dbPool = Pool.getInstance ();
			conn = dbPool.getConnection ( db, this.getClass().getName ());
			conn.setAutoCommit( false );

			ICenBdiSendDocumentsRequest rq = ( ICenBdiSendDocumentsRequest ) this.request;

			// Recuperamos los documentos de BD
			Log.getInstance().trace( "Obtenemos los documentos almacenados en BD." );
			vDocum = obtenerDocumentosBD( conn, rq, rBundle );

			//Recuperamos los documentos de Documentum
			Log.getInstance().trace( "Obtenemos los documentos de documentum" );
			vDocum = obtenerDocumentosDocm( conn, rq, rBundle, vDocum );
			long loNumTotalDoc = 0;
			long loNumDocSend = 0;

			// The total counts every document requested from both sources, whether or not it was
			// retrieved.
			loNumTotalDoc = rq.getListaDocumBd().getDocumCount() + rq.getListaDocumDocm().getDocumCount();
			loNumDocSend = vDocum.size();
			//Enviar documentos comprimidos o no en funcion de la seleccion del usuario.
			if ( rq.getFlagComprimido() )
			{
				Log.getInstance().trace( "Se comprimen los documentos." );
				// Compression must finish before sending, because the size check in sendMailZip
				// uses the completed zip.
				zipOut = compress( vDocum );

				//Enviar Mail con todos los documentos adjuntos.
				Log.getInstance().trace( "Se envia por mail el fichero comprimido." );
				sendMailZip( zipOut, rq );
				
				//Mostrar mensaje de advertencia si no se han enviado todos los documentos
				if ( loNumDocSend < loNumTotalDoc)
				{
					Object[] errArg = new Object[2];
	
					errArg[0] = String.valueOf( loNumDocSend );
					errArg[1] = String.valueOf( loNumTotalDoc );
					strAsuntoMail = ( (CenBdiResourceBundle) rBundle).getString( SUBJECT_ERROR_DOCUM, errArg );
				}
			}
			else
			{
				Log.getInstance().trace( "Envio por mail de los ficheros sin comprimir." );
				//Enviar Mail con todos los documentos adjuntos SIN comprimir.
				sendMail( vDocum, rq );
				
				//Mostrar mensaje de advertencia si no se han enviado todos los documentos
				if ( loNumDocSend < loNumTotalDoc)
				{
					Object[] errArg = new Object[2];
	
					errArg[0] = String.valueOf( loNumDocSend );
					errArg[1] = String.valueOf( loNumTotalDoc );
					strAsuntoMail = ( (CenBdiResourceBundle) rBundle).getString( SUBJECT_ERROR_DOCUM, errArg );
				}
			}

			// The OK subject is used only when no warning was set above.
			if ( strAsuntoMail == null || strAsuntoMail.equals( "" ) )
			{
				strAsuntoMail = ( (CenBdiResourceBundle) rBundle).getString( SUBJECT_OK_ENVIO );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			// An earlier subject, such as the size-limit message set by sendMail or sendMailZip,
			// is kept. Only an empty one becomes the generic error.
			if ( strAsuntoMail == null || strAsuntoMail.equals( "" ) )
			{
				strAsuntoMail = ( (CenBdiResourceBundle) rBundle).getString( SUBJECT_ERROR_ENVIO );
			}
		}
		finally
		{
			// Se envia correo al usuario notificandole el detalle de la operacion.
			try
			{
				// The user is notified in finally so a result mail goes out on success and on
				// failure. A BusinessRuleException here is only printed, so the connection is
				// still closed.
				envioCorreoUsuario( strAsuntoMail );
			}
			catch ( BusinessRuleException e )
			{
				e.printStackTrace();
			}
			try
			{
				if ( conn != null && !conn.isClosed() )
				{
					try
					{
						conn.close();
					}
					catch ( SQLException e )
					{
						e.printStackTrace();
					}
				}
			}
			catch ( SQLException e )
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 *	Este metodo sirve para notificar al usuario, mediante el envio de un correo, el funcionamiento de la operacion.
	 */
	private void envioCorreoUsuario ( String asunto ) throws BusinessRuleException
	{
		//Enviar correo al usuario con el detalle de la operacion
		CenMailHelper mailHelper = new CenMailHelper( rBundle );

		Log.getInstance().trace( "Envio correo al usuario con el resultado del envio." );
		// si el correo no es nulo se le enviará información al usuario
		if ( email != null && !email.equals( "" ) )
		{
			mailHelper.sendMail( email, asunto, "" );
		}
	}

	/**
	 *	Este metodo sirve para enviar todos los documentos a los usuarios indicados
	 */
	private void sendMail ( Vector docum, ICenBdiSendDocumentsRequest rq )throws BusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException
	{
		Vector lEmail = new Vector();
		String[] strLMail = null;
		CenMailHelper objMail = null;
		InputStream is = null;
		String strAsunto = null;
		Object[] obLDocum;
		ICenBdiSendDocumentsRequest.ListaUsuarios usuarios = rq.getListaUsuarios();

		objMail = new CenMailHelper( rBundle );

		// ahora vamos a recoger los correos de la lista de usuarios
		long loNumUsu = 0;

		loNumUsu = usuarios.getUsuarioCount();
		// A group entry expands into every address of that group; a user entry adds its own mail.
		// Duplicates are not removed.
		for ( int i = 0 ; i < loNumUsu ; i++ )
		{
			// comprobamos si es un grupo
			Long loIdGrupo = usuarios.getUsuario( i ).getIdGrupo();

			if ( loIdGrupo != null )
			{
				// buscamos los usuarios del grupo
				lEmail.addAll( obtenerUsuariosGrupo( loIdGrupo.longValue(), rq ) );
			}
			else
			{
				String strMail = usuarios.getUsuario( i ).getMail();
				lEmail.add( strMail );
			}
		}

		int iNumEmail = lEmail.size();
		strLMail = new String[iNumEmail];

		for ( int i = 0; i < iNumEmail; i++ )
		{
			strLMail[i] = (String) lEmail.get( i );
		}

		objMail.setBufTo ( strLMail );
		objMail.setSubject( com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getSubjectEmail() );

		strAsunto = rq.getAsunto();
		if ( strAsunto != null )
		{
			objMail.setText ( strAsunto );
		}
		else
		{
			objMail.setText ( "" );
		}

	    // Recuperamos los bytes de los documentos a adjuntar al correo.
    	Map hNomBytesDocum = new HashMap();

	    java.lang.Long loSizeMax;
	    long loSizeTotal = 0;
	    // getMaxSizeMail() is read as megabytes and converted to bytes, e.g. 5 gives 5 * 1024 *
	    // 1024 = 5,242,880.
	    loSizeMax = new Long( CenBdiShared.getMaxSizeMail().longValue() * 1024 * 1024 );
   	 	boolean boMaxSize = false;
	    
	    for( int j = 0; j < docum.size(); j++ )
    	{
	    	// The limit is checked before a document is added, so the total can pass the limit by
	    	// the last document accepted. The error is raised only when a further document
	    	// remains. For example, with a 5 MB limit and documents of 4, 3 and 1 MB, the first
	    	// two are added (7 MB) and the third triggers the error.
	    	if ( loSizeTotal < loSizeMax.longValue() )
	    	{
	    		obLDocum = (Object[]) docum.get( j );
	    		is = new ByteArrayInputStream( (byte[]) obLDocum[0]);
		
	    		long lSize = ((byte[]) obLDocum[0]).length;
	    		hNomBytesDocum.keySet();
	    		String strCodDocuNF = "";
	    		strCodDocuNF = obLDocum[1].toString();
	    	
	    		// Attachments are keyed by file name, so a later document with the same name
	    		// replaces an earlier one in the map.
	    		hNomBytesDocum.put( strCodDocuNF, is );
	    		loSizeTotal = loSizeTotal + lSize;
	    	}
	    	else
	    	{
	    		boMaxSize = true;
	    	}
    	}

		// The subject is stored in strAsuntoMail before throwing so that the catch in run() keeps
		// this size message instead of replacing it with the generic error subject.
		if ( boMaxSize )
		{
			Object[] errArg = new Object[1];
			errArg[0] = CenBdiShared.getMaxSizeMail().toString();
			strAsuntoMail = ( (CenBdiResourceBundle) rBundle).getString( SUBJECT_ERROR_MAZ_SIZE, errArg );

			throw new CenBusinessRuleException ( -100,
			( (CenBdiResourceBundle) rBundle).getString( SUBJECT_ERROR_MAZ_SIZE, errArg ),
			( (CenBdiResourceBundle) rBundle).getString( SUBJECT_ERROR_MAZ_SIZE, errArg ) );
		}
		
		objMail.setHNomBytesFich ( hNomBytesDocum );
		objMail.sendMailAttachment();
	}

	/**
	 *	Este metodo sirve para enviar todos los documentos a los usuarios indicados
	 */
	private void sendMailZip ( ByteArrayOutputStream bOut, ICenBdiSendDocumentsRequest rq ) throws InvalidRequest, BusinessRuleException, GcqsQuerySystemException, SQLException
	{
		Vector lEmail = new Vector();
		String[] strLMail = null;
		CenMailHelper objMail = null;
		InputStream is = null;
		String strAsunto = null;
		ICenBdiSendDocumentsRequest.ListaUsuarios usuarios = rq.getListaUsuarios();

		objMail = new CenMailHelper( rBundle );

		// ahora vamos a recoger los correos de la lista de usuarios
		long loNumUsu = 0;

		loNumUsu = rq.getListaUsuarios().getUsuarioCount();
		for ( int i = 0 ; i < loNumUsu ; i++ )
		{
			// comprobamos si es un grupo
			Long loIdGrupo = usuarios.getUsuario( i ).getIdGrupo();

			if ( loIdGrupo != null )
			{
				// buscamos los usuarios del grupo
				lEmail.addAll( obtenerUsuariosGrupo( loIdGrupo.longValue(), rq ) );
			}
			else
			{
				String strMail = usuarios.getUsuario( i ).getMail();
				lEmail.add( strMail );
			}
		}

		int iNumEmail = lEmail.size();
		strLMail = new String[iNumEmail];

		for ( int i = 0; i < iNumEmail; i++ )
		{
			strLMail[i] = (String) lEmail.get( i );
		}

		objMail.setBufTo ( strLMail );
		objMail.setSubject( com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getSubjectEmail() );

		strAsunto = rq.getAsunto();
		if ( strAsunto != null )
		{
			objMail.setText ( strAsunto );
		}
		else
		{
			objMail.setText ( "" );
		}

		objMail.setText ( strAsunto );
	    java.lang.Long loSizeMax;
		
	    loSizeMax = new  Long( CenBdiShared.getMaxSizeMail().longValue() * 1024 * 1024 );
    	
    	Map hNomBytesDocum = new HashMap();
    	
    	// The limit applies to the compressed size and must be strictly smaller than it. A zip of
    	// exactly the limit is rejected.
    	if ( bOut.size() < loSizeMax.longValue() )
    	{
	    	is = new ByteArrayInputStream( bOut.toByteArray() );
	    	hNomBytesDocum.put( CenBdiShared.getNombreFicheroZip(), is );

	    	objMail.setHNomBytesFich ( hNomBytesDocum );
	    	objMail.sendMailAttachment();
    	}
    	else
    	{
    		Object[] errArg = new Object[1];
    		
    		errArg[0] = CenBdiShared.getMaxSizeMail().toString();
    		strAsuntoMail = ( (CenBdiResourceBundle) rBundle).getString( SUBJECT_ERROR_MAZ_SIZE, errArg );
    		
			throw new CenBusinessRuleException ( -100,
			( (CenBdiResourceBundle) rBundle).getString( SUBJECT_ERROR_MAZ_SIZE, errArg ), 
			( (CenBdiResourceBundle) rBundle).getString( SUBJECT_ERROR_MAZ_SIZE, errArg ) );
    	}
	}

	/**
	 * Comprime los documentos en un ByteArrayOutputStream.
	 * @param vDocum Documentos a comprimir.
	 */
	public static ByteArrayOutputStream compress ( Vector vDocum ) throws IOException, BusinessRuleException
	{
		ByteArrayOutputStream bfileOut = null;
		ZipOutputStream zipOut = null;
		Object[] obLDocum = null;
		BufferedInputStream in = null;

		bfileOut = new ByteArrayOutputStream();
		zipOut = new ZipOutputStream( bfileOut );
		ZipEntry entry = null;
		byte[] data = new byte[1024];
		int count;

		// creamos un ZIP entry para cada documento
		for ( int i = 0; i < vDocum.size(); i++ )
		{
			obLDocum = (Object[]) vDocum.get( i );
			in = new BufferedInputStream(new ByteArrayInputStream( (byte[]) obLDocum[0]), 1024);
			// Entry names come from the document names; ZipOutputStream throws ZipException if two
			// documents share a name.
			entry = new ZipEntry( (String) obLDocum[1] );
			zipOut.putNextEntry( entry );
			while ( (count = in.read(data, 0, 1024)) != -1 )
			{
				zipOut.write(data, 0, count);
			}
			in.close();
		}

		// cerramos el archivo zip
		zipOut.close();

		return bfileOut;
	}

	/**
	 * Recoge los documentos que hay almacenados en BBDD.
	 * @param conn
	 * @param rq
	 * @param resourceBundle
	 * @return Vector con los documentos almacenados en BBDD.
	 * @throws CenBusinessRuleException
	 */
	private static Vector obtenerDocumentosBD ( Connection conn, ICenBdiSendDocumentsRequest rq, ResourceBundle resourceBundle )throws CenBusinessRuleException
	{
		Vector vDocum = new Vector();
		long loIdDocum = 0;
		long loNumDocum = 0;
		CenbdtDocumentos pDocum = null;
		CampoBinarioOracle pCB = new CampoBinarioOracle();

		ICenBdiSendDocumentsRequest.ListaDocumBd lDocumBD = null;
		try
		{
			// recorremos los documentos a enviar.
			lDocumBD = rq.getListaDocumBd();
			loNumDocum = lDocumBD.getDocumCount();

			String strCodDocum = null;

			for ( int i = 0; i < loNumDocum; i++ )
			{
				ByteArrayOutputStream docOut = new ByteArrayOutputStream();

				loIdDocum = lDocumBD.getDocum( i ).getIdDocum();
				pDocum = CenbdtDocumentos.read( conn, loIdDocum );
				strCodDocum = pDocum.getCodDocum();

				// Recuperamos el binario de un campo Long.
				pCB.obtenerCampoBinario( docOut, conn, "CENBDT_DOCUMENTOS", "DOC_BYTES", "COD_DOCUM ='" + literalSql( strCodDocum ) + "'" );
				String nomFich = pDocum.getCodDocum() + "_" + pDocum.getNombreFichero();

				// Rellenado el Object[].
				Object[] objRow = null;
				objRow = new Object[2];
				objRow[0] = docOut.toByteArray();
				objRow[1] = nomFich;
				// Documents with an empty binary are left out and count as not sent.
				if ( docOut.size() > 0 )
				{
					vDocum.addElement( objRow );
				}
			}
			return vDocum;
		}
		catch ( Exception nex )
		{
			// Any failure while reading, including a missing row, ends the whole read and is
			// reported as ErrorWhileExecutingMethod.
			throw new CenBusinessRuleException( -100, _ERROR_METHOD, resourceBundle.getString( _ERROR_METHOD ), Exception_helper.getStackTrace( nex ) );
		}
	}

	/**
	 * Recoge los documentos que hay almacenados en Documentum.
	 * @param conn
	 * @param rq
	 * @param bundle
	 * @return Vector que incluye los documentos almacenados en Documentum.
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	private Vector obtenerDocumentosDocm ( Connection conn, ICenBdiSendDocumentsRequest rq, ResourceBundle bundle, Vector docum )throws InvalidRequest, CenBusinessRuleException
	{
		// RECORREMOS LOS DOCUMENTOS A ENVIAR.
		ICenBdiSendDocumentsRequest.ListaDocumDocm lDocumDocm = rq.getListaDocumDocm();
		long loNumDoc = lDocumDocm.getDocumCount();
		CenBdiDocumentumInfo documInfo = null;
		String strIdDocum = null;
		String strNomFic = null;
		Object[] objRow = null;

		for ( int i = 0; i < loNumDoc; i++ )
		{
			strIdDocum = lDocumDocm.getDocum( i ).getIdDocum();
			//Obtenemos el documento de Documentum.
			documInfo = CenBdiDocumentumAgent.retrieveDocumentById( strIdDocum );
			// A document that Documentum does not return is skipped and counts as not sent.
			if ( documInfo != null )
			{
				// Rellenado el Object[].
				strNomFic = CenBdiDmtHelper.dmtGetNombre( documInfo.getName(), documInfo.getExtension() );
				objRow = new Object[2];
				objRow[0] = documInfo.getContent();
				objRow[1] = strNomFic;
				// Documentum documents are appended after the database ones, so attachment order
				// follows that.
				docum.addElement( objRow );
			}
		}
		return docum;
	}

	/**
	 * Este metodo obtiene el listado de correos de los usuarios que pertenecen al grupo notificado.
	 * @param loIdGrupo
	 * @param rq
	 * @return Vector con el listado de correos de los usuarios del grupo seleccionado.
	 * @throws GcqsQuerySystemException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	private static Vector obtenerUsuariosGrupo ( long loIdGrupo, ICenBdiSendDocumentsRequest rq ) throws GcqsQuerySystemException, SQLException, InvalidRequest, CenBusinessRuleException
	{
		Vector listArguments = new Vector();
		Vector lstParam = new Vector();
		ResultSet rset = null;
		Vector lstEmail = new Vector();

		long idUser = rq.getUser().getId();
		String nameUser = rq.getUser().getName();
		long idProfile = rq.getProfile().getId();
		String codeLanguage = rq.getLanguage().getLanguageCode();
		String codeCountry = rq.getCountry().getCountryCode();

		lstParam.addElement( Long.toString(loIdGrupo) );
		// The query system takes a list of parameter lists; the group id is the single value,
		// passed as text.
		listArguments.add ( lstParam );

		GcqsQuerySystem querySystem = new GcqsQuerySystem( _CTE_QUERY, listArguments, idUser, nameUser, idProfile, codeLanguage, codeCountry );

		Log.getInstance().detail( "Ejecutando metodo QS: [" + _CTE_QUERY + "]" );
		querySystem.execute();
		rset = querySystem.getResultSet( _CTE_METHOD );

		while ( rset.next() )
		{
			// Rows without an address are skipped.
			if ( rset.getString( "DIRECCION" ) != null )
			{
				lstEmail.add( rset.getString( "DIRECCION" ) );
			}
		}

		rset.close();
		querySystem.closeStatements();
		return lstEmail;
	}

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL.
	 */
	private static String literalSql ( String valor )
	{
		// String.valueOf turns null into "null". Quotes are doubled, e.g. a'b becomes a''b.
		return String.valueOf( valor ).replaceAll( "'", "''" );
	}

	private String strAsuntoMail = "";

	// ASUNTO ENVIO CORREO
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private static final String _CTE_METHOD = "CENBDI_GET_EMAILS_OF_GROUP";
	private static final String _CTE_QUERY = "CENBDI_GET_EMAILS_OF_GROUP";
	private static final String SUBJECT_ERROR_ENVIO = "ErrorSendDocMail";
	private static final String SUBJECT_OK_ENVIO = "CorrectSendDocMail";
	private static final String SUBJECT_ERROR_MAZ_SIZE = "ErrorSuperadoCotaCorreo";
	private static final String SUBJECT_ERROR_DOCUM = "ErrorSendAllDoc";
}
