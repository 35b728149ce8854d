/*
 * Runs workflow actions on OT records, their external documents and their CENMAN_OT_PERM_TRAB_DATA
 * permit rows. Most actions come in two overloads: one takes an ExecuteObject, whose request or
 * session supplies the user, and one takes a CenManBatchSessionObject, where several methods read
 * the user id from the query-system property node instead. OTs are grouped by the hundred of
 * NUM_OT, so a base number such as 4512300 owns 4512301 and up. Document-filling methods hand
 * values to CenManAccionesWfHelper5, and permit-flag changes are rolled up into the base OT's rows
 * through actCampoTablaPrinc. Several methods commit on the connection they receive, which also
 * commits any earlier uncommitted work the caller did on that connection.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Implementación de acciones de workflow del módulo de mantenimiento
 */
public class CenManAccionesWfHelper4 {

    /**
     * The SQL where-clause fragments below are joined with ids and values to build the filters
     * passed to the persistence search methods; the ones ending in "= " expect a value appended
     * right after them.
     */
    private static final String _ID_OT_PRINCIPAL_EQ = "ID_OT_PRINCIPAL = ";
    private static final String _BARRA_LATERAL = " / ";
    private static final String _VACIO = "VACIO";
    private static final String _NUM_DOCS_EXT_OT = "Número docs externos ot: ";
    private static final String _LOC_TIPO_DOC_OT = "Localizando tipo documento de la ot:";
    private static final String _TIPO_DOC_BUSCAR = " tipo docum a buscar: ";
    /**
     * Together with _WHERE_COD_EST and _EST_VIGOR this forms a subquery that keeps only rows whose
     * ID_DOCUM_DUPLICADO points to a document in the state stored under the global constant
     * DOC_state_in_effect; the two closing parentheses in _EST_VIGOR close the inner select and
     * the IN list.
     */
    private static final String _AND_ID_DOCUM_DUP = " and id_docum_duplicado in (select id_docum from cenbdt_documentos ";
    private static final String _ID_OT_EQ = "ID_OT = ";
    private static final String _WHERE_COD_EST = " where cod_estado_docum = (select valor from cenbdt_global_cte where global_cte =";
    private static final String _EST_VIGOR = " 'DOC_state_in_effect'))";
    private static final String _TRUE = "TRUE";
    /**
     * Property node and keys read through Properties_helper; batch overloads take the user id (and
     * in firmarDocumentoPlant also the user name) from here instead of from a session.
     */
    private static final String _NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";
    private static final String _NODE_USER_ID = "user_id";
    private static final String _NODE_USER_NAME = "user_name";
    /**
     * Tokens that firmarDocumentoPlant accepts in its semicolon-separated strCamposGuardar list;
     * each token adds one piece to the signature text.
     */
    private static final String _NOMBRE = "NOMBRE";
    private static final String _FECHA = "FECHA";
    private static final String _HORA = "HORA";
    private static final String _FEC_HORA = "FEC_HORA";
    private static final String _FIRM_DIGITAL = "FIRM_DIGITAL";
    /**
     * This is the template-document version of the in-effect subquery: it is joined with
     * _WHERE_COD_EST and _EST_VIGOR to filter on ID_DOCUM_PLANTILLA.
     */
    private static final String _AND_ID_DOCUM = " and id_docum_plantilla in (select id_docum from cenbdt_documentos ";
    private static final String _ALIAS = "ALIAS";
    private static final String _ID_PERM_TRABAJO = "ID_PERM_TRABAJO = ";
    private static final String _ID_DOCUMENTO = " AND ID_DOCUMENTO = ";
    private static final String _CAMPO = " campo = ";
    private static final String _MSG_CAMBIO = "Acción cambio campo cenman_ot_perm_trab_data, tabla";
    private static final String _VALOR = " valor = ";
    private static final String _MSG_CAMBIO_USER = "Acción cambio campo cenman_ot_perm_trab_data, id_jefe_trabajo(gcss_user) = ";
    private static final String _MSG_CONSULTA = "Consulta acción cambio campo cenman_ot_perm_trab_data:";
    /**
     * SimpleDateFormat patterns for date only, time only and date plus time; they are used when
     * building signature text.
     */
    private static final String _FORMAT_FECHA_F = "dd/MM/yyyy";
    private static final String _FORMAT_FECHA_H = "HH:mm";
    private static final String _FORMAT_FECHA_FH = "dd/MM/yyyy HH:mm";
    private static final String _WHITE_SPACE = " ";
    private static final String _MSG_DOCUMENTO = "Localizando documento, firma a introducir:";
    /**
     * Field names accepted as strCampo by actualizarCampoPermTrabMas; each name selects which
     * permit-row setter runs.
     */
    private static final String _FLG_SOL_RT = "FLG_SOL_RT";
    private static final String _FLG_SOL_REPO = "FLG_SOL_REPO";
    private static final String _MOTIVO_RET_TEMP = "MOTIVO_RET_TEMP";
    private static final String _SOLICITANTE_RT = "SOLICITANTE_RT";
    private static final String _REGLAS_ORO = "FLG_REGLAS_ORO";
    private static final String _ACEPTACION = "FLG_ACEPTACION";
    private static final String _DEVOLUCION = "FLG_DEVOLUCION";
    private static final String _ACEP_DEVOL = "FLG_ACEPTACION_DEVOL";
    private static final String _SOLIC_PRUEBAS = "FLG_SOLIC_PRUEBAS";
    private static final String _ID_DOCUM_DUPLICADO = "ID_DOCUM_DUPLICADO";
    private static final String _ID_ESTADO = "ID_ESTADO";
    private static final String _NUM_OT = "NUM_OT = ";
    private static final String _ID_OT = "ID_OT";
    private static final String _AND_ID_PT_EQ = " AND ID_PERM_TRABAJO = ";
    /**
     * State fields that recalcularSemaforoOtDep can average from the auxiliary OTs into the base
     * OT.
     */
    private static final String _ESTADO_AUTOR_OT = "ESTADO_AUTOR_OT";
    private static final String _ESTADO_EJEC_OT = "ESTADO_EJEC_OT";
    private static final String _ESTADO_CUMPLIM_OT = "ESTADO_CUMPLIM_OT";
    private static final String _FLG_EJEC_MOBILE = "FLG_EJEC_MOBILE";
    private static final String _AND_ID_PLANTA_EQ = " AND ID_PLANTA = ";
    private static final String _FLG_ENTREGA = "FLG_ENTREGA";
    private static final String _RELLEN_LOG = "Rellenando campo/valor:";
    private static final String _RECH_DEV_COP = "RECH_DEV_COP";
    /**
     * Name of the query-system method run in avancePaso and name of the result set read from it.
     */
    private static final String _CENBDT_WF_AVANCE_PASO_METHOD = "CENBDT_WF_AVANCE_PASO_METHOD";
    private static final String _CENBDT_WF_AVANCE_PASO_QUERY = "CENBDT_WF_AVANCE_PASO_QUERY";
    private static final String _FLG_AUTORIZADO = "FLG_AUTORIZADO";

    /**
     * Duplica las comillas simples de un valor para usarlo como literal SQL
     */
    private static String escaparLiteral(Object valor) {
        // String.valueOf turns null into the text null, and doubling each apostrophe keeps a value
        // such as d'a inside a quoted SQL literal as d''a. The callers then wrap the result in
        // single quotes.
        return String.valueOf(valor).replace("'", "''");
    }

