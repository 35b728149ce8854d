package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiContractorHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtDeleteContrataEmpresaRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtModifyContrataEmpresaRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtNewContrataEmpresaRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtNewModifyContrataEmpresaResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtReadContrataEmpresaRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtReadContrataEmpresaResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtDeleteContrataEmpresaRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtModifyContrataEmpresaRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtNewContrataEmpresaRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtNewModifyContrataEmpresaResult;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtReadContrataEmpresaRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtReadContrataEmpresaResult;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataCodigos;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataDelegacion;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataElemBdi;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Implementación del servicio CenBdiContractor.
 */
public final class CenBdiContractor implements Service {

/**
 * Retorna la representación en forma de texto del objeto.
 *
 * @return String Representación en forma de texto del objeto.
 */
public String toString(){
	
	return ObjectAnalyzer.toString(this,false,true);

}

/**
 * Invoca a la función asociada al método especificado en la petición, una vez obtenidos los objetos que implementan
 * las interfaces Language, Country y Method correspondientes a la petición. La función obtenida ejecutará la operación
 * propia del método invocado y devolverá un resultado.
 *
 * @param rq
 *          Objeto Request con los datos necesarios para realizar una llamada.
 *
 * @return Result
 *          Resultado determinado por la operación.
 *
 * @exception isf.servlets.BusinessRuleException
 *             Cuando una transacción de servicio falla con un error
 *
 * @exception isf.servlets.InvalidResult
 *             Cuando la generación del XML Result da error.
 * @exception isf.servlets.InvalidRequest
 *             Cuando la interpretación del XML Request arroja errores.
 * @exception java.sql.SQLException
 *             Cuando se produce cualquier error relacionado con la conexión a la BD.
 * @exception isf.persistence.GcgcCorruptedRegisterException
 *             Cuando se produce cualquier error relacionado con la persistencia de datos
 */

	public Result execute(Request rq)
	throws BusinessRuleException, InvalidResult, InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		
		// Declaración de variables
		Result rs             = null;      //  Objeto Result a devolver

		Language language     = null;      //  Objeto Language que implementa la interfaz Language que se utilizará para obtener el Country
		Country country       = null;      //  Objeto Country que implementa la interfaz Country que se utilizará para obtener el Method
		Method method         = null;      //  Objeto Method que implementa la interfaz Method que se utilizará para obtener la función
		String sMethod        = null;      //  Nombre del método requeridos
		
		// db and dbPool stay null if setup fails before they are assigned. The finally block only
		// uses them when conn is set, and by then both have been assigned.
		String db = null;
		Pool dbPool = null;
		
		Connection conn = null;

		
		
	// Inicio de procesamiento
	
	try{
		
		// 1. Obtener Language, Country y Method
		language = rq.getLanguage();
		country  = rq.getCountry();
		method   = rq.getMethod();
		// The method name selects the operation in executeMethod and must match one of the four
		// names exactly, including case.
		sMethod  = method.getMethodName();

		// 1.1 Obtención del idioma de la petición
		ResourceBundle errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME, new Locale(language.getLanguageCode(), country.getCountryCode()));

		// 2. Obtener conexión con base de datos
		db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
		// The profile name read from properties selects which pool entry supplies the connection.
		// The same name must be passed back when the connection is freed.
		dbPool = Pool.getInstance();
	
		// The class name tags the borrowed connection and is repeated in freeConnection, so both
		// calls must use the same value.
		conn = dbPool.getConnection(db, this.getClass().getName());

	    // Inicia la transacción
	    try {
	        // Auto-commit is off, so each write operation's changes form one unit that only its
	        // own conn.commit() makes permanent. The read operation never commits.
	        conn.setAutoCommit(false);	
	    }
	    catch(SQLException se) 
	    {
			// The SQL error text is the only argument substituted into the localized message.
			Object[] errores = {se.toString()};
			writeLog("error", "Error", se.toString());
			throw new BusinessRuleException(-100, _CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, errores)); 
	    }

		// 3. Traza de entrada del método: nombre de la función a la que se llama
		writeLog("detail", "INICIO FUNCION - Método llamado", sMethod);
		
		// 4. Llamada a función del método
		rs = executeMethod(conn, errorBundle, rq, sMethod);

	} 
	finally {
		// This runs on success and on failure, so the connection always goes back to the pool once
		// obtained. Nothing is committed here; uncommitted work is left as the operation left it.
		if (conn != null)
		{
			dbPool.freeConnection(db, this.getClass().getName(), conn);
			conn = null;
		}
	}
	
	// 5. Establecer el objeto Method en el Result
	rs.setMethod(method);
	// Reached only when executeMethod returned normally; an exception skips this trace.
	writeLog("detail", "FIN FUNCION", "");
	
	
// 6. Fin de procesamiento
	return(rs);
	
	}
	
	
	
	
		/**
		 * Constante con el nombre completo de la clase de la aplicación en la
		 * que se declaran los mensajes devueltos en caso de error.
		 */
		private final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";	// Clase con los mensajes de error
	

		/**
		 * These are keys into the resource bundle, not message texts.
		 */
		private static final String _CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";			// Código de error del fichero de mensajes
		private static final String _CEN_ERR_MISSING_MANDATORY_FIELD    = "MissingMandatoryFieldInRequestXML";	// Código de error del fichero de mensajes
		private static final String _CEN_ERR_OPERATING_DB =	"ErrorWhileOperatingDatabase";	// Código de error del fichero de mensajes



		// ------------------------------------------------------
		// Métodos privados
		// ------------------------------------------------------
