package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.servlets.IMaintenanceRequest;
import com.cydenex.ocen.bdi.adm.servlets.ISelecTableRequest;
import com.cydenex.ocen.bdi.adm.servlets.MaintenanceRequestDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.SelecTableRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.domain.CenBdiDBErrorMessagesShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtTablaDependencias;
import com.cydenex.ocen.bdi.persistence.CenbdtTablaDescriptor;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ConvertTableName;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class is the Servlet that performs the system tables maintenance.
 * It has two functions, one to select data and the other one to do the maintenance of the data
 * 
 */
public class CenBdiAdmMaintSystemTables implements Service{
	//Bundle that reads errors to ResourceBundle
	private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	// KEYS Diferent Application Layer Errors
	private static final String CEN_ERR_DEP_OTH = "DependencesWithOtherTables";
	private static final String CEN_ERR_REG_CRE = "RegisterWasCreated";
	private static final String CEN_ERR_REG_EXI = "RegisterNotFound";
	private static final String CEN_ERR_EMP_REQ = "ConceptIsEmptyInRequestXML";
	private static final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String CEN_ERR_ADM_TABLES = "AdmTablasError";
    private static final String CEN_ERR_DATE_FORMAT = "ErrorDateFormat";
	private static final String CEN_ERR_MAX_REG = "ErrorMaximumReg";
	
	//Variable that takes the value of the path file that contains all the module properties
	private static final String szFileProperties = new String ("ocen.bdi.adm.CenBdiAdmMaintSystemTables");


