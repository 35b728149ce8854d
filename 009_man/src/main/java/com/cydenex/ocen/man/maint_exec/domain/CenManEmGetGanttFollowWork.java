/*
 * Builds the Gantt data for a maintenance simulation as one result Global filled in two passes
 * over the same connection. The first pass (obtainParameterRequestQuery via callQuery and
 * prepareArgsQuery) adds rows for work orders returned by the Gantt work query. The second
 * (getNewOts via prepareQuery and prepareArgumentsA/B) then adds orders that match the
 * simulation's stored filters but have no simulation detail row, so its rows follow the first
 * pass's rows. executeBusiness wraps the run and converts checked failures into
 * CenBusinessRuleException with code -100, and getResult hands back the object the run stored.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmGetAmOtSimulGanttDataResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetAmOtSimulGanttDataRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetAmOtSimulGanttDataResult;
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
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/** Class that implements the CenManEmGetGanttFollowWork service.
 * 
 * Class that implements the CenManEmGetGanttFollowWork  service that get all the WO's related with the
 * simulation work.
 *
 */
public class CenManEmGetGanttFollowWork extends CenManStandardService{

	/** Profile of the database where the implementation make the queries.  */
	private final static String _DB_PROFILE =  "dbcenman";

	/** Message Key if the xml structure is not correct. */
	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/** Message Key to indicate that is not possible to make the action in the particular table. */
	private final static String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/** Integer value to send like parameter to show the mistake. */
	private final static int _INPUT= 0;

	/** Message Key Name if exists an expcetion in the GCQS process. */
	private final static String _GCGC_ERROR = "ErrorCallingQuerySystem";

	/** Business error code  */
	private final static int _ERROR_BUSSINES_CODE = -100;

	/** Name of an action into the database table. */
	private final static String _UPDATE = "Insert";
	
	/** Message Key name to indicate if exists a corrupted register in the database. */
    private final static String _CORRUPTED_REGISTER = "CorruptedRegister";
    
    /** Name of the simulation table. */
    private final static String _TABLE_NAME_SIM = "CenmanEmAcMtoSimulation";
    
