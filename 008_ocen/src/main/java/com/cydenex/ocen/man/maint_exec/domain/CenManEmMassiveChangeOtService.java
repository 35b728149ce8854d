/*
 * Applies one batch of edits to existing work orders and their own-staff labour rows, then commits
 * them together. executeBusinessImpl visits each order twice. changeDocsByContratista first swaps
 * the OTIC/OTEC document when the contractor moves between internal and external. updateOT then
 * copies the requested fields, and may auto-plan the order and fill its PDF. Only auto-planned
 * orders are collected and passed on to the two integration helpers, and labour rows are inserted
 * or updated only after that step. The result object stored on the ExecuteObject is what getResult
 * later hands back.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmMassiveChangeOtResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmMassiveChangeOtRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmMassiveChangeOtResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service bound to the framework's standard lifecycle: executeBusiness does the work and stores
 * the result, and getResult reads it back from the same ExecuteObject.
 */
public class CenManEmMassiveChangeOtService extends CenManStandardService
{
    /**
     * Passed as the single format argument to the InvalidXMLFormat and ErrorDataInput messages.
     */
    private static final int _INPUT = 0;
    private static final String _CLASS_NAME = "CenManEmMassiveChangeOtService";

    /**
     * Business error code given to every CenBusinessRuleException this class builds or converts.
     */
    private final static int _ERROR_NEGOCIO = -100;

    /**
     * Resource bundle keys used to look up user-facing messages, through the ExecuteObject or
     * through launchException.
     */
    private static final String _INV_XML_FORMAT = "InvalidXMLFormat";
    private static final String _ERROR_DATA_INPUT = "ErrorDataInput";
    private static final String _CANT_MAKE_ACTION = "CantMakeTheActionInTable";
    /**
     * Table name given to the message for SQLException failures; query-system and business-rule
     * failures use _TABLE_WORK_ORDER instead.
     */
    private static final String _TABLE_NAME_OT = "CenmanEmOrdenTrabajo";
    private static final String _UPDATE = "Update";
    private static final String _CORRUPTED_REG = "CorruptedRegister";

    @Override
    public String toString()
    {
        // Builds the text through ObjectAnalyzer with detail and without the class definition.
        return ObjectAnalyzer.toString(this, false /* booWithClassDef */,
            true /* booDetail */);
    }

