package com.cydenex.ocen.mam.config.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiGestDocumData;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.config.persistence.CenmamConfigPhoto;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Class which exposes methods related to the integration of CenMam with CenBdi 
 * regarding Documents
 */

public class CenMamDocsHelper extends Object  {
    //
    // methods
    //
    /**
     * Return contents of private fields.
     *
     * @return contens of private fields. 
     */
    public String toString () {
        String 		l_r 			= null;
        // Private fields are listed through ObjectAnalyzer rather than written by hand here.
        l_r = ObjectAnalyzer.toString (this, false, true);
        return l_r;
    } // toString

    //
    // attributes
    //
    private static Log _log = null;

    /** Class name.<br>com.cydenex.ocen.mam.config.domain.CenMamDocsHelper */
    private static final String _CLASS_NAME = "com.cydenex.ocen.mam.config.domain.CenMamDocsHelper";
    
    /** Message bundle of this class */    
    private static final String _CLASS_BANDLE_NAME = "com.cydenex.ocen.util.bundle.CenMamResourceBundle";
    
    /** Query system call node property name */    
    private static final String _NODE_QUERY_SYSTEM = "ocen.medioambiente.DocQuerySystemCall";
    
    /** User name property key */    
    private static final String _NODE_USER_NAME = "UserName";

    /** Language code property key */    
    private static final String _NODE_LANGUAGE = "LanguageCode";
    
    /** Country code property key */    
    private static final String _NODE_COUNTRY = "CountryCode";
    
    /** User id property key */    
    private static final String _NODE_USER_ID = "UserId";

    /** Profile id property key */    
    private static final String _NODE_PROFILE_ID = "ProfileId";
    
    /** Bundle key for corrupted register errors */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    
    /** Bundle key for query system errors */
    private static final String _ERROR_QS	 = "ErrorQuerySystem";
    
    //
    // operations
    //
    /**
        * @category CLASS_CONSTRUCTORS  
    */  
    public CenMamDocsHelper() {
    	super();
    } // ()	

    /**
     * Insert Medio Ambiente entity associations to documents. 
     * Supone que arr_DataInput solo contiene un registro de entrada derivado de la interface 
     * de Gestionar Documentos
     * 
     * @param conn DataBase connection
     * @param arr_DataInput ArrayList												<br>
     *  arr_DataInput[PD1] Objeto de clase cen_bdi CenBdiGestDocumData, contiene:	<br>    	
	 *		id_docum		Identificador de documento previamente registrado en BDC <br>
	 * 		lis_entity		lista de entidades relacionadas con el identificador de documento 
     * @throws SQLException if database problem
     * @throws CenBusinessRuleException if there is a cen_list business problem
     * @return ArrayList<br>
     */	

	public static ArrayList insertAssociations(Connection conn, ArrayList  arr_DataInput) 
	throws SQLException, CenBusinessRuleException { 

		ArrayList arrListReturn = new ArrayList(_INI_CAP);
		ArrayList arLstDocs 	= null;
		long loIdDoc			= 0;
		// Only the first input element and its first document id are used. An empty list throws
		// IndexOutOfBoundsException, which this method does not catch.
		CenBdiGestDocumData cenBdiGestDocumData = ((CenBdiGestDocumData)arr_DataInput.get(0));
		
		arLstDocs	 = cenBdiGestDocumData.getlistIdDocum();
		loIdDoc 	 = ((Long)arLstDocs.get(0)).longValue();
		
		Pool dbPool = Pool.getInstance();
		Connection connOCENMAM = null;
		
		try {
			// The MAM pool name and class name are given again when the connection is freed, so
			// both calls must use the same values.
			connOCENMAM = dbPool.getConnection("dbcenmam", _CLASS_NAME);
			connOCENMAM.setAutoCommit(false);

			//una foto por cada entidad 
			insertPhotos(loIdDoc, cenBdiGestDocumData.getlistIdEntidad(), conn, connOCENMAM);

			connOCENMAM.commit();
		}
		catch (SQLException ex) {
			throw ex;
		}
		catch (CenBusinessRuleException cex) {
			throw cex;
		} 
		finally{
	        	//resources closing
			if (connOCENMAM != null) {
				// The rollback runs after a successful commit as well. At that point nothing is
				// pending, so it has no effect. When insertPhotos throws, it discards the photo
				// rows already inserted for this call. Keep commit inside the try so that success
				// is never rolled back.
				connOCENMAM.rollback();
				dbPool.freeConnection("dbcenmam", _CLASS_NAME, connOCENMAM);
			}
		}	
	
		// Success is reported as a one-element list holding 1. Failures surface only as
		// exceptions.
		arrListReturn.add(_RETURN_OK);
	
		return arrListReturn;	
	} // insertAssociations
	
