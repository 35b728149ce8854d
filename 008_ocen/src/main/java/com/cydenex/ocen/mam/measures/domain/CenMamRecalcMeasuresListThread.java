package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiRecalcMeasuresHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtMeasuresRecalc;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgMeasuresRecalcRequest;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * CenMamRecalcMeasuresListThread: lanza en segundo plano el recálculo de medidas.
 */
public class CenMamRecalcMeasuresListThread {

    /**
     * CLASS_NAME
     */
    private final static String CLASS_NAME = "CenMamRecalcMeasuresListThread";

    /** Tipo de recálculo tipo MAM */
    private static String     strTYPE = "RECALC_MAM";
    
    /** Tipo de recálculo tipo BDM */
    private final static int BDM = 5;
    
    /** Tipo de recálculo tipo Excel */
    private final static int EXCEL = 6;


    /**
     * Creates a new instance of <code>CenMamRecalcMeasuresListThread</code>
     */
    public CenMamRecalcMeasuresListThread() {
    }

    /**
     * Método que lanza el thread de recálculo. 
     * 
     * @param stFechaGen     Key de la tabla de sesión de recálculos
     * @param object         ExecuteObject object
     * @param header         CenRqHeaderData 
     */
    public void generate(String stFechaGen, final ExecuteObject object,
		            final CenRqHeaderData header) {

        // The local class below can only capture final variables. stFechaGen is not final, hence
        // the copy in strKey.
        final ExecuteObject  exObject = object;
        final String    strKey = stFechaGen;
        final CenRqHeaderData exHeader = header;
        
		try {
			Log log = Log.getInstance();

			IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
			// The queue name comes from CenMamShared. If that lookup fails, the catch below marks
			// the session row as failed.
			IWorkManager workManager = workManagerFactory.getWorkManager(getMamWorkManagerRecalc());

			// Trabajo que ejecuta el recálculo en la cola del Work Manager
			// y deja su estado en la tabla de sesión de recálculos.
			class ThreadReport implements IWork {

				/**
				 * Runs on the work manager after generate has returned. Success stores status 1
				 * with OK, and any exception stores -1 with its message. If that update fails as
				 * well, the error is only printed and the row keeps its previous status.
				 */
				public void run() {

					try {
                        CenMamRecalcMeasuresListThread.this.execute(exObject);
                        // Only reached when execute returned normally. So a row at 1 means every
                        // token in codType was either processed or skipped.
                        CenBdtThreadSessionHelper.updateThread( exHeader, strKey, new Long("1"), "OK", strTYPE );
					} catch (Exception ex) {
						ex.printStackTrace();
						try {
	                        CenBdtThreadSessionHelper.updateThread( exHeader, strKey, new Long("-1"), 
	                                        "Mensaje de ERROR: " + ex.getMessage(), strTYPE );
						} catch (CenBusinessRuleException e) {
							e.printStackTrace();
						}
					}
				}

				public void release() {
				}

				public boolean isDaemon() {
					return false;
				}

			}

			// Scheduling does not wait for run. The log line below only confirms that the work was
			// queued.
			workManager.schedule(new ThreadReport());
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread ThreadReport lanzado");

		} catch (Exception e) {
			// Failing to obtain the work manager or to schedule on it leaves the row at -1 with
			// the stack trace, so a poll reports the failure instead of status 0.
			Log.getInstance().error("Error en Recálculo: " + Exception_helper.getStackTrace(e));
			try {
	            CenBdtThreadSessionHelper.updateThread( exHeader, strKey, new Long("-1"), Exception_helper.getStackTrace(e), strTYPE );
			} catch (CenBusinessRuleException ex) {
				ex.printStackTrace();
			}
		}
	}
    