	/**
	 * It reads the request code that has the method name.
	 * The method name can be CenBdiAdmUpdateSystemTables or CenBdiAdmSelectSystemTables.
	 * It inserts or deletes the data from the data base or
	 * it returns a vector that contains metadata and data from an specific table.
	 * 
	 * @param request Object Request
	 * @return Object Result
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 */
	public Result execute(Request request)
	throws BusinessRuleException, InvalidResult, InvalidRequest {
		Result rs = new ResultDOMImpl();
		ResourceBundle bundle = null;
		Log logInstance = null;
		//Method of the request
		Method method = null;
		String methodName = null;
		//Poolnombre
		String db = null;		
		//Pool structure
		Pool dbPool = null;
		//Connection to data base
		Connection conn = null; 

		try {
			// MAIN MENU BLOCK //

			// Manipulator of customized resource bundles
			bundle = ResourceBundle.getBundle(szBundleClassName, new Locale(request
					.getLanguage().getLanguageCode(), request.getCountry()
					.getCountryCode()));
			// PROFILENAME
			db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
			//Create a new a pool or get the existing one for a default profile's name
			dbPool = Pool.getInstance();
			// Get a connection from the Pool
			conn = dbPool.getConnection(db, this.getClass().getName());
			// Turn off auto commit
			conn.setAutoCommit(false);
			// Processing request
			method = request.getMethod();
			methodName = null;
			logInstance = Log.getInstance();
			// Get the method name from the method XML
			methodName = method.getMethodName();
			// Drop of option
			if (methodName.compareTo("CenBdiAdmUpdateSystemTables") == 0) {
				rs = updateRecord(conn, request, bundle);
			}
			if (methodName.compareTo("CenBdiAdmSelectSystemTables") == 0) {
				rs = selectRecord(conn, bundle, request);
			}
		} catch (SQLException e) {
			//It creates an array of objects that will replace the parameters from the messages in the language bundle
			Object[] errores = { e.toString() };
			//It creates a BusinessRuleException and reads a message from
			//the language resource bundle with the name of CEN_ERR_DATABASE
			throw Exception_helper.convertToCenBusinessRuleException(
							e, -100, CEN_ERR_DATABASE, 
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores));
		} catch (CenBusinessRuleException e) {
			throw e;
		} catch (BusinessRuleException e) {
			//Writes the error in the log file
			logInstance.error(Exception_helper.getStackTrace(e));
			if (e.getMessage().equals("Maximum number of DDBB rows to retrieve was exceeded.")){
				// Reads the maxNumRows in the properties file
				String strMaxNumRows = PropertiesLoader.getInstance().getProperties("ocen.util.DynamicQueryObject.properties").getProperty("maxRowNumber");
				if (strMaxNumRows == null)
					strMaxNumRows = "0";
				// Puts this maxNumRows value in the exception textual message
				Object[] argError = { strMaxNumRows };
				//It creates a CenBusinessRuleException and reads an error message with the key  CEN_ERR_MAX_REG
				// It stores the new error message in with the argError array
				throw Exception_helper.convertToCenBusinessRuleException(e, - 100, CEN_ERR_MAX_REG, 
						((CenBdiResourceBundle)bundle).getString(CEN_ERR_MAX_REG, argError));
			}else {
				throw e;
			}
		} catch (InvalidRequest e) {
			//Writes the error in the log file
			logInstance.error(Exception_helper.getStackTrace(e));
			//It creates a BusinessRuleException and reads a message from
			//the language resource bundle wuth the name of CEN_ERR_INVALID_REQUEST_XML_FORMAT
			throw Exception_helper.convertToCenBusinessRuleException(
							e, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, 
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (InvalidResult e) {
			//Writes the error in the log file
			logInstance.error(Exception_helper.getStackTrace(e));
			//It creates a BusinessRuleException and reads a message from
			//the language resource bundle wuth the name of CEN_ERR_INVALID_REQUEST_XML_FORMAT
			throw Exception_helper.convertToCenBusinessRuleException(
							e, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, 
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (Exception e) {
			//It creates an Exception and reads a message from
			//the language bundle resource with the name of CEN_ERR_EXECUTING_METHOD
			throw Exception_helper.convertToCenBusinessRuleException(
							e, -100, CEN_ERR_EXECUTING_METHOD, 
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_EXECUTING_METHOD));
		} finally {
			if (conn != null) {
				// Free the connection from the Pool
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
			}
		}
		// Put the method from the request in the result
		rs.setMethod(method);
		return rs;
	}

	/**
	 * It reads the data base and returns all the information about certain table.
	 * 
	 * @param conn Data Base Connection
	 * @param errorBundle error resource bundle
	 * @param request objct request
	 * @return Object ResultDBQueryDOMImpl
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 */
	public ResultDBQueryDOMImpl selectRecord(Connection conn,
			ResourceBundle errorBundle, Request request)
			throws BusinessRuleException, InvalidRequest, InvalidResult {
		//Profilename
		String dbModulo = null;
		Pool dbPool = null;
		//Connection with the data base
		Connection connModulo = null;
		//Reads the request
		SelecTableRequestDOMImpl rq = (SelecTableRequestDOMImpl)(request);
		//Reads the request code
		ISelecTableRequest.Code rq_cod = rq.getCode();
		//It returns the vector with the metadata and data from the specific table
		ResultDBQueryDOMImpl result = null;
		//Log instance
		Log logInstance = null;

		String rq_moduloPropietario = null;
		String rq_query = null;


		try {
			logInstance = Log.getInstance();
			//Reads query from the request code
			rq_query = rq_cod.getSelect();
			rq_moduloPropietario = rq_cod.getModule();
			//Reads de module's name in the delopping properties file
			dbModulo = CenFilePropertiesHelper.getProfileNameByModule(rq_moduloPropietario,errorBundle);
			logInstance.detail("Profile Name["+dbModulo+"]");
			//it creates a pool connection
			dbPool = Pool.getInstance();
			//Connection with the new profilename
			connModulo = dbPool.getConnection(dbModulo, this.getClass().getName());
			//Auto Commit off
			connModulo.setAutoCommit(false);
			//it executes the dynamic query
			result = DynamicQueryObject.executeSentence(connModulo,rq_query, false);
		}catch(SQLException e){
			//If there is an SQLException it writes an exception in the language resource bundle
			//with the key of CEN_ERR_DATABASE, it stores the exception string in the array erros
			Object[] errores = {e.toString()};
			//It creates  new customized error and stores information about it in a BusinessRuleException obeject 
			//It also has support for errors chaining
			throw new CenBusinessRuleException(
					-100, 
					CEN_ERR_DATABASE,
					((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),
					Exception_helper.getStackTrace(e));
		}finally{
			if(connModulo != null){
				//Free the connection from the pool
				dbPool.freeConnection(dbModulo, this.getClass().getName(), connModulo);
				connModulo = null;
			}
		}
		return result;
	}

	/**
	 * It reads a request containing all the information about the store,
	 * delete or update operation.
	 * 
	 * @param con Data Base Connection
	 * @param request object request
	 * @param bundle error resource bundle
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @return object ResultDOMImpl
	 */
	public ResultDOMImpl updateRecord(Connection con, Request request,
			ResourceBundle bundle) throws InvalidResult, InvalidRequest, BusinessRuleException {
		//Name of the profile
		String dbModulo = null;
		Pool dbPool = null;
		//Connection with the data base
		Connection connModulo = null;
		//Safes the host data of the request in a MaintenanceRequestDOMImpl object
		MaintenanceRequestDOMImpl rq = (MaintenanceRequestDOMImpl)(request);
		//Saves the request code
		IMaintenanceRequest.Code rq_code = rq.getCode();
		ResultDOMImpl rs = new ResultDOMImpl();
		User user = request.getUser();
		CenbdtTablaDescriptor tableDes = null;		
		CenRqHeaderData header = null;
		//Inicializate the CenRqHeaderData attributes with all the header and connection date.
		header = new CenRqHeaderData(request, con);
		try{
			//Calls the setAutoCommit to false field to request control
			con.setAutoCommit(false);
			//Shows the identification code of the table
			String idtab = rq_code.getIdtab();
			//Read the IDTAB value in the table CENBDT_TABLA_DESCRIPTOR
			tableDes = CenbdtTablaDescriptor.read(con,idtab);
			if (tableDes == null){
				/*It is created a reference array of objects that replaces the parameter
				 * in the message of the resource bundle and helps to localize
				 * an error*/				
				Object[] concep_empty = {"IDTAB"};
				throw new CenBusinessRuleException(100,CEN_ERR_EMP_REQ,
								((CenBdiResourceBundle)bundle).getString(CEN_ERR_EMP_REQ, concep_empty));
			}
			String name_table = tableDes.getNombreTabla();
			String module = tableDes.getModuloPropietario();
			if (name_table.equals("CENBDT_TABLA")){
				//It has the same profilename and table that CENBDT
				//It saves the number of registers that have the request
				int SIZE = rq.getRegListCount();
				//It saves the info of the request in the object RegList
				IMaintenanceRequest.RegList regList = null;
				for  (int i = 0; i < SIZE; i++) {
					regList = rq.getRegList(i);
					String strAction = regList.getAction();
					if (strAction != null) {
						if (strAction.trim().length() == 1) {
							if (strAction.trim().toUpperCase().equals("E")) {
								//Deletes a row in the table CENBDT_TABLA
								deleteCenbdtTabla(header,regList,tableDes,idtab,bundle);
							} else if (strAction.trim().toUpperCase().equals("M")) {
								//updates a row in the table CENBDT_TABLA
								updateCenbdtTabla(con,regList,tableDes,idtab,user,bundle);
							} else if (strAction.trim().toUpperCase().equals("I")) {
								//Adds a row in the table CENBDT_TABLA
								addRowCenbdtTabla(con,user,regList,idtab,bundle);
							}
						}
					}
				}
			}else {
				//Module tablename are diferent from the CENBDT table profilename and tablename
				//It saves the number of registers that have the request
				int SIZE = rq.getRegListCount();
				//It saves the info of the request in the object RegList
				IMaintenanceRequest.RegList regList = null;
				//It reads the module name from the module properties file
				dbModulo = CenFilePropertiesHelper.getProfileNameByModule(module,bundle);
				//Create a new a pool or get the existing one for a default profile's name
				dbPool = Pool.getInstance();
				//Get a connection from the Pool
				connModulo = dbPool.getConnection(dbModulo, this.getClass().getName());
				//Turn off AutoCommit
				connModulo.setAutoCommit(false);
				for (int i = 0; i < SIZE; i++)	{
					regList = rq.getRegList(i);
					String strAction = regList.getAction();
					if (strAction != null) {
						if (strAction.trim().length() == 1) {
							if (strAction.trim().toUpperCase().equals("E")) {
								//Deletes a row in the TABLA table
								deleteTabla(header,connModulo,regList,tableDes,name_table,module,idtab,bundle);
							} else if (strAction.trim().toUpperCase().equals("M")) {
								//Updates a row in the TABLA table
								updateTabla(connModulo,regList,tableDes,name_table,module,idtab,user,bundle);						
							} else if (strAction.trim().toUpperCase().equals("I")) {
								//Adds a row in the TABLA table
								addRowTabla(connModulo,user,name_table,module,regList,bundle);								
							}
						}
					}
				}
				connModulo.commit();
			}
			//It commits the info in the connection
			con.commit();
		}catch(CenBusinessRuleException e){
			throw e;
		}catch(SQLException e){
			//It throws a customized error built from the exception
			throwsCustomizedError(e, bundle);
		}catch(GcgcCorruptedRegisterException e){
			throwsCustomizedError(e, bundle);
		}catch(ClassNotFoundException e){
			throwsCustomizedError(e, bundle);
		}catch(NoSuchMethodException e){
			throwsCustomizedError(e, bundle);
		}catch(InvocationTargetException e){
			throwsCustomizedError(e, bundle);
		}catch(IllegalAccessException e){
			throwsCustomizedError(e, bundle);
		}catch(InstantiationException e){
			throwsCustomizedError(e, bundle);
		}catch (ParseException pex) {
			throw Exception_helper.convertToCenBusinessRuleException(
							pex, -100, CEN_ERR_DATE_FORMAT, 
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATE_FORMAT));
		} finally{
			if(connModulo!= null){
				//It releases the connection from the pool to release resources.
				dbPool.freeConnection(dbModulo, this.getClass().getName(), connModulo);
				connModulo = null;
			}
		}
		return rs;
	}

	/**
	 * adds data to the TABLA data base.
	 * @param con connection to the data base
	 * @param user session identificator
	 * @param regList it has all the data request
	 * @param idtab table identificator
	 * @param bundle error resource bundle
	 * @throws InvalidRequest
	 * @throws MissingResourceException
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private void addRowCenbdtTabla(Connection con, User user, IMaintenanceRequest.RegList regList,   String idtab,ResourceBundle bundle) 
	throws InvalidRequest, MissingResourceException, CenBusinessRuleException, SQLException {  
		/*Creates and inizialites with an empty chain or a null dater
		 * the diferents columns where the data are gathering*/
		String code = "";
		String des = "";
		String des_larga = "";
		String orden = "";
		String nodo = null;
		String cod_alter = "";
		String language = null;

		/* It is created an object table to store the info in the data base */
		CenbdtTabla table = null;
		IMaintenanceRequest.RegList.Register rq_reg = null;
		table = new CenbdtTabla();
		//It is created a new identificator (ID) and is set in the folder it IDTAB
		table.newId(con);
		table.setIdtab(idtab);
		/*The folder COD is read and saved to test is the register already exist
		 in the data base*/
		int NUM_REG = regList.getRegisterCount();
		for (int i = 0; i < NUM_REG; i++){
			rq_reg = regList.getRegister(i);
			if (rq_reg.getColumn().equals("COD")){
				code = rq_reg.getValue();
			}
			if (rq_reg.getColumn().equals("DES")){
				des = rq_reg.getValue();
			}
			if (rq_reg.getColumn().equals("DES_LARGA")){
				des_larga = rq_reg.getValue();
			}
			if (rq_reg.getColumn().equals("ORDEN")){
				orden = rq_reg.getValue();
			}
			if(rq_reg.getColumn().equals("COD_IDIOMA")){
				language = rq_reg.getValue();
			}
			if(rq_reg.getColumn().equals("NODO")){
				nodo = rq_reg.getValue();
			}
			if(rq_reg.getColumn().equals("COD_ALTER")){
				cod_alter = rq_reg.getValue();
			}
		}
	//It throws an exception if the code in the request is empty
		if (code.equals("")){
			/*It is created a reference array of objects that replaces the parameter
			 * in the message of the resource bundle and helps to localize
			 * an error*/
			Object[] concep_empty = {"COD"};
			throw new CenBusinessRuleException(100,CEN_ERR_EMP_REQ,
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_EMP_REQ, concep_empty));	
		}
		//Inizialitaion of an string buffer with the dates from the request to run in the then data base
		StringBuffer strquery = new StringBuffer();
		strquery.append("IDTAB = ");
		strquery.append("'");
		strquery.append(escapeQuotes(idtab));
		strquery.append("'");
		strquery.append(" AND COD=");
		strquery.append("'");
		strquery.append(escapeQuotes(code));
		strquery.append("'");
		if(language != null){
			strquery.append(" AND COD_IDIOMA=");
			strquery.append("'");
			strquery.append(escapeQuotes(language));
			strquery.append("'");
		}
		if(nodo != null){
			if(!nodo.equals("")){			
				strquery.append(" AND NODO=");
				strquery.append("'");
				strquery.append(escapeQuotes(nodo));
				strquery.append("'");
			}else{
				strquery.append(" AND NODO IS NULL");				
			}
		}
		List list = CenbdtTabla.search(con, strquery.toString(), null);
		//throws an excepton if the registere  exists in the data base
		if(list.size() > 0){
			throw new CenBusinessRuleException(100, CEN_ERR_REG_CRE, ((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_CRE));
		}

		/** Add the table's file to put the register's information in the data base,
		 * now there is space and all the difernet folders
		 * by default all the other ones are null*/
		table.setCodIdioma(language);
		table.setCod(code);
		table.setDes(des);
		table.setDesLarga(des_larga);
		if (!orden.equals("")) {
			table.setOrden(Long.valueOf(orden));
		}
		if (nodo != null){
			if(!nodo.equals("")){
				table.setNodo(Long.valueOf(nodo));			
			}
		}
		table.setCodAlter(cod_alter);
		table.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		table.setCodUsuarioAct(new Long(user.getId()).toString());
		table.insert(con);
	}

	/**
	 *  This method dinamically stores in different data base tables
	 * 
	 * @param connModulo Data Base connection
	 * @param user object user
	 * @param name_table name of the table
	 * @param module where the table is
	 * @param regList request with the table info and conten to update
	 * @param bundle error language bundle
	 * @exception ClassNotFoundException 
	 * @exception BusinessRuleException
	 * @exception CenDynamicQueryNoDataFoundException
	 * @exception CenDynamicQueryTimeOutException
	 * @exception CenDynamicQueryTooManyRowsException
	 * @exception InvalidRequest
	 * @return none
	 */
	private void addRowTabla(Connection connModulo,User user,String name_table,   String module, IMaintenanceRequest.RegList regList,ResourceBundle bundle)
	throws BusinessRuleException, ClassNotFoundException, IllegalAccessException, InstantiationException, InvalidRequest, NoSuchMethodException, InvocationTargetException,
	InvalidRequest, CenDynamicQueryNoDataFoundException, CenDynamicQueryTimeOutException, CenDynamicQueryTooManyRowsException, InvalidResult, SQLException, ParseException {
		//Persistence class of the table
		Class clase = null;
		 //Sql query
		String szQuery = null;
		//Object to create a RegOutBD
		RegOutBD reg = null;
		//lista de las columnas de control
		ArrayList lstControlColumns = null;
		//Temporal var that contains the name of a column
		String szColumnName = null;
		//Temporal var that contains the data type of a column
		String szDataType = null;
		//Counter of the number of key columns that has a table
		int iNumColumnasClave = 0;
		//This variable indicates if the first Key of the table is sequential or not (FALSE = Not sequential; TRUE = Sequential)
		boolean bClaveSecuencial = false;
		//Aquí se almacenará el nombre de la clave de tipo NUMBER
		String szNombreClave = null;
		//It search the table metadata, column names and data type
		szQuery = "SELECT DISTINCT * FROM( SELECT A.COLUMN_NAME, A.DATA_TYPE FROM " +
		"ALL_TAB_COLUMNS A , ALL_CONS_COLUMNS B, ALL_CONSTRAINTS C WHERE A.COLUMN_NAME = B.COLUMN_NAME " +
		"AND B.CONSTRAINT_NAME = C.CONSTRAINT_NAME AND A.TABLE_NAME = C.TABLE_NAME " +
		"AND A.TABLE_NAME= '" + name_table + "' " +
		"AND C.CONSTRAINT_TYPE = 'P')";
		//It creates a dinaminc sentence query to run it in the data base
		ArrayList lstViewEltos = DynamicQueryObject.executeTempSentence(connModulo,szQuery);
		//nunber of table key columns
		iNumColumnasClave = lstViewEltos.size();
		if(iNumColumnasClave ==1){
			//Reads the new table metadata
			reg = (RegOutBD)(RegOutBD)lstViewEltos.get(0);
			//Safes it in the temporal variable
			szColumnName = reg.getString();
			szDataType = reg.getString();
			//If the column is and the data type is a numeric one we check it
			if(!"".equals(szColumnName) && szDataType.equalsIgnoreCase("NUMBER")){
				bClaveSecuencial = true;
				szNombreClave = szColumnName;
			}
		}										
		//It converts the table folder names in the name of the jav class persistence
		String nameClass = ConvertTableName.make(name_table);
		clase = getPersistenceClassByModule(module, nameClass);
		//It creates a class instance
		Object class_persistence = clase.newInstance();
		/** Add the table's file to put the register's information 
		 * into the data base,
		 * the register has space in all the aviable folders*/
		IMaintenanceRequest.RegList.Register rq_reg = null;
		int NUM_REG = regList.getRegisterCount();
		//It searches a register
		for (int i = 0; i < NUM_REG; i++){
			rq_reg = regList.getRegister(i);
			//If the folder has a value in the register it adds it to the table
			//Or if the folder is invloved in the sequencial register id
			if(!rq_reg.getValue().equals("") || 
					(bClaveSecuencial && (szNombreClave.equalsIgnoreCase(rq_reg.getColumn()) && "".equals(rq_reg.getValue())))){
				if(rq_reg.getTipoDato().trim().equals("STR") ||
						rq_reg.getTipoDato().trim().equals("ENU") ||
						rq_reg.getTipoDato().trim().equals("")){
					//It takes fromt the register the information that is going to be added to the table
					Class setParamList[] = {Class.forName("java.lang.String")};
					Object setArgList[] = {rq_reg.getValue()};
					String name_method = "set"+ConvertTableName.make(rq_reg.getColumn());
					java.lang.reflect.Method setMethod = clase.getDeclaredMethod(name_method,setParamList);
					setMethod.invoke(class_persistence,setArgList);
				}
				if(rq_reg.getTipoDato().trim().equals("NUM") ||
						rq_reg.getTipoDato().trim().equals("BOO")){
					//if it is the sequential id key
					if(bClaveSecuencial && (szNombreClave.equalsIgnoreCase(rq_reg.getColumn()) && "".equals(rq_reg.getValue()))){
						//And adds it to a new table folder
						Class newIdParamList[] = {Class.forName("java.sql.Connection")};
						Object newIdArgList[] = {connModulo};
						java.lang.reflect.Method newIdMethod = clase.getDeclaredMethod("newId",newIdParamList);
						newIdMethod.invoke(class_persistence,newIdArgList);
					}else {
						//If it is not the sequencial id
						//we have all the info from the register
						Class setParamListLong[] = {long.class};
						Class setParamListBool[] = {boolean.class};
						Object setArgListLong[] = {new Long(rq_reg.getValue())};
						Object setArgListBool[] = {new Boolean(!"0".equals(rq_reg.getValue()))};
						String name_method = "set"+ConvertTableName.make(rq_reg.getColumn());
						//Try to add it as a Long and a if it does not work add it as a Boolean
						try{
							java.lang.reflect.Method setMethod = clase.getDeclaredMethod(name_method,setParamListLong);
							setMethod.invoke(class_persistence,setArgListLong);
						}catch(Exception e){
							java.lang.reflect.Method setMethod = clase.getDeclaredMethod(name_method,setParamListBool);
							setMethod.invoke(class_persistence,setArgListBool);
						}
					}						
				}
				if (rq_reg.getTipoDato().trim().equals("NUD")){
					Class setParamList[] = {double.class};
					Object setArgList[] = {new Double(rq_reg.getValue())};
					String name_method = "set"+ConvertTableName.make(rq_reg.getColumn());
					java.lang.reflect.Method setMethod = clase.getDeclaredMethod(name_method,setParamList);
					setMethod.invoke(class_persistence,setArgList);
				}
				//It checks if there is a data vakue that used for the registers date and adds it in the register the data from the requesr value
				if(rq_reg.getTipoDato().trim().equals("DAT")){					
					boolean bTs = false;
					Class setParamList[] = {Class.forName("java.sql.Date")};
					//The date can be a Date or a TimeStamp so it is necesary to try bouth of them and create the table file if it is changed
					Class setParamListTs[] = {Class.forName("java.sql.Timestamp")};
					//A temporal date used for the diferent data types
					java.util.Date fecha = null;
					try {
						fecha = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(rq_reg.getValue());
					} catch (ParseException e) {
						fecha = new java.text.SimpleDateFormat("dd/MM/yyyy").parse(rq_reg.getValue());
					}
					String name_method_extended = "set"+ConvertTableName.make(rq_reg.getColumn()+"Extended");
					String name_method = "set"+ConvertTableName.make(rq_reg.getColumn());
					java.lang.reflect.Method setMethod;
					try{
						setMethod = clase.getDeclaredMethod(name_method_extended,setParamList);
					}catch(Exception e1){
						try{
							setMethod =  clase.getDeclaredMethod(name_method,setParamList);
						}catch(Exception e2){
							try{
								setMethod = clase.getDeclaredMethod(name_method_extended,setParamListTs);
								bTs = true;
							}catch(Exception e3){
								setMethod = clase.getDeclaredMethod(name_method,setParamListTs);
								bTs = true;
							}
						}
					}
					Object setArgList[] = new Object[1];
					if(bTs){					
						setArgList[0] = new java.sql.Timestamp(fecha.getTime());
					} else {
						setArgList[0] = new java.sql.Date(fecha.getTime());
					}
					setMethod.invoke(class_persistence,setArgList);					
				}
			}
		}
		//It uses the SetControl Columns method to set automatic columns from the data base
		setControlColumns(connModulo,user,name_table,module,clase,class_persistence);
		/*It inserts the date for providing a formal new an object Class with parameters
		 * and to avoid casues the methods from the insert object with the parameter for the object instance */
		Class insertParamList[] = {Class.forName("java.sql.Connection")};
		Object insertArgList[] = {connModulo};
		/**It stores the information that is going to store in the var insertMethod*/
		java.lang.reflect.Method insertMethod = clase.getDeclaredMethod("insert",insertParamList);
		/**It stores the data information in the table*/
		insertMethod.invoke(class_persistence,insertArgList);
	}

	/**
	 * This method deletes a register of the table CENBDT_TABLA.
	 * 
	 * @param header object header
	 * @param regList  request with the register list to be deleted
	 * @param tableDes table description object
	 * @param idtab table id code
	 * @param bundle error resource bundle
	 * @exception BusinessRuleException
	 * @exception CenBusinessRuleException
	 * @exception NumberFormatException
	 * @exception InvalidRequest
	 * @exception SQLException
	 * @exception MissingResourceException
	 * @return NONE
	 */
	private void deleteCenbdtTabla(CenRqHeaderData header, IMaintenanceRequest.RegList regList,CenbdtTablaDescriptor tableDes,String idtab,ResourceBundle bundle)
	throws InvalidRequest, NumberFormatException, SQLException, MissingResourceException, BusinessRuleException, GcgcCorruptedRegisterException{
		String id_tabla = "";
		String code = "";
		IMaintenanceRequest.RegList.Register rq_reg = null;
		CenbdtTabla table = null;
		boolean del = true;
		//It saves info of nuber of columns and registers
		int NUM_REG = regList.getRegisterCount();
		//It serches the register in the whole table file
		for (int i = 0; i < NUM_REG; i++){
			rq_reg = regList.getRegister(i);
			//It searches for the register id
			if(rq_reg.getColumn().equals("ID_TABLA")){
				id_tabla = rq_reg.getValue();
			}
			if(rq_reg.getColumn().equals("COD")){
				code = rq_reg.getValue();
			}
		}
		table = CenbdtTabla.read(header.getConn(),Long.parseLong(id_tabla));
		if(table == null){
			/*It is created a reference array of objects that replaces the parameter
			 * in the message of the resource bundle and helps to localize
			 * an error*/
			Object[] registerNotFound_arg = {"ID_TABLA: "+id_tabla+""};
			throw new CenBusinessRuleException(100, CEN_ERR_REG_EXI,((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI, registerNotFound_arg));
		}
		if(!this.checkDelete(header, bundle, tableDes, code)){
			throw new CenBusinessRuleException(-100, CEN_ERR_DEP_OTH,((CenBdiResourceBundle)bundle).getString(CEN_ERR_DEP_OTH));
		}
		if(tableDes.getGestion()==2){
			if(this.checkDependences(header.getConn(), bundle, regList, idtab, "D", "COD", code,"STR")){
				del = true;
			}else{
				del = false;
			}
		}
		if(del){
			table.delete(header.getConn());
		} else {
			throw new CenBusinessRuleException(-100, CEN_ERR_DEP_OTH,((CenBdiResourceBundle)bundle).getString(CEN_ERR_DEP_OTH));
		}	
	}

	/**
	 * deletes a register in teh TABLA database table.
	 * @param header object that keeps the connection
	 * @param connModulo Data base connection
	 * @param regList Object with the register list request
	 * @param tableDes Object with the table description
	 * @param name_table name of the table to delet
	 * @param module name where the tabel is to delete
	 * @param idtab id of the table
	 * @param bundle error bundle
	 * @exception InvalidRequest
	 * @exception SQLException
	 * @exception NumberFormatException
	 * @exception BusinessRuleException
	 * @exception ClassNotFoundException
	 * @exception IllegalAccessException
	 * @exception InvocationTargetException
	 * @exception NoSuchMethodException
	 * @return NONE
	 */
	private void deleteTabla(CenRqHeaderData header,Connection connModulo,IMaintenanceRequest.RegList regList,CenbdtTablaDescriptor tableDes,String name_table,String module,String idtab,ResourceBundle bundle)
	throws InvalidRequest, NumberFormatException, SQLException, MissingResourceException, BusinessRuleException, GcgcCorruptedRegisterException, ClassNotFoundException, NoSuchMethodException,
	InvocationTargetException, IllegalAccessException{
		//Vars and ostructures to store diferent data
		RegOutBD reg = null;
		//SQL dynamic query
		String query = " SELECT DISTINCT * FROM( SELECT A.COLUMN_NAME FROM " +
		" ALL_CONS_COLUMNS A, ALL_CONSTRAINTS B" +
		" WHERE B.TABLE_NAME = '"+name_table+"'" +
		" AND B.CONSTRAINT_TYPE = 'P'" +
		" AND A.CONSTRAINT_NAME = B.CONSTRAINT_NAME" +
		" ORDER BY POSITION)";
		ArrayList claves = new ArrayList();
		ArrayList claves_register = new ArrayList();
		ArrayList columnas = new ArrayList();
		ArrayList types_data = new ArrayList();
		ArrayList types_data_register = new ArrayList();
		ArrayList values = new ArrayList();
		ArrayList values_register = new ArrayList();
		IMaintenanceRequest.RegList.Register rq_reg = null;
		boolean del = true;
		//New Class Object
		Class clase = null;
		try {
			/* It creates an  dynamic query */
			ArrayList lstViewEltos = DynamicQueryObject.executeTempSentence(connModulo,query);
			/**It reads de keys from the data base*/
			for(int r=0;r<lstViewEltos.size();r++){
				reg = (RegOutBD)(RegOutBD)lstViewEltos.get(r);
				claves.add(reg.getString());
			}
			int N_REG = regList.getRegisterCount();
			for(int i = 0; i < N_REG; i++){
				rq_reg = regList.getRegister(i);
				if(!rq_reg.getValue().equals("")){
					columnas.add(rq_reg.getColumn());
					types_data_register.add(rq_reg.getTipoDato());
					values_register.add(rq_reg.getValue());
				}
			}

			/* Compare the keys to get data values for each one of them*/
			claves_register = (ArrayList)claves.clone();
			if(columnas.isEmpty() && !claves_register.isEmpty()){
				throw new CenBusinessRuleException(-100,
						"AdmTablasPKNotFound",bundle.getString("AdmTablasPKNotFound"));
			}
			while(!claves_register.isEmpty()){
				boolean bFound = false;
				for(int l = 0; l<columnas.size() && !bFound; l++){
					if(((String)claves_register.get(0)).equals((String)columnas.get(l))){
						types_data.add((String)types_data_register.get(l));
						values.add((String)values_register.get(l));
						claves_register.remove(0);
						bFound = true;
					}
					if(l == (columnas.size() - 1) && !bFound) {
						throw new CenBusinessRuleException(-100,
								"AdmTablasPKNotFound",bundle.getString("AdmTablasPKNotFound"));
					}
				}
			}
			for(int i = 0; i < values.size(); i++){
				if(!this.checkDelete(header, bundle, tableDes, (String)values.get(i))){
					throw new CenBusinessRuleException(-100, CEN_ERR_DEP_OTH,
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_DEP_OTH));
				}
			}
			if(tableDes.getGestion()==2){
				for(int i =0;i<claves.size();i++){
					if(this.checkDependences(connModulo, bundle, regList, idtab, "D", (String)claves.get(i), (String)values.get(i),(String)types_data.get(i))){
						del = true;
					} else {
						del = false;
						break;
					}							
				}
			}
			if(!del){
				throw new CenBusinessRuleException(-100, CEN_ERR_DEP_OTH,
						((CenBdiResourceBundle)bundle).getString(CEN_ERR_DEP_OTH));
			}			

			/** It Converts the table folder names in the composite name of the java class with persistencia*/
			String nameClass = ConvertTableName.make(name_table);
			clase = getPersistenceClassByModule(module, nameClass);
			/*Try the parameter class and the parameter for object instance
			 * in order to load  the readMetod method*/
			Class readParamList[] = new Class[types_data.size()+1];
			readParamList[0] = Class.forName("java.sql.Connection");
			for(int j = 0;j<types_data.size();j++){
				if(((String)types_data.get(j)).equals("NUM")){
					readParamList[j+1] = long.class;
				}else if (((String)types_data.get(j)).equals("STR")){
					readParamList[j+1] = Class.forName("java.lang.String");
				}else if (((String)types_data.get(j)).equals("DAT")){
					readParamList[j+1] = Class.forName("java.sql.Date");
				}
			}
			Object readArgList[] = new Object[values.size()+1];
			readArgList[0] = connModulo;
			for(int j = 0; j< values.size(); j++){
				if(((String)types_data.get(j)).equals("NUM")){
					readArgList[j+1] = new Long((String)values.get(j));
				}else if (((String)types_data.get(j)).equals("STR")){
					readArgList[j+1] = (String)values.get(j);
				}else if (((String)types_data.get(j)).equals("DAT")){
					java.sql.Date fecha = null;
					try {
						fecha = new java.sql.Date(new java.text.SimpleDateFormat("dd/MM/yyyy").parse((String)values.get(j)).getTime());
					} catch (Exception e) {
						fecha = new java.sql.Date(new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse((String)values.get(j)).getTime());
					}
					readArgList[j+1] = fecha;
				}
			}
			java.lang.reflect.Method readMethod = clase.getDeclaredMethod("read", readParamList);
			/** It creates a table folder with the whole table column list*/
			Object class_persistence = readMethod.invoke(null,readArgList);
			/*It checks if exists the register in the table*/
			if(class_persistence!= null){
				/**New a method with the related class parameter and a default object for the persistance class*/
				Class deleteParamList[] = {Class.forName("java.sql.Connection")};
				Object deleteArgList[] = {connModulo};
				java.lang.reflect.Method deleteMethod = clase.getDeclaredMethod("delete",deleteParamList);
				//It deletes the register
				deleteMethod.invoke(class_persistence,deleteArgList);
			}
		}catch(ParseException pex){
			throw Exception_helper.convertToCenBusinessRuleException(
							pex, -100, CEN_ERR_DATE_FORMAT, 
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATE_FORMAT));
		} 

	}

