/*
 * Serves as a health-check and fan-out endpoint. A request either probes a set of configured
 * backend nodes and folds their HTTP status codes into one status, or forwards its body and query
 * string to every node of a group and reports each reply as an HTML table. Nodes come from the
 * check-server table, selected by group and ACTIVE flag, through a pooled connection that each
 * lookup takes and frees. doGet and doPost dispatch on CHECK_OPERATION to check or redirect.
 * redirectSv10 gives other code the same forwarding with an XML body, group fallbacks and options
 * that choose which failures throw. No instance state is kept: all helpers are static and share
 * only constants and the shared timeout and tracing settings.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtCheckServer;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigEnt;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenHttpConnectionHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.DBNotAvailableException;
import isf.db.Pool;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

public class CenBdiCheckServerServlet extends HttpServlet {

	/**
	 * Separator used both to split a node's FIND_BY list and to join the values built from the
	 * request, so a stored FIND_VALUE must use the same character to match.
	 */
	private static final String SPLIT_CHAR = ":";
	/**
	 * Scheme used whenever a node has no protocol configured.
	 */
	private final static String HTTP = "http";
	
	/**
	 * Values accepted in CHECK_OPERATION; any other value leaves the response at 200 and does no
	 * work.
	 */
	private static final String OPERATION_CHECK = "CHECK";
	private static final String OPERATION_REDIRECT = "REDIRECT";
	private static final String OPERATION_RESPOND = "RESPOND";
	private static final String OPERATION_CHECKINSTANCES = "CHECKINSTANCES";
	
	/**
	 * Groups searched when CHECK_GROUP is absent: CHECK for probing and REDIRECT for forwarding.
	 * REDIRECT_SV10 is only tried as a fallback by redirectSv10.
	 */
	private static final String DEFAULT_GROUP_CHECK = "CHECK";
	private static final String DEFAULT_GROUP_REDIRECT = "REDIRECT";
	private static final String DEFAULT_GROUP_REDIRECT_SV10 = "REDIRECT_SV10";
	
	// Codigos de respuesta: 590 para error de negocio, 591 para error de BBDD y 592 para Read Timeout
	private static final int CUSTOM_HTTP_CODE_BUSSINESS_ERROR = 590;
	private static final int CUSTOM_HTTP_CODE_DB_NOT_AVAILABLE = 591;
	private static final int CUSTOM_HTTP_CODE_READ_TIMEOUT = 592;
		
	/**
	 * Each value serves both as the error code text and as the key looked up in the caller's error
	 * bundle.
	 */
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_REDIRECTING = "ErrorWhileRedirecting";
	
	// Método para pruebas
	public static void main( String[] args ) {

		String stringUrl = "";
		URL url = null;
		HttpURLConnection urlConn = null;
		int iStatusCode = 0;
		
		// Sends one request to the first argument followed directly by this class's full name,
		// with a 30 second read timeout, and logs the status. With no arguments it does nothing,
		// and any failure is only logged.
		if( args.length > 0 ) {
			
			stringUrl = args[ 0 ];
			stringUrl += CenBdiCheckServerServlet.class.getName();

			try {
				
				url = new URL( stringUrl );
				Log.getInstance().detail("Calling " + url.toString() );
				
				urlConn = (HttpURLConnection)url.openConnection();
				urlConn.setReadTimeout( 30000 );
				
				iStatusCode = urlConn.getResponseCode();
				
				Log.getInstance().detail("Status " + iStatusCode );
				
			} catch (Exception e) {
				Log.getInstance().error( Exception_helper.getStackTrace( e ) );
			}
		}

	}
	

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) {

		// Reads CHECK_OPERATION and CHECK_GROUP, runs the chosen operation and ends by setting its
		// status code. For example, no parameters runs CHECK on group CHECK, while
		// CHECK_OPERATION=RESPOND answers 200 without touching the database or any node.
		String pGroup = null;
		String pOperation = null;
		
		int iStatusCode = HttpServletResponse.SC_OK;

		// Caller details are logged only when tracing is on. The remote host and address can also
		// feed FIND_BY matching and the RemoteHost/RemoteAddr server placeholders.
		trace("RemoteAddr: " + request.getRemoteAddr());
		trace("RemoteHost: " + request.getRemoteHost());
		trace("RemotePort: " + request.getRemotePort());
		trace("RequestURI: " + request.getRequestURI());
		trace("RequestURL: " + request.getRequestURL());

		// Recuperar parámetros
		pOperation = request.getParameter("CHECK_OPERATION");
		trace("Param OPERATION="+pOperation);
		
		pGroup = request.getParameter("CHECK_GROUP");
		trace("Param CHECK_GROUP="+pGroup);

		
		// Ejecutar la operación solicitada
		if ( pOperation==null || "".equals(pOperation) ) {
			// El método por defecto es el CHECK
			pOperation = OPERATION_CHECK;
		}
		
		trace("Action requested: "+pOperation);


		if ( OPERATION_CHECK.equals( pOperation ) ) {

			iStatusCode = check(pGroup, request);
			
		} else if ( OPERATION_REDIRECT.equals( pOperation ) ) {
			
			iStatusCode = redirect( pGroup, request, response );
			
		} else if ( OPERATION_RESPOND.equals( pOperation ) ) {
			
			iStatusCode = HttpServletResponse.SC_OK;
			
		}else if ( OPERATION_CHECKINSTANCES.equals( pOperation ) ) {
			
			// CHECKINSTANCES is handled exactly like REDIRECT and forwards to every node of the
			// group.
			iStatusCode = redirect( pGroup, request, response );
			
		}

		// Devolver el código de respuesta
		response.setStatus( iStatusCode );
		trace("Responding "+iStatusCode);
		
	}
	

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) {

		// POST shares the GET handling, so in redirect mode the POST body is what gets forwarded
		// to the nodes.
		doGet( request, response );
		
	}
	
	
	//---------------------------------------------------
	// Métodos de CHECK
	//---------------------------------------------------

	
	protected static int check( String pGroup, HttpServletRequest request ) {
	
		// Returns one status for the whole group. It gives 200 when no node code is 299 or above,
		// 592 on the first read timeout met, 500 on the first node code from 500 to 599, and 590
		// when a node answered 299 or more outside that range. Lookup failures give 591 for an
		// unavailable database and 590 otherwise; an empty node list yields 200.
		List<CenbdtCheckServer> lstNodesToCheck = null;
		
		int iNodeStatusCode = 0;
		List<Integer> lstStatusCode = null;
		int iStatusCode = HttpServletResponse.SC_OK;
		
		try {
			
			// Buscar los nodes a revisar
			lstNodesToCheck = findNodesToCheck( pGroup, request );
		
			// Ejecutar los check
			lstStatusCode = checkNodes( lstNodesToCheck, request );

			iStatusCode = HttpServletResponse.SC_OK;		
			
			// Recorrer los codigos de respuesta y si alguno devuelve error se devuelve este
			for( int i=0; i<lstStatusCode.size(); i++ ) {
				
				// Scanning stops at the first 592 or 5xx, so order matters: codes [200, 592] give
				// 592 but [500, 592] give 500. Node errors recorded as 590 fall inside 500–599 and
				// so also give 500.
				iNodeStatusCode = lstStatusCode.get( i ).intValue();
					
				if(iNodeStatusCode == CUSTOM_HTTP_CODE_READ_TIMEOUT ){
					iStatusCode = CUSTOM_HTTP_CODE_READ_TIMEOUT;
					break;
				}
				if( iNodeStatusCode >= HttpServletResponse.SC_INTERNAL_SERVER_ERROR 
						&& iNodeStatusCode <= HttpServletResponse.SC_INTERNAL_SERVER_ERROR + 99 ) {
					
					iStatusCode = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
					break;
				
				} else if( iNodeStatusCode >= HttpServletResponse.SC_OK
						&& iNodeStatusCode >= HttpServletResponse.SC_OK + 99 && iStatusCode == HttpServletResponse.SC_OK ) {
					
					// This only replaces a 200, so a later 5xx or 592 still overrides it. For
					// example, [404, 200] gives 590 and [404, 503] gives 500.
					iStatusCode = CUSTOM_HTTP_CODE_BUSSINESS_ERROR;
				}
			}

		} catch( DBNotAvailableException e ) {
			Log.getInstance().error( Exception_helper.getStackTrace( e ) );
			// DBNotAvailableException is caught before the general handlers so that an unavailable
			// database is reported as 591 rather than 590.
			iStatusCode = CUSTOM_HTTP_CODE_DB_NOT_AVAILABLE;
			
		} catch( SQLException e ) {
			Log.getInstance().error( Exception_helper.getStackTrace( e ) );
			iStatusCode = CUSTOM_HTTP_CODE_BUSSINESS_ERROR;
			
		} catch( CenBusinessRuleException e ) {
			Log.getInstance().error( Exception_helper.getStackTrace( e ) );
			iStatusCode = CUSTOM_HTTP_CODE_BUSSINESS_ERROR;
			
		} catch( Exception e ) {
			Log.getInstance().error( Exception_helper.getStackTrace( e ) );
			iStatusCode = CUSTOM_HTTP_CODE_BUSSINESS_ERROR;
		}
		
		return iStatusCode;
	}
	
	
	private static List<CenbdtCheckServer> findNodesToCheck( String pGroup, HttpServletRequest request ) 
			throws CenBusinessRuleException, SQLException {
		
		// Loads the active nodes of the group and keeps only those whose FIND_VALUE equals the
		// value built from this request, so one group can hold rows meant for different callers.
		// The pooled connection is returned in the finally block even when the search or a FIND_BY
		// call throws.
		Pool dbPool = null; // Pool
		String db = null; // Nombre del perfil de conexión
		Connection conn = null; // Conexión a BD
		StringBuilder sbWhere = null; // WHERE
		CenbdtCheckServer pNode = null; // Node obtenido de BD
		List<CenbdtCheckServer> lstNodesByGroup = null; // Nodes del grupo
		List<CenbdtCheckServer> lstNodesToCheck = null; // Nodes a revisar
		
		String sFindValue = null;
		
		try {
			
			// Obtener nombre del profile de conexion
			db = CenFilePropertiesHelper
					.getProfileNameBDI( CenRqHeaderHelper.getBundleBDI() );

			// Obtener conexión
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection( db, 
					CenBdiCheckServerServlet.class.getName() );
			conn.setAutoCommit( false );
			
			// Build WHERE
			sbWhere = new StringBuilder( );
			// The group goes into the WHERE text literally with single quotes doubled, so a group
			// O'X becomes 'O''X'. A null group means the default CHECK group.
			sbWhere.append( "CHECK_GROUP" );
			if ( pGroup==null ) {
				sbWhere.append( " = '" );
				sbWhere.append( DEFAULT_GROUP_CHECK );
				sbWhere.append( "'" );
			} else {
				sbWhere.append( " = '" );
				sbWhere.append( String_helper.nullToEmpty( pGroup ).replace( "'", "''" ) );
				sbWhere.append( "'" );
			}
			sbWhere.append( " AND ACTIVE = 1" );
			
			// Obtener el list de nodes asociados al grupo
			lstNodesToCheck = new ArrayList<CenbdtCheckServer>();
			lstNodesByGroup = CenbdtCheckServer.search( conn, sbWhere.toString(), null );
			for( int i=0; i<lstNodesByGroup.size(); i++ ) {
				
				pNode = lstNodesByGroup.get( i );
				sFindValue = buildFindValue( pNode, request );
				// A null FIND_VALUE counts as empty, so a node with no FIND_BY and no FIND_VALUE
				// matches every request, because both sides are the empty string.
				if ( sFindValue.equals( String_helper.nullToEmpty( pNode.getFindValue() ) ) ) {
					lstNodesToCheck.add( pNode );
					trace("Add "+pNode.getNode());
				} else {
					trace("Not add "+pNode.getNode());
				}
			}
			
		} finally {
			
			// conn stays null when the profile lookup or getConnection fails, and then nothing is
			// freed.
			if ( conn != null ) {
				dbPool.freeConnection( db, conn );
			}
			
		}
		
		return lstNodesToCheck;
	}
	
	
	private static String buildFindValue( CenbdtCheckServer pNode, HttpServletRequest request ) 
			throws CenBusinessRuleException {
		
		// Turns each FIND_BY entry into a no-argument HttpServletRequest getter named get plus the
		// entry, calls it by reflection and joins the non-null results with the separator. For
		// example, FIND_BY ServerName:ServerPort yields the server name, a colon and the port,
		// such as name:8080.
		String[] sFindBy = null; // Array de parámetros FIND_BY
		String findField = null; // Parámetro FIND_BY
		StringBuilder sbFindValue = new StringBuilder( );
		
		Method method = null;
		Object result = null;
		
		sFindBy = String_helper.nullToEmpty( pNode.getFindBy() ).split( SPLIT_CHAR );
		for( int i=0; i<sFindBy.length; i++ ) {
			
			// Obtener el parámetro
			findField = sFindBy[i];
			
			// Empty entries, as in A::B, are skipped, but the separator is still added after A
			// because the test uses the index; the result is valueA:valueB.
			if ( !"".equals( findField ) ) {
				
				try {
					
					// Obtener el método que devuelve el valor del parámetro
					method = HttpServletRequest.class.getMethod( "get" + findField );
					
					// Llamar al método para obtener el valor del parámetro 
					result = method.invoke( request );
					
					// A getter returning null adds nothing, not even its separator. If the last
					// entry returns null, the separator after the previous value remains, as in
					// valueA: .
					if ( result != null ) {
						
						// Agregar el valor obtenido al valor del filtro
						sbFindValue.append( result.toString() );
						
						// Agregar el SPLIT_CHAR si hay más parámetros por procesar
						if ( i<sFindBy.length-1 ) {
							sbFindValue.append( SPLIT_CHAR );
						}
					}
					
				} catch (Exception e) {
					
					// An unknown getter name, a getter that needs arguments and a getter that
					// throws all end here and become a business error, which check turns into 590.
					Log.getInstance().error( "Config error FIND_BY: " + pNode.getNode() );
					throw Exception_helper.convertToCenBusinessRuleException( 
							e, 
							-100, 
							CenBdiCheckServerServlet.CEN_ERR_EXECUTING_METHOD, 
							CenBdiCheckServerServlet.CEN_ERR_EXECUTING_METHOD);
				}
				
			}
		}
		
		trace("Find value built for "+pNode.getNode()+" : "+sbFindValue.toString());
		
		return sbFindValue.toString();
	}
	

	private static List<Integer> checkNodes( 
			List<CenbdtCheckServer> lstNodesToCheck, 
			HttpServletRequest request ) {
		
		// Probes each node in order with a plain GET and returns their status codes in the same
		// order, one per node. Connection failures are recorded as codes rather than thrown, so
		// the list has the size of the input.
		String pTimeout = null; // Timeout
		CenbdtCheckServer pNode = null; // Node a revisar
		
		URL url = null;
		HttpURLConnection urlConn = null;
		int iStatusCode = 0;
		List<Integer> lstStatusCodes = null; // Códigos de respuesta de los nodes
		
		int iTimeout = 0;
		
		// Array para almacenar los códigos de respuesta
		lstStatusCodes = new ArrayList<Integer>();
		
		// Recuperar el valor del timeout
		pTimeout = request.getParameter( "CHECK_TIMEOUT" );
		
		trace("Param CHECK_TIMEOUT="+pTimeout);
		
		try {
			// CHECK_TIMEOUT is given in seconds, so 5 becomes 5000. A missing or non-numeric value
			// makes parseInt throw, and the shared default timeout is used instead.
			iTimeout = Integer.parseInt( pTimeout ) * 1000;  // El timeout es en milisegundos
		} catch( NumberFormatException e ) {
			iTimeout = CenBdiShared.getBDICheckServerTimeout() * 1000;
		}
		
		// Recorrer los nodes a revisar
		for( int i=0; i<lstNodesToCheck.size(); i++ ) {
			
			// Obtener el node a revisar
			pNode = lstNodesToCheck.get( i );
			try {
				
				// Obtener la URL
				url = new URL( buildCheckURL( pNode, request ) );
				trace("Checking "+pNode.getNode()+" ("+url.toString()+")");
				
				// Realizar la llamada al server
				urlConn = (HttpURLConnection)url.openConnection();
				// Only the read timeout is set. getResponseCode returns 4xx and 5xx codes without
				// throwing, so those reach check as real codes; only transport failures reach the
				// catch blocks.
				urlConn.setReadTimeout( iTimeout );
				
				// Obtener el código de respuesta
				iStatusCode = urlConn.getResponseCode();
				
			} catch(MalformedURLException e) {
				
				// Recorded as 590, which check then reports as 500 because it lies inside 500–599.
				Log.getInstance().error( "Config error URL: " + pNode.getNode() );
				Log.getInstance().error( Exception_helper.getStackTrace( e ) );
						
				iStatusCode = CUSTOM_HTTP_CODE_BUSSINESS_ERROR;
				
			} catch( SocketTimeoutException e ) {
				
				// This handler must stay before the IOException handler: SocketTimeoutException
				// extends IOException and would otherwise be recorded as 590 instead of 592.
				Log.getInstance().error( "Timeout error: " + pNode.getNode() );
				Log.getInstance().error( Exception_helper.getStackTrace( e ) );
						
				iStatusCode = CUSTOM_HTTP_CODE_READ_TIMEOUT;				
				
			} catch(IOException e) {
				
				Log.getInstance().error( "IO error: " + pNode.getNode() );
				Log.getInstance().error( Exception_helper.getStackTrace( e ) );
						
				iStatusCode = CUSTOM_HTTP_CODE_BUSSINESS_ERROR;
				
			}
			
			// Agregar código de estado a la lista de resultados
			lstStatusCodes.add( iStatusCode );
			trace("Response: "+iStatusCode);
		}
		
		return lstStatusCodes;
	}
	

	private static String buildCheckURL( CenbdtCheckServer pNode, HttpServletRequest request ) {
		
		StringBuilder sbURL = new StringBuilder( );
		String server = null;
		
		// Añadir el protocolo
		if( pNode.isNullProtocol() ) {
			sbURL.append( HTTP );
		} else {
			sbURL.append( String_helper.nvl( pNode.getProtocol(), HTTP ) );
		}
		sbURL.append( "://" );

		server = pNode.getServer();
		if ( "RemoteHost".equals( server ) ) {
			server = request.getRemoteHost();
		} else if ( "RemoteAddr".equals( server ) ) {
			server = request.getRemoteAddr();
		}
		sbURL.append( server );
		
		// The port is added only when the column is not null; otherwise the scheme's default port
		// applies.
		if( !pNode.isNullPort() ) {
			sbURL.append( ":" + pNode.getPort() );
		}
		
		// Añadir la URI
		sbURL.append( pNode.getUri() );
		
		return sbURL.toString();
	}

	
	//---------------------------------------------------
	// Métodos de REDIRECT
	//---------------------------------------------------
	
	protected static int redirect( String pGroup, HttpServletRequest request, HttpServletResponse response ) {
		// Forwards the request to every node of the group and, when a response object is given,
		// writes an HTML table with each node's URL and reply. Returns 200 even when single nodes
		// fail, because their errors appear as reply text. Only failures outside the per-node
		// handling, such as the database lookup or reading the request body, return 500.
		ServletOutputStream output = null;
		StringBuffer htmlResponse = null;
		CenbdtCheckServer pNode = null;
		List<CenbdtCheckServer> lstNodesToRedirect = null;
		String sURL = null;
		List<String> lstURLs = null;
		String sNodeResponse = null;
		List<String> lstResponses = null; 
		
		int iStatusCode = HttpServletResponse.SC_OK;
		try {
			
			if ( response != null ) {
				// The output stream is opened before any lookup so that a later failure can still
				// write its stack trace to the client.
				response.setContentType("text/html;charset=ISO-8859-15");
				output = response.getOutputStream();
			}
			
			lstNodesToRedirect = findNodesToRedirect( pGroup );
			
			lstURLs = new ArrayList<String>();
			
			// Ejecutar las peticiones de redirect
			lstResponses = redirectNodes( lstNodesToRedirect, request, lstURLs );
			
			// Generar la respuesta si se ha recibido el response
			if ( response != null ) {
				
				htmlResponse = new StringBuffer( );
				htmlResponse.append( HTMLRedirectOutputHelper.beginHTLM() );
				htmlResponse.append( HTMLRedirectOutputHelper.addHeader("Redirect results:") );
				htmlResponse.append( HTMLRedirectOutputHelper.beginBody() );
				htmlResponse.append( HTMLRedirectOutputHelper.beginTable() );
				
				for ( int i=0; i<lstNodesToRedirect.size(); i++) {
					
					pNode = lstNodesToRedirect.get( i );
					
					// URLs and replies are read with the index clamped to the last entry, because
					// a node whose URL fails to parse adds no URL. With three nodes and two URLs,
					// the third row repeats the second URL.
					sURL = lstURLs.get( Math.min( i, lstURLs.size()-1)  );
					
					sNodeResponse = lstResponses.get( Math.min( i, lstResponses.size()-1 ) );
					
					htmlResponse.append( HTMLRedirectOutputHelper.addNodeInfo( pNode.getNode(), sURL) );
					htmlResponse.append( HTMLRedirectOutputHelper.addResponse( sNodeResponse) );
				}
				
				output.println( htmlResponse.toString() );
			}

		} catch( Exception e ) {
			
			Log.getInstance().error( Exception_helper.getStackTrace( e ) );
			
			// output is null when no response object was given, and then the error is only logged.
			if(output!=null){
				response.setStatus( HttpServletResponse.SC_INTERNAL_SERVER_ERROR );
				try {
					output.println( Exception_helper.getStackTrace( e ) );
				} catch (IOException e1) {
					Log.getInstance().error("Error writing error to output: "+ Exception_helper.getStackTrace( e1 ));
				}
			}
			Log.getInstance().error( Exception_helper.getStackTrace( e ) );
			iStatusCode = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
			
		} finally {
			
			// Flushed and closed on both the success and the error path; a failure here is only
			// logged.
			if ( output != null ) {
				
				try {
					output.flush();
					output.close();
				} catch (IOException e) {
					Log.getInstance().error("Error closing output: "+ Exception_helper.getStackTrace( e ));
				}
				
			}
			
		}
		
		return iStatusCode;
	}


	private static List<CenbdtCheckServer> findNodesToRedirect( String pGroup ) 
			throws CenBusinessRuleException, SQLException {
		
		// Same lookup as for checks but with REDIRECT as the default group and no FIND_BY
		// filtering. Every active row of the group is returned, which may be an empty list.
		Pool dbPool = null; // Pool
		String db = null; // Nombre del perfil de conexión
		Connection conn = null; // Conexión a BD
		StringBuilder sbWhere = null; // WHERE
		List<CenbdtCheckServer> lstNodesToRedirect = null; // Nodes a revisar
		
		try {
			
			// Obtener nombre del profile de conexion
			db = CenFilePropertiesHelper
					.getProfileNameBDI( CenRqHeaderHelper.getBundleBDI() );

			// Obtener conexión
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection( db, 
					CenBdiCheckServerServlet.class.getName() );
			conn.setAutoCommit( false );
			
			// Build WHERE
			sbWhere = new StringBuilder( );
			sbWhere.append( "CHECK_GROUP" );
			if ( pGroup==null ) {
				sbWhere.append( " = '" );
				sbWhere.append( DEFAULT_GROUP_REDIRECT );
				sbWhere.append( "'" );
			} else {
				sbWhere.append( " = '" );
				sbWhere.append( String_helper.nullToEmpty( pGroup ).replace( "'", "''" ) );
				sbWhere.append( "'" );
			}
			sbWhere.append( " AND ACTIVE = 1" );
			
			// Obtener los nodes a los que redirigir
			lstNodesToRedirect = CenbdtCheckServer.search( conn, sbWhere.toString(), null );
			
		} finally {
			
			if ( conn != null ) {
				dbPool.freeConnection( db, conn );
			}
			
		}
		
		return lstNodesToRedirect;
	}

	private static List<String> redirectNodes( 
			List<CenbdtCheckServer> lstNodesToRedirect, 
			HttpServletRequest request,
			List<String> lstURLs) 
					throws IOException {
		
		// Sends a copy of the incoming request, with the same method, query string and body, to
		// each node in order and returns one reply string per node. A failed node yields its stack
		// trace text instead of a reply, and later nodes are still tried. lstURLs, when not null,
		// receives each URL that parsed.
		String pTimeout = null; // Timeout
		CenbdtCheckServer pNode = null; // Node a revisar
		
		String sURL = "";
		URL url = null;
		HttpURLConnection urlConn = null;
		String sResponse = ""; 
		
		List<String> lstResponses = null; // Respuestas de los nodes
		int iTimeout = 0;
		boolean bContentReadOK = true;
		
		InputStream requestReceived = null;
		OutputStream requestRedirected = null;
		ByteArrayOutputStream baos = null;
		ByteArrayInputStream bais = null;
		
		// Array para almacenar los mensajes de respuesta
		lstResponses = new ArrayList<String>();
		
		// Recuperar el valor del timeout
		pTimeout = request.getParameter( "CHECK_TIMEOUT" );
		trace("Param CHECK_TIMEOUT="+pTimeout);
		try {
			iTimeout = Integer.parseInt( pTimeout ) * 1000;  // El timeout es en milisegundos
		} catch( NumberFormatException e ) {
			iTimeout = CenBdiShared.getBDICheckServerTimeout() * 1000;
		}

		// Recuperar el InputStream de entrada
		requestReceived = request.getInputStream();
		
		// Clonar el InputStream de entrada
		baos = new ByteArrayOutputStream( );
		// The request body can be read only once, so it is buffered in memory before the loop. An
		// empty body leaves bais null, and then no body is sent.
		IOUtils.copyLarge( requestReceived, baos );
		byte[] bytes = baos.toByteArray( );
		if ( bytes.length > 0 ) {
			bais = new ByteArrayInputStream( bytes );
		}
		
		// Recorrer los nodes a revisar
		for( int i=0; i<lstNodesToRedirect.size(); i++ ) {
			
			// Obtener el node a revisar
			pNode = lstNodesToRedirect.get( i );
			try {
				
				// Obtener la URL
				sURL = buildRedirectURL( pNode, request );
				url = new URL( sURL );
				
				if ( lstURLs != null ) {
					lstURLs.add( url.toString() );
				}
				
				trace( getLocalIP()+" redirecting to "+pNode.getNode()+" ("+sURL+")");
				
				// Realizar la llamada al server
				urlConn = (HttpURLConnection)url.openConnection();
				urlConn.setReadTimeout( iTimeout );
				urlConn.setDoOutput( true );
				urlConn.setDoInput( true );
				urlConn.setUseCaches( false );
				// The incoming HTTP method name is passed on unchanged.
				urlConn.setRequestMethod( request.getMethod() );
				
				urlConn.setRequestProperty("Content-Type", "text/plain");
				
				// Enviar el request con el mismo mensaje
				if ( bais != null ) {
					
					// Clonar el InputStream de entrada por cada aplicativo afectado
					bais.reset();
					requestRedirected = urlConn.getOutputStream();
					IOUtils.copy( bais, requestRedirected );
					requestRedirected.flush();
					requestRedirected.close();
					
				}
				
				// getInputStream throws IOException for replies of 400 or more, so such a node's
				// entry becomes the stack trace instead of the body.
				if ( bContentReadOK ) {
					
					// Obtener el response como String
					sResponse = CenHttpConnectionHelper.inputStreamToString( urlConn.getInputStream() );
					
				}
				
			} catch( MalformedURLException e ) {
				
				Log.getInstance().error( "Config error URL: " + pNode.getNode() );
				// The URL was not added to lstURLs in this case, so the URL list becomes shorter
				// than the reply list.
				sResponse = Exception_helper.getStackTrace( e );
						
			} catch( IOException e ) {
				
				Log.getInstance().error( "HTTP error: " + pNode.getNode() );
				sResponse = Exception_helper.getStackTrace( e );
				
			}
			
			// Agregar la respuesta a la lista de respuestas
			lstResponses.add( sResponse );
			trace("Response: "+sResponse);
		}
		
		return lstResponses;
	}

	
	private static String buildRedirectURL( CenbdtCheckServer pNode, HttpServletRequest request ) {
		
		StringBuilder sbURL = new StringBuilder( );
		String URI = null;
		String sServlet = null;
		String sQueryString = null;
		
		// Añadir el protocolo
		if( pNode.isNullProtocol() ) {
			sbURL.append( HTTP );
		} else {
			sbURL.append( String_helper.nvl( pNode.getProtocol(), HTTP ) );
		}
		sbURL.append( "://" );

		// Unlike the check URL, no RemoteHost or RemoteAddr substitution is done; the server value
		// is used as stored.
		sbURL.append( pNode.getServer() );
		if( !pNode.isNullPort() ) {
			sbURL.append( ":" + pNode.getPort() );
		}
		
		// Obtener la URI
		URI = pNode.getUri();
		
		// Si la URI está vacía se sustituye por la request
		if ( "".equals( URI ) ) {
			URI = request.getRequestURI();
		}
		sbURL.append( URI );
		
		sServlet = String_helper.nullToEmpty( request.getParameter( "CHECK_SERVLET" ) );
		if( URI.endsWith("/") && !"".equals( sServlet ) ) {
			// Si la URI acaba en / y conocemos el servlet sobre el que tenemos que hacer el redirect se añade al final
			sbURL.append( sServlet );
		}
		
		// Valor de QUERY_STRING de la request
		sQueryString = String_helper.nullToEmpty( request.getQueryString() );
		
		// A URI that already carries a query string keeps only its own, so the caller's parameters
		// are not passed to that node.
		if ( !URI.contains("?") && !"".equals(sQueryString) ) {
			sbURL.append( '?' );
			sbURL.append( sQueryString );
		}
		
		return sbURL.toString();
	}

	
	/**
	 * Redireccionar un mensaje SV10 utilizando Checkserver
	 * @param header cabecera de la petición
	 * @param pGroup grupo del servidor
	 * @param method
	 * @param inputXml SV10 XML parameter
	 * @param queryString
	 * @param options
	 */
	public static List<String> redirectSv10( 
			CenRqHeaderData header,
			String pGroup,
			String method, 
			String inputXml,
			String queryString,
			RedirectSv10Options options
			) throws CenBusinessRuleException {
		
		// Looks up the nodes for the given group, then posts inputXml to each node. It falls back
		// to REDIRECT_SV10 and then to REDIRECT only when bUseDefaultGroup is set and the list is
		// still empty. Returns the replies in node order, or null when no node was found or a
		// response error was swallowed.
		List<CenbdtCheckServer> lstNodesToRedirect = new 
				ArrayList<CenbdtCheckServer>();
		List<String> lstResponses = null;
		CenBusinessRuleException exception = null;
		String sGroup=null;
		
		try {	
			// A null options object means all defaults: config errors are logged, response and
			// unexpected errors are thrown, and no default groups are used.
			if( options==null ) {
				options = new RedirectSv10Options();
			}
			
			// A null pGroup without bUseDefaultGroup searches nothing and ends in the not-found
			// branch.
			if(pGroup!=null){
				sGroup = pGroup;
				lstNodesToRedirect = findNodesToRedirect( sGroup );
			}
						
			if(options.bUseDefaultGroup && lstNodesToRedirect.isEmpty()){
				// BDI Si está vacío buscar en el grupo por defecto
				sGroup = DEFAULT_GROUP_REDIRECT_SV10;
				lstNodesToRedirect = findNodesToRedirect( sGroup );
				
				// BDI Si sigue vacío buscar en el grupo REDIRECT
				if(lstNodesToRedirect.isEmpty()){
					sGroup = DEFAULT_GROUP_REDIRECT;
					lstNodesToRedirect = findNodesToRedirect( sGroup );	
				}				
			}
			
			if( lstNodesToRedirect.isEmpty()) {
				Log.getInstance().error( "Redirection nodes not found. "
						+ "Group: "+sGroup+", Method: "+method );
				// The exception thrown here is caught by the CenBusinessRuleException handler
				// below, so it reaches the caller only when bThrowUnexpectedErrors is also set.
				if(options.bThrowConfigErrors){
					throw new CenBusinessRuleException( 
							-100, 
							CenBdiCheckServerServlet.CEN_ERR_REDIRECTING, 
							header.getErrBundle().getString( 
									CenBdiCheckServerServlet.CEN_ERR_REDIRECTING ) );
				}
			}else{		
				Log.getInstance().detail("Redirect call --> Group: "+sGroup+", Method: "+method);
				
				try{
					// Recorrer los nodes
					lstResponses = redirectNodesSv10( lstNodesToRedirect, method, inputXml, queryString );
				}catch( IOException e ) {
					// With bThrowResponseErrors off, a failure while posting leaves lstResponses
					// null, and the replies of nodes reached before the failure are lost.
					if(options.bThrowResponseErrors){
						// Lanzar IOException si flag bThrowResponseErrors
						throw e;
					}
				}
	
				// Revisar si todas las conexiones han sido correctas
				if( options.bThrowResponseErrors && checkErrorsSv10( lstResponses ) ) {				
					// Reached when checkErrorsSv10 finds a reply whose iderror is not 0.
					// lstResponses is set here because, with bThrowResponseErrors on, a posting
					// failure was already rethrown above.
					throw new CenBusinessRuleException( 
							-100, 
							CenBdiCheckServerServlet.CEN_ERR_REDIRECTING, 
							header.getErrBundle().getString( 
									CenBdiCheckServerServlet.CEN_ERR_REDIRECTING ) );
				}			
			}
		} catch( SQLException e ) {
			// Convertir las SQLExceptions a CenBusinessRuleException
			exception = Exception_helper.convertToCenBusinessRuleException( 
					e, 
					-100, 
					CenBdiCheckServerServlet.CEN_ERR_REDIRECTING, 
					header.getErrBundle().getString( 
							CenBdiCheckServerServlet.CEN_ERR_REDIRECTING) );
			
		} catch( IOException e ) {
			
			// Convertir las IOExceptions a CenBusinessRuleException
			exception = Exception_helper.convertToCenBusinessRuleException( 
					e, 
					-100, 
					CenBdiCheckServerServlet.CEN_ERR_REDIRECTING, 
					header.getErrBundle().getString( 
							CenBdiCheckServerServlet.CEN_ERR_REDIRECTING) );
		} catch( CenBusinessRuleException e ) {
			// SQL and I/O failures are wrapped into the same ErrorWhileRedirecting business error,
			// while business errors pass through unchanged. All of them then share the
			// throw-or-log decision below.
			exception = e;
		}
		
		if(exception!=null){
			// Comprobar si lanzar excepción o sólo loggear el error (por defecto se lanza)
			if(options.bThrowUnexpectedErrors){
				// Thrown by default. With bThrowUnexpectedErrors off, the error is only logged and
				// the method returns whatever replies it has, possibly null.
				throw exception;
			}else{
				Log.getInstance().error( Exception_helper.getStackTrace(exception) );
			}
		}
		
		return lstResponses;
	}


	private static List<String> redirectNodesSv10( 
			List<CenbdtCheckServer> lstNodesToRedirect, 
			String method, 
			String inputXml,
			String queryString) 
					throws CenBusinessRuleException, SQLException, IOException {
		
		// Posts inputXml to each node in order with the shared timeout and collects the replies.
		// Unlike redirectNodes, a failure at any node is thrown at once, so no list is returned
		// and later nodes are not contacted.
		CenbdtCheckServer pNode = null; // Node a revisar
		
		String sURL = "";
		URL url = null;
		HttpURLConnection urlConn = null;
		String sResponse = "";
		
		List<String> lstResponses = null; // Respuestas de los nodes
		int iTimeout = 0;
		boolean bContentReadOK = true;
		
		OutputStream requestRedirected = null;
		
		// Array para almacenar los mensajes de respuesta
		lstResponses = new ArrayList<String>();
		
		// Establecer el timeout
		iTimeout = CenBdiShared.getBDICheckServerTimeout() * 1000;
		
		// Recorrer los nodes a revisar
		for( int i=0; i<lstNodesToRedirect.size(); i++ ) {
			
			// Obtener el node a revisar
			pNode = lstNodesToRedirect.get( i );
			
			// Obtener la URL
			sURL = buildRedirectURLSv10( pNode, method, queryString );
			url = new URL( sURL );
			
			trace( getLocalIP()+" redirecting to "+pNode.getNode()+" ("+sURL+")");
			
			// Realizar la llamada al server
			urlConn = (HttpURLConnection)url.openConnection();
			urlConn.setReadTimeout( iTimeout );
			urlConn.setDoOutput( true );
			urlConn.setDoInput( true );
			urlConn.setUseCaches( false );
			// Always POST, whatever the caller's method; an empty or null inputXml sends no body.
			urlConn.setRequestMethod( "POST" );
			
			urlConn.setRequestProperty("Content-Type", "text/plain");
			
			// Enviar el request con el mismo mensaje
			if ( inputXml != null && !"".equals( inputXml ) ) {
				
				requestRedirected = urlConn.getOutputStream();
				// getBytes without a charset encodes with the platform default charset.
				requestRedirected.write( inputXml.getBytes() );
				requestRedirected.flush();
				requestRedirected.close();
				
			}
			
			// Obtener el response como String
			sResponse = CenHttpConnectionHelper.inputStreamToString( urlConn.getInputStream() );

			// Agregar mensaje a la lista de respuestas
			lstResponses.add( sResponse );
			trace("Response: "+sResponse);
		}
		
		return lstResponses;
	}

	
	private static String buildRedirectURLSv10( CenbdtCheckServer pNode, String method, String queryString ) 
			throws CenBusinessRuleException, SQLException {
		
		StringBuilder sbURL = new StringBuilder( );
		
		// Añadir el protocolo
		if( pNode.isNullProtocol() ) {
			sbURL.append( HTTP );
		} else {
			sbURL.append( String_helper.nvl( pNode.getProtocol(), HTTP ) );
		}
		sbURL.append( "://" );

		sbURL.append( pNode.getServer() );
		if( !pNode.isNullPort() ) {
			sbURL.append( ":" + pNode.getPort() );
		}
		
		// A null URI column triggers one database lookup per node, while an empty URI is used as
		// is.
		if ( pNode.isNullUri() ) {
			sbURL.append( findURIfromMethod( method ) );
		} else {
			sbURL.append( pNode.getUri() );
		}
		
		if ( queryString != null && !"".equals( queryString ) ) {
			sbURL.append( '?' );
			sbURL.append( queryString );
		}
		
		return sbURL.toString();
	}
	

	/**
	 * Obtener la URI del método
	 * @param method
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException 
	 */
	private static String findURIfromMethod( String method ) throws CenBusinessRuleException, SQLException {
		
		// Returns the U_SERVLET of the first configuration row whose U_METHOD equals method
		// (single quotes doubled), or an empty string when no row matches. The pooled connection
		// is freed in the finally block.
		Pool dbPool = null; // Pool
		String db = null; // Nombre del perfil de conexión
		Connection conn = null; // Conexión a BD
		String URI = "";
		List<CenbdtSypConfigEnt> lstConfig = null;
		
		try {
			
			// Obtener nombre del profile de conexion
			db = CenFilePropertiesHelper
					.getProfileNameBDI( CenRqHeaderHelper.getBundleBDI() );

			// Obtener conexión
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection( db, 
					CenBdiCheckServerServlet.class.getName() );
			conn.setAutoCommit( false );
			
			lstConfig = CenbdtSypConfigEnt.search( 
					conn, 
					"U_METHOD='"+(method == null ? null : method.replace( "'", "''" ))+"'", 
					null );
			if ( !lstConfig.isEmpty() ) {
				URI = lstConfig.get( 0 ).getUServlet();
			}
			
		} finally {
			
			if ( conn != null ) {
				dbPool.freeConnection( db, conn );
			}
			
		}
		
		return URI;
	}
	
	
	private static boolean checkErrorsSv10( 
			List<String> lstResponses 
			) {
		
		// Returns true at the first reply that contains iderror= but not iderror="0"; replies that
		// are null, empty or lack the attribute are ignored. For example, a reply with iderror="0"
		// passes, and one with iderror="12" stops the scan with true.
		boolean bErrorFound = false;
		String sResponse = null;
		
		// Comprobar las respuestas recibidas
		for ( int i=0; i<lstResponses.size() && !bErrorFound; i++ ) {
			
			sResponse = lstResponses.get( i );
			
			// Si se ha recibido una respuesta
			if ( sResponse != null && !"".equals( sResponse ) && sResponse.indexOf("iderror=") > -1 ) {
				
				bErrorFound = sResponse.indexOf("iderror=\"0\"") == -1;
				
			}
		}
		
		return bErrorFound;
	}
	
	
	/**
	 * Log the message if the tracing is enable
	 */
	private static void trace( String message ){
		
		// The setting is read on each call, and only the exact value 1 enables output. The message
		// text is still built by the caller when tracing is off.
		if(("1").equals(CenBdiShared.
				getCteValueWithOutException("BDI_CheckServerEnableTracing"))){
			
			Log.getInstance().detail(message);
		}
	}
	
	
	private static String getLocalIP(){

		// Any failure resolving the local host yields an empty string; the value only appears in
		// trace messages.
		String sLocalIP="";
		try {
			sLocalIP = InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
		}
		return sLocalIP;
	}
	
	//---------------------------------------------------
	// Clases de configuración
	//---------------------------------------------------
	public static class RedirectSv10Options{
		
		/**
		 * Public mutable flags read by redirectSv10. Config errors mean an empty node list;
		 * response errors mean a posting failure or an iderror other than 0; unexpected errors
		 * cover everything that reaches the final throw-or-log step.
		 */
		public boolean bThrowConfigErrors=false;
		public boolean bThrowResponseErrors=true;
		public boolean bThrowUnexpectedErrors=true;
		/**
		 * When set, an empty list for the given group, or no group at all, falls back to
		 * REDIRECT_SV10 and then to REDIRECT.
		 */
		public boolean bUseDefaultGroup = false;
	}
	
	//---------------------------------------------------
	// Clases para generar salidas HTML
	//---------------------------------------------------
	private static class HTMLRedirectOutputHelper {
		
		/**
		 * Each method returns one HTML fragment as a string. redirect concatenates them in order:
		 * header, body, table, then two rows per node.
		 */
		public static String beginHTLM( ) {
			
			return "<html>";
		}
		
		public static String addHeader( String text ) {
			
			return "<header><b>"+text+"</b></p></header>";
		}
		
		public static String beginBody( ) {
			
			return "<body>";
		}
		
		public static String beginTable( ) {
			
			return "<table border=\"1\" cellpadding=\"6\" width=\"100%\">";
		}
		
		public static String addNodeInfo( String node, String url ) {
			
			return "<tr><td>"+escapeHtml( node )+"</td><td>"+escapeHtml( url )+"</td></tr>";
		}
		
		public static String addResponse( String text ) {
			
			String response = null;
			
			// A reply starting with <html> is inserted unescaped so the node's page renders inside
			// the table; any other text is escaped and shown in a textarea.
			if ( text != null && text.startsWith( "<html>" ) ) {
				response = "<tr><td colspan=\"2\"><pre>"+text+"</pre></td></tr>";
				
			} else {
				response = "<tr><td colspan=\"2\"><textarea style=\"width: 100%; height: 100%; border: none\">"+escapeHtml( text )+"</textarea></td></tr>";
			}
			
			return response;
		}
		
		public static String endTable( ) {
			
			return "</table>";
		}
		
		public static String endBody( ) {
			
			return "</body>";
		}
		
		public static String endHTLM( ) {
			
			return "</html>";
		}
		
		private static String escapeHtml( String text ) {
			
			// String.valueOf turns null into the text null. Each of the five characters < > & " '
			// becomes its entity, so a<b&c becomes a&lt;b&amp;c.
			String value = String.valueOf( text );
			StringBuilder sb = new StringBuilder( value.length() );
			for ( int i=0; i<value.length(); i++ ) {
				char c = value.charAt( i );
				switch ( c ) {
					case '<': sb.append( "&lt;" ); break;
					case '>': sb.append( "&gt;" ); break;
					case '&': sb.append( "&amp;" ); break;
					case '"': sb.append( "&quot;" ); break;
					case '\'': sb.append( "&#39;" ); break;
					default: sb.append( c );
				}
			}
			return sb.toString();
		}
		
	}
		

}