    /**
     * Implements the toString method using ObjectAnalyzer
     * @return the object information
     */
    public String toString() 
    {
        // The output comes from ObjectAnalyzer applied to this instance; the class declares only
        // static constants, so there is no per-instance service state to show.
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
      * Execute the business logic for the service.
      * @param object an ExecuteObject wrapper to the request.
      * @throws CenBusinessRuleException
      */
     protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
     {
         // Each checked failure below is mapped to a message key from the request's bundle and
         // passed with code -100 to Exception_helper; CenBusinessRuleException is rethrown
         // unchanged, and BusinessRuleException is rewrapped with its description as both key and
         // message.
         try
         {
             executeBusinessImpl(object);
         }
         catch (CenBusinessRuleException cexc){
       	  cexc.printStackTrace();
       	  throw cexc;
         }
         catch (BusinessRuleException ex){
       	  ex.printStackTrace();
       	  throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,ex.getErrorDescription(),ex.getErrorDescription());
         }
         catch (InvalidRequest e) {
       	  e.printStackTrace();
       	    String strKey = _INVALID_XML_FORMAT;
       	    // The XML-format message is formatted with _INPUT (0) as its only argument, whereas
       	    // the InvalidResult branch below uses the bundle text unformatted.
       	    String strMessage=  String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
       	    Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKey,  strMessage);
         } catch (InvalidValueFormatException e) {
       	  e.printStackTrace();
       	    String strKey = _INVALID_XML_FORMAT;
       	    String strMessage=  String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
       	    Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKey,  strMessage);
         } catch (InvalidResult e) {
       	  e.printStackTrace();
       	    String strKey = _INVALID_XML_FORMAT;
       	    String strMessage =  object.getBundleValue(strKey);
       	    Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKey,  strMessage);
         } catch (SQLException e) {
       	  e.printStackTrace();
       	    String strKey = _CANT_MAKE_ACTION_IN_TABLE;
       	    // The message for any SQLException names the action held in _UPDATE ("Insert") and the
       	    // table CenmanEmAcMtoSimulation, since both arguments are constants.
       	    String strMessage = String_helper.format(object.getBundleValue(strKey), _UPDATE, _TABLE_NAME_SIM);
       	    Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKey,  strMessage);
         } catch (GcgcCorruptedRegisterException e) {
       	  e.printStackTrace();
       	    String strKey = _CORRUPTED_REGISTER;
       	    String strMessage = object.getBundleValue(strKey);
       	    Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKey,  strMessage);
         } catch (MissingMandatoryFieldException e) {
       	  e.printStackTrace();
       	    // Unlike the other branches, this path also calls object.rollback() before the
       	    // conversion; see treatXmlFormatException.
       	    treatXmlFormatException(e,object);
         }
     }
     
    /**
     * Contains the main logic of the service execution
     * @param object an instance of the ExecuteObject wrapper 
     * @throws BusinessRuleException if a application error occurred
     * @throws SQLException if a database error occurred
     * @throws InvalidRequest if the request is not ok
     * @throws InvalidResult if the result is not ok
     * @throws GcgcCorruptedRegisterException if a database record is corrupted
     * @throws MissingMandatoryFieldException if one or mores mandatory fields are missing     
     */
    protected void executeBusinessImpl(ExecuteObject object) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException
    {

        Request request = object.getRequest();
        ResourceBundle resourceBundle = object.getBundle();

        // The connection is taken under the dbcenman profile and this class name, and the same
        // pair is passed when it is freed in the finally block.
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,
            this.getClass().getName());
            
        try {
            // Auto-commit is off, so both passes share one transaction that ends with the commit
            // below or with a rollback.
            conn.setAutoCommit(false);

       	    ICenmanEmGetAmOtSimulGanttDataResult.Global rGlobal=null;
       	    
       	    ICenmanEmGetAmOtSimulGanttDataRequest modRequest = null;
      	    ICenmanEmGetAmOtSimulGanttDataResult result = new CenmanEmGetAmOtSimulGanttDataResultDOMImpl();
      	    ICenmanEmGetAmOtSimulGanttDataRequest.Global global = null;
      	    
      	    
        	// The generic request is cast to the Gantt request type. validateMandatoryFields can
        	// raise MissingMandatoryFieldException, which executeBusiness maps to the XML-format
        	// error.
        	modRequest = (ICenmanEmGetAmOtSimulGanttDataRequest) request;
        	modRequest.validateMandatoryFields();
        	global = modRequest.getGlobal();

        	rGlobal = new ICenmanEmGetAmOtSimulGanttDataResult.Global();
       	    // First pass: rows from the Gantt work query are appended to rGlobal, and the
       	    // getNewOts call below appends to the same object.
       	    obtainParameterRequestQuery(global, rGlobal, conn, resourceBundle, request);

//       	    agregar ordenes automatica pendientes
       	    getNewOts(global, rGlobal, conn, resourceBundle, request);
        	
        	// By this point both passes have written into rGlobal, which is attached to the result
        	// and stored for getResult.
        	result.setGlobal(rGlobal);
        	object.setBusinessObject(result);
        
           // The commit comes before the finally block, so on success the rollback there has
           // nothing left to undo; on an escaping exception it discards the open transaction.
           conn.commit();

        }
        catch (SQLException sqle) {
            // SQL failures are logged, rolled back and rethrown for executeBusiness to convert,
            // while query-system failures are converted here by treatGcGcException.
            Log.getInstance().error(sqle.toString()); 
            conn.rollback();
            throw sqle;
        } catch (GcqsQuerySystemException e) {
        	treatGcGcException(e);
        } finally {
            // Runs on every exit from the try; afterwards the connection is returned to the pool
            // under the profile it came from.
            conn.rollback();
            Pool.getInstance().freeConnection(_DB_PROFILE,
                this.getClass().getName(), conn);
        }
    }
     
    // Metodo para obtener las OT de la simulacion y agregarlas al resultado.
    private static void obtainParameterRequestQuery(ICenmanEmGetAmOtSimulGanttDataRequest.Global global, ICenmanEmGetAmOtSimulGanttDataResult.Global result, Connection conn,
    		ResourceBundle resourceBundle, Request request) throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException, GcqsQuerySystemException {

    	List vecQs = null;
   	    List vecElems = null;
   	    Object[] objRow = null;
   	    Long loIdOt = null;
   	    Long lonumOt = null;
   	    String strCodAmOt = null;
   	    String strEstado = null;
   	    java.util.Date daFechaEstado   = null;
   	    java.util.Date daFechaIniReal  = null;
   	    java.util.Date daFechaFinReal  = null;
   	    String strTipoOT = null;
   	    long loIdAmOt = 0;
   	    
   	    ICenmanEmGetAmOtSimulGanttDataResult.Global.Row row = null;

   		// callQuery runs CENMAN_EM_GET_OT_WORK_GANTT_METHOD with the two parameter sets from
   		// prepareArgsQuery. Every element of the returned list is read as a Vector of Object[]
   		// rows.
   		vecQs = callQuery(global, request, resourceBundle, conn);      
   		
    	long lTamVecQs = vecQs.size();
	    if (!vecQs.isEmpty()){

	    	for (int j = 0; j < lTamVecQs; j++) {
	    	   	vecElems = (Vector) vecQs.get(j);
	          long loTam = vecElems.size();
	          Log.getInstance().trace("Procesando " + loTam + " registros.");
	        	
	        	  
        	    for(int i=0;i<loTam;i++){
        	        
        	        row = new ICenmanEmGetAmOtSimulGanttDataResult.Global.Row();
        	        // Row columns as used here: 0 work order id, 1 number, 2 and 3 real start and
        	        // end, 4 state date, 5 state code, 6 state description, 7 optional CodAmOt, 8
        	        // optional BigDecimal IdAmOt, 9 type, 10 next generation date.
        	        objRow = (Object[])((Object[])((Vector) vecElems).elementAt(i));

        	        loIdOt = Long.valueOf(objRow[0].toString());
        	        lonumOt = Long.valueOf(objRow[1].toString());
        	        // Both nullable columns reassign their variable on every row, so a null yields
        	        // "" or 0 rather than the previous row's value.
        	        if (objRow[7]!=null) strCodAmOt = objRow[7].toString(); else strCodAmOt = "";
        	        strEstado = objRow[6].toString();
        	        daFechaEstado = (java.util.Date)objRow[4];
         			daFechaIniReal  = (java.util.Date)objRow[2];
        			daFechaFinReal  = (java.util.Date)objRow[3];
        			strTipoOT = objRow[9].toString();
        			if (objRow[8]!=null) loIdAmOt = ((java.math.BigDecimal)objRow[8]).longValue(); else loIdAmOt = 0;
        			
        	        row.setIdSimulation(global.getIdSimulation());
        	        row.setId(loIdOt);
        	        row.setCode(lonumOt.toString());
        	        // Descriptive element fields stay empty in this pass; only getNewOts fills
        	        // them from the element and inventory tables.
        	        row.setDescription("");
        	        row.setCodFuncional("");
        	        row.setNomFuncional("");
        	        row.setNomInventario("");
        	        row.setDescMaintGroup("");
        	        row.setDescEstado(strEstado);
        	        row.setCodEstado(objRow[5].toString());
        	        row.setCodAmOt(strCodAmOt);
        	        row.setFechaEstado(daFechaEstado);
        	        
        	        // Real dates are replaced according to state. A cancelled order takes the
        	        // state date for both ends, and a requested or planned order takes column 10
        	        // for both ends. For example, a planned order whose next generation date is D
        	        // shows as a zero-length bar at D.
        	        String strOTESTADOCANC =  CenManShared.getManOtEstadoCanc();
        	        String strOTESTADOSOLIC =  CenManShared.getManOtEstadoSolic();
        	        String strOTESTADOSPLANIF =  CenManShared.getManOtEstadoPlanif();
        	        
        	        if (objRow[5].equals(strOTESTADOCANC)){
            	        daFechaIniReal  = daFechaEstado;
            			daFechaFinReal  = daFechaEstado;
        	        	
        	        }else if ((objRow[5].equals(strOTESTADOSOLIC))||(objRow[5].equals(strOTESTADOSPLANIF))){
        	        	
        				daFechaIniReal = (java.util.Date)objRow[10];
        				daFechaFinReal = (java.util.Date)objRow[10];
        	        }
        	        
        	        // A waiting order keeps its real start if it has one; otherwise the state date
        	        // becomes the start, and the end stays as read.
        	        String strOTESTADOESPERA = CenManShared.getManOtEstadoEspera();
        	        if ((objRow[5].equals(strOTESTADOESPERA))&&(daFechaIniReal==null)){
            	        daFechaIniReal  = daFechaEstado;
        	        	
        	        }

        	        // Missing dates are sent as getFechaNula (1 Jan 1900, 00:00:00), so rows of
        	        // this pass never carry a null real date.
        	        if (daFechaIniReal!=null) row.setFechaIniReal(daFechaIniReal); else row.setFechaIniReal(getFechaNula());
        	        if (daFechaFinReal!=null) row.setFechaFinReal(daFechaFinReal); else row.setFechaFinReal(getFechaNula());

        			row.setTipoOt(strTipoOT);
        			// Column 10 is copied unchanged, whatever the state branches above did with
        			// the real dates.
        			row.setNextGenerationDate((java.util.Date)objRow[10]);
        			row.setIdAmOt(loIdAmOt);
				    result.addRow(row);

        	    }	        
		    }
   		}
  }
    
    /**
     * Appends work orders that match the simulation's stored filters and have no
     * CenmanEmAcMtoSimDetail row for this simulation. Nothing is added when the simulation's
     * include-WO flag is false.
     */
    private static void getNewOts(ICenmanEmGetAmOtSimulGanttDataRequest.Global global, ICenmanEmGetAmOtSimulGanttDataResult.Global result, Connection conn,
    		 ResourceBundle resourceBundle, Request request) throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException, GcqsQuerySystemException {

		List lOts = null;
		Vector vecElems = null;
		Object[] objRow = null;
	    long loTam = 0;
	    long loIdSimulacion = global.getIdSimulation();
	    Long loIdOt = null;
	    Vector vOtSim = null;


   	    ICenmanEmGetAmOtSimulGanttDataResult.Global.Row row = null;
   	    
  	    //Obtener la simulacion
	    CenmanEmAcMtoSimulation refSimulation = CenmanEmAcMtoSimulation.read(conn, loIdSimulacion);
	    // Only the first vector of the query result is read here, unlike the loop over every
	    // vector in obtainParameterRequestQuery.
	    if (refSimulation.getFlgIncludeWo()){
		    lOts = prepareQuery(refSimulation, conn, request, resourceBundle);
		    if (!lOts.isEmpty()){
		    	vecElems = (Vector) lOts.get(0);
				loTam = vecElems.size();
				for (int i = 0; i < loTam; i++){
					// Row columns as used here: 0 id, 2 start, 4 end, 5 state code, 6 or 7 element
					// sequence id, 10 next generation date, 11 CodAmOt, 12 state description, 13
					// number, 14 description, 15 or 16 maintenance group description.
					objRow = (Object[])((Object[])((Vector) vecElems).elementAt(i));
					
					loIdOt = Long.valueOf(objRow[0].toString());
					
					// An order that has any detail row for this simulation is skipped, so each
					// order is added at most once by this pass.
					vOtSim = CenmanEmAcMtoSimDetail.search(conn,"id_entity = " + loIdOt + " and id_simulation = " + loIdSimulacion, "");

					if (vOtSim.isEmpty()){
						row = new ICenmanEmGetAmOtSimulGanttDataResult.Global.Row();
						Long lonumOt = Long.valueOf(objRow[13].toString());
						String strCodAmOt = null;
						if (objRow[11]!=null) strCodAmOt = objRow[11].toString(); else strCodAmOt = "";
						String strEstado = objRow[12].toString();

	        	        java.util.Date daFechaIniReal  = (java.util.Date)objRow[2];
	        			java.util.Date daFechaFinReal  = (java.util.Date)objRow[4];
	        			String strDesServEjec = "";

	    	    	    String strIdSecElem="";
	        	    	// Column 6 is preferred and column 7 is used when 6 is null; the
	        	    	// maintenance group description below follows the same rule with columns
	        	    	// 15 and 16.
	        	    	if (objRow[6]==null) strIdSecElem = String.valueOf(objRow[7]); else strIdSecElem = String.valueOf(objRow[6]);
	        	    	// The element and then its inventory are looked up by sequence id. The
	        	    	// first match of each supplies the functional code and name and the
	        	    	// inventory name, so both records are expected to exist.
	        	    	Vector vecElem =  CenbdeElementos.search(conn, "id_secuencial_elementos =  " + strIdSecElem, null);
	        	    	String strCodFuncional = ((CenbdeElementos)vecElem.get(0)).getCodFuncional();
	        	    	String nomFuncional = ((CenbdeElementos)vecElem.get(0)).getNomFuncional();
	        	    	
	        	    	//codigo inventario
	        	    	long loIdSecInven = ((CenbdeElementos)vecElem.get(0)).getIdSecuencialInventario();
	        	    	Vector vecElemInv =  CenbdeInventario.search(conn, "id_secuencial_inventario =  " + loIdSecInven, null);
	        	    	String nomInventario = ((CenbdeInventario)vecElemInv.get(0)).getNomInventario();
				    	
						row.setIdSimulation(global.getIdSimulation());
						row.setId(loIdOt);
						row.setCode(lonumOt.toString());
						row.setDescription(objRow[14].toString());
						row.setCodFuncional(strCodFuncional);
						row.setNomFuncional(nomFuncional);
						row.setNomInventario(nomInventario);
	        	    	
	        	    	if (objRow[15]==null) strDesServEjec = String.valueOf(objRow[16]); else strDesServEjec = String.valueOf(objRow[15]);
						
	        	    	String strOTESTADOSOLIC =  CenManShared.getManOtEstadoSolic();
	        	    	String strOTESTADOSPLANIF =  CenManShared.getManOtEstadoPlanif();

	        	    	

	        	        // Requested or planned orders get column 10 as both real start and end.
	        	        // Unlike the first pass, there is no cancelled branch here.
	        	        if ((objRow[5].equals(strOTESTADOSOLIC))||(objRow[5].equals(strOTESTADOSPLANIF))){
		        	        
	        				daFechaIniReal = (java.util.Date)objRow[10];
	        				daFechaFinReal = (java.util.Date)objRow[10];
	        	        }

	        	        String strOTESTADOESPERA = CenManShared.getManOtEstadoEspera();
	        	        if ((objRow[5].equals(strOTESTADOESPERA))){
		        	        
	            	        // For a waiting order, the timestamp of the first waiting-state record
	            	        // returned from its history is used as the start only when the query
	            	        // gave none.
	            	        Vector vFecEstado =  CenmanEmOtEstados.search(conn, "id_ot = "+ loIdOt + " and cod_estado= '" + strOTESTADOESPERA + "'", null);
	            	        java.util.Date daFecEstado = ((CenmanEmOtEstados)vFecEstado.get(0)).getFecEstadoTs();
	            	        
	            	        if (daFechaIniReal == null){
		            	        daFechaIniReal = daFecEstado;
	            	        }
	        	        }
 
						row.setDescMaintGroup(strDesServEjec);
						row.setDescEstado(strEstado);
						
						row.setCodEstado(objRow[5].toString());
						row.setCodAmOt(strCodAmOt);
						// Rows of this pass carry the 1900 date as state date, type "3" and IdAmOt
						// 0. Their real end is passed as read and is not replaced by the 1900 date
						// when missing.
						row.setFechaEstado(getFechaNula());
						row.setFechaFinReal(daFechaFinReal);
						row.setFechaIniReal(daFechaIniReal);
						row.setTipoOt("3");
						row.setNextGenerationDate(((java.util.Date)objRow[10]));
						row.setIdAmOt(0L);
					    result.addRow(row);
					}
				}
		    }
	    }
  }	
    