	/**
     * Se insertan las fotos necesarias para poder visualizar desde el querysystem todos los documentos
     * asociados al expediente/documento/persona 
     * 
     * @param conn DataBase connection
     * @param id_entidades_docum id_entidades_docum.
     * @throws SQLException if database problem
     */	
	public static void insertPhoto(Connection conn, long id_entidades_docum) throws SQLException { 

		_log = Log.getInstance();
		_log.trace("insertPhoto Init");
	
		CenmamConfigPhoto pConfigPhoto = new CenmamConfigPhoto();

		// An id must be assigned before insert. Commit is left to the caller that owns the
		// connection.
		pConfigPhoto.newId(conn);
        pConfigPhoto.setIdEntidadesDocum(id_entidades_docum);
        // New photos are stored as neither default nor active.
        pConfigPhoto.setFlagDefault(false);
        pConfigPhoto.setActive(false);
        
        // Both dates come from separate clock reads, so they may differ by a few milliseconds.
        pConfigPhoto.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
        pConfigPhoto.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
        
        //Update users and update program actions
        pConfigPhoto.setUpdateProgram(_CLASS_NAME);
        pConfigPhoto.setUpdateUser(getUserName());
        
		pConfigPhoto.insert(conn);
		
		_log.trace("insertPhoto Final");

	} // insertPhoto

	
	/**
     * Verifica si se pueden borrar todas las asociaciones a una/s entidad/es que se pretende borrar
     * 
     * @param conn DataBase connection
     * @param arr_DataInput ArrayList												<br>
     *  arr_DataInput[PD1] Objeto de clase cen_bdi CenBdiGestDocumData, contiene:	<br>    	
	 *		idDocum			Identificador de documento previamente registrado en BDC	<br>
	 * 		listIdEntidad	lista de entidades relacionadas con el identificador de 	<br>
	 * 						documento 
     * @throws SQLException if database problem
     * @throws CenBusinessRuleException if there is a cen_list business problem
     * @return ArrayList												
     */	
    public static ArrayList checkDeleteAssociations(
    		Connection conn, ArrayList arr_DataInput) throws SQLException, CenBusinessRuleException {
	
	    _log = Log.getInstance();
		_log.trace("checkDeleteAssociations Init");
		
		ArrayList arrIdEntities = null;
		ArrayList arrIdDocum	= null;
		ArrayList arrResult		= new ArrayList(_INI_CAP);
		CenBdiGestDocumData cenBdiGestDocumData = ((CenBdiGestDocumData)arr_DataInput.get(0));
		ResourceBundle errorBundle = null;

		arrIdDocum = cenBdiGestDocumData.getlistIdDocum();
		arrIdEntities = cenBdiGestDocumData.getlistIdEntidad();
		
		Pool dbPool = Pool.getInstance();
		Connection connOCENMAM = null;
		
		try{

			connOCENMAM = (Connection)dbPool.getConnection("dbcenmam", _CLASS_NAME);
			// The bundle is loaded before checkDelete runs, because the catch blocks below read
			// messages from it. Locale's constructor throws NullPointerException if either
			// property is missing.
			errorBundle = ResourceBundle.getBundle(_CLASS_BANDLE_NAME, new Locale(getLanguage(), getCountry()));
			connOCENMAM.setAutoCommit(false);
			
			// The whole checkDelete result is added as one element, so callers receive a list
			// wrapping that list.
			arrResult.add(checkDelete(arrIdDocum, arrIdEntities, connOCENMAM, errorBundle));
	
			connOCENMAM.commit();
	
		}catch(CenBusinessRuleException cex){
			_log.error(cex.getMessage());
			throw cex;
		}catch(SQLException ex){
			throw ex;
		}catch(GcqsQuerySystemException gex){
	    	final String KEY     = _ERROR_QS;
	    	final String MESSAGE = errorBundle.getString(KEY);
	    	throw Exception_helper.convertToCenBusinessRuleException(
	    			gex, -100, KEY, MESSAGE);
		}catch(InvalidRequest ex){
			final String KEY     = _ERROR_QS;
	    	final String MESSAGE = errorBundle.getString(KEY);
	    	throw Exception_helper.convertToCenBusinessRuleException(
	    			ex, -100, KEY, MESSAGE);
		}catch(GcgcCorruptedRegisterException ex){
			final String KEY     = _CORRUPTED_REGISTER;
	    	final String MESSAGE = errorBundle.getString(KEY);
	    	throw Exception_helper.convertToCenBusinessRuleException(
	    			ex, -100, KEY, MESSAGE);
		}
		finally{
	    	//resources closing
			if (connOCENMAM != null) {
				connOCENMAM.rollback();
				dbPool.freeConnection("dbcenmam", _CLASS_NAME, connOCENMAM);
			}
		}

		_log.trace("checkDeleteAssociations Final");
		return arrResult;
	} // checkDeleteAssociations
    
    
    /**
   	 * It annuls the documents called from document interface 
   	 * 
   	 * @param conn DataBase connection
   	 * @param arr_DataInput ArrayList												<br>
   	 *  arr_DataInput[PD1] Objeto de clase cen_bdi CenBdiGestDocumData, contiene:	<br>
   	 * 		listIdDocum		lista de identificados de documentos previamente registrados en BDC<br>
   	 * @throws SQLException if database problem
   	 * @throws CenBusinessRuleException if there is a cen_list business problem
   	 * @return ArrayList												
   	 */	
	  public static ArrayList cancellationDocument(
	  		Connection conn, ArrayList arr_DataInput) throws SQLException, CenBusinessRuleException {
		  
		ArrayList arLstDocs 				= null;	
		Long lonIdDoc 						= null;
		ArrayList arrListReturn 			= new ArrayList(_INI_CAP);
		ArrayList arrListCheckCanc 			= new ArrayList(_INI_CAP);
		CenBdiGestDocumData cenBdiGestDocumData = null;
		int size =0;
		Pool dbPool = Pool.getInstance();
		Connection connMam = null;
		
		try{
			
			connMam = dbPool.getConnection("dbcenmam", _CLASS_NAME);
			connMam.setAutoCommit(false);

			cenBdiGestDocumData = ((CenBdiGestDocumData)arr_DataInput.get(0));
			
			arLstDocs = cenBdiGestDocumData.getlistIdDocum();

			_log = Log.getInstance();
			_log.trace("Interfaz Documentos Externos Annul Init");
				
			size = arLstDocs.size();
			for (int intCo1 = 0; intCo1 < size ; intCo1++)
			{
				lonIdDoc = ((Long)arLstDocs.get(intCo1));
				// Each entry is 1 when the document may be annulled and 0 when it may not, in the
				// same order as the document ids.
				arrListCheckCanc.add(new Integer(checkCancellationDocument(lonIdDoc.longValue(), connMam)));	
			}
	
			// The commit ends the transaction used by the checks, so the rollback in finally has
			// nothing left to undo.
			connMam.commit();
			
			arrListReturn.add(arrListCheckCanc);
			_log.trace("Interfaz Documentos Externos Annul End");

		} catch (IndexOutOfBoundsException cex){
			if (connMam != null) 
	 		    connMam.rollback();
			cex.printStackTrace();
			return arrListReturn;

	 	}finally {
			
	 		if (connMam != null) {
	 		    connMam.rollback();
	 			dbPool.freeConnection("dbcenmam", _CLASS_NAME, connMam);
	 		}
		}
		
		return arrListReturn;
			
	  } // cancellationDocument
	 
	  
	/**
	 * To update the associations document - entities in order to check if it is possible
	 * 
	 * @param conn DataBase connection													<br>
	 * @param arr_DataInput ArrayList												<br>
	 *  arr_DataInput[PD1] Objeto de clase cen_bdi CenBdiGestDocumData, contiene:	<br>
	 * 		document	document
	 * @throws SQLException if database problem
	 * @throws CenBusinessRuleException if there is a cen_list business problem
	 * @return ArrayList												
	 */	
	  public static ArrayList documentAssociationsToUpdate(
	  		Connection conn, ArrayList arr_DataInput) throws SQLException, CenBusinessRuleException {
	
		long lonIdDoc 			= 0;
		ArrayList arrListReturn = null;
		CenBdiGestDocumData cenBdiGestDocumData = null;
	
		Pool dbPool = Pool.getInstance();
		Connection connMam = null;
		
		try{
			connMam = dbPool.getConnection("dbcenmam", _CLASS_NAME);
			connMam.setAutoCommit(false);

			cenBdiGestDocumData = ((CenBdiGestDocumData)arr_DataInput.get(0));
			// This takes the single document id, not the id list used by the other entry points.
			lonIdDoc = cenBdiGestDocumData.getidDocum();

			_log = Log.getInstance();
			
			_log.trace(" To Update Init");
			arrListReturn =  entitiesAssociationsDocument(lonIdDoc, connMam);
			_log.trace(" To Update End");
	
		} catch (IndexOutOfBoundsException cex){
			cex.printStackTrace();
			return arrListReturn;
	
	 	}finally {
	 		// No commit is made in this method, so this rollback ends the transaction opened for
	 		// the query system calls.
	 		if (connMam != null){
	 			connMam.rollback();
				dbPool.freeConnection("dbcenmam", _CLASS_NAME, connMam);
	 		}
		}
		
	  	return arrListReturn;
		
	  } //  DocumentAssociationsToUpdate

	  
	
