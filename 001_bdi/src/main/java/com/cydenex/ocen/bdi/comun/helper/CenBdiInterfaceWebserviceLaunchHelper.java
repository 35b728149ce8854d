/*
 * Reads a web-service interface definition by id from the database, turns its stored columns into
 * parallel lists of labels and class names, and invokes the described SOAP operation through Axis.
 * launchWebserviceInterface loads the row, prepares the argument list, applies proxy settings from
 * the general properties, then picks one of two call paths using a CenBdiShared switch. The plain
 * path configures an Axis Call directly through registerComplexTypes, addParemetersIN and
 * setReturnType; the SOAP 1.2 path builds an OperationDesc through the "12" variants and attaches
 * it to the Call. Both paths share a per-call map from Java type name to XML QName, seeded by
 * initTypes and extended with complex types before parameters and return type are looked up in it.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseWebservice;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.MessageContext;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;


/**
 * Holds no instance fields; all work goes through static methods, with launchWebserviceInterface
 * as the only non-private one besides toString.
 */
public class CenBdiInterfaceWebserviceLaunchHelper {

public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

  /**
   * Returns a two-element list: index 0 is the list built by the chosen call method (the response,
   * or an empty list for a null response, followed by an attachment iterator when requested), and
   * index 1 is the output label list so callers can pair values with names. The database
   * connection comes from stHeader, and errorBundle must be a CenBdiResourceBundle because the
   * database error branch casts it.
   */
  public static ArrayList launchWebserviceInterface(CenRqHeaderData stHeader, ResourceBundle errorBundle, long lInterfaceId, List lstArguments, List nameArguments, boolean bDirectInterface) throws BusinessRuleException, ServiceException, MalformedURLException  {
    CenbdtInterfaseWebservice rowWebserviceInterface = null;
    List                    lstInputDataLabels       = null;
    List                    lstInputDataClass           = null;
    List                    lstOutputDataLabels      = null;
    List                    lstOutputDataClass          = null;
    List				lstComplexTypesClass		= null;
    List				lstComplexTypesNmsUri		= null;
    List				lstComplexTypesLocalPart	= null;
	ArrayList				lstResult				= new ArrayList();
	List					lstArgResult			= null;
	String					urlRequest				= "";
	String					operacionRequest		= "";
	String					strServiceName			= "";
	boolean 				bGetAttachment 			= false;

    _logInstace.detail(
        "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de " +
        "launchInterface Id:[" + lInterfaceId + "]" );

    try {
      // A SQLException here is logged and converted into a business rule exception carrying the
      // database-error key and its bundle message, so callers never see the raw SQL error.
      rowWebserviceInterface = CenbdtInterfaseWebservice.read(stHeader.getConn(), lInterfaceId);
    } catch (SQLException sqle) {
      _logInstace.error(
          "[" + new Timestamp(System.currentTimeMillis()).toString() +
          "]: Error [" + sqle.toString() + "]");

      throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE,_CEN_ERR_OPERATING_DB,
                                                               ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB));
    }


    // Each stored column is split into a list by getInterfaceDataList; the lists are positional,
    // so input label i pairs with input class i, and the three complex-type lists pair by index as
    // well; their sizes are checked later by the register, parameter and return-type methods.
    lstInputDataLabels = CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle, rowWebserviceInterface.getCamposIda());
    lstOutputDataLabels = CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle, rowWebserviceInterface.getCamposVuelta());
    lstInputDataClass = CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle, rowWebserviceInterface.getClaseDatosIda());
    lstOutputDataClass = CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle, rowWebserviceInterface.getClaseDatosVuelta());
    lstComplexTypesClass = CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle, rowWebserviceInterface.getClaseTipoCompuesto());
    lstComplexTypesNmsUri = CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle, rowWebserviceInterface.getNmsUriTipoCompuesto());
    lstComplexTypesLocalPart = CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle, rowWebserviceInterface.getLocalPartTipoCompuesto());

	// A direct interface passes the caller's arguments unchanged, so they must already be in the
	// service's parameter order; otherwise prepareInputDataList arranges them against the input
	// labels using nameArguments, and in that branch both lists must be ArrayList instances
	// because of the casts.
	if (bDirectInterface){
	  lstArgResult = lstArguments;
	} else {
	  lstArgResult = CenBdiInterfaceLaunchHelper.prepareInputDataList(errorBundle, (ArrayList)lstArguments, (ArrayList)nameArguments, (ArrayList)lstInputDataLabels);
	}
	_logInstace.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtenidos marco de datos.");

	urlRequest = rowWebserviceInterface.getWebserviceUrl();
	_logInstace.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: CALL WEB_SERVICES URL:" + urlRequest );
	
	strServiceName = rowWebserviceInterface.getServiceName();
	_logInstace.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: CALL WEB_SERVICES SERVICE_NAME:" + strServiceName );
	
	operacionRequest = rowWebserviceInterface.getOperacion();
	_logInstace.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: CALL WEB_SERVICES OPERATION_NAME:" + operacionRequest );


    _logInstace.trace(
        "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtenidos Datos envío con la llamada " +
        "WEBSERVICE.");

	// A null attachment column counts as false; only a stored true value makes the call methods
	// return the response attachments.
	if (rowWebserviceInterface.isNullFlgGetAttachment() == false) {
		if(rowWebserviceInterface.getFlgGetAttachment()) {
			bGetAttachment = true;
		}
	}

	// Proxy settings are written as JVM-wide system properties before either call path connects,
	// so they also affect any other HTTP traffic in the same process; nothing here clears them
	// when the flag is off, so earlier values remain in place.
	estableceEntornoSeguridadUFG();

	// The shared switch selects the SOAP 1.2 path, which additionally needs the output labels to
	// name the return element; the plain path leaves return naming to Axis defaults.
	if (CenBdiShared.getBdiActivateIntWebservice12()){
		 _logInstace.trace("BdiActivateIntWebservice12 is true");
	     lstResult.add(callWebserviceInterface12(errorBundle, urlRequest, operacionRequest, 
	     												strServiceName, lstOutputDataClass, 
	     												lstInputDataClass, lstInputDataLabels,
	     												lstComplexTypesClass, lstComplexTypesNmsUri, 
	     												lstComplexTypesLocalPart, lstArgResult, nameArguments, 
	     												lstOutputDataLabels, bGetAttachment));
	 }else{
	 	 _logInstace.trace("BdiActivateIntWebservice12 is false");
	     lstResult.add(callWebserviceInterface(errorBundle, urlRequest, operacionRequest, 
        								    		strServiceName, lstOutputDataClass, 
        								    		lstInputDataClass, lstInputDataLabels, 
        								    		lstComplexTypesClass, lstComplexTypesNmsUri, 
        								    		lstComplexTypesLocalPart, lstArgResult, bGetAttachment));
    }

    _logInstace.trace(
        "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Interfaz ejecutada");


    // Appended after the call result so the result list is always ordered as result first, labels
    // second.
    lstResult.add(lstOutputDataLabels);

    _logInstace.trace(
        "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtenidos los datos del servidor " +
        "WEBSERVICE");

    _logInstace.detail(
        "[" + new Timestamp(System.currentTimeMillis()).toString() +
        "]: Saliendo de launchFileInterface");
    return lstResult;
  }


  /**
   * Creates a fresh Service and Call on every invocation and configures them in order: endpoint,
   * operation name, type mappings, input parameters, return type, then invoke. Only
   * RemoteException is converted to a business error; a ServiceException from createCall or a
   * MalformedURLException from a bad stored URL reaches the caller unchanged.
   */
  private static ArrayList callWebserviceInterface( ResourceBundle errorBundle, String szUrl,
  										String szOperacion, String strServiceName,
                                         List lstOutputDataClass, List lstInputDataClass,
                                         List lstInputDataLabels,  List lstComplexTypesClass,
                                         List lstComplexTypesNmsUri, List lstComplexTypesLocalPart,
                                         List lstArguments, boolean bGetAttachment  )
        throws  CenBusinessRuleException, ServiceException, MalformedURLException  {

    Object   lstResult = null;
    Object[] lstDataIn = null;
    ArrayList lstDataResult = new ArrayList();
    // A new map per invocation keeps complex types registered for one interface out of the lookups
    // of another.
    Map  hashComplexTypes = new Hashtable();
    
    initTypes(hashComplexTypes);

    Service service = null;
    Call    call    = null;

    try {
      service = new Service();
      call = (Call) service.createCall();

      call.setTargetEndpointAddress( new URL(szUrl) );
	  
	  // With a service name, it becomes the namespace of the operation QName, so service
	  // "urn:pedidos" and operation "consulta" give {urn:pedidos}consulta; without one the
	  // operation is set by local name only.
	  if (strServiceName != null ) {
      	call.setOperationName(new QName(strServiceName, szOperacion)); 
      } else {
      	call.setOperationName( szOperacion ); 
      }
	  // Must run before the parameter and return-type steps, since it adds the complex-type QNames
	  // those steps look up in hashComplexTypes.
	  registerComplexTypes(errorBundle, call, lstComplexTypesClass, lstComplexTypesNmsUri, lstComplexTypesLocalPart, hashComplexTypes);
      addParemetersIN(errorBundle, call, lstInputDataLabels, lstInputDataClass, hashComplexTypes);
      setReturnType(errorBundle, call, lstOutputDataClass, hashComplexTypes );


      // Arguments are copied in list order, which must match the order in which addParemetersIN
      // declared the parameters.
      int SIZE_ARG=lstArguments.size();
      lstDataIn = new Object[SIZE_ARG];
      for (int i=0;i<SIZE_ARG;i++){
      		lstDataIn[i] = lstArguments.get(i);
      }

      lstResult = call.invoke( lstDataIn );

      // A null response is replaced by an empty list so the caller always finds a non-null first
      // element; attachments are read only when a response came back.
      if (lstResult == null ){
        lstDataResult.add(new ArrayList());
      } else {
        lstDataResult.add(lstResult);
        
        if (bGetAttachment) {
        	MessageContext messageContext = call.getMessageContext();
        	// The iterator is taken from the current message of the call's message context after
        	// invoke, and is handed back unread to the caller.
        	Iterator itAttch = messageContext.getMessage().getAttachments();
        	Log.getInstance().info("Num attachments en mensaje SOAP:"+messageContext.getMessage().countAttachments());
        	lstDataResult.add(itAttch);
        }
        
      }
      
      return lstDataResult;

    } catch (RemoteException e) {
    _logInstace.error(Exception_helper.getStackTrace(e));
      String MESSAGE = errorBundle.getString(_CEN_ERR_EXECUTING_INTERFACE);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                 _CEN_ERR_EXECUTING_INTERFACE,
                                 MESSAGE);
    }
  }


  /**
   * Same flow and result shape as callWebserviceInterface, but parameters and return type are
   * described in an OperationDesc, the message version is set to SOAP 1.2, and complex types are
   * only entered into the type map, with no mapping registered on the Call.
   */
  private static ArrayList callWebserviceInterface12( ResourceBundle errorBundle, String szUrl,
  										String szOperacion, String strServiceName,
                                         List lstOutputDataClass, List lstInputDataClass,
                                         List lstInputDataLabels,  List lstComplexTypesClass,
                                         List lstComplexTypesNmsUri, List lstComplexTypesLocalPart,
                                         List lstArguments, List nameArguments, 
                                         List lstOutputDataLabels, boolean bGetAttachment  )
        throws  CenBusinessRuleException, ServiceException, MalformedURLException  {

    _logInstace.trace("Inicio callWebserviceInterface12()");

    Object   lstResult = null;
    Object[] lstDataIn = null;
    ArrayList lstDataResult = new ArrayList();
    Map  hashComplexTypes = new Hashtable();
    
    initTypes(hashComplexTypes);

    Service service = null;
    Call    call    = null;

    try {
      service = new Service();
      call = (Call) service.createCall();

      call.setTargetEndpointAddress( new URL(szUrl) );
	  
	  if (strServiceName != null ) {
      	call.setOperationName(new QName(strServiceName, szOperacion)); 
      } else {
      	call.setOperationName( szOperacion ); 
      }
      
      // The descriptor carries the bare operation name, while the Call above may hold the
      // namespaced QName.
      OperationDesc oper = new OperationDesc();
	  oper.setName(szOperacion);
    
      _logInstace.trace("call registerComplexTypes12");
      // Fills hashComplexTypes before the parameter and return descriptors read from it.
      registerComplexTypes12(errorBundle, lstComplexTypesClass, lstComplexTypesNmsUri, lstComplexTypesLocalPart, hashComplexTypes);

      _logInstace.trace("call addParametersIN12");
      // Parameter element names are qualified with strServiceName as namespace.
      addParemetersIN12(errorBundle, oper, lstInputDataLabels, lstInputDataClass, hashComplexTypes, strServiceName);

      _logInstace.trace("call setReturnType12");
      setReturnType12(errorBundle, oper, lstOutputDataClass, lstOutputDataLabels, hashComplexTypes );

      // Outgoing envelopes use SOAP 1.2 instead of the Axis default version.
      call.setSOAPVersion(SOAPConstants.SOAP12_CONSTANTS);
	
      // Attached only after all parameters and the return description have been added to the
      // descriptor.
      call.setOperation(oper);

      // Arguments keep list order, matching the order parameters were added to the descriptor;
      // each is traced so the values sent can be checked in the log.
      int SIZE_ARG=lstArguments.size();
      lstDataIn = new Object[SIZE_ARG];
      for (int i=0;i<SIZE_ARG;i++){
      		lstDataIn[i] = lstArguments.get(i);
      		_logInstace.trace("Parametro[" + i + "]:" + lstDataIn[i]);
      }

	  _logInstace.trace("call.invoke()...");
      lstResult = call.invoke( lstDataIn );

      // As in the plain path, a null response becomes an empty list and attachments are read only
      // for a non-null response.
      if (lstResult == null ){
        lstDataResult.add(new ArrayList());
      } else {
        lstDataResult.add(lstResult);
        
        if (bGetAttachment) {
        	MessageContext messageContext = call.getMessageContext();
        	Iterator itAttch = messageContext.getMessage().getAttachments();
        	Log.getInstance().info("Num attachments en mensaje SOAP:"+messageContext.getMessage().countAttachments());
        	lstDataResult.add(itAttch);
        }
        
      }
      
      return lstDataResult;

    } catch (RemoteException e) {
    // Logged and rethrown with the generic server-error key, the same as the plain path.
    _logInstace.error(Exception_helper.getStackTrace(e));
      String MESSAGE = errorBundle.getString(_CEN_ERR_EXECUTING_INTERFACE);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                 _CEN_ERR_EXECUTING_INTERFACE,
                                 MESSAGE);
    }
  }

 // Maps Java type names to their XSD types
 private static void initTypes(Map cTypes){
  

	// Keys follow Class.getName for object types and Java keyword spelling for primitives, so a
	// stored class "int" maps to xsd:int and "java.lang.String" to xsd:string.
	cTypes.put("java.lang.String", XMLType.XSD_STRING);
	

	cTypes.put("short", XMLType.XSD_SHORT);
	
	cTypes.put("javax.xml.namespace.QName", XMLType.XSD_QNAME);
	
	cTypes.put("long", XMLType.XSD_LONG);
	cTypes.put("java.math.BigInteger", XMLType.XSD_INTEGER);

	cTypes.put("int", XMLType.XSD_INT);
	// Byte arrays are sent as hexBinary, so a stored "byte[]" never maps to base64.
	cTypes.put("byte[]", XMLType.XSD_HEXBIN);
	cTypes.put("float", XMLType.XSD_FLOAT);
	cTypes.put("double", XMLType.XSD_DOUBLE);
	cTypes.put("java.math.BigDecimal", XMLType.XSD_DECIMAL);

	cTypes.put("java.util.Calendar", XMLType.XSD_DATETIME);
	
	cTypes.put("byte", XMLType.XSD_BYTE);
	
	cTypes.put("boolean", XMLType.XSD_BOOLEAN);

}
 

  /**
   * Validates that the three complex-type lists have equal size, then for each index with class,
   * namespace and local part all non-null it loads the class, builds the QName, records it in
   * cTypes and registers bean serializer and deserializer factories on the call. For example class
   * "com.ejemplo.Pedido", namespace "urn:p" and local part "Pedido" map that class name to
   * {urn:p}Pedido. An entry with any null part is skipped without error.
   */
  private static void registerComplexTypes( ResourceBundle errorBundle,
                                            Call call,
                                            List lstComplexTypesClass, List lstComplexTypesNmsUri,
                                            List lstComplexTypesLocalPart, Map cTypes )
    throws  CenBusinessRuleException {

    String strClassName = null;
    String strNamespacesURI = null;
    String strLocalPart = null;

    QName qname = null;
    BeanSerializerFactory bSer = null;
    BeanDeserializerFactory bDeSer = null;
    Class cl = null;

    int SIZE_CLASS = lstComplexTypesClass.size();
    int SIZE_URI = lstComplexTypesNmsUri.size();
    int SIZE_LOCAL_PART = lstComplexTypesLocalPart.size();

    // Any size mismatch, for instance two classes, two namespaces and one local part, fails before
    // any type is registered.
    if( !(SIZE_CLASS==SIZE_URI) || !(SIZE_CLASS==SIZE_LOCAL_PART) ){
      String MESSAGE = errorBundle.getString(_CEN_ERR_WRONG_DATA_LIST);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                 _CEN_ERR_WRONG_DATA_LIST,
                                 MESSAGE);
    }

    for (int i=0; i<SIZE_CLASS; i++ ) {
      strClassName = (String) lstComplexTypesClass.get(i);
      strNamespacesURI = (String) lstComplexTypesNmsUri.get(i);
      strLocalPart = (String) lstComplexTypesLocalPart.get(i);

      if ((strClassName!=null) && (strNamespacesURI != null) && (strLocalPart != null)){
	      try {
		    // Class.forName resolves through this helper's class loader, so the bean class must be
		    // visible to it; a missing class aborts with the element-not-found key.
		    cl = Class.forName(strClassName);
		  } catch(ClassNotFoundException e) {
		      String MESSAGE = errorBundle.getString(_CEN_ERR_INTERF_ELEMENT_NOT_FOUND);
		      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
		                                 _CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
		                                 MESSAGE);
	      }
	
	      qname = new QName(strNamespacesURI,strLocalPart);
	
	      // Recording the class name lets addParemetersIN and setReturnType resolve it to this
	      // QName; a class name equal to a built-in key overrides that built-in mapping for this
	      // call.
	      cTypes.put(strClassName, qname);
	
	      bSer = new BeanSerializerFactory(cl, qname);
	      bDeSer = new BeanDeserializerFactory(cl, qname);
	
	      call.registerTypeMapping(cl, qname, bSer, bDeSer);
      }
    }
  }


  /**
   * Applies the same size check, null skipping and class loading as registerComplexTypes, and
   * fills cTypes with the class-name-to-QName entries; it receives no Call, so the map is the only
   * state it updates.
   */
  private static void registerComplexTypes12( ResourceBundle errorBundle,
                                                                    List lstComplexTypesClass, List lstComplexTypesNmsUri,
                                                                    List lstComplexTypesLocalPart, Map cTypes )
    throws  CenBusinessRuleException {

    String strClassName = null;
    String strNamespacesURI = null;
    String strLocalPart = null;

    QName qname = null;
    BeanSerializerFactory bSer = null;
    BeanDeserializerFactory bDeSer = null;
    Class cl = null;

    int SIZE_CLASS = lstComplexTypesClass.size();
    int SIZE_URI = lstComplexTypesNmsUri.size();
    int SIZE_LOCAL_PART = lstComplexTypesLocalPart.size();

    if( !(SIZE_CLASS==SIZE_URI) || !(SIZE_CLASS==SIZE_LOCAL_PART) ){
      String MESSAGE = errorBundle.getString(_CEN_ERR_WRONG_DATA_LIST);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                 _CEN_ERR_WRONG_DATA_LIST,
                                 MESSAGE);
    }

    for (int i=0; i<SIZE_CLASS; i++ ) {
      strClassName = (String) lstComplexTypesClass.get(i);
      strNamespacesURI = (String) lstComplexTypesNmsUri.get(i);
      strLocalPart = (String) lstComplexTypesLocalPart.get(i);

      if ((strClassName!=null) && (strNamespacesURI != null) && (strLocalPart != null)){
	      try {
		    cl = Class.forName(strClassName);
		  } catch(ClassNotFoundException e) {
		      String MESSAGE = errorBundle.getString(_CEN_ERR_INTERF_ELEMENT_NOT_FOUND);
		      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
		                                 _CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
		                                 MESSAGE);
	      }
	
	      qname = new QName(strNamespacesURI,strLocalPart);
	
	      cTypes.put(strClassName, qname);
	
	      bSer = new BeanSerializerFactory(cl, qname);
	      bDeSer = new BeanDeserializerFactory(cl, qname);	      
      }
    }
  }



  /**
   * Declares one IN parameter per index of the paired label and class lists, which must have equal
   * size. An index whose class is null is skipped and declares nothing. A mapped class uses its
   * QName; an unmapped class or a null label falls back to xsd:anyType, so label "codigo" with
   * "java.lang.String" gives an xsd:string parameter, while an unregistered "com.ejemplo.Foo"
   * gives anyType.
   */
  private static void addParemetersIN( ResourceBundle errorBundle, Call call, List lstInputDataLabels, List lstInputDataClass, Map hComplex )
    throws  CenBusinessRuleException {

    String strInputName = null;
    String strInputClass = null;
    QName qname = null;

    int SIZE = lstInputDataLabels.size();
    int SIZE_CLASS = lstInputDataClass.size();

    if( SIZE!=SIZE_CLASS ) {
      String MESSAGE = errorBundle.getString(_CEN_ERR_WRONG_DATA_LIST);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                 _CEN_ERR_WRONG_DATA_LIST,
                                 MESSAGE);
    }

    for( int i=0; i<SIZE; i++ ){
      strInputName = (String) lstInputDataLabels.get(i);
      strInputClass = (String) lstInputDataClass.get(i);
      
      
      if (strInputClass != null) {
	      qname = (QName) hComplex.get(strInputClass);

	      if ((strInputName != null) && (qname != null)) { 
	      	call.addParameter( strInputName, qname, ParameterMode.IN );
	      } else {
	      	call.addParameter( strInputName, XMLType.XSD_ANYTYPE, ParameterMode.IN );
		  } 
	  }      
    }
  }


  /**
   * Adds one parameter to the descriptor per index with a non-null class, named
   * {strServiceName}label. Every such class name must load through Class.forName or the call
   * aborts with the element-not-found key, and the type QName comes straight from the map, with no
   * anyType fallback when the class is not in it.
   */
  private static void addParemetersIN12( ResourceBundle errorBundle, OperationDesc oper,
                                           List lstInputDataLabels, List lstInputDataClass,
                                           Map hComplex, String strServiceName )
    throws  CenBusinessRuleException {

    String strInputName = null;
    String strInputClass = null;
    QName qname = null;
    Class cl = null;

    int SIZE = lstInputDataLabels.size();
    int SIZE_CLASS = lstInputDataClass.size();

    // Labels and classes must pair one to one; a mismatch aborts before any parameter is added.
    if( SIZE!=SIZE_CLASS ) {
      String MESSAGE = errorBundle.getString(_CEN_ERR_WRONG_DATA_LIST);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                 _CEN_ERR_WRONG_DATA_LIST,
                                 MESSAGE);
    }

    for( int i=0; i<SIZE; i++ ){
      strInputName = (String) lstInputDataLabels.get(i);
      strInputClass = (String) lstInputDataClass.get(i);
      
      
      if (strInputClass != null) {
      	  try {
		    cl = Class.forName(strInputClass);
		  } catch(ClassNotFoundException e) {
		      String MESSAGE = errorBundle.getString(_CEN_ERR_INTERF_ELEMENT_NOT_FOUND);
		      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
		                                 _CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
		                                 MESSAGE);
	      }
	
	      qname = (QName) hComplex.get(strInputClass);
		
		  oper.addParameter(new QName(strServiceName,strInputName), qname, cl, (byte)1, false, false);
	  }      
    }
  }



  /**
   * Exactly one output class is allowed: zero or two entries fail with the wrong-data-list key. A
   * null class leaves the return type unset; a mapped class uses its QName, and any other class
   * uses xsd:anyType.
   */
  private static void setReturnType( ResourceBundle errorBundle, Call call, List lstOutputDataClass, Map hComplex )
    throws  CenBusinessRuleException  {

    String strOutputClass = null;
    QName qname = null;

    int SIZE = lstOutputDataClass.size();

    if( SIZE!=_SIZE_OUTPUT_DATA_CLASS ) {
      String MESSAGE = errorBundle.getString(_CEN_ERR_WRONG_DATA_LIST);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                 _CEN_ERR_WRONG_DATA_LIST,
                                 MESSAGE);
    }

    strOutputClass=(String)lstOutputDataClass.get(0);
    if (strOutputClass != null) {
	    qname = (QName) hComplex.get(strOutputClass);
	
	    if (qname!=null){
	    	call.setReturnType( qname );
	    } else {
	    	call.setReturnType( XMLType.XSD_ANYTYPE );
	    }  
    }
  }



  /**
   * Uses the same single-class rule as setReturnType, falling back to xsd:anyType for unmapped
   * classes, but also requires the class to load and at least one output label. The return element
   * takes the type's namespace and the first label, so "java.lang.String" with label "resultado"
   * gives an element named resultado in the XSD namespace.
   */
  private static void setReturnType12( ResourceBundle errorBundle, OperationDesc oper, List lstOutputDataClass, List lstOutputDataLabels, Map hComplex )
    throws  CenBusinessRuleException  {

    String strOutputClass = null;
    QName qname = null;
    Class cl = null;

    int SIZE = lstOutputDataClass.size();

    if( SIZE!=_SIZE_OUTPUT_DATA_CLASS ) {
      String MESSAGE = errorBundle.getString(_CEN_ERR_WRONG_DATA_LIST);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                 _CEN_ERR_WRONG_DATA_LIST,
                                 MESSAGE);
    }

    strOutputClass=(String)lstOutputDataClass.get(0);
    if (strOutputClass != null) {
	    qname = (QName) hComplex.get(strOutputClass);
	    if (qname == null) {
	    	qname = XMLType.XSD_ANYTYPE;
	    }

	    try {
		    cl = Class.forName(strOutputClass);
		} catch(ClassNotFoundException e) {
		      String MESSAGE = errorBundle.getString(_CEN_ERR_INTERF_ELEMENT_NOT_FOUND);
		      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
		                                 _CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
		                                 MESSAGE);
	    }
	
	    
	    oper.setReturnType( qname );
	    oper.setReturnClass(cl);
	    // Reads the first output label without a size check, so an empty label list fails here
	    // with an index exception.
	    oper.setReturnQName(new QName(qname.getNamespaceURI(), (String)lstOutputDataLabels.get(0))); 

    }
  }



  // Sets the JVM HTTP proxy properties from the BDI general properties
  private static void estableceEntornoSeguridadUFG(){
  	_logInstace.trace("Inicio estableceEntornoSeguridadUFG()....");
  	// Settings are read from the properties set registered under _sPropsClassName.
  	Properties props_sec = PropertiesLoader.getInstance().getProperties(_sPropsClassName);
  	
  	String sProxyEnabled = null;
  	String sProxyHost = null;
	String sProxyPort = null;
	String sProxyUser = null; 
	String sProxyPassword = null;
				
	sProxyEnabled = props_sec.getProperty("proxyEnabled");
	sProxyHost = props_sec.getProperty("proxyHost");
	sProxyPort = props_sec.getProperty("proxyPort");
	sProxyUser = props_sec.getProperty("proxyUser");
	sProxyPassword = props_sec.getProperty("proxyPassword");
	
	// Missing values become empty strings because System.setProperty rejects null values with an
	// exception.
	if (sProxyHost == null) {
		_logInstace.trace("estableceEntornoSeguridadUFG(): proxyHost is Null");
		sProxyHost = "";
	}
	
	if (sProxyPort == null) {
		_logInstace.trace("estableceEntornoSeguridadUFG(): proxyPort is Null");
		sProxyPort = "";
	}
	
	if (sProxyUser == null) {
		_logInstace.trace("estableceEntornoSeguridadUFG(): proxyUser is Null");
		sProxyUser = "";
	}
	
	if (sProxyPassword == null) {
		_logInstace.trace("estableceEntornoSeguridadUFG(): proxyPassword is Null");
		sProxyPassword = "";
	}
				
	_logInstace.trace("estableceEntornoSeguridadUFG(): proxyEnabled:" + sProxyEnabled);
	

	// Only the exact string "true" enables the proxy; values such as "TRUE" or " true" leave the
	// system properties untouched.
	if ((sProxyEnabled != null) && (sProxyEnabled.equals("true"))){
		System.setProperty("http.proxySet", "true");
		System.setProperty("http.proxyHost", sProxyHost);
	    System.setProperty("http.proxyPort", sProxyPort);
	    System.setProperty("http.proxyUser", sProxyUser);
	    System.setProperty("http.proxyPassword", sProxyPassword);
	}   
  }



  /**
   * Shared by all methods for detail, trace and error output.
   */
  private static final Log            _logInstace           = Log.getInstance();

  /**
   * Bundle key used whenever paired lists differ in size or the output class count is wrong.
   */
  private static final String         _CEN_ERR_WRONG_DATA_LIST       = "InterfaceWithWrongDataList";

  private static final String         _CEN_ERR_OPERATING_DB          = "ErrorWhileOperatingDatabase";

  /**
   * Business code attached to every CenBusinessRuleException thrown by this helper.
   */
  private static final int            _ERROR_BUSSINES_CODE           = -100;

  /**
   * Bundle key used when a configured class name cannot be loaded.
   */
  private static final String         _CEN_ERR_INTERF_ELEMENT_NOT_FOUND = "InterfaceFailedConceptNotFound";

  private static final String         _CEN_ERR_EXECUTING_INTERFACE = "ServerInternalError";
  /**
   * Number of output classes a return-type definition must contain.
   */
  private static final int            _SIZE_OUTPUT_DATA_CLASS = 1;
  /**
   * Name under which PropertiesLoader holds the general settings, including the proxy keys.
   */
  private static final String 		_sPropsClassName = "ocen.bdi.general.properties";

}
