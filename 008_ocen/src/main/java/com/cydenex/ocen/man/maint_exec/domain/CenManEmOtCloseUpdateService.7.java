package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasRutinas;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCloseUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class holds the steps used when closing or updating a work order (OT): copying and linking
 * documents, deriving real dates from tasks, reading measures, and checking installation
 * parametrization, spare parts and auxiliary OTs.
 */
public class CenManEmOtCloseUpdateService
  extends CenManStandardService
{

    /**
     * Asocia a la solicitud los documentos de la orden de trabajo asociada.
     * 
     * @param idSolicitud
     * @param idOtAsoc
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     */
    private void addDocsToSolic(long idSolicitud, long idOtAsoc, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest
    {
        CenbdtDocEntidadesDocum entidad = null;
        // Every document linked to the OT is linked again to the request under the request entity
        // type. With no documents, nothing is inserted.
        List listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(), "ID_ENTIDAD = '" + idOtAsoc + "'", null);
        List entitySol = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '" + CenManShared.getSolEntity() + "'", null);
        // If the request entity type code has no row, get(0) throws IndexOutOfBoundsException
        // before anything is inserted.
        long idTipoEntidad = ((CenbdtDocTipoEntidad) entitySol.get(0)).getIdTipoEntidad();
        for (int i = 0; i < listDocs.size(); i++)
        {
            entidad = new CenbdtDocEntidadesDocum();
            entidad.setIdDocum(((CenbdtDocEntidadesDocum) listDocs.get(i)).getIdDocum());
            entidad.setIdEntidad(idSolicitud);
            entidad.setIdTipoEntidad(idTipoEntidad);
            entidad.setFecHorCreacionExtended(new Date(System.currentTimeMillis()));
            entidad.setFecHorActExtended(new Date(System.currentTimeMillis()));
            entidad.setProgramaAct(this.getClass().getName());
            entidad.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
            entidad.insert(object.getConnection());
        }
    }

    /**
     * Obtiene la menor y la mayor de las fechas de las tareas para fijarlas como fecha real de ejecucion de la OT.
     * 
     * @param pOt
     * @param conn
     * @throws SQLException
     */
    private void setRealDatesFromTasks(CenmanEmOrdenTrabajo pOt, Connection conn) throws SQLException
    {
        CenmanEmOtTareasRutinas pRutTar = null;
        int iNumElems = 0;
        // Both bounds start at the current time, so with no tasks, or only undated tasks, both
        // real dates become now. Tasks with a null date never move either bound.
        Date dFecInf = new Date(System.currentTimeMillis());
        Date dFecSup = new Date(System.currentTimeMillis());
        List lstTarRut = CenmanEmOtTareasRutinas.search(conn, "ID_OT = " + pOt.getIdOt(), null);
        if (!lstTarRut.isEmpty())
        {
            iNumElems = lstTarRut.size();
            for (int i = 0; i < iNumElems; i++)
            {
                pRutTar = (CenmanEmOtTareasRutinas) lstTarRut.get(i);
                if (dFecInf == null && pRutTar.isNullFecha() == false)
                {
                    dFecInf = pRutTar.getFecha();
                }
                if (dFecSup == null && pRutTar.isNullFecha() == false)
                {
                    dFecSup = pRutTar.getFecha();
                }
                // The end date only moves later and the start date only moves earlier, so any task
                // order gives the same result.
                if (pRutTar.isNullFecha() == false && pRutTar.getFecha().after(dFecSup))
                {
                    dFecSup = pRutTar.getFecha();
                }
                if (pRutTar.isNullFecha() == false && pRutTar.getFecha().before(dFecInf))
                {
                    dFecInf = pRutTar.getFecha();
                }
            }
        }
        if(dFecInf != null)
            pOt.setFecRealInicioTs(new Timestamp(dFecInf.getTime()));
        if(dFecSup != null)
            pOt.setFecRealFinalTs(new Timestamp(dFecSup.getTime()));
    }

    /**
     * This method check if is generated incidence from solicitud Movimiento
     * 
     * @param conn
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static long checkParametrizationInstalationGenInc(Connection conn, ResourceBundle bundle) throws SQLException, BusinessRuleException
    {
        long lonRes = 0;
        List vecParam = null;
        CenmanParametrizacionInstalc pParamInstalc = null;

        vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getManEnableGenIncSolMov() + "' and " + "id_secuencial_empresa=" + 1, null);

        // Exactly one parameter row for company 1 is required. No row or duplicate rows raise the
        // ErrorParametroNoEsta rule error with code -100.
        if (vecParam.size() == 1)
        {
            pParamInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);
            if (!pParamInstalc.isNullValor())
            {
                // A null value gives 0. A non-numeric value throws NumberFormatException from
                // Long.valueOf.
                lonRes = Long.valueOf(pParamInstalc.getValor()).longValue();
            }
            return lonRes;
        }
        else
        {
            throw new BusinessRuleException(bundle.getString("ErrorParametroNoEsta"), -100);
        }

    }

    /**
     * Comprueba si esta habilitado el envio de certificados de materiales a SAP.
     * 
     * @param conn
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static boolean checkParamInstalcEnvCertMat(Connection conn, ResourceBundle bundle) throws SQLException, BusinessRuleException
    {
        boolean booRetorno = false;// Por defecto esta deshabilitado
        List vecParam = null;
        CenmanParametrizacionInstalc pParamInstalc = null;

        vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getManCodParamMatCerSap() + "' and " + "id_secuencial_empresa=" + 1, null);

        // Exactly one row is required here too. Zero or several rows throw with code -100.
        if (vecParam.size() == 1)
        {
            pParamInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);
            if (!pParamInstalc.isNullValor())
            {
                // True only when the stored value equals the enabled marker. A null value leaves
                // the default false.
                if(pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
                {
                    booRetorno = true;
                }
            }
            return booRetorno;
        }
        else
        {
            throw new BusinessRuleException(bundle.getString("ErrorParametroNoEsta"), -100);
        }
    }

    /**
     * Realiza la lectura de la medida entre las fechas indicadas y devuelve los valores leidos
     * 
     * @param lCodMedida
     * @param dFecIni
     * @param dFecFin
     * @param request
     * @param resourceBundle
     * @throws CenBusinessRuleException
     */
    public ArrayList makeReading(long lCodMedida, Timestamp dFecIni, Timestamp dFecFin, Request request, ResourceBundle resourceBundle) throws CenBusinessRuleException
    {
        ArrayList arrResult = new ArrayList();
        try
        {
            Connection connBDI = Pool.getInstance().getConnection("dbcenbdi", this.getClass().getName());
            CenBdiMeasurementReadingsData meaReadData = null;
            CenBdiMeasureReadingsRequestData measureRequest = null;
            ArrayList<CenBdiMeasureReadingsRequestData> lstRequestList = null;
            ArrayList<CenBdiMeasureReadingsValuesData> lstReturn = null;

            lstRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>(1);
            CenRqHeaderData header = new CenRqHeaderData(request, connBDI);

            meaReadData = new CenBdiMeasurementReadingsData();
            meaReadData.setExecutionType(1);

            measureRequest = new CenBdiMeasureReadingsRequestData();
            measureRequest.setIniDate(dFecIni);
            measureRequest.setEndDate(dFecFin);
            measureRequest.setMeasureCode(lCodMedida);

            lstRequestList.add(measureRequest);
            // hace la lectura de los valores de la medida
            lstReturn = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, lstRequestList, meaReadData);
            // A null or empty reply gives an empty list, not null.
            if (lstReturn != null && !lstReturn.isEmpty())
            {
                for (int i = 0; i < lstReturn.size(); i++)
                {
                    CenBdiMeasureReadingsValuesData medicion = lstReturn.get(i);
                    arrResult.add(medicion);
                }
            }
            // The connection is released only after the readings are copied. Only InvalidRequest
            // and BusinessRuleException are turned into a CenBusinessRuleException with code -100.
            freeBDIConnection(connBDI);
        }
        catch (InvalidRequest e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
        catch (BusinessRuleException e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }

        return arrResult;
    }

    /**
     * Libera la BDI liberando la conexion.
     * 
     * @param connBDI
     */
    private void freeBDIConnection(Connection connBDI)
    {
        try
        {
            // Commit first so the reads end their transaction. The rollback in finally then runs
            // on both paths, and each path hands the connection back to the pool.
            connBDI.commit();
        }
        catch (SQLException eSQL)
        {
            Pool.getInstance().freeConnection("dbcenbdi", this.getClass().getName(), connBDI);
            Log.getInstance().error(eSQL.getMessage());
        }
        finally
        {
            try
            {
                connBDI.rollback();
                Pool.getInstance().freeConnection("dbcenbdi", this.getClass().getName(), connBDI);
            }
            catch (SQLException eSQL)
            {
                Pool.getInstance().freeConnection("dbcenbdi", this.getClass().getName(), connBDI);
                Log.getInstance().error(eSQL.getMessage());
            }

        }
    }

    /**
     * The company is resolved from loField first, because the sequence is kept per company.
     */
    private static long generateNextValue(Long loField, Connection conn, Request request, ResourceBundle resourceBundle) throws SQLException, CenBusinessRuleException
    {
        long loIdEmpresa = 0;
        loIdEmpresa = CenManEmWorkOrderHelper.obtainEmpresa(loField, conn, request, resourceBundle);
        long loNextValue = 1;

        loNextValue = CenManEmNewWorkRequirementsDetailService.generateNextValue(loIdEmpresa);

        Log.getInstance().info("Sequence value: " + loNextValue);

        return loNextValue;
    }

    /**
     * En el caso que este activa la parametrizacion de actualizacion de actividades en despiece, se verifica que esten todos los repuestos.
     * 
     * @param pOt
     * @param object
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     */
    private boolean getDespieceIncorrecto(CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException
    {
        boolean booRetorno = false;
        // The parts check runs only when the parametrization is enabled. Otherwise the result is
        // false without querying parts.
        if (checkParamInstalcActActDesp(pOt.getIdPlanta(), pOt.getIdAgrupacion(), object))
        {
            if (obtenerRepuestosNoCoinciden(pOt.getIdOt(), object) > 0)
            {
                booRetorno = true;
            }
        }
        Log.getInstance().info("Despiece incorrecto:" + booRetorno);
        return booRetorno;
    }

    /**
     * Obtiene cuantos repuestos pertenecientes a esta OT no estan actualizados en el despiece.
     * 
     * @param lIdOt
     * @param object
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     */
    private long obtenerRepuestosNoCoinciden(long lIdOt, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException
    {
        long lRetorno = 0;
        List vecQS;
        List vecValue = null;
        Object[][] obQueryValue = new Object[1][1];
        // ID OT
        obQueryValue[0][0] = lIdOt;

        vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_DESP_INCORR_BY_OT_METHOD", object.getSession().getUser().getName(), object.getSession().getLanguage()
                .getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object
                .getSession().getProfile().getId(), object.getBundle(), object.getConnection());
        if (!vecQS.isEmpty())
        {
            // The count is the number of rows in the first result set, not a value read from a
            // column.
            vecValue = (Vector) ((Vector) vecQS).elementAt(0);
            lRetorno = vecValue.size();
        }

        return lRetorno;
    }

    /**
     * Verifica si esta habilitada la parametrizacion de actualizacion de despiece cuando se cierra y ejecuta una orden de trabajo.
     * 
     * @param lIdPlanta
     * @param lIdAgrupacion
     * @param object
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     */
    private boolean checkParamInstalcActActDesp(long lIdPlanta, long lIdAgrupacion, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException
    {
        boolean booResult = false;

        List vecQS;
        List vecValue = null;
        long lTam = 0;
        String strValor = null;
        long lIdElem = 0;
        CenmanInvAgrupacion pAgrup = null;

        // The plant takes precedence over the grouping. If neither id is positive, or the grouping
        // is not found, the query runs with element 0.
        if (lIdPlanta > 0)
        {
            lIdElem = lIdPlanta;
        }
        else
        {
            if (lIdAgrupacion > 0)
            {
                pAgrup = CenmanInvAgrupacion.read(object.getConnection(), lIdAgrupacion);
                if (pAgrup != null)
                {
                    lIdElem = pAgrup.getIdSecuencialElementos();
                }
            }
        }

        Object[][] obQueryValue = new Object[1][3];
        // ID ELEMENTO
        obQueryValue[0][0] = lIdElem;
        // COD_PARAMETRO
        obQueryValue[0][1] = CenManShared.getManCodParamActActDesp();
        // ID_SECUENCIAL_EMPRESA
        obQueryValue[0][2] = 1L;

        vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD", object.getSession().getUser().getName(), object.getSession().getLanguage()
                .getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object
                .getSession().getProfile().getId(), object.getBundle(), object.getConnection());
        if (!vecQS.isEmpty())
        {
            // The query-system result is cast to Vector, and its first element holds the rows.
            vecValue = (Vector) ((Vector) vecQS).elementAt(0);
            lTam = vecValue.size();

            for (int i = 0; i < lTam; i++)
            {
                Object[] objRow = (Object[]) (Object[]) ((Vector) vecValue).elementAt(i);
                if (objRow == null || objRow.length <= 0)
                    continue;

                // Column 1 of each row holds the parameter value. One enabled row is enough, so
                // the loop stops at the first match.
                strValor = String.valueOf(objRow[1]);
                if (strValor.equals(CenManShared.getManEnabled()))
                {
                    booResult = true;
                    break;
                }
            }
        }

        return booResult;
    }

    /**
     * Se asocian los documentos indicados a los elementos e inventarios de la OT o de su agrupacion.
     * 
     * @param object
     * @param request
     * @param pOt
     * @throws InvalidRequest
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private void asociarDocsActivos(ExecuteObject object, ICenManEmOtCloseUpdateRequest.Global.IdOtClose.DocsAsociar request, CenmanEmOrdenTrabajo pOt) throws InvalidRequest, SQLException, CenBusinessRuleException
    {
        CenbdtDocEntidadesDocum pEntDoc = null;
        // One timestamp is shared by every link created in this call.
        Date dFecHorAct = new Date(System.currentTimeMillis());
        // These defaults are used only when the lookup by entity type code returns no row.
        long lIdTipoEntInv = 2; // Valores por defecto
        long lIdTipoEntElem = 1;
        CenbdtDocTipoEntidad pTipoEntidad = null;
        List vLstAgrup = null;
        CenmanInvAgrupInventario pAgrupInv = null;

        List pListaEnt = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '" + CenManShared.getMANTipoEntElem() + "'", null);
        if (!pListaEnt.isEmpty())
        {
            pTipoEntidad = (CenbdtDocTipoEntidad) pListaEnt.get(0);
            lIdTipoEntElem = pTipoEntidad.getIdTipoEntidad();
        }

        pListaEnt = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '" + CenManShared.getMANTipoEntInv() + "'", null);
        if (!pListaEnt.isEmpty())
        {
            pTipoEntidad = (CenbdtDocTipoEntidad) pListaEnt.get(0);
            lIdTipoEntInv = pTipoEntidad.getIdTipoEntidad();
        }

        ICenManEmOtCloseUpdateRequest.Global.IdOtClose.DocsAsociar.Documento reqDocum = null;

        long lTam = request.getDocumentoCount();
        for (int i = 0; i < lTam; i++)
        {
            reqDocum = request.getDocumento(i);

            // Without a grouping, each document gets two links: one to the OT's element and one to
            // its inventory.
            if (pOt.isNullIdAgrupacion())
            {
                pEntDoc = new CenbdtDocEntidadesDocum();
                // A new id is drawn before each insert, so the element link and the inventory link
                // are separate rows.
                pEntDoc.newId(object.getConnection());
                pEntDoc.setIdDocum(reqDocum.getIdDocum());
                pEntDoc.setIdEntidad(pOt.getIdSecuencialElementos());
                pEntDoc.setIdTipoEntidad(lIdTipoEntElem);
                pEntDoc.setFecHorActExtended(dFecHorAct);
                pEntDoc.setFecHorCreacionExtended(dFecHorAct);
                pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
                pEntDoc.setProgramaAct(this.getClass().getName());

                pEntDoc.insert(object.getConnection());

                pEntDoc = new CenbdtDocEntidadesDocum();
                pEntDoc.newId(object.getConnection());
                pEntDoc.setIdDocum(reqDocum.getIdDocum());
                pEntDoc.setIdEntidad(pOt.getIdSecuencialInventario());
                pEntDoc.setIdTipoEntidad(lIdTipoEntInv);
                pEntDoc.setFecHorActExtended(dFecHorAct);
                pEntDoc.setFecHorCreacionExtended(dFecHorAct);
                pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
                pEntDoc.setProgramaAct(this.getClass().getName());

                pEntDoc.insert(object.getConnection());
            }
            else
            {
                // Se crean los documentos para cada equipo de la agrupacion

                vLstAgrup = CenmanInvAgrupInventario.search(object.getConnection(), "id_agrupacion = " + pOt.getIdAgrupacion(), null);

                // With a grouping, each document gets two links per grouped equipment. An empty
                // grouping creates no links for that document.
                if (!vLstAgrup.isEmpty())
                {
                    long lTamAgrup = vLstAgrup.size();
                    for (int j = 0; j < lTamAgrup; j++)
                    {
                        pAgrupInv = (CenmanInvAgrupInventario) vLstAgrup.get(j);

                        pEntDoc = new CenbdtDocEntidadesDocum();
                        pEntDoc.newId(object.getConnection());
                        pEntDoc.setIdDocum(reqDocum.getIdDocum());
                        pEntDoc.setIdEntidad(pAgrupInv.getIdSecuencialElementos());
                        pEntDoc.setIdTipoEntidad(lIdTipoEntElem);
                        pEntDoc.setFecHorActExtended(dFecHorAct);
                        pEntDoc.setFecHorCreacionExtended(dFecHorAct);
                        pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
                        pEntDoc.setProgramaAct(this.getClass().getName());

                        pEntDoc.insert(object.getConnection());

                        pEntDoc = new CenbdtDocEntidadesDocum();
                        pEntDoc.newId(object.getConnection());
                        pEntDoc.setIdDocum(reqDocum.getIdDocum());
                        pEntDoc.setIdEntidad(pAgrupInv.getIdSecuencialInventario());
                        pEntDoc.setIdTipoEntidad(lIdTipoEntInv);
                        pEntDoc.setFecHorActExtended(dFecHorAct);
                        pEntDoc.setFecHorCreacionExtended(dFecHorAct);
                        pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
                        pEntDoc.setProgramaAct(this.getClass().getName());

                        pEntDoc.insert(object.getConnection());
                    }
                }
            }
        }
    }

    private static void launchException(BusinessRuleException exc, int errorCode, String strError) throws CenBusinessRuleException
    {
        // With no message given, the description of the caught exception is used for both texts.
        if (strError == null)
        {
            throw new CenBusinessRuleException(errorCode, exc.getErrorDescription(), exc.getErrorDescription());
        }
        else
        {
            throw new CenBusinessRuleException(errorCode, strError, strError);
        }
    }

    /**
     * The original message is only logged. The thrown exception carries only strError.
     */
    private static void launchException(Exception exc, int errorCode, String strError) throws CenBusinessRuleException
    {
        Log.getInstance().info("Error:" + exc.getMessage());
        throw new CenBusinessRuleException(errorCode, strError, strError);
    }

    private boolean estanOtsAuxCerradas(CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws CenBusinessRuleException, SQLException
    {
        boolean booRetorno = true;
        List lstOtsAux = null;
        CenmanEmOrdenTrabajo pOtAux = null;
        // Las OTs auxiliares son las numeradas de 1 a 99 dentro de la misma centena en la misma planta
        long lNumOt = (pOt.getNumOt() / 100) * 100;

        // This runs one query per candidate number, 99 in all. Numbers with no OT are skipped. The
        // result is true only if every OT found has the closed state, and that includes the given
        // OT if its own number lies in the range.
        for (int i = 1; i < 100; i++)
        {
            lstOtsAux = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " + (lNumOt + i) + " AND ID_PLANTA = " + pOt.getIdPlanta(), null);
            if (!lstOtsAux.isEmpty())
            {
                pOtAux = (CenmanEmOrdenTrabajo) lstOtsAux.get(0);
                if (!pOtAux.getCodEstado().equals(CenManShared.getManOtEstadoCerr()))
                {
                    booRetorno = false;
                }
            }
        }
        return booRetorno;
    }
}