/**
 * Builds the single parameter row for the stored-filter work order query and runs its dependent or
 * non-dependent variant. Dependent simulations use 27 slots and others 28, because only
 * non-dependent ones carry an inventory code at index 2. That shifts every later slot by one:
 * offset i is 2 or 3 and the last slot is 24 + i, which is 26 or 27.
 */
private static  List prepareQuery(CenmanEmAcMtoSimulation refSimulation, Connection conn, Request request, ResourceBundle resourceBundle) throws CenBusinessRuleException {
	    
		List vecQs = null;
	    // {"0"} fills any list filter that the simulation leaves unset, paired with a 0 flag.
	    String[] strArrVacio = new String[1];
	    strArrVacio[0] = "0";
	    Object[][] obQueryValue = null;
	    
	    try{
	    	if (refSimulation.getFlgDependent()){
			    obQueryValue = new Object[1][27];
	    	}else{
			    obQueryValue = new Object[1][28];
	    	}

	    	// prepareArgumentsA fills slots up to 8 + i and prepareArgumentsB fills from 9 + i on,
	    	// so both must apply the same offset rule to the same flag.
	    	prepareArgumentsA( obQueryValue, refSimulation, strArrVacio, refSimulation.getFlgDependent() );

	    	prepareArgumentsB( obQueryValue, refSimulation, strArrVacio, refSimulation.getFlgDependent() );

	    	if (refSimulation.getFlgDependent()){
			    vecQs = (List)
			    CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_OT_DEP", request, resourceBundle, conn);
	    	}else{
			    vecQs = (List)
			    CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_OT_NODEP", request, resourceBundle, conn);
	    	}
		    Log.getInstance().trace("NUMERO DE OT`S OBTENIDAS: " + vecQs.size());
	    	
	    }catch (InvalidRequest e) {
	        CenmanEmCalcSimQueryHelper.treatXmlFormatException(e);
	     }catch (SQLException e){
	         CenmanEmCalcSimQueryHelper.treatSQLException(e);
	     }catch (GcqsQuerySystemException e){
	         CenmanEmCalcSimQueryHelper.treatGcGcException(e);
	     }
	    
	    return vecQs;
  }
    