	//PRIVATE METHODS 

    /**
     * Verifica si puede anular o no un documento 
     * 
     * @param p_conn DataBase connection
     * @param loIdDoc Id de Documento
     * @throws CenBusinessRuleException if there is a cen_list business problem
     * @return int												
     */	
    private static int checkCancellationDocument(long loIdDoc, Connection p_conn) throws SQLException, CenBusinessRuleException {
    
    	String strMethodName			= "";
    	Object[][] vec_ArgumentsValues 	= null;
    	Object[] obj_row 				= new Object[1];
    	List vec_Results				= null;
    	int iResult						= 0;
    	int size						= 0;
    	boolean booAnullDocum			= true;
    	ResourceBundle errorBundle = null;
    	
    	_log = Log.getInstance();
		_log.trace("checkCancellationDocument Init");
    	
		try{
			errorBundle = ResourceBundle.getBundle(_CLASS_BANDLE_NAME, new Locale(getLanguage(), getCountry()));
			vec_ArgumentsValues = getArgumentsMethodAnnul(loIdDoc); 
	    	strMethodName = _METHOD_DOC_ANULL;

			vec_Results = CenMamVerifications.callQuerySystem(vec_ArgumentsValues, strMethodName, getUserName(), getLanguage(), getCountry(),
													   getUserId(), getProfileId(), errorBundle, p_conn);
								
			List vec_Aux 	= new Vector(_INI_CAP); //aqui es el valor de pk de la primera tabla
						
			size = vec_Results.size();
			// Every result set is inspected, but only the first column of its first row is read,
			// as a count. Any count above zero makes the method return 0. If all counts are zero
			// or every set is empty, it returns 1. For example, counts 3 and 0 give 0.
			for (int i=0; i<size ;i++ )
			{
		    	vec_Aux = (Vector)vec_Results.get(i);
		    	if (vec_Aux.size()>0)
		    	{
		    		obj_row 	=(Object[])vec_Aux.get(0); //metodo count
		    		// The value must print as an integer. Anything else throws
		    		// NumberFormatException, which no catch here handles.
		    		iResult 	=new Integer(obj_row[0].toString()).intValue();
		    		if (iResult>0)
		    		{
		    			booAnullDocum = false; //Ese documento esta asociado a más de una entidad se puede ocultar
	    			}	
		    	}
			}
		}catch(GcqsQuerySystemException gex){
	    	final String KEY = _ERROR_QS;
	    	final String MESSAGE = errorBundle.getString(KEY);
	    	throw Exception_helper.convertToCenBusinessRuleException(
	    			gex, -100, KEY, MESSAGE);
		}catch(InvalidRequest ex){
			final String KEY = _ERROR_QS;
	    	final String MESSAGE = errorBundle.getString(KEY);
	    	throw Exception_helper.convertToCenBusinessRuleException(
	    			ex, -100, KEY, MESSAGE);
		}catch(CenBusinessRuleException cex){
			_log.error(cex.getMessage());
			cex.printStackTrace();
			throw cex;
		}

		_log.trace("checkCancellationDocument Final");
    	return (booAnullDocum)?1: 0;
    } //checkCancellationDocument
    
