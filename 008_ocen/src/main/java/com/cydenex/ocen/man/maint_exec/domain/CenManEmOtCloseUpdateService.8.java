package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtInformeTecnico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPuntoMedida;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Service de actualizacion de ordenes de trabajo cuando se registra el cierre de la orden.
 */
public class CenManEmOtCloseUpdateService extends CenManStandardService
{
    
    /**
     * Closes the principal work order of pOt's group and pushes its data to SAP. Returns the
     * concatenated SAP messages, which is empty when getManEnableGestOtIberd is off. For example,
     * a pOt number of 123456 gives principal 123400 and secondaries 123401..123499.
     */
    private String cerrarOtPrincipal(CenmanEmOrdenTrabajo pOt, String strUser, String strPassword, ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException, isf.servlets.InvalidRequest, isf.persistence.GcgcCorruptedRegisterException, isf.util.GcqsQuerySystemException, java.io.IOException
    {
        CenmanEmOrdenTrabajo pOtPrinc = null;
        CenmanEmOrdenTrabajo pOtAux = null;
        Date dFecAct = new Date(new java.util.Date().getTime());
        Timestamp tsFecRealFinal = null;
        StringBuffer strBufMessage = new StringBuffer();
        boolean booIsFirst = true;
        List lstOtsAux;
        List lstOtsPrinc;
        // Numero de la OT principal: las OTs secundarias son lNumOt + 1 .. lNumOt + 99
        long lNumOt = pOt.getNumOt() / 100 * 100;
        
        if (CenManShared.getManEnableGestOtIberd())
        {
            for (int i = 1; i < 100; i++)
            {
                lstOtsAux = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " + (lNumOt + i) + " AND ID_PLANTA = " + pOt.getIdPlanta(), null);
                if (!lstOtsAux.isEmpty())
                {
                    pOtAux = (CenmanEmOrdenTrabajo) lstOtsAux.get(0);
                    // The first secondary found seeds the latest end date, even when its own end
                    // date is null. booIsFirst covers groups where number +1 does not exist.
                    if (i == 1 || booIsFirst)
                    {
                        tsFecRealFinal = pOtAux.getFecRealFinalTs();
                    }
                    // Keeps the latest real-final timestamp among the secondaries. Secondaries
                    // with a null end date never replace the current value.
                    if (!pOtAux.isNullFecRealFinalTs() && pOtAux.getFecRealFinalTs().after(tsFecRealFinal))
                    {
                        tsFecRealFinal = pOtAux.getFecRealFinalTs();
                    }
                    booIsFirst = false;
                }
            }
            
            lstOtsPrinc = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " + lNumOt + " AND ID_PLANTA = " + pOt.getIdPlanta(), null);
            if (!lstOtsPrinc.isEmpty())
            {
                pOtPrinc = (CenmanEmOrdenTrabajo) lstOtsPrinc.get(0);
                
                // The principal takes the latest end date of its secondaries. It stays null when
                // no secondary was found.
                pOtPrinc.setFecRealFinalTs(tsFecRealFinal);
                pOtPrinc.setUpdateDateExtended(dFecAct);
                pOtPrinc.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                pOtPrinc.setUpdateProgram(this.getClass().getName());
                pOtPrinc.setCodEstado(CenManShared.getManOtEstadoCerr());
                // The closing date is set only on the first close, so closing again keeps the
                // original date.
                if (pOtPrinc.isNullFecCierreOt())
                {
                    pOtPrinc.setFecCierreOtExtended(dFecAct);
                }
                
                clearIdWorkOrder(pOtPrinc, object.getConnection(), object.getRequest());
                
                pOtPrinc.setFlgTipoImpresion(true);
                pOtPrinc.setFlgFueraPlazo(false);
                // All flags are set before the single update, so they are persisted together with
                // the closed state.
                pOtPrinc.setFlgDespIncorr(getDespieceIncorrecto(pOtPrinc, object));
                pOtPrinc.update(object.getConnection());
                
                // Documents are sent only after the principal has been updated, and only for a
                // number that is a multiple of 100 and not from Proti.
                if (CenManShared.getManEnableCallSapIberd() && pOtPrinc.getNumOt() % 100 == 0 && !esProti(pOtPrinc, object))
                {
                    Log.getInstance().info("Llamando al cierre de ot para enviar documentos.");
                    strBufMessage.append(CenManEmEnvioSapIbdrlHelper.sendDocuments(pOtPrinc.getIdOt(), strUser, strPassword, object));
                }
            }
            
            // Each existing secondary's data goes to SAP after the principal is closed. Nothing is
            // sent when the principal was not found or has no plant.
            for (int i = 1; i < 100; i++)
            {
                if (pOtPrinc != null && !pOtPrinc.isNullIdPlanta())
                {
                    lstOtsAux = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " + (lNumOt + i) + " AND ID_PLANTA = " + pOtPrinc.getIdPlanta(), null);
                    if (!lstOtsAux.isEmpty() && !esProti(pOtPrinc, object))
                    {
                        pOtAux = (CenmanEmOrdenTrabajo) lstOtsAux.get(0);
                        Log.getInstance().info("Envio a SAP de datos de la ot para NUM_OT = " + pOtAux.getNumOt());
                        strBufMessage.append(CenManEmEnvioSapIbdrlHelper.sendAllData(pOtAux.getIdOt(), strUser, strPassword, object, lNumOt));
                    }
                }
            }
            
            // End-of-work is sent last, after the documents and after every secondary's data.
            if (CenManShared.getManEnableCallSapIberd() && pOtPrinc != null && pOtPrinc.getNumOt() % 100 == 0 && !esProti(pOtPrinc, object))
            {
                Log.getInstance().info("Llamando al cierre de ot para enviar documentos.");
                strBufMessage.append(CenManEmEnvioSapIbdrlHelper.sendFinTrab(pOtPrinc.getIdOt(), strUser, strPassword, object));
            }
        }
        
        return strBufMessage.toString();
        
    }
    
    /**
     * Requires exactly one parametrization row for the plant. Zero or several rows throw error
     * -100. Returns true only when the value equals getManEnabled.
     */
    private boolean parametroHabilitado(long lIdPlanta, ExecuteObject object) throws CenBusinessRuleException, SQLException
    {
        boolean booResult = false;
        List vecParam = null;
        
        vecParam = CenmanParametrizacionInstalc
                .search(object.getConnection(), "cod_parametro = '" + CenManShared.getManCodParamCerrOtPrinc() + "' and id_nodo_gestion =" + lIdPlanta, null);
        if (vecParam.size() == 1)
        {
            CenmanParametrizacionInstalc pParamInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);
            if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
            {
                booResult = true;
            }
        }
        else
        {
            throw new CenBusinessRuleException(-100,
                    object.getBundle().getString("ErrorParametroNoEsta"), object.getBundle().getString("ErrorParametroNoEsta"));
        }
        
        return booResult;
    }
    