/**
 * Two parameter sets of four values each. The order differs between them: waiting state,
 * simulation id, PM type and cancelled state, then simulation id, WO type, waiting state and
 * cancelled state. Positions are bound as given, so reordering changes what the query receives.
 */
private static Object[][] prepareArgsQuery(ICenmanEmGetAmOtSimulGanttDataRequest.Global global) throws InvalidRequest, CenBusinessRuleException{
	
		Object[][] obQueryValue = new Object[2][];
	    
	    obQueryValue[0] = new Object[4];
	    obQueryValue[1] = new Object[4];
	    
	    obQueryValue[0][0] = CenManShared.getManOtEstadoEspera();
	    obQueryValue[0][1] = global.getIdSimulation();
	    obQueryValue[0][2] = CenManShared.getManSimulationTypePm();
	    obQueryValue[0][3] = CenManShared.getManOtEstadoCanc();
	    
	    obQueryValue[1][0] = global.getIdSimulation();	    
	    obQueryValue[1][1] = CenManShared.getManSimulationTypeWo();	    
	    obQueryValue[1][2] = CenManShared.getManOtEstadoEspera();	    
	    obQueryValue[1][3] = CenManShared.getManOtEstadoCanc();	    
    
return obQueryValue;
}

    
/**
 * Parses the text before the last two characters as a long; for example, "30 M" gives "30" and
 * then 30. Null or empty input returns 0. A one-character input makes substring throw
 * StringIndexOutOfBoundsException, and a two-character one leaves "", which Long.parseLong rejects
 * with NumberFormatException.
 */