    /**
     * Se saca en la parte de before update en el client que comprueba las asociaciones para poder 
     * modificar las entidades asociadas al documento 
     * 
     * @param p_conn DataBase connection
     * @param loIdDoc Id de Documento
     * @throws CenBusinessRuleException if there is a cen_list business problem
     * @return ArrayList												
     */	
    private static ArrayList entitiesAssociationsDocument(long loIdDoc, Connection p_conn) 
    	    throws SQLException, CenBusinessRuleException {
    	
    	int size 						= 0;
    	int size1						= 0;
    	String strMethodName			= "";
    	Object[][] vec_ArgumentsValues 	= null;
    	Object[] obj_row 				= new Object[1];
    	List vec_Results				= null;
    	ArrayList arrListReturn			= new ArrayList(_INI_CAP);
    	ResourceBundle errorBundle 		= null;
    	
		try{
			errorBundle = ResourceBundle.getBundle(_CLASS_BANDLE_NAME, new Locale(getLanguage(), getCountry()));
			vec_ArgumentsValues = getArgumentsMethodAssociations(loIdDoc);
	    	strMethodName = _METHOD_DOC_ASSOCIATIONS;

			vec_Results = CenMamVerifications.callQuerySystem(vec_ArgumentsValues, strMethodName, getUserName(), getLanguage(), getCountry(),
													   getUserId(), getProfileId(), errorBundle, p_conn);
								
			List vec_Aux 	= new Vector(_INI_CAP); 
			
			size = vec_Results.size();
			
			// The first column of every row of every result set is collected as a Long, in result
			// order. Duplicates across sets are kept, and no rows gives an empty list.
			for (int i=0; i<size ;i++)
			{
		    	vec_Aux = (Vector)vec_Results.get(i);
		    	size1 = vec_Aux.size();
		    	Long loValue = null;

		    	for (int j=0; j<size1 ;j++)
				{
		    		obj_row 	=(Object[])vec_Aux.get(j); //metodo de listado
		    		loValue = new Long((obj_row[0].toString()));
		    		arrListReturn.add(loValue);
		    	}	
			}
	    	
		}catch(GcqsQuerySystemException gex){
	    	final String KEY = _ERROR_QS;
	    	final String MESSAGE = errorBundle.getString(KEY);
	    	throw Exception_helper.convertToCenBusinessRuleException(
	    			gex, -100, KEY, MESSAGE);
		}catch(InvalidRequest ex){
			final String KEY = _ERROR_QS;
			final String MESSAGE = errorBundle.getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(
    			ex, -100, KEY, MESSAGE);
		}catch(CenBusinessRuleException cex){
			_log.error(cex.getMessage());
			cex.printStackTrace();
			throw cex;
	} 	
        return arrListReturn;
    }// entitiesAssociationsDocument

