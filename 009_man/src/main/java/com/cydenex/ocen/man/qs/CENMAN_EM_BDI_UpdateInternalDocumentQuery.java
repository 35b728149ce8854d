/*
 * Runs seven read-only SQL queries for one internal document, namely its detail, the tasks linked
 * to the task catalogue and the tasks without one, plus four lookup lists (failure types, measure
 * types, measures and categories), and keeps each result set under a query name. A caller runs
 * init (or the execute overload taking a method name and arguments), then execute, then reads the
 * results through getResultSet or getResults and finally calls closeStatements. prepare checks
 * that there are seven argument blocks, opens a connection and builds every statement with the
 * user's language substituted into the SQL text. executeQuerys binds the document id to the first
 * three statements and stores each open ResultSet by slot. The connection comes from the pool
 * unless setConnection supplied one, and then the caller keeps ownership of it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

// Clase que implementa la interfaz IExecutorMethod
public class CENMAN_EM_BDI_UpdateInternalDocumentQuery implements IExecutorMethod {			

	/**
	 * Error text built by openConnections, closeConnections and closeStatements; each of them
	 * resets it to empty before appending "Msg=..." entries, so it only describes the latest such
	 * call.
	 */
	private String 		strError = null;
	private String 		strMethodName = null;
	/**
	 * Seven argument blocks, one Vector per query in slot order; blocks 0 to 2 must hold exactly
	 * one document id string and blocks 3 to 6 must be empty.
	 */
	private Vector		vArguments = null;	
	/**
	 * After a successful run, seven two-element Vectors, each holding the query name at index 0
	 * and its open ResultSet at index 1; it stays null until the first successful executeQuerys.
	 */
	private Vector 		vResultSet = null;

	/**
	 * True once a caller-supplied connection is in use; openConnections and closeConnections then
	 * leave the pool alone and never null the connection.
	 */
	private boolean		bSetConnection = false;

	/**
	 * Upper-cased language code with single quotes doubled; replaceLanguage writes it into the SQL
	 * in place of LAN_i18N.
	 */
	private String		strLanguageUser = null;	
	
	/**
	 * One prepared statement per query, in the same order as the argument blocks and result slots
	 * 0 to 6; prepare recreates all of them and closeStatements closes and nulls each one.
	 */
	private PreparedStatement psDocumentDetail = null;