public static long getNumInterval(String strInterval){
	long lReturn = 0;
	String strNumber="";
	
	if (strInterval != null && strInterval.length() > 0) { 
		strNumber = strInterval.substring(0, strInterval.length()-2);
	    lReturn = Long.parseLong(strNumber);	
	}
	return lReturn;
	
}

/**
 * Returns only the last character, so "30 M" gives "M"; null or empty gives "". The character
 * before it is read by neither this method nor getNumInterval.
 */
public static String getStrInterval(String strInterval){
	String strReturn = "";
	
	if (strInterval != null && strInterval.length() > 0) { 
		strReturn = strInterval.substring(strInterval.length()-1, strInterval.length());
	}
	return strReturn;
	
}


private static List callQuery(ICenmanEmGetAmOtSimulGanttDataRequest.Global global, Request request, 
		ResourceBundle resourceBundle, Connection conn) throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException {

	// The arguments depend only on the simulation id and shared state codes, not on the
	// simulation's stored filters.
	Object[][] obQueryValue = prepareArgsQuery(global);

	List vecQs = (List)
	CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_OT_WORK_GANTT_METHOD", request, 
			resourceBundle, conn);
	return vecQs;
}
    
protected Result getResult(ExecuteObject object)
{
   // Returns what executeBusinessImpl stored with setBusinessObject; the cast fails with
   // ClassCastException if some other type was stored.
   ICenmanEmGetAmOtSimulGanttDataResult   result =
      (ICenmanEmGetAmOtSimulGanttDataResult)object.getBusinessObject();
   return result;
}


