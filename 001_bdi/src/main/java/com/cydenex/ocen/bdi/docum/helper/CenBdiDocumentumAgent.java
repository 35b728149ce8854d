/*
 * Forwards document-repository operations (reading, querying, registering, reading metadata,
 * deleting, modifying, updating and modifying metadata) to a class that is loaded by name at
 * runtime, so this code compiles without depending on that class. Each delegating method follows
 * the same steps: resolve the class from ruta, look up a declared method by exact name and
 * parameter types, create a fresh instance through the no-argument constructor, invoke the method
 * and cast its result. An exception thrown inside the invoked method is logged and rethrown as a
 * CenBusinessRuleException with code -100. Failures to find the class or method, or to instantiate
 * or access it, are only logged, and the caller receives null. getFolder resolves a storage folder
 * for a document type from two properties files, falling back to a default folder. No mutable
 * state is shared between calls.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Properties;

/**
 * Clase que permite acceder a la librería de DMT.
 */
public class CenBdiDocumentumAgent {
	/**
	 * Prefix for every error log line written by the delegating methods; the stack trace of the
	 * caught exception is appended to it.
	 */
	private static final String  _SERRORGENERIC     = "Error calling com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumAgent: ";
	/**
	 * Fully qualified name of the class every delegating method loads with Class.forName. It must
	 * name a class with an accessible no-argument constructor and the exact method signatures
	 * looked up below, or each call logs an error and returns null.
	 */
	private static final String ruta = "com.cydenex.ocen.bdi.comunAddon.helper.CenBdiDocumentumAgent";
	/**
	 * Properties file read by getFolder to obtain the fallback folder under the key
	 * cteDefaultFolder.
	 */
	private static final String  szProperties       = "ocen.bdi.docum.CenBdiWsDocumentum.properties";
	/**
	 * Properties file read by getFolder, keyed by document type, that gives the folder specific to
	 * that type.
	 */
	private static final String  szPropertiesFolder = "ocen.bdi.docum.CenBdiWsDocumentum.Folders.properties";
	private static final String  cteDefaultFolder = "DefaultFolder";
	/**
	 * Error code passed to CenBusinessRuleException when the invoked method itself throws; it is
	 * used together with _MESSAGE_ERROR_DMT and the fixed numeric code -100.
	 */
	private static final String _ERROR_DMT = "ErrorWhileExecutingMethodDMT";
	private static final String _MESSAGE_ERROR_DMT = "Error calling DMT";
	
	
	/**
	 * Este metodo lee un documento del DMT.
	 * @param documentID Identificador del documento en el DMT
	 * @return Documento leido del DMT
	 * @throws isf.servlets.BusinessRuleException
	 */
	public static CenBdiDocumentumInfo retrieveDocumentById(String documentID) throws CenBusinessRuleException {
		// Every local starts as null, so if any reflective step fails before the invoke, data is
		// still null when the method returns.
		java.lang.Class classRetrieveDocument = null;
		java.lang.Class[] paramList            = null;
		java.lang.reflect.Method retrieveDocument = null;
		java.lang.Object createRetrieveInstance = null;
		java.lang.Object[] argList		        = null;
		CenBdiDocumentumInfo data       	    = null;
		try {
			// The class is resolved again on every call and is not cached, so each call pays the
			// lookup cost and picks up whatever class the current class loader resolves.
			classRetrieveDocument = java.lang.Class.forName(ruta);
			// The parameter types must match the target declaration exactly; a method declared
			// with a different parameter type would cause NoSuchMethodException.
			paramList = new java.lang.Class[] { java.lang.Class.forName("java.lang.String") };
			// getDeclaredMethod only finds methods declared directly in the target class, not
			// inherited ones. A non-public method is found here but then fails at invoke with
			// IllegalAccessException, because accessibility is never changed.
			retrieveDocument = classRetrieveDocument.getDeclaredMethod("retrieveDocumentById", paramList);
			// Class.newInstance needs an accessible no-argument constructor, and a new instance is
			// created for each call. Any exception the constructor throws propagates unwrapped and
			// is not caught by the handlers below.
			createRetrieveInstance = classRetrieveDocument.newInstance();
			argList = new Object[1];
			argList[0] = documentID;
			// A return value of another type raises ClassCastException, which is not caught here
			// and reaches the caller.
			data = (CenBdiDocumentumInfo) retrieveDocument.invoke(createRetrieveInstance, argList);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
			// Only this path reaches the caller as an exception. The logged text is the trace of
			// the reflective wrapper, while the exception carries the trace of the target method's
			// own exception.
			throw new CenBusinessRuleException(-100, CenBdiDocumentumAgent._ERROR_DMT, CenBdiDocumentumAgent._MESSAGE_ERROR_DMT, Exception_helper.getTargetStackTrace(e));
		} catch (java.lang.NoSuchMethodException e) {
			// This and the three handlers that follow only log, so a configuration problem
			// (missing class, renamed method, inaccessible constructor) is invisible to the caller
			// except as a null result.
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.ClassNotFoundException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.IllegalAccessException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.InstantiationException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		}
		// Null either when the target returns null or when one of the logged reflective failures
		// occurred; callers cannot tell the two apart.
		return data;
	}

