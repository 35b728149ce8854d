/*
 * Closes the planned material vouchers of one work order. It does this either through an external
 * interface or, when warehouse management is enabled, by writing cancellation stock movements
 * directly. executeBusinessImpl reads the order id, order number and optional voucher from the
 * request and hands them to closedPlannedNoteByOt. It then returns code 0 and commits.
 * closedPlannedNoteByOt reads the installation flags and runs only the first enabled path in a
 * fixed priority order. The static log is assigned there, before any path method traces with it.
 * Checked failures become CenBusinessRuleException through the treat helpers, each of which uses
 * its own message key from the resource bundle.
 */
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
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmILmsClosedPlannedNoteByOtService
    extends CenManStandardService
{
	
	/**
	 * Delegates the text form to ObjectAnalyzer.toString. The meaning of the two boolean flags
	 * lies in that helper.
	 */
	public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

	
	/**
	 * Shared by every static method. It stays null until closedPlannedNoteByOt assigns
	 * Log.getInstance(), so the path methods that call log.trace must run after that assignment.
	 */
	private static Log log = null;

    /**
     * Passed as the single format argument to every bundle message built in launchException and
     * the treat helpers.
     */
    private static final int _INPUT = 0;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Every CenBusinessRuleException built or converted in this class carries this code.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _INTERFAZ_ERROR = "ErrorCallingLmsSga";
    private static final String _GCGC_ERROR = "ErrorCallingQuerySystem";
    /**
     * Only the initial capacity of the StringBuffers used to build frames. It is not a length
     * limit; buildFieldTrame enforces the field sizes.
     */
    private static final int _STRING_BUFFER_SIZE = 50000;
    /**
     * Two blanks, which exactly fill the 2-character company field of the frame built by
     * buildTrameHTTP.
     */
    private static final String _COMPANY_NULL = "  ";
    private static final String _BUILD_PARAMETER_ERROR = "ErrorBuildParameter";
    /**
     * Every installation-parameter lookup is restricted to company sequence 1.
     */
    private static final long _ID_SECUENCIAL_EMPRESA = 1L;
    private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
    /**
     * Combined with the parameter code and _STR_SECUENCIAL_EMPRESA, this gives a where clause of
     * the form cod_parametro='<code>' and id_secuencial_empresa=1.
     */
    private static final String _PARAMETRO = "cod_parametro='";
    private static final String _STR_SECUENCIAL_EMPRESA = "' and id_secuencial_empresa=";

    public CenManEmILmsClosedPlannedNoteByOtService()
    {
    }

    /**
     * Hook called by CenManStandardService; all the work is in the static executeBusinessImpl.
     */
    protected void executeBusiness(ExecuteObject object)
        throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }

    /**
     * Runs the closing, fills a result with return code 0, validates its mandatory fields, stores
     * it for getResult and commits. Every listed checked exception, SQLException included, is
     * mapped through treatXmlFormatException to the InvalidXMLFormat key. The commit is reached
     * only when nothing before it threw.
     */
    private static void executeBusinessImpl(ExecuteObject object)
        throws CenBusinessRuleException
    {
        ICenmanEmIlmsClosedPlannedNoteByOtRequest request = (ICenmanEmIlmsClosedPlannedNoteByOtRequest)(ICenmanEmIlmsClosedPlannedNoteByOtRequest)object.getRequest();
    
        try
        {
            // 1. Variable definitions
            Long lonIdOt = request.getIdOt();
            // Both ids are Long objects but closedPlannedNoteByOt takes long. A null id or number
            // therefore unboxes into a NullPointerException, which none of the catch clauses below
            // handle.
            Long lonNumOt = request.getNumOt();
            String strNumVale = request.getNumVale();
            // The result carries only the return code; everything else the service does is side
            // effects on the connection.
            ICenmanEmIlmsClosedPlannedNoteByOtResult result = new CenmanEmIlmsClosedPlannedNoteByOtResultDOMImpl();
            

            // 3. Perform service

            closedPlannedNoteByOt(lonIdOt, lonNumOt, strNumVale, request, object.getConnection(), object);

            // 4. Fill of OUT
            result.setCodReturn(new Long(0));

            // 5. Validate all mandatory attributes in output...
            result.validateMandatoryFields();

            // 6. Set object business
            object.setBusinessObject(result);

            // 7. commit & CenBusinessRuleException
            object.commit();

        } catch (InvalidRequest e)
        {
            // Each catch funnels into the same InvalidXMLFormat message, so a caller cannot tell
            // from the key whether the cause was the request format, the database or a business
            // rule.
            treatXmlFormatException(e);
        } catch (InvalidResult e)
        {
            treatXmlFormatException(e);
        } catch (InvalidValueFormatException e)
        {
            treatXmlFormatException(e);
        } catch (MissingMandatoryFieldException e)
        {
            treatXmlFormatException(e);
        } catch (SQLException e)
        {
            treatXmlFormatException(e);
        } catch (GcgcCorruptedRegisterException e)
        {
            treatXmlFormatException(e);
        } catch (BusinessRuleException e)
        {
            treatXmlFormatException(e);
        }
    }

    /**
     * Public so it can run inside another service's transaction. It reads every installation flag
     * first, then picks exactly one closing path. It issues no commit itself.
     */
    public static void closedPlannedNoteByOt(long lonIdOt, long lonNumOt, String strNumVale, Request request, Connection conn, ExecuteObject object)
        throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException

    {
        // These initial values are overwritten by the flag checks below before any of them is
        // tested.
        boolean booInterfazPems = true;
        boolean booInterfazEbs = false;
        boolean booInterfazSap = false;
        boolean booInterfazSapEpsa = false;
        boolean booInterfazKplc = false;
        boolean booInterfazCec = false;
        
        log = Log.getInstance();

        // All flags are read before the choice is made. For the checks defined in this class, a
        // missing or duplicated parameter row raises ErrorParametroNoEsta even when an earlier
        // path in the priority order is the one enabled.
        booInterfazPems = checkParametrizationInstalationInterfazPems(conn);
        booInterfazEbs = checkParametrizationInstalationInterfazEbs(conn);
        booInterfazSap = checkParametrizationInstalationInterfazSap(conn);
        booInterfazSapEpsa = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazSapEpsa(conn);
        booInterfazKplc = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazLogKplc(conn);
        boolean booInterfazSapSag = CenManBatchIntSapABMRpto.checkParametrizationInstalationIntSAPSaggas(conn);
        boolean booGestAlmacenes = checkParametrizationInstalationGestAlm(conn);
        booInterfazCec = checkParametrizationInstalationCEC(conn);
        
        // The priority order is PEMS, then EBS, then the SAP or SAGGAS pair, then SAP/EPSA, KPLC,
        // warehouse management, CEC, and finally the openlink default. For example, with both the
        // EBS and CEC flags enabled, only closedPlannedNoteByOtEBS runs.
        if (booInterfazPems)
        {
        	log.trace("INIT interfase SGA 8 HTTP");
            // This is the only path that sends a single frame for the whole order, with no loop
            // over material requests or stores.
            closedPlannedNoteByOtHTTP(lonIdOt, lonNumOt, request, conn);
            
            log.trace("END interfase SGA 8 HTTP");

        } else if (booInterfazEbs)
        {
        	log.trace("INIT interfase SGA 8 EBS");
            closedPlannedNoteByOtEBS(lonIdOt, lonNumOt, request, conn);
            log.trace("END interfase SGA 8 EBS");
        } else if(booInterfazSap || booInterfazSapSag)
        {
        	//Interfase SAP/SAGGAC
            log.trace("INIT interfase MANSAP07 Webservices");
            // Both SAP-related flags lead to the same method, and it is the only path here besides
            // KPLC and CEC that honours strNumVale.
            closedPlannedNoteByOtSap(lonIdOt, lonNumOt, strNumVale, request, conn);
            log.trace("END interfase MANSAP07 Webservices");
        } else if (booInterfazSapEpsa)
        {
            log.trace("INIT interfase Cierre Vales SAP/EPSA Webservices");
            closedPlannedNoteByOtSapEpsa(lonIdOt, lonNumOt, request, conn);
            log.trace("END interfase Cierre Vales SAP/EPSA Webservices");
        } else if (booInterfazKplc) 
        {
        	// Interfase Cierre vales KPLC
        	log.trace("INIT interfase Cierre vales KPLC");
        	closedPlannedNoteByOtKplc(lonIdOt, lonNumOt, strNumVale, request,conn);
        	log.trace("END interfase Cierre vales KPLC");
        } else if (booGestAlmacenes) 
        {
        	// Interfase Cierre Vales Gestion Almacenes
        	log.trace("INIT Cierre vales Gesti\u00f3n Almacenes");
        	// This is the only path that receives the ExecuteObject, which insertLineTransation
        	// needs for account lookup and stock updates.
        	closedPlannedNoteByOtTrans(lonIdOt, request, conn, object);
        	log.trace("END Cierre vales Gesti\u00f3n Almacenes");
        } else if (booInterfazCec) 
        {
        	// Interfase Cierre vales CEC
        	log.trace("INIT interfase Cierre vales CEC");
        	closedPlannedNoteByOtCec(lonIdOt, lonNumOt, strNumVale, request,conn);
        	log.trace("END interfase Cierre vales CEC");
        } else
        {
            log.trace("INIT interfase SGA 8 OPENLINK");
            // The fallback calls the remote interface only when getManCallInterfaseSga() returns
            // 1. For any other value, this path just writes its two trace lines and changes
            // nothing.
            if (CenManShared.getManCallInterfaseSga() == 1L)
            {
                closedPlannedNoteByOtOpenlink(lonIdOt, lonNumOt, request, conn);
            }
            log.trace("END interfase SGA 8 OPENLINK");
        }
    }

    /**
     * For the warehouse-management path, this turns every open material request of the order into
     * cancellation movements and movement lines, then calls processTransation for the order.
     */
    private static void closedPlannedNoteByOtTrans(long lonIdOt, Request request, Connection conn, ExecuteObject object)
        throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException
    {

        // 1. Variable Definitions
        Vector vPetMat = null;
        
        // Only requests whose state is not 'C' are taken. The VALE_PLANIFICADO ordering is
        // required by insertTransation, which opens a new movement only when the voucher changes
        // from one row to the next.
        vPetMat = CenmanEmOtPeticionMaterial.search(conn, "ID_OT = " + lonIdOt + " and ESTADO <> 'C'", "VALE_PLANIFICADO");
        
        // The request's class name is stored as the update program, and the request user's numeric
        // id as text is stored as the update user, on every movement and line.
        insertTransation(vPetMat, conn, lonIdOt, request.getClass().getName(), String.valueOf(request.getUser().getId()), object);
        
        // Runs after all movements and lines for the order have been inserted on the same
        // connection.
        CenManEmILmsClosedPlannedNoteByOt.processTransation( lonIdOt, conn);
        
		

	}
    
    /**
     * Method that check the parametrization in order to know if the installation must use the PEMS interface
     * 
     * @param conn Connection
     * @return boolean
     * @throws CenBusinessRuleException
     */
    private static boolean checkParametrizationInstalationInterfazPems( Connection conn) throws CenBusinessRuleException{
    	
    	boolean booResult = false;
    	Vector vecParam = null;
    	CenmanParametrizacionInstalc pParametrizacionInstalc = null;
    			    	
    	try
	    	{
	    	
	    		// Looks up the PEMS activation parameter for company sequence 1 and returns no
	    		// rows' order.
	    		vecParam = CenmanParametrizacionInstalc.search( conn,
	    												_PARAMETRO + CenManShared.getParameterCallIpems() + _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA,
	    												null
	    												);
	    				// Exactly one row is required. Zero rows or duplicates throw
	    				// ErrorParametroNoEsta instead of returning false.
	    				if( vecParam.size() != 1 ){
				    		launchException(_NOT_EXIST_PARAMETER);		    				
	    				}else{
	    					pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt( 0 );
	    					// The flag is true only when the stored value equals getManEnabled();
	    					// any other value leaves it false.
	    					if ( pParametrizacionInstalc.getValor().equals( CenManShared.getManEnabled() ) )
	    						booResult=true;	    						    						
	    				}	    				
	    		
	    	}catch( SQLException e ){
    			// Database errors are mapped to the ErrorCallingLmsSga key.
    			treatSQLException(e);	    					    			
	    	}

    	return booResult;
    	
    }
    
   /**
    * Method that check the parametrization in order to know if the installation must use EBS interface
    * @param conn
    * @return booResult
    * @throws CenBusinessRuleException
    */    
   
   public static boolean checkParametrizationInstalationInterfazEbs( Connection conn) throws CenBusinessRuleException{
    	
    	boolean booResult = false;
    	Vector vecParam = null;
    	CenmanParametrizacionInstalc pParametrizacionInstalc = null;
    			    	
    	try
	    	{
	    	
	    		// This is the same single-row lookup and comparison as the PEMS check, but for the
	    		// getManEnableActIntEbs parameter code.
	    		vecParam = CenmanParametrizacionInstalc.search( conn,
	    												_PARAMETRO + CenManShared.getManEnableActIntEbs() + _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA,
	    												null
	    												);
	    				if( vecParam.size() != 1 ){
				    		launchException(_NOT_EXIST_PARAMETER);		    				
	    				}else{
	    					pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt( 0 );
	    					if ( pParametrizacionInstalc.getValor().equals( CenManShared.getManEnabled() ) )
	    						booResult=true;	    						    						
	    				}	    				
	    		
	    	}catch( SQLException e ){
    			treatSQLException(e);	    					    			
	    	}

    	return booResult;
    	
    }

   /**
    * MEthod that check if the parametrizacion use the SAP interface if true MANSAP
    * @param conn
    * @return
    * @throws CenBusinessRuleException
    */

	public static boolean checkParametrizationInstalationInterfazSap(
			Connection conn) throws CenBusinessRuleException {
		
		boolean booResult = false;
	  	Vector vecParam = null;
	   	CenmanParametrizacionInstalc pParametrizacionInstalc = null;
	   			    	
	   	try
    	{
    	
    		// This is the same lookup as the other checks, for the getManEnableSapSegasInt code.
    		// Its result is OR-ed in closedPlannedNoteByOt with the SAGGAS flag read from
    		// CenManBatchIntSapABMRpto.
    		vecParam = CenmanParametrizacionInstalc.search( conn,
    												_PARAMETRO + CenManShared.getManEnableSapSegasInt() + _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA,
    												null
    												);
    				if( vecParam.size() != 1 ){
			    		launchException(_NOT_EXIST_PARAMETER);		    				
    				}else{
    					pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt( 0 );
    					if ( pParametrizacionInstalc.getValor().equals( CenManShared.getManEnabled() ) )
    						booResult=true;	    						    						
    				}	    				
    		
    	}catch( SQLException e ){
			treatSQLException(e);	    					    			
    	}

   	return booResult;
		
		
	}
    
	
	   /**
	    * Method that check the parametrization in order to the gestion de almacenes
	    * @param conn
	    * @return boolean
	    * @throws CenBusinessRuleException
	    */

		public static boolean checkParametrizationInstalationGestAlm(
				Connection conn) throws CenBusinessRuleException {
			
			boolean booResult = false;
		  	Vector vecParam = null;
		   	CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		   			    	
		   	try
	    	{
	    	
	    		// This is the same lookup for getActivarGestionAlmacenes. When it is true and no
	    		// higher-priority interface is enabled, movements are written locally by
	    		// closedPlannedNoteByOtTrans.
	    		vecParam = CenmanParametrizacionInstalc.search( conn,
	    												_PARAMETRO + CenManShared.getActivarGestionAlmacenes() + _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA,
	    												null
	    												);
	    				if( vecParam.size() != 1 ){
				    		launchException(_NOT_EXIST_PARAMETER);		    				
	    				}else{
	    					pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt( 0 );
	    					if ( pParametrizacionInstalc.getValor().equals( CenManShared.getManEnabled() ) )
	    						booResult=true;	    						    						
	    				}	    				
	    		
	    	}catch( SQLException e ){
				treatSQLException(e);	    					    			
	    	}

	   	return booResult;
			
			
		}
		

    /**
     * For the default path, it fetches the order's stores from the query system and sends one
     * frame per store. Each frame holds the store's company code, the user code and the order
     * number.
     */
    private static void closedPlannedNoteByOtOpenlink(long lonIdOt, long lonNumOt, Request request, Connection conn)
        throws CenBusinessRuleException
    {

        // 1. Variable Definitions
        String strInputTrame = "";
        String strCompany = "";
        List listStores = null;
        Iterator iterator = null;

        try
        {
            // 2.1 Variables
            ResourceBundle resourceBundle = obtainBundle(request);
            // The user code is resolved once and reused for every store; it must fit the
            // 8-character frame field.
            String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request, conn,resourceBundle);
            // 3. DATA QUERY QEBS
            listStores = getDatasQS(lonIdOt ,conn, request , resourceBundle);

            iterator = listStores.iterator();
            while (iterator.hasNext())
            {
                // Column 0 of each query row is the company code, which must be at most 2
                // characters or buildFieldTrame throws.
                Object[] objRow = (Object[])(Object[])iterator.next();
                strCompany = (String)objRow[0];

                // 4. BUILD TRAMA
                strInputTrame = buildTrameOpenlink(lonNumOt, strUserCod, strCompany);
                log.trace("TRAMA ENVIADA--"+ strInputTrame +"--");
                log.trace("LONGITUD DE TRAMA ENVIADA--"+ strInputTrame.length() +"--");
            	
                // The order is re-read for each store. Once its close date is set, the remaining
                // stores get no interface call.
                CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, lonIdOt);
                if ( pOt.isNullFecCierreOt() )
                {               	
                	// 5. CALL INTERFACE
                 CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOt(lonIdOt, strInputTrame, conn, request);
                }
            }

        } catch (InvalidRequest e)
        {
            treatXmlFormatException(e);
        } catch (SQLException e)
        {
            treatSQLException(e);
        }
    }

    /**
     * Sends one frame for the order, with a blank company, the user code padded to 40 characters
     * and the order number padded to 20. A successful build is therefore always 62 characters
     * long.
     */
    private static void closedPlannedNoteByOtHTTP(long lonIdOt, long lonNumOt, Request request, Connection conn)
        throws CenBusinessRuleException
    {

        // 1. Variable Definitions
        String strInputTrame = "";

        try
        {
            // 2.1 Variables
            ResourceBundle resourceBundle = obtainBundle(request);
            String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request, conn, resourceBundle);

            // 4. BUILD TRAMA
            strInputTrame = buildTrameHTTP(lonNumOt, strUserCod);
            log.trace("TRAMA ENVIADA--"+ strInputTrame +"--");
            log.trace("LONGITUD DE TRAMA ENVIADA--"+ strInputTrame.length() +"--");
            // 5. CALL INTERFACE
            CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOt(lonIdOt, strInputTrame, conn,request);

        } catch (InvalidRequest e)
        {
            treatXmlFormatException(e);
        }
    }
    
    /**
     * Sends one interface call per material request of the order, with no state filter and no
     * voucher de-duplication. Two requests sharing a voucher therefore produce two calls for it.
     */
    private static void closedPlannedNoteByOtEBS(long lonIdOt, long lonNumOt, Request request, Connection conn)
    throws CenBusinessRuleException
{

    // 1. Variable Definitions
    String strCodEmpresa = "";
    int iTAMMAT = 0;
    String strPlannedVoucher = "";
    List vPetMat = null;
    CenmanEmOtPeticionMaterial pMaterial = null;
    CenmanAlmacenEmpresa pAlmEmpr = null;	

    try
    {
        // 2.1 Variables
        ResourceBundle resourceBundle = obtainBundle(request);
        String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request, conn, resourceBundle);	
        
        // Takes every request of the order, including those in state 'C' and those without a
        // voucher.
        vPetMat = CenmanEmOtPeticionMaterial.search(conn, "id_ot = "+lonIdOt, null);		
        iTAMMAT = vPetMat.size();
        
        for(int i=0; i<iTAMMAT; i++)
        {   
        	pMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
        	strPlannedVoucher = pMaterial.getValePlanificado();
        	// The company is looked up by the request's store. When no row matches, strCodEmpresa
        	// keeps the previous request's value, or "" for the first request.
        	List vAlmEmp = CenmanAlmacenEmpresa.search(conn, "COD_ALMACEN = '"+pMaterial.getCodAlmacen()+"'", null);
			if(!vAlmEmp.isEmpty())
			{
				pAlmEmpr = (CenmanAlmacenEmpresa)vAlmEmp.get(0);
				strCodEmpresa = pAlmEmpr.getCodEmpresa();
			}						
			
           
            // 5. CALL INTERFACE         
            CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOtEbs(lonIdOt, strCodEmpresa, strPlannedVoucher, strUserCod, pMaterial.getCodAlmacen(), conn, request);
        }

    } catch (InvalidRequest e)
    {
        treatXmlFormatException(e);
    } catch (SQLException e)
    {
        treatSQLException(e);
    }
}

    /**
     * Closes the order's vouchers once each. If strNumVale is given, only that voucher's requests
     * are read; otherwise all requests not in state 'C' are read.
     */
    private static void closedPlannedNoteByOtSap(long lonIdOt, long lonNumOt, String strNumVale, Request request, Connection conn)
    throws CenBusinessRuleException
    {

    // 1. Variable Definitions
    String strCodEmpresa = "";
    int iTAMMAT = 0;
    String strPlannedVoucher = "";
    List vPetMat = null;
    CenmanEmOtPeticionMaterial pMaterial = null;
    CenmanAlmacenEmpresa pAlmEmpr = null;	

    try
    {
        // 2.1 Variables
        ResourceBundle resourceBundle = obtainBundle(request);
        String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request, conn, resourceBundle);	
        
        if (strNumVale != null && !strNumVale.equals("")){
        	// The voucher is embedded in the SQL text with each single quote doubled, so a value
        	// such as A'B is sent as A''B.
        	vPetMat = CenmanEmOtPeticionMaterial.search(conn, "id_ot = "+lonIdOt+" and vale_planificado = '" + strNumVale.replace("'", "''") + "'", null); 
        }else{
        	vPetMat = CenmanEmOtPeticionMaterial.search(conn, "id_ot = "+lonIdOt+" and estado <> 'C'", null);
        }
        iTAMMAT = vPetMat.size();
        // Remembers the vouchers already sent, so each distinct voucher gets exactly one interface
        // call.
        List vListaVales = new ArrayList();
        
        for(int i=0; i<iTAMMAT; i++)
        {   
        	pMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
        	strPlannedVoucher = pMaterial.getValePlanificado();
        	// The store-to-company lookup runs for every row, including rows whose voucher is
        	// skipped below. When nothing is found, the previous company value carries over.
        	List vAlmEmp = CenmanAlmacenEmpresa.search(conn, "COD_ALMACEN = '"+pMaterial.getCodAlmacen()+"'", null);
			if(!vAlmEmp.isEmpty())
			{
				pAlmEmpr = (CenmanAlmacenEmpresa)vAlmEmp.get(0);
				strCodEmpresa = pAlmEmpr.getCodEmpresa();
			}				
			
			// The first row of each voucher decides the store and company sent. For example, rows
			// V1/storeA, V1/storeB and V2/storeA give two calls: V1 with storeA and V2 with
			// storeA. A null voucher is also sent only once.
			if (!vListaVales.contains(strPlannedVoucher)){
            // 5. CALL INTERFACE   
            CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOtSap(lonIdOt, strCodEmpresa, strPlannedVoucher, strUserCod, pMaterial.getCodAlmacen(), conn, request);
            vListaVales.add(strPlannedVoucher);
			}
        }

    } catch (InvalidRequest e)
    {
        treatXmlFormatException(e);
    } catch (SQLException e)
    {
        treatSQLException(e);
    }
}

    
    /**
     * Walks every request of the order with no de-duplication. Requests with a voucher are closed
     * through the interface, keyed also by their request number.
     */
    private static void closedPlannedNoteByOtSapEpsa(long lonIdOt, long lonNumOt, Request request, Connection conn)
    throws CenBusinessRuleException
{

    // 1. Variable Definitions
    String strCodEmpresa = "";
    int iTAMMAT = 0;
    String strPlannedVoucher = "";
    List vPetMat = null;
    CenmanEmOtPeticionMaterial pMaterial = null;
    CenmanAlmacenEmpresa pAlmEmpr = null;	

    try
    {
        // 2.1 Variables
        ResourceBundle resourceBundle = obtainBundle(request);
        String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request, conn, resourceBundle);	
        
        vPetMat = CenmanEmOtPeticionMaterial.search(conn, "id_ot = "+lonIdOt, null);		
        iTAMMAT = vPetMat.size();
        
        for(int i=0; i<iTAMMAT; i++)
        {   
        	pMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
        	strPlannedVoucher = pMaterial.getValePlanificado();
        	// The request number is passed as the transaction number both to the interface call
        	// and to processReturnTrameSapEpsa.
        	long lonIdTransNum = pMaterial.getNumPeticion();
        	// The company carries over from the previous row when this store has no company row,
        	// as in the other interface paths.
        	List vAlmEmp = CenmanAlmacenEmpresa.search(conn, "COD_ALMACEN = '"+pMaterial.getCodAlmacen()+"'", null);
			if(!vAlmEmp.isEmpty())
			{
				pAlmEmpr = (CenmanAlmacenEmpresa)vAlmEmp.get(0);
				strCodEmpresa = pAlmEmpr.getCodEmpresa();
			}						
			// Se procesan los materiales que tienen informado el vale
        	if (!pMaterial.isNullValePlanificado()){
            // 5. CALL INTERFACE         
            CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOtSapEpsa(lonIdOt, lonNumOt, lonIdTransNum, strCodEmpresa, strPlannedVoucher, strUserCod, pMaterial.getCodAlmacen(), conn, request);
        	}
        	else
        		if (!pMaterial.getEstado().equals(CenManShared.getStatePeticionesAnuladas())){
        			// Materiales sin vale que no estan anulados
        			CenManEmILmsClosedPlannedNoteByOt.processReturnTrameSapEpsa(lonIdOt,  lonIdTransNum , conn);
        		}
        }

    } catch (InvalidRequest e)
    {
        treatXmlFormatException(e);
    } catch (SQLException e)
    {
        treatSQLException(e);
    }
}