/*
 *  Redireccionamiento a métodos
 */
	private static Result executeMethod(Connection conn, ResourceBundle errorBundle, Request rq, String sMethod) 
		throws BusinessRuleException, InvalidResult, InvalidRequest {
		
		Result rs   = null;      //  Objeto Result a devolver         
	
		// compareTo == 0 is an exact, case-sensitive match. Every operation receives the same
		// connection and bundle.
		if(sMethod.compareTo("CenBdiReadContractor") == 0){
			rs = readContractor(conn, errorBundle, rq);
		}
		else if(sMethod.compareTo("CenBdiInsertContractor") == 0){
			rs = insertContractor(conn, errorBundle, rq);
		}
		else if(sMethod.compareTo("CenBdiDeleteContractor") == 0){
			rs = deleteContractor(conn, errorBundle, rq);
		}
		else if(sMethod.compareTo("CenBdiUpdateContractor") == 0){
			rs = updateContractor(conn, errorBundle, rq);
		}
		else
		{
			// The unknown method name is the first argument substituted into the message.
			Object[] fecuerr = {sMethod, "CenBdiMagnitude"};
			throw new BusinessRuleException(-100, "UnknownMethod", ((CenBdiResourceBundle) errorBundle).getString("UnknownMethod", fecuerr)); 				
		}
		 

		return(rs);
	}
	