    /**
     * Obtiene del query system los id_entidades_docum del documento y sus entidades
     * e inserta una foto por cada uno de ellos en MAM
     * 
     * @param loIdDoc Id de Documento
     * @param listEntities ArrayList ids de entidades
     * @param conBDI conexion a BDI
     * @param p_conn conexion a MAM
     * @throws SQLException si hay problemas de base de datos
     * @throws CenBusinessRuleException if there is a cen_list business problem
     */
    private static void insertPhotos(long loIdDoc, ArrayList listEntities, Connection conBDI, Connection p_conn) 
    	throws SQLException, CenBusinessRuleException {
    	
    	int size 						= 0;
    	String strMethodName			= "";
    	Object[][] vec_ArgumentsValues 	= null;
    	Object[] obj_row 				= new Object[1];
    	List vec_Results				= null;
    	ResourceBundle errorBundle 		= null;
    	
		try{
			errorBundle = ResourceBundle.getBundle(_CLASS_BANDLE_NAME, new Locale(getLanguage(), getCountry()));
			vec_ArgumentsValues = getArgumentsMethodInsertPhoto(listEntities, loIdDoc);
			strMethodName = _METHOD_INSERT_PHOTO;

			vec_Results = CenMamVerifications.callQuerySystem(vec_ArgumentsValues, strMethodName, getUserName(), getLanguage(), getCountry(),
													   getUserId(), getProfileId(), errorBundle, conBDI);

			List vec_Aux 	= new Vector(_INI_CAP); //numero de elementos //el valor de retorno son los id_entidades_docum
			// Only the first result set is used. Each of its rows yields one id_entidades_docum
			// and one photo. An empty result list makes get(0) throw IndexOutOfBoundsException.
			vec_Aux = (Vector)vec_Results.get(0);
			size = vec_Aux.size();
			Long loValue = null;
								
	    	for (int i=0; i<size ;i++ )
			{
	    		obj_row 	=(Object[])vec_Aux.get(i);
	    		loValue = new Long(obj_row[0].toString());
	    		insertPhoto(p_conn, loValue);
	    	}	
	    	
		}catch(GcqsQuerySystemException gex){
	    	final String KEY = _ERROR_QS;
	    	final String MESSAGE = errorBundle.getString(KEY);
	    	throw Exception_helper.convertToCenBusinessRuleException(
	    			gex, -100, KEY, MESSAGE);
		}catch(InvalidRequest ex){
			final String KEY = _ERROR_QS;
	    	final String MESSAGE = errorBundle.getString(KEY);
	    	throw Exception_helper.convertToCenBusinessRuleException(
	    			ex, -100, KEY, MESSAGE);
		}catch(CenBusinessRuleException cex){
			_log.error(cex.getMessage());
			cex.printStackTrace();
			throw cex;
		} 

    }// insertPhotos
    
