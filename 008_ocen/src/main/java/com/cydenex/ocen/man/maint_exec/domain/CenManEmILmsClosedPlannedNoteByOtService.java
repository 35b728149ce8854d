package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLineasTransaccion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamAlmacenes;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTipoTransacAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmIlmsClosedPlannedNoteByOtResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsClosedPlannedNoteByOtRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsClosedPlannedNoteByOtResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;


/**
 *
 * This class implements the action Enviar_Cierre_Vale_Planificado from the LMS system interface
 *
 *
 *
 */
@SuppressWarnings("all")
public class CenManEmILmsClosedPlannedNoteByOtService extends CenManStandardService
{

    /**
     * Reflective dump that leaves out static fields and follows cross-references.
     */
    public String toString() {
	boolean withStaticFields = false;
	boolean crossReference = true;
	return ObjectAnalyzer.toString( this, withStaticFields, crossReference);
    }


    /**
     * Assigned on every call of closedPlannedNoteByOt. The interface methods below trace through
     * it, so they must not run before that call.
     */
    private static Log log = null;
    private static final int _INPUT = 0;

    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _INTERFAZ_ERROR = "ErrorCallingLmsSga";
    private static final String _GCGC_ERROR  = "ErrorCallingQuerySystem";
    /**
     * Initial capacity only; no trame built here exceeds 62 characters.
     */
    private static final int _STRING_BUFFER_SIZE = 50000;
    /**
     * Two blanks fill the company field of the HTTP trame.
     */
    private static final String _COMPANY_NULL = "  ";
    private static final String _BUILD_PARAMETER_ERROR  = "ErrorBuildParameter";
    /**
     * Every installation parameter lookup here is pinned to company sequence 1.
     */
    private static final long _ID_SECUENCIAL_EMPRESA = 1;

    private static final String _NOT_EXIST_PARAMETER  = "ErrorParametroNoEsta";
    /**
     * Joined with the parameter code and _ID_SECUENCIAL_EMPRESA as cod_parametro='<code>' and
     * id_secuencial_empresa=1.
     */
    private static final String _PARAMETRO = "cod_parametro='";
    private static final String _STR_SECUENCIAL_EMPRESA = "' and id_secuencial_empresa=";


    protected void executeBusiness(ExecuteObject executeObject)throws CenBusinessRuleException
	{
	    executeBusinessImpl(executeObject);
	}

    private static void executeBusinessImpl(ExecuteObject executeObject)
    	throws CenBusinessRuleException
    {
	

        ICenmanEmIlmsClosedPlannedNoteByOtRequest request =
       (ICenmanEmIlmsClosedPlannedNoteByOtRequest)(ICenmanEmIlmsClosedPlannedNoteByOtRequest)executeObject.getRequest();

	// Return code 0 is set only after closing succeeds, and commit is the last step, so any
	// exception before it leaves the work uncommitted. The request must carry idOt and numOt,
	// because longValue() is called on both.
	try
	    {
		//get id ot  from data entry

		Long lonIdOt = request.getIdOt();

		//get num ot  from data entry

		Long lonNumOt = request.getNumOt();

		//get num vale planificado
		String strNumVale = request.getNumVale();

		//Result
	        ICenmanEmIlmsClosedPlannedNoteByOtResult result = new CenmanEmIlmsClosedPlannedNoteByOtResultDOMImpl();

		// invoque service closedPlannedNoteByOt
		closedPlannedNoteByOt(lonIdOt.longValue(),lonNumOt.longValue(),strNumVale,executeObject);

		// fill the attribute of result
		result.setCodReturn(new Long(0));

		// validation for mandatory fields
		result.validateMandatoryFields();

		// we put the result object into executeObject
		executeObject.setBusinessObject(result);

		// we commit this operation
		executeObject.commit();
	    }
	catch(InvalidRequest exc)
	    {
		// Each caught type, SQL and business-rule errors included, is converted under the
		// InvalidXMLFormat key with code -100. The caller therefore cannot tell these causes apart
		// by key.
		treatXmlFormatException(exc);
	    }
	catch(InvalidResult exc)
	    {
		treatXmlFormatException(exc);
	    }
	catch(InvalidValueFormatException exc)
	    {
		treatXmlFormatException(exc);
	    }
	catch(MissingMandatoryFieldException exc)
	    {
		treatXmlFormatException(exc);
	    }
	catch(SQLException exc)
	    {
		treatXmlFormatException(exc);
	    }
	catch(GcgcCorruptedRegisterException exc)
	    {
		treatXmlFormatException(exc);
	    }
	catch(BusinessRuleException exc)
	    {
		treatXmlFormatException(exc);
	    }
    }

    public static void closedPlannedNoteByOt(long lonIdOt, long lonNumOt, String strNumVale,
    ExecuteObject executeObject)
	throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException
    {

     /**
     * Control de que interfaz se va a usar
    **/
     boolean booInterfazPems = true;
     boolean booInterfazEbs = false;
     boolean booInterfazSap = false;
     boolean booInterfazSapEpsa = false;
     boolean booInterfazKplc = false;
     boolean booInterfazCec = false;
     boolean booGestAlmacenes = false;


     // trace
     log = Log.getInstance();


    // All eight parameters are read on every call. Each read throws ErrorParametroNoEsta unless
    // its row exists exactly once, so a missing parameter for any interface fails the whole call,
    // even for an interface that would not be used.
    booInterfazPems = checkParametrizationInstalationInterfazPems(executeObject.getConnection());
    booInterfazEbs = checkParametrizationInstalationInterfazEbs(executeObject.getConnection());
    booInterfazSap = checkParametrizationInstalationInterfazSap(executeObject.getConnection());
    booInterfazSapEpsa = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazSapEpsa(executeObject.getConnection());
    booInterfazKplc = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazLogKplc(executeObject.getConnection());
    // The SAP Saggas flag comes from another service and shares the SAP branch below.
    boolean booInterfazSapSag = CenManBatchIntSapABMRpto.checkParametrizationInstalationIntSAPSaggas(executeObject.getConnection());
    booGestAlmacenes = checkParametrizationInstalationGestAlm(executeObject.getConnection());
    booInterfazCec = checkParametrizationInstalationCEC(executeObject.getConnection());

    // Only one path runs. PEMS (HTTP) takes precedence; otherwise the order is EBS, SAP or SAP
    // Saggas, SAP/EPSA, KPLC, stores management, CEC, and OPENLINK when none of them is enabled.
    if(!booInterfazPems) {
      if (booInterfazEbs) {//Interfaz EBS
        log.trace("INIT interfase SGA 8 EBS");
        // callToLmsSga
        closedPlannedNoteByOtEBS(lonIdOt,lonNumOt,executeObject.getRequest(),executeObject.getConnection());
        log.trace("END interfase SGA 8 EBS");
      } else if (booInterfazSap || booInterfazSapSag) {//Interfaz MANSAP07 Web Services
        log.trace("INIT interfase MANSAP07 Webservices");
        // This path receives the voucher number, not the OT number.
        closedPlannedNoteByOtSap(lonIdOt,strNumVale,executeObject.getRequest(),executeObject.getConnection());
        log.trace("END interfase MANSAP07 Webservices");
      } else if (booInterfazSapEpsa) {//Interfaz SAP-EPSA Web Services
        log.trace("INIT interfase Cierre Vales SAP/EPSA Webservices");
        closedPlannedNoteByOtSapEpsa(lonIdOt,lonNumOt,executeObject.getRequest(),executeObject.getConnection());
        log.trace("END interfase Cierre Vales SAP/EPSA Webservices");
      } else if (booInterfazKplc) {//Interfaz Logistica KPLC
        log.trace("INIT interfase Cierre vales KPLC");
        closedPlannedNoteByOtKplc(lonIdOt,lonNumOt,strNumVale,executeObject.getRequest(),executeObject.getConnection());
        log.trace("END interfase Cierre vales KPLC");
      } else if (booGestAlmacenes) {//Gestion Almacenes
        log.trace("INIT Cierre vales Gesti\u00f3n Almacenes");
        // Stores management writes the cancellation transactions locally and needs the whole
        // executeObject for user id and bundle.
        closedPlannedNoteByOtTrans(lonIdOt, executeObject);
        log.trace("END Cierre vales Gesti\u00f3n Almacenes");
      } else if (booInterfazCec) {//Interfaz CEC
        log.trace("INIT interfase Cierre vales CEC");
        closedPlannedNoteByOtCec(lonIdOt,lonNumOt,strNumVale,executeObject.getRequest(),executeObject.getConnection());
        log.trace("END interfase Cierre vales CEC");
      }
      else {//Interfaz OPENLINK
	    log.trace("INIT interfase SGA 8 OPENLINK");

	    // OPENLINK is called only when the shared flag equals 1. Otherwise nothing is sent, and
	    // the request still ends with return code 0.
	    if ( CenManShared.getManCallInterfaseSga()==1 )
	       closedPlannedNoteByOtOpenlink(lonIdOt,lonNumOt,executeObject.getRequest(),
	                                           executeObject.getConnection());
	    log.trace("END interfase SGA 8 OPENLINK");
      }
    }
    else {//Interfaz HTTP
      log.trace("INIT interfase SGA 8 HTTP");
      closedPlannedNoteByOtHTTP(lonIdOt,lonNumOt,executeObject.getRequest(),executeObject.getConnection());
      log.trace("END interfase SGA 8 HTTP");
    }
    }//public static void closedPlannedNoteByOt