/**
 * Follows the same filtering and one-call-per-voucher rule as closedPlannedNoteByOtSap. It also
 * passes the order number to the interface.
 */
private static void closedPlannedNoteByOtKplc(long lonIdOt, long lonNumOt, String strNumVale, Request request, Connection conn)
throws CenBusinessRuleException
{

	// 1. Variable Definitions
	String strCodEmpresa = "";
	int iTAMMAT = 0;
	String strPlannedVoucher = "";
	List vPetMat = null;
	CenmanEmOtPeticionMaterial pMaterial = null;
	CenmanAlmacenEmpresa pAlmEmpr = null;	

	try
	{
		// 2.1 Variables
		ResourceBundle resourceBundle = obtainBundle(request);
		String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request, conn, resourceBundle);	

		// A non-empty strNumVale restricts the search to that voucher; null or "" falls back to
		// every request not in state 'C'.
		if (strNumVale != null && !strNumVale.equals("")){
			vPetMat = CenmanEmOtPeticionMaterial.search(conn, "id_ot = "+lonIdOt+" and vale_planificado = '" + strNumVale.replace("'", "''") + "'", null); 
		}else{
			vPetMat = CenmanEmOtPeticionMaterial.search(conn, "id_ot = "+lonIdOt+" and estado <> 'C'", null);
		}
		iTAMMAT = vPetMat.size();
		List vListaVales = new ArrayList();

		for(int i=0; i<iTAMMAT; i++)
		{   
			pMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
			strPlannedVoucher = pMaterial.getValePlanificado();
			
			List vAlmEmp = CenmanAlmacenEmpresa.search(conn, "COD_ALMACEN = '"+pMaterial.getCodAlmacen()+"'", null);
			if(!vAlmEmp.isEmpty())
			{
				pAlmEmpr = (CenmanAlmacenEmpresa)vAlmEmp.get(0);
				strCodEmpresa = pAlmEmpr.getCodEmpresa();
			}				

			// Only the first request of each voucher triggers a call, so that request's store and
			// company are the ones sent.
			if (!vListaVales.contains(strPlannedVoucher)){
				// 5. CALL INTERFACE  
				CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOtKplc(lonIdOt, lonNumOt, strCodEmpresa, strPlannedVoucher, strUserCod, pMaterial.getCodAlmacen(), conn, request);
				vListaVales.add(strPlannedVoucher);
			}
		}

	} catch (InvalidRequest e)
	{
		treatXmlFormatException(e);
	} catch (SQLException e)
	{
		treatSQLException(e);
	}
}