    /**
     * Se comprueba si se puede borrar o hay alguna entidad asociada
     * Se comprueban todos los elementos del documento como pueden ser expediente y persona antes de hacer las 
     * comprobaciones en MAM
     * 
     * @param listEntities ArrayList
     * @param listDoc ArrayList
     * @throws SQLException si hay problemas de base de datos
     * @return ArrayList
     */
    private static ArrayList checkDelete(ArrayList listDoc, ArrayList listEntities, Connection conn, ResourceBundle erroBundle) 
    throws SQLException,CenBusinessRuleException,GcqsQuerySystemException,GcgcCorruptedRegisterException, InvalidRequest {
    	
    	int size 						= 0;
    	CenmamConfigPhoto pConfigPhoto	= null;
    	String strMethodName			= "";
    	Object[][] vec_ArgumentsValues 	= null;
    	Object[] obj_row 				= new Object[2];
    	List vec_Results				= null;
    	ArrayList arrListReturn			= new ArrayList(_INI_CAP);
    	
		try{
			
			vec_ArgumentsValues = getArgumentsMethodCheckDelete(listEntities, listDoc);
			strMethodName = _METHOD_CHECK_DELETE_PHOTO;

			vec_Results = CenMamVerifications.callQuerySystem(vec_ArgumentsValues, strMethodName, getUserName(), getLanguage(), getCountry(),
													   getUserId(), getProfileId(), erroBundle, conn);

			List vec_Aux 	= new Vector(_INI_CAP); //el valor de retorno son los id_entidades_docum, id_entidades y id_doc 
			size = vec_Results.size();
			// The check-delete method must return exactly two result sets. With any other count,
			// nothing is deleted and an empty list is returned.
			if (size ==2){//Se comprueba primero si hay entidades asociadas	
		    	vec_Aux = (Vector)vec_Results.get(0);
		    	//si lleva un registro el vector la primera posicion ya devuelve el so
		    	if (vec_Aux.size()>0){
		    		obj_row = (Object[])vec_Aux.get(0); 
		    		//debe aparecer como flas por select visibilidad por bbcc cabecera documento
		    		//verificar idEntidad contra documento
		    		arrListReturn.add(new Integer(0));
		    		arrListReturn.add(obj_row[0].toString());
		    		arrListReturn.add(obj_row[1].toString());
		    	}else{
		    		// With no blocking row, the result is [1], and the photo named by the first
		    		// column of each row in the second result set is deleted. Ids with no stored
		    		// photo are skipped.
		    		arrListReturn.add(new Integer(1));
		    		//se borran entidades documentum
		    		vec_Aux = (Vector)vec_Results.get(1);
		    		size = vec_Aux.size();
		    		Long loValue = null;
					
		    		for (int i = 0; i<size; i++)
		    		{
			    		obj_row = (Object[])vec_Aux.get(i);
		    			loValue = new Long(obj_row[0].toString());
		    			pConfigPhoto = CenmamConfigPhoto.read(conn, loValue);
		    			if (pConfigPhoto != null){
		    				pConfigPhoto.delete(conn);
		    			}
		    		}
				}
	    	}
    	}catch(GcqsQuerySystemException gex){
    		// Query system, request and register exceptions are passed unchanged to the public
    		// caller. There they are converted into CenBusinessRuleException with localised
    		// messages.
    		throw gex;
		}catch(CenBusinessRuleException cex){
			throw cex;
		}catch(InvalidRequest ex){
			throw ex;
		}catch(GcgcCorruptedRegisterException ex){
			throw ex;
		}
        return arrListReturn;
    }// checkDelete