  /**
   *
   * This method generates the cancellation transactions for the pending
   * material requests of the ot and then calls processTransation
   * in CenManEmILmsClosedPlannedNoteByOt
   *
   *
   * @param lonIdOt long
   * @param executeObject ExecuteObject
   *
   * @exception SQLException
   * @exception InvalidRequest
   * @exception GcgcCorruptedRegisterException
   * @exception BusinessRuleException
   *
   */
  private static void closedPlannedNoteByOtTrans(long lonIdOt, ExecuteObject executeObject)
  throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException
  {
    //Vector para almacenar los mateiales planificados
    Vector vPetMat = null;

    //Obtener la lista de los materiales planificados
    vPetMat = CenmanEmOtPeticionMaterial.search(executeObject.getConnection(), "ID_OT = " + lonIdOt + " and ESTADO <> 'C'", "VALE_PLANIFICADO");

    //Metodos para generar la transaccion
    insertTransation(vPetMat, executeObject, lonIdOt, CenManEmILmsClosedPlannedNoteByOtService.class.getName(),
    String.valueOf(executeObject.getRequest().getUser().getId()),
    executeObject.getBundle());

    //Metodo para procesar la transaccion
    CenManEmILmsClosedPlannedNoteByOt.processTransation(lonIdOt, executeObject.getConnection());
  }