private PreparedStatement psDocumentTasks = null;
private PreparedStatement psDocumentTasksNoTask = null;
private PreparedStatement psFailureTypes = null;
private PreparedStatement psMeasureTypes = null;
private PreparedStatement psMeasures = null;
private PreparedStatement psCategories = null;

	//Conexion y pool al gestor de BBDD	
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a pooled connection taken by openConnections or one handed in through setConnection,
	 * as bSetConnection records.
	 */
	private Connection conndbcenman = null;
	
	public CENMAN_EM_BDI_UpdateInternalDocumentQuery(){}
	
	public void init(String strMethod, Vector vArgumentValues,
	long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {			
		// Only stores the call data and does not connect; strLanguage must not be null, because
		// the next step calls toUpperCase on it.
		strMethodName = strMethod;	
		// El idioma se inserta entre comillas en el SQL: se duplican las comillas simples
		strLanguageUser = strLanguage.toUpperCase().replace( "'", "''" );		       
		vArguments = vArgumentValues;
   	}
				
	// Establece la variable 'conndbcenman'  con la conexin obtenida desde la clase
	// que invoca el mtodo
	public void setConnection ( Connection conn )	{
		// A null connection is ignored and the current connection mode stays as it is.
		if ( conn != null )
		{
			// While still in pool mode, this returns any pooled connection held so far, so the
			// adopted connection does not leave a pooled one checked out.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}	
	
	/**
	 * Holds one zero entry for each of the seven queries, in the same slot order as the results.
	 */
	public Vector getMaxNumberOfRecords() {	
		//Tamaño necesario para 7 elementos		
			Vector vMaxNumberOfRecords = new Vector(7);					
			
			vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
vMaxNumberOfRecords.add( 2, new Integer( 0 ) );
vMaxNumberOfRecords.add( 3, new Integer( 0 ) );
vMaxNumberOfRecords.add( 4, new Integer( 0 ) );
vMaxNumberOfRecords.add( 5, new Integer( 0 ) );
vMaxNumberOfRecords.add( 6, new Integer( 0 ) );
		
		return vMaxNumberOfRecords;
	}	
	
	/**
	 * Maps a query name to its slot in vResultSet. It needs a successful execute first, because
	 * vResultSet is null until then.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {	
		// Comparar el nombre de la query con cada una de las que componen el metodo ejecutor. De esta forma se devuelve su resultado. 

		if( strQueryName.equals( "CENMAN_BDI_INTERNAL_DOCUMENT_DETAILED_QUERY" ) ) {
			// Index 1 of a slot is the ResultSet, and index 0 holds the same name that was
			// compared here.
			return (ResultSet)((Vector) vResultSet.get( 0 )).get( 1 );
		}
		
		if( strQueryName.equals( "CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_1" ) ) {
			return (ResultSet)((Vector) vResultSet.get( 1 )).get( 1 );
		}
		
		if( strQueryName.equals( "CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_2" ) ) {
			return (ResultSet)((Vector) vResultSet.get( 2 )).get( 1 );
		}
		
		if( strQueryName.equals( "CENMAN_FAILURES_TYPE_QUERY" ) ) {
			return (ResultSet)((Vector) vResultSet.get( 3 )).get( 1 );
		}
		
		if( strQueryName.equals( "CENMAN_EM_BDI_MEDIDAS_TIPO_PARAM" ) ) {
			return (ResultSet)((Vector) vResultSet.get( 4 )).get( 1 );
		}
		
		if( strQueryName.equals( "CENMAN_EM_BDI_MEDIDAS_PARAM" ) ) {
			return (ResultSet)((Vector) vResultSet.get( 5 )).get( 1 );
		}
		
		if( strQueryName.equals( "CENMAN_EM_BDI_CATG_QUERY" ) ) {
			return (ResultSet)((Vector) vResultSet.get( 6 )).get( 1 );
		}
		
		// A name that matches none of the seven raises NameNotFoundException with code 13.
		throw new NameNotFoundException( 13L, strQueryName );
	}
	
	public boolean execute() throws GcqsQuerySystemException {		
		// Forward-only browsing is the default. Callers that need scrolling pass a ResultSet
		// TYPE_SCROLL_* constant to the overload.
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	
	/**
	 * Prepares straight over the current statement fields and does not close them first. The
	 * overload that takes a method name calls closeStatements before preparing.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			// Preparar todas las queries que componen el mtodo ejecutor.
			prepare( nBrowseMode );			

			// Ejecutar todas las queries y guarda los resultados en un vector
			return executeQuerys();
			
		}catch( GcqsQuerySystemException ex ) {
			throw ex;
		}catch( SQLException ex ) {
			// JDBC failures are turned into GcqsQuerySystemException with code -1 and the
			// exception text.
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) 
	throws GcqsQuerySystemException {
		try {
			// Cerrar antiguos statements ( caso paginacion ) 
			closeStatements();
		
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Preparar todas las queries que componen el mtodo ejecutor.
			prepare( nBrowseMode );
						
			// Ejecutar todas las querys y guardar los resultados en un vector
			return executeQuerys();
			
		}catch( GcqsQuerySystemException ex ) {
			throw ex;
		}catch( SQLException ex ) {
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}	
	
	public Vector getResults() {
		// Returns the shared vector itself, so the caller sees the open ResultSets, and null
		// before any successful run.
		return vResultSet;
	}
	
	// Cerrar todos los statements creados
	public void closeStatements() throws SQLException {
		// Each statement is closed in its own try so that one failure does not stop the others
		// from closing; every error is appended here.
		strError = new String();
		boolean bError = false;
		
		try{
						
			if( psDocumentDetail != null ) 					
				psDocumentDetail.close();
		}catch( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;			
		}
		// The field is cleared even if close failed, so a later prepare never reuses a statement
		// in an unknown state.
		psDocumentDetail = null;
try{
						
			if( psDocumentTasks != null ) 					
				psDocumentTasks.close();
		}catch( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;			
		}
		psDocumentTasks = null;
try{
						
			if( psDocumentTasksNoTask != null ) 					
				psDocumentTasksNoTask.close();
		}catch( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;			
		}
		psDocumentTasksNoTask = null;
try{
						
			if( psFailureTypes != null ) 					
				psFailureTypes.close();
		}catch( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;			
		}
		psFailureTypes = null;
try{
						
			if( psMeasureTypes != null ) 					
				psMeasureTypes.close();
		}catch( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;			
		}
		psMeasureTypes = null;
try{
						
			if( psMeasures != null ) 					
				psMeasures.close();
		}catch( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;			
		}
		psMeasures = null;
try{
						
			if( psCategories != null ) 					
				psCategories.close();
		}catch( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;			
		}
		psCategories = null;
				
		// Because of the short-circuit ||, closeConnections runs only when every statement closed
		// without error. The thrown message then holds either the statement errors or the
		// connection error.
		if( bError || ( !closeConnections() ) ) {
			throw new SQLException( strError );
		} 
	}	
				
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
		// The block count is checked before any connection is opened, so a wrong argument shape
		// fails with code 6 and nothing needs releasing.
		if( vArguments.size() != 7 )
			throw new GcqsQuerySystemException( 6L,
			"Arguments blocks and number queries do not match" );		
		// When no connection can be obtained, the SQLException carries the pool error text left in
		// strError by openConnections.
		if( openConnections() ) {			
			
// Detail query with one parameter, the document id. The Oracle (+) outer joins keep the document
// when its state or approving and editing users have no match, but the element join is an inner
// join, so a document without a matching element row returns no row.
String sQueryDocumentDetail =
"SELECT CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO , "+
"   CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , "+
"   CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, 'LAN_i18N') AS DES_TIPO_DOCUMENTO, "+
"   CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , "+
"   CENMAN_EM_DOCUMENTO_INT.NUM_VERSION , "+
"   CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , "+
"   CENMAN_EM_DOCUMENTO_INT.COD_ESTADO , "+
"   CENMAN_EM_DOCUMENTO_INT.COD_SERV_EJEC , "+
"   CENBDT_V_EM_ESTADO_DOC_INT.DESCRIPCION AS DES_ESTADO , "+
"   CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC , "+
"   CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC, 'LAN_i18N') AS DES_GRUPO_TEC , "+
"   CENMAN_EM_DOCUMENTO_INT.FEC_APROBACION , "+
"   CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR , "+
"   ( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS "+
"   WHERE CENBDT_V_USUARIOS.CODIGO ( + ) = CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR ) AS DES_APROBADO_POR , "+
"   CENMAN_EM_DOCUMENTO_INT.FEC_EDICION , "+
"   CENMAN_EM_DOCUMENTO_INT.COD_EDITADO_POR , "+
"   ( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS "+
"   WHERE CENBDT_V_USUARIOS.CODIGO ( + ) = CENMAN_EM_DOCUMENTO_INT.COD_EDITADO_POR ) AS DES_EDITADO_POR , "+
"   CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS , "+
"   CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
"   CENMAN_EM_DOCUMENTO_INT.OPTIMIST_LOCK, "+
"   CENMAN_EM_DOCUMENTO_INT.URL_FICHA, "+
"   CENMAN_EM_DOCUMENTO_INT.DURACION "+
"  FROM CENMAN_EM_DOCUMENTO_INT , "+
"   CENBDE_V_ELEMENTOS , "+
"   CENBDT_V_EM_ESTADO_DOC_INT "+
"  WHERE "+
"   CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = ? "+
"   AND CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
"   AND CENBDT_V_EM_ESTADO_DOC_INT.CODIGO ( + ) = CENMAN_EM_DOCUMENTO_INT.COD_ESTADO";

// Every LAN_i18N occurrence, including those inside quoted literals, is replaced; with language
// "EN" the text 'LAN_i18N' becomes 'EN'.
sQueryDocumentDetail = replaceLanguage( sQueryDocumentDetail, "LAN_i18N", strLanguageUser );

// nBrowseMode sets the scroll type of the result set, and the statement stays read-only.
psDocumentDetail = conndbcenman.prepareStatement( sQueryDocumentDetail, nBrowseMode, ResultSet.CONCUR_READ_ONLY );

// A JDBC max-rows value of 0 means no row limit.
psDocumentDetail.setMaxRows( 0 ); 
			
			
// Tasks of the document that are tied to a catalogue task, through the document type's task types,
// sorted by NUM_TAREA. DESC_CATEGORIA joins the T06 and T07 translations of the same category code
// into one string.
String sQueryDocumentTasks = 
	"SELECT "+   
	"   CENMAN_EM_DOC_TAREAS.ID_DOC_TAREA , "+
	"   CENMAN_EM_DOC_TAREAS.NUM_TAREA , "+
	"   CENMAN_EM_DOC_TAREAS.ID_TAREA , "+
	"   CENMAN_EM_TAREAS.COD_TAREA , "+
	"   CENMAN_EM_DOC_TAREAS.DES_TAREA , "+
	"   CENMAN_EM_DOC_TAREAS.ID_AVERIA , "+
	"   CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO , "+
	"   CENBDE_V_INVENTARIO.COD_INVENTARIO AS COD_FISICO , "+
	"   CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM , "+
	"   CENBDM_V_MEDIDAS_PARAM.COD_PARAM , "+
	"   CENMAN_EM_DOC_TAREAS.OPTIMIST_LOCK , "+
	"   CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_MEDIDA , "+
	"   CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_TIPO_AVERIA , "+
	"   CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL , "+
	"   CENMAN_EM_DOC_TAREAS.NUM_PERSONAS AS NUM_PERSONAS , "+
	"   CENMAN_EM_DOC_TAREAS.CATEGORIAS AS COD_CATEGORIA , "+
	"   NVL ( (CENBDT_TRASLATE_VIEWID('T06', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N')) , '' ) "+
	"   || NVL ( (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N')) , '' ) AS DESC_CATEGORIA , "+
	"   CENMAN_EM_DOC_TAREAS.EXPERIENCIA AS EXPERIENCIA , "+
	"   CENMAN_EM_DOC_TAREAS.DURACION AS DURACION_TAREA, "+
	"   CENMAN_EM_DOC_TAREAS.COD_MEDIDA, "+
	"   (SELECT DES_MEDIDA FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_DOC_TAREAS.COD_MEDIDA) AS DES_MEDIDA, "+
	"   CENMAN_EM_DOC_TAREAS.flg_obligatorio "+  
	"  FROM " + 
	"  \t CENMAN_EM_DOC_TAREAS , "+
	"   CENMAN_EM_TAREAS , "+
	"   CENMAN_EM_DOCUMENTO_INT , "+
	"  \t CENBDE_V_INVENTARIO , "+
	"   CENMAN_EM_TIPO_DOC_INT_TAREAS , "+
	"  \t CENBDM_V_MED_TIPO_PARAM , "+
	"  \t CENBDM_V_MEDIDAS_PARAM , "+
	"  \t CENBDE_V_ELEMENTOS "+
	"  WHERE\t "+ 
	"   CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = ? "+
	"   AND "+
	"   CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO "+
	"   AND "+
	"   CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENMAN_EM_TIPO_DOC_INT_TAREAS.TIPO_DOCUMENTO "+
	"   AND "+
	"   CENMAN_EM_TAREAS.ID_TIPO_TAREA = CENMAN_EM_TIPO_DOC_INT_TAREAS.ID_TIPO_TAREA "+
	"   AND "+
	"   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO "+
	"   AND "+
	"   CENMAN_EM_DOC_TAREAS.ID_TAREA ( + ) = CENMAN_EM_TAREAS.ID_TAREA "+
	"   AND "+
	"   CENBDM_V_MEDIDAS_PARAM.COD_PARAM ( + ) = CENMAN_EM_DOC_TAREAS.COD_PARAM "+
	"   AND "+
	"   CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM ( + ) = CENBDM_V_MEDIDAS_PARAM.COD_TIPO_PARAM "+
	"   AND "+
	"   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS "+
	"  ORDER BY CENMAN_EM_DOC_TAREAS.NUM_TAREA"; 

sQueryDocumentTasks = replaceLanguage( sQueryDocumentTasks, "LAN_i18N", strLanguageUser );

psDocumentTasks = conndbcenman.prepareStatement( sQueryDocumentTasks, nBrowseMode, ResultSet.CONCUR_READ_ONLY );

psDocumentTasks.setMaxRows( 0 ); 
			
			
// Only the document's tasks whose ID_TAREA is null, so no catalogue tables are joined here.
// Inventory, measure parameter and parameter type are outer-joined and stay empty when they are
// missing.
String sQueryDocumentTasksNoTask = 
	"SELECT "+  
	"  \t CENMAN_EM_DOC_TAREAS.ID_DOC_TAREA , "+
	"   CENMAN_EM_DOC_TAREAS.NUM_TAREA , "+
	"   CENMAN_EM_DOC_TAREAS.DES_TAREA , "+
	"   CENMAN_EM_DOC_TAREAS.ID_AVERIA , "+
	"   CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO , "+
	"   CENBDE_V_INVENTARIO.COD_INVENTARIO AS COD_FISICO , "+
	"   CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM , "+
	"   CENBDM_V_MEDIDAS_PARAM.COD_PARAM , "+
	"   CENMAN_EM_DOC_TAREAS.OPTIMIST_LOCK , "+
	"   CENMAN_EM_DOC_TAREAS.NUM_PERSONAS AS NUM_PERSONAS , "+
	"   CENMAN_EM_DOC_TAREAS.CATEGORIAS AS COD_CATEGORIA , "+
	"  NVL ( CENBDT_TRASLATE_VIEWID('T06', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N') , '' ) || NVL ( CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_EM_DOC_TAREAS.CATEGORIAS, 'LAN_i18N') , '' ) AS DESC_CATEGORIA, "+   
	"   CENMAN_EM_DOC_TAREAS.EXPERIENCIA AS EXPERIENCIA , "+
	"   CENMAN_EM_DOC_TAREAS.DURACION AS DURACION_TAREA, "+
	"   CENMAN_EM_DOC_TAREAS.COD_MEDIDA, "+
	"   (SELECT DES_MEDIDA FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CENMAN_EM_DOC_TAREAS.COD_MEDIDA) AS DES_MEDIDA, "+
	"   CENMAN_EM_DOC_TAREAS.FLG_OBLIGATORIO "+ 
	"  FROM "+  
	"  \t CENMAN_EM_DOC_TAREAS , "+
	"  \t CENBDE_V_INVENTARIO , "+
	"   \t CENBDM_V_MED_TIPO_PARAM , "+
	"  \t CENBDM_V_MEDIDAS_PARAM , "+
	"  \t CENBDT_V_CATEG_INT , "+
	"  \t CENBDT_V_CATEG_EXT "+
	"  WHERE "+ 
	"   CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = ? "+
	"   AND "+
	"   ( CENMAN_EM_DOC_TAREAS.ID_TAREA IS NULL ) "+
	"   AND "+
	"   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_DOC_TAREAS.ID_SECUENCIAL_INVENTARIO ) "+
	"   AND "+
	"   CENBDM_V_MEDIDAS_PARAM.COD_PARAM ( + ) = CENMAN_EM_DOC_TAREAS.COD_PARAM "+
	"   AND "+
	"   CENBDM_V_MED_TIPO_PARAM.COD_TIPO_PARAM ( + ) = CENBDM_V_MEDIDAS_PARAM.COD_TIPO_PARAM "+
	"   AND "+
	"   CENMAN_EM_DOC_TAREAS.CATEGORIAS = CENBDT_V_CATEG_INT.CODIGO ( + ) "+
	"   AND "+
	"   CENMAN_EM_DOC_TAREAS.CATEGORIAS = CENBDT_V_CATEG_EXT.CODIGO ( + ) "+
	"  ORDER BY CENMAN_EM_DOC_TAREAS.NUM_TAREA";  
	
sQueryDocumentTasksNoTask = replaceLanguage( sQueryDocumentTasksNoTask, "LAN_i18N", strLanguageUser );

psDocumentTasksNoTask = conndbcenman.prepareStatement( sQueryDocumentTasksNoTask, nBrowseMode, ResultSet.CONCUR_READ_ONLY );

psDocumentTasksNoTask.setMaxRows( 0 ); 
			
			
// Takes no parameters and holds no LAN_i18N placeholder, so replaceLanguage returns the text
// unchanged.
String sQueryFailureTypes = "SELECT CENMAN_TIPO_AVERIA.ID_AVERIA , "+
"   CENMAN_TIPO_AVERIA.OPTIMIST_LOCK , "+
"   CENMAN_TIPO_AVERIA.TIPO_AVERIA , "+
"   CENMAN_TIPO_AVERIA.DES_AVERIA,  "+
" CENMAN_TIPO_AVERIA.COD_GRUPO_TECNICO , "+
"  CENMAN_TIPO_AVERIA.FLG_PARADA "+
" FROM CENMAN_TIPO_AVERIA "+
"  ORDER BY DES_AVERIA";
sQueryFailureTypes = replaceLanguage( sQueryFailureTypes, "LAN_i18N", strLanguageUser );

psFailureTypes = conndbcenman.prepareStatement( sQueryFailureTypes, nBrowseMode, ResultSet.CONCUR_READ_ONLY );

psFailureTypes.setMaxRows( 0 ); 
			
			
// Only the type description goes through the translation function with the user's language.
String sQueryMeasureTypes = "SELECT COD_TIPO_PARAM , CENBDT_TRASLATE_TEXT (DES_TIPO_PARAM, 'LAN_i18N') AS DES_TIPO_PARAM FROM CENBDM_V_MED_TIPO_PARAM"; 

sQueryMeasureTypes = replaceLanguage( sQueryMeasureTypes, "LAN_i18N", strLanguageUser );

psMeasureTypes = conndbcenman.prepareStatement( sQueryMeasureTypes, nBrowseMode, ResultSet.CONCUR_READ_ONLY );

psMeasureTypes.setMaxRows( 0 ); 
			
			
// Plain list with no parameters and no placeholder.
String sQueryMeasures = "SELECT COD_PARAM , COD_TIPO_PARAM , DES_PARAM FROM CENBDM_V_MEDIDAS_PARAM"; 

sQueryMeasures = replaceLanguage( sQueryMeasures, "LAN_i18N", strLanguageUser );

psMeasures = conndbcenman.prepareStatement( sQueryMeasures, nBrowseMode, ResultSet.CONCUR_READ_ONLY );

psMeasures.setMaxRows( 0 ); 
			
			
// External categories, except rows whose DES_LARGA is 'B', joined with internal categories. UNION
// drops duplicate rows, and the ORDER BY sorts the combined set by translated description.
String sQueryCategories = "SELECT "+ 
"  \tCODIGO, "+
" \tCENBDT_TRASLATE_VIEWID('T07', 'DES', CODIGO, 'LAN_i18N') AS DESCRIPCION "+
" \tFROM CENBDT_V_CATEG_EXT "+
" WHERE DES_LARGA <> 'B' "+ 
"  UNION "+
"  SELECT CODIGO , "+
"    CENBDT_TRASLATE_VIEWID('T06', 'DES', CODIGO, 'LAN_i18N') AS DESCRIPCION "+
" \tFROM CENBDT_V_CATEG_INT "+ 
"  ORDER BY DESCRIPCION"; 

sQueryCategories = replaceLanguage( sQueryCategories, "LAN_i18N", strLanguageUser );

psCategories = conndbcenman.prepareStatement( sQueryCategories, nBrowseMode, ResultSet.CONCUR_READ_ONLY );

psCategories.setMaxRows( 0 ); 
					
			
		} else
			throw new SQLException( strError );		
	}
	
	//Reemplaza en aInput las ocurrencias de aOldPattern por aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	   // Without this guard an empty pattern would loop forever, because indexOf("") keeps
	   // matching at startIdx.
	   if (aOldPattern.equals("")) {
			return aInput;
        }
	   StringBuffer result = new StringBuffer();
	   int startIdx = 0;
	   int idxOld = 0;
	   // Example: input "a X b X", pattern "X", new "Y": matches at 2 and 6 append "a Y" then " b
	   // Y", and the empty tail gives "a Y b Y".
	   while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      // grab a part of aInput which does not include aOldPattern
	      result.append(aInput.substring(startIdx, idxOld));
	      // add aNewPattern to take place of aOldPattern
	      result.append(aNewPattern);

	      // reset the startIdx to just after the current match, to see 
	      // if there are any further matches
	      startIdx = idxOld + aOldPattern.length();
	   }
	   // the final chunk will go to the end of aInput
	   result.append(aInput.substring(startIdx));
	   // Returns a new string equal to the input when the pattern never occurs.
	   return result.toString();
	}

	/**
	 * Returns false only when the pool throws; the message is left in strError for prepare to
	 * raise.
	 */
	private boolean openConnections() {
		boolean				bOk = true;
		
		strError = new String();


		// With a caller-supplied connection this reports success without checking that connection.
		if( !bSetConnection ) {
			try {

	
				// A connection still held from an earlier call is reused instead of taking another
				// one from the pool.
				if(conndbcenman == null ) {
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_BDI_UpdateInternalDocumentQuery" );
				}
	
			}catch( Exception excp ) {			
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk = true;		
		
		strError = new String();
		
		// Only a pooled connection is given back, and it uses the same pool name and owner label
		// that getConnection used.
		if( !bSetConnection ) {
			
			try {
	
				if(conndbcenman != null )
					refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_UpdateInternalDocumentQuery", conndbcenman );
					
			}catch( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}		
			
			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// again.
			conndbcenman = null;
			
		}
		
		return bOk;
	}
		
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {			
			// Results are gathered in a local vector, so a failure on any query leaves the
			// previous vResultSet in place.
			Vector vResultSetAux = new Vector( 7 );
			// Ejecutar cada una de las queries
			
Vector vDocumentDetailArgs = (Vector)vArguments.get( 0 );
// Each of the first three blocks must contain exactly one value, the document id; any other count
// gives code 1.
if( vDocumentDetailArgs.size() != 1 )
throw new GcqsQuerySystemException( 1L,
"Invalid number of arguments" );

// The id string goes through Double and is truncated, so "42" and "42.9" both bind 42, while
// non-numeric text ends up as code -2 below.
psDocumentDetail.setLong( 1, new Double((String)vDocumentDetailArgs.get(0)).longValue() );
Vector vDocumentDetailResult = new Vector( 2 );
vDocumentDetailResult.add( 0,"CENMAN_BDI_INTERNAL_DOCUMENT_DETAILED_QUERY" );
// The ResultSet stays open and belongs to its statement; closing the statements through
// closeStatements closes it as well.
vDocumentDetailResult.add( 1, psDocumentDetail.executeQuery( ) );
vResultSetAux.add( 0, vDocumentDetailResult );

Vector vDocumentTasksArgs = (Vector)vArguments.get( 1 );
if( vDocumentTasksArgs.size() != 1 )
throw new GcqsQuerySystemException( 1L,
"Invalid number of arguments" );

psDocumentTasks.setLong( 1, new Double((String)vDocumentTasksArgs.get(0)).longValue() );
Vector vDocumentTasksResult = new Vector( 2 );
vDocumentTasksResult.add( 0,"CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_1" );
vDocumentTasksResult.add( 1, psDocumentTasks.executeQuery( ) );
vResultSetAux.add( 1, vDocumentTasksResult );

Vector vDocumentTasksNoTaskArgs = (Vector)vArguments.get( 2 );
if( vDocumentTasksNoTaskArgs.size() != 1 )
throw new GcqsQuerySystemException( 1L,
"Invalid number of arguments" );

psDocumentTasksNoTask.setLong( 1, new Double((String)vDocumentTasksNoTaskArgs.get(0)).longValue() );
Vector vDocumentTasksNoTaskResult = new Vector( 2 );
vDocumentTasksNoTaskResult.add( 0,"CENMAN_INTERNAL_DOCUMENT_TASK_QUERY_2" );
vDocumentTasksNoTaskResult.add( 1, psDocumentTasksNoTask.executeQuery( ) );
vResultSetAux.add( 2, vDocumentTasksNoTaskResult );

Vector vFailureTypesArgs = (Vector)vArguments.get( 3 );
// The four lookup queries take no parameters, so any value in their blocks is rejected with code
// 1.
if( vFailureTypesArgs.size() != 0 )
throw new GcqsQuerySystemException( 1L,
"Invalid number of arguments" );

Vector vFailureTypesResult = new Vector( 2 );
vFailureTypesResult.add( 0,"CENMAN_FAILURES_TYPE_QUERY" );
vFailureTypesResult.add( 1, psFailureTypes.executeQuery( ) );
vResultSetAux.add( 3, vFailureTypesResult );

Vector vMeasureTypesArgs = (Vector)vArguments.get( 4 );
if( vMeasureTypesArgs.size() != 0 )
throw new GcqsQuerySystemException( 1L,
"Invalid number of arguments" );

Vector vMeasureTypesResult = new Vector( 2 );
vMeasureTypesResult.add( 0,"CENMAN_EM_BDI_MEDIDAS_TIPO_PARAM" );
vMeasureTypesResult.add( 1, psMeasureTypes.executeQuery( ) );
vResultSetAux.add( 4, vMeasureTypesResult );

Vector vMeasuresArgs = (Vector)vArguments.get( 5 );
if( vMeasuresArgs.size() != 0 )
throw new GcqsQuerySystemException( 1L,
"Invalid number of arguments" );

Vector vMeasuresResult = new Vector( 2 );
vMeasuresResult.add( 0,"CENMAN_EM_BDI_MEDIDAS_PARAM" );
vMeasuresResult.add( 1, psMeasures.executeQuery( ) );
vResultSetAux.add( 5, vMeasuresResult );

Vector vCategoriesArgs = (Vector)vArguments.get( 6 );
if( vCategoriesArgs.size() != 0 )
throw new GcqsQuerySystemException( 1L,
"Invalid number of arguments" );

Vector vCategoriesResult = new Vector( 2 );
vCategoriesResult.add( 0,"CENMAN_EM_BDI_CATG_QUERY" );
vCategoriesResult.add( 1, psCategories.executeQuery( ) );
vResultSetAux.add( 6, vCategoriesResult );

						
			// Published only after all seven queries have run.
			vResultSet = vResultSetAux;
			
			return true;
			
		}catch( SQLException sqlex ) {
			// Codes used here are -1 for JDBC errors and 1 for a wrong argument count, which is
			// rethrown as it is.
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
			
		}catch( GcqsQuerySystemException ex ) {
			throw ex;
			
		}catch( Exception ex ) {
			// Any other failure, such as a bad cast of an argument block or an unparsable id,
			// becomes code -2.
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}	
	
}