	/**
	  * Construct query system parameter.												<br><br>
	  * 
	  * @param loIdDoc Id OCEN_BDI documento
	  * @throws CenBusinessRuleException if there is a cen_list business problem
	  * @return Object[][]
	  */		
	private static Object[][] getArgumentsMethodAnnul(long loIdDoc) throws CenBusinessRuleException {

			Object[][] vec_Results		= new Object[2][2];
	    	
	    	// Two identical rows are passed to the query system, one per query of the method. For
	    	// example, document 42 gives two rows of ["42", MAM element entity].
	    	vec_Results[0][0] = Long.toString(loIdDoc);
	    	vec_Results[0][1] = CenMamShared.getMamElemEntity();
	    	vec_Results[1][0] = Long.toString(loIdDoc);
	    	vec_Results[1][1] = CenMamShared.getMamElemEntity();
	 	
			return vec_Results;
		}


	/**
	  * Construye los parametros de entrada para el query system que obtiene las id_entidades_docum
	  * a partir de un id_doc y un array de id_entidad enviados desde BDI
	  * 
	  * @param lisEntities ArrayList ids de entidades
	  * @param loIdDoc id de docum
	  * @throws CenBusinessRuleException if there is a cen_list business problem
	  * @return Object[][]
	  */		
	private static Object[][] getArgumentsMethodInsertPhoto(ArrayList lisEntities, long loIdDoc) 
	throws CenBusinessRuleException {

			Object[][] vec_Results				= new Object[1][3];
	    	
	    	// Every entity must be a Long, otherwise the cast below throws ClassCastException. For
	    	// example, document 42 with entities [7, 9] gives one row ["42", photo doc type,
	    	// {"7","9"}].
	    	String[] str_Entities = new String[lisEntities.size()];
	    	Long loValue = null;
	    	int i = 0;
	    	
	    	vec_Results[0][0] = Long.toString(loIdDoc);
	    	vec_Results[0][1] = CenMamShared.getMamTypeDocPhoto();
	    	
			java.util.Iterator iter = lisEntities.iterator();
			while (iter.hasNext()){
				loValue = (Long)iter.next();
				str_Entities[i] = loValue.toString();
				i++;
			}

			vec_Results[0][2] = str_Entities;
	 	
			return vec_Results;
		}
	 
	 
	/**
	 * Construye los parametros de entrada para el query system para el 
	 * metodo de comprobacion del borrado del documento o entidad
	 * @param listEntities ArrayList												<br>
	 * @param listDoc ArrayList												 	<br>
	 * @throws CenBusinessRuleException if there is a cen_list business problem
	 * @return Object[][]
	 */
	private static Object[][] getArgumentsMethodCheckDelete(ArrayList listEntities, ArrayList listDoc)
	throws CenBusinessRuleException { 

		Object[][] vec_Results				= new Object[2][2];
	    	
    	String[] str_Entities	= new String[listEntities.size()];
    	String[] str_Docum		= new String[listDoc.size()];
    	
    	Long loValue 	= null;
    	int i 			= 0;
    	
		java.util.Iterator iter = listDoc.iterator();
		while (iter.hasNext()){
			loValue = (Long)iter.next();
			str_Docum[i] = loValue.toString();
			i++;
		}

		vec_Results[0][0] = str_Docum;

		i=0;
		
		java.util.Iterator iter1 = listEntities.iterator();
		
		while (iter1.hasNext()){
			loValue = (Long)iter1.next();
			str_Entities[i] = loValue.toString();
			i++;
		}

		vec_Results[0][1] = str_Entities;
		// Both rows hold the same array object, so a change to one row also shows in the other.
		// For example, docs [42] and entities [7, 9] give two rows of [{"42"}, {"7","9"}].
		vec_Results[1] = vec_Results[0];
	 	
		return vec_Results;
	}

	 
	/**
	  * Construye parametros de entrada que generaran una sentencia select con los par&aacute;metros
	  * necesarios para llamar a un m&eacute;todo del query system.
	  *
	  * @param loIdDoc Codigo Ocen BDI del documento.
	  * @throws CenBusinessRuleException Si ocurre un problema de reglas de negocio Cen.
	  * @return Un arrays con los valores de los par&aacute;metros de entrada.
	  */		
	private static Object[][] getArgumentsMethodAssociations(long loIdDoc) throws CenBusinessRuleException {

			Object[][] vec_Results				= new Object[2][2];
	    	
	    	// These are the same two rows as in the annul arguments. For example, document 42
	    	// gives two rows of ["42", MAM element entity].
	    	vec_Results[0][0] = Long.toString(loIdDoc);
	    	vec_Results[0][1] = CenMamShared.getMamElemEntity();
	    	vec_Results[1][0] = Long.toString(loIdDoc);
	    	vec_Results[1][1] = CenMamShared.getMamElemEntity();
	 	
			return vec_Results;
	}
	

	
    //
    //  Static master properties helpers
    //
    /**
	 * Gets user name from node ocen.medioambiente.DocQuerySystemCall.
     * 
     * @return user name.
     * @see   Properties_helper
     */   
	private final static String getUserName() {
		String  strUserName	= "";
		
		// Each call rereads the property, so a changed value applies to the next query system
		// call.
		strUserName = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_NAME);
	
