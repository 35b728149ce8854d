package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * CenManBatchPlantObtainPeriodicUpdate.class
 *
 *
 */
public class CenManBatchPlantObtainPeriodicUpdate{


    /**
     * [Constructor]
     */
    public CenManBatchPlantObtainPeriodicUpdate(){
    }


    /**
     * Field dump via ObjectAnalyzer; the instance has no fields, so it only shows the class.
     */
    @Override
    public String toString(){
        return(ObjectAnalyzer.toString(this, false, true))  ;
    }


    /**
     * It executes the main process of this file. It loads the templates to generate
     * for the system date and passes them to the round helper.
     *
     * @param   loIdZonaHoraria  <code>Long</code> time zone, or null for all
     * @return <code>void</code>
     * @throws  GcqsQuerySystemException
     * @throws  SQLException
     * @throws  CenBusinessRuleException
     */
    public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws
                SQLException, GcqsQuerySystemException,
                CenBusinessRuleException{

        Date                      dNow = null;
        GcqsQuerySystem           objectClientQuery   = null;
        // The session comes without a connection, so one must be set on it before any query or
        // helper call below.
        CenManBatchSessionObject  uSession            = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();

        // The connection is taken under the profile and this class's name; the finally block frees
        // it with the same pair.
        uSession.setConnection(Pool.getInstance().getConnection(
                               CenManBatchWorkOrderGenerationHelper.getProfileDB(),
                               (new CenManBatchPlantObtainPeriodicUpdate()).getClass().getName()));

        java.sql.ResultSet rs = null;
        String strMethodName="";

        // Datos de turnos devueltos por la interfaz; queda vacio si no se invoca
        Hashtable<Long, ArrayList> htTurnos = new Hashtable<Long, ArrayList>();

        try {
        	// ====================================================================
        	// La llamada a la interfaz de turnos se ejecuta o no segun un atributo
        	// de cenman_shared; el codigo de la interfaz tambien se toma de
        	// cenman_shared. Si no esta habilitada, el proceso continua con la
        	// tabla de turnos vacia.
        	// ====================================================================
            if (CenManShared.getEnableObtTurnosBatchRnd()){
            	// When the interface returns no data, this assigns null rather than keeping the
            	// empty table, and that null is passed on to cargaIdAcciones.
            	htTurnos = obtenerDatosTurnos(uSession);
            }


			// Auto-commit is turned off only after the shift interface has run, so the template
			// query and the helper's work share one transaction.
			uSession.getConnection().setAutoCommit(false);
            // obtains the system date
	        dNow = new java.sql.Date((new java.util.Date()).getTime());

			Vector vecArgumentsForQuery1 = new Vector();//vector de parametros
            Vector vecArgumentsValues    = new Vector();
            Vector vecResults            = new Vector();

            /* Condicion para distinguir si se filtra por zona horaria*/
            if (loIdZonaHoraria == null){
                /* Llamada al proceso para plantillas por periodo*/
                strMethodName = "CENMAN_EM_BATCH_PlantListGenPeriod";
                // String.valueOf on a java.sql.Date gives the yyyy-mm-dd form, e.g. "2024-03-05",
                // which is the form the query receives.
                vecArgumentsForQuery1.addElement(String.valueOf(dNow));  // Fecha del sistema
            } else {

                 /* Llamada al proceso para plantillas por periodo por zona horaria*/
                strMethodName = "CENMAN_EM_BATCH_PlantListGenPeriod_By_Node";
                // The By_Node query takes its arguments in this order: time zone, element level,
                // system date.
                vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));  // Zona horaria
                vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos())); // nivel_elemento
                vecArgumentsForQuery1.addElement(String.valueOf(dNow));  // Fecha del sistema
            }

            // GcqsQuerySystem takes a vector of argument vectors; a single inner vector is sent
            // here.
            vecArgumentsValues.addElement(vecArgumentsForQuery1);

            objectClientQuery
                      = new GcqsQuerySystem(strMethodName
                                            , vecArgumentsValues
                                            , uSession.getSession().getUser().getId()
                                            , uSession.getSession().getUser().getName()
                                            , uSession.getSession().getProfile().getId()
                                            , uSession.getSession().getLanguage().getLanguageCode()
                                            , uSession.getSession().getCountry().getCountryCode());

            objectClientQuery.setConnection(uSession.getConnection());
            objectClientQuery.execute();

	        vecResults = objectClientQuery.getResults();
            CenManEmPlantRoundHelper cenManEmAcOtHelper = new CenManEmPlantRoundHelper();
	        Vector                   vecAm              = new Vector();
            CenmanEmPlantillas       pAm                = null;
            long                     loIdAM             = 0;
            long                     size               = vecResults.size();

		    // Each result entry is a Vector whose element 1 holds the ResultSet.
		    for (int i = 0; i < size; i++){
		        Vector vecAux = (Vector) vecResults.elementAt(i);

	            rs = (ResultSet)vecAux.elementAt(1);
		        while (rs.next()){
		            loIdAM = rs.getLong("ID_ACCION_MTO");
	                pAm = new CenmanEmPlantillas();
	                // Every maintenance action id returned is loaded as a full template before any
	                // generation starts.
	                pAm = CenmanEmPlantillas.read(uSession.getConnection(), loIdAM);
		            vecAm.addElement(pAm);
		        }
            }//end for

            // An empty lock array and an empty not-generated vector are passed; the helper
            // receives them empty.
            long [][] loIdAccionesOpLock = new long [0][0];
            Vector vecAmNoGeneradas  = new Vector();

            cenManEmAcOtHelper.cargaIdAcciones(vecAm,dNow,uSession, CenManShared.getManProcessBatch(), loIdAccionesOpLock, vecAmNoGeneradas,htTurnos);

        }//end try
        catch(SQLException sqle){
            Log.getInstance().error(sqle.toString());
            // Roll back before rethrowing so the connection goes back to the pool with no pending
            // work.
            uSession.getConnection().rollback();
            throw sqle;
        }
        catch(GcqsQuerySystemException gcqse){
            Log.getInstance().error(gcqse.toString());
            uSession.getConnection().rollback();
            throw gcqse;
        }
        finally{
          try {
            if (rs != null) {
                rs.close();
            }
            if (objectClientQuery != null) {
                objectClientQuery.closeStatements();
            }

            // This rollback runs on every exit, success included, so anything not committed by
            // this point is discarded.
            uSession.getConnection().rollback();
          } finally {
            Pool.getInstance().freeConnection(
                 CenManBatchWorkOrderGenerationHelper.getProfileDB(),
                 (new CenManBatchPlantObtainPeriodicUpdate()).getClass().getName(),
                 uSession.getConnection());
          }

        }
    }
	 /**
	 *
	 * Obtiene los datos de turno mediante la interfaz configurada en cenman_shared.
	 *
	 *
	 * @param uSession Sesion usada
	 * @exception  CenBusinessRuleException.
	 * @exception  SQLException
	 * @return Hashtable con los turnos devueltos por la interfaz, o null si no devuelve datos
	 */
	private static Hashtable<Long,ArrayList> obtenerDatosTurnos(CenManBatchSessionObject uSession) throws CenBusinessRuleException, SQLException {
		String strInitData = "";
		CenRqHeaderData headerData = new CenRqHeaderData();

		headerData.setUser(uSession.getSession().getUser());
		headerData.setCountry(uSession.getSession().getCountry());
		headerData.setLanguage(uSession.getSession().getLanguage());
		headerData.setProfile(uSession.getSession().getProfile());
		headerData.setConn(uSession.getConnection());
		headerData.setErrBundle(uSession.getResourceBundle());
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		// Se inicializo el objeto
		Hashtable<Long,ArrayList> htRetorno = null;

		// Parametro inicial que se le pasa a la interfaz,
		inputParams.add(strInitData);
		// Labels pair with inputParams by index; both lists must stay the same length and order.
		inputLabels.add("paramInicial");
		
		Log.getInstance().info("Llamando a interfaz: " + CenManShared.getCodInterfazInfoTurnos());

		// ejecucion interfaz
		try {
			ArrayList outputData = null;
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(headerData,CenManShared.getCodInterfazInfoTurnos(),inputParams,inputLabels);

			// validaciones a los resultados obtenidos 
			if (outputData != null && !outputData.isEmpty()) {
						// obtencion del elemento del ArrayList
						ArrayList alTemp = (ArrayList)outputData.get(0);
						// The first output element is a list whose first element must be the shift
						// table; any other type fails the cast.
						htRetorno = (Hashtable<Long,ArrayList>) alTemp.get(0);
			}
		} catch (BusinessRuleException bex) {
			// The interface error code is carried as text inside the new CenBusinessRuleException,
			// built with -100 as its first argument.
			throw(new CenBusinessRuleException(-100,
											   String.valueOf(bex.getErrorCode()),
							bex.getMessage()));
		}
		return htRetorno;
	}

}//end class
