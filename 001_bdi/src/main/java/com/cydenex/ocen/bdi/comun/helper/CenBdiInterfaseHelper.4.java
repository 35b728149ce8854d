package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseHttp;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseWebservice;
import com.cydenex.ocen.bdi.persistence.CenbdtModInterfase;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiInterfaseHelper {
    

    // -------------------------------------------------- deleteListInformation
    public static void deleteListInformation(long    iddato, 
                                             Connection conn, 
                                             ResourceBundle errorBundle) throws SQLException, BusinessRuleException {
        String            zSearch = null;
        
        Log             logInstance = Log.getInstance();
        
        try {
        
            CenbdtInterfListaDatos item      = new CenbdtInterfListaDatos();
            Vector                vFoundList = new Vector();

            //Busco para borrar los elementos que pertenecen a la lista
            zSearch = "ID_DATO="+iddato;
            vFoundList = CenbdtInterfListaDatos.search(conn, zSearch, "");

            for (int g=0; g<vFoundList.size(); g++)
            {
                item=(CenbdtInterfListaDatos)vFoundList.elementAt(g);
                item.delete(conn);
            }

        }catch (SQLException e){
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException( -100, errorBundle.getString("ErrorWhileOperatingDatabase"), e.toString());
        }
        catch (GcgcCorruptedRegisterException e)
        {
            throw new BusinessRuleException( -100, errorBundle.getString("CorruptedData"), e.toString());
        }
        
    }
    
    
    // -------------------------------------------------- fillHttpInterfase
    public static void fillHttpInterfase(CenBdiInterfaseData     data,
                                         CenbdtInterfaseHttp     http, 
                                         Connection              conn) throws SQLException {

        CenbdtInterfListaDatos  listadatos    = null;
        String              type           = null;
        
        http.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
        http.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
        
        if (data.get_HUrl()==null)
            http.setNullHttpUrl();
        else
            http.setHttpUrl(data.get_HUrl());
                          
        if (data.get_HRequestmethod()==null)
        {
            http.setNullMetodoRequest();
        }
        else
            http.setMetodoRequest(data.get_HRequestmethod());
        
        http.setAtributoUrl(data.get_HAtributourl());
        long CMPIDAcodeHttp    = data.get_HFieldin();
        long CLSIDAcodeHttp    = data.get_HClassin();
        long CMPVTAcodeHttp    = data.get_HFieldout();
        long CLSVTAcodeHttp    = data.get_HClassout();
        long ATRNOMcodeHttp    = data.get_HAtrnom();
        long ATRVALcodeHttp    = data.get_HAtrval();
        
        for (int i=0; i<data.getFormatCount(); i++){
                        
            listadatos = new CenbdtInterfListaDatos();
        
            listadatos.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            
            type = data.getFields(i).getType();
                        
            if (type.equals("CMP_IDA")){
            
                
                if (CMPIDAcodeHttp!=0)
                {
                    listadatos.setIdDato(CMPIDAcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setCamposIda(CMPIDAcodeHttp);
                }
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CMPIDAcodeHttp = listadatos.getIdDato();
                    http.setCamposIda(listadatos.getIdDato());
                }
                
            }
            
            else if (type.equals("CMP_VTA")){
            
                
                if (CMPVTAcodeHttp!=0)
                {
                    listadatos.setIdDato(CMPVTAcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setCamposVuelta(CMPVTAcodeHttp);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CMPVTAcodeHttp = listadatos.getIdDato();
                    http.setCamposVuelta(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("CLS_IDA")){
            
                
                if (CLSIDAcodeHttp!=0)
                {
                    listadatos.setIdDato(CLSIDAcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setClaseDatosIda(CLSIDAcodeHttp);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CLSIDAcodeHttp = listadatos.getIdDato();
                    http.setClaseDatosIda(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("CLS_VTA")){
            
                
                if (CLSVTAcodeHttp!=0)
                {
                    listadatos.setIdDato(CLSVTAcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setClaseDatosVuelta(CLSVTAcodeHttp);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CLSVTAcodeHttp = listadatos.getIdDato();
                    http.setClaseDatosVuelta(listadatos.getIdDato());
                }

            }
            
            else if (type.equals("ATR_NOM")){
            
                
                if (ATRNOMcodeHttp!=0)
                {
                    listadatos.setIdDato(ATRNOMcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setAtributosRequest(ATRNOMcodeHttp);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    ATRNOMcodeHttp = listadatos.getIdDato();
                    http.setAtributosRequest(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("ATR_VAL")){
            
                
                if (ATRVALcodeHttp!=0)
                {
                    listadatos.setIdDato(ATRVALcodeHttp);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    http.setValoresAtributos(ATRVALcodeHttp);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    ATRVALcodeHttp = listadatos.getIdDato();
                    http.setValoresAtributos(listadatos.getIdDato());
                }
            }
            if (http.isNullCamposIda())
            {
                http.setNullCamposIda();
            }
            if (http.isNullClaseDatosIda())
            {
                http.setNullClaseDatosIda();
            }
            if (http.isNullCamposVuelta())
            {
                http.setNullCamposVuelta();
            }
            if (http.isNullClaseDatosVuelta())
            {
                http.setNullClaseDatosVuelta();
            }
            if (http.isNullAtributosRequest())
            {
                http.setNullAtributosRequest();
            }
            if (http.isNullValoresAtributos())
            {
                http.setNullValoresAtributos();
            }

        
            listadatos.insert(conn);
            
        } // for

    } // fillHttpInterfase

    
    // -------------------------------------------------- fillWebserviceInterfase
    public static void fillWebserviceInterfase(CenBdiInterfaseData data,
                                         CenbdtInterfaseWebservice webservice, 
                                         Connection              conn) throws SQLException {

        CenbdtInterfListaDatos    listadatos    = null;
        String                type           = null;
        boolean               bFlgGetAttachment = false;
        
        webservice.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
        webservice.setCodUsuarioAct(new Long(data.getUser().getId()).toString());        
        
        if (data.get_WUrl()==null)
            webservice.setNullWebserviceUrl();
        else
            webservice.setWebserviceUrl(data.get_WUrl());
            
        webservice.setServiceName(data.get_WName());       
        
        webservice.setOperacion(data.get_WOperation());       
        
        if (data.get_WGetAttch()!=null)
            bFlgGetAttachment = data.get_WGetAttch().longValue()==0?false:true;
        webservice.setFlgGetAttachment(bFlgGetAttachment);       
            

        long CMPIDAcodeWebservice    = data.get_WFieldin();
        long CLSIDAcodeWebservice    = data.get_WClassin();
        long CMPVTAcodeWebservice    = data.get_WFieldout();
        long CLSVTAcodeWebservice    = data.get_WClassout();
        long CLASSNAMEcodeWebservice = data.get_WTipeclassname();
        long NAMESPACEcodeWebservice = data.get_WNamespaceuri();
        long LOCALPARTcodeWebservice = data.get_WLocalpartqname();
        
        for (int i=0; i<data.getFormatCount(); i++){
                        
            listadatos = new CenbdtInterfListaDatos();
        
            listadatos.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            
            type = data.getFields(i).getType();
                        
            if (type.equals("CMP_IDA")){
            
                if (CMPIDAcodeWebservice!=0)
                {
                    listadatos.setIdDato(CMPIDAcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setCamposIda(CMPIDAcodeWebservice);
                }
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CMPIDAcodeWebservice = listadatos.getIdDato();
                    webservice.setCamposIda(listadatos.getIdDato());
                }
                
            }
            
            else if (type.equals("CMP_VTA")){
            
                
                if (CMPVTAcodeWebservice!=0)
                {
                    listadatos.setIdDato(CMPVTAcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setCamposVuelta(CMPVTAcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CMPVTAcodeWebservice = listadatos.getIdDato();
                    webservice.setCamposVuelta(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("CLS_IDA")){
            
                
                if (CLSIDAcodeWebservice!=0)
                {
                    listadatos.setIdDato(CLSIDAcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setClaseDatosIda(CLSIDAcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CLSIDAcodeWebservice = listadatos.getIdDato();
                    webservice.setClaseDatosIda(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("CLS_VTA")){
            
                
                if (CLSVTAcodeWebservice!=0)
                {
                    listadatos.setIdDato(CLSVTAcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setClaseDatosVuelta(CLSVTAcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CLSVTAcodeWebservice = listadatos.getIdDato();
                    webservice.setClaseDatosVuelta(listadatos.getIdDato());
                }

            }
            
            else if (type.equals("CLASS_NAME")){
            
                
                if (CLASSNAMEcodeWebservice!=0)
                {
                    listadatos.setIdDato(CLASSNAMEcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setClaseTipoCompuesto(CLASSNAMEcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    CLASSNAMEcodeWebservice = listadatos.getIdDato();
                    webservice.setClaseTipoCompuesto(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("NAMESPACE_URI")){
            
                
                if (NAMESPACEcodeWebservice!=0)
                {
                    listadatos.setIdDato(NAMESPACEcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setNmsUriTipoCompuesto(NAMESPACEcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    NAMESPACEcodeWebservice = listadatos.getIdDato();
                    webservice.setNmsUriTipoCompuesto(listadatos.getIdDato());
                }
            }
            
            else if (type.equals("LOCALPART_QNAME")){
            
                
                if (LOCALPARTcodeWebservice!=0)
                {
                    listadatos.setIdDato(LOCALPARTcodeWebservice);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    webservice.setLocalPartTipoCompuesto(LOCALPARTcodeWebservice);
                }
                
                else
                {
                    listadatos.newId(conn);
                    listadatos.setOrden(data.getFields(i).getOrder());
                    LOCALPARTcodeWebservice = listadatos.getIdDato();
                    webservice.setLocalPartTipoCompuesto(listadatos.getIdDato());
                }
            }

            if (webservice.isNullCamposIda())
            {
                webservice.setNullCamposIda();
            }
            if (webservice.isNullClaseDatosIda())
            {
                webservice.setNullClaseDatosIda();
            }
            if (webservice.isNullCamposVuelta())
            {
                webservice.setNullCamposVuelta();
            }
            if (webservice.isNullClaseDatosVuelta())
            {
                webservice.setNullClaseDatosVuelta();
            }
            if (webservice.isNullClaseTipoCompuesto())
            {
                webservice.setNullClaseTipoCompuesto();
            }
            if (webservice.isNullNmsUriTipoCompuesto())
            {
                webservice.setNullNmsUriTipoCompuesto();
            }
            if (webservice.isNullLocalPartTipoCompuesto())
            {
                webservice.setNullLocalPartTipoCompuesto();
            }
            listadatos.insert(conn);
            
        } // for
    
    } // fillWebserviceInterfase


    
    // -------------------------------------------------- updateModInterfase
    public static void updateModInterfase(CenBdiInterfaseData data,
                                          CenbdtInterfase     interfase,
                                          CenbdtModInterfase  modinterfase, 
                                          Connection      conn, 
                                          ResourceBundle  errorBundle) throws SQLException, BusinessRuleException{

        
        Log             logInstance       = Log.getInstance();
        data.get_IIdmodinterfase();
        Vector                vFoundModInterfase = new Vector();
        String zSearch = null;
        
        try
        {
            // Las comillas simples se duplican para no romper el literal SQL
            zSearch = "MODULO_ORIGEN='"+String.valueOf(data.get_MSource()).replace("'", "''")
                    +"' AND MODULO_DESTINO='"+String.valueOf(data.get_MDestine()).replace("'", "''")+"'";
            
            vFoundModInterfase = CenbdtModInterfase.search(conn,
                                                           zSearch,
                                                           "");

            /*
             * El modinterfase ya existe.
             * Se reutiliza su id.
             */
            if (vFoundModInterfase.size()!=0)
            {
                modinterfase = (CenbdtModInterfase)vFoundModInterfase.elementAt(0);
               
                interfase.setIdModInterfase(modinterfase.getIdModInterfase());
            
            }// end-if modinterfase existe
            
            /*
             * El modinterfase no existe.
             * Lo creo
             */
            else
            {
                modinterfase.newId(conn);
                modinterfase.setModuloOrigen(data.get_MSource());
                modinterfase.setModuloDestino(data.get_MDestine());
                modinterfase.setActivoFlag(data.get_IActivoflag());
                modinterfase.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
                modinterfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
                interfase.setIdModInterfase(modinterfase.getIdModInterfase());
                modinterfase.insert(conn);    
            
            } // end-if (modinterfase no existe)
            
        }catch (SQLException e){
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException( -100, errorBundle.getString("ErrorWhileOperatingDatabase"), e.toString());
        }
  
    } // updateModInterfase    

}