    /**
     * Método de ejecución de recálculo.
     * @param object
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private void execute(ExecuteObject object)
                   throws InvalidRequest, SQLException,  BusinessRuleException {
    
    	ICenBdiIgMeasuresRecalcRequest request          = null;
    	CenRqHeaderData          header      = null;
        try {
			// The recalculation uses its own pooled connection, opened here and returned in the
			// finally block even when the work fails. header stays null if opening fails, and
			// freeConnection accepts that.
			request = (ICenBdiIgMeasuresRecalcRequest) object.getRequest();
            // Inicializo parámetros y abrir conexión a la base de datos
            header = initializeRq(object);
            
			manageMeasures (request, header);
        }
        finally {
            freeConnection(header);
        }

    }
    
    /**
     * Método en el que hacemos las llamadas para ejecución del recálculo tipo BMD o tipo Excel.
     * 
     * @param request               Entrada con todo lo necesario para lanzar una ejecución.
     * @param header                Estructura de datos CenRqHeaderData
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private void manageMeasures (
    		ICenBdiIgMeasuresRecalcRequest request,
            CenRqHeaderData          header            
            ) throws InvalidRequest, SQLException,  BusinessRuleException {
   
    	int      iType      = 0;
    	String   stCodType  = null;
    	String   stAux      = null;
        StringTokenizer sTok = null;
        List  lstMeasures = null;
        long loIdSecElem = 0;
        
        stCodType = request.getCodType();
        
        // Without idSecElem the query runs with 0 as the sequential.
        if (request.existsIdSecElem()) {
        	loIdSecElem = request.getIdSecElem();
        }
        
        // codType is a comma-separated list processed in order, so "5,6" runs BDM then Excel.
        // Codes other than 5 and 6 are traced and skipped. A non-numeric token is logged and the
        // loop continues with the next one.
        sTok = new StringTokenizer(stCodType, ",");
    
    	//Dependiendo del tipo, invocaremos a un proceso u otro.
        while (sTok.hasMoreElements()) {
              
            stAux = sTok.nextToken();
            try{
	            iType = Integer.parseInt(stAux);
	            
	            switch (iType) {
	        		case BDM:
	    				lstMeasures = getMeasures(iType, loIdSecElem, request, header.getErrBundle(), header.getConn()); 
	
	    				// A null or empty list means nothing of this type matches the sequential,
	    				// so the helper is not called.
	    				if (lstMeasures != null && !lstMeasures.isEmpty()) {
	    	    			CenBdiRecalcMeasuresHelper.recalcMeasuresBDM(request, lstMeasures, header);
	    				}
	        			break;
	        			
	        		case EXCEL:
	    				lstMeasures = getMeasures(iType, loIdSecElem, request, header.getErrBundle(), header.getConn()); 
	    				
	    				if (lstMeasures != null && !lstMeasures.isEmpty()) {
	    	    			CenBdiRecalcMeasuresHelper.recalcMeasuresExcel(request, lstMeasures, header);
	    				}
	        			break;
	
	        		default:
	        			Log.getInstance().trace("No implementado el código: "+iType);
	            
	            }
            }
            catch(NumberFormatException ex) {
            	Log.getInstance().error("Error al parsear a número la cadena: " + stAux);
                Exception_helper.getStackTrace(ex);
            }
        }
    }
    
    /**
     * Método que de una query de CQS nos cargará la información de el/los registro/s pertenecientes al secuencial.
     * Además, comprobaremos que el código de recálculo sea el mismo que se introduce como parámetro.
     * 
     * @param iType		    Id del tipo de recálculo
     * @param loIdSecElem   Secuencial
     * @param request       Entrada con todo lo necesario para lanzar una ejecución.
     * @param bundle        Recurso definido
     * @param conn          Connexión a bdd
     * @return  List array con los registros del tipo indicado que contienen el secuencial a buscar.
     * @throws CenBusinessRuleException
     */
    private static List getMeasures (
            int iType,
            long loIdSecElem,
            ICenBdiIgMeasuresRecalcRequest request, 
            ResourceBundle                   bundle,
            Connection                       conn
    ) throws CenBusinessRuleException {
            
        List     lstMeasures = new ArrayList();
       
        String                strMethodName = "CENMAM_GET_RECALC_MEASURES_INFO_METHOD";
        Object                obQueryValue[][] = new Object[1][2];
        Object[]              record = null;
        Iterator              iterator = null;
        
        Long loIdRecalc = null;

        // Query parameters in order: the sequential, then the recalculation type.
        obQueryValue[0][0] = loIdSecElem;
        obQueryValue[0][1] = iType;

        try {

            List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName,
                    request, bundle, conn);

            if (vecQS != null) {
                // Only the first result set is read. The first column of each row is the
                // recalculation id.
                List queryResult = (List) vecQS.get(0);
                iterator = queryResult.iterator();
                while (iterator.hasNext()) {
                    record = (Object[]) iterator.next();
                    loIdRecalc = new Long(record[0].toString());

                    if(loIdRecalc!= null) {
                        // Each id is loaded through the same connection, so the list holds full
                        // records rather than ids.
                        lstMeasures.add(CenbdtMeasuresRecalc.read(conn,loIdRecalc.longValue()));
                    }
                }
            }
            // A null query result gives an empty list; the returned value is never null.
            return lstMeasures;
           }
        catch (GcqsQuerySystemException e) {
            // Query and database errors become a CenBusinessRuleException with the given bundle,
            // which run then records as status -1.
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
         catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
        catch (InvalidRequest e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }

    /**
     * Libera la conexión abierta por el thread.
     * 
     * @param rqHeader  Cabecera con la conexión a liberar.
     */
    private static void freeConnection(CenRqHeaderData rqHeader) {

        try {
            if (rqHeader != null) {
                // Only an open connection goes back to the pool. An SQLException from isClosed is
                // logged as an already closed connection.
                if (rqHeader.getConn() != null && !rqHeader.getConn().isClosed()) {
                
                    // The pool name and owner tag match those used in initializeRq.
                    Pool.getInstance().freeConnection(
                                                      "dbcenmam",
                                                         "CenMamRecalcMeasuresListThread",
                                                      rqHeader.getConn());
                }
            }
        }
        catch (SQLException ex) {
            Log.getInstance().error("CenMamRecalcMeasuresListThread Conexión ya cerrada: " + Exception_helper.getStackTrace(ex));
        }
    }
    
    /**
     * Devuelve el cola del Work Manager
     * 
     * @return el work manager del on-line de recálculos.
     * @throws CenBusinessRuleException
     */
    public static String getMamWorkManagerRecalc() throws CenBusinessRuleException{
        return CenMamShared.getMamWorkManagerRecalcOnLine();
    }


    /**
     * This function opens a connection from the pool and builds the request
     * header with the user data of the ExecuteObject.
     * 
     * @param object ExecuteObject object that contains the data necessary to execute
     * 			the business logic
     *
     * @return CenRqHeaderData object, init
     *
     * @throws SQLException
     *             Exception indicating that there has been an error
     * @throws InvalidRequest
     *             Exception indicating that there has been an error
     */
    private static CenRqHeaderData initializeRq(ExecuteObject object)
            throws SQLException, InvalidRequest {
    
        Pool                dbPool    = null;
        Connection          conn      = null;
        CenRqHeaderData          rqHeader  = null;

        dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcenmam",
                                       "CenMamRecalcMeasuresListThread");
        // With auto-commit off, changes made on this connection persist only if they are committed
        // before it is returned to the pool.
        conn.setAutoCommit(false);

        rqHeader = new CenRqHeaderData();

        rqHeader.setConn(conn);
        // Country, bundle, language, profile, user and session id are copied from the original
        // request, so the recalculation carries the caller's data.
        rqHeader.setCountry(object.getRequest().getCountry());
        rqHeader.setErrBundle(object.getBundle());
        rqHeader.setLanguage(object.getRequest().getLanguage());
        rqHeader.setProfile(object.getRequest().getProfile());
        rqHeader.setUser(object.getRequest().getUser());
        rqHeader.setSessionId(object.getRequest().getSessionId());

        return rqHeader;
    }

	
}
