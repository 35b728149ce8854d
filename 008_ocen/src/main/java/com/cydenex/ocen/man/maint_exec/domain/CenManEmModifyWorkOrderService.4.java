package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

/**
 * Applies the values held in this service's fields to a stored work order. State lives in instance
 * fields, so an instance handles one modification at a time.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService
{
    /**
     * Holds the order being modified, and is reassigned on each load.
     */
    private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    private Long loOptimistLock = null;
    private Long loIdNodoConexion = null;
    private Long loIdNodoGestion = null;
    private String strDesTrabajo = null;
    private String strDesTrabajoX = null;
    private Long loIdSecuencialInventario = null;
    private Long loIdSecuencialElementos = null;
    private Long loIdAgrupacion = null;
    private String strCodMotivo = null;
    private String strCodSolicitante = null;
    private String strCodServicioSolic = null;
    private Long loIdResponsable = null;
    private String strCodPrioridad = null;
    private Long loIdSolicitud = null;
    private Long loIdPadreRev = null;
    private String strCodServicioEjec = null;
    private String strCodEquipTbjo = null;
    private String strCodCondOp = null;
    private Long loIdTipoTrabajo = null;
    private Long loFlgDescargo = null;
    private Timestamp dateFecPrevInicioTs = null;
    private Timestamp dateFecPrevFinalTs = null;
    private Timestamp dateFecRealInicioTs = null;
    private Timestamp dateFecRealFinalTs = null;
    private Long loCodContratista = null;
    private Long loIdPedido = null;
    private Long loIdCuadro = null;
    private String strTipoAislan = null;
    private String strCodEstado = null;
    private Boolean booFlgAveria = null;
    private Boolean booFlgRelevante = null;
    private Long loIdProyecto = null;
    private Boolean booFlgInstruccSegur = null;
    private Boolean booExeChanges = null;
    private Boolean booFlgSoldadura = null;
    private String costCenter = null;
    /**
     * The primitive fields below cannot express "absent"; false and 0 are their defaults.
     */
    private boolean booFlgNotificacion = false;
    private String codAtribuible = null; 
    private boolean flgGamaAutom = false;
    private String strCodTurno = null;
    private String strCodTipoRutina = null;
    private Long lIdUsuarioMovilidad = null;
    private Long lFlgGestMovilidad = null;
    private String strCodGamaSeos = null;
    private String strDosis = null;
    private String strContaminacion = null;
    private long lonRecursoPrev = 0;
    private boolean booReqPci = false;
    private String strCodUnidad = null;
    private String strCodEmpresa = null;
    private long lIdUsuarioSolic = 0;
    private long lIdUsuarioSuperv = 0;

    // Revision por proveedor
    private boolean flgRevProveedor = false;

    private boolean flgRespOperacion = false;

    private String strCodEtiqueta=null;
    private String strCodExentoAutom=null;

    private String strTelefJefeTrab=null;

    // Campos para el código COM del paquete
    private Long strCom=null;
    private Boolean booComSap=null;

    /**
     * Carga datos al objeto CenmanEmOrdenTrabajo para modificar.
     */
    private CenmanEmOrdenTrabajo cargaDatosOT( 
                                                Long loIdOtOriginal,
                                                Request request, 
                                                Connection conn) throws BusinessRuleException, 
                                                                        SQLException, 
                                                                        InvalidRequest, 
                                                                        GcgcCorruptedRegisterException, 
                                                                        GcqsQuerySystemException
    {
        // Starts from the stored order, then overwrites nearly every column from this service's
        // fields, so a field left null normally clears its column instead of keeping the stored
        // value.
        pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOtOriginal);

        // Audit fields are stamped with the current time, the requesting user's id as text and
        // this class's name.
        pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(new Date().getTime()));
        pCenmanEmOrdenTrabajo.setUpdateUser( String.valueOf( request.getUser().getId() ) );
        pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());

        //Modifica el estado.
        pCenmanEmOrdenTrabajo.setCodEstado( strCodEstado );

        //Modifica el nodo de conexión.
        if ( null == loIdNodoConexion )
        {
            pCenmanEmOrdenTrabajo.setNullIdNodoConexion();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdNodoConexion(loIdNodoConexion);
        }

        //Modifica el nodo de gestion.
        if ( null == loIdNodoGestion )
        {
            pCenmanEmOrdenTrabajo.setNullIdNodoGestion();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdNodoGestion(loIdNodoGestion);
        }

        //Modifica el campo id central.
        long loCentralAssociated;
        if ( null != loIdSecuencialElementos )
        {
            // A central id of 0 means the element has no plant, so the plant column is cleared
            // rather than stored as 0.
            loCentralAssociated = CenManMethodShared.getCentralIdAssociated(loIdSecuencialElementos, request);
            if ( 0 == loCentralAssociated )
            {
                pCenmanEmOrdenTrabajo.setNullIdPlanta();
            }
            else
            {
                pCenmanEmOrdenTrabajo.setIdPlanta(loCentralAssociated);
            }
        }
        else
        {
            // The grouping decides the plant only when no element is given, and only for a
            // positive id.
            if (loIdAgrupacion != null && loIdAgrupacion > 0)
            {
                CenmanInvAgrupacion pIdAgrup = CenmanInvAgrupacion.read(conn, loIdAgrupacion);

                // A grouping that cannot be read leaves the order without a plant.
                if (pIdAgrup != null)
                {
                    loCentralAssociated = CenManMethodShared.getCentralIdAssociated(pIdAgrup.getIdSecuencialElementos(), request);
                    if ( 0 == loCentralAssociated )
                    {
                        pCenmanEmOrdenTrabajo.setNullIdPlanta();
                    }
                    else
                    {
                        pCenmanEmOrdenTrabajo.setIdPlanta(loCentralAssociated);
                    }
                }
                else
                {
                    pCenmanEmOrdenTrabajo.setNullIdPlanta();
                }
            }
            else
            {
                pCenmanEmOrdenTrabajo.setNullIdPlanta();
            }
        }

        //Modifica Trabajo.
        if (strDesTrabajo == null ? pCenmanEmOrdenTrabajo.getDesTrabajo() != null
                                  : !strDesTrabajo.equals(pCenmanEmOrdenTrabajo.getDesTrabajo()))
            pCenmanEmOrdenTrabajo.setFlgOtMod(true);

        // Written only after the comparison above, which needs the stored text; moving this line
        // earlier would stop the order being flagged as modified when the description changes.
        pCenmanEmOrdenTrabajo.setDesTrabajo(strDesTrabajo);

        //Modifica Descripcion
            // Modifica desTrabajoX.
            if ( null == strDesTrabajoX )
            {
                pCenmanEmOrdenTrabajo.setNullDesTrabajoX();
            }
            else
            {
                pCenmanEmOrdenTrabajo.setDesTrabajoX(strDesTrabajoX);
            }

        //Modifica secuencial de elementos.
        if ((pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos() && null != loIdSecuencialElementos)
            || (!pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos() && null == loIdSecuencialElementos))
        {
            // A change counts as a modification when the order gains or loses an element, not only
            // when the id differs.
            pCenmanEmOrdenTrabajo.setFlgOtMod(true);
        }
        //Comprueba si han modificado el valor del campo.
        else if (!pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos() 
                 && pCenmanEmOrdenTrabajo.getIdSecuencialElementos() != loIdSecuencialElementos.longValue())
        {
            // Only reached when both the stored and the new element are present, because the
            // earlier branch handles every case where exactly one is missing, so longValue()
            // cannot meet a null here.
            pCenmanEmOrdenTrabajo.setFlgOtMod(true);
        }

        // The element id is overwritten only after both change checks, since they compare against
        // the value just read from the database.
        if ( null == loIdSecuencialElementos )
        {
            pCenmanEmOrdenTrabajo.setNullIdSecuencialElementos();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdSecuencialElementos(loIdSecuencialElementos);
        }

        //Modifica secuencial inventario.
        if ( null == loIdSecuencialInventario )
        {
            pCenmanEmOrdenTrabajo.setNullIdSecuencialInventario();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdSecuencialInventario(loIdSecuencialInventario);
        }

        //Modifica secuencial de agrupacion.
        if ( null == loIdAgrupacion )
        {
            pCenmanEmOrdenTrabajo.setNullIdAgrupacion();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdAgrupacion(loIdAgrupacion);
        }

        //Comprobamos si se ha modificado a nivel de agrupacion.
        if (( pCenmanEmOrdenTrabajo.isNullIdAgrupacion() && null != loIdAgrupacion ) 
            || ( !pCenmanEmOrdenTrabajo.isNullIdAgrupacion() && null == loIdAgrupacion ))
        {
            pCenmanEmOrdenTrabajo.setFlgOtMod( true );
        }

        //Modifica el motivo.
        if ( null == strCodMotivo )
        {
            pCenmanEmOrdenTrabajo.setNullCodMotivo();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodMotivo(strCodMotivo);
        }

        //Modifica el servicio solicitante.
        if ( null == strCodServicioSolic )
        {
            pCenmanEmOrdenTrabajo.setNullCodServSolic();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodServSolic(strCodServicioSolic);
        }

        //Modifica el solicitante.
        if ( null == strCodSolicitante )
        {
            pCenmanEmOrdenTrabajo.setNullCodSolicitante();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodSolicitante(strCodSolicitante);
        }

        //Modifica el responsable.
        if ( null == loIdResponsable )
        {
            pCenmanEmOrdenTrabajo.setNullIdResponsable();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdResponsable(loIdResponsable);
        }

        //Modifica la prioridad.
        if ( null == strCodPrioridad )
        {
            pCenmanEmOrdenTrabajo.setNullCodPrioridad();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodPrioridad(strCodPrioridad);
        }

        //Modifica solicitud.
        if ( null == loIdSolicitud )
        {
            pCenmanEmOrdenTrabajo.setNullIdSolicitud();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdSolicitud(loIdSolicitud);
        }

        //Modifica padreRev.
        if ( null == loIdPadreRev )
        {
            pCenmanEmOrdenTrabajo.setNullIdPadreRev();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdPadreRev(loIdPadreRev);
        }

        //Modifica el servicio ejecutor.
        if ( null == strCodServicioEjec )
        {
            pCenmanEmOrdenTrabajo.setNullCodServEjec();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodServEjec(strCodServicioEjec);
        }

        //Modifica equipo de trabajo.
        if ( null == strCodEquipTbjo )
        {
            pCenmanEmOrdenTrabajo.setNullCodEquipTbjo();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodEquipTbjo(strCodEquipTbjo);
        }

        //Modifica condicionOp.
        if ( null == strCodCondOp )
        {
            pCenmanEmOrdenTrabajo.setNullCodCondicOp();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodCondicOp(strCodCondOp);
        }
        
        // Marca la OT como modificada si cambia el tipo de trabajo.
        if ( pCenmanEmOrdenTrabajo.getIdTipoTbjo() != loIdTipoTrabajo.longValue() )
        {
            pCenmanEmOrdenTrabajo.setFlgOtMod(true);
        }

        //Modifica id del tipo de trabajo.
        if ( null == loIdTipoTrabajo )
        {
            pCenmanEmOrdenTrabajo.setNullIdTipoTbjo();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdTipoTbjo(loIdTipoTrabajo);
        }

        //Modifica flgDescargo.
        if ( null == loFlgDescargo )
        {
            pCenmanEmOrdenTrabajo.setNullFlgDescargo();
        }
        else if ( loFlgDescargo == 0 )
        {
            pCenmanEmOrdenTrabajo.setFlgDescargo(false);
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFlgDescargo(true);
        }

        //Modifica Fec prev. Inicio.
        if ( null == dateFecPrevInicioTs )
        {
            pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
        }
        else
        {
            // A fresh Timestamp is handed over so that later changes to the field do not reach the
            // entity; sub-millisecond precision is lost in the copy. The other three dates are
            // copied the same way.
            pCenmanEmOrdenTrabajo.setFecPrevInicioTs(new Timestamp( dateFecPrevInicioTs.getTime() ));
        }

        //Modifica Fec prev. Final.
        if ( null == dateFecPrevFinalTs )
        {
            pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFecPrevFinalTs(new Timestamp( dateFecPrevFinalTs.getTime() ));
        }

       //Modifica Fec real. Inicio.
        if ( null == dateFecRealInicioTs )
        {
            pCenmanEmOrdenTrabajo.setNullFecRealInicioTs();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFecRealInicioTs(new Timestamp( dateFecRealInicioTs.getTime() ));
        }

        //Modifica Fec real. Final.
        if ( null == dateFecRealFinalTs )
        {
            pCenmanEmOrdenTrabajo.setNullFecRealFinalTs();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFecRealFinalTs(new Timestamp( dateFecRealFinalTs.getTime() ));
        }

        //Modifica contratista.
        if ( null == loCodContratista )
        {
            pCenmanEmOrdenTrabajo.setNullCodContratista();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodContratista(loCodContratista);
        }

        //Modifica Id pedido.
        if ( null == loIdPedido)
        {
            pCenmanEmOrdenTrabajo.setNullIdPedido();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdPedido( loIdPedido );
            // Cargamos el pedido para determinar el tipo de presupuesto de la OT.
            CenmanPedido pCenmanPedido = CenmanPedido.read( conn, loIdPedido );
            // The budget type is only replaced when the order has an expense/investment type;
            // otherwise the work order keeps its previous budget type.
            if( ! pCenmanPedido.isNullTipoGastoInv() )
                pCenmanEmOrdenTrabajo.setTipoPresup( pCenmanPedido.getTipoGastoInv() );
        }

        //Modifica id del cuadro de pres.
        if ( null == loIdCuadro )
        {
            pCenmanEmOrdenTrabajo.setNullIdCuadro();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdCuadro(loIdCuadro);
        }

        //Modifica tipo de aislamiento.
        if ( null == strTipoAislan )
        {
            pCenmanEmOrdenTrabajo.setNullTipoAislam();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setTipoAislam(strTipoAislan);
        }

        //Modifica flg averia.
        if ( null == booFlgAveria )
        {
            pCenmanEmOrdenTrabajo.setNullFlgAveria();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFlgAveria(booFlgAveria);
        }

        //Modifica flg relevante.
        if ( null == booFlgRelevante )
        {
            pCenmanEmOrdenTrabajo.setNullFlgRelevante();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFlgRelevante(booFlgRelevante);
        }

        //Modifica idProyecto.
        if( null == loIdProyecto )
        {
            pCenmanEmOrdenTrabajo.setNullIdProyecto();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdProyecto(loIdProyecto);
        }

        //Modifica FlgTipoImpresion.
            if ( null == booExeChanges )
            {
                pCenmanEmOrdenTrabajo.setNullFlgTipoImpresion();
            }
            else if ( booExeChanges.equals(true) )
            {
                pCenmanEmOrdenTrabajo.setFlgTipoImpresion(booExeChanges);
            }

        //Modifica flg. Instrucc. Segur.

        if ( null == booFlgInstruccSegur )
        {
            pCenmanEmOrdenTrabajo.setNullFlgInstruccSegur();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFlgInstruccSegur(booFlgInstruccSegur);
        }

         //Modifica flg. Soldadura.
        if ( null == booFlgSoldadura )
        {
            pCenmanEmOrdenTrabajo.setNullFlgTbjoSoldadura();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFlgTbjoSoldadura(booFlgSoldadura);
        }

        //Modifica el codigo optimista.
        pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLock);

        // The cost center is written even when null, and the value is logged.
        pCenmanEmOrdenTrabajo.setCodCentroGest(costCenter);
        Log.getInstance().info("#Modificando cuenta:" + costCenter);

        // Takes the first financial year returned with status 1; if none is found, the stored
        // financial year code is left as read.
        List lstFinYear = CenmanFinancialYear.search(conn, "STATUS=1", null);

        CenmanFinancialYear pFinYear = null;
        if(!lstFinYear.isEmpty())
        {
            pFinYear = (CenmanFinancialYear)lstFinYear.get(0);
            pCenmanEmOrdenTrabajo.setFinancialYearCode(pFinYear.getCode());
        }


        //Modifica flg. Notificacion
        pCenmanEmOrdenTrabajo.setFlgNotificacion(this.booFlgNotificacion);

        //Modifica Cod. Atribuible
        pCenmanEmOrdenTrabajo.setCodAtribuible(this.codAtribuible);

        //Modifica flg. Gama automatica
        pCenmanEmOrdenTrabajo.setFlgGamaAutom(this.flgGamaAutom);

        // Modifica codTurno
        if(this.strCodTurno != null)
        {
            pCenmanEmOrdenTrabajo.setCodTurno(this.strCodTurno);
        }
        else
        {
            pCenmanEmOrdenTrabajo.setNullCodTurno();
        }
        
        // Modifica codTipoRutina
        if(this.strCodTipoRutina != null)
        {
            pCenmanEmOrdenTrabajo.setCodTipoRutina(this.strCodTipoRutina);
        }
        else
        {
            pCenmanEmOrdenTrabajo.setNullCodTipoRutina();
        }
        
        // Modifica idUsuarioMovilidad y flgGestionarMobile
        if (this.lIdUsuarioMovilidad != null && this.lIdUsuarioMovilidad > 0)
        {
            // Ids of 0 or less are treated as "no mobile user" and clear the column.
            pCenmanEmOrdenTrabajo.setIdUsuarioIngenMobile(this.lIdUsuarioMovilidad);
        }
        else
        {
            pCenmanEmOrdenTrabajo.setNullIdUsuarioIngenMobile();
        }
        // Only the exact value 1 enables mobile management; null, 0 or any other number store
        // false.
        if (this.lFlgGestMovilidad != null)
            pCenmanEmOrdenTrabajo.setFlgGestionarMobile(this.lFlgGestMovilidad.longValue() == 1);
        else
            pCenmanEmOrdenTrabajo.setFlgGestionarMobile(false);

        if (this.strCodGamaSeos != null)
            pCenmanEmOrdenTrabajo.setCodGamaSeos(this.strCodGamaSeos);
        else
            pCenmanEmOrdenTrabajo.setNullCodGamaSeos();

        // Unlike most fields, a null dose leaves the stored value as read instead of clearing it.
        if (this.strDosis != null)
            pCenmanEmOrdenTrabajo.setDosis(this.strDosis);

        // A null contamination value likewise keeps the stored value.
        if (this.strContaminacion != null)
            pCenmanEmOrdenTrabajo.setContaminacion(this.strContaminacion);

        // Primitive fields are always written, so an unset value stores 0 or false rather than
        // keeping the stored one.
        pCenmanEmOrdenTrabajo.setRecursoPreventivo(this.lonRecursoPrev);
        
        pCenmanEmOrdenTrabajo.setFlgPciRequerido(this.booReqPci);
        
        if (this.strCodUnidad != null)
            pCenmanEmOrdenTrabajo.setCodUnidad(this.strCodUnidad);
        else
            pCenmanEmOrdenTrabajo.setNullCodUnidad();
        
        if (this.strCodEmpresa != null)
            pCenmanEmOrdenTrabajo.setEmpresaPci(this.strCodEmpresa);
        else
            pCenmanEmOrdenTrabajo.setNullEmpresaPci();
        
        // Primitive user ids cannot be null, so 0 (the default) stands for "none" and clears the
        // column; the same applies to the supervisor below.
        if(this.lIdUsuarioSolic > 0)
            pCenmanEmOrdenTrabajo.setIdUsuarioSolicitante(this.lIdUsuarioSolic);
        else
            pCenmanEmOrdenTrabajo.setNullIdUsuarioSolicitante();
        
        if (this.lIdUsuarioSuperv > 0)
            pCenmanEmOrdenTrabajo.setIdUsuarioSupervisor(this.lIdUsuarioSuperv);
        else
            pCenmanEmOrdenTrabajo.setNullIdUsuarioSupervisor();
        
        // Revision por proveedor
        pCenmanEmOrdenTrabajo.setFlgRevProveedor(this.flgRevProveedor);
        
        pCenmanEmOrdenTrabajo.setFlgRespOperacion(this.flgRespOperacion);
        if (strCodEtiqueta==null) pCenmanEmOrdenTrabajo.setNullCodEtiqueta();
        else pCenmanEmOrdenTrabajo.setCodEtiqueta(strCodEtiqueta);
        
        if (strCodExentoAutom==null) pCenmanEmOrdenTrabajo.setNullCodExentoAutom();
        else pCenmanEmOrdenTrabajo.setCodExentoAutom(strCodExentoAutom);

        if (strTelefJefeTrab==null) pCenmanEmOrdenTrabajo.setNullTelefJefeTrab();
        else pCenmanEmOrdenTrabajo.setTelefJefeTrab(strTelefJefeTrab);

        // Campos para el código COM del paquete
        if (strCom==null) pCenmanEmOrdenTrabajo.setNullCom();
        else pCenmanEmOrdenTrabajo.setCom(strCom);
        if (booComSap==null) pCenmanEmOrdenTrabajo.setNullComSap();
        else pCenmanEmOrdenTrabajo.setComSap(booComSap.booleanValue());

        // Runs only after every field, including the COM values, has been set on the entity that
        // is returned.
        compruebaComPaquetes(loIdOtOriginal,conn);
        return pCenmanEmOrdenTrabajo;
    }
}