  /**
   *
   * This method checks whether the installation parameter for the
   * PEMS (HTTP) interface is enabled
   *
   *
   * @param conn Connection
   * @return boolean
   *
   * @exception CenBusinessRuleException
   *
   */
    private static boolean checkParametrizationInstalationInterfazPems(Connection conn)throws CenBusinessRuleException{
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;

        try {
            vecParam = CenmanParametrizacionInstalc.search(conn,_PARAMETRO+CenManShared.getParameterCallIpems() +
                                                            _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA, null);

            // The parameter must exist exactly once for this company sequence; zero or several
            // rows raise ErrorParametroNoEsta.
            if (vecParam.size()!=1) {
                launchException(_NOT_EXIST_PARAMETER);
            }else{

                pParametrizacionInstalc =  (CenmanParametrizacionInstalc)vecParam.elementAt(0);
                // The interface counts as enabled only when the value equals getManEnabled(); any
                // other value leaves it false.
                if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))booResult = true;
            }

        }catch(SQLException e){
            treatSQLException(e);
        }
        return booResult;
    }

  /**
   *
   * This method checks whether the installation parameter for the
   * EBS interface is enabled
   *
   *
   * @param conn Connection
   * @return boolean
   *
   * @exception CenBusinessRuleException
   *
   */

    public static boolean checkParametrizationInstalationInterfazEbs(Connection conn)throws CenBusinessRuleException{
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;

        try {
            // Same lookup as the PEMS check, keyed by the EBS activation parameter.
            vecParam = CenmanParametrizacionInstalc.search(conn,_PARAMETRO+CenManShared.getManEnableActIntEbs() +
                                                            _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA, null);

            if (vecParam.size()!=1) {
                launchException(_NOT_EXIST_PARAMETER);
            }else{

                pParametrizacionInstalc =  (CenmanParametrizacionInstalc)vecParam.elementAt(0);
                if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))booResult = true;
            }

        }catch(SQLException e){
            treatSQLException(e);
        }
        return booResult;
    }

  /**
   *
   * This method checks whether the installation parameter for the
   * SAP interface is enabled
   *
   *
   * @param conn Connection
   * @return boolean
   *
   * @exception CenBusinessRuleException
   *
   */

    public static boolean checkParametrizationInstalationInterfazSap(Connection conn)throws CenBusinessRuleException{
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;

        try {
            // Same lookup, keyed by the SAP activation parameter.
            vecParam = CenmanParametrizacionInstalc.search(conn,_PARAMETRO+CenManShared.getManEnableSapSegasInt() +
                                                            _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA, null);

            if (vecParam.size()!=1) {
                launchException(_NOT_EXIST_PARAMETER);
            }else{

                pParametrizacionInstalc =  (CenmanParametrizacionInstalc)vecParam.elementAt(0);
                if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))booResult = true;
            }

        }catch(SQLException e){
            treatSQLException(e);
        }
        return booResult;
    }

  /**
   *
   * This method checks whether the installation parameter for the
   * stores management is enabled
   *
   *
   * @param conn Connection
   * @return boolean
   *
   * @exception CenBusinessRuleException
   *
   */

    public static boolean checkParametrizationInstalationGestAlm(Connection conn)throws CenBusinessRuleException{
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;

        try {
            // Same lookup, keyed by the stores management activation parameter.
            vecParam = CenmanParametrizacionInstalc.search(conn,_PARAMETRO+CenManShared.getActivarGestionAlmacenes() +
                                                            _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA, null);

            if (vecParam.size()!=1) {
                launchException(_NOT_EXIST_PARAMETER);
            }else{

                pParametrizacionInstalc =  (CenmanParametrizacionInstalc)vecParam.elementAt(0);
                if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))booResult = true;
            }

        }catch(SQLException e){
            treatSQLException(e);
        }
        return booResult;
    }

	/**
	 *
	 * This method closes a planned note through the OPENLINK interface
	 * in CenManEmILmsClosedPlannedNoteByOt
	 *
	 *
	 * @param lonIdOt long
	 * @param lonNumOt long
	 * @param request Request
	 * @param conn Connection
	 *
	 * @exception CenBusinessRuleException
	 *
	 */
    private static void closedPlannedNoteByOtOpenlink(long lonIdOt,
			      				      long lonNumOt,
			      				      Request request,
			      				      Connection conn)
    	throws CenBusinessRuleException
    	{
    	// initialize local variables
        String strInputTrame ="";
	String strCompany = "";

	// list returned by query system
	List listStores = null;

	// list iterator
	Iterator iterator = null;

	// One trame is sent per row that the query system returns for this OT. Each row's first cell
	// is the company code. The trame is 30 characters: company 2, user 8, OT number 20, each
	// padded with blanks.
	try
    	   {
     	   	// get the resource bundle to the actual language of the request
            	ResourceBundle resourceBundle = obtainBundle(request);

        	//get the user code
            	String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request,
            	   								                               conn,
                                                                                       resourceBundle);
  		//get the data by lonIdOt
	    	listStores= getDatasQS(lonIdOt,conn,request,resourceBundle);

 		// get the iterator
 	    	iterator = listStores.iterator();

  		// while to build the trame between numOt and userCod
  		while(iterator.hasNext())
  		{
  		   // get the actual option
		   Object[] objRow = (Object[])(Object[])iterator.next();

		   //get the field
		   strCompany= (String) objRow[0];

		   // build the trame
		   strInputTrame = buildTrameOpenlink(lonNumOt, strUserCod, strCompany);

		   // trace !!
                   log.trace("TRAMA ENVIADA--" + strInputTrame + "--");

                   // trace !!
                   log.trace("LONGITUD DE TRAMA ENVIADA--" + strInputTrame.length() + "--");

                   //comprobar si la ot se pudo cerrar bien
                   CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, lonIdOt);

                   // The OT is reread before each send. Once a send has set its closing date, the
                   // remaining company rows are skipped.
                   if (pOt.isNullFecCierreOt()) {

                      // send and process the trame
                      CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOt(lonIdOt,
		    		     					              strInputTrame,
		    		     					              conn,
		    		     					              request);
                    }//if (pOt.isNullFecCierreOt())

  		}//while(iterator.hasNext())
	   }//try
  	catch(InvalidRequest exc)
  	   {treatXmlFormatException(exc);
  	   }
  	catch(SQLException exc)
  	   {treatSQLException(exc);
  	   }
    	}//private static void closedPlannedNoteByOtOpenlink

	/**
	 *
	 * This method closes a planned note through the HTTP interface
	 * in CenManEmILmsClosedPlannedNoteByOt
	 *
	 *
	 * @param lonIdOt long
	 * @param lonNumOt long
	 * @param request Request
	 * @param conn Connection
	 *
	 * @exception CenBusinessRuleException
	 *
	 */
    private static void closedPlannedNoteByOtHTTP(long lonIdOt,
			      				      long lonNumOt,
			      				      Request request,
			      				      Connection conn)
    	throws CenBusinessRuleException
    	{
    	// initialize local variables
        String strInputTrame ="";

	// A single trame of 62 characters is sent: two blanks for the company, user code in 40, OT
	// number in 20. There is no per-company loop here.
	try
    	   {
     	   	// get the resource bundle to the actual language of the request
            	ResourceBundle resourceBundle = obtainBundle(request);

        	//get the user code
            	String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request,
            	   								                               conn,
                                                                                       resourceBundle);
		   // build the trame
		   strInputTrame = buildTrameHTTP(lonNumOt, strUserCod);

		   // trace !!
                   log.trace("TRAMA ENVIADA--" + strInputTrame + "--");

                   // trace !!
                   log.trace("LONGITUD DE TRAMA ENVIADA--" + strInputTrame.length() + "--");

                   // send and process the trame
                   CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOt(lonIdOt,
		    		     					              strInputTrame,
		    		     					              conn,
		    		     					              request);

	   }//try
  	catch(InvalidRequest exc)
  	   {treatXmlFormatException(exc);
  	   }
    	}//private static void closedPlannedNoteByOtHTTP

	/**
	 *
	 * This method closes the planned notes through the EBS interface
	 * in CenManEmILmsClosedPlannedNoteByOt
	 *
	 *
	 * @param lonIdOt long
	 * @param lonNumOt long
	 * @param request Request
	 * @param conn Connection
	 *
	 * @exception CenBusinessRuleException
	 *
	 */
    private static void closedPlannedNoteByOtEBS(long lonIdOt,
			      				         long lonNumOt,
			      				         Request request,
			      				         Connection conn)
    	throws CenBusinessRuleException
    	{
    	// initialize local variables
    	String strCodEmpresa = "";
    	int iTAMMAT = 0;
    	String strPlannedVoucher = "";
     	CenmanEmOtPeticionMaterial pMaterial = null;
     	CenmanAlmacenEmpresa pAlmEmpr = null;

	try
    	   {
     	   	// get the resource bundle to the actual language of the request
            	ResourceBundle resourceBundle = obtainBundle(request);

        	//get the user code
            	String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request,
            	   								                               conn,
                                                                                       resourceBundle);

                // obtener los materiales de la ot
                List vPetMat = CenmanEmOtPeticionMaterial.search(conn,
                                                                 "id_ot = " + lonIdOt,
                                                                 null);


                //Obtengo el tamano de mi lista para recorrerlo
                iTAMMAT = vPetMat.size();

                // Every material request of the OT is sent, with no state filter and no
                // de-duplication. A voucher shared by several rows is sent once per row.
                for (int i = 0;i < iTAMMAT;i++) {
                    pMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
                    strPlannedVoucher = pMaterial.getValePlanificado();
                    List vAlmEmp = CenmanAlmacenEmpresa.search(conn,"COD_ALMACEN = '" + pMaterial.getCodAlmacen() + "'",null);

                    // When a store has no company row, strCodEmpresa keeps the previous row's
                    // company, or stays empty on the first row. Only the first company row found
                    // is used.
                    if (!vAlmEmp.isEmpty()){
                        pAlmEmpr = (CenmanAlmacenEmpresa)vAlmEmp.get(0);
                        strCodEmpresa = pAlmEmpr.getCodEmpresa();
                    }

                    //llamo a cerrar OT por cada vale planificado de cada material de la OT
   		    CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOtEbs(lonIdOt,
		    					   	                               strCodEmpresa,
		    					   	                               strPlannedVoucher,
		    						   	                       strUserCod,
		    						   	                       pMaterial.getCodAlmacen(),
		    	   							               conn,
		    	   							               request);
                }



	   }//try
  	catch(InvalidRequest exc)
  	   {treatXmlFormatException(exc);
  	   }
    	catch(SQLException exc)
    	   {treatSQLException(exc);
    	   }
    	}//private static void closedPlannedNoteByOtEBS

  /**
    * This method closes plannedNoteByOt through the MANSAP07 interface
    * in CenManEmILmsClosedPlannedNoteByOt
    *
    * @param lonIdOt long
    * @param strNumVale String
    * @param request Request
    * @param conn Connection
    *
    * @exception CenBusinessRuleException
    */
  private static void closedPlannedNoteByOtSap(long lonIdOt,
                                               String strNumVale,
                                               Request request,
                                                       Connection conn)
      throws CenBusinessRuleException
      {
      // initialize local variables
        String strCodEmpresa = "";
        int iTAMMAT = 0;
        String strPlannedVoucher = "";
         CenmanEmOtPeticionMaterial pMaterial = null;
         CenmanAlmacenEmpresa pAlmEmpr = null;

        try
           {
              // get the resource bundle to the actual language of the request
            ResourceBundle resourceBundle = obtainBundle(request);

          //get the user code
            String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request,
                                                                                       conn,
                                                                                       resourceBundle);
                // obtener los materiales de la ot
                List vPetMat = null;

                // With a voucher number, only that voucher's rows are read. Single quotes are
                // doubled so the value fits inside the SQL literal, e.g. O'X becomes O''X. Null
                // and "" both fall to the else branch.
                if (strNumVale!=null&&!strNumVale.equals("")){
                    vPetMat = CenmanEmOtPeticionMaterial.search(conn,
                        "id_ot = " + lonIdOt + " and vale_planificado = '" + strNumVale.replace("'", "''") + "'",
                        null);
                                                            }
                else{
                    // Without a voucher number, every request of the OT whose state is not 'C' is
                    // read.
                    vPetMat = CenmanEmOtPeticionMaterial.search(conn,
                        "id_ot = " + lonIdOt + " and estado <> 'C'",
                        null);
                }

                //Obtengo el num de mis materiales de la ot
                iTAMMAT = vPetMat.size();
                           // Holds the vouchers already sent, so each voucher is closed once per
                           // call.
                           List vListaVales = new ArrayList();
                for (int i = 0;i < iTAMMAT;i++) {
                    pMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
                    strPlannedVoucher = pMaterial.getValePlanificado();
                    List vAlmEmp = CenmanAlmacenEmpresa.search(conn,"COD_ALMACEN = '" + pMaterial.getCodAlmacen() + "'",null);
                    if (!vAlmEmp.isEmpty()){
                        pAlmEmpr = (CenmanAlmacenEmpresa)vAlmEmp.get(0);
                        // When a store has no company row, the company of the previous row is
                        // kept, as in the EBS path.
                        strCodEmpresa = pAlmEmpr.getCodEmpresa();
                    }
                    // Each voucher is sent only for its first row in result order. Store and
                    // company come from that row; later rows of the same voucher are passed over.
                    if(!vListaVales.contains(strPlannedVoucher)){
                            CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOtSap(lonIdOt,
                                                                                               strCodEmpresa,
                                                                                               strPlannedVoucher,
                                                                                               strUserCod,
                                                                                               pMaterial.getCodAlmacen(),
                                                                   conn,
                                                                   request);
                            vListaVales.add(strPlannedVoucher);
                    }

                }

           }//try
      catch(InvalidRequest exc)
        {treatXmlFormatException(exc);
        }
      catch(SQLException exc)
        {treatSQLException(exc);
        }
      }//private static void closedPlannedNoteByOtSap

  /**
    * This method closes plannedNoteByOt SAP/EPSA
    * in CenManEmILmsClosedPlannedNoteByOt
    *
    * @param lonIdOt long
    * @param lonNumOt long
    * @param request Request
    * @param conn Connection
    *
    * @exception CenBusinessRuleException
    */
  private static void closedPlannedNoteByOtSapEpsa(long lonIdOt,
                                                   long lonNumOt,
                                                   Request request,
                                                   Connection conn)
      throws CenBusinessRuleException
      {
      // initialize local variables
        String strCodEmpresa = "";
        int iTAMMAT = 0;
        String strPlannedVoucher = "";
         CenmanEmOtPeticionMaterial pMaterial = null;
         CenmanAlmacenEmpresa pAlmEmpr = null;

        try
           {
              // get the resource bundle to the actual language of the request
            ResourceBundle resourceBundle = obtainBundle(request);

          //get the user code
            String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request,
                                                                                       conn,
                                                                                       resourceBundle);

                // obtener los materiales de la ot
                List vPetMat = CenmanEmOtPeticionMaterial.search(conn,
                                                                 "id_ot = " + lonIdOt,
                                                                 null);


                //Obtengo el tamano de mi lista para recorrerlo
                iTAMMAT = vPetMat.size();
                // All requests of the OT are read with no state filter, and there is no
                // de-duplication by voucher. Each row with a voucher is sent with its own request
                // number.
                for (int i = 0;i < iTAMMAT;i++) {
                    pMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
                    strPlannedVoucher = pMaterial.getValePlanificado();
                    long lonIdTransNum = pMaterial.getNumPeticion();
                    List vAlmEmp = CenmanAlmacenEmpresa.search(conn,"COD_ALMACEN = '" + pMaterial.getCodAlmacen() + "'",null);
                    if (!vAlmEmp.isEmpty()){
                        pAlmEmpr = (CenmanAlmacenEmpresa)vAlmEmp.get(0);
                        strCodEmpresa = pAlmEmpr.getCodEmpresa();
                    }

                    // Rows without a planned voucher are not sent. Instead their return trame is
                    // processed, except when the request is in the cancelled state.
                    if (!pMaterial.isNullValePlanificado()) {
                        //llamo a cerrar OT por cada vale planificado de cada material de la OT
                    CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOtSapEpsa(lonIdOt,
                                                                                       lonNumOt,
                                                                   lonIdTransNum,
                                                               strCodEmpresa,
                                                               strPlannedVoucher,
                                                               strUserCod,
                                                               pMaterial.getCodAlmacen(),
                                                   conn,
                                                   request);
                                                            }else{
                                                            // sin vale planificado se procesa la trama de retorno
                                                            // de la peticion, solo cuando la peticion no esta en estado anulado
                                            if (!pMaterial.getEstado().equals(CenManShared.getStatePeticionesAnuladas())){
                                                                    // Only the OT id and the request number are passed;
                                                                    // user, company and store are not needed here.
                                                                    CenManEmILmsClosedPlannedNoteByOt.processReturnTrameSapEpsa(lonIdOt,
                                                                                   lonIdTransNum,
                                                               conn);
                                                                }
                                                            }

                }



           }//try
      catch(InvalidRequest exc)
        {treatXmlFormatException(exc);
        }
      catch(SQLException exc)
        {treatSQLException(exc);
        }
      }//private static void closedPlannedNoteByOtSapEpsa

	/**
	 *
	 * This method closes the planned notes through the KPLC logistics interface
	 * in CenManEmILmsClosedPlannedNoteByOt
	 *
	 *
	 * @param lonIdOt long
	 * @param lonNumOt long
	 * @param strNumVale String
	 * @param request Request
	 * @param conn Connection
	 *
	 * @exception CenBusinessRuleException
	 *
	 */
    private static void closedPlannedNoteByOtKplc(long lonIdOt,
			      				      long lonNumOt,
            						                      String strNumVale,
			      				      Request request,
			      				      Connection conn)
    	throws CenBusinessRuleException
    	{
    	// initialize local variables
    	String strCodEmpresa = "";
    	int iTAMMAT = 0;
    	String strPlannedVoucher = "";
     	CenmanEmOtPeticionMaterial pMaterial = null;
     	CenmanAlmacenEmpresa pAlmEmpr = null;

	try
    	   {
     	   	// get the resource bundle to the actual language of the request
            	ResourceBundle resourceBundle = obtainBundle(request);

        	//get the user code
            	String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request,
            	   								                               conn,
                                                                                       resourceBundle);

                // obtener los materiales de la ot
                List vPetMat = null;
                // Same selection rule as the SAP path: a given voucher number selects only that
                // voucher, and otherwise all requests whose state is not 'C' are selected.
                if (strNumVale!=null&&!strNumVale.equals("")){
                    vPetMat = CenmanEmOtPeticionMaterial.search(conn,
                                                                    "id_ot = " + lonIdOt +
                                                                    " and vale_planificado = '" + strNumVale.replace("'", "''") + "'",
                                                                    null);
                                }
                else{
                    vPetMat = CenmanEmOtPeticionMaterial.search(conn,
                                                                    "id_ot = " + lonIdOt + " and estado <> 'C'",
                                                                    null);

                }

                //Obtengo el tamano de mi lista para recorrerlo
                iTAMMAT = vPetMat.size();
                List vListaVales = new ArrayList();
                for (int i = 0;i < iTAMMAT;i++) {
                    pMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
                    strPlannedVoucher = pMaterial.getValePlanificado();

                    List vAlmEmp = CenmanAlmacenEmpresa.search(conn,"COD_ALMACEN = '" + pMaterial.getCodAlmacen() + "'",null);
                    if (!vAlmEmp.isEmpty()){
                        pAlmEmpr = (CenmanAlmacenEmpresa)vAlmEmp.get(0);
                        strCodEmpresa = pAlmEmpr.getCodEmpresa();
                    }
                    // Each voucher is sent once, using the store and company of its first row in
                    // result order.
                    if (!vListaVales.contains(strPlannedVoucher)) {
                            //llamo a cerrar OT por cada vale planificado de cada material de la OT
                                CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOtKplc(lonIdOt,
                                                                                                        lonNumOt,
                                                                                                                    strCodEmpresa,
                                                                                                                    strPlannedVoucher,
                                                                                                                    strUserCod,
                                                                                                                    pMaterial.getCodAlmacen(),
                                                                                                                    conn,
                                                                                                                    request);
                               vListaVales.add(strPlannedVoucher);
                    }
                }

	   }//try
  	catch(InvalidRequest exc)
  	   {treatXmlFormatException(exc);
  	   }
    	catch(SQLException exc)
    	   {treatSQLException(exc);
    	   }
    	}//private static void closedPlannedNoteByOtKplc


	/**
	 *
	 * This method closes the planned notes through the CEC interface
	 * in CenManEmILmsClosedPlannedNoteByOt
	 *
	 *
	 * @param lonIdOt long
	 * @param lonNumOt long
	 * @param strNumVale String
	 * @param request Request
	 * @param conn Connection
	 *
	 * @exception CenBusinessRuleException
	 *
	 */
    private static void closedPlannedNoteByOtCec(long lonIdOt,
			      				      long lonNumOt,
            						                      String strNumVale,
			      				      Request request,
			      				      Connection conn)
    	throws CenBusinessRuleException
    	{
    	// initialize local variables
    	String strCodEmpresa = "";
    	int iTAMMAT = 0;
    	String strPlannedVoucher = "";
     	CenmanEmOtPeticionMaterial pMaterial = null;
     	CenmanAlmacenEmpresa pAlmEmpr = null;

	try
    	   {
     	   	// get the resource bundle to the actual language of the request
            	ResourceBundle resourceBundle = obtainBundle(request);

        	//get the user code
            	String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request,
            	   								                               conn,
                                                                                       resourceBundle);

                // obtener los materiales de la ot
                List vPetMat = null;
                if (strNumVale!=null&&!strNumVale.equals("")){
                    vPetMat = CenmanEmOtPeticionMaterial.search(conn,
                                                                    "id_ot = " + lonIdOt +
                                                                    " and vale_planificado = '" + strNumVale.replace("'", "''") + "'",
                                                                    null);
                                }
                else{
                    // Without a voucher number, rows come ordered by voucher, so repeated vouchers
                    // sit next to each other.
                    vPetMat = CenmanEmOtPeticionMaterial.search(conn,
                                                                    "id_ot = " + lonIdOt + " and estado <> 'C'",
                                                                    "vale_planificado");

                }

                //Obtengo el tamano de mi lista para recorrerlo
                iTAMMAT = vPetMat.size();
                List vListaVales = new ArrayList();
                for (int i = 0;i < iTAMMAT;i++) {
                    pMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
                    strPlannedVoucher = pMaterial.getValePlanificado();
                    Log.getInstance().info("CEC -> Procesando vale:" + strPlannedVoucher);
                    List vAlmEmp = CenmanAlmacenEmpresa.search(conn,"COD_ALMACEN = '" + pMaterial.getCodAlmacen() + "'",null);
                    if (!vAlmEmp.isEmpty()){
                        pAlmEmpr = (CenmanAlmacenEmpresa)vAlmEmp.get(0);
                        strCodEmpresa = pAlmEmpr.getCodEmpresa();
                    }
                    // Each voucher is sent once, using the store and company of its first row in
                    // result order.
                    if (!vListaVales.contains(strPlannedVoucher)) {
                            //llamo a cerrar OT por cada vale planificado de cada material de la OT
                                CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOtCec(lonIdOt,
                                                                                                        lonNumOt,
                                                                                                                    strCodEmpresa,
                                                                                                                    strPlannedVoucher,
                                                                                                                    strUserCod,
                                                                                                                    pMaterial.getCodAlmacen(),
                                                                                                                    conn,
                                                                                                                    request);
                               vListaVales.add(strPlannedVoucher);
                    }
                }

	   }//try
  	catch(InvalidRequest exc)
  	   {treatXmlFormatException(exc);
  	   }
    	catch(SQLException exc)
    	   {treatSQLException(exc);
    	   }
    	}//private static void closedPlannedNoteByOtCec

  /**
  * This method insert the transation when a note is closed
  *
  * @param vPetMat Vector
  * @param executeObject ExecuteObject
  * @param loIdOt long
  * @param strClassName String
  * @param strUserId String
  * @param bundle ResourceBundle
  *
  * @exception SQLException
  * @exception InvalidRequest
  * @exception GcgcCorruptedRegisterException
  * @exception BusinessRuleException
  *
  */
 public static void insertTransation(Vector vPetMat,
                                     ExecuteObject executeObject,
                                     long loIdOt,
                                     String strClassName,
                                     String strUserId,
                                     ResourceBundle bundle)
     throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException
{
    // tipo de transaccion de cancelacion de peticion de material
    String strTipoTrans = null;
    Hashtable hsParam = null;

    // variable que relacionan el ano y el mes a la hora de crear la trasaccion
    Long loPeriodo = null;
    Long loAno = null;
    CenmanTipoTransacAlmacen pTipoTransac = null;
    String strCodTrans = null;
    String strAlmacen = null;
    // Keeps the id of the last header inserted, so rows of the same voucher attach their lines to
    // it.
    long loIdTrans = 0;
    // esto me permitira informar cada una de las lineas de mi transaccion para que no me repita las lineas
    // en el caso de que estas tengan mas de una actualizacion en una misma transaccion
    String strVale = null;
    String strValeAnt = null;
    CenmanEmOtPeticionMaterial peticionMaterial = null;
    CenmanEmOtPeticionMaterial petMatAnt = null;
    // Every header and line built here uses the material-request cancellation type. Its store
    // parameters (EN_CURSO, OCD, ENT, SAL, VALOR, stock states, account type and class) are read
    // once into hsParam and shared by all rows.
    strTipoTrans = CenManShared.getTipoTransCancPedMat();
    hsParam = CenmanInsertTransation.getParamAlmacen(executeObject.getConnection(), strTipoTrans);
    //==================> Creacion de los Campos Generales de la Transaccion <====================

    //Registro que uso para mis parametros de almacen y su busqueda
    CenmanParamAlmacenes pParamAlmacenes = new CenmanParamAlmacenes();

    //Vector que me almacenaran mis parametros de almacen
    Vector vParamAlm = CenmanParamAlmacenes.search(executeObject.getConnection(),
                                                   "COD_CAMPO IN ('ANO', 'PERIODO')", "");



    //Me recorro el vector para preparar mis datos periodo y ano
    for (int j = 0; j < vParamAlm.size(); j++) {
        // Year and period are read once and shared by every header. If several ANO or PERIODO rows
        // exist, the last one read wins. Both values must parse as numbers, or new Long throws
        // NumberFormatException.
        pParamAlmacenes = (CenmanParamAlmacenes)vParamAlm.get(j);

        if (pParamAlmacenes.getCodCampo().equals("PERIODO"))
            loPeriodo = new Long(pParamAlmacenes.getValor());

        if (pParamAlmacenes.getCodCampo().equals("ANO"))
            loAno = new Long(pParamAlmacenes.getValor());
    }

    //========================================================================================


    //==========================> Inicio de Procesamiento <==============================================
    //Recorro mi vector de Peticiones de Materiales.

    for (int i = 0; i < vPetMat.size(); i++) {
        //Me preparo el elemento actual y, a partir del segundo, el vale del elemento anterior
        peticionMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
        // From the second row on, the previous row's voucher is kept for the comparison below.
        if (i > 0) {
            petMatAnt = (CenmanEmOtPeticionMaterial)vPetMat.get(i - 1);
            strValeAnt = petMatAnt.getValePlanificado();
        }

        strAlmacen = peticionMaterial.getCodAlmacen();
        strVale = peticionMaterial.getValePlanificado();

        // Consecutive requests that share a planned voucher get one movement header. A new header,
        // and a new sequence number, is drawn whenever the voucher differs from the previous
        // row's. strValeAnt is still null on the first row, so the first row always opens a
        // header. Grouping holds only if the vector arrives ordered by voucher, as the search in
        // closedPlannedNoteByOtTrans orders it. With vouchers A, A, B, A the fourth row would open
        // a second header for A.
        if (i == 0 || (strVale == null ? strValeAnt != null : !strVale.equals(strValeAnt))) {

            // me preparo los parametros numCodigo

            long loCodSeq = Pool.getInstance().getSequence(strTipoTrans);


            // The sequence named after the cancellation type is drawn once per header, before the
            // type row is read. The first row found for the code supplies the prefix and the debit
            // account, so at least one row must exist.
            Vector vTipoTrans = CenmanTipoTransacAlmacen.search(executeObject.getConnection(),
                                                                "CODIGO = '" + strTipoTrans + "'",
                                                                "");
            pTipoTransac = (CenmanTipoTransacAlmacen)vTipoTrans.get(0);
            // Sequence values below 1000 get exactly one leading zero, and larger ones are used as
            // they are: 42 gives "042", 999 gives "0999", 1234 gives "1234". The transaction code
            // is the type prefix followed by year, period and this text, with no separators.
            if (loCodSeq < 1000) {
                String strCodSeq = "0".concat(String.valueOf(loCodSeq));
                strCodTrans = pTipoTransac.getPrefijo().concat(String.valueOf(loAno)).concat(String.valueOf(loPeriodo)).concat(strCodSeq);
            } else {
                      String strCodSeq = String.valueOf(loCodSeq);
                      strCodTrans = pTipoTransac.getPrefijo().concat(String.valueOf(loAno)).concat(String.valueOf(loPeriodo)).concat(strCodSeq);
            }


            // preparo la linea de  mi cabecera
            CenmanRptoMovimientos rptoMov = new CenmanRptoMovimientos();

            // preparo los datos para la transaccion para suponer que modifico la cabecera
            rptoMov.setCodigo(strCodTrans);
            // Movement, create and update dates are each taken from the current time and stored as
            // java.sql.Date.
            rptoMov.setFecMovimientoExtended(new Date(new java.util.Date().getTime()));
            //preparo el controlador id_rpto_Movimientos
            rptoMov.newId(executeObject.getConnection());

            rptoMov.setCodTipoMov(strTipoTrans);
            rptoMov.setCodAlmOrigen(strAlmacen);
            // Only the origin store is set on the header; the destination stays null.
            rptoMov.setCodAlmDestino(null);
            rptoMov.setOrdenControl(String.valueOf(hsParam.get("OCD")));

            //Me aseguro de si me viene marcada que mi transaccion se
            // mantendra como en curso puesto que tb depende de esto
            if (hsParam.get("EN_CURSO").equals("Y") ||
                hsParam.get("EN_CURSO").equals("S")) {
                // Reached when EN_CURSO is Y or S. Any other value marks the header completed.
                rptoMov.setEstado(CenManShared.getTransEstCurso());
            } else
                rptoMov.setEstado(CenManShared.getTransEstCompletada());

            // ano y periodo ya lo he creado anteriormente
            rptoMov.setAno(loAno);
            rptoMov.setPeriodo(loPeriodo);

            // el cod de reserva sera el vale
            rptoMov.setCodReserva(strVale);


            // relleno el campo de ot de ser posible
            if (loIdOt != 0) {
                // The OT id is stored only when non-zero; 0 leaves the column unset.
                rptoMov.setIdOt(loIdOt);
            }

            rptoMov.setCodRecepcion(null);
            rptoMov.setCodSalida(null);
            rptoMov.setCodPedido(null);
            rptoMov.setCodProveedor(null);
            rptoMov.setCodRequerimiento(null);
            rptoMov.setCodDevolucion(null);
            // Runs after the other document references are cleared, so whatever it stores in them
            // is not overwritten.
            CenmanInsertTransation.guardarCodTransEnCampos(strCodTrans, strTipoTrans,
                                                           rptoMov, executeObject.getConnection());
            rptoMov.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            rptoMov.setUpdateProgram(strClassName);
            rptoMov.setUpdateUser(strUserId);
            //CreateDate sera la actual
            rptoMov.setCreateDateExtended(new Date(new java.util.Date().getTime()));

            // The header is linked to no single spare part; parts are carried on the lines.
            rptoMov.setIdRpto(0);


            // The header must be inserted before its id is read, because every line references it.
            rptoMov.insert(executeObject.getConnection());
            loIdTrans = rptoMov.getIdMovimiento();

            // Ya que he creado mi cabecera de mi transaccion creo
            // las lineas de la misma

            insertLineTransation(loIdTrans, executeObject, hsParam, strAlmacen, pTipoTransac,
                                 peticionMaterial, strClassName, strUserId, bundle);
        } else {
              // significara que ya tenemos una cabecera creada para la transaccion con lo que
              // la pauta a seguir sera la de crear simplemente las lineas.
              insertLineTransation(loIdTrans, executeObject, hsParam, strAlmacen, pTipoTransac,
                                   peticionMaterial, strClassName, strUserId, bundle);
        }
    }


}