/**
	 * Devuelve la empresa establecida como parámetro
	 *
	 * @param rq
	 *          Objeto Request que contiene los datos pasados como parámetros en la llamada.
	 * @param conn
	 *          Conexión con base de datos levantada para la ejecución.
	 * @param errorBundle
	 *          Objeto ResourceBundle para poder cargar el lenguaje de los mensajes de error.
	 *
	 * @return Result
	 *          Datos que comprenden la empresa de un contrato buscado.
	 *
	 * @exception BusinessRuleException
	 *             Cuando una transacción de servicio falla con un error
	 */
     private static ResultDOMImpl readContractor(Connection conn, ResourceBundle errorBundle, Request rq)
     	throws BusinessRuleException, InvalidResult, InvalidRequest {

      // The request must be a CenbdtReadContrataEmpresaRequestDOMImpl. Any other type fails the
      // cast with a ClassCastException, which none of the handlers below catch. The result holds
      // the company, then its codes, then the delegations with their elements.
      writeLog("trace", "Begin... readContractor", "");

        // Declaración de variables
        CenbdtReadContrataEmpresaRequestDOMImpl rq_aux0   = (CenbdtReadContrataEmpresaRequestDOMImpl)rq;      
        CenRqHeaderData stHeader = new CenRqHeaderData(rq, conn); // Objeto para almacenar los datos del Header
        CenbdtReadContrataEmpresaResultDOMImpl result   = new CenbdtReadContrataEmpresaResultDOMImpl();     

        try {
            // Inicio de procesamiento

            // Control de campos obligatorios
            validateMandatoryFields(rq_aux0, errorBundle);

            // Tomamos los datos obtenidos
            ICenbdtReadContrataEmpresaRequest.CenbdtContrataEmpresa rqCE = 
                rq_aux0.getCenbdtContrataEmpresa();

            // The contractor code drives all three reads: company, codes and delegations.
            long LL_COD_CONTRACTOR = rqCE.getCodContrata();
            // Consultamos a la BD
            CenbdtContrataEmpresa alCenbdtCE = 
                CenBdiContractorHelper.readCE(LL_COD_CONTRACTOR, stHeader, errorBundle);
            // Creación de objeto Resut
            ICenbdtReadContrataEmpresaResult.CenbdtContrataEmpresa rsCE = 
                new ICenbdtReadContrataEmpresaResult.CenbdtContrataEmpresa();
            // Optimist lock values are returned so that a later update or delete can send them
            // back with the code.
            rsCE.setCodContrata(new Long(alCenbdtCE.getCodContrata()));
            rsCE.setOptimistLock(new Long(alCenbdtCE.getOptimistLock()));
            rsCE.setEmpDesContrata(alCenbdtCE.getEmpDesContrata());
            rsCE.setEmpRazonSocial(alCenbdtCE.getEmpRazonSocial());
            rsCE.setEmpCif(alCenbdtCE.getEmpCif());
            rsCE.setCodDelInicial(new Long(alCenbdtCE.getCodDelInicial()));

            // Campos de Proveedor y Divisa.
            if (alCenbdtCE.getFlagProveedor())
                rsCE.setFlagProveedor(1L);
            else
                rsCE.setFlagProveedor(0L);
            // The boolean provider flag set above is sent as 1 or 0, and the currency is copied
            // unchanged.
            rsCE.setDivisa(alCenbdtCE.getDivisa());
            // Cargamos los datos
            result.setCenbdtContrataEmpresa(rsCE);

            // Consultamos a la BD
            List lList_CC = 
                CenBdiContractorHelper.readCC(LL_COD_CONTRACTOR, stHeader, errorBundle);
            // An empty list leaves the result with no code entries because the loop does not run.
            int SIZE_CC   = lList_CC.size();
            // Creación de objetos Result
            ICenbdtReadContrataEmpresaResult.CenbdtContrataCodigos rsCC = null;
            for (int i = 0; i < SIZE_CC; i++) {
                CenbdtContrataCodigos alCenbdtCC = 
                    (CenbdtContrataCodigos)lList_CC.get(i);
                rsCC = new ICenbdtReadContrataEmpresaResult.CenbdtContrataCodigos();
                rsCC.setCodContrata(new Long(alCenbdtCC.getCodContrata()));
                rsCC.setOptimistLock(new Long(alCenbdtCC.getOptimistLock()));
                rsCC.setTipoExterno(alCenbdtCC.getTipoExterno());
                rsCC.setCodExterno(alCenbdtCC.getCodExterno());
                // Cargamos los datos
                result.addCenbdtContrataCodigos(rsCC);
            }
            // Consultamos a la BD
            result = readCD(LL_COD_CONTRACTOR, stHeader, errorBundle, result);
            // Cargamos los datos
            result.setCenbdtContrataEmpresa(rsCE);
        }
        // Excepciones típicas
        catch( InvalidRequest e ) {
            // InvalidRequest and InvalidResult pass through without logging. Only business rule
            // failures write a stack trace to the trace log.
            throw e;
        }
        catch( InvalidResult e ) {
            throw e;
        }
        catch( BusinessRuleException e ) {
            Log.getInstance().trace("trace exception" + Exception_helper.getStackTrace(e));
            throw e;
        }
        // Fin de procesamiento
        writeLog("trace", "Finnished... readContractor", "");
        return (ResultDOMImpl)result;
    }

    /**
     * Appends every delegation of the contractor, and the BDI elements under each one, to the
     * given result and returns that same object. Delegation ids are 1-based positions in the
     * helper's list, so the third delegation read gets id 3.
     */
    private static CenbdtReadContrataEmpresaResultDOMImpl readCD(long lCodContractor, 
                                                                 CenRqHeaderData stHeader,
                                                                 ResourceBundle errorBundle,
                                                                 CenbdtReadContrataEmpresaResultDOMImpl result) throws BusinessRuleException, InvalidRequest, InvalidResult {
        List lList_CD = CenBdiContractorHelper.readCD(lCodContractor, stHeader, errorBundle);
        int SIZE_CD = lList_CD.size();
        ICenbdtReadContrataEmpresaResult.CenbdtContrataDelegacion rsCD = null;
        for (int j = 0; j < SIZE_CD; j++) {
            CenbdtContrataDelegacion alCenbdtCD = (CenbdtContrataDelegacion)lList_CD.get(j);
            // The delegation code is kept so the elements of that delegation can be read below.
            long LL_CODDELEGATION = alCenbdtCD.getCodDelegacion();
            rsCD = new ICenbdtReadContrataEmpresaResult.CenbdtContrataDelegacion();
            rsCD.setCodDelegacion(new Long(LL_CODDELEGATION));
            rsCD.setOptimistLock(new Long(alCenbdtCD.getOptimistLock()));
            rsCD.setCodContrata(new Long(alCenbdtCD.getCodContrata()));
            rsCD.setCodTipoContrata(alCenbdtCD.getCodTipoContrata());
            rsCD.setDelDesContrata(alCenbdtCD.getDelDesContrata());
            rsCD.setDelDireccion(alCenbdtCD.getDelDireccion());
            rsCD.setDelProvincia(alCenbdtCD.getDelProvincia());
            rsCD.setDelCp(alCenbdtCD.getDelCp());
            rsCD.setDelTelefono(alCenbdtCD.getDelTelefono());
            rsCD.setDelFax(alCenbdtCD.getDelFax());
            rsCD.setDelEmail(alCenbdtCD.getDelEmail());
            rsCD.setDelContacto(alCenbdtCD.getDelContacto());
            rsCD.setDelEstado(alCenbdtCD.getDelEstado());
            rsCD.setDelEstadoObs(alCenbdtCD.getDelEstadoObs());
            rsCD.setDelObservaciones(alCenbdtCD.getDelObservaciones());
            rsCD.setActividad(alCenbdtCD.getActividad());
            rsCD.setDelLocalidad(alCenbdtCD.getDelLocalidad());
            rsCD.setDelPais(alCenbdtCD.getDelPais());
            // Creamos un id para los objetos result
            rsCD.setId(new Long(j + 1));
            // Cargamos los datos
            result.addCenbdtContrataDelegacion(rsCD);
            // Consultamos a la BD
            List lList_CEB = 
                CenBdiContractorHelper.readCEB(LL_CODDELEGATION, stHeader, errorBundle);
            // Each element needs its own functional name lookup, so the number of helper calls
            // grows with the element count.
            int SIZE_CEB = lList_CEB.size();
            ICenbdtReadContrataEmpresaResult.CenbdtContrataElemBdi rsCEB = null;
            for (int k = 0; k < SIZE_CEB; k++) {
                CenbdtContrataElemBdi alCenbdtCEB = 
                    (CenbdtContrataElemBdi)lList_CEB.get(k);
                long LELEM_BDI = alCenbdtCEB.getCodElemBdi();
                // Obtenemos el descriptor del elemento
                String SFUNCIONAL_NAME = 
                    CenBdiContractorHelper.searchFuncionalName(LELEM_BDI, stHeader, errorBundle);
                // Creación de objetos Result
                rsCEB = new ICenbdtReadContrataEmpresaResult.CenbdtContrataElemBdi();
                // Each element takes its parent delegation's id (j + 1, not k), which ties it to
                // that delegation in the flat result. For example, every element of the second
                // delegation carries id 2.
                rsCEB.setCodDelegacion(new Long(alCenbdtCEB.getCodDelegacion()));
                rsCEB.setOptimistLock(new Long(alCenbdtCEB.getOptimistLock()));
                rsCEB.setCodModulo(alCenbdtCEB.getCodModulo());
                rsCEB.setCodElemBdi(new Long(LELEM_BDI));
                rsCEB.setFuncionalName(SFUNCIONAL_NAME);
                rsCEB.setFlagEmpresa(alCenbdtCEB.getFlagEmpresa());
                // Creamos un id para los objetos result
                rsCEB.setId(new Long(j + 1));
                // Cargamos los datos
                result.addCenbdtContrataElemBdi(rsCEB);
            }
        }
        return result;
    }

	/**
	 * Inserta nueva empresa para los parámetros establecidos
	 *
	 * @param rq
	 *          Objeto Request que contiene los datos pasados como parámetros en la llamada.
	 * @param conn
	 *          Conexión con base de datos levantada para la ejecución.
	 * @param errorBundle
	 *          Objeto ResourceBundle para poder cargar el lenguaje de los mensajes de error.
	 *
	 * @return Result
	 *          Datos que comprenden la empresa recien insertada.
	 *
	 * @exception BusinessRuleException
	 *             Cuando una transacción de servicio falla con un error
	 */
     private static ResultDOMImpl insertContractor(Connection conn, ResourceBundle errorBundle, Request rq)
     	throws BusinessRuleException, InvalidResult, InvalidRequest {

      // Company, codes, delegations and elements are all written on one connection and committed
      // together at the end. An exception before the commit leaves all of them uncommitted.
      writeLog("trace", "Begin... insertContractor", "");

        // Declaración de variables
        CenbdtNewContrataEmpresaRequestDOMImpl rq_aux0   = (CenbdtNewContrataEmpresaRequestDOMImpl)rq;      
        CenRqHeaderData stHeader = new CenRqHeaderData(rq, conn);  // Objeto stHeader
        CenbdtNewModifyContrataEmpresaResultDOMImpl result = new CenbdtNewModifyContrataEmpresaResultDOMImpl();

        try {
            // Inicio de procesamiento

            // Control de campos obligatorios
            validateMandatoryFields(rq_aux0, errorBundle);

            // Obtenemos los datos obtenidos
            ICenbdtNewContrataEmpresaRequest.CenbdtContrataEmpresa rqCE = 
                rq_aux0.getCenbdtContrataEmpresa();
            String s_description = rqCE.getEmpDesContrata();
            String s_company = rqCE.getEmpRazonSocial();
            String s_cif = rqCE.getEmpCif();

            // Creación del objeto para la inserción en base de datos
            CenbdtContrataEmpresa cce = new CenbdtContrataEmpresa();
            cce.setEmpDesContrata(s_description);
            cce.setEmpRazonSocial(s_company);
            cce.setEmpCif(s_cif);
            // The acting user id is stored as its decimal text, so id 42 becomes "42".
            cce.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
            // Campos de Proveedor y Divisa.
            cce.setFlagProveedor(rqCE.getFlagProveedor());
            cce.setDivisa(rqCE.getDivisa());
            // Inserción en la base de datos
            CenbdtContrataEmpresa alCenbdtCE = 
                CenBdiContractorHelper.insertCE(cce, stHeader, errorBundle);
            // The contractor code generated by the helper, not anything from the request, keys the
            // codes and delegations inserted next.
            long LL_COD_CONTRATA = alCenbdtCE.getCodContrata();
            // Cargamos los datos en un objeto de tipo Result
            ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataEmpresa rsCE = 
                new ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataEmpresa();
            rsCE.setCodContrata(new Long(LL_COD_CONTRATA));
            // The lock of the new row is returned so a client can later update or delete it.
            rsCE.setOptimistLock(new Long(alCenbdtCE.getOptimistLock()));
            result.setCenbdtContrataEmpresa(rsCE);
            List listCC = 
                CenBdiContractorHelper.insertCode(stHeader, errorBundle, rq_aux0, LL_COD_CONTRATA);
            // The helper already builds result entries, so they are added without conversion. The
            // cast fails if the list holds any other type.
            long SIZE_CC = listCC.size();
            for (int i = 0; i < SIZE_CC; i++) {
                ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataCodigos rsCC = 
                    (ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataCodigos)listCC.get(i);
                result.addCenbdtContrataCodigos(rsCC);
            }
            // Inserción de las delegaciones
            insertCD(stHeader, errorBundle, rq_aux0, LL_COD_CONTRATA, result);
            // Realizamos el Commit
            conn.commit();
        }
        // Excepciones típicas
        catch( SQLException e ) {
            // SQL errors, including a failed commit, become a business rule error with code -100
            // and the localized database error text.
            throw Exception_helper.convertToCenBusinessRuleException( e, -100,
                                                                     _CEN_ERR_OPERATING_DB,
                                                                     ((CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB));
            
        }
        catch( InvalidRequest e ) {
            throw e;
        }
        catch( InvalidResult e ) {
            throw e;
        }
        catch( BusinessRuleException e ) {
            Log.getInstance().trace("trace exception" + Exception_helper.getStackTrace(e));
            throw e;
        }
        // Fin de procesamiento
        writeLog("trace", "Finished... insertContractor", "");
        return (ResultDOMImpl)result;
    }

    private static void insertCD(CenRqHeaderData stHeader, ResourceBundle errorBundle,
                                 CenbdtNewContrataEmpresaRequestDOMImpl rq, long ll_cod_contrata,
                                 CenbdtNewModifyContrataEmpresaResultDOMImpl result) throws BusinessRuleException, InvalidRequest, 
                                                                                            InvalidResult {
        // Each request delegation is inserted before its elements, because the elements are keyed
        // by the delegation code that this insert generates.
        try {
            // Obtenemos los datos obtenidos
            long LL_CD_COUNT = rq.getCenbdtContrataDelegacionCount();
            // Creación de objetos Result
            ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataDelegacion rsCD = null;
            CenbdtContrataDelegacion ccd                                        = null;
            // Inserción en la base de datos
            for (int i = 0; i < LL_CD_COUNT; i++) {
                ICenbdtNewContrataEmpresaRequest.CenbdtContrataDelegacion rqCD = 
                    rq.getCenbdtContrataDelegacion(i);
                // Only a value of exactly 1 marks the default delegation, and any other value
                // leaves the contractor's default untouched. If several delegations carry 1,
                // setDefaultDelegation runs for each of them in request order.
                long LL_DEFAULT = rqCD.getDefault();

                // Obtenemos más datos
                String s_type        = rqCD.getCodTipoContrata();
                String s_description = rqCD.getDelDesContrata();
                String s_direction   = rqCD.getDelDireccion();
                String s_prov        = rqCD.getDelProvincia();
                String s_cp          = rqCD.getDelCp();
                String s_phone       = rqCD.getDelTelefono();
                String s_fax         = rqCD.getDelFax();
                String s_email       = rqCD.getDelEmail();
                String s_contact     = rqCD.getDelContacto();
                String s_statement   = rqCD.getDelEstado();
                String s_statement_obs = rqCD.getDelEstadoObs();
                String s_obs           = rqCD.getDelObservaciones();
                String s_act           = rqCD.getActividad();
                String s_city          = rqCD.getDelLocalidad();
                String s_country       = rqCD.getDelPais();

                ccd = new CenbdtContrataDelegacion();
                ccd.setCodContrata(ll_cod_contrata);
                ccd.setCodTipoContrata(s_type);
                ccd.setDelDesContrata(s_description);
                ccd.setDelDireccion(s_direction);
                ccd.setDelProvincia(s_prov);
                ccd.setDelCp(s_cp);
                ccd.setDelTelefono(s_phone);
                ccd.setDelFax(s_fax);
                ccd.setDelEmail(s_email);
                ccd.setDelContacto(s_contact);
                ccd.setDelEstado(s_statement);
                ccd.setDelEstadoObs(s_statement_obs);
                ccd.setDelObservaciones(s_obs);
                ccd.setActividad(s_act);
                ccd.setDelLocalidad(s_city);
                ccd.setDelPais(s_country);
                ccd.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
                // Inserción en la base de datos
                CenbdtContrataDelegacion alCenbdtCD = 
                    CenBdiContractorHelper.insertCD(ccd, stHeader, errorBundle);
                rsCD = new ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataDelegacion();
                rsCD.setDelDesContrata(alCenbdtCD.getDelDesContrata());
                // The result echoes the stored record, so it carries the generated code and lock
                // rather than request values.
                rsCD.setCodDelegacion(new Long(alCenbdtCD.getCodDelegacion()));
                rsCD.setOptimistLock(new Long(alCenbdtCD.getOptimistLock()));
                rsCD.setCodContrata(new Long(alCenbdtCD.getCodContrata()));

                // Actualizamos la tabla de contrata con la CD por defecto seleccionada
                if (LL_DEFAULT == 1L)
                    CenBdiContractorHelper.setDefaultDelegation(alCenbdtCD.getCodContrata(), alCenbdtCD.getCodDelegacion(), stHeader, errorBundle);
                // Cargamos los datos
                result.addCenbdtContrataDelegacion(rsCD);
                // Consultamos a la base de datos
                List listCEB = insertCEB(stHeader, errorBundle, rqCD, alCenbdtCD.getCodDelegacion());
                long SIZE_CEB = listCEB.size();
                for (int j = 0; j < SIZE_CEB; j++) {
                    ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataElemBdi rsCEB = 
                        (ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataElemBdi)listCEB.get(j);
                    result.addCenbdtContrataElemBdi(rsCEB);
                }
            }
        }
        catch( InvalidRequest e ) {
            throw e;
        }
        catch( InvalidResult e ) {
            throw e;
        }
        catch( BusinessRuleException e ) {
            Log.getInstance().trace("trace exception" + Exception_helper.getStackTrace(e));
            throw e;
        }
    }

    /**
     * Delegations of an update request go through the same insert helper used for a new
     * contractor. The codes and locks in the result are the ones that helper returns, not values
     * from the request.
     */
    private static void modifyCD(CenRqHeaderData stHeader, ResourceBundle errorBundle,
                                 CenbdtModifyContrataEmpresaRequestDOMImpl rq, long ll_cod_contrata, 
                                 CenbdtNewModifyContrataEmpresaResultDOMImpl result) throws BusinessRuleException, 
                                                                                            InvalidResult, 
                                                                                            InvalidRequest {
        try {
            // Obtenemos los datos obtenidos
            long LL_CD_COUNT = rq.getCenbdtContrataDelegacionCount();
            // Creación de objetos Result
            ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataDelegacion rsCD = null;
            CenbdtContrataDelegacion ccd                                        = null;
            // Insertamos los datos en la base de datos
            for (int i = 0; i < LL_CD_COUNT; i++) {
                ICenbdtModifyContrataEmpresaRequest.CenbdtContrataDelegacion rqCD = 
                    rq.getCenbdtContrataDelegacion(i);

                long LL_DEFAULT = rqCD.getDefault();

                // Obtenemos más datos
                String s_type = rqCD.getCodTipoContrata();
                String s_description = rqCD.getDelDesContrata();
                String s_direction = rqCD.getDelDireccion();
                String s_prov = rqCD.getDelProvincia();
                String s_cp = rqCD.getDelCp();
                String s_phone = rqCD.getDelTelefono();
                String s_fax = rqCD.getDelFax();
                String s_email = rqCD.getDelEmail();
                String s_contact = rqCD.getDelContacto();
                String s_statement = rqCD.getDelEstado();
                String s_statement_obs = rqCD.getDelEstadoObs();
                String s_obs = rqCD.getDelObservaciones();
                String s_act = rqCD.getActividad();
                String s_city = rqCD.getDelLocalidad();
                String s_country = rqCD.getDelPais();

                ccd = new CenbdtContrataDelegacion();
                ccd.setCodContrata(ll_cod_contrata);
                ccd.setCodTipoContrata(s_type);
                ccd.setDelDesContrata(s_description);
                ccd.setDelDireccion(s_direction);
                ccd.setDelProvincia(s_prov);
                ccd.setDelCp(s_cp);
                ccd.setDelTelefono(s_phone);
                ccd.setDelFax(s_fax);
                ccd.setDelEmail(s_email);
                ccd.setDelContacto(s_contact);
                ccd.setDelEstado(s_statement);
                ccd.setDelEstadoObs(s_statement_obs);
                ccd.setDelObservaciones(s_obs);
                ccd.setActividad(s_act);
                ccd.setDelLocalidad(s_city);
                ccd.setDelPais(s_country);
                ccd.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
                // Incluimos los datos en la base de datos
                CenbdtContrataDelegacion alCenbdtCD = 
                    CenBdiContractorHelper.insertCD(ccd, stHeader, errorBundle);
                rsCD = new ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataDelegacion();
                rsCD.setDelDesContrata(alCenbdtCD.getDelDesContrata());
                rsCD.setCodDelegacion(new Long(alCenbdtCD.getCodDelegacion()));
                rsCD.setOptimistLock(new Long(alCenbdtCD.getOptimistLock()));
                rsCD.setCodContrata(new Long(alCenbdtCD.getCodContrata()));

                // Actualizamos la tabla de contrata con la CD por defecto seleccionada
                if (LL_DEFAULT == 1L)
                    CenBdiContractorHelper.setDefaultDelegation(alCenbdtCD.getCodContrata(), alCenbdtCD.getCodDelegacion(), stHeader, errorBundle);

                // Cargamos los datos
                result.addCenbdtContrataDelegacion(rsCD);
                // Consultamos a la base de datos
                List listCEB = modifyCEB(stHeader, errorBundle, rqCD, alCenbdtCD.getCodDelegacion());
                long SIZE_CEB = listCEB.size();
                for (int j = 0; j < SIZE_CEB; j++) {
                    ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataElemBdi rsCEB = 
                        (ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataElemBdi)listCEB.get(j);
                    result.addCenbdtContrataElemBdi(rsCEB);
                }
            }
        }
        catch( InvalidRequest e ) {
            throw e;
        }
        catch( InvalidResult e ) {
            throw e;
        }
        catch( BusinessRuleException e ) {
            Log.getInstance().trace("trace exception" + Exception_helper.getStackTrace(e));
            throw e;
        }
    }

    /**
     * Returns one result entry per requested element, in request order. A delegation with no
     * elements yields an empty list, and the list itself is never null.
     */
    private static List insertCEB(CenRqHeaderData stHeader, ResourceBundle errorBundle,
                                  ICenbdtNewContrataEmpresaRequest.CenbdtContrataDelegacion rqCD,
                                  long ll_cod_delegation) throws BusinessRuleException, InvalidResult, 
                                                                 InvalidRequest {
        List list = new Vector(0);
        try {
            // Obtenemos los datos
            long LL_CEB_COUNT = rqCD.getCenbdtContrataElemBdiCount();
            // Creación del Result a devolver
            ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataElemBdi rsCEB = null;
            CenbdtContrataElemBdi cceb                                        = null;
            for (int i = 0; i < LL_CEB_COUNT; i++) {
                ICenbdtNewContrataEmpresaRequest.CenbdtContrataDelegacion.CenbdtContrataElemBdi rqCEB = 
                    rqCD.getCenbdtContrataElemBdi(i);
                String s_mod = rqCEB.getCodModulo();
                long LL_NODE = rqCEB.getCodElemBdi();
                String s_flag = rqCEB.getFlagEmpresa();
                // Objeto para la base de datos
                cceb = new CenbdtContrataElemBdi();
                cceb.setCodDelegacion(ll_cod_delegation);
                cceb.setCodModulo(s_mod);
                cceb.setCodElemBdi(LL_NODE);
                cceb.setFlagEmpresa(s_flag);
                cceb.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
                // The helper's return value is not used. The result entry below is filled from
                // cceb itself.
                CenBdiContractorHelper.insertCEB(cceb, stHeader, errorBundle);

                // Cargamos los datos
                rsCEB = new ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataElemBdi();
                rsCEB.setCodModulo(cceb.getCodModulo());
                rsCEB.setCodDelegacion(new Long(cceb.getCodDelegacion()));
                // The lock is read back from cceb, so it is whatever value that object holds after
                // the insert call.
                rsCEB.setOptimistLock(new Long(cceb.getOptimistLock()));
                // Agregamos un elemento más
                list.add(rsCEB);
            }
            return list;
        }
        catch( InvalidRequest e ) {
            throw e;
        }
        catch( InvalidResult e ) {
            throw e;
        }
        catch( BusinessRuleException e ) {
            Log.getInstance().trace("trace exception" + Exception_helper.getStackTrace(e));
            throw e;
        }
    }

    /**
     * Follows the same steps as insertCEB for the element type of an update request. Elements are
     * inserted under the given delegation code, not updated.
     */
    private static List modifyCEB(CenRqHeaderData stHeader, ResourceBundle errorBundle,
                                  ICenbdtModifyContrataEmpresaRequest.CenbdtContrataDelegacion rqCD,
                                  long ll_cod_delegation) throws BusinessRuleException, InvalidResult, 
                                                                 InvalidRequest {
        List list = new Vector(0);
        try {
            // Obtenemos los datos
            long LL_CEB_COUNT = rqCD.getCenbdtContrataElemBdiCount();
            // Creación del Result a devolver
            ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataElemBdi rsCEB = null;
            CenbdtContrataElemBdi cceb                                        = null;
            for (int i = 0; i < LL_CEB_COUNT; i++) {
                ICenbdtModifyContrataEmpresaRequest.CenbdtContrataDelegacion.CenbdtContrataElemBdi rqCEB = 
                    rqCD.getCenbdtContrataElemBdi(i);
                String s_mod = rqCEB.getCodModulo();
                long LL_NODE = rqCEB.getCodElemBdi();
                String s_flag = rqCEB.getFlagEmpresa();
                // Objeto para la base de datos
                cceb = new CenbdtContrataElemBdi();
                cceb.setCodDelegacion(ll_cod_delegation);
                cceb.setCodModulo(s_mod);
                cceb.setCodElemBdi(LL_NODE);
                cceb.setFlagEmpresa(s_flag);
                cceb.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
                CenBdiContractorHelper.insertCEB(cceb, stHeader, errorBundle);

                // Cargamos los datos
                rsCEB = new ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataElemBdi();
                rsCEB.setCodModulo(cceb.getCodModulo());
                rsCEB.setCodDelegacion(new Long(cceb.getCodDelegacion()));
                rsCEB.setOptimistLock(new Long(cceb.getOptimistLock()));
                // Agregamos un elemento más
                list.add(rsCEB);
            }
            return list;
        }
        catch( InvalidRequest e ) {
            throw e;
        }
        catch( InvalidResult e ) {
            throw e;
        }
        catch( BusinessRuleException e ) {
            Log.getInstance().trace("trace exception" + Exception_helper.getStackTrace(e));
            throw e;
        }
    }

	/**
	 * Elimina la empresa especificada por su código
	 *
	 * @param rq
	 *          Objeto Request que contiene los datos pasados como parámetros en la llamada.
	 * @param conn
	 *          Conexión con base de datos levantada para la ejecución.
	 * @param errorBundle
	 *          Objeto ResourceBundle para poder cargar el lenguaje de los mensajes de error.
	 *
	 * @return Result
	 *          Objeto vacío de retorno.
	 *
	 * @exception BusinessRuleException
	 *             Cuando una transacción de servicio falla con un error
	 */
     private static ResultDOMImpl deleteContractor(Connection conn, ResourceBundle errorBundle, Request rq)
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		// Returns an empty ResultDOMImpl; the caller gets only the effect of the commit.
		writeLog("trace", "Begin... deleteContractor", "");

		// Declaración de variables
		CenbdtDeleteContrataEmpresaRequestDOMImpl rq_aux0   = (CenbdtDeleteContrataEmpresaRequestDOMImpl)rq;   
		CenRqHeaderData stHeader		= new CenRqHeaderData(rq, conn);    	// Objeto para almacenar los datos del Header
		ResultDOMImpl result   = new ResultDOMImpl();     

	try
	{

	
	// Inicio de procesamiento

		// Control de campos obligatorios
		validateMandatoryFields(rq_aux0, errorBundle);
		
		// Tomamos los datos obtenidos
		ICenbdtDeleteContrataEmpresaRequest.CenbdtContrataEmpresa rqCE = rq_aux0.getCenbdtContrataEmpresa();

		long LL_CODCONTRACTOR = rqCE.getCodContrata();
		// Only the code and the optimist lock are set on the object passed to the delete helper.
		long LL_OPTIMISTLOCK = rqCE.getOptimistLock();
		// Creación del objeto a enviar a la base de datos
		CenbdtContrataEmpresa cce = new CenbdtContrataEmpresa();
		cce.setCodContrata(LL_CODCONTRACTOR);
		cce.setOptimistLock(LL_OPTIMISTLOCK);
		// Borramos los datos cargados
		CenBdiContractorHelper.deleteContractor(cce, stHeader, errorBundle);
		// Commit
		conn.commit();
	}
	// Excepciones típicas
 	catch( SQLException e )
	{
		// SQL errors here, including one from the commit, become a BusinessRuleException with code
		// -1 and the driver's message rather than a localized text.
		throw new BusinessRuleException(e.getMessage(), -1L);
	} 
 	catch( InvalidRequest e ) 	{throw e;}
	catch( CenBusinessRuleException e ){throw e; }
 	catch( BusinessRuleException e )
	{
		// CenBusinessRuleException is caught first so it passes through unchanged. Any other
		// business rule error is logged and rewrapped, with its message used as both texts. The
		// (int) cast keeps only the low 32 bits of the error code.
		Log.getInstance().trace("trace exception" + Exception_helper.getStackTrace(e));
		throw new CenBusinessRuleException((int)e.getErrorCode(), e.getMessage() , e.getMessage());
	}

	// Fin de procesamiento
		writeLog("trace", "Finished... deleteContractor", "");

	return (ResultDOMImpl)result;  
	}



	/**
	 * Actualiza las características de la empresa especificada
	 *
	 * @param rq
	 *          Objeto Request que contiene los datos pasados como parámetros en la llamada.
	 * @param conn
	 *          Conexión con base de datos levantada para la ejecución.
	 * @param errorBundle
	 *          Objeto ResourceBundle para poder cargar el lenguaje de los mensajes de error.
	 *
	 * @return Result
	 *          Datos que comprenden la empresa modificada.
	 *
	 * @exception BusinessRuleException
	 *             Cuando una transacción de servicio falla con un error
	 */
     private static ResultDOMImpl updateContractor(Connection conn, ResourceBundle errorBundle, Request rq)
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		// Checks the contractor code, updates the company row, refreshes its codes and
		// delegations, then commits once. An error before the commit leaves all of this
		// uncommitted.
		writeLog("trace", "Begin... updateContractor", "");

		// Declaración de variables
		CenbdtModifyContrataEmpresaRequestDOMImpl rq_aux0   = (CenbdtModifyContrataEmpresaRequestDOMImpl)rq;      
		CenRqHeaderData stHeader		= new CenRqHeaderData(rq, conn);    	// Objeto para almacenar los datos del Header
		CenbdtNewModifyContrataEmpresaResultDOMImpl result = new CenbdtNewModifyContrataEmpresaResultDOMImpl();

	try
	{

	
	// Inicio de procesamiento

		// Control de campos obligatorios
		validateMandatoryFields(rq_aux0, errorBundle);
		
		// Tomamos los datos obtenidos
		ICenbdtModifyContrataEmpresaRequest.CenbdtContrataEmpresa rqCE = rq_aux0.getCenbdtContrataEmpresa();

		long LL_CODCONTRACTOR = rqCE.getCodContrata();
		long LL_OPTIMISTLOCK  = rqCE.getOptimistLock();
		String s_description  = rqCE.getEmpDesContrata();
		String s_company      = rqCE.getEmpRazonSocial();
		String s_cif 		  = rqCE.getEmpCif();
		// Creación del objeto para la base de datos
		CenbdtContrataEmpresa cce = new CenbdtContrataEmpresa();
		cce.setCodContrata(LL_CODCONTRACTOR);
		cce.setOptimistLock(LL_OPTIMISTLOCK);
		cce.setEmpDesContrata(s_description);
		cce.setEmpRazonSocial(s_company);
		cce.setEmpCif(s_cif);
		cce.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
		// Campos de Proveedor y Divisa.
		cce.setFlagProveedor(rqCE.getFlagProveedor());
		cce.setDivisa(rqCE.getDivisa());

		// Modificamos los datos de la base de datos
		CenBdiContractorHelper.checkCodeContractor(stHeader, errorBundle, rq_aux0, LL_CODCONTRACTOR);
		// checkCodeContractor runs before updateContractor is called, so a failing check stops the
		// operation before the company row is updated.
		CenBdiContractorHelper.updateContractor(cce, stHeader, errorBundle);
		
		// Cargamos los datos
		ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataEmpresa rsCE = new ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataEmpresa();
		rsCE.setCodContrata(new Long(cce.getCodContrata()));
		// The code and lock are read from cce after the update call, so they reflect whatever that
		// object holds at that point.
		rsCE.setOptimistLock(new Long(cce.getOptimistLock()));
		// Cargamos los datos
		result.setCenbdtContrataEmpresa(rsCE);

		// modifyCC returns ready result entries for the codes, and they are added unchanged.
		List listCC = CenBdiContractorHelper.modifyCC(stHeader, errorBundle, rq_aux0, LL_CODCONTRACTOR);
		long SIZE_CC = listCC.size();
		for(int i = 0; i < SIZE_CC ; i++){
			ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataCodigos rsCC = (ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataCodigos)listCC.get(i);
   			result.addCenbdtContrataCodigos(rsCC);
		}
		// Consultamos a la BD  
		modifyCD(stHeader, 
                 errorBundle, 
                 rq_aux0, 
                 LL_CODCONTRACTOR, 
                 result);

		// Commit
		conn.commit();
	}
	// Excepciones típicas
 	catch( SQLException e )
	{
		// SQL errors become code -1 with the driver's message. InvalidResult is not caught here
		// and propagates as thrown.
		throw new BusinessRuleException(e.getMessage(), -1L);
	} 
 	catch( InvalidRequest e ) 	{throw e;}
 	catch( BusinessRuleException e )
	{
		// Business rule errors are printed to standard error rather than the trace log before
		// being rethrown.
		e.printStackTrace();
		throw e;
	}

	// Fin de procesamiento
		writeLog("trace", "Finished... updateContractor", "");

	return (ResultDOMImpl)result;  
	}



	
	/**
	 * Valida los campos obligatorios de la petición
	 *
	 * @param request 			Objeto Request a validar
	 * @param errorBundle 		Recurso de gestión de errores
	 *
	 * @exception BusinessRuleException
	 *             Cuando una transacción de servicio falla con un error
	 */
     private static void validateMandatoryFields(IValidable request, ResourceBundle errorBundle) 
	throws BusinessRuleException {

		try 
		{
			// Only format errors and missing-field errors are translated. Both become code -100,
			// with the localized text in second position and the original exception text in third.
			request.validateMandatoryFields();
		} 
		catch (InvalidValueFormatException e)
		{
			writeLog("error", "Error", e.toString());
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_INVALID_REQUEST_XML_FORMAT), 
												e.toString());
		}
		catch (MissingMandatoryFieldException e)
		{
 			writeLog("error", "Error", e.toString());
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD), 
												e.toString());
		}
	}


    /**
     * Método privado para realizar las trazas de seguimiento genéricas. El formato es el siguiente: [Fecha y hora]:
     * cadena [cadena de apoyo]. Fecha y hora muestra la fecha del sistema y la hora en formato de 24 horas. La cadena de apoyo es opcional.
     *
     * @param str_type Tipo de la traza (error, trace ó detail)
     * @param str_message1 Cadena a registrar en el registro de seguimiento
     * @param str_message2 Cadena de apoyo al mensaje principal (cadena vacía si no aporta información adicional)
     *
     */
     private static void writeLog(java.lang.String str_type, java.lang.String str_message1, java.lang.String str_message2){

	   // A type other than these three writes nothing.
	   String strTypeError 	= "error";	
        String strTypeTrace 	= "trace";
        String strTypeDetail	= "detail";

        StringBuffer strBuffer = new StringBuffer(0);

         // Builds "[timestamp]: message1 [message2]", using java.sql.Timestamp's text form with
         // fractional seconds. An empty second message still prints "[]".
         strBuffer.append("[");
         strBuffer.append(new Timestamp(System.currentTimeMillis()).toString());
         strBuffer.append("]: ");    

         strBuffer.append(str_message1);
         strBuffer.append(" [");
         strBuffer.append(str_message2);
         strBuffer.append("]");
         
        // save in the trace
        if (str_type.equals(strTypeError))
        {
            Log.getInstance().error(strBuffer.toString());
        }
        else if (str_type.equals(strTypeTrace))
        {
            Log.getInstance().trace(strBuffer.toString());
        }
        else if (str_type.equals(strTypeDetail))
        {
            Log.getInstance().detail(strBuffer.toString());
        }

    }

}
