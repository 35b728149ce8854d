package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *  Esta clase contiene una serie de métodos que se emplean en componentes
 *  o servicios del paquete maint_exec relacionadas con el envío de correo
 *  de aviso de generación.
 */
public class CenManEmGenOtHelper {

    /**
     * Id empresa
     */
    private static final  long      _ID_SECUENCIAL_EMPRESA=1L;
    
    /**
     * Parámetro de asunto.
     */
    private static final   String     _ASUNTO_CORREO = 
        "AsuntoCorreoGenOt";

    /**
     * Parámetro de cuerpo de correo.
     */
    private static final   String     _CUERPO_CORREO = 
        "CuerpoCorreoGenOt";

 /**
     * Comprueba si está parametrizado en la instalación el envio de correo de OTs.
     * @param lIdPlanta Id de la planta gestionada.
     * @param lIdAgrupacion Id de la agrupacion también gestionada.
     * @param conn Connection.
     * @throws CenBusinessRuleException
     */
    public static boolean 
        checkParamInstEnvioCorreoGenOt(long lIdPlanta, long lIdAgrupacion, Connection conn) 
                throws CenBusinessRuleException, SQLException {
                
        /* Get parametro envío de correo de generación de OTs.*/
        boolean booResult = false;
        Vector vecParam=null;
        long lIdElem=0;
        CenmanInvAgrupacion pAgrup=null;
        CenmanParametrizacionInstalc pParametrizacionInstalc=null;
        // A positive planta id takes precedence, and the agrupación is read only when the planta
        // id is not positive. If neither yields an id, the search uses management node 0.
        if(lIdPlanta>0){
            lIdElem=lIdPlanta;
        }else if(lIdAgrupacion>0){
            pAgrup=CenmanInvAgrupacion.read(conn, lIdAgrupacion);
            if(pAgrup!=null){
                lIdElem=pAgrup.getIdSecuencialElementos();
            }
        }
        // Only rows for company 1 and the resolved management node are read.
        vecParam=
            CenmanParametrizacionInstalc.search(conn, 
            "cod_parametro='"+CenManShared.getManSendMailWoGeneration()+"'"+
            " and id_secuencial_empresa = "+_ID_SECUENCIAL_EMPRESA+
            " and id_nodo_gestion = "+lIdElem,null);
        
        // One row holding the enabled value is enough. No rows, or none enabled, gives false.
        for(int i=0;i<vecParam.size();i++){
            pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(i);
            if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
                booResult=true;
                break;
            }
        }
        return booResult;
    }
    
    /**
     * Realiza el envio de correos para la generacion de una OT.
     * @param pAm Accion de mantenimiento.
     * @param pOt Orden de trabajo.
     * @param conn Conexion.
     * @throws SQLException
     */
    public static void envioCorreos(CenmanEmAccionMantenimiento pAm,
                        CenmanEmOrdenTrabajo pOt,
                        Connection conn,
                        ResourceBundle bundle) 
                            throws SQLException, BusinessRuleException {
        
        CenMailHelper mailHelper = new CenMailHelper(bundle);
        String strDest=null;
        // Nothing is sent unless the maintenance action has its notification flag set.
        if (pAm.getFlgNotificacion()) {
            String[] arrstrEmailCC = obtenerDestinatariosCC(pAm.getIdAccionMto(),conn);
            String strAsunto = obtenerAsuntoMensaje(pAm,pOt,bundle);
            String strTexto = obtenerTextoMensaje(pAm, pOt, bundle);

            // The subject and body are built once and reused for every recipient.
            for (int i = 0; i < arrstrEmailCC.length; i++) {
                strDest = arrstrEmailCC[i];
                Log.getInstance().info("Destinatario de correo:" + strDest);
                Log.getInstance().info("Asunto:" + strAsunto);
                Log.getInstance().info("Texto:" + strTexto);
                // Skips the slots left null by obtenerDestinatariosCC.
                if(strDest!=null){
                    mailHelper.setSubject(strAsunto);
                    mailHelper.sendMail(strDest,strAsunto,strTexto);
                }
            }
        }
    }
    
    /**
     * Obtiene destinatarios de CC de los correos de avisos para generacion de OT's.
     * @param lIdAm Identificador de la Accion de Mantenimiento.
     * @param conn Conexion.
     * @return destinatarios De.
     * @throws SQLException
     */
    private static String[] obtenerDestinatariosCC(long lIdAm, Connection conn)
                                                                throws SQLException {
        
        CenmanEmAcMtoCorreos pAmCorreos=null;
        CenbdtCorreoElectronico pCorreo = null;
        
        List vCorreos = 
            CenmanEmAcMtoCorreos.search(conn, "ID_ACCION_MANTENIMIENTO = "+lIdAm, null);
            
        int iCont=0;
        // The array is sized by all linked rows, but rows without an email id or address are
        // skipped, so trailing slots stay null. For example, three links with one lacking an
        // address give ["a", "b", null].
        String[] strDestinatarios = new String[vCorreos.size()];

        for (int i = 0; i < vCorreos.size(); i++) {
            pAmCorreos = (CenmanEmAcMtoCorreos) vCorreos.get(i);
            if (!pAmCorreos.isNullIdCorreoElectronico()) {
                pCorreo = CenbdtCorreoElectronico.read(conn, pAmCorreos.getIdCorreoElectronico());
                if (pCorreo.isNullDireccionCorreo()) {
                    continue;
                }
                strDestinatarios[iCont++] = pCorreo.getDireccionCorreo();
            }
        }
        return strDestinatarios;
    }
    
    /**
     * Genera Asunto de correo de aviso para generacion de OT.
     * @param pAm Accion de mantenimiento.
     * @param pOt Orden de trabajo.
     * @return asunto mensaje.
     */
    private static String 
        obtenerAsuntoMensaje(CenmanEmAccionMantenimiento pAm, CenmanEmOrdenTrabajo pOt, ResourceBundle bundle) {
        String strAsunto = null;
        strAsunto = bundle.getString(_ASUNTO_CORREO);
        // %1 becomes the OT number and %2 the action code; every occurrence is replaced.
        strAsunto = strAsunto.replace("%1",(String.valueOf(pOt.getNumOt())));
        strAsunto = strAsunto.replace("%2",(String.valueOf(pAm.getCodAccionMto())));
        return strAsunto;
    }
    
    /**
     * Genera Texto de correo de aviso de generacion de OT.
     * @param pAm Accion de mantenimiento.
     * @param pOt Orden de trabajo.
     * @return texto mensaje.
     */
    private static String 
        obtenerTextoMensaje(CenmanEmAccionMantenimiento pAm, CenmanEmOrdenTrabajo pOt, ResourceBundle bundle) {
        String strTexto = null;
        strTexto = bundle.getString(_CUERPO_CORREO);
        strTexto = strTexto.replace("%1",(String.valueOf(pOt.getNumOt())));
        strTexto = strTexto.replace("%2",(String.valueOf(pAm.getCodAccionMto())));
        // The body also replaces %3 with the work description; String.valueOf turns a null
        // description into "null".
        strTexto = strTexto.replace("%3",(String.valueOf(pAm.getDesTrabajo())));
        return strTexto;
    }
}