/**
 * Follows the same voucher filtering and de-duplication as the KPLC path. Without a voucher
 * filter, the rows are sorted by vale_planificado, so requests of one voucher arrive together.
 */
private static void closedPlannedNoteByOtCec(long lonIdOt, long lonNumOt, String strNumVale, Request request, Connection conn)
throws CenBusinessRuleException
{

	// 1. Variable Definitions
	String strCodEmpresa = "";
	int iTAMMAT = 0;
	String strPlannedVoucher = "";
	List vPetMat = null;
	CenmanEmOtPeticionMaterial pMaterial = null;
	CenmanAlmacenEmpresa pAlmEmpr = null;	

	try
	{
		// 2.1 Variables
		ResourceBundle resourceBundle = obtainBundle(request);
		String strUserCod = CenManEmILmsGenerationPlannedNoteService.getCodeUser(request, conn, resourceBundle);	

		if (strNumVale != null && !strNumVale.equals("")){
			vPetMat = CenmanEmOtPeticionMaterial.search(conn, "id_ot = "+lonIdOt+" and vale_planificado = '" + strNumVale.replace("'", "''") + "'", null); 
		}else{
			// The sort matters only for the order in which vouchers are sent; de-duplication
			// through vListaVales does not depend on it.
			vPetMat = CenmanEmOtPeticionMaterial.search(conn, "id_ot = "+lonIdOt+" and estado <> 'C'", "vale_planificado");
		}
		iTAMMAT = vPetMat.size();
		List vListaVales = new ArrayList();

		for(int i=0; i<iTAMMAT; i++)
		{   
			pMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
			strPlannedVoucher = pMaterial.getValePlanificado();
			
			// Logs every request row, including rows whose voucher was already sent, so a voucher
			// can appear several times in the log.
			Log.getInstance().info("CEC -> Procesando vale:"+strPlannedVoucher);
			
			List vAlmEmp = CenmanAlmacenEmpresa.search(conn, "COD_ALMACEN = '"+pMaterial.getCodAlmacen()+"'", null);
			if(!vAlmEmp.isEmpty())
			{
				pAlmEmpr = (CenmanAlmacenEmpresa)vAlmEmp.get(0);
				strCodEmpresa = pAlmEmpr.getCodEmpresa();
			}				

			// Each voucher is sent once, with the store and company of its first row in sorted
			// order.
			if (!vListaVales.contains(strPlannedVoucher)){
				// 5. CALL INTERFACE  
				CenManEmILmsClosedPlannedNoteByOt.closedPlannedNoteByOtCec(lonIdOt, lonNumOt, strCodEmpresa, strPlannedVoucher, strUserCod, pMaterial.getCodAlmacen(), conn, request);
				vListaVales.add(strPlannedVoucher);
			}
		}

	} catch (InvalidRequest e)
	{
		treatXmlFormatException(e);
	} catch (SQLException e)
	{
		treatSQLException(e);
	}
}

    /**
     * M-todo auxiliar para generar las transacciones relacionadas con la
     * cancelaci?n del vale, una transacci?n por vale como m?ximo.
     * 
     * @param vPetMat Vector de peticiones de material que se van a cancelar con el vale
     * @param conn Connection
     * @param loIdOt long
     * @param strClassName String
     * @param strUserId String
     * @param object ExecuteObject
     * @throws SQLException Exception
     * @throws InvalidRequest Exception
     * @throws GcgcCorruptedRegisterException Exception
     * @throws BusinessRuleException Exception
     */
    public static void insertTransation(Vector vPetMat, Connection conn, long loIdOt,
			String strClassName, String strUserId, ExecuteObject object) throws SQLException,
			InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException {
		
		//Variables
		String strTipoTrans = null;
		// Parameter table read from CenmanInsertTransation for the cancellation type. Its keys
		// (OCD, EN_CURSO, ESTADO_SAL and others) are read here and in insertLineTransation.
		Hashtable hsParam = null;
		Long loPeriodo = null;
		Long loAno = null;
		CenmanTipoTransacAlmacen pTipoTransac = null;
		String strCodTrans = null;
		String strAlmacen = null;
		long loIdTrans = 0;
		String strVale = null;
		String strValeAnt = null;
		CenmanEmOtPeticionMaterial peticionMaterial = null;
		CenmanEmOtPeticionMaterial petMatAnt = null;
		
		//Obtenci?n de par?metros comunes 
		// Tipo de la Transacci?n
		strTipoTrans = CenManShared.getTipoTransCancPedMat();
		
		// Par?metros de almac?n necesarios para la generaci?n de transacciones
		hsParam = CenmanInsertTransation.getParamAlmacen(conn, strTipoTrans);
		
		// Periodo
		CenmanParamAlmacenes pParamAlmacenes = new CenmanParamAlmacenes();
		// Reads the warehouse ANO and PERIODO rows. If either appears more than once, the last row
		// read wins.
		Vector vParamAlm = CenmanParamAlmacenes.search(conn, "COD_CAMPO IN ('ANO', 'PERIODO')", "");
		
		// Recorrer los par?metros asociados al tipo de transacci?n para obtener los valores de ANO y PERIODO 
		for (int j=0; j<vParamAlm.size(); j++)
		{
			pParamAlmacenes = (CenmanParamAlmacenes)vParamAlm.get(j);
			if(pParamAlmacenes.getCodCampo().equals("PERIODO"))
			{
				// new Long(String) throws NumberFormatException if the stored value is not a plain
				// integer.
				loPeriodo = new Long(pParamAlmacenes.getValor());
			}

			if(pParamAlmacenes.getCodCampo().equals("ANO"))
			{
				loAno = new Long(pParamAlmacenes.getValor());
			}
		}
		
		//A?adir l?neas de transacci?n, una para cada vale 
		for(int i=0; i<vPetMat.size(); i++)
		{
			// Walks the requests in the order given. loIdTrans and pTipoTransac keep the values of
			// the last movement opened across iterations.
			peticionMaterial = (CenmanEmOtPeticionMaterial)vPetMat.get(i);
			
			// Condici?n para crear una transacci?n por cada vale diferente
			// Se asume que esta ordenado el vector por vale en la consulta
			if (i>0)
			{
				// Only the immediately preceding row is compared, not every voucher seen so far.
				petMatAnt = (CenmanEmOtPeticionMaterial)vPetMat.get(i-1);
				strValeAnt = petMatAnt.getValePlanificado();
			}
			
			// Obtener almacen, vale y n? de secuencia o identificador de la transacci?n
			strAlmacen= peticionMaterial.getCodAlmacen();
			// Trace of the test below for vouchers V1, V1, V2, null, null: movements open at rows
			// 0, 2 and 3. Rows 1 and 4 are added as lines to the movement opened just before them.
			// The null check avoids calling equals on a null voucher.
			strVale = peticionMaterial.getValePlanificado();
			
			// Se crea nueva transacci?n
			if (i == 0 || (strVale == null ? strValeAnt != null : !strVale.equals(strValeAnt)))
			{
					// Obtener C?digo secuencial de Prefijo. 
					long loCodSeq = Pool.getInstance().getSequence(strTipoTrans);
					// A new movement is opened only when this row's voucher differs from the
					// previous row's, so the vector must arrive sorted by voucher. The caller
					// above orders it by VALE_PLANIFICADO. If the same voucher were interleaved
					// with others, it would get several movements. For the first row strValeAnt is
					// null, so the first row always opens one. Rows without a voucher are grouped
					// like any other voucher.
					Vector vTipoTrans = CenmanTipoTransacAlmacen.search(conn, "CODIGO = '"+strTipoTrans+"'", "");
					// Takes the first transaction type with this code. An empty search result
					// makes get(0) throw IndexOutOfBoundsException.
					pTipoTransac = (CenmanTipoTransacAlmacen) vTipoTrans.get(0);
					// Sequences below 1000 get one leading zero. For example, 57 becomes "057",
					// while 1234 stays "1234". The suffix follows the type prefix and the ANO and
					// PERIODO values as decimal text.
					if (loCodSeq < 1000 )
					{
						String strCodSeq = "0".concat(String.valueOf(loCodSeq));
						strCodTrans = pTipoTransac.getPrefijo().concat(String.valueOf(loAno)).concat(String.valueOf(loPeriodo)).concat(strCodSeq);
					}
					else
					{
						String strCodSeq = String.valueOf(loCodSeq);
						strCodTrans = pTipoTransac.getPrefijo().concat(String.valueOf(loAno)).concat(String.valueOf(loPeriodo)).concat(strCodSeq);
					}
					
					// Creaci?n de la transaccion
					CenmanRptoMovimientos rptoMov = new CenmanRptoMovimientos();
					// The code built above becomes the movement's code; it is also passed to
					// guardarCodTransEnCampos below.
					rptoMov.setCodigo(strCodTrans);
					rptoMov.setFecMovimientoExtended(new  Date((new java.util.Date()).getTime()));
					// The id is assigned before insert, and the id read back after insert becomes
					// the parent id of every line added to this movement.
					rptoMov.newId(conn);
					rptoMov.setCodTipoMov(strTipoTrans);
					rptoMov.setCodAlmOrigen(strAlmacen);
					rptoMov.setCodAlmDestino(null);
					// The control order is whatever the OCD entry holds, turned into text. A
					// missing entry becomes the text "null".
					rptoMov.setOrdenControl(String.valueOf(hsParam.get("OCD")));
					// Comprobaci?n del flag de la tabla RPTO_TIPO_DOC_ORIGEN del campo 
					// TRANSACCIONES_EN_CURSO para el caso concreto de devoluci?n de las peticiones
					// Este campo se utiliza para los tipos de transacci?n a los cuales se quiere
					// generar una transacci?n que quede en curso, "pendiente" y sea necesario 
					// encargar la generaci?n de transacciones contables a alguna interfaz, en este caso el MANOC.
					if (hsParam.get("EN_CURSO").equals("Y") || hsParam.get("EN_CURSO").equals("S"))
					{
						// An EN_CURSO flag of Y or S leaves the movement in progress; any other
						// value marks it completed.
						rptoMov.setEstado(CenManShared.getTransEstCurso());
					}
					else
					{
						rptoMov.setEstado(CenManShared.getTransEstCompletada());
					}
					
					rptoMov.setAno(loAno);
					rptoMov.setPeriodo(loPeriodo);
					// The voucher is stored as the reservation code, so each movement records the
					// voucher whose rows it groups.
					rptoMov.setCodReserva(strVale);
					// An order id of 0 leaves the movement's order id unset.
					if (loIdOt != 0)
					{
						rptoMov.setIdOt(loIdOt);
					}
					rptoMov.setCodRecepcion(null);
					rptoMov.setCodSalida(null);
					rptoMov.setCodPedido(null);
					rptoMov.setCodProveedor(null);
					rptoMov.setCodRequerimiento(null);
					rptoMov.setCodDevolucion(null);
					
					// Guardo los codigos de movimiento en cada campo
					CenmanInsertTransation.guardarCodTransEnCampos(strCodTrans, strTipoTrans, rptoMov, conn);				

					rptoMov.setUpdateDateExtended(new  Date((new java.util.Date()).getTime()));
					rptoMov.setUpdateProgram(strClassName);
					rptoMov.setUpdateUser(strUserId);
					rptoMov.setCreateDateExtended(new  Date((new java.util.Date()).getTime()));
					rptoMov.setIdRpto(0);
					// Inserted on the shared connection and committed only when
					// executeBusinessImpl commits.
					rptoMov.insert(conn);
					
					// Obtenci?n del id de la transacci?n
					loIdTrans = rptoMov.getIdMovimiento();
					
			// The row that opens a movement becomes its first line.
			insertLineTransation(loIdTrans, conn, hsParam, strAlmacen, pTipoTransac, peticionMaterial, strClassName, strUserId, object);
			}
			else
			{
				// Rows continuing the same voucher are appended to the movement opened most
				// recently.
				insertLineTransation(loIdTrans, conn, hsParam, strAlmacen, pTipoTransac, peticionMaterial, strClassName, strUserId, object);
			}
		}
	}

    /**
     * M-todo para insertar lineas a una transacci?n
     * @param loIdTrans long
     * @param conn Connection
     * @param hsParam Hashtable
     * @param strAlmacen String
     * @param pTipoTransac CenmanTipoTransacAlmacen
     * @param peticionMaterial CenmanEmOtPeticionMaterial
     * @param strClassName String
     * @param strUserId String
     * @param object ExecuteObject
     * @throws InvalidRequest Exception
     * @throws SQLException Exception
     * @throws GcgcCorruptedRegisterException Exception
     * @throws BusinessRuleException Exception
     */
    private static void insertLineTransation(long loIdTrans, Connection conn, Hashtable hsParam, String strAlmacen, CenmanTipoTransacAlmacen pTipoTransac, CenmanEmOtPeticionMaterial peticionMaterial, String strClassName, String strUserId, ExecuteObject object)
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException,
			BusinessRuleException {
		
		
		//Declaraci?n de variables 	
		long loNumLinea = 0;
		// doImpUni stays 0 when the spare part has no RPTO_ALMACEN row for this store.
		double doImpUni = 0, doImpLinea = 0;
		String strKey = null;
		CenmanLineasTransaccion pLineasTransaccion = new CenmanLineasTransaccion();
		// The spare part is read to get its code, which is used for the line, the account lookup
		// and the stock updates.
		CenmanRepuesto repuesto = CenmanRepuesto.read(conn, peticionMaterial.getIdRpto());

		// Calcular el numero de l?nea
		loNumLinea = CenmanLineasTransaccion.countByCriteria(conn ,"ID_RPTO_MOVIMIENTOS=" + loIdTrans);
		loNumLinea = loNumLinea + 1;
		
		// Inicializaci?n de par?metros de negocio
		pLineasTransaccion.newId(conn);
		pLineasTransaccion.setIdRptoMovimientos(loIdTrans);
		pLineasTransaccion.setNumLinea(loNumLinea);
		pLineasTransaccion.setCodRpto(repuesto.getCodRpto());
		pLineasTransaccion.setCodUbicOrigen(CenManShared.getUbiTransPOT());
		pLineasTransaccion.setEstadoStockOrigen(String.valueOf(hsParam.get("ESTADO_SAL")));
		pLineasTransaccion.setCodZonaAlmacen(null);
		pLineasTransaccion.setCodUbicDestino(null);
		pLineasTransaccion.setEstadoStockDestino(null);
		// The quantity still outstanding is the requested quantity minus the quantity already
		// issued; for example, 10 requested and 4 issued gives 6. It is used as the line quantity,
		// the available quantity and the origin stock movement.
		double doCantidad = peticionMaterial.getCantidadPeticion() - peticionMaterial.getCantidadSalida();
		pLineasTransaccion.setCantidad(doCantidad);
		//cantidadDisponible
		pLineasTransaccion.setCantidadDisp(doCantidad);
		
		// Coger el impuntario unitario de la tabla RPTO_ALMACEN
		Vector vRptoAlmacen = CenmanRptoAlmacen.search(conn, "COD_ALMACEN = '"+strAlmacen+"' AND ID_RPTO ="+peticionMaterial.getIdRpto(),"");
		//Se asume que s?lo viene un elemento
		if (!vRptoAlmacen.isEmpty())
			doImpUni = ((CenmanRptoAlmacen)vRptoAlmacen.get(0)).getImpUnitario();
			
		// The unit price is that of the first RPTO_ALMACEN row found for this store and part.
		pLineasTransaccion.setImpUnitarioLinea(doImpUni);
		// The line amount uses getCantidadPte rather than doCantidad; for example, a price of 2.5
		// with 6 pending gives 15.0.
		doImpLinea = doImpUni * peticionMaterial.getCantidadPte();
		pLineasTransaccion.setImporteLinea(doImpLinea);
		pLineasTransaccion.setLugar(peticionMaterial.getLugarEntrega());
		pLineasTransaccion.setObservaciones(null);
		// The line date is the request's required date, not the current date.
		pLineasTransaccion.setFechaExtended(new  Date(peticionMaterial.getFechaRequerida().getTime()));
		//Campos supervielen
		pLineasTransaccion.setCreateDateExtended(new  Date((new java.util.Date()).getTime()));
		pLineasTransaccion.setUpdateDateExtended(new  Date((new java.util.Date()).getTime()));
		pLineasTransaccion.setUpdateProgram(strClassName);
		pLineasTransaccion.setUpdateUser(strUserId);
	
		// Obtencion de la cuenta debe
		String strCuenta = null;
		// Each key read with toString must exist in hsParam; a missing key returns null and
		// toString then throws NullPointerException.
		String strTipoCDebe = hsParam.get("TIPO_CUENTA_DEBE").toString();
		String strClaseCDebe = hsParam.get("CLASE_CUENTA_DEBE").toString();
		// The debit account is resolved from the debit type and class parameters, the part, the
		// store and the type's debit account. No credit account is set; cuentaHaber stays empty.
		strCuenta = CenmanInsertTransation.obtainCuenta(object, strTipoCDebe, strClaseCDebe, CenManShared.getTipoTransacPet(), new Long(peticionMaterial.getIdRpto()), repuesto.getCodRpto(), strAlmacen, "", pTipoTransac.getCContableDebe());
		pLineasTransaccion.setCuentaDebe(strCuenta);
		//Para la cuenta haber no se tiene nada
		pLineasTransaccion.setCuentaHaber("");
	
		// Comprobar el flag ENT para saber si se actualiza el stock en el almac?n destino
		boolean boDestino = false;
		// An ENT flag of Y, U or S marks that destination stock is updated; boDestino also gates
		// the valuation step below.
		strKey = hsParam.get("ENT").toString();
		if (strKey.equals("Y") || strKey.equals("U") || strKey.equals("S"))
		{
			boDestino = true;
		}
		strKey = hsParam.get("VALOR").toString();
		// The unit price is recalculated only when both ENT and VALOR are enabled. It is passed
		// the line amount and the full requested quantity.
		if (boDestino && (strKey.equals("Y") || strKey.equals("S")))
		{
			// Actualzar y obtener impUnitario
			CenmanInsertTransation.updateImpUnitario(strAlmacen, conn, new Long(peticionMaterial.getIdRpto()), new Double(doImpLinea), new Double(peticionMaterial.getCantidadPeticion()), pLineasTransaccion);
		}

		// When SAL is Y or S, origin stock in the store's POT location is updated for the
		// outstanding quantity using the ESTADO_SAL stock state. The POT stock of the request is
		// then adjusted by the same quantity.
		strKey = hsParam.get("SAL").toString();
		if (strKey.equals("Y") || strKey.equals("S"))
		{
			// Actualizaci?n del stock del almac?n origen
			CenmanInsertTransation.updateStock(object, repuesto.getCodRpto(), strAlmacen, CenManShared.getUbiTransPOT(), String.valueOf(hsParam.get("ESTADO_SAL")), doCantidad, true, false, hsParam, true);
			CenmanInsertTransation.actualizarStockPot(peticionMaterial.getIdRpto(), strAlmacen, conn, pLineasTransaccion, doCantidad);
		}

		// When ENT is Y, U or S, stock is updated again in the same store and location, now with
		// the ESTADO_ENT state and the full requested quantity. The POT adjustment still uses the
		// outstanding quantity.
		strKey = hsParam.get("ENT").toString();
		if (strKey.equals("Y") || strKey.equals("U") || strKey.equals("S"))
		{
			boDestino = true;
			// Actualizaci?n del stock del almac?n destino
			CenmanInsertTransation.updateStock(object, repuesto.getCodRpto(), strAlmacen, CenManShared.getUbiTransPOT(), String.valueOf(hsParam.get("ESTADO_ENT")), peticionMaterial.getCantidadPeticion(), false, true, hsParam);
			CenmanInsertTransation.actualizarStockPot(peticionMaterial.getIdRpto(), strAlmacen, conn, pLineasTransaccion, doCantidad);
		}
		
		// Insertar la l?nea de transacci?n
		pLineasTransaccion.insert(conn);
	}
    
    /**
     * Obtener los datos que enviaran a la interfase
     *
     * @param lonIdOt
     * @param conn
     * @param request
     * @param resourceBundle
     * @return 
     * @throws CenBusinessRuleException 
     */

    private static Vector getDatasQS(long lonIdOt, Connection conn, Request request, ResourceBundle resourceBundle)
        throws CenBusinessRuleException
    {

        // 1. Variable Definitions
        Vector vecQs = null;
        Vector vecQs2 = null;
        try
        {
            // 2. DATA QUERY QEBS
            Object[][] obQueryValue = new Object[1][1];
            // The named query takes a single parameter, the order id as a Long.
            obQueryValue[0][0] = new Long(lonIdOt);
            // Runs the stores query for the order through the query system with the request's
            // bundle.
            vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_OT_Stores_Material_Request", request,
                                                        resourceBundle, conn);
                // The first element of the query result is taken as the vector of rows. If any
                // call in this try fails, vecQs2 stays null.
                vecQs2 = (Vector)vecQs.elementAt(0);
            
        } catch (GcqsQuerySystemException e)
        {
            treatGcGcException(e);
        } catch (InvalidRequest e)
        {
            treatXmlFormatException(e);
        }

        catch (SQLException e)
        {
            treatSQLException(e);
        }

        return vecQs2;
    }

    /**
     * Call to build the trame Request
     *
     * @param lonNumOt
     * @param strUserCod
     * @param strCompany
     * @return strBuff
     * @throws CenBusinessRuleException 
     */

    private static String buildTrameOpenlink(long lonNumOt, String strUserCod, String strCompany)
        throws CenBusinessRuleException
    {

        // 1. Variable Definitions
        StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);

        // 2. Build trame
        // 1Company 2UserCod 3NumOrdenTrabajo
        strBuff.append(buildFieldTrame(strCompany, 2));
        // The openlink frame has a fixed layout: company in 2 characters, user in 8 and order
        // number in 20, for 30 in total. For example, company A1, user U7 and order 12345 give A1,
        // then U7 followed by 6 blanks, then 12345 followed by 15 blanks.
        strBuff.append(buildFieldTrame(strUserCod, 8));
        strBuff.append(buildFieldTrame(String.valueOf(lonNumOt), 20));

        return strBuff.toString();
    }

    private static String buildTrameHTTP(long lonNumOt, String strUserCod)
    throws CenBusinessRuleException
{

    // 1. Variable Definitions
    StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);

    // 2. Build trame
    // 2Company 40UserCod 20NumOrdenTrabajo
    strBuff.append(buildFieldTrame(_COMPANY_NULL, 2));
    // The user field here is 40 characters, not 8 as in buildTrameOpenlink, so the two frame
    // formats are not interchangeable.
    strBuff.append(buildFieldTrame(strUserCod, 40));
    strBuff.append(buildFieldTrame(String.valueOf(lonNumOt), 20));

    return strBuff.toString();
}
    /**
     * Method that pads the input with blanks up to the given size
     * 
     * @param strInput String
     * @param intSize int
     * @return String strBuff.toString()
     * @throws CenBusinessRuleException
     */

    private static String buildFieldTrame(String strInput, int intSize)
        throws CenBusinessRuleException
    {
        // 1. Variable Definitions
        StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
        int intFaltan = 0;

        // Input longer than the field throws ErrorBuildParameter rather than truncating. Input of
        // exactly the field size is returned unchanged, and a null input throws
        // NullPointerException on length().
        if (strInput.length() > intSize)
        {
            launchException(_BUILD_PARAMETER_ERROR);
        } else
        {
            strBuff.append(strInput);
            // Pads on the right with blanks; for example, AB with size 5 gives AB followed by 3
            // blanks.
            intFaltan = intSize - strInput.length();
            for (int liCont = 0; liCont < intFaltan; liCont++)
                strBuff.append(" ");
        }

        return strBuff.toString();
    }

    // *******************************
    // ** Bundle Language Country
    // *******************************

    private static ResourceBundle obtainBundle(Request request)
        throws InvalidRequest
    {
        // 1. Variable Definitions
        String strLanguage = request.getLanguage().getLanguageCode();
        // The request's language and country choose the bundle, unlike the exception helpers,
        // which take them from CenManEmInterfacesDataHelper.
        String strCountry = request.getCountry().getCountryCode();
        ResourceBundle resourceBundle = null;

        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
            strLanguage, strCountry));

        return resourceBundle;
    }

    // *******************************
    // ** Exeption
    // *******************************

    private static void launchException(String strKey)
        throws CenBusinessRuleException
    {
        ResourceBundle bundle = null;
        // The locale comes from the CenManEmInterfacesDataHelper singleton rather than from the
        // request.
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
            CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
            CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        // The bundle text for the key is formatted with the single argument 0; a key absent from
        // the bundle makes getString throw MissingResourceException.
        String strMESSAGE = String_helper.format(bundle.getString(strKey), new Integer(_INPUT));

        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMESSAGE);

        // Always throws; callers such as the parameter checks never return normally after calling
        // it.
        throw e;
    }

    private static void treatXmlFormatException(Exception e)
        throws CenBusinessRuleException
    {
        // 1. Variable Definitions
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
            CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
            CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        // Used for request, result and format errors, and also for the business-rule and SQL
        // errors caught in executeBusinessImpl.
        String strKEYERR = _INVALID_XML_FORMAT;
        String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));

        // Wraps the caught exception under code -100 with the InvalidXMLFormat key and message.
        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEYERR, strMESSAGE);

    }

    private static void treatGcGcException(Exception e)
        throws CenBusinessRuleException
    {
        // 1. Variable Definitions
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
            CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
            CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        // Used only for query-system failures in getDatasQS.
        String strKEYERR = _GCGC_ERROR;
        String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));

        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEYERR, strMESSAGE);

    }

    private static void treatSQLException(Exception e)
        throws CenBusinessRuleException
    {
        // 1. Variable Definitions
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
            CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
            CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        // Database errors from the path methods and parameter checks all map to the
        // ErrorCallingLmsSga key.
        String strKEYERR = _INTERFAZ_ERROR;
        String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));

        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEYERR, strMESSAGE);

    }

	/**
	 * Method that check the parametrization in order to know if the installation must use the CEC interface
	 * 
	 * @param conn Connection
	 * @return boolean
	 * @throws CenBusinessRuleException
	 */
	public static boolean checkParametrizationInstalationCEC( Connection conn) throws CenBusinessRuleException{
	    	
	    	boolean booResult = false;
	    	Vector vecParam = null;
	    	CenmanParametrizacionInstalc pParametrizacionInstalc = null;
	    			    	
	    	try
		    	{
		    	
		    		// This is the same single-row lookup and enabled-value comparison as the other
		    		// checks, for the getActivarInterfacesCEC code. CEC is the last interface
		    		// tried before the openlink default.
		    		vecParam = CenmanParametrizacionInstalc.search( conn,
		    												_PARAMETRO + CenManShared.getActivarInterfacesCEC() + _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA,
		    												null
		    												);
		    				if( vecParam.size() != 1 ){
					    		launchException(_NOT_EXIST_PARAMETER);		    				
		    				}else{
		    					pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt( 0 );
		    					if ( pParametrizacionInstalc.getValor().equals( CenManShared.getManEnabled() ) )
		    						booResult=true;	    						    						
		    				}	    				
		    		
		    	}catch( SQLException e ){
	    			treatSQLException(e);	    					    			
		    	}

	    	return booResult;
	    	
	}

    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException
    {
        // 1. Return the result
    	ICenmanEmIlmsClosedPlannedNoteByOtResult result = (ICenmanEmIlmsClosedPlannedNoteByOtResult)object.getBusinessObject();
        return result;
    }

}