/**
* Generates ocen exception for xml format problems.
* @param e - an exception thrown by the core
* @param object - the object that encapsulates the execution context
* @throws CenBusinessRuleException
*/
private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException{
	  // The key equals _INVALID_XML_FORMAT. The message is taken unformatted, and the execution
	  // object is rolled back before the conversion.
	  String strKeyErr = "InvalidXMLFormat";
	  String strMessage = object.getBundleValue(strKeyErr);
	  object.rollback();
	  Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKeyErr, strMessage);
}

/**
* Generates ocen exception for gcqs exceptions.
* @param e - an exception thrown by the core
* @throws CenBusinessRuleException
*/
private static void treatGcGcException(Exception e) throws CenBusinessRuleException{
	ResourceBundle bundle = null;
	
	// No ExecuteObject is available here, so the bundle is loaded by the locale from
	// CenManEmInterfacesDataHelper; the message is then formatted with 0, like the XML-format
	// message.
	bundle = ResourceBundle.getBundle(
			"com.cydenex.ocen.util.bundle.CenManResourceBundle",  
			new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

    String strKeyErr = _GCGC_ERROR;
    String strMessage=  String_helper.format(bundle.getString(strKeyErr), new Integer(_INPUT));

    Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKeyErr,  strMessage);
}

/**
* Prepares argument to execute the query
* using a=? and/Or b=?
* @param refSimulation - the simulation data.
* @param flgDependent - a flag that determines if the simulation is dependent / no dependent
* @throws CenBusinessRuleException
*/
private static void prepareArgumentsA(Object[][] obQueryValue, CenmanEmAcMtoSimulation refSimulation, String[] strArrVacio, boolean flgDependent) throws CenBusinessRuleException{
	
    //Adds in_element_type    
    if(CenmanEmCalcSimQueryHelper.getInElementType(refSimulation) != null){
	    // Element types go in slot 0 with flag 1 in slot 1, or the {"0"} placeholder with flag 0.
	    // Every optional list filter below follows the same value/flag pairing in adjacent slots.
	    obQueryValue[0][0] = CenmanEmCalcSimQueryHelper.getInElementType(refSimulation);
	    obQueryValue[0][1] = new Long(1L);
    }else{
	    obQueryValue[0][0] = strArrVacio;
	    obQueryValue[0][1] = new Long(0L);
    }

    // Offset i is 2 for dependent simulations and 3 otherwise, because slot 2 then holds the
    // inventory code or "". The node id therefore lands at slot 2 or 3.
    int i = 2;
    if (flgDependent){
    }else{
        //Adds in_inventory    
        if (refSimulation.getCodInventario() != null){
    	    obQueryValue[0][2] = refSimulation.getCodInventario();
        }else{
    	    obQueryValue[0][2] = "";
        }
        i = 3;
    }
    
    //Adds in_function_element    
    obQueryValue[0][0 + i] = new Long(refSimulation.getIdNode()); 

    //Adds in_procedure
    if(!refSimulation.isNullJobProcedure()){
        // When no job procedure is set, both the value and the flag are 0, rather than the array
        // placeholder used for list filters.
        obQueryValue[0][1 + i] = new Long(refSimulation.getJobProcedure());
        obQueryValue[0][2 + i] = new Long(1L);
    }else{        
        obQueryValue[0][1 + i] = new Long(0L);    
        obQueryValue[0][2 + i] = new Long(0L);
    }

	//Adds in_work_type  
    if(CenmanEmCalcSimQueryHelper.getInWorkTypes(refSimulation) != null){
        obQueryValue[0][3 + i] = CenmanEmCalcSimQueryHelper.getInWorkTypes(refSimulation);
        obQueryValue[0][4 + i] = new Long(1L);
    }else{        
        obQueryValue[0][3 + i] = strArrVacio;        
        obQueryValue[0][4 + i] = new Long(0L);    
    }

    //Adds in_support_service   
    if(CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation) != null){
        obQueryValue[0][5 + i] = CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation);
        obQueryValue[0][6 + i] = new Long(1L);
    }else{        
        obQueryValue[0][5 + i] = strArrVacio;        
        obQueryValue[0][6 + i] = new Long(0L);    
    }
    
    //Adds in_condition_operator   
    if(CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation) != null){
        obQueryValue[0][7 + i] = CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation);
        obQueryValue[0][8 + i] = new Long(1L);
    }else{        
        obQueryValue[0][7 + i] = strArrVacio;        
        obQueryValue[0][8 + i] = new Long(0L);    
    }
}