/**
 * This method creates transaction lines
 *
 * @param loIdTrans long Identificador de la transaccion a la que esta asociada la linea
 * @param executeObject ExecuteObject
 * @param hsParam Hashtable
 * @param strAlmacen String
 * @param pTipoTransac CenmanTipoTransacAlmacen
 * @param peticionMaterial CenmanEmOtPeticionMaterial
 * @param strClassName String
 * @param strUserId String
 * @param bundle ResourceBundle
 *
 * @exception SQLException
 * @exception InvalidRequest
 * @exception GcgcCorruptedRegisterException
 * @exception BusinessRuleException
 *
 */
private static void insertLineTransation(long loIdTrans,
                                        ExecuteObject executeObject,
                                        Hashtable hsParam,
                                        String strAlmacen,
                                        CenmanTipoTransacAlmacen pTipoTransac,
                                        CenmanEmOtPeticionMaterial peticionMaterial,
                                        String strClassName,
                                        String strUserId,
                                        ResourceBundle bundle) throws
        InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
    // numero de lineas (siempre sera superior a nulo al existir una cabecera)
    long loNumLinea = 0;
    // variables de los importes unitarios y coste total de linea
    double doImpUni = 0;
    double doImpLinea = 0;


    // Variable en la que me guardare las clave devuelta de hsParam
    String strKey = null;
    // declaro mi Linea de Transaccion para ir procesando los datos y al final
    // crearme una realmente
    CenmanLineasTransaccion pLineasTransaccion = new CenmanLineasTransaccion();


    //traigo todos los datos del repuesto para seguir trabajando
    CenmanRepuesto repuesto = CenmanRepuesto.read(executeObject.getConnection(), peticionMaterial.getIdRpto());
    // busco la cantidad de lineas de la transaccion para crear el numlinea de la linea
    loNumLinea = CenmanLineasTransaccion.countByCriteria(executeObject.getConnection(),
                                                         "ID_RPTO_MOVIMIENTOS=" + loIdTrans) + 1;

    // Preparo mi linea y guardo sus internos
    pLineasTransaccion.newId(executeObject.getConnection());
    pLineasTransaccion.setIdRptoMovimientos(loIdTrans);
    // The line number is the count of lines already stored under this header plus one. The first
    // line of a voucher is therefore 1, and its later rows get 2, 3 and so on. Lines inserted
    // earlier in this call on the same connection are included in the count.
    pLineasTransaccion.setNumLinea(loNumLinea);

    // relleno los datos de las lineas, y en el args cuantifico los movimientos de stock
    // ademas de ir trabajando los importes.

    pLineasTransaccion.setCodRpto(repuesto.getCodRpto());

    //en el caso de las peticiones de materiales manejadas por vales planificados asi lo hago
    pLineasTransaccion.setCodUbicOrigen(CenManShared.getUbiTransPOT());

    // en el caso de las peticiones de Materiales manejadas por vales planificados asi lo hago
    pLineasTransaccion.setEstadoStockOrigen(String.valueOf(hsParam.get("ESTADO_SAL")));

    //en el caso de las peticiones de Materiales manejadas por vales planificados asi las dejare
    pLineasTransaccion.setCodZonaAlmacen(null);
    // Only origin fields are filled on these lines; zone, destination location and destination
    // state stay null.
    pLineasTransaccion.setCodUbicDestino(null);
    pLineasTransaccion.setEstadoStockDestino(null);

    //en al caso de las peticiones de materiales manejadas por vales planificados asi lo hago
    //de confoormidad con las elecciones de lo basado en tabla
    double doCantidad = peticionMaterial.getCantidadPeticion() -
                        peticionMaterial.getCantidadSalida();

    // The quantity moved is what is still pending, requested minus issued, e.g. 10 − 4 = 6. The
    // same value feeds the stock exit and both actualizarStockPot calls below.
    pLineasTransaccion.setCantidad(doCantidad);

    // en el caso de las peticiones de Materiales manejadas por vales planificados lo hare
    // de confoormidad con las elecciones de lo basado en tabla "CTE_TIPO_TRANSAC_RESTA_STOCK"
    double doCantDis = 0;
    // arrlist de strings con cod de transacciones que tratan de modificar el stock
    String strTipoTrans = CenManShared.getTipoTransCancPedMat();
    String strArrTipoTrans[] = CenManShared.getCteTipoTransacRestaStock().split(";");
    // The cancellation type is looked up in the semicolon-separated list of types that subtract
    // stock. With 10 requested and 4 issued, a listed type records 6 as available quantity and an
    // unlisted one records 14.
    if (Arrays.asList(strArrTipoTrans).contains(strTipoTrans)) {
        doCantDis = peticionMaterial.getCantidadPeticion() -
                    peticionMaterial.getCantidadSalida();
        Log.getInstance().info("Actualizando cant. disp (-): " + doCantDis);
    } else {
        doCantDis = peticionMaterial.getCantidadPeticion() +
                    peticionMaterial.getCantidadSalida();
        Log.getInstance().info("Actualizando cant. disp (+): " + doCantDis);
    }


    pLineasTransaccion.setCantidadDisp(doCantDis);

    //preparo el importe unitario
    Vector vRptoAlmacen = CenmanRptoAlmacen.search(executeObject.getConnection(),
                                                   "COD_ALMACEN = '" +
                                                   strAlmacen +
                                                   "' AND ID_RPTO = " +
                                                   peticionMaterial.getIdRpto(), "");
    // Only the first store row for this spare part gives the unit price. With none, doImpUni stays
    // 0, and the line amount is then 0 as well.
    if (!vRptoAlmacen.isEmpty())
        doImpUni = ((CenmanRptoAlmacen)vRptoAlmacen.get(0)).getImpUnitario();

    pLineasTransaccion.setImpUnitarioLinea(doImpUni);

    //debido a relaciones/preocupaciones/operaciones realizadas en el apartado de movimiento de stock y a que
    //ya se ha determinado la casuistica de las peticiones de materiales tenemos los datos a utilizar (cantidad)

    doImpLinea = doImpUni * peticionMaterial.getCantidadPte();
    // The line amount is the unit price times getCantidadPte(), e.g. 2.5 × 6 = 15.0.
    pLineasTransaccion.setImporteLinea(doImpLinea);
    // lugar de entrega y observaciones a null.
    pLineasTransaccion.setLugar(peticionMaterial.getLugarEntrega());
    pLineasTransaccion.setObservaciones(null);
    // The line date is the requested date of the material request, converted to java.sql.Date.
    pLineasTransaccion.setFechaExtended(new Date(peticionMaterial.getFechaRequerida().getTime()));


    pLineasTransaccion.setCreateDateExtended(new Date(new java.util.Date().getTime()));
    pLineasTransaccion.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
    pLineasTransaccion.setUpdateProgram(strClassName);
    pLineasTransaccion.setUpdateUser(strUserId);


    //******Ramificacion de la Cta_Contable************************************************
    String strCuenta = null;

    // tipo de cuenta
    String strTipoCDebe = hsParam.get("TIPO_CUENTA_DEBE").toString();

    // clase de cuenta
    String strClaseCDebe = hsParam.get("CLASE_CUENTA_DEBE").toString();


    // obteno la cuenta contable de lo basado en tabla parametrizada
    strCuenta = CenmanInsertTransation.obtainCuenta(
            executeObject, strTipoCDebe,
            strClaseCDebe, CenManShared.getTipoTransacPet(),
            new Long(peticionMaterial.getIdRpto()),
            repuesto.getCodRpto(), strAlmacen, "", pTipoTransac.getCContableDebe());
    // The debit account is resolved from the TIPO_CUENTA_DEBE and CLASE_CUENTA_DEBE parameters of
    // this type. The type's own debit account is passed as the last argument.
    pLineasTransaccion.setCuentaDebe(strCuenta);


    // la cuenta haber se deja en blanco
    strCuenta = "";
    // The credit account is stored as an empty string, not null.
    pLineasTransaccion.setCuentaHaber(strCuenta);

    //*****************Dado el hecho de poder Entrar********************************************************
    boolean boDestino = false;
    // :::::::::::::::::Valoracion del Almacen:::::::::::::::::::::::::::
    strKey = hsParam.get("ENT").toString();
    // ENT values Y, U or S mark the movement as entering the destination. The store unit price is
    // recalculated only in that case, and only when VALOR is also Y or S.
    if (strKey.equals("Y") ||
        strKey.equals("U") || strKey.equals("S")) {
        boDestino = true;
    }

    strKey = hsParam.get("VALOR").toString();
    // The unit price update receives the line amount and the full requested quantity, not the
    // pending one.
    if (boDestino && (strKey.equals("Y") || strKey.equals("S")))

        CenmanInsertTransation.updateImpUnitario(strAlmacen,
                                                 executeObject.getConnection(), new Long(peticionMaterial.getIdRpto()),
                                                 new Double(doImpLinea), new Double(peticionMaterial.getCantidadPeticion()),
                                                 pLineasTransaccion);
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    // :::::::::::::::::Actualizacion del Stock::::::::::::::::::::::::::

    strKey = hsParam.get("SAL").toString();
    // With SAL Y or S the pending quantity leaves location getUbiTransPOT in stock state
    // ESTADO_SAL. The two boolean flags are true, false here and reversed for the entry below.
    if (strKey.equals("Y") || strKey.equals("S")) {
        // en el caso de las peticiones de material manejadas por vales planificados
        // asi lo hago
        CenmanInsertTransation.updateStock(executeObject, repuesto.getCodRpto(), strAlmacen,
                                           CenManShared.getUbiTransPOT(), String.valueOf(hsParam.get("ESTADO_SAL")),
                                           doCantidad, true, false, hsParam);
        // Stock per OT is adjusted by the pending quantity, the same value as the exit above.
        CenmanInsertTransation.actualizarStockPot(peticionMaterial.getIdRpto(), strAlmacen,
                                                  executeObject.getConnection(), pLineasTransaccion,
                                                  doCantidad);
    }
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    // en el caso de las peticiones de Materiales manejadas por vales planificados se metera
    strKey = hsParam.get("ENT").toString();
    // This repeats the ENT test above. It adds stock in state ESTADO_ENT using the full requested
    // quantity, while actualizarStockPot still gets the pending quantity. When both SAL and ENT
    // are enabled, both movements are applied to the same location before the line is inserted.
    if (strKey.equals("Y") ||
        strKey.equals("U") ||
        strKey.equals("S")) {
        boDestino = true;
        CenmanInsertTransation.updateStock(executeObject, repuesto.getCodRpto(), strAlmacen,
                                           CenManShared.getUbiTransPOT(), String.valueOf(hsParam.get("ESTADO_ENT")),
                                           peticionMaterial.getCantidadPeticion(), false, true, hsParam);
        CenmanInsertTransation.actualizarStockPot(peticionMaterial.getIdRpto(), strAlmacen,
                                                  executeObject.getConnection(), pLineasTransaccion,
                                                  doCantidad);
    }
    // y por tanto inserto la linea en la tabla
    pLineasTransaccion.insert(executeObject.getConnection());
}


	/**
	 *
	 * This method obtains the datas Query System
	 * in CenManEmILmsClosedPlannedNoteByOt
	 *
	 *
	 * @param lonIdOt long
	 * @param conn Connection
	 * @param request Request
	 * @param resourceBundle ResourceBundle
	 *
	 * @return Vector
	 *
	 * @exception CenBusinessRuleException
	 *
	 */
    private static Vector getDatasQS(long lonIdOt,
                                     Connection conn,
                                     Request request,
                                     ResourceBundle resourceBundle)
    	throws CenBusinessRuleException
    	{

    	// initialize local variable
    	Vector vecQs = null;
    	Vector vecQs2 = null;


    	try
    	   {
      		// prepare the querysystem query value
            	Object[][] obQueryValue = new Object[1][1];
            	// The query takes a single parameter, the OT id.
            	obQueryValue[0][0] = new Long(lonIdOt);

             	//call to the query system
            	vecQs = CenManVerifications.callQuerySystem(obQueryValue,
    	   					            "CENMAN_EM_OT_Stores_Material_Request",
	         					            request,
	         					            resourceBundle,
            				     		    conn);

	   // Only the first block of the query system result is returned. Each of its rows is an
	   // Object[] whose first cell is the company code.
	   vecQs2 = (Vector)vecQs.elementAt(0);

    	   }//try
    	catch(GcqsQuerySystemException exc)
    	   {treatGcGcException(exc);
     	   }
    	catch(InvalidRequest exc)
    	   {treatXmlFormatException(exc);
     	   }
    	catch(SQLException exc)
    	   {treatSQLException(exc);
     	   }

    	// return the Query result
    	return vecQs2;

    	}//private static Vector getDatasQS


	/**
	 *
	 * This method builds the input trame
	 * in CenManEmILmsClosedPlannedNoteByOt
	 *
	 *
	 * @param lonNumOt long
	 * @param strUserCod String
	 * @param strCompany String
	 *
	 * @return String
	 *
	 * @exception CenBusinessRuleException
	 *
	 */
    private static String buildTrameOpenlink(long lonNumOt,
                                             String strUserCod,
                                             String strCompany)
    	throws CenBusinessRuleException
    	{
    	// StringBuffer used to build the trame
	StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);

     	// construct the input trame
     	// parameter           longitud   posicion          Tipo DB(o COBOL)   Validacion
     	// ---------           --------   --------          ----------------   ----------
     	// empresa             2          1-2               c                  Not null
     	// usuario             8          3-10              c                  Not null
     	// numOrden            20         11-30             c                  Not null

        //company code
    	strBuff.append(buildFieldTrame(strCompany,2));

    	//userCod
    	strBuff.append(buildFieldTrame(strUserCod,8));

     	//numberOt
	//no requiere ceros pues la BD sera mayor o igual 10 caracteres(20)
    	strBuff.append(buildFieldTrame(String.valueOf(lonNumOt),20));

     	// return the result
     	return strBuff.toString();
    	}//private static String buildTrameOpenlink

	/**
	 *
	 * This method builds the input trame, in this case, for intefaz HTTP
	 * in CenManEmILmsClosedPlannedNoteByOt
	 *
	 *
	 * @param lonNumOt long
	 * @param strUserCod String
	 *
	 * @return String
	 *
	 * @exception CenBusinessRuleException
	 *
	 */
    private static String buildTrameHTTP(long lonNumOt,
                                         String strUserCod)
    	throws CenBusinessRuleException
    	{
    	// StringBuffer used to build the trame
	StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);

     	// construct the input trame
     	// parameter           longitud   posicion          Tipo DB(o COBOL)   Validacion
     	// ---------           --------   --------          ----------------   ----------
     	// company             2          1-2               c                  Not null
     	// usuario             40         3-42              c                  Not null
     	// numOrden            20         43-62             c                  Not null

            //companycode
            strBuff.append(buildFieldTrame(_COMPANY_NULL,2));

    	//usercod
    	strBuff.append(buildFieldTrame(strUserCod,40));

        //numberOt
    	//building the trame
	//no requiere ceros pues la bd sera mayor o igual 10 caracteres(20)
    	strBuff.append(buildFieldTrame(String.valueOf(lonNumOt),20));

     	// return the result
     	return strBuff.toString();
    	}//private static String buildTrameHTTP

	/**
	 *
	 * This method builds a field of the trame, padded with blanks
	 * up to the given size
	 * in CenManEmILmsClosedPlannedNoteByOt
	 *
	 *
	 * @param strInput String
	 * @param intSize int
	 *
	 * @return String
	 *
	 * @exception CenBusinessRuleException
	 *
	 */
    private static String buildFieldTrame(String strInput, int intSize)throws CenBusinessRuleException
    	{
    	// StringBuffer used
    	StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
	// Number of blanks still needed to reach intSize.
	int intFaltan = 0;

	// Input longer than the field raises ErrorBuildParameter. Input exactly as long as the field
	// is returned unchanged.
	if(strInput.length()> intSize)
	   {
	   		launchException(_BUILD_PARAMETER_ERROR);
           }//if(strInput.length()> intSize)
       else
   	{
	    strBuff.append(strInput);
	    // Pads on the right with blanks: "AB" at size 8 gives "AB" followed by 6 blanks. A long
	    // written in decimal is at most 20 characters (-9223372036854775808), so the 20-character
	    // OT number field never overflows.
	    intFaltan = intSize - strInput.length();
	    for(int liCont=0;liCont<intFaltan;liCont++)strBuff.append(" ");
   	}

    	//return
    	return strBuff.toString();

    	}//private static String buildFieldTrame(String strInput, int intSize)

    /**
     * The bundle locale comes from the request's language and country. The error helpers below
     * take theirs from CenManEmInterfacesDataHelper, so the two can differ.
     */
    private static ResourceBundle obtainBundle(Request request)throws InvalidRequest
    	{
    	String strLanguage = request.getLanguage().getLanguageCode();
    	String strCountry =  request.getCountry().getCountryCode();

     	ResourceBundle resourceBundle = null;
     	resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
    	                                          new java.util.Locale(strLanguage, strCountry));
     	// return
     	return resourceBundle;
        }//private static ResourceBundle obtainBundle

	/**
	 * Always throws, so code after a call to it in the same branch does not run. The message is
	 * formatted with argument 0.
	 */
	private static void  launchException(String strKey) throws CenBusinessRuleException
		{
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
		CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

                String strMESSAGE = String_helper.format(bundle.getString(strKey),new Integer(0));
		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
  								strKey,
								strMESSAGE);

               throw e;
	       }//private static void  launchException(String strKey)  throws CenBusinessRuleException

    /**
     * Converts e under the InvalidXMLFormat key with code -100.
     */
    private static void treatXmlFormatException(Exception e) throws CenBusinessRuleException
	    {
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
		CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String strKEYERR = _INVALID_XML_FORMAT;
                String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),new Integer(0));
		Exception_helper.convertToCenBusinessRuleException(e,
  								   _ERROR_BUSSINES_CODE,
								   strKEYERR,
								   strMESSAGE);
	   }//private static void treatXmlFormatException(Exception e) throws CenBusinessRuleException


    /**
     * Converts query system errors under the ErrorCallingQuerySystem key.
     */
    private static void treatGcGcException(Exception e) throws CenBusinessRuleException
	    {
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
		CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String strKEYERR = _GCGC_ERROR;
                String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),new Integer(0));

		Exception_helper.convertToCenBusinessRuleException(e,
  								   _ERROR_BUSSINES_CODE,
								   strKEYERR,
								   strMESSAGE);
	   }//private static void treatGcGcException(Exception e) throws CenBusinessRuleException

    /**
     * Converts SQL errors under the ErrorCallingLmsSga key.
     */
    private static void treatSQLException(Exception e) throws CenBusinessRuleException
	    {
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
		CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String strKEYERR = _INTERFAZ_ERROR;
                String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),new Integer(0));

		Exception_helper.convertToCenBusinessRuleException(e,
  								   _ERROR_BUSSINES_CODE,
								   strKEYERR,
								   strMESSAGE);
	   }//private static void treatSQLException(Exception e) throws CenBusinessRuleException


    /**
     * This method checks whether the installation parameter for the
     * CEC interface is enabled
     *
     *
     * @param conn Connection
     * @return boolean
     *
     * @exception CenBusinessRuleException
     *
     */
      public static boolean checkParametrizationInstalationCEC(Connection conn)throws CenBusinessRuleException{
          boolean booResult = false;
          Vector vecParam = null;
          CenmanParametrizacionInstalc pParametrizacionInstalc = null;
          try {
              // Same lookup, keyed by the CEC activation parameter.
              vecParam = CenmanParametrizacionInstalc.search(conn,_PARAMETRO+CenManShared.getActivarInterfacesCEC() +
                                                              _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA, null);
              if (vecParam.size()!=1) {
                  launchException(_NOT_EXIST_PARAMETER);
              }else{
                  pParametrizacionInstalc =  (CenmanParametrizacionInstalc)vecParam.elementAt(0);
                  if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))booResult = true;
              }

          }catch(SQLException e){
              treatSQLException(e);
          }
          return booResult;
      }

    /**
     * Returns the result stored by executeBusinessImpl. If the business step failed before
     * setBusinessObject, whatever the object held before is returned.
     */
    protected Result getResult(ExecuteObject executeObject)
       throws CenBusinessRuleException
	{
            ICenmanEmIlmsClosedPlannedNoteByOtResult result =
           (ICenmanEmIlmsClosedPlannedNoteByOtResult)executeObject.getBusinessObject();
	    return result;
	}


}//class
