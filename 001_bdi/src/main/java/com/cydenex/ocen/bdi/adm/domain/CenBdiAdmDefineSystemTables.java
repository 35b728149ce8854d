/*
 * Handles administrative requests that create, update, delete and describe table definitions. A
 * definition is a CenbdtTablaDescriptor row keyed by IDTAB, plus field rows (CenbdtTablaCampos)
 * and, for each field, maintenance rows (CenbdtTablaMto). execute opens a pooled connection with
 * autocommit off and picks a private handler by method name. It turns failures into
 * CenBusinessRuleException with localized messages, and whenever a connection was obtained it
 * rolls back and returns it in finally. The write handlers commit on their own before returning.
 * The two read handlers open a second connection on the owner module's profile and query the
 * Oracle data dictionary views.
 */
package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.servlets.CenBdiAdmGetDescTablaRequestDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.DefineTableRequestDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.IDefineTableRequest;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtLanguage;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtTablaCampos;
import com.cydenex.ocen.bdi.persistence.CenbdtTablaDescriptor;
import com.cydenex.ocen.bdi.persistence.CenbdtTablaMto;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Mediante esta clase, se dan de alta lo que son sistemas, listas de valores o campos
 * cortos de acuerdo con el parametro "TYPE_OBJECT"
 */
public class CenBdiAdmDefineSystemTables implements Service
{
	/**
	 * Passed to ResourceBundle.getBundle; every error path casts the loaded bundle to
	 * CenBdiResourceBundle to use its argument-taking getString, so the class named here must be
	 * of that type.
	 */
	private static final String bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	/**
	 * Message keys looked up in the bundle. CEN_ERR_EMP_REQ takes the empty field's name,
	 * CEN_ERR_REG_EXI takes "IDTAB: value", and CEN_ERR_DATABASE takes the SQLException text; the
	 * others take no arguments.
	 */
	private static final String  CEN_ERR_REG_CRE = "RegisterWasCreated";
	private static final String  CEN_ERR_REG_EXI = "RegisterNotFound";
	private static final String  CEN_ERR_REG_MOD = "RegisterWasModified";
	private static final String  CEN_ERR_EMP_REQ = "ConceptIsEmptyInRequestXML";
	private static final String  CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private static final String  CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	private static final String  CEN_ERR_DEP_OTH_TAB = "DependencesWithOtherTables";
	private static final String  CEN_ERR_REF_DEL = "CantDeleteRegisterAssociated";
	private static final String  CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String  CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";