    /**
     * Plant ids come from ';'-separated lists and are compared as strings against getIdPlanta. A
     * missing template leaves its document id at 0, which is still passed to the generator.
     */
    private static void generarInfExcel(final CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException
    {
        final String[] strNodosCiclos = CenManShared.getManIdCentralCiclos().split(";");
        final String[] strNodosNuclear = CenManShared.getManIdCentralNuclear().split(";");
        List<String> lstNodosCiclos = Arrays.asList(strNodosCiclos);
        List<String> lstNodosNuclear = Arrays.asList(strNodosNuclear);
        long lIdDocumInfMed = 0;
        long lIdDocumInfTec = 0;
        long lIdDocumInfOT = 0;
        ByteArrayOutputStream salida = null;
        
        List lstInfTec = CenmanEmOtInformeTecnico.search(object.getConnection(),
                "ID_OT = " + pOt.getIdOt() + " AND VALOR_ACCION is not null", "NUM_COMPONENTE, NUM_ACCION");
        List lstPuntosMed = CenmanEmOtPuntoMedida.search(object.getConnection(),
                "ID_OT = " + pOt.getIdOt() + "and (valor_encontrado is not null or valor_dejado is not null)", null);
        CenbdtInformePlantilla pPlantInfMed = CenbdtInformePlantilla.read(object.getConnection(), CenManShared.getCodInformePuntosMed());
        if (pPlantInfMed != null)
        {
            lIdDocumInfMed = pPlantInfMed.getIdDocum();
        }
        CenbdtInformePlantilla pPlantInfTecnico = CenbdtInformePlantilla.read(object.getConnection(), CenManShared.getCodInformeTecnico());
        if (pPlantInfTecnico != null)
        {
            lIdDocumInfTec = pPlantInfTecnico.getIdDocum();
        }
        CenbdtInformePlantilla pPlantInfOT = CenbdtInformePlantilla.read(object.getConnection(), CenManShared.getCodInformeOT());
        if (pPlantInfOT != null)
        {
            lIdDocumInfOT = pPlantInfOT.getIdDocum();
        }
        
        // Nuclear y ciclos combinados
        if (lstNodosCiclos.contains(String.valueOf(pOt.getIdPlanta())) && !lstPuntosMed.isEmpty())
        {
            final List lstParamInfMed = new ArrayList<String>();
            lstParamInfMed.add(String.valueOf(pOt.getIdOt()));
            salida = CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocumInfMed, lstParamInfMed,
                    String.valueOf(object.getRequest().getUser().getId()));
            
            // The code is built from the work order number, e.g. 123400 gives INF_MED_123400 and
            // file INF_MED_123400.xlsx.
            final String strCodDocum = "INF_MED_" + pOt.getNumOt();
            final String strFileName = strCodDocum + ".xlsx";
            insertarDocumento(strCodDocum, salida, strFileName, pOt, object);
        }
        
        // Nuclear plants also get the technical report when actions exist. They always get the OT
        // report. A plant in both lists generates INF_MED twice, but the second insert is skipped
        // because the code already exists.
        if (lstNodosNuclear.contains(String.valueOf(pOt.getIdPlanta())))
        {
            if (!(lstPuntosMed.isEmpty()))
            {
                final List lstParamInfMed = new ArrayList<String>();
                lstParamInfMed.add(String.valueOf(pOt.getIdOt()));
                salida = CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocumInfMed, lstParamInfMed,
                        String.valueOf(object.getRequest().getUser().getId()));
                
                final String strCodDocum = "INF_MED_" + pOt.getNumOt();
                final String strFileName = strCodDocum + ".xlsx";
                insertarDocumento(strCodDocum, salida, strFileName, pOt, object);
            }
            if (!(lstInfTec.isEmpty()))
            {
                final List lstParamInfTec = new ArrayList<String>();
                lstParamInfTec.add(String.valueOf(pOt.getIdOt()));
                salida = CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocumInfTec, lstParamInfTec, String.valueOf(object.getRequest().getUser().getId()));
                
                final String strCodDocum = "INF_TEC_" + pOt.getNumOt();
                final String strFileName = strCodDocum + ".xlsx";
                insertarDocumento(strCodDocum, salida, strFileName, pOt, object);
            }
            final List lstParamInfOT = new ArrayList<String>();
            lstParamInfOT.add(String.valueOf(pOt.getIdOt()));
            salida = CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocumInfOT, lstParamInfOT, String.valueOf(object.getRequest().getUser().getId()));
            
            final String strCodDocum = "INF_OT_" + pOt.getNumOt();
            final String strFileName = strCodDocum + ".xlsx";
            insertarDocumento(strCodDocum, salida, strFileName, pOt, object);
        }
    }
    
    /**
     * Stores a generated report only when no document with strCodDocum exists. An existing one is
     * kept as is, not replaced. The search is by code alone, not by plant or work order.
     */
    private static void insertarDocumento(final String strCodDocum, final ByteArrayOutputStream datosBinario,
            final String strFileName, final CenmanEmOrdenTrabajo pOt, final ExecuteObject object)
            throws SQLException, CenBusinessRuleException, InvalidRequest
    {
        final Date dateToday = new Date(new java.util.Date().getTime());
        
        final Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(object.getConnection(),
                "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null);
        // Needs at least one entity type row for the OT entity. An empty result makes get(0)
        // throw. The lookup runs even when the document already exists.
        final long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
        
        List lstDocs = CenbdtDocumentos.search(object.getConnection(), "COD_DOCUM = '" + strCodDocum + "'", null);
        if (lstDocs.isEmpty())
        {
            final CenbdtDocumentos documentoBD = new CenbdtDocumentos();
            // The id must be assigned before insertion, because both link rows below reuse
            // getIdDocum.
            documentoBD.newId(object.getConnection());
            documentoBD.setFecHorCreacionExtended(dateToday);
            documentoBD.setFecHorActExtended(dateToday);
            documentoBD.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
            documentoBD.setProgramaAct(CenManEmOtCloseUpdateService.class.getName());
            documentoBD.setCodDocum(strCodDocum);
            documentoBD.setCodTipoDocum("AOT");
            documentoBD.setTituloDocum(strCodDocum);
            documentoBD.setVersionDocum(1L);
            documentoBD.setNodo(pOt.getIdPlanta());
            documentoBD.setCodEstadoDocum(CenBdiShared.getDocStateInEffect());
            documentoBD.setTipoAlmacenamiento(CenBdiShared.getDocStorageDb());
            documentoBD.setFechaElaboracionExtended(dateToday);
            documentoBD.setFechaAprob(dateToday);
            documentoBD.setDocBytes(datosBinario.toByteArray());
            documentoBD.setDocFlag(true);
            documentoBD.setNombreFichero(strFileName);
            documentoBD.insert(object.getConnection());
            
            // Links the document to the work order through the generic entity table.
            final CenbdtDocEntidadesDocum entidadesDocum = new CenbdtDocEntidadesDocum();
            entidadesDocum.newId(object.getConnection());
            entidadesDocum.setFecHorCreacionExtended(dateToday);
            entidadesDocum.setFecHorActExtended(dateToday);
            entidadesDocum.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
            entidadesDocum.setProgramaAct(CenManEmOtCloseUpdateService.class.getName());
            entidadesDocum.setIdDocum(documentoBD.getIdDocum());
            entidadesDocum.setIdTipoEntidad(idTipoEntidad);
            entidadesDocum.setIdEntidad(pOt.getIdOt());
            entidadesDocum.insert(object.getConnection());
            
            // Also registers the document against the work order in the OT document table, marked
            // as not sent to mobile.
            final CenmanEmOtDocExt otDocExt = new CenmanEmOtDocExt();
            otDocExt.newId(object.getConnection());
            otDocExt.setCreateDate(dateToday);
            otDocExt.setUpdateDate(dateToday);
            otDocExt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
            otDocExt.setUpdateProgram(CenManEmOtCloseUpdateService.class.getName());
            otDocExt.setIdOt(pOt.getIdOt());
            otDocExt.setIdDocumento(documentoBD.getIdDocum());
            otDocExt.setFlgEnviarMobile(false);
            otDocExt.setFlgAutoriz(2L);
            otDocExt.setFlgEjec(0L);
            otDocExt.insert(object.getConnection());
        }
    }
    
    private static boolean esProti(CenmanEmOrdenTrabajo pOt, ExecuteObject object)
            throws com.cydenex.ocen.util.CenBusinessRuleException, isf.servlets.InvalidRequest, isf.util.GcqsQuerySystemException, java.sql.SQLException
    {
        boolean booRetorno = false;
        
        // Decided by the element sequence id of the work order, not by the order itself.
        booRetorno = CenManEmOtUpdateSem.isElementFromProti(pOt.getIdSecuencialElementos(), object);
        return booRetorno;
    }
}
