package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds the work order being modified and its planned and real dates. These must be set before the
 * loaders run, because the loaders take the work order id from it and check task dates against
 * those values.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {
	private CenmanEmOrdenTrabajo		pCenmanEmOrdenTrabajo		= null;
	private CenmanEmSolIncRelOts 		pCenmanEmSolIncRelOts 		= null;
	private Timestamp dateFecPrevInicioTs = null;
	private Timestamp dateFecPrevFinalTs = null;
	private Timestamp dateFecRealInicioTs = null;
	private Timestamp dateFecRealFinalTs = null;
	
    /**
     * Relaciona con la OT las incidencias nuevas y acepta las solicitudes sin OT asociada.
     *
     * @throws GcgcCorruptedRegisterException 
     * @throws SQLException 
     */
    private CenmanEmSolIncRelOts[] cargaDatosSolicitud (
					ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal,
					Request isfRequest, Connection conn) 
    			throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

    	Long idSolicitud = null;
    	
    	// "Hash" para identificar las Solicitudes existentes
    	HashMap hSolicitudes = new HashMap();
    	
        Vector vecSolicitudes = CenmanEmSolIncRelOts.search ( conn , 	
        										"id_ot=" + this.pCenmanEmOrdenTrabajo.getIdOt() , "" ) ;
        
        // Si existen Solicitudes registradas metemos los elementos en el HashMap
        if(vecSolicitudes != null && !vecSolicitudes.isEmpty()) {
        	for(int intCount = 0; intCount < vecSolicitudes.size(); intCount++) {
	        	
	        	CenmanEmSolIncRelOts pCenmanEmSolIncRelOts = (CenmanEmSolIncRelOts)vecSolicitudes.elementAt(intCount);	        	
	        	// Keys are the decimal text of the id, as at lines 82 and 99, so a Long and a long
	        	// with the same value match.
	        	hSolicitudes.put(String.valueOf(pCenmanEmSolIncRelOts.getIdSolIncidencia()),"1");
        	}
		}
        
        //
        // Otros datos de la Solicitud
        //
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.SolicitudesAsociadas
        	cenmanEmOtSolicitud = null;
        
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.SolicitudesAsociadas.ListaSolicitudes
        	solicitud = null;
        
        
        //
        // SOLICITUD
        //
        cenmanEmOtSolicitud = cenmanEmOrdenTrabajoModifyGlobal.getSolicitudesAsociadas();
        
        int intNumeroDeSolicitudes = cenmanEmOtSolicitud.getListaSolicitudesCount ();
        
        int cont =0;
        for(int i=0; i<intNumeroDeSolicitudes; i++) {
        	solicitud = cenmanEmOtSolicitud.getListaSolicitudes (i);
        	if(solicitud.getIdSolIncidencia() != null) {
        		if(!hSolicitudes.containsKey(String.valueOf(solicitud.getIdSolIncidencia().longValue())))
        			cont++;
        	}
        }
        
        // The count skips only ids already linked to this work order, and ignores getIdOt, so an
        // entry with an incidence id but a null work order id still gets a slot. The second loop
        // skips that entry, so its slot stays null at the end of the array. Ids repeated within
        // the request are not merged: each occurrence is counted and gets its own new relation.
        CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray = new CenmanEmSolIncRelOts[cont];
        
        int contAux = 0;
        
        for(int i=0; i<intNumeroDeSolicitudes; i++) {
        	solicitud = cenmanEmOtSolicitud.getListaSolicitudes (i);
        	
        	// Entries without a work order id are skipped completely, both the incidence link and
        	// the request acceptance below.
        	if(solicitud.getIdOt() == null)
        		continue;
        	
        	idSolicitud = solicitud.getIdSolIncidencia();
        	if (idSolicitud != null) {
                 if(!hSolicitudes.containsKey(String.valueOf(idSolicitud.longValue()))){
                	 
                	 // The last relation built is also left in the instance field.
                	 this.pCenmanEmSolIncRelOts = new CenmanEmSolIncRelOts();
                	 this.pCenmanEmSolIncRelOts.newId (conn);
                     this.pCenmanEmSolIncRelOts.setCreateDate( new java.sql.Date(new java.util.Date().getTime()));
                     this.pCenmanEmSolIncRelOts.setUpdateDate( new java.sql.Date(new java.util.Date().getTime()));
                     this.pCenmanEmSolIncRelOts.setUpdateUser( String.valueOf(isfRequest.getUser().getId())); 
                     this.pCenmanEmSolIncRelOts.setUpdateProgram( this.getClass().getName());  
                     this.pCenmanEmSolIncRelOts.setIdOt( this.pCenmanEmOrdenTrabajo.getIdOt() );
                     this.pCenmanEmSolIncRelOts.setIdSolIncidencia( idSolicitud );
                     
                     pCenmanEmSolIncRelOtsArray [contAux] = this.pCenmanEmSolIncRelOts;
                     contAux ++;
                 }
        	} else {
        			// Without an incidence id the entry is a work request. It is accepted and tied
        			// to this work order only while it has no work order yet, so a request already
        			// linked elsewhere keeps its state. It is updated on conn right away, while
        			// new incidence links are only returned for the caller to store.
        			idSolicitud = solicitud.getIdSolicitud();      			
        			CenmanEmSolicitudTrabajo pSolicitud = CenmanEmSolicitudTrabajo.read(conn, idSolicitud);
        			if(pSolicitud.isNullIdOtAsoc()) {
	        			pSolicitud.setCodEstado(CenManShared.getManReqStateAcept());
	        			pSolicitud.setFecAceptacion(new java.sql.Date( System.currentTimeMillis() )); 
	        			pSolicitud.setIdOtAsoc(pCenmanEmOrdenTrabajo.getIdOt());
	        			pSolicitud.setUpdateDate( new java.sql.Date(new java.util.Date().getTime()));
	        			pSolicitud.setUpdateUser( String.valueOf(isfRequest.getUser().getId())); 
	        			pSolicitud.setUpdateProgram( this.getClass().getName());
	        			
	        			pSolicitud.update(conn);
        			}
        	}
        }

        return pCenmanEmSolIncRelOtsArray;
     }
    
	/**
     * Construye las tareas de la OT validando sus fechas contra las de la OT.
     * 
     * @param cenmanEmOrdenTrabajoModifyGlobal	datos de la OT a modificar
     * @param conn								conexion a la base de datos
     * @param resourceBundle					textos de los mensajes de error
     * @throws GcgcCorruptedRegisterException 
     * @throws SQLException 
     */
    private CenmanEmOtTareas[] cargaDatosTareas (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal,
            		Connection conn, ResourceBundle resourceBundle, Request isfRequest, long idOt) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException  {
    	
    	
    	//
    	// IDTAREA int
    	// DES_TAREA
    	// DES_TAREA_X
    	// COD_ESTADO
    	// FEC_PREV_INI_TS		timestamp
    	// FEC_PREV_FIN_TS		timestamp
    	// FEC_REAL_INI_TS		timestamp
    	// FEC_REAL_FIN_TS		timestamp
    	// FLG_PREFERENTE
    	
    	String strDesTarea = null;
    	String strDesTareaX = null;
    	String strFecha = null;
    	Timestamp dateFecPrevInicioTsTareas = null;
    	Timestamp dateFecPrevFinalTsTareas = null;
    	Timestamp dateFecRealInicioTsTareas = null;
    	Timestamp dateFecRealFinalTsTareas = null;
    	Long loFlgPreferenteTareas = null;
    	Long loIdTarea = null;
    	CenmanEmOtTareas    pCenmanEmOtTareas = null;
		
     
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTTareas  
        	cenmanEmOtTareas = null;
        
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTTareas.Tarea
        	tarea = null;

        cenmanEmOtTareas = cenmanEmOrdenTrabajoModifyGlobal.getOTTareas(); 

        // Tasks in the result keep the order and positions of the request.
        int intNumeroDeTareas = cenmanEmOtTareas.getTareaCount ();
        CenmanEmOtTareas[] pCenmanEmOtTareasArray = new CenmanEmOtTareas[intNumeroDeTareas];
        String strCodEstadoTar = null;

        for(int i=0; i<intNumeroDeTareas; i++) {
        	tarea = cenmanEmOtTareas.getTarea (i);
        	
        	//
            // COD TAREA
            //
        	loIdTarea = tarea.getIdTarea ();

            //
            // DES TAREA
            //
        	strDesTarea = tarea.getDesTarea ();
        	
        	//
            // DES TAREAX
            //
        	strDesTareaX = tarea.getDesTareaX ();

        	//
            // COD ESTADO
            //
        	if(tarea.existsCodEstado()) {
        		strCodEstadoTar = tarea.getCodEstado();
        	}

            //
            // FEC PREV INICIO
            //
        	try {
        		if (tarea.getFecPrevInicioTs() != null)
                {
                    // The request date is in the user's time zone, and it is converted to server
                    // time before it is compared with the work order dates.
                    strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate (tarea.getFecPrevInicioTs(), isfRequest.getUser().getId());
                    dateFecPrevInicioTsTareas =  Timestamp.valueOf (strFecha);
                }
                else
                {
                	dateFecPrevInicioTsTareas = null;
                }
        
        
	            //
	            // FEC PREV FINAL
	            //
	            if (tarea.getFecPrevFinalTs() != null)
	            {
	                strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate (tarea.getFecPrevFinalTs(), isfRequest.getUser().getId());
	                dateFecPrevFinalTsTareas =  Timestamp.valueOf (strFecha);
	            }
	            else
	            {
	            	dateFecPrevFinalTsTareas = null;
	            }
	            
	            //
	            // FEC REAL INICIO
	            //
	            if (tarea.getFecRealInicioTs() != null)
	            {
	                strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate (tarea.getFecRealInicioTs(), isfRequest.getUser().getId());
	                dateFecRealInicioTsTareas =  Timestamp.valueOf (strFecha);
	            }
	            else
	            {
	            	dateFecRealInicioTsTareas = null;
	            }
	        
	            //
	            // FEC REAL FINAL
	            //
	            if (tarea.getFecRealFinalTs() != null)
	            {
	                strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate (tarea.getFecRealFinalTs(), isfRequest.getUser().getId());
	                dateFecRealFinalTsTareas =  Timestamp.valueOf (strFecha);
	            }
	            else
	            {
	            	dateFecRealFinalTsTareas = null;
	            }
        	}
        	catch (ParseException e) {
        		// A conversion failure is only logged, and the task is still checked and built.
        		// Timestamp.valueOf throws IllegalArgumentException on text that is not in
        		// yyyy-mm-dd hh:mm:ss form, and that exception is not caught here.
        		Log.getInstance().info ("Error: " + e.getMessage());
            }
            
            //
            // FLG PREFERENTE
            //
        	loFlgPreferenteTareas = tarea.getFlgPreferente ();
       
            // Comprobamos Fechas
            if((dateFecPrevInicioTsTareas != null) && (dateFecPrevFinalTsTareas != null)) {
            	// before is strict, so equal start and end pass. The same holds for every check
            	// below.
            	if(dateFecPrevFinalTsTareas.before(dateFecPrevInicioTsTareas))
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecPrevTarea")
    	   									, -100L);	
            }
            
            // The order-level dates must be set on the instance before this method runs. While one
            // of them is null, the checks against it are skipped.
            if((dateFecPrevInicioTsTareas != null) && (dateFecPrevFinalTs != null)) {
            	if(dateFecPrevFinalTs.before(dateFecPrevInicioTsTareas))
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecPrevTareaFin")
    	   									, -100L);	
            }
            
            // A task's planned start must not come before the work order's planned start, and must
            // not come after its planned end, checked above.
            if((dateFecPrevInicioTsTareas != null) && (dateFecPrevInicioTs != null)) {
            	if(dateFecPrevInicioTsTareas.before(dateFecPrevInicioTs))
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecPrevTareaIni")
    	   									, -100L);	
            }
            
            // A task's planned end must not come after the work order's planned end or before its
            // planned start.
            if((dateFecPrevFinalTsTareas != null) && (dateFecPrevFinalTs != null)) {
            	if(dateFecPrevFinalTs.before(dateFecPrevFinalTsTareas))
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecFPrevTareaFin")
    	   									, -100L);	
            }
            
            if((dateFecPrevFinalTsTareas != null) && (dateFecPrevInicioTs != null)) {
            	if(dateFecPrevFinalTsTareas.before(dateFecPrevInicioTs))
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecIPrevTareaIni")
    	   									, -100L);	
            }

            if((dateFecRealFinalTsTareas != null) && (dateFecRealInicioTsTareas != null))
            	if(dateFecRealFinalTsTareas.compareTo(dateFecRealInicioTsTareas)<0)
    				throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecRealInicioMen")
    	   									, -100L);
            
            // A task's real start must not come before the work order's real start, and its real
            // end must not come after the work order's real end.
            if((dateFecRealInicioTsTareas != null) && (dateFecRealInicioTs != null)) {
            	if(dateFecRealInicioTsTareas.compareTo(dateFecRealInicioTs)<0)
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecInicioTareaMenor")
    	   									, -100L);
            }
            
            if((dateFecRealFinalTsTareas != null) && (dateFecRealFinalTs != null)) {
            	if(dateFecRealFinalTsTareas.compareTo(dateFecRealFinalTs)>0)
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecFinalTareaMenor")
    	   									, -100L);
            }
            
            
        	pCenmanEmOtTareas = new CenmanEmOtTareas();
        	
        	// Tarea nueva sin id; si ya existe, se lee de la base de datos
        	if(null == loIdTarea) {
        		pCenmanEmOtTareas.setNullIdTarea();
        	} else {
        		// An existing task is read so that columns not set below keep their stored values.
        		pCenmanEmOtTareas = CenmanEmOtTareas.read(conn, loIdTarea);
        	}
        	
        	pCenmanEmOtTareas.setCreateDate( new java.sql.Date(new java.util.Date().getTime()));
        	pCenmanEmOtTareas.setUpdateDate( new java.sql.Date(new java.util.Date().getTime()));
        	pCenmanEmOtTareas.setUpdateUser( String.valueOf(isfRequest.getUser().getId()));
        	pCenmanEmOtTareas.setUpdateProgram( this.getClass().getName());
        	pCenmanEmOtTareas.setIdOt( this.pCenmanEmOrdenTrabajo.getIdOt());

	        if (CenManShared.getManEnableGestOtIberd())
	        {
		        if (tarea.existsNumTarea()) {
		        	pCenmanEmOtTareas.setNumTarea(Long.valueOf(tarea.getNumTarea()));
		        }
	        	else {
	        		Vector tareasAnt = CenmanEmOtTareas.search(conn, ("ID_OT = " + idOt),  "NUM_TAREA DESC");
	        		
	        		if(tareasAnt.isEmpty()) {
	        			// The number comes from the work order number and the position in the
	        			// request. For example, numOt 57 with i = 0 gives 5701, and i = 2 gives
	        			// 5703. Positions past 98 run into the next work order number's range.
	        			pCenmanEmOtTareas.setNumTarea(((this.pCenmanEmOrdenTrabajo.getNumOt()*100) + i + 1));
	        		} else {
	        			CenmanEmOtTareas ultTarea = (CenmanEmOtTareas)tareasAnt.get(0);
	        			// Results are sorted by NUM_TAREA descending, so index 0 holds the highest
	        			// stored number. Tasks built earlier in this call are not stored yet, so
	        			// they are not counted here.
	        			pCenmanEmOtTareas.setNumTarea(ultTarea.getNumTarea()+1);
	        		}
	        	}
	        }
	        else
	        	pCenmanEmOtTareas.setNumTarea(((this.pCenmanEmOrdenTrabajo.getNumOt()*100) + i + 1));
        	
        	
        	
	        if(null == strDesTarea) {
        		pCenmanEmOtTareas.setNullDesTarea();
	        } else {
	        	pCenmanEmOtTareas.setDesTarea(strDesTarea);
	        }
        	
	        if(null == strDesTareaX) {
        		pCenmanEmOtTareas.setNullDesTareaX();
	        } else {
	        	pCenmanEmOtTareas.setDesTareaX(strDesTareaX);
	        }

	        if(null == dateFecPrevInicioTsTareas) {
        		pCenmanEmOtTareas.setNullFecPrevInicioTs();
	        } else {
	        	// A new Timestamp built from getTime keeps millisecond precision only.
	        	pCenmanEmOtTareas.setFecPrevInicioTs(new Timestamp(dateFecPrevInicioTsTareas.getTime()));
	        }

	        if(null == dateFecRealInicioTsTareas) {
        		pCenmanEmOtTareas.setNullFecRealInicioTs();
	        } else {
	        	pCenmanEmOtTareas.setFecRealInicioTs(new Timestamp(dateFecRealInicioTsTareas.getTime()));
	        }

	        if(null == dateFecPrevFinalTsTareas) {
        		pCenmanEmOtTareas.setNullFecPrevFinalTs();
	        } else {
	        	pCenmanEmOtTareas.setFecPrevFinalTs(new Timestamp(dateFecPrevFinalTsTareas.getTime()));
	        }

	        if(null == dateFecRealFinalTsTareas) {
        		pCenmanEmOtTareas.setNullFecRealFinalTs();
	        } else {
	        	pCenmanEmOtTareas.setFecRealFinalTs(new Timestamp(dateFecRealFinalTsTareas.getTime()));
	        }	
        	
        	// The stored state always comes from the dates, so a state read from the request never
        	// reaches the task. No planned dates gives requested. Any planned date gives planned.
        	// A real start gives executing, and a real start plus a real end gives done.
        	if (pCenmanEmOtTareas.isNullFecPrevInicioTs() && pCenmanEmOtTareas.isNullFecPrevFinalTs()) { 
        		strCodEstadoTar = CenManShared.getManOtEstadoSolic();	//plan solicitada
        	}
        	else { 
        		strCodEstadoTar = CenManShared.getManOtEstadoPlanif(); 
        	}
	
        	if(pCenmanEmOtTareas.isNullFecRealInicioTs() == false) { 
        		strCodEstadoTar = CenManShared.getManOtEstadoEjec();
        		
        		if(pCenmanEmOtTareas.isNullFecRealInicioTs() == false && pCenmanEmOtTareas.isNullFecRealFinalTs() == false) { 
        			strCodEstadoTar = CenManShared.getManOtEstadoReali();
        		}
        	}
		
        	if(strCodEstadoTar == null) {
        		pCenmanEmOtTareas.setNullCodEstado(); 
        	}
        	else {
        		pCenmanEmOtTareas.setCodEstado(strCodEstadoTar);
        	}
        	
	        
	        // Zero means false, and any other value means true.
	        if(loFlgPreferenteTareas == null) {
        		pCenmanEmOtTareas.setNullFlgPreferente();
	        } else if(loFlgPreferenteTareas.longValue() == 0) {
	        	pCenmanEmOtTareas.setFlgPreferente(false);
	        } else {
	        	pCenmanEmOtTareas.setFlgPreferente(true);
	        } 
	       
        	pCenmanEmOtTareasArray [i] = pCenmanEmOtTareas;
           
        }

        return pCenmanEmOtTareasArray;
     }
	
    
    private CenmanEmOtElementos[] cargaDatosElementos (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos, Long loIdAgrupacion,
    		Connection conn, Request isfRequest) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException  {
            
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;   
        CenmanEmOtElementos pCenmanEmOtElementos = null;
        
		int intNElementos = cenmanEmOtElementos.getElementoCount ();
		
		//borrar los actuales
		if(intNElementos > 0) {
			
	        // Existing elements are deleted only when the request brings at least one element, so
	        // an empty list leaves the stored ones untouched. Deletion runs on conn at once, while
	        // the new elements are only returned.
	        Vector vecElementos = CenmanEmOtElementos.search(conn, "id_ot="+this.pCenmanEmOrdenTrabajo.getIdOt(), "" );
	        if(vecElementos != null && !vecElementos.isEmpty()) {
	        	for(int intCount = 0; intCount < vecElementos.size(); intCount++) {
	        		pCenmanEmOtElementos = (CenmanEmOtElementos)vecElementos.elementAt(intCount);
	        		// Both branches delete, so elements are removed whether or not they have a
	        		// stop id.
	        		if (!pCenmanEmOtElementos.isNullIdParada())
	        		{
		        		pCenmanEmOtElementos.delete(conn);
	        		}
	        		else
	        		{
	        			pCenmanEmOtElementos.delete(conn);
	        		}
	        	}
			}

		}
        
		CenmanEmOtElementos[] pCenmanEmOtElementosArray = new CenmanEmOtElementos[intNElementos];

		for(int i=0; i<intNElementos; i++) {
		    elemento = cenmanEmOtElementos.getElemento (i);
		    
		    pCenmanEmOtElementos = new CenmanEmOtElementos();
		    
		    pCenmanEmOtElementos.newId (conn);
		    pCenmanEmOtElementos.setCreateDate( new java.sql.Date(new java.util.Date().getTime()));
		    pCenmanEmOtElementos.setUpdateDate( new java.sql.Date(new java.util.Date().getTime()));
		    pCenmanEmOtElementos.setUpdateUser( String.valueOf(isfRequest.getUser().getId()));
		    pCenmanEmOtElementos.setUpdateProgram( this.getClass().getName());  
		    pCenmanEmOtElementos.setIdOt( this.pCenmanEmOrdenTrabajo.getIdOt());
		    pCenmanEmOtElementos.setIdSecuencialElementos (elemento.getIdSecuencialElementos());
		    pCenmanEmOtElementos.setIdSecuencialInventario (elemento.getIdSecuencialInventario());
		    
		    // An empty description is stored as null, the same as a missing one.
		    if ((elemento.getDesInforme() != null) && (!elemento.getDesInforme().equals(""))) {
		    	pCenmanEmOtElementos.setInforme(elemento.getDesInforme());
		    }
		    else {
		    	pCenmanEmOtElementos.setNullInforme();
		    }

			// The order number is the 1-based position in the request, and it is set only when a
			// grouping id is given.
			if (loIdAgrupacion != null)
			{
			    pCenmanEmOtElementos.setNumOrden(i+1);
			}

		    pCenmanEmOtElementosArray [i] = pCenmanEmOtElementos;
		}
		
		return pCenmanEmOtElementosArray;
	}
    

    /**
     * Only the first element of the request is used. It overwrites every element row already
     * stored for the work order, and the rest of the list is ignored.
     */
    private CenmanEmOtElementos[] cargaDatosElementosIbdrl (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos, Long loIdAgrupacion
    		, Connection conn, Request isfRequest) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException  {
            
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;   
        CenmanEmOtElementos pCenmanEmOtElementos = null;
        
		int intNElementos = cenmanEmOtElementos.getElementoCount ();
		
		// This array is always empty, so the caller inserts nothing. When the work order has no
		// element rows yet, nothing is stored.
		CenmanEmOtElementos[] pCenmanEmOtElementosArray = new CenmanEmOtElementos[0];
		
		//actualizar los actuales con el primer elemento recibido
		if(intNElementos > 0) {
			
			elemento = cenmanEmOtElementos.getElemento (0);
			
	        Vector vecElementos = CenmanEmOtElementos.search(conn, "id_ot="+this.pCenmanEmOrdenTrabajo.getIdOt(), "" );
	        if(vecElementos != null && !vecElementos.isEmpty()) {
	        	for(int intCount = 0; intCount < vecElementos.size(); intCount++) {
	        		pCenmanEmOtElementos = (CenmanEmOtElementos)vecElementos.elementAt(intCount);
	        		
	        		pCenmanEmOtElementos.setIdSecuencialElementos (elemento.getIdSecuencialElementos());
	        		pCenmanEmOtElementos.setIdSecuencialInventario (elemento.getIdSecuencialInventario());
	        		pCenmanEmOtElementos.setUpdateDate( new java.sql.Date(new java.util.Date().getTime()));
	        		pCenmanEmOtElementos.setUpdateUser( String.valueOf(isfRequest.getUser().getId()));
	        		pCenmanEmOtElementos.setUpdateProgram( this.getClass().getName());
	        		pCenmanEmOtElementos.update(conn);
	        	}
			}

		}
		
		return pCenmanEmOtElementosArray;
	}

}