	/* Duplica las comillas simples para usar el valor dentro de un literal SQL */
	private static String escapeSql(String value)
	{
		// Doubling each quote keeps a value inside its SQL string literal, e.g. a'b becomes a''b,
		// so the WHERE clause built around it stays a single literal.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Entry point for every request: one shared connection, a dispatch on the method name,
	 * exception translation, then cleanup. The Result carries the request's Method only when no
	 * exception escapes.
	 */
	public Result execute(Request request) throws BusinessRuleException,InvalidResult,InvalidRequest
	{
		// Declared outside the try so the catch blocks and finally can reach them.
		ResourceBundle bundle	 = null;
		Log logInstance    		 = null;
		Result rs 				 = new ResultDOMImpl();
		Method method 			 = null;
		String methodName		 = null;
		String     db 	= null;
		Pool     dbPool = null;
		Connection con  = null;

		try {
			method = request.getMethod();
			methodName = null;
			logInstance    = Log.getInstance();
			// The Locale built from the request's language and country codes selects the localized
			// variant of the message bundle.
			bundle = ResourceBundle.getBundle(
				bundleClassName,
				new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		
			// The pool keys connections by this profile name together with the class name, so the
			// same pair is passed to freeConnection in finally.
			db 	= CenFilePropertiesHelper.getProfileNameBDI(bundle);
			dbPool = Pool.getInstance();
			
			con = dbPool.getConnection(db, this.getClass().getName());
			// With autocommit off, all inserts and deletes of one handler form a single
			// transaction that the handler commits; anything left uncommitted is discarded by the
			// rollback in finally.
			con.setAutoCommit(false);
	
			methodName = method.getMethodName();
			logInstance.info("[" + new Timestamp(System.currentTimeMillis()).toString() +
				"]: Llamada  al  Método:[" + methodName + "] Módulo:[BDI] IP:[" + request.getIPAddress() +
				"] Usuario:[" + request.getUser().getName() + "] ");
				
			// compareTo(...) == 0 is an exact, case-sensitive match. A name that matches none of
			// the five branches leaves rs as the empty ResultDOMImpl created above.
			if (methodName.compareTo("CenBdiAdmAddDefineTables") == 0)
			{
				rs = addDefRecord(con, request, bundle);
			}
			else if (methodName.compareTo("CenBdiAdmDeleteDefineTables") == 0)
			{
				rs = deleteDefRecord(con, request, bundle);
			}
			else if (methodName.compareTo("CenBdiAdmUpdateDefineTables") == 0)
			{
				rs = updateDefRecord(con, request, bundle);
			}
			else if (methodName.compareTo("CenBdiAdmGetDescTabla") == 0)
			{
				// The two read handlers receive con but run their queries on a connection of their
				// own, opened for the requested owner module.
				rs = getDescTabla(con, request, bundle);
			}
			else if (methodName.compareTo("CenBdiAdmGetSeqTabla") == 0) {
                                rs = getSeqTabla(con, request, bundle);
                        }


			logInstance.info("[" + new Timestamp(System.currentTimeMillis()).toString() +
				"]: Saliendo del Método:[" + methodName + "] Módulo:[BDI] IP:[" + request.getIPAddress() +
				"] Usuario:[" + request.getUser().getName() + "] ");
		}
		catch (CenBusinessRuleException e) {
			// Rethrown as is, without logging. Other BusinessRuleException values are logged with
			// their stack trace first.
			throw e;
		}
		catch (BusinessRuleException e) {
			logInstance.error(Exception_helper.getStackTrace(e));
			throw e;
		}
		catch (InvalidRequest e) {
			// Request and result format errors both map to code -100 with the invalid-XML-format
			// key.
			throw Exception_helper.convertToCenBusinessRuleException(
			e,
			-100,
			CEN_ERR_INVALID_REQUEST_XML_FORMAT,
			((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		}
		catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(
			e,
			-100,
			CEN_ERR_INVALID_REQUEST_XML_FORMAT,
			((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		}
		catch (SQLException e) {
			// The driver's message is passed as the argument of the database error text.
			Object[] errArg = {
				e.toString()
			};
			throw Exception_helper.convertToCenBusinessRuleException(
			e,
			-100,
			CEN_ERR_DATABASE,
			((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errArg));
		}
		catch (Exception e) {
			// Catches anything else, including a NumberFormatException from Long.parseLong on
			// request fields or a ClassCastException from a handler's request cast, and reports it
			// as the generic method-execution error.
			throw Exception_helper.convertToCenBusinessRuleException(
			e,
			-100,
			CEN_ERR_EXECUTING_METHOD,
			((CenBdiResourceBundle)bundle).getString(CEN_ERR_EXECUTING_METHOD));			
		}

		finally { 
			// After a handler has committed, the rollback has nothing left to undo. After a
			// failure it discards the partial writes before the connection goes back to the pool.
			if (con != null) {
				try {
					con.rollback();
				} catch (SQLException sex) {
					// A failed rollback is only traced, so freeConnection still runs.
					logInstance.trace("error making rollback");
				}
				dbPool.freeConnection(db, this.getClass().getName(), con);
				con = null;
			}
		}
		// Attaching the called Method lets the response name the operation it answers.
		rs.setMethod(method);
		return rs;
	}

	/**
	 * Inserts a new definition in three levels: the descriptor first, then a field row per request
	 * register, then a maintenance row per mods entry linked to that field's new id. It commits
	 * once at the end. It refuses the call if the IDTAB already exists, or if the maintenance key
	 * repeats.
	 */
	private ResultDOMImpl addDefRecord (Connection con, Request request, ResourceBundle bundle) throws InvalidResult,InvalidRequest,BusinessRuleException 
	{
		// The request must be a DefineTableRequestDOMImpl; any other type fails here and becomes
		// the generic error in execute.
		DefineTableRequestDOMImpl rq = ((DefineTableRequestDOMImpl)request);
		IDefineTableRequest.Code rqCode  = rq.getCode();
                ResultDOMImpl rs = new ResultDOMImpl();
                CenbdtTablaDescriptor tableDes = new CenbdtTablaDescriptor();
                User user = request.getUser();
		// A single timestamp is taken so that every row written by this call carries the same
		// update date.
		Date date = new Date((new java.util.Date()).getTime());

                try {
                	con.setAutoCommit(false);

                        String idtab = rqCode.getIdtab();
                        String des = rqCode.getDescription();
			String typeObject = rqCode.getTypeObjet();
                        String nameObject = rqCode.getNameObjet();
                        String subModul = rqCode.getSubModul();
                        String subId = rqCode.getSubId();
                        String nameTable = rqCode.getNameTable();
			String modulOwner = rqCode.getModuloPropietario();
                        String methodDddw = rqCode.getMethodDddw();
			String checkFlag = rqCode.getCheckFlag();
			// Only an empty string keeps the default "N"; any other value returned by
			// getMultilanguage replaces it.
			String multilanguage = "N";

			if (!"".equals(rqCode.getMultilanguage())){ multilanguage = rqCode.getMultilanguage(); }

                        // IDTAB is the descriptor key, so any existing row with it means the
                        // definition was already created.
                        String where = "IDTAB = '" + escapeSql(idtab) + "'";
                        Vector lstTableDes = CenbdtTablaDescriptor.search(con, where, null);

                        if (!lstTableDes.isEmpty()){
				// Thrown before any insert, with code 100.
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_CRE), 100);
			}

                        tableDes.setIdtab(idtab);
                        tableDes.setDescripcion(des);
			tableDes.setTipoObjeto(typeObject);
                        tableDes.setNombreObjeto(nameObject);
			tableDes.setNombreTabla(nameTable); 
			tableDes.setModuloPropietario(modulOwner);
                        tableDes.setMetodoDesc(methodDddw);
			tableDes.setMultilanguage(multilanguage);

                        // Optional numeric fields: an empty string leaves the setter uncalled, so
                        // the row keeps the descriptor's own default. Text such as "12" becomes
                        // 12L, and non-numeric text ends in NumberFormatException.
                        if (!subModul.equals("")){ 
				tableDes.setSubscripcionModulo(Long.parseLong(subModul)); 
			}

			if (!subId.equals("")){ 
				tableDes.setSubscripcionId(Long.parseLong(subId)); 
			}

			if (!checkFlag.equals("")){
				tableDes.setGestion(Long.parseLong(checkFlag)); 
			}
			
			tableDes.setFecHorActExtended(date);
                        tableDes.setCodUsuarioAct(String.valueOf(user.getId()));

                        // The descriptor is inserted before its children because the field and
                        // maintenance rows refer to it through IDTAB.
                        tableDes.insert(con);

			int numReg = rq.getRegisterCount();
                        int i;

			// Registers are processed in request order, so field ids are generated in that order.
			for(i=0; i<numReg; i++)
			{
				CenbdtTablaCampos tableCamp = new CenbdtTablaCampos();
				IDefineTableRequest.Register rqReg = rq.getRegister(i);

	                        String  nameCamp = rqReg.getNameCamp();
        	                String desCamp = rqReg.getDesCamp();
                	        String lon = rqReg.getLong();
                        	String order = rqReg.getOrder();
	                        String typeData = rqReg.getTypeData();
        	                String numDecimal = rqReg.getNumDecimal();
                	        String query = rqReg.getQuery();
			        String view = rqReg.getVista();

				tableCamp.setNombreCampo(nameCamp);
				tableCamp.setDescripcionCampo(desCamp);

				// Same empty-string rule as the descriptor: length, order and decimals are set
				// only when the request gives a value.
				if (!lon.equals("")){
					tableCamp.setLongitud(Long.parseLong(lon));
				}

				if (!order.equals("")){
					tableCamp.setOrden(Long.parseLong(order));
				}

				if (!numDecimal.equals("")){
					tableCamp.setNumDecimales(Long.parseLong(numDecimal));
                                }
					
                                tableCamp.setTipoDato(typeData); 
				tableCamp.setDecodifica(query); 

				// A non-null, non-empty view is stored and setNullDecodifica is then called. With
				// no view, only the query set just above remains.
				if ((view != null) && (!"".equals(view))){
					tableCamp.setDecodificaVista(view);
					tableCamp.setNullDecodifica();
				}

				tableCamp.setFecHorActExtended(date);
				tableCamp.setCodUsuarioAct(String.valueOf(user.getId()));

				// newId must run before insert and before the mods loop, because getIdTablaCampo
				// supplies the key used both in the duplicate search and in each maintenance row.
				tableCamp.newId(con);
				tableCamp.insert(con);

				int numMod = rqReg.getModsCount();
				int x;

				for(x=0; x<numMod; x++){
					CenbdtTablaMto tableMto = new CenbdtTablaMto();
					IDefineTableRequest.Register.Mods rqMod = rqReg.getMods(x);

					String typeOperation = rqMod.getTypeOperation();
					String moduls = rqMod.getModuls();
					String inform = rqMod.getInforme();

					// The maintenance key is IDTAB, field id, module and operation. The field id
					// was just generated, so a hit comes from an earlier mods entry of this same
					// register already inserted on this connection. For example, two entries with
					// the same module and operation make the second one fail.
					String wherMto = "IDTAB = '" + escapeSql(idtab) + "' AND ID_TABLA_CAMPO = " + tableCamp.getIdTablaCampo() + " AND MODULO = '" + escapeSql(moduls) + "' AND TIPO_OPERACION_MTO = '" + escapeSql(typeOperation) + "'";
					Vector lstTableMto = CenbdtTablaMto.search(con, wherMto, null);

                                        if (!lstTableMto.isEmpty()){
                                                // The throw skips the commit, so the descriptor and
                                                // fields inserted so far are rolled back by
                                                // execute's finally.
                                                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_CRE), 100);
                                        }

					tableMto.setIdtab(idtab);
					tableMto.setModulo(moduls);
					tableMto.setTipoOperacionMto(typeOperation);
					tableMto.setIdTablaCampo(tableCamp.getIdTablaCampo());
					tableMto.setFInforme(inform);
					tableMto.setFecHorActExtended(date);
					tableMto.setCodUsuarioAct(String.valueOf(user.getId()));

					tableMto.insert(con);
				}
			} 
			// The single commit makes the whole definition appear at once; any exception before it
			// leaves nothing committed.
			con.commit();
			return rs;
		} 
		catch(SQLException e){
			// Only SQLException is translated here. Business rule and runtime exceptions go on to
			// execute, which handles them.
			Object[] errores = { e.toString() };

                      	throw Exception_helper.convertToCenBusinessRuleException(
                               	                  e, 
                                       	          -100,
                                               	  CEN_ERR_DATABASE,
                                                  ((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores));
        	
		}   
	}	
	/**
	 * Deletes a definition after four checks: IDTAB is not blank, the descriptor exists, the
	 * optimistic lock matches, and action ACC-02 does not report dependencies. It then removes
	 * maintenance rows, the fields they reference, and finally the descriptor, and commits.
	 */
	private ResultDOMImpl deleteDefRecord (Connection con, Request request, ResourceBundle bundle) throws InvalidResult,InvalidRequest,BusinessRuleException 
	{
		DefineTableRequestDOMImpl rq = ((DefineTableRequestDOMImpl)request);
		IDefineTableRequest.Code rqCode  = rq.getCode();
                ResultDOMImpl rs = new ResultDOMImpl();
                CenbdtTablaDescriptor tableDes = new CenbdtTablaDescriptor();
                CenbdtTablaMto tableMto = new CenbdtTablaMto();
		CenbdtTablaCampos tableCamp = new CenbdtTablaCampos();

                try {
                	con.setAutoCommit(false);

			 String idtab = rqCode.getIdtab();
			 String optimist = rqCode.getOptimistLock();
			 CenRqHeaderData header = null;
		     // The header wraps the request and this connection; its getConn is used to look up
		     // the action and is handed to the action helper.
		     header = new CenRqHeaderData(request, con);
		     long lIdAction     = 0;
		     String miModulo	= "ADM";
		     ArrayList vValores     = new ArrayList();
		     ArrayList vNomArgumentos = new ArrayList();
		     ArrayList resultInterfaz = new ArrayList();
			
			// trim makes a value of only spaces count as missing IDTAB.
			if (idtab.trim().equals(""))
			{
					Object[] concepEmpty =
					{
						
						"IDTAB"
					};

				throw new BusinessRuleException(((CenBdiResourceBundle)bundle)
										 .getString(CEN_ERR_EMP_REQ, concepEmpty), 
										  100);
			}
			

                        // read returns null when no descriptor has this key, which is reported as
                        // RegisterNotFound.
                        tableDes = CenbdtTablaDescriptor.read(con, idtab);

                        if (tableDes == null){
                                Object[] registerNotFoundArg =
                                                {
                                                        "IDTAB" + ": " + idtab
                                                };

                                throw new BusinessRuleException(((CenBdiResourceBundle)bundle)
                                        .getString(CEN_ERR_REG_EXI, registerNotFoundArg), 
                                        100);
                        }

                        // The request must carry the lock value it last read. For example, stored
                        // 3 and requested "2" means the row changed in the meantime, and the
                        // delete is refused.
                        if (tableDes.getOptimistLock() != Long.parseLong(optimist)){
                                throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_MOD), 100);
                        }

            String nameObject = tableDes.getNombreObjeto();
		
			// vValores and vNomArgumentos are parallel: entry i of the names list names entry i of
			// the values list (con, name_object, values, bundle), so both must be extended in the
			// same order.
			Vector lstValues = new Vector();
                                lstValues.addElement("");

			vValores.add(con);
    		vValores.add(nameObject);
	    	vValores.add(lstValues);
			vValores.add(bundle);
	    	
    		vNomArgumentos.add("con");
    		vNomArgumentos.add("name_object");
	    	vNomArgumentos.add("values");
    		vNomArgumentos.add("bundle");
			
	    	try{
	    		Vector vAcciones;
	    		// Only the first action row with code ACC-02 is run. If there is none, a warning
	    		// is logged and the delete goes on without a dependency check.
	    		vAcciones = CenbdtAcciones.search(header.getConn(), "COD_ACCION = 'ACC-02'", null);
	    		if (vAcciones.size() >= 1) {
	    			lIdAction = ((CenbdtAcciones)vAcciones.get(0)).getIdAccion();
	    				
    				resultInterfaz = CenBdiActionHelper.executeAction(header,lIdAction,miModulo,vValores,vNomArgumentos);
	    		}
				else
					Log.getInstance().warning("La accion 'ACC-02' no esta definida.");
	    	}
	    	catch(CenActionNotImplementedException e){
    			// An action that is not implemented or not defined is only logged, and the delete
    			// continues as if validation passed.
    			Log.getInstance().warning(e.toString());
    		}
    		catch(CenActionNotDefinedException e){
    			Log.getInstance().warning(e.toString());
    		}

			// Defaults to true, so a missing or empty action result allows the delete.
			boolean bValidate = true;

            if (!resultInterfaz.isEmpty()) {

                // The action result is read as a list whose first element is a list whose first
                // element is a list holding a Boolean; any other shape fails with a
                // ClassCastException.
                ArrayList valid = (ArrayList)resultInterfaz.get(0);
                ArrayList valida = (ArrayList)valid.get(0);
                bValidate = ((Boolean)valida.get(0)).booleanValue();
            }

			if (!bValidate){
				// Thrown before any row is deleted.
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DEP_OTH_TAB), 100);
			}

               	// Children go before parents: each maintenance row is deleted while its field id
               	// is collected, then the fields are read back and deleted.
               	Vector lstCampos = new Vector();
			String where = "IDTAB = '" + escapeSql(idtab) + "'";
                	Vector lstTableMto = CenbdtTablaMto.search(con, where, null);
                
                	if (!lstTableMto.isEmpty()) { 

				int i;

				for (i = 0;i < lstTableMto.size();i++){
					tableMto = (CenbdtTablaMto)lstTableMto.elementAt(i);
					lstCampos.addElement(new Long(tableMto.getIdTablaCampo()));
					tableMto.delete(con);
				}

				int y;

				for (y = 0;y < lstCampos.size();y++){

					Long idCamp = (Long)lstCampos.elementAt(y);
					// A field id repeats when the field has several maintenance rows; the null
					// check skips any id for which read returns no row.
					tableCamp = CenbdtTablaCampos.read(con, idCamp);
					
					if (tableCamp != null){
						tableCamp.delete(con);
					}
				}
			}
	
			// The descriptor is deleted last, once its child rows are gone.
			tableDes.delete(con);				
			con.commit();
			return rs;
		}
		catch(GcgcCorruptedRegisterException e){
                	// Both corrupted-register and SQL failures report the same
                	// cannot-delete-associated-register message, without the driver text.
                	throw Exception_helper.convertToCenBusinessRuleException(
                               	                  e, 
                                       	          -100,
                                               	  CEN_ERR_REF_DEL,
                                                  ((CenBdiResourceBundle)bundle).getString(CEN_ERR_REF_DEL));
		} 
		catch(SQLException e){
			throw Exception_helper.convertToCenBusinessRuleException(
        	                                                        e,
                	                                                -100,
                        	                                        CEN_ERR_REF_DEL,
                                	                                ((CenBdiResourceBundle)bundle).getString(CEN_ERR_REF_DEL));
		}
	}

	/**
	 * Rewrites a definition. After the same IDTAB and optimistic-lock checks as delete, it updates
	 * the descriptor, removes existing maintenance rows with their fields, and reinserts fields
	 * and mods from the request with new ids. For single-language definitions it also normalizes
	 * the CenbdtTabla value rows. It commits once.
	 */
	private ResultDOMImpl updateDefRecord (Connection con, Request request, ResourceBundle bundle) throws InvalidResult,InvalidRequest,BusinessRuleException 
	{
		DefineTableRequestDOMImpl rq = ((DefineTableRequestDOMImpl)request);
		IDefineTableRequest.Code rqCode  = rq.getCode();
                ResultDOMImpl rs = new ResultDOMImpl();
                CenbdtTablaDescriptor tableDes = new CenbdtTablaDescriptor();
		// Carries the id of the field just inserted into its mods loop.
		long idTblaCam = 0;
                User user = request.getUser();
                Date date = new Date((new java.util.Date()).getTime());

                try {
                	con.setAutoCommit(false);

                        String idtab = rqCode.getIdtab();
                        String des = rqCode.getDescription();
                        String typeObject = rqCode.getTypeObjet();
                        String nameObject = rqCode.getNameObjet();
                        String subModul = rqCode.getSubModul();
                        String subId = rqCode.getSubId();
                        String nameTable = rqCode.getNameTable();
                        String modulOwner = rqCode.getModuloPropietario();
                        String optimist = rqCode.getOptimistLock();
                        String methodDddw = rqCode.getMethodDddw();
			String checkFlag = rqCode.getCheckFlag();
			String multilanguage = "N";

			if (!"".equals(rqCode.getMultilanguage())){ multilanguage = rqCode.getMultilanguage(); }

			// Same blank-key, not-found and stale-lock checks as deleteDefRecord.
			if (idtab.trim().equals(""))
			{
					Object[] concepEmpty =
					{
						
						"IDTAB"
					};

				throw new BusinessRuleException(((CenBdiResourceBundle)bundle)
										 .getString(CEN_ERR_EMP_REQ, concepEmpty), 
										  100);
			}

			tableDes = CenbdtTablaDescriptor.read(con, idtab);

			if (tableDes == null){
                                Object[] registerNotFoundArg =
                                                {
                                                        "IDTAB" + ": " + idtab
                                                };

                                throw new BusinessRuleException(((CenBdiResourceBundle)bundle)
                                        .getString(CEN_ERR_REG_EXI, registerNotFoundArg), 
                                        100);
                        }

			if (tableDes.getOptimistLock() != Long.parseLong(optimist)){
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_MOD), 100);
			}

					// IDTAB is not changed; it stays the key, and all other descriptor columns are
					// overwritten from the request.
					tableDes.setDescripcion(des);
					tableDes.setTipoObjeto(typeObject);
					tableDes.setNombreObjeto(nameObject);
					tableDes.setNombreTabla(nameTable);
					tableDes.setModuloPropietario(modulOwner);
					tableDes.setMetodoDesc(methodDddw);
					tableDes.setMultilanguage(multilanguage);

					if (!subModul.equals("")){ 
						tableDes.setSubscripcionModulo(Long.parseLong(subModul)); 
					}

					if (!subId.equals("")){
						tableDes.setSubscripcionId(Long.parseLong(subId));
					}

					if (!checkFlag.equals("")){
							tableDes.setGestion(Long.parseLong(checkFlag));
					}			
					
					tableDes.setFecHorActExtended(date);
					tableDes.setCodUsuarioAct(String.valueOf(user.getId()));

					// Only the descriptor is updated in place; field and maintenance rows are
					// replaced rather than updated.
					tableDes.update(con);

					/* Borrando los registros de la tabla Mto y la tabla Campos */

					StringBuffer strquery = new StringBuffer();
					strquery.append("IDTAB = '");
					strquery.append(escapeSql(idtab));
					strquery.append("' ");              								
					List list = CenbdtTablaMto.search(con, strquery.toString(),null);
							
					long idTablaCampo;
					int mtoSize = list.size();
					CenbdtTablaMto mto = null;
					CenbdtTablaCampos cpo = null;
							
					int i;
					for (i=0; i< mtoSize; i++)
					{
						// Each maintenance row is deleted before the field it references is read
						// and deleted.
						mto = (CenbdtTablaMto)list.get(i);
						idTablaCampo = mto.getIdTablaCampo();
						mto.delete(con);
				
						cpo=CenbdtTablaCampos.read(con, idTablaCampo);
						if (cpo != null)
						{
							cpo.delete(con);
						}																
					}

				// Fields are inserted anew, so every update gives them fresh ids from newId.
				int numReg = rq.getRegisterCount();
	
				for(i=0; i<numReg; i++){

				IDefineTableRequest.Register rqReg = rq.getRegister(i);

                        	String  nameCamp = rqReg.getNameCamp();
				String desCamp = rqReg.getDesCamp();
                                String lon = rqReg.getLong();
                                String order = rqReg.getOrder();
                                String typeData = rqReg.getTypeData();
                                String numDecimal = rqReg.getNumDecimal();
                                String query = rqReg.getQuery();
		                String view = rqReg.getVista();
				CenbdtTablaCampos tableC = new CenbdtTablaCampos();

                                tableC.setNombreCampo(nameCamp);
                                tableC.setDescripcionCampo(desCamp);

				if (!lon.equals("")){
 					tableC.setLongitud(Long.parseLong(lon)); 
				}

				if(!order.equals("")){
					tableC.setOrden(Long.parseLong(order));
                                }

				if(!numDecimal.equals("")){
					tableC.setNumDecimales(Long.parseLong(numDecimal));
                                }

				tableC.setTipoDato(typeData);
                                tableC.setDecodifica(query);

				if ((view != null) && (!"".equals(view))){
                                        tableC.setDecodificaVista(view);
					tableC.setNullDecodifica();
                                }


                               tableC.setFecHorActExtended(date);
				tableC.setCodUsuarioAct(String.valueOf(user.getId()));
                                // The id is captured after newId and before insert so the mods
                                // below can link to it.
                                tableC.newId(con);
				idTblaCam = tableC.getIdTablaCampo();
                                tableC.insert(con);

				int numMod = rqReg.getModsCount();
				int x;
	
				// Unlike addDefRecord, no duplicate search is made here; mods are inserted as
				// given.
				for(x=0; x<numMod; x++){

					IDefineTableRequest.Register.Mods rqMod = rqReg.getMods(x);

					String typeOperation = rqMod.getTypeOperation();
					String moduls = rqMod.getModuls();
					String inform = rqMod.getInforme();

					CenbdtTablaMto tableM = new CenbdtTablaMto();

					tableM.setIdtab(idtab);
					tableM.setModulo(moduls);
					tableM.setTipoOperacionMto(typeOperation);
					tableM.setIdTablaCampo(idTblaCam);
					tableM.setFInforme(inform);
					tableM.setFecHorActExtended(date);
					tableM.setCodUsuarioAct(String.valueOf(user.getId()));

					tableM.insert(con);
				}
			} 

			// For a single-language definition the values are folded into one general set. The
			// code first finds the default language (first row with LANGUAGE_DEFAULT = 1, else
			// "ES").
			if (multilanguage.equals("N")){
				String strDefaultLanguage = "ES";

				CenbdtTabla pCenbdtTabla = null;
				StringBuffer strQuery = new StringBuffer(0);
				strQuery.append("LANGUAGE_DEFAULT = 1 ");
				list = CenbdtLanguage.search(con,strQuery.toString(), null);
				if (!list.isEmpty()){
					CenbdtLanguage pLanguage = (CenbdtLanguage) list.get(0);
					strDefaultLanguage = pLanguage.getLanguageCode();
				}
				
				//cogemos los registros de tipo general para borrarlos o actualizarlos ...
				strQuery = new StringBuffer(0);
				strQuery.append("IDTAB='");
				strQuery.append(escapeSql(tableDes.getIdtab()));
				strQuery.append("' ");
				list = CenbdtTabla.search(con, strQuery.toString(), null);

				// Rows in the default language get a null language code, rows in any other
				// non-empty language are deleted, and rows with a null or empty code are left as
				// is. For example, with default ES, rows ES/EN/null become null/deleted/null.
				for (i=0; i< list.size();i++){
					pCenbdtTabla = (CenbdtTabla)list.get(i);
					if (pCenbdtTabla.getCodIdioma() != null && pCenbdtTabla.getCodIdioma().equals(strDefaultLanguage)){
						pCenbdtTabla.setCodIdioma(null);
						pCenbdtTabla.update(con);
					}else if(pCenbdtTabla.getCodIdioma() != null && !pCenbdtTabla.getCodIdioma().equals("")){
						pCenbdtTabla.delete(con);
					}
				}				
			}

			// Commits the descriptor update, the child replacement and the language clean-up
			// together.
			con.commit();
			return rs;
		} 
		catch(GcgcCorruptedRegisterException e){
                        throw Exception_helper.convertToCenBusinessRuleException(
                                                          e, 
                                                          -100,
                                                          CEN_ERR_REF_DEL,
                                                          ((CenBdiResourceBundle)bundle).getString(CEN_ERR_REF_DEL));
                }
		catch(SQLException e){
            // The stack trace also goes to standard error before the exception is translated.
            e.printStackTrace();
	       	Object[] errores = { e.toString() };

			throw Exception_helper.convertToCenBusinessRuleException(
                        	                                         e, 
                                	                                 -100,
                                        	                         CEN_ERR_DATABASE,
                                                	                 ((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores));
        	
		}  
	}
	
	
	/**
	 * Lists the columns of a table in the owner module's database. The request's mandatory fields
	 * are validated first; the owner module is then mapped to a pool profile, and the data
	 * dictionary is queried on a connection opened for that profile. No rows gives an empty result
	 * instead of an error.
	 */
	private ResultDBQueryDOMImpl getDescTabla(Connection conn, Request request, ResourceBundle bundle) throws InvalidResult,InvalidRequest,BusinessRuleException 
	{
			// Requires a CenBdiAdmGetDescTablaRequestDOMImpl request.
			CenBdiAdmGetDescTablaRequestDOMImpl rq =  null;
			String rqNombreTabla = null;
			String rqModuloPropietario = null;
	
			ResultDBQueryDOMImpl result = null;
	
			Log logInstance    					= null;
			String szQuery                         = null;
	
			String dbModulo = null;
			Pool   dbPool   = null;
			Connection connModulo  = null;
					
			logInstance    = Log.getInstance();
			rq = (CenBdiAdmGetDescTablaRequestDOMImpl)request;
			
			try {
				 // Format and missing-field errors are turned into -100 business errors before any
				 // connection is opened.
				 rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				throw new CenBusinessRuleException(
					-100,
					CEN_ERR_INVALID_REQUEST_XML_FORMAT,
					((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT),
					Exception_helper.getStackTrace(e));
			}
			catch (MissingMandatoryFieldException e) {
				throw new CenBusinessRuleException(
					-100,
					CEN_ERR_MISSING_MANDATORY_FIELD,
					((CenBdiResourceBundle)bundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD),
					Exception_helper.getStackTrace(e));
			}

			try
			{
					// Recuperamos los parametros del Request
					rqNombreTabla = rq.getNombreTabla();
					rqModuloPropietario = rq.getModuloPropietario();
					
					logInstance.detail("Tabla["+rqNombreTabla+"] Modulo ["+rqModuloPropietario+"]");
					
					// Determinacion del PROFILE_NAME del MODULO_PROPIETARIO del REQUEST
					dbModulo    = CenFilePropertiesHelper.getProfileNameByModule(rqModuloPropietario, bundle);
					logInstance.detail("Profile Name["+dbModulo+"]");

					dbPool = Pool.getInstance();
					
					connModulo = dbPool.getConnection(dbModulo, this.getClass().getName());
					connModulo.setAutoCommit(false);
			
					// LENGTH is DATA_LENGTH for VARCHAR2, DATA_PRECISION for NUMBER and 0
					// otherwise. DECIMALS is DATA_SCALE or 0, and OBLIGATORY is 'S' when the
					// column is NOT NULL. For example, NUMBER(10,2) NOT NULL gives 10, 2, 'S'. The
					// name is upper-cased and trimmed to match how the dictionary stores unquoted
					// names. OPTIMIST_LOCK and every column listed in
					// CENBDT_TABLA_COLUMNAS_CONTROL are left out, and rows come in column
					// declaration order.
					szQuery = "SELECT COLUMN_ID, COLUMN_NAME, DATA_TYPE," +
									"DECODE(DATA_TYPE,'VARCHAR2',DATA_LENGTH,'NUMBER',DATA_PRECISION,0) LENGTH, NVL(DATA_SCALE,0) DECIMALS, " +
									"DECODE(NULLABLE,'N','S','N') OBLIGATORY " +
								  "FROM ALL_TAB_COLUMNS " +
								  "WHERE  TABLE_NAME= '"+ escapeSql(rqNombreTabla.toUpperCase().trim()) + "'" +
								  	" AND COLUMN_NAME <> 'OPTIMIST_LOCK'" +
								  	" AND COLUMN_NAME " +
								  		"NOT IN (SELECT DISTINCT NOMBRE_COLUMNA FROM CENBDT_TABLA_COLUMNAS_CONTROL) " +
								  "ORDER BY COLUMN_ID";								  
								  	
					// Ejecutar la sentencia 
					result = com.cydenex.ocen.util.DynamicQueryObject.executeSentence(
														connModulo,
														szQuery);	
			} 
			catch (CenDynamicQueryNoDataFoundException e) {
				// ALL_TAB_COLUMNS shows only tables visible to the connecting user, so no rows can
				// mean either a missing table or missing privileges.
				logInstance.info("La tabla no existe o no hay permisos para verla.");
				result = new ResultDBQueryDOMImpl();
				
			}									
			catch (SQLException e) {
				Object[] errores = { e.toString() };
						
				throw Exception_helper.convertToCenBusinessRuleException(
														 e,
														 -100,
														 CEN_ERR_DATABASE,
														 ((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores));                               
			}
			finally { 
				// Nothing is written here; the rollback just ends the read transaction before the
				// connection returns to the pool under the module's profile.
				if (connModulo != null) {
					try {
						connModulo.rollback();
					} catch (SQLException sex) {
						logInstance.trace("error making rollback");
					}
					dbPool.freeConnection(dbModulo, this.getClass().getName(), connModulo);
					connModulo = null;
				}
			}
			return result;	
	}
        /**
         * Returns the primary key columns of a table, with their data types, from the owner
         * module's database. It uses the same request type, validation, profile lookup, connection
         * handling and empty-result rule as getDescTabla.
         */
        private ResultDBQueryDOMImpl getSeqTabla(Connection conn, Request request, ResourceBundle bundle) 
            throws InvalidResult,InvalidRequest, 
                   BusinessRuleException {

        CenBdiAdmGetDescTablaRequestDOMImpl rq =  null;
        String rqNombreTabla = null;
        String rqModuloPropietario = null;

        ResultDBQueryDOMImpl result = null;

        Log logInstance               = null;
        String szQuery                = null;

        String dbModulo = null;
        Pool   dbPool   = null;
        Connection connModulo  = null;

        logInstance    = Log.getInstance();
        rq = (CenBdiAdmGetDescTablaRequestDOMImpl)request;

        try {
             rq.validateMandatoryFields();
        } catch (InvalidValueFormatException e) {
                throw new CenBusinessRuleException(
                        -100,
                        CEN_ERR_INVALID_REQUEST_XML_FORMAT,
                        ((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT),
                        Exception_helper.getStackTrace(e));
        }
        catch (MissingMandatoryFieldException e) {
                throw new CenBusinessRuleException(
                        -100,
                        CEN_ERR_MISSING_MANDATORY_FIELD,
                        ((CenBdiResourceBundle)bundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD),
                        Exception_helper.getStackTrace(e));
        }

        try
        { 

                // Recuperamos los parametros del Request
                rqNombreTabla = rq.getNombreTabla();
                rqModuloPropietario = rq.getModuloPropietario();

                logInstance.detail("Tabla["+rqNombreTabla+"] Modulo ["+rqModuloPropietario+"]");

                // Determinacion del PROFILE_NAME del MODULO_PROPIETARIO del REQUEST
                dbModulo    = CenFilePropertiesHelper.getProfileNameByModule(rqModuloPropietario, bundle);
                logInstance.detail("Profile Name["+dbModulo+"]");

                dbPool = Pool.getInstance();

                connModulo = dbPool.getConnection(dbModulo, this.getClass().getName());
                connModulo.setAutoCommit(false);

                // Joins table columns to constraint columns and their constraints, keeping only
                // constraint type 'P'. DISTINCT removes repeats that the name-based join can
                // produce. Unlike getDescTabla, the table name is only escaped, not upper-cased or
                // trimmed, so it must match the dictionary's stored case.
                szQuery = "SELECT DISTINCT * FROM( " +
                 "SELECT A.COLUMN_NAME, A.DATA_TYPE " +
                 "FROM ALL_TAB_COLUMNS A , ALL_CONS_COLUMNS B, " +
                 "ALL_CONSTRAINTS C WHERE A.COLUMN_NAME = B.COLUMN_NAME " +
                 "AND B.CONSTRAINT_NAME = C.CONSTRAINT_NAME " +
                 "AND A.TABLE_NAME = C.TABLE_NAME " +
                 "AND A.TABLE_NAME= '"+  escapeSql(rqNombreTabla) + "' " +  
                 "AND C.CONSTRAINT_TYPE = 'P')";

                // Ejecutar la sentencia 
                result = com.cydenex.ocen.util.DynamicQueryObject.executeSentence(
                                        connModulo,
                                        szQuery); 
        }
        catch (CenDynamicQueryNoDataFoundException e) {
            // No rows means the table has no visible primary key or cannot be seen; an empty
            // result is returned.
            logInstance.info("La secuencia no existe o no hay permisos para verla.");
            result = new ResultDBQueryDOMImpl();
        }									
        catch (SQLException e) {
            Object[] errores = { e.toString() };

            throw Exception_helper.convertToCenBusinessRuleException(
                                     e,
                                     -100,
                                     CEN_ERR_DATABASE,
                                     ((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errores));                               
        }
        finally { 
            // The module connection is rolled back and released even when the query fails, so it
            // goes back to the pool.
            if (connModulo != null) {
                try {
                    connModulo.rollback();
                } catch (SQLException sex) {
                    logInstance.trace("error making rollback");
                }
                dbPool.freeConnection(dbModulo, this.getClass().getName(), connModulo);
                connModulo = null;
            }
        }

            return result;

        }

}