/**
* Prepares argument to execute the query
* using a=? and/Or b=?
* @param refSimulation - the simulation data.
* @param flgDependent - a flag that determines if the simulation is dependent / no dependent
* @throws CenBusinessRuleException
*/
private static void prepareArgumentsB(Object[][] obQueryValue, CenmanEmAcMtoSimulation refSimulation, String[] strArrVacio, boolean flgDependent) throws CenBusinessRuleException{
    // Recomputes the same offset as prepareArgumentsA and fills the slots after it. For a
    // non-dependent simulation: contractor at 12, the seven state codes at 18 to 24, start and end
    // dates at 25 and 26, and the own-labour flag at 27, the last slot of the 28-wide row.
    int i = 2;
    if (flgDependent){
    }else{
    	 i = 3;
    }
    
    //Adds in_contractor
    if(CenmanEmCalcSimQueryHelper.getInContratista(refSimulation) != null){
        obQueryValue[0][9 + i] = CenmanEmCalcSimQueryHelper.getInContratista(refSimulation);
        obQueryValue[0][10 + i] = new Long(1L);    
    }else{
        obQueryValue[0][9 + i] = strArrVacio;
        obQueryValue[0][10 + i] = new Long(0L);    	    	
    }	

    //Adds in_labour_category
    if(CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation) != null){
        obQueryValue[0][11 + i] = CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation);
        obQueryValue[0][12 + i] = new Long(1L);
    }else{        
        obQueryValue[0][11 + i] = strArrVacio;        
        obQueryValue[0][12 + i] = new Long(0L);    
    }
    
    //Adds in_operation_states 
    if (CenmanEmCalcSimQueryHelper.getInOpStates(refSimulation) != null){
        obQueryValue[0][13 + i] = CenmanEmCalcSimQueryHelper.getInOpStates(refSimulation);
        obQueryValue[0][14 + i] = new Long(1L);
    }else{        
        obQueryValue[0][13 + i] = strArrVacio;        
        obQueryValue[0][14 + i] = new Long(0L);    
    }

    // Add in_canc_state_id
    obQueryValue[0][15 + i] = CenManShared.getManOtEstadoCanc();
    
    // Add in_sol_state_id 
	obQueryValue[0][16 + i] = CenManShared.getManOtEstadoSolic();
    
    // Add in_plan_state_id 
	obQueryValue[0][17 + i] = CenManShared.getManOtEstadoPlanif();
    
    // Add in_ejec_state_id 
	obQueryValue[0][18 + i] = CenManShared.getManOtEstadoEjec();
	
    // Add in_reali_state_id 
	obQueryValue[0][19 + i] = CenManShared.getManOtEstadoReali();
	
    // Add in_cerr_state_id 
	obQueryValue[0][20 + i] = CenManShared.getManOtEstadoCerr();
	
    // Add in_pwaiting_state_id 
	obQueryValue[0][21 + i] = CenManShared.getManOtEstadoEspera();

    //Adds in_start_date min date for wo    
    obQueryValue[0][22 + i] = refSimulation.getStartDate();

    //Adds in_end_date max date for wo    
    obQueryValue[0][23 + i] = refSimulation.getEndDate();
    
    //Adds in_own_labour  
    if (refSimulation.getFlgOwnLabour()){
        // Own labour is sent as a bare 1 or 0 with no paired flag slot, and the dates above are
        // passed as stored without a flag either.
        obQueryValue[0][24 + i] = new Long(1);
    }else{
        obQueryValue[0][24 + i] = new Long(0);
    }
}

/**
 * Builds 1 Jan 1900 at 00:00:00 in the default time zone. The first pass uses it for missing real
 * dates and the second for every state date.
 */
private static Date getFechaNula(){
	
	java.util.Calendar cal = java.util.Calendar.getInstance();

    cal.set(java.util.Calendar.YEAR, 1900);
    cal.set(java.util.Calendar.MONTH, 0);
    cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
    cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
    cal.set(java.util.Calendar.MINUTE, 0);
    cal.set(java.util.Calendar.SECOND, 0);
    java.util.Date datFecNula = cal.getTime();

	return datFecNula;
 
}
}