	/**
	 * Este metodo realiza una búsqueda de documentos en el repositorio.
	 * @param queryCollection Colección de CenDocumentDTI con criterios de búsqueda
	 * @param tipoDocumental Tipo documental de los documentos buscados
	 * @return Colección de CenDocumentDTI con los resultados encontrados
	 * @throws isf.servlets.BusinessRuleException
	 */
	public static Collection queryDocuments(Collection queryCollection, String tipoDocumental)throws CenBusinessRuleException {
		java.lang.Class classQueryDocuments = null;
		java.lang.Class[] paramList          = null;
		java.lang.reflect.Method queryDocuments = null;
		java.lang.Object createQueryInstance  = null;
		java.lang.Object[] argList		     = null;
		Collection data  				     = null;
		try {
			classQueryDocuments = java.lang.Class.forName(ruta);
			// The lookup uses the declared parameter types Collection and String, not the runtime
			// classes of the arguments, so any Collection implementation can be passed as
			// queryCollection.
			paramList = new java.lang.Class[] { java.lang.Class.forName("java.util.Collection"), java.lang.Class.forName("java.lang.String")};
			queryDocuments = classQueryDocuments.getDeclaredMethod("queryDocuments", paramList);
			createQueryInstance = classQueryDocuments.newInstance();
			argList = new Object[2];
			argList[0] = queryCollection;
			argList[1] = tipoDocumental;
			// The collection comes straight from the target method; an empty result and a null
			// from a logged failure are different cases for the caller.
			data = (Collection) queryDocuments.invoke(createQueryInstance, argList);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// Unlike the other delegating methods, errors here go to
			// CenBdiLogMonitor.businessError rather than Log, and the logged text is the target
			// exception's trace rather than the wrapper's.
			CenBdiLogMonitor.businessError(CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getTargetStackTrace(e), true );
			throw new CenBusinessRuleException( -100, CenBdiDocumentumAgent._ERROR_DMT, CenBdiDocumentumAgent._MESSAGE_ERROR_DMT ,Exception_helper.getTargetStackTrace(e) );
		} catch (java.lang.NoSuchMethodException e) {
			// As in the other methods, reflective failures are logged and the method continues to
			// return null.
			CenBdiLogMonitor.businessError(CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e), true );
		} catch (java.lang.ClassNotFoundException e) {
			CenBdiLogMonitor.businessError(CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e), true );
		} catch (java.lang.IllegalAccessException e) {
			CenBdiLogMonitor.businessError(CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e), true );
		} catch (java.lang.InstantiationException e) {
			CenBdiLogMonitor.businessError(CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e), true );
		}
		return data;
	}
	
	/**
	 * Este metodo registra el documento en el DMT.
	 * @param cenBdiDocumentumInfo Documento a registrar en el DMT
	 * @return IdDocumentoDMT - Identificador del documento en el DMT
	 * @throws isf.servlets.BusinessRuleException
	 */
	public static String registerDocument(CenBdiDocumentumInfo cenBdiDocumentumInfo) throws CenBusinessRuleException {
		java.lang.Class classRegisterDocument = null;
		java.lang.Class[] paramList            = null;
		java.lang.reflect.Method registerDocument = null;
		java.lang.Object createRegisterInstance = null;
		java.lang.Object[] argList		        = null;
		String data                             = null;
		try {
			classRegisterDocument = java.lang.Class.forName(ruta);
			// The parameter type is resolved by name; it is the same CenBdiDocumentumInfo type
			// this method receives, so the signature must match it exactly.
			paramList = new java.lang.Class[] { java.lang.Class.forName("com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumInfo") };
			registerDocument = classRegisterDocument.getDeclaredMethod("registerDocument", paramList);
			createRegisterInstance = classRegisterDocument.newInstance();
			argList = new Object[1];
			argList[0] = cenBdiDocumentumInfo;
			// The returned String is whatever identifier the target method produces for the newly
			// registered document.
			data = (String) registerDocument.invoke(createRegisterInstance, argList);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
			// The exception is rethrown after logging, so registration failures inside the target
			// method never return null.
			throw new CenBusinessRuleException(-100, CenBdiDocumentumAgent._ERROR_DMT,CenBdiDocumentumAgent._MESSAGE_ERROR_DMT, Exception_helper.getTargetStackTrace(e));
		} catch (java.lang.NoSuchMethodException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.ClassNotFoundException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.IllegalAccessException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.InstantiationException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		}
		return data;
	}
	
	/**
	 * Este metodo devuelve los metadatos de un documento leido del DMT.
	 * @param documentID Identificador del documento en el DMT
	 * @return Datos del documento
	 * @throws isf.servlets.BusinessRuleException
	 */
	public static Properties retrieveMetadata(String documentID) throws CenBusinessRuleException {
		java.lang.Class classRetrieveMetada = null;
		java.lang.Class[] paramList          = null;
		java.lang.reflect.Method retrieveMetadata = null;
		java.lang.Object createMetadataInstance = null;
		java.lang.Object[] argList		    = null;
		Properties data                     = null;
		try {
			classRetrieveMetada = java.lang.Class.forName(ruta);
			// Looked up with a single String parameter, the same signature used by
			// retrieveDocumentById and deleteDocument.
			paramList = new java.lang.Class[] { java.lang.Class.forName("java.lang.String") };
			retrieveMetadata = classRetrieveMetada.getDeclaredMethod("retrieveMetadata", paramList);
			createMetadataInstance = classRetrieveMetada.newInstance();
			argList = new Object[1];
			argList[0] = documentID;
			// The target returns the document's metadata as a Properties object; a null result
			// from a logged reflective failure should be checked before reading keys.
			data = (Properties) retrieveMetadata.invoke(createMetadataInstance, argList);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
				throw new CenBusinessRuleException(-100, CenBdiDocumentumAgent._ERROR_DMT,CenBdiDocumentumAgent._MESSAGE_ERROR_DMT,Exception_helper.getTargetStackTrace(e));
		} catch (java.lang.NoSuchMethodException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.ClassNotFoundException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.IllegalAccessException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.InstantiationException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		}
		// Null here means either no metadata from the target or a logged lookup or instantiation
		// failure.
		return data;
	}
	
	/**
	 * Este metodo borra un documento en el DMT.
	 * @param documentID Identificador del documento en el DMT
	 * @return Resultado devuelto por el DMT al borrar el documento
	 * @throws isf.servlets.BusinessRuleException
	 */
	public static String deleteDocument(String documentID) throws CenBusinessRuleException {
		java.lang.Class classDeleteDocument = null;
		java.lang.Class[] paramList		     = null;
		java.lang.reflect.Method deleteDocument = null;
		java.lang.Object createDeleteInstance = null;
		java.lang.Object[] argList		     = null;
		String data                          = null;
		try {
			classDeleteDocument = java.lang.Class.forName(ruta);
			// The document identifier is the only argument; no validation of null or empty
			// identifiers happens before delegating.
			paramList = new java.lang.Class[] { java.lang.Class.forName("java.lang.String") };
			deleteDocument = classDeleteDocument.getDeclaredMethod("deleteDocument", paramList);
			createDeleteInstance = classDeleteDocument.newInstance();
			argList = new Object[1];
			argList[0] = documentID;
			// The String result is whatever the target method returns for the deletion, passed
			// back unchanged.
			data = (String) deleteDocument.invoke(createDeleteInstance, argList);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
				throw new CenBusinessRuleException(-100, CenBdiDocumentumAgent._ERROR_DMT,CenBdiDocumentumAgent._MESSAGE_ERROR_DMT, Exception_helper.getTargetStackTrace(e));
		} catch (java.lang.NoSuchMethodException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.ClassNotFoundException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.IllegalAccessException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.InstantiationException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		}
		// Callers get null rather than an exception if the target class or its deleteDocument
		// method could not be reached.
		return data;
	}

	/**
	 * Este metodo modifica un documento en el DMT.
	 * @param cenBdiDocumentumInfo Documento con los datos a modificar
	 * @return Identificador del documento modificado en el DMT
	 * @throws isf.servlets.BusinessRuleException
	 */
	public static String modifyDocument(CenBdiDocumentumInfo cenBdiDocumentumInfo) throws CenBusinessRuleException {
		java.lang.Class classModifyDocument = null;
		java.lang.Class[] paramList		     = null;
		java.lang.reflect.Method modifyDocument = null;
		java.lang.Object createModifyInstance = null;
		java.lang.Object[] argList		     = null;
		String data                          = null;
		try {
			classModifyDocument = java.lang.Class.forName(ruta);
			// This signature is the same as those of registerDocument, updateDocument and
			// modifyMetadata, so all four resolve their argument type the same way.
			paramList = new java.lang.Class[] { java.lang.Class.forName("com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumInfo") };
			modifyDocument = classModifyDocument.getDeclaredMethod("modifyDocument", paramList);
			createModifyInstance = classModifyDocument.newInstance();
			argList = new Object[1];
			argList[0] = cenBdiDocumentumInfo;
			// The identifier returned is the one produced by the target's modifyDocument.
			data = (String) modifyDocument.invoke(createModifyInstance, argList);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
			throw new CenBusinessRuleException(-100, CenBdiDocumentumAgent._ERROR_DMT,CenBdiDocumentumAgent._MESSAGE_ERROR_DMT, Exception_helper.getTargetStackTrace(e));
		} catch (java.lang.NoSuchMethodException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.ClassNotFoundException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.IllegalAccessException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.InstantiationException e) {
			Log.getInstance().error(
				CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		}
		// As with the other delegating methods, null signals either a null from the target or a
		// logged reflective failure.
		return data;
	}
	
	/**
	 * Este metodo actualiza un CenDocument en el DMT.
	 * @param cenBdiDocumentumInfo CenDocument con los datos a modificar
	 * @return Identificador del CenDocument modificado en el DMT
	 * @throws isf.servlets.BusinessRuleException
	 */
	public static String updateDocument(CenBdiDocumentumInfo cenBdiDocumentumInfo) throws BusinessRuleException {
		// Declared to throw BusinessRuleException while the other delegating methods declare
		// CenBusinessRuleException. Callers of this method see the broader declared type.
		java.lang.Class classUpdateDocument = null;
		java.lang.Class[] paramList		     = null;
		java.lang.reflect.Method updateDocument = null;
		java.lang.Object createUpdateInstance = null;
		java.lang.Object[] argList		     = null;
		String data                          = null;
		try {
			classUpdateDocument = java.lang.Class.forName(ruta);
			// The target is looked up under the name updateDocument, which is separate from
			// modifyDocument even though both take a CenBdiDocumentumInfo.
			paramList = new java.lang.Class[] { java.lang.Class.forName("com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumInfo") };
			updateDocument = classUpdateDocument.getDeclaredMethod("updateDocument", paramList);
			createUpdateInstance = classUpdateDocument.newInstance();
			argList = new Object[1];
			argList[0] = cenBdiDocumentumInfo;
			data = (String) updateDocument.invoke(createUpdateInstance, argList);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
			// The exception thrown is a CenBusinessRuleException built the same way as in the
			// other methods.
			throw new CenBusinessRuleException(-100, CenBdiDocumentumAgent._ERROR_DMT,CenBdiDocumentumAgent._MESSAGE_ERROR_DMT, Exception_helper.getTargetStackTrace(e));
		} catch (java.lang.NoSuchMethodException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.ClassNotFoundException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.IllegalAccessException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		} catch (java.lang.InstantiationException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e)
			);
		}
		// Returns the target's identifier, or null after a logged reflective failure.
		return data;
	}
	
	
	/**
	 * Este método devuelve el folderId de Documentum en función del tipo documental
	 * @param docType Tipo documental
	 * @return Carpeta específica del tipo documental, o la carpeta por defecto si no se puede leer
	 */
	public static String getFolder(String docType) {
		// The default folder is read first because it becomes the fallback for the type-specific
		// lookup below.
		String folderDefault  = null;
		String folderSpecific = null;
		
		 try {
			 // Any exception while reading the default key is caught, so this method never throws.
			 folderDefault = CenFilePropertiesHelper.getProperty(szProperties, cteDefaultFolder);
		 }
		 catch (Exception cbe) {
			 Log.getInstance().error("Error DMT Interfase, getting default folder");
			 // After a failed default lookup the fallback becomes the empty string, so a later
			 // failure of the specific lookup returns "" rather than null.
			 folderDefault = "";
		 }
		
		 try {
			 // The document type is used directly as the property key in the per-type file.
			 folderSpecific = CenFilePropertiesHelper.getProperty(szPropertiesFolder, docType);
		 }
		 catch (Exception cbe) {
			 // Example: if the per-type lookup for a type throws and the default read succeeded,
			 // the default folder is returned; if both reads threw, "" is returned.
			 folderSpecific = folderDefault;
		 }
		 
		 // A specific folder that was read without an exception is returned as-is, even if it
		 // differs from the default.
		 return folderSpecific;
	}
	
	/**
	 * Empty entry point with no effect; nothing in this class depends on it.
	 */
	public static void main( String[] args ) {}
	
	/**
	 * Este metodo modifica los metadatos de un documento en el DMT.
	 * @param cenBdiDocumentumInfo Documento con los metadatos a modificar
	 */
	public static String modifyMetadata(CenBdiDocumentumInfo cenBdiDocumentumInfo) throws CenBusinessRuleException {
		java.lang.Class classModifyMetadata = null;
		java.lang.Class[] paramList		     = null;
		java.lang.reflect.Method modifyMetadata = null;
		java.lang.Object createModifyInstance = null;
		java.lang.Object[] argList		     = null;		
		String data                          = null;
		try {
			classModifyMetadata = java.lang.Class.forName(ruta);
			paramList = new java.lang.Class[] { java.lang.Class
					.forName("com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumInfo") };
			// Resolved under the name modifyMetadata with the same single CenBdiDocumentumInfo
			// parameter used by modifyDocument.
			modifyMetadata = classModifyMetadata.getDeclaredMethod("modifyMetadata", paramList);
			createModifyInstance = classModifyMetadata.newInstance();
			argList = new Object[1];
			argList[0] = cenBdiDocumentumInfo;
			data = (String) modifyMetadata.invoke(createModifyInstance, argList);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e));
			// Exceptions from the target are wrapped with the same code -100 and message as in
			// every other delegating method, so callers handle all of them uniformly.
			throw new CenBusinessRuleException(-100, CenBdiDocumentumAgent._ERROR_DMT, CenBdiDocumentumAgent._MESSAGE_ERROR_DMT,
					Exception_helper.getTargetStackTrace(e));
			
		} catch (java.lang.NoSuchMethodException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e));
		} catch (java.lang.ClassNotFoundException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e));
		} catch (java.lang.IllegalAccessException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e));
		} catch (java.lang.InstantiationException e) {
			Log.getInstance().error(
					CenBdiDocumentumAgent._SERRORGENERIC + Exception_helper.getStackTrace(e));
		}

		// Returns the target's String result, or null when a logged reflective failure prevented
		// the call.
		return data;
	}
	
	

}