		return strUserName;
	} //getUserName	  
	
	/**
		 * Gets language code from node ocen.medioambiente.DocQuerySystemCall.
	     * 
	     * @return language code.
	     * @see   Properties_helper
	     */   
		private final static String getLanguage() {
			String  strLanguage	= "";
			
			strLanguage = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_LANGUAGE);
		
			return strLanguage;
		} //getLanguage	  
	
	/**
		 * Gets country code from node ocen.medioambiente.DocQuerySystemCall.
	     * 
	     * @return country code.
	     * @see   Properties_helper
	     */   
		private final static String getCountry() {
			String  strCountry	= "";
			
			strCountry = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_COUNTRY);
		
			return strCountry;
		} //getCountry	
		
	/**
		 * Gets user id from node ocen.medioambiente.DocQuerySystemCall.
	     * 
	     * @return user id.
	     * @see   Properties_helper
	     */   
		private final static long getUserId() {
			long  loUserId	= 0;
			
			// A missing or non-numeric property makes Long.parseLong throw NumberFormatException.
			loUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		
			return loUserId;
		} //getUserId	
		
	/**
		 * Gets profile id from node ocen.medioambiente.DocQuerySystemCall.
	     * 
	     * @return profile id.
	     * @see   Properties_helper
	     */   
		private final static long getProfileId() {
			long  loProfileId	= 0;
			
			// A missing or non-numeric property makes Long.parseLong throw NumberFormatException.
			loProfileId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_PROFILE_ID));
		
			return loProfileId;
		} //getProfileId
		
	/**
	 * A Long is used because the value is placed directly in the returned list.
	 */
	private static final Long 			_RETURN_OK				= new Long(1);
	private static final int 			_INI_CAP		    	= 5;

	/** Method name.<br>CENMAM_DOC_ANNUL_ENTITIES_METHOD */    
	private static final String _METHOD_DOC_ANULL = "CENMAM_DOC_ANNUL_ENTITIES_METHOD";
	/** Method name.<br>CENMAM_DOC_ASSOCIATION_ENTITIES_METHOD */    
	private static final String _METHOD_DOC_ASSOCIATIONS = "CENMAM_DOC_ASSOCIATION_ENTITIES_METHOD";
	/** Method name.<br>CENMAM_GET_ID_ENTIDADES_DOCUM_PHOTO_METHOD */    
	private static final String _METHOD_INSERT_PHOTO = "CENMAM_GET_ID_ENTIDADES_DOCUM_PHOTO_METHOD";
	/** Method name.<br>CENMAM_CHECK_DELETE_ENTITIES_METHOD */    
	private static final String _METHOD_CHECK_DELETE_PHOTO = "CENMAM_CHECK_DELETE_ENTITIES_METHOD";

} // CenMamDocsHelper