	/**
	 * This method updates the info tabla CENBDT_TABLA.
	 * 
	 * @param  con Data Base Connection
	 * @param  regList table register list to update
	 * @param  tableDes table description
	 * @param  idtab table identifyer
	 * @param  user user session object
	 * @param  bundle error resource bundle
	 * @exception BusinessRuleException
	 * @exception CenBusinessRuleException
	 * @exception InvalidRequest
	 * @exception GcgcCorruptedRegisterException
	 * @exception SQLException
	 * @exception NumberFormatException
	 * @return none
	 */
	private void updateCenbdtTabla(Connection con,IMaintenanceRequest.RegList regList,CenbdtTablaDescriptor tableDes,String idtab, User user,ResourceBundle bundle)
	throws InvalidRequest, NumberFormatException, SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
		String code = "";
		String des = "";
		String des_larga = "";
		String orden = "";
		String nodo = null;
		String cod_alter = "";
		String id_tabla = null;
		String language = null;
		boolean modify = true;
		IMaintenanceRequest.RegList.Register rq_reg = null;
		CenbdtTabla table = null;
		Date date = new Date(new java.util.Date().getTime());
		//It reads the number of registers and columns from the request
		int NUM_REG = regList.getRegisterCount();
		for (int i = 0; i < NUM_REG; i++){
			rq_reg = regList.getRegister(i);
			//It reads the columns from the request
			if(rq_reg.getColumn().equals("COD")){
				code = rq_reg.getValue();
			}
			if(rq_reg.getColumn().equals("DES")){
				des = rq_reg.getValue();
			}
			if(rq_reg.getColumn().equals("DES_LARGA")){
				des_larga = rq_reg.getValue();
			}
			if(rq_reg.getColumn().equals("ORDEN")){
				orden = rq_reg.getValue();
			}
			if(rq_reg.getColumn().equals("ID_TABLA")){
				id_tabla = rq_reg.getValue();
			}
			if(rq_reg.getColumn().equals("COD_IDIOMA")){
				language = rq_reg.getValue();
			}
			if(rq_reg.getColumn().equals("NODO")){
				nodo = rq_reg.getValue();
			}
			if(rq_reg.getColumn().equals("COD_ALTER")){
				cod_alter = rq_reg.getValue();
			}
		}
		//It reads the register that is going to be updated
		table = CenbdtTabla.read(con,Long.parseLong(id_tabla));
		if(table == null){
			/*It is created a reference array of objects that replaces the parameter
			 * in the message of the resource bundle and helps to localize
			 * an error*/
			Object[] registerNotFound_arg = {"ID_TABLA: "+id_tabla+""};
			throw new CenBusinessRuleException(100,CEN_ERR_REG_EXI,
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI, registerNotFound_arg));
		}
		if(nodo != null){
			StringBuffer strquery = new StringBuffer();
			strquery.append("IDTAB = ");
			strquery.append("'");
			strquery.append(escapeQuotes(idtab));
			strquery.append("'");
			strquery.append(" AND COD=");
			strquery.append("'");
			strquery.append(escapeQuotes(code));
			strquery.append("'");
			if(language != null){
				strquery.append(" AND COD_IDIOMA=");
				strquery.append("'");
				strquery.append(escapeQuotes(language));
				strquery.append("'");
			}
			if(!nodo.equals("")){			
				strquery.append(" AND NODO=");
				strquery.append("'");
				strquery.append(escapeQuotes(nodo));
				strquery.append("'");
			}else{
				strquery.append(" AND NODO IS NULL");				
			}
			strquery.append(" AND ID_TABLA<>'");
			strquery.append(escapeQuotes(id_tabla));
			strquery.append("'");
			List list = CenbdtTabla.search(con, strquery.toString(), null);						
			if(list.size() > 0){
				throw new CenBusinessRuleException(100, CEN_ERR_REG_CRE, ((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_CRE));
			}		
		}
		if(tableDes.getGestion()==2){
			if(this.checkDependences(con, bundle, regList, idtab, "D", "COD", code,"STR")){
				modify = true;
			}else{
				modify = false;
			}
		}
		if(modify){
			/**It sets each column of the table with the info to update*/
			table.setDes(des);
			table.setDesLarga(des_larga);
			if(!orden.equals("")){
				table.setOrden(Long.valueOf(orden));
			} else {
				table.setNullOrden();
			}
			table.setCodIdioma(language);
			if (nodo != null && !nodo.equals("")){
				table.setNodo(Long.valueOf(nodo));			
			}else{
				table.setNullNodo();
			}
			table.setCodAlter(cod_alter);
			table.setFecHorActExtended(date);
			table.setCodUsuarioAct(new Long(user.getId()).toString());
			/**Updates each register folder*/
			table.update(con);
		} else {
			throw new CenBusinessRuleException(-100, CEN_ERR_DEP_OTH,
					((CenBdiResourceBundle)bundle).getString(CEN_ERR_DEP_OTH));
		}
	}

	/**
	 * This method updates the TABLA database table
	 * @param  connModulo Data base connection
	 * @param  regList Object with the request's register list
	 * @param  tableDes Objecte with the info about the table
	 * @param  name_table Name of the table
	 * @param  module name of the table's module
	 * @param  idtab identifyer of the table
	 * @param  user user session object
	 * @param bundle error language bundle
	 * @exception  CenDynamicQueryNoDataFoundException
	 * @exception  CenDynamicQueryTimeOutException
	 * @exception  CenDynamicQueryTooManyRowsException
	 * @exception  SQLException
	 * @exception  InvalidRequest
	 * @exception BusinessRuleException
	 * @exception ClassNotFoundException
	 * @exception InvocationTargetException
	 * @exception NoSuchMethodException
	 * @exception IllegalAccessException
	 * @return  none
	 */
	private void updateTabla(Connection connModulo,IMaintenanceRequest.RegList regList,CenbdtTablaDescriptor tableDes,String name_table,String module,String idtab, User user, ResourceBundle bundle)
	throws CenDynamicQueryNoDataFoundException, CenDynamicQueryTimeOutException, CenDynamicQueryTooManyRowsException, SQLException, InvalidRequest, InvalidRequest, BusinessRuleException,
	ClassNotFoundException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		//SQL dinamic query
		String szQuery = null;
		ArrayList claves = new ArrayList();
		ArrayList claves_register = new ArrayList();
		ArrayList columnas = new ArrayList();
		ArrayList types_data = new ArrayList();
		ArrayList types_data_register = new ArrayList();
		ArrayList values = new ArrayList();
		ArrayList values_register = new ArrayList();
		IMaintenanceRequest.RegList.Register rq_reg = null;
		boolean modify = true;
		//New Class Object
		Class clase = null;
		//Data Object
		RegOutBD reg = null;
		//lista de las columnas de control
		ArrayList lstControlColumns = null;
		try {
			/*It search the metadata Key table columns*/
			szQuery = "SELECT DISTINCT * FROM( SELECT A.COLUMN_NAME FROM " +
			" ALL_CONS_COLUMNS A, ALL_CONSTRAINTS B" +
			" WHERE B.TABLE_NAME = '"+name_table+"'" +
			" AND B.CONSTRAINT_TYPE = 'P'" +
			" AND A.CONSTRAINT_NAME = B.CONSTRAINT_NAME" +
			" ORDER BY POSITION)";
			/* It creates the dynamic query*/
			ArrayList lstViewEltos = DynamicQueryObject.executeTempSentence(connModulo,szQuery);		
			/* It reds teh keys in the database */
			for(int r=0;r<lstViewEltos.size();r++){
				reg = (RegOutBD)(RegOutBD)lstViewEltos.get(r);
				claves.add(reg.getString());
			}						
			int NUM_REG = regList.getRegisterCount();
			for(int i = 0; i < NUM_REG; i++){
				rq_reg = regList.getRegister(i);
				columnas.add(rq_reg.getColumn());
				types_data_register.add(rq_reg.getTipoDato());
				values_register.add(rq_reg.getValue());
			}
			/*It compares the keys to get the data value for each one*/
			claves_register = (ArrayList)claves.clone();
			while(!claves_register.isEmpty()){
				boolean bFound = false;
				for(int l = 0; l<columnas.size() && !bFound; l++){
					if(((String)claves_register.get(0)).equals((String)columnas.get(l))){
						types_data.add((String)types_data_register.get(l));
						values.add((String)values_register.get(l));
						claves_register.remove(0);
						bFound = true;
					}
					if(l == (columnas.size() - 1) && !bFound) {
						throw new CenBusinessRuleException(-100,
								"AdmTablasPKNotFound",bundle.getString("AdmTablasPKNotFound"));
					}
				}
			}
			if(tableDes.getGestion()==2){
				for(int i =0;i<claves.size();i++){
					if(this.checkDependences(connModulo, bundle, regList, idtab, "M", (String)claves.get(i), values.get(i), (String)types_data.get(i))){
						modify = true;
						break;	
					} else {
						modify = false;
					}							
				}
			}
			if(!modify){
				throw new CenBusinessRuleException(-100,CEN_ERR_DEP_OTH,
								((CenBdiResourceBundle)bundle).getString(CEN_ERR_DEP_OTH));
			}	
			/*It converts the table folder names into the persistence java class composite name*/
			String nameClass = ConvertTableName.make(name_table);
			clase = getPersistenceClassByModule(module, nameClass);
			/* It tries prameter class and parameter for object instance instance to load the 
			 * readMetod method*/
			Class readParamList[] = new Class[types_data.size()+1];
			readParamList[0] = Class.forName("java.sql.Connection");
			for(int j = 0;j<types_data.size();j++){
				if(((String)types_data.get(j)).equals("NUM")){
					readParamList[j+1] = long.class;
				}else if (((String)types_data.get(j)).equals("STR")){
					readParamList[j+1] = Class.forName("java.lang.String");
				}else if (((String)types_data.get(j)).equals("DAT")){
					readParamList[j+1] = Class.forName("java.sql.Date");
				}
			}
			Object readArgList[] = new Object[values.size()+1];
			readArgList[0] = connModulo;
			for(int j = 0; j< values.size(); j++){
				if(((String)types_data.get(j)).equals("NUM")){
					readArgList[j+1] = new Long((String)values.get(j));
				}else if (((String)types_data.get(j)).equals("STR")){
					readArgList[j+1] = (String)values.get(j);
				}else if (((String)types_data.get(j)).equals("DAT")){
					java.sql.Date fecha = null;
					try {
						fecha = new java.sql.Date(new java.text.SimpleDateFormat("dd/MM/yyyy").parse((String)values.get(j)).getTime());
					} catch (Exception e) {
						fecha = new java.sql.Date(new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse((String)values.get(j)).getTime());
					}
					readArgList[j+1] = fecha;
				}
			}
			java.lang.reflect.Method readMethod = clase.getDeclaredMethod("read", readParamList);
			/** it creates the table var file with the whole register collumn list*/
			Object class_persistence = readMethod.invoke(null,readArgList);
			/**it checks if exists the register to updaete it in the table*/
			if(class_persistence != null){
				/*It test a new set of parameters and add the new class object with the parameters*/
				for(int y =0; y < NUM_REG; y++){
					rq_reg = regList.getRegister(y);				
					/*It sets each column of the table with the info for update,
					 * or sets it to null if the value is empty*/
					if(!rq_reg.getValue().equals("")){
						if(rq_reg.getTipoDato().trim().equals("STR") ||
								rq_reg.getTipoDato().trim().equals("ENU") ||
								rq_reg.getTipoDato().trim().equals("")){
							Class setParamList[] = {Class.forName("java.lang.String")};
							Object setArgList[] = {rq_reg.getValue()};
							String name_method = "set"+ConvertTableName.make(rq_reg.getColumn());
							java.lang.reflect.Method setMethod = clase.getDeclaredMethod(name_method,setParamList);
							setMethod.invoke(class_persistence,setArgList);
						}
						if(rq_reg.getTipoDato().trim().equals("NUM") ||
								rq_reg.getTipoDato().trim().equals("BOO")){
							Class setParamListLong[] = {long.class};
							Class setParamListBool[] = {boolean.class};
							Object setArgListLong[] = {new Long(rq_reg.getValue())};
							Object setArgListBool[] = {new Boolean(!"0".equals(rq_reg.getValue()))};
							String name_method = "set"+ConvertTableName.make(rq_reg.getColumn());
							try{
								java.lang.reflect.Method setMethod = clase.getDeclaredMethod(name_method,setParamListLong);
								setMethod.invoke(class_persistence,setArgListLong);
							}catch(Exception e){
								java.lang.reflect.Method setMethod = clase.getDeclaredMethod(name_method,setParamListBool);
								setMethod.invoke(class_persistence,setArgListBool);
							}						
						}
						if (rq_reg.getTipoDato().trim().equals("NUD")){
							Class setParamList[] = {double.class};
							Object setArgList[] = {new Double(rq_reg.getValue())};
							String name_method = "set"+ConvertTableName.make(rq_reg.getColumn());
							java.lang.reflect.Method setMethod = clase.getDeclaredMethod(name_method,setParamList);
							setMethod.invoke(class_persistence,setArgList);
						}
						if(rq_reg.getTipoDato().trim().equals("DAT")){					
							boolean bTs = false;
							Class setParamList[] = {Class.forName("java.sql.Date")};
							Class setParamListTs[] = {Class.forName("java.sql.Timestamp")};
							java.util.Date fecha = null;
							try {
								fecha = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(rq_reg.getValue());
							} catch (ParseException e) {
								fecha = new java.text.SimpleDateFormat("dd/MM/yyyy").parse(rq_reg.getValue());
							}
							String name_method_extended = "set"+ConvertTableName.make(rq_reg.getColumn()+"Extended");
							String name_method = "set"+ConvertTableName.make(rq_reg.getColumn());
							java.lang.reflect.Method setMethod;
							try{
								setMethod = clase.getDeclaredMethod(name_method_extended,setParamList);
							}catch(Exception e1){
								try{
									setMethod =  clase.getDeclaredMethod(name_method,setParamList);
								}catch(Exception e2){
									try{
										setMethod = clase.getDeclaredMethod(name_method_extended,setParamListTs);
										bTs = true;
									}catch(Exception e3){
										setMethod = clase.getDeclaredMethod(name_method,setParamListTs);
										bTs = true;
									}
								}
							}
							Object setArgList[] = new Object[1];
							if(bTs){					
								setArgList[0] = new java.sql.Timestamp(fecha.getTime());
							} else {
								setArgList[0] = new java.sql.Date(fecha.getTime());
							}
							setMethod.invoke(class_persistence,setArgList);
						}
					}else {
						Class setParamList[] = {};
						Object setArgList[] = {};
						String name_method = "setNull"+ConvertTableName.make(rq_reg.getColumn());
						java.lang.reflect.Method setMethod = clase.getDeclaredMethod(name_method,setParamList);
						setMethod.invoke(class_persistence,setArgList);
					}
				}
				setControlColumns(connModulo,user,name_table,module,clase,class_persistence);
				/*New parameter class to update  the table with the current parameter for
				 * the object instance avoiding cuases in the methos*/
				Class updateParamList[] = {Class.forName("java.sql.Connection")};
				Object updateArgList[] = {connModulo};
				/*it calls the method in order to update the data table*/
				java.lang.reflect.Method updateMethod = clase.getDeclaredMethod("update",updateParamList);
				/**it updates the data in the table*/
				updateMethod.invoke(class_persistence,updateArgList);
			} 
		}catch(ParseException pex){
			throw Exception_helper.convertToCenBusinessRuleException(
							pex, -100, CEN_ERR_DATE_FORMAT, 
							((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATE_FORMAT));
		}
	}

	/**
	 * This method is used to set the control columns for module table
	 *  
	 * @param connModulo Data base connection
	 * @param user user session object
	 * @param name_table name of the table 
	 * @param module name of the module
	 * @param clase persistence class for the modul table
	 * @param class_persistence persistence module table object
	 * @return none
	 * @exception SQLException
	 * @exception CenDynamicQueryTooManyRowsException
	 * @exception CenDynamicQueryTimeOutException
	 * @exception CenDynamicQueryNoDataFoundException
	 * @exception ClassNotFoundException
	 * @exception BusinessRuleException
	 * @exception IllegalAccessException
	 * @exception InvocationTargetException
	 */
	private void setControlColumns( Connection connModulo, User user, String name_table,
			String module, Class clase, Object class_persistence)
	throws SQLException, CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, 
	CenDynamicQueryNoDataFoundException, ClassNotFoundException, BusinessRuleException,
	IllegalAccessException, InvocationTargetException {
		String szQuery = null;
		RegOutBD reg = null;
		ArrayList lstControlColumns = null;
		String key_columna = null;
		String nombre_columna = null;
		String tipo_columna = null;
		String valor_defecto = null;
		String persistence_method = null;
		java.lang.reflect.Method setMethod = null;
		/*It checks if there is a control column */
		szQuery = new StringBuilder().append("SELECT COLUMNA_CONTROL, NOMBRE_COLUMNA, TIPO_COLUMNA, ")
							.append("VALOR_DEFECTO FROM CENBDT_TABLA_COLUMNAS_CONTROL WHERE ")
							.append("MODULO = '").append(module).append("'").append(" AND NOMBRE_COLUMNA IN ")
							.append("( SELECT COLUMN_NAME FROM ALL_TAB_COLUMNS").append(" WHERE TABLE_NAME = '")
							.append(name_table).append("')").toString();
		lstControlColumns = DynamicQueryObject.executeTempSentence(connModulo,szQuery);
		for(int i = 0; i < lstControlColumns.size(); i++){
			reg = (RegOutBD)(RegOutBD) lstControlColumns.get(i);
			key_columna = reg.getString();
			nombre_columna = reg.getString();
			tipo_columna = reg.getString();
			valor_defecto = reg.getString();
			persistence_method = "set" + ConvertTableName.make(nombre_columna);
			Class  controlColumnParamList[] = {Class.forName("java.sql.Date Extended".equals(tipo_columna) ? "java.sql.Date" : tipo_columna)};
			Object controlColumnArgList[] = new Object[1];
			if (  "java.lang.Long".equals(tipo_columna)	) {
				controlColumnArgList[0]	= new Long(valor_defecto);
			} else if( "java.lang.String".equals(tipo_columna )	) {
				controlColumnArgList[0] = valor_defecto;
			} else if(	"java.sql.Date".equals(tipo_columna	) ){
				controlColumnArgList[0] = new java.sql.Date( System.currentTimeMillis() );
			} else if(	"java.sql.Date Extended".equals(tipo_columna	) ){
				controlColumnArgList[0] = new java.sql.Date( System.currentTimeMillis() );
				persistence_method = persistence_method + "Extended";
			} else if(	"java.sql.Timestamp".equals(tipo_columna	) ){
				controlColumnArgList[0] = new java.sql.Timestamp( System.currentTimeMillis() );
			}
			if("UPDATE_USER".equals(key_columna))
			{
				if (  "java.lang.Long".equals(tipo_columna)	)
				{
					controlColumnArgList[0]	= new Long( user.getId() );
				}
				else if( "java.lang.String".equals(tipo_columna )	)
				{
					controlColumnArgList[0] = String.valueOf( user.getId() );
				}
			}
			try{
				setMethod = clase.getDeclaredMethod(persistence_method, controlColumnParamList );
				setMethod.invoke(class_persistence,controlColumnArgList);
			}catch (NoSuchMethodException e){
				//The method is not found when the column is not in the persistence class
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			}
		}
	}

	/**
	 * This method checks the dependences.
	 *  
	 * @param conn Data Base Conection
	 * @param errorBundle error resource bundle
	 * @param regList register list request
	 * @param idtab table identifyer
	 * @param action delete or modify
	 * @param field_key field of the table
	 * @param value value to chekc in the field
	 * @param type_data data type
	 * @return validate [true] or [false]
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 */
	private boolean checkDependences(Connection conn, ResourceBundle errorBundle,
			IMaintenanceRequest.RegList regList,String idtab, String action, 
			String field_key, Object value, String type_data)
	throws BusinessRuleException, InvalidRequest {
		boolean validate = true;
		Vector listDependences = new Vector();
		IMaintenanceRequest.RegList.Register rq_reg = null;
		Log logInstance = null;
		try{
			logInstance = Log.getInstance();
			int NUM_REG = regList.getRegisterCount();
			String listFields = "";
			for (int i = 0; i < NUM_REG; i++){
				rq_reg = regList.getRegister(i);
				if (i == 0){
					listFields = "'"+escapeQuotes(rq_reg.getColumn())+"'";
				}else{
					listFields += ",'"+escapeQuotes(rq_reg.getColumn())+"'";
				}
			}
			String sentenciaSQL = "IDTAB='"+escapeQuotes(idtab)+"' AND CAMPO IN ("+listFields+") AND ACCION = '"+action+"'";
			logInstance.info("Primera select de dependencia : "+sentenciaSQL);
			listDependences = CenbdtTablaDependencias.search(conn,sentenciaSQL,null);
			if (!listDependences.isEmpty()){
				for (int i = 0; i < listDependences.size();i++){
					validate = true;
					if (validate == false){
						return validate;
					}else{
						CenbdtTablaDependencias dependenceTable = (CenbdtTablaDependencias)listDependences.elementAt(i);
						String sentenciaSQL2 = "";
						if(type_data.equals("NUM")){
							sentenciaSQL2 = "SELECT * FROM "+dependenceTable.getTablaDep()+" WHERE "+dependenceTable.getCampoDep()+" IN (Select "+dependenceTable.getCampo()+" from "+dependenceTable.getTabla()+" where "+field_key+" = "+Long.parseLong(String.valueOf(value))+"";
						}else if (type_data.equals("DAT")){
							sentenciaSQL2 = "SELECT * FROM "+dependenceTable.getTablaDep()+" WHERE "+dependenceTable.getCampoDep()+" IN (Select "+dependenceTable.getCampo()+" from "+dependenceTable.getTabla()+" where "+field_key+" = TO_DATE('"+new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(toDate(value))+"','YYYY-MM-DD hh24:mi:ss') ";
						}else {
							sentenciaSQL2 = "SELECT * FROM "+dependenceTable.getTablaDep()+" WHERE "+dependenceTable.getCampoDep()+" IN (Select "+dependenceTable.getCampo()+" from "+dependenceTable.getTabla()+" where "+field_key+" = '"+escapeQuotes(String.valueOf(value))+"'";
						}
						if (dependenceTable.getTabla().equals("CENBDT_TABLA")){
							sentenciaSQL2 += " AND IDTAB = '"+escapeQuotes(idtab)+"')";
						}else{
							sentenciaSQL2 += ")";
						}
						if (dependenceTable.getTablaDep().equals("CENBDT_TABLA")){
							sentenciaSQL2 += " AND IDTAB = '"+dependenceTable.getIdtabDep()+"'";
						}
						logInstance.info("segunda select de dependencia : "+sentenciaSQL2);
						ArrayList lstViewEltos = DynamicQueryObject.executeTempSentence(conn,sentenciaSQL2,false);
						if(!lstViewEltos.isEmpty()){
							validate = false;
							return validate;
						}
					}
				}
			}else{
				validate = true;
				return validate;
			}
		}catch(SQLException e){
			Object[] errores = { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(
							e, -100, CEN_ERR_DATABASE, 
							((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores));
		}catch(ParseException pex){
			throw Exception_helper.convertToCenBusinessRuleException(
							pex, -100, CEN_ERR_DATE_FORMAT, 
							((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATE_FORMAT));
		}		
		return validate;
	}

	/**
	 * It calls the method checkDetele that verifies if there are Actions defined to delete the parameter code table.
	 * If it exists, then it runs the action.
	 * 
	 * 
	 * @param header object HEADER 
	 * @param bundle error resource bundle
	 * @param tableDes object tableDes
	 * @param code code table
	 * @return valid [true]
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private boolean checkDelete(CenRqHeaderData header, ResourceBundle bundle, CenbdtTablaDescriptor tableDes, String code) throws BusinessRuleException, SQLException{
		boolean valid = true; 
		long lIdAction = 0;
		String miModulo = "ADM";
		ArrayList vValores = new ArrayList(); 
		ArrayList vNomArgumentos = new ArrayList(); 
		ArrayList resultInterfaz = new ArrayList();
		Vector lstValues = new Vector();
		lstValues.addElement(code);
		String name_object = tableDes.getNombreObjeto();

		vValores.add(header.getConn());
		vValores.add(name_object);
		vValores.add(lstValues);
		vValores.add(bundle);

		vNomArgumentos.add("con");
		vNomArgumentos.add("name_object");
		vNomArgumentos.add("values");
		vNomArgumentos.add("bundle");

		try {

			Vector vAcciones = CenbdtAcciones.search(header.getConn(), "COD_ACCION = 'ACC-02'", null);

			if (vAcciones.size()>=1) {
				lIdAction = ((CenbdtAcciones)vAcciones.get(0)).getIdAccion();
				resultInterfaz = CenBdiActionHelper.executeAction(header, lIdAction, miModulo, vValores, vNomArgumentos);
			}
			else {
				Log.getInstance().warning("La accion 'ACC-02' no esta definida.");
			}
		} catch (CenActionNotImplementedException e) {
			// Writes the exception in the log file
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} catch (CenActionNotDefinedException e) {
			// Writes the exception in the log file
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		Boolean validate = new Boolean(true);
		if(!resultInterfaz.isEmpty()){
			ArrayList lstValid = (ArrayList)resultInterfaz.get(0);
			ArrayList lstValid2 = (ArrayList)lstValid.get(0);			
			validate = (Boolean)lstValid2.get(0);
		}else{
			validate = true;
		}
		if (validate.booleanValue()){
			valid = true;
		}else{
			valid = false;
		}
		return valid;			
	}

	/** Read the persistence modules properties from the configuration files, initializes the class and gets the persistence module object */
	private Class getPersistenceClassByModule(String module, String szClassName) 
	throws ClassNotFoundException {
		String szPersistencePackage = null;
		Properties properties = null;
		Class clase = null;
		properties = PropertiesLoader.getInstance().getProperties(szFileProperties + "." + module + ".properties");
		for(int i=0; i<properties.size() && clase == null; i++){
			try{
				szPersistencePackage = properties.getProperty("persistence"+i);
				clase = Class.forName(szPersistencePackage + szClassName);
			}catch(ClassNotFoundException e){
				if (i == (properties.size() - 1)){
					throw e;
				}
			}
		}
		return clase;
	}

	/** Doubles the single quotes of a value so it can be placed inside an SQL string literal */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/** Converts a date value, given as a date or as request text, to a date */
	private static java.util.Date toDate(Object value) throws ParseException {
		if (value instanceof java.util.Date) {
			return (java.util.Date) value;
		}
		try {
			return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(String.valueOf(value));
		} catch (ParseException e) {
			return new SimpleDateFormat("dd/MM/yyyy").parse(String.valueOf(value));
		}
	}
	
	/**
	 * It thrwos a CenBusinessRuleException exeption with a customized object
	 *  for matching a diferent dastabase exception
	 * 
	 * @param e cause exception
	 * @param bundle error bundler
	 * @throws CenBusinessRuleException with the customized error info
	 */
	private static void throwsCustomizedError(Exception e, ResourceBundle bundle) throws CenBusinessRuleException {
		String szErrorMessage = null;
		String szDefaultMessage = null;
		if(e.getCause() != null){	
			szDefaultMessage = ((CenBdiResourceBundle)bundle).getString(CEN_ERR_ADM_TABLES) + " Cause: [" + e.getCause().toString() + "]";		
			szErrorMessage = (CenBdiDBErrorMessagesShared.getInstance()).getMessage(e.getCause().toString(), szDefaultMessage, bundle.getLocale().getLanguage());
		}else{
			szDefaultMessage = ((CenBdiResourceBundle)bundle).getString(CEN_ERR_ADM_TABLES) + " Cause: [" + e.getMessage() + "]";		
			szErrorMessage = szDefaultMessage;
		}
		throw Exception_helper.convertToCenBusinessRuleException(
				e, -100, CEN_ERR_ADM_TABLES, 
				szErrorMessage);
	}

}