    /**
     * Framework hook; all the work is in the static executeBusinessImpl.
     */
    protected void executeBusiness(ExecuteObject object)
            throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }

    /**
     * Runs the whole batch on the ExecuteObject's single connection and commits only after every
     * order and labour row has been written. Each checked failure is turned into a
     * CenBusinessRuleException carrying _ERROR_NEGOCIO and a bundle message, so any exception
     * leaves the commit call unreached.
     */
    private static void executeBusinessImpl(ExecuteObject object)
        throws CenBusinessRuleException
    {
        ICenManEmMassiveChangeOtRequest request = (ICenManEmMassiveChangeOtRequest)
            (ICenManEmMassiveChangeOtRequest) object.getRequest();
        // Collects only what updateOT returns, which is null unless the order was auto-planned in
        // this call.
        List listaOts = new ArrayList();
        CenmanEmOrdenTrabajo pOt = null;
        
        try
        {
            ICenManEmMassiveChangeOtRequest.ListOts stlListOt =
                request.getListOts();

            ICenManEmMassiveChangeOtRequest.ListRrhh stlListRrhh =
                request.getListRrhh();
            ICenManEmMassiveChangeOtRequest.ListRrhh.Rrhh steRrhh = null;

            ICenManEmMassiveChangeOtResult result =
                new CenManEmMassiveChangeOtResultDOMImpl();

            // The count is held in a long and reused later for the labour list.
            long lonNumElement = stlListOt.getOtCount();

            for (int liAux = 0; liAux < lonNumElement; liAux++)
            {
                // Must run before updateOT: it reads the contractor still stored on the order to
                // detect an internal/external switch, and updateOT then overwrites that value.
                changeDocsByContratista(stlListOt.getOt(liAux), object);
                pOt = updateOT(stlListOt.getOt(liAux), object);
                if (pOt != null) {
                    listaOts.add(pOt);
                }
            }
            
            // Both integrations receive only the auto-planned orders; with no auto-planning in the
            // batch they receive an empty list.
            CenManEmIntSeosHelper.sendSeosData(listaOts, object.getRequest(), object.getConnection());
            
            CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
            aware.sendWorkOrderStatus(listaOts);            

            // Labour rows are handled after all orders, so they see the orders' updated state on
            // the same connection.
            lonNumElement = stlListRrhh.getRrhhCount();

            for (int liAux = 0; liAux < lonNumElement; liAux++)
            {
                steRrhh = stlListRrhh.getRrhh(liAux);

                // A row without a resource id is new. It is inserted only when both the number of
                // people and the hours are given; otherwise it is skipped silently.
                if (steRrhh.getIdRecurso() == null)
                {
                    if (steRrhh.getNumPersonas() != null && steRrhh.getNumHoras() != null)
                    {
                        insertOtPrRrhhPropio(steRrhh, object);
                    }
                }
                else
                {
                    // A row with an id is an existing record; updateOtPrRrhhPropio rejects it
                    // unless an optimistic lock is also supplied.
                    updateOtPrRrhhPropio(steRrhh, object);
                }

            }

            // Single commit point for every order, document, state, permit and labour change made
            // above.
            object.commit();

            // Return code 0 marks success; failures leave through the catch blocks and never reach
            // this line.
            result.setCodReturn(0L);

            object.setBusinessObject(result);

        }
        catch (InvalidRequest e)
        {
            // The message is formatted with _INPUT as its only argument, the same way
            // launchException builds it.
            String strMESSAGE = String_helper.format(object
                .getBundleValue(_INV_XML_FORMAT), new Integer(_INPUT));

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_NEGOCIO, _INV_XML_FORMAT, strMESSAGE);
        }
        catch (InvalidResult e)
        {
            // Unlike the request case, this message is used unformatted.
            String strMESSAGE = object.getBundleValue(_INV_XML_FORMAT);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_NEGOCIO, _INV_XML_FORMAT, strMESSAGE);
        }
        catch (SQLException e)
        {
            // The message names the update action and the work-order entity.
            String strMESSAGE = String_helper.format(object
                .getBundleValue(_CANT_MAKE_ACTION), _UPDATE, _TABLE_NAME_OT);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_NEGOCIO, _CANT_MAKE_ACTION, strMESSAGE);

        }
        catch (GcgcCorruptedRegisterException e)
        {
            // Raised by the persistence reads or updates when the register is corrupted; mapped to
            // its own bundle key.
            String strMESSAGE = object.getBundleValue(_CORRUPTED_REG);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_NEGOCIO, _CORRUPTED_REG, strMESSAGE);
        }
        catch (GcqsQuerySystemException e)
        {
            // Query-system failures reuse the "cannot perform action" message, naming the table
            // through _TABLE_WORK_ORDER.
            String strMessage = String_helper.format(object
                .getBundleValue(_CANT_MAKE_ACTION), _UPDATE,
                _TABLE_WORK_ORDER);

            throw Exception_helper.convertToCenBusinessRuleException
                (e, _ERROR_NEGOCIO, _CANT_MAKE_ACTION, strMessage);
        }
        catch (BusinessRuleException e)
        {
            // Business-rule failures from the persistence layer get the same message as query
            // failures.
            String strMessage = String_helper.format(object
                .getBundleValue(_CANT_MAKE_ACTION), _UPDATE,
                _TABLE_WORK_ORDER);

            throw Exception_helper.convertToCenBusinessRuleException
                (e, _ERROR_NEGOCIO, _CANT_MAKE_ACTION, strMessage);
        }
    }

    /**
     * Loads one order, applies each field the request marks as present, saves it, and returns the
     * order only when it was auto-planned here. Both an id and an optimistic lock are required;
     * without either, launchException throws and nothing is written.
     */
    private static CenmanEmOrdenTrabajo updateOT
        (ICenManEmMassiveChangeOtRequest.ListOts.Ot steOt,
        ExecuteObject object)
            throws InvalidRequest, SQLException,
        GcgcCorruptedRegisterException, BusinessRuleException,
        GcqsQuerySystemException
    {
        CenmanEmOrdenTrabajo pOt = null;
        boolean booElimDatosContr = false;
        boolean booAdd = false;
        List lstPermTrab = null;
        CenmanEmOtPermTrabData pPermTrab = null;
        // User id as text, written to every audit field this method sets.
        String strUserId = String.valueOf(object.getRequest().getUser().getId());
        Date datToday = new Date((new java.util.Date()).getTime());
        Connection conn = object.getConnection();

        // The lock value from the request is set on the loaded row so the update below works
        // against the version the client last saw.
        if ((steOt.getIdOt() != null) && (steOt.getOptimistLock() != null))
        {
            pOt = CenmanEmOrdenTrabajo.read(conn,
                steOt.getIdOt());

            pOt.setOptimistLock(steOt.getOptimistLock());

            // Pattern for the string fields below: an absent field is left unchanged, and a
            // present field that is null or "" clears the column. For example, a present empty
            // priority calls setNullCodPrioridad.
            if (steOt.existsServicioEjecutor())
            {
                if ((steOt.getServicioEjecutor() != null) &&
                    !steOt.getServicioEjecutor().equals(""))
                {
                    pOt.setCodServEjec(steOt.getServicioEjecutor());
                }
                else
                {
                    pOt.setNullCodServEjec();
                }
            }

            if (steOt.existsPrioridad())
            {
                if ((steOt.getPrioridad() != null) &&
                    !steOt.getPrioridad().equals(""))
                {
                    pOt.setCodPrioridad(steOt.getPrioridad());
                }
                else
                {
                    pOt.setNullCodPrioridad();
                }
            }

            if (steOt.existsTipoTrabajo())
            {
                if ((steOt.getTipoTrabajo() != null) &&
                    !steOt.getTipoTrabajo().equals(""))
                {
                    pOt.setIdTipoTbjo(steOt.getTipoTrabajo());
                }
                else
                {
                    pOt.setNullIdTipoTbjo();
                }
            }

            if (steOt.existsResponsable())
            {
                if ((steOt.getResponsable() != null) &&
                    !steOt.getResponsable().equals(""))
                {
                    pOt.setIdResponsable(steOt.getResponsable());
                }
                else
                {
                    pOt.setNullIdResponsable();
                }
            }

            // Asignar como usuario mobile el usuario del responsable, si está configurado
            if (CenManShared.getManOtCambioMasivoResponsableUserMobile() &&
            	steOt.existsResponsable() &&
                steOt.getResponsable() != null &&
                (!"".equals(steOt.getResponsable())))
            {
            	// Used only when the configuration flag is on and a non-empty responsible person
            	// was sent. The person's code is treated as a login name to find a user id.
            	CenmanPersonal pPersonal = CenmanPersonal.read(conn,
            		steOt.getResponsable());

            	String sUserIdFile = null;
                if (null != pPersonal)
                {
                    String sCodPersonal = pPersonal.getCodPersonal();

                    sUserIdFile = CenBdiUserHelper.searchUserIdByLoginName(conn,
                        sCodPersonal);
                }

                // If either lookup finds nothing, the mobile user is left as it was. This value
                // can still be replaced by the explicit mobile user field handled further down.
                if (null != pPersonal && null != sUserIdFile)
                {
                    pOt.setIdUsuarioIngenMobile(new Long(sUserIdFile));
                }
            }

            if (steOt.existsEquipoTrabajo())
            {
                if ((steOt.getEquipoTrabajo() != null) &&
                    !steOt.getEquipoTrabajo().equals(""))
                {
                    pOt.setCodEquipTbjo(steOt.getEquipoTrabajo());
                }
                else
                {
                    pOt.setNullCodEquipTbjo();
                }
            }

            // A contractor code of null or 0 clears the contractor. Both clearing it and changing
            // it to a different code mark the contract data for deletion after the update.
            if (steOt.existsCodContratista())
            {
                if ((steOt.getCodContratista() != null) &&
                    (steOt.getCodContratista().compareTo ( Long.valueOf(Long.parseLong("0"))) != 0))
                {
                    // Setting the same contractor again does not set the deletion flag.
                    if ( pOt.getCodContratista() != (steOt.getCodContratista()).longValue())
                        booElimDatosContr = true;

                    pOt.setCodContratista(steOt.getCodContratista());
                }
                else
                {
                    pOt.setNullCodContratista();
                    booElimDatosContr = true;
                }
            }

            if (steOt.existsFlgRequierePci())
            {
                pOt.setFlgPciRequerido(steOt.getFlgRequierePci());
            }


            if (steOt.existsCodUnidad())
            {
                pOt.setCodUnidad(steOt.getCodUnidad());
            }

            if (steOt.existsCodEmpresa())
            {
                pOt.setEmpresaPci(steOt.getCodEmpresa());
            }


            if (steOt.existsIdUsuarioSolicitante())
            {
                pOt.setIdUsuarioSolicitante(steOt.getIdUsuarioSolicitante());
            }

            if (steOt.existsIdUsuarioSupervisor())
            {
                pOt.setIdUsuarioSupervisor(steOt.getIdUsuarioSupervisor());
            }

            // The order reference follows the contractor rule: 0 or null clears it, and a changed
            // or cleared value also sets booElimDatosContr.
            if (steOt.existsIdPedido())
            {
                if ((steOt.getIdPedido() != null) &&
                    (steOt.getIdPedido().longValue() != 0))
                {
                    if ( pOt.getIdPedido() != (steOt.getIdPedido()).longValue())
                        booElimDatosContr = true;

                    pOt.setIdPedido(steOt.getIdPedido());
                }
                else
                {
                    booElimDatosContr = true;
                    pOt.setNullIdPedido();
                }
            }



            // Unlike the other fields, idCuadro is cleared whenever it is absent, null or 0, not
            // only when it is sent empty.
            if ( steOt.existsIdCuadro() && (steOt.getIdCuadro() != null) &&
                (steOt.getIdCuadro().longValue() != 0) )
            {
                pOt.setIdCuadro(steOt.getIdCuadro());
            }
            else
            {
                pOt.setNullIdCuadro();
            }


            // A value of 1 switches the order to the planned state and derives its forecast dates
            // from its priority.
            if ((steOt.existsPlanifAutomatica()) &&
                (steOt.getPlanifAutomatica().longValue() == 1))
            {
                // Establecer fechas previstas según la prioridad y estado planificado

                Calendar cal = Calendar.getInstance();

                // The forecast window starts at the generation timestamp. The stored priority
                // (possibly just changed above) adds that priority's configured number of days.
                // For example, a high priority with 3 days set gives an end three days after
                // generation, and a priority matching none of the three gives an end equal to the
                // start.
                cal.setTime(pOt.getFecGeneracionTs());

                if (pOt.getCodPrioridad().equals(CenManShared.getCodPrioridadAlta()))
                    cal.add(Calendar.DAY_OF_YEAR, CenManShared.getDaysSumPriorAlta());
                if (pOt.getCodPrioridad().equals(CenManShared.getCodPrioridadMedia()))
                    cal.add(Calendar.DAY_OF_YEAR, CenManShared.getDaysSumPriorMedia());
                if (pOt.getCodPrioridad().equals(CenManShared.getCodPrioridadBaja()))
                    cal.add(Calendar.DAY_OF_YEAR, CenManShared.getDaysSumPriorBaja());

                pOt.setFecPrevInicioTs(pOt.getFecGeneracionTs());

                pOt.setFecPrevFinalTs(new Timestamp(cal.getTimeInMillis()));

                pOt.setCodEstado( CenManShared.getManOtEstadoPlanif());

                CenmanEmOtEstados pOtEstados = null;


                // Each auto-planning writes a new state-history row for the order, with the same
                // planned state and no motive.
                pOtEstados = new CenmanEmOtEstados();

                pOtEstados.newId(conn);
                pOtEstados.setCreateDate( new Date((new java.util.Date()).getTime()));
                pOtEstados.setUpdateDate( new Date((new java.util.Date()).getTime()));
                pOtEstados.setCodResponsable( strUserId);
                pOtEstados.setFecEstadoTs( new Timestamp((new java.util.Date()).getTime()));

                pOtEstados.setIdOt(pOt.getIdOt());

                pOtEstados.setCreateDate(datToday);

                pOtEstados.setUpdateDateExtended(datToday);
                pOtEstados.setUpdateProgram(_CLASS_NAME);
                pOtEstados.setUpdateUser(strUserId);



                pOtEstados.setCodEstado( CenManShared.getManOtEstadoPlanif());

                pOtEstados.setNullCodMotivo();

                pOtEstados.insert(conn);

                // Generar anotación en bitácora
                CenManEmWorkOrderHelper.insertLogBook(pOt,
                    object.getRequest(), object.getConnection());

                // Marks the order to be returned and so included in the integration lists.
                booAdd = true;
            }

            // -1 clears the mobile user. Any other value sets it and also becomes the job leader
            // on every work-permit row of this order.
            if((steOt.existsIdUsuarioIngenMobile()) && (steOt.getIdUsuarioIngenMobile() != null))
            {
                if( steOt.getIdUsuarioIngenMobile().longValue() == -1 )
                {
                    pOt.setNullIdUsuarioIngenMobile();
                }
                else
                {
                    pOt.setIdUsuarioIngenMobile(steOt.getIdUsuarioIngenMobile());



                    // Filter built from the order id; every matching permit row is updated and
                    // saved one by one.
                    lstPermTrab = CenmanEmOtPermTrabData.search
                        (object.getConnection(),
                            "ID_OT = " + pOt.getIdOt(), null);

                    int iNumRows = lstPermTrab.size();

                    Log.getInstance().info
                        ("Actualizando jefe de trabajo en cenman_em_ot_perm_trab_data");

                    for(int i = 0; i < iNumRows; i++)
                    {
                        pPermTrab = (CenmanEmOtPermTrabData) lstPermTrab.get(i);
                        Log.getInstance().info
                            ("Actualizando jefe de trabajo en cenman_em_ot_perm_trab_data, id_ot = " +
                                pOt.getIdOt() + "id_pt = " + pPermTrab.getIdPermTrabajo());
                        pPermTrab.setIdJefeTrabajoOt(steOt.getIdUsuarioIngenMobile());

                        pPermTrab.setUpdateDateExtended(datToday);

                        pPermTrab.setUpdateProgram(_CLASS_NAME);

                        pPermTrab.setUpdateUser(strUserId);

                        pPermTrab.update(object.getConnection());
                    }
                }
            }


            if(steOt.existsCodExentoAutom())
            {
            	if((steOt.getCodExentoAutom() != null) &&
	                !steOt.getCodExentoAutom().equals(""))
            	{
            		pOt.setCodExentoAutom(steOt.getCodExentoAutom());
            	}
            	else
            	{
            		pOt.setNullCodExentoAutom();
            	}
            }

            // Audit fields are set just before the single update of the order row.
            pOt.setUpdateDateExtended(datToday);

            pOt.setUpdateProgram(_CLASS_NAME);

            pOt.setUpdateUser(strUserId);

            // The save uses the optimistic lock set earlier.
            pOt.update(conn);

            // Runs after the update so the helper works with the saved contractor and order
            // reference.
            if ( booElimDatosContr) {
                CenManEmWorkOrderHelper.deleteDataContractOt(pOt.getIdOt(),
                    object);
            }
            
            // The configured value is a semicolon-separated list of plant ids. With "10;20" and
            // plant 20, the PDF is filled; with plant 30, it is not.
            String [] strPlantas = CenManShared.getListaPlantRellInfoPdf().split(";");
			List<String> listaPlantas = Arrays.asList(strPlantas);
			if (listaPlantas.contains(String.valueOf(pOt.getIdPlanta())))
			{
				CenManFillPdfDocumentHelper.fillDocument(pOt, object);
			}
			                                        
        }
        else
        {
            // Throws, so the code below is reached only on the valid path.
            launchException(_ERROR_DATA_INPUT);
        }

        // Solo se devuelven las OT planificadas automáticamente
        if ( !booAdd) {
            pOt = null;
        }

        return pOt;
    }

    /**
     * Creates a labour row from the request fields as given, with no empty-string checks, under a
     * freshly generated id.
     */
    private static void insertOtPrRrhhPropio
        (ICenManEmMassiveChangeOtRequest.ListRrhh.Rrhh steRrhh,
            ExecuteObject object) throws CenBusinessRuleException,
            InvalidRequest, SQLException
    {
        CenmanEmOtPrRrhhPropio pOtRrhh = null;
        Date datToday = new Date((new java.util.Date()).getTime());
        Connection conn = object.getConnection();

        pOtRrhh = new CenmanEmOtPrRrhhPropio();
        String strUserId = String.valueOf(object.getRequest().getUser().getId());

        // The id has to be generated before the insert; the row is then linked to the order from
        // the request.
        pOtRrhh.newId(conn);

        pOtRrhh.setIdOt(steRrhh.getIdOt());

        pOtRrhh.setCodCategoria(steRrhh.getCategoria());

        pOtRrhh.setTipoHora(steRrhh.getTipoHora());

        pOtRrhh.setNumPersonas(steRrhh.getNumPersonas());

        pOtRrhh.setNumHoras(steRrhh.getNumHoras());

        pOtRrhh.setImpHora(steRrhh.getImpHora());

        pOtRrhh.setCreateDateExtended(datToday);

        pOtRrhh.setUpdateDateExtended(datToday);

        pOtRrhh.setUpdateProgram(_CLASS_NAME);
        pOtRrhh.setUpdateUser(strUserId);

        pOtRrhh.insert(conn);
    }

    /**
     * Rewrites every editable field of an existing labour row. Null or empty values clear columns
     * instead of keeping the old values, so callers must send the full row.
     */
    private static void updateOtPrRrhhPropio
        (ICenManEmMassiveChangeOtRequest.ListRrhh.Rrhh steRrhh,
            ExecuteObject object) throws CenBusinessRuleException,
            InvalidRequest, SQLException, GcgcCorruptedRegisterException
    {
        CenmanEmOtPrRrhhPropio pOtRrhh = null;
        Date datToday = new Date((new java.util.Date()).getTime());
        Connection conn = object.getConnection();

        String strUserId = String.valueOf(object.getRequest().getUser().getId());

        // Same precondition as updateOT: the id and the optimistic lock are both required, or
        // launchException throws.
        if ((steRrhh.getIdRecurso() != null) && (steRrhh.getOptimistLock() != null))
        {
            pOtRrhh = CenmanEmOtPrRrhhPropio.read(conn,
                steRrhh.getIdRecurso());

            // Sets the lock from the request before the save below.
            pOtRrhh.setOptimistLock(steRrhh.getOptimistLock());

            // Category and hour type are cleared when null or ""; the numeric fields that follow
            // are cleared only when null.
            if ((steRrhh.getCategoria() != null) &&
                !steRrhh.getCategoria().equals(""))
            {
                pOtRrhh.setCodCategoria(steRrhh.getCategoria());
            }
            else
            {
                pOtRrhh.setNullCodCategoria();
            }

            if ((steRrhh.getTipoHora() != null) &&
                !steRrhh.getTipoHora().equals(""))
            {
                pOtRrhh.setTipoHora(steRrhh.getTipoHora());
            }
            else
            {
                pOtRrhh.setNullTipoHora();
            }

            if (steRrhh.getNumPersonas() == null)
            {
                pOtRrhh.setNullNumPersonas();
            }
            else
            {
                pOtRrhh.setNumPersonas(steRrhh.getNumPersonas());
            }

            if (steRrhh.getNumHoras() == null)
            {
                pOtRrhh.setNullNumHoras();
            }
            else
            {
                pOtRrhh.setNumHoras(steRrhh.getNumHoras());
            }

            if (steRrhh.getImpHora() == null)
            {
                pOtRrhh.setNullImpHora();
            }
            else
            {
                pOtRrhh.setImpHora(steRrhh.getImpHora());
            }


            pOtRrhh.setUpdateDateExtended(datToday);
            pOtRrhh.setUpdateProgram(_CLASS_NAME);
            pOtRrhh.setUpdateUser(strUserId);

            // The save uses the optimistic lock set above.
            pOtRrhh.update(conn);
        }
        else
        {
            launchException(_ERROR_DATA_INPUT);
        }
    }

    /**
     * Detects whether the requested contractor moves the order between internal (no stored
     * contractor) and external. If it does, the document of the old type is removed or annulled
     * and the document of the new type is created when missing. Reads the order itself, so it must
     * run before updateOT changes it.
     */
    private static void changeDocsByContratista(
            ICenManEmMassiveChangeOtRequest.ListOts.Ot steOt,
            ExecuteObject object)
        throws SQLException, BusinessRuleException, InvalidRequest,
            GcgcCorruptedRegisterException
    {
        CenmanEmOrdenTrabajo pOt = null;
        Long newCodContratista = null;
        List lstResults = null;
        StringBuffer strSelect = null;
        String strValor = null;
        RegOutBD registro = null;
        long idDocum = 0;
        String codTipoDocum = "";
        boolean booOticToOtec = false;
        boolean booOtecToOtic = false;
        boolean existOtec = false;
        boolean existOtic = false;

        // Recuperar OT
        pOt = CenmanEmOrdenTrabajo.read(object.getConnection(),
            steOt.getIdOt());

        // The stored state before this request is used to decide the direction of the switch.
        boolean isInterna = pOt.isNullCodContratista();

        // Planned orders with no motive may have their old document deleted outright; any other
        // order has it annulled.
        boolean isPlanif = pOt.getCodEstado().equals(CenManShared.getManOtEstadoPlanif());

        // A motive that is null or empty counts as missing.
        boolean notHasMotiv = pOt.isNullCodMotivo() || pOt.getCodMotivo().isEmpty();

        // Comprobar campo de Contratista
        if (steOt.existsCodContratista())
        {
            // A contractor field that is absent means no switch, so no documents are touched.
            newCodContratista = steOt.getCodContratista();

            // Establecer flag si se ha producido un cambio en la contrata
            if (isInterna && newCodContratista != null &&
                newCodContratista.longValue() != 0) {
                // From internal to external: a nonzero code on an order with no contractor.
                booOticToOtec = true;
                booOtecToOtic = false;
            } else if (!isInterna && (newCodContratista == null ||
                newCodContratista.longValue() == 0)) {
                // From external to internal: the code is null or 0 on an order that has a
                // contractor. An external order given another nonzero code sets neither flag.
                booOticToOtec = false;
                booOtecToOtic = true;
            }

            // Only documents in state 'VIG' linked to this order are examined.
            if (booOtecToOtic || booOticToOtec) {
                // Buscar documentos vigentes asociados a la OT
                strSelect = new StringBuffer(300);
                strSelect.append("SELECT DOC.ID_DOCUM, DOC.COD_TIPO_DOCUM ")
                    .append(
                "FROM CENMAN_EM_OT_DOC_EXT ODE INNER JOIN CENBDT_DOCUMENTOS DOC ")
                    .append("ON ODE.ID_DOCUMENTO = DOC.ID_DOCUM ")
                    .append("WHERE DOC.COD_ESTADO_DOCUM = 'VIG' AND ")
                    .append("ODE.ID_OT = ").append(pOt.getIdOt());

                // Each returned record holds the document id and its type code, in that order.
                lstResults = DynamicQueryObject.executeTempSentence(
                    object.getConnection(), strSelect.toString(), false);

                for (int i = 0; i < lstResults.size(); i++) {
                    registro = (RegOutBD)lstResults.get(i);

                    // Columns are read one after another with getString, so the position j decides
                    // which variable each value goes to.
                    for (int j = 0; j < registro.get_numero(); j++) {
                        strValor = registro.getString();

                        // A null column becomes "" so the type comparisons below do not fail on
                        // null.
                        if (strValor == null) {
                            strValor = "";
                        }

                        switch (j) {
                            case 0:
                                idDocum = Long.parseLong(strValor);
                                break;
                            case 1:
                                codTipoDocum = strValor;
                            default:
                                break;
                        }
                    }

                    // Al pasar de interna a externa se trata el documento OTIC
                    // y al pasar de externa a interna el documento OTEC:
                    // se elimina si la OT está planificada y sin motivo,
                    // en otro caso se anula.
                    if ((booOticToOtec && codTipoDocum.equals("OTIC")) ||
                        (booOtecToOtic && codTipoDocum.equals("OTEC"))) {

                        // Only the document of the type being left is handled, for example OTIC
                        // when the order becomes external.
                        if (isPlanif && notHasMotiv)
                        {
                        	eliminarDocumento(pOt, idDocum, object);
                        }
                        else
                        {
                        	anularDocumento(idDocum, object);
                        }
                    }

                    // Buscar en los docs asociados si ya existe el tipo
                    // en la OT
                    if (booOticToOtec && codTipoDocum.equals("OTEC")) {
                        // Records whether the target type already exists, so the new document is
                        // created only when it is missing.
                        existOtec = true;
                    } else if (booOtecToOtic && codTipoDocum.equals("OTIC")) {
                        existOtic = true;
                    }
                }

                // Si hemos pasado de OTIC a OTEC y Si no existe un OTEC en la
                // OT lo creamos
                if (booOticToOtec && !existOtec) {
                    // insertar OTEC
                    insertarDocumento("OTEC", pOt, object);
                } else if (booOtecToOtic && !existOtic) {
                    // insertar OTIC
                    insertarDocumento("OTIC", pOt, object);
                }
            }
        }
    }

    /**
     * Removes a document and every link from this order to it. Links in the order's document table
     * and in the entity-document table are deleted before the document row they point to.
     */
    private static void eliminarDocumento(CenmanEmOrdenTrabajo pOt,
            long idDocum, ExecuteObject object)
        throws CenBusinessRuleException, SQLException,
            GcgcCorruptedRegisterException
    {
        // Recuperar la relación de cenman_em_ot_doc_ext.
        CenmanEmOtDocExt pOtDocExt = CenmanEmOtDocExt.read(object
            .getConnection(), pOt.getIdOt(), idDocum);

        // A missing order-document link is skipped; the other deletions still run.
        if (pOtDocExt != null) {
            // Eliminar relación.
            pOtDocExt.delete(object.getConnection());
        }

        // Recuperamos el id de la entidad OT.
        List entityOt = CenbdtDocTipoEntidad.search(object.getConnection(),
            "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null);

        // Takes the first matching entity type and expects the configured order entity to exist.
        long idTipoEntidad =
            ((CenbdtDocTipoEntidad) entityOt.get(0)).getIdTipoEntidad();

        // Buscar asociaciones entre la OT y el documento.
        List vDocEntidad = CenbdtDocEntidadesDocum.search(object.getConnection(),
            "ID_ENTIDAD = " + pOt.getIdOt() + " AND ID_DOCUM = " + idDocum +
                " AND ID_TIPO_ENTIDAD = " + idTipoEntidad, null);

        // Deletes every entity-document row matching this order, document and entity type.
        int iTam = vDocEntidad.size();
        CenbdtDocEntidadesDocum pDocEntDocum = null;

        // Eliminar relaciones de entidad-documento
        for (int i = 0; i < iTam; i++) {
            pDocEntDocum = (CenbdtDocEntidadesDocum)vDocEntidad.get(i);
            pDocEntDocum.delete(object.getConnection());
        }

        // Eliminar documento
        CenbdtDocumentos pDocum = CenbdtDocumentos.read(object.getConnection(),
            idDocum);

        // The document is read again by id and deleted last.
        pDocum.delete(object.getConnection());
    }

    /**
     * Marks a document as annulled and records who changed it and when, keeping the row and its
     * links. Does nothing when the id is not found.
     */
    private static void anularDocumento(long lIdDocum, ExecuteObject object)
        throws SQLException, CenBusinessRuleException,
            GcgcCorruptedRegisterException
    {
        CenbdtDocumentos pDocum = CenbdtDocumentos.read(object.getConnection(),
            lIdDocum);

        if (pDocum != null) {
            pDocum.setCodEstadoDocum(CenBdiShared.getDocStateAnnul());
            pDocum.setFecHorActExtended(new Date(System.currentTimeMillis()));
            // The program recorded for the update is the CenManEmOtAnularDocDescargo class name,
            // not this service.
            pDocum.setProgramaAct(CenManEmOtAnularDocDescargo.class.getName());
            // The user here comes from the session, while the other audit fields in this class use
            // the request user.
            pDocum.setCodUsuarioAct(String.valueOf(object.getSession()
                .getUser().getId()));

            pDocum.update(object.getConnection());
        }
    }

    /**
     * Creates a new document of the given type for the order, plus its entity-document link and
     * its order-document link, all on the same connection.
     */
    private static void insertarDocumento(String codTipoDocOt,
            CenmanEmOrdenTrabajo pOt, ExecuteObject object)
        throws SQLException, CenBusinessRuleException, InvalidRequest
    {
        Date dateToday = new Date((new java.util.Date()).getTime());
        CenbdtDocumentos documentoAux = null;
        long versionDocum = 1;

        List<CenbdtDocTipoEntidad> entityOt =
            CenbdtDocTipoEntidad.search(object.getConnection(),
                "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null);
        long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();

        // Crear código de Documento.
        StringBuffer strCodDocum = new StringBuffer(100);
        // The code is the type, then "_"-separated parts: the external order number and the team
        // code when they are set, and always the order number. For example, OTEC with external
        // number 55, team EQ1 and number 1234 gives "OTEC_55_EQ1_1234".
        strCodDocum.append(codTipoDocOt);

        if (!pOt.isNullNumOtExterno())
        {
            strCodDocum.append(_UNDERSCORE).append(pOt.getNumOtExterno());
        }
        if (!pOt.isNullCodEquipTbjo())
        {
            strCodDocum.append(_UNDERSCORE).append(pOt.getCodEquipTbjo());
        }
        strCodDocum.append(_UNDERSCORE).append(pOt.getNumOt());

        String strTipoAlmacTemplate = CenBdiShared
            .getCteValueWithOutException("BDI_DOC_TIPO_ALMAC_TEMPLATE");

        // If documents with this code already exist, the new one gets the highest version plus
        // one; otherwise it starts at 1.
        documentoAux = getDocument(object.getConnection(), strCodDocum.toString());
        versionDocum = null == documentoAux ?
            1 : documentoAux.getVersionDocum() + 1;

        // Crear Documento
        CenbdtDocumentos documentoBD = new CenbdtDocumentos();
        // The id has to exist before the two link rows are built, because both refer to it.
        documentoBD.newId(object.getConnection());
        documentoBD.setFecHorCreacionExtended(dateToday);
        documentoBD.setFecHorActExtended(dateToday);
        documentoBD.setCodUsuarioAct(String.valueOf(object.getRequest().getUser()
            .getId()));
        // Programa que ejecutó el Insert o Update
        documentoBD.setProgramaAct(CenManEmMassiveChangeOtService.class.getName());
        documentoBD.setCodDocum(strCodDocum.toString());

        documentoBD.setCodTipoDocum(codTipoDocOt);
        documentoBD.setTituloDocum(strCodDocum.toString());
        documentoBD.setVersionDocum(versionDocum);
        documentoBD.setNodo(pOt.getIdPlanta());
        documentoBD.setCodEstadoDocum(CenBdiShared.getDocStateInEffect());

        documentoBD.setTipoAlmacenamiento(strTipoAlmacTemplate);
        documentoBD.setFechaElaboracionExtended(dateToday);
        documentoBD.setFechaAprob(dateToday);
        // The document is created with no content and the fixed file name _NOMBRE_FICH; its
        // storage type is the constant read above, possibly without a value.
        documentoBD.setDocBytes(null);

        documentoBD.setDocFlag(true);
        documentoBD.setNombreFichero(_NOMBRE_FICH);

        documentoBD.insert(object.getConnection());

        // Crear Relación Entidad.
        CenbdtDocEntidadesDocum entidadesDocum = new CenbdtDocEntidadesDocum();
        // Links the document to the order through the entity type looked up from the configured
        // order entity.
        entidadesDocum.newId(object.getConnection());
        entidadesDocum.setFecHorCreacionExtended(dateToday);
        entidadesDocum.setFecHorActExtended(dateToday);
        entidadesDocum.setCodUsuarioAct(String.valueOf(object.getRequest().getUser()
            .getId()));
        entidadesDocum.setProgramaAct(CenManEmMassiveChangeOtService.class.getName());

        entidadesDocum.setIdDocum(documentoBD.getIdDocum());
        entidadesDocum.setIdTipoEntidad(idTipoEntidad);
        entidadesDocum.setIdEntidad(pOt.getIdOt());

        entidadesDocum.insert(object.getConnection());

        // Crear Relación en cenman_em_ot_doc_ext.
        CenmanEmOtDocExt otDocExt = new CenmanEmOtDocExt();
        // Creates the order-document link with fixed initial flags: not sent to mobile,
        // authorisation 2, execution 0.
        otDocExt.newId(object.getConnection());
        otDocExt.setCreateDate(dateToday);
        otDocExt.setUpdateDate(dateToday);
        otDocExt.setUpdateUser(String.valueOf(object.getRequest().getUser()
            .getId()));
        otDocExt.setUpdateProgram(CenManEmMassiveChangeOtService.class.getName());

        otDocExt.setIdOt(pOt.getIdOt());
        otDocExt.setIdDocumento(documentoBD.getIdDocum());
        otDocExt.setFlgEnviarMobile(false);
        otDocExt.setFlgAutoriz(2L);
        otDocExt.setFlgEjec(0L);

        otDocExt.insert(object.getConnection());
    }

    /**
     * Returns the highest-version document with the given code, or null when there is none.
     */
    private static CenbdtDocumentos getDocument(Connection conn,
            String codDocum) throws SQLException, InvalidRequest
    {
        CenbdtDocumentos documentoReturn = null;
        // Single quotes are doubled before the code goes into the filter, so "O'X" becomes "O''X".
        // Sorting by version descending makes the first element the latest version.
        List<CenbdtDocumentos> listDocument = CenbdtDocumentos
            .search(conn, "COD_DOCUM = '" + codDocum.replace("'", "''") + "'", "VERSION_DOCUM DESC");

        if (!listDocument.isEmpty()) {
            documentoReturn = listDocument.get(0);
        }

        return documentoReturn;
    }

    /**
     * Returns the result object stored by executeBusinessImpl. It is null if the business step
     * failed before setting it.
     */
    @Override
    protected Result getResult(ExecuteObject object)
            throws CenBusinessRuleException
    {
        return (Result) object.getBusinessObject();
    }

    /**
     * Throws a business exception whose message comes from the module's resource bundle. The
     * locale is taken from CenManEmInterfacesDataHelper, not from the request, and the message is
     * formatted with _INPUT.
     */
    private static void launchException(String strKey)
        throws CenBusinessRuleException
    {
        ResourceBundle bundle = null;
        bundle =
            ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                    CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String strMESSAGE = String_helper.format(bundle.getString(strKey),
            new Integer(_INPUT));

        CenBusinessRuleException exc = new CenBusinessRuleException(
            _ERROR_NEGOCIO, strKey, strMESSAGE);

        throw exc;
    }

    /**
     * Table name used in the messages for query-system and business-rule failures.
     */
    private static final String _TABLE_WORK_ORDER = "cenman_em_orden_trabajo";
    private static final String _UNDERSCORE = "_";
    /**
     * Fixed file name given to every document created by insertarDocumento.
     */
    private static final String _NOMBRE_FICH = "pendiente_ocr.txt";
}