    /**
     * Actualizar estado de todas las OTS dependientes de la OT principal filtrada por un campo
     *
     * @param strCampo    Campo por el que filtrar
     * @param pOtPrinc    Orden de trabajo principal de la que calcular su estado
     * @param object      Objeto BdCEN
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static void recalcularSemaforoOtDep(String strCampo, CenmanEmOrdenTrabajo pOtPrinc, ExecuteObject object) throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {

        // These accumulators are reset once per call. lValor keeps the last value read, so a field
        // name outside the four handled ones leaves it at 0.
        List lstOrdenesAux = null;
        long lNumOtPrinc = pOtPrinc.getNumOt();
        long lValor = 0;
        long lValorUpdate = 0;
        double dblSuma = 0;
        double dblContOtAux = 0;
        CenmanEmOrdenTrabajo pOt = null;

        //Se obtiene la OT principal
        lNumOtPrinc = (lNumOtPrinc / 100) * 100;

        // Integer division followed by multiplication rounds the number down to its hundred, for
        // example 4512307 becomes 4512300, so any auxiliary OT leads to the same base OT. The
        // search also keeps the passed OT's ID_PLANTA. When no base OT exists, pOt stays null and
        // no update is made below.
        List lstOtPrinc = CenmanEmOrdenTrabajo.search(object.getConnection(), _NUM_OT + lNumOtPrinc + _AND_ID_PLANTA_EQ + pOtPrinc.getIdPlanta(), null);

        if (!lstOtPrinc.isEmpty())
            pOt = (CenmanEmOrdenTrabajo) lstOtPrinc.get(0);

        //Se hace un sumatorio de todas las OTs auxiliares
        for (int i = 1; i < 30; i++) {
            // Offsets 1 to 29 are probed with one query each. Numbers that don't exist are skipped
            // and don't count toward the average, and numbers from 30 to 99 above the base are
            // never read.
            lstOrdenesAux = CenmanEmOrdenTrabajo.search(object.getConnection(), _NUM_OT + (lNumOtPrinc + i) + _AND_ID_PLANTA_EQ + pOtPrinc.getIdPlanta(), null);
            if (!lstOrdenesAux.isEmpty()) {
                CenmanEmOrdenTrabajo pOtAux = (CenmanEmOrdenTrabajo) lstOrdenesAux.get(0);


                // Only the branch whose name equals strCampo reads a value; the four names are
                // mutually exclusive.
                if (_ESTADO_AUTOR_OT.equals(strCampo))
                    lValor = pOtAux.getEstadoAutorOt();

                if (_ESTADO_EJEC_OT.equals(strCampo))
                    lValor = pOtAux.getEstadoEjecOt();

                if (_ESTADO_CUMPLIM_OT.equals(strCampo))
                    lValor = pOtAux.getEstadoCumplimOt();

                if (_FLG_EJEC_MOBILE.equals(strCampo))
                    lValor = pOtAux.getFlgEjecMobile();

                Log.getInstance().info("Recalculando semáforo según Ot Aux, num_ot = " + pOtAux.getNumOt() + " Campo: " + strCampo + " Valor: " + lValor);

                // The counter is a double, so the mean below is computed in floating point rather
                // than truncated.
                dblContOtAux++;
                dblSuma += lValor;
            }
        }

        //A partir de la suma se calcula el valor para el campo de la ot principal
        // suma 0 -> 0 ; media entre 0 y 2 -> 1 ; media >= 2 -> 2
        if (dblSuma == 0)
            lValorUpdate = 0;
        else {
            // When the sum is nonzero, at least one auxiliary OT was found, so the count is not
            // zero. Example: values 1, 2 and 2 give a sum of 5 and a mean of 1.67, which yields 1;
            // values 2 and 2 give a mean of 2, which yields 2. A negative mean matches neither
            // band and leaves 0.
            double dblMed = dblSuma / dblContOtAux;
            if (dblMed > 0 && dblMed < 2)
                lValorUpdate = 1;
            if (dblMed >= 2)
                lValorUpdate = 2;
        }

        Log.getInstance().info("Recalculando semáforo según Ot Aux, suma = " + dblSuma + " Valor actualizar: " + lValorUpdate);

        //Se actualiza la OT principal.
        if (_ESTADO_AUTOR_OT.equals(strCampo) && pOt != null)
            pOt.setEstadoAutorOt(lValorUpdate);

        if (_ESTADO_EJEC_OT.equals(strCampo) && pOt != null)
            pOt.setEstadoEjecOt(lValorUpdate);

        if (_ESTADO_CUMPLIM_OT.equals(strCampo) && pOt != null)
            pOt.setEstadoCumplimOt(lValorUpdate);

        if (_FLG_EJEC_MOBILE.equals(strCampo) && pOt != null)
            pOt.setFlgEjecMobile(lValorUpdate);

        // The audit columns record the current time, CenManAccionesWfHelper's class name and the
        // request user's id. This overload leaves committing to the caller.
        if (pOt != null) {
            pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
            pOt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
            pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
            pOt.update(object.getConnection());
        }
    }

    /**
     * Actualizar estado de todas las OTS dependientes de la OT principal filtrada por un campo
     *
     * @param strCampo    Campo por el que filtrar
     * @param pOtPrinc    Orden de trabajo principal de la que calcular su estado
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static void recalcularSemaforoOtDep(String strCampo, CenmanEmOrdenTrabajo pOtPrinc, CenManBatchSessionObject object) throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {

        // Long.parseLong throws NumberFormatException when the configured user id is missing or
        // isn't numeric, and this happens before any query runs.
        Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));

        List lstOrdenesAux = null;
        long lNumOtPrinc = pOtPrinc.getNumOt();
        long lValor = 0;
        long lValorUpdate = 0;
        double dblSuma = 0;
        double dblContOtAux = 0;
        CenmanEmOrdenTrabajo pOt = null;

        //Se obtiene la OT principal
        lNumOtPrinc = (lNumOtPrinc / 100) * 100;

        // The rounding and plant filter are the same as in the ExecuteObject overload, for example
        // 4512307 becomes 4512300.
        List lstOtPrinc = CenmanEmOrdenTrabajo.search(object.getConnection(), _NUM_OT + lNumOtPrinc + _AND_ID_PLANTA_EQ + pOtPrinc.getIdPlanta(), null);

        if (!lstOtPrinc.isEmpty())
            pOt = (CenmanEmOrdenTrabajo) lstOtPrinc.get(0);

        //Se hace un sumatorio de todas las OTs auxiliares
        for (int i = 1; i < 30; i++) {
            // Offsets 1 to 29 are probed one query at a time; absent numbers are skipped and don't
            // count toward the average.
            lstOrdenesAux = CenmanEmOrdenTrabajo.search(object.getConnection(), _NUM_OT + (lNumOtPrinc + i) + _AND_ID_PLANTA_EQ + pOtPrinc.getIdPlanta(), null);
            if (!lstOrdenesAux.isEmpty()) {
                CenmanEmOrdenTrabajo pOtAux = (CenmanEmOrdenTrabajo) lstOrdenesAux.get(0);

                if (_ESTADO_AUTOR_OT.equals(strCampo))
                    lValor = pOtAux.getEstadoAutorOt();

                if (_ESTADO_EJEC_OT.equals(strCampo))
                    lValor = pOtAux.getEstadoEjecOt();

                if (_ESTADO_CUMPLIM_OT.equals(strCampo))
                    lValor = pOtAux.getEstadoCumplimOt();

                if (_FLG_EJEC_MOBILE.equals(strCampo))
                    lValor = pOtAux.getFlgEjecMobile();

                Log.getInstance().info("Recalculando semáforo según Ot Aux, num_ot = " + pOtAux.getNumOt() + " Campo: " + strCampo + " Valor: " + lValor);

                dblContOtAux++;
                dblSuma += lValor;
            }
        }

        //A partir de la suma se calcula el valor para el campo de la ot principal
        // suma 0 -> 0 ; media entre 0 y 2 -> 1 ; media >= 2 -> 2
        if (dblSuma == 0)
            lValorUpdate = 0;
        else {
            // The bands are the same: a mean in the open interval (0, 2) gives 1, and a mean of 2
            // or more gives 2. For example, values 0 and 1 give a mean of 0.5, which yields 1.
            double dblMed = dblSuma / dblContOtAux;
            if (dblMed > 0 && dblMed < 2)
                lValorUpdate = 1;
            if (dblMed >= 2)
                lValorUpdate = 2;
        }

        Log.getInstance().info("Recalculando semáforo según Ot Aux, suma = " + dblSuma + " Valor actualizar: " + lValorUpdate);

        //Se actualiza la OT principal.
        if (_ESTADO_AUTOR_OT.equals(strCampo))
            pOt.setEstadoAutorOt(lValorUpdate);

        if (_ESTADO_EJEC_OT.equals(strCampo))
            pOt.setEstadoEjecOt(lValorUpdate);

        if (_ESTADO_CUMPLIM_OT.equals(strCampo))
            pOt.setEstadoCumplimOt(lValorUpdate);

        if (_FLG_EJEC_MOBILE.equals(strCampo))
            pOt.setFlgEjecMobile(lValorUpdate);

        // The configured batch user, not a session user, is written as the update user.
        pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        pOt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
        pOt.setUpdateUser(String.valueOf(lUserId));
        pOt.update(object.getConnection());

        // This overload commits its own update, so the new value is durable before the method
        // returns.
        object.getConnection().commit();

        // After the commit the row is read again only to log the optimistic-lock value that is now
        // stored; the re-read object isn't returned.
        pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), pOt.getIdOt());

        Log.getInstance().info("Optimist_lock = " + pOt.getOptimistLock());
    }

    /**
     * Envia actualización de estado a SAP
     *
     * @param pOt
     * @param strEstado
     * @param object
     * @param strUsuarioSap
     * @param strPasswordSap
     * @throws InvalidRequest
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static void enviarEstadoSap(CenmanEmOrdenTrabajo pOt, String strEstado, CenManBatchSessionObject object, String strUsuarioSap, String strPasswordSap) throws InvalidRequest, SQLException, CenBusinessRuleException {
        // Only the OT's id is passed on; the state code and credentials go unchanged to sendStatus
        // together with the batch session.
        CenManEmEnvioSapIbdrlHelper.sendStatus(pOt.getIdOt(), strEstado, strUsuarioSap, strPasswordSap, object);
    }

    /**
     * Envia actualización de estado a SAP
     *
     * @param pOt
     * @param strEstado
     * @param object
     * @param strUsuarioSap
     * @param strPasswordSap
     * @throws InvalidRequest
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static void enviarEstadoSap(CenmanEmOrdenTrabajo pOt, String strEstado, ExecuteObject object, String strUsuarioSap, String strPasswordSap) throws InvalidRequest, SQLException, CenBusinessRuleException {
        // This is the same delegation with the ExecuteObject, so sendStatus gets the caller's
        // request context.
        CenManEmEnvioSapIbdrlHelper.sendStatus(pOt.getIdOt(), strEstado, strUsuarioSap, strPasswordSap, object);
    }

    /**
     * Cambiar el estado de comunicación de un permiso o más
     *
     * @param strValor      Id del step model al que avanzar
     * @param pOt           OT de la que se toman sus OTs hermanas
     * @param lIdDescargo   Permiso de trabajo hijo actual
     * @param strFiltPaq    Si es 1 se avanzan las OTs de los permisos con documento duplicado vigente
     * @param object        Objeto con información de sesión de usuario, conexión, etc.
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     * @throws GcqsQuerySystemException
     */
    public static void actualizarEstadoComMasPaq(String strValor, CenmanEmOrdenTrabajo pOt, Long lIdDescargo, String strFiltPaq, ExecuteObject object) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {

        // pStepModel stays null when strValor is null; the test on the sibling loop then skips
        // every OT, so the call changes nothing.
        CenbdtWfStepModel pStepModel = null;

        Log.getInstance().info("[Acción ACT_EST_COM_MAS] Filtrar permiso = " + strFiltPaq + " ID_STEP_MODEL = " + strValor);

        // Long.valueOf throws NumberFormatException for a non-numeric strValor, and this happens
        // before any OT is read.
        if (strValor != null)
            pStepModel = CenbdtWfStepModel.read(object.getConnection(), Long.valueOf(strValor));

        // Siblings are all OTs whose ID_OT_PRINCIPAL equals pOt's; pOt's own row matches this
        // filter as well.
        List lstOtsHermanas = CenmanEmOrdenTrabajo.search(object.getConnection(), _ID_OT_PRINCIPAL_EQ + pOt.getIdOtPrincipal(), null);

        int iTamOts = lstOtsHermanas.size();

        CenmanEmOrdenTrabajo pOtNew = null;

        for (int j = 0; j < iTamOts; j++) {
            pOtNew = (CenmanEmOrdenTrabajo) lstOtsHermanas.get(j);

            // The test is on the decimal text of NUM_OT, so 4512301, 4512311 and 4512321 are all
            // skipped, not only the first number after the hundred.
            if (pOtNew != null && pStepModel != null && !String.valueOf(pOtNew.getNumOt()).endsWith("1"))
                if (esValidoEstado(pOtNew, pStepModel)) {
                    StringBuffer strIn = new StringBuffer(300);
                    // The filter selects the permit rows of this sibling OT whose duplicate
                    // document is in the in-effect state.
                    strIn.append(_ID_OT_EQ).append(pOtNew.getIdOt()).append(_AND_ID_DOCUM_DUP).append(_WHERE_COD_EST).append(_EST_VIGOR);
                    // With "1", the rows are filtered by ID_OT equal to pOtNew's id, so each row
                    // leads back to that same OT, and cambiarEstado runs once per matching row;
                    // with no such row the OT isn't advanced. Any other value advances the sibling
                    // directly.
                    if ("1".equals(strFiltPaq)) {
                        List lstOtPt = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);

                        int iNumRegs = lstOtPt.size();

                        for (int i = 0; i < iNumRegs; i++) {

                            CenmanEmOtPermTrabData pPermTrabData = (CenmanEmOtPermTrabData) lstOtPt.get(i);
                            if (!pPermTrabData.isNullIdDocumDuplicado() && pStepModel != null) {
                                // The OT is read again by the row's ID_OT, so cambiarEstado gets
                                // its stored id rather than the object from the sibling list.
                                CenmanEmOrdenTrabajo pOtAvanzar = CenmanEmOrdenTrabajo.read(object.getConnection(), pPermTrabData.getIdOt());
                                Log.getInstance().info("[Acción ACT_EST_COM_MAS] PERMISO Avanzado id_ot = " + pOtAvanzar.getIdOt() + " pOtAvanzar Ot = " + pOtAvanzar.getNumOt());
                                // lIdDescargo is unboxed here, so the caller must pass a non-null
                                // descargo id.
                                CenManEmOtUpdateSem.cambiarEstado(pStepModel, pOtAvanzar.getIdOt(), lIdDescargo.longValue(), object);
                            }
                        }
                    } else {
                        // Without the permit filter, the sibling is advanced whether or not it has
                        // permit rows or duplicate documents.
                        Log.getInstance().info("[Acción ACT_EST_COM_MAS] Avanzado id_ot = " + pOtNew.getIdOt() + " Num Ot = " + pOtNew.getNumOt());
                        CenManEmOtUpdateSem.cambiarEstado(pStepModel, pOtNew.getIdOt(), lIdDescargo.longValue(), object);

                    }
                }
        }
    }

    /**
     * Comprueba si el estado y el motivo de la OT coinciden con los del paso actual del step model
     *
     * @param pOt
     * @param pStepModel
     * @return true si coinciden
     */
    public static boolean esValidoEstado(CenmanEmOrdenTrabajo pOt, CenbdtWfStepModel pStepModel) {
        // The method returns false unless every check below passes; it only reads and logs and
        // never writes.
        boolean booRetorno = false;

        Log.getInstance().info("[esValidoEstado] WF Current Step:" + pStepModel.getCurrentStep());
        Log.getInstance().info("[esValidoEstado] WF Current Reason:" + pStepModel.getCodCurrentReason());
        Log.getInstance().info("[esValidoEstado] OT Current Step:" + pOt.getCodEstado());
        Log.getInstance().info("[esValidoEstado] OT Current Reason:" + pOt.getCodMotivo());


        // A null reason on either side gives false even when the steps match, so two missing
        // reasons never count as equal. Example: a step model at step A with reason M1 accepts an
        // OT with state A and reason M1, but rejects one with state A and reason M2.
        // getCurrentStep must be non-null for equals to be called.
        if (pStepModel.getCurrentStep().equals(pOt.getCodEstado()) && !pStepModel.isNullCodCurrentReason() && !pOt.isNullCodMotivo()) {
            if (pStepModel.getCodCurrentReason().equals(pOt.getCodMotivo()))
                booRetorno = true;
        }
        return booRetorno;
    }

    /**
     * Trasladar el Com de la OT principal a los documentos externos de la misma asignados con el tipo ligado al parámetro
     * strCodTipoDocum
     *
     * @param strCodTipoDocum
     * @param strCampoPdf
     * @param strIdTab
     * @param pOtPrinc
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     */
    public static void trasladarCampoComOtPrinc(String strCodTipoDocum, String strCampoPdf, String strIdTab, CenmanEmOrdenTrabajo pOtPrinc, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
        // _VACIO is the value sent when the OT has no COM, so the form gets that text rather than
        // nothing.
        String strValor = _VACIO;
        CenmanEmOtDocExt pDocExt = null;
        CenbdtDocumentos pDocum = null;

        if (!pOtPrinc.isNullCom()) {
            Log.getInstance().info("Buscando valor:" + pOtPrinc.getCom() + " en vista: " + strIdTab);

            // COM is looked up as COD in the CenbdtTabla view named by strIdTab, and the first
            // match's DES becomes the value. When nothing matches, the raw COM text is used
            // instead.
            List lstTabla = CenbdtTabla.search(object.getConnection(), "COD = '" + escaparLiteral(pOtPrinc.getCom()) + "' AND IDTAB = '" + escaparLiteral(strIdTab) + "'", null);

            if (!lstTabla.isEmpty()) {
                strValor = ((CenbdtTabla) lstTabla.get(0)).getDes();
                Log.getInstance().info("Hay valor:" + strValor);
            } else
                strValor = String.valueOf(pOtPrinc.getCom());
        }

        //Cargamos los documentos de la ot principal
        List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ + pOtPrinc.getIdOt(), null);

        // Every external document linked to the OT is examined; with none, the method only logs a
        // count of 0.
        int iNumDocs = lstDocOt.size();

        Log.getInstance().info(_NUM_DOCS_EXT_OT + iNumDocs);

        for (int i = 0; i < iNumDocs; i++) {
            pDocExt = (CenmanEmOtDocExt) lstDocOt.get(i);

            // Each link's document record is read to learn its type and state; both are compared
            // below.
            pDocum = CenbdtDocumentos.read(object.getConnection(), pDocExt.getIdDocumento());

            Log.getInstance().info(_LOC_TIPO_DOC_OT + pDocum.getCodTipoDocum() + _TIPO_DOC_BUSCAR + strCodTipoDocum);

            // A document qualifies only when its type equals strCodTipoDocum and its state equals
            // CenBdiShared's in-effect state code.
            if (pDocum.getCodTipoDocum().equals(strCodTipoDocum) && pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect())) {
                Log.getInstance().info("Actualizando documento:" + pDocum.getIdDocum() + _BARRA_LATERAL + pDocum.getCodDocum());
                // A null or empty strCampoPdf makes the method only log. The value goes to
                // actualizarExcel keyed by OT id and document type, so two qualifying documents of
                // the same type lead to two calls with identical arguments.
                if (strCampoPdf != null && !"".equals(strCampoPdf))
                    CenManAccionesWfHelper5.actualizarExcel(pOtPrinc.getIdOt(), pDocum.getCodTipoDocum(), strCampoPdf, strValor, object);
                
            }
        }
    }

    /**
     * Trasladar el Com de cada OT auxiliar de la OT principal a sus documentos externos asignados con el tipo ligado al
     * parámetro strTipoDoc
     *
     * @param strTipoDoc
     * @param strCampoPdf
     * @param strIdTab
     * @param pOtPrinc
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     */
    public static void trasladarCampoComOtAux(String strTipoDoc, String strCampoPdf, String strIdTab, CenmanEmOrdenTrabajo pOtPrinc, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
        CenmanEmOrdenTrabajo pOtAux = null;

        Log.getInstance().info("Procesando ot principal:" + pOtPrinc.getIdOt() + _BARRA_LATERAL + pOtPrinc.getNumOt());

        // Children are the OTs whose ID_OT_PRINCIPAL equals pOtPrinc's ID_OT, processed in ID_OT
        // order.
        List lstOtAux = CenmanEmOrdenTrabajo.search(object.getConnection(), _ID_OT_PRINCIPAL_EQ + pOtPrinc.getIdOt(), _ID_OT);

        int iNumOts = lstOtAux.size();

        for (int i = 0; i < iNumOts; i++) {
            pOtAux = (CenmanEmOrdenTrabajo) lstOtAux.get(i);

            Log.getInstance().info("Procesando paquete:" + pOtAux.getIdOt() + _BARRA_LATERAL + pOtAux.getNumOt());

            // Each child is handled with its own COM and its own external documents, not the
            // principal's.
            trasladarCampoComOtPrinc(strTipoDoc, strCampoPdf, strIdTab, pOtAux, object);
        }
    }

    /**
     * Trasladar el Com de la OT principal a los documentos externos de la misma asignados con el tipo ligado al parámetro
     * strCodTipoDocum
     *
     * @param strCodTipoDocum
     * @param strCampoPdf
     * @param strIdTab
     * @param pOtPrinc
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     */
    public static void trasladarCampoComOtPrinc(String strCodTipoDocum, String strCampoPdf, String strIdTab, CenmanEmOrdenTrabajo pOtPrinc, CenManBatchSessionObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
        // The steps match the ExecuteObject overload; only the session object passed on to
        // actualizarExcel differs.
        String strValor = _VACIO;
        CenmanEmOtDocExt pDocExt = null;
        CenbdtDocumentos pDocum = null;

        if (!pOtPrinc.isNullCom()) {
            Log.getInstance().info("Buscando valor:" + pOtPrinc.getCom() + " en vista: " + strIdTab);

            // The lookup and fallback are the same: DES from the first CenbdtTabla match,
            // otherwise the raw COM text.
            List lstTabla = CenbdtTabla.search(object.getConnection(), "COD = '" + escaparLiteral(pOtPrinc.getCom()) + "' AND IDTAB = '" + escaparLiteral(strIdTab) + "'", null);

            if (!lstTabla.isEmpty()) {
                strValor = ((CenbdtTabla) lstTabla.get(0)).getDes();
                Log.getInstance().info("Hay valor:" + strValor);
            } else
                strValor = String.valueOf(pOtPrinc.getCom());
        }

        //Cargamos los documentos de la ot principal
        List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ + pOtPrinc.getIdOt(), null);

        int iNumDocs = lstDocOt.size();

        Log.getInstance().info(_NUM_DOCS_EXT_OT + iNumDocs);

        for (int i = 0; i < iNumDocs; i++) {
            pDocExt = (CenmanEmOtDocExt) lstDocOt.get(i);

            pDocum = CenbdtDocumentos.read(object.getConnection(), pDocExt.getIdDocumento());

            Log.getInstance().info(_LOC_TIPO_DOC_OT + pDocum.getCodTipoDocum() + _TIPO_DOC_BUSCAR + strCodTipoDocum);

            // A document qualifies only when it has the requested type and is in the in-effect
            // state.
            if (pDocum.getCodTipoDocum().equals(strCodTipoDocum) && pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect())) {
                Log.getInstance().info("Actualizando documento:" + pDocum.getIdDocum() + _BARRA_LATERAL + pDocum.getCodDocum());
                if (strCampoPdf != null && !"".equals(strCampoPdf))
                    CenManAccionesWfHelper5.actualizarExcel(pOtPrinc.getIdOt(), pDocum.getCodTipoDocum(), strCampoPdf, strValor, object);
                
            }
        }
    }

    /**
     * Trasladar el Com de cada OT auxiliar de la OT principal a sus documentos externos asignados con el tipo ligado al
     * parámetro strTipoDoc
     *
     * @param strTipoDoc
     * @param strCampoPdf
     * @param strIdTab
     * @param pOtPrinc
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     */
    public static void trasladarCampoComOtAux(String strTipoDoc, String strCampoPdf, String strIdTab, CenmanEmOrdenTrabajo pOtPrinc, CenManBatchSessionObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
        CenmanEmOrdenTrabajo pOtAux = null;

        Log.getInstance().info("Procesando ot principal:" + pOtPrinc.getIdOt() + _BARRA_LATERAL + pOtPrinc.getNumOt());

        // The children are ordered by ID_OT, as in the ExecuteObject overload.
        List lstOtAux = CenmanEmOrdenTrabajo.search(object.getConnection(), _ID_OT_PRINCIPAL_EQ + pOtPrinc.getIdOt(), _ID_OT);

        int iNumOts = lstOtAux.size();

        for (int i = 0; i < iNumOts; i++) {
            pOtAux = (CenmanEmOrdenTrabajo) lstOtAux.get(i);

            Log.getInstance().info("Procesando paquete:" + pOtAux.getIdOt() + _BARRA_LATERAL + pOtAux.getNumOt());

            // The batch-session overload of trasladarCampoComOtPrinc is called for each child.
            trasladarCampoComOtPrinc(strTipoDoc, strCampoPdf, strIdTab, pOtAux, object);
        }
    }


    /**
     * Actualiza el flag de descargo de la orden de trabajo principal
     *
     * @param strValor
     * @param pOtPrinc
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public static void actualizarFlagDescargo(String strValor, CenmanEmOrdenTrabajo pOtPrinc, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        boolean booVal = false;

        // The OT is read again by id so the flag is written onto the stored row and not onto the
        // caller's possibly stale copy.
        CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), pOtPrinc.getIdOt());

        // Only TRUE in any letter case or the text 1 sets the flag; null, 0 or any other text
        // clears it.
        if (strValor != null && (strValor.equalsIgnoreCase(_TRUE) || strValor.equals("1")))
            booVal = true;

        Log.getInstance().info("Accion actualizar flag descargo, valor = " + booVal);

        pOt.setFlgDescargo(booVal);
        pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        pOt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
        // The session user, not the request user, is recorded here.
        pOt.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
        pOt.update(object.getConnection());

        // The method commits right after the single update, together with anything else pending on
        // the connection.
        object.getConnection().commit();
    }

    /**
     * Actualiza el flag de descargo de la orden de trabajo principal
     *
     * @param strValor
     * @param pOtPrinc
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public static void actualizarFlagDescargo(String strValor, CenmanEmOrdenTrabajo pOtPrinc, CenManBatchSessionObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        boolean booVal = false;

        // The batch overload also reads the OT again by id before writing.
        CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), pOtPrinc.getIdOt());

        // The same rule applies: TRUE in any case or 1 gives true, and anything else, including
        // null, gives false.
        if (strValor != null && (strValor.equalsIgnoreCase(_TRUE) || strValor.equals("1")))
            booVal = true;

        Log.getInstance().info("Accion actualizar flag descargo, valor = " + booVal);

        pOt.setFlgDescargo(booVal);
        pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        pOt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
        // This batch overload takes the user from its session rather than from the property node.
        pOt.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
        pOt.update(object.getConnection());

        object.getConnection().commit();
    }

    /**
     * Servicio genérico para rellenar textos en pdf
     *
     * @param strCodTipoDocum
     * @param strCampoFormulario
     * @param strValorCampo
     * @param pOtPrinc
     * @param object
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static void rellenarTextoPdf(String strCodTipoDocum, String strCampoFormulario, String strValorCampo, CenmanEmOrdenTrabajo pOtPrinc, ExecuteObject object) throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {
        // External documents of the OT are scanned; each one is read to check its type and state.
        List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ + pOtPrinc.getIdOt(), null);

        CenmanEmOtDocExt pDocExt = null;
        CenbdtDocumentos pDocum = null;

        int iNumDocs = lstDocOt.size();

        Log.getInstance().info(_NUM_DOCS_EXT_OT + iNumDocs);

        for (int i = 0; i < iNumDocs; i++) {
            pDocExt = (CenmanEmOtDocExt) lstDocOt.get(i);

            pDocum = CenbdtDocumentos.read(object.getConnection(), pDocExt.getIdDocumento());

            Log.getInstance().info(_LOC_TIPO_DOC_OT + pDocum.getCodTipoDocum() + _TIPO_DOC_BUSCAR + strCodTipoDocum);

            // Null strCampoFormulario or strValorCampo skips every write but still reads and logs
            // each document.
            if (pDocum.getCodTipoDocum().equals(strCodTipoDocum) && pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect()) && strCampoFormulario != null && strValorCampo != null) {
                Log.getInstance().info(_RELLEN_LOG + strCampoFormulario + "/" + strValorCampo);
                // The PDF is addressed by document id and stored file name, so every qualifying
                // document is filled separately.
                CenManAccionesWfHelper5.actualizarPdf(pDocExt.getIdDocumento(), pDocum.getNombreFichero(), strCampoFormulario, strValorCampo, object);
            }
        }
    }

    /**
     * Servicio genérico para rellenar textos en excel
     *
     * @param strCodTipoDocum
     * @param strCampoFormulario
     * @param strValorCampo
     * @param pOtPrinc
     * @param object
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static void rellenarTextoExcel(String strCodTipoDocum, String strCampoFormulario, String strValorCampo, CenmanEmOrdenTrabajo pOtPrinc, ExecuteObject object) throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {
        // The scan is the same as in rellenarTextoPdf; only the target writer differs.
        List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ + pOtPrinc.getIdOt(), null);

        CenmanEmOtDocExt pDocExt = null;
        CenbdtDocumentos pDocum = null;

        int iNumDocs = lstDocOt.size();

        Log.getInstance().info(_NUM_DOCS_EXT_OT + iNumDocs);

        for (int i = 0; i < iNumDocs; i++) {
            pDocExt = (CenmanEmOtDocExt) lstDocOt.get(i);

            pDocum = CenbdtDocumentos.read(object.getConnection(), pDocExt.getIdDocumento());

            Log.getInstance().info(_LOC_TIPO_DOC_OT + pDocum.getCodTipoDocum() + _TIPO_DOC_BUSCAR + strCodTipoDocum);

            if (pDocum.getCodTipoDocum().equals(strCodTipoDocum) && pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect()) && strCampoFormulario != null && strValorCampo != null) {
                Log.getInstance().info(_RELLEN_LOG + strCampoFormulario + "/" + strValorCampo);
                // Excel writing is keyed by OT id and document type, not by the document id, so
                // each qualifying document of the same type repeats the same call.
                CenManAccionesWfHelper5.actualizarExcel(pOtPrinc.getIdOt(), pDocum.getCodTipoDocum(), strCampoFormulario, strValorCampo, object);
            }
        }
    }

    /**
     * Servicio genérico para rellenar textos en pdf
     *
     * @param strCodTipoDocum
     * @param strCampoForm
     * @param strValorCampo
     * @param pOtPrinc
     * @param object
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static void rellenarTextoPdf(String strCodTipoDocum, String strCampoForm, String strValorCampo, CenmanEmOrdenTrabajo pOtPrinc, CenManBatchSessionObject object) throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {
        // The batch overload scans the same external-document list and applies the same
        // conditions.
        List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ + pOtPrinc.getIdOt(), null);

        CenmanEmOtDocExt pDocExt = null;
        CenbdtDocumentos pDocum = null;

        int iNumDocs = lstDocOt.size();

        Log.getInstance().info(_NUM_DOCS_EXT_OT + iNumDocs);

        for (int i = 0; i < iNumDocs; i++) {
            pDocExt = (CenmanEmOtDocExt) lstDocOt.get(i);

            pDocum = CenbdtDocumentos.read(object.getConnection(), pDocExt.getIdDocumento());

            Log.getInstance().info(_LOC_TIPO_DOC_OT + pDocum.getCodTipoDocum() + _TIPO_DOC_BUSCAR + strCodTipoDocum);

            if (pDocum.getCodTipoDocum().equals(strCodTipoDocum) && pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect()) && strCampoForm != null && strValorCampo != null) {
                Log.getInstance().info(_RELLEN_LOG + strCampoForm + "/" + strValorCampo);
                // Each qualifying document is filled by its own id and file name, with the batch
                // session.
                CenManAccionesWfHelper5.actualizarPdf(pDocExt.getIdDocumento(),pDocum.getNombreFichero(), strCampoForm, strValorCampo, object);
            }
        }
    }

    /**
     * Servicio genérico para rellenar textos en excel
     *
     * @param strCodTipoDocum
     * @param strCampoForm
     * @param strValorCampo
     * @param pOtPrinc
     * @param object
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static void rellenarTextoExcel(String strCodTipoDocum, String strCampoForm, String strValorCampo, CenmanEmOrdenTrabajo pOtPrinc, CenManBatchSessionObject object) throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {
        // The scan is the same as above, with the batch session passed to the writer.
        List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ + pOtPrinc.getIdOt(), null);

        CenmanEmOtDocExt pDocExt = null;
        CenbdtDocumentos pDocum = null;

        int iNumDocs = lstDocOt.size();

        Log.getInstance().info(_NUM_DOCS_EXT_OT + iNumDocs);

        for (int i = 0; i < iNumDocs; i++) {
            pDocExt = (CenmanEmOtDocExt) lstDocOt.get(i);

            pDocum = CenbdtDocumentos.read(object.getConnection(), pDocExt.getIdDocumento());

            Log.getInstance().info(_LOC_TIPO_DOC_OT + pDocum.getCodTipoDocum() + _TIPO_DOC_BUSCAR + strCodTipoDocum);

            if (pDocum.getCodTipoDocum().equals(strCodTipoDocum) && pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect()) && strCampoForm != null && strValorCampo != null) {
                Log.getInstance().info(_RELLEN_LOG + strCampoForm + "/" + strValorCampo);
                // The call is keyed by OT id and document type, as in the ExecuteObject overload.
                CenManAccionesWfHelper5.actualizarExcel(pOtPrinc.getIdOt(), pDocum.getCodTipoDocum(), strCampoForm, strValorCampo, object);
            }
        }
    }

    /**
     * Actualizar el documento de plantilla
     *
     * @param lIdDescargo
     * @param strCampoFormulario
     * @param strCamposGuardar   NOMBRE FECHA HORA FEC_HORA FIRM_DIGITAL
     * @param object
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static void firmarDocumentoPlant(Long lIdDescargo, String strCampoFormulario, String strCamposGuardar, String strCodFirmas, CenManBatchSessionObject object, boolean booFirmarDup) throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {

        // The signature uses the configured query-system user's id and name, not a session user.
        Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
        String sUserName = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_NAME);

        StringBuffer strIn = new StringBuffer(300);
        // The filter selects the permit rows for this descargo whose template document is in the
        // in-effect state.
        strIn.append(_ID_PERM_TRABAJO).append(lIdDescargo).append(_AND_ID_DOCUM).append(_WHERE_COD_EST).append(_EST_VIGOR);

        List lstDocOt = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);

        CenmanEmOtPermTrabData pPermTrab = null;
        CenmanEmOtDocExt pDocExt = null;
        CenbdtDocumentos pDocum = null;

        // Each token below formats a fresh current time, so FECHA and HORA taken in one call can
        // differ by a tick across a minute boundary.
        SimpleDateFormat sdfFecha = new SimpleDateFormat(_FORMAT_FECHA_F, Locale.getDefault());
        SimpleDateFormat sdfHora = new SimpleDateFormat(_FORMAT_FECHA_H, Locale.getDefault());
        SimpleDateFormat sdfFecHora = new SimpleDateFormat(_FORMAT_FECHA_FH, Locale.getDefault());


        StringBuffer strValores = new StringBuffer();

        // Tokens are split on semicolons and appended in list order, joined by single spaces. For
        // example NOMBRE;FEC_HORA gives the configured name, a space and the time as dd/MM/yyyy
        // HH:mm. Unknown or empty tokens add nothing, a repeated token is appended twice, and a
        // null strCamposGuardar throws.
        List<String> items = Arrays.asList(strCamposGuardar.split(";"));

        int iTamSize = items.size();

        for (int i = 0; i < iTamSize; i++) {

            if (items.get(i).equals(_NOMBRE))
                if (strValores.length() == 0)
                    strValores.append(sUserName);
                else
                    strValores.append(_WHITE_SPACE + sUserName);

            if (items.get(i).equals(_FEC_HORA))
                if (strValores.length() == 0)
                    strValores.append(sdfFecHora.format(new Date(System.currentTimeMillis())));
                else
                    strValores.append(_WHITE_SPACE + sdfFecHora.format(new Date(System.currentTimeMillis())));

            if (items.get(i).equals(_FECHA))
                if (strValores.length() == 0)
                    strValores.append(sdfFecha.format(new Date(System.currentTimeMillis())));
                else
                    strValores.append(_WHITE_SPACE + sdfFecha.format(new Date(System.currentTimeMillis())));

            if (items.get(i).equals(_HORA))
                if (strValores.length() == 0)
                    strValores.append(sdfHora.format(new Date(System.currentTimeMillis())));
                else
                    strValores.append(_WHITE_SPACE + sdfHora.format(new Date(System.currentTimeMillis())));

            if (items.get(i).equals(_FIRM_DIGITAL))
                if (strValores.length() == 0)
                    strValores.append(CenManShared.getStrFirmadoDigitalmente());
                else
                    strValores.append(_WHITE_SPACE + CenManShared.getStrFirmadoDigitalmente());

            // ALIAS reads CenbdtConfigUsu for the configured user id; when no row is found,
            // nothing is added.
            if (items.get(i).equals(_ALIAS))
                if (strValores.length() == 0) {
                    CenbdtConfigUsu pUser = CenbdtConfigUsu.read(object.getConnection(), lUserId);
                    if (pUser != null)
                        strValores.append(pUser.getAliasAdm());
                } else {
                    CenbdtConfigUsu pUser = CenbdtConfigUsu.read(object.getConnection(), lUserId);
                    if (pUser != null)
                        strValores.append(_WHITE_SPACE + pUser.getAliasAdm());
                }
        }

        // strCodFirmas is stored as given; StringBuffer.append writes the text null for a null
        // String.
        StringBuffer strBufFirmas = new StringBuffer(20);
        strBufFirmas.append(strCodFirmas);

        int iNumDocs = lstDocOt.size();

        Log.getInstance().info("Número docs perm trab ot: " + iNumDocs);

        // Each permit row is processed independently; a row with no in-effect document is skipped
        // without stopping the loop.
        for (int i = 0; i < iNumDocs; i++) {

            pPermTrab = (CenmanEmOtPermTrabData) lstDocOt.get(i);

            List lstDocum;

            // booFirmarDup chooses between the duplicate document and the template document, and
            // the external link is searched by the row's OT and that same document id.
            if (booFirmarDup) {
                pDocum = CenbdtDocumentos.read(object.getConnection(), pPermTrab.getIdDocumDuplicado());
                lstDocum = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ + pPermTrab.getIdOt() + _ID_DOCUMENTO + pPermTrab.getIdDocumDuplicado(), null);
                Log.getInstance().info("Se va a firmar el documento duplicado.");
            } else {
                pDocum = CenbdtDocumentos.read(object.getConnection(), pPermTrab.getIdDocumPlantilla());
                lstDocum = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ + pPermTrab.getIdOt() + _ID_DOCUMENTO + pPermTrab.getIdDocumPlantilla(), null);
                Log.getInstance().info("Se va a firmar el documento plantilla.");
            }

            if (!lstDocum.isEmpty())
                pDocExt = (CenmanEmOtDocExt) lstDocum.get(0);

            // The SQL filter only checked the template's state, so this check matters when the
            // duplicate document is being signed.
            if ((pDocum != null) && pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect())) {
                Log.getInstance().info(_MSG_DOCUMENTO + strBufFirmas.toString());

                if (pDocExt != null) {

                    if (pDocExt.isNullFirmas())
                        pDocExt.setFirmas(strBufFirmas.toString());
                    else
                        pDocExt.setFirmas(strBufFirmas.toString());
                    // The audit columns on the external link record the configured batch user.
                    pDocExt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                    pDocExt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
                    pDocExt.setUpdateUser(String.valueOf(lUserId));
                    pDocExt.update(object.getConnection());
                }

                //Firmar con el Campo
                if (strCampoFormulario != null && !strCampoFormulario.equals("") && strValores != null && strValores.length() != 0) {
                    Log.getInstance().info("Actualizando PDF para documento:" + pDocum.getIdDocum() + " Valores: " + strValores);
                    // The PDF is updated with the collected text under the document's own id and
                    // file name.
                    CenManAccionesWfHelper5.actualizarPdf(pDocum.getIdDocum(),pDocum.getNombreFichero(), strCampoFormulario, strValores.toString(), object);
                }
            }
        }
    }

    /**
     * Actualizar el campo de todos los permisos hijos
     *
     * @param strTabla        "CENMAN_OT_PERM_TRAB_DATA"
     * @param strCampo        Nombre del campo a actualizar
     * @param strValor        Nuevo valor
     * @param pOtPrinc        OT principal de la que se va a determinar los permisos hijos
     * @param lIdPermTrabajo  id_permiso a filtrar
     * @param strFiltJefe     TRUE o 1 para filtrar por el jefe responsable de la OT
     * @param strIdJefe       Id de usuario del jefe al que filtrar
     * @param strCambioOtPrinc null o "0" para actualizar también la OT principal
     * @param object
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws CenBusinessRuleException
     */
    public static void actualizarCampoPermTrabMas(String strTabla, String strCampo, String strValor, CenmanEmOrdenTrabajo pOtPrinc, Long lIdPermTrabajo, String strFiltJefe, String strIdJefe, String strCambioOtPrinc, CenManBatchSessionObject object) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, CenBusinessRuleException {

        // The configured user id is written as the update user on each permit row.
        Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
        CenmanEmOtPermTrabData pOtPt = null;
        boolean booVal = false;
        boolean booFiltJefe = false;
        long lIdJefeTrab = 0;
        String[] strEstados = CenManShared.getListaEstAsignForm().split(";");
        List<String> lstEstados = Arrays.asList(strEstados);
        StringBuffer strBuffInEst = new StringBuffer(20);

        // booVal is true only for TRUE in any case or 1; it feeds every boolean field below.
        if (strValor != null && (strValor.equalsIgnoreCase(_TRUE) || "1".equals(strValor)))
            booVal = true;

        // strFiltJefe must be non-null, since equalsIgnoreCase is called on it directly.
        if (strFiltJefe.equalsIgnoreCase(_TRUE) || "1".equals(strFiltJefe))
            booFiltJefe = true;

        Log.getInstance().info(_MSG_CAMBIO + strTabla + _CAMPO + strCampo + _VALOR + strValor);

        //Cargar el usuario de la entidad de personas
        CenmanPersonal pPers = CenmanPersonal.read(object.getConnection(), pOtPrinc.getIdResponsable());
        // The OT responsible's COD_PERSONAL is matched to GcssUser LOGIN_NAME, and the first match
        // gives lIdJefeTrab. With no person or no user, it stays 0.
        if (pPers != null) {
            List lstUser = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + pPers.getCodPersonal() + "'", null);
            if (!lstUser.isEmpty()) {
                GcssUser pUser = (GcssUser) lstUser.get(0);
                lIdJefeTrab = pUser.getUserId();
            }
        }
        Log.getInstance().info(_MSG_CAMBIO_USER + lIdJefeTrab + " id_personal = " + pOtPrinc.getIdResponsable());

        int iTamEstados = lstEstados.size();

        for (int i = 0; i < iTamEstados; i++)
            if (i == 0)
                strBuffInEst.append(lstEstados.get(i));
            else
                strBuffInEst.append(',' + lstEstados.get(i));

        StringBuffer strIn = new StringBuffer(300);
        // The base filter selects the permit rows for lIdPermTrabajo whose template document is in
        // effect.
        strIn.append(_ID_PERM_TRABAJO).append(lIdPermTrabajo).append(_AND_ID_DOCUM).append(_WHERE_COD_EST).append(_EST_VIGOR);

        //Filtrar por los datos del jefe
        if (booFiltJefe && (strIdJefe == null || strIdJefe.equals(""))) {
            // With the flag on and no explicit id, rows are filtered by the looked-up lIdJefeTrab;
            // a value of 0 matches only rows whose ID_JEFE_TRABAJO_OT is 0. An explicit id wins
            // whether or not the flag is set and also narrows the rows to pOtPrinc's ID_OT. With
            // neither, every row of the permit is updated.
            strIn.append(" AND ID_JEFE_TRABAJO_OT IS NOT NULL AND ID_JEFE_TRABAJO_OT = ").append(lIdJefeTrab);
        } else if (strIdJefe != null && !strIdJefe.equals("")) {
            // The id is trimmed before parsing, so " 57 " becomes 57; non-numeric text throws
            // before any row is read.
            strIn.append(" AND ID_JEFE_TRABAJO_OT IS NOT NULL AND ID_JEFE_TRABAJO_OT = ").append(Long.parseLong(strIdJefe.trim())).append(" AND ID_OT = ").append(pOtPrinc.getIdOt());
        }
        Log.getInstance().info(_MSG_CONSULTA + strIn.toString());

        List lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);

        int iTam = lstPermTrab.size();

        for (int i = 0; i < iTam; i++) {
            pOtPt = (CenmanEmOtPermTrabData) lstPermTrab.get(i);

            // Only the setter whose name equals strCampo runs. An unrecognised name still updates
            // the audit columns and saves each row.
            if (_REGLAS_ORO.equals(strCampo))
                pOtPt.setFlgReglasOro(booVal);

            if (_ACEPTACION.equals(strCampo))
                pOtPt.setFlgAceptacion(booVal);

            if (_DEVOLUCION.equals(strCampo))
                pOtPt.setFlgDevolucion(booVal);

            if (_ACEP_DEVOL.equals(strCampo))
                pOtPt.setFlgAceptacionDevol(booVal);

            if (_SOLIC_PRUEBAS.equals(strCampo))
                pOtPt.setFlgSolicPruebas(booVal);

            // A numeric strValor sets the duplicate document id, null clears the column, and
            // non-numeric text throws NumberFormatException before this row is saved.
            if (_ID_DOCUM_DUPLICADO.equals(strCampo))
                if ((strValor != null))
                    pOtPt.setIdDocumDuplicado(Long.valueOf(strValor));
                else
                    pOtPt.setNullIdDocumDuplicado();

            // For ID_ESTADO a null value leaves the current state unchanged, unlike
            // ID_DOCUM_DUPLICADO, which is set to null.
            if (_ID_ESTADO.equals(strCampo))
                if (strValor != null)
                    pOtPt.setIdEstado(Long.valueOf(strValor));

            // These two flags change only when strValor is non-null, so null keeps the stored
            // value rather than writing false.
            if (_FLG_SOL_RT.equals(strCampo))
                if ((strValor != null))
                    pOtPt.setFlgSolRt(booVal);

            if (_FLG_SOL_REPO.equals(strCampo))
                if ((strValor != null))
                    pOtPt.setFlgSolRepo(booVal);

            // A null reason clears the column; any other text, including an empty one, is stored
            // as it is.
            if (_MOTIVO_RET_TEMP.equals(strCampo))
                if ((strValor != null))
                    pOtPt.setMotivoRetTemp(strValor);
                else
                    pOtPt.setNullMotivoRetTemp();

            // A null value or the literal text null forces false; any other value sets the flag to
            // booVal.
            if (_SOLICITANTE_RT.equals(strCampo))
                if ((strValor != null) && (!strValor.equals("null")))
                    pOtPt.setSolicitanteRt(booVal);
                else
                    pOtPt.setSolicitanteRt(false);

            if (_FLG_ENTREGA.equals(strCampo))
                if (strValor != null)
                    pOtPt.setFlgEntrega(booVal);

            // RECH_DEV_COP ignores strValor and always clears FLG_DEVOLUCION.
            if (_RECH_DEV_COP.equals(strCampo))
                pOtPt.setFlgDevolucion(false);

            if (_FLG_AUTORIZADO.equals(strCampo))
                pOtPt.setFlgAutorizado(booVal);

            pOtPt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
            pOtPt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
            pOtPt.setUpdateUser(String.valueOf(lUserId));
            // After each row is saved, actCampoTablaPrinc recomputes the base OT's rows for that
            // row's NUM_OT_TEMP unless strCambioOtPrinc is non-null and not "0". It runs once per
            // row, so rows that share a NUM_OT_TEMP trigger the recomputation repeatedly, each
            // time after the earlier rows were saved.
            pOtPt.update(object.getConnection());

            //Actualizamos también la OT principal salvo que se indique lo contrario
            if (strCambioOtPrinc == null || (strCambioOtPrinc != null && strCambioOtPrinc.equals("0")))
                actCampoTablaPrinc(pOtPt.getNumOtTemp(), object);
        }
        // A single commit covers all rows and roll-ups; an exception earlier leaves them
        // uncommitted for the caller to handle.
        object.getConnection().commit();
    }

    /**
     * Cuando actualizamos algún dato de un paquete también hay que actualizar la ot principal
     *
     * @param lNumOtSap
     * @param object
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     */
    public static void actCampoTablaPrinc(long lNumOtSap, ExecuteObject object) throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {

        // Each flag starts true and becomes false as soon as one child row of the current permit
        // has it false, which makes it a logical AND per permit.
        boolean booFlgReglas = true;
        boolean booFlgAcept = true;
        boolean booFlgDevol = true;
        boolean booFlgAceptDevol = true;
        boolean booFlgSolRt = true;
        boolean booFlgSolRepo = true;
        long lIdPermAnt = 0;

        // The base OT is found by appending 00 to the number as text, for example 45123 gives
        // NUM_OT 4512300, which matches the hundred grouping used in recalcularSemaforoOtDep. When
        // no base OT exists, nothing is updated.
        List lstOtPrinc = CenmanEmOrdenTrabajo.search(object.getConnection(), _NUM_OT + lNumOtSap + "00", null);

        if (!lstOtPrinc.isEmpty()) {
            CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo) lstOtPrinc.get(0);

            // The child rows are those with NUM_OT_TEMP equal to the number, excluding the base
            // OT's own rows. Ordering by ID_PERM_TRABAJO keeps the rows of one permit together,
            // which the change detection below relies on.
            List lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(), "NUM_OT_TEMP = " + lNumOtSap + " AND " + _ID_OT + " <> " + pOt.getIdOt(), "ID_PERM_TRABAJO");

            int iTam = lstPermTrab.size();

            for (int i = 0; i < iTam; i++) {

                CenmanEmOtPermTrabData pPermTrab = (CenmanEmOtPermTrabData) lstPermTrab.get(i);

                // When the permit id changes after the first row, the finished group is written to
                // the base OT's row for the previous permit and the flags restart at true for the
                // new group.
                if (lIdPermAnt != pPermTrab.getIdPermTrabajo() && i > 0) {
                    List lstPermTrabPrinc = CenmanEmOtPermTrabData.search(object.getConnection(), _ID_OT_EQ + pOt.getIdOt() + _AND_ID_PT_EQ + lIdPermAnt, null);

                    if (!lstPermTrabPrinc.isEmpty()) {
                        CenmanEmOtPermTrabData pPermTrabPrinc = (CenmanEmOtPermTrabData) lstPermTrabPrinc.get(0);

                        pPermTrabPrinc.setFlgAceptacion(booFlgAcept);
                        pPermTrabPrinc.setFlgAceptacionDevol(booFlgAceptDevol);
                        pPermTrabPrinc.setFlgDevolucion(booFlgDevol);
                        pPermTrabPrinc.setFlgReglasOro(booFlgReglas);

                        pPermTrabPrinc.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                        pPermTrabPrinc.setUpdateProgram(CenManAccionesWfHelper.class.getName());
                        // The intermediate write records the request user as the update user.
                        pPermTrabPrinc.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                        pPermTrabPrinc.update(object.getConnection());

                        booFlgReglas = true;
                        booFlgAcept = true;
                        booFlgDevol = true;
                        booFlgAceptDevol = true;
                        booFlgSolRt = true;
                        booFlgSolRepo = true;
                    }
                }

                // Example: permit 7 with child acceptance values true and false, followed by
                // permit 9 with true, gives the base row for 7 false and the base row for 9 true.
                if (!pPermTrab.getFlgAceptacion())
                    booFlgAcept = false;

                if (!pPermTrab.getFlgDevolucion())
                    booFlgDevol = false;

                if (!pPermTrab.getFlgReglasOro())
                    booFlgReglas = false;

                if (!pPermTrab.getFlgAceptacionDevol())
                    booFlgAceptDevol = false;

                if (!pPermTrab.getFlgSolRt())
                    booFlgSolRt = false;

                if (!pPermTrab.getFlgSolRepo())
                    booFlgSolRepo = false;

                // The id is remembered for the next comparison. With no child rows it stays 0, and
                // the final search then looks for ID_PERM_TRABAJO = 0.
                lIdPermAnt = pPermTrab.getIdPermTrabajo();
            }

            //Hacemos el último update
            List lstPermTrabPrinc = CenmanEmOtPermTrabData.search(object.getConnection(), _ID_OT_EQ + pOt.getIdOt() + _AND_ID_PT_EQ + lIdPermAnt, null);

            // This final write handles the last group, which the loop never writes because no
            // later permit id follows it.
            if (!lstPermTrabPrinc.isEmpty()) {
                CenmanEmOtPermTrabData pPermTrabPrinc = (CenmanEmOtPermTrabData) lstPermTrabPrinc.get(0);

                pPermTrabPrinc.setFlgAceptacion(booFlgAcept);
                pPermTrabPrinc.setFlgAceptacionDevol(booFlgAceptDevol);
                pPermTrabPrinc.setFlgDevolucion(booFlgDevol);
                pPermTrabPrinc.setFlgReglasOro(booFlgReglas);
                pPermTrabPrinc.setFlgSolRepo(booFlgSolRepo);
                pPermTrabPrinc.setFlgSolRt(booFlgSolRt);

                pPermTrabPrinc.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                pPermTrabPrinc.setUpdateProgram(CenManAccionesWfHelper.class.getName());
                // The request user is recorded again on the final write; this overload doesn't
                // commit.
                pPermTrabPrinc.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                pPermTrabPrinc.update(object.getConnection());
            }
        }
    }

    /**
     * Cuando actualizamos algún dato de un paquete también hay que actualizar la ot principal
     *
     * @param lNumOtSap
     * @param object
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     */
    public static void actCampoTablaPrinc(long lNumOtSap, CenManBatchSessionObject object) throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {
        // In the batch overload, the configured user id replaces the request user on every write.
        Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
        boolean booFlgReglas = true;
        boolean booFlgAcept = true;
        boolean booFlgDevol = true;
        boolean booFlgAceptDevol = true;
        boolean booFlgSolRt = true;
        boolean booFlgSolRepo = true;
        long lIdPermAnt = 0;

        // The base OT is located by the number followed by 00, as in the ExecuteObject overload.
        List lstOtPrinc = CenmanEmOrdenTrabajo.search(object.getConnection(), _NUM_OT + lNumOtSap + "00", null);

        if (!lstOtPrinc.isEmpty()) {
            CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo) lstOtPrinc.get(0);

            // The rows are ordered by ID_PERM_TRABAJO so that each permit's rows are contiguous
            // for the grouping below.
            List lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(), "NUM_OT_TEMP = " + lNumOtSap + " AND " + _ID_OT + " <> " + pOt.getIdOt(), "ID_PERM_TRABAJO");

            int iTam = lstPermTrab.size();

            for (int i = 0; i < iTam; i++) {

                CenmanEmOtPermTrabData pPermTrab = (CenmanEmOtPermTrabData) lstPermTrab.get(i);

                // When the permit id changes, the previous group's flags are written to the base
                // row and the flags are reset.
                if (lIdPermAnt != pPermTrab.getIdPermTrabajo() && i > 0) {
                    List lstPermTrabPrinc = CenmanEmOtPermTrabData.search(object.getConnection(), _ID_OT_EQ + pOt.getIdOt() + _AND_ID_PT_EQ + lIdPermAnt, null);

                    if (!lstPermTrabPrinc.isEmpty()) {
                        CenmanEmOtPermTrabData pPermTrabPrinc = (CenmanEmOtPermTrabData) lstPermTrabPrinc.get(0);

                        pPermTrabPrinc.setFlgAceptacion(booFlgAcept);
                        pPermTrabPrinc.setFlgAceptacionDevol(booFlgAceptDevol);
                        pPermTrabPrinc.setFlgDevolucion(booFlgDevol);
                        pPermTrabPrinc.setFlgReglasOro(booFlgReglas);

                        pPermTrabPrinc.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                        pPermTrabPrinc.setUpdateProgram(CenManAccionesWfHelper.class.getName());
                        pPermTrabPrinc.setUpdateUser(String.valueOf(lUserId));
                        pPermTrabPrinc.update(object.getConnection());

                        booFlgReglas = true;
                        booFlgAcept = true;
                        booFlgDevol = true;
                        booFlgAceptDevol = true;
                        booFlgSolRt = true;
                        booFlgSolRepo = true;
                    }
                }

                // Any child with a false flag makes that flag false for the whole group; true
                // survives only when every child has it.
                if (!pPermTrab.getFlgAceptacion())
                    booFlgAcept = false;

                if (!pPermTrab.getFlgDevolucion())
                    booFlgDevol = false;

                if (!pPermTrab.getFlgReglasOro())
                    booFlgReglas = false;

                if (!pPermTrab.getFlgAceptacionDevol())
                    booFlgAceptDevol = false;

                if (!pPermTrab.getFlgSolRt())
                    booFlgSolRt = false;

                if (!pPermTrab.getFlgSolRepo())
                    booFlgSolRepo = false;

                lIdPermAnt = pPermTrab.getIdPermTrabajo();
            }

            //Hacemos el último update
            List lstPermTrabPrinc = CenmanEmOtPermTrabData.search(object.getConnection(), _ID_OT_EQ + pOt.getIdOt() + _AND_ID_PT_EQ + lIdPermAnt, null);

            // This is the last group's write, including the two request flags.
            if (!lstPermTrabPrinc.isEmpty()) {
                CenmanEmOtPermTrabData pPermTrabPrinc = (CenmanEmOtPermTrabData) lstPermTrabPrinc.get(0);

                pPermTrabPrinc.setFlgAceptacion(booFlgAcept);
                pPermTrabPrinc.setFlgAceptacionDevol(booFlgAceptDevol);
                pPermTrabPrinc.setFlgDevolucion(booFlgDevol);
                pPermTrabPrinc.setFlgReglasOro(booFlgReglas);
                pPermTrabPrinc.setFlgSolRepo(booFlgSolRepo);
                pPermTrabPrinc.setFlgSolRt(booFlgSolRt);

                pPermTrabPrinc.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                pPermTrabPrinc.setUpdateProgram(CenManAccionesWfHelper.class.getName());
                pPermTrabPrinc.setUpdateUser(String.valueOf(lUserId));
                // As in the ExecuteObject overload, the caller is responsible for committing.
                pPermTrabPrinc.update(object.getConnection());
            }
        }
    }

    /**
     * Avanzar el paso de workflow de todos los permisos dependientes
     *
     * @param object
     * @param idDescargo
     * @param idJefeTrabajo
     * @param strAccion
     * @throws SQLException
     * @throws GcqsQuerySystemException
     * @throws GcgcCorruptedRegisterException
     * @throws InvalidRequest
     * @throws BusinessRuleException
     */
    public static void avancePaso(CenManBatchSessionObject object, Long idDescargo, Long idJefeTrabajo, String strAccion) throws SQLException, GcqsQuerySystemException, GcgcCorruptedRegisterException, InvalidRequest, BusinessRuleException {

        CenmanEmOtPermTrabData pOtPt = null;
        CenmanEmOrdenTrabajo ot = null;
        GcqsQuerySystem querySystem = null;
        Vector vecArgumentsValues = null;
        ResultSet rs = null;
        Long idStepModel = null;

        List vAcciones = null;
        List lstWfActions = null;

        CenbdtWfStepAction pWfStepAct = null;
        CenbdtWfAction pAction = null;

        //Hay varios permisos asociados al mismo jefe se tienen que avanzar todos los permisos que se hayan seleccionado
        List lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(),
                _ID_PERM_TRABAJO + idDescargo + " AND ID_JEFE_TRABAJO_OT IS NOT NULL AND ID_JEFE_TRABAJO_OT = " + idJefeTrabajo, null);

        // The rows are the permit rows for this descargo whose ID_JEFE_TRABAJO_OT equals
        // idJefeTrabajo; there is no in-effect document filter here. Each row's OT is advanced
        // separately.
        int iTam = lstPermTrab.size();

        for (int i = 0; i < iTam; i++) {
            pOtPt = (CenmanEmOtPermTrabData) lstPermTrab.get(i);

            // A row whose OT can't be found is skipped.
            List lstOrdenTrabajo = CenmanEmOrdenTrabajo.search(object.getConnection(), "ID_OT = " + pOtPt.getIdOt(), null);

            if (!lstOrdenTrabajo.isEmpty()) {

                ot = (CenmanEmOrdenTrabajo) lstOrdenTrabajo.get(0);


                // The arguments are positional: action code, the OT's current state, its current
                // reason, then its ID_SECUENCIAL_ELEMENTOS as a string.
                Vector aux = new Vector<String>();
                aux.addElement(strAccion);
                aux.addElement(ot.getCodEstado());
                aux.addElement(ot.getCodMotivo());
                aux.addElement(Long.toString(ot.getIdSecuencialElementos()));

                // The single argument row is wrapped in an outer vector, which is the form
                // GcqsQuerySystem takes here.
                vecArgumentsValues = new Vector<Vector>();
                vecArgumentsValues.addElement(aux);

                // The method runs with the session's user, profile, language and country on the
                // caller's connection.
                querySystem = new GcqsQuerySystem(_CENBDT_WF_AVANCE_PASO_METHOD, vecArgumentsValues, object.getSession().getUser().getId(), object.getSession().getUser().getName(), object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
                querySystem.setConnection(object.getConnection());
                querySystem.execute();

                rs = querySystem.getResultSet(_CENBDT_WF_AVANCE_PASO_QUERY);

                // Only the first result row is used. With no row, the OT keeps its state, no
                // actions run and no history is recorded.
                if (rs.next()) {
                    String codEstadoDestino = rs.getString("COD_ESTADO_DESTINO");
                    String codMotivoDestino = rs.getString("COD_MOTIVO_DESTINO");
                    idStepModel = rs.getLong("ID_STEP_MODEL");

                    // The destination state and reason are written before the step actions run, so
                    // the actions see the OT in its new state.
                    ot.setCodEstado(codEstadoDestino);
                    ot.setCodMotivo(codMotivoDestino);

                    ot.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                    // Unlike the other methods, this one records its own class as the update
                    // program.
                    ot.setUpdateProgram(CenManAccionesWfHelper4.class.getName());
                    ot.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
                    ot.update(object.getConnection());

                    //Ejecutar las acciones asociadas a StepModel
                    if (idStepModel != null && idStepModel > 0) {
                        // getLong returns 0 for SQL NULL, which the check above treats as no step
                        // model. The actions are fetched in ascending IND_ORDER so that they run
                        // in their configured sequence.
                        vAcciones = CenbdtWfStepAction.search(object.getConnection(), "ID_STEP_MODEL = " + idStepModel, "IND_ORDER ASC");

                        int iTamAcc = vAcciones.size();

                        Log.getInstance().info("[Cambio de paso] Acciones a ejecutar:" + iTamAcc);

                        for (int j = 0; j < iTamAcc; j++) {
                            pWfStepAct = (CenbdtWfStepAction) vAcciones.get(j);

                            // Each step action is resolved by COD_DEVELOP, and only actions with
                            // FLG_MOBILE above 1 are taken; codes with no such action are skipped.
                            lstWfActions = CenbdtWfAction.search(object.getConnection(), "COD_DEVELOP = '" + pWfStepAct.getCodAction() + "' AND FLG_MOBILE > 1", null);

                            if (!lstWfActions.isEmpty()) {
                                pAction = (CenbdtWfAction) lstWfActions.get(0);

                                Log.getInstance().info("[Cambio de paso] Ejecutando acción: " + pAction.getCodDevelop());

                                // Each action gets the advanced OT, the descargo, the chief id as
                                // text and an empty final argument.
                                CenManAccionesWfHelper.ejecutarAccion(pAction, ot, idDescargo, object, String.valueOf(idJefeTrabajo), "");
                            }
                        }
                    }

                    // State history is loaded after the step's actions, using the session user's
                    // id.
                    CenManEmOtUpdateSem.cargarDatosHistEstados(ot, object.getConnection(), String.valueOf(object.getSession().getUser().getId()), "");
                }
            }
        }
        // A single commit covers every advanced OT and every action run on this connection.
        object.getConnection().commit();
    }
}
